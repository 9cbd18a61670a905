/*
 * Shows a lighting popup that switches lights one room at a time. The rooms sit on one combined
 * index: the first nIntLightDevCnt indices are internal lighting and the rest map to energy-meter
 * rooms at the offset index. The constructor reads intent extras and then works in one of two
 * ways: in mode 0 it loads both device APIs, refreshes them and registers their change broadcasts;
 * in mode 1 it builds sample data from the extras and edits only that data. Touches dispatch by
 * view ID to control calls, and broadcasts refresh the cached data and redraw. registerLightBTN
 * must build the buttons before updateScreen sets their images.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.EnergyMeterAPI;
import com.artncore.wallpadapi.IntLightAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import java.util.Arrays;

import kr.co.evnoto.wallpadhomectrl.PopupActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;
import kr.co.evnoto.wallpadsupport.WpadUtil;

/**
 * Extends WpadScreen and uses its layout, ViewRegistration, Sound, broadcast filter and
 * popup-result hooks; each of the overridden callbacks onClose, onOutSideTouchExit, onBrReceive
 * and onTouchEvent calls the superclass first.
 */
public class LightHdcNEachEnergyMeterPopupScreen extends WpadScreen {

    /**
     * Log tag for every message in this screen, including those routed through
     * LogUtil.errorLogInfo.
     */
    private final String TAG = "LightHdcNEachPopup";
    /**
     * Gates DebugLogOutput; while it is true every step and data dump goes to the debug log.
     */
    private final boolean DEBUG_LOG_ON = true;

    /*  스크린 상태값 변수    */
    public enum EDIT_STATE {
        Normal(0),
        Edit(1),
        Other(100);

        private int mIdx;

        EDIT_STATE(int idx) {
            this.mIdx = idx;
        }
    }

    /** 배경 이미지 **/
    private WpadImageView BACKGROUND;
    /** 화면 레이아웃 **/
    private RelativeLayout LAYOUT_LIGHT;
    /** 화면 버튼 **/
    private WpadImageView BTN_PAGE_DOWN, BTN_PAGE_UP, BTN_EXIT, BTN_MANUAL;
    /**
     * These fields are copied into IMG_LIGHT_ARRAY when the object is initialized, while they are
     * still null, so every array slot starts null and is later filled directly by
     * registerLightBTN, not through these fields.
     */
    private WpadImageView IMG_LIGHT_01, IMG_LIGHT_02, IMG_LIGHT_03, IMG_LIGHT_04, IMG_LIGHT_05, IMG_LIGHT_06, IMG_LIGHT_07, IMG_LIGHT_08;
    /**
     * Slot i holds the button for light i of the room on screen, with view ID 22210 + i;
     * registerLightBTN replaces entries on each room change and sets a slot to null when building
     * it fails.
     */
    private WpadImageView[] IMG_LIGHT_ARRAY = { IMG_LIGHT_01, IMG_LIGHT_02, IMG_LIGHT_03, IMG_LIGHT_04, IMG_LIGHT_05, IMG_LIGHT_06, IMG_LIGHT_07, IMG_LIGHT_08 };
    /** 화면 타이틀 텍스트 **/
    private WpadTextView TXT_ROOMNAME;
    /** 스크린 동작 방식 (0: 일반, 1: 비즈니스 샘플) **/
    private int OPERATION_MODE = -1;
    /** 현재 방 이름 변수  **/
    private String originRoomName = "";


    /** [공용] 방이름 저장 변수  **/
    private String[] mRoomNameList = null;
    /**
     * Energy-meter room data. In mode 0 it is replaced by the API's data object on each successful
     * refresh; in mode 1 it is built from intent extras and edited in place by
     * sample_ctrlLightPower.
     */
    private EnergyMeterAPI.Data mEnergyMeterData = null;
    /**
     * Internal-light status. It is replaced by the API's data object on each successful refresh
     * and read by updateScreen, onTouchEvent and registerLightBTN for indices below
     * nIntLightDevCnt.
     */
    private IntLightAPI.Data mIntLightData = null;

    /** [공용] 스크린 기본 변수  **/
    private int mCurrentRoomIdx = 0;
    /**
     * Set together with mCurrentRoomIdx from ROOM_INDEX in the constructor; paging changes only
     * mCurrentRoomIdx, which is the index every lookup in this class uses.
     */
    private int mCurRoomIdx = 0;


    /** [공용] 버튼 이미지 **/
    private int[][] LightOnImageArray = {
            {R.drawable.popup_control_light_box_on_1_normal, R.drawable.popup_control_light_box_on_1_pressed},
            {R.drawable.popup_control_light_box_on_2_normal, R.drawable.popup_control_light_box_on_2_pressed},
            {R.drawable.popup_control_light_box_on_3_normal, R.drawable.popup_control_light_box_on_3_pressed},
            {R.drawable.popup_control_light_box_on_4_normal, R.drawable.popup_control_light_box_on_4_pressed},
            {R.drawable.popup_control_light_box_on_5_normal, R.drawable.popup_control_light_box_on_5_pressed},
            {R.drawable.popup_control_light_box_on_6_normal, R.drawable.popup_control_light_box_on_6_pressed},
            {R.drawable.popup_control_light_box_on_7_normal, R.drawable.popup_control_light_box_on_7_pressed},
            {R.drawable.popup_control_light_box_on_8_normal, R.drawable.popup_control_light_box_on_8_pressed},
    };
    /**
     * Row i is the normal/pressed pair for light slot i. registerLightBTN passes this off set
     * first and the on set second, so setButtonFrontImage shows a light as off and
     * setButtonRearImage shows it as on.
     */
    private int[][] LightOffImageArray = {
            {R.drawable.popup_control_light_box_off_1_normal, R.drawable.popup_control_light_box_off_1_pressed},
            {R.drawable.popup_control_light_box_off_2_normal, R.drawable.popup_control_light_box_off_2_pressed},
            {R.drawable.popup_control_light_box_off_3_normal, R.drawable.popup_control_light_box_off_3_pressed},
            {R.drawable.popup_control_light_box_off_4_normal, R.drawable.popup_control_light_box_off_4_pressed},
            {R.drawable.popup_control_light_box_off_5_normal, R.drawable.popup_control_light_box_off_5_pressed},
            {R.drawable.popup_control_light_box_off_6_normal, R.drawable.popup_control_light_box_off_6_pressed},
            {R.drawable.popup_control_light_box_off_7_normal, R.drawable.popup_control_light_box_off_7_pressed},
            {R.drawable.popup_control_light_box_off_8_normal, R.drawable.popup_control_light_box_off_8_pressed},
    };
    /**
     * Dim pairs laid out per slot like the on and off sets; registerLightBTN builds every slot
     * from the on and off sets only.
     */
    private int[][] LightDimOnImageArray = {
            {R.drawable.popup_control_light_box_dim_on_1_normal, R.drawable.popup_control_light_box_dim_on_1_pressed},
            {R.drawable.popup_control_light_box_dim_on_2_normal, R.drawable.popup_control_light_box_dim_on_2_pressed},
            {R.drawable.popup_control_light_box_dim_on_3_normal, R.drawable.popup_control_light_box_dim_on_3_pressed},
            {R.drawable.popup_control_light_box_dim_on_4_normal, R.drawable.popup_control_light_box_dim_on_4_pressed},
            {R.drawable.popup_control_light_box_dim_on_5_normal, R.drawable.popup_control_light_box_dim_on_5_pressed},
            {R.drawable.popup_control_light_box_dim_on_6_normal, R.drawable.popup_control_light_box_dim_on_6_pressed},
            {R.drawable.popup_control_light_box_dim_on_7_normal, R.drawable.popup_control_light_box_dim_on_7_pressed},
            {R.drawable.popup_control_light_box_dim_on_8_normal, R.drawable.popup_control_light_box_dim_on_8_pressed},
    };
    private int[][] LightDimOffImageArray = {
            {R.drawable.popup_control_light_box_dim_off_1_normal, R.drawable.popup_control_light_box_dim_off_1_pressed},
            {R.drawable.popup_control_light_box_dim_off_2_normal, R.drawable.popup_control_light_box_dim_off_2_pressed},
            {R.drawable.popup_control_light_box_dim_off_3_normal, R.drawable.popup_control_light_box_dim_off_3_pressed},
            {R.drawable.popup_control_light_box_dim_off_4_normal, R.drawable.popup_control_light_box_dim_off_4_pressed},
            {R.drawable.popup_control_light_box_dim_off_5_normal, R.drawable.popup_control_light_box_dim_off_5_pressed},
            {R.drawable.popup_control_light_box_dim_off_6_normal, R.drawable.popup_control_light_box_dim_off_6_pressed},
            {R.drawable.popup_control_light_box_dim_off_7_normal, R.drawable.popup_control_light_box_dim_off_7_pressed},
            {R.drawable.popup_control_light_box_dim_off_8_normal, R.drawable.popup_control_light_box_dim_off_8_pressed},
    };
    /** [공용] vertical align **/
    private int mPos[][][] = {
            {{559, 325},	{0, 0},		{0, 0},		{0, 0},		{0, 0},		{0, 0}, 	{0, 0}, 	{0, 0}, }, 	//	1개 표시
            {{442, 325},	{654, 325},	{0, 0},		{0, 0},		{0, 0},		{0, 0}, 	{0, 0}, 	{0, 0}, },	//	2개 표시
            {{347, 325},	{559, 325},	{771, 325},	{0, 0},		{0, 0},		{0, 0}, 	{0, 0}, 	{0, 0}, },	//	3개 표시
            {{230, 325},	{442, 325},	{654, 325},	{866, 325},	{0, 0},		{0, 0}, 	{0, 0}, 	{0, 0}, },	//	4개 표시
            {{347, 221},	{559, 221},	{771, 221},	{442, 429},	{654, 429},	{0, 0}, 	{0, 0}, 	{0, 0}, }, 	//	5개 표시
            {{347, 221},	{559, 221},	{771, 221},	{347, 429},	{559, 429},	{771, 429}, {0, 0}, 	{0, 0}, }, 	//	6개 표시
            {{230, 221},	{442, 221},	{654, 221},	{866, 221},	{347, 429},	{559, 429}, {771, 429}, {0, 0}, }, 	//	7개 표시
            {{230, 221},	{442, 221},	{654, 221},	{866, 221},	{230, 429},	{442, 429}, {654, 429}, {866, 429}, }, 	//	8개 표시
    };
    /** [공용] 페이지 cmd 변수 **/
    private int mLightDeviceCount = 0;
    private int[] mLightDeviceTable = null;
    /**
     * Count of leading combined indices that address internal lighting; every index from this
     * count upward selects eachRoom[index - count]. The extra defaults to -1 when missing, which
     * sends every index to the energy-meter branch because no index is below -1.
     */
    private int nIntLightDevCnt = 0;
    /**
     * Read from MULTISWLIGHTDEVICE_CNT and logged; room bounds in this class come from
     * mLightDeviceCount and the energy-meter RoomCnt instead.
     */
    private int nEnergyMeterLightDevCnt = 0;

