package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.os.Handler;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.AirQualitySensorAPI;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/*
 * Main screen of the ventilation model: its views, air quality sensor state and
 * ventilator status values.
 */
public class VentilationModelMainScreen extends WpadScreen {

    /**
     * Static, so this flag is shared by every instance of this screen and outlives any single one
     * of them.
     */
    public static boolean bFilterChange;

    private final String TAG;
    private final boolean DEBUG_LOG_ON;

    int FONT_SIZE_TITLE_NORMAL;
    int FONT_SIZE_TITLE_AIRQUALITY;

    private int OPERATION_MODE;

    private boolean TEST_BUTTON;
    private boolean SAMPLE_MODE_TEST;


    private boolean bEasyModeUse;

    private int mVentilAnimImgCnt;
    private Handler mVentilAnimHandler;
    private Handler mFilterChangeHandler;
    /**
     * Kept separately from the handler object itself, so whether the filter-change handler is
     * running can be checked without inspecting the handler.
     */
    private boolean mFilterChangeHandlerRun;

    private byte hVentilAnimStatus;
    protected boolean room_vanti;
    protected boolean sanitiztion;

    /* 아이콘 위치 배열  */
    private RoomView[] roomView;
    int nRoomCnt;
    private int[][][] mRoomPos;
    private TransactionDisplay mTransactionDisplay;


    private WpadImageView   BTN_ONOFF_POWER;
    private WpadImageView   BTN_ONOFF_CONFIG;
    private WpadImageView   BTN_RESERVATION_CONFIG;
    private WpadImageView   BTN_ONOFF_RESERVATION;
    private WpadImageView   BTN_ONOFF_SANITIZATION;
    private WpadImageView   BTN_ONOFF_VANITIZATION;
    private WpadImageView   BTN_SANITIZATION;
    private WpadImageView   BTN_BRIGHTNESS;

    private WpadTextView    TXT_TITLE_ONOFF_POWER;
    private WpadTextView    TXT_TITLE_ONOFF_RESERVATION;
    private WpadTextView    TXT_TITLE_SANITIZATION;
    private WpadTextView    TXT_TITLE_VENTILATION;

    private WpadTextView TXT_TITLE_BRIGHTNESS;
    private WpadImageView BTN_PAGE_UP;
    private WpadImageView BTN_PAGE_DOWN;
    private WpadImageView IMG_BRIGHTNESS_STATUS;

    private WpadTextView TXT_TITLE_ONOFF_AUTOCLEAN;
    private WpadImageView BTN_ONOFF_AUTOCLEAN;
    private WpadTextView TXT_TITLE_ONOFF_AUTO;
    private WpadImageView BTN_VENTILMODE_AUTO;
    private WpadTextView TXT_TITLE_ONOFF_HEATER;
    private WpadImageView BTN_ONOFF_HEATER;

    private WpadTextView TXT_TITLE_MODE;
    private WpadImageView BTN_VENTILMODE_NORMAL;
    private WpadImageView BTN_VENTILMODE_NATURAL;
    private WpadImageView BTN_VENTILMODE_INTERNALCIRCUL;
    private WpadImageView BTN_VENTILMODE_EXTERNALAIRCLEAN;
    private WpadImageView BTN_VENTILMODE_SLEEP;

    private WpadTextView TXT_TITLE_WIND;
    private WpadImageView BTN_WIND_01;
    private WpadImageView BTN_WIND_02;
    private WpadImageView BTN_WIND_03;

    private WpadTextView TXT_TITLE_TIMER;
    private WpadImageView BTN_TIMER_LEFT;
    private WpadImageView BTN_TIMER_RIGHT;
    private WpadTextView TXT_TIMER;

    private WpadImageView IMG_BACKGROUND;
    private WpadImageView IMG_BACK_HOUSE;
    private WpadImageView IMG_VENTIL_ANIM;
    private WpadTextView TXT_INSTRUCTION;
    private WpadTextView TXT_BATHROOM;
    private WpadImageView BTN_BATHROOM;
    private WpadTextView TXT_ALARM_MESSAGE;

