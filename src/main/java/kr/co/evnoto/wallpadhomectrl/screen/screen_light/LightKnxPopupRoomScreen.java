/*
 * Shows a popup for the lights of one KNX room at a time and lets the user switch single lights,
 * switch a whole room on or off and set the living-room dimming. A java.util.Timer polls
 * PopupActivity for the full light status every 4 seconds, and the answer comes back as JSON
 * through the handler, which rebuilds the device data in makeDeviceData and then redraws the
 * title, the light buttons and the on/off state. A control request stops the polling, and a
 * successful control response restarts it after 500 ms. Room selection walks a position list
 * (ROOM_POS) that maps each step to a room index. A room index is the living room, a bad-room
 * energy meter or a light switch, depending on where it falls against the meter counts.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.WallPadDataMgr.wallpaddbmgr;
import com.artncore.commons.KNX_DataClasses.EnergyMeterClass;
import com.artncore.commons.KNX_DataClasses.EnergyMeterClass.BAD_LightClass;
import com.artncore.commons.KNX_DataClasses.LightSwithcClass;
import com.artncore.commons.KNX_DataClasses.LightSwithcClass.Light_SwitchClass;
import com.artncore.commons.KNX_DataClasses.MasterControllerClass;
import com.artncore.wallpadapi.KnxAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.google.gson.Gson;
import com.util.LogUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.evnoto.wallpadhomectrl.PopupActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.data.BedArrayData;
import kr.co.evnoto.wallpadhomectrl.data.LightData;
import kr.co.evnoto.wallpadhomectrl.data.LivArrayData;
import kr.co.evnoto.wallpadhomectrl.data.ResultData;
import kr.co.evnoto.wallpadhomectrl.data.SwitchArrayData;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;
import kr.co.evnoto.wallpadsupport.WpadUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are built lazily on the first status update, not in the constructor, so until a response
 * arrives the popup holds only the state set up by WpadScreen.
 */
public class LightKnxPopupRoomScreen extends WpadScreen{

	private final String TAG = "LightKnxPopupRoomScreen";
	private final boolean DEBUG_LOG_ON = true;

	private WpadImageView Background;
	private RelativeLayout LightLayout;
	private WpadImageView ExitBtn, RoomSel_LeftBtn, RoomSel_RightBtn, AllOnBtn, AllOffBtn, Light1,Light2,Light3,Light4,Light5,Light6,Light7,Light8;
	WpadImageView Bg_Seekbar;
	/**
	 * Filled from the Light fields while they are all still null; Draw_LightDraw later stores each
	 * created button here at the index of its light, and Draw_Update reads the same slots.
	 */
	private WpadImageView[]LightImageArray = new WpadImageView[] {Light1,Light2,Light3,Light4,Light5,Light6,Light7,Light8};
	private WpadTextView TitleText;
	/**
	 * 0 sends requests through PopupActivity; 1 takes the sample branches of the all on and all
	 * off buttons.
	 */
	private int OPERATION_MODE= -1;

	private ArrayList<String> mRoomNameList	= null;
	private Data_KnxLiv  mData	= null;

	/**
	 * Room index into the device data (0 is the living room when it is installed), taken from
	 * ROOM_POS at mRoomIndex.
	 */
	private int mCurrentRoomIndex = 0;
	/**
	 * Step position in ROOM_POS, moved by the left and right buttons and wrapped over AllEMcount
	 * entries.
	 */
	private int mRoomIndex = 0;
	/**
	 * Total rooms to step through: light switches plus bad-room meters plus living-room meters,
	 * recomputed on each status update.
	 */
	public int AllEMcount = 0;
	/**
	 * Dimming level in 1 to 10 (min to max), set by the seek bar or taken from the first living
	 * light that is on.
	 */
	public int SeekBarValue = 1;