    /**
     * Preset save buttons, shown only for internal rooms beside the preset recall buttons.
     */
    private WpadImageView BTN_SAVE_PRESET_1, BTN_SAVE_PRESET_2;
    private WpadImageView BTN_INT_PRESET_1, BTN_INT_PRESET_2;
    /**
     * All-on and all-off buttons, shown only for energy-meter rooms. They take the same x
     * positions as the preset recall buttons, so setVisibilityBottomBTN keeps only one pair
     * visible at a time.
     */
    private WpadImageView BTN_ENTIRELIGHT_ON, BTN_ENTIRELIGHT_OFF;
    /**
     * The dim buttons, icon and level text are reached only through the null-checked visibility
     * calls in setVisibilityBottomBTN.
     */
    private WpadImageView BTN_ENTIRELIGHT_ON_DIM, BTN_ENTIRELIGHT_OFF_DIM;
    private WpadImageView IMG_ICON_DIM;
    private WpadTextView  TXT_DIM_LEVEL;

    /****************************************************************************************/
    /*  API & Data																			*/
    /****************************************************************************************/
    private EnergyMeterAPI mEnergyMeterAPI = null;
    /**
     * Both APIs are set only in mode 0 by the load methods; while an API is null, each control,
     * refresh and register method that needs it returns -1.
     */
    private IntLightAPI mIntLightAPI = null;

