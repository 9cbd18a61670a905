/*
 * Shows and controls the circuits of one hybrid cooktop device on a paged wall-pad screen: circuit
 * 0 is drawn as a gas valve and every other circuit as a cooktop outlet. The constructor loads a
 * CooktopAPI from WallPadAPI and refreshes its data into mData. It then works out the page count,
 * builds the fixed buttons, draws page 1 through drawCurrentPage and Draw_Update, and registers a
 * broadcast action. Broadcasts that reach onBrReceive refresh mData and rerun Draw_Update, which
 * redraws each RoomView that already exists; status labels are set later through
 * StatusChangeHandler. Touches close one circuit that is ON, close every circuit, or move between
 * pages, and onClose undoes the broadcast registration.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_gas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.wallpadapi.CooktopAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * A screen holding one CooktopAPI and the latest data snapshot from it, plus one RoomView per
 * circuit that has been shown. All circuit access goes through device MainDeviceID.
 */
public class  HybridCookTopMainScreen extends WpadScreen {
    /**
     * Circuits per page: 3 in the basic UX and 4 in the easy-mode UX. The constructor copies one
     * of these into ROOM_CNT.
     */
    private static final int ROOM_CNT_NORMAL = 3;
    private static final int ROOM_CNT_EASYMODE = 4;
    // --------------------------------------------------------------------
// Main Value
// --------------------------------------------------------------------
    public static int  nCurrentPageNo = 1; /// 현재 페이지 번호
    /**
     * Recomputed in each constructor from the device count. It is static like nCurrentPageNo, so
     * all instances read the same value.
     */
    public static int  nTotalPageNo = 1; /// 전체 페이지 개수
    /**
     * Every circuit lookup and close request addresses device 0 of the cooktop data.
     */
    private final  int MainDeviceID = 0x00;
            private final String  TAG = "HybridCookTopMainScreen";
            private final boolean DEBUG_LOG_ON = true;
            private CooktopAPI cooktopAPI;
            /**
             * Set from MainActivity in the constructor, so it is 0 or 1 there. It also serves as
             * the index into pageNoTextSize and picks between mRoomPos and mRoomPos_easymode.
             */
            private int UX_MODE = -1; // -1 : 초기값, 0 : 기본UX, 1: 이지모드UX
            /**
             * Used in the page-count division, as the page start step (page - 1) * ROOM_CNT, and
             * as the loop bound in drawCurrentPage.
             */
            private int ROOM_CNT = ROOM_CNT_NORMAL;
    /// UX 모드에 따른 한페이지 당 디바이스 개수 : 기본UX = 3개, 이지모드UX = 4개

    // --------------------------------------------------------------------
// Panel Configuration
// --------------------------------------------------------------------
    int nDistributionPanelType = -1; /// strPannelType
    // --------------------------------------------------------------------
// Variable
// --------------------------------------------------------------------
    public int mDeviceCount = 0; //멤버값 디바이스 갯수
    // --------------------------------------------------------------------
// Images ID Wrap
// --------------------------------------------------------------------
    private static final int IMAGES_ON = 0;
    private static final int IMAGES_OFF = 1;
    private static final int IMAGES_CHANGE = 2;
/**
 * Only appended to: the constructor adds "Room:<count>/" once per instance.
 */
public String Heating_Manual_Str = "";
    // --------------------------------------------------------------------
// UI Main
// --------------------------------------------------------------------
    private WpadImageView BACKGROUND;
private WpadImageView BTN_ENTIRE_OFF;
    private WpadImageView BTN_PAGE_UP;
    private WpadImageView BTN_PAGE_DOWN;
    private WpadTextView TXT_PAGE_NO;
    // --------------------------------------------------------------------
// UI [ROOM] - 방별 on/off UI
// --------------------------------------------------------------------
    private WpadImageView BTN_ENTIRE_SET_PAUSEOUT;
    private WpadImageView BTN_ENTIRE_UNSET_PAUSEOUT;
    private String[] mKNXDefaultRoomNameList =
            { "거실", "침실4", "침실1", "파우더룸", "침실2", "주방1", "침실3", "복도1", "욕실1"
                    , "욕실2", "보조주방", "욕실3", "욕실4", "욕실5", "복도2", "현관", "신발장", "창고", "주방2", "간이주방" };
    /**
     * The length is the circuit count of device 0. Entries stay null until drawCurrentPage first
     * shows that circuit's page, which is why Draw_Update skips null entries.
     */
    private RoomView[] roomView = null; // 각 방의 ON/OFF 컨트롤, 상태확인 등의 UI 객체
    // --------------------------------------------------------------------
// Operation Mode
// --------------------------------------------------------------------
    private final static int MODE_SETTING = 0x00;
/**
 * Only MODE_SETTING (0) is handled. Device_ApiLoad refuses any other value, and touch actions
 * check it before sending commands.
 */
private int OPERATION_MODE = -1; //동작 모드 (0: 일반)
    // --------------------------------------------------------------------
// API Data
// --------------------------------------------------------------------
    private CooktopAPI.Data mData = null;
    /**
     * Filled by drawCurrentPage with the gas-valve title for index 0 and the cooktop-outlet title
     * for the rest, then pushed to the views by drawEntireRoomTitle.
     */
    private String[] astrRoomTitle = null;      ///< 방 타이틀
    /**
     * A copy of DeviceCnt taken in the constructor, or 0 without an API. RoomView picks the
     * background size of each slot from it, and only for counts 1 to 8.
     */
    private int nRoomCnt = 0;                   ///< 사용하는 방 개수
    // 기본 UX 방 개수별 썸네일 출력 위치
    private int[][][] mRoomPos = {
            /* 1개인경우 - 0 */ {{371, 251}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}},
            /* 2개인경우 - 1 */ {{204, 251}, {544, 251}, {0, 0}, {0, 0}, {0, 0}, {0, 0}},
            /* 3개인경우 - 2 */ {{105, 251}, {374, 251}, {643, 251}, {0, 0}, {0, 0}, {0, 0}},
            /* 4개인경우 - 3 */ {{200, 168}, {489, 168}, {200, 462}, {489, 462}, {0, 0}, {0, 0}},
            /* 5개인경우 - 4 */ {{70, 168}, {359, 168}, {648, 168}, {200, 462}, {489, 462}, {0, 0}},
            /* 6개인경우 - 5 */ {{70, 168}, {359, 168}, {648, 168}, {70, 462}, {359, 462}, {648, 462}},
            /* 7개인경우 - 6 */ {{70, 110}, {359, 110}, {648, 110}, {70, 404}, {359, 404}, {648, 404}, {345, 328}},
            /* 8개인경우 - 7 */ {{70, 110}, {359, 110}, {648, 110}, {70, 404}, {359, 404}, {648, 404}, {200, 328}, {489, 328}},
            /* 9개인경우 - 8 */ {{70, 110}, {359, 110}, {648, 110}, {70, 404}, {359, 404}, {648, 404}, {50, 328}, {339, 328}, {628, 328}},
    };
    // 이지모드 방 개수별 썸네일 출력 위치
    private int[][][] mRoomPos_easymode = {
            /* 1개인경우 - 0 */ {{294, 245}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}},
            /* 2개인경우 - 1 */ {{204, 251}, {544, 251}, {0, 0}, {0, 0}, {0, 0}, {0, 0}},
            /* 3개인경우 - 2 */ {{114, 110}, {504, 110}, {294, 381}, {0, 0}, {0, 0}, {0, 0}},
            /* 4개인경우 - 3 */ {{114, 110}, {504, 110}, {114, 381}, {504, 381}, {0, 0}, {0, 0}},
            /* 5개인경우 - 4 */ {{114, 110}, {504, 110}, {114, 381}, {504, 381}, {294, 245}, {0, 0}},
            /* 6개인경우 - 5 */ {{114, 110}, {504, 110}, {114, 381}, {504, 381}, {114, 245}, {504, 245}},
            /* 7개인경우 - 6 */ {{114, 110}, {504, 110}, {114, 381}, {504, 381}, {114, 110}, {504, 110}, {294, 381}},
            /* 8개인경우 - 7 */ {{114, 110}, {504, 110}, {114, 381}, {504, 381}, {114, 110}, {504, 110}, {114, 381}, {504, 381}},
            /* 9개인경우 - 8 */ {{114, 110}, {504, 110}, {114, 381}, {504, 381}, {114, 110}, {504, 110}, {114, 381}, {504, 381}, {294, 245}},
    };
