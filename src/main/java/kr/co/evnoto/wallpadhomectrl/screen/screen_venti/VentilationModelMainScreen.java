/*
 * Draws a wall-pad ventilation control screen and turns touches on it into device requests. It
 * covers power, reservation, sanitization, per-room ventilation, auto-clean or auto-driving,
 * heater, ventilation mode, wind level, timer and an optional air-quality panel. The constructor
 * reads household flags and, in operation mode 0, the air-sensor API, builds every view, then
 * calls updateScreen once. Touches arrive in onTouchEvent keyed by view id; most branches change
 * the shared state fields, call a ctrlDevice method or a Sample_ method by OPERATION_MODE, play a
 * sound and redraw through updateScreen, which calls the draw methods in a fixed order.
 * Confirmation popups go out through startAlarmPopup and come back in onPopupResult, broadcasts
 * refresh data in onBrReceive, and onClose unregisters the sensor receiver and stops both
 * animation handlers.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.AirQualitySensorAPI;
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
 * 환기 시스템 메인 화면
 */
public class VentilationModelMainScreen extends WpadScreen
{

	/**
	 * Assigned only by loadAirSensorAPI and stays null when the sensor is not used or loading
	 * fails. Every use here checks it for null first: registerAirSensorBR, updateAirSensorData,
	 * ctrlDeviceAirQualitySensorFan, the constructor and onClose.
	 */
	private AirQualitySensorAPI		mAirQualitySensorAPI;

	/**
	 * Only the constructor's Log.i calls use this tag; the rest of the class logs under the
	 * literal "VentilationMainScreen".
	 */
	private final String TAG = "VentilationMainScreen";
	private final boolean DEBUG_LOG_ON = true;

	int FONT_SIZE_TITLE_NORMAL		= 30;								// 일반 타이틀 폰트 크기
	int FONT_SIZE_TITLE_AIRQUALITY	= 24;								// 공기질 최적화 상태별 텍스트 사이즈 줄임

	/**
	 * Holds -1 until the constructor stores the caller's mode. After construction it is 0 (device
	 * path) or 1 (sample path), and almost every touch branch and popup result tests it.
	 */
	private int OPERATION_MODE						= -1;

	private boolean TEST_BUTTON						= false;
	private boolean SAMPLE_MODE_TEST				= false;				// 사업자 판매용 디버그 기능을 테스트 할 경우에만 TRUE로 해야함!!!!!!

	private boolean bEasyModeUse					= false;				// EasyMode ( Renewal UX )

	//[S] 애니메이션용 변수
	private int mVentilAnimImgCnt					= 0;					// 애니메이션 이미지 변경 횟수
	/**
	 * Created by registerVentilModeAnimHandler. Message what equals the wind level and selects the
	 * frame delay. onClose sets this field to null, and each tick reposts only while it is
	 * non-null, so the loop ends at its next frame.
	 */
	private Handler mVentilAnimHandler				= null;					// 애니메이션 핸들러
	/**
	 * Drives the filter-change icon through three messages: 1 and 2 alternate every second and 0
	 * stops the cycle. Messages are removed in updateScreen and onClose.
	 */
	private Handler mFilterChangeHandler			= null;					// 필터 교체 알림아이콘 표시 애니메이션 핸들러
	/**
	 * Set true by messages 1 and 2 and false by 0. updateScreen reads it to start the blink chain
	 * only once and to send the stop message only while a chain runs.
	 */
	private boolean mFilterChangeHandlerRun			= false;				// 동작 유/무
	/**
	 * Wind level the flow animation currently runs at, or 0 when it is stopped. drawAirFlowAnim
	 * returns early on a request for the same level, so a redraw does not restart the frame cycle.
	 */
	private byte hVentilAnimStatus					= 0;
	/**
	 * The frame set in use. The animation handler picks it again from the mode flags on every
	 * tick, so a mode change shows from the next frame without restarting the loop.
	 */
	private int[] mVentilAnim						= null;
	/**
	 * Each mode set has two frames, so mVentilAnimImgCnt cycles 0, 1, 0, 1 while the handler runs.
	 */
	private int[] mAnimModeNormal					= { R.drawable.ctrl_ventil_anim_normal_01,          R.drawable.ctrl_ventil_anim_normal_02 };
	private int[] mAnimModeNatural					= { R.drawable.ctrl_ventil_anim_natural_01,         R.drawable.ctrl_ventil_anim_natural_02 };
	private int[] mAnimModeInternalCircul			= { R.drawable.ctrl_ventil_anim_internal_01,        R.drawable.ctrl_ventil_anim_internal_02 };
	private int[] mAnimModeExternalClean			= { R.drawable.ctrl_ventil_anim_externalclean_01,   R.drawable.ctrl_ventil_anim_externalclean_02 };
	//[E] 애니메이션용 변수

	public String strVentilManual					= "";					// 환기장치 매뉴얼
	/**
	 * Gates both creation of the numeric figure views in registerAirQualityFragment and the calls
	 * to drawAirQualityFigure. It starts false.
	 */
	private boolean bAirQualityFigureSupport		= false;				// 공기질 센서 표시 유무

	/**
	 * Created only when MainActivity.getHideMenuOn() is true at construction. onClose closes it
	 * under the same check.
	 */
	private TransactionDisplay mTransactionDisplay	= null;					// Transaction Display

	// Care Service Use
	boolean bVentilCareService						= false;				// 환기장치 케어서비스 지원 유무
	/**
	 * Chooses the vertical position of the house and animation images and whether
	 * registerAirQualityFragment builds the sensor panel. When the panel is not built, its view
	 * fields stay null and the air-quality draw methods return on their null checks.
	 */
	boolean bDisplayAirQuality						= false;
	/**
	 * Copied from MainActivity in the constructor. It gates sensor API loading, the BR_AIRQUALITY
	 * branch of onBrReceive, drawing of the auto-clean switch and the auto-clean support check.
	 */
	boolean bAirQualitySensorUsage					= false;				// 공기질 센서 사용 여부
	/**
	 * Set in the constructor when InnerCycle, OutAirClean and sensor usage are all true at that
	 * point. When set, the third row holds the auto-clean switch instead of the auto-driving
	 * switch.
	 */
	boolean bVentilSupportAutoClean					= false;				// 자동청정 지원 유무

	/**
	 * Master power flag. With it false, the mode, wind, timer and heater taps return early.
	 * SetSanitiztion and SetRoomVentiOnOff also force their features off, so those flags are false
	 * whenever this is false.
	 */
	protected boolean OnOff							= false;				// 환기시스템 장치 On/Off
	protected boolean Reservation					= false;				// 예약 On/Off
	/**
	 * Wind level 1..3, matching buttons 4602..4604. The wind tap returns without a device call or
	 * sound when the chosen level equals this value.
	 */
	byte Wind										= 1;					// 풍량
	protected boolean ByPass						= false;				// 자연 환기 On/Off
	protected boolean AutoDriving					= false;				// 자동 운전 On/Off
	protected boolean BathRoom						= false;				// 변기 환풍 On/Off
	protected boolean InnerCycle					= false;				// 실내 순환 On/Off
	protected boolean OutAirClean					= false;				// 외기 청정 On/Off
	protected boolean AirCleanAuto					= false;				// 공기 정화 자동 On/Off
	/**
	 * Auto-clean state behind button 4625. While both it and OnOff are true, drawWind and
	 * drawVentilMode lock every wind and mode button with disabled images. A reservation tap is
	 * refused with popup 4206.
	 */
	protected boolean HDCAutoAirClean				= false;				// hdc air clean on/off
	/**
	 * Compared with DataClasses.Venti.SLEEP.SLEEP_ON by the sleep tap and by drawVentilMode.
	 */
	byte Sleep										= 0;					// 환기시스템 슬립모드 On/Off
	/**
	 * STAND_BY or ON draws the heater switch as on and adds a note to the instruction text. OFF
	 * makes a heater tap open the 4202 cost popup instead of sending a request.
	 */
	byte HeaterStatus								= DataClasses.Venti.HEATER.NOT_SUPPORT;	// 히터 상태
	/**
	 * Minutes shown in the instruction text while HeaterStatus is ON.
	 */
	int	HeaterTimeRemaining							= 0;					// 히터 남은 시간
	byte EtcCtr										= 0;					// 기타 제어
	/**
	 * Minutes of the ventilation timer. 0 is shown as continuous and 255 as over four hours. Any
	 * non-zero value makes the auto-driving tap return without effect.
	 */
	int Timer										= 0;					// 설정한 환기 타이머 시간
	/**
	 * Source of the alarm codes in checkVentilatorError and of the filter flags that start the
	 * blink in updateScreen. With a gateway in use, SafeMode blocks power taps and raises popup
	 * 4204 shortly after construction.
	 */
	DataClasses.Venti.FAULT Fault					= new DataClasses.Venti.FAULT ( (byte) 0);				// 고장 정보
	/**
	 * Built from a fixed byte at construction. Its flags decide which optional buttons the
	 * constructor creates and which parts of drawSwitch and drawVentilMode run, so those parts use
	 * the same flag that created the button.
	 */
	DataClasses.Venti.SUPPORT Support				= new DataClasses.Venti.SUPPORT((byte) -5);	// 환기시스템 지원기능
	/**
	 * WindowVenti changes the reservation checks on the normal-mode, bypass, auto-driving and
	 * sleep taps, and widens the auto-driving unlock rule. SleepMode gates drawing of the sleep
	 * button.
	 */
	DataClasses.Venti.SUPPORT2 Support2				= new DataClasses.Venti.SUPPORT2((byte) 0x0F);	// 환기시스템 지원기능2

	/**
	 * Forced to false by SetSanitiztion whenever power is off. A tap flips it first, and
	 * SetSanitiztion may then reset it.
	 */
	protected boolean sanitiztion					= false;			// 제균기능 동작, 레이아웃
	/**
	 * Forced to false by SetRoomVentiOnOff whenever power is off. While it is false, room-button
	 * taps are ignored.
	 */
	protected boolean room_vanti					= false;			// 방환풍 동작, 레이아웃
	/**
	 * One RoomView per room, built in the constructor with button ids 4800+index. Both
	 * SetRoomVentiOnOff and the room-tap branch index into it.
	 */
	private RoomView[] roomView						= null;
	/**
	 * Selects row nRoomCnt-1 of mRoomPos and sizes roomView. Exactly 4 disables both paging
	 * arrows. RoomView names indices 0..3; any other index keeps the living-room label.
	 */
	int nRoomCnt									= 4;
	/**
	 * Row n-1 lists the design-space (x, y) of each of n room buttons, and unused slots are {0,
	 * 0}. With nRoomCnt 4, row 3 places the buttons at x 750, 853, 956 and 1059, all at y 504.
	 */
	private int[][][] mRoomPos						= { {{ 750,  504},{ 0,   0},{  0,   0},{  0,   0},{  0,   0},{  0,   0}},
														{{ 750,  504},{ 853, 504},{  0,   0},{  0,   0},{  0,   0},{  0,   0}},
														{{ 750,  504},{ 853, 504},{ 956, 504},{  0,   0},{  0,   0},{  0,   0}},
														{{ 750,  504},{ 853, 504},{ 956, 504},{ 1059,504},{  0,   0},{  0,   0}},
														{{  70,  168},{ 359, 168},{ 648, 168},{ 200, 462},{ 489, 462},{  0,   0}},
														{{  70,  168},{ 359, 168},{ 648, 168},{ 70, 462 },{ 359, 462},{ 648, 462}},
														{{  70,  110},{ 359, 110},{ 648, 110},{ 70, 404 },{ 359, 404},{ 648, 404},{ 345, 328}},
														{{  70,  110},{ 359, 110},{ 648, 110},{ 70, 404 },{ 359, 404},{ 648, 404},{ 200, 328}, { 489, 328 }},
														{{  70,  110},{ 359, 110},{ 648, 110},{ 70, 404 },{ 359, 404},{ 648, 404},{  50, 328}, { 339, 328}, { 628, 328 }} };
	/**
	 * Written once, before the first code, by checkVentilatorError. Later codes follow a comma,
	 * e.g. motor plus supply-fan faults give "Error code: E04, E20".
	 */
	String strErrorCodeHeader						= "Error code: ";
	String strErrorCode_MotorError					= "E04";		// 에러 코드 04
	String strErrorCode_TempSensorError				= "E08";		// 에러 코드 08
	String strErrorCode_SupplyFanError				= "E20";		// 에러 코드 20
	String strErrorCode_ExhaustFanError				= "E40";		// 에러 코드 40

	/**
	 * Selects the grading tables in drawAirQualityImage and drawAirQualityText: 8 uses the
	 * eight-step codes and every other value uses the four-step codes. It starts at 0, which takes
	 * the same branch as 4.
	 */
	private int AirQualityStep						= 0;				// 공기질 센서 정보 표시에 따른 텍스트 폰트 변경

	/**
	 * Created in the constructor from nMenuId. getNextTimerValue steps through its TimerTable, and
	 * checkVentilatorError requires it and its VentilStatus to be non-null.
	 */
	private VentilData			mVentilData;							// 환기시스템 데이터
	/**
	 * Starts as an empty AirQualityData. updateAirSensorData replaces it with the API's object
	 * only after all three level codes pass their range checks, so a rejected reading keeps the
	 * earlier values on screen.
	 */
	private DataClasses.AirQualityData		mAirQualityData;			// 공기질 센서 데이터

	// 이미지
	private WpadImageView IMG_BACKGROUND;		// 전체 화면 배경
	private WpadImageView IMG_BACK_HOUSE;		// 하우스 배경
	private WpadImageView IMG_VENTIL_ANIM;		// 환기 애니메이션

	// 텍스트
	private WpadTextView  TXT_INSTRUCTION;		// 상단 레이어 (환기장치 작동 상태 표시)
	/**
	 * Has id 4723; tapping it opens popup 4210 with the error-code legend. checkVentilatorError
	 * shows it only while at least one fault code is present.
	 */
	private WpadTextView  TXT_ALARM_MESSAGE;	// 상단 레이어 (공기질 센서 알람 메시지 표시)
	/**
	 * Id 4623; a tap plays a sound and opens popup screen 4300 through MainActivity.
	 */
	private WpadImageView IMG_CARE_SERVICE;		// 환기시스템 케어서비스 조회하기 버튼
	private WpadImageView IMG_SANITIZATION_STATUS;	// 제균 상태 표시
	/**
	 * Id 4609; a tap opens the filter popup when Support.FilterReset is set. The blink handler
	 * flips it between its two image sets when FilterReset is set, and toggles its visibility
	 * otherwise.
	 */
	private WpadImageView IMG_FILTER_CHANGE;	// 필터교체 버튼 및 알림아이콘

	// [ 1 줄 : 전원 / 예약운전 / 제균 ]
	private WpadTextView  TXT_TITLE_ONOFF_POWER;		// 전원 On/Off
	private WpadImageView BTN_ONOFF_POWER;				// [ON/OFF]
	private WpadImageView BTN_ONOFF_CONFIG;				// 예약시간 설정 버튼
	private WpadTextView  TXT_TITLE_ONOFF_RESERVATION;	// 예약 On/Off
	/**
	 * Id 4600; a tap opens reservation popup 4100. In sample mode the current Reservation flag
	 * travels with it, and the answer returns through onPopupResult.
	 */
	private WpadImageView BTN_RESERVATION_CONFIG;		// 예약시간 설정 버튼
	private WpadImageView BTN_ONOFF_RESERVATION;		// [ON/OFF]
	private WpadTextView  TXT_TITLE_SANITIZATION;		// 제균 On/Off
	private WpadImageView BTN_ONOFF_SANITIZATION;		// [ON/OFF]

	// [ 2 줄 : 환풍 / 장치 안정화 및 공기질 동작 표시 ]
	private WpadTextView  TXT_TITLE_VENTILATION;		// 환풍 On/Off
	/**
	 * Id 4631; a tap flips room_vanti and repaints every room button through SetRoomVentiOnOff.
	 */
	private WpadImageView BTN_ONOFF_VANITIZATION;		// [ON/OFF]
	private WpadTextView  TXT_TITLE_BRIGHTNESS;			// 상태 밝기
	/**
	 * Starts invisible. The power tap shows it when OnOff becomes true and hides it when OnOff
	 * becomes false.
	 */
	private WpadImageView IMG_BRIGHTNESS_STATUS;		// 공기질을 감지하고 반응하는 이펙트
	private WpadImageView BTN_PAGE_UP;					// 페이지 변경 Left
	private WpadImageView BTN_PAGE_DOWN;				// 페이지 변경 Right

	// [ 3 줄 : 자동청정 / 자동운전 / 히터 ]
	private WpadTextView  TXT_TITLE_ONOFF_AUTOCLEAN;	// 자동청정 On/Off
	private WpadImageView BTN_ONOFF_AUTOCLEAN;			// [ON/OFF]
	private WpadTextView  TXT_TITLE_ONOFF_AUTO;			// 자동운전 On/Off
	private WpadImageView BTN_VENTILMODE_AUTO;			// [ON/OFF]
	private WpadTextView  TXT_TITLE_ONOFF_HEATER;		// 히터 On/Off
	private WpadImageView BTN_ONOFF_HEATER;				// [ON/OFF]

	// [ 4 줄 : 기존 환기 모드 ]
	private WpadTextView  TXT_TITLE_MODE;				// 환기모드
	private WpadImageView BTN_VENTILMODE_NORMAL;		// 일반 환기
	private WpadImageView BTN_VENTILMODE_NATURAL;		// 자연 환기
	private WpadImageView BTN_VENTILMODE_INTERNALCIRCUL;	// 실내 순환
	private WpadImageView BTN_VENTILMODE_EXTERNALAIRCLEAN;	// 외기 청정

	// [ 5 줄 : 공통 ]
	private WpadTextView  TXT_TITLE_WIND;				// 풍량
	private WpadImageView BTN_WIND_01;					// 1
	private WpadImageView BTN_WIND_02;					// 2
	private WpadImageView BTN_WIND_03;					// 3
	private WpadTextView  TXT_TITLE_TIMER;				// 타이머
	private WpadImageView BTN_TIMER_LEFT;				// 타이머 좌 버튼
	private WpadImageView BTN_TIMER_RIGHT;				// 타이머 우 버튼
	private WpadTextView  TXT_TIMER;					// 타이머 시간 표시

    /**
     * Static, so it is shared by every instance of this screen. It mirrors the blinking icon's
     * visibility, and message 0 of the blink handler resets it to false.
     */
    static public boolean bFilterChange = false;
    private WpadImageView   BTN_SANITIZATION;
    private WpadImageView   BTN_BRIGHTNESS;
    private WpadImageView BTN_VENTILMODE_SLEEP;     // 취침모드
    private WpadTextView TXT_BATHROOM;
    private WpadImageView BTN_BATHROOM;

    /**
     * This view and the other air-quality views below are created only by
     * registerAirQualityFragment. The image, text and figure draw methods return early while any
     * view of their group is null.
     */
    private WpadImageView IMG_AIRQUALITY_STATUS_PM10;
    private WpadImageView IMG_AIRQUALITY_STATUS_PM2p5;
    private WpadImageView IMG_AIRQUALITY_STATUS_CO2;

    private WpadTextView TXT_AIRQUALITY_TITLE_PM10;
    private WpadTextView TXT_AIRQUALITY_TITLE_PM2p5;
    private WpadTextView TXT_AIRQUALITY_TITLE_CO2;

