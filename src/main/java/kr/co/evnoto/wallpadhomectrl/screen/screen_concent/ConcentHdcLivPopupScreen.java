/*
 * Shows the outlets of one multi-switch room in a popup and lets the user switch each outlet or
 * set its cut-off value. ConcentRoomPopupBase calls the overridden hooks here. Touches go to
 * onOutletTouch, drawing goes through Util_OutletCnt and Draw_Outlet, and all of them read the
 * selected room's device through Util_GetDevice. In mode 0, commands go to MultiSwitchAPI through
 * Device_SetConcent, and Device_Take adopts the API's data. In mode 1, touches edit mData directly
 * and redraw it, and mData is filled from and written back to a semicolon-separated string by the
 * two Sample_ methods.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_concent;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.MultiSwitchAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.artncore.wallpadapi.WallPadDevAPI;
import com.util.LogUtil;

/**
 * 차단 API가 있는 콘센트 팝업 (PopupActivity 32000, ID.screen.ConcentPopupScreenWithCutOffAPI), opened
 * by ConcentHdcNEachMainScreen. It shows the outlets (up to four) of one multi-switch room: on/off and
 * the cut-off setting, which takes the outlet's present power. Mode 0 works through MultiSwitchAPI and
 * BR_CUTOFFCONCENT(32000); mode 1 edits the sample data of the intent and hands it back with
 * "SCREEN"=32000 and "ConcentData". View ids (BASE 32000): 32200 exit, 32201/32202 room arrows,
 * 32210+n cut-off set, 32220+n outlet on/off, 32300 title, 32301+n present power, 32305+n cut-off value.
 * The popup itself is ConcentRoomPopupBase's.
 */
public class ConcentHdcLivPopupScreen extends ConcentRoomPopupBase {
	/**
	 * Device_Take later replaces this with a reference to the API's own data object, so reads
	 * after that see whatever the API holds.
	 */
	private MultiSwitchAPI.Data mData = null;	// mCurrentRoomIndex is the device index

	/**
	 * Set only by Device_Get, so it stays null in sample mode, and Device_SetConcent then returns
	 * -1.
	 */
	private MultiSwitchAPI multiSwitchAPI = null;

	public ConcentHdcLivPopupScreen(Context cont, RelativeLayout layout, WallPadAPI WpadAPI, int operation_mode) {
		super(cont, layout, "ConcentHdcLivPopupScreen", 32000, "kr.co.evnoto.wallpadhomectrl.BR_CUTOFFCONCENT(32000)");
		this.mData = new MultiSwitchAPI.Data();
		super.Create(cont, layout, WpadAPI, operation_mode, new int[] { 32201, 32202, 32130, 32301, 32305, 32210 });
	}

