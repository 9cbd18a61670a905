/*
 * Shows and edits one indoor unit of a KNX system air conditioner at a time: paging, power, five
 * modes, four fan volumes, target temperature and an optional room-name editor. In operation mode
 * 0 the constructor loads the controller, refreshes all units and registers for change broadcasts.
 * In mode 1 it fills sample values from intent arrays. Touch handlers change mData in memory and
 * redraw. Device_NowAllSet sends the shown unit's state when the user pages away, closes or
 * touches outside. mCurrentOriginRoomIndex is a position in UI order, and ROOM_POS maps it to
 * mCurrentRoomIndex, the unit and name index.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_aircon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.commons.DataClasses.KnxSystemAircon;
import com.artncore.wallpadapi.KnxSystemAirconAPI;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.PopupActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Touch handling dispatches on the IDs passed when the views are built (55020 to 55053 and 7626),
 * and popup results carry screen number 55000.
 */
public class KnxSystemAirconPopupScreen extends WpadScreen
{
	// Debug
	private final String	TAG				= "KnxSysAirconPopScrn";
	/**
	 * When true, DebugLogOutput copies each step message to the debug log.
	 */
	private final boolean 	DEBUG_LOG_ON	= true;

    /**
     * 데이터 클래스
     * */
    private class Data
    {
        /**
         * Starts as an empty default object. After a successful Device_Update it is the
         * controller's own data object, so the touch handlers then edit that object directly.
         */
        private KnxSystemAirconAPI.Data airconData = new KnxSystemAirconAPI.Data();
        public Data() {}
    }

	/**
	 * Normal shows TitleText. Edit shows the name EditText over it and turns the edit button into
	 * an OK button. editRoomName and setEditStatus only log a warning for Other.
	 */
	public enum EDIT_STATE
	{
		Normal(0),
		Edit(1),
		Other(100);

		private int mIdx;

		private EDIT_STATE(int idx){mIdx = idx;}
	}

	private Data				mData = null;
	private String[] 			mRoomNameList = null;
	/**
	 * 0 drives a real device through the controller API. 1 runs on sample values passed in the
	 * intent. Other values are logged as out of range and leave the data at defaults.
	 */
	private int 				OPERATION_MODE = -1;
	/**
	 * Index of the shown unit in the Aircon array and in mRoomNameList. It is set from ROOM_POS
	 * whenever the UI position changes.
	 */
	private int 				mCurrentRoomIndex = 0;
	/**
	 * Position of the shown unit in the configured UI order. Paging moves this value and wraps it
	 * over InsideAirconCount.
	 */
	private int 				mCurrentOriginRoomIndex = 0;

	// 시스템에어컨 API 객체
	private KnxSystemAirconAPI 	airconAPI;

    // Image & Button & Text
	private WpadImageView 		Background;
    private WpadImageView 		ExitBtn;
    private WpadImageView 		RoomPrevBtn;
    private WpadImageView 		RoomNextBtn;
	private WpadTextView    	TitleText;
	private WpadImageView 		OnOffBtn;

	private WpadImageView 		ModeBG;
	private WpadImageView 		ModeTitle;
	/**
	 * One button per mode. A button's place in ModeBtn, which equals its view ID minus 55030, is
	 * the mode value that Data_ModeChange writes.
	 */
	private final int mModeCount = 5;
	private WpadImageView[] 	ModeBtn;

	private WpadImageView 		TempBG;
	private WpadImageView		VolumeEncBtn;
	private WpadImageView 		VolumeDecBtn;
	private WpadImageView		VolumeImg;
	private WpadTextView   		VolumeText;
    /**
     * Indexed directly by the Volume value, so index 0 (auto) uses wind_p_4 and indexes 1 to 3 use
     * wind_p_1 to wind_p_3.
     */
    private int[] mVolumeImgID = { R.drawable.wind_p_4,
    							   R.drawable.wind_p_1,
					               R.drawable.wind_p_2,
					               R.drawable.wind_p_3 };
	/**
	 * Labels for auto, weak, medium and strong, indexed by the same Volume value as mVolumeImgID.
	 */
	private String[] mVolumeString = { "자동",
									   "약",
									   "중",
									   "강" };

	private WpadImageView 		TempEncBtn;
	private WpadImageView 		TempDecBtn;
	private WpadTextView 		NowTempText;
	private WpadTextView		SetTempText;
	private WpadImageView 		EditBtn;
	private EditText			nameEditText;
	/**
	 * Obtained only when room-name editing is enabled, and used to hide the keyboard after a name
	 * is saved.
	 */
	private InputMethodManager 	inputMethodManager;
	private WpadImageView 		ManualBtn;

	// 에어컨 갯수만큼 방 배치순서 디폴트 값
	private final int[] 			ROOM_POS = { 0, 1, 2, 3, 4, 5, 6, 7, 8,
											   9, 10, 11, 12, 13, 14, 15 };

	// 상태 데이터 접근 객체
	WallpadStatusData wallpadStatusData = null;

	/**
	 * Name of the unit the popup opened on. editRoomName compares a new name with it to decide
	 * whether to mark the names as changed by the user.
	 */
	private String originRoomName = "";
	/**
	 * Starts as Normal. Paging to another unit forces it back to Normal, which drops any name that
	 * was typed but not confirmed.
	 */
	private EDIT_STATE edit_state = EDIT_STATE.Normal;


