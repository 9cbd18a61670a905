/*
 * Main screen of the system air conditioner. It asks MainActivity for the units' state with a
 * multi-control request, and each update reply is rebuilt into mData and drawn as a paged grid of
 * unit tiles, next to a side panel of whole-house power, mode and fan-speed buttons. Replies
 * arrive through the handler, and a control reply that says "ok" triggers a new query, so every
 * command is followed by a redraw from fresh data. The fixed views and the tile array are built
 * from the first reply only; later replies only refresh them. When the device DB enables a louver,
 * normal mode also loads the louver API, registers its change broadcast and shows its status, and
 * onClose releases that again.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_aircon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.artncore.wallpadapi.LouverAPI;
import com.artncore.wallpadapi.SystemAirconAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.google.gson.Gson;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.data.AirconArrayData;
import kr.co.evnoto.wallpadhomectrl.data.AirconData;
import kr.co.evnoto.wallpadhomectrl.data.ResultData;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends WpadScreen directly rather than DeviceScreen: the air conditioners are driven through
 * MainActivity's multi-control requests and JSON replies, and the class keeps its own checks for
 * OPERATION_MODE 0 and 1.
 */
public class SystemAirconMainScreen extends WpadScreen {
    /*/ **********************************************************************/
    /*/                                                           Definition */
    /*/ **********************************************************************/
    private final String TAG = "SystemAirconMainScreen";
    /**
     * Gates DebugLogOutput; as a final true value it lets every step message reach the debug log.
     */
    private final boolean DEBUG_LOG_ON = true;

    /**
     * Marker passed to updateScreen to redraw only the louver icon. As the byte 0xDD it is
     * negative, so it cannot clash with a unit index 0 and up, and it differs from (byte) -1,
     * which means all units.
     */
    public static final byte INDEX_LOUVER = (byte)0xDD;


    /*/ **********************************************************************/
    /*/                                                           Variables */
    /*/ **********************************************************************/

    private WpadImageView BTN_ENTIRE_AIRVOL_AUTO;
    private WpadImageView BTN_ENTIRE_AIRVOL_WIND01;
    private WpadImageView BTN_ENTIRE_AIRVOL_WIND02;
    private WpadImageView BTN_ENTIRE_AIRVOL_WIND03;
    private WpadImageView BTN_ENTIRE_MODE_AUTO;
    private WpadImageView BTN_ENTIRE_MODE_COLD;
    private WpadImageView BTN_ENTIRE_MODE_DEHUMIDIFY;
    private WpadImageView BTN_ENTIRE_MODE_FAN;
    private WpadImageView BTN_ENTIRE_MODE_HEAT;
    /**
     * Whole-house power button, view id 50200. Its rear image is shown while at least one unit is
     * on, so the image also tells which command the next tap sends.
     */
    private WpadImageView BTN_ENTIRE_POWER;
    /**
     * Goes to the next page (id 50251), while BTN_PAGE_UP (id 50250) goes back; movePage wraps
     * both around.
     */
    private WpadImageView BTN_PAGE_DOWN;
    private WpadImageView BTN_PAGE_UP;
    private WpadImageView IMG_BACKGROUND;
    private WpadImageView IMG_BACKGROUNF_ENTIRE_CTRL;
    /**
     * Louver status icon, built only when bLouverUsage is set; drawLouverStatus swaps its image by
     * status.
     */
    private WpadImageView IMG_LOUVER_STATUS;
    private WpadImageView IMG_LOUVER_TITLE;
    /**
     * Notice across the tile area, shown until updateScreen finds the data COMPLETE and refilled
     * with a waiting reason otherwise.
     */
    private WpadTextView TXT_INSTRUCTION;
    private WpadTextView TXT_PAGE_NO;
    private WpadTextView TXT_TITLE_ENTIRE_CTRL;

    /**
     * 0 queries the real device and loads the louver, 1 also queries but applies mode taps to
     * mData first. Any other value sends no query from the constructor, so no reply arrives and
     * nothing is drawn.
     */
    private int OPERATION_MODE = -1;

    /**
     * Unit data of the last reply; makeDeviceData replaces its systemAircon object on every update
     * reply, and the tiles and draw methods read the newest state through it.
     */
    private Data mData = null;
    /**
     * Filled by updateDevice_Louver with the louver API's data; read only behind bLouverUsage.
     */
    private DataLouver mDataLouver = null; // 루버 사용 시에만

    /**
     * Names shown on the tiles and sent to the popup, where entry i names unit i; the constructor
     * picks the list by MainActivity.nDistributionPanelType.
     */
    private String[] mUnitDeviceNameList = null;

    /**
     * True when the device DB reports a louver (checkLouverUsage); decides whether the louver
     * data, API, broadcast and icons exist at all.
     */
    private boolean bLouverUsage = false;

    /**
     * Unit count of the last reply, logged when the screen is first built; updateAllPowerButton
     * takes its count through a parameter of the same name instead.
     */
    private int nAirconCnt = 0;
    /**
     * Scratch counter of updateAllPowerButton: it counts the units that are on and is set back to
     * 0 before that method returns.
     */
    private int nAirconPowerOnCnt = 0;

    /**
     * Layout variant that indexes the paired size and offset tables of AirconUnitView. It stays 0
     * in this class, so the first entry of each pair is used and every tile gets a background and
     * a power button.
     */
    private int UX_MODE = 0;

    /**
     * Tiles per page: page p (counted from 1) shows units (p-1)*6 to (p-1)*6+5.
     */
    private int nMaxUnitCntOnaScreen = 6;
    /**
     * Number of supported modes, counted from the first reply's support flags; it picks the layout
     * of the mode buttons and is passed to the unit popup.
     */
    int nSupportedModeCnt;
    /**
     * Static, so shared by every instance of this screen; the constructor sets it back to 1 for
     * each new screen.
     */
    public static int nCurrentPageNo = 1;
    /**
     * Recomputed by each update reply as the unit count divided by six, rounded up.
     */
    public static int nTotalPageNo = 1;
    /**
     * Activity context; requestMultiCommand casts it to MainActivity, so the screen has to be
     * created from that activity.
     */
    private Context mContext;

    /**
     * Mode names in the order Auto, Cooling, Dehumidify, Fan, Heating, plus an empty string for
     * NoInfo; drawUnitsMode picks the entry by comparing the mode byte with the DataClasses
     * constants.
     */
    private String[] mDriveModeString = {"자동", "냉방", "제습", "송풍", "난방",""};
    /**
     * Fan-speed icons indexed by the unit's hAirVol: 0 (auto in mVolumeString) shows wind_4, and 1
     * to 3 show wind_1 to wind_3.
     */
    private int[] mVolumeImgID = {
            R.drawable.wind_4,
            R.drawable.wind_1,
            R.drawable.wind_2,
            R.drawable.wind_3, };
    /**
     * Labels in the same index order as mVolumeImgID; drawUnitsAirVol uses its length as the upper
     * bound of a valid hAirVol.
     */
    private String[] mVolumeString = { "자동", "약", "중", "강"};


    /**
     * True when at least one unit is on, as set by updateAllPowerButton; a tap on the whole-house
     * power button then sends Off, and On otherwise.
     */
    private boolean bCurrentAllOnOff = false;
    private int nCurrentAllModeIdx = 3;
    private int nCurrentAllVolumeIdx = 0;

    /**
     * Minimum gap in milliseconds between releases for the whole-house power and mode buttons; see
     * the check in onTouchEvent.
     */
    private final long MIN_CLICK_INTERVAL = 1500;
    /**
     * Mode of unit 0, taken each time updateAllPowerButton runs.
     */
    private byte savedMode = 0;

    /**
     * Static vertical shift: 59 px when there is more than one page, 0 otherwise. Tiles, the side
     * panel and the louver icons move up by it, while the paging row stays at y 670.
     */
    public static int yMarginWithPage;