	/**
	 * Default order maps each step to the same room index; replaced by the caller's DATA_SEQ extra
	 * and by each data_seq in a status update.
	 */
	private int[] ROOM_POS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};

	/**
	 * Title names by room index, used when the caller's ROOM_NAME_ARRAY has no entry for that
	 * index; makeDeviceData overwrites the leading entries from title_name.
	 */
	private String[] mDefaultRoomNameList = {"거실","거실","침실4","침실1","파우더룸","침실2","주방1","침실3","복도1","욕실1","욕실2","보조주방","욕실3","욕실4","욕실5","복도2",
			"현관","신발장","창고","주방2","간이주방","서재1","작업실","드레스룸3","추가룸1","추가룸2","추가룸3","추가룸4","추가룸5","추가룸6","추가룸7"};

	/**
	 * Row i holds the off or on images of light button i as {normal, pressed}; the eight rows
	 * cover the at most eight lights a room may show.
	 */
	private int[][] LightOnImageArray = {
			{R.drawable.popup_control_light_box_on_1_normal,R.drawable.popup_control_light_box_on_1_pressed},
			{R.drawable.popup_control_light_box_on_2_normal,R.drawable.popup_control_light_box_on_2_pressed},
			{R.drawable.popup_control_light_box_on_3_normal,R.drawable.popup_control_light_box_on_3_pressed},
			{R.drawable.popup_control_light_box_on_4_normal,R.drawable.popup_control_light_box_on_4_pressed},
			{R.drawable.popup_control_light_box_on_5_normal,R.drawable.popup_control_light_box_on_5_pressed},
			{R.drawable.popup_control_light_box_on_6_normal,R.drawable.popup_control_light_box_on_6_pressed},
			{R.drawable.popup_control_light_box_on_7_normal,R.drawable.popup_control_light_box_on_7_pressed},
			{R.drawable.popup_control_light_box_on_8_normal,R.drawable.popup_control_light_box_on_8_pressed},};

	private int[][] LightOffImageArray = {
			{R.drawable.popup_control_light_box_off_1_normal,R.drawable.popup_control_light_box_off_1_pressed},
			{R.drawable.popup_control_light_box_off_2_normal,R.drawable.popup_control_light_box_off_2_pressed},
			{R.drawable.popup_control_light_box_off_3_normal,R.drawable.popup_control_light_box_off_3_pressed},
			{R.drawable.popup_control_light_box_off_4_normal,R.drawable.popup_control_light_box_off_4_pressed},
			{R.drawable.popup_control_light_box_off_5_normal,R.drawable.popup_control_light_box_off_5_pressed},
			{R.drawable.popup_control_light_box_off_6_normal,R.drawable.popup_control_light_box_off_6_pressed},
			{R.drawable.popup_control_light_box_off_7_normal,R.drawable.popup_control_light_box_off_7_pressed},
			{R.drawable.popup_control_light_box_off_8_normal,R.drawable.popup_control_light_box_off_8_pressed},};

	/**
	 * Fan images (type 15) and, below, images for type 14; these have four rows, one for each
	 * button index 0 to 3.
	 */
	private int[][] FanOnImageArray = {
			{R.drawable.fan_on_1_normal, R.drawable.fan_on_1_pressed},
			{R.drawable.fan_on_2_normal, R.drawable.fan_on_2_pressed},
			{R.drawable.fan_on_3_normal, R.drawable.fan_on_3_pressed},
			{R.drawable.fan_on_4_normal, R.drawable.fan_on_4_pressed}
	};

	private int[][] FanOffImageArray = {
			{R.drawable.fan_off_1_normal, R.drawable.fan_off_1_pressed},
			{R.drawable.fan_off_2_normal, R.drawable.fan_off_2_pressed},
			{R.drawable.fan_off_3_normal, R.drawable.fan_off_3_pressed},
			{R.drawable.fan_off_4_normal, R.drawable.fan_off_4_pressed}
	};

	private int[][] PlOnImageArray = {
			{R.drawable.pl_on_1_normal, R.drawable.pl_on_1_pressed},
			{R.drawable.pl_on_2_normal, R.drawable.pl_on_2_pressed},
			{R.drawable.pl_on_3_normal, R.drawable.pl_on_3_pressed},
			{R.drawable.pl_on_4_normal, R.drawable.pl_on_4_pressed}
	};

	private int[][] PlOffImageArray = {
			{R.drawable.pl_off_1_normal, R.drawable.pl_off_1_pressed},
			{R.drawable.pl_off_2_normal, R.drawable.pl_off_2_pressed},
			{R.drawable.pl_off_3_normal, R.drawable.pl_off_3_pressed},
			{R.drawable.pl_off_4_normal, R.drawable.pl_off_4_pressed}
	};

	/**
	 * Button positions in popup coordinates, chosen by row LightCount-1 and column light index;
	 * unused cells are 0. For 5 lights row 4 puts three buttons at y 221 (x 347, 559, 771) and two
	 * at y 429 (x 442, 654).
	 */
	private int[][][] mPos	= {
			{{559,325}, {	0,	0},	{	0,	0}, {	0,	0}, {0,	0}, {0,		0},	{0,	0}, {0,	 		0}},
			{{442,325}, {654,325}, {	0,	0}, {	0,	0}, {0,	0}, {0,		0},	{0,	0}, {0,	 		0}},
			{{347,325}, {559,325}, {771,325}, {	0,	0}, {0,	0}, {0,		0},	{0,	0}, {0,	 		0}},
			{{230,325}, {442,325}, {654,325}, {866,325}, {0,	0}, {0,		0},	{0,	0}, {0,	 		0}},

			{{347,221}, {559,221}, {771,221}, {442,429}, {654,429}, {0,		0},	{0,	0}, {0,	 		0}},
			{{347,221}, {559,221}, {771,221}, {347,429}, {559,429}, {771, 429},	{0,	0}, {0,	 		0}},
			{{230,221}, {442,221}, {654,221}, {866,221}, {347,429}, {559, 429},	{771,429},{0,		0}},
			{{230,221}, {442,221}, {654,221}, {866,221}, {230,429}, {442, 429},	{654,429},{866,	429}},
	};

	WpadTextView  TITLE_DIM;
	LightData lightData;

	private KnxAPI KnxApi = null;
	public int MultiLightCount = 0;
	/**
	 * Address values read from the status database in the constructor; they stay "NONE" only if
	 * that step is never reached.
	 */
	String myIP = "NONE";
	String myDong = "NONE";
	String myHo = "NONE";

	private Context mContext;

	TimerTask TT;
	Timer timer;
	/**
	 * Runs on the Looper of the thread that builds the screen, so the status parsing and all
	 * redraws it triggers happen there, not on the timer thread.
	 */
	final Handler handler = new Handler() {
		Gson gson = new Gson();

		@Override
		public void handleMessage(Message message) {
			// Only message 1000 is handled; its bundle carries the JSON text under "response", and
			// any other what value is ignored.
			if (message.what == 1000) {
				try {
					String res = message.getData().getString("response");
					JSONObject jobj = new JSONObject(res);

					ResultData status = gson.fromJson(jobj.toString(), ResultData.class);
					// A successful control answer plays the key sound and restarts polling after
					// 500 ms so the new state shows soon; a status answer ("updateResponse")
					// replaces the device data and redraws.
					if (status.getType().equals("controlResponse") && (status.getResult().equals("ok"))) {
						Sound().Play(101);
						startRefreshTimer(500);
					} else if (status.getType().equals("updateResponse")) {
						makeDeviceData(jobj);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Log.d output gated by DEBUG_LOG_ON.
	 */
	private void DebugLogOutput(String _val)
	{
		if (DEBUG_LOG_ON)
			Log.d(TAG, _val);
	}
	/**
	 * [ 생성자 ]
	 * @param context 안드로이드 Context 값
	 * @param layout 출력될 layout
	 * : 화면을 생성하고 이를 출력하기 위한 layout 범위를 지정한다.
	 */
	public LightKnxPopupRoomScreen(Context context, RelativeLayout layout, WallPadAPI api, int  operationMode)
	{
		super(context, layout);
		Log.i(TAG, "[START - Screen] --------------------------------------------");
		mContext = context;

		//주소 설정값
		{
			// The status database is opened only to read the current screen id and the address
			// set, and is closed before the values are copied.
			WallpadStatusData mStatusMgr  = new WallpadStatusData(getContext());
			Log.d(TAG, "[Step 0] - prev db val = " +mStatusMgr.GetCurrentScreenIDValue());
			wallpaddbmgr.AddressSet setVal  = mStatusMgr.getAddressMGR();
			mStatusMgr.closeDB();
			myIP 		= setVal.IPAddress;
			myDong 		= setVal.Dong;
			myHo 		= setVal.Ho;
		}

		DebugLogOutput("[Create] - Step1 : Data Create");
		////////////////////////////////////////////////////////////
		// Step1 : Data Create
		////////////////////////////////////////////////////////////
		{
			/////////////////////
			// mode select
			/////////////////////
			OPERATION_MODE	= operationMode;
			OPERATION_MODE	= 0;


			/////////////////////
			// data create
			/////////////////////
			mData	= new Data_KnxLiv();

			/////////////////////
			//extra reset data
			/////////////////////
			Intent intent = super.getScreenIntent();
			if(intent != null)
			{
				// Replaces the default position list with the caller's sequence; the ROOM_INDEX
				// lookup below indexes into this array.
				ROOM_POS = intent.getIntArrayExtra("DATA_SEQ");

				// A negative or missing ROOM_INDEX keeps both indices at 0; otherwise the step is
				// that value and the room comes from its ROOM_POS entry.
				int room_index_value = intent.getIntExtra("ROOM_INDEX", -1);
				if(room_index_value >= 0)
				{
					mCurrentRoomIndex = ROOM_POS[room_index_value];
					mRoomIndex	= room_index_value;
				}


				Log.d(TAG, "mCurrentRoomIndex = " + mCurrentRoomIndex);
				// Names here take precedence over mDefaultRoomNameList in Draw_TitleChange; a null
				// list leaves only the default names.
				mRoomNameList	= intent.getStringArrayListExtra("ROOM_NAME_ARRAY");
				if(mRoomNameList == null)
				{
					Log.d(TAG, "mRoomNameList = null");
				}
				else
				{
					int nSize = mRoomNameList.size();
					for(int nIndex = 0; nIndex < nSize; ++nIndex)
					{
						Log.d(TAG, "mRoomNameList["+nIndex+"] "+ mRoomNameList.get(nIndex));
					}
				}
			}
		}

		/**
		 knxAPI status refresh Timer Task
		 */
		timer 	= new Timer();
		// First poll after 300 ms, then every 4000 ms (see startRefreshTimer).
		startRefreshTimer(300);
	}

	/**
	 * Parses a status response into mData, builds the views on the first call and redraws. The
	 * JSON must hold liv_data_array, bed_data_array and switch_data_array with at least as many
	 * entries as the counts they are read with, or the parse stops at the first missing one and
	 * only the catch below logs it.
	 */
	private void makeDeviceData(JSONObject jobj) {
		try {
			Gson gson = new Gson();
			lightData = gson.fromJson(jobj.toString(), LightData.class);
			String temp = lightData.getData_seq();
			// data_seq is an underscore list of 1-based room indices, so "1_2_4" stores
			// ROOM_POS[0..2] = 0, 1, 3; entries past the list keep their old values.
			String[] temp1 = temp.split("_");
			for(int i=0; i<temp1.length; i++){
				int index = Integer.valueOf(temp1[i]);
				ROOM_POS[i] = --index;
			}
			// title_name is split the same way and written into the default names by position;
			// when it is null the default names stay as they were.
			temp = lightData.getTitle_name();
			if(temp != null) {
				String[] names = temp.split("_");
				for (int i = 0; i < temp1.length; i++) {
					mDefaultRoomNameList[i] = names[i];
				}
			}
			// getJSONArray throws JSONException when a key is absent, which ends this update in
			// the outer catch before any view is drawn.
			JSONArray liv_data_array = jobj.getJSONArray("liv_data_array");
			JSONArray bed_data_array = jobj.getJSONArray("bed_data_array");
			JSONArray switch_data_array = jobj.getJSONArray("switch_data_array");
			//master ctrl
			mData.MasterController.Info.Fault_KnxGwSet = lightData.getMaster_info_fault();
			mData.MasterController.Data.BatchOffStatus = (byte)lightData.getMaster_data_batch();
			mData.MasterController.Info.Liv_EnergyMeterCount = (byte)lightData.getMaster_info_liv_count();
			mData.MasterController.Info.Bad_EnergyMeterCount = (byte)lightData.getMaster_info_bad_count();
			mData.MasterController.Info.Light_SwitchCount = (byte)lightData.getMaster_info_switch_count();

			//living controll
			mData.LivingRoom_EnergyMeter.Info.Install = lightData.getLiv_info_install();
			mData.LivingRoom_EnergyMeter.Info.LightCount = (byte)lightData.getLiv_info_lightcount();
			// setLivingLight sizes the living light array by LightCount before the loop fills each
			// entry's install, type, on/off and dimming.
			mData.LivingRoom_EnergyMeter.Data.setLivingLight(mData.LivingRoom_EnergyMeter.Info.LightCount);
			for (byte i=0; i<mData.LivingRoom_EnergyMeter.Info.LightCount; i++) {
				LivArrayData status = gson.fromJson(liv_data_array.get(i).toString(), LivArrayData.class);
				mData.LivingRoom_EnergyMeter.Data.LivingLight[i].Info.Install = status.getInfo_install();
				mData.LivingRoom_EnergyMeter.Data.LivingLight[i].Info.Type = (byte)status.getInfo_type();
				mData.LivingRoom_EnergyMeter.Data.LivingLight[i].Data.OnOff = status.getData_onoff();
				mData.LivingRoom_EnergyMeter.Data.LivingLight[i].Data.Dimming = (byte)status.getData_dimming();
			}

			//bad array
			mData.BadRoom_EnergyMeter  = new EnergyMeterClass[(mData.MasterController.Info.Bad_EnergyMeterCount)];
			for (byte i=0; i<mData.MasterController.Info.Bad_EnergyMeterCount; i++) {
				BedArrayData status = gson.fromJson(bed_data_array.get(i).toString(), BedArrayData.class);
				EnergyMeterClass bad	= new EnergyMeterClass();

				bad.Info.Install = status.getInfo_install();
				bad.Info.LightCount = (byte)status.getInfo_lightcount();
				bad.Info.LightType_1 = (byte)status.getInfo_light_type1();
				bad.Info.LightType_2 = (byte)status.getInfo_light_type2();
				bad.Info.LightType_3 = (byte)status.getInfo_light_type3();
				bad.Info.LightType_4 = (byte)status.getInfo_light_type4();
				// Each bad light holds only its on/off value, taken in order from the entry's
				// light array; the four light types are kept per room.
				bad.Data.BadLight= new BAD_LightClass[bad.Info.LightCount];
				for (byte j=0; j<bad.Info.LightCount; j++) {
					BAD_LightClass ctrl	= new BAD_LightClass();
					ctrl.Data.OnOff	= status.getLightArray().get(j);
					bad.Data.BadLight[j]	= ctrl;
				}
				mData.BadRoom_EnergyMeter[i]	= bad;
			}//end for


			//light switch array
			mData.Light_Switch  = new LightSwithcClass[(mData.MasterController.Info.Light_SwitchCount)];
			for (byte i=0; i<mData.MasterController.Info.Light_SwitchCount; i++) {
				SwitchArrayData status = gson.fromJson(switch_data_array.get(i).toString(), SwitchArrayData.class);
				LightSwithcClass sctl	= new LightSwithcClass();

				sctl.Info.Install = status.getInfo_install();
				sctl.Info.LightCount = (byte)status.getInfo_lightcount();
				sctl.Info.LightType_1 = (byte)status.getInfo_light_type1();
				sctl.Info.LightType_2 = (byte)status.getInfo_light_type2();
				sctl.Info.LightType_3 = (byte)status.getInfo_light_type3();
				sctl.Info.LightType_4 = (byte)status.getInfo_light_type4();
				sctl.Data.LightSwitch= new Light_SwitchClass[sctl.Info.LightCount];
				for (byte j=0; j<sctl.Info.LightCount; j++) {
					Light_SwitchClass ctrl	= new Light_SwitchClass();
					ctrl.Data.OnOff	= status.getSwitchArray().get(j);
					sctl.Data.LightSwitch[j]	= ctrl;
				}
				mData.Light_Switch[i]	= sctl;
			}//end for

			try
			{
				// Step count for the left and right buttons. For 1 switch, 3 bad meters and 1
				// living meter it is 5, so steps run 0 to 4.
				AllEMcount = mData.MasterController.Info.Light_SwitchCount + mData.MasterController.Info.Bad_EnergyMeterCount + mData.MasterController.Info.Liv_EnergyMeterCount;

				////////////////////////////////////////////////////////////
				// Step3 : Image Create
				////////////////////////////////////////////////////////////
				DebugLogOutput("[Create] - Step3 : Image Create");
				// Background doubles as the built-once marker: views are created on the first
				// successful update only, and later updates just redraw.
				if(Background==null) {
					int POPUP_WIDTH	= 990;
					int POPUP_HEGITHT	= 680;
					Background = new WpadImageView(mContext, 0, POPUP_WIDTH, POPUP_HEGITHT, R.drawable.bg_popup, 0, 3800);
					ViewRegistration(getLayout(), Background, 0, 0);

					LightLayout	= new RelativeLayout(getContext());
					// Light buttons go into this child layout so Draw_LightDraw can clear and
					// rebuild them per room without touching the fixed buttons.
					WpadUtil.LayoutRegistration(getLayout(), LightLayout, 900, 580, Common.PopupNomalMarginLEFT(90),Common.PopupNomalMarginTOP(90), 3701);


					////////////////////////////////////////////////////////////
					// Step4 : Button Create
					////////////////////////////////////////////////////////////
					DebugLogOutput("[Create] - Step4 : Button Create");
					ExitBtn = new WpadImageView(mContext, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed,3900);
					ViewRegistration(getLayout(), ExitBtn, Common.PopupNomalMarginLEFT(1048),Common.PopupNomalMarginTOP(67));

					RoomSel_LeftBtn = new WpadImageView(mContext, 1, 80, 80, R.drawable.top_but_back, R.drawable.top_but_back_p, 3901);
					ViewRegistration(getLayout(), RoomSel_LeftBtn, Common.PopupNomalMarginLEFT(358), Common.PopupNomalMarginTOP(67));
					RoomSel_LeftBtn.setTouchDelayMs(300);

					RoomSel_RightBtn = new WpadImageView(mContext, 1, 80, 80, R.drawable.top_but_next, R.drawable.top_but_next_p, 3902);
					ViewRegistration(getLayout(), RoomSel_RightBtn, Common.PopupNomalMarginLEFT(787), Common.PopupNomalMarginTOP(67));
					RoomSel_RightBtn.setTouchDelayMs(300);

					AllOnBtn = new WpadImageView(mContext, 1, 360, 80, R.drawable.popupbut_on, R.drawable.popupbut_on_p, 3920);
					ViewRegistration(getLayout(), AllOnBtn, Common.PopupNomalMarginLEFT(275), Common.PopupNomalMarginTOP(638));
					AllOnBtn.setTouchDelayMs(300);

					AllOffBtn = new WpadImageView(mContext, 1, 360, 80, R.drawable.popupbut_off, R.drawable.popupbut_off_p, 3921);
					ViewRegistration(getLayout(), AllOffBtn, Common.PopupNomalMarginLEFT(645), Common.PopupNomalMarginTOP(638));
					AllOffBtn.setTouchDelayMs(300);

					// Manual button, shown or hidden by the "매뉴얼" setting read from the device
					// database.
					m_Info = new WpadImageView(mContext, 1, 78, 78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 3922);
					ViewRegistration(getLayout(), m_Info, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
					setInfoBtnVisible(GetPopupManualUse());

					////////////////////////////////////////////////////////////
					// Step5 : Text Create
					////////////////////////////////////////////////////////////
					DebugLogOutput("[Create] - Step5 : Text Create");
					TitleText = new WpadTextView(mContext, false,322, 90, 17,Color.WHITE, 32, true, 4000);
					ViewRegistration(getLayout(), TitleText, Common.PopupNomalMarginLEFT(450),Common.PopupNomalMarginTOP(62));



					//DIM SeekBar

					Registration_SeekBar();

				}

				////////////////////////////////////////////////////////////
				// Step6 : Draw Update
				////////////////////////////////////////////////////////////
				DebugLogOutput("[Create] - Step6 : Draw_Update");

				// Redraw order matters: Draw_LightDraw must recreate the buttons for the current
				// room before Draw_Update sets their images.
				Draw_TitleChange(mCurrentRoomIndex);

				Draw_LightDraw();

				Draw_Update();
				DebugLogOutput("[Create] - END");


			}
			catch (RuntimeException e) {
				LogUtil.errorLogInfo("", TAG, e);
			}
			catch (Exception e){
				LogUtil.errorLogInfo("", TAG, e);
			}

		}
		catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e){
			Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/**
	 * Cancels only the pending poll task; the Timer itself stays alive so startRefreshTimer can
	 * schedule a new task on it.
	 */
	private void resetTimer() {
		if (TT != null) {
			TT.cancel();
			TT = null;
		}

		if (timer != null) {
			// purge drops the cancelled task from the timer's queue.
			timer.purge();
		}

	}

	/**
	 * Polling is stopped before each control request so no status answer arrives between the
	 * command and its response; the ok response restarts it.
	 */
	private void requestMultiControl(int dev_code, int dev_id, int loc_id, String status, int status_num, int status_val) {
		resetTimer();
		PopupActivity activity	= (PopupActivity) mContext;
		activity.requestMultiControl(handler, 1001, dev_code, dev_id, loc_id, status, status_num, status_val);
	}

	/**
	 * Both requests pass this handler and 1001 to PopupActivity, which carries out the request.
	 */
	private void requestMultiStatus(int dev_code, int dev_id, int loc_id) {
		PopupActivity activity	= (PopupActivity) mContext;
		activity.requestMultiStatus(handler, 1001, dev_code, dev_id, loc_id);
	}

	/**
	 * Runs on the Timer thread; 0,0,0 asks for the whole status, and any exception is logged so
	 * the periodic task keeps running.
	 */
	private void updateData() {
		try {
			requestMultiStatus(0,0,0);

		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] updateData()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/**
	 * Replaces any running poll with one that first runs after time ms and then every 4000 ms;
	 * after onClose has cancelled the timer, schedule throws IllegalStateException, which the
	 * empty catch absorbs.
	 */
	private void startRefreshTimer(int time) {
		try {
			resetTimer();
			final long timer_wait_time = 4000L;
			TT = new TimerTask() {
				@Override
				public void run() {
					updateData();
				}
			};
			timer.schedule(TT, time, timer_wait_time);
		} catch (Exception e) {

		}
	}

	/**
	 * [ popup 동작 결과값 세팅 ]
	 * 해당 팝업 수행 결과로 나온 값 (입력값) 등을 적용하기 위해 활용한다.
	 */
	private void setPopupResult()
	{
        // The result only names this screen (3700); it carries no light values.
        Intent intent = new Intent();
        intent.putExtra("SCREEN", 3700);
        super.setPopupResult(intent);
    }

	/**
	 * [ Screen 종료시 처리 Routine ]
	 * :
	 */
	@Override
	protected void onClose()
	{
		// The task is cancelled first, then the Timer thread itself, so no poll runs after the
		// screen closes.
		resetTimer();
		if(timer != null)timer.cancel();

		super.onClose();
		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	/**
	 * [ 팝업창 이외 지역 touch시 동작 ]
	 * : 일반적으로 창을 종료시에 활용
	 */
	@Override
	protected void onOutSideTouchExit() {
		super.onOutSideTouchExit();
		// The result is set after the base class has handled the outside touch.
		setPopupResult();
	}

	/**
	 * 화면 터치시 반응 함수
	 */
	@Override
	protected void onTouchEvent(View view, MotionEvent event)
	{
		super.onTouchEvent(view, event);
		// Views are told apart by the numeric ids given at creation (3900 and up for buttons, 3910
		// to 3917 for lights).
		int nTag = view.getId();

		// Buttons act only on release.
		if(event.getAction()== MotionEvent.ACTION_UP) {

			//*************** EXIT BTN ****************
			if (nTag == 3900) {

				DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
				Sound().Play(101);
				setPopupResult();
				super.finish();
			}
			//*************** ROOM SEL LEFT BTN ****************
			else if (nTag == 3901) {
				DebugLogOutput("onTouchEvent [ROOMSEL_LEFT] BUTTON !!!");
				Sound().Play(101);

				// Steps wrap: going left from step 0 with AllEMcount 5 lands on step 4.
				--mRoomIndex;
				if(mRoomIndex < 0)
				{
					// With AllEMcount 0 (no update yet) this gives -1, and the ROOM_POS lookup
					// below throws.
					mRoomIndex	= AllEMcount-1;
				}

				// The step is turned into a room index through ROOM_POS before drawing, so the
				// order of rooms follows data_seq or DATA_SEQ.
				mCurrentRoomIndex	= ROOM_POS[mRoomIndex];

				Draw_TitleChange(mCurrentRoomIndex);

				Draw_LightDraw();
				Draw_Update();
			}
			//*************** ROOM SEL RIGHT BTN ****************
			else if (nTag == 3902) {
				DebugLogOutput("onTouchEvent [ROOMSEL_RIGHT] BUTTON !!!");
				Sound().Play(101);

				// Going right from the last step wraps to step 0.
				++mRoomIndex;
				if(mRoomIndex >= AllEMcount)
				{
					mRoomIndex	= 0;
				}
				mCurrentRoomIndex	= ROOM_POS[mRoomIndex];


				Draw_TitleChange(mCurrentRoomIndex);
				Draw_LightDraw();
				Draw_Update();
			}
			//*************** LIGHT 1 - 8 BTN ****************
			else if ((nTag >= 3910) && (nTag <= 3917)) {
				// Light button ids are 3910 plus the light index, so 3912 is light index 2, logged
				// as LIGHT_3.
				int nOffset	= nTag -3910;
				DebugLogOutput("onTouchEvent ["+ "LIGHT_"+(nOffset+1) + "] BUTTON !!!");

				if(OPERATION_MODE	 == 0)
				{
					// The command names the room by its room index and the light by its index; the
					// new state comes back through the next status update.
					requestMultiControl(1, 1, mCurrentRoomIndex, "switch_light_switch_individual", nOffset, 0);

				}
			}
			//*************** ALL ON BTN ****************
			else if (nTag == 3920) {
				DebugLogOutput("onTouchEvent [ALL_ON] BUTTON !!!");

				if(OPERATION_MODE	 == 0)
				{
					// All on and all off send the same command, told apart by the last value: 0
					// here, 1 for all off.
					requestMultiControl(1, 1, mCurrentRoomIndex, "switch_light_switch_all", 0, 0);

				}
				else if(OPERATION_MODE	 == 1)
				{
					Sample_LightOnOff((byte)-1, true);
					Sound().Play(101);
				}
			}
			//*************** ALL OFF BTN ****************
			else if (nTag == 3921) {
				DebugLogOutput("onTouchEvent [ALL_OFF] BUTTON !!!");

				if(OPERATION_MODE	 == 0)
				{
					// Same command as all on with value 1.
					requestMultiControl(1, 1, mCurrentRoomIndex, "switch_light_switch_all", 0, 1);
				}
				else if(OPERATION_MODE	 == 1)
				{
					Sample_LightOnOff((byte)-1, false);
					Sound().Play(101);
				}
			}
			//*************** INFO BTN ****************
			else if (nTag == 3922) {
				Log.d(TAG, "[onTouchEvent] MANUAL BUTTON");
				Sound().Play(101);

				((PopupActivity)getContext()).StartManual(54500);
			}
		}
	}

	private void Registration_SeekBar()
	{

		// Track image behind the seek bar; id 3801.
		Bg_Seekbar = new WpadImageView(getContext(), 1, 380, 34, new int[]{R.drawable.bar_brightness, R.drawable.bar_brightness}, new int[]{R.drawable.bar_brightness, R.drawable.bar_brightness}, 3801);
		ViewRegistration(getLayout(), Bg_Seekbar, Common.PopupNomalMarginLEFT(430), Common.PopupNomalMarginTOP(532));


		// Id 3923 lets the listener tell this bar apart; the thumb and progress images are set
		// below.
		seekBar = new SeekBar(getContext());
		seekBar.setId(3923);

		TITLE_DIM = new WpadTextView(getContext(), false, 80, 40, 17, Color.WHITE, 30, true, 4001);
		ViewRegistration(getLayout(), TITLE_DIM, Common.PopupNomalMarginLEFT(826), Common.PopupNomalMarginTOP(530));
		TITLE_DIM.setText("밝기");



		// SeekBar 커스텀 이미지 설정
		Bitmap seekbar_handle = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bar_brightness_handle);

		// The handle bitmap is scaled by WpadScale from its pixel size, both sides through
		// getWidth.
		Bitmap resizedHandle = Bitmap.createScaledBitmap(seekbar_handle, WpadScale.getWidth(seekbar_handle.getWidth()),WpadScale.getWidth(seekbar_handle.getHeight()), true);
		ImageView seekbar_Handle	= new ImageView(getContext());
		seekbar_Handle.setImageBitmap(resizedHandle);
		seekBar.setThumb(seekbar_Handle.getDrawable());

		Drawable draw = getContext().getResources().getDrawable(R.drawable.transparent_background);
		seekBar.setProgressDrawable(draw);


		seekBar.setProgress(0);
		// Track width is 390 scaled, less half the scaled handle width, so the thumb at either end
		// stays over the track image.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WpadScale.getWidth(390-(WpadScale.getWidth(resizedHandle.getWidth())/2)), (WpadScale.getHeight(46)));
		seekBar.setLayoutParams(lp);
		// Padding of half the handle plus 3 on each side keeps the thumb inside the bar at
		// progress 0 and at max.
		seekBar.setPadding(WpadScale.getWidth(resizedHandle.getWidth())/2+3, 0, WpadScale.getWidth(resizedHandle.getHeight())/2+3, 0);

		// Progress runs 0 to 9; the listener adds min, so the level runs 1 to 10.
		seekBar.setMax(max-min);


		seekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

		seekBar.setTranslationX(WpadScale.getWidth(288));
		seekBar.setTranslationY(WpadScale.getHeight(466));

		getLayout().addView(seekBar);


	}

	public void SetSeekBarProgress(int value)
	{
		Log.d(TAG,"[SetSeekBarProgress] - value = "+ value);

		// Level 1 maps to progress 0 and level 10 to progress 9; a level of 0 or below is drawn as
		// 0, and SeekBar clamps values above its max.
		int dimVal		= value - min;//min=1

		if(dimVal < 0)
		{
			Log.d(TAG,"[SetSeekBarProgress] - 000 value < min :"+ value + " < " + min);
			seekBar.setProgress(0);
		}
		else
		{
			Log.d(TAG,"[SetSeekBarProgress] - !!! value >= min :"+ value + " > " + min);
			seekBar.setProgress(dimVal);
		}
	}


	/**
	 * Dimming range and step shared by the seek bar conversion in both directions.
	 */
	public static final int min = 1;
	public static final int max = 10;
	public static final int step = 1;
	SeekBar seekBar;

	SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener=new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			// Updates only the stored level while dragging; the request is sent on release.
			if(seekBar.getId() == 3923) {
				if(!mData.ControlType) {
					// Progress 4 gives level 4 * 1 + 1 = 5.
					SeekBarValue = (progress * step) + min;
				}
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

			try {
				if (seekBar.getId() == 3923) {
					Log.i(TAG, "[onStopTrackingTouch] SeekBarValue [" + SeekBarValue + "]");
					// Resets the screen's finish timer on every drag release.
					setFinishTimerReset();

					if (OPERATION_MODE == 0) {
						// No dimming request before living-room data exists.
						if (mData.LivingRoom_EnergyMeter.Data.LivingLight == null) {
							Log.e(TAG, "[onStopTrackingTouch] mData.LivingRoom_EnergyMeter.Data.LedLight == null");
							return;
						}

						Log.i(TAG, "[onStopTrackingTouch] - seekbarval2 = " + SeekBarValue);

						if (!mData.ControlType)
						{
							Log.i(TAG, "[onStopTrackingTouch] - Set Dimming 2 ########################");
							// Dimming goes to device code 0 and location 0 with the 1 to 10 level,
							// regardless of the room shown; the bar is visible only for the living
							// room.
							requestMultiControl(0, 1, 0, "set_light_dimming", 0, SeekBarValue);
						}

					}
				}
			} catch (RuntimeException e) {
				LogUtil.errorLogInfo("", TAG, e);
			} catch (Exception e) {
				Log.e(TAG, "[Exception] mOnSeekBarChangeListener.onStopTrackingTouch");
				LogUtil.errorLogInfo("", TAG, e);
			}


		}
	};

	/**
	 * [ 조명 Draw Update ]
	 * : 초기 생성시 및 화면 갱신에 필요한 처리
	 */
	private void Draw_Update()
	{

		// 데이터가 존재 하지 않을시
		if(mData == null) return;



		// Room indices below this count are living or bad rooms. With 1 living meter and 3 bad
		// meters it is 4: index 0 is the living room, 1 to 3 map to BadRoom_EnergyMeter 0 to 2,
		// and 4 and up to Light_Switch[index - 4].
		int Bad_Count	= mData.MasterController.Info.Liv_EnergyMeterCount + mData.MasterController.Info.Bad_EnergyMeterCount;
		try
		{

			int nNumOnLight	= 0;
			byte LightCount = 0;

			// Without an installed living room there is no index shift: bad rooms start at index 0
			// (see the else branch).
			if(mData.LivingRoom_EnergyMeter.Info.Install)
			{
				if(mCurrentRoomIndex == 0)
				{
					LightCount = mData.LivingRoom_EnergyMeter.Info.LightCount;


					for(byte i=0;i<LightCount; i++)
					{
						if(mData.LivingRoom_EnergyMeter.Data.LivingLight[i].Data.OnOff)
						{
							LightImageArray[i].setButtonRearImage();
							nNumOnLight++;
						}
						else
							LightImageArray[i].setButtonFrontImage();
					}

					Log.i(TAG,"[Draw_Update_New]" + "mData.LivingRoom_EnergyMeter.Info.LightCount ["+mData.LivingRoom_EnergyMeter.Info.LightCount+"]");
					for(byte i=0;i<mData.LivingRoom_EnergyMeter.Info.LightCount; i++)
					{
						Log.i(TAG,"[Draw_Update_New] KNX Livinglight ["+i+"] OnOff : [" + mData.LivingRoom_EnergyMeter.Data.LivingLight[i].Data.OnOff +"], Dim : [" + mData.LivingRoom_EnergyMeter.Data.LivingLight[i].Data.Dimming+"], Color : ["+ mData.LivingRoom_EnergyMeter.Data.LivingLight[i].Data.Color+"]" );
						if(mData.LivingRoom_EnergyMeter.Data.LivingLight[i].Data.OnOff)
						{
							Log.i(TAG,"[Draw_Update_New]" + "mData.LivingRoom_EnergyMeter.Data.LivingLight["+i+"].Data.Dimming ["+ mData.LivingRoom_EnergyMeter.Data.LivingLight[i].Data.Dimming +"]");
							// The first living light that is on decides the level drawn; if none
							// is on the previous level is kept.
							SeekBarValue = mData.LivingRoom_EnergyMeter.Data.LivingLight[i].Data.Dimming;
							break;
						}
					}

					// The bar is set on each living-room redraw, even when it is hidden below.
					SetSeekBarProgress(SeekBarValue);

				}
				else if(mCurrentRoomIndex > 0 && mCurrentRoomIndex < Bad_Count)	//BAD ROOM
				{
					// Index 1 is the first bad room, because index 0 is the living room.
					LightCount = mData.BadRoom_EnergyMeter[mCurrentRoomIndex-1].Info.LightCount;

					for(byte i=0;i<LightCount; i++)
					{
						if(mData.BadRoom_EnergyMeter[mCurrentRoomIndex-1].Data.BadLight[i].Data.OnOff)
						{
							LightImageArray[i].setButtonRearImage();
							nNumOnLight++;
						}
						else
							LightImageArray[i].setButtonFrontImage();
					}
				}
				else    // Light_Switch Room
				{
					// Any index at or above the bad count is a light switch.
					LightCount = mData.Light_Switch[mCurrentRoomIndex-(Bad_Count)].Info.LightCount;
					for(byte i=0;i<LightCount; i++)
					{
						if(mData.Light_Switch[mCurrentRoomIndex-(Bad_Count)].Data.LightSwitch[i].Data.OnOff)
						{
							LightImageArray[i].setButtonRearImage();
							nNumOnLight++;
						}
						else
							LightImageArray[i].setButtonFrontImage();
					}
				}
				//************************************//
				//             BAR Visible            //
				//************************************//
				if(mCurrentRoomIndex == 0)
				{ //실내 living 방일 경우 조건문 별도구현(dim 변수 설정함,,,)
					// The dimming bar shows only in the living room and only while at least one of
					// its lights is on.
					if(GetmData_LightOnOff_KnxLiv())
					{
						Bg_Seekbar.setVisibility(View.VISIBLE);
						seekBar.setVisibility(View.VISIBLE);
						TITLE_DIM.setVisibility(View.VISIBLE);
					}
					else
					{
						Bg_Seekbar.setVisibility(View.INVISIBLE);
						seekBar.setVisibility(View.INVISIBLE);
						TITLE_DIM.setVisibility(View.INVISIBLE);
					}
				}
				else if(mCurrentRoomIndex > 0 && mCurrentRoomIndex < Bad_Count)	              //이하 BAD는 모두 Invisible
				{
					Bg_Seekbar.setVisibility(View.INVISIBLE);
					seekBar.setVisibility(View.INVISIBLE);
					TITLE_DIM.setVisibility(View.INVISIBLE);
				}
				else    // Light_Switch Room
				{
					Bg_Seekbar.setVisibility(View.INVISIBLE);
					seekBar.setVisibility(View.INVISIBLE);
					TITLE_DIM.setVisibility(View.INVISIBLE);
				}



			}
			else      //거실 조명이 없을경우 BAD, Switch 방만 있기때문에,,,
			{
				// Without a living room the bad rooms start at index 0.
				if(mCurrentRoomIndex < Bad_Count)	//BAD ROOM
				{
					LightCount = mData.BadRoom_EnergyMeter[mCurrentRoomIndex].Info.LightCount;

					for(byte i=0;i<LightCount; i++)
					{
						if(mData.BadRoom_EnergyMeter[mCurrentRoomIndex].Data.BadLight[i].Data.OnOff)
						{
							LightImageArray[i].setButtonRearImage();
							nNumOnLight++;
						}
						else
							LightImageArray[i].setButtonFrontImage();
					}



					Bg_Seekbar.setVisibility(View.INVISIBLE);
					seekBar.setVisibility(View.INVISIBLE);
					TITLE_DIM.setVisibility(View.INVISIBLE);
				}
				else    // Light_Switch Room
				{
					LightCount = mData.Light_Switch[mCurrentRoomIndex-(Bad_Count)].Info.LightCount;
					for(byte i=0;i<LightCount; i++)
					{
						if(mData.Light_Switch[mCurrentRoomIndex-(Bad_Count)].Data.LightSwitch[i].Data.OnOff)
						{
							LightImageArray[i].setButtonRearImage();
							nNumOnLight++;
						}
						else
							LightImageArray[i].setButtonFrontImage();
					}



					Bg_Seekbar.setVisibility(View.INVISIBLE);
					seekBar.setVisibility(View.INVISIBLE);
					TITLE_DIM.setVisibility(View.INVISIBLE);
				}

			}

			// All on: all on button shown pressed with its touch events off and all off active.
			// None on: the reverse. A mix leaves both active. A room with 0 lights counts as all
			// on.
			if(nNumOnLight == LightCount)
			{
				AllOnBtn.setButtonEventOffEnable(R.drawable.popupbut_on_p);
				AllOffBtn.setButtonEventOffDisable();

			}
			else if(nNumOnLight == 0)
			{
				AllOnBtn.setButtonEventOffDisable();
				AllOffBtn.setButtonEventOffEnable(R.drawable.popupbut_off_p);
			}
			else
			{
				AllOnBtn.setButtonEventOffDisable();
				AllOffBtn.setButtonEventOffDisable();
			}

		}
		catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e){
			Log.e(TAG, "[Exception Error] - [Draw_Update]");
			LogUtil.errorLogInfo("", TAG, e);
		}

	}

	/**
	 * [ 조명 Title Change ]
	 * @param nPageNum 해당 Title의 방번호 성격의 값
	 */
	private void Draw_TitleChange(int nPageNum)
	{
		// The title is set only for indices 0 to 31 that have a name; otherwise the old title
		// stays.
		if(nPageNum >= 0 && nPageNum<=31 && ((mRoomNameList != null && nPageNum < mRoomNameList.size()) || nPageNum < mDefaultRoomNameList.length))
		{
			TitleText.setText(mRoomNameList != null && nPageNum < mRoomNameList.size() ? mRoomNameList.get(nPageNum) : mDefaultRoomNameList[nPageNum]);
		}
	}
	/**
	 * [ 팝업창에 조명 버튼 draw ]
	 *:
	 */


	private void Draw_LightDraw()
	{
		// Buttons are rebuilt for the room shown, and Draw_Update sets their images afterwards.
		LightLayout.removeAllViews();

		boolean bBadRoom= false;
		boolean bLightSwitch	= false;

		int nBadRoomIndex	= 0;
		int nSwitchRoomIndex	= 0;

		byte	LightCount	= 0;
		// Same room index mapping as in Draw_Update.
		int Bad_Count	= mData.MasterController.Info.Bad_EnergyMeterCount + mData.MasterController.Info.Liv_EnergyMeterCount;
		if(mData.LivingRoom_EnergyMeter.Info.Install)
		{
			if(mCurrentRoomIndex == 0)	//거실
			{
				LightCount = mData.LivingRoom_EnergyMeter.Info.LightCount;
			}
			else if(mCurrentRoomIndex > 0 && mCurrentRoomIndex < Bad_Count)	//BAD ROOM
			{
				LightCount = mData.BadRoom_EnergyMeter[mCurrentRoomIndex - 1].Info.LightCount;
				bBadRoom	= true;
				nBadRoomIndex	= mCurrentRoomIndex - 1;
			}
			else    // Light_Switch Room
			{
				LightCount = mData.Light_Switch[mCurrentRoomIndex-(Bad_Count)].Info.LightCount;
				bLightSwitch	= true;
				nSwitchRoomIndex	= mCurrentRoomIndex-(Bad_Count);

			}
		}
		else		//거실 미설치
		{
			if(mCurrentRoomIndex < Bad_Count)	//BAD ROOM
			{
				LightCount = mData.BadRoom_EnergyMeter[mCurrentRoomIndex].Info.LightCount;
				bBadRoom	= true;
				nBadRoomIndex	= mCurrentRoomIndex;
			}
			else    // Light_Switch Room
			{
				LightCount 	= mData.Light_Switch[mCurrentRoomIndex-(Bad_Count)].Info.LightCount;
				bLightSwitch		= true;
				nSwitchRoomIndex	= mCurrentRoomIndex-(Bad_Count);;
			}

		}


		// Rooms with no lights or more than 8 get no buttons, since mPos and the image arrays
		// cover 1 to 8.
		if(LightCount <= 0|| LightCount > 8)
		{
			Log.e(TAG, "LightCount  Out of range!!! ("+ LightCount+")");
			return;
		}

		// mPos holds popup coordinates, but the buttons sit in LightLayout, so the top margin has
		// the 92 offset of that layout taken out.
		int UP_POS	= 92;
		int nPosY	= Common.PopupNomalMarginTOP(UP_POS);
		byte nLightType = 0;


		////////////////////////////////////////////////////////////
		// 리스트 뷰 생성
		////////////////////////////////////////////////////////////
		for(int i = 0; i < LightCount; i++)
		{
			try {
				// Row LightCount - 1 lays out a room of LightCount buttons; column i is this
				// button.
				int nLeftMargin	= Common.PopupNomalMarginLEFT(mPos[LightCount - 1][i][0]);
				int nTopMargin	= Common.PopupNomalMarginTOP(mPos[LightCount - 1][i][1] - nPosY);

				if(bLightSwitch) {
					nLightType = getSwitchType(nSwitchRoomIndex, i);

					// Switch types: 1 is a light, 14 uses the pl images and 15 the fan images; any
					// other type creates no button at this index.
					if(nLightType == 1){
						makeLightImageArray(i, nLeftMargin, nTopMargin);
					} else if(nLightType == 14){
						// Id 3910 + i ties the button to the touch handler's light range.
						LightImageArray[i] = new WpadImageView(getContext(), 1, 131,123, PlOffImageArray[i], PlOnImageArray[i], 3910 + i);
						ViewRegistration(LightLayout, LightImageArray[i], nLeftMargin, nTopMargin );
						if(LightImageArray[i] != null){
							LightImageArray[i].setTouchDelayMs(300);
						}
					} else if(nLightType ==15){
						// Same layout as the type 14 button, with fan images.
						LightImageArray[i] = new WpadImageView(getContext(), 1, 131,123, FanOffImageArray[i], FanOnImageArray[i], 3910 + i);
						ViewRegistration(LightLayout, LightImageArray[i], nLeftMargin, nTopMargin );
						if(LightImageArray[i] != null){
							LightImageArray[i].setTouchDelayMs(300);
						}
					}
				}
				//*************************//
				// BAD조명 중에도 FAN인 경우 방지용
				else if (bBadRoom){
					// Bad rooms use the fan images for type 15 and the light images for all other
					// types.
					nLightType = getLightType(nBadRoomIndex, i);
					if(nLightType ==15){
						LightImageArray[i] = new WpadImageView(getContext(), 1, 131,123, FanOffImageArray[i], FanOnImageArray[i], 3910 + i);
						ViewRegistration(LightLayout, LightImageArray[i], nLeftMargin, nTopMargin );
						if(LightImageArray[i] != null){
							LightImageArray[i].setTouchDelayMs(300);
						}
					} else {
						makeLightImageArray(i, nLeftMargin, nTopMargin);
					}
				}
				// 거실
				else {
					makeLightImageArray(i, nLeftMargin, nTopMargin);
				}
			}
			catch (RuntimeException e) {
				// A failed button is set to null and the loop goes on with the next light.
				LogUtil.errorLogInfo("", TAG, e);
				LightImageArray[i]	= null;
				continue;
			}
			catch (Exception e){
				Log.e(TAG, "[Exception Error] - [Create] roomView new : "+  e.toString());
				LogUtil.errorLogInfo("", TAG, e);
				LightImageArray[i]	= null;
				continue;
			}
		}

	}

	/**
	 * Reads the type stored for switch light i; only indices 0 to 3 have a type, others give 0.
	 */
	private byte getSwitchType(int nSwitchRoomIndex, int i) {
		LightSwithcClass LSC = mData.Light_Switch[nSwitchRoomIndex];
		byte nLightType = 0;

		switch (i) {
			case 0:
				nLightType = LSC.Info.LightType_1;
				break;
			case 1:
				nLightType = LSC.Info.LightType_2;
				break;
			case 2:
				nLightType = LSC.Info.LightType_3;
				break;
			case 3:
				nLightType = LSC.Info.LightType_4;
				break;
		}
		return nLightType;
	}

	/**
	 * Same lookup as getSwitchType for a bad-room meter.
	 */
	private byte getLightType(int nBadRoomIndex, int i) {
		EnergyMeterClass Bad = mData.BadRoom_EnergyMeter[nBadRoomIndex];
		byte nLightType = 0;

		switch (i) {
			case 0:
				nLightType = Bad.Info.LightType_1;
				break;
			case 1:
				nLightType = Bad.Info.LightType_2;
				break;
			case 2:
				nLightType = Bad.Info.LightType_3;
				break;
			case 3:
				nLightType = Bad.Info.LightType_4;
				break;
		}
		return nLightType;
	}

	/**
	 * Standard light button, with the off images first and the on images second, as Draw_Update's
	 * front and rear images.
	 */
	private void makeLightImageArray(int i, int nLeftMargin, int nTopMargin) {
		LightImageArray[i] = new WpadImageView(getContext(), 1, 131,123, LightOffImageArray[i], LightOnImageArray[i], 3910 + i);
		ViewRegistration(LightLayout, LightImageArray[i], nLeftMargin, nTopMargin );
		LightImageArray[i].setTouchDelayMs(300);
	}

	/**
	 * True when any living light is on; false when the array is null or the count is 0.
	 */
	public  boolean GetmData_LightOnOff_KnxLiv() {

		if(mData.LivingRoom_EnergyMeter.Data.LivingLight == null)
			return false;

		boolean bOn = false;

		// The loop does not stop at the first light that is on; the result is the same.
		for(int i=0; i<mData.LivingRoom_EnergyMeter.Info.LightCount; i++){
			if(mData.LivingRoom_EnergyMeter.Data.LivingLight[i].Data.OnOff)
				bOn = true;

		}
		return bOn;

	}

	/**
	 * KNX 조명 데이터 Class
	 */
	private class Data_KnxLiv
	{
		/**
		 * The arrays start null and are set only by makeDeviceData.
		 */
		public byte		BadRoom_Em_Count	= 0;

		public MasterControllerClass	MasterController	= null;
		public EnergyMeterClass	LivingRoom_EnergyMeter	= null;
		public EnergyMeterClass[]	BadRoom_EnergyMeter	= null;
		public LightSwithcClass[]	Light_Switch	= null;

		/**
		 * When true the seek bar neither updates the level nor sends dimming.
		 */
		boolean ControlType = false;

		/**
		 * Only the master and living-room objects exist before the first update; the bad-room and
		 * switch arrays are created by makeDeviceData.
		 */
		public Data_KnxLiv() {
			MasterController	= new MasterControllerClass();
			LivingRoom_EnergyMeter	= new EnergyMeterClass();
		}
	}


	//****************************************************************//
	//                        Get Popup Manual Use                    //
	//****************************************************************//
	public boolean GetPopupManualUse() {
		// Reads the "매뉴얼" setting; the manual is on only when its value field, entry 1, contains
		// "사용함".
		boolean bExist = false;
		WallpadDeviceSet mDeviceMgr = new WallpadDeviceSet(getContext());
		String strInfo[] = mDeviceMgr.GetSettingData("매뉴얼");
		mDeviceMgr.closeDB();

		if(strInfo != null) {
			// A non-null result is taken to have at least two entries.
			if(strInfo[1].indexOf("사용함") >= 0) {
				Log.d(TAG, "[GetPopupManualUse] Use Manual");
				bExist = true;
			} else {
				Log.d(TAG, "[GetPopupManualUse] Not Use Manual");
				bExist = false;
			}
		} else {
			Log.w(TAG, "[GetPopupManualUse] DBInfo is null");
			bExist = false;
		}

		return bExist;
	}

	private WpadImageView m_Info;
	/**
	 * Shows the manual button and brings it above the other views, or hides it; it always returns
	 * true.
	 */
	public boolean setInfoBtnVisible(boolean bEnable){


		Log.d(TAG, "[setInfoBtnVisible] Manual Use: " + bEnable);

		if(bEnable) {

			if(m_Info.getVisibility() != View.VISIBLE)
				m_Info.setVisibility(View.VISIBLE);

			m_Info.bringToFront();

		} else {
			if(m_Info.getVisibility() != View.INVISIBLE) {
				m_Info.setVisibility(View.INVISIBLE);
			}

		}
		return true;


	}
	private boolean Sample_LightOnOff(byte nOnOff, boolean bMode)
	{
		return true;
	}



}
