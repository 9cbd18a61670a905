/*
 * Shows and changes the state of one room of a multi-room purifier, starting from the room index
 * and names the opener passes. The constructor reads those extras, loads the rooms, builds the
 * views, draws once and then starts the device. Each touch on a button becomes a Control call
 * (what 0 to 3) for mCurrentRoomIndex. The base's Device_Changed redraws only when isDrawn accepts
 * the changed room. The close button and a touch outside the popup both store the result with
 * setResult before the popup ends.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_purity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.PurityAPI;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Room popup of the air purifying ventilator (PopupActivity 61000, ids from ID.PurityPopup). It
 * sets one room's power, sleep, mode (1 to 5) and fan volume, and moves between rooms. The opener
 * passes "ROOM_INDEX" and "ROOM_NAME_ARRAY" (and in sample mode the rooms as "POWER", "MODE",
 * "VOLUME" and "SLEEP" arrays); the result carries "SCREEN"=61000 and, in sample mode, the changed
 * arrays. Mode 0 works on PurityAPI and redraws on BR_PURITY.
 */
public class PurityPopupScreen extends PurityScreenBase {
    /**
     * Index into mData.Device of the room on screen. It stays below DeviceCnt whenever there is at
     * least one room.
     */
    private int mCurrentRoomIndex = 0;

    private WpadImageView Background, ExitBtn, RoomPrevBtn, RoomNextBtn, OnOffBtn, SleepBtn, VolumeDecBtn, VolumeEncBtn;
    /**
     * Slot k holds the button for mode code k + 1; view ids run from 61030 to 61034.
     */
    private WpadImageView[] ModeBtn = new WpadImageView[5];
    private WpadTextView TitleText, ModeText;

