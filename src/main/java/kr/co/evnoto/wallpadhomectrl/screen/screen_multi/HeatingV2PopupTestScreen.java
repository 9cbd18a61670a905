/*
 * Shows a popup that controls one heating room at a time. It has a default tab for on/off, mode
 * and set temperature. When the device reports support, it adds a reservation tab of 24 hourly
 * slots (two halves of 12) and a sleep tab for time and temperature. The constructor seeds room
 * state from the launching intent, builds the views, and starts a java.util.Timer whose task
 * requests status every 3000 ms; replies of type "updateResponse" reaching handler go to
 * makeDeviceData, which replaces the room data and redraws. Touches change local state first: mode
 * changes are sent at once, set temperatures after an 800 ms quiet period, and reservation and
 * sleep edits only when the room changes, the popup closes or, in operation mode 0, the tab
 * changes. Displayed room indexes map to data slots through ROOM_POS, and the flags in mData are
 * shared by the touch, handler and timer paths.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_multi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.HeatingV2API;
import com.google.gson.Gson;
import com.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.evnoto.wallpadhomectrl.PopupActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.data.HeatingArrayData;
import kr.co.evnoto.wallpadhomectrl.data.HeatingData;
import kr.co.evnoto.wallpadhomectrl.data.ResultData;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;
import kr.co.evnoto.wallpadsupport.WpadUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on WpadScreen for the screen intent, view registration, sound, finishing and popup
 * results. onClose, onOutSideTouchExit and onTouchEvent are the hooks through which the popup
 * reacts to closing and to touches.
 */
public class HeatingV2PopupTestScreen extends WpadScreen
{
	// ------------------------------------------------- Contant Definitions --------------------------------------------------
    // ------------------------------------------------------------------------------------------------------------------------
	// Screen Developer Definitioins ######################################################################################
    private final    String TAG = "HeatingV2PopupTest";
    private final    boolean DEBUG_LOG_ON = true;
    /**
     * Holds the twelve hour buttons of the reservation tab in on-screen order. The constructor's
     * grid loop stores each newly created button in its slot. Draw_TimeBtn addresses the slots
     * only by index 0 to 11, so the array must keep exactly 12 entries.
     */
    private WpadImageView[] TimeBtnArray = {this.R_Time1Btn, this.R_Time2Btn, this.R_Time3Btn, this.R_Time4Btn, this.R_Time5Btn, this.R_Time6Btn, this.R_Time7Btn, this.R_Time8Btn, this.R_Time9Btn, this.R_Time10Btn, this.R_Time11Btn, this.R_Time12Btn};


    // ------------------------------------------------- Attribute Definitions ------------------------------------------------
    // ------------------------------------------------------------------------------------------------------------------------

    // Screen Developer Attribute Definitioins ############################################################################
	private int OPERATION_MODE      = -1;
    private int UX_MODE             = 0;
    private Context mContext;
    /**
     * Holds the view id of the visible tab (7631 default, 7632 reservation, 7633 sleep). It stays
     * -1 until the constructor's first Draw_TabChange. drawUpdate and both handlers branch on it,
     * and at -1 drawUpdate draws nothing.
     */
    private int mCurrentTabStatus   = -1;
    /**
     * Index of the room as the user pages through them, not the slot in Room[]. Every read of room
     * data goes through ROOM_POS first, except in the Sample and Device_ControlMode helpers and
     * Device_NowAModeSet.
     */
    private int mCurrentRoomIndex   = 0;
    /**
     * Maps a displayed room index to its slot in mData.heatingV2.Device.Room. The identity table
     * here is replaced by the intent's DATA_SEQ array in the constructor, and its entries are
     * rewritten from data_seq by makeDeviceData.
     */
    private int[] ROOM_POS          = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    /**
     * Becomes true after the first temperature arrow press, and nothing in this class clears it.
     * Device_ControlTemp sends set_temp only while it is true, so flushes triggered by room, tab
     * or close before any arrow press send no temperature.
     */
    boolean bTouchButton = false;

    // ------------------------------------------------- Screen Definitions ---------------------------------------------------
    // ------------------------------------------------------------------------------------------------------------------------

    // Screen Default Attribute Definitioins ##############################################################################
    // Screen Default Variable
    private Data mData              = null;
    /**
     * Room titles indexed by data slot; Draw_TitleChange reads them through ROOM_POS. The
     * constructor pads the list to the room count, and makeDeviceData overwrites entries from
     * title_name.
     */
    private String mRoomNameList[]  = null;
    /**
     * Combined tab and support description built by SetManualStr, for example
     * "NowTab:Reserve/Reserve:1/Sleep:1".
     */
    public String HeatPopManual_Str = "";
    /**
     * Current tab part of HeatPopManual_Str; Draw_TabChange rewrites it on every successful tab
     * switch.
     */
    public String NowTab = "";
    /**
     * Set once in the constructor to "Sleep:1" or "Sleep:0", following whether the sleep tab was
     * built.
     */
    public String SleepUse = "";
    public String ReserveUse = "";

