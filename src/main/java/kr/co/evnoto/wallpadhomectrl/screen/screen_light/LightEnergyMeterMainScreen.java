/*
 * Shows a lighting screen with one tile for each room that has lights, plus a pair of batch-off
 * buttons, and turns user touches into light and batch-switch commands. In normal mode it gets the
 * energy meter API from WallPadAPI and copies its room data into mData, then listens for
 * room-change broadcasts and wall-pad notifications to refresh and redraw. In business-sample mode
 * it builds mData locally from a sample room count and changes that data directly. mData,
 * mLightDeviceTable (tile index to room index) and roomView are shared by every draw, touch and
 * popup path. The constructor must load data before building tiles, and build the table before any
 * Draw_* call.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadSalesSampleData;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.EnergyMeterAPI;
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
 * A WpadScreen subclass: it places every view through the base ViewRegistration, overrides the
 * close, popup-result, broadcast and touch hooks, and uses the base Sound() and broadcast action
 * filters.
 */
public class LightEnergyMeterMainScreen extends WpadScreen {

    // ***********************************************************************
    // [attribute]
    // ***********************************************************************
    private final String TAG = "LightEnergyMeterMainScreen";

    /**
     * Gates only DebugLogOutput; the Log.i, Log.w and Log.e calls elsewhere always run.
     */
    private final boolean DEBUG_LOG_ON = true;

    // ------------------------------------------------
    // [layout definition]

    // Common
    public int TotalRoomCount = 0;
    /**
     * Has one entry per room that has lights, not per room in mData, so its length equals
     * mLightDeviceCount; TotalRoomCount above counts all rooms and drives RoomView's layout
     * branch. Stays null when there are no lit rooms or RoomCnt is outside 1..8.
     */
    private RoomView[] roomView = null;

    // ------------------------------------------------
    // [view attribute summary]

    /*******************************
     * Common
     *******************************/
    private EnergyMeterAPI.Data mData = null;

    /**
     * Set by Util_MakeLightDeviceTable to the number of rooms with LightCnt > 0; it bounds the
     * Draw_Update loop and is also passed to the room popup.
     */
    public int mLightDeviceCount = 0;

    /**
     * Maps a tile index to a room index in mData.Em.eachRoom, in ascending room order; for rooms
     * with LightCnt {2, 0, 1} it is {0, 2}.
     */
    private int[] mLightDeviceTable = null;

    /**
     * Indexed by room index, not tile index; the constructor pads it to TotalRoomCount so every
     * room index below RoomCnt has a name.
     */
    private String[] mRoomNameList = null;

    // 디바이스 / 룸 정보
    final int ROOMBTN_TITLE_DIFX = 10;
    /**
     * The title button and its text are placed 10 px right of and 10 px below the tile origin.
     */
    final int ROOMBTN_TITLE_DIFY = 10;
    /**
     * The light button offset used for 1..6 rooms; the 7- and 8-room layouts use
     * ROOMBTN_LIGHT_DIFX_6 instead, with the same vertical offset.
     */
    final int ROOMBTN_LIGHT_DIFX = 86;
    final int ROOMBTN_LIGHT_DIFY = 108;
    /**
     * Used with the narrower 239/241-wide tiles of the 7- and 8-room layouts.
     */
    final int ROOMBTN_LIGHT_DIFX_6 = 61;

    /**
     * Row n-1 holds the {x, y} origins for n tiles, and the constructor picks the row by tile
     * count; only the first n pairs of a row are read. For 3 tiles the origins are x 70, 359 and
     * 648 on one line at y 304. For 4 tiles they form two rows at y 169 and 440. The table has 8
     * rows, which is why tiles are only built for at most 8 rooms.
     */
    private int[][][] mPos = new int[][][] {
            {{359, 304}	,{0,0}		, {0,0}		, {0,0}		, {0,0}		, {0,0}}, // 1
            {{200, 304}	,{489, 304}	, {0,0}		, {0,0}		, {0,0}		, {0,0}}, // 2
            {{70, 304}	,{359, 304}	, {648, 304}, {0,0}		, {0,0}		, {0,0}}, // 3
            {{200, 169}	,{489, 169}	, {200, 440}	, {489, 440}, {0,0}		, {0,0}}, 	// 4
            {{70, 169}	,{359, 169}	, {648, 169}, {212,440}	, {501, 440}, {0,0}}, 		// 5
            {{70, 169}	,{359, 169}	, {648, 169}, {70,440}	, {359, 440} , {648, 440}}, 	//6
            {{25, 169}	,{264, 169}	, {503, 169}, {742,169}	, {153, 440} , {392, 440} , {681, 440}}, 	// 7
            {{25, 169}	,{264, 169}	, {503, 169}, {742,169}	, {25, 440} , {264, 440} ,{503, 440},{742, 440}}, 	// 8

    };

    // 모드 정보
    final int MODE_NOMAL = 0;
    /**
     * Any mode value other than these two is turned into MODE_NOMAL by the constructor.
     */
    final int MODE_BUSINESS_SAMPLE = 1;

    // 일반 적용 / 전시 적용 구분 (MODE_NOMAL / MODE_BUSINESS_SAMPLE)
    private int OPERATION_MODE = -1;



    /*******************************
     * API
     *******************************/
    private WallPadAPI mWpapi = null;
    /**
     * Created only in normal mode when MainActivity.getHideMenuOn() is true and the API is loaded;
     * onClose closes it.
     */
    private kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay transactionDisplay = null;

    /**
     * This field has the same name as the EnergyMeterAPI type, so in expressions such as
     * EnergyMeterAPI.data the name means this field. In type positions such as EnergyMeterAPI.Data
     * it means the nested class. It stays null in sample mode and when loading fails.
     */
    private EnergyMeterAPI EnergyMeterAPI = null;


    /*******************************
     * View
     *******************************/
    private WpadImageView Background = null;

    /******************************
     * etc
     ******************************/
    private WpadImageView BatchOff_Enable = null;
    /**
     * BatchOff_Enable (id 9230) and BatchOff_Disable (id 9231) are created only when RoomCnt is
     * between 1 and 8; otherwise both stay null.
     */
    private WpadImageView BatchOff_Disable = null;

    /******************************
     * business sample
     ******************************/
    private boolean SampleOldLight[] = new boolean[] {false, false, false, false, false, false};

