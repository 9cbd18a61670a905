package kr.co.evnoto.wallpadhomectrl.screen.screen_concent;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.EnergyMeterAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * KNX 콘센트 팝업 (PopupActivity 33000, ID.KnxConcentRoomPopUp, BASE 33000), opened by
 * ConcentKnxMainScreen: the outlets (up to four) of one KNX room on its energy meter. Each outlet has
 * on/off (CONCENT_CUT), the cut-off value set from its present power (CUT_SET) and the room's
 * automatic cut-off (CUT_ACT). Mode 0 works through EnergyMeterAPI and BR_ENERGYMETER(33000); mode 1
 * edits the sample data of the intent and hands it back with "SCREEN"=33000 and "ConcentData".
 */
public class ConcentKnxPopupScreen extends WpadScreen {
	private final String TAG = "ConcentKnxPopupScreen";
	private final boolean DEBUG_LOG_ON = true;

	private WpadImageView Background;
	private WpadImageView CloseBtn;
	private WpadImageView RoomPrevBtn, RoomNextBtn;
	private WpadTextView  TitleText;
	private WpadImageView[] NumImg    = new WpadImageView[4];
	private WpadImageView[] OnOffBtn  = new WpadImageView[4];
	private WpadImageView[] CutActBtn = new WpadImageView[4];
	private WpadImageView[] CutSetBtn = new WpadImageView[4];
	private WpadTextView[]  NowText   = new WpadTextView[4];
	private WpadTextView[]  SetText   = new WpadTextView[4];

	private int[] NumberImgArray = {
			R.drawable.popup_concent_num1, R.drawable.popup_concent_num2, R.drawable.popup_concent_num3, R.drawable.popup_concent_num4
	};
	/** Centre x of the four outlet columns, in full-screen design pixels. */
	private int[] mColumnX = { 269, 516, 764, 1011 };

	private int   OPERATION_MODE = -1;	// 0 : Nomal , 1 : Business Sample
	private String[] mRoomNameList = null;
	private EnergyMeterAPI.Data mData = null;
	private int   mCurrentRoomIndex = 0;
	private int[] mConDeviceTable = null;	// rooms with outlets

	private EnergyMeterAPI energyMeterAPI = null;

	public ConcentKnxPopupScreen(Context cont, RelativeLayout layout, WallPadAPI WpadAPI, int operation_mode) {
		super(cont, layout);
		Log.i(TAG, "[START - Screen] --------------------------------------------");

		DebugLogOutput("[Create] - Step1 : Data Create");
		this.OPERATION_MODE = operation_mode;
		this.mData = new EnergyMeterAPI.Data();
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
		this.Background = new WpadImageView(cont, 0, 990, 680, R.drawable.bg_concent_popup, 0, 33100);
		super.ViewRegistration(layout, this.Background, 0, 0);
		this.CloseBtn = new WpadImageView(cont, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 33200);
		super.ViewRegistration(layout, this.CloseBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));
		this.CloseBtn.setTouchDelayMs(300);
		if(this.mConDeviceTable != null && this.mConDeviceTable.length > 1) {
			this.RoomPrevBtn = new WpadImageView(cont, 1, 80, 80, R.drawable.top_but_back, R.drawable.top_but_back_p, 33202);
			super.ViewRegistration(layout, this.RoomPrevBtn, Common.PopupNomalMarginLEFT(358), Common.PopupNomalMarginTOP(67));
			this.RoomPrevBtn.setTouchDelayMs(300);
			this.RoomNextBtn = new WpadImageView(cont, 1, 80, 80, R.drawable.top_but_next, R.drawable.top_but_next_p, 33201);
			super.ViewRegistration(layout, this.RoomNextBtn, Common.PopupNomalMarginLEFT(787), Common.PopupNomalMarginTOP(67));
			this.RoomNextBtn.setTouchDelayMs(300);
		}
		this.TitleText = new WpadTextView(cont, false, 322, 90, 17, -1, 36, true, 33300);
		super.ViewRegistration(layout, this.TitleText, Common.PopupNomalMarginLEFT(465), Common.PopupNomalMarginTOP(62));