/**
 * Created only while MainActivity's hidden menu is on, and closed in onClose under the same check.
 */
TransactionDisplay transactionDisplay = null;

int _index = 0;
    int _index1 = 0;
    // --------------------------------------------------------------------
// Load
// --------------------------------------------------------------------
    public HybridCookTopMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode) {
        // The constructor steps are ordered: the API must be loaded and refreshed before the page
        // count, nRoomCnt and the roomView arrays are derived from its data. Page buttons and
        // TXT_PAGE_NO must exist before drawCurrentPage may hide them.
        super(context, layout);
        Log.i(TAG, "[START - Screen] --------------------------------------------");
        DebugLogOutput("[HeatingV2MainScreen] - Step1 : Data Create");
        OPERATION_MODE = operationMode;
        //해당 디바이스에 대한 패널구성(5패널, 6패널, 9패널) 타입 정보를 가져오는 루틴
        WallpadDeviceSet wpDeviceSet = new WallpadDeviceSet(getContext());
        // The panel type is read once per screen, and the device-set DB is closed straight after
        // the read.
        nDistributionPanelType = wpDeviceSet.Get_DistributionPannelType_Info();
        wpDeviceSet.closeDB();
        //EasyModeUX 사용여부에 따른 UI 그리기 위해 저장.(0 : 기본UX, 1 : 이지모드UX)
        UX_MODE = ((MainActivity) context).GetEasyModeUXUse()? 1 : 0;
        Log.d(TAG, "[HeatingV2MainScreen] UX_MODE [" + UX_MODE + "]");
// 기본 UX : 3개, 이지모드 UX : 4개
        switch (UX_MODE) {
            case 0:
                ROOM_CNT = ROOM_CNT_NORMAL;
                break;
            case 1:
                ROOM_CNT = ROOM_CNT_EASYMODE;
                break;
            default:
                Log.e(TAG, "UX_MODE : " + UX_MODE + " Out of range !!!");
        }
        DebugLogOutput("[HeatingV2MainScreen] - Step2 : Device API Load & Update");
        // Only MODE_SETTING loads and refreshes the cooktop API. With any other mode cooktopAPI
        // stays null, so the page count becomes 1, nRoomCnt becomes 0 and no broadcast is
        // registered.
        switch (OPERATION_MODE) {
            /// 일반모드
            case MODE_SETTING:
                DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
                // Device_Update runs only when the load returned 0. It fills mData, which the
                // array allocation and Draw_Update below depend on.
                if (Device_ApiLoad(wpapi) >= 0) {
                    Device_Update(false, (byte) -1);
                }
                break;
            default:
                Log.e(TAG, "OPERATION_MODE : " + OPERATION_MODE + " Out of range !!!");
        }
        // The page count below is DeviceCnt divided by ROOM_CNT, rounded up. For example, 7
        // devices in the basic UX give 7 / 3 = 2 with remainder 1, so 3 pages; in easy mode 7 / 4
        // = 1 with remainder 3, so 2 pages.
        DebugLogOutput("[HybridCookTopMainScreen] - Step3 : Image Create");
        // 페이지 수 계산함
        nTotalPageNo = cooktopAPI == null ? 1 : (cooktopAPI.data.DeviceCnt / ROOM_CNT)
                + ((cooktopAPI.data.DeviceCnt % ROOM_CNT) > 0 ? 1 : 0);
        Log.d(TAG, "[HybridCookTopMainScreen] CurrentPageNum [" + nCurrentPageNo +
                "], TotalPageNum [" + nTotalPageNo + "]");
// Ch1. Main - 분배기 패널별 배경이미지
        BACKGROUND = new WpadImageView(context, IMAGES_ON, 820, 534, R.drawable.bg_1, IMAGES_ON, 62100);
        // The background is registered before the other views, so it sits under them in the
        // layout.
        ViewRegistration(layout, BACKGROUND, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(169));
// Ch1. Main - Entire
        DebugLogOutput("[HybridCookTopMainScreen] - Step4 : Button Create");
        int[] BTN_ENTIRE_XY = {957, 169};     // [x, y]
// View id 62200 is the id onTouchEvent treats as the close-all button. Draw_Update disables this
// button while no circuit reports ON.
BTN_ENTIRE_OFF = new WpadImageView(context, 1, 230, 534, R.drawable.btn_all_close_normal, R.drawable.btn_all_close_pressed, 62200);
        ViewRegistration(layout, BTN_ENTIRE_OFF, Common.ImgPosion.GetX(BTN_ENTIRE_XY[0]), Common.ImgPosion.GetY(BTN_ENTIRE_XY[1]));
        // 버튼 더블탭 방지
        BTN_ENTIRE_OFF.setTouchDelayMs(300);
// Read from the API data rather than from mData. It is 0 when no API was loaded.
nRoomCnt = cooktopAPI == null ? 0 : cooktopAPI.data.DeviceCnt;//가변적인부분에 대해서는 variable에 넣는다
        Log.i(TAG,"nRoomCnt = "+nRoomCnt);
        // For example, 3 devices append "Room:3/" to the string.
        Heating_Manual_Str = Heating_Manual_Str+"Room:"+nRoomCnt+"/";
        Log.d(TAG, "[HeatingV2MainScreen] nRoomCnt [" + nRoomCnt + "]");
// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
// Actionbar Up/Down 버튼
// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        DebugLogOutput("[HybridCookTopMainScreen] - Step5 : RoomClass Create");
        //ABar Page-Up//
        Context ContextPageDown = getContext();
        // The left arrow gets id 62235, which onTouchEvent maps to movePage(false), the previous
        // page.
        BTN_PAGE_UP = new WpadImageView(ContextPageDown, 1, 110, 110, R.drawable.btn_left_normal, R.drawable.btn_left_pressed,
                62235);
        ViewRegistration(getLayout(), BTN_PAGE_UP, Common.ImgPosion.GetX(262), Common.ImgPosion.GetY(670));
//ABar Page-Down//
        Context contextPageUp = getContext();
        // The right arrow gets id 62236, which onTouchEvent maps to movePage(true), the next page.
        BTN_PAGE_DOWN = new WpadImageView(contextPageUp, 1, 110, 110, R.drawable.btn_right_normal, R.drawable.btn_right_pressed,
                62236);
        ViewRegistration(getLayout(), BTN_PAGE_DOWN, Common.ImgPosion.GetX(636), Common.ImgPosion.GetY(670));
//ABar Page Number//
        Context ContextPageNo = getContext();
        int[] pageNoTextSize = {36, 44}; //{기본UX, 이지모드UX}
        // pageNoTextSize is indexed with UX_MODE, so this line relies on UX_MODE being 0 or 1.
        TXT_PAGE_NO = new WpadTextView(ContextPageNo, false, 264, 110, 17, 0xffffffff, pageNoTextSize[UX_MODE], false,
                62355);
        ViewRegistration(getLayout(), TXT_PAGE_NO, Common.ImgPosion.GetX(372), Common.ImgPosion.GetY(670));
        // nCurrentPageNo is static and outlives a closed screen, so it is put back to 1 before
        // the page label is set and the first page is drawn.
        nCurrentPageNo = 1;
        TXT_PAGE_NO.setText(nCurrentPageNo + "/" + nTotalPageNo);
        {
            // The arrays are allocated only when the refresh produced 1 to 15 devices. Their
            // length comes from the circuit array of device 0, and that is the bound each
            // per-circuit loop below uses.
            if(mData != null && mData.DeviceCnt > 0 && mData.DeviceCnt <= 15) {
                if (mData.DeviceCnt > 0) {
                    roomView = new RoomView[mData.Device[MainDeviceID].circuit.length];//max15
                    astrRoomTitle = new String[mData.Device[MainDeviceID].circuit.length];// max15
                }
            }
            // For page 1 the start index is (1 - 1) * ROOM_CNT = 0, so circuits 0 to ROOM_CNT - 1
            // are created here.
            drawCurrentPage(cooktopAPI == null ? null : cooktopAPI.data, (nCurrentPageNo - 1) * ROOM_CNT);
            // Draw_Update fills the ON/OFF state and the error text of the views drawCurrentPage
            // just made. Any exception it throws is logged, and construction still goes on.
            try {
                Draw_Update();
            }catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG,e);
            }catch (Exception e) {
                LogUtil.errorLogInfo("", TAG,e);
            }
        }
        DebugLogOutput("[HybridCookTopMainScreen] Draw_Update ---");
        // The broadcast is registered only when an API exists. onClose checks the same condition
        // before unregistering, so the two calls stay paired.
        if (cooktopAPI != null) {
            registerDeviceBR(true);
// 상태표시 디버깅용
            if(MainActivity.getHideMenuOn()){
                // The TransactionDisplay receives this screen and the API, and is closed again in
                // onClose.
                transactionDisplay = new TransactionDisplay(true, cooktopAPI, this);
            }

        }
    }

