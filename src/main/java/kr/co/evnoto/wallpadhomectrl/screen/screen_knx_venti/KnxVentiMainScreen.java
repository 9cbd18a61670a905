/*
 * Plugs the KNX ventilation controller into VentiMainScreen. loadDeviceAPI takes it from
 * WallPadAPI, and updateDeviceData refreshes it and copies the first device's status into
 * VentilStatus. ctrlDevice turns a view id and value into a command for unit 0. Failures return
 * negative codes.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_knx_venti;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.KnxVentiAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.screen.screen_venti.VentiMainScreen;

/**
 * 환기 메인 화면 (KNX 분전반, panel type 2). The ventilation screen of VentiMainScreen, reading and
 * controlling the first KNX ventilator (Device[0]) through KnxVentiAPI.
 */
public class KnxVentiMainScreen extends VentiMainScreen
{
	public KnxVentiMainScreen(Context context, RelativeLayout layout, WallPadAPI wallpadAPI, int nOperationMode, int nScreenId)
	{
		super(context, layout, wallpadAPI, nOperationMode, nScreenId);
	}

	@Override
	protected int loadDeviceAPI(WallPadAPI wallpadAPI)
	{
		try
		{
			// Returns 0 when the controller exists, -1 when WallPadAPI gives null, and -100 when
			// the call throws.
			mDeviceAPI = wallpadAPI.Get_KnxVentiController();
			if(mDeviceAPI == null)
			{
				Log.e("KnxVentiMainScreen", "[loadDeviceAPI] Get_KnxVentiController is null !!!");
				return -1;
			}
			return 0;
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", "KnxVentiMainScreen", e);
		}
		catch(Exception e)
		{
			Log.e("KnxVentiMainScreen", "[Exception] loadDeviceAPI()");
			LogUtil.errorLogInfo("", "KnxVentiMainScreen", e);
		}
		return -100;
	}

	@Override
	protected int updateDeviceData(boolean bReal)
	{
		try
		{
			// The cast holds when mDeviceAPI was set by loadDeviceAPI above.
			KnxVentiAPI knxVentiAPI = (KnxVentiAPI) mDeviceAPI;
			// Refreshes with index -1; a negative result is reported as -2 and leaves VentilStatus
			// unchanged.
			int nRet = knxVentiAPI.Refresh((byte) -1, bReal);
			if(nRet < 0)
			{
				Log.e("KnxVentiMainScreen", "[updateDeviceData] Refresh(-1, " + bReal + ") ret = " + nRet + " / ErrorCode = " + knxVentiAPI.ErrorCode.ErrStr());
				return -2;
			}
			// Only Device[0] is shown, whatever the number of devices.
			VentilStatus = knxVentiAPI.data.Device[0];
			return 0;
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", "KnxVentiMainScreen", e);
		}
		catch(Exception e)
		{
			Log.e("KnxVentiMainScreen", "[Exception] updateDeviceData()");
			LogUtil.errorLogInfo("", "KnxVentiMainScreen", e);
		}
		return -100;
	}

	@Override
	protected int ctrlDevice(int nTargetID, int nValue)
	{
		KnxVentiAPI knxVentiAPI = (KnxVentiAPI) mDeviceAPI;
		// Any non-zero value means on for the switch commands; wind takes the value as a byte, the
		// timer takes the full int, and filter reset ignores it; an unlisted id returns -1 without
		// sending a command.
		boolean bOn = (nValue != 0);
		switch(nTargetID)
		{
			case 4201: return knxVentiAPI.SetPower((byte) 0, bOn);
			case 4200: return knxVentiAPI.SetReservation((byte) 0, bOn);
			case 4207: return knxVentiAPI.SetByPass((byte) 0, bOn);
			case 4208: return knxVentiAPI.SetHeater((byte) 0, bOn);
			case 4210: return knxVentiAPI.SetAutoDriving((byte) 0, bOn);
			case 4222: return knxVentiAPI.SetSleep((byte) 0, bOn);
			case 4220: return knxVentiAPI.SetInnerCycle((byte) 0, bOn);
			case 4221: return knxVentiAPI.SetOutAirClean((byte) 0, bOn);
			case 4202: return knxVentiAPI.SetWind((byte) 0, (byte) nValue);
			case 4205: return knxVentiAPI.SetTimer((byte) 0, nValue);
			case 4209: return knxVentiAPI.ResetFilter((byte) 0);
		}
		return -1;
	}
}
