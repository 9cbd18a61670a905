/*
 * Runs a wall-pad heating screen that lays out one tile per room across pages and shows each
 * room's mode, current and set temperature and valve state. It sends per-room on/off and
 * whole-house commands. In normal mode the data comes from HeatingV2API: the constructor refreshes
 * it, draws page one and registers a broadcast, and each broadcast refreshes and redraws one room.
 * In business-sample mode the screen seeds and changes its own room data instead. Touches are
 * dispatched by view id, and every data change ends in drawUpdate. ROOM_CNT, the static page
 * counters and mData are shared by all drawing helpers.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_heating;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadSalesSampleData;
import com.artncore.commons.DataClasses.HeatingV2;
import com.artncore.wallpadapi.HeatingV2API;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import java.util.Arrays;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class HeatingV2MainScreen extends WpadScreen {
    private final String TAG = "HeatingV2MainScreen";
    /**
     * While this stays false, every DebugLogOutput call is dropped, so only the direct
     * Log.i/Log.d/Log.e calls reach logcat.
     */
    private final boolean DEBUG_LOG_ON = false;

    private final int UX_MODE_NORMAL = 0;
    private final int UX_MODE_EASYMODE_DIMMING = 1;
    /**
     * UX_MODE is also used as the row index of the two-entry size and position tables
     * (btn_all_pos, page_text_size and the RoomView tables), so it must end up as 0 or 1. It holds
     * -1 only until the constructor sets it from MainActivity.
     */
    private int UX_MODE = -1;

    /**
     * This is the number of room tiles per page. It drives the page count, the start index of each
     * page and checkRoomIndex. The constructor sets it once, to 6 in normal UX or 4 in easy mode,
     * before any page math runs. It also serves as the default sample room count.
     */
    private int ROOM_CNT = 6; //페이지당 방의 갯수
    private final int ROOM_CNT_NORMAL = 6, ROOM_CNT_EASYMODE = 4;

    /**
     * These are static, so they outlive one screen instance. The constructor resets the current
     * page to 1 before it draws. movePage wraps the current page within 1..nTotalPageNo.
     */
    public static int nCurrentPageNo = 1;             // 현재 페이지 번호 (첫 화면 페이지는 1)
    public static int nTotalPageNo = 1;               // 전체 페이지 번호

    /**
     * Read from the device DB in the constructor; the value 2 makes the screen use
     * mKNXDefaultRoomNameList instead of the caller's names.
     */
    int nDistributionPanelType = -1;
    /**
     * 20 fixed names, indexed by room index; if the device reports more rooms, the constructor
     * pads the array with generated names.
     */
    private String[] mKNXDefaultRoomNameList = {"거실", "침실4", "침실1", "파우더룸", "침실2", "주방1", "침실3", "복도1", "욕실1", "욕실2", "보조주방", "욕실3", "욕실4", "욕실5", "복도2", "현관", "신발장", "창고", "주방2", "간이주방"};

    private WpadImageView BACKGROUND;
    private WpadImageView BTN_ENTIRE_ON;
    private WpadImageView BTN_ENTIRE_OFF;
    private WpadImageView BTN_ENTIRE_SET_PAUSEOUT;
    private WpadImageView BTN_ENTIRE_UNSET_PAUSEOUT;

    private WpadImageView BTN_PAGE_UP;    // 이전 페이지 이동
    private WpadImageView BTN_PAGE_DOWN;    // 다음 페이지 이동
    private WpadTextView TXT_PAGE_NO;    // 현재 페이지 갯수
    /**
     * Sized to the room count, but tiles are created only when their page is first drawn. Entries
     * for pages not yet visited stay null, which is why the hide loop in drawCurrentPage checks
     * for null.
     */
    private RoomView roomView[] = null; // 방에 대한 것을 보여주는 객체

    /**
     * Stays null in sample mode or when loading fails. Every device call, the broadcast
     * registration and onClose test it first.
     */
    private HeatingV2API heatingV2API;
    private TransactionDisplay transactionDisplay;

    /**
     * Picks between the live device (MODE_NOMAL) and the locally simulated sales sample
     * (MODE_BUSINESS_SAMPLE). Any other value logs an error and leaves the screen without data.
     */
    private int OPERATION_MODE = -1;
    private static final int MODE_NOMAL = 0;
    private static final int MODE_BUSINESS_SAMPLE = 1;

    /**
     * Holder for the current heating data. updateDevice and Sample_DataDefaultSetting replace
     * heatingV2 wholesale, so code should read it through mData each time rather than keep the old
     * reference.
     */
    private class Data {
        HeatingV2API.Data heatingV2;

        public Data() {
            heatingV2 = new HeatingV2API.Data();
        }
    }

    private Data mData = null;
    /**
     * Room names, indexed by absolute room index. The constructor pads this to at least nRoomCnt
     * entries, so drawEntireRoomTitle can index it for every room.
     */
    private String[] astrRoomTitle = null;
    /**
     * Copy of info.RoomCount taken in the constructor. drawUpdate uses it to bound the page loop,
     * and RoomView uses it to choose background images.
     */
    private int nRoomCnt = 0;

    /**
     * The outer index is the total room count minus one (rows for 1 to 9 rooms), the inner index
     * is the absolute room index, and each pair is x,y in layout units. Rows for up to 6 rooms are
     * padded with {0,0}. With 7 rooms and 6 per page, page 2 shows room index 6 alone at
     * {345,328}, the same spot the single-room row uses.
     */
    private int[][][] mRoomPos = {
            //1번
            {{345, 328}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}},
            //2번
            {{200, 328}, {489, 328}, {0, 0}, {0, 0}, {0, 0}, {0, 0}},
            //3번
            {{50, 328}, {339, 328}, {628, 328}, {0, 0}, {0, 0}, {0, 0}},
            //4번
            {{200, 168}, {489, 168}, {200, 462}, {489, 462}, {0, 0}, {0, 0}},
            //5번
            {{70, 168}, {359, 168}, {648, 168}, {200, 462}, {489, 462}, {0, 0}},
            //6번
            {{70, 168}, {359, 168}, {648, 168}, {70, 462}, {359, 462}, {648, 462}},
            //7번
            {{70, 110}, {359, 110}, {648, 110}, {70, 404}, {359, 404}, {648, 404}, {345, 328}},
            //8번
            {{70, 110}, {359, 110}, {648, 110}, {70, 404}, {359, 404}, {648, 404}, {200, 328}, {489, 328}},
            //9번
            {{70, 110}, {359, 110}, {648, 110}, {70, 404}, {359, 404}, {648, 404}, {50, 328}, {339, 328}, {628, 328}},
    };

    /**
     * Easy-mode counterpart of mRoomPos, looked up the same way, where pages hold 4 tiles. With 5
     * rooms, page 2 shows room index 4 alone at {294,245}, the centre spot of the one-room row.
     * Rows past 4 rooms reuse the first page's coordinates for later indexes.
     */
    private int[][][] mRoomPos_easymode = {
            //1번
            {{294, 245}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}},
            //2번
            {{114, 245}, {504, 245}, {0, 0}, {0, 0}, {0, 0}, {0, 0}},
            //3번
            {{114, 110}, {504, 110}, {294, 381}, {0, 0}, {0, 0}, {0, 0}},
            //4번
            {{114, 110}, {504, 110}, {114, 381}, {504, 381}, {0, 0}, {0, 0}},
            //5번
            {{114, 110}, {504, 110}, {114, 381}, {504, 381}, {294, 245}, {0, 0}},
            //6번
            {{114, 110}, {504, 110}, {114, 381}, {504, 381}, {114, 245}, {504, 245}},
            //7번
            {{114, 110}, {504, 110}, {114, 381}, {504, 381}, {114, 110}, {504, 110}, {294, 381}},
            //8번
            {{114, 110}, {504, 110}, {114, 381}, {504, 381}, {114, 110}, {504, 110}, {114, 381}, {504, 381}},
            //9번
            {{114, 110}, {504, 110}, {114, 381}, {504, 381}, {114, 110}, {504, 110}, {114, 381}, {504, 381}, {294, 245}},
    };

    /**
     * Indexed directly by the room's mode byte in drawModeChange. Empty entries give blank mode
     * text, and a mode at or beyond the array length is only logged.
     */
    private String[] mDriveModeString = {"", "난방", "꺼짐", "외출", "", "취침", "예약", "일시정지", ""};

    /**
     * Built up during construction as slash-separated tokens. For example, a pause-capable device
     * with 6 rooms and a boiler yields "Batch:Pause/Room:6/Boiler:1/".
     */
    public String Heating_Manual_Str = "";

    /**
     * Steps run in a fixed order. Pick the names, set UX_MODE and ROOM_CNT, then load or seed the
     * data. Page count and batch buttons come next, then page controls and the first page. A full
     * drawUpdate follows, and the broadcast is registered last. ROOM_CNT must be set before the
     * data step because the sample seeding uses it as its default room count.
     */
    public HeatingV2MainScreen(Context context, RelativeLayout parent, WallPadAPI wpapi, int oper_mode, String[] room_name_array) {
        super(context, parent);

        Log.i(TAG, "[START - Screen] --------------------------------------------");

        DebugLogOutput("[HeatingV2MainScreen] - Step1 : Data Create");

        OPERATION_MODE = oper_mode;

        // The device-set DB is opened only to read the distribution panel type and is closed right
        // away.
        WallpadDeviceSet wds = new WallpadDeviceSet(getContext());
        nDistributionPanelType = wds.Get_DistributionPannelType_Info();
        wds.closeDB();

        // 분전반 타입 2 : KNX 기본 방 이름 사용
        if (nDistributionPanelType == 2) {
            astrRoomTitle = mKNXDefaultRoomNameList;
        } else {
            astrRoomTitle = room_name_array;
        }

        // Created before the data step because both updateDevice and Sample_DataDefaultSetting
        // write into mData.heatingV2.
        mData = new Data();

        // 이지모드 UX 사용 여부
        UX_MODE = ((MainActivity) context).GetEasyModeUXUse() ? UX_MODE_EASYMODE_DIMMING : UX_MODE_NORMAL;
        Log.d(TAG, "[HeatingV2MainScreen] UX_MODE [" + UX_MODE + "]");

        // If UX_MODE were outside both values, ROOM_CNT would keep its initial 6 and only an error
        // would be logged.
        if (UX_MODE == UX_MODE_NORMAL) {
            ROOM_CNT = ROOM_CNT_NORMAL;
        } else if (UX_MODE == UX_MODE_EASYMODE_DIMMING) {
            ROOM_CNT = ROOM_CNT_EASYMODE;
        } else {
            Log.e(TAG, "UX_MODE : " + UX_MODE + " Out of range !!!");
        }

        DebugLogOutput("[HeatingV2MainScreen] - Step2 : Device API Load & Update");
        // In normal mode the API is loaded and all rooms are refreshed with index -1. If loading
        // fails, mData keeps the freshly constructed Data and no broadcast is registered later.
        if (OPERATION_MODE == MODE_NOMAL) {
            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");

            //heatingAPI API등록
            if (loadDeviceAPI(wpapi) >= 0) {
                updateDevice((byte) -1, false);
            }
        } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
            // Sample mode never touches the device; Sample_DataDefaultSetting replaces
            // mData.heatingV2 with seeded rooms and support flags.
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");

            //Sample
            Sample_DataDefaultSetting();
        } else {
            Log.e(TAG, "OPERATION_MODE : " + OPERATION_MODE + " Out of range !!!");
        }

        DebugLogOutput("[HeatingV2MainScreen] - Step3 : Image Create");
        // info is taken only after step 2 because both data paths swap out mData.heatingV2;
        // reading it earlier would capture the discarded object.
        HeatingV2.Info info = mData.heatingV2.Device.info;

        //최대 페이지 계산
        nTotalPageNo = (info.RoomCount / ROOM_CNT) + (info.RoomCount % ROOM_CNT > 0 ? 1 : 0);
        // The page total computed above is a ceiling division. 7 rooms at 6 per page gives 1 + 1 =
        // 2 pages, 6 rooms gives 1 page, and 0 rooms gives 0 pages.
        Log.d(TAG, "[HeatingV2MainScreen] CurrentPageNum [" + nCurrentPageNo + "], TotalPageNum [" + nTotalPageNo + "]");

        //배경 이미지 추가
        BACKGROUND = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 7600);
        ViewRegistration(parent, BACKGROUND, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        DebugLogOutput("[HeatingV2MainScreen] - Step4 : Button Create");
        // All eight drawable ids stay 0 unless a branch below sets them. The on/off pair is set
        // only in the construction-function 131 branch, which is also the only branch that builds
        // the on/off buttons.
        int sta_pause_set_btn_uri = 0;
        int sta_pause_set_btn_uri_click = 0;
        int sta_pause_reset_btn_uri = 0;
        int sta_pause_reset_btn_uri_click = 0;
        int sta_on_btn_uri = 0;
        int sta_on_btn_uri_click = 0;
        int sta_off_btn_uri = 0;
        int sta_off_btn_uri_click = 0;
        boolean bDrawBtn = false;

        // Pause takes precedence over Outing. When a device supports both, only the pause images
        // and, later, only the Pause branches of onTouchEvent and drawUpdate are used.
        if (info.Support.Pause) {    //원격절전
            if (UX_MODE == UX_MODE_EASYMODE_DIMMING) {
                // 이지모드일때
                sta_pause_set_btn_uri = R.drawable.btn_run_pause_normal_easymode;
                sta_pause_set_btn_uri_click = R.drawable.btn_run_pause_pressed_easymode;
                sta_pause_reset_btn_uri = R.drawable.btn_run_release_normal_easymode;
                sta_pause_reset_btn_uri_click = R.drawable.btn_run_release_pressed_easymode;
            } else {
                // 일반모드일때
                sta_pause_set_btn_uri = R.drawable.control_heat_btn_all_pause_ok_normal;
                sta_pause_set_btn_uri_click = R.drawable.control_heat_btn_all_pause_ok_pressed;
                sta_pause_reset_btn_uri = R.drawable.control_heat_btn_all_pause_cancel_normal;
                sta_pause_reset_btn_uri_click = R.drawable.control_heat_btn_all_pause_cancel_pressed;
            }
            // Records which batch kind was chosen in Heating_Manual_Str, the same precedence as
            // the image selection.
            Heating_Manual_Str += "Batch:Pause/";
            bDrawBtn = true;
        } else if (info.Support.Outing) {    //원격외출
            // With construction function 131, four buttons (all on, all off, outing on, outing
            // off) are built, and the easy-mode distinction is ignored for their images.
            if (MainActivity.nConstructionFunction == 131) {
                sta_on_btn_uri = R.drawable.btn_ctrl_heating_all_on_normal;
                sta_on_btn_uri_click = R.drawable.btn_ctrl_heating_all_on_pressed;
                sta_off_btn_uri = R.drawable.btn_ctrl_heating_all_off_normal;
                sta_off_btn_uri_click = R.drawable.btn_ctrl_heating_all_off_pressed;
                sta_pause_set_btn_uri = R.drawable.btn_ctrl_heating_all_goout_on_normal;
                sta_pause_set_btn_uri_click = R.drawable.btn_ctrl_heating_all_goout_on_pressed;
                sta_pause_reset_btn_uri = R.drawable.btn_ctrl_heating_all_goout_off_normal;
                sta_pause_reset_btn_uri_click = R.drawable.btn_ctrl_heating_all_goout_off_pressed;
            } else {
                if (UX_MODE == UX_MODE_EASYMODE_DIMMING) {
                    // 이지모드일때
                    sta_pause_set_btn_uri = R.drawable.btn_run_goout_normal_easymode;
                    sta_pause_set_btn_uri_click = R.drawable.btn_run_goout_pressed_easymode;
                    sta_pause_reset_btn_uri = R.drawable.btn_release_goout_normal_easymode;
                    sta_pause_reset_btn_uri_click = R.drawable.btn_release_goout_pressed_easymode;
                } else {
                    // 일반모드일때
                    sta_pause_set_btn_uri = R.drawable.control_heat_btn_all_goout_ok_normal;
                    sta_pause_set_btn_uri_click = R.drawable.control_heat_btn_all_goout_ok_pressed;
                    sta_pause_reset_btn_uri = R.drawable.control_heat_btn_all_goout_cancel_normal;
                    sta_pause_reset_btn_uri_click = R.drawable.control_heat_btn_all_goout_cancel_pressed;
                }
            }
            Heating_Manual_Str += "Batch:Outing/";
            bDrawBtn = true;
        } else {
            // With neither feature, bDrawBtn stays false and no batch button is created.
            // drawUpdate only touches those buttons inside its Pause and Outing branches, so the
            // null fields are never used.
            Log.e(TAG, "[HeatingV2MainScreen] mData.Pause & Outing Not Supported !!!");
        }

        // 일괄동작 버튼
        if (bDrawBtn == true) {
            // In the 131 layout, four 230x136 buttons stack at x 980 and y 168, 304, 440 and 576,
            // and both UX rows are identical. The other layout has two 230x272 buttons at
            // (980,168)/(980,440) in normal UX or (936,110)/(936,382) in easy mode.
            if (MainActivity.nConstructionFunction == 131) {
                int[][] btn_all_pos = {{980, 168}, {980, 168}};
                int[][] btn_all_size = {{230, 136}, {230, 136}};

                // 전체 켜기
                BTN_ENTIRE_ON = new WpadImageView(context, 1, btn_all_size[UX_MODE][0], btn_all_size[UX_MODE][1], sta_on_btn_uri, sta_on_btn_uri_click, 7702);
                ViewRegistration(parent, BTN_ENTIRE_ON, Common.ImgPosion.GetX(btn_all_pos[UX_MODE][0]), Common.ImgPosion.GetY(btn_all_pos[UX_MODE][1]));
                BTN_ENTIRE_ON.setTouchDelayMs(300);

                // 전체 끄기
                int[][] btn_all_pos2 = {{980, 304}, {980, 304}};
                BTN_ENTIRE_OFF = new WpadImageView(context, 1, btn_all_size[UX_MODE][0], btn_all_size[UX_MODE][1], sta_off_btn_uri, sta_off_btn_uri_click, 7703);
                ViewRegistration(parent, BTN_ENTIRE_OFF, Common.ImgPosion.GetX(btn_all_pos2[UX_MODE][0]), Common.ImgPosion.GetY(btn_all_pos2[UX_MODE][1]));
                BTN_ENTIRE_OFF.setTouchDelayMs(300);

                // 전체 외출 on
                int[][] btn_all_pos3 = {{980, 440}, {980, 440}};
                BTN_ENTIRE_SET_PAUSEOUT = new WpadImageView(context, 1, btn_all_size[UX_MODE][0], btn_all_size[UX_MODE][1], sta_pause_set_btn_uri, sta_pause_set_btn_uri_click, 7700);
                ViewRegistration(parent, BTN_ENTIRE_SET_PAUSEOUT, Common.ImgPosion.GetX(btn_all_pos3[UX_MODE][0]), Common.ImgPosion.GetY(btn_all_pos3[UX_MODE][1]));
                BTN_ENTIRE_SET_PAUSEOUT.setTouchDelayMs(300);

                // 전체 외출 off
                int[][] btn_all_pos4 = {{980, 576}, {980, 576}};
                BTN_ENTIRE_UNSET_PAUSEOUT = new WpadImageView(context, 1, btn_all_size[UX_MODE][0], btn_all_size[UX_MODE][1], sta_pause_reset_btn_uri, sta_pause_reset_btn_uri_click, 7701);
                ViewRegistration(parent, BTN_ENTIRE_UNSET_PAUSEOUT, Common.ImgPosion.GetX(btn_all_pos4[UX_MODE][0]), Common.ImgPosion.GetY(btn_all_pos4[UX_MODE][1]));
                BTN_ENTIRE_UNSET_PAUSEOUT.setTouchDelayMs(300);

            } else {
                int[][] btn_all_pos = {{980, 168}, {936, 110}};
                int[][] btn_all_size = {{230, 272}, {230, 272}};

                BTN_ENTIRE_SET_PAUSEOUT = new WpadImageView(context, 1, btn_all_size[UX_MODE][0], btn_all_size[UX_MODE][1], sta_pause_set_btn_uri, sta_pause_set_btn_uri_click, 7700);
                ViewRegistration(parent, BTN_ENTIRE_SET_PAUSEOUT, Common.ImgPosion.GetX(btn_all_pos[UX_MODE][0]), Common.ImgPosion.GetY(btn_all_pos[UX_MODE][1]));
                BTN_ENTIRE_SET_PAUSEOUT.setTouchDelayMs(300);   //전체모드에서 여러번 터치하는것 방지

                int[][] btn_all_pos2 = {{980, 440}, {936, 382}};
                BTN_ENTIRE_UNSET_PAUSEOUT = new WpadImageView(context, 1, btn_all_size[UX_MODE][0], btn_all_size[UX_MODE][1], sta_pause_reset_btn_uri, sta_pause_reset_btn_uri_click, 7701);
                ViewRegistration(parent, BTN_ENTIRE_UNSET_PAUSEOUT, Common.ImgPosion.GetX(btn_all_pos2[UX_MODE][0]), Common.ImgPosion.GetY(btn_all_pos2[UX_MODE][1]));
                BTN_ENTIRE_UNSET_PAUSEOUT.setTouchDelayMs(300);   //전체모드에서 여러번 터치하는것 방지
            }
        }

        // 정보에서 받은 방갯수를 적용한다.
        nRoomCnt = info.RoomCount;
        // From here on nRoomCnt, not info.RoomCount, bounds the page loop in drawUpdate and picks
        // tile backgrounds.
        Log.i(TAG, "nRoomCnt = " + nRoomCnt);
        Heating_Manual_Str += "Room:" + nRoomCnt + "/";
        Log.d(TAG, "[HeatingV2MainScreen] nRoomCnt [" + nRoomCnt + "]");

        // 방 이름 갯수가 현재 필요한 방갯수보다 부족하면 추가해준다.
        if (astrRoomTitle.length < nRoomCnt) {
            // Padding keeps the existing names and fills the rest with "방" plus the zero-based
            // index. With 3 names and 5 rooms, the result is name0, name1, name2, "방3", "방4". The
            // result is logged only when padding happened.
            String temp[] = new String[nRoomCnt];

            for (int i = 0; i < nRoomCnt; i++) {
                if (astrRoomTitle.length > i) {
                    temp[i] = astrRoomTitle[i];
                } else {
                    temp[i] = "방" + i;
                }
            }
            astrRoomTitle = temp;

            for (int i = 0; i < astrRoomTitle.length; i++) {
                Log.i(TAG, "[HeatingV2MainScreen] mRoomNameList[" + i + "]: " + astrRoomTitle[i]);
            }
        }

        DebugLogOutput("[HeatingV2MainScreen] - Step5 : RoomClass Create");
        //이전 페이지 이동 이미지
        Context context1 = getContext();
        // Page buttons use view ids 7730 (previous) and 7731 (next), which onTouchEvent maps to
        // movePage(false) and movePage(true).
        BTN_PAGE_UP = new WpadImageView(context1, 1, 110, 110, R.drawable.btn_left_normal, R.drawable.btn_left_pressed, 7730);
        ViewRegistration(getLayout(), BTN_PAGE_UP, Common.ImgPosion.GetX(262), Common.ImgPosion.GetY(670));

        //다음 페이지 이동 이미지
        Context context12 = getContext();
        BTN_PAGE_DOWN = new WpadImageView(context12, 1, 110, 110, R.drawable.btn_right_normal, R.drawable.btn_right_pressed, 7731);
        ViewRegistration(getLayout(), BTN_PAGE_DOWN, Common.ImgPosion.GetX(636), Common.ImgPosion.GetY(670));

        //페이지 번호텍스트
        Context context13 = getContext();
        int page_text_size[] = {36, 44};
        // Text size comes from page_text_size by UX_MODE, 36 in normal and 44 in easy mode.
        TXT_PAGE_NO = new WpadTextView(context13, false, 264, 110, Gravity.CENTER, 0xffffffff, page_text_size[UX_MODE], false, 7840);
        ViewRegistration(getLayout(), TXT_PAGE_NO, Common.ImgPosion.GetX(372), Common.ImgPosion.GetY(670));
        // Reset here because the static counter may still hold a page from an earlier instance.
        // The label then shows, for example, "1/2".
        nCurrentPageNo = 1;
        TXT_PAGE_NO.setText(nCurrentPageNo + "/" + nTotalPageNo);

        // One slot per room, left null until drawCurrentPage builds that room's tile.
        roomView = new RoomView[info.RoomCount];

        //처음 페이지 그려주기
        nCurrentPageNo = 1;
        // Page 1 starts at index 0. drawCurrentPage builds tiles and titles only; their values
        // come from the drawUpdate call below.
        drawCurrentPage(info, (nCurrentPageNo - 1) * ROOM_CNT);

        Log.d(TAG, "[HeatingV2MainScreen] - Boiler : " + info.Support.Boiler);
        // The top boiler button shown here is hidden again in onClose under the same flag.
        if (info.Support.Boiler == true) {
            ((MainActivity) getContext()).setTopBoilerBtnVisible(true);
            Heating_Manual_Str += "Boiler:1/";
        } else {
            Heating_Manual_Str += "Boiler:0/";
        }

        // 일단 모든 값을 업데이트한다.
        try {
            // (byte) -1 equals (byte) 0xff, so this takes drawUpdate's full-page path and also
            // sets the initial batch button states.
            drawUpdate((byte) -1);
        } catch (RuntimeException ex) {
            LogUtil.errorLogInfo("", TAG, ex);
        } catch (Exception ex) {
            LogUtil.errorLogInfo("", TAG, ex);
        }

        DebugLogOutput("[HeatingV2MainScreen] Draw_Update ---");

        // Broadcasts are registered only when the API loaded, so sample mode never receives them.
        // The transaction display is created only when the hidden menu is on.
        if (heatingV2API != null) {
            // 디바이스 BR 등록
            registerDeviceBR(true);

            if (MainActivity.getHideMenuOn()) {
                transactionDisplay = new TransactionDisplay(true, heatingV2API, this);
            }
        }
    }

    /**
     * Teardown mirrors the constructor. It unregisters the broadcast and closes the transaction
     * display when they were set up, then hides the boiler button if it was shown. mData is always
     * non-null here because the constructor creates it before any possible early exit.
     */
    @Override
    protected void onClose() {
        super.onClose();

        if (heatingV2API != null) {
            // 디바이스 BR 해제
            registerDeviceBR(false);

            if (MainActivity.getHideMenuOn()) {
                if (transactionDisplay != null) {
                    transactionDisplay.Close();
                }
            }
        }

        if (mData.heatingV2.Device.info.Support.Boiler == true) {
            ((MainActivity) getContext()).setTopBoilerBtnVisible(false);
        }

        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    // 상세화면 팝업 종료 시 호출됨
    @Override
    protected void onPopupResult(Intent intent) {
        // Only a result from popup screen 7600 in sample mode is applied. The popup's edited
        // arrays are copied back into the local rooms, and the valve flags are recomputed before a
        // full redraw. In normal mode, results are ignored because device state comes through
        // broadcasts.
        if (intent != null) {
            int iScreenId = intent.getIntExtra("SCREEN", -1);

            if (iScreenId != 7600) {
                return;
            }

            if (OPERATION_MODE != MODE_BUSINESS_SAMPLE) {
                return;
            }

            double[] curTempArray = intent.getDoubleArrayExtra("CURTEMP_ARRAY");      //현재온도
            double[] setTempArray = intent.getDoubleArrayExtra("SETTEMP_ARRAY");      //설정온도
            byte[] modeArray = intent.getByteArrayExtra("MODE_ARRAY");                //모드

            if (curTempArray != null && setTempArray != null && modeArray != null) {
                // The arrays must hold at least RoomCount entries. The outgoing arrays built in
                // onTouchEvent have max(6, RoomCount) entries, which satisfies that.
                for (byte room_idx = 0; room_idx < mData.heatingV2.Device.info.RoomCount; ++room_idx) {
                    HeatingV2.RoomData rmData = mData.heatingV2.Device.Room[room_idx];

                    rmData.NowTemp = curTempArray[room_idx];    //실온
                    rmData.SetTemp = setTempArray[room_idx];    //설정온도
                    rmData.Mode = modeArray[room_idx];          //드라이브 모드

                    // The valve opens only when the mode counts as on and the room is below
                    // target. Room 0 of the sample, at 18.0 with a target of 19.5, opens. A room
                    // at 16.5 with a target of 16.0 stays closed.
                    if (Data_DriveModeConverterOnOff(room_idx) == true) {
                        if (rmData.NowTemp < rmData.SetTemp)
                            rmData.bValveStatus = true;
                        else
                            rmData.bValveStatus = false;
                    } else
                        rmData.bValveStatus = false;
                }
                drawUpdate((byte) -1);
            }
        }
    }

    // 난방 상태 변경 BR 수신
    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);

        // Only the heating action registered in registerDeviceBR is handled; any other action
        // passes through to the base class alone.
        String action = intent.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + action);

        if (action.equals("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_MAIN(7500)")) {
            DebugLogOutput("onBrReceive - BR_HEATING");
            // 0xf0 is the default when STATUS is missing, and such broadcasts are dropped. A room
            // index such as 3 refreshes room 3 and redraws it. 0xff, which equals -1, refreshes
            // and redraws every room.
            byte iRoomNumber = intent.getByteExtra("STATUS", (byte) 0xf0);
            DebugLogOutput("RoomIdx : " + String.format("%02x", iRoomNumber));
            if (iRoomNumber != (byte) 0xf0) {
                // drawUpdate runs only when the refresh succeeded. A failed refresh, or an index
                // updateDevice rejects (a negative result such as -3 for 101 or 102), leaves the
                // screen unchanged.
                if (updateDevice(iRoomNumber, false) >= 0)
                    drawUpdate(iRoomNumber);
            }
        }
    }

    // 터치 이벤트 들어왔을때
    @Override
    protected void onTouchEvent(View view, MotionEvent event) {
        super.onTouchEvent(view, event);

        // Dispatch is by view id, and only on ACTION_UP. Ids: 7700 batch set, 7701 batch release,
        // 7702 all on, 7703 all off, 7710-7717 room titles, 7720-7727 room on/off, 7730/7731
        // paging. Sound 101 marks success and 102 failure; sample mode always plays 101.
        int iViewID = view.getId();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            //전체 [일시정지] 버튼 이벤트
            if (iViewID == 7700) {
                DebugLogOutput("onTouchEvent [ALL_EXECUTION] BUTTON !!!");
                // The set button follows the same Pause-before-Outing precedence used when its
                // image was chosen, so the command matches the icon shown.
                if (mData.heatingV2.Device.info.Support.Pause == true) {    //원격절전
                    if (OPERATION_MODE == MODE_NOMAL) {
                        int result = ctrlDeviceEntireMode(HeatingV2.MODE.Pause);
                        if (result >= 0)
                            Sound().Play(101);
                        else
                            Sound().Play(102);
                    } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                        Sample_AllPauseOnOff(true);
                        Sound().Play(101);
                    }
                } else if (mData.heatingV2.Device.info.Support.Outing == true) { //원격외출
                    if (OPERATION_MODE == MODE_NOMAL) {
                        int result = ctrlDeviceEntireMode(HeatingV2.MODE.Outing);
                        if (result >= 0)
                            Sound().Play(101);
                        else
                            Sound().Play(102);
                    } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                        Sample_AllOutingOnOff(true);
                        Sound().Play(101);
                    }
                }
            }
            //전체 [일시정지 해제] 버튼 이벤트
            else if (iViewID == 7701) {
                DebugLogOutput("onTouchEvent [ALL_RELEASE] BUTTON !!!");
                if (mData.heatingV2.Device.info.Support.Pause == true) { //원격절전
                    if (OPERATION_MODE == MODE_NOMAL) {
                        int result = ctrlDeviceEntireMode(HeatingV2.MODE.PauseRelease);
                        if (result >= 0)
                            Sound().Play(101);
                        else
                            Sound().Play(102);
                    } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                        Sample_AllPauseOnOff(false);
                        Sound().Play(101);
                    }
                } else if (mData.heatingV2.Device.info.Support.Outing == true) { //원격외출
                    if (OPERATION_MODE == MODE_NOMAL) {
                        int result = ctrlDeviceEntireMode(HeatingV2.MODE.OutingRelease);
                        if (result >= 0)
                            Sound().Play(101);
                        else
                            Sound().Play(102);
                    } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                        Sample_AllOutingOnOff(false);
                        Sound().Play(101);
                    }
                }
            }
            //전체 켜기 버튼
            else if (iViewID == 7702) {
                DebugLogOutput("onTouchEvent [ALL_ON] BUTTON !!!");
                if (OPERATION_MODE == MODE_NOMAL) {
                    int result = ctrlDeviceEntireMode(HeatingV2.MODE.HeatingON);
                    if (result >= 0)
                        Sound().Play(101);
                    else
                        Sound().Play(102);
                } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                    // In sample mode, the all-on button only releases outing: rooms that were in
                    // Outing return to their backed-up modes, and other rooms keep their current
                    // mode.
                    Sample_AllOutingOnOff(false);
                    Sound().Play(101);
                }
            }
            //전체 끄기 버튼
            else if (iViewID == 7703) {
                DebugLogOutput("onTouchEvent [ALL_OFF] BUTTON !!!");
                if (OPERATION_MODE == MODE_NOMAL) {
                    int result = ctrlDeviceEntireMode(HeatingV2.MODE.HeatingOFF);
                    if (result >= 0)
                        Sound().Play(101);
                    else
                        Sound().Play(102);
                } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                    Sample_AllOutingOnOff(false);
                    // Sample all-off first releases outing, then forces every room to HeatingOFF.
                    // Each Sample_ControlMode call redraws that room and the batch buttons.
                    for (byte i = 0; i < mData.heatingV2.Device.info.RoomCount; ++i)
                        Sample_ControlMode(i, HeatingV2.MODE.HeatingOFF);
                    Sound().Play(101);
                }
            }
            // 방 제목 터치 이벤트(팝업으로 이동용)
            else if (iViewID >= 7710 && iViewID <= 7717) {
                // index is the absolute room index because RoomView ids add the room index to
                // 7710. The handled range covers indexes 0 to 7.
                int index = iViewID - 7710;
                DebugLogOutput("onTouchEvent [ROOM_TITLE_" + (index + 1) + "] BUTTON !!!");
                Sound().Play(101);

                Intent intent = new Intent();
                intent.putExtra("ROOM_INDEX", index);
                intent.putExtra("ROOM_NAME_ARRAY", astrRoomTitle);
                if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                    intent.putExtra("ROOM_COUNT", mData.heatingV2.Device.info.RoomCount);

                    // Arrays have at least 6 slots. With 4 rooms, slots 4 and 5 stay 0 and only
                    // the first four carry data; onPopupResult reads back only RoomCount entries.
                    int arrayLen = Math.max(6, mData.heatingV2.Device.info.RoomCount);
                    double[] curtempArray = new double[arrayLen];   //현재온도
                    double[] settempArray = new double[arrayLen];   //설정온도
                    byte[] modeArray = new byte[arrayLen];       //모드

                    for (int i = 0; i < mData.heatingV2.Device.info.RoomCount; ++i) {
                        curtempArray[i] = mData.heatingV2.Device.Room[i].NowTemp;
                        settempArray[i] = mData.heatingV2.Device.Room[i].SetTemp;
                        modeArray[i] = mData.heatingV2.Device.Room[i].Mode;
                    }

                    intent.putExtra("CURTEMP_ARRAY", curtempArray);
                    intent.putExtra("SETTEMP_ARRAY", settempArray);
                    intent.putExtra("MODE_ARRAY", modeArray);
                }

                ((MainActivity) getContext()).StartPopup(7600, intent);
            }
            //OnOff 버튼
            else if (iViewID >= 7720 && iViewID <= 7727) {
                int index = iViewID - 7720;

                DebugLogOutput("onTouchEvent [ROOM_ONOFF_" + (index + 1) + "] BUTTON !!!");
                if (OPERATION_MODE == MODE_NOMAL) {
                    // Toggles by the current mode: a room counted as on (HeatingON, Sleep,
                    // Reservation) gets HeatingOFF, and any other room, including Outing or Pause,
                    // gets HeatingON. The normal path does not redraw here; the tile changes only
                    // when onBrReceive or another refresh runs.
                    int result = ctrlDeviceMode((byte) index, Data_DriveModeConverterOnOff((byte) index) ? HeatingV2.MODE.HeatingOFF : HeatingV2.MODE.HeatingON);
                    if (result >= 0)    // 성공
                        Sound().Play(101);
                    else            // 실패
                        Sound().Play(102);
                } else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                    // The sample path applies the same toggle locally and redraws at once through
                    // Sample_ControlMode.
                    Sample_ControlMode((byte) index, Data_DriveModeConverterOnOff((byte) index) ? HeatingV2.MODE.HeatingOFF : HeatingV2.MODE.HeatingON);
                    Sound().Play(101);
                }
            }
            //Page Up
            else if (iViewID == 7730) {
                Sound().Play(101);
                // Paging plays the click sound before redrawing, and movePage wraps at both ends.
                movePage(false);
            }
            //Page DOWN
            else if (iViewID == 7731) {
                Sound().Play(101);
                movePage(true);
            }
        }
    }

    // 설명)  Object 그려주기 (방별) --------------------------
    //   iRoomNumber 에 따라서 전체던, 해당 방에 대해서만 갱신 할 지 결정됨
    //   만약 전체갱신시는 iRoomNumber가 0xff 로 변경해서 넘겨줌
    private void drawUpdate(byte iRoomNumber) {
        // Only current-page rooms are repainted. With page 2, ROOM_CNT 6 and 8 rooms, the full
        // path walks indexes 6 to 11 and draws only 6 and 7. The single-room path returns early
        // through checkRoomIndex when the room is off-page, skipping the batch button update in
        // that case.
        try {
            //현재 페이지의 시작 인덱스
            int startIdx = (nCurrentPageNo - 1) * ROOM_CNT;

            HeatingV2.Info info = mData.heatingV2.Device.info;

            // (byte) -1, used by callers, and (byte) 0xff are the same value, so both take this
            // full-page path.
            if (iRoomNumber == (byte) 0xff) {
                //현재온도, 설정온도, 가동상태
                for (int i = startIdx; i < (startIdx + ROOM_CNT); i++) {
                    // Slots past the last room on the final page are skipped, so roomView is never
                    // indexed beyond nRoomCnt - 1.
                    if (i < nRoomCnt) {
                        HeatingV2.RoomData rmData = mData.heatingV2.Device.Room[i];

                        //Status, Mode, cur temp
                        drawModeChange(i, rmData.bValveStatus, rmData.Mode);
                        drawCurrentTemper(i, rmData.NowTemp);

                        //설정온도
                        if (Data_DriveModeConverterOnOff((byte) i) == true) {
                            drawSetTemper(i, rmData.SetTemp);
                        } else {
                            // A room that is not on shows no set temperature; the text is cleared
                            // rather than left stale from an earlier on state.
                            roomView[i].TXT_TEMPER_SET.setText("");
                        }
                    }
                }
            } else {
                //index range check
                if (checkRoomIndex(iRoomNumber) == false)
                    return;

                HeatingV2.RoomData rmData = mData.heatingV2.Device.Room[iRoomNumber];

                //Status, Mode, cur temp
                drawModeChange(iRoomNumber, rmData.bValveStatus, rmData.Mode);
                drawCurrentTemper(iRoomNumber, rmData.NowTemp);

                //설정온도
                if (Data_DriveModeConverterOnOff(iRoomNumber) == true) {
                    drawSetTemper(iRoomNumber, rmData.SetTemp);
                } else {
                    roomView[iRoomNumber].TXT_TEMPER_SET.setText("");
                }
            }

            // 일시정지 & 외출버튼 - 유효성 체크로직 추가(방 구성이 다 일시 정지 처리일 경우 일시정지 버튼 disable / 중간에 하나라도 일시 정지 안되어 있을 경우 버튼 enable)
            byte entire_pause_cnt = 0;

            // In the Pause branch, paused rooms are counted across all rooms, not just the current
            // page. With 5 rooms: 5 paused disables set, 0 paused disables release, and 2 paused
            // enables both. setButtonEventOffEnable is always given a disabled-state drawable, and
            // setButtonEventOffDisable takes none.
            if (info.Support.Pause == true) {    //원격절전
                for (byte j = 0; j < info.RoomCount; ++j) {
                    if (mData.heatingV2.Device.Room[j].Mode == HeatingV2.MODE.Pause)  //일시정지 상태면 갯수를 센다.
                        entire_pause_cnt++;
                }

                // 전체 가동중단 버튼 유효성 처리
                if (info.RoomCount == entire_pause_cnt) {
                    // The disabled image must match the UX family of the normal image chosen in
                    // the constructor, so the same easy-mode test is repeated.
                    if (UX_MODE == UX_MODE_EASYMODE_DIMMING) {
                        BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffEnable(R.drawable.btn_run_pause_disabled_easymode); //전체 [가동 중단] 비활성
                    } else {
                        BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffEnable(R.drawable.control_heat_btn_all_pause_ok_disabled); //전체 [가동 중단] 비활성
                    }
                } else {
                    BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffDisable(); //전체 [가동 중단] 활성
                }

                // 전체 가동중단 해제 버튼 유효성 처리
                if (entire_pause_cnt == 0) {
                    if (UX_MODE == UX_MODE_EASYMODE_DIMMING) {
                        BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffEnable(R.drawable.btn_run_release_disabled_easymode); //전체 [가동 중단 해제] 비활성
                    } else {
                        BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffEnable(R.drawable.control_heat_btn_all_pause_cancel_disabled); //전체 [가동 중단 해제] 비활성
                    }
                } else {
                    BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffDisable(); //전체 [가동 중단 해제] 활성 처리.
                }
            } else if (info.Support.Outing == true) { //원격외출
                // Outing branch. Rooms are counted as Outing, HeatingOFF or HeatingON; Sleep,
                // Reservation, Pause and other modes fall in no counter. The state chain below
                // checks these counts in order: all on, all off, all outing, some on, then
                // everything else.
                byte entire_On_cnt = 0;
                byte entire_Off_cnt = 0;
                byte entire_Outing_cnt = 0;
                byte Mode;

                for (byte j = 0; j < info.RoomCount; ++j) {
                    Mode = mData.heatingV2.Device.Room[j].Mode;

                    if (Mode == HeatingV2.MODE.Outing)  //외출 상태면 갯수를 센다.
                        entire_Outing_cnt++;
                    else if (Mode == HeatingV2.MODE.HeatingOFF) //Off 상태면 갯수를 센다.
                        entire_Off_cnt++;
                    else if (Mode == HeatingV2.MODE.HeatingON) //On 상태면 갯수를 센다.
                        entire_On_cnt++;
                }

                int sta_pause_set_btn_uri_disable = 0;
                int sta_pause_reset_btn_uri_disable = 0;
                int sta_On_set_btn_uri_disable = 0;
                int sta_Off_reset_btn_uri_disable = 0;

                // Disabled images follow the same construction-function 131 and UX selection as
                // the constructor, so each button's disabled look matches its normal look.
                if (MainActivity.nConstructionFunction == 131) {
                    sta_On_set_btn_uri_disable = R.drawable.btn_ctrl_heating_all_on_disabled;
                    sta_Off_reset_btn_uri_disable = R.drawable.btn_ctrl_heating_all_off_disabled;

                    sta_pause_set_btn_uri_disable = R.drawable.btn_ctrl_heating_all_goout_on_disabled;
                    sta_pause_reset_btn_uri_disable = R.drawable.btn_ctrl_heating_all_goout_off_disabled;
                } else {
                    if (UX_MODE == UX_MODE_EASYMODE_DIMMING) {
                        sta_pause_set_btn_uri_disable = R.drawable.btn_run_goout_disabled_easymode; //전체 [외출] 비활성
                        sta_pause_reset_btn_uri_disable = R.drawable.btn_release_goout_disabeld_easymode; //전체 [외출 해제] 비활성
                    } else {
                        sta_pause_set_btn_uri_disable = R.drawable.control_heat_btn_all_goout_ok_disabled; //전체 [외출] 비활성
                        sta_pause_reset_btn_uri_disable = R.drawable.control_heat_btn_all_goout_cancel_disabled; //전체 [외출 해제] 비활성
                    }
                }

                // 전체 켜기 버튼 유효성 처리
                if (info.RoomCount == entire_On_cnt) { //전체방이 켜져있는 상태면.
                    //전체 [켜기] 비활성, 전체[끄기] 활성, 전체[외출] 활성, 전체[외출 해제] 비활성
                    if (BTN_ENTIRE_ON != null)
                        BTN_ENTIRE_ON.setButtonEventOffEnable(sta_On_set_btn_uri_disable);

                    // BTN_ENTIRE_ON and BTN_ENTIRE_OFF are null-checked because only the 131
                    // layout builds them. The pause/outing buttons always exist when Outing is
                    // supported without Pause, since bDrawBtn is true then.
                    if (BTN_ENTIRE_OFF != null)
                        BTN_ENTIRE_OFF.setButtonEventOffDisable();

                    BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffDisable();
                    BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffEnable(sta_pause_reset_btn_uri_disable);
                } else if (info.RoomCount == entire_Off_cnt) { //전체방이 꺼져있는 상태면.
                    //전체 [켜기] 활성, 전체[끄기] 비활성, 전체[외출] 비활성, 전체[외출 해제]  비활성
                    if (BTN_ENTIRE_ON != null)
                        BTN_ENTIRE_ON.setButtonEventOffDisable();

                    if (BTN_ENTIRE_OFF != null)
                        BTN_ENTIRE_OFF.setButtonEventOffEnable(sta_Off_reset_btn_uri_disable);

                    BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffEnable(sta_pause_set_btn_uri_disable);
                    BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffEnable(sta_pause_reset_btn_uri_disable);
                } else if (info.RoomCount == entire_Outing_cnt) { //전체방이 외출 상태면.
                    //전체 [켜기] 활성, 전체[끄기] 활성, 전체[외출] 비활성, 전체[외출 해제]  활성
                    if (BTN_ENTIRE_ON != null)
                        BTN_ENTIRE_ON.setButtonEventOffDisable();

                    if (BTN_ENTIRE_OFF != null)
                        BTN_ENTIRE_OFF.setButtonEventOffDisable();

                    BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffEnable(sta_pause_set_btn_uri_disable);
                    BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffDisable();
                } else if (entire_On_cnt > 0 && entire_On_cnt < info.RoomCount) {
                    //전체 [켜기], [끄기], [외출] 활성
                    if (BTN_ENTIRE_ON != null)
                        BTN_ENTIRE_ON.setButtonEventOffDisable();

                    if (BTN_ENTIRE_OFF != null)
                        BTN_ENTIRE_OFF.setButtonEventOffDisable();

                    BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffDisable();

                    //외출 중인 방이 있으면 외출 해제 활성, 없으면 비활성
                    if (entire_Outing_cnt > 0)
                        BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffDisable(); //전체 [외출 해제] 활성
                    else
                        BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffEnable(sta_pause_reset_btn_uri_disable); //전체 [외출 해제] 비활성
                } else { //혼합 상태일 때는 전체 제어 버튼 모두 활성
                    // Reached when no room is on and the rooms are not uniformly off or outing.
                    // For example, 2 off and 1 outing out of 3 rooms enables every batch button.
                    // With zero rooms, the first check (0 == 0 on-count) is taken instead.
                    if (BTN_ENTIRE_ON != null)
                        BTN_ENTIRE_ON.setButtonEventOffDisable();

                    if (BTN_ENTIRE_OFF != null)
                        BTN_ENTIRE_OFF.setButtonEventOffDisable();

                    BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffDisable();
                    BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffDisable();
                }
            }
        } catch (RuntimeException ex) {
            LogUtil.errorLogInfo("", TAG, ex);
        } catch (Exception ex) {
            Log.e(TAG, "[Exception] drawUpdate(byte index)");
            LogUtil.errorLogInfo("", TAG, ex);
        }
    }

    /**
     * Page boundaries hide every built tile, then show or create the tiles for this page and
     * redraw their titles. nCurrentPageNo must already point at this page, because the title
     * helper filters with checkRoomIndex. Values are painted by the drawUpdate that callers run
     * afterwards.
     */
    private void drawCurrentPage(HeatingV2.Info info, int startIdx) {
        try {
            // 한 페이지에 보이는 방의 총 갯수와, 전체 방의 갯수를 비교하여 한 페이지에 다 보일경우는 페이지 업다운 버튼 안보이도록 수정.
            Log.d(TAG, "[drawCurrentPage] startIdx [" + startIdx + "], CurrentPageNum [" + nCurrentPageNo + "], ROOM_CNT [" + ROOM_CNT + "], roomView.length [" + roomView.length + "]");

            // When all rooms fit on one page, the paging controls are hidden. Nothing here shows
            // them again, which matches a room count fixed at construction.
            if (info.RoomCount <= ROOM_CNT) {
                BTN_PAGE_UP.setVisibility(View.INVISIBLE);    // 이전 페이지 이동 버튼 안보이게 한다.
                BTN_PAGE_DOWN.setVisibility(View.INVISIBLE);  // 다음 페이지 이동 버튼 안보이게 한다.
                TXT_PAGE_NO.setVisibility(View.INVISIBLE);    // 페이지 번호 안보이게 한다.
            }

            // 전체 페이지 업 다운 시에 기존 RoomView 가 보일 수 있으니 안보이게 한다.
            if (startIdx >= 0 && startIdx % ROOM_CNT == 0) {
                // Hiding all existing tiles first means a tile from the previous page never stays
                // visible behind the new page.
                for (int i = 0; i < roomView.length; i++)
                    if (roomView[i] != null)
                        roomView[i].setVisibility(false);
            }

            // Positions come from the row for the total room count and the absolute index i, not
            // the page-relative slot; this is why the table rows for 7 to 9 rooms have more than
            // six pairs.
            for (int i = startIdx; i < info.RoomCount && i < (startIdx + ROOM_CNT); i++) {
                int x=0, y=0;
                if(UX_MODE == UX_MODE_EASYMODE_DIMMING){
                    x = Common.ImgPosion.GetX(mRoomPos_easymode[(info.RoomCount-1)][i][0]);
                    y = Common.ImgPosion.GetX(mRoomPos_easymode[(info.RoomCount-1)][i][1]);
                } else {
                    x = Common.ImgPosion.GetX(mRoomPos[(info.RoomCount-1)][i][0]);
                    y = Common.ImgPosion.GetX(mRoomPos[(info.RoomCount-1)][i][1]);
                }

                // A tile is built once and reused on later visits; setVisibility(true) re-shows
                // all eight views, including the fire icon, until drawUpdate sets it again.
                if (roomView[i] == null)
                    roomView[i] = new RoomView(x, y, i);
                else
                    roomView[i].setVisibility(true);

                //전체 방이름 draw
                drawEntireRoomTitle(i);
            }
        } catch (RuntimeException ex) {
            LogUtil.errorLogInfo("", TAG, ex);
        } catch (Exception ex) {
            Log.e(TAG, "[Exception] drawCurrentPage(HeatingV2.Info info, int startIdx)");
            LogUtil.errorLogInfo("", TAG, ex);
        }
    }

    // 현재 페이지에 표시되는 방 인덱스인지 검사
    private boolean checkRoomIndex(int index) {
        // A room is drawable only if it exists in roomView and lies on the current page. With page
        // 2 and ROOM_CNT 6, valid indexes are 6 to 11, further capped by roomView.length. The draw
        // helpers rely on this to ignore off-page updates, which are repainted when their page is
        // shown.
        if (index < 0)
            return false;

        if (roomView == null)
            return false;

        if (roomView.length <= index)
            return false;

        if (index < ((nCurrentPageNo * ROOM_CNT) - ROOM_CNT) || index > (nCurrentPageNo * ROOM_CNT) - 1)
            return false;

        return true;
    }

    /**
     * Sets the title text only for a room on the current page; off-page calls return silently.
     */
    private void drawRoomTitle(int index, String title) {
        //index range check
        if (checkRoomIndex(index) == false)
            return;

        roomView[index].TXT_TITLE.setText(title);
    }

    /**
     * Relies on astrRoomTitle having been padded to nRoomCnt entries in the constructor, so any
     * valid room index has a name.
     */
    private void drawEntireRoomTitle(int index) {
        if (mData == null)
            return;

        drawRoomTitle(index, astrRoomTitle[index]);
    }

    /**
     * Writes the current temperature to the tile, skipped for off-page rooms.
     */
    private void drawCurrentTemper(int index, double temper) {
        //index range check
        if (checkRoomIndex(index) == false)
            return;

        // One decimal, formatted with the device's default locale, so 19.5 shows as "19.5" in a
        // locale with a decimal point.
        String inputStr = String.format("%.1f", temper);
        roomView[index].TXT_TEMPER_CURRENT.setText(inputStr);
    }

    /**
     * Same format as the current temperature; drawUpdate calls this only while the room's mode
     * counts as on and clears the text otherwise.
     */
    private void drawSetTemper(int index, double temper) {
        //index range check
        if (checkRoomIndex(index) == false)
            return;

        String inputStr = String.format("%.1f", temper);
        roomView[index].TXT_TEMPER_SET.setText(inputStr);
    }

    /**
     * Paints a tile's valve and mode state. An open valve gets the pressed background, a visible
     * fire icon and left-aligned mode text with a two-space prefix. A closed one gets the default
     * background, a hidden icon and centred text. The on/off button image follows the room's
     * stored mode via Data_DriveModeConverterOnOff, not the mode argument; callers pass that same
     * room's mode.
     */
    private void drawModeChange(int index, boolean bValve, byte mode) {
        try {
            //index range check
            if (checkRoomIndex(index) == false)
                return;

            // 밸브 on 시에는 왼쪽으로 붙이고, off 시에는 가운데로 이동
            String fireMark = new String();

            if (bValve) {
                roomView[index].BACKGROUND.setButtonPressedImageID();
                roomView[index].IMG_FIRE.setVisibility(View.VISIBLE);
                roomView[index].TXT_MODE.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                fireMark = "  ";
            } else {
                roomView[index].BACKGROUND.setButtonDefaultImageID();
                roomView[index].IMG_FIRE.setVisibility(View.INVISIBLE);
                roomView[index].TXT_MODE.setGravity(Gravity.CENTER);
            }

            // 일시정지 모드는 글씨를 약간 작게
            float font_size = 26;

            // Room On/OFF 버튼 이미지 처리
            if (Data_DriveModeConverterOnOff((byte) index) == true) {
                // Rear image for rooms counted as on, front image otherwise; the font stays 26 px
                // unless the room is paused and not on, where it drops to 20.
                roomView[index].BTN_ONOFF.setButtonRearImage();
            } else {
                if (mode == HeatingV2.MODE.Pause)
                    font_size = 20;

                roomView[index].BTN_ONOFF.setButtonFrontImage();
            }

            // 일반모드일때 폰트 처리해준다
            if (UX_MODE == UX_MODE_NORMAL && roomView[index].TXT_MODE.getTextSize() != font_size) {
                // The size is applied only in normal UX and only when it differs. getTextSize
                // reports pixels, matching the COMPLEX_UNIT_PX unit used here, so an unchanged
                // size is not reset.
                roomView[index].TXT_MODE.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
            }

            // Modes past the end of mDriveModeString leave the previous mode text in place and
            // only log an error.
            if (mDriveModeString.length <= mode) {
                Log.e(TAG, "[drawModeChange] - mode Out of range !!! (mode:" + mode + ")");
            } else {
                String inputStr = fireMark + mDriveModeString[mode];
                roomView[index].TXT_MODE.setText(inputStr);
            }
        } catch (RuntimeException ex) {
            LogUtil.errorLogInfo("", TAG, ex);
        } catch (Exception ex) {
            Log.e(TAG, "[Exception] drawModeChange(int index, boolean valve, byte mode)");
            LogUtil.errorLogInfo("", TAG, ex);
        }
    }

    // 컨셉 :  페이지 이동
    private void movePage(boolean bNext) {
        // The page number wraps: with 3 pages, next from 3 gives 1 and previous from 1 gives 3.
        // The counter and label are updated before drawCurrentPage because its title drawing
        // filters by nCurrentPageNo. The full drawUpdate then fills values into the newly shown
        // tiles.
        try {
            //bNext가 True 일 경우는 다음페이지, False 일 경우는 이전 페이지
            if (bNext) {
                nCurrentPageNo++;
                if (nCurrentPageNo > nTotalPageNo)
                    nCurrentPageNo = 1;
            } else {
                nCurrentPageNo--;
                if (nCurrentPageNo < 1)
                    nCurrentPageNo = nTotalPageNo;
            }

            TXT_PAGE_NO.setText(nCurrentPageNo + "/" + nTotalPageNo);

            int startIdx = (nCurrentPageNo - 1) * ROOM_CNT;

            //현재 pageNum에 대해서 다시 그려주기
            drawCurrentPage(mData.heatingV2.Device.info, startIdx);
            drawUpdate((byte) -1);
        } catch (RuntimeException ex) {
            LogUtil.errorLogInfo("", TAG, ex);
        } catch (Exception ex) {
            Log.e(TAG, "[Exception] movePage(boolean bNext)");
            LogUtil.errorLogInfo("", TAG, ex);
        }
    }

    /**
     * Return codes: -1 when not in normal mode, -2 for a null wpapi, -100 when the getter throws,
     * -4 when it returns null, 0 on success. The constructor only checks for a non-negative
     * result.
     */
    private int loadDeviceAPI(WallPadAPI wpapi) {
        if (OPERATION_MODE != MODE_NOMAL)
            return -1;

        DebugLogOutput("[loadDeviceAPI] - Start");

        if (wpapi == null) {
            Log.e(TAG, "[loadDeviceAPI] - wpapi is null");
            return -2;
        }

        DebugLogOutput("[loadDeviceAPI] - Step1 : heatingAPI API Load...");
        try {
            // The controller reference is kept in heatingV2API for all later refresh, control and
            // broadcast calls.
            heatingV2API = wpapi.Get_HeatingV2Controller();
        } catch (RuntimeException ex) {
            LogUtil.errorLogInfo("", TAG, ex);
            return -100;
        } catch (Exception ex) {
            Log.e(TAG, "[loadDeviceAPI] - [Exception Error] wpapi.Get_HeatingV2Controller");
            Log.e(TAG, "[loadDeviceAPI] - " + ex.toString());
            LogUtil.errorLogInfo("", TAG, ex);
            return -100;
        }

        if (heatingV2API == null) {
            Log.e(TAG, "[loadDeviceAPI] - heatingV2API is null");
            return -4;
        }

        DebugLogOutput("[loadDeviceAPI] - OK");
        return 0;
    }

    /**
     * On registration, the action is first registered with the API and then added to this screen's
     * broadcast filter. Removal follows the same order. The action string must match the one
     * onBrReceive compares. Returns -1 without an API, -101 or -102 on a throwing register or
     * unregister call, else 0.
     */
    private int registerDeviceBR(boolean onoff) {
        DebugLogOutput("[registerDeviceBR] - Start (OnOff:" + onoff + ")");
        if (heatingV2API == null) {
            Log.e(TAG, "[registerDeviceBR] - heatingV2API unload !!!");
            return -1;
        }

        if (onoff == true) {
            try {
                heatingV2API.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_MAIN(7500)");
            } catch (RuntimeException ex) {
                LogUtil.errorLogInfo("", TAG, ex);
                return -101;
            } catch (Exception ex) {
                Log.e(TAG, "[registerDeviceBR] - [Exception Error] heatingV2API.regChangedBR");
                Log.e(TAG, "[registerDeviceBR] - " + ex.toString());
                LogUtil.errorLogInfo("", TAG, ex);
                return -101;
            }

            // The filter is added only after the API call succeeded, so a failed registration
            // leaves the screen not listening.
            super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_MAIN(7500)");
        } else {
            try {
                heatingV2API.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_MAIN(7500)");
            } catch (RuntimeException ex) {
                LogUtil.errorLogInfo("", TAG, ex);
                return -102;
            } catch (Exception ex) {
                Log.e(TAG, "[registerDeviceBR] - [Exception Error] heatingV2API.unregChangedBR");
                Log.e(TAG, "[registerDeviceBR] - " + ex.toString());
                LogUtil.errorLogInfo("", TAG, ex);
                return -102;
            }

            super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_MAIN(7500)");
        }

        return 0;
    }

    /**
     * Indexes 0 to 7 and -1 (all rooms) are refreshed from the device. 101 and 102 are accepted
     * but return -3 without a refresh, and any other index returns -2. A negative refresh result
     * gives -2, a thrown exception -100, and an outer failure -99.
     */
    private int updateDevice(byte Index, boolean real) {
        try {
            DebugLogOutput("[updateDevice] - Start   (Index:" + String.format("0x%02X", Index) + ", real:" + real + ")");

            if (heatingV2API == null) {
                Log.e(TAG, "[updateDevice] - heatingV2API unload !!!");
                return -1;
            }

            if ((0 <= Index && Index <= 7) || Index == -1 || Index == (byte) 101 || Index == (byte) 102) {
                if ((0 <= Index && Index <= 7) || Index == -1) {
                    try {
                        // The refresh result is narrowed to a byte before the sign check, so only
                        // its low eight bits decide success.
                        byte ret = (byte) heatingV2API.Refresh(Index, real);

                        if (ret < 0) {
                            Log.e(TAG, "[updateDevice] Refresh - ret (" + ret + ")   ErrorCode = " + heatingV2API.ErrorCode.ErrStr());
                            return -2;
                        }
                    } catch (RuntimeException ex) {
                        LogUtil.errorLogInfo("", TAG, ex);
                        return -100;
                    } catch (Exception ex) {
                        Log.e(TAG, "[updateDevice] - [Exception Error] heatingV2API.Refresh()");
                        Log.e(TAG, "[updateDevice] - " + ex.toString());
                        LogUtil.errorLogInfo("", TAG, ex);
                        return -100;
                    }

                    // mData then refers to the API's own data object rather than a copy, so later
                    // reads see whatever that object holds.
                    mData.heatingV2 = heatingV2API.data;

                    DebugLogOutput("[updateDevice] - OK");
                    return 0;
                }

                DebugLogOutput("[updateDevice] - this Screen No Display (Index:" + Index + ")");
                return -3;
            }

            Log.e(TAG, "[updateDevice] - param [Index:" + Index + "] Out of range !!!");
            return -2;
        } catch (RuntimeException ex) {
            LogUtil.errorLogInfo("", TAG, ex);
            return -99;
        } catch (Exception ex) {
            Log.e(TAG, "[Exception] updateDevice(byte Index, boolean real)");
            LogUtil.errorLogInfo("", TAG, ex);
            return -99;
        }
    }

    // 자신의 방에 대한 동작모드(on/off) 제어 (HeatingV2 난방에서 사용됨)
    private int ctrlDeviceMode(byte Index, byte deviceMode) {
        // Per-room mode control goes through the unit-status call with 0 passed as the
        // temperature.
        DebugLogOutput("[ctrlDeviceMode] - (RoomIdx:" + Index + ", DeiveMode:" + String.format("%02x", deviceMode) + ")");
        return ctrlDeviceUnitStatus(Index, deviceMode, 0);
    }

    /**
     * Sends one room's mode and temperature to the device. Returns -1 without an API, -2 when the
     * API reports a negative result, -100 on an exception, else 0. Touch handlers treat any
     * non-negative result as success for the sound.
     */
    private int ctrlDeviceUnitStatus(byte RoomIndex, byte SetMode, double SetTemp) {
        DebugLogOutput("[ctrlDeviceUnitStatus] - (RoomIndex:" + RoomIndex + ", SetMode:" + String.format("%02x", SetMode) + ", SetTemp:" + SetTemp + ")");

        if (heatingV2API == null) {
            Log.e(TAG, "[ctrlDeviceUnitStatus] - heatingV2API unload !!!");
            return -1;
        }

        try {
            int ret = heatingV2API.SetEachRoomStatus(RoomIndex, SetMode, SetTemp);

            if (ret < 0) {
                Log.e(TAG, "[ctrlDeviceUnitStatus] - heatingV2API.SetEachRoomStatus (" + ret + ")   ErrorCode = " + heatingV2API.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException ex) {
            LogUtil.errorLogInfo("", TAG, ex);
            return -100;
        } catch (Exception ex) {
            Log.e(TAG, "[ctrlDeviceUnitStatus] - [Exception Error] heatingV2API.SetEachRoomStatus()");
            Log.e(TAG, "[ctrlDeviceUnitStatus] - " + ex.toString());
            LogUtil.errorLogInfo("", TAG, ex);
            return -100;
        }

        DebugLogOutput("[ctrlDeviceUnitStatus] - OK");
        return 0;
    }

    // 전체 동작모드 제어
    private int ctrlDeviceEntireMode(byte dvMode) {
        // Sends one mode to all rooms at once, with the same return codes as ctrlDeviceUnitStatus;
        // local data is not changed here.
        DebugLogOutput("[ctrlDeviceEntireMode] - (DeriveMode:" + String.format("%02x", dvMode) + ")");

        if (heatingV2API == null) {
            Log.e(TAG, "[ctrlDeviceEntireMode] - heatingV2API unload !!!");
            return -1;
        }

        try {
            int ret = heatingV2API.SetAllRoomStatus(dvMode);

            if (ret < 0) {
                Log.e(TAG, "[ctrlDeviceEntireMode] - heatingV2API.SetAllRoomStatus (" + ret + ")   ErrorCode = " + heatingV2API.ErrorCode.ErrStr());
                return -2;
            }
        } catch (RuntimeException ex) {
            LogUtil.errorLogInfo("", TAG, ex);
            return -100;
        } catch (Exception ex) {
            Log.e(TAG, "[ctrlDeviceEntireMode] - [Exception Error] heatingV2API.SetAllRoomStatus()");
            Log.e(TAG, "[ctrlDeviceEntireMode] - " + ex.toString());
            LogUtil.errorLogInfo("", TAG, ex);
            return -100;
        }

        DebugLogOutput("[ctrlDeviceEntireMode] - OK");
        return 0;
    }

    // 샘플 모드 기본 데이터 세팅
    private void Sample_DataDefaultSetting() {
        // Builds the sales-sample data. It sets the room count (the DB value when positive,
        // otherwise ROOM_CNT) and grows the mode backup if needed. It then sets the feature flags
        // by gateway usage and seeds each room's mode, temperatures and valve. It runs in the
        // constructor after ROOM_CNT is set, so the default is 6 rooms in normal UX and 4 in easy
        // mode.
        mData.heatingV2 = new HeatingV2API.Data();

        //기본 방 갯수는 페이지당 방 갯수
        byte Room_Count = (byte) ROOM_CNT;

        // A DB error returns -10, and a zero or negative count falls back to ROOM_CNT, so a sample
        // always has at least one room.
        int temp_Room_Count = DB_GetSampleRoomNumber();
        Room_Count = (temp_Room_Count > 0 ? (byte) temp_Room_Count : Room_Count);
        mData.heatingV2.Device.SetRoomCount(Room_Count);

        HeatingV2.Info info = mData.heatingV2.Device.info;

        // sample_OldMode is assigned in its field initializer, which runs before the constructor
        // body, so it already holds six entries here. It is grown to RoomCount entries, filled
        // with HeatingON, so the pause/outing backups can be indexed for every room.
        if (info.RoomCount > sample_OldMode.length) {
            byte[] oldMode = new byte[info.RoomCount];
            Arrays.fill(oldMode, HeatingV2.MODE.HeatingON);
            sample_OldMode = oldMode;
        }

        // 샘플 모드용 지원 기능 설정
        if (Version.getGatewayUsage()) {
            // With gateway usage, the sample supports Pause but not Outing, which puts the screen
            // on the pause button path. Without it, the flags are reversed and the outing path is
            // used.
            info.Support.SetTempPoint05 = true;

            info.Support.Outing = false;

            info.Support.Sleep = true;
            info.Support.Reservation = true;
            info.Support.Pause = true;
            info.Support.AI = true;
            info.Support.OutsideTempUse = true;
            info.Support.Boiler = true;

            info.Support.MinSetTemp = 5;
            info.Support.MaxSetTemp = 40;
        } else {
            info.Support.SetTempPoint05 = true;

            info.Support.Outing = true;

            info.Support.Sleep = false;
            info.Support.Reservation = false;
            info.Support.Pause = false;
            info.Support.AI = false;
            info.Support.OutsideTempUse = false;
            info.Support.Boiler = false;

            info.Support.MinSetTemp = 5;
            info.Support.MaxSetTemp = 40;
        }

        // The valve flag is set per room case and combined below with the temperatures; it marks
        // whether the seeded mode is treated as heating.
        boolean bValve = false;

        for (byte i = 0; i < mData.heatingV2.Device.info.RoomCount; ++i) {
            HeatingV2.RoomData rmData = mData.heatingV2.Device.Room[i];

            // Rooms 0 to 6 get fixed values, and some modes depend on the model type. Rooms 7 and
            // above keep the mode the fresh Data gave them and only get a closed valve.
            switch (i) {
                case 0:
                    bValve = true;
                    rmData.Mode = HeatingV2.MODE.HeatingON; //가동 중
                    rmData.SetTemp = 19.5;
                    rmData.NowTemp = 18.0;
                    break;
                case 1:
                    bValve = true;
                    rmData.Mode = HeatingV2.MODE.HeatingON; //가동 중
                    rmData.SetTemp = 16.0;
                    rmData.NowTemp = 16.5;
                    break;
                case 2:
                    // Room 2 is seeded paused or outing depending on the model type, which also
                    // tests the batch release buttons from the start.
                    bValve = false;
                    // 모델별로 동작 모드를 분리함.
                    if (Version.getModelType() == 11100) {
                        rmData.Mode = HeatingV2.MODE.Pause; //일시정지
                    } else {
                        rmData.Mode = HeatingV2.MODE.Outing; //외출
                    }
                    rmData.SetTemp = 16.5;
                    rmData.NowTemp = 15.0;
                    break;
                case 3:
                    bValve = false;
                    rmData.Mode = HeatingV2.MODE.HeatingOFF; //정지
                    rmData.SetTemp = 22.0;
                    rmData.NowTemp = 20.5;
                    break;
                case 4:
                    bValve = true;
                    // 모델별로 동작 모드를 분리함.
                    if (Version.getModelType() == 11100) {
                        rmData.Mode = HeatingV2.MODE.Sleep; //취침
                    } else {
                        rmData.Mode = HeatingV2.MODE.HeatingON; //가동 중
                    }
                    rmData.SetTemp = 20.0;
                    rmData.NowTemp = 14.5;
                    break;
                case 5:
                    // 모델별로 동작 모드를 분리함.
                    if (Version.getModelType() == 11100) {
                        bValve = true;
                        rmData.Mode = HeatingV2.MODE.Reservation; //예약
                    } else {
                        bValve = false;
                        rmData.Mode = HeatingV2.MODE.HeatingOFF;
                    }
                    rmData.SetTemp = 18.0;
                    rmData.NowTemp = 17.0;
                    break;
                case 6:
                    bValve = true;
                    rmData.Mode = HeatingV2.MODE.HeatingON; //가동 중
                    rmData.SetTemp = 16.0;
                    rmData.NowTemp = 16.5;
                    break;
                default:
                    bValve = false;
                    break;
            }

            // Fire Status는 OnOff (ON) 상태 일때에만 동작
            if (bValve == true) {
                // The valve opens only below target: room 0 (18.0 < 19.5) opens, while room 1
                // (16.5 vs 16.0) stays closed despite HeatingON.
                if (rmData.NowTemp < rmData.SetTemp)
                    rmData.bValveStatus = true;
                else
                    rmData.bValveStatus = false;
            } else {
                rmData.bValveStatus = false;
            }
        }
    }

    /**
     * Sets one sample room's mode, recomputes its valve and redraws that room plus the batch
     * buttons. The valve opens when the new mode counts as on and SetTemp exceeds NowTemp.
     */
    private void Sample_ControlMode(byte index, byte mode) {
        if (mData == null)
            return;

        if (mData.heatingV2.Device.Room == null)
            return;

        HeatingV2.RoomData rmData = mData.heatingV2.Device.Room[index];

        // The mode is stored before the on test because Data_DriveModeConverterOnOff reads the
        // room's stored mode, not the argument.
        rmData.Mode = mode;
        if (Data_DriveModeConverterOnOff(index) == true) {
            if (rmData.SetTemp > rmData.NowTemp)
                rmData.bValveStatus = true;
            else
                rmData.bValveStatus = false;
        } else
            rmData.bValveStatus = false;

        drawUpdate(index);
    }

    // 샘플 모드 전체 일시정지 설정/해제
    private void Sample_AllPauseOnOff(boolean bCheck) {
        // Setting pause backs up each non-paused room's mode into sample_OldMode and closes its
        // valve. Releasing restores only rooms currently paused. A room paused before any set
        // keeps the initial HeatingON backup; sample room 2, seeded paused for model type 11100,
        // returns to HeatingON.
        if (mData == null)
            return;

        if (mData.heatingV2.Device.Room == null)
            return;

        if (bCheck == true) {
            for (byte i = 0; i < mData.heatingV2.Device.info.RoomCount; ++i) {
                HeatingV2.RoomData rmData = mData.heatingV2.Device.Room[i];

                // 기존에 일시정지 모드가 아닐경우 처리한다.
                if (rmData.Mode != HeatingV2.MODE.Pause) {
                    // The backup is taken only for rooms not already paused, so a second set does
                    // not overwrite a good backup with Pause.
                    sample_OldMode[i] = rmData.Mode;             //백업한다.
                    rmData.Mode = HeatingV2.MODE.Pause;
                    rmData.bValveStatus = false;        // 일시정지 모드로 변경되니깐, 보일러 동작은 꺼줘야 한다.
                }
            }
        } else {
            for (byte i = 0; i < mData.heatingV2.Device.info.RoomCount; ++i) {
                HeatingV2.RoomData rmData = mData.heatingV2.Device.Room[i];

                if (rmData.Mode == HeatingV2.MODE.Pause) {
                    rmData.Mode = sample_OldMode[i];             //복구한다.

                    // After restore, the valve is recomputed for any on-like mode (HeatingON,
                    // Sleep, Reservation). A HeatingON room at 18.0 with a target of 19.5 reopens.
                    if (rmData.Mode == HeatingV2.MODE.HeatingON || rmData.Mode == HeatingV2.MODE.Sleep ||
                            rmData.Mode == HeatingV2.MODE.Reservation) {
                        if (rmData.NowTemp < rmData.SetTemp)
                            rmData.bValveStatus = true;
                        else
                            rmData.bValveStatus = false;
                    } else
                        rmData.bValveStatus = false;
                }
            }
        }

        // A full redraw repaints the current page and re-derives the batch button states after the
        // bulk change.
        drawUpdate((byte) -1);
    }

    // 샘플 모드 전체 외출 설정/해제
    private void Sample_AllOutingOnOff(boolean bCheck) {
        // Same backup/restore scheme as the pause variant, sharing the same sample_OldMode array.
        // A pause backup can therefore be overwritten by an outing set, and the reverse.
        if (mData == null)
            return;

        if (mData.heatingV2.Device.Room == null)
            return;

        // Setting outing stores the previous mode and closes the valve for every room not already
        // in Outing.
        if (bCheck == true) {
            for (byte i = 0; i < mData.heatingV2.Device.info.RoomCount; ++i) {
                HeatingV2.RoomData rmData = mData.heatingV2.Device.Room[i];

                if (rmData.Mode != HeatingV2.MODE.Outing) {
                    sample_OldMode[i] = rmData.Mode;             //백업한다.
                    rmData.Mode = HeatingV2.MODE.Outing;
                    rmData.bValveStatus = false;
                }
            }
        } else {
            for (byte i = 0; i < mData.heatingV2.Device.info.RoomCount; ++i) {
                HeatingV2.RoomData rmData = mData.heatingV2.Device.Room[i];

                if (rmData.Mode == HeatingV2.MODE.Outing) {
                    rmData.Mode = sample_OldMode[i];             //복구한다.

                    // Unlike the pause release, only a restored HeatingON room can reopen its
                    // valve; restored Sleep or Reservation rooms stay closed.
                    if (rmData.Mode == HeatingV2.MODE.HeatingON) {
                        if (rmData.NowTemp < rmData.SetTemp)
                            rmData.bValveStatus = true;
                        else
                            rmData.bValveStatus = false;
                    } else
                        rmData.bValveStatus = false;
                }
            }
        }

        drawUpdate((byte) -1);
    }

    /**
     * One backup mode per room for the sample pause/outing toggles, starting as HeatingON for six
     * rooms. Sample_DataDefaultSetting replaces it when there are more rooms.
     */
    private byte[] sample_OldMode = {HeatingV2.MODE.HeatingON, HeatingV2.MODE.HeatingON, HeatingV2.MODE.HeatingON, HeatingV2.MODE.HeatingON, HeatingV2.MODE.HeatingON, HeatingV2.MODE.HeatingON};

    /**
     * A mode counts as on only for HeatingON, Sleep and Reservation. HeatingOFF, Outing, Pause,
     * unknown values and the 0x00 fallback from Data_getDriveMode all give false.
     */
    private boolean Data_DriveModeConverterOnOff(byte index) {
        byte driveMode = Data_getDriveMode(index);

        if (driveMode == HeatingV2.MODE.HeatingON)
            return true;
        else if (driveMode == HeatingV2.MODE.HeatingOFF)
            return false;
        else if (driveMode == HeatingV2.MODE.Outing)
            return false;
        else if (driveMode == HeatingV2.MODE.Sleep)
            return true;
        else if (driveMode == HeatingV2.MODE.Reservation)
            return true;
        else if (driveMode == HeatingV2.MODE.Pause)
            return false;

        return false;
    }

    /**
     * Returns the stored mode of a room, or 0x00 when data or rooms are missing or the index is
     * beyond the room array.
     */
    private byte Data_getDriveMode(byte index) {
        if (mData == null)
            return 0x00;

        if (mData.heatingV2.Device.Room == null)
            return 0x00;

        if (mData.heatingV2.Device.Room.length <= index)
            return 0x00;

        return mData.heatingV2.Device.Room[index].Mode;
    }

    // 샘플모드 룸 갯수 가져오기
    private int DB_GetSampleRoomNumber() {
        // The sample DB is opened, read and closed for each call; any exception returns -10, which
        // the caller treats as "use the default count".
        try {
            WallpadSalesSampleData ssData = new WallpadSalesSampleData(getContext());
            int ret = ssData.GetSampleRoomNumber();
            ssData.closeDB();

            DebugLogOutput("SALES_SAMPLE_MODE_ROOM_NUMBER " + ret);

            return ret;
        } catch (RuntimeException ex) {
            LogUtil.errorLogInfo("", TAG, ex);
            return -10;
        } catch (Exception ex) {
            Log.e(TAG, "[Exception Error] DB_GetSampleRoomNumber");
            LogUtil.errorLogInfo("", TAG, ex);
            return -10;
        }
    }

    /**
     * Debug output is emitted only while DEBUG_LOG_ON is true.
     */
    private void DebugLogOutput(String strData) {
        if (DEBUG_LOG_ON == true)
            Log.d(TAG, strData);
    }

    /**
     * One room tile. Each view id is a group base plus the room index: background 7610, fire 7620,
     * title button 7710, on/off 7720, title text 7800, mode 7810, current temp 7820, set temp
     * 7830. onTouchEvent reacts only to the title and on/off groups.
     */
    private class RoomView {
        public WpadImageView BACKGROUND;
        public WpadImageView IMG_FIRE;
        public WpadImageView BTN_TITLE;
        public WpadImageView BTN_ONOFF;

        public WpadTextView TXT_TITLE;
        public WpadTextView TXT_MODE;
        public WpadTextView TXT_TEMPER_CURRENT;
        public WpadTextView TXT_TEMPER_SET;

        /**
         * iX and iY are the tile origin in layout units, and every child view is offset from it by
         * UX_MODE-indexed tables. LogicalIndex is the absolute room index, used for view ids.
         */
        private RoomView(int iX, int iY, int LogicalIndex) {
            // Easy mode uses one 390x271 background for every tile. Normal mode picks by total
            // room count, giving the 291-wide image mostly to the rightmost tile of a row. With 6
            // rooms, indexes 2 and 5 (x 648 in mRoomPos) get it, and the others use the 289-wide
            // image.
            if (UX_MODE == UX_MODE_EASYMODE_DIMMING) {
                BACKGROUND = new WpadImageView(getContext(), 0, 390, 271, R.drawable.bg_room_easymode, R.drawable.bg_room_easymode, 7610 + LogicalIndex);
                ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
            } else {
                if(nRoomCnt == 1){
                    BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, R.drawable.bg_heat_box_room_3, R.drawable.bg_heat_box_room_3, 7610 + LogicalIndex);
                    ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                }else if(nRoomCnt == 2){

                    // 2개일때 Case
                    if (LogicalIndex == 1 ) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, R.drawable.bg_heat_box_room_3, R.drawable.bg_heat_box_room_3, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, R.drawable.bg_heat_box_room_1n2, R.drawable.bg_heat_box_room_1n2, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    }
                }else if(nRoomCnt == 3){

                    // 3개일때 Case
                    if (LogicalIndex == 2 ) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, R.drawable.bg_heat_box_room_3, R.drawable.bg_heat_box_room_3, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, R.drawable.bg_heat_box_room_1n2, R.drawable.bg_heat_box_room_1n2, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    }

                } else if(nRoomCnt == 4){

                    // 4개일때 Case
                    if (LogicalIndex == 1 || LogicalIndex == 3) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, R.drawable.bg_heat_box_room_3, R.drawable.bg_heat_box_room_3, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, R.drawable.bg_heat_box_room_1n2, R.drawable.bg_heat_box_room_1n2, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    }

                }else if(nRoomCnt == 5){

                    // 5개일때 Case
                    if (LogicalIndex == 2 || LogicalIndex == 4) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, R.drawable.bg_heat_box_room_3, R.drawable.bg_heat_box_room_3, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, R.drawable.bg_heat_box_room_1n2, R.drawable.bg_heat_box_room_1n2, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    }

                }else if(nRoomCnt == 6){

                    // 6개일때 Case
                    if (LogicalIndex == 2 || LogicalIndex == 5) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, R.drawable.bg_heat_box_room_3, R.drawable.bg_heat_box_room_3, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, R.drawable.bg_heat_box_room_1n2, R.drawable.bg_heat_box_room_1n2, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    }

                }else if(nRoomCnt == 7){

                    // 7개일때 Case
                    if (LogicalIndex == 2 || LogicalIndex == 5) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, R.drawable.bg_heat_box_room_3, R.drawable.bg_heat_box_room_3, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, R.drawable.bg_heat_box_room_1n2, R.drawable.bg_heat_box_room_1n2, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    }

                }else if(nRoomCnt == 8){

                    // 8개일때 Case
                    if (LogicalIndex == 2 || LogicalIndex == 5 || LogicalIndex == 7) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, R.drawable.bg_heat_box_room_3, R.drawable.bg_heat_box_room_3, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, R.drawable.bg_heat_box_room_1n2, R.drawable.bg_heat_box_room_1n2, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    }

                }else if(nRoomCnt == 9){

                    // 9개일때 Case
                    if (LogicalIndex == 2 || LogicalIndex == 5 || LogicalIndex == 8) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, R.drawable.bg_heat_box_room_3, R.drawable.bg_heat_box_room_3, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, R.drawable.bg_heat_box_room_1n2, R.drawable.bg_heat_box_room_1n2, 7610 + LogicalIndex);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(iX), Common.ImgPosion.GetY(iY));
                    }

                }
            }

            // The on/off button gets two identical images per state; drawModeChange later switches
            // between front and rear images to show on or off.
            if (UX_MODE == UX_MODE_EASYMODE_DIMMING) {
                int[] sta_onoff_btn_uri = {R.drawable.btn_heat_onoff_off_easymode, R.drawable.btn_heat_onoff_off_easymode};
                int[] sta_onoff_btn_uri_click = {R.drawable.btn_heat_onoff_on_easymode, R.drawable.btn_heat_onoff_on_easymode};

                BTN_ONOFF = new WpadImageView(getContext(), 1, 110, 120, sta_onoff_btn_uri, sta_onoff_btn_uri_click, 7720 + LogicalIndex);
                ViewRegistration(getLayout(), BTN_ONOFF, Common.ImgPosion.GetX(iX + 37), Common.ImgPosion.GetY(iY + 111));
                BTN_ONOFF.setTouchDelayMs(300);
            } else {
                int[] sta_onoff_btn_uri = {R.drawable.btn_heat_onoff_off, R.drawable.btn_heat_onoff_off};
                int[] sta_onoff_btn_uri_click = {R.drawable.btn_heat_onoff_on, R.drawable.btn_heat_onoff_on};

                BTN_ONOFF = new WpadImageView(getContext(), 1, 140, 100, sta_onoff_btn_uri, sta_onoff_btn_uri_click, 7720 + LogicalIndex);
                ViewRegistration(getLayout(), BTN_ONOFF, Common.ImgPosion.GetX(iX + 134), Common.ImgPosion.GetY(iY + 71));
                BTN_ONOFF.setTouchDelayMs(300);
            }

            // Fire icon offsets are {100,105} in normal and {305,116} in easy UX, picked by
            // UX_MODE like every table below.
            int[][] Img_Fire_pos = {{100, 105}, {305, 116}};
            IMG_FIRE = new WpadImageView(getContext(), 0, 26, 32, R.drawable.heating_fire, 0, 7620 + LogicalIndex);
            ViewRegistration(getLayout(), IMG_FIRE, Common.ImgPosion.GetX(Img_Fire_pos[UX_MODE][0] + iX), Common.ImgPosion.GetY(iY + Img_Fire_pos[UX_MODE][1]));

            // Rows of title_btn_uri are normal/pressed and columns are UX mode, so [0][UX_MODE] is
            // the normal image and [1][UX_MODE] the pressed one.
            int[][] title_btn_uri = {{R.drawable.btn_heat_room_name_normal, R.drawable.btn_heat_room_name_normal_easymode}, {R.drawable.btn_heat_room_name_pressed, R.drawable.btn_heat_room_name_pressed_easymode}};
            int[][] title_btn_size = {{271, 56}, {370, 60}};
            BTN_TITLE = new WpadImageView(getContext(), 1, title_btn_size[UX_MODE][0], title_btn_size[UX_MODE][1], title_btn_uri[0][UX_MODE], title_btn_uri[1][UX_MODE], 7710 + LogicalIndex);
            ViewRegistration(getLayout(), BTN_TITLE, Common.ImgPosion.GetX(iX + 10), Common.ImgPosion.GetY(iY + 10));
            BTN_TITLE.setTouchDelayMs(500);   //여러번 터치하는것 방지

            int title_text_size[] = {35, 44};
            TXT_TITLE = new WpadTextView(getContext(), false, title_btn_size[UX_MODE][0], title_btn_size[UX_MODE][1], Gravity.CENTER, 0xff000000, title_text_size[UX_MODE], true, 7800 + LogicalIndex);
            // The title text shares the title button's size and origin, nudged up by UX_MODE * 2,
            // so 2 units in easy mode and none in normal.
            ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(iX + 10), Common.ImgPosion.GetY(iY + 10) - (UX_MODE * 2));

            int mode_txt_size[] = {32, 40};
            int[][] mode_txt_pos = {{128, 51}, {155, 50}};
            int[][] mode_txt_pos2 = {{13, 105}, {196, 107}};    // 이미지의 좌표값을 의미함.
            // true in normal UX and false in easy mode; passed as the same final flag to the mode
            // and temperature text views.
            boolean temp_bool = (UX_MODE == UX_MODE_EASYMODE_DIMMING ? false : true);

            // mode_txt_pos supplies width and height and mode_txt_pos2 the offset from the tile
            // origin; for example the normal UX gives a 128x51 box at (iX + 13, iY + 105).
            TXT_MODE = new WpadTextView(getContext(), false, mode_txt_pos[UX_MODE][0], mode_txt_pos[UX_MODE][1], Gravity.CENTER, 0xffffffff, mode_txt_size[UX_MODE], temp_bool, 7810 + LogicalIndex);
            ViewRegistration(getLayout(), TXT_MODE, Common.ImgPosion.GetX(iX + mode_txt_pos2[UX_MODE][0]), Common.ImgPosion.GetY(iY + mode_txt_pos2[UX_MODE][1]));

            int[][] cur_temp_txt_pos = {{102, 63}, {90, 48}};
            int[][] cur_temp_txt_pos2 = {{40, 185}, {163, 192}};
            int[] cur_temp_text_size = new int[]{30, 40};

            TXT_TEMPER_CURRENT = new WpadTextView(getContext(), false, cur_temp_txt_pos[UX_MODE][0], cur_temp_txt_pos[UX_MODE][1], Gravity.CENTER, 0xffffffff, cur_temp_text_size[UX_MODE], temp_bool, 7820 + LogicalIndex);
            ViewRegistration(getLayout(), TXT_TEMPER_CURRENT, Common.ImgPosion.GetX(iX + cur_temp_txt_pos2[UX_MODE][0]), Common.ImgPosion.GetY(iY + cur_temp_txt_pos2[UX_MODE][1]));

            int[][] set_temp_txt_pos = {{187, 185}, {281, 192}};
            // The set-temperature text reuses the current-temperature box size and font and
            // differs only in its offset, taken from set_temp_txt_pos.
            TXT_TEMPER_SET = new WpadTextView(getContext(), false, cur_temp_txt_pos[UX_MODE][0], cur_temp_txt_pos[UX_MODE][1], Gravity.CENTER, 0xffffffff, cur_temp_text_size[UX_MODE], temp_bool, 7830 + LogicalIndex);
            ViewRegistration(getLayout(), TXT_TEMPER_SET, Common.ImgPosion.GetX(iX + set_temp_txt_pos[UX_MODE][0]), Common.ImgPosion.GetY(iY + set_temp_txt_pos[UX_MODE][1]));

        }
        /**
         * Shows or hides all eight views together. Showing also makes the fire icon visible
         * regardless of valve state, so callers follow it with drawUpdate, which runs
         * drawModeChange to hide the icon again for closed valves.
         */
        public void setVisibility(boolean bVisible) {
            if (bVisible) {
                BACKGROUND.setVisibility(View.VISIBLE);
                IMG_FIRE.setVisibility(View.VISIBLE);
                BTN_TITLE.setVisibility(View.VISIBLE);
                BTN_ONOFF.setVisibility(View.VISIBLE);

                TXT_TITLE.setVisibility(View.VISIBLE);
                TXT_MODE.setVisibility(View.VISIBLE);
                TXT_TEMPER_CURRENT.setVisibility(View.VISIBLE);
                TXT_TEMPER_SET.setVisibility(View.VISIBLE);
            } else {
                BACKGROUND.setVisibility(View.INVISIBLE);
                IMG_FIRE.setVisibility(View.INVISIBLE);
                BTN_TITLE.setVisibility(View.INVISIBLE);
                BTN_ONOFF.setVisibility(View.INVISIBLE);

                TXT_TITLE.setVisibility(View.INVISIBLE);
                TXT_MODE.setVisibility(View.INVISIBLE);
                TXT_TEMPER_CURRENT.setVisibility(View.INVISIBLE);
                TXT_TEMPER_SET.setVisibility(View.INVISIBLE);
            }
        }
    }
}
