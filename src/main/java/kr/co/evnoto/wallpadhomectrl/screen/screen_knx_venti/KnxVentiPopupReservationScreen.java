/*
 * Shows and edits the hourly ventilation reservation of the first KNX ventilator. In mode 0 the
 * constructor gets the KNX controller, refreshes it, and reads the 24-slot schedule of device 0.
 * In mode 1 it only takes the reservation flag from the caller's intent. Draw_Update paints the
 * start/stop state, the AM/PM half and twelve hour buttons from TimeSchedule. Hour taps cycle a
 * slot's wind step. Start saves the schedule before switching the reservation on, and onClose
 * saves it again and unregisters the change broadcast. In mode 0 the start/stop image changes only
 * when that broadcast refreshes Status.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_knx_venti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.KnxVentiAPI;
import com.artncore.wallpadapi.VentiAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * 환기 예약 팝업 (4100) on a KNX panel (type 2), view ids of ID.VentiPopup_Reservation. The 24
 * hourly wind steps of the first KNX ventilator (Device[0]) are edited twelve at a time (AM/PM) and
 * saved through KnxVentiAPI on start and on close; start/stop switches the reservation. Answers as
 * VentiPopupReservationScreen does: SCREEN 4100 and Reservation.
 */
public class KnxVentiPopupReservationScreen extends WpadScreen
{
	private final String TAG = "KnxVentiPopReserveScrn";

	/**
	 * Action handed to knxVentiAPI.regChangedBR and to the screen's filter. Ventilator changes
	 * arrive under it and cause a refresh and redraw.
	 */
	private final static String BR_VENTI_RESERVATION = "kr.co.evnoto.wallpadhomectrl.BR_VENTI_RESERVATION(4100)";

	/**
	 * Values other than 0 and 1 load nothing and read no intent. The popup is still drawn, but
	 * start/stop does nothing.
	 */
	private int OPERATION_MODE = -1;					// 0 : 일반, 1 : 사업자 샘플
	private KnxVentiAPI knxVentiAPI = null;
	private DataClasses.Venti Status = new DataClasses.Venti();
	/**
	 * Indexed by hour, 0 to 23: AM buttons use 0..11 and PM buttons use 12..23. In mode 0 this
	 * array is replaced by the one GetReservationSchedule returns.
	 */
	private byte[] TimeSchedule = new byte[24];			// 시간대별 풍량 (0 = 꺼짐)
	private boolean AmPm = false;						// false : 오전 (0~11시), true : 오후 (12~23시)
	private boolean ScheduleLoaded = false;				// 기기에서 스케줄을 읽어왔거나 사용자가 편집한 경우에만 저장

	private WpadImageView StartStopBtn;
	private WpadImageView AmPmBtn;
	/**
	 * Button i stands for hour i while AmPm is false and hour i + 12 while it is true.
	 */
	private WpadImageView[] TimeBtnArray = new WpadImageView[12];

