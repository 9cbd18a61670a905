package kr.co.evnoto.wallpadhomectrl.declare;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;

/**
 * Shared helpers of the screens and activities. Positions are design pixels of the 1280 x 800
 * panel: the screens give full-screen coordinates, and these helpers turn them into coordinates
 * of the layout the view is placed in.
 */
public class Common {
	private final static String TAG = "Common";

	/**
	 * The body layout (ScreenLayout) is 1280 x 690 at (0, 110), under the 110 px top bar.
	 */
	public static class ImgPosion {
		public static int GetX(int x) {
			return x;
		}

		public static int GetY(int y) {
			return y - 110;
		}
	}

	/**
	 * A normal popup is 990 x 680, centred on the panel at (145, 60).
	 */
	public static int PopupNomalMarginLEFT(int x) {
		return x - 145;
	}

	public static int PopupNomalMarginTOP(int y) {
		return y - 60;
	}

	/**
	 * An alarm popup is 990 x 580, centred on the panel at (145, 110).
	 */
	public static int PopupAlarmMarginLEFT(int x) {
		return x - 145;
	}

	public static int PopupAlarmMarginTOP(int y) {
		return y - 110;
	}

	/**
	 * Popup window size of a style; style 0 (the only one) is 990 x 680, and an unknown style gives
	 * 0.
	 */
	public static int getPopupScreenSize_W(int style) {
		return style == 0 ? 990 : 0;
	}

	public static int getPopupScreenSize_H(int style) {
		return style == 0 ? 680 : 0;
	}

	/**
	 * Switches the panel LCD backlight; turning it on also wakes the screen for a moment.
	 */
	public static void ctrlLCDOnOff(boolean on) {
		try {
			MainActivity.mV40IF.LCDOnOff(on);

			if (on) {
				@SuppressWarnings("deprecation")
				PowerManager.WakeLock wakeLock = MainActivity.mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
				wakeLock.acquire(1000);
			}
		}
		catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) {
			Log.e(TAG, "[Exception] ctrlLCDOnOff(boolean on)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/**
	 * The sample (demonstration) mode setting of the device DB: true runs the app with the screens'
	 * own sample data (OPERATION_MODE 1) when its second field contains "사용함". No row, or any
	 * exception, gives false.
	 */
	public static boolean GetDeviceSampleMode(Context context) {
		boolean bSampleMode = false;

		try {
			WallpadDeviceSet deviceSetDB = new WallpadDeviceSet(context);
			String StrCurrentSet[] = deviceSetDB.GetSettingData("샘플모드");
			deviceSetDB.closeDB();

			if (StrCurrentSet != null && StrCurrentSet[1].indexOf("사용함") >= 0) {
				bSampleMode = true;
			}
		}
		catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) {
			Log.e(TAG, "[Exception] GetDeviceSampleMode(Context context)");
			LogUtil.errorLogInfo("", TAG, e);
		}

		Log.d(TAG, "[GetDeviceSampleMode] " + bSampleMode);
		return bSampleMode;
	}
}
