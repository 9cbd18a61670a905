/*
 * Shows the circuits of a cooktop controller as on-screen tiles, paged three or four at a time,
 * and lets the user close them one by one or all at once. The constructor starts a java.util.Timer
 * task that asks MainActivity for status every 2.5 s, passing the screen's handler. The handler
 * parses each JSON reply. An update reply goes to makeDeviceData, which rebuilds mData and, on the
 * first update only, creates the page controls and circuit views before Draw_Update repaints
 * states. A control request stops polling, and its control reply restarts polling after 1 s.
 * mData, roomView and the static page numbers are shared by drawing, touch and paging code.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_multi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.CooktopAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.google.gson.Gson;
import com.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.data.CookTopData;
import kr.co.evnoto.wallpadhomectrl.data.ResultData;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HybridCookTopTestScreen extends WpadScreen {
    /**
     * Device number handed to every cooktopAPI close call in this class.
     */
    private final int MainDeviceID = 0x00;

    private final String TAG = "HybCookTopMultiScreen";
    private final boolean DEBUG_LOG_ON = true; // true, false

    /**
     * 0 for the normal layout, 1 for easy mode. It selects ROOM_CNT, the position table, the
     * page-number font size and whether RoomView creates a background and button.
     */
    private int UX_MODE       = 0x00;
    /**
     * Circuits shown per page: 3 normally, 4 in easy mode. It is the divisor for page count and
     * page start index.
     */
    private int ROOM_CNT      = 0x03;
    private static final int ROOM_CNT_NORMAL   = 0x03;
    private static final int ROOM_CNT_EASYMODE = 0x04;

    /**
     * Read once from the device database in the constructor.
     */
    int nDistributionPanelType = -1;

    /**
     * Static, so the current and total page numbers are shared by all instances of this screen.
     * Pages are 1-based, and the current page is reset to 1 when the page controls are first
     * built.
     */
    public static int nCurrentPageNo = 0x01;
    public static int nTotalPageNo   = 0x01;
    public int mDeviceCount = 0;


    private WpadImageView BACKGROUND;
    private WpadImageView BTN_ENTIRE_OFF;
    private WpadImageView BTN_ENTIRE_SET_PAUSEOUT;
    private WpadImageView BTN_ENTIRE_UNSET_PAUSEOUT;


    private WpadImageView BTN_PAGE_UP;
    private WpadImageView BTN_PAGE_DOWN;
    private WpadTextView  TXT_PAGE_NO;


    private String[] mKNXDefaultRoomNameList = new String[] {
            "거실!", "침실4!", "침실1", "파우더룸", "침실2", "주방1", "침실3", "복도1", "욕실1", "욕실2", "보조주방", "욕실3"
            , "욕실4", "욕실5", "복도2", "현관", "신발장", "창고", "주방2", "간이주방" };


    /**
     * Indexed by circuit index. It is allocated with the circuit count on the first update that
     * reports 1 to 15 devices. Entries stay null until the page holding them is first drawn.
     */
    private RoomView[]  roomView     = null;
    private int OPERATION_MODE = -1;
    private Data mData = null;
    private String[] astrRoomTitle = null;
    /**
     * Copied from DeviceCnt on the first update. RoomView uses it to choose background sizes.
     */
    private int   nRoomCnt = 00;

    private Context mContext;

    // Room Title X, Y Position
    private int[][][] mRoomPos = {
            { {371, 251}, { 0, 0}, { 0, 0}, { 0, 0}, { 0, 0}, { 0, 0} },
            { {204, 251}, {544, 251}, { 0, 0}, { 0, 0}, { 0, 0}, { 0, 0} },
            { {105, 251}, {374, 251}, {643, 251}, { 0, 0}, { 0, 0}, { 0, 0} },
            { {200, 168}, {489, 168}, {200, 462}, {489, 462}, { 0, 0}, { 0, 0} },
            { { 70, 168}, {359, 168}, {648, 168}, {200, 462}, {489, 462}, { 0, 0} },
            { { 70, 168}, {359, 168}, {648, 168}, { 70, 462}, {359, 462}, {648, 462} },
            { { 70, 110}, {359, 110}, {648, 110}, { 70, 404}, {359, 404}, {648, 404}, {345, 328} },
            { { 70, 110}, {359, 110}, {648, 110}, { 70, 404}, {359, 404}, {648, 404}, {200, 328}, {489, 328} },
            { { 70, 110}, {359, 110}, {648, 110}, { 70, 404}, {359, 404}, {648, 404}, { 50, 328}, {339, 328}, {628, 328} },
    };

    /**
     * Easy-mode counterpart of mRoomPos with the same indexing. For example, with 2 circuits
     * circuit 1 is placed at (544, 251).
     */
    private int[][][] mRoomPos_easymode = {
            { {294, 245}, {  0,  0}, {  0,  0}, {  0,  0}, {  0,  0}, {  0,  0} },
            { {204, 251}, {544, 251}, {  0,  0}, {  0,  0}, {  0,  0}, {  0,  0} },
            { {114, 110}, {504, 110}, {294, 381}, {  0,  0}, {  0,  0}, {  0,  0} },
            { {114, 110}, {504, 110}, {114, 381}, {504, 381}, {  0,  0}, {  0,  0} },
            { {114, 110}, {504, 110}, {114, 381}, {504, 381}, {294, 245}, {  0,  0} },
            { {114, 110}, {504, 110}, {114, 381}, {504, 381}, {114, 245}, {504, 245} },
            { {114, 110}, {504, 110}, {114, 381}, {504, 381}, {114, 110}, {504, 110}, {294, 381} },
            { {114, 110}, {504, 110}, {114, 381}, {504, 381}, {114, 110}, {504, 110}, {114, 381}, {504, 381} },
            { {114, 110}, {504, 110}, {114, 381}, {504, 381}, {114, 110}, {504, 110}, {114, 381}, {504, 381}, {294, 245} },
    };

    private TransactionDisplay transactionDisplay = null;

    CooktopAPI cooktopAPI;

    TimerTask TT;
    Timer timer;

    private WpadTextView AlarmText;


    /**
     * A no-argument Handler binds to the looper of the thread that constructs the screen, so
     * replies posted to it are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        Gson gson = new Gson();

        public void handleMessage(Message msg) {

            // Only messages whose what is 1000 are handled. The reply text is read from the
            // "response" key of the bundle.
            if (msg.what == 1000) {
                Bundle mBundle = msg.getData();
                String response = mBundle.getString("response");

                try {
                    JSONObject responseObj = new JSONObject(response);
                    // The same JSON text is parsed a second time through Gson to read its type and
                    // result fields.
                    ResultData resultData = gson.fromJson(responseObj.toString(), ResultData.class);

                    if (resultData.getType().equals("controlResponse")) {
                        // The sound plays only for a control response whose result is "ok"; the
                        // 1 s refresh restart happens for every control response.
                        if (resultData.getResult().equals("ok")) {
                            Sound().Play(101);
                        }
                        startRefreshTimer(1000);
                    } else if (resultData.getType().equals("updateResponse")) {

                        // Update replies are applied only while the timer exists. Once onClose has
                        // nulled it, late replies no longer rebuild or repaint views.
                        if (timer != null) {
                            makeDeviceData(responseObj);
                        }
                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed. The screen keeps its last
                    // state and polling goes on.
                    e.printStackTrace();
                }

            }
        }
    };

    int _index = 0;
    int _index1 = 0;

    // 기기 상태 텍스트 갱신 (arg1 : 0 = ON, 1 = OFF, 그 외 = CHANGING)
    @SuppressLint("HandlerLeak")
    private Handler StatusChangeHandler = new Handler() {
        public void handleMessage(Message msg) {
            int index = msg.what;
            if (msg.arg1 == 0) {
                roomView[index].TXT_STATUS.setText("ON");
            } else if (msg.arg1 == 1) {
                roomView[index].TXT_STATUS.setText("OFF");
            } else {
                roomView[index].TXT_STATUS.setText("CHANGING");
            }
        }
    };


    /**
     * Needs a MainActivity as context, because the easy-mode flag and all requests go through that
     * cast. _operationMode must be 0 for any touch to send a control request.
     */
    public HybridCookTopTestScreen(Context context, RelativeLayout rLayout, WallPadAPI wapi, int _operationMode) {
        super(context, rLayout);

        Log.i(TAG, "[START - Screen] --------------------------------------------");

        DebugLogOutput("[HeatingV2MainScreen] - Step1 : Data Create");

        OPERATION_MODE = _operationMode;
        mContext       = context;

        // The device-set database is opened, read for the distribution panel type and closed
        // straight away.
        WallpadDeviceSet wallpadDeviceSet = new WallpadDeviceSet(getContext());
        nDistributionPanelType = wallpadDeviceSet.Get_DistributionPannelType_Info();
        wallpadDeviceSet.closeDB();

        UX_MODE = ((MainActivity) mContext).GetEasyModeUXUse() ? 0x01 : 0x00;
        Log.d(TAG, "[HeatingV2MainScreen] UX_MODE [" + UX_MODE + "]");

        if (UX_MODE == 0x00) {
            ROOM_CNT = ROOM_CNT_NORMAL;
        }
        else if (UX_MODE == 0x01) {
            ROOM_CNT = ROOM_CNT_EASYMODE;
        }
        else {
            Log.e(TAG, "UX_MODE : " + UX_MODE + " Out of range !!!");
        }

        mData = new Data();

        // Hidden at first. makeDeviceData shows it and brings it to front when the first update
        // reports a device count outside 1 to 15.
        AlarmText = new WpadTextView(getContext(), false, 1280, 110, 17, Color.WHITE, 36, false, 0);
        this.ViewRegistration(getLayout(), AlarmText, 0, Common.ImgPosion.GetY(375));
        AlarmText.setText("쿡탑제어기가 연결이 되어 있지 않습니다.");
        AlarmText.setVisibility(View.GONE);

        // Must exist before startRefreshTimer, which schedules on this timer. If it were null, the
        // schedule call would throw inside a swallowed try and no polling would start.
        timer = new java.util.Timer();

        // First status request after 500 ms, then every 2500 ms.
        startRefreshTimer(500);

    }


    private void DebugLogOutput(String _strLog) {
        if (DEBUG_LOG_ON) {
            Log.d(TAG, _strLog);
        }
    }

    /**
     * Maps one update reply onto mData. It fills CooktopCtrl circuits from "data_array",
     * recomputes the page count and, only on the first call (BACKGROUND still null), builds the
     * background, buttons, page controls and the current page. Draw_Update then runs on every
     * call. Parse or lookup failures are logged and leave the earlier state in place.
     */
    private void makeDeviceData(JSONObject object) {
        try {
            Gson gson = new Gson();

            cookTopData = gson.fromJson(object.toString(), CookTopData.class);

            JSONArray jsonArray = object.getJSONArray("data_array");
            int arrayLength =jsonArray.length();
             // DeviceCnt comes from the reply's device_count and is narrowed to a byte. It drives
             // paging and the 1 to 15 check, while the circuit array length comes from data_array.
             mData.DeviceCnt = (byte) cookTopData.getDevice_count();
            DataClasses.CooktopCtrl cooktopCtrl = new DataClasses.CooktopCtrl();
            DataClasses.CooktopCtrl.Circuit[] circuit = new DataClasses.CooktopCtrl.Circuit[arrayLength];

            CookTopData.CookTopArrayData cookTopArrayData;

            for (byte i = 0; i < arrayLength; i++) {

                // Each array element is parsed separately. Only ID, type, status and error status
                // are copied into the circuit.
                cookTopArrayData = gson.fromJson(jsonArray.get(i).toString(),CookTopData.CookTopArrayData.class);
                circuit[i] = new DataClasses.CooktopCtrl.Circuit();
                circuit[i].hID = (byte) cookTopArrayData.gethID();
                circuit[i].hType = (byte) cookTopArrayData.gethType();
                circuit[i].hStatus = (byte) cookTopArrayData.gethStatus();
                circuit[i].hErrorStatus = (byte) cookTopArrayData.gethErrorStatus();
            }
            cooktopCtrl.circuit =circuit;

            // Device[0] is replaced wholesale on every update. Views find their circuit by index,
            // so later reads see the newest statuses.
            mData.Device[0] = cooktopCtrl;



            DebugLogOutput("[HybridCookTopMainScreen] - Step3 : Image Create");
            // Ceiling division. For example, 7 devices with ROOM_CNT 3 give 2 + 1 = 3 pages, and 6
            // devices give exactly 2.
            nTotalPageNo = mData.DeviceCnt / ROOM_CNT + (mData.DeviceCnt % ROOM_CNT > 0 ? 1 : 0)  ;
            Log.d(TAG, "[HybridCookTopMainScreen] CurrentPageNum [" + nCurrentPageNo   + "], TotalPageNum [" + nTotalPageNo + "]");

            // BACKGROUND doubles as the first-update flag, so every view below is created once per
            // screen.
            if (BACKGROUND == null) {

                BACKGROUND = new WpadImageView(mContext, 0x00, 820, 534, R.drawable.bg_1, 0, 62100);
                this.ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX( 93), Common.ImgPosion.GetY(169));

                DebugLogOutput("[HybridCookTopMainScreen] - Step4 : Button Create");
                // 전체 제어 버튼
                //전체 OFF 버튼
                int[] POS_BTN_ENTIRE_OFF = { 957, 169 };
                BTN_ENTIRE_OFF = new WpadImageView(mContext, 0x01, 230, 534, R.drawable.btn_all_close_normal, R.drawable.btn_all_close_pressed, 62200);
                this.ViewRegistration(getLayout(), BTN_ENTIRE_OFF, Common.ImgPosion.GetX(POS_BTN_ENTIRE_OFF[0]), Common.ImgPosion.GetY(POS_BTN_ENTIRE_OFF[1]));
                // Touches on this button are held off for 300 ms, as with each circuit's button.
                BTN_ENTIRE_OFF.setTouchDelayMs(300);

                nRoomCnt = mData.DeviceCnt;
                Log.i(TAG, "nRoomCnt = "+nRoomCnt);

                // Appends the device count to a public text field.
                Heating_Manual_Str += "Room:"+nRoomCnt+"/";
                Log.d(TAG, "[HeatingV2MainScreen] nRoomCnt [" + nRoomCnt + "]");



                DebugLogOutput("[HybridCookTopMainScreen] - Step5 : RoomClass Create");
                // 페이지 이동 버튼 생성(좌, 우 화살표)
                this.BTN_PAGE_UP   = new WpadImageView(getContext(), 0x01, 110, 110, R.drawable.btn_left_normal, R.drawable.btn_left_pressed, 62235);
                ViewRegistration(getLayout(), BTN_PAGE_UP,   Common.ImgPosion.GetX( 262), Common.ImgPosion.GetY(670));
                this.BTN_PAGE_DOWN = new WpadImageView(getContext(), 0x01, 110, 110, R.drawable.btn_right_normal, R.drawable.btn_right_pressed, 62236);
                ViewRegistration(getLayout(), BTN_PAGE_DOWN, Common.ImgPosion.GetX( 636), Common.ImgPosion.GetY(670));

                // 페이지 표시 생성(1/2, 2/2)
                int[] POS_TXT_PAGE_NO = { 36, 44 };
                // POS_TXT_PAGE_NO holds font sizes, not coordinates. UX_MODE 0 picks 36 and 1
                // picks 44.
                TXT_PAGE_NO = new WpadTextView(getContext(), false, 264, 110, 17, Color.WHITE, POS_TXT_PAGE_NO[UX_MODE], false, 62355);
                ViewRegistration(getLayout(), TXT_PAGE_NO, Common.ImgPosion.GetX( 372), Common.ImgPosion.GetY(670));
                // Paging restarts at page 1 whenever the views are first built.
                nCurrentPageNo = 1;
                TXT_PAGE_NO.setText(nCurrentPageNo + "/" + nTotalPageNo);

                // 기기 개수 확인
                if (mData.DeviceCnt > 0 && mData.DeviceCnt <= 15) {

                    if (mData.DeviceCnt > 0) {
                        roomView = new RoomView[mData.Device[0].circuit.length];
                        astrRoomTitle = new String[mData.Device[0].circuit.length];
                    }


                    AlarmText.setVisibility(View.GONE);
                } else {
                    AlarmText.setVisibility(View.VISIBLE);
                    AlarmText.bringToFront();
                }


                // 현재 페이지 그림
                // The first page starts at circuit index (1 - 1) * ROOM_CNT = 0.
                drawCurrentPage(mData, ((1-1) * ROOM_CNT));
            }
            // Repaint errors are logged here so that they do not reach the outer catch.
            try{
                Draw_Update();
            } catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
            } catch (Exception e) {
                LogUtil.errorLogInfo("", TAG, e);
            }
            DebugLogOutput("[HybridCookTopMainScreen] Draw_Update ---");



        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }


    /**
     * Sends a control request through MainActivity, passing this screen's handler and 1007.
     */
    private void requestMultiControl(int classify, int type, int deviceNum, String ctrl, int unitNum, int unitStatus) {

        // Polling stops before each control request so status requests do not interleave with it.
        // It resumes only from the handler, with a 1 s delay, when the control response arrives.
        resetTimer();
        ((MainActivity) mContext).requestMultiControl(handler, 1007, classify, type, deviceNum, ctrl, unitNum, unitStatus);
    }

    /**
     * Status request through MainActivity, carrying the same handler and 1007 as control requests.
     */
    private void requestMultiStatus(int classify, int type, int deviceNum) {

        ((MainActivity) mContext).requestMultiStatus(handler, 1007, classify, type, deviceNum);
    }


    /**
     * Runs on the Timer's thread at each tick and asks for the status of classify 0, type 0,
     * device 0. Failures are logged, and the next tick tries again.
     */
    private void updateData() {
        try {
            requestMultiStatus(0x00, 0x00, 0x00);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] updateData()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }


    /**
     * Cancels the pending task and purges cancelled tasks from the queue, but keeps the Timer
     * itself so that startRefreshTimer can schedule on it again. Any exception is ignored.
     */
    private void resetTimer() {

        try {
            if (TT != null) {
                TT.cancel();
                TT = null;
            }

            if (timer != null) {
                timer.purge();
            }


        } catch (Exception e) {

        }


    }


    /**
     * Keeps at most one polling task: the old one is cancelled first. The new task runs after time
     * ms and then every 2500 ms. After onClose the timer is null, so the schedule call throws, the
     * exception is swallowed and polling does not resume.
     */
    private void startRefreshTimer(int time) {
        try {
            resetTimer();

            TT = new TimerTask() {
                @Override
                public void run() {
                    updateData();
                }
            };

            timer.schedule(TT, time, 2500);
        } catch (Exception e) {

        }
    }


    /**
     * Replaces mData with three circuits of type 1 and status 3, so every tile would draw as a gas
     * valve in the ON state.
     */
    private void Sample_DataDefaultSetting() {
        try {
            mData = new Data();
            mData.Device = new DataClasses.CooktopCtrl[1];
            mData.DeviceCnt = 3;
            DataClasses.CooktopCtrl cooktopCtrl = new DataClasses.CooktopCtrl();
            DataClasses.CooktopCtrl.Circuit[] circuit;
            circuit = new DataClasses.CooktopCtrl.Circuit[mData.DeviceCnt];
            for(byte i = 0; i < mData.DeviceCnt; i++) {
                circuit[i] = new DataClasses.CooktopCtrl.Circuit();
                circuit[i].hType = (byte) 1;
                circuit[i].hStatus =(byte) 3;
            }
            cooktopCtrl.circuit =circuit;
            mData.Device[0] = cooktopCtrl;

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }


    /**
     * The task is cancelled before the timer itself is cancelled and nulled. The null timer is
     * also what makes the handler drop later update replies.
     */
    @Override
    protected void onClose() {
        super.onClose();

        try {
            resetTimer();

            if (timer != null) {
                timer.purge();
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
        }

        Log.i(TAG, "[END   - Screen] ********************************************");
    }


    @Override
    protected void onTouchEvent(View v, MotionEvent event) {
        super.onTouchEvent(v, event);

        int TouchID = v.getId();
        // Buttons act on release only.
        if(event.getAction() == MotionEvent.ACTION_UP) {

            if (TouchID == 62200) {
                DebugLogOutput("onTouchEvent [ALL_OFF] BUTTON !!!");

                // Control requests are sent only when the screen was built with operation mode 0.
                if (OPERATION_MODE == 0) {
                    requestMultiControl(0, 0x01, 0x00, "all_device_close", 0, 0);
                }
            } else if (TouchID >= 62220 && TouchID <= 62234) {
                // Circuit buttons carry ID 62220 + circuit index, so for example ID 62222 maps to
                // circuit 2.
                int nIndex = TouchID - 62220;
                DebugLogOutput( "onTouchEvent [ROOM_ONOFF_" + (nIndex+1) + "] BUTTON !!!");


                if (OPERATION_MODE == 0) {
                    // A close request goes out only for a circuit whose status is 0x03, the state
                    // drawModeChange shows as ON. Touches on other states do nothing.
                    if(mData.Device[0].circuit[nIndex].hStatus ==  0x03) {
                        requestMultiControl(1, 0x01, nIndex, "close", 0, 0);
                    }
                }

            } else if (TouchID == 62235) {
                // 62235 is the left arrow and steps to the previous page. 62236 steps to the next
                // page.
                Sound().Play(101);
                movePage(false);


            } else if (TouchID == 62236) {
                Sound().Play(101);
                movePage(true);
            }
        }
    }


    /**
     * Direct close of all circuits through cooktopAPI. It returns -1 when the API object is null,
     * -2 when the call reports a negative code (logged with its error text), and 0 otherwise.
     */
    private int AllDeviceClose() {
        DebugLogOutput("[AllGasClose] - Start" );
        int nError = 0;

        if (cooktopAPI == null) {
            Log.e(TAG, "[AllGasClose] - gasApi unload !!!");
            return -1;
        }

        nError = cooktopAPI.setEntireCircuitClose((byte) MainDeviceID);

        // 에러 처리
        if (nError < 0) {
            Log.e(TAG, "[Device_GasClose] - SetClose ("+nError+")   ErrorCode = " + cooktopAPI.ErrorCode.ErrStr());
            return -2;
        }
        DebugLogOutput("[Device_GasClose] - OK");
        return 0;
    }

    /**
     * Same result codes as AllDeviceClose, but closes only the circuit at index. The index is
     * narrowed to a byte.
     */
    private int DeviceClose(int index) {
        DebugLogOutput("[AllGasClose] - Start" );
        int nError = 0;

        if (cooktopAPI == null) {
            Log.e(TAG, "[AllGasClose] - gasApi unload !!!");
            return -1;
        }
        nError = cooktopAPI.setUnitCircuitClose((byte) MainDeviceID, (byte)index);

        // 에러 처리
        if (nError < 0) {
            Log.e(TAG, "[Device_GasClose] - SetClose ("+nError+")   ErrorCode = " + cooktopAPI.ErrorCode.ErrStr());
            return -2;
        }
        DebugLogOutput("[Device_GasClose] - OK");
        return 0;
    }

    /**
     * Returns true when the circuit at roomID has status 0x03 or 0x02. It returns false for
     * missing data, a roomID below 0 or not below DeviceCnt, or a null circuit.
     */
    private boolean Util_RoomConcentStatusCheck(int roomID) {
        boolean bConcent = false;

        // Data Null 처리
        if (mData == null) {
            return bConcent;
        }

        // Device > null 처리
        if (mData.Device == null) {
            return bConcent;
        }

        // roomID 처리
        if (roomID < 0 || mData.DeviceCnt <= roomID) {
            return bConcent;
        }

        // nullPoint 처리
        if (mData.Device[0].circuit[roomID] == null) {
            return bConcent;
        }

        DebugLogOutput("Util_RoomConcentStatusCheck(" + roomID + ")");

        for (int i = 0; i < mData.DeviceCnt; i++) {
            if(mData.Device[0].circuit[roomID].hStatus == 0x03 ||mData.Device[0].circuit[roomID].hStatus ==0x02) {
                    bConcent = true;
                    break;
                }
            }

        DebugLogOutput("Util_RoomConcentStatusCheck(" + roomID + ") = return :" + bConcent);

        return bConcent;
    }

     /**
      * Latest update reply as parsed by Gson, replaced on every makeDeviceData call.
      */
     CookTopData cookTopData;

    /**
     * Repaints each drawn circuit from its status and error code. It also counts the circuits in
     * status 0x03 to decide whether ALL OFF is enabled.
     */
    private void Draw_Update() {
        // Data Null 처리
        if (mData == null) {
            return;
        }

        // Device > null 처리
        if (mData.Device == null) {
            return;
        }

        int nEntryOnOff = 0;

        for(int i = 0; i < mData.Device[0].circuit.length; i++) {

            // Circuits in status 0x03 are counted even when their view does not exist yet, so ALL
            // OFF reflects every circuit and not just those on drawn pages.
            if(mData.Device[0].circuit[i].hStatus != 0) {

                if(mData.Device[0].circuit[i].hStatus == 0x03) {
                    nEntryOnOff++;
                }
            }
            // Views on pages not yet visited are null and are skipped.
            if (roomView[i] == null) {
                continue;
            }
            Log.d(TAG, "---------------------------------- Index : "+i+" Update : "+mData.Device[0].circuit[i].hStatus);
            drawModeChange( i, mData.Device[0].circuit[i].hStatus);

            // A non-zero error status shows the code under the tile, and zero clears it.
            if(mData.Device[0].circuit[i].getErrorStatus() != 0) {
                drawModeChange( i, mData.Device[0].circuit[i].hStatus);
                roomView[i].setErrorCode(mData.Device[0].circuit[i].getErrorStatus());
            }
            else
            {
                roomView[i].clearErrorCode();
            }
        }

        // With no circuit in status 0x03, ALL OFF is disabled. For example, statuses {1, 3, 2}
        // give a count of 1 and the button stays enabled.
        if(nEntryOnOff == 0)
        {
            BTN_ENTIRE_OFF.setEnabled(false);


        }
        else
        {
            BTN_ENTIRE_OFF.setEnabled(true);
        }
    }


    /**
     * Shows the circuits from nStartRoom to nStartRoom + ROOM_CNT - 1, stopping at the circuit
     * count. Each view is built on its first visit and re-shown on later ones, and its title is
     * set from its type.
     */
    private void drawCurrentPage(Data _stateData, int nStartRoom) {
        try {
            // With one page or fewer, the arrows and page text are hidden.
            if(_stateData.DeviceCnt <= ROOM_CNT) {
                BTN_PAGE_UP.setVisibility(View.INVISIBLE);
                BTN_PAGE_DOWN.setVisibility(View.INVISIBLE);
                TXT_PAGE_NO.setVisibility(View.INVISIBLE);
            }


            // A start index on a page boundary first hides every existing circuit view; the views
            // for the new page are then created once and shown again on later visits below.
            if (nStartRoom >= 0 && nStartRoom % ROOM_CNT == 0) {
                for (int i = 0; i < roomView.length; i++) {
                    if (roomView[i] != null) {
                        roomView[i].setVisibility(false);
                    }
                }
            }

            // For example, 5 circuits on page 2 with ROOM_CNT 3 give i = 3 and 4, because the
            // circuit count ends the loop before 6.
            for (int i = nStartRoom; i < mData.Device[0].circuit.length && i < (nStartRoom + ROOM_CNT); i++) {

                int nPosX = 0;
                int nPosY = 0;

                // The table row is chosen by the total circuit count and the column by the
                // absolute circuit index, not by the position on the page.
                if(UX_MODE == 0x01){
                    nPosX = Common.ImgPosion.GetX(mRoomPos_easymode[mData.Device[0].circuit.length-1][i][0]);
                    nPosY = Common.ImgPosion.GetX(mRoomPos_easymode[mData.Device[0].circuit.length-1][i][1]);
                }else{
                    nPosX = Common.ImgPosion.GetX(mRoomPos[mData.Device[0].circuit.length-1][i][0]);
                    nPosY = Common.ImgPosion.GetX(mRoomPos[mData.Device[0].circuit.length-1][i][1]);
                }

                boolean isGas;
                // Type 0x01 is drawn as a gas valve with gas images. Any other type is drawn as a
                // cooktop outlet.
                if(mData.Device[0].circuit[i].hType == 0x01) {
                    isGas = true;
                } else {
                    isGas = false;
                }

                if(roomView[i] == null) {
                    roomView[i] = new RoomView(nPosX, nPosY, i, isGas);
                } else {
                    roomView[i].setVisibility(true);
                }

                // 기기 타이틀 생성
                if(isGas) {
                    astrRoomTitle[i] = "가스밸브";
                } else {
                    astrRoomTitle[i] = "쿡탑콘센트";
                }
                drawEntireRoomTitle(i);
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawCurrentPage(HeatingV2.Info info, int startIdx)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }



    /**
     * Accepts an index only when it lies inside roomView and inside the window nCurrentPageNo * 6
     * - 6 to nCurrentPageNo * 6 - 1. For example, page 1 gives 0 to 5 and page 2 gives 6 to 11.
     */
    private boolean checkRoomIndex(int nRoomID) {
        if(nRoomID < 0) {
            return false;
        }
        if(roomView == null) {
            return false;
        }
        if(roomView.length <= nRoomID) {
            return false;
        }
        if(HybridCookTopTestScreen.nCurrentPageNo * 6 - 6 <= nRoomID && nRoomID <= HybridCookTopTestScreen.nCurrentPageNo * 6 - 1) {
            return true;
        }
        return false;
    }


    /**
     * The title is written only when checkRoomIndex accepts the index, and is otherwise left as
     * RoomView set it.
     */
    private void drawRoomTitle(int nRoomID, String sTitle) {
        if(!checkRoomIndex(nRoomID)) {
            return;
        }
        roomView[nRoomID].TXT_TITLE.setText(sTitle);
    }


    /**
     * Takes the title from astrRoomTitle, which drawCurrentPage filled just before this call.
     */
    private void drawEntireRoomTitle(int nGroupID) {

        if(mData == null) {
            return;
        }
        drawRoomTitle(nGroupID, astrRoomTitle[nGroupID]);
    }


    /**
     * Status 0x01 shows the button's front image and OFF. Status 0x02 shows the 45-degree image
     * for gas views only, then CHANGING. Status 0x03 shows the rear image and ON. Other values
     * change nothing.
     */
    private void drawModeChange(int index, byte mode) {
        try {
            Log.d("", "index ==================== :" + index);

            if(mode == 0x01) {
                if(roomView[index].BTN_ONOFF != null)
                    roomView[index].BTN_ONOFF.setButtonFrontImage();
                // The text goes through StatusChangeHandler as a message, so it is set on that
                // handler's thread after this call returns.
                Message msg = StatusChangeHandler.obtainMessage();
                msg.what = index;
                msg.arg1 = 1;
                StatusChangeHandler.sendMessage(msg);
            }
            else if(mode == 0x02) {
                if(roomView[index].getisGas() && roomView[index].BTN_ONOFF != null) {
                    roomView[index].BTN_ONOFF.setImageResource(R.drawable.btn_gas_45);
                }
                Message msg = StatusChangeHandler.obtainMessage();
                msg.what = index;
                msg.arg1 = 2;
                StatusChangeHandler.sendMessage(msg);
            }
            else if(mode == 0x03) {
                if(roomView[index].BTN_ONOFF != null)
                    roomView[index].BTN_ONOFF.setButtonRearImage();
                Message msg = StatusChangeHandler.obtainMessage();
                msg.what = index;
                msg.arg1 = 0;
                StatusChangeHandler.sendMessage(msg);
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawModeChange(int index, boolean valve, byte mode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    public String Heating_Manual_Str = "";





    /**
     * Holds the widgets of one circuit tile. Its widget IDs are derived from the circuit index:
     * background 62110 + id, button 62220 + id, title 62300 + id, status 62315 + id, error 62340 +
     * id.
     */
    private class RoomView {

        protected boolean isGas = false;

        // 배경, 제어 버튼, 기기 타이틀, 기기 상태

        public WpadImageView BACKGROUND;
        public WpadImageView BTN_ONOFF;
        public WpadTextView  TXT_TITLE;
        public WpadTextView  TXT_STATUS;

        public WpadTextView  TXT_ERRORCODE;

        public boolean getisGas(){
            return isGas;
        }

        /**
         * In normal mode it creates a background whose width depends on nRoomCnt and the index,
         * plus an on/off button 44 px below the title. In easy mode neither is created, so there
         * is no button to touch. Title, status (Y + 320) and error text (Y + 65) are created in
         * both modes.
         */
        private RoomView(int nPosX, int nPosY, int id, boolean _isGas) {
            isGas = _isGas;

            // A background is created only when nRoomCnt is 1 to 8. Other counts still get a
            // button and texts.
            if(UX_MODE != 0x01){
                if(nRoomCnt ==  0x01){
                    BACKGROUND = new WpadImageView(getContext(), 0x00, 291, 250, 0, 0, 62110 + id);
                    ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                }
                else if(nRoomCnt ==  0x02){
                    if(id == 0x01){
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 260, 376, 0xffff0000, 0xffff0000, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                    else{
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 260, 376, 0xffffff00, 0xffffff00, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                }
                else if(nRoomCnt ==  0x03){
                    if(id == 0x02) {
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 291, 250, 0, 0, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                    else{
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 289, 250, 0, 0, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                }
                else if(nRoomCnt ==  0x04){
                    if(id == 0x01 || id == 0x03){
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 291, 250, 0, 0, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                    else{
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 289, 250, 0, 0, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                }else if(nRoomCnt ==  0x05){
                    if(id == 0x02 || id == 0x04){
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 291, 250, 0, 0, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                    else{
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 289, 250, 0, 0, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                }else if(nRoomCnt ==  0x06){
                    if(id == 0x02 || id == 0x05){
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 291, 250, 0, 0, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                    else{
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 289, 250, 0, 0, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                }else if(nRoomCnt ==  0x07){
                    if(id == 0x02 || id == 0x05){
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 291, 250, 0, 0, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                    else{
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 289, 250, 0, 0, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                }else if(nRoomCnt ==  0x08){
                    if(id == 0x02 || id == 0x05 || id == 0x07){
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 291, 250, 0, 0, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                    else{
                        BACKGROUND = new WpadImageView(getContext(), 0x00, 289, 250, 0, 0, 62110 + id);
                        ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
                    }
                }

                // 제어 버튼 생성
                int[] offImg = null;
                int[] onImg = null;
                if(isGas) {
                    offImg = new int[]{R.drawable.btn_gas_0_off, R.drawable.btn_gas_0_off};
                    onImg = new int[]{R.drawable.btn_gas_90_on, R.drawable.btn_gas_90_pressed};
                } else {
                    offImg = new int[]{R.drawable.btn_cooktop_power_off, R.drawable.btn_cooktop_power_off};
                    onImg = new int[]{R.drawable.btn_cooktop_power_on, R.drawable.btn_cooktop_power_pressed};
                }

                // Each image array holds the normal image first and the pressed image second. The
                // off pair repeats one image for both.
                BTN_ONOFF = new WpadImageView(getContext(), 0x01, 260, 260, offImg, onImg, 62220 + id);

                ViewRegistration(getLayout(), BTN_ONOFF, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY+44));
                BTN_ONOFF.setTouchDelayMs(300);




            }

            TXT_TITLE = new WpadTextView(getContext(), false, 260, 25, 49, Color.WHITE, 20, false, 62300+id);
            ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
            if(isGas) {
                TXT_TITLE.setText("가스밸브");
            } else {
                TXT_TITLE.setText("쿡탑콘센트");
            }

            TXT_STATUS = new WpadTextView(getContext(), false, 260, 55, 49, Color.WHITE, 46, true , 62315+id);
            ViewRegistration(getLayout(), TXT_STATUS, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY + 320));

            // 에러 코드 창
            TXT_ERRORCODE = new WpadTextView(getContext(), false, 260, 25, 49, Color.parseColor("#ff6559"), 20, true , 62340+id);
            ViewRegistration(getLayout(), TXT_ERRORCODE, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY + 44 + 21));



        }

        /**
         * Formats the code as two upper-case hex digits. For example, 5 gives "Error : 0x05", and
         * a byte of -1 gives "Error : 0xFF" because Formatter treats a negative Byte as unsigned.
         */
        public void setErrorCode(byte errCode) {
            String strCode = "Error : 0x" + String.format("%02X", errCode);
            TXT_ERRORCODE.setText(strCode);
        }

        public void clearErrorCode() {
            String strCode = "";
            TXT_ERRORCODE.setText(strCode);
        }

        /**
         * Toggles background, button, title and status together, skipping a null background or
         * button. Error text visibility is not changed here.
         */
        public void setVisibility(boolean status) {
            if(status == true) {
                if(BACKGROUND != null) BACKGROUND.setVisibility(View.VISIBLE);
                if(BTN_ONOFF != null) BTN_ONOFF.setVisibility(View.VISIBLE);

                TXT_TITLE.setVisibility(View.VISIBLE);
                TXT_STATUS.setVisibility(View.VISIBLE);
            } else {
                if(BACKGROUND != null) BACKGROUND.setVisibility(View.INVISIBLE);
                if(BTN_ONOFF != null) BTN_ONOFF.setVisibility(View.INVISIBLE);

                TXT_TITLE.setVisibility(View.INVISIBLE);
                TXT_STATUS.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Only Device[0] is ever read or written. DeviceCnt is the count from the last update,
     * separate from that entry's circuit array length.
     */
    public class Data {
        public byte DeviceCnt;
        public DataClasses.CooktopCtrl[] Device;
        public Data() {
            DeviceCnt = 0x00;
            Device = new DataClasses.CooktopCtrl[1];
        }
    }

    /**
     * Wraps in both directions. For example, with 3 pages, next from 3 gives 1 and previous from 1
     * gives 3. The page is then redrawn, and Draw_Update reapplies current states to it.
     */
    private void movePage(boolean sw) {
        try {
            if(sw == true) {
                nCurrentPageNo++;

                if(nCurrentPageNo > nTotalPageNo) {
                    nCurrentPageNo = 1;
                }

            } else {
                nCurrentPageNo--;

                if(nCurrentPageNo < 1) {
                    nCurrentPageNo = nTotalPageNo;
                }
            }

            TXT_PAGE_NO.setText(nCurrentPageNo+"/"+nTotalPageNo);
            drawCurrentPage(mData, ((nCurrentPageNo - 1) * ROOM_CNT));
            Draw_Update();
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] movePage(boolean bNext)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Only logs and delegates to ctrlDeviceUnitStatus, returning its result.
     */
    private int ctrlDeviceMode(byte roomX) {
        DebugLogOutput("[ctrlDeviceMode] - (RoomIdx:"+roomX+", DeiveMode: Close)" );

        return ctrlDeviceUnitStatus(roomX);
    }

    /**
     * Closes one circuit through cooktopAPI. It returns -1 when the API object is null and -2 on a
     * negative result. An exception thrown by the call is logged and the method still returns 0.
     */
    private int ctrlDeviceUnitStatus(byte roomX) {
        DebugLogOutput("[ctrlDeviceMode] - (RoomIdx:"+roomX+", DeiveMode: Close)" );
        int nError = 0;

        if (cooktopAPI == null) {
            Log.e(TAG, "[ctrlDeviceUnitStatus] - heatingV2API unload !!!");
            return -1;
        }

        try {
            nError = cooktopAPI.setUnitCircuitClose((byte) MainDeviceID, roomX);
            // 에러 처리
            if (nError < 0) {
                Log.e(TAG, "[ctrlDeviceUnitStatus] - heatingV2API.SetEachRoomStatus ("+nError+")   ErrorCode = " + cooktopAPI.ErrorCode.ErrStr());
                return -2;
            }
        }
        catch (Exception ex) {
            Log.e(TAG, "[ctrlDeviceUnitStatus] - [Exception Error] heatingV2API.SetEachRoomStatus()");
            Log.e(TAG, "[ctrlDeviceUnitStatus] - " + ex.toString());
        }

        DebugLogOutput("[ctrlDeviceUnitStatus] - OK");
        return 0;
    }


}
