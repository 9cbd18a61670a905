package kr.co.evnoto.wallpadhomectrl.screen.screen_gas;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.CookTopConcentAPI;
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
 * Cooktop outlet screen (1111, ids from ID.CookTopConcentMainScreenID, BASE 5100). It shows whether the
 * outlet feeding the cooktop has power and cuts it off with the close button. Mode 0 works on
 * CookTopConcentAPI and redraws on BR_CookTopConcent; mode 1 only shows sample data, and the close
 * button cuts the sample outlet off.
 */
public class CookTopConcentMainScreen extends WpadScreen {
    private final String TAG = "CookTopConcentMainScreen";
    private final boolean DEBUG_LOG_ON = true;

    private final static int MODE_NOMAL = 0;
    private final static int MODE_BUSINESS_SAMPLE = 1;
    private int OPERATION_MODE = -1;

    private CookTopConcentAPI cookTopConcentAPI = null;
    private CookTopConcentAPI.Data mData = null;
    private TransactionDisplay transactionDisplay = null;

    private WpadImageView Background;
    private WpadImageView StatusImage;
    private WpadTextView TitleText;
    private WpadTextView StatusText;
    private WpadImageView CloseBtn;

    public CookTopConcentMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int Mode) {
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
            mData = new CookTopConcentAPI.Data();
            mData.Status = 1; // 사용중
        } else {
            DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
            OPERATION_MODE = MODE_NOMAL;
        }

        DebugLogOutput("[Create] - Step3 : Image Create");
        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 5200);
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        // 쿡탑콘센트 사용/차단 이미지
        StatusImage = new WpadImageView(context, 0, 260, 260, R.drawable.btn_cooktop_power_on, 0, 5201);
        ViewRegistration(layout, StatusImage, Common.ImgPosion.GetX(374), Common.ImgPosion.GetY(311));

        TitleText = new WpadTextView(context, false, 300, 50, 8388611, -1, 36, true, 5400);
        ViewRegistration(layout, TitleText, Common.ImgPosion.GetX(143), Common.ImgPosion.GetY(219));
        TitleText.setText("쿡탑콘센트");

        StatusText = new WpadTextView(context, false, 822, 60, 17, -1, 46, true, 5401);
        ViewRegistration(layout, StatusText, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(600));

        DebugLogOutput("[Create] - Step4 : Button Create");
        CloseBtn = new WpadImageView(context, 1, 230, 544, R.drawable.btn_all_close_normal, R.drawable.btn_all_close_pressed, 5300);
        ViewRegistration(layout, CloseBtn, Common.ImgPosion.GetX(957), Common.ImgPosion.GetY(169));
        CloseBtn.setTouchDelayMs(300);

        DebugLogOutput("[Create] - Step5 : Draw_Update");
        Draw_Update();

        if (cookTopConcentAPI != null) {
            Device_BrRegistration(true);
            if (MainActivity.getHideMenuOn()) transactionDisplay = new TransactionDisplay(true, cookTopConcentAPI, this);
        }
    }

    private void DebugLogOutput(String Msg) {
        if (DEBUG_LOG_ON) Log.d(TAG, Msg);
    }

    @Override
    protected void onClose() {
        super.onClose();
        if (cookTopConcentAPI != null) {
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
        if (ID.CookTopConcentMainScreenID.BR_CookTopConcent.equals(ActionName)) {
            if (Device_Update(false) >= 0) Draw_Update();
        }
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        if (event.getAction() != MotionEvent.ACTION_UP) return;
        if (v.getId() == 5300) {
            DebugLogOutput("onTouchEvent [CUTOFF] BUTTON !!!");
            if (OPERATION_MODE == MODE_NOMAL) {
                if (Device_CutOff() >= 0) Sound().Play(101);
                else Sound().Play(102);
            } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                Sound().Play(101);
                mData.Status = 0; // 차단
                Draw_Update();
            }
        }
    }

    /** Shows the outlet state of mData; nothing before the first successful update. */
    private void Draw_Update() {
        if (mData == null) return;
        boolean bOn = mData.Status == 1;
        StatusImage.setImageResource(bOn ? R.drawable.btn_cooktop_power_on : R.drawable.btn_cooktop_power_off);
        StatusText.setText(bOn ? "사용중" : "차단");
    }

    private int Device_ApiLoad(WallPadAPI wpapi) {
        DebugLogOutput("[Device_ApiLoad] - Start");
        if (wpapi == null) { Log.e(TAG, "[Device_ApiLoad] - wpapi is null"); return -2; }
        try {
            cookTopConcentAPI = wpapi.Get_CookTopConcentController();
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        } catch (Exception e) {
            Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_CookTopConcentController");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        if (cookTopConcentAPI == null) { Log.e(TAG, "[Device_ApiLoad] - cookTopConcentAPI is null"); return -4; }
        DebugLogOutput("[Device_ApiLoad] - OK");
        return 0;
    }

    private int Device_BrRegistration(boolean OnOff) {
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ")");
        if (cookTopConcentAPI == null) return -1;
        try {
            if (OnOff) cookTopConcentAPI.regChangedBR(ID.CookTopConcentMainScreenID.BR_CookTopConcent);
            else cookTopConcentAPI.unregChangedBR(ID.CookTopConcentMainScreenID.BR_CookTopConcent);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return OnOff ? -101 : -102;
        } catch (Exception e) {
            Log.e(TAG, "[Device_BrRegistration] - [Exception Error] cookTopConcentAPI.(un)regChangedBR");
            LogUtil.errorLogInfo("", TAG, e);
            return OnOff ? -101 : -102;
        }
        if (OnOff) super.addBrActionFilter(ID.CookTopConcentMainScreenID.BR_CookTopConcent);
        else super.removeBrActionFilter(ID.CookTopConcentMainScreenID.BR_CookTopConcent);
        return 0;
    }

    private int Device_Update(boolean RealUpdate) {
        DebugLogOutput("[Device_Update] - Start   (real : " + RealUpdate + ")");
        if (cookTopConcentAPI == null) { Log.e(TAG, "[Device_Update] - cookTopConcentAPI unload !!!"); return -1; }
        try {
            int ret = cookTopConcentAPI.Refresh(RealUpdate);
            if (ret < 0) {
                Log.e(TAG, "[Device_Update] Refresh - ret (" + ret + ")   ErrorCode = " + cookTopConcentAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        } catch (Exception e) {
            Log.e(TAG, "[Device_Update] - [Exception Error] cookTopConcentAPI.Refresh(" + RealUpdate + ")");
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        }
        mData = cookTopConcentAPI.data;
        DebugLogOutput(mData.ToDebugString());
        return 0;
    }

    private int Device_CutOff() {
        DebugLogOutput("[Device_CutOff] - Start");
        if (cookTopConcentAPI == null) { Log.e(TAG, "[Device_CutOff] - cookTopConcentAPI unload !!!"); return -1; }
        try {
            int ret = cookTopConcentAPI.SetCutOff();
            if (ret < 0) {
                Log.e(TAG, "[Device_CutOff] - SetCutOff (" + ret + ")   ErrorCode = " + cookTopConcentAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        } catch (Exception e) {
            Log.e(TAG, "[Device_CutOff] - [Exception Error] cookTopConcentAPI.SetCutOff()");
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        }
        return 0;
    }
}
