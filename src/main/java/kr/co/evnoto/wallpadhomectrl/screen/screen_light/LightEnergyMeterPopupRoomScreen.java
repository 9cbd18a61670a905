/*
 * Shows one room's lights (one to eight) as toggle buttons in a popup, with previous/next room
 * paging and all-on/all-off buttons. In normal mode the constructor loads the energy-meter
 * controller and refreshes every room into mData. Taps send on/off commands through SetLightOnOff,
 * and the registered status broadcast triggers a per-room refresh and redraw. In sample mode mData
 * is built from intent extras, taps edit mData directly, and closing hands the on/off state back
 * as a semicolon string. All drawing and control reads mData.Em.eachRoom at mCurrentRoomIdx, so
 * the constructor must build the views before updateScreen touches them.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.EnergyMeterAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.PopupActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.Version;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;
import kr.co.evnoto.wallpadsupport.WpadUtil;

/**
 * 조명제어
 * 
 */
public class LightEnergyMeterPopupRoomScreen extends WpadScreen {

	private final String TAG = "LightEtcEachPopupRoom";
	private final boolean DEBUG_LOG_ON = true;
	
	//----------------------------------------------------------------
	// 컨트롤 버튼
	//----------------------------------------------------------------
	private WpadImageView     	BTN_EXIT 				= null;
	private WpadImageView     	BTN_MANUAL 				= null;
	private WpadImageView			BTN_PAGE_UP     		= null;
	private WpadImageView			BTN_PAGE_DOWN     		= null;
	
	private WpadImageView     	IMG_LIGHT_01 			= null;
	private WpadImageView     	IMG_LIGHT_02 			= null;
	private WpadImageView     	IMG_LIGHT_03 			= null;
	private WpadImageView     	IMG_LIGHT_04 			= null;
	private WpadImageView     	IMG_LIGHT_05 			= null;
	private WpadImageView     	IMG_LIGHT_06 			= null;
	private WpadImageView     	IMG_LIGHT_07 			= null;
	private WpadImageView     	IMG_LIGHT_08 			= null;
	
	/**
	 * Indexed by light number 0-7 and read by updateScreen. The initializer copies the eight
	 * fields while they are still null, so every slot starts null and is filled only by
	 * drawLightBTN.
	 */
	private WpadImageView[]       IMG_LIGHT_ARRAY =
    {
    	IMG_LIGHT_01, 	IMG_LIGHT_02, 	IMG_LIGHT_03, 	IMG_LIGHT_04,
    	IMG_LIGHT_05, 	IMG_LIGHT_06, 	IMG_LIGHT_07,	IMG_LIGHT_08  	
    };
	private WpadImageView     	BACKGROUND 				= null;		
	private WpadTextView			TXT_ROOMNAME		    = null;
	private RelativeLayout		LAYOUT_LIGHT			= null;
	//----------------------------------------------------------------
	// 컨트롤 버튼 (전체 점등/소등)
	// ---------------------------------------------------------------
		
	private WpadImageView     	BTN_ENTIRELIGHT_OFF 	= null; //전체 소등
	private WpadImageView     	BTN_ENTIRELIGHT_ON 		= null;	///전체 점등
	private WpadImageView     	BTN_ENTIRELIGHT_OFF_DIM = null; //전체 소등
	private WpadImageView     	BTN_ENTIRELIGHT_ON_DIM 	= null;	///전체 점등
	//방 조명 디밍 관련 변수
	private WpadTextView			TXT_DIM_LEVEL  = null; //디밍 텍스트
	private WpadImageView     	BTN_DIM_UP    	= null; //밝기 증가
	private WpadImageView     	BTN_DIM_DOWN	= null;	//밝기 감소
	private WpadImageView     	IMG_ICON_DIM	= null; //밝기 아이콘	

	/**
	 * Room titles from the ROOM_NAME_ARRAY extra; updateRoomTitle reads either the room index or
	 * the room index plus one, depending on model type.
	 */
	private String[] mRoomNameList 	= null;
	/**
	 * Room currently shown, used as the index into mData.Em.eachRoom by drawing, tapping and
	 * paging; it starts at 0 unless ROOM_INDEX supplies a value.
	 */
	private int mCurrentRoomIdx = 0;
	private int mCurRoomIdx = 0;
	private int mCurRoomIdx_ihn1010GL = 0;
	// ----------------------------------------------------------------
	// Data
	// ----------------------------------------------------------------
	//조명 이미지 ON , OFF 두개의 이미지 
	private int LightOnImageArray[][]= 
	{
		//normal, pressed
		{R.drawable.popup_control_light_box_on_1_normal, R.drawable.popup_control_light_box_on_1_pressed},
		{R.drawable.popup_control_light_box_on_2_normal, R.drawable.popup_control_light_box_on_2_pressed},
		{R.drawable.popup_control_light_box_on_3_normal, R.drawable.popup_control_light_box_on_3_pressed},
		{R.drawable.popup_control_light_box_on_4_normal, R.drawable.popup_control_light_box_on_4_pressed},
		{R.drawable.popup_control_light_box_on_5_normal, R.drawable.popup_control_light_box_on_5_pressed},
		{R.drawable.popup_control_light_box_on_6_normal, R.drawable.popup_control_light_box_on_6_pressed},
		{R.drawable.popup_control_light_box_on_7_normal, R.drawable.popup_control_light_box_on_7_pressed},
		{R.drawable.popup_control_light_box_on_8_normal, R.drawable.popup_control_light_box_on_8_pressed}
	};
	private int LightOffImageArray[][]= 
	{
		//normal, pressed
		{R.drawable.popup_control_light_box_off_1_normal, R.drawable.popup_control_light_box_off_1_pressed},
		{R.drawable.popup_control_light_box_off_2_normal, R.drawable.popup_control_light_box_off_2_pressed},
		{R.drawable.popup_control_light_box_off_3_normal, R.drawable.popup_control_light_box_off_3_pressed},
		{R.drawable.popup_control_light_box_off_4_normal, R.drawable.popup_control_light_box_off_4_pressed},
		{R.drawable.popup_control_light_box_off_5_normal, R.drawable.popup_control_light_box_off_5_pressed},
		{R.drawable.popup_control_light_box_off_6_normal, R.drawable.popup_control_light_box_off_6_pressed},
		{R.drawable.popup_control_light_box_off_7_normal, R.drawable.popup_control_light_box_off_7_pressed},
		{R.drawable.popup_control_light_box_off_8_normal, R.drawable.popup_control_light_box_off_8_pressed}
	};
	