	public KnxVentiPopupReservationScreen(Context context, RelativeLayout layout, WallPadAPI wallpadAPI, int nOperationMode)
	{
		super(context, layout);

		Log.i(TAG, "[START - Screen] --------------------------------------------");

		OPERATION_MODE = nOperationMode;

		try
		{
			if(OPERATION_MODE == 0)
			{
				knxVentiAPI = wallpadAPI.Get_KnxVentiController();
				// The schedule is read only after a successful refresh. On failure TimeSchedule
				// stays all zero and ScheduleLoaded stays false, so closing does not write those
				// zeros unless a slot is edited.
				if(updateDeviceData() >= 0)
				{
					TimeSchedule = knxVentiAPI.GetReservationSchedule((byte) 0);
					ScheduleLoaded = true;
				}
			}
			else if(OPERATION_MODE == 1 && super.getScreenIntent() != null)
			{
				// Sample mode: only the reservation flag comes from the caller, and the schedule
				// stays all zero.
				Status.Reservation = super.getScreenIntent().getBooleanExtra("Reservation", false);
			}

			WpadImageView Background = new WpadImageView(context, 0, 990, 680, R.drawable.bg_popup_venti_reserv, 0, 4200);
			ViewRegistration(layout, Background, 0, 0);

			WpadTextView MainTitle = new WpadTextView(context, false, 264, 90, 17, Color.WHITE, 36, true, 4400);
			ViewRegistration(layout, MainTitle, Common.PopupNomalMarginLEFT(510), Common.PopupNomalMarginTOP(62));
			MainTitle.setText("환기예약");

			WpadTextView OnOffTitle = new WpadTextView(context, false, 109, 66, 5, Color.rgb(150, 100, 50), 36, false, 4401);
			ViewRegistration(layout, OnOffTitle, Common.PopupNomalMarginLEFT(721), Common.PopupNomalMarginTOP(208));
			OnOffTitle.setText("예약");

			WpadImageView ExitBtn = new WpadImageView(context, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 4300);
			ViewRegistration(layout, ExitBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));

			// The front pair is shown while Reservation is false and the rear pair while it is
			// true. Normal and pressed images are the same, so a press shows no change.
			StartStopBtn = new WpadImageView(context, 1, 122, 66, new int[]{ R.drawable.control_venti_btn_stop, R.drawable.control_venti_btn_stop },
															new int[]{ R.drawable.control_venti_btn_start, R.drawable.control_venti_btn_start }, 4301);
			ViewRegistration(layout, StartStopBtn, Common.PopupNomalMarginLEFT(878), Common.PopupNomalMarginTOP(208));
			StartStopBtn.setTouchDelayMs(300);

			AmPmBtn = new WpadImageView(context, 1, 120, 310, new int[]{ R.drawable.ventipopup_but_morning, R.drawable.ventipopup_but_morning_p },
															new int[]{ R.drawable.ventipopup_but_noon, R.drawable.ventipopup_but_noon_p }, 4302);
			ViewRegistration(layout, AmPmBtn, Common.PopupNomalMarginLEFT(270), Common.PopupNomalMarginTOP(354));

			// 두 줄, 한 줄에 6개 (4303 ~ 4314)
			for(int i = 0; i < 12; i++)
			{
				// The placeholder off image is replaced right away by Draw_Update. Ids run
				// 4303..4314 in hour order.
				TimeBtnArray[i] = new WpadImageView(context, 3, 90, 130, R.drawable.ventipopup_but_off, R.drawable.ventipopup_but_off, 4303 + i);
				// Column i % 6 is spaced 100 px from x 422; buttons 0..5 sit on row 354 and 6..11
				// on row 534. For example, i = 8 gives column 2, x offset 622, row 534.
				ViewRegistration(layout, TimeBtnArray[i], Common.PopupNomalMarginLEFT(422) + ((i % 6) * 100), Common.PopupNomalMarginTOP((i < 6) ? 354 : 534));
			}

			Draw_Update();

			// A broadcast is registered only when a controller was obtained, which happens only in
			// mode 0.
			if(knxVentiAPI != null)
			{
				knxVentiAPI.regChangedBR(BR_VENTI_RESERVATION);
				super.addBrActionFilter(BR_VENTI_RESERVATION);
			}
		}
		catch(RuntimeException e)
		{
			// A failure anywhere in construction is logged, and the screen keeps whatever views
			// were already registered.
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] KnxVentiPopupReservationScreen()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/**
	 * Returns -2 when the refresh fails and 0 on success. On success Status becomes Device[0] of
	 * the controller data, so later reads of Reservation and Support2 use that object.
	 */
	private int updateDeviceData()
	{
		int nRet = knxVentiAPI.Refresh((byte) -1, false);
		if(nRet < 0)
		{
			Log.e(TAG, "[updateDeviceData] Refresh ret = " + nRet + " / ErrorCode = " + knxVentiAPI.ErrorCode.ErrStr());
			return -2;
		}
		Status = knxVentiAPI.data.Device[0];
		return 0;
	}

	/** Saves the edited schedule to the device. */
	private int saveSchedule()
	{
		// Writes all 24 slots for device 0 and returns the API result unchanged, so the start path
		// can skip SetReservation when it is negative.
		int nRet = knxVentiAPI.SetReservationSchedule((byte) 0, TimeSchedule);
		if(nRet < 0)
			Log.e(TAG, "[saveSchedule] ret = " + nRet + " / ErrorCode = " + knxVentiAPI.ErrorCode.ErrStr());
		return nRet;
	}

	/**
	 * The caller receives SCREEN 4100 and the reservation flag as last known on this screen.
	 */
	private void setPopupResult()
	{
		Intent intent = new Intent();
		intent.putExtra("SCREEN", 4100);
		intent.putExtra("Reservation", Status.Reservation);
		super.setPopupResult(intent);
	}

