package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.AirQualitySensorAPI;
import com.artncore.wallpadapi.VentiAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Ventilation control screen that draws power, mode, wind, timer, heater and air-quality state
 * from the fields below. Every draw method catches and logs its own exceptions, so a failure never
 * reaches the caller.
 */
public class VentilationModelMainScreen extends WpadScreen{

    /**
     * Index of the next animation frame; it is reset to 0 whenever an animation starts.
     */
    private int mVentilAnimImgCnt;
    private int mVentilAnim[];

    private int mAnimModeNormal[];


    private Handler mVentilAnimHandler;

    protected boolean OnOff;//TRUE ON상태, FALSE OFF상태
    protected boolean Reservation;
    protected boolean InnerCycle;
    protected boolean OutAirClean;
    protected boolean ByPass;
    protected boolean AutoDriving;
    protected boolean HDCAutoAirClean;
    byte HeaterStatus;
    int HeaterTimeRemaining;
    /**
     * Timer setting in minutes as drawn by drawTimer: 0 means continuous and 255 means over four
     * hours.
     */
    int Timer;

    DataClasses.Venti.SUPPORT  Support;

    private VentilData mVentilData;
    /**
     * Wind level currently animated; 0 means stopped.
     */
    private byte hVentilAnimStatus;

    private WpadImageView IMG_VENTIL_ANIM;
    private WpadTextView TXT_INSTRUCTION;
    private WpadImageView BTN_ONOFF_POWER;
    private WpadImageView BTN_ONOFF_RESERVATION;
    private WpadImageView BTN_ONOFF_AUTOCLEAN;
    private WpadImageView BTN_VENTILMODE_AUTO;
    private WpadImageView BTN_ONOFF_HEATER;
    private WpadImageView BTN_WIND_01;
    private WpadImageView BTN_WIND_02;
    private WpadImageView BTN_WIND_03;
    private WpadImageView BTN_TIMER_LEFT;
    private WpadImageView BTN_TIMER_RIGHT;
    private WpadTextView TXT_TIMER;

    /**
     * loadAirSensorAPI only proceeds while this is 0.
     */
    private int OPERATION_MODE = 0;
    private AirQualitySensorAPI mAirQualitySensorAPI;
    private WpadTextView TXT_AIRQUALITY_FIGURE_PM10;
    private WpadTextView TXT_AIRQUALITY_FIGURE_PM2p5;
    private WpadTextView TXT_AIRQUALITY_FIGURE_CO2;


    //==================================enum===================================
    static class AIRITEM
    {
        static int PM10   = 1;
        static int PM2p5  = 2;
        static int CO2    = 3;
    }