	//조명 개수별 위치 표시 XLEFT, YTOP
	private int mPos[][][]=
	{
		//1개
		{{559,325},{ 0, 0},{0, 0},{0, 0},{ 0, 0},{ 0, 0},{   0,  0},{  0, 0}},
		//2개
		{{442,325},{654,325},{0, 0},{0, 0},{ 0, 0},{ 0, 0},{   0,  0},{  0, 0}},
		//3개
		{{347,325},{559,325},{771,325},{ 0, 0},{ 0, 0},{ 0, 0},{   0,  0},{  0, 0}},
		//4개
		{{230,325},{442,325},{654,325},{866,325},{ 0, 0},{ 0, 0},{   0,  0},{  0, 0}},
		//5개
		{{347,221},{559,221},{771,221},{442,429},{654,429},{ 0, 0},{   0,  0},{  0, 0}},
		//6개
		{{347,221},{559,221},{771,221},{347,429},{559,429},{771,429},{   0,  0},{  0, 0}},
		//7개
		{{230,221},{442,221},{654,221},{866,221},{347,429},{559,429},{771,429},{  0, 0}},
		//8개
		{{230,221},{442,221},{654,221},{866,221},{230,429},{442,429},{654,429},{866,429}}
	};
	
	///동작 모드에 대한 상수
	final int OPERATION_MODE_NOMAL = 0;         //일반모드, 실제 EnergyMeterAPI를 사용
	final int OPERATION_MODE_BUSINESS_SAMPLE = 1;       //비지니스샘플모드, API사용하지 않고 임의로 구성된 정보를 화면에 표시함 - 업체용SDK 적용 샘플
	/**
	 * Stays -1 only until the constructor copies the mode argument; any value other than the two
	 * constants is later forced to normal mode.
	 */
	private int OPERATION_MODE = -1;         //동작 모드 
	
	/**
	 * Starts as an empty Data object; sample mode fills it from the intent, while in normal mode
	 * updateDeviceStatus points it at the controller's own data object.
	 */
	private EnergyMeterAPI.Data mData = null;
	
	/**
	 * Taken from CONDEVICE_COUNT and left at 0 when the extra is missing or not positive; the page
	 * buttons are created, and paging is allowed, only when it exceeds 1.
	 */
	private int         mLightDeviceCount = 0;
	private int[]  		mLightDeviceTable = null;
	/**
	 * Null in sample mode or when loading fails; every device call and the broadcast
	 * unregistration check it first.
	 */
	private EnergyMeterAPI mEnergyMeterAPI = null;
	
	// 현재 방의 조명 개수
	public int nDeviceLightCnt = 0;
	
