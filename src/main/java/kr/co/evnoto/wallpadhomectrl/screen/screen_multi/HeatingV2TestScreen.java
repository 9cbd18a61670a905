/*
 * Shows the home's floor-heating rooms as pages of tiles, keeps them current by polling, and sends
 * room and batch commands through MainActivity. The constructor starts a java.util.Timer whose
 * task asks MainActivity for status every 1500 ms. Replies come back through the handler, and an
 * updateResponse goes to makeDeviceData, which rebuilds mData, remaps ROOM_POS and titles, builds
 * the widgets on the first reply only and then redraws the page with drawUpdate. Display indices
 * (tile positions) are turned into controller indices through ROOM_POS wherever room data is read
 * or a command is sent, and onClose cancels the timer, after which update replies are ignored.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_multi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.util.LogUtil;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.data.HeatingArrayData;
import kr.co.evnoto.wallpadhomectrl.data.HeatingData;
import kr.co.evnoto.wallpadhomectrl.data.ResultData;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides three WpadScreen hooks: onTouchEvent dispatches on the view IDs assigned in RoomView
 * and makeDeviceData, onPopupResult resumes polling, and onClose stops it.
 */
public class HeatingV2TestScreen extends WpadScreen
{
    private final String TAG = "HeatingV2TestScreen";
    private final boolean DEBUG_LOG_ON = true;
    private void DebugLogOutput(String str){if(DEBUG_LOG_ON)Log.d(TAG, str);}

    //<세대난방 관련 처리>
    private int UX_MODE = 0;
    /**
     * Six tiles per page. makeDeviceData also compares the room count against this constant to
     * lift the batch buttons by 58 px when there are more rooms than fit on one page.
     */
    private static final int ROOM_CNT_NORMAL = 6;
    /**
     * Paging math uses this everywhere: page p shows display indices (p-1)*ROOM_CNT to
     * p*ROOM_CNT-1, so page 2 shows 6 to 11.
     */
    private int ROOM_CNT = ROOM_CNT_NORMAL;                                                                                 // 1페이지당 방 개수
    /**
     * Static, so the page number is shared by every instance of this screen. The constructor and
     * the first data build both reset it to 1, and movePage wraps it between 1 and nTotalPageNo.
     */
    public static int nCurrentPageNo = 1;
    /**
     * Computed in makeDeviceData as the ceiling of RoomCount / ROOM_CNT: 8 rooms give 8/6 + 1 = 2
     * pages, while 6 rooms give exactly 1.
     */
    public static int nTotalPageNo = 1;
    /**
     * Holds -1 until the constructor reads the stored panel type. It is read only once, when the
     * screen is built.
     */
    int nDistributionPanelType = -1;
    /**
     * When the panel type selects this list, astrRoomTitle refers to this same array object, so
     * title writes in makeDeviceData land in this array.
     */
    private String[] mKNXDefaultRoomNameList   = new String[]{"거실","침실4","침실1","파우더룸","침실2","주방1","침실3","복도1","욕실1","욕실2","보조주방","욕실3","욕실4","욕실5","복도2","현관","신발장","창고","주방2","간이주방"};

    /**
     * Indexed by display index and sized to RoomCount on the first reply. Entries stay null until
     * their page is first drawn, so access goes through a null check or through checkRoomIndex on
     * the current page.
     */
    private RoomView[] roomView = null;
    private int OPERATION_MODE = -1;
    /**
     * Holds the last updateResponse parsed by Gson. It supplies data_seq, the title names and the
     * support flags, and it is handed to the room popup as a Parcelable.
     */
    HeatingData heatingData;
    /**
     * Holds the HeatingV2API.Data that every draw method reads. makeDeviceData replaces its
     * heatingV2 object on each reply rather than updating the existing one.
     */
    private Data mData = null;
    /**
     * Titles are indexed by controller index and looked up through ROOM_POS. makeDeviceData may
     * lengthen the array, or pad it with generated names when it is shorter than the room count.
     */
    private String[] astrRoomTitle = null;
    /**
     * Assigned only while the widgets are first built. drawUpdate uses it as the upper bound of
     * the page loop, and RoomView uses it to pick box shapes.
     */
    private int nRoomCnt = 0;                                                                                               // 현재 방 개수

