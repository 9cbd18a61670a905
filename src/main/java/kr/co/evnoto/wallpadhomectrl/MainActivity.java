package kr.co.evnoto.wallpadhomectrl;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import com.artncore.wallpadapi.MultiControl;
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
import kr.co.evnoto.wallpadhomectrl.screen.screen_concent.ConcentEnergyMeterScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_concent.ConcentHdcNEachMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_concent.ConcentKnxMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_concent.ConcentMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_curtain.CurTainV1MainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_doorlock.DoorLockMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_elecrange.ElectricRangeMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_gas.CookTopConcentMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_gas.GasMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_gas.HybridCookTopMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_heating.HeatingV1MainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_heating.HeatingV2MainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_knx_venti.KnxVentiMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightEtcEachMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightEtcLivMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightHdcLightEnergyMeterMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightHdcLivConifgScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightHdcLivMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightHdcNEachMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_light.LightKnxMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_purity.PurityMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_venti.VentiEasymodeScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_venti.VentiMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_venti.VentilationMainScreen;
import kr.co.evnoto.wallpadhomectrl.screen.screen_venti.VentilationModelMainScreen;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadActivity;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadTextView;
import kr.co.evnoto.wallpadsupport.WpadUtil;

public class MainActivity extends WpadActivity {
	private final static String TAG = "MainActivity";
	/**
	 * Gates DebugLogOutput. While it is true, every DebugLogOutput message goes to Log.d under
	 * TAG.
	 */
	private final boolean DEBUG_LOG_ON = true;

	/**
	 * Device-type selector for getRoomNameFromDB(int). HEATING reads the "heating" room-name set,
	 * and any other value, LIGHT included, reads the "light" set.
	 */
	public final static int HEATING = 0x01;
	public final static int LIGHT = 0x02;

	/**
	 * ManualActivityRun is true while a ManualActivity started by StartManual is treated as open,
	 * and PopupActivityRun does the same for PopupActivity. Both are static, so they can carry
	 * values over from an earlier MainActivity instance, which is why onCreate resets both to
	 * false.
	 */
	private static boolean ManualActivityRun, PopupActivityRun;
	/**
	 * Overwritten in onCreate by getConstructionFunction from the device-setting DB. The 0x82
	 * start value stays only if that read throws. GetRoomName compares it with 0x83 to choose the
	 * _SK default room lists.
	 */
	public static int nConstructionFunction = 0x82;	// 130
	/**
	 * Stays -1 until onCreate reads the device-setting DB. In setChangeScreen, 1 and 2 select
	 * different lighting, outlet and ventilation screens, and 2 also hides the manual button on
	 * several of them. loadDefaultMenuList and the manual-button mapping also test for 2.
	 */
	public static int nDistributionPanelType = -1;
	/**
	 * A value of 1 adds an energy-production outlet entry to the menu and makes screen 1052 build
	 * ConcentEnergyMeterScreen instead of the HDC per-device outlet screen.
	 */
	public static int nEnergyProductionUse = 0;
	/**
	 * Shading setting. 0 leaves the shading entry out of the menu, 2 titles it "롤스크린", and any
	 * other non-zero value titles it "커튼". It is also passed to CurTainV1MainScreen for screen
	 * 1081.
	 */
	public static int nShadingType;
	public static V40IF mV40IF;
	public static PowerManager mPowerManager;
	/**
	 * FinishManualActivity calls finish() on this when it is non-null. Nothing in this class
	 * assigns it.
	 */
	public static ManualActivity mManualActivity;
	/**
	 * Lets the system-aircon popup offer the room-name editor; nothing turns it on yet.
	 */
	public static boolean bRoomNameEditUse = false;

	/**
	 * Holds this activity itself (set in onCreate). It is the Context used for intents to
	 * ManualActivity and PopupActivity and for opening the setting databases.
	 */
	protected Context mContext = null;																		// Application Context
	/**
	 * Device API created in onCreate. If its construction throws, it stays null, and
	 * mWallPadApiCheckHandler then logs a warning and stops, so no device screen is built along
	 * that path.
	 */
	private WallPadAPI wpapi = null;																			// API

	/**
	 * Set from Common.GetDeviceSampleMode in onCreate and passed to every screen constructor. Mode
	 * 1 can also add the outlet menu entry without the outlet checks, and it disables the
	 * hidden-menu entry.
	 */
	private int OPERATION_MODE = 0;																			// [정상 : 0 / 시연 : 1]
	/**
	 * Status DB opened in onCreate, kept for the activity's life and returned by GetDBObj. It
	 * stays null if opening it threw, and onDestroy closes it only when non-null.
	 */
	private WallpadStatusData wdb = null;

	// 레이아웃 선언
	private RelativeLayout AllLayout;
		private RelativeLayout TopLayout;
			private WpadImageView TopBackground;
			private WpadTextView  TopTitle;
			private WpadImageView TopHomeBtn;
			private WpadImageView TopBoilerBtn;
			private WpadImageView TopMenuBtn;
			public static WpadImageView TopManualBtn;
			private WpadImageView TopBackBtn;
			private WpadImageView BTN_TOP_BACK_VENTIL;
			private WpadImageView TopAirBackBtn;
			/**
			 * Four dimming preset buttons with view IDs 1207 to 1210. Index i pairs with
			 * mLevelArray[i] and with row i of both KCC_DimmBtn arrays.
			 */
			private WpadImageView[] TopDimmingBtn;
			/**
			 * Two touch areas with no images, tapped in turn (1220, then 1221) to enter the hidden
			 * menu through HideMenuEntryProc.
			 */
			private WpadImageView Hide1Btn;
			private WpadImageView Hide2Btn;
		private RelativeLayout ScreenLayout;
			private WpadImageView ScreenBackground;
		private RelativeLayout MenuLayout;
			private WpadImageView MenuBackground;
			private WpadTextView  MenuTitle;
			private WpadImageView MenuClose;

	/**
	 * Start screen parsed from the launching intent by the base class. It is null when the intent
	 * names none.
	 */
	private WpadActivity.Menu mMenu = null;
	/**
	 * Set true at the very end of OpenMenuLayout and back to false when the close animation
	 * starts. It blocks a second open and makes mWallPadAlertBR ignore menu events while the menu
	 * is closed.
	 */
	private boolean MenuOpen = false;

	/**
	 * Progress through the six-tap hidden-menu sequence, from 0 to 6. Odd values follow a 1220 tap
	 * and even values follow a 1221 tap. It returns to 0 when mHideMenuTimer expires.
	 */
	private int mHideMenuEntryStatus = 0;
	private CountDownTimer mHideMenuTimer = null;
	/**
	 * Static flag set once the hidden sequence completes. onCreate resets it, and while it is true
	 * HideMenuEntryProc ignores further taps.
	 */
	private static boolean mHideMenuOn = false;

	/**
	 * ID of the screen now built in ScreenLayout, or -1 before the first one. It chooses the
	 * manual screen, the menu entry marked as selected, and the extra data StartManual sends.
	 */
	private int mCurrentScreenId = -1;
	/**
	 * Screen waiting for the device connection. Message 1 of mWallPadApiCheckHandler builds it,
	 * and falls back to 1011 if setChangeScreen rejects it.
	 */
	private int mTempCurrentScreenId = -1;

	/* Activity Class */
	private LightHdcLivMainScreen lightHdcLivMainScreen = null;
	/**
	 * Each screen field holds the last instance setChangeScreen built of that type. Building a
	 * different screen does not clear these fields, so StartManual can read data from an instance
	 * that is no longer shown and checks some of them for null first.
	 */
	private LightKnxMainScreen lightKnxMainScreen = null;
	private KnxVentiMainScreen KnxVentiMainScreen = null;
	private VentiMainScreen ventiMainScreen = null;
	private VentilationMainScreen ventilationMainScreen = null;
	private VentilationModelMainScreen ventilationModelMainScreen = null;

	private KnxVentiMainScreen knxVentiMainScreen = null;
	private VentiEasymodeScreen ventiEasymodeScreen = null;
	private GasMainScreen gasMainScreen = null;
	private DoorLockMainScreen doorLockMainScreen = null;
	private HeatingV2MainScreen heatingV2MainScreen = null;
	private HeatingV1MainScreen heatingV1MainScreen = null;
	private LightHdcLivConifgScreen lightHdcLivConifgScreen = null;
	private LightEtcEachMainScreen lightEtcEachMainScreen = null;
	private LightEtcLivMainScreen lightEtcLivMainScreen = null;
	private LightHdcNEachMainScreen lightHdcNEachMainScreen = null;
	private LightHdcLightEnergyMeterMainScreen lightHdcLightEnergyMeterMainScreen = null;
	private AirQualityMainScreen airQualityMainScreen = null;
	private DustInfoScreen dustInfoScreen = null;
	private ConcentMainScreen concentMainScreen = null;
	private ConcentKnxMainScreen concentKnxMainScreen = null;
	private ConcentEnergyMeterScreen concentEnergyMeterScreen = null;
	private HybridCookTopMainScreen hybridCookTopMainScreen = null;
	private ConcentHdcNEachMainScreen concentHdcNEachMainScreen = null;
	private ElectricRangeMainScreen electricRangeMainScreen = null;
	private CookTopConcentMainScreen cookTopConcentMainScreen = null;
	private SystemAirconMainScreen systemAirconMainScreen = null;
	private PurityMainScreen purityMainScreen = null;
	private CurTainV1MainScreen curTainV1MainScreen = null;	
	
	/**
	 * Room names given to the lighting, KNX outlet and HDC per-device outlet screens. GetRoomName
	 * fills it from the status DB or from one of the default arrays below.
	 */
	private String[] mRoomNameList_Light = null;
	/**
	 * Room names given to both heating screens, chosen by GetRoomName in the same way as the
	 * lighting list.
	 */
	private String[] mRoomNameList_Heating = null;
	public String[] mRoomNameList_SystemAircon = null;													// KnxSystemAirconMainScreen의 방 이름
	/**
	 * Fallback used when the shared DB room list is missing or does not hold exactly 6 names. It
	 * is also passed directly to PurityMainScreen and SystemAirconMainScreen.
	 */
	private String[] mDefaultRoomNameList = { "거실", "방1", "방2", "방3", "방4", "방5", "방6", "방7", "방8" };
	private String[] mDefaultRoomNameList_Light = { "거실", "주방", "방1", "방2", "방3", "방4", "방5", "방6", "방7", "방8" };
	/**
	 * Used in place of the DB when nConstructionFunction is 0x83 and per-device room names are
	 * off, together with mDefaultRoomNameList_Heating_SK below.
	 */
	private String[] mDefaultRoomNameList_Light_SK = { "거실", "주방", "안방", "침실1", "침실2", "침실3", "침실4", "침실5", "침실6", "침실7", "침실8" };
	private String[] mDefaultRoomNameList_Heating = { "거실", "방1", "방2", "방3", "방4", "방5", "방6", "방7", "방8" };	  
	private String[] mDefaultRoomNameList_Heating_SK = { "거실", "안방", "침실1", "침실2", "침실3", "침실4", "침실5", "침실6", "침실7", "침실8" };	  
	/**
	 * Heating names used whenever GetEasyModeUXUse is true, whatever the DB holds.
	 */
	private String[] mDefaultRoomNameList_Heating_easymode = { "거실", "방1", "방2", "방3", "방4", "방5", "방6", "방7", "방8" };

	/* 메뉴 리스트 */
	private API_Menu.MenuListDataClass menueListDataClass;
	private Menu_AdptMain adptMain;

	/**
	 * Per-preset pair of drawables, normal and pressed, for each dimming button. Row i goes to
	 * TopDimmingBtn[i] together with row i of KCC_DimmBtnOnArray, whose first item is the selected
	 * look.
	 */
	private int[][] KCC_DimmBtnOffArray = 
	{ 
		{ R.drawable.btn_top_dimm_normal_off, R.drawable.btn_top_dimm_normal_pressed },
		{ R.drawable.btn_top_dimm_study_off, R.drawable.btn_top_dimm_study_pressed },
		{ R.drawable.btn_top_dimm_sensi_off, R.drawable.btn_top_dimm_sensi_pressed },
		{ R.drawable.btn_top_dimm_rest_off, R.drawable.btn_top_dimm_rest_pressed } 
	};

	private int[][] KCC_DimmBtnOnArray = 
	{ 
		{ R.drawable.btn_top_dimm_normal_selected, R.drawable.btn_top_dimm_normal_pressed },
		{ R.drawable.btn_top_dimm_study_selected, R.drawable.btn_top_dimm_study_pressed },
		{ R.drawable.btn_top_dimm_sensi_selected, R.drawable.btn_top_dimm_sensi_pressed },
		{ R.drawable.btn_top_dimm_rest_selected, R.drawable.btn_top_dimm_rest_pressed }
	};

	/**
	 * Obtained in mWallPadApiCheckHandler only when the "KCC디밍제어기" setting is 2. While it is null,
	 * Device_Update_Dimming and Device_SetDimmingLevel return -1.
	 */
	private LedDimmingKCC_API ledDimmingAPI = null;	
	/**
	 * Wraps the dimming data from the last refresh that reported a positive device count. Its
	 * DimData stays null until such a refresh happens.
	 */
	private DimData mDimData;
	/**
	 * Dimming level per preset button, indexed by view ID minus 1207: 1207 sends 100, 1208 sends
	 * 70, 1209 sends 50 and 1210 sends 20. Draw_Update_DimmBtn matches the device level against
	 * the same values.
	 */
	private byte[] mLevelArray = new byte[] { 100, 70, 50, 20 };
	/**
	 * Set true once a multi-switch refresh reports an outlet device, and never set back to false
	 * here. Together with the status DB flag, it decides whether light type 0x0C adds an outlet
	 * entry mapped to 1051.
	 */
	private boolean bMultiConcentExist = false;
	/**
	 * Manual screen ID from the last StartManual, or -1 when none. While no manual activity is
	 * marked running, StartManual refuses a repeat of this same ID.
	 */
	public static int mCurrentManualScreenId = -1;
	/**
	 * Read from the setting DB in onCreate. When it is true, the "거실조명 그룹설정" entry (screen 1015)
	 * is left out of the menu for the listed model types.
	 */
	boolean bKitchenLightonLivingEM = false;
	/**
	 * Lighting setting array read in onCreate. For four gateway model types, element 1 equal to
	 * 0x13 maps the lighting entry to 1017 instead of 1016.
	 */
	int[] naLightEnable = null;

	/**
	 * Set by setKccDimmBtnVisible: 1 when the dimming setting is neither 0 nor 1, and 0 otherwise.
	 * StartManual sends it in the EtcMultiInfo extra.
	 */
	public int KccDimUse = 0;	
	
	private VentiAPI mVentilAPI = null;
	private KnxVentiAPI mKnxVentilAPI = null;
	/**
	 * Ventilation status. onCreate sets a fresh DataClasses.Venti, and each successful refresh in
	 * updateVentilatorData or updateKnxVentilatorData replaces it. setChangeScreen and the manual
	 * button read its Support and Support2 flags to choose the ventilation screen and manual.
	 */
	DataClasses.Venti VentilStatus;
	/**
	 * When true, the ventilation IDs 1061 to 1063 open VentilationModelMainScreen and stop the
	 * auto-finish timer. It is false here and this class never changes it.
	 */
	private boolean isUseModelHouse_Venti = false;


	/**
	 * Holder whose DimData reference is swapped after each refresh that reports at least one
	 * device. The preset buttons and Draw_Update_DimmBtn read device 0 through it.
	 */
	private class DimData 
	{
		public LedDimmingKCC_API.Data DimData = null;
	}


	/**
	 * Sends strLogMsg to Log.d only while DEBUG_LOG_ON is true.
	 */
	private void DebugLogOutput(String strLogMsg) 
	{
		if (DEBUG_LOG_ON) {
			Log.d(TAG, strLogMsg);
		}
	}


	public Context getContext() { return mContext; }
	public static boolean getHideMenuOn() { return mHideMenuOn; }
	/**
	 * Popup-running flag accessors. StartPopup sets the flag true, and within this class only
	 * onCreate sets it back to false.
	 */
	public static boolean getPopupActivityRun() { return PopupActivityRun; }
	public static void setPopupActivityRun(boolean bPopupActivityRun) { PopupActivityRun = bPopupActivityRun; }
	public WallpadStatusData GetDBObj() { return wdb; }

	// 메뉴설정을 위한 변수 선언
	private static ExpandableListView mListView;


