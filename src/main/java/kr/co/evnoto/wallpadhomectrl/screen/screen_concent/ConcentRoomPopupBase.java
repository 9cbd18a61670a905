/*
 * Shared part of a room outlet popup. Create reads the room, room names and outlet-device table
 * from the screen intent. It then loads the controller (mode 0) or parses sample text (mode 1),
 * lays out four outlet columns, draws them and, in mode 0, registers for change broadcasts. The
 * subclass supplies the data through Device_Get, Device_Refresh and Device_Take, and draws and
 * commands columns through Util_OutletCnt, Draw_Outlet and onOutletTouch. Broadcasts refresh and
 * redraw the shown room, and the room arrows cycle mCurrentRoomIndex through the device table.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_concent;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.WallPadAPI;
import com.artncore.wallpadapi.WallPadDevAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * What the outlet room popups ConcentHdcLivPopupScreen (MultiSwitchAPI) and ConcentKnxPopupScreen
 * (EnergyMeterAPI) share: the room, names and table from the caller's intent, the close button, room
 * arrows and title, the four outlet columns, the broadcast, and the sample-mode result ("SCREEN"=BASE,
 * "ConcentData"). The subclass reads, draws and commands the outlets of its API; it calls Create from
 * its constructor once its own fields are set.
 */
abstract class ConcentRoomPopupBase extends WpadScreen {
	protected final String TAG;
	private final boolean DEBUG_LOG_ON = true;
	/**
	 * Offset of the shared view ids (background BASE+100, close BASE+200, on/off BASE+220 to 223,
	 * title BASE+300) and the SCREEN value of the sample result.
	 */
	private final int BASE;
	/**
	 * Action that is registered with the controller and also matched against each broadcast in
	 * onBrReceive.
	 */
	private final String BR_ACTION;

	private WpadImageView Background;
	private WpadImageView CloseBtn;
	private WpadImageView RoomPrevBtn, RoomNextBtn;
	private WpadTextView  TitleText;
	private WpadImageView[] NumImg    = new WpadImageView[4];
	protected WpadImageView[] OnOffBtn = new WpadImageView[4];
	private WpadImageView[] CutSetBtn = new WpadImageView[4];
	protected WpadTextView[]  NowText  = new WpadTextView[4];
	protected WpadTextView[]  SetText  = new WpadTextView[4];

	private int[] NumberImgArray = {
			R.drawable.popup_concent_num1, R.drawable.popup_concent_num2, R.drawable.popup_concent_num3, R.drawable.popup_concent_num4
	};
	/** Centre x of the four outlet columns, in full-screen design pixels. */
	private int[] mColumnX = { 269, 516, 764, 1011 };

	protected int   OPERATION_MODE = -1;	// 0 : Nomal , 1 : Business Sample
	private String[] mRoomNameList = null;
	/**
	 * Stays 0 unless the intent's ROOM_INDEX is above 0; the room arrows set it only to entries of
	 * mConDeviceTable.
	 */
	protected int   mCurrentRoomIndex = 0;
	private int[] mConDeviceTable = null;	// rooms (devices) with outlets

	/**
	 * Controller from Device_Get; it stays null in mode 1 or when loading fails, and then
	 * Device_Update and Device_BrRegistration return -1.
	 */
	private WallPadDevAPI deviceAPI = null;

	/**
	 * Only stores the tag, id base and broadcast action; no views exist until the subclass calls
	 * Create.
	 */
	ConcentRoomPopupBase(Context cont, RelativeLayout layout, String tag, int base, String brAction) {
		super(cont, layout);
		this.TAG = tag;
		this.BASE = base;
		this.BR_ACTION = brAction;
		Log.i(TAG, "[START - Screen] --------------------------------------------");
	}

