/*
 * Runs a wall pad air quality screen that shows dust, fine dust and CO₂ levels as images and
 * Korean labels, offers optional LED brightness and fan mode buttons, and links to two other
 * screens. The constructor picks a data source by mode: in normal mode it loads the sensor API,
 * copies its data through the range checks in Device_Update, builds the views, draws them with
 * Draw_Update and registers for change broadcasts; in sample mode it fills fixed levels and loads
 * no API. After that, each matching broadcast refreshes and redraws, touches on the LED and fan
 * buttons send the next mode to the API, and onClose undoes the broadcast registration.
 * mAirQualityData is the single snapshot that every draw method reads.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_airquality;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.AirQualitySensorAPI;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Extends WpadScreen and uses its ViewRegistration, broadcast filter, sound and screen change
 * calls; touch and broadcast events arrive through the overridden onTouchEvent and onBrReceive.
 */
public class AirQualityMainScreen extends WpadScreen {
    //region ■ Value Definition ▶
    private final String TAG = "AirQualityMainScreen";
    /**
     * Controls only DebugLogOutput; the Log.i, Log.w and Log.e calls elsewhere are written
     * whatever this flag holds.
     */
    private final boolean DEBUG_LOG_ON = true;
    private boolean HDC_TEMP_SHOW = false; //습도, 온도 보여주기

    /**
     * These values arrive as the constructor's mode argument; the constructor replaces any other
     * value with MODE_NOMAL.
     */
    private final static int MODE_NOMAL = 0;    //일반 모드
    /**
     * Sample mode fills mAirQualityData from SampleData_Load and leaves mAirQualitySensorAPI null,
     * so no broadcasts are registered and LED or fan touches play sound 102.
     */
    private final static int MODE_BUSINESS_SAMPLE = 1; //일반 모드 => 데이터 표현 만
    /**
     * Holds -1 only until the constructor assigns it.
     */
    private int OPERATION_MODE = -1;

    /**
     * Null in sample mode or after a failed Device_ApiLoad; every method here that calls into it
     * checks for null first.
     */
    private AirQualitySensorAPI mAirQualitySensorAPI;
    /**
     * Selects the level table in Draw_AirLevel_Image and Draw_AirLevel_Text: 8 takes the
     * eight-step branches and any other value takes the four-step ones.
     */
    private int AirDust4OR8 = 0; //미세먼지 4단계 or 8단계 구분

    /**
     * Static, so shared by all instances; this class only ever sets them to true, when the loaded
     * data reports LED or fan control as supported.
     */
    public static boolean bLEDBrightEnable = false;
    public static boolean bFanModeEnable = false;
    //endregion

    //region ■ Transaction Action Definition ▶
    private TransactionDisplay transactionDisplay = null;
    //endregion

    //region ■ Common - Data Definition ▶
    private DataClasses.AirQualityData mAirQualityData;
    //endregion

    //region ■ Design Value ▶
    //Image ▶
    private WpadImageView Background;
    private WpadImageView Background_line;

    private WpadTextView Title_Dust;
    private WpadTextView Title_FineDust;
    private WpadTextView Title_Co2;

    private WpadImageView StatusImage_dust;
    private WpadTextView StatusText_dust;
    /**
     * Draw_AirLevel_Value writes to these three labels and returns early unless all three are set.
     */
    private WpadTextView StatusValue_dust;

    private WpadImageView StatusImage_finedust;
    private WpadTextView StatusText_finedust;
    private WpadTextView StatusValue_finedust;

    private WpadImageView StatusImage_co2;
    private WpadTextView StatusText_co2;
    private WpadTextView StatusValue_co2;



    //Button ▶
    private WpadImageView DustInfoBtn;
    private WpadImageView VentiRunBtn;
    /**
     * The LED and fan buttons are created only when the data reports support, so they stay null
     * otherwise; the draw methods check for null before changing their images.
     */
    private WpadImageView BTN_CTRL_LEDBRIGHTNESS;
    private WpadImageView BTN_CTRL_FANMODE;

    //endregion

    //region ■ Value Definition ▶
    private static int TYPE_DUST      = 1;
    /**
     * Drawing methods accept a type by testing TYPE_DUST <= Type <= TYPE_CO2, so these three codes
     * must stay consecutive, with dust lowest and CO2 highest.
     */
    private static int TYPE_FINEDUST  = 2;
    private static int TYPE_CO2       = 3;
    //endregion

    int [][] LEDBrightnessImgArray = {{R.drawable.ctrl_airquality_led_off_normal, R.drawable.ctrl_airquality_led_off_pressed},
            {R.drawable.ctrl_airquality_led_level01_normal, R.drawable.ctrl_airquality_led_level01_pressed},
            {R.drawable.ctrl_airquality_led_level02_normal, R.drawable.ctrl_airquality_led_level02_pressed},
            {R.drawable.ctrl_airquality_led_auto_normal, R.drawable.ctrl_airquality_led_auto_pressed}};

    /**
     * Each row holds a normal and a pressed drawable for one state: off, level 1, level 2, auto
     * for the LED and off, on, repeat, auto for the fan. Only row 0 is read here, for the initial
     * button images; drawLEDStatus and drawFanModeStatus name their drawables directly.
     */
    int [][] FanModeImageArray     = {{R.drawable.ctrl_airquality_fan_off_normal, R.drawable.ctrl_airquality_fan_off_pressed},
            {R.drawable.ctrl_airquality_fan_on_normal, R.drawable.ctrl_airquality_fan_on_pressed},
            {R.drawable.ctrl_airquality_fan_repeat_normal, R.drawable.ctrl_airquality_fan_repeat_pressed},
            {R.drawable.ctrl_airquality_fan_auto_normal, R.drawable.ctrl_airquality_fan_auto_pressed}};

