/*
 * Controls the lights of the living-room multi-switch (device index 0) and its batch-off state. In
 * mode 0, and in any mode other than 1, the constructor loads MultiSwitchAPI, refreshes device 0,
 * and builds one tile per light (at most six) at the positions in mPos. LightBatchZone owns the
 * batch buttons. A light tap sends SetLightOnOff; the screen redraws when BR_LIGHT arrives and the
 * refresh succeeds. A batch change arrives as WALLPAD_NOTIFY. In mode 1 the data is a local
 * sample: taps change it and redraw directly, and batch off saves each light state so that release
 * restores it.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.MultiSwitchAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * 조명 > 다기능 스위치 거실 조명 메인 화면 (MainActivity 1013, KCC 디밍 버튼 표시)
 *
 * 거실 다기능 스위치(멀티스위치 0번)의 조명을 개별 On/Off 하고 일괄소등/해제를 한다.
 * Ids are ID.lightEtcLivMain (BASE 3300): tile NUM_n 3410+, light button LIGHT_n 3500+, title button
 * ONOFF_n 3510+, title text LIGHT_n 3600+, batch buttons 3530/3531.
 */
public class LightEtcLivMainScreen extends WpadScreen
{
	private final String TAG = "LightEtcLivMainScreen";
	private final boolean DEBUG_LOG_ON = true;
	/**
	 * Action registered with multiSwitchAPI. Its STATUS byte extra names the room whose data
	 * changed.
	 */
	private final String BR_LIGHT = "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3300)";
	/** 거실 다기능 스위치의 Device 인덱스 */
	private final byte LIVING_IDX = 0;

	/**
	 * Only 0 (device) and 1 (sample) remain after the constructor, which turns any other value
	 * into 0.
	 */
	private int OPERATION_MODE = -1;
	private WallPadAPI mWpapi = null;
	private MultiSwitchAPI multiSwitchAPI = null;
	/**
	 * Null until Device_Update succeeds or the sample data is built. Draw_Update and the light-tap
	 * path dereference it.
	 */
	private MultiSwitchAPI.Data mMultiSWData = null;
	/**
	 * Stays 0 when no data was loaded, so no tiles are built and Draw_Update draws nothing.
	 */
	private int nLightCount = 0;

	private WpadImageView Background;
	private LightBatchZone BatchZone;
	private WpadImageView[] LightBtn = new WpadImageView[6];
	private WpadImageView[] TitleBtn = new WpadImageView[6];

	/** Row n holds the tile positions of n+1 lights. */
	private int[][][] mPos = {
			{{489,304}},
			{{359,304},{648,304}},
			{{489,169},{200,440},{489,440}},
			{{359,169},{648,169},{212,440},{501,440}},
			{{359,169},{648,169},{70,440},{359,440},{648,440}},
			{{264,169},{503,169},{742,169},{153,440},{392,440},{631,440}}};

