/*
 * Shows a door lock's open or closed state on a wallpad screen and opens the lock when the open
 * button is released. The constructor reads the lock kind from the device settings database into
 * doorType, maps it to mTYPE and loads a DLockAPI or FP_DlockAPI controller through WallPadAPI. It
 * then refreshes the cached data, builds the views, draws them, and registers BR_DOORLOCK so that
 * onBrReceive can refresh and redraw. onTouchEvent opens the lock through Wpapi, through
 * Device_DoorOpen or only on screen, depending on mTYPE and OPERATION_MODE, and after a real open
 * a worker thread runs releaseOccupiedMode. onClose undoes the registration, and every Device_
 * method branches on doorType[1] and the controller fields that the constructor set.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_doorlock;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadAccessData;
import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.wallpadapi.DLockAPI;
import com.artncore.wallpadapi.FP_DlockAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class DoorLockMainScreen extends WpadScreen
{
    //////////////////////////////////////////////////////////////////////////
    private final String TAG = DoorLockMainScreen.class.getSimpleName();
    /**
     * Because this constant is true, DebugLogOutput always writes its message at debug level.
     */
    private final boolean DEBUG_LOG_ON = true;
    private void DebugLogOutput(String theMsg )
    {
        if( DEBUG_LOG_ON )
            Log.d(TAG, theMsg );
    }
    //////////////////////////////////////////////////////////////////////////

    //-----------------
    // 도어락 종류 / 운영 모드 / 브로드캐스트 액션
    //-----------------
    private static final int DOORLOCK_TYPE_NORMAL       = 31;
    /**
     * The DOORLOCK_TYPE_ values are compared only against doorType[1], the lock kind read from the
     * device settings.
     */
    private static final int DOORLOCK_TYPE_RF           = 32;
    private static final int DOORLOCK_TYPE_FINGERPRINT  = 33;
    /**
     * These two values are compared only against mTYPE and decide which open path onTouchEvent
     * takes.
     */
    private static final int DoorLock485                = 1041;
    private static final int DoorLock_Wireless          = 1042;
    /**
     * Values of OPERATION_MODE. The constructor turns any other value into MODE_NOMAL, so
     * onTouchEvent only ever sees these two.
     */
    private static final int MODE_NOMAL                 = 0;
    private static final int MODE_BUSINESS_SAMPLE       = 1;
    /**
     * The same action string is handed to the controller's regChangedBR and added as this screen's
     * receiver filter, and onBrReceive acts only when an intent carries it.
     */
    private static final String BR_DOORLOCK = "kr.co.evnoto.wallpadhomectrl.BR_DOORLOCK(6000)";

    //-----------------
    // 운영 모드 설정
    //-----------------
    private int OPERATION_MODE   =   -1;

    /**
     * Set once in the constructor from Get_DoorLock_Info. Only index 1 is read, and it chooses the
     * controller, the data field and the branch in every Device_ method and in Draw_Update.
     */
    private int[] doorType;

    //-----------------
    // Data
    //-----------------
    protected WallPadAPI Wpapi;
    /**
     * Filled either by Device_Update from dLockAPI.data or by Sample_DataDefaultSetting.
     * Draw_Update reads it only when doorType[1] is DOORLOCK_TYPE_NORMAL.
     */
    private DLockAPI.Data mData = null;
    /**
     * Filled only by Device_Update from fp_dlockAPI.data, and read by Draw_Update when doorType[1]
     * is DOORLOCK_TYPE_FINGERPRINT.
     */
    private FP_DlockAPI.Data mData_FP = null;
    /**
     * Starts as the constructor's theType. It is overwritten with DoorLock485 for the normal and
     * fingerprint kinds, while the RF kind keeps the value that was passed in.
     */
    private int mTYPE    =   -1;

    //-----------------
    // DoorLock Device
    //-----------------
    protected DLockAPI dLockAPI = null;
    /**
     * Device_ApiLoad sets at most one of the two controllers, chosen by doorType[1]. Either one
     * stays null in sample mode or after a failed load, and then the Device_ methods return -1.
     */
    protected FP_DlockAPI fp_dlockAPI = null;

    //-----------------
    // TransactionDisplay
    //-----------------
    private TransactionDisplay transactionDisplay = null;

    //-----------------
    // Image
    //-----------------
    private WpadImageView Background;
    /**
     * Draw_DoorLockStatusChange swaps this image between the locked and unlocked drawables and
     * sets the matching label in StatusText.
     */
    private WpadImageView StatusImage;

    //-----------------
    // Text
    //-----------------
    private WpadTextView StatusText;

    //-----------------
    // Button
    //-----------------
    private WpadImageView OpenBtn;

    //-----------------
    private RelativeLayout thisLayout;
    private boolean UksUsed = false;
    //-----------------

    //***********************************************************************************************
    // 생성자
    //***********************************************************************************************
    public DoorLockMainScreen(Context context, RelativeLayout nowScreenLayout, WallPadAPI api, int Mode, int theType)
    {
        // context / nowScreenLayout 을 생성 자원으로 생성
        super(context, nowScreenLayout);

        Log.i(TAG, "[START - Screen] --------------------------------------------");
        DebugLogOutput("[Create] - Step1 : Data Create");
        // The arguments are stored before the lock kind is read, because the type mapping below
        // may overwrite mTYPE.
        OPERATION_MODE  =   Mode;
        mTYPE           =   theType;
        Wpapi           =   api;
        thisLayout      =   nowScreenLayout;

        //---------------------------------------
        // 도어락 종류 구분.
        //---------------------------------------
        try
        {
            // The settings database is closed right after the read. If an exception is thrown
            // here, it is only logged and construction goes on.
            WallpadDeviceSet wallpadDeviceSet = new WallpadDeviceSet(getContext());
            doorType = wallpadDeviceSet.Get_DoorLock_Info();
            wallpadDeviceSet.closeDB();

            // For example, when doorType[1] is 33 (DOORLOCK_TYPE_FINGERPRINT), mTYPE becomes 1041,
            // so a fingerprint lock loads a device API and opens through Device_DoorOpen, the same
            // path a normal lock takes.
            if( doorType[1] == DOORLOCK_TYPE_FINGERPRINT )
            {
                Log.d(TAG, "[Create] - Step1.5 - doorType = DOORLOCK_TYPE_FINGERPRINT : " + doorType[1]);
                Log.d(TAG, "[Create] - Step1.5 - mTYPE = DoorLock485");
                mTYPE = DoorLock485;
            }
            else if( doorType[1] == DOORLOCK_TYPE_NORMAL )
            {
                Log.d(TAG, "[Create] - Step1.5 - doorType = DOORLOCK_TYPE_NORMAL : " + doorType[1]);
                Log.d(TAG, "[Create] - Step1.5 - mTYPE = DoorLock485");
                mTYPE = DoorLock485;
            }
            else if( doorType[1] == DOORLOCK_TYPE_RF )
            {
                // The RF kind only logs. mTYPE keeps the theType given by the caller, so the
                // caller's value decides between the wireless and the 485 open paths.
                Log.d(TAG, "[Create] - Step1.5 - doorType = DOORLOCK_TYPE_RF : " + doorType[1]);
            }
        }
        catch( RuntimeException re )
        {
            LogUtil.errorLogInfo("", TAG, re);
        }
        catch ( Exception ex )
        {
            LogUtil.errorLogInfo("", TAG, ex);
        }
        //---------------------------------------


        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        // Only the DoorLock485 path loads a device API; a wireless lock gets sample data and is
        // opened through Wpapi directly. An OPERATION_MODE other than 0 or 1 is forced to
        // MODE_NOMAL and loads the device API like mode 0.
        if( mTYPE == DoorLock485 )
        {
            if( OPERATION_MODE == MODE_NOMAL )
            {
                DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
                // The controller has to be loaded before Device_Update, because Device_Update
                // reads the controller field and returns -1 while it is null. A failed load
                // therefore skips the refresh, and mData stays null.
                if( Device_ApiLoad(api) >= 0 )                      // Device API 로드
                    Device_Update(false);                           // Device 데이터 업데이트
            }
            else if( OPERATION_MODE == MODE_BUSINESS_SAMPLE )
            {
                // Sample mode loads no controller, so both controllers stay null and the broadcast
                // registration further down is skipped.
                Sample_DataDefaultSetting();                        // 초기셋팅
                DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
            }
            else
            {
                DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
                OPERATION_MODE = MODE_NOMAL;
                if( Device_ApiLoad(api) >= 0 )
                    Device_Update(false);
            }
        }
        else if( mTYPE == DoorLock_Wireless ) Sample_DataDefaultSetting();  // 초기셋팅


        DebugLogOutput("[Create] - Step3 : Image Create");

        // Background
        Background = new WpadImageView( context, 0, 1280, 690, R.drawable.bg_body, 0, 6100);
        // Each view is created and then placed on the screen layout at positions converted by
        // Common.ImgPosion.
        ViewRegistration(nowScreenLayout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        // 도어락 열림/닫힘 이미지
        StatusImage = new WpadImageView( context, 0, 822, 544, R.drawable.control_doorlock_image1, 0, 6101);
        ViewRegistration(nowScreenLayout, StatusImage, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(169));


        // 도어락 열림/닫힘 텍스트
        StatusText = new WpadTextView( context, false, 150, 50, 8388611, -1, 36, true, 6300);
        ViewRegistration(nowScreenLayout, StatusText, Common.ImgPosion.GetX(143), Common.ImgPosion.GetY(219));


        DebugLogOutput("[Create] - Step4 : Button Create");

        // 도어락 열기
        OpenBtn = new WpadImageView( context, 1, 230, 544, R.drawable.btn_doorlock_open_normal, R.drawable.btn_doorlock_open_pressed, 6200);
        // onTouchEvent recognises this button by the view id 6200, which is the last argument
        // given when it is created.
        ViewRegistration(nowScreenLayout, OpenBtn, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(169));
        OpenBtn.setTouchDelayMs(300);

        // UI 업데이트
        DebugLogOutput("[Create] - Step5 : Draw_Update");
        // Drawing happens after the views exist, because Draw_DoorLockStatusChange writes into
        // StatusImage and StatusText. If the data for the current kind is still null, Draw_Update
        // returns and the image created above stays as it is.
        Draw_Update();


        //-------------------------------
        // 브로드캐스트 등록 및 TransactionDisplay 생성
        //-------------------------------
        if( doorType[1] == DOORLOCK_TYPE_NORMAL ) {

            if (dLockAPI != null) {
                Device_BrRegistration(true);
                if (MainActivity.getHideMenuOn()) {
                    transactionDisplay = new TransactionDisplay(true, dLockAPI, this);
                }
            }
        }
        else if( doorType[1] == DOORLOCK_TYPE_FINGERPRINT ) {

            if( fp_dlockAPI != null ) {
                Device_BrRegistration(true);
                if( MainActivity.getHideMenuOn() ) {
                    transactionDisplay = new TransactionDisplay(true, fp_dlockAPI, this);
                }
            }
        }
        //-------------------------------
    }

    //***********************************************************************************************
    // 소멸자
    //***********************************************************************************************
    @Override
    protected void onClose()
    {
        // Device_ApiLoad sets at most one controller, so only one of the two blocks below runs.
        // Device_BrRegistration picks its branch from doorType[1] in any case.
        super.onClose();

        //-------------------------------
        // 브로드캐스트 해제 및 TransactionDisplay 종료
        //-------------------------------
        if( dLockAPI != null ) {
            Device_BrRegistration(false);
            if (MainActivity.getHideMenuOn()) {
                if (transactionDisplay != null)
                    transactionDisplay.Close();
            }
        }

        if( fp_dlockAPI != null ) {
            Device_BrRegistration(false);
            if( MainActivity.getHideMenuOn() ) {
                if( transactionDisplay != null )
                    transactionDisplay.Close();
            }
        }
        //-------------------------------

        Log.i(TAG, "[END   - Screen] ********************************************");
    }



    //***********************************************************************************************
    // 전송 받은 내용 처리
    //***********************************************************************************************
    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);

        String ActionName = intent.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + ActionName);

        // Any other action is ignored. On a match, the cached data is refreshed with the same
        // false argument the constructor uses and then redrawn.
        if( ActionName.equals(BR_DOORLOCK))
        {
            DebugLogOutput("onBrReceive - BR_DOORLOCK");
            Device_Update(false);
            Draw_Update();
        }
    }


    // 터치 이벤트 처리
    @Override
    protected void onTouchEvent(View view, MotionEvent event)
    {
        super.onTouchEvent(view, event);

        final int CurrentViewID = view.getId();

        // Only ACTION_UP is handled, so a press opens the lock once, when the finger is lifted.
        if(event.getAction()== MotionEvent.ACTION_UP)
        {
            if( CurrentViewID ==  6200 )        // 열기 버튼
            {
                DebugLogOutput("onTouchEvent [OPEN] BUTTON !!!");

                //---------------------------------------
                // 실제 동작 모드
                //---------------------------------------
                if( OPERATION_MODE == MODE_NOMAL )
                {
                    // The wireless path opens the lock through WallPadAPI directly and gets no
                    // status broadcast back. For that reason Sample_DoorLockOpen shows the lock as
                    // open for five seconds instead.
                    if( mTYPE == DoorLock_Wireless )
                    {
                        DebugLogOutput("DoorLock_Wireless - OPEN Control");
                        try
                        {
                            if (Wpapi.SetDoorLock_Open() >= 0)
                            {
                                Sound().PlayMent(711);                  // 멘트 출력
                                Sample_DoorLockOpen();                 // 임시 열림/닫힘 처리
                                // The remaining time is read right after PlayMent is called, so
                                // the worker thread sleeps for the rest of the ment before it
                                // clears the status, and the UI thread is never blocked by that
                                // sleep.
                                int nDelayTime = Sound().getPlayMentRemainingTime();
                                new Thread(() -> releaseOccupiedMode(nDelayTime)).start();        // 멘트 출력 완료 후 점유모드 해제.

                                // 게이트웨이 사용 시
                                if( Version.getGatewayUsage() ) {
                                    WallpadAccessData wpad = new WallpadAccessData(getContext());
                                    int ret = wpad.Insert( "WPAD_CTRL", null );
                                    wpad.closeDB();
                                    Log.d(TAG, "WpadAccessData.Insert(WPAD_CTRL) - ret:" + ret);
                                }
                            }
                            else
                                Sound().Play(102);          // 실패 시 에러 사운드

                        }
                        catch( RuntimeException re )
                        {
                            LogUtil.errorLogInfo("", TAG, re);
                        }
                        catch( Exception ex )
                        {
                            Log.e(TAG, "[Exception Error] - Wpapi.SetDoorLock_Open()");
                            Log.e(TAG, "[Exception Error] - " + ex.toString());
                            LogUtil.errorLogInfo("", TAG, ex);
                        }
                    }
                    else if( mTYPE == DoorLock485 )
                    {
                        DebugLogOutput("DoorLock_Normal - OPEN Control");
                        // Device_DoorOpen sends the open command to whichever controller
                        // doorType[1] selects. Only a result of 0 or more counts as success and
                        // leads to the record, the ment and the status release.
                        if( Device_DoorOpen() >= 0 )
                        {
                            WallpadAccessData wpad = new WallpadAccessData(getContext());
                            int ret = wpad.Insert( "WPAD_CTRL", null );
                            wpad.closeDB();
                            Log.d(TAG, "WpadAccessData.Insert(WPAD_CTRL) - ret:" + ret);

                            Sound().PlayMent(711);          // 멘트 출력
                            int nDelayTime = Sound().getPlayMentRemainingTime();
                            new Thread(() -> releaseOccupiedMode(nDelayTime)).start();        // 멘트 출력 완료 후 점유모드 해제.
                        }
                        else
                            Sound().Play(102);          // 실패 시 에러 사운드
                    }
                }
                //---------------------------------------
                // 데모용 모드
                //---------------------------------------
                else if( OPERATION_MODE == MODE_BUSINESS_SAMPLE )
                {
                    // Sample mode sends no command, writes no access record and starts no release
                    // thread. It only plays the ment and simulates the open.
                    Sound().PlayMent( 711 );
                    Sample_DoorLockOpen();
                }
                //---------------------------------------
            }
        }
    }

    //***********************************************************************************************
    // 점유모드 해제 - 멘트 재생 이후 점유모드를 해제한다.
    // nDelayTime 만큼 Delay 후 점유모드를 해제하고, 멘트 출력 메시지를 보내고 메인화면에 알린다.
    //***********************************************************************************************
    private void releaseOccupiedMode( int nDelayTime ) {

        DebugLogOutput("[releaseOccupiedMode] nDelayTime [" + nDelayTime + "]");
        // The status database is opened on the worker thread. Because the try block catches every
        // Exception thrown by the status calls, the closeDB at the end runs even when they fail.
        WallpadStatusData ws = new WallpadStatusData(getContext());
        try {
            // 현재 모드가 점유모드(4)일 때만...
            if ( ws.GetAlarmStatus() == 4 ) {
                // 멘트 재생 시간만큼 Delay
                try {
                    // Blocks the worker thread that the open button starts for the ment's
                    // remaining play time. A negative nDelayTime makes sleep throw
                    // IllegalArgumentException, which is caught just below, so the status is then
                    // cleared at once.
                    Thread.sleep(nDelayTime);
                } catch( Exception ex ) {
                    ex.printStackTrace();
                }
                // 점유모드 해제.
                ws.SetAlarmStatus(0);

                // 100ms 후 멘트 출력 Message 전송.
                Message msg = TalkFrontHandler.obtainMessage();
                TalkFrontHandler.sendMessageDelayed ( msg, 100 );

                // 메인화면에 전파.
                Intent intent = new Intent(MAIN_SCREEN_NOW_UPDATE, null);
                getContext().sendBroadcast(intent);
            }
        }
        catch( Exception ex ) {
            Log.e( TAG, "[Exception] releaseOccupiedMode(int nDelayTime)" );
            ex.printStackTrace();
        }
        ws.closeDB();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // UI

    String MAIN_SCREEN_NOW_UPDATE = "MAIN_SCREEN_NOW_UPDATE";
    /**
     * Plays ment 700 for every message it gets, whatever the message contains. releaseOccupiedMode
     * posts a single empty message to it 100 ms after clearing the status.
     */
    public Handler TalkFrontHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 멘트 출력.
            Sound().PlayMent(700);
        }
    };

    // 전체 업데이트
    private void Draw_Update()
    {
        // The data field is chosen to match doorType[1]. For an RF kind, or while the chosen field
        // is still null, nothing is drawn and the views keep what they show.
        if( doorType[1] == DOORLOCK_TYPE_NORMAL )
        {
            if( mData == null ) return;
            Draw_DoorLockStatusChange( mData.DoorStatus );
        }
        else if( doorType[1] == DOORLOCK_TYPE_FINGERPRINT )
        {
            if( mData_FP == null ) return;
            Draw_DoorLockStatusChange( mData_FP.DoorStatus );
        }
    }

    //-----------------------------------------------------------
    // 도어락 상태 표시 (열림/닫힘 이미지 + 텍스트)
    //-----------------------------------------------------------
    private void Draw_DoorLockStatusChange( byte DoorStatus )
    {
        // Status codes map onto two images: 0, 4 and 5 show image1 (the locked picture), while 1,
        // 2 and 3 show image2 (the unlocked one). For example, status 3 shows image2 with its
        // open, double-lock label. Any other code is logged, and the views are left unchanged.
        String   StrPlayText;
        int     StrImageResourceID;
        final   int StrImageResourceID_LockON     =   R.drawable.control_doorlock_image1;      // 문 잠김
        final   int StrImageResourceID_LockOFF    =   R.drawable.control_doorlock_image2;      // 문 열림

        switch (DoorStatus)
        {
            case 0:     StrPlayText = "닫힘";          StrImageResourceID = StrImageResourceID_LockON;         break;
            case 1:     StrPlayText = "열림";          StrImageResourceID = StrImageResourceID_LockOFF;        break;
            case 2:     StrPlayText = "여닫는중";      StrImageResourceID = StrImageResourceID_LockOFF;        break;
            case 3:     StrPlayText = "열림(이중잠금)"; StrImageResourceID = StrImageResourceID_LockOFF;        break;
            case 4:     StrPlayText = "닫힘(이중잠금)"; StrImageResourceID = StrImageResourceID_LockON;         break;
            case 5:     StrPlayText = "닫힘-이상";     StrImageResourceID = StrImageResourceID_LockON;         break;
            default:
                Log.e(TAG, "[Draw_DoorLockStatusChange] - Status  Out of range !!! (" + DoorStatus + ")");
                return;
        }

        if( StatusImage != null )
            StatusImage.setImageResource(StrImageResourceID);

        if( StatusText != null )
            StatusText.setText(StrPlayText);
    }


    // Device Function
    private int Device_ApiLoad(WallPadAPI wpapi)
    {
        // Return codes: -1 outside MODE_NOMAL, -2 when wpapi is null, -100 when fetching the
        // controller throws, -4 when it comes back null, and 0 on success. 0 is also returned when
        // doorType[1] is neither the normal nor the fingerprint kind, and in that case nothing is
        // loaded.
        if( OPERATION_MODE !=  MODE_NOMAL ) return -1;

        DebugLogOutput("[Device_ApiLoad] - Start");

        if( wpapi == null )
        {
            Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
            return -2;
        }

        //--------------------------------------
        // Load DoorLock
        //--------------------------------------
        DebugLogOutput("[Device_ApiLoad] - Step1 : DoorLock API Load...");

        if( doorType[1] == DOORLOCK_TYPE_NORMAL )
        {
            try
            {
                dLockAPI = wpapi.Get_DLockController();
            }
            catch( RuntimeException re )
            {
                LogUtil.errorLogInfo("", TAG, re);
                return -100;
            }
            catch ( Exception ex)
            {
                Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_DLockController");
                Log.e(TAG, "[Device_ApiLoad] - " + ex.toString());
                LogUtil.errorLogInfo("", TAG, ex);
                return -100;
            }

            if( dLockAPI == null )
            {
                Log.e(TAG, "[Device_ApiLoad] - dLockAPI is null");
                return -4;
            }
            DebugLogOutput("[Device_ApiLoad] - OK");
        }
        else if( doorType[1] == DOORLOCK_TYPE_FINGERPRINT )
        {
            try
            {
                fp_dlockAPI = wpapi.Get_FP_DLockController();
            }
            catch( RuntimeException re )
            {
                LogUtil.errorLogInfo("", TAG, re);
                return -100;
            }
            catch ( Exception ex)
            {
                Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_FP_DLockController");
                Log.e(TAG, "[Device_ApiLoad] - " + ex.toString());
                LogUtil.errorLogInfo("", TAG, ex);
                return -100;
            }

            if( fp_dlockAPI == null )
            {
                Log.e(TAG, "[Device_ApiLoad] - fp_dlockAPI is null");
                return -4;
            }
            DebugLogOutput("[Device_ApiLoad] - OK");
        }
        //--------------------------------------


        return 0;
    }

    /**
     * Turning on registers BR_DOORLOCK with the controller first and adds the receiver filter only
     * after that succeeds, so a -101 failure leaves no filter behind. Turning off unregisters
     * first, and a -102 failure leaves the filter in place. -1 means the controller is not loaded,
     * and callers ignore the result.
     */
    private int Device_BrRegistration(boolean OnOff)
    {
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ")");

        if( doorType[1] == DOORLOCK_TYPE_NORMAL )
        {
            if( dLockAPI == null )
            {
                Log.e(TAG, "[Device_BrRegistration] - dLockAPI unload !!!");
                return -1;
            }

            if( OnOff )
            {
                try
                {
                    // 바인드 등록
                    dLockAPI.regChangedBR(BR_DOORLOCK);
                }
                catch( RuntimeException re )
                {
                    LogUtil.errorLogInfo("", TAG, re);
                    return -101;
                }
                catch (Exception ex)
                {
                    Log.e(TAG, "[Device_BrRegistration] - [Exception Error] dLockAPI.regChangedBR");
                    Log.e(TAG, "[Device_BrRegistration] - " + ex.toString());
                    LogUtil.errorLogInfo("", TAG, ex);
                    return -101;
                }

                // 리시버 등록
                super.addBrActionFilter(BR_DOORLOCK);

            } else {
                try
                {
                    // 바인드 해제
                    dLockAPI.unregChangedBR(BR_DOORLOCK);
                }
                catch( RuntimeException re )
                {
                    LogUtil.errorLogInfo("", TAG, re);
                    return -102;
                }
                catch ( Exception ex )
                {
                    Log.e(TAG, "[Device_BrRegistration] - [Exception Error] dLockAPI.unregChangedBR");
                    Log.e(TAG, "[Device_BrRegistration] - " + ex.toString());
                    LogUtil.errorLogInfo("", TAG, ex);
                    return -102;
                }

                // 리시버 해제
                super.removeBrActionFilter(BR_DOORLOCK);
            }
        }
        else if( doorType[1] == DOORLOCK_TYPE_FINGERPRINT )
        {
            if( fp_dlockAPI == null )
            {
                Log.e(TAG, "[Device_BrRegistration] - fp_dlockAPI unload !!!");
                return -1;
            }

            if( OnOff )
            {
                try
                {
                    // 바인드 등록
                    fp_dlockAPI.regChangedBR(BR_DOORLOCK);
                }
                catch( RuntimeException re )
                {
                    LogUtil.errorLogInfo("", TAG, re);
                    return -101;
                }
                catch (Exception ex)
                {
                    Log.e(TAG, "[Device_BrRegistration] - [Exception Error] fp_dlockAPI.regChangedBR");
                    Log.e(TAG, "[Device_BrRegistration] - " + ex.toString());
                    LogUtil.errorLogInfo("", TAG, ex);
                    return -101;
                }

                // 리시버 등록
                super.addBrActionFilter(BR_DOORLOCK);

            } else {
                try
                {
                    // 바인드 해제
                    fp_dlockAPI.unregChangedBR(BR_DOORLOCK);
                }
                catch( RuntimeException re )
                {
                    LogUtil.errorLogInfo("", TAG, re);
                    return -102;
                }
                catch ( Exception ex )
                {
                    Log.e(TAG, "[Device_BrRegistration] - [Exception Error] fp_dlockAPI.unregChangedBR");
                    Log.e(TAG, "[Device_BrRegistration] - " + ex.toString());
                    LogUtil.errorLogInfo("", TAG, ex);
                    return -102;
                }

                // 리시버 해제
                super.removeBrActionFilter(BR_DOORLOCK);
            }
        }
        return 0;
    }

    /**
     * Refreshes the controller for the kind in doorType[1] and then keeps a reference to its data
     * object. On a negative Refresh result (-2) or an exception (-102), the earlier mData or
     * mData_FP is kept, so Draw_Update redraws the old state.
     */
    private int Device_Update(boolean RealUpdate)
    {
        DebugLogOutput("[Device_Update] - Start   (real : " + RealUpdate + ")");

        if( doorType[1] == DOORLOCK_TYPE_NORMAL )
        {
            if( dLockAPI == null )
            {
                Log.e(TAG, "[Device_Update] - dLockAPI unload !!!");
                return -1;
            }

            try
            {
                int status = dLockAPI.Refresh(RealUpdate);
                if( status < 0 )
                {
                    Log.e(TAG, "[Device_Update] Refresh - ret (" + status + ")   ErrorCode = " + dLockAPI.ErrorCode.ErrStr() );
                    return -2;
                }
            }
            catch( RuntimeException re )
            {
                LogUtil.errorLogInfo("", TAG, re);
                return -102;
            }
            catch ( Exception ex )
            {
                Log.e(TAG, "[Device_Update] - [Exception Error] doorLockAPI.Refresh(" + RealUpdate + ")");
                Log.e(TAG, "[Device_Update] - " + ex.toString());
                LogUtil.errorLogInfo("", TAG, ex);
                return -102;
            }

            mData = dLockAPI.data;
            DebugLogOutput(dLockAPI.data.ToDebugString());
            DebugLogOutput("[Device_Update] - OK");
        }
        else if( doorType[1] == DOORLOCK_TYPE_FINGERPRINT )
        {
            if( fp_dlockAPI == null )
            {
                Log.e(TAG, "[Device_Update] - fp_dlockAPI unload !!!");
                return -1;
            }

            try
            {
                int ret = fp_dlockAPI.Refresh(RealUpdate);
                if( ret < 0 )
                {
                    Log.e(TAG, "[Device_Update] Refresh - ret (" + ret + ")   ErrorCode = " + fp_dlockAPI.ErrorCode.ErrStr() );
                    return -2;
                }
            }
            catch( RuntimeException re )
            {
                LogUtil.errorLogInfo("", TAG, re);
                return -102;
            }
            catch ( Exception ex )
            {
                Log.e(TAG, "[Device_Update] - [Exception Error] fp_dlockAPI.Refresh(" + RealUpdate + ")");
                Log.e(TAG, "[Device_Update] - " + ex.toString());
                LogUtil.errorLogInfo("", TAG, ex);
                return -102;
            }

            mData_FP = fp_dlockAPI.data;
            DebugLogOutput(fp_dlockAPI.data.ToDebugString());
            DebugLogOutput("[Device_Update] - OK");
        }

        return 0;
    }

    /**
     * Return codes follow Device_Update: -1 when no controller is loaded, -2 when SetDoorOpen
     * returns a negative value, and -102 when it throws. When doorType[1] is neither kind, nothing
     * is sent and 0 is returned.
     */
    private int Device_DoorOpen()
    {
        DebugLogOutput("[Device_DoorOpen] - Start");

        if( doorType[1] == DOORLOCK_TYPE_NORMAL )
        {
            if( dLockAPI == null )
            {
                Log.e(TAG, "[Device_DoorOpen] - dLockAPI unload !!!");
                return -1;
            }

            try
            {
                int ret = dLockAPI.SetDoorOpen();
                if( ret < 0 )
                {
                    Log.e(TAG, "[Device_DoorOpen] - SetDoorOpen (" + ret + ")   ErrorCode = " + dLockAPI.ErrorCode.ErrStr() );
                    return -2;
                }
            }
            catch( RuntimeException re )
            {
                LogUtil.errorLogInfo("", TAG, re);
                return -102;
            }
            catch ( Exception ex )
            {
                Log.e(TAG, "[Device_DoorOpen] - [Exception Error] doorLockAPI.Open()");
                Log.e(TAG, "[Device_DoorOpen] - " + ex.toString());
                LogUtil.errorLogInfo("", TAG, ex);
                return -102;
            }
            DebugLogOutput("[Device_DoorOpen] - OK");
        }
        else if( doorType[1] == DOORLOCK_TYPE_FINGERPRINT )
        {
            if( fp_dlockAPI == null )
            {
                Log.e(TAG, "[Device_DoorOpen] - fp_dlockAPI unload !!!");
                return -1;
            }

            try
            {
                int ret = fp_dlockAPI.SetDoorOpen();
                if( ret < 0 )
                {
                    Log.e(TAG, "[Device_DoorOpen] - SetDoorOpen (" + ret + ")   ErrorCode = " + fp_dlockAPI.ErrorCode.ErrStr() );
                    return -2;
                }
            }
            catch( RuntimeException re )
            {
                LogUtil.errorLogInfo("", TAG, re);
                return -102;
            }
            catch ( Exception ex )
            {
                Log.e(TAG, "[Device_DoorOpen] - [Exception Error] fp_dlockAPI.Open()");
                Log.e(TAG, "[Device_DoorOpen] - " + ex.toString());
                LogUtil.errorLogInfo("", TAG, ex);
                return -102;
            }
            DebugLogOutput("[Device_DoorOpen] - OK");
        }

        return 0;
    }

    /**
     * Holds the timer for the simulated open that is currently running, so that a new press can
     * cancel it before its onFinish draws the door as closed.
     */
    private CountDownTimer SampleModeTimer  =   null;
    //-----------------------------------------------------------
    // 데이터 정의 (like a sample..)
    //-----------------------------------------------------------
    private void Sample_DataDefaultSetting()
    {
        // DoorLock Default Settings
        mData = new DLockAPI.Data();
        // Starting from Close lets the first Draw_Update show the locked picture in sample mode
        // and on the wireless path.
        mData.DoorStatus = DLockAPI.DOORSTATUS.Close;
    }
    //-----------------------------------------------------------
    // 도어락 임시 열림/닫힘 (like a sample..)
    //-----------------------------------------------------------
    private void Sample_DoorLockOpen()
    {
        // Cancelling the earlier timer restarts the five-second window on each press, so an
        // earlier timer cannot close the door on screen partway through a later open.
        if( SampleModeTimer != null )
            SampleModeTimer.cancel();

        // Status 1 shows the unlocked image with the open label straight away, without touching
        // mData.
        Draw_DoorLockStatusChange((byte) 1);        // 열림


        (SampleModeTimer = new CountDownTimer( 5000 , 1000 ) {
            @Override
            public void onTick( long millisUntilFinished ) {}

            @Override
            public void onFinish()
            {
                Log.d( TAG, "SampleModeTimer - onFinish !!!" );
                // After the 5000 ms countdown ends (its 1000 ms ticks do nothing), status 0
                // switches the view back to the locked image and the closed label.
                Draw_DoorLockStatusChange( (byte) 0 );      // 닫힘
            }

        }).cancel();

        // The timer that was just created is the one started here, and it is kept in
        // SampleModeTimer so that the next call can cancel it.
        SampleModeTimer.start();
    }
}
