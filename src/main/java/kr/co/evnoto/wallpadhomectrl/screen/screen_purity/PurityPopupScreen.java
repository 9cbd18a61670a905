package kr.co.evnoto.wallpadhomectrl.screen.screen_purity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.PurityAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Room popup of the air purifying ventilator (PopupActivity 61000, ids from ID.PurityPopup). It
 * sets one room's power, sleep, mode (1 to 5) and fan volume, and moves between rooms. The opener
 * passes "ROOM_INDEX" and "ROOM_NAME_ARRAY" (and in sample mode the rooms as "POWER", "MODE",
 * "VOLUME" and "SLEEP" arrays); the result carries "SCREEN"=61000 and, in sample mode, the changed
 * arrays. Mode 0 works on PurityAPI and redraws on BR_PURITY.
 */
public class PurityPopupScreen extends WpadScreen {
    private final String TAG = "PurityPopupScreen";
    private final boolean DEBUG_LOG_ON = true;

    private final static int MODE_NOMAL = 0;
    private final static int MODE_BUSINESS_SAMPLE = 1;
    private int OPERATION_MODE = -1;

    private PurityAPI purityAPI = null;
    private PurityAPI.Data mData = new PurityAPI.Data();
    private String[] mRoomNameList = null;
    private int mCurrentRoomIndex = 0;

    private WpadImageView Background, ExitBtn, RoomPrevBtn, RoomNextBtn, OnOffBtn, SleepBtn, VolumeDecBtn, VolumeEncBtn;
    private WpadImageView[] ModeBtn = new WpadImageView[5];
    private WpadTextView TitleText, ModeText;

