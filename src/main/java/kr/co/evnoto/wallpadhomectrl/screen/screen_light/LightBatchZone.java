package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;

/**
 * 일괄소등 영역 of LightEtcLivMainScreen and LightKnxMainScreen: the 해제 and 일괄소등 buttons at the
 * right of the body, their drawing, and the batch switch of WallPadAPI.
 */
final class LightBatchZone
{
	private final String TAG;
	private final WpadImageView ReleaseBtn, ExecBtn;

	LightBatchZone(WpadScreen screen, Context context, RelativeLayout layout, int releaseId, int execId, String tag)
	{
		TAG = tag;
		//일괄소등 해제
		ReleaseBtn = new WpadImageView(context, 1, 230, 272, R.drawable.control_multisw_batch_en_normal, R.drawable.control_multisw_batch_en_pressed, releaseId);
		screen.ViewRegistration(layout, ReleaseBtn, Common.ImgPosion.GetX(1025), Common.ImgPosion.GetY(169));
		ReleaseBtn.setTouchDelayMs(300);
		//일괄소등
		ExecBtn = new WpadImageView(context, 1, 230, 272, R.drawable.control_multisw_batch_dis_normal, R.drawable.control_multisw_batch_dis_pressed, execId);
		screen.ViewRegistration(layout, ExecBtn, Common.ImgPosion.GetX(1025), Common.ImgPosion.GetY(441));
		ExecBtn.setTouchDelayMs(300);
	}

	/** Reads the batch switch and draws it. */
	void Draw_Status(WallPadAPI wpapi)
	{
		// 0 : 일괄소등 해제중, 1 : 일괄소등 모드
		int getSW = wpapi.GetBatchSwitchStatus();
		if(getSW == 0 || getSW == 1) Draw_AllLight(getSW == 1);
		else Log.w(TAG, "GetBatchSwitchStatus - ret : " + getSW);
	}

	/** true (일괄소등 모드) : 일괄소등 버튼 비활성, false : 해제 버튼 비활성 */
	void Draw_AllLight(boolean OnOff)
	{
		try
		{
			if(OnOff)
			{
				ReleaseBtn.setButtonEventOffDisable();
				ExecBtn.setButtonEventOffEnable(R.drawable.control_multisw_batch_dis_disable);
			}
			else
			{
				ReleaseBtn.setButtonEventOffEnable(R.drawable.control_multisw_batch_en_disable);
				ExecBtn.setButtonEventOffDisable();
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Draw_AllLight] - Exception !!!");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/** @param bOnOff true : 일괄소등, false : 일괄소등 해제 */
	int Device_AllLightOnOff(WallPadAPI wpapi, boolean bOnOff)
	{
		if(wpapi == null) return -1;
		try
		{
			int ret = wpapi.SetBatchSwitchStatus(bOnOff);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_AllLightOnOff] SetBatchSwitchStatus Error (" + ret + ")");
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
			Log.e(TAG, "[Device_AllLightOnOff] - [Exception Error] mWpapi.SetBatchSwitchStatus(" + bOnOff + ")");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		return 0;
	}
}
