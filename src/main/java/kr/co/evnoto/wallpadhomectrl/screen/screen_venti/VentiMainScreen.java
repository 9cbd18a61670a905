/*
 * Keeps one ventilator state in VentilStatus, filled from the device API in normal mode or from
 * fixed values in sample mode, and builds the screen from it. The data must load before the views
 * are made, because the Support flags and easy mode decide which toggles exist. Touches pass
 * through a chain of checks for power, reservation and safe mode before reaching ctrlVentil. In
 * normal mode ctrlVentil sends the command and waits for the BR_VENTI broadcast to refresh
 * VentilStatus and redraw. In sample mode it changes VentilStatus and redraws at once. Alarm popup
 * answers come back through onPopupResult as further ctrlVentil calls.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.VentiAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.artncore.wallpadapi.WallPadDevAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * 환기 메인 화면 (창문형 환기 지원 장치). View ids are ID.VentiMainScreenID (BASE 4000). Normal mode
 * (OPERATION_MODE 0) reads and controls the device through VentiAPI and redraws on BR_VENTI(4000);
 * sample mode (1) keeps the state on the screen. VentiEasymodeScreen and KnxVentiMainScreen build on
 * this screen: the first shows only the easy-mode controls, the second goes through KnxVentiAPI.
 */
public class VentiMainScreen extends WpadScreen
{
	private final String TAG = "VentiMainScreen";
	private final boolean DEBUG_LOG_ON = true;

	protected final static String BR_VENTI = "kr.co.evnoto.wallpadhomectrl.BR_VENTI(4000)";

	protected int OPERATION_MODE = -1;							// 0 : 일반, 1 : 사업자 샘플
	private boolean bEasyMode = false;							// 간편 모드 (전원, 예약, 풍량, 타이머, 바이패스, 히터)
	private boolean bVentilCareService = false;					// 환기장치 케어서비스 지원 유무
	/**
	 * Minutes in ascending order, as getNextTimerValue relies on; the constructor picks the table
	 * from the screen id.
	 */
	private int[] TimerTable;									// 타이머 단계 (분), 0 = 계속

	protected WallPadDevAPI mDeviceAPI = null;					// VentiAPI 또는 KnxVentiAPI
	/**
	 * Starts as an empty object and stays that way if the device cannot be loaded. Every draw and
	 * every touch rule reads from it.
	 */
	protected DataClasses.Venti VentilStatus = new DataClasses.Venti();
	private TransactionDisplay mTransactionDisplay = null;

	/** Summary for the manual page ("VentiInfo"): "ByPass:1/Heater:0/" names the parts shown. */
	public String VentiManual_Str = "";

	private WpadTextView  TXT_INSTRUCTION;				// 환기장치 작동 상태
	private WpadTextView  TXT_ERROR;					// 환기장치 에러 코드
	private WpadImageView IMG_FAN;						// 환기 바람 이미지
	private WpadImageView BTN_FILTER_CHANGE;			// 필터교체
	private WpadImageView BTN_ONOFF;					// 전원
	private WpadImageView BTN_RESERVATION;				// 예약운전 (예약 팝업)
	private WpadImageView BTN_BYPASS;					// 자연환기
	private WpadImageView BTN_HEATER;					// 히터
	private WpadImageView BTN_AUTODRIVING;				// 자동운전
	private WpadImageView BTN_SLEEP;					// 취침
	private WpadImageView BTN_INNERCYCLE;				// 실내순환
	private WpadImageView BTN_OUTAIRCLEAN;				// 외기청정
	private WpadImageView[] BTN_WIND = new WpadImageView[3];	// 풍량 1, 2, 3
	private WpadImageView BTN_TIMER_LEFT;
	private WpadImageView BTN_TIMER_RIGHT;
	private WpadTextView  TXT_TIMER;

	public VentiMainScreen(Context context, RelativeLayout layout, WallPadAPI wallpadAPI, int nOperationMode, int nScreenId)
	{
		// The public constructor always builds the full screen; only subclasses can ask for easy
		// mode.
		this(context, layout, wallpadAPI, nOperationMode, nScreenId, false);
	}

