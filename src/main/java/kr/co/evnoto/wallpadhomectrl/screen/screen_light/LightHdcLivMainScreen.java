/*
 * Main living-room lighting screen. Each integrated light has an on/off button, and a single jog
 * seek bar sets either brightness or colour temperature. The constructor loads the
 * integrated-light API through LightHdcLivBase and the KCC dimming controller through
 * Device_ApiLoadOther, or uses fixed sample values in mode 1. It builds the view grid and the seek
 * bar, draws, and registers for broadcasts in mode 0. mJogMode picks which entry of mLevel the bar
 * shows and which controller index a finished drag sends to. When that controller does not exist
 * (mJogMode >= mDimCount), LimitText replaces the bar.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.artncore.wallpadapi.IntLightAPI;
import com.artncore.wallpadapi.LedDimmingKCC_API;
import com.artncore.wallpadapi.WallPadAPI;
import com.artncore.wallpadapi.WallPadDevAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * 조명 > HDC 거실 조명 메인 화면 (MainActivity 1011, panel type 1; manual 51000)
 *
 * 거실 일체형조명(최대 8개)을 개별 On/Off 하고, 조그(SeekBar)로 밝기(디밍)와 색온도를 조절한다.
 * 밝기는 디밍제어기 0번, 색온도는 디밍제어기 1번의 레벨(10 ~ 100)이며, 1번이 없으면 안내 문구를 보인다.
 * Ids are ID.LightHdcLivMainScreenID (BASE 3000); the broadcast is its BR_LIGHT(3000). The integrated-light
 * part is LightHdcLivBase's; the dimming controller joins it through the Device_ hooks.
 */
public class LightHdcLivMainScreen extends LightHdcLivBase
{
	/**
	 * Null in mode 1 and whenever the dimming API is not loaded; each use checks for null.
	 */
	private LedDimmingKCC_API ledDimmingAPI = null;
	/** 디밍제어기 레벨 (0 : 밝기, 1 : 색온도), 없는 제어기는 0 */
	private byte[] mLevel = new byte[2];
	/**
	 * Number of dimming controllers reported. It decides whether the current jog target is
	 * supported.
	 */
	private int mDimCount = 0;
	/** 조그가 조절하는 대상 (0 : 밝기, 1 : 색온도) */
	private int mJogMode = 0;

	private WpadImageView Background, Bg_Seekbar;
	private WpadImageView[] LightBtn = new WpadImageView[8];
	private WpadTextView[] OnOffText = new WpadTextView[8];
	private WpadTextView TitleText, LimitText, DimmingBtn, ColorBtn;
	private SeekBar seekBar;

