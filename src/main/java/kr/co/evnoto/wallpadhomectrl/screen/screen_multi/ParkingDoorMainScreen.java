/*
 * Shows two garage-door panels, each with an open button, and sends the open command for the
 * pressed door. The constructor picks the mode. Normal mode gets the DLockAPI from the WallPadAPI
 * and refreshes its data into mData. Sample mode only fills a default Data object. In
 * onTouchEvent, a button release is throttled per door, then goes through Util_DoorOpen: normal
 * mode pulses a Modbus coil on a background thread, and sample mode starts a countdown. onClose
 * closes the TransactionDisplay that the constructor creates under the same conditions.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_multi;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.DLockAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import de.re.easymodbus.exceptions.ModbusException;
import de.re.easymodbus.modbusclient.ModbusClient;

import java.io.IOException;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Screen for the two parking doors; only two modes survive construction, and all device work goes
 * through dLockAPI or a per-press Modbus client.
 */
public class ParkingDoorMainScreen extends WpadScreen {
    private final String TAG = "ParkingDoorMainScreen";
    private final boolean DEBUG_LOG_ON = true;

    private final int MODE_NOMAL = 0;
    private final int MODE_BUSINESS_SAMPLE = 1;

    /**
     * Stays -1 only until the constructor maps it to MODE_NOMAL or MODE_BUSINESS_SAMPLE;
     * Util_DoorOpen and Device_ApiLoad branch on it afterwards.
     */
    private int OPERATION_MODE = -1;

    /**
     * Filled either by Device_Update, which shares the reference held in dLockAPI.data, or by
     * Sample_DataDefaultSetting.
     */
    private DLockAPI.Data mData = null;

    private int mTYPE = -1;

    protected DLockAPI dLockAPI = null;


    private TransactionDisplay transactionDisplay = null;


    private WpadImageView Background;

    private final WpadImageView GarageFirstImage;
    private WpadImageView GarageSecondImage;

    public WpadTextView TXT_TITLE_PARRKING_DOOR_01;
    public WpadTextView TXT_TITLE_PARRKING_DOOR_02;

    private WpadImageView OpenFirstBtn;
    private WpadImageView OpenSecondBtn;


    /**
     * Uptime of the last ACTION_UP on each button, recorded even when the press is ignored;
     * starting at 0 lets the first press pass unless it comes within 5000 ms of boot.
     */
    private long mLastClickTimeFirst = 0;
    private long mLastClickTimeSecond = 0;
    /**
     * Example: presses at 10000, 13000 and 17000 ms act only on the first, because each ignored
     * press also moves the timestamp, giving gaps of 3000 and 4000 ms.
     */
    private final long MIN_CLICK_INTERVAL = 5000;


    protected WallPadAPI Wpapi;

    private CountDownTimer SampleModeTimer = null;

    public ParkingDoorMainScreen(Context context, RelativeLayout ScreenLayout, WallPadAPI wpapi, int operationMode, int type) {
        super(context, ScreenLayout);

        Log.i(TAG, "[START - Screen] --------------------------------------------");
        DebugLogOutput("[Create] - Step1 : Data Create");

        this.OPERATION_MODE = operationMode;
        this.mTYPE = type;

        Wpapi = wpapi;

        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        // An unknown mode is reset to MODE_NOMAL and loads the device API like mode 0.
        if (OPERATION_MODE == MODE_NOMAL) {
            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
            // The device is refreshed only after a successful load; Device_Update's own return
            // code is not checked here.
            int apiReturn = Device_ApiLoad(wpapi);
            if (apiReturn >= 0) {
                Device_Update(false);
            }
        } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
            Sample_DataDefaultSetting();
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
        } else {
            DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
            OPERATION_MODE = MODE_NOMAL;
            if (Device_ApiLoad(wpapi) >= 0) {
                Device_Update(false);
            }
        }