	/**
	 * 생성자
	 * 
	 * @param ctx
	 * @param parent
	 * @param wpapi
	 * @param mode
	 */
	public LightEnergyMeterPopupRoomScreen(Context ctx, RelativeLayout parent, WallPadAPI wpapi, int mode) 
	{
		super(ctx, parent);
		
		Log.i(TAG, "[START - Screen] --------------------------------------------");		
		DebugLogOutput("[Create] - Step1 : Data Create");
		// Stored before loadDeviceAPI runs, because that method refuses to load in any mode but
		// normal.
		this.OPERATION_MODE = mode;
		
		this.mData = new EnergyMeterAPI.Data();
		// Without a launch intent, the room index stays 0, no names are read and the light device
		// count stays 0.
		Intent sint = super.getScreenIntent();
		if(null != sint)
		{
			int temp_roomIndex = sint.getIntExtra("ROOM_INDEX", -1);
			
			// Either branch leaves mCurrentRoomIdx at 0 when ROOM_INDEX is missing or negative;
			// for model 31120 an explicit 0 is also taken, and the branches differ in which extra
			// field records the index.
			if(Version.getModelType() == 31120 || Version.getModelType() == 31120) {
				if(temp_roomIndex >= 0) {
					mCurRoomIdx_ihn1010GL = temp_roomIndex;
					mCurrentRoomIdx = temp_roomIndex;
				}
			}else {
				if(temp_roomIndex > 0) {
					mCurRoomIdx = temp_roomIndex;
					mCurrentRoomIdx = temp_roomIndex;
				}
			}
			DebugLogOutput("mCurrentRoomIdx = " + mCurrentRoomIdx);

			
			this.mRoomNameList = sint.getStringArrayExtra("ROOM_NAME_ARRAY");
			if( this.mRoomNameList == null ){
				DebugLogOutput("mRoomNameList = null");
			} else {
				for( int out_index=0 ; out_index < mRoomNameList.length ; out_index++ ){
					DebugLogOutput("mRoomNameList["+out_index+"] " + mRoomNameList[out_index] );
				}
			}
			
			
			// A default of -1 and the positive-only check keep mLightDeviceCount at 0 unless a
			// real count arrives.
			int temp_LightDeviceCount = sint.getIntExtra("CONDEVICE_COUNT",-1);
			if (temp_LightDeviceCount > 0)
			{
				mLightDeviceCount = temp_LightDeviceCount;
			}
			DebugLogOutput("mLightDeviceCount = " + mLightDeviceCount);
			
			mLightDeviceTable = sint.getIntArrayExtra("CONDEVICE_TABLE");
			if (mLightDeviceTable == null)
			{
				Log.w(TAG, "[Create] mLightDeviceTable is null !!!");
			}
			
			
			// Sample mode never calls the controller, so room count, per-room light counts and
			// on/off states all come from extras here.
			if( this.OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE )
			{
				try
				{
					/*
					 * 업체용 SDK 적용 Sample
					 * 인텐트로 전달된 방 개수(DeviceCnt), 방별 조명 개수(LightCountArray),
					 * 조명 On/Off 정보(LightOnOff)를 파싱하여 mData 에 입력한다.
					 */
					
					byte nRoomCount = sint.getByteExtra("DeviceCnt",(byte)-1);
					// The -1 default marks a missing DeviceCnt extra.
					if( nRoomCount != -1 )
					{
						this.mData.RoomCnt= nRoomCount;
					}
					else
					{
						this.mData.RoomCnt = 6;
					}
					
					// The array is sized and filled by RoomCnt, but the parsing loops below run to
					// nRoomCount. When DeviceCnt is missing, RoomCnt becomes 6 while nRoomCount
					// stays -1, so all six entries keep their default values.
					mData.Em.eachRoom = new DataClasses.EnergyMeter.EachRoom[mData.RoomCnt];			
					// Every room gets a fresh EachRoom so later LightCnt and LightOnOff reads find
					// an object even when the extras below are absent.
					for( byte Room_index = 0 ; Room_index < mData.RoomCnt ; Room_index++ )
					{
						mData.Em.eachRoom[Room_index] = new DataClasses.EnergyMeter.EachRoom();
					}
					
					
					// ============= Parsing Light Count =====================================//
					byte[] LightCountArray = sint.getByteArrayExtra("LightCountArray");
					// Without LightCountArray every room keeps its default light count.
					if (LightCountArray != null)
					{
						for (byte i = 0; i < nRoomCount; i++)
						{
							this.mData.Em.eachRoom[i].setLightCnt(LightCountArray[i]);
						}
					}
					
					
					String ParseStr = null;
					String strArray[] = null;
					
					//============= Parsing Light OnOff ======================================//
					ParseStr = sint.getStringExtra("LightOnOff");
					// Expected form is a "LightOnOff" token, then for each room its light count
					// followed by that many booleans; for example "LightOnOff;2;true;false;1;true"
					// turns room 0's first light on and second off, and room 1's only light on.
					strArray = ParseStr.split(";");
					if( strArray != null )
					{
						int cnt = 0;
						String temp = "";
						byte lightcnt = 0;
						
						// A first token other than "LightOnOff" skips the whole string, leaving
						// every state at its default.
						if( strArray[cnt++].equals("LightOnOff") )
						{
							for( byte i = 0 ; i < nRoomCount ; i++ )
							{
								// A non-numeric count throws NumberFormatException, which the
								// RuntimeException handler below catches; rooms already parsed
								// keep their values.
								lightcnt = Byte.parseByte(strArray[cnt++]);
								for( byte k = 0 ; k < lightcnt ; k++ )
								{
									temp = strArray[cnt++];
									// Boolean.parseBoolean yields true only for "true" in any
									// letter case, so any other token leaves that light off.
									mData.Em.eachRoom[i].LightOnOff[k] = Boolean.parseBoolean(temp);
								}
							}
						}
					}
				}
				
				 catch (RuntimeException ex ) 
				{
		        	// Any parse or index error stops parsing here, and the constructor goes on to
		        	// build the screen with whatever mData already holds.
		        	LogUtil.errorLogInfo("", TAG, ex);
				} 
				catch (Exception e)
				{
					Log.e(TAG, "[Exception Error] - Create MODE_BUSINESS_SAMPLE Data Setting !!!");
		        	LogUtil.errorLogInfo("", TAG, e);
				}
			}
		}
		
		DebugLogOutput("[Create] - Step2 : loadDeviceAPI() & updateDeviceStatus()");
		// A refresh runs only when the controller loaded; otherwise mData stays the empty object
		// made above.
		if( OPERATION_MODE == OPERATION_MODE_NOMAL )
		{
			DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
			int rval = loadDeviceAPI(wpapi);
			if( rval >= 0 )
			{
				// Room index -1 asks for every room, and false is passed as the real-device query
				// flag named in updateDeviceStatus's doc.
				updateDeviceStatus(false,(byte)-1);
			}
		}
		else if( OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE )
		{
			DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
		}
		else
		{
			DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
			// An unknown mode is rewritten to normal before loading, so later mode checks in touch
			// and close handling see normal mode.
			OPERATION_MODE = OPERATION_MODE_NOMAL;
			if( loadDeviceAPI(wpapi) >= 0 )
				updateDeviceStatus(false,(byte)-1);
		}
		
		DebugLogOutput("[Create] - Step3 : Image Create");
 		BACKGROUND = new WpadImageView(ctx, 0, 990, 680, R.drawable.bg_popup	, 0, 9200);
    	ViewRegistration(parent, BACKGROUND, 0, 0);
		
		LAYOUT_LIGHT = new RelativeLayout(getContext());
		// Container for the light buttons only; drawLightBTN empties and refills it each time the
		// room changes.
		WpadUtil.LayoutRegistration(parent, LAYOUT_LIGHT, 900, 580, Common.PopupNomalMarginLEFT(90), Common.PopupNomalMarginTOP(90), 9101);
		
		DebugLogOutput("[Create] - Step4 : Button Create");
		// ----------------------------------------------------------------
        // 닫기, 매뉴얼 버튼 생성
        // ----------------------------------------------------------------
        BTN_EXIT = new WpadImageView(ctx, 1, 80, 80, R.drawable.topbar_icon_close_normal , R.drawable.topbar_icon_close_pressed, 9300);
        // The view ids given here are what onTouchEvent dispatches on: 9300 close, 9301 and 9302
        // paging, 9310-9317 lights, 9320 and 9321 all-on and all-off, 9326 manual.
        ViewRegistration(parent, BTN_EXIT, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));
        
        BTN_MANUAL = new WpadImageView(ctx, 1, 78, 78, R.drawable.topbar_icon_manual_normal , R.drawable.topbar_icon_manual_pressed, 9326);
		ViewRegistration(parent, BTN_MANUAL,Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
		// Must follow BTN_MANUAL's creation because setInfoBtnVisible calls methods on it; the
		// flag comes from the settings database.
		setInfoBtnVisible(getPopupManualUsage());
		   	
        // With one or no devices the page buttons stay null and ids 9301 and 9302 never reach
        // onTouchEvent.
        if (mLightDeviceCount > 1)
        {
        	// 좌,우 방이동 버튼
        	{
	        	BTN_PAGE_DOWN = new WpadImageView(ctx, 1, 80, 80, R.drawable.top_but_back, R.drawable.top_but_back_p, 9301);
	        	ViewRegistration(parent, BTN_PAGE_DOWN, Common.PopupNomalMarginLEFT(358), Common.PopupNomalMarginTOP(67));
	        	BTN_PAGE_DOWN.setTouchDelayMs(300);
        	}
        	{
	        	BTN_PAGE_UP = new WpadImageView(ctx, 1, 80, 80, R.drawable.top_but_next, R.drawable.top_but_next_p, 9302);
	        	ViewRegistration(parent, BTN_PAGE_UP, Common.PopupNomalMarginLEFT(787), Common.PopupNomalMarginTOP(67));
	        	BTN_PAGE_UP.setTouchDelayMs(300);        		
        	}
        }
        
        // Has to precede updateScreen, which changes the state of BTN_ENTIRELIGHT_ON and
        // BTN_ENTIRELIGHT_OFF.
        registerBottomBTN();
      
		DebugLogOutput("[Create] - Step5 : Text Create");
		//----------------------------------------------------------------
		// 방 이름
		// ---------------------------------------------------------------
		TXT_ROOMNAME	= new WpadTextView(ctx, false, 322, 90, 17, Color.WHITE, 36, true, 9400);
		ViewRegistration(getLayout(), TXT_ROOMNAME, Common.PopupNomalMarginLEFT(465), Common.PopupNomalMarginTOP(62));

		DebugLogOutput("[Create] - Step6 : Draw_Update");
        // 조명 이미지를 업데이트
        updateRoomTitle(mCurrentRoomIdx);
        // drawLightBTN creates the light views that updateScreen then sets to on or off images, so
        // this order is required.
        drawLightBTN();
        
        // 조명 상태 화면 갱신
        updateScreen();
        
        if( OPERATION_MODE == OPERATION_MODE_NOMAL )
        { 
			// Only normal mode listens for status broadcasts; onClose undoes this only when the
			// controller is loaded.
			registerDeviceBR(true);
        }
        
		DebugLogOutput("[Create] - END");
	}
	
