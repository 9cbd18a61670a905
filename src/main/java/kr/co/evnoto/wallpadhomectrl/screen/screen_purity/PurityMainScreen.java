/*
 * Builds a paged grid of six room slots plus all-room controls, and keeps it in step with the
 * ventilator data held in mData. The constructor loads the device, creates every view, draws once
 * and only then starts the device. Draw_Update maps slot i on the current page to device index
 * (nCurrentPage - 1) * 6 + i, and onTouchEvent uses the same mapping to turn a touched view id
 * back into a room index before calling Control or opening the popup. nCurrentPage and nTotalPage
 * are shared by both, and Draw_Update recomputes nTotalPage from the device count on every redraw.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_purity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.PurityAPI;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.ID;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Air purifying ventilator screen "청정환기" (1121, ids from ID.PurityMain, BASE 60000). It shows
 * one unit per room, six rooms a page (power, mode, fan volume and the room's air grades), switches
 * a room or all rooms on and off, sets the mode of all rooms, and opens the room popup 61000 from a
 * room name. Mode 0 works on PurityAPI and redraws on BR_PURITY; mode 1 works on sample data, which
 * the popup edits and hands back through onPopupResult.
 */
public class PurityMainScreen extends PurityScreenBase {
    private final static int ROOM_CNT = 6;    // 한 페이지 당 방 개수
    /**
     * Index 0 is the fallback for grades outside 1..4; grades 1 to 4 index this table directly, so
     * index 0 and grade 2 show the same image.
     */
    private final static int[] AIR_IMAGE = {R.drawable.air_quality8_normal, R.drawable.air_quality8_good,
            R.drawable.air_quality8_normal, R.drawable.air_quality8_bad, R.drawable.air_quality8_worst};
    /**
     * Indexed by the room's fan volume minus one after Draw_Update clamps the volume to 1..4;
     * OFF_IMAGE below uses the same index.
     */
    private final static int[] ON_IMAGE = {R.drawable.btn_venti_room_on_lv_1, R.drawable.btn_venti_room_on_lv_2,
            R.drawable.btn_venti_room_on_lv_3, R.drawable.btn_venti_room_on_lv_4};
    private final static int[] OFF_IMAGE = {R.drawable.btn_venti_room_off_lv_1, R.drawable.btn_venti_room_off_lv_2,
            R.drawable.btn_venti_room_off_lv_3, R.drawable.btn_venti_room_off_lv_4};

    /**
     * Page numbers start at 1; the arrow handler keeps this within 1..nTotalPage.
     */
    private int nCurrentPage = 1;
    private int nTotalPage = 1;

    private WpadImageView Background;
    private WpadTextView TitleText, AllModeText, AllVolumeText, PageText, AlarmText;
    private WpadImageView AllOnBtn, AllOffBtn, PurityModeBtn, VentiModeBtn, AiModeBtn, LeftMoveBtn, RightMoveBtn;

    private WpadImageView[] RoomBackground = new WpadImageView[ROOM_CNT];
    private WpadImageView[] RoomTitleBtn = new WpadImageView[ROOM_CNT];
    private WpadTextView[] RoomTitleText = new WpadTextView[ROOM_CNT];
    private WpadImageView[] RoomOnOffBtn = new WpadImageView[ROOM_CNT];
    private WpadTextView[] RoomModeText = new WpadTextView[ROOM_CNT];
    private WpadImageView[][] RoomAirImage = new WpadImageView[ROOM_CNT][3];

