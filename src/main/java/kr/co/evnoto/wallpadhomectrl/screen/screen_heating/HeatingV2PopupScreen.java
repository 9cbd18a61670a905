/*
 * Shows a per-room floor heating popup on a wall pad and runs it in one of two modes: live control
 * through a HeatingV2API taken from the WallPadAPI, or a sample mode that edits an in-memory copy
 * seeded from intent extras and returns it as the popup result. The constructor reads the intent
 * and loads the device data. It then builds the default, reservation and sleep tab layouts
 * according to the Reservation and Sleep support flags, and draws the default tab. onTouchEvent
 * routes each touch by view id range to handlers that edit mData, and drawUpdate repaints the
 * visible tab from mData. In normal mode, pending edits (a debounced set temperature, reservation
 * slots and sleep values) are flushed to the device before a room or tab switch and on close.
 * Broadcast refreshes are held back while such an edit is pending, and the flusher then runs the
 * skipped refresh.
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
import com.artncore.wallpadapi.HeatingV2API;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.PopupActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;
import kr.co.evnoto.wallpadsupport.WpadUtil;

public class HeatingV2PopupScreen extends WpadScreen
{
	private final    String  TAG 				 = "HeatingV2PopupScreen";
	private final    boolean DEBUG_LOG_ON 		 = false;

	//OPERATION_MODE : 0 = 기기 제어, 1 = 샘플(가상 제어)
	private          int     OPERATION_MODE      = -1;
	/**
	 * Only OPERATION_MODE_NOMAL calls heatingV2API. OPERATION_MODE_BUSINESS_SAMPLE edits mData
	 * alone and hands it back through Sample_setPopupResult. Any other value passed to the
	 * constructor is logged as out of range and leaves the screen with no device access.
	 */
	private final    int     OPERATION_MODE_NOMAL             = 0;
	private final    int     OPERATION_MODE_BUSINESS_SAMPLE   = 1;

	/**
	 * Chosen once in the constructor from PopupActivity.GetEasyModeUXUse; it only changes the size
	 * and position of the on/off button on the default tab.
	 */
	private          int     UX_MODE             = -1;
	private final    int     UX_MODE_NOMAL       = 0;
	private final    int     UX_MODE_EASY        = 1;

	//mCurrentTabStatus
	private					int     mCurrentTabStatus   = -1;		//기본 상태값을 비상태 ( 아무것도 그려지지 않은 상태 )

	//mCurrentRoomIndex
	private 				int     mCurrentRoomIndex   = 0;		//실 Index를 인자로 받아서 설정하거나 초기값 0을 가지도록 한다.

	//Data ( 필요한 데이터는 여기에 추가하여 사용한다. )
	private	class Data
	{
		/**
		 * True while a debounced set-temperature message is queued in mDeviceTempSetHandler. It is
		 * cleared when the handler runs or when Device_NowTempSet sends the value at once. While
		 * it is true on the default tab, onBrReceive skips refreshes so the user's unsent value is
		 * not replaced by device data.
		 */
		private boolean TempSetDelayedEnable = false;
		/**
		 * Working copy of the heating data. In normal mode Device_Update points this at
		 * heatingV2API.data itself, so edits made through it act on the object the API holds. In
		 * sample mode it stays the locally created instance sized by Sample_DataDefaultSetting.
		 */
		private HeatingV2API.Data heatingV2 = new HeatingV2API.Data();
		/**
		 * false shows reservation slots 0 to 11, true shows slots 12 to 23 (a bias of 12). It is
		 * reset to false on every room switch and tab change.
		 */
		private boolean AmPm = false;
		/**
		 * Set by any time-slot tap; Data_CheckReservation sends the whole schedule once and clears
		 * it. While it is set on the reservation tab, broadcast refreshes are deferred.
		 */
		private boolean ChangeReservation = false;
		/**
		 * Marks any pending sleep edit. ChangeSleepTemp and ChangeSleepTime tell Data_CheckSleep
		 * which of the two values to send, and the unchanged one is sent as 0.
		 */
		private boolean ChangeSleep = false;
		private boolean ChangeSleepTemp = false;
		private boolean ChangeSleepTime = false;
		/**
		 * Set when onBrReceive skipped a refresh because an edit was pending. Whichever path
		 * flushes the edit (the handler, Device_NowTempSet, or a room or tab switch) clears it and
		 * calls Device_Update(-1) to catch up.
		 */
		private boolean AfterDeviceUpdate;

		public Data()
		{
			TempSetDelayedEnable = false;
			AfterDeviceUpdate = false;
		}
	};
	private 			Data    mData                = null;
	/**
	 * Non-null only after Device_ApiLoad succeeds in normal mode. Every Device_* wrapper checks it
	 * first and returns -1 when it is null, so sample mode never reaches the device.
	 */
	private					HeatingV2API heatingV2API;

	/**
	 * Starts as an empty array so length checks never meet null. The constructor replaces it from
	 * the ROOM_NAME_ARRAY extra and pads it up to RoomCount when it is shorter.
	 */
	private String[]    mRoomNameList        = new String[0];

	/**
	 * Built by SetManualStr as three tokens joined with '/', for example
	 * "NowTab:Default/Reserve:1/Sleep:1". It is rebuilt on every tab change.
	 */
	public String HeatPopManual_Str = "" ;
	public String NowTab = "";
	public String SleepUse = "";
	public String ReserveUse = "";

	private RelativeLayout TabDefaultLayout;
	private RelativeLayout TabReservationLayout;
	private RelativeLayout TabSleepLayout;

	//Background
	private WpadImageView Background;
	private WpadTextView  TitleText;
	private WpadImageView m_Manual;
	private WpadImageView ExitBtn;
	private WpadImageView RoomSel_LeftBtn;
	private WpadImageView RoomSel_RightBtn;

	//Tab ( Default, Reservation, Sleep )
	private WpadTextView  TabDefaultText;
	private WpadTextView  TabReservationText;
	private WpadTextView  TabSleepText;

	//Tab 1(Default) - Layout
	private WpadImageView D_OnOffBtn;
	private WpadImageView D_FireMark;
	private WpadImageView D_HeatingBtn;
	private WpadImageView D_ReservationBtn;
	private WpadImageView D_SleepBtn;
	private WpadImageView D_TempUpBtn;
	private WpadImageView D_TempDownBtn;
	private WpadImageView D_NowTempBox;		//이름표... 실 표시되지 않음
	private WpadImageView D_SetTempBox; 	//이름표... 실 표시되지 않음
	private WpadTextView  D_NowTempText;
	private WpadTextView  D_SetTempText;
	private WpadImageView D_Box1;			//이름표... 실 표시되지 않음
	private WpadImageView D_Box2;			//이름표... 실 표시되지 않음
	private WpadImageView D_Box1TextImg;	//이름표... 실 표시되지 않음
	private WpadImageView D_Box2TextImg;	//이름표... 실 표시되지 않음

	//Tab 2(Reservation) - Layout
	private WpadImageView R_AmPmBtn;
	/**
	 * R_Time1Btn to R_Time12Btn are never assigned. TimeBtnArray below copies their initial null
	 * values, and the constructor's loop then stores the new buttons straight into the array
	 * slots, so the reservation buttons are reached only through TimeBtnArray.
	 */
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
	private WpadImageView R_Box1;				//이름표... 실 표시되지 않음
	private WpadImageView R_Box1TextImg;		//이름표... 실 표시되지 않음

	//Tab 2(Reservation) - Button Array
	private WpadImageView[] TimeBtnArray = { R_Time1Btn, R_Time2Btn, R_Time3Btn, R_Time4Btn,
											 R_Time5Btn, R_Time6Btn, R_Time7Btn, R_Time8Btn,
											 R_Time9Btn, R_Time10Btn, R_Time11Btn, R_Time12Btn };


	//Tab 3(Sleep) - Layout
	private WpadTextView  S_Box1;
	private WpadTextView  S_Box2;
	private WpadImageView S_TimeLeftBtn;
	private WpadImageView S_TimeRightBtn;
	private WpadImageView S_TempLeftBtn;
	private WpadImageView S_TempRightBtn;
	private WpadTextView  S_TimeText;
	private WpadTextView  S_TempText;
	private WpadImageView S_Box1Blink;			//이름표... 실 표시되지 않음
	private WpadImageView S_Box1TextImg;		//이름표... 실 표시되지 않음
	private WpadImageView S_Box2Blink;			//이름표... 실 표시되지 않음
	private WpadImageView S_Box2TextImg;		//이름표... 실 표시되지 않음

	/**
	 * The message 'what' used for the debounced set-temperature send; it is queued by
	 * Device_TempSetDelayed and removed by Device_NowTempSet.
	 */
	private final int DEVICE_CMD_TEMP_CHANGE = 10000;
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * creates the screen, and handleMessage runs on that thread alongside the touch handlers. When
	 * it fires it sends the current room's SetTemp with mode Idle, then runs a deferred full
	 * refresh if a broadcast was skipped in the meantime.
	 */
	private Handler mDeviceTempSetHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			try
			{
				if (msg.what == DEVICE_CMD_TEMP_CHANGE)
				{
					Log.i(TAG, "DEVICE_CMD_TEMP_CHANGE !!!");

					// The room index is read when the message fires, not when the button was
					// tapped. Every room switch first calls Device_NowTempSet, which cancels this
					// message and sends the value for the old room, so the two indices agree.
					double SetTemp = mData.heatingV2.Device.Room[mCurrentRoomIndex].SetTemp;
					Log.i(TAG, "[mDeviceTempSetHandler] mCurrentRoomIndex : "+mCurrentRoomIndex+" , SetTemp : "+SetTemp);
					Device_ControlTemp((byte) mCurrentRoomIndex, SetTemp);

					// The refresh comes after the temperature send so that the device data
					// reloaded for all rooms (-1) already reflects the new set value.
					if(mData.AfterDeviceUpdate == true )
					{
						mData.AfterDeviceUpdate = false;
						Device_Update( (byte) -1, false );
					}
				}
				// Cleared after handling, which lets onBrReceive refresh the default tab again.
				mData.TempSetDelayedEnable = false;
			}
			catch (RuntimeException re)
			{
				LogUtil.errorLogInfo("", TAG, re);
			}
			catch (Exception ex)
			{
				Log.w(TAG, "[mDeviceTempSetHandler] - Exception");
				LogUtil.errorLogInfo("", TAG, ex);
			}

		}
	};

	/**
	 * When showing the button, bringToFront keeps it above views registered later on the same
	 * root. Hiding uses INVISIBLE rather than GONE, so its space stays reserved. The method always
	 * returns true.
	 */
	private boolean setManualBtnVisible(boolean onOff)
	{
		if(onOff)
		{
			if(m_Manual.getVisibility() != WpadImageView.VISIBLE)
			{
				m_Manual.setVisibility(WpadImageView.VISIBLE);
			}
			m_Manual.bringToFront();
		}
		else
		{
			if(m_Manual.getVisibility() != WpadImageView.INVISIBLE)
			{
				m_Manual.setVisibility(WpadImageView.INVISIBLE);
			}
		}
		return true;
	}

	/**
	 * Example: ("NowTab:Reserve", "Reserve:1", "Sleep:0") gives
	 * "NowTab:Reserve/Reserve:1/Sleep:0".
	 */
	public void SetManualStr(String now_tab, String reserv, String sleep){
		HeatPopManual_Str = now_tab + "/"+ reserv + "/" + sleep;
	}
	//Create
	public HeatingV2PopupScreen(Context context, RelativeLayout WpadRootView, WallPadAPI wpapi, int OPERATION_MODE)
	{
		super(context, WpadRootView);


		Log.i(TAG, "[START - Screen] --------------------------------------------");

		//PrintDebug
		DebugLogOutput("[Create] - Step1 : Data Create");

		// OPERATION_MODE and mData are set before anything else because every later helper and
		// draw method reads them.
		this.OPERATION_MODE = OPERATION_MODE;
		mData = new Data();

		//UX_MODE
		PopupActivity pa = (PopupActivity)context;
		// The host context must be a PopupActivity; any other Context would throw
		// ClassCastException here.
		UX_MODE = pa.GetEasyModeUXUse() ? UX_MODE_EASY : UX_MODE_NOMAL;
		Log.d(TAG, "[HeatingV2PopupScreen] UX_MODE ["+UX_MODE+"]");

		//--------------------------------------------------------
		// [Getting Message] - Start ~~~
		//--------------------------------------------------------
		Intent intent = super.getScreenIntent();
		// Without an intent the screen finishes and returns at once, so no views, no device API
		// and no broadcast registration are created.
		if(intent == null)
		{
			Log.e(TAG, "getScreenIntent - data null !!!");
			super.finish();
			return;
		}

		//mCurrentRoomIndex
		int ivalue_ROOM_INDEX = intent.getIntExtra("ROOM_INDEX", -1);
		// Only a positive ROOM_INDEX is taken. A missing extra (-1) and an explicit 0 both leave
		// the default room 0.
		if(ivalue_ROOM_INDEX > 0)
		{
			mCurrentRoomIndex = ivalue_ROOM_INDEX;
		}

		//mRoomNameList( String[] )
		String[] value_ROOM_NAME_ARRAY = intent.getStringArrayExtra("ROOM_NAME_ARRAY");
		// A missing extra keeps the empty array; the names are padded further down once RoomCount
		// is known.
		if(value_ROOM_NAME_ARRAY != null)
		{
			mRoomNameList = value_ROOM_NAME_ARRAY;
		}

		Log.d(TAG, "[HeatingV2PopupScreen] mRoomNameList.length ["+mRoomNameList.length+"]");
		for(int i = 0; i < mRoomNameList.length; i++ )
		{
			Log.i(TAG, "[HeatingV2PopupScreen] mRoomNameList["+i+"]: "+mRoomNameList[i]);
		}

		//RoomCount
		if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
		{
			// In sample mode the room count comes from the ROOM_COUNT byte extra (0 when absent),
			// and Sample_DataDefaultSetting sizes Room[] and fills the support flags from it.
			byte value_ROOM_COUNT = intent.getByteExtra("ROOM_COUNT", (byte)0);
			Sample_DataDefaultSetting(value_ROOM_COUNT);


			//Device Information - CurrentTemp & SetTemp & Mode
			double[] ivalue_CURTEMP_ARRAY = intent.getDoubleArrayExtra("CURTEMP_ARRAY");
			double[] ivalue_SETTEMP_ARRAY = intent.getDoubleArrayExtra("SETTEMP_ARRAY");
			byte   [] ivalue_MODE_ARRAY   = intent.getByteArrayExtra("MODE_ARRAY");

			// The three arrays are used only if all are present, and each is read at indices 0 to
			// RoomCount-1. If any is missing the rooms keep the defaults set by
			// Sample_DataDefaultSetting.
			if( (ivalue_CURTEMP_ARRAY  != null) &&
				(ivalue_SETTEMP_ARRAY  != null) &&
				(ivalue_MODE_ARRAY  != null)
				)
			{
				for (byte i = 0; i < mData.heatingV2.Device.info.RoomCount; i++)
				{
					DataClasses.HeatingV2.RoomData r = mData.heatingV2.Device.Room[i];
					r.NowTemp = ivalue_CURTEMP_ARRAY[i];
					r.SetTemp = ivalue_SETTEMP_ARRAY[i];
					r.Mode    = ivalue_MODE_ARRAY[i];

					//난방 동작 모드에서 설정온도가 현재온도보다 높으면 밸브 열림
					if( r.Mode == DataClasses.HeatingV2.MODE.HeatingON ||
						r.Mode == DataClasses.HeatingV2.MODE.Sleep ||
						r.Mode == DataClasses.HeatingV2.MODE.Reservation
						)
					{
						// The valve flag marks heating demand. Example: Mode HeatingON, SetTemp
						// 24.0, NowTemp 22.5 opens it; at 22.5 and 22.5 it stays closed because
						// the test is strictly greater; and Outing or HeatingOFF always close it.
						if(r.SetTemp > r.NowTemp)
						{
							r.bValveStatus = true;
						}
						else
						{
							r.bValveStatus = false;
						}
					}
					else
					{
						r.bValveStatus = false;
					}
				}
			}
		}

		//PrintDebug
		DebugLogOutput("[Create] - Step2 : Device API Load & Update");

		//Device Load & Init Update
		if(OPERATION_MODE == OPERATION_MODE_NOMAL)
		{
			DebugLogOutput("OPERATION_MODE = MODE_NOMAL");

			// Device_ApiLoad returns 0 on success and a negative code otherwise. Only on success
			// is a full refresh done (index -1 means all rooms) and polling set for the current
			// room, so a failed load leaves mData with its freshly created defaults.
			if(Device_ApiLoad(wpapi) >= 0) //여기서 API를 취득한다.
			{
				//Update
				Device_Update((byte) -1, false);

				//Polling
				Device_SetPollingMode((byte) 3, (byte)mCurrentRoomIndex);
			}
			else
			{
				Log.i(TAG, "HeatingV2API == Passed HeatingV2API");
			}
		}
		else if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
		{
			DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
			//송수신 받는게 없기에 유용성이 전혀 없다.
		}
		else
		{
			Log.e(TAG, "OPERATION_MODE : "+OPERATION_MODE+" Out of range !!!");
		}


		Log.i(TAG, "[HeatingV2PopupScreen] mRoomNameList.length ["+mRoomNameList.length+"], mData.heatingV2.Device.info.RoomCount ["+mData.heatingV2.Device.info.RoomCount+"]");
		//방 명칭 수가 RoomCount보다 적은 경우
		//없는 명칭을 대신해서 임시 명칭 부여
		if(mRoomNameList.length < mData.heatingV2.Device.info.RoomCount)
		{
			//방명칭 정리 (mRoomNameList에선 없는데 HeatingV2API에 받은 Data안에는 정보가 있는 경우 처리)
			String[] tempRoomNameList = new String[mData.heatingV2.Device.info.RoomCount];
			// Example: two names and RoomCount 4 give indices 0 and 1 from the list, while 2 and 3
			// get the fallback prefix followed by the index. A list at least as long as RoomCount
			// is kept unchanged.
			for (int idx = 0; idx < mData.heatingV2.Device.info.RoomCount; idx++)
			{
				if(mRoomNameList.length > idx)
				{
					tempRoomNameList[idx] = mRoomNameList[idx];
				}
				else
				{
					tempRoomNameList[idx] = "방"+idx;
				}
			}
			mRoomNameList = tempRoomNameList;

			for(int i = 0; i < mRoomNameList.length; i++ )
			{
				Log.i(TAG, "[HeatingV2PopupScreen] mRoomNameList["+i+"]: "+mRoomNameList[i]);
			}
		}


		//PrintDebug
		DebugLogOutput("[Create] - Step3 : Common Image & Button & Text Create");

		//Background
		Background = new WpadImageView(context, 0, 990, 680, R.drawable.bg_popup_heat_default, 0, 7610);
		// Views are registered on the root in creation order, which is why m_Manual later calls
		// bringToFront.
		ViewRegistration(WpadRootView, Background, 0, 0);

		//m_Exit
		ExitBtn = new WpadImageView (context, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 7620);
		// The last constructor argument of each view is its id, and onTouchEvent dispatches on
		// these ids: 7600 to 7699 is the top bar and tabs, 77xx the default tab, 78xx reservation
		// and 79xx sleep.
		ViewRegistration(WpadRootView, ExitBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));

		//m_room_sel_left
		RoomSel_LeftBtn    = new WpadImageView(context, 1, 110, 90, R.drawable.top_but_back, R.drawable.top_but_back_p, 7621);
		ViewRegistration(WpadRootView, RoomSel_LeftBtn, Common.PopupNomalMarginLEFT(384), Common.PopupNomalMarginTOP(62));
		RoomSel_LeftBtn.setTouchDelayMs(300);

		//m_room_sel_right
		RoomSel_RightBtn    = new WpadImageView(context, 1, 110, 90, R.drawable.top_but_next, R.drawable.top_but_next_p, 7622);
		ViewRegistration(WpadRootView, RoomSel_RightBtn, Common.PopupNomalMarginLEFT(758), Common.PopupNomalMarginTOP(62));
		RoomSel_RightBtn.setTouchDelayMs(300);

		//m_Manual
		m_Manual = new WpadImageView (context, 1,78,78, R.drawable.topbar_icon_manual_normal,R.drawable.topbar_icon_manual_pressed, 7626);
		ViewRegistration(WpadRootView, m_Manual, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
		// The manual button's visibility follows the static PopupActivity.getManualUse setting at
		// creation time.
		setManualBtnVisible(PopupActivity.getManualUse());

		//TabText
		TabDefaultText = new WpadTextView(context, true, 174, 68, 17, Color.rgb(255, 125,  0), 30, false, 7631);
		// The tab text ids 7631, 7632 and 7633 double as the values of mCurrentTabStatus, so
		// Draw_TabChange, drawUpdate and onBrReceive all compare against these same numbers.
		ViewRegistration(WpadRootView, TabDefaultText, Common.PopupNomalMarginLEFT(295), Common.PopupNomalMarginTOP(153));
		TabDefaultText.setText("기본설정");
		NowTab = "NowTab:Default";

		//TabText (지원 기능에 따라 표시)
		DataClasses.HeatingV2.Info I = mData.heatingV2.Device.info;
		if( (I.Support.Reservation == true) && (I.Support.Sleep == true) )
		{
			TabReservationText = new WpadTextView(context, true, 174, 68, 17, Color.WHITE, 30, false, 7632);
			ViewRegistration(WpadRootView, TabReservationText, Common.PopupNomalMarginLEFT(539), Common.PopupNomalMarginTOP(153));
			TabReservationText.setText("예약설정");

			TabSleepText = new WpadTextView(context, true, 174, 68, 17, Color.WHITE, 30, false, 7633);
			ViewRegistration(WpadRootView, TabSleepText, Common.PopupNomalMarginLEFT(783), Common.PopupNomalMarginTOP(153));
			TabSleepText.setText("취침설정");

			SleepUse = "Sleep:1";
			ReserveUse = "Reserve:1";
		}
		else if( (I.Support.Reservation == true) && (I.Support.Sleep == false) )
		{
			TabReservationText = new WpadTextView(context, true, 174, 68, 17, Color.WHITE, 30, false, 7632);
			ViewRegistration(WpadRootView, TabReservationText, Common.PopupNomalMarginLEFT(539), Common.PopupNomalMarginTOP(153));
			TabReservationText.setText("예약설정");

			TabSleepText = new WpadTextView(context, true, 174, 68, 17, Color.WHITE, 30, false, 7633);
			ViewRegistration(WpadRootView, TabSleepText, Common.PopupNomalMarginLEFT(783), Common.PopupNomalMarginTOP(153));
			TabSleepText.setText("");
			TabSleepText.setEnabled(false);
			SleepUse = "Sleep:0";
			ReserveUse = "Reserve:1";
		}
		else
		{
			TabReservationText = new WpadTextView(context, true, 174, 68, 17, Color.WHITE, 30, false, 7632);
			ViewRegistration(WpadRootView, TabReservationText, Common.PopupNomalMarginLEFT(539), Common.PopupNomalMarginTOP(153));
			TabReservationText.setText("");
			TabReservationText.setEnabled(false);

			TabSleepText = new WpadTextView(context, true, 174, 68, 17, Color.WHITE, 30, false, 7633);
			ViewRegistration(WpadRootView, TabSleepText, Common.PopupNomalMarginLEFT(783), Common.PopupNomalMarginTOP(153));
			TabSleepText.setText("");
			TabSleepText.setEnabled(false);
			SleepUse = "Sleep:0";
			ReserveUse = "Reserve:0";
		}


		TitleText = new WpadTextView(context, false, 264, 90, 17, Color.WHITE, 46, true, 7630);
		ViewRegistration(WpadRootView, TitleText, Common.PopupNomalMarginLEFT(494), Common.PopupNomalMarginTOP(62));


		//PrintDebug
		DebugLogOutput("[Create] - Step4 : Tab Default (Layout - Image & Button & Text) Create");

		//Layout
		int margin_top_4 = Common.PopupNomalMarginTOP(222);
		// Each tab is its own RelativeLayout at the same position and size on the root, and only
		// one is VISIBLE at a time. Children use PopupNomalMarginTOP(y - margin_top_4) so that
		// their popup y values become offsets inside the layout.
		TabDefaultLayout = new RelativeLayout(context);
		WpadUtil.LayoutRegistration(WpadRootView, TabDefaultLayout, 986, 516, Common.PopupNomalMarginLEFT(147), Common.PopupNomalMarginTOP(222), 7700);
		TabDefaultLayout.setVisibility((byte)View.VISIBLE);

		// Easy UX mode uses a narrower, taller on/off button at a different spot. Both variants
		// share id 7720, so the touch handling is the same.
		if(UX_MODE == UX_MODE_EASY)
		{
			D_OnOffBtn = new WpadImageView(context, 1, 110, 120, new int[]{R.drawable.btn_heat_onoff_off_easymode, R.drawable.btn_heat_onoff_off_easymode}, new int[]{R.drawable.btn_heat_onoff_on_easymode, R.drawable.btn_heat_onoff_on_easymode}, 7720);
			ViewRegistration(TabDefaultLayout, D_OnOffBtn, Common.PopupNomalMarginLEFT(330), Common.PopupNomalMarginTOP(300 - margin_top_4));
			D_OnOffBtn.setTouchDelayMs(300);
		}
		else
		{
			D_OnOffBtn = new WpadImageView(context, 1, 140, 100, new int[]{R.drawable.btn_heat_onoff_off, R.drawable.btn_heat_onoff_off}, new int[]{R.drawable.btn_heat_onoff_on, R.drawable.btn_heat_onoff_on}, 7720);
			ViewRegistration(TabDefaultLayout, D_OnOffBtn, Common.PopupNomalMarginLEFT(315), Common.PopupNomalMarginTOP(320 - margin_top_4));
			D_OnOffBtn.setTouchDelayMs(300);
		}


		// One fire mark is created, and each branch below places it just right of the last mode
		// button it shows: at 1051 with three buttons, 856 with two and 672 with one.
		D_FireMark = new WpadImageView(context, 0, 21, 26, R.drawable.heating_fire, 0, 7717);

		if( (I.Support.Reservation == true) && (I.Support.Sleep == true) )
		{
			D_HeatingBtn = new WpadImageView(context,    3, 174, 54, R.drawable.heating_popup_heating, R.drawable.heating_popup_heating_p, 7721);
			ViewRegistration(TabDefaultLayout, D_HeatingBtn,      Common.PopupNomalMarginLEFT(488), Common.PopupNomalMarginTOP(343 - margin_top_4));
			D_HeatingBtn.setTouchDelayMs(300);

			D_ReservationBtn = new WpadImageView(context, 3, 174, 54, R.drawable.heating_popup_reservation, R.drawable.heating_popup_reservation_p, 7722);
			ViewRegistration(TabDefaultLayout, D_ReservationBtn,  Common.PopupNomalMarginLEFT(672), Common.PopupNomalMarginTOP(343 - margin_top_4));
			D_ReservationBtn.setTouchDelayMs(300);

			D_SleepBtn = new WpadImageView(context,       3, 174, 54, R.drawable.heating_popup_sleep, R.drawable.heating_popup_sleep_p, 7723);
			ViewRegistration(TabDefaultLayout, D_SleepBtn,        Common.PopupNomalMarginLEFT(856), Common.PopupNomalMarginTOP(343 - margin_top_4));
			D_SleepBtn.setTouchDelayMs(300);

			ViewRegistration(TabDefaultLayout, D_FireMark,         Common.PopupNomalMarginLEFT(1051), Common.PopupNomalMarginTOP(354 - margin_top_4));
		}
		else if( (I.Support.Reservation == true) && (I.Support.Sleep == false) )
		{
			D_HeatingBtn = new WpadImageView(context,    3, 174, 54, R.drawable.heating_popup_heating, R.drawable.heating_popup_heating_p, 7721);
			ViewRegistration(TabDefaultLayout, D_HeatingBtn,      Common.PopupNomalMarginLEFT(488), Common.PopupNomalMarginTOP(343 - margin_top_4));
			D_HeatingBtn.setTouchDelayMs(300);

			D_ReservationBtn = new WpadImageView(context, 3, 174, 54, R.drawable.heating_popup_reservation, R.drawable.heating_popup_reservation_p, 7722);
			ViewRegistration(TabDefaultLayout, D_ReservationBtn,  Common.PopupNomalMarginLEFT(672), Common.PopupNomalMarginTOP(343 - margin_top_4));
			D_ReservationBtn.setTouchDelayMs(300);

			ViewRegistration(TabDefaultLayout, D_FireMark,         Common.PopupNomalMarginLEFT(856), Common.PopupNomalMarginTOP(354 - margin_top_4));

			// Mode buttons for unsupported features are set to null. Draw_ModeChange picks its
			// branch from the same support flags, so it never dereferences them.
			D_SleepBtn = null;
		}
		else
		{
			D_HeatingBtn = new WpadImageView(context, 3, 174, 54, R.drawable.heating_popup_heating, R.drawable.heating_popup_heating_p, 7721);
			ViewRegistration(TabDefaultLayout, D_HeatingBtn,      Common.PopupNomalMarginLEFT(488), Common.PopupNomalMarginTOP(343 - margin_top_4));
			D_HeatingBtn.setTouchDelayMs(300);

			ViewRegistration(TabDefaultLayout, D_FireMark,         Common.PopupNomalMarginLEFT(672), Common.PopupNomalMarginTOP(354 - margin_top_4));

			D_ReservationBtn = null;
			D_SleepBtn = null;
		}

		// The up and down buttons (7725, 7726) are the only ones onTouchEvent handles on
		// ACTION_POINTER_DOWN as well as ACTION_UP; every other id reacts to ACTION_UP alone.
		D_TempUpBtn = new WpadImageView(context,   2, 174, 81, R.drawable.heating_popup_up, R.drawable.heating_popup_up_p, 7725);
		ViewRegistration(TabDefaultLayout, D_TempUpBtn,   Common.PopupNomalMarginLEFT(856), Common.PopupNomalMarginTOP(517 - margin_top_4));

		D_TempDownBtn = new WpadImageView(context, 2, 174, 81, R.drawable.heating_popup_down, R.drawable.heating_popup_down_p, 7726);
		ViewRegistration(TabDefaultLayout, D_TempDownBtn, Common.PopupNomalMarginLEFT(856), Common.PopupNomalMarginTOP(598 - margin_top_4));

		D_NowTempText = new WpadTextView(context, false, 174, 120, 17, Color.WHITE, 56, false, 7731);
		ViewRegistration(TabDefaultLayout, D_NowTempText, Common.PopupNomalMarginLEFT(488), Common.PopupNomalMarginTOP(559 - margin_top_4));

		D_SetTempText = new WpadTextView(context, false, 174, 120, 17, Color.rgb(255, 125,  0), 56, false, 7732);
		ViewRegistration(TabDefaultLayout, D_SetTempText, Common.PopupNomalMarginLEFT(672), Common.PopupNomalMarginTOP(559 - margin_top_4));


		//PrintDebug
		DebugLogOutput("[Create] - Step5 : Tab Reservation (Layout - Image & Button & Text) Create");

		//Layout & Image & Button & Text
		if( (I.Support.Reservation == true) && (I.Support.Sleep == true) )
		{
			//Layout
			TabReservationLayout = new RelativeLayout(context);
			// The reservation layout exists only when Reservation is supported; otherwise
			// TabReservationLayout stays null and Draw_TabChange skips it. The two branches build
			// identical layouts.
			WpadUtil.LayoutRegistration(WpadRootView, TabReservationLayout, 986, 516, Common.PopupNomalMarginLEFT(147), Common.PopupNomalMarginTOP(222), 7800);
			TabReservationLayout.setVisibility((byte)View.INVISIBLE);

			//AM/PM
			R_AmPmBtn = new WpadImageView(context,    1, 120, 310, new int[]{R.drawable.ventipopup_but_morning, R.drawable.ventipopup_but_morning_p}, new int[]{R.drawable.ventipopup_but_noon, R.drawable.ventipopup_but_noon_p}, 7820);
			ViewRegistration(TabReservationLayout, R_AmPmBtn, Common.PopupNomalMarginLEFT(270), Common.PopupNomalMarginTOP(354 - margin_top_4));

			//Time
			int L_X = Common.PopupNomalMarginLEFT(422);
			int L_Y = Common.PopupNomalMarginTOP(354 - margin_top_4);
			int col = 0;
			// Twelve slot buttons in two rows of six, 100 px apart, with ids 7821 to 7832. At
			// index 6 the column resets and the row moves down. Example: index 8 gives column 2,
			// so x = L_X + 200 on the second row.
			for(int btn_idx = 0; btn_idx < 12; btn_idx++ )
			{
				TimeBtnArray[btn_idx] = new WpadImageView(context, 3, 90, 130, R.drawable.room_heat_off, R.drawable.room_heat_on, 7821+btn_idx);
				if(btn_idx == 6)
				{
					L_X = Common.PopupNomalMarginLEFT(422);
					L_Y = Common.PopupNomalMarginTOP(534 - margin_top_4);
					col = 0;
				}
				ViewRegistration(TabReservationLayout, TimeBtnArray[btn_idx], L_X + (col * 100), L_Y );
				col++;
			}
		}
		else if( (I.Support.Reservation == true) && (I.Support.Sleep == false) )
		{
			//Layout
			TabReservationLayout = new RelativeLayout(context);
			WpadUtil.LayoutRegistration(WpadRootView, TabReservationLayout, 986, 516, Common.PopupNomalMarginLEFT(147), Common.PopupNomalMarginTOP(222), 7800);
			TabReservationLayout.setVisibility((byte)View.INVISIBLE);

			//AM/PM
			R_AmPmBtn = new WpadImageView(context,    1, 120, 310, new int[]{R.drawable.ventipopup_but_morning, R.drawable.ventipopup_but_morning_p}, new int[]{R.drawable.ventipopup_but_noon, R.drawable.ventipopup_but_noon_p}, 7820);
			ViewRegistration(TabReservationLayout, R_AmPmBtn, Common.PopupNomalMarginLEFT(270), Common.PopupNomalMarginTOP(354 - margin_top_4));

			//Time
			int L_X = Common.PopupNomalMarginLEFT(422);
			int L_Y = Common.PopupNomalMarginTOP(354 - margin_top_4);
			int col = 0;
			for(int btn_idx = 0; btn_idx < 12; btn_idx++ )
			{
				TimeBtnArray[btn_idx] = new WpadImageView(context, 3, 90, 130, R.drawable.room_heat_off, R.drawable.room_heat_on, 7821+btn_idx);
				if(btn_idx == 6)
				{
					L_X = Common.PopupNomalMarginLEFT(422);
					L_Y = Common.PopupNomalMarginTOP(534 - margin_top_4);
					col = 0;
				}
				ViewRegistration(TabReservationLayout, TimeBtnArray[btn_idx], L_X + (col * 100), L_Y );
				col++;
			}
		}
		else
		{
			//No Display - TabReservation
		}


		//Sleep
		if( (I.Support.Reservation == true) && (I.Support.Sleep == true) )
		{
			//PrintDebug
			DebugLogOutput("[Create] - Step6 : Tab Sleep (Layout - Image & Button & Text) Create");

			//Layout
			TabSleepLayout = new RelativeLayout(context);
			// The sleep layout exists only when both Reservation and Sleep are supported, which
			// matches the only case where its tab text is enabled. S_* views stay null otherwise.
			WpadUtil.LayoutRegistration(WpadRootView, TabSleepLayout, 986, 516, Common.PopupNomalMarginLEFT(147), Common.PopupNomalMarginTOP(222), 7900);
			TabSleepLayout.setVisibility((byte)View.INVISIBLE);

			//Box1
			S_Box1 = new WpadTextView(context, false, 213, 54, 3, Color.rgb(150, 100,  50), 36, false, 7910);
			ViewRegistration(TabSleepLayout, S_Box1, Common.PopupNomalMarginLEFT(273), Common.PopupNomalMarginTOP(323 - margin_top_4));
			S_Box1.setText("운전시간");

			//Box2
			S_Box2 = new WpadTextView(context, false, 213, 54, 3, Color.rgb(150, 100,  50), 36, false, 7911);
			ViewRegistration(TabSleepLayout, S_Box2, Common.PopupNomalMarginLEFT(273), Common.PopupNomalMarginTOP(583 - margin_top_4));
			S_Box2.setText("취침온도설정");

			//TimeLeft
			S_TimeLeftBtn = new WpadImageView(context,  1, 80, 54, R.drawable.btn_popup_heat_sleep_back_normal, R.drawable.btn_popup_heat_sleep_back_presseed, 7920);
			ViewRegistration(TabSleepLayout, S_TimeLeftBtn, Common.PopupNomalMarginLEFT(559), Common.PopupNomalMarginTOP(323 - margin_top_4));

			//TimeRight
			S_TimeRightBtn = new WpadImageView(context,  1, 80, 54, R.drawable.btn_popup_heat_sleep_next_normal, R.drawable.btn_popup_heat_sleep_next_pressed, 7921);
			ViewRegistration(TabSleepLayout, S_TimeRightBtn, Common.PopupNomalMarginLEFT(919), Common.PopupNomalMarginTOP(323 - margin_top_4));

			//TempLeft
			S_TempLeftBtn = new WpadImageView(context,  1, 80, 54, R.drawable.btn_popup_heat_sleep_back_normal, R.drawable.btn_popup_heat_sleep_back_presseed, 7922);
			ViewRegistration(TabSleepLayout, S_TempLeftBtn, Common.PopupNomalMarginLEFT(559), Common.PopupNomalMarginTOP(583 - margin_top_4));

			//TempRight
			S_TempRightBtn = new WpadImageView(context,  1, 80, 54, R.drawable.btn_popup_heat_sleep_next_normal, R.drawable.btn_popup_heat_sleep_next_pressed, 7923);
			ViewRegistration(TabSleepLayout, S_TempRightBtn, Common.PopupNomalMarginLEFT(919), Common.PopupNomalMarginTOP(583 - margin_top_4));

			//TimeText
			S_TimeText = new WpadTextView(context, false, 281, 54, 17, Color.WHITE, 36, false, 7930);
			ViewRegistration(TabSleepLayout, S_TimeText, Common.PopupNomalMarginLEFT(639), Common.PopupNomalMarginTOP(323 - margin_top_4));

			//TempText
			S_TempText = new WpadTextView(context, false, 281, 54, 17, Color.WHITE, 36, false, 7931);
			ViewRegistration(TabSleepLayout, S_TempText, Common.PopupNomalMarginLEFT(639), Common.PopupNomalMarginTOP(583 - margin_top_4));
		}
		else
		{
			//No Display
		}


		//UI Draw - Tab
		Draw_TabChange(7631);

		//PrintDebug
		DebugLogOutput("[Create] - Step7 : Draw_Update");

		//UI Draw - Default
		Draw_TitleChange(mCurrentRoomIndex);
		// Draw_TabChange(7631) must run first, because drawUpdate draws nothing while
		// mCurrentTabStatus is still -1.
		drawUpdate((byte)mCurrentRoomIndex);

		//Device API Registration
		if(OPERATION_MODE == OPERATION_MODE_NOMAL)
		{
			// Broadcast registration comes last, so no BR_HEATINGV2_POPUP refresh can reach
			// onBrReceive before the views it draws into exist.
			Device_BrRegistration(true);
		}

		// Builds the initial manual string from the defaults; Draw_TabChange above already built
		// one, and this repeats it with the same values.
		SetManualStr(NowTab, ReserveUse, SleepUse);
	}


	/**
	 * When the API was loaded, this unregisters the broadcast and sets polling mode 2 for room 0.
	 * In normal mode it then flushes the pending set temperature, reservation and sleep edits,
	 * which would otherwise never be sent from this screen. The flushes run after unregistering,
	 * so any deferred refresh they trigger does not redraw through onBrReceive.
	 */
	@Override
	protected void onClose()
	{
		super.onClose();

		//Device API Release
		if(heatingV2API != null)
		{
			Device_BrRegistration(false);

			Device_SetPollingMode((byte) 2, (byte) 0);
		}

		//Change Once...
		if(OPERATION_MODE == OPERATION_MODE_NOMAL)
		{
			Device_NowTempSet();
			Data_CheckReservation();
			Data_CheckSleep();
		}

		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	/**
	 * Closing by a touch outside the popup still returns the sample data, the same as the exit
	 * button does in sample mode.
	 */
	@Override
	protected void onOutSideTouchExit()
	{
		super.onOutSideTouchExit();

		if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
		{
			Sample_setPopupResult();
		}
	}

	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);

		String ActionName = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = "+ActionName);

		// The action string must match the one passed to regChangedBR and addBrActionFilter in
		// Device_BrRegistration.
		if(ActionName.equals("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)"))
		{
			DebugLogOutput("onBrReceive - BR_HEATING");

			//변경 중인 값이 있으면 갱신을 미룬다.
			switch(mCurrentTabStatus)
			{
				// A refresh would replace mData with device values and drop the user's unsent
				// edit. So while the visible tab has a pending edit, the refresh is recorded in
				// AfterDeviceUpdate and run later by the flusher. Pending edits on tabs that are
				// not visible do not block it.
				case 7631:
					if(mData.TempSetDelayedEnable == true)
					{
						mData.AfterDeviceUpdate = true;
						return;
					}
					break;
				case 7632:
					if(mData.ChangeReservation == true) { mData.AfterDeviceUpdate = true; return; }
					break;
				case 7633:
					if(mData.ChangeSleep == true) { mData.AfterDeviceUpdate = true; return; }
					break;
				default: break;
			}

			// -16 is the default when the STATUS extra is absent, and such broadcasts are ignored.
			byte roomIndex = intent.getByteExtra("STATUS" , (byte) -16);

			DebugLogOutput("RoomIdx : "+String.format("%02x", roomIndex) );

			// Device_Update accepts 0 to 7 and -1. The values 101 and 102 pass its range check but
			// skip the refresh and return -3, so nothing is redrawn for them.
			if(roomIndex != -16)
			{
				if(Device_Update(roomIndex, false ) >= 0)
				{
					drawUpdate(roomIndex);
				}
			}
		}
	}

	/**
	 * Routes by view id range, then by touch action. Mode buttons, room arrows and tabs act on
	 * ACTION_UP; the temperature arrows also act on ACTION_POINTER_DOWN. Normal mode sends
	 * commands through the Device_* wrappers, while sample mode edits mData directly.
	 */
	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v,  event);

		int id             = v.getId();
		int touch_event    = event.getAction();

		if                ( (id >= 7600) && (id < 7700) )	//Topbar & Tab
		{
			// Top bar and tab views react only to ACTION_UP.
			if(touch_event == MotionEvent.ACTION_UP)
			{
				//--------------------------------------------------------------
				// == EXIT ==
				//--------------------------------------------------------------
				if(id == 7620)
				{
					DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
					Sound().Play(101);

					//Exit
					if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
					{
						Sample_setPopupResult();
					}

					// In sample mode the result intent is set before finish so the caller receives
					// the edited data.
					super.finish();
				}
				// == MANUAL ==
				else if(id == 7626)
				{
					Log.i(TAG, "onTouchEvent [MANUAL] BUTTON !!!");
					Sound().Play(101);

					PopupActivity pa = (PopupActivity)getContext();
					pa.StartManual(55400);
				}
				//--------------------------------------------------------------------------------
				// == ROOMSEL_LEFT / ROOMSEL_RIGHT ==
				//--------------------------------------------------------------------------------
				else if( (id == 7621) || (id == 7622) )
				{
					// The left and right arrows differ only in the direction of the index step;
					// the redraw and polling change below are shared.
					if(id == 7621)
					{
						DebugLogOutput("onTouchEvent [ROOMSEL_LEFT] BUTTON !!!");
						Sound().Play(101);

						//Change Once...
						if(OPERATION_MODE == OPERATION_MODE_NOMAL)
						{
							// Pending edits are flushed while mCurrentRoomIndex still names the
							// room they were made for, since Data_CheckReservation,
							// Data_CheckSleep and Device_NowTempSet all read the current index.
							Device_NowTempSet();
							Data_CheckReservation();
							Data_CheckSleep();

							if(mData.AfterDeviceUpdate == true )
							{
								mData.AfterDeviceUpdate = false;
								Device_Update( (byte) -1, false );
							}
						}

						//Init
						mData.AmPm = false;

						// Wraps around. Example with RoomCount 4: 0 - 1 = -1, which becomes 3.
						mCurrentRoomIndex--;
						if(mCurrentRoomIndex < 0)
							mCurrentRoomIndex = mData.heatingV2.Device.info.RoomCount -1;
					}
					else if(id == 7622)
					{
						DebugLogOutput("onTouchEvent [ROOMSEL_RIGHT] BUTTON !!!");
						Sound().Play(101);

						//Change Once...
						if(OPERATION_MODE == OPERATION_MODE_NOMAL)
						{
							Device_NowTempSet();
							Data_CheckReservation();
							Data_CheckSleep();

							if(mData.AfterDeviceUpdate == true )
							{
								mData.AfterDeviceUpdate = false;
								Device_Update( (byte) -1, false );
							}
						}

						//Init
						mData.AmPm = false;

						mCurrentRoomIndex++;
						// Wraps around. Example with RoomCount 4: 3 + 1 = 4, which becomes 0.
						if(mCurrentRoomIndex >= mData.heatingV2.Device.info.RoomCount)
							mCurrentRoomIndex = 0;
					}

					Draw_TitleChange(mCurrentRoomIndex);
					if(OPERATION_MODE == OPERATION_MODE_NOMAL)
					{
						// Polling follows the room being shown; the same call is made in the
						// constructor for the starting room.
						Device_SetPollingMode((byte) 3, (byte)mCurrentRoomIndex);
					}
					drawUpdate((byte) mCurrentRoomIndex);
				}
				//----------------------------------------
				// == TAB ==
				//----------------------------------------
				else if( (id >= 7631) && (id <= 7633) )
				{
					DebugLogOutput("onTouchEvent [TAB_" + ((id - 7631) + 1) + "] BUTTON !!!");

					// A tap on the tab that is already shown does nothing, not even the click
					// sound.
					if(mCurrentTabStatus != id)
					{
						Sound().Play(101);

						//Change Once...
						if(OPERATION_MODE == OPERATION_MODE_NOMAL)
						{
							Device_NowTempSet();
							Data_CheckReservation();
							Data_CheckSleep();

							if(mData.AfterDeviceUpdate == true )
							{
								mData.AfterDeviceUpdate = false;
								Device_Update( (byte) -1, false );
							}
						}

						// Draw_TabChange must update mCurrentTabStatus before drawUpdate, because
						// drawUpdate picks what to paint from it.
						Draw_TabChange(id);
						drawUpdate((byte) mCurrentRoomIndex);
					}
				}
			}
		}
		else if ( (id >= 7700) && (id < 7800) )	//Tab 1(Default)
		{
			if(touch_event == MotionEvent.ACTION_UP)
			{
				//---------------
				// == ONOFF ==
				//---------------
				if(id == 7720)
				{
					DebugLogOutput("onTouchEvent [DefaultTab-ONOFF] BUTTON !!!");

					// Toggle. Modes counted as on by Data_DriveModeConverterOnOff (HeatingON,
					// Sleep, Reservation) go to HeatingOFF, and every other mode goes to
					// HeatingON. Example: Sleep becomes HeatingOFF, and Outing becomes HeatingON.
					byte mode = DataClasses.HeatingV2.MODE.HeatingOFF;
					if(Data_DriveModeConverterOnOff((byte)mCurrentRoomIndex) == false)
					{
						mode = DataClasses.HeatingV2.MODE.HeatingON;
					}

					if(OPERATION_MODE == OPERATION_MODE_NOMAL)
					{
						// Sound 101 plays when the command returns non-negative and 102 when it
						// fails. Normal mode does not redraw here; the screen changes when the
						// device broadcast arrives. Sample_ControlMode redraws by itself.
						if(Device_ControlMode((byte)mCurrentRoomIndex, mode) >= 0) { Sound().Play(101); }
						else                                                       { Sound().Play(102); }
					}
					else if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
					{
						Sample_ControlMode((byte) mCurrentRoomIndex, mode);
						Sound().Play(101);
					}
				}
				//---------------
				// == HEATING ==
				//---------------
				else if(id == 7721)
				{
					DebugLogOutput("onTouchEvent [DefaultTab-HEATING] BUTTON !!!");

					byte nowMode = Data_getDriveMode((byte)mCurrentRoomIndex);
					// Pressing the mode that is already active sends nothing and plays no sound.
					if(nowMode != DataClasses.HeatingV2.MODE.HeatingON)
					{
						byte mode = DataClasses.HeatingV2.MODE.HeatingON;
						if(OPERATION_MODE == OPERATION_MODE_NOMAL)
						{
							if(Device_ControlMode((byte)mCurrentRoomIndex, mode) >= 0) { Sound().Play(101); }
							else                                                       { Sound().Play(102); }
						}
						else if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
						{
							Sample_ControlMode((byte) mCurrentRoomIndex, mode);
							Sound().Play(101);
						}
					}
				}
				//--------------------
				// == RESERVATION ==
				//--------------------
				else if(id == 7722)
				{
					DebugLogOutput("onTouchEvent [DefaultTab-RESERVATION] BUTTON !!!");

					byte nowMode = Data_getDriveMode((byte)mCurrentRoomIndex);
					if(nowMode != DataClasses.HeatingV2.MODE.Reservation)
					{
						byte mode = DataClasses.HeatingV2.MODE.Reservation;
						if(OPERATION_MODE == OPERATION_MODE_NOMAL)
						{
							if(Device_ControlMode((byte)mCurrentRoomIndex, mode) >= 0) { Sound().Play(101); }
							else                                                       { Sound().Play(102); }
						}
						else if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
						{
							Sample_ControlMode((byte) mCurrentRoomIndex, mode);
							Sound().Play(101);
						}
					}
				}
				//------------------
				// == SLEEP ==
				//------------------
				else if(id == 7723)
				{
					DebugLogOutput("onTouchEvent [DefaultTab-SLEEP] BUTTON !!!");

					byte nowMode = Data_getDriveMode((byte)mCurrentRoomIndex);
					if(nowMode != DataClasses.HeatingV2.MODE.Sleep)
					{
						byte mode = DataClasses.HeatingV2.MODE.Sleep;

						if(OPERATION_MODE == OPERATION_MODE_NOMAL)
						{
							if(Device_ControlMode((byte)mCurrentRoomIndex, mode) >= 0) { Sound().Play(101); }
							else                                                       { Sound().Play(102); }
						}
						else if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
						{
							Sample_ControlMode((byte) mCurrentRoomIndex, mode);
							Sound().Play(101);
						}
					}
				}
				//-----------------
				// == OUTING ==
				//-----------------
				else if(id == 7724)
				{
					DebugLogOutput("onTouchEvent [DefaultTab-OUTING] BUTTON !!!");

					byte nowMode = Data_getDriveMode((byte)mCurrentRoomIndex);
					if(nowMode != DataClasses.HeatingV2.MODE.Outing)
					{
						byte mode = DataClasses.HeatingV2.MODE.Outing;
						if(OPERATION_MODE == OPERATION_MODE_NOMAL)
						{
							if(Device_ControlMode((byte)mCurrentRoomIndex, mode) >= 0) { Sound().Play(101); }
							else                                                       { Sound().Play(102); }
						}
						else if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
						{
							Sample_ControlMode((byte) mCurrentRoomIndex, mode);
							Sound().Play(101);
						}
					}
				}
				//----------------
				// == UP(Up) ==
				//----------------
				else if(id == 7725)
				{
					DebugLogOutput("onTouchEvent [DefaultTab-TEMP_UP(short)] BUTTON !!!");

					Sound().Play(101);

					// The new value is written into mData and drawn at once, but the device
					// command is debounced. In sample mode only the valve flag is recomputed
					// against NowTemp.
					Data_TempUpDn(true);
					if(OPERATION_MODE == OPERATION_MODE_NOMAL)
					{
						Device_TempSetDelayed();
					}
					else if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
					{
						Sample_ChangeValveReflect();
					}
					drawUpdate((byte) mCurrentRoomIndex);
				}
				//------------------
				// == DOWN(Up) ==
				//------------------
				else if(id == 7726)
				{
					DebugLogOutput("onTouchEvent [DefaultTab-TEMP_DN(short)] BUTTON !!!");

					Sound().Play(101);

					Data_TempUpDn(false);
					if(OPERATION_MODE == OPERATION_MODE_NOMAL)
					{
						Device_TempSetDelayed();
					}
					else if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
					{
						Sample_ChangeValveReflect();
					}
					drawUpdate((byte) mCurrentRoomIndex);
				}
			}
			else if(touch_event == MotionEvent.ACTION_POINTER_DOWN)
			{
				//----------------------
				// == UP(Down) ==
				//----------------------
				if(id == 7725)
				{
					// A second finger landing on an arrow steps the temperature once more, the
					// same way a single tap does.
					DebugLogOutput("onTouchEvent [DefaultTab-TEMP_UP(long)] BUTTON !!!");

					Sound().Play(101);

					Data_TempUpDn(true);
					if(OPERATION_MODE == OPERATION_MODE_NOMAL)
					{
						Device_TempSetDelayed();
					}
					else if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
					{
						Sample_ChangeValveReflect();
					}
					drawUpdate((byte) mCurrentRoomIndex);
				}
				//----------------------
				// == DOWN(Down) ==
				//----------------------
				else if(id == 7726)
				{
					DebugLogOutput("onTouchEvent [DefaultTab-TEMP_DN(long)] BUTTON !!!");

					Sound().Play(101);

					Data_TempUpDn(false);
					if(OPERATION_MODE == OPERATION_MODE_NOMAL)
					{
						Device_TempSetDelayed();
					}
					else if(OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE)
					{
						Sample_ChangeValveReflect();
					}
					drawUpdate((byte) mCurrentRoomIndex);
				}
			}
		}
		else if ( (id >= 7800) && (id < 7900) )	//Tab 2(Reservation)
		{
			if(touch_event == MotionEvent.ACTION_UP)
			{
				//------------------------------
				// == Tab_AM_PM ==
				//------------------------------
				if(id == 7820)
				{
					DebugLogOutput("onTouchEvent [Reserbation-AMPM] BUTTON !!!");

					Sound().Play(101);
					// Toggles which half of the 24 reservation slots the twelve buttons show.
					if(mData.AmPm == false) { mData.AmPm = true; }
					else                    { mData.AmPm = false; }

					drawUpdate((byte) mCurrentRoomIndex);
				}
				else if ( (id >= 7821) && (id < 7821+12) )
				{
					// Example: button id 7824 gives idx 3. With AmPm true the bias is 12, so
					// schedule slot 15 is toggled.
					int idx = (id-7821);
					DebugLogOutput("onTouchEvent [Reserbation-TIME_" + (idx+1) + "] BUTTON !!!");

					Sound().Play(101);

					int bias = 0;
					if(mData.AmPm) { bias = 12; }

					DataClasses.HeatingV2.RESERVATION reserv = mData.heatingV2.Device.Room[mCurrentRoomIndex].Reservation;
					boolean schedule = reserv.getSchedule(bias+idx);
					schedule = !schedule;

					mData.heatingV2.Device.Room[mCurrentRoomIndex].Reservation.setSchedule(bias + idx, schedule);
					// Only the tapped button is repainted here rather than the whole tab.
					Draw_TimeBtn(idx, schedule);
					// Nothing is sent yet; the schedule goes to the device on the next room
					// switch, tab change or close through Data_CheckReservation.
					mData.ChangeReservation = true;
				}
			}
		}
		else if ( (id >= 7900) && (id < 8000) )	//Tab 3(Sleep)
		{
			if(touch_event == MotionEvent.ACTION_UP)
			{
				//------------------------------
				// == TIME ==
				//------------------------------
				if(id == 7920)
				{
					DebugLogOutput("onTouchEvent [Sleep-TIME_LEFT] BUTTON !!!");

					Sound().Play(101);

					// The sleep object keeps its own range. The changed value is drawn at once and
					// sent later by Data_CheckSleep.
					mData.heatingV2.Device.Room[mCurrentRoomIndex].Sleep.setTimeDecrease();
					drawUpdate((byte) mCurrentRoomIndex);
					mData.ChangeSleep     = true;
					// Marks the time as changed, so Data_CheckSleep sends the real time instead of
					// 0.
					mData.ChangeSleepTime = true;
				}
				else if(id == 7921)
				{
					DebugLogOutput("onTouchEvent [Sleep-TIME_RIGHT] BUTTON !!!");

					Sound().Play(101);

					mData.heatingV2.Device.Room[mCurrentRoomIndex].Sleep.setTimeIncrease();
					drawUpdate((byte) mCurrentRoomIndex);
					mData.ChangeSleep     = true;
					mData.ChangeSleepTime = true;
				}
				//------------------------------
				// == TEMP ==
				//------------------------------
				else if(id == 7922)
				{
					DebugLogOutput("onTouchEvent [Sleep-TEMP_LEFT] BUTTON !!!");

					Sound().Play(101);

					mData.heatingV2.Device.Room[mCurrentRoomIndex].Sleep.setTempDecrease();
					drawUpdate((byte) mCurrentRoomIndex);
					mData.ChangeSleep = true;
					// Marks the temperature as changed, so Data_CheckSleep sends the real
					// temperature instead of 0.
					mData.ChangeSleepTemp = true;
				}
				else if(id == 7923)
				{
					DebugLogOutput("onTouchEvent [Sleep-TEMP_RIGHT] BUTTON !!!");

					Sound().Play(101);

					mData.heatingV2.Device.Room[mCurrentRoomIndex].Sleep.setTempIncrease();
					drawUpdate((byte) mCurrentRoomIndex);
					mData.ChangeSleep = true;
					mData.ChangeSleepTemp = true;
				}
			}
		}
	}


	//DebugLogOutput
	private void DebugLogOutput(String s)
	{
		// DEBUG_LOG_ON is a final false, so these messages are skipped; Log.i and Log.e calls
		// elsewhere always log.
		if(DEBUG_LOG_ON == true)
		{
			Log.d(TAG, s);
		}
	}


	//drawUpdate
	private void drawUpdate(byte index)
	{
		// Repaints only the visible tab. On the default tab, index -1 or the current room redraws
		// and any other room is ignored. The reservation and sleep tabs always redraw the current
		// room whatever index is passed. With mCurrentTabStatus -1 it draws nothing.
		Log.i(TAG, "[drawUpdate] index [" + index + "]");

		if(mData == null) {
			Log.i(TAG, "[drawUpdate] mData == null");
			return;
		}

		if(mData.heatingV2 == null) {
			Log.i(TAG, "[drawUpdate] mData.heatingV2 == null");
			return;
		}

		try
		{
			if(mCurrentTabStatus == 7631)
			{
				// The background is swapped only when it differs, so each tab keeps its own
				// background image.
				if(Background.getImageResource() != R.drawable.bg_popup_heat_default)
				{
					Background.setImageResource(R.drawable.bg_popup_heat_default);
				}

				if( (index == -1) ||
					(index == (byte) mCurrentRoomIndex)
					)
				{
					DataClasses.HeatingV2.RoomData r = mData.heatingV2.Device.Room[mCurrentRoomIndex];

					Draw_ModeChange(r.bValveStatus, r.Mode);

					Log.i(TAG, "[drawUpdate] - NowTemp = " + r.NowTemp);
					Draw_NowTempChange(r.NowTemp);

					// The set value and arrows are shown only when the room counts as on. At a
					// limit the arrow is switched with setButtonEventOffEnable, otherwise with
					// setButtonEventOffDisable. Example: MaxSetTemp 40 and SetTemp 40.0 switch the
					// up arrow, while 39.5 does not.
					if (Data_DriveModeConverterOnOff((byte) mCurrentRoomIndex))
					{
						Log.i(TAG, "[drawUpdate] - SetTemp1 = " + r.SetTemp);
						Draw_SetTempChange(r.SetTemp);

						Log.i(TAG, "[drawUpdate] - SetTemp2 = " + r.SetTemp);
						if (r.SetTemp >= mData.heatingV2.Device.info.Support.MaxSetTemp)
						{
							D_TempUpBtn.setButtonEventOffEnable(R.drawable.heating_popup_up);
							Log.d(TAG, "[drawUpdate] TEMP UP - EventOffEnable");
						}
						else
						{
							D_TempUpBtn.setButtonEventOffDisable();
							Log.d(TAG, "[drawUpdate] TEMP UP - EventOffDisable");
						}

						if (r.SetTemp <= mData.heatingV2.Device.info.Support.MinSetTemp)
						{
							D_TempDownBtn.setButtonEventOffEnable(R.drawable.heating_popup_down);
							Log.d(TAG, "[drawUpdate] TEMP DN - EventOffEnable");
						}
						else
						{
							D_TempDownBtn.setButtonEventOffDisable();
							Log.d(TAG, "[drawUpdate] TEMP DN - EventOffDisable");
						}
					}
					else
					{
						// When the room is off, the set value is blanked and both arrows are
						// switched with setButtonEventOffEnable, whatever the temperature.
						D_SetTempText.setText("");
						D_TempUpBtn.setButtonEventOffEnable(R.drawable.heating_popup_up);
						D_TempDownBtn.setButtonEventOffEnable(R.drawable.heating_popup_down);
					}
				}
				else
				{
					Log.i(TAG, "[drawUpdate] (index != Common.INDEX_ALL) && (index != (byte) mCurrentRoomIndex)");
				}
			}
			else if(mCurrentTabStatus == 7632)
			{
				if(Background.getImageResource() != R.drawable.bg_popup_heat_reserv)
				{
					Background.setImageResource(R.drawable.bg_popup_heat_reserv);
				}

				DataClasses.HeatingV2.RoomData rm = mData.heatingV2.Device.Room[mCurrentRoomIndex];

				if(mData.AmPm == false) { R_AmPmBtn.setButtonFrontImage(); }
				else                    { R_AmPmBtn.setButtonRearImage(); }

				int bias = 0;
				// The same 12-slot bias as in onTouchEvent, so the buttons and the taps address
				// the same half of the schedule.
				if(mData.AmPm) { bias = 12; }

				{
					for(int btn_idx = 0; btn_idx < 12; btn_idx++ )
					{
						boolean onoff = rm.Reservation.getSchedule(bias+btn_idx);
						Draw_TimeBtn(btn_idx, onoff);
					}
				}
			}
			else if(mCurrentTabStatus == 7633)
			{
				if(Background.getImageResource() != R.drawable.bg_popup_heat_sleep)
				{
					Background.setImageResource(R.drawable.bg_popup_heat_sleep);
				}

				DataClasses.HeatingV2.RoomData rm = mData.heatingV2.Device.Room[mCurrentRoomIndex];

				S_TimeText.setText(rm.Sleep.getTimeStr());
				// The sleep temperature is shown with one decimal after a fixed label and a minus
				// sign, followed by the degree Celsius sign (U+2103).
				S_TempText.setText("설정온도  -"+String.format("%.1f", rm.Sleep.getTempDouble())+"\u2103");

				// The thresholds differ per arrow: the time arrows use 1 and 19, and the
				// temperature arrows use 1 and 3. Inside those bounds the arrow is switched with
				// setButtonEventOffDisable.
				if(rm.Sleep.getTime() > 1)
				{
					S_TimeLeftBtn.setButtonEventOffDisable();
				}

				if(rm.Sleep.getTime() < 19)
				{
					S_TimeRightBtn.setButtonEventOffDisable();
				}

				if(rm.Sleep.getTemp() > 1)
				{
					S_TempLeftBtn.setButtonEventOffDisable();
				}

				if(rm.Sleep.getTemp() < 3)
				{
					S_TempRightBtn.setButtonEventOffDisable();
				}
			}
		}
		catch (RuntimeException re)
		{
			LogUtil.errorLogInfo("", TAG, re);
		}
		catch (Exception ex)
		{
			Log.w(TAG, "[Exception] drawUpdate(byte index)");
			LogUtil.errorLogInfo("", TAG, ex);
		}
	}

	/**
	 * Returns false when the requested tab is already shown, when the id is not 7631 to 7633, or
	 * when the target layout is null. In that last case mCurrentTabStatus has still changed. AmPm
	 * is reset before the range check, so a rejected out-of-range id still clears it.
	 */
	private boolean Draw_TabChange(int ChangeTab_id)
	{
		if(mCurrentTabStatus == ChangeTab_id) //이전 정보와 변경 요청 정보가 같다면 바꿀 필요가 전혀 없다.
		{
			DebugLogOutput("[Draw_TabChange] - mCurrentTabStatus & ChangeTabStatus is equal !!!");
			return false;
		}

		mData.AmPm = false;

		//범위 외 값이 들어오는 경우 이곳에서 걸러진다.
		boolean ret = false;
		switch(ChangeTab_id)
		{
			//정상 값 동작시
			case 7631:
			case 7632:
			case 7633:
				mCurrentTabStatus = ChangeTab_id;
				ret = true;
				Log.i(TAG, "[Draw_TabChange] - mCurrentTabStatus = " + mCurrentTabStatus);
				break;

			//범위 외 값
			default :
				Log.e(TAG, "[Draw_TabChange] - ChangeTabStatus  Out of range !!! (ChangeTabStatus = "+ChangeTab_id+")");
				return false;
		}


		if(mCurrentTabStatus == 7631)
		{
			NowTab = "NowTab:Default";
			SetManualStr(NowTab, ReserveUse, SleepUse);
			// The manual string and text colours are updated even when the layout is missing; only
			// the return value reports it.
			if(TabDefaultLayout != null)           {   TabDefaultLayout.setVisibility(View.VISIBLE); } else { ret = false; }
			if(TabReservationLayout != null)       {   TabReservationLayout.setVisibility(View.INVISIBLE); }
			if(TabSleepLayout != null)             {   TabSleepLayout.setVisibility(View.INVISIBLE); }

			//Color Change
			TabDefaultText.setTextColor(Color.rgb(255, 125,  0));
			TabReservationText.setTextColor(Color.WHITE);
			TabSleepText.setTextColor(Color.WHITE);
		}
		else if(mCurrentTabStatus == 7632)
		{
			NowTab = "NowTab:Reserve";
			SetManualStr(NowTab, ReserveUse, SleepUse);
			if(TabDefaultLayout != null)           {   TabDefaultLayout.setVisibility(View.INVISIBLE); }
			if(TabReservationLayout != null)       {   TabReservationLayout.setVisibility(View.VISIBLE); } else { ret = false; }
			if(TabSleepLayout != null)             {   TabSleepLayout.setVisibility(View.INVISIBLE); }

			//Color Change
			TabDefaultText.setTextColor(Color.WHITE);
			TabReservationText.setTextColor(Color.rgb(255, 125,  0));
			TabSleepText.setTextColor(Color.WHITE);
		}
		else if(mCurrentTabStatus == 7633)
		{
			NowTab = "NowTab:Sleep";
			SetManualStr(NowTab, ReserveUse, SleepUse);
			if(TabDefaultLayout != null)           {   TabDefaultLayout.setVisibility(View.INVISIBLE); }
			if(TabReservationLayout != null)       {   TabReservationLayout.setVisibility(View.INVISIBLE); }
			if(TabSleepLayout != null)             {   TabSleepLayout.setVisibility(View.VISIBLE); } else { ret = false; }

			//Color Change
			TabDefaultText.setTextColor(Color.WHITE);
			TabReservationText.setTextColor(Color.WHITE);
			TabSleepText.setTextColor(Color.rgb(255, 125,  0));
		}

		return ret;
	}

	private void Draw_TitleChange(int roomIndex)
	{
		//null 예외 처리
		if(mRoomNameList == null) { return; }
		// Titles are shown only for indices 0 to 7 that also exist in mRoomNameList; otherwise the
		// previous title stays.
		if(TitleText     == null) { return; }

		//방 명칭 변경 처리
		if( (roomIndex >= 0) && (roomIndex < 8) && (roomIndex < mRoomNameList.length) )  //0~7 이내의 정상 범위
		{
			TitleText.setText(mRoomNameList[roomIndex]);
		}
	}

	private void Draw_NowTempChange(double nowtemp)
	{
		//null 예외 처리
		if(D_NowTempText == null) { return; }

		// Formats to one decimal with the default locale, so 22.456 shows as "22.5" and the
		// separator follows the device locale.
		String strValue = String.format("%.1f", nowtemp);
		D_NowTempText.setText(strValue);
	}

	private void Draw_SetTempChange(double settemp)
	{
		//null 예외 처리
		if(D_SetTempText == null) { Log.i(TAG, "[Draw_SetTempChange] - null "); return; }
		
		String  strValue = String.format("%.1f", settemp);
		Log.i(TAG, "[Draw_SetTempChange] - change str = "+strValue);
		D_SetTempText.setText(strValue);
	}

	/**
	 * Marks the active mode button as pressed and sets the on/off button's front image for
	 * off-type modes and its rear image for on-type modes. Each support combination handles its
	 * own mode list, and a mode not listed in that branch leaves the buttons unchanged. The fire
	 * mark then follows bValveStatus.
	 */
	private void Draw_ModeChange(boolean bValveStatus, byte drivemode)
	{
		DataClasses.HeatingV2.Info info = mData.heatingV2.Device.info;

		//[1] - Mode Button
		if( info.Support.Reservation && info.Support.Sleep )
		{
			// An early return here also skips the fire mark update below.
			if(D_OnOffBtn == null)	  	{ return; }
			if(D_HeatingBtn == null)    { return; }
			if(D_ReservationBtn == null){ return; }
			if(D_SleepBtn == null)      { return; }

			if(drivemode == DataClasses.HeatingV2.MODE.HeatingON)
			{
				D_OnOffBtn.setButtonRearImage();
				D_HeatingBtn.setButtonPressedImageID();
				D_ReservationBtn.setButtonDefaultImageID();
				D_SleepBtn.setButtonDefaultImageID();
			}
			else if(drivemode == DataClasses.HeatingV2.MODE.HeatingOFF)
			{
				D_OnOffBtn.setButtonFrontImage();
				D_HeatingBtn.setButtonDefaultImageID();
				D_ReservationBtn.setButtonDefaultImageID();
				D_SleepBtn.setButtonDefaultImageID();
			}
			else if(drivemode == DataClasses.HeatingV2.MODE.Reservation)
			{
				D_OnOffBtn.setButtonRearImage();
				D_HeatingBtn.setButtonDefaultImageID();
				D_ReservationBtn.setButtonPressedImageID();
				D_SleepBtn.setButtonDefaultImageID();
			}
			else if(drivemode == DataClasses.HeatingV2.MODE.Sleep)
			{
				D_OnOffBtn.setButtonRearImage();
				D_HeatingBtn.setButtonDefaultImageID();
				D_ReservationBtn.setButtonDefaultImageID();
				D_SleepBtn.setButtonPressedImageID();
			}
			else if(drivemode == DataClasses.HeatingV2.MODE.Pause)
			{
				D_OnOffBtn.setButtonFrontImage();
				D_HeatingBtn.setButtonDefaultImageID();
				D_ReservationBtn.setButtonDefaultImageID();
				D_SleepBtn.setButtonDefaultImageID();
			}
		}
		else if( info.Support.Reservation && !info.Support.Sleep )
		{
			if(D_OnOffBtn == null)	  	{ return; }
			if(D_HeatingBtn == null)    { return; }
			if(D_ReservationBtn == null){ return; }

			if(drivemode == DataClasses.HeatingV2.MODE.HeatingON)
			{
				D_OnOffBtn.setButtonRearImage();
				D_HeatingBtn.setButtonPressedImageID();
				D_ReservationBtn.setButtonDefaultImageID();
			}
			else if(drivemode == DataClasses.HeatingV2.MODE.HeatingOFF)
			{
				D_OnOffBtn.setButtonFrontImage();
				D_HeatingBtn.setButtonDefaultImageID();
				D_ReservationBtn.setButtonDefaultImageID();
			}
			else if(drivemode == DataClasses.HeatingV2.MODE.Reservation)
			{
				D_OnOffBtn.setButtonRearImage();
				D_HeatingBtn.setButtonDefaultImageID();
				D_ReservationBtn.setButtonPressedImageID();
			}
			else if(drivemode == DataClasses.HeatingV2.MODE.Outing)
			{
				D_OnOffBtn.setButtonFrontImage();
				D_HeatingBtn.setButtonDefaultImageID();
				D_ReservationBtn.setButtonDefaultImageID();
			}
		}
		else
		{
			if(D_OnOffBtn == null)	  	{ return; }
			if(D_HeatingBtn == null)    { return; }

			if(drivemode == DataClasses.HeatingV2.MODE.HeatingON)
			{
				D_OnOffBtn.setButtonRearImage();
				D_HeatingBtn.setButtonPressedImageID();
			}
			else if(drivemode == DataClasses.HeatingV2.MODE.HeatingOFF)
			{
				D_OnOffBtn.setButtonFrontImage();
				D_HeatingBtn.setButtonDefaultImageID();
			}
			else if(drivemode == DataClasses.HeatingV2.MODE.Outing)
			{
				D_OnOffBtn.setButtonFrontImage();
				D_HeatingBtn.setButtonDefaultImageID();
			}
		}

		//Fire
		if(D_FireMark == null)
		{
			return;
		}

		if(bValveStatus == true)
		{
			D_FireMark.setVisibility(WpadImageView.VISIBLE);
		}
		else
		{
			D_FireMark.setVisibility(WpadImageView.INVISIBLE);
		}
	}

	private void Draw_TimeBtn(int index, boolean onoff)
	{
		// Guards the 12-slot TimeBtnArray; callers pass a button index, never a schedule slot with
		// the 12 bias added.
		if( (index < 0) || (index > 11) )
		{
			Log.e(TAG, "[Draw_TimeBtn] - index Out of range !!! ("+index+")");
			return;
		}

		if(onoff == true) { TimeBtnArray[index].setButtonPressedImageID (); }
		else              { TimeBtnArray[index].setButtonDefaultImageID (); }
	}

	/**
	 * Return codes: -1 when not in normal mode, -2 for a null wpapi, -100 when
	 * Get_HeatingV2Controller throws, -4 when it returns null, and 0 on success with heatingV2API
	 * set.
	 */
	private int Device_ApiLoad(WallPadAPI wpapi)
	{
		if (OPERATION_MODE != OPERATION_MODE_NOMAL)
		{
			return -1;
		}

		DebugLogOutput("[Device_ApiLoad] - Start");

		//Input
		if (wpapi == null)
		{
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}


		//API Load
		DebugLogOutput("[Device_ApiLoad] - Step1 : heatingAPI API Load..." );
		try
		{
			heatingV2API = wpapi.Get_HeatingV2Controller();
		}
		catch (RuntimeException re)
		{
			LogUtil.errorLogInfo("", TAG, re);
			return -100;
		}
		catch (Exception ex)
		{
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_HeatingV2Controller");
			Log.e(TAG, "[Device_ApiLoad] - "+ex.toString());
			LogUtil.errorLogInfo("", TAG, ex);
			return -100;
		}

		if (heatingV2API == null)
		{
			Log.e(TAG, "[Device_ApiLoad] - heatingV2API is null");
			return -4;
		}

		DebugLogOutput("[Device_ApiLoad] - OK");
		return 0;
	}

	/**
	 * Registration has two sides. The API is told to send changes under the action name
	 * (regChangedBR), and the screen adds that action to its own receive filter. Unregistering
	 * reverses both. -1 means no API, -101 a register failure and -102 an unregister failure; on
	 * failure the screen filter is left unchanged.
	 */
	private int Device_BrRegistration(boolean OnOff)
	{
		DebugLogOutput( "[Device_BrRegistration] - Start (OnOff:"+OnOff+")" );

		//Load Check
		if(heatingV2API == null)
		{
			Log.e(TAG, "[Device_BrRegistration] - heatingV2API unload !!!");
			return -1;
		}

		//on / off Control
		if(OnOff == true)
		{
			//Source
			try
			{
				heatingV2API.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)");
			}
			catch (RuntimeException re)
			{
				LogUtil.errorLogInfo("", TAG, re);
				return -101;
			}
			catch (Exception ex)
			{
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] heatingV2API.regChangedBR");
				Log.e(TAG, "[Device_BrRegistration] - "+ex.toString());
				LogUtil.errorLogInfo("", TAG, ex);
				return -101;
			}

			//Screen
			super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)");
		}
		else
		{
			//Source
			try
			{
				heatingV2API.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)");
			}
			catch (RuntimeException re)
			{
				LogUtil.errorLogInfo("", TAG, re);
				return -102;
			}
			catch (Exception ex)
			{
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] heatingV2API.unregChangedBR");
				Log.e(TAG, "[Device_BrRegistration] - "+ex.toString());
				LogUtil.errorLogInfo("", TAG, ex);
				return -102;
			}

			//Screen
			super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP(7600)");
		}

		return 0;
	}

	/**
	 * Passes mode and room straight to the API. -1 means no API, -2 a negative API result (logged
	 * with the API's error string) and -101 an exception.
	 */
	private int Device_SetPollingMode(byte mode, byte roomIndex )
	{
		DebugLogOutput( "[Device_SetPollingMode] - Start   ("+mode+", "+roomIndex);

		//Load Check
		if(heatingV2API == null)
		{
			Log.e(TAG, "[Device_SetPollingMode] - heatingAPI unload !!!");
			return -1;
		}

		try
		{
			byte ret = (byte) heatingV2API.SetPollingMode(mode, roomIndex);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_SetPollingMode] heatingV2API.SetPollingMode - ret ("+ret+")   ErrorCode = "+heatingV2API.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch (RuntimeException re)
		{
			LogUtil.errorLogInfo("", TAG, re);
			return -101;
		}
		catch (Exception ex)
		{
			Log.e(TAG, "[Device_SetPollingMode] - [Exception Error] heatingAPI.SetPollingMode");
			Log.e(TAG, "[Device_SetPollingMode] - "+ex.toString());
			LogUtil.errorLogInfo("", TAG, ex);
			return -101;
		}

		return 0;
	}

	/**
	 * Refreshes one room (0 to 7) or all rooms (-1) through the API. 101 and 102 are accepted but
	 * not refreshed and return -3. Other values give -2, a missing API -1, and an exception -100.
	 */
	private int Device_Update(byte index, boolean realUpdate)
	{
		DebugLogOutput("[Device_Update] - Start   (Index:"+String.format("0x%02X", index)+", real:"+realUpdate+")");


		//HeatingV2 Load Check
		if(heatingV2API == null)
		{
			Log.e(TAG, "[Device_Update] - heatingV2API unload !!!");
			return -1;
		}

		//In Range Check
		if( ((index >= 0) && (index <= 7)) || (index == -1) ||
			(index == 101) || (index == 102) )
		{
		}
		else
		{
			Log.e(TAG, "[Device_Update] - param [Index:"+((int)index)+"] Out of range !!!");
			return -2;
		}

		//Device API Update
		if( ((index >= 0) && (index <= 7)) || (index == -1) )
		{
			try
			{
				// After a non-negative Refresh, mData.heatingV2 is pointed at heatingV2API.data
				// itself, a reference assignment rather than a copy, so UI edits until the next
				// refresh change the API's object directly.
				byte ret = (byte) heatingV2API.Refresh(index, realUpdate);
				if(ret < 0)
				{
					Log.e(TAG, "[Device_Update] Refresh - ret ("+ret+")   ErrorCode = "+heatingV2API.ErrorCode.ErrStr());
					return -2;
				}
			}
			catch (RuntimeException re)
			{
				LogUtil.errorLogInfo("", TAG, re);
				return -100;
			}
			catch (Exception ex)
			{
				Log.e(TAG, "[Device_Update] - [Exception Error] heatingV2API.Refresh()");
				Log.e(TAG, "[Device_Update] - "+ex.toString());
				LogUtil.errorLogInfo("", TAG, ex);
				return -100;
			}

			//Internal Data Update
			//주의 heatingV2API의 Data를 그대로 받아온다... 대입 방법이다. 추후 주의 필요
			mData.heatingV2 = heatingV2API.data;

			DebugLogOutput("[Device_Update] - OK");
			return 0;
		}

		//범위 외 결과를 감시하기 위함
		DebugLogOutput("[Device_Update] - this Screen No Display (Index:"+((int)index)+")");
		return -3;
	}

	private int Device_ControlMode(byte roomIndex, byte devicemode)
	{
		DebugLogOutput("[Device_ControlMode] - (RoomIdx:"+roomIndex+", DeiveMode:"+String.format("%02x", devicemode)+")");

		// A mode change sends SetTemp 0.0 alongside the mode; a temperature change below sends
		// mode Idle alongside the value. Both go through one API call.
		return Device_SetEachRoomStatus(roomIndex, devicemode, 0.0);
	}

	private int Device_ControlTemp(byte roomIndex, double temp)
	{
		DebugLogOutput("[Device_ControlTemp] - (RoomIdx:"+roomIndex+", setTemp:"+temp+")");

		return Device_SetEachRoomStatus(roomIndex, DataClasses.HeatingV2.MODE.Idle, temp);
	}

	/**
	 * Debounce. Each tap cancels any queued send and queues a new one 1200 ms ahead. Example:
	 * three up taps 400 ms apart send a single command about 1200 ms after the last tap, carrying
	 * the final value.
	 */
	private boolean Device_TempSetDelayed()
	{
		if(mDeviceTempSetHandler == null) { return false; }

		if(mData.TempSetDelayedEnable == true)
		{
			mDeviceTempSetHandler.removeMessages(DEVICE_CMD_TEMP_CHANGE);
		}

		mData.TempSetDelayedEnable = true;
		mDeviceTempSetHandler.sendEmptyMessageDelayed(DEVICE_CMD_TEMP_CHANGE, 1200);
		return true;
	}

	/**
	 * Sends a queued temperature at once instead of waiting for the timer, then runs any deferred
	 * refresh. It is called before a room or tab switch and on close, so the value reaches the
	 * room it was set for.
	 */
	private void Device_NowTempSet()
	{
		if(mData.TempSetDelayedEnable == true)
		{
			mDeviceTempSetHandler.removeMessages(DEVICE_CMD_TEMP_CHANGE);

			double SetTemp = mData.heatingV2.Device.Room[mCurrentRoomIndex].SetTemp;
			Log.i(TAG, "[Device_NowTempSet] mCurrentRoomIndex : "+mCurrentRoomIndex+" , SetTemp : "+SetTemp);
			Device_ControlTemp((byte) mCurrentRoomIndex, SetTemp);

			mData.TempSetDelayedEnable = false;

			if(mData.AfterDeviceUpdate == true )
			{
				mData.AfterDeviceUpdate = false;
				Device_Update( (byte) -1, false );
			}
		}
	}

	/**
	 * All mode and temperature commands end here. -1 means no API, -2 a negative result from
	 * SetEachRoomStatus, -100 an exception and 0 success.
	 */
	private int Device_SetEachRoomStatus(byte roomIndex, byte mode, double SetTemp)
	{
		DebugLogOutput("[Device_SetEachRoomStatus] - (RoomIndex:"+roomIndex+", SetMode:"+String.format("%02x",mode)+", SetTemp:"+SetTemp+")");

		//Load Check
		if(heatingV2API == null)
		{
			Log.e(TAG, "[Device_SetEachRoomStatus] - heatingV2API unload !!!");
			return -1;
		}

		try
		{
			int ret = heatingV2API.SetEachRoomStatus(roomIndex, mode, SetTemp);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_SetEachRoomStatus] - heatingV2API.SetEachRoomStatus ("+ret+")   ErrorCode = "+heatingV2API.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch (RuntimeException re)
		{
			LogUtil.errorLogInfo("", TAG, re);
			return -100;
		}
		catch (Exception ex)
		{
			Log.e(TAG, "[Device_SetEachRoomStatus] - [Exception Error] heatingV2API.SetEachRoomStatus()");
			Log.e(TAG, "[Device_SetEachRoomStatus] - "+ex.toString());
			LogUtil.errorLogInfo("", TAG, ex);
			return -100;
		}

		DebugLogOutput("[Device_SetEachRoomStatus] - OK");
		return 0;
	}

	/**
	 * Sends the room's full schedule as the int returned by Reservation.getInt, with the same -1,
	 * -2, -100 and 0 codes as the other wrappers.
	 */
	private int Device_SetReservation(byte roomIndex, int Reservation)
	{
		DebugLogOutput("[Device_SetReservation] - (RoomIndex:"+roomIndex+", Reservation:"+Reservation);

		//Load Check
		if(heatingV2API == null)
		{
			Log.e(TAG, "[Device_SetReservation] - heatingV2API unload !!!");
			return -1;
		}

		try
		{
			int ret = heatingV2API.SetReservation(roomIndex, Reservation);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_SetReservation] - heatingV2API.SetReservation ("+ret+")   ErrorCode = "+heatingV2API.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch (RuntimeException re)
		{
			LogUtil.errorLogInfo("", TAG, re);
			return -100;
		}
		catch (Exception ex)
		{
			Log.e(TAG, "[Device_SetReservation] - [Exception Error] heatingV2API.SetReservation()");
			Log.e(TAG, "[Device_SetReservation] - "+ex.toString());
			LogUtil.errorLogInfo("", TAG, ex);
			return -100;
		}

		DebugLogOutput("[Device_SetReservation] - OK");
		return 0;
	}

	/**
	 * Sends sleep temperature and time together. Data_CheckSleep passes 0 for whichever of the two
	 * was not edited.
	 */
	private int Device_SetSleep(byte roomIndex, byte temp, byte time)
	{
		DebugLogOutput("[Device_SetSleep] - (RoomIndex:"+roomIndex+", SetTemp:"+temp+", SetTime:"+time+")");

		//Load Check
		if(heatingV2API == null)
		{
			Log.e(TAG, "[Device_SetSleep] - heatingV2API unload !!!");
			return -1;
		}

		try
		{
			int ret = heatingV2API.SetSleep(roomIndex, temp, time);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_SetSleep] - heatingV2API.SetSleep ("+ret+")   ErrorCode = "+heatingV2API.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch (RuntimeException re)
		{
			LogUtil.errorLogInfo("", TAG, re);
			return -100;
		}
		catch (Exception ex)
		{
			Log.e(TAG, "[Device_SetSleep] - [Exception Error] heatingV2API.SetSleep()");
			Log.e(TAG, "[Device_SetSleep] - "+ex.toString());
			LogUtil.errorLogInfo("", TAG, ex);
			return -100;
		}

		DebugLogOutput("[Device_SetSleep] - OK");
		return 0;
	}

	/**
	 * The step is 0.5 when SetTempPoint05 is supported and 1.0 otherwise, and the result is
	 * clamped to the support range. Example: MaxSetTemp 40, SetTemp 39.5, step 1.0 gives 40.5,
	 * which becomes 40. With MinSetTemp 5 and SetTemp 5.0, a down step ends at 5.
	 */
	private void Data_TempUpDn(boolean up)
	{
		if(mData == null)              { return; }
		if(mData.heatingV2.Device.Room == null) { return; }

		DataClasses.HeatingV2.Info Info = mData.heatingV2.Device.info;

		double Step = 1.0;
		if(Info.Support.SetTempPoint05 == true) { Step = 0.5; }

		DataClasses.HeatingV2.RoomData r = mData.heatingV2.Device.Room[mCurrentRoomIndex];

		if (up == true)
		{
			r.SetTemp += Step;
			
			Log.i(TAG, "[Data_TempUpDn] - SetTemp = " + r.SetTemp);

			if (r.SetTemp >= Info.Support.MaxSetTemp)
			{
				r.SetTemp = Info.Support.MaxSetTemp;
			}
		}
		else
		{
			r.SetTemp -= Step;
			Log.i(TAG, "[Data_TempUpDn] - SetTemp = " + r.SetTemp);

			if (r.SetTemp <= Info.Support.MinSetTemp)
			{
				r.SetTemp = Info.Support.MinSetTemp;
			}
		}
	}

	private boolean Data_DriveModeConverterOnOff(byte roomIndex)
	{
		// Maps each drive mode to on or off. HeatingON, Sleep and Reservation count as on.
		// HeatingOFF, Outing, Pause and any unknown mode count as off.
		byte mode = Data_getDriveMode(roomIndex);

		if     (mode == DataClasses.HeatingV2.MODE.HeatingON)    { return true; }
		else if(mode == DataClasses.HeatingV2.MODE.HeatingOFF)   { return false; }
		else if(mode == DataClasses.HeatingV2.MODE.Outing)       { return false; }
		else if(mode == DataClasses.HeatingV2.MODE.Sleep)        { return true; }
		else if(mode == DataClasses.HeatingV2.MODE.Reservation)  { return true; }
		else if(mode == DataClasses.HeatingV2.MODE.Pause)        { }

		return false;
	}

	private byte Data_getDriveMode(byte roomIndex)
	{
		// Returns 0 when there is no data or the index is past the end of Room[], so the caller
		// compares 0 against the MODE constants.
		if(mData == null)                       { return 0; }
		if(mData.heatingV2.Device.Room == null)  { return 0; }
		if(mData.heatingV2.Device.Room.length <= roomIndex) { return 0; }

		return mData.heatingV2.Device.Room[roomIndex].Mode;
	}

	private void Data_CheckReservation()
	{
		if(OPERATION_MODE != OPERATION_MODE_NOMAL)  { return; }
		// The flag is cleared before sending, so a failed send is not repeated on the next flush.
		if(mData.ChangeReservation == false) { return; }
		mData.ChangeReservation = false;

		// The room index is the current one, which is why room switches flush before changing
		// mCurrentRoomIndex.
		Device_SetReservation((byte) mCurrentRoomIndex, mData.heatingV2.Device.Room[mCurrentRoomIndex].Reservation.getInt() );
	}

	private void Data_CheckSleep()
	{
		if(OPERATION_MODE != OPERATION_MODE_NOMAL)  { return; }
		//만약 변화가 없다면 그냥 리턴
		if(mData.ChangeSleep == false) { return; }

		mData.ChangeSleep = false;

		byte temp = 0;
		// Example: only the time arrows were used, so ChangeSleepTemp is false and the call
		// carries temp 0 with the current time value. Both detail flags are reset whether or not
		// they were set.
		if(mData.ChangeSleepTemp == true)
		{
			temp = mData.heatingV2.Device.Room[mCurrentRoomIndex].Sleep.getTemp();
		}
		mData.ChangeSleepTemp = false;

		byte time = 0;
		if(mData.ChangeSleepTime == true)
		{
			time = mData.heatingV2.Device.Room[mCurrentRoomIndex].Sleep.getTime();
		}
		mData.ChangeSleepTime = false;

		Device_SetSleep((byte)mCurrentRoomIndex, temp, time);
	}


	//MODE_NOMAL - 여기선 동작할 필요가 없다.
	//MODE_BUSINESS = RoomCount 및 CurTemp및 SetTemp, Mode정보를 직접 받아서 처리한다.
	private void Sample_DataDefaultSetting(byte RoomCount)
	{
		//RoomCount
		mData.heatingV2.Device.SetRoomCount(RoomCount);

		//Flag Setting
		DataClasses.HeatingV2.Info I = mData.heatingV2.Device.info;

		// Version.getGatewayUsage picks the sample feature set. When it is true, Reservation and
		// Sleep are supported (so all three tabs appear) and Outing is not. When it is false, only
		// Outing among these is supported, so only the default tab shows. Both use the range 5 to
		// 40 with 0.5 steps.
		if(Version.getGatewayUsage() == true)
		{
			//테스트용 할 수 있는 것은 다 해보기로 한다.
			I.Support.SetTempPoint05 = true;
			I.Support.Outing         = false;
			I.Support.Sleep          = true;
			I.Support.Reservation    = true;
			I.Support.Pause          = true;
			I.Support.AI             = true;
			I.Support.OutsideTempUse = true;
			I.Support.Boiler         = true;
			I.Support.MinSetTemp     = 5;
			I.Support.MaxSetTemp     = 40;
		}
		else
		{
			I.Support.SetTempPoint05 = true;
			I.Support.Outing         = true;
			I.Support.Sleep          = false;
			I.Support.Reservation    = false;
			I.Support.Pause          = false;
			I.Support.AI             = false;
			I.Support.OutsideTempUse = false;
			I.Support.Boiler         = false;
			I.Support.MinSetTemp     = 5;
			I.Support.MaxSetTemp     = 40;
		}


		//Sleep Data Defined
		for (byte i = 0; i < I.RoomCount; i++)
		{
			// Every sample room starts with sleep temperature and time at 1, which are the lower
			// thresholds drawUpdate tests for the left arrows.
			mData.heatingV2.Device.Room[i].Sleep.setTemp((byte)1);
			mData.heatingV2.Device.Room[i].Sleep.setTime((byte)1);
		}
	}

	private void Sample_ControlMode(byte roomIndex, byte mode)
	{
		if(mData == null)                      { return; }
		if(mData.heatingV2.Device.Room == null) { return; }

		DataClasses.HeatingV2.RoomData r = mData.heatingV2.Device.Room[roomIndex];
		r.Mode = mode;

		if(Data_DriveModeConverterOnOff(roomIndex) == true)
		{
			if(r.SetTemp > r.NowTemp)
			{
				r.bValveStatus = true;
			}
			else
			{
				r.bValveStatus = false;
			}
		}
		else
		{
			r.bValveStatus = false;
		}

		drawUpdate(roomIndex);
	}

	/**
	 * Recomputes only the current room's valve flag after a set-temperature change. Example: on
	 * mode, SetTemp 23.0 and NowTemp 22.0 give true, and after one down step to 22.0 the flag is
	 * false.
	 */
	private void Sample_ChangeValveReflect()
	{
		DataClasses.HeatingV2.RoomData r = mData.heatingV2.Device.Room[mCurrentRoomIndex];

		if(Data_DriveModeConverterOnOff((byte)mCurrentRoomIndex) == true)
		{
			if(r.SetTemp > r.NowTemp)
			{
				r.bValveStatus = true;
			}
			else
			{
				r.bValveStatus = false;
			}
		}
		else
		{
			r.bValveStatus = false;
		}
	}

	/**
	 * Returns the sample data in the same extra keys the constructor reads (CURTEMP_ARRAY,
	 * SETTEMP_ARRAY, MODE_ARRAY), plus SCREEN 7600. The arrays have six slots, filled for rooms 0
	 * to RoomCount-1, and unused slots stay 0.
	 */
	private void Sample_setPopupResult()
	{
		Intent intent = new Intent();

		double[] ivalue_CURTEMP_ARRAY = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 };
		double[] ivalue_SETTEMP_ARRAY = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 };
		byte[]   ivalue_MODE_ARRAY    = { 0,  0,   0,   0,   0,   0, };

		for (byte i = 0; i < mData.heatingV2.Device.info.RoomCount; i++)
		{
			DataClasses.HeatingV2.RoomData r = mData.heatingV2.Device.Room[i];
			ivalue_CURTEMP_ARRAY[i] = r.NowTemp;
			ivalue_SETTEMP_ARRAY[i] = r.SetTemp;
			ivalue_MODE_ARRAY[i]    = r.Mode;
		}

		intent.putExtra("SCREEN",            7600);
		intent.putExtra("CURTEMP_ARRAY",     ivalue_CURTEMP_ARRAY);
		intent.putExtra("SETTEMP_ARRAY",     ivalue_SETTEMP_ARRAY);
		intent.putExtra("MODE_ARRAY",        ivalue_MODE_ARRAY);

		super.setPopupResult(intent);
	}
}