	/**
	 * A refresh replaces Status only; TimeSchedule is left as edited. Any other action is handled
	 * by the superclass alone.
	 */
	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);

		// 예약 상태만 갱신 (편집 중인 시간대는 유지)
		if(BR_VENTI_RESERVATION.equals(intent.getAction()) && updateDeviceData() >= 0)
			Draw_Update();
	}

	@Override
	protected void onClose()
	{
		super.onClose();

		// Saving here covers every way the popup closes. It also writes slots edited after the
		// reservation was started. Without the ScheduleLoaded check, a failed first read would
		// overwrite the device schedule with zeros.
		if(knxVentiAPI != null)
		{
			if(ScheduleLoaded)
				saveSchedule();
			knxVentiAPI.unregChangedBR(BR_VENTI_RESERVATION);
			super.removeBrActionFilter(BR_VENTI_RESERVATION);
		}
		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	@Override
	protected void onOutSideTouchExit()
	{
		super.onOutSideTouchExit();

		// Closing by an outside touch reports the same result as the close button.
		setPopupResult();
	}

	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);

		// Only the release of a touch acts, so each tap is handled once.
		if(event.getAction() != MotionEvent.ACTION_UP)
			return;

		int id = v.getId();

		if(id == 4300)															// 닫기
		{
			Sound().Play(101);
			setPopupResult();
			super.finish();
		}
		else if(id == 4301)														// 예약 시작 / 정지
		{
			// The new state is the opposite of the last known one. In mode 0 Status is not changed
			// here; the new state is drawn once the broadcast refreshes it.
			boolean bOnOff = !Status.Reservation;
			if(OPERATION_MODE == 0 && knxVentiAPI != null)
			{
				// 시작할 때는 스케줄을 먼저 저장
				int nRet = (bOnOff && ScheduleLoaded) ? saveSchedule() : 0;
				// Stopping skips the save because nRet starts at 0. If the save fails,
				// SetReservation is not sent and error sound 102 plays.
				if(nRet >= 0)
					nRet = knxVentiAPI.SetReservation((byte) 0, bOnOff);
				Sound().Play(nRet >= 0 ? 101 : 102);
			}
			else if(OPERATION_MODE == 1)
			{
				Status.Reservation = bOnOff;
				Sound().Play(101);
				Draw_Update();
			}
		}
		else if(id == 4302)														// 오전 / 오후
		{
			Sound().Play(101);
			AmPm = !AmPm;
			Draw_Update();
		}
		else if(id >= 4303 && id <= 4314)										// 시간대 풍량: 0, 1, ..., 최대 순환
		{
			Sound().Play(101);

			// Example: PM shown and id 4305 give nIndex 12 + 2 = 14, the 14 o'clock slot.
			int nIndex = (AmPm ? 12 : 0) + (id - 4303);

			// 창문형 환기 지원 시 BYPASS 단계까지 허용
			byte WindMax = Status.Support2.WindowVenti ? VentiAPI.WIND.BYPASS : VentiAPI.WIND.HI;
			// The slot steps up by one, and stepping past WindMax wraps it to 0, so taps cycle 0,
			// 1, ..., WindMax, 0.
			TimeSchedule[nIndex]++;
			if(TimeSchedule[nIndex] > WindMax)
				TimeSchedule[nIndex] = 0;
			// Any edit marks the schedule for saving on start and on close.
			ScheduleLoaded = true;

			Draw_Update();
		}
	}

	private void Draw_Update()
	{
		if(Status.Reservation)
			StartStopBtn.setButtonRearImage();
		else
			StartStopBtn.setButtonFrontImage();

		if(AmPm)
			AmPmBtn.setButtonRearImage();
		else
			AmPmBtn.setButtonFrontImage();

		// The array index is the wind step (0 is off, 1..5 are wind images). A step outside 0..5
		// leaves the button's previous image.
		int[] nWindImage = { R.drawable.ventipopup_but_off, R.drawable.ventipopup_but_wind_1, R.drawable.ventipopup_but_wind_2,
							 R.drawable.ventipopup_but_wind_3, R.drawable.ventipopup_but_wind_4, R.drawable.ventipopup_but_wind_5 };
		for(int i = 0; i < 12; i++)
		{
			int nWind = TimeSchedule[(AmPm ? 12 : 0) + i];
			if(nWind >= 0 && nWind < nWindImage.length)
				TimeBtnArray[i].setImageResource(nWindImage[nWind]);
		}
	}
}