    public PurityPopupScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int Mode) {
        super(context, layout, "PurityPopupScreen", ID.PurityPopup.BR_PURITY, Mode);
        // getRooms writes DeviceCnt and Device into mData, so mData must exist before sample rooms
        // are loaded.
        mData = new PurityAPI.Data();
        Intent MyIntent = super.getScreenIntent();
        if (MyIntent != null) {
            // A negative ROOM_INDEX extra falls back to 0; an index that is too high is caught
            // once the rooms are known.
            mCurrentRoomIndex = Math.max(0, MyIntent.getIntExtra("ROOM_INDEX", 0));
            mRoomNameList = MyIntent.getStringArrayExtra("ROOM_NAME_ARRAY");
        }
        Device_Load(wpapi);
        // DeviceCnt is only read after Device_Load. An index at or past it, or any index when
        // there are no rooms, becomes 0, and the draw and touch code then check against DeviceCnt
        // again.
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
        // With a single room there is nowhere to move, so both arrows stay null and ids 61021 and
        // 61022 never reach onTouchEvent.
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
        // Each mode button sits 185 px to the right of the one before it: x = 195, 380, 565, 750,
        // 935.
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
        Device_Start(false);
    }

    /** Sample mode: the rooms the opener passed. */
    @Override
    protected void SampleData_Load() {
        // bCreate is true, so the number of rooms is taken from the length of the POWER array and
        // new Room objects are made.
        Intent MyIntent = super.getScreenIntent();
        if (MyIntent != null) getRooms(MyIntent, true);
    }

    /**
     * Leaving by a touch outside the popup returns the same result as the close button.
     */
    @Override
    protected void onOutSideTouchExit() {
        super.onOutSideTouchExit();
        setResult();
    }

    /**
     * Device_Changed in the base redraws only when this returns true. A change to another room
     * therefore leaves the popup as it is, while -1 (all rooms) always redraws.
     */
    @Override
    protected boolean isDrawn(byte idx) {
        return idx == -1 || idx == mCurrentRoomIndex;
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        // Only the release of a touch acts; down and move events end after the base handling.
        if (event.getAction() != MotionEvent.ACTION_UP) return;
        int vID = v.getId();
        if (vID == 61020) {                                   // 닫기
            DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
            Sound().Play(101);
            // The result is stored before finish so the opener receives the room index and, in
            // sample mode, the changed rooms.
            setResult();
            super.finish();
            return;
        }
        // With no rooms, every button except close plays sound 102 and does nothing.
        if (mCurrentRoomIndex >= mData.DeviceCnt) { Sound().Play(102); return; }
        PurityAPI.Data.Room room = mData.Device[mCurrentRoomIndex];
        if (vID == 61021 || vID == 61022) {                   // 방 이동
            Sound().Play(101);
            // Adding DeviceCnt - 1 steps back one room without going negative. With 3 rooms, back
            // from room 0 gives (0 + 2) % 3 = 2, and next from room 2 gives (2 + 1) % 3 = 0.
            mCurrentRoomIndex = (mCurrentRoomIndex + (vID == 61021 ? mData.DeviceCnt - 1 : 1)) % mData.DeviceCnt;
            Draw_Update();
        } else if (vID == 61023) {
            // Power and sleep send the opposite of the room's current flag, as 1 for on and 0 for
            // off.
            Control(0, (byte) mCurrentRoomIndex, room.Power ? 0 : 1);
        } else if (vID == 61024) {
            Control(3, (byte) mCurrentRoomIndex, room.Sleep ? 0 : 1);
        } else if (vID >= 61030 && vID <= 61034) {
            // The mode code is the position of the button plus one; for example 61032 sends mode
            // 3.
            Control(1, (byte) mCurrentRoomIndex, vID - 61030 + 1);
        } else if (vID == 61040 || vID == 61041) {
            // Volume steps by one and must stay within 1 to 4. Down from 1 or up from 4 plays 102
            // and sends nothing.
            int volume = room.Volume + (vID == 61040 ? -1 : 1);
            if (volume < 1 || volume > 4) { Sound().Play(102); return; }
            Control(2, (byte) mCurrentRoomIndex, volume);
        }
    }

    /** The result for PurityMainScreen.onPopupResult; in sample mode with the changed rooms. */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("SCREEN", 61000);
        intent.putExtra("ROOM_INDEX", mCurrentRoomIndex);
        if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) putRooms(intent);
        super.setPopupResult(intent);
    }

    @Override
    protected void Draw_Update() {
        // When there are no rooms, a placeholder title and the "no device information" text are
        // shown, and the buttons are left as they were.
        if (mCurrentRoomIndex >= mData.DeviceCnt) {
            TitleText.setText("청정환기");
            ModeText.setText("장치 정보 없음");
            return;
        }
        PurityAPI.Data.Room room = mData.Device[mCurrentRoomIndex];
        TitleText.setText(getRoomName(mCurrentRoomIndex));
        int onoff = room.Power ? R.drawable.control_venti_btn_onoff_on : R.drawable.control_venti_btn_onoff_off;
        OnOffBtn.setImageChange(onoff, onoff);
        int sleep = room.Sleep ? R.drawable.btn_heat_onoff_on_easymode : R.drawable.btn_heat_onoff_off_easymode;
        SleepBtn.setImageChange(sleep, sleep);
        for (int k = 0; k < 5; k++) {
            // Only the button whose code equals room.Mode shows pressed. A mode of 0 or above 5
            // leaves all five in their default image.
            if (room.Mode == k + 1) ModeBtn[k].setButtonPressedImageID();
            else ModeBtn[k].setButtonDefaultImageID();
        }
        String mode = getModeName(room.Mode);
        // Example: power on, mode 3, volume 2 and sleep on give "청정환기 · 풍량 2단 · 취침". With power
        // off only "꺼짐" is shown.
        ModeText.setText(room.Power ? mode + " · 풍량 " + room.Volume + "단" + (room.Sleep ? " · 취침" : "") : "꺼짐");
    }
}
