package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.AirQualitySensorAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;

/**
 * 환기 전열교환기 제어
 */
public class VentilationModelMainScreen extends WpadScreen {
    //---------------------------------------------------------
    // Definitions used in this Class
    //---------------------------------------------------------
    public enum Mode {NormalMode, ByPassMode, InnerCycleMode, OutAirCleanMode}
    private void printDebugLog( String str) {
        Log.d("VentilationMainScreen", str);
    }

    protected boolean OnOff;
    protected boolean ByPass;
    protected boolean InnerCycle;
    protected boolean OutAirClean;
    DataClasses.Venti.SUPPORT Support;

    protected boolean sanitiztion;
    protected boolean room_vanti;

    protected void SetMode( Mode nextOutMode)
    {
        // All three flags are cleared first so at most one mode is active; NormalMode leaves all
        // of them false.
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

    protected void SetSanitiztion( boolean b)
    {
        // With power off the requested value is ignored, and sanitization is forced off with the
        // button and status icon shown as off.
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
    /**
     * Like SetSanitiztion, power off forces room ventilation off whatever b is.
     */
    protected void SetRoomVentiOnOff( boolean b)
    {
        if(!OnOff) {
            room_vanti = false;
            BTN_ONOFF_VANITIZATION.setButtonFrontImage();
            for( int i = 0, max = roomView.length; i < max; i++) {
                // Maps the view index to a room number: 0→0, 1→3, 2→2, 3→1, and any index of 4 or
                // more → 0.
                int room = i != 0 ? (i == 1 ? 3 : (i == 2 ? 2 : (i == 3 ? 1 : 0))) : 0;
                roomView[i].setStatus(false, room);
            }
            return;
        }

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
    //---------------------------------------------------------
    // Member Variables
    //---------------------------------------------------------
    private int OPERATION_MODE;


    // 공기질 센서 관련
    boolean bAirQualitySensorUsage;
    private AirQualitySensorAPI mAirQualitySensorAPI;

    // 환기 애니메이션 이미지 Handler
    private Handler mVentilAnimHandler;
    private int mVentilAnimImgCnt;

    private Handler mFilterChangeHandler;
    private boolean mFilterChangeHandlerRun;
    /**
     * Static, so it is shared by every instance; it follows whether the filter-change icon is
     * currently shown.
     */
    static public boolean bFilterChange = false;

    private TransactionDisplay mTransactionDisplay;

    //---------------------------------------------------------
    // 전열교환기 - 환기 애니메이션
    //---------------------------------------------------------
    private int[] mVentilAnim;
    private int[] mAnimModeNormal;
    private int[] mAnimModeNatural;
    private int[] mAnimModeInternalCircul;
    private int[] mAnimModeExternalClean;

    private RoomView[] roomView;

    private WpadImageView IMG_VENTIL_ANIM;
    private WpadImageView IMG_SANITIZATION_STATUS;
    private WpadImageView IMG_FILTER_CHANGE;
    private WpadImageView BTN_ONOFF_SANITIZATION;
    private WpadImageView BTN_ONOFF_VANITIZATION;

    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);
        String stNewAction = intent.getAction();
        printDebugLog("[[[[ onBrReceive ]]]]  ActionName = " + stNewAction);

        // Ventilator data is refreshed before the screen is redrawn, so the redraw shows the new
        // values.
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

        // A null result is ignored only after the superclass has handled it.
        if( intent == null)
            return;
        int nScreen = intent.getIntExtra("SCREEN", -1);

        if( nScreen == 4200)
        {
            int nKind = intent.getIntExtra("KIND", -1);
            boolean bOK = intent.getBooleanExtra("OK", false);

            printDebugLog("[onPopupResult] bOK ["+bOK+"], nKind ["+nKind+"]");

            if(bOK) {
                // Device control is sent only when OPERATION_MODE is 0; mode 1 only handles
                // reservation on/off, and other modes do nothing.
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
                    // Auto air clean is turned off before the reservation is turned on.
                    if( OPERATION_MODE == 0) {
                        ctrlDeviceAutoAirClean(false);
                        ctrlDeviceReservation(true);
                    }
                }
                else if( nKind == InternalFreshAirID) {
                    // Order is reservation off, then power on, then auto air clean on.
                    if( OPERATION_MODE == 0) {
                        ctrlDeviceReservation(false);
                        ctrlDevicePower(true);
                        ctrlDeviceAutoAirClean(true);
                    }
                }
                else if( nKind == AutoOutsideCleanID) {
                    if( OPERATION_MODE == 0) {
                        // The sensor fan is set to 0 before power and auto air clean are turned
                        // on.
                        ctrlDeviceAirQualitySensorFan( (byte)0);
                        ctrlDevicePower(true);
                        ctrlDeviceAutoAirClean(true);
                    }
                }
            }
        }
        else if( nScreen == 4100) {
            if( OPERATION_MODE == 1) {
                boolean bReserve = intent.getBooleanExtra("Reservation", false);
                Sample_ReservationOnOff( bReserve);
            }
        }
    }

    private void registerVentilModeAnimHandler(){

        try {
            // Self-rescheduling frame loop; msg.what sets the frame interval (1 → 400 ms, 2 → 300
            // ms, 3 → 200 ms). Any other value picks the array but draws nothing and does not
            // reschedule.
            mVentilAnimHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    // The array is chosen again on every frame, so a mode change shows on the next
                    // frame. A mode counts only if Support allows it, and the priority is bypass,
                    // then inner cycle, then outside air clean, then normal.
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
                        // Wrapping here also covers a switch to a shorter frame array while the
                        // count is past its end.
                        if( mVentilAnimImgCnt >= mVentilAnim.length){
                            mVentilAnimImgCnt = 0;
                        }

                        IMG_VENTIL_ANIM.setImageResource(mVentilAnim[mVentilAnimImgCnt]);
                        mVentilAnimImgCnt++;

                        // onClose nulls this field, so the loop stops rescheduling at its next
                        // frame.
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

    private void registerFilterChangeAnimHandler(){

        try{
            // Blinks the filter-change icon by alternating messages 1 and 2 every 1000 ms, giving
            // a 2 s cycle; message 0 hides the icon and clears bFilterChange.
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

                        // With FilterReset support the icon stays visible and blinks by swapping
                        // front and rear images; without it, the blinking toggles visibility.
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
        super.onClose();

        // The transaction display is closed only while the hidden menu is on.
        if(MainActivity.getHideMenuOn()) {
            if (mTransactionDisplay != null)
                mTransactionDisplay.Close();
        }

        if( bAirQualitySensorUsage )
        {
            if( mAirQualitySensorAPI != null)
                registerAirSensorBR( false);
        }

        drawAirFlowAnim((byte) 0);

        // Messages already queued still run once, but they no longer reschedule.
        mVentilAnimHandler = null;
        Log.i("VentilationMainScreen", "[END   - Screen] ********************************************");
    }
}