    // 미세먼지, 초미세먼지, CO2 수치 표시
    public void drawAirQualityFigure(int nType, double dFigure) {

        try {

            // The range test relies on PM10, PM2p5 and CO2 being 1, 2 and 3 with no gap.
            if ((AIRITEM.PM10 > nType) || (nType > AIRITEM.CO2)) {
                Log.w("VentilationMainScreen", "[drawAirQualityFigure] nType is out of range!!! -> " + nType);
                return;
            } else if ((null == TXT_AIRQUALITY_FIGURE_PM10) || (null == TXT_AIRQUALITY_FIGURE_PM2p5) || (null == TXT_AIRQUALITY_FIGURE_CO2)) {
                // All three views must exist, even though only one of them is written.
                return;
            }

            // "%.0f" rounds to a whole number, so 12.6 shows as "13㎍/m³".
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
     * Starts, restarts or stops the fan animation for a wind level. hVentilAnimStatus holds the
     * level being animated, with 0 meaning none.
     */
    private void drawAirFlowAnim(byte hWind)
    {
        try
        {
            Log.i("VentilationMainScreen", "[drawAirFlowAnim] hWind [0x" + String.format("%02X", hWind)    + "]");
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

                // Every stop path resets the frame array to mAnimModeNormal.
                mVentilAnim = mAnimModeNormal;

                IMG_VENTIL_ANIM.setVisibility(View.INVISIBLE);
                return;
            }

            // A repeated status update with the same level returns here, so a running animation is
            // not restarted from its first frame.
            if (hVentilAnimStatus == hWind)
            {
                return;
            }

            // Only LOW, MID and HI animate. Any other byte, including 0, stops the animation the
            // same way power off does.
            if ((hWind == VentiAPI.WIND.LOW) || (hWind == VentiAPI.WIND.MID) || (hWind == VentiAPI.WIND.HI)) {
                // This is tested before hVentilAnimStatus is set, so without a handler the status
                // keeps its old value and a later call can still start the animation.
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

                // Frames restart from index 0. The first message uses the wind byte as its code,
                // and the removals above clear codes 0x01 to 0x03, so only one frame chain stays
                // pending.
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
                // Before hiding, the view is left on the last frame of the normal set.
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
     * The rear image marks on and the front image marks off. drawAutoClean, drawAutoDriving,
     * drawReservation and drawHeater use the same pattern. The parameter shadows the field OnOff,
     * so only the argument decides the image, and a missing button is logged and skipped.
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
                // All three are reset first so a level marked earlier does not stay marked. After
                // that only the current level gets setButtonEventOffEnable and its rear image.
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
                    // An unknown level shows all three disabled images, even outside auto mode.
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
     * nTimer is in minutes. 0 and 255 are reserved values and are tested before the hour split,
     * since 255 would otherwise read as 4 hours 15 minutes.
     */
    private void drawTimer(int nTimer)
    {
        try
        {
            Log.i("VentilationMainScreen", "[drawTimer] nTimer [" + nTimer + "]");

            String strTimer = new String();
            strTimer = "꺼짐";
            // While powered off the text is always "꺼짐" and both arrows get disabled images,
            // whatever nTimer holds.
            if (OnOff == false)
            {
                strTimer = "꺼짐";
                BTN_TIMER_LEFT.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_back_disabled);
                BTN_TIMER_RIGHT.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_next_disabled);
            }
            else
            {
                // Resetting both arrows here undoes the disabled images set while the unit was
                // off.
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
                    // The remainder decides whether minutes are shown: 120 gives "2 시간", 135 gives
                    // "2 시간   15 분".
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
        try
        {
            int nNextTimer = 0;
            // A missing table gives 0, the same value returned when anything in the walk throws.
            if (mVentilData.TimerTable == null)
            {
                return nNextTimer;
            }

            // The step starts from the field Timer, not from an argument, so Timer must hold the
            // value currently shown before a button press is handled.
            nNextTimer = Timer;
            if (TargetId == R.id.BTN_TIMER_LEFT)
            {
                // Walks down from the last entry while Timer is at or below each entry and stops
                // on the first smaller one. With a table of {0, 30, 60, 120} and Timer 60 it steps
                // past 120 and 60 and lands on 30. The table is read as sorted ascending.
                int i = mVentilData.TimerTable.length - 1;
                // When Timer already equals the first entry the loop is skipped and i stays at the
                // last index, so pressing left at the bottom wraps to the top value.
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
            else if (TargetId == R.id.BTN_TIMER_RIGHT)
            {
                // Walks up from the first entry past every entry at or below Timer. With {0, 30,
                // 60, 120} and Timer 60 it stops at 120.
                int i = 0;
                // At or above the last entry the loop is skipped and i stays 0, so pressing right
                // at the top wraps to the first value.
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
            // Any TargetId other than the two arrow buttons returns Timer unchanged.
            return nNextTimer;
        }
        catch(RuntimeException e9999)
        {
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
            return 0;
        }
        catch(Exception e9999)
        {
            Log.e("VentilationMainScreen", "[Exception] getNextTimerValue(int TargetId)");
            LogUtil.errorLogInfo("", "VentilationMainScreen", e9999);
            return 0;
        }
    }


    private void drawInstructionInfo()
    {
        try
        {
            String strInstruction = new String();
            // Reservation wins over HDCAutoAirClean for the prefix. With neither flag set the text
            // starts empty.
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
                // Only one mode is named, in the order ByPass, InnerCycle, OutAirClean,
                // AutoDriving, then normal. Reservation with ByPass gives "[예약운전] 자연환기 동작중".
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

            // The heater note is added even when the unit is off.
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

    private int updateVentilatorData(boolean bReal)
    {
        // This only logs and returns 0. Support is read outside any try, so it must be set before
        // this runs.
        printDebugLog("[updateVentilatorData] - Start   (bReal : " + bReal + ")");
        printDebugLog("[updateVentilatorData] Heater: " + Support.Heater);
        printDebugLog("[updateVentilatorData] - OK");
        return 0;
    }


    // AirSensorAPI Load 함수 : AirSensor 정보 얻는 함수
    private int loadAirSensorAPI(WallPadAPI wpapi)
    {
        // The return code marks where loading stopped: 0 loaded, -1 OPERATION_MODE not 0, -2 no
        // WallPadAPI, -100 Get_SensorAp_API threw, -4 it returned null, -101 anything else.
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

}