    private WpadTextView TXT_AIRQUALITY_FIGURE_PM10;
    private WpadTextView TXT_AIRQUALITY_FIGURE_PM2p5;
    private WpadTextView TXT_AIRQUALITY_FIGURE_CO2;

    private WpadTextView TXT_AIRQUALITY_STATUS_PM10;
    private WpadTextView TXT_AIRQUALITY_STATUS_PM2p5;
    private WpadTextView TXT_AIRQUALITY_STATUS_CO2;

	/**
	 * Builds the whole screen in a fixed order: device and flag reads first, then the views row by
	 * row, then the handlers, the first screen update and the alarm check. The context must be a
	 * MainActivity. nMenuId goes only to VentilData. nOperationMode 0 reads the device, 1 does
	 * not, and any other value is stored as 0 and read like 0.
	 */
	public VentilationModelMainScreen( Context context, RelativeLayout layout, WallPadAPI wallpadAPI, int nOperationMode, int nMenuId )
	{
		// Must come first. ViewRegistration, getContext() and getLayout(), used throughout the
		// constructor and by RoomView, are inherited from WpadScreen.
		super( context, layout );

		Log.i(TAG,"[START - Screen] --------------------------------------------" );

		printDebugLog( "[Create] - Step1 : Data Create" );

		OPERATION_MODE	= nOperationMode;

		// Gives drawAirFlowAnim a valid frame set before the animation handler first chooses one
		// from the mode flags.
		mVentilAnim		= mAnimModeNormal;

		Log.i(TAG,"[START - Screen] nMenuId: " + nMenuId);

		// 환기 시스템 데이터 클래스 생성
		mVentilData			= new VentilData( nMenuId );
		mAirQualityData		= new DataClasses.AirQualityData();

		// 세대 설정 정보 획득
		MainActivity mainActivity = (MainActivity)context;
		// Both household flags are read only here. A later change in MainActivity does not reach
		// this screen until it is rebuilt.
		bEasyModeUse = mainActivity.GetEasyModeUXUse();
		bAirQualitySensorUsage = mainActivity.getAirSensorAPUsage();

		// 환기 시스템 케어 서비스 지원 유무 확인
		WallpadDeviceSet db = new WallpadDeviceSet ( this.getContext() );
		// Decides which variant of filter popup 4203 startAlarmPopup builds. The database is
		// closed right after this single read.
		bVentilCareService = db.Get_VentiServiceQRUse();
		db.closeDB();

		printDebugLog( "[Create] - Step2 : Device API Load & Update" );

		// 동작모드에 따른 WallPadAPI 처리 (0: 일반, 1: 사업자 샘플)
		if( OPERATION_MODE == 0 )
		{
			printDebugLog( "OPERATION_MODE = MODE_NOMAL" );

			// 환기장치 상태 업데이트
			updateVentilatorData( false );

			// Sensor data is read only when the household uses the sensor and the API loads with a
			// non-negative code. On failure mAirQualitySensorAPI stays null, which later skips
			// broadcast registration and fan control.
			if( bAirQualitySensorUsage )
			{
				// 공기질 센서 API 로드
				if( loadAirSensorAPI( wallpadAPI ) >= 0 )
				{
					// 공기질 센서 상태 업데이트
					updateAirSensorData( false );
				}
			}
		}

		else if( OPERATION_MODE == 1 )
		{
			// Mode 1 reads no device. The screen starts from the field initial values, and touches
			// go to the Sample_ methods, which only redraw.
			printDebugLog( "OPERATION_MODE = MODE_BUSINESS_SAMPLE" );
		}

		else
		{
			printDebugLog( "OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL" );
			OPERATION_MODE = 0;
			updateVentilatorData( false );
			if( bAirQualitySensorUsage && loadAirSensorAPI( wallpadAPI ) >= 0 )
				updateAirSensorData( false );
		}

		// 방별 좌표 및 버튼 설정
		roomView = new RoomView[nRoomCnt];
		// Room i takes its position from row nRoomCnt-1 of mRoomPos. Its button gets id 4800+i and
		// its label 4900+i.
		for( int i = 0; i < nRoomCnt; i++ )
		{
			int nBtnX = Common.ImgPosion.GetX( mRoomPos[nRoomCnt-1][i][0] );
			int nBtnY = Common.ImgPosion.GetX( mRoomPos[nRoomCnt-1][i][1] );
			Log.d(TAG, "**************************초기화 : " + i );
			roomView[i] = new RoomView( nBtnX, nBtnY, i );
		}

		// 자동청정 표시
		if( InnerCycle && OutAirClean && bAirQualitySensorUsage ) bVentilSupportAutoClean = true;

		printDebugLog( "[Create] - bEasyModeUse [" +bEasyModeUse+ "], bAirQualitySensorUsage [" +bAirQualitySensorUsage+ "], bVentilCareService [" +bVentilCareService+ "], bVentilSupportAutoClean ["+bVentilSupportAutoClean+"]" );

		printDebugLog( "[Create] - Step3 : Common - Image & Button Create" );

		// 전체 화면 배경
		IMG_BACKGROUND = new WpadImageView( context, 0, 1181, 647, R.drawable.ctrl_ventil_back, 0, 4500 );
		// Positions and sizes in this constructor are design-space values converted by
		// Common.ImgPosion. The background is registered before the views drawn over it.
		ViewRegistration( layout, IMG_BACKGROUND, Common.ImgPosion.GetX( 49 ), Common.ImgPosion.GetY( 114 ) );

		// With the sensor panel shown, the house and the animation both move up 92 design pixels
		// (313 to 221 and 472 to 380) to make room for the panel below them.
		if( bDisplayAirQuality )
		{
			// 상단 레이어 (공기질 센서 정보 표시)
			IMG_BACK_HOUSE = new WpadImageView( context, 2, 280, 306, R.drawable.ctrl_ventil_back_house, 0, 4501 );
			ViewRegistration( layout, IMG_BACK_HOUSE, Common.ImgPosion.GetX( 203 ), Common.ImgPosion.GetY( 221 ) );

			// 환기 애니메이션
			IMG_VENTIL_ANIM = new WpadImageView( context, 0, 350, 82, R.drawable.ctrl_ventil_anim_normal_01, 0, 4502 );
			ViewRegistration( layout, IMG_VENTIL_ANIM, Common.ImgPosion.GetX( 244 ), Common.ImgPosion.GetY( 380 ) );
		}
		else
		{
			// 상단 레이어 (공기질 센서 정보 미표시)
			IMG_BACK_HOUSE = new WpadImageView( context, 2, 280, 306, R.drawable.ctrl_ventil_back_house, 0, 4501 );
			ViewRegistration( layout, IMG_BACK_HOUSE, Common.ImgPosion.GetX( 203 ), Common.ImgPosion.GetY( 313 ) );

			IMG_VENTIL_ANIM = new WpadImageView( context, 0, 350, 82, R.drawable.ctrl_ventil_anim_normal_01, 0, 4502 );
			ViewRegistration( layout, IMG_VENTIL_ANIM, Common.ImgPosion.GetX( 244 ), Common.ImgPosion.GetY( 472 ) );
		}

		// Instruction
		TXT_INSTRUCTION = new WpadTextView( context, false, 1181, 57, 17, Color.WHITE, 32, true, 4722 );
		ViewRegistration( layout, TXT_INSTRUCTION, Common.ImgPosion.GetX( 49 ), Common.ImgPosion.GetY( 114 ) );
		// drawInstructionInfo overwrites this text on the first updateScreen.
		TXT_INSTRUCTION.setText( "환기 동작 상태가 표시됩니다." );

		// 상단 레이어 (공기질 센서 알람 메시지 표시)
		TXT_ALARM_MESSAGE = new WpadTextView( context, true, 591, 40, 17, Color.parseColor("#FF7E00"), 26, true, 4723);
		ViewRegistration( layout, TXT_ALARM_MESSAGE, Common.ImgPosion.GetX( 49 ), Common.ImgPosion.GetY( 171 ) );
		TXT_ALARM_MESSAGE.setBackgroundResource( R.drawable.ctrl_ventil_back_alarmmsg );
		// Stays hidden until checkVentilatorError finds a fault code.
		TXT_ALARM_MESSAGE.setVisibility( View.INVISIBLE );

		// 환기장치 케어서비스 조회하기 버튼
		IMG_CARE_SERVICE	= new WpadImageView( context, 1, 130, 54, new int[]{ R.drawable.btn_venti_inqu_normal, R.drawable.btn_venti_inqu_pressed }, new int[]{ R.drawable.btn_venti_inqu_normal, R.drawable.btn_venti_inqu_pressed }, 4623 );
		ViewRegistration( layout, IMG_CARE_SERVICE, Common.ImgPosion.GetX( 49 ), Common.ImgPosion.GetY( 541 ) );

		// 제균 상태 표시
		IMG_SANITIZATION_STATUS = new WpadImageView( context, 1, 591, 40, new int[] { R.drawable.venti_sanitiztion_bg_status, R.drawable.venti_sanitiztion_bg_status_off }, new int[] { R.drawable.venti_sanitiztion_bg_status, R.drawable.venti_sanitiztion_bg_status_off }, 4630 );
		ViewRegistration( layout, IMG_SANITIZATION_STATUS, Common.ImgPosion.GetX( 49 ), Common.ImgPosion.GetY( 171 ) );
		// Occupies the same spot as the alarm message. It starts hidden and only SetSanitiztion
		// shows it, when power and sanitization are both on.
		IMG_SANITIZATION_STATUS.setVisibility( View.INVISIBLE );

		// 필터교체 및 알림아이콘
		IMG_FILTER_CHANGE	= new WpadImageView( context, 1, 130, 54, new int[]{ R.drawable.ctrl_ventil_btn_filterchange_normal, R.drawable.ctrl_ventil_btn_filterchange_pressed }, new int[]{ R.drawable.ctrl_ventil_btn_filterchange_warning, R.drawable.ctrl_ventil_btn_filterchange_pressed }, 4609 );
		ViewRegistration( layout, IMG_FILTER_CHANGE, Common.ImgPosion.GetX( 49 ), Common.ImgPosion.GetY( 457 ) );

		// [ 1 줄 : 전원 / 예약운전 / 제균 ]
		// 전원 On/Off
		TXT_TITLE_ONOFF_POWER = new WpadTextView( context, false, 130, 48, 3, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4701 );
		ViewRegistration( layout, TXT_TITLE_ONOFF_POWER, Common.ImgPosion.GetX( 660 ), Common.ImgPosion.GetY( 209 ) );
		TXT_TITLE_ONOFF_POWER.setText( "전  원" );

		// [ON/OFF]
		BTN_ONOFF_POWER	= new WpadImageView( context, 1, 122, 48, new int[]{ R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off }, new int[]{ R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on }, 4601 );
		ViewRegistration( layout, BTN_ONOFF_POWER, Common.ImgPosion.GetX( 799 ), Common.ImgPosion.GetY( 209 ) );
		// Touch delays differ by button role: 1000 ms on the on/off and mode buttons, 500 ms on
		// the two reservation-setting buttons, and 300 ms on the timer arrows and room buttons.
		BTN_ONOFF_POWER.setTouchDelayMs(1000);

		// 예약 시간 설정 버튼
		BTN_ONOFF_CONFIG = new WpadImageView( context, 1, 66, 66, R.drawable.ctrl_ventil_btn_setreservation_normal, R.drawable.ctrl_ventil_btn_setreservation_pressed, 4627 );
		ViewRegistration( layout, BTN_ONOFF_CONFIG, Common.ImgPosion.GetX( 947 ), Common.ImgPosion.GetY( 209 ) );
		BTN_ONOFF_CONFIG.setTouchDelayMs(500);

		// 예약 On/Off
		TXT_TITLE_ONOFF_RESERVATION	= new WpadTextView( context, false, 130, 48, 3, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4703 );
		ViewRegistration( layout, TXT_TITLE_ONOFF_RESERVATION, Common.ImgPosion.GetX( 660 ), Common.ImgPosion.GetY( 308 ) );
		TXT_TITLE_ONOFF_RESERVATION.setText( "예약운전" );

		// 예약 설정 버튼
		BTN_RESERVATION_CONFIG = new WpadImageView( context, 1, 66, 66, R.drawable.ctrl_ventil_btn_setreservation_normal, R.drawable.ctrl_ventil_btn_setreservation_pressed, 4600 );
		ViewRegistration( layout, BTN_RESERVATION_CONFIG, Common.ImgPosion.GetX( 947 ), Common.ImgPosion.GetY( 299 ) );
		BTN_RESERVATION_CONFIG.setTouchDelayMs(500);

		// [ON/OFF]
		BTN_ONOFF_RESERVATION = new WpadImageView( context, 1, 122, 48, new int[]{ R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off }, new int[]{ R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on }, 4626 );
		ViewRegistration( layout, BTN_ONOFF_RESERVATION, Common.ImgPosion.GetX( 799 ), Common.ImgPosion.GetY( 308 ) );
		BTN_ONOFF_RESERVATION.setTouchDelayMs(1000);

		// 제균 On/Off
		TXT_TITLE_SANITIZATION	= new WpadTextView( context, false, 81, 48, 3, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4710 );
		ViewRegistration( layout, TXT_TITLE_SANITIZATION, Common.ImgPosion.GetX( 1019 ), Common.ImgPosion.GetY( 308 ) );
		TXT_TITLE_SANITIZATION.setText( "제 균" );

		// [ON/OFF]
		BTN_ONOFF_SANITIZATION = new WpadImageView( context, 1, 122, 48, new int[]{ R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off }, new int[]{ R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on }, 4632 );
		ViewRegistration( layout, BTN_ONOFF_SANITIZATION, Common.ImgPosion.GetX( 1100 ), Common.ImgPosion.GetY( 308 ) );
		BTN_ONOFF_SANITIZATION.setTouchDelayMs(1000);

		// Runs only after both BTN_ONOFF_SANITIZATION and IMG_SANITIZATION_STATUS exist, because
		// it draws on both. Since OnOff is still false here, it resets the flag and draws the off
		// state.
		SetSanitiztion(sanitiztion);
		// ---------------------------------------- 제균 초기화 end ----------------------------------------

		// [ 2 줄 : 환풍 / 장치 안정화 및 공기질 동작 표시 ]
		// 각방환기 On/Off
		TXT_TITLE_VENTILATION = new WpadTextView( context, false, 130, 48, 3, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4711 );
		ViewRegistration( layout, TXT_TITLE_VENTILATION, Common.ImgPosion.GetX( 660 ), Common.ImgPosion.GetY( 407 ) );
		TXT_TITLE_VENTILATION.setText( "각방환기" );

		// [ON/OFF]
		BTN_ONOFF_VANITIZATION = new WpadImageView( context, 1, 122, 48, new int[]{ R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off }, new int[]{ R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on }, 4631 );
		ViewRegistration( layout, BTN_ONOFF_VANITIZATION, Common.ImgPosion.GetX( 799 ), Common.ImgPosion.GetY( 407 ) );
		BTN_ONOFF_VANITIZATION.setTouchDelayMs(1000);

		// Needs roomView, built above, and the button just created. With power off it paints every
		// room in its off image.
		SetRoomVentiOnOff( room_vanti );
		// ---------------------------------------- 방환풍 초기화 end ----------------------------------------

		// 상태 밝기
		TXT_TITLE_BRIGHTNESS = new WpadTextView(context, false, 130, 48, 3, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4711);
		ViewRegistration(layout, TXT_TITLE_BRIGHTNESS, Common.ImgPosion.GetX(1019), Common.ImgPosion.GetY(407));
		TXT_TITLE_BRIGHTNESS.setText( "상태밝기" );

		// 공기질 상태 밝기 표시
		IMG_BRIGHTNESS_STATUS = new WpadImageView( context, 0, 66, 66, R.drawable.ctrl_ventil_icon_bright_1, 0, 4520 );
		ViewRegistration( layout, IMG_BRIGHTNESS_STATUS, Common.ImgPosion.GetX( 1148 ), Common.ImgPosion.GetY( 398 ) );
		IMG_BRIGHTNESS_STATUS.setVisibility( View.INVISIBLE );

		// 페이지 변경 (Left, Right)
		BTN_PAGE_UP	= new WpadImageView( getContext(), 1, 60, 54, R.drawable.btn_venti_room_box_back_normal, R.drawable.btn_venti_room_box_back_pressed, 4628 );
		ViewRegistration( getLayout(), BTN_PAGE_UP, Common.ImgPosion.GetX( 685 ), Common.ImgPosion.GetY( 504 ) );

		BTN_PAGE_DOWN	= new WpadImageView( getContext(), 1, 60, 54, R.drawable.btn_venti_room_box_next_normal, R.drawable.btn_venti_room_box_next_pressed, 4629 );
		ViewRegistration( getLayout(), BTN_PAGE_DOWN, Common.ImgPosion.GetX( 1162 ), Common.ImgPosion.GetY( 504 ) );

		// With exactly four rooms all fit on one page, so both arrows get disabled images and stop
		// taking input. Any other count leaves them enabled.
		if( nRoomCnt == 4 )
		{
			BTN_PAGE_DOWN.setImageResource( R.drawable.btn_venti_room_box_next_disabled );
			BTN_PAGE_UP.setImageResource( R.drawable.btn_venti_room_box_back_disabled );
			BTN_PAGE_DOWN.setEnabled(false);
			BTN_PAGE_UP.setEnabled(false);
		}

		// 자동 청정 동작 지원 체크
		if( InnerCycle && OutAirClean && bAirQualitySensorUsage ) bVentilSupportAutoClean = true;

		// The auto-clean row takes precedence. The auto-driving row is built only when auto-clean
		// is unsupported and AutoDriving is already true at this point. Both rows use the spot of
		// the room-ventilation row, at 660 and 407.
		if( bVentilSupportAutoClean )
		{
			// [ 3 줄 : 자동청정 / 자동운전 / 히터 ]
			TXT_TITLE_ONOFF_AUTOCLEAN = new WpadTextView( context, false, 130, 48, 3, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4702 );
			ViewRegistration( layout, TXT_TITLE_ONOFF_AUTOCLEAN, Common.ImgPosion.GetX( 660 ), Common.ImgPosion.GetY( 407 ) );
			TXT_TITLE_ONOFF_AUTOCLEAN.setText( "자동청정" );

			// [ON/OFF]
			BTN_ONOFF_AUTOCLEAN = new WpadImageView( context, 1, 122, 48, new int[]{ R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off }, new int[]{ R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on }, 4625 );
			ViewRegistration( layout, BTN_ONOFF_AUTOCLEAN, Common.ImgPosion.GetX( 799 ), Common.ImgPosion.GetY( 407 ) );
			BTN_ONOFF_AUTOCLEAN.setTouchDelayMs(1000);
		}

		else if( AutoDriving )
		{
			// 자동운전 On/Off
			TXT_TITLE_ONOFF_AUTO = new WpadTextView( context, false, 130, 48, 3, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4706 );
			ViewRegistration( layout, TXT_TITLE_ONOFF_AUTO, Common.ImgPosion.GetX( 660 ), Common.ImgPosion.GetY( 407 ) );
			TXT_TITLE_ONOFF_AUTO.setText( "자동운전" );

			// [ON/OFF]
			BTN_VENTILMODE_AUTO = new WpadImageView( context, 1, 122, 48, new int[]{ R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off }, new int[]{ R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on }, 4610 );
			ViewRegistration( layout, BTN_VENTILMODE_AUTO, Common.ImgPosion.GetX( 799 ), Common.ImgPosion.GetY( 407 ) );
			BTN_VENTILMODE_AUTO.setTouchDelayMs(1000);
		}

		// 히터 지원
		// 히터 On/Off
		if( Support.Heater )
		{
			TXT_TITLE_ONOFF_HEATER = new WpadTextView( context, false, 130, 48, 17, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4704 );
			ViewRegistration( layout, TXT_TITLE_ONOFF_HEATER, Common.ImgPosion.GetX( 948 ), Common.ImgPosion.GetY( 407 ) );
			TXT_TITLE_ONOFF_HEATER.setText( "히  터" );

			// [ON/OFF]
			BTN_ONOFF_HEATER = new WpadImageView( context, 1, 122, 48, new int[]{ R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off }, new int[]{ R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on }, 4608 );
			ViewRegistration( layout, BTN_ONOFF_HEATER, Common.ImgPosion.GetX( 1087 ), Common.ImgPosion.GetY( 407 ) );
			BTN_ONOFF_HEATER.setTouchDelayMs(1000);
		}

		printDebugLog( "[Create] - Step4 : Other - Image & Button Create" );

		// [ 4 줄 : 환기 모드 ]
		// 환기모드
		TXT_TITLE_MODE	= new WpadTextView( context, false, 130, 48, 3, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4707 );
		ViewRegistration( layout, TXT_TITLE_MODE, Common.ImgPosion.GetX( 660 ), Common.ImgPosion.GetY( 606 ) );
		TXT_TITLE_MODE.setText( "환기모드" );

		// 일반
		BTN_VENTILMODE_NORMAL = new WpadImageView( context, 1, 98, 54, new int[]{ R.drawable.ctrl_ventil_btn_mode_normal_normal, R.drawable.ctrl_ventil_btn_mode_normal_pressed }, new int[]{ R.drawable.ctrl_ventil_btn_mode_normal_selected, R.drawable.ctrl_ventil_btn_mode_normal_pressed }, 4624 );
		ViewRegistration( layout, BTN_VENTILMODE_NORMAL, Common.ImgPosion.GetX( 801 ), Common.ImgPosion.GetY( 603 ) );
		BTN_VENTILMODE_NORMAL.setTouchDelayMs(1000);

		// 자연 환기
		if( Support.ByPass )
		{
			// A construction function of 131 selects the bypass image set, and any other value
			// selects the natural set. The id is 4607 either way, and drawVentilMode tests the
			// same value to pick matching disabled images.
			if(MainActivity.nConstructionFunction == 131) {
				BTN_VENTILMODE_NATURAL = new WpadImageView( context, 1, 98, 54, new int[]{ R.drawable.ctrl_ventil_btn_mode_bypass_normal, R.drawable.ctrl_ventil_btn_mode_bypass_selected }, new int[]{ R.drawable.ctrl_ventil_btn_mode_bypass_selected, R.drawable.ctrl_ventil_btn_mode_bypass_selected }, 4607 );
				ViewRegistration(layout, BTN_VENTILMODE_NATURAL, Common.ImgPosion.GetX(904), Common.ImgPosion.GetY(603));
				BTN_VENTILMODE_NATURAL.setTouchDelayMs(1000);
			}
			else{
				BTN_VENTILMODE_NATURAL = new WpadImageView( context, 1, 98, 54, new int[]{ R.drawable.ctrl_ventil_btn_mode_natural_normal, R.drawable.ctrl_ventil_btn_mode_natural_selected }, new int[]{ R.drawable.ctrl_ventil_btn_mode_natural_selected, R.drawable.ctrl_ventil_btn_mode_natural_selected }, 4607 );
				ViewRegistration( layout, BTN_VENTILMODE_NATURAL, Common.ImgPosion.GetX( 904 ), Common.ImgPosion.GetY( 603 ) );
				BTN_VENTILMODE_NATURAL.setTouchDelayMs(1000);
			}
		}

		// 실내 순환
		if( Support.InnerCycle )
		{
			// Created only with Support.InnerCycle. drawVentilMode null-checks it in the auto
			// branch and tests the same flag in the manual branch.
			BTN_VENTILMODE_INTERNALCIRCUL = new WpadImageView( context, 1, 98, 54,
					new int[]{ R.drawable.ctrl_ventil_btn_mode_internal_normal, R.drawable.ctrl_ventil_btn_mode_internal_pressed },
					new int[]{ R.drawable.ctrl_ventil_btn_mode_internal_selected, R.drawable.ctrl_ventil_btn_mode_internal_pressed }, 4620 );
			ViewRegistration( layout, BTN_VENTILMODE_INTERNALCIRCUL, Common.ImgPosion.GetX( 1006 ), Common.ImgPosion.GetY( 603 ) );
			BTN_VENTILMODE_INTERNALCIRCUL.setTouchDelayMs(1000);
		}

		// 외기 청정
		if( Support.OutAirClean )
		{
			// Created only with Support.OutAirClean, which is the flag drawVentilMode tests before
			// touching it in the manual branch.
			BTN_VENTILMODE_EXTERNALAIRCLEAN = new WpadImageView( context, 1, 98, 54,
					new int[]{ R.drawable.ctrl_ventil_btn_mode_externalclean_normal, R.drawable.ctrl_ventil_btn_mode_externalclean_pressed },
					new int[]{ R.drawable.ctrl_ventil_btn_mode_externalclean_selected, R.drawable.ctrl_ventil_btn_mode_externalclean_pressed }, 4621 );
			ViewRegistration( layout, BTN_VENTILMODE_EXTERNALAIRCLEAN, Common.ImgPosion.GetX( 1109 ), Common.ImgPosion.GetY( 603 ) );
			BTN_VENTILMODE_EXTERNALAIRCLEAN.setTouchDelayMs(1000);
		}

		// [ 5 줄 : 공통 ]
		// 풍량
		TXT_TITLE_WIND	= new WpadTextView( context, false, 130, 48, 3, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4708 );
		ViewRegistration( layout, TXT_TITLE_WIND, Common.ImgPosion.GetX( 660 ), Common.ImgPosion.GetY( 705 ) );
		TXT_TITLE_WIND.setText( "풍  량" );

		// 1
		BTN_WIND_01	= new WpadImageView( context, 1, 129, 54, new int[]{ R.drawable.ctrl_ventil_btn_wind_01_normal, R.drawable.ctrl_ventil_btn_wind_01_pressed }, new int[]{ R.drawable.ctrl_ventil_btn_wind_01_selected, R.drawable.ctrl_ventil_btn_wind_01_pressed }, 4602 );
		ViewRegistration( layout, BTN_WIND_01, Common.ImgPosion.GetX( 800 ), Common.ImgPosion.GetY( 702 ) );
		BTN_WIND_01.setTouchDelayMs(1000);

		// 2
		BTN_WIND_02	= new WpadImageView( context, 1, 129, 54, new int[]{ R.drawable.ctrl_ventil_btn_wind_02_normal, R.drawable.ctrl_ventil_btn_wind_02_pressed }, new int[]{ R.drawable.ctrl_ventil_btn_wind_02_selected, R.drawable.ctrl_ventil_btn_wind_02_pressed }, 4603 );
		ViewRegistration( layout, BTN_WIND_02, Common.ImgPosion.GetX( 939 ), Common.ImgPosion.GetY( 702 ) );
		BTN_WIND_02.setTouchDelayMs(1000);

		// 3
		BTN_WIND_03	= new WpadImageView( context, 1, 129, 54, new int[]{ R.drawable.ctrl_ventil_btn_wind_03_normal, R.drawable.ctrl_ventil_btn_wind_03_pressed }, new int[]{ R.drawable.ctrl_ventil_btn_wind_03_selected, R.drawable.ctrl_ventil_btn_wind_03_pressed }, 4604 );
		ViewRegistration( layout, BTN_WIND_03, Common.ImgPosion.GetX( 1078 ), Common.ImgPosion.GetY( 702 ) );
		BTN_WIND_03.setTouchDelayMs(1000);

		// 타이머
		TXT_TITLE_TIMER	= new WpadTextView( context, false, 130, 48, 3, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4709 );
		ViewRegistration( layout, TXT_TITLE_TIMER, Common.ImgPosion.GetX( 49 ), Common.ImgPosion.GetY( 705 ) );
		TXT_TITLE_TIMER.setText( "타이머" );

		// 타이머 좌 버튼
		BTN_TIMER_LEFT = new WpadImageView( context, 1, 80, 54, R.drawable.control_venti_btn_arrow_back_normal, R.drawable.control_venti_btn_arrow_back_pressed, 4605 );
		ViewRegistration( layout, BTN_TIMER_LEFT, Common.ImgPosion.GetX( 179 ), Common.ImgPosion.GetY( 702 ) );
		BTN_TIMER_LEFT.setTouchDelayMs(300);

		// 타이머 우 버튼
		BTN_TIMER_RIGHT = new WpadImageView( context, 1, 80, 54, R.drawable.control_venti_btn_arrow_next_normal, R.drawable.control_venti_btn_arrow_next_pressed, 4606 );
		ViewRegistration( layout, BTN_TIMER_RIGHT, Common.ImgPosion.GetX( 506 ), Common.ImgPosion.GetY( 702 ) );
		BTN_TIMER_RIGHT.setTouchDelayMs(300);

		// 타이머 시간
		TXT_TIMER = new WpadTextView( context, false, 247, 54, 17, Color.WHITE, 36, true, 4721 );
		ViewRegistration( layout, TXT_TIMER, Common.ImgPosion.GetX( 259 ), Common.ImgPosion.GetY( 702 ) );

		printDebugLog( "[Create] - Step5 : Draw_Update" );

		// 공기질 센서 정보 Fragment 등록
		if( bDisplayAirQuality )
			registerAirQualityFragment( context, layout );

		// 핸들러 등록
		registerVentilModeAnimHandler();
		registerFilterChangeAnimHandler();

		// 화면 업데이트
		updateScreen();

		// Transaction History Display
		if( MainActivity.getHideMenuOn() )
			mTransactionDisplay = new TransactionDisplay( true, (WallPadDevAPI)null, this );

		// Action 등록
		if( mAirQualitySensorAPI != null )
			registerAirSensorBR( true );

		// 공기질 센서 정보 Fragment 업데이트
		updateAirQualityFragment();

		// ----------------------------------------------------------
		// SafeMode Error 발생
		// ----------------------------------------------------------
		if( Version.getGatewayUsage() && Fault.SafeMode )
		{
			// The safe-mode popup is posted on an anonymous Handler 300 ms later rather than
			// opened inline, so it opens after the screen has been built. Only message 0 is sent
			// and handled.
			new Handler()
			{
				public void handleMessage(Message message)
				{
					if( message.what == 0 )
					{
						startAlarmPopup(4204);
					}
				}
			}.sendEmptyMessageDelayed(0, 300);
		}
	}