    //region ■ Constructor ▶
    public AirQualityMainScreen (Context context, RelativeLayout bodyLayout, WallPadAPI wallPadAPI, int mode) {
        super(context, bodyLayout);
        Log.i(TAG,"[START - Screen] --------------------------------------------");

        // Order matters: data is loaded before the buttons because button creation reads the
        // support flags from mAirQualityData, and views are built before Draw_Update because the
        // draw methods skip any view that is still null.
        DebugLogOutput("[Create] - Step1 : Data Create");
        this.OPERATION_MODE = mode;
        // A fresh object gives the support checks and draw methods something to read even when the
        // API load fails or Device_Update rejects the data.
        mAirQualityData = new DataClasses.AirQualityData();

        // Four-step display: levels 2–5 for PM10, 18–21 for PM2.5 and 34–37 for CO2 get images and
        // labels, plus -1 for no data.
        AirDust4OR8 = 4;


        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        //Load & Create **************************************************************************************
             if(OPERATION_MODE == MODE_NOMAL)           {DebugLogOutput("OPERATION_MODE = MODE_NOMAL");            if(Device_ApiLoad(wallPadAPI) >= 0) {Device_Update(false);}}
        else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE) {DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");  SampleData_Load();}
        else                                            {DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL"); OPERATION_MODE = MODE_NOMAL; if(Device_ApiLoad(wallPadAPI) >= 0) {Device_Update(false);}}

        DebugLogOutput("[Create] - Step3 : Image Create");
        Background                            = new WpadImageView(context,0,1280,690,R.drawable.bg_body,0,8100);
        // The last WpadImageView and WpadTextView argument is the view ID; of the IDs in the
        // 8100–8305 range used here, only 8200–8203 are matched in onTouchEvent.
        this.ViewRegistration(bodyLayout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        Background_line                            = new WpadImageView(context,0,1241,510,R.drawable.bg_line,0,8101);
        this.ViewRegistration(bodyLayout, Background_line, Common.ImgPosion.GetX(19), Common.ImgPosion.GetY(137));

        Title_Dust                     = new WpadTextView(context, false, 216, 48, 17, Color.rgb(96,96,96),   36,true,8300);
        this.ViewRegistration(bodyLayout,Title_Dust,Common.ImgPosion.GetX(114),Common.ImgPosion.GetY(157));
        Title_Dust.setText("미세");

        Title_FineDust                     = new WpadTextView(context, false, 216, 48, 17, Color.rgb(96,96,96),   36,true,8301);
        this.ViewRegistration(bodyLayout,Title_FineDust,Common.ImgPosion.GetX(532),Common.ImgPosion.GetY(157));
        Title_FineDust.setText("초미세");

        Title_Co2                     = new WpadTextView(context, false, 216, 48, 17, Color.rgb(96,96,96),   36,true,8302);
        this.ViewRegistration(bodyLayout,Title_Co2,Common.ImgPosion.GetX(949),Common.ImgPosion.GetY(157));
        Title_Co2.setText("CO\u2082");

        //Status Image Control
        StatusImage_dust               = new WpadImageView(context,0,216, 216,R.drawable.air_quality6_normal,0,8102);
        // A placeholder image and the label 보통 stay on screen until Draw_Update sets a level; a
        // level that matches no branch leaves them as they are.
        this.ViewRegistration(bodyLayout,StatusImage_dust,Common.ImgPosion.GetX(114),Common.ImgPosion.GetY(258));

        StatusText_dust               = new WpadTextView(context, false, 216, 45, 17, Color.WHITE,          36,true,8303);
        this.ViewRegistration(bodyLayout,StatusText_dust,Common.ImgPosion.GetX(114),Common.ImgPosion.GetY(550));
        StatusText_dust.setText("보통");

        //Status Image Control
        StatusImage_finedust               = new WpadImageView(context,0,216, 216,R.drawable.air_quality6_normal,0,8103);
        this.ViewRegistration(bodyLayout,StatusImage_finedust,Common.ImgPosion.GetX(532),Common.ImgPosion.GetY(258));

        StatusText_finedust               = new WpadTextView(context, false, 216, 45, 17, Color.WHITE,          36,true,8304);
        this.ViewRegistration(bodyLayout,StatusText_finedust,Common.ImgPosion.GetX(532),Common.ImgPosion.GetY(550));
        StatusText_finedust.setText("보통");

        //Status Image Control
        StatusImage_co2               = new WpadImageView(context,0,216, 216,R.drawable.air_quality6_normal,0,8104);
        this.ViewRegistration(bodyLayout,StatusImage_co2,Common.ImgPosion.GetX(949),Common.ImgPosion.GetY(258));

        StatusText_co2               = new WpadTextView(context, false, 216, 45, 17, Color.WHITE,          36,true,8305);
        this.ViewRegistration(bodyLayout,StatusText_co2,Common.ImgPosion.GetX(949),Common.ImgPosion.GetY(550));
        StatusText_co2.setText("보통");

        DebugLogOutput("[Create] - Step4 : Button Create");
        //Info Button **********************************************************************
        DustInfoBtn                               = new WpadImageView(context, 1, 304, 80, R.drawable.btn_info_fine_dust_normal, R.drawable.btn_info_fine_dust_pressed, 8200);
        this.ViewRegistration(bodyLayout, DustInfoBtn, Common.ImgPosion.GetX(315), Common.ImgPosion.GetY(684));

        //Venti Run Button **********************************************************************
        VentiRunBtn                               = new WpadImageView(context, 1, 304, 80, R.drawable.btn_jump_venti_normal, R.drawable.btn_jump_venti_pressed, 8201);
        this.ViewRegistration(bodyLayout, VentiRunBtn, Common.ImgPosion.GetX(661), Common.ImgPosion.GetY(684));

        //Led Control
        DebugLogOutput("[Create] bCtrlableLEDBrightness [" + mAirQualityData.info.Support.bCtrlableLEDBrightness + "], bCtrlableFanMode [" + mAirQualityData.info.Support.bCtrlableFanMode + "]");
        // In sample mode these flags are whatever the new AirQualityData starts with, since
        // SampleData_Load sets only levels and figures.
        if(mAirQualityData.info.Support.bCtrlableLEDBrightness) {
            bLEDBrightEnable = true;
            //LedBrightness Button **********************************************************************
            BTN_CTRL_LEDBRIGHTNESS                               = new WpadImageView(context, 1, 80, 80, LEDBrightnessImgArray[0][0], LEDBrightnessImgArray[0][1], 8202);
            this.ViewRegistration(bodyLayout, BTN_CTRL_LEDBRIGHTNESS, Common.ImgPosion.GetX(178), Common.ImgPosion.GetY(684));
            BTN_CTRL_LEDBRIGHTNESS.setTouchDelayMs(1000);
        }

        if(mAirQualityData.info.Support.bCtrlableFanMode) {
            bFanModeEnable = true;
            //FanMode Button **********************************************************************
            BTN_CTRL_FANMODE                               = new WpadImageView(context, 1, 80, 80, FanModeImageArray[0][0], FanModeImageArray[0][1], 8203);
            this.ViewRegistration(bodyLayout, BTN_CTRL_FANMODE, Common.ImgPosion.GetX(1022), Common.ImgPosion.GetY(684));
            BTN_CTRL_FANMODE.setTouchDelayMs(1000);
        }

        //Draw Update
        DebugLogOutput("[Create] - Step5 : Draw_Update");
        // Draws the loaded or sample data once now; later redraws come only from broadcasts.
        Draw_Update();

        // Broadcast registration and the TransactionDisplay both need the API, so sample mode and
        // a failed load skip them; onClose checks the same conditions before undoing them.
        if(mAirQualitySensorAPI != null) {
            Device_BrRegistration(true);
            if (MainActivity.getHideMenuOn())
                transactionDisplay = new TransactionDisplay(true, mAirQualitySensorAPI, this);
        }

    }
    //endregion

    //region ■ DebugLog Output ▶
    private void DebugLogOutput (String Msg) {
        if(DEBUG_LOG_ON) Log.d(TAG, Msg);
    }
    //endregion

    //region ■ Activity Event ▶
    @Override
    protected void onClose() {
        // super.onClose runs first; the broadcast is then unregistered and the TransactionDisplay
        // closed under the same conditions that created them in the constructor.
        super.onClose();
        if(mAirQualitySensorAPI != null) {
            Device_BrRegistration(false);
            if(MainActivity.getHideMenuOn()) {
                if (transactionDisplay != null) transactionDisplay.Close();
            }
        }
        Log.i(TAG,"[END   - Screen] ********************************************");
    }

    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);

        String ActionName = intent.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + ActionName);

