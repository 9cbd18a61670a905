/*
 * Provides the KNX room version of the outlet popup by overriding the hooks of
 * ConcentRoomPopupBase: the extra auto cut-off button per column, the outlet count, drawing,
 * touches, device access and the sample string. The touch and draw paths read the current room
 * through Util_GetRoom, which returns null whenever the data or mCurrentRoomIndex does not fit. In
 * mode 0 a touch only sends an EnergyMeterAPI command and leaves mData alone; mData is replaced
 * only when Device_Take accepts a refresh. In mode 1 a touch edits the room in mData directly and
 * redraws at once.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_concent;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.EnergyMeterAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.artncore.wallpadapi.WallPadDevAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;

/**
 * KNX 콘센트 팝업 (PopupActivity 33000, ID.KnxConcentRoomPopUp, BASE 33000), opened by
 * ConcentKnxMainScreen: the outlets (up to four) of one KNX room on its energy meter. Each outlet has
 * on/off (CONCENT_CUT), the cut-off value set from its present power (CUT_SET) and the room's
 * automatic cut-off (CUT_ACT). Mode 0 works through EnergyMeterAPI and BR_ENERGYMETER(33000); mode 1
 * edits the sample data of the intent and hands it back with "SCREEN"=33000 and "ConcentData".
 * The popup itself is ConcentRoomPopupBase's.
 */
public class ConcentKnxPopupScreen extends ConcentRoomPopupBase {
	/**
	 * One auto cut-off button per column, four at most, but all of them show and toggle the same
	 * room-level ConMode, so touching any column's button flips the setting for the whole room.
	 */
	private WpadImageView[] CutActBtn = new WpadImageView[4];

	/**
	 * An empty Data until Device_Take adopts the EnergyMeterAPI's own data object, or the parsed
	 * sample rooms in mode 1.
	 */
	private EnergyMeterAPI.Data mData = null;

	private EnergyMeterAPI energyMeterAPI = null;

	public ConcentKnxPopupScreen(Context cont, RelativeLayout layout, WallPadAPI WpadAPI, int operation_mode) {
		super(cont, layout, "ConcentKnxPopupScreen", 33000, "kr.co.evnoto.wallpadhomectrl.BR_ENERGYMETER(33000)");
		// Created before Create runs; Sample_ParseConcentData writes into mData without a null
		// check.
		this.mData = new EnergyMeterAPI.Data();
		super.Create(cont, layout, WpadAPI, operation_mode, new int[] { 33202, 33201, 33120, 33310, 33330, 33230 });
	}

	@Override
	protected void Create_Column(Context cont, RelativeLayout layout, int i, int x) {
		// Each image pair repeats one drawable, so the front state shows the off image and the
		// rear state the on image; the id 33240+i sends touches to the CUT_ACT branch of
		// onOutletTouch.
		this.CutActBtn[i] = new WpadImageView(cont, 1, 122, 48,
				new int[] { R.drawable.popup_plug_energy_off, R.drawable.popup_plug_energy_off },
				new int[] { R.drawable.popup_plug_energy_on,  R.drawable.popup_plug_energy_on  }, 33240 + i);
		// The button is 122 wide, so x - 61 centres it on the column's x; for x = 400 its left
		// edge is 339.
		super.ViewRegistration(layout, this.CutActBtn[i], Common.PopupNomalMarginLEFT(x - 61), Common.PopupNomalMarginTOP(380));
		this.CutActBtn[i].setTouchDelayMs(300);
	}

	@Override
	protected void onOutletTouch(int tag) {
		DataClasses.EnergyMeter.EachRoom room = this.Util_GetRoom();
		if(room == null) return;
		byte Room = (byte) this.mCurrentRoomIndex;
		int ret = 0;
		if(33220 <= tag && tag <= 33223) {		// 콘센트 ON/OFF
			// Tag 33222 gives Index 2, which the log shows as CONCENT_CUT3.
			byte Index = (byte) (tag - 33220);
			this.DebugLogOutput("onTouchEvent [CONCENT_CUT" + (Index + 1) + "] BUTTON !!!");
			boolean OnOff = !room.ConOnOff[Index];
			// Mode 0 only sends the command and leaves room untouched; mode 1 flips the state
			// itself and sets the present power to 50.0 W when on and 0.0 W when off.
			if(this.OPERATION_MODE == 0) ret = this.Device_Command(0, Room, Index, OnOff);
			else {
				room.ConOnOff[Index] = OnOff;
				room.ConNowPw[Index] = OnOff ? 50.0 : 0.0;
			}
		}
		else if(33230 <= tag && tag <= 33233) {	// 차단값 설정
			byte Index = (byte) (tag - 33230);
			this.DebugLogOutput("onTouchEvent [CUT_SET" + (Index + 1) + "] BUTTON !!!");
			// No value is sent, so the device sets the cut-off itself; the sample branch copies
			// ConNowPw the same way.
			if(this.OPERATION_MODE == 0) ret = this.Device_Command(1, Room, Index, false);
			else room.ConCutOffVal[Index] = room.ConNowPw[Index];	// 현재 전력값을 차단값으로 설정
		}
		else if(33240 <= tag && tag <= 33243) {	// 자동 차단 (방 단위)
			// tag - 33239 numbers the buttons 1 to 4 for the log; the command always passes outlet
			// 0 because the mode belongs to the room.
			this.DebugLogOutput("onTouchEvent [CUT_ACT" + (tag - 33239) + "] BUTTON !!!");
			if(this.OPERATION_MODE == 0) ret = this.Device_Command(2, Room, (byte) 0, !room.ConMode);
			else room.ConMode = !room.ConMode;
		}
		else return;
		// Tone 101 on success, 102 when the command returned a negative code; in mode 1 ret stays
		// 0, so the tone is always 101. Tags outside the three ranges returned earlier without a
		// tone.
		Sound().Play(ret >= 0 ? 101 : 102);
		if(this.OPERATION_MODE == 1) this.Draw_Update();
	}