/**
 * Writes strLog at debug level when DEBUG_LOG_ON is set, which is the case in this class.
 */
private void DebugLogOutput(String strLog)
{
    if(DEBUG_LOG_ON)
    {
        Log.d(TAG, strLog);
    }
}

@Override
protected void onClose() {
    // Undoes the constructor's registration: the API callback and the action filter are removed
    // only if an API was loaded.
    super.onClose();
    if (cooktopAPI != null) {
        registerDeviceBR(false);
        if (MainActivity.getHideMenuOn()) {
            if (transactionDisplay != null) {
                transactionDisplay.Close();
            }
        }
    }
    Log.i(TAG, "[END   - Screen] ********************************************");
}
    // 메시지큐
    private Handler StatusChangeHandler = new Handler() {
        // msg.what carries the circuit index and msg.arg1 one of IMAGES_ON, IMAGES_OFF or
        // IMAGES_CHANGE. drawModeChange posts these messages, so the label is set when the queue
        // of this Handler's looper processes the message, not inside the draw call.
        public void handleMessage(Message msg) {
            int idx = msg.what;
            int imgState = msg.arg1;
            // 0 = ON, 1 = OFF, 2 = CHANGE
            if( imgState == IMAGES_ON ) {
                roomView[idx].TXT_STATUS.setText("ON");
            } else if ( imgState == IMAGES_OFF ) {
                roomView[idx].TXT_STATUS.setText("OFF");
            } else {
                // Any arg1 other than IMAGES_ON or IMAGES_OFF, which in practice is IMAGES_CHANGE,
                // shows "CHANGING".
                roomView[idx].TXT_STATUS.setText("CHANGING");
            }
        }
    };
	// --------------------------------------------------------------------
