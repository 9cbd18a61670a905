/*
 * Shows a single device-control screen, picked by the integer "ScreenId" in the launching intent,
 * inside one RelativeLayout that is registered with the WpadActivity base. onCreate reads the
 * distribution-panel type first. In normal mode it then polls the WallPadAPI connection through a
 * handler before building the screen. In sample mode it has no API and builds the screen at once.
 * setChangeScreen removes the previous screen, builds the requested one into the layout, sizes the
 * window, starts an auto-finish timer and records the screen ID. Static fields (context, create
 * flag, manual-run flag and manual screen ID) are shared with other activities, and StartManual
 * either launches ManualActivity or tells the running one to switch screens.
 */
package kr.co.evnoto.wallpadhomectrl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.wallpadapi.MultiControl;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.screen.screen_aircon.SystemAirconPopupScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_concent.ConcentEnergyMeterPopupScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_concent.ConcentHdcLivPopupScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_concent.ConcentKnxPopupScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_concent.ConcentPopupScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_heating.HeatingV1PopupScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_heating.HeatingV2PopupBoilerScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_heating.HeatingV2PopupScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_knx_venti.KnxVentiPopupAlarmScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_knx_venti.KnxVentiPopupReservationScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightEtcEachPopupRoomScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightHdcLivPopupScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightHdcNEachEnergyMeterPopupScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightKnxPopupRoomScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_purity.PurityPopupScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_venti.VentiPopupAlarmScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_venti.VentiPopupReservationScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_venti.VentiPopupServiceScreen;
import kr.co.evnoto.wallpadsupport.WpadActivity;
import kr.co.evnoto.wallpadsupport.WpadScale;

public class PopupActivity extends WpadActivity {
    private final String TAG = "PopupActivity";

    /**
     * This flag is a constant true, so every DebugLogOutput message is written at debug level.
     */
    private final boolean DEBUG_LOG_ON =true;
    /**
     * Static handle to the live instance: assigned in onCreate and cleared by
     * setStaticVariablesInit. getContext returns it, so the static getManualUse and the
     * ManualActivity launch need a created popup, and they see null after onDestroy.
     */
    private static Context mContext;
    /**
     * setChangeScreen refuses all work while this is false. onCreate sets it to true only for a
     * non-negative ScreenId, and teardown clears it.
     */
    private static boolean mCreateComplete = false;
    /**
     * Tells StartManual whether a ManualActivity is already running. If it is, StartManual
     * redirects that activity instead of starting a new one.
     */
    private static boolean ManualActivityRun = false;
    private WallPadAPI wpapi = null;
    /**
     * 0 is normal mode, which creates wpapi. 1 is sample mode, which leaves wpapi null, so every
     * screen is built with a null API.
     */
    private int OPERATION_MODE;
    /**
     * Stays null if the WallpadStatusData constructor throws in onCreate, which is why onDestroy
     * checks it before closing.
     */
    private WallpadStatusData wdb = null;
    private int mCurrentScreenId = -1; // 현재 스크린ID
    /**
     * Starts at -1 and has no other assignment in this class, so the != 0 test in setChangeScreen
     * sizes the window on each successful change.
     */
    private int mCurrentStyle = -1; // 현재 스타일값

    /**
     * Holds the requested ID while the handler waits for the API connection. Message 1 reads it
     * when building the screen.
     */
    private int mTempCurrentScreenId = -1;

    /**
     * May return null when the status database object could not be created.
     */
    public WallpadStatusData GetDBObj() {
        return wdb;
    }

    public static boolean getManualActivityRun() {
        return ManualActivityRun;
    }

    /**
     * Clearing the flag also resets the manual screen ID to -1, so a later StartManual with the
     * same ID is not rejected as a repeat.
     */
    public static void setManualActivityRun(boolean manualActivityRun) {
        ManualActivityRun = manualActivityRun;
        if( !ManualActivityRun )
        {
            PopupActivity.resetCurrentManualScreenID();
        }
    }

