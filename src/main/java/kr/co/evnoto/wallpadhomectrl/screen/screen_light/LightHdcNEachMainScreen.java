/*
 * Builds a lighting control screen: one living-room panel for the integrated lights with two
 * preset buttons, one panel per multi-switch room, and a pair of batch-off buttons. In mode 0 it
 * takes the multi-switch and integrated-light controllers from the WallPadAPI. It points
 * mMultiSWData and mIntLightData at their data, registers broadcast actions, and refreshes those
 * models when a broadcast arrives. In mode 1 it builds fixed models in memory, and touches change
 * them directly. Touches, popup results and broadcasts all end in Draw_Update, which shows each
 * model state as the front (off) or rear (on) button image.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadSalesSampleData;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.IntLightAPI;
import com.artncore.wallpadapi.MultiSwitchAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.artncore.wallpadapi.WallPadDevAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * 조명 > 각방 메인 화면
 *
 * create_step
 * 1. 실 장비일때
 *    Data 요청(WallPadAPI > LIGHTING-IntLight,Multiswitch) > Model 생성 > Room,Button... (Create)
 *
 * 2. 업무용 시연모드일때
 *    기 설정된 Model 불러옴 > Room,Button... (Create)
 *
  */

public class LightHdcNEachMainScreen extends WpadScreen
{
	//Constant variable
	private final String TAG = "LightHdcNEachMainScreen";
	/**
	 * Final and true, so every DebugLogOutput message is written at debug level.
	 */
	private final boolean DEBUG_LOG_ON = true;
	/**
	 * Selects which model Device_Update, Draw_Update, Util_RoomLightStatusCheck and
	 * Device_BrRegistration act on. Only Draw_Update handles ALL; Device_Update logs ALL as
	 * unsupported and returns -100.
	 */
	public class DEV_KIND //Br으로 넘어오는 Device Kind 분류값
	{
		public static final int ALL = 0;
		public static final int INTLIGHT = 1;
		public static final int MULTISWITCH = 2;
	}

	//Value variable - Data
	public int TotalRoomCount = 0; //전체 방 갯수

	/**
	 * Slot i holds the views of multi-switch device i, whose touch ids are 4000+i (light) and
	 * 4010+i (title). The array stays null when the room count is outside 1..8, and a slot is null
	 * when building that room threw.
	 */
	private RoomView[] roomView = null;  //각 방 클래스 배열

	/**
	 * 0 runs against the device APIs and 1 runs on in-memory sample models. The constructor turns
	 * any other value into 0, so later code only tests for 0 and 1.
	 */
	private int OPERATION_MODE = -1;
	/**
	 * Entry 0 names the living room and entry i+1 names multi-switch room i. The constructor pads
	 * the array to at least TotalRoomCount+1 entries before any title is set.
	 */
	private String[] mRoomNameList = null;
	/**
	 * In mode 0 this is set to multiSwitchAPI.data after each successful refresh that reports at
	 * least one device. In mode 1 it is a locally built object that the Sample_ methods edit in
	 * place.
	 */
	private MultiSwitchAPI.Data mMultiSWData = null;
	/**
	 * In mode 0 this is set to intLightAPI.data after each successful refresh. In mode 1 it is
	 * built with four lights. The living-room light and preset buttons are drawn from it.
	 */
	private IntLightAPI.Data mIntLightData = null;

    /**
     * Row (room count - 1) holds the design x,y of each room panel, taken in index order. Example:
     * with 3 rooms row 2 is used, so room 0 sits at (489,169), room 1 at (200,440) and room 2 at
     * (489,440). Each pair passes through Common.ImgPosion.GetX/GetY before the panel is placed.
     */
    private int[][][] mRoomPos = new int[][][]{
		 {{489,304},{0,0},{0,0},{0,0},{0,0}}
		,{{359,304},{648,304},{0,0},{0,0},{0,0}}
		,{{489,169},{200,440},{489,440},{0,0},{0,0}}
		,{{359,169},{648,169},{212,440},{501,440},{0,0}}
		,{{359,169},{648,169},{70,440},{359,440},{648,440}}
		,{{264,169},{503,169},{742,169},{153,440},{392,440},{631,440}}
		,{{264,169},{503,169},{742,169},{25,440},{264,440},{503,440},{742,440}}
	};
	/**
	RoomCount = 1    01(489,304)
	RoomCount = 2    01(359,304)    02(648,304)
	RoomCount = 3    01(489,169)    02(200,440)    03(489,440)
	RoomCount = 4    01(359,169)    02(648,169)    03(212,440)    04(501,440)
	RoomCount = 5    01(359,169)    02(648,169)    03(70,440)    04(359,440)    05(648,440)
	RoomCount = 6    01(264,169)    02(503,169)    03(742,169)    04(153,440)    05(392,440)    06(631,440)
	RoomCount = 7    01(264,169)    02(503,169)    03(742,169)    04(25,440)    05(264,440)    06(503,440)    07(742,440)
	 **/

	private int[][] mLivRoomPos = new int[][]{ {359,304} , {200,304} , {70,304} ,  {200,169} , {70,169} , {70,169} , {25,169} , {25,169}};// 거실전등 ~ 8개 있을때
	/**
	 * Unlike mRoomPos, both tables are indexed by TotalRoomCount itself. Example for 2 rooms: the
	 * living panel goes at mLivRoomPos[2] = (70,304) and preset 1 at (254,388). Preset 2 is 91
	 * lower, at (254,479), and the light button is at (254-147, 388+22) = (107,410).
	 */
	private int[][] mLivPresetPos = new int[][]{ {544,392} , {390,392} , {254,388} , {390,255} , {252,255} , {252,255} , {174,255} , {174,255}};

    //Value variable - Resource
	private WallPadAPI mWpapi = null;
	/**
	 * Both are loaded only by Device_ApiLoad in mode 0 and stay null in mode 1. When they are
	 * null, the Device_ control methods return -1 and onClose skips unregistering receivers.
	 */
	private MultiSwitchAPI multiSwitchAPI = null;
	private IntLightAPI intLightAPI = null;

	//Value variable - Sub class, Object
	private TransactionDisplay transactionDisplay = null;

	//Images
	//1. Background
	private WpadImageView Background = null;
	//2. Button (일괄 소등해제, 일괄소등 버튼)
	private WpadImageView BatchOff_Enable = null;
	/**
	 * BatchOff_Enable (id 4030) and BatchOff_Disable (id 4031) are created only for 1..8 rooms.
	 * Draw_AllLight switches which of the two gets the disabled-style image.
	 */
	private WpadImageView BatchOff_Disable = null;
	//3. Button (거실 전등)
	private WpadImageView LivingBackground = null;
	/**
	 * Touching id 4018 opens popup 3900. Its answer comes back through onPopupResult case 3900.
	 */
	private WpadImageView LivingTitleBtn = null;
	/**
	 * Takes mRoomNameList[0] in Draw_TitleUpdate. Its id 4108 follows the room title texts at
	 * 4100..4107.
	 */
	private WpadTextView LivingTitleText = null;
	/**
	 * Id 4008 toggles all integrated lights together. Draw_LightStatusChange shows the rear image
	 * when any light is on.
	 */
	private WpadImageView LivingLightBtn = null;

	//4. Button (거실 프리셋)
	private WpadImageView LivingP1 = null;
	/**
	 * LivingP1 (id 4020) and LivingP2 (id 4021) show their rear image while ProgramStatus[0] or
	 * ProgramStatus[1] is true.
	 */
	private WpadImageView LivingP2 = null;

        /**
         *
         * @param context
         * @param back1Locate : 배경, 뒤로가기 버튼 출력부분 Layout Form
         * @param wpadapi
         * @param OperationMode : 동작모드 MODE_NOMAL or MODE_BUSINESS_SAMPLE
         * @param mRoomNameList
         */
	public LightHdcNEachMainScreen(Context context, RelativeLayout back1Locate, WallPadAPI wpadapi, int OperationMode, String[] mRoomNameList)
	{
		// Views are registered later into back1Locate or getLayout(), so the base screen must be
		// set up first.
		super(context, back1Locate);
		Log.i(TAG, "[START - Screen] --------------------------------------------");

		/*------------------------------------------------------------------------
		 * [Create] - Step1
		 * Data 저장 및 할당
		 ------------------------------------------------------------------------*/
		DebugLogOutput("[Create] - Step1 : Data Create");
		{
			// Stored before Device_ApiLoad, which returns -1 unless OPERATION_MODE is already 0.
			OPERATION_MODE = OperationMode;
			this.mRoomNameList = mRoomNameList;
		}

		/*------------------------------------------------------------------------
		 * [Create] - Step2
		 * Device API Load & Update
		 * Model값 생성
		 ------------------------------------------------------------------------*/
		DebugLogOutput("[Create] - Step2 : Device API Load & Update");
		// 0 is MODE_NOMAL and 1 is MODE_BUSINESS_SAMPLE. Any other value is logged and handled
		// as 0.
		if(OPERATION_MODE == 0)
		{
			DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
			mWpapi = wpadapi;
			// A negative result leaves both models null. The layout below then sees zero rooms,
			// and the Draw_ methods fall back to drawing everything off.
			if(Device_ApiLoad(wpadapi) >= 0)
			{
				// Both models are refreshed from API data, without a request to the device.
				Device_Update(false, DEV_KIND.INTLIGHT, (byte) 0); //false = Update_APIData , true = Update_RealDevice
				// Index -1 asks Refresh for every device and makes the debug dump list all
				// devices. The integrated-light update ignores the index 0 passed above.
				Device_Update(false, DEV_KIND.MULTISWITCH, (byte) -1);
			}
		}
		else
			if(OPERATION_MODE == 1)
			{
				DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
				// No API is loaded in this mode, so mWpapi, multiSwitchAPI and intLightAPI all
				// stay null for the life of the screen.
				Sample_DataDefaultSetting();
			}
			else
			{
				DebugLogOutput("OPERATION_MODE = Other ("+OPERATION_MODE+" ... Change Mode -> MODE_NOMAL");
				// The value is reset before Device_ApiLoad runs, because that method refuses any
				// mode other than 0.
				OPERATION_MODE = 0;
				mWpapi = wpadapi;
				if(Device_ApiLoad(wpadapi) >= 0)
				{
					Device_Update(false, DEV_KIND.INTLIGHT, (byte) 0);
					Device_Update(false, DEV_KIND.MULTISWITCH, (byte) -1);
				}
			}

		/*------------------------------------------------------------------------
		 * [Create] - Step3
		 * 이미지 생성
		 * Background & Button img create
		 ------------------------------------------------------------------------*/
		DebugLogOutput("[Create] - Step3 : Image Create");
		{

			//1. Background
			Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 3900);
			ViewRegistration(back1Locate, Background, Common.ImgPosion.GetX(0),  Common.ImgPosion.GetY(110));
		}