	protected VentiMainScreen(Context context, RelativeLayout layout, WallPadAPI wallpadAPI, int nOperationMode, int nScreenId, boolean bEasyModeScreen)
	{
		super(context, layout);

		Log.i(TAG, "[START - Screen] --------------------------------------------");
		printDebugLog("[Create] - Step1 : Data Create (nScreenId: " + nScreenId + ", EasyMode: " + bEasyModeScreen + ")");

		OPERATION_MODE = nOperationMode;
		bEasyMode = bEasyModeScreen;

		// 1062 환기장치는 4단계 타이머 (최대 90분)
		if(nScreenId == 1062)
			TimerTable = new int[] { 0, 30, 60, 90 };
		else
			TimerTable = new int[] { 0, 10, 20, 30, 60, 120, 180, 240 };

		// Read once at creation. The flag decides whether the care-service button exists and
		// whether the filter alarm carries the care-service lines.
		WallpadDeviceSet db = new WallpadDeviceSet(getContext());
		bVentilCareService = db.Get_VentiServiceQRUse();
		db.closeDB();

		printDebugLog("[Create] - Step2 : Device API Load & Update");
		if(OPERATION_MODE == 0)
		{
			// If the API cannot be loaded, mDeviceAPI stays null. No refresh happens, the defaults
			// are drawn and no broadcast is registered.
			if(loadDeviceAPI(wallpadAPI) >= 0)
				updateDeviceData(false);
		}
		else if(OPERATION_MODE == 1)
			setSampleData();
		else
			Log.e(TAG, "OPERATION_MODE : " + OPERATION_MODE + " Out of range !!!");

		// Built after loading so the flags match the device. Sample data sets both to true, giving
		// "ByPass:1/Heater:1/".
		VentiManual_Str = "ByPass:" + (VentilStatus.Support.ByPass ? 1 : 0) + "/Heater:" + (VentilStatus.Support.Heater ? 1 : 0) + "/";

		printDebugLog("[Create] - Step3 : Image & Button Create");
		createViews(context, layout);

		printDebugLog("[Create] - Step4 : Draw_Update");
		// Must run after createViews, since it writes into the views. Buttons left null by
		// createViews are skipped in the draw helpers.
		updateScreen();

		// Only a loaded device API gets the change broadcast, so sample mode never registers and
		// onClose has nothing to undo.
		if(mDeviceAPI != null)
		{
			registerDeviceBR(true);

			if(MainActivity.getHideMenuOn())
				mTransactionDisplay = new TransactionDisplay(true, mDeviceAPI, this);
		}

		// At start, a device in safe mode under gateway use opens alarm kind 4204 straight away.
		if(Version.getGatewayUsage() && VentilStatus.Fault.SafeMode)
			startAlarmPopup(4204);
	}

	private void printDebugLog(String strLog)
	{
		if(DEBUG_LOG_ON)
			Log.d(TAG, strLog);
	}