	@Override
	protected void onOutletTouch(int tag) {
		// Tags 32220 to 32223 map to outlets 0 to 3; for example, tag 32222 gives Index 2.
		if(32220 <= tag && tag <= 32223) {	// 콘센트 ON/OFF
			byte Index = (byte) (tag - 32220);
			this.DebugLogOutput("onTouchEvent [CONCENT" + (Index + 1) + "] BUTTON !!!");
			if(this.Util_GetDevice() == null) { Sound().Play(102); return; }
			// The requested state is the opposite of the present one: an outlet that is On gives
			// false, and any other status gives true.
			boolean OnOff = this.Util_GetDevice().getOutletStatus(Index).Status != DataClasses.MultiSwitch.OUTLET_STATUS.On;
			if(this.OPERATION_MODE == 0) {
				// Plays 101 when the command returns 0 or more and 102 otherwise; the drawn state
				// is not changed here.
				Sound().Play(this.Device_SetConcent(Index, OnOff, false) >= 0 ? 101 : 102);
			}
			else {
				DataClasses.MultiSwitch.Device.Outlet outlet = this.Util_GetDevice().getOutletStatus(Index);
				// Sample mode fakes the load: switching on sets 50.0 W present power, switching
				// off sets 0.0, and mode and cut-off value are kept.
				this.Util_GetDevice().setOutlet(Index, OnOff ? DataClasses.MultiSwitch.OUTLET_STATUS.On : DataClasses.MultiSwitch.OUTLET_STATUS.Off,
						outlet.Mode, OnOff ? 50.0 : 0.0, outlet.CutOffVal);
				Sound().Play(101);
				this.Draw_Update();
			}
		}
		else if(32210 <= tag && tag <= 32213) {	// 차단값 설정
			byte Index = (byte) (tag - 32210);
			this.DebugLogOutput("onTouchEvent [SET" + (Index + 1) + "] BUTTON !!!");
			if(this.Util_GetDevice() == null) { Sound().Play(102); return; }
			if(this.OPERATION_MODE == 0) {
				// With CutOff true, the OnOff argument is not used.
				Sound().Play(this.Device_SetConcent(Index, false, true) >= 0 ? 101 : 102);
			}
			else {
				// 현재 전력값을 차단값으로 설정
				DataClasses.MultiSwitch.Device.Outlet outlet = this.Util_GetDevice().getOutletStatus(Index);
				// The present power becomes the cut-off value; for example, NowPw 25.0 gives
				// CutOffVal 25.0.
				this.Util_GetDevice().setOutlet(Index, outlet.Status, outlet.Mode, outlet.NowPw, outlet.NowPw);
				Sound().Play(101);
				this.Draw_Update();
			}
		}
	}

	//**********************************************************************************************
	// Draw
	//**********************************************************************************************
	@Override
	protected int Util_OutletCnt() {
		DataClasses.MultiSwitch.Device dev = this.Util_GetDevice();
		// Reports 0 outlets when no device is selected or no data is loaded.
		return (dev == null) ? 0 : dev.hOutletCnt;
	}

	@Override
	protected void Draw_Outlet(int i, int visible) {
		if(visible != View.VISIBLE) return;
		DataClasses.MultiSwitch.Device.Outlet outlet = this.Util_GetDevice().getOutletStatus((byte) i);
		// An outlet that is On shows the rear image; every other status shows the front image.
		if(outlet.Status == DataClasses.MultiSwitch.OUTLET_STATUS.On) this.OnOffBtn[i].setButtonRearImage();
		else                                                          this.OnOffBtn[i].setButtonFrontImage();
		// Shows one decimal place; for example, 12.34 is drawn as "12.3 W".
		this.NowText[i].setText(String.format("%.1f W", outlet.NowPw));
		this.SetText[i].setText(String.format("%.1f W", outlet.CutOffVal));
	}

	private DataClasses.MultiSwitch.Device Util_GetDevice() {
		if(this.mData == null || this.mData.Device == null) return null;
		// An index outside 0 to DeviceCnt-1, including a negative one, gives null instead of
		// throwing.
		if(this.mCurrentRoomIndex < 0 || this.mCurrentRoomIndex >= this.mData.DeviceCnt) return null;
		return this.mData.Device[this.mCurrentRoomIndex].device;
	}

	//**********************************************************************************************
	// 콘센트 API (MultiSwitchAPI)
	//**********************************************************************************************
	@Override
	protected WallPadDevAPI Device_Get(WallPadAPI wpadAPI) {
		// Keeps the controller for Refresh and the set commands, and also returns it to the base.
		return this.multiSwitchAPI = wpadAPI.Get_MultiSwitchController();
	}

	@Override
	protected int Device_Refresh(byte Index, boolean Real) {
		return this.multiSwitchAPI.Refresh(Index, Real);
	}