    /* 기본 명칭 */
    private String[] mDefaultDeviceNameList =
            {
                "에어컨1","에어컨2","에어컨3","에어컨4","에어컨5","에어컨6","에어컨7","에어컨8","에어컨9","에어컨10",
                    "에어컨11","에어컨12","에어컨13","에어컨14","에어컨15","에어컨16","에어컨17","에어컨18","에어컨19","에어컨20"
            };
    /**
     * Used when MainActivity.nDistributionPanelType is 2; like mDefaultDeviceNameList it holds 20
     * names, and units past the end are titled "temp" by updateUnitTitle.
     */
    private String[] mKNXDefaultDeviceNameList =
            {
                    "거실!", "침실!4", "침실1", "파우더룸", "침실2", "주방1", "침실3", "복도1", "욕실1",
                    "욕실2", "보조주방", "욕실3", "욕실4", "욕실5", "복도2", "현관", "신발장","창고","주방2"
                    ,"간이주방"
            };
    /**
     * Tile positions in full-panel design pixels: row n-1 serves a screen with n units, and column
     * i is the top-left corner of unit i. Columns 6 to 11 and 12 to 17 repeat the grid for pages 2
     * and 3. For 3 units, row 2 places them at x 70, 361 and 652, all at y 305. Rows exist for 1
     * to 15 units.
     */
    private int[][][] mUnitAirconPos = {
                        { {361, 305} , {0, 0} , {0, 0} , {0, 0} , {0, 0} , {0, 0} },
                        { {216, 305} , {507, 305} , {0, 0}, {0, 0} , {0, 0} , {0, 0} },
                        { {70, 305} , {361, 305} , {652, 305}, {0, 0} , {0, 0} , {0, 0} },
                        { {70, 169} , {361, 169} , {652, 169}, {70, 441}, {0, 0} , {0, 0} },
                        { {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {0, 0} },
                        { {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441} },
                        { {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441},
                          {361, 305} , {0, 0} , {0, 0} , {0, 0} , {0, 0} , {0, 0}  },
                        { {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441},
                            {216, 305} , {507, 305} , {0, 0} , {0, 0} , {0, 0}, {0, 0}  },
                        { {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441},
                            {70, 305} , {361, 305} , {652, 305} , {0, 0} , {0, 0}, {0, 0}  },
                        { {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441},
                            {70, 169} , {361, 169} , {652, 169}, {70, 441}, {0, 0} , {0, 0}  },
                        { {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441},
                            {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {0, 0}  },
                        { {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441},
                            {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441} },
                        { {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441},
                            {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441},
                            {361, 305} , {0, 0} , {0, 0}, {0, 0} , {0, 0} , {0, 0}},
                        { {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441},
                            {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441},
                            {216 , 305} , {507, 305} , {0, 0}, {0, 0} , {0, 0} , {0, 0} },
                        { {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441},
                            {70, 169} , {361, 169} , {652, 169}, {70, 441}, {361, 441}, {652, 441},
                            {70, 305} , {361, 305} , {652, 305} , {0, 0} , {0, 0} , {0, 0} }
    };

    /**
     * Tile views by unit index, sized by the first reply's unit count; a slot stays null until its
     * page is shown for the first time.
     */
    private AirconUnitView[] airconUnitView = null;

    /**
     * Louver device API, set by loadDeviceAPI_Louver in normal mode when a louver is in use.
     */
    private LouverAPI louverAPI = null;
    /**
     * Keeps the louver change broadcast from being registered again on every update reply.
     */
    private boolean bLouverBrRegistered = false;

    /**
     * Indexed by nMode in Sample_AllControl: entries 0 to 2 are power values and 3 to 7 the modes
     * Auto, Cooling, Dehumidify, Fan and Heating, so nMode 4 selects Cooling.
     */
    private byte[] mDriveModeByte = {  DataClasses.SystemAircon.POWER.NoInfo, DataClasses.SystemAircon.POWER.On,
            DataClasses.SystemAircon.POWER.Off, DataClasses.SystemAircon.MODE.Auto,
            DataClasses.SystemAircon.MODE.Cooling, DataClasses.SystemAircon.MODE.Dehumidify,
            DataClasses.SystemAircon.MODE.Fan, DataClasses.SystemAircon.MODE.Heating };
    /**
     * Low, Mid and High in that order, with no Auto entry.
     */
    private byte[] mDriveVolumeByte = { DataClasses.SystemAircon.AIRVOLUME.Low, DataClasses.SystemAircon.AIRVOLUME.Mid,
            DataClasses.SystemAircon.AIRVOLUME.High };

    /**
     * Exists only with the hidden menu on; created once by the first normal-mode reply that finds
     * a louver API and closed in onClose under the same conditions.
     */
    private TransactionDisplay transactionDisplay = null;
    private SystemAirconAPI mSystemAirconAPI;

    /**
     * Last update reply parsed as a whole; it supplies the supported modes and goes to the unit
     * popup through a Bundle, where putParcelable requires AirconData to be Parcelable.
     */
    AirconData airconData;

    // 응답 수신 (1000) : 제어 성공 시 재조회, 업데이트 응답 시 데이터 반영
    final Handler handler = new Handler()
    {
        // One Gson instance reused for every reply's ResultData; makeDeviceData builds its own.
        Gson gson = new Gson();

        @Override
        public void handleMessage(Message msg)
        {
            // Only messages with what 1000 are handled, and their JSON text is read from the
            // "response" key of the message data.
            if (msg.what == 1000)
            {
                try
                {
                    String response = msg.getData().getString("response");
                    // Parsed once into a JSONObject so that the same object can be handed to
                    // makeDeviceData, which reads its "data_array".
                    JSONObject obj = new JSONObject(response);
                    // ResultData only declares type and result, so Gson skips every other field of
                    // the reply here.
                    ResultData resultData = gson.fromJson(obj.toString(), ResultData.class);
                    // A control reply that is not "ok", or any other reply type, leaves the screen
                    // unchanged.
                    if (resultData.getType().equals("controlResponse") && resultData.getResult().equals("ok"))
                    {
                        // After a successful command the screen asks again for the full state and
                        // redraws from that reply, instead of guessing the new values locally.
                        updateData();
                    }
                    else if (resultData.getType().equals("updateResponse"))
                    {
                        makeDeviceData(obj);
                    }
                }
                catch (JSONException e)
                {
                    // Malformed JSON is only printed, and the screen keeps what it showed.
                    e.printStackTrace();
                }
            }
        }
    };


    /*/ **************************************************************************************************************/
    /*/                                                        Struct or Class */
    /*/ **************************************************************************************************************/
    private class Data
    {
        /**
         * Holds the system air conditioner data; makeDeviceData swaps in a new
         * SystemAirconAPI.Data per reply.
         */
        public SystemAirconAPI.Data systemAircon = new SystemAirconAPI.Data();
    }

    private class DataLouver
    {
        /**
         * Holds the louver data; created only when bLouverUsage is set.
         */
        public LouverAPI.Data louver = new LouverAPI.Data();
    }

    // 냉난방기 1개 모듈 관리 클래스
    private class AirconUnitView
    {
        /*/ **********************************************************************/
        /*/                                                           Variables */
        /*/ **********************************************************************/
        //---------------------------------------------------------------
        // Object
        //---------------------------------------------------------------
        public WpadImageView IMG_UNIT_BACKGROUND;
        /**
         * Per-unit power button with id 50230 + index; its front image means off and its rear
         * image on.
         */
        public WpadImageView BTN_UNIT_POWER;
        /**
         * Name button with id 50210 + index; a tap opens the unit popup.
         */
        public WpadImageView BTN_UNIT_TITLE; // Button

        /**
         * Unit name text laid over the name button, id 50300 + index.
         */
        public WpadTextView TXT_UNIT_TITLE;               // Button
        public WpadTextView TXT_UNIT_TITLE_INSTRUCTION;   // 실외기 1번 or 실외기 2번

        /**
         * Mode name text, filled by drawUnitsMode.
         */
        public WpadTextView TXT_UNIT_MODE;
        /**
         * Fan-speed icon, hidden while the unit is off.
         */
        public WpadImageView IMG_UNIT_AIRVOL;
        /**
         * Swing icon; null when the device data does not report swing support.
         */
        public WpadImageView IMG_UNIT_AIRSWING;

        /**
         * Current and set temperature texts, written with one decimal.
         */
        public WpadTextView TXT_UNIT_TEMPER_CURRENT;
        public WpadTextView TXT_UNIT_TEMPER_SET;

        LinearLayout roomLayout;
        RelativeLayout.LayoutParams roomParams;

        /*/ **********************************************************************/
        /*/                                                      Basic Functions */
        /*/ **********************************************************************/
        private AirconUnitView(int nX, int nY, int nIndex)
        {
            try
            {
                Log.d(TAG, "[AirconUnitView] nX = " + nX + " / nY = " + nY + " / nIndex = " + nIndex);

                // Background and power button are built only outside UX_MODE 1; setVisible and
                // drawUnitsPower use them without a check, which holds here because UX_MODE stays
                // 0.
                if ( ( UX_MODE != 1 ) ) // 버튼 활성
                {
                    // Tile background, 291 x 272, id 50110 + index, placed at the tile's corner.
                    IMG_UNIT_BACKGROUND = new WpadImageView(getContext(), 0, 291, 272,
                            R.drawable.bg_aircon_room_1,  R.drawable.bg_aircon_room_1, nIndex +50110);

                    ViewRegistration(getLayout(), IMG_UNIT_BACKGROUND,
                            Common.ImgPosion.GetX(nX),
                            Common.ImgPosion.GetY(nY));

                    // Front (off) and rear (on) images of the power button; drawUnitsPower chooses
                    // between them by the unit's power byte.
                    int[] nUnitPowerOnBG  = { R.drawable.btn_heat_onoff_off,
                            R.drawable.btn_heat_onoff_off };
                    int[] nUnitPowerOffBG = { R.drawable.btn_heat_onoff_on,
                            R.drawable.btn_heat_onoff_on };
                    // Power button at (134, 82) inside the tile. Its id 50230 + index falls in the
                    // range 50230 to 50244 that onTouchEvent maps back to a unit, which covers up
                    // to 15 units.
                    BTN_UNIT_POWER = new WpadImageView(getContext(), 1, 140, 100,
                            nUnitPowerOnBG, nUnitPowerOffBG,nIndex+50230);
                    ViewRegistration(getLayout(), BTN_UNIT_POWER,
                            Common.ImgPosion.GetX(nX+134),
                            Common.ImgPosion.GetY(nY+82));
                    // Same 300 ms touch delay as the other command buttons; the name button below
                    // uses 500 ms.
                    BTN_UNIT_POWER.setTouchDelayMs(300);

                }


                // Image table indexed [pressed][UX_MODE]: row 0 holds the normal images, row 1 the
                // pressed ones.
                int[][] nUnitTitle  = {  { R.drawable.btn_room_name_normal ,
                        R.drawable.btn_heat_room_name_normal_easymode },
                        { R.drawable.btn_room_name_pressed ,
                                R.drawable.btn_heat_room_name_pressed_easymode } };

                // Name button size per UX_MODE, 271 x 56 in mode 0; the name text below reuses it
                // so both cover the same area.
                int[][] nUnitTitle_WH = { {271, 56}, {370, 60} };
                // Id 50210 + index, matched by the popup range 50210 to 50224 in onTouchEvent, so
                // tile 3 answers with id 50213.
                BTN_UNIT_TITLE = new WpadImageView(getContext(), 1,
                        nUnitTitle_WH[UX_MODE][0], nUnitTitle_WH[UX_MODE][1],
                        nUnitTitle[0][UX_MODE] , nUnitTitle[1][UX_MODE], nIndex+50210);
                ViewRegistration(getLayout(), BTN_UNIT_TITLE,
                        Common.ImgPosion.GetX(nX+10),
                        Common.ImgPosion.GetY(nY+10));
                BTN_UNIT_TITLE.setTouchDelayMs(500);


                // Name font size per UX_MODE: 36 in mode 0.
                int[] nUnitTitleFontSize = { 36, 44};
                /*/ 실내기 명칭 /                                   */
                TXT_UNIT_TITLE = new WpadTextView(getContext(), false,
                        nUnitTitle_WH[UX_MODE][0], nUnitTitle_WH[UX_MODE][1],
                        Gravity.CENTER, Color.BLACK, nUnitTitleFontSize[UX_MODE], true, nIndex + 50300);
                // Same spot as the name button, 10 px in from the tile corner; the UX_MODE * 2
                // shift is 0 in mode 0.
                ViewRegistration(getLayout(), TXT_UNIT_TITLE,
                        Common.ImgPosion.GetX(nX+10),
                        Common.ImgPosion.GetY(nY+10)- ( UX_MODE * 2) );

                /*/ 실외기 1번 or 실외기 2번 /                              */
                TXT_UNIT_TITLE_INSTRUCTION = new WpadTextView(getContext(), false,
                            271, 27,
                        Gravity.CENTER, Color.parseColor("#ff7d00"), 18, true, nIndex + 50305);
                // Sits 62 px below the name, just under the 56 px name button; its text comes from
                // drawOutsideDeviceNo.
                ViewRegistration(getLayout(), TXT_UNIT_TITLE_INSTRUCTION,
                            Common.ImgPosion.GetX(nX+10),
                            Common.ImgPosion.GetY(nY+10+62) - ( UX_MODE * 2)
                        );

                   /*/  운전 모드   /                                  */


                int[] nUnitFontSize = {  26, 40  };
                // Offsets from the tile corner per UX_MODE; in mode 0 the 76 x 42 mode text sits
                // at (15, 110).
                int[][] nUnitDriveModeMT = { {15, 110},{196,107} };
                int[][] nUnitDriveModeWH = { {76, 42}, {155, 50} };
                TXT_UNIT_MODE = new WpadTextView(getContext(), false,
                        nUnitDriveModeWH[UX_MODE][0],
                        nUnitDriveModeWH[UX_MODE][1], Gravity.CENTER, 0xFFFFFFFF
                        ,nUnitFontSize[UX_MODE], (UX_MODE != 1), nIndex+50310);
                ViewRegistration(getLayout(), TXT_UNIT_MODE,
                            Common.ImgPosion.GetX(nX + nUnitDriveModeMT[UX_MODE][0]),
                            Common.ImgPosion.GetY(nY + nUnitDriveModeMT[UX_MODE][1])
                        );

                  /*/  바람 강도   /                                   */
                // 냉난방기 모드가 off일 때는 해당 이미지를 가린다.
                int[][] nUnitDriveAirVolWH = { { 42, 42} , { 90, 48 } };
                // In mode 0 the fan icon sits at (93, 110), right of the mode text on the same
                // row.
                int[][] nUnitDriveAirVolMT = {{93, 110},{196, 107}} ;
                // Created with no image; drawUnitsAirVol sets the icon from mVolumeImgID once the
                // unit's data is known.
                IMG_UNIT_AIRVOL = new WpadImageView(getContext(), 1,
                      nUnitDriveAirVolWH[UX_MODE][0], nUnitDriveAirVolWH[UX_MODE][1],
                        0, 0, nIndex+50120);
                ViewRegistration(getLayout(), IMG_UNIT_AIRVOL,
                            Common.ImgPosion.GetX(nX + nUnitDriveAirVolMT[UX_MODE][0]),
                            Common.ImgPosion.GetY(nY + nUnitDriveAirVolMT[UX_MODE][1]));

                  /*/  풍향 날개  /                                   */
                // 이 이미지는 터치될수 없고, 풍향기능 유무에 따라 보여주고/가려줘야함
                if ( mData.systemAircon.Device.info.Support.bAirSwing)
                {
                    // Built only when the support flag is set; drawUnitsAirSwing and setVisible
                    // test the same flag before touching the view, because it is null otherwise.
                    int[][] nUnitAirSWingMT = {{27, 156},{196, 107}} ;
                    IMG_UNIT_AIRSWING = new WpadImageView(getContext(), 0, 49, 29,
                                R.drawable.ctrl_aircon_icon_airswing, R.drawable.ctrl_aircon_icon_airswing, nIndex+50130);
                    ViewRegistration(getLayout(), IMG_UNIT_AIRSWING,
                                Common.ImgPosion.GetX(nX+nUnitAirSWingMT[UX_MODE][0]),
                                Common.ImgPosion.GetY(nY+nUnitAirSWingMT[UX_MODE][1]));
                    // Starts hidden until drawUnitsAirSwing shows it for a unit that reports
                    // swing.
                    IMG_UNIT_AIRSWING.setVisibility(View.INVISIBLE);
                }

                  /*/ 현재 온도 /                                     */
                int[][] nUnitRoomTemperWH = { { 83, 45}, { 90, 48}  };
                // Mode 0 puts the current temperature at (51, 218) and the set temperature at
                // (196, 218), both 83 x 45.
                int[][] nUnitRoomTemperP = { { 51, 218}, { 163, 192 }  };
                int[] nUnitTempFontSize = { 26, 40};
                TXT_UNIT_TEMPER_CURRENT = new WpadTextView(getContext(), false,
                        nUnitRoomTemperWH[UX_MODE][0],
                        nUnitRoomTemperWH[UX_MODE][1], Gravity.CENTER, 0xFFFFFFFF,
                        nUnitTempFontSize[UX_MODE], (UX_MODE != 1), nIndex+50320);

                ViewRegistration(getLayout(), TXT_UNIT_TEMPER_CURRENT,
                            Common.ImgPosion.GetX(nX + nUnitRoomTemperP[UX_MODE][0] ),
                            Common.ImgPosion.GetY(nY + nUnitRoomTemperP[UX_MODE][1] )
                        );

                  /*/ 설정 온도 /                                    */
                int[][] nUnitSetTemperP = { { 196, 218}, { 281, 192} };
                TXT_UNIT_TEMPER_SET = new WpadTextView(getContext(), false,
                        nUnitRoomTemperWH[UX_MODE][0],
                        nUnitRoomTemperWH[UX_MODE][1], Gravity.CENTER, 0xFFFFFFFF,
                        nUnitTempFontSize[UX_MODE], (UX_MODE != 1), nIndex+50330
                        );
                ViewRegistration(getLayout(), TXT_UNIT_TEMPER_SET,

                            Common.ImgPosion.GetX(nX + nUnitSetTemperP[UX_MODE][0] ),
                            Common.ImgPosion.GetY(nY + nUnitSetTemperP[UX_MODE][1]   )

                );

            }
            catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
            catch (Exception e)
            {
                Log.e(TAG, "[Exception] AirconUnitView(int nX, int nY, int nIndex)");
                LogUtil.errorLogInfo("", TAG, e);
            }
        }

        /**
         * Shows or hides every view of one tile; drawCurrentPage calls it when the page changes,
         * with the unit index so the swing icon can follow that unit's flag.
         */
        public void setVisible(int nIndex, boolean bVisible)
        {
            try
            {
                if( bVisible )
                {
                    IMG_UNIT_BACKGROUND.setVisibility(View.VISIBLE);
                    BTN_UNIT_TITLE.setVisibility(View.VISIBLE);
                    TXT_UNIT_TITLE.setVisibility(View.VISIBLE);
                    TXT_UNIT_TITLE_INSTRUCTION.setVisibility(View.VISIBLE);
                    TXT_UNIT_MODE.setVisibility(View.VISIBLE);
                    IMG_UNIT_AIRVOL.setVisibility(View.VISIBLE);
                    BTN_UNIT_POWER.setVisibility(View.VISIBLE);
                    // The swing icon appears only when the device supports swing and this unit
                    // reports it; otherwise it keeps its hidden state.
                    if( mData.systemAircon.Device.info.Support.bAirSwing
                            && mData.systemAircon.Device.Aircon[nIndex].bAirSwing)
                        IMG_UNIT_AIRSWING.setVisibility(View.VISIBLE);
                    TXT_UNIT_TEMPER_CURRENT.setVisibility(View.VISIBLE);
                    TXT_UNIT_TEMPER_SET.setVisibility(View.VISIBLE);
                }
                else
                {
                    IMG_UNIT_BACKGROUND.setVisibility(View.INVISIBLE);
                    BTN_UNIT_TITLE.setVisibility(View.INVISIBLE);
                    TXT_UNIT_TITLE.setVisibility(View.INVISIBLE);
                    TXT_UNIT_TITLE_INSTRUCTION.setVisibility(View.INVISIBLE);
                    TXT_UNIT_MODE.setVisibility(View.INVISIBLE);
                    IMG_UNIT_AIRVOL.setVisibility(View.INVISIBLE);
                    BTN_UNIT_POWER.setVisibility(View.INVISIBLE);
                    // Checks the support flag because without it the swing view was never built.
                    if( mData.systemAircon.Device.info.Support.bAirSwing)
                        IMG_UNIT_AIRSWING.setVisibility(View.INVISIBLE);
                    TXT_UNIT_TEMPER_CURRENT.setVisibility(View.INVISIBLE);
                    TXT_UNIT_TEMPER_SET.setVisibility(View.INVISIBLE);
                }
            }
            catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
            catch (Exception e)
            {
                Log.e(TAG, "[Exception] setVisible(int nIndex, boolean bVisible)");
                LogUtil.errorLogInfo("", TAG, e);
            }
        }

    } // end of AirconUnitView
    LayoutInflater mLayoutInflater;
    /**
     * Debug-level log of the create steps and taps, switched by DEBUG_LOG_ON.
     */
    private void DebugLogOutput(String strLog)
    {
        if(DEBUG_LOG_ON)
        {
            Log.d(TAG, strLog);
        }
    }

    /*/ **************************************************************************************************************/
    /*/                                                  Implemented Override Methods */
    /*/ **************************************************************************************************************/
    public SystemAirconMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode, String[] roomName) {
        // Nothing is drawn here: the views are built when the first update reply reaches
        // makeDeviceData through the handler.
        super(context, layout);
        Log.i(TAG, "[START - Screen] --------------------------------------------");


        try {
            DebugLogOutput("[Create] - Step1 : Data Create");

            mContext = context;
            OPERATION_MODE = operationMode;

            // Read before the data objects are made, since mDataLouver and the louver API load
            // depend on it.
            bLouverUsage = checkLouverUsage();

            // Panel type 2 selects mKNXDefaultDeviceNameList; type 1 and any other value both use
            // mDefaultDeviceNameList.
            if (MainActivity.nDistributionPanelType == 2)
            {
                mUnitDeviceNameList = mKNXDefaultDeviceNameList;
            } else if (MainActivity.nDistributionPanelType == 1) {
                mUnitDeviceNameList = mDefaultDeviceNameList;
            } else {
                mUnitDeviceNameList = mDefaultDeviceNameList;
            }
            // Empty data until the first reply; the tiles and draw methods read through it.
            mData = new Data();
            if( bLouverUsage )
                mDataLouver = new DataLouver();

            // The page number is static and would otherwise carry over from an earlier instance of
            // this screen.
            nCurrentPageNo = 1;

            mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);



            DebugLogOutput("[Create] - Step2 : Device API Load & Update");
            // Normal mode also loads the louver API here. Both modes send a query, and the screen
            // is built when the update response arrives.
            if( OPERATION_MODE == 0 ) // MODE_NOMAL
            {
                DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
                if( bLouverUsage )
                {

                    // [2] Load WPAD API
                    byte ret = (byte) loadDeviceAPI_Louver(wpapi);
                    // A failed load (-1 outside normal mode, -2 without wpapi, -99 on an
                    // exception) skips the first louver refresh; a null controller still returns
                    // 0, and updateDevice_Louver then returns -1.
                    if (ret >= 0) {
                        // [3] Update Screen  (API ==> Data)
                        updateDevice_Louver(false);
                    }
                }
                // The state query is sent whether or not the louver loaded.
                updateData();
            }
            else if( OPERATION_MODE == 1 ) // MODE_BUSINESS_SAMPLE
            {
                DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");

                // Sample mode sends the same query; its own step is only in the mode buttons of
                // onTouchEvent.
                updateData();

            }

        }

        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] SystemAirconMainScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode, String[] roomNameList)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Turns one update reply into mData: per-unit power, mode, fan speed and temperatures from
     * "data_array", supported modes from the top-level fields. The first call also builds the
     * fixed views and the tiles; every call redraws the current page.
     */
    private void makeDeviceData(JSONObject obj){
        try {
            Gson gson = new Gson();
            // The whole reply also becomes airconData, kept for the unit popup.
            airconData = gson.fromJson(obj.toString(), AirconData.class);
            // A reply without "data_array" throws JSONException before mData is touched, so the
            // catch below leaves the previous data and screen in place.
            JSONArray getArray = obj.getJSONArray("data_array");

            // A fresh data object per reply, so values of units missing from this reply do not
            // linger from an earlier one.
            mData.systemAircon = new SystemAirconAPI.Data();

            int nAirconCount = getArray.length();
            // The JSON array length, narrowed to a byte, sets the unit count that the loop below
            // runs to.
            mData.systemAircon.Device.setInsideAirConditionerCnt((byte)nAirconCount);

            DataClasses.SystemAircon.Info info = mData.systemAircon.Device.info;
            // Cooling set range fixed at 16 to 30 here rather than taken from the reply.
            info.Support.hMinCoolSetTemper = 16;
            info.Support.hMaxCoolSetTemper = 30;

            // Mode support flags come from the reply; on the first reply they decide which
            // whole-house mode buttons are built.
            info.Support.bModeAuto = airconData.getSupportAuto();
            info.Support.bModeCooling = airconData.getSupportCooling();
            info.Support.bModeDehumidify = airconData.getSupportDehumidify();
            info.Support.bModeFan = airconData.getSupportFan();
            info.Support.bModeHeating = airconData.getSupportHeating();



            DebugLogOutput("[Sample_DataDefaultSetting] info.RoomCount [" + mData.systemAircon.Device.info.hInsideAirconCnt + "]");
            // Unit i takes element i of data_array, so units are identified only by their order in
            // the reply.
            for (byte i = 0; i < mData.systemAircon.Device.info.hInsideAirconCnt; i++) {
                DataClasses.SystemAircon.AirconUnitData airconUnitData = mData.systemAircon.Device.Aircon[i];


                AirconArrayData arrayData = gson.fromJson(getArray.get(i).toString(), AirconArrayData.class);
                // Values are narrowed to bytes, because the draw methods compare them with
                // DataClasses constants and index tables with them.
                airconUnitData.hPower = (byte) arrayData.getPower();
                airconUnitData.hMode = (byte) arrayData.getMode();
                airconUnitData.hAirVol = (byte) arrayData.getAirvol();
                // The (int) cast drops any fraction before the byte cast, so a tile shows a whole
                // number such as 24.0.
                airconUnitData.hSetTemper = (byte) (int) arrayData.getSetTemp();
                airconUnitData.hCurrentTemper = (byte) (int) arrayData.getNowTemp();
            }

            int hAirconCnt = info.hInsideAirconCnt;
            nAirconCnt = (byte)hAirconCnt;

            // Pages rounded up: 14 units give 14 / 6 = 2 plus 1 for the remainder 2, so 3 pages,
            // while 12 units give exactly 2.
            nTotalPageNo = (hAirconCnt / nMaxUnitCntOnaScreen) + ( hAirconCnt % nMaxUnitCntOnaScreen > 0 ? 1 : 0);
            Log.d("SystemAirconMainScreen","[SystemAirconMainScreen] CurrentPageNum ["+nCurrentPageNo+"], TotalPageNum ["+nTotalPageNo+"]");
            // Set before any view is placed, so the side panel, louver icons and tiles built from
            // this reply are shifted by it.
            if(nTotalPageNo > 1) { yMarginWithPage = 59;} else { yMarginWithPage = 0;}
            // The side panel, louver icons and paging row are thus laid out from the first reply's
            // mode support and page count only.
            if( IMG_BACKGROUND == null ) // 최초 1회만 실행하면 됨
            {

                // Body background over the whole 1280 x 690 layout; GetY(110) puts it at the
                // layout's top edge.
                IMG_BACKGROUND = new WpadImageView(mContext, 0, 1280, 690, R.drawable.bg_body,
                        0, 50100);
                ViewRegistration(getLayout(), IMG_BACKGROUND,
                        Common.ImgPosion.GetX(0),
                        Common.ImgPosion.GetY(110));

                // Side panel with whole-house power, mode and fan-speed buttons; it reads mData's
                // support flags, filled just above.
                registerEntireCtrlObject(mContext, getLayout());
                if(bLouverUsage) {
                    // Louver title and status sit under the side panel at y 722 and move up with
                    // the other panel views.
                    IMG_LOUVER_TITLE = new WpadImageView(getContext(), 0, 103, 70,
                            R.drawable.louver_title_1, R.drawable.louver_title_1,
                            50290);
                    ViewRegistration(getLayout(), IMG_LOUVER_TITLE,
                            Common.ImgPosion.GetX(990),
                            Common.ImgPosion.GetY(722 - yMarginWithPage));

                    // Starts with the closed image until drawLouverStatus sets the real status.
                    IMG_LOUVER_STATUS = new WpadImageView(getContext(), 1, 103, 70,
                            R.drawable.louver_airc_status_2, R.drawable.louver_airc_status_2,
                            50291);
                    ViewRegistration(getLayout(), IMG_LOUVER_STATUS,
                            Common.ImgPosion.GetX(1097),
                            Common.ImgPosion.GetY(722 - yMarginWithPage));

                }


                DebugLogOutput("[Create] - Step4 : Room & Button Create");

                Log.i("SystemAirconMainScreen","nAirconCnt ["+nAirconCnt+"]");


                DebugLogOutput("[Create] - Step5 : RoomClass Create");

                // Page-back button, id 50250, at the left end of the paging row.
                BTN_PAGE_UP = new WpadImageView(getContext(), 1, 110, 110,
                        R.drawable.btn_left_normal, R.drawable.btn_left_pressed,
                        50250);
                ViewRegistration(getLayout(), BTN_PAGE_UP,
                        Common.ImgPosion.GetX(262),
                        Common.ImgPosion.GetY(670));

                // Page-forward button, id 50251, at the right end of the paging row.
                BTN_PAGE_DOWN = new WpadImageView(getContext(), 1, 110, 110,
                        R.drawable.btn_right_normal, R.drawable.btn_right_pressed,
                        50251);
                ViewRegistration(getLayout(), BTN_PAGE_DOWN,
                        Common.ImgPosion.GetX(636),
                        Common.ImgPosion.GetY(670));



                int[] nUnitFontSize = {  36, 44  };

                // Page text between the two page buttons.
                TXT_PAGE_NO = new WpadTextView(getContext(), false,
                        264,110,
                        Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, Color.WHITE
                        ,nUnitFontSize[UX_MODE], false, 50336);
                ViewRegistration(getLayout(), TXT_PAGE_NO,
                        Common.ImgPosion.GetX(372),
                        Common.ImgPosion.GetY(670));
                // Shows for example "1/3" for 14 units; movePage updates it.
                TXT_PAGE_NO.setText(nCurrentPageNo + "/" + nTotalPageNo );


                // Waiting notice across the tile area; updateScreen hides it once the data is
                // COMPLETE.
                TXT_INSTRUCTION = new WpadTextView(getContext(), false,
                        880, 110,
                        Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, Color.WHITE
                        ,nUnitFontSize[UX_MODE], false, 60337);
                ViewRegistration(getLayout(), TXT_INSTRUCTION,
                        Common.ImgPosion.GetX(60),
                        Common.ImgPosion.GetY(375));
                TXT_INSTRUCTION.setText("에어컨 연동 준비중입니다. 잠시후 다시 시도해주세요.");
            }
            // In normal mode, the louver broadcast is registered once and the louver drawn whenever
            // an update response arrives.
            if( OPERATION_MODE == 0 ) // MODE_NOMAL
            {
                DebugLogOutput("mEM_DriverCheckHandler OK");


                // Only with a loaded louver API; without one this block does nothing.
                if ( louverAPI != null)
                {
                    // Counts as registered only when the call returned 0, so a failed attempt is
                    // tried again on the next reply.
                    if( !bLouverBrRegistered )
                        bLouverBrRegistered = (registerDeviceBR_Louver(true) == 0);
                    // The louver icon is also drawn by the full redraw at the end of this method
                    // when bLouverUsage is set.
                    updateScreen(INDEX_LOUVER);

                    // The null check keeps this to a single display for the life of the screen.
                    if(MainActivity.getHideMenuOn() && transactionDisplay == null) // 자동으로 화면 가릴수 있게 설정 시
                    {
                        transactionDisplay = new TransactionDisplay(true, mSystemAirconAPI, SystemAirconMainScreen.this);
                    }
                }

            }
            // Both modes draw the unit grid from the reply.
            {


                Log.e(TAG, mData.systemAircon.Device.info.Support.ToDebugString());
                // Each reply counts as complete data, so updateScreen below hides the waiting
                // notice and draws the tiles.
                info.hAirconStatus = DataClasses.SystemAircon.Status.COMPLETE;

                if( airconUnitView == null ) // 최초 1회만 생성, 이후 응답은 갱신만
                {
                    // Sized by the first reply's count; later replies with more units draw only up
                    // to this length, because checkIndexRange tests against it.
                    airconUnitView = new AirconUnitView[info.hInsideAirconCnt];
                    drawCurrentPage( info, (nCurrentPageNo-1) * nMaxUnitCntOnaScreen);
                }
                // Full redraw of the current page, the whole-house power button and the louver
                // icon.
                updateScreen((byte) -1); // 전체
            }


        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
            LogUtil.errorLogInfo("", TAG, e);
        }

    }
    /*/ **************************************************************************************************************/
    /*/                                                           User Methods */
    /*/ **************************************************************************************************************/

    private void requestMultiCommand( int type, int unit_type, int idx, String param, int index, int value)
    {
        ((MainActivity) mContext).requestMultiControl(handler,1004, type, unit_type, idx,param,index,value);
    }

    /**
     * Queries the full state; the handler passes the resulting updateResponse to makeDeviceData.
     */
    private void updateData() {
        try {
            // Arguments go to MainActivity.requestMultiControl as type, unit_type, idx, param,
            // index and value; all zeros with an empty param form the state query.
            requestMultiCommand(0, 0, 0, "", 0, 0);
        } catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e) {
            Log.e(TAG, "[Exception] updateData()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Builds the side panel: background, "[전체]" title, whole-house power, the mode buttons laid
     * out by how many modes are supported, and four fan-speed buttons. Every y is shifted by
     * yMarginWithPage.
     */
    private void registerEntireCtrlObject(Context context, RelativeLayout layout)
    {
        try
        {
            // Kept in the field as well, for the unit popup.
            nSupportedModeCnt = getSupporedModeCnt();

            // Panel background, 230 x 544 at x 980, behind all side-panel buttons.
            ViewRegistration(layout,
                    IMG_BACKGROUNF_ENTIRE_CTRL = new WpadImageView(context, 0, 230, 544,
                            R.drawable.aircon_bg_all_room, 0, 50100),
                    Common.ImgPosion.GetX(980),
                    Common.ImgPosion.GetY(169 - yMarginWithPage));

            ViewRegistration(layout, TXT_TITLE_ENTIRE_CTRL = new WpadTextView(context, false,
                            210, 56,
                            Gravity.CENTER,
                            Color.WHITE,
                            36, true, 50340
            ),
                    Common.ImgPosion.GetX(990),
                    Common.ImgPosion.GetY(169 + 10 - yMarginWithPage));
            TXT_TITLE_ENTIRE_CTRL.setText("[전체]");

            // Front image off, rear image on; updateAllPowerButton and updateScreen switch between
            // them.
            int[] resID_POWER_N = {R.drawable.ctrl_aircon_btn_power_off,
                    R.drawable.ctrl_aircon_btn_power_off};
            int[] resID_POWER_D = {R.drawable.ctrl_aircon_btn_power_on,
                    R.drawable.ctrl_aircon_btn_power_on};
            BTN_ENTIRE_POWER = new WpadImageView(getContext(), 1 , 140, 100,
                    resID_POWER_N, resID_POWER_D, 50200);

            ViewRegistration(getLayout(), BTN_ENTIRE_POWER,
                    Common.ImgPosion.GetX(1029),
                    Common.ImgPosion.GetY(251 - yMarginWithPage));

            BTN_ENTIRE_POWER.setTouchDelayMs(300);

            // Three modes: only cooling, fan and heating get buttons, so auto or dehumidify among
            // the three get none; for example auto, cooling and heating show just cooling and
            // heating. Counts of 0, 1 or 2 create no mode buttons at all.
            if ( nSupportedModeCnt == 3)
            {
            if ( mData.systemAircon.Device.info.Support.bModeCooling ) {


                BTN_ENTIRE_MODE_COLD = new WpadImageView(getContext(), 1 , 103, 56,
                        R.drawable.ctrl_aircon_btn_4_entire_mode_cooling_normal, R.drawable.ctrl_aircon_btn_4_entire_mode_cooling_pressed,
                        50271);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_COLD,
                        Common.ImgPosion.GetX(990), Common.ImgPosion.GetY(367 - yMarginWithPage));
                BTN_ENTIRE_MODE_COLD.setTouchDelayMs(300);
            }
            if ( mData.systemAircon.Device.info.Support.bModeFan ) {


                BTN_ENTIRE_MODE_FAN = new WpadImageView(getContext(), 1 , 103, 56,
                        R.drawable.ctrl_aircon_btn_4_entire_mode_fan_normal, R.drawable.ctrl_aircon_btn_4_entire_mode_fan_pressed,
                        50273);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_FAN,
                        Common.ImgPosion.GetX(1097), Common.ImgPosion.GetY(367 - yMarginWithPage));
                BTN_ENTIRE_MODE_FAN.setTouchDelayMs(300);
            }
            if ( mData.systemAircon.Device.info.Support.bModeHeating ) {

                BTN_ENTIRE_MODE_HEAT = new WpadImageView(getContext(), 1 , 103, 56,
                        R.drawable.ctrl_aircon_btn_4_entire_mode_heating_normal, R.drawable.ctrl_aircon_btn_4_entire_mode_heating_pressed,
                        50274);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_HEAT,
                        Common.ImgPosion.GetX(990), Common.ImgPosion.GetY(427 - yMarginWithPage));
                BTN_ENTIRE_MODE_HEAT.setTouchDelayMs(300);
            }
            } else if ( nSupportedModeCnt == 4) {
            // Four modes: auto and cooling on the top row, fan and then heating on the bottom row;
            // dehumidify takes heating's slot only when heating is not supported.
            if ( mData.systemAircon.Device.info.Support.bModeAuto ) {


                BTN_ENTIRE_MODE_AUTO = new WpadImageView(getContext(), 1 , 103, 56,
                        R.drawable.ctrl_aircon_btn_4_entire_mode_auto_normal, R.drawable.ctrl_aircon_btn_4_entire_mode_auto_pressed,
                        50270);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_AUTO,
                        Common.ImgPosion.GetX(990), Common.ImgPosion.GetY(367 - yMarginWithPage));
                BTN_ENTIRE_MODE_AUTO.setTouchDelayMs(300);
            }
            if ( mData.systemAircon.Device.info.Support.bModeCooling ) {
                BTN_ENTIRE_MODE_COLD = new WpadImageView(getContext(), 1 , 103, 56,
                        R.drawable.ctrl_aircon_btn_4_entire_mode_cooling_normal, R.drawable.ctrl_aircon_btn_4_entire_mode_cooling_pressed,
                        50271);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_COLD,
                        Common.ImgPosion.GetX(1097), Common.ImgPosion.GetY(367 - yMarginWithPage));
                BTN_ENTIRE_MODE_COLD.setTouchDelayMs(300);
            }
            if ( mData.systemAircon.Device.info.Support.bModeFan ) {

                BTN_ENTIRE_MODE_FAN = new WpadImageView(getContext(), 1 , 103, 56,
                        R.drawable.ctrl_aircon_btn_4_entire_mode_fan_normal, R.drawable.ctrl_aircon_btn_4_entire_mode_fan_pressed,
                        50273);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_FAN,
                        Common.ImgPosion.GetX(990), Common.ImgPosion.GetY(427 - yMarginWithPage));
                BTN_ENTIRE_MODE_FAN.setTouchDelayMs(300);
            }
            if ( mData.systemAircon.Device.info.Support.bModeHeating )
            {

                BTN_ENTIRE_MODE_HEAT = new WpadImageView(getContext(), 1, 103, 56,
                        R.drawable.ctrl_aircon_btn_4_entire_mode_heating_normal, R.drawable.ctrl_aircon_btn_4_entire_mode_heating_pressed,
                        50274);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_HEAT,
                        Common.ImgPosion.GetX(1097), Common.ImgPosion.GetY(427 - yMarginWithPage));
                BTN_ENTIRE_MODE_HEAT.setTouchDelayMs(300);
            }

            else if ( mData.systemAircon.Device.info.Support.bModeDehumidify)
            {

                BTN_ENTIRE_MODE_DEHUMIDIFY = new WpadImageView(getContext(), 1, 103, 56,
                        R.drawable.ctrl_aircon_btn_5_entire_mode_humidify_normal, R.drawable.ctrl_aircon_btn_5_entire_mode_humidify_pressed,
                        50272);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_DEHUMIDIFY,
                        Common.ImgPosion.GetX(1097), Common.ImgPosion.GetY(427 - yMarginWithPage));
                BTN_ENTIRE_MODE_DEHUMIDIFY.setTouchDelayMs(300);
            }
            } else if ( nSupportedModeCnt == 5) {
            // Five modes: auto and cooling 103 px wide on the top row, then dehumidify, fan and
            // heating 68 px wide across the bottom row at x 989, 1061 and 1132.
            if ( mData.systemAircon.Device.info.Support.bModeAuto ) {


                BTN_ENTIRE_MODE_AUTO = new WpadImageView(getContext(), 1 , 103, 56,
                        R.drawable.ctrl_aircon_btn_5_entire_mode_auto_normal, R.drawable.ctrl_aircon_btn_5_entire_mode_auto_pressed,
                        50270);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_AUTO,
                        Common.ImgPosion.GetX(990), Common.ImgPosion.GetY(367 - yMarginWithPage));
                BTN_ENTIRE_MODE_AUTO.setTouchDelayMs(300);
            }
            if ( mData.systemAircon.Device.info.Support.bModeCooling ) {
                BTN_ENTIRE_MODE_COLD = new WpadImageView(getContext(), 1 , 103, 56,
                        R.drawable.ctrl_aircon_btn_5_entire_mode_cooling_normal, R.drawable.ctrl_aircon_btn_5_entire_mode_cooling_pressed,
                        50271);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_COLD,
                        Common.ImgPosion.GetX(1097), Common.ImgPosion.GetY(367 - yMarginWithPage));
                BTN_ENTIRE_MODE_COLD.setTouchDelayMs(300);
            }
            if ( mData.systemAircon.Device.info.Support.bModeDehumidify ) {

                // Narrower 68 px buttons so that three fit where the other layouts place two.
                BTN_ENTIRE_MODE_DEHUMIDIFY = new WpadImageView(getContext(), 1, 68, 56,
                        R.drawable.ctrl_aircon_btn_5_entire_mode_humidify_normal, R.drawable.ctrl_aircon_btn_5_entire_mode_humidify_pressed,
                        50272);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_DEHUMIDIFY,
                        Common.ImgPosion.GetX(989), Common.ImgPosion.GetY(427 - yMarginWithPage));
                BTN_ENTIRE_MODE_DEHUMIDIFY.setTouchDelayMs(300);
            }

            if ( mData.systemAircon.Device.info.Support.bModeFan )
            {

                BTN_ENTIRE_MODE_FAN = new WpadImageView(getContext(), 1, 68, 56,
                    R.drawable.ctrl_aircon_btn_5_entire_mode_fan_normal, R.drawable.ctrl_aircon_btn_5_entire_mode_fan_pressed,
                    50273);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_FAN,
                        Common.ImgPosion.GetX(1061), Common.ImgPosion.GetY(427 - yMarginWithPage));
                BTN_ENTIRE_MODE_FAN.setTouchDelayMs(300);
            }
            if ( mData.systemAircon.Device.info.Support.bModeHeating ) {

                BTN_ENTIRE_MODE_HEAT = new WpadImageView(getContext(), 1, 68, 56,
                        R.drawable.ctrl_aircon_btn_5_entire_mode_heating_normal, R.drawable.ctrl_aircon_btn_5_entire_mode_heating_pressed,
                        50274);
                ViewRegistration(getLayout(), BTN_ENTIRE_MODE_HEAT,
                        Common.ImgPosion.GetX(1132), Common.ImgPosion.GetY(427 - yMarginWithPage));
                BTN_ENTIRE_MODE_HEAT.setTouchDelayMs(300);
            }
            }


            {
                // Rows of [normal, pressed] images for wind 1, 2, 3 and auto.
                int[][] airVolBtn = {
                        {R.drawable.ctrl_aircon_btn_entire_airvol_wind01_normal,
                                R.drawable.ctrl_aircon_btn_entire_airvol_wind01_pressed},
                        {R.drawable.ctrl_aircon_btn_entire_airvol_wind02_normal,
                                R.drawable.ctrl_aircon_btn_entire_airvol_wind02_pressed},
                        {R.drawable.ctrl_aircon_btn_entire_airvol_wind03_normal,
                                R.drawable.ctrl_aircon_btn_entire_airvol_wind03_pressed},
                        {R.drawable.ctrl_aircon_btn_entire_airvol_windauto_normal,
                                R.drawable.ctrl_aircon_btn_entire_airvol_windauto_pressed}

                };

                // Ids 50281 to 50283 for wind 1 to 3 and 50280 for auto, so the id minus 50280 is
                // the fan-speed value that onTouchEvent sends: 0 auto, 1 to 3 the winds.
                BTN_ENTIRE_AIRVOL_WIND01 = new WpadImageView(getContext(), 1 , 103, 100,
                        airVolBtn[0][0], airVolBtn[0][1],
                        50281);
                ViewRegistration(getLayout(), BTN_ENTIRE_AIRVOL_WIND01,
                        Common.ImgPosion.GetX(990), Common.ImgPosion.GetY(499 - yMarginWithPage));
                BTN_ENTIRE_AIRVOL_WIND01.setTouchDelayMs(300);

                BTN_ENTIRE_AIRVOL_WIND02 = new WpadImageView(getContext(), 1 , 103, 100,
                        airVolBtn[1][0], airVolBtn[1][1],
                        50282);
                ViewRegistration(getLayout(), BTN_ENTIRE_AIRVOL_WIND02,
                        Common.ImgPosion.GetX(1097), Common.ImgPosion.GetY(499 - yMarginWithPage));
                BTN_ENTIRE_AIRVOL_WIND02.setTouchDelayMs(300);

                BTN_ENTIRE_AIRVOL_WIND03 = new WpadImageView(getContext(), 1 , 103, 100,
                        airVolBtn[2][0], airVolBtn[2][1],
                        50283);
                ViewRegistration(getLayout(), BTN_ENTIRE_AIRVOL_WIND03,
                        Common.ImgPosion.GetX(990), Common.ImgPosion.GetY(603 - yMarginWithPage));
                BTN_ENTIRE_AIRVOL_WIND03.setTouchDelayMs(300);

                // Auto takes the bottom-right slot of the 2 x 2 grid at (1097, 603).
                BTN_ENTIRE_AIRVOL_AUTO = new WpadImageView(getContext(), 1 , 103, 100,
                        airVolBtn[3][0], airVolBtn[3][1],
                        50280);

                ViewRegistration(getLayout(), BTN_ENTIRE_AIRVOL_AUTO,
                        Common.ImgPosion.GetX(1097), Common.ImgPosion.GetY(603 - yMarginWithPage));
                BTN_ENTIRE_AIRVOL_AUTO.setTouchDelayMs(300);
            }


        } catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e) {
            Log.e(TAG, "[Exception] registerEntireModeCtrlObject(Context context, RelativeLayout layout)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }


    /**
     * Counts the five mode support flags of mData; an exception gives 0, which builds no mode
     * buttons.
     */
    private int getSupporedModeCnt()
    {
        int nCnt = 0;
        try
        {
            nCnt += (mData.systemAircon.Device.info.Support.bModeAuto ? 1 : 0);
            nCnt += (mData.systemAircon.Device.info.Support.bModeCooling ? 1 : 0);
            nCnt += (mData.systemAircon.Device.info.Support.bModeDehumidify ? 1 : 0);
            nCnt += (mData.systemAircon.Device.info.Support.bModeFan ? 1 : 0);
            nCnt += (mData.systemAircon.Device.info.Support.bModeHeating ? 1 : 0);
            Log.i(TAG, "[getSupporedModeCnt] nCnt [" + nCnt + "]");

        } catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); return 0; }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] getSupporedModeCnt()");
            LogUtil.errorLogInfo("", TAG, e);
            return 0;
        }

        return nCnt;
    }


    /*/ **********************************************************************/
    /*/                                   Methods For BR_LOUVER_MAIN Register  */
    /*/ **********************************************************************/

    private int registerDeviceBR_Louver(boolean bRegister)
    {
        try
        {
            DebugLogOutput("[registerDeviceBR_Louver] - Start (OnOff:" + bRegister + ")");
            // Returns -1 without a louver API, -101 or -102 when the API rejects registration or
            // unregistration, -100 on other exceptions, and 0 on success.
            if( louverAPI == null )
            {
                Log.e(TAG, "[Device_BrRegistration] - louverAPI unload !!!");
                return -1;
            }

            if( bRegister )
            {
                try
                {
                    DebugLogOutput("[registerDeviceBR_Louver] - regChangedBR START");
                    // The API is given the action first; only if that succeeds does the same
                    // string go into the screen's own action filter below.
                    louverAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_LOUVER_MAIN(50000)");
                    DebugLogOutput("[registerDeviceBR_Louver] - regChangedBR END");
                }
                catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); return -101; }
                catch (Exception e)
                {
                    Log.e(TAG, "[registerDeviceBR_Louver] - [Exception Error] louverAPI.regChangedBR");
                    LogUtil.errorLogInfo("", TAG, e);
                    return -101;
                }
                super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_LOUVER_MAIN(50000)");
            }
            else
            {
                try
                {
                    DebugLogOutput("[registerDeviceBR_Louver] - unregChangedBR START");
                    louverAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_LOUVER_MAIN(50000)");
                    DebugLogOutput("[registerDeviceBR_Louver] - unregChangedBR END");
                }
                catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); return -102; }
                catch (Exception e)
                {
                    Log.e(TAG, "[registerDeviceBR_Louver] - [Exception Error] louverAPI.unregChangedBR");
                    LogUtil.errorLogInfo("", TAG, e);
                    return -102;
                }

                // The filter entry is removed only after the API accepted the unregistration.
                super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_LOUVER_MAIN(50000)");
            }

            return 0;

        } catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); return -100; }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] registerDeviceBR_Louver(boolean bRegister)");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
    }

    @Override
    protected void onClose() {
        // The WpadScreen close work runs before this screen's own cleanup.
        super.onClose();

        try
        {
            ((MainActivity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // The louver broadcast and the transaction display are released only with a loaded
            // louver API, because both are set up only in that case.
            if(louverAPI != null)
            {
                // 브로드캐스트 해제
                registerDeviceBR_Louver(false);

                if(MainActivity.getHideMenuOn() && transactionDisplay != null)
                {
                    transactionDisplay.Close();
                }
            }
            else
            {
                Log.w(TAG, "[onClose] louverAPI is null!!");
            }
            // Resets the current-screen id in the status DB to 0 and closes the DB afterwards; the
            // before and after values are logged.
            WallpadStatusData wallpadStatusData = new WallpadStatusData(getContext());
            Log.d(TAG, "[onClose] close db val = " + wallpadStatusData.GetCurrentScreenIDValue());
            wallpadStatusData.SetCurrentScreenIDValue((byte)0x00);
            Log.d(TAG, "[onClose] change close db val = " + wallpadStatusData.GetCurrentScreenIDValue());
            wallpadStatusData.closeDB();

        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] Device_BrRegistration(boolean OnOff)");
            LogUtil.errorLogInfo("", TAG, e);
        }



    }

    /**
     * Adds nothing to WpadScreen.Close.
     */
    @Override
    public void Close() {
        super.Close();

    }

    // 팝업(51000)이 닫히면 상태를 다시 조회한다.
    @Override
    protected void onPopupResult(Intent data)
    {
        // Results without data, or from any screen other than the unit popup 51000, are ignored.
        if ((null == data) || (51000 != data.getIntExtra("SCREEN", -1)))
            return;
        updateData();
    }



    /*/ **********************************************************************/
    /*/                                      Methods For ON_TOUCH_EVENT */
    /*/ **********************************************************************/
    private long mLastClickTime = 0;
    /**
     * Acts on ACTION_UP only and maps the view id to an action: 50200 whole-house power,
     * 50210-50224 name popup, 50230-50244 unit power, 50250/50251 paging, 50270-50274 whole-house
     * mode, 50280-50283 whole-house fan speed.
     */
    @Override
    protected void onTouchEvent(View v, MotionEvent event)
    {
        super.onTouchEvent(v, event);

        try
        {
            // get The Id
            int nViewId = v.getId();

            switch( event.getAction() )
            {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:

                    // mLastClickTime moves on every release, even a blocked one. Example: power at
                    // 10000 ms and mode at 11000 ms give 1000 < 1500, so the mode tap is dropped;
                    // a retry at 12600 ms gives 1600 and goes through.
                    long mCurrentClickTime = SystemClock.uptimeMillis();
                    long elapsedTime = mCurrentClickTime - mLastClickTime;
                    mLastClickTime = mCurrentClickTime;

                    // 전체 전원 / 전체 모드 버튼 연속 입력 방지
                    if ((nViewId == 50200
                            || ( nViewId >= 50270
                            && nViewId <= 50274)
                    ) && elapsedTime < MIN_CLICK_INTERVAL ) {
                        // Only the whole-house power and mode buttons are held back by the
                        // interval; every other id falls through.
                        return;
                    }


                    /*/ 전체 전원 버튼 /           */
                    if( nViewId == 50200 )
                    {
                        DebugLogOutput("[onTouchEvent] [ENTIRE_POWER] BUTTON !!!");
                        // On when no unit is on, Off as soon as one is: five units with only unit
                        // 2 on send Off.
                        byte On_Off = DataClasses.SystemAircon.POWER.On;
                        if( bCurrentAllOnOff )
                            On_Off = DataClasses.SystemAircon.POWER.Off;
                        // The screen is not changed here; it is redrawn from the query the handler
                        // sends after an "ok" control reply.
                        requestMultiCommand(0
                                ,1
                                ,0
                                ,"switch"
                                ,0,On_Off);

                    }

                    /*/ 각 실내기별 이름 팝업 /           */
                    else if( nViewId >= 50210 && nViewId <= 50224 )
                    {
                        Sound().Play(101);
                        // Tile index from the id: 50213 gives unit 3.
                        int nIndex = nViewId - 50210;
                        DebugLogOutput("[onTouchEvent] [UNIT_TITLE_"+(nIndex+1)+"1] BUTTON !!!");
                        Intent intent = new Intent();
                        intent.putExtra("ROOM_INDEX", nIndex);
                        intent.putExtra("ROOM_NAME_ARRAY", mUnitDeviceNameList);
                        // The count and per-unit arrays are filled from mData at tap time, one
                        // entry per unit in index order.
                        byte airconCount = mData.systemAircon.Device.info.hInsideAirconCnt;
                        DebugLogOutput("[onTouchEvent] airconCount ["+airconCount+"]");
                        intent.putExtra("ROOM_COUNT", airconCount);
                        byte roomBtnPower[] = new byte[airconCount];
                        byte curtempBtn[] = new byte[airconCount];
                        byte settempBtn[] = new byte[airconCount];
                        byte modeBtn[] = new byte[airconCount];
                        byte volumeBtn[] = new byte[airconCount];
                        for(int i=0;i<mData.systemAircon.Device.info.hInsideAirconCnt; i++) {
                            roomBtnPower[i] = (byte) mData.systemAircon.Device.Aircon[i].hPower;
                            curtempBtn[i] = (byte) mData.systemAircon.Device.Aircon[i].hCurrentTemper;
                            settempBtn[i] = (byte) mData.systemAircon.Device.Aircon[i].hSetTemper;
                            modeBtn[i] = (byte) mData.systemAircon.Device.Aircon[i].hMode;
                            volumeBtn[i] = (byte) mData.systemAircon.Device.Aircon[i].hAirVol;
                        }
                        intent.putExtra("POWER_ARRAY", roomBtnPower);
                        intent.putExtra("CURTEMP_ARRAY", curtempBtn);
                        intent.putExtra("SETTEMP_ARRAY", settempBtn);
                        intent.putExtra("MODE_ARRAY", modeBtn);
                        intent.putExtra("VOLUME_ARRAY", volumeBtn);
                        intent.putExtra("nSupportedModeCnt", nSupportedModeCnt);

                        // airconData goes into a Bundle as a Parcelable under the key "bundle".
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("airconData", airconData);
                        intent.putExtra("bundle", bundle);

                        ((MainActivity) getContext()).StartPopup(51000, intent);
                    }
                    /*/ 각 실내기별 파워 버튼 /           */
                    else if( nViewId >= 50230
                            && nViewId <= 50244 )
                    {
                        // Unit index from the id: 50232 gives unit 2. The request carries the unit
                        // as idx with value 0; no on/off value is chosen here.
                        int nIndex = nViewId - 50230;
                        DebugLogOutput("onTouchEvent [UNIT_POWER_"+(nIndex+1)+"] BUTTON !!!");
                        requestMultiCommand(1
                                ,1
                                ,nIndex
                                ,"switch"
                                ,0,0);
                    }
                    /*/ 실내기 전체 페이지 넘기기 / < 버튼       */
                    else if( nViewId == 50250)
                    {
                        // Clears the last-release time so a power or mode tap right after paging
                        // is not dropped by the interval check.
                        mLastClickTime = 0;
                        Sound().Play(101);
                        movePage(false);
                    }
                    /*/ 실내기 전체 페이지 넘기기 / > 버튼     */
                    else if( nViewId == 50251)
                    {
                        mLastClickTime = 0;
                        Sound().Play(101);
                        movePage(true);

                    }
                    /*/ 전체 운전 모드 /           */
                    else if( (nViewId >= 50270
                            && nViewId <= 50274  ))
                    {
                        // Mode index by id: 0 auto, 1 cooling, 2 dehumidify, 3 fan, 4 heating, the
                        // order of mDriveModeString. This index is sent as the value.
                        int nIndex = nViewId - 50270;
                        byte HRval = (byte)nIndex;
                        DebugLogOutput("[onTouchEvent] mode ["+DataClasses.SystemAircon.MODE.ToDebugString(HRval)+"]");


                        if( OPERATION_MODE == 0 ) // MODE_NOMAL
                        {
                            requestMultiCommand(0
                                    ,1
                                    ,0
                                    ,"set_all_mode"
                                    ,0,nIndex);

                        }
                        else if( OPERATION_MODE == 1 ) // MODE_BUSINESS_SAMPLE
                        {
                            // Sample mode first writes the index into every unit's mode and
                            // redraws, then sends the same request as normal mode and plays the
                            // sound.
                            Sample_AllModeControl(HRval);

                            requestMultiCommand(0
                                    ,1
                                    ,0
                                    ,"set_all_mode"
                                    ,0,nIndex);

                            Sound().Play(101);
                        }
                    }
                    /*/ 전체 풍량 /           */
                    else if( nViewId >= 50280 && nViewId <= 50283 )
                    {


                        // 0 auto, 1 to 3 wind 1 to 3, sent as the value without further mapping.
                        int nIndex = nViewId - 50280;
                        DebugLogOutput("[onTouchEvent] volume ["+DataClasses.SystemAircon.AIRVOLUME.ToDebugString((byte)nIndex)+"]");


                        requestMultiCommand(0
                                ,1
                                ,0
                                ,"set_all_airvol"
                                ,0,nIndex);

                    }

                default :


                    break;
            } // end of switch()
        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
            LogUtil.errorLogInfo("", TAG, e);
        }

    }




    /*/ **********************************************************************/
    /*/                                                        Draw Methods */
    /*/ **********************************************************************/
    private void updateAllPowerButton(int nAirconCnt)
    {
        // Counts every unit, not only those on the current page; the parameter shadows the field
        // of the same name.
        for( int i=0; i<nAirconCnt; i++ )
        {
            if( mData.systemAircon.Device.Aircon[i].hPower == DataClasses.SystemAircon.POWER.On)
            {
                nAirconPowerOnCnt++;
            }

            if( i == 0 )
            {
                savedMode = mData.systemAircon.Device.Aircon[i].hMode;
            }
        }

        // The counter is zeroed in both branches so the next call counts from 0.
        if( nAirconPowerOnCnt > 0 )
        {
            bCurrentAllOnOff = true;
            nAirconPowerOnCnt = 0;
            BTN_ENTIRE_POWER.setButtonRearImage();
        }
        else
        {
            bCurrentAllOnOff = false;
            nAirconPowerOnCnt = 0;
            BTN_ENTIRE_POWER.setButtonFrontImage();
        }
    }

    /**
     * Redraws from mData: INDEX_LOUVER only the louver icon, -1 the current page plus the
     * whole-house button and louver, any other value the single unit with that index. A status
     * other than COMPLETE shows the waiting notice with its reason instead.
     */
    private void updateScreen(byte hIndex)
    {
        try
        {
            Log.i(TAG,"[updateScreen] hIndex [" + String.format("0x%02X", hIndex)+"]");
            // First unit index of the current page: page 2 starts at 6.
            int nStartIndex = (nCurrentPageNo -1) * nMaxUnitCntOnaScreen;

            DataClasses.SystemAircon.Info info = mData.systemAircon.Device.info;

            info.ToDebugString();

            // Status 0, 1 and 2 each get their own waiting reason, any other value an
            // unknown-state note.
            if( info.hAirconStatus != DataClasses.SystemAircon.Status.COMPLETE )
            {
                TXT_INSTRUCTION.setVisibility(View.VISIBLE);
                String addString = "";
                if(info.hAirconStatus == 0) addString = "(실외기 정보 수신 대기중 - 0)";
                else if(info.hAirconStatus == 1) addString = "(실내기 개수 정보 수신 대기중 - 1)";
                else if(info.hAirconStatus == 2) addString = "(실내기 상태 정보 수신 대기중 - 2)";
                else addString = "(알수 없음)";
                TXT_INSTRUCTION.setText("에어컨 연동 준비중입니다. 잠시후 다시 시도해주세요.\n"+addString);
                return;
            }
            TXT_INSTRUCTION.setVisibility(View.GONE);

            if( hIndex == INDEX_LOUVER ) // 루버만
            {
                if(bLouverUsage)
                    drawLouverStatus(mDataLouver.louver.LouverStatus);
            }
            // hIndex 0xFF : 냉난방기 전체 데이터 변화
            else if( hIndex == (byte) -1 ) // 전체변경
            {

                DebugLogOutput("[updateScreen] bCurrentAllOnOff ["+bCurrentAllOnOff+"]");

                // Sets the button from the previous flag; updateAllPowerButton below recounts from
                // the current data and sets it again.
                if(bCurrentAllOnOff)
                {
                    // 전체 버튼 UI 업데이트
                    BTN_ENTIRE_POWER.setButtonRearImage();
                }
                else
                    BTN_ENTIRE_POWER.setButtonFrontImage();

                DebugLogOutput("[updateScreen] nCurrentAllModeIdx ["+nCurrentAllModeIdx+"], nCurrentAllVolumeIdx ["+nCurrentAllVolumeIdx+"]");


                // 데이터 반영
                for(int i=nStartIndex; i< nStartIndex + nMaxUnitCntOnaScreen; i++)
                {
                    // Skips slots past the unit count on a partly filled last page: 8 units on
                    // page 2 draw only units 6 and 7.
                    if(i < info.hInsideAirconCnt)
                    {
                        DataClasses.SystemAircon.AirconUnitData airconUnitData = mData.systemAircon.Device.Aircon[i];
                        drawUnitsPower( i, airconUnitData.hPower);              // 파워 버튼
                        drawUnitsMode(i,  airconUnitData.hMode);                   // 운전 모드
                        drawUnitsAirVol(i, airconUnitData.hAirVol, airconUnitData.hPower);               // 바람 강도:풍량
                        drawUnitsAirSwing(i, airconUnitData.bAirSwing);          // 풍향날개
                        drawUnitsCurrentTemper(i, airconUnitData.hCurrentTemper);    // 현재온도
                        drawUnitsSetTemper(i, airconUnitData.hSetTemper);       // 설정온도
                    }
                }
                updateAllPowerButton(info.hInsideAirconCnt);

                if(bLouverUsage)
                    drawLouverStatus(mDataLouver.louver.LouverStatus);  //루버 상태

            }
            // 특정 냉난방기 지정 변화
            else
            {


                // Rejects indexes outside the tile array, including negative ones.
                if( checkIndexRange(hIndex) == false)
                {
                    return;
                }

                // Draws the unit even when it is not on the current page; its hidden tile just
                // takes the new values.
                DataClasses.SystemAircon.AirconUnitData airconUnitData = mData.systemAircon.Device.Aircon[hIndex];
                drawUnitsPower( hIndex, airconUnitData.hPower);               // 파워 버튼
                drawUnitsMode(hIndex,  airconUnitData.hMode);                    // 운전 모드
                drawUnitsAirVol(hIndex, airconUnitData.hAirVol, airconUnitData.hPower);                // 바람 강도
                drawUnitsAirSwing(hIndex, airconUnitData.bAirSwing);           // 풍향날개
                drawUnitsCurrentTemper(hIndex, airconUnitData.hCurrentTemper);     // 현재온도
                drawUnitsSetTemper(hIndex, airconUnitData.hSetTemper);        // 설정온도

                updateAllPowerButton(info.hInsideAirconCnt);

            }
        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] updateScreen(byte hIndex)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Lays out the tiles of the page that starts at nStartIndex: hides tiles of other pages,
     * creates or shows the ones of this page and writes their names. Data values are drawn
     * afterwards by updateScreen.
     */
    private void drawCurrentPage(DataClasses.SystemAircon.Info info, int nStartIndex)
    {
        try
        {
            info.ToDebugString();
            // Marks the data complete before the check, so the call goes on to lay out the page.
            info.hAirconStatus = DataClasses.SystemAircon.Status.COMPLETE;
            if( info.hAirconStatus != DataClasses.SystemAircon.Status.COMPLETE )
            {
                TXT_INSTRUCTION.setVisibility(View.VISIBLE);
                String addString = "";
                if(info.hAirconStatus == 0) addString = "(실외기 정보 수신 대기중 - 0)";
                else if(info.hAirconStatus == 1) addString = "(실내기 개수 정보 수신 대기중 - 1)";
                else if(info.hAirconStatus == 2) addString = "(실내기 상태 정보 수신 대기중 - 2)";
                else addString = "(알수 없음)";
                TXT_INSTRUCTION.setText("에어컨 연동 준비중입니다. 잠시후 다시 시도해주세요.\n"+addString);

                BTN_PAGE_UP.setVisibility(View.INVISIBLE);
                BTN_PAGE_DOWN.setVisibility(View.INVISIBLE);
                TXT_PAGE_NO.setVisibility(View.INVISIBLE);

                return;
            }
            TXT_INSTRUCTION.setVisibility(View.GONE);

            // Six units or fewer fit on one page, so the paging row is hidden.
            if( info.hInsideAirconCnt <= nMaxUnitCntOnaScreen)
            {
                BTN_PAGE_UP.setVisibility(View.INVISIBLE);
                BTN_PAGE_DOWN.setVisibility(View.INVISIBLE);
                TXT_PAGE_NO.setVisibility(View.INVISIBLE);

            }

            // On the first page (start 0), every unit from index 6 upward is hidden. On any later
            // page, every unit outside the current page is hidden. Slots that were never built are
            // null, hence the null checks.
            if( nStartIndex <= 0 || nStartIndex % nMaxUnitCntOnaScreen != 0)
            {
                for(int i=nMaxUnitCntOnaScreen; i<info.hInsideAirconCnt; i++)
                {
                    if( airconUnitView[i] != null )
                        airconUnitView[i].setVisible(i, false);  // 기존 페이지 숨기기
                }
            }
            else
            {
                for(int i=0; i<info.hInsideAirconCnt; i++)
                {
                    if( airconUnitView[i] != null && (i < nStartIndex || i >= nStartIndex + nMaxUnitCntOnaScreen) )
                        airconUnitView[i].setVisible(i, false);  // 기존 페이지 숨기기
                }
            }


            int hAirconCount = info.hInsideAirconCnt;
            for(int i=nStartIndex; i<info.hInsideAirconCnt; i++)
            {
                if( i < nStartIndex + nMaxUnitCntOnaScreen )
                {
                    // Row by total unit count, column by absolute unit index, then shifted up by
                    // yMarginWithPage. Example: 8 units, page 2, unit 6 uses mUnitAirconPos[7][6]
                    // = (216, 305) and is built at y 246 with the 59 px shift.
                    int nArrayIndex = hAirconCount - 1;
                    int nRelative_X = mUnitAirconPos[nArrayIndex][i][0];
                    int nRelative_Y = mUnitAirconPos[nArrayIndex][i][1] - yMarginWithPage;
                    Log.d(TAG, "[drawCurrentPage] i = " + i + " / left = " + nRelative_X + " / top = " + nRelative_Y);
                    // A unit view is built the first time its page is shown and made visible
                    // again afterwards. Slots for pages not yet shown stay null.
                    if( airconUnitView[i] == null )
                        airconUnitView[i] = new AirconUnitView(nRelative_X, nRelative_Y, i);
                    else
                        airconUnitView[i].setVisible(i, true);
                    updateUnitTitle(i); // updateScreen에서 처리해 주지 않으므로 여기서

                }
            }
        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] drawCurrentPage(DataClasses.SystemAircon.Info info, int nStartIndex)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Steps the static page number with wrap-around, then lays out and redraws that page. With 3
     * pages, next on page 3 goes to 1, and back on page 1 goes to 3.
     */
    private void movePage(boolean bNext)
    {
        try
        {
            if( bNext ){
                if( nTotalPageNo < ++nCurrentPageNo )
                    nCurrentPageNo = 1;
            }else{
                if( (--nCurrentPageNo) < 1 )
                    nCurrentPageNo = nTotalPageNo;
            }

            TXT_PAGE_NO.setText(nCurrentPageNo + "/" + nTotalPageNo );

            // Layout comes first so the tiles exist before updateScreen writes values into them.
            drawCurrentPage( mData.systemAircon.Device.info, ( nCurrentPageNo - 1 ) * nMaxUnitCntOnaScreen);
            updateScreen((byte) -1);

        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] movePage(boolean bNext)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    // 시스템 에어컨 각각의 그룹명 표시하는 함수
    private void updateUnitTitle(int nIndex)
    {
        try
        {
            if( mData == null ) return;
            // Names come only from the fixed list by index; units beyond its 20 entries show
            // "temp".
            if(nIndex < mUnitDeviceNameList.length)
                drawUnitsTitle(nIndex, mUnitDeviceNameList[nIndex]);
            else
                drawUnitsTitle(nIndex, "temp");
        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] updateUnitTitle(int nIndex)");
            LogUtil.errorLogInfo("", TAG, e);
        }

    }

    // 시스템 에어컨 각각의 냉난방기 전원상태 표시하는 함수
    private void drawUnitsPower(int nIndex,  byte hPower)
    {
        try
        {
            if( checkIndexRange(nIndex) == false)
            {
                Log.w(TAG, "[drawUnitsMode] - Out of range !!! (nIndex : " + nIndex + ")");
                return ;
            }


            DebugLogOutput("[drawUnitsPower] Aircon["+nIndex+"].hPower = " + DataClasses.SystemAircon.POWER.ToDebugString(mData.systemAircon.Device.Aircon[nIndex].hPower));

            // Reads the stored power of mData; every caller passes that same value as hPower.
            if( mData.systemAircon.Device.Aircon[nIndex].hPower == DataClasses.SystemAircon.POWER.On )
                airconUnitView[nIndex].BTN_UNIT_POWER.setButtonRearImage();
            else
                airconUnitView[nIndex].BTN_UNIT_POWER.setButtonFrontImage();
            return ;
        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] drawUnitsPower(int nIndex, byte hPower)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    // 시스템 에어컨 각각의 운전모드 표시하는 함수
    private void drawUnitsMode(int pos, byte mode)
    {
        try
        {
            Log.i(TAG, "[drawUnitsMode] index ["+pos+"], mode ["+mode+"]");
            if( checkIndexRange(pos) == false)
            {
                Log.w(TAG, "[drawUnitsMode] - Out of nIndex !!! (mode : " + pos + ")");
                return ;
            }
            // Gravity and a 26 px text size are set on each draw, replacing the size given when
            // the tile was built.
            airconUnitView[pos].TXT_UNIT_MODE.setGravity(Gravity.CENTER);
            airconUnitView[pos].TXT_UNIT_MODE.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26);
            String strMode = new String();

            // The mode byte is matched against DataClasses constants; NoInfo shows an empty text,
            // and an unknown byte is only logged, so the previous text stays.
            if( mode == DataClasses.SystemAircon.MODE.Auto ) {      strMode += mDriveModeString[0];
                airconUnitView[pos].TXT_UNIT_MODE.setText(strMode);
            }
            else if( mode == DataClasses.SystemAircon.MODE.Cooling){      strMode += mDriveModeString[1];
                airconUnitView[pos].TXT_UNIT_MODE.setText(strMode);
            }
            else if( mode == DataClasses.SystemAircon.MODE.Dehumidify)
            { strMode += mDriveModeString[2];
                airconUnitView[pos].TXT_UNIT_MODE.setText(strMode);
            }
            else if( mode == DataClasses.SystemAircon.MODE.Fan)
            { strMode += mDriveModeString[3];
                airconUnitView[pos].TXT_UNIT_MODE.setText(strMode);
            }
            else if( mode == DataClasses.SystemAircon.MODE.Heating)
            { strMode += mDriveModeString[4];
                airconUnitView[pos].TXT_UNIT_MODE.setText(strMode);
            }
            else if( mode == DataClasses.SystemAircon.MODE.NoInfo )
            { strMode += mDriveModeString[5];
                airconUnitView[pos].TXT_UNIT_MODE.setText(strMode);
            }
            else
                Log.e(TAG, "[drawUnitsMode] - mode Out of range !!! (mode : "+mode+")");

            return ;

        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] drawUnitsMode(int nIndex, byte hMode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    // 시스템 에어컨 각각의 풍량 표시하는 함수
    private void drawUnitsAirVol(int nIndex, byte hAirVol, byte hPower)
    {
        try
        {
            if( checkIndexRange(nIndex) == false)
            {
                Log.w(TAG, "[drawUnitsMode] - Out of nIndex !!! (nIndex : " + nIndex + ")");
                return ;
            }


            // Only a unit that is on shows its fan icon; an off unit hides it whatever hAirVol
            // holds.
            if( hPower == DataClasses.SystemAircon.POWER.On)
            {

                airconUnitView[nIndex].TXT_UNIT_MODE.setGravity(Gravity.CENTER);

                // A value of 4 or more is logged, and the icon keeps its previous image but is
                // still made visible.
                if( mVolumeString.length <= hAirVol )
                    Log.e(TAG, "[drawUnitsAirVol] - volume Out of range !!! (volume : "+hAirVol+")");
                else
                    airconUnitView[nIndex].IMG_UNIT_AIRVOL.setImageResource(mVolumeImgID[hAirVol]);

                airconUnitView[nIndex].IMG_UNIT_AIRVOL.setVisibility(View.VISIBLE);
            }
            else {
                airconUnitView[nIndex].IMG_UNIT_AIRVOL.setVisibility(View.INVISIBLE);
                //PowerOFF일 경우 visible X
            }

        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] drawUnitsAirVol(int nIndex, byte hAirVol)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    // 시스템 에어컨 각각의 풍향 날개 표시하는 함수
    private void drawUnitsAirSwing(int nIndex, boolean bAirSwing)
    {
        try
        {

            // Without swing support the swing views were never built, so nothing is drawn.
            if( !mData.systemAircon.Device.info.Support.bAirSwing )
                return;

            if( checkIndexRange(nIndex) == false)
            {
                Log.w(TAG, "[drawUnitsAirSwing] - Out of nIndex !!! (nIndex : " + nIndex + ")");
                return ;
            }

            if( bAirSwing )
                airconUnitView[nIndex].IMG_UNIT_AIRSWING.setVisibility(View.VISIBLE);
            else
                airconUnitView[nIndex].IMG_UNIT_AIRSWING.setVisibility(View.INVISIBLE);


        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] drawUnitsAirSwing(int nIndex, boolean bAirSwing)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    // 시스템 에어컨 각각의 실내 난방기의 현재 온도 표시하는 함수
    private void drawUnitsCurrentTemper(int nIndex, double dTemper)
    {
        try
        {
            if( checkIndexRange(nIndex) == false)
            {
                return ;
            }
            // The byte temperature widens to double, so 26 becomes "26.0".
            String strTemper = String.format("%.1f", dTemper) ;
            airconUnitView[nIndex].TXT_UNIT_TEMPER_CURRENT.setText(strTemper);
        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] drawUnitsCurrentTemper(int nIndex, double dTemper)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    // 시스템 에어컨 각각의 실내 난방기의 설정 온도 표시하는 함수
    private void drawUnitsSetTemper(int nIndex, double dTemper)
    {
        try
        {
            if( checkIndexRange(nIndex) == false)
            {
                return ;
            }
            String strTemper = String.format("%.1f", dTemper) ;
            airconUnitView[nIndex].TXT_UNIT_TEMPER_SET.setText(strTemper);
        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] drawUnitsSetTemper(int nIndex, double dTemper)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    // 실외기 1번, 실외기 2번 표시하는 함수
    private void drawOutsideDeviceNo(int nIndex)
    {
        try
        {
            if( checkIndexRange(nIndex) == false)
            {
                return ;
            }

            int hOutsideNum = mData.systemAircon.Device.info.hOutsideAirconCnt;
            int DeviceNumber = nIndex+1;
            // Units numbered up to hFirtstOutAirconCnt belong to outdoor unit 1, later ones to
            // unit 2. Example: with 4 on the first, index 4 is unit 5 and shows "실외기 2번".
            if( (DeviceNumber) > mData.systemAircon.Device.info.hFirtstOutAirconCnt )
                hOutsideNum = 2;
            else
                hOutsideNum = 1;

            String strOutsideDevice = "실외기 " + hOutsideNum + "번";
            airconUnitView[nIndex].TXT_UNIT_TITLE_INSTRUCTION.setText(strOutsideDevice);

        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] drawOutsideDeviceNo(int nIndex)");
            LogUtil.errorLogInfo("", TAG, e);
        }

    }

    // 루버 상태 표시하는 함수
    private void drawLouverStatus(byte hStatus)
    {
        try
        {
            // Close and any unknown status show louver_airc_status_2, Open shows status_1, Venti
            // status_3; an unknown value is also logged.
            if( hStatus == LouverAPI.LOUVERSTATUS.Close )
                IMG_LOUVER_STATUS.setImageResource(R.drawable.louver_airc_status_2);
            else if( hStatus == LouverAPI.LOUVERSTATUS.Open )
                IMG_LOUVER_STATUS.setImageResource(R.drawable.louver_airc_status_1);
            else if( hStatus == LouverAPI.LOUVERSTATUS.Venti )
                IMG_LOUVER_STATUS.setImageResource(R.drawable.louver_airc_status_3);
            else {
                IMG_LOUVER_STATUS.setImageResource(R.drawable.louver_airc_status_2);
                Log.e(TAG, "[drawLouverStatus] - mode Out of range !!! (status : "+hStatus+")");
            }

        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] drawLouverStatus(byte hStatus)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * True only for 0 <= nIndex < airconUnitView.length, and false before the first reply builds
     * the array. Every draw method calls it before indexing the tile array.
     */
    private boolean checkIndexRange(int nIndex)
    {
        if( nIndex < 0 )
            return false;
        try
        {
            if( airconUnitView == null )
                return false;
            else
            if( airconUnitView.length > nIndex )
                return true;
            else
                return false;

        } catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] checkIndexRange(int nIndex)");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return false;
    }

    /**
     * Sets a tile's name text; indexes outside the tile array are ignored.
     */
    private void drawUnitsTitle(int nIndex,  String strValue)
    {
        try
        {
            if( checkIndexRange(nIndex) == false)
            {
                return ;
            }

            airconUnitView[nIndex].TXT_UNIT_TITLE.setText(strValue);
        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] drawUnitsTitle(int nIndex, String strValue)");
            LogUtil.errorLogInfo("", TAG, e);
        }

    }



    /*/ **************************************************************************************************************/
    /*/                                                       WPAD API */
    /*/ **************************************************************************************************************/

    private int loadDeviceAPI_Louver(WallPadAPI wpapi)
    {
        try
        {
            // Returns -1 outside normal mode, -2 without wpapi, -99 on an unexpected exception,
            // and 0 otherwise, even when the controller came back null.
            if( OPERATION_MODE != 0 ) // MODE_NOMAL
                return -1;
            DebugLogOutput("[loadDeviceAPI_Louver] - Start");

            if ( wpapi == null )
            {
                Log.e(TAG, "[loadDeviceAPI_Louver] - wpapi is null");
                return -2;
            }
            DebugLogOutput("[loadDeviceAPI_Louver] - Step1 : Louver API Load...");
            try
            {
                louverAPI = wpapi.Get_LouverController();
            } catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
                IMG_LOUVER_STATUS.setImageResource(R.drawable.louver_airc_status_1);
            }
            catch (Exception e)
            {
                Log.e(TAG, "[loadDeviceAPI_Louver] - [Exception Error] wpapi.Get_LouverController");
                Log.e(TAG, "[loadDeviceAPI_Louver] - " + e.toString());
                LogUtil.errorLogInfo("", TAG, e);
                IMG_LOUVER_STATUS.setImageResource(R.drawable.louver_airc_status_1);
            }

            // A null controller leaves louverAPI null; updateDevice_Louver and
            // registerDeviceBR_Louver then return -1.
            if ( louverAPI == null )
            {
                Log.e(TAG, "[loadDeviceAPI_Louver] - louverAPI is null");
                if(IMG_LOUVER_STATUS != null )
                    IMG_LOUVER_STATUS.setImageResource(R.drawable.louver_airc_status_1);
            }


            DebugLogOutput("[loadDeviceAPI_Louver] - OK");

            return 0;

        } catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); return -99; }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] loadDeviceAPI_Louver(WallPadAPI wpapi)");
            LogUtil.errorLogInfo("", TAG, e);
            return -99;
        }
    }


    // Update (API ==> Data)
    private int updateDevice_Louver(boolean bReal)
    {
        try
        {
            DebugLogOutput("[updateDevice_Louver] - Start   (bReal:"+bReal+")");
            // Returns -1 without a louver API, -100 when Refresh throws, -99 on other exceptions,
            // and 0 otherwise, including after a negative Refresh result.
            if( louverAPI == null )
            {
                Log.e(TAG, "[updateDevice_Louver] - louverAPI unload !!!");
                return -1;
            }


            // Update API
            if( louverAPI != null )
            {
                try
                {
                    // bReal goes straight to Refresh; the constructor passes false.
                    byte ret = (byte) louverAPI.Refresh(bReal);
                    // A negative result keeps the previous louver data and shows the closed image.
                    if( ret < 0 )
                    {
                        Log.e(TAG, "[updateDevice_Louver] Refresh - ret ("+ret+")   ErrorCode = "+louverAPI.ErrorCode.ErrStr());
                        if( IMG_LOUVER_STATUS != null )
                        { IMG_LOUVER_STATUS.setImageResource(R.drawable.louver_airc_status_2); }
                    }
                    else {
                        // Takes the API's data object as the screen's louver data, which
                        // drawLouverStatus reads on the next redraw.
                        mDataLouver.louver = louverAPI.data;
                    }
                } catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); return -100; }
                catch (Exception e)
                {
                    Log.e(TAG, "[updateDevice_Louver] - [Exception Error] louverAPI.Refresh()");
                    Log.e(TAG, "[updateDevice_Louver] - " + e.toString());
                    LogUtil.errorLogInfo("", TAG, e);
                    return -100;
                }
            }

            DebugLogOutput("---------------------------------------");
            DebugLogOutput("[updateDevice_Louver]");
            DebugLogOutput("---------------------------------------");
            DebugLogOutput( mDataLouver.louver.ToDebugString() );
            DebugLogOutput("---------------------------------------");

            DebugLogOutput("[updateDevice_Louver] - OK");
            return 0;

        } catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); return -99; }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] updateDevice_Louver(boolean bReal)");
            LogUtil.errorLogInfo("", TAG, e);
            return -99;
        }
    }


    /**
     * Sends hSetData to all units through mSystemAirconAPI; returns -1 without the API, -2 when it
     * answers below 0, -100 when the call throws, -99 on other exceptions, and 0 on success.
     */
    private int ctrlEntireAirconAll(byte hSetData)
    {
        try
        {
            if( mSystemAirconAPI == null )
            {
                Log.e(TAG, "[ctrlEntireAirconAll] - mSystemAirconAPI unload !!!");
                return -1;
            }

            try
            {
                int ret= mSystemAirconAPI.SetEntireDeviceStatus(hSetData);
                if( ret < 0 )
                {
                    Log.e(TAG, "[ctrlEntireAirconAll] - mSystemAirconAPI.SetAllRoomStatus ("+ret+")   ErrorCode = "+mSystemAirconAPI.ErrorCode.ErrStr());
                    return -2;
                }
            } catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); return -100; }
            catch (Exception e)
            {
                Log.e(TAG, "[ctrlEntireAirconAll] - [Exception Error] airconAPI.SetEntireDeviceStatus()");
                Log.e(TAG, "[ctrlEntireAirconAll] - " + e.toString());
                LogUtil.errorLogInfo("", TAG, e);
                return -100;
            }
            DebugLogOutput("[ctrlEntireAirconAll] - OK");
            return 0;

        } catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); return -99; }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] ctrlEntireAirconAll(byte hSetData)");
            LogUtil.errorLogInfo("", TAG, e);
            return -99;
        }
    }



    /*/ **************************************************************************************************************/
    /*/                                                      Sample Code !!! */
    /*/ **************************************************************************************************************/
    private void Sample_DataDefaultSetting()
    {
        // Fills mData with five demo units: units 0 to 2 on (cooling, fan, dehumidify), units 3
        // and 4 off. Cases 5 and 6 are reached only with a count above 5.
        try {

            mData.systemAircon = new SystemAirconAPI.Data();

            byte nAirconCount = 5;
            mData.systemAircon.Device.setInsideAirConditionerCnt(nAirconCount);
            DebugLogOutput("[Sample_DataDefaultSetting] nRoomCount ["+nAirconCount+"]");



            DataClasses.SystemAircon.Info info = mData.systemAircon.Device.info;
            info.Support.hMinCoolSetTemper = 16;
            info.Support.hMaxCoolSetTemper = 30;

            DebugLogOutput("[Sample_DataDefaultSetting] info.RoomCount ["+mData.systemAircon.Device.info.hInsideAirconCnt+"]");
            for(byte i=0; i< mData.systemAircon.Device.info.hInsideAirconCnt; i++)
            {
                DataClasses.SystemAircon.AirconUnitData airconUnitData = mData.systemAircon.Device.Aircon[i];

                switch ( i )
                {
                    case 0 :
                        airconUnitData.hPower = DataClasses.SystemAircon.POWER.On;                          // 냉난방기 작동 상태
                        airconUnitData.hMode = DataClasses.SystemAircon.MODE.Cooling;                         // 냉난방기 운전 모드
                        airconUnitData.hAirVol = DataClasses.SystemAircon.AIRVOLUME.High;                        // 냉난방기 바람 강도
                        airconUnitData.hSetTemper = 22;                     // 냉난방기 설정 온도
                        airconUnitData.hCurrentTemper = 28;                 // 냉난방기의 현재 온도
                        break;
                    case 1 :
                        airconUnitData.hPower = DataClasses.SystemAircon.POWER.On;                          // 냉난방기 작동 상태
                        airconUnitData.hMode = DataClasses.SystemAircon.MODE.Fan;                         // 냉난방기 운전 모드
                        airconUnitData.hAirVol = DataClasses.SystemAircon.AIRVOLUME.Low;                        // 냉난방기 바람 강도
                        airconUnitData.hSetTemper = 24;                     // 냉난방기 설정 온도
                        airconUnitData.hCurrentTemper = 26;                 // 냉난방기의 현재 온도
                        break;
                    case 2 :
                        airconUnitData.hPower = DataClasses.SystemAircon.POWER.On;                          // 냉난방기 작동 상태
                        airconUnitData.hMode = DataClasses.SystemAircon.MODE.Dehumidify;                         // 냉난방기 운전 모드
                        airconUnitData.hAirVol = DataClasses.SystemAircon.AIRVOLUME.Auto;                        // 냉난방기 바람 강도
                        airconUnitData.hSetTemper = 21;                     // 냉난방기 설정 온도
                        airconUnitData.hCurrentTemper = 21;                 // 냉난방기의 현재 온도
                        break;
                    case 3 :
                        airconUnitData.hPower = DataClasses.SystemAircon.POWER.Off;                          // 냉난방기 작동 상태
                        airconUnitData.hMode = DataClasses.SystemAircon.MODE.Cooling;                         // 냉난방기 운전 모드
                        airconUnitData.hAirVol = DataClasses.SystemAircon.AIRVOLUME.Mid;                        // 냉난방기 바람 강도
                        airconUnitData.hSetTemper = 20;                     // 냉난방기 설정 온도
                        airconUnitData.hCurrentTemper = 25;                 // 냉난방기의 현재 온도
                        break;
                    case 4 :
                        airconUnitData.hPower = DataClasses.SystemAircon.POWER.Off;                          // 냉난방기 작동 상태
                        airconUnitData.hMode = DataClasses.SystemAircon.MODE.Dehumidify;                         // 냉난방기 운전 모드
                        airconUnitData.hAirVol = DataClasses.SystemAircon.AIRVOLUME.Auto;                        // 냉난방기 바람 강도
                        airconUnitData.hSetTemper = 22;                     // 냉난방기 설정 온도
                        airconUnitData.hCurrentTemper = 22;                 // 냉난방기의 현재 온도
                        break;
                    case 5 :
                        airconUnitData.hPower = DataClasses.SystemAircon.POWER.Off;                          // 냉난방기 작동 상태
                        airconUnitData.hMode = DataClasses.SystemAircon.MODE.Heating;                         // 냉난방기 운전 모드
                        airconUnitData.hAirVol = DataClasses.SystemAircon.AIRVOLUME.Auto;                        // 냉난방기 바람 강도
                        airconUnitData.hSetTemper = 22;                     // 냉난방기 설정 온도
                        airconUnitData.hCurrentTemper = 22;                 // 냉난방기의 현재 온도
                        break;
                    case 6 :
                        airconUnitData.hPower = DataClasses.SystemAircon.POWER.Off;                          // 냉난방기 작동 상태
                        airconUnitData.hMode = DataClasses.SystemAircon.MODE.Cooling;                         // 냉난방기 운전 모드
                        airconUnitData.hAirVol = DataClasses.SystemAircon.AIRVOLUME.Auto;                        // 냉난방기 바람 강도
                        airconUnitData.hSetTemper = 22;                     // 냉난방기 설정 온도
                        airconUnitData.hCurrentTemper = 22;                 // 냉난방기의 현재 온도
                        break;

                    default:
                        break;
                }
            }
        }


        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * With bChange it flips bCurrentAllOnOff; with bPower each unit's mode becomes
     * mDriveModeByte[nMode], otherwise Dehumidify; then the page is redrawn.
     */
    private void Sample_AllControl(boolean bPower, boolean bChange, int nMode)
    {
        try{

            if( bChange )
                bCurrentAllOnOff = !bCurrentAllOnOff;
            for(int i=0; i< mData.systemAircon.Device.info.hInsideAirconCnt; i++)
            {
                if( bPower ) {
                    mData.systemAircon.Device.Aircon[i].hMode = mDriveModeByte[nMode];
                } else {
                    mData.systemAircon.Device.Aircon[i].hMode = DataClasses.SystemAircon.MODE.Dehumidify;
                }
            }
            DebugLogOutput("[Sample_AllControl] bCurrentAllOnOff ["+bCurrentAllOnOff+"]");
            updateScreen((byte) -1);

        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] Sample_AllControl(boolean bPower, boolean bChange, int nMode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Stores the volume index, which updateScreen only writes to the log, and redraws the page.
     */
    private void Sample_AllVolumeControl(int nVolume)
    {
        try
        {
            nCurrentAllVolumeIdx = nVolume;
            updateScreen((byte) -1);

        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] Sample_AllVolumeControl(int nMode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Writes hMode into every unit and redraws; in sample mode onTouchEvent passes the button
     * index 0 to 4 here.
     */
    private void Sample_AllModeControl(byte hMode)
    {
        try
        {
            for(int i=0; i< mData.systemAircon.Device.info.hInsideAirconCnt; i++)
            {
                mData.systemAircon.Device.Aircon[i].hMode = hMode;
            }

            updateScreen((byte) -1);

        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] Sample_AllVolumeControl(int nMode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }




    /**
     * Flips one unit between On and Off, where any value other than On becomes On, and redraws
     * only that unit.
     */
    private void Sample_PowerToggle(byte nIndex)
    {
        try {
            byte hBtnPower;
            if( mData.systemAircon.Device.Aircon[nIndex].hPower == DataClasses.SystemAircon.POWER.On )
                hBtnPower = DataClasses.SystemAircon.POWER.Off;
            else
                hBtnPower = DataClasses.SystemAircon.POWER.On;
            mData.systemAircon.Device.Aircon[nIndex].hPower = hBtnPower;
            updateScreen(nIndex);

        } catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] Sample_PowerToggle()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }


    /**
     * Sets one unit's mode and fan speed and redraws only that unit.
     */
    private void Sample_CtrlDevice(byte nIndex, byte hMode, byte hVolume )
    {
        try
        {
            DebugLogOutput("[Sample_CtrlDevice] nIndex ["+nIndex+"], hMode ["+hMode+"], hVolume ["+hVolume+"]");
            DataClasses.SystemAircon.AirconUnitData airconUnitData = mData.systemAircon.Device.Aircon[nIndex];
            airconUnitData.hMode = hMode;
            airconUnitData.hAirVol = hVolume;

            updateScreen(nIndex);

        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] Sample_CtrlDevice(byte nIndex, byte hMode, byte hVolume)");
            LogUtil.errorLogInfo("", TAG, e);
        }

    }




    /**
     * Reads the louver setting from the device DB; only the value 1 means a louver is installed,
     * and a DB error gives false.
     */
    private boolean checkLouverUsage()
    {
        boolean bRet = false;
        try
        {
            // DB 조회 (Louver Yes/No)
            WallpadDeviceSet wallpadDeviceSet = new WallpadDeviceSet(getContext());
            int nInfo = wallpadDeviceSet.Get_Louver_Info();
            wallpadDeviceSet.closeDB();

            bRet = (nInfo == 1);
        }
        catch (RuntimeException e) { LogUtil.errorLogInfo("", TAG, e); }
        catch (Exception e)
        {
            Log.e(TAG, "[Exception] checkLouverUsage()");
            LogUtil.errorLogInfo("", TAG, e);
        }
        return bRet;
    }


}
