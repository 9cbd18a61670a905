/*
 * Hosts the wall pad's home-control screens inside one activity. onCreate makes sure the device
 * service is running, creates WallPadAPI and the databases, reads settings and room names, and
 * builds a top bar over a body area. In normal mode, and whenever the intent names a start menu,
 * it then hands off to mWallPadApiCheckHandler. That handler polls until the API connects, reads
 * ventilation, dimming and multi-switch state, rebuilds the side menu with loadDefaultMenuList and
 * shows the chosen screen through setChangeScreen. setChangeScreen swaps the body screen and sets
 * the top-bar buttons for each screen ID, and top-bar taps and side-menu broadcasts lead back to
 * it or to finish(). Popup and manual run flags, the panel type and the manual guard ID are static
 * fields that other classes reach through public static accessors.
 */
package kr.co.evnoto.wallpadhomectrl;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.WallPadDataMgr.wallpaddbmgr;
import com.artncore.commons.API_Menu;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.KnxVentiAPI;
import com.artncore.wallpadapi.LedDimmingKCC_API;
import com.artncore.wallpadapi.MultiSwitchAPI;
import com.artncore.wallpadapi.VentiAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import kr.co.evnoto.v40ioctl.V40IF;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.screen.screen_aircon.SystemAirconMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_airquality.AirQualityMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_airquality.DustInfoScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_concent.ConcentHdcNEachMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_concent.ConcentKnxMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_concent.ConcentMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_doorlock.DoorLockMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_elecrange.ElectricRangeMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_gas.CookTopConcentMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_gas.GasMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_gas.HybridCookTopMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_heating.HeatingV1MainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_heating.HeatingV2MainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_knx_venti.KnxVentiEasymodeScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_knx_venti.KnxVentiMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightEtcEachMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightEtcLivMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightHdcLivConifgScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightHdcLivKnxMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightHdcLivMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightHdcNEachMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightKnxMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_purity.PurityMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_venti.VentiEasymodeScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_venti.VentiMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_venti.VentilationMainScreen;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadActivity;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadTextView;
import kr.co.evnoto.wallpadsupport.WpadUtil;

public class MainActivity_backup extends WpadActivity {

    /**
     * Log tag used by every log line in this class, including the static methods, the anonymous
     * receivers and the handlers.
     */
    private static final String TAG = "MainActivity";
    /**
     * Gates DebugLogOutput and several touch-handler logs; being a final true constant, those
     * debug-level lines are always emitted.
     */
    private final boolean DEBUG_LOG_ON = true;                    // Log Display On 플래그

    /**
     * Device selectors for getRoomNameFromDB(int): HEATING reads the stored heating room names,
     * and any other value, LIGHT included, reads the light room names.
     */
    public static final int HEATING = 1;
    public static final int LIGHT = 2;

    /**
     * Finished by FinishManualActivity when it is non-null; this class only reads it and never
     * assigns it.
     */
    public static ManualActivity mManualActivity;           // Manual Activity
    /**
     * Replaced with a fresh V40IF on every onCreate; being static, the latest one stays reachable
     * from other classes.
     */
    public static V40IF mV40IF;
    /**
     * Filled from the system POWER_SERVICE in onCreate and exposed statically.
     */
    public static PowerManager mPowerManager;
    /**
     * True from the moment a StartPopup method launches PopupActivity until someone calls
     * setPopupActivityRun(false); while it is true, StartPopup(int) forwards to the running popup
     * through ChangeScreen and StartPopup(int, Intent) refuses.
     */
    private static boolean PopupActivityRun;                // Popup Activity 실행여부 flag
    /**
     * Same role for ManualActivity; clearing it through setManualActivityRun(false) also resets
     * mCurrentManualScreenId to -1, so the next StartManual with any ID launches a fresh manual
     * activity.
     */
    private static boolean ManualActivityRun;

    /**
     * Assigned this in onCreate before any settings helper runs; getManualUse, GetEasyModeUXUse
     * and the intents built in StartManual and StartPopup all use it, so they would get null if
     * called before that assignment.
     */
    protected Context mContext = null;                      // context
    /**
     * Stays null if the WallPadAPI constructor throws; the check handler then only logs, so
     * screens that wait for that handler are never built.
     */
    private WallPadAPI wpapi = null;                        // WallPad API
    /**
     * Decided once in onCreate from Common.GetDeviceSampleMode; it changes whether the default
     * menu adds the outlet entry unconditionally, whether side-menu picks go through the check
     * handler or straight to setChangeScreen, and whether the hidden menu can be entered at all.
     */
    private int OPERATION_MODE = 0;                         // 동작 모드 (0: 일반, 1: 샘플)
    /**
     * Status database opened in onCreate and closed in onDestroy; GetDBObj hands out this same
     * instance, which is null when its constructor threw.
     */
    private WallpadStatusData wdb = null;
    /**
     * Start options parsed from the launching intent; only getStartId is used, to choose the first
     * screen.
     */
    private WpadActivity.Menu mMenu = null;

    // VIEW Object..
    private RelativeLayout AllLayout;           // 전체 Layout (생성 및 제어를 위한 핸들러)
    private RelativeLayout TopLayout;           // Top - Menu Layout
    /**
     * Sits at y 110 under the 110-tall top bar; setChangeScreen removes all its children before
     * each new screen is built into it.
     */
    private RelativeLayout ScreenLayout;        // Body - Screen Layout

    // Top
    private WpadImageView TopBackground;        // [Top] 이미지뷰
    private WpadTextView TopTitle;              // [Top] 타이틀 텍스트뷰
    private WpadImageView TopHomeBtn;           // [Top] Home 버튼 (이미지)
    private WpadImageView TopBackBtn;           // [Top] Back 버튼 (이미지)
    /**
     * Shown through setVentilBackBtnVisible; a tap on its ID 1206 hides it and rebuilds
     * ventilation screen 1061.
     */
    private WpadImageView BTN_TOP_BACK_VENTIL; // [Top] Back 버튼 (이미지)
    private WpadImageView TopMenuBtn;           // [Top] Menu 버튼
    /**
     * Registered in TopLayout only when getManualUse is true; the air and ventilation back-button
     * setters move it to x 893 when their button takes the 1019 slot and back to 1019 when they
     * hide, and setTopBoilerBtnVisible moves it as well.
     */
    public static WpadImageView TopManualBtn;            // [Top] Manual 버튼
    /**
     * A tap on ID 1204 opens popup screen 7700; setTopBoilerBtnVisible places it at x 1019, or at
     * 893 when the plain back button is visible.
     */
    private WpadImageView TopBoilerBtn;
    /**
     * Four dimming buttons with IDs 1207 to 1210; index i pairs with row i of KCC_DimmBtnOffArray
     * and KCC_DimmBtnOnArray and with mLevelArray[i].
     */
    private WpadImageView[] TopDimmingBtn;
    /**
     * A tap on ID 1205 hides this button and rebuilds air-quality screen 1091.
     */
    private WpadImageView TopAirBackBtn;        // [Top] Back 버튼 (이미지)

    // Menu 관련
    private Menu_AdptMain adptMain;
    /**
     * Static so the static SetListViewGroupExpand_Collapse can reach it; it is null until
     * OpenMenuLayout first runs and afterwards keeps pointing at the last list built, even after
     * the menu closes.
     */
    private static ExpandableListView mListView;
    /**
     * Set true at the end of OpenMenuLayout and false when the close animation starts rather than
     * when it ends, so a second close during the 200 ms slide returns early while the panel is
     * still visible.
     */
    private boolean MenuOpen = false;
    /**
     * Invisible tap areas at x 530 and 650 with IDs 1220 and 1221; alternating taps on them drive
     * HideMenuEntryProc.
     */
    private WpadImageView Hide1Btn;
    private WpadImageView Hide2Btn;
    /**
     * Static flag set once the hidden-menu sequence completes; onCreate clears it, and while it is
     * true further taps on the hide areas are ignored.
     */
    private static boolean mHideMenuOn = false;
    /**
     * Progress through the hidden-menu sequence, 0 to 6: even values wait for a tap on 1220, odd
     * values 1, 3 and 5 wait for 1221, and the one-second timeout drops it back to 0.
     */
    private int mHideMenuEntryStatus = 0;
    /**
     * Restarted after each correct tap of the sequence; if it runs out first, onFinish resets the
     * progress.
     */
    private CountDownTimer mHideMenuTimer = null;

    // 현재 화면 ID
    private int mCurrentScreenId = -1;
    /**
     * Screen requested while the API connection is still pending; message 1 of the check handler
     * shows it and falls back to 1011 when setChangeScreen reports failure.
     */
    private int mTempCurrentScreenId = -1;

    // Screen
    private WpadImageView ScreenBackground;     // [Screen] 이미지뷰
    private RelativeLayout MenuLayout;          // [Screen-1] 전체 Layout (생성 및 제어를 위한 핸들러)
    private WpadImageView MenuBackground;       // [Screen-2] Side Menu의 Background 부분
    private WpadTextView MenuTitle;             // [Screen-3] Side Menu의 Title(Text) 부분
    private WpadImageView MenuClose;            // [Screen-4] Side Menu를 닫을 수 있는 기능의 Close Button 및 Text

    // [Screen-5] Side Menu의 List 부분
    private API_Menu.MenuListDataClass menueListDataClass;

    /**
     * Returns the same database instance that onDestroy closes; it is null when its creation
     * failed in onCreate.
     */
    public WallpadStatusData GetDBObj() {
        return wdb;
    }

    /**
     * Static, so a value left by an earlier activity instance survives; onCreate calls this with
     * false to start each instance with no popup marked as running.
     */
    public static void setPopupActivityRun(boolean running) {
        MainActivity_backup.PopupActivityRun = running;
    }

    public Context getContext() { return mContext; }

    /**
     * Lets other classes check the static hidden-menu flag without holding an instance.
     */
    public static boolean getHideMenuOn() { return mHideMenuOn; }

    public static boolean getPopupActivityRun() { return MainActivity_backup.PopupActivityRun; }

