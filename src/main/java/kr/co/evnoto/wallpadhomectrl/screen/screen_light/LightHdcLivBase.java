/*
 * Shared base of the HDC living-room light screens. The constructor stores the log tag, the
 * broadcast action and the mode. Device_ApiLoad gets the integrated-light controller and then
 * calls the Device_ApiLoadOther hook for a second controller. The broadcast is registered with
 * both controllers; when it arrives, Device_Refresh runs, and Draw_Update follows if it succeeds.
 * onClose unregisters when either controller exists. Util_LightToggle sends a 1-based light number
 * to the device in mode 0 and flips the sample status otherwise.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.IntLightAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.artncore.wallpadapi.WallPadDevAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;

/**
 * What the HDC living-room light screens (LightHdcLivMainScreen, LightHdcLivConifgScreen,
 * LightHdcLivPopupScreen) share: the integrated-light controller (IntLightAPI) and its data, the change
 * broadcast, the light toggle and the light box images. LightHdcLivMainScreen adds its dimming controller
 * through the Device_ hooks.
 */
abstract class LightHdcLivBase extends WpadScreen
{
	protected final String TAG;
	private final boolean DEBUG_LOG_ON = true;
	/**
	 * One action serves the change broadcasts of both controllers and the screen's filter.
	 */
	private final String BR_ACTION;

	protected int OPERATION_MODE = -1;
	protected IntLightAPI intLightAPI = null;
	/**
	 * Replaced on each successful Device_Update. It must be non-null before Util_LightToggle or
	 * Draw_Lights is called.
	 */
	protected IntLightAPI.Data mIntLightData = null;

	/**
	 * Row n is light n + 1, as a normal and pressed pair; LightOffImageArray has the same layout.
	 */
	protected int[][] LightOnImageArray = {
			{R.drawable.popup_control_light_box_on_1_normal, R.drawable.popup_control_light_box_on_1_pressed},
			{R.drawable.popup_control_light_box_on_2_normal, R.drawable.popup_control_light_box_on_2_pressed},
			{R.drawable.popup_control_light_box_on_3_normal, R.drawable.popup_control_light_box_on_3_pressed},
			{R.drawable.popup_control_light_box_on_4_normal, R.drawable.popup_control_light_box_on_4_pressed},
			{R.drawable.popup_control_light_box_on_5_normal, R.drawable.popup_control_light_box_on_5_pressed},
			{R.drawable.popup_control_light_box_on_6_normal, R.drawable.popup_control_light_box_on_6_pressed}};
	protected int[][] LightOffImageArray = {
			{R.drawable.popup_control_light_box_off_1_normal, R.drawable.popup_control_light_box_off_1_pressed},
			{R.drawable.popup_control_light_box_off_2_normal, R.drawable.popup_control_light_box_off_2_pressed},
			{R.drawable.popup_control_light_box_off_3_normal, R.drawable.popup_control_light_box_off_3_pressed},
			{R.drawable.popup_control_light_box_off_4_normal, R.drawable.popup_control_light_box_off_4_pressed},
			{R.drawable.popup_control_light_box_off_5_normal, R.drawable.popup_control_light_box_off_5_pressed},
			{R.drawable.popup_control_light_box_off_6_normal, R.drawable.popup_control_light_box_off_6_pressed}};

	LightHdcLivBase(Context context, RelativeLayout layout, String tag, String brAction, int OperationMode)
	{
		super(context, layout);
		this.TAG = tag;
		this.BR_ACTION = brAction;
		Log.i(TAG, "[START - Screen] --------------------------------------------");
		OPERATION_MODE = OperationMode;
	}

	protected void DebugLogOutput(String output)
	{
		if(DEBUG_LOG_ON == true)
			Log.d(TAG, output);
	}

