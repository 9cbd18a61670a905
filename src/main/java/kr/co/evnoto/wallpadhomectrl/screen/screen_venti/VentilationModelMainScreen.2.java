package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.AirQualitySensorAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.artncore.wallpadapi.WallPadDevAPI;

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

	private AirQualitySensorAPI		mAirQualitySensorAPI;

	private final String TAG = "VentilationMainScreen";
	private final boolean DEBUG_LOG_ON = true;

	int FONT_SIZE_TITLE_NORMAL		= 30;								// 일반 타이틀 폰트 크기
	int FONT_SIZE_TITLE_AIRQUALITY	= 24;								// 공기질 최적화 상태별 텍스트 사이즈 줄임

	/**
	 * Holds -1 only until the constructor assigns the passed mode.
	 */
	private int OPERATION_MODE						= -1;

	private boolean TEST_BUTTON						= false;
	private boolean SAMPLE_MODE_TEST				= false;				// 사업자 판매용 디버그 기능을 테스트 할 경우에만 TRUE로 해야함!!!!!!

	private boolean bEasyModeUse					= false;				// EasyMode ( Renewal UX )

	//[S] 애니메이션용 변수
	private int mVentilAnimImgCnt					= 0;					// 애니메이션 이미지 변경 횟수
	private Handler mVentilAnimHandler				= null;					// 애니메이션 핸들러
	private Handler mFilterChangeHandler			= null;					// 필터 교체 알림아이콘 표시 애니메이션 핸들러
	private boolean mFilterChangeHandlerRun			= false;				// 동작 유/무
	private byte hVentilAnimStatus					= 0;
	private int[] mVentilAnim						= null;
	private int[] mAnimModeNormal					= { R.drawable.ctrl_ventil_anim_normal_01,          R.drawable.ctrl_ventil_anim_normal_02 };
	private int[] mAnimModeNatural					= { R.drawable.ctrl_ventil_anim_natural_01,         R.drawable.ctrl_ventil_anim_natural_02 };
	private int[] mAnimModeInternalCircul			= { R.drawable.ctrl_ventil_anim_internal_01,        R.drawable.ctrl_ventil_anim_internal_02 };
	private int[] mAnimModeExternalClean			= { R.drawable.ctrl_ventil_anim_externalclean_01,   R.drawable.ctrl_ventil_anim_externalclean_02 };
	//[E] 애니메이션용 변수

	public String strVentilManual					= "";					// 환기장치 매뉴얼
	private boolean bAirQualityFigureSupport		= false;				// 공기질 센서 표시 유무

	private TransactionDisplay mTransactionDisplay	= null;					// Transaction Display

	// Care Service Use
	boolean bVentilCareService						= false;				// 환기장치 케어서비스 지원 유무
	boolean bDisplayAirQuality						= false;
	boolean bAirQualitySensorUsage					= false;				// 공기질 센서 사용 여부
	boolean bVentilSupportAutoClean					= false;				// 자동청정 지원 유무

	protected boolean OnOff							= false;				// 환기시스템 장치 On/Off
	protected boolean Reservation					= false;				// 예약 On/Off
	byte Wind										= 1;					// 풍량
	protected boolean ByPass						= false;				// 자연 환기 On/Off
	protected boolean AutoDriving					= false;				// 자동 운전 On/Off
	protected boolean BathRoom						= false;				// 변기 환풍 On/Off
	protected boolean InnerCycle					= false;				// 실내 순환 On/Off
	protected boolean OutAirClean					= false;				// 외기 청정 On/Off
	protected boolean AirCleanAuto					= false;				// 공기 정화 자동 On/Off
	protected boolean HDCAutoAirClean				= false;				// hdc air clean on/off
	byte Sleep										= 0;					// 환기시스템 슬립모드 On/Off
	byte HeaterStatus								= DataClasses.Venti.HEATER.NOT_SUPPORT;	// 히터 상태
	int	HeaterTimeRemaining							= 0;					// 히터 남은 시간
	byte EtcCtr										= 0;					// 기타 제어
	int Timer										= 0;					// 설정한 환기 타이머 시간
	DataClasses.Venti.FAULT Fault					= new DataClasses.Venti.FAULT ( (byte) 0);				// 고장 정보
	/**
	 * These defaults stand until a device update replaces them. They decide which mode and heater
	 * buttons get created when no update runs.
	 */
	DataClasses.Venti.SUPPORT Support				= new DataClasses.Venti.SUPPORT((byte) -5);	// 환기시스템 지원기능
	DataClasses.Venti.SUPPORT2 Support2				= new DataClasses.Venti.SUPPORT2((byte) 0x0F);	// 환기시스템 지원기능2

	protected boolean sanitiztion					= false;			// 제균기능 동작, 레이아웃
	protected boolean room_vanti					= false;			// 방환풍 동작, 레이아웃
	private RoomView[] roomView						= null;
	int nRoomCnt									= 4;
	/**
	 * Row k-1 holds the positions for k rooms, before conversion through Common.ImgPosion. Rows 0
	 * to 3 form one line at y 504, 103 px apart. Rows 4 to 8 form a grid of columns 70, 359 and
	 * 648, 289 px apart. Zero pairs are slots that count does not use.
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
	String strErrorCodeHeader						= "Error code: ";
	String strErrorCode_MotorError					= "E04";		// 에러 코드 04
	String strErrorCode_TempSensorError				= "E08";		// 에러 코드 08
	String strErrorCode_SupplyFanError				= "E20";		// 에러 코드 20
	String strErrorCode_ExhaustFanError				= "E40";		// 에러 코드 40

	private int AirQualityStep						= 0;				// 공기질 센서 정보 표시에 따른 텍스트 폰트 변경

	private VentilData			mVentilData;							// 환기시스템 데이터
	private DataClasses.AirQualityData		mAirQualityData;			// 공기질 센서 데이터

	// 이미지
	private WpadImageView IMG_BACKGROUND;		// 전체 화면 배경
	private WpadImageView IMG_BACK_HOUSE;		// 하우스 배경
	private WpadImageView IMG_VENTIL_ANIM;		// 환기 애니메이션

	// 텍스트
	private WpadTextView  TXT_INSTRUCTION;		// 상단 레이어 (환기장치 작동 상태 표시)
	private WpadTextView  TXT_ALARM_MESSAGE;	// 상단 레이어 (공기질 센서 알람 메시지 표시)
	private WpadImageView IMG_CARE_SERVICE;		// 환기시스템 케어서비스 조회하기 버튼
	private WpadImageView IMG_SANITIZATION_STATUS;	// 제균 상태 표시
	private WpadImageView IMG_FILTER_CHANGE;	// 필터교체 버튼 및 알림아이콘

	// [ 1 줄 : 전원 / 예약운전 / 제균 ]
	private WpadTextView  TXT_TITLE_ONOFF_POWER;		// 전원 On/Off
	private WpadImageView BTN_ONOFF_POWER;				// [ON/OFF]
	private WpadImageView BTN_ONOFF_CONFIG;				// 예약시간 설정 버튼
	private WpadTextView  TXT_TITLE_ONOFF_RESERVATION;	// 예약 On/Off
	private WpadImageView BTN_RESERVATION_CONFIG;		// 예약시간 설정 버튼
	private WpadImageView BTN_ONOFF_RESERVATION;		// [ON/OFF]
	private WpadTextView  TXT_TITLE_SANITIZATION;		// 제균 On/Off
	private WpadImageView BTN_ONOFF_SANITIZATION;		// [ON/OFF]

	// [ 2 줄 : 환풍 / 장치 안정화 및 공기질 동작 표시 ]
	private WpadTextView  TXT_TITLE_VENTILATION;		// 환풍 On/Off
	private WpadImageView BTN_ONOFF_VANITIZATION;		// [ON/OFF]
	private WpadTextView  TXT_TITLE_BRIGHTNESS;			// 상태 밝기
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
	 * Builds the whole screen in a fixed order: device and flag reads first, then the views row by
	 * row, then the handlers, the first screen update and the alarm check. The context must be a
	 * MainActivity. nMenuId goes only to VentilData. nOperationMode 0 reads the device, 1 does
	 * not, and any other value is stored as 0.
	 */
	public VentilationModelMainScreen( Context context, RelativeLayout layout, WallPadAPI wallpadAPI, int nOperationMode, int nMenuId )
	{
		super( context, layout );

		Log.i(TAG,"[START - Screen] --------------------------------------------" );

		printDebugLog( "[Create] - Step1 : Data Create" );

		OPERATION_MODE	= nOperationMode;

		// The normal-mode frames are the starting animation set until the state changes it.
		mVentilAnim		= mAnimModeNormal;

		Log.i(TAG,"[START - Screen] nMenuId: " + nMenuId);

		// 환기 시스템 데이터 클래스 생성
		mVentilData			= new VentilData( nMenuId );
		mAirQualityData		= new DataClasses.AirQualityData();

		// 세대 설정 정보 획득
		MainActivity mainActivity = (MainActivity)context;
		bEasyModeUse = mainActivity.GetEasyModeUXUse();
		bAirQualitySensorUsage = mainActivity.getAirSensorAPUsage();

		// 환기 시스템 케어 서비스 지원 유무 확인
		WallpadDeviceSet db = new WallpadDeviceSet ( this.getContext() );
		bVentilCareService = db.Get_VentiServiceQRUse();
		db.closeDB();

		printDebugLog( "[Create] - Step2 : Device API Load & Update" );

		// 동작모드에 따른 WallPadAPI 처리 (0: 일반, 1: 사업자 샘플)
		if( OPERATION_MODE == 0 )
		{
			printDebugLog( "OPERATION_MODE = MODE_NOMAL" );

			// 환기장치 상태 업데이트
			updateVentilatorData( false );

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
			printDebugLog( "OPERATION_MODE = MODE_BUSINESS_SAMPLE" );
		}

		else
		{
			printDebugLog( "OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL" );
			// The reset comes after the branch above, so an unknown mode is later treated as 0 but
			// skips the device and sensor reads done in this constructor.
			OPERATION_MODE = 0;
		}

		// 방별 좌표 및 버튼 설정
		roomView = new RoomView[nRoomCnt];
		// Row nRoomCnt-1 of mRoomPos holds the slots for that room count. With 4 rooms, row 3
		// gives x 750, 853, 956 and 1059 at y 504. nRoomCnt must stay between 1 and 9, or the row
		// or slot lookup goes out of bounds.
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
		ViewRegistration( layout, IMG_BACKGROUND, Common.ImgPosion.GetX( 49 ), Common.ImgPosion.GetY( 114 ) );

		// Showing air quality moves the house background and the animation up by the same amount.
		// 313 - 221 = 92 and 472 - 380 = 92, so they keep their relative spacing.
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
		TXT_INSTRUCTION.setText( "환기 동작 상태가 표시됩니다." );

		// 상단 레이어 (공기질 센서 알람 메시지 표시)
		TXT_ALARM_MESSAGE = new WpadTextView( context, true, 591, 40, 17, Color.parseColor("#FF7E00"), 26, true, 4723);
		ViewRegistration( layout, TXT_ALARM_MESSAGE, Common.ImgPosion.GetX( 49 ), Common.ImgPosion.GetY( 171 ) );
		TXT_ALARM_MESSAGE.setBackgroundResource( R.drawable.ctrl_ventil_back_alarmmsg );
		TXT_ALARM_MESSAGE.setVisibility( View.INVISIBLE );

		// 환기장치 케어서비스 조회하기 버튼
		IMG_CARE_SERVICE	= new WpadImageView( context, 1, 130, 54, new int[]{ R.drawable.btn_venti_inqu_normal, R.drawable.btn_venti_inqu_pressed }, new int[]{ R.drawable.btn_venti_inqu_normal, R.drawable.btn_venti_inqu_pressed }, 4623 );
		ViewRegistration( layout, IMG_CARE_SERVICE, Common.ImgPosion.GetX( 49 ), Common.ImgPosion.GetY( 541 ) );

		// 제균 상태 표시
		IMG_SANITIZATION_STATUS = new WpadImageView( context, 1, 591, 40, new int[] { R.drawable.venti_sanitiztion_bg_status, R.drawable.venti_sanitiztion_bg_status_off }, new int[] { R.drawable.venti_sanitiztion_bg_status, R.drawable.venti_sanitiztion_bg_status_off }, 4630 );
		// Shares position and size (49,171 and 591x40) with the alarm message text. Both start
		// invisible and later code chooses which one shows.
		ViewRegistration( layout, IMG_SANITIZATION_STATUS, Common.ImgPosion.GetX( 49 ), Common.ImgPosion.GetY( 171 ) );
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

		// Applies the initial sanitization state only after its title, toggle and status views
		// exist.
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

		// Applies the initial room-ventilation state after its toggle has been registered.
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

		// With exactly four rooms, every slot sits on the single row at y 504. Both page buttons
		// get their disabled images and stop taking touches. Other counts keep them enabled.
		if( nRoomCnt == 4 )
		{
			BTN_PAGE_DOWN.setImageResource( R.drawable.btn_venti_room_box_next_disabled );
			BTN_PAGE_UP.setImageResource( R.drawable.btn_venti_room_box_back_disabled );
			BTN_PAGE_DOWN.setEnabled(false);
			BTN_PAGE_UP.setEnabled(false);
		}

		// 자동 청정 동작 지원 체크
		if( InnerCycle && OutAirClean && bAirQualitySensorUsage ) bVentilSupportAutoClean = true;

		// Only one of the auto-clean and auto-driving controls is created, and auto-clean wins
		// when both apply. Both use the same slot at x 660/799, y 407. When neither applies, their
		// fields stay null.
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
			// Construction function 131 swaps in the bypass images but keeps id 4607 and the same
			// position, so it is handled as the same natural-ventilation button.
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
			BTN_VENTILMODE_INTERNALCIRCUL = new WpadImageView( context, 1, 98, 54,
					new int[]{ R.drawable.ctrl_ventil_btn_mode_internal_normal, R.drawable.ctrl_ventil_btn_mode_internal_pressed },
					new int[]{ R.drawable.ctrl_ventil_btn_mode_internal_selected, R.drawable.ctrl_ventil_btn_mode_internal_pressed }, 4620 );
			ViewRegistration( layout, BTN_VENTILMODE_INTERNALCIRCUL, Common.ImgPosion.GetX( 1006 ), Common.ImgPosion.GetY( 603 ) );
			BTN_VENTILMODE_INTERNALCIRCUL.setTouchDelayMs(1000);
		}

		// 외기 청정
		if( Support.OutAirClean )
		{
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
		// The timer arrows use 300 ms, shorter than the 1000 ms on the toggles and 500 ms on the
		// setting buttons.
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

}
