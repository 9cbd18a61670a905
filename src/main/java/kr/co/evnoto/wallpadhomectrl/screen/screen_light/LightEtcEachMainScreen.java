/*
 * Shows one tile per device that has at least one light, each with a title button and a light
 * toggle, plus a pair of batch buttons. The tiles are driven either by the multi-switch controller
 * (mode 0) or by sample data built in memory (mode 1). The constructor fills mData, then
 * Util_MakeLightDeviceTable maps tile positions to device indexes. After that it creates the
 * views, paints them and, in mode 0, registers for change broadcasts. Broadcasts, popup results
 * and touches update mData or send commands, then repaint through Draw_Update, which reads the
 * shared mData, mLightDeviceTable and roomView. onClose undoes the broadcast registration made in
 * mode 0.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadSalesSampleData;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.MultiSwitchAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class LightEtcEachMainScreen extends WpadScreen {

	private final String TAG = "LightEtcEachMainScreen";
	private final boolean DEBUG_LOG_ON = true;
	
	/**
	 * Copied from mData.DeviceCnt in the constructor. It stays 0 if mData is null there. RoomView
	 * reads it to pick the tile layout, and the room-name list is padded to this length.
	 */
	public int TotalRoomCount = 0;
	/**
	 * One entry per light device, in mLightDeviceTable order, so roomView[i] shows device
	 * mLightDeviceTable[i]. It is null when no device has lights, and an entry is null if building
	 * that tile threw.
	 */
	private RoomView[] roomView = null;
	
	/**
	 * 0 selects the controller path and 1 the sample path. The constructor turns any other value
	 * into 0, so after construction only 0 or 1 remain.
	 */
	private int OPERATION_MODE = -1;
	
	// >>>>>>>>>>>>>>>>>>>>>>>> 0.MODE_COMMON
	private String[] mRoomNameList = null;
	/**
	 * In mode 0 this is assigned the controller's own data object by a successful Device_Update,
	 * so writes through mData change that object. In mode 1 Sample_DataDefaultSetting builds it.
	 * It stays null when the controller fails to load or refresh.
	 */
	private MultiSwitchAPI.Data mData = null;

	// <<<<<<<<<<<<<<<<<<<<<<<<
	// >>>>>>>>>>>>>>>>>>>>>>>> 1.MODE_NOMAL

	public int mLightDeviceCount = 0; 
	/**
	 * Maps tile index to device index, listing only devices whose hLightCnt is above zero, in
	 * device order. For example, light counts {2, 0, 1} give mLightDeviceCount 2 and table {0, 2},
	 * so tile 1 shows device 2.
	 */
	private int[] mLightDeviceTable = null;
	/**
	 * When true, the constructor creates no batch buttons, and Draw_AllLight then only logs the
	 * resulting exception.
	 */
	private boolean isSubWallPad = false;
	
	
	// 버튼위치
	private int[][][] mPos = new int[][][]
    {
		// 방 갯수 = 1	
	    { 
		    { 359, 304 },	{ 0, 0 },		{ 0, 0 },
		    { 0, 0 },		{ 0, 0 },		{ 0, 0 }
	    },
	    	
	    // 방 갯수 = 2	    
		{ 
		    { 200, 304 },	{ 489, 304 },	{ 0, 0 },
		    { 0, 0 },		{ 0, 0 },		{ 0, 0 }
		},
			
		// 방 갯수 = 3	    
	    { 
	        { 70, 304 },	{ 359, 304 },	{ 648, 304 },
		    { 0, 0 },		{ 0, 0 },		{ 0, 0 }
		},

		// 방 갯수 = 4	    
		{ 
	        { 200, 169},	{ 489, 169},	{ 200, 440 },
		    { 489, 440 },	{ 0, 0 },		{ 0, 0 }
		},
			
		// 방 갯수 = 5
		{ 
			{ 70, 169 },	{ 359, 169 },	{ 648, 169 },
		    { 212, 440},	{ 501, 440 },	{ 0, 0 }
		},
			
		// 방 갯수 = 6
		{
			{ 70, 169 },	{ 359, 169},	{ 648, 169 },
		    { 70, 440 },	{ 359, 440 },	{ 648, 440 }
		},
			
		// 방 갯수 = 7
	    {
			{ 25, 169 },	{ 264, 169},	{ 503, 169 },
	        { 742, 169 },	{ 153, 440 },	{ 392, 440 },	{ 681, 440 }
	    },
			
		// 방 갯수 = 8
	    {
			{ 25, 169 },	{ 264, 169 },	{ 503, 169 },
	                { 742, 169 },	{ 25, 440 },	{ 264, 440 },
	                { 503, 440 },	{ 742, 440 }
	    }
	};
	// <<<<<<<<<<<<<<<<<<<<<<<<
	
	
	private WallPadAPI mWpapi = null;
	/**
	 * Non-null only after Device_ApiLoad succeeds in mode 0. Every Device_ method that uses it,
	 * and onClose, check it first, so in mode 1 those calls return early.
	 */
	private MultiSwitchAPI multiSwitchAPI = null;
	// ##################################################
	// # Transaction Display Data Start
	// ##################################################
	private TransactionDisplay transactionDisplay = null;
	// ##################################################
	// # Transaction Display Data End
	// ##################################################
	// ================================================================================
	// ================================================================================
	private boolean[] SampleOldLight = 
	{ 	
		false, false, false, 
		false, false, false 
	};
	

	/**
	 * DEBUG_LOG_ON is a compile-time true, so every message reaches Log.d.
	 */
	private void DebugLogOutput(String output) {
		if (DEBUG_LOG_ON) {
			Log.d(TAG, output);
		}
	}

	/**
	 * Construction runs in a fixed order: load the data, draw the background, build the tiles, pad
	 * the names, build the batch buttons, paint, then register broadcasts. The tiles need mData
	 * and the light table to exist, and painting needs the tiles.
	 */
	public LightEtcEachMainScreen(final Context context, final RelativeLayout layout, WallPadAPI _wpapi, int operationMode, String[] _roomNameList) {
		super(context, layout);

		Log.i(TAG, "[START - Screen] --------------------------------------------");
		DebugLogOutput("[Create] - Step1 : Data Create");

		OPERATION_MODE = operationMode;

		// >>>>>>>>>>>>>>>>>>>>>>>> 0.MODE_COMMON
		for(int i =0; i<_roomNameList.length; i++)
			Log.i(TAG, "[LightEtcEachMainScreen] roomNameList[" + i + "] = " + _roomNameList[i]);
		
		// Held by reference and replaced below only when it is shorter than TotalRoomCount. Title
		// lookups index it by device, not by tile.
		mRoomNameList = _roomNameList;

		// <<<<<<<<<<<<<<<<<<<<<<<<
		DebugLogOutput("[Create] - Step2 : Device API Load & Update");
		// Mode 0, and an unknown mode handled as 0, loads the controller and refreshes all rooms
		// (0xFF). If the load fails, mData stays null and the later steps find no rooms.
		if (OPERATION_MODE == 0) {
			mWpapi = _wpapi;
			DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
			if (Device_ApiLoad(mWpapi) >= 0) {
				Device_Update(false, (byte) 0xFF);
			}
		} else if (OPERATION_MODE == 1) {
			DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
			Sample_DataDefaultSetting();
		} else {
			DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE+ " ... Change Mode -> MODE_NOMAL");
			OPERATION_MODE = 0;
			mWpapi = _wpapi;
			if (Device_ApiLoad(mWpapi) >= 0) {
				Device_Update(false, (byte) 0xFF);
			}
		}
		
		DebugLogOutput("[Create] - Step3 : Image Create");
		// The full-screen body background is created before the tiles so that they are registered
		// on top of it.
		Background = new WpadImageView(context, 0, 1280, 690,
				                   R.drawable.bg_body, 0, 3200);
	    ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

		DebugLogOutput("[Create] - Step4 : Room & Button Create");
		
		// >>>>>>>>>>>>>>>>>>>>>>>> 0.MODE_COMMON
		// 방 총개수
		try {
			// If mData is null, this line throws a NullPointerException that the outer catch logs.
			// TotalRoomCount then stays 0, roomView stays null and no tiles are drawn.
			TotalRoomCount = mData.DeviceCnt;

			// 1 to 8 matches the eight rows of mPos. Outside that range no light table is built,
			// and mLightDeviceTable keeps its null default.
			if (mData.DeviceCnt <= 0 || mData.DeviceCnt > 8) {
				Log.e(TAG, "DeviceCnt  Out of range!!! ("	+ mLightDeviceCount + ")");
			} else {
				Util_MakeLightDeviceTable();

				if (mLightDeviceCount > 0) {
					// The tile count is the number of light devices, not DeviceCnt. That count
					// selects the mPos row roomView.length-1.
					roomView = new RoomView[mLightDeviceCount];
					
					for(int i = 0; i < roomView.length; i++)
					{
						try{
							// With 3 light devices, row 2 places tiles 0, 1 and 2 at x 70, 359 and
							// 648, all at y 304. Column i of that row is tile i.
							roomView[i] = new RoomView(Common.ImgPosion.GetX(mPos[roomView.length-1][i][0]), 
									                   Common.ImgPosion.GetY(mPos[roomView.length-1][i][1]), i);
						}catch (RuntimeException e) {
							LogUtil.errorLogInfo("", TAG, e);
							roomView[i] = null;
						} catch (Exception e) {
							Log.e(TAG, "[Exception Error] - [Create] roomView new : " + e.toString());
							LogUtil.errorLogInfo("", TAG, e);
							roomView[i] = null;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
		
		// Example: two names and four rooms give {name0, name1, "방2", "방3"}, so every device index
		// below TotalRoomCount has a title. A list that is already long enough is kept unchanged.
		if(mRoomNameList.length < TotalRoomCount)
		{
			String[] tmpRoomlist = new String[TotalRoomCount];
			for(int index = 0; index<TotalRoomCount; index++)
			{
				if(mRoomNameList.length > index)
				{
					tmpRoomlist[index] = mRoomNameList[index];
				}
				else
				{
					tmpRoomlist[index] = "방" + index;
				}
			}
			mRoomNameList = tmpRoomlist;
			
			for(int i =0; i<mRoomNameList.length; i++)
			{
				Log.i(TAG, "[LightEtcEachMainScreen] mRoomNameList[" + i + "]: " + mRoomNameList[i]);
			}
		}
		
		
		// 서브월패드 여부는 DB 설정에서 조회
		isSubWallPad = getIsSubWallpad(context);
		
		if(!isSubWallPad)
		{
			try{
				// The button column depends on the total DeviceCnt, not on the light-device count.
				// 1 to 6 devices place it at x 980, and 7 or 8 at x 1025. If mData is null, the
				// exception is logged and both buttons stay null.
				if (mData.DeviceCnt > 0 && mData.DeviceCnt <= 6) 
				{ // 전체ON버튼, 전체OFF버튼 생성
					
					BatchOff_Enable = new WpadImageView(context, 
	                        1, 
	                        230, 272,
	                        R.drawable.control_multisw_batch_en_normal,
	                        R.drawable.control_multisw_batch_en_pressed, 3330);
	
	                ViewRegistration(layout, BatchOff_Enable, Common.ImgPosion.GetX(980),
                                  Common.ImgPosion.GetY(169));
	
	                // Uses the same 300 ms touch delay as the room tiles.
	                BatchOff_Enable.setTouchDelayMs(300);
	                
	                
	                BatchOff_Disable = new WpadImageView(context, 1, 230, 272,
	              		    				 R.drawable.control_multisw_batch_dis_normal,
	              		    				 R.drawable.control_multisw_batch_dis_pressed, 3331);
	                ViewRegistration(layout, BatchOff_Disable, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(441));
	                BatchOff_Disable.setTouchDelayMs(300);
	              }
	              else if (mData.DeviceCnt >= 7 && mData.DeviceCnt <= 8) 
	              {
	                BatchOff_Enable = new WpadImageView(context, 
	                		1, 230, 272,
	                		 		 R.drawable.control_multisw_batch_en_normal,
	                		 		 R.drawable.control_multisw_batch_en_pressed, 3330);
	
	                ViewRegistration(layout, BatchOff_Enable, Common.ImgPosion.GetX(1025), Common.ImgPosion.GetY(169));
	
	                BatchOff_Enable.setTouchDelayMs(300);
	                
	                
	                BatchOff_Disable = new WpadImageView(context, 1, 230, 272,
	              		     	 R.drawable.control_multisw_batch_dis_normal,
	              		     	 R.drawable.control_multisw_batch_dis_pressed, 3331);
	                ViewRegistration(layout, BatchOff_Disable, Common.ImgPosion.GetX(1025), Common.ImgPosion.GetY(441));
	                BatchOff_Disable.setTouchDelayMs(300);
	              }
			}catch (RuntimeException e) {
				LogUtil.errorLogInfo("", TAG, e);
			} catch (Exception e) {
				LogUtil.errorLogInfo("", TAG, e);
			}
		}
		
		DebugLogOutput("[Create] - Step5 : Draw_Update");
		// Titles are set once here. Draw_Update only swaps images afterwards, so names are not
		// refreshed later.
		Draw_TitleUpdate();

		Draw_Update();
		if (OPERATION_MODE == 0) 
		{
			// Status 1 maps to Draw_AllLight(true) and 0 to false. Any other return, such as an
			// error code, is logged and leaves both batch buttons as created.
			int batchOffStatus = _wpapi.GetBatchSwitchStatus();
			switch (batchOffStatus) 
			{
			case 0:
				Draw_AllLight(false);
				break;
			case 1:
				Draw_AllLight(true);
				break;
			default:
				Log.w(TAG, "GetBatchSwitchStatus - ret : " + batchOffStatus);
				break;
			}

			// Registration happens only in mode 0, which is the same condition under which
			// onClose's multiSwitchAPI check lets it unregister.
			Device_BrRegistration(true);
			
			// ##################################################
			// # Transaction Display Data Start
			// ##################################################
			if (MainActivity.getHideMenuOn()) {
				// 구조체 입력 : APIList(wpapi.__SubAPI, #정보, Display 명칭)
				TransactionDisplay.APIList apiList = new TransactionDisplay.APIList();
				
				// mRoomNameList was padded to the DeviceCnt read at construction. An index past
				// the list gets the same default name as the padding.
				for(int i=0; multiSwitchAPI != null && i<multiSwitchAPI.data.DeviceCnt; i++)
				{
					apiList.Add(multiSwitchAPI, i, (i < mRoomNameList.length) ? mRoomNameList[i] : "방" + i);
				}
            
				
				// Keeps a handle so onClose can call Close on it under the same getHideMenuOn
				// condition.
				transactionDisplay = new TransactionDisplay(apiList, this);
			}
			// ##################################################
			// # Transaction Display Data End
			// ##################################################
		} 
		else if (OPERATION_MODE == 1) 
		{
			// Sample data starts with the batch-off status cleared, and this selects the same
			// button state as controller status 1.
			Draw_AllLight(true);
		}
		
	}
	
	
	/**
	 * Two passes over the devices: the first counts devices with lights so the table can be sized,
	 * and the second fills it with their indexes. With no lit device the table is set to null, so
	 * Util_GetDeviceIndex returns -100 for every tile.
	 */
	private void Util_MakeLightDeviceTable()
	{
		int i = 0, index=0;
		// 조명수를 가진 장치숫자 알아오기.
		mLightDeviceCount = 0;
		
		for(i = 0; i<mData.DeviceCnt; i++)
		{
			if(mData.Device[i].info.Support.hLightCnt > 0)
				mLightDeviceCount++;
		}
		
		if(mLightDeviceCount > 0)
		{
			mLightDeviceTable = new int[mLightDeviceCount];
			index=0;
			for(i = 0; i<mData.DeviceCnt; i++)
			{
				if(mData.Device[i].info.Support.hLightCnt > 0)
				{
					mLightDeviceTable[index++] = i;
				}
			}
		}
		else
		{
			mLightDeviceTable = null;
		}
		
		Log.i(TAG, "[Util_MakeLightDeviceTable] mLightDeviceCount [" + mLightDeviceCount + "]");
	}


	/**
	 * The broadcast filters are removed only when the controller was loaded. That is true in mode
	 * 0 and never in mode 1, where nothing was registered.
	 */
	@Override
	protected void onClose() {
		super.onClose();
		if (multiSwitchAPI != null) {
			Device_BrRegistration(false);
		}

		// ##################################################
		// # Transaction Display Data Start
		// ##################################################
		if (MainActivity.getHideMenuOn()) {
			if (transactionDisplay != null) {
				transactionDisplay.Close();
			}
		}
		// ##################################################
		// # Transaction Display Data End
		// ##################################################
		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	/**
	 * Only screen 3200, the per-room popup, is handled. Its "LightOnOff" extra is parsed back into
	 * mData and the tiles are repainted; other results are ignored.
	 */
	@Override
	protected void onPopupResult(Intent data) {
		int TargetScreen = -1;

		DebugLogOutput("[[[[ onPopupResult ]]]]");

		if (data != null) {
			try {
				TargetScreen = data.getIntExtra("SCREEN", -1);
				
				byte roomIdx =0;
				byte lightCnt = 0;
				boolean allLightOff = false;
				int nInputIndex = 0;
				boolean lightOnOff = false;
				
				switch (TargetScreen) 
				{
					case 3200:
						
						// A missing extra makes split throw, and the outer catch logs it without
						// repainting.
						String lightOnOffStatusString = data.getStringExtra("LightOnOff");
						String[] lightOnOfflist = lightOnOffStatusString.split(";");
						
						if(lightOnOfflist == null)
							break;
						
						// The first field must be the marker that the touch handler writes at the
						// front of the string. Otherwise nothing is changed.
						if(!lightOnOfflist[0].equals("LightOnOff"))
							break;
						
						nInputIndex = 1;
						// Format per device: a light count, then that many booleans, consumed in
						// device order. For example, "LightOnOff;2;false;true;1;false;" splits
						// into six fields, giving device 0 lights {off, on} and device 1 light
						// {off}.
						for (roomIdx = 0; roomIdx < mData.DeviceCnt; roomIdx++) {
							try{
								allLightOff = true; //기본 값을 true로 셋팅
								// nInputIndex is shared across devices. A parse failure in one
								// device is logged, and the loop goes on from wherever the index
								// had reached.
								lightCnt = Byte.parseByte(lightOnOfflist[nInputIndex++]);
								
								for(byte k = 0 ; k < lightCnt ; k++)
								{
									lightOnOff = Boolean.parseBoolean(lightOnOfflist[nInputIndex++]);
									
									// 조명이 켜져있는 경우가 있다..
									if (lightOnOff) {
										allLightOff = false;
									}
									mData.Device[roomIdx].device.setLightPower(k, lightOnOff);
								}
								 
								//켜진 조명이 있으면 일괄소등 상태 해제.
								if (mData.Device[roomIdx].device.hBatchOffStatus == DataClasses.MultiSwitch.BATCHOFF_STATUS.Set) 
								{
									// Clearing happens only when at least one light of that device
									// came back on. A device that is still all off keeps its Set
									// status.
									if(!allLightOff)
									{
										mData.Device[roomIdx].device.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
									}
								}
							} 
							catch (RuntimeException e) {
								LogUtil.errorLogInfo("", TAG, e);
							} catch (Exception e) {
								Log.e(TAG, "[Exception Error] onPopupResult - LightEtcEachPopupRoomScreen  setLight");
								LogUtil.errorLogInfo("", TAG, e);
							}
						}
						
						Draw_Update();
						break;
						
					default:
						break;
				}
			} catch (RuntimeException e) {
				LogUtil.errorLogInfo("", TAG, e);
			} catch (Exception e) {
				Log.e(TAG, "[onPopupResult] - Exception !!!");
				LogUtil.errorLogInfo("", TAG, e);
			}
		}
	}
	
	
	/**
	 * Handles two actions: a per-device change from the controller, and wallpad notifications that
	 * switch the batch buttons.
	 */
	@Override
    protected void onBrReceive(Intent intent) 
    {
		super.onBrReceive(intent);
		String strAction = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  " + "ActionName = " + strAction);
		
		byte roomIndex = 0x00;
		
		// STATUS carries the device index to refresh. Its 0xF0 default is treated as having
		// nothing to refresh.
		if (strAction.equals("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3100)")) 
		{
			// BR 데이터
			roomIndex = intent.getByteExtra("STATUS", (byte)0xF0); // 0xF0 = 갱신 대상 없음
			DebugLogOutput("RoomIdx : " + String.format("%02x", roomIndex));
			
			if (roomIndex == (byte)0xF0) 
			{
				
			} 
			else 
			{
				// Any non-0xF0 index, including 0xFF, is passed to Device_Update. A successful
				// refresh repaints every tile, not just that device's tile.
				if (Device_Update(false, roomIndex) >= 0) 
				{//상태 업데이트
					//칠판 세팅
					Draw_Update();
				}
			}
		}
		else if(strAction.equals("WALLPAD_NOTIFY"))
		{
			// KIND 1050 drives the buttons into the same state as batch status 1, and 1051 into
			// the state for status 0. Other kinds are ignored.
			int kind = intent.getIntExtra("KIND", 0);
			DebugLogOutput("Receive Notify BR WALLPAD_NOTIFY : " + kind);
			
			switch(kind)
			{
				case 1050: //전체꺼보기.
					Draw_AllLight(true);
					break;
				case 1051: //전체켜보기.
					Draw_AllLight(false);
					break;
				default:
					break;					
			}
		}
    }

	
	/**
	 * Acts only on ACTION_UP. View ids decide the action: 3300+i is tile i's light button, 3310+i
	 * its title, and 3330 and 3331 are the batch buttons. RoomView and the constructor assign
	 * these ids.
	 */
	@Override
	protected void onTouchEvent(View v, MotionEvent event) {
		super.onTouchEvent(v, event);

		byte roomIndex = 0x00;
		int DevicelistIndex = 0;
		byte lightCnt = 0;
		
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				int id = v.getId();
				if (id >= 3300 && id <= 3307) { // Light 1
					DebugLogOutput("onTouchEvent [LIGHT_" + (id - 3300 + 1) + "] BUTTON !!!");
					// The id offset is a tile index, which must be turned into a device index
					// through mLightDeviceTable.
					DevicelistIndex = Util_GetDeviceIndex(id - 3300);
					
					if(DevicelistIndex < 0)
					{
						Log.w(TAG, "[onTouchEvent] [LIGHT_" + (id - 3300 + 1)
										+ "] BUTTON - Util_GetDeviceIndex Error (ret:" + DevicelistIndex + ")");

						Sound().Play(102);
					}
					roomIndex = (byte)DevicelistIndex;
					
					// The request is the opposite of the room's current state. Lights {on, off}
					// count as on, so all lights in that room are switched off, while a room with
					// every light off has all of them switched on.
					boolean Good = !Util_RoomLightStatusCheck(roomIndex);
					
					if (OPERATION_MODE == 0) 
					{
						// In mode 0 the tile is not repainted here. Its image changes only through
						// onBrReceive or a popup result.
						if (Device_LightOnOff(roomIndex, Good) >= 0) 
						{//상태 업데이트
							Sound().Play(101);
						} 
						else 
						{//터치 없음..
							Sound().Play(102);
						}
					}
					else if(OPERATION_MODE == 1) {
						// Sample_LightOnOff updates mData and repaints immediately.
						Sample_LightOnOff(roomIndex, Good);
						Sound().Play(101);
					}
					
				}
				else if(id >= 3310 && id <= 3317)
				{
					DebugLogOutput("onTouchEvent [ROOM_" + (id - 3310 + 1) + "] BUTTON !!!");

					Sound().Play(101);
					Intent intent = new Intent();
					// Sends the device index, or -100 or -101 when the tile has no mapping,
					// together with the name list and the light table, so the popup can translate
					// indexes the same way.
					intent.putExtra("ROOM_INDEX", Util_GetDeviceIndex(id - 3310));
					
					intent.putExtra("ROOM_NAME_ARRAY", mRoomNameList);
					intent.putExtra("LIGHTDEVICE_COUNT", mLightDeviceCount);
					intent.putExtra("LIGHTDEVICE_TABLE", mLightDeviceTable);
					
					if(OPERATION_MODE == 1)
					{
						intent.putExtra("DeviceCnt", mData.DeviceCnt);
						
						// One light count per device, indexed by device number, for every device
						// including those with no lights.
						byte[] lightCnts = new byte[mData.DeviceCnt];
						
						for(byte k = 0; k < mData.DeviceCnt; k++)
						{
							lightCnts[k] = mData.Device[k].device.hLightCnt;
						}
						
						intent.putExtra("LightCountArray", lightCnts);
						
						// Built only in sample mode, in the same format that onPopupResult parses.
						// For example, device 0 with lights {off, on} and device 1 with {off} give
						// "LightOnOff;2;false;true;1;false;".
						String lightOnOffStatusString = "LightOnOff;";
						for(byte k = 0 ; k < mData.DeviceCnt ; k++)
						{
							lightCnt = mData.Device[k].device.hLightCnt;
							lightOnOffStatusString = lightOnOffStatusString + lightCnt + ";";
							
							for(byte m = 0 ; m < lightCnt ; m++)
							{
								lightOnOffStatusString = lightOnOffStatusString + mData.Device[k].device.getLightPower(m) + ";";
							}
						}
						
						// 모든 장치의 조명상태(대기전력 제외)
						intent.putExtra("LightOnOff", lightOnOffStatusString);
					}
					
					// 방별 조명조작으로 Call
					((MainActivity) getContext()).StartPopup(3200, intent);
				}
				else if(id == 3330)
				{
					// Button 3330 in mode 0 sends SetBatchSwitchStatus(false). In mode 1 it
					// restores the lights saved by the last batch-off and then shows the status-0
					// button state.
					DebugLogOutput("onTouchEvent [BATCHOFF_ENABLE] BUTTON !!!");
					if (OPERATION_MODE == 0) 
					{
						if (Device_AllLightOnOff(false) >= 0) 
						{//상태 업데이트
							Sound().Play(101);
						} 
						else 
						{//터치 없음..
							Sound().Play(102);
						}
					}
					else if(OPERATION_MODE == 1) {
						// Passing true here restores SampleOldLight for rooms in Set status, as
						// implemented in Sample_AllLightOnOff.
						Sample_AllLightOnOff(true);
						Draw_AllLight(false);
						Sound().Play(101);
					}
				}
				else if(id == 3331)
				{
					// Button 3331 in mode 0 sends SetBatchSwitchStatus(true). In mode 1 it saves
					// each room's state, switches everything off and shows the status-1 button
					// state.
					DebugLogOutput("onTouchEvent [BATCHOFF_DISABLE] BUTTON !!!");
					if (OPERATION_MODE == 0) 
					{
						if (Device_AllLightOnOff(true) >= 0) 
						{//상태 업데이트
							Sound().Play(101);
						} 
						else 
						{//터치 없음..
							Sound().Play(102);
						}
					}
					else if(OPERATION_MODE == 1) { 
						Sample_AllLightOnOff(false);
						Draw_AllLight(true);
						Sound().Play(101);
					}
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			default:
				break;
		}
	}
	
	// ================================================================================
	// Device 접근 함수 셋
	// ================================================================================
	private int Device_ApiLoad(WallPadAPI wpapi)
	{
		// Return codes: 0 when loaded, -1 outside mode 0, -2 for a null wpapi, -4 when no
		// controller is returned, and -100 when the call throws. Callers check only for a value of
		// 0 or more.
		if (OPERATION_MODE != 0)
			return -1;

		DebugLogOutput("[Device_ApiLoad] - Start");
		if (wpapi == null) {
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}

		DebugLogOutput("[Device_ApiLoad] - Step1 : Light API Load...");
		try {multiSwitchAPI = wpapi.Get_MultiSwitchController();
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		} catch (Exception e) {
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_MultiSwitchController");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		if (multiSwitchAPI == null) 
		{
			Log.e(TAG, "[Device_ApiLoad] - lightApi is null");
			return -4;
		}
		DebugLogOutput("[Device_ApiLoad] - OK");

		return 0;
	}

	/**
	 * Refreshes one device, or the index 0xFF as used at construction, and replaces mData only
	 * after a successful refresh with at least one device. Returns -1 when not loaded, -2 on a
	 * negative Refresh result, -10 when the count is 0 or less, and -100 on an exception.
	 */
	private int Device_Update(boolean real, byte roomIndex) 
	{
		DebugLogOutput("[Device_Update] - Start"+ "   (real : " + real + ", index:" + roomIndex + ")");
		if (multiSwitchAPI == null) {
			Log.e(TAG, "[Device_Update] multiSwitchAPI unload !!!");
			return -1;
		}

		try{
			int ret = multiSwitchAPI.Refresh(roomIndex, real); 
			if (ret < 0) {
					Log.e(TAG, "[Device_Update] Refresh(" + roomIndex + ", " + real + ")  ret = " + ret + " / ErrorCode = "+ multiSwitchAPI.ErrorCode.ErrStr());
				return -2;
			}
		} catch (RuntimeException e) {
				LogUtil.errorLogInfo("", TAG, e);
				return -100;
		} catch (Exception e) {
				Log.e(TAG, "[Device_Update] - [Exception Error] multiSwitchAPI.Refresh(index:" + roomIndex + ", real:" + real + ")");
				LogUtil.errorLogInfo("", TAG, e);
				return -100;
		}
		            
		if (multiSwitchAPI.data.DeviceCnt <= 0) {
			Log.e(TAG, "[Device_Update] - DeviceCnt Out of range !!! (DeviceCnt:" + multiSwitchAPI.data.DeviceCnt + ")");
			return -10;
		}

		// From here on mData refers to the controller's own data object, so later reads see
		// whatever the controller holds.
		mData = multiSwitchAPI.data;
		
		DebugLogOutput("---------------------------------------");
		DebugLogOutput("[Device_Update]");
		DebugLogOutput("---------------------------------------");
		DebugLogOutput("DeviceCnt   = " + multiSwitchAPI.data.DeviceCnt);
		byte cnt = multiSwitchAPI.data.DeviceCnt ; 
		// 0xFF logs every device. Any other index logs just that entry, which must be below
		// DeviceCnt to index Device.
		if (roomIndex == (byte)0xFF) 
		{
			for (byte i = 0; i < cnt; i++) {
				DebugLogOutput(multiSwitchAPI.data.Device[i].device.ToDebugString(i));
			}
		}
		else 
		{
			DebugLogOutput(multiSwitchAPI.data.Device[roomIndex].device.ToDebugString(roomIndex));
		}
		DebugLogOutput("---------------------------------------");
		DebugLogOutput("[Device_Update] - OK");

		return 0;
	}
	
	/**
	 * Sends one on/off command for the whole room, with light index 0xFF. Returns -1 when not
	 * loaded, -2 for an index outside 0..DeviceCnt-1, -10 on a negative controller result, and
	 * -100 on an exception.
	 */
	private int Device_LightOnOff(byte roomIndex, boolean OnOff) 
	{
		DebugLogOutput("[Device_LightOnOff] - Start"+ "   (RoomIdx : " + roomIndex + " / OnOff : " + OnOff + ")");
		if (multiSwitchAPI == null) {
			Log.e(TAG, "[Device_LightOnOff] multiSwitchAPI unload !!!");
			return -1;
		}
		// A negative index, such as the cast of a failed mapping, is caught by this check before
		// any command is sent.
		if (roomIndex < 0 || roomIndex >= mData.DeviceCnt) {
			Log.w(TAG, "[Device_LightOnOff] Param (RoomIdx)  Out of range!!! ("+ roomIndex + ")");
			return -2;
		}

		try{
			int ret = multiSwitchAPI.SetLightOnOff(roomIndex, (byte)0xFF, OnOff);
			if (ret < 0) {
				Log.e(TAG, "[Device_LightOnOff] - [Return Error] multiSwitchAPI.SetLightOnOff(Index:" + roomIndex + ", LightIdx:0xFF, OnOff:" + OnOff + ")");
				Log.e(TAG, "[Device_LightOnOff] - Error (" + ret + ")   ErrorCode = "+ multiSwitchAPI.ErrorCode.ErrStr());
				return -10;
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		} catch (Exception e) {
			Log.e(TAG, "[Device_LightOnOff] - [Exception Error] multiSwitchAPI.SetLightOnOff(Index:" + roomIndex
				   + ", LightIdx:0xFF, OnOff:" + OnOff + ")");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		DebugLogOutput("[Device_LightOnOff] - OK");

		return 0;
	}

	/**
	 * The batch command goes through the WallPadAPI, not the multi-switch controller. Returns -1
	 * when mWpapi is null, -6 on a negative result, and -100 on an exception.
	 */
	private int Device_AllLightOnOff(boolean OnOff) {
		DebugLogOutput("[Device_AllLightOnOff] - Start" + "   (OnOff : " + OnOff + ")");
		if (mWpapi == null) {
			Log.e(TAG, "[Device_AllLightOnOff] mWpapi unload !!!");
			return -1;
		}

		try{
			int ret = mWpapi.SetBatchSwitchStatus(OnOff);
			if (ret < 0) {
				Log.e(TAG, "[Device_AllLightOnOff] SetBatchSwitchStatus Error (" + ret + ")");
				return -6;
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		} catch (Exception e) {
			Log.e(TAG, "[Device_AllLightOnOff] - [Exception Error] mWpapi.SetBatchSwitchStatus("+ OnOff + ")");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		DebugLogOutput("[Device_AllLightOnOff] - OK");

		return 0;
	}

	/**
	 * Registering asks the controller to send BR_LIGHT(3100) on changes, then adds that action and
	 * WALLPAD_NOTIFY to this screen's filters. Unregistering reverses both. If the controller call
	 * throws, the filters are left unchanged and -101 or -102 is returned.
	 */
	private int Device_BrRegistration(boolean OnOff) {
		// 반드시 다른 화면이동과 Close할때 모두 반드시 등록해제 할것.
		DebugLogOutput("[Device_BrRegistration] - Start" + " (OnOff:" + OnOff + ")");
		if (multiSwitchAPI == null) {
			Log.e(TAG, "[Device_BrRegistration] - multiSwitchAPI unload !!!");
			return -1;
		}

		if (OnOff) 
		{// register Broadcast
			try{
				//wpad라이브러리에게 정보 갱신 요청 브로드캐스트 등록 요청.  WpadScreen에서 onBrRec을  받게 된다.
				multiSwitchAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3100)"); 
			}catch (RuntimeException e) {
				LogUtil.errorLogInfo("", TAG, e);
				return -101;
			}catch (Exception e) {
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] multiSwitchAPI.regChangedBR");
				Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
				LogUtil.errorLogInfo("", TAG, e);
				return -101;
			}
			//라이브러리에서 받은 후 보내주는 전달 브로드캐스트 요청.(액티비티)
			super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3100)"); 
			super.addBrActionFilter("WALLPAD_NOTIFY");

		}
		else 
		{// unregister Broadcast
			try{
				//wpad라이브러리에게 정보 갱신 해제 브로드캐스트 등록 요청.   WpadScreen에서 onBrRec을  해제됨..
				multiSwitchAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3100)");
			}  
			catch (RuntimeException e) {
				LogUtil.errorLogInfo("", TAG, e);
				return -102;
			} catch (Exception e) {
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] multiSwitchAPI.unregChangedBR");
				Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
				LogUtil.errorLogInfo("", TAG, e);
				return -102;
			}
			//라이브러리에서 받은 후 보내주는 전달 브로드캐스트 요청 해제.(액티비티)
			super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3100)");
			super.removeBrActionFilter("WALLPAD_NOTIFY");
		}

		return 0;
	}

	// ================================================================================
	// Draw 함수셋
	// ================================================================================
	private void Draw_Update() 
	{
		// Repaints light state only. A null mData or Device array, as after a failed controller
		// load, leaves the tiles untouched.
		if (mData == null)
			return;

		if (mData.Device == null)
			return;

		int devIdx = 0;
		byte roomIdx;
		
		for (byte i = 0; i < mLightDeviceCount; i++) 
		{	
			// Tile i reads its device through the table, so with table {0, 2} tile 1 reflects
			// device 2's lights.
			devIdx = Util_GetDeviceIndex(i);
			
			if(devIdx < 0)
			{
				Log.w(TAG, "[Draw_Update] Util_GetDeviceIndex  ret Error : (ret : " + devIdx + ")");
			}
			else
			{
				roomIdx = (byte)devIdx;
				// roomView는 조명 장치 테이블 순서로 생성됨
				if (Util_RoomLightStatusCheck(roomIdx)) 
				{
					// Passes the tile index, not the device index, because roomView is ordered by
					// tile.
					Draw_LightStatusChange(i, true);
				} 
				else 
				{
					Draw_LightStatusChange(i, false);
				}
			}
		}
	}

	/**
	 * Returns mLightDeviceTable[i], or -100 when there is no table and -101 when i is at or past
	 * its end. Callers treat any negative result as no mapping.
	 */
	private int Util_GetDeviceIndex(int lightDeviceTableIndex)
	{
		if(mLightDeviceTable == null)
		{
			return -100;
		}
		else if(mLightDeviceTable.length <= lightDeviceTableIndex)
		{
			return -101;
		}
		else
		{
			return mLightDeviceTable[lightDeviceTableIndex];
		}
	}
	
	
	/**
	 * Each tile's title comes from mRoomNameList at its device index. The earlier padding to
	 * TotalRoomCount keeps every mapped index inside the list.
	 */
	private void Draw_TitleUpdate() 
	{
		if (roomView == null)
			return;
		
		int devIdx = 0;
		
		for(int i = 0; i < roomView.length; i++)
		{
			devIdx = Util_GetDeviceIndex(i);
			if(devIdx < 0)
			{
				Log.w(TAG, "[Draw_TitleUpdate] devIdx Out of Range !!! (devIdx:" + devIdx+ ")");
				continue;
			}
			
			roomView[i].TitleText.setText(mRoomNameList[devIdx]);
		}
	}

	/**
	 * Index -1 repaints every tile. Any other index must be a valid tile index, or the method logs
	 * and returns. Good true shows the rear images and false the front ones; for RoomLightBtn
	 * these are the second and first image sets given to its constructor.
	 */
	private void Draw_LightStatusChange(byte roomIdx, boolean Good) {
		if (roomView == null)
			return;

		if (roomIdx != -1) {
			if (roomIdx < 0 || roomIdx >= roomView.length) {
				Log.e(TAG, "[Draw_LightStatusChange] - param (RoomIdx:" + roomIdx
						+ ") Out of range!!!");
				return;
			}
		}

		if (roomIdx == -1) {
			for (int i = 0; i < roomView.length; i++) {
				if (Good) {
					roomView[i].RoomLightBtn.setButtonRearImage();
					roomView[i].TitleBtn.setButtonRearImage();
				} else {
					roomView[i].RoomLightBtn.setButtonFrontImage();
					roomView[i].TitleBtn.setButtonFrontImage();
				}
			}
		} else {
			if (Good) {
				roomView[roomIdx].RoomLightBtn.setButtonRearImage();
				roomView[roomIdx].TitleBtn.setButtonRearImage();
			} else {
				roomView[roomIdx].RoomLightBtn.setButtonFrontImage();
				roomView[roomIdx].TitleBtn.setButtonFrontImage();
			}
		}
	}


	/**
	 * The two batch buttons always end up in opposite states. true takes events off the enable
	 * button and gives the disable button its disabled image, and false does the reverse. A null
	 * button, as on a sub wallpad, is caught and logged.
	 */
	private void Draw_AllLight(boolean Good)
	{
		try {
			if (Good) 
			{
				BatchOff_Enable.setButtonEventOffDisable();
				BatchOff_Disable.setButtonEventOffEnable(R.drawable.control_multisw_batch_dis_disable);
			}
			else 
			{
				BatchOff_Enable.setButtonEventOffEnable(R.drawable.control_multisw_batch_en_disable);
				BatchOff_Disable.setButtonEventOffDisable();
			}
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Draw_AllLight] - Exception !!!");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	// ================================================================================
	// 각종 유틸리티 메소드 셋
	// ================================================================================
	// 한방에 조명이 하나라도 켜진게 있는지 여부
	private boolean Util_RoomLightStatusCheck(byte roomIdx) {
		// Stops at the first light that is on. For example, hLightCnt 3 with powers {false, true,
		// false} returns true at i=1. A null mData or Device array, or an index at or beyond
		// DeviceCnt, gives false.
		boolean bLightStatus = false;

		if (mData == null)
			return false;

		if (mData.Device == null)
			return false;

		if (mData.DeviceCnt <= roomIdx)
			return false;

		for (byte i = 0; i < mData.Device[roomIdx].device.hLightCnt; i++) {
			if (mData.Device[roomIdx].device.getLightPower(i)) {
				bLightStatus = true;
				break;
			}
		}

		return bLightStatus;
	}

	// ================================================================================
	// 클래스 선언
	// ================================================================================
	private class RoomView {
		/**
		 * The views of one tile, placed by the constructor from the origin it is given. They stay
		 * null when TotalRoomCount is 0 or above 8.
		 */
		private WpadImageView RoomBackground;

		private WpadImageView TitleBtn;
		public WpadTextView TitleText;
		private WpadImageView RoomLightBtn;

		/**
		 * The layout depends on TotalRoomCount, not on the number of tiles. View ids are 3210+i
		 * for the background, 3310+i for the title, 3400+i for the text and 3300+i for the light
		 * button.
		 */
		public RoomView(int start_x, int start_y, int roomIndex) {

			if (TotalRoomCount == 0)
			{
				Log.w(TAG, "[RoomView] - Room Create Zero -> Nothing");
			}
			else if (TotalRoomCount >= 1 && TotalRoomCount <= 6)
			{
				Log.i(TAG, "[RoomView] - Room Create 1~6 ("	+ TotalRoomCount + ") idx : " + roomIndex);
	
				if(TotalRoomCount == 1)
				{
					RoomBackground = new WpadImageView(getContext(),
			                0,
			                291, 273,
			                R.drawable.control_multisw_room_bg2,
			                R.drawable.control_multisw_room_bg2, (roomIndex + 3210));
					
					ViewRegistration(getLayout(), RoomBackground,  start_x, start_y);
				}
				else
				{
					// 반 배경
					if (roomIndex == (TotalRoomCount - 1) / 2 || roomIndex == TotalRoomCount - 1)
					{
						RoomBackground = new WpadImageView(getContext(),
						                0,
						                291, 273,
						                R.drawable.control_multisw_room_bg2,
						                R.drawable.control_multisw_room_bg2, (roomIndex + 3210));
						
						ViewRegistration(getLayout(), RoomBackground,  start_x, start_y);
					} 
					else 
					{
						RoomBackground = new WpadImageView(getContext(),
			                0,
			                289, 273,
			                R.drawable.control_multisw_room_bg1,
			                R.drawable.control_multisw_room_bg1, (roomIndex + 3210));
						
						ViewRegistration(getLayout(), RoomBackground,  start_x, start_y);
					}
				}

				TitleBtn = new WpadImageView(getContext(),
				                1,
				                271, 56,
				                new int[] { R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed },
				                new int[] { R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed },
				                (roomIndex + 3310));

				// The title button and its text share the same origin, 10 px in from the tile
				// corner, so the text sits over the button.
				ViewRegistration(getLayout(), TitleBtn,
				             start_x + 10, start_y	+ 10);
				TitleBtn.setTouchDelayMs(300);

				TitleText = new WpadTextView(getContext(), false, 271, 56, 17,
				                Color.BLACK, 30, true, (roomIndex + 3400));
				ViewRegistration(getLayout(), TitleText,
				             start_x + 10, start_y	+ 10);
			
				RoomLightBtn = new WpadImageView(getContext(),
				                1,
				                120, 120,
				                new int[] { R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed },
				                new int[] { R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed },
				                
				                (roomIndex + 3300));

				// In layouts of up to 6 rooms the light button sits 86 px right and 108 px down
				// from the tile origin. Layouts of 7 or 8 rooms use 61 px for the narrower tile.
				ViewRegistration(getLayout(), RoomLightBtn,
				             start_x + 86, start_y	+ 108);// 코너거리.
				RoomLightBtn.setTouchDelayMs(300);

			} // < 7,8~ > 비율 맞춤
			else if (TotalRoomCount == 7) {
				Log.i(TAG, "[RoomView] - Room Create 7 ("+ TotalRoomCount + ") idx : " + roomIndex);
				// 반 배경
				if (roomIndex == 3 || roomIndex == 6) 
				{
					RoomBackground = new WpadImageView(getContext(),
			                0,
			                241, 273,
			                R.drawable.control_multisw_room_bg4,
			                R.drawable.control_multisw_room_bg4, (roomIndex + 3210));
					ViewRegistration(getLayout(), RoomBackground, start_x, start_y);
					
				} 
				else 
				{
					RoomBackground = new WpadImageView(getContext(),
			                0,
			                239, 273,
			                R.drawable.control_multisw_room_bg3,
			                R.drawable.control_multisw_room_bg3, (roomIndex + 3210));
					ViewRegistration(getLayout(), RoomBackground, start_x, start_y);
				}

				
				TitleBtn = new WpadImageView(getContext(),
				                1,
				                221, 56,
				                new int[] { R.drawable.control_multisw_title2_normal,	R.drawable.control_multisw_title2_pressed },
				                new int[] { R.drawable.control_multisw_title2_normal,	R.drawable.control_multisw_title2_pressed },
				                
				                (roomIndex + 3310));
				ViewRegistration(getLayout(), TitleBtn,
				             start_x + 10, start_y	+ 10);
				
				TitleBtn.setTouchDelayMs(300);

				TitleText = new WpadTextView(getContext(), false, 221, 56, 17,
				                Color.BLACK, 30, true, (roomIndex + 3400));
				
				ViewRegistration(getLayout(), TitleText,
				             start_x + 10, start_y	+ 10);

				RoomLightBtn = new WpadImageView(getContext(),
				                1,
				                120, 120,
				                new int[] { R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed },
				                new int[] { R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed },
				                (roomIndex + 3300));

				ViewRegistration(getLayout(), RoomLightBtn,
				             start_x + 61, start_y	+ 108);// 코너거리.
				RoomLightBtn.setTouchDelayMs(300);

			} 
			else if (TotalRoomCount == 8) 
			{
				Log.i(TAG, "[RoomView] - Room Create 8 (" + TotalRoomCount + ") idx : "	+ roomIndex);
				// 반 배경
				if (roomIndex == 3 || roomIndex == 7) 
				{
					RoomBackground = new WpadImageView(getContext(),
			                0,
			                241, 273,
			                R.drawable.control_multisw_room_bg4,
			                R.drawable.control_multisw_room_bg4, (roomIndex + 3210));
					
					ViewRegistration(getLayout(), RoomBackground, start_x, start_y);
					
				} 
				else 
				{
					RoomBackground = new WpadImageView(getContext(),
			                0,
			                239, 273,
			                R.drawable.control_multisw_room_bg3,
			                R.drawable.control_multisw_room_bg3, (roomIndex + 3210));
					
					ViewRegistration(getLayout(), RoomBackground, start_x, start_y);
				}

				TitleBtn = new WpadImageView(getContext(),
				                1,
				                221, 56,
				                new int[] { R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed },
				                new int[] { R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed },
				                
				                (roomIndex + 3310));
				ViewRegistration(getLayout(), TitleBtn,
				             start_x + 10, start_y	+ 10);
				
				TitleBtn.setTouchDelayMs(300);

				TitleText = new WpadTextView(getContext(), false, 221, 56, 17,
				                Color.BLACK, 30, true, (roomIndex + 3400));
				ViewRegistration(getLayout(), TitleText,
				             start_x + 10, start_y + 10);

				RoomLightBtn = new WpadImageView(getContext(),
				                1,
				                120, 120,
				                new int[] { R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed },
				                new int[] { R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed },
				                (roomIndex + 3300));
				
				ViewRegistration(getLayout(), RoomLightBtn,
				             start_x + 61, start_y	+ 108);// 코너거리.
				RoomLightBtn.setTouchDelayMs(300);

			}
		}
	}// end class RoomView
	
	
	// ================================================================================
	// Database 접근 함수셋
	// ================================================================================
	
	// ================================================================================
	// DB -> 시료용모드 기기갯수
	// ================================================================================
	private int DB_GetSampleRoomNumber()
	{
		// Opens the sales-sample DB, reads the room count and closes it. -10 is returned on any
		// exception, and Sample_DataDefaultSetting then falls back to 6.
		int nSampleMode = -1;
		WallpadSalesSampleData wpSalesSample = null;

		try {
			wpSalesSample = new WallpadSalesSampleData(getContext());

			// DB -> 시료용모드 기기갯수
			nSampleMode = wpSalesSample.GetSampleRoomNumber();

			wpSalesSample.closeDB();
			wpSalesSample = null;

			DebugLogOutput("SALES_SAMPLE_MODE_ROOM_NUMBER " + nSampleMode);
		}
		catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
			nSampleMode = -10; // 에러 시 호출부에서 기본값 사용
		} catch (Exception e) {
			Log.e(TAG, "[Exception Error] DB_GetSampleRoomNumber");
			LogUtil.errorLogInfo("", TAG, e);
			nSampleMode = -10; // 에러 시 호출부에서 기본값 사용
		}

		return nSampleMode;
	}


	private void Sample_DataDefaultSetting() 
	{
		// Builds sample devices in memory: DeviceCnt comes from the DB when it is positive, and 6
		// otherwise. Indexes 0 to 5 get preset light counts 2, 3, 2, 1, 1, 2 with all their lights
		// off, on, on, off, on, off. Any higher index falls through the switch with lightCnt 0.
		mData = new MultiSwitchAPI.Data();

		int nSampleMode = DB_GetSampleRoomNumber();
		if (nSampleMode > 0) {
			nSampleMode = (byte) nSampleMode;
		} else {
			nSampleMode = (byte) 6;
		}
		
		mData.DeviceCnt = (byte)nSampleMode;

		mData.Device = new DataClasses.MultiSwitch[mData.DeviceCnt];
		// Sized to the same count as Device, so Sample_AllLightOnOff can keep one saved value per
		// device.
		SampleOldLight = new boolean[mData.DeviceCnt];

		for (byte i = 0; i < mData.DeviceCnt; i++) {
			mData.Device[i] = new DataClasses.MultiSwitch();

			byte batchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
			byte lightCnt_actual = 0;
			boolean lightStatus = false;

			switch (i) {
			case 0:
				lightCnt_actual = 2;
				lightStatus = false;
				batchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				break;

			case 1:
				lightCnt_actual = 3;
				lightStatus = true;
				batchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				break;

			case 2:
				lightCnt_actual = 2;
				lightStatus = true;
				batchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				break;

			case 3:
				lightCnt_actual = 1;
				lightStatus = false;
				batchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				break;

			case 4:
				lightCnt_actual = 1;
				lightStatus = true;
				batchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				break;

			case 5:
				lightCnt_actual = 2;
				lightStatus = false;
				batchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				break;
			}

			// The count is handed to setBasicInfo. The power loop then runs over the device's own
			// hLightCnt.
			mData.Device[i].setBasicInfo(lightCnt_actual, (byte)0);
			
			for(byte k = 0 ; k < mData.Device[i].device.hLightCnt; k++) {
				mData.Device[i].device.setLightPower(k, lightStatus);
			}
			mData.Device[i].device.hBatchOffStatus = batchOffStatus;
		}

	}

	/**
	 * Sets every light of one room, or of all rooms for -1, and clears its batch-off status. Then
	 * it repaints all tiles. An out-of-range index returns false without repainting.
	 */
	private boolean Sample_LightOnOff(byte roomIndex, boolean onoff) 
	{
		if (roomIndex == -1) 
		{
			for (byte rIdx = 0; rIdx < mData.DeviceCnt; rIdx++) 
			{
				for (byte lIdx = 0; lIdx < mData.Device[rIdx].device.hLightCnt; lIdx++) 
				{
					mData.Device[rIdx].device.setLightPower(lIdx, onoff);
				}

				mData.Device[rIdx].device.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
			}
		} 
		else 
		{
			if (roomIndex < 0 || roomIndex >= mData.DeviceCnt)
				return false;

			for (byte lIdx = 0; lIdx < mData.Device[roomIndex].device.hLightCnt; lIdx++) 
			{
				mData.Device[roomIndex].device.setLightPower(lIdx,onoff);
			}
			mData.Device[roomIndex].device.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
		}

		Draw_Update();// 시료용은 전체 다시그림.

		return true;
	}


	/**
	 * false saves, for each room not yet in Set status, whether any light was on, then switches it
	 * off and marks it Set. true restores each Set room to its saved value and clears the status.
	 * A room with lights {on, off} comes back as {on, on}, because one value covers the whole
	 * room.
	 */
	private int Sample_AllLightOnOff(boolean OnOff) 
	{
		if (mData == null)
			return -1;

		if (mData.Device == null)
			return -2;

		if (OnOff) 
		{
			//전체 켜기.
			for (byte rIdx = 0; rIdx < mData.DeviceCnt; rIdx++) 
			{
				if (mData.Device[rIdx].device.hBatchOffStatus == DataClasses.MultiSwitch.BATCHOFF_STATUS.Set) 
				{
					Sample_LightOnOff(rIdx, SampleOldLight[rIdx]);
					mData.Device[rIdx].device.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				}
			}
		} 
		else 
		{
			for (byte rIdx = 0; rIdx < mData.DeviceCnt; rIdx++) 
			{
				if (mData.Device[rIdx].device.hBatchOffStatus == DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr) 
				{//백업.
					// Rooms already in Set status are skipped, so a second batch-off does not
					// overwrite the saved value with the all-off state.
					SampleOldLight[rIdx] = Util_RoomLightStatusCheck(rIdx);
					Sample_LightOnOff(rIdx, false);
					mData.Device[rIdx].device.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Set;
				}
			}
		}
		
		return 0;
	}

	
	/**
	 * Reads the "서브월패드" setting. The result is true only if the second field contains "사용함".
	 * Any exception gives false.
	 */
	public boolean getIsSubWallpad(Context context)
	{
		boolean bResult = false;

		// DB 접근
		String[] strSubwallpadMode = null;
		WallpadDeviceSet wpDeviceSet = null;

		try {
			// A new settings connection is opened and closed for each call. Only the second field
			// of the "서브월패드" entry is inspected.
			wpDeviceSet = new WallpadDeviceSet(context);

			strSubwallpadMode = wpDeviceSet.GetSettingData("서브월패드"); // '서브월패드' 항목 조회

			wpDeviceSet.closeDB();
			wpDeviceSet = null;
			// 'strSubwallpadMode' null이 아니고 데이터 있으며, ' 사용함' 데이터
			// 유/무로 판별
			if (strSubwallpadMode != null && (strSubwallpadMode[1].indexOf("사용함")) >= 0)
				bResult = true;

			Log.d(TAG, "[getIsSubWallpad] bResult [" + bResult + "]");
		} catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		} catch (Exception e) {
			Log.e(TAG, "[Exception] getIsSubWallpad()");
			LogUtil.errorLogInfo("", TAG, e);
		}

		return bResult;
	}
	
	// ================================================================================
	// 그리기 View 선언
	// ================================================================================
    private WpadImageView Background;
    /**
     * Created only when this is not a sub wallpad and DeviceCnt is 1 to 8, with view id 3330. The
     * touch handler matches that id.
     */
    private WpadImageView BatchOff_Enable;     // 전체켬
    /**
     * Created under the same conditions as BatchOff_Enable, with view id 3331.
     */
    private WpadImageView BatchOff_Disable;    // 전체끔
	// ================================================================================
	// ================================================================================
}