	/**
	 * The steps run in a fixed order: data and controller, then UI order, then intent values, then
	 * views, with broadcast registration last because the drawing code needs the views. A null
	 * intent finishes the screen before any view is built.
	 */
	public KnxSystemAirconPopupScreen(Context context, RelativeLayout rootLayout, WallPadAPI wallPadAPI, int OPERATION_MODE)
    {
        super(context, rootLayout);
        Log.i(TAG, "[START - KnxSystemAirconPopupScreen] --------------------------------------------");

        // 1. data create
        DebugLogOutput("[Create] - Step1 : Data Create");
    	this.OPERATION_MODE = OPERATION_MODE;
    	mData = new Data();
    	// Holds the stored room-name list used by editRoomName. Its database is closed in onClose.
    	if ( wallpadStatusData == null )
    		wallpadStatusData = new WallpadStatusData(context);

    	// 2. New Class Create
    	DebugLogOutput("[Create] - Step2 : Device API Load & Update");
    	switch(this.OPERATION_MODE)
    	{
    	case 0:	// MODE_NOMAL
    		DebugLogOutput("OPERATION_MODE = MODE_NOMAL");

			// Device_Update runs only after the API has loaded. Index -1 asks for every unit and
			// is the only index Device_Update accepts. The false flag is passed through to Refresh
			// as bReal.
			if ( Device_ApiLoad(wallPadAPI) >= 0 )
				Device_Update((byte)(-1), false);
    		break;

    	case 1:	// MODE_BUSINESS_SAMPLE
    		DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
    		break;

    	default:
    		Log.e(TAG, "OPERATION_MODE : " + this.OPERATION_MODE + " Out of range !!!");
    		break;
    	}

    	// -------------------------------------------------------------------
    	// .. UI 순서에 따른 방 배치 순서
    	// -------------------------------------------------------------------
        WallpadDeviceSet db = new WallpadDeviceSet(getContext());
        // Reads the UI order setting. Its second element holds the aircon order, which is applied
        // only when its unit count matches the loaded InsideAirconCount.
        String[] val = db.GetSettingData("UI순서");
        db.closeDB();
        if ( val != null ) {
        	int n;
        	// Takes the text after the four characters 에어컨( up to the first "))". For
        	// 에어컨(3:2_1_3)), val1 is 3:2_1_3 and n is 3. When three units are loaded, ROOM_POS
        	// starts 1, 0, 2, and its other entries keep their defaults.
        	String val1 = val[1].substring(val[1].indexOf("에어컨(") + 4, val[1].indexOf("))"));
        	n = Integer.valueOf(val1.substring(0, val1.indexOf(":")));
        	if ( n == mData.airconData.Device.info.InsideAirconCount ) {
        		String[] data = val1.substring(val1.indexOf(":")+1).split("_");
        		for ( n=0 ; n < data.length ; n++ ) {
        			// Entries are 1-based positions and are stored 0-based. ROOM_POS has 16 slots.
        			ROOM_POS[n] = Integer.valueOf(data[n]) - 1;
        		}
        	}
        }

    	// 3. Get Common Intent Data
    	Intent intent = super.getScreenIntent();
    	// Without an intent the screen finishes and returns before any view is created and before
    	// broadcast registration.
    	if ( intent == null ){
            Log.e(TAG, "[Exception] getScreenIntent - data null !!!");
    		super.finish();
    		return;
    	}

    	// 4. Data Loading
    	int index = intent.getIntExtra("ROOM_INDEX", -1);
    	// ROOM_INDEX is a position in UI order and is mapped through ROOM_POS to the unit index.
    	// With ROOM_POS 1, 0, 2, a ROOM_INDEX of 0 shows unit 1. When the extra is absent, both
    	// indexes stay at 0.
    	if ( index >= 0 ){
    		mCurrentOriginRoomIndex = index;
    		mCurrentRoomIndex = ROOM_POS[index];
    	}


    	String[] nameArray = intent.getStringArrayExtra("ROOM_NAME_ARRAY");
    	// Names are indexed by unit index, so originRoomName and the title use mCurrentRoomIndex
    	// rather than the UI position.
    	if ( nameArray != null ){
    		mRoomNameList = nameArray;
    		originRoomName = mRoomNameList[mCurrentRoomIndex];
    	}
    	if ( OPERATION_MODE == 0 ){
    		byte roomCount = intent.getByteExtra("ROOM_COUNT", (byte)0);
    	}
    	else if ( OPERATION_MODE == 1 )
    	{
    		// Sample mode reads the unit count first so that SetAirconCount can size the unit
    		// array before the per-unit arrays are copied in.
    		byte roomCount  = intent.getByteExtra("ROOM_COUNT", (byte)0);
    		Sample_DataDefaultSetting(roomCount);

    		double[] nowTemp  = intent.getDoubleArrayExtra("CURTEMP_ARRAY");
    		double[] setTemp = intent.getDoubleArrayExtra("SETTEMP_ARRAY");
    		byte[] 	 mode     = intent.getByteArrayExtra("MODE_ARRAY");
    		byte[] 	 volume   = intent.getByteArrayExtra("VOLUME_ARRAY");
    		byte[] 	 onoff    = intent.getByteArrayExtra("ONOFF_ARRAY");
    		// The loop reads entries 0 to InsideAirconCount-1 of each array, so every supplied
    		// array needs at least that many entries.
    		if ( nowTemp != null && setTemp != null && mode != null ) {
    			for ( byte i=0 ; i < mData.airconData.Device.info.InsideAirconCount ; i++ ) {
    				mData.airconData.Device.Aircon[i].NowTemp = nowTemp[i];
    				mData.airconData.Device.Aircon[i].SetTemp = setTemp[i];
    				mData.airconData.Device.Aircon[i].Mode    = mode[i];
    				mData.airconData.Device.Aircon[i].Volume  = volume[i];
    				mData.airconData.Device.Aircon[i].OnOff   = onoff[i];
    			}
    		}
    	}

        // 5. Common Image & Button & Text Create
        DebugLogOutput("[Create] - Step3 : Common Image & Button & Text Create");

        Background = new WpadImageView(context, 0, 990, 680, R.drawable.bg_airconpopup_1, 0, 55010);
    	super.ViewRegistration(rootLayout, Background, 0, 0);

        // 55020 closes the popup in onTouchEvent. 55021 and 55022 below page to the previous and
        // next unit.
        ExitBtn = new WpadImageView(context, 1, 80, 80, R.drawable.but_close, R.drawable.but_close_p, 55020);
        super.ViewRegistration(rootLayout, ExitBtn, Common.PopupNomalMarginLEFT(1050), Common.PopupNomalMarginTOP(70));

        RoomPrevBtn = new WpadImageView(context, 1, 80, 90, R.drawable.top_but_back, R.drawable.top_but_back_p, 55021);
    	super.ViewRegistration(rootLayout, RoomPrevBtn, Common.PopupNomalMarginLEFT(358), 0);
    	RoomPrevBtn.setTouchDelayMs(300);

        RoomNextBtn = new WpadImageView(context, 1, 80, 90, R.drawable.top_but_next, R.drawable.top_but_next_p, 55022);
    	super.ViewRegistration(rootLayout, RoomNextBtn, Common.PopupNomalMarginLEFT(787), 0);
    	RoomNextBtn.setTouchDelayMs(300);

		// Shows the room name picked by Draw_TitleChange, or the name saved by editRoomName.
		TitleText = new WpadTextView(context, false, 322, 66, Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, Color.WHITE, 32, true, 55050);
        super.ViewRegistration(super.getLayout(), TitleText, Common.PopupNomalMarginLEFT(450), Common.PopupNomalMarginTOP(75));

        // -------------------------------------------------------------------
        // .. Machine Area Create
        // -------------------------------------------------------------------
        OnOffBtn = new WpadImageView(super.getContext(), 1, 140, 100,
        		        new int[] { R.drawable.btn_heat_onoff_off, R.drawable.btn_heat_onoff_off },
        		        new int[] { R.drawable.btn_heat_onoff_on, R.drawable.btn_heat_onoff_on },
        		        55023);
        // Draw_OnOffChange shows the rear image while the unit is on and the front image while it
        // is off.
        super.ViewRegistration(super.getLayout(), OnOffBtn, Common.PopupNomalMarginLEFT(338), Common.PopupNomalMarginTOP(223));
        OnOffBtn.setTouchDelayMs(300);

        // -------------------------------------------------------------------
        // .. MODE
        // -------------------------------------------------------------------
        int modeButtonBack[] = {
        		R.drawable.btn_mode_1_normal,
        		R.drawable.btn_mode_2_normal,
        		R.drawable.btn_mode_3_normal,
        		R.drawable.btn_mode_4_normal,
        		R.drawable.btn_mode_5_normal,
        	};
        int modeButtonFront[] = {
        		R.drawable.btn_mode_1_pressed,
        		R.drawable.btn_mode_2_pressed,
        		R.drawable.btn_mode_3_pressed,
        		R.drawable.btn_mode_4_pressed,
        		R.drawable.btn_mode_5_pressed,
        };

        // The first two buttons share row one, 266 wide and 276 apart. Buttons 2 to 4 sit in row
        // two, 174 wide and 184 apart. For i = 3 the left edge is PopupNomalMarginLEFT(548) + 184.
        ModeBtn = new WpadImageView[mModeCount];
		for ( int i=0 ; i < ModeBtn.length ; i++ ) {
			int left = 0, top = 0;
			if ( i <= 1 ) {	// 첫줄
				int wd = 266, h = 54, w = 548, t = 214, space = 276;
				ModeBtn[i] = new WpadImageView(context, 1, wd, h,
						modeButtonBack[i], modeButtonFront[i], 55030+i);
				left = Common.PopupNomalMarginLEFT(w) + (space*i);
				top  = Common.PopupNomalMarginTOP(t);
			}
			else {	// 둘째줄
				int wd = 174, h = 54, w = 548, t = 277, space = 184;
				ModeBtn[i] = new WpadImageView(context, 1, wd, h,
						modeButtonBack[i], modeButtonFront[i], 55030+i);
				left = Common.PopupNomalMarginLEFT(w) + (space*(i-2));
				top  = Common.PopupNomalMarginTOP(t);
			}
			super.ViewRegistration(rootLayout, ModeBtn[i], left, top);
			ModeBtn[i].setTouchDelayMs(300);
		}

		// -------------------------------------------------------------------
        // .. Volume Up Down & Volume State
        // -------------------------------------------------------------------
        VolumeEncBtn = new WpadImageView(context, 1, 174, 81,
        		R.drawable.btn_temp_up_normal, R.drawable.btn_temp_up_pressed, 55041);
        // 55041 raises and 55040 lowers the fan volume. Both arrows are drawn disabled in Auto
        // mode.
        super.ViewRegistration(rootLayout, VolumeEncBtn, Common.PopupNomalMarginLEFT(504), Common.PopupNomalMarginTOP(499));
        VolumeEncBtn.setTouchDelayMs(300);
        VolumeDecBtn = new WpadImageView(context, 1, 174, 81,
        		R.drawable.btn_temp_down_normal, R.drawable.btn_temp_down_pressed, 55040);
        super.ViewRegistration(rootLayout, VolumeDecBtn, Common.PopupNomalMarginLEFT(504), Common.PopupNomalMarginTOP(580));
        VolumeDecBtn.setTouchDelayMs(300);
        // Has no image at creation. Draw_NowVolumeChange sets its background from mVolumeImgID.
        VolumeImg = new WpadImageView(context, 0, 84, 84, 0, 0, 55014);
        super.ViewRegistration(rootLayout, VolumeImg, Common.PopupNomalMarginLEFT(365), Common.PopupNomalMarginTOP(527));
        VolumeText = new WpadTextView(context, false, 174, 30, Gravity.RIGHT, Color.parseColor("#ffffff"), 24, true, 55051);
        super.ViewRegistration(super.getLayout(), VolumeText, Common.PopupNomalMarginLEFT(320), Common.PopupNomalMarginTOP(627));


        // -------------------------------------------------------------------
        // .. Temperature Up Down & Current Temperature State
        // -------------------------------------------------------------------
        TempEncBtn = new WpadImageView(context, 1, 174, 81,
        		R.drawable.btn_temp_up_normal, R.drawable.btn_temp_up_pressed, 55043);
        // 55043 raises and 55042 lowers the target temperature by one degree. Dry and Venti modes
        // draw both arrows disabled.
        super.ViewRegistration(rootLayout, TempEncBtn, Common.PopupNomalMarginLEFT(916), Common.PopupNomalMarginTOP(499));
        TempEncBtn.setTouchDelayMs(300);
        TempDecBtn = new WpadImageView(context, 1, 174, 81,
        		R.drawable.btn_temp_down_normal, R.drawable.btn_temp_down_pressed, 55042);
        super.ViewRegistration(rootLayout, TempDecBtn, Common.PopupNomalMarginLEFT(916), Common.PopupNomalMarginTOP(580));
        TempDecBtn.setTouchDelayMs(300);
        // Shows the current temperature, and SetTempText below shows the target. Both are
        // formatted with one decimal place.
        NowTempText = new WpadTextView(context, false, 174, 54, Gravity.CENTER, Color.WHITE, 30, true, 55052);
        super.ViewRegistration(super.getLayout(), NowTempText, Common.PopupNomalMarginLEFT(732), Common.PopupNomalMarginTOP(509));
        SetTempText = new WpadTextView(context, false, 174, 60, Gravity.CENTER, Color.parseColor("#ff7d00"), 50, true, 55053);
        super.ViewRegistration(super.getLayout(), SetTempText, Common.PopupNomalMarginLEFT(732), Common.PopupNomalMarginTOP(582));
        // -------------------------------------------------------------------
        // .. Edit btn
        // -------------------------------------------------------------------
		if (MainActivity.bRoomNameEditUse) {
			// Sits at nearly the same spot as TitleText and stays hidden until Edit. setEditStatus
			// swaps the two.
			nameEditText = new EditText(context);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					WpadScale.getWidth(322), WpadScale.getHeight(59));
			lp.setMargins(WpadScale.getWidth(Common.PopupNomalMarginLEFT(450)),
					WpadScale.getHeight(Common.PopupNomalMarginTOP(79)), 0, 0);
			nameEditText.setLayoutParams(lp);
			nameEditText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			nameEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26.0F);
			nameEditText.setTextColor(Color.BLACK);
			nameEditText.setSingleLine(true);
			// Room names typed here are capped at 10 characters.
			nameEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
			rootLayout.addView(nameEditText);

