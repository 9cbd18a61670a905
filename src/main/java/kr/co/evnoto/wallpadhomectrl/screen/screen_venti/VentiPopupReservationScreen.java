/*
 * Edits the ventilator's 24-hour reservation schedule, with one wind level per hour shown as
 * twelve slot buttons per half day, and switches the reservation on or off. The constructor only
 * requests the status through PopupActivity. Each JSON reply comes back to handler, which passes
 * status replies to makeDeviceData; that method builds the views on the first reply and redraws on
 * every reply. Taps change the local Data. In mode 0 the schedule is sent with "save_shedule" when
 * the reservation is switched on and again on close, and the reservation flag goes back to the
 * opener as the popup result.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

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
import com.artncore.wallpadapi.VentiAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.google.gson.Gson;
import com.util.LogUtil;

import java.util.Timer;

import kr.co.evnoto.wallpadhomectrl.PopupActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.data.ResultData;
import kr.co.evnoto.wallpadhomectrl.data.VentiData;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class VentiPopupReservationScreen extends WpadScreen
{
	/* Tag 이름 */
	private final String TAG 						= "VentiPopReserveTestScrn";

	/* 디버그 로그 출력 ON/OFF */
	private final boolean DEBUG_LOG_ON 				= true;
	// 이미지
	private WpadImageView Background;
	private WpadTextView MainTitle;
	private WpadImageView SubTitle;
	private WpadTextView OnOffTitle;
	private WpadImageView Box1;
	private WpadImageView Box2;

	
	private WpadImageView	ExitBtn;
	private WpadImageView	StartStopBtn;
	private WpadImageView	AmPmBtn;
	private WpadImageView	Time1Btn;
	private WpadImageView	Time2Btn;
	private WpadImageView	Time3Btn;
	private WpadImageView	Time4Btn;
	private WpadImageView	Time5Btn;
	private WpadImageView	Time6Btn;
	private WpadImageView	Time7Btn;
	private WpadImageView	Time8Btn;
	private WpadImageView	Time9Btn;
	private WpadImageView	Time10Btn;
	private WpadImageView	Time11Btn;
	private WpadImageView	Time12Btn;

	private WpadImageView	m_Manual;
	private WpadImageView	m_Info;

	/**
	 * Holds the twelve slot views, which makeDeviceData fills when it builds the screen. The
	 * initializer copies the TimeNBtn fields while they are still null, so every slot is null
	 * until the first status reply, and Draw_TimeBtn must not run before then.
	 */
	private WpadImageView[] TimeBtnArray	= new WpadImageView[] {Time1Btn, Time2Btn, Time3Btn, Time4Btn, Time5Btn, Time6Btn, Time7Btn, Time8Btn, Time9Btn, Time10Btn, Time11Btn, Time12Btn};
	
	/* 동작 모드 [환풍기 제어] = 0, [예약 스케쥴링] = 1 */
	private int OPERATION_MODE				= -1;
	/**
	 * Local status and schedule. Taps edit this copy first; the device sees the schedule only when
	 * it is saved.
	 */
	private Data mData;
	private Context mContext;
	private VentiAPI ventiAPI 				= null;
	
	private boolean TEST_BUTTON 				= false;

	VentiData ventiData;
	Timer timer;
	
	/**
	 * Handles replies to requests made through PopupActivity; they arrive as message 1000 with the
	 * JSON text under "response". A successful control reply plays the click and requests the
	 * status again, so the next redraw shows the device's state after the change; any other
	 * control result changes nothing. A status reply goes to makeDeviceData.
	 */
	final Handler handler = new Handler()
	{
		Gson gson = new Gson();
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 1000)
			{
				try
				{
					String data = msg.getData().getString("response");
					JSONObject json = new JSONObject(data);
					ResultData resultData = gson.fromJson(json.toString(), ResultData.class);
					if (resultData.getType().equals("controlResponse") && resultData.getResult().equals("ok"))
					{
						// sound, update data
						Sound().Play(101);
						updateData();
					} 
					else if (resultData.getType().equals("updateResponse"))
					{
						makeDeviceData(json);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Flag becomes OPERATION_MODE: 0 sends commands to the device, 1 changes only the local flag.
	 * No view exists after construction; the status request made here leads through handler to
	 * makeDeviceData, which builds them.
	 */
	public VentiPopupReservationScreen(Context context, RelativeLayout ScrLayout, WallPadAPI mWallPadApi, int Flag)
	{
		super(context, ScrLayout);
		this.mContext 	= context;
		
		Log.i(TAG, "[START - Screen] --------------------------------------------");

		DebugLogOutput("[Create] - Step1 : Data Create");
		
		OPERATION_MODE = Flag;

		{			
			mData = new Data();
			updateData();
		}
	}

	private void DebugLogOutput(String Msg)
	{
		if(DEBUG_LOG_ON)
			Log.d(TAG, Msg);
	}

	@SuppressWarnings("deprecation")
	private void makeDeviceData(JSONObject json)
	{
		try
		{
			ventiData = new Gson().fromJson(json.toString(), VentiData.class);

			mData.Status.OnOff 			= ventiData.isOnOff();
			mData.Status.Reservation 		= ventiData.isReservation();
			// WindowVenti is set before the schedule is loaded because setTimeSchedule checks it.
			// A BYPASS level from the device passes the range check only when this flag is already
			// set.
			mData.Status.Support2.WindowVenti	= ventiData.isSupport2_windowventi();
			
			// Background doubles as a "views not built yet" flag. Views are created and the
			// schedule is loaded from the device only on the first update response. Later
			// responses refresh only OnOff, Reservation and WindowVenti, so time slots the user has edited are
			// not overwritten.
			if(Background == null)
			{
				for (int i = 0; i < ventiData.getReservationArray().size(); i++)
				{
					// Entry i is hour i. An hour past 23, or a level above the allowed maximum, is
					// refused by setTimeSchedule and stays 0.
					mData.setTimeSchedule(i, (byte) ventiData.getReservationArray().get(i).intValue());
				}
				
				DebugLogOutput("[Create] - Step3 : Image Create");
			
				Background	= new WpadImageView(mContext, 0, 990, 680, R.drawable.bg_popup_venti_reserv, 	0, 4200); 	ViewRegistration(getLayout(), Background, 	0, 0);
				MainTitle	= new WpadTextView (mContext, false, 264, 90,  17, Color.WHITE , 36, true,  4400); 	ViewRegistration(getLayout(), MainTitle, Common.PopupNomalMarginLEFT(510), Common.PopupNomalMarginTOP(62));	MainTitle.setText("환기예약");		
				OnOffTitle 	= new WpadTextView (mContext, false, 109, 66,  5,  Color.rgb(150, 100, 50), 36, false, 4401); 	ViewRegistration(getLayout(), OnOffTitle, 	Common.PopupNomalMarginLEFT(721), Common.PopupNomalMarginTOP(208));	OnOffTitle.setText("예약");
				
				DebugLogOutput("[Create] - Step4 : Button Create");
				
				ExitBtn		= new WpadImageView(mContext, 1,  80,  80, R.drawable.topbar_icon_close_normal,		R.drawable.topbar_icon_close_pressed, 4300 	);  ViewRegistration(getLayout(), ExitBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67)); 
				
				m_Manual		= new WpadImageView(mContext, 1,  78,  78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 4315);  ViewRegistration(getLayout(), m_Manual, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
				setManualBtnVisible(PopupActivity.getManualUse());
				
				StartStopBtn= new WpadImageView(mContext, 1,  122,  66, new int[]{R.drawable.control_venti_btn_stop,  R.drawable.control_venti_btn_stop},
																		new int[]{R.drawable.control_venti_btn_start, R.drawable.control_venti_btn_start}, 4301); 	ViewRegistration(getLayout(), StartStopBtn, Common.PopupNomalMarginLEFT(878), Common.PopupNomalMarginTOP(208));
				
				StartStopBtn.setTouchDelayMs(300);
				AmPmBtn		= new WpadImageView(mContext, 1, 120, 310, new int[]{R.drawable.ventipopup_but_morning, R.drawable.ventipopup_but_morning_p},
																		new int[]{R.drawable.ventipopup_but_noon, R.drawable.ventipopup_but_noon_p}, 	4302); 	ViewRegistration(getLayout(), AmPmBtn, 	Common.PopupNomalMarginLEFT(270), Common.PopupNomalMarginTOP(354));
				
				// Slots form two rows of six, 100 px apart: slots 0–5 start at x 422 on y 354, and
				// slots 6–11 restart at x 422 on y 534. Slot i gets view id 4303 + i, which
				// onTouchEvent turns back into the slot index.
				int posX = Common.PopupNomalMarginLEFT(422); int posY = Common.PopupNomalMarginTOP(354); int TimeLineCount = 0;
				for (int i = 0; i < 12; i++)
				{																																										
					TimeBtnArray[i]	= new WpadImageView(mContext, 3,  90, 130, R.drawable.ventipopup_but_off,		R.drawable.ventipopup_but_off, 4303 + i 	);
					
					if (i == 6)
					{
						posX = Common.PopupNomalMarginLEFT(422); posY = Common.PopupNomalMarginTOP(534); TimeLineCount = 0;
					}
					
					ViewRegistration(getLayout(), TimeBtnArray[i], (posX + (TimeLineCount * 100)), posY); TimeLineCount++;
				}
				
				DebugLogOutput("[Create] - Step5 : Draw_Update");
				
			}
			
			Draw_Update();
		}
		catch(java.lang.RuntimeException ex)
		{
			// A runtime error while reading or building closes the popup. Other exceptions are
			// only logged and leave it open.
			LogUtil.errorLogInfo("", TAG, ex);
			super.finish();
			return;
		}
		catch(Exception ex)
		{
			Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
			LogUtil.errorLogInfo("", TAG, ex);
		}
	}

	/**
	 * Both overloads send with request code 1005 and this screen's handler, so every reply reaches
	 * handleMessage. The context must be a PopupActivity.
	 */
	private void requestMultiControl(int address_0, int address_1, int address_2, String cmd, int val1, int val2)
	{
		((PopupActivity) mContext).requestMultiControl(handler, 1005, address_0, address_1, address_2, cmd, val1, val2);
	}
	
	private void requestMultiControl(int address_0, int address_1, int address_2, String cmd, int val1, byte[] data)
	{
		((PopupActivity) mContext).requestMultiControl(handler, 1005, address_0, address_1, address_2, cmd, val1, data);
	}

	private void requestMultiStatus(int address_0, int address_1, int address_2)
	{
		((PopupActivity) mContext).requestMultiStatus(handler, 1005, address_0, address_1, address_2);
	}
	
	/**
	 * Requests the full status at address 0, 0, 0. The answer arrives later through handler rather
	 * than as a return value.
	 */
	private void updateData()
	{
		try
		{
			requestMultiStatus(0, 0, 0);
		}
		catch(java.lang.RuntimeException ex)
		{
			LogUtil.errorLogInfo("", TAG, ex);
		}
		catch(Exception ex)
		{
			Log.e(TAG, "[Exception] updateData()");
			LogUtil.errorLogInfo("", TAG, ex);
		}
	}

	private boolean setManualBtnVisible(boolean visible)
	{
		if(visible)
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
	 * Screen 4100 with the reservation flag as this popup last knew it; VentilationMainScreen uses
	 * the flag in its sample mode.
	 */
	private void setPopupResult()
	{
		Intent intent = new Intent();		
		intent.putExtra("SCREEN", 4100);
		intent.putExtra("Reservation", mData.Status.Reservation);
		super.setPopupResult(intent);
	}
	
	@Override
	protected void onClose()
	{
		super.onClose();
		
		// Mode 0 saves the schedule on close once it was loaded (the views exist), including edits
		// made while the reservation was off.
		if(OPERATION_MODE == 0 && Background != null)
			requestMultiControl(0, 1, 0, "save_shedule", 0, mData.TimeSchedule);
		
		Log.i(TAG, "[END   - Screen] ********************************************");
	}
	
	@Override
	protected void onOutSideTouchExit()
	{		
		super.onOutSideTouchExit();
		
		setPopupResult();
	}
	
	@Override
	protected void onTouchEvent(View v, MotionEvent event) 
	{
		super.onTouchEvent(v, event);
		
		int id = v.getId();
		
		if(event.getAction() != MotionEvent.ACTION_UP)
			return;		
	
		// 닫기 버튼
		if(id == 4300)
		{
			DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
			Sound().Play(101);
			
			setPopupResult();
			
			super.finish();	
		}
		else if(id == 4315)														// 매뉴얼 버튼
		{
			Log.i(TAG, "onTouchEvent [MANUAL] BUTTON !!!");
			Sound().Play(101);
			((PopupActivity) getContext()).StartManual(59500);
		}
		else if(id == 4301)
		{
			DebugLogOutput("onTouchEvent [START_STOP] BUTTON !!!");
			// Mode 0 does not flip the local flag: the control reply triggers a new status
			// request, and that reply redraws the button. Switching on first saves the shown
			// schedule. The reservation command carries 0 to switch on and 1 to switch off.
			if(OPERATION_MODE == 0)
			{
				boolean onOff = false;
				
				onOff = !mData.Status.Reservation;
				
				if (onOff)
				{
					requestMultiControl(0, 1, 0, "save_shedule", 0, mData.TimeSchedule);
				}
				
				requestMultiControl(0, 1, 0, "reservation", 0, onOff ? 0 : 1); 
			}
			else if(OPERATION_MODE == 1)
			{
				Sample_ToggleReservation();
				Sound().Play(101);
			}
		}
		else if(id == 4302)
		{
			DebugLogOutput("onTouchEvent [AMPM] BUTTON !!!");
			Sound().Play(101);
			
			Log.d(TAG, "AMPM BUTTON !!!");
			
			// false shows hours 0–11 and true shows hours 12–23; only the display changes.
			if(mData.AmPm == false)
			{
				mData.AmPm = true;
			}
			else
			{
				mData.AmPm = false;
			}
			
			Draw_Update();
		}			
		else if(id >= 4303 && id <= 4314)
		{		
			int Index = (id - 4303);
			
			DebugLogOutput("onTouchEvent [TIME_" + (Index+1) + "] BUTTON !!!");
			
			Sound().Play(101);
			
			// Example: with AmPm true, slot id 4305 is Index 2 and hour 14. The level rises by one
			// per tap and returns to 0 past the top, which is BYPASS when WindowVenti is set and
			// HI otherwise.
			int mDataIndex = 0;
			byte WindIndex = 0;
			
			if(mData.AmPm == true)
				mDataIndex = 12 + Index;
			else
				mDataIndex = Index;
			
			WindIndex 	= (byte)mData.getTimeSchedule(mDataIndex);
			// 창문형 환기 지원 시 BYPASS 단계까지 허용
			byte WindMax = VentiAPI.WIND.HI;			
			if(mData.Status.Support2.WindowVenti == true)
				WindMax = VentiAPI.WIND.BYPASS;
			
			// 다음 풍량으로 순환, 최대치를 넘으면 OFF
			WindIndex++;
			if(WindIndex > WindMax)
				WindIndex = 0;
		
			// The edit stays in mData until the schedule is saved, either by switching the
			// reservation on or by closing in mode 0.
			mData.setTimeSchedule(mDataIndex, WindIndex);
			Draw_TimeBtn(Index, WindIndex);
		}
		
	}

	/**
	 * Redraws from mData: the reservation button, the AM/PM image, then the twelve slots of the
	 * shown half, read from offset 12 when AmPm is true.
	 */
	private void Draw_Update()
	{
		if(mData.Status.Reservation == true)
			Draw_ReservationBtn(true);
		else
			Draw_ReservationBtn(false);		
		
		if(mData.AmPm == false)
			AmPmBtn.setButtonFrontImage();
		else
			AmPmBtn.setButtonRearImage();
		
		int mDataIndex = 0;
		
		if(mData.AmPm == true)
			mDataIndex = 12;
		
		for(int i = 0; i < 12; i++)
			Draw_TimeBtn(i, mData.getTimeSchedule((i+mDataIndex)));		
	}
	
	/**
	 * Levels 0–5 have images. Any other level is logged and the slot keeps its current image.
	 */
	private void Draw_TimeBtn(int Number, int Wind)
	{
		if((Number < 0) || (Number > 11))
		{
			Log.e(TAG, "[Draw_TimeBtn] - index Out of range !!! ("+Number+")");
			return;
		}
		
		switch(Wind)
		{
			case 0:	
				TimeBtnArray[Number].setImageResource(R.drawable.ventipopup_but_off);
				break;
				
			case 1:
				TimeBtnArray[Number].setImageResource(R.drawable.ventipopup_but_wind_1);
				break;
				
			case 2:
				TimeBtnArray[Number].setImageResource(R.drawable.ventipopup_but_wind_2);
				break;
				
			case 3:
				TimeBtnArray[Number].setImageResource(R.drawable.ventipopup_but_wind_3);
				break;
				
			case 4:
				TimeBtnArray[Number].setImageResource(R.drawable.ventipopup_but_wind_4);
				break;
				
			case 5:
				TimeBtnArray[Number].setImageResource(R.drawable.ventipopup_but_wind_5);
				break;
				
			default:
				Log.e(TAG, "[Draw_TimeBtn] - status Out of range !!! ("+Wind+")");
				break;
		}
	}
	
	private void Draw_ReservationBtn(boolean isReservationOn)
	{
		if(isReservationOn == true)
			StartStopBtn.setButtonRearImage();
		else
			StartStopBtn.setButtonFrontImage();
	}
	
	/**
	 * Sample mode: flips the local flag and its button; nothing is sent.
	 */
	private void Sample_ToggleReservation()
	{
		if(mData.Status.Reservation == true)
		{
			mData.Status.Reservation = false;
			Draw_ReservationBtn(false);
		}
		else
		{
			mData.Status.Reservation = true;
			Draw_ReservationBtn(true);
		}
	}
	
	@SuppressWarnings("unused")
	private void Sample_ReservationResult()
	{
		Intent intent = new Intent();
		intent.putExtra("SCREEN", 4100);
		intent.putExtra("Reservation", mData.Status.Reservation);
		super.setPopupResult(intent);
	}
		
	public boolean setInfoBtnVisible(boolean visible)
	{
		Log.d(TAG, "[setInfoBtnVisible] Manual Use: " + visible);
		
		if(visible)
		{
			if(m_Info.getVisibility() != View.VISIBLE)
				m_Info.setVisibility(View.VISIBLE);
			m_Info.bringToFront();
		}
		else
		{
			if(m_Info.getVisibility() != View.INVISIBLE)
				m_Info.setVisibility(View.INVISIBLE);
		}
		
		return true;
	}
	
	/**
	 * TimeSchedule has one wind level per hour, index 0–23, matching the AM page (0–11) and the PM
	 * page (12–23).
	 */
	protected class Data
	{
		DataClasses.Venti Status 	= new DataClasses.Venti();
		boolean AmPm						= false;
		byte[] TimeSchedule 				= new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
																0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		
		public Data()
		{
		}

		/**
		 * Returns 0 for an index outside 0–23, the same value as an hour set to off. Reads through
		 * the outer mData, which is the screen's current Data.
		 */
		private int getTimeSchedule(int Index)
		{
			if(TimeSchedule == null)
			{
				Log.e(TAG, "[getTimeSchedule] does not create a class!!!");
				return 0;
			}
			else
			{
				if((Index < 0) || (Index > 23))
				{
					Log.e(TAG, "[getTimeSchedule] index  Out of range !!! ("+Index+")");
					return 0;
				}
			}
			
			return mData.TimeSchedule[Index];
		}
		
		/**
		 * Returns false and keeps the old value when the index is outside 0–23 or the level is
		 * below 0 or above the maximum. The maximum is HI, or BYPASS when WindowVenti is set.
		 * Otherwise stores the level and returns true.
		 */
		private boolean setTimeSchedule(int Index, byte Status)
		{
			if(TimeSchedule == null)
			{
				Log.e(TAG, "[setTimeSchedule] does not create a class!!!");
				return false;
			}
			else
			{
				if((Index < 0) || (Index > 23))
				{
					Log.e(TAG, "[setTimeSchedule] - index  Out of range !!! ("+Index+")");
					return false;
				}
				else
				{					
					// 창문형 환기 지원 시 BYPASS 단계까지 허용
					byte WindMax = VentiAPI.WIND.HI;			
					if(mData.Status.Support2.WindowVenti == true)
						WindMax = VentiAPI.WIND.BYPASS;
					
					if((Status < 0) || (Status > WindMax))
					{
						Log.e(TAG, "[setTimeSchedule] - status  Out of range !!! ("+Status+")");
						return false;
					}
				}
			}
			
			mData.TimeSchedule[Index] = Status;
			return true;
		}
	}
}
