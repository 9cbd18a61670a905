package kr.co.evnoto.wallpadhomectrl.screen.screen_venti;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.commons.DataClasses;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;

/**
 * Main ventilation screen; touch handling dispatches on view id, sending device commands in real
 * mode (OPERATION_MODE 0) and updating simulated state in sample mode (1).
 */
public class VentilationModelMainScreen extends WpadScreen {

	private int		OPERATION_MODE;	/// 0 : Real Mode, 1 : Sample Mode
	protected boolean		OnOff;
	protected boolean		Reservation;
	byte 		Wind;
	protected boolean		ByPass;
	protected boolean		AutoDriving;
	protected boolean		InnerCycle;
	protected boolean		OutAirClean;
	protected boolean		HDCAutoAirClean;
	byte		Sleep;
	byte		HeaterStatus;
	int 		Timer;

	DataClasses.Venti.FAULT Fault;
	DataClasses.Venti.SUPPORT Support;
	DataClasses.Venti.SUPPORT2 Support2;

	protected boolean		sanitiztion;
	protected boolean		room_vanti;

	private WpadImageView IMG_BRIGHTNESS_STATUS;

	public enum Mode {
		NormalMode,
		ByPassMode,
		InnerCycleMode,
		OutAirCleanMode
	}

	private WpadImageView BTN_BATHROOM;

	private RoomView roomView[];

	private DataClasses.AirQualityData mAirQualityData;