        // The literal must match the action registered in Device_BrRegistration. The AIR_QUALITY
        // extra is only logged; the data itself is read again through Device_Update(false), and if
        // that update is rejected Draw_Update redraws the previous snapshot.
        if(ActionName.equals("kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)")) {
            DebugLogOutput("onBrReceive - Notify");
            DebugLogOutput("recv : " + intent.getStringExtra("AIR_QUALITY"));

            Device_Update(false);
            Draw_Update();
        }
    }
    //endregion

    //region ■ Touch Action Event ▶
    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        int vID = v.getId();
             // Only ACTION_UP acts, so each press fires once, on release. IDs 8200 and 8201 change
             // screens in both modes, and the back button is shown only when setChangeScreen
             // returns true.
             if(event.getAction() == MotionEvent.ACTION_UP) {
                 if (vID == 8200) {
                     Log.d(TAG, "[onTouchEvent] - [DUST_INFO_BTN] BUTTON !!!");
                     if(OPERATION_MODE == MODE_NOMAL || OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                         Sound().Play(101);
                         // Casts the screen's context to MainActivity, so this screen must be
                         // built with that activity as its context or the cast throws.
                         if(super.setChangeScreen(1092))((MainActivity)getContext()).setAIRBackBtnVisible(true);
                     }
                 } else if(vID == 8201) {
                     Log.d(TAG, "[onTouchEvent] - [VENTI_RUN_BTN] BUTTON !!!");
                     if(OPERATION_MODE == MODE_NOMAL || OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                         Sound().Play(101);
                         if(super.setChangeScreen(1061))((MainActivity)getContext()).setAIRBackBtnVisible(true);
                     }
                 } else if(vID == 8202) {
                     // Target cycle: auto on gives 0; brightness 0 gives 1, 1 gives 2, 2 gives -1,
                     // and any other value gives 1. hTarget is a byte, so the log's %02X prints -1
                     // as FF. The button image is not changed here; it follows on the next
                     // broadcast that runs Draw_Update. A negative result plays sound 102,
                     // otherwise 101.
                     byte hTarget = -1;
                     if(mAirQualitySensorAPI != null) {
                         if(mAirQualityData.device.bAutoLEDCtrl) hTarget = 0;
                         else {
                                 if(mAirQualityData.device.hLEDBrightness == 0) hTarget = 1;
                            else if(mAirQualityData.device.hLEDBrightness == 1) hTarget = 2;
                            else if(mAirQualityData.device.hLEDBrightness == 2) hTarget = -1;
                            else                                                hTarget = 1;
                         }
                         Log.i(TAG, "[onTouchEvent] bAutoLEDCtrl [" + mAirQualityData.device.bAutoLEDCtrl + "], hLEDBrightness [" + mAirQualityData.device.hLEDBrightness + "], hTarget [" + String.format("%02X", hTarget) + "]");
                         int nResult = mAirQualitySensorAPI.ctrlLEDBrightness(hTarget);
                         Log.i(TAG, "[onTouchEvent] nResult [" + nResult + "]");
                         if(nResult >= 0) Sound().Play(101);
                         else             Sound().Play(102);
                     } else {
                         Log.w(TAG, "[onTouchEvent] mAirQualitySensorAPI is null!!");
                         Sound().Play(102);
                     }
                 } else if(vID == 8203) {
                     // Target cycle: auto on gives 1; mode 0 gives 2, 1 gives 0, 2 gives -1
                     // (logged as FF), and any other value gives 0. As with the LED button, the
                     // image changes only on the next broadcast redraw.
                     byte hTarget = -1;
                     if(mAirQualitySensorAPI != null) {
                         if(mAirQualityData.device.bAutoFanCtrl) hTarget = 1;
                         else {
                                 if(mAirQualityData.device.hFanMode == 0) hTarget = 2;
                            else if(mAirQualityData.device.hFanMode == 1) hTarget = 0;
                            else if(mAirQualityData.device.hFanMode == 2) hTarget = -1;
                            else                                          hTarget = 0;
                         }
                         Log.i(TAG, "[onTouchEvent] bAutoFanCtrl [" + mAirQualityData.device.bAutoFanCtrl + "], hFanMode [" + mAirQualityData.device.hFanMode + "], hTarget [" + String.format("%02X", hTarget) + "]");
                         int nResult = mAirQualitySensorAPI.ctrlFanMode(hTarget);
                         Log.i(TAG, "[onTouchEvent] nResult [" + nResult + "]");
                         if(nResult >= 0) Sound().Play(101);
                         else             Sound().Play(102);
                     } else {
                         Log.w(TAG, "[onTouchEvent] mAirQualitySensorAPI is null!!");
                         Sound().Play(102);
                     }
                 }
             }
    }
    //endregion

    //region ■ API & BR ▶
    //***********************************************************************************************************************************
    // Device API & BR
    //Function - API & BR ▶ : Device_ApiLoad
    private int Device_ApiLoad(WallPadAPI wpapi) {
        // Returns 0 on success, -1 outside normal mode, -2 for a null wpapi, -4 when the API
        // getter returns null and -100 on any exception; the constructor treats only 0 or more as
        // loaded. On every failure after the first two checks the field is left null, which later
        // methods check.
        if(OPERATION_MODE != MODE_NOMAL) return -1;
        DebugLogOutput("[Device_ApiLoad] - Start");
        if(wpapi == null) { Log.e(TAG,"[Device_ApiLoad] - wpapi is null"); return -2;   }

        DebugLogOutput("[Device_ApiLoad] - Step1 : sensorAP_api API Load...");
        try {
            //API Load & Checking !
            mAirQualitySensorAPI = wpapi.Get_SensorAp_API();
            if(mAirQualitySensorAPI == null) { Log.e(TAG,"[Device_ApiLoad] - sensorAP_api is null"); return -4; }
        } catch (RuntimeException e) {
            // RuntimeException has to be caught before Exception; both paths return -100, and the
            // second also logs the exception text.
            com.util.LogUtil.errorLogInfo("", TAG, e);
            return -100;
        } catch (Exception e) {
            Log.e(TAG,"[Device_ApiLoad] - [Exception Error] wpapi.Get_SensorAp_API");
            Log.e(TAG,"[Device_ApiLoad] - " + e.toString());
            com.util.LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        //Success Ok
        DebugLogOutput("[Device_ApiLoad] - OK");
        return 0;
    }
    //Function - API & BR ▶ : getState ... API로 부터 현재 데이터 상태값을 읽는다.
    private int Device_Update(boolean RefreshBind) {
        // Returns 0 when the refreshed data passes all checks, -1 without an API, -2 when Refresh
        // reports an error, -3, -4 or -5 for an out-of-range PM10, PM2.5 or CO2 level, and -6 on
        // an exception. mAirQualityData is replaced only on 0, so every failure keeps the previous
        // snapshot for drawing. Both callers here pass false for RefreshBind.
        int API_ErrorCode = 0;
        DebugLogOutput("[Device_Update] - Start   (real : " + RefreshBind +")");
        if(mAirQualitySensorAPI == null) {Log.e(TAG,"[Device_Update] - gasApi unload !!!"); return -1;}//ApiLoad 수행여부 체크

        try {
            //Data Update !
            API_ErrorCode = mAirQualitySensorAPI.Refresh(RefreshBind);
            if(API_ErrorCode < 0) {
                Log.e(TAG, "[Device_Update] getState - ret (" + API_ErrorCode + ")   ErrorCode = " + mAirQualitySensorAPI.ErrorCode.Get_Error_Str(API_ErrorCode)); //API 오류 체크

                //실패
                return -2;
            }

            //미세먼지 값의 범위 체크
            if(mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10 < 1 || mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10 > 6) //Error
            {
                // Accepted PM10 levels are 1 to 6, or -1 for no data. A level of 7, for example,
                // returns -3 here and PM2.5 and CO2 are never checked. Levels 1 and 6 pass but
                // match no four-step branch, so the dust views keep their earlier content.
                if(mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10 != -1 ) { //데이터 미적용 즉 없음의 의미를 가진 -1값일때.
                    Log.e(TAG, "[Device_Update] Dust PM10 Range Error :" + mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM10); return -3;
                }
            }

            //초미세먼지 값의 범위 체크
            if(mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5 < 17 || mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5 > 22) //Error
            {
                // PM2.5 uses its own code range, 17 to 22 or -1; a level of 23 returns -4.
                if(mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5 != -1 ) { //데이터 미적용 즉 없음의 의미를 가진 -1값일때.
                    Log.e(TAG, "[Device_Update] Dust PM2.5 Range Error :" + mAirQualitySensorAPI.mAirQualityData.device.hLevel_PM2p5); return -4;
                }
            }

            //CO2 값의 범위 체크
            if(mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2 < 33 || mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2 > 38) //Error
            {
                // CO2 codes run from 33 to 38 or -1; a level of 39 returns -5.
                if(mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2 != -1 ) { //데이터 미적용 즉 없음의 의미를 가진 -1값일때.
                    Log.e(TAG, "[Device_Update] CO2 Range Error :" + mAirQualitySensorAPI.mAirQualityData.device.hLevel_CO2); return -5;
                }
            }

            // Assigns the API's data object by reference, so the screen reads the same object the
            // API holds in that field at this point.
            mAirQualityData = mAirQualitySensorAPI.mAirQualityData;

        } catch (RuntimeException e) {
            com.util.LogUtil.errorLogInfo("", TAG, e);
            return -6;
        } catch (Exception e) {
            Log.w(TAG,"[Device_Update] - Exception");
            com.util.LogUtil.errorLogInfo("", TAG, e);
            return -6;
        }

        //Success Ok
        DebugLogOutput("[Device_Update] - OK");
        return 0;
    }
    //Function - API & BR ▶ : Device_BrRegistration
    private int Device_BrRegistration(boolean bActive) {
        // Pairs the API-side registration with the screen's broadcast filter. On activate, the API
        // call comes first and the filter is added only if it succeeds. On deactivate, the API is
        // unregistered before the filter is removed. An exception returns -101 or -102 and leaves
        // the filter as it was; a missing API returns -1. Neither the constructor nor onClose
        // checks the return value.
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + bActive + ")");
        if(mAirQualitySensorAPI == null) {Log.e(TAG,"[Device_BrRegistration] - sensorAP_api unload !!!"); return -1;}//ApiLoad 수행여부 체크

        if(bActive) {
            try {    mAirQualitySensorAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)"); }
            catch (RuntimeException e) {
                com.util.LogUtil.errorLogInfo("", TAG, e);
                return -101;
            } catch (Exception e) { Log.e(TAG,"[Device_BrRegistration] - [Exception Error] sensorAP_api.regChangedBR");
                                    Log.e(TAG,"[Device_BrRegistration] - " + e.toString()); com.util.LogUtil.errorLogInfo("", TAG, e); return -101;
            }
            //BroadCast Action Regist
            super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)");
        } else {
            try {
                mAirQualitySensorAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)");
            } catch (RuntimeException e) {
                com.util.LogUtil.errorLogInfo("", TAG, e);
                return -102;
            } catch (Exception e) {
                Log.e(TAG,"[Device_BrRegistration] - [Exception Error] sensorAP_api.unregChangedBR");
                Log.e(TAG,"[Device_BrRegistration] - " + e.toString()); com.util.LogUtil.errorLogInfo("", TAG, e); return -102;
            }
            //BroadCast Action ReMove
            super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_AIRQUALITY(8000)");
        }
        return 0;
    }
    //***********************************************************************************************************************************
    //endregion


    //region ■ Draw Function ▶
    //변수에 등록된 정보로 다시 그리기.
    public void Draw_Update() {
        //Dust
        Draw_AirLevel_Image(TYPE_DUST    , mAirQualityData.device.hLevel_PM10);
        // Redraws the three pollutants from mAirQualityData and then the LED and fan buttons. It
        // reads mAirQualityData.device directly, so the snapshot must not be null here, while each
        // helper returns early on its own missing views.
        Draw_AirLevel_Text (TYPE_DUST    , mAirQualityData.device.hLevel_PM10);
        //FineDust
        Draw_AirLevel_Image(TYPE_FINEDUST, mAirQualityData.device.hLevel_PM2p5);
        Draw_AirLevel_Text (TYPE_FINEDUST, mAirQualityData.device.hLevel_PM2p5);
        //Co2
        Draw_AirLevel_Image(TYPE_CO2     , mAirQualityData.device.hLevel_CO2);
        Draw_AirLevel_Text (TYPE_CO2     , mAirQualityData.device.hLevel_CO2);
        //LED Status
        drawLEDStatus();
        //Fan Mode Status
        drawFanModeStatus();
    }

    /**
     * Does nothing when the data or LED support is missing. Auto takes precedence over brightness;
     * brightness 0, 1 and 2 pick the off, level 1 and level 2 images, and any other value leaves
     * the image unchanged. Exceptions are logged and not passed on to the caller.
     */
    private void drawLEDStatus() {
        try {
            if(mAirQualityData == null) {
                Log.w(TAG, "[drawLEDStatus] mAirQualityData is null!!");
                return;
            }
            if(!mAirQualityData.info.Support.bCtrlableLEDBrightness) {
                Log.w(TAG, "[drawLEDStatus] bCtrlableLEDBrightness [" + mAirQualityData.info.Support.bCtrlableLEDBrightness + "]");
                return;
            }
            Log.w(TAG, "[drawLEDStatus] bAutoLEDCtrl [" + mAirQualityData.device.bAutoLEDCtrl + "], hLedBrightness [" + String.format("%02X", mAirQualityData.device.hLEDBrightness) + "]");
            if(mAirQualityData.device.bAutoLEDCtrl) {
                if(BTN_CTRL_LEDBRIGHTNESS != null) BTN_CTRL_LEDBRIGHTNESS.setImageChange(R.drawable.ctrl_airquality_led_auto_normal, R.drawable.ctrl_airquality_led_auto_pressed);
            } else {
                     if(mAirQualityData.device.hLEDBrightness == 0) { if(BTN_CTRL_LEDBRIGHTNESS != null) BTN_CTRL_LEDBRIGHTNESS.setImageChange(R.drawable.ctrl_airquality_led_off_normal     , R.drawable.ctrl_airquality_led_off_pressed);     }
                else if(mAirQualityData.device.hLEDBrightness == 1) { if(BTN_CTRL_LEDBRIGHTNESS != null) BTN_CTRL_LEDBRIGHTNESS.setImageChange(R.drawable.ctrl_airquality_led_level01_normal, R.drawable.ctrl_airquality_led_level01_pressed);    }
                else if(mAirQualityData.device.hLEDBrightness == 2) { if(BTN_CTRL_LEDBRIGHTNESS != null) BTN_CTRL_LEDBRIGHTNESS.setImageChange(R.drawable.ctrl_airquality_led_level02_normal, R.drawable.ctrl_airquality_led_level02_pressed);    }
            }
        } catch (RuntimeException e) {
            com.util.LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawLEDStatus()");
            com.util.LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Same structure as drawLEDStatus, for the fan button. With auto off, mode 1 selects the off
     * images, mode 0 the on images and mode 2 the repeat images; any other value leaves the image
     * unchanged.
     */
    private void drawFanModeStatus() {
        try {
            if(mAirQualityData == null) {
                Log.w(TAG, "[drawFanModeStatus] mAirQualityData is null!!");
                return;
            }
            if(!mAirQualityData.info.Support.bCtrlableFanMode) {
                Log.w(TAG, "[drawLEDStatus] bCtrlableFanMode [" + mAirQualityData.info.Support.bCtrlableFanMode + "]");
                return;
            }
            Log.w(TAG, "[drawFanModeStatus] bAutoFanCtrl [" + mAirQualityData.device.bAutoFanCtrl + "], hFanMode [" + String.format("%02X", mAirQualityData.device.hFanMode) + "]");
            if(mAirQualityData.device.bAutoFanCtrl) {
                if(BTN_CTRL_FANMODE != null) BTN_CTRL_FANMODE.setImageChange(R.drawable.ctrl_airquality_fan_auto_normal, R.drawable.ctrl_airquality_fan_auto_pressed);
            } else {
                     if(mAirQualityData.device.hFanMode == 1) { if(BTN_CTRL_FANMODE != null) BTN_CTRL_FANMODE.setImageChange(R.drawable.ctrl_airquality_fan_off_normal   , R.drawable.ctrl_airquality_fan_off_pressed);    }
                else if(mAirQualityData.device.hFanMode == 0) { if(BTN_CTRL_FANMODE != null) BTN_CTRL_FANMODE.setImageChange(R.drawable.ctrl_airquality_fan_on_normal    , R.drawable.ctrl_airquality_fan_on_pressed);     }
                else if(mAirQualityData.device.hFanMode == 2) { if(BTN_CTRL_FANMODE != null) BTN_CTRL_FANMODE.setImageChange(R.drawable.ctrl_airquality_fan_repeat_normal, R.drawable.ctrl_airquality_fan_repeat_pressed); }
            }
        } catch (RuntimeException e) {
            com.util.LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawFanModeStatus()");
            com.util.LogUtil.errorLogInfo("", TAG, e);
        }
    }

    //레벨단위에 따른 이미지 변경(1 : 미세먼지, 2 : 초미세먼지, 3 : CO2)
    public void Draw_AirLevel_Image(int Type, byte Level) {
        // A type outside 1 to 3 only logs a warning, and all three image views must exist even to
        // draw one type. Level codes are offset per pollutant, with PM10 based at 1, PM2.5 at 17
        // and CO2 at 33, so the same step sits at the same distance from each base. Levels that
        // match no branch leave the image as it was, and -1 shows the normal image in both tables.
        if(Type >= TYPE_DUST && Type <= TYPE_CO2) {
            //Resource/Layout Error Checking
            if(StatusImage_dust     == null) return;
            if(StatusImage_finedust == null) return;
            if(StatusImage_co2      == null) return;


                 // Eight-step table, reached only when AirDust4OR8 is 8: base through base+7 map
                 // best to worst, so PM10 uses 1–8, PM2.5 17–24 and CO2 33–40.
                 if(AirDust4OR8 == 8)
                 {
                     if      (Type == TYPE_DUST) {
                               if(Level == 1) {StatusImage_dust.setImageResource(R.drawable.air_quality8_best     );}
                          else if(Level == 2) {StatusImage_dust.setImageResource(R.drawable.air_quality8_good     );}
                          else if(Level == 3) {StatusImage_dust.setImageResource(R.drawable.air_quality8_fine     );}
                          else if(Level == 4) {StatusImage_dust.setImageResource(R.drawable.air_quality8_normal   );}
                          else if(Level == 5) {StatusImage_dust.setImageResource(R.drawable.air_quality8_bad      );}
                          else if(Level == 6) {StatusImage_dust.setImageResource(R.drawable.air_quality8_quite_bad);}
                          else if(Level == 7) {StatusImage_dust.setImageResource(R.drawable.air_quality8_worse    );}
                          else if(Level == 8) {StatusImage_dust.setImageResource(R.drawable.air_quality8_worst    );}
                          else if(Level ==-1) {StatusImage_dust.setImageResource(R.drawable.air_quality8_normal);}
                     }
                     else if (Type == TYPE_FINEDUST) {
                               if(Level ==17) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_best     );}
                          else if(Level ==18) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_good     );}
                          else if(Level ==19) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_fine     );}
                          else if(Level ==20) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_normal   );}
                          else if(Level ==21) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_bad      );}
                          else if(Level ==22) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_quite_bad);}
                          else if(Level ==23) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_worse    );}
                          else if(Level ==24) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_worst    );}
                          else if(Level ==-1) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_normal);}
                     }
                     else if (Type == TYPE_CO2) {
                               if(Level ==33) {StatusImage_co2.setImageResource(R.drawable.air_quality8_best     );}
                          else if(Level ==34) {StatusImage_co2.setImageResource(R.drawable.air_quality8_good     );}
                          else if(Level ==35) {StatusImage_co2.setImageResource(R.drawable.air_quality8_fine     );}
                          else if(Level ==36) {StatusImage_co2.setImageResource(R.drawable.air_quality8_normal   );}
                          else if(Level ==37) {StatusImage_co2.setImageResource(R.drawable.air_quality8_bad      );}
                          else if(Level ==38) {StatusImage_co2.setImageResource(R.drawable.air_quality8_quite_bad);}
                          else if(Level ==39) {StatusImage_co2.setImageResource(R.drawable.air_quality8_worse    );}
                          else if(Level ==40) {StatusImage_co2.setImageResource(R.drawable.air_quality8_worst    );}
                          else if(Level ==-1) {StatusImage_co2.setImageResource(R.drawable.air_quality8_normal);}
                     }
                 }
            else
            {
                     // Four-step table, used for the value 4 the constructor sets: base+1 to
                     // base+4 map to good, normal, bad and worst, so a PM2.5 level of 20 shows the
                     // bad image.
                     if(Type == TYPE_DUST) {
                               if(Level == 2) {StatusImage_dust.setImageResource(R.drawable.air_quality8_good     );} //GOOD
                          else if(Level == 3) {StatusImage_dust.setImageResource(R.drawable.air_quality8_normal   );} //NORMAL
                          else if(Level == 4) {StatusImage_dust.setImageResource(R.drawable.air_quality8_bad      );} //BAD
                          else if(Level == 5) {StatusImage_dust.setImageResource(R.drawable.air_quality8_worst    );} //WORST
                          else if(Level ==-1) {StatusImage_dust.setImageResource(R.drawable.air_quality8_normal   );} //NONE
                     }
                else if(Type == TYPE_FINEDUST) {
                               if(Level ==18) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_good     );} //GOOD
                          else if(Level ==19) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_normal   );} //NORMAL
                          else if(Level ==20) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_bad      );} //BAD
                          else if(Level ==21) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_worst    );} //WORST
                          else if(Level ==-1) {StatusImage_finedust.setImageResource(R.drawable.air_quality8_normal   );} //NONE
                }
                     else if(Type == TYPE_CO2) {
                         if(Level ==34) {StatusImage_co2.setImageResource(R.drawable.air_quality8_good     );} //GOOD
                    else if(Level ==35) {StatusImage_co2.setImageResource(R.drawable.air_quality8_normal   );} //NORMAL
                    else if(Level ==36) {StatusImage_co2.setImageResource(R.drawable.air_quality8_bad      );} //BAD
                    else if(Level ==37) {StatusImage_co2.setImageResource(R.drawable.air_quality8_worst    );} //WORST
                    else if(Level ==-1) {StatusImage_co2.setImageResource(R.drawable.air_quality8_normal   );} //NONE
                }
            }
        } else {
            Log.w(TAG,"[Draw_LevelNValue] - Type Range Error !!!");
        }
    }

    /**
     * Mirrors Draw_AirLevel_Image, writing Korean labels from the same level codes, with -1
     * writing the no-data label. The two tables must be kept in step, or a level handled by only
     * one of them leaves the image and the label disagreeing.
     */
    public void Draw_AirLevel_Text(int Type, byte Level) {
        if(Type >= TYPE_DUST && Type <= TYPE_CO2) {
            //Resource/Layout Error Checking
            if(StatusText_dust     == null) return;
            if(StatusText_finedust == null) return;
            if(StatusText_co2      == null) return;

            if(AirDust4OR8 == 8)
            {
                if      (Type == TYPE_DUST) {
                          if(Level == 1) {StatusText_dust.setText("최고좋음");}
                     else if(Level == 2) {StatusText_dust.setText("좋음"    );}
                     else if(Level == 3) {StatusText_dust.setText("양호"    );}
                     else if(Level == 4) {StatusText_dust.setText("보통"    );}
                     else if(Level == 5) {StatusText_dust.setText("나쁨"    );}
                     else if(Level == 6) {StatusText_dust.setText("상당히 나쁨");}
                     else if(Level == 7) {StatusText_dust.setText("매우 나쁨");}
                     else if(Level == 8) {StatusText_dust.setText("최악"    );}
                     else if(Level ==-1) {StatusText_dust.setText("정보없음");}
                }
                else if (Type == TYPE_FINEDUST) {
                          if(Level ==17) {StatusText_finedust.setText("아주좋음");}
                     else if(Level ==18) {StatusText_finedust.setText("좋음"    );}
                     else if(Level ==19) {StatusText_finedust.setText("양호"    );}
                     else if(Level ==20) {StatusText_finedust.setText("보통"    );}
                     else if(Level ==21) {StatusText_finedust.setText("나쁨"    );}
                     else if(Level ==22) {StatusText_finedust.setText("상당히 나쁨");}
                     else if(Level ==23) {StatusText_finedust.setText("매우 나쁨");}
                     else if(Level ==24) {StatusText_finedust.setText("최악"    );}
                     else if(Level ==-1) {StatusText_finedust.setText("정보없음");}
                }
                else if (Type == TYPE_CO2) {
                          if(Level ==33) {StatusText_co2.setText("아주좋음");}
                     else if(Level ==34) {StatusText_co2.setText("좋음"    );}
                     else if(Level ==35) {StatusText_co2.setText("양호"    );}
                     else if(Level ==36) {StatusText_co2.setText("보통"    );}
                     else if(Level ==37) {StatusText_co2.setText("나쁨"    );}
                     else if(Level ==38) {StatusText_co2.setText("상당히 나쁨");}
                     else if(Level ==39) {StatusText_co2.setText("매우 나쁨");}
                     else if(Level ==40) {StatusText_co2.setText("최악"    );}
                     else if(Level ==-1) {StatusText_co2.setText("정보없음");}
                }
            }
            else
            {
                if      (Type == TYPE_DUST) {
                          if(Level == 2) {StatusText_dust.setText("좋음"    );}
                     else if(Level == 3) {StatusText_dust.setText("보통"    );}
                     else if(Level == 4) {StatusText_dust.setText("나쁨"    );}
                     else if(Level == 5) {StatusText_dust.setText("매우 나쁨");}
                     else if(Level ==-1) {StatusText_dust.setText("정보없음");}
                }
                else if (Type == TYPE_FINEDUST) {
                          if(Level ==18) {StatusText_finedust.setText("좋음"    );   }
                     else if(Level ==19) {StatusText_finedust.setText("보통"    );   }
                     else if(Level ==20) {StatusText_finedust.setText("나쁨"    );   }
                     else if(Level ==21) {StatusText_finedust.setText("매우 나쁨");  }
                     else if(Level ==-1) {StatusText_finedust.setText("정보없음");   }
                }
                else if (Type == TYPE_CO2) {
                          if(Level ==34) {StatusText_co2.setText("좋음"    );}
                     else if(Level ==35) {StatusText_co2.setText("보통"    );}
                     else if(Level ==36) {StatusText_co2.setText("나쁨"    );}
                     else if(Level ==37) {StatusText_co2.setText("매우 나쁨");}
                     else if(Level ==-1) {StatusText_co2.setText("정보없음");}
                }
            }
        } else {
            Log.w(TAG,"[Draw_LevelNValue] - Type Range Error !!!");
        }
    }

    /**
     * Rounds to a whole number with %.0f, so 15.5 becomes 16, then appends the unit: ㎍/m³ for both
     * dust types and ppm for CO2, so 450.0 shows as 450ppm.
     */
    public void Draw_AirLevel_Value(int Type, double Value) {
        if(Type >= TYPE_DUST && Type <= TYPE_CO2) {
            //Resource/Layout Error Checking
            if(StatusValue_dust     == null) return;
            if(StatusValue_finedust == null) return;
            if(StatusValue_co2      == null) return;

            String strValue = String.format("%.0f", Value);
                 if(Type == TYPE_DUST) {StatusValue_dust.setText(strValue + "㎍/m\u00B3");}
            else if(Type == TYPE_FINEDUST) {StatusValue_finedust.setText(strValue + "㎍/m\u00B3");}
            else if(Type == TYPE_CO2) {StatusValue_co2.setText(strValue + "ppm");}
        } else {
            Log.w(TAG,"[Draw_LevelNValue] - Type Range Error !!!");
        }
    }

    //endregion

    //region ■ Sample Data Loading ▶
    public void SampleData_Load() {
        // Writes into the mAirQualityData that the constructor has already created, so it must run
        // after that object exists. Levels 2, 18 and 34 each fall on the good step of the
        // four-step tables; the support flags and the LED and fan fields keep whatever the fresh
        // object holds.
        mAirQualityData.device.hLevel_PM10  = 2; //Dust
        mAirQualityData.device.hLevel_PM2p5 = 18; //fineDust
        mAirQualityData.device.hLevel_CO2   = 34; //Co2
        // The drawing methods in this class read only the level codes and the LED and fan fields,
        // not these figures.
        mAirQualityData.device.dFigure_PM10  = 30.0; //Dust
        mAirQualityData.device.dFigure_PM2p5 = 15.0; //fineDust
        mAirQualityData.device.dFigure_CO2   = 450.0; //Co2
    }
    //endregion

}
