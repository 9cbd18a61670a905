package kr.co.evnoto.wallpadhomectrl.screen.screen_gas;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.GasAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.ID;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Gas valve screen (1031, ids from ID.GasMainScreenID, BASE 5000). It shows whether the valve is
 * open or closed and closes it with the close button. Mode 0 works on GasAPI and redraws on BR_GAS;
 * mode 1 only shows sample data, and the close button closes the sample valve.
 */
public class GasMainScreen extends WpadScreen {
    private final String TAG = "GasMainScreen";
    private final boolean DEBUG_LOG_ON = true;

    private final static int MODE_NOMAL = 0;
    private final static int MODE_BUSINESS_SAMPLE = 1;
    private int OPERATION_MODE = -1;

    private GasAPI gasAPI = null;
    private GasAPI.Data mData = null;
    private TransactionDisplay transactionDisplay = null;

    private WpadImageView Background;
    private WpadImageView StatusImage;
    private WpadTextView TitleText;
    private WpadTextView StatusText;
    private WpadImageView CloseBtn;

    public GasMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int Mode) {
        super(context, layout);
        Log.i(TAG, "[START - Screen] --------------------------------------------");

        DebugLogOutput("[Create] - Step1 : Data Create");
        OPERATION_MODE = Mode;

        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        if (OPERATION_MODE == MODE_NOMAL) {
            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
            if (Device_ApiLoad(wpapi) >= 0) Device_Update(false);
        } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
            mData = new GasAPI.Data();
            mData.Status = 1; // 열림
        } else {
            DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
            OPERATION_MODE = MODE_NOMAL;
        }

        DebugLogOutput("[Create] - Step3 : Image Create");
        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 5100);
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        // 가스밸브 열림/닫힘 이미지
        StatusImage = new WpadImageView(context, 0, 260, 260, R.drawable.btn_gas_90_on, 0, 5101);
        ViewRegistration(layout, StatusImage, Common.ImgPosion.GetX(374), Common.ImgPosion.GetY(311));

        TitleText = new WpadTextView(context, false, 300, 50, 8388611, -1, 36, true, 5300);
        ViewRegistration(layout, TitleText, Common.ImgPosion.GetX(143), Common.ImgPosion.GetY(219));
        TitleText.setText("가스벨브");

        StatusText = new WpadTextView(context, false, 822, 60, 17, -1, 46, true, 5301);
        ViewRegistration(layout, StatusText, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(600));

        DebugLogOutput("[Create] - Step4 : Button Create");
        CloseBtn = new WpadImageView(context, 1, 230, 544, R.drawable.btn_all_close_normal, R.drawable.btn_all_close_pressed, 5200);
        ViewRegistration(layout, CloseBtn, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(169));
        CloseBtn.setTouchDelayMs(300);

        DebugLogOutput("[Create] - Step5 : Draw_Update");
        Draw_Update();

        if (gasAPI != null) {
            Device_BrRegistration(true);
            if (MainActivity.getHideMenuOn()) transactionDisplay = new TransactionDisplay(true, gasAPI, this);
        }
    }

    private void DebugLogOutput(String Msg) {
        if (DEBUG_LOG_ON) Log.d(TAG, Msg);
    }

    @Override
    protected void onClose() {
        super.onClose();
        if (gasAPI != null) {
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
        if (ID.GasMainScreenID.BR_GAS.equals(ActionName)) {
            if (Device_Update(false) >= 0) Draw_Update();
        }
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        if (event.getAction() != MotionEvent.ACTION_UP) return;
        if (v.getId() == 5200) {
            DebugLogOutput("onTouchEvent [CLOSE] BUTTON !!!");
            if (OPERATION_MODE == MODE_NOMAL) {
                if (Device_GasClose() >= 0) Sound().Play(101);
                else Sound().Play(102);
            } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                Sound().Play(101);
                mData.Status = 0; // 닫힘
                Draw_Update();
            }
        }
    }

    /** Shows the valve state of mData; nothing before the first successful update. */
    private void Draw_Update() {
        if (mData == null) return;
        boolean bOpen = mData.Status == 1;
        StatusImage.setImageResource(bOpen ? R.drawable.btn_gas_90_on : R.drawable.btn_gas_0_off);
        StatusText.setText(bOpen ? "열림" : "닫힘");
    }

    private int Device_ApiLoad(WallPadAPI wpapi) {
        DebugLogOutput("[Device_ApiLoad] - Start");
        if (wpapi == null) { Log.e(TAG, "[Device_ApiLoad] - wpapi is null"); return -2; }
        try {
            gasAPI = wpapi.Get_GasController();
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        } catch (Exception e) {
            Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_GasController");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        if (gasAPI == null) { Log.e(TAG, "[Device_ApiLoad] - gasAPI is null"); return -4; }
        DebugLogOutput("[Device_ApiLoad] - OK");
        return 0;
    }

    private int Device_BrRegistration(boolean OnOff) {
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ")");
        if (gasAPI == null) return -1;
        try {
            if (OnOff) gasAPI.regChangedBR(ID.GasMainScreenID.BR_GAS);
            else gasAPI.unregChangedBR(ID.GasMainScreenID.BR_GAS);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return OnOff ? -101 : -102;
        } catch (Exception e) {
            Log.e(TAG, "[Device_BrRegistration] - [Exception Error] gasAPI.(un)regChangedBR");
            LogUtil.errorLogInfo("", TAG, e);
            return OnOff ? -101 : -102;
        }
        if (OnOff) super.addBrActionFilter(ID.GasMainScreenID.BR_GAS);
        else super.removeBrActionFilter(ID.GasMainScreenID.BR_GAS);
        return 0;
    }

    private int Device_Update(boolean RealUpdate) {
        DebugLogOutput("[Device_Update] - Start   (real : " + RealUpdate + ")");
        if (gasAPI == null) { Log.e(TAG, "[Device_Update] - gasAPI unload !!!"); return -1; }
        try {
            int ret = gasAPI.Refresh(RealUpdate);
            if (ret < 0) {
                Log.e(TAG, "[Device_Update] Refresh - ret (" + ret + ")   ErrorCode = " + gasAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        } catch (Exception e) {
            Log.e(TAG, "[Device_Update] - [Exception Error] gasAPI.Refresh(" + RealUpdate + ")");
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        }
        mData = gasAPI.data;
        DebugLogOutput(mData.ToDebugString());
        return 0;
    }

    private int Device_GasClose() {
        DebugLogOutput("[Device_GasClose] - Start");
        if (gasAPI == null) { Log.e(TAG, "[Device_GasClose] - gasAPI unload !!!"); return -1; }
        try {
            int ret = gasAPI.SetGasClose();
            if (ret < 0) {
                Log.e(TAG, "[Device_GasClose] - SetGasClose (" + ret + ")   ErrorCode = " + gasAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        } catch (Exception e) {
            Log.e(TAG, "[Device_GasClose] - [Exception Error] gasAPI.SetGasClose()");
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        }
        return 0;
    }
}