	public LightHdcLivMainScreen(Context context, RelativeLayout layout, WallPadAPI wpadapi, int OperationMode)
	{
		super(context, layout, "LightHdcLivMainScreen", "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3000)", OperationMode);

		DebugLogOutput("[Create] - Step1 : Device API Load & Update");
		if(OPERATION_MODE == 0)
		{
			if(Device_ApiLoad(wpadapi) >= 0)
			{
				Device_Update(false);
				// The dimming read happens only if the main API loaded, since both come from the
				// same Device_ApiLoad call.
				Device_Update_Dimming(false);
			}
		}
		else if(OPERATION_MODE == 1)
		{
			mIntLightData = new IntLightAPI.Data();
			mIntLightData.LightCount = 4;
			mIntLightData.LightStatus = new boolean[]{true, false, true, false};
			mDimCount = 2;
			// Sample: four lights, two controllers, brightness 70 and colour temperature 50, so
			// both jog targets show the bar.
			mLevel = new byte[]{70, 50};
		}
		else
		{
			DebugLogOutput("OPERATION_MODE = Other ("+OPERATION_MODE+" ... Change Mode -> MODE_NOMAL");
			OPERATION_MODE = 0;
			if(Device_ApiLoad(wpadapi) >= 0)
			{
				Device_Update(false);
				Device_Update_Dimming(false);
			}
		}

		DebugLogOutput("[Create] - Step2 : Image & Button Create");
		try
		{
			Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 3100);
			ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

			TitleText = new WpadTextView(context, false, 300, 60, 3, Color.WHITE, 36, true, 3300);
			ViewRegistration(layout, TitleText, Common.ImgPosion.GetX(60), Common.ImgPosion.GetY(130));
			TitleText.setText("거실");

			// The cap of 8 matches the size of the LightBtn and OnOffText arrays.
			int nCount = (mIntLightData == null) ? 0 : Math.min(mIntLightData.LightCount, 8);
			int nCols = (nCount > 4) ? 4 : nCount;
			for(int i = 0; i < nCount; i++)
			{
				// Centres up to four columns around x 640, 200 px apart. For 3 lights nCols is 3,
				// so the x values are 640 - 300 + 40 = 380, then 580 and 780. Lights 5 to 8 go on
				// a second row 200 px lower, still using the column spacing of the first row.
				int x = 640 - nCols * 100 + (i % 4) * 200 + 40;
				int y = 200 + (i / 4) * 200;
				LightBtn[i] = new WpadImageView(context, 1, 120, 120, new int[]{R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed}, new int[]{R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed}, 3210 + i);
				ViewRegistration(layout, LightBtn[i], Common.ImgPosion.GetX(x), Common.ImgPosion.GetY(y));
				LightBtn[i].setTouchDelayMs(300);
				OnOffText[i] = new WpadTextView(context, false, 120, 50, 17, Color.WHITE, 28, true, 3310 + i);
				ViewRegistration(layout, OnOffText[i], Common.ImgPosion.GetX(x), Common.ImgPosion.GetY(y + 125));
			}

			// 조그 대상 선택 (밝기 / 색온도)
			DimmingBtn = new WpadTextView(context, true, 160, 70, 17, Color.WHITE, 32, true, 3220);
			ViewRegistration(layout, DimmingBtn, Common.ImgPosion.GetX(120), Common.ImgPosion.GetY(640));
			DimmingBtn.setText("밝기");
			ColorBtn = new WpadTextView(context, true, 160, 70, 17, Color.WHITE, 32, true, 3221);
			ViewRegistration(layout, ColorBtn, Common.ImgPosion.GetX(290), Common.ImgPosion.GetY(640));
			ColorBtn.setText("색온도");

			Bg_Seekbar = new WpadImageView(context, 0, 380, 34, R.drawable.bar_brightness, R.drawable.bar_brightness, 3101);
			ViewRegistration(layout, Bg_Seekbar, Common.ImgPosion.GetX(500), Common.ImgPosion.GetY(658));
			// The seek bar is added after Bg_Seekbar so it draws on top of its track image.
			Registration_SeekBar();

			// LimitText takes the seek bar's place. Draw_Update shows exactly one of the two.
			LimitText = new WpadTextView(context, false, 600, 70, 3, Color.WHITE, 28, true, 3301);
			ViewRegistration(layout, LimitText, Common.ImgPosion.GetX(500), Common.ImgPosion.GetY(640));
			LimitText.setText("색온도 조절을 지원하지 않습니다.");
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

		DebugLogOutput("[Create] - Step3 : Draw_Update");
		Draw_Update();

		if(OPERATION_MODE == 0)
			Device_BrRegistration(true);
	}

	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);
		int id = v.getId();
		if(event.getAction() != MotionEvent.ACTION_UP) return;

		// Button ids are 3210 + index, so id 3213 toggles light index 3.
		if(id >= 3210 && id <= 3217) // ONOFF_1 ~ 8
		{
			int nLightIdx = id - 3210;
			DebugLogOutput("onTouchEvent [ONOFF_" + (nLightIdx + 1) + "] BUTTON !!!");
			Util_LightToggle(nLightIdx);
		}
		else if(id == 3220 || id == 3221) // DIMMING / COLOR
		{
			DebugLogOutput("onTouchEvent [" + (id == 3220 ? "DIMMING" : "COLOR") + "] BUTTON !!!");
			// 3220 selects brightness (0) and 3221 selects colour temperature (1). Draw_Update
			// then moves the seek bar to that controller's level or shows LimitText.
			mJogMode = id - 3220;
			Sound().Play(101);
			Draw_Update();
		}
	}

	private void Registration_SeekBar()
	{
		seekBar = new SeekBar(getContext());
		seekBar.setId(3230);
		seekBar.setThumb(getContext().getResources().getDrawable(R.drawable.bar_brightness_handle));
		seekBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.transparent_background));
		// 1 ~ 10 단계, 레벨은 단계 x 10
		seekBar.setMax(9);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WpadScale.getWidth(400), WpadScale.getHeight(46));
		seekBar.setLayoutParams(lp);
		seekBar.setTranslationX(WpadScale.getWidth(490));
		seekBar.setTranslationY(WpadScale.getHeight(652 - 110));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) { }

			@Override
			public void onStartTrackingTouch(SeekBar bar) { }

			@Override
			public void onStopTrackingTouch(SeekBar bar)
			{
				try
				{
					// The level is sent only when the drag ends, not on every progress change.
					// Progress p becomes (p + 1) * 10, so p = 6 gives 70 and the range is 10 to
					// 100.
					byte level = (byte) ((bar.getProgress() + 1) * 10);
					Log.i(TAG, "[onStopTrackingTouch] mode [" + mJogMode + "] level [" + level + "]");
					if(OPERATION_MODE == 0)
					{
						// Device_SetLevel returns -1 when the chosen controller is missing, which
						// plays sound 102.
						Sound().Play(Device_SetLevel(mJogMode, level) >= 0 ? 101 : 102);
					}
					else
					{
						// In mode 1 the level is only stored locally; no redraw is needed because
						// the bar already shows it.
						mLevel[mJogMode] = level;
						Sound().Play(101);
					}
				}
				catch (RuntimeException e)
				{
					LogUtil.errorLogInfo("", TAG, e);
				}
				catch (Exception e)
				{
					Log.e(TAG, "[Exception] onStopTrackingTouch");
					LogUtil.errorLogInfo("", TAG, e);
				}
			}
		});
		getLayout().addView(seekBar);
	}

	@Override
	protected void Device_ApiLoadOther(WallPadAPI wpapi)
	{
		// Called as part of loading the APIs. It keeps the dimming controller for Device_OtherAPI
		// and for Device_Update_Dimming.
		ledDimmingAPI = wpapi.Get_KCCDimmingController();
	}

	@Override
	protected WallPadDevAPI Device_OtherAPI()
	{
		// Null until Device_ApiLoadOther has run.
		return ledDimmingAPI;
	}

	/** 일체형조명과 디밍제어기가 같은 Action으로 알리므로 둘 다 갱신한다. */
	@Override
	protected int Device_Refresh()
	{
		// Both reads run even if the first fails; the return value is always 0.
		Device_Update(false);
		Device_Update_Dimming(false);
		return 0;
	}

	/**
	 * Returns -1 with no API, -2 if Refresh reports an error, -100 on an exception, and 0
	 * otherwise. bReal is passed through to Refresh.
	 */
	private int Device_Update_Dimming(boolean bReal)
	{
		if(ledDimmingAPI == null) return -1;
		try
		{
			int ret = ledDimmingAPI.Refresh((byte) -1, bReal);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_Update_Dimming] Refresh ret (" + ret + ")   ErrorCode = " + ledDimmingAPI.ErrorCode.ErrStr());
				return -2;
			}
			mDimCount = ledDimmingAPI.data.DeviceCnt;
			// Reads at most two controllers (the size of mLevel). With only one controller,
			// mLevel[1] keeps its earlier value, but Draw_Update hides the bar for it because 1 >=
			// mDimCount.
			for(int i = 0; i < mLevel.length && i < mDimCount; i++)
			{
				mLevel[i] = ledDimmingAPI.data.Device[i].device.Level;
				DebugLogOutput(ledDimmingAPI.data.Device[i].device.ToDebugString((byte) i));
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Device_Update_Dimming] - [Exception Error] ledDimmingAPI.Refresh()");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		return 0;
	}

	/** @param nIdx 디밍제어기 인덱스 (0 : 밝기, 1 : 색온도) */
	private int Device_SetLevel(int nIdx, byte level)
	{
		// Rejects a missing controller, for example colour temperature (index 1) when mDimCount is
		// 1, before anything is sent.
		if(ledDimmingAPI == null || nIdx >= mDimCount) return -1;
		try
		{
			int ret = ledDimmingAPI.SetDimmingLevel(nIdx, level);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_SetLevel] SetDimmingLevel Error (" + ret + ")   ErrorCode = " + ledDimmingAPI.ErrorCode.ErrStr());
				return -6;
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Device_SetLevel] - [Exception Error] ledDimmingAPI.SetDimmingLevel(" + nIdx + ", " + level + ")");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		return 0;
	}

	/** 조명 상태, 조그 대상과 레벨을 그린다. */
	@Override
	protected void Draw_Update()
	{
		try
		{
			if(mIntLightData != null && mIntLightData.LightStatus != null)
			{
				for(int i = 0; i < mIntLightData.LightCount && i < LightBtn.length; i++)
				{
					// Buttons past what the constructor built, or lost to an exception there, are
					// skipped.
					if(LightBtn[i] == null) continue;
					boolean bOn = mIntLightData.LightStatus[i];
					if(bOn) LightBtn[i].setButtonRearImage();
					else LightBtn[i].setButtonFrontImage();
					OnOffText[i].setText(bOn ? "켜짐" : "꺼짐");
				}
			}

			DimmingBtn.setTextColor(mJogMode == 0 ? Color.YELLOW : Color.WHITE);
			ColorBtn.setTextColor(mJogMode == 1 ? Color.YELLOW : Color.WHITE);
			// Example: with mDimCount 1, brightness (0) shows the bar, while colour temperature
			// (1) hides it and shows LimitText.
			boolean bSupport = mJogMode < mDimCount;
			Bg_Seekbar.setVisibility(bSupport ? View.VISIBLE : View.INVISIBLE);
			seekBar.setVisibility(bSupport ? View.VISIBLE : View.INVISIBLE);
			LimitText.setVisibility(bSupport ? View.INVISIBLE : View.VISIBLE);
			if(bSupport)
				seekBar.setProgress(Math.max(0, mLevel[mJogMode] / 10 - 1));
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