		/*------------------------------------------------------------------------
		 * [Create] - Step4
		 * Room Create & Button Create
		 ------------------------------------------------------------------------*/
		DebugLogOutput("[Create] - Step4 : Room & Button Create");
		try
		{
			// The room count comes only from the multi-switch model. The integrated light has its
			// own fixed panel and is not counted here.
			TotalRoomCount = mMultiSWData.DeviceCnt;

			//RoomView 생성 (img, button 작업을 한번에 처리한다)
			if ((TotalRoomCount > 0) && (TotalRoomCount <= 8))
			{
				roomView = new RoomView[TotalRoomCount];
				for (int i = 0; i < TotalRoomCount; i++)
				{
					try
					{
						//0=x, 1=y
						int tempX,tempY;
						// The row index is TotalRoomCount-1 and the column is i. Example: with 4
						// rooms and i=2, mRoomPos[3][2] gives (212,440).
						tempX = mRoomPos[TotalRoomCount-1][i][0];
						tempY = mRoomPos[TotalRoomCount-1][i][1];

						tempX = Common.ImgPosion.GetX(tempX);
						tempY = Common.ImgPosion.GetY(tempY);
						// RoomView reads TotalRoomCount to choose its shape, so the count must be
						// set before this loop.
						roomView[i] = new RoomView(tempX,tempY,i);
					}
					catch(RuntimeException e)
					{
						LogUtil.errorLogInfo("",TAG,e);
						// Building this room failed, so the slot is left null. The remaining rooms
						// are still built.
						roomView[i] = null;
					}
					catch (Exception e)
					{
						Log.e(TAG, "[Exception Error] - [Create] roomView new : " + e.toString());
						LogUtil.errorLogInfo("", TAG,e);
						roomView[i] = null;
					}
				}
			}
			else
			{
				// With 0 or more than 8 devices roomView stays null. Draw_LightStatusChange then
				// returns early for every multi-switch room.
				Log.e(TAG, "DeviceCnt  Out of range!!! ("+TotalRoomCount+")");
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("",TAG,e);
		}
		catch (Exception e)
		{
			LogUtil.errorLogInfo("",TAG,e);
		}

		// 방 이름이 방 갯수보다 적으면 기본 이름으로 채운다.
		if(this.mRoomNameList.length <= TotalRoomCount ){
			String list[] = new String[TotalRoomCount+1];
			for(int i=0;i<=TotalRoomCount;i++){
				if(this.mRoomNameList.length > i){
					list[i] = this.mRoomNameList[i];
				}else{
					list[i]= "방"+i;
				}
			}
			this.mRoomNameList = list;
			for(int i=0; i<this.mRoomNameList.length; i++){
				Log.i(TAG, "[LightEtcEachMainScreen] mRoomNameList["+i+"]: "+this.mRoomNameList[i]);
			}
		}

		try
		{
			// For 1 to 6 rooms the batch-off column sits at design x 980. For 7 or 8 rooms it
			// moves to 1025, clear of the wider room grid. With 0 rooms neither button is created.
			if ((TotalRoomCount > 0) && (TotalRoomCount <= 6))
			{
				//일괄소등 해제
				BatchOff_Enable = new WpadImageView(context, 1, 230, 272, R.drawable.control_multisw_batch_en_normal, R.drawable.control_multisw_batch_en_pressed, 4030);
				ViewRegistration(back1Locate, BatchOff_Enable, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(169));
				BatchOff_Enable.setTouchDelayMs(300);
				//일괄소등
				BatchOff_Disable = new WpadImageView(context, 1, 230, 272, R.drawable.control_multisw_batch_dis_normal, R.drawable.control_multisw_batch_dis_pressed, 4031);
				ViewRegistration(back1Locate, BatchOff_Disable, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(441));
				BatchOff_Disable.setTouchDelayMs(300);
			}
			else if ((TotalRoomCount >= 7) && (TotalRoomCount <= 8))
			{
				//7개 이상일때는 버튼 위치가 오른쪽으로 이동한다.
				BatchOff_Enable = new WpadImageView(context, 1, 230, 272, R.drawable.control_multisw_batch_en_normal, R.drawable.control_multisw_batch_en_pressed, 4030);
				ViewRegistration(back1Locate, BatchOff_Enable, Common.ImgPosion.GetX(1025), Common.ImgPosion.GetY(169));
				BatchOff_Enable.setTouchDelayMs(300);
				BatchOff_Disable = new WpadImageView(context, 1, 230, 272, R.drawable.control_multisw_batch_dis_normal, R.drawable.control_multisw_batch_dis_pressed, 4031);
				ViewRegistration(back1Locate, BatchOff_Disable, Common.ImgPosion.GetX(1025), Common.ImgPosion.GetY(441));
				BatchOff_Disable.setTouchDelayMs(300);
			}

			//거실 등
			{

				LivingBackground = new WpadImageView(getContext(), 0, 291, 273, R.drawable.control_multisw_room_bg2, R.drawable.control_multisw_room_bg2, 3918);
				// The living panel is built for every room count, including 0, which uses
				// mLivRoomPos[0] = (359,304).
				ViewRegistration(getLayout(), LivingBackground,Common.ImgPosion.GetX(mLivRoomPos[TotalRoomCount][0]),Common.ImgPosion.GetY(mLivRoomPos[TotalRoomCount][1]));
				// For 7 or more rooms the living title is narrowed to 221 wide, the same width
				// RoomView uses for its 7- and 8-room titles. Otherwise it is 271 wide.
				if(TotalRoomCount >=7) {
					LivingTitleBtn = new WpadImageView(getContext(), 1, 221, 56, new int[]{R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed}, new int[]{R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed}, 4018);
					ViewRegistration(getLayout(), LivingTitleBtn, Common.ImgPosion.GetX(mLivRoomPos[TotalRoomCount][0]) + 10, Common.ImgPosion.GetY(mLivRoomPos[TotalRoomCount][1]) + 10);
					LivingTitleBtn.setTouchDelayMs(500);
					LivingTitleText = new WpadTextView(getContext(), false, 221, 56, 17, Color.BLACK, 30, true, 4100 + 8);
					ViewRegistration(getLayout(), LivingTitleText, Common.ImgPosion.GetX(mLivRoomPos[TotalRoomCount][0]) + 10, Common.ImgPosion.GetY(mLivRoomPos[TotalRoomCount][1]) + 10);
				}else {
					LivingTitleBtn = new WpadImageView(getContext(), 1, 271, 56, new int[]{R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed}, new int[]{R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed}, 4018);
					ViewRegistration(getLayout(), LivingTitleBtn, Common.ImgPosion.GetX(mLivRoomPos[TotalRoomCount][0]) + 10, Common.ImgPosion.GetY(mLivRoomPos[TotalRoomCount][1]) + 10);
					LivingTitleBtn.setTouchDelayMs(500);
					LivingTitleText = new WpadTextView(getContext(), false, 271, 56, 17, Color.BLACK, 30, true, 4100+8);
					ViewRegistration(getLayout(), LivingTitleText, Common.ImgPosion.GetX(mLivRoomPos[TotalRoomCount][0])+10, Common.ImgPosion.GetY(mLivRoomPos[TotalRoomCount][1])+10);
				}
				LivingLightBtn = new WpadImageView(getContext(), 1, 120, 120 ,new int[]{R.drawable.control_multisw_light_off_normal,R.drawable.control_multisw_light_off_pressed}, new int[]{R.drawable.control_multisw_light_on_normal,R.drawable.control_multisw_light_on_pressed},4008);
				// Placed from the preset position, not the panel position: 147 units left and 22
				// down from preset 1.
				ViewRegistration(getLayout(), LivingLightBtn, Common.ImgPosion.GetX(mLivPresetPos[TotalRoomCount][0]-147), Common.ImgPosion.GetY(mLivPresetPos[TotalRoomCount][1]+22));
				LivingLightBtn.setTouchDelayMs(300);
			}

			//거실 프리셋 1, 2
			{
				// Created for every room count, in the same row of mLivPresetPos as the living
				// panel.
				LivingP1 = new WpadImageView(context, 1, 74, 74,new int[]{R.drawable.btn_li_off_p1_normal,R.drawable.btn_li_off_p1_pressed},new int[]{R.drawable.btn_li_on_p1_normal,R.drawable.btn_li_on_p1_pressed},4020);
				ViewRegistration(back1Locate, LivingP1,Common.ImgPosion.GetX(mLivPresetPos[TotalRoomCount][0]), Common.ImgPosion.GetY(mLivPresetPos[TotalRoomCount][1]));
				LivingP1.setTouchDelayMs(300);
				//프리셋2
				LivingP2 = new WpadImageView(context, 1, 74, 74,new int[]{R.drawable.btn_li_off_p2_normal,R.drawable.btn_li_off_p2_pressed},new int[]{R.drawable.btn_li_on_p2_normal,R.drawable.btn_li_on_p2_pressed},4021);
				// Preset 2 shares preset 1's x and sits 91 design units lower.
				ViewRegistration(back1Locate, LivingP2,Common.ImgPosion.GetX(mLivPresetPos[TotalRoomCount][0]), Common.ImgPosion.GetY(mLivPresetPos[TotalRoomCount][1]+91));
				LivingP2.setTouchDelayMs(300);
			}
		}
		catch (RuntimeException e)
		{
			// A failure here skips the rest of this block, so later views in it stay null.
			LogUtil.errorLogInfo("",TAG,e);
		}
		catch (Exception e)
		{
			LogUtil.errorLogInfo("",TAG,e);
		}

		/*------------------------------------------------------------------------
		 * [Create] - Step5
		 * 화면 Update
		 ------------------------------------------------------------------------*/
		DebugLogOutput("[Create] - Step5 : Draw_Update");

		// Runs after the padding above, which guarantees the name list has an entry for the living
		// room and for every room.
		Draw_TitleUpdate();
		// Paints both models as loaded. In mode 0 later changes arrive through onBrReceive.
		Draw_Update(DEV_KIND.ALL);

		if(OPERATION_MODE == 0)
		{
			// Status 1 draws the batch buttons with Draw_AllLight(true) and status 0 with
			// Draw_AllLight(false). Any other value is only logged and leaves the buttons as
			// created.
			int getSW = wpadapi.GetBatchSwitchStatus();
			switch (getSW)
			{
				default :
					Log.w(TAG, "GetBatchSwitchStatus - ret : " + getSW);
					break;
				case 0 : // 일괄소등 해제중
					Draw_AllLight(false);
					break;
				case 1 : //일괄소등모드
					Draw_AllLight(true);
					break;
			}

			// Each call registers the action with the device API and also adds the shared
			// WALLPAD_NOTIFY filter. The models are already filled, so an incoming broadcast
			// refreshes existing data.
			Device_BrRegistration(true, DEV_KIND.INTLIGHT); //Intlight Br_Receiver 등록
			Device_BrRegistration(true, DEV_KIND.MULTISWITCH); //MultiSwitch Br_Receiver 등록

			if (MainActivity.getHideMenuOn() == true)
			{
				TransactionDisplay.APIList apilist = new TransactionDisplay.APIList();
				// The loop stops at once when multiSwitchAPI is null. Each device index is added
				// with a label from mRoomNameList[i], then integrated-light index 0 is added.
				for (int i = 0; multiSwitchAPI != null && i < multiSwitchAPI.data.DeviceCnt; i++)
				{
					apilist.Add(multiSwitchAPI, i,this.mRoomNameList[i]);
				}
				apilist.Add(intLightAPI, 0,"일체형조명");
				transactionDisplay = new TransactionDisplay(apilist, this);
			}

		}
		else
			if(OPERATION_MODE == 1)
			{
				// Sample mode always starts with the same batch-button state that a device status
				// of 1 would give.
				Draw_AllLight(true);
			}


	}


