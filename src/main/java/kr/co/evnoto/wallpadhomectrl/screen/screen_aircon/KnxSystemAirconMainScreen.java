/*
 * Shows the indoor units of a system air conditioner as a paged grid of panels on a wall-pad
 * screen, and sends whole-house and per-unit commands to them. The constructor loads the unit data
 * first. In normal mode it refreshes KnxSystemAirconAPI; in sample mode it builds fifteen demo
 * units. It then applies a saved display order to ROOM_POS and builds the first page of RoomView
 * panels, which Draw_Update fills from the unit data. Touches reach onTouchEvent, which tells
 * buttons apart by view ID and turns them into packed command bytes for the API, or into edits of
 * the in-memory sample data. In normal mode a registered broadcast triggers a refresh and redraw,
 * and onClose undoes that registration and resets the stored current screen ID.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_aircon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.KnxSystemAirconAPI;
import com.artncore.wallpadapi.LouverAPI;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Overrides the WpadScreen hooks onBrReceive, onClose, onPopupResult and onTouchEvent. Each view
 * is created with a numeric ID, and the touch handler uses only that ID to tell buttons and room
 * slots apart, so IDs here and the ranges in onTouchEvent must change together.
 */
public class KnxSystemAirconMainScreen extends WpadScreen {

    private final String TAG = "KnxSysAirconMainScrn";
    private final boolean DEBUG_LOG_ON = true;

    /**
     * Set once from nWorkingMode. 0 loads the device API and sends real commands; 1 works only on
     * sample data in memory. With any other value, neither branch in the constructor loads data.
     */
    private int OPERATION_MODE = -1;        // 0 : 일반, 1 : 사업장 샘플
    private Data mData = null;
    private KnxSystemAirconAPI airconAPI;

    private int AirconCount = 0;
    /**
     * Scratch counter used only by the full redraw in Draw_Update. It is reset to 0 at the end of
     * each count, so every full redraw starts counting from zero.
     */
    private int onAirconCount=0;
    /**
     * Column selector, 0 or 1, for every two-entry size, position and font table in RoomView and
     * for the page and alarm text sizes.
     */
    private int UX_MODE = 0;
    /**
     * Units per page. The page count, each page's first slot ((page - 1) * ROOM_CNT) and whether
     * the page arrows are shown all derive from it.
     */
    private int ROOM_CNT = 6;
    /**
     * Draw_ModeChange shows entries 0 to 4 for the Auto, Cold, Dry, Venti and Heat mode values.
     * The array's length also sets the upper wrap point of Draw_AllMode's cycle.
     */
    private String[] mDriveModeString = {"자동", "냉방", "제습", "송풍", "난방"};
    /**
     * As a Java byte, 0xDD is negative (-35). It therefore fails the 0..8 range test in
     * Device_Update and passes only through its own equality test; it never equals the -1
     * full-redraw marker.
     */
    public static final byte INDEX_LOUVER = (byte)0xDD;

    /**
     * Indexed directly by a unit's Volume byte in Draw_VolumeChange, so entry n must be the image
     * for volume value n.
     */
    private int[] mVolumeImgID = {R.drawable.wind_4, R.drawable.wind_1, R.drawable.wind_2, R.drawable.wind_3};
    /**
     * Its length of four bounds both Draw_AllVolume's cycle and the volume range check in
     * Draw_VolumeChange.
     */
    private String[] mVolumeString = {"자동", "약", "중", "강"};

    //************************************************************************
    private boolean bCurrentAllOnOff = false;      // 전체 ONOFF 상태데이터 (false : Off, true : On)
    /**
     * Index into mDriveModeByte. Draw_AllMode keeps it between 3 and mDriveModeString.length - 1,
     * that is 3 or 4, so it starts on the MODE.Auto entry.
     */
    private int     nCurrentAllModeIdx = 3;         // 전체 모드 상태데이터
    /**
     * Cycled over 0 to 3 by Draw_AllVolume. Draw_Update only logs it; the displayed state comes
     * from unit data.
     */
    private int     nCurrentAllVolumeIdx = 0;       // 전체 풍량 상태데이터
    //************************************************************************
    private byte savedMode=0;

    /**
     * Indexed by device index, the value taken from ROOM_POS, not by display slot.
     * Draw_TitleUpdate shows a placeholder when a device index is at or past its length.
     */
    private String[] mRoomNameList = null;  //환경설정에서 변경된 방이름리스트 정상일때만 업데이트해서 보관한다

    /**
     * Maps a display slot to a device index. It starts as the identity for 16 slots, and the
     * constructor may overwrite its leading entries from the saved UI order. Every draw and every
     * per-unit command goes through it; only the array reference is final, not its entries.
     */
    private final int[] ROOM_POS = {0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F};

    //************************************************************************
    //생산에서 기본으로 설정되어야하는 Default Room Name List
    //************************************************************************
    private String[] mDefaultRoomNameList = {"거실", "침실4", "침실1", "파우더룸", "침실2", "주방1", "침실3", "복도1", "욕실1", "욕실2", "보조주방",
            "욕실3", "욕실4", "욕실5", "복도2", "현관", "신발장", "창고", "주방2", "드레스룸2",
            "서재1", "작업실", "드레스룸3", "추가룸1", "추가룸2", "추가룸3", "추가룸4", "추가룸5" };

    // 매인 LocationPos (x,y) : Device, Sample Data
    private int[][][] mRoomPos = {{{0x169,0x131}, {0,0}, {0,0}, {0,0}, {0,0}, {0,0}},
                                    {{0xD8,0x131}, {0x1FB,0x131}, {0,0}, {0,0}, {0,0}, {0,0}},
                                        {{0x46,0x131}, {0x169,0x131}, {0x28C,0x131}, {0,0}, {0,0}, {0,0}},
                                            {{0x46, 0xA9}, {0x169, 0xA9}, {0x28C, 0xA9}, {0x46, 0x1B9}, {0,0}, {0,0}},
                                                {{0x46, 0xA9}, {0x169, 0xA9}, {0x28C, 0xA9}, {0x46, 0x1B9}, {0x169, 0x1B9}, {0,0}},
                                                    {{0x46, 0xA9}, {0x169, 0xA9}, {0x28C, 0xA9}, {0x46, 0x1B9}, {0x169, 0x1B9}, {0x28C, 0x1B9}},
                                                    //===== Device Count >= 7
                                                        {{0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}, {0x169, 0x131}},
                                                            {{0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}, {0xD8,0x131}, {0x1FB,0x131}},
                                                                {{0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}, {0x46, 0x131}, {0x169,0x131}, {0x28C,0x131}},
                                                                //===== Device Count >= 10
                                                                    {{0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}, {0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}},
                                                                        {{0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}, {0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}},
                                                                            //===== Device Count >= 12
                                                                            {{0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}, {0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}},
                                                                            {{0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}, {0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}, {0x169, 0x131}},
                                                                                {{0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}, {0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}, {0xD8,0x131}, {0x1FB,0x131}},
                                                                                {{0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}, {0x46, 0x6E}, {0x169, 0x6E}, {0x28C, 0x6E}, {0x46, 0x17E}, {0x169, 0x17E}, {0x28C, 0x17E}, {0x46, 0x131}, {0x169,0x131}, {0x28C,0x131}}
                                                                                };

    /* -------------------------------------------- */
    // Declare Of Structure
    /* -------------------------------------------- */
    private class RoomView{
        /**
         * One panel per indoor unit, indexed by display slot. Draw_CurrentPage creates it the
         * first time its page is shown and afterwards only hides or shows it. Each child's view ID
         * is the slot plus a fixed base.
         */
        public WpadImageView Background;
        public WpadImageView OnOffBtn;
        public WpadImageView TitleBtn;
        public WpadTextView TitleText;
        public WpadTextView OutNumText;
        public WpadTextView ModeText;
        public WpadTextView NowTempText;
        public WpadTextView SetTempText;
        public WpadImageView VolumeImg;

        LinearLayout roomLayout;
        RelativeLayout.LayoutParams roomParams;