    /**
     * Static and shared across instances. -1 means no manual screen has been requested.
     */
    private static int mCurrentManualScreenId = -1;
    /**
     * If ManualActivity is running, the method records the ID and returns the result of
     * ChangeScreen on that activity's static context, cast to WpadActivity. Otherwise it returns
     * false when the ID equals the last one recorded; for example, a stored 7600 blocks a second
     * request for 7600. For a new ID it marks the manual activity as running and starts it for a
     * result, adding screen-specific extras. A successful launch returns true.
     */
    public boolean StartManual(int ScreenId)
    {
        Log.d("PopupActivity","[StartManual] ScreenId ["+ScreenId+"], mCurrentManualScreenId ["+mCurrentManualScreenId+"]");
        if( getManualActivityRun() == true )
        {
            mCurrentManualScreenId = ScreenId;
            return  (((WpadActivity)ManualActivity.getContext())).ChangeScreen(ScreenId);
        }
        else
        {
            if( mCurrentManualScreenId == ScreenId )
                return false;

            mCurrentManualScreenId = ScreenId;

            // The flag is set before the launch, so a second call that arrives while
            // ManualActivity starts takes the ChangeScreen branch instead of launching again.
            PopupActivity.setManualActivityRun(true);
            Intent intent = new Intent(mContext, ManualActivity.class);
            intent.putExtra("ScreenId", ScreenId);

            // The extras depend on the popup currently shown: heating V2 (7600) passes the current
            // heating screen's manual string, and the multi-room light popup (3200) passes its
            // light count.
            if( mCurrentScreenId == 7600 ) {
                intent.putExtra("HeatPopInfo", heatingV2PopupScreen.HeatPopManual_Str);
            }
            else if(mCurrentScreenId == 3200)
            {
                intent.putExtra("EtcMultiPopInfo", lightEtcEachPopupRoomScreen.nDeviceLightCnt);
            }

            // Asks for no transition animation, since both resource IDs are 0.
            overridePendingTransition(0, 0);
            startActivityForResult(intent, 0);
        }
        return true;
    }

    public static void resetCurrentManualScreenID()
    {
        mCurrentManualScreenId = -1;
    }

    /**
     * Returns true only when the "매뉴얼" settings row exists and its second entry contains "사용함". A
     * missing row or any other value gives false.
     */
    public boolean GetManualUse(){
        boolean bRet = false;
        WallpadDeviceSet wdsdb = new WallpadDeviceSet(getContext());
        String dbData[] = wdsdb.GetSettingData("매뉴얼");

        // The database is closed before the result is inspected. dbData is already an array in
        // memory, so later reads do not touch the database.
        wdsdb.closeDB();
        if(dbData != null) {
            // indexOf >= 0 accepts the marker anywhere in the value, including at the start.
            // dbData must hold at least two entries.
            if(dbData[1].indexOf("사용함") >= 0) {
                bRet = true;
                Log.d("PopupActivity","[GetManualUse] Use Manual");
            }
            else {
                bRet = false;
                Log.d("PopupActivity","[GetManualUse] Not Use Manual");
            }
        }else{
            Log.w("PopupActivity","[GetManualUse] DBInfo is null");
        }
        return bRet;
    }

    /**
     * Static twin of GetManualUse with the same test. It builds its database helper from the
     * static context, so it needs a created popup instance.
     */
    public static boolean getManualUse(){
        boolean bRet = false;
        WallpadDeviceSet wdsdb = new WallpadDeviceSet(getContext());
        String dbData[] = wdsdb.GetSettingData("매뉴얼");

        wdsdb.closeDB();
        if(dbData != null) {
            if(dbData[1].indexOf("사용함") >= 0) {
                bRet = true;
                Log.d("PopupActivity","[getManualUse] Use Manual");
            }
            else {
                bRet = false;
                Log.d("PopupActivity","[getManualUse] Not Use Manual");
            }
        }else{
            Log.w("PopupActivity","[getManualUse] DBInfo is null");
        }
        return bRet;
    }

    /**
     * Runs at the start of onCreate, before mContext is reassigned, to drop state left over from
     * an earlier instance, and again in onDestroy. On a fresh create AllLayout is still null, so
     * the view removal is skipped.
     */
    private void setStaticVariablesInit()
    {
        this.mContext = null;
        mCreateComplete = false;
        if(AllLayout != null) {
            AllLayout.removeAllViews();
            AllLayout = null;
        }
    }

    // 전체 레이아웃
    private RelativeLayout AllLayout;

