package kr.co.evnoto.wallpadhomectrl.screen.screen_concent;

import android.content.Context;
import android.content.Intent;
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
 * 차단 API가 있는 콘센트 팝업 (PopupActivity 32000, ID.screen.ConcentPopupScreenWithCutOffAPI), opened
 * by ConcentHdcNEachMainScreen. It shows the outlets (up to four) of one multi-switch room: on/off and
 * the cut-off setting, which takes the outlet's present power. Mode 0 works through MultiSwitchAPI and
 * BR_CUTOFFCONCENT(32000); mode 1 edits the sample data of the intent and hands it back with
 * "SCREEN"=32000 and "ConcentData". View ids (BASE 32000): 32200 exit, 32201/32202 room arrows,
 * 32210+n cut-off set, 32220+n outlet on/off, 32300 title, 32301+n present power, 32305+n cut-off value.
 */
public class ConcentHdcLivPopupScreen extends WpadScreen {
	private final String TAG = "ConcentHdcLivPopupScreen";
	private final boolean DEBUG_LOG_ON = true;

	private WpadImageView Background;
	private WpadImageView ExitBtn;
	private WpadImageView RoomSel_LeftBtn, RoomSel_RightBtn;
	private WpadTextView  TitleText;
	private WpadImageView[] NumImg   = new WpadImageView[4];
	private WpadImageView[] OnOffBtn = new WpadImageView[4];
	private WpadImageView[] SetBtn   = new WpadImageView[4];
	private WpadTextView[]  NowText  = new WpadTextView[4];
	private WpadTextView[]  SetText  = new WpadTextView[4];

	private int[] NumberImgArray = {
			R.drawable.popup_concent_num1, R.drawable.popup_concent_num2, R.drawable.popup_concent_num3, R.drawable.popup_concent_num4
	};
	/** Centre x of the four outlet columns, in full-screen design pixels. */
	private int[] mColumnX = { 269, 516, 764, 1011 };

	private int   OPERATION_MODE = -1;	// 0 : Nomal , 1 : Business Sample
	private String[] mRoomNameList = null;
	private MultiSwitchAPI.Data mData = null;
	private int   mCurrentRoomIndex = 0;	// device index
	private int[] mConDeviceTable = null;	// devices with outlets

	private MultiSwitchAPI multiSwitchAPI = null;

