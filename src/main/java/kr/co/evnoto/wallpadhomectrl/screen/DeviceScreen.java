package kr.co.evnoto.wallpadhomectrl.screen;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.WallPadAPI;
import com.artncore.wallpadapi.WallPadDevAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;

/**
 * Base of the screens that work on one device API (gas valve, cooktop outlet, electric range, air
 * purifying ventilator, indoor air): the operation mode, loading the API, its change broadcast BR,
 * the checked device calls and the controls of both modes. Mode 0 (MODE_NOMAL) works on the API and
 * redraws on BR; mode 1 (MODE_BUSINESS_SAMPLE) works on the subclass's sample data.
 */
public abstract class DeviceScreen<A extends WallPadDevAPI> extends WpadScreen {
    protected final String TAG;
    private final boolean DEBUG_LOG_ON = true;

    protected final static int MODE_NOMAL = 0;
    protected final static int MODE_BUSINESS_SAMPLE = 1;
    protected int OPERATION_MODE = -1;

    protected A api = null;
    private final String BR;
    private TransactionDisplay transactionDisplay = null;
    private int CloseBtnId = -1;

    protected DeviceScreen(Context context, RelativeLayout layout, String tag, String br, int Mode) {
        super(context, layout);
        TAG = tag;
        BR = br;
        Log.i(TAG, "[START - Screen] --------------------------------------------");

        DebugLogOutput("[Create] - Step1 : Data Create");
        OPERATION_MODE = Mode;
    }

    /** Create step 2: mode 0 loads the API and reads the device, mode 1 loads the sample data, any other mode becomes mode 0. */
    protected void Device_Load(WallPadAPI wpapi) {
        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        if (OPERATION_MODE == MODE_NOMAL) {
            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
            if (Device_ApiLoad(wpapi) >= 0) Device_Update(false, (byte) -1);
        } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
            SampleData_Load();
        } else {
            DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
            OPERATION_MODE = MODE_NOMAL;
            if (Device_ApiLoad(wpapi) >= 0) Device_Update(false, (byte) -1);
        }
    }

    /** End of create: with a loaded API, registers BR and (menu hidden) the transaction display. */
    protected void Device_Start(boolean bTransaction) {
        if (api != null) {
            Device_BrRegistration(true);
            if (bTransaction && MainActivity.getHideMenuOn()) transactionDisplay = new TransactionDisplay(true, api, this);
        }
    }

    /** Create step 4 of the gas, cooktop outlet and electric range screens: the tall close button on the
     *  right (view id), whose tap sends command 0 to all (Control(0, -1, 0)). */
    protected void CloseButton_Create(Context context, RelativeLayout layout, int id) {
        DebugLogOutput("[Create] - Step4 : Button Create");
        WpadImageView CloseBtn = new WpadImageView(context, 1, 230, 544, R.drawable.btn_all_close_normal, R.drawable.btn_all_close_pressed, id);
        ViewRegistration(layout, CloseBtn, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(169));
        CloseBtn.setTouchDelayMs(300);
        CloseBtnId = id;
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        if (event.getAction() != MotionEvent.ACTION_UP || CloseBtnId < 0) return;
        if (v.getId() == CloseBtnId) {
            DebugLogOutput("onTouchEvent [CLOSE] BUTTON !!!");
            Control(0, (byte) -1, 0);
        }
    }

    protected void DebugLogOutput(String Msg) {
        if (DEBUG_LOG_ON) Log.d(TAG, Msg);
    }

    @Override
    protected void onClose() {
        super.onClose();
        if (api != null) {
            Device_BrRegistration(false);
            if (transactionDisplay != null) transactionDisplay.Close();
        }
        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);
        String ActionName = intent.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + ActionName);
        if (BR.equals(ActionName)) Device_Changed(intent);
    }

    /** The device's change broadcast: reads the device again and redraws. */
    protected void Device_Changed(Intent intent) {
        if (Device_Update(false, (byte) -1) >= 0) Draw_Update();
    }

    /** Command what with value on room/unit idx (-1: all): on the device in mode 0 (sound by the result),
     *  on the sample data in mode 1 (then redrawn). */
    protected void Control(int what, byte idx, int value) {
        if (OPERATION_MODE == MODE_NOMAL) {
            if (Device_Control(what, idx, value) >= 0) Sound().Play(101);
            else Sound().Play(102);
        } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
            Sound().Play(101);
            Sample_Control(what, idx, value);
            Draw_Update();
        }
    }

    protected abstract void Draw_Update();

    protected abstract void SampleData_Load();

    /** The API of this device from wpapi. */
    protected abstract A Device_Controller(WallPadAPI wpapi) throws Exception;

    /** Refreshes the API (idx: a unit or -1) and, on success, takes its data. */
    protected abstract int Device_Refresh(boolean RealUpdate, byte idx) throws Exception;

    /** Sends command what with value to unit idx; returns the API's result (-1: a device without commands). */
    protected int Device_Command(int what, byte idx, int value) throws Exception {
        return -1;
    }

    /** Applies command what with value to the sample data. */
    protected void Sample_Control(int what, byte idx, int value) {
    }

    private int Device_ApiLoad(WallPadAPI wpapi) {
        DebugLogOutput("[Device_ApiLoad] - Start");
        if (wpapi == null) { Log.e(TAG, "[Device_ApiLoad] - wpapi is null"); return -2; }
        try {
            api = Device_Controller(wpapi);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        } catch (Exception e) {
            Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi controller");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        if (api == null) { Log.e(TAG, "[Device_ApiLoad] - api is null"); return -4; }
        DebugLogOutput("[Device_ApiLoad] - OK");
        return 0;
    }

    private int Device_BrRegistration(boolean OnOff) {
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ")");
        if (api == null) return -1;
        try {
            if (OnOff) api.regChangedBR(BR);
            else api.unregChangedBR(BR);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return OnOff ? -101 : -102;
        } catch (Exception e) {
            Log.e(TAG, "[Device_BrRegistration] - [Exception Error] api.(un)regChangedBR");
            LogUtil.errorLogInfo("", TAG, e);
            return OnOff ? -101 : -102;
        }
        if (OnOff) super.addBrActionFilter(BR);
        else super.removeBrActionFilter(BR);
        return 0;
    }

    protected int Device_Update(boolean RealUpdate, byte idx) {
        DebugLogOutput("[Device_Update] - Start   (real : " + RealUpdate + ", index:" + idx + ")");
        return Device_Run("Device_Update", -1, idx, RealUpdate ? 1 : 0);
    }

    protected int Device_Control(int what, byte idx, int value) {
        DebugLogOutput("[Device_Control] - (what:" + what + ", index:" + idx + ", value:" + value + ")");
        return Device_Run("Device_Control", what, idx, value);
    }

    /** Refresh (what -1, value 1: real) or command; -1 without the API, -2 when the API answers < 0, -102 on an exception. */
    private int Device_Run(String name, int what, byte idx, int value) {
        if (api == null) { Log.e(TAG, "[" + name + "] - api unload !!!"); return -1; }
        try {
            int ret = (what < 0) ? Device_Refresh(value == 1, idx) : Device_Command(what, idx, value);
            if (ret < 0) {
                Log.e(TAG, "[" + name + "] - (" + ret + ")   ErrorCode = " + api.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        } catch (Exception e) {
            Log.e(TAG, "[" + name + "] - [Exception Error] (what:" + what + ", index:" + idx + ")");
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        }
        return 0;
    }
}