	/**
	 * Button actions run only on ACTION_UP; ACTION_POINTER_DOWN is used only for 4501. With
	 * OPERATION_MODE other than 0 or 1, no command is sent and no sound plays.
	 */
	@Override
	protected void onTouchEvent(View view, MotionEvent event) {
		super.onTouchEvent(view, event);

		int nTargetID = view.getId();
		int nAction = event.getAction();

		if (nAction == MotionEvent.ACTION_UP) {
			printDebugLog("[onTouchEvent] " + "nTargetID [" + nTargetID + "]");

			// Ids are compared against literal numbers, so a change to a view id must be matched
			// here.
			if( nTargetID == 4723  ){

				printDebugLog( "[onTouchEvent] " + "ALARMMSG" );
				startAlarmPopup( 4210);

			} else if( nTargetID == 4601 ){

				OnOff = ( OnOff == true ) ? false : true;
				printDebugLog( "[onTouchEvent] " + "ONOFF_POWER" );

				// Safe mode blocks power changes only when a gateway is in use.
				if (Version.getGatewayUsage()) {
					if ( Fault.SafeMode == true ) {
						startAlarmPopup( 4204 );
						return;
					}
				}

				if(Reservation) {
					startAlarmPopup(4201);
					return;
				}


				if( OPERATION_MODE == 0 ) {
					int nRet = ctrlDevicePower(OnOff);
					if( nRet >= 0 )
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
				} else if( OPERATION_MODE == 1 ) {
					Sample_PowerOnOff();
					Sound().Play(101);
				}


				// The indicator follows the requested state, not the device result.
				if( OnOff == true )
					IMG_BRIGHTNESS_STATUS.setVisibility(View.VISIBLE);
				else
					IMG_BRIGHTNESS_STATUS.setVisibility(View.INVISIBLE);

				// Powering off also clears room ventilation and sanitization.
				if( OnOff == false ) {
					SetRoomVentiOnOff(false);
					SetSanitiztion(false);
				}

				updateScreen();

			} else if( nTargetID == 4625 ){

				HDCAutoAirClean = ( HDCAutoAirClean == true ) ? false : true;
				printDebugLog( "[onTouchEvent] " + "ONOFF_AUTOCLEAN" );

				if(Reservation) {
					startAlarmPopup(4207);
					return;
				}

				if(OPERATION_MODE == 0) {

					if (mAirQualityData == null) {

						Log.w("VentilationMainScreen", "[onTouchEvent] mAirQualityData is null!!");
						return;
					}

					if (!OnOff) {

						startAlarmPopup(4209);
						return;
					}

					// When the air quality sensor fan is in manual mode 1, it is reset first; if
					// that fails, auto clean is not sent.
					if ((!mAirQualityData.device.bAutoFanCtrl) && (mAirQualityData.device.hFanMode == 1)) {

						if (ctrlDeviceAirQualitySensorFan((byte) -1) < 0) {

							Sound().Play(102);	// FAIL
							return;
						}
					}

					int nRet = ctrlDeviceAutoAirClean(HDCAutoAirClean);
					if (nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);    // FAIL

				} else if(OPERATION_MODE == 1) {
					Sample_PowerOnOff();
					Sound().Play(101);
				}
				updateScreen();

			} else if( nTargetID == 4626 ){

				Reservation = ( Reservation == true ) ? false : true;
				printDebugLog( "[onTouchEvent] " + "ONOFF_RESERVATION" );

				if(HDCAutoAirClean) {
					startAlarmPopup(4206);
					return;
				}


				int nRet = ctrlDeviceReservation(Reservation);
				if(nRet >= 0)
					Sound().Play(101);
				else
					Sound().Play(102);	// FAIL
				updateScreen();

			} else if( nTargetID == 4600 ){

				printDebugLog( "[onTouchEvent] " + "ONOFF_POWER" );
				Sound().Play(101);
				if( OPERATION_MODE == 0 ) {

					((MainActivity)getContext()).StartPopup(4100);
				} else if( OPERATION_MODE == 1 ) {
					Intent intent = new Intent();
					intent.putExtra( "Reservation"	, Reservation );
					((MainActivity)getContext()).StartPopup(4100, intent);
				}
				updateScreen();

			} else if( nTargetID == 4608 ){
				printDebugLog( "onTouchEvent " + "[HEATER] BUTTON !!!" );

				if(OnOff == false)
					return;

				if(HeaterStatus == DataClasses.Venti.HEATER.OFF){	//히터 Status가 OFF면 팝업 표시
					startAlarmPopup( 4202);
				} else {							//히터 Status가 ON이면 히터 제어 요청
					int nRet = ctrlDeviceHeater(false);
					if(nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
				}
				updateScreen();

			} else if( nTargetID == 4624 ){
				printDebugLog( "onTouchEvent " + "[MODE_NORMAL] BUTTON !!!" );

				if(OnOff == false)
					return;

				// Both branches apply the same reservation check.
				if (Support2.WindowVenti) {

					if(Reservation) {

						printDebugLog("[onTouchEvent] ========== sam 1 ==========");
						startAlarmPopup(4201);
						return;
					}

				} else {

					if(Reservation) {

						printDebugLog("[onTouchEvent] ========== sam 2 ==========");
						startAlarmPopup(4201);
						return;
					}
				}

				// Normal mode turns off bypass, inner cycle and outside air clean in that order.
				// The first failure stops the sequence, leaving later modes on, and the success
				// sound plays only if all succeed.
				SetMode(Mode.NormalMode);


				if(	ByPass == true )
				{
					int nRet = ctrlDeviceNaturalVentil(false);
					if(nRet < 0){
						Sound().Play(102);	// FAIL
						return;
					}
				}
				if( InnerCycle == true )
				{
					int nRet = ctrlDeviceInternalVentil(false);
					if(nRet < 0){
						Sound().Play(102);	// FAIL
						return;
					}
				}
				if( OutAirClean == true )
				{
					int nRet = ctrlDeviceOutAirClean(false);
					if(nRet < 0){
						Sound().Play(102);	// FAIL
						return;
					}
				}

				Sound().Play(101);
				updateScreen();

			} else if( nTargetID == 4607 ){

				printDebugLog( "onTouchEvent " + "[BYPASS] BUTTON !!!" );

				if(OnOff == false)
					return;

				SetMode(Mode.ByPassMode);


				if (Support2.WindowVenti) {

					if(Reservation) {
						startAlarmPopup(4201);
						return;
					}

					int nRet = ctrlDeviceNaturalVentil(ByPass);
					if(nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
					updateScreen();

				} else {

					int nRet = ctrlDeviceNaturalVentil(ByPass);
					if(nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
					updateScreen();
				}

			} else if( nTargetID == 4610 ){

				printDebugLog( "onTouchEvent " + "[AUTODRIVING] BUTTON !!!" );

				// A reservation always blocks auto driving; the popup appears only with window
				// ventilation support.
				if(Reservation){

					if (Support2.WindowVenti) {
						startAlarmPopup(4201);
					}

					return;
				}

				// Auto driving cannot be toggled while a timer is set.
				if(Timer != 0){
					return;
				}


				if ( AutoDriving == false ){

					if (Support2.WindowVenti) {

						int nRet = ctrlDeviceAutoVentil(true);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL

					} else {

						int nRet = ctrlDeviceAutoVentil(true);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
				} else {

					int nRet = ctrlDeviceAutoVentil(false);
					if(nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
				}
				updateScreen();

			} else if( nTargetID == 4620 ){

				printDebugLog( "onTouchEvent " + "[INNERCYCLE] BUTTON !!!" );

				if(OnOff == false)
					return;

				if(Reservation){

					startAlarmPopup(4201);
					return;
				}

				SetMode(Mode.InnerCycleMode);


				if(OPERATION_MODE == 0) {

					if( InnerCycle == true ){

						int nRet = ctrlDeviceInternalVentil(false);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
					else
					{

						int nRet = ctrlDeviceInternalVentil(true);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
				} else if(OPERATION_MODE == 1) {
					Sample_InnerCycle(!InnerCycle);
					Sound().Play(101);
				}
				updateScreen();

			} else if( nTargetID == 4621 ){

				printDebugLog( "onTouchEvent " + "[OUTAIRCLEAN] BUTTON !!!" );

				if(OnOff == false)
					return;

				if(Reservation){

					startAlarmPopup(4201);
					return;
				}

				SetMode(Mode.OutAirCleanMode);


				if(OPERATION_MODE == 0) {

					if( OutAirClean == true ){

						int nRet = ctrlDeviceOutAirClean(false);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
					else
					{
						int nRet = ctrlDeviceOutAirClean(true);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
				} else if(OPERATION_MODE == 1) {
					Sample_OutAirClean(!OutAirClean);
					Sound().Play(101);
				}
				updateScreen();

			} else if( nTargetID == 4622 ){

				printDebugLog( "onTouchEvent " + "[SLEEP] BUTTON !!!" );

				if(OnOff == false)
					return;

				if (Support2.WindowVenti) {

					if(Reservation){

						startAlarmPopup(4201);
						return;
					}
				}


				if(OPERATION_MODE == 0) {

					if( Sleep == DataClasses.Venti.SLEEP.SLEEP_ON ){

						int nRet = ctrlDeviceSleepMode(false);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
					else
					{
						int nRet = ctrlDeviceSleepMode(true);
						if(nRet >= 0)
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
				} else if(OPERATION_MODE == 1) {
					Sample_SleepMode(Sleep == DataClasses.Venti.SLEEP.SLEEP_ON ? true: false);
					Sound().Play(101);
				}
				updateScreen();

			} else if( 4602 <= nTargetID && nTargetID <= 4604  ){
				byte nWindLevel;
				// Ids 4602, 4603 and 4604 map to wind levels 1, 2 and 3.
				nWindLevel = (byte)((nTargetID - 4602) + 1);
				printDebugLog( "onTouchEvent " + "[WIND_" +nWindLevel+ "] BUTTON !!!" );

				if(OnOff == false)
					return;

				if(Reservation){

					startAlarmPopup(4201);
					return;
				}

				// Tapping the current level does nothing, with no sound and no command.
				if(Wind == nWindLevel)
					return;

				// The level is stored before the command, so a failed command still leaves the new
				// value.
				Wind = nWindLevel;


				if(OPERATION_MODE == 0) {
					int nRet = ctrlDeviceWindType(nWindLevel);
					if(nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
				} else if(OPERATION_MODE == 1) {
					Sample_WindCont(nWindLevel);
					Sound().Play(101);
				}
				updateScreen();

			} else if( nTargetID == 4605 || nTargetID == 4606 ){
				if (nTargetID==4605) {
					printDebugLog( "onTouchEvent " + "[TIMER_LEFT] BUTTON !!!" );
				} else {
					printDebugLog( "onTouchEvent " + "[TIMER_RIGHT] BUTTON !!!" );
				}

				if(OnOff == false)
					return;

				if(Reservation){

					startAlarmPopup(4201);
					return;
				}

				if(OPERATION_MODE == 0) {

					// The new timer value is kept even if the command fails.
					Timer = getNextTimerValue(nTargetID);
					int nRet = ctrlDeviceTimer(Timer);
					if(nRet >= 0)
						Sound().Play(101);
					else
						Sound().Play(102);	// FAIL
				} else if(OPERATION_MODE == 1) {
					Sample_TimerCont(nTargetID);
					Sound().Play(101);
				}
				updateScreen();

			} else if( nTargetID == 4609 ){
				printDebugLog( "onTouchEvent " + "[FILLTER_CHANGE] BUTTON !!!" );

				if( Support.FilterReset ){
					startAlarmPopup( 4203);
				}
			} else if( nTargetID == 4611 ){
				printDebugLog( "onTouchEvent " + "[BATHROOM] BUTTON !!!" );

				if(Support.BathRoom)
				{
					WallpadStatusData wallpadStatus = new WallpadStatusData(getContext());
					String strTagStatus = wallpadStatus.GetWallPADData("VENTI_BATHROOM");

					// The stored string is toggled, with "true" compared case-insensitively; the
					// button image follows the stored value.
					if(strTagStatus.equalsIgnoreCase("true"))
					{
						wallpadStatus.UpdateWallPADData("VENTI_BATHROOM", "false");
						BTN_BATHROOM.setButtonFrontImage();
					}
					else
					{
						wallpadStatus.UpdateWallPADData("VENTI_BATHROOM", "true");
						BTN_BATHROOM.setButtonRearImage();
					}
					wallpadStatus.closeDB();
					// While powered on, the power command is sent again after the setting is
					// stored. While off, only the stored setting changes.
					if( OnOff ){
						int nRet = ctrlDevicePower(OnOff);
						if( nRet >= 0 )
							Sound().Play(101);
						else
							Sound().Play(102);	// FAIL
					}
					else {
						Sound().Play(101);
					}
				}
			} else if( nTargetID == 4623 ){
				printDebugLog( "onTouchEvent " + "[FILLTER_SERVICE] BUTTON !!!" );
				Sound().Play(101);

				((MainActivity)getContext()).StartPopup(4300);
			} else if (	nTargetID >= 4800 && nTargetID <= 4807 ){
				if( OnOff == false )
					return;

				if( room_vanti == false )
					return;

				Sound().Play(101);

				int nStatus = 0;

				int nIndex = nTargetID-4800;
				// Indexes 0 to 3 map to statuses 0, 3, 2 and 1. Indexes 4 to 7 are not in the
				// switch and keep status 0.
				switch (nIndex){
					case 0:
						nStatus = 0;
						break;
					case 1:
						nStatus = 3;
						break;
					case 2:
						nStatus = 2;
						break;
					case 3:
						nStatus = 1;
						break;
				}
				// Only the status changes; the room's on/off state is kept.
				roomView[nIndex].setStatus(roomView[nIndex].getOnOff(), nStatus);
			} else if( nTargetID == 4631 ) {
				room_vanti = (room_vanti == true) ? false : true;
				printDebugLog( "onTouchEvent " + "[ONOFF_VENTILATION] BUTTON !!!" );
				Sound().Play(101);
				SetRoomVentiOnOff(room_vanti);
			} else if( nTargetID == 4632 ) {
				sanitiztion = (sanitiztion == true) ? false : true;
				printDebugLog( "onTouchEvent " + "[ONOFF_SANITIZATION] BUTTON !!!" );
				Sound().Play(101);
				SetSanitiztion(sanitiztion);
			}

		} else if (nAction == MotionEvent.ACTION_POINTER_DOWN) {
			// A second finger on 4501 opens the filter reset popup when filter reset is supported.
			if( nTargetID == 4501 ){
				if( Support.FilterReset ){
					startAlarmPopup( 4203);
				}
			}
		}
	}

}
