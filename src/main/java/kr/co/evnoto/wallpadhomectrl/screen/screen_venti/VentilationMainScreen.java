/*
 * Shows and controls one ventilator: power, reservation, auto-clean or auto-driving, heater,
 * ventilation mode, three wind levels and a timer, plus fault text, a blinking filter-change icon
 * and an air-quality panel. A java.util.Timer polls the status every 2.5 s, and each JSON reply
 * reaches handler. makeDeviceData copies the reply into mVentilData.VentilStatus, builds the views
 * on the first reply, then calls updateScreen, which redraws every control from that status. In
 * mode 0 taps send named commands through MainActivity; in mode 1 the Sample_ methods change the
 * local status. Polling pauses before each command, restarts from the control reply, and stops in
 * onClose.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.AirQualitySensorAPI;
import com.artncore.wallpadapi.VentiAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.google.gson.Gson;
import com.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.data.ResultData;
import kr.co.evnoto.wallpadhomectrl.data.VentiData;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class VentilationMainScreen extends WpadScreen
{
    //================================================================================================================
    // Log CONSTANT ...
    //================================================================================================================
    private final String TAG    = "VentilationMainScreen";
    private final boolean DEBUG_LOG_ON = true;

    //================================================================================================================
    // Values ...
    //================================================================================================================
    private VentilData mVentilData;
    /**
     * Starts as an empty AirQualityData. It is replaced only by a sensor reading that passes the
     * range checks in updateAirSensorData; the air-quality panel and the auto-clean tap read it.
     */
    private DataClasses.AirQualityData mAirQualityData;
    VentiData ventiData;

    int FONT_SIZE_TITLE_NORMAL = 30;
    int FONT_SIZE_TITLE_AIRQUALITY = 24;

    /**
     * 0: taps send commands to the device through MainActivity. 1: the Sample_ methods change the
     * local status and redraw at once. With any other value, most taps stop after their checks.
     */
    private int OPERATION_MODE = -1;

    private boolean TEST_BUTTON = false;
    private boolean SAMPLE_MODE_TEST = false;

    /**
     * Read from MainActivity in the constructor; here it is only written to the log.
     */
    private boolean bEasyModeUse = false;

    /**
     * Static, so it is one value for all instances. The filter blink handler sets it true while
     * the filter-change icon is visible and false when it hides it.
     */
    public static boolean bFilterChange = false;

    //================================================================================================================
    // Animation ...
    //================================================================================================================
    private int mVentilAnimImgCnt = 0;
    private Handler mVentilAnimHandler = null;

    private Handler mFilterChangeHandler = null;
    /**
     * True while the 1/2 blink messages are scheduled. updateScreen uses it to start the blink
     * loop only once and to stop it only when it runs.
     */
    private boolean mFilterChangeHandlerRun = false;

    /**
     * Wind level now being animated, or 0 for none. A status reply with the same level then does
     * not restart the animation.
     */
    private byte hVentilAnimStatus = 0;

    /**
     * 8 selects the eight-step icons and labels. 4, or any other value, uses the four-step set.
     */
    private int AirQualityStep;

    /**
     * Frame set in use. The animation handler picks it again on every frame from the current mode
     * flags, so a mode change shows from the next frame on.
     */
    private int []mVentilAnim = null;
    private int []mAnimModeNormal = {R.drawable.ctrl_ventil_anim_normal_01
            , R.drawable.ctrl_ventil_anim_normal_02
    };

    private int []mAnimModeNatural = {R.drawable.ctrl_ventil_anim_natural_01
            , R.drawable.ctrl_ventil_anim_natural_02
    };

    private int []mAnimModeInternalCircul = {R.drawable.ctrl_ventil_anim_internal_01
            , R.drawable.ctrl_ventil_anim_internal_02
    };

    private int []mAnimModeExternalClean = {R.drawable.ctrl_ventil_anim_externalclean_01
            , R.drawable.ctrl_ventil_anim_externalclean_02
    };

    public  String strVentilManual = "";

    //================================================================================================================
    // Buttons ...
    //================================================================================================================
    private WpadImageView BTN_TIMER_LEFT;
    private WpadImageView BTN_TIMER_RIGHT;

    private WpadImageView BTN_ONOFF_POWER;
    private WpadImageView BTN_ONOFF_AUTOCLEAN;
    private WpadImageView BTN_RESERVATION_CONFIG;
    private WpadImageView BTN_ONOFF_RESERVATION;
    private WpadImageView BTN_VENTILMODE_AUTO;
    private WpadImageView BTN_VENTILMODE_SLEEP;
    private WpadImageView BTN_ONOFF_HEATER;
    private WpadImageView BTN_VENTILMODE_NORMAL;
    private WpadImageView BTN_VENTILMODE_NATURAL;
    private WpadImageView BTN_VENTILMODE_INTERNALCIRCUL;
    private WpadImageView BTN_VENTILMODE_EXTERNALAIRCLEAN;

    /**
     * Wind level buttons; their ids 4602–4604 stand for levels 1–3 in onTouchEvent.
     */
    private WpadImageView BTN_WIND_01;
    private WpadImageView BTN_WIND_02;
    private WpadImageView BTN_WIND_03;

    private WpadImageView IMG_BACKGROUND;
    private WpadImageView IMG_BACK_HOUSE;
    private WpadImageView IMG_VENTIL_ANIM;
    /**
     * Created invisible. Only the filter blink handler shows it, hides it and switches its image.
     */
    private WpadImageView IMG_FILTER_CHANGE;
    private WpadTextView TXT_INSTRUCTION;
    /**
     * Visible only while checkVentilatorError finds a fault. Tapping it (id 4723) opens the fault
     * popup 4210.
     */
    private WpadTextView TXT_ALARM_MESSAGE;
    private WpadTextView TXT_TIMER;

    /**
     * Air-quality panel views exist only after registerAirQualityFragment; the figure ones exist
     * only with bAirQualityFigureSupport. The draw methods return early while any of them is null.
     */
    private WpadTextView TXT_AIRQUALITY_TITLE_PM10;
    private WpadTextView TXT_AIRQUALITY_TITLE_PM2p5;
    private WpadTextView TXT_AIRQUALITY_TITLE_CO2;
    private WpadImageView IMG_AIRQUALITY_STATUS_PM10;
    private WpadImageView IMG_AIRQUALITY_STATUS_PM2p5;
    private WpadImageView IMG_AIRQUALITY_STATUS_CO2;
    private WpadTextView TXT_AIRQUALITY_STATUS_PM10;
    private WpadTextView TXT_AIRQUALITY_STATUS_PM2p5;
    private WpadTextView TXT_AIRQUALITY_STATUS_CO2;
    private WpadTextView TXT_AIRQUALITY_FIGURE_PM10;
    private WpadTextView TXT_AIRQUALITY_FIGURE_PM2p5;
    private WpadTextView TXT_AIRQUALITY_FIGURE_CO2;

    private boolean bAirQualityFigureSupport = false;   // 공기질 수치 표기 사용유무

    private WpadTextView TXT_TITLE_ONOFF_POWER;
    private WpadTextView TXT_TITLE_ONOFF_AUTOCLEAN;
    private WpadTextView TXT_TITLE_ONOFF_RESERVATION;
    private WpadTextView TXT_TITLE_ONOFF_AUTO;
    private WpadTextView TXT_TITLE_ONOFF_HEATER;
    private WpadTextView TXT_TITLE_MODE;
    private WpadTextView TXT_TITLE_WIND;
    private WpadTextView TXT_TITLE_TIMER;

    /**
     * Built only when bVentilCareService is set; id 4623 opens popup 4300.
     */
    private WpadImageView IMG_CARE_SERVICE;

    private WpadImageView BTN_BATHROOM;

    //================================================================================================================
    // Timer ...
    //================================================================================================================
    Timer timer;
    /**
     * The single scheduled polling task. resetTimer cancels it before a new one is scheduled, so
     * at most one poll loop runs.
     */
    TimerTask TT;

    //================================================================================================================
    // Other ...
    //================================================================================================================

    private AirQualitySensorAPI mAirQualitySensorAPI = null;

    private VentiAPI mVentilAPI = null;
    private TransactionDisplay mTransactionDisplay = null;

    /**
     * Read from the device settings database in the constructor. It adds the care-service button
     * and switches the filter-reset popup to its QR variant.
     */
    boolean bVentilCareService = false;
    /**
     * When true, the house picture and flow animation sit higher and the air-quality panel is
     * registered below them.
     */
    boolean bDisplayAirQuality = false;

    /**
     * From MainActivity. Together with inner-cycle and outside-air-clean support it enables
     * auto-clean, and drawSwitch draws the auto-clean button only when it is set.
     */
    boolean bAirQualitySensorUsage = false;
    /**
     * Once a status reply sets it true, it stays true for the screen's life. It is read when the
     * views are built, to put the auto-clean row in place of the auto-driving row.
     */
    boolean bVentilSupportAutoClean = false;

    Context mContext;

    //================================================================================================================
    // Handler ...
    //================================================================================================================

    final Handler handler = new Handler() {
        Gson gson = new Gson();
        // Replies arrive as message 1000 with JSON under "response". A control reply of "ok" plays
        // the click and restarts polling after 800 ms; any other control result does not restart
        // it here. A status reply is applied only while timer exists.
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1000) {
                try {
                    String data = msg.getData().getString("response");
                    JSONObject object = new JSONObject(data);
                    ResultData resultData = gson.fromJson(object.toString(), ResultData.class);
                    if (resultData.getType().equals("controlResponse")){
                        if (resultData.getResult().equals("ok")) {
                            Sound().Play(101);
                            startRefreshTimer(800);
                        }
                    } else if (resultData.getType().equals("updateResponse")) {
                        // timer is null only after onClose, so replies that arrive after closing
                        // are dropped here.
                        if (timer == null)
                            return;
                        makeDeviceData(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Copies every support, fault and status field of the reply into VentilStatus, so the draw
     * methods never read the reply itself. The copying runs on every reply; the view build below
     * runs only on the first reply.
     */
    private void makeDeviceData(JSONObject object) {
        try {
            ventiData = new Gson().fromJson(object.toString(), VentiData.class);
            DataClasses.Venti.SUPPORT support = mVentilData.VentilStatus.Support;
            DataClasses.Venti.SUPPORT2 support2 = mVentilData.VentilStatus.Support2;
            DataClasses.Venti.FAULT fault = mVentilData.VentilStatus.Fault;
            DataClasses.Venti venti = mVentilData.VentilStatus;

            support.Heater = ventiData.isSupport_heater();
            support.InnerCycle = ventiData.isSupport_innercycle();
            support.OutAirClean = ventiData.isSupport_outairclean();
            support.AutoDriving = ventiData.isSupport_autodriving();
            support.ByPass = ventiData.isSupport_bypass();
            support.FilterReset = ventiData.isSupport_filterreset();
            support.BathRoom = ventiData.isSupport_bathroom();

            support2.WindowVenti = ventiData.isSupport2_windowventi();
            support2.SleepMode = ventiData.isSupport2_sleepmode();

            fault.MotorError = ventiData.isFault_motorerror();
            fault.TempSensorError = ventiData.isFault_tempsensorerror();
            fault.SupplyFanError = ventiData.isFault_supplyfanerror();
            fault.ExhaustFanError = ventiData.isFault_exhaustfanerror();
            fault.FilterChangeFree = ventiData.isFault_filterchangefree();
            fault.FilterChangeMedium = ventiData.isFault_filterchangemedium();
            fault.SafeMode = ventiData.isFault_safemode();

            venti.OnOff = ventiData.isOnOff();
            venti.Reservation = ventiData.isReservation();
            venti.Wind = ventiData.getWind();
            venti.Sleep = ventiData.getSleep();
            venti.Timer = ventiData.getTimer();
            venti.ByPass = ventiData.isByPass();
            venti.HeaterTimeRemaining = ventiData.getHeaterTimeRemaining();
            venti.HeaterStatus = ventiData.getHeaterStatus();
            venti.AutoDriving = ventiData.isAutoDriving();
            venti.BathRoom = ventiData.isBathRoom();
            venti.InnerCycle = ventiData.isInnerCycle();
            venti.OutAirClean = ventiData.isOutAirClean();
            venti.AirCleanAuto = ventiData.isAirCleanAuto();
            venti.HDCAutoAirClean = ventiData.isHDCAutoAirClean();

            printDebugLog("[Create] - Support.InnerCycle [" + mVentilData.VentilStatus.Support.InnerCycle + "], Support.OutAirClean [" + mVentilData.VentilStatus.Support.OutAirClean + "], bAirQualitySensorUsage [" + bAirQualitySensorUsage + "]");
            // Auto-clean needs inner-cycle and outside-air-clean support plus the air sensor. The
            // flag is never cleared here, so one such reply keeps it set.
            if(mVentilData.VentilStatus.Support.InnerCycle && mVentilData.VentilStatus.Support.OutAirClean && bAirQualitySensorUsage)
                bVentilSupportAutoClean = true;

            printDebugLog("[Create] - bEasyModeUse [" + bEasyModeUse + "], bAirQualitySensorUsage [" + bAirQualitySensorUsage + "], bVentilCareService [" + bVentilCareService + "], bVentilSupportAutoClean [" + bVentilSupportAutoClean + "]");

            // 화면 구성은 최초 수신 시 한 번만 생성
            if(IMG_BACKGROUND == null) {
                //================================================================================================================
                // Display images ...
                //================================================================================================================
                IMG_BACKGROUND = new WpadImageView(mContext, 0, 1181, 647, R.drawable.ctrl_ventil_back, 0, 4500);
                ViewRegistration(getLayout(), IMG_BACKGROUND, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(114));

                // With the air-quality panel, the house and the flow animation sit 92 px higher (y
                // 221 and 380 instead of 313 and 472). This frees the lower-left area, where the
                // panel rows sit at y 595 to 719.
                if(bDisplayAirQuality)
                {
                    IMG_BACK_HOUSE = new WpadImageView(mContext, 2, 280, 306, R.drawable.ctrl_ventil_back_house, 0, 4501);
                    ViewRegistration(getLayout(), IMG_BACK_HOUSE, Common.ImgPosion.GetX(203), Common.ImgPosion.GetY(221));
                    IMG_VENTIL_ANIM = new WpadImageView(mContext, 0, 350, 82, R.drawable.ctrl_ventil_anim_normal_01, 0, 4502);
                    ViewRegistration(getLayout(), IMG_VENTIL_ANIM, Common.ImgPosion.GetX(244), Common.ImgPosion.GetY(380));
                }
                else
                {
                    IMG_BACK_HOUSE = new WpadImageView(mContext, 2, 280, 306, R.drawable.ctrl_ventil_back_house, 0, 4501);
                    ViewRegistration(getLayout(), IMG_BACK_HOUSE, Common.ImgPosion.GetX(203), Common.ImgPosion.GetY(313));
                    IMG_VENTIL_ANIM = new WpadImageView(mContext, 0, 350, 82, R.drawable.ctrl_ventil_anim_normal_01, 0, 4502);
                    ViewRegistration(getLayout(), IMG_VENTIL_ANIM, Common.ImgPosion.GetX(244), Common.ImgPosion.GetY(472));
                }

                // Status line across the top of the background; drawInstructionInfo rewrites it on
                // every update.
                TXT_INSTRUCTION = new WpadTextView(mContext, false, 1181, 57, Gravity.CENTER, Color.WHITE, 32, true, 4722);
                ViewRegistration(getLayout(), TXT_INSTRUCTION, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(114));
                TXT_INSTRUCTION.setText("환기 동작 상태가 표시됩니다.");

                // Touchable text with id 4723, starting hidden. checkVentilatorError fills it with
                // fault codes and shows it.
                TXT_ALARM_MESSAGE = new WpadTextView(mContext, true, 591, 40, Gravity.CENTER, Color.parseColor("#FF7E00"), 26, true, 4723);
                ViewRegistration(getLayout(), TXT_ALARM_MESSAGE, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(171));
                TXT_ALARM_MESSAGE.setBackgroundResource(R.drawable.ctrl_ventil_back_alarmmsg);
                TXT_ALARM_MESSAGE.setVisibility(View.INVISIBLE);

                // The care-service button shares the left column with the filter-change icon (y
                // 541 and y 457).
                if(bVentilCareService)
                {
                    IMG_CARE_SERVICE = new WpadImageView(mContext, 1, 130, 54,
                            new int[]{R.drawable.btn_venti_inqu_normal, R.drawable.btn_venti_inqu_pressed},
                            new int[]{R.drawable.btn_venti_inqu_normal, R.drawable.btn_venti_inqu_pressed}, 4623);
                    ViewRegistration(getLayout(), IMG_CARE_SERVICE, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(541));
                }

                //4609	//필터교체
                IMG_FILTER_CHANGE = new WpadImageView(mContext, 1, 130, 54,
                        new int[] { R.drawable.ctrl_ventil_btn_filterchange_normal, R.drawable.ctrl_ventil_btn_filterchange_pressed }
                        , new int[] { R.drawable.ctrl_ventil_btn_filterchange_warning, R.drawable.ctrl_ventil_btn_filterchange_pressed } , 4609);
                // Front images are normal/pressed and rear images warning/pressed. With
                // filter-reset support the blink handler alternates the two sets.
                ViewRegistration(getLayout(), IMG_FILTER_CHANGE, Common.ImgPosion.GetX(49), Common.ImgPosion.GetY(457));
                IMG_FILTER_CHANGE.setVisibility(View.INVISIBLE);

                // Controls are laid out in rows 99 px apart, each with its title at x 660 and its
                // control from about x 800. Power is at y 209, reservation at 308, auto-clean or
                // auto-driving and heater at 407, mode at 506, wind at 605 and timer at 704.
                TXT_TITLE_ONOFF_POWER = new WpadTextView(mContext, false, 130, 48, Gravity.LEFT, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4701);
                ViewRegistration(getLayout(), TXT_TITLE_ONOFF_POWER, Common.ImgPosion.GetX(660), Common.ImgPosion.GetY(209));
                TXT_TITLE_ONOFF_POWER.setText("전  원");

                //4601	//전원
                BTN_ONOFF_POWER = new WpadImageView(mContext, 1, 122, 48,
                        new int[] { R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off },
                        new int[] { R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on }, 4601);
                ViewRegistration(getLayout(), BTN_ONOFF_POWER, Common.ImgPosion.GetX(799), Common.ImgPosion.GetY(209));
                BTN_ONOFF_POWER.setTouchDelayMs(1000);

                TXT_TITLE_ONOFF_RESERVATION = new WpadTextView(mContext, false, 130, 48, Gravity.LEFT, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4703);
                ViewRegistration(getLayout(), TXT_TITLE_ONOFF_RESERVATION, Common.ImgPosion.GetX(660), Common.ImgPosion.GetY(308));
                TXT_TITLE_ONOFF_RESERVATION.setText("예약운전");

                //4600	//예약운전설정
                BTN_RESERVATION_CONFIG = new WpadImageView(mContext, 1, 66, 66,
                        R.drawable.ctrl_ventil_btn_setreservation_normal,
                        R.drawable.ctrl_ventil_btn_setreservation_pressed, 4600);
                // Opens the reservation schedule popup (screen 4100) when tapped. It stands in the
                // reservation row to the right of the on/off button.
                ViewRegistration(getLayout(), BTN_RESERVATION_CONFIG, Common.ImgPosion.GetX(947), Common.ImgPosion.GetY(299));
                BTN_RESERVATION_CONFIG.setTouchDelayMs(500);

                //4626	//예약운전 On/Off
                BTN_ONOFF_RESERVATION = new WpadImageView(mContext, 1, 122, 48,
                        new int[] { R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off },
                        new int[] { R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on }, 4626);
                ViewRegistration(getLayout(), BTN_ONOFF_RESERVATION, Common.ImgPosion.GetX(799), Common.ImgPosion.GetY(308));
                BTN_ONOFF_RESERVATION.setTouchDelayMs(1000);

                // Same rule as above, checked again right before the choice of row.
                if(mVentilData.VentilStatus.Support.InnerCycle && mVentilData.VentilStatus.Support.OutAirClean && bAirQualitySensorUsage)
                    bVentilSupportAutoClean = true;

                // Only one of auto-clean (4625) and auto-driving (4610) is built; both would take
                // row 407 at x 799. With neither, that row holds only the heater, if the device
                // has one.
                if(bVentilSupportAutoClean) {
                    {
                        TXT_TITLE_ONOFF_AUTOCLEAN = new WpadTextView(mContext, false, 130, 48, Gravity.LEFT, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4702);
                        ViewRegistration(getLayout(), TXT_TITLE_ONOFF_AUTOCLEAN, Common.ImgPosion.GetX(660), Common.ImgPosion.GetY(407));
                        TXT_TITLE_ONOFF_AUTOCLEAN.setText("자동청정");

                        //4625	//자동청정 On/Off
                        BTN_ONOFF_AUTOCLEAN = new WpadImageView(mContext, 1, 122, 48,
                                new int[]{R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off},
                                new int[]{R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on}, 4625);
                        ViewRegistration(getLayout(), BTN_ONOFF_AUTOCLEAN, Common.ImgPosion.GetX(799), Common.ImgPosion.GetY(407));
                        BTN_ONOFF_AUTOCLEAN.setTouchDelayMs(1000);
                    }
                }
                else {
                    // Built only with auto-driving support; drawSwitch and drawVentilMode check
                    // the same flag before using it.
                    if (mVentilData.VentilStatus.Support.AutoDriving) {
                        TXT_TITLE_ONOFF_AUTO = new WpadTextView(mContext, false, 130, 48, Gravity.LEFT, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4706);
                        ViewRegistration(getLayout(), TXT_TITLE_ONOFF_AUTO, Common.ImgPosion.GetX(660), Common.ImgPosion.GetY(407));
                        TXT_TITLE_ONOFF_AUTO.setText("자동운전");

                        //4610	//자동운전
                        BTN_VENTILMODE_AUTO = new WpadImageView(mContext, 1, 122, 48,
                                new int[]{R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off},
                                new int[]{R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on}, 4610);
                        ViewRegistration(getLayout(), BTN_VENTILMODE_AUTO, Common.ImgPosion.GetX(799), Common.ImgPosion.GetY(407));
                        BTN_VENTILMODE_AUTO.setTouchDelayMs(1000);
                    }
                }

                // Built only with heater support. drawSwitch uses BTN_ONOFF_HEATER only under the
                // same check.
                if (mVentilData.VentilStatus.Support.Heater) {
                    TXT_TITLE_ONOFF_HEATER = new WpadTextView(mContext, false, 130, 48, Gravity.CENTER, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4704);
                    ViewRegistration(getLayout(), TXT_TITLE_ONOFF_HEATER, Common.ImgPosion.GetX(948), Common.ImgPosion.GetY(407));
                    TXT_TITLE_ONOFF_HEATER.setText("히  터");

                    //4608	//히터
                    BTN_ONOFF_HEATER = new WpadImageView(mContext, 1, 122, 48,
                            new int[] { R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off },
                            new int[] { R.drawable.control_venti_btn_onoff_on, R.drawable.control_venti_btn_onoff_on }, 4608);
                    ViewRegistration(getLayout(), BTN_ONOFF_HEATER, Common.ImgPosion.GetX(1087), Common.ImgPosion.GetY(407));
                    BTN_ONOFF_HEATER.setTouchDelayMs(1000);
                }

                printDebugLog("[Create] - Step4 : Other - Image & Button Create");

                // Mode buttons sit at x 801, 904, 1006 and 1109. An unsupported mode leaves a gap
                // and a null field; drawVentilMode guards with null checks or the same support
                // flag.
                TXT_TITLE_MODE = new WpadTextView(mContext, false, 130, 48, Gravity.LEFT, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4707);
                ViewRegistration(getLayout(), TXT_TITLE_MODE, Common.ImgPosion.GetX(660), Common.ImgPosion.GetY(506));
                TXT_TITLE_MODE.setText("환기모드");

                //4624	//환기모드_일반
                BTN_VENTILMODE_NORMAL = new WpadImageView(mContext, 1, 98, 54,
                        new int[] { R.drawable.ctrl_ventil_btn_mode_normal_normal, R.drawable.ctrl_ventil_btn_mode_normal_pressed },
                        new int[] { R.drawable.ctrl_ventil_btn_mode_normal_selected, R.drawable.ctrl_ventil_btn_mode_normal_pressed }, 4624);
                ViewRegistration(getLayout(), BTN_VENTILMODE_NORMAL, Common.ImgPosion.GetX(801), Common.ImgPosion.GetY(504));
                BTN_VENTILMODE_NORMAL.setTouchDelayMs(1000);

                // Built only with bypass support. Construction function 131 uses the bypass image
                // set and any other value the natural set; drawVentilMode picks its disabled
                // images by the same test.
                if(mVentilData.VentilStatus.Support.ByPass) {
                    //4607	//환기모드_자연환기
                    if(MainActivity.nConstructionFunction == 131) {
                        BTN_VENTILMODE_NATURAL = new WpadImageView(mContext, 1, 98, 54,
                                new int[]{R.drawable.ctrl_ventil_btn_mode_bypass_normal, R.drawable.ctrl_ventil_btn_mode_bypass_selected},
                                new int[]{R.drawable.ctrl_ventil_btn_mode_bypass_selected, R.drawable.ctrl_ventil_btn_mode_bypass_selected}, 4607);
                        ViewRegistration(getLayout(), BTN_VENTILMODE_NATURAL, Common.ImgPosion.GetX(904), Common.ImgPosion.GetY(504));
                        BTN_VENTILMODE_NATURAL.setTouchDelayMs(1000);
                    }
                    else
                    {
                        BTN_VENTILMODE_NATURAL = new WpadImageView(mContext, 1, 98, 54,
                                new int[]{R.drawable.ctrl_ventil_btn_mode_natural_normal, R.drawable.ctrl_ventil_btn_mode_natural_selected},
                                new int[]{R.drawable.ctrl_ventil_btn_mode_natural_selected, R.drawable.ctrl_ventil_btn_mode_natural_selected}, 4607);
                        ViewRegistration(getLayout(), BTN_VENTILMODE_NATURAL, Common.ImgPosion.GetX(904), Common.ImgPosion.GetY(504));
                        BTN_VENTILMODE_NATURAL.setTouchDelayMs(1000);
                    }

                }

                // Built only with inner-cycle support, as id 4620.
                if(mVentilData.VentilStatus.Support.InnerCycle) {
                    //4620	//환기모드_내부순환
                    BTN_VENTILMODE_INTERNALCIRCUL = new WpadImageView(mContext, 1, 98, 54,
                            new int[] { R.drawable.ctrl_ventil_btn_mode_internal_normal , R.drawable.ctrl_ventil_btn_mode_internal_pressed },
                            new int[] { R.drawable.ctrl_ventil_btn_mode_internal_selected, R.drawable.ctrl_ventil_btn_mode_internal_pressed }, 4620);
                    ViewRegistration(getLayout(), BTN_VENTILMODE_INTERNALCIRCUL, Common.ImgPosion.GetX(1006), Common.ImgPosion.GetY(504));
                    BTN_VENTILMODE_INTERNALCIRCUL.setTouchDelayMs(1000);
                }

                // Built only with outside-air-clean support, as id 4621.
                if(mVentilData.VentilStatus.Support.OutAirClean) {
                    //4621	//환기모드_외기청정
                    BTN_VENTILMODE_EXTERNALAIRCLEAN = new WpadImageView(mContext, 1, 98, 54,
                            new int[] { R.drawable.ctrl_ventil_btn_mode_externalclean_normal, R.drawable.ctrl_ventil_btn_mode_externalclean_pressed },
                            new int[] { R.drawable.ctrl_ventil_btn_mode_externalclean_selected, R.drawable.ctrl_ventil_btn_mode_externalclean_pressed }, 4621);
                    ViewRegistration(getLayout(), BTN_VENTILMODE_EXTERNALAIRCLEAN, Common.ImgPosion.GetX(1109), Common.ImgPosion.GetY(504));
                    BTN_VENTILMODE_EXTERNALAIRCLEAN.setTouchDelayMs(1000);
                }

                TXT_TITLE_WIND = new WpadTextView(mContext, false, 130, 48, Gravity.LEFT, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4708);
                ViewRegistration(getLayout(), TXT_TITLE_WIND, Common.ImgPosion.GetX(660), Common.ImgPosion.GetY(605));
                TXT_TITLE_WIND.setText("풍  량");

                //4602	//풍량_약
                BTN_WIND_01 = new WpadImageView(mContext, 1, 129, 54,
                        new int[] { R.drawable.ctrl_ventil_btn_wind_01_normal, R.drawable.ctrl_ventil_btn_wind_01_pressed },
                        new int[] { R.drawable.ctrl_ventil_btn_wind_01_selected, R.drawable.ctrl_ventil_btn_wind_01_pressed }, 4602);
                // Each wind button is 139 px right of the previous one (x 800, 939, 1078).
                ViewRegistration(getLayout(), BTN_WIND_01, Common.ImgPosion.GetX(800), Common.ImgPosion.GetY(603));
                BTN_WIND_01.setTouchDelayMs(1000);

                //4603	//풍량_중
                BTN_WIND_02 = new WpadImageView(mContext, 1, 129, 54,
                        new int[] { R.drawable.ctrl_ventil_btn_wind_02_normal, R.drawable.ctrl_ventil_btn_wind_02_pressed },
                        new int[] { R.drawable.ctrl_ventil_btn_wind_02_selected, R.drawable.ctrl_ventil_btn_wind_02_pressed }, 4603);
                ViewRegistration(getLayout(), BTN_WIND_02, Common.ImgPosion.GetX(939), Common.ImgPosion.GetY(603));
                BTN_WIND_02.setTouchDelayMs(1000);

                //4604	//풍량_강
                BTN_WIND_03 = new WpadImageView(mContext, 1, 129, 54,
                        new int[] { R.drawable.ctrl_ventil_btn_wind_03_normal, R.drawable.ctrl_ventil_btn_wind_03_pressed },
                        new int[] { R.drawable.ctrl_ventil_btn_wind_03_selected, R.drawable.ctrl_ventil_btn_wind_03_pressed }, 4604);
                ViewRegistration(getLayout(), BTN_WIND_03, Common.ImgPosion.GetX(1078), Common.ImgPosion.GetY(603));
                BTN_WIND_03.setTouchDelayMs(1000);

                TXT_TITLE_TIMER = new WpadTextView(mContext, false, 130, 48, Gravity.LEFT, Color.WHITE, FONT_SIZE_TITLE_NORMAL, true, 4709);
                ViewRegistration(getLayout(), TXT_TITLE_TIMER, Common.ImgPosion.GetX(660), Common.ImgPosion.GetY(704));
                TXT_TITLE_TIMER.setText("타이머");

                //4605	//타이머_좌
                BTN_TIMER_LEFT = new WpadImageView(mContext, 1, 80, 54,
                        R.drawable.control_venti_btn_arrow_back_normal
                        , R.drawable.control_venti_btn_arrow_back_pressed, 4605);
                // 4605 steps the timer down and 4606 steps it up through VentilData.TimerTable,
                // using getNextTimerValue.
                ViewRegistration(getLayout(), BTN_TIMER_LEFT, Common.ImgPosion.GetX(800), Common.ImgPosion.GetY(702));
                BTN_TIMER_LEFT.setTouchDelayMs(300);

                //4606	//타이머_우
                BTN_TIMER_RIGHT = new WpadImageView(mContext, 1, 80, 54,
                        R.drawable.control_venti_btn_arrow_next_normal
                        , R.drawable.control_venti_btn_arrow_next_pressed, 4606);
                ViewRegistration(getLayout(), BTN_TIMER_RIGHT, Common.ImgPosion.GetX(1127), Common.ImgPosion.GetY(702));
                BTN_TIMER_RIGHT.setTouchDelayMs(300);

                // Sits between the two arrows; drawTimer writes the remaining time or a state word
                // here.
                TXT_TIMER = new WpadTextView(mContext, false, 247, 54, Gravity.CENTER, Color.WHITE, 36, true, 4721);
                ViewRegistration(getLayout(), TXT_TIMER, Common.ImgPosion.GetX(880), Common.ImgPosion.GetY(702));

                if(bDisplayAirQuality) // 공기질 표시
                {
                    registerAirQualityFragment(mContext, getLayout());
                }

                // Both handlers are created only here, after the views they draw into.
                // updateScreen, called just below, starts them.
                registerVentilModeAnimHandler();
                registerFilterChangeAnimHandler();

                // With a gateway in safe mode, the safe-mode notice is shown once when the screen
                // is built, and again each time power is tapped.
                if(Version.getGatewayUsage() && mVentilData.VentilStatus.Fault.SafeMode)
                {
                    Handler mHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 0) {
                                startAlarmPopup(4204);
                            }
                        }
                    };

                    // Sent 300 ms later, so the popup starts after this build and the first redraw
                    // have finished.
                    mHandler.sendEmptyMessageDelayed(0, 300);
                }
            }

            printDebugLog("[makeDeviceData] - Step5 : Draw_Update");

            //================================================================================================================
            // Draw_Update
            //================================================================================================================
            updateScreen();

            // The panel is redrawn after every status reply from mAirQualityData. Its draw methods
            // return early when the panel views were not created.
            updateAirQualityFragment();
        } catch (RuntimeException Ex1) {
            // A failure anywhere in copying or building is logged; the screen keeps what it drew
            // before.
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Cancels the pending poll task and purges cancelled tasks from the timer's queue. The timer
     * itself stays for the next startRefreshTimer. Errors here are ignored.
     */
    private void resetTimer() {
        try {
            if (TT != null) {
                TT.cancel();
                TT = null;
            }
            if (timer != null)
                timer.purge();
        } catch (Exception e) {
        }
    }
    /**
     * Polling stops before each command. It resumes only from the control reply (after 800 ms) or
     * from onPopupResult (after 1500 ms).
     */
    private void requestMultiControl(int address_0, int address_1, int address_2, String cmd, int value1, int value2) {
        resetTimer();
        // The context must be a MainActivity; the cast throws otherwise.
        MainActivity activity = (MainActivity)mContext;
        activity.requestMultiControl(handler, 1005, address_0, address_1, address_2, cmd, value1, value2);
    }

    /**
     * Address 0, 0, 0 asks for the full status. The reply arrives in handler, not as a return
     * value.
     */
    private void requestMultiStatus(int address_0, int address_1, int address_2) {
        MainActivity activity = (MainActivity)mContext;
        activity.requestMultiStatus(handler, 1005, address_0, address_1, address_2);
    }

    private void updateData() {
        try {
            requestMultiStatus(0, 0, 0);
        }  catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        }  catch (Exception e) {
            Log.e(TAG, "[Exception] updateData()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }
    /**
     * The first poll runs after delay ms, then one every 2500 ms. Example: 300 from the
     * constructor polls at 0.3 s, 2.8 s, 5.3 s and so on. Any pending task is cancelled first.
     * Failures, such as scheduling on a timer that onClose already cancelled or set to null, are
     * swallowed.
     */
    private void startRefreshTimer(int delay) {
        try {
            resetTimer();
            TT = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer's thread and only sends the request; the reply is handled
                    // by handler.
                    updateData();
                }
            };
            timer.schedule(TT, delay, 2500);
        } catch (Exception e) {
        }
    }

    /**
     * Status of the ventilator plus its timer steps in minutes, chosen by the ventilator type
     * given to the constructor.
     */
    private class VentilData {
        DataClasses.Venti VentilStatus = new DataClasses.Venti();
        int Type = 0;

        int []TimerTable;
        public VentilData(int VentilatorType)
        {
            this.Type = VentilatorType;

            // Type 1062 offers 0, 30, 60 and 90 minutes; every other type offers 0, 10, 20, 30,
            // 60, 120, 180 and 240. Both tables start at 0, which drawTimer shows as continuous
            // running and getNextTimerValue uses as the wrap point.
            if(VentilatorType == 1062)
            {
                this.TimerTable = new int[] { 0, 30, 60, 90 };
            }
            else
            {
                this.TimerTable = new int[] { 0, 10, 20, 30, 60, 120, 180, 240 };
            }
        }
    }

    /**
     * work becomes OPERATION_MODE and info becomes the ventilator type for the timer table. No
     * view is built here; the first status reply builds them.
     */
    public VentilationMainScreen(Context context, RelativeLayout parent, WallPadAPI api, int work, int info) {
        super(context, parent);

        Log.i(TAG, "[START - Screen] --------------------------------------------");

        printDebugLog("[Create] - Step1 : Data Create");
        mContext = context;
        OPERATION_MODE = work;
        mVentilAnim = mAnimModeNormal;

        Log.i(TAG, "[START - Screen] nMenuId: " + info);

        mVentilData = new VentilData(info);
        mAirQualityData = new DataClasses.AirQualityData();

        // The context must be a MainActivity. Easy-mode and air-sensor settings are read once here
        // and not refreshed later.
        MainActivity usemainActivity = ((MainActivity)mContext);
        bEasyModeUse = usemainActivity.GetEasyModeUXUse();
        bAirQualitySensorUsage = usemainActivity.getAirSensorAPUsage();

        // The care-service setting comes from the device settings database, which is closed right
        // after reading.
        WallpadDeviceSet mWallpadDeviceSet = new WallpadDeviceSet(getContext());
        bVentilCareService = mWallpadDeviceSet.Get_VentiServiceQRUse();
        mWallpadDeviceSet.closeDB();

        // The timer must exist before startRefreshTimer schedules the first poll, 300 ms later.
        timer = new Timer();
        startRefreshTimer(300);
    }

    //================================================================================================================
    // [printDebugLog]
    //================================================================================================================
    private void printDebugLog(String strLog) {
        if(DEBUG_LOG_ON == true) {
            Log.d(TAG, strLog);
        }
    }

    /**
     * On every message the handler picks the frame set from the active mode: bypass, then inner
     * cycle, then outside-air clean, each only if supported, else normal. It then shows the next
     * frame and reposts the same code. Code 1 repeats every 400 ms, 2 every 300 ms and 3 every 200
     * ms, so a higher code animates faster. Setting mVentilAnimHandler to null ends the loop after
     * the current frame.
     */
    private void registerVentilModeAnimHandler() {
        try {
            mVentilAnimHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if(mVentilData.VentilStatus.Support.ByPass && mVentilData.VentilStatus.ByPass == true) {
                        mVentilAnim = mAnimModeNatural;
                    } else if(mVentilData.VentilStatus.Support.InnerCycle && mVentilData.VentilStatus.InnerCycle == true) {
                        mVentilAnim = mAnimModeInternalCircul;
                    } else if(mVentilData.VentilStatus.Support.OutAirClean && mVentilData.VentilStatus.OutAirClean == true) {
                        mVentilAnim = mAnimModeExternalClean;
                    } else {
                        mVentilAnim = mAnimModeNormal;
                    }

                    if (msg.what == 1) {
                        // Wraps before indexing, because the frame set may have changed under the
                        // counter between two frames.
                        if (mVentilAnimImgCnt >= mVentilAnim.length) {
                            mVentilAnimImgCnt = 0;
                        }

                        IMG_VENTIL_ANIM.setImageResource(mVentilAnim[mVentilAnimImgCnt]);
                        mVentilAnimImgCnt++;

                        if (mVentilAnimHandler != null) {
                            mVentilAnimHandler.sendEmptyMessageDelayed(msg.what, 400);
                        }

                    } else if (msg.what == 2) {
                        if (mVentilAnimImgCnt >= mVentilAnim.length) {
                            mVentilAnimImgCnt = 0;
                        }

                        IMG_VENTIL_ANIM.setImageResource(mVentilAnim[mVentilAnimImgCnt]);
                        mVentilAnimImgCnt++;

                        if (mVentilAnimHandler != null) {
                            mVentilAnimHandler.sendEmptyMessageDelayed(msg.what, 300);
                        }

                    } else if (msg.what == 3) {
                        if (mVentilAnimImgCnt >= mVentilAnim.length) {
                            mVentilAnimImgCnt = 0;
                        }

                        IMG_VENTIL_ANIM.setImageResource(mVentilAnim[mVentilAnimImgCnt]);
                        mVentilAnimImgCnt++;

                        if (mVentilAnimHandler != null) {
                            mVentilAnimHandler.sendEmptyMessageDelayed(msg.what, 200);
                        }
                    }
                }
            };
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] registerVentilModeAnimHandler()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }



    //================================================================================================================
    // [registerFilterChangeAnimHandler]
    //================================================================================================================
    private void registerFilterChangeAnimHandler() {
        try {
            mFilterChangeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        mFilterChangeHandlerRun = false;
                        IMG_FILTER_CHANGE.setVisibility(View.INVISIBLE);
                        bFilterChange = false;
                    }

                    if (msg.what == 1) {
                        mFilterChangeHandlerRun = true;

                        if(mVentilData.VentilStatus.Support.FilterReset == true) {
                            if (IMG_FILTER_CHANGE.getVisibility() == View.INVISIBLE) {
                                IMG_FILTER_CHANGE.setVisibility(View.VISIBLE);
                                bFilterChange = true;
                            }
                            IMG_FILTER_CHANGE.setButtonFrontImage();
                        }
                        else {
                            IMG_FILTER_CHANGE.setVisibility(View.VISIBLE);
                            bFilterChange = true;
                        }

                        // Keeps the loop running; only updateScreen (by removing 1 and 2 and
                        // sending 0) or onClose ends it.
                        mFilterChangeHandler.sendEmptyMessageDelayed(2, 1000);
                    } else if (msg.what == 2) {
                        mFilterChangeHandlerRun = true;

                        if(mVentilData.VentilStatus.Support.FilterReset == true)
                            IMG_FILTER_CHANGE.setButtonRearImage();
                        else {
                            IMG_FILTER_CHANGE.setVisibility(View.INVISIBLE);
                            bFilterChange = false;
                        }

                        mFilterChangeHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            };

        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] registerFilterChangeAnimHandler()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Stops the flow animation, the blink loop and polling. drawAirFlowAnim(0) removes pending
     * frames before mVentilAnimHandler is set to null. Blink messages 1 and 2 are removed
     * directly. Finally the timer is cancelled and set to null, which also makes handler drop late
     * status replies.
     */
    @Override
    protected void onClose()
    {
        super.onClose();

        drawAirFlowAnim((byte)0);

        mVentilAnimHandler = null;

        if (mFilterChangeHandler != null) {
            mFilterChangeHandler.removeMessages(1);
            mFilterChangeHandler.removeMessages(2);
            mFilterChangeHandlerRun = false;
        }

        //================================================================================================================
        // Timer ...
        //================================================================================================================
        try {
            resetTimer();
            if (timer != null) {
                timer.purge();
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {

        }

    }

    /**
     * SCREEN 4200 is an alarm popup started by startAlarmPopup, returning its KIND and whether OK
     * was chosen. SCREEN 4100 is the reservation popup, whose flag is used only in sample mode.
     * Polling restarts after 1500 ms in every case, since opening the reservation popup stopped
     * it.
     */
    @Override
    protected void onPopupResult(Intent data)
    {
        super.onPopupResult(data);

        if(data != null) {
            int nScreen = data.getIntExtra("SCREEN", -1);
            if(nScreen == 4200)
            {
                int nPopupID = data.getIntExtra("KIND", -1);
                boolean bOK = data.getBooleanExtra("OK", false);
                printDebugLog("[onPopupResult] bOK [" + bOK + "], nKind [" + nPopupID + "]");

                if (bOK) {

                    // The 4201 popup asks whether to stop the running reservation. Confirming
                    // sends "reservation" with 1, and in sample mode clears the flag.
                    if (nPopupID == 4201) { //4201 //예약운전
                        if(OPERATION_MODE == 0)
                            requestMultiControl(0, 1, 0, "reservation", 0, 1);
                        else if(OPERATION_MODE == 1)
                            Sample_ReservationOnOff(false);
                    } else if (nPopupID == 4202) {    // 히터 사용
                        // This popup is shown only while the heater is off; confirming sends
                        // "heater" with 0, while a tap with the heater already running sends 1
                        // directly.
                        if(OPERATION_MODE == 0)
                            requestMultiControl(0, 1, 0, "heater", 0, 0);
                    } else if(nPopupID == 4203) {   // 필터 교환 리셋
                        // Confirmed filter-reset popup sends "reset_filter"; sample mode does
                        // nothing here.
                        if(OPERATION_MODE == 0)
                            requestMultiControl(0, 1, 0, "reset_filter", 0, 0);
                    } else if(nPopupID == 4204) {   // 세이프모드
                        // 없음
                    }else if (nPopupID == 4205) { // 자동운전 설정
                        if(OPERATION_MODE == 0)
                            requestMultiControl(0, 1, 0, "auto_ventil", 0, 0);
                    }else if(nPopupID == 4206) { // 예약운전해제 자동청정 설정
                        // Auto-clean is running and the user chose reservation. The commands turn
                        // auto-clean off (1), then turn reservation on (0), in that order.
                        if(OPERATION_MODE == 0) {
                            requestMultiControl(0, 1, 0, "auto_air_clean", 0, 1);
                            requestMultiControl(0, 1, 0, "reservation", 0, 0);
                        }
                    }else if(nPopupID == 4207) { // 예약운전 해제, 자동청정 실행
                        // Reservation is running and the user chose auto-clean. Reservation is
                        // stopped (1), then power and auto-clean are each sent with 0.
                        if(OPERATION_MODE == 0) {
                            requestMultiControl(0, 1, 0, "reservation", 0, 1);
                            requestMultiControl(0, 1, 0, "switch", 0, 0);
                            requestMultiControl(0, 1, 0, "auto_air_clean", 0, 0);
                        }
                    }else if(nPopupID == 4208) { // 전원, 자동청정, 공청기 팬 ON
                        // The air-sensor fan is set to mode 0 first; its result is not checked
                        // before the power and auto-clean commands follow.
                        if(OPERATION_MODE == 0) {
                            ctrlDeviceAirQualitySensorFan((byte) 0);
                            requestMultiControl(0, 1, 0, "switch", 0, 0);
                            requestMultiControl(0, 1, 0, "auto_air_clean", 0, 0);
                        }
                    }
                }
            }
            else if(nScreen == 4100)
            {
                // The reservation popup returns its flag as "Reservation"; only sample mode
                // applies it, since in mode 0 the next status reply carries the device's state.
                if(OPERATION_MODE == 1) {
                    boolean ret = data.getBooleanExtra("Reservation", false);
                    Sample_ReservationOnOff(ret);
                }
            }
        }

        startRefreshTimer(1500);
    }

    /**
     * Acts on ACTION_UP by view id. Most controls first need power on and no reservation; a
     * running reservation opens popup 4201, which offers to stop it. In mode 0 a toggle sends its
     * command with 1 while the feature is on and 0 while it is off, and the screen changes only
     * with the next status reply. In mode 1 the Sample_ methods change the status and redraw at
     * once.
     */
    @Override
    protected void onTouchEvent(View v, MotionEvent e) {
        super.onTouchEvent(v, e);

        int idView = v.getId();
        int eventid = e.getAction();

        if (eventid == MotionEvent.ACTION_UP) {
            printDebugLog("[onTouchEvent] nTargetID [" + idView + "]");

            //================================================================================================================
            // Touch Event ...
            //================================================================================================================
            if(idView == 4723) { //ALARMMSG
                printDebugLog("[onTouchEvent] ALARMMSG");
                // The fault popup lists the codes shown in the alarm text.
                startAlarmPopup(4210);
            }
            else if (idView == 4601) { //ONOFF_POWER				//전원
                printDebugLog("[onTouchEvent] ONOFF_POWER");

                // 세이프모드 예외처리
                if(Version.getGatewayUsage() && mVentilData.VentilStatus.Fault.SafeMode) {
                    startAlarmPopup(4204);
                    return;
                }

                // 예약운전이 설정된 경우 전원버튼을 누르면 경고 팝업
                if(mVentilData.VentilStatus.Reservation == true)
                    startAlarmPopup(4201);
                else {
                    // Sends the current state: 1 while on, 0 while off. A running reservation
                    // sends nothing and opens popup 4201 instead.
                    if (OPERATION_MODE == 0)
                        requestMultiControl(0, 1, 0, "switch", 0, mVentilData.VentilStatus.OnOff ? 1 : 0);
                    else if (OPERATION_MODE == 1) {
                        Sample_PowerOnOff();
                        Sound().Play(101);
                    }
                }
            } else if (idView == 4625) { //ONOFF_AUTOCLEAN        //자동청정
                printDebugLog("[onTouchEvent] ONOFF_AUTOCLEAN");

                // 예약운전이 설정된 경우 자동청정버튼을 누르면 경고 팝업
                if(mVentilData.VentilStatus.Reservation == true)
                    startAlarmPopup(4207);
                else {
                    if (OPERATION_MODE == 0) {
                        // Mode 0 needs power on; otherwise popup 4209 asks for it. When the sensor
                        // fan is neither on automatic control nor in a mode other than 1, the fan
                        // is first set to -1. A failed fan call plays buzzer 102 and sends
                        // nothing; a successful call, or no call at all, sends auto_air_clean with
                        // the current state.
                        if (mAirQualityData != null) {
                            // 전원 off일때는 자동청정을 On 시킬 수 없음
                            if(mVentilData.VentilStatus.OnOff == false)
                                startAlarmPopup(4209);
                            else {
                                // 공기질 센서 팬이 자동제어가 아니고 팬모드가 1이면 팬을 먼저 제어, 실패시 부저
                                if (mAirQualityData.device.bAutoFanCtrl == false && mAirQualityData.device.hFanMode == 1
                                        && ctrlDeviceAirQualitySensorFan((byte) -1) < 0)
                                    Sound().Play(102);
                                else
                                    requestMultiControl(0, 1, 0, "auto_air_clean", 0, mVentilData.VentilStatus.HDCAutoAirClean ? 1 : 0);
                            }
                        } else
                            Log.w(TAG, "[onTouchEvent] mAirQualityData is null!!");
                    } else if (OPERATION_MODE == 1) {
                        // Sample mode toggles the flag and redraws; there is no power or fan check
                        // here.
                        mVentilData.VentilStatus.HDCAutoAirClean = !mVentilData.VentilStatus.HDCAutoAirClean;
                        updateScreen();
                        Sound().Play(101);
                    }
                }
            } else if (idView == 4626) { //ONOFF_RESERVATION    //예약운전
                // Sends the reservation toggle without a power or mode check. While auto-clean
                // runs, popup 4206 offers the switch-over instead.
                printDebugLog("[onTouchEvent] ONOFF_RESERVATION");

                // 자동청정이 설정된 경우 예약운전 버튼을 누르면 경고 팝업
                if(mVentilData.VentilStatus.HDCAutoAirClean == true)
                    startAlarmPopup(4206);
                else
                    requestMultiControl(0, 1, 0, "reservation", 0, mVentilData.VentilStatus.Reservation ? 1 : 0);
            } else if (idView == 4600) { //RESERVATION_CONFIG		//예약운전설정
                // Polling stops while the schedule popup is open; onPopupResult restarts it after
                // 1500 ms. Mode 1 passes the local reservation flag to the popup as an extra.
                resetTimer();
                printDebugLog("[onTouchEvent] ONOFF_POWER");
                Sound().Play(101);

                if(OPERATION_MODE == 0)
                    ((MainActivity)getContext()).StartPopup(4100);
                else if(OPERATION_MODE == 1)
                {
                    Intent popup = new Intent();
                    popup.putExtra("Reservation", mVentilData.VentilStatus.Reservation);
                    ((MainActivity)getContext()).StartPopup(4100, popup);
                }
            } else if (idView == 4608) { //ONOFF_HEATER			//히터
                printDebugLog("onTouchEvent [HEATER] BUTTON !!!");

                // Ignored while power is off. The warning popup 4202 guards only the step from off
                // to on.
                if(mVentilData.VentilStatus.OnOff == false)
                    return;

                if(mVentilData.VentilStatus.HeaterStatus == DataClasses.Venti.HEATER.OFF)  // 팝업은 히터가 Off 상태에서만 나가도록...
                    startAlarmPopup(4202);
                else
                    requestMultiControl(0, 1, 0, "heater", 0, 1);
            } else if (idView == 4624) { //VENTILMODE_NORMAL		//환기모드-일반
                printDebugLog("onTouchEvent [MODE_NORMAL] BUTTON !!!");

                if(mVentilData.VentilStatus.OnOff == false)
                    return;

                if(mVentilData.VentilStatus.Support2.WindowVenti == true && mVentilData.VentilStatus.Reservation == true) {
                    printDebugLog("[onTouchEvent] ========== alex 1 ==========");
                    startAlarmPopup(4201);
                    return;
                }

                if(mVentilData.VentilStatus.Reservation == true) {
                    printDebugLog("[onTouchEvent] ========== alex 2 ==========");
                    startAlarmPopup(4201);
                    return;
                }

                // Returns to normal by sending an off command (1) for each special mode that is
                // on, so several commands may follow in a row. With no special mode on, nothing is
                // sent.
                if(mVentilData.VentilStatus.ByPass == true)
                {
                    requestMultiControl(0, 1, 0, "natural_ventil", 0, 1);
                }
                if(mVentilData.VentilStatus.InnerCycle == true)
                {
                    requestMultiControl(0, 1, 0, "internal_ventil", 0, 1);
                }
                if(mVentilData.VentilStatus.OutAirClean == true)
                {
                    requestMultiControl(0, 1, 0, "outair_clean", 0, 1);
                }
            } else if (idView == 4607) { //VENTILMODE_NATURAL		//환기모드-자연환기
                printDebugLog("onTouchEvent [BYPASS] BUTTON !!!");

                if(mVentilData.VentilStatus.OnOff == false)
                    return;

                if(mVentilData.VentilStatus.Support2.WindowVenti == true && mVentilData.VentilStatus.Reservation == true) {
                    startAlarmPopup(4201);
                    return;
                }

                // Sends the bypass toggle in any mode. With window ventilation, a running
                // reservation opens 4201 first.
                requestMultiControl(0, 1, 0, "natural_ventil", 0, mVentilData.VentilStatus.ByPass ? 1 : 0);
            } else if (idView == 4610) { //VENTILMODE_AUTO		//환기모드-자동운전
                printDebugLog("onTouchEvent [AUTODRIVING] BUTTON !!!");

                // 예약운전 중에는 자동운전을 변경할 수 없음
                if(mVentilData.VentilStatus.Reservation == true) {
                    // During a reservation the tap is dropped; only window-ventilation devices
                    // show popup 4201.
                    if (mVentilData.VentilStatus.Support2.WindowVenti == true)
                        startAlarmPopup(4201);
                    return;
                }

                // 타이머가 설정된 경우는 자동운전을 설정할 수 없음
                if(mVentilData.VentilStatus.Timer != 0)
                {
                    // Auto-driving cannot start while a timer runs; drawVentilMode also shows the
                    // button in event-off state then.
                    return;
                }

                // Sends 0 while auto-driving is off and 1 while it is on.
                if(mVentilData.VentilStatus.AutoDriving == false)
                {
                    if(mVentilData.VentilStatus.Support2.WindowVenti == true)
                    {
                        requestMultiControl(0, 1, 0, "auto_ventil", 0, 0);
                    }
                    else
                        requestMultiControl(0, 1, 0, "auto_ventil", 0, 0);
                }
                else
                {
                    requestMultiControl(0, 1, 0, "auto_ventil", 0, 1);
                }
            } else if (idView == 4620) { //VENTILMODE_INTERNALCIRCUL		//환기모드-내부순환
                printDebugLog("onTouchEvent [INNERCYCLE] BUTTON !!!");

                if(mVentilData.VentilStatus.OnOff == false)
                    return;

                if(mVentilData.VentilStatus.Reservation == true){
                    startAlarmPopup(4201);
                    return;
                }

                if(OPERATION_MODE == 0) {
                    // Sends 1 while inner cycle is on and 0 while it is off.
                    if (mVentilData.VentilStatus.InnerCycle)
                        requestMultiControl(0, 1, 0, "internal_ventil", 0, 1);
                    else
                        requestMultiControl(0, 1, 0, "internal_ventil", 0, 0);
                } else if(OPERATION_MODE == 1) {
                    // Passes the new state. Sample_InnerCycle also turns outside-air clean off
                    // when it switches inner cycle on.
                    Sample_InnerCycle(!mVentilData.VentilStatus.InnerCycle);
                    Sound().Play(101);
                }
            } else if (idView == 4621) { //VENTILMODE_EXTERNALAIRCLEAN		//환기모드-외기청정
                printDebugLog("onTouchEvent [OUTAIRCLEAN] BUTTON !!!");

                if(mVentilData.VentilStatus.OnOff == false)
                    return;

                if(mVentilData.VentilStatus.Reservation == true){
                    startAlarmPopup(4201);
                    return;
                }

                if(OPERATION_MODE == 0) {
                    // Sends 1 while outside-air clean is on and 0 while it is off.
                    if (mVentilData.VentilStatus.OutAirClean)
                        requestMultiControl(0, 1, 0, "outair_clean", 0, 1);
                    else
                        requestMultiControl(0, 1, 0, "outair_clean", 0, 0);
                } else if(OPERATION_MODE == 1) {
                    // Passes the new state. Sample_OutAirClean also turns inner cycle off when it
                    // switches outside-air clean on.
                    Sample_OutAirClean(!mVentilData.VentilStatus.OutAirClean);
                    Sound().Play(101);
                }
            } else if (idView == 4622) { //VENTILMODE_SLEEP		// 환기모드-조용환기
                printDebugLog("onTouchEvent [SLEEP] BUTTON !!!");

                if(mVentilData.VentilStatus.OnOff == false)
                    return;

                if(mVentilData.VentilStatus.Support2.WindowVenti == true && mVentilData.VentilStatus.Reservation == true) {
                    startAlarmPopup(4201);
                    return;
                }

                if(OPERATION_MODE == 0) {
                    // Sends 1 while sleep mode is on and 0 otherwise.
                    if(mVentilData.VentilStatus.Sleep == DataClasses.Venti.SLEEP.SLEEP_ON)
                        requestMultiControl(0, 1, 0, "sleep_mode", 0, 1);
                    else {
                        requestMultiControl(0, 1, 0, "sleep_mode", 0, 0);
                    }
                } else if(OPERATION_MODE == 1) {
                    Sample_SleepMode(mVentilData.VentilStatus.Sleep == DataClasses.Venti.SLEEP.SLEEP_ON);
                    Sound().Play(101);
                }
            } else if ( (idView >= 4602) && (idView <= 4604) ) { //VENTILMODE_WIND_X
                // Example: id 4603 gives level 2. A tap on the level already running sends
                // nothing, as the check below returns first.
                int nWindMode = (idView - 4602) + 1;
                printDebugLog("onTouchEvent [WIND_" + nWindMode + "] BUTTON !!!");

                if(mVentilData.VentilStatus.OnOff == false)
                    return;

                if(mVentilData.VentilStatus.Reservation == true){
                    startAlarmPopup(4201);
                    return;
                }

                if(mVentilData.VentilStatus.Wind == (byte)nWindMode)
                    return;

                if(OPERATION_MODE == 0) {
                    requestMultiControl(0, 1, 0, "wind", 0, (byte)nWindMode);
                } else if(OPERATION_MODE == 1) {
                    Sample_WindCont((byte) nWindMode);
                    Sound().Play(101);
                }
            } else if ( (idView == 4605) || (idView == 4606) ) { //VENTILMODE_TIMER_LEFT,	VENTILMODE_TIMER_RIGHT
                if(idView == 4605)
                    printDebugLog("onTouchEvent [TIMER_LEFT] BUTTON !!!");
                else
                    printDebugLog("onTouchEvent [TIMER_RIGHT] BUTTON !!!");

                if(mVentilData.VentilStatus.OnOff == false)
                    return;

                if(mVentilData.VentilStatus.Reservation == true){
                    startAlarmPopup(4201);
                    return;
                }

                if(OPERATION_MODE == 0) {
                    // The next step is stored in the local status before sending, so a second tap
                    // before the next status reply steps on from the new value. Example with the
                    // eight-step table: 30 → right → 60 → right → 120.
                    mVentilData.VentilStatus.Timer = getNextTimerValue(idView);
                    requestMultiControl(0, 1, 0, "timer", 0, mVentilData.VentilStatus.Timer);
                } else if(OPERATION_MODE == 1) {
                    // Sample mode steps the same way, then redraws at once.
                    Sample_TimerCont(idView);
                    Sound().Play(101);
                }
            } else if (idView == 4609) { //VENTILMODE_FILTER_CHANGE	환기모드-필터
                printDebugLog("onTouchEvent [FILLTER_CHANGE] BUTTON !!!");

                // Without filter-reset support the filter icon only blinks; tapping it does
                // nothing.
                if(mVentilData.VentilStatus.Support.FilterReset == true)
                    startAlarmPopup(4203);
            } else if (idView == 4611) { //VENTILMODE_BATH_ROOM	욕실환기
                printDebugLog("onTouchEvent [BATHROOM] BUTTON !!!");

                // Flips the stored VENTI_BATHROOM flag ("true" or "false") in the wallpad status
                // database and the button image to match. With power on it then sends "switch"
                // with 0; with power off it only plays the click.
                if(mVentilData.VentilStatus.Support.BathRoom == true) {
                    WallpadStatusData mWallpadStatusData = new WallpadStatusData(getContext());
                    String Value = mWallpadStatusData.GetWallPADData("VENTI_BATHROOM");
                    if (Value.equalsIgnoreCase("true")) {
                        mWallpadStatusData.UpdateWallPADData("VENTI_BATHROOM", "false");
                        BTN_BATHROOM.setButtonFrontImage();
                    } else {
                        mWallpadStatusData.UpdateWallPADData("VENTI_BATHROOM", "true");
                        BTN_BATHROOM.setButtonRearImage();
                    }
                    mWallpadStatusData.closeDB();

                    if(mVentilData.VentilStatus.OnOff) {
                        requestMultiControl(0, 1, 0, "switch", 0, mVentilData.VentilStatus.OnOff ? 0 : 1);
                    } else {
                        Sound().Play(101);
                    }
                }
            } else if (idView == 4623) { //FILTER_SERVICE
                printDebugLog("onTouchEvent [FILLTER_SERVICE] BUTTON !!!");

                // The care-service popup is screen 4300, opened with no extras.
                Sound().Play(101);
                ((MainActivity)getContext()).StartPopup(4300);
            }
        }
        else if (eventid == MotionEvent.ACTION_POINTER_DOWN) {
            // A second-finger press on the house picture is another way to the filter-reset popup,
            // when reset is supported.
            if(idView == 4501) {	//IMG_BACK_HOUSE // 환기 필터 리셋 팝업 호출
                if(mVentilData.VentilStatus.Support.FilterReset == true)
                    startAlarmPopup(4203);
            }
        }
    }

    /**
     * Builds the extras for each known kind: image, two to four text lines, button count, and
     * EXTEND_TYPE for the four-line layouts. It starts screen 4200 through MainActivity, and the
     * answer returns to onPopupResult with the same KIND. Sound 105 plays when the popup starts.
     * An unknown kind logs and returns false without a popup.
     */
    private boolean startAlarmPopup(int nKind)
    {
        Intent popup;

        if (nKind == 4201) { // 예약운전 동작중
            popup = new Intent();
            popup.putExtra("KIND", nKind);
            popup.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            popup.putExtra("TEXT1", "예약 운전이 동작중입니다.");
            popup.putExtra("TEXT2", "예약 운전을 정지 하시겠습니까?");
            popup.putExtra("BTN_COUNT", 2);
        } else if (nKind == 4202) { // 히터
            popup = new Intent();
            popup.putExtra("KIND", nKind);
            popup.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            popup.putExtra("TEXT1", "히터 기능 선택시 시간당 약 400Wh 의");
            popup.putExtra("TEXT2", "전기 요금이 추가 됩니다.");
            popup.putExtra("BTN_COUNT", 2);
        } else if(nKind == 4203) { // 필터 리셋
            // 케어서비스 사용
            if(bVentilCareService) {
                popup = new Intent();
                popup.putExtra("KIND", nKind);
                popup.putExtra("IMAGE_ID", R.drawable.control_venti_popup_qr);
                popup.putExtra("TEXT1", "필터교체 시기가 되었습니다.");
                popup.putExtra("TEXT2", "이를 초기화 시키겠습니까?");
                popup.putExtra("TEXT3", "환기 케어 서비스(필터교환)");
                popup.putExtra("TEXT4", "1500-0000");
                popup.putExtra("BTN_COUNT", 2);
                popup.putExtra("EXTEND_TYPE", "Y");
            }
            // 케어서비스 미사용
            else {
                popup = new Intent();
                popup.putExtra("KIND", nKind);
                popup.putExtra("IMAGE_ID", R.drawable.control_venti_popup_image);
                popup.putExtra("TEXT1", "필터교체 시기가 되었습니다.");
                popup.putExtra("TEXT2", "이를 초기화 시키겠습니까?");
                popup.putExtra("BTN_COUNT", 2);
            }
        } else if(nKind == 4204) {    // 세이프 모드 운전
            popup = new Intent();
            popup.putExtra("KIND", nKind);
            popup.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            popup.putExtra("TEXT1", "영하 -10℃ 이하에서는 장비 손상의");
            popup.putExtra("TEXT2", "우려가 있어 구동을 멈춥니다.");
            popup.putExtra("BTN_COUNT", 1);
        } else if (nKind == 4205) {// 자동운전 안내
            popup = new Intent();
            popup.putExtra("KIND", nKind);
            popup.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            popup.putExtra("TEXT1", "실내의 공기오염정도에 따라 자동운전되며");
            popup.putExtra("TEXT2", "24시간후 자동 OFF 됩니다.");
            popup.putExtra("BTN_COUNT", 2);
        }else if (nKind == 4206) {// 예약운전 해제 자동청정 설정알림
            popup = new Intent();
            popup.putExtra("KIND", nKind);
            popup.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            popup.putExtra("TEXT1", "자동 청정 기능이 동작중입니다.");
            popup.putExtra("TEXT2", "취소하고 예약 운전을 실행하시겠습니까?");
            popup.putExtra("BTN_COUNT", 2);
        }else if (nKind == 4207) {// 예약운전 해제, 자동청정 실행 알림
            popup = new Intent();
            popup.putExtra("KIND", nKind);
            popup.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            popup.putExtra("TEXT1", "예약 운전이 동작중입니다.");
            popup.putExtra("TEXT2", "취소하고 자동 청정을 실행하시겠습니까?");
            popup.putExtra("BTN_COUNT", 2);
        }else if (nKind == 4208) {// 전원, 자동청정, 공청기 팬 ON 알림
            popup = new Intent();
            popup.putExtra("KIND", nKind);
            popup.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            popup.putExtra("TEXT1", "공기질 센서의 팬이 동작 중일 때만 가능합니다.");
            popup.putExtra("TEXT2", "팬을 동작시키시겠습니까?");
            popup.putExtra("BTN_COUNT", 2);
        }else if (nKind == 4209) {// 전원 on 시킴. 자동청정 on 불가
            popup = new Intent();
            popup.putExtra("KIND", nKind);
            popup.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            popup.putExtra("TEXT1", "환기장비의 전원을 On 시켜주세요.");
            popup.putExtra("TEXT2", "해당기능은 전원이 On인 상태에서 가능합니다.");
            popup.putExtra("BTN_COUNT", 1);
        }else if (nKind == 4210) // 장애 알림
        {
            popup = new Intent();
            popup.putExtra("KIND", nKind);
            popup.putExtra("IMAGE_ID", R.drawable.ventipopup_alarm);
            popup.putExtra("TEXT1", "환기장비에 장애가 발생하였습니다.");
            popup.putExtra("TEXT2", "환기장비 업체에 문의하세요.");
            popup.putExtra("TEXT3", "E04: 모터, E08: 온도센서");
            popup.putExtra("TEXT4", "E20: 급기팬, E40: 배기팬");
            popup.putExtra("BTN_COUNT", 1);
            popup.putExtra("EXTEND_TYPE", "Y");
        } else {
            Log.w(TAG, "[StartAlarmPopup] Param : kind - Out Of Range !!! (kind:" + nKind + ")");
            return false;
        }

        // Returns StartPopup's result, so a refused popup plays no alarm sound.
        boolean ret = ((MainActivity) getContext()).StartPopup(4200, popup);
        if(ret)
            Sound().Play(105);
        else
            Log.w(TAG, "[StartAlarmPopup] StartPopup return false !!!");
        return ret;
    }

    /**
     * Redraws every control from VentilStatus in this order: fault text, status line, switches,
     * mode buttons, wind and flow animation, timer, then the filter blink. While power is off,
     * wind and animation are drawn as level 0. Each draw method catches its own errors, so one
     * missing view does not stop the rest. Call it only after makeDeviceData has built the views.
     */
    private void updateScreen() {
        try
        {
            //================================================================================================================
            // Display States ...
            //================================================================================================================
            Log.i(TAG, "[updateScreen] mVentilData.VentilStatus.OnOff [" + mVentilData.VentilStatus.OnOff + "], mVentilData.VentilStatus.Wind [" + mVentilData.VentilStatus.Wind + "]");
            checkVentilatorError();
            drawInstructionInfo();
            drawSwitch();
            drawVentilMode();

            if(mVentilData.VentilStatus.OnOff == true){
                drawWind(mVentilData.VentilStatus.Wind);
                drawAirFlowAnim(mVentilData.VentilStatus.Wind);
            } else {
                drawWind((byte)0x00);
                drawAirFlowAnim((byte)0x00);
            }

            drawTimer(mVentilData.VentilStatus.Timer);

            // With no filter fault, the blink is stopped only if it runs, by sending 0 to hide the
            // icon. With either filter fault, it is started with message 1 only if it is not
            // running, so repeated replies do not stack loops.
            if((mVentilData.VentilStatus.Fault.FilterChangeMedium == true || mVentilData.VentilStatus.Fault.FilterChangeFree == true) == false) {
                if (mFilterChangeHandlerRun) {
                    mFilterChangeHandler.removeMessages(1);
                    mFilterChangeHandler.removeMessages(2);
                    mFilterChangeHandler.sendEmptyMessage(0);
                }
            }
            else {
                if (mFilterChangeHandlerRun == false)
                    mFilterChangeHandler.sendEmptyMessage(1);
            }

        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] updateScreen())");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    //================================================================================================================
    // [drawSwitch]
    //================================================================================================================
    private void drawSwitch()
    {
        try {
            if(mVentilData.VentilStatus.OnOff == true)
                drawPower(true);
            else
                drawPower(false);

            // Reservation is drawn in every state; drawReservation logs when its button is
            // missing.
            if(mVentilData.VentilStatus.Reservation == true)
                drawReservation(true);
            else
                drawReservation(false);

            // The auto-clean image follows HDCAutoAirClean only while the air sensor is in use.
            // drawAutoClean logs when its button was not built.
            if(bAirQualitySensorUsage) {
                if (mVentilData.VentilStatus.HDCAutoAirClean == true)
                    drawAutoClean(true);
                else
                    drawAutoClean(false);
            }

            // Auto-driving is drawn only with support, matching the condition under which its
            // button may exist.
            if(mVentilData.VentilStatus.Support.AutoDriving) {
                if(mVentilData.VentilStatus.AutoDriving == true)
                    drawAutoDriving(true);
                else
                    drawAutoDriving(false);
            }

            // While bypass runs, the heater button is put in event-off state whatever the power.
            // Otherwise event-off is cleared; with power on the button shows on for heater
            // STAND_BY or ON, and with power off it goes back to event-off.
            if(mVentilData.VentilStatus.Support.Heater) {
                if(mVentilData.VentilStatus.ByPass == true) {
                    BTN_ONOFF_HEATER.setButtonEventOffEnable();
                }
                else {
                    BTN_ONOFF_HEATER.setButtonEventOffDisable();
                    if(mVentilData.VentilStatus.OnOff == true) {
                        if (mVentilData.VentilStatus.HeaterStatus == DataClasses.Venti.HEATER.STAND_BY || mVentilData.VentilStatus.HeaterStatus == DataClasses.Venti.HEATER.ON)
                            drawHeater(true);
                        else
                            drawHeater(false);
                    } else
                        BTN_ONOFF_HEATER.setButtonEventOffEnable();
                }
            }
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawSwitch()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Two layouts. While power is on and auto-clean or auto-driving runs, every mode button gets a
     * disabled image, with the active mode as selected-disabled; the active mode is found in the
     * order outside-air clean, inner cycle, bypass, else normal. Otherwise each supported mode
     * button shows its rear image when active and its front image when not while power is on, and
     * a disabled image while off.
     */
    private void drawVentilMode() {
        try {

            // 자동청정 또는 자동운전일 경우 환기모드 버튼 다 Off
            if(mVentilData.VentilStatus.OnOff == true && (mVentilData.VentilStatus.HDCAutoAirClean == true || mVentilData.VentilStatus.AutoDriving ==true))
            {
                if(mVentilData.VentilStatus.OutAirClean)
                {
                    if(BTN_VENTILMODE_NORMAL != null) {
                        BTN_VENTILMODE_NORMAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_normal_normaldisabled);
                    }
                    if (BTN_VENTILMODE_NATURAL != null) {
                        if(MainActivity.nConstructionFunction == 131)
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_bypass_normaldisabled);
                        else
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_natural_normaldisabled);
                    }
                    if (BTN_VENTILMODE_INTERNALCIRCUL != null) {
                        BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_internal_normaldisabled);
                    }
                    if (BTN_VENTILMODE_EXTERNALAIRCLEAN != null) {
                        BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_externalclean_selecteddisabled);
                    }
                }
                else if(mVentilData.VentilStatus.InnerCycle)
                {
                    if(BTN_VENTILMODE_NORMAL != null) {
                        BTN_VENTILMODE_NORMAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_normal_normaldisabled);
                    }
                    if (BTN_VENTILMODE_NATURAL != null) {
                        if(MainActivity.nConstructionFunction == 131)
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_bypass_normaldisabled);
                        else
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_natural_normaldisabled);
                    }
                    if (BTN_VENTILMODE_INTERNALCIRCUL != null) {
                        BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_internal_selecteddisabled);
                    }
                    if (BTN_VENTILMODE_EXTERNALAIRCLEAN != null) {
                        BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_externalclean_normaldisabled);
                    }
                }
                else if(mVentilData.VentilStatus.ByPass)
                {
                    if(BTN_VENTILMODE_NORMAL != null) {
                        BTN_VENTILMODE_NORMAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_normal_normaldisabled);
                    }
                    if (BTN_VENTILMODE_NATURAL != null) {
                        if(MainActivity.nConstructionFunction == 131)
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_bypass_selecteddisabled);
                        else
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_natural_selecteddisabled);
                    }
                    if (BTN_VENTILMODE_INTERNALCIRCUL != null) {
                        BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_internal_normaldisabled);
                    }
                    if (BTN_VENTILMODE_EXTERNALAIRCLEAN != null) {
                        BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_externalclean_normaldisabled);
                    }
                }
                else
                {
                    if(BTN_VENTILMODE_NORMAL != null) {
                        BTN_VENTILMODE_NORMAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_normal_selecteddisabled);
                    }
                    if (BTN_VENTILMODE_NATURAL != null) {
                        if(MainActivity.nConstructionFunction == 131)
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_bypass_normaldisabled);
                        else
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_natural_normaldisabled);
                    }
                    if (BTN_VENTILMODE_INTERNALCIRCUL != null) {
                        BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_internal_normaldisabled);
                    }
                    if (BTN_VENTILMODE_EXTERNALAIRCLEAN != null) {
                        BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_externalclean_normaldisabled);
                    }
                }
            }
            else {
                // No mode support at all: normal is the only mode and shows active whenever power
                // is on.
                if ((mVentilData.VentilStatus.Support.ByPass || mVentilData.VentilStatus.Support.InnerCycle || mVentilData.VentilStatus.Support.OutAirClean || mVentilData.VentilStatus.Support.AutoDriving) == false) {
                    if (mVentilData.VentilStatus.OnOff == true) {
                        if (BTN_VENTILMODE_NORMAL != null) {
                            BTN_VENTILMODE_NORMAL.setButtonEventOffEnable();
                            BTN_VENTILMODE_NORMAL.setButtonRearImage();
                        }
                    } else {
                        if (BTN_VENTILMODE_NORMAL != null) {
                            BTN_VENTILMODE_NORMAL.setButtonEventOffDisable();
                            BTN_VENTILMODE_NORMAL.setButtonFrontImage();
                        }
                    }
                } else {
                    if (mVentilData.VentilStatus.OnOff == true) {
                        // Normal counts as active only when no other mode, auto-driving included,
                        // is on.
                        if ((mVentilData.VentilStatus.ByPass || mVentilData.VentilStatus.InnerCycle || mVentilData.VentilStatus.OutAirClean || mVentilData.VentilStatus.AutoDriving) == false) {
                            if (BTN_VENTILMODE_NORMAL != null) {
                                BTN_VENTILMODE_NORMAL.setButtonEventOffEnable();
                                BTN_VENTILMODE_NORMAL.setButtonRearImage();
                            }
                        } else {
                            if (BTN_VENTILMODE_NORMAL != null) {
                                BTN_VENTILMODE_NORMAL.setButtonEventOffDisable();
                                BTN_VENTILMODE_NORMAL.setButtonFrontImage();
                            }
                        }
                    } else {
                        // Power off: normal takes its disabled image.
                        BTN_VENTILMODE_NORMAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_normal_normaldisabled);
                    }
                }

                // Bypass, inner cycle and outside-air clean each follow their own flag. Their
                // buttons are used only under their support flags, as in makeDeviceData.
                if (mVentilData.VentilStatus.Support.ByPass) {
                    if (mVentilData.VentilStatus.OnOff == true) {
                        if (mVentilData.VentilStatus.ByPass == true) {
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable();
                            BTN_VENTILMODE_NATURAL.setButtonRearImage();
                        } else {
                            BTN_VENTILMODE_NATURAL.setButtonEventOffDisable();
                            BTN_VENTILMODE_NATURAL.setButtonFrontImage();
                        }
                    } else {
                        if(MainActivity.nConstructionFunction == 131)
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_bypass_normaldisabled);
                        else
                            BTN_VENTILMODE_NATURAL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_natural_normaldisabled);
                    }
                }

                if (mVentilData.VentilStatus.Support.InnerCycle) {
                    if (mVentilData.VentilStatus.OnOff == true) {
                        if (mVentilData.VentilStatus.InnerCycle == true) {
                            BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffEnable();
                            BTN_VENTILMODE_INTERNALCIRCUL.setButtonRearImage();
                        } else {
                            BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffDisable();
                            BTN_VENTILMODE_INTERNALCIRCUL.setButtonFrontImage();
                        }
                    } else
                        BTN_VENTILMODE_INTERNALCIRCUL.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_internal_normaldisabled);
                }

                if (mVentilData.VentilStatus.Support.OutAirClean) {
                    if (mVentilData.VentilStatus.OnOff == true) {
                        if (mVentilData.VentilStatus.OutAirClean == true) {
                            BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffEnable();
                            BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonRearImage();
                        } else {
                            BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffDisable();
                            BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonFrontImage();
                        }
                    } else
                        BTN_VENTILMODE_EXTERNALAIRCLEAN.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_mode_externalclean_normaldisabled);
                }
            }

            // The sleep button is touched only with sleep-mode support and only when it exists.
            if(mVentilData.VentilStatus.Support2.SleepMode && BTN_VENTILMODE_SLEEP != null) {
                if(mVentilData.VentilStatus.OnOff) {
                    if(mVentilData.VentilStatus.Sleep == DataClasses.Venti.SLEEP.SLEEP_ON) {
                        BTN_VENTILMODE_SLEEP.setButtonEventOffDisable();
                        BTN_VENTILMODE_SLEEP.setButtonRearImage();
                    }
                    else {
                        BTN_VENTILMODE_SLEEP.setButtonEventOffEnable();
                        BTN_VENTILMODE_SLEEP.setButtonFrontImage();
                    }
                }
                else
                    BTN_VENTILMODE_SLEEP.setButtonEventOffEnable();
            }

            if(mVentilData.VentilStatus.Support.AutoDriving) {
                if(BTN_VENTILMODE_AUTO != null) {
                    // Event-off with no new image when a reservation runs on a device without
                    // window ventilation, when a timer is set, or when power and auto-driving are
                    // both off. Otherwise the button shows the AutoDriving state.
                    if ((mVentilData.VentilStatus.Reservation == true && mVentilData.VentilStatus.Support2.WindowVenti == false)    //예약운전
                        || mVentilData.VentilStatus.Timer != 0
                            || (mVentilData.VentilStatus.OnOff == false && mVentilData.VentilStatus.AutoDriving == false)   // 전원이 Off인 상태에서 자동운전 On 상태가 아닐경우 강제 off
                            )
                        BTN_VENTILMODE_AUTO.setButtonEventOffEnable();
                    else {
                        if (mVentilData.VentilStatus.AutoDriving == true) {
                            BTN_VENTILMODE_AUTO.setButtonEventOffDisable();
                            BTN_VENTILMODE_AUTO.setButtonRearImage();
                        } else {
                            BTN_VENTILMODE_AUTO.setButtonEventOffDisable();
                            BTN_VENTILMODE_AUTO.setButtonFrontImage();
                        }
                    }
                }
            }
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawVentilMode()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Parts of the fault text built by checkVentilatorError.
     */
    String strErrorCodeHeader = "Error code: ";
    String strErrorCode_MotorError = "E04";
    String strErrorCode_TempSensorError = "E08";
    String strErrorCode_SupplyFanError = "E20";
    String strErrorCode_ExhaustFanError = "E40";

    /**
     * Example: with motor and supply-fan faults it builds "Error code: E04, E20". The first fault
     * adds the header, and each later one adds ", " and its code. An empty result hides the alarm
     * text. The null checks return before drawing, so the text keeps its last state then.
     */
    private void checkVentilatorError() {
        try {
            Log.i(TAG, "[checkVentilatorError]");

            if(mVentilData == null) {
                Log.w(TAG, "[checkVentilatorError] mVentilData is null!!");
                return;
            }

            if(mVentilData.VentilStatus == null) {
                Log.w(TAG, "[checkVentilatorError] mVentilData.VentilStatus is null!!");
                return;
            }

            if(mVentilData.VentilStatus.Fault == null) {
                Log.w(TAG, "[checkVentilatorError] mVentilData.VentilStatus.Fault is null!!");
                return;
            }

            Log.i(TAG, "[checkVentilatorError] " + mVentilData.VentilStatus.ToFaultString());

            String strAlarmMessage = "";

            // MotorError
            if (mVentilData.VentilStatus.Fault.MotorError == true) {
                strAlarmMessage += strErrorCodeHeader + strErrorCode_MotorError;
            }

            // TempSensorError
            if (mVentilData.VentilStatus.Fault.TempSensorError == true) {
                if(strAlarmMessage.equalsIgnoreCase(""))
                    strAlarmMessage += strErrorCodeHeader + strErrorCode_TempSensorError;
                else
                    strAlarmMessage += ", " + strErrorCode_TempSensorError;
            }

            // SupplyFanError
            if (mVentilData.VentilStatus.Fault.SupplyFanError == true) {
                if(strAlarmMessage.equalsIgnoreCase(""))
                    strAlarmMessage += strErrorCodeHeader + strErrorCode_SupplyFanError;
                else
                    strAlarmMessage += ", " + strErrorCode_SupplyFanError;
            }

            // ExhaustFanError
            if (mVentilData.VentilStatus.Fault.ExhaustFanError == true) {
                if(strAlarmMessage.equalsIgnoreCase(""))
                    strAlarmMessage += strErrorCodeHeader + strErrorCode_ExhaustFanError;
                else
                    strAlarmMessage += ", " + strErrorCode_ExhaustFanError;
            }

            if (strAlarmMessage.equalsIgnoreCase(""))
                TXT_ALARM_MESSAGE.setVisibility(View.INVISIBLE);
            else
                TXT_ALARM_MESSAGE.setVisibility(View.VISIBLE);

            Log.w(TAG, "[checkVentilatorError] strAlarmMessage [" + strAlarmMessage + "]");
            TXT_ALARM_MESSAGE.setText(strAlarmMessage);
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] checkVentilatorError()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    //================================================================================================================
    // registerAirQualityFragment - 공기질 프래그먼트를 TestScreen에 적용시킴
    //================================================================================================================
    private void registerAirQualityFragment(Context context, RelativeLayout layout) {
        try {
            ViewRegistration(layout, TXT_AIRQUALITY_TITLE_PM10 = new WpadTextView(context, false, 100, 36, Gravity.CENTER, Color.WHITE, FONT_SIZE_TITLE_AIRQUALITY, true, 4750),
                    Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(595));
            TXT_AIRQUALITY_TITLE_PM10.setText("미세");
            ViewRegistration(layout, IMG_AIRQUALITY_STATUS_PM10 = new WpadImageView(context, 0, 82, 82, R.drawable.ctrl_ventil_icon_air_status_4step_02, 0, 4517), Common.ImgPosion.GetX(153), Common.ImgPosion.GetY(633));
            ViewRegistration(layout, TXT_AIRQUALITY_STATUS_PM10 = new WpadTextView(context, false, 100, 36, Gravity.CENTER, Color.WHITE, FONT_SIZE_TITLE_AIRQUALITY, true, 4753),
                    Common.ImgPosion.GetX(144), Common.ImgPosion.GetY(719));
            TXT_AIRQUALITY_STATUS_PM10.setText("보통");
            if(bAirQualityFigureSupport) {
                ViewRegistration(layout, TXT_AIRQUALITY_FIGURE_PM10 = new WpadTextView(context, false, 100, 36, Gravity.CENTER, Color.WHITE, FONT_SIZE_TITLE_AIRQUALITY, true, 4756),
                        Common.ImgPosion.GetX(244), Common.ImgPosion.GetY(595));
                TXT_AIRQUALITY_FIGURE_PM10.setText("50");
            }
            ViewRegistration(layout, TXT_AIRQUALITY_TITLE_PM2p5 = new WpadTextView(context, false, 100, 36, Gravity.CENTER, Color.WHITE, FONT_SIZE_TITLE_AIRQUALITY, true, 4751),
                    Common.ImgPosion.GetX(294), Common.ImgPosion.GetY(595));
            TXT_AIRQUALITY_TITLE_PM2p5.setText("초미세");
            ViewRegistration(layout, IMG_AIRQUALITY_STATUS_PM2p5 = new WpadImageView(context, 0, 82, 82, R.drawable.ctrl_ventil_icon_air_status_4step_02, 0, 4518), Common.ImgPosion.GetX(303), Common.ImgPosion.GetY(633));
            ViewRegistration(layout, TXT_AIRQUALITY_STATUS_PM2p5 = new WpadTextView(context, false, 100, 36, Gravity.CENTER, Color.WHITE, FONT_SIZE_TITLE_AIRQUALITY, true, 4754),
                    Common.ImgPosion.GetX(294), Common.ImgPosion.GetY(719));
            TXT_AIRQUALITY_STATUS_PM2p5.setText("보통");
            if(bAirQualityFigureSupport) {
                ViewRegistration(layout, TXT_AIRQUALITY_FIGURE_PM2p5 = new WpadTextView(context, false, 100, 36, Gravity.CENTER, Color.WHITE, FONT_SIZE_TITLE_AIRQUALITY, true, 4757),
                        Common.ImgPosion.GetX(394), Common.ImgPosion.GetY(595));
                TXT_AIRQUALITY_FIGURE_PM2p5.setText("50");
            }
            ViewRegistration(layout, TXT_AIRQUALITY_TITLE_CO2 = new WpadTextView(context, false, 100, 36, Gravity.CENTER, Color.WHITE, FONT_SIZE_TITLE_AIRQUALITY, true, 4752),
                    Common.ImgPosion.GetX(444), Common.ImgPosion.GetY(595));
            TXT_AIRQUALITY_TITLE_CO2.setText("CO2");
            ViewRegistration(layout, IMG_AIRQUALITY_STATUS_CO2 = new WpadImageView(context, 0, 82, 82, R.drawable.ctrl_ventil_icon_air_status_4step_02, 0, 4519), Common.ImgPosion.GetX(453), Common.ImgPosion.GetY(633));
            ViewRegistration(layout, TXT_AIRQUALITY_STATUS_CO2 = new WpadTextView(context, false, 100, 36, Gravity.CENTER, Color.WHITE, FONT_SIZE_TITLE_AIRQUALITY, true, 4755),
                    Common.ImgPosion.GetX(444), Common.ImgPosion.GetY(719));
            TXT_AIRQUALITY_STATUS_CO2.setText("보통");
            if(bAirQualityFigureSupport) {
                ViewRegistration(layout, TXT_AIRQUALITY_FIGURE_CO2 = new WpadTextView(context, false, 100, 36, Gravity.CENTER, Color.WHITE, FONT_SIZE_TITLE_AIRQUALITY, true, 4758),
                        Common.ImgPosion.GetX(544), Common.ImgPosion.GetY(595));
                TXT_AIRQUALITY_FIGURE_CO2.setText("50");
            }
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] registerAirQualityFragment(Context context, RelativeLayout layout)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    //================================================================================================================
    // updateAirQualityFragment - 공기질 프래그먼트를 업데이트 시킴
    //================================================================================================================
    public void updateAirQualityFragment() {
        // Draws icon, label and, if enabled, the figure for each item from mAirQualityData.device.
        // Each draw method returns quietly when its views were not created.
        try {
            drawAirQualityImage(AIRITEM.PM10, mAirQualityData.device.hLevel_PM10);
            drawAirQualityText(AIRITEM.PM10, mAirQualityData.device.hLevel_PM10);
            if (bAirQualityFigureSupport)
                drawAirQualityFigure(AIRITEM.PM10, mAirQualityData.device.dFigure_PM10);
            drawAirQualityImage(AIRITEM.PM2p5, mAirQualityData.device.hLevel_PM2p5);
            drawAirQualityText(AIRITEM.PM2p5, mAirQualityData.device.hLevel_PM2p5);
            if (bAirQualityFigureSupport)
                drawAirQualityFigure(AIRITEM.PM2p5, mAirQualityData.device.dFigure_PM2p5);
            drawAirQualityImage(AIRITEM.CO2, mAirQualityData.device.hLevel_CO2);
            drawAirQualityText(AIRITEM.CO2, mAirQualityData.device.hLevel_CO2);
            if (bAirQualityFigureSupport)
                drawAirQualityFigure(AIRITEM.CO2, mAirQualityData.device.dFigure_CO2);
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] updateAirQualityFragment()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Item codes 1–3; the draw methods reject any value outside PM10..CO2.
     */
    static class AIRITEM {
        static int PM10 = 1;
        static int PM2p5 = 2;
        static int CO2 = 3;
    }

    //================================================================================================================
    // drawAirQualityImage - 공기질 등급 이미지를 AirQuality Fragment에 출력
    //================================================================================================================
    public void drawAirQualityImage(int nType, byte hLevel) {
        // Each item has its own code range. In eight-step mode PM10 uses 1–8, PM2.5 17–24 and CO2
        // 33–40, best to worst; in four-step mode they use 2–5, 18–21 and 34–37. -1 shows the
        // worst icon in eight-step mode and the first icon otherwise. Any other code leaves the
        // icon unchanged. Example: CO2 level 35 shows the "fine" image in eight-step mode and the
        // second icon in four-step mode.
        try {

            if(nType < AIRITEM.PM10 || nType > AIRITEM.CO2) {
                Log.w(TAG, "[drawAirQualityImage] nType is out of range!!! -> " + nType);
                return;
            }

            // All three icons must exist, which is the case only after registerAirQualityFragment.
            if (IMG_AIRQUALITY_STATUS_PM10 == null || IMG_AIRQUALITY_STATUS_PM2p5 == null || IMG_AIRQUALITY_STATUS_CO2 == null)
                return;

            if(AirQualityStep == 8) {
                if (nType == AIRITEM.PM10) {
                    if (hLevel == 1) {
                        IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_best);
                    } else if (hLevel == 2) {
                        IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_good);
                    } else if (hLevel == 3) {
                        IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_fine);
                    } else if(hLevel == 4) {
                        IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_normal);
                    } else if(hLevel == 5) {
                        IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_bad);
                    } else if(hLevel == 6) {
                        IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.air_quality8_quite_bad);
                    }else if(hLevel == 7) {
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
                    } else if(hLevel == 20) {
                        IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_normal);
                    } else if(hLevel == 21) {
                        IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_bad);
                    } else if(hLevel == 22) {
                        IMG_AIRQUALITY_STATUS_PM2p5.setImageResource(R.drawable.air_quality8_quite_bad);
                    }else if(hLevel == 23) {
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
                    } else if(hLevel == 36) {
                        IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_normal);
                    } else if(hLevel == 37) {
                        IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_bad);
                    } else if(hLevel == 38) {
                        IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_quite_bad);
                    }else if(hLevel == 39) {
                        IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_worse);
                    } else if (hLevel == 40) {
                        IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_worst);
                    } else if (hLevel == -1) {
                        IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.air_quality8_worst);
                    }
                }
            }
            else if(AirQualityStep == 4) {
                if (nType == AIRITEM.PM10) {
                    if (hLevel == 2) {
                        IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
                    } else if (hLevel == 3) {
                        IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
                    } else if (hLevel == 4) {
                        IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
                    } else if (hLevel == 5) { // 매우 나쁨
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
                    } else if (hLevel == 21) { // 매우 나쁨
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
                    } else if (hLevel == 37) { // 매우 나쁨
                        IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
                    } else if (hLevel == -1) {
                        IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
                    }
                }
            }
            else {
                // Any step value other than 8 or 4 uses the same four-step icons.
                if (nType == AIRITEM.PM10) {
                    if (hLevel == 2) {
                        IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
                    } else if (hLevel == 3) {
                        IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_02);
                    } else if (hLevel == 4) {
                        IMG_AIRQUALITY_STATUS_PM10.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_03);
                    } else if(hLevel == 5) {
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
                    } else if(hLevel == 21) {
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
                    } else if(hLevel == 37) {
                        IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_04);
                    } else if (hLevel == -1) {
                        IMG_AIRQUALITY_STATUS_CO2.setImageResource(R.drawable.ctrl_ventil_icon_air_status_4step_01);
                    }
                }
            }

        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawAirQualityImage(int nType, byte hLevel)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    //================================================================================================================
    // drawAirQualityText - 공기질 등급 텍스트를 AirQuality Fragment에 출력
    //================================================================================================================
    public void drawAirQualityText(int nType, byte hLevel) {
        // Labels follow the same codes as the icons. In eight-step mode each of the eight codes
        // has its own label. Any other step value uses four labels (좋음, 보통, 나쁨, 매우 나쁨) for 2–5,
        // 18–21 and 34–37. -1 shows "지원안함", and an unknown code keeps the previous text.
        try {

            if(nType < AIRITEM.PM10 || nType > AIRITEM.CO2) {
                Log.w(TAG, "[drawAirQualityText] nType is out of range!!! -> " + nType);
                return;
            }

            if (TXT_AIRQUALITY_STATUS_PM10 == null || TXT_AIRQUALITY_STATUS_PM2p5 == null || TXT_AIRQUALITY_STATUS_CO2 == null)
                return;

            if(AirQualityStep == 8) {
                if (nType == AIRITEM.PM10) {
                    if (hLevel == 1) {
                        TXT_AIRQUALITY_STATUS_PM10.setText("최고좋음");
                    } else if (hLevel == 2) {
                        TXT_AIRQUALITY_STATUS_PM10.setText("좋음");
                    } else if (hLevel == 3) {
                        TXT_AIRQUALITY_STATUS_PM10.setText("양호");
                    } else if(hLevel == 4) {
                        TXT_AIRQUALITY_STATUS_PM10.setText("보통");
                    } else if(hLevel == 5) {
                        TXT_AIRQUALITY_STATUS_PM10.setText("나쁨");
                    } else if(hLevel == 6) {
                        TXT_AIRQUALITY_STATUS_PM10.setText("상당히 나쁨");
                    } else if(hLevel == 7) {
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
                    } else if(hLevel == 20) {
                        TXT_AIRQUALITY_STATUS_PM2p5.setText("보통");
                    } else if(hLevel == 21) {
                        TXT_AIRQUALITY_STATUS_PM2p5.setText("나쁨");
                    } else if(hLevel == 22) {
                        TXT_AIRQUALITY_STATUS_PM2p5.setText("상당히 나쁨");
                    } else if(hLevel == 23) {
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
                    } else if(hLevel == 36) {
                        TXT_AIRQUALITY_STATUS_CO2.setText("보통");
                    } else if(hLevel == 37) {
                        TXT_AIRQUALITY_STATUS_CO2.setText("나쁨");
                    } else if(hLevel == 38) {
                        TXT_AIRQUALITY_STATUS_CO2.setText("상당히 나쁨");
                    } else if(hLevel == 39) {
                        TXT_AIRQUALITY_STATUS_CO2.setText("매우 나쁨");
                    } else if (hLevel == 40) {
                        TXT_AIRQUALITY_STATUS_CO2.setText("최악");
                    } else if (hLevel == -1) {
                        TXT_AIRQUALITY_STATUS_CO2.setText("지원안함");
                    }
                }
            }
            else {
                if (nType == AIRITEM.PM10) {
                    if (hLevel == 2) {
                        TXT_AIRQUALITY_STATUS_PM10.setText("좋음");
                    } else if (hLevel == 3) {
                        TXT_AIRQUALITY_STATUS_PM10.setText("보통");
                    } else if (hLevel == 4) {
                        TXT_AIRQUALITY_STATUS_PM10.setText("나쁨");
                    } else if (hLevel == 5) { // 매우 나쁨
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
                    } else if (hLevel == 21) { // 매우 나쁨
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
                    } else if (hLevel == 37) { // 매우 나쁨
                        TXT_AIRQUALITY_STATUS_CO2.setText("매우 나쁨");
                    } else if (hLevel == -1) {
                        TXT_AIRQUALITY_STATUS_CO2.setText("지원안함");
                    }
                }
            }
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawAirQualityText(int nType, byte hLevel)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    //================================================================================================================
    // drawAirQualityFigure - 공기질 수치를 AirQuality Fragment에 출력
    //================================================================================================================
    public void drawAirQualityFigure(int nType, double dFigure) {
        // "%.0f" rounds to a whole number: e.g. 35.6 gives "36㎍/m³" and 612.4 ppm gives "612ppm".
        // All three figure views must exist, which needs bAirQualityFigureSupport at build time.
        try {

            if(nType < AIRITEM.PM10 || nType > AIRITEM.CO2) {
                Log.w(TAG, "[drawAirQualityFigure] nType is out of range!!! -> " + nType);
                return;
            }

            if (TXT_AIRQUALITY_FIGURE_PM10 == null || TXT_AIRQUALITY_FIGURE_PM2p5 == null || TXT_AIRQUALITY_FIGURE_CO2 == null)
                return;

            String text = String.format("%.0f", dFigure);
            if (nType == AIRITEM.PM10) {
                TXT_AIRQUALITY_FIGURE_PM10.setText(text + "㎍/m³");
            } else if (nType == AIRITEM.PM2p5) {
                TXT_AIRQUALITY_FIGURE_PM2p5.setText(text + "㎍/m³");
            } else if (nType == AIRITEM.CO2) {
                TXT_AIRQUALITY_FIGURE_CO2.setText(text + "ppm");
            }

        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawAirQualityFigure(int nType, double dFigure)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * With power off, or a level other than LOW, MID or HI, all frames stop, the normal set
     * returns and the picture hides. The same level as already animated changes nothing. A new
     * LOW, MID or HI level clears pending frames, restarts from frame 0 by sending the level as
     * the message code, and shows the picture. The handler repeats only codes 1, 2 and 3.
     */
    private void drawAirFlowAnim(byte hWind) {

        try {
            Log.i(TAG, "[drawAirFlowAnim] hWind [0x" + String.format("%02X", hWind) + "]");

            if(mVentilData.VentilStatus.OnOff == false) {	//전원 OFF
                hVentilAnimStatus = 0;

                if(mVentilAnimHandler != null)
                    mVentilAnimHandler.removeMessages(1);

                if(mVentilAnimHandler != null)
                    mVentilAnimHandler.removeMessages(2);

                if(mVentilAnimHandler != null)
                    mVentilAnimHandler.removeMessages(3);

                mVentilAnim = mAnimModeNormal;
                IMG_VENTIL_ANIM.setVisibility(View.INVISIBLE);
            } else {
                // Prevents restarting the loop on every status reply while the level stays the
                // same.
                if(hVentilAnimStatus == hWind)	//풍량 변화없으면 리턴
                    return;

                if(hWind == VentiAPI.WIND.LOW || hWind == VentiAPI.WIND.MID || hWind == VentiAPI.WIND.HI) {	//풍량단별 기류 표현
                    // Nothing is animated before registerVentilModeAnimHandler has run, or after
                    // onClose has set the handler to null.
                    if(mVentilAnimHandler == null)
                        return;

                    hVentilAnimStatus = hWind;

                    if(mVentilAnimHandler != null)
                        mVentilAnimHandler.removeMessages(1);

                    if(mVentilAnimHandler != null)
                        mVentilAnimHandler.removeMessages(2);

                    if(mVentilAnimHandler != null)
                        mVentilAnimHandler.removeMessages(3);

                    // Starting from frame 0 keeps the counter in range of the new set.
                    mVentilAnimImgCnt = 0;

                    mVentilAnimHandler.sendEmptyMessage(hWind);
                    IMG_VENTIL_ANIM.setVisibility(View.VISIBLE);
                } else {	//아무 풍량단도 선택 안됬을때는 정지표시
                    hVentilAnimStatus = 0;

                    if(mVentilAnimHandler != null)
                        mVentilAnimHandler.removeMessages(1);

                    if(mVentilAnimHandler != null)
                        mVentilAnimHandler.removeMessages(2);

                    if(mVentilAnimHandler != null)
                        mVentilAnimHandler.removeMessages(3);

                    mVentilAnim = mAnimModeNormal;
                    // The last frame of the normal set is loaded before hiding, so the picture
                    // holds a still frame when it is next shown.
                    IMG_VENTIL_ANIM.setImageResource(mVentilAnim[mVentilAnim.length-1]);

                    IMG_VENTIL_ANIM.setVisibility(View.INVISIBLE);
                }
            }

        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawAirFlowAnim(byte hWind)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * The rear image shows on and the front image off; this holds for all the small draw methods
     * below. Logs instead of drawing when the button was not built.
     */
    private void drawPower(boolean OnOff) {
        try {
            if(BTN_ONOFF_POWER != null)
            {
                if(OnOff == true)
                    BTN_ONOFF_POWER.setButtonRearImage();
                else
                    BTN_ONOFF_POWER.setButtonFrontImage();
            }
            else
                Log.w(TAG, "[drawPower] BTN_ONOFF_POWER is null!!");
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawPower(boolean OnOff)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    private void drawAutoClean(boolean OnOff) {
        try {
            if(BTN_ONOFF_AUTOCLEAN != null)
            {
                if(OnOff == true)
                    BTN_ONOFF_AUTOCLEAN.setButtonRearImage();
                else
                    BTN_ONOFF_AUTOCLEAN.setButtonFrontImage();
            }
            else
                Log.w(TAG, "[drawAutoClean] BTN_ONOFF_AUTOCLEAN is null!!");
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawAutoClean(boolean OnOff)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    private void drawAutoDriving(boolean OnOff) {
        try {
            if(BTN_VENTILMODE_AUTO != null)
            {
                if(OnOff == true)
                    BTN_VENTILMODE_AUTO.setButtonRearImage();
                else
                    BTN_VENTILMODE_AUTO.setButtonFrontImage();
            }
            else
                Log.w(TAG, "[drawAutoDriving] BTN_VENTILMODE_AUTO is null!!");
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawAutoDriving(boolean OnOff)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    private void drawReservation(boolean OnOff) {
        try {
            if(BTN_ONOFF_RESERVATION != null)
            {
                if(OnOff == true)
                    BTN_ONOFF_RESERVATION.setButtonRearImage();
                else
                    BTN_ONOFF_RESERVATION.setButtonFrontImage();
            }
            else
                Log.w(TAG, "[drawReservation] BTN_ONOFF_RESERVATION is null!!");
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawReservation(boolean OnOff)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    private void drawHeater(boolean OnOff) {
        try {
            if(BTN_ONOFF_HEATER != null)
            {
                if(OnOff == true)
                    BTN_ONOFF_HEATER.setButtonRearImage();
                else
                    BTN_ONOFF_HEATER.setButtonFrontImage();
            }
            else
                Log.w(TAG, "[drawHeater] BTN_ONOFF_HEATER is null!!");
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawHeater(boolean OnOff)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * While power is on and auto-clean or auto-driving runs, all three buttons get event-off with
     * disabled images, and the current level shows selected-disabled. Otherwise all three are
     * cleared first; then only the current level's button gets event-off with its rear image, and
     * the others take their front image. A level outside LOW, MID and HI gives all three disabled
     * images.
     */
    private void drawWind(byte hWind) {
        try {
            Log.i(TAG, "[drawWind] hWind [" + hWind + "], OnOff [" + mVentilData.VentilStatus.OnOff  + "], HDCAutoAirClean [" + mVentilData.VentilStatus.HDCAutoAirClean + "], AutoDriving [" + mVentilData.VentilStatus.AutoDriving + "]");

            if(mVentilData.VentilStatus.OnOff == true && (mVentilData.VentilStatus.HDCAutoAirClean  || mVentilData.VentilStatus.AutoDriving))
            {
                if(hWind == VentiAPI.WIND.LOW) {
                    BTN_WIND_01.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_01_selecteddisabled);
                    BTN_WIND_02.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_02_disabled);
                    BTN_WIND_03.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_03_disabled);
                }
                else if(hWind == VentiAPI.WIND.MID) {

                    BTN_WIND_01.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_01_disabled);
                    BTN_WIND_02.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_02_selecteddisabled);
                    BTN_WIND_03.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_03_disabled);
                }
                else if(hWind == VentiAPI.WIND.HI) {

                    BTN_WIND_01.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_01_disabled);
                    BTN_WIND_02.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_02_disabled);
                    BTN_WIND_03.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_03_selecteddisabled);
                }
                else {
                    BTN_WIND_01.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_01_disabled);
                    BTN_WIND_02.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_02_disabled);
                    BTN_WIND_03.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_03_disabled);
                }
            }
            else {
                BTN_WIND_01.setButtonEventOffDisable();
                BTN_WIND_02.setButtonEventOffDisable();
                BTN_WIND_03.setButtonEventOffDisable();

                if(hWind == VentiAPI.WIND.LOW) {
                    BTN_WIND_01.setButtonEventOffEnable();
                    BTN_WIND_01.setButtonRearImage();

                    BTN_WIND_02.setButtonFrontImage();
                    BTN_WIND_03.setButtonFrontImage();
                }
                else if(hWind == VentiAPI.WIND.MID) {
                    BTN_WIND_02.setButtonEventOffEnable();
                    BTN_WIND_02.setButtonRearImage();

                    BTN_WIND_01.setButtonFrontImage();
                    BTN_WIND_03.setButtonFrontImage();
                }
                else if(hWind == VentiAPI.WIND.HI) {
                    BTN_WIND_03.setButtonEventOffEnable();
                    BTN_WIND_03.setButtonRearImage();

                    BTN_WIND_01.setButtonFrontImage();
                    BTN_WIND_02.setButtonFrontImage();
                }
                else {
                    BTN_WIND_01.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_01_disabled);
                    BTN_WIND_02.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_02_disabled);
                    BTN_WIND_03.setButtonEventOffEnable(R.drawable.ctrl_ventil_btn_wind_03_disabled);
                }
            }
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawPower(boolean OnOff)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Power off shows "꺼짐" and puts both arrows into event-off with disabled images. Otherwise 0
     * shows "계속", 255 shows "4시간 초과", and any other value is split into hours and minutes.
     * Examples: 30 gives "30 분", 120 gives "2 시간", and 90 gives "1 시간   30 분".
     */
    private void drawTimer(int nTimer) {
        try {
            Log.i(TAG, "[drawTimer] nTimer [" + nTimer  + "]");

            String strTimer = new String();

            if(mVentilData.VentilStatus.OnOff == false)
            {
                BTN_TIMER_LEFT.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_back_disabled);
                BTN_TIMER_RIGHT.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_next_disabled);
                strTimer = "꺼짐";
            }
            else {
                BTN_TIMER_LEFT.setButtonEventOffDisable();
                BTN_TIMER_RIGHT.setButtonEventOffDisable();

                if (nTimer == 0) // infinity
                    strTimer = "계속";
                else if (nTimer == 255) // Overflow
                    strTimer = "4시간 초과";
                else {
                    int nHourTimer = nTimer / 60;
                    if (nHourTimer == 0)// 분
                        strTimer = nTimer + " 분";
                    else {
                        int nMinTimer = nTimer - (nHourTimer * 60);
                        if (nMinTimer == 0)// 시간
                            strTimer = nHourTimer + " 시간";
                        else// 시간, 분
                            strTimer = nHourTimer + " 시간" + "   " + nMinTimer + " 분";
                    }
                }
            }

            Log.i(TAG, "[drawTimer] strTimer [" + strTimer  + "]");

            TXT_TIMER.setText(strTimer);
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawTimer(int nTimer)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Left (4605) finds the largest table entry below the current value and wraps from 0 to the
     * last entry. Right (4606) finds the smallest entry above it and wraps from the last entry, or
     * anything higher, back to 0. Other ids return the current value. Example with 0, 10, 20, 30,
     * 60, 120, 180, 240: left from 30 gives 20, from 0 gives 240, from 255 gives 240; right from
     * 30 gives 60, from 240 or 255 gives 0.
     */
    private int getNextTimerValue(int TargetId) {
        try {

            if(mVentilData.TimerTable == null)
                return 0;

            int nCurrentTimer = mVentilData.VentilStatus.Timer;
            int nTargetTimer = nCurrentTimer;

            int nIndex = 0;
            if(TargetId == 4605) {
                nIndex = mVentilData.TimerTable.length -1;
                if (nCurrentTimer != mVentilData.TimerTable[0]) {
                    // The loop counter is stepped back together with nIndex, so only break ends
                    // this loop. From the last entry, nIndex drops while the current value is at
                    // or below that entry. As both tables start at 0 and the current value is not
                    // 0 here, it stops at index 0 at the latest.
                    for (int i = 0; i < mVentilData.TimerTable.length; i++) {
                        if(nCurrentTimer <= mVentilData.TimerTable[nIndex]) {
                            i = i - 1;
                            nIndex = nIndex - 1;
                        }
                        else {
                            break;
                        }
                    }
                }
                nTargetTimer = mVentilData.TimerTable[nIndex];
            }
            else if(TargetId == 4606) {
                // The guard keeps nIndex inside the table. With the current value under the last
                // entry, the climb stops at that entry at the latest.
                if(nCurrentTimer < mVentilData.TimerTable[mVentilData.TimerTable.length -1]) {
                    for (int i = 0; i < mVentilData.TimerTable.length; i++) {
                        if(nCurrentTimer >= mVentilData.TimerTable[nIndex]) {
                            nIndex = nIndex + 1;
                        }
                        else {
                            break;
                        }
                    }
                }
                nTargetTimer = mVentilData.TimerTable[nIndex];
            }


            return nTargetTimer;
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
            return 0;
        } catch (Exception e) {
            Log.e(TAG, "[Exception] getNextTimerValue(int TargetId)");
            LogUtil.errorLogInfo("", TAG, e);
            return 0;
        }
    }

    /**
     * The prefix is "[예약운전]", or failing that "[자동청정]". Then comes the running mode, checked in
     * the order bypass, inner cycle, outside-air clean, auto-driving, else normal, or "환기장비 꺼짐"
     * when off. Then the heater state. Example: reservation on, inner cycle running, heater ON
     * with 15 minutes left gives "[예약운전] 내부순환 동작중 (히터 동작중 - 15분 후 히터 꺼짐)".
     */
    private void drawInstructionInfo() {
        try {
            String strInstruction = "";

            if(mVentilData.VentilStatus.Reservation == true)    // 예약
                strInstruction += "[예약운전] ";
            else if(mVentilData.VentilStatus.HDCAutoAirClean == true)
                strInstruction += "[자동청정] ";

            if(mVentilData.VentilStatus.OnOff) {
                if (mVentilData.VentilStatus.ByPass)
                    strInstruction += "자연환기 동작중";
                else if (mVentilData.VentilStatus.InnerCycle)
                    strInstruction += "내부순환 동작중";
                else if (mVentilData.VentilStatus.OutAirClean)
                    strInstruction += "외기청정 동작중";
                else if (mVentilData.VentilStatus.AutoDriving)
                    strInstruction += "자동운전 동작중";
                else
                    strInstruction += "일반환기 동작중";
            }
            else
                strInstruction += "환기장비 꺼짐";

            // 히터사용
            if(mVentilData.VentilStatus.HeaterStatus == DataClasses.Venti.HEATER.STAND_BY)
                strInstruction += " (히터 예열중)";
            else if(mVentilData.VentilStatus.HeaterStatus == DataClasses.Venti.HEATER.ON)
                strInstruction += " (히터 동작중 - " + (int) mVentilData.VentilStatus.HeaterTimeRemaining + "분 후 히터 꺼짐)";

            Log.i(TAG, "[drawInstructionInfo] strInstruction [" + strInstruction + "]");

            // Replaces the whole line on every update, so nothing from an earlier state remains.
            TXT_INSTRUCTION.setText(strInstruction);
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawInstructionInfo()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    //================================================================================================================
    //[updateAirSensorData] Update AirQuality sensor data
    //================================================================================================================
    private int updateAirSensorData(boolean bReal) {
        // Refreshes the sensor and takes its data only when every level is in range or -1: PM10
        // 1–6, PM2.5 17–22, CO2 33–38. Returns 0 on success, -1 when the API is not loaded, -2
        // when the refresh fails, -3, -4 or -5 for a PM10, PM2.5 or CO2 range error, and -101 on
        // an exception. On any failure the previous mAirQualityData stays.
        try {
            int ret = -1;

            printDebugLog("[updateAirSensorData] - Start   (real : " + bReal + ")");

            if (mAirQualitySensorAPI == null) {
                Log.e(TAG, "[updateAirSensorData] - mAirSensorAPI unload !!!");
                return ret;
            }

            ret = mAirQualitySensorAPI.Refresh(bReal);
            if (ret < 0) {
                Log.e(TAG, "[updateAirSensorData] getState - ret (" + ret + ")   ErrorCode = " + mAirQualitySensorAPI.ErrorCode.Get_Error_Str(ret));
                return -2;
            }

            if ((mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10 < 1 || mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10 > 6) && mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10 != -1) {
                Log.e(TAG, "[updateAirSensorData] Dust PM10 Range Error :" + mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10);
                return -3;
            }

            if ((mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5 < 17 || mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5 > 22) && mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5 != -1) {
                Log.e(TAG, "[updateAirSensorData] Dust PM2.5 Range Error :" + mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5);
                return -4;
            }

            if ((mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2 < 33 || mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2 > 38) && mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2 != -1) {
                Log.e(TAG, "[updateAirSensorData] CO2 Range Error :" + mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2);
                return -5;
            }

            // Takes the API's data object as the screen's reading, only after all three checks
            // passed.
            mAirQualityData = mAirQualitySensorAPI.mAirQualityData;

            printDebugLog(mAirQualityData.device.ToDebugString());

            printDebugLog("[updateAirSensorData] - OK");

            return 0;
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
            return -101;
        } catch (Exception e) {
            Log.e(TAG, "[Exception] updateAirSensorData(boolean bReal)");
            LogUtil.errorLogInfo("", TAG, e);
            return -101;
        }
    }

    /**
     * Returns 0 on success, -2 without a sensor API, -3 when ctrlFanMode reports an error (its own
     * code is only logged), and -100 on an exception. The auto-clean tap passes -1 and treats any
     * negative result as failure; the 4208 popup path passes 0 and ignores the result.
     */
    private int ctrlDeviceAirQualitySensorFan(byte hFanMode) {
        int ret = 0;

        printDebugLog("[ctrlDeviceAirQualitySensorFan] - Start   (hFanMode : " + hFanMode + ")");

        if (mAirQualitySensorAPI == null) {
            Log.e(TAG, "[ctrlDeviceAirQualitySensorFan] - mVentilAPI unload !!!");
            return -2;
        }

        try {
            ret = mAirQualitySensorAPI.ctrlFanMode(hFanMode);
            if (ret < 0) {
                Log.e(TAG, "[ctrlDeviceAirQualitySensorFan] ctrlFanMode - Error (" + ret + ")   ErrorCode = " + mAirQualitySensorAPI.ErrorCode.ErrStr());
                return -3;
            }
        } catch (RuntimeException Ex1) {
            LogUtil.errorLogInfo("", TAG, Ex1);
            return -100;
        } catch (Exception e) {
            Log.e(TAG, "[ctrlDeviceAirQualitySensorFan] - [Exception Error] mAirQualitySensorAPI.ctrlFanMode(" + hFanMode + ")");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        printDebugLog("[ctrlDeviceAirQualitySensorFan] - OK");

        return 0;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// Test Sample Function ////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void Sample_PowerOnOff()
    {
        // Sample mode: switching off also clears the timer, and switching on starts at LOW; both
        // then redraw.
        if(mVentilData.VentilStatus.OnOff == true) {
            mVentilData.VentilStatus.OnOff = false;
            mVentilData.VentilStatus.Timer = 0;
        }
        else {
            mVentilData.VentilStatus.OnOff = true;
            mVentilData.VentilStatus.Wind = VentiAPI.WIND.LOW;
        }

        updateScreen();
    }

    private void Sample_ReservationOnOff(boolean bOnOff)
    {
        // Sets the flag from the argument and redraws; used for popup answers in sample mode.
        if(bOnOff == true) {
            mVentilData.VentilStatus.Reservation = true;
        }
        else {
            mVentilData.VentilStatus.Reservation = false;
        }

        updateScreen();
    }

    private void Sample_WindCont(byte hWind)
    {
        // Any level is stored as given and drawn; drawWind treats values outside LOW, MID and HI
        // as none.
        mVentilData.VentilStatus.Wind = hWind;
        updateScreen();
    }

    private void Sample_TimerCont(int TargetId)
    {
        // Steps like a device tap, through getNextTimerValue, but applies the result locally.
        mVentilData.VentilStatus.Timer = getNextTimerValue(TargetId);
        updateScreen();
    }

    private void Sample_InnerCycle(boolean bOnOff)
    {
        // Inner cycle and outside-air clean exclude each other: switching one on turns the other
        // off.
        if(bOnOff)
            mVentilData.VentilStatus.OutAirClean = false;

        mVentilData.VentilStatus.InnerCycle = bOnOff;

        updateScreen();
    }

    private void Sample_OutAirClean(boolean bOnOff)
    {
        if(bOnOff)
            mVentilData.VentilStatus.InnerCycle = false;

        mVentilData.VentilStatus.OutAirClean = bOnOff;

        updateScreen();
    }

    private void Sample_SleepMode(boolean bOnOff)
    {
        // Stores 1 for true and 0 for false, then redraws.
        mVentilData.VentilStatus.Sleep = bOnOff ? (byte)1 : (byte)0;

        updateScreen();
    }
}