	/**
	 * Order matters in this method. The device service is checked first and may block this thread
	 * for 3 s. Settings and room names are read before the screens that take them, the top-bar
	 * buttons exist before the visibility helpers touch them, and the receivers are registered
	 * after the layout is set. In most cases the first device screen is built later, in
	 * mWallPadApiCheckHandler, not here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.i(TAG,"[onCreate] -------------------------------------------------------------"); 
		Log.i(TAG,"[onCreate] ------------------ [START - MainActivity] -------------------");
		Log.i(TAG,"[onCreate] -------------------------------------------------------------");
		super.onCreate(savedInstanceState);
		WpadScale.setAutoScale(true); //Scale 고려 ReSize
		// Starts the device service if neither the process list nor the service list shows it. In
		// that case this thread sleeps 3 s before WallPadAPI is created below.
		StartDevService();
		
		super.AppVersionLogOut();
		Log.i("[onCreate] Version", "<><><><>  WallPadAPI     Version = [2022.10.25.01] <><><><>");
		
		DebugLogOutput("[Create] - Step1 : Data Create");
		// Static state can outlive an earlier instance of this activity, so the popup and manual
		// flags start from false here.
		setPopupActivityRun(false);
		ManualActivityRun = false;
		mPowerManager = (PowerManager)getSystemService(POWER_SERVICE);

		mV40IF = new V40IF();

		mContext = this;				// Application Context
		mDimData = new DimData();
        // Also static, so it is cleared for each new instance and the hidden-menu sequence can be
        // entered again.
        mHideMenuOn = false;			//HidePopup

		DebugLogOutput("[Create] - Step2 : Auto Finish Setting");
        // Starts the base class's auto-finish timer with 30. Touches, menu use and jog-dial
        // broadcasts restart it through setFinishTimerReset, and setChangeScreen restarts it on
        // every screen build.
        super.setFinishTimerCreate(30);
        Common.ctrlLCDOnOff(true);

		DebugLogOutput("[Create] - Step3 : API Call");
		if(Common.GetDeviceSampleMode(this)){
			OPERATION_MODE = 1;
		}else{
			OPERATION_MODE = 0;
		}

		// Both modes construct the same WallPadAPI, and OPERATION_MODE only changes behavior
		// later. If construction throws, wpapi stays null and onCreate continues.
		if (OPERATION_MODE == 0) 
		{
			Log.d(TAG,"[onCreate] OperationMode = MODE_NOMAL");
			// 주기적으로 값을 받아올 API
			try {
				wpapi = new WallPadAPI(this);
			}
			catch (RuntimeException e) {
				LogUtil.errorLogInfo("", TAG, e);
			}
			catch (Exception e) {
				Log.e(TAG, "[ExceptionError] - new WallPadAPI : " + e);
			}
		}
		else if (OPERATION_MODE == 1) 
		{
			Log.d(TAG,"[onCreate] OperationMode = MODE_BUSINESS_SAMPLE");

			// 주기적으로 값을 받아올 API
			try {
				wpapi = new WallPadAPI(this);
			}
			catch (RuntimeException e) {
				LogUtil.errorLogInfo("", TAG, e);
			}
			catch (Exception e) {
				Log.e(TAG, "[ExceptionError] - new WallPadAPI : " + e);
			}
		}
		// If the status DB cannot be opened, wdb stays null. onDestroy checks for that, but
		// GetDBObj can hand null to callers.
		try {
			wdb = new WallpadStatusData(this);
		}
		catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) {
			Log.e(TAG, "[ExceptionError] - onCreate->WallpadStatusData Create : " + e);
		}

		// Must run before GetRoomName, which compares nConstructionFunction with 0x83.
		getConstructionFunction();
		GetRoomName();

		//--- Step4 ---
		DebugLogOutput("[Create] - Step4 : Layout registration");
		// 전체 레이아웃 설정
		AllLayout = new RelativeLayout(this);
		// The root spans the scaled screen. Children are placed in 1280-wide design units: the top
		// bar is 110 high at y 0 and the screen area is 690 high at y 110, so together they fill
		// 800.
		AllLayout.setLayoutParams(new RelativeLayout.LayoutParams(WpadScale.getWidthPixels(), WpadScale.getHeightPixels()));
		AllLayout.setId(1001);
		super.setAllLayoutRegistration(AllLayout);			// 전체 레이아웃 메모리 관리 리스트에 등록

		// Top 레이아웃 설정
		TopLayout = new RelativeLayout(this);
		WpadUtil.LayoutRegistration(AllLayout, TopLayout, 1280, 110, 0, 0, 1002);

		// Screen 레이아웃 설정
		ScreenLayout = new RelativeLayout(this);
		WpadUtil.LayoutRegistration(AllLayout, ScreenLayout, 1280, 690, 0, 110, 1004);

		// 스크린 배경 설정
		ScreenBackground = new WpadImageView(this, 0, 1280, 690, R.drawable.bg_body, R.drawable.bg_body, 1120);
		// This background lives inside ScreenLayout, and setChangeScreen clears ScreenLayout with
		// removeAllViews once mCurrentScreenId is positive. After the first screen change, each
		// screen draws over an empty layout.
		ViewRegistration(ScreenLayout, ScreenBackground, 0, 0);
		
		//--- Step5 ---
		DebugLogOutput("[Create] - Step5 : Top Menu - ImageView registration");
		// Top
		TopBackground = new WpadImageView(this, 0, 1280, 110, R.drawable.bg_topbar, R.drawable.bg_topbar, 1100);
		ViewRegistration(TopLayout, TopBackground, 0, 0);		
		TopTitle = new WpadTextView(this, false, 847, 80, 3, Color.WHITE, 44, true, 1300);
		ViewRegistration(TopLayout, TopTitle, 133, 15);		
		TopHomeBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_home_normal, R.drawable.topbar_icon_home_pressed, 1200);
		// Home sits 25 units in from the right edge, at x = 1280 - 110 - 25 = 1145. The slot at
		// 1019 ends at 1129, just left of it.
		ViewRegistration(TopLayout, TopHomeBtn, 1280 - 110 - 25, 0);
		TopMenuBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_menu_normal, R.drawable.topbar_icon_menu_pressed, 1202);
		ViewRegistration(TopLayout, TopMenuBtn, 0, 0);		

		// Created here but added to TopLayout only by setManualBtnVisible, and only when the "매뉴얼"
		// setting is on. Left unadded, the button is never laid out.
		TopManualBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 1211);		
		setManualBtnVisible(getManualUse(), 1019);

		TopBackBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_back_normal, R.drawable.topbar_icon_back_pressed, 1201);
		// Back, boiler, air-quality back and ventilation back all share the slot at x 1019 and
		// start hidden. The visibility helpers move the manual button between 767, 893 and 1019
		// depending on which of them shows.
		ViewRegistration(TopLayout, TopBackBtn, 1019, 0);
		setTopBackBtnVisible(false);

		TopBoilerBtn = new WpadImageView(this, 1, 110, 110, R.drawable.top_but_boiler_normal, R.drawable.top_but_boiler_pressed, 1204);
		ViewRegistration(TopLayout, TopBoilerBtn, 1019, 0);	
		setTopBoilerBtnVisible(false);

		TopAirBackBtn = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_back_normal, R.drawable.topbar_icon_back_pressed, 1205);
		ViewRegistration(TopLayout, TopAirBackBtn, 1019, 0);	
		setAIRBackBtnVisible(false);

		BTN_TOP_BACK_VENTIL = new WpadImageView(this, 1, 110, 110, R.drawable.topbar_icon_back_normal, R.drawable.topbar_icon_back_pressed, 1206);
		ViewRegistration(TopLayout, BTN_TOP_BACK_VENTIL, 1019, 0);	
		setVentilBackBtnVisible(false);
		
		// Image-less touch areas at x 530 and 650, each 100 wide. Only their IDs matter, in
		// HideMenuEntryProc.
		Hide1Btn = new WpadImageView(this, 3,  100, 110, 0, 0, 1220);
		ViewRegistration(TopLayout, Hide1Btn, 530, 0);	          	
		Hide2Btn = new WpadImageView(this, 3,  100, 110, 0, 0, 1221);
		ViewRegistration(TopLayout, Hide2Btn, 650, 0);	

		// 조명 초기화 설정
		TopDimmingBtn = new WpadImageView[4];
		// Presets are placed 100 apart at x 445, 545, 645 and 745 with IDs 1207 to 1210.
		// onTouchEvent turns an ID back into an index by subtracting 1207.
		for (int i = 0; i < TopDimmingBtn.length; i++) 
		{
			int btnId = 1207 + i;
			TopDimmingBtn[i] = new WpadImageView(this, 1, 76, 76, KCC_DimmBtnOffArray[i], KCC_DimmBtnOnArray[i], btnId);
			ViewRegistration(TopLayout, TopDimmingBtn[i], 445 + i * 100, 17);
		}
		// Hidden until a lighting screen calls setKccDimmBtnVisible(true). That method also keeps
		// them hidden when the dimming setting is 0 or 1.
		setKccDimmBtnVisible(false);
		
		// Read here because loadDefaultMenuList, called a few steps below, tests
		// bKitchenLightonLivingEM and naLightEnable.
		WallpadDeviceSet deviceSetDb1 = new WallpadDeviceSet(getContext());
		bKitchenLightonLivingEM = deviceSetDb1.Get_LivingEm_KitchenLight_Use();	
		naLightEnable = deviceSetDb1.Get_Light_info();
		deviceSetDb1.closeDB();
	
		//--- Step6 ---
		//left side menu
		DebugLogOutput("[Create] - Step6 : Side Menu - Insert Menu List");

		wallpaddbmgr DBManager = new wallpaddbmgr(getApplicationContext());
		menueListDataClass = DBManager.GetMenuList();
		DBManager.closeDB();

		// DB 메뉴는 사용하지 않고 항상 기본 메뉴를 생성
		menueListDataClass = null;
		Log.e("MainActivity", "[onCreate] menueListDataClass == null, Load Default List");
		// This first build sees nDistributionPanelType, nEnergyProductionUse and
		// bMultiConcentExist as they stand before the reads further down and before any handler
		// pass. Message 1 of mWallPadApiCheckHandler builds the list again with the current
		// values.
		menueListDataClass = loadDefaultMenuList();

		// Gives setChangeScreen and the manual button a status object to read even if no
		// ventilation refresh ever succeeds.
		VentilStatus = new DataClasses.Venti();
		

		//--- Step7 ---
		// 인텐트의 이벤트 정보의 시작 S/T화면과 그 화면에 따른 정보를 담는다.
		mMenu = new WpadActivity.Menu();
		// getIntentParsingMenu replaces the empty Menu. A null result means the intent named no
		// start screen, and lighting (1011) is used.
		if ((mMenu = super.getIntentParsingMenu(getIntent())) == null) 
		{
			Log.i("MainActivity", "[onCreate] mMenu = null");

			// Normal mode records the target and shows its title, then waits. The screen is built
			// only when the connection handler reaches message 1.
			if (OPERATION_MODE == 0) 
			{
				mTempCurrentScreenId = 1011;	// 조명
				setTitleName(mTempCurrentScreenId);
				mWallPadApiCheckHandler.sendEmptyMessage(0);
			}
			else 
			{
				setChangeScreen(1011, false);	// 조명
			}
		}
		else 
		{
			Log.i("MainActivity", "[onCreate] mMenu != null");
			if (OPERATION_MODE == 0) 
			{
				mTempCurrentScreenId = mMenu.getStartId();
				setTitleName(mTempCurrentScreenId);
				mWallPadApiCheckHandler.sendEmptyMessage(0);
			}
			else 
			{
				// Both branches are the same. With an intent start screen, the connection handler
				// is used even in sample mode.
				mTempCurrentScreenId = mMenu.getStartId();
				setTitleName(mTempCurrentScreenId);
				mWallPadApiCheckHandler.sendEmptyMessage(0);
			}
		}

		//--- Step8 ---
		DebugLogOutput("[Create] - Step7 : setContentView");
		// 디펄트 화면 설정
		setContentView(AllLayout);

		// Next, the menu, jog-dial and dimming receivers are registered. onDestroy unregisters all
		// three.
		DebugLogOutput("[Create] - Step8 : Window ReSize");
		// 디바이스 연동을 위한 브로드캐스트 리시버 등록
		reg_Receiver();
		
		// These settings are read after the first menu build. They are still in place before any
		// mWallPadApiCheckHandler message runs, because that handler runs on this same main thread
		// only after onCreate returns.
		WallpadDeviceSet deviceSetDb = new WallpadDeviceSet(getContext());
		int infoGateWay = deviceSetDb.GetGatewayModelKindInfo(); // 게이트웨이 모델종류 200 , 300
		nDistributionPanelType = deviceSetDb.Get_DistributionPannelType_Info();
		nEnergyProductionUse = deviceSetDb.Get_Energy_Devices_Info();
		nShadingType = deviceSetDb.Get_Shading_Use();
		deviceSetDb.closeDB();
		
		// The gateway model is only logged, and nothing below depends on it.
		if (infoGateWay == 200) 
		{					
			Log.i(TAG, "[onCreate] IGW_200 SET @@@@@@@@@@@@@@@@@@@@");

		}
		else if (infoGateWay == 300) 
		{ 
			Log.i(TAG, "[onCreate] IGW_300 SET @@@@@@@@@@@@@@@@@@@@");
		}
		else
		{
			Log.i(TAG, "[onCreate] GATEWAY OTHER @@@@@@@@@@@@@@@@@@@@");
		}

		Log.i(TAG,"[onCreate] End onCreate -------------------------------------------------"); 
	}

	/**
	 * Showing makes the button visible and registers it in TopLayout again at marginLeft, so the
	 * position is reset on every show. Hiding only changes visibility and keeps the last position.
	 * Returns nothing, and exceptions are logged.
	 */
	public void setManualBtnVisible(boolean bEnable, int marginLeft)
	{
		try
		{
			Log.d(TAG, "[setManualBtnVisible] bEnable [" + bEnable + "], marginLeft [" + marginLeft + "]");
				
			if(bEnable) 
			{
				TopManualBtn.setVisibility(View.VISIBLE);
				ViewRegistration(TopLayout, TopManualBtn, marginLeft, 0);
			}
			else 
				TopManualBtn.setVisibility(View.INVISIBLE);
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] setManualBtnVisible(boolean bEnable, int marginLeft)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	/**
	 * Reads the "매뉴얼" device setting fresh on each call. The result is true only when the second
	 * field contains "사용함". A null result means off, and a shorter array or a DB failure throws,
	 * is caught, and also leaves false.
	 */
	public boolean getManualUse()
	{
		boolean bManualUse = false;
		
		try
		{
			WallpadDeviceSet deviceSetDB = new WallpadDeviceSet(mContext);
			String StrCurrentSet[] = deviceSetDB.GetSettingData("매뉴얼");
			deviceSetDB.closeDB();
			
			if(StrCurrentSet != null)
			{
				if( StrCurrentSet[1].indexOf("사용함") >= 0 )
				{
					Log.d(TAG, "[getManualUse] Use Manual");
					bManualUse = true;
				}
				else
				{
					Log.d(TAG, "[getManualUse] Not Use Manual [1]");
					bManualUse = false;
				}
			}
			else
			{
				Log.d(TAG, "[getManualUse] Not Use Manual [2]");
				bManualUse = false;
			}
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] getManualUse()");
			LogUtil.errorLogInfo("", TAG, e);
		}
		
		return bManualUse;
	}

	
	public static boolean getManualActivityRun()
	{
		Log.d(TAG, "[getManualActivityRun] ManualActivityRun: " + ManualActivityRun);
		return ManualActivityRun;
	}

	
	/**
	 * Clearing the flag also resets mCurrentManualScreenId to -1, so StartManual can open the same
	 * manual screen again later.
	 */
	public static void setManualActivityRun(boolean bManualActivityRun) 
	{
		ManualActivityRun = bManualActivityRun;
		
		if(ManualActivityRun == false)
		{
			resetCurrentManualScreenID();
		}
	}
		