	public LightEtcLivMainScreen(Context context, RelativeLayout layout, WallPadAPI wpadapi, int OperationMode)
	{
		super(context, layout);
		Log.i(TAG, "[START - Screen] --------------------------------------------");
		OPERATION_MODE = OperationMode;

		DebugLogOutput("[Create] - Step1 : Device API Load & Update");
		if(OPERATION_MODE == 0)
		{
			mWpapi = wpadapi;
			// Device_Update runs only if the controller loaded. When it fails, mMultiSWData stays
			// null and no tiles are built.
			if(Device_ApiLoad(wpadapi) >= 0)
				Device_Update(false);
		}
		else if(OPERATION_MODE == 1)
		{
			Sample_DataDefaultSetting();
		}
		else
		{
			// An unknown mode falls back to the device path, exactly as mode 0.
			DebugLogOutput("OPERATION_MODE = Other ("+OPERATION_MODE+" ... Change Mode -> MODE_NOMAL");
			OPERATION_MODE = 0;
			mWpapi = wpadapi;
			if(Device_ApiLoad(wpadapi) >= 0)
				Device_Update(false);
		}

		DebugLogOutput("[Create] - Step2 : Image & Button Create");
		try
		{
			Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 3400);
			ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

			// Checking DeviceCnt first keeps the read of Device[0] in range.
			if(mMultiSWData != null && mMultiSWData.DeviceCnt > LIVING_IDX)
				nLightCount = mMultiSWData.Device[LIVING_IDX].device.hLightCnt;
			// Capping at six keeps mPos[nLightCount - 1] and both button arrays in range. Example:
			// 3 lights use row 2, giving tiles at (489,169), (200,440) and (489,440).
			if(nLightCount > 6) nLightCount = 6;

			for(int i = 0; i < nLightCount; i++)
			{
				// The row of mPos is chosen by the light count and the column by the light's
				// index; both are passed through Common.ImgPosion.
				int x = Common.ImgPosion.GetX(mPos[nLightCount - 1][i][0]);
				int y = Common.ImgPosion.GetY(mPos[nLightCount - 1][i][1]);
				WpadImageView tile = new WpadImageView(context, 0, 239, 273, R.drawable.control_multisw_room_bg3, R.drawable.control_multisw_room_bg3, 3410 + i);
				ViewRegistration(layout, tile, x, y);
				TitleBtn[i] = new WpadImageView(context, 1, 221, 56, new int[]{R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed}, new int[]{R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed}, 3510 + i);
				// The title button and its text share the same origin, 10 px inside the tile.
				ViewRegistration(layout, TitleBtn[i], x + 10, y + 10);
				TitleBtn[i].setTouchDelayMs(300);
				WpadTextView title = new WpadTextView(context, false, 221, 56, 17, Color.BLACK, 30, true, 3600 + i);
				ViewRegistration(layout, title, x + 10, y + 10);
				title.setText("전등" + (i + 1));
				LightBtn[i] = new WpadImageView(context, 1, 120, 120, new int[]{R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed}, new int[]{R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed}, 3500 + i);
				// The light button sits at (61,108) inside its tile.
				ViewRegistration(layout, LightBtn[i], x + 61, y + 108);
				LightBtn[i].setTouchDelayMs(300);
			}

			// 3530 is the release button and 3531 the batch-off button; the touch handler tests
			// the same ids.
			BatchZone = new LightBatchZone(this, context, layout, 3530, 3531, TAG);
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

		// The device path reads the real batch state and registers broadcasts. Other modes start
		// with batch off released.
		if(OPERATION_MODE == 0)
		{
			BatchZone.Draw_Status(wpadapi);
			Device_BrRegistration(true);
		}
		else
		{
			BatchZone.Draw_AllLight(false);
		}
	}

	private void DebugLogOutput(String output)
	{
		if(DEBUG_LOG_ON == true)
			Log.d(TAG, output);
	}