        DebugLogOutput("[Create] - Step3 : Image Create");
        //Background
        Background = new WpadImageView(context, 0,
                1280, 690, R.drawable.bg_body, 0, 70100);
        this.ViewRegistration(ScreenLayout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        GarageFirstImage = new WpadImageView(context, 0,
                544, 547, R.drawable.bg_garage_1, 0, 70101);
        this.ViewRegistration(ScreenLayout, GarageFirstImage, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(169));

        GarageSecondImage = new WpadImageView(context, 0,
                544, 547, R.drawable.bg_garage_2, 0, 70102);
        this.ViewRegistration(ScreenLayout, GarageSecondImage, Common.ImgPosion.GetX(640), Common.ImgPosion.GetY(169));

        TXT_TITLE_PARRKING_DOOR_01 = new WpadTextView(context, false, 500,70, 17
                , 0xFFCCCCCC, 30, true, 70200);
        this.ViewRegistration(ScreenLayout, TXT_TITLE_PARRKING_DOOR_01, Common.ImgPosion.GetX(115), Common.ImgPosion.GetY(180));
        TXT_TITLE_PARRKING_DOOR_01.setText("지상 자동 대문");

        TXT_TITLE_PARRKING_DOOR_02 = new WpadTextView(context, false, 500,70, 17
                , 0xFFCCCCCC, 30, true, 70201);
        this.ViewRegistration(ScreenLayout, TXT_TITLE_PARRKING_DOOR_02, Common.ImgPosion.GetX(664), Common.ImgPosion.GetY(180));
        TXT_TITLE_PARRKING_DOOR_02.setText("지하 자동 대문");

        DebugLogOutput("[Create] - Step4 : Button Create");
        //1호기 월패드 버튼
        OpenFirstBtn = new WpadImageView(context, 1,
                271, 56, R.drawable.btn_garage_open_normal, R.drawable.btn_garage_open_pressed, 70200);
        this.ViewRegistration(ScreenLayout, OpenFirstBtn, Common.ImgPosion.GetX(231), Common.ImgPosion.GetY(619));
        OpenFirstBtn.setTouchDelayMs(300);

        OpenSecondBtn = new WpadImageView(context, 1,
            271, 56, R.drawable.btn_garage_open_normal, R.drawable.btn_garage_open_pressed, 70201);
        this.ViewRegistration(ScreenLayout, OpenSecondBtn, Common.ImgPosion.GetX(778), Common.ImgPosion.GetY(619));
        OpenSecondBtn.setTouchDelayMs(300);

        DebugLogOutput("[Create] - Step5 : Draw_Update");
        Draw_Update();

        // Needs both a loaded controller and the hide-menu flag; onClose tests the same two
        // conditions before closing it.
        if (dLockAPI != null) {
            if (MainActivity.getHideMenuOn()) {
                transactionDisplay = new TransactionDisplay(true, dLockAPI, this);
            }
        }

    }

    private void DebugLogOutput(String message) {
        if (DEBUG_LOG_ON) {
            Log.d(TAG, message);
        }
    }