// Overrides
// --------------------------------------------------------------------

    @Override
    protected void onBrReceive(Intent intent) {
        // Only the cooktop action registered by registerDeviceBR is acted on. The string compared
        // here must match that registration exactly.
        super.onBrReceive(intent);
        String ActionName = intent.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + ActionName);
        if (ActionName.equals("kr.co.evnoto.wallpadhomectrl.BR_HYBRIDCOOKTOP_MAIN(62000)")) {
            DebugLogOutput("onBrReceive - BR_COOKTOP");
            // A missing STATUS extra reads as 0xF0, and 0xF0 causes no refresh. Any other value
            // only gates the refresh, because the data is reloaded as a whole.
            byte RoomIdx = intent.getByteExtra("STATUS", (byte)0xF0);
            DebugLogOutput("RoomIdx : " + String.format("%02x", RoomIdx));
            if (RoomIdx != (byte)0xF0) {
                // The views are redrawn only when the refresh succeeded. On failure mData keeps
                // the previous snapshot and the screen is left as it was.
                if (Device_Update(false, (byte) -1) >= 0) {
                    Draw_Update();
                }
            }
        }
    }
    @Override
    protected void onTouchEvent(View v, MotionEvent e) {
        super.onTouchEvent(v, e);
        final int id = v.getId();
        // Acts on finger release only, so a press followed by a release triggers one action.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            if (id == 62200) {
                DebugLogOutput("onTouchEvent [ALL_OFF] BUTTON !!!");
                if (OPERATION_MODE == MODE_SETTING) {
                    // Sound 101 plays when the close-all request was accepted, and sound 102 when
                    // AllDeviceClose returned a negative code.
                    if (AllDeviceClose() >= 0)
                        Sound().Play(101);
                    else
                        Sound().Play(102);
                }
            } else if (id >= 62220
                    && id <= 62234) {
                // Button ids 62220 to 62234 map to circuit indices 0 to 14. For example, 62222
                // gives index 2, the third circuit.
                final int tempRoomIdx = id - 62220;
                DebugLogOutput("onTouchEvent [ROOM_ONOFF_" + (tempRoomIdx + 1) + "] BUTTON !!!");
                // 켜져 있는(3) 회로만 닫기 요청
                if (OPERATION_MODE == MODE_SETTING && mData.Device[MainDeviceID].circuit[tempRoomIdx].hStatus == 3) {
                    ctrlDeviceMode((byte)tempRoomIdx);
                    Sound().Play(101);
                }
            } else if (id == 62235) {
                // Sound 101 plays before the page changes, whatever the outcome of movePage.
                Sound().Play(101);
                movePage(false);
            } else if (id == 62236) {
                Sound().Play(101);
                movePage(true);
            }
        }
    }
    // --------------------------------------------------------------------