    // Screen Default Handler, Dialog Attribute
    private final int DEVICE_CMD_TEMP_CHANGE       = 10000;
    /**
     * Message codes that keep the two delayed handlers apart: 10000 triggers the debounced
     * set_temp send and 11100 the post-command refresh. removeMessages in each scheduler relies on
     * them to cancel only its own pending work.
     */
    private final int DRAW_CMD_DELAY_CHANGE        = 11100;
    /**
     * Created with the default Handler constructor during field initialization, so it runs on the
     * looper of the thread that builds the screen. It is passed to every PopupActivity request and
     * acts only on messages whose what is 1000, reading a JSON string from the "response" bundle
     * key.
     */
    final Handler handler =  new Handler(){
        // One Gson instance is kept with the handler and reused for every reply it parses.
        Gson gson = new Gson();
        @Override
        public void handleMessage(Message msg){
            // Any other message code is ignored without logging.
            if (msg.what == 1000) {
                try {
                    String body = msg.getData().getString("response");
                    JSONObject object = new JSONObject(body);
                    ResultData resultData = gson.fromJson(object.toString() , ResultData.class);
                    // The reply type picks the path: an ok control reply schedules a refresh,
                    // another control reply can restart polling, and an update reply rebuilds the
                    // room data.
                    if(resultData.getType().equals("controlResponse") && resultData.getResult().equals("ok")) {
                    	// Schedules mDrawSetHandler after delayTime ms, normally 100. A second ok
                    	// reply inside that window replaces the pending step, because
                    	// drawSetDelayed removes the queued message before posting again.
                    	drawSetDelayed(delayTime);
                    }
                    else if (resultData.getType().equals("controlResponse")) {
                        // A control reply that is not "ok" still restarts polling 500 ms later on
                        // the default tab, because requestMultiCommand stopped it before sending.
                        // On the other tabs this branch starts nothing.
                        if (mCurrentTabStatus == 7631)
                            startRefreshTimer(500);
                    }
                    else if (resultData.getType().equals("updateResponse")) {
                    	// The whole reply object is passed on, since makeDeviceData reads both
                    	// top-level fields and data_array from it.
                    	makeDeviceData(object);
                    }
                } catch (JSONException e) {
                    // A malformed JSON body is only printed; state and views stay as they were.
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Static, so it is shared by every instance of this screen. Each control path sets it to 100
     * just before sending, and the reply handler reads it when scheduling mDrawSetHandler.
     */
    static int delayTime = 100;
    /**
     * Runs delayTime ms after a confirmed command. It plays the click sound. On the default tab it
     * restarts polling with the first status request 500 ms later; on the other tabs it requests
     * the status once. With delayTime 100, the default tab requests the fresh state about 600 ms
     * after confirmation.
     */
    private Handler mDrawSetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == DRAW_CMD_DELAY_CHANGE) {
            		Sound().Play(101);
            		if (mCurrentTabStatus == 7631)
            			startRefreshTimer(500);
            		else
            			updateData();
                }
            } catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
            } catch (Exception e) {
                Log.w(TAG, "[mDrawSetHandler] - Exception");
                LogUtil.errorLogInfo("", TAG, e);
            }
        }
    };

    /**
     * Fires once the 800 ms quiet period after the last temperature arrow press has passed. It
     * sends the room's current SetTemp as a single set_temp command, so rapid taps produce one
     * command instead of one per tap.
     */
    private Handler mDeviceTempSetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == DEVICE_CMD_TEMP_CHANGE) {
                    Log.i(TAG, "DEVICE_CMD_TEMP_CHANGE !!!");
                    // The data slot is needed only to read the edited SetTemp. Device_ControlTemp
                    // receives the displayed index because requestMultiCommand does its own
                    // ROOM_POS translation.
                    int actual_room_index = ROOM_POS[mCurrentRoomIndex];
                    double SetTemp = mData.heatingV2.Device.Room[actual_room_index].SetTemp;
                    Device_ControlTemp((byte) mCurrentRoomIndex, SetTemp);
                    if (mData.AfterDeviceUpdate == true)
                        mData.AfterDeviceUpdate = false;
                }
                // Cleared whatever the message code. This lets the refresh TimerTask poll again
                // after the delayed send has run.
                mData.TempSetDelayedEnable = false;
            } catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
            } catch (Exception e) {
                Log.w(TAG, "[mDeviceTempSetHandler] - Exception");
                LogUtil.errorLogInfo("", TAG, e);
            }
        }
    };
    // Screen Default Timer Attribute
    Timer timer;
    /**
     * Holds the support flags and room order taken from the intent's parcel, then from each update
     * reply's top-level fields.
     */
    HeatingData heatingData;
    /**
     * The only scheduled refresh task. resetTimer cancels it, and startRefreshTimer replaces it,
     * so at most one polling task is queued at a time.
     */
    TimerTask TT;
    HeatingV2API heatingV2API;

    // ------------------------------------------------- Image & Button Attribute ---------------------------------------------
    // ------------------------------------------------------------------------------------------------------------------------
    // Common Image & Button Attribute
    private WpadImageView Background;
    private WpadImageView ExitBtn;
    private WpadImageView RoomSel_LeftBtn;
    private WpadImageView RoomSel_RightBtn;
    private WpadImageView m_Manual;
    private WpadTextView TabDefaultText;
    private WpadTextView TabReservationText;
    private WpadTextView TabSleepText;

    // ------------------------------------------------- TextView Attribute ---------------------------------------------------
    // ------------------------------------------------------------------------------------------------------------------------
    // Common TextView Attribute
    private WpadTextView TitleText;

    // ------------------------------------------------- Tab Default Layout Attribute -----------------------------------------
    // ------------------------------------------------------------------------------------------------------------------------
    // Tab Default Layout Attribute
    private RelativeLayout TabDefaultLayout;

    // Tab Default Image & Button & Text Attribute
    private WpadImageView D_OnOffBtn;
    private WpadImageView D_FireMark;
    private WpadImageView D_HeatingBtn;
    private WpadImageView D_ReservationBtn;
    private WpadImageView D_SleepBtn;
    private WpadImageView D_TempUpBtn;
    private WpadImageView D_TempDownBtn;
    private WpadImageView D_Box1;
    private WpadImageView D_Box1TextImg;
    private WpadImageView D_Box2;
    private WpadImageView D_Box2TextImg;
    private WpadImageView D_NowTempBox;
    private WpadImageView D_SetTempBox;
    private WpadTextView D_NowTempText;
    private WpadTextView D_SetTempText;

    // ------------------------------------------------- Tab Reservation Layout Attribute -------------------------------------
    // ------------------------------------------------------------------------------------------------------------------------
    // Tab Reservation Layout Attribute
    private RelativeLayout TabReservationLayout;

    // Tab Reservation Image & Button & Text Attribute
    private WpadImageView R_AmPmBtn;
    private WpadImageView R_Time1Btn;
    private WpadImageView R_Time2Btn;
    private WpadImageView R_Time3Btn;
    private WpadImageView R_Time4Btn;
    private WpadImageView R_Time5Btn;
    private WpadImageView R_Time6Btn;
    private WpadImageView R_Time7Btn;
    private WpadImageView R_Time8Btn;
    private WpadImageView R_Time9Btn;
    private WpadImageView R_Time10Btn;
    private WpadImageView R_Time11Btn;
    private WpadImageView R_Time12Btn;
    private WpadImageView R_Box1;
    private WpadImageView R_Box1TextImg;

    // ------------------------------------------------- Tab Sleep Layout Attribute--------------------------------------------
    // ------------------------------------------------------------------------------------------------------------------------
    // Tab Sleep Layout Attribute
    private RelativeLayout TabSleepLayout;

    // Tab Sleep Image & Button & Text Attribute
    private WpadTextView S_Box1;
    private WpadImageView S_Box1Blink;
    private WpadImageView S_Box1TextImg;
    private WpadTextView S_Box2;
    private WpadImageView S_Box2Blink;
    private WpadImageView S_Box2TextImg;
    private WpadImageView S_TimeLeftBtn;
    private WpadImageView S_TimeRightBtn;
    private WpadImageView S_TempLeftBtn;
    private WpadImageView S_TempRightBtn;
    private WpadTextView S_TimeText;
    private WpadTextView S_TempText;



    // #####################################################################################################################
    // #####################################################################################################################
    // ############################################## Screen Process -  START ##############################################
    // #####################################################################################################################
    // #####################################################################################################################
     public HeatingV2PopupTestScreen(Context context, RelativeLayout root, int OperationMode)
    {
        super(context, root);
        Log.i(TAG, "[START - Screen] --------------------------------------------");
    	DebugLogOutput("[Create] - Step1 : Data Create");
        mContext = context;
        OPERATION_MODE = OperationMode;
        mData = new Data();
        // Without an intent nothing is built and the screen finishes at once. All views and the
        // timer then stay null, and only mData exists.
        Intent intent = super.getScreenIntent();
        if(intent != null)
        {
            intent.setExtrasClassLoader(HeatingData.class.getClassLoader());
            // Only indexes above 0 are taken. A missing extra (-1) and an explicit 0 both leave
            // the first room selected.
            int roomIdx = intent.getIntExtra("ROOM_INDEX", -1);
            if(roomIdx > 0) {
                mCurrentRoomIndex = roomIdx;
            }

            String[] nameArray = intent.getStringArrayExtra("ROOM_NAME_ARRAY");
            if(nameArray != null) {
                mRoomNameList = nameArray;
            }

            // A missing count becomes 0. The per-room copy loop below then runs zero times, and
            // the name padding has nothing to add.
            byte roomCount = intent.getByteExtra("ROOM_COUNT", (byte)0);
            mData.heatingV2.Device.SetRoomCount(roomCount);

            DataClasses.HeatingV2.Info info = mData.heatingV2.Device.info;
            double[] nowTemp = intent.getDoubleArrayExtra("CURTEMP_ARRAY");
            double[] setTemp = intent.getDoubleArrayExtra("SETTEMP_ARRAY");
            byte[]   valveArray = intent.getByteArrayExtra("MODE_ARRAY");
            // DATA_SEQ replaces the identity table outright. Every later lookup by displayed
            // index, including the title, uses this array.
            ROOM_POS = intent.getIntArrayExtra("DATA_SEQ");
            // The support flags are read from this parcel only inside the block below, once all
            // three arrays have been seen.
            heatingData = (HeatingData) intent.getBundleExtra("bundle").getParcelable("heatingData");

            // Per-room values and support flags are copied only when all three arrays are present.
            // Otherwise info.Support keeps what the new HeatingV2API.Data holds, and that decides
            // which tabs are built below.
            if((nowTemp != null) && (setTemp != null)  && (valveArray != null))
            {
                // The arrays are indexed by data slot, the same order as Room[], so no ROOM_POS
                // translation happens here.
                for(byte i =0;  i < mData.heatingV2.Device.info.RoomCount; i++)
                {
                    mData.heatingV2.Device.Room[i].NowTemp              = nowTemp[i];
                    mData.heatingV2.Device.Room[i].SetTemp              = setTemp[i];
                    mData.heatingV2.Device.Room[i].Mode       = valveArray[i];
                    if((mData.heatingV2.Device.Room[i].Mode == DataClasses.HeatingV2.MODE.HeatingON) || 
                       (mData.heatingV2.Device.Room[i].Mode == DataClasses.HeatingV2.MODE.Sleep) ||
                       (mData.heatingV2.Device.Room[i].Mode == DataClasses.HeatingV2.MODE.Reservation))
                    {
                        // The valve counts as open only in the three heating modes and when the
                        // target exceeds the measured value. For example, SetTemp 24.0 against
                        // NowTemp 22.5 gives true, while 22.5 against 22.5 gives false.
                        if(mData.heatingV2.Device.Room[i].SetTemp > mData.heatingV2.Device.Room[i].NowTemp)
                            mData.heatingV2.Device.Room[i].bValveStatus = true;
                        else
                            mData.heatingV2.Device.Room[i].bValveStatus = false;
                     }
                    else
                        mData.heatingV2.Device.Room[i].bValveStatus = false;
                }

                // These flags decide below which tabs, mode buttons and layouts exist. Changing
                // them later through makeDeviceData does not rebuild any views.
                info.Support.SetTempPoint05         = heatingData.getSupportSetPoint05();
                info.Support.Outing                 = heatingData.getSupportOuting();
                info.Support.Sleep                  = heatingData.getSupportSleep();
                info.Support.Reservation            = heatingData.getSupportReservation();
                info.Support.Pause                  = heatingData.getSupportPause();
                info.Support.AI                     = heatingData.getSupportAi();
                info.Support.OutsideTempUse         = heatingData.getSupportOutSideTempUse();
                info.Support.Boiler                 = heatingData.getSupportBoiler();

                // The set range is fixed at 5 to 40 rather than read from heatingData.
                // Data_TempUpDn clamps to it, and drawUpdate greys an arrow when the value reaches
                // either end.
                info.Support.MinSetTemp = 5;
                info.Support.MaxSetTemp = 40;
            }
            // An absent name extra becomes an empty array, so the padding step below has a length
            // to compare.
            if(mRoomNameList == null)
                mRoomNameList = new String[0];
            Log.i(TAG, "[HeatingV2PopupScreen] mRoomNameList.length [" + mRoomNameList.length +"], mData.heatingV2.Device.info.RoomCount [" + mData.heatingV2.Device.info.RoomCount +"]");
            // Names are padded up to the room count so lookups by slot stay inside the array. With
            // two names and RoomCount 4, the list becomes the two given names followed by "방2" and
            // "방3".
            if(mRoomNameList.length < mData.heatingV2.Device.info.RoomCount) {
                String[] name = new String[mData.heatingV2.Device.info.RoomCount];
                for(int i=0; i < mData.heatingV2.Device.info.RoomCount; i++) {
                    if(mRoomNameList.length > i)
                        name[i] = mRoomNameList[i];
                    else
                        name[i] = "방" + i;
                }
                mRoomNameList = name;
                for(int i=0; i < mRoomNameList.length; i++) {
                    Log.i(TAG, "[HeatingV2PopupScreen] mRoomNameList[" + i +"]: " + mRoomNameList[i]);
                }
            }


            // #####################################################################################################################
            // #####################################################################################################################
            // ################################### Common Daraw Images & Button & Text - START #####################################
            // #####################################################################################################################
            // #####################################################################################################################
            // Debug Output
            DebugLogOutput("[Create] - Step3 : Common Image & Button & Text Create");

            // Background Draw
            Background = new WpadImageView(mContext, 0, 990, 680, R.drawable.bg_popup_heat_default, 0, 7610);
            // Drawn first, at the popup origin, with id 7610. drawUpdate swaps its image for each
            // tab.
            ViewRegistration(root, Background, 0, 0);

            // Exit Draw
            ExitBtn = new WpadImageView(mContext, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 7620);
            // The ids given here drive onTouchEvent's dispatch: 76xx for common controls, 77xx for
            // the default tab, 78xx for reservation and 79xx for sleep.
            ViewRegistration(root, ExitBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));

            // CurrentTab ROOM Selection LEFT Draw
            RoomSel_LeftBtn = new WpadImageView(mContext, 1, 80, 90, R.drawable.top_but_back, R.drawable.top_but_back_p, 7621);
            ViewRegistration(root, RoomSel_LeftBtn, Common.PopupNomalMarginLEFT(358), Common.PopupNomalMarginTOP(62));
            // The two room arrows page through rooms with wrap-around in onTouchEvent.
            RoomSel_LeftBtn.setTouchDelayMs(300);

            // CurrentTab ROOM Selection RIGHT Draw
            RoomSel_RightBtn = new WpadImageView(mContext, 1, 80, 90, R.drawable.top_but_next, R.drawable.top_but_next_p, 7622);
            ViewRegistration(root, RoomSel_RightBtn, Common.PopupNomalMarginLEFT(787), Common.PopupNomalMarginTOP(62));
            RoomSel_RightBtn.setTouchDelayMs(300);

            // Manual Button Draw
            m_Manual = new WpadImageView(mContext, 1, 78, 78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 7630);
            ViewRegistration(root, m_Manual, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
            // Follows PopupActivity.getManualUse(). When shown, the button is brought to front so
            // later-registered views do not cover it.
            setManualBtnVisible(PopupActivity.getManualUse());

            // Tab1(Default) Text Draw
            TabDefaultText = new WpadTextView(mContext, true, 174, 68, 17, Color.rgb(255, 125, 0), 30, false, 7631);
            ViewRegistration(root, TabDefaultText, Common.PopupNomalMarginLEFT(295), Common.PopupNomalMarginTOP(153));
            TabDefaultText.setText("기본설정");
            // NowTab, ReserveUse and SleepUse feed SetManualStr, which the constructor calls only
            // after all tabs have been decided.
            NowTab = "NowTab:Default";

            // Check Support Info
            DataClasses.HeatingV2.Info supportInfo = mData.heatingV2.Device.info;

            // Tab2, Tab3 (Reservation & Sleep) Text Draw
            if(supportInfo.Support.Reservation && supportInfo.Support.Sleep)
            {
                // Tab2(Reservation) Text Draw
                TabReservationText = new WpadTextView(mContext, true, 174, 68, 17, Color.WHITE, 30, false, 7632);
                ViewRegistration(root, TabReservationText, Common.PopupNomalMarginLEFT(539), Common.PopupNomalMarginTOP(153));
                TabReservationText.setText("예약설정");

                // Tab3(Sleep) Text Draw
                TabSleepText = new WpadTextView(mContext, true, 174, 68, 17, Color.WHITE, 30, false, 7633);
                ViewRegistration(root, TabSleepText, Common.PopupNomalMarginLEFT(783), Common.PopupNomalMarginTOP(153));
                TabSleepText.setText("취침설정");
                // For this branch the first HeatPopManual_Str becomes
                // "NowTab:Default/Reserve:1/Sleep:1".
                SleepUse = "Sleep:1";
                ReserveUse = "Reserve:1";
            }
            else if(supportInfo.Support.Reservation && !supportInfo.Support.Sleep)
            {
                // Tab2(Reservation) Text Draw
                TabReservationText = new WpadTextView(mContext, true, 174, 68, 17, Color.WHITE, 30, false, 7632);
                ViewRegistration(root, TabReservationText, Common.PopupNomalMarginLEFT(539), Common.PopupNomalMarginTOP(153));
                TabReservationText.setText("예약설정");

                // Tab3(Sleep) Text Draw
                TabSleepText = new WpadTextView(mContext, true, 174, 68, 17, Color.WHITE, 30, false, 7633);
                ViewRegistration(root, TabSleepText, Common.PopupNomalMarginLEFT(783), Common.PopupNomalMarginTOP(153));
                TabSleepText.setText("");
                // With sleep unsupported, the third label stays in place but is blank and
                // disabled.
                TabSleepText.setEnabled(false);
                SleepUse = "Sleep:0";
                ReserveUse = "Reserve:1";
            }
            else
            {
                // Tab2(Reservation) Text Draw
                TabReservationText = new WpadTextView(mContext, true, 174, 68, 17, Color.WHITE, 30, false, 7632);
                ViewRegistration(root, TabReservationText, Common.PopupNomalMarginLEFT(539), Common.PopupNomalMarginTOP(153));
                TabReservationText.setText("");
                TabReservationText.setEnabled(false);

                // Tab3(Sleep) Text Draw
                TabSleepText = new WpadTextView(mContext, true, 174, 68, 17, Color.WHITE, 30, false, 7633);
                ViewRegistration(root, TabSleepText, Common.PopupNomalMarginLEFT(783), Common.PopupNomalMarginTOP(153));
                TabSleepText.setText("");
                TabSleepText.setEnabled(false);
                SleepUse = "Sleep:0";
                ReserveUse = "Reserve:0";
            }

            // Title Name TextView Create
            TitleText = new WpadTextView(mContext, false, 322, 90, 17, Color.WHITE, 32, true, 7630);
            ViewRegistration(root, TitleText, Common.PopupNomalMarginLEFT(450), Common.PopupNomalMarginTOP(62));


            // #####################################################################################################################
            // #####################################################################################################################
            // ################################# Tab1(Default Setting) Daraw Images & Button & Text - START ########################
            // #####################################################################################################################
            // #####################################################################################################################
            DebugLogOutput("[Create] - Step4 : Tab Default (Layout - Image & Button & Text) Create");
            // The tab layouts start at the popup-wide top margin 222. Child y values below
            // subtract this gap so they are placed relative to their layout.
            int gap = Common.PopupNomalMarginTOP(222);

            // The default tab layout is the only one visible at start; the others are created
            // invisible.
            TabDefaultLayout = new RelativeLayout(mContext);
            WpadUtil.LayoutRegistration(root, TabDefaultLayout, 986, 516, Common.PopupNomalMarginLEFT(147), Common.PopupNomalMarginTOP(222) , 7700);
            TabDefaultLayout.setVisibility(View.VISIBLE);


            // Both image sets hold the same picture twice. Draw_ModeChange shows the front set for
            // off-like modes and the rear set for on-like modes.
            int[] offArr =  { R.drawable.btn_heat_onoff_off, R.drawable.btn_heat_onoff_off };
            int[] onArr  =  { R.drawable.btn_heat_onoff_on, R.drawable.btn_heat_onoff_on };
            D_OnOffBtn = new WpadImageView(mContext, 1, 140, 100, offArr,onArr, 7720);
            ViewRegistration(TabDefaultLayout, D_OnOffBtn, Common.PopupNomalMarginLEFT(315), Common.PopupNomalMarginTOP(320 - gap));
            D_OnOffBtn.setTouchDelayMs(300);

            // The flame mark is created once but registered in the column after the last mode
            // button: after sleep, after reservation, or after heating alone. Draw_ModeChange
            // toggles its visibility from the valve status.
            D_FireMark = new WpadImageView(mContext, 0, 21, 26, R.drawable.heating_fire, 0, 7717);

            // 활성화 상태에 따른 예약/취침
            if(supportInfo.Support.Reservation && supportInfo.Support.Sleep)
            {
                // Mode buttons are created only for supported modes, and the missing ones are set
                // to null. The null checks in Draw_ModeChange follow the same three cases.
                D_HeatingBtn = new WpadImageView(mContext, 3, 174, 54, R.drawable.heating_popup_heating, R.drawable.heating_popup_heating_p, 7721);
                ViewRegistration(TabDefaultLayout, D_HeatingBtn, Common.PopupNomalMarginLEFT(488), Common.PopupNomalMarginTOP(343 - gap));
                D_HeatingBtn.setTouchDelayMs(300);

                D_ReservationBtn = new WpadImageView(mContext, 3, 174, 54, R.drawable.heating_popup_reservation, R.drawable.heating_popup_reservation_p, 7722);
                ViewRegistration(TabDefaultLayout, D_ReservationBtn, Common.PopupNomalMarginLEFT(672), Common.PopupNomalMarginTOP(343 - gap));
                D_ReservationBtn.setTouchDelayMs(300);

                D_SleepBtn = new WpadImageView(mContext, 3, 174, 54, R.drawable.heating_popup_sleep, R.drawable.heating_popup_sleep_p, 7723);
                ViewRegistration(TabDefaultLayout, D_SleepBtn, Common.PopupNomalMarginLEFT(856), Common.PopupNomalMarginTOP(343 - gap));
                D_SleepBtn.setTouchDelayMs(300);

                // Popup 전용 FireMark
                ViewRegistration(TabDefaultLayout, D_FireMark, Common.PopupNomalMarginLEFT(1051), Common.PopupNomalMarginTOP(354 - gap));
            }
            else if(supportInfo.Support.Reservation && !supportInfo.Support.Sleep)
            {
                D_HeatingBtn = new WpadImageView(mContext, 3, 174, 54, R.drawable.heating_popup_heating, R.drawable.heating_popup_heating_p, 7721);
                ViewRegistration(TabDefaultLayout, D_HeatingBtn, Common.PopupNomalMarginLEFT(488), Common.PopupNomalMarginTOP(343 - gap));
                D_HeatingBtn.setTouchDelayMs(300);

                D_ReservationBtn = new WpadImageView(mContext, 3, 174, 54, R.drawable.heating_popup_reservation, R.drawable.heating_popup_reservation_p, 7722);
                ViewRegistration(TabDefaultLayout, D_ReservationBtn, Common.PopupNomalMarginLEFT(672), Common.PopupNomalMarginTOP(343 - gap));
                D_ReservationBtn.setTouchDelayMs(300);
                D_SleepBtn = null;

                // Popup 전용 FireMark
                ViewRegistration(TabDefaultLayout, D_FireMark, Common.PopupNomalMarginLEFT(856), Common.PopupNomalMarginTOP(354 - gap));
            }
            else
            {
                D_HeatingBtn = new WpadImageView(mContext, 3, 174, 54, R.drawable.heating_popup_heating, R.drawable.heating_popup_heating_p, 7721);
                ViewRegistration(TabDefaultLayout, D_HeatingBtn, Common.PopupNomalMarginLEFT(488), Common.PopupNomalMarginTOP(343 - gap));
                D_HeatingBtn.setTouchDelayMs(300);
                D_ReservationBtn = null;
                D_SleepBtn = null;

                // Popup 전용 FireMark
                ViewRegistration(TabDefaultLayout, D_FireMark, Common.PopupNomalMarginLEFT(672), Common.PopupNomalMarginTOP(354 - gap));
            }

            // The up and down arrows share a column, with 598 being 517 plus the 81-pixel button
            // height. drawUpdate swaps them to disabled images at the range ends.
            D_TempUpBtn = new WpadImageView(mContext, 2, 174, 81, R.drawable.heating_popup_up, R.drawable.heating_popup_up_p, 7725);
            ViewRegistration(TabDefaultLayout, D_TempUpBtn, Common.PopupNomalMarginLEFT(856), Common.PopupNomalMarginTOP(517 - gap));
            D_TempUpBtn.setTouchDelayMs(300);

            D_TempDownBtn = new WpadImageView(mContext, 2, 174, 81, R.drawable.heating_popup_down, R.drawable.heating_popup_down_p, 7726);
            ViewRegistration(TabDefaultLayout, D_TempDownBtn, Common.PopupNomalMarginLEFT(856), Common.PopupNomalMarginTOP(598 - gap));
            D_TempDownBtn.setTouchDelayMs(300);

            // Current temperature is white and set temperature orange, the same orange as the
            // selected tab label.
            D_NowTempText = new WpadTextView(mContext, false, 174, 120, 17, Color.WHITE, 56, false, 7731);
            ViewRegistration(TabDefaultLayout, D_NowTempText, Common.PopupNomalMarginLEFT(488), Common.PopupNomalMarginTOP(559 - gap));

            D_SetTempText = new WpadTextView(mContext, false, 174, 120, 17, Color.rgb(255, 125, 0), 56, false, 7732);
            ViewRegistration(TabDefaultLayout, D_SetTempText, Common.PopupNomalMarginLEFT(672), Common.PopupNomalMarginTOP(559 - gap));



            // #####################################################################################################################
            // #####################################################################################################################
            // ############################### Tab2(Reservation Setting) Daraw Images & Button & Text - START ######################
            // #####################################################################################################################
            // #####################################################################################################################
            DebugLogOutput("[Create] - Step5 : Tab Reservation (Layout - Image & Button & Text) Create");
            // The reservation and sleep layouts copy the default tab's size and origin and start
            // invisible; Draw_TabChange shows one at a time. With sleep unsupported only the
            // reservation layout is built, and every sleep view stays null.
            if(supportInfo.Support.Reservation && supportInfo.Support.Sleep)
            {
                TabReservationLayout = new RelativeLayout(mContext);
                WpadUtil.LayoutRegistration(root, TabReservationLayout, 986, 516, Common.PopupNomalMarginLEFT(147), Common.PopupNomalMarginTOP(222), 7800);
                TabReservationLayout.setVisibility(View.INVISIBLE);


                // Front images stand for the first half (AmPm false) and rear images for the
                // second. drawUpdate picks the set from mData.AmPm.
                R_AmPmBtn = new WpadImageView(mContext, 1, 120, 310, new int[]{R.drawable.ventipopup_but_morning, R.drawable.ventipopup_but_morning_p}, new int[]{R.drawable.ventipopup_but_noon, R.drawable.ventipopup_but_noon_p}, 7820);
                ViewRegistration(TabReservationLayout, R_AmPmBtn, Common.PopupNomalMarginLEFT(270), Common.PopupNomalMarginTOP(354 - gap));


                // row1 holds the grid's x origin and row2 the current row's y, despite the names.
                int row1 = Common.PopupNomalMarginLEFT(422);
                int row2 = Common.PopupNomalMarginTOP(354 - gap);
                int col  = 0;
                // Lays out the twelve hour buttons as two rows of six spaced 100 apart. For
                // example, idx 8 resets to the second row at index 6 and lands at col 2, so x is
                // row1 + 200 and its id is 7829.
                for(int idx = 0; idx < 12; idx++)
                {
                    TimeBtnArray[idx] = new WpadImageView(mContext, 3, 90, 130, R.drawable.room_heat_off, R.drawable.room_heat_on, 7821 + idx);

                    if(idx == 6) {
                        row2 = Common.PopupNomalMarginTOP(534 - gap);
                        col = 0;
                    }
                    ViewRegistration(TabReservationLayout, TimeBtnArray[idx], (row1 + (col * 100)), row2);
                    col++;
                }


                // #####################################################################################################################
                // #####################################################################################################################
                // #################################### Tab3(Sleep Setting) Daraw Images & Button & Text - START #######################
                // #####################################################################################################################
                // #####################################################################################################################
                DebugLogOutput("[Create] - Step6 : Tab Sleep (Layout - Image & Button & Text) Create");

                // Sleep tab: two label boxes, left/right arrows for time (7920, 7921) and
                // temperature (7922, 7923), and two value texts filled by drawUpdate.
                TabSleepLayout = new RelativeLayout(mContext);
                WpadUtil.LayoutRegistration(root, TabSleepLayout, 986, 516, Common.PopupNomalMarginLEFT(147), Common.PopupNomalMarginTOP(222), 7900);
                TabSleepLayout.setVisibility(View.INVISIBLE);

                S_Box1 = new WpadTextView(mContext,false, 213, 54, 3, Color.rgb(150, 100, 50), 36, false, 7910);
                ViewRegistration(TabSleepLayout, S_Box1, Common.PopupNomalMarginLEFT(273), Common.PopupNomalMarginTOP(323 - gap));
                S_Box1.setText("운전시간");

                S_Box2 = new WpadTextView(mContext, false, 213, 54, 3, Color.rgb(150, 100, 50), 36, false, 7911);
                ViewRegistration(TabSleepLayout, S_Box2, Common.PopupNomalMarginLEFT(273), Common.PopupNomalMarginTOP(583 - gap));
                S_Box2.setText("취침온도설정");

                S_TimeLeftBtn = new WpadImageView(mContext, 1, 80, 54, R.drawable.btn_popup_heat_sleep_back_normal, R.drawable.btn_popup_heat_sleep_back_presseed, 7920);
                ViewRegistration(TabSleepLayout, S_TimeLeftBtn, Common.PopupNomalMarginLEFT(559), Common.PopupNomalMarginTOP(323 - gap));

                S_TimeRightBtn = new WpadImageView(mContext, 1, 80, 54, R.drawable.btn_popup_heat_sleep_next_normal, R.drawable.btn_popup_heat_sleep_next_pressed, 7921);
                ViewRegistration(TabSleepLayout, S_TimeRightBtn, Common.PopupNomalMarginLEFT(919), Common.PopupNomalMarginTOP(323 - gap));

                S_TempLeftBtn = new WpadImageView(mContext, 1, 80, 54, R.drawable.btn_popup_heat_sleep_back_normal, R.drawable.btn_popup_heat_sleep_back_presseed, 7922);
                ViewRegistration(TabSleepLayout, S_TempLeftBtn, Common.PopupNomalMarginLEFT(559), Common.PopupNomalMarginTOP(583 - gap));

                S_TempRightBtn = new WpadImageView(mContext, 1, 80, 54, R.drawable.btn_popup_heat_sleep_next_normal, R.drawable.btn_popup_heat_sleep_next_pressed, 7923);
                ViewRegistration(TabSleepLayout, S_TempRightBtn, Common.PopupNomalMarginLEFT(919), Common.PopupNomalMarginTOP(583 - gap));

                S_TimeText = new WpadTextView(mContext, false, 281, 54, 17, Color.WHITE, 36, false, 7930);
                ViewRegistration(TabSleepLayout, S_TimeText, Common.PopupNomalMarginLEFT(639), Common.PopupNomalMarginTOP(323 - gap));

                S_TempText = new WpadTextView(mContext, false, 281, 54, 17, Color.WHITE, 36, false, 7931);
                ViewRegistration(TabSleepLayout, S_TempText, Common.PopupNomalMarginLEFT(639), Common.PopupNomalMarginTOP(583 - gap));
            }
            else if(supportInfo.Support.Reservation && !supportInfo.Support.Sleep)
            {
                // Reservation-only devices get the same reservation layout and grid as above but
                // no sleep views.
                TabReservationLayout = new RelativeLayout(mContext);
                WpadUtil.LayoutRegistration(root, TabReservationLayout, 986, 516, Common.PopupNomalMarginLEFT(147), Common.PopupNomalMarginTOP(222), 7800);
                TabReservationLayout.setVisibility(View.INVISIBLE);


                R_AmPmBtn = new WpadImageView(mContext, 1, 120, 310, new int[]{R.drawable.ventipopup_but_morning, R.drawable.ventipopup_but_morning_p}, new int[]{R.drawable.ventipopup_but_noon, R.drawable.ventipopup_but_noon_p}, 7820);
                ViewRegistration(TabReservationLayout, R_AmPmBtn, Common.PopupNomalMarginLEFT(270), Common.PopupNomalMarginTOP(354 - gap));


                int row1 = Common.PopupNomalMarginLEFT(422);
                int row2 = Common.PopupNomalMarginTOP(354 - gap);
                int col  = 0;
                for(int idx = 0; idx < 12; idx++)
                {
                    TimeBtnArray[idx] = new WpadImageView(mContext, 3, 90, 130, R.drawable.room_heat_off, R.drawable.room_heat_on, 7821 + idx);

                    if(idx == 6) {
                        row2 = Common.PopupNomalMarginTOP(534 - gap);
                        col = 0;
                    }
                    ViewRegistration(TabReservationLayout, TimeBtnArray[idx], (row1 + (col * 100)), row2);
                    col++;
                }
            }


            // #####################################################################################################################
            // #####################################################################################################################
            // ############################################## Draw Update -  START #################################################
            // #####################################################################################################################
            // #####################################################################################################################
            Draw_TabChange(7631);
            DebugLogOutput("[Create] - Step7 : Draw_Update");
            // The title and first draw come after Draw_TabChange(7631) above because drawUpdate
            // branches on mCurrentTabStatus, which would still be -1 before it.
            Draw_TitleChange(mCurrentRoomIndex);
            drawUpdate((byte)mCurrentRoomIndex);
            SetManualStr(NowTab,ReserveUse,SleepUse);

            // The timer exists only on this path. Its first poll runs 3000 ms after construction,
            // then every 3000 ms after each poll finishes.
            timer = new Timer();
            startRefreshTimer(3000);
        }
        else
        {
            // Logged as an error before the screen finishes.
            Log.e(TAG, "getScreenIntent - data null !!!");
            super.finish();
        }
    }
     
     
    /**
     * Writes Debug-level log lines while DEBUG_LOG_ON is true, which it always is here.
     */
    private void DebugLogOutput(String strLogData)
    {
        if(DEBUG_LOG_ON)
            Log.d(TAG, strLogData);
    }
    /**
     * Returns false only if the handler is missing. The parameter shadows the static delayTime,
     * and the handler's call passes that static value in.
     */
    private boolean drawSetDelayed(int delayTime)
    {
        if(mDrawSetHandler == null)
            return false;
        // 제어명령어 딜레이 체크.
        mDrawSetHandler.removeMessages(DRAW_CMD_DELAY_CHANGE);

        // Any earlier pending refresh was removed just above, so at most one DRAW_CMD_DELAY_CHANGE
        // is queued at a time.
        mDrawSetHandler.sendEmptyMessageDelayed(DRAW_CMD_DELAY_CHANGE, delayTime);

        return true;
    }
    /**
     * Rebuilds all room data from an update reply: top-level fields go through HeatingData, and
     * each data_array element becomes one room. The room count is data_array's length. The current
     * room is redrawn at the end, and any exception leaves whatever was already replaced in place.
     */
    private void makeDeviceData(JSONObject object){
        try {
            Gson gson = new Gson();
            // Replaces the parcel read from the intent with this reply's top-level fields.
            heatingData = gson.fromJson(object.toString() , HeatingData.class);
            JSONArray jArray = object.getJSONArray("data_array");
            // A fresh HeatingV2API.Data replaces the old one. Local reservation or sleep edits not
            // yet flushed are replaced by the reply's values.
            mData.heatingV2 = new HeatingV2API.Data();

            int roomCount = jArray.length();
            mData.heatingV2.Device.SetRoomCount((byte)roomCount);

            /* room_position */
            String roomPos = heatingData.getData_seq();
            // data_seq lists 1-based positions joined by underscores, so "2_1_3" becomes ROOM_POS
            // entries 1, 0 and 2. Entries past the string's length keep their previous values.
            String roomPosArr[] = roomPos.split("_");
            for(int i=0; i<roomPosArr.length; i++) {
                ROOM_POS[i] = Integer.valueOf(roomPosArr[i])-1;
            }

            String titleArr[];
            String title_name = heatingData.getTitle_name();

            // title_name uses the same underscore format. Its parts are written into the existing
            // name array by position, one for each data_seq entry.
            if(title_name != null) {
                titleArr = title_name.split("_");
                for(int i=0; i<roomPosArr.length; i++) {
                    mRoomNameList[i] = titleArr[i];
                }
            }

            DataClasses.HeatingV2.Info supportInfo = mData.heatingV2.Device.info;

            // The same fixed 5 to 40 range as in the constructor is applied again, because the new
            // data object replaced the old limits.
            supportInfo.Support.MinSetTemp = 5;
            supportInfo.Support.MaxSetTemp = 40;
            supportInfo.Support.SetTempPoint05 = heatingData.getSupportSetPoint05();
            supportInfo.Support.Outing = heatingData.getSupportOuting();
            supportInfo.Support.Sleep = heatingData.getSupportSleep();
            supportInfo.Support.Reservation = heatingData.getSupportReservation();
            supportInfo.Support.Pause = heatingData.getSupportPause();
            supportInfo.Support.AI = heatingData.getSupportAi();
            supportInfo.Support.OutsideTempUse = heatingData.getSupportOutSideTempUse();
            supportInfo.Support.Boiler = heatingData.getSupportBoiler();

            for(byte i = 0; i < mData.heatingV2.Device.info.RoomCount; i++)
            {
                DataClasses.HeatingV2.RoomData roomData = mData.heatingV2.Device.Room[i];
                // Each array element is serialized and parsed on its own, so the room fields come
                // from HeatingArrayData getters.
                HeatingArrayData roomData1 = gson.fromJson(jArray.get(i).toString() , HeatingArrayData.class);
                roomData.Mode = (byte)roomData1.getMode();
                roomData.SetTemp = roomData1.getSetTemp();
                roomData.NowTemp = roomData1.getNowTemp();
                // Uses the same valve rule as the constructor: a heating mode and a target above
                // the measured temperature.
                roomData.bValveStatus = ((roomData.Mode == DataClasses.HeatingV2.MODE.HeatingON) ||
                                         (roomData.Mode == DataClasses.HeatingV2.MODE.Sleep) ||
                                         (roomData.Mode == DataClasses.HeatingV2.MODE.Reservation)) &&
                                        (roomData.SetTemp > roomData.NowTemp);

                // --------- 취침시간 + 취침온도 ---------- //
                roomData.Sleep.setTemp((byte)roomData1.getSleepTemp());
                // The sleep time and temperature are narrowed to byte for the Sleep object.
                roomData.Sleep.setTime((byte)roomData1.getSleepTime());
                // Each hour listed in the reply's reservation array is set on.
                for(int z = 0; z < roomData1.getReservationArray().size(); z++) {
                    roomData.Reservation.setSchedule(roomData1.getReservationArray().get(z), true);
                }
            }
            // Only the displayed room is redrawn; the title is not refreshed here.
            drawUpdate((byte)mCurrentRoomIndex);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] makeDeviceData()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }
    /**
     * Restarts polling: the first status request comes after delay ms, then every 3000 ms, with
     * the previous task cancelled first.
     */
    private void startRefreshTimer(int delay){
        try {
            resetTimer();
            TT = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread. While a debounced set_temp is
                    // pending, polls are skipped so a reply cannot overwrite the value being
                    // edited.
                    if(mData.TempSetDelayedEnable == false)
                        updateData();
                }
            };
            // Timer.schedule with a period is fixed-delay. Once onClose has cancelled the timer,
            // this call throws IllegalStateException, and the empty catch absorbs it.
            timer.schedule(TT, delay, 3000);
        } catch (Exception e) {
        }
    }
    /**
     * Cancels only the current task and keeps the Timer alive so startRefreshTimer can reuse it.
     * purge removes the cancelled tasks from the timer's queue.
     */
    private void resetTimer() {
        if (TT != null) {
            TT.cancel();
            TT = null;
        }
        if (timer != null) {
            timer.purge();
        }
    }
    /**
     * The int overload carries mode, reservation and sleep values, with val2 as the main value.
     */
    private void requestMultiCommand(int address_0,int address_1, int address_2, String cmd,int val1, int val2){
        resetTimer();
        // address_2 is the displayed room index; it is translated through ROOM_POS here, so callers
        // must not pass an already translated index. Polling is stopped first so that a status
        // reply cannot overwrite state while the command is in flight.
        int actual_index = ROOM_POS[address_2];
        ((PopupActivity)mContext).requestMultiControl(handler,1003,address_0,address_1,actual_index,cmd,val1,val2);
    }
    /**
     * The double overload carries set_temp values such as 22.5. Apart from val2's type, it behaves
     * like the int overload.
     */
    private void requestMultiCommand(int address_0,int address_1, int address_2, String cmd,int val1, double val2){
        resetTimer();
        int actual_index = ROOM_POS[address_2];
        ((PopupActivity)mContext).requestMultiControl(handler,1003,address_0,address_1,actual_index,cmd,val1,val2);
    }
    /**
     * Unlike the command helpers, it neither translates through ROOM_POS nor stops polling. The
     * addresses reach PopupActivity unchanged.
     */
    private void requestMultiStatus(int address_0,int address_1, int address_2){
        ((PopupActivity)mContext).requestMultiStatus(handler,1003,address_0,address_1,address_2);
    }
    /**
     * Called from the timer thread, from tab switches to the reservation or sleep tab, and from
     * mDrawSetHandler on those tabs. It always asks with addresses 0, 0, 0.
     */
    private void updateData(){
        try {
            requestMultiStatus(0,0,0);
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    // Common Function
    private boolean setManualBtnVisible(boolean val)
    {
            // Shows the button and brings it to the front, or hides it; visibility is only set
            // when it differs. The method always returns true.
            if(val)
            {
                if(m_Manual.getVisibility() != View.VISIBLE)
                    m_Manual.setVisibility(View.VISIBLE);
                m_Manual.bringToFront();
            }
            else
            {
                if(m_Manual.getVisibility() != View.INVISIBLE)
                    m_Manual.setVisibility(View.INVISIBLE);
            }


        return true;
    }
    /**
     * For example ("NowTab:Sleep", "Reserve:1", "Sleep:1") gives "NowTab:Sleep/Reserve:1/Sleep:1".
     */
    public void SetManualStr(String strNowTap, String strReserv, String strSleep) {
        HeatPopManual_Str = strNowTap+"/"+strReserv+"/"+strSleep;
    }
    // #####################################################################################################################
    // #####################################################################################################################
    // ############################################## Listener - START #####################################################
    // #####################################################################################################################
    // #####################################################################################################################
    private void setPopupResult()
    {
        // Returns an empty intent as the popup result; no room data is included.
        Intent intent = new Intent();
        super.setPopupResult(intent);
    }
    @Override
    protected void onClose() {
        // After the base close, pending edits are flushed in order: temperature, reservation, then
        // sleep. Each flush sends only when its flag is set.
        super.onClose();
        // 제어명령어 딜레이 체크.
        Device_NowTempSet();
        Data_CheckReservation();
        Data_CheckSleep();

        // Polling is shut down 2000 ms after close, on a Handler bound to the calling thread.
        // resetTimer cancels the task, and Timer.cancel ends the timer thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetTimer();
                if(timer != null) {
                    timer.cancel();
                }
            }
        },2000);
        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    /**
     * An outside touch sets the same empty result as the exit button after the base handling.
     */
    @Override
    protected void onOutSideTouchExit()
    {
        super.onOutSideTouchExit();
        setPopupResult();
    }
    /**
     * Dispatches on the touched view's id range. Almost every action waits for ACTION_UP; only the
     * temperature arrows also act on ACTION_POINTER_DOWN.
     */
    @Override
    protected void onTouchEvent(View v, MotionEvent event)
    {
        super.onTouchEvent(v, event);
        int id = v.getId();
        int action = event.getAction();

        // Common Touch Event(Exit, ROOM_LEFT, ROOM_RIGHT, Tab1, Tab2, Tab3)
        if((id >= 7600) && (id < 7700))
        {

            if(action == MotionEvent.ACTION_UP)
            {
                // Exit sets the empty result and finishes the screen. Pending edits are flushed
                // later by onClose.
                if(id == 7620)
                {
                    DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
                    Sound().Play(101);
                    setPopupResult();
                    super.finish();
                }
                else if(id == 7630)
                {
                    // The manual button plays the click and hands control to
                    // PopupActivity.StartManual.
                    Log.i(TAG,"onTouchEvent [MANUAL] BUTTON !!!");
                    Sound().Play(101);
                    ((PopupActivity)getContext()).StartManual(55400);
                }
                else if(id == 7621)
                {
                    DebugLogOutput("onTouchEvent [ROOMSEL_LEFT] BUTTON !!!");
                    Sound().Play(101);

                    // The pending edits are flushed before the room index changes.
                    // 제어명령어 딜레이 체크.
                    Device_NowTempSet();
                    Data_CheckReservation();
                    Data_CheckSleep();
                    if(mData.AfterDeviceUpdate == true)
                        mData.AfterDeviceUpdate = false;
                    // The reservation view is reset to its first half so a new room opens on AmPm
                    // false.
                    mData.AmPm =false;
                    mCurrentRoomIndex--;
                    // Wraps from the first room to the last: with RoomCount 4, index 0 moves to 3.
                    if(mCurrentRoomIndex < 0)
                        mCurrentRoomIndex = (mData.heatingV2.Device.info.RoomCount - 1);
                    
                    Draw_TitleChange(mCurrentRoomIndex);
                    drawUpdate((byte)mCurrentRoomIndex);
                }
                else if(id == 7622)
                {
                    DebugLogOutput("onTouchEvent [ROOMSEL_RIGHT] BUTTON !!!");
                    Sound().Play(101);
                    Device_NowTempSet();
                    Data_CheckReservation();
                    Data_CheckSleep();
                    if(mData.AfterDeviceUpdate == true)
                        mData.AfterDeviceUpdate = false;

                    mData.AmPm =false;
                    // Wraps the other way: with RoomCount 4, index 3 moves to 0.
                    mCurrentRoomIndex++;
                    if(mCurrentRoomIndex >= mData.heatingV2.Device.info.RoomCount)
                        mCurrentRoomIndex = 0;
                    Draw_TitleChange(mCurrentRoomIndex);
                    drawUpdate((byte)mCurrentRoomIndex);
                }
                else if((id >= 7631) && (id <= 7633))
                {
                    DebugLogOutput("onTouchEvent [TAB_" + (id - 7631 + 1) + "] BUTTON !!!");
                    // A tap on the tab already shown returns before the sound or any request.
                    if(mCurrentTabStatus == id)
                        return; // no action..

                    Sound().Play(101);
                    // Polling is stopped before switching. The default tab restarts it with the
                    // first request after 300 ms; the other tabs request status once and do not
                    // poll.
                    resetTimer();
                    if(id == 7631)
                        startRefreshTimer(300);
                    else
                        updateData();
                    // Pending edits are flushed on tab change only when the screen was built with
                    // operation mode 0. In other modes they wait for a room change or close.
                    if(OPERATION_MODE == 0) {
                        // 제어명령어 딜레이 체크.
                        Device_NowTempSet();
                        Data_CheckReservation();
                        Data_CheckSleep();
                        if(mData.AfterDeviceUpdate == true)
                            mData.AfterDeviceUpdate = false;
                    }
                    // Draw_TabChange sets mCurrentTabStatus before drawUpdate, so the new tab's
                    // branch is the one drawn.
                    Draw_TabChange(id);
                    drawUpdate((byte)mCurrentRoomIndex);
                }
            }

        }

        // Default Tab Touch Event(ModeBtn, TempUp, TempDown)
        else if((id >= 7700) && (id < 7800))
        {

            if(action == MotionEvent.ACTION_UP)
            {
                if(id == 7720)
                {
                    // Toggles power: if the current mode counts as on, HeatingOFF is sent,
                    // otherwise HeatingON. A room in Sleep mode counts as on, so a tap sends
                    // HeatingOFF.
                    byte ReservedMode = DataClasses.HeatingV2.MODE.HeatingOFF;

                    if(Data_DriveModeConverterOnOff((byte)mCurrentRoomIndex) == false)
                        ReservedMode = DataClasses.HeatingV2.MODE.HeatingON;

                    // No sound plays on these mode taps. The click comes from mDrawSetHandler once
                    // an ok reply arrives.
                    delayTime = 100;
                    requestMultiCommand(1, 1, mCurrentRoomIndex, "set_mode", 0, ReservedMode);
                }
                else if(id == 7721)
                {
                    // Each mode button sends only when its mode is not already active, so tapping
                    // the active mode sends nothing.
                    byte CurrentMode = Data_getDriveMode((byte)mCurrentRoomIndex);

                    // 난방 아닐때만
                    if(CurrentMode != DataClasses.HeatingV2.MODE.HeatingON)
                    {
                        byte ReservedMode = DataClasses.HeatingV2.MODE.HeatingON;
                        delayTime = 100;
                        requestMultiCommand(1, 1, mCurrentRoomIndex, "set_mode", 0, ReservedMode);
                    }
                }
                else if(id == 7722)
                {
                    byte CurrentMode = Data_getDriveMode((byte)mCurrentRoomIndex);

                    // 예약운전 아닐때만
                    if(CurrentMode != DataClasses.HeatingV2.MODE.Reservation)
                    {
                        byte ReservedMode = DataClasses.HeatingV2.MODE.Reservation;
                        delayTime = 100;
                        requestMultiCommand(1, 1, mCurrentRoomIndex, "set_mode", 0, ReservedMode);
                    }
                }
                else if(id == 7723)
                {
                    byte CurrentMode = Data_getDriveMode((byte)mCurrentRoomIndex);

                    // 취침운전 아닐때만
                    if(CurrentMode != DataClasses.HeatingV2.MODE.Sleep)
                    {
                        byte ReservedMode = DataClasses.HeatingV2.MODE.Sleep;
                        delayTime = 100;
                        requestMultiCommand(1, 1, mCurrentRoomIndex, "set_mode", 0, ReservedMode);
                    }
                }
                else if(id == 7724)
                {
                    byte CurrentMode = Data_getDriveMode((byte)mCurrentRoomIndex);

                    // 외출운전 아닐때만
                    if(CurrentMode != DataClasses.HeatingV2.MODE.Outing)
                    {
                        byte ReservedMode = DataClasses.HeatingV2.MODE.Outing;
                        delayTime = 100;
                        requestMultiCommand(1, 1, mCurrentRoomIndex, "set_mode", 0, ReservedMode);
                    }
                }
                else if(id == 7725)
                {
                    DebugLogOutput("onTouchEvent [DefaultTab-TEMP_UP(short)] BUTTON !!!");
                    // This first arrow press is what enables Device_ControlTemp to send set_temp
                    // at all.
                    bTouchButton = true;
                    Sound().Play(101);
                    // Changes SetTemp locally, restarts the 800 ms send delay and redraws at once.
                    // Three taps from 22.0 with a 0.5 step show 23.5 and send one set_temp of 23.5
                    // about 800 ms after the last tap.
                    Data_TempUpDn(true);
                    Device_TempSetDelayed(800);
                    mData.TempSetDelayedEnable = true;
                    drawUpdate((byte) mCurrentRoomIndex);
                }
                else if(id == 7726)
                {
                    DebugLogOutput("onTouchEvent [DefaultTab-TEMP_DN(short)] BUTTON !!!");
                    bTouchButton = true;
                    Sound().Play(101);
                    Data_TempUpDn(false);
                    Device_TempSetDelayed(800);
                    mData.TempSetDelayedEnable = true;
                    drawUpdate((byte) mCurrentRoomIndex);
                }
            }
            else if(action == MotionEvent.ACTION_POINTER_DOWN)
            {
                // ACTION_POINTER_DOWN on an arrow takes the same step as a tap; the log tags these
                // events as long presses.
                if(id == 7725)
                {
                    DebugLogOutput("onTouchEvent [DefaultTab-TEMP_UP(long)] BUTTON !!!");
                    bTouchButton = true;
                    Sound().Play(101);
                    Data_TempUpDn(true);
                    Device_TempSetDelayed(800);
                    mData.TempSetDelayedEnable = true;
                    drawUpdate((byte) mCurrentRoomIndex);
                }
                else if(id == 7726)
                {
                    DebugLogOutput("onTouchEvent [DefaultTab-TEMP_DN(long)] BUTTON !!!");
                    bTouchButton = true;
                    Sound().Play(101);
                    Data_TempUpDn(false);
                    Device_TempSetDelayed(800);
                    mData.TempSetDelayedEnable = true;
                    drawUpdate((byte) mCurrentRoomIndex);
                }
            }
        }

        // Reservation Tab Touch Event(AM/PM, TimeBtn)
        else if((id >= 7800) && (id < 7900))
        {

            if(action == MotionEvent.ACTION_UP)
            {
                // 예약 탭의 AM/PM 상태 변경 버튼.
                if(id == 7820)
                {
                    DebugLogOutput("onTouchEvent [Reserbation-AMPM] BUTTON !!!");
                    Sound().Play(101);

                    // Flips between the two halves and redraws the twelve buttons from the other
                    // half of the schedule.
                    if(mData.AmPm == false)
                        mData.AmPm = true;
                    else
                        mData.AmPm = false;

                    drawUpdate((byte)mCurrentRoomIndex);
                }
                else if((id >= 7821) && (id <= 7832))
                {
                    DebugLogOutput("onTouchEvent [Reserbation-TIME_" + (id - 7821 + 1) +"] BUTTON !!!");
                    Sound().Play(101);
                    // The hour slot is the half offset plus the button position. With AmPm true
                    // and id 7825, the slot is 12 + 4 = 16.
                    int hour_idx = 0;

                    if(mData.AmPm)
                        hour_idx = 12;

                    // The room is translated to its data slot because the schedule is read and
                    // written here directly, not through requestMultiCommand.
                    byte actual_index = (byte)ROOM_POS[mCurrentRoomIndex];
                    DataClasses.HeatingV2.RESERVATION Reservation = mData.heatingV2.Device.Room[actual_index].Reservation;
                    // Toggles the slot and redraws only that button. ChangeReservation marks the
                    // schedule to be sent by Data_CheckReservation on the next room change, close
                    // or mode-0 tab change.
                    boolean OldFlag = Reservation.getSchedule(hour_idx + (id - 7821));
                    mData.heatingV2.Device.Room[actual_index].Reservation.setSchedule(hour_idx + (id - 7821), OldFlag ? false : true);
                    Draw_TimeBtn((byte)(id - 7821), OldFlag ? false : true);
                    // 변경 예약 적용
                    mData.ChangeReservation = true;
                }
            }
        }

        // Sleep Tab Touch Event(TimeLeft, TimeRight, TempLeft, TempRight)
        else if((id >= 7900) && (id < 8000))
        {
            if(action == MotionEvent.ACTION_UP)
            {
                // TimeLeft
                if(id == 7920)
                {
                    DebugLogOutput("onTouchEvent [Sleep-TIME_LEFT] BUTTON !!!");
                    Sound().Play(101);

                    // The bounds on time and temperature are enforced inside the Sleep object, and
                    // drawUpdate reflects the new value at once.
                    byte actual_index = (byte)ROOM_POS[mCurrentRoomIndex];
                    mData.heatingV2.Device.Room[actual_index].Sleep.setTimeDecrease();
                    drawUpdate((byte)mCurrentRoomIndex);
                    // 변경 취침시간설정 적용
                    mData.ChangeSleep     = true;
                    // ChangeSleepTime marks the time as the field Data_CheckSleep should send;
                    // ChangeSleep marks that anything changed.
                    mData.ChangeSleepTime = true;

                }
                // TimeRight
                else if(id == 7921)
                {
                    DebugLogOutput("onTouchEvent [Sleep-TIME_RIGHT] BUTTON !!!");
                    Sound().Play(101);
                    byte actual_index = (byte)ROOM_POS[mCurrentRoomIndex];
                    mData.heatingV2.Device.Room[actual_index].Sleep.setTimeIncrease();
                    drawUpdate((byte)mCurrentRoomIndex);
                    // 변경 취침시간설정 적용
                    mData.ChangeSleep     = true;
                    mData.ChangeSleepTime = true;
                }
                // TempLeft
               else if(id == 7922)
                       {
                               DebugLogOutput("onTouchEvent [Sleep-TEMP_LEFT] BUTTON !!!");
                               Sound().Play(101);

                               byte actual_index = (byte)ROOM_POS[mCurrentRoomIndex];
                               // The sleep temperature step follows the same pattern, flagged
                               // through ChangeSleepTemp instead.
                               mData.heatingV2.Device.Room[actual_index].Sleep.setTempDecrease();
                               drawUpdate((byte)mCurrentRoomIndex);
                               // 변경 취침온도설정 적용
                               mData.ChangeSleep     = true;
                               mData.ChangeSleepTemp = true;
                       }
                      // TempRight
                       else if(id == 7923)
                       {
                               DebugLogOutput("onTouchEvent [Sleep-TEMP_RIGHT] BUTTON !!!");
                               Sound().Play(101);

                               byte actual_index = (byte)ROOM_POS[mCurrentRoomIndex];
                               mData.heatingV2.Device.Room[actual_index].Sleep.setTempIncrease();
                               drawUpdate((byte)mCurrentRoomIndex);
                               // 변경 취침온도설정 적용
                               mData.ChangeSleep     = true;
                               mData.ChangeSleepTemp = true;
                       }
            }
        }
    }
    // #####################################################################################################################
    // #####################################################################################################################
    // ############################################## Control -  START ####################################################
    // #####################################################################################################################
    // #####################################################################################################################
    private void drawUpdate(byte index)
    {
        // Redraws the visible tab for the given displayed room index, reading that room's data
        // slot through ROOM_POS. Exceptions are logged and leave the views partly updated.
        Log.i(TAG, "[drawUpdate] index [" + index + "]");
        // Without data there is nothing to draw, so it logs and returns.
        if(mData == null) {
            Log.i(TAG, "[drawUpdate] mData == null");
            return;
        }
        if(mData.heatingV2 == null) {
            Log.i(TAG, "[drawUpdate] mData.heatingV2 == null");
            return;
        }

        try {
            // Each tab first switches the background image, setting it only when it differs.
            if(mCurrentTabStatus == 7631)
            {
                if(Background.getImageResource() != R.drawable.bg_popup_heat_default)
                    Background.setImageResource(R.drawable.bg_popup_heat_default);

                // On the default tab, only the current room or the value -1 is drawn; a request
                // for another room returns without touching the views. The other tabs have no such
                // check.
                if((index != -1) && (index != (byte)mCurrentRoomIndex)) {
                    Log.i(TAG, "[drawUpdate] (index != Common.INDEX_ALL) && (index != (byte)mCurrentRoomIndex)");
                    return;
                }

                int actual_index = ROOM_POS[index];
                DataClasses.HeatingV2.RoomData roomData = mData.heatingV2.Device.Room[actual_index];

                Draw_ModeChange(roomData.bValveStatus, roomData.Mode);

                Log.i(TAG, "[drawUpdate] - NowTemp = " +  roomData.NowTemp);
                Draw_NowTempChange(roomData.NowTemp);

                // The set temperature and arrows are shown only for on-like modes: HeatingON,
                // Sleep and Reservation.
                if(Data_DriveModeConverterOnOff((byte)mCurrentRoomIndex))
                {
                    Log.i(TAG, "[drawUpdate] - SetTemp1 = " + roomData.SetTemp);
                    Draw_SetTempChange(roomData.SetTemp);
                    Log.i(TAG, "[drawUpdate] - SetTemp2 = " + roomData.SetTemp);
                    // The arrows switch to disabled images at the range ends. SetTemp 40.0 greys
                    // the up arrow, 5.0 greys the down arrow, and values in between enable both.
                    if(roomData.SetTemp >= mData.heatingV2.Device.info.Support.MaxSetTemp)
                        D_TempUpBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
                    else
                        D_TempUpBtn.setButtonEventOffDisable();

                    if(roomData.SetTemp <= mData.heatingV2.Device.info.Support.MinSetTemp)
                        D_TempDownBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
                    else
                        D_TempDownBtn.setButtonEventOffDisable();
                }
                else
                {
                    // In off-like modes the set value is blanked and both arrows show as disabled.
                    D_SetTempText.setText("");
                    D_TempUpBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
                    D_TempDownBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
                }
            }
            else if(mCurrentTabStatus == 7632)
            {
                if(Background.getImageResource() != R.drawable.bg_popup_heat_reserv)
                    Background.setImageResource(R.drawable.bg_popup_heat_reserv);

                int actual_index = ROOM_POS[index];
                    DataClasses.HeatingV2.RoomData roomData = mData.heatingV2.Device.Room[actual_index];

                    // AmPm Select
                    if(mData.AmPm == false)
                        R_AmPmBtn.setButtonFrontImage();
                    else
                        R_AmPmBtn.setButtonRearImage();


                    // The twelve buttons show slots 0 to 11 when AmPm is false and 12 to 23 when
                    // true.
                    int hour_idx = 0;
                    if(mData.AmPm)
                        hour_idx = 12;

                    // Reserv Data Draw
                    for(int i = 0; i < 12; i++)
                    {
                        Draw_TimeBtn((byte)i, roomData.Reservation.getSchedule(hour_idx + i));
                    }
            }
            else if(mCurrentTabStatus == 7633)
            {
                if(Background.getImageResource() != R.drawable.bg_popup_heat_sleep)
                    Background.setImageResource(R.drawable.bg_popup_heat_sleep);

                int actual_index = ROOM_POS[index];
                    DataClasses.HeatingV2.RoomData roomData = mData.heatingV2.Device.Room[actual_index];

                    // Time Select
                    S_TimeText.setText(roomData.Sleep.getTimeStr());

                    // Temp Select
                    String str1 = "설정온도  -";
                    // Formats with one decimal. If getTempDouble returns 1.5, the label reads
                    // "설정온도  -1.5℃".
                    String str2 = String.format("%.1f", roomData.Sleep.getTempDouble());
                    String result = str1 + str2;
                    S_TempText.setText(result + "℃");

                    // An arrow is re-enabled while the value is inside its bound: time above 1 for
                    // left and below 19 for right, temperature above 1 and below 3.
                    if(roomData.Sleep.getTime() > 1)   S_TimeLeftBtn.setButtonEventOffDisable();
                    if(roomData.Sleep.getTime() < 19)  S_TimeRightBtn.setButtonEventOffDisable();
                    if(roomData.Sleep.getTemp() > 1)   S_TempLeftBtn.setButtonEventOffDisable();
                    if(roomData.Sleep.getTemp() < 3)   S_TempRightBtn.setButtonEventOffDisable();
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.w(TAG, "[Exception] drawUpdate(byte index)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Shows one tab layout, colours the selected label and records the new tab. It returns false
     * if the tab is already shown, if the id is not 7631 to 7633, or if the target layout was
     * never built, for example sleep when only reservation is supported.
     */
    private boolean Draw_TabChange(int ChangeTabStatus)
    {
        if(mCurrentTabStatus == ChangeTabStatus)
        {
            DebugLogOutput("[Draw_TabChange] - mCurrentTabStatus & ChangeTabStatus is equal !!!");
            return false;
        }

    	// The reservation view resets to its first half on every real tab change, but not when the
    	// tab is unchanged.
    	mData.AmPm = false;
        switch (ChangeTabStatus)
        {
            case 7631: // TabDefaultText
            case 7632: // TabReservationText
            case 7633: // TabSleepText
            {
                mCurrentTabStatus = ChangeTabStatus;
                Log.i(TAG, "[Draw_TabChange] - mCurrentTabStatus = " + mCurrentTabStatus);
                // result turns false only when the requested layout is null, yet mCurrentTabStatus
                // is still updated in that case.
                boolean result = true;
                if(ChangeTabStatus == 7631)
                {
                    NowTab = "NowTab:Default";
                    SetManualStr("NowTab:Default", ReserveUse, SleepUse);
                    if (TabDefaultLayout != null)
                        TabDefaultLayout.setVisibility(RelativeLayout.VISIBLE);
                    else
                        result = false;
                    if (TabReservationLayout != null)
                        TabReservationLayout.setVisibility(RelativeLayout.INVISIBLE);
                    if (TabSleepLayout != null)
                        TabSleepLayout.setVisibility(RelativeLayout.INVISIBLE);
                    // The selected label is orange, rgb(255, 125, 0), and the others are white.
                    // All three labels exist in every support case, so these calls need no null
                    // checks.
                    TabDefaultText.setTextColor(Color.rgb(255, 125, 0));
                    TabReservationText.setTextColor(Color.WHITE);
                    TabSleepText.setTextColor(Color.WHITE);
                }
                else if(ChangeTabStatus == 7632)
                {
                    NowTab = "NowTab:Reserve";
                    SetManualStr("NowTab:Reserve", ReserveUse, SleepUse);
                    if (TabDefaultLayout != null)
                        TabDefaultLayout.setVisibility(RelativeLayout.INVISIBLE);
                    if (TabReservationLayout != null)
                        TabReservationLayout.setVisibility(RelativeLayout.VISIBLE);
                    else
                        result = false;
                    if (TabSleepLayout != null)
                        TabSleepLayout.setVisibility(RelativeLayout.INVISIBLE);
                    TabDefaultText.setTextColor(Color.WHITE);
                    TabReservationText.setTextColor(Color.rgb(255, 125, 0));
                    TabSleepText.setTextColor(Color.WHITE);
                }
                else if(ChangeTabStatus == 7633)
                {
                    NowTab = "NowTab:Sleep";
                    SetManualStr("NowTab:Sleep", ReserveUse, SleepUse);
                    if (TabDefaultLayout != null)
                        TabDefaultLayout.setVisibility(RelativeLayout.INVISIBLE);
                    if (TabReservationLayout != null)
                        TabReservationLayout.setVisibility(RelativeLayout.INVISIBLE);
                    if (TabSleepLayout != null)
                        TabSleepLayout.setVisibility(RelativeLayout.VISIBLE);
                    else
                        result = false;
                    TabDefaultText.setTextColor(Color.WHITE);
                    TabReservationText.setTextColor(Color.WHITE);
                    TabSleepText.setTextColor(Color.rgb(255, 125, 0));
                }

                return result;
            }
            default:
            {
                Log.e(TAG, "[Draw_TabChange] - ChangeTabStatus  Out of range !!! (ChangeTabStatus = " + ChangeTabStatus + ")");
                return false;
            }
        }
    }
    /**
     * Shows the name of the displayed room through ROOM_POS. With ROOM_POS {1, 0, 2}, index 0
     * shows mRoomNameList[1]. Indexes outside 0 to 7 leave the title unchanged.
     */
    private void Draw_TitleChange(int ChangeRoomStatus)
    {
        if(mRoomNameList == null)
            return;
        if(TitleText == null)
            return;

        if((ChangeRoomStatus >= 0) && (ChangeRoomStatus < 8))
            TitleText.setText(mRoomNameList[ROOM_POS[ChangeRoomStatus]]);
    }
    /**
     * Shows the current temperature with one decimal, so 21.5 becomes "21.5" and 22.0 becomes
     * "22.0".
     */
    private void Draw_NowTempChange(double ChangeTemp)
    {
        if(D_NowTempText == null)
            return;

        // Now Temp Process
        String str = String.format("%.1f", ChangeTemp);
        D_NowTempText.setText(str);
    }
    /**
     * Formats the set temperature with one decimal, the same way as the current temperature.
     */
    private void Draw_SetTempChange(double ChangeTemp)
    {
        if(D_SetTempText == null) {
            Log.i(TAG, "[Draw_SetTempChange] - null ");
            return;
        }

        // SetTemp Process
        String strsrc2 = String.format("%.1f", ChangeTemp);
        Log.i(TAG, "[Draw_SetTempChange] - change str = " + strsrc2);

        D_SetTempText.setText(strsrc2);
    }
    /**
     * Marks the active mode button and sets the power button's image for the three support layouts
     * used by the constructor. Modes not listed in a layout leave the buttons as they were. A
     * missing required button returns early, which also skips the flame mark.
     */
    private void Draw_ModeChange(boolean ChangeValveStatus, byte ChangeDriveStatus)
    {
        DataClasses.HeatingV2.Info supportInfo = mData.heatingV2.Device.info;
        // The support flags must match those used when the buttons were built, so that each branch
        // finds its buttons non-null.
        if(supportInfo.Support.Reservation && supportInfo.Support.Sleep)
        {
            if (D_OnOffBtn == null)
                return;
            if (D_HeatingBtn == null)
                return;
            if (D_ReservationBtn == null)
                return;
            if (D_SleepBtn == null)
                return;

                // 냉/난방 OFF / 외출 모드
                if (ChangeDriveStatus == DataClasses.HeatingV2.MODE.HeatingON) {
                    // HeatingON shows the power button's rear (on) images and highlights the
                    // heating button.
                    D_OnOffBtn.setButtonRearImage();
                    D_HeatingBtn.setButtonPressedImageID();
                    D_ReservationBtn.setButtonDefaultImageID();
                    D_SleepBtn.setButtonDefaultImageID();
                } else if (ChangeDriveStatus == DataClasses.HeatingV2.MODE.HeatingOFF) {
                    D_OnOffBtn.setButtonFrontImage();
                    D_HeatingBtn.setButtonDefaultImageID();
                    D_ReservationBtn.setButtonDefaultImageID();
                    D_SleepBtn.setButtonDefaultImageID();
                } else if (ChangeDriveStatus == DataClasses.HeatingV2.MODE.Reservation) {
                    D_OnOffBtn.setButtonRearImage();
                    D_HeatingBtn.setButtonDefaultImageID();
                    D_ReservationBtn.setButtonPressedImageID();
                    D_SleepBtn.setButtonDefaultImageID();
                } else if (ChangeDriveStatus == DataClasses.HeatingV2.MODE.Sleep) {
                    D_OnOffBtn.setButtonRearImage();
                    D_HeatingBtn.setButtonDefaultImageID();
                    D_ReservationBtn.setButtonDefaultImageID();
                    D_SleepBtn.setButtonPressedImageID();
                } else if (ChangeDriveStatus == DataClasses.HeatingV2.MODE.Pause) {
                    // Pause counts as off: the front image, with no mode button highlighted.
                    D_OnOffBtn.setButtonFrontImage();
                    D_HeatingBtn.setButtonDefaultImageID();
                    D_ReservationBtn.setButtonDefaultImageID();
                    D_SleepBtn.setButtonDefaultImageID();
                }
        }
        else if(supportInfo.Support.Reservation && !supportInfo.Support.Sleep)
        {
            if (D_OnOffBtn == null)
                return;
            if (D_HeatingBtn == null)
                return;
            if (D_ReservationBtn == null)
                return;

            // 냉/난방 OFF / 외출 모드
            if (ChangeDriveStatus == DataClasses.HeatingV2.MODE.HeatingON) {
                D_OnOffBtn.setButtonRearImage();
                D_HeatingBtn.setButtonPressedImageID();
                D_ReservationBtn.setButtonDefaultImageID();
            } else if (ChangeDriveStatus == DataClasses.HeatingV2.MODE.HeatingOFF) {
                D_OnOffBtn.setButtonFrontImage();
                D_HeatingBtn.setButtonDefaultImageID();
                D_ReservationBtn.setButtonDefaultImageID();
            } else if (ChangeDriveStatus == DataClasses.HeatingV2.MODE.Reservation) {
                D_OnOffBtn.setButtonRearImage();
                D_HeatingBtn.setButtonDefaultImageID();
                D_ReservationBtn.setButtonPressedImageID();
            } else if (ChangeDriveStatus == DataClasses.HeatingV2.MODE.Outing) {
                D_OnOffBtn.setButtonFrontImage();
                D_HeatingBtn.setButtonDefaultImageID();
                D_ReservationBtn.setButtonDefaultImageID();
            }
        }
        else
        {
            if (D_OnOffBtn == null)
                return;
            if (D_HeatingBtn == null)
                return;

            // 냉/난방 OFF / 외출 모드
            if (ChangeDriveStatus == DataClasses.HeatingV2.MODE.HeatingON) {
                D_OnOffBtn.setButtonRearImage();
                D_HeatingBtn.setButtonPressedImageID();
            } else if (ChangeDriveStatus == DataClasses.HeatingV2.MODE.HeatingOFF) {
                D_OnOffBtn.setButtonFrontImage();
                D_HeatingBtn.setButtonDefaultImageID();
            } else if (ChangeDriveStatus == DataClasses.HeatingV2.MODE.Outing) {
                D_OnOffBtn.setButtonFrontImage();
                D_HeatingBtn.setButtonDefaultImageID();
            }
        }

        // The flame mark follows the room's valve status, which is set only when the mode is
        // on-like and the target exceeds the measured temperature.
        if(D_FireMark == null)
            return;
        if (ChangeValveStatus == true)
        	D_FireMark.setVisibility(View.VISIBLE);
        else
        	D_FireMark.setVisibility(View.INVISIBLE);
    }
    /**
     * Shows a reserved hour with the button's pressed image and a free one with its default image.
     * Indexes outside 0 to 11 are logged and ignored.
     */
    private void Draw_TimeBtn(int TimeIdx ,boolean ChangeTimeStatus)
    {
        if(!((TimeIdx >= 0) && (TimeIdx <= 11)))
        {
            Log.e(TAG, "[Draw_TimeBtn] - index Out of range !!! (" + TimeIdx + ")");
            return;
        }

        if(ChangeTimeStatus)
            TimeBtnArray[TimeIdx].setButtonPressedImageID();
        else
            TimeBtnArray[TimeIdx].setButtonDefaultImageID();
    }
    /**
     * Sends set_temp for a displayed room index, but only once an arrow has been pressed.
     * delayTime is set to 100 either way.
     */
    private void Device_ControlTemp(byte roomIndex, double temp) {
    	DebugLogOutput("[Device_ControlTemp] - (RoomIdx:" + roomIndex + ", setTemp:" + temp+")");
        delayTime = 100;
        if(bTouchButton == true)
            requestMultiCommand(1, 1, roomIndex, "set_temp", 0, temp);
    }

    /**
     * Debounces set_temp: each call cancels the pending send and posts a new one, so only the last
     * press counts. Taps at 0, 300 and 600 ms give one send at about 1400 ms. The parameter
     * shadows the static delayTime.
     */
    private boolean Device_TempSetDelayed(int delayTime)
    {
        if(mDeviceTempSetHandler == null)
            return false;
        // 제어명령어 딜레이 체크.
        if(mData.TempSetDelayedEnable)
            mDeviceTempSetHandler.removeMessages(DEVICE_CMD_TEMP_CHANGE);

        // Setting the flag here also pauses polling until mDeviceTempSetHandler clears it.
        mData.TempSetDelayedEnable = true;
        mDeviceTempSetHandler.sendEmptyMessageDelayed(DEVICE_CMD_TEMP_CHANGE, delayTime);

        return true;
    }

    /**
     * Sends a pending set temperature at once instead of waiting for the 800 ms delay. It must run
     * before the room index changes, because it reads and sends for mCurrentRoomIndex.
     */
    private void Device_NowTempSet()
    {
        if(mData.TempSetDelayedEnable) {
            // The delayed send is cancelled so the same value is not sent twice.
            mDeviceTempSetHandler.removeMessages(DEVICE_CMD_TEMP_CHANGE);
            int actual_index = ROOM_POS[mCurrentRoomIndex];
            double SetTemp = mData.heatingV2.Device.Room[actual_index].SetTemp;
            Log.i(TAG, "[Device_NowTempSet] mCurrentRoomIndex : " + mCurrentRoomIndex + " , SetTemp : " + SetTemp);
            Device_ControlTemp((byte) mCurrentRoomIndex, SetTemp);

            mData.TempSetDelayedEnable = false;
            if (mData.AfterDeviceUpdate == true)
                mData.AfterDeviceUpdate = false;
        }
    }

    // Data Control Functions
    private void Data_TempUpDn(boolean bUp)
    {
        // Without room data the arrow press changes nothing.
        if(mData == null)
            return;

        if(mData.heatingV2.Device.Room == null)
            return;

        DataClasses.HeatingV2.Info supportInfo = mData.heatingV2.Device.info;
        // The step is 0.5 when the device supports half-degree set points, otherwise 1.0.
        double TempVal = 1.0;
        if(supportInfo.Support.SetTempPoint05 == true)
            TempVal = 0.5;

        byte actual_index = (byte)ROOM_POS[mCurrentRoomIndex];
        DataClasses.HeatingV2.RoomData data = mData.heatingV2.Device.Room[actual_index];

        // Set Temp Processing.
        if(bUp)
        {
            data.SetTemp += TempVal;
            Log.i(TAG, "[Data_TempUpDn] - SetTemp = " + data.SetTemp);
            // Clamps after stepping: 39.5 + 1.0 = 40.5 becomes 40, and 5.5 - 1.0 = 4.5 becomes 5.
            if(data.SetTemp >= supportInfo.Support.MaxSetTemp)
                data.SetTemp = supportInfo.Support.MaxSetTemp;
        }
        else
        {
            data.SetTemp -= TempVal;
            Log.i(TAG, "[Data_TempUpDn] - SetTemp = " + data.SetTemp);
            if(data.SetTemp <= supportInfo.Support.MinSetTemp)
                data.SetTemp = supportInfo.Support.MinSetTemp;
        }
    }
    /**
     * Classifies the room's mode as on for HeatingON, Sleep and Reservation, and off for
     * HeatingOFF, Outing and Pause. Any other value, including the 0 returned when the room is
     * unavailable, falls through to false.
     */
    private boolean Data_DriveModeConverterOnOff(byte roomIndex)
    {
        boolean ReturnValue = false;
        byte DriveMode =  Data_getDriveMode(roomIndex);

        if((DriveMode == DataClasses.HeatingV2.MODE.HeatingON))
            return true;
        else if((DriveMode == DataClasses.HeatingV2.MODE.HeatingOFF))
            return false;
        else if((DriveMode == DataClasses.HeatingV2.MODE.Outing))
            return false;
        else if((DriveMode == DataClasses.HeatingV2.MODE.Sleep))
            return true;
        else if((DriveMode == DataClasses.HeatingV2.MODE.Reservation))
            return true;
        else if((DriveMode == DataClasses.HeatingV2.MODE.Pause))
            return false;

        return ReturnValue;
    }
    /**
     * Returns the mode of a displayed room, or 0 when the data or the slot is unavailable. The
     * slot comes from ROOM_POS before the null checks.
     */
    private byte Data_getDriveMode(byte roomIndex)
    {
        byte actual_index = (byte)ROOM_POS[roomIndex];

        if(mData == null)
            return 0;

        if(mData.heatingV2.Device.Room == null)
            return 0;

        // A slot past the end of Room[] returns 0 instead of throwing.
        if(mData.heatingV2.Device.Room.length <= actual_index)
            return 0;

        return mData.heatingV2.Device.Room[actual_index].Mode;
    }
    /**
     * Sends the current room's whole schedule as one set_reservation command, with the value from
     * Reservation.getInt(). The flag is cleared first, so a second call with no new edits sends
     * nothing.
     */
    private void Data_CheckReservation()
    {
        if(mData.ChangeReservation == false) return;
        mData.ChangeReservation = false;
        int actual_index = ROOM_POS[mCurrentRoomIndex];
        DataClasses.HeatingV2.RESERVATION Reservation = mData.heatingV2.Device.Room[actual_index].Reservation;
        delayTime = 100;
        requestMultiCommand(1, 1, mCurrentRoomIndex, "set_reservation", 0, Reservation.getInt());
    }
    /**
     * Sends one set_sleep command with only the changed fields filled in and the others left 0. If
     * only the time was changed to 5, the command carries time 5 and temperature 0. Each field
     * flag is cleared after it is read.
     */
    private void Data_CheckSleep()
    {
        int actual_index;
        if(mData.ChangeSleep == false) return;
        mData.ChangeSleep = false;
        actual_index = ROOM_POS[mCurrentRoomIndex];

        byte SleepSetTemp = 0;
        byte SleepSetTime = 0;
        if(mData.ChangeSleepTemp == true) SleepSetTemp = mData.heatingV2.Device.Room[actual_index].Sleep.getTemp();
        mData.ChangeSleepTemp = false;
        if(mData.ChangeSleepTime == true) SleepSetTime = mData.heatingV2.Device.Room[actual_index].Sleep.getTime();
        mData.ChangeSleepTime = false;
        delayTime = 100;
        requestMultiCommand(1, 1, mCurrentRoomIndex, "set_sleep", SleepSetTime, SleepSetTemp);
    }
    /**
     * Re-sends the current room's mode, reading Room[mCurrentRoomIndex] without ROOM_POS, while
     * requestMultiCommand translates the index for the command.
     */
    private void Device_NowAModeSet()
    {
        requestMultiCommand(1, 1, mCurrentRoomIndex, "set_mode", 0, mData.heatingV2.Device.Room[mCurrentRoomIndex].Mode);
    }

    // #####################################################################################################################
    // #####################################################################################################################
    // ############################################## Private Class Define -  START #######################################
    // #####################################################################################################################
    // #####################################################################################################################
    private class Data
    {
        // Device Data
        private boolean TempSetDelayedEnable = false;
        /**
         * Replaced as a whole by makeDeviceData; the flags in this class survive that replacement.
         */
        private HeatingV2API.Data heatingV2 = new HeatingV2API.Data();

        /**
         * Chooses the reservation half shown: false for slots 0 to 11, true for 12 to 23.
         */
        private boolean AmPm = false;
        /**
         * Set by hour-button taps and cleared by Data_CheckReservation when it sends the schedule.
         */
        private boolean ChangeReservation = false;

        /**
         * ChangeSleep marks that the sleep settings changed; ChangeSleepTemp and ChangeSleepTime
         * say which fields Data_CheckSleep should send.
         */
        private boolean ChangeSleep = false;
        private boolean ChangeSleepTemp = false;
        private boolean ChangeSleepTime = false;
        /**
         * Only ever cleared in the shown code, by the room, tab and temperature flush paths.
         */
        private boolean AfterDeviceUpdate;

        /**
         * Both delayed-send flags start false, so polling runs from the first timer tick.
         */
        public Data()
        {
            TempSetDelayedEnable = false;
            AfterDeviceUpdate = false;
        }
    }

    // #####################################################################################################################
    // #####################################################################################################################
    // ############################################## Sample Request Interface -  START ####################################
    // #####################################################################################################################
    // #####################################################################################################################
    private void Sample_DataDefaultSetting(byte RoomCount)
    {
        // Fills sample support flags and sleep defaults without reading the intent. Gateway mode
        // enables sleep and reservation; the other mode disables them and enables outing.
        mData.heatingV2.Device.SetRoomCount(RoomCount);

        // Info Data 적용.
        DataClasses.HeatingV2.Info supportInfo = mData.heatingV2.Device.info;
        // Version.getGatewayUsage() picks between the two sample profiles.
        if(Version.getGatewayUsage()) // 여기 Tablet or Gateway 구분 짓기.
        {
            supportInfo.Support.SetTempPoint05 = true;
            supportInfo.Support.Outing = false;
            supportInfo.Support.Sleep = true;
            supportInfo.Support.Reservation = true;
            supportInfo.Support.Pause = true;
            supportInfo.Support.AI = true;
            supportInfo.Support.OutsideTempUse = true;
            supportInfo.Support.Boiler = true;

            supportInfo.Support.MinSetTemp = 5;
            supportInfo.Support.MaxSetTemp = 40;
        }
        else
        {
            supportInfo.Support.SetTempPoint05 = true;
            supportInfo.Support.Outing = true;
            supportInfo.Support.Sleep = false;
            supportInfo.Support.Reservation = false;
            supportInfo.Support.Pause = false;
            supportInfo.Support.AI = false;
            supportInfo.Support.OutsideTempUse = false;
            supportInfo.Support.Boiler = false;

            supportInfo.Support.MinSetTemp = 5;
            supportInfo.Support.MaxSetTemp = 40;
        }

        // Sleep Initing.
        for(byte i = 0;  i < (byte)supportInfo.RoomCount; i++)
        {
            // Every room's sleep time and temperature start at 1, the lower bound drawUpdate uses
            // for the left arrows.
            mData.heatingV2.Device.Room[i].Sleep.setTemp((byte)1);
            mData.heatingV2.Device.Room[i].Sleep.setTime((byte)1);
        }
    }

    /**
     * Changes a room's mode only locally, recomputes its valve with the constructor's rule and
     * redraws; no command is sent. RoomIndex indexes Room[] directly, while
     * Data_DriveModeConverterOnOff maps it through ROOM_POS.
     */
    private void    Device_ControlMode(byte RoomIndex, byte ControlMode)
        {
            if(mData == null)
                return;

            if(mData.heatingV2.Device.Room == null)
                return;

            DataClasses.HeatingV2.RoomData roomData = mData.heatingV2.Device.Room[RoomIndex];
            roomData.Mode = ControlMode;

            if(Data_DriveModeConverterOnOff(RoomIndex)) {
                if(roomData.SetTemp > roomData.NowTemp)
                    roomData.bValveStatus = true;
                else
                    roomData.bValveStatus = false;
            }
            else
                roomData.bValveStatus = false;

            drawUpdate(RoomIndex);
        }
        /**
         * Has the same body as Device_ControlMode: a local mode change, valve recomputation and
         * redraw, with no command sent.
         */
        private void Sample_ControlMode(byte RoomIndex, byte ControlMode)
        {
            if(mData == null)
                return;

            if(mData.heatingV2.Device.Room == null)
                return;

            DataClasses.HeatingV2.RoomData roomData = mData.heatingV2.Device.Room[RoomIndex];
            roomData.Mode = ControlMode;

            if(Data_DriveModeConverterOnOff(RoomIndex)) {
                if(roomData.SetTemp > roomData.NowTemp)
                    roomData.bValveStatus = true;
                else
                    roomData.bValveStatus = false;
            }
            else
                roomData.bValveStatus = false;

            drawUpdate(RoomIndex);
        }

    /**
     * Recomputes only the valve status of Room[mCurrentRoomIndex] from its mode and temperatures;
     * nothing is redrawn.
     */
    private void Sample_ChangeValveReflect()
    {
        DataClasses.HeatingV2.RoomData roomData = mData.heatingV2.Device.Room[mCurrentRoomIndex];

       if(Data_DriveModeConverterOnOff((byte)mCurrentRoomIndex)) {
       		if(roomData.SetTemp > roomData.NowTemp)
       			roomData.bValveStatus = true;
       		else
       			roomData.bValveStatus = false;
       }
        else
            roomData.bValveStatus = false;
    }

    /**
     * Builds a result with current temperature, set temperature and mode arrays for screen 7600.
     */
    private void Sample_setPopupResult()
    {
        Intent intent = new Intent();

        // The arrays have six fixed slots; slots beyond the room count stay 0.0 or 0.
        double nowTempArray[] = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
        double setTempArray[] = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
        byte modeArray[]      = {0, 0, 0, 0, 0, 0};

        for(byte i = 0; i < (byte)mData.heatingV2.Device.info.RoomCount; i++)
        {
            nowTempArray[i] = mData.heatingV2.Device.Room[i].NowTemp;
            setTempArray[i] = mData.heatingV2.Device.Room[i].SetTemp;
            modeArray[i]   = mData.heatingV2.Device.Room[i].Mode;
        }
        // The extras use the same keys the constructor reads from its intent.
        intent.putExtra("SCREEN", 7600);
        intent.putExtra("CURTEMP_ARRAY", nowTempArray);
        intent.putExtra("SETTEMP_ARRAY", setTempArray);
        intent.putExtra("MODE_ARRAY", modeArray);

        super.setPopupResult(intent);
    }
}