	private void DebugLogOutput(String output)
	{
		if(DEBUG_LOG_ON == true)
		{
			Log.d(TAG, output);
		}
	}

	/**
	 * 화면 종료시 발생 콜백
	 */
	@Override
	protected void onClose()
	{
		// The base class closes first. Receivers are then dropped in the reverse kind order of
		// registration.
		super.onClose();

		// In mode 1 both APIs are null, so nothing is unregistered.
		if(multiSwitchAPI != null) {
			Device_BrRegistration(false, DEV_KIND.MULTISWITCH); //Multi Br_Receiver 해제
		}

		if(intLightAPI != null) {
			Device_BrRegistration(false, DEV_KIND.INTLIGHT); //IntLight Br_Receiver 해제
		}

		// transactionDisplay exists only when the hidden menu was on during construction. The null
		// check covers a menu switched on later.
		if (MainActivity.getHideMenuOn() == true && transactionDisplay != null)
		{
			transactionDisplay.Close();
		}

		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	/**
	 * 팝업 결과값 반환 받는 콜백함수
	 * @param result : 반환values값을 받는 Intent
	 */
	@Override
	protected void onPopupResult(Intent result)
	{
		DebugLogOutput("[[[[ onPopupResult ]]]]");

		if(result != null)
		{
			try
			{
				// A missing SCREEN extra gives -1, which the default case ignores.
				int popup = result.getIntExtra("SCREEN", -1);

				switch (popup)
				{
					case 3200: //각방 전등 팝업 종료시 회신
					{
						// The string holds a header token, then for each device its light count
						// followed by one boolean per light. Example:
						// "LightOnOff;2;true;false;1;false;" splits into
						// {"LightOnOff","2","true","false","1","false"}, which describes 2
						// devices.
						String[] data = result.getStringExtra("LightOnOff").split(";");
						if(data != null) //인텐트값이 정상적으로 넘어왔다면 데이터 업데이트
						{
							if(data[0].equals("LightOnOff")) //Header 검사 정상적인지 확인
							{
								// The cursor walks the flat token list across all devices. It
								// starts at 1 to skip the header.
								int index = 1;
								for(byte bTdevice=0; bTdevice < mMultiSWData.DeviceCnt; bTdevice++) //디바이스횟수마다
								{
									// Despite its name, the flag becomes true when any light of
									// this device is reported on.
									boolean allLightOff = false;
									try
									{
										// A parse failure or a missing token ends only this
										// device. The exception is caught below and the loop goes
										// on to the next device.
										byte lightcount = Byte.parseByte(data[index++]);
										for(byte bTlight=0; bTlight < lightcount; bTlight++) //디바이스 불수 별 전체조명 상태 불러오기
										{
											boolean onoff = Boolean.parseBoolean(data[index++]);
											if(onoff == true)
											{
												allLightOff = true;
											}
											mMultiSWData.Device[bTdevice].device.setLightPower(bTlight, onoff);
										}
										// A device reported with any light on leaves batch-off:
										// its Set status is changed to Clr. A device with all
										// lights off keeps its status.
										if(mMultiSWData.Device[bTdevice].device.hBatchOffStatus == DataClasses.MultiSwitch.BATCHOFF_STATUS.Set &&
												allLightOff == true)
										{
											mMultiSWData.Device[bTdevice].device.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
										}
									}
									catch (RuntimeException e)
									{
										LogUtil.errorLogInfo("",TAG,e);
									}
									catch (Exception e)
									{
										Log.e(TAG, "[Exception Error] onPopupResult - LightEtcEachPopupRoomScreen setLight");
										LogUtil.errorLogInfo("",TAG,e);
									}
								}
							}
							else
							{
								break;
							}
						}
					}
						// Reached after the header matched. A header mismatch breaks out of the
						// switch before this redraw.
						Draw_Update(DEV_KIND.MULTISWITCH);
						break;

					case 3900: //거실 전등 팝업 종료시 회신
						// The returned array replaces the model's LightStatus as a whole. When the
						// extra is missing the old array is kept, but the panel is still redrawn.
						boolean[] indata =  result.getBooleanArrayExtra("LightStatus");

						if(indata != null) //인텐트값이 정상적으로 넘어왔다면 데이터 업데이트
						{
							mIntLightData.LightStatus = indata;
						}
						Draw_Update(DEV_KIND.INTLIGHT);
						break;
					default:
						break;
				}
			}
			catch (RuntimeException e)
			{
				LogUtil.errorLogInfo("",TAG,e);
			}
			catch (Exception e)
			{
				Log.e(TAG, "[onPopupResult] - Exception !!!");
				LogUtil.errorLogInfo("",TAG,e);
			}
		}

	}


	/**
	 * 브로드캐스트 수신 콜백
	 * @param intent : 브로드 캐스트 수신된 Intent
	 */
	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);
		String action = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + action);



		// STATUS carries the device index. The 0xF0 default marks a missing index, and that
		// broadcast is ignored. One device's data is refreshed without a device request, then
		// every room is redrawn on success.
		if (action.equals("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3800)"))
		{
			byte RoomIdx = intent.getByteExtra("STATUS", (byte) 0xF0);
			DebugLogOutput("RoomIdx : " + String.format("%02x", RoomIdx));
			if (RoomIdx != (byte) 0xF0)
			{
                int ret = Device_Update(false, DEV_KIND.MULTISWITCH, RoomIdx);

				if(ret >= 0)
				{
					Draw_Update(DEV_KIND.MULTISWITCH);
				}
			}
		}
		else if (action.equals("kr.co.evnoto.wallpadhomectrl.BR_HDCLIVINGLIGHT"))
		{
			DebugLogOutput("onBrReceive - BR_HDCLIVINGLIGHT");
            // The integrated-light panel is redrawn even when the refresh fails, using whatever
            // mIntLightData still holds.
            Device_Update(false, DEV_KIND.INTLIGHT, (byte) 0);
			Draw_Update(DEV_KIND.INTLIGHT);
		}
		else if(action.equals("WALLPAD_NOTIFY"))
		{
			// KIND 1050 calls Draw_AllLight(true) and 1051 calls Draw_AllLight(false). Every other
			// kind is only logged.
			int nKind = intent.getIntExtra("KIND", 0);
			DebugLogOutput("Receive Notify BR WALLPAD_NOTIFY : " + nKind);
			switch (nKind)
			{
				case 1050 :
					Draw_AllLight(true);
					break;
				case 1051 :
					Draw_AllLight(false);
					break;
			}

		}
	}

	/**
	 * 터치이벤트 발생시 콜백
	 * @param v
	 * @param event
	 */
	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);

		int id = v.getId();

		// Only the release of a touch triggers an action.
		if (event.getAction() == MotionEvent.ACTION_UP) //터치 이벤트 중 터치 드랍시점 발생시
		{
			boolean bOnOff;

			if (id == 4008)//거실 전등 On/Off
			{
				DebugLogOutput("onTouchEvent [LIGHT_LIV] BUTTON !!!");

				// Inverts the "any light on" state. Example: with lights {true,false,true,false}
				// the check gives true, so all lights are switched off. With all off they are
				// switched on.
				bOnOff = Util_RoomLightStatusCheck((byte) 0, DEV_KIND.INTLIGHT); //전등 전체의 상태를 반전을 취함
				bOnOff = !bOnOff;

				if (OPERATION_MODE == 0)
				{
					// Sound 101 marks success and 102 marks failure. Mode 0 does not redraw here;
					// the panel changes when the living-light broadcast arrives.
					if (Device_IntLight_LightOnOff(bOnOff) >= 0)
					{
						Sound().Play(101);
					}
					else
					{
						Sound().Play(102);
					}
				}
				else if (OPERATION_MODE == 1)
				{
					// The sample model changes and is redrawn at once. Switching the lights on
					// also redraws the batch buttons as in status 1.
					Sample_IntLight_LightOnOff(bOnOff);
					Sound().Play(101);

					if(bOnOff==true)
						Draw_AllLight(true);
				}
			}
			else if (id == 4018)// 거실 Room
			{
				DebugLogOutput("onTouchEvent [ROOM_LIV] BUTTON !!!");
				Sound().Play(101);
				Intent intent = new Intent();
				// The popup always gets the name list. In mode 1 it also gets the model's light
				// count and states, since there is no API to read them from.
				intent.putExtra("ROOM_NAME_ARRAY", mRoomNameList);

				if (OPERATION_MODE == 1)
				{
					intent.putExtra("LightCount", mIntLightData.LightCount);
					intent.putExtra("LightStatus", mIntLightData.LightStatus);
				}
				((MainActivity) getContext()).StartPopup(3900, intent);
			}
			else if (id == 4020)// 거실 프리셋1
			{
				DebugLogOutput("onTouchEvent [LIVING_P1] BUTTON !!!");

				if (OPERATION_MODE == 0)
				{
					// Program 1 with value 2 passes the checks in Device_LightProgramOnOff, which
					// accepts programs 1 and 2 and values 0..2.
					if (Device_LightProgramOnOff((byte) 1, (byte) 2) >= 0)
					{
						Sound().Play(101);
					}
					else
					{
						Sound().Play(102);
					}
				}
				else if (OPERATION_MODE == 1)
				{
					Sound().Play(101);

					// In sample mode a preset toggles all integrated lights, just like id 4008.
					// ProgramStatus is not changed.
					bOnOff = Util_RoomLightStatusCheck((byte) 0, DEV_KIND.INTLIGHT); //전등 전체의 상태를 반전을 취함
					bOnOff = !bOnOff;
					Sample_IntLight_LightOnOff(bOnOff);
					if(bOnOff==true)
						Draw_AllLight(true);
				}
			}
			else if (id == 4021)// 거실 프리셋2
			{
				DebugLogOutput("onTouchEvent [LIVING_P2] BUTTON !!!");

				if (OPERATION_MODE == 0)
				{
					// Same call as preset 1 but with program index 2.
					if (Device_LightProgramOnOff((byte) 2, (byte) 2) >= 0)
					{
						Sound().Play(101);
					}
					else
					{
						Sound().Play(102);
					}
				}
				else if (OPERATION_MODE == 1)
				{
					Sound().Play(101);

					// Same sample behaviour as preset 1.
					bOnOff = Util_RoomLightStatusCheck((byte) 0, DEV_KIND.INTLIGHT); //전등 전체의 상태를 반전을 취함
					bOnOff = !bOnOff;
					Sample_IntLight_LightOnOff(bOnOff);
					if(bOnOff==true)
						Draw_AllLight(true);
				}
			}
			else if (id >= 4000 && id <= 4007) //멀티 스위치 전구 On/Off
			{
				// Light button ids 4000..4007 map to device indexes 0..7, matching the 4000+index
				// ids set in RoomView.
				byte RoomIdx = (byte) (id - 4000);
				DebugLogOutput("onTouchEvent [LIGHT_" + (RoomIdx + 1) + "] BUTTON !!!");

				// Inverts the room's "any light on" state, so a partly lit room is switched fully
				// off.
				bOnOff = Util_RoomLightStatusCheck(RoomIdx, DEV_KIND.MULTISWITCH);
				bOnOff = !bOnOff;

				if (OPERATION_MODE == 0)
				{
					if (Device_MultiSwitch_LightOnOff(RoomIdx, bOnOff) >= 0)
					{
						Sound().Play(101);
					}
					else
					{
						Sound().Play(102);
					}
				}
				else if (OPERATION_MODE == 1)
				{
					// Sample_MultiSwitch_LightOnOff redraws the multi-switch rooms itself, so no
					// redraw is needed here.
					Sample_MultiSwitch_LightOnOff(RoomIdx, bOnOff);
					Sound().Play(101);
				}

			}
			else if (id >= 4010 && id <= 4017) //멀티 스위치 Room
			{
				// Title button ids 4010..4017 map to room indexes 0..7. The popup answers with
				// screen code 3200.
				int RoomIdx = id - 4010;
				DebugLogOutput("onTouchEvent [ROOM_" + (RoomIdx + 1) + "] BUTTON !!!");
				Sound().Play(101);
				Intent intent = new Intent();

				intent.putExtra("ROOM_INDEX", RoomIdx);
				intent.putExtra("ROOM_NAME_ARRAY", mRoomNameList);

				if (OPERATION_MODE == 1)
				{
					// In mode 1 the model is serialized in the same "LightOnOff;" format that case
					// 3200 of onPopupResult parses. A per-device light count array is sent with
					// it.
					intent.putExtra("DeviceCnt", mMultiSWData.DeviceCnt);
					byte[] tempLightCount = new byte[mMultiSWData.DeviceCnt];
					for(byte bTdevice=0; bTdevice < mMultiSWData.DeviceCnt; bTdevice++) //디바이스횟수마다
					{
						tempLightCount[bTdevice] = mMultiSWData.Device[bTdevice].device.hLightCnt;
					}
					intent.putExtra("LightCountArray", tempLightCount);

					String templightData = "LightOnOff;";
					for(byte bTdevice=0; bTdevice < mMultiSWData.DeviceCnt; bTdevice++) //디바이스횟수마다
					{
						byte lightCount = mMultiSWData.Device[bTdevice].device.hLightCnt;
						templightData += lightCount + ";";
						for(byte bTlight=0; bTlight < lightCount; bTlight++)
						{
							templightData += mMultiSWData.Device[bTdevice].device.getLightPower(bTlight) + ";";
						}
					}
					intent.putExtra("LightOnOff", templightData);
				}
				((MainActivity) getContext()).StartPopup(3200, intent);
			}
			else if (id == 4030) //멀티스위치 일괄소등 해제
			{
				DebugLogOutput("onTouchEvent [BATCHOFF_ENABLE] BUTTON !!!");

				if (OPERATION_MODE == 0)
				{
					// The batch buttons are not redrawn here. They change when a WALLPAD_NOTIFY
					// kind 1050 or 1051 arrives.
					if (Device_AllLightOnOff(false) >= 0)
					{
						Sound().Play(101);
					}
					else
					{
						Sound().Play(102);
					}
				}
				else if (OPERATION_MODE == 1)
				{
					// The device call for 4030 passes false, while the sample call passes true. In
					// Sample_AllLightOnOff, true restores the rooms that batch-off had switched
					// off.
					Sample_AllLightOnOff(true);
					Draw_AllLight(false);
					Sound().Play(101);
				}

			}
			else if (id == 4031) //멀티스위치 일괄소등
			{
				DebugLogOutput("onTouchEvent [BATCHOFF_DISABLE] BUTTON !!!");

				if (OPERATION_MODE == 0)
				{
					// Id 4031 passes true to SetBatchSwitchStatus, the opposite of id 4030.
					if (Device_AllLightOnOff(true) >= 0)
					{
						Sound().Play(101);
					}
					else
					{
						Sound().Play(102);
					}
				}
				else if (OPERATION_MODE == 1)
				{
					// Saves each room's state and switches the room off, then draws the batch
					// buttons as in status 1.
					Sample_AllLightOnOff(false);
					Draw_AllLight(true);
					Sound().Play(101);
				}

			}
		}
	}


	/**
	 * API Load
	 * 사용할 Device API를 Load한다.
	 * @return 0 : Success, < 0 : Fail(ErrorCode)
	 */
	private int Device_ApiLoad(WallPadAPI wpapi)
	{
		// Return codes: -1 when not in mode 0, -2 for a null API, -100 when a controller getter
		// throws, -4 or -5 for a missing multi-switch or integrated-light controller, and 0 on
		// success.
		if(OPERATION_MODE != 0) return -1;
        DebugLogOutput("[Device_ApiLoad] - Start");

        if(wpapi == null)
        {
            Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
            return -2;
        }
        else
        {
            DebugLogOutput("[Device_ApiLoad] - Step1 : Light API Load...");
            try
            {
                // Both getters share one try block, so a throw from either gives -100. A
                // controller obtained before the throw stays assigned.
                multiSwitchAPI = wpapi.Get_MultiSwitchController();
                intLightAPI = wpapi.Get_IntLightController();
            }
            catch (RuntimeException e)
            {
                LogUtil.errorLogInfo("",TAG,e);
                return -100;
            }
            catch (Exception e)
            {
                Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_MultiSwitchController");
                LogUtil.errorLogInfo("",TAG,e);
                return -100;
            }

            if(multiSwitchAPI == null)
            {
                Log.e(TAG, "[Device_ApiLoad] - lightApi is null");
                return -4;
            }
            if(intLightAPI == null)
            {
                Log.e(TAG, "[Device_ApiLoad] - intLightAPI is null");
                return -5;
            }
        }


        DebugLogOutput("[Device_ApiLoad] - OK");
        return 0;
	}

	/**
	 * Device Update
	 * Device를 Update한다. (실기기 요청 또는 API Data(모델) 업데이트)
	 *
	 * @param bReal [ true : 실기기 요청하여 업데이트, false : 요청하지 않고 업데이트 ]
	 * @param nDevKind Device Kind
	 * @param RoomIdx 멀티스위치 인덱스 (-1 = 전체)
	 * @return  0 : Success, < 0 : Fail(ErrorCode)
	 */
	private int Device_Update(boolean bReal, int nDevKind, byte RoomIdx) {

		DebugLogOutput("[Device_Update] - Start   (real : " + bReal + ", index:" + RoomIdx + ")");

		if (nDevKind == DEV_KIND.INTLIGHT)
		{
            // Returns the helper's own code. Only an unknown kind reaches the -100 below.
            return Device_Update_IntLight(bReal);
		}
		else if (nDevKind == DEV_KIND.MULTISWITCH)
		{
            return Device_Update_MultiSwitch(bReal, RoomIdx);
		}
		else
		{
			Log.w(TAG, "[Device_Update] - Not Support Device Kind (" + nDevKind + ")");
		}

        return -100;
	}

	/**
	 * Return codes: -1 when the API is missing, -2 when Refresh returns a negative value, -100 on
	 * an exception, -10 when the refreshed count is 0 or less, and 0 on success.
	 */
	private int Device_Update_MultiSwitch(boolean bReal, byte deviceIdx)
	{
		if(multiSwitchAPI == null)
		{
			//Error
			Log.e(TAG, "[Device_Update_MultiSwitch] multiSwitchAPI unload !!!");
			return -1;
		}
		else
		{
			try
			{
				// The byte index goes straight to Refresh, with -1 meaning every device as the
				// caller uses it. bReal chooses between a device request and a cache-only update.
				int ret = multiSwitchAPI.Refresh(deviceIdx, bReal);

				if (ret < 0)
				{
					Log.e(TAG, "[Device_Update] Refresh(" + deviceIdx + ", " + bReal + ")  ret = " + ret + " / ErrorCode = " + multiSwitchAPI.ErrorCode.ErrStr());
					return -2;
				}
			}
			catch (RuntimeException e)
			{
				LogUtil.errorLogInfo("",TAG,e);
				return -100;
			}
			catch (Exception e)
			{
				Log.e(TAG, "[Device_Update] - [Exception Error] multiSwitchAPI.Refresh(index:" + deviceIdx + ", real:" + bReal + ")");
				LogUtil.errorLogInfo("",TAG,e);
				return -100;
			}

			// The count is checked before the data is adopted. A refresh that reports no devices
			// leaves mMultiSWData as it was.
			if (multiSwitchAPI.data.DeviceCnt <= 0)
			{
				//Error
				Log.e(TAG, "[Device_Update] - DeviceCnt Out of range !!! (DeviceCnt:" + multiSwitchAPI.data.DeviceCnt + ")");
				return -10;
			}
			else
			{
				mMultiSWData = multiSwitchAPI.data;

				DebugLogOutput("---------------------------------------");
				DebugLogOutput("[Device_Update_MultiSwitch]");
				DebugLogOutput("---------------------------------------");
				DebugLogOutput("DeviceCnt   = " + multiSwitchAPI.data.DeviceCnt);
				byte tempDeviceCnt=multiSwitchAPI.data.DeviceCnt;

				// Only decides how much is logged: every device for -1, otherwise the single
				// device.
				if(deviceIdx == -1)
				{
					for (byte i = 0; i < tempDeviceCnt; i++) {
						DebugLogOutput(multiSwitchAPI.data.Device[i].device.ToDebugString(i));
					}
				}
				else
				{
					// The index is not range-checked here. It comes from the broadcast STATUS
					// value or from the constructor's -1.
					DebugLogOutput(multiSwitchAPI.data.Device[deviceIdx].device.ToDebugString(deviceIdx));
				}
				DebugLogOutput("---------------------------------------");
			}
		}
		DebugLogOutput("[Device_Update_MultiSwitch] - OK");
		return 0;
	}

	/**
	 * Return codes: -1 when the API is missing, -2 when Refresh returns a negative value, -100 on
	 * any exception, and 0 on success.
	 */
	private int Device_Update_IntLight(boolean bReal)
	{
		if(intLightAPI == null)
		{
			//Error
			Log.e(TAG, "[Device_Update_IntLight] intLightAPI unload !!!");
			return -1;
		}
		else
		{
			try
			{
				int ret = intLightAPI.Refresh(bReal);

				if (ret < 0)
				{
					//Error
					Log.e(TAG, "[Device_Update_IntLight] Refresh  ret (" + ret + ")   ErrorCode = " + intLightAPI.ErrorCode.ErrStr());
					return -2;
				}
			}
			catch (Exception e)
			{
				Log.e(TAG, "[Device_Update_IntLight] - [Exception Error] lightApi.Refresh()");
				Log.e(TAG, "[Device_Update_IntLight] - " + e.toString());
				e.printStackTrace();
				return -100;
			}

			// Adopted after every successful refresh. The debug dump below reads LightStatus and
			// both ProgramStatus entries.
			mIntLightData = intLightAPI.data;

			DebugLogOutput("---------------------------------------");
			DebugLogOutput("[Device_Update_IntLight]");
			DebugLogOutput("---------------------------------------");
			String tempData = new String();
			for(int i = 0; i < mIntLightData.LightStatus.length; i++)
			{
				tempData += String.format("[%d : %s]", (i+1), mIntLightData.LightStatus[i]);
			}
			DebugLogOutput("[Device_Update_IntLight] lightApi.LightStatus : " + tempData);
			DebugLogOutput("[Device_Update_IntLight] lightApi.AllLightStatus : " + mIntLightData.AllLightStatus);
			DebugLogOutput("[Device_Update_IntLight] intLightAPI.data.ProgramStatus[0] : " + mIntLightData.ProgramStatus[0]);
			DebugLogOutput("[Device_Update_IntLight] intLightAPI.data.ProgramStatus[1] : " + mIntLightData.ProgramStatus[1]);
			DebugLogOutput("---------------------------------------");

		}
		DebugLogOutput("[Device_Update_IntLight] - OK");

        return 0;
	}



	/**
	 * [Device Control]
	 * 멀티스위치 제어 함수
	 * @param RoomIdx : 해당 방 인덱스 (0 ~ DeviceCnt-1)
	 * @param bOnOff : ON/OFF (true:켬, false:끔)
	 * @return 0 : Success, < 0 : Fail (ErrorCode)
	 */
	private int Device_MultiSwitch_LightOnOff(byte RoomIdx, boolean bOnOff)
	{
		DebugLogOutput("[Device_MultiSwitch_LightOnOff] - Start   (RoomIdx : " + RoomIdx + " / OnOff : " + bOnOff + ")");

		if(multiSwitchAPI == null)
		{
			Log.e(TAG, "[Device_MultiSwitch_LightOnOff] multiSwitchAPI unload !!!");
			return -1;
		}

		// The range check uses the current model's DeviceCnt. Example: with 4 devices, indexes
		// 0..3 pass and 4..7 return -2 before any device call.
		if(RoomIdx < 0 || RoomIdx >= mMultiSWData.DeviceCnt)
		{
			//Error
			Log.w(TAG, "[Device_MultiSwitch_LightOnOff] Param (RoomIdx)  Out of range!!! (" + RoomIdx + ")");
			return -2;
		}
		else
		{
			try
			{
				// 0xFF is passed as the light index instead of a single light, and the room's
				// lights are switched together by one call.
				int ret = multiSwitchAPI.SetLightOnOff(RoomIdx, (byte) 0xFF, bOnOff);

				if (ret < 0)
				{
					Log.e(TAG, "[Device_MultiSwitch_LightOnOff] - [Return Error] multiSwitchAPI.SetLightOnOff(Index:" + RoomIdx + ", LightIdx:0xFF, OnOff:" + bOnOff + ")");
					Log.e(TAG, "[Device_MultiSwitch_LightOnOff] - Error (" + ret + ")   ErrorCode = " + multiSwitchAPI.ErrorCode.ErrStr());
					return -10;
				}
			}
			catch (RuntimeException e)
			{
				LogUtil.errorLogInfo("",TAG,e);
				return -100;
			}
			catch (Exception e)
			{
				Log.e(TAG, "[Device_MultiSwitch_LightOnOff] - [Exception Error] multiSwitchAPI.SetLightOnOff(Index:" + RoomIdx + ", LightIdx:0xFF, OnOff:" + bOnOff + ")");
				LogUtil.errorLogInfo("",TAG,e);
				return -100;
			}
		}
		DebugLogOutput("[Device_MultiSwitch_LightOnOff] - OK");
		return 0;
	}

	/**
	 * [Device Control]
	 * 일체형조명 전체 ON/OFF
	 * @param bOnOff : ON/OFF (true:켬, false:끔)
	 * @return 0 : Success, < 0 : Fail (ErrorCode)
	 */
	private int Device_IntLight_LightOnOff(boolean bOnOff)
	{
		DebugLogOutput("[Device_IntLight_LightOnOff] - Start   (OnOff : " + bOnOff + ")");

		if(intLightAPI == null)
		{
			Log.e(TAG, "[Device_IntLight_LightOnOff] intLightAPI unload !!!");
			return -1;
		}
		else
		{
			try
			{
				// Also passes 0xFF as the light index. Sound is the only feedback; the model is
				// refreshed later by the living-light broadcast.
				int ret = intLightAPI.LightControl((byte) 0xFF, bOnOff);

				if(ret < 0)
				{
					Log.e(TAG, "[Device_IntLight_LightOnOff] LightControl Error (" + ret + ")   ErrorCode = " + intLightAPI.ErrorCode.ErrStr());
					return -6;
				}
			}
			catch (Exception e)
			{
				Log.e(TAG, "[Device_IntLight_LightOnOff] - [Exception Error] lightApi.LightControl()");
				Log.e(TAG, "[Device_IntLight_LightOnOff] - " + e.toString());
				e.printStackTrace();
				return -100;
			}
		}

		DebugLogOutput("[Device_IntLight_LightOnOff] - OK");
		return 0;
	}

	/**
	 * [Device Control]
	 * 일괄소등모드 설정 ON/OFF
	 * @param bOnOff : ON/OFF (true:켬, false:끔)
	 * @return 0 : Success, < 0 : Fail (ErrorCode)
	 */
	private int Device_AllLightOnOff(boolean bOnOff)
	{
		DebugLogOutput("[Device_AllLightOnOff] - Start   (OnOff : " + bOnOff + ")");

		// mWpapi is set only in mode 0, so this method only reaches the device there.
		if(mWpapi == null)
		{
			Log.e(TAG, "[Device_AllLightOnOff] mWpapi unload !!!");
			return -1;
		}
		else
		{
			try
			{
				// Any negative result becomes -6. The inner test repeats the outer one and changes
				// nothing.
				int ret = mWpapi.SetBatchSwitchStatus(bOnOff);
				if(ret < 0)
				{
					if(ret < 0)
					{
						Log.e(TAG, "[Device_AllLightOnOff] SetBatchSwitchStatus Error ("+ret+")");
						return -6;
					}
				}
			}
			catch (RuntimeException e)
			{
				LogUtil.errorLogInfo("",TAG,e);
				return -100;
			}
			catch (Exception e)
			{
				Log.e(TAG, "[Device_AllLightOnOff] - [Exception Error] mWpapi.SetBatchSwitchStatus("+bOnOff+")");
				LogUtil.errorLogInfo("",TAG,e);
				return -100;
			}
		}

		DebugLogOutput("[Device_AllLightOnOff] - OK");
		return 0;
	}

	/**
	 * [Device Control]
	 * 일체형조명 프로그램 ON/OFF
	 * @param nProgramIdx : 설정 프로그램 인덱스 [ 1 : 프리셋1, 2 : 프리셋2 ]
	 * @param nOnOff : 설정 값 (0 ~ 2)
	 * @return 0 : Success, < 0 : Fail (ErrorCode)
	 */
	private int Device_LightProgramOnOff(byte nProgramIdx, byte nOnOff)
	{
		// Return codes: -1 for a missing API and also for a program index other than 1 or 2, -2
		// for a value outside 0..2, -6 for a negative API result, -100 on an exception, and 0 on
		// success.
		DebugLogOutput("[Device_LightProgramOnOff] - Start   (ProgramIdx : " + nProgramIdx + " / OnOff : " + nOnOff + ")");

		if (intLightAPI == null)
		{
			Log.e(TAG, "[Device_LightProgramOnOff] intLightAPI unload !!!");
			return -1;
		}
		else
		{
			if (nProgramIdx != 1 && nProgramIdx != 2)
			{
				Log.w(TAG, "[Device_LightProgramOnOff] Param (ProgramIdx)  Out of range!!! (" + nProgramIdx + ")");
				return -1;
			}
			else if (nOnOff != 0 && nOnOff != 1 && nOnOff != 2)
			{
				Log.w(TAG, "[Device_LightProgramOnOff] Param (OnOff)  Out of range!!! (" + nOnOff + ")");
				return -2;
			}
			else
			{
				try
				{
					int ret = intLightAPI.LightProgramControl(nProgramIdx, nOnOff);

					if (ret < 0)
					{
						Log.e(TAG, "[Device_LightProgramOnOff] AllLightControl Error (" + ret + ")   ErrorCode = " + intLightAPI.ErrorCode.ErrStr());
						return -6;
					}
				}
				catch (Exception e)
				{
					Log.e(TAG, "[Device_LightProgramOnOff] - [Exception Error] lightApi.LightProgramControl()");
					Log.e(TAG, "[Device_LightProgramOnOff] - " + e.toString());
					e.printStackTrace();
					return -100;
				}
			}
		}

		DebugLogOutput("[Device_LightProgramOnOff] - OK");
		return 0;
	}

	/**
	 * [Device Control]
	 * Device Br 등록 해제
	 * @param bOnOff : 등록 True / 해제 False
	 * @param nDevKind Device Kind
	 * @return 0 : OK , < 0 : Fail
	 */
	private int Device_BrRegistration(boolean bOnOff, int nDevKind)
	{
		// Registers with the device API first and adds the screen filters only if that succeeds,
		// so onBrReceive never listens for an action the API was not asked to send. An unknown
		// kind leaves the API null and returns -1.
		DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + bOnOff + ", nDevKind:" + nDevKind + ")");

		WallPadDevAPI brDevAPI = null;
		String actionName = null;

		if (nDevKind == DEV_KIND.MULTISWITCH)
		{
			brDevAPI = multiSwitchAPI;
			actionName = "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3800)";
		}
		else if (nDevKind == DEV_KIND.INTLIGHT)
		{
			brDevAPI = intLightAPI;
			actionName = "kr.co.evnoto.wallpadhomectrl.BR_HDCLIVINGLIGHT";
		}

		if (brDevAPI == null)
		{
			Log.e(TAG, "[Device_BrRegistration] - DevAPI unload !!!");
			return -1;
		}
		else
			if (bOnOff == true)
			{
				try
				{
					brDevAPI.regChangedBR(actionName);
				}
				catch (RuntimeException e)
				{
					LogUtil.errorLogInfo("",TAG,e);
					return -101;
				}
				catch (Exception e)
				{
					Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.regChangedBR");
					Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
					LogUtil.errorLogInfo("",TAG,e);
					return -101;
				}
				super.addBrActionFilter(actionName);
				// Added for each kind that registers, so in mode 0 the filter is added twice.
				super.addBrActionFilter("WALLPAD_NOTIFY");//일괄소등 상태 변경 알림 수신
			}
			else
			{
				try
				{
					brDevAPI.unregChangedBR(actionName);
				}
				catch (RuntimeException e)
				{
					LogUtil.errorLogInfo("",TAG,e);
					return -102;
				}
				catch (Exception e)
				{
					Log.e(TAG, "[Device_BrRegistration] - [Exception Error] DevAPI.unregChangedBR");
					Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
					LogUtil.errorLogInfo("",TAG,e);
					return -102;
				}
				super.removeBrActionFilter(actionName);
				// Removed for each kind that unregisters. Once onClose has handled both kinds,
				// WALLPAD_NOTIFY has been removed as often as it was added.
				super.removeBrActionFilter("WALLPAD_NOTIFY");
			}

		return 0;
	}

	/**
	 * [Draw] - Update Light Status
	 * Device별로 제어해야할 상태값이 변경됐을때만 해당 Device Kind로 Update해주면 된다.
	 * 생성자 최초 실행 Device_Update 뒤에 사용 할 때 or Br_Receiver or 팝업결과값
	 * @param nDevKind Device Kind
	 */
	private void Draw_Update(int nDevKind)
	{
		// ALL passes both tests, so one call repaints the living panel and every room.
		if(nDevKind == DEV_KIND.INTLIGHT || nDevKind == DEV_KIND.ALL)
		{
			boolean bLightStatus = Util_RoomLightStatusCheck((byte)0, DEV_KIND.INTLIGHT);
			Draw_LightStatusChange(0, bLightStatus, DEV_KIND.INTLIGHT);
		}

		if(nDevKind == DEV_KIND.MULTISWITCH || nDevKind == DEV_KIND.ALL)
		{
			// Loops over DeviceCnt rather than roomView.length. Draw_LightStatusChange skips
			// indexes with no view.
			if(mMultiSWData != null)
			{
				for (int i = 0; i < mMultiSWData.DeviceCnt; i++)
				{
					boolean bLightStatus = Util_RoomLightStatusCheck((byte)i, DEV_KIND.MULTISWITCH);

					if (bLightStatus == true)
					{
						Draw_LightStatusChange(i, true,DEV_KIND.MULTISWITCH);
					}
					else
					{
						Draw_LightStatusChange(i, false,DEV_KIND.MULTISWITCH);
					}
				}
			}
		}
	}

	private void Draw_TitleUpdate() {
		// Returns only when all three are null. The names then go to the living text from entry 0
		// and to room i from entry i+1, which relies on the padding done in the constructor.
		if(roomView==null && mIntLightData==null && mMultiSWData==null){
			return;
		}
		// 0번은 거실, 1번부터 각 방 이름
		LivingTitleText.setText(mRoomNameList[0]);
		for(int i=0; i<TotalRoomCount; i++){
			roomView[i].TitleText.setText(mRoomNameList[i+1]);
		}

	}

	/**
	 * [Draw] - 각 조명 on 상태 변화
	 * @param RoomIdx
	 * @param onoff
	 * @param DeviceType
	 */
	private void Draw_LightStatusChange(int RoomIdx, boolean onoff,int DeviceType)
	{
		Log.d(TAG, "[Draw_LightStatusChange] RoomIdx ["+RoomIdx+"], OnOff ["+onoff+"], nDevKind ["+DeviceType+"]");

		if(DeviceType == DEV_KIND.INTLIGHT)
		{
			// Off shows the front image and on shows the rear image. The same mapping is used for
			// rooms and presets.
			if (onoff != true)
			{
				LivingLightBtn.setButtonFrontImage();
				LivingTitleBtn.setButtonFrontImage();
			} else {
				LivingLightBtn.setButtonRearImage();
				LivingTitleBtn.setButtonRearImage();
			}

			// The living light and title buttons are set before this check, so they show off even
			// when no model was loaded.
			if(mIntLightData == null)
				return;

			// Preset images follow ProgramStatus[0] and [1] and ignore the on/off argument.
			if(mIntLightData.ProgramStatus[0] == true)
			{
				LivingP1.setButtonRearImage();
			}
			else
			{
				LivingP1.setButtonFrontImage();
			}

			if(mIntLightData.ProgramStatus[1] == true)
			{
				LivingP2.setButtonRearImage();
			}
			else
			{
				LivingP2.setButtonFrontImage();
			}
		}
		else if(DeviceType == DEV_KIND.MULTISWITCH)
		{
			if(roomView == null)
				return;

			// Indexes outside roomView are logged and skipped, so a refresh reporting more devices
			// than there are views changes nothing on screen.
			if(0 <= RoomIdx && RoomIdx < roomView.length)
			{
				if(onoff == true)
				{
					roomView[RoomIdx].RoomLightBtn.setButtonRearImage();
					roomView[RoomIdx].TitleBtn.setButtonRearImage();
				}
				else
				{
					roomView[RoomIdx].RoomLightBtn.setButtonFrontImage();
					roomView[RoomIdx].TitleBtn.setButtonFrontImage();
				}
			}
			else
			{
				Log.e(TAG, "[Draw_LightStatusChange] - param (RoomIdx:" + RoomIdx + ") Out of range!!!");
			}
		}

	}

	/**
	 * true gives BatchOff_Enable the plain disable call and BatchOff_Disable the disable-style
	 * image, and false does the reverse. An exception from a button that was never created is
	 * caught and logged.
	 */
	private void Draw_AllLight(boolean OnOff)
	{
		try
		{
			if (OnOff)
			{
				BatchOff_Enable.setButtonEventOffDisable();
				BatchOff_Disable.setButtonEventOffEnable(R.drawable.control_multisw_batch_dis_disable);
			}
			else
			{
				BatchOff_Enable.setButtonEventOffEnable(R.drawable.control_multisw_batch_en_disable);
				BatchOff_Disable.setButtonEventOffDisable();
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("",TAG,e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Draw_AllLight] - Exception !!!");
			LogUtil.errorLogInfo("",TAG,e);
		}
	}

	/**
	 * 정의된 Model값을 토대로 해당 Light Status값을 가져오는 함수 (Util)
	 * @param RoomIdx
	 * @param nDevKind Device Kind
	 * @return true == on , false == off
	 */
	private boolean Util_RoomLightStatusCheck(byte RoomIdx, int nDevKind)
	{
		// Reports true when at least one light of the chosen device is on. Example: integrated
		// lights {true,false,true,false} give true at i=0. A multi-switch room whose 3 lights are
		// all off gives false.
		boolean bOnOff = false;

		if(nDevKind == DEV_KIND.MULTISWITCH)
		{
			if(mMultiSWData == null)
			{
				return false;
			}
			if(mMultiSWData.Device == null)
			{
				return false;
			}

			// An index at or above DeviceCnt returns false, which callers treat as all lights off.
			if(mMultiSWData.DeviceCnt <= RoomIdx)
			{
				return false;
			}

			byte tempRoom = RoomIdx; //n번 방
			{
				for(byte i=0 ; i < mMultiSWData.Device[tempRoom].device.hLightCnt; i++)
				{
					if(mMultiSWData.Device[tempRoom].device.getLightPower(i) == true)
					{
						bOnOff = true;
						break; //하나라도 켜져있다면 얼른 빠져나온다.
					}
				}

			}
		}
		else if(nDevKind == DEV_KIND.INTLIGHT)
		{
			if(mIntLightData == null)
			{
				return false;
			}
			if (mIntLightData.LightStatus == null)
			{
				return false;
			}

			Log.e(TAG, "[Util_RoomLightStatusCheck-] " + "mIntLightData.LightCount = " + mIntLightData.LightCount);

			// Reads the first LightCount entries of LightStatus. Debug and error logs record each
			// entry on every call.
			for(byte i=0; i < mIntLightData.LightCount; i++)
			{
				Log.e(TAG, "[Util_RoomLightStatusCheck-] " + "mIntLightData.LightStatus["+i+"] = " + mIntLightData.LightStatus[i]);
			}
			for (byte i = 0; i < mIntLightData.LightCount; i++)
			{
				Log.d(TAG, "[Util_RoomLightStatusCheck] i = " + i);
				if (mIntLightData.LightStatus[i] == true)
				{
					Log.d(TAG, "[Util_RoomLightStatusCheck] ========== mIntLightData.LightStatus["+i+"] = " + mIntLightData.LightStatus[i]);
					bOnOff = true;
					break; //하나라도 켜져있다면 얼른 빠져나온다.
				}
			}
		}

		Log.d(TAG, "[Util_RoomLightStatusCheck] return -> bOnOff ["+bOnOff+"]");
		return bOnOff;
	}

	/**
	 * Returns the stored sample room count, or -10 if opening or reading the sample database
	 * throws. The database is closed right after a successful read.
	 */
	private int DB_GetSampleRoomNumber()
	{
		int ret = 0;

		try
		{
			WallpadSalesSampleData wssd = new WallpadSalesSampleData(getContext());
			ret = wssd.GetSampleRoomNumber();
			wssd.closeDB();
			DebugLogOutput("SALES_SAMPLE_MODE_ROOM_NUMBER " + ret);
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("",TAG,e);
			return -10;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception Error] DB_GetSampleRoomNumber");
			LogUtil.errorLogInfo("",TAG,e);
			return -10;
		}

		return ret;
	}

	private void Sample_DataDefaultSetting()
	{
		// The sample integrated light has four lights, with the first and third on.
		mIntLightData = new IntLightAPI.Data();
		mIntLightData.LightCount = 4;
		mIntLightData.LightStatus = new boolean[]{true, false, true, false};
		mMultiSWData = new MultiSwitchAPI.Data();

		byte bRoomCount = 6;
		// A stored count above 0 replaces the default of 6. Example: a stored 4 gives 4 rooms; 0
		// or the -10 error keeps 6.
		int roomnumber = DB_GetSampleRoomNumber();

		if(roomnumber > 0)
			bRoomCount = (byte)roomnumber;

		mMultiSWData.DeviceCnt = bRoomCount;
		mMultiSWData.Device = new DataClasses.MultiSwitch[mMultiSWData.DeviceCnt];
		// Replaced with one slot per sample room, so the 6-slot initial array no longer limits the
		// room count.
		SampleOldLight = new boolean[mMultiSWData.DeviceCnt];
		for(byte i=0 ; i < mMultiSWData.DeviceCnt; i++)
		{
			mMultiSWData.Device[i] = new DataClasses.MultiSwitch();
			byte bDefaultLightCnt = 0;
			byte bBatchSetStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
			boolean bDefaultLightStatus = false;

			// Rooms 0..5 get light counts 2, 3, 2, 1, 1, 2, with rooms 1, 2 and 4 starting on. A
			// room at index 6 or above keeps 0 lights, switched off.
			if(i==0)
			{
				bDefaultLightCnt = 2;
				bBatchSetStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				bDefaultLightStatus = false;
			}
			else if(i==1)
			{
				bDefaultLightCnt = 3;
				bBatchSetStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				bDefaultLightStatus = true;
			}
			else if(i==2)
			{
				bDefaultLightCnt = 2;
				bBatchSetStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				bDefaultLightStatus = true;
			}
			else if(i==3)
			{
				bDefaultLightCnt = 1;
				bBatchSetStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				bDefaultLightStatus = false;
			}
			else if(i==4)
			{
				bDefaultLightCnt = 1;
				bBatchSetStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				bDefaultLightStatus = true;
			}
			else if(i==5)
			{
				bDefaultLightCnt = 2;
				bBatchSetStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				bDefaultLightStatus = false;
			}

			// The following loop takes its bound from device.hLightCnt as read after this call.
			mMultiSWData.Device[i].setBasicInfo(bDefaultLightCnt, (byte) 0);
			for(byte bTlight=0; bTlight < mMultiSWData.Device[i].device.hLightCnt; bTlight++)
			{
				mMultiSWData.Device[i].device.setLightPower(bTlight, bDefaultLightStatus);
			}
			mMultiSWData.Device[i].device.hBatchOffStatus = bBatchSetStatus;
		}
	}

	/**
	 * Stores each sample room's "any light on" state when batch-off switches it off, and restores
	 * it when batch-off is released. This initializer runs before the constructor body, so the
	 * reallocation in Sample_DataDefaultSetting is kept.
	 */
	private boolean[] SampleOldLight = new boolean[]{false,false,false,false,false,false};//6개방의 전기상태를 기억하기 위함

	private boolean Sample_MultiSwitch_LightOnOff(byte RoomIdx, boolean bOnOff)
	{
		// 0xFF switches every room and clears its batch-off status. A single valid index does the
		// same for one room. Any other index returns false without redrawing.
		if(RoomIdx ==  (byte)0xFF)
		{
			for(byte i=0 ; i < mMultiSWData.DeviceCnt; i++)
			{
				for(byte bTlight=0; bTlight < mMultiSWData.Device[i].device.hLightCnt; bTlight++)
				{
					mMultiSWData.Device[i].device.setLightPower(bTlight, bOnOff);
				}
				mMultiSWData.Device[i].device.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr; //전체 ON/OFF때는 해당 디바이스(ROOM)의 일괄소등상태를 해제시킨다.
			}
		}
		else if (0 <= RoomIdx && RoomIdx < mMultiSWData.DeviceCnt)
		{
			for(byte bTlight=0; bTlight < mMultiSWData.Device[RoomIdx].device.hLightCnt; bTlight++)
			{
				mMultiSWData.Device[RoomIdx].device.setLightPower(bTlight, bOnOff);
			}
			mMultiSWData.Device[RoomIdx].device.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
		}
		else
		{
			//Error
			return false;
		}

		// Every room is redrawn, even when only one changed.
		Draw_Update(DEV_KIND.MULTISWITCH);

		return true;
	}

	private void Sample_IntLight_LightOnOff(boolean bOnOff)
	{
		if(mIntLightData == null)
			return;

		// Sets every element of the LightStatus array, whatever LightCount says, then repaints the
		// living panel.
		for(int i = 0; i < mIntLightData.LightStatus.length; i++)
		{
			mIntLightData.LightStatus[i] = bOnOff;
		}

		Draw_Update(DEV_KIND.INTLIGHT);
	}

	/**
	 * Returns -1 or -2 when the model or its device array is missing, otherwise 0. true restores
	 * the rooms marked Set, and false saves and switches off the rooms marked Clr.
	 */
	private int Sample_AllLightOnOff(boolean bOnOff)
	{
		if(mMultiSWData == null)
			return -1;
		if(mMultiSWData.Device == null)
			return -2;
		//ON일때 즉 일괄소등 해제일때는 일괄소등 상태인 방의 전기상태를 저장된 값으로 복원한다.

		if(bOnOff == true)
		{
			for(byte i = 0; i < mMultiSWData.DeviceCnt; i++)
			{
				if(mMultiSWData.Device[i].device.hBatchOffStatus == DataClasses.MultiSwitch.BATCHOFF_STATUS.Set)
				{
					// Restores one boolean per room, not per light. Example: room 0 with one of
					// its two lights on is saved as true and comes back with both lights on.
					Sample_MultiSwitch_LightOnOff(i, SampleOldLight[i]); //해당 방불 이전 상태로 복원
					mMultiSWData.Device[i].device.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
				}
			}
			return 0;
		}

		//OFF일때 즉 일괄소등일때는 방에 있는 전기상태에 대한 미리저장행위
		for(byte i = 0; i < mMultiSWData.DeviceCnt; i++)
		{
			// A room already marked Set keeps its saved value, so pressing batch-off twice does
			// not overwrite it with off.
			if(mMultiSWData.Device[i].device.hBatchOffStatus == DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr) //Device별로 이미 Set상태면 그대로
			{
				SampleOldLight[i] = Util_RoomLightStatusCheck(i, DEV_KIND.MULTISWITCH);
				Sample_MultiSwitch_LightOnOff(i, false);
				mMultiSWData.Device[i].device.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Set;
			}
		}

		return 0;
	}

	/**
	 * RoomView
	 * @param x : 해당 View의 X 좌표
	 * @param y : 해당 View의 Y 좌표
	 */
	private class RoomView
	{
		//1. 방 Background
		private WpadImageView RoomBackground = null;

		//2. 방 Title Text Button
		private WpadImageView TitleBtn = null;
		/**
		 * Public so Draw_TitleUpdate can set the room name. Its id is 4100 plus the room index.
		 */
		public WpadTextView TitleText = null;

		//3. 방 전등 On/Off Button
		private WpadImageView RoomLightBtn = null;


		/**
		 * 방 View 초기화
		 * [1. 방배경이미지], [2. 방 타이틀], [3. 방 전등 버튼]을 생성한다.
		 */
		public RoomView(int x, int y, int index)
		{
			// Chooses panel sizes and images from TotalRoomCount. Rooms 1..6 use wide panels and
			// rooms 7 or 8 use narrow ones. Each branch registers background, title button, title
			// text and light button in that order, so the light button lies above the background.
			if(TotalRoomCount == 0)
			{
				//아무것도 안생성
				Log.w(TAG, "[RoomView] - Room Create Zero -> Nothing");
			}
			else if((TotalRoomCount >= 1) && (TotalRoomCount <= 6))
			{
				Log.i(TAG, "[RoomView] - Room Create 1~6 (" + TotalRoomCount + ") idx : " + index);

				// A single room always uses the 291-wide bg2 panel.
				if(TotalRoomCount == 1) //1개일시 무조건 이미지 큰것
				{
					RoomBackground = new WpadImageView(getContext(), 0, 291, 273, R.drawable.control_multisw_room_bg2, R.drawable.control_multisw_room_bg2, index + 3910);
					ViewRegistration(getLayout(),RoomBackground,x,y);
				}
				else if (index == (TotalRoomCount - 1) / 2 - (((TotalRoomCount - 1) % 2) == 0 ? 1 : 0)
						|| index == TotalRoomCount - 1) {

					// bg2 goes to the index (n-1)/2 minus 1 when n-1 is even, or (n-1)/2
					// otherwise, and to the last index. Example: n=5 gives 4/2-1 = 1 and 4, and
					// n=4 gives 3/2 = 1 and 3. These are the last rooms of each row in mRoomPos.
					RoomBackground = new WpadImageView(getContext(), 0, 291, 273, R.drawable.control_multisw_room_bg2, R.drawable.control_multisw_room_bg2, index + 3910);
					ViewRegistration(getLayout(),RoomBackground,x,y);
				}else{
					RoomBackground = new WpadImageView(getContext(), 0, 289, 273, R.drawable.control_multisw_room_bg1, R.drawable.control_multisw_room_bg1, index + 3910);
					ViewRegistration(getLayout(),RoomBackground,x,y);
				}


				// Ids are 4010+index for the title, 4100+index for the text, 4000+index for the
				// light and 3910+index for the background. onTouchEvent maps the 4000 and 4010
				// ranges back to room indexes.
				TitleBtn = new WpadImageView(getContext(), 1, 271, 56, new int[]{R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed}, new int[]{R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed}, index + 4010);
				ViewRegistration(getLayout(), TitleBtn, x + 10, y + 10);
				TitleBtn.setTouchDelayMs(300);
				TitleText = new WpadTextView(getContext(), false, 271, 56, 17, Color.BLACK, 30, true, 4100+index);
				ViewRegistration(getLayout(), TitleText, x+10, y+10);
				RoomLightBtn = new WpadImageView(getContext(), 1, 120, 120 ,new int[]{R.drawable.control_multisw_light_off_normal,R.drawable.control_multisw_light_off_pressed}, new int[]{R.drawable.control_multisw_light_on_normal,R.drawable.control_multisw_light_on_pressed},4000+index);
				// On wide panels the light button sits 86 right and 108 down from the panel
				// corner. Narrow 7- and 8-room panels use 61 instead of 86.
				ViewRegistration(getLayout(), RoomLightBtn, x + 86, y + 108);
				RoomLightBtn.setTouchDelayMs(300);

			}
			else if(TotalRoomCount == 7)
			{
				Log.i(TAG, "[RoomView] - Room Create 7 (" + TotalRoomCount + ") idx : " + index);

				// With 7 rooms, indexes 3 and 6 get the 241-wide bg4 panel and the rest get the
				// 239-wide bg3 panel.
				if(index == 3 || index == 6)
				{
					RoomBackground = new WpadImageView(getContext(), 0, 241, 273, R.drawable.control_multisw_room_bg4, R.drawable.control_multisw_room_bg4, index + 3910);
					ViewRegistration(getLayout(),RoomBackground,x,y);
				}
				else
				{
					RoomBackground = new WpadImageView(getContext(), 0, 239, 273, R.drawable.control_multisw_room_bg3, R.drawable.control_multisw_room_bg3, index + 3910);
					ViewRegistration(getLayout(),RoomBackground,x,y);
				}
				TitleBtn = new WpadImageView(getContext(), 1, 221, 56, new int[]{R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed}, new int[]{R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed}, index + 4010);
				ViewRegistration(getLayout(), TitleBtn, x + 10, y + 10);
				TitleBtn.setTouchDelayMs(300);
				TitleText = new WpadTextView(getContext(), false, 221, 56, 17, Color.BLACK, 30, true, 4100+index);
				ViewRegistration(getLayout(), TitleText, x+10, y+10);
				RoomLightBtn = new WpadImageView(getContext(), 1, 120, 120 ,new int[]{R.drawable.control_multisw_light_off_normal,R.drawable.control_multisw_light_off_pressed}, new int[]{R.drawable.control_multisw_light_on_normal,R.drawable.control_multisw_light_on_pressed},4000+index);
				ViewRegistration(getLayout(), RoomLightBtn, x + 61, y + 108);
				RoomLightBtn.setTouchDelayMs(300);

			}
			else if(TotalRoomCount == 8)
			{
				Log.i(TAG, "[RoomView] - Room Create 8 (" + TotalRoomCount + ") idx : " + index);

				// With 8 rooms, indexes 3 and 7 get the 241-wide bg4 panel.
				if(index == 3 || index == 7)
				{
					RoomBackground = new WpadImageView(getContext(), 0, 241, 273, R.drawable.control_multisw_room_bg4, R.drawable.control_multisw_room_bg4, index + 3910);
					ViewRegistration(getLayout(),RoomBackground,x,y);
				}
				else
				{
					RoomBackground = new WpadImageView(getContext(), 0, 239, 273, R.drawable.control_multisw_room_bg3, R.drawable.control_multisw_room_bg3, index + 3910);
					ViewRegistration(getLayout(),RoomBackground,x,y);
				}
				TitleBtn = new WpadImageView(getContext(), 1, 221, 56, new int[]{R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed}, new int[]{R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed}, index + 4010);
				ViewRegistration(getLayout(), TitleBtn, x + 10, y + 10);
				TitleBtn.setTouchDelayMs(300);
				TitleText = new WpadTextView(getContext(), false, 221, 56, 17, Color.BLACK, 30, true, 4100+index);
				ViewRegistration(getLayout(), TitleText, x+10, y+10);
				RoomLightBtn = new WpadImageView(getContext(), 1, 120, 120 ,new int[]{R.drawable.control_multisw_light_off_normal,R.drawable.control_multisw_light_off_pressed}, new int[]{R.drawable.control_multisw_light_on_normal,R.drawable.control_multisw_light_on_pressed},4000+index);
				ViewRegistration(getLayout(), RoomLightBtn, x + 61, y + 108);
				RoomLightBtn.setTouchDelayMs(300);

			}
		}
	}

}