    // WallPadAPI 연결이 확인되면 화면 생성
    protected Handler mWallPadApiCheckHandler = new Handler() {
        // Message 0 polls Check_Connect() every 10 ms until the API reports a connection, then
        // message 1 builds the screen parked in mTempCurrentScreenId, or finishes when that fails.
        // If wpapi is null the poll stops and no screen is built.
        public void handleMessage(Message msg) {
            // The Handler is created with no explicit Looper while the activity is constructed, so
            // it binds to that thread's looper and both the polling and the screen build run
            // there.
            if (msg.what == 0) {
                if (wpapi != null) {
                    if (wpapi.Check_Connect()) {
                        mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
                    } else {
                        mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10);
                    }
                }
            } else if (msg.what == 1) {
                if (setChangeScreen(mTempCurrentScreenId, false) == false) {
                    Log.e(TAG, "[Error] setChangeScreen false...");
                    // A failed build closes the popup instead of leaving an empty window.
                    finish();
                }
            }
        }
    };

    // 분전반 장치 종류 정보
    int nDistributionPanelType = -1;

    /**
     * Setup order matters: static state is reset, then the API and database objects are created,
     * then the layout is registered, then the panel type is read, and only then is a screen
     * requested. setChangeScreen needs the layout, the panel type and mCreateComplete to be in
     * place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "-------------------------------------------------------------");
        Log.i(TAG, "------------------ [START - PopupActivity] ------------------");
        Log.i(TAG, "-------------------------------------------------------------");
        super.onCreate(savedInstanceState);

        //1. Data Create
        DebugLogOutput("[Create] - Step1 : Data Create");
        // Must run before mContext is assigned, because it nulls mContext.
        setStaticVariablesInit();
        this.mContext = this;

        //2. Auto Finish Setting
        DebugLogOutput("[Create] - Step2 : Auto Finish Setting");

        //3. API Call
        DebugLogOutput("[Create] - Step3 : API Call");

        // OperationMode : 0 = MODE_NOMAL, 1 = MODE_BUSINESS_SAMPLE
        if (Common.GetDeviceSampleMode(this) == true) {
            OPERATION_MODE = 1;
        } else {
            OPERATION_MODE = 0;
        }

        if (OPERATION_MODE == 0) {
            Log.d(TAG, "OperationMode = MODE_NOMAL");
            wpapi = new WallPadAPI(this);
        } else if (OPERATION_MODE == 1) {
            Log.d(TAG, "OperationMode = MODE_BUSINESS_SAMPLE");
        }

        // A constructor failure is only logged. wdb stays null and creation goes on.
        try {
            wdb = new WallpadStatusData(this);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }catch(Exception e) {
            Log.e(TAG, "[ExceptionError] - onCreate->WallpadStatusData Create : " + e);
        }


        //4. Layout registration
        DebugLogOutput("[Create] - Step4 : Layout registration");
        {
            AllLayout = new RelativeLayout(this);
            // Gives the root layout a fixed view ID before it is handed to the base class.
            AllLayout.setId(2001);
            super.setAllLayoutRegistration(AllLayout);
        }

        // Read before any screen is built so screens 4100 and 4200 see the panel type in both
        // modes. This also runs for a bad ScreenId.
        WallpadDeviceSet wdsdb = new WallpadDeviceSet(getContext());
        // Called before the panel-type query. Its return value is not used here.
        wdsdb.GetGatewayModelKindInfo();
        nDistributionPanelType = wdsdb.Get_DistributionPannelType_Info();
        wdsdb.closeDB();

        // A missing extra defaults to -1, which takes the error path below.
        int nScreenId = getIntent().getIntExtra("ScreenId", -1);

        Log.d(TAG, "ScreenId = " + nScreenId );

        // After finish() is called, onCreate still runs to its end, but no screen is built and
        // mCreateComplete stays false.
        if(nScreenId < 0) {
            Log.e(TAG, "[Error] ScreenId  Out of range (" + nScreenId + ")");
            finish();
        }
        else
        {
            // Screen Create
            mCreateComplete = true;    // setChangeScreen()  시작 드루가 true 이어야 함.
            // In normal mode the ID is parked and the handler starts polling. The screen is built
            // only after Check_Connect reports true.
            if( OPERATION_MODE == 0) {
                mTempCurrentScreenId = nScreenId;
                mWallPadApiCheckHandler.sendEmptyMessage(0);
            }
            else {
                // Sample mode has no API to wait for, so the screen is built at once.
                if (setChangeScreen(nScreenId, false) == false) {
                    Log.e(TAG, "[Error] setChangeScreen false...");
                    finish();
                }
            }
        }

        Log.i(TAG, "End onCreate -------------------------------------------------");
    }

    @Override
    protected void onDestroy() {
        // Drops any pending poll or build message so that neither one runs against a torn-down
        // activity.
        mWallPadApiCheckHandler.removeCallbacksAndMessages(null);
        // Removes the current screen's views with OnlyRemove. This must come before
        // setStaticVariablesInit: once mCreateComplete is cleared, setChangeScreen returns early,
        // and once AllLayout is nulled, nothing is left to clear.
        setChangeScreen(mCurrentScreenId, true);
        setStaticVariablesInit();
        // Tells MainActivity that no popup is running.
        MainActivity.setPopupActivityRun(false);
        mCreateComplete = false;

        if( wdb != null )
        {
            wdb.closeDB();
        }

        super.onDestroy();
        Log.i(TAG, "*************************************************************");
        Log.i(TAG, "****************** [END   - PopupActivity] ******************");
        Log.i(TAG, "*************************************************************");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // wpapi exists only in normal mode, so resume and pause are forwarded only there.
        if( wpapi != null )
        {
            wpapi.Resume();
        }
        Log.d(TAG, "@@@@@@@@ [onResume] @@@@@@@@");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if( wpapi != null )
        {
            wpapi.Pause();
        }
        Log.d(TAG, "@@@@@@@@ [onPause] @@@@@@@@");
    }

    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);
        Log.d(TAG, "Receive alert BR " +intent.getAction());
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent event)
    {
        super.onTouchEvent(v, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLogOutput("onKeyDown -  / keyCode : " + keyCode+" / Action : "+event.getAction());
        return super.onKeyDown(keyCode, event);
    }

    private void DebugLogOutput(String body) {
        if(DEBUG_LOG_ON) {
            Log.d(TAG , body);
        }
    }

    protected static boolean getCreateComplete() {
        return mCreateComplete;
    }

    protected static void setCreateComplete(boolean createComplete) { mCreateComplete = createComplete; }

    public static Context getContext(){
        return mContext;
    }

    @Override
    protected boolean onChangeScreen(int nScreenId) {
        super.onChangeScreen(nScreenId);
        return setChangeScreen(nScreenId, false);
    }

    /**
     * If a screen is shown (ID above 0), the method clears the layout and the base class's current
     * screen. With OnlyRemove it stops there and returns true. Otherwise it builds the screen for
     * NextScreenId and registers it with the base, then sizes the window, starts the finish timer
     * and records the ID. It returns false when creation is incomplete, the ID is unknown,
     * construction throws, or the scaled size is not positive.
     */
    private boolean setChangeScreen(int NextScreenId, boolean OnlyRemove)
    {
        DebugLogOutput("setChangeLayout - CurrentScreenId : "+mCurrentScreenId+" / NextLayoutId : "+NextScreenId+" / OnlyRemove : "+OnlyRemove);

        if(getCreateComplete() == false){
            Log.w(TAG, "[Waring] setChangeLayout - CreateComplete is false !!!");
            return false;
        }
        //-------------------------------------------------//
        if(mCurrentScreenId > 0) {
            AllLayout.removeAllViews();
            super.setCurrentScreen(null);
        }

        // Layout Create
        if(OnlyRemove == true)
            return true;

        try {
            switch(NextScreenId) {
                case 7200:
                    // A construction failure is logged and passed on to the outer handler, so the
                    // change fails instead of showing a null or earlier instance.
                    try {
                        heatingV1PopupScreen = new HeatingV1PopupScreen(mContext, AllLayout, wpapi, OPERATION_MODE);
                    } catch (Exception e) {
                        Log.i(TAG, "heatingV1PopupScreen make error");
                        throw e;
                    }

                    // A failure while registering the screen is only logged, and the change still
                    // completes.
                    try {
                        super.setCurrentScreen(heatingV1PopupScreen);
                    } catch (Exception e) {
                        Log.i(TAG, "super.setCurrentScreen error");
                    }
                    break;
                case 7600:
                    // Here both construction errors and registration errors are logged and not
                    // rethrown, so the change goes on with whatever heatingV2PopupScreen then
                    // holds.
                    try {
                        heatingV2PopupScreen = new HeatingV2PopupScreen(mContext, AllLayout, wpapi, OPERATION_MODE);
                    }catch (RuntimeException e){
                        LogUtil.errorLogInfo("", TAG, e);
                    }
                    catch (Exception e) {
                        Log.i(TAG, "heatingV2PopupScreen make error");
                    }

                    try {
                        super.setCurrentScreen(heatingV2PopupScreen);
                    } catch (RuntimeException e){
                        LogUtil.errorLogInfo("", TAG, e);
                    } catch (Exception e) {
                        Log.i(TAG, "super.setCurrentScreen error");
                    }
                    break;
                case 7700:
                    // The remaining cases build and register in one expression and keep the
                    // instance in that screen's field. Any exception reaches the outer catch.
                    super.setCurrentScreen(heatingV2PopupBoilerScreen = new HeatingV2PopupBoilerScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    break;
                case 51000:
                    super.setCurrentScreen(systemAirconPopupScreen = new SystemAirconPopupScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    break;
                case 61000:
                    super.setCurrentScreen(purityPopupScreen = new PurityPopupScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    break;
                case 4100: //(신) 환기 예약 설정
                    // A panel type of 2 selects the KNX reservation screen; any other value,
                    // including -1, selects the standard one.
                    if(nDistributionPanelType == 2)
                        super.setCurrentScreen(knxVentiPopupReservationScreen = new KnxVentiPopupReservationScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    else
                        super.setCurrentScreen(ventiPopupReservationScreen = new VentiPopupReservationScreen(mContext, AllLayout, wpapi, OPERATION_MODE));

                    break;
                case 4200:
                    if(nDistributionPanelType == 2)
                        super.setCurrentScreen(knxVentiPopupAlarmScreen = new KnxVentiPopupAlarmScreen(mContext,AllLayout));
                    else
                        super.setCurrentScreen(ventiPopupAlarmScreen = new VentiPopupAlarmScreen(mContext,AllLayout));
                    break;
                case 4300: //(신) 환기 Service type Popup
                    super.setCurrentScreen(ventiPopupServiceScreen = new VentiPopupServiceScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    break;
                case 3700:
                    super.setCurrentScreen(lightKnxPopupRoomScreen = new LightKnxPopupRoomScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    break;
                case 3900:    //(신) 조명 HDC 거실
                    super.setCurrentScreen(lightHdcLivPopupScreen = new LightHdcLivPopupScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    break;
                case 3200:   //(신) 기타조명(다실 영역)
                    super.setCurrentScreen(lightEtcEachPopupRoomScreen = new LightEtcEachPopupRoomScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    break;
                case 22000:    //(신) 단일전력부하 (조명, 콘센트) (HDC)
                    super.setCurrentScreen(lightHdcNEachEnergyMeterPopupScreen = new LightHdcNEachEnergyMeterPopupScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    break;
                case 71000: //HDC 전력부하제어 팝업
                    super.setCurrentScreen(concentEnergyMeterPopupScreen = new ConcentEnergyMeterPopupScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    break;
                case 31000:
                    super.setCurrentScreen(concentPopupScreen = new ConcentPopupScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    break;
                case 32000:
                    super.setCurrentScreen(concentHdcLivPopupScreen = new ConcentHdcLivPopupScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    break;
                case 33000:
                    super.setCurrentScreen(concentKnxPopupScreen = new ConcentKnxPopupScreen(mContext, AllLayout, wpapi, OPERATION_MODE));
                    break;

                default :
                    Log.e(TAG, "[Error] setChangeLayout - OnlyRemove Input ID Not found!!!");
                    return false;
            }
        } catch(RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            mCurrentScreenId = -1;
            return false;
        }catch(Exception e) {
            Log.e(TAG, "[ExceptionError] - setChangeScreen->Screen Create : " + e);
            LogUtil.errorLogInfo("", TAG, e);
            mCurrentScreenId = -1;
            return false;
        }
        //--------------------- 새창이 만들기 끝 -----------------//

        if (mCurrentStyle != 0) {
            // Index 0 of the popup size table is scaled through WpadScale. For example, if either
            // scaled value is 0, the method returns false at this point, after the screen has
            // already been built.
            int w = WpadScale.getWidth(Common.getPopupScreenSize_W(0));    // 창의 가로값
            int h = WpadScale.getHeight(Common.getPopupScreenSize_H(0));    // 창의 세로값
            if ((w > 0) && (h > 0)) {
                RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams(w, h);
                AllLayout.setLayoutParams(lparam);
                // The root layout is set as the content view again with the new size before the
                // base class resizes the window.
                setContentView(AllLayout);
                super.WindowReSize(w, h, false);
            } else {
                Log.e(TAG, "[Error] Style  UnDefined !!!");
                return false;
            }
        }

        // 자동 종료 타이머 (30)
        super.setFinishTimerCreate(30);

        //---------------------------------------------------//
        mCurrentScreenId = NextScreenId;

        return true;
    }

    /**
     * One field per screen type keeps the last instance built. Fields are not cleared on a change,
     * and StartManual reads the heating V2 and multi-room light fields to fill its extras.
     */
    private SystemAirconPopupScreen systemAirconPopupScreen = null;
    private LightEtcEachPopupRoomScreen lightEtcEachPopupRoomScreen = null;
    private LightKnxPopupRoomScreen lightKnxPopupRoomScreen = null;
    private LightHdcNEachEnergyMeterPopupScreen lightHdcNEachEnergyMeterPopupScreen = null;
    private LightHdcLivPopupScreen lightHdcLivPopupScreen = null;
    private ConcentKnxPopupScreen concentKnxPopupScreen = null;
    private ConcentHdcLivPopupScreen concentHdcLivPopupScreen = null;
    private ConcentEnergyMeterPopupScreen concentEnergyMeterPopupScreen = null;
    private HeatingV1PopupScreen heatingV1PopupScreen = null;
    private HeatingV2PopupScreen heatingV2PopupScreen = null;
    private HeatingV2PopupBoilerScreen heatingV2PopupBoilerScreen = null;
    private PurityPopupScreen purityPopupScreen = null;
    private ConcentPopupScreen concentPopupScreen = null;
    private VentiPopupServiceScreen ventiPopupServiceScreen = null;    //(신) 환기 Service type
    private VentiPopupReservationScreen ventiPopupReservationScreen = null;    //(신) 환기 예약 설졍
    private VentiPopupAlarmScreen ventiPopupAlarmScreen = null;    //(신) 환기 필터 사용시간 초과
    private KnxVentiPopupReservationScreen knxVentiPopupReservationScreen = null;
    private KnxVentiPopupAlarmScreen knxVentiPopupAlarmScreen = null;

    /**
     * Returns true only when the device supports the easy-mode UX and the status data says it is
     * in use. It opens and closes its own database objects instead of using wdb, and any exception
     * gives false.
     */
    public boolean GetEasyModeUXUse() {
        boolean bEasyModeUXSupport = false, bEasyModeUXUse = false;
        try {
            WallpadDeviceSet wds = new WallpadDeviceSet(mContext);
            bEasyModeUXSupport = wds.Get_EasyModeUX_Support();
            wds.closeDB();

            WallpadStatusData wsdb = new WallpadStatusData(mContext);
            bEasyModeUXUse = wsdb.GetEasyModeUxUse();
            wsdb.closeDB();

            Log.d(TAG,"[GetEasyModeUXUse] bSupport ["+bEasyModeUXSupport+"], bUse ["+bEasyModeUXUse+"]");
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "[Exception] GetEasyModeUXUse()");
            LogUtil.errorLogInfo("", TAG, e);
            return false;
        }
        // Both flags are already computed, so the non-short-circuit & gives the same result as &&.
        return  (bEasyModeUXSupport & bEasyModeUXUse);
    }


    /*************************************************************************************************************************
        Multi Control: hands a screen_multi request to the device side's multi-control service; the
        reply comes to h as message 1000 with the JSON in the "response" string.
    *************************************************************************************************************************/
    public void requestMultiControl(Handler h, int code, int address_0, int address_1, int address_2, String cmd, int val1, int val2)
    {
        // The three overloads differ only in the type of val2 (int, byte array or double). Each
        // forwards to MultiControl with this activity as the context.
        MultiControl.requestControl(this, h, code, address_0, address_1, address_2, cmd, val1, val2);
    }

    public void requestMultiControl(Handler h, int code, int address_0, int address_1, int address_2, String cmd, int val1, byte[] val2)
    {
        MultiControl.requestControl(this, h, code, address_0, address_1, address_2, cmd, val1, val2);
    }

    public void requestMultiControl(Handler h, int code, int address_0, int address_1, int address_2, String cmd, int val1, double val2)
    {
        MultiControl.requestControl(this, h, code, address_0, address_1, address_2, cmd, val1, val2);
    }

    public void requestMultiStatus(Handler h, int code, int address_0, int address_1, int address_2)
    {
        // Requests status for the addressed device without a command or values. The reply reaches
        // h in the way described above.
        MultiControl.requestStatus(this, h, code, address_0, address_1, address_2);
    }
}