	/**
	 * Debug lines are emitted only while the DEBUG_LOG_ON constant is true.
	 */
	private void DebugLogOutput(String msg)
	{
		if( DEBUG_LOG_ON )
		{
			Log.d(TAG, msg);
		}
	}
	/**
	 * Creates the all-on (id 9320) and all-off (id 9321) buttons; if creation throws, the error is
	 * logged and the failed field stays null.
	 */
	private void registerBottomBTN()
	{
		try
		{	
			{
				BTN_ENTIRELIGHT_ON = new WpadImageView(getContext(), 1, 360, 80, R.drawable.popupbut_on	, R.drawable.popupbut_on_p, 9320);
	        	ViewRegistration(getLayout(), BTN_ENTIRELIGHT_ON, Common.PopupNomalMarginLEFT(275), Common.PopupNomalMarginTOP(638));
	        	BTN_ENTIRELIGHT_ON.setTouchDelayMs(300);
				
			    BTN_ENTIRELIGHT_OFF = new WpadImageView(getContext(), 1, 360, 80, R.drawable.popupbut_off, R.drawable.popupbut_off_p , 9321);
				ViewRegistration(getLayout(), BTN_ENTIRELIGHT_OFF, Common.PopupNomalMarginLEFT(645), Common.PopupNomalMarginTOP(638));
				BTN_ENTIRELIGHT_OFF.setTouchDelayMs(300);
				
			}  
		} 
		catch (RuntimeException ex ) 
		{
        	LogUtil.errorLogInfo("", TAG, ex);
		} 
		catch (Exception e)
		{
			Log.e(TAG, "[registerBottomBTN] - [Exception Error] registerBottomBTN()");
			Log.e(TAG, "[registerBottomBTN] - " + e.toString());
        	LogUtil.errorLogInfo("", TAG, e);
		}
	}

	@Override
	protected void onClose() 
	{
		super.onClose();
		// Mirrors the constructor, which registered only with a loaded controller.
		if (mEnergyMeterAPI != null)
		{
			registerDeviceBR(false);
		}
		
		Log.i(TAG, "[END   - Screen] ********************************************");
	}
	