	/**
	 * Opens or switches the manual screen for nScreenId. If a manual is marked running, its
	 * activity is told to change screen and that answer is returned. Otherwise a repeat of the
	 * last ID returns false, and a new ID starts ManualActivity with "ScreenId" plus a data string
	 * from the current screen. Example: on screen 1051 with 3 outlet devices, the extra is
	 * "ConcentInfo" = "ConcentCount:3". Any exception returns false.
	 */
	public boolean StartManual(int nScreenId)
	{
		boolean bRet = false;
		
		try
		{
			Log.d(TAG, "[StartManual] ScreenId [" + nScreenId + "], mCurrentManualScreenId [" + mCurrentManualScreenId + "]");
			
			if(getManualActivityRun() == true)
			{
				mCurrentManualScreenId = nScreenId;
				// The running manual's context is cast to WpadActivity. A null or wrong-type
				// context throws here and the method returns false.
				bRet = ((WpadActivity)ManualActivity.getContext()).ChangeScreen(nScreenId);
			}
			else
			{
				// With no manual marked running, the same ID as the last request starts nothing.
				if(mCurrentManualScreenId == nScreenId) return false;
					
				mCurrentManualScreenId = nScreenId;
				// Set before startActivityForResult, so a second tap during the launch takes the
				// ChangeScreen branch instead of starting another ManualActivity.
				setManualActivityRun(true);
				
				Intent manualIntent = new Intent(mContext, ManualActivity.class);
				manualIntent.putExtra("ScreenId", nScreenId);
				
				// HeatInfo is sent only when the V2 heating screen exists. On 1021, or when the V1
				// screen was built, no heating string goes along.
				if(mCurrentScreenId == 1022 && heatingV2MainScreen != null)
				{
					manualIntent.putExtra("HeatInfo", heatingV2MainScreen.Heating_Manual_Str);
				}
				else if(mCurrentScreenId == 1014)
				{
					// Example: 4 rooms with dimming in use gives "RoomCount:4/KccDim:1". This
					// reads lightEtcEachMainScreen without a null check, so a missing screen ends
					// in the catch with false.
					manualIntent.putExtra("EtcMultiInfo", "RoomCount:" + lightEtcEachMainScreen.TotalRoomCount + "/KccDim:" + KccDimUse);
				}	
				else if(mCurrentScreenId == 1051)
				{
					manualIntent.putExtra("ConcentInfo", "ConcentCount:" + concentMainScreen.mConDeviceCount);
				}	
				else if(mCurrentScreenId == 1061)
				{
					// When easy mode is on and the easy-mode screen was built, its string is sent.
					// Otherwise ventiMainScreen's string is sent, but only if that screen was built.
					if ( GetEasyModeUXUse() && ventiEasymodeScreen != null )
					{
						manualIntent.putExtra("VentiInfo", ventiEasymodeScreen.VentiManual_Str);
					}
					else
					{
						if(ventiMainScreen != null) manualIntent.putExtra("VentiInfo", ventiMainScreen.VentiManual_Str);
					}					
				}	
				
				// Requests no transition animation for the activity switch, and the result comes
				// back through onActivityResult with request code 0.
				overridePendingTransition(0, 0);
				startActivityForResult(manualIntent, 0);
				
				bRet = true;
			}
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] StartManual(int screenId)");
			LogUtil.errorLogInfo("", TAG, e);
		}
		
		
		return bRet;
	}


	public static void resetCurrentManualScreenID() 
	{
		try
		{
			mCurrentManualScreenId = -1;
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] resetCurrentManualScreenID()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	
	/**
	 * Resets the manual screen ID and finishes the stored ManualActivity. It does nothing while
	 * mManualActivity is null, and it leaves ManualActivityRun as it is.
	 */
	public static void FinishManualActivity()
	{
		Log.i(TAG, "[FinishManualActivity]");
		
		try
		{
			if(mManualActivity != null)
			{
				resetCurrentManualScreenID();
				mManualActivity.finish();
			}
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] FinishManualActivity()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	/*************************************************************************************************************************
		onDestroy
	*************************************************************************************************************************/
	@Override
	protected void onDestroy() 
	{
		// OnlyRemove=true clears ScreenLayout and the base class's current screen without building
		// another one, and leaves mCurrentScreenId unchanged.
		try
		{
			setChangeScreen(mCurrentScreenId, true);
	
			if (wdb != null) 
				wdb.closeDB();
	
			// Removes pending messages 0 and 1, so the connection handler does not rebuild the
			// menu or a screen after this point.
			if (mWallPadApiCheckHandler != null) 
			{
				mWallPadApiCheckHandler.removeMessages(0);
				mWallPadApiCheckHandler.removeMessages(1);
			}
			
			// These three match reg_Receiver's registrations. An exception at any step here skips
			// the remaining steps, because they share one try block.
			unregisterReceiver(mWallPadAlertBR);
			unregisterReceiver(mWallPadJogBR);
			unregisterReceiver(mKccDimmBR);
	
			// The dimming broadcast was registered with the API only when ledDimmingAPI was
			// obtained, so it is released only in that case.
			if(ledDimmingAPI != null)
			{
				ledDimmingAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_KCC_DIM(1000)");
				super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_KCC_DIM(1000)");		// BR해제
			}
			
			// The manual is closed only when the "매뉴얼" setting is on, and the setting is read
			// again here.
			if(getManualUse()==true)
				FinishManualActivity();
				
			super.setFinishTimerDestroy();
		
			super.onDestroy();
			Log.i(TAG,"*************************************************************"); 
			Log.i(TAG,"****************** [END   - MainActivity] *******************");
			Log.i(TAG,"*************************************************************");


		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] onDestroy()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	/*************************************************************************************************************************
		onResume
	*************************************************************************************************************************/
	@Override
	protected void onResume() 
	{
		super.onResume();

		// Resumes or pauses the device API with the activity lifecycle. Both calls are skipped
		// when the API failed to load.
		if (wpapi != null) 
			wpapi.Resume();
		
		DebugLogOutput("@@@@@@@@ [onResume] @@@@@@@@");
	}


	/*************************************************************************************************************************
		onPause
	*************************************************************************************************************************/
	@Override
	protected void onPause() 
	{
		super.onPause();

		if (wpapi != null) 
			wpapi.Pause();
		
		DebugLogOutput("@@@@@@@@ [onPause] @@@@@@@@");
	}

	
	/*************************************************************************************************************************
		onBrReceive
	*************************************************************************************************************************/
	@Override
	protected void onBrReceive(Intent intent) 
	{
		// Base-class broadcast hook. For the dimming change action, it reads dimming device 0 from
		// stored data (bReal false) and redraws the preset buttons. mKccDimmBR does the same for
		// that action and also resets the finish timer.
		super.onBrReceive(intent);
		
		String strActionName = intent.getAction();
		DebugLogOutput("[onBrReceive] strActionName [" + intent.getAction() + "]");
		
		if (strActionName.equals("kr.co.evnoto.wallpadhomectrl.BR_KCC_DIM(1000)")) 
		{
			DebugLogOutput("[onBrReceive] ID.main.BR_KCC_DIM");
			Device_Update_Dimming(false, (byte) 0);
			Draw_Update_DimmBtn();
			return;
		}
	}
	/*************************************************************************************************************************
		onTouchEvent
	*************************************************************************************************************************/
	protected void onTouchEvent(View v, MotionEvent event) 
	{
		// Only ACTION_UP is handled. The IDs are the view IDs given to the top-bar views in
		// onCreate and to the menu close icon in OpenMenuLayout. Any exception is logged.
		super.onTouchEvent(v, event);
		
		try
		{
			int nViewId =v.getId();
			if (event.getAction() == MotionEvent.ACTION_UP) 
			{
				// Home plays the tap sound and finishes this activity with RESULT_OK and
				// Finish_Kind "HomeButton".
				if (nViewId == 1200) 
				{
					DebugLogOutput("onTouchEvent [HOME] BUTTON !!!");
					Sound().Play(101);

					Intent returnIntent = new Intent();
					returnIntent.putExtra("Finish_Kind", "HomeButton");
					setResult(Activity.RESULT_OK, returnIntent);
					finish();
					return;
				}
				else if (nViewId == 1201) 
				{
					// The top back button only plays the tap sound. setChangeScreen hides it on
					// every screen build.
					DebugLogOutput("onTouchEvent [BACK] BUTTON !!!");
					Sound().Play(101);
					return;
				}
				else if (nViewId == 1202) 
				{
					DebugLogOutput("onTouchEvent [MENU] BUTTON !!!");
					Log.i(TAG, "MenuOpen = " + MenuOpen);
					Sound().Play(101);

					if (MenuOpen == true)
						return;
					OpenMenuLayout();
					return;
				}
				else if (nViewId == 1203) 
				{
					// 1203 is the close icon inside the side menu.
					Sound().Play(101);
					CloseMenuLayout();
					return;
				} 
				else if(nViewId == 1204)
				{
              	   	DebugLogOutput("onTouchEvent [BOILER] BUTTON !!!");
              	   	// Opens popup screen 7700. The tap sound plays only when StartPopup returns
              	   	// true, which for a running popup depends on its ChangeScreen result.
              	   	boolean bEnter = StartPopup(7700);
              	   	
              	   	if(bEnter == true)
              	   		Sound().Play(101);
              	   	
					return;  	
				}
				
				// 숨김 메뉴 진입 버튼
				else if (nViewId == 1220)
				{
					// Hidden-area taps only advance the entry sequence. They play no sound and
					// fall out of the if-chain.
					HideMenuEntryProc(nViewId);
				}
				else if (nViewId == 1221)
				{
					HideMenuEntryProc(nViewId);
				}
				else if(nViewId == 1205) 
				{
					// The air-quality back button hides itself and returns to the air-quality
					// screen 1091.
					DebugLogOutput("onTouchEvent [AIRQBACK] BUTTON !!!");
					Sound().Play(101);
					setAIRBackBtnVisible(false);
					setChangeScreen(1091, false);
					return;  	
				}
				else if(nViewId == 1206) 
				{
					// The ventilation back button hides itself and returns to ventilation screen
					// 1061.
					DebugLogOutput("onTouchEvent [AIRQBACK] BUTTON !!!");
					Sound().Play(101);
					setVentilBackBtnVisible(false);
					setChangeScreen(1061, false);
					return;  	
				}
				else if ((nViewId >= 1207) && (nViewId <= 1210)) 
				{
					DebugLogOutput("onTouchEvent [DIMM_NORMAL] BUTTON !!!");
					// Example: ID 1209 gives Lv 2, so the requested level is mLevelArray[2] = 50.
					int Lv = nViewId - 1207;
					try
					{
						DebugLogOutput("onTouchEvent [DIM_LEV" + (Lv + 1) + "] BUTTON !!!");
						
						// DimData is null until a refresh succeeds. Reading Device[0] then throws,
						// and the catch plays sound 102, the sound also used for failed sends.
						if (mDimData.DimData.Device[0] == null) 
						{
							DebugLogOutput("null event");	
						}

						if ((mDimData.DimData.Device[0] != null) && (mLevelArray != null)) 
						{
							byte NowLevel = mDimData.DimData.Device[0].device.Level;	// 현재 레벨
							
							DebugLogOutput("NowLevel :" + NowLevel);
							
							byte CtrlLevel = mLevelArray[Lv];							// 컨트롤 레벨
							
							DebugLogOutput("CtrlLevel :" + CtrlLevel);
		
							// Pressing the preset that already matches the device level only
							// redraws that button, and no command is sent.
							if (NowLevel == CtrlLevel) 
							{
								TopDimmingBtn[Lv].setButtonRearImage();
								return;
							}
		
							if (NowLevel != CtrlLevel) 
							{
								int ret;
		
								// Device_SetDimmingLevel returns 0 on success and a negative code
								// otherwise. The button image is not changed here, and
								// Draw_Update_DimmBtn redraws after the next dimming update.
								ret = Device_SetDimmingLevel(CtrlLevel);
								if (ret >= 0) 	Sound().Play(101);
								else 			Sound().Play(102);
								return;
							}
						}
					}
					catch (RuntimeException e) 
					{
						Sound().Play(102);
						LogUtil.errorLogInfo("", TAG, e);
					}
					catch (Exception e) 
					{
						Sound().Play(102);
						LogUtil.errorLogInfo("", TAG, e);
					}
				}
				else if (nViewId == 1211)
				{
					// Maps the current screen to a manual screen ID. Heating 1021 and 1022 share
					// 55000, and both door-lock screens share 57000. Any screen not listed,
					// including 1062 and 1063, starts no manual, though the tap sound still plays.
					Log.i(TAG, "onTouchEvent [MANUAL] BUTTON [mCurrentScreenId = " + mCurrentScreenId + "]");
					
					Sound().Play(101);
					
					if (mCurrentScreenId == 1011) 
					{
						StartManual(51000);
					}
					else if (mCurrentScreenId == 1015)
					{
						StartManual(52000);
					}
					else if (mCurrentScreenId == 1013)
					{
						StartManual(53000);
					}
					else if (mCurrentScreenId == 1014)
					{
						StartManual(54000);
					}
					else if (mCurrentScreenId == 1022 || mCurrentScreenId == 1021)
					{
						StartManual(55000);
					}	
					else if (mCurrentScreenId == 1031)
					{
						StartManual(56000);
					}
					else if (mCurrentScreenId == 1111)
					{						
						StartManual(56500);
					}
					else if (mCurrentScreenId == 1042)
					{
						StartManual(57000);
					}
					else if (mCurrentScreenId == 1041)
					{
						StartManual(57000);
					}
					else if (mCurrentScreenId == 1051)
					{
						StartManual(58000);
					}
					else if (mCurrentScreenId == 1061)
					{
						// Ventilation uses the same conditions, in the same order, that
						// setChangeScreen uses to pick the screen. An air sensor AP with
						// inner-cycle and outdoor-air-clean support gives 64000, except on panel
						// type 2, where nothing starts. Otherwise easy mode gives 63000, window
						// venti gives 59000, and anything else gives 64000.
						if ( getAirSensorAPUsage() && VentilStatus.Support.InnerCycle && VentilStatus.Support.OutAirClean)
						{
							if( MainActivity.nDistributionPanelType != 2 ) StartManual(64000);					
						}
						else if (GetEasyModeUXUse() )
						{
							StartManual(63000);
						}
						else if( VentilStatus.Support2.WindowVenti )
						{
							StartManual(59000);
						}
						else
						{
							StartManual(64000);
						}							

					}	
					else if (mCurrentScreenId == 1091)
					{
						StartManual(60000);
					}					
					else if (mCurrentScreenId == 1101)
					{
						StartManual(62000);
					}
				}
			}
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event)
	{	
		Log.i(TAG, "[onKeyDown] keyCode : " + KeyCode + ", Action : " + event.getAction());	
		return super.onKeyDown(KeyCode, event);	
	}

	
	/*************************************************************************************************************************
		setTopBackBtnVisible
	*************************************************************************************************************************/
	public boolean setTopBackBtnVisible(boolean bEnabled)
	{
		// Returns false only if an exception was caught. bringToFront keeps the back button above
		// the other buttons that share x 1019.
		boolean bRet = true;
		
		try
		{
			if(bEnabled)
			{
				if(TopBackBtn.getVisibility() != View.VISIBLE) TopBackBtn.setVisibility(View.VISIBLE);
				TopBackBtn.bringToFront();
			}
			else
			{
				if(TopBackBtn.getVisibility() != View.INVISIBLE) TopBackBtn.setVisibility(View.INVISIBLE);
			}
		}
		catch (RuntimeException e) 
		{
			bRet = false;
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			bRet = false;
			Log.e(TAG, "[Exception] setTopBackBtnVisible(boolean Enabled)");
			LogUtil.errorLogInfo("", TAG, e);
		}
		
		return bRet;
	} 

	/**
	 * With a popup marked running, the request becomes a screen change in PopupActivity and
	 * returns its answer. Otherwise a new PopupActivity starts with "ScreenId", and the result is
	 * true. The running flag stays true until something calls setPopupActivityRun(false).
	 */
	public boolean StartPopup(int nScreenId)
	{
		boolean bRet = false;
		
		if(getPopupActivityRun() == true)
		{
			bRet = ((WpadActivity)PopupActivity.getContext()).ChangeScreen(nScreenId);
		}
		else if(getPopupActivityRun() == false)
		{
			setPopupActivityRun(true);
			
			Intent intentPopup = new Intent(mContext, PopupActivity.class);
			intentPopup.putExtra("ScreenId", nScreenId);
			
			overridePendingTransition(0, 0);
			startActivityForResult(intentPopup, 0);
			
			bRet = true;
		}
		
		return bRet;
	}	

	
	// 팝업 화면에 인텐트 정보를 함께 전달
	public boolean StartPopup(int nScreenId, Intent referIntent)
	{
		// Unlike the one-argument form, this returns false and does nothing while a popup is
		// marked running. The referIntent only goes out inside a new PopupActivity start, as
		// "PopupScreenDataIntent".
		boolean bRet = false;
		
		if (getPopupActivityRun() == true) bRet = false;
		else if(getPopupActivityRun() == false)
		{
			setPopupActivityRun(true);
			Intent intentPopup = new Intent(mContext, PopupActivity.class);
			intentPopup.putExtra("ScreenId", nScreenId);
			intentPopup.putExtra("PopupScreenDataIntent", referIntent);
			overridePendingTransition(0, 0);
			startActivityForResult(intentPopup, 0);
			
			bRet = true;
		}
		
		return bRet;
	}	

	
	/*************************************************************************************************************************
		onActivityResult
	*************************************************************************************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Only RESULT_OK with Finish_Kind "FinishTimer" from a child also finishes this activity.
		// A RESULT_OK with null data throws and is caught, so it is ignored like any other result.
		super.onActivityResult(requestCode, resultCode, data);
		
		try
		{
			Log.d(TAG, "@@@@@@@@ [onActivityResult] @@@@@@@@");
					
			if (resultCode == Activity.RESULT_OK) 
			{
				String strFinishKind = (String) data.getExtras().get("Finish_Kind");
				Log.d(TAG, "[onActivityResult] Finish_Kind : " + strFinishKind);
				
				if( strFinishKind != null)
				{
					if (strFinishKind.equals("FinishTimer")) 
					{
						Log.d(TAG, "FinishTimer finish");
						finish();
						return;
					}	
				}
			}
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] onActivityResult(int requestCode, int resultCode, Intent data)");
			LogUtil.errorLogInfo("", TAG, e);
		}		
	}



	@Override
	protected boolean onChangeScreen(int nScreenId)
	{
		// Base-class request to show another screen, passed straight to setChangeScreen. Its true
		// or false result is returned.
		super.onChangeScreen(nScreenId);

		return setChangeScreen(nScreenId, false);
	}


	private boolean setTitleName(int nScreenId)
	{
		// Sets the title for a screen ID. It returns false for IDs not listed, after setting "조명".
		// The list has no 1017, 1021, 1081, 1101 or 1111, and setChangeScreen sets those titles
		// itself.
		boolean bRet = false;
		
		try
		{
			Log.d(TAG, "[setTitleName] nScreenId [" + nScreenId + "]");

			switch (nScreenId) 
			{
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
			case 1022:
				SetTitleText("난방");
				break;
			case 1031:
				SetTitleText("가스");
				break;
			// 도어락
			case 1041:
				SetTitleText("도어락");				 
				break;

			case 1042:
				SetTitleText("도어락");				 
				break;
			
			case 1051:
			case 1052:
				SetTitleText("콘센트");
				break;

			case 1061:
			case 1062:
			case 1063:
				SetTitleText("환기");
				break;
				
			case 1121:
				SetTitleText("청정환기");
				break; 	  
				
			case 1071:
				SetTitleText("시스템에어컨");
				break;

			case 1091:
				SetTitleText("실내 공기질");
				break;

			case 1092:
				SetTitleText("실내환경 정보");				
				break;
								
			default:
				Log.e(TAG, "[Error] setTitleName - nScreenId Not found!!! (" + mCurrentScreenId + ")");
				SetTitleText("조명");
				return bRet;
			}		

			bRet = true;
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] setTitleName(int nScreenId)");
			LogUtil.errorLogInfo("", TAG, e);
		}
		
		return bRet;
	}	


	/**
	 * Tears down the current screen, then builds the screen for nScreenId into ScreenLayout and
	 * registers it with the base class. It returns true on success. It returns false when the ID
	 * reached the default branch (which still builds a lighting screen) or when an exception was
	 * caught. Each case sets the top-bar buttons it needs, the back button is always hidden, and
	 * the finish timer restarts with 30.
	 */
	private boolean setChangeScreen(int nScreenId, boolean OnlyRemove) 
	{
		DebugLogOutput("setChangeScreen - CurrentSelectDeviceId : " + mCurrentScreenId + " / NextLayoutId : " + nScreenId + " / OnlyRemove : " + OnlyRemove);
		
		// 기존 정보 리젝션
		if(mCurrentScreenId > 0)
		{
			// Skipped before the first screen, while mCurrentScreenId is still -1, so the screen
			// background survives until the first change.
			ScreenLayout.removeAllViews();
			super.setCurrentScreen(null);	
		}

		// 예외 처리
		if( OnlyRemove) return true;
		
		// Recorded before building, so even a failed build leaves this ID as current for the title
		// lookup, the manual mapping and onDestroy.
		mCurrentScreenId = nScreenId;		
		setTopBackBtnVisible(false);

		boolean bRet = true;
		
		// 다음 화면 추가
		try
		{
			setTitleName(nScreenId);
			super.setFinishTimerCreate(30);
			
			switch (nScreenId) 
			{
			// Panel type 1 builds the HDC living-room screen, and 2 builds the KNX screen with the
			// lighting room names and a hidden manual button. Any other value, including -1,
			// builds the living-room config screen that 1015 also uses.
			case 1011:
    			if (nDistributionPanelType == 1) 
    			{
    				lightHdcLivMainScreen = new LightHdcLivMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE);
      				super.setCurrentScreen(lightHdcLivMainScreen);
      				setTopBoilerBtnVisible(false);
      				setAIRBackBtnVisible(false);
      				setKccDimmBtnVisible(false);
      				setVentilBackBtnVisible(false);
    			} 
    			else if (nDistributionPanelType == 2) 
    			{
    				lightKnxMainScreen = new LightKnxMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE,mRoomNameList_Light);
    				super.setCurrentScreen(lightKnxMainScreen);
      				setTopBoilerBtnVisible(false);
      				setAIRBackBtnVisible(false);
      				setKccDimmBtnVisible(false);
      				setVentilBackBtnVisible(false);
      				setManualBtnVisible(false, 1019);
    			} 
    			else 
    			{
                    lightHdcLivConifgScreen = new LightHdcLivConifgScreen(this, ScreenLayout, wpapi, OPERATION_MODE); 
                    super.setCurrentScreen(lightHdcLivConifgScreen);
      				setTopBoilerBtnVisible(false);
      				setAIRBackBtnVisible(false);
      				setKccDimmBtnVisible(false);
      				setVentilBackBtnVisible(false);
    			}
				break;
				
			// 1013, 1014, 1016 and 1017 ask for the dimming buttons, but setKccDimmBtnVisible
			// still hides them unless the dimming setting is above 1.
			case 1013:
				SetTitleText("조명");
				lightEtcLivMainScreen = new LightEtcLivMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE);
				super.setCurrentScreen(lightEtcLivMainScreen);
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(true);
				setVentilBackBtnVisible(false);
				break;  	
			case 1014:
				SetTitleText("조명");
				lightEtcEachMainScreen = new LightEtcEachMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light);
				super.setCurrentScreen(lightEtcEachMainScreen);
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(true);
				setVentilBackBtnVisible(false);
				break;
			case 1015:
				lightHdcLivConifgScreen = new LightHdcLivConifgScreen(this, ScreenLayout, wpapi, OPERATION_MODE); 
				super.setCurrentScreen(lightHdcLivConifgScreen);
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				setVentilBackBtnVisible(false);
				break;	
				
			// hdc + neach 조명 / 조명 전력계
			case 1016:
				SetTitleText("조명");
				lightHdcNEachMainScreen = new LightHdcNEachMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light);
				super.setCurrentScreen(lightHdcNEachMainScreen);
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(true);
				setVentilBackBtnVisible(false);
				break;
								
			case 1017:
				SetTitleText("조명");
				lightHdcLightEnergyMeterMainScreen = new LightHdcLightEnergyMeterMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light);
				super.setCurrentScreen(lightHdcLightEnergyMeterMainScreen);
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(true);
				setVentilBackBtnVisible(false);
				break;
				
			case 1021:
			case 1022:
				SetTitleText("난방");
				try 
				{
					// Heating kind 1 builds the V1 screen, and any other kind builds V2. If
					// reading the kind throws, V2 is built. Example: GetHeatingKind() returns 2,
					// so HeatingV2MainScreen is built with mRoomNameList_Heating. This case leaves
					// the boiler button as it was.
					if (wpapi.GetHeatingKind() == 1) 
					{
						heatingV1MainScreen = new HeatingV1MainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Heating);
						super.setCurrentScreen(heatingV1MainScreen);	
					} 
					else 
					{
						heatingV2MainScreen = new HeatingV2MainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Heating);
						super.setCurrentScreen(heatingV2MainScreen);	
					}
				} 
				catch (Exception e) 
				{
					heatingV2MainScreen = new HeatingV2MainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Heating);
					super.setCurrentScreen(heatingV2MainScreen);
				}
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				setVentilBackBtnVisible(false);	
				break;	

			case 1031:
                // 가스종류 획득해서 HDC 가스타입인지 체크
                try {
                    // Gas kind 2 builds the hybrid cooktop screen, and any other kind builds the
                    // gas screen. If reading the kind throws, no screen is built but the case
                    // still returns true.
                    int nGasKind = wpapi.GetGasKind();
                    if (nGasKind == 1) 
                    { // Gas Main Screen
                        SetTitleText("가스");
                        gasMainScreen = new GasMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE);
                        super.setCurrentScreen(gasMainScreen);
                    } 
                    else if (wpapi.GetGasKind() == 2)
                    {
                        SetTitleText("가스");
                        hybridCookTopMainScreen = new HybridCookTopMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE);
                        super.setCurrentScreen(hybridCookTopMainScreen);
                    } 
                    else 
                    {
                        SetTitleText("가스");
                        gasMainScreen = new GasMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE);
                        super.setCurrentScreen(gasMainScreen);
                    }
                } 
                catch (Exception e) 
                {
                    // 가스 종류를 읽지 못하면 화면 없이 진행
                }
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				setVentilBackBtnVisible(false);
				break;
				
			// Both door-lock IDs build the same class and pass their own ID so the screen can tell
			// them apart. Neither case changes the ventilation back button.
			case 1042:
				SetTitleText("도어락");
				doorLockMainScreen = new DoorLockMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, 1042);
				super.setCurrentScreen(doorLockMainScreen);	
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				break;
				
			case 1041:
				SetTitleText("도어락");
				doorLockMainScreen = new DoorLockMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, 1041);
				super.setCurrentScreen(doorLockMainScreen);	
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				break;			
			
			case 1051:
				// Panel type 2 builds the KNX outlet screen with the lighting room names and hides
				// the manual. Other types build the standard outlet screen with
				// mDefaultRoomNameList_Light and show the manual per the "매뉴얼" setting.
				if (nDistributionPanelType == 2) 
				{
					SetTitleText("콘센트");			
					concentKnxMainScreen = new ConcentKnxMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light);
					super.setCurrentScreen(concentKnxMainScreen);
					setManualBtnVisible(false, 1019);
				}
				else
				{
					SetTitleText("콘센트");			
					concentMainScreen = new ConcentMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mDefaultRoomNameList_Light);
					super.setCurrentScreen(concentMainScreen);	
					setManualBtnVisible(getManualUse(), 1019);
				}
				
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				setVentilBackBtnVisible(false);
				break;				
								
			case 1052:
				SetTitleText("콘센트");				

				// nEnergyProductionUse 1 builds the energy-meter screen, and anything else builds
				// the HDC per-device outlet screen. Either way the manual button is hidden.
				if (nEnergyProductionUse == 1)
				{
					concentEnergyMeterScreen = new ConcentEnergyMeterScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mDefaultRoomNameList_Light);
					super.setCurrentScreen(concentEnergyMeterScreen);
				}
				else
				{
					concentHdcNEachMainScreen = new ConcentHdcNEachMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light);
					super.setCurrentScreen(concentHdcNEachMainScreen);
				}
	
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				setVentilBackBtnVisible(false);
				setManualBtnVisible(false, 1019);
				break;
			
			case 1061:
			case 1062:
			case 1063:
				// Selection order: the model-house flag first, then an air sensor AP with
				// inner-cycle and outdoor-air-clean support, then easy mode, then window venti,
				// then the panel type. Example: no air sensor AP, easy mode off, WindowVenti true
				// gives VentiMainScreen, and the received ID (1061, 1062 or 1063) is passed
				// through.
				if(isUseModelHouse_Venti == true)
				{
					SetTitleText("환기");
					ventilationModelMainScreen = new VentilationModelMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId);
					// The model-house screen runs with the auto-finish timer stopped.
					super.setFinishTimerDestroy();
					super.setCurrentScreen(ventilationModelMainScreen);
					
					setTopBoilerBtnVisible(false);
					setAIRBackBtnVisible(false);
					setKccDimmBtnVisible(false);
					setVentilBackBtnVisible(false);
				}
				else
				{
					Log.e(TAG, "[setChangeScreen] getAirSensorAPUsage [" + getAirSensorAPUsage() + "], Support.InnerCycle [" + VentilStatus.Support.InnerCycle + "], Support.OutAirClean [" + VentilStatus.Support.OutAirClean + "]");
	
					if ( getAirSensorAPUsage() && VentilStatus.Support.InnerCycle && VentilStatus.Support.OutAirClean )
					{
						if(isUseModelHouse_Venti == true)// 환기 모델하우스 적용 타입
						{
							super.setCurrentScreen(ventilationModelMainScreen = new VentilationModelMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
							super.setFinishTimerDestroy();
						}
						else if (nDistributionPanelType == 2)
						{
							SetTitleText("환기");
							super.setCurrentScreen(knxVentiMainScreen = new KnxVentiMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
						}
						else
						{
							SetTitleText("환기");
							super.setCurrentScreen(ventilationMainScreen = new VentilationMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
						}
						
						setTopBoilerBtnVisible(false);
						setAIRBackBtnVisible(false);
						setKccDimmBtnVisible(false);
						setVentilBackBtnVisible(false);
					}
					else if ( GetEasyModeUXUse() ) 
					{
						SetTitleText("환기");
						super.setCurrentScreen(ventiEasymodeScreen = new VentiEasymodeScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
						
						setTopBoilerBtnVisible(false);
						setAIRBackBtnVisible(false);
						setKccDimmBtnVisible(false);
						setVentilBackBtnVisible(false);
					}
					else
					{
						if (VentilStatus.Support2.WindowVenti) // 윈도우 API 사용 --> ventiMainScreen만 가능
						{
							SetTitleText("환기");
							super.setCurrentScreen(ventiMainScreen = new VentiMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
						}
						else if (nDistributionPanelType == 2)
						{
							SetTitleText("환기");
							super.setCurrentScreen(knxVentiMainScreen = new KnxVentiMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
							setManualBtnVisible(false, 1019);
						}
						else
						{
							SetTitleText("환기");
							super.setCurrentScreen(ventilationMainScreen = new VentilationMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nScreenId));
						}				
						
						setTopBoilerBtnVisible(false);
						setAIRBackBtnVisible(false);
						setKccDimmBtnVisible(false);
						setVentilBackBtnVisible(false);
					}
				}					
				
				break;
	
			case 1121:
				SetTitleText("청정환기");
				purityMainScreen = new PurityMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mDefaultRoomNameList);
				super.setCurrentScreen(purityMainScreen);
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				setVentilBackBtnVisible(false);
				break; 	  		
			
			case 1091:
				SetTitleText("실내 공기질");
				airQualityMainScreen = new AirQualityMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE);
				super.setCurrentScreen(airQualityMainScreen);
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				setVentilBackBtnVisible(false);
				break;

			case 1092:
				SetTitleText("실내환경 정보");				
				dustInfoScreen = new DustInfoScreen(this, ScreenLayout, wpapi, OPERATION_MODE);
				super.setCurrentScreen(dustInfoScreen);
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				setVentilBackBtnVisible(false);
				break;

			case 1111: 
				SetTitleText("쿡탑콘센트");				
				cookTopConcentMainScreen = new CookTopConcentMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE);
				super.setCurrentScreen(cookTopConcentMainScreen);
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				setVentilBackBtnVisible(false);
				break;			

			case 1101: 
				SetTitleText("전기레인지");				
				electricRangeMainScreen = new ElectricRangeMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE);
				super.setCurrentScreen(electricRangeMainScreen);
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				setVentilBackBtnVisible(false);
				break;		

			case 1071: 
				SetTitleText("시스템에어컨");				
				systemAirconMainScreen = new SystemAirconMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mDefaultRoomNameList);
				super.setCurrentScreen(systemAirconMainScreen);
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				setVentilBackBtnVisible(false);
				setManualBtnVisible(false, 1019);
				break;		

			case 1081:
				// The title follows nShadingType as in the menu, so 2 gives "롤스크린" and any other
				// value "커튼".
				SetTitleText(nShadingType == 2 ? "롤스크린" : "커튼");				
				curTainV1MainScreen = new CurTainV1MainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, nShadingType);
				super.setCurrentScreen(curTainV1MainScreen);
				setTopBoilerBtnVisible(false);
				setAIRBackBtnVisible(false);
				setKccDimmBtnVisible(false);
				setVentilBackBtnVisible(false);
				break;
								
			// An unknown ID still shows a lighting screen. It is the HDC living-room screen when
			// Version reports gateway use, and otherwise the per-room lighting screen with dimming
			// buttons. bRet false makes mWallPadApiCheckHandler and the menu receiver call again
			// with 1011.
			default:
				Log.i(TAG, "[Error] setChangeScreen - nScreenId Not found!!! (" + mCurrentScreenId + ")");
				if (Version.getGatewayUsage()) 
				{
					SetTitleText("조명");
					lightHdcLivMainScreen = new LightHdcLivMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE);
					super.setCurrentScreen(lightHdcLivMainScreen);
					setTopBoilerBtnVisible(false);
					setAIRBackBtnVisible(false);
					setKccDimmBtnVisible(false);
					setVentilBackBtnVisible(false);
				}
				else // Default KCC Light
				{
					SetTitleText("조명");
					lightEtcEachMainScreen = new LightEtcEachMainScreen(this, ScreenLayout, wpapi, OPERATION_MODE, mRoomNameList_Light);
					super.setCurrentScreen(lightEtcEachMainScreen);
					setTopBoilerBtnVisible(false);	
					setAIRBackBtnVisible(false);
					setKccDimmBtnVisible(true);
					setVentilBackBtnVisible(false);
				}
				bRet = false;
				break;				
			}	
		}
		catch (RuntimeException e) 
		{
			// An exception part-way through a build returns false. The callers in
			// mWallPadApiCheckHandler and mWallPadAlertBR then retry with 1011.
			LogUtil.errorLogInfo("", TAG, e);
			return false;
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] setChangeScreen(int nScreenId, boolean OnlyRemove)");
			LogUtil.errorLogInfo("", TAG, e);
			return false;
		}
		
		return bRet;
	}


	/*************************************************************************************************************************
		Top Layout Function
	*************************************************************************************************************************/
	private void SetTitleText(String textString) 
	{
		// A null title leaves the current text unchanged.
		if (textString != null)
			TopTitle.setText(textString);
	}


	/*************************************************************************************************************************
		Menu Layout Function
	*************************************************************************************************************************/
	private void OpenMenuLayout() 
	{
		// Builds the side menu each time it opens. It dims the top bar and screen to half alpha,
		// adds a full-screen MenuLayout that closes on any tap outside the list, slides in a
		// 460-wide panel, and fills an ExpandableListView from menueListDataClass with the current
		// screen's group and entry marked. It returns without opening if the list is null or no
		// entry name is found.
		Log.i(TAG, "Enter OpenMenuLayout !!!");

		int ChooseGroup = 0;

		if(MenuOpen) 
		{
			Log.e(TAG, "[OpenMenuLayout] MenuOpen");
			return;		// Duplicate Open
		}


		if (menueListDataClass == null) 
		{
			Log.e(TAG, "[OpenMenuLayout] menueListDataClass is null");
			return;
		}

		// 현재 화면 ID의 그룹/항목을 찾아 메뉴에서 선택 상태로 표시
		String xmlTempChildName = null;

		// The group is found from the thousands part of the screen ID. For example, 1052 / 1000 *
		// 1000 = 1000. If no group name matches, ChooseGroup stays 0.
		String xmlGroupName = API_Menu.GetGroupNameByID(mCurrentScreenId/1000*1000);			
		for (int i = 0; i < menueListDataClass.arrayGroup.size(); i++) 
		{
			if (menueListDataClass.arrayGroup.get(i).equals(xmlGroupName)) 
			{
				ChooseGroup = i;
				break;
			}
		}

		Log.i(TAG, "[OpenMenuLayout] - ChooseGroup = " + ChooseGroup);

		// Finds the entry whose Id equals the current screen. While searching, the first entry
		// with ID 1041 is kept as a fallback name, so a door-lock entry is marked when the current
		// screen has none of its own.
		for(int i =0; i< menueListDataClass.idMappingTable.length; i++)
		{
			if (menueListDataClass.idMappingTable[i].Id == mCurrentScreenId) 
			{
				xmlTempChildName =  menueListDataClass.idMappingTable[i].Name;
				break;
			}
			else
			{
				if(xmlTempChildName == null && menueListDataClass.idMappingTable[i].Id == 1041)
				{
					xmlTempChildName =  menueListDataClass.idMappingTable[i].Name;
				}
			}				
		}

		Log.i(TAG, "[OpenMenuLayout] - TempChildName = " + xmlTempChildName);

		if(xmlTempChildName == null)
		{
			Log.e(TAG, "TempChildName is null");
			return;
		}

		int ChoosedTempChild = 0;
		// Position of that name inside the group. The first match wins, so with two "콘센트" entries
		// the first one is marked.
		for (int i = 0; i < menueListDataClass.arrayChild.get(xmlGroupName).size(); i++) 			
		{
			if (menueListDataClass.arrayChild.get(xmlGroupName).get(i).equals(xmlTempChildName)) 
			{
				ChoosedTempChild = i;
				break;
			}
		}		

		// 반투명 효과
		TopLayout.setAlpha(0.5f);
		ScreenLayout.setAlpha(0.5f);
			
		MenuLayout = new RelativeLayout(this);
		// MenuLayout covers the full 1280x800 area with ID 1003. Its listener consumes every touch
		// and closes the menu on release, so taps outside the panel never reach the views beneath.
		WpadUtil.LayoutRegistration(AllLayout, MenuLayout, 1280, 800, 0, 0, 1003);
		MenuLayout.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					setFinishTimerReset();
					CloseMenuLayout();
				}

				return true;
			}
		});

		MenuBackground = new WpadImageView(this, 1, 460, 800, R.drawable.bg_menu, R.drawable.bg_menu, 1110);
		// The panel slides in from 460 units left of the screen edge over 200 ms with
		// acceleration.
		TranslateAnimation Anim_MenuIn = new TranslateAnimation(WpadScale.getWidth(-460), 0, 0, 0);
		Anim_MenuIn.setDuration(200);
		Anim_MenuIn.setInterpolator(new AccelerateInterpolator());
		MenuLayout.setAnimation(Anim_MenuIn);
		ViewRegistration(MenuLayout, MenuBackground, 0, 0);

		MenuTitle = new WpadTextView(this, false, 247, 80, 3, Color.WHITE, 44, true, 1300);
		ViewRegistration(MenuLayout, MenuTitle, 133, 15);
		MenuTitle.setText(xmlGroupName);

		MenuClose = new WpadImageView(this, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 1203);
		// Touch delay on the close icon. Its release reaches onTouchEvent as ID 1203.
		MenuClose.setTouchDelayMs(1000);
		ViewRegistration(MenuLayout, MenuClose, 380, 15);

		mListView = new ExpandableListView(this);

		// The list fills the panel width, is 690 high, and starts at y 112, below the menu title
		// row.
		int itemWidht = WpadScale.getWidth(460);
		int itemHeight = WpadScale.getHeight(690);
		AbsListView.LayoutParams itemParams = new AbsListView.LayoutParams(itemWidht, itemHeight);

		mListView.setLayoutParams(itemParams);
		mListView.setX(WpadScale.getWidth(0));
		mListView.setY(WpadScale.getHeight(112)); // 상단 Top 영역
		mListView.setBackgroundColor(Color.BLACK);
		mListView.setId(1400);
		mListView.setGroupIndicator(null); // 자식의 목록 화살표 제거
		mListView.setDividerHeight(0); 	// 구분선 제거
		mListView.setDivider(null); 	// 구분선 제거
		mListView.setFocusable(true);
		mListView.setSmoothScrollbarEnabled(true);
		mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
		mListView.setScrollbarFadingEnabled(true);

		MenuLayout.addView(mListView);

		/* 어댑터 사용 부분 */
		adptMain = new Menu_AdptMain(this, menueListDataClass.arrayGroup, menueListDataClass.arrayChild, ChooseGroup, ChoosedTempChild);
		// The adapter gets the chosen group and entry positions for marking. Entry taps are
		// handled by mWallPadAlertBR, which listens for "MENU_EVENT" carrying group and child
		// positions.
		mListView.setAdapter(adptMain);

		mListView.setSelectedGroup(ChooseGroup);	/* 클릭된 아이템 설정 */
		mListView.expandGroup(ChooseGroup); 		/* 클릭된 자식 항목을 펼친다. */

		mListView.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Any down or up on the list restarts the auto-finish timer. Returning false lets
				// the list scroll and handle clicks as usual.
				if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_UP)) 
					setFinishTimerReset();

				return false;
			}
		});

		// 메뉴 부분에서 클릭 이벤트
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() 
		{
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) 
			{		
				DebugLogOutput("group click = " + groupPosition);		
				setFinishTimerReset();	
				// Returning false lets the list expand or collapse the tapped group itself, and
				// the expand and collapse listeners below then play the tap sound.
				return false;
			}
		});

		mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() 
		{
			@Override
			public void onGroupExpand(int groupPosition) 
			{
				DebugLogOutput("groupPosition Open Event = " + groupPosition);		
				Sound().Play(101);
				setFinishTimerReset();

			}
		});

		mListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() 
		{
			@Override
			public void onGroupCollapse(int groupPosition) 
			{
				DebugLogOutput("groupPosition Close Event = " + groupPosition);
				Sound().Play(101);
				setFinishTimerReset();
			}
		});

		// Set last, so every early return above leaves the menu closed.
		MenuOpen = true;
	}


	private void CloseMenuLayout() 
	{
		// MenuOpen drops to false as soon as the slide-out starts. The layout is removed and full
		// alpha restored only when the 200 ms animation ends.
		if (!MenuOpen)  
			return;

		TranslateAnimation TAnim = new TranslateAnimation(0f, WpadScale.getWidth(-460), 0f, 0f);
		TAnim.setDuration(200);
		TAnim.setInterpolator(new AccelerateInterpolator());
		TAnim.setAnimationListener(new Animation.AnimationListener() 
		{
			@Override
			public void onAnimationStart(Animation animation) 
			{
				MenuOpen = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) 
			{
			}

			@Override
			public void onAnimationEnd(Animation animation) 
			{
				AllLayout.removeView(MenuLayout);

				TopLayout.setAlpha(1.0f);
				ScreenLayout.setAlpha(1.0f);
			}
		});

		MenuLayout.startAnimation(TAnim);
	}

	/**
	 * Acts on the list from the last OpenMenuLayout. It is static, so it works without an
	 * instance, but mListView is null until a menu has been opened.
	 */
	public static void SetListViewGroupExpand_Collapse(int groupPosition, boolean Status)
	{
		if(Status == true) mListView.expandGroup(groupPosition);	
		else  mListView.collapseGroup(groupPosition);
	}



	/*////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
				기본 메뉴 생성
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////*/
	private API_Menu.MenuListDataClass loadDefaultMenuList() 
	{
		// Builds the single side-menu group from device settings. Each add to strTempChildList is
		// paired with one deviceSettedCnt increment, and idMappingTable is sized from that count,
		// so the two must change together. The second loop maps names (the energy-production
		// outlet entry by its index) to screen IDs. An entry that matches no branch there keeps
		// the ChildIDMapping defaults. Returns null if anything throws, and OpenMenuLayout then
		// does nothing.
		try
		{
			// Any exception in this method, including a settings array shorter than an index used
			// below, returns null, and OpenMenuLayout then does nothing.
			API_Menu.MenuListDataClass menuListDataClass = new API_Menu.MenuListDataClass();		

			// A single group named "우리집제어" holds every entry, and all lookups in mWallPadAlertBR
			// and OpenMenuLayout use it.
			menuListDataClass.SetArrayGroup("우리집제어");
			ArrayList<String> strTempChildList = new ArrayList<String>();

			WallpadDeviceSet deviceSetDb = new WallpadDeviceSet(getApplicationContext());
			int deviceSettedCnt = 0;
			int energyProductionIdx = -1;	// the energy-production outlet entry, which leads to 1052
			// A value of 2 adds both air-quality entries. getAirSensorAPUsage tests the same
			// setting.
			int infoSensorAP = deviceSetDb.GetDeviceSetted("센서AP");
			
			int[] arrLightInfo = deviceSetDb.Get_Light_info();		
			int[] arrDoorLockInfo = deviceSetDb.Get_DoorLock_Info();
			int[] arrVentilInfo = deviceSetDb.Get_Ventil_Info();
			int infoShadingInfo = deviceSetDb.Get_Shading_Use();  
			int infoTemperInfo = deviceSetDb.Get_Temper_Info();		
			int infoGASInfo = deviceSetDb.Get_GAS_Info();
			boolean infoElectricRangeInfo = deviceSetDb.Get_ElectricRange_Use();
			boolean infoCooktopConcentInfo = deviceSetDb.Get_CookTopConcent_Use();
			int infoAirconInfo = deviceSetDb.Get_AirCON_Info();
			int infoPurity = deviceSetDb.Get_Purity_Info();
			
			// Sub-wall-pad use replaces the whole list below with at most the lighting entry.
			boolean bSubWpdUse = deviceSetDb.GetSubWpdUse();
			int[] arrSubWpdDirect = deviceSetDb.GetSubWpdDirect_Light();
			
			deviceSetDb.closeDB();
				
			WallpadStatusData wallpadStatusDB = new WallpadStatusData(getContext());
			boolean bElecOutletUsage = wallpadStatusDB.Get_MultiSwitch_Concent_Use();
			wallpadStatusDB.closeDB();
					
			// 조명
			if( bSubWpdUse )
			{
				// The sub-wall-pad lighting entry needs a two-element direct-light setting with
				// 0x49 in element 1, and lighting enabled. Otherwise the menu is empty.
				if( arrSubWpdDirect != null && arrSubWpdDirect.length == 2 && 
						arrSubWpdDirect[1] == 0x49 && arrLightInfo[0] == 1 )
				{
					deviceSettedCnt++;
					strTempChildList.add("조명");
				}	
			}
			else
			{
				if (arrLightInfo[0] == 1) 
				{
					deviceSettedCnt++;
					strTempChildList.add("조명");
				}
				
				// Light type 0x0C adds an outlet entry in sample mode. Outside sample mode it
				// needs lighting enabled, the status DB's multi-switch outlet flag, and an outlet
				// device found by the connection handler.
				if( arrLightInfo[1] == 0x0C ) 
				{
					Log.i("MainActivity", "bElecOutletUsage = " + bElecOutletUsage + " @@@@@@@@@@@@@@@@");
					Log.i("MainActivity", "MultiConcentExist = " + bMultiConcentExist + " @@@@@@@@@@@@@@@@");
					if (OPERATION_MODE == 1 || (arrLightInfo[0] == 1 && bElecOutletUsage == true && bMultiConcentExist == true))
					{	
						deviceSettedCnt++;
						strTempChildList.add("콘센트");
					}
				}
				
				// Energy production adds a further "콘센트" entry. Its index is saved because the
				// mapping loop cannot tell it from the other outlet entries by name.
				if(nEnergyProductionUse == 1)
				{
					energyProductionIdx = deviceSettedCnt;
					deviceSettedCnt++;
					strTempChildList.add("콘센트");
				}
				
				if (infoTemperInfo == 1) 
				{
					strTempChildList.add("난방");
					
					deviceSettedCnt++;
				}
				if (infoGASInfo == 1) 
				{
					strTempChildList.add("가스");
					
					deviceSettedCnt++;
				}
		
				if (infoCooktopConcentInfo == true) 
				{
					strTempChildList.add("쿡탑콘센트");	
					deviceSettedCnt++;
					
					Log.i("MainActivity", "cooktopConcentUse = " + infoCooktopConcentInfo + " @@@@@@@@@@@@@@@@");
					Log.i("MainActivity", "Name_CooktopConcent Added ~~~  @@@@@@@@@@@@@@@@");
				}
				
				if (infoElectricRangeInfo == true) 
				{ 
					strTempChildList.add("전기레인지");	
					deviceSettedCnt++;
				}
				if (arrDoorLockInfo[0] == 1) 
				{
					strTempChildList.add("도어락");
					
					deviceSettedCnt++;
				}
				if (arrVentilInfo[0] == 1) 
				{
					strTempChildList.add("환기");

					deviceSettedCnt++;
				}

				if (infoShadingInfo != 0) 
				{
					strTempChildList.add(infoShadingInfo == 2 ? "롤스크린" : "커튼");

					deviceSettedCnt++;
				}
				// Any air-conditioner setting other than 131 adds the system air-conditioner
				// entry.
				if ((infoAirconInfo != 131)) 
				{			
					strTempChildList.add("시스템에어컨");

					deviceSettedCnt++;
				}

				// 모델별 추가 메뉴
				if (Version.getModelType() == 31100 ||
					Version.getModelType() == 31500 ||
					Version.getModelType() == 31170 ||
					Version.getModelType() == 31570 ||
					Version.getModelType() == 31630)
				{
					// For these five model types, the living-light group entry needs the
					// kitchen-light option off and a panel type other than 2. Panel type 2 instead
					// adds another "콘센트" entry, which maps to 1051 when light type is not 0x0C.
					// Purity 1 adds "청정환기".
					if( bKitchenLightonLivingEM == false && nDistributionPanelType != 2)
					{
						strTempChildList.add("거실조명 그룹설정");
						deviceSettedCnt++;
					}

					if (nDistributionPanelType == 2)
					{
						strTempChildList.add("콘센트");
						deviceSettedCnt++;		
					}

					if (infoPurity == 1)
					{
						strTempChildList.add("청정환기");
						deviceSettedCnt++;	
					}	
				}

				// The two air-quality entries come together and count as two.
				if (infoSensorAP == 2)
				{
					strTempChildList.add("실내 공기질");
					strTempChildList.add("실내환경 정보");
					
					deviceSettedCnt++;
					deviceSettedCnt++;
				}
			}
			
			// 결과 리스트 카운트 보기
			Log.i(TAG, "childCount = " + deviceSettedCnt);
			menuListDataClass.SetArrayChild("우리집제어", strTempChildList);

			menuListDataClass.idMappingTable = new API_Menu.MenuListDataClass.ChildIDMapping[deviceSettedCnt];

			// Example: no gateway use, lighting on with type 0x0B, heating and gas on, and nothing
			// else enabled gives the list 조명, 난방, 가스 with count 3, mapped to 1013, 1022 and 1031.
			for (int childCountIdx = 0; childCountIdx < deviceSettedCnt; childCountIdx++) 
			{
				menuListDataClass.idMappingTable[childCountIdx] = new API_Menu.MenuListDataClass.ChildIDMapping();

				if (strTempChildList.get(childCountIdx).equals("조명")) 
				{
					// With gateway use, four model types choose 1017 when naLightEnable[1] is 0x13
					// and 1016 otherwise. All other models use 1011 whatever the panel type.
					if (Version.getGatewayUsage()) 
					{
						if ((Version.getModelType() == 31120) ||
								(Version.getModelType() == 31520)||
								(Version.getModelType() == 31640)||
								(Version.getModelType() == 31660))
						{
							if(naLightEnable[1] == 0x13)
								menuListDataClass.idMappingTable[childCountIdx].Id = 1017;
							else	
								menuListDataClass.idMappingTable[childCountIdx].Id = 1016;

							menuListDataClass.idMappingTable[childCountIdx].Name = "조명";
						} 
						else 
						{
							if (nDistributionPanelType == 1) 
							{
								menuListDataClass.idMappingTable[childCountIdx].Id = 1011;
								menuListDataClass.idMappingTable[childCountIdx].Name = "조명";
							} 
							else if (nDistributionPanelType == 2) 
							{
								menuListDataClass.idMappingTable[childCountIdx].Id = 1011;
								menuListDataClass.idMappingTable[childCountIdx].Name = "조명";
							}
							else 
							{
								menuListDataClass.idMappingTable[childCountIdx].Id = 1011;
								menuListDataClass.idMappingTable[childCountIdx].Name = "조명";
							}
						}
					} 
					else 
					{
						// Without gateway use, light type 0x0B maps to 1013 and 0x0C maps to 1014.
						// Any other type leaves this entry with ChildIDMapping's defaults.
						if (arrLightInfo[1] == 0x0B) //kcc
						{ 
							menuListDataClass.idMappingTable[childCountIdx].Id = 1013;
							menuListDataClass.idMappingTable[childCountIdx].Name = "조명";
						}
						else if (arrLightInfo[1] == 0x0C) //multi
						{ 
							menuListDataClass.idMappingTable[childCountIdx].Id = 1014;
							menuListDataClass.idMappingTable[childCountIdx].Name = "조명";
						}
					}
				}
				else if (strTempChildList.get(childCountIdx).equals("콘센트")) 
				{
					// Example: light type 0x0C, the outlet check passing, and energy production on
					// give "콘센트" at index 1 and index 2. Index 1 maps to 1051. Index 2 equals
					// energyProductionIdx, skips both 1051 branches, and maps to 1052.
					if (arrLightInfo[1] == 0x0C && childCountIdx != energyProductionIdx) 
					{
						if (OPERATION_MODE == 1 || (bElecOutletUsage == true && bMultiConcentExist == true))
						{
							menuListDataClass.idMappingTable[childCountIdx].Id = 1051;
							menuListDataClass.idMappingTable[childCountIdx].Name = "콘센트";
						}
					}
					else
					{
						if (nDistributionPanelType == 2 && childCountIdx != energyProductionIdx)
						{	
							menuListDataClass.idMappingTable[childCountIdx].Id 	 = 1051;
							menuListDataClass.idMappingTable[childCountIdx].Name = "콘센트";
						}
						else if( nEnergyProductionUse == 1 )
						{
							menuListDataClass.idMappingTable[childCountIdx].Id 	 = 1052;
							menuListDataClass.idMappingTable[childCountIdx].Name = "콘센트";					
						}
					}
				}
				else if (strTempChildList.get(childCountIdx).equals("가스")) 
				{
					menuListDataClass.idMappingTable[childCountIdx].Id = 1031;
					menuListDataClass.idMappingTable[childCountIdx].Name = "가스";
				} 
				else if (strTempChildList.get(childCountIdx).equals("쿡탑콘센트")) 
				{
					menuListDataClass.idMappingTable[childCountIdx].Id = 1111;
					menuListDataClass.idMappingTable[childCountIdx].Name = "쿡탑콘센트";
				}
				else if (strTempChildList.get(childCountIdx).equals("도어락")) 
				{
					// Door-lock type 0x1F maps to 1041, and 0x20 and 0x21 both map to 1042. Any
					// other type leaves the entry unmapped.
					if (arrDoorLockInfo[1] == 0x1F) 
					{
						menuListDataClass.idMappingTable[childCountIdx].Id = 1041;	// 도어락 단독
						menuListDataClass.idMappingTable[childCountIdx].Name = "도어락";
					} 
					else if (arrDoorLockInfo[1] == 0x20) 
					{
						menuListDataClass.idMappingTable[childCountIdx].Id = 1042;	// kcc 도어락
						menuListDataClass.idMappingTable[childCountIdx].Name = "도어락";
					} 
					else if (arrDoorLockInfo[1] == 0x21) 
					{
						menuListDataClass.idMappingTable[childCountIdx].Id = 1042;	// krc 도어락
						menuListDataClass.idMappingTable[childCountIdx].Name = "도어락";
					}
				} 
				else if (strTempChildList.get(childCountIdx).equals("환기")) 
				{
					Log.d(TAG, "[loadDefaultMenuList] nVentilType[1] = " + arrVentilInfo[1]);
					// Ventilation type 0x22 or 0x1F maps to 1061, 0x20 to 1062 and 0x21 to 1063.
					// Any other type stays unmapped.
					if (arrVentilInfo[1] == 0x22 || arrVentilInfo[1] == 0x1F) 
					{
						menuListDataClass.idMappingTable[childCountIdx].Id = 1061;
						menuListDataClass.idMappingTable[childCountIdx].Name = "환기";
					} 
					else if (arrVentilInfo[1] == 0x20) 
					{
						menuListDataClass.idMappingTable[childCountIdx].Id = 1062;
						menuListDataClass.idMappingTable[childCountIdx].Name = "환기";
					} 
					else if (arrVentilInfo[1] == 0x21) 
					{
						menuListDataClass.idMappingTable[childCountIdx].Id = 1063;
						menuListDataClass.idMappingTable[childCountIdx].Name = "환기";
					}
				} 
				else if (strTempChildList.get(childCountIdx).equals("난방")) 
				{
					menuListDataClass.idMappingTable[childCountIdx].Id = 1022;
					menuListDataClass.idMappingTable[childCountIdx].Name = "난방";
				} 
				else if (strTempChildList.get(childCountIdx).equals("커튼")) 
				{
					menuListDataClass.idMappingTable[childCountIdx].Id = 1081;
					menuListDataClass.idMappingTable[childCountIdx].Name = "커튼";
				} 
				else if (strTempChildList.get(childCountIdx).equals("롤스크린")) 
				{
					menuListDataClass.idMappingTable[childCountIdx].Id = 1081;
					menuListDataClass.idMappingTable[childCountIdx].Name = "롤스크린";
				}	
				else if (strTempChildList.get(childCountIdx).equals("실내 공기질"))
				{
					menuListDataClass.idMappingTable[childCountIdx].Id = 1091;
					menuListDataClass.idMappingTable[childCountIdx].Name = "실내 공기질";
				} 
				else if (strTempChildList.get(childCountIdx).equals("실내환경 정보"))
				{
					menuListDataClass.idMappingTable[childCountIdx].Id = 1092; 
					menuListDataClass.idMappingTable[childCountIdx].Name = "실내환경 정보";
				}	
				else if (strTempChildList.get(childCountIdx).equals("전기레인지")) 
				{
					menuListDataClass.idMappingTable[childCountIdx].Id = 1101;
					menuListDataClass.idMappingTable[childCountIdx].Name = "전기레인지";
				}	
				else if (strTempChildList.get(childCountIdx).equals("시스템에어컨")) 
				{
					menuListDataClass.idMappingTable[childCountIdx].Id = 1071;
					menuListDataClass.idMappingTable[childCountIdx].Name = "시스템에어컨";
				}
				else if (strTempChildList.get(childCountIdx).equals("청정환기")) 
				{
					menuListDataClass.idMappingTable[childCountIdx].Id = 1121;
					menuListDataClass.idMappingTable[childCountIdx].Name = "청정환기";
				}						
				else if (strTempChildList.get(childCountIdx).equals("거실조명 그룹설정")) 
				{
					menuListDataClass.idMappingTable[childCountIdx].Id = 1015;
					menuListDataClass.idMappingTable[childCountIdx].Name = "거실조명 그룹설정";
				}						
				else 
				{
					Log.w(TAG, "[loadDefaultMenuList] arrayList.get(" + childCountIdx + ") is not supported menu!!");
				}
			}

			return menuListDataClass;
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] loadDefaultMenuList()");
			LogUtil.errorLogInfo("", TAG, e);
		}

		// Reached only after an exception. Callers get null instead of a partial list.
		return null;
	}


	/*//////////////////////////////////////////////////////////////////////////////////////////////////////////*/
	/*										==> KCC DIM Control   <== 										*/
	/*//////////////////////////////////////////////////////////////////////////////////////////////////////////*/

	private int setSendEventBR(int code) 
	{
		// Broadcasts "EVENT_DEVICE_CONTROL" carrying a key-up KeyEvent for code and the raw code
		// as "keycode". It returns 0, or -100 if building or sending threw.
		int returnCode = 0;

		try
		{
			KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_UP, code);
			Intent intent = new Intent("EVENT_DEVICE_CONTROL", null); // Device Control용
			intent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
			intent.putExtra("keycode", code);

			getContext().sendBroadcast(intent);
		}
		catch (RuntimeException e) 
		{
			returnCode = -100;
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			returnCode = -100; // API Call Error
			Log.e(TAG, "[setSendEventBR] - [Exception Error] code:" + code);
			LogUtil.errorLogInfo("", TAG, e);
		}

		return returnCode;
	}


	// 디밍 버튼 상태 갱신
	private void Draw_Update_DimmBtn() 
	{
		// Compares device 0's current level with each preset. The matching button gets
		// setButtonRearImage and the other three get setButtonFrontImage. Example: level 70 marks
		// index 1. A level that matches no preset, such as 60, gives all four setButtonFrontImage.
		Log.i(TAG,"[Draw_Update_DimmBtn] - Dimming Draw Start");
		
		// Nothing to draw until a refresh has filled DimData.
		if (mDimData.DimData == null) 
		{
			Log.w(TAG,"[Draw_Update_DimmBtn] - mDimData.DimData null");
			return;
		}

		Log.i(TAG,"[Draw_Update_DimmBtn] - mDimData.DimData normal");

		byte Level = mDimData.DimData.Device[0].device.Level;

		Log.i(TAG,"[Draw_Update_DimmBtn] - Level =" + Level);

		for (int i = 0; i < 4; i++) 
		{
			if (Level == mLevelArray[i]) 
			{
				Log.i(TAG, "[Draw_Update_DimmBtn] - Same Level Button i = " + i);

				TopDimmingBtn[i].setButtonRearImage();
			} 
			else 
			{
				Log.i(TAG, "[Draw_Update_DimmBtn] - Diff Level Button i = " + i);

				TopDimmingBtn[i].setButtonFrontImage();
			}
		}

		Log.i(TAG,"[Draw_Update_DimmBtn] - Dimming Draw End");
	}


	private int Device_Update_Dimming(boolean bReal, byte idx) 
	{
		// Refreshes dimming data for idx (-1 means every device) from the device when bReal is
		// true, or from stored data when it is false. The data is kept in mDimData only when the
		// device count is positive. Returns 0, -1 with no API, -2 on a refresh error, -10 for a
		// zero or negative count, and -100 on exception.
		DebugLogOutput("[Device_Update_Dimming] - Start   (real : " + bReal + ", index:" + idx + ")");

		byte DeviceCnt;
		int ret;

		if (ledDimmingAPI == null) 
		{
			Log.e(TAG, "[Device_Update_Dimming] ledDimmingAPI unload !!!");
			return -1;
		}

		try
		{
			ret = ledDimmingAPI.Refresh(idx, bReal);

			if (ret < 0) 
			{
				Log.e(TAG,
					"[Device_Update_Dimming] Refresh(" + idx + ", " + bReal + ")"
					+ "  ret = " + ret
					+ " / ErrorCode = " + ledDimmingAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Device_Update_Dimming] - [Exception Error] ledDimmingAPI.Refresh(index:" + idx + ", real:" + bReal + ")");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}

		// DeviceCnt is a byte. When the new count is not positive, mDimData keeps its previous
		// data.
		DeviceCnt = ledDimmingAPI.data.DeviceCnt;

		if (DeviceCnt <= 0) 
		{
			Log.e(TAG, "[Device_Update_Dimming] - DeviceCnt Out of range !!! (DeviceCnt:" + DeviceCnt + ")");
			return -10;
		} 
		else 
		{
			mDimData.DimData = ledDimmingAPI.data;
		}

		DebugLogOutput("---------------------------------------");
		DebugLogOutput("[Device_Update_Dimming]");
		DebugLogOutput("---------------------------------------");
		DebugLogOutput("DeviceCnt   = " + ledDimmingAPI.data.DeviceCnt);
		DeviceCnt = ledDimmingAPI.data.DeviceCnt;

		// With idx -1 every device's info and state is logged, and otherwise only Device[idx].
		if (idx == -1) 
		{
			for (byte i = 0; i < DeviceCnt; i++) 
			{
				DebugLogOutput(ledDimmingAPI.data.Device[i].info.ToDebugString(i));
				DebugLogOutput(ledDimmingAPI.data.Device[i].device.ToDebugString(i));
			}
		}
		else 
		{
			DebugLogOutput(ledDimmingAPI.data.Device[idx].device.ToDebugString(idx));
		}

		DebugLogOutput("---------------------------------------");
		DebugLogOutput("[Device_Update_Dimming] - OK");

		return 0;
	}


	private int Device_SetDimmingLevel(byte level) 
	{
		// Sends level to dimming device 0 only. Returns 0, -1 with no API, -2 when the stored data
		// has no devices, -6 on an API error, and -100 on exception. mDimData is not refreshed
		// here.
		DebugLogOutput("[Device_SetAllDimmingLevel] - Start   (Level : " + level + ")");

		int ret;

		if (ledDimmingAPI == null) 
		{
			Log.e(TAG, "[Device_SetAllDimmingLevel] ledDimmingAPI unload !!!");
			return -1;
		}

		// The preset buttons call this only after reading Device[0], so DimData is non-null on
		// that path.
		if (mDimData.DimData.DeviceCnt == 0) 	// 예외처리
		{
			Log.w(TAG, "[Device_SetAllDimmingLevel] mData.DeviceCnt == 0");
			return -2;
		}

		try
		{
			ret = ledDimmingAPI.SetDimmingLevel(0, level);

			if (ret < 0) 
			{
				Log.e(TAG, "[Device_SetAllDimmingLevel] SetAllDimmingLevel Error (" + ret + ")" + "   ErrorCode = " + ledDimmingAPI.ErrorCode.ErrStr());
				return -6;
			}
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Device_SetAllDimmingLevel] - [Exception Error] ledDimmingAPI.SetAllDimmingLevel()");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}

		DebugLogOutput("[Device_SetAllDimmingLevel] - OK");

		return 0;
	}


	public void setKccDimmBtnVisible(boolean bEnabled) 
	{
		// Reads the "KCC디밍제어기" setting on every call. Values 0 and 1 force the buttons hidden and
		// KccDimUse to 0 even when bEnabled is true, and any other value sets KccDimUse to 1.
		WallpadDeviceSet deviceSetDb = new WallpadDeviceSet(getContext());
		int dimmInfo = deviceSetDb.GetDeviceSetted("KCC디밍제어기");
		deviceSetDb.closeDB();

		Log.i(TAG, "[setKccDimmBtnVisible] - KCC Dimm : " + dimmInfo);
		
		if (dimmInfo == 0 || dimmInfo == 1) 
		{	
			KccDimUse = 0; 
			bEnabled = false;
			Log.w(TAG, "[setKccDimmBtnVisible] - KCC Dimm NOT USE !!!");
		}
		else 
			KccDimUse = 1;
		
		for (int i = 0; i < TopDimmingBtn.length; i++) 
		{
			if (bEnabled) 
			{
				if (TopDimmingBtn[i].getVisibility() != View.VISIBLE) 
					TopDimmingBtn[i].setVisibility(View.VISIBLE);
				
				TopDimmingBtn[i].bringToFront();
			} 
			else 
			{
				if (TopDimmingBtn[i].getVisibility() != View.INVISIBLE)
					TopDimmingBtn[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	public boolean setTopBoilerBtnVisible(boolean bEnabled)
	{
	
		// Returns false only if an exception was caught, and nothing changes when the boiler
		// button is already in the requested state. Showing places the boiler at 893 beside a
		// visible back button, and otherwise at 1019. Hiding moves the manual button to 893 if the
		// back button shows, and otherwise to 1019.
		boolean bRet = true;

		try
		{
			if(bEnabled)
			{
            		Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 0");

            if(TopBoilerBtn.getVisibility() != View.VISIBLE) 
            {
            	
            	Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 1");
				if (TopBackBtn.getVisibility() == View.VISIBLE) 
				{

					Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 2");
					WpadUtil.ViewMove(TopBoilerBtn, 893, 0);
					WpadUtil.ViewMove(TopManualBtn, 767, 0);
				} 
				else 
				{

					Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 3-1");
					WpadUtil.ViewMove(TopBoilerBtn, 1019, 0);
				}
				
				if (TopBoilerBtn != null) TopBoilerBtn.setVisibility(View.VISIBLE);
				if (TopBoilerBtn != null) TopBoilerBtn.bringToFront();
				
				if (TopBoilerBtn != null && TopBoilerBtn.getVisibility() == View.VISIBLE) 
				{
					Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 3-2");
					WpadUtil.ViewMove(TopManualBtn, 893, 0);
				}	
			}
		}
		else
		{

           Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 4"); 
           if(TopBoilerBtn.getVisibility() != View.INVISIBLE) 
           {
        	   Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 5");
           TopBoilerBtn.setVisibility(View.INVISIBLE);
           if (TopBackBtn.getVisibility() == View.VISIBLE) 
				{
					Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 6");
					WpadUtil.ViewMove(TopManualBtn, 893, 0);
				} 
				else 
				{
					Log.i(TAG, "[setTopBoilerBtnVisible] ENTER 7");
					WpadUtil.ViewMove(TopManualBtn, 1019, 0);
				}
           }
      	}
		}
		catch (RuntimeException e) 
		{
			bRet = false;
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			bRet = false;
			Log.e(TAG, "[Exception] setTopBoilerBtnVisible(boolean Enabled)");
			LogUtil.errorLogInfo("", TAG, e);
		}
      
 
		return bRet;	
	}


	public boolean setAIRBackBtnVisible(boolean bEnabled)
	{

		// Showing the air-quality back button moves the manual button to 893 and hides it. Hiding
		// moves the manual button back to 1019 but leaves it hidden. Always returns true.
		if(bEnabled) 
		{
			if(TopAirBackBtn.getVisibility() != View.VISIBLE) TopAirBackBtn.setVisibility(View.VISIBLE);					
			TopAirBackBtn.bringToFront();
			
			if (TopAirBackBtn.getVisibility() == View.VISIBLE) WpadUtil.ViewMove(TopManualBtn, 893, 0);
			if (TopManualBtn != null) TopManualBtn.setVisibility(View.INVISIBLE);
		}
		else
		{ 
			if(TopAirBackBtn.getVisibility() != View.INVISIBLE) TopAirBackBtn.setVisibility(View.INVISIBLE);
			if (TopAirBackBtn.getVisibility() == View.INVISIBLE) WpadUtil.ViewMove(TopManualBtn, 1019, 0);
		}
		return true;
	}

	public boolean setVentilBackBtnVisible(boolean bEnabled)
	{

		// Same pattern as setAIRBackBtnVisible, for the ventilation back button.
		if(bEnabled) 
		{
			if(BTN_TOP_BACK_VENTIL.getVisibility() != View.VISIBLE) BTN_TOP_BACK_VENTIL.setVisibility(View.VISIBLE);					
			BTN_TOP_BACK_VENTIL.bringToFront();	
			
			if (BTN_TOP_BACK_VENTIL.getVisibility() == View.VISIBLE) WpadUtil.ViewMove(TopManualBtn, 893, 0);
			if (TopManualBtn != null) TopManualBtn.setVisibility(View.INVISIBLE);	
		}
		else
		{ 
			if(BTN_TOP_BACK_VENTIL.getVisibility() != View.INVISIBLE) BTN_TOP_BACK_VENTIL.setVisibility(View.INVISIBLE);
			if (BTN_TOP_BACK_VENTIL.getVisibility() == View.INVISIBLE) WpadUtil.ViewMove(TopManualBtn, 1019, 0);
		}
		return true;
	}


	/*****************************************************************************************************
		Hide Menu
	******************************************************************************************************/
	private void HideMenu_setTimeOut()
	{
		// Cancels any earlier timer first, so only the newest one can reset mHideMenuEntryStatus.
		// The single tick is unused, and only onFinish matters.
		if (mHideMenuTimer != null)
			mHideMenuTimer.cancel();

		// 1초 안에 다음 입력이 없으면 진입 단계를 초기화
		mHideMenuTimer = new CountDownTimer(1000, 1000)
		{
			@Override
			public void onFinish()
			{
				Log.d(TAG, "mHideMenuTimer - onFinish !!!");
				mHideMenuEntryStatus = 0;
			}

			@Override
			public void onTick(long millisUntilFinished)
			{
			}
		};
		mHideMenuTimer.cancel();
		mHideMenuTimer.start();
	}


	// HIDE1 -> HIDE2 순서의 입력을 세 번 반복하면 숨김 메뉴 진입
	private void HideMenuEntryProc(int nViewId)
	{
		// Runs only in normal mode, and only until the hidden menu has been entered. A tap out of
		// order leaves the state and the running timer unchanged. Example: 1220, 1221, 1220, 1221,
		// 1220, 1221, each within a second of the one before, moves the state 1, 2, 3, 4, 5, 6.
		if (OPERATION_MODE != 0)
			return;

		if (mHideMenuOn)
			return;

		if (nViewId == 1220)
		{
			if (mHideMenuEntryStatus == 0)
			{
				mHideMenuEntryStatus = 1;
				HideMenu_setTimeOut();
			}
			else if (mHideMenuEntryStatus == 2)
			{
				mHideMenuEntryStatus = 3;
				HideMenu_setTimeOut();
			}
			else if (mHideMenuEntryStatus == 4)
			{
				mHideMenuEntryStatus = 5;
				HideMenu_setTimeOut();
			}
		}
		else if (nViewId == 1221)
		{
			if (mHideMenuEntryStatus == 1)
			{
				mHideMenuEntryStatus = 2;
				HideMenu_setTimeOut();
			}
			else if (mHideMenuEntryStatus == 3)
			{
				mHideMenuEntryStatus = 4;
				HideMenu_setTimeOut();
			}
			else if (mHideMenuEntryStatus == 5)
			{
				mHideMenuEntryStatus = 6;
				mHideMenuOn = true;

				// The timer always exists here because state 5 is set together with a new timer.
				// On entry the top bar turns red, sound 401 plays, and the auto-finish timer
				// stops.
				if (mHideMenuTimer != null)
				{
					mHideMenuTimer.cancel();
					mHideMenuTimer = null;

					TopBackground.setImageResource(0);
					TopBackground.setBackgroundColor(Color.RED);
					Sound().Play(401);
					super.setFinishTimerDestroy();

					Log.i(TAG, "================================");
					Log.i(TAG, "[HideMenu] START !!!!!");
					Log.i(TAG, "================================");
				}
			}
		}
	}
	

	public boolean GetEasyModeUXUse()
	{
		// True only when the device setting supports easy-mode UX and the status DB has it
		// switched on. It opens both DBs on every call and returns false on any exception.
		boolean bRet = false;

		try
		{
			//1. Use Model Device
			WallpadDeviceSet deviceSetDB = new WallpadDeviceSet(mContext);
			boolean bSupport = deviceSetDB.Get_EasyModeUX_Support();
			deviceSetDB.closeDB();		
	
			//2. Use Easy ModeUX
			WallpadStatusData statusDB = new WallpadStatusData(mContext);
			boolean bUse = statusDB.GetEasyModeUxUse();
			statusDB.closeDB();
	
			Log.d(TAG, "[GetEasyModeUXUse] bSupport [" + bSupport + "], bUse [" + bUse + "]");
	
			bRet = bSupport & bUse;
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] GetEasyModeUXUse()");
			LogUtil.errorLogInfo("", TAG, e);
		}
		
		return bRet;
	}
	
	
	public boolean getAirSensorAPUsage()
	{
		// True when the "센서AP" device setting is 2. It is read fresh on each call and is false on
		// any exception.
		boolean bUsage = false;
		
		try
		{
			WallpadDeviceSet deviceSetDb = new WallpadDeviceSet(getApplicationContext());
			int nType = deviceSetDb.GetDeviceSetted("센서AP");
			deviceSetDb.closeDB();

			if(nType == 2)
			{
				bUsage = true;
			}

			Log.d(TAG, "[getAirSensorAPUsage] bUsage [" + bUsage + "]");
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] getAirSensorAPUsage()");
			LogUtil.errorLogInfo("", TAG, e);
		}

		return bUsage;
	}


	private int updateVentilatorData(boolean bReal)
	{
		// Refreshes ventilation data and, on success, points VentilStatus at the API's data
		// object. Returns 0, -1 with no API, -2 on a refresh error, and -100 on exception. On any
		// failure VentilStatus keeps its old value.
		Log.i(TAG, "[updateVentilatorData] - Start   (bReal : " + bReal + ")");

		int ret;

		if (mVentilAPI == null)
		{
			Log.e(TAG, "[updateVentilatorData] - mVentilAPI unload !!!");
			return -1;
		}

		try
		{
			ret = mVentilAPI.Refresh(bReal);

			if (ret < 0)
			{
				Log.e(TAG, "[updateVentilatorData] Refresh - ret (" + ret + ")   ErrorCode = " + mVentilAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e) 
		{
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


	private int updateKnxVentilatorData(boolean bReal)
	{
		// KNX variant: refreshes all devices (index -1) and takes device 0 as VentilStatus. The
		// return codes are the same as updateVentilatorData.
		Log.i(TAG, "[updateKnxVentilatorData] - Start   (bReal : " + bReal + ")");

		int ret;

		if (mKnxVentilAPI == null)
		{
			Log.e(TAG, "[updateKnxVentilatorData] - mVentilAPI unload !!!");
			return -1;
		}

		try
		{
			ret = mKnxVentilAPI.Refresh((byte) -1, bReal);

			if (ret < 0)
			{
				Log.e(TAG, "[updateKnxVentilatorData] Refresh - ret (" + ret + ")   ErrorCode = " + mKnxVentilAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e) 
		{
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
	 * Created on the main thread and bound to its looper, so messages run there one at a time.
	 * Message 0 reposts itself every 10 ms until the API reports a connection. It then loads
	 * ventilation status, the dimming API and the multi-switch outlet check, and posts message 1.
	 * Message 1 rebuilds the menu and builds mTempCurrentScreenId, falling back to 1011.
	 */
	protected Handler mWallPadApiCheckHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			try
			{
				if (msg.what == 0) 
				{
					if (wpapi != null) 
					{
						if (wpapi.Check_Connect() == true) 			// Connect
						{
							// On panel type 2 both the KNX and the plain ventilation API are
							// tried. The plain one, when present, runs last and so replaces
							// VentilStatus.
							if( nDistributionPanelType == 2 )
							{
								mKnxVentilAPI = wpapi.Get_KnxVentiController();
								if (mKnxVentilAPI != null) 
								{
									Log.e(TAG, "[mWallPadApiCheckHandler] mKnxVentilAPI is not null!!");
									updateKnxVentilatorData(false);
								} 
								else 
								{
									Log.e(TAG, "[mWallPadApiCheckHandler] mKnxVentilAPI is null!!");
								}
								
								mVentilAPI = wpapi.Get_VentiController();
								if (mVentilAPI != null) 
								{
									Log.e(TAG, "[mWallPadApiCheckHandler] mVentilAPI is not null!!");
									updateVentilatorData(false);
								} 
								else 
								{
									Log.e(TAG, "[mWallPadApiCheckHandler] mVentilAPI is null!!");
								}								
							}
							else
							{
								mVentilAPI = wpapi.Get_VentiController();
	
								if (mVentilAPI != null) 
								{
									Log.e(TAG, "[mWallPadApiCheckHandler] mVentilAPI is not null!!");
									updateVentilatorData(false);
								} 
								else 
								{
									Log.e(TAG, "[mWallPadApiCheckHandler] mVentilAPI is null!!");
								}
							}
	
							// 설정정보
							WallpadDeviceSet deviceSetDb = new WallpadDeviceSet(getContext());
							int dimmInfo = deviceSetDb.GetDeviceSetted("KCC디밍제어기");
							int[] lightInfo = deviceSetDb.Get_Light_info();		
							deviceSetDb.closeDB();				
							
							// Dimm API 초기화
							if (dimmInfo == 2) 
							{
								// Only setting 2 loads the dimming API. The change broadcast
								// registered here is released in onDestroy.
								ledDimmingAPI = wpapi.Get_KCCDimmingController();
				
								if (ledDimmingAPI != null) 
								{
									ledDimmingAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_KCC_DIM(1000)");
									// Reads stored data only (false). On failure DimData stays as
									// it was, and Draw_Update_DimmBtn returns at once while it is
									// null.
									if (ledDimmingAPI.Refresh((byte) 0, false) >= 0) mDimData.DimData = ledDimmingAPI.data;
	
									Draw_Update_DimmBtn();
								} 
								else 
								{
									Log.w(TAG, "[mWallPadApiCheckHandler] ledDimmingAPI is null!!");
								}
							}
							
							// 멀티스위치 콘센트 존재 여부 확인
							if( lightInfo[0] == 1)
							{
								// Only enabled lighting of type 0x0C is checked for a multi-switch
								// outlet device. A hit sets bMultiConcentExist, which the menu
								// rebuilt in message 1 then uses.
								if( lightInfo[1] == 0x0C )
								{
									try
									{
										MultiSwitchAPI multiSwitchAPI = wpapi.Get_MultiSwitchController();
									
										if (multiSwitchAPI.Refresh((byte) -1, false) >= 0) //false : DB
										{	
											Log.i(TAG, "[mWallPadApiCheckHandler] Multi Refresh ----> true @@@@@@@@@@@@@");
									
											if( multiSwitchAPI.isExist_ConcentDevice()  == true)
											{
												Log.i(TAG, "[mWallPadApiCheckHandler] Multi concent ----> true @@@@@@@@@@@@@");
												bMultiConcentExist = true;
											}			
										}
									}
									catch (RuntimeException e) 
									{
										LogUtil.errorLogInfo("", TAG, e);
									}
									catch (Exception e) 
									{
										Log.e(TAG, e.toString());
									}
								}
							}
														
							// Message 1 is queued after this pass, so the rebuilt menu and the
							// chosen screen see the values just loaded.
							mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
						} 
						else 
						{
							// Not connected yet, so it retries in 10 ms with no retry limit.
							mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10);
						}
					}
					else
					{
						Log.w(TAG, "[mWallPadApiCheckHandler] wpapi is null!!");
					}
				} 
				else if (msg.what == 1) 
				{
					Log.d(TAG, "Handler finish");
					// Rebuilt here so the outlet, energy and panel-type checks use values read
					// since onCreate.
					menueListDataClass = loadDefaultMenuList();
	
					if (setChangeScreen(mTempCurrentScreenId, false) == false) 
						setChangeScreen(1011, false);
				}
			}
			catch (RuntimeException e) 
			{
				LogUtil.errorLogInfo("", TAG, e);
			}
			catch (Exception e) 
			{
				Log.e(TAG, "[Exception] mWallPadApiCheckHandler.handleMessage(Message msg)");
				LogUtil.errorLogInfo("", TAG, e);
			}
		}
	};
	
	/**
	 * Set true by message 1 of mMultiConentCheckHandler.
	 */
	boolean multiConcentFindRoutine = false;
	
	/**
	 * Outlet-only connection check. Message 0 waits for the connection, checks the multi-switch
	 * outlet, and posts message 1 to mWallPadApiCheckHandler, which also builds
	 * mTempCurrentScreenId. When not connected, it posts message 0 to mWallPadApiCheckHandler
	 * rather than to itself. Its own message 1 rebuilds the menu and sets multiConcentFindRoutine.
	 */
	protected Handler mMultiConentCheckHandler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			if (msg.what == 0) 
			{
				if (wpapi != null) 
				{
					if (wpapi.Check_Connect() == true) 			// Connect
					{
						WallpadDeviceSet deviceSetDb1 = new WallpadDeviceSet(getContext());		
						int[] lightInfo = deviceSetDb1.Get_Light_info();
						deviceSetDb1.closeDB();	

						if( lightInfo[0] == 1)
						{
							if( lightInfo[1] == 0x0C )
							{
								try
								{
									MultiSwitchAPI multiSwitchAPI = wpapi.Get_MultiSwitchController();
								
									if (multiSwitchAPI.Refresh((byte) -1, false) >= 0) //false : DB
									{	
										Log.i(TAG, "Multi Refresh ----> true @@@@@@@@@@@@@");
								
										if( multiSwitchAPI.isExist_ConcentDevice()  == true)
										{
											Log.i(TAG, "Multi concent ----> true @@@@@@@@@@@@@");
											bMultiConcentExist = true;
										}			
									}
								}
								catch (RuntimeException e) 
								{
									LogUtil.errorLogInfo("", TAG, e);
								}
								
								catch (Exception e) 
								{
									Log.e(TAG, e.toString());
								}
							}
							else
							{
								mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
							}
						}
						mWallPadApiCheckHandler.sendEmptyMessageDelayed(1, 10);
					} 
					else 
					{
						mWallPadApiCheckHandler.sendEmptyMessageDelayed(0, 10);
					}
				}
			} 
			else if (msg.what == 1) 
			{
				Log.d(TAG, "Handler finish");
				multiConcentFindRoutine = true;
				menueListDataClass = loadDefaultMenuList();
			}
		}
	};

	/*****************************************************************************************************
		Broadcast Receiver
	******************************************************************************************************/
	BroadcastReceiver mWallPadAlertBR = new BroadcastReceiver() 
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// Menu taps arrive as "MENU_EVENT" with group and child positions. A negative or
			// missing position, or an event while the menu is closed, is ignored.
			int nGroup_ID = -1;
			int nChild_ID = -1;
			nGroup_ID = intent.getIntExtra("groupPosition", -1); //groupPosition
			nChild_ID = intent.getIntExtra("childPosition", -1);
			
			Log.i(TAG, "[mWallPadAlertBR] groupPosition :" + nGroup_ID + ", childPosition :" + nChild_ID);

			if ((nGroup_ID >= 0) && (nChild_ID >= 0)) 
			{
				if (MenuOpen != true)
					return;
				Sound().Play(101);

				// The menu closes before the lookup, so a valid tap always closes it even if the
				// lookup then returns early.
				CloseMenuLayout();
				if (menueListDataClass == null)
					return;
				String strTemp = null;
				strTemp = menueListDataClass.arrayChild.get(menueListDataClass.arrayGroup.get(nGroup_ID)).get(nChild_ID);

				// The table runs parallel to the one group's entries, and several entries share the
				// name "콘센트", so the search starts at the tapped entry.
				for (int i = nChild_ID; i < menueListDataClass.idMappingTable.length; i++) 
				{
					if (menueListDataClass.idMappingTable[i].Name.equals(strTemp)) 
					{
						API_Menu menuAPI = new API_Menu();
						int myGroupID = 0;
						myGroupID = menuAPI.GetMyGroupID(getApplicationContext().getPackageName());
						int childAreaID = menueListDataClass.idMappingTable[i].Id;
						int childIdx = childAreaID/1000;			// 1~99
						int childIdx_full = childIdx*1000;			// group ID만 추출

						Log.i(TAG, "[mWallPadAlertBR] Child ID :" + childAreaID);

						// A group ID of 0 from API_Menu stops here with the menu already closed
						// and no screen change.
						if (myGroupID == 0) 
							return;

						if (childIdx_full != myGroupID) 	// 다른 그룹인 경우 다른 어플 실행
						{
							// The other app is started with the entry's screen ID, and this
							// activity finishes reporting "HomeButton" as if Home had been
							// pressed.
							String remoteApkName = menuAPI.GetAPK_Name_ByID(childIdx_full);
							menuAPI.startSubScreenActivity(getApplicationContext(), menueListDataClass.idMappingTable[i].Id,
								API_Menu.MENU_START_OPTION_1, remoteApkName);

							Intent returnIntent = new Intent();
							returnIntent.putExtra("Finish_Kind", "HomeButton");	
							MainActivity.this.setResult(Activity.RESULT_OK, returnIntent);
							finish();
							return;
						}
						else 
						{
							// Same group. Normal mode routes the change through the connection
							// handler, which also rebuilds the menu. Sample mode switches at once
							// and falls back to 1011.
							if (OPERATION_MODE == 0) 
							{
								mTempCurrentScreenId = childAreaID;
								mWallPadApiCheckHandler.sendEmptyMessage(0);
							} 
							else 
							{
								if (setChangeScreen(childAreaID, false) == false)
									setChangeScreen(1011, false);
							}

							setFinishTimerReset();
						}
						// Stops at the first matching name at or after the tapped index.
						break;
					}
				}
			}
		}
	};


	BroadcastReceiver mWallPadJogBR = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// Jog-dial and global-screen-touch broadcasts only restart the auto-finish timer.
			setFinishTimerReset();
		}
	};


	BroadcastReceiver mKccDimmBR = new BroadcastReceiver() 
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// Same refresh and redraw as onBrReceive for this action, plus an auto-finish timer
			// reset.
			setFinishTimerReset();
			DebugLogOutput("[mKccDimmBR] - onReceive - mKccDimmBR");
			
			Device_Update_Dimming(false, (byte) 0);
			Draw_Update_DimmBtn();
		}
	};

	
	private void reg_Receiver() 
	{
		try
		{
			// Registered from onCreate and released in onDestroy. A failure here is only logged.
			IntentFilter filterWallpadAlert = new IntentFilter();
			filterWallpadAlert.addAction("MENU_EVENT");
			registerReceiver(mWallPadAlertBR, filterWallpadAlert);
	
			IntentFilter filterWallPadJogDial = new IntentFilter();
			filterWallPadJogDial.addAction("WALLPAD_DIAL");
			filterWallPadJogDial.addAction("WALLPAD_DIAL_GLOBALSCREEN_TOUCH"); 
			registerReceiver(mWallPadJogBR, filterWallPadJogDial);
	
			IntentFilter filterKccDimm = new IntentFilter();
			filterKccDimm.addAction("kr.co.evnoto.wallpadhomectrl.BR_KCC_DIM(1000)");
			registerReceiver(mKccDimmBR, filterKccDimm);
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] reg_Receiver()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}



	// 디바이스 서비스가 실행 중이 아니면 시작
	@SuppressWarnings("deprecation")
	private void StartDevService() 
	{
		try
		{
			// Looks for the device-service package in both the running process list and up to 1000
			// running services. It starts the service only when neither list shows it, then sleeps
			// 3 s on the calling thread, which is onCreate's.
			int AppRunCheck_Filter1 = 0;
			int AppRunCheck_Filter2 = 0;
	
			Class<?> c1;
	
			List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager)getApplicationContext().getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
			for (int i = 0; i < runningAppProcesses.size(); i++) 
			{
				ActivityManager.RunningAppProcessInfo info = runningAppProcesses.get(i);
				c1 = info.getClass();
				Log.i(TAG, "App List i = " + i + " / name = " + c1.getName());
				if (info.processName.equals("com.artncore.deviceservice")) 
				{
					AppRunCheck_Filter1 = 1;
					Log.d(TAG, "Filter 1 : Service already running");
					break;
				}
			}
			
			List<ActivityManager.RunningServiceInfo> runningService = ((ActivityManager)getApplicationContext().getSystemService(ACTIVITY_SERVICE)).getRunningServices(1000);
			for (int i = 0; i < runningService.size(); i++) 
			{
				if (runningService.get(i).service.getPackageName().equals("com.artncore.deviceservice")) 
				{
					AppRunCheck_Filter2 = 1;
					Log.d(TAG, "Filter 2 : Service already running");
					break;
				}
			}
	
			if ((AppRunCheck_Filter1 == 0) && (AppRunCheck_Filter2 == 0)) 
			{
				Log.d(TAG,"Call Service Start");
				startService(new Intent("wallpaddevservice.ServiceMain"));
				try 
				{
					Thread.sleep(3000);
				} 
				catch (RuntimeException e) 
				{
					LogUtil.errorLogInfo("", TAG, e);
				}
				catch (Exception e) 
				{
					Log.e(TAG, "[Exception] StartDevService().sleep(...)");
				}
			}
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.w(TAG,"[Exception] StartDevService()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	private String[] getRoomNameFromDB() 
	{
		// Reads the shared room-name list with its own status DB connection, separate from the
		// field wdb. It returns null when the list is missing, does not hold exactly 6 names, or
		// the read throws, and GetRoomName then uses a default array.
		String[] roomNameArray = null;
		
		try
		{
			WallpadStatusData wdb = new WallpadStatusData(getContext().getApplicationContext());
			roomNameArray = wdb.GetDevRoomName();
			wdb.closeDB();
			
			if (roomNameArray == null) 
			{
				Log.e(TAG, "[getRoomNameFromDB] - RoomNameList is null !!!");
				return null;
			}
			else if (roomNameArray.length != 6) 
			{
				Log.e(TAG, "[getRoomNameFromDB.length Not Match (" + roomNameArray.length + ")");
				return null;
			}
	
			for (int i = 0; i < roomNameArray.length; i++) 
			{
				DebugLogOutput("[getRoomNameFromDB] RoomNameList[" + i + "] " + roomNameArray[i]);
			}		

			return roomNameArray;
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] getRoomNameFromDB()");
			LogUtil.errorLogInfo("", TAG, e);
		}
		
		return null;
	}

	
	private String[] getRoomNameFromDB(int DeviceType) 
	{
		// Same rules as the no-argument form, but reads the "heating" set when DeviceType is
		// HEATING and the "light" set otherwise.
		String[] RoomNameList = null;

		try
		{
			WallpadStatusData wdb = new WallpadStatusData(getContext().getApplicationContext());
			
			if (DeviceType == HEATING) 
				RoomNameList = wdb.GetDevRoomName("heating");
			else 
				RoomNameList = wdb.GetDevRoomName("light");
			
			wdb.closeDB();
		
			
			if (RoomNameList == null) 
			{
				Log.e(TAG, "[DB_GetRoomName] - RoomNameList is null !!!");
				return null;
			}
	
			if (RoomNameList.length != 6) 
			{
				Log.e(TAG, "[DB_GetRoomName] - RoomNameList.length Not Match (" + RoomNameList.length + ")");
				return null;
			}

			for (int i = 0; i < RoomNameList.length; i++) 
			{
				DebugLogOutput("RoomNameList[" + i + "] " + RoomNameList[i]);
			}

			return RoomNameList;
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] DB_GetRoomName(int Device)");
			LogUtil.errorLogInfo("", TAG, e);
		}

		return null;
	}
	

	private void GetRoomName()
	{
		// Without per-device names, construction function 0x83 gives the _SK defaults. Otherwise
		// both lists come from the shared DB list with mDefaultRoomNameList as fallback, and
		// heating uses the easy-mode list when easy mode is on. With per-device names, separate DB
		// lists fall back to their own defaults. Example: per-device names on, light list missing,
		// easy mode off, and 6 heating names in the DB give mDefaultRoomNameList_Light and the DB
		// heating list.
		try
		{
			boolean bRet = false;
			
			WallpadDeviceSet deviceSetDB = new WallpadDeviceSet(getContext().getApplicationContext());
			bRet = deviceSetDB.GetEachRoomNameInfo(); // 개별명 사용 유무 확인
			deviceSetDB.closeDB();
		
			Log.e(TAG, "[GetRoomName] UseEachRoomName = " + bRet);
	
			if (bRet == false) // 조명명 분리 사용 하지 않는 경우 현재처럼 name 생성 
			{
				if (nConstructionFunction == 0x83) 
				{
					mRoomNameList_Light = mDefaultRoomNameList_Light_SK;
					mRoomNameList_Heating = mDefaultRoomNameList_Heating_SK;
				} 
				else 
				{
					mRoomNameList_Light = getRoomNameFromDB();
					
					if (mRoomNameList_Light == null) 	
						mRoomNameList_Light = mDefaultRoomNameList;
					
					if(GetEasyModeUXUse())
					{
						mRoomNameList_Heating = mDefaultRoomNameList_Heating_easymode;	
					}
					else
					{
						mRoomNameList_Heating = getRoomNameFromDB();	
						if (mRoomNameList_Heating == null) 	mRoomNameList_Heating = mDefaultRoomNameList;			
					}				
				}
			} 
			else 						
			{
				mRoomNameList_Light = getRoomNameFromDB(LIGHT);
				
				if (mRoomNameList_Light == null) mRoomNameList_Light = mDefaultRoomNameList_Light;
				
				if(GetEasyModeUXUse())
				{
					mRoomNameList_Heating = mDefaultRoomNameList_Heating_easymode;						
				}
				else
				{
					mRoomNameList_Heating = getRoomNameFromDB(HEATING);
					if (mRoomNameList_Heating == null) mRoomNameList_Heating = mDefaultRoomNameList_Heating;
				}
			}
		}
		catch (RuntimeException e) 
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] GetRoomName()");
			LogUtil.errorLogInfo("", TAG, e);
		}		
	}


	private void getConstructionFunction()
	{
		// On failure nConstructionFunction keeps its previous static value, 0x82 in a fresh
		// process.
		try 
		{
			WallpadDeviceSet mDevDBSet = new WallpadDeviceSet(getApplicationContext());
			nConstructionFunction = mDevDBSet.Get_Construction_SpecialFunc();
			mDevDBSet.closeDB();
		} 
		catch (Exception e) 
		{
			Log.e(TAG, "[Exception] getConstructionFunction()");
			e.printStackTrace();
		}
	}


	/*************************************************************************************************************************
		Multi Control: hands a screen_multi request to the device side's multi-control service; the
		reply comes to h as message 1000 with the JSON in the "response" string.
	*************************************************************************************************************************/
	public void requestMultiControl(Handler h, int code, int address_0, int address_1, int address_2, String cmd, int val1, int val2)
	{
		MultiControl.requestControl(this, h, code, address_0, address_1, address_2, cmd, val1, val2);
	}

	/**
	 * The overloads differ only in val2's type, and each passes this activity as the Context.
	 */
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
		// Status counterpart with the same reply path but no command or values.
		MultiControl.requestStatus(this, h, code, address_0, address_1, address_2);
	}
}