    /**
     * Type keeps the menu id. TimerTable is ascending and begins with 0, the continuous setting,
     * which getNextTimerValue relies on to wrap around at both ends.
     */
    private class VentilData {
        DataClasses.Venti VentilStatus = new DataClasses.Venti();
        int Type;
        int[] TimerTable;

        public VentilData(int i) {
            Type = i;
            // 0x0426 gets the short table ending at 90 minutes; every other menu id gets the table
            // ending at 240 minutes.
            if(i==0x0426) {
                TimerTable = new int[] { 0,  30,  60, 90 };
            }else {
                TimerTable = new int[] { 0,  10,  20,  30,  60, 120, 180, 240 };
            }
        }
    }

	/**
	 * SetMode maps each value to at most one of ByPass, InnerCycle and OutAirClean. NormalMode
	 * leaves all three false.
	 */
	public enum Mode {
		NormalMode,
		ByPassMode,
		InnerCycleMode,
		OutAirCleanMode
	}

    /**
     * 공기질 종류(PM10 : 1/PM2.5 : 2/CO2 : 3)
     */
    static class AIRITEM {
        /**
         * The range checks in the air-quality draw methods use PM10 (1) as lower bound and CO2 (3)
         * as upper bound, so these three codes must stay contiguous.
         */
        static int CO2   = 3;  //CO2 - 3
        static int PM10  = 1;  //PM10 - 1
        static int PM2p5 = 2;  //PM2.5 - 2
    }

    /**
     * One room's button plus label. The button image encodes on or off and one of four colour
     * levels, and OnOff holds the value the next tap passes back to setStatus.
     */
    private class RoomView{
        public WpadImageView BTN_ONOFF;
        public WpadTextView TXT_TITLE;

        boolean OnOff=false;

        /**
         * I_ID 0..3 picks the label and the off image: index 0 gets level 1, 1 gets level 4, 2
         * gets level 3 and 3 gets level 2. Any other index keeps the living-room label and level
         * 1.
         */
        private RoomView(int XBASE, int YBASE, int I_ID){
            int DefBtn = R.drawable.btn_venti_room_off_lv_1;
            String room = "거실";
            Log.d("VentilationMainScreen", "**************************룸뷰 생성 : " + I_ID);

            switch (I_ID){
                case 0:
                    DefBtn = R.drawable.btn_venti_room_off_lv_1;
                    room = "거실";
                    break;

                case 1:
                    DefBtn = R.drawable.btn_venti_room_off_lv_4;
                    room = "안방";
                    break;

                case 2:
                    DefBtn = R.drawable.btn_venti_room_off_lv_3;
                    room = "방1";
                    break;

                case 3:
                    DefBtn = R.drawable.btn_venti_room_off_lv_2;
                    room = "방2";
                    break;

            }

            // Button id 4800+I_ID is what the 4800..4807 range in onTouchEvent matches. The label
            // id is 4900+I_ID and sits 14 design pixels lower over the button.
            BTN_ONOFF = new WpadImageView(getContext(), 1, 98, 54,
                    DefBtn,
                    R.drawable.btn_venti_room_press,
                    4800 + I_ID);
            ViewRegistration(getLayout(), BTN_ONOFF, Common.ImgPosion.GetX(XBASE), Common.ImgPosion.GetY(YBASE));
            BTN_ONOFF.setTouchDelayMs(300);
            // Colour -1 is opaque white (0xFFFFFFFF), the same value as Color.WHITE.
            TXT_TITLE = new WpadTextView(getContext(), false, 98, 30, 17, -1, 24, true, 4900 + I_ID);
            ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(XBASE), Common.ImgPosion.GetY(YBASE + 14));
            TXT_TITLE.setText(room);
        }
        public void setEnable(boolean OnOff){
        }

        /**
         * Returns the inverse of the state last drawn by setStatus. A room tap passes it back in,
         * so each tap swaps the on and off image.
         */
        public boolean getOnOff(){
            return OnOff;
        }