	/** ids: room arrow left (previous), right (next), then the first id of the number images, present
	 *  power texts, cut-off value texts and cut-off set buttons; the others are BASE + 100/200/220/300. */
	protected void Create(Context cont, RelativeLayout layout, WallPadAPI WpadAPI, int operation_mode, int[] ids) {
		DebugLogOutput("[Create] - Step1 : Data Create");
		this.OPERATION_MODE = operation_mode;
		Intent MyIntent = super.getScreenIntent();
		if(MyIntent != null) {
			// A missing ROOM_INDEX (default -1) or a value of 0 leaves room 0; missing name or
			// table extras leave those fields null, which skips the title and the room arrows.
			int tmp_RoomIndex = MyIntent.getIntExtra("ROOM_INDEX", -1);
			if(tmp_RoomIndex > 0) this.mCurrentRoomIndex = tmp_RoomIndex;
			this.mRoomNameList = MyIntent.getStringArrayExtra("ROOM_NAME_ARRAY");
			this.mConDeviceTable = MyIntent.getIntArrayExtra("CONDEVICE_TABLE");
			// Sample text is parsed before any view exists, so the Draw_Update at the end of
			// Create shows it; a parse exception is only logged and Create continues.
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
		// A failed controller load skips the first update, so the subclass has no device data to
		// draw.
		if(this.OPERATION_MODE == 0) {
			if(this.Device_ApiLoad(WpadAPI) >= 0) this.Device_Update(false, (byte) -1);
		}
		else if(this.OPERATION_MODE != 1) {
			this.DebugLogOutput("OPERATION_MODE = Other (" + this.OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
			this.OPERATION_MODE = 0;
			if(this.Device_ApiLoad(WpadAPI) >= 0) this.Device_Update(false, (byte) -1);
		}

		DebugLogOutput("[Create] - Step3 : Image Create");
		this.Background = new WpadImageView(cont, 0, 990, 680, R.drawable.bg_concent_popup, 0, BASE + 100);
		super.ViewRegistration(layout, this.Background, 0, 0);
		this.CloseBtn = new WpadImageView(cont, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, BASE + 200);
		super.ViewRegistration(layout, this.CloseBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));
		this.CloseBtn.setTouchDelayMs(300);
		// Room arrows are made only when the table lists more than one room; otherwise RoomPrevBtn
		// and RoomNextBtn stay null.
		if(this.mConDeviceTable != null && this.mConDeviceTable.length > 1) {
			this.RoomPrevBtn = new WpadImageView(cont, 1, 80, 80, R.drawable.top_but_back, R.drawable.top_but_back_p, ids[0]);
			super.ViewRegistration(layout, this.RoomPrevBtn, Common.PopupNomalMarginLEFT(358), Common.PopupNomalMarginTOP(67));
			this.RoomPrevBtn.setTouchDelayMs(300);
			this.RoomNextBtn = new WpadImageView(cont, 1, 80, 80, R.drawable.top_but_next, R.drawable.top_but_next_p, ids[1]);
			super.ViewRegistration(layout, this.RoomNextBtn, Common.PopupNomalMarginLEFT(787), Common.PopupNomalMarginTOP(67));
			this.RoomNextBtn.setTouchDelayMs(300);
		}
		this.TitleText = new WpadTextView(cont, false, 322, 90, 17, -1, 36, true, BASE + 300);
		super.ViewRegistration(layout, this.TitleText, Common.PopupNomalMarginLEFT(465), Common.PopupNomalMarginTOP(62));

		DebugLogOutput("[Create] - Step4 : Outlet Create");
		// Each view is placed at its column centre minus half its width; for example column 0 (x
		// 269) puts the 26-wide number at 256, the 70-wide button at 234 and the 170-wide set
		// button at 184.
		for(int i=0; i<4; i++) {
			int x = this.mColumnX[i];
			this.NumImg[i] = new WpadImageView(cont, 0, 26, 26, this.NumberImgArray[i], 0, ids[2] + i);
			super.ViewRegistration(layout, this.NumImg[i], Common.PopupNomalMarginLEFT(x - 13), Common.PopupNomalMarginTOP(200));
			this.OnOffBtn[i] = new WpadImageView(cont, 1, 70, 70,
					new int[] { R.drawable.control_concent_socketbox_off_normal, R.drawable.control_concent_socketbox_off_normal },
					new int[] { R.drawable.control_concent_socketbox_on_normal,  R.drawable.control_concent_socketbox_on_pressed  }, BASE + 220 + i);
			super.ViewRegistration(layout, this.OnOffBtn[i], Common.PopupNomalMarginLEFT(x - 35), Common.PopupNomalMarginTOP(250));
			this.OnOffBtn[i].setTouchDelayMs(300);
			// Runs after column i's on/off button exists and before its texts are made.
			this.Create_Column(cont, layout, i, x);
			this.NowText[i] = new WpadTextView(cont, false, 110, 27, 5, -1, 20, false, ids[3] + i);
			super.ViewRegistration(layout, this.NowText[i], Common.PopupNomalMarginLEFT(x - 55), Common.PopupNomalMarginTOP(485));
			this.SetText[i] = new WpadTextView(cont, false, 110, 27, 5, -1, 20, false, ids[4] + i);
			super.ViewRegistration(layout, this.SetText[i], Common.PopupNomalMarginLEFT(x - 55), Common.PopupNomalMarginTOP(539));
			this.CutSetBtn[i] = new WpadImageView(cont, 1, 170, 42, R.drawable.popup_concent_set, R.drawable.popup_concent_set_p, ids[5] + i);
			super.ViewRegistration(layout, this.CutSetBtn[i], Common.PopupNomalMarginLEFT(x - 85), Common.PopupNomalMarginTOP(600));
			this.CutSetBtn[i].setTouchDelayMs(300);
		}

		DebugLogOutput("[Create] - Step5 : Draw_Update");
		// Drawing comes before registration, so the first frame shows the Step2 data or the parsed
		// sample.
		this.Draw_Update();
		// Uses the final mode, so a coerced mode 0 also listens; with no controller, registration
		// returns -1 and nothing is registered.
		if(this.OPERATION_MODE == 0) this.Device_BrRegistration(true);
	}

	/** A column's extra view, made after its on/off button (ConcentKnxPopupScreen: automatic cut-off). */
	protected void Create_Column(Context cont, RelativeLayout layout, int i, int x) {
	}

	protected void DebugLogOutput(String str) {
		if(this.DEBUG_LOG_ON == true) Log.d(this.TAG, str);
	}

	@Override
	protected void onClose() {
		super.onClose();
		// Unregisters only when a controller was loaded, which matches Create registering only in
		// mode 0.
		if(this.deviceAPI != null) this.Device_BrRegistration(false);
		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	@Override
	protected void onOutSideTouchExit() {
		super.onOutSideTouchExit();
		// In sample mode, leaving by an outside touch returns the edited sample data, as the close
		// button does.
		if(this.OPERATION_MODE == 1) this.Sample_setPopupResult();
	}

	@Override
	protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);
		String action = intent.getAction();
		this.DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + action);
		if(action.equals(BR_ACTION)) {
			// A missing STATUS (default 0xf0) ends handling; any other value is the room index
			// given to the refresh.
			byte RoomIndex = intent.getByteExtra("STATUS", (byte) 0xf0);
			if(RoomIndex == (byte) 0xf0) return;
			// Redraws only after a good update and when the broadcast names the shown room or -1;
			// updates for other rooms change data without redrawing.
			if(this.Device_Update(false, RoomIndex) >= 0 && (RoomIndex == this.mCurrentRoomIndex || RoomIndex == -1))
				this.Draw_Update();
		}
	}

	@Override
	protected void onTouchEvent(View Source, MotionEvent event) {
		super.onTouchEvent(Source, event);
		int tag = Source.getId();
		// Only the finger lift acts, after the base class has seen every event.
		if(event.getAction() != MotionEvent.ACTION_UP) return;

		if(tag == BASE + 200) {			// 닫기
			this.DebugLogOutput("onTouchEvent [CLOSE] BUTTON !!!");
			Sound().Play(101);
			// The sample result is set before finish, so the caller receives it with the close.
			if(this.OPERATION_MODE == 1) this.Sample_setPopupResult();
			super.finish();
			return;
		}
		if(tag == BASE + 201 || tag == BASE + 202) {	// 방 PREV / NEXT
			// Direction comes from the previous arrow's own id, so any other tag in this branch
			// moves to the next room.
			boolean prev = (this.RoomPrevBtn != null && tag == this.RoomPrevBtn.getId());
			this.DebugLogOutput("onTouchEvent [ROOM_" + (prev ? "PREV" : "NEXT") + "] BUTTON !!!");
			int pos = 0;
			// Finds the shown room's position (last match wins, 0 if absent), then steps with
			// wrap-around: with table {1,3,5} and room 3, next gives (1+1+3)%3=2, room 5; prev
			// from room 1 gives (0-1+3)%3=2, also room 5.
			for(int i=0; i<this.mConDeviceTable.length; i++)
				if(this.mConDeviceTable[i] == this.mCurrentRoomIndex) pos = i;
			pos = (pos + (prev ? -1 : 1) + this.mConDeviceTable.length) % this.mConDeviceTable.length;
			this.mCurrentRoomIndex = this.mConDeviceTable[pos];
			Sound().Play(101);
			// No device update is made here; the new room is drawn from the data already held.
			this.Draw_Update();
			return;
		}
		// Every other lift, including the on/off and set buttons, goes to the subclass.
		this.onOutletTouch(tag);
	}

	/** A touch on an outlet column's button (on/off, cut-off set, automatic cut-off). */
	protected abstract void onOutletTouch(int tag);

	//**********************************************************************************************
	// Draw
	//**********************************************************************************************
	protected void Draw_Update() {
		// The title changes only when a name exists for the index; otherwise the previous text
		// stays.
		if(this.mRoomNameList != null && this.mCurrentRoomIndex < this.mRoomNameList.length)
			this.TitleText.setText(this.mRoomNameList[this.mCurrentRoomIndex]);
		// Counts above four are clipped (6 outlets show columns 1 to 4); hidden columns are GONE,
		// but Draw_Outlet still runs for them with that visibility.
		int OutletCnt = Math.min(this.Util_OutletCnt(), 4);
		for(int i=0; i<4; i++) {
			int visible = (i < OutletCnt) ? View.VISIBLE : View.GONE;
			this.NumImg[i].setVisibility(visible);
			this.OnOffBtn[i].setVisibility(visible);
			this.NowText[i].setVisibility(visible);
			this.SetText[i].setVisibility(visible);
			this.CutSetBtn[i].setVisibility(visible);
			this.Draw_Outlet(i, visible);
		}
	}

	/** Outlet count of the current room, 0 when it has no data. */
	protected abstract int Util_OutletCnt();

	/** Draws column i (its on/off image and texts when visible is View.VISIBLE). */
	protected abstract void Draw_Outlet(int i, int visible);

	//**********************************************************************************************
	// 콘센트 API
	//**********************************************************************************************
	/** The subclass's controller from WallPadAPI, kept in its own field too. */
	protected abstract WallPadDevAPI Device_Get(WallPadAPI wpadAPI);

	/** Refresh of the subclass's controller. */
	protected abstract int Device_Refresh(byte Index, boolean Real);

	/** After a good Refresh: checks the count and takes the controller's data (0), else < 0. */
	protected abstract int Device_Take();

	private int Device_ApiLoad(WallPadAPI wpadAPI) {
		// Returns 0 on success, -2 without a WallPadAPI, -100 when Device_Get throws and -4 when
		// it returns null; Create updates only on 0 or more.
		if(wpadAPI == null) {
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}
		try {
			this.deviceAPI = this.Device_Get(wpadAPI);
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e) {
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_Controller");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		}
		if(this.deviceAPI == null) {
			Log.e(TAG, "[Device_ApiLoad] - device API is null");
			return -4;
		}
		return 0;
	}

	private int Device_BrRegistration(boolean OnOff) {
		// Returns -1 without a controller and -101 when the controller call throws; the screen's
		// action filter changes only after that call succeeds, keeping both in step.
		if(this.deviceAPI == null) return -1;
		try {
			if(OnOff) this.deviceAPI.regChangedBR(BR_ACTION);
			else      this.deviceAPI.unregChangedBR(BR_ACTION);
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -101;
		} catch(Exception e) {
			Log.e(TAG, "[Device_BrRegistration] - [Exception Error] (un)regChangedBR");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -101;
		}
		if(OnOff) this.addBrActionFilter(BR_ACTION);
		else      this.removeBrActionFilter(BR_ACTION);
		return 0;
	}

	private int Device_Update(boolean Real, byte Index) {
		// Returns -1 without a controller, -2 when Device_Refresh is negative, -100 on an
		// exception, and otherwise Device_Take's result; Device_Take runs only after a good
		// refresh.
		if(this.deviceAPI == null) return -1;
		try {
			int ret = this.Device_Refresh(Index, Real);
			if(ret < 0) {
				Log.e(TAG, "[Device_Update] Refresh(" + Index + ", " + Real + ")  ret = " + ret + " / ErrorCode = " + this.deviceAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e) {
			Log.e(TAG, "[Device_Update] - [Exception Error] Refresh(index:" + Index + ", real:" + Real + ")");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		}
		return this.Device_Take();
	}

	//**********************************************************************************************
	// 샘플 전용 부분
	//**********************************************************************************************
	/** "ConcentData;" then for each room its outlet count and Status;Mode;NowPw;CutOffVal per outlet. */
	protected abstract void Sample_ParseConcentData(byte Cnt, String ConcentData);

	/** The same text made from the data. */
	protected abstract String Sample_MakeConcentData();

	/**
	 * SCREEN tells the caller which popup closed, and ConcentData carries the text from
	 * Sample_MakeConcentData.
	 */
	private void Sample_setPopupResult() {
		Intent tmpIntent = new Intent();
		tmpIntent.putExtra("SCREEN", BASE);	// 스크린 구분
		tmpIntent.putExtra("ConcentData", this.Sample_MakeConcentData());
		super.setPopupResult(tmpIntent);
	}
}