    public PurityMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int Mode, String[] roomNames) {
        super(context, layout, "PurityMainScreen", ID.PurityMain.BR_PURITY, Mode);
        mRoomNameList = roomNames;
        // Device_Load runs before any view exists, and Draw_Update at the end of the constructor
        // is the first draw.
        Device_Load(wpapi);

        DebugLogOutput("[Create] - Step3 : Image Create");
        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 60100);
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        // Slots fill three columns by two rows; for example slot 4 sits in column 1, row 1, at x =
        // 40 + 285 = 325 and y = 130 + 265 = 395.
        for (int i = 0; i < ROOM_CNT; i++) {
            int x = 40 + (i % 3) * 285;
            int y = 130 + (i / 3) * 265;
            // Each slot's views take ids from a base plus the slot number: 60110 background, 60210
            // name button, 60300 name text, 60220 on/off, 60310 mode text. onTouchEvent depends on
            // the 60210 and 60220 ranges.
            RoomBackground[i] = new WpadImageView(context, 0, 270, 250, R.drawable.bg_aircon_room_1, 0, 60110 + i);
            ViewRegistration(layout, RoomBackground[i], Common.ImgPosion.GetX(x), Common.ImgPosion.GetY(y));
            RoomTitleBtn[i] = new WpadImageView(context, 1, 250, 60, R.drawable.btn_heat_room_name_normal_easymode,
                    R.drawable.btn_heat_room_name_pressed_easymode, 60210 + i);
            ViewRegistration(layout, RoomTitleBtn[i], Common.ImgPosion.GetX(x + 10), Common.ImgPosion.GetY(y + 10));
            RoomTitleText[i] = new WpadTextView(context, false, 250, 60, 17, -1, 28, true, 60300 + i);
            ViewRegistration(layout, RoomTitleText[i], Common.ImgPosion.GetX(x + 10), Common.ImgPosion.GetY(y + 10));
            RoomOnOffBtn[i] = new WpadImageView(context, 1, 110, 110, R.drawable.btn_venti_room_off_lv_1, R.drawable.btn_venti_room_press, 60220 + i);
            ViewRegistration(layout, RoomOnOffBtn[i], Common.ImgPosion.GetX(x + 20), Common.ImgPosion.GetY(y + 85));
            RoomOnOffBtn[i].setTouchDelayMs(300);
            RoomModeText[i] = new WpadTextView(context, false, 125, 40, 17, -1, 24, true, 60310 + i);
            ViewRegistration(layout, RoomModeText[i], Common.ImgPosion.GetX(x + 140), Common.ImgPosion.GetY(y + 85));
            for (int j = 0; j < 3; j++) { // 미세먼지, 초미세먼지, CO2
                // Air image ids step by 20 per grade kind; for example slot 2, grade 1 gets 60120
                // + 20 + 2 = 60142.
                RoomAirImage[i][j] = new WpadImageView(context, 0, 38, 38, AIR_IMAGE[0], 0, 60120 + j * 20 + i);
                ViewRegistration(layout, RoomAirImage[i][j], Common.ImgPosion.GetX(x + 144 + j * 40), Common.ImgPosion.GetY(y + 150));
            }
        }

        TitleText = new WpadTextView(context, false, 290, 50, 17, -1, 36, true, 60340);
        ViewRegistration(layout, TitleText, Common.ImgPosion.GetX(950), Common.ImgPosion.GetY(130));
        TitleText.setText("청정환기");
        AllModeText = new WpadTextView(context, false, 290, 40, 17, -1, 26, false, 60341);
        ViewRegistration(layout, AllModeText, Common.ImgPosion.GetX(950), Common.ImgPosion.GetY(185));
        AllVolumeText = new WpadTextView(context, false, 290, 40, 17, -1, 26, false, 60342);
        ViewRegistration(layout, AllVolumeText, Common.ImgPosion.GetX(950), Common.ImgPosion.GetY(225));
        PageText = new WpadTextView(context, false, 180, 80, 17, -1, 36, false, 60336);
        ViewRegistration(layout, PageText, Common.ImgPosion.GetX(380), Common.ImgPosion.GetY(670));
        AlarmText = new WpadTextView(context, false, 1200, 40, 17, Color.rgb(255, 101, 89), 24, false, 60337);
        ViewRegistration(layout, AlarmText, Common.ImgPosion.GetX(40), Common.ImgPosion.GetY(755));

        DebugLogOutput("[Create] - Step4 : Button Create");
        AllOnBtn = new WpadImageView(context, 1, 140, 100, R.drawable.control_concent_btn_all_on_normal, R.drawable.control_concent_btn_all_on_pressed, 60200);
        ViewRegistration(layout, AllOnBtn, Common.ImgPosion.GetX(950), Common.ImgPosion.GetY(280));
        AllOffBtn = new WpadImageView(context, 1, 140, 100, R.drawable.control_concent_btn_all_off_normal, R.drawable.control_concent_btn_all_off_pressed, 60201);
        ViewRegistration(layout, AllOffBtn, Common.ImgPosion.GetX(1100), Common.ImgPosion.GetY(280));
        PurityModeBtn = new WpadImageView(context, 1, 290, 90, R.drawable.btn_mode_1_normal, R.drawable.btn_mode_1_pressed, 60260);
        ViewRegistration(layout, PurityModeBtn, Common.ImgPosion.GetX(950), Common.ImgPosion.GetY(410));
        VentiModeBtn = new WpadImageView(context, 1, 290, 90, R.drawable.btn_mode_2_normal, R.drawable.btn_mode_2_pressed, 60261);
        ViewRegistration(layout, VentiModeBtn, Common.ImgPosion.GetX(950), Common.ImgPosion.GetY(510));
        AiModeBtn = new WpadImageView(context, 1, 290, 90, R.drawable.btn_mode_5_normal, R.drawable.btn_mode_5_pressed, 60262);
        ViewRegistration(layout, AiModeBtn, Common.ImgPosion.GetX(950), Common.ImgPosion.GetY(610));
        LeftMoveBtn = new WpadImageView(context, 1, 80, 80, R.drawable.control_venti_btn_arrow_back_normal, R.drawable.control_venti_btn_arrow_back_pressed, 60236);
        ViewRegistration(layout, LeftMoveBtn, Common.ImgPosion.GetX(300), Common.ImgPosion.GetY(670));
        RightMoveBtn = new WpadImageView(context, 1, 80, 80, R.drawable.control_venti_btn_arrow_next_normal, R.drawable.control_venti_btn_arrow_next_pressed, 60237);
        ViewRegistration(layout, RightMoveBtn, Common.ImgPosion.GetX(560), Common.ImgPosion.GetY(670));
        AllOnBtn.setTouchDelayMs(300);
        AllOffBtn.setTouchDelayMs(300);

        DebugLogOutput("[Create] - Step5 : Draw_Update");
        Draw_Update();
        // The device is started only after the first Draw_Update has run.
        Device_Start(true);
    }

    /** The popup 61000 hands back "SCREEN"=61000; in sample mode also the rooms it changed. */
    @Override
    protected void onPopupResult(Intent data) {
        DebugLogOutput("[[[[ onPopupResult ]]]]");
        // Results from any other screen, or a null intent, leave the screen untouched.
        if (data == null || data.getIntExtra("SCREEN", -1) != 61000) return;
        // In sample mode the popup's edited rooms are read back from the intent; otherwise
        // Device_Update is called before the redraw.
        if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
            getRooms(data, false);
        } else {
            Device_Update(false, (byte) -1);
        }
        Draw_Update();
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        // Only the finger-up event acts, after the base class has seen every event.
        if (event.getAction() != MotionEvent.ACTION_UP) return;
        int vID = v.getId();
        // With no data loaded, every touch, page arrows included, just plays the error sound.
        if (mData == null) { Sound().Play(102); return; }
        int nDeviceCnt = mData.DeviceCnt;
        if (vID >= 60210 && vID < 60210 + ROOM_CNT) {          // 방 이름 → 방별 팝업
            // For example on page 2, touching name button 60213 gives index 6 + 3 = 9; a slot past
            // the device count returns with no sound.
            int idx = (nCurrentPage - 1) * ROOM_CNT + (vID - 60210);
            if (idx >= nDeviceCnt) return;
            Intent intent = new Intent();
            intent.putExtra("ROOM_INDEX", idx);
            intent.putExtra("ROOM_NAME_ARRAY", getRoomNames());
            if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) putRooms(intent);
            // Sound 101 plays only when StartPopup reports success; otherwise sound 102 plays.
            if (((MainActivity) getContext()).StartPopup(61000, intent)) Sound().Play(101);
            else Sound().Play(102);
        } else if (vID >= 60220 && vID < 60220 + ROOM_CNT) {   // 방별 켜기/끄기
            int idx = (nCurrentPage - 1) * ROOM_CNT + (vID - 60220);
            if (idx >= nDeviceCnt) return;
            // Toggles the room by sending 1 when it is off and 0 when it is on; the all-room
            // buttons use the same call with index -1.
            Control(0, (byte) idx, mData.Device[idx].Power ? 0 : 1);
        } else if (vID == 60200 || vID == 60201) {             // 전체 켜기/끄기
            Control(0, (byte) -1, vID == 60200 ? 1 : 0);
        } else if (vID == 60260 || vID == 60261 || vID == 60262) { // 전체 모드 : 청정, 환기, AI
            // The three mode buttons send mode values 1, 2 and 5, in the order of the comment
            // above.
            Control(1, (byte) -1, vID == 60260 ? 1 : (vID == 60261 ? 2 : 5));
        } else if (vID == 60236 || vID == 60237) {             // 페이지 이동
            int page = nCurrentPage + (vID == 60236 ? -1 : 1);
            // For example with one page, the right arrow asks for page 2, which is above
            // nTotalPage, so only the error sound plays.
            if (page < 1 || page > nTotalPage) { Sound().Play(102); return; }
            Sound().Play(101);
            nCurrentPage = page;
            Draw_Update();
        }
    }

    private String[] getRoomNames() {
        // The array is sized by DeviceCnt, so this must only run when mData is not null;
        // Draw_Update and onTouchEvent both check that first.
        String[] names = new String[mData.DeviceCnt];
        for (int i = 0; i < names.length; i++) {
            names[i] = getRoomName(i);
        }
        return names;
    }

    /** Draws the page count, the rooms of the current page and the all-room mode and volume. */
    @Override
    protected void Draw_Update() {
        int nDeviceCnt = (mData == null) ? 0 : mData.DeviceCnt;
        // Rounds the page count up, with at least one page; 7 devices give (7 + 5) / 6 = 2 pages,
        // and 0 devices still give 1.
        nTotalPage = Math.max(1, (nDeviceCnt + ROOM_CNT - 1) / ROOM_CNT);
        String[] names = (mData == null) ? new String[0] : getRoomNames();
        for (int i = 0; i < ROOM_CNT; i++) {
            int idx = (nCurrentPage - 1) * ROOM_CNT + i;
            // Slots past the last device are set INVISIBLE rather than GONE, so they keep their
            // place in the layout.
            int vis = (idx < nDeviceCnt) ? View.VISIBLE : View.INVISIBLE;
            RoomBackground[i].setVisibility(vis);
            RoomTitleBtn[i].setVisibility(vis);
            RoomTitleText[i].setVisibility(vis);
            RoomOnOffBtn[i].setVisibility(vis);
            RoomModeText[i].setVisibility(vis);
            for (int j = 0; j < 3; j++) RoomAirImage[i][j].setVisibility(vis);
            if (idx >= nDeviceCnt) continue;
            PurityAPI.Data.Room room = mData.Device[idx];
            // Clamps the volume to 1..4 before subtracting one; a volume of 0 uses the level 1
            // image and a volume of 6 the level 4 image.
            int vol = Math.max(1, Math.min(4, room.Volume)) - 1;
            RoomTitleText[i].setText(names[idx]);
            RoomOnOffBtn[i].setImageChange(room.Power ? ON_IMAGE[vol] : OFF_IMAGE[vol], R.drawable.btn_venti_room_press);
            // An off room shows "꺼짐" whatever its mode; an on room shows its mode name, with
            // "(취침)" added when Sleep is set.
            RoomModeText[i].setText(room.Power ? getModeName(room.Mode) + (room.Sleep ? "(취침)" : "") : "꺼짐");
            byte[] grades = {room.Level_PM10, room.Level_PM2p5, room.Level_CO2};
            // Any grade outside 1..4 falls back to AIR_IMAGE[0].
            for (int j = 0; j < 3; j++) RoomAirImage[i][j].setImageResource(AIR_IMAGE[(grades[j] >= 1 && grades[j] <= 4) ? grades[j] : 0]);
        }
        // 켜진 방들이 모두 같은 모드/풍량일 때만 전체 값으로 보여준다.
        int mode = 0, volume = 0;
        for (int i = 0; i < nDeviceCnt; i++) {
            if (!mData.Device[i].Power) continue;
            // Each value starts at 0 and is set by the first powered room; a later room with a
            // different value sets it to -1. With the sample data, rooms 0 and 2 are on with modes
            // 1 and 2, so mode goes 1 then -1, and their volumes 2 and 3 give -1 as well.
            mode = (mode == 0 || mode == mData.Device[i].Mode) ? mData.Device[i].Mode : -1;
            volume = (volume == 0 || volume == mData.Device[i].Volume) ? mData.Device[i].Volume : -1;
        }
        // A value of 0 (no room on) or -1 (mixed) both show "-".
        AllModeText.setText("전체 모드 : " + (mode > 0 ? getModeName((byte) mode) : "-"));
        AllVolumeText.setText("전체 풍량 : " + (volume > 0 ? volume + "단" : "-"));
        PageText.setText(nCurrentPage + "/" + nTotalPage);
        // The alarm line is empty whenever at least one device exists.
        AlarmText.setText(nDeviceCnt > 0 ? "" : "청정환기 장치 정보가 없습니다.");
    }

    @Override
    protected void SampleData_Load() {
        // Four sample rooms; the arrays are indexed by room, and rooms 1 and 3 start switched off.
        boolean[] power = {true, false, true, false};
        byte[] mode = {1, 1, 2, 1};
        byte[] volume = {2, 1, 3, 1};
        byte[][] grades = {{1, 2, 1}, {2, 2, 3}, {1, 1, 2}, {3, 4, 2}};
        mData = new PurityAPI.Data();
        // The count comes from the array length, so the parallel arrays above must all have the
        // same length.
        mData.DeviceCnt = (byte) power.length;
        mData.Device = new PurityAPI.Data.Room[power.length];
        for (int i = 0; i < power.length; i++) {
            mData.Device[i] = new PurityAPI.Data.Room();
            mData.Device[i].Power = power[i];
            mData.Device[i].Mode = mode[i];
            mData.Device[i].Volume = volume[i];
            mData.Device[i].Level_PM10 = grades[i][0];
            mData.Device[i].Level_PM2p5 = grades[i][1];
            mData.Device[i].Level_CO2 = grades[i][2];
        }
    }
}