    public PurityPopupScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int Mode) {
        super(context, layout);
        Log.i(TAG, "[START - Screen] --------------------------------------------");

        DebugLogOutput("[Create] - Step1 : Data Create");
        OPERATION_MODE = Mode;
        Intent MyIntent = super.getScreenIntent();
        if (MyIntent != null) {
            mCurrentRoomIndex = Math.max(0, MyIntent.getIntExtra("ROOM_INDEX", 0));
            mRoomNameList = MyIntent.getStringArrayExtra("ROOM_NAME_ARRAY");
            if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                try {
                    boolean[] power = MyIntent.getBooleanArrayExtra("POWER");
                    byte[] mode = MyIntent.getByteArrayExtra("MODE");
                    byte[] volume = MyIntent.getByteArrayExtra("VOLUME");
                    boolean[] sleep = MyIntent.getBooleanArrayExtra("SLEEP");
                    mData.DeviceCnt = (byte) power.length;
                    mData.Device = new PurityAPI.Data.Room[power.length];
                    for (int i = 0; i < power.length; i++) {
                        mData.Device[i] = new PurityAPI.Data.Room();
                        mData.Device[i].Power = power[i];
                        mData.Device[i].Mode = mode[i];
                        mData.Device[i].Volume = volume[i];
                        mData.Device[i].Sleep = sleep[i];
                    }
                } catch (RuntimeException e) {
                    LogUtil.errorLogInfo("", TAG, e);
                } catch (Exception e) {
                    Log.e(TAG, "[Exception Error] - Create MODE_BUSINESS_SAMPLE Data Setting !!!");
                    LogUtil.errorLogInfo("", TAG, e);
                }
            }
        }

        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        if (OPERATION_MODE == MODE_NOMAL) {
            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
            if (Device_ApiLoad(wpapi) >= 0) Device_Update(false, (byte) -1);
        } else if (OPERATION_MODE != MODE_BUSINESS_SAMPLE) {
            DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
            OPERATION_MODE = MODE_NOMAL;
        }
        if (mCurrentRoomIndex >= mData.DeviceCnt) mCurrentRoomIndex = 0;

        DebugLogOutput("[Create] - Step3 : Image Create");
        Background = new WpadImageView(context, 0, 990, 680, R.drawable.bg_popup, 0, 61010);
        ViewRegistration(layout, Background, 0, 0);

        TitleText = new WpadTextView(context, false, 322, 90, 17, -1, 36, true, 61050);
        ViewRegistration(layout, TitleText, Common.PopupNomalMarginLEFT(465), Common.PopupNomalMarginTOP(62));
        ModeText = new WpadTextView(context, false, 450, 60, 17, -1, 30, true, 61051);
        ViewRegistration(layout, ModeText, Common.PopupNomalMarginLEFT(645), Common.PopupNomalMarginTOP(210));

        DebugLogOutput("[Create] - Step4 : Button Create");
        ExitBtn = new WpadImageView(context, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 61020);
        ViewRegistration(layout, ExitBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));
        ExitBtn.setTouchDelayMs(300);
        if (mData.DeviceCnt > 1) {
            RoomPrevBtn = new WpadImageView(context, 1, 80, 80, R.drawable.top_but_back, R.drawable.top_but_back_p, 61021);
            ViewRegistration(layout, RoomPrevBtn, Common.PopupNomalMarginLEFT(358), Common.PopupNomalMarginTOP(67));
            RoomNextBtn = new WpadImageView(context, 1, 80, 80, R.drawable.top_but_next, R.drawable.top_but_next_p, 61022);
            ViewRegistration(layout, RoomNextBtn, Common.PopupNomalMarginLEFT(787), Common.PopupNomalMarginTOP(67));
        }
        OnOffBtn = new WpadImageView(context, 1, 200, 100, R.drawable.control_venti_btn_onoff_off, R.drawable.control_venti_btn_onoff_off, 61023);
        ViewRegistration(layout, OnOffBtn, Common.PopupNomalMarginLEFT(195), Common.PopupNomalMarginTOP(190));
        OnOffBtn.setTouchDelayMs(300);
        SleepBtn = new WpadImageView(context, 1, 200, 100, R.drawable.btn_heat_onoff_off_easymode, R.drawable.btn_heat_onoff_off_easymode, 61024);
        ViewRegistration(layout, SleepBtn, Common.PopupNomalMarginLEFT(415), Common.PopupNomalMarginTOP(190));
        SleepBtn.setTouchDelayMs(300);
        int[][] modeImage = {{R.drawable.btn_mode_1_normal, R.drawable.btn_mode_1_pressed}, {R.drawable.btn_mode_2_normal, R.drawable.btn_mode_2_pressed},
                {R.drawable.btn_mode_3_normal, R.drawable.btn_mode_3_pressed}, {R.drawable.btn_mode_4_normal, R.drawable.btn_mode_4_pressed},
                {R.drawable.btn_mode_5_normal, R.drawable.btn_mode_5_pressed}};
        for (int k = 0; k < 5; k++) {
            ModeBtn[k] = new WpadImageView(context, 1, 170, 90, modeImage[k][0], modeImage[k][1], 61030 + k);
            ViewRegistration(layout, ModeBtn[k], Common.PopupNomalMarginLEFT(195 + k * 185), Common.PopupNomalMarginTOP(340));
        }
        VolumeDecBtn = new WpadImageView(context, 1, 100, 100, R.drawable.btn_ctrl_popup_light_dim_down_normal, R.drawable.btn_ctrl_popup_light_dim_down_pressed, 61040);
        ViewRegistration(layout, VolumeDecBtn, Common.PopupNomalMarginLEFT(460), Common.PopupNomalMarginTOP(500));
        VolumeEncBtn = new WpadImageView(context, 1, 100, 100, R.drawable.btn_ctrl_popup_light_dim_up_normal, R.drawable.btn_ctrl_popup_light_dim_up_pressed, 61041);
        ViewRegistration(layout, VolumeEncBtn, Common.PopupNomalMarginLEFT(820), Common.PopupNomalMarginTOP(500));

        DebugLogOutput("[Create] - Step5 : Draw_Update");
        Draw_Update();
        if (purityAPI != null) Device_BrRegistration(true);
    }

    private void DebugLogOutput(String Msg) {
        if (DEBUG_LOG_ON) Log.d(TAG, Msg);
    }

    @Override
    protected void onClose() {
        super.onClose();
        if (purityAPI != null) Device_BrRegistration(false);
        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    @Override
    protected void onOutSideTouchExit() {
        super.onOutSideTouchExit();
        setResult();
    }

    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);
        String ActionName = intent.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + ActionName);
        if (ID.PurityPopup.BR_PURITY.equals(ActionName)) {
            byte RoomIdx = intent.getByteExtra("STATUS", (byte) 0xf0);
            if (RoomIdx == (byte) 0xf0) return;
            if (Device_Update(false, RoomIdx) >= 0 && (RoomIdx == -1 || RoomIdx == mCurrentRoomIndex)) Draw_Update();
        }
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        if (event.getAction() != MotionEvent.ACTION_UP) return;
        int vID = v.getId();
        if (vID == 61020) {                                   // 닫기
            DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
            Sound().Play(101);
            setResult();
            super.finish();
            return;
        }
        if (mCurrentRoomIndex >= mData.DeviceCnt) { Sound().Play(102); return; }
        PurityAPI.Data.Room room = mData.Device[mCurrentRoomIndex];
        if (vID == 61021 || vID == 61022) {                   // 방 이동
            Sound().Play(101);
            mCurrentRoomIndex = (mCurrentRoomIndex + (vID == 61021 ? mData.DeviceCnt - 1 : 1)) % mData.DeviceCnt;
            Draw_Update();
        } else if (vID == 61023) {
            Control(0, room.Power ? 0 : 1);
        } else if (vID == 61024) {
            Control(3, room.Sleep ? 0 : 1);
        } else if (vID >= 61030 && vID <= 61034) {
            Control(1, vID - 61030 + 1);
        } else if (vID == 61040 || vID == 61041) {
            int volume = room.Volume + (vID == 61040 ? -1 : 1);
            if (volume < 1 || volume > 4) { Sound().Play(102); return; }
            Control(2, volume);
        }
    }

    /** What: 0 power, 1 mode, 2 volume, 3 sleep, for the current room. */
    private void Control(int what, int value) {
        if (OPERATION_MODE == MODE_NOMAL) {
            if (Device_Control(what, (byte) mCurrentRoomIndex, value) >= 0) Sound().Play(101);
            else Sound().Play(102);
        } else {
            Sound().Play(101);
            PurityAPI.Data.Room room = mData.Device[mCurrentRoomIndex];
            if (what == 0) room.Power = value == 1;
            else if (what == 1) room.Mode = (byte) value;
            else if (what == 2) room.Volume = (byte) value;
            else room.Sleep = value == 1;
            Draw_Update();
        }
    }

    /** The result for PurityMainScreen.onPopupResult; in sample mode with the changed rooms. */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("SCREEN", 61000);
        intent.putExtra("ROOM_INDEX", mCurrentRoomIndex);
        if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
            int n = mData.DeviceCnt;
            boolean[] power = new boolean[n], sleep = new boolean[n];
            byte[] mode = new byte[n], volume = new byte[n];
            for (int i = 0; i < n; i++) {
                power[i] = mData.Device[i].Power;
                mode[i] = mData.Device[i].Mode;
                volume[i] = mData.Device[i].Volume;
                sleep[i] = mData.Device[i].Sleep;
            }
            intent.putExtra("POWER", power);
            intent.putExtra("MODE", mode);
            intent.putExtra("VOLUME", volume);
            intent.putExtra("SLEEP", sleep);
        }
        super.setPopupResult(intent);
    }

    private void Draw_Update() {
        if (mCurrentRoomIndex >= mData.DeviceCnt) {
            TitleText.setText("청정환기");
            ModeText.setText("장치 정보 없음");
            return;
        }
        PurityAPI.Data.Room room = mData.Device[mCurrentRoomIndex];
        TitleText.setText((mRoomNameList != null && mCurrentRoomIndex < mRoomNameList.length) ? mRoomNameList[mCurrentRoomIndex] : "방" + mCurrentRoomIndex);
        int onoff = room.Power ? R.drawable.control_venti_btn_onoff_on : R.drawable.control_venti_btn_onoff_off;
        OnOffBtn.setImageChange(onoff, onoff);
        int sleep = room.Sleep ? R.drawable.btn_heat_onoff_on_easymode : R.drawable.btn_heat_onoff_off_easymode;
        SleepBtn.setImageChange(sleep, sleep);
        for (int k = 0; k < 5; k++) {
            if (room.Mode == k + 1) ModeBtn[k].setButtonPressedImageID();
            else ModeBtn[k].setButtonDefaultImageID();
        }
        String mode = (room.Mode >= 1 && room.Mode < PurityMainScreen.MODE_NAME.length) ? PurityMainScreen.MODE_NAME[room.Mode] : "";
        ModeText.setText(room.Power ? mode + " · 풍량 " + room.Volume + "단" + (room.Sleep ? " · 취침" : "") : "꺼짐");
    }

    private int Device_ApiLoad(WallPadAPI wpapi) {
        DebugLogOutput("[Device_ApiLoad] - Start");
        if (wpapi == null) { Log.e(TAG, "[Device_ApiLoad] - wpapi is null"); return -2; }
        try {
            purityAPI = wpapi.Get_PurityController();
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        } catch (Exception e) {
            Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_PurityController");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        if (purityAPI == null) { Log.e(TAG, "[Device_ApiLoad] - purityAPI is null"); return -4; }
        return 0;
    }

    private int Device_BrRegistration(boolean OnOff) {
        if (purityAPI == null) return -1;
        try {
            if (OnOff) purityAPI.regChangedBR(ID.PurityPopup.BR_PURITY);
            else purityAPI.unregChangedBR(ID.PurityPopup.BR_PURITY);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return OnOff ? -101 : -102;
        } catch (Exception e) {
            Log.e(TAG, "[Device_BrRegistration] - [Exception Error] purityAPI.(un)regChangedBR");
            LogUtil.errorLogInfo("", TAG, e);
            return OnOff ? -101 : -102;
        }
        if (OnOff) super.addBrActionFilter(ID.PurityPopup.BR_PURITY);
        else super.removeBrActionFilter(ID.PurityPopup.BR_PURITY);
        return 0;
    }

    private int Device_Update(boolean RealUpdate, byte RoomIdx) {
        if (purityAPI == null) { Log.e(TAG, "[Device_Update] - purityAPI unload !!!"); return -1; }
        try {
            int ret = purityAPI.Refresh(RoomIdx, RealUpdate);
            if (ret < 0) {
                Log.e(TAG, "[Device_Update] Refresh - ret (" + ret + ")   ErrorCode = " + purityAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        } catch (Exception e) {
            Log.e(TAG, "[Device_Update] - [Exception Error] purityAPI.Refresh(" + RoomIdx + ", " + RealUpdate + ")");
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        }
        mData = purityAPI.data;
        return 0;
    }

    /** What: 0 power, 1 mode, 2 volume, 3 sleep. */
    private int Device_Control(int what, byte idx, int value) {
        DebugLogOutput("[Device_Control] - (what:" + what + ", index:" + idx + ", value:" + value + ")");
        if (purityAPI == null) { Log.e(TAG, "[Device_Control] - purityAPI unload !!!"); return -1; }
        try {
            int ret;
            if (what == 0) ret = purityAPI.SetPower(idx, value == 1);
            else if (what == 1) ret = purityAPI.SetMode(idx, (byte) value);
            else if (what == 2) ret = purityAPI.SetVolume(idx, (byte) value);
            else ret = purityAPI.SetSleep(idx, value == 1);
            if (ret < 0) {
                Log.e(TAG, "[Device_Control] - (" + ret + ")   ErrorCode = " + purityAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        } catch (Exception e) {
            Log.e(TAG, "[Device_Control] - [Exception Error] purityAPI.Set");
            LogUtil.errorLogInfo("", TAG, e);
            return -102;
        }
        return 0;
    }
}