	// =========================================================*
	// 화면 외부 터치 종료 오버라이드
	// =========================================================*
	@Override
	protected void onOutSideTouchExit() 
	{
		super.onOutSideTouchExit();
		// Closing by an outside touch hands sample-mode state back just as the close button does.
		if( OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE )
		{
			sample_setPopupResult();
		}
	}
	// =========================================================*
	// BR 수신 오버라이드
	// =========================================================*
	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);
		
		String strAction = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + strAction);
		
		// STATUS carries the room index that changed; the 0xf0 default marks a missing extra.
		if (strAction.equals("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(9100)"))
		{
			DebugLogOutput("onBrReceive - BR_LIGHT");
			byte stat = intent.getByteExtra("STATUS", (byte)0xf0);
			DebugLogOutput("RoomIdx : " + String.format("%02x", stat));
			if (stat != (byte)0xf0)
			{	
				// Only the reported room is refreshed, and updateDeviceStatus repoints mData at
				// the controller's data.
				if (updateDeviceStatus(false, stat) >= 0 )
				{
					// Redraws only when the changed room is the one on screen; other rooms show
					// their new state when paged to.
					if (stat == mCurrentRoomIdx)
					{
						updateScreen();
					}
				}
			}
		}
	}
	/**
	 * Steps mCurrentRoomIdx one room at a time with wraparound, at most RoomCnt steps, stopping at
	 * the first room with lights. With four rooms where rooms 1 and 2 have no lights, moving right
	 * from 0 visits 1, 2 and stops at 3, and moving left from 0 wraps straight to 3. If no room
	 * has lights, the full cycle returns false with the index back at its start.
	 */
	private boolean Util_SetRoomLeftRightMove(boolean bRight )
	{
		if( false == bRight )
		{
			// The gate uses the device count from the intent, not RoomCnt.
			if( mLightDeviceCount <= 1 )
			{
				return false;
			}
			
			for( int i = 0; i < mData.RoomCnt; i++ )
			{
				mCurrentRoomIdx --;
				if( mCurrentRoomIdx < 0 )
				{
					mCurrentRoomIdx = mData.RoomCnt - 1;
				}
				
				if( mData.Em .eachRoom[mCurrentRoomIdx].LightCnt > 0 )
				{
					return true;
				}
			}
			
		}
		else
		{
			if( mLightDeviceCount <= 1 )
			{
				return false;
			}
			
			for( int i = 0; i < mData.RoomCnt; i++ )
			{
				mCurrentRoomIdx++;
				if( mCurrentRoomIdx >= mData.RoomCnt )
				{
					mCurrentRoomIdx = 0;
				}
				
				if( mData.Em.eachRoom[mCurrentRoomIdx].LightCnt > 0 )
				{
					return true;
				}
			}
		}
		return false;
	}
	
	// =========================================================*
	// 이벤트 함수 오버라이드
	// =========================================================*
	@Override
	protected void onTouchEvent(View view, MotionEvent event) 
	{
		super.onTouchEvent(view, event);
		int iv_id = view.getId();
		
		// Only finger-up acts, so a press followed by a release fires once.
		if( event.getAction() == MotionEvent.ACTION_UP )
		{
			// ----------------------------------------------------------------
			// 팝업 닫기
			// ----------------------------------------------------------------	
			if( iv_id == 9300 )
			{
				DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
				// Sound 101 is played on accepted actions and 102 on refused ones throughout this
				// handler.
				Sound().Play(101);

				// The result intent has to be set before finish so the popup can return it.
				if( OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE )
				{
					sample_setPopupResult();
				}
				
				finish();
			}
			else if( iv_id == 9301 )
			{
				// ----------------------------------------------------------------
				// 좌 방선택 버튼
				// ----------------------------------------------------------------
				DebugLogOutput("onTouchEvent [ROOMSEL_LEFT] BUTTON !!!");
				if( Util_SetRoomLeftRightMove( false ) )
				{
					Sound().Play(101);
					
					// 방 선택 되었으면 갱신
					
                    updateRoomTitle(mCurrentRoomIdx);
                    drawLightBTN();
                    updateScreen();
				}
				else
				{
					Sound().Play(102);
				}
			}
			else if( iv_id == 9302 )
			{
				// ----------------------------------------------------------------
				// 우 방선택 버튼
				// ----------------------------------------------------------------
				DebugLogOutput("onTouchEvent [ROOMSEL_RIGHT] BUTTON !!!");
				if( Util_SetRoomLeftRightMove( true ) )
				{
					Sound().Play(101);
					
					// 방 선택 되었으면 갱신
					
                    updateRoomTitle(mCurrentRoomIdx);
                    drawLightBTN();
                    updateScreen();
				}
				else
				{
					Sound().Play(102);
				}
			}
			else if( ( iv_id >= 9310 ) && ( iv_id <= 9317) )
			{
				// ----------------------------------------------------------------
				// 개별 조명 버튼
				// ----------------------------------------------------------------
				int light_index = iv_id - 9310;
				// light_index is the id offset from 9310, so id 9312 means light 2 of the current
				// room.
				DebugLogOutput("onTouchEvent [LIGHT_" + (light_index+1) + "] BUTTON !!!");

				// The wanted state is the inverse of the cached one; in normal mode this handler
				// does not redraw, and the screen changes once the status broadcast reaches
				// onBrReceive.
				boolean bnowOnOff = mData.Em.eachRoom[mCurrentRoomIdx].LightOnOff[light_index];
				boolean bdesireOnOff = !bnowOnOff;
				
				if( OPERATION_MODE == OPERATION_MODE_NOMAL )
				{
					if( ctrlDeviceLightPower((byte)mCurrentRoomIdx,(byte)light_index,bdesireOnOff) >= 0 )
					{
						Sound().Play(101);
					}
					else
					{
						Sound().Play(102);
					}
				}
				else if( OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE  )
				{
					// Sample mode has no device, so the cache itself is changed and redrawn at
					// once.
					sample_ctrlLightPower((byte)light_index, bdesireOnOff);
					Sound().Play(101);
				}
			}
			else if( ( iv_id == 9320 ) || ( iv_id == 9322 ) )
			{
				// ----------------------------------------------------------------
				// 전체 켜기 버튼
				// ---------------------------------------------------------------- 
				DebugLogOutput("onTouchEvent [ALL_ON] BUTTON !!!");
				if( OPERATION_MODE == OPERATION_MODE_NOMAL )
				{
					// Light index -1 asks the controller to switch every light in the current
					// room.
					if( ctrlDeviceLightPower((byte)mCurrentRoomIdx,(byte)-1,true) >= 0 )
					{
						Sound().Play(101);
					}
					else
					{
						Sound().Play(102);
					}
					
				}
				else if( OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE )
				{
					sample_ctrlLightPower((byte)-1, true);
					Sound().Play(101);
				}
			}
			else if( ( iv_id == 9321 ) || ( iv_id == 9323 ) )
			{
				// ----------------------------------------------------------------
				// 전체 소등 버튼
				// ---------------------------------------------------------------- 
				DebugLogOutput("onTouchEvent [ALL_OFF] BUTTON !!!");
				if( OPERATION_MODE == OPERATION_MODE_NOMAL )
				{
					if( ctrlDeviceLightPower((byte)mCurrentRoomIdx,(byte)-1,false) >= 0 )
					{
						Sound().Play(101);
					}
					else
					{
						Sound().Play(102);
					}
					
				}
				else if( OPERATION_MODE == OPERATION_MODE_BUSINESS_SAMPLE )
				{
					sample_ctrlLightPower((byte)-1, false);
					Sound().Play(101);
				}
			}
			  else if( iv_id == 9326 )
	        	{
	        		// ----------------------------------------------------------------
	                // 메뉴얼 버튼
	                // ----------------------------------------------------------------	
	        		Log.d(TAG, "[onTouchEvent] MANUAL BUTTON");
	        		Sound().Play(101);
	        		// Assumes the host context is a PopupActivity, which opens manual page 54500.
	        		PopupActivity Mactivity =  (PopupActivity) getContext();
					Mactivity.StartManual(54500);
	        	}
		}
	}
	

	/**
	 * 현재 방의 조명 버튼 상태와 전체 켜기/끄기 버튼을 갱신한다.
	 */
	private void updateScreen()
	{
		// Each null guard returns early without touching any view.
		if( mData == null )
		{
			Log.w(TAG, "[updateScreen] mData is null!!");
			return;
		}
		
		if( mData.Em == null )
		{
			Log.w(TAG, "[updateScreen] mData.Em is null!!");
			return;
		}
		
		if( mData.Em.eachRoom == null )
		{
			Log.w(TAG, "[updateScreen] mData.Em.eachRoom is null!!");
			return;
		}
		
		try
		{
			// Lit lights get the rear (on) image and are counted. Every light lit gives all-on its
			// pressed look and disables all-off; none lit does the reverse; a mix disables both. A
			// room with zero lights matches the first case because 0 equals 0; with three lights
			// and two lit, the mixed case applies.
			DataClasses.EnergyMeter.EachRoom cRoom = mData.Em.eachRoom[mCurrentRoomIdx];
			byte lightCnt =cRoom.LightCnt;
	
			byte lightOnCnt = 0; 
			for (byte i = 0; i < lightCnt; i++)
			{
				if( cRoom.LightOnOff[i] == true )
				{
					IMG_LIGHT_ARRAY[i].setButtonRearImage();
					lightOnCnt++;
				}
				else if(cRoom.LightOnOff[i] == false )
				{
					IMG_LIGHT_ARRAY[i].setButtonFrontImage();
				}
			}
			
			// ================================전체켜기, 전체끄기 on/off===============================//
			if( lightOnCnt == lightCnt )
			{
				BTN_ENTIRELIGHT_ON.setButtonEventOffEnable(R.drawable.popupbut_on_p);
			    BTN_ENTIRELIGHT_OFF.setButtonEventOffDisable();
			}
			else if( lightOnCnt == 0 )
			{
				BTN_ENTIRELIGHT_ON.setButtonEventOffDisable();
			    BTN_ENTIRELIGHT_OFF.setButtonEventOffEnable(R.drawable.popupbut_off_p);
			}
			else
			{
				BTN_ENTIRELIGHT_ON.setButtonEventOffDisable();
			    BTN_ENTIRELIGHT_OFF.setButtonEventOffDisable();
			}
		}
		catch (RuntimeException ex ) 
		{
        	LogUtil.errorLogInfo("", TAG, ex);
		} 
		catch (Exception e)
		{
			Log.e(TAG, "[Exception Error] - [updateScreen]");
        	LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/**
	 * 방 차례를 표시해주는 텍스트를 업데이트 해준다. (선택된 방)
	 */
	private void updateRoomTitle(int id)
	{
		// Rooms outside 0-5 keep the previous title. On the four listed models names start at
		// index 1, so room 2 shows mRoomNameList[3].
		if( id >= 0 && id < 6 ) 
		{
			if ((Version.getModelType() == 31120) ||
					(Version.getModelType() == 31520) ||
					(Version.getModelType() == 31640) ||
					(Version.getModelType() == 31660))
			{
				TXT_ROOMNAME.setText(mRoomNameList[id+1]);
			} else {
				TXT_ROOMNAME.setText(mRoomNameList[id]);
			}
		    
		}
		
	}

	/**
	 * 화면에 조명버튼들을 최초로 그려준다. 
	 * 각 방마다 조명의 개수가 다르기 때문에 이 함수가 호출될 때 마다 초기화해줌
	 */
	private void drawLightBTN()
	{
		// The previous room's buttons are removed first, because rooms differ in how many lights
		// they have.
		LAYOUT_LIGHT.removeAllViews();

		DataClasses.EnergyMeter.EachRoom cRoom = mData.Em.eachRoom[mCurrentRoomIdx];
		byte lightCnt =cRoom.LightCnt;

		// Public copy of the current room's light count, set even when the count is rejected
		// below.
		nDeviceLightCnt = lightCnt;
		
		// mPos and the image arrays have eight rows, so counts of 0 or above 8 draw no buttons.
		if( lightCnt <= 0 || lightCnt > 8 )
		{
			Log.e(TAG, "LightCount  Out of range!!! (" + lightCnt + ")");
			return;
		}
		
		// The top position passed on is the mPos value minus PopupNomalMarginTOP(92), run through
		// PopupNomalMarginTOP again; the left position only goes through PopupNomalMarginLEFT.
		int tempT = Common.PopupNomalMarginTOP(92);
		for (byte k = 0; k < lightCnt; k++)
		{
			try
			{
				// Row lightCnt-1 picks the layout for that many lights; for two lights, light 1 is
				// placed from {654,325}.
				int tempL = Common.PopupNomalMarginLEFT(mPos[lightCnt-1][k][0]);
				int tempTT = Common.PopupNomalMarginTOP(mPos[lightCnt-1][k][1]-tempT);
				
		    	// Id 9310+k ties this button to light k in onTouchEvent; off drawables are the
		    	// front image and on drawables the rear.
		    	IMG_LIGHT_ARRAY[k] = new WpadImageView(getContext(), 1, 131, 123,
		    			new int[]{LightOffImageArray[k][0], LightOffImageArray[k][1]},
		    			new int[]{LightOnImageArray[k][0], LightOnImageArray[k][1]}, 9310+k);
		    	ViewRegistration(LAYOUT_LIGHT, IMG_LIGHT_ARRAY[k], tempL, tempTT);
		    	
		    	if( IMG_LIGHT_ARRAY[k] != null )
		    	{
		    		IMG_LIGHT_ARRAY[k].setTouchDelayMs(300);
		    	}
			}
			catch (RuntimeException ex ) 
			{
	        	LogUtil.errorLogInfo("", TAG, ex);
	        	// A slot whose view failed is cleared to null.
	        	IMG_LIGHT_ARRAY[k] = null;
			} 
			catch (Exception e)
			{
				Log.e(TAG, "[Exception Error] - [drawLightBTN]" + e.toString());
	        	LogUtil.errorLogInfo("", TAG, e);
	        	IMG_LIGHT_ARRAY[k] = null;
			}
		}
	}
	
	/**
	 * 에너지메터 API 로딩
	 * @param wpapi
	 * @return 0: 성공, 음수: 오류
	 */
	private int loadDeviceAPI(WallPadAPI wpapi)
	{
		// Returns 0 on success, -1 outside normal mode, -2 without a WallPadAPI, -100 when
		// fetching throws, and -4 when the controller comes back null.
		if( OPERATION_MODE != OPERATION_MODE_NOMAL )
		{
			return -1;
		}
		
		int Err = 0;
		DebugLogOutput("[loadDeviceAPI] - Start");
		
		if( wpapi == null )
		{
			Err = -2;
			Log.e(TAG, "[loadDeviceAPI] - wpapi is null");
			return Err;
		}

		DebugLogOutput("[loadDeviceAPI] - Step1 : Light API Load...");
		try
		{
			mEnergyMeterAPI = wpapi.Get_EnergyMeterController();
		} 
		catch (RuntimeException ex ) 
		{
			Err = -100;
			LogUtil.errorLogInfo("", TAG, ex);
			return Err;
		} 
		catch (Exception e)
		{
			Err = -100;
			Log.e(TAG, "[loadDeviceAPI] - [Exception Error] wpapi.Get_MultiSwitchController");
			Log.e(TAG, "[loadDeviceAPI] - " + e.toString());
        	LogUtil.errorLogInfo("", TAG, e);
			return Err;
		}
		
		
		if( mEnergyMeterAPI == null  )
		{
			Err = -4;
			Log.e(TAG, "[loadDeviceAPI] - EnergyMeterAPI is null");
			return Err;
		}
		
		DebugLogOutput("[loadDeviceAPI] - OK");
		return 0;
	}
	/**
	 * EnergyMeterAPI BR연동 
	 * 조명 상태변경 BR 을 등록/해제한다. onBrReceive를 override해야 반응이 보인다.
	 * @return
	 */
	/*
	 * Err Code
	 * 	   0 : OK
	 * 	  -1 : EnergyMeterAPI unload
	 * 	-101 : Exception Error (regChangedBR)
	 * 	-102 : Exception Error (unregChangedBR)
	 */
	private int registerDeviceBR(boolean bRegist)
	{
		DebugLogOutput("[registerDeviceBR] - Start (OnOff:" + bRegist + ")");
		// Both directions return -1 without touching filters when no controller is loaded.
		if( mEnergyMeterAPI == null  )
		{
			Log.e(TAG, "[registerDeviceBR] - EnergyMeterAPI unload !!!");
			return -1;
		}
		
		if( bRegist == true )
		{
			try
			{
				// The screen's action filter is added only after the controller accepts the
				// action, so onBrReceive hears it only when registration succeeded.
				mEnergyMeterAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(9100)");
			} 
			catch (RuntimeException ex ) 
			{
				LogUtil.errorLogInfo("", TAG, ex);
				return -101;
			} 
			catch (Exception e)
			{
				Log.e(TAG, "[registerDeviceBR] - [Exception Error] EnergyMeterAPI.regChangedBR");
				Log.e(TAG, "[registerDeviceBR] - " + e.toString());
	        	LogUtil.errorLogInfo("", TAG, e);
				return -101;
			}
			
			super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(9100)");
		}
		else
		{
			try
			{
				// The filter is removed only after the controller releases the action; on failure
				// it stays in place and -102 is returned.
				mEnergyMeterAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(9100)");
			} 
			catch (RuntimeException ex ) 
			{
				LogUtil.errorLogInfo("", TAG, ex);
				return -102;
			} 
			catch (Exception e)
			{
				Log.e(TAG, "[registerDeviceBR] - [Exception Error] EnergyMeterAPI.unregChangedBR");
				Log.e(TAG, "[registerDeviceBR] - " + e.toString());
	        	LogUtil.errorLogInfo("", TAG, e);
				return -102;
			}
			
			super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(9100)");
		}
		return 0;
	}
	/**
	 * 컨트롤러로부터 전등에 대한 상태정보를 업데이트해준다.
	 * @param bAble 실제 장치 조회 여부
	 * @param roomIdx 방 인덱스 (-1 이면 전체)
	 * @return
	 */
	/*
	 * Err Code
	 * 	   0 : OK
	 * 	  -1 : EnergyMeterAPI unload
	 * 	  -2 : Refresh Error
	 * 	 -10 : RoomCnt Out of range
	 * 	-100 : Exception Error
	 */
	private int updateDeviceStatus(boolean bAble,byte roomIdx)
	{
		// Refresh fills the controller's data; only when it reports at least one room does mData
		// become that same object, so a failed call leaves the old mData in place.
		int Err = 0;
		DebugLogOutput("[updateDeviceStatus] - Start   (real : " + bAble + ", index:" + roomIdx + ")");
		
		if( mEnergyMeterAPI == null  )
		{
			Err = -1;
			Log.e(TAG, "[updateDeviceStatus] EnergyMeterAPI unload !!!");
			return Err;
		}
		else
		{
			try
			{
				// A negative Refresh result is logged with the controller's error string and
				// reported as -2.
				Err = mEnergyMeterAPI.Refresh(roomIdx,bAble);
				if( Err < 0 )
				{
					Log.e(TAG, "[updateDeviceStatus] Refresh(" + roomIdx + ", " + bAble + ")  ret = " + Err + " / ErrorCode = " + mEnergyMeterAPI.ErrorCode.ErrStr());
					return -2;
				}
			} 
			catch (RuntimeException ex ) 
			{
				LogUtil.errorLogInfo("", TAG, ex);
				return -100;
			
			} 
			catch (Exception e)
			{
				Err = -100;
				Log.e(TAG, "[updateDeviceStatus] - [Exception Error] EnergyMeterAPI.Refresh(index:" + roomIdx + ", real:" + bAble + ")");
	        	LogUtil.errorLogInfo("", TAG, e);
				return Err;
			}
		}
		Err = 0;
		
		if( mEnergyMeterAPI.data.RoomCnt <= 0 )
		{
			Err = -10;
			Log.e(TAG, "[updateDeviceStatus] - DeviceCnt Out of range !!! (DeviceCnt:" + mEnergyMeterAPI.data.RoomCnt + ")");
			return Err;
		}
		
		mData = mEnergyMeterAPI.data;
		DebugLogOutput("---------------------------------------");
		DebugLogOutput("[updateDeviceStatus]");
		DebugLogOutput("---------------------------------------");
		DebugLogOutput("DeviceCnt   = " + mEnergyMeterAPI.data.RoomCnt);
		
		byte RoomCnt= mEnergyMeterAPI.data.RoomCnt;
		// Room index -1 logs every room; any other value logs just that room.
		if( roomIdx == -1 )
		{
			for( byte k = 0 ; k < RoomCnt ; k++ )
			{
				DebugLogOutput(mEnergyMeterAPI.data.Em.eachRoom[k].ToDebugString(k));
			}	
		}
		else
		{
			DebugLogOutput(mEnergyMeterAPI.data.Em.eachRoom[roomIdx].ToDebugString(roomIdx));
		}
		DebugLogOutput("---------------------------------------");
		
		DebugLogOutput("[updateDeviceStatus] - OK");
		return Err;
	}
	
	/**
 	* 전등 제어
 	* roomIdx : 제어할 방 번호
 	* lightIdx : 제어할 전등 번호(0~7). -1이면 모든 전등 제어
 	* onoff : 켜기 끄기 구분(true : 켜기, false : 끄기).
 	*/
	 /*
	 * Err Code
	 * 	   0 : OK
	 * 	  -1 : EnergyMeterAPI unload
	 * 	  -2 : Param (RoomIdx, LightIdx) 
	 * 	 -10 : EnergyMeterAPI Error  
	 * 	-100 : Exception Error
	 */
	private int ctrlDeviceLightPower(byte roomIdx, byte lightIdx, boolean onoff)
	{
		int Err = 0;
		DebugLogOutput("[ctrlDeviceLightPower] - Start   (RoomIdx : " + roomIdx + " / LightIdx : " + lightIdx + " / OnOff : " + onoff + ")");
		
		if( mEnergyMeterAPI == null )
		{
			Err = -1;
			Log.e(TAG, "[ctrlDeviceLightPower] EnergyMeterAPI unload !!!");
			return Err;
		}

		// Rooms must lie in [0, RoomCnt) and lights in [0, LightCnt) or be -1 for all; in a
		// three-light room, light 3 returns -2 without a device call.
		if( roomIdx >= 0 && roomIdx < mData.RoomCnt )
		{
			if( lightIdx == -1 || ( lightIdx >= 0 && lightIdx < mData.Em.eachRoom[roomIdx].LightCnt ) )
			{
				 try
				 {
					 // Any negative controller result becomes -10, and exceptions become -100.
					 Err = mEnergyMeterAPI.SetLightOnOff(roomIdx,lightIdx,onoff);	
					 if( Err < 0 )
					 {
						 Log.e(TAG, "[ctrlDeviceLightPower] - [Return Error] EnergyMeterAPI.SetLightOnOff(Index:" + roomIdx + ", LightIdx:" + lightIdx + ", OnOff:" + onoff + ")");
						 Log.e(TAG, "[ctrlDeviceLightPower] - Error (" + Err + ")   ErrorCode = " + mEnergyMeterAPI.ErrorCode.ErrStr());
						 Err = -10;
						 return Err;
					 }
				 }
				 catch (RuntimeException ex ) 
				 {
					 Err = -100;
					 LogUtil.errorLogInfo("", TAG, ex);
					 return Err;
				 } 
				 catch (Exception e)
				 {
					 Err = -100;
					 Log.e(TAG, "[ctrlDeviceLightPower] - [Exception Error] EnergyMeterAPI.SetLightOnOff(Index:" + roomIdx + ", LightIdx:" + lightIdx + ", OnOff:" + onoff + ")");
					 LogUtil.errorLogInfo("", TAG, e);
					 return Err;
				 }
			}
			else
			{
				Err = -2;
				Log.w(TAG, "[ctrlDeviceLightPower] Param (LightIdx)  Out of range!!! (" + lightIdx + ")");
				return Err;
			}
		}
		else
		{
			Err = -2;
			Log.w(TAG, "[ctrlDeviceLightPower] Param (RoomIdx)  Out of range!!! (" + roomIdx + ")");
			return Err;
		}
		
		DebugLogOutput("[ctrlDeviceLightPower] - OK");
		return 0;
	}
	
	/**
	 * 프로그램 교체를 위한 샘플
	 * 비지니스프로젝트를 위한 샘플이다. 업체의 조명 자체 개발 시 적용
	 * @param lightIndex
	 * @param bOnOff
	 */
	private boolean sample_ctrlLightPower(byte lightIndex, boolean bOnOff )
	{
		// Index -1 sets every light of the current room; any other index sets just that light. The
		// screen is always redrawn and true returned.
		if( lightIndex == -1 )
		{
			for( byte i = 0 ; i < mData.Em.eachRoom[mCurrentRoomIdx].LightCnt ; i++ )
			{
				mData.Em.eachRoom[mCurrentRoomIdx].LightOnOff[i] = bOnOff;
			}
		}
		else
		{
			mData.Em.eachRoom[mCurrentRoomIdx].LightOnOff[lightIndex] = bOnOff;
		}
		
		updateScreen();
		return true;
	}
	
	/**
	 * 프로그램 교체를 위한 샘플
	 * 비지니스프로젝트를 위한 샘플이다. 업체의 조명 자체 개발 시 적용
	 * 화면 닫기 시 PopupActivity 로 되돌려 줄 인텐트 설정
	 */
	private void sample_setPopupResult()
	{
		// SCREEN 9100 and a LightOnOff string in the form the constructor parses let the host feed
		// the state back in.
		Intent intent = new Intent();
		intent.putExtra("SCREEN", 9100);
		
		byte nRoomCount = mData.RoomCnt;
		
		// Two rooms with counts 2 and 1 give "LightOnOff;2;true;false;1;false;"; String.split
		// drops the trailing empty field, so the constructor's parser reads it back unchanged.
		String ParseStr = "LightOnOff;";
		int lightPower_cnt = 0;
		
		for( byte i = 0; i < nRoomCount ; i++ )
		{
			lightPower_cnt = mData.Em.eachRoom[i].LightCnt;
			ParseStr = ParseStr + lightPower_cnt + ";";
			for( byte k = 0 ; k < lightPower_cnt ; k++ )
			{
				ParseStr = ParseStr + mData.Em.eachRoom[i].LightOnOff[k] + ";";
			}
		}
		
		intent.putExtra("LightOnOff", ParseStr);
		
		setPopupResult(intent);
	}
	
	// ==============================================================================================//	
	// 관리자 매뉴얼 Step_1
	public boolean getPopupManualUsage()
	{
		WallpadDeviceSet db = new WallpadDeviceSet(getContext());
		
		String mSetStr[] = db.GetSettingData("매뉴얼");
		
		// The database is closed before the returned array is inspected, so the result depends
		// only on that array.
		db.closeDB();
		
		boolean isUseMode = false;
		
		// A missing setting row leaves the manual button hidden.
		if( mSetStr != null )
		{
			// The marker may appear anywhere in the second setting field, including at the start.
			if( mSetStr[1].indexOf("사용함") >= 0 )
			{
				Log.d(TAG, "[getPopupManualUsage] Use Manual");
				isUseMode = true;
			}
			else
			{
				Log.d(TAG, "[getPopupManualUsage] Not Use Manual");
				isUseMode = false;
			}
		}
		else
		{
			Log.w(TAG, "[getPopupManualUsage] DBInfo is null");
		}
		
		return isUseMode;
	}
		    
	// 관리자 매뉴얼 Step_2
	public boolean setInfoBtnVisible(boolean bVisible)
	{
		
		Log.d(TAG, "[setInfoBtnVisible] Manual Use: " + bVisible);
		// INVISIBLE keeps the button's space in the layout, and bringToFront keeps a shown button
		// above other views; the method returns true in every case.
		if( bVisible )
		{
			if( BTN_MANUAL.getVisibility() != View.VISIBLE )
			{
				BTN_MANUAL.setVisibility(View.VISIBLE);
			}
			
			BTN_MANUAL.bringToFront();
		}
		else
		{
			if( BTN_MANUAL.getVisibility() != View.INVISIBLE )
			{
				BTN_MANUAL.setVisibility(View.INVISIBLE);
			}
		}
		return true;
	}
}