    /**
     * Runs in a fixed order: the device service is checked before WallPadAPI and the databases are
     * opened, settings and room names are loaded before any screen is built, and the layout exists
     * before the first screen is requested. In normal mode, and in sample mode when the intent
     * names a start menu, the first screen is not built here but deferred to
     * mWallPadApiCheckHandler, which waits for the API connection first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "[onCreate] -------------------------------------------------------------");
        Log.i(TAG, "[onCreate] ------------------ [START - MainActivity] -------------------");
        Log.i(TAG, "[onCreate] -------------------------------------------------------------");
        super.onCreate(savedInstanceState);

        // Turns scaling on before any view below is sized through WpadScale.
        WpadScale.setAutoScale(true);                                 //	해상도 보정 ON
        // Runs before WallPadAPI is created; when the service has to be started, this blocks the
        // UI thread for three seconds.
        StartDevService();
        super.AppVersionLogOut();

        // API Version LOG OUT
        Log.i("[onCreate] Version", "<><><><>  WallPadAPI     Version = [2022.10.25.01] <><><><>");

        // Data 초기화
        DebugLogOutput("[Create] - Step1 : Data Create");
        // Both run flags are static and may hold values from a previous instance, so they are
        // reset before anything can start a popup or manual.
        MainActivity_backup.setPopupActivityRun(false);
        MainActivity_backup.ManualActivityRun = false;
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mV40IF = new V40IF();
        mContext = this;
        // Must exist before the check handler or a dimming broadcast runs, since
        // Draw_Update_DimmBtn and Device_SetDimmingLevel read mDimData without a null check.
        mDimData = new DimData();

        // Also static; clearing it re-arms the hidden-menu sequence for this instance.
        mHideMenuOn = false;
        if (DEBUG_LOG_ON) DebugLogOutput("[Create] - Step2 : Auto Finish Setting");
        // Starts the inherited auto-finish timer; menu, list and broadcast handlers later reset
        // it, and completing the hidden menu destroys it.
        super.setFinishTimerCreate(30);
        Common.ctrlLCDOnOff(true);

        // API 호출
        DebugLogOutput("[Create] - Step3 : API Call");
        if (Common.GetDeviceSampleMode(this)) {
            OPERATION_MODE = 1;            //	Business SampleMode
        } else {
            OPERATION_MODE = 0;            //	일반 모드
        }

        // Both modes create WallPadAPI the same way; a constructor failure is only logged and
        // leaves wpapi null.
        if (OPERATION_MODE == 0) {
            Log.d(TAG, "[onCreate] OperationMode = MODE_NOMAL");
            try {
                wpapi = new WallPadAPI(this);
            } catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
            } catch (Exception e) {
                Log.e(TAG, "[ExceptionError] - new WallPadAPI : " + e);
            }
        } else if (OPERATION_MODE == 1) {
            Log.d(TAG, "[onCreate] OperationMode = MODE_BUSINESS_SAMPLE");
            try {
                wpapi = new WallPadAPI(this);
            } catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
            } catch (Exception e) {
                Log.e(TAG, "[ExceptionError] - new WallPadAPI : " + e);
            }
        }

        // Failure leaves wdb null, which onDestroy checks before closing.
        try {
            wdb = new WallpadStatusData(this);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[ExceptionError] - onCreate->WallpadStatusData Create : " + e);
        }

        // Must run before GetRoomName, which switches to the alternative default name lists when
        // nConstructionFunction is 131.
        getConstructionFunction();

        // 방 이름 얻기
        GetRoomName();

        // Layout 등록          (전체화면 형성)
        DebugLogOutput("[Create] - Step4 : Layout registration");
        // Root container sized to the full scaled screen; the top bar, the body and, while open,
        // the side menu are all added as its children.
        AllLayout = new RelativeLayout(this);                                        // [부모Layout] * 전체 Layout 생성
        RelativeLayout.LayoutParams wallparams = new RelativeLayout.LayoutParams(WpadScale.getWidthPixels(), WpadScale.getHeightPixels());
        AllLayout.setLayoutParams(wallparams);
        AllLayout.setId(1001);                                                         // * 전체 Layout 생성
        super.setAllLayoutRegistration(AllLayout);

        TopLayout = new RelativeLayout(this);                                                       // [Top] 레이아웃 생성
        WpadUtil.LayoutRegistration(AllLayout, TopLayout, 1280, 110, 0, 0, 1002);

        ScreenLayout = new RelativeLayout(this);                                                   // [Screen] 레이아웃 생성
        // The body starts at y 110, directly below the 110-tall top bar, so together they fill 800
        // units of height.
        WpadUtil.LayoutRegistration(AllLayout, ScreenLayout, 1280, 690, 0, 110, 1004);

        //
        // Main Screen 배경
        //
        ScreenBackground = new WpadImageView(this, 0, 1280, 690, R.drawable.bg_body, R.drawable.bg_body, 1120);
        ViewRegistration(ScreenLayout, ScreenBackground, 0, 0);

        //
        // Top Menu
        //
        DebugLogOutput("[Create] - Step5 : Top Menu - ImageView registration");
        // Top Menu 배경
        TopBackground = new WpadImageView(this, 0, 1280, 110, R.drawable.bg_topbar, R.drawable.bg_topbar, 1100);
        // Kept in a field because completing the hidden menu replaces its image with a solid red
        // fill.
        ViewRegistration(TopLayout, TopBackground, 0, 0);

        // Top Menu 타이틀
        TopTitle = new WpadTextView(this, false,
                847, 80,
                3, 0xffffffff, 44, true, 1300);
        // Its text is set through SetTitleText by setTitleName and again by most setChangeScreen
        // cases.
        ViewRegistration(TopLayout, TopTitle, 133, 15);

        // 홈버튼
        TopHomeBtn = new WpadImageView(this, 1,
                110, 110,
                R.drawable.topbar_icon_home_normal, R.drawable.topbar_icon_home_pressed,
                1200);
        // ID 1200: a tap finishes the activity with RESULT_OK and Finish_Kind HomeButton.
        ViewRegistration(TopLayout, TopHomeBtn, 1145, 0);

        // 메뉴버튼
        TopMenuBtn = new WpadImageView(this, 1,
                110, 110,
                R.drawable.topbar_icon_menu_normal, R.drawable.topbar_icon_menu_pressed,
                1202);
        // ID 1202 at x 0: a tap opens the side menu unless it is already open.
        ViewRegistration(TopLayout, TopMenuBtn, 0, 0);

        // 매뉴얼 버튼 (사용 설정 시에만 화면에 등록)
        TopManualBtn = new WpadImageView(this, 1,
                110, 110,
                R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed,
                1211);
        // Registered at x 1019 only when getManualUse returns true; otherwise it is only made
        // invisible and never added to TopLayout.
        setManualBtnVisible(getManualUse(), 1019);

        // 백버튼
        TopBackBtn = new WpadImageView(this, 1,
                110, 110,
                R.drawable.topbar_icon_back_normal, R.drawable.topbar_icon_back_pressed,
                1201);
        // The plain back, boiler, air-back and ventilation-back buttons all occupy the 1019 slot;
        // each is hidden right after registration and shown later only through its own setter.
        ViewRegistration(TopLayout, TopBackBtn, 1019, 0);
        setTopBackBtnVisible(false);

        //보일러 단독제어 버튼
        TopBoilerBtn = new WpadImageView(this, 1,
                110, 110,
                R.drawable.top_but_boiler_normal, R.drawable.top_but_boiler_pressed,
                1204);
        ViewRegistration(TopLayout, TopBoilerBtn, 1019, 0);
        setTopBoilerBtnVisible(false);

        TopAirBackBtn = new WpadImageView(this, 1,
                110, 110,
                R.drawable.topbar_icon_back_normal, R.drawable.topbar_icon_back_pressed,
                1205);
        ViewRegistration(TopLayout, TopAirBackBtn, 1019, 0);
        setAIRBackBtnVisible(false);

        BTN_TOP_BACK_VENTIL = new WpadImageView(this, 1,
                110, 110,
                R.drawable.topbar_icon_back_normal, R.drawable.topbar_icon_back_pressed,
                1206);
        ViewRegistration(TopLayout, BTN_TOP_BACK_VENTIL, 1019, 0);
        setVentilBackBtnVisible(false);

        //2개의 버튼을 번갈아 눌러서 숨김 메뉴 진입
        Hide1Btn = new WpadImageView(this, 3,
                100, 110,
                0, 0,
                1220);
        // With no drawables (0), these act as invisible tap targets for the hidden-menu sequence.
        ViewRegistration(TopLayout, Hide1Btn, 530, 0);

        Hide2Btn = new WpadImageView(this, 3,
                100, 110,
                0, 0,
                1221);
        ViewRegistration(TopLayout, Hide2Btn, 650, 0);

        //KCC 디밍제어
        TopDimmingBtn = new WpadImageView[4];
        // Button i gets ID 1207 + i and x 445 + 100 * i; for example i = 2 gives ID 1209 at x 645,
        // and onTouchEvent recovers the index as ID minus 1207.
        for (int i = 0; i < TopDimmingBtn.length; i++) {
            TopDimmingBtn[i] = new WpadImageView(this, 1,
                    76, 76,
                    KCC_DimmBtnOffArray[i], KCC_DimmBtnOnArray[i],
                    1207 + i);

            ViewRegistration(TopLayout, TopDimmingBtn[i], i * 100 + 445, 17);
        }
        // Hidden until a light screen asks for them; setKccDimmBtnVisible still forces them hidden
        // while the dimming setting is 0 or 1.
        setKccDimmBtnVisible(false);

        WallpadDeviceSet wds = new WallpadDeviceSet(this.getContext());
        // Read once here; when true, loadDefaultMenuList leaves out the living-light group setting
        // entry.
        bKitchenLightonLivingEM = wds.Get_LivingEm_KitchenLight_Use();
        wds.closeDB();

        //
        // Side Menu
        //
        DebugLogOutput("[Create] - Step6 : Side Menu - Insert Menu List");

        wallpaddbmgr dbmgr = new wallpaddbmgr(this.getApplicationContext());
        menueListDataClass = dbmgr.GetMenuList();
        dbmgr.closeDB();

        menueListDataClass = null;
        if (menueListDataClass == null) {
            Log.e(TAG, "[onCreate] menueListDataClass == null, Load Default List");
            menueListDataClass = loadDefaultMenuList();
        }

        //
        // 초기 화면 정의...
        //
        VentilStatus = new DataClasses.Venti();
        mMenu = new WpadActivity.Menu();

        mMenu = super.getIntentParsingMenu(getIntent());
        // A null result means no start menu was given, and screen 1011 becomes the start screen.
        if (mMenu == null) {
            Log.i(TAG, "[onCreate] mMenu = null");
            // In normal mode only the title is set now and the screen is built after the API
            // connects; sample mode builds screen 1011 at once.
            if (OPERATION_MODE == 0) {
                mTempCurrentScreenId = 1011;
                setTitleName(mTempCurrentScreenId);
                mWallPadApiCheckHandler.sendEmptyMessage(0);
            } else {
                setChangeScreen(1011, false);
            }
        } else {
            Log.i(TAG, "[onCreate] mMenu != null");

            // Both modes defer a requested start screen to the check handler, so sample mode with
            // a start menu also waits for the API connection.
            if (OPERATION_MODE == 0) {
                mTempCurrentScreenId = mMenu.getStartId();
                setTitleName(mTempCurrentScreenId);
                mWallPadApiCheckHandler.sendEmptyMessage(0);
            } else {
                mTempCurrentScreenId = mMenu.getStartId();
                setTitleName(mTempCurrentScreenId);
                mWallPadApiCheckHandler.sendEmptyMessage(0);
            }
        }


        //
        // Activity 설정
        //
        // View 정의
        DebugLogOutput("[Create] - Step7 : setContentView");
        setContentView(AllLayout);

        DebugLogOutput("[Create] - Step8 : Window ReSize");
        // 브로드케스트 등록
        reg_Receiver();

        WallpadDeviceSet devset = new WallpadDeviceSet(this.getContext());
        int gwModelKind = devset.GetGatewayModelKindInfo();
        // The check handler runs only after onCreate returns on the main thread, so the screens it
        // builds see the panel type read here.
        nDistributionPanelType = devset.Get_DistributionPannelType_Info();
        devset.closeDB();
        // The gateway model kind is only logged; no branch below depends on it.
        if (gwModelKind == 200) {
            Log.i(TAG, "[onCreate] IGW_200 SET @@@@@@@@@@@@@@@@@@@@");
        } else if (gwModelKind == 300) {
            Log.i(TAG, "[onCreate] IGW_300 SET @@@@@@@@@@@@@@@@@@@@");
        } else {
            Log.i(TAG, "[onCreate] GATEWAY OTHER @@@@@@@@@@@@@@@@@@@@");
        }

        Log.i(TAG, "[onCreate] End onCreate -------------------------------------------------");
    }

    /*
     * 작업명 : setManualBtnVisible
     * 목적 : Manual Btn Visible 설정
     * 입력변수 :
     * - bEnable         : Visible On/Off
     * - marginLeft      : 위치 이동 설정값
     * 참조함수 : ViewRegistration
     * 리턴값 : None
     */
    public void setManualBtnVisible(boolean bEnable, int marginLeft) {
        try {
            Log.d(TAG, "[setManualBtnVisible] bEnable [" + bEnable + "], marginLeft [" + marginLeft + "]");
            // Only the true branch registers the view at marginLeft; the false branch just hides
            // it and leaves it where it is. Every caller in this class other than onCreate passes
            // false.
            if (bEnable) {
                TopManualBtn.setVisibility(View.VISIBLE);
                ViewRegistration(TopLayout, TopManualBtn, marginLeft, 0);
            } else {
                TopManualBtn.setVisibility(View.INVISIBLE);
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] setManualBtnVisible(boolean bEnable, int marginLeft)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /*
     * 작업명 : getManualUse
     * 목적 : Manual 사용여부 반환
     * 입력변수 : None
     * 리턴값 : Manual 사용여부
     */
    public boolean getManualUse() {
        // The manual counts as used only when a setting named 매뉴얼 exists and its second value
        // contains 사용함. A missing setting or any error gives false.
        try {
            // Opens and closes its own settings connection on each call, so the value is read
            // fresh every time, including from onDestroy.
            WallpadDeviceSet wds = new WallpadDeviceSet(mContext);
            String[] Manual = wds.GetSettingData("매뉴얼");
            wds.closeDB();
            if (Manual != null) {
                if ((Manual[1]).indexOf("사용함") >= 0) {
                    Log.d(TAG, "[getManualUse] Use Manual");
                    return true;
                } else {
                    Log.d(TAG, "[getManualUse] Not Use Manual [1]");
                    return false;
                }
            } else {
                Log.d(TAG, "[getManualUse] Not Use Manual [2]");
                return false;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] getManualUse()");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return false;
    }


    /*
     * 작업명 : getManualActivityRun
     * 목적 : Manual Activity 실행여부 반환
     * 입력변수 : None
     * 리턴값 : Manual Activity 실행여부
     */
    public static boolean getManualActivityRun() {
        Log.d(TAG, "[getManualActivityRun] ManualActivityRun: " + ManualActivityRun);
        return ManualActivityRun;
    }

    /*
     * 작업명 : setManualActivityRun
     * 목적 : Manual Activity 실행여부 설정
     * 입력변수 : bRun   : Activity 실행여부 (True:실행 / False:종료)
     * 리턴값 : None
     */
    public static void setManualActivityRun(boolean bRun) {
        ManualActivityRun = bRun;
        if (!bRun) resetCurrentManualScreenID();
    }

    /*
     * 작업명 : StartManual
     * 목적 : Manual Activity 실행
     * 입력변수 : screenId
     * 리턴값 : 실행(화면 변경) 성공 여부
     */
    public boolean StartManual(int screenId) {
        try {
            Log.d(TAG, "[StartManual] ScreenId [" + screenId + "], mCurrentManualScreenId [" + mCurrentManualScreenId + "]");
            // While a manual activity is running, the request is forwarded to it through
            // ChangeScreen and that result is returned; the stored ID is updated even when the
            // change fails.
            if (getManualActivityRun()) {
                mCurrentManualScreenId = screenId;
                return ((WpadActivity) ManualActivity.getContext()).ChangeScreen(screenId);
            }
            // With no manual running, asking again for the ID launched last returns false without
            // launching; setManualActivityRun(false), resetCurrentManualScreenID and
            // FinishManualActivity reset the ID to -1 and lift this guard.
            if (mCurrentManualScreenId == screenId) {
                return false;
            }
            mCurrentManualScreenId = screenId;
            // The run flag is set before the launch, so later calls take the forwarding branch
            // until something clears the flag.
            setManualActivityRun(true);
            Intent subActivity = new Intent(mContext, ManualActivity.class);
            subActivity.putExtra("ScreenId", screenId);
            // Screen-specific data for the manual: heating passes Heating_Manual_Str; screen 1014
            // passes text such as RoomCount:3/KccDim:1 built from TotalRoomCount and KccDimUse;
            // outlets pass ConcentCount:n; ventilation passes VentiManual_Str from the easy-mode
            // or the window-ventilation screen.
            if (mCurrentScreenId == 1022 && heatingV2MainScreen != null) {
                subActivity.putExtra("HeatInfo", heatingV2MainScreen.Heating_Manual_Str);
            } else if (mCurrentScreenId == 1014) {
                subActivity.putExtra("EtcMultiInfo", "RoomCount:" + lightEtcEachMainScreen.TotalRoomCount + "/KccDim:" + KccDimUse);
            } else if (mCurrentScreenId == 1051) {
                subActivity.putExtra("ConcentInfo", "ConcentCount:" + concentMainScreen.mConDeviceCount);
            } else if (mCurrentScreenId == 1061) {
                if (GetEasyModeUXUse() && ventiEasymodeScreen != null) {
                    subActivity.putExtra("VentiInfo", ventiEasymodeScreen.VentiManual_Str);
                } else {
                    if (ventiMainScreen !=  null) {
                        subActivity.putExtra("VentiInfo", ventiMainScreen.VentiManual_Str);
                    }
                }
            }
            overridePendingTransition(0, 0); // 애니메이션 없에기
            startActivityForResult(subActivity, 0);
            return true;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] StartManual(int screenId)");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return false;
    }

    /**
     * Clears the repeat-launch guard that StartManual checks.
     */
    public static void resetCurrentManualScreenID() {
        try {
            mCurrentManualScreenId = -1;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] resetCurrentManualScreenID()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }
    /*
     * 작업명 : FinishManualActivity
     * 목적 : Manual Activity 종료
     * 입력변수 : None
     * 리턴값 : None
     ***/
    public static void FinishManualActivity() {
        Log.i(TAG, "[FinishManualActivity]");
        try {
            // Does nothing when mManualActivity is null; it never clears ManualActivityRun itself,
            // so the run flag depends on setManualActivityRun.
            if (mManualActivity != null) {
                mCurrentManualScreenId = -1;
                mManualActivity.finish();
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] FinishManualActivity()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /*
     * 작업명 : onDestroy
     * 목적 : 액티비티 메모리 해제시
     * 입력변수 : None
     * 리턴값 : None
     */
    @Override
    protected void onDestroy() {
        // Tear-down reverses onCreate: the current screen is removed first through the bOnlyRemove
        // path, then the database, the pending poll message, the three receivers and the dimming
        // listener are released before the base class is destroyed.
        try {
            setChangeScreen(mCurrentScreenId, true);              // 화면 삭제
            if (wdb != null) {
                wdb.closeDB();
            }

            if (mWallPadApiCheckHandler != null) {
                // Stops the connection poll, which re-posts message 0 every 10 ms while the API is
                // not connected.
                mWallPadApiCheckHandler.removeMessages(0);
            }

            // Pairs with the three registrations made in reg_Receiver.
            unregisterReceiver(mWallPadAlertBR);              // BroadCast 받기 종료
            unregisterReceiver(mWallPadJogBR);                // BroadCast 받기 종료
            unregisterReceiver(mKccDimmBR);                    // BroadCast 받기 종료

            // API 해제
            if (ledDimmingAPI != null) {
                // Undoes the regChangedBR call made in the check handler; ledDimmingAPI is
                // non-null only when the dimming setting was 2 and the API returned a controller.
                ledDimmingAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_KCC_DIM(1000)");        //디바이스 변화시 리스너 등록해제
                super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_KCC_DIM(1000)");
            }

            // The manual is finished only when the manual feature is on, as read from settings at
            // this moment.
            if (getManualUse()) {
                FinishManualActivity();
            }

            super.setFinishTimerDestroy();                    // 시간 설정 종료
            super.onDestroy();
            Log.i(TAG, "*************************************************************");
            Log.i(TAG, "****************** [END   - MainActivity] *******************");
            Log.i(TAG, "*************************************************************");
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] onDestroy()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /*
     * 작업명 : onResume
     * 목적 : Activity Resume 시
     * 입력변수 : None
     * 리턴값 : None
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Passes the lifecycle on to WallPadAPI when it was created.
        if (wpapi != null)
            wpapi.Resume();

        DebugLogOutput("@@@@@@@@ [onResume] @@@@@@@@");
    }

    /*
     * 작업명 : onPause
     * 목적 : Activity Pause 시
     * 입력변수 : None
     * 리턴값 : None
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (wpapi != null)
            wpapi.Pause();

        DebugLogOutput("@@@@@@@@ [onPause] @@@@@@@@");
    }

    /*
     * 작업명 : onBrReceive
     * 목적 : BroadCast 수신
     * 입력변수 : intent    인텐트
     * 리턴값 : None
     */
    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);

        String strActionName = intent.getAction();
        DebugLogOutput("[onBrReceive] strActionName [" + intent.getAction() + "]");
        // Handles the dimming action exactly like mKccDimmBR: refresh the level from device index
        // 0, then redraw the four buttons.
        if (strActionName.equals("kr.co.evnoto.wallpadhomectrl.BR_KCC_DIM(1000)")) {
            DebugLogOutput("[onBrReceive] ID.main.BR_KCC_DIM");
            Device_Update_Dimming(false, (byte) 0);
            Draw_Update_DimmBtn();
        }
    }

    /*
     * 작업명 : onTouchEvent
     * 목적 : 상단 버튼 터치 처리
     * 입력변수 : v                  이벤트 발생 View
     *           event                터치 타입
     * 리턴값 : None
     */
    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        try {
            int Id = v.getId();
            // Action 1 is MotionEvent.ACTION_UP, so each top-bar tap acts once, on release.
            if (event.getAction() == 1) {                                 // 터치 OFF 이벤트만 처리
                if (Id == 1200) {
                    // Top Home 버튼 처리
                    if (DEBUG_LOG_ON) DebugLogOutput("onTouchEvent [HOME] BUTTON !!!");
                    // Sound 101 is played for accepted taps throughout this class and 102 for
                    // failed dimming commands.
                    Sound().Play(101);
                    Intent HomeIntent = new Intent();
                    // The caller receives RESULT_OK with Finish_Kind HomeButton, the same result
                    // the side-menu receiver sends when it hands off to another app's screen.
                    HomeIntent.putExtra("Finish_Kind", "HomeButton");                   // Local 종료 처리
                    setResult(RESULT_OK, HomeIntent);
                    finish();
                } else if (Id == 1201) {
                    if (DEBUG_LOG_ON) DebugLogOutput("onTouchEvent [BACK] BUTTON !!!");
                    Sound().Play(101);
                } else if (Id == 1202) {
                    // Top Menu 버튼 처리
                    if (DEBUG_LOG_ON) DebugLogOutput("onTouchEvent [MENU] BUTTON !!!");
                    Log.i(TAG, "MenuOpen = " + MenuOpen);
                    Sound().Play(101);
                    // Prevents stacking a second MenuLayout over the first; OpenMenuLayout checks
                    // the flag again itself.
                    if (MenuOpen == true) {
                        // 이미 열려 있음
                        return;
                    } else {
                        OpenMenuLayout();        // 메뉴 오픈
                    }
                } else if (Id == 1203) {
                    // Top Close 버튼 처리
                    Sound().Play(101);
                    // ID 1203 belongs to MenuClose inside the side menu, not to the top bar.
                    CloseMenuLayout();
                } else if (Id == 1204) {
                    if (DEBUG_LOG_ON) DebugLogOutput("onTouchEvent [BOILER] BUTTON !!!");
                    // The sound plays only when StartPopup returns true; with a popup already
                    // running, the result is whatever that popup's ChangeScreen reports.
                    if (StartPopup(7700)) {
                        Sound().Play(101);
                    }
                } else if (Id == 1220 || Id == 1221) {
                    // 숨김 메뉴 진입 처리
                    HideMenuEntryProc(Id);
                } else if (Id == 1205) {
                    if (DEBUG_LOG_ON) DebugLogOutput("onTouchEvent [AIRQBACK] BUTTON !!!");
                    Sound().Play(101);

                    // Back from an air-quality subscreen: hide this button and rebuild screen
                    // 1091.
                    setAIRBackBtnVisible(false);
                    setChangeScreen(1091, false); // 초기 화면 출력
                } else if (Id == 1206) {
                    if (DEBUG_LOG_ON) DebugLogOutput("onTouchEvent [AIRQBACK] BUTTON !!!");
                    Sound().Play(101);

                    // Back from a ventilation subscreen: hide this button and rebuild screen 1061.
                    setVentilBackBtnVisible(false);
                    setChangeScreen(1061, false);
                } else if (Id >= 1207 && Id <= 1210) {
                    // TOP KCC Dimming 버튼 처리
                    DebugLogOutput("onTouchEvent [DIMM_NORMAL] BUTTON !!!");
                    // For example ID 1209 gives idx 2, which selects mLevelArray[2], level 50.
                    int idx = Id - 1207;

                    try {
                        if (DEBUG_LOG_ON) DebugLogOutput("onTouchEvent [DIM_LEV" + (idx + 1) + "] BUTTON !!!");

                        if (mDimData.DimData.Device[0] == null) DebugLogOutput("null event");

                        // Needs a dimming snapshot with a first device and the level table;
                        // without them the tap does nothing, not even a sound.
                        if (mDimData.DimData.Device[0] != null && mLevelArray != null) {
                            byte nowLevel = mDimData.DimData.Device[0].device.Level;
                            DebugLogOutput("NowLevel :" + nowLevel);
                            byte ctrlLevel = mLevelArray[idx];
                            DebugLogOutput("CtrlLevel :" + ctrlLevel);
                            // Tapping the level already set only redraws that button as selected
                            // and sends nothing; any other level goes to the device, and 101 or
                            // 102 reports whether Device_SetDimmingLevel returned zero or more.
                            if (nowLevel == ctrlLevel) {
                                TopDimmingBtn[idx].setButtonRearImage();
                            } else if (nowLevel != ctrlLevel) {
                                int errCode = Device_SetDimmingLevel(ctrlLevel);
                                if (errCode >= 0) {
                                    Sound().Play(101);
                                } else {
                                    Sound().Play(102);
                                }
                            }
                        }
                    } catch (RuntimeException e) {
                        Sound().Play(102);
                        LogUtil.errorLogInfo("", TAG, e);
                    } catch (Exception e) {
                        Sound().Play(102);
                        LogUtil.errorLogInfo("", TAG, e);
                    }
                } else if (Id == 1211) {
                    // Top Manual 버튼 처리
                    Log.i(TAG, "onTouchEvent [MANUAL] BUTTON [mCurrentScreenId = " + mCurrentScreenId + "]");
                    Sound().Play(101);

                    // Maps the current screen to a manual page; screens 1012, 1016, 1052, 1062,
                    // 1063, 1071, 1092 and 1121 have no entry, so on them the tap only plays the
                    // sound.
                    if (mCurrentScreenId == 1011) {
                        StartManual(51000);
                    } else if (mCurrentScreenId == 1015) {
                        StartManual(52000);
                    } else if (mCurrentScreenId == 1013) {
                        StartManual(53000);
                    } else if (mCurrentScreenId == 1014) {
                        StartManual(54000);
                    } else if (mCurrentScreenId == 1022 || mCurrentScreenId == 1021) {
                        StartManual(55000); // 난방
                    } else if (mCurrentScreenId == 1031) {
                        StartManual(56000);                // 가스
                    } else if (mCurrentScreenId == 1111) {
                        StartManual(56500);                // 쿡탑콘센트
                    } else if (mCurrentScreenId == 1042) {
                        StartManual(57000);                // 도어락
                    } else if (mCurrentScreenId == 1041) {
                        StartManual(57000);                // 도어락
                    } else if (mCurrentScreenId == 1051) {
                        StartManual(58000); // 콘센트
                    } else if (mCurrentScreenId == 1061) {
                        // Follows the same conditions setChangeScreen uses for ventilation: with
                        // the air sensor and both support flags, page 64000 unless the panel type
                        // is 2, which gets none; otherwise easy mode gives 63000, window
                        // ventilation 59000, and anything else 64000.
                        if (getAirSensorAPUsage() && VentilStatus.Support.InnerCycle && VentilStatus.Support.OutAirClean) {
                            if (nDistributionPanelType != 2) {
                                StartManual(64000);
                            }
                        } else {
                            if (GetEasyModeUXUse()) {
                                StartManual(63000);
                            } else if (VentilStatus.Support2.WindowVenti) {
                                StartManual(59000);
                            } else {
                                StartManual(64000);
                            }
                        }
                    } else if (mCurrentScreenId == 1091) {
                        StartManual(60000);                // 실내 공기질
                    } else if (mCurrentScreenId == 1101) {
                        StartManual(62000);                // 전기레인지
                    }

                }
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /*
     * 작업명 : onKeyDown
     * 목적 : 키 이벤트 로그 출력
     * 입력변수 : keyCode    키 코드
     *           event      이벤트
     * 리턴값 : 상위 처리 결과
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 키 이벤트 처리
        Log.i(TAG, "[onKeyDown] keyCode : " + keyCode + ", Action : " + event.getAction());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows or hides the plain back button, bringing it in front of the other buttons in the 1019
     * slot when shown; returns false only if a view call throws.
     */
    public boolean setTopBackBtnVisible(boolean Enabled) {
        try {
            if (Enabled) {
                if (TopBackBtn.getVisibility() != View.VISIBLE) {
                    TopBackBtn.setVisibility(View.VISIBLE);
                }
                TopBackBtn.bringToFront();
            } else {
                if (TopBackBtn.getVisibility() != View.INVISIBLE) {
                    TopBackBtn.setVisibility(View.INVISIBLE);
                }
            }
            return true;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] setTopBackBtnVisible(boolean Enabled)");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return false;
    }


    /* Function to start Popup, on which there is no popup_intent */
    public boolean StartPopup(int screenId) {
        // With a popup already running, the new screen is handed to it through ChangeScreen
        // instead of starting a second activity.
        if (getPopupActivityRun()) {
            return ((WpadActivity)PopupActivity.getContext()).ChangeScreen(screenId);
        }
        // The flag stays true until someone calls setPopupActivityRun(false); this class clears it
        // only in onCreate.
        setPopupActivityRun(true);
        Intent popupActivity = new Intent(mContext, PopupActivity.class);
        popupActivity.putExtra("ScreenId", screenId);
        overridePendingTransition(0, 0); // 애니메이션 없에기
        startActivityForResult(popupActivity, 0);
        return true;
    }

    /* Function to start Popup, on which there is popup_intent */
    public boolean StartPopup(int screen_id, Intent popup_intent) {
        // Unlike the one-argument form, this refuses outright while a popup runs, so the extra
        // data is never handed to a running popup.
        if (getPopupActivityRun()) return false;
        setPopupActivityRun(true);

        Intent popupActivity = new Intent(mContext, PopupActivity.class);
        popupActivity.putExtra("ScreenId", screen_id);
        // The caller's intent travels whole as the PopupScreenDataIntent extra.
        popupActivity.putExtra("PopupScreenDataIntent", popup_intent);
        overridePendingTransition(0, 0); // 애니메이션 없에기
        startActivityForResult(popupActivity, 0);
        return true;
    }

    /**
     * The popup and the manual are both started with request code 0, so only the result decides:
     * RESULT_OK with Finish_Kind FinishTimer finishes this activity too, and any other result
     * leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Log.d(TAG, "@@@@@@@@ [onActivityResult] @@@@@@@@");

            if (resultCode == RESULT_OK) {
                // getExtras() is used without a check; a RESULT_OK with no extras throws here,
                // lands in the catch and is only logged.
                String Finish_Kind = (String) data.getExtras().get("Finish_Kind");
                Log.d(TAG, "[onActivityResult] Finish_Kind : " + Finish_Kind);
                if (Finish_Kind != null) {
                    if (Finish_Kind.equals("FinishTimer")) {
                        // 정해진 시간 이후 자동리턴 기능 처리
                        Log.d(TAG, "FinishTimer finish");
                        finish();
                    }
                }
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] onActivityResult(int requestCode, int resultCode, Intent data)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Override hook from WpadActivity; it forwards to setChangeScreen for a full change, not just
     * a removal, and returns its result.
     */
    @Override
    protected boolean onChangeScreen(int nScreenId) {
        super.onChangeScreen(nScreenId);
        return setChangeScreen(nScreenId, false);

    }

    /**
     * Sets the top-bar title for a screen ID and returns true only for IDs in the switch; unknown
     * IDs get 조명 and false. setChangeScreen calls this first, and most of its cases then set the
     * title again, which covers IDs such as 1101 and 1111 that this switch lacks.
     */
    private boolean setTitleName(int nScreenId) {
        boolean bRet = false;
        try {
            Log.d(TAG, "[setTitleName] nScreenId [" + nScreenId + "]");
            switch (nScreenId) {
                case 1011:
                    SetTitleText("조명");
                    break;
                case 1012:
                    SetTitleText("조명");
                    break;
                case 1013:
                    SetTitleText("조명");
                    break;
                case 1014:
                    SetTitleText("조명");
                    break;
                case 1015:
                    SetTitleText("거실조명 그룹설정");
                    break;
                case 1016:
                    SetTitleText("조명");
                    break;
                case 1061:
                case 1062:
                case 1063:
                    SetTitleText("환기");
                    break;
                case 1022:
                    SetTitleText("난방");
                    break;
                case 1051:
                case 1052:
                    SetTitleText("콘센트");
                    break;
                case 1041:
                    SetTitleText("도어락");
                    break;
                case 1042:
                    SetTitleText("도어락");
                    break;
                case 1031:
                    SetTitleText("가스");
                    break;
                case 1091:
                    SetTitleText("실내 공기질");
                    break;
                case 1092:
                    SetTitleText("실내환경 정보");
                    break;
                case 1121:
                    SetTitleText("청정환기");
                    break;
                case 1071:
                    SetTitleText("시스템에어컨");
                    break;
                default:
                    Log.e(TAG, "[Error] setTitleName - nScreenId Not found!!! ("
                            + mCurrentScreenId + ")");
                    SetTitleText("조명");

                    return bRet;
            }
            bRet = true;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] setTitleName(int nScreenId)");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return bRet;
    }

    /*
     * 작업명 : setChangeScreen
     * 목적 : 화면 변경 제어
     * 입력변수 : nScreenId 화면 ID
     *           bOnlyRemove 화면 삭제 유무 ( true : 화면 삭제, false : 화면 생성 및 설정 )
     * 리턴값 : bRet 설정 실패시 false, 성공시 true
     */
    private boolean setChangeScreen(int nScreenId, boolean bOnlyRemove) {
        boolean bRet = true;

        DebugLogOutput("setChangeScreen - CurrentSelectDeviceId : " + mCurrentScreenId + " / NextLayoutId : " + nScreenId + " / OnlyRemove : " + bOnlyRemove);

        // A screen exists only once mCurrentScreenId is positive, so the first call after onCreate
        // skips the removal; otherwise every view in ScreenLayout is removed and the base class is
        // told there is no current screen.
        if (mCurrentScreenId > 0) {
            ScreenLayout.removeAllViews();
            super.setCurrentScreen(null);
        }
        // onDestroy uses bOnlyRemove to tear the screen down without building another or changing
        // mCurrentScreenId.
        if (bOnlyRemove) return bRet;
        // The ID is recorded before construction, so a screen whose constructor throws still
        // counts as current for the manual button and for the next removal.
        mCurrentScreenId = nScreenId;
        setTopBackBtnVisible(false);                // 상단메뉴 뒤로가기 버튼 비활성화
        try {

            setTitleName(nScreenId);
            switch (nScreenId) {
                case 1011:
                    // Screen 1011 depends on the static panel type: 1 builds
                    // LightHdcLivMainScreen, 2 builds the Knx light screen with the light room
                    // names and hides the manual button, and any other value builds the
                    // living-light group configuration screen.
                    if (nDistributionPanelType == 1) {
                        super.setCurrentScreen(lightHdcLivMainScreen = new LightHdcLivMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
                        setTopBoilerBtnVisible(false);
                        setAIRBackBtnVisible(false);
                        setKccDimmBtnVisible(false);
                        setVentilBackBtnVisible(false);
                    } else if (nDistributionPanelType == 2) {
                        //Knx 조명.
                        super.setCurrentScreen(lightKnxMainScreen = new LightKnxMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light));
                        setTopBoilerBtnVisible(false);
                        setAIRBackBtnVisible(false);
                        setKccDimmBtnVisible(false);
                        setVentilBackBtnVisible(false);
                        setManualBtnVisible(false, 1019);
                    } else {
                        super.setCurrentScreen(lightHdcLivConifgScreen = new LightHdcLivConifgScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
                        setTopBoilerBtnVisible(false);
                        setAIRBackBtnVisible(false);
                        setKccDimmBtnVisible(false);
                        setVentilBackBtnVisible(false);
                    }
                    break;
                case 1013:
                    SetTitleText("조명");
                    super.setCurrentScreen(lightEtcLivMainScreen = new LightEtcLivMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    // Light screens 1013, 1014 and 1016 ask for the dimming buttons;
                    // setKccDimmBtnVisible still hides them unless the dimming setting allows
                    // them.
                    setKccDimmBtnVisible(true);
                    setVentilBackBtnVisible(false);
                    break;
                case 1014:
                    SetTitleText("조명");
                    super.setCurrentScreen(lightEtcEachMainScreen = new LightEtcEachMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(true);
                    setVentilBackBtnVisible(false);
                    break;
                case 1015:
                    super.setCurrentScreen(lightHdcLivConifgScreen = new LightHdcLivConifgScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    setVentilBackBtnVisible(false);
                    break;
                case 1016:
                    SetTitleText("조명");
                    super.setCurrentScreen(lightHdcNEachMainScreen = new LightHdcNEachMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(true);
                    setVentilBackBtnVisible(false);
                    break;
                case 1061:
                case 1062:
                case 1063:
                    Log.e(TAG, "[setChangeScreen] getAirSensorAPUsage [" + getAirSensorAPUsage() + "], Support.InnerCycle [" + VentilStatus.Support.InnerCycle + "], Support.OutAirClean [" + VentilStatus.Support.OutAirClean + "]");
                    // VentilStatus holds device data only after a successful refresh in the check
                    // handler; otherwise its defaults from onCreate decide which ventilation
                    // screen is built.
                    if (getAirSensorAPUsage() && VentilStatus.Support.InnerCycle && VentilStatus.Support.OutAirClean) {
                        if (nDistributionPanelType == 2) {
                            // KNX 환기
                            SetTitleText("환기");
                            // The requested ID, 1061, 1062 or 1063, is passed through to the
                            // ventilation screen.
                            super.setCurrentScreen(knxVentiMainScreen = new KnxVentiMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
                        } else {
                            SetTitleText("환기");
                            super.setCurrentScreen(ventilationMainScreen = new VentilationMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
                        }
                        setTopBoilerBtnVisible(false);
                        setAIRBackBtnVisible(false);
                        setKccDimmBtnVisible(false);
                        setVentilBackBtnVisible(false);
                    } else if (GetEasyModeUXUse()) {
                        SetTitleText("환기");
                        super.setCurrentScreen(ventiEasymodeScreen = new VentiEasymodeScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
                        setTopBoilerBtnVisible(false);
                        setAIRBackBtnVisible(false);
                        setKccDimmBtnVisible(false);
                        setVentilBackBtnVisible(false);
                    } else {
                        // Without the sensor combination or easy mode, window-ventilation support
                        // picks VentiMainScreen; otherwise panel type 2 picks the Knx screen and
                        // hides the manual button, and any other panel type picks
                        // VentilationMainScreen.
                        if (VentilStatus.Support2.WindowVenti) {
                            SetTitleText("환기");
                            super.setCurrentScreen(ventiMainScreen = new VentiMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
                        } else {
                            if (nDistributionPanelType == 2) {
                                // KNX 환기
                                SetTitleText("환기");
                                super.setCurrentScreen(knxVentiMainScreen = new KnxVentiMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
                                setManualBtnVisible(false, 1019);
                            } else {
                                SetTitleText("환기");
                                super.setCurrentScreen(ventilationMainScreen = new VentilationMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
                            }
                        }
                        setTopBoilerBtnVisible(false);
                        setAIRBackBtnVisible(false);
                        setKccDimmBtnVisible(false);
                        setVentilBackBtnVisible(false);
                    }
                    break;
                case 1021:
                case 1022:
                    SetTitleText("난방");

                    try {
                        // A heating kind of 1 selects the V1 screen; any other value, or an
                        // exception from the call, falls back to V2. This case does not touch the
                        // boiler button, so it keeps its current visibility.
                        if (wpapi.GetHeatingKind() == 1) {
                            super.setCurrentScreen(heatingV1MainScreen = new HeatingV1MainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Heating));
                        } else {
                            super.setCurrentScreen(heatingV2MainScreen = new HeatingV2MainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Heating));
                        }
                    } catch (Exception e) {
                        super.setCurrentScreen(heatingV2MainScreen = new HeatingV2MainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Heating));
                    }
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    setVentilBackBtnVisible(false);
                    break;
                case 1051:
                    // Panel type 2 uses the Knx outlet screen and any other type the plain one;
                    // both get the light room names and hide the manual button.
                    if (nDistributionPanelType == 2) {
                        SetTitleText("콘센트");
                        super.setCurrentScreen(concentKnxMainScreen = new ConcentKnxMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light));
                    } else {
                        SetTitleText("콘센트");
                        super.setCurrentScreen(concentMainScreen = new ConcentMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light));
                    }

                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    setVentilBackBtnVisible(false);
                    setManualBtnVisible(false, 1019);
                    break;
                case 1052:
                    SetTitleText("콘센트");
                    super.setCurrentScreen(concentHdcNEachMainScreen = new ConcentHdcNEachMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    setVentilBackBtnVisible(false);
                    setManualBtnVisible(false, 1019);
                    break;
                case 1041:
                    SetTitleText("도어락");
                    // Both door-lock IDs build the same class and pass their own ID; neither case
                    // touches the ventilation back button.
                    super.setCurrentScreen(doorLockMainScreen = new DoorLockMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, 1041));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    break;
                case 1042:
                    SetTitleText("도어락");
                    super.setCurrentScreen(doorLockMainScreen = new DoorLockMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, 1042));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    break;
                case 1031:
                    // A failure building the cooktop screen is swallowed, so the call still
                    // returns true with an empty body area.
                    try {
                        SetTitleText("가스");
                        super.setCurrentScreen(hybridCookTopMainScreen = new HybridCookTopMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
                    } catch (Exception e) {
                        // 화면 생성 실패는 무시
                    }
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    setVentilBackBtnVisible(false);
                    break;
                case 1091:
                    SetTitleText("실내 공기질");
                    super.setCurrentScreen(airQualityMainScreen = new AirQualityMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    setVentilBackBtnVisible(false);
                    break;
                case 1092:
                    SetTitleText("실내환경 정보");
                    super.setCurrentScreen(dustInfoScreen = new DustInfoScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    setVentilBackBtnVisible(false);
                    break;
                case 1111:
                    SetTitleText("쿡탑콘센트");
                    super.setCurrentScreen(cookTopConcentMainScreen = new CookTopConcentMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    setVentilBackBtnVisible(false);
                    break;
                case 1101:
                    SetTitleText("전기레인지");
                    super.setCurrentScreen(electricRangeMainScreen = new ElectricRangeMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    setVentilBackBtnVisible(false);
                    break;
                case 1121:
                    SetTitleText("청정환기");
                    super.setCurrentScreen(purityMainScreen = new PurityMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mDefaultRoomNameList));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    setVentilBackBtnVisible(false);
                    break;
                case 1071:
                    SetTitleText("시스템에어컨");
                    super.setCurrentScreen(systemAirconMainScreen = new SystemAirconMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mDefaultRoomNameList));
                    setTopBoilerBtnVisible(false);
                    setAIRBackBtnVisible(false);
                    setKccDimmBtnVisible(false);
                    setVentilBackBtnVisible(false);
                    setManualBtnVisible(false, 1019);
                    break;
                // Unknown IDs return false but still show a light screen: with the gateway in use
                // LightHdcLivMainScreen, otherwise the per-room light screen with dimming buttons.
                // Callers that retry 1011 on false therefore build the body a second time.
                default:

                    Log.i(TAG, "[Error] setChangeScreen - nScreenId Not found!!! ("
                            + mCurrentScreenId + ")");
                    bRet = false;
                    if (Version.getGatewayUsage()) {
                        SetTitleText("조명");
                        super.setCurrentScreen(lightHdcLivMainScreen = new LightHdcLivMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE));
                        setTopBoilerBtnVisible(false);
                        setAIRBackBtnVisible(false);
                        setKccDimmBtnVisible(false);
                        setVentilBackBtnVisible(false);
                    } else {
                        SetTitleText("조명");
                        super.setCurrentScreen(lightEtcEachMainScreen = new LightEtcEachMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light));
                        setTopBoilerBtnVisible(false);
                        setAIRBackBtnVisible(false);
                        setKccDimmBtnVisible(true);
                        setVentilBackBtnVisible(false);
                    }
                    break;
            }

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            bRet = false;
        } catch (Exception e) {
            Log.e(TAG, "[Exception] setChangeScreen(int nScreenId, boolean OnlyRemove)");
            LogUtil.errorLogInfo("", TAG, e);
            bRet = false;
        }

        return bRet;
    }


    /**
     * A null title is ignored and leaves the previous text on screen.
     */
    private void SetTitleText(String Title) {
        if (Title == null) return;
        TopTitle.setText(Title);
    }

    /*
     * 작업명 : OpenMenuLayout
     * 목적 : 사이드 메뉴 오픈
     * 입력변수 : None
     * 리턴값 : None
     */
    private void OpenMenuLayout() {
        Log.i(TAG, "Enter OpenMenuLayout !!!");

        if (MenuOpen == true) {
            Log.e(TAG, "MenuOpen");
            return;
        }

        if (menueListDataClass == null) {
            Log.e(TAG, "menueListDataClass is null");
            return;
        }

        // The group comes from the screen ID's thousands: for example 1061 / 1000 * 1000 = 1000,
        // so the menu title and the preselected group are API_Menu's name for group 1000.
        String TempGroupName = API_Menu.GetGroupNameByID((mCurrentScreenId / 1000) * 1000);
        String TempChildName = null;
        int ChooseGroup = 0;
        int ChooseChild = 0;


        // If the group name is not in the list, group 0 stays preselected.
        for (int idx = 0; idx < menueListDataClass.arrayGroup.size(); idx++) {
            if (menueListDataClass.arrayGroup.get(idx).equals(TempGroupName) == true) {
                ChooseGroup = idx;
                break;
            }
        }
        Log.i(TAG, "[OpenMenuLayout] - ChooseGroup = " + ChooseGroup);

        for (int idx = 0; idx < menueListDataClass.idMappingTable.length; idx++) {
            if (menueListDataClass.idMappingTable[idx].Id == mCurrentScreenId) {
                TempChildName = menueListDataClass.idMappingTable[idx].Name;
                break;
            }
        }
        Log.i(TAG, "[OpenMenuLayout] - TempChildName = " + TempChildName);

        // A screen ID missing from idMappingTable aborts the open before anything is dimmed or
        // added, leaving MenuOpen false.
        if (TempChildName == null) {
            Log.e(TAG, "TempChildName is null");
            return;
        }

        // The child index stays 0 when the name is not in that group's list.
        for (int idx = 0; idx < menueListDataClass.arrayChild.get(TempGroupName).size(); idx++) {
            if (menueListDataClass.arrayChild.get(TempGroupName).get(idx).equals(TempChildName)) {
                ChooseChild = idx;
                break;
            }
        }

        // 뒤 Screen Dim 처리         (투명도 처리)
        TopLayout.setAlpha(0.5f);
        ScreenLayout.setAlpha(0.5f);

        // Side Menu Open 생성 ( 부모화면 : AllLayout )
        MenuLayout = new RelativeLayout(this);
        // MenuLayout covers the whole 1280 by 800 area, so a tap outside the panel's list and
        // buttons lands on its listener and closes the menu.
        WpadUtil.LayoutRegistration(AllLayout, MenuLayout,
                1280, 800,
                0, 0, 1003);

        MenuLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setFinishTimerReset();

                    CloseMenuLayout();
                }

                // Returning true consumes every event on this backdrop, so nothing reaches the
                // dimmed views below it.
                return true;
            }
        });

        // [사이드 메뉴 화면] 배경 설정 ( 부모화면 : MenuLayout )
        MenuBackground = new WpadImageView(this, 1,
                460, 800,
                R.drawable.bg_menu, R.drawable.bg_menu,
                1110);
        // [사이드 메뉴 화면] 에니메이션 처리
        TranslateAnimation animation = new TranslateAnimation(WpadScale.getWidth(-460), 0, 0, 0);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateInterpolator());
        MenuLayout.setAnimation(animation);
        // [사이드 메뉴 화면] 배경 설정 ( 부모화면 : MenuLayout )
        ViewRegistration(MenuLayout, MenuBackground, 0, 0);


        // [사이드 메뉴 - 타이틀] 텍스트 설정 ( 부모화면 : MenuLayout )
        MenuTitle = new WpadTextView(this, false,
                247, 80,
                3, 0xffffffff, 44, true,
                1300);
        // [사이드 메뉴 - 타이틀] 텍스트 설정 ( 부모화면 : MenuLayout )
        ViewRegistration(MenuLayout, MenuTitle, 133, 15);
        MenuTitle.setText(TempGroupName);

        // [사이드 메뉴 - Close] 버튼 설정 ( 부모화면 : MenuLayout )
        MenuClose = new WpadImageView(this, 1,
                80, 80,
                R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed,
                1203);
        MenuClose.setTouchDelayMs(1000);
        // [사이드 메뉴 - Close] 버튼 설정 ( 부모화면 : MenuLayout )
        ViewRegistration(MenuLayout, MenuClose, 380, 15);


        // [사이드 메뉴 - List부분] 리스트 (상세내용) 설정 ( 부모화면 : MenuLayout )
        mListView = new ExpandableListView(this);

        // The list is 460 by 690 and starts at y 112, just below the panel header, with the
        // panel's full width.
        AbsListView.LayoutParams listParams = new AbsListView.LayoutParams(WpadScale.getWidth(460), WpadScale.getHeight(690));

        mListView.setLayoutParams(listParams);
        mListView.setX(WpadScale.getWidth(0));
        mListView.setY(WpadScale.getHeight(112));
        mListView.setBackgroundColor(0xff000000);
        mListView.setId(1400);

        // 목록 보기 설정
        mListView.setGroupIndicator(null);                             // 그룹 왼쪽에 표시되는 아이콘 (확장/축소 아이콘) 설정
        mListView.setDividerHeight(0);                                 // 구분선 높이를 0 으로 설정
        mListView.setDivider(null);                                    // 구분선을 표시 하지 않음

        // 포커스 설정
        mListView.setFocusable(true);

        // 스크롤바 설정
        mListView.setSmoothScrollbarEnabled(true);                      // 스크롤바 부드럽게
        mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);                               // 자동 스크롤 사용 안 함
        mListView.setScrollbarFadingEnabled(true);                      // 스크롤바 서서히 드러남/사라짐

        // [메뉴 - List영역] 설정
        MenuLayout.addView(mListView);

        // ChooseGroup and ChooseChild go to the adapter so the current screen starts marked; the
        // same group is also selected and expanded.
        adptMain = new Menu_AdptMain(this, menueListDataClass.arrayGroup, menueListDataClass.arrayChild, ChooseGroup, ChooseChild);
        mListView.setAdapter(adptMain);
        mListView.setSelectedGroup(ChooseGroup);
        mListView.expandGroup(ChooseGroup);
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_UP) {
                    setFinishTimerReset();          // 시간 연장
                }
                // Returns false so the list still scrolls and handles clicks after the timer
                // reset.
                return false;
            }
        });

        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                DebugLogOutput("group click = " + groupPosition);
                setFinishTimerReset();            // 시간 연장
                return false;                    // false 확장
            }

        });

