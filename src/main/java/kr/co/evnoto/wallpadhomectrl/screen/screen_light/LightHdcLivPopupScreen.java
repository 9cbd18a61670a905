/*
 * Popup that lets the living-room integrated lights be switched one by one and runs or stores
 * presets 1 and 2. Room names come from the launch intent. In mode 1, the light count and states
 * also come from that intent, and no device API is loaded. The constructor builds the popup
 * chrome, places the light buttons in LightLayout through Draw_LightCreate, draws, and registers
 * for broadcasts only in mode 0. Closing with the exit button or by touching outside sends the
 * current LightStatus back through setPopupResult.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.IntLightAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.PopupActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadTextView;
import kr.co.evnoto.wallpadsupport.WpadUtil;

/**
 * 조명 > 거실 전등 팝업 (PopupActivity 3900)
 *
 * LightHdcNEachMainScreen의 거실 버튼으로 열린다. 거실 일체형조명(최대 6개)을 개별 On/Off 하고,
 * 프리셋 1, 2를 실행/저장한다. 종료시 "SCREEN"=3900, "LightStatus"(boolean[])를 회신한다.
 * Ids are ID.LightHdcLivPopupScreenID (BASE 3100). The controller part is LightHdcLivBase's.
 */
public class LightHdcLivPopupScreen extends LightHdcLivBase
{
	private String[] mRoomNameList = null;

	private RelativeLayout LightLayout;
	private WpadImageView Background, ExitBtn, ManualBtn, Preset1Btn, Preset2Btn, Save1Btn, Save2Btn;
	private WpadImageView[] LightBtn = new WpadImageView[6];
	private WpadTextView TitleText;

	/** Row n holds the positions for n+1 lights (popup coordinates, as in the other light popups). */
	private int[][][] mPos = {
			{{559,325}},
			{{442,325},{654,325}},
			{{347,325},{559,325},{771,325}},
			{{230,325},{442,325},{654,325},{866,325}},
			{{347,221},{559,221},{771,221},{442,429},{654,429}},
			{{347,221},{559,221},{771,221},{347,429},{559,429},{771,429}}};