    // ***********************************************************************
    // [Constructor]
    // ***********************************************************************
    public LightEnergyMeterMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operation_mode, String[] roomNameList) {
        // Construction runs in a fixed order: load data into mData, build the light table and
        // tiles from it, pad room names, create batch buttons, draw, then register for broadcasts.
        // Each later step reads what the earlier ones set.
        super(context, layout);

        Log.i(TAG, "[START - Screen] --------------------------------------------"); // Life Cycle 구분

        // ------------------------------------------------
        // [Create] - Step1 : Data Create
        DebugLogOutput("[Create] - Step1 : Data Create");

        // 동작 모드 설정
        OPERATION_MODE = operation_mode;

        // 방명 설정
        for(int i = 0; i < roomNameList.length; i++) {
            // A null roomNameList throws here, before any view is created.
            Log.i(TAG, "[LightEnergyMeterMainScreen] roomNameList[" + i + "] = " + roomNameList[i]);
        }
        // Kept as given for now; it may be replaced by a padded copy once the room count is known.
        mRoomNameList = roomNameList;


        // ------------------------------------------------
        // [Create] - Step2 : Device API Load & Update

        // ---------- API Load Start ----------//
        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        if(OPERATION_MODE == MODE_NOMAL) {
            // 일반 동작 모드
            mWpapi = wpapi;

            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");

            // Device_ApiLoad returns 0 on success, and only then is the first full refresh done
            // (select -1 means every room). If loading or refreshing fails, mData stays null, and
            // the tile and batch-button blocks below throw and are caught, so no tiles or batch
            // buttons are built.
            if(Device_ApiLoad(wpapi) >= 0) {
                // ---------- Device_Update Start ----------//
                Device_Update(false, (byte)-1);
            }

        } else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
            // 전시적용 샘플 모드
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");

            // Only mData is filled here; mWpapi and EnergyMeterAPI stay null, so the Device_*
            // calls would return -1, and the touch handlers call the Sample_* methods in this mode
            // instead.
            Sample_DataDefaultSetting();
        } else {
            // 그외
            DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
            // From here on OPERATION_MODE reads as MODE_NOMAL, so every later mode check takes the
            // normal path.
            OPERATION_MODE = MODE_NOMAL;
            mWpapi = wpapi;
            if(Device_ApiLoad(wpapi) >= 0) {
                Device_Update(false, (byte)-1);
            }
        }


        // ------------------------------------------------
        // [Create] - Step3 : Image Create

        // 배경화면
        DebugLogOutput("[Create] - Step3 : Image Create");
        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 9100);
        // Every position in this screen is passed through Common.ImgPosion.GetX/GetY; the body
        // background starts 110 px down.
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        // ------------------------------------------------
        // [Create] - Step4 : Room & Button Create

        DebugLogOutput("[Create] - Step4 : Room & Button Create");

        // -------------------------------------------------------------------------------------
        // * 최대 방갯수 8개까지 적용가능
        try	{
            // A null mData, after a failed load, throws here and is caught below, leaving
            // TotalRoomCount at 0.
            TotalRoomCount = mData.RoomCnt;

            // At most 8 rooms because mPos has 8 rows and onTouchEvent handles ids 9200..9207 and
            // 9210..9217, which is 8 tiles.
            if(mData.RoomCnt > 0 && mData.RoomCnt <= 8) {
                // --------------------------------
                // 조명 기기 테이블 생성
                Util_MakeLightDeviceTable();

                // Only rooms with at least one light get a tile. With 5 rooms where room 2 has
                // none, 4 tiles are built and mPos row 3 places them at (200,169), (489,169),
                // (200,440) and (489,440).
                if(mLightDeviceCount > 0) {
                    roomView = new RoomView[mLightDeviceCount];

                    for (byte idx=0; idx < roomView.length; idx++) {
                        try	{
                            // The mPos row is chosen by tile count (roomView.length), not by
                            // TotalRoomCount.
                            int x = Common.ImgPosion.GetX(mPos[roomView.length -1][idx][0]);		// 현재 Room View의 좌표를 체기
                            int y = Common.ImgPosion.GetY(mPos[roomView.length -1][idx][1]);

                            // The tile index becomes RoomNumber, so this tile's view ids are
                            // 9200+idx, 9210+idx and so on; touch handlers subtract the base to
                            // get idx back and then map it through mLightDeviceTable.
                            roomView[idx] = new RoomView(x, y, idx);
                        } catch (java.lang.RuntimeException e){
                            LogUtil.errorLogInfo("", TAG, e);
                            // The failing tile is left null instead of ending the loop, so the
                            // later tiles are still built.
                            roomView[idx] = null;
                        }  catch (Exception ex) {
                            Log.e(TAG, "[Exception Error] - [Create] roomView new : " + ex.toString());
                            LogUtil.errorLogInfo("", TAG, ex);
                            roomView[idx] = null;
                        }
                    }
                }
            } else {
                // Reached when RoomCnt is 0 or above 8; the light table and roomView are not
                // built, so the tile draws do nothing.
                Log.e(TAG, "DeviceCnt  Out of range!!! (" + mLightDeviceCount + ")");
            }
        } catch (java.lang.RuntimeException e1) {
            LogUtil.errorLogInfo("", TAG, e1);
        } catch (Exception ex) {
            LogUtil.errorLogInfo("", TAG, ex);
        }

        // -------------------------------------------------------------------------------------
        // * 조명 Index 유효성 검사 (mRoomNameList 길이와 TotalRoomCount 값이 맞지 않을경우 재정렬)
        if(mRoomNameList.length < TotalRoomCount) {
            String[] tmpArr = new String[TotalRoomCount];

            for(int i = 0; i < TotalRoomCount; i++) {
                if(mRoomNameList.length > i) tmpArr[i] = mRoomNameList[i];	// 정상
                else 						 tmpArr[i] = "방" + i;			// mRoomNameList.length 보다 큰값 일경용
            }

            // The padded copy replaces the list passed in, and this padded list is what the popup
            // later receives.
            mRoomNameList = tmpArr;

            for(int i = 0; i < mRoomNameList.length; i++) {
                Log.i(TAG, "[LightEnergyMeterMainScreen] mRoomNameList[" + i + "]: " + mRoomNameList[i]);
            }
        }
        // -------------------------------------------------------------------------------------

        // 일괄소등 버튼
        try	{
            // Batch-button placement depends on the room count in mData, not the tile count. The
            // Enable button goes on the upper row at y 169 and the Disable button on the lower row
            // at y 441. x is 980 for 1..6 rooms and 1025 for 7..8 rooms.
            if(mData.RoomCnt > 0 && mData.RoomCnt <= 6) {
                BatchOff_Enable = new WpadImageView(context, 1, 230, 272, R.drawable.control_multisw_batch_en_normal, R.drawable.control_multisw_batch_en_pressed, 9230);
                ViewRegistration(layout, BatchOff_Enable, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(169));
                BatchOff_Enable.setTouchDelayMs(300);

                BatchOff_Disable = new WpadImageView(context, 1, 230, 272, R.drawable.control_multisw_batch_dis_normal, R.drawable.control_multisw_batch_dis_pressed, 9231);
                ViewRegistration(layout, BatchOff_Disable, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(441));
                BatchOff_Disable.setTouchDelayMs(300);
            }
            else if(mData.RoomCnt >= 7  && mData.RoomCnt <= 8  ) {
                BatchOff_Enable = new WpadImageView(context, 1, 230, 272, R.drawable.control_multisw_batch_en_normal, R.drawable.control_multisw_batch_en_pressed, 9230);
                ViewRegistration(layout, BatchOff_Enable, Common.ImgPosion.GetX(1025), Common.ImgPosion.GetY(169));
                BatchOff_Enable.setTouchDelayMs(300);

                BatchOff_Disable = new WpadImageView(context, 1, 230, 272, R.drawable.control_multisw_batch_dis_normal, R.drawable.control_multisw_batch_dis_pressed, 9231);
                ViewRegistration(layout, BatchOff_Disable, Common.ImgPosion.GetX(1025), Common.ImgPosion.GetY(441));
                BatchOff_Disable.setTouchDelayMs(300);
            }
        } catch (java.lang.RuntimeException e1) {
            LogUtil.errorLogInfo("", TAG, e1);
        } catch (Exception ex)	{
            LogUtil.errorLogInfo("", TAG, ex);
        }


        // ------------------------------------------------
        // [Create] - Step5 : Draw_Update
        DebugLogOutput("[Create] - Step5 : Draw_Update");

        // Both draws need roomView and mLightDeviceTable from step 4. Titles are set from room
        // names, then each tile is shown lit when any light in its room is on.
        Draw_TitleUpdate();					// 타이틀 갱신
        Draw_Update();


        if(OPERATION_MODE == MODE_NOMAL) {
            // --------------------------------------------------------------------------------------------------
            // [일괄소등 버튼 상태 체크]
            // --------------------------------------------------------------------------------------------------
            int WpapiBatch = wpapi.GetBatchSwitchStatus();

            switch(WpapiBatch) {
                case 0:
                    Draw_AllLight(false);
                    break;

                case 1:
                    Draw_AllLight(true);
                    break;

                default:
                    Log.w(TAG, "GetBatchSwitchStatus - ret : " + WpapiBatch);
                    break;
            }

            // Registration comes after the first draw, so broadcasts only start redrawing once the
            // tiles exist; onClose undoes it.
            Device_BrRegistration(true);

            // Each room gets an entry made of the API, its room index and its name. The loop bound
            // is the API's RoomCnt, which matches mData after a successful refresh, so the padded
            // name list covers every index.
            if(MainActivity.getHideMenuOn() && EnergyMeterAPI != null) {
                TransactionDisplay.APIList apilist = new TransactionDisplay.APIList();
                for (byte idx=0; idx < EnergyMeterAPI.data.RoomCnt; ++idx)
                {
                    apilist.Add(EnergyMeterAPI, idx, mRoomNameList[idx]);
                }
                transactionDisplay = new TransactionDisplay(apilist, this);
            }
        } else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
            // --------------------------------------------------------------------------------------------------
            // [일괄소등 버튼 상태 체크]
            // --------------------------------------------------------------------------------------------------
            Draw_AllLight(true);
        }
    }
    // ----------------------
    // [Constructor End]
    // ----------------------



    // ***********************************************************************
    // [Memory Access Method - Private]
    // ***********************************************************************
    private void DebugLogOutput(String message) {
        // Debug lines are dropped when the flag is false; the flag is a constant set to true.
        if(!DEBUG_LOG_ON) return;

        Log.d(TAG, message);
    }

    // 조명이 설치된 방들의 번호 저장
    private void Util_MakeLightDeviceTable() {
        // 조명 디바이스 갯수 체크 (조명이 있는 룸 카운트)
        byte cnt = 0;
        // Two passes over mData: count the rooms with lights, then fill a table of exactly that
        // size. For LightCnt {0, 3, 0, 1} the count is 2 and the table is {1, 3}.
        for(byte i = 0; i < mData.RoomCnt; i++) {
            if(mData.Em.eachRoom[i].LightCnt > 0)  ++cnt;
        }
        mLightDeviceCount = cnt;

        // 조명 디바이스 번호 저장
        if(mLightDeviceCount > 0) {
            // j advances only for lit rooms, so the table is dense and in ascending room order.
            byte j = 0; mLightDeviceTable = new int[mLightDeviceCount];
            for(byte i = 0; i < mData.RoomCnt; i++) {
                if(mData.Em.eachRoom[i].LightCnt > 0) {
                    mLightDeviceTable[j++] = i;
                }
            }
        } else {
            // A null table makes Util_GetDeviceIndex return -100 for every tile.
            mLightDeviceTable = null;
        }

        Log.i(TAG, "[Util_MakeLightDeviceTable] mLightDeviceCount [" + mLightDeviceCount + "]");
    }

    // ***********************************************************************
    // [Override - Screen Event]
    // ***********************************************************************
    // ------------------------------------------------------------
    // [onClose]
    // ------------------------------------------------------------
    @Override
    protected void onClose() {
        // The base close runs first, then the receivers registered by Device_BrRegistration(true)
        // are removed.
        super.onClose();

        // API가 로드된 경우에만 BR 해제
        if(EnergyMeterAPI != null) {
            // EnergyMeterAPI is non-null exactly when the constructor reached
            // Device_BrRegistration(true) with a loaded API, so registration and removal stay
            // paired.
            Device_BrRegistration(false);
        }

        if(MainActivity.getHideMenuOn()) {
            // transactionDisplay is only non-null if the constructor created it under the same
            // flag.
            if(transactionDisplay != null)
                transactionDisplay.Close();
        }

        Log.i(TAG, "[END   - Screen] ********************************************"); // Life Cycle 구분
    }


    // ------------------------------------------------------------
    // [Popup Result]
    // ------------------------------------------------------------
    @Override
    protected void onPopupResult(Intent data) {

        DebugLogOutput("[[[[ onPopupResult ]]]]");

        try	{
            if(data != null) {
                // The SCREEN value 3200 matches the id onTouchEvent passes to StartPopup for a
                // room popup.
                int screen = data.getIntExtra("SCREEN", -1);

                switch (screen) {
                    case 3200: {

                        // 팝업에서 넘어온 데이터에서 첫 번째 유니크 값 (LightOnOff) 을 검사하여 유효한 특정 값이 아닌경우 무시함
                        String uniqueValue = data.getStringExtra("LightOnOff");

                        // The payload uses the format onTouchEvent builds: the marker, then for
                        // each room its light count followed by that many booleans. For two rooms
                        // with 2 and 1 lights, "LightOnOff;2;true;false;1;true;" splits into six
                        // tokens. A missing extra makes split throw, which the outer catch
                        // handles.
                        String event[] = uniqueValue.split(";");
                        if(event == null) 				return;
                        // A payload without the marker token first is ignored and nothing is
                        // redrawn.
                        if(!event[0].equals("LightOnOff")) 	return;

                        // 전체 방에 대해서 루프를 돌면서 데이터를 가져옴
                        int qi = 1;
                        // qi is shared across rooms and is never rewound, so each room's tokens
                        // must follow in the same room order; a bad token for one room is caught,
                        // and parsing goes on with the next room from where qi stopped.
                        for(byte q = 0; q < mData.RoomCnt; q++) {
                            try {
                                byte LightCnt = Byte.parseByte(event[qi++]);

                                // 켜진 조명이 있으면 일괄소등 상태 해제
                                byte LightOnCnt = 0;
                                for(byte idx = 0; idx < LightCnt; idx++) {
                                    boolean onOff = Boolean.parseBoolean(event[qi++]);
                                    if(onOff) {
                                        ++LightOnCnt;
                                    }

                                    // Only local mData changes here; no command is sent to a
                                    // device.
                                    mData.Em.eachRoom[q].LightOnOff[idx] = onOff;
                                }

                                // A room with its batch flag set loses the flag once any of its
                                // lights is on, so a later release in Sample_AllLightOnOff does
                                // not overwrite this manual change with the saved state.
                                if(mData.Em.eachRoom[q].AllLightRelay_OnOff && (LightOnCnt != 0)) {
                                    mData.Em.eachRoom[q].AllLightRelay_OnOff = false;
                                }
                            } catch (java.lang.RuntimeException e) {
                                LogUtil.errorLogInfo("", TAG, e);
                            } catch (Exception ex) {
                                Log.e(TAG, "[Exception Error] onPopupResult - LightEtcEachPopupRoomScreen  setLight");
                                LogUtil.errorLogInfo("", TAG, ex);
                            }
                        }

                        // 화면 표시 (방 구성을 다시 그림)
                        Draw_Update();
                    } break;
                }
            }
        } catch (java.lang.RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception ex) {
            Log.e(TAG, "[onPopupResult] - Exception !!!");
            LogUtil.errorLogInfo("", TAG, ex);
        }
    }


    // ------------------------------------------------------------
    // [Receive Broadcast]
    // ------------------------------------------------------------
    @Override
    protected void onBrReceive(Intent intent) {
        // The base handler runs first; only two actions are handled here, the ones added by
        // Device_BrRegistration(true).
        super.onBrReceive(intent);

        String mAction = intent.getAction();

        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + mAction);

        // BR_LIGHT carries in STATUS the room index whose data changed; 0xf0 is the default when
        // the extra is missing and is treated as no change.
        if(mAction.equals("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(9000)")) {

            // ------------------------------------------------
            // 상태가 변경된 방 번호
            Byte RoomIdx = intent.getByteExtra("STATUS", (byte)0xf0);

            DebugLogOutput("RoomIdx : " + String.format("%02x", RoomIdx));

            // ------------------------------------------------
            // 변경된 방의 정보 업데이트 후 화면 갱신
            if(RoomIdx != (byte) 0xf0) {
                // Only that room is refreshed (select = room index), but Draw_Update then repaints
                // every tile from mData.
                if(Device_Update(false, RoomIdx) >= 0) Draw_Update();
            }
        } else if(mAction.equals("WALLPAD_NOTIFY")) {

            // Kind 1050 draws batch-off as active and 1051 as released; other kinds are ignored.
            // In normal mode this is the path that updates the batch buttons.
            int notifyKind = intent.getIntExtra("KIND", 0);

            DebugLogOutput("Receive Notify BR WALLPAD_NOTIFY : " + notifyKind);

            switch(notifyKind) {
                case 1050 :
                    Draw_AllLight(true);
                    break;

                case 1051 :
                    Draw_AllLight(false);
                    break;

                default :
                    break;
            }
        }
    }

    // ------------------------------------------------------------
    // [onTouchEvent]
    // ------------------------------------------------------------
    @Override
    protected void onTouchEvent(View view, MotionEvent event) {
        // The base handler runs first; the actions below fire only on ACTION_UP.
        super.onTouchEvent(view, event);

        int id = view.getId();

        if(event.getAction() == MotionEvent.ACTION_UP) {

            // Ids 9200..9207 are the RoomLightBtn views, 9200 plus the tile index.
            if((id >= 9200) && ((id <= 9207))) {
                int btnIdx = id - 9200;

                DebugLogOutput("onTouchEvent [LIGHT_" + (btnIdx + 1) + "] BUTTON !!!");

                // 전체 디바이스 목록 테이블에서 현재 On/Off 할 장치 객체를 가져옴
                int devIdx = Util_GetDeviceIndex(btnIdx);
                // A negative result is -100 (no table) or -101 (tile past the table's end), and it
                // is logged with sound 102.
                if(devIdx < 0)	{
                    Log.w(TAG, "[onTouchEvent] [LIGHT_" + (btnIdx + 1) + "] BUTTON - Util_GetDeviceIndex Error (ret:" + devIdx + ")");
                    Sound().Play(102);
                }

                // From here on this is a room index into mData, no longer a tile index.
                byte RoomIdx = (byte)devIdx;

                // The press is a toggle for the whole room: if any light is on, all are switched
                // off, otherwise all on. LightOnOff {false, true} gives status true, so OnOff is
                // false.
                boolean OnOff = !Util_RoomLightStatusCheck(RoomIdx);

                if(OPERATION_MODE == MODE_NOMAL) {

                    // Nothing is redrawn here in normal mode; the tile changes when the BR_LIGHT
                    // broadcast for the room leads onBrReceive to refresh and redraw.
                    if(Device_LightOnOff(RoomIdx, OnOff) >= 0) {
                        Sound().Play(101);
                    } else {
                        Sound().Play(102);
                    }
                } else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                    // Sample_LightOnOff changes mData and calls Draw_Update itself.
                    Sample_LightOnOff(RoomIdx, OnOff);
                    Sound().Play(101);
                }

                // -----------------------------------------------------------
                //  방 설비 버튼
            } else if((id >= 9210) && ((id <= 9217))) {
                // Ids 9210..9217 are the TitleBtn views, 9210 plus the tile index.
                int btnIdx = id - 9210;

                DebugLogOutput("onTouchEvent [ROOM_" + (btnIdx + 1) + "] BUTTON !!!");

                Sound().Play(101);

                Intent data = new Intent();
                // ROOM_INDEX is the room index from the light table, and may be negative if the
                // lookup fails; the full name list and the table are sent along.
                data.putExtra("ROOM_INDEX", Util_GetDeviceIndex(btnIdx));
                data.putExtra("ROOM_NAME_ARRAY", mRoomNameList);
                data.putExtra("LIGHTDEVICE_COUNT", mLightDeviceCount);
                data.putExtra("LIGHTDEVICE_TABLE", mLightDeviceTable);

                // *(Light/EMS/Security) 한 방안에 설비가 여러개 일경우 구분이 필요
                if(OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                    data.putExtra("DeviceCnt", mData.RoomCnt);

                    /* --------------------------------------------------------
                     * [LightEtcEachPopupRoomScreen] 에서 요구하는 데이터값 구성
                     --------------------------------------------------------- */
                    // [LightEtcEachPopupRoomScreen]  Each 팝업창을 만들기 위해 설비정보 값을 LightCnt 배열로 만들어 전달
                    byte[] LightCountArray = new byte[mData.RoomCnt];
                    for(byte i = 0; i < mData.RoomCnt; i++) {
                        LightCountArray[i] = mData.Em.eachRoom[i].LightCnt;
                    }
                    data.putExtra("LightCountArray", LightCountArray);

                    // [LightEtcEachPopupRoomScreen]  Each 팝업창을 만들기 위해 설비정보 값을 문자 열로 만들어 전달
                    // 'LightOnOff;'의 유니크값을 앞에 추가해서 사용함
                    String LightOnOff = "LightOnOff;";
                    for(byte i = 0; i < mData.RoomCnt; i++) {
                        byte LightCount = mData.Em.eachRoom[i].LightCnt;
                        // The byte count is appended as a decimal number and booleans as "true" or
                        // "false", which Byte.parseByte and Boolean.parseBoolean read back.
                        LightOnOff += LightCount + ";";

                        for(byte j = 0; j < LightCount; j++) {
                            LightOnOff += mData.Em.eachRoom[i].LightOnOff[j] + ";";
                        }
                    }
                    data.putExtra("LightOnOff", LightOnOff);
                }

                ((MainActivity)getContext()).StartPopup(3200, data);


            // ------------------------------------------------
            // Batch ON/OFF Button
            } else if(id == 9230) {
                DebugLogOutput("onTouchEvent [BATCHOFF_ENABLE] BUTTON !!!");

                // This button releases batch-off: SetBatchSwitchStatus(false), and in sample mode
                // Sample_AllLightOnOff(true), its restore branch. In normal mode the buttons are
                // redrawn only when WALLPAD_NOTIFY 1050/1051 arrives.
                if(OPERATION_MODE == MODE_NOMAL) {
                    if(Device_AllLightOnOff(false) >= 0) {
                        Sound().Play(101);
                    } else {
                        Sound().Play(102);
                    }
                } else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                    // The restore runs before the redraw; the restore itself also repaints the
                    // tiles through Sample_LightOnOff for each room it changes.
                    Sample_AllLightOnOff(true);
                    Draw_AllLight(false);
                    Sound().Play(101);
                }

            } else if(id == 9231) {
                // This press sets batch-off: SetBatchSwitchStatus(true) in normal mode, or in
                // sample mode saving each room's state and switching its lights off.
                DebugLogOutput("onTouchEvent [BATCHOFF_DISABLE] BUTTON !!!");

                if(OPERATION_MODE == MODE_NOMAL) {
                    if(Device_AllLightOnOff(true) >= 0) {
                        Sound().Play(101);
                    } else {
                        Sound().Play(102);
                    }
                } else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
                    // false here is the saving branch of Sample_AllLightOnOff; its meaning is the
                    // opposite of the Draw_AllLight(true) that follows.
                    Sample_AllLightOnOff(false);
                    Draw_AllLight(true);
                    Sound().Play(101);
                }
            }
        }
    }


    // ***********************************************************************
    // [Device Control Event Method]
    // ***********************************************************************
    // ------------------------------------------------------------
    // [Device_ApiLoad - Normal]
    // ------------------------------------------------------------
    /*
     * Summary : [Device_ApiLoad] - mWpapi -> EnergyMeterAPI Load & Status Check
     * Call(성공시) : Device_Update()		.. 로딩 성공시 초기 기기 상태 Update
     *
     * [STEP1] EnergyMeterAPI Load
     * [STEP2] EnergyMeterAPI Return Value Check
     *
     * {Return}
     * 0    : Success EnergyMeterAPI Load
     * -1   : OPERATION_MODE 가 MODE_NOMAL 이 아님
     * -2   : wpapi is null
     * -4   : EnergyMeterAPI Load Fail
     * -100 : Exception
    */
    private int Device_ApiLoad(WallPadAPI wpapi) {
        // Sample mode never loads the device API, so the mode is checked first.
        if(OPERATION_MODE != MODE_NOMAL) return -1;

        DebugLogOutput("[Device_ApiLoad] - Start");

        // ------------------------------------------------
        // [STEP1 - 1] WallpadAPI Param check
        if(wpapi == null) {
            Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
            return -2;
        }

        // ------------------------------------------------
        // [STEP1 - 2] EnergyMeterAPI Load
        DebugLogOutput("[Device_ApiLoad] - Step1 : Light API Load...");
        try{
            // If this call throws, -100 is returned and EnergyMeterAPI keeps its earlier value,
            // which is null when called from the constructor.
            EnergyMeterAPI = wpapi.Get_EnergyMeterController();

        } catch(java.lang.RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;

        } catch(Exception ex) {
            Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_EnergyMeterController");
            LogUtil.errorLogInfo("", TAG, ex);
            return -100;
        }


        // ------------------------------------------------
        // [STEP1 - 3] EnergyMeterAPI Return Value Check
        if(EnergyMeterAPI == null) {
            Log.e(TAG, "[Device_ApiLoad] - lightApi is null");
            return -4;
        }


        // ------------------------------------------------
        // [End]
        DebugLogOutput("[Device_ApiLoad] - OK");

        return 0;
    }

    // ------------------------------------------------------------
    // [Device_Update]
    // ------------------------------------------------------------
    /*
     * Summary : [Device_Update] - EnergyMeterAPI (Refresh)
     *
     * Call(성공시) : Draw_Update()
     *
     * [STEP1] Refresh Call
     * [STEP2] Return Value Check
     * [STEP3] Data Check
     *
     * {Return}
     * 0    : Success
     * -1   : EnergyMeterAPI unload
     * -2   : Refresh Error
     * -10  : RoomCnt Out of range
     * -100 : Exception
     */
    private int Device_Update(boolean refreshRoomTemperature, byte select) {

        // select is -1 to refresh every room or a room index taken from a broadcast; the flag is
        // passed to Refresh as its second argument.
        DebugLogOutput("[Device_Update] - Start   (real : " + refreshRoomTemperature	+ ", index:" + select + ")");

        // ------------------------------------------------
        // EnergyMeterAPI check
        if(EnergyMeterAPI == null) {
            Log.e(TAG, "[Device_Update] EnergyMeterAPI unload !!!");
            return -1;
        }

        // --------------------------------------------
        // [STEP1] Refresh Call
        try{
            // On a negative return, -2 is returned and mData is not touched, so the screen keeps
            // its last data.
            int ret = EnergyMeterAPI.Refresh(select, refreshRoomTemperature);

            // ------------------------------------------------
            // [STEP2] Return Value Check
            if(ret < 0) {
                Log.e(TAG, "[Device_Update] Refresh(" + select + ", " + refreshRoomTemperature + ")  ret = " + ret + " / ErrorCode = " + EnergyMeterAPI.ErrorCode.ErrStr());
                return -2;
            }

        } catch(java.lang.RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;

        } catch(Exception ex) {
            Log.e(TAG, "[Device_Update] - [Exception Error] EnergyMeterAPI.Refresh(index:" + select + ", real:" + refreshRoomTemperature + ")");
            LogUtil.errorLogInfo("", TAG, ex);
            return -100;
        }


        // ------------------------------------------------
        // [STEP3] Data Check
        // RoomCnt Range Check
        if((EnergyMeterAPI.data.RoomCnt <= 0)) {
            // A non-positive room count is rejected before mData is reassigned, for the same
            // reason: earlier data stays in place.
            Log.e(TAG, "[Device_Update] - DeviceCnt Out of range !!! (DeviceCnt:" + EnergyMeterAPI.data.RoomCnt + ")");
            return -10;
        }

        // EnergyMeter에서 Data 읽어오기
        mData = EnergyMeterAPI.data;

        // mData now refers to the same object the API's data field held at this moment, and it is
        // reassigned on every successful Device_Update.
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update]");
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("DeviceCnt   = " + EnergyMeterAPI.data.RoomCnt);

        byte roomCount = EnergyMeterAPI.data.RoomCnt;

        // The per-room branch indexes eachRoom with select directly, so select must be in
        // 0..RoomCnt-1 here.
        if (select == (byte) -1) {
            for (byte idx = 0; idx < roomCount; ++idx) {
                DebugLogOutput(EnergyMeterAPI.data.Em.eachRoom[idx].ToDebugString(idx));
            }
        }
        else {
            DebugLogOutput(EnergyMeterAPI.data.Em.eachRoom[select].ToDebugString(select));
        }


        // ------------------------------------------------
        // [End]
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update] - OK");

        return 0;
    }

    // ------------------------------------------------------------
    // [Device_LightOnOff]
    // ------------------------------------------------------------
    /*
     * Summary : [Device_LightOnOff] - EnergyMeterAPI (SetLightOnOff)
     *
     * [STEP1] Parameter Check
     * [STEP2] Return Value Check
     *
     * {Return}
     * 0    : Success
     * -1   : EnergyMeterAPI unload
     * -2   : RoomIndex Out of range
     * -10  : SetLightOnOff Error
     * -100 : Exception
     */
    private int Device_LightOnOff(byte roomIdx, boolean OnOff) {

        DebugLogOutput("[Device_LightOnOff] - Start   (RoomIdx : " + roomIdx + " / OnOff : " + OnOff + ")");

        // ------------------------------------------------
        // [STEP1] Parameter Check
        if(EnergyMeterAPI == null) {
            Log.e(TAG, "[Device_LightOnOff] EnergyMeterAPI unload !!!");
            return -1;
        }

        // RoomIndex Range Check
        if((roomIdx < 0) || (roomIdx >= mData.RoomCnt)) {
            Log.w(TAG, "[Device_LightOnOff] Param (RoomIdx)  Out of range!!! (" + roomIdx + ")");
            return -2;
        }

        try{
            // ------------------------------------------------
            // [STEP2] Return Value Check
            int ret = EnergyMeterAPI.SetLightOnOff(roomIdx, (byte)-1, OnOff);

            if(ret < 0) {
                Log.e(TAG, "[Device_LightOnOff] - [Return Error] EnergyMeterAPI.SetLightOnOff(Index:" + roomIdx + ", LightIdx:0xFF, OnOff:" + OnOff + ")");
                Log.e(TAG, "[Device_LightOnOff] - Error ("+ ret + ")   ErrorCode = " + EnergyMeterAPI.ErrorCode.ErrStr());
                return -10;
            }

        } catch(java.lang.RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;

        } catch(Exception ex) {
            Log.e(TAG, "[Device_LightOnOff] - [Exception Error] EnergyMeterAPI.SetLightOnOff(Index:" + roomIdx + ", LightIdx:0xFF, OnOff:" + OnOff + ")");
            LogUtil.errorLogInfo("", TAG, ex);
            return -100;
        }


        // ------------------------------------------------
        // [End]
        DebugLogOutput("[Device_LightOnOff] - OK");

        return 0; // ok
    }

    // ------------------------------------------------------------
    // [Device_AllLightOnOff]
    // ------------------------------------------------------------
    /*
     * Summary : [Device_AllLightOnOff] - mWpapi (SetBatchSwitchStatus)
     *
     * [STEP1] Parameter Check
     * [STEP2] Return Value Check
     *
     * {Return}
     * 0    : Success
     * -1   : mWpapi unload
     * -6   : SetBatchSwitchStatus Error
     * -100 : Exception
     */
    private int Device_AllLightOnOff(boolean value) {
        DebugLogOutput("[Device_AllLightOnOff] - Start   (OnOff : "	+ value	+ ")");

        // ------------------------------------------------
        // [STEP1] Parameter Check
        if(mWpapi == null) {
            Log.e(TAG, "[Device_AllLightOnOff] mWpapi unload !!!");
            return -1;
        }


        try{
            // ------------------------------------------------
            // [STEP2] Return Value Check
            int ret = mWpapi.SetBatchSwitchStatus(value);

            if(ret < 0) {
                Log.e(TAG, "[Device_AllLightOnOff] SetBatchSwitchStatus Error (" + ret + ")");
                return -6;
            }

        } catch(java.lang.RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;

        } catch(Exception ex) {
            Log.e(TAG, "[Device_AllLightOnOff] - [Exception Error] mWpapi.SetBatchSwitchStatus(" + value + ")");
            LogUtil.errorLogInfo("", TAG, ex);
            return -100;
        }


        //------------------------------------------------
        // [End]
        DebugLogOutput("[Device_AllLightOnOff] - OK");

        return 0; // ok
    }

    // ------------------------------------------------------------
    // [Device_BrRegistration]
    // ------------------------------------------------------------
    /*
     * Summary : [Device_BrRegistration] - EnergyMeterAPI [Register or Unregister] BR Receiver
     *
     * [STEP1] Registration
     *
     * {Return}
     * 0    : Success
     * -1   : EnergyMeterAPI unload
     * -101 : regChangedBR Exception
     * -102 : unregChangedBR Exception
     */
    private int Device_BrRegistration(boolean value) {

        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + value + ")" );

        // ------------------------------------------------
        // [STEP1] Registration
        if(EnergyMeterAPI == null) {
            Log.e(TAG, "[Device_BrRegistration] - EnergyMeterAPI unload !!!");
            return -1;
        }

        // The API receiver is registered before the filters; if registration throws, no filter is
        // added and -101 is returned.
        if(value) {
            try{
                EnergyMeterAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(9000)");

            } catch(java.lang.RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
                return -101;

            } catch(Exception ex) {
                Log.e(TAG, "[Device_BrRegistration] - [Exception Error] EnergyMeterAPI.regChangedBR"	);
                Log.e(TAG, "[Device_BrRegistration] - " + ex.toString());
                LogUtil.errorLogInfo("", TAG, ex);
                return -101;
            }

            // Both actions are added to the base screen's filters so onBrReceive gets them;
            // WALLPAD_NOTIFY is filtered here but not registered with the API.
            super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(9000)");
            super.addBrActionFilter("WALLPAD_NOTIFY");

        } else {
            try{
                // Removal mirrors registration: the API receiver first, then both filters, and a
                // failure returns -102 with the filters left in place.
                EnergyMeterAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(9000)");

            } catch(java.lang.RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
                return -102;

            } catch(Exception ex) {
                Log.e(TAG, "[Device_BrRegistration] - [Exception Error] EnergyMeterAPI.unregChangedBR"	);
                Log.e(TAG, "[Device_BrRegistration] - " + ex.toString());
                LogUtil.errorLogInfo("", TAG, ex);
                return -102;
            }

            super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(9000)");
            super.removeBrActionFilter("WALLPAD_NOTIFY");
        }

        return 0;
    }


    // ***********************************************************************
    // [Draw - Event Method]
    // ***********************************************************************
    // ------------------------------------------------------------
    // [Draw_Update]
    // ------------------------------------------------------------
    /*
     * Summary : [Draw_Update] - View의 Text , Image Update
     * [STEP1] Parameter Check
     * [STEP2] Light Status Draw
     */
    private void Draw_Update() {

        // ------------------------------------------------
        // [STEP1] Parameter Check
        if(mData == null) return;
        // Any missing level of mData ends the draw quietly, which covers sample data not yet built
        // and a failed device load.
        if(mData.Em == null) return;
        if(mData.Em.eachRoom == null) return;


        // The loop runs over tiles: each tile looks up its room and is lit if any light there is
        // on. With table {1, 3}, tile 0 shows room 1 and tile 1 shows room 3.
        for(byte idx=0; idx < mLightDeviceCount; idx++) {
            int devIdx = Util_GetDeviceIndex(idx);
            if(devIdx < 0) {
                Log.w(TAG, "[Draw_Update] Util_GetDeviceIndex  ret Error : (ret : " + devIdx + ")");
            } else {
                byte RoomIdx = (byte)devIdx;

                if(Util_RoomLightStatusCheck(RoomIdx)) Draw_LightStatusChange(idx, true);
                else								   Draw_LightStatusChange(idx, false);
            }
        }
    }


    // ------------------------------------------------------------
    // [Util_GetDeviceIndex]
    // ------------------------------------------------------------
    /*
     * Summary : [Util_GetDeviceIndex] - 전체 디바이스 목록 테이블에서 현재 On/Off할 장치 객체를 가져옴
     * [STEP1] Check mLightDeviceTable NULL
     * [STEP2] Check Index count
     *
     * {Return}
     * 0~n  : 장치의 인덱스번호 return
     *  or
     * -100 : [mLightDeviceTable is NULL]
     * -101 : [mLightDeviceTable Index Out of Range]
     */
    private int Util_GetDeviceIndex(int index) {
        // mLightDeviceTable null 아니면 바로 가져옴
        if(mLightDeviceTable == null) return -100;
        // Index 유효 사이즈 체크
        if(mLightDeviceTable.length <= index) return -101;

        // Turns a tile index into a room index; with table {0, 2}, tile 1 gives room 2 and tile 2
        // gives -101.
        return mLightDeviceTable[index];
    }

    // ------------------------------------------------------------
    // [Draw_TitleUpdate]
    // ------------------------------------------------------------
    /*
     * Summary : [Draw_TitleUpdate] -  view 방정보 를 변경
     * [STEP1] Parameter Null Check
     * [STEP2] Title Update
     */
    private void Draw_TitleUpdate() {
        // ------------------------------------------------
        // [STEP1] Parameter Null Check
        if(roomView == null) return;

        // ------------------------------------------------
        // [STEP2] Title Update
        for(byte i = 0; i < roomView.length; i++) {
            // Each title is looked up by room index, which is why the name list was padded to the
            // room count.
            int devIdx = Util_GetDeviceIndex(i);
            if(devIdx < 0) {
                Log.w(TAG, "[Draw_TitleUpdate] devIdx Out of Range !!! (devIdx:" + devIdx + ")");
            } else {
                // mRoomNameList[devIdx]  = 실제 디바이스가 설치된 방명
                roomView[i].TitleText.setText(mRoomNameList[devIdx]);
            }
        }
    }

    // ------------------------------------------------------------
    // [Draw_LightStatusChange]
    // ------------------------------------------------------------
    /*
     * Summary : [Draw_LightStatusChange] - Image Change
     * [STEP1] Parameter Check
     * [STEP2] Etc
     */
    private void Draw_LightStatusChange(byte RoomIdx, boolean OnOff) {
        // ------------------------------------------------
        // [STEP1] Parameter Full Check ** Array Length Range Check
        if(roomView == null) return;

        // RoomIdx here is a tile index, and -1 means every tile; with 4 tiles, 0..3 are valid and
        // 4 is logged and ignored.
        if((RoomIdx != (byte)-1) && ((RoomIdx < 0) || (RoomIdx >= roomView.length))) {
            Log.e(TAG, "[Draw_LightStatusChange] - param (RoomIdx:" + RoomIdx + ") Out of range!!!");
            return;
        }

        // ------------------------------------------------
        // [STEP2] Etc

        if(RoomIdx == (byte)-1) {
            // On selects the rear image set and off the front set. TitleBtn was given the same
            // images for both, so only RoomLightBtn visibly changes.
            for (byte i=0; i < roomView.length; ++i)
            {
                if(OnOff) {
                    roomView[i].RoomLightBtn.setButtonRearImage();
                    roomView[i].TitleBtn.setButtonRearImage();
                } else {
                    roomView[i].RoomLightBtn.setButtonFrontImage();
                    roomView[i].TitleBtn.setButtonFrontImage();
                }
            }
        } else {
            if(OnOff) {
                roomView[RoomIdx].RoomLightBtn.setButtonRearImage();
                roomView[RoomIdx].TitleBtn.setButtonRearImage();
            } else {
                roomView[RoomIdx].RoomLightBtn.setButtonFrontImage();
                roomView[RoomIdx].TitleBtn.setButtonFrontImage();
            }
        }
    }


    // ------------------------------------------------------------
    // [Draw_AllLight]
    // ------------------------------------------------------------
    /*
     * Summary : [Draw_AllLight] - Batch Image Control
     */
    private void Draw_AllLight(boolean batchOff) {

        try{

            // Each call updates both batch buttons together, so one is always in the opposite
            // event-off state from the other. The same value is passed as to SetBatchSwitchStatus.
            if(batchOff) {
                BatchOff_Enable.setButtonEventOffDisable();
                BatchOff_Disable.setButtonEventOffEnable(R.drawable.control_multisw_batch_dis_disable);
            } else {

                BatchOff_Enable.setButtonEventOffEnable(R.drawable.control_multisw_batch_en_disable);
                BatchOff_Disable.setButtonEventOffDisable();
            }

        } catch (java.lang.RuntimeException ex) {
            // If the batch buttons were never created (RoomCnt outside 1..8), the call above
            // throws and the exception is only logged here.
            LogUtil.errorLogInfo("", TAG, ex);
        } catch (Exception ex) {
            Log.e(TAG, "[Draw_AllLight] - Exception !!!");
            LogUtil.errorLogInfo("", TAG, ex);
        }
    }


    // ***********************************************************************
    // [Util Event Method]
    // ***********************************************************************
    // ------------------------------------------------------------
    // [Util_RoomLightStatusCheck]
    // ------------------------------------------------------------
    /*
     * Summary : [Util_RoomLightStatusCheck] - mData 방에 조명 Status Check
     *
     * [STEP1] Null Check
     * [STEP2] paramCheck
     * [STEP3] Light Status Check
     */
    private boolean Util_RoomLightStatusCheck(byte RoomIdx) {
        // false is returned for missing data and for an index at or past RoomCnt.
        boolean result = false;

        // ------------------------------------------------
        // [STEP1] Null Check
        if(mData == null)                 return result;
        if(mData.Em == null)              return result;
        if(mData.Em.eachRoom == null)     return result;

        // ------------------------------------------------
        // [STEP2] Range Check
        if(mData.RoomCnt <= RoomIdx)     return result;


        // ------------------------------------------------
        // [STEP3] Light Status Check
        for(byte i = 0; i < mData.Em.eachRoom[RoomIdx].LightCnt; i++) {
            // Becomes true at the first light that is on; a room with LightCnt 0 always gives
            // false.
            if(mData.Em.eachRoom[RoomIdx].LightOnOff[i]) {
                result = true; break;
            }
        }

        return result;
    }

    // ------------------------------------------------------------
    // [DB_GetSampleRoomNumber]
    // ------------------------------------------------------------
    private int DB_GetSampleRoomNumber() {
        // Counts of 0 or below and the -10 error result both make Sample_DataDefaultSetting fall
        // back to 6 rooms.
        int RoomCnt = 0;

        try	{
            // Opens the sample data store, reads the configured room count and closes it again.
            WallpadSalesSampleData SalesSampleDB = new WallpadSalesSampleData(getContext());	// 데이터 매니저 선언
            RoomCnt = SalesSampleDB.GetSampleRoomNumber();										// DB Value Search

            SalesSampleDB.closeDB();

            DebugLogOutput("SALES_SAMPLE_MODE_ROOM_NUMBER " + RoomCnt);

        } catch (java.lang.RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -10;
        } catch (Exception ex) {
            Log.e(TAG, "[Exception Error] DB_GetSampleRoomNumber");
            LogUtil.errorLogInfo("", TAG, ex);
            return -10;
        }

        return RoomCnt;
    }

    // ***********************************************************************
    // [Sample - Event Method]
    // ***********************************************************************
    // ------------------------------------------------------------
    // [Sample_DataDefaultSetting]
    // ------------------------------------------------------------
    private void Sample_DataDefaultSetting() {
        // Sample data is built fresh on each construction, so it never carries state from an
        // earlier screen.
        mData = new EnergyMeterAPI.Data();


        int charCRoomCount = DB_GetSampleRoomNumber();

        // A positive DB count is used as the room count, otherwise 6; the value is cast to byte.
        mData.RoomCnt = (charCRoomCount > 0) ? (byte)charCRoomCount : (byte)6;
        mData.Em.eachRoom = new DataClasses.EnergyMeter.EachRoom[mData.RoomCnt];

        // 방마다 이전 조명 상태를 저장할 수 있도록 크기 확보
        if(SampleOldLight.length < mData.RoomCnt) {
            // The default array holds 6 entries, enough for the fallback; a larger count gets a
            // new all-false array of that size.
            SampleOldLight = new boolean[mData.RoomCnt];
        }

        // Defaults by room: room 0 has 2 lights off, room 1 3 on, room 2 2 on, room 3 1 off, room
        // 4 1 on, room 5 2 off, and rooms 6 and up have none. With a DB count of 8, only six tiles
        // are built.
        for(byte i = 0; i < mData.RoomCnt; i++) {
            mData.Em.eachRoom[i] = new DataClasses.EnergyMeter.EachRoom();

            byte LightCnt   = 3;
            boolean onOff   = true;
            // Every case leaves this at Clr, so AllLightRelay_OnOff starts false for each room.
            byte allLightSwitchStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;

            switch(i) {
                case 0: {  LightCnt = 2;  onOff = false; } break;
                case 1: {  LightCnt = 3;   } break;
                case 2: {  LightCnt = 2;   } break;

                case 3:
                {
                    LightCnt = 1;
                    onOff = false;
                    allLightSwitchStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
                } break;

                case 4: {  LightCnt = 1;  allLightSwitchStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;  } break;
                case 5: {  LightCnt = 2;  allLightSwitchStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;  onOff = false; } break;

                default: {  LightCnt = 0;  onOff = false; } break;
            }

            // The loop below reads its bound back from the room after setLightCnt.
            mData.Em.eachRoom[i].setLightCnt(LightCnt);

            for(byte j = 0; j < mData.Em.eachRoom[i].LightCnt; j++) {
                mData.Em.eachRoom[i].LightOnOff[j] = onOff;
            }

            mData.Em.eachRoom[i].AllLightRelay_OnOff = (allLightSwitchStatus == DataClasses.MultiSwitch.BATCHOFF_STATUS.Set) ? true : false;
        }
    }

    // ------------------------------------------------------------
    // [Sample_LightOnOff]
    // ------------------------------------------------------------
    /*
     * Summary : [Sample_LightOnOff] - Data Change
     * [STEP1] Range Check
     * [STEP2] Data Change
     * [STEP3] Etc
     */
    private boolean Sample_LightOnOff(byte RoomIdx, boolean onOff) {

        // ------------------------------------------------
        // [STEP1] Range Check
        // All
        if(RoomIdx == (byte)-1) {
            // The -1 form changes every room at once; the touch handler passes a single room index
            // instead.
            for(byte i = 0; i < mData.RoomCnt; i++) {
                for(byte j = 0; j < mData.Em.eachRoom[i].LightCnt; j++) {
                    mData.Em.eachRoom[i].LightOnOff[j] = onOff;
                }

                // Any manual change releases a room's batch flag, the same rule onPopupResult
                // applies.
                mData.Em.eachRoom[i].AllLightRelay_OnOff = false;
            }

        } else {
            // Only a single room index is range-checked; -1 is handled above.
            if((RoomIdx < 0) || (RoomIdx >= mData.RoomCnt)) {
                return false;
            }

            // ------------------------------------------------
            // [STEP2] Data Change
            for(byte i = 0; i < mData.Em.eachRoom[RoomIdx].LightCnt; i++) {
                mData.Em.eachRoom[RoomIdx].LightOnOff[i] = onOff;
            }

            mData.Em.eachRoom[RoomIdx].AllLightRelay_OnOff = false;
        }


        // ------------------------------------------------
        // [STEP3] Etc
        Draw_Update();

        // Draw_Update runs on every call, including each per-room call made by
        // Sample_AllLightOnOff.
        return true;
    }

    // ------------------------------------------------------------
    // [Sample_AllLightOnOff]
    // ------------------------------------------------------------
    /*
     * Summary : [Sample_AllLightOnOff] - Data Change
     * [STEP1] Parameter Mapping
     * [STEP2] Etc
     */
    private int Sample_AllLightOnOff(boolean onOffValue) {

        // ------------------------------------------------
        // [STEP1] Parameter 맵핑
        if(mData == null) 				return -1;
        // -1 means no data and -2 means the room array is missing.
        if(mData.Em == null)			return -2;
        if(mData.Em.eachRoom == null) 	return -2;

        // ------------------------------------------------
        // [STEP2] Etc
        if(onOffValue) {
            for(byte i = 0; i < mData.RoomCnt; i++) {
                // The restore only touches rooms whose flag is set, so rooms changed by hand after
                // batch-off keep their current state.
                if (mData.Em.eachRoom[i].AllLightRelay_OnOff) {
                    Sample_LightOnOff(i, SampleOldLight[i]);
                    // Sample_LightOnOff has already cleared the flag; this line sets the same
                    // false again.
                    mData.Em.eachRoom[i].AllLightRelay_OnOff = false;
                }
            }

        } else {
            for(byte i = 0; i < mData.RoomCnt; i++) {
                // Rooms already flagged are skipped, so a second batch-off press does not
                // overwrite the saved states with all-off.
                if (!mData.Em.eachRoom[i].AllLightRelay_OnOff) {
                    // A whole-room any-on value is saved, not each light. A room at {true, false}
                    // saves true, and on release both of its lights come back on.
                    SampleOldLight[i] = Util_RoomLightStatusCheck(i);
                    Sample_LightOnOff(i, false);
                    // The flag must be set after Sample_LightOnOff, because that call clears it.
                    mData.Em.eachRoom[i].AllLightRelay_OnOff = true;
                }
            }
        }

        return 0;
    }

    // ***********************************************************************
    // [Inner Class - View Table]
    // ***********************************************************************
    private class RoomView {

        /**
         * Holds the views of one tile. Its RoomNumber is the tile index and offsets every view id:
         * background 9110+, light button 9200+, title button 9210+ and title text 9300+.
         */
        private WpadImageView RoomBackground;
        private WpadImageView TitleBtn;
        private WpadImageView RoomLightBtn;

        /**
         * Stays null when TotalRoomCount is 0 or above 8, because no branch below creates it.
         */
        public WpadTextView TitleText;

        // ------------------------------------------------
        // [RoomView - Method Contructor]
        public RoomView(int startX, int startY, int RoomNumber) {

            // ------------------------------------------------------------------------
            // 방 없음
            if(TotalRoomCount== 0) { Log.w(TAG, "[RoomView] - Room Create Zero -> Nothing");  return;  }


            // ------------------------------------------------------------------------
            // 방 1 ~ 6 # 2줄짜리
            // 방     1개   = control_multisw_room_bg2 Background
            // 방 2 ~ 6개  =  윗줄 마지막방과 마지막방은 control_multisw_room_bg2, 나머지는 control_multisw_room_bg1
            if(TotalRoomCount>= 1 && TotalRoomCount <= 6) {
                // The branch and the background choice use TotalRoomCount (all rooms in mData),
                // while the position came from mPos by tile count.
                Log.i(TAG, "[RoomView] - Room Create 1~6 (" + TotalRoomCount + ") idx : " + RoomNumber);		//View 벨류값 체크

                if(TotalRoomCount == 1) {
                    RoomBackground = new WpadImageView(getContext(), 0, 291, 273, R.drawable.control_multisw_room_bg2, R.drawable.control_multisw_room_bg2, 9110 + RoomNumber);
                    ViewRegistration(getLayout(), RoomBackground, startX, startY);

                } else if(RoomNumber == (TotalRoomCount-1)/2 || RoomNumber == TotalRoomCount-1) {
                    RoomBackground = new WpadImageView(getContext(), 0, 291, 273, R.drawable.control_multisw_room_bg2, R.drawable.control_multisw_room_bg2, 9110 + RoomNumber);
                    ViewRegistration(getLayout(), RoomBackground, startX, startY);

                } else {
                    RoomBackground = new WpadImageView(getContext(), 0, 289, 273, R.drawable.control_multisw_room_bg1, R.drawable.control_multisw_room_bg1, 9110 + RoomNumber);
                    ViewRegistration(getLayout(), RoomBackground, startX, startY);
                }

                // The title button, id 9210+, opens the room popup on release; the title text is
                // placed over it in the same 271×56 box.
                TitleBtn = new WpadImageView(getContext(), 1, 271, 56, new int[] {R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed}, new int[] {R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed}, 9210 + RoomNumber);
                ViewRegistration(getLayout(), TitleBtn, startX + ROOMBTN_TITLE_DIFX, startY + ROOMBTN_TITLE_DIFY);
                TitleBtn.setTouchDelayMs(300);

                // 0xff000000 is opaque black in the Android ARGB color format; the text size is
                // 30.
                TitleText = new WpadTextView(getContext(), false, 271, 56, Gravity.CENTER, 0xff000000, 30, true, 9300 + RoomNumber);
                ViewRegistration(getLayout(), TitleText, startX + ROOMBTN_TITLE_DIFX, startY + ROOMBTN_TITLE_DIFY);

                // The 120×120 light button, id 9200+, toggles every light in its room on release.
                RoomLightBtn = new WpadImageView(getContext(), 1, 120, 120, new int[] {R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed}, new int[] {R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed}, 9200 + RoomNumber);
                ViewRegistration(getLayout(), RoomLightBtn, startX + ROOMBTN_LIGHT_DIFX, startY + ROOMBTN_LIGHT_DIFY);
                RoomLightBtn.setTouchDelayMs(300);
            }

            // ------------------------------------------------------------------------
            // 방 7개 # 2줄짜리
            // 각 줄의 마지막방(3, 6) = control_multisw_room_bg4, 나머지 = control_multisw_room_bg3
            else if(TotalRoomCount == 7) {
                Log.i(TAG, "[RoomView] - Room Create 7 (" + TotalRoomCount + ") idx : " + RoomNumber);		//View 벨류값 체크

                // The 7-room tiles are narrower, 241 for bg4 and 239 for bg3, with a 221-wide
                // title and the smaller light-button offset.
                if(RoomNumber == 3 || RoomNumber == 6) {
                    RoomBackground = new WpadImageView(getContext(), 0, 241, 273, R.drawable.control_multisw_room_bg4, R.drawable.control_multisw_room_bg4, 9110 + RoomNumber);
                    ViewRegistration(getLayout(), RoomBackground, startX, startY);

                } else {
                    RoomBackground = new WpadImageView(getContext(), 0, 239, 273, R.drawable.control_multisw_room_bg3, R.drawable.control_multisw_room_bg3, 9110 + RoomNumber);
                    ViewRegistration(getLayout(), RoomBackground, startX, startY);
                }

                TitleBtn = new WpadImageView(getContext(), 1, 221, 56, new int[] {R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed}, new int[] {R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed}, 9210 + RoomNumber);
                ViewRegistration(getLayout(), TitleBtn, startX + ROOMBTN_TITLE_DIFX, startY + ROOMBTN_TITLE_DIFY);
                TitleBtn.setTouchDelayMs(300);

                TitleText = new WpadTextView(getContext(), false, 221, 56, Gravity.CENTER, 0xff000000, 30, true, 9300 + RoomNumber);
                ViewRegistration(getLayout(), TitleText, startX + ROOMBTN_TITLE_DIFX, startY + ROOMBTN_TITLE_DIFY);

                RoomLightBtn = new WpadImageView(getContext(), 1, 120, 120, new int[] {R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed}, new int[] {R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed}, 9200 + RoomNumber);
                ViewRegistration(getLayout(), RoomLightBtn, startX + ROOMBTN_LIGHT_DIFX_6, startY + ROOMBTN_LIGHT_DIFY);
                RoomLightBtn.setTouchDelayMs(300);
            }
            // ------------------------------------------------------------------------
            // 방 8개 # 2줄짜리
            // 각 줄의 마지막방(3, 7) = control_multisw_room_bg4, 나머지 = control_multisw_room_bg3

            else if(TotalRoomCount == 8) {
                Log.i(TAG, "[RoomView] - Room Create 8 (" + TotalRoomCount + ") idx : " + RoomNumber);		//View 벨류값 체크

                // The same narrower sizes as the 7-room branch; only the row-end tile indices
                // differ.
                if(RoomNumber == 3 || RoomNumber == 7) {
                    RoomBackground = new WpadImageView(getContext(), 0, 241, 273, R.drawable.control_multisw_room_bg4, R.drawable.control_multisw_room_bg4, 9110 + RoomNumber);
                    ViewRegistration(getLayout(), RoomBackground, startX, startY);

                } else {
                    RoomBackground = new WpadImageView(getContext(), 0, 239, 273, R.drawable.control_multisw_room_bg3, R.drawable.control_multisw_room_bg3, 9110 + RoomNumber);
                    ViewRegistration(getLayout(), RoomBackground, startX, startY);
                }

                TitleBtn = new WpadImageView(getContext(), 1, 221, 56, new int[] {R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed}, new int[] {R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed}, 9210 + RoomNumber);
                ViewRegistration(getLayout(), TitleBtn, startX + ROOMBTN_TITLE_DIFX, startY + ROOMBTN_TITLE_DIFY);
                TitleBtn.setTouchDelayMs(300);

                TitleText = new WpadTextView(getContext(), false, 221, 56, Gravity.CENTER, 0xff000000, 30, true, 9300 + RoomNumber);
                ViewRegistration(getLayout(), TitleText, startX + ROOMBTN_TITLE_DIFX, startY + ROOMBTN_TITLE_DIFY);

                RoomLightBtn = new WpadImageView(getContext(), 1, 120, 120, new int[] {R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed}, new int[] {R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed}, 9200 + RoomNumber);
                ViewRegistration(getLayout(), RoomLightBtn, startX + ROOMBTN_LIGHT_DIFX_6, startY + ROOMBTN_LIGHT_DIFY);
                RoomLightBtn.setTouchDelayMs(300);
            }
        }
    }
}