	//**********************************************************************************************
	// Draw
	//**********************************************************************************************
	@Override
	protected int Util_OutletCnt() {
		DataClasses.EnergyMeter.EachRoom room = this.Util_GetRoom();
		return (room == null) ? 0 : room.ConCnt;
	}

	@Override
	protected void Draw_Outlet(int i, int visible) {
		this.CutActBtn[i].setVisibility(visible);
		if(visible != View.VISIBLE) return;
		DataClasses.EnergyMeter.EachRoom room = this.Util_GetRoom();
		if(room.ConOnOff[i]) this.OnOffBtn[i].setButtonRearImage();
		else                 this.OnOffBtn[i].setButtonFrontImage();
		if(room.ConMode) this.CutActBtn[i].setButtonRearImage();
		else             this.CutActBtn[i].setButtonFrontImage();
		this.NowText[i].setText(String.format("%.1f W", room.ConNowPw[i]));
		this.SetText[i].setText(String.format("%.1f W", room.ConCutOffVal[i]));
	}

	private DataClasses.EnergyMeter.EachRoom Util_GetRoom() {
		if(this.mData == null || this.mData.Em == null || this.mData.Em.eachRoom == null) return null;
		// With RoomCnt 3, only indexes 0 to 2 pass; a negative index also gives null.
		if(this.mCurrentRoomIndex < 0 || this.mCurrentRoomIndex >= this.mData.RoomCnt) return null;
		return this.mData.Em.eachRoom[this.mCurrentRoomIndex];
	}

	//**********************************************************************************************
	// 콘센트 API (EnergyMeterAPI)
	//**********************************************************************************************
	@Override
	protected WallPadDevAPI Device_Get(WallPadAPI wpadAPI) {
		// The controller is stored for the other Device_ methods as well as returned.
		return this.energyMeterAPI = wpadAPI.Get_EnergyMeterController();
	}

	@Override
	protected int Device_Refresh(byte Index, boolean Real) {
		return this.energyMeterAPI.Refresh(Index, Real);
	}

	@Override
	protected int Device_Take() {
		// A refresh that reports no rooms is refused with -10, and the data held before stays in
		// place.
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
			// Return codes are -1 without an API, -10 for a negative API result, -100 on an
			// exception and 0 otherwise; onOutletTouch only checks the sign.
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
	@Override
	protected void Sample_ParseConcentData(byte RoomCnt, String ConcentData) {
		// RoomCnt and the room array are replaced before the header is checked, so a string
		// without the "ConcentData" header leaves every room null and Util_GetRoom then returns
		// null.
		this.mData.RoomCnt = RoomCnt;
		this.mData.Em.eachRoom = new DataClasses.EnergyMeter.EachRoom[RoomCnt];
		String[] Temp = ConcentData.split(";");
		if(!Temp[0].equals("ConcentData")) return;
		// k walks the tokens: one count per room, then four tokens per outlet, so a room with two
		// outlets takes 1 + 2 × 4 = 9 tokens.
		int k = 1;
		for(int i=0; i<RoomCnt; i++) {
			byte ConCnt = Byte.parseByte(Temp[k++]);
			DataClasses.EnergyMeter.EachRoom room = this.mData.Em.eachRoom[i] = new DataClasses.EnergyMeter.EachRoom();
			room.setConCnt(ConCnt);
			for(int j=0; j<ConCnt; j++) {
				room.ConOnOff[j] = (Byte.parseByte(Temp[k++]) == DataClasses.MultiSwitch.OUTLET_STATUS.On);
				// ConMode belongs to the room but is rewritten for each outlet, so the mode of the
				// room's last outlet wins.
				room.ConMode = (Byte.parseByte(Temp[k++]) == DataClasses.MultiSwitch.OUTLET_MODE.Auto);
				room.ConNowPw[j] = Double.parseDouble(Temp[k++]);
				room.ConCutOffVal[j] = Double.parseDouble(Temp[k++]);
			}
		}
	}

	@Override
	protected String Sample_MakeConcentData() {
		// Mirrors Sample_ParseConcentData token for token and writes the room's one ConMode for
		// every outlet; the trailing ";" does no harm because String.split drops trailing empty
		// strings.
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
		return DataStr;
	}
}