    /**
     * The reference is final, but makeDeviceData rewrites the contents from data_seq on each
     * reply. Entries past data_seq's length keep their previous values. The array holds 21
     * entries, so a data_seq with more parts throws and the rest of that update is skipped.
     */
    final private int[] ROOM_POS = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20};                                  // 화면 표시 순서 -> 조절기 인덱스 변환 테이블

    // 1,2,3행으로 표현   L : C : R
    private int[][][] mRoomPos = {{{345,328},{0, 0},{0, 0},{0, 0},{0, 0},{ 0,  0}}                                        // 1개 행정일때  위치 정보
            ,{{200,328},{489,328},{0, 0},{0, 0},{0, 0},{ 0,  0}}                                                         // 2개 행정일때  위치 정보
            ,{{ 50,328},{339,328},{628,328},{  0,  0},{  0,   0},{  0,   0}}                                               // 3개 행정일때  위치 정보
            ,{       {200, 168},{489, 168},{200,  462},{489, 462},{  0,   0},{  0,   0}}                                    // 4개 행정일때  위치 정보
            ,{       { 70, 168},{359, 168},{648,  168},{200, 462},{489, 462},{  0,   0}}                                    // 5개 행정일때  위치 정보
            ,{       { 70, 168},{359, 168},{648,  168},{ 70, 462},{359, 462},{648, 462}}                                    // 6개 행정일때  위치 정보
            ,{{        70, 110},{359, 110},{648,  110},{ 70, 404},{359, 404},{648, 404},{345, 328}}                         // 7개 행정일때  위치 정보
            ,{{        70, 110},{359, 110},{648,  110},{ 70, 404},{359, 404},{648, 404},{200, 328},{489, 328}}              // 8개 행정일때  위치 정보
            ,{{        70, 110},{359, 110},{648,  110},{ 70, 404},{359, 404},{648, 404},{ 50, 328},{339, 328},{628, 328}}   // 9개 행정일때  위치 정보
            };


    /**
     * Row k holds x,y pairs for k+1 rooms, indexed [row][slot][0 for x, 1 for y], and mRoomPos
     * above has the same shape. In mRoomPos, rows 6 to 8 add slots 6 to 8 that repeat the one-row
     * layouts at y 328. drawCurrentPage reads this easy-mode table with the same row and slot it
     * would use for mRoomPos, so both tables need matching row and slot counts.
     */
    private int[][][] mRoomPos_easymode = {{{294,245},{0, 0},{0, 0},{0, 0},{0, 0},{ 0,  0}}                                        // 1개 행정일때  위치 정보
            ,{{114,245},{504,245},{0, 0},{0, 0},{0, 0},{ 0,  0}}                                                                                             // 2개 행정일때  위치 정보
            ,{{114,110},{504,110},{294,381},{0, 0},{0,   0},{  0,   0}}                                                                                             // 3개 행정일때  위치 정보
            ,{{114,110},{504,110},{114,381},{504,381},{0,   0},{  0,   0}}                                                      // 4개 행정일때  위치 정보
            ,{{114,110},{504,110},{114,381},{504,381},{294,245},{  0,   0}}                                                    // 5개 행정일때  위치 정보
            ,{{114,110},{504,110},{114,381},{504,381},{114,245},{504,245}}                                                     // 6개 행정일때  위치 정보
            ,{{114,110},{504,110},{114,381},{504,381},{114,110},{504,110},{294,381}}                                               // 7개 행정일때  위치 정보
            ,{{114,110},{504,110},{114,381},{504,381},{114,110},{504,110},{114,381},{504,381}}                                                                            // 8개 행정일때  위치 정보
            ,{{114,110},{504,110},{114,381},{504,381},{114,110},{504,110},{114,381},{504,381},{294,245}}                                                                           // 9개 행정일때  위치 정보
    };


    /**
     * drawModeChange indexes this array directly by the room's mode byte. A mode of 9 or more is
     * logged instead of shown, and entries holding an empty string leave the mode label blank.
     */
    private String[] mDriveModeString = {"", "난방", "꺼짐", "외출", "", "취침", "예약", "일시정지", ""};                                   // 모드값별 상태 문자열

    private byte[] sample_OldMode = {HeatingV2.MODE.HeatingON, HeatingV2.MODE.HeatingON, HeatingV2.MODE.HeatingON,
            HeatingV2.MODE.HeatingON, HeatingV2.MODE.HeatingON, HeatingV2.MODE.HeatingON};

    /**
     * Used to build widgets and as the target of the MainActivity casts when sending requests.
     * Those casts require it to be a MainActivity.
     */
    private Context mContext;

    /**
     * One Timer thread serves the screen's lifetime, and its TimerTasks run updateData off the UI
     * thread. onClose cancels it and sets it to null, which also makes the handler ignore later
     * updateResponse messages.
     */
    Timer timer;


    // 세대난방 설정 상태 문자열
    public String Heating_Manual_Str = "";

    /**
     * roomtitle is kept by reference, and makeDeviceData may later write titles into it. Polling
     * begins 500 ms after construction, and nothing is drawn until the first updateResponse
     * arrives.
     */
    public HeatingV2TestScreen(Context context, RelativeLayout bg_layout, WallPadAPI pad, int operation ,String[] roomtitle )

    {
        super(context, bg_layout);

        Log.i(TAG, "[START - Screen] --------------------------------------------");
        DebugLogOutput("[HeatingV2MainScreen] - Step1 : Data Create");
        mContext = context;

        OPERATION_MODE = operation;

        // The device-settings database is opened only for this one read and closed straight after
        // it.
        WallpadDeviceSet WallpadDeviceSet = new WallpadDeviceSet(getContext());
        nDistributionPanelType = WallpadDeviceSet.Get_DistributionPannelType_Info();                        // 배전반 타입 읽기
        WallpadDeviceSet.closeDB();

        if( nDistributionPanelType == 2)                                                                    // 배전반 타입이 2일 때는 KNX 기본 방이름으로 표시
            astrRoomTitle = mKNXDefaultRoomNameList;
        else
            astrRoomTitle = roomtitle;

        // Resets the static page number, which may hold a value left over from an earlier
        // instance.
        nCurrentPageNo = 1;
        // mData must exist before the first poll is answered, because makeDeviceData assigns into
        // mData.heatingV2.
        mData = new Data();

        // The Timer has to exist before startRefreshTimer, which schedules on it. The first status
        // request goes out after 500 ms and then repeats every 1500 ms.
        timer = new Timer();
        startRefreshTimer(500);
    }



    /**
     * Redraws room tiles from mData and then refreshes the batch buttons. An argument of 0xFF cast
     * to byte (-1) redraws every tile of the current page. Any other value is a display index,
     * redrawn alone only if it lies on the current page. Room data is read at ROOM_POS[index],
     * while the tile is addressed by the display index itself.
     */
    private void drawUpdate(byte nRoomIndex) {
        try {
            // Example: page 3 gives (3-1)*6 = 12.
            int nStartRoomIndex = (nCurrentPageNo - 1) * ROOM_CNT;                                          // 현재 페이지의 첫 방 인덱스
            HeatingV2.Info info = mData.heatingV2.Device.info;

            if( nRoomIndex == (byte)(0xFF))                                                                 // -1이면 현재 페이지 전체 갱신
            {
                // The loop spans a full page, and the bound against nRoomCnt stops it on a short
                // last page. With 8 rooms, page 2 draws only indices 6 and 7.
                for( int i=nStartRoomIndex ; i<(nStartRoomIndex+ROOM_CNT) ; i++ ) {
                    if( i < nRoomCnt)                                                                       // 방 개수 이하로 동작된다.
                    {
                        int nRealIndex = ROOM_POS[i];                                                       // 조절기 인덱스로 변환한다.
                        HeatingV2.RoomData data = mData.heatingV2.Device.Room[nRealIndex];                  // 방 정보를 가져온다.
                        drawModeChange(i, data.bValveStatus, data.Mode);                                    // 밸브+방 상태값 상태 표시 갱신
                        drawCurrentTemper(i, data.NowTemp);                                                 // 현재 온도 표시 갱신

                        // Data_DriveModeConverterOnOff takes the display index and does its own
                        // ROOM_POS lookup, so its answer refers to the same room as data here.
                        if(Data_DriveModeConverterOnOff((byte)i) == true)
                            drawSetTemper(i, data.SetTemp);	                                                // 설정온도 표시
                        else
                            roomView[i].TXT_TEMPER_SET.setText("");                                         // 꺼진 상태에서는 설정온도를 빈 문자열로 표시
                    }
                }
            }
            else		                                                                                                                    // 인덱스 넘버가 넘어오는 경우.
            {
                // ROOM_POS is indexed before checkRoomIndex runs, so the index must lie between 0
                // and 20 even when its tile is not on the current page.
                int nRealIndex = (byte)ROOM_POS[nRoomIndex];                                                                                // 조절기 인덱스로 변환한다.
                if( checkRoomIndex(nRoomIndex) == false)
                    return;

                HeatingV2.RoomData data = mData.heatingV2.Device.Room[nRealIndex];                                                          // 방 정보를 가져온다.
                drawModeChange(nRoomIndex, data.bValveStatus, data.Mode);                                                                   // 밸브+방 상태값 상태 표시 갱신
                drawCurrentTemper(nRoomIndex, data.NowTemp);                                                                                // 현재 온도 표시 갱신

                if(Data_DriveModeConverterOnOff(nRoomIndex) == true)
                    drawSetTemper(nRoomIndex, data.SetTemp);                                                                                // 설정온도 표시
                else
                    roomView[nRoomIndex].TXT_TEMPER_SET.setText("");                                                                        // 꺼진 상태에서는 설정온도를 빈 문자열로 표시
            }

            // From here on only the batch buttons change. The counting loops run over controller
            // rooms 0 to RoomCount-1 directly, without ROOM_POS, because they only tally modes.
            if( info.Support.Pause == true )                                                                                                // PAUSE 지원 모델은 일괄 일시정지/해제 버튼만 처리한다.
            {
                byte nCount = 0;
                for( byte i=0 ; i< info.RoomCount ; i++ ) {
                    if( mData.heatingV2.Device.Room[i].Mode == HeatingV2.MODE.Pause)
                        nCount++;
                }

                // The set button goes to its event-off state with its disabled drawable only when
                // every room is paused; any other mix clears that state. With a RoomCount of 0,
                // nCount 0 equals it, so both buttons go to event-off.
                if( info.RoomCount == nCount )                                                                                              // 모든방이 pause 상태인 경우
                {
                    if( UX_MODE == 1)
                        BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffEnable(R.drawable.btn_run_pause_disabled_easymode);
                    else
                        BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffEnable(R.drawable.control_heat_btn_all_pause_ok_disabled);
                }
                else
                {
                    BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffDisable();
                }

                // With no paused room, the release button goes to its event-off state with the
                // disabled drawable. If any room is paused, that state is cleared.
                if( nCount == 0 )                                                                                                           // pause 상태인 방이 하나도 없는 경우
                {
                    if( UX_MODE == 1)
                        BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffEnable(R.drawable.btn_run_release_disabled_easymode);
                    else
                        BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffEnable(R.drawable.control_heat_btn_all_pause_cancel_disabled);
                }
                else
                {
                    BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffDisable();
                }
            }
            else																													    // PAUSE가 아닌 경우
            {
                // Rooms in modes other than Outing, HeatingOFF and HeatingON, such as Sleep, land
                // in none of the counters. That pushes the result toward the final else below.
                if (info.Support.Outing == true)                                                                                            // 세대 외출 버튼이 사용가능한 모델
                {
                    byte nCount = 0;                                                                                                        // 외출 상태 방 개수
                    int onCount = 0;
                    int offCount = 0;
                    for (byte i = 0; i < info.RoomCount; i++) {
                        byte mode = mData.heatingV2.Device.Room[i].Mode;

                        if (mode == HeatingV2.MODE.Outing)
                            nCount++;

                        else if (mode == HeatingV2.MODE.HeatingOFF)
                            offCount++;

                        else if (mode == HeatingV2.MODE.HeatingON)
                            onCount++;
                    }

                    // The drawables for the on/off batch buttons are set only when
                    // nConstructionFunction is 131; otherwise they stay 0.
                    int nID = 0;                                                                                                            // 일괄 켜짐 버튼 비활성 이미지
                    int nOffID = 0;                                                                                                         // 일괄 꺼짐 버튼 비활성 이미지
                    int btn1 = 0;                                                                                                           // 일괄 외출 설정 버튼 비활성 이미지
                    int btn2 = 0;                                                                                                           // 일괄 외출 해제 버튼 비활성 이미지

                    if (MainActivity.nConstructionFunction == 131) {
                        nID = R.drawable.btn_ctrl_heating_all_on_disabled;
                        nOffID = R.drawable.btn_ctrl_heating_all_off_disabled;
                        btn1 = R.drawable.btn_ctrl_heating_all_goout_on_disabled;
                        btn2 = R.drawable.btn_ctrl_heating_all_goout_off_disabled;
                    }
                    else {
                        if (UX_MODE == 1) {
                            btn1 = R.drawable.btn_run_goout_disabled_easymode;
                            btn2 = R.drawable.btn_release_goout_disabeld_easymode;

                        } else {
                            btn1 = R.drawable.control_heat_btn_all_goout_ok_disabled;
                            btn2 = R.drawable.control_heat_btn_all_goout_cancel_disabled;
                        }
                    }

                    // The branches are tried in order, so a RoomCount of 0 lands here because
                    // onCount 0 equals it. When all rooms are on, the on and release buttons go to
                    // event-off, and the off and set buttons are cleared.
                    if( info.RoomCount == onCount )                                                                                         // 모든 방이 켜짐 상태인 경우
                    {
                        if (BTN_ENTIRE_ON != null)
                            BTN_ENTIRE_ON.setButtonEventOffEnable(nID);

                        if (BTN_ENTIRE_OFF != null)
                            BTN_ENTIRE_OFF.setButtonEventOffDisable();

                        BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffDisable();
                        BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffEnable(btn2);
                    }
                    else if( info.RoomCount ==  offCount )                                                                                  // 모든 방이 꺼짐 상태인 경우
                    {
                        // When all rooms are off, the on button is cleared, while the off, set and
                        // release buttons all go to event-off.
                        if (BTN_ENTIRE_ON != null)
                            BTN_ENTIRE_ON.setButtonEventOffDisable();

                        if (BTN_ENTIRE_OFF != null)
                            BTN_ENTIRE_OFF.setButtonEventOffEnable(nOffID);

                        BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffEnable(btn1);
                        BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffEnable(btn2);
                    }
                    else if( info.RoomCount == nCount )                                                                                     // 모든방이 외출 상태인 경우
                    {
                        // When all rooms are in Outing, only the set button goes to event-off. The
                        // release, on and off buttons are cleared.
                        if (BTN_ENTIRE_ON != null)
                            BTN_ENTIRE_ON.setButtonEventOffDisable();

                        if (BTN_ENTIRE_OFF != null)
                            BTN_ENTIRE_OFF.setButtonEventOffDisable();

                        BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffEnable(btn1);
                        BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffDisable();
                    }
                    else if( onCount >0 && onCount < info.RoomCount )                                                                       // 혼합된 상태의 경우
                    {
                        // This branch covers a mix with at least one room on. The set button is
                        // cleared, and the release button is cleared only when an Outing room is
                        // present. Example: modes ON, ON, Outing give onCount 2 and nCount 1, so
                        // release is cleared.
                        if (BTN_ENTIRE_ON != null)
                            BTN_ENTIRE_ON.setButtonEventOffDisable();

                        if (BTN_ENTIRE_OFF != null)
                            BTN_ENTIRE_OFF.setButtonEventOffDisable();

                        BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffDisable();

                        if( nCount >0 )                                                                                                     // 외출 상태인 방이 포함된 경우
                        {
                            BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffDisable();
                        }
                        else
                        {
                            BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffEnable(btn2);
                        }
                    }
                    else
                    {
                        // Every other mix clears the event-off state of all four buttons. Example:
                        // two rooms off and two in Outing give onCount 0.
                        if (BTN_ENTIRE_ON != null)
                            BTN_ENTIRE_ON.setButtonEventOffDisable();

                        if (BTN_ENTIRE_OFF != null)
                            BTN_ENTIRE_OFF.setButtonEventOffDisable();

                        BTN_ENTIRE_SET_PAUSEOUT.setButtonEventOffDisable();
                        BTN_ENTIRE_UNSET_PAUSEOUT.setButtonEventOffDisable();
                    }
                }
            }

        } catch (RuntimeException e) {
            // Runtime failures, such as an index outside ROOM_POS or roomView, are only logged,
            // and the tiles keep what they showed before.
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawUpdate(byte index)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Places and shows the tiles of the page starting at display index nStartIndex, creating
     * RoomView objects on first use, and sets their titles. It draws no temperatures or modes, so
     * both callers follow it with drawUpdate.
     */
    private void drawCurrentPage(HeatingV2.Info info, int nStartIndex) {  // 시작 인덱스부터 한 페이지의 방을 그린다.
        try {
            Log.d(TAG, "[drawCurrentPage] startIdx ["+nStartIndex+"], CurrentPageNum ["+nCurrentPageNo+"], ROOM_CNT ["+ROOM_CNT+"], roomView.length ["+roomView.length+"]");

            // Paging controls are hidden when everything fits on one page. Nothing in this method
            // makes them visible again.
            if (info.RoomCount <= ROOM_CNT) {
                BTN_PAGE_UP.setVisibility(View.INVISIBLE);
                BTN_PAGE_DOWN.setVisibility(View.INVISIBLE);
                TXT_PAGE_NO.setVisibility(View.INVISIBLE);
            }

            // Only a page-aligned start hides tiles. Both callers pass (page-1)*ROOM_CNT, which
            // meets that condition, and the tiles of the new page are shown again in the loop
            // below.
            if (nStartIndex >= 0 && (nStartIndex % ROOM_CNT == 0)) {                                          // 페이지가 바뀌면 기존 방들을 숨긴다.
                for (int nRoom = 0; nRoom < roomView.length; nRoom++) {
                    if (roomView[nRoom] != null)
                        roomView[nRoom].setVisibility(false);
                }
            }
            for (int nRoom = nStartIndex; nRoom < info.RoomCount && nRoom < (nStartIndex + ROOM_CNT); nRoom++)
            {
                int nX = 0;
                int nY = 0;
                // Above nine rooms each page takes its layout from the rows the tables already hold.
                int nRow = info.RoomCount - 1;
                int nPos = nRoom;
                // Example with 8 rooms (not above nine): row 7 serves every page. Page 1 rooms 0-5
                // take slots 0-5, and page 2 rooms 6 and 7 take slots 6 and 7 at y 328. Above
                // nine, 14 rooms give pages of 6, 6 and 2, and the last page uses row 7, slots 6
                // and 7. With 10 rooms, page 2 holds 4 rooms; 6+4 exceeds 9, so it uses row 8,
                // slots 0 to 3.
                if (info.RoomCount > mRoomPos.length) {
                    int nPageRooms = Math.min(ROOM_CNT, info.RoomCount - nStartIndex);
                    if (nPageRooms < ROOM_CNT && ROOM_CNT + nPageRooms <= mRoomPos.length) {
                        nRow = ROOM_CNT + nPageRooms - 1;
                        nPos = ROOM_CNT + nRoom - nStartIndex;
                    } else {
                        nRow = mRoomPos.length - 1;
                        nPos = nRoom - nStartIndex;
                    }
                }
                // UX_MODE 1 reads the easy-mode table with the same row and slot. Its rows hold
                // the same slot counts as mRoomPos, so no index changes between modes.
                if (UX_MODE == 1) {
                    nX = mRoomPos_easymode[nRow][nPos][0];
                    nY = mRoomPos_easymode[nRow][nPos][1];
                    nX = Common.ImgPosion.GetX(nX);
                    nY = Common.ImgPosion.GetX(nY);
                } else {
                    nX = mRoomPos[nRow][nPos][0];
                    nY = mRoomPos[nRow][nPos][1];
                    nX = Common.ImgPosion.GetX(nX);
                    nY = Common.ImgPosion.GetX(nY);
                }

                // A RoomView is created and registered once per display index and shown again on
                // later calls; views of other pages are only hidden above.
                if (roomView[nRoom] == null)
                    roomView[nRoom] = new RoomView(nX, nY, nRoom);
                else
                    roomView[nRoom].setVisibility(true);
                // The title is rewritten on every page change, which also repeats the marquee
                // setup for long names.
                drawEntireRoomTitle(nRoom);
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawCurrentPage(HeatingV2.Info info, int startIdx)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Returns true only for a display index on the current page that also fits in roomView.
     * Example: page 2 with ROOM_CNT 6 accepts 6 to 11, while 12 or any negative index gives false.
     * It does not check that the RoomView at that index has been created.
     */
    private boolean checkRoomIndex(int nRoomIndex)                                                          // 현재 페이지에 표시되는 방 인덱스인지 확인
    {
        if (nRoomIndex < 0) return false;
        if (roomView == null) return false;
        if (roomView.length <= nRoomIndex) return false;
        if (nCurrentPageNo * ROOM_CNT - ROOM_CNT <= nRoomIndex && nCurrentPageNo * ROOM_CNT - 1 >= nRoomIndex)
            return true;
        return false;
    }
    /**
     * Sets the tile title at a fixed 30 px size. Names of six characters or more scroll as a
     * marquee instead of being cut off.
     */
    private void drawRoomTitle(int nRoomIndex, String strTitle)
    {
        if (checkRoomIndex(nRoomIndex) == false)
            return;

        roomView[nRoomIndex].TXT_TITLE.setText(strTitle);
        roomView[nRoomIndex].TXT_TITLE.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);

        if(strTitle.length() >= 6) {                                                                        // 긴 방 이름은 흐르는 글자로 표시
            roomView[nRoomIndex].TXT_TITLE.setSingleLine();
            roomView[nRoomIndex].TXT_TITLE.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            roomView[nRoomIndex].TXT_TITLE.setMarqueeRepeatLimit(-1);
            // setSelected is queued on the view's message queue so it runs after the current pass.
            // A TextView marquee only moves while the view is selected.
            roomView[nRoomIndex].TXT_TITLE.post(new Runnable() {
                @Override
                public void run() {
                    roomView[nRoomIndex].TXT_TITLE.setSelected(true);
                }
            });
        }
    }
    /**
     * Titles are looked up by controller index, so a name follows its room even when data_seq
     * reorders the tiles.
     */
    private void drawEntireRoomTitle(int nRoomIndex)                                                       // 방 타이틀 갱신
    {
        if (mData == null)
            return;

        int nRealIndex = ROOM_POS[nRoomIndex];                                          // 조절기 인덱스로 변환한다.
        drawRoomTitle(nRoomIndex, astrRoomTitle[nRealIndex]);
    }
    /**
     * "%.1f" formats in the default locale, so 18.0 prints as "18.0", or with a comma in locales
     * that use one as the decimal separator.
     */
    private void drawCurrentTemper(int nRoomIndex, double dTemper)                                          // 현재 온도 표시
    {
        if (checkRoomIndex(nRoomIndex) == false)
            return;
        String temp = String.format("%.1f", dTemper);
        roomView[nRoomIndex].TXT_TEMPER_CURRENT.setText(""+ temp);
    }
    /**
     * drawUpdate calls this only when the room counts as on, and blanks the set-temperature text
     * otherwise.
     */
    private void drawSetTemper(int nRoomIndex, double dTemper)                                             // 설정 온도 표시
    {
        if (checkRoomIndex(nRoomIndex) == false)
            return;

        String temp = String.format("%.1f", dTemper);
        roomView[nRoomIndex].TXT_TEMPER_SET.setText(temp);
    }


    /**
     * The valve flag drives the background state, the flame icon and the label alignment. The
     * on/off button image follows the stored mode read through ROOM_POS rather than nMode, while
     * the label text comes from nMode.
     */
    private void drawModeChange(int nRoomIndex, boolean bValveStatus, byte nMode)                           // 밸브상태와 mode에 의해 세대난방 조절기 개별 상태 표시 문자열 update
    {
        try {
            if (checkRoomIndex(nRoomIndex) == false)
                return;

            String strWave = new String();

            if( bValveStatus == true)	// 난방중인 경우
            {
                roomView[nRoomIndex].BACKGROUND.setButtonPressedImageID();
                roomView[nRoomIndex].IMG_FIRE.setVisibility(View.VISIBLE);
                roomView[nRoomIndex].TXT_MODE.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                strWave = "  ";                                                                     // 불꽃 이미지와 모드 문자열 사이 간격
            }
            else
            {
                roomView[nRoomIndex].BACKGROUND.setButtonDefaultImageID();
                roomView[nRoomIndex].IMG_FIRE.setVisibility(View.INVISIBLE);
                roomView[nRoomIndex].TXT_MODE.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            }

            // The label defaults to 26 px, and only Pause in the off state shrinks it to 20 px.
            // The size is applied only in UX_MODE 0.
            float fTextSize = 26f;
            if(Data_DriveModeConverterOnOff((byte)nRoomIndex) == true )                             // 온 상태이면 on 이미지로 표시
                roomView[nRoomIndex].BTN_ONOFF.setButtonRearImage();
            else                                                                                    // 오프 상태이면 off 이미지로 표시
            {
                if( nMode == (byte)HeatingV2.MODE.Pause)                                            // 일시정지 문자열은 작은 글자로 표시
                    fTextSize = 20f;

                roomView[nRoomIndex].BTN_ONOFF.setButtonFrontImage();
            }


            if( UX_MODE == 0 )
            {
                float nTextSize = roomView[nRoomIndex].TXT_MODE.getTextSize();
                // getTextSize returns pixels, matching the COMPLEX_UNIT_PX unit used when setting,
                // so the size is written only when it actually changes.
                if (nTextSize != fTextSize) roomView[nRoomIndex].TXT_MODE.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize);
            }

            int nModeLen = mDriveModeString.length;
            // A negative mode byte passes this check and then throws on the array index; the catch
            // below logs it.
            if( nModeLen <= (int)nMode)
                Log.e(TAG, "[drawModeChange] - mode Out of range !!! (mode:"+nMode+")");
            else {
                String strShow = strWave + mDriveModeString[nMode];                                // 상태 문자열 만들어서 표시.
                roomView[nRoomIndex].TXT_MODE.setText(strShow);
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] drawModeChange(int index, boolean valve, byte mode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Steps the static page number with wrap-around, then redraws placement and data. Example with
     * 3 pages: next from 3 goes to 1, and previous from 1 goes to 3.
     */
    private void movePage(boolean bNext) {
        try {
            if (bNext == true) {
                nCurrentPageNo++;
                if (nCurrentPageNo > nTotalPageNo)
                    nCurrentPageNo = 1;
            } else {
                nCurrentPageNo--;
                if (nCurrentPageNo < 1)
                    nCurrentPageNo = nTotalPageNo;
            }

            TXT_PAGE_NO.setText(nCurrentPageNo + "/" + nTotalPageNo);
            drawCurrentPage(mData.heatingV2.Device.info, (nCurrentPageNo - 1) * ROOM_CNT);
            // This call must follow drawCurrentPage. Showing a tile makes its flame visible, and
            // drawUpdate resets the flame and the values from the stored data.
            drawUpdate((byte) (0xFF));

        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] movePage(boolean bNext)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Fills mData with fixed demonstration rooms instead of agent data. The room count comes from
     * the sample database when positive, else ROOM_CNT; a failed read returns -10 and so also
     * falls back to 6. The support flags take one of two fixed sets depending on
     * Version.getGatewayUsage(), and model type 11100 swaps some sample modes.
     */
    private void Sample_DataDefaultSetting()                                                                // 샘플 표시용 기본 데이터 설정
    {
        mData.heatingV2 = new HeatingV2API.Data();
        byte nRoomCount = (byte) ROOM_CNT;
        int nSampleRoomCount = DB_GetSampleRoomNumber();
        if (nSampleRoomCount > 0)
            nRoomCount = (byte) nSampleRoomCount;
        mData.heatingV2.Device.SetRoomCount(nRoomCount);

        HeatingV2.Info info = mData.heatingV2.Device.info;
        if (Version.getGatewayUsage())
        {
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
        }
        else
        {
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

        // Rooms with index 7 and above keep the mode of a freshly created RoomData and get a
        // closed valve from the default branch.
        for (byte i = 0; i < mData.heatingV2.Device.info.RoomCount; i++) {
            HeatingV2.RoomData data = mData.heatingV2.Device.Room[i];
            boolean bHeating;                                                                               // 난방 동작 모드 여부 (밸브 상태 계산용)
            switch (i) {
                case 0:
                    data.Mode = HeatingV2.MODE.HeatingON;
                    data.SetTemp = 19.5;
                    data.NowTemp = 18.0;
                    bHeating = true;
                    break;
                case 1:
                    data.Mode = HeatingV2.MODE.HeatingON;
                    data.SetTemp = 16.0;
                    data.NowTemp = 16.5;
                    bHeating = true;
                    break;
                case 2:
                    if (Version.getModelType() == 11100)
                        data.Mode = HeatingV2.MODE.Pause;
                    else
                        data.Mode = HeatingV2.MODE.Outing;
                    data.SetTemp = 16.5;
                    data.NowTemp = 15.0;
                    bHeating = false;
                    break;
                case 3:
                    data.Mode = HeatingV2.MODE.HeatingOFF;
                    data.SetTemp = 22.0;
                    data.NowTemp = 20.5;
                    bHeating = false;
                    break;
                case 4:
                    if (Version.getModelType() == 11100)
                        data.Mode = HeatingV2.MODE.Sleep;
                    else
                        data.Mode = HeatingV2.MODE.HeatingON;
                    data.SetTemp = 20.0;
                    data.NowTemp = 14.5;
                    bHeating = true;
                    break;
                case 5:
                    if (Version.getModelType() == 11100) {
                        data.Mode = HeatingV2.MODE.Reservation;
                        bHeating = true;
                    } else {
                        data.Mode = HeatingV2.MODE.HeatingOFF;
                        bHeating = false;
                    }
                    data.SetTemp = 18.0;
                    data.NowTemp = 17.0;
                    break;
                case 6:
                    data.Mode = HeatingV2.MODE.HeatingON;
                    data.SetTemp = 16.0;
                    data.NowTemp = 16.5;
                    bHeating = true;
                    break;
                default:
                    bHeating = false;
                    break;
            }

            // The valve opens only for a heating sample whose current temperature is below its set
            // point. Room 0 gives 18.0 < 19.5, so open; room 1 gives 16.5 < 16.0, so closed.
            if (bHeating == true)
                data.bValveStatus = (data.NowTemp < data.SetTemp);
            else
                data.bValveStatus = false;
        }
    }

    /**
     * ON, Sleep and Reservation count as on. OFF, Outing, Pause and any other value count as off.
     * Callers pass display indices, and the mode is fetched through ROOM_POS.
     */
    private boolean Data_DriveModeConverterOnOff(byte nRoomIndex)                                           // 운전 모드를 온오프 상태로 변환 (true: 온)
    {
        byte nMode = Data_getDriveMode(nRoomIndex);

        if (nMode == HeatingV2.MODE.HeatingON)
            return true;
        if (nMode == HeatingV2.MODE.HeatingOFF)
            return false;
        if (nMode == HeatingV2.MODE.Outing)
            return false;
        if (nMode == HeatingV2.MODE.Sleep)
            return true;
        if (nMode == HeatingV2.MODE.Reservation)
            return true;
        if (nMode == HeatingV2.MODE.Pause)
            return false;
        return false;
    }

    /**
     * Returns 0 when mData or its room array is missing, or when the mapped index lies beyond the
     * array. The ROOM_POS lookup comes first, so the display index itself must lie between 0 and
     * 20.
     */
    private byte Data_getDriveMode(byte nRoomIndex)                                                         // 화면 인덱스에 해당하는 방의 운전 모드
    {
        byte nRealIndex = (byte) ROOM_POS[nRoomIndex];
        if (mData == null)
            return 0;
        if (mData.heatingV2.Device.Room == null)
            return 0;
        if (mData.heatingV2.Device.Room.length <= nRealIndex)
            return 0;
        return mData.heatingV2.Device.Room[nRealIndex].Mode;
    }

    /**
     * Reads the sales-sample room count from its own database and closes it again. Any exception
     * is logged and -10 is returned, which callers treat as no count because it is not positive.
     */
    private int DB_GetSampleRoomNumber()
    {
        try {
            WallpadSalesSampleData sampleData = new WallpadSalesSampleData(getContext());
            int nRoomNumber = sampleData.GetSampleRoomNumber();
            sampleData.closeDB();
            DebugLogOutput("SALES_SAMPLE_MODE_ROOM_NUMBER " + nRoomNumber);
            return nRoomNumber;
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -10;
        } catch (Exception e) {
            Log.e(TAG, "[Exception Error] DB_GetSampleRoomNumber");
            LogUtil.errorLogInfo("", TAG, e);
            return -10;
        }
    }

    // 에이전트 응답 데이터로 화면을 구성하고 갱신한다.
    private void makeDeviceData(JSONObject obj){
        try {
            Gson gson = new Gson();

            // The reply is parsed twice. Gson maps the whole object into HeatingData for flags and
            // strings, and the org.json array is read room by room below.
            heatingData = gson.fromJson(obj.toString(), HeatingData.class);

            JSONArray array = obj.getJSONArray("data_array");

            HeatingV2.Info info;
            // A new data object is created per reply, so nothing from the previous poll survives.
            // The room count is the array length cast to byte.
            mData.heatingV2 = new HeatingV2API.Data();
            mData.heatingV2.Device.SetRoomCount((byte) array.length());

            // 에이전트에서 받아온 방 위치 순서 예:"2_1_3_4_5_6" -> {1,0,2,3,4,5}
            String[] astrSeq = heatingData.getData_seq().split("_");

            // Parts are read as 1-based controller numbers. A non-numeric part makes
            // Integer.valueOf throw NumberFormatException, which ends the whole update.
            for (int i = 0; i < astrSeq.length; i++) {
                if (astrSeq[i] != null)
                    ROOM_POS[i] = (Integer.valueOf(astrSeq[i]) - 1);                   // 0부터 시작하도록 1을 뺀다
            }

            String mTittle = heatingData.getTitle_name() ;

            if (mTittle != null)
            {
                String[] astrTitle = mTittle.split("_");

                // Titles are copied positionally for as many entries as data_seq has parts. A
                // title list shorter than data_seq throws and is caught below. The write goes into
                // astrRoomTitle, which is first lengthened when it has fewer entries than data_seq.
                if (astrRoomTitle.length < astrSeq.length)
                    astrRoomTitle = Arrays.copyOf(astrRoomTitle, astrSeq.length);
                for (int i = 0; i < astrSeq.length; i++) {
                    astrRoomTitle[i] = astrTitle[i] ;
                }
            }

            info = mData.heatingV2.Device.info;
            info.Support.MinSetTemp = 5;                                                                                                   // 최소온도
            info.Support.MaxSetTemp = 40;                                                                                                 // 최대온도
            // Support flags are taken from every reply, so the branches chosen in drawUpdate and
            // onTouchEvent follow the latest poll.
            info.Support.SetTempPoint05 = heatingData.getSupportSetPoint05();
            info.Support.Outing = heatingData.getSupportOuting();
            info.Support.Sleep = heatingData.getSupportSleep();
            info.Support.Reservation = heatingData.getSupportReservation();
            info.Support.Pause = heatingData.getSupportPause();
            info.Support.AI = heatingData.getSupportAi();
            info.Support.OutsideTempUse = heatingData.getSupportOutSideTempUse();
            info.Support.Boiler = heatingData.getSupportBoiler();


            for (byte i = 0; i < mData.heatingV2.Device.info.RoomCount; i++) {
                HeatingV2.RoomData roomData = mData.heatingV2.Device.Room[i];
                // Device room i takes array element i in controller order. data_seq affects only
                // which tile shows a room, not this mapping.
                HeatingArrayData tmp = gson.fromJson(array.get(i).toString(), HeatingArrayData.class);
                roomData.Mode = (byte) tmp.getMode();
                roomData.SetTemp = tmp.getSetTemp();
                roomData.NowTemp = tmp.getNowTemp();
                roomData.bValveStatus = tmp.getValveStatus();
            }

            nTotalPageNo = (info.RoomCount / ROOM_CNT + (info.RoomCount % ROOM_CNT > 0 ? 1 : 0));                                  // 전체 페이지수 체크
            if (BACKGROUND == null) {                                                                                                   // 최초 응답에서만 화면을 구성한다.
                {
                    BACKGROUND = new WpadImageView(mContext, 0, 1280, 690, R.drawable.bg_body, 0, 7600);
                    ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));
                }

                int nID1 = 0;
                int nID2 = 0;
                int nID3 = 0;
                int nID4 = 0;
                boolean bBatchBtnVisible = false;

                // Pause takes priority over Outing when both are supported, the same order tested
                // in drawUpdate and onTouchEvent.
                if( info.Support.Pause == true)                                                                                             // pause 지원 모델인 경우
                {
                    // Heating_Manual_Str is appended only during this first build, giving for
                    // example "Batch:Pause/Room:6/Boiler:1/".
                    Heating_Manual_Str +="Batch:Pause/";

                    nID1 = R.drawable.control_heat_btn_all_pause_ok_normal;
                    nID2 = R.drawable.control_heat_btn_all_pause_ok_pressed;
                    nID3 = R.drawable.control_heat_btn_all_pause_cancel_normal;
                    nID4 = R.drawable.control_heat_btn_all_pause_cancel_pressed;
                    bBatchBtnVisible = true;
                }
                else if( info.Support.Outing == true)                                                                                       // out 사용 모델인 경우
                {
                    // nConstructionFunction 131 selects a different drawable set for the same two
                    // buttons.
                    if( MainActivity.nConstructionFunction == 131)
                    {
                        Heating_Manual_Str +="Batch:Outing/";

                        nID1 = R.drawable.btn_ctrl_heating_all_goout_on_normal;
                        nID2 = R.drawable.btn_ctrl_heating_all_goout_on_pressed;

                        nID3 = R.drawable.btn_ctrl_heating_all_goout_off_normal;
                        nID4 = R.drawable.btn_ctrl_heating_all_goout_off_pressed;

                        bBatchBtnVisible = true;
                    }
                    else
                    {
                        Heating_Manual_Str +="Batch:Outing/";

                        nID1 = R.drawable.control_heat_btn_all_goout_ok_normal;
                        nID2 = R.drawable.control_heat_btn_all_goout_ok_pressed;
                        nID3 = R.drawable.control_heat_btn_all_goout_cancel_normal;
                        nID4 = R.drawable.control_heat_btn_all_goout_cancel_pressed;

                        bBatchBtnVisible = true;
                    }

                }
                else
                    Log.e(TAG, "[HeatingV2MainScreen] mData.Pause & Outing Not Supported !!!");

                // Without Pause or Outing support the two batch buttons are never created.
                // drawUpdate touches them only under those same flags.
                if( bBatchBtnVisible == true) {                                                                                   // 일괄 버튼을 지원하는 모델만 버튼을 만든다.

                    // More than six rooms shift both batch buttons up by 58 px. With 8 rooms in
                    // UX_MODE 0, the set button lands at y 168-58 = 110.
                    int gapY = (info.RoomCount > ROOM_CNT_NORMAL ? 58 : 0);

                    // pause or goout 설정
                    {
                        int arrXY[][] = {{980, 168 - gapY}, {936, 110 - gapY}};                                                     // 버튼 위치
                        // onTouchEvent matches view IDs 7700 and 7701 for these buttons, and both
                        // get a 300 ms touch delay.
                        BTN_ENTIRE_SET_PAUSEOUT = new WpadImageView(mContext, 1, 230, 272, nID1, nID2 , 7700);
                        ViewRegistration(getLayout(), BTN_ENTIRE_SET_PAUSEOUT, Common.ImgPosion.GetX(arrXY[UX_MODE][0]), Common.ImgPosion.GetY(arrXY[UX_MODE][1]));
                        BTN_ENTIRE_SET_PAUSEOUT.setTouchDelayMs(300);
                    }
                    // pause or goout 해제

                    {
                        int arrXY[][] = {{980, 440 - gapY}, {936, 382 - gapY}};                                                     // 버튼 위치
                        BTN_ENTIRE_UNSET_PAUSEOUT = new WpadImageView(mContext, 1, 230, 272, nID3, nID4, 7701);
                        ViewRegistration(getLayout(), BTN_ENTIRE_UNSET_PAUSEOUT, Common.ImgPosion.GetX(arrXY[UX_MODE][0]), Common.ImgPosion.GetY(arrXY[UX_MODE][1]));
                        BTN_ENTIRE_UNSET_PAUSEOUT.setTouchDelayMs(300);
                    }
                }
                // nRoomCnt is fixed from this first reply. Later replies change RoomCount in mData
                // but change neither this value nor the size of roomView.
                nRoomCnt = info.RoomCount;

                Log.i(TAG, "nRoomCnt = " + nRoomCnt);

                Heating_Manual_Str +="Room:"+nRoomCnt+"/";
                Log.d(TAG, "[HeatingV2MainScreen] nRoomCnt ["+nRoomCnt+"]");

                // Example: 3 titles and 5 rooms keep the 3 given names and add "방3" and "방4"; the
                // number appended is the array index.
                if( astrRoomTitle.length <  nRoomCnt )                                        // 방 이름이 부족하면 기본 이름으로 채운다.
                {
                    String[] astrRoomTitle_temp = new String[nRoomCnt];

                    for (int i = 0; i < nRoomCnt; i++) {
                        if( astrRoomTitle.length  > i )
                            astrRoomTitle_temp[i] =  astrRoomTitle[i];
                        else
                            astrRoomTitle_temp[i] = "방"  +i;

                        }

                    astrRoomTitle = astrRoomTitle_temp;
                    for (int i = 0; i <  astrRoomTitle.length; i++) {
                        Log.i(TAG, "[HeatingV2MainScreen] mRoomNameList[" + i + "]: " +  astrRoomTitle[i]);
                    } // for
                } // if

                // View IDs 7730 and 7731 drive movePage in onTouchEvent.
                BTN_PAGE_UP = new WpadImageView(getContext(), 1, 110, 110, R.drawable.btn_left_normal, R.drawable.btn_left_pressed, 7730);
                ViewRegistration(getLayout(), BTN_PAGE_UP, Common.ImgPosion.GetX(262),Common.ImgPosion.GetY(670));

                BTN_PAGE_DOWN = new WpadImageView(getContext(), 1, 110, 110, R.drawable.btn_right_normal, R.drawable.btn_right_pressed, 7731);
                ViewRegistration(getLayout(), BTN_PAGE_DOWN, Common.ImgPosion.GetX(636),Common.ImgPosion.GetY(670));

                {
                    int arrfontsize[] = {36, 44};
                    TXT_PAGE_NO = new WpadTextView(getContext(), false, 264, 110, Gravity.CENTER, Color.WHITE, arrfontsize[UX_MODE], false, 7840);
                    ViewRegistration(getLayout(), TXT_PAGE_NO,Common.ImgPosion.GetX(372),Common.ImgPosion.GetY(670));
                    TXT_PAGE_NO.setText(nCurrentPageNo + "/" + nTotalPageNo);
                }

                // Allocated once for the first reply's room count. drawCurrentPage then creates
                // the RoomView objects lazily, page by page.
                roomView = new RoomView[info.RoomCount];
                nCurrentPageNo = 1;
                drawCurrentPage(info, (nCurrentPageNo - 1) * ROOM_CNT);

                // 세대난방 상단 온수(보일러) 버튼
                Log.d(TAG, "[HeatingV2MainScreen] - Boiler : "+info.Support.Boiler);
                // MainActivity's top boiler button is shown here, and onClose hides it again under
                // the same flag.
                if (info.Support.Boiler == true) {
                    ((MainActivity) getContext()).setTopBoilerBtnVisible(true);
                    Heating_Manual_Str +="Boiler:1/";
                }
                else
                {
                    Heating_Manual_Str +="Boiler:0/";
                }
            }

            // Runs on every reply, first build or not, so the tile values follow the latest poll.
            try {
                drawUpdate((byte) 0xFF);
            } catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
            } catch (Exception e) {
                LogUtil.errorLogInfo("", TAG, e);
            }
        }catch(RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e){
            Log.e(TAG, "[Exception] makeDeviceData()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    //Control/////////////////////////////////////////////////////////////
    final Handler handler = new Handler(){
        Gson gson = new Gson();
        @Override
        public void handleMessage(Message msg) {
            // The Handler uses the no-argument constructor, so it runs on the Looper that was
            // current when the screen was built. Only what 1000 is handled, and every other code
            // is ignored.
            int what = msg.what;
            switch(what){
                case 1000:
                    try {
                        String str = msg.getData().getString("response");
                        JSONObject obj = new JSONObject(str);

                        ResultData rData = gson.fromJson(obj.toString(), ResultData.class);
                        // A control reply with result "ok" plays sound 101 and pushes the next
                        // poll back to 1300 ms. Any other result does nothing here.
                        if(rData.getType().equals("controlResponse")){
                            if(rData.getResult().equals("ok")){
                                Sound().Play(101);
                                startRefreshTimer(1300);
                            }
                        }else if(rData.getType().equals("updateResponse")) {
                            // timer is null only after onClose, so update replies that arrive
                            // after the screen has closed are dropped.
                            if(timer != null){
                                makeDeviceData(obj);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON only prints a stack trace. The screen keeps its last
                        // state and the timer keeps polling.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Cancels only the pending TimerTask, so the Timer thread stays alive for the next schedule.
     * purge drops cancelled tasks from the timer's queue, and any exception is swallowed.
     */
    private void resetTimer(){
        try{
            if(TT != null){
                TT.cancel();
                TT = null;
            }
            if(timer != null){
                timer.purge();
            }
        }catch(Exception e){

        }
    }


    /**
     * Every control request pushes the next poll back by 1300 ms. A controlResponse "ok" in the
     * handler or a returning popup pushes it back again via startRefreshTimer(1300).
     */
    private void requestMultiCommand(int deviceType, int type, int nRoomIndex, String action, int mode, int temp){
        startRefreshTimer(1300);
        // The tile's display index is mapped to the controller index here, so callers pass display
        // indices. Batch commands pass 0 and therefore send ROOM_POS[0].
        int idx = ROOM_POS[nRoomIndex];
        ((MainActivity) mContext).requestMultiControl(handler, 1003, deviceType, type, idx, action, mode, temp);
    }

    /**
     * Passes the handler and code 1003 to MainActivity together with the request parameters. The
     * handler shown above acts only on what 1000.
     */
    private void requestMultiStatus(int deviceType, int roomCount, int temp){
        ((MainActivity) mContext).requestMultiStatus(handler, 1003, deviceType, roomCount, temp);
    }

    /**
     * Called from the TimerTask on the Timer thread rather than the UI thread. Failures are
     * logged, and the next period tries again.
     */
    private void updateData(){
        try{
            requestMultiStatus(0,0,0);
        }catch(RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
        }catch(Exception e){
            Log.e(TAG, "[Exception] updateData()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Replaces any pending task and schedules a fresh one with fixed delay: the first run comes
     * after delay ms, then every 1500 ms. A new TimerTask is needed each time because a cancelled
     * task cannot be scheduled again. Example: a command calls this with 1300, so polls come at
     * about 1300, 2800 and 4300 ms. After onClose, timer is null and the catch drops the failure,
     * so polling cannot restart.
     */
    private void startRefreshTimer(int delay){
        try{
            resetTimer();
            TT = new TimerTask(){
                public void run(){
                    updateData();
                }
            };
            // delay ms 후 첫 요청, 이후 1500 ms 간격으로 상태 요청
            timer.schedule(TT, delay, 1500);
        }catch(Exception e){
        }
    }

    /**
     * Hides the boiler button only if the current flags have Boiler set. mData.heatingV2 is never
     * null here, because Data's constructor and every replacement create one.
     */
    @Override
    protected void onClose() {
        super.onClose();

        // 세대난방 상단 온수(보일러) 버튼 숨김
        if( mData.heatingV2.Device.info.Support.Boiler == true )
        {
            ((MainActivity) getContext()).setTopBoilerBtnVisible(false);
        }


        try
        {
            // resetTimer runs first so that TT is cleared. cancel then ends the Timer thread, and
            // setting timer to null makes the handler skip update replies and makes
            // startRefreshTimer fail quietly.
            resetTimer();
            if(timer != null) {
                timer.purge();
                timer.cancel();
                timer = null;
            }
        }catch(Exception e){

        }
    }
    //////////////////////////////////////////////////////////////////////


    /////////////////////////////BTN Event//////////////////////////////////////////
    @Override
    protected void onPopupResult(Intent intent) {
        // Polling stops when a title touch opens the popup, and it resumes 1300 ms after the popup
        // returns.
        startRefreshTimer(1300);
    }
    @Override
    protected void onTouchEvent(View view, MotionEvent event) {
        super.onTouchEvent(view, event);

        int nViewID = view.getId();
        int nMotionAction = event.getAction();

        // Only ACTION_UP triggers an action, so a press that is never released does nothing.
        if ( nMotionAction == MotionEvent.ACTION_UP ) {
            // IDs used: 7700 and 7701 for the batch buttons, 7710+i for a room title, 7720+i for a
            // room's on/off button, and 7730 and 7731 for paging. Here i is the tile's display
            // index given to RoomView.
            if( nViewID == 7700 )                                                                                                           // 일괄 pause/외출 실행 버튼
            {
                DebugLogOutput( "onTouchEvent [ALL_EXECUTION] BUTTON !!!");

                // Pause is checked before Outing, as in the batch button setup, and with neither
                // flag nothing is sent.
                if( mData.heatingV2.Device.info.Support.Pause )                                                                     // pause 지원
                {
                    requestMultiCommand(0,1,0,"set_all_execution",0,HeatingV2.MODE.Pause);
                }
                else if( mData.heatingV2.Device.info.Support.Outing )                                                               // OUT 지원
                {
                    requestMultiCommand(0,1,0,"set_all_execution",0,HeatingV2.MODE.Outing);
                }
            }
            else if( nViewID == 7701 )                                                                                                      // 일괄 pause/외출 해제 버튼
            {
                DebugLogOutput( "onTouchEvent [ALL_RELEASE] BUTTON !!!");

                if( mData.heatingV2.Device.info.Support.Pause )                                                                     // pause 지원
                {
                    requestMultiCommand(0,1,0,"set_all_release",0,HeatingV2.MODE.PauseRelease);
                }
                else if( mData.heatingV2.Device.info.Support.Outing )                                                               // OUT 지원
                {
                    requestMultiCommand(0,1,0,"set_all_release",0,HeatingV2.MODE.OutingRelease);
                }

            }

            else if( nViewID >= 7710 && nViewID <= 7717)                                                   // 각 방 타이틀 버튼: 방 제어 팝업 표시
            {
                // Polling stops while the room popup is open, so no reply replaces mData in the
                // meantime. onPopupResult restarts it.
                resetTimer();

                int nRoomIndex = nViewID - 7710;                                                            // index 범위 : 0 ~ 7
                DebugLogOutput( "onTouchEvent [ROOM_TITLE_"+(nRoomIndex+1)+"] BUTTON !!!");

                Sound().Play(101);

                {
                    Intent _intent = new Intent();

                    // ROOM_INDEX is a display index, while the arrays below are in controller
                    // order. DATA_SEQ carries the ROOM_POS table that links the two orders.
                    _intent.putExtra("ROOM_INDEX",nRoomIndex);
                    _intent.putExtra("ROOM_NAME_ARRAY",astrRoomTitle);

                    byte roomCount = mData.heatingV2.Device.info.RoomCount;
                    _intent.putExtra("ROOM_COUNT", roomCount);

                    // The arrays are sized by the byte RoomCount of the latest reply and filled
                    // from Room[i] in controller order.
                    double[] rtArray = new double[roomCount];
                    double[] stArray = new double[roomCount];
                    byte[] modeArray = new byte[roomCount];

                    for(int i=0;i<mData.heatingV2.Device.info.RoomCount;i++){
                        rtArray[i] = mData.heatingV2.Device.Room[i].NowTemp;
                        stArray[i] = mData.heatingV2.Device.Room[i].SetTemp;
                        modeArray[i] = mData.heatingV2.Device.Room[i].Mode;
                    }

                    _intent.putExtra("CURTEMP_ARRAY", rtArray);
                    _intent.putExtra("SETTEMP_ARRAY", stArray);
                    _intent.putExtra("MODE_ARRAY", modeArray);
                    _intent.putExtra("DATA_SEQ", ROOM_POS);

                    Bundle bundle = new Bundle();
                    {
                        // heatingData is always set by the time a title button exists, because
                        // tiles are built only from a parsed reply.
                        bundle.putParcelable("heatingData", heatingData);
                        _intent.putExtra("bundle", bundle);
                    }
                    ((MainActivity) getContext()).StartPopup(7610, _intent);                // 개별 room 정보 팝업
                }
            }
            else if (nViewID >= 7720 && nViewID <= 7727)                                                   // 각 방 온오프 제어 버튼
            {
                {
                    int ZoneNumber =  nViewID - 7720;                                                       // index 범위 : 0 ~ 7
                    DebugLogOutput( "onTouchEvent [ROOM_ONOFF_"+(ZoneNumber+1)+"] BUTTON !!!");

                    // The target mode is the opposite of the stored state. Sleep and Reservation
                    // count as on, so touching them sends HeatingOFF; Outing and Pause count as
                    // off, so touching them sends HeatingON.
                    byte nDestMode = Data_DriveModeConverterOnOff((byte)ZoneNumber) ? HeatingV2.MODE.HeatingOFF : HeatingV2.MODE.HeatingON;   // 현재 상태의 반대 모드
                    // ZoneNumber is a display index, and requestMultiCommand maps it through
                    // ROOM_POS before sending.
                    requestMultiCommand(1,1,ZoneNumber,"set_mode",0,(int)nDestMode);
                }
            }
            else if( nViewID == 7730 )                                                                      // 이전 페이지
            {
                Sound().Play(101);
                movePage(false);
            }
            else if( nViewID == 7731 )                                                                      // 다음 페이지
            {
                Sound().Play(101);
                movePage(true);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////
    private class Data
    {
        /**
         * makeDeviceData and Sample_DataDefaultSetting replace this field wholesale.
         */
        HeatingV2API.Data  heatingV2;


        /**
         * Creates an empty data object so the draw and close code can dereference heatingV2 before
         * the first reply arrives.
         */
        public Data(){
            heatingV2 = new HeatingV2API.Data();
        }
    }

    /**
     * Builds and registers every widget of one tile at (nX, nY) and keeps them for show and hide.
     * View IDs are nIndex plus a per-widget base, and onTouchEvent decodes the title (7710) and
     * on/off (7720) bases.
     */
    private class RoomView                                                                                  // 방 하나의 화면 구성 요소
    {
        public WpadImageView BACKGROUND;
        public WpadImageView BTN_ONOFF;
        public WpadImageView IMG_FIRE;
        public WpadImageView BTN_TITLE;
        public WpadTextView TXT_TITLE;
        public WpadTextView TXT_MODE;
        public WpadTextView TXT_TEMPER_CURRENT;
        public WpadTextView TXT_TEMPER_SET;

        private RoomView(int nX, int nY, int nIndex)
        {
            // UX_MODE 1 uses a single easy-mode background. Otherwise the box shape depends on the
            // room count and the tile index.
            if (UX_MODE == 1)
            {
                BACKGROUND = new WpadImageView(getContext(), 0, 390, 271, R.drawable.bg_room_easymode, R.drawable.bg_room_easymode, nIndex + 7610);
                ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nX), Common.ImgPosion.GetY(nY));

                int[] arrOffImg = {R.drawable.btn_heat_onoff_off_easymode, R.drawable.btn_heat_onoff_off_easymode};
                int[] arrOnImg = {R.drawable.btn_heat_onoff_on_easymode, R.drawable.btn_heat_onoff_on_easymode};
                BTN_ONOFF = new WpadImageView(getContext(), 1, 110, 120, arrOffImg, arrOnImg, nIndex + 7720);
                ViewRegistration(getLayout(), BTN_ONOFF, Common.ImgPosion.GetX(nX + 37), Common.ImgPosion.GetY(nY + 111));
                BTN_ONOFF.setTouchDelayMs(300);
            }
            else
            {
                // 방 개수와 위치에 따라 배경 상자 선택 (0: bg_heat_box_room_1n2, 1: bg_heat_box_room_3, -1: 없음)
                int nBoxType = -1;
                // nRoomCnt is the total room count and nIndex the display index, so type 1 marks
                // the last box of each row in mRoomPos. Example: with 5 rooms, indices 2 (x 648)
                // and 4 (x 489) are row ends. Above 8 rooms the row ends are slots 2 and 5 of each
                // page and the last room.
                if (nRoomCnt == 1)
                    nBoxType = 1;
                else if (nRoomCnt == 2)
                    nBoxType = (nIndex == 1) ? 1 : 0;
                else if (nRoomCnt == 3)
                    nBoxType = (nIndex == 2) ? 1 : 0;
                else if (nRoomCnt == 4)
                    nBoxType = (nIndex == 1 || nIndex == 3) ? 1 : 0;
                else if (nRoomCnt == 5)
                    nBoxType = (nIndex == 2 || nIndex == 4) ? 1 : 0;
                else if (nRoomCnt == 6)
                    nBoxType = (nIndex == 2 || nIndex == 5) ? 1 : 0;
                else if (nRoomCnt == 7)
                    nBoxType = (nIndex == 2 || nIndex == 5 || nIndex == 6) ? 1 : 0;
                else if (nRoomCnt == 8)
                    nBoxType = (nIndex == 2 || nIndex == 5 || nIndex == 7) ? 1 : 0;
                else if (nRoomCnt > 8)
                    nBoxType = (nIndex % ROOM_CNT == 2 || nIndex % ROOM_CNT == 5 || nIndex == nRoomCnt - 1) ? 1 : 0;

                // nBoxType stays -1 only when nRoomCnt is below 1, and in that case BACKGROUND is
                // left null.
                if (nBoxType == 1)
                {
                    BACKGROUND = new WpadImageView(getContext(), 0, 291, 250, R.drawable.bg_heat_box_room_3, R.drawable.bg_heat_box_room_3, nIndex + 7610);
                    ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nX), Common.ImgPosion.GetY(nY));
                }
                else if (nBoxType == 0)
                {
                    BACKGROUND = new WpadImageView(getContext(), 0, 289, 250, R.drawable.bg_heat_box_room_1n2, R.drawable.bg_heat_box_room_1n2, nIndex + 7610);
                    ViewRegistration(getLayout(), BACKGROUND, Common.ImgPosion.GetX(nX), Common.ImgPosion.GetY(nY));
                }

                int[] arrOffImg = {R.drawable.btn_heat_onoff_off, R.drawable.btn_heat_onoff_off};
                int[] arrOnImg = {R.drawable.btn_heat_onoff_on, R.drawable.btn_heat_onoff_on};
                // ID nIndex + 7720 is the touch target for on/off. drawModeChange shows its front
                // image for off and its rear image for on.
                BTN_ONOFF = new WpadImageView(getContext(), 1, 140, 100, arrOffImg, arrOnImg, nIndex + 7720);
                ViewRegistration(getLayout(), BTN_ONOFF, Common.ImgPosion.GetX(nX + 134), Common.ImgPosion.GetY(nY + 71));
                BTN_ONOFF.setTouchDelayMs(300);
            }

            // 난방중 불꽃 이미지
            {
                // The rows of arrXY are picked by UX_MODE, and the offsets are relative to the
                // tile origin.
                int arrXY[][] = {{100, 105}, {305, 116}};
                IMG_FIRE = new WpadImageView(getContext(), 0, 26, 32, R.drawable.heating_fire, 0, nIndex + 7620);
                ViewRegistration(getLayout(), IMG_FIRE, Common.ImgPosion.GetX(arrXY[UX_MODE][0] + nX), Common.ImgPosion.GetY(nY + arrXY[UX_MODE][1]));
            }

            // 방 타이틀 버튼과 문자열
            int arrTitleImg[][] = {{R.drawable.btn_heat_room_name_normal, R.drawable.btn_heat_room_name_normal_easymode},
                    {R.drawable.btn_heat_room_name_pressed, R.drawable.btn_heat_room_name_pressed_easymode}};
            int arrTitleSize[][] = {{271, 56}, {370, 60}};
            // ID nIndex + 7710 opens the room popup. Its 500 ms touch delay is longer than the 300
            // ms used for the other buttons.
            BTN_TITLE = new WpadImageView(getContext(), 1, arrTitleSize[UX_MODE][0], arrTitleSize[UX_MODE][1], arrTitleImg[0][UX_MODE], arrTitleImg[1][UX_MODE], nIndex + 7710);
            ViewRegistration(getLayout(), BTN_TITLE, Common.ImgPosion.GetX(nX + 10), Common.ImgPosion.GetY(nY + 10));
            BTN_TITLE.setTouchDelayMs(500);

            int arrTitleFontSize[] = {30, 44};
            TXT_TITLE = new WpadTextView(getContext(), false, arrTitleSize[UX_MODE][0], arrTitleSize[UX_MODE][1], Gravity.CENTER, Color.BLACK, arrTitleFontSize[UX_MODE], true, nIndex + 7800);
            // The title text sits over the title button at the same offset, moved up by 2 px in
            // easy mode.
            ViewRegistration(getLayout(), TXT_TITLE, Common.ImgPosion.GetX(nX + 10), Common.ImgPosion.GetY(nY + 10) - UX_MODE * 2);

            // 모드 문자열
            int arrModeFontSize[] = {32, 40};
            int arrModeSize[][] = {{128, 51}, {155, 50}};
            int arrModeXY[][] = {{13, 105}, {196, 107}};
            boolean bTextOption = (UX_MODE != 1);
            TXT_MODE = new WpadTextView(getContext(), false, arrModeSize[UX_MODE][0], arrModeSize[UX_MODE][1], Gravity.CENTER, Color.WHITE, arrModeFontSize[UX_MODE], bTextOption, nIndex + 7810);
            ViewRegistration(getLayout(), TXT_MODE, Common.ImgPosion.GetX(arrModeXY[UX_MODE][0] + nX), Common.ImgPosion.GetY(nY + arrModeXY[UX_MODE][1]));

            // 현재 온도 / 설정 온도
            int arrTemperSize[][] = {{102, 63}, {90, 48}};
            int arrCurrentXY[][] = {{40, 185}, {163, 192}};
            int arrTemperFontSize[] = {30, 40};
            // The current and set temperature labels share size and font and differ only in
            // offset, for example x 40 against 187 in normal mode.
            TXT_TEMPER_CURRENT = new WpadTextView(getContext(), false, arrTemperSize[UX_MODE][0], arrTemperSize[UX_MODE][1], Gravity.CENTER, Color.WHITE, arrTemperFontSize[UX_MODE], bTextOption, nIndex + 7820);
            ViewRegistration(getLayout(), TXT_TEMPER_CURRENT, Common.ImgPosion.GetX(arrCurrentXY[UX_MODE][0] + nX), Common.ImgPosion.GetY(nY + arrCurrentXY[UX_MODE][1]));

            int arrSetXY[][] = {{187, 185}, {281, 192}};
            TXT_TEMPER_SET = new WpadTextView(getContext(), false, arrTemperSize[UX_MODE][0], arrTemperSize[UX_MODE][1], Gravity.CENTER, Color.WHITE, arrTemperFontSize[UX_MODE], bTextOption, nIndex + 7830);
            ViewRegistration(getLayout(), TXT_TEMPER_SET, Common.ImgPosion.GetX(nX + arrSetXY[UX_MODE][0]), Common.ImgPosion.GetY(nY + arrSetXY[UX_MODE][1]));
        }

        /**
         * Hiding uses INVISIBLE, so the views keep their layout. Showing also makes the flame
         * visible and re-selects the title for its marquee, so drawModeChange must follow to set
         * the flame from the valve state.
         */
        public void setVisibility(boolean bVisible)
        {
            if (bVisible)
            {
                BACKGROUND.setVisibility(View.VISIBLE);
                IMG_FIRE.setVisibility(View.VISIBLE);
                BTN_TITLE.setVisibility(View.VISIBLE);
                BTN_ONOFF.setVisibility(View.VISIBLE);
                TXT_TITLE.setVisibility(View.VISIBLE);
                TXT_TITLE.setSelected(true);
                TXT_MODE.setVisibility(View.VISIBLE);
                TXT_TEMPER_CURRENT.setVisibility(View.VISIBLE);
                TXT_TEMPER_SET.setVisibility(View.VISIBLE);
            }
            else
            {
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

    /**
     * Stays null until the first reply builds the screen. makeDeviceData tests it so the widgets
     * are built only once.
     */
    private WpadImageView BACKGROUND;                                                // 화면 배경

    private WpadImageView BTN_ENTIRE_SET_PAUSEOUT;   // 일괄 pause/외출 실행 버튼

    private WpadImageView BTN_ENTIRE_UNSET_PAUSEOUT; // 일괄 pause/외출 해제 버튼

    /**
     * drawUpdate checks these two for null, which lets the batch-state code run whether or not the
     * buttons exist.
     */
    private WpadImageView BTN_ENTIRE_ON;
    private WpadImageView BTN_ENTIRE_OFF;
    /**
     * Created only during the first build. drawCurrentPage hides both when all rooms fit on one
     * page.
     */
    private WpadImageView BTN_PAGE_UP;
    private WpadImageView BTN_PAGE_DOWN;
    /**
     * Shows current/total pages, and movePage rewrites it.
     */
    private WpadTextView TXT_PAGE_NO;


    /**
     * The single pending polling task. startRefreshTimer replaces it and resetTimer cancels it.
     */
    TimerTask TT;

}