        /**
         * I_Status 0..3 selects image level 1..4 in the on or off set according to I_OnOff. Any
         * other status falls back to level 1.
         */
        public void setStatus(boolean I_OnOff, int I_Status){
            setEnable(true);
            Log.d("VentilationMainScreen", "**************************" + TXT_TITLE.getText().toString() + ", OnOff : " + I_OnOff + ", Status : " + I_Status);
            if(I_OnOff){
                if(I_Status == 0){ //파랑, 거실
                    Log.d("VentilationMainScreen", "**************************OnOff : " + I_OnOff + ", Status : 파랑 거실" + I_Status);
                    BTN_ONOFF.setImageResource(R.drawable.btn_venti_room_on_lv_1);

                }else if(I_Status == 1){ //초록, 안방
                    Log.d("VentilationMainScreen", "**************************OnOff : " + I_OnOff + ", Status : 초록 안방" + I_Status);
                    BTN_ONOFF.setImageResource(R.drawable.btn_venti_room_on_lv_2);

                }else if(I_Status == 2){ //노랑, 방1
                    Log.d("VentilationMainScreen", "**************************OnOff : " + I_OnOff + ", Status : 노랑 방1" + I_Status);
                    BTN_ONOFF.setImageResource(R.drawable.btn_venti_room_on_lv_3);

                }else if(I_Status == 3){ //빨강, 방2
                    Log.d("VentilationMainScreen", "**************************OnOff : " + I_OnOff + ", Status : 빨강 방2" + I_Status);
                    BTN_ONOFF.setImageResource(R.drawable.btn_venti_room_on_lv_4);

                }else{
                    Log.d("VentilationMainScreen", "**************************OnOff : " + I_OnOff + ", Status : " + I_Status);
                    BTN_ONOFF.setImageResource(R.drawable.btn_venti_room_on_lv_1);
                }

            }else{
                if(I_Status == 0){ //파랑, 거실
                    Log.d("VentilationMainScreen", "**************************OnOff : " + I_OnOff + ", Status : 파랑 거실" + I_Status);
                    BTN_ONOFF.setImageResource(R.drawable.btn_venti_room_off_lv_1);

                }else if(I_Status == 1){ //초록, 안방
                    Log.d("VentilationMainScreen", "**************************OnOff : " + I_OnOff + ", Status : 초록 안방" + I_Status);
                    BTN_ONOFF.setImageResource(R.drawable.btn_venti_room_off_lv_2);

                }else if(I_Status == 2){ //노랑, 방1
                    Log.d("VentilationMainScreen", "**************************OnOff : " + I_OnOff + ", Status : 노랑 방1" + I_Status);
                    BTN_ONOFF.setImageResource(R.drawable.btn_venti_room_off_lv_3);

                }else if(I_Status == 3){ //빨강, 방2
                    Log.d("VentilationMainScreen", "**************************OnOff : " + I_OnOff + ", Status : 빨강 방2" + I_Status);
                    BTN_ONOFF.setImageResource(R.drawable.btn_venti_room_off_lv_4);

                }else{
                    Log.d("VentilationMainScreen", "**************************OnOff : " + I_OnOff + ", Status : " + I_Status);
                    BTN_ONOFF.setImageResource(R.drawable.btn_venti_room_off_lv_1);
                }

            }
            // Stores the opposite of what was drawn. After setStatus(false, 3), for example, OnOff
            // is true, so the next tap draws the level-4 on image.
            OnOff = !I_OnOff;
        }
    }

    /**
     * Writes at debug level under the fixed class tag.
     */
    private void printDebugLog( String str) {
        Log.d("VentilationMainScreen", str);
    }

    /**
     * Clears all three mode flags before setting the chosen one, so at most one is true
     * afterwards. Only local flags change; any device request is left to the caller.
     */
    protected void SetMode( Mode nextOutMode)
    {
        ByPass = InnerCycle = OutAirClean = false;
        switch( nextOutMode)
        {
            case ByPassMode:
                ByPass = true; break;

            case InnerCycleMode:
                InnerCycle = true; break;

            case OutAirCleanMode:
                OutAirClean = true; break;

            default:
                break;
        }
    }

    /**
     * With power off it ignores b, forces the feature off and hides the status strip. Otherwise
     * the button's rear image and a visible strip mean on, and the front image with a hidden strip
     * means off.
     */
    protected void SetSanitiztion( boolean b)
    {
        if(!OnOff) {
            sanitiztion = false;
            BTN_ONOFF_SANITIZATION.setButtonFrontImage();
            IMG_SANITIZATION_STATUS.setVisibility(View.INVISIBLE);
            return;
        }

        sanitiztion = b;
        if( sanitiztion ) {
            BTN_ONOFF_SANITIZATION.setButtonRearImage();
            IMG_SANITIZATION_STATUS.setVisibility(View.VISIBLE);
        }
        else {
            BTN_ONOFF_SANITIZATION.setButtonFrontImage();
            IMG_SANITIZATION_STATUS.setVisibility(View.INVISIBLE);
        }
    }
    protected void SetRoomVentiOnOff( boolean b)
    {
        if(!OnOff) {
            room_vanti = false;
            BTN_ONOFF_VANITIZATION.setButtonFrontImage();
            for( int i = 0, max = roomView.length; i < max; i++) {
                // Maps room index to colour status 0 to 0, 1 to 3, 2 to 2, 3 to 1, and any other
                // index to 0. The room-tap branch uses the same mapping, and setStatus then shows
                // status s as image level s+1.
                int room = i != 0 ? (i == 1 ? 3 : (i == 2 ? 2 : (i == 3 ? 1 : 0))) : 0;
                roomView[i].setStatus(false, room);
            }
            return;
        }

        // Reached only with power on, so here b alone decides whether every room gets its on or
        // its off image.
        room_vanti = b;
        if( room_vanti ) {
            BTN_ONOFF_VANITIZATION.setButtonRearImage();
            for( int i = 0, max = roomView.length; i < max; i++) {
                int room = i != 0 ? (i == 1 ? 3 : (i == 2 ? 2 : (i == 3 ? 1 : 0))) : 0;
                roomView[i].setStatus(true, room);
            }
        }
        else {
            BTN_ONOFF_VANITIZATION.setButtonFrontImage();
            for( int i = 0, max = roomView.length; i < max; i++) {
                int room = i != 0 ? (i == 1 ? 3 : (i == 2 ? 2 : (i == 3 ? 1 : 0))) : 0;
                roomView[i].setStatus(false, room);
            }
        }
    }

    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);
        String stNewAction = intent.getAction();
        printDebugLog("[[[[ onBrReceive ]]]]  ActionName = " + stNewAction);

        if( stNewAction.equals("kr.co.evnoto.wallpadhomectrl.BR_VENTI(4400)")) {
            // 데이터 업데이트
            printDebugLog("onBrReceive - BR_VENTI");
            updateVentilatorData(false);
            // 업데이트된 최신 정보를 표시 ( 화면 표시 및 data update )
            updateScreen();

        } else if (stNewAction.equals("kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)")) {
            // 데이터 업데이트
            if( bAirQualitySensorUsage) {
                printDebugLog("onBrReceive - BR_AIRQUALITY");
                updateAirSensorData(false);
                // 업데이트된 최신 정보를 표시 ( 화면 표시만 )
                updateAirQualityFragment();
            }
        }
    }

    @Override
    protected void onPopupResult(Intent intent) {
        super.onPopupResult(intent);

        if( intent == null)
            return;
        int nScreen = intent.getIntExtra("SCREEN", -1);

        if( nScreen == 4200)
        {
            int nKind = intent.getIntExtra("KIND", -1);
            boolean bOK = intent.getBooleanExtra("OK", false);

            printDebugLog("[onPopupResult] bOK ["+bOK+"], nKind ["+nKind+"]");

            if(bOK) {
                // Confirming kind 4201 stops the reservation. 4202 turns the heater on, 4203
                // resets the filter and 4205 starts auto ventilation. 4206 turns auto-clean off
                // and the reservation on. 4207 stops the reservation, then turns power and
                // auto-clean on. 4208 sets sensor fan mode 0, then turns power and auto-clean on.
                // Apart from the sample path, none of these changes local flags or redraws here.
                final int PossibleID = 4201, FilterChangeID = 4203, HeatingID = 4202, AutoVentID = 4205, InternalCycleID = 4204, OutsideCleanID = 4206, InternalFreshAirID = 4207, AutoOutsideCleanID = 4208;
                if( nKind == PossibleID) {
                    if( OPERATION_MODE == 0)
                      ctrlDeviceReservation(false);
                    else if( OPERATION_MODE == 1)
                        Sample_ReservationOnOff( false);
                }
                else if( nKind == HeatingID) {
                    if( OPERATION_MODE == 0)
                        ctrlDeviceHeater(true);
                }
                else if( nKind == FilterChangeID) {
                    if( OPERATION_MODE == 0)
                        ctrlDeviceResetFilter();
                }
                else if( nKind == AutoVentID) {
                    if( OPERATION_MODE == 0)
                        ctrlDeviceAutoVentil(true);
                }
                else if( nKind == InternalCycleID) {
                    // 처리 없음
                }
                else if( nKind == OutsideCleanID) {
                    if( OPERATION_MODE == 0) {
                        ctrlDeviceAutoAirClean(false);
                        ctrlDeviceReservation(true);
                    }
                }
                else if( nKind == InternalFreshAirID) {
                    if( OPERATION_MODE == 0) {
                        ctrlDeviceReservation(false);
                        ctrlDevicePower(true);
                        ctrlDeviceAutoAirClean(true);
                    }
                }
                else if( nKind == AutoOutsideCleanID) {
                    if( OPERATION_MODE == 0) {
                        ctrlDeviceAirQualitySensorFan( (byte)0);
                        ctrlDevicePower(true);
                        ctrlDeviceAutoAirClean(true);
                    }
                }
            }
        }
        else if( nScreen == 4100) {
            if( OPERATION_MODE == 1) {
                // In sample mode the popup's Reservation extra is handed to
                // Sample_ReservationOnOff, which redraws from the local flags.
                boolean bReserve = intent.getBooleanExtra("Reservation", false);
                Sample_ReservationOnOff( bReserve);
            }
        }
    }

    /**
     * Message what is the wind level and sets the frame period: 1 gives 400 ms, 2 gives 300 ms and
     * 3 gives 200 ms, so higher wind animates faster. Handler() binds to the calling thread's
     * Looper, and handleMessage changes views, so that thread must be the UI thread.
     */
    private void registerVentilModeAnimHandler(){

        try {
            mVentilAnimHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    // Each tick picks the frame set, checking bypass, then inner cycle, then
                    // outside clean, each only when the unit supports it. Anything else uses the
                    // normal set.
                    if (Support.ByPass && ByPass) {
                        mVentilAnim = mAnimModeNatural;
                    } else if (Support.InnerCycle && InnerCycle) {
                        mVentilAnim = mAnimModeInternalCircul;
                    } else if (Support.OutAirClean && OutAirClean) {
                        mVentilAnim = mAnimModeExternalClean;
                    } else {
                        mVentilAnim = mAnimModeNormal;
                    }

                    if (msg.what == 1) {
                        // The wrap is needed because the frame set can change between ticks. With
                        // two frames per set the counter runs 0, 1, 0, 1.
                        if( mVentilAnimImgCnt >= mVentilAnim.length){
                            mVentilAnimImgCnt = 0;
                        }

                        IMG_VENTIL_ANIM.setImageResource(mVentilAnim[mVentilAnimImgCnt]);
                        mVentilAnimImgCnt++;

                        if(mVentilAnimHandler != null) {
                            mVentilAnimHandler.sendEmptyMessageDelayed(msg.what,400);
                        }
                    }
                    else if (msg.what == 2) {
                        if( mVentilAnimImgCnt >= mVentilAnim.length){
                            mVentilAnimImgCnt = 0;
                        }

                        IMG_VENTIL_ANIM.setImageResource(mVentilAnim[mVentilAnimImgCnt]);
                        mVentilAnimImgCnt++;

                        if(mVentilAnimHandler != null) {
                            mVentilAnimHandler.sendEmptyMessageDelayed(msg.what,300);
                        }
                    }
                    else if (msg.what == 3) {
                        if( mVentilAnimImgCnt >= mVentilAnim.length){
                            mVentilAnimImgCnt = 0;
                        }

                        IMG_VENTIL_ANIM.setImageResource(mVentilAnim[mVentilAnimImgCnt]);
                        mVentilAnimImgCnt++;

                        if(mVentilAnimHandler != null) {
                            mVentilAnimHandler.sendEmptyMessageDelayed(msg.what,200);
                        }
                    }
                }
            };
        } catch(RuntimeException e) {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
        } catch (Exception e) {
            Log.e("VentilationMainScreen", "[Exception] registerVentilModeAnimHandler()");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
        }
    }

    /**
     * Messages 1 and 2 alternate once a second. With FilterReset the icon stays visible and flips
     * between its front and rear images. Without it the icon blinks, and bFilterChange follows its
     * visibility. Message 0 hides the icon and does not repost.
     */
    private void registerFilterChangeAnimHandler(){

        try{
            mFilterChangeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    if (msg.what == 0){
                        mFilterChangeHandlerRun = false;
                        IMG_FILTER_CHANGE.setVisibility(View.INVISIBLE);
                        bFilterChange = false;
                    }
                    if( msg.what == 1) {
                        mFilterChangeHandlerRun = true;

                        if (Support.FilterReset == true) {

                            if( IMG_FILTER_CHANGE.getVisibility() == View.INVISIBLE) {
                                IMG_FILTER_CHANGE.setVisibility(View.VISIBLE);
                                bFilterChange = true;
                            }

                            IMG_FILTER_CHANGE.setButtonFrontImage();
                        }
                        else {
                            IMG_FILTER_CHANGE.setVisibility(View.VISIBLE);
                            bFilterChange = true;
                        }

                        // Reposts without a condition, so only removeMessages in updateScreen or
                        // removeCallbacksAndMessages in onClose ends the chain.
                        mFilterChangeHandler.sendEmptyMessageDelayed(2,1000);
                    }
                    else if(msg.what == 2){
                        mFilterChangeHandlerRun = true;

                        if (Support.FilterReset == true)
                            IMG_FILTER_CHANGE.setButtonRearImage();
                        else {
                            IMG_FILTER_CHANGE.setVisibility(View.INVISIBLE);
                            bFilterChange = false;
                        }

                        mFilterChangeHandler.sendEmptyMessageDelayed(1,1000);
                    }
                }
            };
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
        } catch (Exception e) {
            Log.e("VentilationMainScreen", "[Exception] registerFilterChangeAnimHandler()");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
        }
    }

    @Override
    protected void onClose() {
        // Runs WpadScreen's own close handling before the releases below.
        super.onClose();

        if(MainActivity.getHideMenuOn()) {
            if (mTransactionDisplay != null)
                mTransactionDisplay.Close();
        }

        if( bAirQualitySensorUsage )
        {
            if( mAirQualitySensorAPI != null)
                registerAirSensorBR( false);
        }

        // Stops the flow animation and removes its pending frames. With power on, level 0 matches
        // none of the wind levels and takes the stop branch.
        drawAirFlowAnim((byte) 0);

        // Drops pending blink messages so the filter chain does not outlive the screen.
        if (mFilterChangeHandler != null) mFilterChangeHandler.removeCallbacksAndMessages(null);

        // A frame already handed to the handler sees this null and does not repost.
        mVentilAnimHandler = null;
        Log.i("VentilationMainScreen", "[END   - Screen] ********************************************");
    }


	@Override
	protected void onTouchEvent(View view, MotionEvent event) {
		super.onTouchEvent(view, event);

		int nTargetID = view.getId();
		int nAction = event.getAction();

		if (nAction == MotionEvent.ACTION_UP) {
			printDebugLog("[onTouchEvent] " + "nTargetID [" + nTargetID + "]");

			if( nTargetID == 4723  ){

				printDebugLog( "[onTouchEvent] " + "ALARMMSG" );
				startAlarmPopup( 4210);

			} else if( nTargetID == 4601 ){

				printDebugLog( "[onTouchEvent] " + "ONOFF_POWER" );

				// With a gateway in safe mode the toggle is blocked with popup 4204. An active
				// reservation blocks it with popup 4201, whose confirm stops the reservation in
				// onPopupResult.
				if (Version.getGatewayUsage()) {
					if ( Fault.SafeMode == true ) {
						startAlarmPopup( 4204 );
						return;
					}
				}

				if(Reservation) {
					startAlarmPopup(4201);
					return;
				}


				// The flag is flipped first, and the new value is what gets sent.
				OnOff = ( OnOff == true ) ? false : true;
				if( OPERATION_MODE == 0 ) {
					int nRet = ctrlDevicePower(OnOff);
					if( nRet >= 0 )
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
				} else if( OPERATION_MODE == 1 ) {
					Sample_PowerOnOff();
					Sound().Play(101);
				}


				if( OnOff == true )
					IMG_BRIGHTNESS_STATUS.setVisibility(View.VISIBLE);
				else
					IMG_BRIGHTNESS_STATUS.setVisibility(View.INVISIBLE);

				// Turning power off also clears room ventilation and sanitization. With OnOff
				// already false, both setters also force their flags false.
				if( OnOff == false ) {
					SetRoomVentiOnOff(false);
					SetSanitiztion(false);
				}

				updateScreen();

			} else if( nTargetID == 4625 ){

				// Checks run in order: reservation (popup 4207), sensor data present, then power
				// (popup 4209). If the sensor fan is in mode 1 without auto fan control, it is
				// first set to mode -1, and a failure stops the branch before the flag flips.
				printDebugLog( "[onTouchEvent] " + "ONOFF_AUTOCLEAN" );

				if(Reservation) {
					startAlarmPopup(4207);
					return;
				}

				if(OPERATION_MODE == 0) {

					if (mAirQualityData == null) {

						Log.w("VentilationMainScreen", "[onTouchEvent] mAirQualityData is null!!");
						return;
					}

					if (!OnOff) {

						startAlarmPopup(4209);
						return;
					}

					if ((!mAirQualityData.device.bAutoFanCtrl) && (mAirQualityData.device.hFanMode == 1)) {

						if (ctrlDeviceAirQualitySensorFan((byte) -1) < 0) {

							Sound().Play(102);	// FAIL
							return;
						}
					}

					HDCAutoAirClean = ( HDCAutoAirClean == true ) ? false : true;
					int nRet = ctrlDeviceAutoAirClean(HDCAutoAirClean);
					if (nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);    // FAIL

				} else if(OPERATION_MODE == 1) {
					// Sample mode flips the flag and redraws through Sample_PowerOnOff without
					// sensor checks.
					HDCAutoAirClean = ( HDCAutoAirClean == true ) ? false : true;
					Sample_PowerOnOff();
					Sound().Play(101);
				}
				updateScreen();

			} else if( nTargetID == 4626 ){

				// Refused with popup 4206 while auto-clean is on. Otherwise the flag flips and is
				// sent with no power or operation-mode check.
				printDebugLog( "[onTouchEvent] " + "ONOFF_RESERVATION" );

				if(HDCAutoAirClean) {
					startAlarmPopup(4206);
					return;
				}

				Reservation = ( Reservation == true ) ? false : true;

				int nRet = ctrlDeviceReservation(Reservation);
				if(nRet >= 0)
					Sound().Play(101);
				else
					Sound().Play(102);	// FAIL
				updateScreen();

			} else if( nTargetID == 4600 ){

				// Opens reservation popup 4100. In sample mode the current Reservation flag goes
				// with it as an extra, and the result returns through onPopupResult.
				printDebugLog( "[onTouchEvent] " + "ONOFF_POWER" );
				Sound().Play(101);
				if( OPERATION_MODE == 0 ) {

					((MainActivity)getContext()).StartPopup(4100);
				} else if( OPERATION_MODE == 1 ) {
					Intent intent = new Intent();
					intent.putExtra( "Reservation"	, Reservation );
					((MainActivity)getContext()).StartPopup(4100, intent);
				}
				updateScreen();

			} else if( nTargetID == 4608 ){
				// Ignored with power off. When HeaterStatus is OFF, popup 4202 must be confirmed
				// and its OK turns the heater on. In any other state the tap sends heater off
				// directly.
				printDebugLog( "onTouchEvent " + "[HEATER] BUTTON !!!" );

				if(OnOff == false)
					return;

				if(HeaterStatus == DataClasses.Venti.HEATER.OFF){	//히터 Status가 OFF면 팝업 표시
					startAlarmPopup( 4202);
				} else {							//히터 Status가 ON이면 히터 제어 요청
					int nRet = ctrlDeviceHeater(false);
					if(nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
				}
				updateScreen();

			} else if( nTargetID == 4624 ){
				printDebugLog( "onTouchEvent " + "[MODE_NORMAL] BUTTON !!!" );

				if(OnOff == false)
					return;

				// Both WindowVenti branches run the same reservation check, so the result does not
				// depend on that flag.
				if (Support2.WindowVenti) {

					if(Reservation) {

						printDebugLog("[onTouchEvent] ========== sam 1 ==========");
						startAlarmPopup(4201);
						return;
					}

				} else {

					if(Reservation) {

						printDebugLog("[onTouchEvent] ========== sam 2 ==========");
						startAlarmPopup(4201);
						return;
					}
				}

				// Active modes are switched off one at a time. The first failed request returns
				// before SetMode, and modes already switched off stay off.
				if(	ByPass == true )
				{
					int nRet = ctrlDeviceNaturalVentil(false);
					if(nRet < 0){
						Sound().Play(102);	// FAIL
						return;
					}
				}
				if( InnerCycle == true )
				{
					int nRet = ctrlDeviceInternalVentil(false);
					if(nRet < 0){
						Sound().Play(102);	// FAIL
						return;
					}
				}
				if( OutAirClean == true )
				{
					int nRet = ctrlDeviceOutAirClean(false);
					if(nRet < 0){
						Sound().Play(102);	// FAIL
						return;
					}
				}

				SetMode(Mode.NormalMode);
				Sound().Play(101);
				updateScreen();

			} else if( nTargetID == 4607 ){

				printDebugLog( "onTouchEvent " + "[BYPASS] BUTTON !!!" );

				if(OnOff == false)
					return;

				// The bypass button only selects, never toggles. SetMode makes ByPass true before
				// the request, so true is what gets sent.
				SetMode(Mode.ByPassMode);


				if (Support2.WindowVenti) {

					if(Reservation) {
						startAlarmPopup(4201);
						return;
					}

					int nRet = ctrlDeviceNaturalVentil(ByPass);
					if(nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
					updateScreen();

				} else {

					int nRet = ctrlDeviceNaturalVentil(ByPass);
					if(nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
					updateScreen();
				}

			} else if( nTargetID == 4610 ){

				printDebugLog( "onTouchEvent " + "[AUTODRIVING] BUTTON !!!" );

				// An active reservation ends the branch, and popup 4201 opens only with
				// WindowVenti. Any running timer ends it silently as well.
				if(Reservation){

					if (Support2.WindowVenti) {
						startAlarmPopup(4201);
					}

					return;
				}

				if(Timer != 0){
					return;
				}


				// The AutoDriving flag itself is not changed here. Both WindowVenti branches send
				// the same request.
				if ( AutoDriving == false ){

					if (Support2.WindowVenti) {

						int nRet = ctrlDeviceAutoVentil(true);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL

					} else {

						int nRet = ctrlDeviceAutoVentil(true);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
				} else {

					int nRet = ctrlDeviceAutoVentil(false);
					if(nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
				}
				updateScreen();

			} else if( nTargetID == 4620 ){

				printDebugLog( "onTouchEvent " + "[INNERCYCLE] BUTTON !!!" );

				if(OnOff == false)
					return;

				if(Reservation){

					startAlarmPopup(4201);
					return;
				}

				// Toggles between inner cycle and normal. After SetMode, InnerCycle holds the new
				// state, so false is sent when it just turned off and true when it just turned on.
				SetMode(InnerCycle ? Mode.NormalMode : Mode.InnerCycleMode);


				if(OPERATION_MODE == 0) {

					if( InnerCycle == false ){

						int nRet = ctrlDeviceInternalVentil(false);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
					else
					{

						int nRet = ctrlDeviceInternalVentil(true);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
				} else if(OPERATION_MODE == 1) {
					Sample_InnerCycle(!InnerCycle);
					Sound().Play(101);
				}
				updateScreen();

			} else if( nTargetID == 4621 ){

				printDebugLog( "onTouchEvent " + "[OUTAIRCLEAN] BUTTON !!!" );

				if(OnOff == false)
					return;

				if(Reservation){

					startAlarmPopup(4201);
					return;
				}

				// Same toggle as inner cycle. OutAirClean holds the new state after SetMode and
				// that state is sent.
				SetMode(OutAirClean ? Mode.NormalMode : Mode.OutAirCleanMode);


				if(OPERATION_MODE == 0) {

					if( OutAirClean == false ){

						int nRet = ctrlDeviceOutAirClean(false);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
					else
					{
						int nRet = ctrlDeviceOutAirClean(true);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
				} else if(OPERATION_MODE == 1) {
					Sample_OutAirClean(!OutAirClean);
					Sound().Play(101);
				}
				updateScreen();

			} else if( nTargetID == 4622 ){

				printDebugLog( "onTouchEvent " + "[SLEEP] BUTTON !!!" );

				// Only this branch and the auto-driving branch make the reservation check depend
				// on WindowVenti; here it applies only when WindowVenti is set.
				if(OnOff == false)
					return;

				if (Support2.WindowVenti) {

					if(Reservation){

						startAlarmPopup(4201);
						return;
					}
				}


				if(OPERATION_MODE == 0) {

					// In mode 0 the request is the opposite of the current Sleep state. The Sleep
					// field itself is not changed here.
					if( Sleep == DataClasses.Venti.SLEEP.SLEEP_ON ){

						int nRet = ctrlDeviceSleepMode(false);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
					else
					{
						int nRet = ctrlDeviceSleepMode(true);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
				} else if(OPERATION_MODE == 1) {
					Sample_SleepMode(Sleep == DataClasses.Venti.SLEEP.SLEEP_ON ? true: false);
					Sound().Play(101);
				}
				updateScreen();

			} else if( 4602 <= nTargetID && nTargetID <= 4604  ){
				byte nWindLevel;
				// Id 4602 gives level 1, 4603 gives 2 and 4604 gives 3.
				nWindLevel = (byte)((nTargetID - 4602) + 1);
				printDebugLog( "onTouchEvent " + "[WIND_" +nWindLevel+ "] BUTTON !!!" );

				if(OnOff == false)
					return;

				if(Reservation){

					startAlarmPopup(4201);
					return;
				}

				// Re-tapping the current level returns with no request and no sound.
				if(Wind == nWindLevel)
					return;

				Wind = nWindLevel;


				if(OPERATION_MODE == 0) {
					int nRet = ctrlDeviceWindType(nWindLevel);
					if(nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
				} else if(OPERATION_MODE == 1) {
					Sample_WindCont(nWindLevel);
					Sound().Play(101);
				}
				updateScreen();

			} else if( nTargetID == 4605 || nTargetID == 4606 ){
				if (nTargetID==4605) {
					printDebugLog( "onTouchEvent " + "[TIMER_LEFT] BUTTON !!!" );
				} else {
					printDebugLog( "onTouchEvent " + "[TIMER_RIGHT] BUTTON !!!" );
				}

				if(OnOff == false)
					return;

				if(Reservation){

					startAlarmPopup(4201);
					return;
				}

				if(OPERATION_MODE == 0) {

					// Timer is updated from the table before the request, so drawTimer shows the
					// new value even if the request fails.
					Timer = getNextTimerValue(nTargetID);
					int nRet = ctrlDeviceTimer(Timer);
					if(nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
				} else if(OPERATION_MODE == 1) {
					// Sample mode passes the raw button id and leaves Timer unchanged.
					Sample_TimerCont(nTargetID);
					Sound().Play(101);
				}
				updateScreen();

			} else if( nTargetID == 4609 ){
				printDebugLog( "onTouchEvent " + "[FILLTER_CHANGE] BUTTON !!!" );

				// A tap opens the filter popup only when the unit supports filter reset; otherwise
				// nothing happens.
				if( Support.FilterReset ){
					startAlarmPopup( 4203);
				}
			} else if( nTargetID == 4611 ){
				printDebugLog( "onTouchEvent " + "[BATHROOM] BUTTON !!!" );

				// Flips the stored "VENTI_BATHROOM" value between "true" and "false" and the
				// button image. With power on it then resends a power-on request; with power off
				// it only plays the sound.
				if(Support.BathRoom)
				{
					WallpadStatusData wallpadStatus = new WallpadStatusData(getContext());
					String strTagStatus = wallpadStatus.GetWallPADData("VENTI_BATHROOM");

					if(strTagStatus.equalsIgnoreCase("true"))
					{
						wallpadStatus.UpdateWallPADData("VENTI_BATHROOM", "false");
						BTN_BATHROOM.setButtonFrontImage();
					}
					else
					{
						wallpadStatus.UpdateWallPADData("VENTI_BATHROOM", "true");
						BTN_BATHROOM.setButtonRearImage();
					}
					wallpadStatus.closeDB();
					if( OnOff ){
						int nRet = ctrlDevicePower(OnOff);
						if( nRet >= 0 )
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
					else {
						Sound().Play(101);
					}
				}
			} else if( nTargetID == 4623 ){
				printDebugLog( "onTouchEvent " + "[FILLTER_SERVICE] BUTTON !!!" );
				Sound().Play(101);

				((MainActivity)getContext()).StartPopup(4300);
			} else if (	nTargetID >= 4800 && nTargetID <= 4807 ){
				// Ignored unless power and room ventilation are both on. No device request is
				// made; only the room's picture changes.
				if( OnOff == false )
					return;

				if( room_vanti == false )
					return;

				Sound().Play(101);

				int nStatus = 0;

				// Index is the id minus 4800. Status follows the mapping in SetRoomVentiOnOff,
				// e.g. id 4801 gives index 1, status 3 and image level 4.
				int nIndex = nTargetID-4800;
				switch (nIndex){
					case 0:
						nStatus = 0;
						break;
					case 1:
						nStatus = 3;
						break;
					case 2:
						nStatus = 2;
						break;
					case 3:
						nStatus = 1;
						break;
				}
				roomView[nIndex].setStatus(roomView[nIndex].getOnOff(), nStatus);
			} else if( nTargetID == 4631 ) {
				// The flag flips before SetRoomVentiOnOff, which resets it to false when power is
				// off.
				room_vanti = (room_vanti == true) ? false : true;
				printDebugLog( "onTouchEvent " + "[ONOFF_VENTILATION] BUTTON !!!" );
				Sound().Play(101);
				SetRoomVentiOnOff(room_vanti);
			} else if( nTargetID == 4632 ) {
				// The flag flips before SetSanitiztion, which resets it to false when power is
				// off.
				sanitiztion = (sanitiztion == true) ? false : true;
				printDebugLog( "onTouchEvent " + "[ONOFF_SANITIZATION] BUTTON !!!" );
				Sound().Play(101);
				SetSanitiztion(sanitiztion);
			}

		} else if (nAction == MotionEvent.ACTION_POINTER_DOWN) {
			// A pointer-down on the house image (id 4501) opens the same filter popup as the
			// filter button, under the same FilterReset check.
			if( nTargetID == 4501 ){
				if( Support.FilterReset ){
					startAlarmPopup( 4203);
				}
			}
		}
	}

    /**
     * Builds the extras for popup screen 4200: KIND, IMAGE_ID, TEXT1 and TEXT2, optional TEXT3 and
     * TEXT4 with EXTEND_TYPE "Y", and BTN_COUNT. BTN_COUNT is 1 for the notices 4204, 4209 and
     * 4210 and 2 for confirmations. An unknown kind logs and returns false without opening
     * anything.
     */
    private boolean startAlarmPopup(int kind) {

        Intent intent = null;

        if (kind == 4201) {
            intent = new Intent();
            intent.putExtra("KIND", kind);
            intent.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            intent.putExtra("TEXT1", "예약 운전이 동작중입니다.");
            intent.putExtra("TEXT2", "예약 운전을 정지 하시겠습니까?");
            intent.putExtra("BTN_COUNT", 2);

        } else if (kind == 4202) {
            intent = new Intent();
            intent.putExtra("KIND", kind);
            intent.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            intent.putExtra("TEXT1", "히터 기능 선택시 시간당 약 400Wh 의");
            intent.putExtra("TEXT2", "전기 요금이 추가 됩니다.");
            intent.putExtra("BTN_COUNT", 2);

        } else if (kind == 4203) {
            // With the care service, the filter popup uses the QR image and two extra lines in
            // extended layout. Without it, a plain two-line popup is used.
            if (bVentilCareService == true) {
                intent = new Intent();
                intent.putExtra("KIND", kind);
                intent.putExtra("IMAGE_ID", R.drawable.control_venti_popup_qr);
                intent.putExtra("TEXT1", "필터교체 시기가 되었습니다.");
                intent.putExtra("TEXT2", "이를 초기화 시키겠습니까?");
                intent.putExtra("TEXT3", "환기 케어 서비스(필터교환)");
                intent.putExtra("TEXT4", "1800-0000");
                intent.putExtra("BTN_COUNT", 2);
                intent.putExtra("EXTEND_TYPE", "Y");
            } else {
                intent = new Intent();
                intent.putExtra("KIND", kind);
                intent.putExtra("IMAGE_ID", R.drawable.control_venti_popup_image);
                intent.putExtra("TEXT1", "필터교체 시기가 되었습니다.");
                intent.putExtra("TEXT2", "이를 초기화 시키겠습니까?");
                intent.putExtra("BTN_COUNT", 2);
            }

        } else if (kind == 4204) {
            intent = new Intent();
            intent.putExtra("KIND", kind);
            intent.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            intent.putExtra("TEXT1", "영하 -10℃ 이하에서는 장비 손상의");
            intent.putExtra("TEXT2", "우려가 있어 구동을 멈춥니다.");
            intent.putExtra("BTN_COUNT", 1);

        } else if (kind == 4205) {
            intent = new Intent();
            intent.putExtra("KIND", kind);
            intent.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            intent.putExtra("TEXT1", "실내의 공기오염정도에 따라 자동운전되며");
            intent.putExtra("TEXT2", "24시간후 자동 OFF 됩니다.");
            intent.putExtra("BTN_COUNT", 2);

        } else if (kind == 4206) {
            intent = new Intent();
            intent.putExtra("KIND", kind);
            intent.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            intent.putExtra("TEXT1", "자동 청정 기능이 동작중입니다.");
            intent.putExtra("TEXT2", "취소하고 예약 운전을 실행하시겠습니까?");
            intent.putExtra("BTN_COUNT", 2);

        } else if (kind == 4207) {
            intent = new Intent();
            intent.putExtra("KIND", kind);
            intent.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            intent.putExtra("TEXT1", "예약 운전이 동작중입니다.");
            intent.putExtra("TEXT2", "취소하고 자동 청정을 실행하시겠습니까?");
            intent.putExtra("BTN_COUNT", 2);

        } else if (kind == 4208) {
            intent = new Intent();
            intent.putExtra("KIND", kind);
            intent.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            intent.putExtra("TEXT1", "공기질 센서의 팬이 동작 중일 때만 가능합니다.");
            intent.putExtra("TEXT2", "팬을 동작시키시겠습니까?");
            intent.putExtra("BTN_COUNT", 2);

        } else if (kind == 4209) {
            intent = new Intent();
            intent.putExtra("KIND", kind);
            intent.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            intent.putExtra("TEXT1", "환기장비의 전원을 On 시켜주세요.");
            intent.putExtra("TEXT2", "해당기능은 전원이 On인 상태에서 가능합니다.");
            intent.putExtra("BTN_COUNT", 1);

        } else if (kind == 4210) {
            intent = new Intent();
            intent.putExtra("KIND", kind);
            intent.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            intent.putExtra("TEXT1", "환기장비에 장애가 발생하였습니다.");
            intent.putExtra("TEXT2", "환기장비 업체에 문의하세요.");
            intent.putExtra("TEXT3", "E04: 모터, E08: 온도센서");
            intent.putExtra("TEXT4", "E20: 급기팬, E40: 배기팬");
            intent.putExtra("BTN_COUNT", 1);
            intent.putExtra("EXTEND_TYPE", "Y");

        } else {
            Log.w("VentilationMainScreen", "[StartAlarmPopup] Param : kind - Out Of Range !!! (kind:" + kind + ")");
            return false;
        }

        boolean result;

        // The assignment inside the condition keeps StartPopup's result for the return value.
        // Sound 105 plays only when the popup opened.
        if ((result = ((MainActivity) getContext()).StartPopup(4200, intent)) == true) Sound().Play(105);
        else Log.w("VentilationMainScreen", "[StartAlarmPopup] StartPopup return false !!!");

        return result;
    }

    //********************************************************************************
    // [private] updateScreen
    //********************************************************************************
    private void updateScreen(){

        // Order: alarm text, instruction text, switches, mode buttons, wind buttons and animation,
        // timer, then the filter blink. With power off, wind 0 is drawn, which locks all wind
        // buttons and stops the animation. An exception is logged and skips the remaining steps.
        try {
            Log.i("VentilationMainScreen", "[updateScreen] OnOff ["+OnOff+"], Wind ["+Wind+"]");

            //환기장치 error check
            checkVentilatorError();
            //안내 정보
            drawInstructionInfo();
            //1. switch update
            drawSwitch();
            //2. 모드
            drawVentilMode();
            //3. 풍량 바 drawing and 애니
            if(OnOff){
                drawWind(Wind);
                drawAirFlowAnim(Wind);
            }else{
                drawWind((byte)0x00);
                drawAirFlowAnim((byte)0x00);
            }
            //4. 타이머
            drawTimer(Timer);
            //5. 필터 점검 용 핸들러
            if(Fault.FilterChangeMedium || Fault.FilterChangeFree){
                // The blink starts once when either filter fault is set, and the run flag keeps
                // later redraws from stacking more chains. When both faults clear, pending 1 and 2
                // messages are removed and 0 hides the icon.
                if(!mFilterChangeHandlerRun) mFilterChangeHandler.sendEmptyMessage(1);
            }else{
                if(mFilterChangeHandlerRun){
                    mFilterChangeHandler.removeMessages(1);
                    mFilterChangeHandler.removeMessages(2);
                    mFilterChangeHandler.sendEmptyMessage(0);
                }
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
        } catch (Exception e) {
            Log.e("VentilationMainScreen", "[Exception] updateScreen())");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
        }

    }

    //********************************************************************************
    // [private] drawSwitch
    //********************************************************************************
    private void drawSwitch(){
        // Each switch is drawn only when its feature applies, and the draw helpers log and skip a
        // null button.
        try{

            //전원
            if(OnOff){
                drawPower(true);
            }else{
                drawPower(false);
            }
            //예약
            if(Reservation){
                drawReservation(true);
            }else{
                drawReservation(false);
            }
            //공기청정(자동청정)
            if(bAirQualitySensorUsage) {
                if (HDCAutoAirClean) {
                    drawAutoClean(true);
                } else {
                    drawAutoClean(false);
                }
            }
            //자동운전
            if(Support.AutoDriving){
                if(AutoDriving){
                    drawAutoDriving(true);
                }else{
                    drawAutoDriving(false);
                }
            }
            //히터
            if(Support.Heater) {
                // setButtonEventOffEnable stops a button's input, as the mode code shows by
                // pairing it with disabled images; setButtonEventOffDisable restores input. Bypass
                // or power off therefore locks the heater switch. Otherwise it takes input and
                // shows on for STAND_BY or ON.
                if (ByPass)	{
                    BTN_ONOFF_HEATER.setButtonEventOffEnable();
                }else{
                    BTN_ONOFF_HEATER.setButtonEventOffDisable();

                    if (OnOff)
                    {
                        //히터가 대기 또는 ON 상태이면 켜짐으로 표시
                        if (HeaterStatus == DataClasses.Venti.HEATER.STAND_BY || HeaterStatus == DataClasses.Venti.HEATER.ON)
                        {
                            drawHeater(true);
                        }
                        else
                        {
                            drawHeater(false);
                        }
                    }
                    else //OnOff == false 상황
                    {
                        BTN_ONOFF_HEATER.setButtonEventOffEnable();
                    }
                }
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
        } catch (Exception e) {
            Log.e("VentilationMainScreen", "[Exception] drawSwitch()");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
        }
    }

    private void drawVentilMode()
    {
        try
        {
            // While power and auto-clean or auto-driving are on, every mode button is locked with
            // a disabled image. The running mode, checked as outside clean, then inner cycle, then
            // bypass, else normal, gets its selected-disabled image.
            if (OnOff && (HDCAutoAirClean || AutoDriving))
            {
                // on이며 자동청정 또는 자동운전 동작 중일 때, 버튼 사용 불가로 변경
                if (OutAirClean)
                {
                    if (BTN_VENTILMODE_NORMAL != null)
                    {
                        BTN_VENTILMODE_NORMAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_normal_normaldisabled);
                    }
                    if (BTN_VENTILMODE_NATURAL != null)
                    {
                        if(MainActivity.nConstructionFunction == 131){
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_bypass_normaldisabled);
                        }
                        else {
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_natural_normaldisabled);
                        }
                    }
                    if (BTN_VENTILMODE_INTERNALCIRCUL != null)
                    {
                        BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_internal_normaldisabled);
                    }
                    if (BTN_VENTILMODE_EXTERNALAIRCLEAN != null)
                    {
                        BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_externalclean_selecteddisabled);
                    }
                }
                // on이며 내부순환 동작 중일 때, 버튼 사용 불가 및 '내부순환'만 선택상태로 변경
                else if (InnerCycle)
                {
                    if (BTN_VENTILMODE_NORMAL != null)
                    {
                        BTN_VENTILMODE_NORMAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_normal_normaldisabled);
                    }
                    if (BTN_VENTILMODE_NATURAL != null)
                    {
                        if(MainActivity.nConstructionFunction == 131){
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_bypass_normaldisabled);
                        }
                        else {
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_natural_normaldisabled);
                        }
                    }
                    if (BTN_VENTILMODE_INTERNALCIRCUL != null)
                    {
                        BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_internal_selecteddisabled);
                    }
                    if (BTN_VENTILMODE_EXTERNALAIRCLEAN != null)
                    {
                        BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_externalclean_normaldisabled);
                    }
                }
                // on이며 바이패스 동작 중일 때, 버튼 사용 불가 및 '바이패스'만 선택상태로 변경
                else if (ByPass)
                {
                    if (BTN_VENTILMODE_NORMAL != null)
                    {
                        BTN_VENTILMODE_NORMAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_normal_normaldisabled);
                    }
                    if (BTN_VENTILMODE_NATURAL != null)
                    {
                        if(MainActivity.nConstructionFunction == 131){
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_bypass_selecteddisabled);
                        }
                        else {
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_natural_selecteddisabled);
                        }
                    }
                    if (BTN_VENTILMODE_INTERNALCIRCUL != null)
                    {
                        BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_internal_normaldisabled);
                    }
                    if (BTN_VENTILMODE_EXTERNALAIRCLEAN != null)
                    {
                        BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_externalclean_normaldisabled);
                    }
                }
                // on이며 동작중인 기능이 없을 때, 버튼 사용 불가 및 '일반'만 선택상태로 변경
                else
                {
                    if (BTN_VENTILMODE_NORMAL != null)
                    {
                        BTN_VENTILMODE_NORMAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_normal_selecteddisabled);
                    }
                    if (BTN_VENTILMODE_NATURAL != null)
                    {
                        if(MainActivity.nConstructionFunction == 131){
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_bypass_normaldisabled);
                        }
                        else {
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_natural_normaldisabled);
                        }
                    }
                    if (BTN_VENTILMODE_INTERNALCIRCUL != null)
                    {
                        BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_internal_normaldisabled);
                    }
                    if (BTN_VENTILMODE_EXTERNALAIRCLEAN != null)
                    {
                        BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_externalclean_normaldisabled);
                    }
                }
            }
            else
            {
                // '일반' 버튼: 동작 중인 모드가 없으면 선택상태 표시
                if (Support.ByPass || Support.InnerCycle || Support.OutAirClean || Support.AutoDriving)
                {
                    // Manual branch. With power on, the selected mode button is locked and shows
                    // its rear image, and the others take input with the front image. With power
                    // off the buttons get their disabled images.
                    if (OnOff)
                    {
                        if (ByPass || InnerCycle || OutAirClean || AutoDriving)
                        {
                            if (BTN_VENTILMODE_NORMAL != null)
                            {
                                BTN_VENTILMODE_NORMAL.setButtonEventOffDisable();
                                BTN_VENTILMODE_NORMAL.setButtonFrontImage();
                            }
                        }
                        else
                        {
                            if (BTN_VENTILMODE_NORMAL != null) {
                                BTN_VENTILMODE_NORMAL.setButtonEventOffEnable();
                                BTN_VENTILMODE_NORMAL.setButtonRearImage();
                            }
                        }
                    }
                    else
                    {
                        BTN_VENTILMODE_NORMAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_normal_normaldisabled);
                    }
                }
                else
                {
                    if (OnOff)
                    {
                        if (BTN_VENTILMODE_NORMAL != null) {
                            BTN_VENTILMODE_NORMAL.setButtonEventOffEnable();
                            BTN_VENTILMODE_NORMAL.setButtonRearImage();
                        }
                    }
                    else
                    {
                        if (BTN_VENTILMODE_NORMAL != null) {
                            BTN_VENTILMODE_NORMAL.setButtonEventOffDisable();
                            BTN_VENTILMODE_NORMAL.setButtonFrontImage();
                        }
                    }
                }

                if (Support.ByPass)
                {
                    if (OnOff)
                    {
                        if (ByPass)
                        {
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable();
                            BTN_VENTILMODE_NATURAL.setButtonRearImage();
                        }
                        else
                        {
                            BTN_VENTILMODE_NATURAL.setButtonEventOffDisable();
                            BTN_VENTILMODE_NATURAL.setButtonFrontImage();
                        }
                    }
                    else
                    {
                        if(MainActivity.nConstructionFunction == 131){
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_bypass_normaldisabled);
                        }
                        else {
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_natural_normaldisabled);
                        }
                    }
                }

                if (Support.InnerCycle)
                {
                    if (OnOff)
                    {
                        if (InnerCycle)
                        {
                            BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffEnable();
                            BTN_VENTILMODE_INTERNALCIRCUL.setButtonRearImage();
                        }
                        else
                        {
                            BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffDisable();
                            BTN_VENTILMODE_INTERNALCIRCUL.setButtonFrontImage();
                        }
                    }
                    else
                    {
                        BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_internal_normaldisabled);
                    }
                }

                if (Support.OutAirClean)
                {
                    if (OnOff)
                    {
                        if (OutAirClean)
                        {
                            BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffEnable();
                            BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonRearImage();
                        }
                        else
                        {
                            BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffDisable();
                            BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonFrontImage();
                        }
                    }
                    else
                    {
                        BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_externalclean_normaldisabled);
                    }
                }
            }

            if (Support2.SleepMode)
            {
                if (OnOff)
                {
                    if (Sleep == DataClasses.Venti.SLEEP.SLEEP_ON)
                    {
                        BTN_VENTILMODE_SLEEP.setButtonEventOffDisable();
                        BTN_VENTILMODE_SLEEP.setButtonRearImage();
                    }
                    else
                    {
                        BTN_VENTILMODE_SLEEP.setButtonEventOffEnable();
                        BTN_VENTILMODE_SLEEP.setButtonFrontImage();
                    }
                }
                else
                {
                    BTN_VENTILMODE_SLEEP.setButtonEventOffEnable();   // 전원 OFF 상태에서도 취침모드 버튼은 동일하게 처리
                }
            }

            // The auto button takes input when there is no reservation or WindowVenti is set, the
            // timer is 0, and power or auto-driving is on. Its rear image then marks AutoDriving.
            // Otherwise it is locked and keeps its current image.
            if (Support.AutoDriving)
            {
                if(BTN_VENTILMODE_AUTO != null) {
                    if ((!Reservation || Support2.WindowVenti) && Timer == 0
                            && (OnOff || AutoDriving)) {
                        if (AutoDriving) {
                            BTN_VENTILMODE_AUTO.setButtonEventOffDisable();
                            BTN_VENTILMODE_AUTO.setButtonRearImage();
                        } else {
                            BTN_VENTILMODE_AUTO.setButtonEventOffDisable();
                            BTN_VENTILMODE_AUTO.setButtonFrontImage();
                        }
                    } else {
                        BTN_VENTILMODE_AUTO.setButtonEventOffEnable();
                    }
                }
            }
        }
        catch (RuntimeException re)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", re);
        }
        catch (Exception e)
        {
            Log.e("VentilationMainScreen","[Exception] drawVentilMode()");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
        }
    }

    /**
     * Returns before changing the alarm text if the data or Fault is null. Otherwise it joins the
     * four fault codes in fixed order (E04, E08, E20, E40), shows the text only when at least one
     * applies, and always writes it.
     */
    private void checkVentilatorError()
    {
        try
        {
            Log.i("VentilationMainScreen","[checkVentilatorError]");

            if(mVentilData == null)
            {
                Log.w("VentilationMainScreen","[checkVentilatorError] mVentilData is null!!");
                return;
            }

            if(mVentilData.VentilStatus == null)
            {
                Log.w("VentilationMainScreen","[checkVentilatorError] mVentilData.VentilStatus is null!!");
                return;
            }

            if(Fault == null)
            {
                Log.w("VentilationMainScreen","[checkVentilatorError] Fault is null!!");
                return;
            }

            String strAlarmMessage = "";

            if (Fault.MotorError == true)
            {
                // Codes after the first are joined with a comma, e.g. temperature-sensor and
                // exhaust-fan faults give "Error code: E08, E40".
                strAlarmMessage += strErrorCodeHeader + strErrorCode_MotorError;
            }
            if (Fault.TempSensorError == true)
            {
                if (strAlarmMessage.equalsIgnoreCase(""))
                    strAlarmMessage += strErrorCodeHeader + strErrorCode_TempSensorError;
                else
                    strAlarmMessage += ", " + strErrorCode_TempSensorError;
            }
            if (Fault.SupplyFanError == true)
            {
                if (strAlarmMessage.equalsIgnoreCase(""))
                    strAlarmMessage += strErrorCodeHeader + strErrorCode_SupplyFanError;
                else
                    strAlarmMessage += ", " + strErrorCode_SupplyFanError;
            }
            if (Fault.ExhaustFanError == true)
            {
                if (strAlarmMessage.equalsIgnoreCase(""))
                    strAlarmMessage += strErrorCodeHeader + strErrorCode_ExhaustFanError;
                else
                    strAlarmMessage += ", " + strErrorCode_ExhaustFanError;
            }

            if (strAlarmMessage.equalsIgnoreCase(""))
            {

                TXT_ALARM_MESSAGE.setVisibility(View.INVISIBLE);
            }
            else
            {
                TXT_ALARM_MESSAGE.setVisibility(View.VISIBLE);
            }

            Log.w("VentilationMainScreen","[checkVentilatorError] strAlarmMessage ["+strAlarmMessage+"]");
            TXT_ALARM_MESSAGE.setText(strAlarmMessage);
        }
        catch (RuntimeException re)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", re);
        }
        catch (Exception e)
        {
            Log.e("VentilationMainScreen","[Exception] checkVentilatorError()");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
        }
    }

    /**
     * Builds three columns at x 144, 294 and 444. Each column has a title at y 595, an icon 9
     * pixels to the right at y 633, and a status text at y 719. With figure support a value text
     * sits 100 pixels right of each title. The initial texts and icons remain until
     * updateAirQualityFragment matches a level code.
     */
    private void registerAirQualityFragment(Context mContext, RelativeLayout layOut)
    {
        try
        {
            //1-1. PM10 th/td 공기질 상태 표시

            TXT_AIRQUALITY_TITLE_PM10 = new WpadTextView(mContext,false, 100,36,17,0xFFFFFFFF,24,true,R.id.VENTILATION_AIRQUALITY_TITLE_PM10);
            ViewRegistration(layOut, TXT_AIRQUALITY_TITLE_PM10, Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(595));
            TXT_AIRQUALITY_TITLE_PM10.setText("미세");

            IMG_AIRQUALITY_STATUS_PM10 = new WpadImageView(mContext,0, 82,82, R.drawable.ctrl_ventil_icon_air_status_4step_02,0, R.id.VENTILATION_AIRQUALITY_STATUS_PM10);
            ViewRegistration(layOut, IMG_AIRQUALITY_STATUS_PM10, Common.ImgPosion.GetX(153), Common.ImgPosion.GetY(633));

            TXT_AIRQUALITY_STATUS_PM10 = new WpadTextView(mContext,false, 100,36,17,0xFFFFFFFF,24,true,R.id.VENTILATION_AIRQUALITY_STATUS_PM10_TEXT);
            ViewRegistration(layOut, TXT_AIRQUALITY_STATUS_PM10,  Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(719));
            TXT_AIRQUALITY_STATUS_PM10.setText("보통");

            if(bAirQualityFigureSupport == true)
            {
                TXT_AIRQUALITY_FIGURE_PM10 = new WpadTextView(mContext,false, 100,36,17,0xFFFFFFFF,24,true,R.id.VENTILATION_AIRQUALITY_FIGURE_PM10);
                ViewRegistration(layOut, TXT_AIRQUALITY_FIGURE_PM10, Common.ImgPosion.GetX(244), Common.ImgPosion.GetY(595));
                TXT_AIRQUALITY_FIGURE_PM10.setText("50");
            }

            //1-2. PM2.5 th/td 공기질 상태 표시

            TXT_AIRQUALITY_TITLE_PM2p5 = new WpadTextView(mContext,false, 100,36,17,0xFFFFFFFF,24,true,R.id.VENTILATION_AIRQUALITY_TITLE_PM2p5);
            ViewRegistration(layOut, TXT_AIRQUALITY_TITLE_PM2p5, Common.ImgPosion.GetX(294), Common.ImgPosion.GetY(595));
            TXT_AIRQUALITY_TITLE_PM2p5.setText("초미세");

            IMG_AIRQUALITY_STATUS_PM2p5 = new WpadImageView(mContext,0, 82,82, R.drawable.ctrl_ventil_icon_air_status_4step_02,0, R.id.VENTILATION_AIRQUALITY_STATUS_PM2PM5);
            ViewRegistration(layOut, IMG_AIRQUALITY_STATUS_PM2p5, Common.ImgPosion.GetX(303), Common.ImgPosion.GetY(633));

            TXT_AIRQUALITY_STATUS_PM2p5 = new WpadTextView(mContext,false, 100,36,17,0xFFFFFFFF,24,true,R.id.VENTILATION_AIRQUALITY_STATUS_PM2PM5_TEXT);
            ViewRegistration(layOut, TXT_AIRQUALITY_STATUS_PM2p5,  Common.ImgPosion.GetX(294), Common.ImgPosion.GetY(719));
            TXT_AIRQUALITY_STATUS_PM2p5.setText("보통");

            if(bAirQualityFigureSupport == true)
            {
                TXT_AIRQUALITY_FIGURE_PM2p5 = new WpadTextView(mContext,false, 100,36,17,0xFFFFFFFF,24,true,R.id.VENTILATION_AIRQUALITY_FIGURE_PM2PM5);
                ViewRegistration(layOut, TXT_AIRQUALITY_FIGURE_PM2p5, Common.ImgPosion.GetX(394), Common.ImgPosion.GetY(595));
                TXT_AIRQUALITY_FIGURE_PM2p5.setText("50");
            }


            //1-3. CO2 th/td 공기질 상태 표시


            TXT_AIRQUALITY_TITLE_CO2 = new WpadTextView(mContext,false, 100,36,17,0xFFFFFFFF,24,true,R.id.VENTILATION_AIRQUALITY_TITLE_CO2);
            ViewRegistration(layOut, TXT_AIRQUALITY_TITLE_CO2, Common.ImgPosion.GetX(444), Common.ImgPosion.GetY(595));
            TXT_AIRQUALITY_TITLE_CO2.setText("CO2");

            IMG_AIRQUALITY_STATUS_CO2 = new WpadImageView(mContext,0, 82,82, R.drawable.ctrl_ventil_icon_air_status_4step_02,0, R.id.VENTILATION_AIRQUALITY_STATUS_CO2);
            ViewRegistration(layOut, IMG_AIRQUALITY_STATUS_CO2, Common.ImgPosion.GetX(453), Common.ImgPosion.GetY(633));

            TXT_AIRQUALITY_STATUS_CO2 = new WpadTextView(mContext,false, 100,36,17,0xFFFFFFFF,24,true,R.id.VENTILATION_AIRQUALITY_STATUS_CO2_TEXT);
            ViewRegistration(layOut, TXT_AIRQUALITY_STATUS_CO2, Common.ImgPosion.GetX(444), Common.ImgPosion.GetY(719));
            TXT_AIRQUALITY_STATUS_CO2.setText("보통");

            if(bAirQualityFigureSupport == true)
            {
                TXT_AIRQUALITY_FIGURE_CO2 = new WpadTextView(mContext,false, 100,36,17,0xFFFFFFFF,24,true,R.id.VENTILATION_AIRQUALITY_FIGURE_CO2);
                ViewRegistration(layOut, TXT_AIRQUALITY_FIGURE_CO2, Common.ImgPosion.GetX(544), Common.ImgPosion.GetY(595));
                TXT_AIRQUALITY_FIGURE_CO2.setText("50");
            }

        }
        catch (RuntimeException re)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", re);
        }
        catch (Exception e)
        {
            Log.e("VentilationMainScreen","[Exception] registerAirQualityFragment(Context context, RelativeLayout layout)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
        }
    }

    /**
     * Sends each item's level code to the image and text draws, and its measured value to the
     * figure draw when supported. A code that no branch matches leaves that item's previous image
     * and text.
     */
    public void updateAirQualityFragment()
    {
        try
        {
            drawAirQualityImage(AIRITEM.PM10,mAirQualityData.device.hLevel_PM10);
            drawAirQualityText (AIRITEM.PM10,mAirQualityData.device.hLevel_PM10);
            if(bAirQualityFigureSupport == true)
            {
                drawAirQualityFigure (AIRITEM.PM10,mAirQualityData.device.dFigure_PM10);
            }

            drawAirQualityImage(AIRITEM.PM2p5,mAirQualityData.device.hLevel_PM2p5);
            drawAirQualityText (AIRITEM.PM2p5,mAirQualityData.device.hLevel_PM2p5);
            if(bAirQualityFigureSupport == true)
            {
                drawAirQualityFigure (AIRITEM.PM2p5,mAirQualityData.device.dFigure_PM2p5);
            }

            drawAirQualityImage(AIRITEM.CO2,mAirQualityData.device.hLevel_CO2);
            drawAirQualityText (AIRITEM.CO2,mAirQualityData.device.hLevel_CO2);
            if(bAirQualityFigureSupport == true)
            {
                drawAirQualityFigure (AIRITEM.CO2,mAirQualityData.device.dFigure_CO2);
            }
        }
        catch (RuntimeException re)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", re);
        }
        catch (Exception e)
        {
            Log.e("VentilationMainScreen","[Exception] updateAirQualityFragment()");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
        }
    }

	/**
	 * 각 항목의 공기질 상태에 맞는 이미지 설정을 처리하는 함수
	 * @param nType PM10은 1 / PM2.5는 2 / CO2는 3
	 * @param hLevel 항목별 등급 코드값. -1이면 지원하지 않는 항목으로 보고 기본 이미지 설정
	 */
	public void drawAirQualityImage(int nType, byte hLevel){
		try	{
			// Relies on AIRITEM's order: PM10 is the lowest code and CO2 the highest.
			if (nType < AIRITEM.PM10 || AIRITEM.CO2 < nType) {
				Log.w("VentilationMainScreen", "[drawAirQualityImage] nType is out of range!!! -> " + nType);
				return;
			}

			// All three icons are created together by registerAirQualityFragment, so one null
			// means the panel was not built.
			if (IMG_AIRQUALITY_STATUS_PM10 == null || IMG_AIRQUALITY_STATUS_PM2p5 == null
					|| IMG_AIRQUALITY_STATUS_CO2 == null) {
				return;
			}

			// Level codes are offset per item. In the four-step table PM10 uses 2..5, PM2.5 18..21
			// and CO2 34..37, from first to fourth step, and -1 shows the first step. A PM2.5 code
			// of 20, for example, gives the third-step icon.
			if (AirQualityStep == 4) {
				if (nType == AIRITEM.PM10) {
					if (hLevel == 2) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					} else if (hLevel == 3) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
					} else if (hLevel == 4) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
					} else if (hLevel == 5) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					}
				} else if (nType == AIRITEM.PM2p5) {
					if (hLevel == 18) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					} else if (hLevel == 19) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
					} else if (hLevel == 20) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
					} else if (hLevel == 21) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					}
				} else if (nType == AIRITEM.CO2) {
					if (hLevel == 34) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					} else if (hLevel == 35) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
					} else if (hLevel == 36) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
					} else if (hLevel == 37) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					}
				}
			} else if (AirQualityStep == 8) {
				// The eight-step table uses PM10 1..8, PM2.5 17..24 and CO2 33..40, running best
				// to worst. Here -1 shows the worst icon rather than the first.
				if (nType == AIRITEM.PM10) {
					if (hLevel == 1) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_best);
					} else if (hLevel == 2) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_good);
					} else if (hLevel == 3) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_fine);
					} else if (hLevel == 4) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_normal);
					} else if (hLevel == 5) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_bad);
					} else if (hLevel == 6) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_quite_bad);
					} else if (hLevel == 7) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_worse);
					} else if (hLevel == 8) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_worst);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_worst);
					}
				} else if (nType == AIRITEM.PM2p5) {
					if (hLevel == 17) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_best);
					} else if (hLevel == 18) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_good);
					} else if (hLevel == 19) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_fine);
					} else if (hLevel == 20) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_normal);
					} else if (hLevel == 21) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_bad);
					} else if (hLevel == 22) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_quite_bad);
					} else if (hLevel == 23) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_worse);
					} else if (hLevel == 24) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_worst);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_worst);
					}
				} else if (nType == AIRITEM.CO2) {
					if (hLevel == 33) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_best);
					} else if (hLevel == 34) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_good);
					} else if (hLevel == 35) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_fine);
					} else if (hLevel == 36) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_normal);
					} else if (hLevel == 37) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_bad);
					} else if (hLevel == 38) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_quite_bad);
					} else if (hLevel == 39) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_worse);
					} else if (hLevel == 40) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_worst);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_worst);
					}
				}
			} else {
				// Every step value other than 4 and 8 uses the same four-step table as 4.
				if (nType == AIRITEM.PM10) {
					if (hLevel == 2) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					} else if (hLevel == 3) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
					} else if (hLevel == 4) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
					} else if (hLevel == 5) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					}
				} else if (nType == AIRITEM.PM2p5) {
					if (hLevel == 18) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					} else if (hLevel == 19) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
					} else if (hLevel == 20) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
					} else if (hLevel == 21) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					}
				} else if (nType == AIRITEM.CO2) {
					if (hLevel == 34) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					} else if (hLevel == 35) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
					} else if (hLevel == 36) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
					} else if (hLevel == 37) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
					} else if (hLevel == -1) {
						IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
					}
				}
			}
		}
		catch (RuntimeException ex) 
		{
			LogUtil.errorLogInfo("", "VentilationMainScreen", ex);
		}
		catch (Exception e)
		{
			Log.e("VentilationMainScreen", "[Exception] drawAirQualityImage(int nType, byte hLevel)");
	        LogUtil.errorLogInfo("", "VentilationMainScreen", e);
		}
	}

	/**
	 * 각 항목의 공기질 상태에 맞는 텍스트 설정을 처리하는 함수
	 * @param nType PM10은 1 / PM2.5는 2 / CO2는 3
	 * @param hLevel 항목별 등급 코드값. -1이면 지원안함으로 표시
	 */
	public void drawAirQualityText(int nType, byte hLevel){
		try	{
			// Relies on AIRITEM's order: PM10 is the lowest code and CO2 the highest.
			if (nType < AIRITEM.PM10 || AIRITEM.CO2 < nType) {
				Log.w("VentilationMainScreen", "[drawAirQualityText] nType is out of range!!! -> " + nType);
				return;
			}

			// Returns while the panel is not built, because the three status texts are created
			// together.
			if (TXT_AIRQUALITY_STATUS_PM10 == null || TXT_AIRQUALITY_STATUS_PM2p5 == null
					|| TXT_AIRQUALITY_STATUS_CO2 == null) {
				return;
			}

			// Uses the same codes as drawAirQualityImage. In four steps they read good, normal,
			// bad and very bad, and -1 reads not supported. A CO2 code of 36, for example, shows
			// "나쁨" (bad).
			if (AirQualityStep == 4) {
				if (nType == AIRITEM.PM10) {
					if (hLevel == 2) {
						TXT_AIRQUALITY_STATUS_PM10.setText("좋음");
					} else if (hLevel == 3) {
						TXT_AIRQUALITY_STATUS_PM10.setText("보통");
					} else if (hLevel == 4) {
						TXT_AIRQUALITY_STATUS_PM10.setText("나쁨");
					} else if (hLevel == 5) {
						TXT_AIRQUALITY_STATUS_PM10.setText("매우 나쁨");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_PM10.setText("지원안함");
					}
				} else if (nType == AIRITEM.PM2p5) {
					if (hLevel == 18) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("좋음");
					} else if (hLevel == 19) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("보통");
					} else if (hLevel == 20) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("나쁨");
					} else if (hLevel == 21) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("매우 나쁨");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("지원안함");
					}
				} else if (nType == AIRITEM.CO2) {
					if (hLevel == 34) {
						TXT_AIRQUALITY_STATUS_CO2.setText("좋음");
					} else if (hLevel == 35) {
						TXT_AIRQUALITY_STATUS_CO2.setText("보통");
					} else if (hLevel == 36) {
						TXT_AIRQUALITY_STATUS_CO2.setText("나쁨");
					} else if (hLevel == 37) {
						TXT_AIRQUALITY_STATUS_CO2.setText("매우 나쁨");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_CO2.setText("지원안함");
					}
				}
			} else if (AirQualityStep == 8) {
				// In eight steps the codes read best through worst in the same offset ranges as
				// the images, and -1 reads not supported.
				if (nType == AIRITEM.PM10) {
					if (hLevel == 1) {
						TXT_AIRQUALITY_STATUS_PM10.setText("최고좋음");
					} else if (hLevel == 2) {
						TXT_AIRQUALITY_STATUS_PM10.setText("좋음");
					} else if (hLevel == 3) {
						TXT_AIRQUALITY_STATUS_PM10.setText("양호");
					} else if (hLevel == 4) {
						TXT_AIRQUALITY_STATUS_PM10.setText("보통");
					} else if (hLevel == 5) {
						TXT_AIRQUALITY_STATUS_PM10.setText("나쁨");
					} else if (hLevel == 6) {
						TXT_AIRQUALITY_STATUS_PM10.setText("상당히 나쁨");
					} else if (hLevel == 7) {
						TXT_AIRQUALITY_STATUS_PM10.setText("매우 나쁨");
					} else if (hLevel == 8) {
						TXT_AIRQUALITY_STATUS_PM10.setText("최악");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_PM10.setText("지원안함");
					}
				} else if (nType == AIRITEM.PM2p5) {
					if (hLevel == 17) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("아주좋음");
					} else if (hLevel == 18) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("좋음");
					} else if (hLevel == 19) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("양호");
					} else if (hLevel == 20) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("보통");
					} else if (hLevel == 21) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("나쁨");
					} else if (hLevel == 22) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("상당히 나쁨");
					} else if (hLevel == 23) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("매우 나쁨");
					} else if (hLevel == 24) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("최악");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("지원안함");
					}
				} else if (nType == AIRITEM.CO2) {
					if (hLevel == 33) {
						TXT_AIRQUALITY_STATUS_CO2.setText("아주좋음");
					} else if (hLevel == 34) {
						TXT_AIRQUALITY_STATUS_CO2.setText("좋음");
					} else if (hLevel == 35) {
						TXT_AIRQUALITY_STATUS_CO2.setText("양호");
					} else if (hLevel == 36) {
						TXT_AIRQUALITY_STATUS_CO2.setText("보통");
					} else if (hLevel == 37) {
						TXT_AIRQUALITY_STATUS_CO2.setText("나쁨");
					} else if (hLevel == 38) {
						TXT_AIRQUALITY_STATUS_CO2.setText("상당히 나쁨");
					} else if (hLevel == 39) {
						TXT_AIRQUALITY_STATUS_CO2.setText("매우 나쁨");
					} else if (hLevel == 40) {
						TXT_AIRQUALITY_STATUS_CO2.setText("최악");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_CO2.setText("지원안함");
					}
				}
			} else {
				if (nType == AIRITEM.PM10) {
					if (hLevel == 2) {
						TXT_AIRQUALITY_STATUS_PM10.setText("좋음");
					} else if (hLevel == 3) {
						TXT_AIRQUALITY_STATUS_PM10.setText("보통");
					} else if (hLevel == 4) {
						TXT_AIRQUALITY_STATUS_PM10.setText("나쁨");
					} else if (hLevel == 5) {
						TXT_AIRQUALITY_STATUS_PM10.setText("매우 나쁨");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_PM10.setText("지원안함");
					}
				} else if (nType == AIRITEM.PM2p5) {
					if (hLevel == 18) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("좋음");
					} else if (hLevel == 19) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("보통");
					} else if (hLevel == 20) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("나쁨");
					} else if (hLevel == 21) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("매우 나쁨");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_PM2p5.setText("지원안함");
					}
				} else if (nType == AIRITEM.CO2) {
					if (hLevel == 34) {
						TXT_AIRQUALITY_STATUS_CO2.setText("좋음");
					} else if (hLevel == 35) {
						TXT_AIRQUALITY_STATUS_CO2.setText("보통");
					} else if (hLevel == 36) {
						TXT_AIRQUALITY_STATUS_CO2.setText("나쁨");
					} else if (hLevel == 37) {
						TXT_AIRQUALITY_STATUS_CO2.setText("매우 나쁨");
					} else if (hLevel == -1) {
						TXT_AIRQUALITY_STATUS_CO2.setText("지원안함");
					}
				}
			}
		}
		catch (RuntimeException ex) 
		{
			LogUtil.errorLogInfo("", "VentilationMainScreen", ex);
		}
		catch (Exception e)
		{
			Log.e("VentilationMainScreen", "[Exception] drawAirQualityText(int nType, byte hLevel)");
	        LogUtil.errorLogInfo("", "VentilationMainScreen", e);
		}
	}


    // 미세먼지, 초미세먼지, CO2 수치 표시
    public void drawAirQualityFigure(int nType, double dFigure) {

        // Needs all three figure views, so it returns at once when figure support is off.
        try {

            if ((AIRITEM.PM10 > nType) || (nType > AIRITEM.CO2)) {
                Log.w("VentilationMainScreen", "[drawAirQualityFigure] nType is out of range!!! -> " + nType);
                return;
            } else if ((null == TXT_AIRQUALITY_FIGURE_PM10) || (null == TXT_AIRQUALITY_FIGURE_PM2p5) || (null == TXT_AIRQUALITY_FIGURE_CO2)) {
                return;
            }

            // "%.0f" rounds half up to a whole number, e.g. 35.6 gives "36" and 12.5 gives "13".
            // PM items get a ㎍/m³ suffix and CO2 gets ppm.
            String strFigure = String.format("%.0f", dFigure);
            if (nType == AIRITEM.PM10) {
                TXT_AIRQUALITY_FIGURE_PM10.setText(strFigure + "㎍/m³");
            } else if (nType == AIRITEM.PM2p5) {
                TXT_AIRQUALITY_FIGURE_PM2p5.setText(strFigure + "㎍/m³");
            } else if (nType == AIRITEM.CO2) {
                TXT_AIRQUALITY_FIGURE_CO2.setText(strFigure + "ppm");
            }

        } catch (RuntimeException e9999) {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);

        } catch (Exception e9999) {
            Log.e("VentilationMainScreen", "[Exception] drawAirQualityFigure(int nType, double dFigure)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }


    }


    /**
     * Power off, or a level other than LOW, MID or HI, stops the animation and hides the view. A
     * new valid level clears pending frames, resets the counter and posts the first frame with
     * message what equal to the level. The handler reposts only for what 1, 2 and 3, so the loop
     * runs only if the WIND constants have those values.
     */
    private void drawAirFlowAnim(byte hWind)
    {
        try
        {
            Log.i("VentilationMainScreen", "[drawAirFlowAnim] hWind [0x" + String.format("%02X", hWind)    + "]");
            // Power off stops the loop before the level check, so even a valid level does not
            // start the animation.
            if (OnOff == false)
            {
                // 동작 종료 전 애니메이션 동작 중단
                hVentilAnimStatus = 0;

                if ((mVentilAnimHandler != null))
                {
                    mVentilAnimHandler.removeMessages(0x01);
                }

                if ((mVentilAnimHandler != null))
                {
                    mVentilAnimHandler.removeMessages(0x02);
                }

                if ((mVentilAnimHandler != null))
                {
                    mVentilAnimHandler.removeMessages(0x03);
                }

                mVentilAnim = mAnimModeNormal;

                IMG_VENTIL_ANIM.setVisibility(View.INVISIBLE);
                return;
            }

            // A redraw at the same level returns here, so the running cycle is not restarted and
            // its frame count is not reset.
            if (hVentilAnimStatus == hWind)
            {
                return;
            }

            if ((hWind == VentiAPI.WIND.LOW) || (hWind == VentiAPI.WIND.MID) || (hWind == VentiAPI.WIND.HI)) {
                // After onClose the handler is null, so the status is not recorded and no frame is
                // posted.
                if (mVentilAnimHandler == null)
                {
                    return;
                }

                hVentilAnimStatus = hWind;

                // 동작 시작 전 애니메이션 동작 중단
                if ((mVentilAnimHandler != null))
                {
                    mVentilAnimHandler.removeMessages(0x01);
                }

                if ((mVentilAnimHandler != null))
                {
                    mVentilAnimHandler.removeMessages(0x02);
                }

                if ((mVentilAnimHandler != null))
                {
                    mVentilAnimHandler.removeMessages(0x03);
                }

                mVentilAnimImgCnt = 0;
                mVentilAnimHandler.sendEmptyMessage((int) hWind);
                IMG_VENTIL_ANIM.setVisibility(View.VISIBLE);
            }
            else
            {
                // 동작 종료 전 애니메이션 동작 중단
                hVentilAnimStatus = 0;

                if ((mVentilAnimHandler != null))
                {
                    mVentilAnimHandler.removeMessages(0x01);
                }

                if ((mVentilAnimHandler != null))
                {
                    mVentilAnimHandler.removeMessages(0x02);
                }

                if ((mVentilAnimHandler != null))
                {
                    mVentilAnimHandler.removeMessages(0x03);
                }

                mVentilAnim = mAnimModeNormal;
                // Sets the last normal frame before hiding, so the view holds a known image when
                // it reappears.
                IMG_VENTIL_ANIM.setImageResource(mVentilAnim[mVentilAnim.length - 1]);
                IMG_VENTIL_ANIM.setVisibility(View.INVISIBLE);
            }
        }
        catch (RuntimeException e9999)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
        catch (Exception e9999)
        {
            Log.e("VentilationMainScreen", "[Exception] drawAirFlowAnim(byte hWind)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
    }

    /**
     * The rear image marks on. The parameter shadows the OnOff field, so callers can draw either
     * state. This holds for the other switch draw helpers below as well.
     */
    private void drawPower(boolean OnOff)
    {
        try
        {
            if (BTN_ONOFF_POWER != null)
            {
                if (OnOff)
                {
                    BTN_ONOFF_POWER.setButtonRearImage();
                }
                else
                {
                    BTN_ONOFF_POWER.setButtonFrontImage();
                }
            }
            else
            {
                Log.w("VentilationMainScreen", "[drawPower] BTN_ONOFF_POWER is null!!");
            }
        }
        catch(RuntimeException e9999)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
        catch(Exception e9999)
        {
            Log.e("VentilationMainScreen", "[Exception] drawPower(boolean OnOff)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
    }

    /**
     * Drawn only from drawSwitch when sensor usage is on. The button exists only when auto-clean
     * support was found at construction.
     */
    private void drawAutoClean(boolean OnOff)
    {
        try
        {
            if (BTN_ONOFF_AUTOCLEAN != null)
            {
                if (OnOff)
                {
                    BTN_ONOFF_AUTOCLEAN.setButtonRearImage();
                }
                else
                {
                    BTN_ONOFF_AUTOCLEAN.setButtonFrontImage();
                }
            }
            else
            {
                Log.w("VentilationMainScreen", "[drawAutoClean] BTN_ONOFF_AUTOCLEAN is null!!");
            }
        }
        catch(RuntimeException e9999)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
        catch(Exception e9999)
        {
            Log.e("VentilationMainScreen", "[Exception] drawAutoClean(boolean OnOff)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
    }
    /**
     * The auto button exists only when auto-clean was unsupported and AutoDriving was true at
     * construction, so a null here is logged and skipped.
     */
    private void drawAutoDriving(boolean OnOff)
    {
        try
        {
            if (BTN_VENTILMODE_AUTO != null)
            {
                if (OnOff)
                {
                    BTN_VENTILMODE_AUTO.setButtonRearImage();
                }
                else
                {
                    BTN_VENTILMODE_AUTO.setButtonFrontImage();
                }
            }
            else
            {
                Log.w("VentilationMainScreen", "[drawAutoDriving] BTN_VENTILMODE_AUTO is null!!");
            }
        }
        catch(RuntimeException e9999)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
        catch(Exception e9999)
        {
            Log.e("VentilationMainScreen", "[Exception] drawAutoDriving(boolean OnOff)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
    }

    private void drawReservation(boolean OnOff)
    {
        try
        {
            if (BTN_ONOFF_RESERVATION != null)
            {
                if (OnOff)
                {
                    BTN_ONOFF_RESERVATION.setButtonRearImage();
                }
                else
                {
                    BTN_ONOFF_RESERVATION.setButtonFrontImage();
                }
            }
            else
            {
                Log.w("VentilationMainScreen", "[drawReservation] BTN_ONOFF_RESERVATION is null!!");
            }
        }
        catch(RuntimeException e9999)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
        catch(Exception e9999)
        {
            Log.e("VentilationMainScreen", "[Exception] drawReservation(boolean OnOff)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
    }

    /**
     * Called from drawSwitch only with power on and bypass off. In those states STAND_BY and ON
     * count as on.
     */
    private void drawHeater(boolean OnOff)
    {
        try
        {
            if (BTN_ONOFF_HEATER != null)
            {
                if (OnOff)
                {
                    BTN_ONOFF_HEATER.setButtonRearImage();
                }
                else
                {
                    BTN_ONOFF_HEATER.setButtonFrontImage();
                }
            }
            else
            {
                Log.w("VentilationMainScreen", "[drawHeater] BTN_ONOFF_HEATER is null!!");
            }
        }
        catch(RuntimeException e9999)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
        catch(Exception e9999)
        {
            Log.e("VentilationMainScreen", "[Exception] drawHeater(boolean OnOff)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
    }

    /**
     * With power and an auto mode on, all three buttons are locked and the current level gets its
     * selected-disabled image. Otherwise all three are unlocked, then the current level's button
     * is locked with its rear image, so re-tapping it does nothing. Level 0 or any unknown level
     * locks all three with disabled images, which is the power-off case.
     */
    private void drawWind(byte hWind)
    {
        try
        {
            Log.i("VentilationMainScreen", "[drawWind] hWind [" + hWind + "], OnOff ["    + OnOff + "], HDCAutoAirClean ["  + HDCAutoAirClean + "], AutoDriving ["  + AutoDriving + "]");

            // 자동 모드에서는 풍량 버튼을 비활성 이미지로 표시
            if ((OnOff) && ((HDCAutoAirClean) || (AutoDriving)))
            {
                if (hWind == VentiAPI.WIND.LOW)
                {
                    BTN_WIND_01.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_01_selecteddisabled);
                    BTN_WIND_02.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_02_disabled);
                    BTN_WIND_03.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_03_disabled);
                }
                else if (hWind == VentiAPI.WIND.MID)
                {
                    BTN_WIND_01.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_01_disabled);
                    BTN_WIND_02.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_02_selecteddisabled);
                    BTN_WIND_03.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_03_disabled);
                }
                else if (hWind == VentiAPI.WIND.HI)
                {
                    BTN_WIND_01.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_01_disabled);
                    BTN_WIND_02.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_02_disabled);
                    BTN_WIND_03.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_03_selecteddisabled);
                }
                else
                {
                    BTN_WIND_01.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_01_disabled);
                    BTN_WIND_02.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_02_disabled);
                    BTN_WIND_03.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_03_disabled);
                }

            }
            else
            {
                BTN_WIND_01.setButtonEventOffDisable();
                BTN_WIND_02.setButtonEventOffDisable();
                BTN_WIND_03.setButtonEventOffDisable();

                if (hWind == VentiAPI.WIND.LOW)
                {
                    BTN_WIND_01.setButtonEventOffEnable();

                    BTN_WIND_01.setButtonRearImage();
                    BTN_WIND_02.setButtonFrontImage();
                    BTN_WIND_03.setButtonFrontImage();
                }
                else if (hWind == VentiAPI.WIND.MID)
                {
                    BTN_WIND_02.setButtonEventOffEnable();

                    BTN_WIND_01.setButtonFrontImage();
                    BTN_WIND_02.setButtonRearImage();
                    BTN_WIND_03.setButtonFrontImage();
                }
                else if (hWind == VentiAPI.WIND.HI)
                {
                    BTN_WIND_03.setButtonEventOffEnable();

                    BTN_WIND_01.setButtonFrontImage();
                    BTN_WIND_02.setButtonFrontImage();
                    BTN_WIND_03.setButtonRearImage();
                }
                else
                {
                    BTN_WIND_01.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_01_disabled);
                    BTN_WIND_02.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_02_disabled);
                    BTN_WIND_03.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_03_disabled);
                }
            }
        }
        catch(RuntimeException e9999)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
        catch(Exception e9999)
        {
            Log.e("VentilationMainScreen", "[Exception] drawPower(boolean OnOff)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
    }
    /**
     * Power off shows "꺼짐" (off) and locks both arrows with disabled images. Otherwise 0 reads
     * continuous, 255 reads over four hours, under 60 shows minutes, and larger values show hours
     * plus any remainder. For example 45 gives "45 분", 120 gives "2 시간" and 90 gives "1 시간   30
     * 분".
     */
    private void drawTimer(int nTimer)
    {
        try
        {
            Log.i("VentilationMainScreen", "[drawTimer] nTimer [" + nTimer + "]");

            String strTimer = new String();
            strTimer = "꺼짐";
            if (OnOff == false)
            {
                strTimer = "꺼짐";
                BTN_TIMER_LEFT.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_back_disabled);
                BTN_TIMER_RIGHT.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_next_disabled);
            }
            else
            {
                BTN_TIMER_LEFT.setButtonEventOffDisable();
                BTN_TIMER_RIGHT.setButtonEventOffDisable();


                if (nTimer == 0) 				// 무한
                {
                    strTimer = "계속";
                }
                else if(nTimer == 255) 		// 255
                {
                    strTimer = "4시간 초과";
                }
                else if((nTimer / 60) == 0)       // 60분 미만
                {
                    strTimer = nTimer + " 분";
                }
                else
                {
                    // nTimer minus (nTimer/60)*60 is the remainder in minutes; 90 gives 30, and
                    // 120 gives 0, which drops the minute part.
                    if( (nTimer - (nTimer/60)*60) == 0 )
                    {
                        strTimer = (nTimer / 60) + " 시간";
                    }
                    else
                    {
                        strTimer = (nTimer / 60) + " 시간   " + (nTimer - (nTimer / 60) * 60) + " 분";
                    }
                }
            }

            Log.i("VentilationMainScreen", "[drawTimer] strTimer [" + strTimer + "]");
            TXT_TIMER.setText(strTimer);
        }
        catch(RuntimeException e9999)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
        catch(Exception e9999)
        {
            Log.e("VentilationMainScreen", "[Exception] drawTimer(int nTimer)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
    }

    /**
     * 타이머 좌/우 버튼에 따라 TimerTable에서 이전/다음 Timer값을 구한다
     * @param TargetId
     * @return  nTimer
     */
    private int getNextTimerValue(int TargetId)
    {
        // Left (4605) moves to the largest table entry below Timer, and continuous (0) wraps to
        // the top entry. Right (4606) moves to the smallest entry above Timer, and the top entry
        // or above wraps to 0. With the eight-entry table and Timer 60, left gives 30 and right
        // gives 120; Timer 255 steps left to 240.
        try
        {
            int nNextTimer = 0;
            if (mVentilData.TimerTable == null)
            {
                return nNextTimer;
            }

            nNextTimer = Timer;
            if (TargetId == 4605)
            {
                int i = mVentilData.TimerTable.length - 1;
                // The left walk starts at the top index and moves down while Timer is at most the
                // entry. Because the table starts with 0, a positive Timer stops the walk by index
                // 0 at the latest.
                if (Timer != mVentilData.TimerTable[0])
                {
                    for (int j = 0; j < mVentilData.TimerTable.length; j++)
                    {
                        if (nNextTimer <= mVentilData.TimerTable[i])
                        {
                            i--;
                        }
                        else
                        {
                            break;
                        }
                    }
                }
                nNextTimer = mVentilData.TimerTable[i];

            }
            else if (TargetId == 4606)
            {
                int i = 0;
                // The right walk starts at index 0 and moves up while Timer is at least the entry.
                // Only values below the top entry enter the loop, so the index stays in range.
                if (Timer < mVentilData.TimerTable[mVentilData.TimerTable.length - 1])
                {
                    for (int j = 0; j < mVentilData.TimerTable.length; j++) {
                        if (nNextTimer >= mVentilData.TimerTable[i]) {
                            i++;
                        } else {
                            break;
                        }
                    }
                }
                nNextTimer = mVentilData.TimerTable[i];

            }
            return nNextTimer;
        }
        catch(RuntimeException e9999)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
            // Any exception yields 0, so a failed step sets the timer to continuous.
            return 0;
        }
        catch(Exception e9999)
        {
            Log.e("VentilationMainScreen", "[Exception] getNextTimerValue(int TargetId)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
            return 0;
        }
    }


    /**
     * An optional prefix marks reservation or auto-clean. The mode text is chosen as bypass, then
     * inner cycle, then outside clean, then auto, else normal, or "device off" with power off. A
     * heater suffix follows for STAND_BY or ON. For example, reservation with inner cycle and
     * heater ON at 25 gives "[예약운전] 내부순환 동작중 (히터 동작중 - 25분 후 히터 꺼짐)".
     */
    private void drawInstructionInfo()
    {
        try
        {
            String strInstruction = new String();
            if (Reservation)
            {
                strInstruction = "[예약운전] ";
            }
            else if (HDCAutoAirClean)
            {
                strInstruction = "[자동청정] ";
            }


            if (OnOff)
            {
                if (ByPass)
                {
                    strInstruction += "자연환기 동작중";
                }
                else if (InnerCycle)
                {
                    strInstruction += "내부순환 동작중";
                }
                else if (OutAirClean)
                {
                    strInstruction += "외기청정 동작중";
                }
                else if (AutoDriving)
                {
                    strInstruction += "자동운전 동작중";
                }
                else
                {
                    strInstruction += "일반환기 동작중";
                }
            }
            else
            {
                strInstruction += "환기장비 꺼짐";
            }

            if (HeaterStatus == DataClasses.Venti.HEATER.STAND_BY)
            {
                strInstruction += " (히터 예열중)";
            }
            else if (HeaterStatus == DataClasses.Venti.HEATER.ON)
            {
                strInstruction += " (히터 동작중 - " + HeaterTimeRemaining + "분 후 히터 꺼짐)";
            }

            Log.i("VentilationMainScreen", "[drawInstructionInfo] strInstruction [" + strInstruction + "]");
            TXT_INSTRUCTION.setText(strInstruction);

        }
        catch(RuntimeException e9999)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
        catch(Exception e9999)
        {
            Log.e("VentilationMainScreen", "[Exception] drawInstructionInfo()");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
        }
    }

    /**
     * Logs the request and the heater support flag, then returns 0 without changing any field, so
     * the screen keeps its current values. bReal is only logged.
     */
    private int updateVentilatorData(boolean bReal)
    {
        printDebugLog("[updateVentilatorData] - Start   (bReal : " + bReal + ")");
        printDebugLog("[updateVentilatorData] Heater: " + Support.Heater);
        printDebugLog("[updateVentilatorData] - OK");
        return 0;
    }


    // AirSensorAPI Load 함수 : AirSensor 정보 얻는 함수
    private int loadAirSensorAPI(WallPadAPI wpapi)
    {
        // Returns 0 on success. Otherwise it returns -1 when not in mode 0, -2 for a null
        // WallPadAPI, -100 if the getter threw, -4 if it returned null, and -101 for any other
        // exception. Callers treat any negative value as failure.
        try
        {
            if(OPERATION_MODE != 0)
            {
                return -1;
            }

            printDebugLog("[loadAirSensorAPI] - Start");
            if(null == wpapi)
            {
                Log.e("VentilationMainScreen", "[loadAirSensorAPI] - wallpadAPI is null");
                return -2;
            }
            // -------------------------------------------------------------------------------------------------
            // AirSensor API Load
            printDebugLog("[loadAirSensorAPI] - Step1 : mAirSensorAPI API Load...");
            try { mAirQualitySensorAPI = wpapi.Get_SensorAp_API(); }
            catch(RuntimeException e){
                LogUtil.errorLogInfo("", "VentilationMainScreen", e);
                return -100; }
            catch(Exception e)
            {
                Log.e("VentilationMainScreen", "[loadAirSensorAPI] - [Exception Error] wallpadAPI.Get_SensorAp_API");
                Log.e("VentilationMainScreen", "[loadAirSensorAPI] - " + e.toString());
                LogUtil.errorLogInfo("", "VentilationMainScreen", e);
                return -100;
            }
            if(null == mAirQualitySensorAPI)
            {
                Log.e("VentilationMainScreen", "[loadAirSensorAPI] - mAirSensorAPI is null");
                return -4;
            }
            printDebugLog("[loadAirSensorAPI] - OK");

            return 0;
        }
        catch(RuntimeException e9999)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
            return -101;
        }
        catch(Exception e9999)
        {
            Log.e("VentilationMainScreen", "[Exception] loadAirSensorAPI(WallPadAPI wpapi)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
            return -101;        }
    }

    /**
     * Returns 0 once the data is accepted. Otherwise it returns -1 with no API, -2 when Refresh
     * fails, -3, -4 or -5 for an out-of-range PM10, PM2.5 or CO2 code, and -101 on an exception.
     * bReal is passed to Refresh unchanged.
     */
    private int updateAirSensorData(boolean bReal){
        try {
            printDebugLog("[updateAirSensorData] - Start   (real : " + bReal + ")");
            if (mAirQualitySensorAPI == null){
                Log.e("VentilationMainScreen", "[updateAirSensorData] - mAirSensorAPI unload !!!");
                return -1;
            }

            int ret = mAirQualitySensorAPI.Refresh(bReal);
            if (ret < 0){
                Log.e("VentilationMainScreen", "[updateAirSensorData] getState - ret (" + ret + ")   ErrorCode = " + mAirQualitySensorAPI.ErrorCode.Get_Error_Str(ret));
                return -2;
            }
            // The accepted ranges are PM10 1..6, PM2.5 17..22 and CO2 33..38, or -1 for each.
            // Codes at either end pass here but match no four-step branch, e.g. PM10 1 or 6 leaves
            // the earlier PM10 image and text.
            if ( (mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10 < 1 || mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10 > 6) && (mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10 != -1)){
                Log.e("VentilationMainScreen", "[updateAirSensorData] Dust PM10 Range Error :" + mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10);
                return -3;
            }
            if ( (mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5 < 17 || mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5 > 22) && (mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5 != -1)){
                Log.e("VentilationMainScreen", "[updateAirSensorData] Dust PM2.5 Range Error :" + mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5);
                return -4;
            }
            if ( (mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2 < 33 || mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2 > 38) && (mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2 != -1) ){
                Log.e("VentilationMainScreen", "[updateAirSensorData] CO2 Range Error :" + mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2);
                return -5;
            }

            // This Java assignment shares the API's object; no copy is made.
            mAirQualityData = mAirQualitySensorAPI.mAirQualityData;
            printDebugLog(mAirQualityData.device.ToDebugString());
            printDebugLog("[updateAirSensorData] - OK");
            return 0;
        }catch (RuntimeException runtimeException){
            LogUtil.errorLogInfo("", "VentilationMainScreen", runtimeException);
            return -101;
        }catch (Exception e) {
            Log.e("VentilationMainScreen", "[Exception] updateAirSensorData(boolean bReal)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
            return -101;
        }
    }

    /**
     * Registers or removes the same action both with the sensor API and with this screen's
     * broadcast filter. It returns -1 with no API, -101 or -102 if the register or unregister call
     * threw, -103 for other exceptions, and 0 on success.
     */
    private int registerAirSensorBR(boolean bRegi){
        try{
            printDebugLog("[registerAirSensorBR] - Start (bRegi:" + bRegi + ")");
            if (mAirQualitySensorAPI == null){
                Log.e("VentilationMainScreen", "[registerAirSensorBR] - mAirSensorAPI unload !!!");
                return -1;
            }

            // setReceiver 함수
            try {
                if (bRegi)
                    mAirQualitySensorAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)");
                else
                    mAirQualitySensorAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)");
            } catch (RuntimeException runtimeException){
                LogUtil.errorLogInfo("", "VentilationMainScreen", runtimeException);
                return -((bRegi?1:2)+100);
            } catch (Exception e) {
                Log.e("VentilationMainScreen", "[registerAirSensorBR] - [Exception Error] mAirSensorAPI." + (bRegi?"regChangedBR":"unregChangedBR"));
                Log.e("VentilationMainScreen", "[registerAirSensorBR] - " + e.toString());
                LogUtil.errorLogInfo("", "VentilationMainScreen", e);
                return -((bRegi?1:2)+100);
            }
            // registerReceiver 함수
            if (bRegi){
                // The screen's own filter must match the action the API broadcasts, or onBrReceive
                // never sees BR_AIRQUALITY.
                super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)");
            } else{
                super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)");
            }

        }catch (RuntimeException runtimeException){
            LogUtil.errorLogInfo("", "VentilationMainScreen", runtimeException);
            return -103;
        } catch (Exception e) {
            Log.e("VentilationMainScreen", "[Exception] registerAirSensorBR(boolean bRegi)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
            return -103;
        }
        return 0;
    }


    /**
     * Logs the request and returns 0, so the sleep tap always plays the success sound. The other
     * ctrlDevice methods below work the same way, except the sensor-fan method.
     */
    private int ctrlDeviceSleepMode(boolean bOnOff) {
        printDebugLog("[ctrlDeviceSleepMode] - Start   (bOnOff : " + bOnOff + ")");

        return 0;
    }

    /**
     * Returns 0, which the power, bathroom and popup-result paths read as success.
     */
    private int ctrlDevicePower(boolean bOnOff) {
        printDebugLog("[ctrlDevicePower] - Start   (bOnOff : " + bOnOff + ")");

        printDebugLog("[ctrlDevicePower] - OK");
        return 0;
    }

    private int ctrlDeviceReservation(boolean bOnOff) {
        printDebugLog("[ctrlDeviceReservation] - Start   (bOnOff : " + bOnOff + ")");

        printDebugLog("[ctrlDeviceReservation] - OK");
        return 0;
    }

    private int ctrlDeviceWindType(byte hWindType) {
        printDebugLog("[ctrlDeviceWindType] - Start   (hWindType : " + String.format("[%02x]", hWindType) + ")");

        printDebugLog("[ctrlDeviceWindType] - OK");
        return 0;
    }

    /**
     * Receives minutes taken from TimerTable by getNextTimerValue.
     */
    private int ctrlDeviceTimer(int hTimer) {
        printDebugLog("[ctrlDeviceTimer] - Start (Timer : " + hTimer + ")");

        printDebugLog("[ctrlDeviceTimer] - OK");
        return 0;
    }

    private int ctrlDeviceNaturalVentil(boolean bOnOff) {
        printDebugLog("[ctrlDeviceNaturalVentil] - Start   (bOnOff : " + bOnOff + ")");

        printDebugLog("[ctrlDeviceNaturalVentil] - OK");
        return 0;
    }

    private int ctrlDeviceHeater(boolean bOnOff) {
        printDebugLog("[ctrlDeviceHeater] - Start   (bOnOff : " + bOnOff + ")");

        printDebugLog("[ctrlDeviceHeater] - OK");
        return 0;
    }

    private int ctrlDeviceResetFilter() {
        printDebugLog("[ctrlDeviceResetFilter] - Start");

        printDebugLog("[ctrlDeviceResetFilter] - OK");
        return 0;
    }

    private int ctrlDeviceAutoVentil(boolean bOnOff) {
        printDebugLog("[ctrlDeviceAutoVentil] - Start   (bOnOff : " + bOnOff + ")");

        printDebugLog("[ctrlDeviceAutoVentil] - OK");
        return 0;
    }

    private int ctrlDeviceInternalVentil(boolean bOnOff) {
        printDebugLog("[ctrlDeviceInternalVentil] - Start   (bOnOff : " + bOnOff + ")");

        printDebugLog("[ctrlDeviceInternalVentil] - OK");
        return 0;
    }

    private int ctrlDeviceOutAirClean(boolean OnOff) {
        printDebugLog("[ctrlDeviceOutAirClean] - Start   (OnOff : " + OnOff + ")");

        printDebugLog("[ctrlDeviceOutAirClean] - OK");
        return 0;
    }

    private int ctrlDeviceAutoAirClean(boolean OnOff) {
        printDebugLog("[ctrlDeviceAutoAirClean] - Start   (OnOff : " + OnOff + ")");

        printDebugLog("[ctrlDeviceAutoAirClean] - OK");
        return 0;
    }

    /**
     * Returns 0 on success. Otherwise it returns -2 with no sensor API, -3 when ctrlFanMode
     * reports an error, and -100 on an exception. The auto-clean tap passes mode -1 and the 4208
     * popup confirm passes mode 0.
     */
    private int ctrlDeviceAirQualitySensorFan(byte hFanMode){
        printDebugLog("[ctrlDeviceAirQualitySensorFan] - Start   (hFanMode : " + hFanMode + ")");
        if (mAirQualitySensorAPI == null){
            Log.e("VentilationMainScreen", "[ctrlDeviceAirQualitySensorFan] - mVentilAPI unload !!!");
            return -2;
        }

        try {
            int ret = mAirQualitySensorAPI.ctrlFanMode(hFanMode);
            if (ret < 0){
                Log.e("VentilationMainScreen", "[ctrlDeviceAirQualitySensorFan] ctrlFanMode - Error (" + ret + ")   ErrorCode = " + mAirQualitySensorAPI.ErrorCode.ErrStr());
                return -3;
            }
        }catch (RuntimeException runtimeException){
            LogUtil.errorLogInfo("", "VentilationMainScreen", runtimeException);
            return -100;
        } catch (Exception e) {
            Log.e("VentilationMainScreen", "[ctrlDeviceAirQualitySensorFan] - [Exception Error] mAirQualitySensorAPI.ctrlFanMode(" + hFanMode + ")");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e);
            return -100;
        }
        printDebugLog("[ctrlDeviceAirQualitySensorFan] - OK");
        return 0;
    }

    /**
     * The sample-mode methods only redraw from the local flags the touch branch has already set,
     * so no device is involved.
     */
    private void Sample_PowerOnOff(){
        updateScreen();
    }

    private void Sample_ReservationOnOff(boolean OnOff){
        updateScreen();
    }

    private void Sample_WindCont(byte hWindType){
        updateScreen();
    }

    /**
     * Timer is left unchanged here, so the timer text stays the same in sample mode.
     */
    private void Sample_TimerCont(int hTimer){
        updateScreen();
    }

    private void Sample_InnerCycle(boolean OnOff){
        updateScreen();
    }

    private void Sample_OutAirClean(boolean OnOff){
        updateScreen();
    }

    private void Sample_SleepMode(boolean OnOff){
        updateScreen();
    }

}