        /**
         * viewX and viewY are the panel's top-left corner; every child sits at a fixed offset from
         * it, with sizes from the UX_MODE column of the local tables. TitleBtn gets ID index +
         * 54201 and OnOffBtn index + 54220, and onTouchEvent subtracts these bases to recover the
         * slot.
         */
        private RoomView(int viewX, int viewY, int index){
            // Only the layout other than 1 creates the background card and a power button; with
            // UX_MODE 1 these two fields are not assigned here.
            if(UX_MODE != 1){
                Background = new WpadImageView(getContext(), 0, 0x123, 0x110, R.drawable.bg_aircon_room_1, R.drawable.bg_aircon_room_1, index + 54110);
                ViewRegistration(getLayout(), Background, Common.ImgPosion.GetX(viewX), Common.ImgPosion.GetY(viewY));

                final int[] onoffNormal = {R.drawable.btn_heat_onoff_off, R.drawable.btn_heat_onoff_off};
                final int[] onoffPressed = {R.drawable.btn_heat_onoff_on, R.drawable.btn_heat_onoff_on};
                OnOffBtn = new WpadImageView(getContext(), 1, 0x8C, 0x64, onoffNormal, onoffPressed, index + 54220);
                ViewRegistration(getLayout(), OnOffBtn, Common.ImgPosion.GetX(viewX + 0x86), Common.ImgPosion.GetY(viewY + 0x52));
                OnOffBtn.setTouchDelayMs(300);
            }

            final int[][] titleImg = {{R.drawable.btn_room_name_normal,R.drawable.btn_heat_room_name_normal_easymode}
                    ,{R.drawable.btn_room_name_pressed,R.drawable.btn_heat_room_name_pressed_easymode}};
            // Row UX_MODE gives width and height; in layout 0 the title is 0x10F by 0x38, and
            // TitleText reuses the same box so the name is centred over the button.
            final int[][] titleSize = {{0x10F,0x38},{0x172,0x3C}};
            TitleBtn = new WpadImageView(getContext(), 1, titleSize[UX_MODE][0], titleSize[UX_MODE][1], titleImg[0][UX_MODE], titleImg[1][UX_MODE], index + 54201);
            ViewRegistration(getLayout(), TitleBtn, Common.ImgPosion.GetX(viewX + 0xA), Common.ImgPosion.GetY(viewY + 0xA));
            TitleBtn.setTouchDelayMs(500);

            final int[] titleText = {28, 44};
            TitleText = new WpadTextView(getContext(), false, titleSize[UX_MODE][0], titleSize[UX_MODE][1], Gravity.CENTER, Color.BLACK, titleText[UX_MODE], true, index + 54300);
            // The UX_MODE*2 term lifts the text by two in layout 1 and is zero in layout 0.
            ViewRegistration(getLayout(), TitleText, Common.ImgPosion.GetX(viewX + 0xA), Common.ImgPosion.GetY(viewY + 0xA) - UX_MODE*2);

            // Left empty here; Draw_OutNumChange is the method in this class that writes the
            // outdoor-unit number into it.
            OutNumText = new WpadTextView(getContext(), false, 0x10F, 0x1B, Gravity.CENTER, Color.parseColor("#FF7D00"), 18, true, index + 54305);
            ViewRegistration(getLayout(), OutNumText, Common.ImgPosion.GetX(viewX + 0xA), Common.ImgPosion.GetY(viewY + 0x48) - UX_MODE*2);

            final int[] modeTextSize = {26, 40};
            final int[][] modeSize = {{0x4C, 0x2A}, {0x9B,0x32}};
            final int[][] modePos = {{15, 110},{196, 107}};
            // Mode and temperature texts are bold only in layout 0.
            boolean isBold=(UX_MODE==1)?false:true;

            ModeText = new WpadTextView(getContext(), false, modeSize[UX_MODE][0], modeSize[UX_MODE][1], Gravity.CENTER, Color.WHITE, modeTextSize[UX_MODE], isBold,index + 54310);
            ViewRegistration(getLayout(), ModeText, Common.ImgPosion.GetX(viewX + modePos[UX_MODE][0]), Common.ImgPosion.GetY(viewY + modePos[UX_MODE][1]));

            final int[][] nowTempSize = {{0x53, 0x2D}, {0x5A,0x30}};
            final int[][] nowTempPos = {{0x33, 0xDA}, {0xA3,0xC0}};
            final int[] nowTempTextSize = {26, 40};
            NowTempText = new WpadTextView(getContext(), false, nowTempSize[UX_MODE][0], nowTempSize[UX_MODE][1], Gravity.CENTER, Color.WHITE, nowTempTextSize[UX_MODE], isBold, index + 54320);
            ViewRegistration(getLayout(), NowTempText, Common.ImgPosion.GetX(viewX + nowTempPos[UX_MODE][0]), Common.ImgPosion.GetY(viewY + nowTempPos[UX_MODE][1]));

            final int[][] setTempPos = {{0xC4, 0xDA}, {0x119,0xC0}};
            SetTempText = new WpadTextView(getContext(), false, nowTempSize[UX_MODE][0], nowTempSize[UX_MODE][1], Gravity.CENTER, Color.WHITE, nowTempTextSize[UX_MODE], isBold, index + 54330);
            ViewRegistration(getLayout(), SetTempText, Common.ImgPosion.GetX(viewX + setTempPos[UX_MODE][0]), Common.ImgPosion.GetY(viewY + setTempPos[UX_MODE][1]));

            final int[][] volumeSize = {{0x2A, 0x2A}, {0x5A, 0x30}};
            final int[][] volumePos = {{0x5D, 0x6E}, {0xC4,0x6B}};
            // Created with no image; Draw_VolumeChange sets it from the unit's volume on each
            // redraw.
            VolumeImg = new WpadImageView(getContext(), 1, volumeSize[UX_MODE][0], volumeSize[UX_MODE][1], 0, 0, index + 54120);
            ViewRegistration(getLayout(), VolumeImg, Common.ImgPosion.GetX(viewX + volumePos[UX_MODE][0]), Common.ImgPosion.GetY(viewY + volumePos[UX_MODE][1]));
        }