// Control Function
// --------------------------------------------------------------------
    // 쿡탑 제어 ------------------------------------------------------------------------------------------------------------------------------
    private int AllDeviceClose() {
        // Returns -1 with no API, -2 when setEntireCircuitClose reports a negative result, and 0
        // when the request was accepted.
        DebugLogOutput("[AllGasClose] - Start");
        if (cooktopAPI == null) {
            Log.e(TAG, "[AllGasClose] - gasApi unload !!!");
            return -1;
        }
        // One command asks device 0 to close all of its circuits.
        int ret_AllClose = cooktopAPI.setEntireCircuitClose((byte) MainDeviceID);
        if (ret_AllClose < 0) {
            Log.e(TAG, "[Device_GasClose] - SetClose (" + ret_AllClose + ")   ErrorCode = " + cooktopAPI.ErrorCode.ErrStr());
            return -2;
        }
        DebugLogOutput("[Device_GasClose] - OK");
        return 0;
    }

    /**
     * Closes a single circuit of device 0 by index. The return codes are the same as
     * AllDeviceClose: -1 with no API, -2 on a negative API result, 0 on success.
     */
    private int DeviceClose(int RoomIdx) {
        DebugLogOutput("[AllGasClose] - Start");
        if (cooktopAPI == null) {
            Log.e(TAG, "[AllGasClose] - gasApi unload !!!");
            return -1;
        }
        int ret_AllClose = cooktopAPI.setUnitCircuitClose((byte) MainDeviceID, (byte) RoomIdx);
        if (ret_AllClose < 0) {
            Log.e(TAG, "[Device_GasClose] - SetClose (" + ret_AllClose + ")   ErrorCode = " + cooktopAPI.ErrorCode.ErrStr());
            return -2;
        }
        DebugLogOutput("[Device_GasClose] - OK");
        return 0;
    }

    // Convenience Function --------------------------------------------------------------------------------------------------------------------
    private boolean Util_RoomConcentStatusCheck(int RoomIdx) {
        // Returns false when there is no data, when the index is negative or not below DeviceCnt,
        // or when that circuit entry is null.
        if (mData == null)
            return false;
        if (mData.Device == null)
            return false;
        if (RoomIdx < 0 || mData.DeviceCnt <= RoomIdx)
            return false;
        if (mData.Device[MainDeviceID].circuit[RoomIdx] == null)
            return false;
        DebugLogOutput("Util_RoomConcentStatusCheck(" + RoomIdx + ")");
        // The result becomes true when circuit RoomIdx has status 3 (ON) or 2 (CHANGING).
        boolean deviceTempStatus = false;
		for (int i = 0; i < mData.DeviceCnt; i++) {
            // 3 : ON, 2 : CHANGING
            if (mData.Device[MainDeviceID].circuit[RoomIdx].hStatus == 3
                    || mData.Device[MainDeviceID].circuit[RoomIdx].hStatus == 2) {
                deviceTempStatus = true;
                break;
            }
        }
        DebugLogOutput("Util_RoomConcentStatusCheck(" + RoomIdx + ") = return :" + deviceTempStatus);
return deviceTempStatus;
    }

    // Draw Functions
    // --------------------------------------------------------------------
    /// 전체 UI 업데이트
    private void Draw_Update() {
        // Redraws the state of each existing RoomView from mData and sets whether the close-all
        // button is enabled. Without data it returns before touching any view.
        if (mData == null)
            return;
        if (mData.Device == null)
            return;
// 상태 및 버튼 구성
        int nStatus = 0;
        // The count covers every circuit of device 0; only circuits whose page has been drawn have
        // a RoomView to update.
        for (int i = 0; i< mData.Device[MainDeviceID].circuit.length; i++) {
            // nStatus counts the circuits in status 3 (ON) across all of device 0, including
            // circuits on pages not yet drawn.
            if(mData.Device[MainDeviceID].circuit[i].hStatus != 0) {
                if( mData.Device[MainDeviceID].circuit[i].hStatus == 3 )
                    nStatus++;
            }
            // Circuits whose page was never drawn have no view yet, but they were still counted
            // above.
            if (roomView[i] == null)
                continue;
            Log.d(TAG, "---------------------------------- Index : " + i + " Update : " + (int) mData.Device[MainDeviceID].circuit[i].hStatus);
            drawModeChange(i, mData.Device[MainDeviceID].circuit[i].hStatus);
            // A nonzero error status is shown in hex through setErrorCode. A zero status clears
            // the error text, so a fixed error disappears on the next update.
            if (mData.Device[MainDeviceID].circuit[i].getErrorStatus() != 0) {
                drawModeChange(i, mData.Device[MainDeviceID].circuit[i].hStatus);
                roomView[i].setErrorCode(mData.Device[MainDeviceID].circuit[i].getErrorStatus());
            } else {
                roomView[i].clearErrorCode();
            }
        }
        // With no circuit ON there is nothing to close, so the close-all button is disabled. One
        // ON circuit enables it again.
        if (nStatus == 0)
            BTN_ENTIRE_OFF.setEnabled(false);
        else
            BTN_ENTIRE_OFF.setEnabled(true);
    }

    /**
     * Shows the circuits of the page that begins at startIdx. It creates a RoomView on first use,
     * places it from the position table for the total circuit count, and sets its title.
     */
    private void drawCurrentPage(CooktopAPI.Data data, int startIdx) {
        try {
            Log.d(TAG, "[drawCurrentPage] startIdx [" + startIdx + "], CurrentPageNum [" + nCurrentPageNo +
                    "], ROOM_CNT [" + ROOM_CNT + "], roomView.length [" + roomView.length +"]");
            // 디바이스 개수가 각 패널 별로 한페이지 방개수 이하이면 페이지 업다운 버튼 및 페이지번호 숨김
            if(data.DeviceCnt <= ROOM_CNT)
            {
                // When every device fits on one page, the arrows and the page label are hidden.
                BTN_PAGE_UP.setVisibility(View.INVISIBLE);
                BTN_PAGE_DOWN.setVisibility(View.INVISIBLE);
                TXT_PAGE_NO.setVisibility(View.INVISIBLE);
            }

            // For a start index that is a whole number of pages, every existing view is hidden
            // first. Only the circuits of the new page are then shown again, so views from the
            // previous page do not stay on screen.
            if (startIdx >= 0 && startIdx % ROOM_CNT == 0) {
                // 방개수별로 구성정보가 서로 중복되어 있는 케이스때문에 재그리기 대상 방들에 대한 페이지만
// 업다운시 필요한 방들을 제외하고는 해당 자리에 다른 방의 정보 연동에 따른 UI를 남겨둠.
                for (int i = 0; i < roomView.length; i++) {
                    if(roomView[i] != null)
                        roomView[i].setVisibility(false);
                }
            }
            // The range is [startIdx, startIdx + ROOM_CNT), capped at the circuit count. For
            // example, in the basic UX page 2 starts at 3 and shows circuits 3, 4 and 5, or only 3
            // and 4 when there are 5 circuits.
            for (int i = startIdx; i < mData.Device[MainDeviceID].circuit.length && i < startIdx + ROOM_CNT; i++) {
                int x, y;
                if (UX_MODE == 1) // 이지모드UX
                {
                    // The table row is the circuit count minus 1 and the column is the circuit
                    // index. For example, easy mode with 4 circuits and index 2 gives row 3, entry
                    // {114, 381}; the basic UX with 5 circuits and index 3 gives {200, 462}.
                    x = Common.ImgPosion.GetX(mRoomPos_easymode[mData.Device[MainDeviceID].circuit.length - 1][i][0]);
                    y = Common.ImgPosion.GetX(mRoomPos_easymode[mData.Device[MainDeviceID].circuit.length - 1][i][1]);
                }
                else
                {
                    x = Common.ImgPosion.GetX(mRoomPos[mData.Device[MainDeviceID].circuit.length - 1][i][0]);
                    y = Common.ImgPosion.GetX(mRoomPos[mData.Device[MainDeviceID].circuit.length - 1][i][1]);
                }

                // A view is built once, with circuit 0 flagged as the gas valve. Later visits to
                // the page only make it visible again.
                if (roomView[i] == null)
                    roomView[i] = new RoomView(x, y, i, i == 0);//마련된 RoomView에다가 채워넣음
                else
                    roomView[i].setVisibility(true);
                // Circuit 0 is titled as the gas valve and every later circuit as a cooktop
                // outlet.
                if(i == 0)//가스밸브인 경우
                {
                    astrRoomTitle[i] = "가스벨브";
                }
                else//그외 쿡탑사용
                {
                    astrRoomTitle[i] = "쿡탑콘센트";
                }
                // The title goes through checkRoomIndex, so it is written only when this index
                // passes that page check.
                drawEntireRoomTitle(i);
            }
        }catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG,e);
        }catch (Exception e) {
            Log.e(TAG, "[Exception] drawCurrentPage(HeatingV2.Info info, int startIdx)");
            LogUtil.errorLogInfo("", TAG,e);
        }
    }
    /**
     * Accepts an index that is non-negative, inside roomView, and within a window of six indices
     * tied to nCurrentPageNo.
     */
    private boolean checkRoomIndex(int RoomIdx) {
        if (RoomIdx < 0)
            return false;
        if (roomView == null)
            return false;
        if (roomView.length <= RoomIdx)
            return false;
        // The window is [(page - 1) * 6, page * 6 - 1]. For example, page 1 accepts indices 0 to 5
        // and page 2 accepts 6 to 11.
        return nCurrentPageNo *6 - 6 <= RoomIdx
                && nCurrentPageNo *6 - 1 >= RoomIdx;
    }
    /*
* 방별 타이틀 UI 업데이트
* */
    private void drawRoomTitle(int RoomIdx, String strRoomName) {
        // 범위체크
        if (!checkRoomIndex(RoomIdx))
            return;
        // Reached only after checkRoomIndex passed, so this RoomIdx is inside roomView.
        roomView[RoomIdx].TXT_TITLE.setText(strRoomName);
    }
    /*
* 이름변경 처리
* */
    private void drawEntireRoomTitle(int index) {
        // Returns without writing when no data has been loaded.
        if (mData == null) // Data load check
            return;
        drawRoomTitle( index, astrRoomTitle[index]);
    }
    /*
* 방 On/Off 컨트롤 UI 업데이트 (1 : OFF, 2 : CHANGING, 3 : ON)
* */
    private void drawModeChange(int idx, byte OnOff) {
        // Maps a circuit status to button images and a status label. Status 1 shows the front
        // image and posts OFF, 3 shows the rear image and posts ON, and 2 posts CHANGING. Any
        // other value changes nothing.
        try {
            Log.d("", "index ==================== :"+idx);
            // BTN_ONOFF exists only in the basic UX. In easy mode only the status label changes.
            if (OnOff == 1) {
                if (roomView[idx].BTN_ONOFF != null)
                    roomView[idx].BTN_ONOFF.setButtonFrontImage();
                Message msg = StatusChangeHandler.obtainMessage();
                msg.what = idx;
                msg.arg1 = IMAGES_OFF;
                StatusChangeHandler.sendMessage(msg);
            } else if (OnOff == 2) {
                // Only the gas-valve button gets the intermediate valve image while the circuit is
                // CHANGING. Cooktop-outlet buttons keep their current image.
                if(true == roomView[idx].getisGas() && roomView[idx].BTN_ONOFF != null)
                {
                    roomView[idx].BTN_ONOFF.setImageResource(R.drawable.btn_gas_45);
                }
                Message msg = StatusChangeHandler.obtainMessage();
                msg.what = idx;
                msg.arg1 = IMAGES_CHANGE;
                StatusChangeHandler.sendMessage(msg);
            }
            else if (OnOff == 3) {
                // setButtonRearImage shows the second image set that RoomView passed when it built
                // the button.
                if (roomView[idx].BTN_ONOFF != null)
                    roomView[idx].BTN_ONOFF.setButtonRearImage();
                Message msg = StatusChangeHandler.obtainMessage();
                msg.what = idx;
                msg.arg1 = IMAGES_ON;
                StatusChangeHandler.sendMessage(msg);
            }

        }catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG,e);
        }catch (Exception e) {
            Log.e(TAG, "[Exception] drawModeChange(int index, boolean valve, byte mode)");
            LogUtil.errorLogInfo("", TAG,e);
        }
    }
    /**
     * Steps the static page number with wrap-around, updates the label, and redraws the views and
     * their state for the new page.
     */
    private void movePage(boolean bNext) {
        try {
            if (bNext) {
                // With 3 pages, "next" from page 3 goes to 4 and wraps to 1, and "previous" from
                // page 1 goes to 0 and wraps to 3.
                if ((++nCurrentPageNo) > nTotalPageNo) {
                    nCurrentPageNo = 1;
                }
            } else {
                if ((--nCurrentPageNo) < 1) {
                    nCurrentPageNo = nTotalPageNo;
                }
            }
            TXT_PAGE_NO.setText(nCurrentPageNo + "/" + nTotalPageNo);
            // The new start index is (page - 1) * ROOM_CNT. For example, page 3 in the basic UX
            // starts at circuit 6.
            drawCurrentPage(cooktopAPI.data, (nCurrentPageNo - 1) * ROOM_CNT);
            Draw_Update();
        }catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG,e);
        }catch (Exception e) {
            Log.e(TAG, "[Exception] movePage(boolean bNext)");
            LogUtil.errorLogInfo("", TAG,e);
        }
    }
    // --------------------------------------------------------------------
