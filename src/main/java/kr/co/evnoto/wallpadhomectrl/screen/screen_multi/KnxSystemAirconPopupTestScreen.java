/*
 * Drives a popup that shows and edits the air conditioner state of each room, one room at a time.
 * The constructor loads every room's power, mode, fan volume and temperatures from the screen
 * intent, builds the buttons and text views, and draws the selected room. Button releases change
 * only the in-memory AirData of the current room and redraw it. The current room's full settings
 * are sent through the hosting PopupActivity when the user moves to another room, or on close in
 * operation mode 0 after a control button was touched. Replies arrive on the handler, and an
 * "updateResponse" rebuilds all rooms from JSON and redraws.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_multi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.commons.DataClasses.KnxSystemAircon;
import com.artncore.commons.DataClasses.KnxSystemAircon.AirData;
import com.artncore.commons.DataClasses.KnxSystemAircon.Info;
import com.artncore.wallpadapi.KnxSystemAirconAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.google.gson.Gson;

import java.util.Timer;

import kr.co.evnoto.wallpadhomectrl.PopupActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.data.AirconArrayData;
import kr.co.evnoto.wallpadhomectrl.data.AirconData;
import kr.co.evnoto.wallpadhomectrl.data.ResultData;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.LogUtil;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnxSystemAirconPopupTestScreen extends WpadScreen {
	private final String TAG = "KnxSysAirconPopScrn";
	private final boolean DEBUG_LOG_ON = true;
	Timer timer;

	private Context mContext = null;

	/**
	 * Wraps the aircon API data so that makeDeviceData can replace the whole device record by
	 * assigning a new systemAircon.
	 */
	private class Data
	{
		public Data(){};

		private KnxSystemAirconAPI.Data systemAircon = new KnxSystemAirconAPI.Data(); // 에어컨 컨트롤 정보 Data
	};
	/**
	 * Created in the constructor before any view is built; every Draw_, Data_ and Device_ method
	 * reads the current room from it.
	 */
	private Data mData = null; // 컨트롤 Data

	
	/**
	 * Room titles indexed by data index, the same index as mCurrentRoomIndex; it stays null when
	 * the intent carries no ROOM_NAME_ARRAY, and Draw_TitleChange then draws nothing.
	 */
	private String[] mRoomNameList = null;			// 현재 Room 이름		
	/**
	 * Value 0 makes onClose send the current room's settings if a control button was touched;
	 * value 1 makes the exit button put the sample result arrays into the popup result.
	 */
	private int OPERATION_MODE = -1; // 생성자 인자로 초기화	
	/**
	 * Index into the Aircon array and room names, always obtained as
	 * ROOM_POS[mCurrentOriginRoomIndex]; it is also the room address sent in control requests.
	 */
	private int mCurrentRoomIndex = 0; // Touch 된 방 정보 (DATA_SEQ 적용)
	/**
	 * Position in display order that the prev/next buttons step through and wrap around; ROOM_POS
	 * maps it to mCurrentRoomIndex.
	 */
	private int mCurrentOriginRoomIndex = 0; // 원래의 Room 정보 (DATA_SEQ 표시용)
	/**
	 * Parallel to mVolumeImgID: a volume value 0 to 3 picks both the label and the wind image in
	 * Draw_NowVolumeChange, so index 0 is the auto entry.
	 */
	private String[] mVolumeString = { "자동", "약", "중", "강" };
	private int[] mVolumeImgID = { R.drawable.wind_p_4, R.drawable.wind_p_1, R.drawable.wind_p_2,
			R.drawable.wind_p_3 };
	
	private WpadImageView Background;		
	private WpadImageView ExitBtn;							//나가기 버튼
	private WpadImageView RoomPrevBtn;						//방이동 좌측버튼
	private WpadImageView RoomNextBtn;						//방이동 우측버튼
	private WpadImageView ModeBG;							//모드	이미지
	private WpadImageView TempBG;							//온도	이미지
	
	private WpadTextView TitleText;							//방이름 텍스트	
	private WpadImageView OnOffBtn;							//온오프 버튼
	private final int mModeCount = 5;
	/**
	 * Five mode buttons whose view ids run from 55030 to 55034, the range onTouchEvent and
	 * Data_ModeChange use to tell the modes apart.
	 */
	private WpadImageView[] ModeBtn = new WpadImageView[mModeCount];				//모드 선택버튼
	private WpadImageView ModeTitle;
	private WpadImageView VolumeEncBtn;						//풍량 증가버튼
	private WpadImageView VolumeDecBtn;						//풍량 감소버튼
	private WpadImageView VolumeImg;						//풍량 이미지
	private WpadTextView VolumeText;						//풍량 텍스트
	private WpadImageView TempEncBtn;						//온도 증가버튼
	private WpadImageView TempDecBtn;						//온도 감소버튼
	private WpadTextView NowTempText;						//현재온도 텍스트
	private WpadTextView SetTempText;						//희망온도 텍스트
	private WpadImageView ManualBtn;							//매뉴얼 버튼
	
	/**
	 * DEBUG_LOG_ON is a constant true, so every call writes a debug log line under TAG.
	 */
	private void DebugLogOutput(String _string) {
		if (DEBUG_LOG_ON == true)
			Log.d(TAG, _string);
	}

	AirconData airconData;
	/**
	 * Maps display position to data index; the identity table is the default, the constructor
	 * replaces it with the intent's DATA_SEQ and makeDeviceData rewrites its leading entries from
	 * the "data_seq" string.
	 */
	private int[] ROOM_POS = { 0, 1, 2, 3, 4, 5, 6,7,8,9,10,11,12,13,14,15,16,17,18,19,20};
	 /**
	  * 제어요청하는 API
	  */
	 private void requestMultiCommand(int address_0, int address_1, int address_2, String cmd, int val1, int control) {
		 ((PopupActivity) mContext).requestMultiControl(handler,1004,address_0, address_1, address_2, cmd, val1, control);
	 }
	 /**
	  * Overload taking a double set temperature, used by the temperature, volume and combined
	  * requests; the int overload carries the mode request with control value 0.
	  */
	 private void requestMultiCommand(int address_0, int address_1, int address_2, String cmd, int val1, double setTemp) {
		 ((PopupActivity) mContext).requestMultiControl(handler,1004,address_0, address_1, address_2, cmd, val1, setTemp);
	 }
	 /**
	  * 상태요청하는 API
	  */
	 private void requestMultiStatus(int address_0, int address_1 ,int address_2) {
		 ((PopupActivity) mContext).requestMultiStatus(handler,1004,address_0, address_1, address_2);
	 }
	 /**
	  * Created with the no-argument constructor, so it runs on the looper of the thread that
	  * builds the screen; it only acts on messages whose what is 1000 and ignores all others.
	  */
	 final Handler handler = new Handler() {
		 Gson gson = new Gson();
		 @Override
		 public void handleMessage(Message msg) {
			 switch (msg.what) {
			 case 1000:
				 try {
					// The reply arrives as a JSON string under the "response" key; it is parsed
					// once to JSONObject and then mapped by Gson to ResultData to read its type
					// and result.
					String responseData = msg.getData().getString("response");
					JSONObject obj = new JSONObject(responseData);
					ResultData response = gson.fromJson(obj.toString(), ResultData.class);
					// A successful control reply only plays sound 101; an update reply rebuilds
					// all room data, and any other type or result is dropped.
					if (response.getType().equals("controlResponse") && response.getResult().equals("ok")) {
						Sound().Play(101);
					} else if (response.getType().equals("updateResponse")) {
						makeDeviceData(obj);
					} 
				} catch (JSONException e) {
					// A malformed reply is only printed, so the screen keeps showing its last
					// data.
					e.printStackTrace();
				}
				 break;
			 default:
				 break;
			 }
		 }
	 };
	/**
	 * Only ever set to true here, by the on/off, mode, volume and temperature buttons; room
	 * navigation does not set it. onClose checks it in operation mode 0.
	 */
	boolean bTouchButton = false;

	/**************************************************************************************************
	* makeDeviceData
	***************************************************************************************************/
	private void makeDeviceData(JSONObject obj){
		// Rebuilds every room from an update reply: the top-level fields map to AirconData, and
		// each element of "data_array" maps to AirconArrayData for one aircon slot.
		JSONArray jsonArray;
		
		try {
			Gson gson = new Gson();
     		airconData = gson.fromJson(obj.toString(), AirconData.class);
     		
			jsonArray = obj.getJSONArray("data_array");

			// Replacing the device record drops all local edits that were not sent, including any
			// made since the last room change.
			mData.systemAircon = new KnxSystemAirconAPI.Data();
			final int length = jsonArray.length();
			mData.systemAircon.Device.SetAirconCount((byte) length);
			String data_seq = airconData.getData_seq();
			// data_seq holds one-based positions joined by "_"; for example "3_1_2" gives ROOM_POS
			// {2, 0, 1}, and later entries keep their earlier values.
			String[] pos = data_seq.split("_");
			for (int i = 0; i < pos.length; i++) {
				ROOM_POS[i] = Integer.valueOf(pos[i]) - 1;
			}
			//pos 에 맞게 방이름을 재배치합니다.
			String strRoomHead = airconData.getTitle_name();
			if (strRoomHead != null){
				String[] arrayTitle = strRoomHead.split("_");
				// Titles are taken in data_seq order and the loop runs over pos.length, so
				// title_name needs at least as many "_"-separated parts as data_seq has.
				for (int i = 0; i < pos.length; i++) {
					mRoomNameList[i] = arrayTitle[i];
				}
			}
			Info info = mData.systemAircon.Device.info;
			// This path allows set temperatures from 16 to 30, while the constructor sets a lower
			// bound of 18.
			info.Support.MinSetTemp = 16;
			info.Support.MaxSetTemp = 30;
			

		info.AirconStatus = (byte) airconData.getAircon_status();
		DebugLogOutput("[Sample_DataDefaultSetting] info.RoomCount ["+ mData.systemAircon.Device.info.InsideAirconCount+ "]");
		// The count comes from info.InsideAirconCount after SetAirconCount received the length of
		// data_array, and element i of the array fills Aircon[i].
		for (int i = 0; i < info.InsideAirconCount; i++, i = (byte) i) {
			AirData air = mData.systemAircon.Device.Aircon[i];
			AirconArrayData airconArrayData= gson.fromJson(jsonArray.get(i).toString(), AirconArrayData.class);
			
			// Every field passes through a byte cast, so the two temperatures are stored as whole
			// numbers within the byte range.
			air.OnOff =  (byte)airconArrayData.getPower();
			air.Mode = (byte)airconArrayData.getMode();
			air.Volume = (byte)airconArrayData.getAirvol();
			air.SetTemp = (byte)airconArrayData.getSetTemp();
			air.NowTemp = (byte)airconArrayData.getNowTemp();
		}
		// Screen Update
		Draw_Update((byte)mCurrentRoomIndex);
		} catch (RuntimeException ae) {
			// Parse failures and index errors end the rebuild early and are only logged, so rooms
			// after the failing one keep the values of the new empty record.
			LogUtil.errorLogInfo("", TAG, ae);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
	
	/**************************************************************************************************
	* updateData
	***************************************************************************************************/
	private void updateData() {
		try {
			// Asks for the status of all devices with address 0,0,0; the reply comes back through
			// the handler and reaches makeDeviceData.
			requestMultiStatus(0,0,0);
		} catch (RuntimeException ae) {
			com.util.LogUtil.errorLogInfo("", TAG, ae);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] updateData()");
			com.util.LogUtil.errorLogInfo("", TAG, e);
		}
			
	}

	/**
	 * Needs the screen intent: with no intent the screen finishes before any view is created. The
	 * rest runs in order: data from extras, then views, then the first draw, because the draw
	 * methods read both.
	 */
	public KnxSystemAirconPopupTestScreen(Context context, RelativeLayout parentLayout, WallPadAPI api, int operationMode)
	{
		super(context, parentLayout);
		
		int i;
		
		int[] ModeBtnRes_NormalID = { R.drawable.btn_mode_1_normal, R.drawable.btn_mode_2_normal,
				R.drawable.btn_mode_3_normal , R.drawable.btn_mode_4_normal, R.drawable.btn_mode_5_normal };
		int[] ModeBtnRes_PressID = { R.drawable.btn_mode_1_pressed, R.drawable.btn_mode_2_pressed,
				R.drawable.btn_mode_3_pressed, R.drawable.btn_mode_4_pressed, R.drawable.btn_mode_5_pressed }; 
	
		mContext = context;
		
		DebugLogOutput("[Create] - Step1 : Data Create");
		OPERATION_MODE = operationMode;
		mData = new Data();			// 컨트롤 정보 Data
		
		Intent intent = super.getScreenIntent();
		if(intent != null)
		{
			// Lets the extras bundle unparcel AirconData with that class's loader when
			// "airconData" is read below.
			intent.setExtrasClassLoader(AirconData.class.getClassLoader());
			int rx_index = 0;
			
			ROOM_POS = intent.getIntArrayExtra("DATA_SEQ");
			
			// A missing ROOM_INDEX gives -1 and leaves both indices at 0; otherwise ROOM_POS maps
			// the received position, for example ROOM_INDEX 1 with DATA_SEQ {2,0,1} selects data
			// index 0.
			rx_index = intent.getIntExtra("ROOM_INDEX", -1);
			if(rx_index >= 0)
			{
				mCurrentOriginRoomIndex = rx_index;
				mCurrentRoomIndex = ROOM_POS[mCurrentOriginRoomIndex];
			}
			
			String[] saRoom = intent.getStringArrayExtra("ROOM_NAME_ARRAY");			
			if(saRoom != null)
				mRoomNameList = saRoom;
			
			// SetAirconCount gets ROOM_COUNT, or 0 when the extra is missing, and the copy loop
			// below runs over info.InsideAirconCount rooms.
			byte roomCount = (byte)0;
			roomCount = intent.getByteExtra("ROOM_COUNT", (byte)0);
			
			mData.systemAircon.Device.SetAirconCount(roomCount);
			Info info = mData.systemAircon.Device.info;
			
			byte[] rx_power_array = intent.getByteArrayExtra("POWER_ARRAY");
			byte[] rx_mode_array = intent.getByteArrayExtra("MODE_ARRAY");
			byte[] rx_volume_array = intent.getByteArrayExtra("VOLUME_ARRAY");
			double[] rx_set_temp_array = intent.getDoubleArrayExtra("SETTEMP_ARRAY");
			double[] rx_now_temp_array = intent.getDoubleArrayExtra("CURTEMP_ARRAY");			
			ROOM_POS = intent.getIntArrayExtra("DATA_SEQ");
			Bundle extrasBundle = intent.getBundleExtra("bundle");
			airconData = (AirconData) extrasBundle.getParcelable("airconData");
			
			// Room values are copied only when the now-temp, set-temp and mode arrays are present;
			// the power and volume arrays are read by index inside the loop without their own null
			// check.
			if(rx_now_temp_array != null && rx_set_temp_array != null && rx_mode_array != null)
			{
				AirData air;
								
				for(i=0; i<mData.systemAircon.Device.info.InsideAirconCount; i++, i=(byte)i)
				{
					air = mData.systemAircon.Device.Aircon[i];
					
					air.OnOff = rx_power_array[i];
					air.NowTemp = rx_now_temp_array[i];
					air.SetTemp= rx_set_temp_array[i];
					air.Mode = rx_mode_array[i];
					air.Volume = rx_volume_array[i];
				}					
			}
			
			// This path allows set temperatures from 18 to 30; Data_SetTempUpDn and the Draw_ and
			// Data_ButtonMode checks clamp against these bounds.
			info.Support.MinSetTemp = 18;
			info.Support.MaxSetTemp = 30;
		}
		else
		{
			Log.e(TAG, "[Exception] getScreenIntent - data null !!!");
			// Returning right after finish keeps the view-building code from running when no room
			// data exists.
			super.finish(); // 잘못된 데이터중지.
			return;
		}
		
		DebugLogOutput("[Create] - Step3 : Common Image & Button & Text Create");
		// View ids set here are what onTouchEvent compares against: 55020 exit, 55021 previous
		// room, 55022 next room, 55023 on/off, 55030 to 55034 modes, 55040/55041 volume down/up
		// and 55042/55043 temperature down/up.
		Background = new WpadImageView(context, 0, 990, 680, R.drawable.bg_airconpopup_1, 0, 55010);
		ViewRegistration(parentLayout, Background, 0, 0);	 //수정하지 않습니다.

		ExitBtn = new WpadImageView(context, 1, 80, 80, R.drawable.but_close, R.drawable.but_close_p, 55020);
		ViewRegistration(parentLayout, ExitBtn, Common.PopupNomalMarginLEFT(1050), Common.PopupNomalMarginTOP(70));
		//수정하지 않습니다.
		
		RoomPrevBtn = new WpadImageView(context, 1, 80, 80, R.drawable.top_but_back, R.drawable.top_but_back_p, 55021);
		ViewRegistration(parentLayout, RoomPrevBtn, Common.PopupNomalMarginLEFT(358), 0);	//수정하지 않습니다.
		// Each control button gets a touch delay of 300 ms.
		RoomPrevBtn.setTouchDelayMs(300);
		//수정하지 않습니다.
		
		RoomNextBtn = new WpadImageView(context, 1, 80, 80, R.drawable.top_but_next, R.drawable.top_but_next_p, 55022);
		ViewRegistration(parentLayout, RoomNextBtn, Common.PopupNomalMarginLEFT(787), 0);	//수정하지 않습니다.
		RoomNextBtn.setTouchDelayMs(300);
		Info info = mData.systemAircon.Device.info;
		TitleText = new WpadTextView(context, false, 322, 66, 17, 0xFFFFFFFF, 32, true, 55050); // 수정하지 않습니다.
		// The title and the other text views go into this.getLayout(), while most image buttons go
		// into parentLayout.
		ViewRegistration(this.getLayout(), TitleText, Common.PopupNomalMarginLEFT(450), Common.PopupNomalMarginTOP(75));
		
		/*------------------------------------------------------------------------------------
		 * 	온 / 오프 버튼
		 -------------------------------------------------------------------------------------*/
		OnOffBtn = new WpadImageView(this.getContext(), 1, 140, 100, new int[]{R.drawable.btn_heat_onoff_off, R.drawable.btn_heat_onoff_off}, new int[]{R.drawable.btn_heat_onoff_on, R.drawable.btn_heat_onoff_on}, 55023);//수정하지 않습니다.
		ViewRegistration(this.getLayout(), OnOffBtn, Common.PopupNomalMarginLEFT(338), Common.PopupNomalMarginTOP(223));
		OnOffBtn.setTouchDelayMs(300);

		
		/*------------------------------------------------------------------------------------
		* 	모드 선택버튼
		-------------------------------------------------------------------------------------*/
		for(i=0; i<ModeBtn.length; i++)
		{
			if(i<=1)
			{
				ModeBtn[i] = new WpadImageView(context, 1, 266, 54, ModeBtnRes_NormalID[i], ModeBtnRes_PressID[i], 55030+i);
				// The first two mode buttons are 266 wide and share the upper row; for example i =
				// 1 starts at the left margin for 548 plus 276.
				ViewRegistration(parentLayout, ModeBtn[i], Common.PopupNomalMarginLEFT(548) + (266+10)*i, Common.PopupNomalMarginTOP(214));//수정하지 않습니다.
			}
			else
			{				
				ModeBtn[i] = new WpadImageView(context, 1, 174, 54, ModeBtnRes_NormalID[i], ModeBtnRes_PressID[i], 55030+i);
				// The last three buttons are 174 wide in the lower row, placed from i - 2; for
				// example i = 4 starts at the left margin for 548 plus 368.
				ViewRegistration(parentLayout, ModeBtn[i], Common.PopupNomalMarginLEFT(548) + (174+10)*(i-2), Common.PopupNomalMarginTOP(277));//수정하지 않습니다.
			}
			
			ModeBtn[i].setTouchDelayMs(300);
		}

		
		/*------------------------------------------------------------------------------------
		* 	풍량 증가버튼
		-------------------------------------------------------------------------------------*/
		VolumeEncBtn = new WpadImageView(context, 1, 174, 81, R.drawable.btn_temp_up_normal, R.drawable.btn_temp_up_pressed, 55041);//수정하지 않습니다.
		ViewRegistration(parentLayout, VolumeEncBtn, Common.PopupNomalMarginLEFT(504), Common.PopupNomalMarginTOP(499));//수정하지 않습니다.
		VolumeEncBtn.setTouchDelayMs(300);
		
		
		/*------------------------------------------------------------------------------------
		* 	풍량 감소버튼
		-------------------------------------------------------------------------------------*/
		VolumeDecBtn = new WpadImageView(context, 1, 174, 81, R.drawable.btn_temp_down_normal, R.drawable.btn_temp_down_pressed, 55040);//수정하지 않습니다.
		ViewRegistration(parentLayout, VolumeDecBtn, Common.PopupNomalMarginLEFT(504), Common.PopupNomalMarginTOP(580));//수정하지 않습니다.
		VolumeDecBtn.setTouchDelayMs(300);
		
		/*------------------------------------------------------------------------------------
		* 	풍량 이미지 창
		-------------------------------------------------------------------------------------*/
		VolumeImg = new WpadImageView(context, 0, 84, 84, 0, 0, 55014);//수정하지 않습니다.
		ViewRegistration(parentLayout, VolumeImg, Common.PopupNomalMarginLEFT(365), Common.PopupNomalMarginTOP(527));//수정하지 않습니다.
	

		/*------------------------------------------------------------------------------------
		* 	풍량 글씨창
		-------------------------------------------------------------------------------------*/
		VolumeText = new WpadTextView(context, false, 174, 30, 5, Color.parseColor("#ffffff"), 24, true, 55051); //수정하지 않습니다.
		ViewRegistration(this.getLayout(), VolumeText, Common.PopupNomalMarginLEFT(320), Common.PopupNomalMarginTOP(627));//수정하지 않습니다.
	

		
		/*------------------------------------------------------------------------------------
		* 	온도 증가버튼
		-------------------------------------------------------------------------------------*/
		TempEncBtn = new WpadImageView(context, 1, 174, 81, R.drawable.btn_temp_up_normal, R.drawable.btn_temp_up_pressed, 55043);//수정하지 않습니다.
		ViewRegistration(parentLayout, TempEncBtn, Common.PopupNomalMarginLEFT(916), Common.PopupNomalMarginTOP(499));//수정하지 않습니다.
		TempEncBtn.setTouchDelayMs(300);
		
		/*------------------------------------------------------------------------------------
		* 	온도 감소버튼
		-------------------------------------------------------------------------------------*/
		TempDecBtn = new WpadImageView(context, 1, 174, 81, R.drawable.btn_temp_down_normal, R.drawable.btn_temp_down_pressed, 55042);//수정하지 않습니다.
		ViewRegistration(parentLayout, TempDecBtn, Common.PopupNomalMarginLEFT(916), Common.PopupNomalMarginTOP(580));//수정하지 않습니다.
		TempDecBtn.setTouchDelayMs(300);
	

		
		/*------------------------------------------------------------------------------------
		* 	현재온도 글씨창
		-------------------------------------------------------------------------------------*/
		NowTempText = new WpadTextView(context, false, 174, 54, 17, 0xFFFFFFFF, 30, true, 55052);//수정하지 않습니다.
		ViewRegistration(this.getLayout(), NowTempText, Common.PopupNomalMarginLEFT(732), Common.PopupNomalMarginTOP(509));//수정하지 않습니다.
	

		
		/*------------------------------------------------------------------------------------
		* 	설정온도 글씨창(희망온도)
		-------------------------------------------------------------------------------------*/
		SetTempText = new WpadTextView(context, false, 174, 60, 17, Color.parseColor("#ff7d00"), 50, true, 55053);//수정하지 않습니다.
		ViewRegistration(this.getLayout(), SetTempText, Common.PopupNomalMarginLEFT(732), Common.PopupNomalMarginTOP(582));//수정하지 않습니다.
	
		DebugLogOutput("[Create] - Step7 : Draw_Update");
		
		// The first draw needs the title view and every button created above, since
		// Draw_ModeChange and Draw_OnOffChange change their images.
		Draw_TitleChange(mCurrentRoomIndex);
		Draw_Update((byte)mCurrentRoomIndex);
	}
    
	/**************************************************************************************************
	* setPopupResult
	***************************************************************************************************/
	private void setPopupResult()
	{
		// Sends an empty result intent; Sample_setPopupResult is the variant that fills the room
		// arrays.
		Intent intent = new Intent();
		super.setPopupResult(intent);
	}
	
    
	/**************************************************************************************************
	* onClose
	***************************************************************************************************/
	@Override
	protected void onClose() {
		// Sends all settings of the room on screen; edits made in other rooms were sent when the
		// user left them.
		if(OPERATION_MODE == 0 && bTouchButton == true) // 버튼 조작이 있었으면 현재 방의 설정을 전송
		{
			Device_NowAllSet(); 
		}

		try {
			// Blocks the calling thread for one second before the base close runs; an interrupt
			// only prints the stack trace and closing goes on.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}


		super.onClose();
	}
	
	/**************************************************************************************************
	* onOutSideTouchExit
	* 바깥화면 터치 인식에 대한 Event 처리
	***************************************************************************************************/
	@Override
	protected void onOutSideTouchExit() {
		
		super.onOutSideTouchExit();
		setPopupResult();
	} 
	
	
	/**************************************************************************************************
	* onTouchEvent
	***************************************************************************************************/
	@Override
	protected void onTouchEvent(View view, MotionEvent event) {
		
		super.onTouchEvent(view, event);

		final int ObjID = view.getId();
		
		// All actions fire on finger release only; the base class has already seen the event
		// above.
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			if(ObjID == 55020 )
			{
				Sound().Play(101);
				if(OPERATION_MODE == 1)
				{
					// In operation mode 1 the sample arrays go into the result first, then
					// setPopupResult passes its own intent and the screen finishes.
					Sample_setPopupResult();
				}
				setPopupResult();
				super.finish();	
			}
			else if(ObjID == 55021 )
			{
				DebugLogOutput("onTouchEvent [ROOM_PREV] BUTTON !!!");
				// The settings are sent before the index moves, so they go to the room the user is
				// leaving.
				Device_NowAllSet();
				mCurrentOriginRoomIndex --;
				// Stepping back from position 0 wraps to the last one; for example with 3 rooms, 0
				// becomes 2.
				if(mCurrentOriginRoomIndex < 0){ mCurrentOriginRoomIndex = mData.systemAircon.Device.info.InsideAirconCount - 1; }
				mCurrentRoomIndex =ROOM_POS[ mCurrentOriginRoomIndex];
				Draw_TitleChange(mCurrentRoomIndex);
				Draw_Update((byte)mCurrentRoomIndex);
			}
			else if(ObjID == 55022 )
			{
				DebugLogOutput("onTouchEvent [ROOM_PREV] BUTTON !!!");
				Device_NowAllSet();
				mCurrentOriginRoomIndex ++;
				
				// Stepping past the last position wraps to 0; for example with 3 rooms, 2 becomes
				// 0.
				if(mCurrentOriginRoomIndex >= mData.systemAircon.Device.info.InsideAirconCount){ mCurrentOriginRoomIndex = 0; }
				mCurrentRoomIndex = ROOM_POS[mCurrentOriginRoomIndex];
				Draw_TitleChange(mCurrentRoomIndex);
				Draw_Update((byte)mCurrentRoomIndex);
			}
			
			else if(ObjID == 55023 )
			{
				bTouchButton = true;
				Sound().Play(101);
				
				byte OnOff;
				// Any value other than AirconOFF counts as on and switches to AirconOFF; the
				// change stays local until the room is left or the screen closes.
				if(mData.systemAircon.Device.Aircon[mCurrentRoomIndex].OnOff == KnxSystemAircon.ONOFF.AirconOFF){ OnOff = KnxSystemAircon.ONOFF.AirconON; }
				else	{ OnOff = KnxSystemAircon.ONOFF.AirconOFF; }
				mData.systemAircon.Device.Aircon[mCurrentRoomIndex].OnOff = OnOff;
				Draw_OnOffChange(OnOff);
			}
			else if(ObjID >= 55030 && ObjID <= 55034)
			{
				bTouchButton = true;
				Sound().Play(101);
				// Data_ModeChange redraws the mode and limit buttons itself, so this branch does
				// not call Draw_Update.
				Data_ModeChange(ObjID);
				DebugLogOutput("[onTouchEvent] MODE_"+(ObjID-55030+1)+ " BUTTON !!!");
			}
			else if(ObjID == 55041)
			{
				bTouchButton = true;
				Sound().Play(101);
				// Data_VolumeUpDn only changes data, so the redraw that follows is what refreshes
				// the volume text and image.
				Data_VolumeUpDn(true);
				Draw_Update((byte)mCurrentRoomIndex);
			}
			else if(ObjID == 55040)
			{
				bTouchButton = true;
				Sound().Play(101);
				Data_VolumeUpDn(false);
				Draw_Update((byte)mCurrentRoomIndex);
			}
			else if(ObjID == 55043)
			{
				bTouchButton = true;
				Sound().Play(101);
				Data_SetTempUpDn(true);
				Draw_Update((byte)mCurrentRoomIndex);
			}
			else if(ObjID == 55042)
			{
				bTouchButton = true;
				Sound().Play(101);
				Data_SetTempUpDn(false);
				Draw_Update((byte)mCurrentRoomIndex);
			}
			
		}
	}

	
	/***************************************************************************************
	* Draw_
	****************************************************************************************/
	private void Draw_Update(byte RoomIdx)
	{
		// Draws only the room on screen: the argument must be -1 or the current index, and it
		// always reads Aircon[mCurrentRoomIndex].
		if(mData == null){ return; }	
		if(mData.systemAircon == null){ return; }		
		if(!(RoomIdx == -1 || RoomIdx == (byte)mCurrentRoomIndex)){ return; }
						
		AirData air = mData.systemAircon.Device.Aircon[mCurrentRoomIndex]; 
		// The mode is drawn first because it resets the limit buttons; on/off is drawn last, so
		// its image replaces any on/off image set in Draw_ModeChange.
		Draw_ModeChange(air);
		Draw_NowTempChange(air.NowTemp);
		Draw_SetTempChange(air.SetTemp); 
		Draw_NowVolumeChange(air.Volume);
		Draw_OnOffChange(air.OnOff);
	}
	
	private void Draw_OnOffChange(byte OnOff)
	{
		DebugLogOutput("[Draw_ModeChange] Aircon["+mCurrentRoomIndex+"].OnOff = " + mData.systemAircon.Device.Aircon[mCurrentRoomIndex].OnOff);
		// The rear image marks the on state and the front image every other value.
		if(OnOff == KnxSystemAircon.ONOFF.AirconON){ OnOffBtn.setButtonRearImage();}
		else	{ OnOffBtn.setButtonFrontImage(); }
	}
	
	/***************************************************************************************
	* Draw_TitleChange
	****************************************************************************************/
	private void Draw_TitleChange(int RoomIdx)
	{			
		// Names are indexed by data index, and indexes outside the list leave the old title in
		// place.
		if(mRoomNameList == null){ return; }		
		if(TitleText == null){ return; }
		// Titles are shown only for indices inside the name list.
		if(RoomIdx < 0 || RoomIdx >= mRoomNameList.length){ return; }	
		TitleText.setText(mRoomNameList[RoomIdx]);
	}
	
	/***************************************************************************************
	* Draw_NowVolumeChange
	****************************************************************************************/
	private void Draw_NowVolumeChange(byte now_volume)
	{
		// Expects a volume of 0 to 3, the index range of both lookup arrays.
		VolumeText.setText(mVolumeString[now_volume]);
		VolumeImg.setBackgroundResource(mVolumeImgID[now_volume]);
	}
	
	/***************************************************************************************
	* Draw_NowTempChange
	****************************************************************************************/
	private void Draw_NowTempChange(double now_temp)
	{
		if(NowTempText == null){ return; }
				
		// Shows one decimal place; for example 24.0 displays as "24.0".
		NowTempText.setText(String.format("%.1f", now_temp));
	}
	
	/***************************************************************************************
	* Draw_SetTempChange
	****************************************************************************************/
	private void Draw_SetTempChange(double set_temp)
	{
		if(SetTempText == null){ return; }
		SetTempText.setText(String.format("%.1f", set_temp));
	}

	
	/***************************************************************************************
	* Draw_ModeChange
	****************************************************************************************/
	private void Draw_ModeChange(AirData air)
	{
		// Recomputes every mode-dependent button from the stored mode: all mode buttons first go
		// to default and all four limit buttons are cleared, then limits and the mode's own locks
		// are set again.
		byte hMode = air.Mode;
		
		ModeBtn[0].setButtonDefaultImageID();
		ModeBtn[1].setButtonDefaultImageID();
		ModeBtn[2].setButtonDefaultImageID();
		ModeBtn[3].setButtonDefaultImageID();
		ModeBtn[4].setButtonDefaultImageID();
		
		TempEncBtn.setButtonEventOffDisable();
		TempDecBtn.setButtonEventOffDisable();
		VolumeEncBtn.setButtonEventOffDisable();
		VolumeDecBtn.setButtonEventOffDisable();
		
		// The temperature up button gets its disabled drawable at or above MaxSetTemp, the down
		// button at or below MinSetTemp; for example with bounds 18 to 30 a set value of 30 blocks
		// only up.
		if(air.SetTemp >= mData.systemAircon.Device.info.Support.MaxSetTemp){ TempEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled); } 
		else{ TempEncBtn.setButtonEventOffDisable(); }
		
		if(air.SetTemp <= mData.systemAircon.Device.info.Support.MinSetTemp){ TempDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled); }
		else{ TempDecBtn.setButtonEventOffDisable(); }
		// The auto mode locks both volume buttons, the dry and ventilation modes lock both
		// temperature buttons, and cool and heat add no lock.
		if(hMode == KnxSystemAircon.MODE.Auto)
		{
			ModeBtn[0].setButtonPressedImageID(); 
			VolumeEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
			VolumeDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);		
		}
		else if(hMode == KnxSystemAircon.MODE.Cold)
		{
			ModeBtn[1].setButtonPressedImageID();  
		}
		else if(hMode == KnxSystemAircon.MODE.Dry)
		{
			ModeBtn[2].setButtonPressedImageID();
			TempEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
			TempDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
		}
		else if(hMode == KnxSystemAircon.MODE.Venti)
		{
			ModeBtn[3].setButtonPressedImageID();  
			TempEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
			TempDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
		}
		else if(hMode == KnxSystemAircon.MODE.Heat)
		{
			ModeBtn[4].setButtonPressedImageID();  
		}
		else
		{
			// For a mode outside the five known ones no mode button is marked and the on/off
			// button gets its rear image.
			OnOffBtn.setButtonRearImage();
		}
	}
	
	/***************************************************************************************
	* Device_ControlMode
	****************************************************************************************/
	private void Device_ControlMode(byte hRoomIdx, byte hMode)
	{
		// Room index and mode go to the control request as device address 1,1,hRoomIdx.
		DebugLogOutput("[Device_ControlMode] - hRoomIdx [" + hRoomIdx + "] , hMode [" + String.format("%02x", hMode)+"]");

		// For a mode change, the mode goes in val1 and the control value is 0.
		requestMultiCommand(1, 1, hRoomIdx, "switch", hMode,  0);
	}
	
	/***************************************************************************************
	* Device_ControlTemp
	****************************************************************************************/
	private void Device_ControlTemp(byte hRoomIdx, double setTemp)
	{
		DebugLogOutput("[Device_ControlTemp] - (RoomIdx:" + hRoomIdx + ", setTemp:" + setTemp + ")");			
		// Packs the state into one value as OnOff + (Volume << 2) + (Mode << 4); for example OnOff
		// 1, Volume 2, Mode 3 gives 1 + 8 + 48 = 57, sent with the set temperature.
		requestMultiCommand(1, 1, hRoomIdx, "switch", mData.systemAircon.Device.Aircon[hRoomIdx].OnOff + (mData.systemAircon.Device.Aircon[hRoomIdx].Volume << 2) + (mData.systemAircon.Device.Aircon[hRoomIdx].Mode << 4), setTemp);
	}

	/***************************************************************************************
	* Device_ControlVolume
	****************************************************************************************/
	private void Device_ControlVolume(byte hRoomIdx, byte setVolume)
	{
		DebugLogOutput("[Device_ControlVolume] - (RoomIdx:" + hRoomIdx + ", setVolume:" + setVolume + ")");
		// Same packing with the given volume in place of the stored one, and the stored set
		// temperature sent as the double.
		requestMultiCommand(1, 1, hRoomIdx, "switch", mData.systemAircon.Device.Aircon[hRoomIdx].OnOff + (setVolume << 2) + (mData.systemAircon.Device.Aircon[hRoomIdx].Mode << 4), mData.systemAircon.Device.Aircon[hRoomIdx].SetTemp);
		
	}
	
	private void Device_ControlAll(byte hRoomIdx, byte setVolume, double setTemp)
	{
		DebugLogOutput("[Device_ControlVolume] - (RoomIdx:" + hRoomIdx + ", setVolume:" + setVolume + ", setTemp:" + setTemp + ")");
		// Same packing as Device_ControlVolume, but the set temperature is the argument;
		// Device_NowAllSet passes the current room's own values.
		requestMultiCommand(1, 1, hRoomIdx, "switch", mData.systemAircon.Device.Aircon[hRoomIdx].OnOff + (setVolume << 2) + (mData.systemAircon.Device.Aircon[hRoomIdx].Mode << 4),  setTemp);
		
	}		
	
	/***************************************************************************************
	* Device_NowTempSet
	****************************************************************************************/
	private void Device_NowTempSet()
	{
		// Reads the current room's set temperature and sends it with the room's packed state.
		AirData air = mData.systemAircon.Device.Aircon[mCurrentRoomIndex];
		double setTemp = air.SetTemp;

		Log.i(TAG, "[Device_NowTempSet] mCurrentRoomIndex : "+mCurrentRoomIndex +" , SetTemp : "+setTemp);
		Device_ControlTemp((byte)mCurrentRoomIndex, setTemp);
	}
	
	/***************************************************************************************
	* Device_NowVolumeSet
	****************************************************************************************/
	private void Device_NowVolumeSet()
	{
		AirData air = mData.systemAircon.Device.Aircon[mCurrentRoomIndex];
		byte setVolume = air.Volume;
		
		Log.i(TAG, "[Device_NowVolumeSet] mCurrentRoomIndex : "+mCurrentRoomIndex +" , SetVolume : "+setVolume);
		
		Device_ControlVolume((byte)mCurrentRoomIndex, setVolume);		
	}

	private void Device_NowAllSet()
	{
		// Collects the current room's volume and set temperature so one request carries power,
		// volume, mode and temperature together; room changes and onClose use it.
		AirData air = mData.systemAircon.Device.Aircon[mCurrentRoomIndex];
		double setTemp = air.SetTemp;
		byte setVolume = air.Volume;
		
		Log.i(TAG, "[Device_NowVolumeSet] mCurrentRoomIndex : "+mCurrentRoomIndex +" , SetVolume : "+setVolume + " , SetTemp : "+ setTemp);
		
		Device_ControlAll((byte)mCurrentRoomIndex, setVolume, setTemp);		
	}

		
	/***************************************************************************************
	* Data_
	****************************************************************************************/

	/***************************************************************************************
	* Data_ModeChange
	* 모드가 변환 되었을 경우, Event에 의해서 호출이 된다.
	     * 모드 변경시.
	     *   1. 자동모드 : 풍량 변경 불가
	     *   2. 난방이 아니고 설정온도가 최소온도보다 낮으면 최소온도로 맞춤.
	****************************************************************************************/
	private void Data_ModeChange(int ObjID)
	{		
		// Returns early when no aircon data exists, leaving the buttons as they were.
		if(mData == null){ return; }
		if(mData.systemAircon.Device.Aircon == null){ return; }
		
		Info info = mData.systemAircon.Device.info;
		AirData air = mData.systemAircon.Device.Aircon[mCurrentRoomIndex];
		byte hMode = 0;
		ModeBtn[0].setButtonDefaultImageID();
		ModeBtn[1].setButtonDefaultImageID();
		ModeBtn[2].setButtonDefaultImageID();
		ModeBtn[3].setButtonDefaultImageID();
		ModeBtn[4].setButtonDefaultImageID();
		
		TempEncBtn.setButtonEventOffDisable();
		TempDecBtn.setButtonEventOffDisable();
		VolumeEncBtn.setButtonEventOffDisable();
		VolumeDecBtn.setButtonEventOffDisable();
		
		if(air.SetTemp >= mData.systemAircon.Device.info.Support.MaxSetTemp){ TempEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled); } 
		else{ TempEncBtn.setButtonEventOffDisable(); }
		
		if(air.SetTemp <= mData.systemAircon.Device.info.Support.MinSetTemp){ TempDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled); }
		else{ TempDecBtn.setButtonEventOffDisable(); }
		
		// The first button keeps hMode at 0, locks both volume buttons and forces the volume to
		// auto, redrawing it at once.
		if(ObjID == 55030)
		{
			ModeBtn[0].setButtonPressedImageID(); 
			VolumeEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
			VolumeDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
			
			// The temperature limit checks above run before the mode is stored, so they use the
			// set temperature from before any clamp below.
			air.Volume = KnxSystemAircon.VOLUME.Auto;
			Draw_NowVolumeChange(air.Volume);		
		}
		else if(ObjID == 55031)
		{
			ModeBtn[1].setButtonPressedImageID();  
			hMode = 1;
		}
		else if(ObjID == 55032)
		{
			ModeBtn[2].setButtonPressedImageID();
			hMode = 2;
			TempEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
			TempDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
		}
		else if(ObjID == 55033)
		{
			ModeBtn[3].setButtonPressedImageID();  
			hMode = 3;
			TempEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
			TempDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
		}
		else if(ObjID == 55034)
		{
			ModeBtn[4].setButtonPressedImageID();  
			hMode = 4;
		}
		
		// The mode stored is the button's position: 0 for the first, 1 to 4 for the others; any
		// other id leaves 0.
		air.Mode = hMode;
		
		// Outside heat mode a set temperature below the minimum is raised to it; for example a
		// minimum of 18 turns 16 into 18 and updates the text.
		if(air.Mode != KnxSystemAircon.MODE.Heat && air.SetTemp < info.Support.MinSetTemp)
		{
			air.SetTemp = info.Support.MinSetTemp;
			Draw_SetTempChange(info.Support.MinSetTemp);
		}
	}
	
	/***************************************************************************************
	* Data_VolumeUpDn
	* 풍량이 변화 되었을 경우, Event에 의해서 호출이 된다.
	****************************************************************************************/
	private void Data_VolumeUpDn(boolean UpDn)
	{
		if(mData == null){ return; }
		if(mData.systemAircon.Device.Aircon == null){ return; }
		Info info = mData.systemAircon.Device.info;
		AirData air = mData.systemAircon.Device.Aircon[mCurrentRoomIndex];
		
		// Volume steps by one and wraps at the ends; the buttons are locked in auto mode, so this
		// runs in the other modes.
		if(UpDn == true)
		{
			air.Volume ++;
			// Past Strong the volume wraps to Auto, but in ventilation mode it wraps to Weak, so
			// ventilation never reaches Auto by stepping up.
			if(air.Volume > KnxSystemAircon.VOLUME.Strong && air.Mode != KnxSystemAircon.MODE.Venti){ air.Volume = KnxSystemAircon.VOLUME.Auto; } 
			else if(air.Volume > KnxSystemAircon.VOLUME.Strong && air.Mode == KnxSystemAircon.MODE.Venti){ air.Volume = KnxSystemAircon.VOLUME.Weak; }
		}
		else
		{
			air.Volume --;
			// Below Auto it wraps to Strong; in ventilation mode it also wraps to Strong as soon
			// as it drops below Weak.
			if(air.Volume < KnxSystemAircon.VOLUME.Auto && air.Mode != KnxSystemAircon.MODE.Venti){ air.Volume = KnxSystemAircon.VOLUME.Strong; } 
			else if(air.Volume < KnxSystemAircon.VOLUME.Weak && air.Mode == KnxSystemAircon.MODE.Venti){ air.Volume = KnxSystemAircon.VOLUME.Strong; }
		}
	}
	
	/***************************************************************************************
	* Data_SetTempUpDn
	* 설정온도가 변화 되었을 경우, Event에 의해서 호출이 된다.
	> 난방일 경우 최소온도는 HeatMinSetTemp를 사용한다.(설정온도)

	****************************************************************************************/
	private void Data_SetTempUpDn(boolean UpDn)
	{		
		if(mData == null){ return; }
		if(mData.systemAircon.Device.Aircon == null){ return; }
		
		Info info = mData.systemAircon.Device.info;
		AirData air = mData.systemAircon.Device.Aircon[mCurrentRoomIndex];
		// Holds the lower bound for a step down; heat mode swaps in HeatMinSetTemp below.
		double hMinSetTemp = info.Support.MinSetTemp;
	
		if(UpDn == true)
		{
			// Steps by 1.0 and clamps at the maximum; for example with a maximum of 30, 29.5
			// becomes 30.5 and is clamped to 30.
			air.SetTemp = air.SetTemp + 1.0;
			if(air.SetTemp >= info.Support.MaxSetTemp){ air.SetTemp = info.Support.MaxSetTemp; }
		}
		else
		{			
			air.SetTemp = air.SetTemp - 1.0;		
			// For example with a lower bound of 18, 18.5 steps to 17.5 and is raised back to 18.
			if(air.Mode == KnxSystemAircon.MODE.Heat){ hMinSetTemp = info.Support.HeatMinSetTemp; }
			if(air.SetTemp <= hMinSetTemp ){ air.SetTemp = hMinSetTemp; }
		}		
	}

	

	/***************************************************************************************
	* Sample_DataDefaultSetting
	* 샘플용 기본 데이터 설정
	****************************************************************************************/
	private void Sample_DataDefaultSetting(byte RoomCount)
	{
		
		int i;
		// Sets the room count, the 16 to 30 set-temperature range and a current temperature of 28
		// in every room.
		mData.systemAircon.Device.SetAirconCount(RoomCount);
		Info info = mData.systemAircon.Device.info;
		
		info.Support.MinSetTemp = 16;
		info.Support.MaxSetTemp = 30;

		for(i=0; i<info.InsideAirconCount; i++, i=(byte)i)
		{
			mData.systemAircon.Device.Aircon[i].NowTemp = 28;	
		}
	}
		
	
	/***************************************************************************************
	* Sample_setPopupResult
	****************************************************************************************/
	private void Sample_setPopupResult()
	{		
		Intent result = new Intent();
		int i;
		
		// These arrays have at least five slots each, and more when the room count is larger.
		int slotCount = Math.max(5, mData.systemAircon.Device.info.InsideAirconCount);
		// For example 3 rooms give arrays of 5 with the last 2 slots left at 0, while 7 rooms give
		// arrays of 7.
		double[] hNowTemp = new double[slotCount];
		double[] hSetTemp = new double[slotCount];
		byte[] hMode = new byte[slotCount];
		byte[] hVolume = new byte[slotCount];
		
		AirData air;
		
		// Copies current temperature, set temperature, mode and volume of each room into the slot
		// with its data index; power state is not part of this result.
		for(i=0; i<mData.systemAircon.Device.info.InsideAirconCount; i++, i=(byte)i)
		{
			air = mData.systemAircon.Device.Aircon[i];
			hNowTemp[i] = air.NowTemp;
			hSetTemp[i] = air.SetTemp;
			hMode[i] = air.Mode;
			hVolume[i] = air.Volume;
		}
		
		// Marks the result with screen id 51000 next to the four room arrays.
		result.putExtra("SCREEN", 51000);
		
		result.putExtra("CURTEMP_ARRAY", hNowTemp);
		result.putExtra("SETTEMP_ARRAY", hSetTemp);
		result.putExtra("MODE_ARRAY", hMode);
		result.putExtra("VOLUME_ARRAY", hVolume);
				
		super.setPopupResult(result);
	}
	
	/***************************************************************************************
	* getPopupManualUse
	****************************************************************************************/
	private boolean getPopupManualUse()
	{
		// Reads the setting stored under "매뉴얼" and closes the database before checking the value.
		WallpadDeviceSet DB = new WallpadDeviceSet(getContext());
		String[] mDBInfo = DB.GetSettingData("매뉴얼");
		DB.closeDB();
		
		if(mDBInfo != null)
		{
			// Returns true only when the setting's second field contains "사용함"; a missing setting
			// returns false.
			if(mDBInfo[1].indexOf("사용함") >= 0)
			{
				Log.d(TAG, "[getPopupManualUse] Use Manual");
				
				return true;
			}
			else
			{
				Log.d(TAG, "[getPopupManualUse] Not Use Manual");
				return false;
			}
		}
		
		Log.w(TAG, "[getPopupManualUse] DBInfo is null");
		
		return false;
	}
	
	/***************************************************************************************
	* setInfoBtnVisible
	****************************************************************************************/
	private void setInfoBtnVisible(boolean visible)
	{
		// Does nothing while ManualBtn is null; making it visible also brings it in front of
		// sibling views.
		if(ManualBtn != null)
		{
			if(visible == true)
			{
				ManualBtn.setVisibility(View.VISIBLE);
				ManualBtn.bringToFront();
			}
			else
			{
				ManualBtn.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
	
}