			nameEditText.setVisibility(View.INVISIBLE);

			EditBtn = new WpadImageView(context, 1, 78, 78,
					R.drawable.btn_edit_normal, R.drawable.btn_edit_pressed,
					7626);
			// The edit button moves to a different left offset when PopupActivity reports that the
			// manual is in use.
			int left = Common.PopupAlarmMarginLEFT(153);
			if (PopupActivity.getManualUse())
				left = Common.PopupAlarmMarginLEFT(269);
			super.ViewRegistration( rootLayout, EditBtn,
					left, Common.PopupNomalMarginTOP(68));

			// The keyboard service is looked up only on this path. When name editing is off, this
			// field, EditBtn and nameEditText stay null.
			inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		}


        // 5. Refresh
        DebugLogOutput("[Create] - Step7 : Draw_Update");
        // Draws the title first, then the values. Draw_Update gets the current index, so its index
        // check passes.
        Draw_TitleChange(mCurrentRoomIndex);
        Draw_Update((byte)mCurrentRoomIndex);

        // Registered after all views exist, because onBrReceive redraws them. onClose undoes the
        // registration.
        if ( OPERATION_MODE==0 )
			Device_BrRegistration(true);
    }


	// -------------------------------------------------------------------
	// .. Function ( Base )
	// -------------------------------------------------------------------
    private void DebugLogOutput(String Message) {
		// Writes to the debug log only while DEBUG_LOG_ON is true.
		if (DEBUG_LOG_ON)
			Log.d(TAG, Message);
	}


	/**
	 * Unregisters broadcasts, closes the status database and, in mode 0, sends the shown unit's
	 * final state. Device_NowAllSet needs only airconAPI, not the broadcast registration, so it
	 * can run after unregistering.
	 */
	@Override
	protected void onClose()
	{
		super.onClose();
		if ( airconAPI != null )
		{
			Device_BrRegistration(false);
		}

		if ( wallpadStatusData != null )
			wallpadStatusData.closeDB();

		// 팝업 종료 시 최종 설정값 전송
		if ( OPERATION_MODE == 0 )
			Device_NowAllSet();

		Log.i(TAG, "[END - AirconPopupSettingScreen] ********************************************");
	}


	/**
	 * A result is posted only outside Edit, so an outside touch during name editing leaves without
	 * asking the caller to refresh. The shown unit's state is still sent in mode 0.
	 */
	@Override
    protected void onOutSideTouchExit() {
		super.onOutSideTouchExit();

		if ( edit_state ==  EDIT_STATE.Normal )
			setPopupResult();

		// 팝업 종료 시 최종 설정값 전송
		if ( OPERATION_MODE == 0 )
			Device_NowAllSet();
	}


	// -------------------------------------------------------------------
	// .. Function (TouchEvent)
	// -------------------------------------------------------------------
    @Override
    protected void onTouchEvent(View v,MotionEvent ev)
    {
    	// Only ACTION_UP acts, and each branch matches one view ID set when the views were built.
    	super.onTouchEvent(v, ev);
    	int TouchViewID = v.getId();

    	// Touch Up Event
    	if ( ev.getAction() == MotionEvent.ACTION_UP )
    	{
        	// 종료 버튼
	        if ( TouchViewID == 55020 )
	        {
	        	Sound().Play(101);

				// Close posts the refresh result only in Normal state.
				if ( edit_state ==  EDIT_STATE.Normal )
					setPopupResult();
        		super.finish();
        	}
	        else if(TouchViewID == 55021)
	        {
	        	DebugLogOutput("onTouchEvent [ROOM_PREV] BUTTON !!!");
	    		Sound().Play(101);

				// Leaving Edit first hides the EditText, so an unconfirmed name is dropped. The
				// unit being left is then sent before the indexes change, because Device_NowAllSet
				// reads mCurrentRoomIndex.
				edit_state =  EDIT_STATE.Normal;
				setEditStatus();
	    		// 이전버튼을 누를경우 현시점의 마지막 변경값을 서버에 전송
	    		Device_NowAllSet();
	    		// Wraps below 0 to the last position. With three units, position 0 becomes 2, and
	    		// ROOM_POS turns that position into the unit index.
	    		mCurrentOriginRoomIndex--;
	    		if ( mCurrentOriginRoomIndex < 0 )
	    			mCurrentOriginRoomIndex = mData.airconData.Device.info.InsideAirconCount-1;
	    		mCurrentRoomIndex = ROOM_POS[mCurrentOriginRoomIndex];
	    		Draw_TitleChange(mCurrentRoomIndex);
	    		Draw_Update((byte)mCurrentRoomIndex);
	    	}
	    	else if(TouchViewID == 55022)
	    	{
	    		DebugLogOutput("onTouchEvent [ROOM_PREV] BUTTON !!!");
	    		Sound().Play(101);

				edit_state =  EDIT_STATE.Normal;
				setEditStatus();
	    		// 다음버튼을 누를경우 현시점의 마지막 변경값을 서버에 전송
	    		Device_NowAllSet();
	    		// Wraps past the last position to 0. With three units, position 2 becomes 0.
	    		mCurrentOriginRoomIndex++;
	    		if ( mCurrentOriginRoomIndex >= mData.airconData.Device.info.InsideAirconCount )
	    			mCurrentOriginRoomIndex = 0;
	    		mCurrentRoomIndex = ROOM_POS[mCurrentOriginRoomIndex];
	    		Draw_TitleChange(mCurrentRoomIndex);
	    		Draw_Update((byte)mCurrentRoomIndex);
	    	}
        	// 기계 전원 On/Off 제어
	        else if(TouchViewID == 55023)
	        {
	        	Sound().Play(101);
	        	// Only the stored OnOff and the button image change here. The device gets the new
	        	// power state, together with the unit's other fields, from Device_NowAllSet.
	        	byte OnOff = (byte)0;
	        	if ( mData.airconData.Device.Aircon[mCurrentRoomIndex].OnOff == KnxSystemAircon.ONOFF.AirconOFF )
	        		OnOff = KnxSystemAircon.ONOFF.AirconON;
	        	else
	        		OnOff = KnxSystemAircon.ONOFF.AirconOFF;
	        	mData.airconData.Device.Aircon[mCurrentRoomIndex].OnOff = OnOff;
	        	Draw_OnOffChange(OnOff);
        	}
	        else if ( TouchViewID >= 55030 && TouchViewID <= (55030+4) )
	        {
	        	Sound().Play(101);
	        	Data_ModeChange(TouchViewID);
	        	DebugLogOutput("[onTouchEvent] MODE_" + (TouchViewID-55030+1) + " BUTTON !!!");
	        }
	        else if(TouchViewID == 55041)
	        {
	        	DebugLogOutput("[onTouchEvent] VOLUME UP BUTTON !!!");
	    		Sound().Play(101);
	    		// Changes the stored volume, then redraws the whole unit so the image, label and
	    		// arrows agree.
	    		Data_VolumeUpDn(true);
		    	Draw_Update((byte)mCurrentRoomIndex);
	    	}
	        else if(TouchViewID == 55040)
	        {
	        	DebugLogOutput("[onTouchEvent] VOLUME DOWN BUTTON !!!");
	        	Sound().Play(101);
	    		Data_VolumeUpDn(false);
		    	Draw_Update((byte)mCurrentRoomIndex);
	    	}

	        else if(TouchViewID == 55043)
	        {
	        	DebugLogOutput("[onTouchEvent] TEMP UP BUTTON !!!");
	    		Sound().Play(101);
	    		Data_SetTempUpDn(true);
		    	Draw_Update((byte)mCurrentRoomIndex);
	    	}

	        else if(TouchViewID == 55042)
	        {
	        	DebugLogOutput("[onTouchEvent] TEMP DOWN BUTTON !!!");
	        	Sound().Play(101);
	    		Data_SetTempUpDn(false);
		    	Draw_Update((byte)mCurrentRoomIndex);
	    	}
	        else if(TouchViewID == 7626)
	        {
				Log.d(TAG, "[onTouchEvent] EDIT BUTTON");
				Sound().Play(101);
				// The same button starts editing and, while in Edit, confirms the name.
				editRoomName();
	        }
    	}
    }

	/**
	 * The first press enters Edit. In Edit, an empty name plays sound 102, shows a toast asking
	 * for a correct room name and stays in Edit. Any other name returns to Normal and is stored
	 * under the systemaircon key. It then becomes the title and posts a refresh result, and after
	 * that the keyboard is hidden.
	 */
	private void editRoomName() {
		Log.d(TAG, "[editRoomName] edit_state [" + edit_state + "]");
		if ( edit_state ==  EDIT_STATE.Normal ) {
			edit_state =  EDIT_STATE.Edit;
			setEditStatus();
		}
		else if ( edit_state ==  EDIT_STATE.Edit ) {

			String name = nameEditText.getText().toString();
			if ( name.equals("") ) {
				Sound().Play(102);
				Toast.makeText(getContext(), "방 명칭을 정확히 입력하세요.", Toast.LENGTH_SHORT).show();
				return;
			}
			else {
				edit_state =  EDIT_STATE.Normal;
				setEditStatus();

				// The user-change flag is set only when the name differs from the one the popup
				// opened with, and only if the flag is not already set.
				if ( name.equals(originRoomName) == false ){

					if(wallpadStatusData.GetRoomNameChangeByUser("systemaircon") == false)
						wallpadStatusData.SetRoomNameChangeByUser((byte) 1, "systemaircon");
				}

				mRoomNameList[mCurrentRoomIndex] = name;
				int nRet = wallpadStatusData.SetDevRoomNameList(mRoomNameList, "systemaircon");
				// On a negative result the list is read once and the write is tried one more time.
				// The second result is only logged.
				if ( nRet < 0 ){
					// 다시한번 실행
					wallpadStatusData.GetDevRoomNameList("systemaircon");
					nRet = wallpadStatusData.SetDevRoomNameList(mRoomNameList, "systemaircon");
					Log.d(TAG, "[editRoomName] nRet [" + nRet + "]");
				}

				TitleText.setText(name);
				// Posts the refresh result so the caller can pick up the new name.
				setPopupResult();
				inputMethodManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
			}
		}
		else {
			Log.w(TAG, "[editRoomName] Not invalid EDIT_STATE [" + edit_state + "]");
		}
	}


	/**
	 * Normal restores the edit images, hides the EditText and raises the title. Edit switches to
	 * the OK images, copies the current title into the EditText and shows it over the hidden
	 * title. The null checks let this run when name editing is disabled and those views are null.
	 */
	private void setEditStatus() {

		Log.d(TAG, "[setEditStatus] edit_state [" + edit_state + "]");
		if ( edit_state ==  EDIT_STATE.Normal ) {
			if ( EditBtn != null )
				EditBtn.setImageChange(R.drawable.btn_edit_normal, R.drawable.btn_edit_pressed);

			if ( nameEditText != null )
				nameEditText.setVisibility(View.INVISIBLE);

			if ( TitleText != null ) {
				TitleText.setVisibility(View.VISIBLE);
				TitleText.bringToFront();
			}
		}
		else if ( edit_state ==  EDIT_STATE.Edit ) {
			if ( EditBtn != null )
				EditBtn.setImageChange(R.drawable.btn_edit_ok_normal, R.drawable.btn_edit_ok_pressed);

			if ( nameEditText != null ) {
				nameEditText.setText(TitleText.getText().toString());
				nameEditText.setVisibility(View.VISIBLE);
				nameEditText.bringToFront();
			}

			if ( TitleText != null )
				TitleText.setVisibility(View.INVISIBLE);
		}
		else {
			Log.w(TAG, "[setEditStatus] Not invalid EDIT_STATE [" + edit_state + "]");
			return;
		}
	}

	// Information Update
	private void Draw_Update(byte hRoomIndex)
	{
		// An index of -1, or of the current unit, redraws the current unit, and any other index is
		// ignored. On/off is drawn last, so the power image follows OnOff even after
		// Draw_ModeChange sets it for an unknown mode.
		if ( mData == null ) return;
		if ( mData.airconData == null ) return;
    	if ( hRoomIndex == (byte)(-1) || hRoomIndex == (byte)mCurrentRoomIndex )
    	{
			KnxSystemAircon.AirData Aircon = mData.airconData.Device.Aircon[mCurrentRoomIndex];
			Draw_ModeChange(Aircon);
			Draw_NowTempChange(Aircon.NowTemp);
			Draw_SetTempChange(Aircon.SetTemp);
			Draw_NowVolumeChange(Aircon.Volume);
			Draw_OnOffChange(Aircon.OnOff);
    	}
	}

	/**
	 * Uses the rear image for AirconON and the front image for any other value. The log line
	 * prints the stored OnOff, not the argument.
	 */
	private void Draw_OnOffChange(byte OnOff)
	{
		DebugLogOutput("[Draw_ModeChange] Aircon[" + mCurrentRoomIndex +"].OnOff = " + mData.airconData.Device.Aircon[mCurrentRoomIndex].OnOff);
		if ( OnOff == KnxSystemAircon.ONOFF.AirconON )
		{
			OnOffBtn.setButtonRearImage();
		}
		else
		{
			OnOffBtn.setButtonFrontImage();
		}
	}

	private void Draw_TitleChange(int hNowRoomIndex)
	{
		if ( mRoomNameList == null ) return;
		if ( TitleText == null ) return;
		// Only indexes inside the name list update the title.
		if ( hNowRoomIndex < 0 || hNowRoomIndex >= mRoomNameList.length ) return;
		TitleText.setText(mRoomNameList[hNowRoomIndex]);
	}

	/**
	 * There is no range check. hVolume must be 0 to 3, or the array access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void Draw_NowVolumeChange(byte hVolume)
	{
		VolumeText.setText( mVolumeString[hVolume] );
        VolumeImg.setBackgroundResource( mVolumeImgID[hVolume] );
	}

	private void Draw_NowTempChange(double NowTemp)
	{
		if ( NowTempText == null ) return;
		// Formats with one decimal place, so 24 shows as 24.0.
		String strTemp = String.format("%.1f", NowTemp);
		NowTempText.setText(strTemp);
	}

	private void Draw_SetTempChange(double SetTemp)
	{
		if ( SetTempText == null ) return;
		String strTemp = String.format("%.1f", SetTemp);
		SetTempText.setText(strTemp);
	}

	/**
	 * Every mode button and arrow is reset first, then the temperature limits and the mode's rules
	 * are applied on top, so a later rule wins. Auto disables both volume arrows. Dry and Venti
	 * disable both temperature arrows whatever the limits. Cold and Heat keep the limit-based
	 * state. A mode outside the five sets the power button's rear image.
	 */
	private void Draw_ModeChange(KnxSystemAircon.AirData aircon)
	{
		byte mode = aircon.Mode;

		ModeBtn[0].setButtonDefaultImageID();
		ModeBtn[1].setButtonDefaultImageID();
		ModeBtn[2].setButtonDefaultImageID();
		ModeBtn[3].setButtonDefaultImageID();
		ModeBtn[4].setButtonDefaultImageID();

		TempEncBtn.setButtonEventOffDisable();
		TempDecBtn.setButtonEventOffDisable();
		VolumeEncBtn.setButtonEventOffDisable();
		VolumeDecBtn.setButtonEventOffDisable();

		// At a limit the arrow gets its disabled image. The lower limit here is MinSetTemp, or
		// HeatMinSetTemp in Heat mode.
		if ( aircon.SetTemp >= mData.airconData.Device.info.Support.MaxSetTemp )
			TempEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
		else
			TempEncBtn.setButtonEventOffDisable();
		double minTemp = mData.airconData.Device.info.Support.MinSetTemp;
		if ( mode == KnxSystemAircon.MODE.Heat )
			minTemp = mData.airconData.Device.info.Support.HeatMinSetTemp;
		if ( aircon.SetTemp <= minTemp )
			TempDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
		else
			TempDecBtn.setButtonEventOffDisable();

		if ( mode == KnxSystemAircon.MODE.Auto )
		{
			ModeBtn[0].setButtonPressedImageID();
			VolumeEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
			VolumeDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
		}
		else if ( mode == KnxSystemAircon.MODE.Cold )
		{
			ModeBtn[1].setButtonPressedImageID();
    	}
		else if ( mode == KnxSystemAircon.MODE.Dry )
		{
			ModeBtn[2].setButtonPressedImageID();
			TempEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
			TempDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
		}
		else if ( mode == KnxSystemAircon.MODE.Venti )
		{
			ModeBtn[3].setButtonPressedImageID();
			TempEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
        	TempDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
		}
		else if ( mode == KnxSystemAircon.MODE.Heat )
		{
			ModeBtn[4].setButtonPressedImageID();
    	}
		else
		{
			OnOffBtn.setButtonRearImage();
		}
	}


	// -------------------------------------------------------------------
	// .. Function ( Device )
	// -------------------------------------------------------------------
	private int Device_ApiLoad(WallPadAPI WPAPI)
	{
		// .. APP MODE ?
		if ( OPERATION_MODE != 0 ) return -1;

		// After the -1 for a mode other than 0, the results are: -2 for a null WallPadAPI, -100
		// when fetching the controller throws, -4 when it returns null, and 0 on success with
		// airconAPI set.
		DebugLogOutput("[Device_ApiLoad] - Start");
		if ( WPAPI == null )
		{
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}

        // 에어컨 API 객체 로딩
		DebugLogOutput("[Device_ApiLoad] - Step1 : airconAPI API Load...");
		try{
			airconAPI = WPAPI.Get_KnxAirconController();
		}
		catch(Exception e)
        {
        	Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_AirconController");
        	Log.e(TAG, "[Device_ApiLoad] - " + e.toString());
			e.printStackTrace();
        	return  -100;
        }
		if ( airconAPI == null )
		{
			Log.e(TAG, "[Device_ApiLoad] - airconAPI is null");
			return -4;
		}

		DebugLogOutput("[Device_ApiLoad] - OK");
		return 0;
	}
	/**
	 * Refreshes through the controller, then points mData.airconData at the controller's data. It
	 * returns -1 with no controller, -2 for any index but -1 or for a negative refresh result,
	 * -100 on an exception, and 0 on success.
	 */
	private int Device_Update(byte hRoomIndex, boolean bReal)
	{
		DebugLogOutput("[Device_Update] index [" + hRoomIndex + "], real [" + bReal + "]");
		// .. API 존재 유무 체크
		if ( airconAPI ==  null )
		{
			Log.e(TAG, "[Device_Update] - heatingV2API unload !!!");
			return -1;
		}

		if(hRoomIndex != (byte)(-1))
		{
			Log.e(TAG, "[Device_Update] - param [Index:" + hRoomIndex + "] Out of range !!!");
			return -2;
		}

		// .. Refresh
		try
		{
			// The refresh result is narrowed to a byte before the sign check.
			byte ret = (byte) airconAPI.Refresh(hRoomIndex, bReal);
			if ( ret < 0 )
			{
				Log.e(TAG, "[Device_Update] Refresh - ret (" + ret + ")   ErrorCode = " + airconAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch(Exception e)
    	{
			Log.e(TAG, "[Device_Update] - [Exception Error] airconAPI.Refresh()");
			Log.e(TAG, "[Device_Update] - " + e.toString());
			e.printStackTrace();
			return -100;
    	}

		// .. data copy
		mData.airconData = airconAPI.data;
		DebugLogOutput("[Device_Update] - OK");
		return 0;
	}

	/**
	 * true registers the popup's action with the controller and adds it to this screen's broadcast
	 * filter, and false undoes both. If the controller call throws, the filter is left as it was
	 * and -101 or -102 is returned. -1 means there is no controller.
	 */
	private int Device_BrRegistration(boolean bInit)
	{
		DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + bInit + ")");

		if ( airconAPI == null )
		{
			Log.e(TAG, "[Device_BrRegistration] - airconAPI unload !!!");
			return -1;
		}

		if ( bInit == true )
		{
			try
			{
				airconAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_AIRCON_POPUP(55000)");
			}
			catch(Exception e)
			{
				Log.e(TAG, "[Exception] airconAPI.regChangedBR()");
		    	e.printStackTrace();
		    	return -101;
			}

			addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_AIRCON_POPUP(55000)");
		}
		else
		{
			try
			{
				airconAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_AIRCON_POPUP(55000)");
			}
			catch(Exception e)
			{
				Log.e(TAG, "[Exception] airconAPI.unregChangedBR()");
		    	e.printStackTrace();
		    	return -102;
			}

			removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_AIRCON_POPUP(55000)");
		}

		return 0;
	}

	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);
		String ActionName = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + ActionName);
		// Handles only the popup's own action. After a successful refresh the current unit is
		// redrawn with index -1, and the title is not redrawn.
		if ( ActionName.equals("kr.co.evnoto.wallpadhomectrl.BR_AIRCON_POPUP(55000)"))
		{
			DebugLogOutput("onBrReceive - BR_AIRCON");
			if ( Device_Update((byte)(-1), false) >= 0 )
				Draw_Update((byte)(-1));
		}
	}


    private int Device_ControlMode(byte hRoomIdx, byte hMode)
    {
    	DebugLogOutput("[Device_ControlMode] - hRoomIdx [" + hRoomIdx + "] , hMode [" + String.format("%02x", hMode) + "]");
    	// hMode is passed as the whole control value, with no OnOff or Volume added, and with a
    	// set temperature of 0.0.
    	return Device_SetEachRoomStatus(hRoomIdx, hMode, 0.0);
    }

    /**
     * Every control helper reaches the controller through this method. It returns -1 with no
     * controller, -2 when SetEachRoomStatus returns a negative value, -100 on an exception, and 0
     * otherwise.
     */
    private int Device_SetEachRoomStatus(byte hRoomIdx, int hSetData, double dSetTemp)
    {
		if ( airconAPI == null )
		{
			Log.e(TAG, "[Device_SetEachRoomStatus] airconAPI unload !!!");
			return -1;
		}

		if ( airconAPI == null )
		{
			Log.e(TAG, "[Device_SetEachRoomStatus] - airconAPI unload !!!");
			return -1;
		}

		try
		{
			int nRet = airconAPI.SetEachRoomStatus(hRoomIdx, hSetData, dSetTemp);
			if ( nRet < 0 )
			{
				Log.e(TAG, "[Device_SetEachRoomStatus] - airconAPI.SetEachRoomStatus (" + nRet + ")   ErrorCode = " + airconAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch(Exception e)
    	{
			Log.e(TAG, "[Device_SetEachRoomStatus] - [Exception Error] airconAPI.SetEachRoomStatus()");
        	Log.e(TAG, "[Device_SetEachRoomStatus] - " + e.toString());
			e.printStackTrace();
        	return -100;
    	}

    	DebugLogOutput("[Device_SetEachRoomStatus] - OK");
		return 0;
    }

    // 제어값 = OnOff + (Volume << 2) + (Mode << 4)
    private int Device_ControlTemp(byte hRoomIdx, double dSetTemp)
    {
    	// Packs the stored fields into one value. OnOff 1, Volume 2 and Mode 4 give 1 + (2 << 2) +
    	// (4 << 4) = 1 + 8 + 64 = 73, and volumes 0 to 3 fit in the two bits above OnOff.
    	DebugLogOutput("[Device_ControlTemp] - (RoomIdx:" + hRoomIdx + ", setTemp:" + dSetTemp + ")");
    	return Device_SetEachRoomStatus(hRoomIdx,
    		mData.airconData.Device.Aircon[hRoomIdx].OnOff +
    		(mData.airconData.Device.Aircon[hRoomIdx].Volume << 2) +
    		(mData.airconData.Device.Aircon[hRoomIdx].Mode << 4), dSetTemp);
    }

    private int Device_ControlVolume(byte hRoomIdx, byte hVolume)
    {
    	DebugLogOutput("[Device_ControlVolume] - (RoomIdx:" + hRoomIdx + ", setVolume:" + hVolume + ")");
    	// Uses the same packing as Device_ControlTemp, but with the given volume from bit 2 up and
    	// the stored SetTemp.
    	return Device_SetEachRoomStatus(hRoomIdx,
    		mData.airconData.Device.Aircon[hRoomIdx].OnOff +
    		(hVolume << 2) +
    		(mData.airconData.Device.Aircon[hRoomIdx].Mode << 4),  mData.airconData.Device.Aircon[hRoomIdx].SetTemp);
    }

    private int Device_ControlAll ( byte hRoomIdx, byte hVolume, double dSetTemp )
    {
    	DebugLogOutput("[Device_ControlVolume] - (RoomIdx:" + hRoomIdx + ", setVolume:" + hVolume + ", setTemp:" + dSetTemp + ")");
    	// Takes both the volume and the temperature from the caller, while OnOff and Mode come
    	// from the stored unit.
    	return Device_SetEachRoomStatus(hRoomIdx,
    		mData.airconData.Device.Aircon[hRoomIdx].OnOff +
    		(hVolume << 2) +
    		(mData.airconData.Device.Aircon[hRoomIdx].Mode << 4), dSetTemp);
    }

    private void Device_NowTempSet()
    {
    	// Sends the shown unit's stored set temperature along with its stored OnOff, Volume and
    	// Mode.
    	double settemp = mData.airconData.Device.Aircon[mCurrentRoomIndex].SetTemp;
    	Log.i(TAG,"[Device_NowTempSet] mCurrentRoomIndex : " + mCurrentRoomIndex + " , SetTemp : " + settemp);
    	Device_ControlTemp((byte)mCurrentRoomIndex,settemp);
    }

    private void Device_NowVolumeSet()
    {
    	// Sends the shown unit's stored volume and keeps its stored OnOff, Mode and SetTemp.
    	byte setvolume = mData.airconData.Device.Aircon[mCurrentRoomIndex].Volume;
    	Log.i(TAG,"[Device_NowVolumeSet] mCurrentRoomIndex : " + mCurrentRoomIndex + " , SetVolume : " + setvolume);
    	Device_ControlVolume((byte)mCurrentRoomIndex,setvolume);
    }

    private void Device_NowAllSet()
    {
    	// Sends the shown unit's complete stored state in one call. Callers run it before the
    	// shown unit changes or the popup ends, because it reads mCurrentRoomIndex.
    	double settemp = mData.airconData.Device.Aircon[mCurrentRoomIndex].SetTemp;
    	byte setvolume = mData.airconData.Device.Aircon[mCurrentRoomIndex].Volume;
    	Log.i(TAG,"[Device_NowVolumeSet] mCurrentRoomIndex : " + mCurrentRoomIndex + " , SetVolume : " + setvolume + " , SetTemp : " + settemp);
    	Device_ControlAll((byte)mCurrentRoomIndex,setvolume,settemp);
    }

    // --------------------------------------------------------------------
	// .. Function ( Data )
	// --------------------------------------------------------------------
	private void Data_ModeChange(int ModeID)
	{
		// Sets the mode from a button ID, where 55030 gives 0 and 55034 gives 4, and updates the
		// buttons directly rather than through Draw_ModeChange. Here the down-arrow limit is
		// MinSetTemp for every mode, Heat included.
		if(mData == null) return;
		if(mData.airconData.Device.Aircon == null) return;

		KnxSystemAircon.Info Info = mData.airconData.Device.info;
		KnxSystemAircon.AirData Aircon = mData.airconData.Device.Aircon[mCurrentRoomIndex];
		byte Mode = 0;
		ModeBtn[0].setButtonDefaultImageID();
		ModeBtn[1].setButtonDefaultImageID();
		ModeBtn[2].setButtonDefaultImageID();
		ModeBtn[3].setButtonDefaultImageID();
		ModeBtn[4].setButtonDefaultImageID();

		TempEncBtn.setButtonEventOffDisable();
		TempDecBtn.setButtonEventOffDisable();
		VolumeEncBtn.setButtonEventOffDisable();
		VolumeDecBtn.setButtonEventOffDisable();

		if ( Aircon.SetTemp >= mData.airconData.Device.info.Support.MaxSetTemp )
			TempEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
		else
			TempEncBtn.setButtonEventOffDisable();
		if ( Aircon.SetTemp <= mData.airconData.Device.info.Support.MinSetTemp )
			TempDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
		else
			TempDecBtn.setButtonEventOffDisable();

		// 모드 값은 버튼 순서(0 ~ 4)와 같다
		if ( ModeID == 55030+0 )
		{
			ModeBtn[0].setButtonPressedImageID();
			VolumeEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
			VolumeDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
			Mode = 0;
			// Auto mode forces the fan volume to Auto and redraws its label and image.
			Aircon.Volume = KnxSystemAircon.VOLUME.Auto;
			Draw_NowVolumeChange(Aircon.Volume);
		}
		else if ( ModeID == 55030+1 )
		{
			ModeBtn[1].setButtonPressedImageID();
			Mode = 1;
    	}
		else if ( ModeID == 55030+2 )
		{
			ModeBtn[2].setButtonPressedImageID();
			TempEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
			TempDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
			Mode = 2;
		}
		else if ( ModeID == 55030+3 )
		{
			ModeBtn[3].setButtonPressedImageID();
			TempEncBtn.setButtonEventOffEnable(R.drawable.btn_temp_up_disabled);
			TempDecBtn.setButtonEventOffEnable(R.drawable.btn_temp_down_disabled);
			Mode = 3;
		}
		else if ( ModeID == 55030+4 )
		{
			ModeBtn[4].setButtonPressedImageID();
			Mode = 4;
		}
		Aircon.Mode = Mode;
		// Any mode but Heat raises a set temperature below MinSetTemp up to MinSetTemp. With
		// MinSetTemp 18, a set value of 16 becomes 18. In Heat the value is left alone.
		if ( Aircon.Mode != KnxSystemAircon.MODE.Heat && Aircon.SetTemp < Info.Support.MinSetTemp )
		{
			Aircon.SetTemp = Info.Support.MinSetTemp;
			Draw_SetTempChange((double)Info.Support.MinSetTemp);
		}
	}

	private void Data_VolumeUpDn(boolean bUp)
	{
		// Steps the volume by one with wrap-around. Going up, a value past Strong goes to Auto, or
		// to Weak in Venti mode. Going down, a value below Auto goes to Strong, and in Venti mode
		// a value below Weak also goes to Strong, so Venti cycles without Auto. The device is not
		// told here.
		if(mData == null) return;
		if(mData.airconData.Device.Aircon == null) return;

		KnxSystemAircon.Info Info = mData.airconData.Device.info;
		KnxSystemAircon.AirData Aircon = mData.airconData.Device.Aircon[mCurrentRoomIndex];
		if ( bUp == true ) {
			Aircon.Volume ++;
			if ( (Aircon.Volume > KnxSystemAircon.VOLUME.Strong) && (Aircon.Mode != KnxSystemAircon.MODE.Venti) )
				Aircon.Volume = KnxSystemAircon.VOLUME.Auto;
			else if ( (Aircon.Volume > KnxSystemAircon.VOLUME.Strong) && (Aircon.Mode == KnxSystemAircon.MODE.Venti) )
				Aircon.Volume = KnxSystemAircon.VOLUME.Weak;
		}
		else {
			Aircon.Volume --;
			if ( (Aircon.Volume < KnxSystemAircon.VOLUME.Auto) && (Aircon.Mode != KnxSystemAircon.MODE.Venti) )
				Aircon.Volume = KnxSystemAircon.VOLUME.Strong;
			else if ( (Aircon.Volume < KnxSystemAircon.VOLUME.Weak) && (Aircon.Mode == KnxSystemAircon.MODE.Venti) )
				Aircon.Volume = KnxSystemAircon.VOLUME.Strong;
		}
	}

	private void Data_SetTempUpDn(boolean bUp)
	{
		// Steps the set temperature by one degree and clamps it. With MaxSetTemp 30, 29.5 up gives
		// 30.5, clamped to 30. With MinSetTemp 16, 16.5 down gives 15.5, clamped to 16. In Heat
		// the lower limit is HeatMinSetTemp instead. Only the stored value changes.
		if(mData == null) return;
		if(mData.airconData.Device.Aircon == null) return;

		KnxSystemAircon.Info Info = mData.airconData.Device.info;
		KnxSystemAircon.AirData Aircon = mData.airconData.Device.Aircon[mCurrentRoomIndex];

		double MinSetTemp = Info.Support.MinSetTemp;
		if ( bUp  == true )
		{
			Aircon.SetTemp ++;
			if ( Aircon.SetTemp >= Info.Support.MaxSetTemp )
				Aircon.SetTemp = Info.Support.MaxSetTemp;
		}
		else
		{
			Aircon.SetTemp --;
			if ( Aircon.Mode == KnxSystemAircon.MODE.Heat )
				MinSetTemp = Info.Support.HeatMinSetTemp;
			if ( Aircon.SetTemp <= MinSetTemp )
				Aircon.SetTemp = MinSetTemp;
		}
	}

	// --------------------------------------------------------------------
	// .. Function ( Business )
	// --------------------------------------------------------------------
	private void setPopupResult()
	{
		// Asks the caller to refresh screen 55000. Unlike Sample_setPopupResult, it carries no
		// unit values.
		Intent intent = new Intent();
		intent.putExtra("SCREEN", 55000);
		intent.putExtra("REFRESH", true);
		super.setPopupResult(intent);
	}


	private void Sample_DataDefaultSetting(byte RoomCount)
	{
		// Sizes the unit array, sets a range of 16 to 30 and a current temperature of 28.0 for
		// each unit. The constructor then overwrites these from the intent arrays when they are
		// present.
		mData.airconData.Device.SetAirconCount(RoomCount);
		KnxSystemAircon.Info info = mData.airconData.Device.info;
		info.Support.MinSetTemp = 16;
		info.Support.MaxSetTemp = 30;
		for(byte i=0; i<info.InsideAirconCount; i++)
		{
			mData.airconData.Device.Aircon[i].NowTemp = 28.0;
		}
	}

	private void Sample_setPopupResult()
	{
		// Packs each unit's current temperature, set temperature, mode and volume into arrays in
		// unit-index order, under the keys the constructor reads in sample mode.
		Intent intent = new Intent();
		double[] currentAircon  = new double[mData.airconData.Device.info.InsideAirconCount];
		double[] setTemperature = new double[mData.airconData.Device.info.InsideAirconCount];
		byte[] airconMode = new byte[mData.airconData.Device.info.InsideAirconCount];
		byte[] airconVolume = new byte[mData.airconData.Device.info.InsideAirconCount];
		for ( byte i=0 ; i < mData.airconData.Device.info.InsideAirconCount ; i++ )
		{
			currentAircon[i]  = mData.airconData.Device.Aircon[i].NowTemp;
			setTemperature[i] = mData.airconData.Device.Aircon[i].SetTemp;
			airconMode[i]     = mData.airconData.Device.Aircon[i].Mode;
			airconVolume[i]	  = mData.airconData.Device.Aircon[i].Volume;
		}
		intent.putExtra("SCREEN", 55000);
		intent.putExtra("CURTEMP_ARRAY", currentAircon);
		intent.putExtra("SETTEMP_ARRAY", setTemperature);
		intent.putExtra("MODE_ARRAY", airconMode);
		intent.putExtra("VOLUME_ARRAY", airconVolume);
		super.setPopupResult(intent);
	}


	// --------------------------------------------------------------------
	// .. Function ( Controller )
	// --------------------------------------------------------------------
	private boolean getPopupManualUse()
	{
		// Returns true only when the second element of the 매뉴얼 setting contains 사용함. A missing
		// setting logs a warning and returns false. The database is closed before the value is
		// checked.
		WallpadDeviceSet db = new WallpadDeviceSet(getContext());
        String[] val = db.GetSettingData("매뉴얼");
        db.closeDB();
        if ( val != null ){
        	if ( val[1].indexOf("사용함") >= 0 ) {
        		Log.d(TAG, "[getPopupManualUse] Use Manual");
        		return true;
        	}
        	else {
        		Log.d(TAG, "[getPopupManualUse] Not Use Manual");
        		return false;
        	}
        }
        Log.w(TAG, "[getPopupManualUse] DBInfo is null");
        return false;

	}

	private void setInfoBtnVisible(boolean visible)
	{
		// Does nothing while ManualBtn is null. Showing the button also raises it above its
		// siblings.
		if ( ManualBtn != null ) {
			if ( visible == true ) {
				ManualBtn.setVisibility(View.VISIBLE);
				ManualBtn.bringToFront();
			}
			else
				ManualBtn.setVisibility(View.INVISIBLE);
		}
	}
}