    private WpadTextView TXT_AIRQUALITY_TITLE_PM2p5;
    private WpadTextView TXT_AIRQUALITY_TITLE_PM10;
    private WpadTextView TXT_AIRQUALITY_TITLE_CO2;
    private WpadTextView TXT_AIRQUALITY_FIGURE_PM2p5;
    private WpadTextView TXT_AIRQUALITY_FIGURE_PM10;
    private WpadTextView TXT_AIRQUALITY_FIGURE_CO2;
    private WpadTextView TXT_AIRQUALITY_STATUS_PM2p5;
    private WpadTextView TXT_AIRQUALITY_STATUS_PM10;
    private WpadTextView TXT_AIRQUALITY_STATUS_CO2;
    private WpadImageView IMG_AIRQUALITY_STATUS_PM2p5;
    private WpadImageView IMG_AIRQUALITY_STATUS_PM10;
    private WpadImageView IMG_AIRQUALITY_STATUS_CO2;
    private WpadImageView IMG_FILTER_CHANGE;
    private WpadImageView IMG_CARE_SERVICE;
    private WpadImageView IMG_SANITIZATION_STATUS;



    private boolean bAirQualityFigureSupport;


    /**
     * Ventilator data for one device type. The timer table is picked once, in the constructor,
     * from the type passed in, so it does not follow later changes to Type.
     */
    private class VentilData {
        /**
         * Created together with each VentilData, so the status object starts out non-null.
         */
        DataClasses.Venti VentilStatus = new DataClasses.Venti();
        int Type;
        /**
         * Ascending steps that always start at 0, and their count depends on Type. An index valid
         * for the eight-step table (0 to 7) can overrun the four-step one (0 to 3). For example,
         * index 2 gives 60 for type 0x0426 and 20 for any other type.
         */
        int[] TimerTable;

        public VentilData(int i) {
            Type = i;
            // Only type 0x0426 gets the short four-step table; every other value, including an
            // unrecognised one, falls back to the eight-step table.
            if(i==0x0426) {
                TimerTable = new int[] { 0,  30,  60, 90 };
            }else {
                TimerTable = new int[] { 0,  10,  20,  30,  60, 120, 180, 240 };
            }
        }
    }
    private int[] mVentilAnim;
    private int[] mAnimModeNormal;
    private int[] mAnimModeNatural;
    private int[] mAnimModeInternalCircul;
    private int[] mAnimModeExternalClean;

    public String strVentilManual;

    boolean    bVentilCareService;
    boolean    bDisplayAirQuality;
    boolean    bAirQualitySensorUsage;
    boolean    bVentilSupportAutoClean;

    protected  boolean OnOff;
    protected  boolean Reservation;
    byte   Wind;
    protected  boolean ByPass;
    protected  boolean AutoDriving;
    protected boolean  BathRoom;
    protected  boolean InnerCycle;
    protected  boolean OutAirClean;
    protected  boolean AirCleanAuto;
    protected  boolean HDCAutoAirClean;

    byte   Sleep;
    byte   HeaterStatus;
    int    HeaterTimeRemaining;
    byte   EtcCtr;
    int   Timer;

    DataClasses.Venti.FAULT    Fault;
    DataClasses.Venti.SUPPORT  Support;
    DataClasses.Venti.SUPPORT2 Support2;


    String strErrorCodeHeader;

    String strErrorCode_MotorError;
    String strErrorCode_TempSensorError;
    String strErrorCode_SupplyFanError;
    String strErrorCode_ExhaustFanError;

    private int AirQualityStep;


    private VentilData mVentilData;
    private DataClasses.AirQualityData mAirQualityData;

    private AirQualitySensorAPI mAirQualitySensorAPI;

}