	public LightHdcLivPopupScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int OperationMode)
	{
		// Listens on a different broadcast action than the living-room main and group screens.
		super(context, layout, "LightHdcLivPopupScreen", "kr.co.evnoto.wallpadglobalscreen.BR_HDCLIVINGLIGHT", OperationMode);

		DebugLogOutput("[Create] - Step1 : Data Create");
		// Created before the intent is read so that mode 1 can fill it. In mode 0 Device_Update
		// fills it later.
		mIntLightData = new IntLightAPI.Data();

		Intent intent = super.getScreenIntent();
		if(intent != null)
		{
			mRoomNameList = intent.getStringArrayExtra("ROOM_NAME_ARRAY");
			if(OPERATION_MODE == 1)
			{
				// 시연모드: 메인화면의 모델값을 그대로 받아서 사용
				mIntLightData.LightCount = intent.getByteExtra("LightCount", (byte) 0);
				boolean[] status = intent.getBooleanArrayExtra("LightStatus");
				// Without the extra, LightStatus is left as the new IntLightAPI.Data set it.
				if(status != null) mIntLightData.LightStatus = status;
			}
		}

		DebugLogOutput("[Create] - Step2 : Device API Load & Update");
		if(OPERATION_MODE == 0)
		{
			if(Device_ApiLoad(wpapi) >= 0)
				Device_Update(false);
		}
		else if(OPERATION_MODE != 1)
		{
			DebugLogOutput("OPERATION_MODE = Other ("+OPERATION_MODE+" ... Change Mode -> MODE_NOMAL");
			OPERATION_MODE = 0;
			if(Device_ApiLoad(wpapi) >= 0)
				Device_Update(false);
		}

		DebugLogOutput("[Create] - Step3 : Image & Button Create");
		try
		{
			Background = new WpadImageView(context, 0, 990, 680, R.drawable.bg_popup, 0, 3200);
			ViewRegistration(layout, Background, 0, 0);

			LightLayout = new RelativeLayout(getContext());
			// The light buttons are registered into this child layout so that Draw_LightCreate can
			// rebuild them with one removeAllViews call.
			WpadUtil.LayoutRegistration(layout, LightLayout, 900, 580, Common.PopupNomalMarginLEFT(90), Common.PopupNomalMarginTOP(90), 3101);

			ExitBtn = new WpadImageView(context, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 3320);
			ViewRegistration(layout, ExitBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));

			ManualBtn = new WpadImageView(context, 1, 78, 78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 3330);
			ViewRegistration(layout, ManualBtn, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
			// The manual button is hidden when PopupActivity reports that manuals are not in use.
			ManualBtn.setVisibility(PopupActivity.getManualUse() ? View.VISIBLE : View.INVISIBLE);

			Preset1Btn = new WpadImageView(context, 1, 240, 80, R.drawable.btn_p1_normal, R.drawable.btn_p1_pressed, 3310);
			ViewRegistration(layout, Preset1Btn, Common.PopupNomalMarginLEFT(275), Common.PopupNomalMarginTOP(638));
			Preset1Btn.setTouchDelayMs(300);
			Save1Btn = new WpadImageView(context, 1, 120, 80, R.drawable.btn_save_normal, R.drawable.btn_save_pressed, 3312);
			ViewRegistration(layout, Save1Btn, Common.PopupNomalMarginLEFT(515), Common.PopupNomalMarginTOP(638));
			Preset2Btn = new WpadImageView(context, 1, 240, 80, R.drawable.btn_p2_normal, R.drawable.btn_p2_pressed, 3311);
			ViewRegistration(layout, Preset2Btn, Common.PopupNomalMarginLEFT(645), Common.PopupNomalMarginTOP(638));
			Preset2Btn.setTouchDelayMs(300);
			Save2Btn = new WpadImageView(context, 1, 120, 80, R.drawable.btn_save_normal, R.drawable.btn_save_pressed, 3313);
			ViewRegistration(layout, Save2Btn, Common.PopupNomalMarginLEFT(885), Common.PopupNomalMarginTOP(638));

			TitleText = new WpadTextView(context, false, 322, 90, 17, Color.WHITE, 36, true, 3400);
			ViewRegistration(layout, TitleText, Common.PopupNomalMarginLEFT(465), Common.PopupNomalMarginTOP(62));
			// 0번은 거실
			TitleText.setText((mRoomNameList != null && mRoomNameList.length > 0) ? mRoomNameList[0] : "거실");
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception Error] - [Create] Image & Button");
			LogUtil.errorLogInfo("", TAG, e);
		}

		DebugLogOutput("[Create] - Step4 : Draw_Update");
		// The buttons must exist before Draw_Update sets their on/off images.
		Draw_LightCreate();
		Draw_Update();

		if(OPERATION_MODE == 0)
			Device_BrRegistration(true);
		DebugLogOutput("[Create] - END");
	}

	@Override
	protected void onOutSideTouchExit()
	{
		// Touching outside the popup also returns the light state, the same as the exit button.
		super.onOutSideTouchExit();
		setPopupResult();
	}

	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);
		int id = v.getId();

		if(event.getAction() != MotionEvent.ACTION_UP) return;

		if(id == 3320) // EXIT
		{
			DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
			Sound().Play(101);
			// The result is set before finish so that it is delivered with the close.
			setPopupResult();
			finish();
		}
		else if(id >= 3300 && id <= 3305) // LIGHT_LIV1 ~ 6
		{
			int nLightIdx = id - 3300;
			DebugLogOutput("onTouchEvent [LIGHT_LIV" + (nLightIdx + 1) + "] BUTTON !!!");
			Util_LightToggle(nLightIdx);
		}
		else if(id == 3310 || id == 3311) // PRESET1, 2
		{
			// Id 3310 gives program 1 and 3311 gives program 2. In mode 1 only a sound plays and
			// no state changes.
			byte nProgram = (byte) (id - 3310 + 1);
			DebugLogOutput("onTouchEvent [PRESET" + nProgram + "] BUTTON !!!");
			if(OPERATION_MODE == 0)
				Sound().Play(Device_LightProgram(nProgram, false) >= 0 ? 101 : 102);
			else
				Sound().Play(101);
		}
		else if(id == 3312 || id == 3313) // SAVE_P1, 2
		{
			byte nProgram = (byte) (id - 3312 + 1);
			DebugLogOutput("onTouchEvent [SAVE_P" + nProgram + "] BUTTON !!!");
			if(OPERATION_MODE == 0)
			{
				// Storing confirms with announcement 204 on success and falls back to sound 102 on
				// failure.
				if(Device_LightProgram(nProgram, true) >= 0) Sound().PlayMent(204);
				else Sound().Play(102);
			}
			else
				Sound().PlayMent(204);
		}
		else if(id == 3330) // MANUAL
		{
			Log.d(TAG, "[onTouchEvent] MANUAL BUTTON");
			Sound().Play(101);
			((PopupActivity) getContext()).StartManual(51000);
		}
	}

	/**
	 * 메인화면(LightHdcNEachMainScreen.onPopupResult 3900)으로 조명 상태를 회신한다.
	 */
	private void setPopupResult()
	{
		Intent data = new Intent();
		data.putExtra("SCREEN", 3900);
		// In mode 1 this is the array that came in the launch intent, possibly changed by toggles
		// since.
		data.putExtra("LightStatus", mIntLightData.LightStatus);
		super.setPopupResult(data);
	}

	/** 조명 갯수(1 ~ 6)만큼 조명 버튼을 생성한다. */
	private void Draw_LightCreate()
	{
		LightLayout.removeAllViews();
		int nCount = mIntLightData.LightCount;
		// Builds nothing when the count is outside 1 to 6 or there are no states. mPos has only
		// six rows, and the buttons use per-index images.
		if(nCount <= 0 || nCount > 6 || mIntLightData.LightStatus == null)
		{
			Log.e(TAG, "LightCount  Out of range!!! (" + nCount + ")");
			return;
		}
		int marginTop = Common.PopupNomalMarginTOP(92);
		for(int i = 0; i < nCount; i++)
		{
			try
			{
				LightBtn[i] = new WpadImageView(getContext(), 1, 131, 123, LightOffImageArray[i], LightOnImageArray[i], 3300 + i);
				// Row nCount-1 of mPos places the buttons. Four lights, for example, sit on one
				// line at x 230, 442, 654 and 866. The y value is shifted by marginTop because the
				// button lives inside LightLayout, not the popup root.
				ViewRegistration(LightLayout, LightBtn[i], Common.PopupNomalMarginLEFT(mPos[nCount - 1][i][0]), Common.PopupNomalMarginTOP(mPos[nCount - 1][i][1] - marginTop));
				LightBtn[i].setTouchDelayMs(300);
			}
			catch (RuntimeException e)
			{
				LogUtil.errorLogInfo("", TAG, e);
				// A button that failed to build is left null rather than half registered.
				LightBtn[i] = null;
			}
			catch (Exception e)
			{
				Log.e(TAG, "[Exception Error] - [Draw_LightCreate] " + e.toString());
				LogUtil.errorLogInfo("", TAG, e);
				LightBtn[i] = null;
			}
		}
	}

	/** 조명 상태 갱신 (rear = 켜짐, front = 꺼짐) */
	@Override
	protected void Draw_Update()
	{
		try
		{
			Draw_Lights(LightBtn);
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception Error] - [Draw_Update]");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
}