        // Expand EventListener
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                DebugLogOutput("groupPosition Open Event = " + groupPosition);           // Open 된 영역 숫자 반환
                Sound().Play(101);
                setFinishTimerReset();            // 시간 연장
            }
        });

        // Collapse EventListener
        mListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            public void onGroupCollapse(int groupPosition) {
                DebugLogOutput("groupPosition Close Event = " + groupPosition);          // Close 된 영역 숫자 반환
                Sound().Play(101);
                setFinishTimerReset();            // 시간 연장
            }
        });


        // Set only once the whole view tree is built, so every early return above leaves MenuOpen
        // false with nothing added.
        MenuOpen = true;
        return;
    }

    /*
     * 작업명 : CloseMenuLayout
     * 목적 : 사이드 메뉴 클로우즈
     * 입력변수 : None
     * 리턴값 : None
     */
    private void CloseMenuLayout() {
        if (MenuOpen == false) {
            return;
        }
        // Reverse slide; the panel is removed from AllLayout and full opacity is restored only
        // when the 200 ms animation ends.
        TranslateAnimation animation = new TranslateAnimation(0, WpadScale.getWidth(-460), 0, 0);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                MenuOpen = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AllLayout.removeView(MenuLayout);
                TopLayout.setAlpha(1.0f);
                ScreenLayout.setAlpha(1.0f);
            }
        });

        MenuLayout.startAnimation(animation);
    }

    /**
     * Requires that OpenMenuLayout has run at least once, since mListView is null before that; it
     * acts on the list of the most recent menu.
     */
    public static void SetListViewGroupExpand_Collapse(int GroupPosition, boolean bExpand) {

        if (bExpand == true) {
            mListView.expandGroup(GroupPosition);
        } else {
            mListView.collapseGroup(GroupPosition);
        }

    }

    /*
     * 작업명 : loadDefaultMenuList
     * 목적 : 기본 메뉴 리스트 로드
     * 입력변수 : None
     * 리턴값 : 메뉴 리스트 (실패시 null)
     */
    private API_Menu.MenuListDataClass loadDefaultMenuList() {
        // Builds the single group 우리집제어 from device settings. Items are added in a fixed order,
        // and idMappingTable gets one entry per item, with ChildCnt always equal to
        // arrayList.size(). Items without a mapping branch below keep
        // ChildIDMapping's default Id and Name. Returns null on any exception, in which case
        // OpenMenuLayout does nothing.
        try {
            API_Menu.MenuListDataClass listDataClass = new API_Menu.MenuListDataClass();

            listDataClass.SetArrayGroup("우리집제어");

            ArrayList<String> arrayList = new ArrayList<String>();
            int ChildCnt = 0;
            int[] lightType;
            int[] doorlockType;
            int[] ventilType;
            int tempType;
            int nGasType;
            WallpadDeviceSet wds = new WallpadDeviceSet(this.getApplicationContext());
            // The 센서AP setting counts only when it equals 2, the same test getAirSensorAPUsage
            // uses; it adds both air-quality entries.
            boolean bEnvSensorDev = wds.GetDeviceSetted("센서AP") == 2 ? true : false; // 환경 센서 디바이스 설정 여부

            lightType = wds.Get_Light_info();
            doorlockType = wds.Get_DoorLock_Info();
            ventilType = wds.Get_Ventil_Info();
            tempType = wds.Get_Temper_Info();
            nGasType = wds.Get_GAS_Info();
            boolean bElecInduction = wds.Get_ElectricRange_Use();
            boolean cooktopConcentUse = wds.Get_CookTopConcent_Use();
            int airconType = wds.Get_AirCON_Info();
            int purityType = wds.Get_Purity_Info();
            wds.closeDB();

            WallpadStatusData wStatusdatabase = new WallpadStatusData(this.getContext());
            boolean bElecOutletUsage = wStatusdatabase.Get_MultiSwitch_Concent_Use();
            wStatusdatabase.closeDB();

            // 조명
            if (lightType[0] == 1) {
                arrayList.add("조명");
                ChildCnt++;
            }

            // 콘센트(다기능 멀티)
            if (lightType[1] == 12) {
                Log.i(TAG, "bElecOutletUsage = " + bElecOutletUsage + " @@@@@@@@@@@@@@@@");
                Log.i(TAG, "MultiConcentExist = " + bMultiConcentExist + " @@@@@@@@@@@@@@@@");
                if (OPERATION_MODE == 1) {
                    arrayList.add("콘센트");
                    ChildCnt++;
                } else {
                    if (lightType[0] == 1 && bElecOutletUsage == true) {
                        if (bMultiConcentExist == true) {
                            arrayList.add("콘센트");
                            ChildCnt++;
                        }
                    }
                }
            }

            //난방
            if (tempType == 1) {
                arrayList.add("난방");
                ChildCnt++;
            }

            //가스
            if (nGasType == 1) {
                arrayList.add("가스");
                ChildCnt++;
            }

            //쿡탑콘센트
            if (cooktopConcentUse == true) {
                arrayList.add("쿡탑콘센트");
                ChildCnt++;
                Log.i(TAG, "cooktopConcentUse = " + cooktopConcentUse + " @@@@@@@@@@@@@@@@");
                Log.i(TAG, "Name_CooktopConcent Added ~~~  @@@@@@@@@@@@@@@@");
            }

            //전기레인지
            if (bElecInduction == true) {
                arrayList.add("전기레인지");
                ChildCnt++;
            }

            // 도어락
            if (doorlockType[0] == 1) {
                arrayList.add("도어락");
                ChildCnt++;
            }

            // 환기
            if (ventilType[0] == 1) {
                arrayList.add("환기");
                ChildCnt++;
            }

            //시스템에어컨
            if(airconType == 1){
                arrayList.add("시스템에어컨");
                ChildCnt++;
            }

            // 아래 항목들은 특정 모델일 경우만 표시한다.
            if (Version.getModelType() == 31100 ||
                    Version.getModelType() == 31500 ||
                    Version.getModelType() == 31170 ||
                    Version.getModelType() == 31570
            ) {

                if(!bKitchenLightonLivingEM && nDistributionPanelType != 2) {
                    //거실 조명 그룹설정
                    arrayList.add("거실조명 그룹설정");
                    ChildCnt++;
                }

                if (nDistributionPanelType == 2) {

                    // 콘센트
                    arrayList.add("콘센트");
                    ChildCnt++;

                }

                if(purityType == 1){

                    //청정환기
                    arrayList.add("청정환기");
                    ChildCnt++;
                }
            }

            // 실내 공기질
            if (bEnvSensorDev) {
                arrayList.add("실내 공기질");
                ChildCnt++;

                arrayList.add("실내환경 정보");
                ChildCnt++;
            }

            Log.i(TAG, "childCount = " + ChildCnt);
            listDataClass.SetArrayChild("우리집제어", arrayList);

            // One mapping per list entry, in the same order, so idx indexes both arrayList and
            // idMappingTable.
            listDataClass.idMappingTable = new API_Menu.MenuListDataClass.ChildIDMapping[ChildCnt];

            for (int idx = 0; idx < ChildCnt; idx++) {
                listDataClass.idMappingTable[idx] = new API_Menu.MenuListDataClass.ChildIDMapping();

                if (arrayList.get(idx).equals("조명")) {
                    // With the gateway in use, every panel type maps 조명 to 1011; otherwise models
                    // other than the four listed use 1013 for light sub-type 11 and 1014 for
                    // sub-type 12, and those four models use 1016.
                    if (Version.getGatewayUsage()) {
                        if (nDistributionPanelType == 1) {
                            listDataClass.idMappingTable[idx].Id = 1011;
                            listDataClass.idMappingTable[idx].Name = "조명";
                        } else if (nDistributionPanelType ==2) {
                            listDataClass.idMappingTable[idx].Id = 1011;
                            listDataClass.idMappingTable[idx].Name = "조명";
                        } else {
                            listDataClass.idMappingTable[idx].Id = 1011;
                            listDataClass.idMappingTable[idx].Name = "조명";
                        }
                    } else if (Version.getModelType() != 31120 &&
                            Version.getModelType() != 31520 &&
                            Version.getModelType() != 31640 &&
                            Version.getModelType() != 31660) {
                        if (lightType[1] == 11) {
                            listDataClass.idMappingTable[idx].Id = 1013;
                            listDataClass.idMappingTable[idx].Name = "조명";
                        } else if (lightType[1] == 12) {
                            listDataClass.idMappingTable[idx].Id = 1014;
                            listDataClass.idMappingTable[idx].Name = "조명";
                        }
                    } else {
                        listDataClass.idMappingTable[idx].Id = 1016;
                        listDataClass.idMappingTable[idx].Name = "조명";
                    }
                } else if (arrayList.get(idx).equals("콘센트")) {
                    if (lightType[1] == 12) {
                        if (OPERATION_MODE == 1) {
                            listDataClass.idMappingTable[idx].Id = 1051;
                            listDataClass.idMappingTable[idx].Name = "콘센트";
                        } else {
                            if (bElecOutletUsage == true) {
                                //MultiConcent 노드 Exist 확인
                                if (bMultiConcentExist == true) {
                                    listDataClass.idMappingTable[idx].Id = 1051;
                                    listDataClass.idMappingTable[idx].Name = "콘센트";
                                }
                            }
                        }
                    }else if(nDistributionPanelType == 2){
                        //knx
                        listDataClass.idMappingTable[idx].Id = 1051;
                        listDataClass.idMappingTable[idx].Name = "콘센트";
                    }
                } else if (arrayList.get(idx).equals("가스")) {
                    listDataClass.idMappingTable[idx].Id = 1031;
                    listDataClass.idMappingTable[idx].Name = "가스";
                } else if (arrayList.get(idx).equals("쿡탑콘센트")) {
                    listDataClass.idMappingTable[idx].Id = 1111;
                    listDataClass.idMappingTable[idx].Name = "쿡탑콘센트";
                } else if (arrayList.get(idx).equals("도어락")) {
                    // Door-lock sub-type 31 maps to 1041, while 32 and 33 both map to 1042.
                    if (doorlockType[1] == 31) {
                        listDataClass.idMappingTable[idx].Id = 1041;
                        listDataClass.idMappingTable[idx].Name = "도어락";
                    } else if (doorlockType[1] == 32) {
                        listDataClass.idMappingTable[idx].Id = 1042;
                        listDataClass.idMappingTable[idx].Name = "도어락";
                    } else if (doorlockType[1] == 33) {
                        listDataClass.idMappingTable[idx].Id = 1042;
                        listDataClass.idMappingTable[idx].Name = "도어락";
                    }
                } else if (arrayList.get(idx).equals("환기")) {
                    listDataClass.idMappingTable[idx].Id = 1061;
                    listDataClass.idMappingTable[idx].Name = "환기";
                } else if (arrayList.get(idx).equals("난방")) {
                    listDataClass.idMappingTable[idx].Id = 1022;
                    listDataClass.idMappingTable[idx].Name = "난방";
                } else if (arrayList.get(idx).equals("실내 공기질")) {
                    listDataClass.idMappingTable[idx].Id = 1091;
                    listDataClass.idMappingTable[idx].Name = "실내 공기질";
                } else if (arrayList.get(idx).equals("실내환경 정보")) {
                    listDataClass.idMappingTable[idx].Id = 1092;
                    listDataClass.idMappingTable[idx].Name = "실내환경 정보";
                } else if (arrayList.get(idx).equals("전기레인지")) {
                    listDataClass.idMappingTable[idx].Id = 1101;
                    listDataClass.idMappingTable[idx].Name = "전기레인지";
                } else if (arrayList.get(idx).equals("시스템에어컨")) {
                    listDataClass.idMappingTable[idx].Id = 1071;
                    listDataClass.idMappingTable[idx].Name = "시스템에어컨";
                } else if (arrayList.get(idx).equals("거실조명 그룹설정")) {
                    listDataClass.idMappingTable[idx].Id = 1015;
                    listDataClass.idMappingTable[idx].Name = "거실조명 그룹설정";
                } else if (arrayList.get(idx).equals("청정환기")) {
                    listDataClass.idMappingTable[idx].Id = 1121;
                    listDataClass.idMappingTable[idx].Name = "청정환기";
                } else {
                    Log.w(TAG, "[loadDefaultMenuList] arrayList.get(" + idx + ") is not supported menu!!");
                }
            }

            return listDataClass;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return null;
        } catch (Exception e) {
            Log.e(TAG, "[Exception] loadDefaultMenuList()");
            LogUtil.errorLogInfo("", TAG, e);
            return null;
        }
    }

    /*
     * 작업명 : reg_Receiver
     * 목적 : Broadcast Receiver 등록
     * 입력변수 : None
     * 리턴값 : None
     */
    private void reg_Receiver() {
        try {
            // Three receivers: side-menu picks on MENU_EVENT, dial events that only extend the
            // finish timer, and dimming changes.
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction("MENU_EVENT");
            registerReceiver(mWallPadAlertBR, iFilter);

            iFilter = new IntentFilter();
            iFilter.addAction("WALLPAD_DIAL");
            iFilter.addAction("WALLPAD_DIAL_GLOBALSCREEN_TOUCH");
            registerReceiver(mWallPadJogBR, iFilter);

            iFilter = new IntentFilter();
            iFilter.addAction("kr.co.evnoto.wallpadhomectrl.BR_KCC_DIM(1000)");
            registerReceiver(mKccDimmBR, iFilter);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] reg_Receiver()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /*
     * 작업명 : StartDevService
     * 목적 : 서비스 시작
     * 입력변수 : None
     * 리턴값 : None
     */
    private void StartDevService() {
        // Looks for the device service first among running processes and then among running
        // services, up to 1000 of them; if neither finds it, starts the service by action name and
        // sleeps three seconds on the calling thread.
        try {
            // 서비스 APK 실행여부 Check 필터링 1 -----------------------------------------------------------
            boolean bSrvStart = false;
            ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = manager.getRunningAppProcesses();
            for (int i = 0; i < procInfos.size(); i++) {
                ActivityManager.RunningAppProcessInfo AppProcess = procInfos.get(i);
                Log.i(TAG, "App List i = " + i + " / name = " + AppProcess.getClass().getName());
                if (AppProcess.processName.equals("com.artncore.deviceservice")) {
                    // 서비스 이미 실행 상태
                    Log.d(TAG, "Filter 1 : Service already running");
                    bSrvStart = true;
                    break;
                }
            }

            // 실행중인 서비스 APK 필터링 2 ----------------------------------------------------------------
            ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> Service_list = am.getRunningServices(1000);
            for (int i = 0; i < Service_list.size(); i++) {
                if (Service_list.get(i).service.getPackageName().equals("com.artncore.deviceservice")) {
                    Log.d(TAG, "Filter 2 : Service already running");
                    bSrvStart = true;
                    break;
                }
            }

            // 서비스 실행 시도 ----------------------------------------------------------------------------
            if (bSrvStart != true) {
                Log.d(TAG, "Call Service Start");
                // Implicit service intent identified only by its action name.
                startService(new Intent("wallpaddevservice.ServiceMain"));
                try {
                    Thread.sleep(3000);
                } catch (RuntimeException e) {
                    LogUtil.errorLogInfo("", TAG, e);
                } catch (Exception e) {
                    Log.e(TAG, "[Exception] StartDevService().sleep(...)");
                }
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.w(TAG, "[Exception] StartDevService()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    private void DebugLogOutput(String msg) {
        if (DEBUG_LOG_ON) Log.d(TAG, msg);
    }

    //---------------------------------------------------------------------------------------------

    // BroadCast Receiver - 사이드 메뉴 진입 이벤트 처리
    BroadcastReceiver mWallPadAlertBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Menu Event 구분
            int groupPosition = intent.getIntExtra("groupPosition", -1);
            int childPosition = intent.getIntExtra("childPosition", -1);

            Log.i(TAG, "[mWallPadAlertBR] groupPosition :" + groupPosition + ", childPosition :" + childPosition);

            // Picks are acted on only while the side menu is open; the menu starts closing before
            // the target screen is resolved.
            if (groupPosition >= 0 && childPosition >= 0) {
                if (MenuOpen == true) {
                    Sound().Play(101);
                    CloseMenuLayout();

                } else {
                    return;
                }
            } else {
                return;
            }

            if (menueListDataClass == null) {
                return;
            }

            // The child name is looked up through the group and child positions and then matched
            // by name in idMappingTable; when names repeat, the first mapping wins.
            String childName = menueListDataClass.arrayChild.get(menueListDataClass.arrayGroup.get(groupPosition)).get(childPosition);
            int childId = -1;

            for (int idx = 0; idx < menueListDataClass.idMappingTable.length; idx++) {
                if (menueListDataClass.idMappingTable[idx].Name.equals(childName)) {
                    // ID 발견됨
                    API_Menu AM = new API_Menu();
                    // The group ID is the child ID rounded down to thousands, for example 1051
                    // gives 1000. If it matches this app's group the change stays local; any other
                    // group starts that app's screen and finishes this activity with Finish_Kind
                    // HomeButton. When this app's own group ID is 0, handling stops here.
                    int myGroupID = AM.GetMyGroupID(getApplicationContext().getPackageName());
                    childId = menueListDataClass.idMappingTable[idx].Id;
                    int groupID = (childId / 1000) * 1000;
                    Log.i(TAG, "[mWallPadAlertBR] Child ID :" + childId);

                    if (myGroupID == 0) {
                        return;
                    }

                    if (groupID == myGroupID) {
                        // 자기자신의 프로세스에 해당한다.
                        if (OPERATION_MODE == 0) {
                            // Normal mode goes through the check handler, so message 0 polls the
                            // connection and refreshes device data before message 1 shows the
                            // screen; sample mode switches directly and falls back to 1011.
                            mTempCurrentScreenId = childId;
                            mWallPadApiCheckHandler.sendEmptyMessage(0);
                        } else {
                            if (setChangeScreen(childId, false) == false) {
                                setChangeScreen(1011, false);
                            }
                        }

                        setFinishTimerReset();              // 액티비티 종료 시간 Reset 처리

                    } else {
                        // 자기자신이 아닐경우 해당 프로세스로 이동한다.
                        AM.startSubScreenActivity(getApplicationContext(), menueListDataClass.idMappingTable[idx].Id,
                                API_Menu.MENU_START_OPTION_1,
                                AM.GetAPK_Name_ByID(groupID));

                        Intent HomeIntent = new Intent();
                        HomeIntent.putExtra("Finish_Kind", "HomeButton");                   // Local 종료 처리
                        setResult(RESULT_OK, HomeIntent);
                        finish();
                    }
                    break;
                }
            }
        }

    };

    // BroadCast Receiver - JOG-DIAL 이벤트 처리
    BroadcastReceiver mWallPadJogBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dial events only keep the activity alive by resetting the finish timer.
            setFinishTimerReset();                // 종료 시간 Reset 처리
        }

    };

    // BroadCast Receiver - KCC Dimming 이벤트 처리
    BroadcastReceiver mKccDimmBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setFinishTimerReset();                // 종료 시간 Reset 처리
            // Device List Refresh Data
            DebugLogOutput("[mKccDimmBR] - onReceive - mKccDimmBR");
            // Refreshes device index 0 with bReal false and redraws the buttons; without a dimming
            // API the refresh returns -1 and the redraw uses whatever snapshot is already held.
            Device_Update_Dimming(false, (byte) 0);
            Draw_Update_DimmBtn();
        }

    };

    /**
     * Holds the latest dimming snapshot; the field stays null until the check handler's Refresh or
     * Device_Update_Dimming succeeds.
     */
    private class DimData {
        LedDimmingKCC_API.Data DimData = null;
    }


    private DimData mDimData;


    //KCC 디밍기 Image Array
    private int[][] KCC_DimmBtnOffArray = {
            //Normal
            {R.drawable.btn_top_dimm_normal_off, R.drawable.btn_top_dimm_normal_pressed},
            //Study
            {R.drawable.btn_top_dimm_study_off, R.drawable.btn_top_dimm_study_pressed},
            //Sensi
            {R.drawable.btn_top_dimm_sensi_off, R.drawable.btn_top_dimm_sensi_pressed},
            //Rest
            {R.drawable.btn_top_dimm_rest_off, R.drawable.btn_top_dimm_rest_pressed}
    };

    /**
     * Row i holds the selected-state image pair for button i, while the first array holds the
     * off-state pair; Draw_Update_DimmBtn calls setButtonRearImage on the button whose level
     * matches and setButtonFrontImage on the others.
     */
    private int[][] KCC_DimmBtnOnArray = {
            //Normal
            {R.drawable.btn_top_dimm_normal_selected, R.drawable.btn_top_dimm_normal_pressed},
            //Study
            {R.drawable.btn_top_dimm_study_selected, R.drawable.btn_top_dimm_study_pressed},
            //Sensi
            {R.drawable.btn_top_dimm_sensi_selected, R.drawable.btn_top_dimm_sensi_pressed},
            //Rest
            {R.drawable.btn_top_dimm_rest_selected, R.drawable.btn_top_dimm_rest_pressed}
    };


    /**
     * Non-null only after the check handler found the dimming setting at 2 and the API returned a
     * controller; every dimming helper returns -1 while it is null.
     */
    private LedDimmingKCC_API ledDimmingAPI = null;

    // 디밍 버튼별 레벨값
    private byte[] mLevelArray = {100, 70, 50, 20};
    /**
     * Two-step start-up: message 0 polls Check_Connect every 10 ms until the API connects, then
     * reads ventilation, dimming and multi-switch state and posts message 1 after 10 ms; message 1
     * rebuilds the side menu and shows mTempCurrentScreenId, falling back to 1011. While
     * disconnected it keeps retrying with no limit.
     */
    protected Handler mWallPadApiCheckHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 0) {
                    if (wpapi != null) {
                        if (wpapi.Check_Connect() == true) {
                            // 환기 데이터 요청
                            if (nDistributionPanelType == 2) {
                                //knx 제어.
                                mKnxVentilAPI = wpapi.Get_KnxVentiController();
                                if (mKnxVentilAPI != null) {
                                    Log.e(TAG, "[mWallPadApiCheckHandler] mKnxVentilAPI is not null!!");
                                    updateKnxVentilatorData(false);
                                } else {
                                    Log.e(TAG, "[mWallPadApiCheckHandler] mKnxVentilAPI is null!!");
                                }

                                mVentilAPI = wpapi.Get_VentiController();

                                if (mVentilAPI != null) {
                                    Log.e(TAG, "[mWallPadApiCheckHandler] mVentilAPI is not null!!");
                                    updateVentilatorData(false);
                                } else {
                                    Log.e(TAG, "[mWallPadApiCheckHandler] mVentilAPI is null!!");
                                }
                            } else {
                                //기존 디바이스 제어.
                                mVentilAPI = wpapi.Get_VentiController();

                                if (mVentilAPI != null) {
                                    Log.e(TAG, "[mWallPadApiCheckHandler] mVentilAPI is not null!!");
                                    updateVentilatorData(false);
                                } else {
                                    Log.e(TAG, "[mWallPadApiCheckHandler] mVentilAPI is null!!");
                                }
                            }

                            // KCC 디밍기
                            WallpadDeviceSet wpds = new WallpadDeviceSet(MainActivity_backup.this.getContext());
                            int externalDimming = 0;

                            int dimmingInfo = wpds.GetDeviceSetted("KCC디밍제어기");
                            int[] LightInfo;
                            LightInfo = wpds.Get_Light_info();
                            wpds.closeDB();
                            externalDimming = dimmingInfo;

                            // Dimming is loaded only when the setting equals 2; the snapshot is
                            // kept only if Refresh returns zero or more, and the buttons are
                            // redrawn either way, which returns early while the snapshot is null.
                            if (externalDimming == 2) {
                                // KCC 디밍기 사용
                                ledDimmingAPI = wpapi.Get_KCCDimmingController();
                                if (ledDimmingAPI != null) {
                                    ledDimmingAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_KCC_DIM(1000)");
                                    if (ledDimmingAPI.Refresh((byte) 0, false) >= 0) {
                                        mDimData.DimData = ledDimmingAPI.data;
                                    }
                                    Draw_Update_DimmBtn();
                                } else {
                                    Log.w(TAG, "[mWallPadApiCheckHandler] ledDimmingAPI is null!!");
                                }

                            }

                            // With light enabled and sub-type 12, the handler checks the
                            // multi-switch for an outlet device; only a positive result sets
                            // bMultiConcentExist, which loadDefaultMenuList reads in message 1.
                            if (LightInfo[0] == 1 && LightInfo[1] == 12) {
                                //다기능 멀티 사용시.
                                try {
                                    MultiSwitchAPI multiSwitchController = wpapi.Get_MultiSwitchController();
                                    if (multiSwitchController.Refresh((byte) 0xff, false) >= 0) {
                                        Log.i(TAG,"[mWallPadApiCheckHandler] Multi Refresh ----> true @@@@@@@@@@@@@");
                                        if (multiSwitchController.isExist_ConcentDevice() == true) {
                                            Log.i(TAG,"[mWallPadApiCheckHandler] Multi concent ----> true @@@@@@@@@@@@@");
                                            bMultiConcentExist = true;
                                        }
                                    }
                                } catch (RuntimeException e) {
                                    LogUtil.errorLogInfo("", TAG, e);
                                } catch (Exception e) {
                                    Log.e(TAG, e.toString());
                                }

                            }


                            // msg.what == 1 처리로 이동
                            mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
                        } else {
                            // 연결 재시도
                            mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10);
                        }
                    } else {
                        Log.w(TAG, "[mWallPadApiCheckHandler] wpapi is null!!");
                    }
                } else if (msg.what == 1) {
                    Log.d(TAG, "Handler finish");
                    menueListDataClass = loadDefaultMenuList();

                    if (setChangeScreen(mTempCurrentScreenId, false) == false) {
                        setChangeScreen(1011, false);
                    }
                }
            } catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
            } catch (Exception e) {
                Log.e(TAG, "[Exception] mWallPadApiCheckHandler.handleMessage(Message msg)");
                LogUtil.errorLogInfo("", TAG, e);
            }
        }
    };

    /**
     * Sends the level to device index 0 and returns 0 on success, -1 without the API, -2 when the
     * snapshot has no devices, -6 when the API reports an error and -100 on an exception;
     * onTouchEvent plays 101 for zero or more and 102 otherwise.
     */
    private int Device_SetDimmingLevel(byte DimmingLevel) {
        DebugLogOutput("[Device_SetAllDimmingLevel] - Start   (Level : " + DimmingLevel + ")");

        if (ledDimmingAPI == null) {
            Log.e(TAG, "[Device_SetAllDimmingLevel] ledDimmingAPI unload !!!");
            return -1;
        }

        if (mDimData.DimData.DeviceCnt == 0) {
            Log.w(TAG, "[Device_SetAllDimmingLevel] mData.DeviceCnt == 0");
            return -2;
        }

        int GetResultCode = 0;

        try {
            GetResultCode = ledDimmingAPI.SetDimmingLevel(0, DimmingLevel);
            if (GetResultCode < 0) {
                Log.e(TAG, "[Device_SetAllDimmingLevel] SetAllDimmingLevel Error (" + GetResultCode + ")   ErrorCode = " + ledDimmingAPI.ErrorCode.ErrStr());
                return -6;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        } catch (Exception e) {
            Log.e(TAG, "[Device_SetAllDimmingLevel] - [Exception Error] ledDimmingAPI.SetAllDimmingLevel()");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        DebugLogOutput("[Device_SetAllDimmingLevel] - OK");
        return 0;
    }

    /**
     * Read in onCreate; when true, the living-light group entry is left out of the default menu.
     */
    boolean bKitchenLightonLivingEM = false;
    /**
     * 1 when the dimming setting is neither 0 nor 1, else 0; set by setKccDimmBtnVisible and sent
     * to the manual as KccDim by StartManual.
     */
    public int KccDimUse = 0;
    /**
     * Marks the button whose level equals device 0's level: with level 70, button 1 shows its
     * selected image and buttons 0, 2 and 3 their normal ones, while a level outside 100, 70, 50
     * and 20 leaves all four unselected.
     */
    private void Draw_Update_DimmBtn() {
        Log.i(TAG, "[Draw_Update_DimmBtn] - Dimming Draw Start");
        if (mDimData.DimData == null) {
            Log.w(TAG, "[Draw_Update_DimmBtn] - mDimData.DimData null");
            return;
        } else {
            Log.i(TAG, "[Draw_Update_DimmBtn] - mDimData.DimData normal");
        }

        byte nowLevel = mDimData.DimData.Device[0].device.Level;
        Log.i(TAG,"[Draw_Update_DimmBtn] - Level =" + nowLevel);
        for (int i = 0; i < 4; i++) {
            if (nowLevel == mLevelArray[i]) {
                Log.i(TAG, "[Draw_Update_DimmBtn] - Same Level Button i = " + i);
                TopDimmingBtn[i].setButtonRearImage();
            } else {
                Log.i(TAG, "[Draw_Update_DimmBtn] - Diff Level Button i = " + i);
                TopDimmingBtn[i].setButtonFrontImage();
            }
        }

        Log.i(TAG, "[Draw_Update_DimmBtn] - Dimming Draw End");
    }

    /**
     * Refreshes index Idx and, when that succeeds and reports at least one device, replaces the
     * held snapshot; returns 0, -1 without the API, -2 on a Refresh error, -10 with no devices or
     * -100 on an exception. Idx -1 logs every device, and any other value logs only that one.
     */
    private int Device_Update_Dimming(boolean bReal, byte Idx) {
        DebugLogOutput("[Device_Update_Dimming] - Start   (real : " + bReal + ", index:" + Idx + ")");

        if (ledDimmingAPI == null) {
            Log.e(TAG, "[Device_Update_Dimming] ledDimmingAPI unload !!!");
            return -1;
        }

        int GetResultCode = 0;
        try {
            GetResultCode = ledDimmingAPI.Refresh(Idx, bReal);
            if (GetResultCode < 0) {
                Log.e(TAG, "[Device_Update_Dimming] Refresh(" + Idx + ", " + bReal + ")  ret = " + GetResultCode + " / ErrorCode = " + ledDimmingAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        } catch (Exception e) {
            Log.e(TAG, "[Device_Update_Dimming] - [Exception Error] ledDimmingAPI.Refresh(index:" + Idx + ", real:" + bReal + ")");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        if ( ledDimmingAPI.data.DeviceCnt <= 0 ) {
            Log.e(TAG, "[Device_Update_Dimming] - DeviceCnt Out of range !!! (DeviceCnt:" + ledDimmingAPI.data.DeviceCnt + ")");
            return -10;
        }

        // mDimData now refers to ledDimmingAPI.data itself, so later reads see that object.
        mDimData.DimData = ledDimmingAPI.data;

        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update_Dimming]");
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("DeviceCnt   = " + ledDimmingAPI.data.DeviceCnt);

        int DeviceCnt = ledDimmingAPI.data.DeviceCnt;
        if (Idx == -1) {
            for (byte i = 0; i < DeviceCnt; i++) {
                DebugLogOutput(ledDimmingAPI.data.Device[i].info.ToDebugString(i));
                DebugLogOutput(ledDimmingAPI.data.Device[i].device.ToDebugString(i));
            }
        } else {
            DebugLogOutput(ledDimmingAPI.data.Device[Idx].device.ToDebugString(Idx));
        }
        DebugLogOutput("---------------------------------------");

        DebugLogOutput("[Device_Update_Dimming] - OK");
        return 0;
    }

    private int setSendEventBR(int keyCode) {
        try {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
            Intent intent = new Intent("EVENT_DEVICE_CONTROL", null);
            intent.putExtra("android.intent.extra.KEY_EVENT", keyEvent);
            intent.putExtra("keycode", keyCode);
            getContext().sendBroadcast(intent);
            return 0;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        } catch (Exception e) {
            Log.e(TAG, "[setSendEventBR] - [Exception Error] code:" + keyCode);
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
    }

    // 숨김 메뉴 진입 단계 타임아웃 (1초 내 다음 입력이 없으면 처음 단계로)
    private void HideMenu_setTimeOut() {
        // Any earlier timer is cancelled first, so only the newest one can reset the sequence.
        if (mHideMenuTimer != null) {
            mHideMenuTimer.cancel();
        }

        // A single one-second period: onTick does nothing and onFinish drops the progress back to
        // 0, so each correct tap has one second to be followed by the next.
        mHideMenuTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long milis) {

            }

            @Override
            public void onFinish() {
                Log.d(TAG, "mHideMenuTimer - onFinish !!!");
                mHideMenuEntryStatus = 0;
            }
        };
        mHideMenuTimer.cancel();
        mHideMenuTimer.start();
    }

    /**
     * Six alternating taps, 1220 then 1221 three times, each within a second of the previous one,
     * enter the hidden menu. A tap on the wrong area is ignored without resetting, and the timeout
     * returns the progress to 0. Works only in normal mode and only until the menu has been
     * entered.
     */
    private void HideMenuEntryProc(int Id) {
        if (OPERATION_MODE != 0) {
            return;
        }

        if (mHideMenuOn == true) {
            return;
        }

        if (Id == 1220) {
            if (mHideMenuEntryStatus == 0) {
                mHideMenuEntryStatus = 1;
                HideMenu_setTimeOut();
            } else if (mHideMenuEntryStatus == 2) {
                mHideMenuEntryStatus = 3;
                HideMenu_setTimeOut();
            } else if (mHideMenuEntryStatus == 4) {
                mHideMenuEntryStatus = 5;
                HideMenu_setTimeOut();
            }
        } else if (Id == 1221) {
            if (mHideMenuEntryStatus == 1) {
                mHideMenuEntryStatus = 2;
                HideMenu_setTimeOut();
            } else if (mHideMenuEntryStatus == 3) {
                mHideMenuEntryStatus = 4;
                HideMenu_setTimeOut();
            } else if (mHideMenuEntryStatus == 5) {
                mHideMenuEntryStatus = 6;
                // On the sixth tap the timer is dropped, the top bar turns red, sound 401 plays
                // and the inherited auto-finish timer is destroyed.
                mHideMenuOn = true;
                if (mHideMenuTimer != null) {
                    mHideMenuTimer.cancel();
                    mHideMenuTimer = null;

                    TopBackground.setImageResource(0);              // 배경 이미지 제거
                    TopBackground.setBackgroundColor(0xffff0000);

                    Sound().Play(401);
                    super.setFinishTimerDestroy();                    // 시간 설정 종료

                    Log.i(TAG, "================================");
                    Log.i(TAG, "[HideMenu] START !!!!!");
                    Log.i(TAG, "================================");
                }
            }
        }
    }

    boolean multiConcentFindRoutine = false;
    protected Handler mMultiConentCheckHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (wpapi != null) {
                    if (wpapi.Check_Connect() == true) {
                        WallpadDeviceSet wpds = new WallpadDeviceSet(MainActivity_backup.this.getContext());
                        int[] LightInfo;
                        LightInfo = wpds.Get_Light_info();
                        wpds.closeDB();

                        if (LightInfo[0] ==1){
                            if (LightInfo[1] == 12) {
                                try {
                                    MultiSwitchAPI multiSwitchController = wpapi.Get_MultiSwitchController();
                                    if (multiSwitchController.Refresh((byte) 0xff, false) >= 0) {
                                        Log.i(TAG,"Multi Refresh ----> true @@@@@@@@@@@@@");
                                        if (multiSwitchController.isExist_ConcentDevice() == true) {
                                            Log.i(TAG,"Multi concent ----> true @@@@@@@@@@@@@");
                                            bMultiConcentExist = true;
                                        }
                                    }
                                } catch (RuntimeException e) {
                                    LogUtil.errorLogInfo("", TAG, e);
                                } catch (Exception e) {
                                    Log.e(TAG, e.toString());
                                }
                            }else {
                                mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
                            }
                        }
                        // msg.what == 1 처리로 이동
                        mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
                    } else {
                        // 연결 재시도
                        mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10);
                    }
                }
            } else if (msg.what == 1) {
                Log.d(TAG, "Handler finish");
                multiConcentFindRoutine = true;
                menueListDataClass = loadDefaultMenuList();
            }
        }
    };


    /**
     * Last manual page started or forwarded, or -1 when none; StartManual refuses to launch the
     * same ID again while no manual is running.
     */
    public static int mCurrentManualScreenId = -1;

    /**
     * Holds either the ordinary ventilator's data or device 0 of the Knx ventilator, whichever
     * refresh succeeded last.
     */
    DataClasses.Venti VentilStatus;
    /**
     * Static default 130 until getConstructionFunction reads the setting; 131 selects the
     * alternative default room names in GetRoomName.
     */
    public static int nConstructionFunction = 130;


    /**
     * True only when the device supports easy mode and the status database marks it in use; each
     * call opens and closes two databases, and any exception gives false.
     */
    public boolean GetEasyModeUXUse() {
        boolean bSupport = false;
        boolean bUse = false;

        try {
            WallpadDeviceSet wpds = new WallpadDeviceSet(mContext);
            bSupport = wpds.Get_EasyModeUX_Support();
            wpds.closeDB();

            WallpadStatusData wsd = new WallpadStatusData(mContext);
            bUse = wsd.GetEasyModeUxUse();
            wsd.closeDB();
            Log.d(TAG, "[GetEasyModeUXUse] bSupport [" + bSupport + "], bUse [" + bUse + "]");
            return (bSupport & bUse);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] GetEasyModeUXUse()");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return false;
    }

    /**
     * Air-sensor support counts only when the 센서AP setting equals 2; any error gives false.
     */
    public boolean getAirSensorAPUsage() {
        try {
            WallpadDeviceSet wpds = new WallpadDeviceSet(getApplicationContext());
            int nEnvSensorInfo = wpds.GetDeviceSetted("센서AP");
            wpds.closeDB();
            boolean bUsage = ((nEnvSensorInfo == 2) ? true : false);
            Log.d(TAG, "[getAirSensorAPUsage] bUsage [" + bUsage + "]");
            return bUsage;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] getAirSensorAPUsage()");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return false;
    }
    //환기 : 설정 데이터 및 제어용 API
    private VentiAPI mVentilAPI = null;

    /**
     * Both ventilator controllers are fetched by the check handler once connected; a null
     * controller makes its update method return -1.
     */
    private KnxVentiAPI mKnxVentilAPI = null;

    /**
     * -1 until onCreate reads the setting; 2 selects the Knx screens and menu entries, and 1 a
     * light-screen variant. Being static, it keeps the last value read across instances.
     */
    public static int nDistributionPanelType = -1;

    /**
     * Returns 0 after replacing VentilStatus with the refreshed data, -1 without the controller,
     * -2 on a Refresh error and -100 on an exception; on any failure VentilStatus keeps its
     * previous value.
     */
    private int updateVentilatorData(boolean bReal) {

        int GetResultCode = 0;

        Log.i(TAG, "[updateVentilatorData] - Start   (bReal : " + bReal + ")");

        // API Load 검사
        if (mVentilAPI == null) {
            Log.e(TAG, "[updateVentilatorData] - mVentilAPI unload !!!");
            return -1;
        }

        // Refresh 실행
        try {
            GetResultCode = mVentilAPI.Refresh(bReal);
            if (GetResultCode < 0) {
                Log.e(TAG, "[updateVentilatorData] Refresh - ret (" + GetResultCode + ")   ErrorCode = " + mVentilAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        } catch (Exception e) {
            Log.e(TAG, "[updateVentilatorData] - [Exception Error] mVentilAPI.Refresh(" + bReal + ")");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        VentilStatus = mVentilAPI.data;
        Log.i(TAG, VentilStatus.ToDebugString());
        Log.i(TAG, VentilStatus.ToFaultString());

        Log.i(TAG, "[updateVentilatorData] - OK");
        return 0;
    }

    /**
     * Same result codes as updateVentilatorData; on success only device 0 of the refreshed Knx
     * data becomes VentilStatus.
     */
    private int updateKnxVentilatorData(boolean bReal) {

        int GetResultCode = 0;

        Log.i(TAG, "[updateKnxVentilatorData] - Start   (bReal : " + bReal + ")");

        // API Load 검사
        if (mKnxVentilAPI == null) {
            Log.e(TAG, "[updateKnxVentilatorData] - mVentilAPI unload !!!");
            return -1;
        }

        // Refresh 실행
        try {
            GetResultCode = mKnxVentilAPI.Refresh((byte) 0xff, bReal);
            if (GetResultCode < 0) {
                Log.e(TAG, "[updateKnxVentilatorData] Refresh - ret (" + GetResultCode + ")   ErrorCode = " + mKnxVentilAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        } catch (Exception e) {
            Log.e(TAG, "[updateKnxVentilatorData] - [Exception Error] mKnxVentilAPI.Refresh(" + bReal + ")");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        VentilStatus = mKnxVentilAPI.data.Device[0];
        Log.i(TAG, VentilStatus.ToDebugString());
        Log.i(TAG, VentilStatus.ToFaultString());

        Log.i(TAG, "[updateVentilatorData] - OK");
        return 0;
    }

    /**
     * On failure nConstructionFunction keeps its previous static value, which is 130 when nothing
     * has set it yet.
     */
    private void getConstructionFunction() {
        try {
            WallpadDeviceSet wds = new WallpadDeviceSet(this.getApplicationContext());
            nConstructionFunction = wds.Get_Construction_SpecialFunc();
            wds.closeDB();
        } catch (Exception e) {
            Log.e(TAG, "[Exception] getConstructionFunction()");
            e.printStackTrace();
        }
    }

    /**
     * Chosen by GetRoomName and passed to the light, outlet and Knx screens; it stays null if
     * GetRoomName fails before assigning it.
     */
    private String[] mRoomNameList_Light = null;
    /**
     * Chosen by GetRoomName and passed to both heating screens.
     */
    private String[] mRoomNameList_Heating = null;
    /**
     * Nine names; the fallback for the shared DB lists, and also given directly to the purity and
     * air-conditioner screens.
     */
    private String[] mDefaultRoomNameList = new String[]{"거실", "방1", "방2", "방3", "방4", "방5", "방6", "방7", "방8"};
    private String[] mDefaultRoomNameList_Light = new String[]{"거실", "주방", "방1", "방2", "방3", "방4", "방5", "방6", "방7", "방8"};

    private String[] mDefaultRoomNameList_Light_SK = new String[]{"거실", "주방", "안방", "침실1", "침실2", "침실3", "침실4", "침실5", "침실6", "침실7", "침실8"};
    private String[] mDefaultRoomNameList_Heating_SK = new String[]{"거실", "안방", "침실1", "침실2", "침실3", "침실4", "침실5", "침실6", "침실7", "침실8"};

    private String[] mDefaultRoomNameList_Heating = new String[]{"거실", "방1", "방2", "방3", "방4", "방5", "방6", "방7", "방8"};
    private String[] mDefaultRoomNameList_Heating_easymode = new String[]{"거실", "방1", "방2", "방3", "방4", "방5", "방6", "방7", "방8"};

    /**
     * Picks room names in three ways: construction setting 131 uses the fixed alternative lists;
     * without per-room names both lists come from the shared stored list; with per-room names the
     * light and heating lists are read separately. Outside the 131 case easy mode always uses the
     * fixed heating list, and a stored result that is null or not exactly six names falls back to
     * a default.
     */
    private void GetRoomName() {
        try {
            WallpadDeviceSet wpds = new WallpadDeviceSet(this.getContext().getApplicationContext());
            boolean bUseEachRoomName = wpds.GetEachRoomNameInfo();
            wpds.closeDB();

            Log.e(TAG, "[GetRoomName] UseEachRoomName = " + bUseEachRoomName);
            if (!bUseEachRoomName) {
                if (nConstructionFunction == 131) {
                    mRoomNameList_Light = mDefaultRoomNameList_Light_SK;
                    mRoomNameList_Heating = mDefaultRoomNameList_Heating_SK;
                } else {
                    mRoomNameList_Light = getRoomNameFromDB();
                    if (mRoomNameList_Light == null) {
                        mRoomNameList_Light = mDefaultRoomNameList;
                    }

                    if (GetEasyModeUXUse()) {
                        mRoomNameList_Heating = mDefaultRoomNameList_Heating_easymode;
                    } else {
                        mRoomNameList_Heating = getRoomNameFromDB();
                        if (mRoomNameList_Heating == null) {
                            mRoomNameList_Heating = mDefaultRoomNameList;
                        }
                    }
                }
            } else {
                mRoomNameList_Light = getRoomNameFromDB(LIGHT);
                if (mRoomNameList_Light == null) {
                    mRoomNameList_Light = mDefaultRoomNameList_Light;
                }

                if (GetEasyModeUXUse()) {
                    mRoomNameList_Heating = mDefaultRoomNameList_Heating_easymode;
                } else {
                    mRoomNameList_Heating = getRoomNameFromDB(HEATING);
                    if (mRoomNameList_Heating == null) {
                        mRoomNameList_Heating = mDefaultRoomNameList_Heating;
                    }
                }
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] GetRoomName()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Accepts only a stored list of exactly six names; a null list, any other length or an
     * exception returns null so the caller falls back to a default. For example a stored list of
     * nine names is rejected.
     */
    private String[] getRoomNameFromDB(int nDevice) {
        try {
            String[] DB_RoomNameList = null;
            WallpadStatusData wsd = new WallpadStatusData(this.getContext().getApplicationContext());

            if (nDevice == HEATING) {
                DB_RoomNameList = wsd.GetDevRoomName("heating");
            } else {
                DB_RoomNameList = wsd.GetDevRoomName("light");
            }

            wsd.closeDB();

            if (DB_RoomNameList == null) {
                Log.e(TAG, "[DB_GetRoomName] - RoomNameList is null !!!");
                return null;
            } else {
                if (DB_RoomNameList.length != 6) {
                    Log.e(TAG, "[DB_GetRoomName] - RoomNameList.length Not Match (" + DB_RoomNameList.length + ")");
                    return null;
                }

                for (int idx = 0; idx < DB_RoomNameList.length; idx++) {
                    DebugLogOutput("RoomNameList[" + idx + "] "+ DB_RoomNameList[idx]);
                }
            }
            return DB_RoomNameList;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] DB_GetRoomName(int Device)");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return null;
    }
    /**
     * Same checks for the shared list that serves both light and heating when per-room names are
     * off.
     */
    private String[] getRoomNameFromDB() {
        try {
            String[] DB_RoomNameList = null;
            WallpadStatusData wsd = new WallpadStatusData(this.getContext().getApplicationContext());
            DB_RoomNameList = wsd.GetDevRoomName();
            wsd.closeDB();

            if (DB_RoomNameList == null) {
                Log.e(TAG, "[getRoomNameFromDB] - RoomNameList is null !!!");
                return null;
            } else {
                if (DB_RoomNameList.length != 6) {
                    Log.e(TAG, "[getRoomNameFromDB.length Not Match (" + DB_RoomNameList.length + ")");
                    return null;
                }

                for (int idx = 0; idx < DB_RoomNameList.length; idx++) {
                    DebugLogOutput("[getRoomNameFromDB] RoomNameList[" + idx + "] "+ DB_RoomNameList[idx]);
                }
            }
            return DB_RoomNameList;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] getRoomNameFromDB()");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return null;
    }


    /**
     * Showing places the boiler button at 893 when the plain back button is visible, else at 1019,
     * and then leaves the manual button at 893; hiding moves the manual button to 893 or 1019
     * depending on the back button. A call that does not change the boiler button's visibility
     * moves nothing.
     */
    public boolean setTopBoilerBtnVisible(boolean Enabled) {
        try {
            if (Enabled) {
                Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 0");
                if (TopBoilerBtn.getVisibility() != View.VISIBLE) {
                    Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 1");

                    if (TopBackBtn.getVisibility() == View.VISIBLE) {
                        Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 2");

                        // 버튼 이동
                        WpadUtil.ViewMove(TopBoilerBtn, 893, 0);
                        WpadUtil.ViewMove(TopManualBtn, 767, 0);
                    } else {
                        Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 3-1");
                        WpadUtil.ViewMove(TopBoilerBtn, 1019, 0);
                    }

                    // 버튼 등장
                    if (TopBoilerBtn != null)
                        TopBoilerBtn.setVisibility(View.VISIBLE);
                    // 버튼 상단 그리기
                    if (TopBoilerBtn != null)
                        TopBoilerBtn.bringToFront();

                    if (TopBoilerBtn != null) {
                        if (TopBoilerBtn.getVisibility() == View.VISIBLE) {
                            Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 3-2");
                            WpadUtil.ViewMove(TopManualBtn, 893, 0);
                        }
                    }
                }
            } else {
                Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 4");
                if (TopBoilerBtn.getVisibility() != View.INVISIBLE) {
                    Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 5");
                    TopBoilerBtn.setVisibility(View.INVISIBLE);
                    if (TopBackBtn.getVisibility() == View.VISIBLE) {
                        Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 6");
                        WpadUtil.ViewMove(TopManualBtn, 893, 0);
                    } else {
                        Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 7");
                        WpadUtil.ViewMove(TopManualBtn, 1019, 0);
                    }

                }
            }
            return true;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] setTopBoilerBtnVisible(boolean Enabled)");
            LogUtil.errorLogInfo("", TAG, e);
        }

        return false;
    }

    /**
     * Showing moves the manual button to 893 and hides it, so no manual is offered while the air
     * back button is up; hiding moves the manual button back to 1019 without making it visible
     * again.
     */
    public boolean setAIRBackBtnVisible(boolean Enabled) {

        if (Enabled) {
            if (TopAirBackBtn.getVisibility() != View.VISIBLE) {
                TopAirBackBtn.setVisibility(View.VISIBLE);
            }
            // TOP 버튼 상단 그리기
            TopAirBackBtn.bringToFront();

            if (TopAirBackBtn.getVisibility() == View.VISIBLE) {
                // 버튼 이동
                WpadUtil.ViewMove(TopManualBtn, 893, 0);
            }

            if (TopManualBtn != null) TopManualBtn.setVisibility(View.INVISIBLE);
        } else {
            if (TopAirBackBtn.getVisibility() != View.INVISIBLE) {
                TopAirBackBtn.setVisibility(View.INVISIBLE);
            }

            if (TopAirBackBtn.getVisibility() == View.INVISIBLE) {
                WpadUtil.ViewMove(TopManualBtn, 1019, 0);
            }
        }
        return true;
    }

    /**
     * Same placement rules as setAIRBackBtnVisible, applied to the ventilation back button.
     */
    public boolean setVentilBackBtnVisible(boolean Enabled) {

        if (Enabled) {
            if (BTN_TOP_BACK_VENTIL.getVisibility() != View.VISIBLE) {
                BTN_TOP_BACK_VENTIL.setVisibility(View.VISIBLE);
            }
            // TOP 버튼 상단 그리기
            BTN_TOP_BACK_VENTIL.bringToFront();

            if (BTN_TOP_BACK_VENTIL.getVisibility() == View.VISIBLE) {
                // 버튼 이동
                WpadUtil.ViewMove(TopManualBtn, 893, 0);
            }

            if (TopManualBtn != null) TopManualBtn.setVisibility(View.INVISIBLE);
        } else {
            if (BTN_TOP_BACK_VENTIL.getVisibility() != View.INVISIBLE) {
                BTN_TOP_BACK_VENTIL.setVisibility(View.INVISIBLE);
            }

            if (BTN_TOP_BACK_VENTIL.getVisibility() == View.INVISIBLE) {
                WpadUtil.ViewMove(TopManualBtn, 1019, 0);
            }
        }
        return true;
    }

    /**
     * Reads the dimming setting on every call: 0 or 1 forces hiding and sets KccDimUse to 0, and
     * any other value sets KccDimUse to 1 and follows Enabled.
     */
    public void setKccDimmBtnVisible(boolean Enabled) {

        WallpadDeviceSet wpds = new WallpadDeviceSet(this.getContext());
        int nDimmInfo = wpds.GetDeviceSetted("KCC디밍제어기");
        wpds.closeDB();
        Log.i(TAG, "[setKccDimmBtnVisible] - KCC Dimm : " + nDimmInfo);
        if (nDimmInfo == 0 || nDimmInfo == 1) {
            Log.w(TAG, "[setKccDimmBtnVisible] - KCC Dimm NOT USE !!!");
            KccDimUse = 0;
            Enabled = false;
        } else {
            KccDimUse = 1;
        }

        for (int i = 0; i < TopDimmingBtn.length; i++) {
            if (Enabled) {
                if (TopDimmingBtn[i].getVisibility() != View.VISIBLE) {
                    TopDimmingBtn[i].setVisibility(View.VISIBLE);
                }
                // TOP KCC Dimming 버튼 그리기
                // 꼭 해당 버튼을 그려야 함.
                // 안그려주면 밑의 화면 그림들에 가려짐.
                if (TopDimmingBtn[i] != null) TopDimmingBtn[i].bringToFront();
            } else {
                if (TopDimmingBtn[i].getVisibility() != View.INVISIBLE) {
                    TopDimmingBtn[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Screen references are kept after their screen is replaced or removed; StartManual reads
     * heatingV2MainScreen, lightEtcEachMainScreen, concentMainScreen and the two ventilation
     * screens to build the manual's extras.
     */
    private LightHdcLivMainScreen lightHdcLivMainScreen = null;
    private LightHdcLivKnxMainScreen lightHdcLivKnxMainScreen = null;
    private LightKnxMainScreen lightKnxMainScreen = null;
    private KnxVentiMainScreen KnxVentiMainScreen = null;
    private VentiMainScreen ventiMainScreen = null;
    private VentilationMainScreen ventilationMainScreen = null;

    private KnxVentiMainScreen knxVentiMainScreen = null;
    private KnxVentiEasymodeScreen knxVentiEasymodeScreen = null;
    private VentiEasymodeScreen ventiEasymodeScreen = null;
    private GasMainScreen gasMainScreen = null;
    private DoorLockMainScreen doorLockMainScreen = null;
    private HeatingV2MainScreen heatingV2MainScreen = null;
    private HeatingV1MainScreen heatingV1MainScreen = null;
    private LightHdcLivConifgScreen lightHdcLivConifgScreen = null;
    private LightEtcEachMainScreen lightEtcEachMainScreen = null;
    private LightEtcLivMainScreen lightEtcLivMainScreen = null;
    private LightHdcNEachMainScreen lightHdcNEachMainScreen = null;
    private AirQualityMainScreen airQualityMainScreen = null;
    private DustInfoScreen dustInfoScreen = null;
    private ConcentMainScreen concentMainScreen = null;
    private ConcentKnxMainScreen concentKnxMainScreen = null;
    private HybridCookTopMainScreen hybridCookTopMainScreen = null;
    private ConcentHdcNEachMainScreen concentHdcNEachMainScreen = null;
    private ElectricRangeMainScreen electricRangeMainScreen = null;
    private CookTopConcentMainScreen cookTopConcentMainScreen = null;
    private SystemAirconMainScreen systemAirconMainScreen = null;
    private PurityMainScreen purityMainScreen = null;
    /**
     * Only ever set to true, by the multi-switch outlet check, and never reset within an instance;
     * loadDefaultMenuList reads it.
     */
    private boolean bMultiConcentExist = false;


}