	private void createViews(Context context, RelativeLayout layout)
	{
		DataClasses.Venti.SUPPORT Support = VentilStatus.Support;

		WpadImageView IMG_BACKGROUND = new WpadImageView(context, 0, 1181, 647, R.drawable.ctrl_ventil_back, 0, 4100);
		ViewRegistration(layout, IMG_BACKGROUND, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(114));

		WpadImageView IMG_HOUSE = new WpadImageView(context, 0, 280, 306, R.drawable.ctrl_ventil_back_house, 0, 4101);
		ViewRegistration(layout, IMG_HOUSE, Common.ImgPosion.GetX(203), Common.ImgPosion.GetY(313));

		IMG_FAN = new WpadImageView(context, 0, 350, 82, R.drawable.ctrl_ventil_anim_normal_01, 0, 4102);
		ViewRegistration(layout, IMG_FAN, Common.ImgPosion.GetX(244), Common.ImgPosion.GetY(472));

		// Placed at the same point as the background, so the status line lies over its top band.
		TXT_INSTRUCTION = new WpadTextView(context, false, 1181, 57, Gravity.CENTER, Color.WHITE, 32, true, 4320);
		ViewRegistration(layout, TXT_INSTRUCTION, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(114));
		TXT_INSTRUCTION.setText("환기 동작 상태가 표시됩니다.");

		// 에러 표시 (터치하면 장애 안내 팝업)
		TXT_ERROR = new WpadTextView(context, true, 591, 40, Gravity.CENTER, Color.parseColor("#FF7E00"), 26, true, 4330);
		// Invisible until drawError finds a fault. It is touchable and opens alarm kind 4210.
		ViewRegistration(layout, TXT_ERROR, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(171));
		TXT_ERROR.setBackgroundResource(R.drawable.ctrl_ventil_back_alarmmsg);
		TXT_ERROR.setVisibility(View.INVISIBLE);

		// [ 1 줄 : 전원 / 예약운전 ]
		BTN_ONOFF = addToggle(context, layout, "전  원", 4302, 4201, 660, 209);
		// The button ids (4201, 4200, ...) are the ids that onTouchEvent and ctrlDevice switch on;
		// the title ids only label.
		BTN_RESERVATION = addToggle(context, layout, "예약운전", 4303, 4200, 948, 209);

		// [ 2 줄 : 자연환기 / 히터 ]
		if(Support.ByPass)
			BTN_BYPASS = addToggle(context, layout, "자연환기", 4306, 4207, 660, 308);
		if(Support.Heater)
			BTN_HEATER = addToggle(context, layout, "히  터", 4308, 4208, 948, 308);

		// Easy mode leaves out rows 3 and 4 and the filter and service buttons. Those fields stay
		// null, so their ids cannot be touched and drawToggle skips them.
		if(bEasyMode == false)
		{
			// [ 3 줄 : 자동운전 / 취침 ]
			if(Support.AutoDriving)
				BTN_AUTODRIVING = addToggle(context, layout, "자동운전", 4310, 4210, 660, 407);
			if(VentilStatus.Support2.SleepMode)
				BTN_SLEEP = addToggle(context, layout, "취  침", 4311, 4222, 948, 407);

			// [ 4 줄 : 실내순환 / 외기청정 ]
			if(Support.InnerCycle)
				BTN_INNERCYCLE = addToggle(context, layout, "실내순환", 4312, 4220, 660, 506);
			if(Support.OutAirClean)
				BTN_OUTAIRCLEAN = addToggle(context, layout, "외기청정", 4313, 4221, 948, 506);

			// 필터교체 및 알림아이콘
			if(Support.FilterReset)
			{
				// Front pair is the normal image and rear pair is the warning image; updateScreen
				// shows the rear one while a filter change is due.
				BTN_FILTER_CHANGE = new WpadImageView(context, 1, 130, 54, new int[]{ R.drawable.ctrl_ventil_btn_filterchange_normal, R.drawable.ctrl_ventil_btn_filterchange_pressed }, new int[]{ R.drawable.ctrl_ventil_btn_filterchange_warning, R.drawable.ctrl_ventil_btn_filterchange_pressed }, 4209);
				ViewRegistration(layout, BTN_FILTER_CHANGE, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(457));
			}

			// 환기장치 케어서비스 조회하기
			if(bVentilCareService)
			{
				WpadImageView BTN_SERVICE = new WpadImageView(context, 1, 130, 54, R.drawable.btn_venti_inqu_normal, R.drawable.btn_venti_inqu_pressed, 4223);
				ViewRegistration(layout, BTN_SERVICE, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(541));
			}
		}

		// [ 5 줄 : 풍량 / 타이머 ]
		WpadTextView TXT_WIND = new WpadTextView(context, false, 130, 48, Gravity.LEFT, Color.WHITE, 30, true, 4305);
		ViewRegistration(layout, TXT_WIND, Common.ImgPosion.GetX(660), Common.ImgPosion.GetY(705));
		TXT_WIND.setText("풍  량");

		int[][] nWindImg = { { R.drawable.ctrl_ventil_btn_wind_01_normal, R.drawable.ctrl_ventil_btn_wind_01_pressed, R.drawable.ctrl_ventil_btn_wind_01_selected },
							 { R.drawable.ctrl_ventil_btn_wind_02_normal, R.drawable.ctrl_ventil_btn_wind_02_pressed, R.drawable.ctrl_ventil_btn_wind_02_selected },
							 { R.drawable.ctrl_ventil_btn_wind_03_normal, R.drawable.ctrl_ventil_btn_wind_03_pressed, R.drawable.ctrl_ventil_btn_wind_03_selected } };
		for(int i = 0; i < 3; i++)
		{
			// Ids 4202 to 4204 are low, mid and high. The rear image is the selected look, and x
			// steps by 139: 800, 939, 1078.
			BTN_WIND[i] = new WpadImageView(context, 1, 129, 54, new int[]{ nWindImg[i][0], nWindImg[i][1] }, new int[]{ nWindImg[i][2], nWindImg[i][1] }, 4202 + i);
			ViewRegistration(layout, BTN_WIND[i], Common.ImgPosion.GetX(800 + (i * 139)), Common.ImgPosion.GetY(702));
			BTN_WIND[i].setTouchDelayMs(1000);
		}

		WpadTextView TXT_TIMER_TITLE = new WpadTextView(context, false, 130, 48, Gravity.LEFT, Color.WHITE, 30, true, 4307);
		ViewRegistration(layout, TXT_TIMER_TITLE, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(705));
		TXT_TIMER_TITLE.setText("타이머");

		BTN_TIMER_LEFT = new WpadImageView(context, 1, 80, 54, R.drawable.control_venti_btn_arrow_back_normal, R.drawable.control_venti_btn_arrow_back_pressed, 4205);
		ViewRegistration(layout, BTN_TIMER_LEFT, Common.ImgPosion.GetX(179), Common.ImgPosion.GetY(702));
		BTN_TIMER_LEFT.setTouchDelayMs(300);

		BTN_TIMER_RIGHT = new WpadImageView(context, 1, 80, 54, R.drawable.control_venti_btn_arrow_next_normal, R.drawable.control_venti_btn_arrow_next_pressed, 4206);
		ViewRegistration(layout, BTN_TIMER_RIGHT, Common.ImgPosion.GetX(506), Common.ImgPosion.GetY(702));
		BTN_TIMER_RIGHT.setTouchDelayMs(300);

		TXT_TIMER = new WpadTextView(context, false, 247, 54, Gravity.CENTER, Color.WHITE, 36, true, 4309);
		ViewRegistration(layout, TXT_TIMER, Common.ImgPosion.GetX(259), Common.ImgPosion.GetY(702));
	}