        /**
         * Uses INVISIBLE rather than GONE, so hidden panels keep their place. Draw_CurrentPage
         * relies on this to switch pages without recreating views.
         */
        public void setVisible(boolean isVisible){
            if(isVisible){
                Background.setVisibility(View.VISIBLE);
                TitleBtn.setVisibility(View.VISIBLE);
                OnOffBtn.setVisibility(View.VISIBLE);
                TitleText.setVisibility(View.VISIBLE);
                OutNumText.setVisibility(View.VISIBLE);
                ModeText.setVisibility(View.VISIBLE);
                NowTempText.setVisibility(View.VISIBLE);
                SetTempText.setVisibility(View.VISIBLE);
                VolumeImg.setVisibility(View.VISIBLE);
            }else{
                Background.setVisibility(View.INVISIBLE);
                TitleBtn.setVisibility(View.INVISIBLE);
                OnOffBtn.setVisibility(View.INVISIBLE);
                TitleText.setVisibility(View.INVISIBLE);
                OutNumText.setVisibility(View.INVISIBLE);
                ModeText.setVisibility(View.INVISIBLE);
                NowTempText.setVisibility(View.INVISIBLE);
                SetTempText.setVisibility(View.INVISIBLE);
                VolumeImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Holder for the API data object. Device_Update and Sample_DataDefaultSetting replace the
     * systemAircon reference rather than filling in the initial object.
     */
    private class Data {
        KnxSystemAirconAPI.Data systemAircon = new KnxSystemAirconAPI.Data();
    }

    /* -------------------------------------------- */
    // Declare Of Class
    /* -------------------------------------------- */

    private class DataLouver {
        LouverAPI.Data louver = new LouverAPI.Data();
    }
    /**
     * Sized to the unit count and indexed by display slot. Entries stay null until their page has
     * been drawn, which is why every per-panel draw checks Draw_RangeChecker first.
     */
    private RoomView[] roomView = null;

    /**
     * Entries 0 to 2 hold power values and entries 3 to 7 the modes Auto, Cold, Dry, Venti and
     * Heat. Draw_AllMode and Sample_AllControl index it with nCurrentAllModeIdx.
     */
    private byte[] mDriveModeByte = {DataClasses.KnxSystemAircon.ONOFF.NoInfo, DataClasses.KnxSystemAircon.ONOFF.AirconON, DataClasses.KnxSystemAircon.ONOFF.AirconOFF,
            DataClasses.KnxSystemAircon.MODE.Auto, DataClasses.KnxSystemAircon.MODE.Cold, DataClasses.KnxSystemAircon.MODE.Dry,
            DataClasses.KnxSystemAircon.MODE.Venti, DataClasses.KnxSystemAircon.MODE.Heat};

    private byte[] mDriveVolumeByte = {DataClasses.KnxSystemAircon.VOLUME.Weak, DataClasses.KnxSystemAircon.VOLUME.Medium, DataClasses.KnxSystemAircon.VOLUME.Strong};

    /**
     * Uptime of the previous ACTION_UP of any button, used by the whole-house debounce. The page
     * arrows reset it to 0, so the next whole-house press after paging is never blocked.
     */
    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between a whole-house press and the release before it, measured
     * with SystemClock.uptimeMillis.
     */
    private final long MIN_CLICK_INTERVAL = 1500;

    Context mContext;
    LayoutInflater inflater;

    /* -------------------------------------------- */
    // Declare Of Global-View
    /* -------------------------------------------- */
    private WpadImageView Background;
    private WpadImageView AllRoomBG;
    private WpadTextView AllRoomTxt;

    private WpadImageView AllOnOffBtn;
    private WpadImageView AutoModeBtn;
    private WpadImageView ColdModeBtn;
    private WpadImageView DryModeBtn;
    private WpadImageView VentiModeBtn;
    private WpadImageView HeatModeBtn;
    private WpadTextView PageNumText;
    private WpadTextView AlarmText;

    /** 좌측으로 이동버튼 */
    private WpadImageView LeftMoveBtn;
    /** 우측으로 이동버튼 */
    private WpadImageView RightMoveBtn;
    /**현재 페이지 수*/
    public static int CurrentPageNum = 1;
    /**방 전체 페이지 수 */
    public static int TotalPageNum = 1;

    /**페이지가 여러 개일 때 전체 제어 영역 y좌표 보정값 */
    public static int yMarginWithPage = 0;

    /**
     * Created only in normal mode, with a loaded API, and when MainActivity.getHideMenuOn() is
     * true; onClose closes it under the same checks.
     */
    private TransactionDisplay transactionDisplay = null;

    /**
     * The order of steps matters. Data must be loaded and ROOM_POS set before any panel is drawn.
     * The page count must be known before the whole-house column is placed, because its y offset
     * depends on it. AlarmText, the arrows and the page text must exist before Draw_CurrentPage
     * uses them.
     */
    public KnxSystemAirconMainScreen(Context context, RelativeLayout parent, WallPadAPI wpapi, int nWorkingMode, String[] roomNameList) {
        super(context, parent);

        String str = "[START - Screen] --------------------------------------------";
        Log.i(TAG, str);

        mContext = context;

        DebugLogOutput("[Create] - Step1 : Data Create");
        OPERATION_MODE = nWorkingMode;

        ////////////////////////////////
        // 방이름 리스트가 전달되지 않았다면 기본값을 설정한다
        ////////////////////////////////
        if (roomNameList == null) {
            mRoomNameList = mDefaultRoomNameList;
        } else {
            mRoomNameList = roomNameList;
        }
        // A fresh holder. In normal mode, a successful refresh replaces it with the API's data; if
        // loading or refreshing fails, the screen is built from this initial holder.
        mData = new Data();
        /////////////////// INIT /////////////////////
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        /////////////////// Device Create /////////////////////
        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        if (OPERATION_MODE == 0) {
            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
            // The refresh runs only when the API loaded. Every failed load leaves airconAPI null,
            // so the broadcast registration and first redraw further down are skipped as well.
            if (Device_ApiLoad(wpapi) >= 0)
                Device_Update((byte) -1, false);
        } else if (OPERATION_MODE == 1) {
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
            // Sample mode never touches the API; the demo units exist before the UI order is
            // applied and before the page count is computed.
            Sample_DataDefaultSetting();
        }

        //==================================
        //방순서
        //==================================
        WallpadDeviceSet wd = new WallpadDeviceSet(getContext());
        // The saved "UI순서" setting, if present, supplies the display order; texts[1] is expected
        // to contain a fragment of the form "에어컨(count:order))".
        String[] texts = wd.GetSettingData("UI순서");
        wd.closeDB();
        if (texts != null) {
            // Takes the text between "에어컨(" (four characters, hence + 4) and the first "))". For
            // example, a setting containing "에어컨(3:2_1_3))" yields "3:2_1_3".
            String pos = texts[1].substring(texts[1].indexOf("에어컨(") + 4, texts[1].indexOf("))"));
            // The order is applied only when its leading count equals the current unit count; an
            // order saved for a different count is ignored and ROOM_POS stays the identity.
            if (Integer.valueOf(pos.substring(0, pos.indexOf(":"))).intValue() == mData.systemAircon.Device.info.InsideAirconCount) {
                String roominfo = pos.substring(pos.indexOf(":") + 1);
                String[] rooms = roominfo.split("_");
                for (int i = 0; i < rooms.length; i++) {
                    // Stored order values are 1-based and ROOM_POS is 0-based. "3:2_1_3" makes
                    // slots 0, 1 and 2 show devices 1, 0 and 2. Slots past the list keep their
                    // identity values.
                    ROOM_POS[i] = Integer.valueOf(rooms[i]).intValue() - 1;
                }
            }
        }
        //==================================

        /////////////////// Page Calculate /////////////////////
        TotalPageNum = mData.systemAircon.Device.info.InsideAirconCount / ROOM_CNT + ((mData.systemAircon.Device.info.InsideAirconCount % ROOM_CNT) > 0 ? 1 : 0);
        // TotalPageNum, computed just above, is the ceiling of count / ROOM_CNT: 15 units give 2 +
        // 1 = 3 pages, 6 units give 1, and 0 units give 0.
        Log.d(TAG, "[KnxSystemAirconMainScreen] CurrentPageNum [" + CurrentPageNum + "], TotalPageNum [" + TotalPageNum + "]");
        // With more than one page, the whole-house column is lifted by 0x3B; every y coordinate in
        // the next block subtracts yMarginWithPage.
        if (TotalPageNum > 1)
            yMarginWithPage = 0x3B;
        else
            yMarginWithPage = 0;

        /////////////////// Image Create /////////////////////
        DebugLogOutput("[Create] - Step3 : Image Create");
        {
            Background = new WpadImageView(context, 0, 0x500, 0x2B2, R.drawable.bg_body, 0, 54100);
            ViewRegistration(parent, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(0x6E));
        }

        ////////////////////////////////////// Entire Create ////////////////////////////////////////////
        DebugLogOutput("[Create] - Step4 : Entire Create");
        {
            AllRoomBG = new WpadImageView(context, 0, 0xE6, 0x220, R.drawable.aircon_bg_all_room, 0, 54100);
            ViewRegistration(parent, AllRoomBG, Common.ImgPosion.GetX(0x3D4), Common.ImgPosion.GetY(0xA9-yMarginWithPage));

            AllRoomTxt = new WpadTextView(context, false, 0xD2, 0x38, Gravity.CENTER, Color.WHITE, 36, true, 54340);
            ViewRegistration(parent, AllRoomTxt, Common.ImgPosion.GetX(0x3DE), Common.ImgPosion.GetY(0xB3-yMarginWithPage));
            AllRoomTxt.setText("[전체]");

            final int[] allOnOffNormal = {R.drawable.btn_heat_onoff_off, R.drawable.btn_heat_onoff_off};
            final int[] allOnOffPressed = {R.drawable.btn_heat_onoff_on, R.drawable.btn_heat_onoff_on};
            // ID 54200 is the whole-house power button. onTouchEvent debounces it together with
            // the mode buttons 54260 to 54264.
            AllOnOffBtn = new WpadImageView(getContext(), 1, 0x8C, 0x64, allOnOffNormal, allOnOffPressed, 54200);
            ViewRegistration(getLayout(), AllOnOffBtn,
                    Common.ImgPosion.GetX(0x405), Common.ImgPosion.GetY(0xFB-yMarginWithPage));
            AllOnOffBtn.setTouchDelayMs(300);

            // The five mode buttons use IDs 54260 to 54264; onTouchEvent sends id - 54260, a value
            // from 0 to 4, as the mode field through Device_AllMode.
            AutoModeBtn = new WpadImageView(getContext(), 1, 0xD2, 0x3C, R.drawable.mode_1_normal, R.drawable.mode_1_pressed, 54260);
            ViewRegistration(getLayout(), AutoModeBtn, Common.ImgPosion.GetX(0x3DE), Common.ImgPosion.GetY(0x173-yMarginWithPage));

            ColdModeBtn = new WpadImageView(getContext(), 1, 0xD2, 0x3C, R.drawable.mode_2_normal, R.drawable.mode_2_pressed, 54261);
            ViewRegistration(getLayout(), ColdModeBtn, Common.ImgPosion.GetX(0x3DE), Common.ImgPosion.GetY(0x1B7-yMarginWithPage));

            DryModeBtn = new WpadImageView(getContext(), 1, 0xD2, 0x3C, R.drawable.mode_3_normal, R.drawable.mode_3_pressed, 54262);
            ViewRegistration(getLayout(), DryModeBtn, Common.ImgPosion.GetX(0x3DE), Common.ImgPosion.GetY(0x1FB-yMarginWithPage));

            VentiModeBtn = new WpadImageView(getContext(), 1, 0xD2, 0x3C, R.drawable.mode_4_normal, R.drawable.mode_4_pressed, 54263);
            ViewRegistration(getLayout(), VentiModeBtn, Common.ImgPosion.GetX(0x3DE), Common.ImgPosion.GetY(0x23F-yMarginWithPage));

            HeatModeBtn = new WpadImageView(getContext(), 1, 0xD2, 0x3C, R.drawable.mode_5_normal, R.drawable.mode_5_pressed, 54264);
            ViewRegistration(getLayout(), HeatModeBtn, Common.ImgPosion.GetX(0x3DE), Common.ImgPosion.GetY(0x283-yMarginWithPage));

        }
        ////////////////////////////////////// Entire Create ////////////////////////////////////////////

        ////////////////////////////////////// Room & Button Create ////////////////////////////////////////////
        DebugLogOutput("[Create] - Step4 : Room & Button Create");
        AirconCount = mData.systemAircon.Device.info.InsideAirconCount;
        Log.i(TAG, "RoomCount = " + AirconCount);

        ////////////////////////////////////// RoomClass Create ////////////////////////////////////////////
        DebugLogOutput("[Create] - Step5 : RoomClass Create");
        {
            /** 페이지 이동 버튼 생성 및 초기화 */
            LeftMoveBtn = new WpadImageView(getContext(), 1, 0x6E, 0x6E, R.drawable.btn_left_normal, R.drawable.btn_left_pressed, 54236);
            // Page arrows use IDs 54236 (left) and 54237 (right). Draw_CurrentPage hides them when
            // all units fit on one page or the data is incomplete.
            ViewRegistration(getLayout(), LeftMoveBtn, Common.ImgPosion.GetX(0x106), Common.ImgPosion.GetY(0x29E));

            RightMoveBtn = new WpadImageView(getContext(), 1, 0x6E, 0x6E, R.drawable.btn_right_normal, R.drawable.btn_right_pressed, 54237);
            ViewRegistration(getLayout(), RightMoveBtn, Common.ImgPosion.GetX(0x27C), Common.ImgPosion.GetY(0x29E));

            /** 현재 페이지 수 텍스트 생성 및 초기화 */
            final int[] pageTextSize = {36, 44};
            PageNumText = new WpadTextView(getContext(), false, 0x108, 0x6E, Gravity.CENTER, Color.WHITE, pageTextSize[UX_MODE], false,
                    54336);
            ViewRegistration(getLayout(), PageNumText, Common.ImgPosion.GetX(0x174), Common.ImgPosion.GetY(0x29E));

            /** 알람 텍스트 생성 및 초기화 */
            final int[] alarmTextSize = {36, 44};
            AlarmText = new WpadTextView(getContext(), false, 0x370, 0x6E, Gravity.CENTER, Color.WHITE, alarmTextSize[UX_MODE], false,
                    60337);
            ViewRegistration(getLayout(), AlarmText, Common.ImgPosion.GetX(0x3C), Common.ImgPosion.GetY(0x177));
            // Initial waiting text. Draw_Update and Draw_CurrentPage hide it once the data is
            // COMPLETE, and append a status line while it is not.
            AlarmText.setText("에어컨 연동 준비중입니다. 잠시후 다시 시도해주세요.");

            // Sized from the count known now. If the data was not yet complete, onBrReceive
            // rebuilds the array once a refresh reports COMPLETE.
            roomView = new RoomView[mData.systemAircon.Device.info.InsideAirconCount];
            //페이지 초기화 및 표시기능
            CurrentPageNum = 1;
            // Page 1 starts at slot 0.
            int position=(CurrentPageNum - 1) * ROOM_CNT;
            Draw_CurrentPage(mData.systemAircon.Device.info, position);
            // Shows, for example, "1/3" for fifteen units.
            PageNumText.setText( "" + CurrentPageNum + "/" + TotalPageNum);

            // Exceptions from registration or the first redraw are only printed, so the screen
            // still opens.
            try{
                if (OPERATION_MODE == 0) {
                    DebugLogOutput("mEM_DriverCheckHandler OK");
                    if (airconAPI != null) {
                        // Registers for the change broadcast before the first redraw; from then
                        // on, each matching broadcast triggers a refresh in onBrReceive.
                        Device_BrRegistration(true);
                        Draw_Update((byte) -1);
                        ////////////////////////////////////////////////////////////////////////////
                        // Touch 에러 보고 화면이 표시되도록 설정하는 부분이 필요한 화면의 경우
                        // 해당 화면에서 보여줄 데이터 감시를 시작하고, 콜백함수를 연결시키면서
                        // TransactionDisplay 객체를 구성하도록 한다
                        if(MainActivity.getHideMenuOn()) {
                            transactionDisplay = new TransactionDisplay(true,airconAPI, this);
                        }
                        ////////////////////////////////////////////////////////////////////////////
                    }
                } else {
                    Draw_Update((byte) -1);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    private void DebugLogOutput(String logStr) {
        if (DEBUG_LOG_ON)
            Log.d(TAG, logStr);
    }

    ////////////////////////////////////// API ////////////////////////////////////////////
    /** -------------------------------------------------------------- */
    // [ API ] - BR 등록요청
    /** -------------------------------------------------------------- */
    private int Device_BrRegistration(boolean enable) {
        // Returns 0 on success, -1 with no API, and -101 or -102 when the API call throws. The
        // WpadScreen action filter is added only after API registration succeeds and removed only
        // after unregistration succeeds, so a failed call leaves the filter unchanged.
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + enable + ")");

        if (airconAPI == null) {
            Log.e(TAG, "[Device_BrRegistration] - airconAPI unload !!!");
            return -1;
        }

        if (enable) {
            try {
                DebugLogOutput("[Device_BrRegistration] - regChangedBR START");
                // The same action string is used for regChangedBR, addBrActionFilter, the
                // unregister path and the match in onBrReceive; all four must stay identical.
                airconAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_AIRCON_MAIN(54000)");
                DebugLogOutput("[Device_BrRegistration] - regChangedBR END");
            } catch (Exception ex) {
                Log.e(TAG, "[Device_BrRegistration] - [Exception Error] airconAPI.regChangedBR");
                Log.e(TAG, "[Device_BrRegistration] - " + ex.toString());
                ex.printStackTrace();
                return -101;
            }

            super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_AIRCON_MAIN(54000)");

        } else {
            try {
                DebugLogOutput("[Device_BrRegistration] - unregChangedBR START");
                airconAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_AIRCON_MAIN(54000)");
                DebugLogOutput("[Device_BrRegistration] - unregChangedBR END");
            } catch (Exception ex) {
                Log.e(TAG, "[Device_BrRegistration] - [Exception Error] airconAPI.unregChangedBR");
                Log.e(TAG, "[Device_BrRegistration] - " + ex.toString());
                ex.printStackTrace();
                return -102;
            }

            super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_AIRCON_MAIN(54000)");
        }

        return 0;
    }

    /** -------------------------------------------------------------- */
    // [ API ] - BR 수신시 호출
    /** -------------------------------------------------------------- */
    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);
        // Each intent matches at most one of the two action branches below.
        String name = intent.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + name);

        if (name.equals("kr.co.evnoto.wallpadhomectrl.BR_AIRCON_MAIN(54000)")) {
            DebugLogOutput("onBrReceive - BR_AIRCON");
            // Refreshes all data with withApiDriver false. When the refresh fails nothing is
            // redrawn, and the previous data stays on screen.
            if (Device_Update((byte) -1, false) >= 0) {
                // Opened before the data was complete: the room array, page count and first page
                // are built now, as the constructor does.
                DataClasses.KnxSystemAircon.Info info = mData.systemAircon.Device.info;
                // roomView.length == 0 covers an array sized from a count of 0, and roomView[0] ==
                // null covers one whose first page was never drawn because the data was
                // incomplete.
                if (info.AirconStatus == DataClasses.KnxSystemAircon.Status.COMPLETE && (roomView.length == 0 || roomView[0] == null)) {
                    TotalPageNum = info.InsideAirconCount / ROOM_CNT + ((info.InsideAirconCount % ROOM_CNT) > 0 ? 1 : 0);
                    roomView = new RoomView[info.InsideAirconCount];
                    CurrentPageNum = 1;
                    Draw_CurrentPage(info, 0);
                    PageNumText.setText("" + CurrentPageNum + "/" + TotalPageNum);
                }
                Draw_Update((byte) -1);
            }
        }
        if (name.equals("kr.co.evnoto.wallpadhomectrl.BR_LOUVER_MAIN(54000)")) {
            DebugLogOutput("onBrReceive - BR_AIRCON");
            // Device_Update accepts INDEX_LOUVER but refreshes only for -1, so this returns 0 with
            // no new data. Draw_Update with INDEX_LOUVER changes nothing unless the data is
            // incomplete, in which case it shows the waiting text.
            if (Device_Update(INDEX_LOUVER, false) >= 0) {
                Draw_Update(INDEX_LOUVER);
            }
        }
    }

    /** -------------------------------------------------------------- */
    // [ API ] - 호출에 의해 Close()가 실행되면 호출되는 함수
    /** -------------------------------------------------------------- */
    @Override
    protected void onClose() {
        super.onClose();
        ((MainActivity)getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Unregistration and closing TransactionDisplay happen only when the API was loaded,
        // matching where the constructor set them up.
        if (airconAPI != null) {
            Device_BrRegistration(false);
            if(MainActivity.getHideMenuOn()) {      // 화면이름변경등의 매니저모드 가능일때만 팝업처리 가능하다
                //해당 화면에서 보여줄 데이터 감시를 종료하고, 콜백함수를 연결시키는 부분을 제거한다
                 if(transactionDisplay != null)
                     transactionDisplay.Close();
            }
        }

        // 현재 화면 ID를 0으로 초기화한다.
        WallpadStatusData wsd = new WallpadStatusData(getContext());
        // Resets the stored current screen ID to 0; the logs show the value before and after.
        Log.d(TAG, "close db val = "+wsd.GetCurrentScreenIDValue());
        wsd.SetCurrentScreenIDValue(0);
        Log.d(TAG, "change close db val = "+wsd.GetCurrentScreenIDValue());
        wsd.closeDB();
    }

    @Override
    public void Close() {
        super.Close();
    }

    /** -------------------------------------------------------------- */
    // [ API ] - 팝업이 닫힐 때 호출되며 결과 인텐트가 전달된다.
    /** -------------------------------------------------------------- */
    @Override
    protected void onPopupResult(Intent data)
    {
        // Acts only on results from the 55000 popup that onTouchEvent starts; a null intent, or
        // one without the SCREEN extra (read as -1), is ignored.
        if ((null ==data) || (-1 == data.getIntExtra("SCREEN", -1)) || (55000 != data.getIntExtra("SCREEN", -1))) {
            // 값을 가져오지 못하면 반환 없음, 원하는 결과가 아닌 경우도 반환 없음
            return;
        }

        // Room names are reloaded only when the popup asks for a refresh and either the user or
        // the manager has changed names for "systemaircon".
        if (data.getBooleanExtra("REFRESH", false)) {
            WallpadStatusData wad = new WallpadStatusData(getContext().getApplicationContext());
            boolean mNameChange = wad.GetRoomNameChangeByUser("systemaircon");
            boolean mMangNameChange = wad.GetRoomNameChangeByManager("systemaircon");
            if (mNameChange || mMangNameChange){
                mRoomNameList = wad.GetDevRoomNameList("systemaircon");
                // Loops over the name-list length, not the slot count. Draw_TitleUpdate's range
                // check skips slots without a panel, and each slot takes its name through
                // ROOM_POS.
                for (int i=0;i<mRoomNameList.length;i++)
                    Draw_TitleUpdate(i);
                ((MainActivity) mContext).mRoomNameList_SystemAircon=mRoomNameList;
            }
            wad.closeDB();
        }
    }

    /** -------------------------------------------------------------- */
    // [ Event ] - 버튼 터치 처리
    /** -------------------------------------------------------------- */
    @Override
    protected void onTouchEvent(View v, MotionEvent e) {
        super.onTouchEvent(v, e);
        // Only ACTION_UP acts. IDs map to buttons as follows: 54200 is power-all, 54201 + slot is
        // a title, 54220 + slot is a unit's power button, 54236 and 54237 are the arrows, 54260 to
        // 54264 are modes, 54270 to 54273 are volumes, and 54240/54241 and 54250/54251 are
        // cyclers.
        int id = v.getId();

        if (e.getAction() == MotionEvent.ACTION_UP) {
            // The time is stored on every release before the debounce test. A room button released
            // at 1000 ms followed by power-all at 2000 ms gives an elapsed time of 1000 < 1500, so
            // the second press is dropped. A dropped press still restarts the interval.
            long currentClickTime= SystemClock.uptimeMillis();
            long elapsedTime=currentClickTime-mLastClickTime;
            mLastClickTime=currentClickTime;

            // 1.5초 내에 전체 제어를 두 번 이상 실행하지 않도록 처리
            if ((id == 54200 ||
                    (id >= 54260 && id <= 54264)) && elapsedTime < MIN_CLICK_INTERVAL){
                return;
            }

            //====전체제어==============================
            if(id == 54200){              //ON/OFF
                DebugLogOutput("onTouchEvent [ALL_ONOFF] BUTTON !!!");
                // Sends OFF while bCurrentAllOnOff is true (some unit was counted on at the last
                // full redraw), otherwise ON. The flag flips only when the command is accepted,
                // and the next full redraw recounts it from unit data.
                if (OPERATION_MODE == 0) {
                    byte byCmd = DataClasses.KnxSystemAircon.ONOFF.AirconON;
                    if (bCurrentAllOnOff == true) {
                        byCmd = DataClasses.KnxSystemAircon.ONOFF.AirconOFF;
                    }
                    if (Device_AllOnOff(byCmd) >= 0) {
                        // Sound 101 follows an accepted command and 102 a rejected one; the other
                        // handlers use the same pair.
                        Sound().Play(101);
                        if (bCurrentAllOnOff == true) {
                            bCurrentAllOnOff = false;
                        } else {
                            bCurrentAllOnOff = true;
                        }
                    } else {
                        Sound().Play(102);
                    }
                } else if (OPERATION_MODE == 1) {
                    // In sample mode the power-all button only plays the sound; no sample data
                    // changes.
                    Sound().Play(101);
                }
            }
            else if (id == 54240) {        //전체MODE
                Sound().Play(101);
                // The cyclers step the whole-house mode or volume index and send it; false steps
                // back and true steps forward.
                Draw_AllMode(false);        //전체 Mode 제어
            }
            else if (id == 54241) {
                Sound().Play(101);
                Draw_AllMode(true);        //전체 Mode 제어
            }
            else if (id == 54250) {        //전체VOLUME
                Sound().Play(101);
                Draw_AllVolume(false);        //전체 VOLUME 제어
            } else if (id == 54251) {
                Sound().Play(101);
                Draw_AllVolume(true);        //전체 VOLUME 제어
            } else if (id >= 54201 && id <= 54215) {         //room명
                Sound().Play(101);
                // i is the display slot (id - 54201). The popup maps a slot through the same UI
                // order itself, except in sample mode, where it keeps the device order; there the
                // device index ROOM_POS[i] goes out as ROOM_INDEX. The arrays below are in device
                // order, one entry per unit.
                int i = id - 54201;
                DebugLogOutput("[onTouchEvent] ROOM_TITLE_" + (i + 1) + " BUTTON !!!");

                Intent popupIntent = new Intent();
                popupIntent.putExtra("ROOM_INDEX", OPERATION_MODE == 1 ? ROOM_POS[i] : i);
                popupIntent.putExtra("ROOM_NAME_ARRAY", mRoomNameList);
                if (OPERATION_MODE == 1) {        //에어컨 샘플 진입
                    // Sample mode also sends each unit's power state; normal mode sends the same
                    // arrays without it. All arrays are in device order and sized to the unit
                    // count.
                    byte cnt = mData.systemAircon.Device.info.InsideAirconCount;
                    popupIntent.putExtra("ROOM_COUNT", mData.systemAircon.Device.info.InsideAirconCount);

                    // Temperatures are widened to double for the popup; mode, volume and power
                    // stay raw device bytes.
                    double[] curt = new double[cnt];
                    double[] sett = new double[cnt];
                    byte[] mode = new byte[cnt];
                    byte[] vol = new byte[cnt];
                    byte[] onoff = new byte[cnt];
                    for (int ii = 0; ii < mData.systemAircon.Device.info.InsideAirconCount; ii++) {
                        curt[ii] = (double) mData.systemAircon.Device.Aircon[ii].NowTemp;      // 현재 온도
                        sett[ii] = (double) mData.systemAircon.Device.Aircon[ii].SetTemp;       // 설정 온도
                        mode[ii] = mData.systemAircon.Device.Aircon[ii].Mode;     // 운전 모드
                        vol[ii] = mData.systemAircon.Device.Aircon[ii].Volume;    // 풍량
                        onoff[ii] = mData.systemAircon.Device.Aircon[ii].OnOff;   // 전원
                    }
                    popupIntent.putExtra("CURTEMP_ARRAY", curt);
                    popupIntent.putExtra("SETTEMP_ARRAY", sett);
                    popupIntent.putExtra("MODE_ARRAY", mode);
                    popupIntent.putExtra("VOLUME_ARRAY", vol);
                    popupIntent.putExtra("ONOFF_ARRAY", onoff);

                    ((MainActivity)(getContext())).StartPopup(55000, popupIntent);
                } else if (OPERATION_MODE == 0) {        //일반 진입
                    // Normal mode sends ROOM_COUNT as an int and leaves the power array out.
                    byte cnt = mData.systemAircon.Device.info.InsideAirconCount;
                    popupIntent.putExtra("ROOM_COUNT", (int) mData.systemAircon.Device.info.InsideAirconCount);

                    double[] curt = new double[cnt];
                    double[] sett = new double[cnt];
                    byte[] mode = new byte[cnt];
                    byte[] vol = new byte[cnt];

                    for (int ii = 0; ii < mData.systemAircon.Device.info.InsideAirconCount; ii++) {
                        curt[ii] = (double) mData.systemAircon.Device.Aircon[ii].NowTemp;      // 현재 온도
                        sett[ii] = (double) mData.systemAircon.Device.Aircon[ii].SetTemp;       // 설정 온도
                        mode[ii] = mData.systemAircon.Device.Aircon[ii].Mode;     // 운전 모드
                        vol[ii] = mData.systemAircon.Device.Aircon[ii].Volume;    // 풍량
                    }

                    popupIntent.putExtra("CURTEMP_ARRAY", curt);
                    popupIntent.putExtra("SETTEMP_ARRAY", sett);
                    popupIntent.putExtra("MODE_ARRAY", mode);
                    popupIntent.putExtra("VOLUME_ARRAY", vol);

                    ((MainActivity)(getContext())).StartPopup(55000, popupIntent);
                }
            } else if (id>=54220 && id<=54235) {           //방별 ON/OFF
                // i is the display slot (id - 54220); ROOM_POS turns it into the device index
                // whose state is read and sent.
                int i=id-54220;
                DebugLogOutput("onTouchEvent [ROOM_ONOFF_" + (i+1) + "] BUTTON !!!");

                if (OPERATION_MODE == 0) {
                    int idx=ROOM_POS[i];
                    // Toggles power: OFF becomes ON, and any other state, including a no-info
                    // value, becomes OFF.
                    byte onoff = (mData.systemAircon.Device.Aircon[idx].OnOff == DataClasses.KnxSystemAircon.ONOFF.AirconOFF ? DataClasses.KnxSystemAircon.ONOFF.AirconON : DataClasses.KnxSystemAircon.ONOFF.AirconOFF);
                    int volume = mData.systemAircon.Device.Aircon[idx].Volume<<2;
                    int mode = mData.systemAircon.Device.Aircon[idx].Mode<<4;
                    // Packs the command as power + (volume << 2) + (mode << 4), keeping the unit's
                    // current volume and mode. The sum equals a bitwise OR only while power and
                    // volume each fit in two bits; for example, power 1, volume 2 and mode 3 give
                    // 1 + 8 + 48 = 57.
                    int cmd = onoff + volume + mode;
                    // Sends the unit's current set temperature unchanged along with the new power
                    // state; the screen updates when the next broadcast refresh arrives.
                    if (Device_SetEachRoomStatus((byte)idx, cmd, mData.systemAircon.Device.Aircon[idx].SetTemp) >= 0) {
                        Sound().Play(101);
                    } else {
                        Sound().Play(102);
                    }
                } else if (OPERATION_MODE == 1) {
                    int idx=ROOM_POS[i];
                    byte onoff = (mData.systemAircon.Device.Aircon[idx].OnOff == DataClasses.KnxSystemAircon.ONOFF.AirconOFF ? DataClasses.KnxSystemAircon.ONOFF.AirconON : DataClasses.KnxSystemAircon.ONOFF.AirconOFF);
                    byte mode = mData.systemAircon.Device.Aircon[idx].Mode;
                    byte volume = mData.systemAircon.Device.Aircon[idx].Volume;
                    // Passes the slot, not the device index; Sample_CtrlDevice maps it through
                    // ROOM_POS itself and redraws only that slot.
                    Sample_CtrlDevice((byte)i, mode, volume, onoff);
                    Sound().Play(101);
                }
            }
            else if (id == 54236) {
                mLastClickTime=0;   //불가피하게 강제초기화
                Sound().Play(101);
                MovePage(false);
            }
            else if (id == 54237) {
                mLastClickTime=0;   //불가피하게 강제초기화
                Sound().Play(101);
                MovePage(true);
            }
            else if (id>=54260 && id<=54264) {
                // The button offset, 0 to 4, is the mode field. savedMode keeps it only when the
                // command is accepted, so the next power-all press reuses it.
                byte mode = (byte)(id-54260);
                if (Device_AllMode(mode) >= 0) {
                    Sound().Play(101);
                    savedMode=mode;
                } else {
                    Sound().Play(102);
                }
            }
            else if (id>=54270 && id<=54273) {
                // Volume buttons 54270 to 54273 send id - 54270 as the volume field through
                // Device_AllVolume.
                byte volume = (byte)(id-54270);
                if (Device_AllVolume(volume) >= 0) {
                    Sound().Play(101);
                } else {
                    Sound().Play(102);
                }
            }
        }
    }

    /** -------------------------------------------------------------- */
    //전체 모드 순환 제어
    /** -------------------------------------------------------------- */
    private void Draw_AllMode(boolean type){
        // true steps forward and false steps back, wrapping between 3 and mDriveModeString.length
        // - 1, which is 4: forward from 4 gives 3, and back from 3 gives 4. The index then picks a
        // byte from mDriveModeByte.
        if(type) {
            nCurrentAllModeIdx++;
            if (nCurrentAllModeIdx > mDriveModeString.length-1) {
                nCurrentAllModeIdx = 3;
            }
        }
        else{
            nCurrentAllModeIdx--;
            if (nCurrentAllModeIdx < 3){
                nCurrentAllModeIdx = mDriveModeString.length-1;
            }
        }

        if (OPERATION_MODE == 0) {
            // On the Auto entry (index 3), a whole-house auto-volume command is sent first, then
            // the mode command; each plays its own sound.
            if(       nCurrentAllModeIdx==3
                    ||nCurrentAllModeIdx==5){
                if (Device_AllControl(DataClasses.KnxSystemAircon.VOLUME.Auto) >= 0) {
                    Sound().Play(101);
                } else {
                    Sound().Play(102);
                }
            }
            if (Device_AllControl(mDriveModeByte[nCurrentAllModeIdx]) >= 0) {
                Sound().Play(101);
            } else {
                Sound().Play(102);
            }
        } else if (OPERATION_MODE == 1) {
            // Sample mode writes the chosen mode byte into every sample unit and redraws.
            Sample_AllControl(true, false, nCurrentAllModeIdx);
        }
    }

    /**
     * Cycles nCurrentAllVolumeIdx over 0 to mVolumeString.length - 1 (3), wrapping at both ends:
     * forward from 3 gives 0, and back from 0 gives 3.
     */
    private void Draw_AllVolume(boolean type){
        if(type) {
            nCurrentAllVolumeIdx++;
            if (nCurrentAllVolumeIdx > mVolumeString.length-1)
                nCurrentAllVolumeIdx = 0;
        }
        else{
            nCurrentAllVolumeIdx--;
            if (nCurrentAllVolumeIdx < 0){
                nCurrentAllVolumeIdx = mVolumeString.length-1;            }
        }

        if (OPERATION_MODE == 0) {
            if (Device_AllControl(mDriveVolumeByte[nCurrentAllVolumeIdx]) >= 0) {
                Sound().Play(101);
            } else {
                Sound().Play(102);
            }
        } else if (OPERATION_MODE == 1) {
            // Sample mode only records the index and redraws; unit volumes stay as they are.
            Sample_AllVolumeControl(nCurrentAllVolumeIdx);
        }
    }

    //Draw_CurrentPage 에서 initialize 가 되었으므로, 해당 클래스 생성 후 사용가능
    private void Draw_Update(byte bIndex){
        // bIndex -1 redraws the current page and recounts power, INDEX_LOUVER draws nothing, and
        // any other value is a single display slot to redraw. pagefirstidx is the top slot of the
        // current page; for example, page 2 starts at slot 6.
        int pagefirstidx=(CurrentPageNum - 1) * ROOM_CNT;
        DataClasses.KnxSystemAircon.Info info = mData.systemAircon.Device.info;
        // While the data is incomplete, only the waiting text is updated with a status-code line;
        // no panel is drawn.
        if(info.AirconStatus!=DataClasses.KnxSystemAircon.Status.COMPLETE){
            AlarmText.setVisibility(View.VISIBLE);
            String tmp = "";
            switch(info.AirconStatus){
                case 0:
                    tmp = "(실외기 정보 수신 대기중 - 0)";
                    break;
                case 1:
                    tmp = "(실내기 개수 정보 수신 대기중 - 1)";
                    break;
                case 2:
                    tmp = "(실내기 상태 정보 수신 대기중 - 2)";
                    break;
                default:
                    tmp = "(알수 없음)";
            }
            AlarmText.setText("에어컨 연동 준비중입니다. 잠시후 다시 시도해주세요."+"\n"+tmp);
            return;
        }

        AlarmText.setVisibility(View.GONE);
        boolean allonoff = bCurrentAllOnOff;
        if (bIndex == (byte) -1) {
            DebugLogOutput("[Draw_Update] bCurrentAllOnOff [" + allonoff + "]");
            if (allonoff == true) {
                AllOnOffBtn.setButtonRearImage();
            } else {
                AllOnOffBtn.setButtonFrontImage();
            }

            int mAllMode = nCurrentAllModeIdx;
            int mAllVolume = nCurrentAllVolumeIdx;
            DebugLogOutput("[Draw_Update] nCurrentAllModeIdx ["+mAllMode+"], nCurrentAllVolumeIdx ["+mAllVolume+"]");
            // Walks the six slots of the current page and skips slots past the unit count; slot i
            // shows device ROOM_POS[i].
            for (int i = pagefirstidx; i < (pagefirstidx + ROOM_CNT); i++) {
                if (i < info.InsideAirconCount) {
                    int idx=ROOM_POS[i];
                    DataClasses.KnxSystemAircon.AirData air = mData.systemAircon.Device.Aircon[idx];
                    Draw_OnOffChange(i, air.OnOff);
                    Draw_ModeChange(i, air.Mode);
                    Draw_VolumeChange(i, air.Volume);
                    Draw_NowTempChange(i, air.NowTemp);
                    Draw_SetTempChange(i, air.SetTemp);
                }
            }
            // Power is counted over all units, not only the page shown, so the power-all button
            // appears on when any unit is on. savedMode takes unit 0's mode on every full redraw,
            // replacing a mode chosen with the mode buttons.
            for (int i = 0; i < mData.systemAircon.Device.info.InsideAirconCount; i++) {
                if (mData.systemAircon.Device.Aircon[i].OnOff == DataClasses.KnxSystemAircon.ONOFF.AirconON) {
                    onAirconCount++;
                }
                if(i==0)    savedMode=mData.systemAircon.Device.Aircon[i].Mode;
            }
            if(onAirconCount > 0){
                bCurrentAllOnOff = true;
                onAirconCount = 0;
                AllOnOffBtn.setButtonRearImage();
            }
            else{
                bCurrentAllOnOff = false;
                onAirconCount = 0;
                AllOnOffBtn.setButtonFrontImage();
            }
        }
        else if (bIndex == INDEX_LOUVER) {
            // 루버는 이 화면에서 갱신할 항목이 없다
            ;
        }
        else{
            // A single-slot redraw needs a created panel; otherwise it returns without drawing.
            if (!Draw_RangeChecker(bIndex)) return;
            int idx=ROOM_POS[bIndex];
            DataClasses.KnxSystemAircon.AirData air = mData.systemAircon.Device.Aircon[idx];
            Draw_OnOffChange(bIndex, air.OnOff);
            Draw_ModeChange(bIndex, air.Mode);
            Draw_VolumeChange(bIndex, air.Volume);
            Draw_NowTempChange(bIndex, air.NowTemp);
            Draw_SetTempChange(bIndex, air.SetTemp);
        }
    }

    private void Draw_CurrentPage(DataClasses.KnxSystemAircon.Info info, int position){
        // position is the first slot of the page to show. While the data is incomplete, it shows
        // the waiting text and hides the paging controls.
        try{
            if(info.AirconStatus!=DataClasses.KnxSystemAircon.Status.COMPLETE){
                AlarmText.setVisibility(View.VISIBLE);
                String tmp = "";
                switch(info.AirconStatus){
                    case 0:
                        tmp = "(실외기 정보 수신 대기중 - 0)";
                        break;
                    case 1:
                        tmp = "(실내기 개수 정보 수신 대기중 - 1)";
                        break;
                    case 2:
                        tmp = "(실내기 상태 정보 수신 대기중 - 2)";
                        break;
                    default:
                        tmp = "(알수 없음)";
                }
                AlarmText.setText("에어컨 연동 준비중입니다. 잠시후 다시 시도해주세요."+"\n"+tmp);

                LeftMoveBtn.setVisibility(View.INVISIBLE);
                RightMoveBtn.setVisibility(View.INVISIBLE);
                PageNumText.setVisibility(View.INVISIBLE);
                return;
            }
            AlarmText.setVisibility(View.GONE);
            // With ROOM_CNT or fewer units the page arrows and page number are hidden; with more
            // they are shown, also after a start that hid them while the data was not complete.
            if (info.InsideAirconCount <= ROOM_CNT) {
                LeftMoveBtn.setVisibility(View.INVISIBLE);
                RightMoveBtn.setVisibility(View.INVISIBLE);
                PageNumText.setVisibility(View.INVISIBLE);
            } else {
                LeftMoveBtn.setVisibility(View.VISIBLE);
                RightMoveBtn.setVisibility(View.VISIBLE);
                PageNumText.setVisibility(View.VISIBLE);
            }

            // A page start hides every existing room view. A RoomView is created the first time
            // its page is shown and made visible again on later visits.
            if(position>=0 && position%(ROOM_CNT) == 0) {
                for (int i = 0; i < roomView.length; i++) {
                    if (roomView[i] != null) {
                        roomView[i].setVisible(false);
                    }
                }
            }

            // Draws slots from position up to min(count, position + ROOM_CNT) - 1; for 15 units
            // and position 12, that is slots 12, 13 and 14.
            for (int i = position; i < info.InsideAirconCount && i < (position + ROOM_CNT); i++) {
                // mRoomPos is indexed by unit count - 1 and then by absolute slot, so each row
                // holds one coordinate pair per unit. Later pages reuse first-page coordinates:
                // with 15 units, slot 6 is at 0x46, 0x6E like slot 0, and slot 12 is at 0x46,
                // 0x131.
                int posx = mRoomPos[info.InsideAirconCount-1][i][0];
                int posy = mRoomPos[info.InsideAirconCount-1][i][1];
                posx = Common.ImgPosion.GetX(posx);
                posy = Common.ImgPosion.GetX(posy);
                Log.d(TAG, "i = " + i + " / left = " + posx + " / top = " + posy);
                // Creates a panel on the first visit to its page; on later visits the existing one
                // is shown again.
                if (roomView[i] == null)
                    roomView[i] = new RoomView(posx, posy, i);
                else
                    roomView[i].setVisible(true);
                // The title is rewritten on each visit, so a name changed while the page was
                // hidden appears on return.
                Draw_TitleUpdate( i);
            }
        }catch (Exception e){
            // Exceptions are only printed, so a failed page draw leaves the previous views as they
            // were.
            e.printStackTrace();
        }
    }

    /**--------------------------------------------------------------
     * 페이지 이동 버튼 클릭시 동작 실행
     * bool - left : false, right : true
     *--------------------------------------------------------------*/
    private void MovePage(boolean dir){
        // dir true moves right. Pages wrap: with 3 pages, right from page 3 gives 1, and left from
        // page 1 gives 3.
        try {
            if(dir) {
                CurrentPageNum++;
                if (CurrentPageNum > TotalPageNum) {
                    CurrentPageNum = 1;
                }
            }
            else {
                CurrentPageNum--;
                if (CurrentPageNum < 1) {
                    CurrentPageNum = TotalPageNum;
                }
            }

            PageNumText.setText("" + CurrentPageNum + "/" + TotalPageNum);

            int position=(CurrentPageNum - 1) * ROOM_CNT;
            // Shows or creates the new page's panels first, then fills them with current unit
            // data.
            Draw_CurrentPage(mData.systemAircon.Device.info, position);
            Draw_Update((byte) -1);
        }catch (Exception e){
            Log.e(TAG, "[Exception] MovePage()");
            e.printStackTrace();
        }
    }

    private void Draw_TitleUpdate(final int index) {
        if(!Draw_RangeChecker(index)) return;
        int idx=ROOM_POS[index];                        //방 순서 테이블 적용
        // The name comes from the mapped device index. A device index beyond the name list shows "temp".
        if(idx < mRoomNameList.length) {
            Draw_TitleChange(index, mRoomNameList[idx]);
        }else{
            Draw_TitleChange(index, "temp" );
        }
    }

    private void Draw_OnOffChange(final int index, byte onoff){
        if(!Draw_RangeChecker(index)) return;
        DebugLogOutput("[Draw_ModeChange] Aircon[" + index + "].OnOff = " + mData.systemAircon.Device.Aircon[index].OnOff);
        int idx=ROOM_POS[index];                        //방 순서 테이블 적용
        // The button image follows unit ROOM_POS[index]: the rear image when it is on, the front
        // image otherwise.
        if(mData.systemAircon.Device.Aircon[idx].OnOff == DataClasses.KnxSystemAircon.ONOFF.AirconON) {
            roomView[index].OnOffBtn.setButtonRearImage();
        }else{
            roomView[index].OnOffBtn.setButtonFrontImage();
        }
    }

    private void Draw_ModeChange(final int index, byte mode){
        if(!Draw_RangeChecker(index)) return;
        // Resets the gravity and a 26 px size on every call. A mode outside the five known values
        // is only logged, and the previous text stays.
        roomView[index].ModeText.setGravity(Gravity.CENTER);
        roomView[index].ModeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26.0F);
        String tmp = new String();
        if(mode == DataClasses.KnxSystemAircon.MODE.Auto){
            tmp = tmp+ mDriveModeString[0];
            roomView[index].ModeText.setText(tmp);
        }else if(mode == DataClasses.KnxSystemAircon.MODE.Cold){
            tmp = tmp+ mDriveModeString[1];
            roomView[index].ModeText.setText(tmp);
        }else if(mode == DataClasses.KnxSystemAircon.MODE.Dry){
            tmp = tmp+ mDriveModeString[2];
            roomView[index].ModeText.setText(tmp);
        }else if(mode == DataClasses.KnxSystemAircon.MODE.Venti){
            tmp = tmp+ mDriveModeString[3];
            roomView[index].ModeText.setText(tmp);
        }else if(mode == DataClasses.KnxSystemAircon.MODE.Heat){
            tmp = tmp+ mDriveModeString[4];
            roomView[index].ModeText.setText(tmp);
        } else{
            Log.e(TAG, "[Draw_ModeChange] - mode Out of range !!! (mode : " + mode + ")");
        }
    }

    private void Draw_VolumeChange(final int index, byte volume){
        if(!Draw_RangeChecker(index)) return;
        roomView[index].ModeText.setGravity(Gravity.CENTER);
        // volume is used as an array index, so values of 4 or more are logged and the old image
        // stays.
        if (mVolumeString.length <= volume) {
            Log.e(TAG, "[Draw_VolumeChange] - volume Out of range !!! (volume : " + volume + ")");
        }
        else {
            roomView[index].VolumeImg.setImageResource(mVolumeImgID[volume]);
        }
    }

    private void Draw_NowTempChange(final int index, double nowTemp){
        if(!Draw_RangeChecker(index)) return;
        // Formats with one decimal place using the default locale; for example, 22 shows as
        // "22.0".
        String temp = String.format ("%.1f", nowTemp );
        roomView[index].NowTempText.setText(temp);
    }

    private void Draw_SetTempChange(final int index, double setTemp){
        if(!Draw_RangeChecker(index)) return;
        String temp = String.format ("%.1f", setTemp );
        int idx=ROOM_POS[index];                        //방 순서 테이블 적용
        // A powered-off unit shows a blank set temperature; the check reads device
        // ROOM_POS[index].
        if(mData.systemAircon.Device.Aircon[idx].OnOff == DataClasses.KnxSystemAircon.ONOFF.AirconOFF) {
            roomView[index].SetTempText.setText("");
        }
        else{
            roomView[index].SetTempText.setText(temp);
        }
    }

    private void Draw_OutNumChange(final int index){
        if(!Draw_RangeChecker(index)) return;

        byte total =mData.systemAircon.Device.info.OutsideAirconCount;
        // Slots up to FirtstOutAirconCount show outdoor unit 1 and later ones unit 2. With
        // FirtstOutAirconCount 4, slot 3 gives 4 > 4, false, so 1; slot 4 gives 5 > 4, so 2.
        int idx = (index + 1 > mData.systemAircon.Device.info.FirtstOutAirconCount) ? 2 : 1;
        roomView[index].OutNumText.setText("실외기 " + idx+  "번");
    }

    private boolean Draw_RangeChecker(final int index){
        // True only for a non-negative slot within the array whose panel has been created. Each
        // Draw_ helper calls it first, so drawing an off-page or not-yet-built slot does nothing.
        if(index < 0) return false;
        if(roomView == null) return false;
        if(roomView.length <= index) return false;
        if(roomView[index] != null){
            return true;
        }
        return false;
    }

    private void Draw_TitleChange(final int index, String name) {
        if(!Draw_RangeChecker(index)) return;
        roomView[index].TitleText.setText(name);
    }


    /** -------------------------------------------------------------- */
    // [ API ] - API Load (최초 1회만 실행)
    /** -------------------------------------------------------------- */
    private int Device_ApiLoad(WallPadAPI wpapi) {

        // Returns 0 when loaded, -1 outside normal mode, -2 with no WallPadAPI, -4 when no
        // controller is returned and -100 on an exception; the constructor refreshes only on a
        // non-negative result.
        if (OPERATION_MODE != 0)
            return -1;

        DebugLogOutput("[Device_ApiLoad] - Start");

        if (wpapi == null) {
            Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
            return -2;
        }

        try {
            DebugLogOutput("[Device_ApiLoad] - Step1 : AirconAPI Load...");
            {
                airconAPI = wpapi.Get_KnxAirconController();

                if (airconAPI == null) {
                    Log.e(TAG, "[Device_ApiLoad] - airconAPI is null");
                    return -4;
                }
            }

            DebugLogOutput("[Device_ApiLoad] - Step1 : Louver API Load...");
        } catch (Exception ex) {
            Log.e(TAG, "[Exception] Device_ApiLoad()");
            ex.printStackTrace();
            return -100;
        }

        DebugLogOutput("[Device_ApiLoad] - OK");

        return 0;
    }

    /** ------------------------------------------------------------------------- */
    // [ API ] - Refresh 호출,
    // 새로고침이 성공하면 mData.systemAircon에 최신 데이터가 업데이트 된다.
    /** ------------------------------------------------------------------------- */
    private int Device_Update(byte bIndex, boolean withApiDriver) {
        byte ret;
        // Returns 0, or -1 with no API, -2 for a failed refresh or an index outside the accepted
        // set, and -100 when Refresh throws. Only bIndex -1 calls Refresh; 0 to 8 and INDEX_LOUVER
        // pass the check and return 0 with the data unchanged.
        DebugLogOutput("[Device_Update] - Start   (Index:" + String.format("0x%02X", bIndex) + ", real:" + withApiDriver + ")");

        if (airconAPI == null) {
            Log.e(TAG, "[Device_Update] - airconAPI unload !!!");
            return -1;
        }

        /////////////////////////////////////////////////// Boundary Check /////////////////////////////////////////////////////////////////////
        if ((bIndex >= 0  && bIndex <= 8) ||
                bIndex == (byte) -1 ||
                bIndex==INDEX_LOUVER) {
            ////////////////////////////////////////////// Execute /////////////////////////////////////////////////////////////////////////////
            if (bIndex == (byte) -1) {
                try {
                    // Refresh's result is cast to byte before the sign test.
                    if((ret = (byte) airconAPI.Refresh(bIndex , withApiDriver)) < 0) {      // Refresh() 함수호출로 실제로 업데이트 함.
                        Log.e(TAG, "[Device_Update] Refresh - ret ("+ret+")   ErrorCode = " + airconAPI.ErrorCode.ErrStr());
                        return -2;
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "[Device_Update] - [Exception Error] airconAPI.Refresh()");
                    Log.e(TAG, "[Device_Update] - " + ex.toString());
                    ex.printStackTrace();
                    return -100;
                }
                // 외부에서 사용하는 데이터값 업데이트
                mData.systemAircon = airconAPI.data;
            }

            // After a full refresh, mData.systemAircon refers to the API's own data object, so
            // later reads see whatever that object holds.
            DebugLogOutput("---------------------------------------");
            DebugLogOutput("[Device_Update]");
            DebugLogOutput("---------------------------------------");
        } else {
            Log.e(TAG, "[Device_Update] - param [Index:" + bIndex + "] Out of range !!!");
            return -2;
        }

        DebugLogOutput("[Device_Update] - OK");
        return 0;
    }

    /** ------------------------------------------------------------------------- */
    // [ API ] - 각 방의 제어
    /** ------------------------------------------------------------------------- */
    private int Device_SetEachRoomStatus(byte byRoomIndex, int byMode, double dSetTemp) {
        // Sends one unit's packed command and set temperature; byRoomIndex is a device index, not
        // a slot. Returns 0, -1 with no API, -2 on a negative API result and -100 on an exception.
        DebugLogOutput("[Device_SetEachRoomStatus] - (RoomIndex:" + byRoomIndex + ", SetMode:" + String.format("%02x", byMode) + ", SetTemp:" + dSetTemp + ")");

        if (airconAPI == null) {
            Log.e(TAG, "[Device_SetEachRoomStatus] - airconAPI unload !!!");
            return -1;
        }
        try {
            int ret = airconAPI.SetEachRoomStatus(byRoomIndex, byMode, dSetTemp);
             if (ret < 0) {
                Log.e(TAG, "[Device_SetEachRoomStatus] - airconAPI.SetEachRoomStatus ("+ret+")   ErrorCode = " + airconAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (Exception ex) {
            Log.e(TAG, "[Device_SetEachRoomStatus] - [Exception Error] airconAPI.SetEachRoomStatus()");
            Log.e(TAG, "[Device_SetEachRoomStatus] - " + ex.toString());
            ex.printStackTrace();
            return -100;
        }

        DebugLogOutput("[Device_SetEachRoomStatus] - OK");
        return 0;
    }

    /** ------------------------------------------------------------------------- */
    // [ API ] - 전체 제어
    /** ------------------------------------------------------------------------- */
    private int     Device_AllControl(byte byCtrlCmd) {
        // Same return codes as the per-unit call; one packed byte goes to all units through
        // SetAllRoomStatus.
        if (airconAPI == null) {
            Log.e(TAG, "[Device_AllControl] - airconAPI unload !!!");
            return -1;
        }
        try {
            int ret = airconAPI.SetAllRoomStatus(byCtrlCmd);
            if (ret < 0) {
                Log.e(TAG, "[Device_AllControlMode] - airconAPI.SetAllRoomStatus ("+ret+")   ErrorCode = " + airconAPI.ErrorCode.ErrStr());
                return -2;
            }
        } catch (Exception ex) {
            Log.e(TAG, "[Device_AllControlMode] - [Exception Error] airconAPI.SetAllRoomStatus()");
            Log.e(TAG, "[Device_AllControlMode] - " + ex.toString());
            ex.printStackTrace();
            return -100;
        }

        DebugLogOutput("[Device_AllControl] - OK");
        return 0;
    }
    //on/off 은 마지막저장모드와 결합해서 전송됨.
    private int Device_AllOnOff(byte mode) {
        // Packs power in the low bits, auto volume from bit 2 and savedMode from bit 4, then casts
        // the sum to byte, so only its low eight bits are sent. Outside normal mode it returns -1
        // without sending.
        return (OPERATION_MODE != 0 ? -1: Device_AllControl((byte)(mode
                +(DataClasses.KnxSystemAircon.VOLUME.Auto<<2)
                +(savedMode<<4)))
        );
    }
    private int Device_AllMode(byte mode) {
        // Sends power ON and auto volume with the given mode, so choosing a whole-house mode also
        // turns the units on.
        return (OPERATION_MODE != 0 ? -1: Device_AllControl((byte)(DataClasses.KnxSystemAircon.ONOFF.AirconON
                +(DataClasses.KnxSystemAircon.VOLUME.Auto<<2)
                +(mode<<4)))
        );
    }
    private int Device_AllVolume(byte volume) {
        // Sends power ON, the given volume and MODE.Auto, so changing the whole-house volume also
        // sets the units to auto mode.
        return (OPERATION_MODE != 0 ? -1: Device_AllControl((byte)(DataClasses.KnxSystemAircon.ONOFF.AirconON
                        +(volume<<2)
                        +(DataClasses.KnxSystemAircon.MODE.Auto<<4)))
        );
    }

    /** ------------------------------------------------------------------------- */
    // [ Sample ] - Sample Data 생성 - 사업장 데모 기본값 등록
    /** ------------------------------------------------------------------------- */
    private void Sample_DataDefaultSetting() {

        // Replaces the holder with a new data object; the count is set before the loop below reads
        // info.InsideAirconCount.
        mData.systemAircon = new KnxSystemAirconAPI.Data();

        // ※ 예제 실행시 방이름 리스트의 숫자가 에어컨 개수보다 부족한 경우 뻗거나 에러가 나오는경우 생기니 주의

        // SetAirconCount(byte 로 형변환)으로 Sample_DataDefaultSetting()에서 설정값 넣어줘야 에어컨 데이터 설정시 제대로 나옴!
        mData.systemAircon.Device.SetAirconCount((byte)15);

        // nRoomCount only feeds the log; the loop runs up to info.InsideAirconCount.
        int nRoomCount = 15;
        DebugLogOutput("[Sample_DataDefaultSetting] nRoomCount ["+nRoomCount+"]");

        mData.systemAircon.Device.info.Support.MinSetTemp = 16;
        mData.systemAircon.Device.info.Support.MaxSetTemp = 30;
        // Marking the status COMPLETE lets Draw_Update and Draw_CurrentPage draw panels instead of
        // the waiting text.
        mData.systemAircon.Device.info.AirconStatus = DataClasses.KnxSystemAircon.Status.COMPLETE;

        DebugLogOutput("[Sample_DataDefaultSetting] info.RoomCount ["+mData.systemAircon.Device.info.InsideAirconCount+"]");
        byte i = 0;

        // Unit i follows pattern i mod 5 for i from 0 to 14. Units 0, 5 and 10 are cold, strong,
        // set 22, now 28; 1, 6 and 11 are venti, weak; 2, 7 and 12 are dry, auto; 3, 8 and 13 are
        // cold, medium; 4, 9 and 14 are auto, auto. All of them start on.
        for (i = 0; i < mData.systemAircon.Device.info.InsideAirconCount; i++) {
            DataClasses.KnxSystemAircon.AirData air = mData.systemAircon.Device.Aircon[i];

            //0, 5, 10
            switch (i) {
                case 0: case 5: case 10:
                    air.OnOff     = DataClasses.KnxSystemAircon.ONOFF.AirconON;
                    air.Mode      = DataClasses.KnxSystemAircon.MODE.Cold;                    //냉방
                    air.Volume    = DataClasses.KnxSystemAircon.VOLUME.Strong;                     //강
                    air.SetTemp   = 22;
                    air.NowTemp   = 28;
                    break;
                //1, 6, 11
                case 1: case 6: case 11:
                    air.OnOff     = DataClasses.KnxSystemAircon.ONOFF.AirconON;
                    air.Mode      = DataClasses.KnxSystemAircon.MODE.Venti;
                    air.Volume    = DataClasses.KnxSystemAircon.VOLUME.Weak;
                    air.SetTemp   = 24;
                    air.NowTemp   = 26;
                    break;
                //2, 7, 12
                case 2: case 7: case 12:
                    air.OnOff     = DataClasses.KnxSystemAircon.ONOFF.AirconON;
                    air.Mode      = DataClasses.KnxSystemAircon.MODE.Dry;
                    air.Volume    = DataClasses.KnxSystemAircon.VOLUME.Auto;
                    air.SetTemp   = 21;
                    air.NowTemp   = 21;
                    break;
                //3, 8, 13
                case 3: case 8: case 13:
                    air.OnOff     = DataClasses.KnxSystemAircon.ONOFF.AirconON;
                    air.Mode      = DataClasses.KnxSystemAircon.MODE.Cold;
                    air.Volume    = DataClasses.KnxSystemAircon.VOLUME.Medium;
                    air.SetTemp   = 20;
                    air.NowTemp   = 25;
                    break;
                //4, 9, 14
                case 4: case 9: case 14:
                    air.OnOff     = DataClasses.KnxSystemAircon.ONOFF.AirconON;
                    air.Mode      = DataClasses.KnxSystemAircon.MODE.Auto;
                    air.Volume    = DataClasses.KnxSystemAircon.VOLUME.Auto;
                    air.SetTemp   = 22;
                    air.NowTemp   = 22;
                    break;
            }
        }
    }

    /** ------------------------------------------------------------------------- */
    // [ Sample ] - 전체 제어 설정
    /** ------------------------------------------------------------------------- */
    private void Sample_AllControl(boolean bCtrlType, boolean bOnOffChange, int nSelectIdx) {

        // 전체 ON/OFF 상태값 반영
        if (bOnOffChange == true) {
            // Flips the whole-house power flag only when asked.
            bCurrentAllOnOff = (bCurrentAllOnOff == true) ? false : true;
        }

        // 동작 모드 설정인 경우 모드값 반영
        if (bCtrlType == true) {
            // When bCtrlType is true, the chosen mode byte goes into every unit; when false, the
            // ONOFF.AirconOFF value is written into each unit's Mode field.
            for (int i = 0; i < mData.systemAircon.Device.info.InsideAirconCount; i++) {
                mData.systemAircon.Device.Aircon[i].Mode= mDriveModeByte[nSelectIdx];
            }
        }
        // 전체 OFF 설정인 경우 모드값 초기화
        else {
            for (int i = 0; i < mData.systemAircon.Device.info.InsideAirconCount; i++) {
                mData.systemAircon.Device.Aircon[i].Mode = DataClasses.KnxSystemAircon.ONOFF.AirconOFF;
            }
        }

        DebugLogOutput("[Sample_AllControl] bCurrentAllOnOff ["+bCurrentAllOnOff+"]");
        // The full redraw recounts powered units, so bCurrentAllOnOff ends up as that count
        // decides, whatever the toggle above set.
        Draw_Update((byte) -1);
    }

    // Sample) 전체 풍량 설정
    private void Sample_AllVolumeControl(int nSelectIdx) {

        nCurrentAllVolumeIdx = nSelectIdx;

        Draw_Update((byte) -1);
    }

    // Sample) 설정값 반영
    private void Sample_CtrlDevice(byte byIndex, byte byMode, byte byVolume, byte byOnOff) {

        // byIndex is a display slot. ROOM_POS gives the device entry that is edited, then only
        // that slot is redrawn.
        int idx = ROOM_POS[byIndex];                        //방 순서 테이블 적용
        DataClasses.KnxSystemAircon.AirData air = mData.systemAircon.Device.Aircon[idx];

        air.Mode        = byMode;
        air.Volume      = byVolume;
        air.OnOff       = byOnOff;

        Draw_Update( byIndex );
    }

}
