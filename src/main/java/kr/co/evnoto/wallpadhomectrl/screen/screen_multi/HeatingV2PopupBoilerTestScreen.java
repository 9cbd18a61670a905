/*
 * Shows a boiler settings popup. It fetches the boiler's status, draws the heating-water and
 * hot-water setpoints with arrow buttons, shows the frost-protect state and error code, and sends
 * changed setpoints back. The constructor asks the hosting PopupActivity for status, and the reply
 * arrives in handler, which fills the shared Data object through makeDeviceData, builds the views
 * on the first reply and redraws. In operation mode 0, an arrow touch changes the setpoint in
 * Data, redraws, marks the change and schedules a send 1.5 seconds later through
 * mDeviceTempSetHandler, so rapid presses merge into one command. Closing the popup sends any
 * change still waiting, and a successful control reply triggers a fresh status request.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_multi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.HeatingV2API;
import com.artncore.wallpadapi.WallPadAPI;
import com.google.gson.Gson;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.PopupActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.data.HeatingBoilerData;
import kr.co.evnoto.wallpadhomectrl.data.ResultData;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class HeatingV2PopupBoilerTestScreen extends WpadScreen {

    /**
     * Last status reply as parsed by Gson, replaced on every update response.
     */
    HeatingBoilerData heatingBoilerData;
    private WpadTextView TitleText, HeatingWaterTitle, HotWaterTitle, ErrCodeTitle, FrostProtectTitle;
    private WpadTextView HeatingWaterText, HotWaterText, FrostProtectModeText, ErrorCodeText, ASNotiText;
    private WpadImageView Background, ExitBtn, HeatingWaterLeftBtn, HeatingWaterRightBtn, HotWaterLeftBtn, HotWaterRightBtn, m_Manual;
    private final String TAG = "PopBoilerTestScreen";
    private final boolean DEBUG_LOG_ON = true;
    /**
     * Only mode 0 schedules device writes from arrow presses. In any other mode the setpoint
     * changes on screen only, and because the pending flags stay false, nothing is sent on close
     * either.
     */
    private int OPERATION_MODE = -1;// 0.Normal
    /**
     * Message code for the debounced setpoint send, posted and cancelled on mDeviceTempSetHandler.
     */
    private final int DEVICE_CMD_TEMP_CHANGE = 10001;
    /**
     * Shared state for the status handler, the touch path, the delayed send and onClose.
     */
    private Data mData;
    private Context mContext;

    /**
     * Views are not built here. The status request at the end leads to makeDeviceData, which
     * builds them once the first update reply arrives, and opMode is kept to decide whether arrow
     * presses write to the device.
     */
    public HeatingV2PopupBoilerTestScreen(Context screenContext, RelativeLayout layout, WallPadAPI apiControl, int opMode) {
        super(screenContext, layout);
        Log.i(TAG, "[START - Screen] --------------------------------------------");
        DebugLogOutput("[Create] - Step1 : Data Create");
        mContext = screenContext;
        OPERATION_MODE = opMode;
        // Data must exist before updateData runs, since a status reply is handled by writing into
        // it.
        mData = new Data();
        updateData();
    }

    /**
     * Receives replies to requests made through PopupActivity. A no-argument Handler binds to the
     * looper of the thread that constructs this screen, so handleMessage runs there, and the Gson
     * instance is reused across replies.
     */
    final Handler handler = new Handler() {
        Gson gson = new Gson();

        @Override
        public void handleMessage(Message msg) {
            // Only what code 1000 is handled and other codes are ignored; the reply JSON is read
            // from the bundle key "response".
            if (msg.what == 1000) {
                try {
                    Bundle bundle = msg.getData();
                    String responseData = bundle.getString("response");
                    JSONObject response = new JSONObject(responseData);
                    ResultData resData;
                    // Parsed as ResultData only to read type and result; for an update reply the
                    // same JSON is parsed again as HeatingBoilerData in makeDeviceData.
                    resData = gson.fromJson(response.toString(), ResultData.class);
                    // A successful control reply is followed by a new status request, so the
                    // screen redraws from the boiler's reported values rather than the local edit.
                    // A control reply with any other result is dropped.
                    if (resData.getType().equals("controlResponse") && resData.getResult().equals("ok")) {
                        updateData();
                    } else if (resData.getType().equals("updateResponse")) {
                        makeDeviceData(response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void DebugLogOutput(String log_) {
        Log.d(TAG, log_);
    }

    /**
     * Copies one status reply into a fresh BoilerData that replaces the previous one, so a local
     * setpoint edit not yet sent is overwritten. A send still pending then carries the refreshed
     * value. Exceptions are logged and swallowed, leaving whatever was already assigned or built
     * before the failing step.
     */
    private void makeDeviceData(JSONObject response) {
        try {
            HeatingBoilerData boilerData;
            boilerData = new Gson().fromJson(response.toString(), HeatingBoilerData.class);
            this.heatingBoilerData = boilerData;
            mData.heatingV2.Boiler = new DataClasses.HeatingV2.BoilerData();

            // The reply's ranges become the clamp bounds used by the UpDn methods and by the arrow
            // disabling in Draw_Update; each int is narrowed to byte.
            mData.heatingV2.Boiler.HeatingWater.MinSetTemp = (byte) boilerData.getBoiler_heatwater_min_temp();
            mData.heatingV2.Boiler.HeatingWater.MaxSetTemp = (byte) boilerData.getBoiler_heatwater_max_temp();
            mData.heatingV2.Boiler.HeatingWater.SetTemp = (byte) boilerData.getBoiler_heatwater_temp();
            // The step size is forced to 1 degree on every reply, so the UpDn methods never use
            // the 5-degree step on this screen.
            mData.heatingV2.Boiler.HeatingWater.bSetTempUnit5 = false;

            mData.heatingV2.Boiler.HotWater.MinSetTemp = (byte) boilerData.getBoiler_hotwater_min_temp();
            mData.heatingV2.Boiler.HotWater.MaxSetTemp = (byte) boilerData.getBoiler_hotwater_max_temp();
            mData.heatingV2.Boiler.HotWater.SetTemp = (byte) boilerData.getBoiler_hotwater_temp();
            mData.heatingV2.Boiler.HotWater.bSetTempUnit5 = false;

            // Frost protect and the error code are display-only here; no control on this screen
            // changes them.
            mData.heatingV2.Boiler.bFrostProtectMode = boilerData.getBoilerFrostProtect();
            mData.heatingV2.Boiler.ErrorCode = (byte) boilerData.getBoiler_error_code();

            // The notice line is blanked on every reply, so Draw_ASNoti below shows an empty
            // string.
            mData.ASNotiStr = "";

            DebugLogOutput("[Create] - Step3 : Image Create");
            // Views are created only on the first status response
            if (Background == null) {
                // Each view gets a fixed ID: 7900 to 7905 are the touchable buttons that
                // onTouchEvent and onTouchEventTempSet switch on, 8000 to 8009 are text labels and
                // 7800 is the background.
                Background = new WpadImageView(mContext, 0, 990, 680, R.drawable.bg_popup_boiler, 0, 7800);// BG
                ViewRegistration(getLayout(), Background, 0, 0);
                TitleText = new WpadTextView(mContext, false, 264, 90, Gravity.CENTER, -1, 46, true, 8005);// TITLE
                ViewRegistration(getLayout(), TitleText, Common.PopupNomalMarginLEFT(494), Common.PopupNomalMarginTOP(62));
                TitleText.setText("\uBCF4\uC77C\uB7EC \uC124\uC815");
                HeatingWaterTitle = new WpadTextView(mContext, false, 213, 54, Gravity.LEFT, -1, 36, false, 8006);// HeatingWater TITLE
                ViewRegistration(getLayout(), HeatingWaterTitle, Common.PopupNomalMarginLEFT(273), Common.PopupNomalMarginTOP(198));
                HeatingWaterTitle.setText("\uB09C\uBC29\uC218\uC124\uC815");
                HotWaterTitle = new WpadTextView(mContext, false, 213, 54, Gravity.LEFT, -1, 36, false, 8007);// HotWater TITLE
                ViewRegistration(getLayout(), HotWaterTitle, Common.PopupNomalMarginLEFT(273), Common.PopupNomalMarginTOP(345));
                HotWaterTitle.setText("\uC628\uC218\uC124\uC815");
                FrostProtectTitle = new WpadTextView(mContext, false, 213, 54, Gravity.LEFT, -1, 36, false, 8008);// FrostProtect TITLE
                ViewRegistration(getLayout(), FrostProtectTitle, Common.PopupNomalMarginLEFT(273), Common.PopupNomalMarginTOP(492));
                FrostProtectTitle.setText("\uB3D9\uD30C\uBC29\uC9C0\uBAA8\uB4DC");
                ErrCodeTitle = new WpadTextView(mContext, false, 213, 54, Gravity.LEFT, -1, 36, false, 8009);// ErrorCode TITLE
                ViewRegistration(getLayout(), ErrCodeTitle, Common.PopupNomalMarginLEFT(273), Common.PopupNomalMarginTOP(639));
                ErrCodeTitle.setText("\uC5D0\uB7EC\uCF54\uB4DC");

                DebugLogOutput("[Create] - Step4 : Button Create");
                ExitBtn = new WpadImageView(mContext, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 7900);// BUTTON EXIT
                ViewRegistration(getLayout(), ExitBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));

                HeatingWaterLeftBtn = new WpadImageView(mContext, 2, 80, 54, R.drawable.control_venti_btn_arrow_back_normal, R.drawable.control_venti_btn_arrow_back_pressed, 7901);// BUTTON HeatingWater-Left
                ViewRegistration(getLayout(), HeatingWaterLeftBtn, Common.PopupNomalMarginLEFT(559), Common.PopupNomalMarginTOP(198));
                HeatingWaterRightBtn = new WpadImageView(mContext, 2, 80, 54, R.drawable.control_venti_btn_arrow_next_normal, R.drawable.control_venti_btn_arrow_next_pressed, 7902);// BUTTON HeatingWater-Right
                ViewRegistration(getLayout(), HeatingWaterRightBtn, Common.PopupNomalMarginLEFT(919), Common.PopupNomalMarginTOP(198));
                HotWaterLeftBtn = new WpadImageView(mContext, 2, 80, 54, R.drawable.control_venti_btn_arrow_back_normal, R.drawable.control_venti_btn_arrow_back_pressed, 7903);// BUTTON HotWater-Left
                ViewRegistration(getLayout(), HotWaterLeftBtn, Common.PopupNomalMarginLEFT(559), Common.PopupNomalMarginTOP(345));
                HotWaterRightBtn = new WpadImageView(mContext, 2, 80, 54, R.drawable.control_venti_btn_arrow_next_normal, R.drawable.control_venti_btn_arrow_next_pressed, 7904);// BUTTON HotWater-Right
                ViewRegistration(getLayout(), HotWaterRightBtn, Common.PopupNomalMarginLEFT(919), Common.PopupNomalMarginTOP(345));
                m_Manual = new WpadImageView(mContext, 1, 78, 78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 7905);// BUTTON MANUAL
                // The manual button is positioned with the alarm-popup margin helpers, unlike the
                // other views.
                ViewRegistration(getLayout(), m_Manual, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
                // Must run after m_Manual is created, since setManualBtnVisible dereferences it.
                setManualBtnVisible(PopupActivity.getManualUse());

                DebugLogOutput("[Create] - Step5 : Text Create");
                HeatingWaterText = new WpadTextView(mContext, false, 280, 54, Gravity.CENTER, -1, 36, false, 8000);// HeatingWaterTemp Text
                ViewRegistration(getLayout(), HeatingWaterText, Common.PopupNomalMarginLEFT(639), Common.PopupNomalMarginTOP(198));
                HotWaterText = new WpadTextView(mContext, false, 280, 54, Gravity.CENTER, -1, 36, false, 8001);// HotWaterTemp Text
                ViewRegistration(getLayout(), HotWaterText, Common.PopupNomalMarginLEFT(639), Common.PopupNomalMarginTOP(345));
                FrostProtectModeText = new WpadTextView(mContext, false, 280, 54, Gravity.CENTER, -1, 36, false, 8002);// FrostProtectMode Text
                ViewRegistration(getLayout(), FrostProtectModeText, Common.PopupNomalMarginLEFT(639), Common.PopupNomalMarginTOP(492));
                ErrorCodeText = new WpadTextView(mContext, false, 280, 54, Gravity.CENTER, -1, 36, false, 8003);// ErrorCode Text
                ViewRegistration(getLayout(), ErrorCodeText, Common.PopupNomalMarginLEFT(639), Common.PopupNomalMarginTOP(639));
                ASNotiText = new WpadTextView(mContext, false, 350, 54, Gravity.CENTER, -1, 20, true, 8004);// ASNoti Text
                ViewRegistration(getLayout(), ASNotiText, Common.PopupNomalMarginLEFT(600), Common.PopupNomalMarginTOP(680));
            }

            DebugLogOutput("[Create] - Step6 : Draw_Update");
            // Draw_Update runs on every reply, whether or not the views were just built.
            Draw_Update();
            Draw_ASNoti(mData.ASNotiStr);
        }  catch(RuntimeException re){
            LogUtil.errorLogInfo("",TAG,re);
        }  catch (Exception e) {
            Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
            LogUtil.errorLogInfo("",TAG,e);
        }
    }

    /**
     * Forwards a control request to the hosting PopupActivity with handler as the reply target.
     * mContext must be a PopupActivity, or the cast throws ClassCastException, which the callers'
     * catch blocks log.
     */
    private void requestMultiCommand(int category, int subCategory1, int subCategory2, String command, int heatingwatertemp, int hotwatertemp) {
        ((PopupActivity) mContext).requestMultiControl(handler, 1003, category, subCategory1, subCategory2, command, heatingwatertemp, hotwatertemp);
    }

    /**
     * Same routing as requestMultiCommand, but for a status query; the reply also lands in
     * handler.
     */
    private void requestMultiStatus(int category, int subCategory1, int subCategory2) {
        ((PopupActivity) mContext).requestMultiStatus(handler, 1003, category, subCategory1, subCategory2);
    }

    /**
     * Requests the full boiler status with categories 0, 0, 0, and the reply reaches handler and
     * then makeDeviceData. It is called from the constructor and after each successful control
     * reply.
     */
    private void updateData() {
        try {
            requestMultiStatus(0, 0, 0);
        }  catch(RuntimeException re){
            LogUtil.errorLogInfo("",TAG,re);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] updateData()");
            LogUtil.errorLogInfo("",TAG,e);
        }
    }

    /**
     * Shows or hides the manual button. bringToFront keeps it above views registered before it,
     * such as the background, and the method always returns true.
     */
    private boolean setManualBtnVisible(boolean use) {
        if (use){
            if (m_Manual.getVisibility() != View.VISIBLE) {
                m_Manual.setVisibility(View.VISIBLE);
            }
            m_Manual.bringToFront();
        }else{
            if (m_Manual.getVisibility() != View.INVISIBLE) {
                m_Manual.setVisibility(View.INVISIBLE);
            }
        }
        return true;
    }

    /**
     * Flushes any setpoint change still inside the 1.5-second delay, so it is not lost when the
     * popup closes.
     */
    @Override
    protected void onClose() {
        super.onClose();
        /*설정값 적용 */
        Device_NowTempSet();
        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    /**
     * Exit, manual and arrow buttons act when the finger lifts (ACTION_UP). ACTION_POINTER_DOWN, a
     * second finger touching while another is down, also steps the arrows; clickType only changes
     * the log text.
     */
    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        int BtnID = v.getId();

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Exit and manual are checked first; any other ID falls through to the arrow
                // handler, which ignores IDs it does not know.
                if (BtnID == 7900) {// Exit
                    DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
                    Sound().Play(101);
                    super.finish();
                } else if (BtnID == 7905) {// MANUAL
                    DebugLogOutput("onTouchEvent [MANUAL] BUTTON !!!");
                    Sound().Play(101);
                    PopupActivity popup_activity = (PopupActivity)this.getContext();
                    popup_activity.StartManual(55700);
                } else {
                    onTouchEventTempSet(BtnID, "short");
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onTouchEventTempSet(BtnID, "long");
                break;
        }
    }

    /**
     * Each arrow steps its setpoint in Data, schedules the debounced send only in mode 0, and
     * redraws so the label and arrow states update at once. IDs outside 7901 to 7904 do nothing.
     */
    private void onTouchEventTempSet(int BtnID, String clickType) {
        if (BtnID == 7901) {// HeatingWater-Left
            DebugLogOutput("onTouchEvent [HEATING_WATER_LEFT(" + clickType + ")] BUTTON !!!");
            Sound().Play(101);
            Data_HeatingWaterUpDn(false);
            // === Operation Mode by Drawing Update ===
            if (OPERATION_MODE == 0)// Normal
                Device_TempSetDelayed(true, false);
            // ========================================
            Draw_Update();
        } else if (BtnID == 7902) {// HeatingWater-Right
            DebugLogOutput("onTouchEvent [HEATING_WATER_RIGHT(" + clickType + ")] BUTTON !!!");
            Sound().Play(101);
            Data_HeatingWaterUpDn(true);
            // === Operation Mode by Drawing Update ===
            if (OPERATION_MODE == 0)// Normal
                Device_TempSetDelayed(true, false);
            // ========================================
            Draw_Update();
        } else if (BtnID == 7903) {// HotWater-Left
            DebugLogOutput("onTouchEvent [HOT_WATER_LEFT(" + clickType + ")] BUTTON !!!");
            Sound().Play(101);
            Data_HotWaterUpDn(false);
            // === Operation Mode by Drawing Update ===
            if (OPERATION_MODE == 0)// Normal
                Device_TempSetDelayed(false, true);
            // ========================================
            Draw_Update();
        } else if (BtnID == 7904) {// HotWater-Right
            DebugLogOutput("onTouchEvent [HOT_WATER_RIGHT(" + clickType + ")] BUTTON !!!");
            Sound().Play(101);
            Data_HotWaterUpDn(true);
            // === Operation Mode by Drawing Update ===
            if (OPERATION_MODE == 0)// Normal
                Device_TempSetDelayed(false, true);
            // ========================================
            Draw_Update();
        }
    }

    /**
     * Renders Data onto the labels and greys out an arrow when its setpoint sits at a bound. For
     * example, heating SetTemp 40 with MinSetTemp 40 gives a disabled left arrow while the right
     * stays active. A nonzero error code prints as E plus two uppercase hex digits, so 26 gives
     * E1A and 5 gives E05. Returns early if any level of the data is null.
     */
    private void Draw_Update() {
        if (mData == null) return;
        if (mData.heatingV2 == null) return;
        if (mData.heatingV2.Boiler == null) return;

        DataClasses.HeatingV2.BoilerData boilerData = mData.heatingV2.Boiler;
        /* 난방수설정 */
        HeatingWaterText.setText(boilerData.HeatingWater.SetTemp + "\u2103");
        // Uses <= and >= so a value already past a bound also disables that arrow.
        if (boilerData.HeatingWater.SetTemp <= boilerData.HeatingWater.MinSetTemp)
            HeatingWaterLeftBtn.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_back_disabled);
        else
            HeatingWaterLeftBtn.setButtonEventOffDisable();
        if (boilerData.HeatingWater.SetTemp >= boilerData.HeatingWater.MaxSetTemp)
            HeatingWaterRightBtn.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_next_disabled);
        else
            HeatingWaterRightBtn.setButtonEventOffDisable();

        /* 온수설정 */
        HotWaterText.setText(boilerData.HotWater.SetTemp + "\u2103");
        if (boilerData.HotWater.SetTemp <= boilerData.HotWater.MinSetTemp)
            HotWaterLeftBtn.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_back_disabled);
        else
            HotWaterLeftBtn.setButtonEventOffDisable();
        if (boilerData.HotWater.SetTemp >= boilerData.HotWater.MaxSetTemp)
            HotWaterRightBtn.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_next_disabled);
        else
            HotWaterRightBtn.setButtonEventOffDisable();

        /* 동파방지모드 */
        if (boilerData.bFrostProtectMode)
            FrostProtectModeText.setText("\uAC00\uB3D9");// "가동"
        else
            FrostProtectModeText.setText("\uC815\uC9C0");// "정지"

        /* 오류상태코드 */
        if (boilerData.ErrorCode == 0)
            ErrorCodeText.setText("\uC815\uC0C1");// "정상"
        else
            ErrorCodeText.setText(String.format("E%02X", boilerData.ErrorCode));
    }

    /**
     * Null is drawn as an empty string, so an unset notice needs no special handling by callers.
     */
    private void Draw_ASNoti(String ASNoti) {
        if (ASNoti == null)
            ASNotiText.setText("");
        else
            ASNotiText.setText(ASNoti);
    }

    /**
     * Sends one set_boiler control (category 0, sub 1, 0) carrying both temperatures; callers pass
     * 0 for whichever side has no pending change. The reply goes to handler, which requests fresh
     * status on ok.
     */
    private void Device_SetBoiler(byte HeatingWaterTemp, byte HotWaterTemp) {
        DebugLogOutput("[Device_SetBoiler] - (HeatingWaterTemp:" + HeatingWaterTemp + ", HotWaterTemp:" + HotWaterTemp + ")");
        try {
            requestMultiCommand(0, 1, 0, "set_boiler", HeatingWaterTemp, HotWaterTemp);
        } catch(RuntimeException re){
            LogUtil.errorLogInfo("",TAG,re);
        }catch (Exception e) {
            Log.e(TAG, "[Device_SetBoiler] - [Exception Error] heatingV2API.SetBoiler()");
            Log.e(TAG, "[Device_SetBoiler] - " + e.toString());
            LogUtil.errorLogInfo("",TAG,e);
        }
        DebugLogOutput("[Device_SetBoiler] - OK");
    }

    /**
     * Debounces setpoint sends. Each call cancels a send already waiting and schedules a new one
     * 1500 ms out, so five quick presses produce one command 1.5 s after the last. Flags are only
     * set here, never cleared here, so changing heating and then hot water within the window sends
     * both values together. Returns false only if the handler is null.
     */
    private boolean Device_TempSetDelayed(boolean ChangeHeatingWater, boolean ChangeHotWater) {
        if (mDeviceTempSetHandler == null)
            return false;
        // Removal is needed only when a send is already pending, which the flags indicate.
        if (mData.ChangeHeatingWater || mData.ChangeHotWater)
            mDeviceTempSetHandler.removeMessages(DEVICE_CMD_TEMP_CHANGE);
        if (ChangeHeatingWater) mData.ChangeHeatingWater = ChangeHeatingWater;
        if (ChangeHotWater) mData.ChangeHotWater = ChangeHotWater;
        mDeviceTempSetHandler.sendEmptyMessageDelayed(DEVICE_CMD_TEMP_CHANGE, 1500);
        return true;
    }

    /**
     * Performs the delayed send: it snapshots the flagged setpoints, clears their flags and calls
     * Device_SetBoiler. It is a field initializer, so it exists before the constructor body runs.
     */
    @SuppressLint("HandlerLeak")
    private Handler mDeviceTempSetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DEVICE_CMD_TEMP_CHANGE) {
                if (mData == null) return;
                if (mData.heatingV2 == null) return;
                if (mData.heatingV2.Boiler == null) return;
                // DEBUG_LOG_ON is a constant true, so this log always prints.
                if (DEBUG_LOG_ON)
                    Log.i(TAG, "DEVICE_CMD_TEMP_CHANGE !!!");
                // A 0 stays in the command for any side without a pending change.
                byte HeatingWaterTemp = 0;
                byte HotWaterTemp = 0;
                if (mData.ChangeHeatingWater) {
                    mData.ChangeHeatingWater = false;
                    HeatingWaterTemp = mData.heatingV2.Boiler.HeatingWater.SetTemp;
                }
                if (mData.ChangeHotWater) {
                    mData.ChangeHotWater = false;
                    HotWaterTemp = mData.heatingV2.Boiler.HotWater.SetTemp;
                }
                Device_SetBoiler(HeatingWaterTemp, HotWaterTemp);
            }
            // Flags are cleared after any message, including unknown codes, but not when a null
            // guard above returns early.
            mData.ChangeHeatingWater = false;
            mData.ChangeHotWater = false;
        }
    };

    /**
     * Immediate form of the delayed send, used by onClose. It cancels the waiting message so the
     * same change is not sent twice, then sends the flagged values, and does nothing when no
     * change is pending.
     */
    private void Device_NowTempSet() {
        if (mData.ChangeHeatingWater || mData.ChangeHotWater) {
            mDeviceTempSetHandler.removeMessages(DEVICE_CMD_TEMP_CHANGE);
            byte HeatingWaterTemp = 0;
            byte HotWaterTemp = 0;
            if (mData.ChangeHeatingWater) {
                mData.ChangeHeatingWater = false;
                HeatingWaterTemp = mData.heatingV2.Boiler.HeatingWater.SetTemp;
            }
            if (mData.ChangeHotWater) {
                mData.ChangeHotWater = false;
                HotWaterTemp = mData.heatingV2.Boiler.HotWater.SetTemp;
            }
            Device_SetBoiler(HeatingWaterTemp, HotWaterTemp);
        }
    }

    /**
     * Steps the heating-water setpoint by 1, or by 5 when bSetTempUnit5 is set, and clamps it to
     * MinSetTemp..MaxSetTemp. For example, SetTemp 78, MaxSetTemp 80 and step 5 give 83, which is
     * clamped to 80. Only Data changes; the caller redraws and schedules the send.
     */
    private void Data_HeatingWaterUpDn(boolean Up) {
        if (mData == null) return;
        if (mData.heatingV2.Boiler == null) return;
        try {
            DataClasses.HeatingV2.BoilerData boilerData = mData.heatingV2.Boiler;
            byte Unit = 1;
            if (boilerData.HeatingWater.bSetTempUnit5) Unit = 5;
            if (Up) {
                // Compound assignment on a byte narrows implicitly, so the sum is stored back as a
                // byte before the clamp is checked.
                boilerData.HeatingWater.SetTemp += Unit;
                if (boilerData.HeatingWater.SetTemp >= boilerData.HeatingWater.MaxSetTemp)
                    boilerData.HeatingWater.SetTemp = boilerData.HeatingWater.MaxSetTemp;
            } else {
                boilerData.HeatingWater.SetTemp -= Unit;
                if (boilerData.HeatingWater.SetTemp <= boilerData.HeatingWater.MinSetTemp)
                    boilerData.HeatingWater.SetTemp = boilerData.HeatingWater.MinSetTemp;
            }
        }  catch(RuntimeException re){
            LogUtil.errorLogInfo("",TAG,re);
        } catch (Exception e) {
            Log.e(TAG, "[Data_HeatingWaterUpDn] Exception !!!");
        }
    }

    /**
     * Same stepping and clamping as Data_HeatingWaterUpDn, for the hot-water setpoint. For
     * example, SetTemp 41 with MinSetTemp 40 stepped down by 1 lands on 40, and Draw_Update then
     * disables the left arrow.
     */
    private void Data_HotWaterUpDn(boolean Up) {
        if (mData == null) return;
        if (mData.heatingV2.Boiler == null) return;
        try {
            DataClasses.HeatingV2.BoilerData boilerData = mData.heatingV2.Boiler;
            byte Unit = 1;
            if (boilerData.HotWater.bSetTempUnit5) Unit = 5;
            if (Up) {
                boilerData.HotWater.SetTemp += Unit;
                if (boilerData.HotWater.SetTemp >= boilerData.HotWater.MaxSetTemp)
                    boilerData.HotWater.SetTemp = boilerData.HotWater.MaxSetTemp;
            } else {
                boilerData.HotWater.SetTemp -= Unit;
                if (boilerData.HotWater.SetTemp <= boilerData.HotWater.MinSetTemp)
                    boilerData.HotWater.SetTemp = boilerData.HotWater.MinSetTemp;
            }
        }  catch(RuntimeException re){
            LogUtil.errorLogInfo("",TAG,re);
        }
        catch (Exception e) {
            Log.e(TAG, "[Data_HotWaterUpDn] Exception !!!");
        }
    }

    /**
     * Fills Data with fixed values: heating water 40 to 80 at 60, hot water 40 to 60 at 50,
     * 1-degree steps, frost protection off, error code 0 and a fixed notice text. It replaces any
     * Boiler already present.
     */
    private void Sample_DataDefaultSetting() {
        mData.heatingV2.Boiler = new DataClasses.HeatingV2.BoilerData();
        mData.heatingV2.Boiler.HeatingWater.MinSetTemp = 40;
        mData.heatingV2.Boiler.HeatingWater.MaxSetTemp = 80;
        mData.heatingV2.Boiler.HeatingWater.SetTemp = 60;
        mData.heatingV2.Boiler.HeatingWater.bSetTempUnit5 = false;
        mData.heatingV2.Boiler.HotWater.MinSetTemp = 40;
        mData.heatingV2.Boiler.HotWater.MaxSetTemp = 60;
        mData.heatingV2.Boiler.HotWater.SetTemp = 50;
        mData.heatingV2.Boiler.HotWater.bSetTempUnit5 = false;
        mData.heatingV2.Boiler.bFrostProtectMode = false;
        mData.heatingV2.Boiler.ErrorCode = 0;
        mData.ASNotiStr = "\uC6B0\uB9AC\uBCF4\uC77C\uB7EC AS \uCF5C\uC13C\uD130 1588-XXXX";
    }

    /**
     * Holds the boiler snapshot, the notice text and the two pending-change flags that link the
     * touch path to the delayed and on-close sends.
     */
    protected class Data {
        HeatingV2API.Data heatingV2;
        String ASNotiStr;
        boolean ChangeHeatingWater, ChangeHotWater;

        /**
         * Starts with no notice and no pending change; Boiler content comes later from
         * makeDeviceData.
         */
        public Data() {
            heatingV2 = new HeatingV2API.Data();
            ASNotiStr = null;
            ChangeHeatingWater = false;
            ChangeHotWater = false;
        }
    }

}
