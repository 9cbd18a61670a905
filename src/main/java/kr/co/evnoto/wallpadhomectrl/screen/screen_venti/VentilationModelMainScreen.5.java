package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.artncore.commons.DataClasses;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;

/**
 * Main ventilation screen. The fields hold the last device state, and the draw methods repaint the
 * controls from them.
 */
public class VentilationModelMainScreen extends WpadScreen {

    protected boolean OnOff;                                 //전원 (환기 시스템)
    protected boolean ByPass;                                //바이패스 (바이패스 시스템)
    protected boolean HDCAutoAirClean;                       //공기청정 (자동청정)
    protected boolean AutoDriving;                           //자동운전
    protected boolean Reservation;                           //예약
    byte HeaterStatus;
    byte Wind;                                               //풍량
    boolean bAirQualitySensorUsage;

    int Timer;										//타이머
    DataClasses.Venti.FAULT Fault;
    DataClasses.Venti.SUPPORT Support;
    private Handler mFilterChangeHandler;
    private boolean mFilterChangeHandlerRun;
    boolean bVentilCareService;
    private WpadImageView BTN_ONOFF_HEATER;

    /**
     * Builds the popup for alarm kinds 4201 to 4210 and shows it through MainActivity.StartPopup
     * with id 4200. Returns true only if that call accepts it.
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
            // The same filter kind shows an extended popup with two extra lines when
            // bVentilCareService is set, and a plain two-line popup otherwise.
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
            // Kinds with BTN_COUNT 1 only inform the user and offer no second choice.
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
            // Set on every popup that carries TEXT3 and TEXT4.
            intent.putExtra("EXTEND_TYPE", "Y");

        } else {
            // Any other kind is rejected here, before any intent is built or popup shown.
            Log.w("VentilationMainScreen", "[StartAlarmPopup] Param : kind - Out Of Range !!! (kind:" + kind + ")");
            return false;
        }

        boolean result;

        // The hosting context must be a MainActivity, or the cast throws. Sound 105 plays only
        // when the popup was accepted.
        if ((result = ((MainActivity) getContext()).StartPopup(4200, intent)) == true) Sound().Play(105);
        else Log.w("VentilationMainScreen", "[StartAlarmPopup] StartPopup return false !!!");

        return result;
    }

    //********************************************************************************
    // [private] updateScreen
    //********************************************************************************
    private void updateScreen(){

        // The fault check runs before any drawing. A null Fault or Support throws inside this try,
        // and the catch only logs it, so the steps after that point are not drawn on that pass.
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
                // The stored Wind is kept while power is off. Only the drawn bar and animation
                // drop to 0, so the old level shows again once power returns.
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
                // Message 1 is sent only when the handler is not already running, so repeated
                // updates do not queue duplicates.
                if(!mFilterChangeHandlerRun) mFilterChangeHandler.sendEmptyMessage(1);
            }else{
                if(mFilterChangeHandlerRun){
                    // Pending 1 and 2 messages are removed first, so nothing queued earlier is
                    // handled after the 0 message.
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
        // Auto clean and auto driving are drawn only when the sensor is in use or the device
        // supports them. Otherwise those controls are left as they are.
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
                // With bypass on, or with power off, the heater button only has its off event
                // enabled. drawHeater is not called in either case, so its image keeps its last
                // state.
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


}
