/*
 * Shows a grid of per-room heating tiles plus two building-wide pause buttons, fed either by the
 * heating device API (operation mode 0) or by a locally held sample model (mode 1). The
 * constructor loads data, builds the background, the buttons and one RoomView per room at
 * positions taken from mRoomPos, draws everything, and then registers for device change
 * broadcasts. Broadcasts refresh the changed index through Device_Update and then redraw it with
 * Draw_Update. Touches are dispatched by view ID: in normal mode they send device commands, and in
 * sample mode they edit mData directly and redraw. Draw_Update always posts to
 * StatusChangeHandler, which updates the enabled state of the pause buttons.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_heating;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadSalesSampleData;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.HeatingV1API;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class HeatingV1MainScreen extends WpadScreen
{
	private final String TAG				= "HeatingV1MainScreen";
	private final boolean DEBUG_LOG_ON		= false;

	/**
	 * Stays null when the room count is out of range, so every drawing path goes through
	 * Draw_RangeChecker before touching a tile.
	 */
	private RoomView[] roomView				= null;
	private HeatingV1API heatingV1API;
	/**
	 * Only 0 (device) and 1 (sample) are handled; any other value leaves the screen with no data
	 * source and no broadcast registration.
	 */
	private int OPERATION_MODE				= -1;											// Operation Mode (0:Nomal / 1:Business mode)
	/**
	 * In normal mode its heatingV1 is replaced by the API's own data object after each successful
	 * refresh; in sample mode it is the model that touches and popup results edit.
	 */
	private Data	mData					= null;
	/**
	 * Draw_TitleUpdate reads one entry per room, so it needs at least RoomCount names; the same
	 * array is also handed to the room popup.
	 */
	private String[] mRoomNameList			= null;

	// Room positions, indexed by (RoomCount - 1)
	private int[][][] mRoomPos= {
			{{345, 328}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}}
			,{{200, 328}, {489, 328}, {0, 0}, {0, 0}, {0, 0}, {0, 0}}
			,{{50, 328}, {339, 328}, {628, 328}, {0, 0}, {0, 0}, {0, 0}}
			,{{200, 168}, {489, 168}, {200, 462}, {489, 462}, {0, 0}, {0, 0}}
			,{{70, 168}, {359, 168}, {648, 168}, {200, 462}, {489, 462}, {0, 0}}
			,{{70, 168}, {359, 168}, {648, 168}, {70, 462}, {359, 462}, {648, 462}}
			,{{70, 110}, {359, 110}, {648, 110}, {70, 404}, {359, 404}, {648, 404}, {345, 328}}
			,{{70, 110}, {359, 110}, {648, 110}, {70, 404}, {359, 404}, {648, 404}, {200, 328}, {489, 328}}
			,{{70, 110}, {359, 110}, {648, 110}, {70, 404}, {359, 404}, {648, 404}, {50, 328}, {339, 328}, {628, 328}}
	};

	private WpadImageView Background		= null;
	private WpadImageView AllExecutionBtn	= null;
	private WpadImageView AllReleaseBtn		= null;

	/**
	 * Created only when the hidden menu is on and the heating API loaded; onClose closes it under
	 * the same conditions.
	 */
	private TransactionDisplay transactionDisplay	= null;
	/**
	 * Draw_Update sends an empty message here, so the pause buttons are repainted on this
	 * handler's looper after the current call returns, using whatever Pause value is current at
	 * that time.
	 */
	private Handler StatusChangeHandler = new Handler()
	{
		@Override
		public void handleMessage( Message msg)
		{
			// Exactly one of the two pause buttons is enabled at a time: Release while paused,
			// Execution while not paused.
			if( mData.heatingV1.Device.Pause)
			{
				// 예약 해제 버튼 활성
				AllReleaseBtn.setImageResource( R.drawable.control_heat_btn_all_pause_cancel_normal);
				AllReleaseBtn.setEnabled( true);

				// 예약 설정 버튼 비활성
				AllExecutionBtn.setEnabled( false);
				AllExecutionBtn.setImageResource( R.drawable.control_heat_btn_all_pause_ok_disabled);
			}
			else
			{
				// 예약 해제 버튼 비활성
				AllReleaseBtn.setImageResource( R.drawable.control_heat_btn_all_pause_cancel_disabled);
				AllReleaseBtn.setEnabled( false);

				// 예약 설정 버튼 활성
				AllExecutionBtn.setEnabled( true);
				AllExecutionBtn.setImageResource( R.drawable.control_heat_btn_all_pause_ok_normal);
			}
		}
	};

	/**
	 * Data must be loaded before the tiles are built, because the room count read in step 5 comes
	 * from the loaded or seeded mData.
	 */
	public HeatingV1MainScreen( Context context, RelativeLayout hostLayout, WallPadAPI wpapi, int operationMode, String[] roomNameList )
	{
		super( context, hostLayout );

		// Heating Nomal Operaion 시작 로그 (모니터용)
		Log.i(	TAG, "[START - Screen] --------------------------------------------");

		DebugLogOutput( "[Create] - Step1 : Data Create");
		OPERATION_MODE = operationMode;										// operationMode 가져옴
		mRoomNameList = roomNameList;										// 방이름 set

		mData = new Data();

		DebugLogOutput( "[Create] - Step2 : Device API Load & Update");
		if( OPERATION_MODE == 0 )											// Nomal Operation		(Service App)
		{
			DebugLogOutput( "OPERATION_MODE = MODE_NOMAL");
			// The refresh runs only if the API loaded; on failure mData keeps its freshly
			// constructed contents and heatingV1API may stay null, which also skips broadcast
			// registration below.
			if ( Device_ApiLoad( wpapi ) >= 0 )
			{
				// Index -1 asks the device for all rooms at once; the second argument is passed
				// straight to Refresh as its dynamic flag.
				Device_Update( (byte)-1, false );
			}
		}
		else if(OPERATION_MODE == 1)										// Business sample mode (Shoowroom App)
		{
			DebugLogOutput( "OPERATION_MODE = MODE_BUSINESS_SAMPLE");
			// Sample mode never touches the device API, so heatingV1API stays null and no
			// broadcast is registered.
			Sample_DataDefaultSetting();
		}
		else
		{
			Log.e( TAG, "OPERATION_MODE : " + OPERATION_MODE + " Out of range !!!");
		}

		DebugLogOutput( "[Create] - Step3 : Image Create");
		// The background is registered before the buttons and tiles so that it is added to the
		// host layout first.
		Background			= new WpadImageView(context, 0, 1280, 690	, R.drawable.bg_body	, 0, 7100);
		ViewRegistration(hostLayout, Background, 0, 0);

		DebugLogOutput( "[Create] - Step4 : Button Create");
		// Both pause buttons share this size; pos[0] places the release button, while the
		// execution button uses its own literal coordinates.
		int[] size = {230, 272};
		int[][] pos = {{980, 440}, {936, 382}};
		// View IDs 7200 and 7226 are the values onTouchEvent compares against to recognise these
		// buttons.
		AllExecutionBtn	= new WpadImageView( context, 1, size[0], size[1], R.drawable.control_heat_btn_all_pause_ok_normal, R.drawable.control_heat_btn_all_pause_ok_pressed	, 7200 );
		ViewRegistration( hostLayout, AllExecutionBtn, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(168));
		AllExecutionBtn.setTouchDelayMs( 300 );
		AllReleaseBtn	= new WpadImageView( context, 1, size[0], size[1], R.drawable.control_heat_btn_all_pause_cancel_normal, R.drawable.control_heat_btn_all_pause_cancel_pressed	, 7226 );
		ViewRegistration( hostLayout, AllReleaseBtn, Common.ImgPosion.GetX(pos[0][0]), Common.ImgPosion.GetY(pos[0][1]));
		AllReleaseBtn.setTouchDelayMs( 300 );

		DebugLogOutput( "[Create] - Step5 : RoomClass Create");
		byte roomCount	= mData.heatingV1.Device.RoomCount;
		// Only 1 to 6 rooms get tiles, because touch IDs and popup arrays are laid out for six
		// rooms.
		if( roomCount <= 0 || roomCount > 6 )
		{
			Log.e( TAG, "[Error] RoomCount Out of range !!! (RoomCount : " + roomCount + ")");
		}
		else
		{
			roomView = new RoomView[roomCount];
			for(int i=0 ; i< roomCount; i++)
			{
				try
				{
					// The layout row is chosen by roomCount-1; for example, 4 rooms use row 3,
					// placing the tiles at (200,168), (489,168), (200,462) and (489,462).
					int[] ImgXY = {Common.ImgPosion.GetX(mRoomPos[roomCount-1][i][0]), Common.ImgPosion.GetX(mRoomPos[roomCount-1][i][1])};
					roomView[i] = new RoomView(ImgXY[0],ImgXY[1], i);
				}
				catch( Exception e )
				{
					Log.e( TAG, "[Exception Error] - [Create] roomView new : " + e.toString());
					e.printStackTrace();

					// A tile that fails to build is left null, and Draw_RangeChecker then skips
					// that index.
					roomView[i] = null;
				}
			}
		}

		DebugLogOutput( "[Create] - Step6 : Draw_Update");
		// Titles and states are drawn only after all tiles exist, since both steps write into
		// roomView.
		Draw_TitleUpdate();
		Draw_Update((byte)-1);
		
		
		// BR 등록
		if( heatingV1API != null )
		{
			Device_BrRegistration( true );
			if (MainActivity.getHideMenuOn()) {
				transactionDisplay = new TransactionDisplay(true, heatingV1API, this);
			}
		}
	}

	@Override
	protected void onClose( )
	{
		// Unregistration mirrors the constructor: it runs only when the API was loaded, and the
		// transaction display is closed only if it was created.
		super.onClose();
		// BR 등록 해제
		if( heatingV1API != null )
		{
			Device_BrRegistration( false );
			if (MainActivity.getHideMenuOn() && transactionDisplay != null)
				transactionDisplay.Close();
		}
		Log.i( TAG, "[END   - Screen] ********************************************" );
	}

	@Override
	protected void onPopupResult(Intent intent)
	{
		// Popup edits are copied back only for the sample model; in normal mode the device reports
		// changes through broadcasts instead.
		DebugLogOutput( "[[[[ onPopupResult ]]]]" );
		if( intent != null )
		{
			int originalID = intent.getIntExtra("SCREEN", -1);
			if( originalID == 7200 && OPERATION_MODE ==1 )
			{		
				double[] getCurTempArray		= intent.getDoubleArrayExtra("CURTEMP_ARRAY");
				double[] getSetTempArray		= intent.getDoubleArrayExtra("SETTEMP_ARRAY");
				boolean[] getModeArray			= intent.getBooleanArrayExtra("MODE_ARRAY");
				// If any of the three arrays is missing, the whole result is ignored.
				if( getCurTempArray != null && getSetTempArray != null && getModeArray != null )
				{
					int roomMax	= mData.heatingV1.Device.RoomCount;
					// The valve state is recomputed as on and NowTemp below SetTemp; for example,
					// a room that is on at 18.0 with a target of 19.5 gets its valve opened.
					for(int i=0; i<roomMax; i++)
					{
						mData.heatingV1.Device.Room[i].NowTemp		= getCurTempArray[i];
						mData.heatingV1.Device.Room[i].SetTemp		= getSetTempArray[i];
						mData.heatingV1.Device.Room[i].bOnOff		= getModeArray[i];

						if( mData.heatingV1.Device.Room[i].bOnOff )
						{
							if( mData.heatingV1.Device.Room[i].NowTemp < mData.heatingV1.Device.Room[i].SetTemp )
								mData.heatingV1.Device.Room[i].bValveStatus	= true;
							else
								mData.heatingV1.Device.Room[i].bValveStatus	= false;
						}
						else
							mData.heatingV1.Device.Room[i].bValveStatus	= false;
					}
					Draw_Update((byte)-1);
				}
			}
		}
	}

	@Override
	protected void onBrReceive( Intent intent )
	{
		// The base class handles the broadcast first; this override reacts only to the heating
		// change action it registered.
		super.onBrReceive( intent );
		String actionName = intent.getAction();
		DebugLogOutput( "[[[[ onBrReceive ]]]]" + "  ActionName = " + actionName );

		if ( actionName.equals("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV1_MAIN(7000)") )
		{
			DebugLogOutput( "onBrReceive - BR_HEATING" );
			// -16 is the default used when STATUS is absent, and such broadcasts are dropped.
			byte idx	= intent.getByteExtra("STATUS", (byte)-16);
			DebugLogOutput( "RoomIdx : " + String.format("%02x", idx) );

			if ( idx != (byte)-16 )
			{
				// A room is redrawn only after a successful refresh, so a failed read leaves the
				// previous display untouched.
				if ( Device_Update( idx, false) >= 0 )
				{
					Draw_Update( idx );
				}
			}
		}
	}

	@Override
    protected void onTouchEvent(View v, MotionEvent event )
    {
		// Only ACTION_UP triggers an action; press and move events are left to the base class.
		super.onTouchEvent(v, event);
		int id = v.getId();

		if( event.getAction() == MotionEvent.ACTION_UP )
		{
			// 전체_예약_실행 버튼
			if( id == 7200 )
			{
				DebugLogOutput( "onTouchEvent [ALL_EXECUTION] BUTTON !!!");
				// Sound 101 plays when a command is accepted and 102 when it fails; the screen
				// itself is repainted later from the device broadcast.
				if( OPERATION_MODE == 0 )         // Nomal Operaion
				{
					// 전체_예약_ON 요청
					if ( Device_AllPauseOnOff( true) >= 0 )
						Sound().Play( 101 );
					else
						Sound().Play( 102 );
				}
				else if( OPERATION_MODE == 1)        // Business sample mode
				{
					// Sample mode cannot fail, so it always plays the accepted sound.
					Sample_AllPauseOnOff( true );
					Sound().Play( 101 );
				}
			}
			// 전체_예약_해제 버튼
			else if( id == 7226 )
			{
				DebugLogOutput( "onTouchEvent [ALL_RELEASE] BUTTON !!!");
				if( OPERATION_MODE == 0 )         // Nomal Operaion
				{
					// 전체_예약_OFF 요청
					if ( Device_AllPauseOnOff( false) >= 0 )
						Sound().Play( 101 );
					else
						Sound().Play( 102 );
				}
				else if( OPERATION_MODE == 1)		// Business sample mode
				{
					Sample_AllPauseOnOff( false );
					Sound().Play( 101 );
				}
			}
			// 방별_세부제어 버튼
			else if( id >= 7210 && id <= 7215 )
			{
				// The ID is turned into a room index; for example, ID 7212 becomes index 2, which
				// is logged as room 3.
				id -= 7210;
				DebugLogOutput( "onTouchEvent [ROOM_TITLE_" + (id+1) + "] BUTTON !!!");
				
				Sound().Play( 101 );

				Intent ShowpopData	= new Intent();
				ShowpopData.putExtra( "ROOM_INDEX", id );
				ShowpopData.putExtra( "ROOM_NAME_ARRAY", mRoomNameList );
				// In sample mode the popup has no device to read from, so the current model is
				// sent as fixed six-slot arrays that onPopupResult reads back.
				if( OPERATION_MODE == 1)		// Business sample mode (Sample data for popup)
				{
					byte roomCount = mData.heatingV1.Device.RoomCount;
					ShowpopData.putExtra( "ROOM_COUNT",	roomCount);
					ShowpopData.putExtra( "TEMP_UNIT",	mData.heatingV1.Device.SetTempPoint05);

					double[] getCurTempArray	= {0., 0., 0., 0., 0., 0.};
					double[] getSetTempArray	= {0., 0., 0., 0., 0., 0.};
					boolean[] getModeArray		= {false, false, false, false, false, false};
					for(byte i=0; i< roomCount; i++)
					{
						getCurTempArray[i]		= mData.heatingV1.Device.Room[i].NowTemp;
						getSetTempArray[i]		= mData.heatingV1.Device.Room[i].SetTemp;
						getModeArray[i]			= mData.heatingV1.Device.Room[i].bOnOff;
					}
					ShowpopData.putExtra( "CURTEMP_ARRAY",	getCurTempArray );
					ShowpopData.putExtra( "SETTEMP_ARRAY",	getSetTempArray );
					ShowpopData.putExtra( "MODE_ARRAY",		getModeArray );
				}

				// StartPopup runs as part of building the log string, so it is called even while
				// debug logging is off; removing this line would stop the popup from opening.
				DebugLogOutput( "StartPopup(ID.screen.HeatingV1PopupScreen, data) -  ret :" + ((MainActivity)getContext()).StartPopup( 7200, ShowpopData ));
			}
			// 방별_난방_ON, 난방_OFF 버튼
			else if( id >= 7220 && id <= 7225 )
			{
				// The ID is turned into a room index; for example, ID 7223 becomes room index 3.
				id -= 7220;
				DebugLogOutput( "onTouchEvent [ROOM_ONOFF_" + (id+1) + "] BUTTON !!!");
				// The device receives the inverse of the cached on/off value; mData is not changed
				// here and waits for the refreshed broadcast.
				if( OPERATION_MODE == 0 )         // Nomal Operaion
				{
					// 방별 난방 ON/OFF 요청
					if ( Device_PowerOnOff( id, !mData.heatingV1.Device.Room[id].bOnOff ) >= 0 )
						Sound().Play( 101 );
					else
						Sound().Play( 102 );
				}
				else if( OPERATION_MODE == 1)        // Business sample mode
				{
					Sample_PowerOnOff( (byte)id );
					Sound().Play( 101 );
				}
			}
		}
    }


	// *************************************************************************************************************
	// 										------------   Draw Methods  ------------
	// *************************************************************************************************************
	private void Draw_Update(byte idx )
	{
		// idx -1 redraws every room, idx 100 changes only the pause buttons, and 0 up to
		// Room.length-1 redraws a single room; any other value changes the pause buttons only.
		if( mData == null )
			return;
		if( mData.heatingV1.Device == null )
			return;

		// The pause-button message is posted for every idx, so all redraw paths keep the two
		// buttons consistent with Pause.
		Message msg = StatusChangeHandler.obtainMessage();
		StatusChangeHandler.sendMessage( msg );

		// 전체 상태 변화 체크
		if( idx == (byte)100 )
		{
			// For idx 100 no room tile is drawn; the message posted above does the visible work.
			boolean pauseState = mData.heatingV1.Device.Pause;
		}
		// 전체 idx 상태 변화 체크 (idx:-1)
		else if( idx == (byte)-1 )
		{
			// The fire mark follows on and NowTemp below SetTemp rather than the stored
			// bValveStatus; for example, a room that is on at 16.5 with a target of 19.0 shows the
			// mark.
			for( byte i=0; i< mData.heatingV1.Device.RoomCount; i++)
			{
				DataClasses.HeatingV1.RoomData RoomData = mData.heatingV1.Device.Room[i];
				Draw_ModeChange( i,
							(RoomData.bOnOff && RoomData.NowTemp < RoomData.SetTemp),
							RoomData.bOnOff );

				Draw_NowTempChange( i, RoomData.NowTemp );

				// Rooms that are off show a blank target temperature instead of a stale value.
				if( RoomData.bOnOff )
					Draw_SetTempChange( i, RoomData.SetTemp );
				else if( Draw_RangeChecker( i ))
					roomView[i].SetTempText.setText("");
			}
		}
		// 개별 idx 상태 변화 체크 (idx:0~5)
		else if( idx >= (byte)0 && idx < mData.heatingV1.Device.Room.length )
		{
			// A single-room redraw stops early when that tile was never built.
			if( !Draw_RangeChecker( idx ))
				return;

			DataClasses.HeatingV1.RoomData RoomData = mData.heatingV1.Device.Room[idx];
			Draw_ModeChange( idx,
					(RoomData.bOnOff && RoomData.NowTemp < RoomData.SetTemp),
					RoomData.bOnOff );

			Draw_NowTempChange( idx, RoomData.NowTemp );

			if( RoomData.bOnOff )
				Draw_SetTempChange( idx, RoomData.SetTemp );
			else
				roomView[idx].SetTempText.setText("");
		}
	}

	/**
	 * Returns true only for an index that has a built tile; the check covers a negative index, a
	 * missing array, an index past the end, and a null slot.
	 */
	private boolean Draw_RangeChecker( int idx )
	{
		if( idx < 0 || roomView == null )
			return false;
		if( roomView.length <= idx )
			return false;
		if( roomView[idx] == null )
			return false;
		return true;
	}

	private void Draw_TitleChange(int idx, String roomName)
	{
		if( !Draw_RangeChecker( idx ))
			return;

		roomView[idx].TitleText.setText( roomName );
	}

	private void Draw_TitleUpdate()
	{
		if( mData == null )
			return;
		// Loops over RoomCount, not over roomView's length, so the name list must be at least
		// RoomCount long even when no tiles were built.
		byte roomLen	= mData.heatingV1.Device.RoomCount;
		for( byte i=0; i< roomLen; i++)
		{
			Draw_TitleChange( i, mRoomNameList[i] );
		}
	}

	private void Draw_NowTempChange(int idx, double temp)
	{
		if( !Draw_RangeChecker( idx ))
			return;

		// One decimal place: 18.0 shows as "18.0" and 19.55 rounds to one digit; String.format
		// with no locale argument uses the default locale's decimal separator.
		String strTemp	= String.format("%.1f", temp);
		roomView[idx].NowTempText.setText( strTemp );
	}

	private void Draw_SetTempChange(int idx, double temp)
	{
		if( !Draw_RangeChecker( idx ))
			return;

		String strTemp	= String.format("%.1f", temp);
		roomView[idx].SetTempText.setText( strTemp );
	}

	private void Draw_ModeChange( int idx, boolean bValveStatus, boolean bOnOff)
	{
		// Valve on means a pressed background, a visible fire mark, and left-aligned text with two
		// leading spaces to clear the mark; for example, a room that is on with an open valve
		// shows "  난방".
		if( !Draw_RangeChecker( idx ))
			return;
		Log.d( TAG, "KSJ Draw_ModeChange " + idx + " " + bValveStatus + " " + bOnOff);

		String strMode	= new String("");
		
		if( bValveStatus )
		{
			roomView[idx].Background.setButtonPressedImageID();
			roomView[idx].FireMark.setVisibility( WpadImageView.VISIBLE );
			roomView[idx].ModeText.setGravity( Gravity.LEFT|Gravity.CENTER_VERTICAL );
			strMode = "  ";
		}
		else
		{
			roomView[idx].Background.setButtonDefaultImageID();
			roomView[idx].FireMark.setVisibility( WpadImageView.INVISIBLE );
			roomView[idx].ModeText.setGravity( Gravity.CENTER );
		}

		if( bOnOff )
		{
			strMode	+= "난방";
			// The on/off button shows its rear image for heating on and its front image for off,
			// so the toggle art follows bOnOff rather than the valve.
			roomView[idx].OnOffBtn.setButtonRearImage();			// Rear
		}
		else                                                        // Front
		{
			strMode	+= "꺼짐";
			roomView[idx].OnOffBtn.setButtonFrontImage();
		}

		roomView[idx].ModeText.setText( strMode );
	}


	// *************************************************************************************************************
	// 											------------   Class Data   ------------
	// *************************************************************************************************************
	private class Data
	{
        /**
         * Wraps the API data type so that Device_Update can swap in the API's own data object by a
         * single assignment.
         */
        HeatingV1API.Data heatingV1	= new HeatingV1API.Data();
	}


	// **************************************************************************************************
	// 										-----------------   Custom view Class   ----------------
	// **************************************************************************************************
	/**
	 * x : 배경 x 좌표
	 * y : 배경 y 좌표
	 * index : arrayindex
	 */
	private class RoomView
	{
		public WpadImageView Background;
		public WpadImageView FireMark;
		public WpadImageView TitleBtn;
		public WpadImageView OnOffBtn;
		public WpadTextView TitleText;
		public WpadTextView ModeText;
		public WpadTextView NowTempText;
		public WpadTextView SetTempText;

		/**
		 * Each tile view takes its ID from a base plus the room index: 7210+index for the title
		 * button and 7220+index for the on/off button, matching the ranges decoded in
		 * onTouchEvent; the text views use 7300, 7810, 7820 and 7830.
		 */
		private RoomView(int x, int y, int index)
		{
			Background		= new WpadImageView(getContext(), 0, 291, 250, R.drawable.bg_heat_box_room_3, R.drawable.bg_heat_box_room_3, index + 7110 );
			ViewRegistration(getLayout(), Background, Common.ImgPosion.GetX(x), Common.ImgPosion.GetY(y));

			FireMark		= new WpadImageView(getContext(), 0, 26, 32, R.drawable.heating_fire, 0, index + 7120 );
			ViewRegistration(getLayout(), FireMark, Common.ImgPosion.GetX(x+100), Common.ImgPosion.GetY(y+105));

			int[][] Img			= { {R.drawable.btn_heat_room_name_normal, R.drawable.btn_heat_room_name_normal_easymode}
									, {R.drawable.btn_heat_room_name_pressed, R.drawable.btn_heat_room_name_pressed_easymode}
								};
			int[][] size		= { {271, 56}
									, {370, 60}
								};
			// The title button is built from the first column of the size and image tables only.
			TitleBtn		= new WpadImageView(getContext(), 1, size[0][0], size[0][1], Img[0][0], Img[1][0], index + 7210 );
			ViewRegistration(getLayout(), TitleBtn, Common.ImgPosion.GetX(x+10), Common.ImgPosion.GetY(y+10));
			// A 500 ms touch delay on the title button, compared with 300 ms on the other buttons.
			TitleBtn.setTouchDelayMs( 500 );

			int[] OnOffimg		= { R.drawable.btn_heat_onoff_off, R.drawable.btn_heat_onoff_off };
			int[] OnOffRearimg	= { R.drawable.btn_heat_onoff_on, R.drawable.btn_heat_onoff_on };
			OnOffBtn		= new WpadImageView( getContext(), 1, 140, 100, OnOffimg, OnOffRearimg, index + 7220 );
			ViewRegistration( getLayout(), OnOffBtn, Common.ImgPosion.GetX(x+134), Common.ImgPosion.GetY(y+71));
			OnOffBtn.setTouchDelayMs( 300 );

			int[] rsize			= { 35, 44 };
			int rcolor			= Color.BLACK;
			TitleText		= new WpadTextView(getContext(), false, size[0][0], size[0][1], Gravity.CENTER, rcolor, rsize[0], true, index + 7300 );
			ViewRegistration(getLayout(), TitleText, Common.ImgPosion.GetX(x+10), Common.ImgPosion.GetY(y+10)-0);

			int[] Modesize		= { 32, 40 };
			int Modecolor		= Color.WHITE;
			int[][] ModeTxtPos	= { {13, 105}, {196, 107} };
			int[][] ModeSize	= { {128, 51}, {155, 50} };
			ModeText		= new WpadTextView(getContext(), false, ModeSize[0][0], ModeSize[0][1], Gravity.CENTER, Modecolor, Modesize[0], true, index + 7810 );
			ViewRegistration(getLayout(), ModeText, Common.ImgPosion.GetX(x+ModeTxtPos[0][0]), Common.ImgPosion.GetY(y+ModeTxtPos[0][1]));

			int[][] NowTxtPos	= { {40, 185}, {163, 192} };
			int[][] SetTxtPos	= { {187, 185}, {281, 192} };
			int[][] TxtSize		= { {102, 63}, {90, 48} };
			int[] Textsize		= { 30, 40 };
			int color			= Color.WHITE;
			NowTempText		= new WpadTextView(getContext(), false, TxtSize[0][0], TxtSize[0][1], Gravity.CENTER, color, Textsize[0], true, index + 7820 );
			ViewRegistration(getLayout(), NowTempText, Common.ImgPosion.GetX(x+NowTxtPos[0][0]), Common.ImgPosion.GetY(y+NowTxtPos[0][1]));

			SetTempText		= new WpadTextView(getContext(), false, TxtSize[0][0], TxtSize[0][1], Gravity.CENTER, color, Textsize[0], true, index + 7830 );
			ViewRegistration(getLayout(), SetTempText, Common.ImgPosion.GetX(x+SetTxtPos[0][0]), Common.ImgPosion.GetY(y+SetTxtPos[0][1]));
		}
	}


	// *************************************************************************************************************
	// 										------------   Device Methods  ------------
	// *************************************************************************************************************
	private int Device_ApiLoad( WallPadAPI wpapi )
	{
		// Returns 0 on success, -1 when not in normal mode, -2 for a null wpapi, -100 if loading
		// throws, and -4 when the controller comes back null.
		if( OPERATION_MODE != 0 )         // Nomal Operaion
			return -1;

		int ret = 0;
		DebugLogOutput( "[Device_ApiLoad] - Start");
			
		if( wpapi == null )
		{
			Log.e( TAG, "[Device_ApiLoad] - wpapi is null");
			ret = -2;
		}
		else
		{
			DebugLogOutput( "[Device_ApiLoad] - Step1 : HeatingV1Api API Load...");
			try
			{
				heatingV1API = wpapi.Get_HeatingV1Controller();
			}
			catch( Exception e)
			{
				Log.e( TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_HeatingV1Controller");
				Log.e( TAG, "[Device_ApiLoad] - " + e.toString());

				ret = -100;
				e.printStackTrace();
			}

			if( ret == 0 && heatingV1API == null )
			{
				Log.e( TAG, "[Device_ApiLoad] - heatingV1API is null");
				ret = -4;
			}
		}

		if( ret == 0 )
			DebugLogOutput( "[Device_ApiLoad] - OK");
		return ret;
	}
	
	/**
	 * Returns 0, -1 when no API is loaded, -101 if registering throws, or -102 if unregistering
	 * throws.
	 */
	private int Device_BrRegistration( boolean _onOff )
	{
		DebugLogOutput( "[Device_BrRegistration] - Start (OnOff:"+_onOff+")");
		int ret = 0;

		if( heatingV1API == null )
		{
			Log.e( TAG, "[Device_BrRegistration] - heatingV1API unload !!!");
			ret = -1;
		}
		else
		{
			if(_onOff)
			{
				try
				{
					heatingV1API.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV1_MAIN(7000)");
				}
				catch( Exception e )
				{
					Log.e( TAG, "[Device_BrRegistration] - [Exception Error] heatingAPI.regChangedBR" );
					Log.e( TAG, "[Device_BrRegistration] - " + e.toString());

					ret = -101;
					e.printStackTrace();
				}
				// The local action filter is changed only when the API call did not throw, so the
				// screen listens only for broadcasts the API was told to send.
				if( ret == 0 )
					super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV1_MAIN(7000)");
			}
			else
			{
				try
				{
					heatingV1API.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV1_MAIN(7000)");
				}
				catch( Exception e )
				{
					Log.e( TAG, "[Device_BrRegistration] - [Exception Error] heatingAPI.unregChangedBR" );
					Log.e( TAG, "[Device_BrRegistration] - " + e.toString());

					ret = -102;
					e.printStackTrace();
				}
				if( ret == 0 )
					super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HEATINGV1_MAIN(7000)");
			}
		}
		return ret;
	}

	/**
	 * Returns 0 on success, -1 without an API, -2 for an out-of-range index or a failed refresh,
	 * and -102 if Refresh throws.
	 */
	private int Device_Update( byte index, boolean _dynamic )
	{
		DebugLogOutput( "[Device_Update] - Start   (index:" + index + ", real:" + _dynamic + ")" );
		int ret = 0;

		//연결체크
		if( heatingV1API == null )
		{
			Log.e( TAG, "[Device_Update] - heatingV1API unload !!!");
			ret = -1;
		}
		else
		{
			// Accepted indices are 0 to 7 for a single room, -1 for all rooms, and 100 for the
			// pause state only.
			if( ( index < 8 && index >=0 )
					|| index == (byte)-1
					|| index == (byte)100 )
			{
				//갱신
				try
				{
                    // The Refresh result is narrowed to a byte before its sign is tested.
                    ret = (byte)heatingV1API.Refresh( index, _dynamic );
				}
				catch(Exception e)
				{
					Log.e( TAG, "[Device_Update] - [Exception Error] heatingV1API.Refresh");
					Log.e( TAG, "[Device_Update] - " + e.toString());
					
					e.printStackTrace();
					return -102;
				}

				//정상수신 시
				if( ret >= 0 )
				{
					// mData now references the API's data object, so every later draw reads
					// whatever the API holds.
					mData.heatingV1	= heatingV1API.data;
					DebugLogOutput( "---------------------------------------");
					DebugLogOutput( "[Device_Update]" );
					DebugLogOutput( "---------------------------------------");
					if( index == (byte)100 )		// 전체_예약 상태만
						DebugLogOutput( mData.heatingV1.Device.ToDebugStringInfoNPause() );
					else if( index == (byte)-1 )	// 전체 방 상태
					{
						for( byte i=0; i<mData.heatingV1.Device.RoomCount; i++)
							DebugLogOutput( mData.heatingV1.Device.ToDebugStringRoom( i ) );
					}
					DebugLogOutput( "---------------------------------------");
					DebugLogOutput( "[Device_Update] - OK" );
					// Any non-negative Refresh result is reported as 0.
					ret = 0;
				}
				//비정상수신 시
				else
				{
					Log.e( TAG, "[Device_Update] Refresh - ret (" + ret + ")   ErrorCode = " + heatingV1API.ErrorCode.ErrStr());
					ret = -2;
				}
			}
			//범위 초과 시
			else
			{
				Log.e( TAG, "[Device_Update] - param [index:" + index + "] Out of range !!!");
				ret = -2;
			}
		}
		return ret;
	}

	/**
	 * Returns 0 when the device accepts the command, -1 without an API, -2 when SetEachRoomMode
	 * reports failure, or -100 if it throws; the index is narrowed to a byte.
	 */
	private int Device_PowerOnOff( int index, boolean OnOff )
	{
		DebugLogOutput( "[Device_PowerOnOff] - Start (index:"+index+" / OnOff:"+OnOff+")" );
		int ret = 0;

		//연결체크
		if(heatingV1API == null)
		{
			Log.e( TAG, "[Device_PowerOnOff] - heatingV1API unload !!!");
			ret = -1;
		}
		else
		{
			byte roomNumber = (byte)index;
			//실행요청
			try
			{
				ret = heatingV1API.SetEachRoomMode( roomNumber, OnOff );
			}
			catch(Exception e)
			{
				Log.e( TAG, "[Device_PowerOnOff] - [Exception Error] heatingV1API.SetEachRoomMode(index:"+index+", OnOff:"+OnOff+")" );
				Log.e( TAG, "[Device_PowerOnOff] - " + e.toString());
	
				e.printStackTrace();
				return -100;
			}
	
			//명령실행 성공 시
			if( ret >= 0 )
			{
				DebugLogOutput( "[Device_PowerOnOff] - OK");
				ret = 0;
			}
			//명령실행 실패 시
			else
			{
				Log.e( TAG, "[Device_PowerOnOff] - ControlRoomV1 (" + ret + ")   ErrorCode = " + heatingV1API.ErrorCode.ErrStr());
				ret = -2;
			}
		}
		return ret;
	}

	/**
	 * Uses the same return codes as Device_PowerOnOff, but sends SetPause for all rooms at once.
	 */
	private int Device_AllPauseOnOff( boolean OnOff )
	{
		DebugLogOutput( "[Device_AllPauseOnOff] - Start (OnOff:"+OnOff+")" );
		int ret = 0;

		//연결체크
		if( heatingV1API == null )
		{
			Log.e( TAG, "[Device_AllPauseOnOff] - heatingV1API unload !!!");
			ret = -1;
		}
		else
		{
			//실행요청
			try
			{
				ret = heatingV1API.SetPause( OnOff );
			}
			catch(Exception e)
			{
				Log.e( TAG, "[Device_AllPauseOnOff] - [Exception Error] heatingV1Api.PauseDeviceV1(" + OnOff + ")" );
				Log.e( TAG, "[Device_AllPauseOnOff] - " + e.toString());
	
				e.printStackTrace();
				return -100;
			}
	
			//명령실행 성공 시
			if( ret >= 0 )
			{
				DebugLogOutput( "[Device_AllPauseOnOff] - OK");
				ret = 0;
			}
			//명령실행 실패 시
			else
			{
				Log.e( TAG, "[Device_AllPauseOnOff] - heatingV1API.SetPause (" + ret + ")   ErrorCode = " + heatingV1API.ErrorCode.ErrStr());
				ret = -2;
			}
		}
		return ret;
	}

	// *************************************************************************************************************
	// 									------------   Business Sample Methods   ------------
	// *************************************************************************************************************
	private void Sample_DataDefaultSetting()
	{
		// A stored count above zero is used; otherwise, including the -10 returned on a database
		// error, six rooms are shown.
		int roomNumber = DB_GetSampleRoomNumber();
		byte roomCount;
		if( roomNumber > 0 )
			roomCount = (byte)roomNumber;
		else
			roomCount = 6;
		// The room count is set before the loop so that Room holds enough entries; the switch
		// seeds only indices 0 to 5.
		mData.heatingV1.Device.SetRoomCount(roomCount);

		mData.heatingV1.Device.Pause			= false;
		mData.heatingV1.Device.SetTempPoint05	= false;

		// The seeded values follow the valve rule: room 1 is on at 16.5 with a target of 19.0, so
		// its valve is open, and room 4 is off, so its valve is closed.
		for(byte i = 0; i < roomCount; ++i)
		{
			DataClasses.HeatingV1.RoomData RoomData	= mData.heatingV1.Device.Room[i];
			switch( i )
			{
				case 0:
					RoomData.bOnOff = false;
					RoomData.SetTemp = 19.5;
					RoomData.NowTemp = 18.0;
					RoomData.bValveStatus = false;
					break;
				case 1:
					RoomData.bOnOff = true;
					RoomData.SetTemp = 19.0;
					RoomData.NowTemp = 16.5;
					RoomData.bValveStatus = true;
					break;
				case 2:
					RoomData.bOnOff = false;
					RoomData.SetTemp = 16.5;
					RoomData.NowTemp = 15.0;
					RoomData.bValveStatus = false;
					break;
				case 3:
					RoomData.bOnOff = true;
					RoomData.SetTemp = 22.0;
					RoomData.NowTemp = 20.5;
					RoomData.bValveStatus = true;
					break;
				case 4:
					RoomData.bOnOff = false;
					RoomData.SetTemp = 10.0;
					RoomData.NowTemp = 14.5;
					RoomData.bValveStatus = false;
					break;
				case 5:
					RoomData.bOnOff = true;
					RoomData.SetTemp = 18.0;
					RoomData.NowTemp = 17.0;
					RoomData.bValveStatus = true;
					break;
			}
		}
	}

	/**
	 * Only rooms with a built tile are toggled; switching on recomputes the valve, so 20.5 with a
	 * target of 22.0 opens it, and switching off always closes it.
	 */
	private void Sample_PowerOnOff( byte index )
	{
		if( !Draw_RangeChecker( index ))
			return;
		DataClasses.HeatingV1.RoomData RoomData	= mData.heatingV1.Device.Room[index];
		if( RoomData.bOnOff )
		{
			RoomData.bOnOff			= false;
			RoomData.bValveStatus	= false;
		}
		else
		{
			RoomData.bOnOff			= true;
			if( RoomData.NowTemp < RoomData.SetTemp )
				RoomData.bValveStatus	= true;
			else
				RoomData.bValveStatus	= false;
		}

		Draw_Update( index );
	}
	/**
	 * Only Pause changes; Draw_Update(100) leaves the room tiles as they are and reposts the
	 * button update.
	 */
	private void Sample_AllPauseOnOff( boolean idx)
	{
		if( mData == null )
			return;
		if( idx )
			mData.heatingV1.Device.Pause	= true;
		else
			mData.heatingV1.Device.Pause	= false;

		Draw_Update( (byte)100 );
	}

	// *************************************************************************************************************
	// 										------------   DB Methods  ------------
	// *************************************************************************************************************
	private int DB_GetSampleRoomNumber()
	{
		// -10 is returned on any exception; the database helper is opened and closed within each
		// call.
		int roomNumber = -10;
		try
		{
			WallpadSalesSampleData wpSalesSampleData	= null;
			wpSalesSampleData	= new WallpadSalesSampleData( getContext() );
			roomNumber			= wpSalesSampleData.GetSampleRoomNumber();
			wpSalesSampleData.closeDB();
			wpSalesSampleData	= null;

			DebugLogOutput( "SALES_SAMPLE_MODE_ROOM_NUMBER " + roomNumber);
		}
		catch(Exception e)
		{
			Log.e( TAG, "[Exception Error] DB_GetSampleRoomNumber");
			e.printStackTrace();

			roomNumber =  -10;
		}
		return roomNumber;
	}

	/**
	 * DEBUG_LOG_ON is a final false, so nothing is written, but callers still build their argument
	 * strings.
	 */
	private void DebugLogOutput( String log_str )
	{
		if( DEBUG_LOG_ON )
			Log.d( TAG, log_str );
	}
}