	@Override
	protected void onClose()
	{
		super.onClose();
		// Broadcasts are unregistered only if the controller was loaded in the constructor.
		if(multiSwitchAPI != null)
			Device_BrRegistration(false);
		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);
		String action = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + action);

		if(BR_LIGHT.equals(action))
		{
			// A missing extra gives 0xF0, which matches neither test, so the broadcast is ignored.
			// Both index 0 and -1 cause a refresh.
			byte RoomIdx = intent.getByteExtra("STATUS", (byte) 0xF0);
			if(RoomIdx == LIVING_IDX || RoomIdx == (byte) -1)
			{
				// The refresh uses cached data (bReal false), and the redraw happens only if it
				// succeeds.
				if(Device_Update(false) >= 0)
					Draw_Update();
			}
		}
		else if("WALLPAD_NOTIFY".equals(action))
		{
			// 1050 : 일괄소등, 1051 : 일괄소등 해제
			int nKind = intent.getIntExtra("KIND", 0);
			DebugLogOutput("Receive Notify BR WALLPAD_NOTIFY : " + nKind);
			if(nKind == 1050) BatchZone.Draw_AllLight(true);
			else if(nKind == 1051) BatchZone.Draw_AllLight(false);
		}
	}

	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);
		int id = v.getId();
		// Only the release of a touch acts.
		if(event.getAction() != MotionEvent.ACTION_UP) return;

		if((id >= 3500 && id <= 3505) || (id >= 3510 && id <= 3515)) // 전등 / 전등 타이틀
		{
			// Both id ranges map to a light index of 0..5, for example 3512 to 2. Ids beyond the
			// light count are never created, so they never arrive.
			byte nLightIdx = (byte) ((id >= 3510) ? id - 3510 : id - 3500);
			DebugLogOutput("onTouchEvent [LIGHT_" + (nLightIdx + 1) + "] BUTTON !!!");
			// The new state is the opposite of the cached power bit.
			boolean bOnOff = !mMultiSWData.Device[LIVING_IDX].device.getLightPower(nLightIdx);
			if(OPERATION_MODE == 0)
			{
				// No local redraw in mode 0; the change is drawn when BR_LIGHT refreshes the data.
				Sound().Play(Device_LightOnOff(nLightIdx, bOnOff) >= 0 ? 101 : 102);
			}
			else
			{
				mMultiSWData.Device[LIVING_IDX].device.setLightPower(nLightIdx, bOnOff);
				// A manual change clears the sample batch flag, so a later batch off saves the
				// current states.
				mMultiSWData.Device[LIVING_IDX].device.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				Sound().Play(101);
				Draw_Update();
			}
		}
		else if(id == 3530 || id == 3531) // 3530 : 일괄소등 해제, 3531 : 일괄소등
		{
			// 3531 requests batch off (true) and 3530 requests release (false).
			boolean bBatchOff = (id == 3531);
			DebugLogOutput("onTouchEvent [BATCHOFF_" + (bBatchOff ? "DISABLE" : "ENABLE") + "] BUTTON !!!");
			if(OPERATION_MODE == 0)
			{
				Sound().Play(BatchZone.Device_AllLightOnOff(mWpapi, bBatchOff) >= 0 ? 101 : 102);
			}
			else
			{
				// Sample: the light data changes first, then the batch buttons are redrawn.
				Sample_AllLightOnOff(bBatchOff);
				BatchZone.Draw_AllLight(bBatchOff);
				Sound().Play(101);
			}
		}
	}

	/**
	 * Returns -2 for a null API, -100 on an exception, -4 when no controller is returned, and 0 on
	 * success.
	 */
	private int Device_ApiLoad(WallPadAPI wpapi)
	{
		if(wpapi == null)
		{
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}
		try
		{
			multiSwitchAPI = wpapi.Get_MultiSwitchController();
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_MultiSwitchController");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		if(multiSwitchAPI == null)
		{
			Log.e(TAG, "[Device_ApiLoad] - multiSwitchAPI is null");
			return -4;
		}
		return 0;
	}

	/**
	 * Refreshes device 0 only. Returns -1 without a controller, -2 when the refresh fails, -100 on
	 * an exception, and -10 when no device is reported. mMultiSWData is replaced only on 0, so a
	 * failure keeps the previous data.
	 */
	private int Device_Update(boolean bReal)
	{
		if(multiSwitchAPI == null) return -1;
		try
		{
			int ret = multiSwitchAPI.Refresh(LIVING_IDX, bReal);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_Update] Refresh ret = " + ret + " / ErrorCode = " + multiSwitchAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Device_Update] - [Exception Error] multiSwitchAPI.Refresh()");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		if(multiSwitchAPI.data.DeviceCnt <= 0)
		{
			Log.e(TAG, "[Device_Update] - DeviceCnt Out of range !!! (DeviceCnt:" + multiSwitchAPI.data.DeviceCnt + ")");
			return -10;
		}
		mMultiSWData = multiSwitchAPI.data;
		DebugLogOutput(mMultiSWData.Device[LIVING_IDX].device.ToDebugString(LIVING_IDX));
		return 0;
	}

	/**
	 * Returns -10 when SetLightOnOff reports an error and -100 on an exception; the caller picks
	 * the sound from the sign.
	 */
	private int Device_LightOnOff(byte nLightIdx, boolean bOnOff)
	{
		if(multiSwitchAPI == null) return -1;
		try
		{
			int ret = multiSwitchAPI.SetLightOnOff(LIVING_IDX, nLightIdx, bOnOff);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_LightOnOff] SetLightOnOff Error (" + ret + ")   ErrorCode = " + multiSwitchAPI.ErrorCode.ErrStr());
				return -10;
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Device_LightOnOff] - [Exception Error] multiSwitchAPI.SetLightOnOff(" + nLightIdx + ", " + bOnOff + ")");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		return 0;
	}

	/**
	 * Turning on registers BR_LIGHT with the controller and adds both the BR_LIGHT and
	 * WALLPAD_NOTIFY filters; turning off reverses all three. Returns -101 on an exception.
	 */
	private int Device_BrRegistration(boolean bOnOff)
	{
		if(multiSwitchAPI == null) return -1;
		try
		{
			if(bOnOff)
			{
				multiSwitchAPI.regChangedBR(BR_LIGHT);
				super.addBrActionFilter(BR_LIGHT);
				super.addBrActionFilter("WALLPAD_NOTIFY");//일괄소등 상태 변경 알림 수신
			}
			else
			{
				multiSwitchAPI.unregChangedBR(BR_LIGHT);
				super.removeBrActionFilter(BR_LIGHT);
				super.removeBrActionFilter("WALLPAD_NOTIFY");
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -101;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Device_BrRegistration] - [Exception Error] (" + bOnOff + ")");
			LogUtil.errorLogInfo("", TAG, e);
			return -101;
		}
		return 0;
	}

	/** 조명 상태 갱신 (rear = 켜짐, front = 꺼짐) */
	private void Draw_Update()
	{
		try
		{
			// Loops over at most six lights, the same count used to create the buttons.
			for(byte i = 0; i < nLightCount; i++)
			{
				if(mMultiSWData.Device[LIVING_IDX].device.getLightPower(i))
				{
					LightBtn[i].setButtonRearImage();
					TitleBtn[i].setButtonRearImage();
				}
				else
				{
					LightBtn[i].setButtonFrontImage();
					TitleBtn[i].setButtonFrontImage();
				}
			}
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

	/**
	 * Sample: one device with lights 0 and 2 on and batch off released.
	 */
	private void Sample_DataDefaultSetting()
	{
		mMultiSWData = new MultiSwitchAPI.Data();
		mMultiSWData.DeviceCnt = 1;
		mMultiSWData.Device = new DataClasses.MultiSwitch[]{new DataClasses.MultiSwitch()};
		mMultiSWData.Device[LIVING_IDX].setBasicInfo((byte) 4, (byte) 0);
		mMultiSWData.Device[LIVING_IDX].device.setLightPower((byte) 0, true);
		mMultiSWData.Device[LIVING_IDX].device.setLightPower((byte) 2, true);
		mMultiSWData.Device[LIVING_IDX].device.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
	}

	/** 시연모드 일괄소등 전 조명 상태 */
	private boolean[] SampleOldLight = null;

	/**
	 * Batch off acts only from the released state: it saves each light state and turns every light
	 * off. Release acts only from the batch-off state and restores the saved states. Example: {on,
	 * off, on, off} becomes all off, then returns to {on, off, on, off}. A repeated tap in the
	 * same state only redraws.
	 */
	private void Sample_AllLightOnOff(boolean bBatchOff)
	{
		DataClasses.MultiSwitch.Device dev = mMultiSWData.Device[LIVING_IDX].device;
		if(bBatchOff && dev.hBatchOffStatus == DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr)
		{
			SampleOldLight = new boolean[dev.hLightCnt];
			for(byte i = 0; i < dev.hLightCnt; i++)
			{
				SampleOldLight[i] = dev.getLightPower(i);
				dev.setLightPower(i, false);
			}
			dev.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Set;
		}
		else if(!bBatchOff && dev.hBatchOffStatus == DataClasses.MultiSwitch.BATCHOFF_STATUS.Set)
		{
			// The loop stops at once when no states were saved.
			for(byte i = 0; i < dev.hLightCnt && SampleOldLight != null; i++)
				dev.setLightPower(i, SampleOldLight[i]);
			dev.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
		}
		Draw_Update();
	}
}
