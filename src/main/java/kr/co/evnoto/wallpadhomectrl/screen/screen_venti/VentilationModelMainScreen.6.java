package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import com.artncore.commons.DataClasses;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Ventilator control screen: draws the mode buttons from the current flags, shows fault codes in
 * the alarm label, and shows PM10, PM2.5 and CO2 air quality in three columns.
 */
public class VentilationModelMainScreen extends WpadScreen
{

    /**
     * Row selectors passed as the first argument to the drawAirQuality* calls, one for each of the
     * three air quality columns.
     */
    static class AIRITEM
    {
        static int PM10 = 1;
        static int PM2p5 = 2;
        static int CO2 = 3;
    }

    private WpadTextView TXT_ALARM_MESSAGE;
    private WpadImageView BTN_VENTILMODE_NORMAL;
    private WpadImageView BTN_VENTILMODE_NATURAL;
    private WpadImageView BTN_VENTILMODE_INTERNALCIRCUL;
    private WpadImageView BTN_VENTILMODE_EXTERNALAIRCLEAN;
    private WpadImageView BTN_VENTILMODE_AUTO;      // 자동환기
    private WpadImageView BTN_VENTILMODE_SLEEP;     // 취침모드

    // parameter
    protected boolean OnOff = false;
    protected boolean Reservation = false;      // 현재 예약중인지 여부
    protected boolean ByPass = false;           // 바이패스 설정값
    protected boolean AutoDriving = false;      // 자동운전 설정값
    protected boolean InnerCycle = false;       // 내부순환 설정값
    protected boolean OutAirClean = false;      // 외기청정 설정값
    protected boolean HDCAutoAirClean = false;  // HDC 자동청정 운전 설정값
    /**
     * Compared against DataClasses.Venti.SLEEP.SLEEP_ON to pick the sleep button image.
     */
    byte Sleep;	// 취침모드 설정값
    /**
     * The auto button gets its active or inactive image only while this is 0.
     */
    int Timer = 0;		// 현재 설정된 예약 타이머
    DataClasses.Venti.FAULT Fault;      // 환풍기 고장 정보
    /**
     * drawVentilMode reads Support and Support2 without a null check, so both must be set before
     * it runs.
     */
    DataClasses.Venti.SUPPORT Support;    // 지원되는 기능 정보
    DataClasses.Venti.SUPPORT2 Support2; // 추가 지원되는 기능 정보
    String strErrorCodeHeader;
    String strErrorCode_MotorError;
    String strErrorCode_TempSensorError;
    String strErrorCode_SupplyFanError;
    String strErrorCode_ExhaustFanError;

    /**
     * Holds the last ventilator status together with the reservation timer choices for the device
     * type.
     */
    private class VentilData
    {
        DataClasses.Venti VentilStatus = new DataClasses.Venti();
        int Type;
        int[] TimerTable;

        public VentilData(int type)
        {
            // Both tables start at 0 and rise: type 1062 offers four choices and every other type
            // offers eight.
            Type = type;
            // 타입에 따라 선택 가능한 예약 타이머 값이 다름
            if (type == 1062)
                TimerTable = new int[]{0, 30, 60, 90};
            else
                TimerTable = new int[]{0, 10, 20, 30, 60, 120, 180, 240};
        }
    }
    private VentilData mVentilData;         // VentilData 관리 객체

    /**
     * When the unit is on and either auto flag is set, all four mode buttons are locked, and
     * exactly one is shown as selected, in the order OutAirClean, InnerCycle, ByPass, then normal.
     * Otherwise each supported button follows its own flag. Sleep and auto are drawn after either
     * branch.
     */
    private void drawVentilMode()
    {
        try
        {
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
                        // Construction function 131 only swaps the natural button's drawables for
                        // the bypass set; the state logic stays the same.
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
                    // With OnOff true here, HDCAutoAirClean and AutoDriving are both false,
                    // because the first branch took that case.
                    if (OnOff)
                    {
                        if (ByPass || InnerCycle || OutAirClean || AutoDriving)
                        {
                            if (BTN_VENTILMODE_NORMAL != null)
                            {
                                // For the four mode buttons, the rear image paired with
                                // setButtonEventOffEnable marks the active mode, and the front
                                // image paired with setButtonEventOffDisable marks an idle one.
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
                    // With no selectable modes supported, the normal button is the only mode
                    // shown, selected whenever the unit is on.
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

            // Sleep is drawn even while the auto lock above is in effect.
            if (Support2.SleepMode)
            {
                if (OnOff)
                {
                    // Unlike the mode buttons, sleep pairs the rear image with
                    // setButtonEventOffDisable and the front image with setButtonEventOffEnable.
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

            if (Support.AutoDriving)
            {
                if(BTN_VENTILMODE_AUTO != null) {
                    // An active or inactive image needs three things: no reservation (unless
                    // WindowVenti is supported), no running timer, and the unit on or already in
                    // auto mode. Otherwise only the event-off state changes and the image stays as
                    // it was.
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
     * Builds the alarm text from the Fault flags. If the status data or Fault is missing, it
     * returns early and leaves the label untouched.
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

            // The header is added once, before the first fault found, and later faults are joined
            // with ", ". Example: motor and supply fan faults give header + motor + ", " + supply
            // fan.
            String strAlarmMessage = "";

            if (Fault.MotorError == true)
            {
                strAlarmMessage += strErrorCodeHeader + strErrorCode_MotorError;
            }
            if (Fault.TempSensorError == true)
            {
                // An empty string here means no fault has been added yet.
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

            // With no faults the label is hidden, and it is still set to "" below, so stale text
            // is cleared.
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
     * Decides at registration whether the figure views are created. updateAirQualityFragment
     * checks it again, so it must hold the same value between the two calls.
     */
    private boolean bAirQualityFigureSupport = false;
    private DataClasses.AirQualityData mAirQualityData;

    /**
     * Lays out three columns 150 apart in X (144, 294, 444). Titles sit at Y 595, icons at 633
     * with a 9 px X offset, and status text at 719. The optional figure sits 100 right of each
     * title. The texts set here are placeholders until the first update.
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
     * Redraws the icon, status text and, if enabled, the figure for each column from
     * mAirQualityData.device. If mAirQualityData is null, the resulting NullPointerException is
     * caught and logged, and nothing is drawn.
     */
    public void updateAirQualityFragment()
    {
        try
        {
            // PM10, PM2.5 and CO2 are drawn in this order. A throw on one item skips the items
            // after it.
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
}
