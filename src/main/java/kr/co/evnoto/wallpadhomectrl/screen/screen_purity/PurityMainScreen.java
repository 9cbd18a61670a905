package kr.co.evnoto.wallpadhomectrl.screen.screen_purity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.PurityAPI;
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
 * Air purifying ventilator screen "청정환기" (1121, ids from ID.PurityMain, BASE 60000). It shows
 * one unit per room, six rooms a page (power, mode, fan volume and the room's air grades), switches
 * a room or all rooms on and off, sets the mode of all rooms, and opens the room popup 61000 from a
 * room name. Mode 0 works on PurityAPI and redraws on BR_PURITY; mode 1 works on sample data, which
 * the popup edits and hands back through onPopupResult.
 */
public class PurityMainScreen extends WpadScreen {
    private final String TAG = "PurityMainScreen";
    private final boolean DEBUG_LOG_ON = true;

    private final static int MODE_NOMAL = 0;
    private final static int MODE_BUSINESS_SAMPLE = 1;
    private int OPERATION_MODE = -1;

    private final static int ROOM_CNT = 6;    // 한 페이지 당 방 개수
    /** Mode names by mode code 1 to 5 (PurityAPI.Data.Room.Mode). */
    public final static String[] MODE_NAME = {"", "청정", "환기", "청정환기", "자동", "AI"};
    private final static int[] AIR_IMAGE = {R.drawable.air_quality8_normal, R.drawable.air_quality8_good,
            R.drawable.air_quality8_normal, R.drawable.air_quality8_bad, R.drawable.air_quality8_worst};
    private final static int[] ON_IMAGE = {R.drawable.btn_venti_room_on_lv_1, R.drawable.btn_venti_room_on_lv_2,
            R.drawable.btn_venti_room_on_lv_3, R.drawable.btn_venti_room_on_lv_4};
    private final static int[] OFF_IMAGE = {R.drawable.btn_venti_room_off_lv_1, R.drawable.btn_venti_room_off_lv_2,
            R.drawable.btn_venti_room_off_lv_3, R.drawable.btn_venti_room_off_lv_4};

    private PurityAPI purityAPI = null;
    private PurityAPI.Data mData = null;
    private String[] mRoomNameList;
    private int nCurrentPage = 1;
    private int nTotalPage = 1;
    private TransactionDisplay transactionDisplay = null;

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
        super(context, layout);
        Log.i(TAG, "[START - Screen] --------------------------------------------");

        DebugLogOutput("[Create] - Step1 : Data Create");
        OPERATION_MODE = Mode;
        mRoomNameList = roomNames;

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
        }
        int nDeviceCnt = (mData == null) ? 0 : mData.DeviceCnt;
        nTotalPage = Math.max(1, (nDeviceCnt + ROOM_CNT - 1) / ROOM_CNT);

        DebugLogOutput("[Create] - Step3 : Image Create");
        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 60100);
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        for (int i = 0; i < ROOM_CNT; i++) {
            int x = 40 + (i % 3) * 285;
            int y = 130 + (i / 3) * 265;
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

        if (purityAPI != null) {
            Device_BrRegistration(true);
            if (MainActivity.getHideMenuOn()) transactionDisplay = new TransactionDisplay(true, purityAPI, this);
        }
    }

    private void DebugLogOutput(String Msg) {
        if (DEBUG_LOG_ON) Log.d(TAG, Msg);
    }

    @Override
    protected void onClose() {
        super.onClose();
        if (purityAPI != null) {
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
        if (ID.PurityMain.BR_PURITY.equals(ActionName)) {
            byte RoomIdx = intent.getByteExtra("STATUS", (byte) 0xf0);
            if (RoomIdx == (byte) 0xf0) return;
            if (Device_Update(false, RoomIdx) >= 0) Draw_Update();
        }
    }

    /** The popup 61000 hands back "SCREEN"=61000; in sample mode also the rooms it changed. */
    @Override
    protected void onPopupResult(Intent data) {
        DebugLogOutput("[[[[ onPopupResult ]]]]");
        if (data == null || data.getIntExtra("SCREEN", -1) != 61000) return;
        if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
            try {
                boolean[] power = data.getBooleanArrayExtra("POWER");
                byte[] mode = data.getByteArrayExtra("MODE");
                byte[] volume = data.getByteArrayExtra("VOLUME");
                boolean[] sleep = data.getBooleanArrayExtra("SLEEP");
                for (int i = 0; i < mData.DeviceCnt && i < power.length; i++) {
                    mData.Device[i].Power = power[i];
                    mData.Device[i].Mode = mode[i];
                    mData.Device[i].Volume = volume[i];
                    mData.Device[i].Sleep = sleep[i];
                }
            } catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
            } catch (Exception e) {
                Log.e(TAG, "[onPopupResult] - [Exception Error] sample data");
                LogUtil.errorLogInfo("", TAG, e);
            }
        } else {
            Device_Update(false, (byte) -1);
        }
        Draw_Update();
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);
        if (event.getAction() != MotionEvent.ACTION_UP) return;
        int vID = v.getId();
        if (mData == null) { Sound().Play(102); return; }
        int nDeviceCnt = mData.DeviceCnt;
        if (vID >= 60210 && vID < 60210 + ROOM_CNT) {          // 방 이름 → 방별 팝업
            int idx = (nCurrentPage - 1) * ROOM_CNT + (vID - 60210);
            if (idx >= nDeviceCnt) return;
            Intent intent = new Intent();
            intent.putExtra("ROOM_INDEX", idx);
            intent.putExtra("ROOM_NAME_ARRAY", getRoomNames());
            if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) putSampleData(intent);
            if (((MainActivity) getContext()).StartPopup(61000, intent)) Sound().Play(101);
            else Sound().Play(102);
        } else if (vID >= 60220 && vID < 60220 + ROOM_CNT) {   // 방별 켜기/끄기
            int idx = (nCurrentPage - 1) * ROOM_CNT + (vID - 60220);
            if (idx >= nDeviceCnt) return;
            Control(0, (byte) idx, mData.Device[idx].Power ? 0 : 1);
        } else if (vID == 60200 || vID == 60201) {             // 전체 켜기/끄기
            Control(0, (byte) -1, vID == 60200 ? 1 : 0);
        } else if (vID == 60260 || vID == 60261 || vID == 60262) { // 전체 모드 : 청정, 환기, AI
            Control(1, (byte) -1, vID == 60260 ? 1 : (vID == 60261 ? 2 : 5));
        } else if (vID == 60236 || vID == 60237) {             // 페이지 이동
            int page = nCurrentPage + (vID == 60236 ? -1 : 1);
            if (page < 1 || page > nTotalPage) { Sound().Play(102); return; }
            Sound().Play(101);
            nCurrentPage = page;
            Draw_Update();
        }
    }

    /** What: 0 power (value 1 on / 0 off), 1 mode (value 1 to 5). idx: a room or -1 for all. */
    private void Control(int what, byte idx, int value) {
        if (OPERATION_MODE == MODE_NOMAL) {
            if (Device_Control(what, idx, value) >= 0) Sound().Play(101);
            else Sound().Play(102);
        } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
            Sound().Play(101);
            for (int i = 0; i < mData.DeviceCnt; i++) {
                if (idx != -1 && idx != i) continue;
                if (what == 0) mData.Device[i].Power = value == 1;
                else mData.Device[i].Mode = (byte) value;
            }
            Draw_Update();
        }
    }

    private String[] getRoomNames() {
        String[] names = new String[mData.DeviceCnt];
        for (int i = 0; i < names.length; i++) {
            names[i] = (mRoomNameList != null && i < mRoomNameList.length) ? mRoomNameList[i] : "방" + i;
        }
        return names;
    }

    private void putSampleData(Intent intent) {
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

    /** Draws the rooms of the current page and the all-room mode and volume. */
    private void Draw_Update() {
        int nDeviceCnt = (mData == null) ? 0 : mData.DeviceCnt;
        String[] names = (mData == null) ? new String[0] : getRoomNames();
        for (int i = 0; i < ROOM_CNT; i++) {
            int idx = (nCurrentPage - 1) * ROOM_CNT + i;
            int vis = (idx < nDeviceCnt) ? View.VISIBLE : View.INVISIBLE;
            RoomBackground[i].setVisibility(vis);
            RoomTitleBtn[i].setVisibility(vis);
            RoomTitleText[i].setVisibility(vis);
            RoomOnOffBtn[i].setVisibility(vis);
            RoomModeText[i].setVisibility(vis);
            for (int j = 0; j < 3; j++) RoomAirImage[i][j].setVisibility(vis);
            if (idx >= nDeviceCnt) continue;
            PurityAPI.Data.Room room = mData.Device[idx];
            int vol = Math.max(1, Math.min(4, room.Volume)) - 1;
            RoomTitleText[i].setText(names[idx]);
            RoomOnOffBtn[i].setImageChange(room.Power ? ON_IMAGE[vol] : OFF_IMAGE[vol], R.drawable.btn_venti_room_press);
            RoomModeText[i].setText(room.Power ? getModeName(room.Mode) + (room.Sleep ? "(취침)" : "") : "꺼짐");
            byte[] grades = {room.Level_PM10, room.Level_PM2p5, room.Level_CO2};
            for (int j = 0; j < 3; j++) RoomAirImage[i][j].setImageResource(AIR_IMAGE[(grades[j] >= 1 && grades[j] <= 4) ? grades[j] : 0]);
        }
        // 켜진 방들이 모두 같은 모드/풍량일 때만 전체 값으로 보여준다.
        int mode = 0, volume = 0;
        for (int i = 0; i < nDeviceCnt; i++) {
            if (!mData.Device[i].Power) continue;
            mode = (mode == 0 || mode == mData.Device[i].Mode) ? mData.Device[i].Mode : -1;
            volume = (volume == 0 || volume == mData.Device[i].Volume) ? mData.Device[i].Volume : -1;
        }
        AllModeText.setText("전체 모드 : " + (mode > 0 ? getModeName((byte) mode) : "-"));
        AllVolumeText.setText("전체 풍량 : " + (volume > 0 ? volume + "단" : "-"));
        PageText.setText(nCurrentPage + "/" + nTotalPage);
        AlarmText.setText(nDeviceCnt > 0 ? "" : "청정환기 장치 정보가 없습니다.");
    }

    private static String getModeName(byte Mode) {
        return (Mode >= 1 && Mode < MODE_NAME.length) ? MODE_NAME[Mode] : "";
    }

    private void SampleData_Load() {
        boolean[] power = {true, false, true, false};
        byte[] mode = {1, 1, 2, 1};
        byte[] volume = {2, 1, 3, 1};
        byte[][] grades = {{1, 2, 1}, {2, 2, 3}, {1, 1, 2}, {3, 4, 2}};
        mData = new PurityAPI.Data();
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
        DebugLogOutput("[Device_ApiLoad] - OK");
        return 0;
    }

    private int Device_BrRegistration(boolean OnOff) {
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ")");
        if (purityAPI == null) return -1;
        try {
            if (OnOff) purityAPI.regChangedBR(ID.PurityMain.BR_PURITY);
            else purityAPI.unregChangedBR(ID.PurityMain.BR_PURITY);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return OnOff ? -101 : -102;
        } catch (Exception e) {
            Log.e(TAG, "[Device_BrRegistration] - [Exception Error] purityAPI.(un)regChangedBR");
            LogUtil.errorLogInfo("", TAG, e);
            return OnOff ? -101 : -102;
        }
        if (OnOff) super.addBrActionFilter(ID.PurityMain.BR_PURITY);
        else super.removeBrActionFilter(ID.PurityMain.BR_PURITY);
        return 0;
    }

    private int Device_Update(boolean RealUpdate, byte RoomIdx) {
        DebugLogOutput("[Device_Update] - Start   (real : " + RealUpdate + ", index:" + RoomIdx + ")");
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
        for (byte i = 0; i < mData.DeviceCnt; i++) DebugLogOutput(mData.Device[i].ToDebugString(i));
        return 0;
    }

    /** What: 0 power, 1 mode. */
    private int Device_Control(int what, byte idx, int value) {
        DebugLogOutput("[Device_Control] - (what:" + what + ", index:" + idx + ", value:" + value + ")");
        if (purityAPI == null) { Log.e(TAG, "[Device_Control] - purityAPI unload !!!"); return -1; }
        try {
            int ret = (what == 0) ? purityAPI.SetPower(idx, value == 1) : purityAPI.SetMode(idx, (byte) value);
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