	@Override
	protected void onClose()
	{
		super.onClose();
		// Unregisters when either controller exists, matching the test in Device_BrRegistration.
		if(intLightAPI != null || Device_OtherAPI() != null)
			Device_BrRegistration(false);
		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);
		String action = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + action);
		if(BR_ACTION.equals(action))
		{
			// Device_Refresh may be overridden to refresh both controllers before the redraw.
			if(Device_Refresh() >= 0)
				Draw_Update();
		}
	}

	protected abstract void Draw_Update();

	/** Toggles light nLightIdx (0-based): through the API in mode 0, else in the sample data. */
	protected void Util_LightToggle(int nLightIdx)
	{
		// LightStatus is read with the 0-based index. In mode 0 it is not changed here; the new
		// state arrives through the broadcast refresh.
		boolean bOnOff = !mIntLightData.LightStatus[nLightIdx];
		if(OPERATION_MODE == 0)
		{
			// 일체형조명 API는 1부터 시작하는 조명 번호를 받는다.
			Sound().Play(Device_LightOnOff((byte) (nLightIdx + 1), bOnOff) >= 0 ? 101 : 102);
		}
		else
		{
			// Every mode other than 0 edits the sample status in place and redraws at once.
			mIntLightData.LightStatus[nLightIdx] = bOnOff;
			Sound().Play(101);
			Draw_Update();
		}
	}

	/** 조명 상태 (rear = 켜짐, front = 꺼짐) */
	protected void Draw_Lights(WpadImageView[] LightBtn)
	{
		// Bounded by both LightCount and the array length; null slots are skipped.
		for(int i = 0; i < mIntLightData.LightCount && i < LightBtn.length; i++)
		{
			if(LightBtn[i] == null) continue;
			if(mIntLightData.LightStatus[i]) LightBtn[i].setButtonRearImage();
			else LightBtn[i].setButtonFrontImage();
		}
	}

	/** A second controller loaded with IntLightAPI and on the same broadcast (LightHdcLivMainScreen). */
	protected void Device_ApiLoadOther(WallPadAPI wpapi) { }

	/**
	 * Returns no second controller by default. An override's controller is registered and
	 * unregistered with the same action, and it also makes onClose unregister.
	 */
	protected WallPadDevAPI Device_OtherAPI() { return null; }

	/** What the broadcast refreshes before Draw_Update. */
	protected int Device_Refresh()
	{
		// Refreshes cached data (bReal false) by default.
		return Device_Update(false);
	}

	protected int Device_ApiLoad(WallPadAPI wpapi)
	{
		if(wpapi == null)
		{
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}
		try
		{
			// The hook runs before the null check, so it runs even when no integrated-light
			// controller is returned. An exception in either call returns -100.
			intLightAPI = wpapi.Get_IntLightController();
			Device_ApiLoadOther(wpapi);
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_IntLightController");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		if(intLightAPI == null)
		{
			Log.e(TAG, "[Device_ApiLoad] - intLightAPI is null");
			return -4;
		}
		return 0;
	}

	/**
	 * Returns -1 without a controller, -2 when the refresh fails, -100 on an exception, and 0 on
	 * success. mIntLightData is replaced only on 0.
	 */
	protected int Device_Update(boolean bReal)
	{
		if(intLightAPI == null) return -1;
		try
		{
			int ret = intLightAPI.Refresh(bReal);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_Update] Refresh ret (" + ret + ")   ErrorCode = " + intLightAPI.ErrorCode.ErrStr());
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
			Log.e(TAG, "[Device_Update] - [Exception Error] intLightAPI.Refresh()");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		mIntLightData = intLightAPI.data;
		DebugLogOutput("[Device_Update] LightCount : " + mIntLightData.LightCount + " / AllLightStatus : " + mIntLightData.AllLightStatus);
		return 0;
	}

	/**
	 * nLightIdx is passed through unchanged; Util_LightToggle supplies the 1-based number.
	 */
	protected int Device_LightOnOff(byte nLightIdx, boolean bOnOff)
	{
		if(intLightAPI == null) return -1;
		try
		{
			int ret = intLightAPI.LightControl(nLightIdx, bOnOff);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_LightOnOff] LightControl Error (" + ret + ")   ErrorCode = " + intLightAPI.ErrorCode.ErrStr());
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
			Log.e(TAG, "[Device_LightOnOff] - [Exception Error] intLightAPI.LightControl()");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		return 0;
	}

	/**
	 * @param bSave true : 현재 상태를 프리셋(그룹)으로 저장, false : 프리셋 실행
	 */
	protected int Device_LightProgram(byte nProgramIdx, boolean bSave)
	{
		if(intLightAPI == null) return -1;
		try
		{
			// Saving and running use different API calls. A negative result from either returns
			// -6.
			int ret = bSave ? intLightAPI.LightProgramSave(nProgramIdx) : intLightAPI.LightProgramControl(nProgramIdx, (byte) 2);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_LightProgram] Error (" + ret + ")   ErrorCode = " + intLightAPI.ErrorCode.ErrStr());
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
			Log.e(TAG, "[Device_LightProgram] - [Exception Error] (" + nProgramIdx + ", save:" + bSave + ")");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		return 0;
	}

	/**
	 * Returns -1 only when both controllers are null. Each non-null controller is registered, and
	 * the screen filter is added once.
	 */
	protected int Device_BrRegistration(boolean bOnOff)
	{
		WallPadDevAPI other = Device_OtherAPI();
		if(intLightAPI == null && other == null) return -1;
		try
		{
			if(bOnOff)
			{
				if(intLightAPI != null) intLightAPI.regChangedBR(BR_ACTION);
				if(other != null) other.regChangedBR(BR_ACTION);
				super.addBrActionFilter(BR_ACTION);
			}
			else
			{
				if(intLightAPI != null) intLightAPI.unregChangedBR(BR_ACTION);
				if(other != null) other.unregChangedBR(BR_ACTION);
				super.removeBrActionFilter(BR_ACTION);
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
}
