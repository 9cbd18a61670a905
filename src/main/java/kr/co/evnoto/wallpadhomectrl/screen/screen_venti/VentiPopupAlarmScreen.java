/*
 * Builds a modal ventilation alarm popup from the launching intent and reports which button closed
 * it. The constructor turns KIND into a row of ALARM_TEXT, lays out the background, image, two or
 * four text lines and one or two buttons, and lets intent extras override the row's defaults.
 * Button releases and outside touches each hand back a result intent carrying the same KIND before
 * the popup closes.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * 환기 알람 팝업 (4200, ID.VentiPopup_Alarm). Shows the alarm named by the caller's KIND extra
 * (4201 to 4210). The caller may give IMAGE_ID, TEXT1 to TEXT4, BTN_COUNT and EXTEND_TYPE; what it
 * leaves out comes from the kind. Answers with SCREEN 4200, KIND and OK (true for OK, false for
 * cancel or a touch outside).
 */
public class VentiPopupAlarmScreen extends WpadScreen
{
	private final String TAG = "VentiPopupAlarmScreen";

	/** Per kind 4201..4210: TEXT1, TEXT2, TEXT3, TEXT4 (null = none). */
	private final static String[][] ALARM_TEXT = {
		{ "예약 운전이 동작중입니다.", "예약 운전을 정지 하시겠습니까?", null, null },
		{ "히터 기능 선택시 시간당 약 400Wh 의", "전기 요금이 추가 됩니다.", null, null },
		{ "필터교체 시기가 되었습니다.", "이를 초기화 시키겠습니까?", null, null },
		{ "영하 -10℃ 이하에서는 장비 손상의", "우려가 있어 구동을 멈춥니다.", null, null },
		{ "실내의 공기오염정도에 따라 자동운전되며", "24시간후 자동 OFF 됩니다.", null, null },
		{ "자동 청정 기능이 동작중입니다.", "취소하고 예약 운전을 실행하시겠습니까?", null, null },
		{ "예약 운전이 동작중입니다.", "취소하고 자동 청정을 실행하시겠습니까?", null, null },
		{ "공기질 센서의 팬이 동작 중일 때만 가능합니다.", "팬을 동작시키시겠습니까?", null, null },
		{ "환기장비의 전원을 On 시켜주세요.", "해당기능은 전원이 On인 상태에서 가능합니다.", null, null },
		{ "환기장비에 장애가 발생하였습니다.", "환기장비 업체에 문의하세요.", "E04: 모터, E08: 온도센서", "E20: 급기팬, E40: 배기팬" } };

	/**
	 * Holds the raw KIND even when it is out of range, so the result echoes what the caller sent.
	 */
	private int nKind = -1;