    /**
     * Light count of the energy-meter room last laid out by registerLightBTN; internal rooms leave
     * it unchanged.
     */
    public int nDeviceLightCnt = 0;
    /****************************************************************************************/
    /*	화면 및 클래스 생성																	*/
    /****************************************************************************************/
    WallpadStatusData wallpadStatusData = null;
    /**
     * Builds the screen in a fixed order: intent data, then API load and first refresh, then
     * background and buttons, then the light buttons and first draw, then broadcast registration.
     * registerLightBTN needs the data from the earlier steps, and updateScreen needs the buttons
     * that registerLightBTN creates.
     */
    public LightHdcNEachEnergyMeterPopupScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int opMode) {
        super(context, layout);

        Log.i(TAG, "[START - Screen] --------------------------------------------");

        /********************************************/
        /*	[Create] - STEP 1							*/
        /************ [데이터 초기화] ******************/
        DebugLogOutput("[Create] - Step1 : Data Create");
        // Holds -1 until this point; 0 and 1 are kept as given, and Step 2 turns any other value
        // into 0.
        OPERATION_MODE	=	opMode;
        mIntLightData =  new IntLightAPI.Data();
        mEnergyMeterData =  new EnergyMeterAPI.Data();

        // The field initializer has already run, so this is null here and a new instance is always
        // made; onClose closes its DB.
        if( wallpadStatusData == null )
            wallpadStatusData = new WallpadStatusData(context);

        /********** [Data 설정] ***************/
        Intent intent = super.getScreenIntent();
        // Without an intent every count stays at its field default of 0, so no page buttons are
        // made and the first room is drawn.
        if( intent != null ) {
            int nRoomIdx = intent.getIntExtra( "ROOM_INDEX", -1);
            // Only a positive index is taken; an index of 0 and the -1 default both leave the
            // first room selected.
            if( nRoomIdx > 0 )
                mCurRoomIdx = mCurrentRoomIdx = nRoomIdx;
            Log.d(TAG, "[LightHdcNEachPopupScreen] mCurrentRoomIdx = " + mCurrentRoomIdx);

            mRoomNameList = intent.getStringArrayExtra( "ROOM_NAME_ARRAY" );
            if( mRoomNameList == null )
                Log.w(TAG, "[LightHdcNEachPopupScreen] mRoomNameList = null");
            else {
                Log.d(TAG, "[LightHdcNEachPopupScreen] mRoomNameList = " + Arrays.toString(mRoomNameList));
                // The name list is indexed by the same combined room index that paging uses, so
                // its order must be internal rooms first and then energy-meter rooms.
                originRoomName = mRoomNameList[mCurrentRoomIdx];
                Log.d(TAG, "[LightHdcNEachPopupScreen] originRoomName [" + originRoomName + "]");
            }

            nIntLightDevCnt		= intent.getIntExtra( "INTLIGHTDEVICE_CNT", -1 );
            Log.d(TAG, "[LightHdcNEachPopupScreen] nIntLightDevCnt = " + nIntLightDevCnt);
            nEnergyMeterLightDevCnt	= intent.getIntExtra( "MULTISWLIGHTDEVICE_CNT", -1 );
            Log.d(TAG, "[LightHdcNEachPopupScreen] nEnergyMeterLightDevCnt = " + nEnergyMeterLightDevCnt);

            // Number of combined room indices to page through. A value above 1 creates the page
            // buttons, and Util_SetRoomLeftRightMove wraps between 0 and this value minus 1.
            mLightDeviceCount = intent.getIntExtra( "LIGHTDEVICE_COUNT", -1 );
            Log.d(TAG, "[LightHdcNEachPopupScreen] mLightDeviceCount = " + mLightDeviceCount);
            mLightDeviceTable = intent.getIntArrayExtra("LIGHTDEVICE_TABLE");
            if( mLightDeviceTable == null )
                Log.w(TAG, "[Create] mLightDeviceTable is null !!!");

            /********** [비즈니스샘플 Data Setting] ***************/
            if( OPERATION_MODE == 1 )
            {
                try {
                    // When DeviceCnt is missing, RoomCnt falls back to 6 and that many empty rooms
                    // are created. The loops that read the extras still run on deviceCnt, so with
                    // -1 they do not run.
                    byte deviceCnt = intent.getByteExtra("DeviceCnt", (byte) -1);
                    if(deviceCnt != -1) mEnergyMeterData.RoomCnt = deviceCnt;
                    else mEnergyMeterData.RoomCnt = 6;
                    mEnergyMeterData.Em = new DataClasses.EnergyMeter();
                    mEnergyMeterData.Em.eachRoom = new DataClasses.EnergyMeter.EachRoom[mEnergyMeterData.RoomCnt];
                    // Every eachRoom entry is created before any light count or state is written
                    // into it, so the loops below can index rooms 0 to deviceCnt - 1 directly.
                    for (byte i = 0; i < mEnergyMeterData.RoomCnt; i++) mEnergyMeterData.Em.eachRoom[i] = new DataClasses.EnergyMeter.EachRoom();

                    byte[] LightCnt = intent.getByteArrayExtra("LightCountArray");
                    if (LightCnt != null) {
                        // Byte i of LightCountArray is the light count for room i.
                        for (byte i = 0; i < deviceCnt; i++) mEnergyMeterData.Em.eachRoom[i].setLightCnt(LightCnt[i]);
                    }

                    String LightOnOff = intent.getStringExtra("LightOnOff");
                    // Expected layout is "LightOnOff;" followed, for each room, by its light count
                    // and that many booleans. Example: "LightOnOff;2;true;false;1;false;" splits
                    // into six tokens, so room 0 gets true,false and room 1 gets false. A missing
                    // extra throws at split and is caught below.
                    String[] data = LightOnOff.split(";");
                    if (data != null && data[0].equals("LightOnOff")) {
                        int lightOnIdx = 1;
                        for (byte i = 0; i < deviceCnt; i++) {
                            byte lightCnt = Byte.parseByte(data[lightOnIdx++]);
                            for (byte j = 0; j < lightCnt; j++) {
                                mEnergyMeterData.Em.eachRoom[i].LightOnOff[j] = Boolean.parseBoolean(data[lightOnIdx++]);
                            }
                        }
                    }
                }catch (RuntimeException e){
                    // A runtime failure during parsing ends the sample setup here. Rooms already
                    // created keep what was set so far, and construction goes on to Step 2.
                    LogUtil.errorLogInfo("", TAG, e);
                }
                catch (Exception e)
                {
                    Log.e(TAG, "[Exception Error] - Create MODE_BUSINESS_SAMPLE Data Setting !!!");
                    LogUtil.errorLogInfo("", TAG, e);
                }
            }
        }

        /********************************************/
        /*	[Create] - STEP 2							*/
        /************ [API 데이터 설정] ****************/
        DebugLogOutput("[Create] - Step2 : loadDeviceAPI() & updateDeviceStatus()");
        if( OPERATION_MODE != 0 && OPERATION_MODE != 1 )	// Other
        {	DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
            // An unknown mode becomes 0 and then loads the APIs as mode 0 does.
            OPERATION_MODE = 0;
        }
        if( OPERATION_MODE == 0 )
        {       DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
            /************ Step2-1 : 스크린에 필요한 API를 얻어옴 ************/
                int loadRet = loadIntLightAPI(wpapi);
                if (loadRet >= 0)
                    updateIntLightStatus(false);
                loadRet = loadEnergyMeterAPI(wpapi);
                if (loadRet >= 0)
                    updateMultiSwitchStatus(false, (byte)-1);
        }
        else if( OPERATION_MODE == 1 )
        {	DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
        }


        /********************************************/
        /*	[Create] - STEP 3							*/
        /************ [Background 생성] ****************/
        DebugLogOutput("[Create] - Step3 : Image Create");
        BACKGROUND = new WpadImageView(context, 0,
                990, 680, R.drawable.bg_popup,
                0, 22100);
        ViewRegistration(layout, BACKGROUND, 0, 0);

        /********** [조명 및 조명 온오프 버튼 설정] **************/
        LAYOUT_LIGHT = new RelativeLayout(getContext());
        // Container for the light buttons; registerLightBTN clears it and refills it on every room
        // change, while the bottom buttons stay on the outer layout.
        WpadUtil.LayoutRegistration(layout, LAYOUT_LIGHT,
                900, 580,
                Common.PopupNomalMarginLEFT(90), Common.PopupNomalMarginTOP(90),
                22001);

        /********************************************/
        /*	[Create] - STEP 4							*/
        /************ [버튼 생성] ******************/
        DebugLogOutput("[Create] - Step4 : Button Create");

        /********** [구역이동 버튼  및 화면전환 버튼 설정] **************/
        BTN_EXIT = new WpadImageView(context, 1,
                80, 80, R.drawable.topbar_icon_close_normal,
                R.drawable.topbar_icon_close_pressed, 22200);
        // View IDs such as 22200 given here are the values onTouchEvent dispatches on.
        ViewRegistration(layout, BTN_EXIT, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));

        BTN_MANUAL = new WpadImageView(context, 1,
                78, 78, R.drawable.topbar_icon_manual_normal,
                R.drawable.topbar_icon_manual_pressed, 22250);
        ViewRegistration(layout, BTN_MANUAL, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
        
        // Reads the manual setting from the DB once at creation; BTN_MANUAL must already exist
        // because setInfoBtnVisible uses it without a null check.
        setInfoBtnVisible(getPopupManualUsage());

        // Page buttons exist only with more than one room. With one room or none they stay null,
        // and Util_SetRoomLeftRightMove refuses to move anyway.
        if( mLightDeviceCount > 1 )
        {
            BTN_PAGE_DOWN = new WpadImageView(context, 1,
                    80, 80, R.drawable.top_but_back,
                    R.drawable.top_but_back_p, 22201);
            ViewRegistration(layout, BTN_PAGE_DOWN, Common.PopupNomalMarginLEFT(358), Common.PopupNomalMarginTOP(67));
            BTN_PAGE_DOWN.setTouchDelayMs(300);

            BTN_PAGE_UP = new WpadImageView(context, 1,
                    80, 80, R.drawable.top_but_next,
                    R.drawable.top_but_next_p, 22202);
            ViewRegistration(layout, BTN_PAGE_UP, Common.PopupNomalMarginLEFT(787), Common.PopupNomalMarginTOP(67));
            BTN_PAGE_UP.setTouchDelayMs(300);
        }

        /********** [설정 버튼  설정] *****************/
        registerBottomBTN();
        // registerBottomBTN has just created all six bottom buttons; this call hides the pair that
        // the starting room does not use.
        setVisibilityBottomBTN();
        /********************************************/
        /*	[Create] - STEP 5							*/
        /************ [TEXT 생성] ******************/
        DebugLogOutput("[Create] - Step5 : Text Create");

        TXT_ROOMNAME = new WpadTextView(context,false, 322, 90,
                17, -1, 36,
                true, 22300);
        ViewRegistration(getLayout(), TXT_ROOMNAME, Common.PopupNomalMarginLEFT(465), Common.PopupNomalMarginTOP(62));


        /********************************************/
        /*	[Create] - STEP 6							*/
        /************ [Draw 최종 업데이트] ******************/
        DebugLogOutput("[Create] - Step6 : Draw_Update");
        // The first draw runs in this order: the title, then the light buttons for the starting
        // room, then updateScreen to set their images from the loaded status.
        updateRoomTitle(mCurrentRoomIdx);

        registerLightBTN();

        updateScreen();

        if( OPERATION_MODE == 0 )
        {
            // Broadcasts are registered only in mode 0 and only after the first draw. Registering
            // also adds the action filter that lets onBrReceive see the broadcasts.
            registerIntLightBR(true);
            registerMultiSwitchBR(true);
        }

        DebugLogOutput("[Create] - END");
    }

    private void DebugLogOutput(String _dbg) {
        if ( DEBUG_LOG_ON )
            Log.d(TAG, _dbg);
    }

    /**
     * Creates the preset recall, preset save and all-on/all-off buttons on the bottom row. The
     * recall pair and the all-on/off pair share x positions 275 and 645, so only visibility
     * separates them. An exception stops creation, and the later buttons stay null, which
     * setVisibilityBottomBTN handles with null checks.
     */
    private void registerBottomBTN() {

        try {
            BTN_INT_PRESET_1 = new WpadImageView( getContext(), 1, 240, 80, R.drawable.btn_p1_normal,
                    R.drawable.btn_p1_pressed, 22227 );
            ViewRegistration( getLayout(), BTN_INT_PRESET_1, Common.PopupNomalMarginLEFT(275), Common.PopupNomalMarginTOP(638) );
                BTN_INT_PRESET_1.setTouchDelayMs(300);

            BTN_INT_PRESET_2 = new WpadImageView( getContext(), 1, 240, 80, R.drawable.btn_p2_normal,
                    R.drawable.btn_p2_pressed, 22228 );
            ViewRegistration( getLayout(), BTN_INT_PRESET_2, Common.PopupNomalMarginLEFT(645), Common.PopupNomalMarginTOP(638) );
                BTN_INT_PRESET_2.setTouchDelayMs(300);

            BTN_SAVE_PRESET_1 = new WpadImageView( getContext(), 1, 120, 80, R.drawable.btn_save_normal,
                    R.drawable.btn_save_pressed, 22229 );
            ViewRegistration( getLayout(), BTN_SAVE_PRESET_1, Common.PopupNomalMarginLEFT(515), Common.PopupNomalMarginTOP(638) );

            BTN_SAVE_PRESET_2 = new WpadImageView( getContext(), 1, 120, 80, R.drawable.btn_save_normal,
                    R.drawable.btn_save_pressed, 22230 );
            ViewRegistration( getLayout(), BTN_SAVE_PRESET_2, Common.PopupNomalMarginLEFT(885), Common.PopupNomalMarginTOP(638) );

            BTN_ENTIRELIGHT_ON = new WpadImageView( getContext(), 1, 360, 80, R.drawable.popupbut_on,
                    R.drawable.popupbut_on_p, 22220 );
            ViewRegistration( getLayout(), BTN_ENTIRELIGHT_ON, Common.PopupNomalMarginLEFT(275), Common.PopupNomalMarginTOP(638) );
                BTN_ENTIRELIGHT_ON.setTouchDelayMs(300);

            BTN_ENTIRELIGHT_OFF = new WpadImageView( getContext(), 1, 360, 80, R.drawable.popupbut_off,
                    R.drawable.popupbut_off_p, 22221 );
            ViewRegistration( getLayout(), BTN_ENTIRELIGHT_OFF, Common.PopupNomalMarginLEFT(645), Common.PopupNomalMarginTOP(638) );
                BTN_ENTIRELIGHT_OFF.setTouchDelayMs(300);
        } catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[registerBottomBTN] - [Exception Error] registerBottomBTN()");
            Log.e(TAG, "[registerBottomBTN] - " + e.toString());
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /* 스크린 해제 - BR 해제 */
    protected void onClose() {
        super.onClose();

        // Either API being loaded is enough here. Each register function also checks its own
        // API and returns -1 when it is missing.
        if( mEnergyMeterAPI != null || mIntLightAPI != null )
        {
            registerIntLightBR(false);
            registerMultiSwitchBR(false);
        }

        // Closes the status DB opened in the constructor.
        if( wallpadStatusData!= null )
            wallpadStatusData.closeDB();


        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    /* 스크린 외부 터치 - 결과 설정 */
    protected void onOutSideTouchExit() {
        super.onOutSideTouchExit();

        // Sample mode hands back its light states; normal mode asks for a refresh.
        if( OPERATION_MODE == 1 ){       sample_setPopupResult();}
        else setPopupResult();


    }

    /* 이벤트 리시버 콜백 함수 */
    @Override
    protected void onBrReceive(Intent _intent) {
        // Only the two actions this screen registers are handled; any other action is ignored
        // after the superclass call.
        super.onBrReceive(_intent);

        String actName = _intent.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + actName);

        // Internal-light change: all internal status is refreshed and updateScreen runs even if an
        // energy-meter room is on screen, in which case it redraws that room from the cached data.
        if (actName.equals("kr.co.evnoto.wallpadhomectrl.BR_INT_LIGHT(22000)")) {                //****** 내부 조명 BR - 조명 상태변화로 콜백을 받음
            DebugLogOutput("onBrReceive - BR_INT_LIGHT");
            int ret = updateIntLightStatus(false);
            if (ret >= 0)
                updateScreen();
        }else if( actName.equals("kr.co.evnoto.wallpadhomectrl.BR_MULTISW_LIGHT(22000)") ) {  //****** 기기 조명 BR - 조명 상태변화로 콜백을 받음 -> 방번호가 같을 경우만 업데이트

            DebugLogOutput("onBrReceive - BR_MULTISW_LIGHT");
            // STATUS carries the energy-meter room index. A value equal to the 0xf0 default,
            // whether it was sent or absent, is ignored.
            byte roomIdx = _intent.getByteExtra("STATUS", (byte) 0xf0);
            DebugLogOutput("RoomIdx : " + String.format("%02x", roomIdx));
            if( roomIdx != (byte) 0xf0 ) {
                int ret = updateMultiSwitchStatus(false, roomIdx);
                if (ret >= 0) {
                    // Redraws only when the changed room is the one on screen. Example: with
                    // nIntLightDevCnt 1 and mCurrentRoomIdx 3, the room on screen is eachRoom[2],
                    // so only STATUS 2 redraws.
                    if (roomIdx == (mCurrentRoomIdx - nIntLightDevCnt))
                        updateScreen();
                }
            }
        }

    }

    /**
     * Moves the combined room index one step with wraparound, then reports whether the new room
     * has at least one light. Example: with 4 rooms, index 3 moving right becomes 0 and index 0
     * moving left becomes 3. The index keeps its new value when false is returned; the caller then
     * only plays the failure sound and skips the redraw.
     */
    private boolean Util_SetRoomLeftRightMove( boolean RightMove ) {
        Log.e(TAG, "[Util_SetRoomLeftRightMove] Right [" + RightMove + "], mLightDeviceCount [" + mLightDeviceCount + "], mCurrentRoomIdx [" + mCurrentRoomIdx +"]");

        //  현재 기기 조명 개수가 2보다 작으면 이동 불가
        if( mLightDeviceCount < 2 )
            return false;

        if( RightMove )
        {
            mCurrentRoomIdx ++;
            if( mCurrentRoomIdx >= mLightDeviceCount )
                mCurrentRoomIdx = 0;
        }
        else
        {
            mCurrentRoomIdx --;
            if( mCurrentRoomIdx < 0 )
                mCurrentRoomIdx = mLightDeviceCount - 1;
        }

        Log.e(TAG, "[Util_SetRoomLeftRightMove] mLightDeviceCount [" + mLightDeviceCount + "], mCurrentRoomIdx [" + mCurrentRoomIdx +"]");

        // Indices below nIntLightDevCnt check internal lighting's LightCount; the others check
        // eachRoom at the offset index, so index 2 with nIntLightDevCnt 1 reads eachRoom[1].
        if( mCurrentRoomIdx < nIntLightDevCnt )
        {
            if( mIntLightData.LightCount > 0 )
                return true;
        }
        else
        {
            if( mEnergyMeterData.Em.eachRoom[mCurrentRoomIdx - nIntLightDevCnt].LightCnt > 0 )
                return true;
        }
        return false;
    }

    /**
     * Acts only on ACTION_UP and dispatches on the view ID set at creation. In mode 0, commands go
     * to the device APIs and nothing here redraws; images change when onBrReceive handles the next
     * change broadcast. In mode 1, commands edit the sample data, which is redrawn at once.
     */
    @Override
    protected void onTouchEvent( View v, MotionEvent event ){
        super.onTouchEvent( v, event );

        int btnID = v.getId();

        if( event.getAction() == MotionEvent.ACTION_UP )
        {
            if( btnID == 22200 )        // [BTN_EXIT]
            {
                DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
                Sound().Play(101);

                // The result must be set before finish() closes the popup.
                if( OPERATION_MODE == 1 ){   sample_setPopupResult();}
                else setPopupResult();

                finish();
            }
            else if( btnID == 22201 )    // [BTN_PAGE_DOWN]
            {
                DebugLogOutput("onTouchEvent [ROOMSEL_LEFT] BUTTON !!!");
                // After a move to a room with lights, the title, bottom buttons, light buttons and
                // images are rebuilt in this order; updateScreen must come after registerLightBTN
                // because it writes to the buttons just created.
                if( Util_SetRoomLeftRightMove( false ) )
                {
                    Sound().Play(101);
                    updateRoomTitle(mCurrentRoomIdx);
                    setVisibilityBottomBTN();
                    registerLightBTN();
                    updateScreen();
                }
                else
                    Sound().Play(102);
            }
            else if( btnID == 22202 )   // [BTN_PAGE_UP]
            {
                DebugLogOutput("onTouchEvent [ROOMSEL_RIGHT] BUTTON !!!");
                if( Util_SetRoomLeftRightMove( true ) )
                {
                    Sound().Play(101);
                    updateRoomTitle(mCurrentRoomIdx);
                    setVisibilityBottomBTN();
                    registerLightBTN();
                    updateScreen();
                }
                else
                    Sound().Play(102);
            }
            else if( btnID >= 22210 && btnID <= 22217 ) // [LIGHT BUTTON]
            {
                // IDs 22210 to 22217 map to slots 0 to 7; for example, 22212 is slot 2.
                int nLightIdx = btnID - 22210;
                DebugLogOutput("onTouchEvent [LIGHT_" + (nLightIdx + 1) + "] BUTTON !!!");

                // The new state is the inverse of the cached state for this slot in the room on
                // screen.
                boolean nextOnOff = false;
                if( mCurrentRoomIdx < nIntLightDevCnt )
                    nextOnOff = !mIntLightData.LightStatus[nLightIdx];
                else
                    nextOnOff = !mEnergyMeterData.Em.eachRoom[mCurrentRoomIdx - nIntLightDevCnt].LightOnOff[nLightIdx];

                if( OPERATION_MODE == 0 ) {                ///// Nomal Mode
                    int ret = -1;
                    // Internal lights are addressed from 1, so slot 2 is sent as light 3.
                    // Energy-meter lights are addressed from 0, together with the offset room
                    // index.
                    if( mCurrentRoomIdx < nIntLightDevCnt )         ///// 내부 조명에 따라서 분기
                        ret = ctrlLivingLightPower((byte)(nLightIdx+1), nextOnOff);
                    else
                        ret = ctrlDeviceLightPower((byte)(mCurrentRoomIdx - nIntLightDevCnt), (byte) nLightIdx, nextOnOff);

                    if( ret >= 0 )
                        Sound().Play(101);
                    else
                        Sound().Play(102);
                }else if( OPERATION_MODE == 1 ){     ///// Sample Mode
                    if( sample_ctrlLightPower((byte)nLightIdx, nextOnOff) )
                        Sound().Play(101);
                }
            }
            else if( btnID == 22227 )   // [PRESET_1 BUTTON]
            {
                DebugLogOutput("onTouchEvent [PRESET1] BUTTON !!!");

                if( OPERATION_MODE == 0 ) {                ///// Nomal Mode
                    // Recalls preset 1 with a second argument of 2, one of the values 0, 1 or 2
                    // that ctrlLivingLightPresetPower accepts. In sample mode only the sound
                    // plays.
                    int ret = ctrlLivingLightPresetPower((byte) 1, (byte) 2);
                    if (ret >= 0)
                        Sound().Play(101);
                    else
                        Sound().Play(102);
                }else if( OPERATION_MODE == 1 ){     ///// Sample Mode
                    Sound().Play(101);
                }
            }
            else if( btnID == 22228 )   // [PRESET_2 BUTTON]
            {
                DebugLogOutput("onTouchEvent [PRESET2] BUTTON !!!");

                if( OPERATION_MODE == 0 ) {                ///// Nomal Mode
                    int ret = ctrlLivingLightPresetPower((byte) 2, (byte) 2);
                    if (ret >= 0)
                        Sound().Play(101);
                    else
                        Sound().Play(102);
                }else if( OPERATION_MODE == 1 ){     ///// Sample Mode
                    Sound().Play(101);
                }
            }
            else if( btnID == 22229 )   // [PRESET_SAVE_1 BUTTON]
            {
                DebugLogOutput("onTouchEvent [SAVE_P1] BUTTON !!!");

                if( OPERATION_MODE == 0 ) {                ///// Nomal Mode
                    // A successful save plays PlayMent(204) instead of the Play(101) used for
                    // other successes.
                    int ret = saveLivingLightPreset((byte)1);
                    if( ret >= 0 )
                        Sound().PlayMent(204);
                    else
                        Sound().Play(102);
                }else if( OPERATION_MODE == 1 ){     ///// Sample Mode
                    Sound().PlayMent(204);
                }
            }
            else if( btnID == 22230 )   // [PRESET_SAVE_2 BUTTON]
            {
                DebugLogOutput("onTouchEvent [SAVE_P2] BUTTON !!!");

                if( OPERATION_MODE == 0 ) {                ///// Nomal Mode
                    int ret = saveLivingLightPreset((byte)2);
                    if( ret >= 0 )
                        Sound().PlayMent(204);
                    else
                        Sound().Play(102);
                }else if( OPERATION_MODE == 1 ){     ///// Sample Mode
                    Sound().PlayMent(204);
                }
            }
            else if( btnID == 22220 || btnID == 22222 ) // [ALL_ON BUTTON]
            {
                // Accepts 22222 and 22223 as well as the button's own ID. lightIdx -1 asks for
                // every light in the room. These buttons are visible only for energy-meter rooms,
                // so the offset room index is 0 or more when they are pressed.
                DebugLogOutput("onTouchEvent [ALL_ON] BUTTON !!!");

                if( OPERATION_MODE == 0 ) {                ///// Nomal Mode
                    int ret = ctrlDeviceLightPower((byte)(mCurrentRoomIdx - nIntLightDevCnt), (byte) -1, true);
                    if( ret >= 0 )
                        Sound().Play(101);
                    else
                        Sound().Play(102);
                }else if( OPERATION_MODE == 1 ){     ///// Sample Mode
                    if( sample_ctrlLightPower((byte)-1, true) )
                        Sound().Play(101);
                }
            }
            else if( btnID == 22221 || btnID == 22223 ) // [ALL_OFF BUTTON]
            {
                DebugLogOutput("onTouchEvent [ALL_OFF] BUTTON !!!");

                if( OPERATION_MODE == 0 ) {                ///// Nomal Mode
                    int ret = ctrlDeviceLightPower((byte)(mCurrentRoomIdx - nIntLightDevCnt), (byte) -1, false);
                    if( ret >= 0 )
                        Sound().Play(101);
                    else
                        Sound().Play(102);
                }else if( OPERATION_MODE == 1 ){     ///// Sample Mode
                    if( sample_ctrlLightPower((byte)-1, false) )
                        Sound().Play(101);
                }
            }
            else if( btnID == 22250 ) {     // [MANUAL BTN]
                Log.d(TAG, "[onTouchEvent] MANUAL BUTTON");

                // The context is cast to PopupActivity, so this screen must be hosted by one for
                // the manual to open.
                Sound().Play(101);
                ((PopupActivity)getContext()).StartManual(54500);
            }
        }
    }

    /**
     * Sets each light button's image from the cached status of the room on screen; for
     * energy-meter rooms it also sets the all-on/off button states. It loops up to the current
     * light count over IMG_LIGHT_ARRAY as registerLightBTN built it. A null slot throws, and the
     * catch then ends the rest of this pass.
     */
    private void updateScreen(){
        try
        {
            if( mCurrentRoomIdx < nIntLightDevCnt )
            {
                if( mIntLightData == null ) {    Log.w(TAG, "[updateScreen] mIntLightData is null!!");        return;  }
                if( mIntLightData.LightStatus == null ) {    Log.w(TAG, "[updateScreen] mIntLightData.LightStatus is null!!");          return; }
                if( IMG_LIGHT_ARRAY == null ) {       return; }

                // The rear image is the on set and the front image the off set, following the
                // order registerLightBTN passes them in.
                byte deviceCnt = mIntLightData.LightCount;
                Log.d(TAG, "[updateScreen] LightCount [" + (int)deviceCnt + "]");
                for( byte i = 0; i < deviceCnt; i++ ) {
                    if( mIntLightData.LightStatus[i]) IMG_LIGHT_ARRAY[i].setButtonRearImage();
                    else IMG_LIGHT_ARRAY[i].setButtonFrontImage();
                }
            }
            else
            {
                if( mEnergyMeterData == null ) {    Log.w(TAG, "[updateScreen] mEnergyMeterData is null!!");        return;  }
                if( mEnergyMeterData.Em == null ) {    Log.w(TAG, "[updateScreen] mEnergyMeterData.Em is null!!");          return; }
                if( mEnergyMeterData.Em.eachRoom == null ) {       Log.w(TAG, "[updateScreen] mEnergyMeterData.Em.eachRoom is null!!");          return;  }

                DataClasses.EnergyMeter.EachRoom data = mEnergyMeterData.Em.eachRoom[mCurrentRoomIdx - nIntLightDevCnt];

                byte lightCnt = data.LightCnt;
                byte onCnt = 0;
                for( byte i = 0; i < lightCnt; i++ ) {
                    if( data.LightOnOff[i]) {  IMG_LIGHT_ARRAY[i].setButtonRearImage();  onCnt++; }
                    else
                        IMG_LIGHT_ARRAY[i].setButtonFrontImage();
                }

                // Example: 3 lights with all 3 on enables ON with its pressed image and disables
                // OFF; 0 on does the reverse; 1 or 2 on disables both. A room with 0 lights takes
                // the first branch because 0 equals 0.
                if( onCnt == lightCnt ) {
                    BTN_ENTIRELIGHT_ON.setButtonEventOffEnable( R.drawable.popupbut_on_p );
                    BTN_ENTIRELIGHT_OFF.setButtonEventOffDisable();
                }
                else if( onCnt == 0 )
                {
                    BTN_ENTIRELIGHT_ON.setButtonEventOffDisable();
                    BTN_ENTIRELIGHT_OFF.setButtonEventOffEnable( R.drawable.popupbut_off_p );
                }
                else {
                    BTN_ENTIRELIGHT_ON.setButtonEventOffDisable();
                    BTN_ENTIRELIGHT_OFF.setButtonEventOffDisable();
                }

                // Visibility is applied again on every energy-meter redraw, not only on room
                // changes.
                setVisibilityBottomBTN();
            }
        } catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception Error] - [updateScreen]");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Internal rooms show the preset recall and save buttons; energy-meter rooms show all-on and
     * all-off. Because the two pairs share positions, this swap keeps them from overlapping. The
     * dim controls are hidden in both cases.
     */
    private void setVisibilityBottomBTN(){
        Log.i(TAG, "[setVisibilityBottomBTN] mCurrentRoomIdx [" + mCurrentRoomIdx + "], nIntLightDevCnt [" + nIntLightDevCnt + "]");

        try
        {
            if( mCurrentRoomIdx < nIntLightDevCnt)
            {
                if( BTN_INT_PRESET_1 != null )      BTN_INT_PRESET_1.setVisibility(View.VISIBLE);
                if( BTN_INT_PRESET_2 != null )      BTN_INT_PRESET_2.setVisibility(View.VISIBLE);
                if( BTN_SAVE_PRESET_1 != null )     BTN_SAVE_PRESET_1.setVisibility(View.VISIBLE);
                if( BTN_SAVE_PRESET_2 != null )     BTN_SAVE_PRESET_2.setVisibility(View.VISIBLE);

                //[setVisibility] 값은 INVISIBLE or GONE 으로 설정하여 활용
                if( BTN_ENTIRELIGHT_ON != null )    BTN_ENTIRELIGHT_ON.setVisibility(View.INVISIBLE);
                if( BTN_ENTIRELIGHT_OFF != null )   BTN_ENTIRELIGHT_OFF.setVisibility(View.INVISIBLE);
                if( BTN_ENTIRELIGHT_ON_DIM != null )        BTN_ENTIRELIGHT_ON_DIM.setVisibility(View.INVISIBLE);
                if( BTN_ENTIRELIGHT_OFF_DIM != null )       BTN_ENTIRELIGHT_OFF_DIM.setVisibility(View.INVISIBLE);
                if( IMG_ICON_DIM != null )      IMG_ICON_DIM.setVisibility(View.INVISIBLE);
                if( TXT_DIM_LEVEL != null )      TXT_DIM_LEVEL.setVisibility(View.INVISIBLE);
            }
            else
            {

                if( BTN_INT_PRESET_1 != null )      BTN_INT_PRESET_1.setVisibility(View.INVISIBLE);
                if( BTN_INT_PRESET_2 != null )      BTN_INT_PRESET_2.setVisibility(View.INVISIBLE);
                if( BTN_SAVE_PRESET_1 != null )     BTN_SAVE_PRESET_1.setVisibility(View.INVISIBLE);
                if( BTN_SAVE_PRESET_2 != null )     BTN_SAVE_PRESET_2.setVisibility(View.INVISIBLE);

                //[setVisibility] 값은 INVISIBLE or GONE 으로 설정하여 활용
                if( BTN_ENTIRELIGHT_ON != null )    BTN_ENTIRELIGHT_ON.setVisibility(View.VISIBLE);
                if( BTN_ENTIRELIGHT_OFF != null )   BTN_ENTIRELIGHT_OFF.setVisibility(View.VISIBLE);
                if( BTN_ENTIRELIGHT_ON_DIM != null )        BTN_ENTIRELIGHT_ON_DIM.setVisibility(View.INVISIBLE);
                if( BTN_ENTIRELIGHT_OFF_DIM != null )       BTN_ENTIRELIGHT_OFF_DIM.setVisibility(View.INVISIBLE);
                if( IMG_ICON_DIM != null )      IMG_ICON_DIM.setVisibility(View.INVISIBLE);
                if( TXT_DIM_LEVEL != null )      TXT_DIM_LEVEL.setVisibility(View.INVISIBLE);
            }
        } catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception Error] - [setVisibilityBottomBTN()]");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Called with the combined room index, so the title follows the same internal-first order as
     * paging.
     */
    private void updateRoomTitle( int roomIndex ){
        // Only indices 0 to 19 set a title, and only when a name list was passed. Otherwise the
        // previous text is kept.
        if( mRoomNameList != null && roomIndex >= 0 && roomIndex < 20 )
            TXT_ROOMNAME.setText(mRoomNameList[roomIndex]);
    }



    /****************************************************************************************/
    /*	화면 화면 그리기 함수																*/
    /****************************************************************************************/
    private void registerLightBTN(){
        // Old light buttons leave the layout before the new room's buttons are made. Slots beyond
        // the new count keep their old objects in IMG_LIGHT_ARRAY but are no longer shown, and
        // updateScreen never reaches them.
        LAYOUT_LIGHT.removeAllViews();

        Log.e(TAG, "[registerLightBTN] mCurrentRoomIdx [" + mCurrentRoomIdx + "], nIntLightDevCnt [" + nIntLightDevCnt + "]");
        if( mCurrentRoomIdx < nIntLightDevCnt )
        {
            int marginTop = Common.PopupNomalMarginTOP(92);
            // Internal lighting is laid out for 1 to 6 lights and energy-meter rooms for 1 to 8; a
            // count outside that range lays out nothing and logs an error.
            if (mIntLightData.LightCount > 0 && mIntLightData.LightCount <= 6) {
                for (int i = 0; i < mIntLightData.LightCount; i++) {
                    try {
                        // mPos row is the count minus 1 and column is the slot, each holding {x,
                        // y}. Example: 3 lights use row 2, with x 347, 559 and 771 at y 325; 5
                        // lights put three at y 221 and two at y 429. marginTop is subtracted from
                        // y before scaling.
                        int x = Common.PopupNomalMarginLEFT(mPos[mIntLightData.LightCount - 1][i][0]);
                        int y = Common.PopupNomalMarginTOP(mPos[mIntLightData.LightCount - 1][i][1] - marginTop);
                        // The off set is passed first and the on set second; view ID 22210 + i is
                        // what onTouchEvent maps back to slot i.
                        IMG_LIGHT_ARRAY[i] = new WpadImageView(getContext(), 1, 131, 123,
                                new int[]{LightOffImageArray[i][0], LightOffImageArray[i][1]},
                                new int[]{LightOnImageArray[i][0], LightOnImageArray[i][1]},
                                i + 22210);

                        ViewRegistration(LAYOUT_LIGHT, IMG_LIGHT_ARRAY[i], x, y);
                        IMG_LIGHT_ARRAY[i].setTouchDelayMs(300);
                    } catch (Exception e) {
                        Log.e(TAG, "[Exception Error] - [Create] roomView new : " + e.toString());
                        e.printStackTrace();
                        // A failed slot is set to null and the loop goes on with the next slot.
                        IMG_LIGHT_ARRAY[i] = null;
                    }
                }
            }
            else {
                Log.e(TAG, "LightCount  Out of range!!! (" + mIntLightData.LightCount + ")" );
            }
        }
        else {
            // Offset index into eachRoom: mCurrentRoomIdx 2 with nIntLightDevCnt 1 reads
            // eachRoom[1].
            byte lightCnt = mEnergyMeterData.Em.eachRoom[mCurrentRoomIdx - nIntLightDevCnt].LightCnt;
            DataClasses.EnergyMeter.EachRoom lightInfo = mEnergyMeterData.Em.eachRoom[mCurrentRoomIdx - nIntLightDevCnt];

            nDeviceLightCnt = lightCnt;
            if (lightCnt > 0 && lightCnt <= 8) {
                int marginTop = Common.PopupNomalMarginTOP(92);
                for (int i = 0; i < lightCnt; i++) {
                    try {

                        int x = Common.PopupNomalMarginLEFT(mPos[lightCnt - 1][i][0]);
                        int y = Common.PopupNomalMarginTOP(mPos[lightCnt - 1][i][1] - marginTop);
                        IMG_LIGHT_ARRAY[i] = new WpadImageView(getContext(), 1, 131, 123,
                                new int[]{LightOffImageArray[i][0], LightOffImageArray[i][1]},
                                new int[]{LightOnImageArray[i][0], LightOnImageArray[i][1]},
                                i + 22210);

                        ViewRegistration(LAYOUT_LIGHT, IMG_LIGHT_ARRAY[i], x, y);
                        if (IMG_LIGHT_ARRAY[i] != null)
                            IMG_LIGHT_ARRAY[i].setTouchDelayMs(300);
                    } catch (RuntimeException e){
                        LogUtil.errorLogInfo("", TAG, e);
                        IMG_LIGHT_ARRAY[i] = null;
                    }
                    catch (Exception e) {
                        Log.e(TAG, "[Exception Error] - [drawLightBTN]" + e.toString());

                        LogUtil.errorLogInfo("", TAG, e);

                        IMG_LIGHT_ARRAY[i] = null;
                    }
                }
            }
            else {
                Log.e(TAG, "LightCount  Out of range!!! (" + lightCnt + ")" );
            }
        }
    }

    // UpdateStatus
    private int loadEnergyMeterAPI(WallPadAPI wpapi)
    {
        // Returns 0 on success, -1 outside mode 0, -2 for a null WallPadAPI, -100 if getting the
        // controller throws and -4 if it returns null. The constructor refreshes only on 0 or
        // more.
        if( OPERATION_MODE != 0 )
            return -1;

        DebugLogOutput("[loadMultiSWAPI] - Start");

        if( wpapi == null ) {	Log.e(TAG, "[loadMultiSWAPI] - wpapi is null");   return -2; }


        DebugLogOutput("[loadMultiSWAPI] - Step1 : Light API Load...");
        try { mEnergyMeterAPI = wpapi.Get_EnergyMeterController(); }
        catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch (Exception e){
            Log.e(TAG, "[loadMultiSWAPI] - [Exception Error] wpapi.Get_MultiSwitchController");
            Log.e(TAG, "[loadMultiSWAPI] - " + e.toString());
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        if( mEnergyMeterAPI == null ) {	Log.e(TAG, "[loadMultiSWAPI] - EnergyMeterAPI is null");   return -4; }

        DebugLogOutput("[loadMultiSWAPI] - OK");
        return 0;
    }
    /**
     * Registers or unregisters the energy-meter change broadcast with the API and mirrors it in
     * the screen's action filter. The filter changes only after the API call succeeds, so a
     * failure leaves it as it was. Returns 0, -1 without the API, or -101 or -102 when registering
     * or unregistering throws.
     */
    private int registerMultiSwitchBR(boolean register)
    {
        DebugLogOutput("[registerMultiSwitchBR] - Start (OnOff:" + register + ")");

        if( mEnergyMeterAPI == null ) {
            Log.e(TAG, "[registerMultiSwitchBR] - EnergyMeterAPI unload !!!");
            return -1;
        }

        if( register == true )
        {
            try { mEnergyMeterAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_MULTISW_LIGHT(22000)"); }
            catch (RuntimeException e){
                LogUtil.errorLogInfo("", TAG, e);
                return -101;
            }
            catch (Exception e){
                Log.e(TAG, "[registerMultiSwitchBR] - [Exception Error] EnergyMeterAPI.regChangedBR");
                Log.e(TAG, "[registerMultiSwitchBR] - " + e.toString());
                LogUtil.errorLogInfo("", TAG, e);
                return -101;
            }
            addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_MULTISW_LIGHT(22000)");
        }
        else
        {
            try { mEnergyMeterAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_MULTISW_LIGHT(22000)"); }
            catch (RuntimeException e){
                LogUtil.errorLogInfo("", TAG, e);
                return -102;
            }
            catch (Exception e){
                Log.e(TAG, "[registerMultiSwitchBR] - [Exception Error] EnergyMeterAPI.unregChangedBR");
                Log.e(TAG, "[registerMultiSwitchBR] - " + e.toString());
                LogUtil.errorLogInfo("", TAG, e);
                return -102;
            }
            removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_MULTISW_LIGHT(22000)");
        }
        return 0;
    }
    /**
     * Asks the energy-meter API to refresh the given room index, passing flush through, then keeps
     * the API's data object as mEnergyMeterData. Returns -1 without the API, -2 on a negative
     * Refresh result, -100 on an exception and -10 if RoomCnt is 0 or less; in all these cases the
     * previous data stays. Returns 0 on success.
     */
    private int updateMultiSwitchStatus( boolean flush, byte index ) {
        DebugLogOutput("[updateMultiSwitchStatus] - Start   (real : "+ flush + ", index:" + index + ")");

        if( mEnergyMeterAPI == null ) {
            Log.e(TAG, "[updateMultiSwitchStatus] EnergyMeterAPI unload !!!");
            return -1;
        }

        try {
            int retCode = mEnergyMeterAPI.Refresh(index, flush);
            if (retCode < 0) {
                Log.e(TAG, "[updateMultiSwitchStatus] Refresh(" + index + ", " + flush + ")  ret = " + retCode + " / ErrorCode = " + mEnergyMeterAPI.ErrorCode.ErrStr());
                return -2;
            }
        }catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch (Exception e){
            Log.e(TAG, "[updateMultiSwitchStatus] - [Exception Error] EnergyMeterAPI.Refresh(index:" + index + ", real:" + flush + ")");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        if( mEnergyMeterAPI.data.RoomCnt <= 0 ) {
            Log.e(TAG, "[updateMultiSwitchStatus] - DeviceCnt Out of range !!! (DeviceCnt:" + mEnergyMeterAPI.data.RoomCnt + ")");
            return -10;
        }
        // Keeps a reference to the API's data object, not a copy.
        mEnergyMeterData = mEnergyMeterAPI.data;


        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[updateMultiSwitchStatus]");
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("DeviceCnt   = " + mEnergyMeterAPI.data.RoomCnt);
        byte deviceCnt = mEnergyMeterAPI.data.RoomCnt;
        // Index -1 logs every room; any other index logs only that room.
        if( index == (byte)-1 ) {
            for( byte i = 0; i < deviceCnt; i++ )
                DebugLogOutput(mEnergyMeterAPI.data.Em.eachRoom[i].ToDebugString(i));
        }
        else
            DebugLogOutput(mEnergyMeterAPI.data.Em.eachRoom[index].ToDebugString(index));
        DebugLogOutput("---------------------------------------");

        DebugLogOutput("[updateMultiSwitchStatus] - OK");
        return 0;

    }
    /**
     * Switches one light (lightIdx counted from 0) or, with lightIdx -1, every light in
     * energy-meter room roomIdx. Bounds come from the cached mEnergyMeterData. Example: RoomCnt 3
     * rejects roomIdx 3 and the negative offset index of an internal room. Returns 0, -1 without
     * the API, -2 for a bad parameter, -10 if SetLightOnOff returns a negative value and -100 on
     * an exception.
     */
    private int ctrlDeviceLightPower( byte roomIdx, byte lightIdx, boolean onOff )
    {
        DebugLogOutput("[ctrlDeviceLightPower] - Start   (RoomIdx : " + (int)roomIdx + " / LightIdx : "+ (int)lightIdx + " / OnOff : " + onOff + ")");

        if( mEnergyMeterAPI == null ) {
            Log.e(TAG, "[ctrlDeviceLightPower] EnergyMeterAPI unload !!!");
            return -1;
        }

        if( roomIdx < 0 || roomIdx >= mEnergyMeterData.RoomCnt ) {
            Log.w(TAG, "[ctrlDeviceLightPower] Param (RoomIdx)  Out of range!!! (" + roomIdx + ")");
            return -2;
        }

        // lightIdx -1 skips the per-light bound and stands for every light in the room.
        if( lightIdx != -1 && (lightIdx < 0 || lightIdx >= mEnergyMeterData.Em.eachRoom[roomIdx].LightCnt )  ) {
            Log.w(TAG, "[ctrlDeviceLightPower] Param (LightIdx)  Out of range!!! (" + lightIdx + ")");
            return -2;
        }

        try {
            int retCode = mEnergyMeterAPI.SetLightOnOff(roomIdx, lightIdx, onOff);
            if (retCode < 0) {
                Log.e(TAG, "[ctrlDeviceLightPower] - [Return Error] EnergyMeterAPI.SetLightOnOff(Index:" + roomIdx + ", LightIdx:" + lightIdx + ", OnOff:" + onOff + ")");
                Log.e(TAG, "[ctrlDeviceLightPower] - Error (" + retCode + ")   ErrorCode = " + mEnergyMeterAPI.ErrorCode.ErrStr());
                return -10;
            }
        }catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch (Exception e){
            Log.e(TAG, "[ctrlDeviceLightPower] - [Exception Error] EnergyMeterAPI.SetLightOnOff(Index:" + roomIdx + ", LightIdx:" + lightIdx + ", OnOff:" + onOff + ")");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        DebugLogOutput("[ctrlDeviceLightPower] - OK");
        return 0;
    }


    /**
     * Same return codes as loadEnergyMeterAPI, for the internal-light controller: 0, -1 outside
     * mode 0, -2 for a null WallPadAPI, -100 on an exception and -4 for a null controller.
     */
    private int loadIntLightAPI(WallPadAPI wpapi)
    {
        if( OPERATION_MODE != 0 )
            return -1;

        DebugLogOutput("[loadIntLightAPI] - Start");

        if( wpapi == null ) {	Log.e(TAG, "[loadIntLightAPI] - wpapi is null");   return -2; }


        DebugLogOutput("[loadIntLightAPI] - Step1 : Light API Load...");
        try { mIntLightAPI = wpapi.Get_IntLightController(); }
        catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch(Exception e) {
            Log.e(TAG, "[loadIntLightAPI] - [Exception Error] wpapi.Get_IntLightController");
            Log.e(TAG, "[loadIntLightAPI] - " + e.toString());
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        if( mIntLightAPI == null ) {	Log.e(TAG, "[loadIntLightAPI] - lightApi is null");   return -4; }

        DebugLogOutput("[loadIntLightAPI] - OK");
        return 0;
    }
    /**
     * Same pattern as registerMultiSwitchBR for the internal-light broadcast: the API call comes
     * first, then the filter change, with the same return codes 0, -1, -101 and -102.
     */
    private int registerIntLightBR( boolean register )
    {
        DebugLogOutput("[registerIntLightBR] - Start (OnOff:" + register + ")");

        if( mIntLightAPI == null ) {
            Log.e(TAG, "[registerIntLightBR] - intLightAPI unload !!!");
            return -1;
        }

        if( register == true )
        {
            try { mIntLightAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_INT_LIGHT(22000)"); }
            catch (RuntimeException e){
                LogUtil.errorLogInfo("", TAG, e);
                return -101;
            }
            catch(Exception e){
                Log.e(TAG, "[registerIntLightBR] - [Exception Error] intLightAPI.regChangedBR");
                Log.e(TAG, "[registerIntLightBR] - " + e.toString());
                LogUtil.errorLogInfo("", TAG, e);
                return -101;
            }
            addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_INT_LIGHT(22000)");
        }
        else
        {
            try { mIntLightAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_INT_LIGHT(22000)"); }
            catch (RuntimeException e){
                LogUtil.errorLogInfo("", TAG, e);
                return -102;
            }
            catch(Exception e){
                Log.e(TAG, "[registerIntLightBR] - [Exception Error] intLightAPI.unregChangedBR");
                Log.e(TAG, "[registerIntLightBR] - " + e.toString());
                LogUtil.errorLogInfo("", TAG, e);
                return -102;
            }
            removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_INT_LIGHT(22000)");
        }
        return 0;
    }
    /**
     * Sends internal-light program idx (1 or 2) through LightProgramControl with onOff limited to
     * 0, 1 or 2. Returns 0, -1 without the API or for a bad idx, -2 for a bad onOff, -6 on a
     * negative API result and -100 on any exception.
     */
    private int ctrlLivingLightPresetPower( byte idx, byte onOff )
    {
        DebugLogOutput("[ctrlLivingLightPresetPower] - Start   (ProgramIdx : " + (int)idx + " / OnOff : "+ onOff + ")");

        if( mIntLightAPI == null ) {
            Log.e(TAG, "[ctrlLivingLightPresetPower] intLightAPI unload !!!");
            return -1;
        }

        if( idx != 1 && idx != 2 ) {
            Log.w(TAG, "[ctrlLivingLightPresetPower] Param (ProgramIdx)  Out of range!!! (" + idx + ")");
            return -1;
        }

        if( onOff != 0 && onOff != 1 && onOff != 2 ) {
            Log.w(TAG, "[ctrlLivingLightPresetPower] Param (OnOff)  Out of range!!! (" + onOff + ")");
            return -2;
        }

        try {
            int retCode = mIntLightAPI.LightProgramControl(idx, onOff);
            if (retCode < 0) {
                Log.e(TAG, "[ctrlLivingLightPresetPower] AllLightControl Error (" + retCode + ")   ErrorCode = " + mIntLightAPI.ErrorCode.ErrStr());
                return -6;
            }
        } catch (Exception e) {
            Log.e(TAG, "[ctrlLivingLightPresetPower] - [Exception Error] lightApi.LightProgramControl()");
            Log.e(TAG, "[ctrlLivingLightPresetPower] - " + e.toString());
            e.printStackTrace();
            return -100;
        }

        DebugLogOutput("[ctrlLivingLightPresetPower] - OK");
        return 0;
    }
    /**
     * Calls LightProgramSave for program idx, which must be 1 or 2. Returns 0, -1 without the API
     * or for a bad idx, -6 on a negative API result and -100 on any exception.
     */
    private int saveLivingLightPreset( byte idx )
    {
        DebugLogOutput("[saveLivingLightPreset] - Start   (ProgramIdx : " + (int)idx + ")");

        if( mIntLightAPI == null ) {
            Log.e(TAG, "[saveLivingLightPreset] intLightAPI unload !!!");
            return -1;
        }

        if( idx != 1 && idx != 2 ) {
            Log.w(TAG, "[saveLivingLightPreset] Param (ProgramIdx)  Out of range!!! (" + idx + ")");
            return -1;
        }

        try {
            int retCode = mIntLightAPI.LightProgramSave(idx);
            if (retCode < 0) {
                Log.e(TAG, "[saveLivingLightPreset] LightProgramSave Error (" + retCode + ")   ErrorCode = " + mIntLightAPI.ErrorCode.ErrStr());
                return -6;
            }
        } catch (Exception e) {
            Log.e(TAG, "[saveLivingLightPreset] - [Exception Error] lightApi.LightProgramSave()");
            Log.e(TAG, "[saveLivingLightPreset] - " + e.toString());
            e.printStackTrace();
            return -100;
        }

        DebugLogOutput("[saveLivingLightPreset] - OK");
        return 0;
    }
    /**
     * Refreshes internal-light status, passing flush through, then keeps the API's data object as
     * mIntLightData. Returns -1 without the API, -2 on a negative Refresh result, -100 on an
     * exception, -10 for a light count of 0 or less, and 0 on success.
     */
    private int updateIntLightStatus( boolean flush )
    {
        DebugLogOutput("[updateIntLightStatus] - Start   (real : "+ flush + ")");

        if( mIntLightAPI == null ) {
            Log.e(TAG, "[updateIntLightStatus] intLightAPI unload !!!");
            return -1;
        }

        try {
            int retCode = mIntLightAPI.Refresh(flush);
            if (retCode < 0) {
                Log.e(TAG, "[updateIntLightStatus] Refresh(" + flush + ")  ret = " + retCode + " / ErrorCode = " + mIntLightAPI.ErrorCode.ErrStr());
                return -2;
            }
        }catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch (Exception e){
            Log.e(TAG, "[updateIntLightStatus] - [Exception Error] intLightAPI.Refresh(real:" + flush + ")");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        // The count is checked before the data is taken, so a rejected refresh leaves
        // mIntLightData holding its previous object.
        if( mIntLightAPI.data.LightCount <= 0 ) {
            Log.e(TAG, "[updateIntLightStatus] - DeviceCnt Out of range !!! (DeviceCnt:" + mIntLightAPI.data.LightCount + ")");
            return -10;
        }
        mIntLightData = mIntLightAPI.data;


        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[updateIntLightStatus]");
        DebugLogOutput("---------------------------------------");
        String temp = new String();
        for( int i = 0; i < mIntLightAPI.data.LightStatus.length; i++ )
            temp += (String.format("[%d : %s]", (i+1), mIntLightAPI.data.LightStatus[i] ));
        DebugLogOutput("lightApi.LightOnOff : " + temp);
        DebugLogOutput("lightApi.AllLightStatus : " + mIntLightAPI.data.AllLightStatus);
        DebugLogOutput("intLightAPI.data.ProgramStatus[0] : " + mIntLightAPI.data.ProgramStatus[0]);
        DebugLogOutput("intLightAPI.data.ProgramStatus[1] : " + mIntLightAPI.data.ProgramStatus[1]);
        DebugLogOutput("---------------------------------------");

        DebugLogOutput("[updateIntLightStatus] - OK");

        return 0;
    }
    /**
     * Switches internal light lightIdx, counted from 1 up to 6, or all lights with -1, through
     * LightControl. Every other value reaches default and returns -1, so slots 6 and 7 (sent as 7
     * and 8) are refused. Returns 0, -1, -6 on a negative API result and -100 on any exception.
     */
    private int ctrlLivingLightPower( byte lightIdx, boolean onOff )
    {
        DebugLogOutput("[ctrlLivingLightPower] - Start   (LightIdx : " + (int)lightIdx + " / OnOff : "+ onOff + ")");

        if( mIntLightAPI == null ) {
            Log.e(TAG, "[ctrlLivingLightPower] intLightAPI unload !!!");
            return -1;
        }

        // -1: 전체 조명, 1 ~ 6: 개별 조명
        switch( lightIdx )
        {
            default:
                Log.w(TAG, "[ctrlLivingLightPower] Param (LightIdx)  Out of range!!! (" + lightIdx + ")");
                return -1;
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                try {
                    int retCode = mIntLightAPI.LightControl(lightIdx, onOff);
                    if (retCode < 0) {
                        Log.e(TAG, "[ctrlLivingLightPower] LightControl Error (" + retCode + ")   ErrorCode = " + mIntLightAPI.ErrorCode.ErrStr());
                        return -6;
                    }
                }
                    catch( Exception e )
                    {
                        Log.e(TAG, "[ctrlLivingLightPower] - [Exception Error] lightApi.LightControl()");
                        Log.e(TAG, "[ctrlLivingLightPower] - " + e.toString());
                        e.printStackTrace();
                        return -100;
                    }
        }
        DebugLogOutput("[ctrlLivingLightPower] - OK");
        return 0;
    }

    /**
     * Normal-mode result: screen 22000 with REFRESH true and no light data.
     */
    private void setPopupResult() {
        Intent data = new Intent();
        data.putExtra( "SCREEN", 22000 );
        data.putExtra( "REFRESH", true );

        super.setPopupResult(data);
    }

    /**
     * Sample mode only. The eachRoom index is mCurrentRoomIdx less the internal rooms, and -1 sets
     * every light of that room.
     */
    private boolean sample_ctrlLightPower(byte nLightIdx, boolean OnOff) {

        // Always returns true and redraws at once, because mode 1 registers no broadcasts that
        // would trigger a redraw.
        if( nLightIdx == (byte)-1 ) {
            for( byte i = 0; i < mEnergyMeterData.Em.eachRoom[mCurrentRoomIdx - nIntLightDevCnt].LightCnt; i++ )
                mEnergyMeterData.Em.eachRoom[mCurrentRoomIdx - nIntLightDevCnt].LightOnOff[i] = OnOff;
        } else
            mEnergyMeterData.Em.eachRoom[mCurrentRoomIdx - nIntLightDevCnt].LightOnOff[nLightIdx] = OnOff;
        updateScreen();
        return true;
    }

    /**
     * Writes the same "LightOnOff;count;bool...;" layout that the constructor parses, covering all
     * RoomCnt rooms, under screen 22000.
     */
    private void sample_setPopupResult() {
        Intent data = new Intent();
        data.putExtra( "SCREEN", 22000 );
        data.putExtra( "SAMPLE_CTRL", true );

        String LightOnOffStr = "LightOnOff;";

        // Example: room 0 with lights on,off and room 1 with one light off gives
        // "LightOnOff;2;true;false;1;false;"; a RoomCnt of 0 gives just "LightOnOff;".
        for( byte i = 0; i < mEnergyMeterData.RoomCnt; i++ ) {
            byte lightCnt = mEnergyMeterData.Em.eachRoom[i].LightCnt;

            LightOnOffStr += (lightCnt + ";");

            for( byte j = 0; j < lightCnt; j++ ) {
                LightOnOffStr += (mEnergyMeterData.Em.eachRoom[i].LightOnOff[j] + ";");
            }
        }

        data.putExtra( "LightOnOff", LightOnOffStr );
        super.setPopupResult(data);
    }
    
    /**
     * The DB is closed before the result is read. Manual use is on when "사용함" appears anywhere
     * in entry 1. A null result counts as off.
     */
    public boolean getPopupManualUsage() {
        WallpadDeviceSet deviceSet = new WallpadDeviceSet(getContext());

        String[] infoSettingResult = deviceSet.GetSettingData("매뉴얼");
        deviceSet.closeDB();
        boolean isUseMode = false;
        if(infoSettingResult != null) {
            // A substring match, so any entry text that contains the phrase turns manual use on.
            if(infoSettingResult[1].indexOf("사용함") >= 0) {
                isUseMode = true;
                Log.d(TAG, "[getPopupManualUsage] Use Manual");
            } else {
                isUseMode = false;
                Log.d(TAG, "[getPopupManualUsage] Not Use Manual");
            }
        } else {
            isUseMode = false;
            Log.w(TAG, "[getPopupManualUsage] DBInfo is null");
        }
        
        return isUseMode;
    }
    
    /**
     * When state is true, shows BTN_MANUAL and raises it above its sibling views; otherwise makes
     * it INVISIBLE, which keeps its layout space. Always returns true, and BTN_MANUAL must already
     * be created.
     */
    public boolean setInfoBtnVisible(boolean state) {
        Log.d(TAG, "[setInfoBtnVisible] Manual Use: " + state);
        if( state ) {
            if( BTN_MANUAL.getVisibility() != View.VISIBLE )
                BTN_MANUAL.setVisibility(View.VISIBLE);
            BTN_MANUAL.bringToFront();
        } else {
            if( BTN_MANUAL.getVisibility() != View.INVISIBLE )
                BTN_MANUAL.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