	public ConcentHdcLivPopupScreen(Context cont, RelativeLayout layout, WallPadAPI WpadAPI, int operation_mode) {
		super(cont, layout);
		Log.i(TAG, "[START - Screen] --------------------------------------------");

		DebugLogOutput("[Create] - Step1 : Data Create");
		this.OPERATION_MODE = operation_mode;
		this.mData = new MultiSwitchAPI.Data();
		Intent MyIntent = super.getScreenIntent();
		if(MyIntent != null) {
			int tmp_RoomIndex = MyIntent.getIntExtra("ROOM_INDEX", -1);
			if(tmp_RoomIndex > 0) this.mCurrentRoomIndex = tmp_RoomIndex;
			this.mRoomNameList = MyIntent.getStringArrayExtra("ROOM_NAME_ARRAY");
			this.mConDeviceTable = MyIntent.getIntArrayExtra("CONDEVICE_TABLE");
			if(this.OPERATION_MODE == 1) {
				try {
					this.Sample_ParseConcentData(MyIntent.getByteExtra("DeviceCnt", (byte) 0), MyIntent.getStringExtra("ConcentData"));
				}
				catch(RuntimeException e) {
					LogUtil.errorLogInfo("", this.TAG, e);
				} catch(Exception e) {
					Log.e(TAG, "[Exception Error] - Create MODE_BUSINESS_SAMPLE Data Setting !!!");
					LogUtil.errorLogInfo("", this.TAG, e);
				}
			}
		}

		DebugLogOutput("[Create] - Step2 : Device API Load & Update");
		if(this.OPERATION_MODE == 0) {
			if(this.Device_ApiLoad(WpadAPI) >= 0) this.Device_Update(false, (byte) -1);
		}
		else if(this.OPERATION_MODE != 1) {
			this.DebugLogOutput("OPERATION_MODE = Other (" + this.OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
			this.OPERATION_MODE = 0;
		}

		DebugLogOutput("[Create] - Step3 : Image Create");
		this.Background = new WpadImageView(cont, 0, 990, 680, R.drawable.bg_concent_popup, 0, 32100);
		super.ViewRegistration(layout, this.Background, 0, 0);
		this.ExitBtn = new WpadImageView(cont, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 32200);
		super.ViewRegistration(layout, this.ExitBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));
		this.ExitBtn.setTouchDelayMs(300);
		if(this.mConDeviceTable != null && this.mConDeviceTable.length > 1) {
			this.RoomSel_LeftBtn = new WpadImageView(cont, 1, 80, 80, R.drawable.top_but_back, R.drawable.top_but_back_p, 32201);
			super.ViewRegistration(layout, this.RoomSel_LeftBtn, Common.PopupNomalMarginLEFT(358), Common.PopupNomalMarginTOP(67));
			this.RoomSel_LeftBtn.setTouchDelayMs(300);
			this.RoomSel_RightBtn = new WpadImageView(cont, 1, 80, 80, R.drawable.top_but_next, R.drawable.top_but_next_p, 32202);
			super.ViewRegistration(layout, this.RoomSel_RightBtn, Common.PopupNomalMarginLEFT(787), Common.PopupNomalMarginTOP(67));
			this.RoomSel_RightBtn.setTouchDelayMs(300);
		}
		this.TitleText = new WpadTextView(cont, false, 322, 90, 17, -1, 36, true, 32300);
		super.ViewRegistration(layout, this.TitleText, Common.PopupNomalMarginLEFT(465), Common.PopupNomalMarginTOP(62));

		DebugLogOutput("[Create] - Step4 : Outlet Create");
		for(int i=0; i<4; i++) {
			int x = this.mColumnX[i];
			this.NumImg[i] = new WpadImageView(cont, 0, 26, 26, this.NumberImgArray[i], 0, 32130 + i);
			super.ViewRegistration(layout, this.NumImg[i], Common.PopupNomalMarginLEFT(x - 13), Common.PopupNomalMarginTOP(200));
			this.OnOffBtn[i] = new WpadImageView(cont, 1, 70, 70,
					new int[] { R.drawable.control_concent_socketbox_off_normal, R.drawable.control_concent_socketbox_off_normal },
					new int[] { R.drawable.control_concent_socketbox_on_normal,  R.drawable.control_concent_socketbox_on_pressed  }, 32220 + i);
			super.ViewRegistration(layout, this.OnOffBtn[i], Common.PopupNomalMarginLEFT(x - 35), Common.PopupNomalMarginTOP(250));
			this.OnOffBtn[i].setTouchDelayMs(300);
			this.NowText[i] = new WpadTextView(cont, false, 110, 27, 5, -1, 20, false, 32301 + i);
			super.ViewRegistration(layout, this.NowText[i], Common.PopupNomalMarginLEFT(x - 55), Common.PopupNomalMarginTOP(485));
			this.SetText[i] = new WpadTextView(cont, false, 110, 27, 5, -1, 20, false, 32305 + i);
			super.ViewRegistration(layout, this.SetText[i], Common.PopupNomalMarginLEFT(x - 55), Common.PopupNomalMarginTOP(539));
			this.SetBtn[i] = new WpadImageView(cont, 1, 170, 42, R.drawable.popup_concent_set, R.drawable.popup_concent_set_p, 32210 + i);
			super.ViewRegistration(layout, this.SetBtn[i], Common.PopupNomalMarginLEFT(x - 85), Common.PopupNomalMarginTOP(600));
			this.SetBtn[i].setTouchDelayMs(300);
		}

		DebugLogOutput("[Create] - Step5 : Draw_Update");
		this.Draw_Update();
		if(this.OPERATION_MODE == 0) this.Device_BrRegistration(true);
	}

	private void DebugLogOutput(String str) {
		if(this.DEBUG_LOG_ON == true) Log.d(this.TAG, str);
	}