	/**
	 * A title at (x, y) and its on/off button 139 px to the right. The button shows its rear image
	 * while the function is on.
	 */
	private WpadImageView addToggle(Context context, RelativeLayout layout, String strTitle, int nTitleId, int nBtnId, int x, int y)
	{
		WpadTextView title = new WpadTextView(context, false, 130, 48, Gravity.LEFT, Color.WHITE, 30, true, nTitleId);
		ViewRegistration(layout, title, Common.ImgPosion.GetX(x), Common.ImgPosion.GetY(y));
		title.setText(strTitle);

		WpadImageView btn = new WpadImageView(context, 1, 122, 48, new int[]{ R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off }, new int[]{ R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on }, nBtnId);
		// The button goes 139 px to the right of its title, on the same row.
		ViewRegistration(layout, btn, Common.ImgPosion.GetX(x + 139), Common.ImgPosion.GetY(y));
		btn.setTouchDelayMs(1000);
		return btn;
	}

	//********************************************************************************
	// Device (VentiAPI); KnxVentiMainScreen overrides these three
	//********************************************************************************
	protected int loadDeviceAPI(WallPadAPI wallpadAPI)
	{
		try
		{
			// Returns 0 when loaded, -1 when the controller is null and -100 after an exception;
			// the constructor refreshes only on a result of 0 or more.
			mDeviceAPI = wallpadAPI.Get_VentiController();
			if(mDeviceAPI == null)
			{
				Log.e(TAG, "[loadDeviceAPI] Get_VentiController is null !!!");
				return -1;
			}
			return 0;
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] loadDeviceAPI()");
			LogUtil.errorLogInfo("", TAG, e);
		}
		return -100;
	}

	protected int updateDeviceData(boolean bReal)
	{
		try
		{
			VentiAPI ventiAPI = (VentiAPI) mDeviceAPI;
			// bReal is passed to Refresh as given; a negative result keeps the old VentilStatus
			// and returns -2.
			int nRet = ventiAPI.Refresh(bReal);
			if(nRet < 0)
			{
				Log.e(TAG, "[updateDeviceData] Refresh(" + bReal + ") ret = " + nRet + " / ErrorCode = " + ventiAPI.ErrorCode.ErrStr());
				return -2;
			}
			VentilStatus = ventiAPI.data;
			return 0;
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] updateDeviceData()");
			LogUtil.errorLogInfo("", TAG, e);
		}
		return -100;
	}

	/**
	 * Sends the control of one button (its view id) with nValue: 1/0 for on/off, the wind level,
	 * the timer minutes. Returns >= 0 on success.
	 */
	protected int ctrlDevice(int nTargetID, int nValue)
	{
		VentiAPI ventiAPI = (VentiAPI) mDeviceAPI;
		// Any nonzero value counts as on for the toggle ids. Wind and timer use nValue itself.
		boolean bOn = (nValue != 0);
		switch(nTargetID)
		{
			case 4201: return ventiAPI.SetPower(bOn);
			case 4200: return ventiAPI.SetReservation(bOn);
			case 4207: return ventiAPI.SetByPass(bOn);
			case 4208: return ventiAPI.SetHeater(bOn);
			case 4210: return ventiAPI.SetAutoDriving(bOn);
			case 4222: return ventiAPI.SetSleep(bOn);
			case 4220: return ventiAPI.SetInnerCycle(bOn);
			case 4221: return ventiAPI.SetOutAirClean(bOn);
			case 4202: return ventiAPI.SetWind((byte) nValue);
			case 4205: return ventiAPI.SetTimer(nValue);
			case 4209: return ventiAPI.ResetFilter();
		}
		// An id not listed gives -1, which ctrlVentil logs and answers with sound 102.
		return -1;
	}

	//********************************************************************************
	// Control
	//********************************************************************************
	/**
	 * Normal mode sends the control; the device broadcast then redraws the screen. Sample mode
	 * changes the state here and redraws at once.
	 */
	private void ctrlVentil(int nTargetID, int nValue)
	{
		if(OPERATION_MODE == 0)
		{
			// Stays -100 if ctrlDevice throws, so an exception also plays 102. In this branch the
			// screen is not redrawn here; it waits for BR_VENTI.
			int nRet = -100;
			try
			{
				nRet = ctrlDevice(nTargetID, nValue);
				if(nRet < 0)
					Log.e(TAG, "[ctrlVentil] id " + nTargetID + ", value " + nValue + " ret = " + nRet + " / ErrorCode = " + mDeviceAPI.ErrorCode.ErrStr());
			}
			catch(RuntimeException e)
			{
				LogUtil.errorLogInfo("", TAG, e);
			}
			catch(Exception e)
			{
				Log.e(TAG, "[Exception] ctrlVentil()");
				LogUtil.errorLogInfo("", TAG, e);
			}
			Sound().Play(nRet >= 0 ? 101 : 102);
		}
		else if(OPERATION_MODE == 1)
		{
			// Sample mode mirrors in VentilStatus what the device would report, then redraws
			// itself because no broadcast comes.
			boolean bOn = (nValue != 0);
			switch(nTargetID)
			{
				case 4201: VentilStatus.OnOff = bOn; break;
				case 4200: VentilStatus.Reservation = bOn; break;
				case 4207: VentilStatus.ByPass = bOn; break;
				case 4208: VentilStatus.HeaterStatus = bOn ? DataClasses.Venti.HEATER.ON : DataClasses.Venti.HEATER.OFF; break;
				case 4210: VentilStatus.AutoDriving = bOn; break;
				case 4222: VentilStatus.Sleep = bOn ? DataClasses.Venti.SLEEP.SLEEP_ON : 0; break;
				case 4220: VentilStatus.InnerCycle = bOn; break;
				case 4221: VentilStatus.OutAirClean = bOn; break;
				case 4202: VentilStatus.Wind = (byte) nValue; break;
				case 4205: VentilStatus.Timer = nValue; break;
				// Clearing both filter flags returns the filter button to its normal image on the
				// redraw.
				case 4209: VentilStatus.Fault.FilterChangeFree = VentilStatus.Fault.FilterChangeMedium = false; break;
			}
			Sound().Play(101);
			updateScreen();
		}
	}

	private void setSampleData()
	{
		// Turns on every Support flag so that every toggle appears in sample mode, apart from
		// those easy mode leaves out.
		VentilStatus.OnOff = true;
		VentilStatus.Wind = VentiAPI.WIND.MID;
		VentilStatus.HeaterStatus = DataClasses.Venti.HEATER.OFF;
		VentilStatus.Support.ByPass = true;
		VentilStatus.Support.Heater = true;
		VentilStatus.Support.AutoDriving = true;
		VentilStatus.Support.FilterReset = true;
		VentilStatus.Support.InnerCycle = true;
		VentilStatus.Support.OutAirClean = true;
		VentilStatus.Support2.SleepMode = true;
		VentilStatus.Support2.WindowVenti = true;
	}

	private void registerDeviceBR(boolean bRegister)
	{
		try
		{
			if(bRegister)
			{
				// The API is told to send the broadcast and the screen's filter is told to accept
				// it; onClose undoes both in the same pair.
				mDeviceAPI.regChangedBR(BR_VENTI);
				super.addBrActionFilter(BR_VENTI);
			}
			else
			{
				mDeviceAPI.unregChangedBR(BR_VENTI);
				super.removeBrActionFilter(BR_VENTI);
			}
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] registerDeviceBR(" + bRegister + ")");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);

		printDebugLog("[[[[ onBrReceive ]]]]  ActionName = " + intent.getAction());
		// Other actions get only the base handling. A failed refresh keeps the last drawing.
		if(BR_VENTI.equals(intent.getAction()))
		{
			if(updateDeviceData(false) >= 0)
				updateScreen();
		}
	}

	@Override
	protected void onClose()
	{
		super.onClose();

		// Unregisters only when the constructor registered, which it does only when mDeviceAPI is
		// set.
		if(mDeviceAPI != null)
		{
			registerDeviceBR(false);

			if(mTransactionDisplay != null)
				mTransactionDisplay.Close();
		}
		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	@Override
	protected void onPopupResult(Intent intent)
	{
		super.onPopupResult(intent);

		if(intent == null)
			return;

		int nScreen = intent.getIntExtra("SCREEN", -1);
		// Alarm kinds come back with OK only if the user confirmed. For example, power touched
		// during a reservation opens kind 4201, and OK sends ctrlVentil(4200, 0), which stops the
		// reservation but does not change power.
		if(nScreen == 4200 && intent.getBooleanExtra("OK", false))
		{
			int nKind = intent.getIntExtra("KIND", -1);
			printDebugLog("[onPopupResult] OK, nKind [" + nKind + "]");

			if(nKind == 4201)				// 예약운전 정지
				ctrlVentil(4200, 0);
			else if(nKind == 4202)			// 히터 사용
				ctrlVentil(4208, 1);
			else if(nKind == 4203)			// 필터 교환 리셋
				ctrlVentil(4209, 0);
		}
		else if(nScreen == 4100 && OPERATION_MODE == 1)
		{
			// In sample mode the reservation popup (4100) sends its state back here; in normal
			// mode the device broadcast covers it.
			VentilStatus.Reservation = intent.getBooleanExtra("Reservation", false);
			updateScreen();
		}
	}

	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);

		if(event.getAction() != MotionEvent.ACTION_UP)
			return;

		int nTargetID = v.getId();
		printDebugLog("[onTouchEvent] nTargetID [" + nTargetID + "]");

		// Error, power, reservation, filter and care service act whatever the power state. After
		// them, power off silently ignores all other ids. The heater is checked before the
		// reservation rule, so it can be turned off during a reservation. Every later id opens
		// alarm 4201 while a reservation is on.
		if(nTargetID == 4330)												// 에러
		{
			startAlarmPopup(4210);
		}
		else if(nTargetID == 4201)											// 전원
		{
			// Safe mode under gateway use, then an active reservation, each block power with a
			// popup; otherwise power toggles.
			if(Version.getGatewayUsage() && VentilStatus.Fault.SafeMode)
				startAlarmPopup(4204);
			else if(VentilStatus.Reservation)
				startAlarmPopup(4201);
			else
				ctrlVentil(4201, VentilStatus.OnOff ? 0 : 1);
		}
		else if(nTargetID == 4200)											// 예약운전 설정
		{
			Sound().Play(101);
			// Normal mode opens the reservation popup empty; sample mode passes the current
			// reservation flag, which comes back in onPopupResult.
			if(OPERATION_MODE == 0)
				((MainActivity) getContext()).StartPopup(4100);
			else if(OPERATION_MODE == 1)
			{
				Intent intent = new Intent();
				intent.putExtra("Reservation", VentilStatus.Reservation);
				((MainActivity) getContext()).StartPopup(4100, intent);
			}
		}
		else if(nTargetID == 4209)											// 필터교체
		{
			startAlarmPopup(4203);
		}
		else if(nTargetID == 4223)											// 케어서비스
		{
			Sound().Play(101);
			((MainActivity) getContext()).StartPopup(4300);
		}
		else if(VentilStatus.OnOff == false)
		{
			// 나머지 기능은 전원이 켜진 상태에서만 동작
			return;
		}
		else if(nTargetID == 4208)											// 히터
		{
			// Turning the heater on needs confirmation: kind 4202 opens, and its OK sends
			// ctrlVentil(4208, 1). Turning it off acts at once.
			if(VentilStatus.HeaterStatus == DataClasses.Venti.HEATER.OFF)
				startAlarmPopup(4202);
			else
				ctrlVentil(4208, 0);
		}
		else if(VentilStatus.Reservation)
		{
			startAlarmPopup(4201);
		}
		else if(nTargetID == 4207)											// 자연환기
			ctrlVentil(4207, VentilStatus.ByPass ? 0 : 1);
		else if(nTargetID == 4210)											// 자동운전 (타이머 설정 중에는 불가)
		{
			// While a timer runs (Timer not 0), the auto-driving touch is ignored with no sound.
			if(VentilStatus.Timer == 0)
				ctrlVentil(4210, VentilStatus.AutoDriving ? 0 : 1);
		}
		else if(nTargetID == 4222)											// 취침
			ctrlVentil(4222, (VentilStatus.Sleep == DataClasses.Venti.SLEEP.SLEEP_ON) ? 0 : 1);
		else if(nTargetID == 4220)											// 실내순환
			ctrlVentil(4220, VentilStatus.InnerCycle ? 0 : 1);
		else if(nTargetID == 4221)											// 외기청정
			ctrlVentil(4221, VentilStatus.OutAirClean ? 0 : 1);
		else if(nTargetID >= 4202 && nTargetID <= 4204)						// 풍량
		{
			// Maps the button id to a level: 4203 gives MID. Touching the level already set sends
			// nothing.
			byte[] hWind = { VentiAPI.WIND.LOW, VentiAPI.WIND.MID, VentiAPI.WIND.HI };
			if(VentilStatus.Wind != hWind[nTargetID - 4202])
				ctrlVentil(4202, hWind[nTargetID - 4202]);
		}
		else if(nTargetID == 4205 || nTargetID == 4206)						// 타이머
			ctrlVentil(4205, getNextTimerValue(nTargetID));
	}

	/**
	 * Opens the alarm popup (4200) of kind 4201 to 4210; the popup holds the texts of each kind.
	 * The filter kind carries the care-service lines when that service is used.
	 */
	private boolean startAlarmPopup(int nKind)
	{
		Intent intent = new Intent();
		intent.putExtra("KIND", nKind);

		// Only the filter kind with care service on adds the image, texts and two-button layout;
		// other kinds send KIND alone.
		if(nKind == 4203 && bVentilCareService)
		{
			intent.putExtra("IMAGE_ID", R.drawable.control_venti_popup_qr);
			intent.putExtra("TEXT1", "필터교체 시기가 되었습니다.");
			intent.putExtra("TEXT2", "이를 초기화 시키겠습니까?");
			intent.putExtra("TEXT3", "환기 케어 서비스(필터교환)");
			intent.putExtra("TEXT4", "1800-0000");
			intent.putExtra("BTN_COUNT", 2);
			intent.putExtra("EXTEND_TYPE", "Y");
		}

		// A false return means the popup did not open; the alarm sound plays only on success.
		boolean result = ((MainActivity) getContext()).StartPopup(4200, intent);
		if(result)
			Sound().Play(105);
		else
			Log.w(TAG, "[StartAlarmPopup] StartPopup return false !!!");
		return result;
	}

	/**
	 * Left (4205) steps down, right (4206) steps up through TimerTable; both wrap around.
	 */
	private int getNextTimerValue(int nTargetID)
	{
		// Right finds the first entry above the current value, and left the last entry below it.
		// Both wrap around. With the default table, 25 goes right to 30 and left to 20, 240 goes
		// right to 0, and 0 goes left to 240. A value of 255 gives 0 on the right and 240 on the
		// left; with the 1062 table, 90 goes right to 0.
		int nCurrent = VentilStatus.Timer;
		if(nTargetID == 4206)
		{
			for(int nTimer : TimerTable)
				if(nTimer > nCurrent)
					return nTimer;
			return TimerTable[0];
		}
		for(int i = TimerTable.length - 1; i >= 0; i--)
			if(TimerTable[i] < nCurrent)
				return TimerTable[i];
		return TimerTable[TimerTable.length - 1];
	}

	//********************************************************************************
	// Draw
	//********************************************************************************
	private void updateScreen()
	{
		// Any exception is logged and stops the rest of the draws, so later parts keep their old
		// look.
		try
		{
			Log.i(TAG, "[updateScreen] " + VentilStatus.ToDebugString());

			drawError();
			drawInstruction();

			// Optional buttons that were never created arrive here as null and drawToggle skips
			// them.
			drawToggle(BTN_ONOFF, VentilStatus.OnOff);
			drawToggle(BTN_RESERVATION, VentilStatus.Reservation);
			drawToggle(BTN_BYPASS, VentilStatus.ByPass);
			drawToggle(BTN_AUTODRIVING, VentilStatus.AutoDriving);
			drawToggle(BTN_SLEEP, VentilStatus.Sleep == DataClasses.Venti.SLEEP.SLEEP_ON);
			drawToggle(BTN_INNERCYCLE, VentilStatus.InnerCycle);
			drawToggle(BTN_OUTAIRCLEAN, VentilStatus.OutAirClean);

			// 히터: 전원 Off 또는 자연환기 중에는 누를 수 없음
			if(BTN_HEATER != null)
			{
				// The heater can be pressed only with power on and bypass off, and then shows on
				// for both STAND_BY and ON. Otherwise it is locked and its image is left
				// unchanged.
				if(VentilStatus.OnOff && VentilStatus.ByPass == false)
				{
					BTN_HEATER.setButtonEventOffDisable();
					drawToggle(BTN_HEATER, VentilStatus.HeaterStatus == DataClasses.Venti.HEATER.STAND_BY || VentilStatus.HeaterStatus == DataClasses.Venti.HEATER.ON);
				}
				else
					BTN_HEATER.setButtonEventOffEnable();
			}

			if(BTN_FILTER_CHANGE != null)
				drawToggle(BTN_FILTER_CHANGE, VentilStatus.Fault.FilterChangeMedium || VentilStatus.Fault.FilterChangeFree);

			drawWind();
			drawTimer();
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] updateScreen()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	private void drawToggle(WpadImageView btn, boolean bOn)
	{
		if(btn == null)
			return;

		if(bOn)
			btn.setButtonRearImage();
		else
			btn.setButtonFrontImage();
	}

	/**
	 * Shows "Error code: E04, E20" for the faults set, or hides the text when there are none.
	 */
	private void drawError()
	{
		DataClasses.Venti.FAULT Fault = VentilStatus.Fault;
		String strAlarmMessage = "";
		if(Fault.MotorError)		strAlarmMessage += ", E04";
		if(Fault.TempSensorError)	strAlarmMessage += ", E08";
		if(Fault.SupplyFanError)	strAlarmMessage += ", E20";
		if(Fault.ExhaustFanError)	strAlarmMessage += ", E40";

		// No fault leaves the message empty. Otherwise substring(2) drops the leading ", ": motor
		// plus supply-fan faults give ", E04, E20", shown as "Error code: E04, E20".
		if(strAlarmMessage.equals(""))
		{
			TXT_ERROR.setVisibility(View.INVISIBLE);
			TXT_ERROR.setText("");
		}
		else
		{
			TXT_ERROR.setVisibility(View.VISIBLE);
			TXT_ERROR.setText("Error code: " + strAlarmMessage.substring(2));
		}
	}

	private void drawInstruction()
	{
		String strInstruction = "";

		if(VentilStatus.Reservation)
			strInstruction += "[예약운전] ";

		int nFanImage = R.drawable.ctrl_ventil_anim_normal_01;
		// Only the first matching mode is named, in the order bypass, inner cycle, outside-air
		// clean, auto, normal. Auto and normal keep the normal fan image.
		if(VentilStatus.OnOff)
		{
			if(VentilStatus.ByPass)
			{
				strInstruction += "자연환기 동작중";
				nFanImage = R.drawable.ctrl_ventil_anim_natural_01;
			}
			else if(VentilStatus.InnerCycle)
			{
				strInstruction += "내부순환 동작중";
				nFanImage = R.drawable.ctrl_ventil_anim_internal_01;
			}
			else if(VentilStatus.OutAirClean)
			{
				strInstruction += "외기청정 동작중";
				nFanImage = R.drawable.ctrl_ventil_anim_externalclean_01;
			}
			else if(VentilStatus.AutoDriving)
				strInstruction += "자동운전 동작중";
			else
				strInstruction += "일반환기 동작중";
		}
		else
			strInstruction += "환기장비 꺼짐";

		// Heater text is added even with power off. Example: reservation, power on, inner cycle,
		// heater ON with 15 minutes left give "[예약운전] 내부순환 동작중 (히터 동작중 - 15분 후 히터 꺼짐)".
		if(VentilStatus.HeaterStatus == DataClasses.Venti.HEATER.STAND_BY)
			strInstruction += " (히터 예열중)";
		else if(VentilStatus.HeaterStatus == DataClasses.Venti.HEATER.ON)
			strInstruction += " (히터 동작중 - " + VentilStatus.HeaterTimeRemaining + "분 후 히터 꺼짐)";

		TXT_INSTRUCTION.setText(strInstruction);
		IMG_FAN.setImageResource(nFanImage);
		// The fan picture is chosen above but shown only while power is on.
		IMG_FAN.setVisibility(VentilStatus.OnOff ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Power off shows every step disabled. During auto driving the steps are locked and the current
	 * one shows selected-disabled. Otherwise the current step is selected.
	 */
	private void drawWind()
	{
		int[] nDisabled = { R.drawable.ctrl_ventil_btn_wind_01_disabled, R.drawable.ctrl_ventil_btn_wind_02_disabled, R.drawable.ctrl_ventil_btn_wind_03_disabled };
		int[] nSelectedDisabled = { R.drawable.ctrl_ventil_btn_wind_01_selecteddisabled, R.drawable.ctrl_ventil_btn_wind_02_selecteddisabled, R.drawable.ctrl_ventil_btn_wind_03_selecteddisabled };
		byte[] hWind = { VentiAPI.WIND.LOW, VentiAPI.WIND.MID, VentiAPI.WIND.HI };

		for(int i = 0; i < 3; i++)
		{
			// A Wind value that is not LOW, MID or HI selects no step.
			boolean bSelected = (VentilStatus.Wind == hWind[i]);
			if(VentilStatus.OnOff == false)
				BTN_WIND[i].setButtonEventOffEnable(nDisabled[i]);
			else if(VentilStatus.AutoDriving)
				BTN_WIND[i].setButtonEventOffEnable(bSelected ? nSelectedDisabled[i] : nDisabled[i]);
			else
			{
				// Touch is enabled again before the selected or normal image is set, so a button
				// locked earlier responds once power is on and auto driving is off.
				BTN_WIND[i].setButtonEventOffDisable();
				drawToggle(BTN_WIND[i], bSelected);
			}
		}
	}

	/**
	 * Power off shows "꺼짐" with both arrows locked; 0 is "계속", 255 is "4시간 초과", otherwise hours
	 * and minutes.
	 */
	private void drawTimer()
	{
		int nTimer = VentilStatus.Timer;
		String strTimer;

		if(VentilStatus.OnOff == false)
		{
			BTN_TIMER_LEFT.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_back_disabled);
			BTN_TIMER_RIGHT.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_next_disabled);
			strTimer = "꺼짐";
		}
		else
		{
			BTN_TIMER_LEFT.setButtonEventOffDisable();
			BTN_TIMER_RIGHT.setButtonEventOffDisable();

			// Examples: 45 shows "45 분", 120 shows "2 시간" and 150 shows "2 시간   30 분".
			if(nTimer == 0)
				strTimer = "계속";
			else if(nTimer == 255)
				strTimer = "4시간 초과";
			else if(nTimer < 60)
				strTimer = nTimer + " 분";
			else if(nTimer % 60 == 0)
				strTimer = (nTimer / 60) + " 시간";
			else
				strTimer = (nTimer / 60) + " 시간" + "   " + (nTimer % 60) + " 분";
		}
		TXT_TIMER.setText(strTimer);
	}
}
