/*
 * Shows a popup that controls one heating room at a time: switching rooms, turning heating on or
 * off, and stepping the setpoint up or down, all read from and written to the shared mData. In
 * normal mode it gets a HeatingV1API from the WallPadAPI and refreshes every room. It then polls
 * the shown room and listens for a change broadcast, which runs Device_Update and then
 * Draw_Update. In business-sample mode the room values come from the opening intent and go back as
 * the popup result, with no device calls. A setpoint press changes the local copy at once but is
 * sent only after 1.2 s with no further press. Broadcasts in that window are held back and
 * followed by a full refresh, and a pending send is flushed before a room switch or close.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_heating;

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
import com.artncore.wallpadapi.HeatingV1API;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;
import kr.co.evnoto.wallpadsupport.WpadUtil;

/**
 * Overrides WpadScreen's close, outside-touch, broadcast and touch callbacks. Device state lives
 * in mData, and the view fields below are created once in the constructor.
 */
public class HeatingV1PopupScreen extends WpadScreen {
	//////////////////////////////////////////////////////////////
	// [ Debug Setting ]
	//////////////////////////////////////////////////////////////
	private final String			TAG								= "HeatingV1PopupScreen";
	private final boolean			DEBUG_LOG_ON					= false;
	
	
	//////////////////////////////////////////////////////////////
	// [ Define ]
	//////////////////////////////////////////////////////////////
	private final double			MAX_SET_TEMP 					= 40.00;
	/**
	 * Setpoint bounds that Draw_Update compares against to lock the up and down buttons.
	 * Data_TempUpDn clamps to the same 40 and 5 using literals, so changing one place alone lets
	 * the lock and the clamp disagree.
	 */
	private final double			MIN_SET_TEMP 					= 05.00;


	//////////////////////////////////////////////////////////////
	// [ Operation Mode ]
	//////////////////////////////////////////////////////////////
	private final int				MODE_NOMAL						= 0;
	private final int				MODE_BUSINESS_SAMPLE			= 1;
	/**
	 * Set from the constructor's mode argument. A value other than MODE_NOMAL or
	 * MODE_BUSINESS_SAMPLE only logs an error: no API is loaded, no sample data is read, and every
	 * mode-specific branch below is skipped.
	 */
	private int						OPERATION_MODE					= -1;
	

	//////////////////////////////////////////////////////////////
	// [ Object ]
	//////////////////////////////////////////////////////////////
	private Data					mData							= null;
	

	//////////////////////////////////////////////////////////////
	// [ API ]
	//////////////////////////////////////////////////////////////
	private HeatingV1API			heatingV1API					= null;
	
	/**
	 * Indexes both Room[] and mRoomNameList. The room buttons keep it within 0..RoomCount-1 by
	 * wrapping.
	 */
	private int						mCurrentRoomIndex				= 0x00;
	/**
	 * Filled only from the intent's ROOM_NAME_ARRAY; while it is null, Draw_TitleChange leaves the
	 * title empty.
	 */
	private String[]				mRoomNameList					= null;
	
	
	////////////////////////////////////////////////////////////////
	// [ UI ]
	////////////////////////////////////////////////////////////////
	private WpadImageView 			Background						= null;
	private WpadImageView 			ExitBtn							= null;
	private WpadImageView			RoomSel_LeftBtn					= null;
	private WpadImageView			RoomSel_RightBtn				= null;
	
	private WpadImageView			TabDefaultBtn					= null;
	private WpadImageView			TabReservationBtn				= null;
	private WpadImageView			TabSleepBtn						= null;
	
	private WpadTextView			TabDefaultText					= null;
	private WpadTextView			TabReservationText				= null;
	private WpadTextView			TabSleepText					= null;
	
	private WpadTextView 			TitleText						= null;
	
	
	// [ DefaultTab ]
	private RelativeLayout 			TabDefaultLayout 	= null;
	private WpadImageView			D_OnOffBtn						= null;
	private WpadImageView			D_FireMark						= null;
	private WpadImageView			D_HeatingBtn					= null;
	private WpadImageView			D_Box1							= null;
	private WpadImageView			D_Box1TextImg					= null;
	private WpadImageView			D_Box2							= null;		
	private WpadImageView			D_Box2TextImg					= null;
	private WpadImageView			D_TempUpBtn						= null;
	private WpadImageView			D_TempDownBtn					= null;
	private WpadTextView			D_NowTempText					= null;
	private WpadTextView			D_SetTempText					= null;
	
	private WpadImageView			D_ModeBox						= null;
	private WpadTextView			D_ModeText						= null;
	private WpadImageView			D_NowTempBox					= null;
	private WpadImageView			D_SetTempBox					= null;
	
	
	////////////////////////////////////////////////////////////////
	// [ Handler ]
	////////////////////////////////////////////////////////////////
	private final int				DEVICE_CMD_TEMP_CHANGE			= 10000;
	