// API
// --------------------------------------------------------------------
    private int Device_ApiLoad(WallPadAPI wpapi) {
        // Returns -1 outside MODE_SETTING, -2 for a null WallPadAPI, -100 when getting the
        // controller throws, -4 when it returns null, and 0 once cooktopAPI is set.
        if (OPERATION_MODE != MODE_SETTING)
            return -1;
        DebugLogOutput("[Device_ApiLoad] - Start");
        if (wpapi == null) {
            Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
            return -2;
        }
// CooktopAPI Load
        DebugLogOutput("[Device_ApiLoad] - Step1 : MultiSwitchAPI API Load...");
        try {
            // A controller obtained here is what every later refresh, close request and broadcast
            // registration uses.
            cooktopAPI = wpapi.Get_CookTopController();
        }catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG,e);
            return -100;
        }catch (Exception e) {
            Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_MultiSwitchController");
            Log.e(TAG, "[Device_ApiLoad] - " + e.toString());
            LogUtil.errorLogInfo("", TAG,e);
            return -100;
        }
        if (cooktopAPI == null) {
            Log.e(TAG, "[Device_ApiLoad] - multiSwitchAPI is null");
            return -4;
        }
        DebugLogOutput("[Device_ApiLoad] - OK");
        return 0;
    }
    /**
     * Registers (true) or removes (false) the cooktop change broadcast, both with the API and in
     * this screen's action filter. It returns -1 without an API, -101 or -102 when the API call
     * throws, and 0 otherwise.
     */
    private int registerDeviceBR(boolean bOn) {
        DebugLogOutput("[registerDeviceBR] - Start (OnOff:" + bOn + ")");
        if (cooktopAPI == null) {
            Log.e(TAG, "[registerDeviceBR] - heatingV2API unload !!!");
            return -1;
        }
        if (bOn == true) {
            try {
                // The same action string is compared in onBrReceive and used in the unregistration
                // below, so all three must change together.
                cooktopAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HYBRIDCOOKTOP_MAIN(62000)");
            }catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG,e);
                return -101;
            }catch (Exception e) {
                Log.e(TAG, "[registerDeviceBR] - [Exception Error] heatingV2API.regChangedBR");
                Log.e(TAG, "[registerDeviceBR] - " + e.toString());
                LogUtil.errorLogInfo("", TAG,e);
                return -101;
            }
            // The action filter is added only after the API accepted the registration. A throwing
            // call returns early and leaves the filter unchanged.
            addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HYBRIDCOOKTOP_MAIN(62000)");
        } else {
            try {
                cooktopAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HYBRIDCOOKTOP_MAIN(62000)");
            }catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG,e);
                return -102;
            }catch (Exception e) {
                Log.e(TAG, "[registerDeviceBR] - [Exception Error] heatingV2API.unregChangedBR");
                Log.e(TAG, "[registerDeviceBR] - " + e.toString());
                LogUtil.errorLogInfo("", TAG,e);
                return -102;
            }
            removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HYBRIDCOOKTOP_MAIN(62000)");
        }
        return 0;
    }
    /**
     * Refreshes the API data and adopts it as mData. It returns -1 without an API, -2 when Refresh
     * reports a negative result, -100 on an exception, -10 when no device is reported, and 0 on
     * success. Every caller here passes false and -1.
     */
    private int Device_Update(boolean bReal, byte RoomIdx) {
        DebugLogOutput("[Device_Update] - Start   (real : " + bReal + ", index:" + RoomIdx + ")");
        if (cooktopAPI == null) {
            Log.e(TAG, "[Device_Update] cooktopAPI unload !!!");
            return -1;
        }
        /// CooktopAPI Refresh ----------------------------------------------------------------------
        try {
            // Refresh updates cooktopAPI.data in place, so the checks below read the new values.
            int ret = cooktopAPI.Refresh(RoomIdx, bReal);
            if (ret < 0) {
                Log.e(TAG, "[Device_Update] Refresh(" + RoomIdx + ", " + bReal + ")  ret = " + ret + " / ErrorCode = " + cooktopAPI.ErrorCode.ErrStr());
                return -2;
            }
        }  catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG,e);
            return -100;
        } catch (Exception e) {
            Log.e(TAG, "[Device_Update] - [Exception Error] multiSwitchAPI.Refresh(index:" + RoomIdx + ", real:" + bReal + ")");
            LogUtil.errorLogInfo("", TAG,e);
            return -100;
        }
        // A refresh that reports no device is treated as a failure, and mData then keeps its
        // earlier value.
        if (cooktopAPI.data.DeviceCnt <= 0) {
            Log.e(TAG, "[Device_Update] - DeviceCnt Out of range !!! (DeviceCnt:" + cooktopAPI.data.DeviceCnt + ")");
            return -10;
        }
        // mData refers to the API's data object, and the draw methods read circuit states through
        // it.
        mData = cooktopAPI.data;
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update]");
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("DeviceCnt   = " + cooktopAPI.data.DeviceCnt);
        // Logs one line per device count, but each line reads the circuits of device 0 by index.
        for (int i = 0; i < cooktopAPI.data.DeviceCnt; i++) {
            DebugLogOutput(cooktopAPI.data.Device[MainDeviceID].circuit[i].ToDebugString((byte)i));
        }
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update] - OK");
        return 0;
	}
    /// CooktopAPI 컨트롤 - 회로별 닫기 --------------------------------------------------------------
    private int ctrlDeviceMode(byte RoomIdx) {
        // The only control a circuit button sends is a close request, forwarded to
        // ctrlDeviceUnitStatus with the same index.
        DebugLogOutput("[ctrlDeviceMode] - (RoomIdx:" + RoomIdx + ", DeiveMode: Close)");
        return ctrlDeviceUnitStatus(RoomIdx);
    }
    /**
     * Sends a close request for one circuit of device 0. It returns -1 without an API and -2 when
     * the API reports a negative result.
     */
    private int ctrlDeviceUnitStatus(byte RoomIdx) {
        DebugLogOutput("[ctrlDeviceMode] - (RoomIdx:" + RoomIdx + ", DeiveMode: Close)");
        if (cooktopAPI == null) {
            Log.e(TAG, "[ctrlDeviceUnitStatus] - heatingV2API unload !!!");
            return -1;
        }
        try {
            int deviceId = 0;
            // deviceId is 0, the same device MainDeviceID addresses elsewhere.
            int ret = cooktopAPI.setUnitCircuitClose((byte)deviceId,  RoomIdx);
            if (ret < 0) {
                Log.e(TAG, "[ctrlDeviceUnitStatus] - heatingV2API.SetEachRoomStatus (" + ret + ")   ErrorCode = " + cooktopAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (Exception e) {
            Log.e(TAG, "[ctrlDeviceUnitStatus] - [Exception Error] heatingV2API.SetEachRoomStatus()");
            Log.e(TAG, "[ctrlDeviceUnitStatus] - " + e.toString());
        }
        DebugLogOutput("[ctrlDeviceUnitStatus] - OK");
        return 0;
	}
    // --------------------------------------------------------------------
// RoomView - Room별 ON/OFF 컨트롤 및 상태 UI
// --------------------------------------------------------------------
    private class RoomView {
        /**
         * RoomView groups the views of one circuit: title, status label, error text and, in the
         * basic UX, a background and an ON/OFF button. isGas marks circuit 0, which gets the valve
         * images.
         */
        protected boolean isGas = false;
public WpadTextView TXT_TITLE;
        public WpadTextView TXT_STATUS;
        public WpadTextView TXT_ERRORCODE; // 에러코드 추가
        public WpadImageView BTN_ONOFF;
        public WpadImageView BACKGROUND;
        /**
         * The view ids are offset by the circuit index: background 62110, button 62220, title
         * 62300, status 62315 and error text 62340. onTouchEvent relies on the 62220 button range.
         */
        private RoomView(int setRoomPosX, int setRoomPosY, int setRoomIdx, boolean bisGas) {
            isGas = bisGas;
            // In easy mode no background or button is created, so BACKGROUND and BTN_ONOFF stay
            // null. drawModeChange and setVisibility check for that.
            if(UX_MODE != 1)//기본 UX 모드인 경우에만...
            {
                // The background width depends on the total circuit count and on this slot's
                // index: selected slots are 291 wide and the others 289. Two circuits use 260 by
                // 376 instead.
                if(nRoomCnt == 1) {
                    BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, 0, 0, setRoomIdx + 62110);
                    ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                }
                else if(nRoomCnt == 2) {
                    // i = 1인 경우 처리값이 차이남.
                    if(setRoomIdx == 1) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 260, 376,
                                0xffff0000,
                                0xffff0000, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 260, 376, 0xffffff00, 0xffffff00,
                                setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    }
                }
                else if(nRoomCnt == 3) {
                    if(setRoomIdx == 2) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, 0, 0, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, 0, 0, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    }
                }
                else if(nRoomCnt == 4) {
                    if(setRoomIdx == 1 || setRoomIdx == 3) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, 0, 0, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, 0, 0, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    }
                }
                else if(nRoomCnt == 5) {
                    if(setRoomIdx == 2 || setRoomIdx == 4) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, 0, 0, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, 0, 0, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    }
                }
                else if(nRoomCnt == 6) {
                    if(setRoomIdx == 2 || setRoomIdx == 5) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, 0, 0, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, 0, 0, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    }
                }
                else if(nRoomCnt == 7) {
                    if(setRoomIdx == 2 || setRoomIdx == 5) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, 0, 0, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, 0, 0, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    }
                }
                else if(nRoomCnt == 8) {
                    if(setRoomIdx == 2 || setRoomIdx == 5 || setRoomIdx == 7) {
                        BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, 0, 0, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    } else {
                        BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, 0, 0, setRoomIdx + 62110);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
                    }
                }
                // i = 0인 경우 가스밸브 전용 처리값이 차이남,
                int offDown[], offUp[];
                // Each array is a normal and pressed image pair. The first set is for the OFF look
                // and the second for the ON look, which drawModeChange switches between.
                if(this.isGas)
                {
                    offDown = new int[]{R.drawable.btn_gas_0_off, R.drawable.btn_gas_0_off};
                    offUp = new int[]{R.drawable.btn_gas_90_on, R.drawable.btn_gas_90_pressed};
                }
                else
                {
                    offDown = new int[]{R.drawable.btn_cooktop_power_off, R.drawable.btn_cooktop_power_off};
                    offUp = new int[]{R.drawable.btn_cooktop_power_on, R.drawable.btn_cooktop_power_pressed};
                }
                // Button id 62220 + index is what onTouchEvent decodes back into the circuit
                // index.
                BTN_ONOFF = new WpadImageView(getContext(), 1, 260, 260, offDown, offUp, setRoomIdx + 62220);