	@Override
	protected void onClose() {
		super.onClose();
		if(this.multiSwitchAPI != null) this.Device_BrRegistration(false);
		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	@Override
	protected void onOutSideTouchExit() {
		super.onOutSideTouchExit();
		if(this.OPERATION_MODE == 1) this.Sample_setPopupResult();
	}

	@Override
	protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);
		String action = intent.getAction();
		this.DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + action);
		if(action.equals("kr.co.evnoto.wallpadhomectrl.BR_CUTOFFCONCENT(32000)")) {
			byte RoomIndex = intent.getByteExtra("STATUS", (byte) 0xf0);
			if(RoomIndex == (byte) 0xf0) return;
			if(this.Device_Update(false, RoomIndex) >= 0 && (RoomIndex == this.mCurrentRoomIndex || RoomIndex == -1))
				this.Draw_Update();
		}
	}

	@Override
	protected void onTouchEvent(View Source, MotionEvent event) {
		super.onTouchEvent(Source, event);
		int tag = Source.getId();
		if(event.getAction() != MotionEvent.ACTION_UP) return;

		if(tag == 32200) {			// 종료
			this.DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
			Sound().Play(101);
			if(this.OPERATION_MODE == 1) this.Sample_setPopupResult();
			super.finish();
		}
		else if(tag == 32201 || tag == 32202) {	// 방 선택 LEFT / RIGHT
			this.DebugLogOutput("onTouchEvent [ROOMSEL_" + (tag == 32201 ? "LEFT" : "RIGHT") + "] BUTTON !!!");
			int pos = 0;
			for(int i=0; i<this.mConDeviceTable.length; i++)
				if(this.mConDeviceTable[i] == this.mCurrentRoomIndex) pos = i;
			pos = (pos + (tag == 32201 ? -1 : 1) + this.mConDeviceTable.length) % this.mConDeviceTable.length;
			this.mCurrentRoomIndex = this.mConDeviceTable[pos];
			Sound().Play(101);
			this.Draw_Update();
		}
		else if(32220 <= tag && tag <= 32223) {	// 콘센트 ON/OFF
			byte Index = (byte) (tag - 32220);
			this.DebugLogOutput("onTouchEvent [CONCENT" + (Index + 1) + "] BUTTON !!!");
			if(this.Util_GetDevice() == null) { Sound().Play(102); return; }
			boolean OnOff = this.Util_GetDevice().getOutletStatus(Index).Status != DataClasses.MultiSwitch.OUTLET_STATUS.On;
			if(this.OPERATION_MODE == 0) {
				Sound().Play(this.Device_SetConcent(Index, OnOff, false) >= 0 ? 101 : 102);
			}
			else {
				DataClasses.MultiSwitch.Device.Outlet outlet = this.Util_GetDevice().getOutletStatus(Index);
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
				Sound().Play(this.Device_SetConcent(Index, false, true) >= 0 ? 101 : 102);
			}
			else {
				// 현재 전력값을 차단값으로 설정
				DataClasses.MultiSwitch.Device.Outlet outlet = this.Util_GetDevice().getOutletStatus(Index);
				this.Util_GetDevice().setOutlet(Index, outlet.Status, outlet.Mode, outlet.NowPw, outlet.NowPw);
				Sound().Play(101);
				this.Draw_Update();
			}
		}
	}

	//**********************************************************************************************
	// Draw
	//**********************************************************************************************
	private void Draw_Update() {
		if(this.mRoomNameList != null && this.mCurrentRoomIndex < this.mRoomNameList.length)
			this.TitleText.setText(this.mRoomNameList[this.mCurrentRoomIndex]);
		DataClasses.MultiSwitch.Device dev = this.Util_GetDevice();
		int OutletCnt = (dev == null) ? 0 : Math.min(dev.hOutletCnt, 4);
		for(byte i=0; i<4; i++) {
			int visible = (i < OutletCnt) ? View.VISIBLE : View.GONE;
			this.NumImg[i].setVisibility(visible);
			this.OnOffBtn[i].setVisibility(visible);
			this.NowText[i].setVisibility(visible);
			this.SetText[i].setVisibility(visible);
			this.SetBtn[i].setVisibility(visible);
			if(i >= OutletCnt) continue;
			DataClasses.MultiSwitch.Device.Outlet outlet = dev.getOutletStatus(i);
			if(outlet.Status == DataClasses.MultiSwitch.OUTLET_STATUS.On) this.OnOffBtn[i].setButtonRearImage();
			else                                                          this.OnOffBtn[i].setButtonFrontImage();
			this.NowText[i].setText(String.format("%.1f W", outlet.NowPw));
			this.SetText[i].setText(String.format("%.1f W", outlet.CutOffVal));
		}
	}

	private DataClasses.MultiSwitch.Device Util_GetDevice() {
		if(this.mData == null || this.mData.Device == null) return null;
		if(this.mCurrentRoomIndex < 0 || this.mCurrentRoomIndex >= this.mData.DeviceCnt) return null;
		return this.mData.Device[this.mCurrentRoomIndex].device;
	}

	//**********************************************************************************************
	// 콘센트 API (MultiSwitchAPI)
	//**********************************************************************************************
	private int Device_ApiLoad(WallPadAPI wpadAPI) {
		if(wpadAPI == null) {
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}
		try {
			this.multiSwitchAPI = wpadAPI.Get_MultiSwitchController();
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e) {
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_MultiSwitchController");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		}
		if(this.multiSwitchAPI == null) {
			Log.e(TAG, "[Device_ApiLoad] - multiSwitchAPI is null");
			return -4;
		}
		return 0;
	}

	private int Device_BrRegistration(boolean OnOff) {
		if(this.multiSwitchAPI == null) return -1;
		try {
			if(OnOff) this.multiSwitchAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_CUTOFFCONCENT(32000)");
			else      this.multiSwitchAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_CUTOFFCONCENT(32000)");
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -101;
		} catch(Exception e) {
			Log.e(TAG, "[Device_BrRegistration] - [Exception Error] multiSwitchAPI.(un)regChangedBR");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -101;
		}
		if(OnOff) this.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_CUTOFFCONCENT(32000)");
		else      this.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_CUTOFFCONCENT(32000)");
		return 0;
	}

	private int Device_Update(boolean Real, byte Index) {
		if(this.multiSwitchAPI == null) return -1;
		try {
			int ret = this.multiSwitchAPI.Refresh(Index, Real);
			if(ret < 0) {
				Log.e(TAG, "[Device_Update] Refresh(" + Index + ", " + Real + ")  ret = " + ret + " / ErrorCode = " + this.multiSwitchAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e) {
			Log.e(TAG, "[Device_Update] - [Exception Error] multiSwitchAPI.Refresh(index:" + Index + ", real:" + Real + ")");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		}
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
	/** "ConcentData;" then for each device its outlet count and Status;Mode;NowPw;CutOffVal per outlet. */
	private void Sample_ParseConcentData(byte DeviceCnt, String ConcentData) {
		this.mData.DeviceCnt = DeviceCnt;
		this.mData.Device = new DataClasses.MultiSwitch[DeviceCnt];
		String[] Temp = ConcentData.split(";");
		if(!Temp[0].equals("ConcentData")) return;
		int k = 1;
		for(byte i=0; i<DeviceCnt; i++) {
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

	private void Sample_setPopupResult() {
		Intent tmpIntent = new Intent();
		tmpIntent.putExtra("SCREEN", 32000);	// 스크린 구분
		String DataStr = "ConcentData;";
		for(byte i=0; i<this.mData.DeviceCnt; i++) {
			byte outletCnt = this.mData.Device[i].device.hOutletCnt;
			DataStr = DataStr + outletCnt + ";";
			for(byte o=0; o<outletCnt; o++) {
				DataClasses.MultiSwitch.Device.Outlet outlet = this.mData.Device[i].device.getOutletStatus(o);
				DataStr = DataStr + outlet.Status + ";" + outlet.Mode + ";" + outlet.NowPw + ";" + outlet.CutOffVal + ";";
			}
		}
		tmpIntent.putExtra("ConcentData", DataStr);
		super.setPopupResult(tmpIntent);
	}
}