	/**
	 * Sends the debounced setpoint once DEVICE_CMD_TEMP_CHANGE comes due, as posted by
	 * Device_TempSetDelayed. It reads SetTemp at send time, so the value sent is the last one
	 * stepped, not the one present when the message was posted.
	 */
	private Handler mDeviceTempSetHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == DEVICE_CMD_TEMP_CHANGE) {
				Log.i(TAG, "DEVICE_CMD_TEMP_CHANGE !!!");
				double SetTemp = mData.heatingV1.Device.Room[mCurrentRoomIndex].SetTemp;
				Log.i(TAG, "[mDeviceTempSetHandler] mCurrentRoomIndex : " + mCurrentRoomIndex + " , SetTemp : " + SetTemp);
				Device_TempSet(mCurrentRoomIndex, SetTemp);
				mData.TempSetDelayedEnable = false;
				// A broadcast that arrived while the send was pending set AfterDeviceUpdate. It is
				// served now with a full refresh, so the screen picks up the device's state after
				// the new setpoint.
				if (mData.AfterDeviceUpdate) {
					mData.AfterDeviceUpdate = false;
					if (0 <= Device_Update((byte)-1, false)) {
						Draw_Update();
					}
				}
			}
			// Clears the pending flag for any message, not just DEVICE_CMD_TEMP_CHANGE.
			mData.TempSetDelayedEnable = false;
		}
	};
	
	
	
	//////////////////////////////////////////////////////////////
	// [ Initialize ]
	//////////////////////////////////////////////////////////////
	public HeatingV1PopupScreen(Context context, RelativeLayout pareLayout, WallPadAPI wpapi, int mode) {
		super(context, pareLayout);
		
		{
			Log.i(TAG,	"[START - Screen] --------------------------------------------");
			DebugLogOutput("[Create] - Step1 : Data Create");
			
			OPERATION_MODE = mode;
			
			mData = new Data();
			
			
			// Load Intent Data ( Room Name )
			Intent ScreenIntent = super.getScreenIntent();
			if (null != ScreenIntent) {
				
				int room = ScreenIntent.getIntExtra("ROOM_INDEX", -1);
				// Index 0 is already the default, so only a positive ROOM_INDEX changes it; a
				// missing extra (-1) or 0 opens on the first room. For example, ROOM_INDEX 2 opens
				// on the third room.
				if (room>0) {
					mCurrentRoomIndex = room;
				}
				
				String[] names = ScreenIntent.getStringArrayExtra("ROOM_NAME_ARRAY");
				if (null != names) {
					mRoomNameList = names;
				}
				
				// [ 비지니스 모드일 경우, 공급 데이터를 가져와서 저장한다. ]
				if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
					Sample_DefaultSetting();
					// Read after Sample_DefaultSetting, so the intent's room count and half-degree
					// flag override the defaults of six rooms and whole-degree steps.
					mData.heatingV1.Device.RoomCount = ScreenIntent.getByteExtra("ROOM_COUNT", (byte)0x01);
					mData.heatingV1.Device.SetTempPoint05 = ScreenIntent.getBooleanExtra("TEMP_UNIT", false);
					double[] curTemps = ScreenIntent.getDoubleArrayExtra("CURTEMP_ARRAY");
					double[] setTemps = ScreenIntent.getDoubleArrayExtra("SETTEMP_ARRAY");
					boolean[] modes = ScreenIntent.getBooleanArrayExtra("MODE_ARRAY");
					// All three arrays must be present, or every room keeps its default values.
					// Each array is indexed from 0 to RoomCount-1, so it needs at least RoomCount
					// entries.
					if ((curTemps != null) && (setTemps != null) && (modes != null)) {
						byte roomCount = mData.heatingV1.Device.RoomCount;
						for (byte idx=0; idx < roomCount; idx++) {
							DataClasses.HeatingV1.RoomData roomData = mData.heatingV1.Device.Room[idx];
							roomData.NowTemp = curTemps[idx];
							roomData.SetTemp = setTemps[idx];
							roomData.bOnOff	 = modes[idx];
						}
					}
					
					// 밸브 구동 소스
					Sample_ChangeValveReflect();
				}
			} else {
				// Without an intent, the screen finishes before any view is created, and the
				// constructor returns here.
				Log.e(TAG, "getScreenIntent - data null !!!");
				super.finish();
				return;
			}

			
			DebugLogOutput("[Create] - Step2 : Device API Load & Update");
			
			// Data Setting - HeatingAPI Load
			if (OPERATION_MODE == MODE_NOMAL) {
				DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
				// Refresh and polling run only when the API loaded. On failure heatingV1API stays
				// null, and every Device_ method then returns -1 without calling the device.
				if (0 <= Device_ApiLoad(wpapi)) {
					Device_Update((byte)-1, false);
					// Polling option 3 with the shown room. Each room switch repeats this call
					// with the new index, and onClose resets polling with option 2.
					Device_SetPollingMode((byte)3, (byte)mCurrentRoomIndex);
				}
			} else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
				DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
				

			} else {
				Log.e(TAG, "OPERATION_MODE : " + OPERATION_MODE + " Out of range !!!");
			}
			
			
			
			DebugLogOutput("[Create] - Step3 : Common Image & Button & Text Create");
			
			// Create Images & Button
			// [ BACKGROUND ]
			Background = new WpadImageView(context, 0, 990, 680, R.drawable.bg_popup_heat_default, 0, 7610);
			// The last constructor argument is the view id that onTouchEvent dispatches on: 76xx
			// for the common controls and 77xx for the default tab.
			ViewRegistration(pareLayout, Background, 0, 0);
			
			// [ ExitBtn ]
			ExitBtn = new WpadImageView(context, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 7620);
			ViewRegistration(pareLayout, ExitBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));
			
			// [ Room Select Left Btn ]
			RoomSel_LeftBtn = new WpadImageView(context, 1, 110, 90, R.drawable.top_but_back, R.drawable.top_but_back_p, 7621);
			ViewRegistration(pareLayout, RoomSel_LeftBtn, Common.PopupNomalMarginLEFT(384), Common.PopupNomalMarginTOP(62));
			RoomSel_LeftBtn.setTouchDelayMs(300);
			
			RoomSel_RightBtn = new WpadImageView(context, 1, 110, 90, R.drawable.top_but_next, R.drawable.top_but_next_p, 7622);
			ViewRegistration(pareLayout, RoomSel_RightBtn, Common.PopupNomalMarginLEFT(758), Common.PopupNomalMarginTOP(62));
			RoomSel_RightBtn.setTouchDelayMs(300);
			
			// [ TabText ]
			TabDefaultText = new WpadTextView(context, true, 174, 68, 17, Color.rgb(0xFF, 0x7D, 0x00), 30, false, 7631);
			ViewRegistration(pareLayout, TabDefaultText, Common.PopupNomalMarginLEFT(295), Common.PopupNomalMarginTOP(153));
			TabDefaultText.setText("기본설정");
			
			TabReservationText = new WpadTextView(context, true, 174, 68, 17, Color.WHITE, 30, false, 7632);
			ViewRegistration(pareLayout, TabReservationText, Common.PopupNomalMarginLEFT(539), Common.PopupNomalMarginTOP(153));
			// The reservation and sleep tab texts are left blank and disabled; only the default
			// tab layout is built below.
			TabReservationText.setText("");
			TabReservationText.setEnabled(false);
			
			TabSleepText = new WpadTextView(context, true, 174, 68, 17, Color.WHITE, 30, false, 7633);
			ViewRegistration(pareLayout, TabSleepText, Common.PopupNomalMarginLEFT(783), Common.PopupNomalMarginTOP(153));
			TabSleepText.setText("");
			TabSleepText.setEnabled(false);

			
			// [ Title Text ]
			TitleText = new WpadTextView(context, false, 264, 90, 17, Color.WHITE, 46, true, 7630);
			ViewRegistration(pareLayout, TitleText, Common.PopupNomalMarginLEFT(494), Common.PopupNomalMarginTOP(62));
		
			
			
			DebugLogOutput("[Create] - Step4 : Tab Default (Layout - Image & Button & Text) Create");
			
			// TabDefault Layout - Image & Button & Text Create
			final int HeightGap = 222;
			// The default tab's children are registered in TabDefaultLayout, not in pareLayout.
			// Their tops are therefore passed as design coordinates minus this ParentTop.
			int ParentTop = Common.PopupNomalMarginTOP(HeightGap);
			
			TabDefaultLayout = new RelativeLayout(context);
			WpadUtil.LayoutRegistration(pareLayout, TabDefaultLayout, 986, 516, Common.PopupNomalMarginLEFT(147), Common.PopupNomalMarginTOP(HeightGap), 7700);
			TabDefaultLayout.setVisibility(RelativeLayout.VISIBLE);

				// [ OnOff Button ]
				
				D_OnOffBtn = new WpadImageView(context, 1, 140, 100, new int[] { R.drawable.btn_heat_onoff_off,R.drawable.btn_heat_onoff_off }, new int[] { R.drawable.btn_heat_onoff_on, R.drawable.btn_heat_onoff_on },  7720);
				ViewRegistration(TabDefaultLayout, D_OnOffBtn, Common.PopupNomalMarginLEFT(315), Common.PopupNomalMarginTOP((320-ParentTop)));
				D_OnOffBtn.setTouchDelayMs(300);
				
				// [ Hearting Img ] - Parents Become "Layout"

					// [ FireMark Img ] 
					D_FireMark = new WpadImageView(context, 0, 21, 26, R.drawable.heating_fire, 0, 7717);
					
					D_HeatingBtn = new WpadImageView(context, 3, 174, 54, R.drawable.heating_popup_heating, R.drawable.heating_popup_heating_p, 7721);
					ViewRegistration(TabDefaultLayout, D_HeatingBtn, Common.PopupNomalMarginLEFT(488), Common.PopupNomalMarginTOP((343-ParentTop)));
					D_HeatingBtn.setTouchDelayMs(300);
				
					ViewRegistration(TabDefaultLayout, D_FireMark, Common.PopupNomalMarginLEFT(672), Common.PopupNomalMarginTOP((354-ParentTop)));
				
				// [ Temp Btn ]
				D_TempUpBtn = new WpadImageView(context, 2, 174, 81, R.drawable.heating_popup_up, R.drawable.heating_popup_up_p, 7725);
				ViewRegistration(TabDefaultLayout, D_TempUpBtn, Common.PopupNomalMarginLEFT(856), Common.PopupNomalMarginTOP((517-ParentTop)));
				
				D_TempDownBtn = new WpadImageView(context, 2, 174, 81, R.drawable.heating_popup_down, R.drawable.heating_popup_down_p, 7726);
				ViewRegistration(TabDefaultLayout, D_TempDownBtn, Common.PopupNomalMarginLEFT(856), Common.PopupNomalMarginTOP((598-ParentTop)));
				
				// [ Temp Text ]
				D_NowTempText = new WpadTextView(context, false, 174, 120, 17, Color.WHITE, 56, false, 7731);
				ViewRegistration(TabDefaultLayout, D_NowTempText, Common.PopupNomalMarginLEFT(488), Common.PopupNomalMarginTOP((559-ParentTop)));
				D_SetTempText = new WpadTextView(context, false, 174, 120, 17, Color.rgb(0xFF, 0x7D, 0x00), 56, false, 7732);
				ViewRegistration(TabDefaultLayout, D_SetTempText, Common.PopupNomalMarginLEFT(672), Common.PopupNomalMarginTOP((559-ParentTop)));
				
			DebugLogOutput("[Create] - Step5 : Draw_Update");
			
			// The initial draw runs after every view exists, so each Draw_ helper finds its views
			// and does not return early on null.
			Draw_TitleChange(mCurrentRoomIndex);
			Draw_Update();
			
			
			// Devive Registration
			if (OPERATION_MODE == MODE_NOMAL) {
				// Broadcast registration comes last, so a change broadcast cannot reach
				// onBrReceive and Draw_Update before the views are built.
				Device_BrRegistration(true);
			}
			
		}
	}
	
	
	@Override
	protected void onClose() {
		super.onClose();

		// heatingV1API is non-null only after a successful Device_ApiLoad in normal mode, so this
		// teardown undoes exactly what the constructor set up.
		if (null != heatingV1API) {
			Device_BrRegistration(false);
			Device_SetPollingMode((byte)2, (byte)0);
		}
		
		if (OPERATION_MODE == MODE_NOMAL) {
			// Flushes any setpoint still waiting on the 1.2 s delay, so closing within that window
			// does not drop the change.
			Device_NowTempSet();
		}
		
		Log.i(TAG,	"[END   - Screen] ********************************************");
	}
	

	@Override
	protected void onOutSideTouchExit() {
		super.onOutSideTouchExit();
		if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
			Sample_setPopupResult();
		}
	}


	@Override
	protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);
		final String ActionName = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + ActionName);
		// The action must match the string Device_BrRegistration registers with the API and the
		// filter, or the broadcast is ignored.
		if (ActionName.equals("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)")) {
			DebugLogOutput("onBrReceive - BR_HEATING");
			
			// A pending delayed temperature set defers the refresh until it is sent
			if (mData.TempSetDelayedEnable) {
				// A refresh replaces mData.heatingV1 with the API's data. Running it now would
				// overwrite the locally stepped SetTemp before it is sent, so the refresh is
				// deferred to the handler or to Device_NowTempSet.
				mData.AfterDeviceUpdate = true;
				return;
			}
			
			// STATUS carries the room index to refresh. When the extra is missing, the 0xF0
			// default makes the broadcast do nothing. Any other value goes to Device_Update, which
			// accepts 0..7 or -1 and rejects the rest with -3.
			byte RoomIdx = intent.getByteExtra("STATUS", (byte)0xF0);
			DebugLogOutput("RoomIdx : " + String.format("%02x", RoomIdx));
			if (RoomIdx != (byte)0xF0) {
				if (0 <= Device_Update(RoomIdx, false)) {
					Draw_Update();
				}
			}
		}
	}
	
	
	@Override
	protected void onTouchEvent(View v, MotionEvent event) {
		super.onTouchEvent(v, event);

		// Ids 7600-7699 are the exit and room buttons, and 7700-7799 are default-tab controls.
		// Only ACTION_UP, plus ACTION_POINTER_DOWN for the temperature buttons, triggers an
		// action.
		int id = v.getId();
		
		int act = event.getAction();
		
		//////////////////////////////////////////////////////////////
		// [ Touch Event ]
		//////////////////////////////////////////////////////////////
		
		// [ Common Btn ] 
		if ((id >= 7600) && (id < 7700)) {
			if (act == MotionEvent.ACTION_UP) {
				if (id == 7620) {
					DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
					Sound().Play(101);
					if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
						Sample_setPopupResult();
					}
					super.finish();
				} else if (id == 7621) {
					DebugLogOutput("onTouchEvent [ROOMSEL_LEFT] BUTTON !!!");
					Sound().Play(101);
					
					if (OPERATION_MODE == MODE_NOMAL) {
						// Must run before mCurrentRoomIndex changes, because Device_NowTempSet
						// sends Room[mCurrentRoomIndex]. Flushing afterwards would send the old
						// room's setpoint to the new room.
						Device_NowTempSet();
						
						// Runs a deferred full refresh that Device_NowTempSet did not already
						// handle, so the next room is drawn from current device data.
						if (mData.AfterDeviceUpdate) {
							mData.AfterDeviceUpdate = false;
							Device_Update((byte)-1, false);
						}
					}
					
					mCurrentRoomIndex--;
					// Wraps left past the first room. With RoomCount 6, index 0 becomes 5.
					if (mCurrentRoomIndex < 0) {
						mCurrentRoomIndex = mData.heatingV1.Device.RoomCount-1;
					}
					Draw_TitleChange(mCurrentRoomIndex);
					if (OPERATION_MODE == MODE_NOMAL) {
						Device_SetPollingMode((byte)3, (byte)mCurrentRoomIndex);
					}
					Draw_Update();
				} else if (id == 7622) {
					DebugLogOutput("onTouchEvent [ROOMSEL_RIGHT] BUTTON !!!");
					Sound().Play(101);
					
					if (OPERATION_MODE == MODE_NOMAL) {
						Device_NowTempSet();
						
						if (mData.AfterDeviceUpdate) {
							mData.AfterDeviceUpdate = false;
							Device_Update((byte)-1, false);
						}
					}
					
					mCurrentRoomIndex++;
					// Wraps right past the last room. With RoomCount 6, index 5 becomes 0.
					if (mCurrentRoomIndex >= mData.heatingV1.Device.RoomCount) {
						mCurrentRoomIndex = 0;
					}
					Draw_TitleChange(mCurrentRoomIndex);
					if (OPERATION_MODE == MODE_NOMAL) {
						Device_SetPollingMode((byte)3, (byte)mCurrentRoomIndex);
					}
					Draw_Update();
				}
			}
		}
		// [ DefaultTab Btn ]
		else if ((id >= 7700) && (id < 7800)) {
			if (act == MotionEvent.ACTION_UP) {
				// [ OnOff Btn ]
				if (id == 7720) {
					DebugLogOutput("onTouchEvent [DefaultTab-ONOFF] BUTTON !!!");
					// The new state is the inverse of the cached bOnOff. In normal mode the cache
					// is not changed here, so the screen shows the new state only after a later
					// refresh loads it. A failed device call plays sound 102 instead of 101.
					boolean setOnOff = !mData.heatingV1.Device.Room[mCurrentRoomIndex].bOnOff;
					if (OPERATION_MODE == MODE_NOMAL) {
						if (0 <= Device_PowerOnOff(mCurrentRoomIndex, setOnOff)) {
							Sound().Play(101);
						} else {
							Sound().Play(102);
						}
					} else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
						// Sample mode has no device, so the room's bOnOff is changed locally and
						// redrawn right away.
						Sample_PowerOnOff(mCurrentRoomIndex, setOnOff);
						Sound().Play(101);
					}
				}
				// [ Temp Up Btn ]
				else if (id == 7725) {
					DebugLogOutput("onTouchEvent [DefaultTab-TEMP_UP(short)] BUTTON !!!");
					
					Sound().Play(101);
					// The local setpoint is stepped first, then sent later (normal mode), and it
					// is drawn now from the local value. Repeated presses therefore show each step
					// at once but produce a single device command.
					Data_TempUpDn(true);
					
					if (OPERATION_MODE == MODE_NOMAL) {
						Device_TempSetDelayed();
					} else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
						Sample_ChangeValveReflect();
					}

					Draw_Update();
				}
				// [ Temp Dn Btn ]
				else if (id == 7726) {
					DebugLogOutput("onTouchEvent [DefaultTab-TEMP_DN(short)] BUTTON !!!");
					
					Sound().Play(101);
					Data_TempUpDn(false);
					
					if (OPERATION_MODE == MODE_NOMAL) {
						Device_TempSetDelayed();
					} else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
						Sample_ChangeValveReflect();
					}

					Draw_Update();
				}
			} else if (act == MotionEvent.ACTION_POINTER_DOWN){
				// [ Temp Up Btn ] 
				if (id == 7725) {
					// The ACTION_POINTER_DOWN branch repeats the ACTION_UP steps for the
					// temperature buttons. Each such event adds one more step and restarts the 1.2
					// s send delay.
					DebugLogOutput("onTouchEvent [DefaultTab-TEMP_UP(long)] BUTTON !!!");
					
					Sound().Play(101);
					Data_TempUpDn(true);
					
					if (OPERATION_MODE == MODE_NOMAL) {
						Device_TempSetDelayed();
					} else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
						Sample_ChangeValveReflect();
					}

					Draw_Update();
					
				}
				// [ Temp Dn Btn ]
				else if (id == 7726) {
					DebugLogOutput("onTouchEvent [DefaultTab-TEMP_DN(long)] BUTTON !!!");
					
					Sound().Play(101);
					Data_TempUpDn(false);
					
					if (OPERATION_MODE == MODE_NOMAL) {
						Device_TempSetDelayed();
					} else if (OPERATION_MODE == MODE_BUSINESS_SAMPLE) {
						Sample_ChangeValveReflect();
					}

					Draw_Update();
				}
			}
		}
	}
	

	///////////////////////////////////////////////////////////////////
	// [ Draw Sets Methods ]
	///////////////////////////////////////////////////////////////////
	private void Draw_Update() {
		if (null == mData) return;
		// Room can be null before any data is loaded. Returning here leaves the views as they
		// were.
		if (null == mData.heatingV1.Device.Room) return;
		
		DataClasses.HeatingV1.RoomData Room = mData.heatingV1.Device.Room[mCurrentRoomIndex];
		Draw_ModeChange( Room.bValveStatus, Room.bOnOff);
		Draw_NowTempChange(Room.NowTemp);
		// When the room is off, the setpoint text is blanked and both temperature buttons are put
		// into their event-off state whatever the setpoint. When it is on, each button locks only
		// at its bound; SetTemp 40 locks up and leaves down active.
		if (Room.bOnOff) {
			Draw_SetTempChange(Room.SetTemp);
			// Uses >= and <= so that the clamped values 40 and 5 from Data_TempUpDn lock the
			// matching button.
			if(Room.SetTemp >= MAX_SET_TEMP)
			{
				D_TempUpBtn.setButtonEventOffEnable(R.drawable.heating_popup_up);
				Log.i(TAG, "TEMP UP - EventOffEnable");
			}
			else
			{
				D_TempUpBtn.setButtonEventOffDisable();
				Log.i(TAG, "TEMP UP - EventOffDisable");
			}
			if(Room.SetTemp <= MIN_SET_TEMP)
			{
				D_TempDownBtn.setButtonEventOffEnable(R.drawable.heating_popup_down);
				Log.i(TAG, "TEMP DN - EventOffEnable");
			}
			else
			{
				D_TempDownBtn.setButtonEventOffDisable();
				Log.i(TAG, "TEMP DN - EventOffDisable");
			}
		} else {
			D_SetTempText.setText("");
			D_TempUpBtn.setButtonEventOffEnable(R.drawable.heating_popup_up);
			D_TempDownBtn.setButtonEventOffEnable(R.drawable.heating_popup_down);
		}
	}


	/**
	 * Only indexes 0..5 update the title; any other index leaves the previous title as it was.
	 * mRoomNameList needs an entry at that index.
	 */
	private void Draw_TitleChange(int RoomIdx) {
		// Null Check
		if (mRoomNameList == null) return;
		if (TitleText == null) return;
		
		// Range Check
		if ((RoomIdx < 0) || (RoomIdx >= 6)) {
			return;
		}
		
		TitleText.setText(mRoomNameList[RoomIdx]);
	}
	
	
	private void Draw_NowTempChange(double NowTemp) {
		if (null == D_NowTempText) {
			return;
		}
		
		// Formats with one decimal in the default locale; for example, 23.0 shows as "23.0" and
		// 22.5 as "22.5".
		String strNowTemp = String.format("%.1f", NowTemp);
		D_NowTempText.setText(strNowTemp);
	}
	

	private void Draw_SetTempChange(double SetTemp) {
		if (null == D_SetTempText) {
			return;
		}
		
		String strSetTemp = String.format("%.1f", SetTemp);
		D_SetTempText.setText(strSetTemp);	
	}
	
	/**
	 * OnOff picks the heating button's pressed or default image and the on/off button's rear or
	 * front image. Valve alone decides whether the fire mark shows, whatever OnOff is.
	 */
	private void Draw_ModeChange(boolean Valve, boolean OnOff) {
		if (null == D_HeatingBtn) return;
		if (null == D_OnOffBtn) return;
		if (null == D_FireMark) return;
		
		{
			String Heating = new String();
			if (OnOff == true) {
				D_HeatingBtn.setButtonPressedImageID();
				Heating += "난방";
				D_OnOffBtn.setButtonRearImage();
			} else {
				D_HeatingBtn.setButtonDefaultImageID();
				Heating += "꺼짐";
				D_OnOffBtn.setButtonFrontImage();
			}
		}
		if (Valve) {
			D_FireMark.setVisibility(View.VISIBLE);
		} else {
			D_FireMark.setVisibility(View.INVISIBLE);
		}

	}
	
	

	///////////////////////////////////////////////////////////////////
	// [ Device API Methods ]
	///////////////////////////////////////////////////////////////////
	private int Device_ApiLoad(WallPadAPI wpapi) {
		// Return codes: 0 when loaded, -1 outside normal mode, -2 for a null wpapi, -100 when
		// Get_HeatingV1Controller throws, -4 when it returns null.
		if (OPERATION_MODE != MODE_NOMAL) {
			return -1;
		}
		DebugLogOutput("[Device_ApiLoad] - Start");
		int Ret = 0;
		
		if (null == wpapi) {
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			Ret = -2;	return Ret;
		}		
		
		DebugLogOutput("[Device_ApiLoad] - Step1 : HeatingV1Api API Load...");
		try {
			this.heatingV1API = wpapi.Get_HeatingV1Controller();
		} catch (Exception e) {
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_HeatingV1Controller");
			Log.e(TAG, "[Device_ApiLoad] - " + e.toString());
			e.printStackTrace();
			Ret = -100; return Ret;
		}
		
		if (null == heatingV1API) {
			Log.e(TAG, "[Device_ApiLoad] - heatingV1API is null");
			Ret = -4;	return Ret;
		}
		
		DebugLogOutput("[Device_ApiLoad] - OK");
		return Ret;
	}	
	

	/**
	 * Registers or unregisters the broadcast with the API before adding or removing the local
	 * filter. If the API call throws, the filter is left unchanged and -101 or -102 is returned;
	 * -1 means no API is loaded.
	 */
	private int Device_BrRegistration(boolean OnOff) {
		DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ")");
		int Ret = 0;
		
		if (null == heatingV1API) {
			Log.e(TAG, "[Device_BrRegistration] - heatingV1API unload !!!");
			Ret = -1;	return Ret;
		}

		if (OnOff == true) {
			try {
				heatingV1API.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)");
			} catch (Exception e) {
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] heatingAPI.regChangedBR");
				Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
				e.printStackTrace();
				Ret = -101; return Ret;
			}
			super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)");
		} else {
			try {
				heatingV1API.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)");
			} catch (Exception e) {
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] heatingAPI.unregChangedBR");
				Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
				e.printStackTrace();
				Ret = -102; return Ret;
			}
			super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)");
		}
		
		return Ret;
	}
	
	
	private int Device_SetPollingMode(byte SetOpt, byte SetVal) {
		DebugLogOutput("[Device_SetPollingMode] - Start   (" + SetOpt + ", " + SetVal + ")");
		int Ret = 0;
		
		if (null == heatingV1API) {
			Log.e(TAG, "[Device_SetPollingMode] - heatingAPI unload !!!");
			Ret = -1;	return Ret;
		}
		
		try {
			// The API result is narrowed to a byte before the sign check. Any negative result
			// becomes -2, and any non-negative result returns 0.
			Ret = (byte) heatingV1API.SetPollingMode(SetOpt, SetVal);
			
			// API Err Process
			if (Ret < 0) {
				Log.e(TAG, "[Device_SetPollingMode] heatingV2API.SetPollingMode - ret (" + Ret + ")   ErrorCode = " 
						+ heatingV1API.ErrorCode.ErrStr());
				Ret = -2;	return Ret;
			}		
			
		} catch (Exception e) {
			Log.e(TAG, "[Device_SetPollingMode] - [Exception Error] heatingV1API.SetPollingMode");
			Log.e(TAG, "[Device_SetPollingMode] - " + e.toString());
			e.printStackTrace();
			Ret = -101; return Ret;
		}
		
		DebugLogOutput("[Device_SetPollingMode] - OK");
		return 0;
	}
	
	
	/**
	 * Refreshes through the API and then points mData.heatingV1 at heatingV1API.data, replacing
	 * all cached rooms, including unsent local setpoints. Returns 0 on success, -1 with no API, -2
	 * for index 100 or an API error, -3 for an out-of-range index, and -102 on an exception.
	 */
	private int Device_Update(byte RoomIdx, boolean NowDevice) {
		DebugLogOutput("[Device_Update] - Start   (real : " + NowDevice + ")");
		int Ret = 0;
		
		if (null == heatingV1API) {
			Log.e(TAG, "[Device_Update] - heatingV1API unload !!!");
			Ret = -1;	return Ret;
		}
		
		// -1 requests every room
		if (RoomIdx == 100) {
			// Index 100 returns -2 before any device call is made.
			Ret = -2; return Ret; 
		} else if ((RoomIdx < 8) && (RoomIdx >= 0) || (RoomIdx == -1)) {
			
		} else {
			Log.e(TAG, "[Device_Update] - param [index:" + RoomIdx + "] Out of range !!!");
			Ret = -3; return Ret;
		}
		
		try {
			Ret = (byte) heatingV1API.Refresh(RoomIdx, NowDevice);
			// API Err Process
			if (Ret < 0) {
				Log.e(TAG, "[Device_Update] Refresh - ret (" + Ret + ")   ErrorCode = " 
						+ heatingV1API.ErrorCode.ErrStr());
				Ret = -2;	return Ret;
			}
		} catch (Exception e) {
			Log.e(TAG, "[Device_Update] - [Exception Error] heatingV1API.Refresh");
			Log.e(TAG, "[Device_Update] - " + e.toString());
			e.printStackTrace();
			Ret = -102; return Ret;
		}
		
		// Update
		mData.heatingV1 = heatingV1API.data;
		
		// Debug Log Output
		DebugLogOutput("---------------------------------------");
		DebugLogOutput("[Device_Update]");
		DebugLogOutput("---------------------------------------");
		// This dump prints only when DEBUG_LOG_ON is set. For -1 it lists each room up to
		// RoomCount.
		if (RoomIdx == 100) {
			// Info
			DebugLogOutput( mData.heatingV1.Device.ToDebugStringInfoNPause() );
		} else if (RoomIdx == -1) {
			// Room Sets
			for (byte idx=0; idx<mData.heatingV1.Device.RoomCount; idx++) {
				DebugLogOutput( mData.heatingV1.Device.ToDebugStringRoom(idx) );
			}
		}
		DebugLogOutput("---------------------------------------");

		
		DebugLogOutput("[Device_Update] - OK");
		return 0;
	}
	
	
	/**
	 * Sends the on/off state for one room and leaves mData untouched. Returns 0 on success, -1
	 * with no API, -2 when SetEachRoomMode reports an error, and -100 when it throws.
	 */
	private int Device_PowerOnOff( int index, boolean bOnOff) {
		DebugLogOutput("[Device_PowerOnOff] - Start (index:" + index + " / OnOff:" + bOnOff + ")");
		int Ret = 0;
		
		
		if (null == heatingV1API) {
			Log.e(TAG, "[Device_PowerOnOff] - heatingV1API unload !!!");
			Ret = -1;	return Ret;
		}

		// Device Request
		try {
			Ret = heatingV1API.SetEachRoomMode((byte)index, bOnOff);
			
			// API Err Process
			if (Ret < 0) {
				Log.e(TAG, "[Device_PowerOnOff] - ControlRoomV1 (" + Ret + ")   ErrorCode = " 
						+ heatingV1API.ErrorCode.ErrStr());
				Ret = -2;	return Ret;
			}
		} catch (Exception e) {
			Log.e(TAG, "[Device_PowerOnOff] - [Exception Error] heatingV1API.SetEachRoomMode(index:" + index + ", OnOff:" + bOnOff + ")");
			Log.e(TAG, "[Device_PowerOnOff] - " + e.toString());
			e.printStackTrace();
			Ret = -100; return Ret;
		}
		
		DebugLogOutput("[Device_PowerOnOff] - OK");
		return 0;
	}
	
	
	/**
	 * Sends one room's setpoint through SetEachRoomTemp, using the same 0, -1, -2, -100 result
	 * scheme as Device_PowerOnOff. Callers ignore the result.
	 */
	private int Device_TempSet(int index, double set_temp_features) {
		DebugLogOutput("[Device_TempSet] - Start (index:" + index + " / setTemp:" + set_temp_features + ")");
		int Ret = 0;
		
		if (null == heatingV1API) {
			Log.e(TAG, "[Device_TempSet] - heatingV1API unload !!!");
			Ret = -1;	return Ret;
		}

		// Device Request
		try {
			Ret = heatingV1API.SetEachRoomTemp((byte)index, set_temp_features);
			
			// API Err Process
			if (Ret < 0) {
				Log.e(TAG, "[Device_TempSet] - SetEachRoomTemp (" + Ret + ")   ErrorCode = " 
						+ heatingV1API.ErrorCode.ErrStr());
				Ret = -2;	return Ret;
			}
		} catch (Exception e) {
			Log.e(TAG, "[Device_TempSet] - [Exception Error] heatingV1API.SetEachRoomMode(index:" + index + ", setTemp:" + set_temp_features + ")");
			Log.e(TAG, "[Device_TempSet] - " + e.toString());
			e.printStackTrace();
			Ret = -100; return Ret;
		}
		
		DebugLogOutput("[Device_TempSet] - OK");
		return 0;
	}
	
	
	/**
	 * Debounces setpoint sends. For example, three up presses within 1.2 s on a whole-degree
	 * system take 22 to 25, and only 25.0 is sent, 1.2 s after the last press.
	 */
	private boolean Device_TempSetDelayed() {
		if (null == mDeviceTempSetHandler) {
			return false;
		}
		
		// Restart the delay so only the last change is sent
		if (mData.TempSetDelayedEnable) {
			// Drops the earlier queued message, so the 1.2 s delay counts from the latest press.
			mDeviceTempSetHandler.removeMessages(DEVICE_CMD_TEMP_CHANGE);
		}
		
		// While this flag is set, onBrReceive defers refreshes and Device_NowTempSet knows there
		// is something to flush.
		mData.TempSetDelayedEnable = true;
		mDeviceTempSetHandler.sendEmptyMessageDelayed(DEVICE_CMD_TEMP_CHANGE, 1200);
		return true;
	}
	
	
	/**
	 * Sends a pending setpoint at once instead of waiting for the handler, then runs any deferred
	 * full refresh. With nothing pending it does nothing, so onClose and the room buttons can call
	 * it unconditionally.
	 */
	private void Device_NowTempSet() {
		if (mData.TempSetDelayedEnable) {
			mDeviceTempSetHandler.removeMessages(DEVICE_CMD_TEMP_CHANGE);
			double SetTemp = mData.heatingV1.Device.Room[mCurrentRoomIndex].SetTemp;
			Log.i(TAG, "[Device_NowTempSet] mCurrentRoomIndex : " + mCurrentRoomIndex + " , SetTemp : " + SetTemp);
			Device_TempSet(mCurrentRoomIndex, SetTemp);
			mData.TempSetDelayedEnable = false;
			
			if (mData.AfterDeviceUpdate) {
				mData.AfterDeviceUpdate = false;
				Device_Update((byte)-1, false);
			}
		}
	}
	
	
	
	///////////////////////////////////////////////////////////////////
	// [ Data Methods ]
	///////////////////////////////////////////////////////////////////
	private void Data_TempUpDn(boolean IsUp) {
		if (null == mData) return;
		if (null == mData.heatingV1.Device.Room) return;
		
		double TempGap = 0.5D;
		// Steps by 0.5 when the device reports half-degree setpoints, otherwise by 1.0.
		if (mData.heatingV1.Device.SetTempPoint05 == false) {
			TempGap = 1.0D;
		}

		DataClasses.HeatingV1.RoomData RoomData = mData.heatingV1.Device.Room[mCurrentRoomIndex];
		if (IsUp == true) {
			RoomData.SetTemp += TempGap;
			// Clamps after stepping. For example, 39.5 plus 1.0 gives 40.5, which becomes 40, and
			// 5.5 minus 1.0 gives 4.5, which becomes 5.
			if (RoomData.SetTemp >= 40) {
				RoomData.SetTemp = 40;
			}
		} else {
			RoomData.SetTemp -= TempGap;
			if (RoomData.SetTemp <= 5) {
				RoomData.SetTemp = 5;
			}
		}
	}
	
	
	
	///////////////////////////////////////////////////////////////////
	// [ Sample Methods ]
	///////////////////////////////////////////////////////////////////
	private void Sample_DefaultSetting() {
		// Baseline for sample mode: six rooms, not paused, whole-degree steps. The constructor
		// then overrides the room count and step from the intent.
		mData.heatingV1.Device.SetRoomCount((byte)6);
		mData.heatingV1.Device.Pause = false;
		mData.heatingV1.Device.SetTempPoint05 = false;
	}
	
	/**
	 * Returns the sample room values using the same array keys the constructor reads, tagged with
	 * SCREEN 7200. It runs from the exit button and from an outside touch.
	 */
	private void Sample_setPopupResult() {
		Intent result = new Intent();
		
		// Arrays fixed at six slots. Only slots below RoomCount are filled; the rest stay 0.0 and
		// false.
		double[] CurTempArray = new double[] {0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D,};
		double[] SetTempArray = new double[] {0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D,};
		boolean[] Modes = new boolean[] {false, false, false, false, false, false,};
		
		for (byte idx=0; idx < mData.heatingV1.Device.RoomCount; idx++) {
			DataClasses.HeatingV1.RoomData RoomData = mData.heatingV1.Device.Room[idx];
			CurTempArray[idx] = RoomData.NowTemp;
			SetTempArray[idx] = RoomData.SetTemp;
			Modes[idx] = RoomData.bOnOff;
		}
		
		result.putExtra("SCREEN", 7200);
		result.putExtra("CURTEMP_ARRAY", CurTempArray);
		result.putExtra("SETTEMP_ARRAY", SetTempArray);
		result.putExtra("MODE_ARRAY", Modes);
		super.setPopupResult(result);
	}
	
	
	/**
	 * Changes Room[mCurrentRoomIndex].bOnOff, not the room given by index, then redraws at once,
	 * since there is no device broadcast in this mode.
	 */
	private void Sample_PowerOnOff(int index, boolean OnOff) {
		mData.heatingV1.Device.Room[mCurrentRoomIndex].bOnOff = OnOff;
		Sample_ChangeValveReflect();
		Draw_Update();
	}
	
	
	private void Sample_ChangeValveReflect() {
		DataClasses.HeatingV1.RoomData Room = mData.heatingV1.Device.Room[mCurrentRoomIndex]; 
	}
	
	
	
	///////////////////////////////////////////////////////////////////
	// [ Classe Methods  ]
	///////////////////////////////////////////////////////////////////
	private class Data {
		public Data() {
			TempSetDelayedEnable = false;	
			AfterDeviceUpdate = false;
		}
		
		/**
		 * Starts as an empty HeatingV1API.Data. In normal mode each successful Device_Update
		 * replaces it with the API's data object.
		 */
		private HeatingV1API.Data		heatingV1 = new HeatingV1API.Data();
		/**
		 * True from a setpoint press until the delayed or flushed send runs.
		 */
		private boolean 				TempSetDelayedEnable = false;
		/**
		 * Records a broadcast that arrived while a send was pending, so that a full refresh
		 * follows the send.
		 */
		private boolean 				AfterDeviceUpdate;
	}
	

	///////////////////////////////////////////////////////////////////
	// [ Debug Methods  ]
	///////////////////////////////////////////////////////////////////
	private void DebugLogOutput(String Msg) {
		
		// DEBUG_LOG_ON is false, so DebugLogOutput messages are dropped, while direct Log.i and
		// Log.e calls always print.
		if (DEBUG_LOG_ON) {
			Log.i(TAG, "[PRINT] " + Msg);
		}
	}
}