	public VentiPopupAlarmScreen(Context context, RelativeLayout layout)
	{
		super(context, layout);

		Log.i(TAG, "[START - Screen] --------------------------------------------");

		try
		{
			Intent intent = super.getScreenIntent();
			// A missing intent becomes an empty one, so every extra takes its default and KIND
			// reads as -1.
			if(intent == null)
				intent = new Intent();

			nKind = intent.getIntExtra("KIND", -1);
			int nIndex = nKind - 4201;
			// An unknown kind falls back to the last row, the failure alarm; for example, kind
			// 4300 gives index 99, which becomes 9, while nKind stays 4300.
			if(nIndex < 0 || nIndex >= ALARM_TEXT.length)
			{
				Log.w(TAG, "[Create] KIND Out Of Range !!! (kind:" + nKind + ")");
				nIndex = ALARM_TEXT.length - 1;
			}

			// 안내만 하는 알람은 확인 버튼 하나
			int nDefaultBtnCount = (nKind == 4204 || nKind == 4209 || nKind == 4210) ? 1 : 2;
			// Kind 4203 uses a different default image from the other kinds.
			int nImageId = intent.getIntExtra("IMAGE_ID", (nKind == 4203) ? R.drawable.control_venti_popup_image : R.drawable.ventipopup_alarm);
			int nBtnCount = intent.getIntExtra("BTN_COUNT", nDefaultBtnCount);

			WpadImageView Background = new WpadImageView(context, 0, 990, 680, R.drawable.bg_popup, 0, 4300);
			ViewRegistration(layout, Background, Common.PopupNomalMarginLEFT(145), Common.PopupNomalMarginTOP(60));

			WpadImageView Image = new WpadImageView(context, 0, 200, 100, nImageId, 0, 4301);
			ViewRegistration(layout, Image, Common.PopupNomalMarginLEFT(540), Common.PopupNomalMarginTOP(130));

			// TEXT3, TEXT4 는 확장형(EXTEND_TYPE "Y")일 때 표시
			boolean bExtend = "Y".equals(intent.getStringExtra("EXTEND_TYPE")) || ALARM_TEXT[nIndex][2] != null;
			// The last row has a TEXT3, so kind 4210 or any out-of-range kind always shows four
			// lines.
			int nTextCount = bExtend ? 4 : 2;
			for(int i = 0; i < nTextCount; i++)
			{
				String strText = intent.getStringExtra("TEXT" + (i + 1));
				// An extra that is present, even an empty string, wins over the table; only an
				// absent extra falls back.
				if(strText == null)
					strText = (ALARM_TEXT[nIndex][i] == null) ? "" : ALARM_TEXT[nIndex][i];

				WpadTextView Text = new WpadTextView(context, false, 900, 56, Gravity.CENTER, Color.WHITE, 32, false, 4500 + i);
				// Lines are 62 px apart, so TEXT4 (i = 3) sits at top 270 + 186 = 456.
				ViewRegistration(layout, Text, Common.PopupNomalMarginLEFT(190), Common.PopupNomalMarginTOP(270 + (i * 62)));
				Text.setText(strText);
			}

			WpadImageView OkBtn = new WpadImageView(context, 1, 200, 80, R.drawable.ventipopup_btn_ok_normal, R.drawable.ventipopup_btn_ok_pressed, 4400);
			// Only a count of exactly 1 gives the single centered OK button; any other value,
			// including 0 or 3, shows OK and Cancel.
			if(nBtnCount == 1)
				ViewRegistration(layout, OkBtn, Common.PopupNomalMarginLEFT(540), Common.PopupNomalMarginTOP(560));
			else
			{
				ViewRegistration(layout, OkBtn, Common.PopupNomalMarginLEFT(420), Common.PopupNomalMarginTOP(560));

				WpadImageView CancelBtn = new WpadImageView(context, 1, 200, 80, R.drawable.ventipopup_btn_cancel_normal, R.drawable.ventipopup_btn_cancel_pressed, 4401);
				ViewRegistration(layout, CancelBtn, Common.PopupNomalMarginLEFT(660), Common.PopupNomalMarginTOP(560));
			}
		}
		catch(RuntimeException e)
		{
			// Failures are logged and the popup stays open with whatever views were already
			// registered.
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Exception] VentiPopupAlarmScreen()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	private void setPopupResult(boolean bOK)
	{
		Intent intent = new Intent();
		intent.putExtra("SCREEN", 4200);
		intent.putExtra("KIND", nKind);
		intent.putExtra("OK", bOK);
		super.setPopupResult(intent);
	}

	@Override
	protected void onOutSideTouchExit()
	{
		super.onOutSideTouchExit();

		// A touch outside counts as cancel.
		setPopupResult(false);
	}

	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);

		// Buttons act only on release.
		if(event.getAction() != MotionEvent.ACTION_UP)
			return;

		int id = v.getId();
		if(id == 4400 || id == 4401)
		{
			Log.d(TAG, "onTouchEvent [" + (id == 4400 ? "OK" : "CANCEL") + "] BUTTON !!! (kind:" + nKind + ")");
			Sound().Play(101);

			// The result is set before finish so the caller receives it; 4400 is OK (true) and
			// 4401 is Cancel (false).
			setPopupResult(id == 4400);
			super.finish();
		}
	}

	@Override
	protected void onClose()
	{
		super.onClose();
		Log.i(TAG, "[END   - Screen] ********************************************");
	}
}