    @Override
    protected void onClose() {
        super.onClose();
        if (dLockAPI != null) {
            if (MainActivity.getHideMenuOn() && transactionDisplay != null) {
                transactionDisplay.Close();
            }
        }
        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    @Override
    protected void onTouchEvent(View view, MotionEvent event) {
        super.onTouchEvent(view, event);
        int view_id = view.getId();
        // Only the release acts, so a press that ends off the button does nothing here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (view_id == 70200) {
                long uptimeMills = SystemClock.uptimeMillis();
                long elapsedTime = uptimeMills - mLastClickTimeFirst;
                // The time is stored before the check, so a rejected press still restarts the 5000
                // ms window.
                mLastClickTimeFirst = uptimeMills;
                if (elapsedTime > MIN_CLICK_INTERVAL) {
                    // Coil 16 drives the first door and coil 17 the second.
                    int apiReturn = Util_DoorOpen(16);
                    // Util_DoorOpen returns 0 in sample mode, 1 once the device thread has
                    // started, and a negative code if the thread could not be started.
                    if (apiReturn >= 0) {
                        if (apiReturn == 0) { // 1: the coil pulse plays the ment itself once it succeeds
                            Sound().PlayMent(711);
                        }
                        // The button's event-off state is switched on now and reverted 5000 ms
                        // later, the same span as MIN_CLICK_INTERVAL, by a handler bound to the
                        // calling thread's looper.
                        OpenFirstBtn.setButtonEventOffEnable();

                        // 딜레이를 주기 위한 Handler 생성
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() { // runnable 객체를 handler에 넘겨버린다.
                            public void run() {
                                OpenFirstBtn.setButtonEventOffDisable();
                            }
                        }, 5000); // 딜레이 타임 조절
                    }
                    else { //Open Error
                        // Only a failure to start the request reaches this branch; later network
                        // errors play the same sound from the worker thread.
                        Sound().Play(102);
                    }
                }
            }
            else if (view_id == 70201) {
                long uptimeMills = SystemClock.uptimeMillis();
                long elapsedTime = uptimeMills - mLastClickTimeSecond;
                mLastClickTimeSecond = uptimeMills;
                if (elapsedTime > MIN_CLICK_INTERVAL) {
                    int apiReturn = Util_DoorOpen(17);
                    if (apiReturn >= 0) {
                        if (apiReturn == 0) { // 1: the coil pulse plays the ment itself once it succeeds
                            Sound().PlayMent(711);
                        }
                        // Same 5000 ms lockout as the first button, tracked separately so one door
                        // does not block the other.
                        OpenSecondBtn.setButtonEventOffEnable();

                        // 딜레이를 주기 위한 Handler 생성
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() { // runnable 객체를 handler에 넘겨버린다.
                            public void run() {
                                OpenSecondBtn.setButtonEventOffDisable();
                            }
                        }, 5000); // 딜레이 타임 조절

                    }
                    else { //Open Error
                        Sound().Play(102);
                    }
                }
            }
        }
    }

    private void Draw_Update() {
        if (this.mData != null) {
        }
    }

    /**
     * Return codes: -1 outside normal mode, -2 for a null WallPadAPI, -100 if getting the
     * controller throws, -4 if it returns null, 0 on success.
     */
    private int Device_ApiLoad(WallPadAPI wpapi) {
        if (OPERATION_MODE != MODE_NOMAL) {
            return -1;
        }
        DebugLogOutput("[Device_ApiLoad] - Start");

        if (wpapi == null) {
            Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
            return -2;
        }
        try {
            dLockAPI = wpapi.Get_DLockController();
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch (Exception e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        if (dLockAPI == null) {
            Log.e(TAG, "[Device_ApiLoad] - API is null");
            return -4;
        }
        DebugLogOutput("[Device_ApiLoad] - OK");
        return 0;
    }

    /**
     * Passes real straight to Refresh. Returns -1 without a controller, -2 for a negative Refresh
     * result, -102 on an exception, and 0 after mData is updated.
     */
    private int Device_Update(boolean real) {
        DebugLogOutput("[Device_Update] - Start   (real : " + real + ")");

        if (dLockAPI == null) {
            Log.e(TAG, "[Device_Update] - dLockAPI unload !!!");
            return -1;
        }

        try {
            int ApiReturn = dLockAPI.Refresh(real);
            if (ApiReturn < 0) {
                Log.e(TAG, "[Device_Update] Refresh - ret (" + ApiReturn + ")   ErrorCode = " + dLockAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        } catch (Exception e) {
            Log.e(TAG, "[Device_Update] - [Exception Error] doorLockAPI.Refresh(" + real + ")");
            Log.e(TAG, "[Device_Update] - " + e.toString());
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        }

        // mData and dLockAPI.data are then the same object, so later refreshes of that object are
        // visible through mData.
        this.mData = dLockAPI.data;
        DebugLogOutput(dLockAPI.data.ToDebugString());

        DebugLogOutput("[Device_Update] - OK");
        return 0;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    /** Sample mode only runs the sample countdown; the other modes pulse the door's coil. */
    private int Util_DoorOpen(final int address) {
        // Sample mode reports 0 so the caller plays the ment itself, since no device thread will.
        if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
            Sample_DoorLockOpen();
            return 0;
        }
        return Device_DoorOpen(address);
    }

    private int Device_DoorOpen(final int address) {
        DebugLogOutput("[Device_DoorOpen] - Start");

        // A new client is built on each press and is used only by the worker thread below, on
        // Modbus TCP port 502.
        final ModbusClient modbusClient = new ModbusClient("10.0.215.2", 502);
        // Bounds the connect attempt to 5000 ms, so a missing device ends in the catch path
        // instead of blocking the thread indefinitely.
        modbusClient.setConnectionTimeout(5000); //connect timeout

        // Returns 1 as soon as the worker thread starts. Connection or write failures happen later
        // on that thread, so it plays the ment on success and the error sound on failure itself.
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            // Pulse the coil on and off in the background
            Thread th = new Thread() {
                public void run() {
                    try {
                        modbusClient.Connect();                    //connect to server
                        modbusClient.WriteSingleCoil(address, true);
                        // The coil stays on for 600 ms before being cleared, giving the door
                        // controller a pulse and not a level.
                        Thread.sleep(600);
                        modbusClient.WriteSingleCoil(address, false);
                        modbusClient.Disconnect();
                        // Posted only after both writes and the disconnect succeed; any of the
                        // listed exceptions skips straight to the error sound.
                        handler.post(new Runnable() {
                            public void run() {
                                Sound().PlayMent(711);
                            }
                        });
                    } catch (IOException | ModbusException | InterruptedException e) {
                        e.printStackTrace();
                        handler.post(new Runnable() {
                            public void run() {
                                Sound().Play(102);
                            }
                        });
                        // Disconnect is tried again on failure so the socket is released even when
                        // the connection or a write broke midway.
                        try {
                            modbusClient.Disconnect();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            };
            // The surrounding try only covers creating and starting the thread; nothing thrown
            // inside run reaches it.
            th.start();
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        } catch (Exception e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        }
        DebugLogOutput("[Device_DoorOpen] - OK");
        // 1 means the request was handed to the thread, not that the door opened; the caller
        // therefore skips its own ment.
        return 1;
    }

    /**
     * Sample mode has no device, so the displayed data starts as a fresh Data with the door
     * closed.
     */
    private void Sample_DataDefaultSetting() {
        mData = new DLockAPI.Data();
        mData.DoorStatus = DLockAPI.DOORSTATUS.Close;
    }

    /**
     * Cancelling the previous timer means repeated sample presses restart a single 5000 ms
     * countdown and do not stack timers.
     */
    private void Sample_DoorLockOpen() {
        if (SampleModeTimer != null) {
            SampleModeTimer.cancel();
        }

        // Ticks every 1000 ms over 5000 ms; onTick does nothing and onFinish only logs, so the
        // door status in mData never changes.
        SampleModeTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() { // 남은시간이 0이 되었을 때
                Log.d(TAG, "SampleModeTimer - onFinish !!!");
            }
        };
        SampleModeTimer.cancel();
        SampleModeTimer.start();
    }


}