		DebugLogOutput("[Create] - Step4 : Outlet Create");
		for(int i=0; i<4; i++) {
			int x = this.mColumnX[i];
			this.NumImg[i] = new WpadImageView(cont, 0, 26, 26, this.NumberImgArray[i], 0, 33120 + i);
			super.ViewRegistration(layout, this.NumImg[i], Common.PopupNomalMarginLEFT(x - 13), Common.PopupNomalMarginTOP(200));
			this.OnOffBtn[i] = new WpadImageView(cont, 1, 70, 70,
					new int[] { R.drawable.control_concent_socketbox_off_normal, R.drawable.control_concent_socketbox_off_normal },
					new int[] { R.drawable.control_concent_socketbox_on_normal,  R.drawable.control_concent_socketbox_on_pressed  }, 33220 + i);
			super.ViewRegistration(layout, this.OnOffBtn[i], Common.PopupNomalMarginLEFT(x - 35), Common.PopupNomalMarginTOP(250));
			this.OnOffBtn[i].setTouchDelayMs(300);
			this.CutActBtn[i] = new WpadImageView(cont, 1, 122, 48,
					new int[] { R.drawable.popup_plug_energy_off, R.drawable.popup_plug_energy_off },
					new int[] { R.drawable.popup_plug_energy_on,  R.drawable.popup_plug_energy_on  }, 33240 + i);
			super.ViewRegistration(layout, this.CutActBtn[i], Common.PopupNomalMarginLEFT(x - 61), Common.PopupNomalMarginTOP(380));
			this.CutActBtn[i].setTouchDelayMs(300);
			this.NowText[i] = new WpadTextView(cont, false, 110, 27, 5, -1, 20, false, 33310 + i);
			super.ViewRegistration(layout, this.NowText[i], Common.PopupNomalMarginLEFT(x - 55), Common.PopupNomalMarginTOP(485));
			this.SetText[i] = new WpadTextView(cont, false, 110, 27, 5, -1, 20, false, 33330 + i);
			super.ViewRegistration(layout, this.SetText[i], Common.PopupNomalMarginLEFT(x - 55), Common.PopupNomalMarginTOP(539));
			this.CutSetBtn[i] = new WpadImageView(cont, 1, 170, 42, R.drawable.popup_concent_set, R.drawable.popup_concent_set_p, 33230 + i);
			super.ViewRegistration(layout, this.CutSetBtn[i], Common.PopupNomalMarginLEFT(x - 85), Common.PopupNomalMarginTOP(600));
			this.CutSetBtn[i].setTouchDelayMs(300);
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
		if(this.energyMeterAPI != null) this.Device_BrRegistration(false);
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
		if(action.equals("kr.co.evnoto.wallpadhomectrl.BR_ENERGYMETER(33000)")) {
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

		if(tag == 33200) {			// 닫기
			this.DebugLogOutput("onTouchEvent [CLOSE] BUTTON !!!");
			Sound().Play(101);
			if(this.OPERATION_MODE == 1) this.Sample_setPopupResult();
			super.finish();
			return;
		}
		if(tag == 33201 || tag == 33202) {	// 방 NEXT / PREV
			this.DebugLogOutput("onTouchEvent [ROOM_" + (tag == 33201 ? "NEXT" : "PREV") + "] BUTTON !!!");
			int pos = 0;
			for(int i=0; i<this.mConDeviceTable.length; i++)
				if(this.mConDeviceTable[i] == this.mCurrentRoomIndex) pos = i;
			pos = (pos + (tag == 33202 ? -1 : 1) + this.mConDeviceTable.length) % this.mConDeviceTable.length;
			this.mCurrentRoomIndex = this.mConDeviceTable[pos];
			Sound().Play(101);
			this.Draw_Update();
			return;
		}
		DataClasses.EnergyMeter.EachRoom room = this.Util_GetRoom();
		if(room == null) return;
		byte Room = (byte) this.mCurrentRoomIndex;
		int ret = 0;
		if(33220 <= tag && tag <= 33223) {		// 콘센트 ON/OFF
			byte Index = (byte) (tag - 33220);
			this.DebugLogOutput("onTouchEvent [CONCENT_CUT" + (Index + 1) + "] BUTTON !!!");
			boolean OnOff = !room.ConOnOff[Index];
			if(this.OPERATION_MODE == 0) ret = this.Device_Command(0, Room, Index, OnOff);
			else {
				room.ConOnOff[Index] = OnOff;
				room.ConNowPw[Index] = OnOff ? 50.0 : 0.0;
			}
		}
		else if(33230 <= tag && tag <= 33233) {	// 차단값 설정
			byte Index = (byte) (tag - 33230);
			this.DebugLogOutput("onTouchEvent [CUT_SET" + (Index + 1) + "] BUTTON !!!");
			if(this.OPERATION_MODE == 0) ret = this.Device_Command(1, Room, Index, false);
			else room.ConCutOffVal[Index] = room.ConNowPw[Index];	// 현재 전력값을 차단값으로 설정
		}
		else if(33240 <= tag && tag <= 33243) {	// 자동 차단 (방 단위)
			this.DebugLogOutput("onTouchEvent [CUT_ACT" + (tag - 33239) + "] BUTTON !!!");
			if(this.OPERATION_MODE == 0) ret = this.Device_Command(2, Room, (byte) 0, !room.ConMode);
			else room.ConMode = !room.ConMode;
		}
		else return;
		Sound().Play(ret >= 0 ? 101 : 102);
		if(this.OPERATION_MODE == 1) this.Draw_Update();
	}

	//**********************************************************************************************
	// Draw
	//**********************************************************************************************
	private void Draw_Update() {
		if(this.mRoomNameList != null && this.mCurrentRoomIndex < this.mRoomNameList.length)
			this.TitleText.setText(this.mRoomNameList[this.mCurrentRoomIndex]);
		DataClasses.EnergyMeter.EachRoom room = this.Util_GetRoom();
		int ConCnt = (room == null) ? 0 : Math.min(room.ConCnt, 4);
		for(int i=0; i<4; i++) {
			int visible = (i < ConCnt) ? View.VISIBLE : View.GONE;
			this.NumImg[i].setVisibility(visible);
			this.OnOffBtn[i].setVisibility(visible);
			this.CutActBtn[i].setVisibility(visible);
			this.NowText[i].setVisibility(visible);
			this.SetText[i].setVisibility(visible);
			this.CutSetBtn[i].setVisibility(visible);
			if(i >= ConCnt) continue;
			if(room.ConOnOff[i]) this.OnOffBtn[i].setButtonRearImage();
			else                 this.OnOffBtn[i].setButtonFrontImage();
			if(room.ConMode) this.CutActBtn[i].setButtonRearImage();
			else             this.CutActBtn[i].setButtonFrontImage();
			this.NowText[i].setText(String.format("%.1f W", room.ConNowPw[i]));
			this.SetText[i].setText(String.format("%.1f W", room.ConCutOffVal[i]));
		}
	}

	private DataClasses.EnergyMeter.EachRoom Util_GetRoom() {
		if(this.mData == null || this.mData.Em == null || this.mData.Em.eachRoom == null) return null;
		if(this.mCurrentRoomIndex < 0 || this.mCurrentRoomIndex >= this.mData.RoomCnt) return null;
		return this.mData.Em.eachRoom[this.mCurrentRoomIndex];
	}

	//**********************************************************************************************
	// 콘센트 API (EnergyMeterAPI)
	//**********************************************************************************************
	private int Device_ApiLoad(WallPadAPI wpadAPI) {
		if(wpadAPI == null) {
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}
		try {
			this.energyMeterAPI = wpadAPI.Get_EnergyMeterController();
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e) {
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_EnergyMeterController");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		}
		if(this.energyMeterAPI == null) {
			Log.e(TAG, "[Device_ApiLoad] - energyMeterAPI is null");
			return -4;
		}
		return 0;
	}

	private int Device_BrRegistration(boolean OnOff) {
		if(this.energyMeterAPI == null) return -1;
		try {
			if(OnOff) this.energyMeterAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_ENERGYMETER(33000)");
			else      this.energyMeterAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_ENERGYMETER(33000)");
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -101;
		} catch(Exception e) {
			Log.e(TAG, "[Device_BrRegistration] - [Exception Error] energyMeterAPI.(un)regChangedBR");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -101;
		}
		if(OnOff) this.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_ENERGYMETER(33000)");
		else      this.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_ENERGYMETER(33000)");
		return 0;
	}

	private int Device_Update(boolean Real, byte Index) {
		if(this.energyMeterAPI == null) return -1;
		try {
			int ret = this.energyMeterAPI.Refresh(Index, Real);
			if(ret < 0) {
				Log.e(TAG, "[Device_Update] Refresh(" + Index + ", " + Real + ")  ret = " + ret + " / ErrorCode = " + this.energyMeterAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e) {
			Log.e(TAG, "[Device_Update] - [Exception Error] energyMeterAPI.Refresh(index:" + Index + ", real:" + Real + ")");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		}
		if(this.energyMeterAPI.data.RoomCnt <= 0) {
			Log.e(TAG, "[Device_Update] - RoomCnt Out of range !!! (RoomCnt:" + this.energyMeterAPI.data.RoomCnt + ")");
			return -10;
		}
		this.mData = this.energyMeterAPI.data;
		return 0;
	}

	/** Kind 0 switches the outlet, 1 sets its cut-off value, 2 sets the room's automatic cut-off. */
	private int Device_Command(int Kind, byte Room, byte Concent, boolean OnOff) {
		this.DebugLogOutput("[Device_Command] - Start   (kind : " + Kind + " / index : " + Room + " / ConcentIdx : " + Concent + " / OnOff : " + OnOff + ")");
		if(this.energyMeterAPI == null) return -1;
		try {
			int ret;
			if(Kind == 0)      ret = this.energyMeterAPI.SetConcentOnOff(Room, Concent, OnOff);
			else if(Kind == 1) ret = this.energyMeterAPI.SetConcentCutoffVal(Room, Concent);
			else               ret = this.energyMeterAPI.SetConcentCutoffMode(Room, OnOff);
			if(ret < 0) {
				Log.e(TAG, "[Device_Command] - Error (" + ret + ")   ErrorCode = " + this.energyMeterAPI.ErrorCode.ErrStr());
				return -10;
			}
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e) {
			Log.e(TAG, "[Device_Command] - [Exception Error] energyMeterAPI");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		}
		return 0;
	}

	//**********************************************************************************************
	// 샘플 전용 부분
	//**********************************************************************************************
	/** "ConcentData;" then for each room its outlet count and Status;Mode;NowPw;CutOffVal per outlet. */
	private void Sample_ParseConcentData(byte RoomCnt, String ConcentData) {
		this.mData.RoomCnt = RoomCnt;
		this.mData.Em.eachRoom = new DataClasses.EnergyMeter.EachRoom[RoomCnt];
		String[] Temp = ConcentData.split(";");
		if(!Temp[0].equals("ConcentData")) return;
		int k = 1;
		for(int i=0; i<RoomCnt; i++) {
			byte ConCnt = Byte.parseByte(Temp[k++]);
			DataClasses.EnergyMeter.EachRoom room = this.mData.Em.eachRoom[i] = new DataClasses.EnergyMeter.EachRoom();
			room.setConCnt(ConCnt);
			for(int j=0; j<ConCnt; j++) {
				room.ConOnOff[j] = (Byte.parseByte(Temp[k++]) == DataClasses.MultiSwitch.OUTLET_STATUS.On);
				room.ConMode = (Byte.parseByte(Temp[k++]) == DataClasses.MultiSwitch.OUTLET_MODE.Auto);
				room.ConNowPw[j] = Double.parseDouble(Temp[k++]);
				room.ConCutOffVal[j] = Double.parseDouble(Temp[k++]);
			}
		}
	}

	private void Sample_setPopupResult() {
		Intent tmpIntent = new Intent();
		tmpIntent.putExtra("SCREEN", 33000);	// 스크린 구분
		String DataStr = "ConcentData;";
		for(int i=0; i<this.mData.RoomCnt; i++) {
			DataClasses.EnergyMeter.EachRoom room = this.mData.Em.eachRoom[i];
			DataStr = DataStr + room.ConCnt + ";";
			for(int j=0; j<room.ConCnt; j++) {
				DataStr = DataStr + (room.ConOnOff[j] ? DataClasses.MultiSwitch.OUTLET_STATUS.On : DataClasses.MultiSwitch.OUTLET_STATUS.Off) + ";"
						+ (room.ConMode ? DataClasses.MultiSwitch.OUTLET_MODE.Auto : DataClasses.MultiSwitch.OUTLET_MODE.Always) + ";"
						+ room.ConNowPw[j] + ";" + room.ConCutOffVal[j] + ";";
			}
		}
		tmpIntent.putExtra("ConcentData", DataStr);
		super.setPopupResult(tmpIntent);
	}
}
