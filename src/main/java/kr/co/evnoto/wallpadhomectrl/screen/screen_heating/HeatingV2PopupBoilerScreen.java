/*
 * Runs a wallpad popup that shows and adjusts boiler settings: the heating-water and hot-water set
 * temperatures, the frost-protection state and the error code. In mode 0 the constructor loads the
 * heating API, refreshes boiler data for index 101, sets polling mode 4, builds the views and
 * registers for change broadcasts; mode 1 fills sample data instead. Arrow taps change the set
 * temperature inside the shared Data object, redraw at once, and post a 1200 ms delayed message
 * that sends the pending values to the boiler, so repeated taps restart that delay. Closing
 * unregisters the broadcast, sets polling mode 2 and, in mode 0, sends any still-pending change
 * immediately.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_heating;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.HeatingV2API;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.PopupActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class HeatingV2PopupBoilerScreen extends WpadScreen {
    private final String TAG 							= "HeatingV2PopupBoilerScreen";
    private final boolean DEBUG_LOG_ON 					= false;
	/**
	 * Chosen by the constructor: 0 talks to the device, 1 uses sample data, and any other value
	 * logs an error and leaves the boiler data unloaded, so Draw_Update then draws nothing once it
	 * finds no Boiler.
	 */
	private int OPERATION_MODE   						= -1;

    /**
     * The Message.what used for the delayed send of changed temperatures; both posting and
     * removing use it, so only that message kind is ever cancelled.
     */
    private final int DEVICE_CMD_TEMP_CHANGE       		= 10001;
	

	private WpadImageView		Background;
	private WpadTextView 		TitleText, HeatingWaterTitle, HotWaterTitle, FrostProtectTitle, ErrCodeTitle;
	private WpadImageView		ExitBtn;
	private WpadImageView		HeatingWaterLeftBtn;
	private WpadImageView		HeatingWaterRightBtn;
	private WpadImageView		HotWaterLeftBtn;
	private WpadImageView		HotWaterRightBtn;
	private WpadImageView		m_Manual;

	private WpadTextView 		HeatingWaterText, HotWaterText, FrostProtectModeText, ErrorCodeText;
	private WpadTextView 		ASNotiText;

	private HeatingV2API heatingV2API;
	/**
	 * Shared by the drawing, the temperature edits and the delayed send; after a successful
	 * Device_Update its heatingV2 points at the API's own data object.
	 */
	private Data	mData;


    public HeatingV2PopupBoilerScreen(Context context, RelativeLayout mainScreenLayout, WallPadAPI wpapi, int operationMode) {
        super(context, mainScreenLayout);

        Log.i(TAG, "[START - Screen] --------------------------------------------");



        // [Data Create] -------------------------------------------------------------------------------------------
        DebugLogOutput("[Create] - Step1 : Data Create");
        // Stored before anything else because every later step, including Device_ApiLoad, branches
        // on this field.
        OPERATION_MODE  			= operationMode;
        mData 						= new Data();



        // [Device API Load & Update] -----------------------------------------------------------------------------------------
		DebugLogOutput("[Create] - Step2 : Device API Load & Update");
		if( OPERATION_MODE == 0 ) {
			DebugLogOutput( "OPERATION_MODE = MODE_NOMAL" );
			// Only a successful API load triggers the first refresh, but polling is requested in
			// either case; without an API, Device_SetPollingRoom just logs and returns -1.
			if (Device_ApiLoad(wpapi) >= 0) {
				Device_Update((byte) 101, false);
			}
			// Polling mode 4 is released in onClose by switching to mode 2, so these two calls
			// form a pair.
			Device_SetPollingRoom((byte) 4, (byte) 0);
		}
		else if( OPERATION_MODE == 1 ) {
			DebugLogOutput( "OPERATION_MODE = MODE_BUSINESS_SAMPLE" );
			// Sample mode never touches heatingV2API, so every Device_ method later returns -1 if
			// reached, and the delayed send is never posted because the touch handlers check the
			// mode first.
			Sample_DataDefaultSetting();
		}
		else {
			// With no data loaded the screen still builds its views; Draw_Update returns early
			// while Boiler is null.
			Log.e(TAG, "OPERATION_MODE : " + OPERATION_MODE + " Out of range !!!");
		}


        // [Image Create] --------------------------------------------------------------------------------------
		DebugLogOutput("[Create] - Step3 : Image Create");
		// [Background]
		Background =  new WpadImageView(getContext(), 0, 990, 680, R.drawable.bg_popup_boiler, 0, 7800);
		ViewRegistration(mainScreenLayout, Background,0,0);

        // [Title Text]
		TitleText 		 	= new WpadTextView(getContext(), false, 264, 90, 17, -1, 46, true, 8005);
		ViewRegistration(mainScreenLayout, TitleText, Common.PopupNomalMarginLEFT(494), Common.PopupNomalMarginTOP(62));
		TitleText.setText("보일러 설정");

		HeatingWaterTitle		= new WpadTextView(getContext(), false, 213, 54, 3, -1, 36, false, 8006);
		ViewRegistration(mainScreenLayout, HeatingWaterTitle, Common.PopupNomalMarginLEFT(273), Common.PopupNomalMarginTOP(198));
		HeatingWaterTitle.setText("난방수설정");

		HotWaterTitle		= new WpadTextView(getContext(), false, 213, 54, 3, -1, 36, false, 8007);
		ViewRegistration(mainScreenLayout, HotWaterTitle, Common.PopupNomalMarginLEFT(273), Common.PopupNomalMarginTOP(345));
		HotWaterTitle.setText("온수설정");

		FrostProtectTitle		= new WpadTextView(getContext(), false, 213, 54, 3, -1, 36, false, 8008);
		ViewRegistration(mainScreenLayout, FrostProtectTitle, Common.PopupNomalMarginLEFT(273), Common.PopupNomalMarginTOP(492));
		FrostProtectTitle.setText("동파방지모드");

		ErrCodeTitle		= new WpadTextView(getContext(), false, 213, 54, 3, -1, 36, false, 8009);
		ViewRegistration(mainScreenLayout, ErrCodeTitle, Common.PopupNomalMarginLEFT(273), Common.PopupNomalMarginTOP(639));
		ErrCodeTitle.setText("에러코드");


        // [Button Create] --------------------------------------------------------------------------------------
		DebugLogOutput("[Create] - Step4 : Button Create");
		// [Exit Button]
		ExitBtn = new WpadImageView(getContext(), 1, 80, 80,
				R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 7900);
		ViewRegistration(mainScreenLayout, ExitBtn,Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));

		// [Temp Set Button]
		HeatingWaterLeftBtn	= new WpadImageView(getContext(), 2, 80, 54,
				R.drawable.control_venti_btn_arrow_back_normal, R.drawable.control_venti_btn_arrow_back_pressed, 7901);
		ViewRegistration(mainScreenLayout, HeatingWaterLeftBtn, Common.PopupNomalMarginLEFT(559), Common.PopupNomalMarginTOP(198));

		HeatingWaterRightBtn	= new WpadImageView(getContext(), 2, 80, 54,
				R.drawable.control_venti_btn_arrow_next_normal, R.drawable.control_venti_btn_arrow_next_pressed, 7902);
		ViewRegistration(mainScreenLayout, HeatingWaterRightBtn, Common.PopupNomalMarginLEFT(919), Common.PopupNomalMarginTOP(198));

		HotWaterLeftBtn	= new WpadImageView(getContext(), 2, 80, 54,
				R.drawable.control_venti_btn_arrow_back_normal, R.drawable.control_venti_btn_arrow_back_pressed, 7903);
		ViewRegistration(mainScreenLayout, HotWaterLeftBtn, Common.PopupNomalMarginLEFT(559), Common.PopupNomalMarginTOP(345));

		HotWaterRightBtn	= new WpadImageView(getContext(), 2, 80, 54,
				R.drawable.control_venti_btn_arrow_next_normal, R.drawable.control_venti_btn_arrow_next_pressed, 7904);
		ViewRegistration(mainScreenLayout, HotWaterRightBtn, Common.PopupNomalMarginLEFT(919), Common.PopupNomalMarginTOP(345));

		//[ manual Button Image ]
		m_Manual	 		= new WpadImageView(context, 1, 78, 78,
				R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 7905);
		ViewRegistration(mainScreenLayout, m_Manual, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));

		//[ manual button 사용 유무 ]
		boolean _isManualUse = PopupActivity.getManualUse();
        // Must follow the creation of m_Manual just above, since setManualBtnVisible dereferences
        // it.
        setManualBtnVisible(_isManualUse);


        // [Text Create] ------------------------------------------------------------------------------------------
        DebugLogOutput("[Create] - Step5 : Text Create");
        // [Temp / Error Text]
        HeatingWaterText 		= new WpadTextView(getContext(), false, 280, 54, 17, -1, 36, false, 8000);
        // Text views are created after the buttons, so Draw_Update below must not run before this
        // point or it would write into null views.
        ViewRegistration(getLayout(), HeatingWaterText, Common.PopupNomalMarginLEFT(639), Common.PopupNomalMarginTOP(198));

		HotWaterText 			= new WpadTextView(getContext(), false, 280, 54, 17, -1, 36, false, 8001);
		ViewRegistration(getLayout(), HotWaterText, Common.PopupNomalMarginLEFT(639), Common.PopupNomalMarginTOP(345));

		FrostProtectModeText 	= new WpadTextView(getContext(), false, 280, 54, 17, -1, 36, false, 8002);
		ViewRegistration(getLayout(), FrostProtectModeText, Common.PopupNomalMarginLEFT(639), Common.PopupNomalMarginTOP(492));

		ErrorCodeText			= new WpadTextView(getContext(), false, 280, 54, 17, -1, 36, false, 8003);
		ViewRegistration(getLayout(), ErrorCodeText, Common.PopupNomalMarginLEFT(639), Common.PopupNomalMarginTOP(639));

		// [AS Notice Text]
		ASNotiText				 = new WpadTextView(getContext(), false, 350, 54, 17, -1, 20, true, 8004);
		ViewRegistration(getLayout(), ASNotiText, Common.PopupNomalMarginLEFT(600), Common.PopupNomalMarginTOP(680));


        // [Draw_Update] -----------------------------------------------------------------------------------------------
        DebugLogOutput("[Create] - Step6 : Draw_Update");
        // Shows whatever Step2 produced; in sample mode the heating water reads 60℃ and hot water
        // 50℃.
        Draw_Update();
        // ASNotiStr is set only by Sample_DataDefaultSetting, so in mode 0 it stays null and the
        // notice is drawn empty.
        Draw_ASNoti(mData.ASNotiStr);

        // [BRegistration] -----------------------------------------------------------------------------------------------
		if( OPERATION_MODE == 0 )	Device_BrRegistration(true);
	}

    @Override
	protected void onClose() {
		super.onClose();

		// Broadcast and polling cleanup only make sense once the API was loaded; in sample mode or
		// after a failed load both are skipped.
		if( heatingV2API != null ) {
			// [BR Unregistration]
			Device_BrRegistration( false );
			// [Release Polling Room]
			Device_SetPollingRoom( (byte)2, (byte)0 );
		}

		// [Device Control] - set now temp
		if( OPERATION_MODE == 0 )	Device_NowTempSet();

		Log.i(TAG, "[END   - Screen] ********************************************");
	}
    
    @Override
    protected void onBrReceive(Intent intent) {
		super.onBrReceive(intent);

		// Only one action is filtered for this screen, but the string check keeps other actions
		// delivered to the base class from refreshing the boiler.
		final String action = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + action);

		// BR COMMEND_BR_HEATINGv2_POPUP_BOILER
		if (action.equals("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP_BOILER(7700)")) {

			DebugLogOutput("onBrReceive - BR_HEATING");

			// -16 is the default when STATUS is missing, and the check below skips the refresh in
			// that case.
			byte index = intent.getByteExtra("STATUS", (byte) -16);
			DebugLogOutput("RoomIdx : " + String.format("%02x", index));

			// [Device_Update]
			if (index != -16) {
				// Device_Update accepts only index 101, so broadcasts for rooms 0 to 5, -1 or 102
				// return -3 here and cause no redraw.
				if (Device_Update(index, false) >= 0) {
					// [Draw_Update]
					Draw_Update();
				}
			}
		}

    }
    
    @Override
	protected void onTouchEvent(View v, MotionEvent event){
		super.onTouchEvent(v, event);

		final int id = v.getId();

		// Release of a single touch handles every button; a second finger going down on an arrow
		// repeats a temperature step, which is then tagged "long" in the log.
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:

				// 7900 and 7905 are the ids passed to the exit and manual button constructors,
				// matched against v.getId().
				if (id == 7900) {
					DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");

					// Sound Play
					Sound().Play( 101 );

					// [Close Screen]
					finish();
				} else if(id == 7905) {
					DebugLogOutput("onTouchEvent [MANUAL] BUTTON !!!");

					// Sound Play
					Sound().Play( 101 );

					// [Open Manual Popup]
					((PopupActivity) getContext()).StartManual( 55700 );

				} else {
					// [Temp Setting]
					onTouchEventTempSet(id, "short");
				}
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				// [Temp Setting]
				onTouchEventTempSet( id, "long" );
				break;
		}

    }

	// 1. 난방수 설정 (상/하) 2. 온수설정(상/하)
	private void onTouchEventTempSet(int id, String action_type){
		// [Temp Setting]
		if( id == 7901 ) { // 난방수설정 DOWN

			// Each arrow runs the same order: log, click sound, change the value in mData,
			// schedule the device send (mode 0 only), then redraw so the new value shows before
			// the device confirms it.
			DebugLogOutput("onTouchEvent [HEATING_WATER_LEFT("+action_type+")] BUTTON !!!");
			Sound().Play( 101 );

			// The clamped step happens in memory first; the delayed send later reads SetTemp from
			// mData, so this write is what reaches the boiler.
			Data_HeatingWaterUpDn(false);

			// Heating-water arrows mark only the heating-water flag; a pending hot-water flag from
			// an earlier tap stays set and is sent together.
			if (OPERATION_MODE == 0)
				Device_TempSetDelayed(true, false );

			Draw_Update();

		} else if( id == 7902 ) { // 난방수설정 UP

			DebugLogOutput("onTouchEvent [HEATING_WATER_RIGHT("+action_type+")] BUTTON !!!");
			Sound().Play( 101 );

			Data_HeatingWaterUpDn(true);

			if (OPERATION_MODE == 0)
				Device_TempSetDelayed(true, false );

			Draw_Update();

		} else if( id == 7903 ) { // 온수설정 DN

			DebugLogOutput("onTouchEvent [HOT_WATER_LEFT("+action_type+")] BUTTON !!!");
			Sound().Play( 101 );

			Data_HotWaterUpDn(false);

			if (OPERATION_MODE == 0)
				Device_TempSetDelayed(false, true );

			Draw_Update();

		} else if( id == 7904 ) { // 온수설정 UP

			DebugLogOutput("onTouchEvent [HOT_WATER_RIGHT("+action_type+")] BUTTON !!!");
			Sound().Play( 101 );

			Data_HotWaterUpDn(true);

			if (OPERATION_MODE == 0)
				Device_TempSetDelayed(false, true );

			Draw_Update();

		}
	}

	
	/**
	 * Redraws the four value texts and the arrow states from mData.heatingV2.Boiler, returning
	 * quietly if any level of that chain is null.
	 */
	private void Draw_Update(){
		if( mData == null ) return;
		if( mData.heatingV2 == null ) return;
		if( mData.heatingV2.Boiler == null ) return;

		DataClasses.HeatingV2.BoilerData boilerData = mData.heatingV2.Boiler;

		// [Heating Water Temp]
		// 난방수설정
		HeatingWaterText.setText((int) boilerData.HeatingWater.SetTemp + "℃");
		// Using <= treats a value below the minimum as at the limit too, so the down arrow gets
		// its disabled drawable; for example SetTemp 40 with MinSetTemp 40 disables it.
		if( boilerData.HeatingWater.SetTemp <= boilerData.HeatingWater.MinSetTemp ) {
			HeatingWaterLeftBtn.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_back_disabled);
		}
	   	else {
			HeatingWaterLeftBtn.setButtonEventOffDisable();
		}

		// Mirrors the check above for the upper limit; with the sample range 40 to 80, SetTemp 80
		// gives the up arrow its disabled drawable.
		if( boilerData.HeatingWater.SetTemp >= boilerData.HeatingWater.MaxSetTemp ) {
			HeatingWaterRightBtn.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_next_disabled);
		}
		else {
			HeatingWaterRightBtn.setButtonEventOffDisable();
		}

		// [Hot Water Temp]
		HotWaterText.setText((int)boilerData.HotWater.SetTemp+"℃");
		if( boilerData.HotWater.SetTemp <= boilerData.HotWater.MinSetTemp ) {
			HotWaterLeftBtn.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_back_disabled);
		}
		else {
			HotWaterLeftBtn.setButtonEventOffDisable();
		}

		if( boilerData.HotWater.SetTemp >= boilerData.HotWater.MaxSetTemp ) {
			HotWaterRightBtn.setButtonEventOffEnable(R.drawable.control_venti_btn_arrow_next_disabled);
		}
		else {
			HotWaterRightBtn.setButtonEventOffDisable();
		}

		// [Frost Protect Mode]
		if( boilerData.bFrostProtectMode ) {
			FrostProtectModeText.setText("가동");
		}
		else {
			FrostProtectModeText.setText("정지");
		}

		// [Error Code]
		if( boilerData.ErrorCode == 0x00 ) {
			ErrorCodeText.setText("정상");
		}
		else {
			// Non-zero codes are shown as E plus two upper-case hex digits, for example ErrorCode
			// 0x1A shows E1A.
			ErrorCodeText.setText(String.format("E%02X", boilerData.ErrorCode));
		}

	}
	
	/**
	 * A null notice becomes an empty string so the text view never shows stale text.
	 */
	private void Draw_ASNoti( String As_NotiStr ) {
		if( As_NotiStr == null ) ASNotiText.setText("");
		else ASNotiText.setText(As_NotiStr);
	}



	// =========================================================================================
	// ======================================== Device Control =================================
	// =========================================================================================

	private int Device_ApiLoad( WallPadAPI wpapi ) {

		// 샘플용 모드는 API Load 스킵되며, 바로 샘플 데이터 기본설정 진행
		if( OPERATION_MODE != 0 )		return -1;

		// Return codes: -1 when not in mode 0, -2 for a null wpapi, -100 if fetching the
		// controller throws, -4 if it returns null, 0 on success; the constructor only checks for
		// a non-negative result.
		DebugLogOutput("[Device_ApiLoad] - Start");

		if( wpapi == null ) {
			Log.e(TAG,"[Device_ApiLoad] - wpapi is null");
			return -2;
		}

		DebugLogOutput("[Device_ApiLoad] - Step1 : heatingV2API API Load...");
		// heatingV2API stays null on any failure here, which every other Device_ method checks
		// before use.
		try {
			heatingV2API = wpapi.Get_HeatingV2Controller();
		}
		catch (RuntimeException re) {
			LogUtil.errorLogInfo("", TAG, re);
			return -100;
		}
		catch (Exception e) {
			Log.e(TAG,"[Device_ApiLoad] - [Exception Error] wpapi.Get_HeatingV2Controller");
			Log.e(TAG,"[Device_ApiLoad] - "+e.toString());
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}

		if( heatingV2API == null ) {
			Log.e(TAG, "[Device_ApiLoad] - heatingV2API is null");
			return -4;
		}

		DebugLogOutput("[Device_ApiLoad] - OK");
		return 0;
	}

	/**
	 * Registers (true) or unregisters (false) this screen for boiler change broadcasts; returns -1
	 * without an API, -101 or -102 if the API call throws, else 0.
	 */
	private int Device_BrRegistration( boolean Set_OnOff ) {

		DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + Set_OnOff+")");

		if( heatingV2API == null ) {
			Log.e(TAG,"[Device_BrRegistration] - heatingV2API unload !!!");
			return -1;
		}

		// [ BroadCast Registration ]
		if( Set_OnOff ) {
			try {
				heatingV2API.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP_BOILER(7700)");
			}
			catch( RuntimeException re ) {
				LogUtil.errorLogInfo("", TAG, re);
				return -101;
			}
			catch( Exception e ) {
				Log.e(TAG,"[Device_BrRegistration] - [Exception Error] heatingV2API.regChangedBR");
				Log.e(TAG,"[Device_BrRegistration] - "+e.toString());
				LogUtil.errorLogInfo("", TAG, e);
				return -101;
			}

			// The screen's own filter is added only after the API accepted the registration, so
			// onBrReceive receives the action the API was told to send.
			super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP_BOILER(7700)");

		}

		// [ BroadCast UnRegistration ]
		else {
			try {
				heatingV2API.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP_BOILER(7700)");
			}
			catch( RuntimeException re ) {
				LogUtil.errorLogInfo("", TAG, re);
				return -102;
			}
			catch( Exception e ) {
				Log.e(TAG,"[Device_BrRegistration] - [Exception Error] heatingV2API.unregChangedBR");
				Log.e(TAG,"[Device_BrRegistration] - "+e.toString());
				LogUtil.errorLogInfo("", TAG, e);
				return -102;
			}

			// Reached only if the API unregistration succeeded; on -102 the filter stays in place.
			super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV2_POPUP_BOILER(7700)");
		}
		return 0;
	}

	/**
	 * Sets the API's polling mode; a negative API result becomes -2 and an exception -101.
	 */
	private int Device_SetPollingRoom( byte PollingMode, byte Param ) {

		DebugLogOutput("[Device_SetPollingRoom] - Start   ("+PollingMode+", "+Param+")");

		if( heatingV2API == null ) {
			Log.e(TAG,"[Device_SetPollingRoom] - heatingAPI unload !!!");
			return -1;
		}

		try {
			// The result is narrowed to byte before the sign check, so only the low eight bits
			// decide success.
			byte ret = (byte) heatingV2API.SetPollingMode(PollingMode, Param);
			if( ret < 0 ) {
				Log.e(TAG,"[Device_SetPollingRoom] heatingV2API.SetPollingMode - ret ("+ret+")   ErrorCode = "+ heatingV2API.ErrorCode.ErrStr());
				return -2;
			}


		}
		catch( RuntimeException re ) {
			LogUtil.errorLogInfo("", TAG, re);
			return -101;
		}
		catch( Exception e ){
			Log.e(TAG,"[Device_SetPollingRoom] - [Exception Error] heatingAPI.FixPollingRoom");
			Log.e(TAG,"[Device_SetPollingRoom] - "+e.toString());
			LogUtil.errorLogInfo("", TAG, e);
			return -101;
		}

		return 0;
	}


	/**
	 * Refreshes boiler data from the API and stores it in mData; -1 means no API, -3 an accepted
	 * index this screen does not show, -2 an index out of range or a failed Refresh, -100 an
	 * exception.
	 */
	private int Device_Update( byte RoomIdx, boolean isReal ) {

		DebugLogOutput("[Device_Update] - Start   (Index:"+String.format("0x%02X",RoomIdx)+", real:"+isReal+")");

		if( heatingV2API == null ) {
			Log.e(TAG,"[Device_Update] - heatingV2API unload !!!");
			return -1;
		}

		// Valid indices are 0 to 5, -1, 101 and 102; of these only 101 gets past the inner check.
		if( (RoomIdx >= 0 && RoomIdx <= 5) || RoomIdx == -1 || RoomIdx == 101 || RoomIdx == 102) {
			if( RoomIdx != 101 ) {
				DebugLogOutput("[Device_Update] - this Screen No Display (Index:"+RoomIdx+")");
				return -3;
			}
		}
		else {
			Log.e(TAG,"[Device_Update] - param [Index:"+RoomIdx+"] Out of range !!!");
			return -2;
		}

		// 보일러 전원 ON/OFF 상태와 온도값 등 상태 정보 가져옴
		try {
			// isReal is passed through unchanged; both callers pass false.
			byte ret = (byte) heatingV2API.Refresh(RoomIdx, isReal);
			if( ret < 0 ) {
				Log.e(TAG,"[Device_Update] Refresh - ret ("+ret+")   ErrorCode = "+ heatingV2API.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch( RuntimeException re ) {
			LogUtil.errorLogInfo("", TAG, re);
			return -100;
		}
		catch( Exception e ) {
			Log.e(TAG,"[Device_Update] - [Exception Error] heatingV2API.Refresh()");
			Log.e(TAG,"[Device_Update] - "+e.toString());
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}

		// Stores a reference to the API's data object, so the arrow handlers later edit that same
		// object and the delayed send reads from it.
		mData.heatingV2 = heatingV2API.data;

		DebugLogOutput("[Device_Update] - OK");
		return 0;
	}
	

	/**
	 * Sends both temperatures in one call; a value of 0x00 is what the callers pass for a side
	 * whose flag was not set.
	 */
	private int Device_SetBoiler( byte HeatingWaterTemp, byte HotWaterTemp ) {

		DebugLogOutput("[Device_SetBoiler] - (HeatingWaterTemp:"+HeatingWaterTemp+", HotWaterTemp:"+HotWaterTemp+")");

		if( heatingV2API == null ) {
			Log.e(TAG,"[Device_SetBoiler] - heatingV2API unload !!!");
			return -1;
		}

		// 난방설정 온도, 온수설정 온도 수정
		try {
			int ret = heatingV2API.SetBoiler(HeatingWaterTemp, HotWaterTemp);
			if( ret < 0 ) {
				Log.e(TAG,"[Device_SetBoiler] - heatingV2API.SetBoiler ("+ret+")   ErrorCode = "+heatingV2API.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch( RuntimeException re ) {
			LogUtil.errorLogInfo("", TAG, re);
			return -100;
		}
		catch( Exception e ){
			Log.e(TAG,"[Device_SetBoiler] - [Exception Error] heatingV2API.SetBoiler()");
			Log.e(TAG,"[Device_SetBoiler] - "+e.toString());
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}

		DebugLogOutput("[Device_SetBoiler] - OK");
		return 0;
	}

	/**
	 * Marks which temperature changed and restarts the 1200 ms send delay; returns false only if
	 * the handler is null.
	 */
	private boolean Device_TempSetDelayed( boolean ChangeHeatingWater, boolean ChangeHotWater ) {
		// [Delayed Message Send] - Temp Set

		// Delay Cancel - HeatingWater / HotWater
		if( mDeviceTempSetHandler == null ) return false;
		// Cancelling only while a flag is set matters because a pending message always has a flag
		// set; e.g. taps at 0 s and 0.5 s leave one message that fires at 1.7 s.
		if( mData.ChangeHeatingWater || mData.ChangeHotWater )
			mDeviceTempSetHandler.removeMessages(DEVICE_CMD_TEMP_CHANGE);


		// Data Temp Select
		if( ChangeHeatingWater ) {
			// Flags are only ever set here, never cleared, so changes to both temperatures within
			// one delay are sent together.
			mData.ChangeHeatingWater = ChangeHeatingWater;
		}

		if( ChangeHotWater ) {
			mData.ChangeHotWater = ChangeHotWater;
		}

		// Delayed Message Send
		mDeviceTempSetHandler.sendEmptyMessageDelayed(DEVICE_CMD_TEMP_CHANGE, 1200);
		return true;
	}

	/**
	 * Created during field initialization, before the constructor body runs, on the thread that
	 * builds the screen; its messages arrive on that thread's looper.
	 */
	private Handler mDeviceTempSetHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {


				case DEVICE_CMD_TEMP_CHANGE:

					// The screen may have no boiler data, for example after a failed refresh, in
					// which case nothing is sent.
					if( mData == null ) break;
					if( mData.heatingV2 == null ) break;
					if( mData.heatingV2.Boiler == null ) break;

					Log.i(TAG, "DEVICE_CMD_TEMP_CHANGE !!!");
					// A side whose flag is not set is sent as 0x00 alongside the changed one.
					byte SendTempValue1 = 0x00;
					byte SendTempValue2 = 0x00;

					// Each flag is cleared before its value is read, so a later tap sets it again
					// and schedules a new send.
					if( mData.ChangeHeatingWater ) {
						mData.ChangeHeatingWater = false;
						SendTempValue1 = mData.heatingV2.Boiler.HeatingWater.SetTemp;
					}

					if( mData.ChangeHotWater ) {
						mData.ChangeHotWater = false;
						SendTempValue2 = mData.heatingV2.Boiler.HotWater.SetTemp;
					}

					Device_SetBoiler(SendTempValue1, SendTempValue2);

				// With no break after the send, execution continues here, so both flags end up
				// false whatever the case was.
				default:
					mData.ChangeHeatingWater = false;
					mData.ChangeHotWater = false;
					break;
			}
		}

	};

	/**
	 * Sends pending changes at once when the screen closes, so a tap within the last 1200 ms still
	 * reaches the boiler.
	 */
	private void Device_NowTempSet() {

	  	// [Delay Cancel]
		if( mData.ChangeHeatingWater || mData.ChangeHotWater ) {
			// Removing the queued message first keeps the same values from being sent a second
			// time by the handler.
			mDeviceTempSetHandler.removeMessages(DEVICE_CMD_TEMP_CHANGE);

			// Builds the same pair as the handler: the changed value for a set flag, 0x00 for the
			// other.
			byte SendTempValue1 = 0x00;
			byte SendTempValue2 = 0x00;

			if( mData.ChangeHeatingWater ) {
				mData.ChangeHeatingWater = false;
				SendTempValue1 = mData.heatingV2.Boiler.HeatingWater.SetTemp;
			}

			if( mData.ChangeHotWater ) {
				mData.ChangeHotWater = false;
				SendTempValue2 = mData.heatingV2.Boiler.HotWater.SetTemp;
			}

			Device_SetBoiler( SendTempValue1, SendTempValue2 );
		}
	}


	/**
	 * Moves the heating-water set temperature one step up or down within its range, changing only
	 * mData; the caller redraws and schedules the send.
	 */
	private void Data_HeatingWaterUpDn( boolean isUp ) {

		if( mData == null ) return;
		if( mData.heatingV2.Boiler == null ) return;

		try {
			DataClasses.HeatingV2.BoilerData boilerData = mData.heatingV2.Boiler;

			// The step is 1 degree, or 5 when the device reports 5-degree units.
			int TEMP_STEP = 1;
			if( boilerData.HeatingWater.bSetTempUnit5 ) TEMP_STEP = 5;

			if( isUp ) {
				// Clamps after stepping: with Max 80, SetTemp 78 and step 5 gives 83, which
				// becomes 80.
				boilerData.HeatingWater.SetTemp += TEMP_STEP;
				if( boilerData.HeatingWater.SetTemp >= boilerData.HeatingWater.MaxSetTemp ) boilerData.HeatingWater.SetTemp = boilerData.HeatingWater.MaxSetTemp;
			}
			else {
				// Likewise downward: with Min 40, SetTemp 42 and step 5 gives 37, which becomes
				// 40.
				boilerData.HeatingWater.SetTemp -= TEMP_STEP;
				if( boilerData.HeatingWater.SetTemp <= boilerData.HeatingWater.MinSetTemp ) boilerData.HeatingWater.SetTemp = boilerData.HeatingWater.MinSetTemp;
			}

		}
		catch (RuntimeException re) {
			LogUtil.errorLogInfo("", TAG, re);
		}
		catch( Exception e ) {
			Log.e(TAG,"[Data_HeatingWaterUpDn] Exception !!!");
		}

	}

	/**
	 * Same stepping and clamping as Data_HeatingWaterUpDn, applied to the hot-water values.
	 */
	private void Data_HotWaterUpDn( boolean isUp ) {

		if( mData == null ) return;
		if( mData.heatingV2.Boiler == null ) return;

		try {
			DataClasses.HeatingV2.BoilerData boilerData = mData.heatingV2.Boiler;

			int TEMP_STEP = 1;
			if( boilerData.HotWater.bSetTempUnit5 ) TEMP_STEP = 5;

			if( isUp ) {
				boilerData.HotWater.SetTemp += TEMP_STEP;
				if( boilerData.HotWater.SetTemp >= boilerData.HotWater.MaxSetTemp ) boilerData.HotWater.SetTemp = boilerData.HotWater.MaxSetTemp;
			}
			else {
				boilerData.HotWater.SetTemp -= TEMP_STEP;
				if( boilerData.HotWater.SetTemp <= boilerData.HotWater.MinSetTemp ) boilerData.HotWater.SetTemp = boilerData.HotWater.MinSetTemp;
			}

		}
		catch (RuntimeException re) {
			LogUtil.errorLogInfo("", TAG, re);
		}
		catch( Exception e ) {
			Log.e(TAG,"[Data_HotWaterUpDn] Exception !!!");
		}

	}


	/**
	 * State shared across the screen: the boiler data shown, the optional notice text and the two
	 * flags of changes still waiting to be sent.
	 */
	protected class Data {

		HeatingV2API.Data heatingV2 = new HeatingV2API.Data();

		String ASNotiStr = null;

		/**
		 * True between a tap and the moment its value is sent by the handler or by
		 * Device_NowTempSet.
		 */
		boolean ChangeHeatingWater = false;
		boolean ChangeHotWater = false;

	}





	// =========================================================================================
	// ========================================== DEBUG ========================================
	// =========================================================================================	

	private void Sample_DataDefaultSetting() {

		// A fresh BoilerData replaces whatever heatingV2 held, giving sample mode a full set of
		// values to draw and step.
		mData.heatingV2.Boiler = new DataClasses.HeatingV2.BoilerData();

		//난방온수
		mData.heatingV2.Boiler.HeatingWater.MinSetTemp = 40;
		mData.heatingV2.Boiler.HeatingWater.MaxSetTemp = 80;
		mData.heatingV2.Boiler.HeatingWater.SetTemp = 60;
		mData.heatingV2.Boiler.HeatingWater.bSetTempUnit5 = false;

		//온수
		mData.heatingV2.Boiler.HotWater.MinSetTemp = 40;
		mData.heatingV2.Boiler.HotWater.MaxSetTemp = 60;
		mData.heatingV2.Boiler.HotWater.SetTemp = 50;
		mData.heatingV2.Boiler.HotWater.bSetTempUnit5 = false;

		mData.heatingV2.Boiler.bFrostProtectMode = false;
		mData.heatingV2.Boiler.ErrorCode = 0x00;

		// Only sample mode fills the notice; the text is drawn once by the constructor.
		mData.ASNotiStr = "우리보일러 AS 콜센터 1588-XXXX";

	}


	private void DebugLogOutput(String Str) {
		// DEBUG_LOG_ON is false, so these step messages print nothing; the Log.i and Log.e calls
		// elsewhere still print.
		if( DEBUG_LOG_ON ) {
			Log.i(TAG, Str);
		}
	}

	private boolean setManualBtnVisible(boolean isVisible) {
		if(isVisible) {
			if(m_Manual.getVisibility() != View.VISIBLE)
				m_Manual.setVisibility(View.VISIBLE);

			// Brought to the front so the button is drawn above views registered after it, such as
			// the text views.
			m_Manual.bringToFront();
		}else{
			if(m_Manual.getVisibility() != View.INVISIBLE)
				m_Manual.setVisibility(View.INVISIBLE);
		}

        // Always returns true; the constructor ignores the result.
        return true;
    }

}