// The button sits 44 units below the slot's top edge, under the title.
ViewRegistration(getLayout(), BTN_ONOFF, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY+44));
                // 버튼 더블탭 방지
                BTN_ONOFF.setTouchDelayMs(300);
            }
            // The title is filled here from isGas, so a new view is labelled before
            // drawEntireRoomTitle runs.
            TXT_TITLE = new WpadTextView(getContext(), false, 260, 25, 49, 0xffffffff, 20, false,
                    62300 + setRoomIdx);
            ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY));
            if(isGas)
            {
                TXT_TITLE.setText("가스벨브");
            }
            else
            {
                TXT_TITLE.setText("쿡탑콘센트");
            }
            // The status label sits 320 units below the slot's top and is written only through
            // StatusChangeHandler messages.
            TXT_STATUS = new WpadTextView(getContext(), false, 260, 55, 49, 0xffffffff, 46, true,
                    62315 + setRoomIdx);
            ViewRegistration(getLayout(), TXT_STATUS, Common.ImgPosion.GetX(setRoomPosX), Common.ImgPosion.GetY(setRoomPosY+320));
            // The error text sits at the slot's top plus 65, just inside the top of the button
            // area.
            TXT_ERRORCODE = new WpadTextView(getContext(), false, 260, 25, 49, Color.parseColor("#ff6559"), 20, true,
                    62340 + setRoomIdx);
            ViewRegistration(getLayout(), TXT_ERRORCODE, Common.ImgPosion.GetX(setRoomPosX),
                    Common.ImgPosion.GetY(setRoomPosY + 44 + 21));
        }

        /**
         * Tells drawModeChange whether this circuit uses the intermediate valve image while
         * CHANGING.
         */
        public boolean getisGas()
        {
            return isGas;
        }

        /**
         * Formats the byte as two uppercase hex digits. For example, 0x1A gives "Error : 0x1A",
         * and a negative byte such as -13 gives "F3" because %X formats a Byte as an unsigned
         * value.
         */
        public void setErrorCode(byte f_byErrCode){
            String strErrCode = "Error : 0x"+ String.format("%02X", f_byErrCode);
TXT_ERRORCODE.setText(strErrCode);
        }
        /**
         * An empty string hides the error while keeping the view in place for the next error.
         */
        public void clearErrorCode(){
            TXT_ERRORCODE.setText("");
        }
        /**
         * Shows or hides the background, button, title and status together. The null checks cover
         * easy mode, where no background or button exists.
         */
        public void setVisibility(boolean bvisibility){
            if(bvisibility){
                if (BACKGROUND != null) BACKGROUND.setVisibility(View.VISIBLE);
                if (BTN_ONOFF != null) BTN_ONOFF.setVisibility(View.VISIBLE);
                TXT_TITLE.setVisibility(View.VISIBLE);
                TXT_STATUS.setVisibility(View.VISIBLE);
            }else{
                if (BACKGROUND != null) BACKGROUND.setVisibility(View.INVISIBLE);
                if (BTN_ONOFF != null) BTN_ONOFF.setVisibility(View.INVISIBLE);
                TXT_TITLE.setVisibility(View.INVISIBLE);
                TXT_STATUS.setVisibility(View.INVISIBLE);
            }
        }
    }
}
