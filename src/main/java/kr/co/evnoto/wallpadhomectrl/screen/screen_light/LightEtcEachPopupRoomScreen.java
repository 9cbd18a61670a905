/*
 * Shows a popup for one room's multi-switch lights: each light toggles on or off, all lights
 * switch together, and rooms that support dimming get a level stepper, while page buttons move
 * between rooms. The constructor takes the room index, room names and device count from the screen
 * intent. In mode 0 it loads MultiSwitchAPI and refreshes every device into mData, then registers
 * the BR_LIGHT broadcast so that onBrReceive can refresh and redraw. In mode 1 it builds mData
 * from intent extras, edits it in place, and on exit writes it back as a "LightOnOff" string in
 * the popup result. The screen relies on a fixed order: data is loaded, then checkDimSupport, then
 * the bottom buttons are created, then drawLightBTN, then updateScreen. mCurrentRoomIdx is the
 * shared index that every draw and control call reads.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.MultiSwitchAPI;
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

public class LightEtcEachPopupRoomScreen extends WpadScreen
{
    private final String TAG                    = "LightEtcEachPopupRoom";
    /**
     * Gates DebugLogOutput and the extra Log.d blocks in the constructor and in
     * updateDeviceStatus.
     */
    private final boolean DEBUG_LOG_ON          = true;

    private WpadImageView BACKGROUND;
    private RelativeLayout LAYOUT_LIGHT;

    private WpadImageView BTN_EXIT;
    private WpadImageView BTN_MANUAL;
    private WpadImageView BTN_PAGE_DOWN;
    private WpadImageView BTN_PAGE_UP;
    
    private WpadImageView BTN_ENTIRELIGHT_ON;
    private WpadImageView BTN_ENTIRELIGHT_OFF;
    private WpadImageView BTN_ENTIRELIGHT_ON_DIM;
    private WpadImageView BTN_ENTIRELIGHT_OFF_DIM;
    private WpadImageView BTN_DIM_DOWN;
    private WpadImageView BTN_DIM_UP;
    private WpadImageView IMG_ICON_DIM;

    private WpadTextView TXT_ROOMNAME;
    private WpadTextView TXT_DIM_LEVEL;

    private WpadImageView IMG_LIGHT_01;
    private WpadImageView IMG_LIGHT_02;
    private WpadImageView IMG_LIGHT_03;
    private WpadImageView IMG_LIGHT_04;
    private WpadImageView IMG_LIGHT_05;
    private WpadImageView IMG_LIGHT_06;
    private WpadImageView IMG_LIGHT_07;
    private WpadImageView IMG_LIGHT_08;
    /**
     * Eight button slots, one per light position in the current room. drawLightBTN fills slot i
     * for each light that exists, with touch id 3410 + i, and updateScreen and the touch handler
     * index the slots by light number.
     */
    private WpadImageView IMG_LIGHT_ARRAY[] = {IMG_LIGHT_01, IMG_LIGHT_02, IMG_LIGHT_03, IMG_LIGHT_04, IMG_LIGHT_05, 
    										   IMG_LIGHT_06, IMG_LIGHT_07, IMG_LIGHT_08};
	
	//Operation Mode (0: 일반, 1: 샘플)
    private int OPERATION_MODE      		= -1;
	
	//Params - Intent Data
    private String[] mRoomNameList			= null;
    /**
     * In mode 0, each successful updateDeviceStatus replaces this with mMultiSwitchAPI.data. In
     * mode 1 the constructor builds it from intent extras, and sample_ctrlLightPower edits it
     * directly.
     */
    private MultiSwitchAPI.Data mData 		= null;
	/**
	 * Index into mData.Device for the room on screen. The page buttons move it, and drawLightBTN,
	 * updateScreen, the controls and the room title all read it.
	 */
	private int mCurrentRoomIdx             = 0;
	private int mCurRoomIdx      			= 0;
    private int mCurRoomIdx_ihn1010GL       = 0;
	
	//Resource Arrays
	private int [][] LightOnImageArray = new int[][]
	{
		{ R.drawable.popup_control_light_box_on_1_normal,   R.drawable.popup_control_light_box_on_1_pressed },
		{ R.drawable.popup_control_light_box_on_2_normal,   R.drawable.popup_control_light_box_on_2_pressed },
		{ R.drawable.popup_control_light_box_on_3_normal,   R.drawable.popup_control_light_box_on_3_pressed },
		{ R.drawable.popup_control_light_box_on_4_normal,   R.drawable.popup_control_light_box_on_4_pressed },
		{ R.drawable.popup_control_light_box_on_5_normal,   R.drawable.popup_control_light_box_on_5_pressed },
		{ R.drawable.popup_control_light_box_on_6_normal,   R.drawable.popup_control_light_box_on_6_pressed },
		{ R.drawable.popup_control_light_box_on_7_normal,   R.drawable.popup_control_light_box_on_7_pressed },
		{ R.drawable.popup_control_light_box_on_8_normal,   R.drawable.popup_control_light_box_on_8_pressed } 
	};
	
	/**
	 * Row i holds the {normal, pressed} drawables for light button i. drawLightBTN passes the Off
	 * row as the first image pair and the On row as the second, and updateScreen switches between
	 * them with setButtonFrontImage and setButtonRearImage.
	 */
	private int [][] LightOffImageArray = new int[][]
	{
		{ R.drawable.popup_control_light_box_off_1_normal,   R.drawable.popup_control_light_box_off_1_pressed },
		{ R.drawable.popup_control_light_box_off_2_normal,   R.drawable.popup_control_light_box_off_2_pressed },
		{ R.drawable.popup_control_light_box_off_3_normal,   R.drawable.popup_control_light_box_off_3_pressed },
		{ R.drawable.popup_control_light_box_off_4_normal,   R.drawable.popup_control_light_box_off_4_pressed },
		{ R.drawable.popup_control_light_box_off_5_normal,   R.drawable.popup_control_light_box_off_5_pressed },
		{ R.drawable.popup_control_light_box_off_6_normal,   R.drawable.popup_control_light_box_off_6_pressed },
		{ R.drawable.popup_control_light_box_off_7_normal,   R.drawable.popup_control_light_box_off_7_pressed },
		{ R.drawable.popup_control_light_box_off_8_normal,   R.drawable.popup_control_light_box_off_8_pressed }
	};
	
	/**
	 * Dimmable counterparts of the On and Off rows, chosen in drawLightBTN when
	 * device.getLightDimUsage(i) is true for that light.
	 */
	private int [][] LightDimOnImageArray = new int[][]
	{
		{ R.drawable.popup_control_light_box_dim_on_1_normal,   R.drawable.popup_control_light_box_dim_on_1_pressed },
		{ R.drawable.popup_control_light_box_dim_on_2_normal,   R.drawable.popup_control_light_box_dim_on_2_pressed },
		{ R.drawable.popup_control_light_box_dim_on_3_normal,   R.drawable.popup_control_light_box_dim_on_3_pressed },
		{ R.drawable.popup_control_light_box_dim_on_4_normal,   R.drawable.popup_control_light_box_dim_on_4_pressed },
		{ R.drawable.popup_control_light_box_dim_on_5_normal,   R.drawable.popup_control_light_box_dim_on_5_pressed },
		{ R.drawable.popup_control_light_box_dim_on_6_normal,   R.drawable.popup_control_light_box_dim_on_6_pressed },
		{ R.drawable.popup_control_light_box_dim_on_7_normal,   R.drawable.popup_control_light_box_dim_on_7_pressed },
		{ R.drawable.popup_control_light_box_dim_on_8_normal,   R.drawable.popup_control_light_box_dim_on_8_pressed }
	};
	
	private int [][] LightDimOffImageArray = new int[][]
	{
		{ R.drawable.popup_control_light_box_dim_off_1_normal,   R.drawable.popup_control_light_box_dim_off_1_pressed },
		{ R.drawable.popup_control_light_box_dim_off_2_normal,   R.drawable.popup_control_light_box_dim_off_2_pressed },
		{ R.drawable.popup_control_light_box_dim_off_3_normal,   R.drawable.popup_control_light_box_dim_off_3_pressed },
		{ R.drawable.popup_control_light_box_dim_off_4_normal,   R.drawable.popup_control_light_box_dim_off_4_pressed },
		{ R.drawable.popup_control_light_box_dim_off_5_normal,   R.drawable.popup_control_light_box_dim_off_5_pressed },
		{ R.drawable.popup_control_light_box_dim_off_6_normal,   R.drawable.popup_control_light_box_dim_off_6_pressed },
		{ R.drawable.popup_control_light_box_dim_off_7_normal,   R.drawable.popup_control_light_box_dim_off_7_pressed },
		{ R.drawable.popup_control_light_box_dim_off_8_normal,   R.drawable.popup_control_light_box_dim_off_8_pressed }
	};
	
	//Resource Coord Arrays
	/**
	 * mPos[배열 갯수 - 1][버튼 순번][x, y]
	 */
	private int [][][] mPos = new int[][][]
	{
		{ {559,325},{  0,  0},{  0,  0},{  0,  0},{  0,  0},{  0,  0},{  0,  0},{  0,  0} },
		{ {442,325},{654,325},{  0,  0},{  0,  0},{  0,  0},{  0,  0},{  0,  0},{  0,  0} },
		{ {347,325},{559,325},{771,325},{  0,  0},{  0,  0},{  0,  0},{  0,  0},{  0,  0} },
		{ {230,325},{442,325},{654,325},{866,325},{  0,  0},{  0,  0},{  0,  0},{  0,  0} },
		{ {347,221},{559,221},{771,221},{442,429},{654,429},{  0,  0},{  0,  0},{  0,  0} },
		{ {347,221},{559,221},{771,221},{347,429},{559,429},{771,429},{  0,  0},{  0,  0} },
		{ {230,221},{442,221},{654,221},{866,221},{347,429},{559,429},{771,429},{  0,  0} },
		{ {230,221},{442,221},{654,221},{866,221},{230,429},{442,429},{654,429},{866,429} }
	};
	
    /**
     * Taken from the LIGHTDEVICE_COUNT extra and left at 0 unless the extra is positive. A value
     * above 1 creates the page buttons and allows Util_SetRoomLeftRightMove to move between rooms.
     */
    private int mLightDeviceCount                           = 0;
    /**
     * Read from the LIGHTDEVICE_TABLE extra; when it is absent the constructor only logs a
     * warning.
     */
    private int[] mLightDeviceTable                         = null;
    /**
     * Set only by loadDeviceAPI in mode 0 and stays null in mode 1. Every device call checks it
     * first and returns -1 when it is null.
     */
    private MultiSwitchAPI mMultiSwitchAPI                  = null;
    
    /**
     * Light count of the current room, written by each drawLightBTN call.
     */
    public int nDeviceLightCnt                              = 0;
    /**
     * True when at least one device in mData reports bDim. It must be computed before
     * registerBottomBTN, because the dim controls are created only when it is true.
     * setVisibilityBottomBTN, updateDimCtrlPanel and getDimStatus return early when it is false.
     */
    private boolean bExitDimDevice                          = false;

	
	/**
	 * Runs the whole setup: it reads intent parameters, loads the data source for the operation
	 * mode, creates views in layer order, then draws the current room. Mode 0 ends by registering
	 * for change broadcasts.
	 */
	public LightEtcEachPopupRoomScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int operationMode)
	{
		super(context, layout);
		
		//< ============================================= >//
		//< 				Initialize - Start!				    >//
		//< ============================================= >//
		//< ============================================= >//
		Log.i(TAG, "[START - Screen] --------------------------------------------");
		
		
		  //< ********************************************* >//
		 //< 		Local Variables Initialize				   >//
		//< ********************************************* >//
		//< ********************************************* >//
		DebugLogOutput("[Create] - Step1 : Data Create");
		// Starts mData as an empty Data object; in mode 0 a successful refresh later replaces it.
		this.OPERATION_MODE = operationMode;
		mData = new MultiSwitchAPI.Data();
		
		Intent screenIntent = getScreenIntent();
		if(screenIntent != null)
		{
			// ROOM_INDEX defaults to -1 when absent, and a negative value leaves the room index at
			// 0.
			int roomIdx = screenIntent.getIntExtra("ROOM_INDEX", -1);
			// Model type 31120 accepts index 0 and above. Other models accept only indices above
			// 0, but since the default is already 0 both paths give the same room for a value of
			// 0.
			if(	Version.getModelType() == 31120 ||
				Version.getModelType() == 31120
                )
			{
				if(roomIdx < 0){}
				else
				{
					mCurRoomIdx_ihn1010GL = roomIdx;
                    mCurrentRoomIdx = roomIdx;
				}
			}
			else
			{
				if(roomIdx > 0)
				{
					mCurRoomIdx = roomIdx;
                    mCurrentRoomIdx = roomIdx;
				}
			}
			if(DEBUG_LOG_ON){Log.d(TAG, "mCurrentRoomIdx = " + mCurrentRoomIdx);}
			
			//RoomList
			mRoomNameList = screenIntent.getStringArrayExtra("ROOM_NAME_ARRAY");
			if(DEBUG_LOG_ON)
			{
				if(mRoomNameList == null){Log.d(TAG, "mRoomNameList = null");}
				else
				{
					for(int i=0; i < mRoomNameList.length; i++)
					{
						Log.d(TAG, "mRoomNameList["+ i +"] " + mRoomNameList[i]);
					}
				}
			}
			
			// LIGHTDEVICE_COUNT defaults to -1, so a missing or non-positive value keeps
			// mLightDeviceCount at 0, and then no page buttons are created.
			int nLightDevice = screenIntent.getIntExtra("LIGHTDEVICE_COUNT", -1);
			if(nLightDevice > 0)
			{
				mLightDeviceCount = nLightDevice;
			}
			if(DEBUG_LOG_ON){Log.d(TAG, "mLightDeviceCount = " + mLightDeviceCount);}
			
			mLightDeviceTable = screenIntent.getIntArrayExtra("LIGHTDEVICE_TABLE");
			if(mLightDeviceTable == null){Log.w(TAG, "[Create] mLightDeviceTable is null !!!");}
			
			// Mode 1 builds every device and light state from intent extras instead of the device
			// API.
			if(OPERATION_MODE == 1)
			{
				try
				{
					/////////////////////////////////////////////////////////////////
                    byte DeviceCnt = screenIntent.getByteExtra("DeviceCnt", (byte)-1);
                    // A missing DeviceCnt extra reads as -1, and mData then gets 6 devices.
                    if(DeviceCnt != -1){ mData.DeviceCnt = DeviceCnt; }
                    else{ mData.DeviceCnt = 6; }
                    // Allocates one MultiSwitch per device before the light counts and on/off
                    // states are written into them.
                    mData.Device = new DataClasses.MultiSwitch[mData.DeviceCnt];
                    for(byte devIdx=0; devIdx < mData.DeviceCnt; devIdx++)
				    {
					    mData.Device[devIdx] = new DataClasses.MultiSwitch();
				    }

                    // LightCountArray[i] is the number of lights on device i, and setBasicInfo
                    // stores it with 0 as its second argument. The loop is bounded by the
                    // DeviceCnt extra itself, so when that extra was absent (-1) no counts are
                    // set.
                    byte[] LightCountArr = screenIntent.getByteArrayExtra("LightCountArray");
                    if(LightCountArr != null)
                    {
                        byte LightCount;

                        for(byte i=0; i < DeviceCnt; i++)
                        {
                           LightCount = LightCountArr[i];

                           mData.Device[i].setBasicInfo(LightCount, (byte)0);
                        }
                    }

					// Parses the same format that sample_setPopupResult writes: a header token,
					// then for each device a light count followed by that many booleans. For
					// example, "LightOnOff;2;true;false;1;true" gives device 0 lights on and off,
					// and device 1 light on. A missing extra makes the split throw, which the
					// RuntimeException handler below logs.
					String TempLightOnOffData = screenIntent.getStringExtra("LightOnOff");
					String LightOnOffDataArray[] = TempLightOnOffData.split(";");     //구분자

					if(LightOnOffDataArray != null && LightOnOffDataArray[0].equals("LightOnOff"))
					{
						// OnOffDataIndex walks the token array across all devices, so each
						// device's count token comes right after the previous device's last
						// boolean.
						byte OnOffDataIndex = 1;    //index 0 은 헤더, 1 부터 조명 갯수와 OnOff 값

						for(byte i=0; i < DeviceCnt; )
						{
							byte BoxLightCnt = Byte.parseByte(LightOnOffDataArray[OnOffDataIndex++]);

							for(byte j=0; j < BoxLightCnt; j++)
							{
								// Boolean.parseBoolean gives true only for the text "true" in any
								// case; any other token counts as off.
								boolean bCurrentOnOff = Boolean.parseBoolean(LightOnOffDataArray[OnOffDataIndex++]);
								mData.Device[i].device.setLightPower(j, bCurrentOnOff);
							}

							i++;
						}
					}
                    /////////////////////////////////////////////////////////////////
				}
				catch(RuntimeException re)
	            {
	                LogUtil.errorLogInfo("", TAG, re);
	            }
	            catch(Exception e)
	            {
	                Log.e(TAG, "[Exception Error] - Create MODE_BUSINESS_SAMPLE Data Setting !!!");
	    	    	
	                LogUtil.errorLogInfo("", TAG, e);
	            }
            	//< ------------------------------------------- >//
			}
		}
		
		
		  //< ********************************************* >//
		 //< 		loadDeviceAPI() & updateDeviceStatus()	   >//
		//< ********************************************* >//
		//< ********************************************* >//
		DebugLogOutput("[Create] - Step2 : loadDeviceAPI() & updateDeviceStatus()");
		// Mode 0 loads the API, then refreshes all devices (index -1) into mData. Mode 1 already
		// has its data. Any other mode value is treated as mode 0.
		if(OPERATION_MODE == 0)
		{
			DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
			if(loadDeviceAPI(wpapi) >= 0){ updateDeviceStatus(false, (byte)-1); }
		}
		else if(OPERATION_MODE == 1)
		{
			DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
		}
		else
		{
			DebugLogOutput("OPERATION_MODE = Other ("+ OPERATION_MODE +" ... Change Mode -> MODE_NOMAL");
			OPERATION_MODE = 0;
			if(loadDeviceAPI(wpapi) >= 0){ updateDeviceStatus(false, (byte)-1); }
		}
		
		// Must run after mData holds the real devices, because registerBottomBTN and the
		// visibility and dim helpers depend on the result.
		bExitDimDevice = checkDimSupport();
		
		
		  //< ********************************************* >//
		 //< 		Create Skin Images						   >//
		//< ********************************************* >//
		//< ********************************************* >//
		DebugLogOutput("[Create] - Step3 : Image Create");
		// Background
        BACKGROUND = new WpadImageView(context, 0, 990, 680, R.drawable.bg_popup, 0, 3300); 
		ViewRegistration(layout, BACKGROUND, 0, 0);
		
		//Light Button Layout
		LAYOUT_LIGHT = new RelativeLayout(getContext());
		// Container for the light buttons only; drawLightBTN empties and refills it whenever the
		// room changes.
		WpadUtil.LayoutRegistration(layout, LAYOUT_LIGHT, 900, 580, Common.PopupNomalMarginLEFT(90), Common.PopupNomalMarginTOP(90), 3201);
		
		  //< ********************************************* >//
		 //< 		Create Button Images 					   >//
		//< ********************************************* >//
		//< ********************************************* >//
		DebugLogOutput("[Create] - Step4 : Button Create");
		// EXIT
		BTN_EXIT = new WpadImageView(context, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 3400);
		ViewRegistration(layout, BTN_EXIT, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));
		
		// MANUAL
        BTN_MANUAL = new WpadImageView(context, 1, 78, 78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 3426);
		ViewRegistration(layout, BTN_MANUAL, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
        // The manual button's visibility follows the "매뉴얼" setting read by getPopupManualUsage.
        setInfoBtnVisible(getPopupManualUsage());
		
		//device count 가 두개이상이면 RoomLeft,Right 생성
        if(mLightDeviceCount > 1)
		{
			// BTN_PAGE_DOWN
            BTN_PAGE_DOWN = new WpadImageView(context, 1, 80, 80, R.drawable.top_but_back, R.drawable.top_but_back_p, 3401);
            // The page buttons exist only when there is more than one light device, so ids 3401
            // and 3402 reach onTouchEvent only in that case.
            ViewRegistration(layout, BTN_PAGE_DOWN, Common.PopupNomalMarginLEFT(358), Common.PopupNomalMarginTOP(67));
            BTN_PAGE_DOWN.setTouchDelayMs(300);
			
			// BTN_PAGE_UP
            BTN_PAGE_UP = new WpadImageView(context, 1, 80, 80, R.drawable.top_but_next, R.drawable.top_but_next_p, 3402);
            ViewRegistration(layout, BTN_PAGE_UP, Common.PopupNomalMarginLEFT(787), Common.PopupNomalMarginTOP(67));
            BTN_PAGE_UP.setTouchDelayMs(300);
		}
		
		
		// Creates both bottom button sets, then hides whichever set the current room does not use.
		registerBottomBTN();
        setVisibilityBottomBTN();
		
		
		  //< ********************************************* >//
		 //< 		Create Text Views						   >//
		//< ********************************************* >//
		//< ********************************************* >//
		DebugLogOutput("[Create] - Step5 : Text Create");
		// TEXT_ROOMNAME
        TXT_ROOMNAME = new WpadTextView(context, false, 322, 90, 17, -1, 36, true, 3500);		
		// Holds the room name; updateRoomTitle sets its text.
		ViewRegistration(getLayout(), TXT_ROOMNAME, Common.PopupNomalMarginLEFT(465), Common.PopupNomalMarginTOP(62));
		
		  //< ********************************************* >//
		 //< 		Draw & Update							   >//
		//< ********************************************* >//
		//< ********************************************* >//
		DebugLogOutput("[Create] - Step6 : Draw_Update");
				
		//RoomTitle Update

        updateRoomTitle(mCurrentRoomIdx);

		//Light Button Register & Update

        drawLightBTN();
        // drawLightBTN must come first, because updateScreen sets images on the IMG_LIGHT_ARRAY
        // entries it creates.
        updateScreen();
		
		
		//< ============================================= >//
		//<                   INITIALIZE - END                >//
		//< ============================================= >//
		if(OPERATION_MODE == 0){ registerDeviceBR(true); }
		DebugLogOutput("[Create] - END");
	}
	
	private void DebugLogOutput(String strLog)
	{
		if(DEBUG_LOG_ON){ Log.d(TAG, strLog); }
	}
	
    /**
     * Always creates the wide all-on and all-off buttons. When some device dims, it also creates
     * the narrower all-on and all-off buttons, dim down and up, the dim icon and the level text.
     * Because the two sets share the same bottom row, setVisibilityBottomBTN shows only one set
     * per room.
     */
    private void registerBottomBTN()
    {
    	try
    	{
	    	// BTN_ENTIRELIGHT_ON
	        BTN_ENTIRELIGHT_ON = new WpadImageView(getContext(), 1, 360, 80, R.drawable.popupbut_on, R.drawable.popupbut_on_p, 3420);
	        ViewRegistration(getLayout(), BTN_ENTIRELIGHT_ON, Common.PopupNomalMarginLEFT(275), Common.PopupNomalMarginTOP(638));
	        BTN_ENTIRELIGHT_ON.setTouchDelayMs(300);
	        
	        // BTN_ENTIRELIGHT_OFF
	        BTN_ENTIRELIGHT_OFF = new WpadImageView(getContext(), 1, 360, 80, R.drawable.popupbut_off, R.drawable.popupbut_off_p, 3421);
	        ViewRegistration(getLayout(), BTN_ENTIRELIGHT_OFF, Common.PopupNomalMarginLEFT(645), Common.PopupNomalMarginTOP(638));
	        BTN_ENTIRELIGHT_OFF.setTouchDelayMs(300);
	        
	        // The dim views stay null unless this branch runs, which is why setVisibilityBottomBTN
	        // checks each one for null.
	        if(bExitDimDevice)
	        {
	        	// BTN_ENTIRELIGHT_ON_DIM
		        BTN_ENTIRELIGHT_ON_DIM = new WpadImageView(getContext(), 1, 200, 80, 
		        			R.drawable.btn_ctrl_popup_light_all_on_small_normal, R.drawable.btn_ctrl_popup_light_all_on_small_pressed, 3422);
		        ViewRegistration(getLayout(), BTN_ENTIRELIGHT_ON_DIM, Common.PopupNomalMarginLEFT(233), Common.PopupNomalMarginTOP(638));
		        BTN_ENTIRELIGHT_ON_DIM.setTouchDelayMs(300);
		        
		        // BTN_ENTIRELIGHT_OFF_DIM
		        BTN_ENTIRELIGHT_OFF_DIM = new WpadImageView(getContext(), 1, 200, 80, 
		        			R.drawable.btn_ctrl_popup_light_all_off_small_normal, R.drawable.btn_ctrl_popup_light_all_off_small_pressed, 3423);
		        ViewRegistration(getLayout(), BTN_ENTIRELIGHT_OFF_DIM, Common.PopupNomalMarginLEFT(443), Common.PopupNomalMarginTOP(638));
		        BTN_ENTIRELIGHT_OFF_DIM.setTouchDelayMs(300);
		        
		        // BTN_DIM_DOWN
		        BTN_DIM_DOWN = new WpadImageView(getContext(), 1, 80, 80, 
		        			R.drawable.btn_ctrl_popup_light_dim_down_normal, R.drawable.btn_ctrl_popup_light_dim_down_pressed, 3424);
		        ViewRegistration(getLayout(), BTN_DIM_DOWN, Common.PopupNomalMarginLEFT(773), Common.PopupNomalMarginTOP(638));
		        BTN_DIM_DOWN.setTouchDelayMs(300);
		        
		        // BTN_DIM_UP
		        BTN_DIM_UP = new WpadImageView(getContext(), 1, 80, 80, 
		        			R.drawable.btn_ctrl_popup_light_dim_up_normal, R.drawable.btn_ctrl_popup_light_dim_up_pressed, 3425);
		        ViewRegistration(getLayout(), BTN_DIM_UP, Common.PopupNomalMarginLEFT(967), Common.PopupNomalMarginTOP(638));
		        BTN_DIM_UP.setTouchDelayMs(300);
		        
		        
		        // ICON_DIM
		        IMG_ICON_DIM = new WpadImageView(getContext(), 0, 80, 80, R.drawable.icon_ctrl_popup_light_dim, R.drawable.icon_ctrl_popup_light_dim, 3301);
		        ViewRegistration(getLayout(), IMG_ICON_DIM, Common.PopupNomalMarginLEFT(693), Common.PopupNomalMarginTOP(638));
		        
		        // TXT_DIM_LEVEL
		        TXT_DIM_LEVEL = new WpadTextView(getContext(), false, 114, 80, 17, -1, 36, true, 3501);
		        ViewRegistration(getLayout(), TXT_DIM_LEVEL, Common.PopupNomalMarginLEFT(853), Common.PopupNomalMarginTOP(638));
		        TXT_DIM_LEVEL.setBackgroundResource(R.drawable.ctrl_light_back_dimlevel);
	        }
    	}
    	catch(RuntimeException re)
        {
            LogUtil.errorLogInfo("", TAG, re);
        }
        catch(Exception e)
        {
            Log.e(TAG, "[registerBottomBTN] - [Exception Error] registerBottomBTN()");
            Log.e(TAG, "[registerBottomBTN] - " + e.toString());
    	    	
            LogUtil.errorLogInfo("", TAG, e);
        }
    	//< ------------------------------------------- >//
    }

    /**
     * Returns true at the first device whose info.Support.bDim is set. It returns false when no
     * device dims, or when the scan throws, for example when mData.Device is null.
     */
    private boolean checkDimSupport()
    {
    	try
    	{
    		for(int i=0; i < mData.Device.length; i++)
            {
                if(mData.Device[i].info.Support.bDim){ return true; }
            }
    	}
    	catch(RuntimeException re)
        {
            LogUtil.errorLogInfo("", TAG, re);
        }
        catch(Exception e)
        {
            Log.e(TAG, "[checkDimSupport] - [Exception Error] checkDimSupport()");
            Log.e(TAG, "[checkDimSupport] - " + e.toString());
    	    	
            LogUtil.errorLogInfo("", TAG, e);
        }
        return false;
    }
    
	/**
	 * Unregisters the broadcast only when the API was loaded, which means mode 0 with a successful
	 * loadDeviceAPI.
	 */
	@Override
	protected void onClose()
	{
		super.onClose();
		if(mMultiSwitchAPI!=null){ registerDeviceBR(false); }
		
		Log.i(TAG, "[END   - Screen] ********************************************");
	}
	
	@Override
	protected void onOutSideTouchExit()
	{
		super.onOutSideTouchExit();
		
		// In mode 1 the edited sample state is written back on this exit path as well as on the
		// exit button.
		if(OPERATION_MODE == 1)
		{
			sample_setPopupResult();
		}
	}
	
	/**
	 * Handles the change broadcast registered in registerDeviceBR. The STATUS extra names the
	 * device that changed; -16 is the default used when it is absent, and that case is ignored.
	 * Only that device is refreshed, and the screen is redrawn only when it is the room on
	 * display.
	 */
	@Override
	protected void onBrReceive(Intent intent)
	{
		String ActionName = null;
		super.onBrReceive(intent);
		ActionName = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + ActionName);
		// Must match the action string passed to regChangedBR and addBrActionFilter.
		if(ActionName.equals("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3200)"))
		{
			DebugLogOutput("onBrReceive - BR_LIGHT");
			byte roomIdx = intent.getByteExtra("STATUS", (byte)-16);
			DebugLogOutput("RoomIdx : " + String.format("%02x", roomIdx));
			
			if(roomIdx == (byte)-16){}
			else
			{
				//Data Renew
				if(updateDeviceStatus(false, roomIdx) >= 0)
				{
					if(roomIdx == mCurrentRoomIdx){ updateScreen(); }
				}
			}
		}
	}
	
    /**
     * Steps the room index once per pass, wrapping at both ends, until it lands on a device with
     * hLightCnt above 0, then returns true and leaves mCurrentRoomIdx on that room. After
     * DeviceCnt passes without a match the index has gone full circle back to where it started,
     * and false is returned. Example: DeviceCnt 4, starting at index 0, moving left visits 3, 2, 1
     * and 0.
     */
    private boolean Util_SetRoomLeftRightMove(boolean bRightDirection)
    {
        // The gate uses the intent's device count, while the loop below walks and wraps using
        // mData.DeviceCnt.
        if(mLightDeviceCount <= 1)
        {
            return false;
        }

		for (int intHomeRoomIdx = 0; intHomeRoomIdx < mData.DeviceCnt; intHomeRoomIdx++)
        {

            if(bRightDirection == false)
            {
                mCurrentRoomIdx = mCurrentRoomIdx - 1;  //왼쪽
                if(mCurrentRoomIdx < 0)
                    {mCurrentRoomIdx = mData.DeviceCnt -1;}
            }
            else
            {
                mCurrentRoomIdx = mCurrentRoomIdx + 1;  //오른쪽
                if(mCurrentRoomIdx >= mData.DeviceCnt)
                    {mCurrentRoomIdx = 0;}
            }

            // Rooms whose Support.hLightCnt is 0 are passed over, so paging never stops on a room
            // with no lights.
            if(mData.Device[mCurrentRoomIdx].info.Support.hLightCnt > 0)
            {
                return true;
            }
        }
        return false;
    }

    // 터치 이벤트 발생시 콜백
	@Override
	protected void onTouchEvent(View view, MotionEvent event)
	{
		super.onTouchEvent(view, event);
		int Index = view.getId();
		
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// Exit: in mode 1 the sample state is stored in the popup result before finish closes
			// the popup.
			if(Index == 3400)
			{
				DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
				Sound().Play(101);
				if(OPERATION_MODE == 1)
					sample_setPopupResult();
				finish();
			}

            else if(Index == 3401)
            {
                DebugLogOutput("onTouchEvent [ROOMSEL_LEFT] BUTTON !!!");

                //left , Right 계산 & 이동 체크
                if(Util_SetRoomLeftRightMove(false) == true)
                {
                    // A successful move redraws the title, rebuilds the light buttons for the new
                    // room's light count, then syncs their images. Sound 102 is played when no
                    // other room has lights.
                    Sound().Play(101);
                    updateRoomTitle(mCurrentRoomIdx);
                    drawLightBTN();
                    updateScreen();
                }
                else
                {
                    Sound().Play(102);
                }
            }

            else if(Index == 3402)
            {
                DebugLogOutput("onTouchEvent [ROOMSEL_RIGHT] BUTTON !!!");

                //left , Right 계산 & 이동 체크
                if(Util_SetRoomLeftRightMove(true) == true)
                {
                    Sound().Play(101);
                    updateRoomTitle(mCurrentRoomIdx);
                    drawLightBTN();
                    updateScreen();
                }
                else
                {
                    Sound().Play(102);
                }
            }

			else if(Index >= 3410 && Index <= 3417)
			{
				// Ids 3410 to 3417 map back to light indices 0 to 7, matching the i + 3410 ids
				// assigned in drawLightBTN.
				int lightIdx = (Index - 3410);
				DebugLogOutput("onTouchEvent [LIGHT_" + (lightIdx+1) + "] BUTTON !!!");
				
				// The new state is the inverse of the cached one. In mode 0 this branch only sends
				// the command; the images change after the next BR_LIGHT broadcast refreshes mData
				// in onBrReceive.
				boolean bLightStatus = mData.Device[mCurrentRoomIdx].device.getLightPower(lightIdx);
				boolean bOnOff = (bLightStatus) ? (false) : (true);
				if(OPERATION_MODE == 0)
				{
					if(ctrlDeviceLightPower((byte)mCurrentRoomIdx, (byte)lightIdx, bOnOff) >= 0){ Sound().Play(101); }
					else{ Sound().Play(102); }
				}
				
				else if(OPERATION_MODE == 1)
				{
					// Mode 1 flips the local state and redraws at once, so it always plays the
					// success sound.
					sample_ctrlLightPower((byte)lightIdx, bOnOff);
					Sound().Play(101);
				}
			}
			
			else if(Index == 3420 || Index == 3422)
			{
				// The wide and narrow all-on buttons share this handler; light index -1 addresses
				// every light in the room.
				DebugLogOutput("onTouchEvent [ALL_ON] BUTTON !!!");
				if(OPERATION_MODE == 0)
				{
					if(ctrlDeviceLightPower((byte)mCurrentRoomIdx, (byte)-1, true) >= 0){ Sound().Play(101); }
					else{ Sound().Play(102); }
				}
				
				else if(OPERATION_MODE == 1)
				{
					sample_ctrlLightPower((byte)-1, true);
					Sound().Play(101);
				}
			}
			
			else if(Index == 3421 || Index == 3423)
			{
				// Mirror of the all-on branch, for the wide and narrow all-off buttons.
				DebugLogOutput("onTouchEvent [ALL_OFF] BUTTON !!!");
				if(OPERATION_MODE == 0)
				{
					if(ctrlDeviceLightPower((byte)mCurrentRoomIdx, (byte)-1, false) >= 0){ Sound().Play(101); }
					else{ Sound().Play(102); }
				}
				
				else if(OPERATION_MODE == 1)
				{
					sample_ctrlLightPower((byte)-1, false);
					Sound().Play(101);
				}
			}
			
			else if(Index == 3424)
			{
				Log.d(TAG, "[onTouchEvent] DIM_DOWN BUTTON");
				// The dim steps do not branch on mode. In mode 1 mMultiSwitchAPI is null, so
				// ctrlLightDim returns false and sound 102 plays.
				if(ctrlLightDim(false)){ Sound().Play(101); }
				else{ Sound().Play(102); }
			}
            else if(Index == 3425)
			{
				Log.d(TAG, "[onTouchEvent] DIM_UP BUTTON");
				if(ctrlLightDim(true)){ Sound().Play(101); }
				else{ Sound().Play(102); }
			}
			//Manual
			else if(Index == 3426)
            {
                Log.d(TAG, "[onTouchEvent] MANUAL BUTTON");
                // Hands the fixed manual id to the hosting PopupActivity, which this cast assumes
                // the context is.
                Sound().Play(101);
                ((PopupActivity)getContext()).StartManual(54500);
            }
		}
	}


	
	/**
	 * Syncs the current room's light buttons with mData, then sets the all-on and all-off buttons
	 * of the visible set from the on count. When every light is on, ON gets its pressed drawable
	 * through setButtonEventOffEnable and OFF gets setButtonEventOffDisable. All off is the
	 * mirror, and a mix calls Disable on both. For example, 3 lights with 2 on is a mix. With 0
	 * lights both counts are 0, so the all-on branch matches.
	 */
	private void updateScreen()
	{
		if(mData == null)
		{
			Log.w(TAG, "[updateScreen] mData is null!!");
			return;
		}
		
		if(mData.Device == null)
		{
			Log.w(TAG, "[updateScreen] mData.Device is null!!");
			return;
		}
		
		try
		{
			byte allOnCount = 0;
			
			// Uses the device's own hLightCnt here, which is the same count drawLightBTN used to
			// create the buttons.
			DataClasses.MultiSwitch.Device device = mData.Device[mCurrentRoomIdx].device;
			DataClasses.MultiSwitch.Info info = mData.Device[mCurrentRoomIdx].info;
			
			byte Lightcount = device.hLightCnt;
			
			for(byte i=0; i < Lightcount; i++)
			{
				if(device.getLightPower(i))
				{
					// The rear image is the On drawable pair given to the button in drawLightBTN,
					// and the front image is the Off pair.
					IMG_LIGHT_ARRAY[i].setButtonRearImage();
					allOnCount++;
				}
				else
				{
					IMG_LIGHT_ARRAY[i].setButtonFrontImage();
				}
			}
			
			boolean bDimSupport = info.Support.bDim;
			if(allOnCount == Lightcount)
			{
				if(bDimSupport)
				{					
					BTN_ENTIRELIGHT_ON_DIM.setButtonEventOffEnable(R.drawable.btn_ctrl_popup_light_all_on_small_pressed);
					BTN_ENTIRELIGHT_OFF_DIM.setButtonEventOffDisable();
				}
				else
				{					
					BTN_ENTIRELIGHT_ON.setButtonEventOffEnable(R.drawable.popupbut_on_p);
					BTN_ENTIRELIGHT_OFF.setButtonEventOffDisable();
				}
			}
			else if(allOnCount == 0)
			{
				if(bDimSupport)
				{					
					BTN_ENTIRELIGHT_ON_DIM.setButtonEventOffDisable();
					BTN_ENTIRELIGHT_OFF_DIM.setButtonEventOffEnable(R.drawable.btn_ctrl_popup_light_all_off_small_pressed);
				}
				else
				{
					BTN_ENTIRELIGHT_ON.setButtonEventOffDisable();
					BTN_ENTIRELIGHT_OFF.setButtonEventOffEnable(R.drawable.popupbut_off_p);
				}

			}
			else
			{
				if(bDimSupport)
				{
					BTN_ENTIRELIGHT_ON_DIM.setButtonEventOffDisable();
					BTN_ENTIRELIGHT_OFF_DIM.setButtonEventOffDisable();
				}
				else
				{
					BTN_ENTIRELIGHT_ON.setButtonEventOffDisable();
					BTN_ENTIRELIGHT_OFF.setButtonEventOffDisable();
					
				}
			}
			// Visibility and the dim panel are refreshed on every update, because a room change
			// can switch between the plain and dimming layouts.
			setVisibilityBottomBTN();
			updateDimCtrlPanel(device, info);
		}
		catch(RuntimeException re)
        {
            LogUtil.errorLogInfo("", TAG, re);
        }
        catch(Exception e)
        {
        	Log.e(TAG, "[Exception Error] - [updateScreen]");
    	    	
            LogUtil.errorLogInfo("", TAG, e);
        }
	}

    /**
     * When no device dims, only the wide buttons exist and they were created visible, so nothing
     * needs to change. Otherwise the current room's bDim picks the narrow set with the dim
     * controls, or the wide set.
     */
    private void setVisibilityBottomBTN()
    {
    	try
    	{
    		if(!bExitDimDevice)
	    	{
	    		Log.w(TAG, "[setVisibilityBottomBTN] bExitDimDevice [" + bExitDimDevice +"]");
	    		return;
	    	}
    		
	    	boolean bDimSupport = mData.Device[mCurrentRoomIdx].info.Support.bDim;
	    	if(bDimSupport)
	    	{
		    	if(BTN_ENTIRELIGHT_ON != null){ BTN_ENTIRELIGHT_ON.setVisibility(View.INVISIBLE);}
		    	if(BTN_ENTIRELIGHT_OFF != null){ BTN_ENTIRELIGHT_OFF.setVisibility(View.INVISIBLE);}
		    	if(BTN_ENTIRELIGHT_ON_DIM != null){ BTN_ENTIRELIGHT_ON_DIM.setVisibility(View.VISIBLE);}
		    	if(BTN_ENTIRELIGHT_OFF_DIM != null){ BTN_ENTIRELIGHT_OFF_DIM.setVisibility(View.VISIBLE);}
		    	if(BTN_DIM_DOWN != null){ BTN_DIM_DOWN.setVisibility(View.VISIBLE);}
		    	if(BTN_DIM_UP != null){ BTN_DIM_UP.setVisibility(View.VISIBLE);}
		    	if(IMG_ICON_DIM != null){ IMG_ICON_DIM.setVisibility(View.VISIBLE);}
		    	if(TXT_DIM_LEVEL != null){ TXT_DIM_LEVEL.setVisibility(View.VISIBLE);}
	    	}
	    	else
	    	{
	    		if(BTN_ENTIRELIGHT_ON != null){ BTN_ENTIRELIGHT_ON.setVisibility(View.VISIBLE);}
		    	if(BTN_ENTIRELIGHT_OFF != null){ BTN_ENTIRELIGHT_OFF.setVisibility(View.VISIBLE);}
		    	if(BTN_ENTIRELIGHT_ON_DIM != null){ BTN_ENTIRELIGHT_ON_DIM.setVisibility(View.INVISIBLE);}
		    	if(BTN_ENTIRELIGHT_OFF_DIM != null){ BTN_ENTIRELIGHT_OFF_DIM.setVisibility(View.INVISIBLE);}
		    	if(BTN_DIM_DOWN != null){ BTN_DIM_DOWN.setVisibility(View.INVISIBLE);}
		    	if(BTN_DIM_UP != null){ BTN_DIM_UP.setVisibility(View.INVISIBLE);}
		    	if(IMG_ICON_DIM != null){ IMG_ICON_DIM.setVisibility(View.INVISIBLE);}
		    	if(TXT_DIM_LEVEL != null){ TXT_DIM_LEVEL.setVisibility(View.INVISIBLE);}
	    	}
    	}
    	catch(RuntimeException re)
        {
            LogUtil.errorLogInfo("", TAG, re);
        }
        catch(Exception e)
        {
        	Log.e(TAG, "[Exception Error] - [setVisibilityBottomBTN()]");
    	    	
            LogUtil.errorLogInfo("", TAG, e);
        }
    	//< ------------------------------------------- >//
    }
    
	/**
	 * Shows the current room's dim level. A positive level n, with maximum hDimLevel, passes the
	 * *_disabled drawable to setButtonEventOffEnable on DOWN when n is 1 and on UP when n has
	 * reached the maximum. For example, with maximum 5 and level 5, UP gets the disabled drawable
	 * and DOWN does not. A level of 0 or any negative code from getDimStatus shows "OFF", and both
	 * steps get their disabled drawable.
	 */
	private void updateDimCtrlPanel(DataClasses.MultiSwitch.Device device, DataClasses.MultiSwitch.Info info)
    {
    	try
    	{
	    	if(!bExitDimDevice)
	    	{
	    		Log.w(TAG, "[updateDimCtrlPanel] bExitDimDevice [" + bExitDimDevice +"]");
	    		return;
	    	}
	    	
	    	if(device == null)
	    	{
	    		Log.w(TAG, "[updateDimCtrlPanel] device is null!!");
	    		return;
	    	}
	    	
	    	if(info == null)
	    	{
	    		Log.w(TAG, "[updateDimCtrlPanel] info is null!!");
	    		return;
	    	}
	    	
    		int nDimLevel = getDimStatus(device, info);
	    	Log.w(TAG, "[updateDimCtrlPanel] nDimLevel [" + nDimLevel +"]");
    		if(nDimLevel > 0)
    		{
    			if(1 < nDimLevel){ BTN_DIM_DOWN.setButtonEventOffDisable(); }
    			else{ BTN_DIM_DOWN.setButtonEventOffEnable(R.drawable.btn_ctrl_popup_light_dim_down_disabled); }
    			
    			if(info.Support.hDimLevel > (nDimLevel)){ BTN_DIM_UP.setButtonEventOffDisable(); }
    			else{ BTN_DIM_UP.setButtonEventOffEnable(R.drawable.btn_ctrl_popup_light_dim_up_disabled); }
    			
    			TXT_DIM_LEVEL.setText(Integer.toString(nDimLevel));
    			TXT_DIM_LEVEL.setTextColor(-1);
    		}
    		else
    		{
    			BTN_DIM_DOWN.setButtonEventOffEnable(R.drawable.btn_ctrl_popup_light_dim_down_disabled);
    			BTN_DIM_UP.setButtonEventOffEnable(R.drawable.btn_ctrl_popup_light_dim_up_disabled);
    			
    			TXT_DIM_LEVEL.setText("OFF");
    			TXT_DIM_LEVEL.setTextColor(-7829368);
    		}
    	}
    	catch(RuntimeException re)
        {
            LogUtil.errorLogInfo("", TAG, re);
        }
        catch(Exception e)
        {
        	Log.e(TAG, "[Exception Error] - [updateDimCtrlPanel()]");
    	    	
            LogUtil.errorLogInfo("", TAG, e);
        }
	}
    
    /**
     * Returns the first positive dim level among the room's info.Support.hLightCnt lights; for
     * example, levels {0, 3, 2} give 3. It returns 0 when the room does not dim or every level is
     * 0. Negative codes -99 to -95 mark a guard or exception, and updateDimCtrlPanel treats every
     * result of 0 or below as off.
     */
    private int getDimStatus(DataClasses.MultiSwitch.Device device, DataClasses.MultiSwitch.Info info)
    {
    	int nDimLevel = 0;
    	try
    	{
	    	if(!bExitDimDevice)
	    	{
	    		Log.w(TAG, "[getDimStatus] bExitDimDevice [" + bExitDimDevice +"]");
	    		return -99;
	    	}
	    	
	    	if(device == null)
	    	{
	    		Log.w(TAG, "[getDimStatus] device is null!!");
	    		return -98;
	    	}
	    	
	    	if(info == null)
	    	{
	    		Log.w(TAG, "[getDimStatus] info is null!!");
	    		return -97;
	    	}
	    	
    		if(info.Support.bDim)
    		{
    			for(int i=0; i < info.Support.hLightCnt; i++)
    			{
    				nDimLevel = device.getLightDimLevel(i);
    				if(nDimLevel > 0){ break; }
    			}
    		}
    	}
    	catch(RuntimeException re)
        {
            LogUtil.errorLogInfo("", TAG, re);
            return -96;
        }
        catch(Exception e)
        {
        	Log.e(TAG, "[Exception Error] - [updateDimCtrlPanel()]");
    	    	
            LogUtil.errorLogInfo("", TAG, e);
            return -95;
        }
    	
    	return nDimLevel;
    }
    
	private void updateRoomTitle(int selectRoomIdx)
	{
		// Only room indices 0 to 5 are shown; any other index, or no room name list, leaves the
		// title unchanged.
		if(selectRoomIdx < 0 || selectRoomIdx >= 6 || mRoomNameList == null)
		{
			return;
		}
        // For these model types the name list holds one extra leading entry, so room 0 shows
        // mRoomNameList[1] and room 2 shows mRoomNameList[3].
        if(Version.getModelType() == 31120 ||
                Version.getModelType() == 31520 ||
                Version.getModelType() == 31640 ||
                Version.getModelType() == 31660)
        {
            TXT_ROOMNAME.setText(mRoomNameList[selectRoomIdx+1]);
        }
        else
        {
            TXT_ROOMNAME.setText(mRoomNameList[selectRoomIdx]);
        }
	}
	
	/**
	 * Rebuilds the current room's light buttons inside LAYOUT_LIGHT. Row (count - 1) of mPos gives
	 * the x and y of each button. For example, with 5 lights row 4 places three buttons at y 221
	 * and two at y 429. Counts outside 1 to 8 only log an error and leave the layout empty.
	 */
	private void drawLightBTN()
	{
		LAYOUT_LIGHT.removeAllViews();
		
		byte boxlightCount = mData.Device[mCurrentRoomIdx].device.hLightCnt;
		DataClasses.MultiSwitch.Device device = mData.Device[mCurrentRoomIdx].device;
		nDeviceLightCnt = boxlightCount;
		
		if(boxlightCount > 0 && boxlightCount <= 8)
		{
			int TopMarginValue = Common.PopupNomalMarginTOP(92);
			
			for(int i=0; i < boxlightCount; i++)
			{
				try
				{
				   int PosLeft = Common.PopupNomalMarginLEFT(mPos[boxlightCount -1][i][0]);
				   // Each y is offset by TopMarginValue before conversion, because the buttons are
				   // positioned inside LAYOUT_LIGHT.
				   int PosTop = Common.PopupNomalMarginTOP(mPos[boxlightCount -1][i][1] - TopMarginValue);
				   // A light that uses dimming gets the dim drawables; in both cases the Off pair
				   // is the front image and the On pair is the rear image.
				   if(device.getLightDimUsage(i))
				   {
					  IMG_LIGHT_ARRAY[i] = new WpadImageView(getContext(), 1, 131, 123,
							  new int[]{ LightDimOffImageArray[i][0], LightDimOffImageArray[i][1] },
							  new int[]{ LightDimOnImageArray[i][0], LightDimOnImageArray[i][1] }, i + 3410);
				   }
			   	   else
			   	   {
			   	       IMG_LIGHT_ARRAY[i] = new WpadImageView(getContext(), 1, 131, 123,
			   	    		   new int[]{ LightOffImageArray[i][0], LightOffImageArray[i][1] },
			   	    		   new int[]{ LightOnImageArray[i][0], LightOnImageArray[i][1] }, i + 3410);
			   	   }
			   ViewRegistration(LAYOUT_LIGHT, IMG_LIGHT_ARRAY[i], PosLeft, PosTop);
			   if(IMG_LIGHT_ARRAY[i] != null)
			   {
				   IMG_LIGHT_ARRAY[i].setTouchDelayMs(300);
			   }
				}
				catch(RuntimeException re)
		        {
		            LogUtil.errorLogInfo("", TAG, re);
		            
		            // A failed button leaves its slot null, and the remaining lights are still
		            // drawn.
		            IMG_LIGHT_ARRAY[i] = null;
		        }
		        catch(Exception e)
		        {
		        	Log.e(TAG, "[Exception Error] - [drawLightBTN]" + e.toString());
		    	    	
		            LogUtil.errorLogInfo("", TAG, e);
		            
		            IMG_LIGHT_ARRAY[i] = null;
		        }
		    	//< ------------------------------------------- >//
			}
		}
		else
		{
			Log.e(TAG, "LightCount  Out of range!!! (" + boxlightCount + ")");
		}
	}
	
	/**
	 * Returns 0 once mMultiSwitchAPI is obtained. It returns -1 outside mode 0, -2 for a null
	 * wpapi, -100 if the getter throws, and -4 if it returns null. The constructor refreshes the
	 * devices only when the result is 0 or above.
	 */
	private int loadDeviceAPI(WallPadAPI wpapi)
	{
		if(OPERATION_MODE != 0)
			return -1;
		
		DebugLogOutput("[loadDeviceAPI] - Start");
		
		if(wpapi == null){ Log.e(TAG, "[loadDeviceAPI] - wpapi is null"); return -2; }
		
		DebugLogOutput("[loadDeviceAPI] - Step1 : Light API Load...");
		
    	try
    	{
    		mMultiSwitchAPI = wpapi.Get_MultiSwitchController();
    	}
    	catch(RuntimeException re)
        {
            LogUtil.errorLogInfo("", TAG, re);
            return -100;
        }
        catch(Exception e)
        {
        	Log.e(TAG, "[loadDeviceAPI] - [Exception Error] wpapi.Get_MultiSwitchController");
        	Log.e(TAG, "[loadDeviceAPI] - " + e.toString());
    	    	
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
		if(mMultiSwitchAPI == null){ Log.e(TAG, "[loadDeviceAPI] - multiSwitchAPI is null"); return -4; }

		DebugLogOutput("[loadDeviceAPI] - OK");
		
		return 0;
	}
	
	/**
	 * With true, it registers the BR_LIGHT action with the API and then adds it to the screen's
	 * broadcast filter so onBrReceive receives it. With false, it unregisters and removes the
	 * filter. The filter changes only after the API call succeeds. Errors are -1 (no API), -101
	 * (register) and -102 (unregister).
	 */
	private int registerDeviceBR(boolean bCreate)
	{
		DebugLogOutput("[registerDeviceBR] - Start (OnOff:"+ bCreate +")");
		
		if(mMultiSwitchAPI == null){ Log.e(TAG, "[registerDeviceBR] - multiSwitchAPI unload !!!"); return -1; }
		
		//BR 등록
		if(bCreate)
		{
	    	try
	    	{
	    		mMultiSwitchAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3200)");
	    	}
	    	catch(RuntimeException re)
	        {
	            LogUtil.errorLogInfo("", TAG, re);
	            return -101;
	        }
	        catch(Exception e)
	        {
	        	Log.e(TAG, "[registerDeviceBR] - [Exception Error] multiSwitchAPI.regChangedBR");
	        	Log.e(TAG, "[registerDeviceBR] - " + e.toString());
	    	    	
	            LogUtil.errorLogInfo("", TAG, e);
	            return -101;
	        }
			addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3200)");
		}
		else //BR 해제
		{
			try
            {
                mMultiSwitchAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3200)");
            }
            catch(RuntimeException re)
            {
                LogUtil.errorLogInfo("", TAG, re);
                return -102;
            }
            catch(Exception e)
            {
                Log.e(TAG, "[registerDeviceBR] - [Exception Error] multiSwitchAPI.unregChangedBR");
                Log.e(TAG, "[registerDeviceBR] - " + e.toString());
                LogUtil.errorLogInfo("", TAG, e);
                return -102;
            }
            removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3200)");
		}
		
		return 0;
	}
	
	/**
	 * Asks the API to refresh one device, or all devices when nDeviceIndex is -1, with
	 * bForceUpdate passed through. It then points mData at the API's data. It returns -1 without
	 * an API, -2 on a negative Refresh result, -100 on an exception and -10 when the device count
	 * is not positive. In each of those cases mData keeps its previous object.
	 */
	private int updateDeviceStatus(boolean bForceUpdate, byte nDeviceIndex)
	{
		DebugLogOutput("[updateDeviceStatus] - Start   (real : "+ bForceUpdate +", index:" + nDeviceIndex + ")");
		
		if(mMultiSwitchAPI == null){ Log.e(TAG, "[updateDeviceStatus] multiSwitchAPI unload !!!"); return -1; }
		
		int ret = -1;
    	try
    	{
    		ret = mMultiSwitchAPI.Refresh(nDeviceIndex, bForceUpdate);
    		if(ret < 0)
    		{  
    			Log.e(TAG, "[updateDeviceStatus] Refresh("+ nDeviceIndex + ", " + bForceUpdate + ")  ret = " + ret + " / ErrorCode = " + mMultiSwitchAPI.ErrorCode.ErrStr());
    			return -2;
    		}
    	}
    	catch(RuntimeException re)
        {
            LogUtil.errorLogInfo("", TAG, re);
            return -100;
        }
        catch(Exception e)
        {
        	Log.e(TAG, "[updateDeviceStatus] - [Exception Error] multiSwitchAPI.Refresh(index:"+ nDeviceIndex + ", real:" + bForceUpdate + ")");
    	    	
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
		
		if(mMultiSwitchAPI.data.DeviceCnt <= 0)
		{
			Log.e(TAG, "[updateDeviceStatus] - DeviceCnt Out of range !!! (DeviceCnt:"+ mMultiSwitchAPI.data.DeviceCnt +")");
			return -10;
		}
		
		// mData now refers to the same object as mMultiSwitchAPI.data, so the screen reads
		// whatever that object holds.
		mData = mMultiSwitchAPI.data;
		
		
		//< ------------------------------------------------------------------------ >//
		//< --------------------------- Debug Log Output --------------------------- >//
		//< ------------------------------------------------------------------------ >//
		if(DEBUG_LOG_ON)
		{
			DebugLogOutput("---------------------------------------");
			DebugLogOutput("[updateDeviceStatus]");
			DebugLogOutput("---------------------------------------");
			DebugLogOutput("DeviceCnt   = " + mMultiSwitchAPI.data.DeviceCnt);
			byte deviceNum = mMultiSwitchAPI.data.DeviceCnt;
			
			// Index -1 refreshed every device, so every device is logged; otherwise only the one
			// refreshed.
			if(nDeviceIndex == -1)
			{
				for(byte i=0; i < deviceNum; i++)
				{
					DebugLogOutput(mMultiSwitchAPI.data.Device[i].device.ToDebugString(i));
				}
			}
			else
			{
				DebugLogOutput(mMultiSwitchAPI.data.Device[nDeviceIndex].device.ToDebugString(nDeviceIndex));
			}
		}
		//< --------------------------------------------------------------------- >//
		//< --------------------------- Debug Log END --------------------------- >//
		//< --------------------------------------------------------------------- >//
		
		DebugLogOutput("---------------------------------------");
		DebugLogOutput("[updateDeviceStatus] - OK");

		return 0;
	}
	
	/**
	 * Steps the level read from light 0 of the current room by one, clamps it to the range 1 to
	 * Support.hDimLevel, and sends it to light 0. For example, with maximum 5: level 3 up sends 4,
	 * level 5 up sends 5, and level 1 down computes 0 and sends 1. It returns true when the send
	 * result is 0 or above.
	 */
	private boolean ctrlLightDim(boolean bUp)
	{
		Log.i(TAG, "[ctrlLightDim] bUp ["+ bUp +"]");
		int ret = -1;
		byte DimLevel = mData.Device[mCurrentRoomIdx].info.Support.hDimLevel;
		byte CurrrentDimLevel = mData.Device[mCurrentRoomIdx].device.light[0].hDimLevel;
		
		if(bUp)
		{
			CurrrentDimLevel++;
			if(DimLevel >= CurrrentDimLevel){ DimLevel = CurrrentDimLevel; }
		}
		else
		{
			CurrrentDimLevel--;
			if(1 <= CurrrentDimLevel){ DimLevel = CurrrentDimLevel; }
			else{ DimLevel = 1; }
		}
		
		ret = ctrlDeviceLightDimV2((byte)mCurrentRoomIdx, (byte)0, DimLevel);
		Log.i(TAG, "[ctrlLightDim] Ret: " + ret);
		if(ret >= 0){ return true; }
		else{ return false; }
	}
	
	/**
	 * Checks the room index against mData.DeviceCnt and the light index against that room's
	 * hLightCnt, where -1 means all lights. It then sends SetLightOnOff. It returns 0 on success,
	 * -1 without an API, -2 for an index out of range, -10 for a negative API result and -100 on
	 * an exception. mData is not changed here.
	 */
	private int ctrlDeviceLightPower(byte nIndex, byte nLightIndex, boolean bOnOff)
	{
		DebugLogOutput("[ctrlDeviceLightPower] - Start   (RoomIdx : "+ nIndex +" / LightIdx : "+ nLightIndex +" / OnOff : " + bOnOff + ")");
		
		if(mMultiSwitchAPI == null){ Log.e(TAG, "[ctrlDeviceLightPower] multiSwitchAPI unload !!!"); return -1; }
		
		if(nIndex < 0 || nIndex >= mData.DeviceCnt)
		{
			Log.w(TAG, "[ctrlDeviceLightPower] Param (RoomIdx)  Out of range!!! (" + nIndex + ")");
			return -2;
		}
		
		if(nLightIndex != -1)
		{
			if(nLightIndex < 0 || nLightIndex >= mData.Device[nIndex].device.hLightCnt)
			{
				Log.w(TAG, "[ctrlDeviceLightPower] Param (LightIdx)  Out of range!!! (" + nLightIndex + ")");
				return -2;
			}
		}
		
		int ret = -1;
    	try
    	{
    		ret = mMultiSwitchAPI.SetLightOnOff(nIndex, nLightIndex, bOnOff);
    		if(ret < 0)
    		{
    			Log.e(TAG, "[ctrlDeviceLightPower] - [Return Error] multiSwitchAPI.SetLightOnOff(Index:"+ nIndex +", LightIdx:"+ nLightIndex +", OnOff:"+ bOnOff +")");
    			Log.e(TAG, "[ctrlDeviceLightPower] - Error (" + ret + ")   ErrorCode = " + mMultiSwitchAPI.ErrorCode.ErrStr());
    			return -10;
    		}
    	}
    	catch(RuntimeException re)
        {
            LogUtil.errorLogInfo("", TAG, re);
            return -100;
        }
        catch(Exception e)
        {
        	Log.e(TAG, "[ctrlDeviceLightPower] - [Exception Error] multiSwitchAPI.SetLightOnOff(Index:"+ nIndex +", LightIdx:"+ nLightIndex +", OnOff:"+ bOnOff +")");
    	    	
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
		
		DebugLogOutput("[ctrlDeviceLightPower] - OK");
		return 0;
	}
	
	/**
	 * Same checks and return codes as ctrlDeviceLightPower, but sends a dim level through
	 * SetLightDimV2.
	 */
	private int ctrlDeviceLightDimV2(byte nIndex, byte nLightIndex, byte nDimLevel)
	{
		DebugLogOutput("[ctrlDeviceLightDimV2] - Start   (RoomIdx : "+ nIndex +" / LightIdx : "+ nLightIndex +" / DimLevel : " + nDimLevel + ")");
		
		if(mMultiSwitchAPI == null){ Log.e(TAG, "[ctrlDeviceLightDimV2] multiSwitchAPI unload !!!"); return -1; }
		
		if(nIndex < 0 || nIndex >= mData.DeviceCnt)
		{
			Log.w(TAG, "[ctrlDeviceLightDimV2] Param (RoomIdx)  Out of range!!! (" + nIndex + ")");
			return -2;
		}
		
		if(nLightIndex != -1)
		{
			if(nLightIndex < 0 || nLightIndex >= mData.Device[nIndex].device.hLightCnt)
			{
				Log.w(TAG, "[ctrlDeviceLightDimV2] Param (LightIdx)  Out of range!!! (" + nLightIndex + ")");
				return -2;
			}
		}
		
		int ret = -1;
    	try
    	{
    		ret = mMultiSwitchAPI.SetLightDimV2(nIndex, nLightIndex, nDimLevel);
    		if(ret < 0)
    		{
    			Log.e(TAG, "[ctrlDeviceLightDimV2] - [Return Error] mMultiSwitchAPI.SetLightDimV2(Index:"+ nIndex +", LightIdx:"+ nLightIndex +", DimLevel:"+ nDimLevel +")");
    			Log.e(TAG, "[ctrlDeviceLightDimV2] - Error (" + ret + ")   ErrorCode = " + mMultiSwitchAPI.ErrorCode.ErrStr());
    			return -10;
    		}
    	}
    	catch(RuntimeException re)
        {
            LogUtil.errorLogInfo("", TAG, re);
            return -100;
        }
        catch(Exception e)
        {
        	Log.e(TAG, "[ctrlDeviceLightDimV2] - [Exception Error] mMultiSwitchAPI.SetLightDimV2(Index:"+ nIndex +", LightIdx:"+ nLightIndex +", DimLevel:"+ nDimLevel +")");
    	    	
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
		
		DebugLogOutput("[ctrlDeviceLightDimV2] - OK");
		return 0;
	}
	
	/**
	 * Mode 1 control: sets one light, or every light of the current room when nIndex is -1,
	 * directly in mData, then redraws. It always returns true.
	 */
	private boolean sample_ctrlLightPower(byte nIndex, boolean bOnOff)
	{
		if(nIndex == -1)
		{
			for(byte i=0; i < mData.Device[mCurrentRoomIdx].device.hLightCnt; i++)
			{
				mData.Device[mCurrentRoomIdx].device.setLightPower(i, bOnOff);
			}
		}
		else
		{
			mData.Device[mCurrentRoomIdx].device.setLightPower(nIndex, bOnOff);
		}
		
		updateScreen();
		
		return true;
	}
    
    /**
     * Writes all devices' states in the format the constructor parses, with SCREEN set to 3200.
     * For example, two devices with 2 and 1 lights give "LightOnOff;2;true;false;1;false;". The
     * trailing ";" does no harm, because String.split drops trailing empty strings.
     */
    private void sample_setPopupResult()
	{
		Intent mIntent = new Intent();

		mIntent.putExtra("SCREEN", 3200);

		String TempLightOnOffResultString = "";
		TempLightOnOffResultString += "LightOnOff;";

		for(byte i=0; i < mData.DeviceCnt; i++)
		{
			byte LightCount = mData.Device[i].device.hLightCnt;

			TempLightOnOffResultString += LightCount + ";";

			for (byte j=0; j < LightCount; j++)
			{
				TempLightOnOffResultString += mData.Device[i].device.getLightPower(j) + ";";
			}

		}

		mIntent.putExtra("LightOnOff", TempLightOnOffResultString);
		setPopupResult(mIntent);
	}


    /**
     * Reads the "매뉴얼" row from the settings database and closes it before looking at the result.
     * It returns true only when field 1 contains "사용함", and false when the row is missing.
     */
    public boolean getPopupManualUsage()
    {
        WallpadDeviceSet dbInfo = new WallpadDeviceSet(getContext());
        String[] strInfo = dbInfo.GetSettingData("매뉴얼");
        dbInfo.closeDB();
        if( strInfo != null )
        {
            if(strInfo[1].indexOf("사용함") >= 0)
            {
                Log.d(TAG, "[getPopupManualUsage] Use Manual");
                return true;
            }
            else
            {
                Log.d(TAG, "[getPopupManualUsage] Not Use Manual");
                return false;
            }
        }
        else
        {   Log.w(TAG, "[getPopupManualUsage] DBInfo is null");
            return false; }
    }

    /**
     * Shows and raises the manual button, or hides it; visibility changes only when it differs,
     * and the method always returns true.
     */
    public boolean setInfoBtnVisible(boolean displayBtn)
    {
        Log.d(TAG, "[setInfoBtnVisible] Manual Use: " + displayBtn);
        if(displayBtn)
        {
            if (BTN_MANUAL.getVisibility() != View.VISIBLE)
            {
                BTN_MANUAL.setVisibility(View.VISIBLE);
            }
            BTN_MANUAL.bringToFront();
        }
        else
        {
            if (BTN_MANUAL.getVisibility() != View.INVISIBLE)
            {
                BTN_MANUAL.setVisibility(View.INVISIBLE);
            }
        }
        return true;
    }
}
