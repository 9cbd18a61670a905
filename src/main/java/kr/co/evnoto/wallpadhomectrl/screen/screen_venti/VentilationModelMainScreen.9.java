package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.util.Log;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.AirQualitySensorAPI;
import com.util.LogUtil;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * This is the ventilation main screen. It reads and validates air quality data, manages the air
 * quality broadcast, and draws the per-room buttons.
 */
public class VentilationModelMainScreen extends WpadScreen{

    private AirQualitySensorAPI mAirQualitySensorAPI;
    private DataClasses.AirQualityData mAirQualityData;

    /**
     * Returns 0 on success, -1 if the API is not loaded, -2 if Refresh fails, -3/-4/-5 for a
     * PM10/PM2.5/CO2 level out of range, and -101 on any exception.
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
            // Each level must sit in its own band (PM10 1..6, PM2.5 17..22, CO2 33..38) or be
            // exactly -1; any other value rejects the whole refresh.
            if ( (mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10 < 1 || mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10 > 6) && (mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10 != -1)){
                Log.e("VentilationMainScreen", "[updateAirSensorData] Dust PM10 Range Error :" + mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10);
                return -3;
            }
            // The PM2.5 band does not overlap the PM10 band, so a value valid for one item is
            // rejected for the other (for example 3 passes PM10 but fails here).
            if ( (mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5 < 17 || mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5 > 22) && (mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5 != -1)){
                Log.e("VentilationMainScreen", "[updateAirSensorData] Dust PM2.5 Range Error :" + mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5);
                return -4;
            }
            if ( (mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2 < 33 || mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2 > 38) && (mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2 != -1) ){
                Log.e("VentilationMainScreen", "[updateAirSensorData] CO2 Range Error :" + mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2);
                return -5;
            }

            // Reached only after all three checks pass, so a rejected refresh leaves the earlier
            // snapshot in place. This stores a reference to the API's own object, not a copy.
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
     * Returns 0 on success, -1 if the API is not loaded, -101 if registering with the API throws,
     * -102 if unregistering throws, and -103 if anything else throws.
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
                // The API registration comes first. If it throws, the method returns before the
                // screen's action filter is touched, so the two never get out of step on that
                // path.
                if (bRegi)
                    mAirQualitySensorAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)");
                else
                    mAirQualitySensorAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)");
            } catch (RuntimeException runtimeException){
                LogUtil.errorLogInfo("", "VentilationMainScreen", runtimeException);
                // Maps register to -101 and unregister to -102.
                return -((bRegi?1:2)+100);
            } catch (Exception e) {
                Log.e("VentilationMainScreen", "[registerAirSensorBR] - [Exception Error] mAirSensorAPI." + (bRegi?"regChangedBR":"unregChangedBR"));
                Log.e("VentilationMainScreen", "[registerAirSensorBR] - " + e.toString());
                LogUtil.errorLogInfo("", "VentilationMainScreen", e);
                return -((bRegi?1:2)+100);
            }
            // registerReceiver 함수
            if (bRegi){
                // The action string must match the one passed to regChangedBR and unregChangedBR,
                // or this screen will not receive the broadcast the API sends.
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
     * Holds one ventilation unit's status together with the timer steps allowed for its device
     * type.
     */
    private class VentilData{
        DataClasses.Venti VentilStatus = new DataClasses.Venti();
        int Type;
        int[] TimerTable;
        /**
         * The valid timer index range depends on the type: 0..3 for 1062 and 0..7 for every other
         * type.
         */
        public VentilData(int type){
            Type = type;
            // device type 1062 uses the shorter timer table
            if (type == 1062){
                TimerTable = new int[] {0,30,60,90};
            } else {
                TimerTable = new int[] {0 ,10, 20, 30,60,120,180,240};
            }
        }
    }


    private int ctrlDeviceSleepMode(boolean bOnOff) {
        printDebugLog("[ctrlDeviceSleepMode] - Start   (bOnOff : " + bOnOff + ")");

        return 0;
    }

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
     * Returns 0 on success, -2 if the API is not loaded, -3 if ctrlFanMode reports a negative
     * result, and -100 if the call throws.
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
     * These are the four ventilation operating modes this screen distinguishes.
     */
    public enum Mode{
        NormalMode,
        ByPassMode,
        InnerCycleMode,
        OutAirCleanMode
    }

    /**
     * These are the item numbers for the three measured air values, starting at 1.
     */
    static class AIRITEM {
        static int PM10 = 1;
        static int PM2p5 = 2;
        static int CO2 = 3;
    }

    private void Sample_PowerOnOff(){
        updateScreen();
    }

    private void Sample_ReservationOnOff(boolean OnOff){
        updateScreen();
    }

    private void Sample_WindCont(byte hWindType){
        updateScreen();
    }

    private void Sample_TimerCont(int hTimer){
        updateScreen();
    }

    private class RoomView{
        public WpadImageView BTN_ONOFF;
        public WpadTextView TXT_TITLE;

        boolean OnOff=false;

        /**
         * I_ID 0..3 selects the default image and room label. Any other id keeps the first room's
         * image and label.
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

            // The view id is offset by the room index, so I_ID 2 gives 4802 here and 4902 for the
            // title. Four rooms use the ids 4800..4803 and 4900..4903.
            BTN_ONOFF = new WpadImageView(getContext(), 1, 98, 54,
                    DefBtn,
                    R.drawable.btn_venti_room_press,
                    4800 + I_ID);
            ViewRegistration(getLayout(), BTN_ONOFF, Common.ImgPosion.GetX(XBASE), Common.ImgPosion.GetY(YBASE));
            // A 300 ms touch delay spaces out repeated presses on the same room button.
            BTN_ONOFF.setTouchDelayMs(300);
            TXT_TITLE = new WpadTextView(getContext(), false, 98, 30, 17, -1, 24, true, 4900 + I_ID);
            // The title sits 14 units below the button's base Y, inside the 54-high button area.
            ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(XBASE), Common.ImgPosion.GetY(YBASE + 14));
            TXT_TITLE.setText(room);
        }
        public void setEnable(boolean OnOff){
        }

        public boolean getOnOff(){
            return OnOff;
        }

        /**
         * I_Status 0..3 selects the lv_1..lv_4 image, with on or off images chosen by I_OnOff. Any
         * other status falls back to lv_1.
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
            OnOff = !I_OnOff;
        }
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