	@Override
	protected int Device_Take() {
		// An empty device list is rejected, and mData keeps its previous contents.
		if(this.multiSwitchAPI.data.DeviceCnt <= 0) {
			Log.e(TAG, "[Device_Update] - DeviceCnt Out of range !!! (DeviceCnt:" + this.multiSwitchAPI.data.DeviceCnt + ")");
			return -10;
		}
		this.mData = this.multiSwitchAPI.data;
		return 0;
	}

	/** CutOff true sets the cut-off value of the outlet, else switches it to OnOff. */
	private int Device_SetConcent(byte Concent, boolean OnOff, boolean CutOff) {
		this.DebugLogOutput("[Device_SetConcent] - Start   (index : " + this.mCurrentRoomIndex + " / ConcentIdx : " + Concent + " / OnOff : " + OnOff + " / CutOff : " + CutOff + ")");
		// Returns 0 on success, -1 without an API, -10 when the API returns a negative result, and
		// -100 on any exception; callers only test for a result of 0 or more.
		if(this.multiSwitchAPI == null) return -1;
		try {
			int ret = CutOff ? this.multiSwitchAPI.SetConcentCutOff((byte) this.mCurrentRoomIndex, Concent)
			                 : this.multiSwitchAPI.SetConcentOnOff((byte) this.mCurrentRoomIndex, Concent, OnOff);
			if(ret < 0) {
				Log.e(TAG, "[Device_SetConcent] - Error (" + ret + ")   ErrorCode = " + this.multiSwitchAPI.ErrorCode.ErrStr());
				return -10;
			}
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e) {
			Log.e(TAG, "[Device_SetConcent] - [Exception Error] multiSwitchAPI");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		}
		return 0;
	}

	//**********************************************************************************************
	// 샘플 전용 부분
	//**********************************************************************************************
	@Override
	protected void Sample_ParseConcentData(byte DeviceCnt, String ConcentData) {
		// Count and array are set before the header check, so a string with a different first
		// token leaves DeviceCnt null entries.
		this.mData.DeviceCnt = DeviceCnt;
		this.mData.Device = new DataClasses.MultiSwitch[DeviceCnt];
		// Layout: "ConcentData", then for each device its outlet count followed by status, mode,
		// present power and cut-off value for each outlet; for example,
		// "ConcentData;1;…;…;50.0;10.0;" describes one device with one outlet.
		String[] Temp = ConcentData.split(";");
		if(!Temp[0].equals("ConcentData")) return;
		int k = 1;
		for(byte i=0; i<DeviceCnt; i++) {
			// k walks the tokens in order, so a short string or a non-numeric token throws out of
			// this method.
			byte outlet_count = Byte.parseByte(Temp[k++]);
			this.mData.Device[i] = new DataClasses.MultiSwitch();
			this.mData.Device[i].setBasicInfo((byte) 1, outlet_count);
			for(byte o=0; o<outlet_count; o++) {
				byte Status = Byte.parseByte(Temp[k++]);
				byte Mode   = Byte.parseByte(Temp[k++]);
				double nowPw = Double.parseDouble(Temp[k++]);
				double CutOffVal = Double.parseDouble(Temp[k++]);
				this.mData.Device[i].device.setOutlet(o, Status, Mode, nowPw, CutOffVal);
			}
		}
	}

	@Override
	protected String Sample_MakeConcentData() {
		// Writes the same layout that Sample_ParseConcentData reads; doubles use Java's default
		// text, such as "50.0".
		String DataStr = "ConcentData;";
		for(byte i=0; i<this.mData.DeviceCnt; i++) {
			byte outletCnt = this.mData.Device[i].device.hOutletCnt;
			DataStr = DataStr + outletCnt + ";";
			for(byte o=0; o<outletCnt; o++) {
				DataClasses.MultiSwitch.Device.Outlet outlet = this.mData.Device[i].device.getOutletStatus(o);
				DataStr = DataStr + outlet.Status + ";" + outlet.Mode + ";" + outlet.NowPw + ";" + outlet.CutOffVal + ";";
			}
		}
		return DataStr;
	}
}
