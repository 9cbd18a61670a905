/*
 * Builds and runs a wall-pad lighting screen with one living-light panel and one panel per
 * energy-meter room, each with a power button and a title button that opens a room popup, plus two
 * batch buttons. In mode 0 the constructor loads the living-light and energy-meter APIs from the
 * WallPadAPI, refreshes their data, draws it and registers broadcasts, so later broadcasts refresh
 * the data and redraw. In mode 1 it builds sample data in memory, and touches edit that data
 * directly and redraw. All paths share one slot numbering: slot 0 is the living light and slot 1+i
 * is energy-meter room i, in mPos columns, mRoomNameList, view IDs and the light-support table.
 * The constructor must fill the data before it computes the room counts, because the counts choose
 * the layout row and the number of views. onClose undoes the broadcast registration.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadSalesSampleData;
import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.EnergyMeterAPI;
import com.artncore.wallpadapi.IntLightAPI;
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
 * A WpadScreen whose constructor does all loading and view building, while the overridden onClose,
 * onPopupResult, onBrReceive and onTouchEvent hooks react to later events using the fields set
 * there.
 */
public class LightHdcLightEnergyMeterMainScreen extends WpadScreen {
	
    private final String TAG = "LightHdcLightEnergyMeterMainScreen";                                                     //디버그용 태그 문자열
	private final boolean DEBUG_LOG_ON = true;                                                                          //디버그 로그 출력 여부
	
	/**
	 * Copied from mEnergyMeterData.RoomCnt in the constructor and left at 0 when no energy-meter
	 * data exists, which stops every loop over energy-meter rooms and keeps the total at the
	 * living-light count alone.
	 */
	public int mEnergyMeteRMCnt = 0;                                                                                    //조명제어기 룸 갯수 변수
    /**
     * The constructor sets this to 1 whatever the mode or load result, so the living light always
     * takes slot 0 and energy-meter rooms start at slot 1.
     */
    public int nIntLightRMCnt = 0;                                                                                      //거실조명 룸 갯수 변수
	/**
	 * Chooses the layout row mPos[nTotalRMCnt - 1] and the panel size in both room view classes;
	 * for example 4 energy-meter rooms give 1 + 4 = 5 and row 4.
	 */
	public int nTotalRMCnt = 0;                                                                                         //전체 룸 갯수 변수
    /**
     * Holds the living-light panel views; an entry stays null when building it threw, and the
     * array stays null when the count check fails.
     */
    private IntLightRMView[] mIntLightRMView = null;                                                                     //거실조명 UI 생성 변수 (Create)/////////////////////
	/**
	 * Holds the panel views for energy-meter rooms, indexed by room index; entries and the array
	 * can be null for the same reasons as the living-light array.
	 */
	private EnergyMeterRMView[] mEnergyMeterRMView = null;                                                                     //조명제어기 UI 생성 변수 (Create)/////////////////////
	
	/**
	 * Only 0 and 1 survive the constructor, since any other value passed in is replaced with 0
	 * before anything else reads it.
	 */
	private int OPERATION_MODE = -1;                                                                                    //동작모드 변수 (0=일반, 1=판매용)
	/**
	 * Slot-indexed names: entry 0 names the living light and entry i+1 names energy-meter room i;
	 * the constructor pads it so every energy-meter room has an entry.
	 */
	private String[] mRoomNameList = null;                                                                              //조명이름 배열 변수
    /**
     * In mode 0 this refers to the API's own data object after a successful refresh, and in mode 1
     * to sample data built here; it stays null when the API fails to load or reports no rooms.
     */
    private EnergyMeterAPI.Data mEnergyMeterData = null;                                                                     //조명제어기 데이터 객체
    /**
     * In mode 0 this refers to the living-light API's data after a successful refresh, and in mode
     * 1 to a sample object with four lights; it stays null if the load fails.
     */
    private IntLightAPI.Data mIntLightData = null;

    /**
     * Layout table indexed as [total rooms - 1][slot][x or y], with values passed through
     * Common.ImgPosion; rows 0 to 5 hold six columns, row 6 holds seven and row 7 holds eight. For
     * example 3 energy-meter rooms give row 3, the living light at (200,169) and the rooms at
     * (489,169), (200,440) and (489,440).
     */
    private int[][][] mPos =                                                                                            //조명 UI 고정 배열값
			{																											//객체 위치 인덱스 [전체 방수][객체 위치 인덱스][x,y]
					{{359,304}, {0,0},     {0,0},      {0,0},       {0,0},   {0,0}},
					{{200,304}, {489,304}, {0,0},      {0,0},       {0,0},   {0,0}},
					{{70 ,304}, {359,304}, {648,304},  {0,0},       {0,0},   {0,0}},
					{{200,169}, {489,169}, {200,440},  {489,440},   {0,0},   {0,0}},
					{{70 ,169}, {359,169}, {648,169},  {212,440},   {501,440},{0,0}},
					{{70 ,169}, {359,169}, {648,169},  {70 ,440},   {359,440}, {648,440}},
					{{25 ,169}, {264,169}, {503,169},  {742,169},   {153,440}, {392,440},  {631,440}},
					{{25 ,169}, {264,169}, {503,169},  {742,169},   {25 ,440}, {264,440},  {503,440}, {742,440}}
			};

	private int[][] mLivRoomPos = {{359,304},{200,304},{70,304},{200,169},{70,169},{70,169},{25,169},{25,169}};           //거실 램프, 프리셋 1,2 기준좌표 고정 배열
	private int[][] mLivPresetPos = {{544,392},{390,392},{254,388},{390,255},{252,255},{252,255},{174,255},{174,255}};   // (21280,21281)
	
    /**
     * Set only on the mode-0 path; Device_AllLightOnOff sends the batch switch command through it.
     */
    private WallPadAPI mWpapi = null;                                                                                   //월패드 객체
	/**
	 * Filled by Device_ApiLoad in mode 0 and left null in mode 1, which every device call checks
	 * before use.
	 */
	private EnergyMeterAPI mEnergyMeterAPI = null;                                                                           //조명제어기API 객체
	/**
	 * Filled by Device_ApiLoad in mode 0 and left null in mode 1; its broadcast action is
	 * registered under DEV_KIND.INTLIGHT.
	 */
	private IntLightAPI mIntLightAPI = null;                                                                           //거실조명API 객체
	/**
	 * Created only in mode 0 while the hidden menu is on, and closed in onClose.
	 */
	private TransactionDisplay transactionDisplay = null;                                                               //히든메뉴용 트랜잭션 표시 객체 
	
	//조명 명령 지원 장치 정보/////////////////////////////////////////////////////////////////////////
	public int nLightSupportDeviceCnt = 0;                                                                              //조명 명령을 지원하는 장치 개수 (조명개수가 1개이상이면 지원)
	/**
	 * Holds the slot numbers counted in nLightSupportDeviceCnt, in ascending slot order, and is
	 * passed to the room popup; null when no slot has lights.
	 */
	private int[] anLightSupportDeviceTable = null;                                                                     //조명 명령을 지원하는 장치 테이블 (조명개수가 1개이상이면 지원)

	private long mLastClickTime = 0;
	private final long MIN_CLICK_INTERVAL = 2000;                                                       //연속클릭 방지 체크를 위한 설정값

    /**
     * Selects the device that a refresh, a redraw or a broadcast registration acts on; only
     * Draw_Update handles ALL, while Device_Update logs and rejects it.
     */
    public class DEV_KIND                                                                                        //디바이스(장치) 종류에 대한 열거체 //####################################################
    {
        public static final int ALL = 0;                                                                                //모두다
        public static final int INTLIGHT = 1;                                                                           //거실조명
        public static final int MULTISWITCH = 2;                                                                        //조명제어기
    }
	
    /**
     * Full-screen background image, added before the room panels so the panels are laid over it.
     */
    private WpadImageView IMG_BACKGROUND;                                                                               //조명 백그라운드
    /**
     * Batch button with view ID 21290; Draw_AllLight leaves exactly one of the two batch buttons
     * released after its delay.
     */
    private WpadImageView BTN_BATCH_OFF_ENABLE;                                                                         //모두끄기 버튼
    /**
     * Batch button with view ID 21291, placed under 21290 in the same column.
     */
    private WpadImageView BTN_BATCH_OFF_DISABLE;                                                                         //모두커짐 버튼
	
    /**
     * The steps run in a fixed order: store the mode, load or build the data, derive the counts
     * and the light table, build the background, panels and batch buttons, draw titles and states,
     * then in mode 0 read the batch state and register broadcasts.
     */
    public LightHdcLightEnergyMeterMainScreen(Context context, RelativeLayout relativeLayout, WallPadAPI wpapi, int nOperatingMode, String[] sName) {
		super(context, relativeLayout);
		Log.i(TAG, "[LightHdcLightEnergyMeterMainScreen] START");
	    
		//[Step1] 초기화(변수값 할당)
		DebugLogOutput("[Create] - Step1 : Data Create");
		// The mode is stored before Device_ApiLoad runs, because that method returns -1 unless
		// OPERATION_MODE is 0.
		OPERATION_MODE = nOperatingMode;
		mRoomNameList = sName;
	    
		//[Step2] 장치 API 로드 및 데이터 갱신 (모드 판별 포함)
		DebugLogOutput("[Create] - Step2 : Device API Load & Update");
		
		if(OPERATION_MODE == 0)                                                        //Case 일반 모드 (공용데이터 제어)
		{
			DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
		    mWpapi = wpapi;
		    
		    // Device_ApiLoad returns 0 only when both APIs were obtained; a negative result skips
		    // both refreshes, so both data fields stay null.
		    if(Device_ApiLoad(wpapi) >= 0)
		    {
                // The living-light refresh ignores the room argument; the energy-meter refresh
                // passes -1 so Device_Update_MultiSwitch logs every room.
                Device_Update(false, DEV_KIND.INTLIGHT, (byte) 0);
                Device_Update(false, DEV_KIND.MULTISWITCH, (byte) -1);
		    }
		}
		else if (OPERATION_MODE == 1) //Case 판매용 모드 (샘플 데이터 설정)
		{
			DebugLogOutput("[LightHdcLightEnergyMeterMainScreen] OPERATION_MODE = MODE_BUSINESS_SAMPLE");
		    // The energy-meter and living-light sample data are built here. Both APIs stay null in
		    // this mode.
		    Sample_DataDefaultSetting();
		}
		else                                                                                                                //Case 예외 (일반모드 처리함)
		{
			DebugLogOutput("[LightHdcLightEnergyMeterMainScreen] OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
			// An unknown mode is rewritten to 0 and then takes the same load and refresh steps as
			// mode 0.
			OPERATION_MODE = 0;
			mWpapi = wpapi;
			if(Device_ApiLoad(wpapi) >= 0)
			{
				Device_Update(false, DEV_KIND.INTLIGHT, (byte) 0);
				Device_Update(false, DEV_KIND.MULTISWITCH, (byte) -1);
			}
		}
	    
	    // The living-light slot is counted even when its data failed to load;
	    // Util_RoomLightStatusCheck and Util_MakeLightDeviceTable treat null living-light data as
	    // a light that is off or has no lights.
	    nIntLightRMCnt = 1;
		
		// Guarded because failed loads leave mEnergyMeterData null.
		if (mEnergyMeterData != null) {
			mEnergyMeteRMCnt = mEnergyMeterData.RoomCnt;
		}

		// Worked case: a living light plus 6 energy-meter rooms gives 7, so the panels use row 6
		// of mPos and the narrow panel layout.
		nTotalRMCnt = nIntLightRMCnt + mEnergyMeteRMCnt;
	    
	    // Must run after nTotalRMCnt and both data fields are set, since it walks every slot and
	    // reads each slot's light count.
	    Util_MakeLightDeviceTable();                                                  //전체조명 명령가능 장치 테이블 생성 함수 호출
		
		//[Step3] 화면 기본요소 생성
		DebugLogOutput ("[Create] - Step3 : Image Create");
		// Non-button background view of 1280 by 690 with ID 21100, registered with a Y offset of
		// 110 through Common.ImgPosion.
		IMG_BACKGROUND = new WpadImageView(context,
				0,
				1280, 690,
				R.drawable.bg_body,
				0,
				21100	);
		
		ViewRegistration(relativeLayout, IMG_BACKGROUND, Common.ImgPosion.GetX(0),  Common.ImgPosion.GetY(0 + 110));           //백그라운드 그림 (어두운바탕그림)
		
		//[Step4] 화면 조명 아이템 View 생성
		DebugLogOutput("[Create] - Step4 : Room & Button Create");
		
		//[Step4.1] 거실조명 RoomView 생성 ///////////////////////////////////////////////////
	    try                                                                                                                     //try 코드 실행 중, 발생할 수 있는 예외사항에 대한 캐치 코드
	    {
            // Panels are built only for 1 to 8 living lights; otherwise mIntLightRMView stays
            // null, and the drawing methods check for that.
            if(nIntLightRMCnt > 0 && nIntLightRMCnt <= 8)
		    {
                mIntLightRMView = new IntLightRMView[nIntLightRMCnt];
		    	
			    for (int i = 0; i < nIntLightRMCnt; i++)                                                                            //할당된 거실조명 전체 개수만큼 루프
			    {
			    	try                                                                                                             //try 코드 실행 중, 발생할 수 있는 예외사항에 대한 캐치 코드
				    {
				    	//대상 Room 좌상단 위치 계산 (하나씩 할당)
				    	int nRoomLeft = Common.ImgPosion.GetX(mPos[nTotalRMCnt - 1][i][0]);
				    	int nRoomTop = Common.ImgPosion.GetY(mPos[nTotalRMCnt - 1][i][1]);
				    	
					    // With index i = 0 the panel receives view IDs 21200 for power, 21250 for
					    // title and 21300 for text, which onTouchEvent maps back to the living
					    // light.
					    mIntLightRMView[i] = new IntLightRMView(nRoomLeft, nRoomTop, i); //RoomView 생성

				    }
				    catch(RuntimeException e)
				    {
					    LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
					    // A failure on one panel leaves that entry null and the loop moves on, so
					    // the other panels are still built.
					    mIntLightRMView[i] = null;
				    }
                    catch (Exception e)                                                                                                     //Exception 발생 시, 수행될 catch 블럭 
				    {
					    Log.e("LightHdcLightEnergyMeterMainScreen", "[Exception Error] - [Create] roomView new : " + e.toString());
					    LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
					    mIntLightRMView[i] = null;
				    }
			    }
		    }
		    else
		    {
			    Log.e("LightHdcLightEnergyMeterMainScreen", "[LightHdcLightEnergyMeterMainScreen] DeviceCnt  Out of range!!! (" + nIntLightRMCnt + ")");
		    }
	    }
        catch (RuntimeException e)                                                                                                  //RuntimeException 발생 시, 수행될 catch 블럭 
	    {
		    // The outer catches leave the living-light array in whatever state it reached, and the
		    // constructor carries on to the energy-meter panels.
		    LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
	    }
	    catch (Exception e)                                                                                                         //Exception 발생 시, 수행될 catch 블럭 
	    {
		    LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
	    }

        //[Step4.2] 조명제어기 RoomView 생성
        try                                                                                                                     //try 코드 실행 중, 발생할 수 있는 예외사항에 대한 캐치 코드
        {
            // Energy-meter panels are built only for 1 to 8 rooms; with no loaded data the count
            // is 0, so no array is created and the error is logged.
            if(mEnergyMeteRMCnt > 0 && mEnergyMeteRMCnt <= 8)
            {
                mEnergyMeterRMView = new EnergyMeterRMView[mEnergyMeteRMCnt];

                for (int i = 0; i < mEnergyMeteRMCnt; i++)                                                                            //할당된 조명제어기 전체 개수만큼 루프
                {
                    try                                                                                                             //try 코드 실행 중, 발생할 수 있는 예외사항에 대한 캐치 코드
                    {
                        //대상 Room 좌상단 위치 계산 (거실조명 뒤에 배치)
                        int nRoomLeft = Common.ImgPosion.GetX(mPos[nTotalRMCnt - 1][nIntLightRMCnt + i][0]);
                        // The column index is offset by nIntLightRMCnt so energy-meter rooms
                        // follow the living light; for 2 rooms the total is 3, so row 2 gives room
                        // 0 the point (359,304) and room 1 the point (648,304).
                        int nRoomTop = Common.ImgPosion.GetY(mPos[nTotalRMCnt - 1][nIntLightRMCnt + i][1]);

                        // Passing i + 1 makes the view IDs follow the living light's: room 0 gets
                        // power ID 21201 and title ID 21251, and onTouchEvent subtracts the
                        // offsets back to room index 0.
                        mEnergyMeterRMView[i] = new EnergyMeterRMView(nRoomLeft, nRoomTop, i + 1); //RoomView 생성

                    }
                    catch(RuntimeException e)
                    {
                        LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
                        mEnergyMeterRMView[i] = null;
                    }
                    catch (Exception e)                                                                                                     //Exception 발생 시, 수행될 catch 블럭
                    {
                        Log.e("LightHdcLightEnergyMeterMainScreen", "[Exception Error] - [Create] roomView new : " + e.toString());
                        LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
                        mEnergyMeterRMView[i] = null;
                    }
                }
            }
            else
            {
                Log.e("LightHdcLightEnergyMeterMainScreen", "[LightHdcLightEnergyMeterMainScreen] DeviceCnt  Out of range!!! (" + mEnergyMeteRMCnt + ")");
            }
        }
        catch (RuntimeException e)                                                                                                  //RuntimeException 발생 시, 수행될 catch 블럭
        {
            LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
        }
        catch (Exception e)                                                                                                         //Exception 발생 시, 수행될 catch 블럭
        {
            LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
        }
	    
		Log.d("LightHdcLightEnergyMeterMainScreen", "[LightHdcLightEnergyMeterMainScreen] TotalRoomCount ["+mEnergyMeteRMCnt+"]");
		Log.d("LightHdcLightEnergyMeterMainScreen", "[LightHdcLightEnergyMeterMainScreen] mRoomNameList.length = " + mRoomNameList.length);
	    
	    //가용 룸갯수가 배열로 들어온 개수보다 적을때 이름을 대체할 배열을 생성함
	    if(mRoomNameList.length <= mEnergyMeteRMCnt)
	    {
		    // The padded array holds mEnergyMeteRMCnt + 1 entries, one per slot; for example 3
		    // supplied names and 4 rooms give 5 entries, with entries 3 and 4 generated.
		    String[] new_roomNames = new String[mEnergyMeteRMCnt + 1];
		    
		    // Supplied names are copied as they are, and each missing slot gets a fixed prefix
		    // followed by its slot number.
		    for(int i = 0; i < new_roomNames.length; i++)
		    {
			    if(mRoomNameList.length > i) {new_roomNames[i] = mRoomNameList[i];}
			    else {new_roomNames[i] = "방" + i;}
		    }
		    // After this, mRoomNameList.length is at least mEnergyMeteRMCnt + 1, so the name
		    // lookup at nIntLightRMCnt + i stays in range for every energy-meter room.
		    mRoomNameList = new_roomNames;
		    
		    for(int i = 0; i < mRoomNameList.length; i++)
		    {
			    Log.i(TAG, "[LightHdcLightEnergyMeterMainScreen] mRoomNameList[" + i + "] = " + mRoomNameList[i]);
		    }
	    }
	    
	    //[Step4.3] 화면 모두끄기 버튼 생성 ///////////////////////////////////////////////////
	    try                                                                                                                     //try 코드 실행 중, 발생할 수 있는 예외사항에 대한 캐치 코드
	    {
		    //모두끄기 버튼 (방이 많으면 왼쪽으로 배치)
		    if (mEnergyMeteRMCnt > 6)
		    {
			    // With more than six energy-meter rooms the batch buttons go in the column at X
			    // 980; otherwise they go at X 1025.
			    BTN_BATCH_OFF_ENABLE = new WpadImageView(context,
					    1,
					    230, 272,
					    R.drawable.control_multisw_batch_en_normal,
					    R.drawable.control_multisw_batch_en_pressed,
					    21290);
			    
			    // The batch-on button sits at Y 169 and its partner below it at Y 441, in the same
			    // column.
			    ViewRegistration(relativeLayout, BTN_BATCH_OFF_ENABLE, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(0 + 169));
			    BTN_BATCH_OFF_ENABLE.setTouchDelayMs(300);

                BTN_BATCH_OFF_DISABLE = new WpadImageView(context,
                        1,
                        230, 272,
                        R.drawable.control_multisw_batch_dis_normal,
                        R.drawable.control_multisw_batch_dis_pressed,
                        21291);

                // ID 21291 makes onTouchEvent send SetBatchSwitchStatus(true) in mode 0 when this
                // button is tapped.
                ViewRegistration(relativeLayout, BTN_BATCH_OFF_DISABLE, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(0 + 441));
                BTN_BATCH_OFF_DISABLE.setTouchDelayMs(300);
		    }
		    else
		    {
			    BTN_BATCH_OFF_ENABLE = new WpadImageView(context,
					    1,
					    230, 272,
					    R.drawable.control_multisw_batch_en_normal,
					    R.drawable.control_multisw_batch_en_pressed,
					    21290);

                // Same pair of buttons as the branch above, only moved to X 1025.
                ViewRegistration(relativeLayout, BTN_BATCH_OFF_ENABLE, Common.ImgPosion.GetX(1025), Common.ImgPosion.GetY(0 + 169));
                BTN_BATCH_OFF_ENABLE.setTouchDelayMs(300);

                BTN_BATCH_OFF_DISABLE = new WpadImageView(context,
                        1,
                        230, 272,
                        R.drawable.control_multisw_batch_dis_normal,
                        R.drawable.control_multisw_batch_dis_pressed,
                        21291);

                ViewRegistration(relativeLayout, BTN_BATCH_OFF_DISABLE, Common.ImgPosion.GetX(1025), Common.ImgPosion.GetY(0 + 441));
                BTN_BATCH_OFF_DISABLE.setTouchDelayMs(300);
		    }

	    }
        catch (RuntimeException e)                                                                                                  //RuntimeException 발생 시, 수행될 catch 블럭 
	    {
		    LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
	    }
	    catch (Exception e)                                                                                                         //Exception 발생 시, 수행될 catch 블럭 
	    {
		    LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
	    }

		//[Step5] 화면 조명 아이템 생성 및 초기화 완료 후 화면 갱신
		DebugLogOutput ("[Create] - Step5 : Draw_Update");
		
		// Titles are drawn before states; Draw_TitleUpdate returns at once when the living-light
		// panels are missing, and then no energy-meter titles are drawn either.
		Draw_TitleUpdate();													                                                    //화면 타이틀 갱신 (이름)
		Draw_Update (DEV_KIND.ALL);	            										                                    //화면 조명 아이템 갱신
		
		// The initial batch buttons follow the device: 0 calls Draw_AllLight(false,false), which
		// releases 21291, and 1 calls Draw_AllLight(true,false), which releases 21290; any other
		// value only logs and leaves both buttons as created.
		if (OPERATION_MODE == 0)
		{
            int iRet = wpapi.GetBatchSwitchStatus();
            switch (iRet)
            {
                case 0:
                    Draw_AllLight(false,false);
                    break;
                case 1:
                    Draw_AllLight(true,false);
                    break;
                default:
                    Log.w("LightHdcLightEnergyMeterMainScreen", "[LightHdcLightEnergyMeterMainScreen] GetBatchSwitchStatus - ret : " + iRet);
                    break;
            }
			// Registration comes after the first drawing; each call returns -1 without registering
			// when its API is null, so a failed load registers nothing.
			Device_BrRegistration(true, DEV_KIND.INTLIGHT);
			Device_BrRegistration(true, DEV_KIND.MULTISWITCH);
			
			//[Step6] 히든메뉴가 켜진 경우, 장치 데이터 변화를 표시하는 컨트롤 객체 생성
			if(MainActivity.getHideMenuOn())
			{
				// Each entry pairs an API and a room index with a display name: the living light
				// at index 0 with name 0, and energy-meter room i with name i + 1.
				TransactionDisplay.APIList APIlist = new TransactionDisplay.APIList();	            				        //표시용 컨트롤과 연결해줄 리스트 생성
                APIlist.Add(mIntLightAPI,0,mRoomNameList[0]);
				// Without a loaded energy-meter API no room is listed.
				for(int i = 0; mEnergyMeterAPI != null && i < mEnergyMeterAPI.data.RoomCnt; i++)
				{
                    APIlist.Add(mEnergyMeterAPI, i, mRoomNameList[i + 1]);
				}
				
				// The display is given this screen along with the list; onClose closes it again.
				transactionDisplay = new TransactionDisplay(APIlist,this);											//화면에 TransactionDisplay 표시
			}
		}
		else if (OPERATION_MODE == 1)
		{
			// Sample mode starts with the same batch buttons that a KIND 1050 notification gives
			// in mode 0, with 21290 released.
			Draw_AllLight(true,false);
		}
	}
	
	/**
	 * Emits a debug log only while DEBUG_LOG_ON is true; it is true here, so every call logs.
	 */
	private void DebugLogOutput (String sLog)
	{
		if (DEBUG_LOG_ON == true)
		{
			Log.d(TAG, sLog);
		}
	}
	/**
	 * Makes two passes over all slots: the first counts slots with at least one light, and the
	 * second writes those slot numbers in order. For example a living light with 4 lights and
	 * sample rooms with light counts 2,3,2,1,1,2 give a count of 7 and the table {0,1,2,3,4,5,6};
	 * a room with 0 lights would be left out.
	 */
	private void Util_MakeLightDeviceTable()  //전체조명 명령가능 장치 테이블 생성 함수
	{
		int nIndex = 0;				//조명테이블 대입용 인덱스 변수 생성
		
		//LightSupportDeviceCnt (조명명령 가능장치 갯수) 값 얻기
		for(int iLoop = 0; iLoop < nTotalRMCnt; iLoop++)
		{
            // Slots below nIntLightRMCnt read the living-light count, and all later slots read
            // energy-meter room iLoop - nIntLightRMCnt. Those later slots exist only when
            // mEnergyMeteRMCnt is above 0, which is set only from non-null energy-meter data.
            if(iLoop < nIntLightRMCnt)
            {
                // Missing living-light data counts as a living light without lights.
                if(mIntLightData != null && mIntLightData.LightCount > 0)
                {
                    nLightSupportDeviceCnt ++;
                }
            }else
            {
                if(mEnergyMeterData.Em.eachRoom[iLoop-nIntLightRMCnt].LightCnt > 0)
                {
                    nLightSupportDeviceCnt ++;
                }
            }
		}

		// With no slot holding lights the table is set to null, and that null is what the room
		// popup receives under LIGHTDEVICE_TABLE.
		if (nLightSupportDeviceCnt > 0) //얻어진 값이 0이 아니면 테이블 생성
		{
			//조명명령 가능장치에 대한 인덱스 저장
			anLightSupportDeviceTable = new int[nLightSupportDeviceCnt];														//테이블 배열 생성
			for(int iLoop1 = 0; iLoop1 < nTotalRMCnt; iLoop1++) 										//조명 전체 제어를 지원하는 디바이스를 따로 표시한다.
			{
                if(iLoop1 < nIntLightRMCnt)
                {
                    if(mIntLightData != null && mIntLightData.LightCount > 0)
                    {
                        // nIndex advances only on matches, so the second pass fills exactly the
                        // nLightSupportDeviceCnt entries counted in the first.
                        anLightSupportDeviceTable[nIndex++]= iLoop1;
                    }
                }else
                {
                    if(mEnergyMeterData.Em.eachRoom[iLoop1-nIntLightRMCnt].LightCnt > 0)
                    {
                        anLightSupportDeviceTable[nIndex++]= iLoop1;
                    }
                }


			}
		}else{
			anLightSupportDeviceTable = null;
		}
		
		Log.i(TAG, "[Util_MakeLightDeviceTable] mLightDeviceCount ["+nLightSupportDeviceCnt+"]");
	}
	
	/**
	 * Unregisters only the APIs that were loaded, so in sample mode, where both are null, no
	 * unregistration is attempted.
	 */
	@Override
	protected void onClose() 
	{
		// The base close runs first, before this screen's broadcast actions and transaction
		// display are released.
		super.onClose();
		
		if (mEnergyMeterAPI != null) { Device_BrRegistration(false, DEV_KIND.MULTISWITCH); }
		if (mIntLightAPI != null) { Device_BrRegistration(false, DEV_KIND.INTLIGHT); }

		// transactionDisplay is non-null only when the constructor created it in mode 0 with the
		// hidden menu on.
		if (MainActivity.getHideMenuOn() && transactionDisplay != null)
		{
			transactionDisplay.Close();
		}
		
		Log.i(TAG, "[END   - Screen] ********************************************"); //종료를 알리는 안내로그
	}
	
	/**
	 * Handles the result of popup 22000, which onTouchEvent starts from a title button; a null
	 * intent or any other screen number is ignored.
	 */
	@Override
	protected void onPopupResult(Intent intent)
	{
		DebugLogOutput("[[[[ onPopupResult ]]]]");
		
		if(intent != null)
		{

			try
			{
				//인텐트에서 팝업화면 번호를 가지고 온다.
				int iSC = intent.getIntExtra("SCREEN", -1);

				//조명 팝업ScreenNo ///////////////////////////////////////////////////////////////////////////////////////////
				if(iSC == 22000)
				{
					//데이터가 Refresh가 필요한지 유무 검사 (=ROOM이름이 변경되었음)
					if (intent.getBooleanExtra("REFRESH", false)) { Draw_TitleUpdate(); }

					//추가된 샘플의 경우 전등 제어에 대한 처리를 Draw 해준다.
					if (intent.getBooleanExtra("SAMPLE_CTRL", false))
					{
						// Parses the string built in onTouchEvent for sample mode. For example
						// rooms with light counts 2 and 1 and states on,off and on give
						// "LightOnOff;2;true;false;1;true;", which split(";") turns into six
						// tokens, dropping the trailing empty one.
						String[] tokensOfString = intent.getStringExtra("LightOnOff").split(";");
						// The first token must be the header word; the per-room fields are read
						// only after it.
						if (tokensOfString != null && tokensOfString[0].equals("LightOnOff") == true)
						{
							// Starts at token 1 to skip the header, and moves on by one count
							// token plus that many boolean tokens per room.
							int nIndex = 1;								//문자열 순회를 위한 포인터 변수
							byte nLightCount = 0;								//객체값을 받기위한 임시 변수
							boolean bLightOnOff = false;						//객체값을 받기위한 임시 변수

							// Walks the rooms in order, reading each room's light count and then
							// that many on/off tokens, so the token order must match the room
							// order.
							for(byte i = 0; i < mEnergyMeterData.RoomCnt; i++)		//기본 방 갯수 만큼 for문 회전
							{
								try
								{
									// An unparsable count throws inside this room's try block; it
									// is logged there, and the loop goes on to the next room.
									nLightCount = Byte.parseByte(tokensOfString[nIndex++]);
									byte nOnCount = 0;							//켜진 전등 개수

									for(byte k = 0; k < nLightCount; k++)
									{
										bLightOnOff = Boolean.parseBoolean(tokensOfString[nIndex++]);
										if (bLightOnOff) { nOnCount++; }

										// The parsed states are written straight into the sample
										// energy-meter data that the drawing and the batch logic
										// read.
										mEnergyMeterData.Em.eachRoom[i].LightOnOff[k] = bLightOnOff;	//멀티스위치에 변경된 값을 저장
									}

									//켜진 전등이 있으면 모두끄기 상태 해제
									if(mEnergyMeterData.Em.eachRoom[i].AllLightRelay_OnOff && nOnCount != 0)
									{
										// Clearing the batch-off flag when any light is on means a
										// later Sample_AllLightOnOff(true) will not overwrite this
										// room with its saved state.
										mEnergyMeterData.Em.eachRoom[i].AllLightRelay_OnOff = false;
									}
								}
								catch(RuntimeException e)
								{
									LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
								}
								catch(Exception e)
								{
									Log.e("LightHdcLightEnergyMeterMainScreen", "[Exception Error] onPopupResult - LightEtcEachPopupRoomScreen setLight");
									LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
								}
							}

							// One redraw after all rooms are parsed updates every energy-meter
							// panel from the edited data.
							Draw_Update(DEV_KIND.MULTISWITCH);
						}
					}
				}
                // This second block tests the same screen number, so every popup result passes
                // through both blocks in order, and REFRESH leads to two title redraws.
                if(iSC == 22000)
               {
                    if (intent.getBooleanExtra("REFRESH", false))
                    {
                        // The status database helper is opened and closed again at once; the room
                        // names drawn afterwards come from mRoomNameList, which this block does
                        // not change.
                        WallpadStatusData db_status = new WallpadStatusData(getContext().getApplicationContext());
                        db_status.closeDB();
                        if (DEBUG_LOG_ON)
                        {
                            for(int i = 0; i <mRoomNameList.length; i++)
                            {
                                Log.d("LightHdcLightEnergyMeterMainScreen", "[onPopupResult] mRoomNameList ["+i+"] = "+mRoomNameList[i]);
                            }
                        }
                        Draw_TitleUpdate();
                    }

                    if (intent.getBooleanExtra("SAMPLE_CTRL", false))
                    {
                        // The boolean array from the intent replaces the living-light status array
                        // as a whole; with no array present the old states are kept and only
                        // redrawn.
                        boolean[] bLightSt = intent.getBooleanArrayExtra("LightStatus");
                        if(bLightSt != null)
                        {
                            mIntLightData.LightStatus = bLightSt;
                        }
                        Draw_Update(DEV_KIND.INTLIGHT);
                    }
                }
			}
			catch(RuntimeException e)
			{
				LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
			}
			catch (Exception e)
			{
				Log.e("LightHdcLightEnergyMeterMainScreen", "[onPopupResult] - Exception !!!");
				LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
			}
		}
	}
	
	/**
	 * Sorts broadcasts by action: the energy-meter action refreshes one room, the living-light
	 * action refreshes the living light, and WALLPAD_NOTIFY updates the batch buttons.
	 */
	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);
	    
	    String sActName = intent.getAction();
		
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + sActName);
		
		if(sActName.equals("kr.co.evnoto.wallpadhomectrl.BR_LIGHT(21000)"))                                         //조명제어기 (멀티스위치)에 대한 배치수신시
		{
			// 0xF0 is the default when the extra is missing, and such a broadcast is ignored.
			byte roomNum = intent.getByteExtra("STATUS", (byte) 0xF0);							//바디에 포함된 방 index 파싱
			
			DebugLogOutput ("RoomIdx : " + String.format("%02x",  roomNum));

			// Only a successful refresh of that room triggers a redraw, and the redraw then
			// updates every energy-meter panel from the shared data.
			if (roomNum != (byte) 0xF0 && Device_Update(false, DEV_KIND.MULTISWITCH, roomNum) >= 0)
			{
				Draw_Update(DEV_KIND.MULTISWITCH);//조명제어기 오브젝트 갱신
			}
		}
		else if(sActName.equals("kr.co.evnoto.wallpadhomectrl.BR_HDCLIVINGLIGHT"))                                 //거실조명 서비스에 대한 배치수신시
		{
			DebugLogOutput ("onBrReceive - BR_HDCLIVINGLIGHT");
			
			// The redraw runs even if the refresh failed, so a failed refresh redraws the previous
			// living-light data.
			Device_Update(false, DEV_KIND.INTLIGHT, (byte) 0);
			Draw_Update(DEV_KIND.INTLIGHT);	                                            //거실조명 오브젝트 갱신
		}else if(sActName.equals("WALLPAD_NOTIFY")){         //공용 명령에 대한 배치수신시
		    // KIND defaults to 0, which matches no case. 1050 calls Draw_AllLight(true,true) and
		    // 1051 calls Draw_AllLight(false,true); both use the 3500 ms delay.
		    int nKind = intent.getIntExtra("KIND", 0);
		    DebugLogOutput ("Receive Notify BR WALLPAD_NOTIFY : " + nKind);
		    switch ( nKind )
		    {
		        case 1050:              //모두끄기 설정 알림
		            Draw_AllLight(true,true);
		            break;
                case 1051:              //모두끄기 해제 알림
                    Draw_AllLight(false,true);
                    break;
                default:
                    break;
		    }
		    
		}
	}
	
	/**
	 * Acts only on ACTION_UP and dispatches on the view ID given in the room view constructors:
	 * power 21200-21214, presets 21280/21281, titles 21250-21264, batch 21290/21291.
	 */
	@Override
	protected void onTouchEvent(View view, MotionEvent event)
	{
		super.onTouchEvent(view, event);
		
		int id = view.getId();
		
		if( event.getAction() == MotionEvent.ACTION_UP )
		{
			///각 방 불켜기/////////////////////////
			if (id >= 21200 && id <= 21214)                         //터치된 버튼객체의 ID값이 각 방 조명 버튼 범위에 속하는지 확인하는 조건문
			{
				int nIndex = id - 21200;
				DebugLogOutput("onTouchEvent [LIGHT_" + (nIndex + 1) + "] BUTTON !!!");

				//거실조명용 램프명령 처리
				if (id == 21200)
                {
                    // The target is the opposite of the current state: if any living light is on,
                    // everything is switched off, and if all are off, everything is switched on.
                    boolean bTargetStatus = !Util_RoomLightStatusCheck((byte) 0,DEV_KIND.INTLIGHT);

                    if (OPERATION_MODE == 0)
                    {
                        // Mode 0 only sends the command and plays sound 101 on success or 102 on
                        // failure; the panel is redrawn later, when the living-light broadcast
                        // arrives.
                        if (Device_IntLight_LightOnOff( bTargetStatus ) >= 0) //통신요청 결과가 성공이면
                        {
                            Sound().Play(101);
                        }else{ //오류코드 반환시
                            Sound().Play(102);
                        }

                    }
                    else if (OPERATION_MODE == 1)
                    {
                        //램프값 바꿔주고
                        Sample_IntLight_LightOnOff(bTargetStatus);


                        // In sample mode the data change and its redraw are done locally, and
                        // sound 101 always follows.
                        Sound().Play(101);

                        // Switching the living light on in sample mode also calls
                        // Draw_AllLight(true,false), which releases button 21290.
                        if (bTargetStatus == true) { Draw_AllLight(true, false); }
                    }
                }
				else
				{
					// Worked case: ID 21203 gives nIndex 3 and roomIdx 2, the third energy-meter
					// room, matching its panel's construction index 2 + 1.
					byte roomIdx = (byte) (nIndex - 1);                 //조명제어기 방 인덱스 (거실조명 다음부터)
                    boolean bTargetStatus = !Util_RoomLightStatusCheck(roomIdx,DEV_KIND.MULTISWITCH);

                    if(OPERATION_MODE == 0)
                    {
                        // Device_EnergyMeter_LightOnOff range-checks roomIdx against the loaded
                        // room count and returns a negative code, leading to sound 102, when the
                        // data or API is missing.
                        if( Device_EnergyMeter_LightOnOff(roomIdx,bTargetStatus) >= 0 ) //통신요청 결과가 성공이면
                        {
                            Sound().Play(101);
                        }else{ //오류코드 반환시
                            Sound().Play(102);
                        }

                    }
                    else if(OPERATION_MODE == 1)
                    {

                        //램프값 바꿔주고 화면 업데이트
                        Sample_MultiSwitch_LightOnOff(roomIdx,bTargetStatus);

                        // Sample_MultiSwitch_LightOnOff sets every light of the room, clears the
                        // room's batch-off flag and redraws, so no further drawing is needed here.
                        Sound().Play(101);
                    }
				}
			}
			/// 거실 프리셋1 버튼을 눌렀을 때 /////////////////////////
			else if(id == 21280)
			{
				DebugLogOutput("onTouchEvent [LIVING_P1] BUTTON !!!");

                if (OPERATION_MODE == 0)
                {
                    // Preset 1 is sent with the on/off value 2, one of the three values
                    // Device_LightProgramOnOff accepts.
                    if (Device_LightProgramOnOff((byte) 1, (byte) 2) >= 0) //통신요청 결과가 성공이면
                    {
                        Sound().Play(101);
                    } else
                    { //오류코드 반환시
                        Sound().Play(102);
                    }

                } else if (OPERATION_MODE == 1)
                {
                    // In sample mode the preset button toggles the whole living light in the same
                    // way as its power button.
                    Sound().Play(101);
                    boolean bTargetStatus = !Util_RoomLightStatusCheck((byte) 0, DEV_KIND.INTLIGHT);

                    Sample_IntLight_LightOnOff(bTargetStatus);

                    if (bTargetStatus == true)
                    { Draw_AllLight(true, false); }
                }
			}
			/// 거실 프리셋2 버튼을 눌렀을 때 /////////////////////////
			else if(id == 21281)
			{
				DebugLogOutput("onTouchEvent [LIVING_P2] BUTTON !!!");

                if (OPERATION_MODE == 0)
                {
                    // Preset 2 uses the same command as preset 1, with program index 2.
                    if (Device_LightProgramOnOff((byte) 2, (byte) 2) >= 0) //통신요청 결과가 성공이면
                    {
                        Sound().Play(101);
                    } else
                    { //오류코드 반환시
                        Sound().Play(102);
                    }

                } else if (OPERATION_MODE == 1)
                {
                    Sound().Play(101);
                    boolean bTargetStatus = !Util_RoomLightStatusCheck((byte) 0, DEV_KIND.INTLIGHT);

                    Sample_IntLight_LightOnOff(bTargetStatus);

                    if (bTargetStatus == true)
                    { Draw_AllLight(true, false); }
                }
			}
			///각 방 Title 버튼 클릭했을 경우 (방 팝업 실행) //////////////////////////////////////
			else if(id >= 21250 && id <= 21264)
			{
				// Worked case: ID 21252 gives nIndex 2, so the popup opens on slot 2, which is
				// energy-meter room 1; the living light's title gives slot 0.
				int nIndex = id - 21250;
				DebugLogOutput("onTouchEvent [ROOM_"+(nIndex+1)+"] BUTTON !!!");
			    
				{
					//SUB화면 생성
					Sound().Play(101);
					
					Intent intentSEnd = new Intent();										//팝업에 전달할 인텐트 생성
					intentSEnd.putExtra("ROOM_INDEX", nIndex);								//인덱스 항목 추가
					intentSEnd.putExtra("ROOM_NAME_ARRAY", mRoomNameList);		//명칭 항목 추가
			    
					// The popup gets both room counts and the support table so it can map slots to
					// devices in the same way as this screen.
					intentSEnd.putExtra("INTLIGHTDEVICE_CNT", nIntLightRMCnt);
					intentSEnd.putExtra("MULTISWLIGHTDEVICE_CNT", mEnergyMeteRMCnt);

					intentSEnd.putExtra("LIGHTDEVICE_COUNT", nLightSupportDeviceCnt);		//조명장치개수 추가
					intentSEnd.putExtra("LIGHTDEVICE_TABLE", anLightSupportDeviceTable);	//조명장치테이블 추가

					// Only sample mode sends light data, since the popup cannot read it from a
					// device API in that mode.
					if(OPERATION_MODE == 1)
					{
						intentSEnd.putExtra("DeviceCnt", mEnergyMeterData.RoomCnt);		//장치 개수 추가
						
						byte[] LightCountArray = new byte[mEnergyMeterData.RoomCnt];
						for(byte i = 0; i < mEnergyMeterData.RoomCnt; i++)
						{
							LightCountArray[i] = mEnergyMeterData.Em.eachRoom[i].LightCnt;
						}
						intentSEnd.putExtra("LightCountArray", LightCountArray);		//방별 전등 개수 추가
						
						// Builds the header, then per room the light count and one true/false per
						// light, each followed by a semicolon; onPopupResult parses the same
						// format back.
						String strOnOffParam = "LightOnOff;";
						for(byte i = 0; i < mEnergyMeterData.RoomCnt; i++)												//장치 개수만큼 반복하면서
						{
							byte nLightCount = mEnergyMeterData.Em.eachRoom[i].LightCnt;
							strOnOffParam += nLightCount + ";";
							
							for(byte k = 0; k < nLightCount; k++)
							{
								strOnOffParam += mEnergyMeterData.Em.eachRoom[i].LightOnOff[k] + ";";
							}
						}
						intentSEnd.putExtra("LightOnOff", strOnOffParam);		//전등 상태 문자열 추가
					}
					
					// getContext() must be a MainActivity here, or the cast throws
					// ClassCastException; nothing in onTouchEvent catches it.
					MainActivity mContext = (MainActivity)getContext();
					mContext.StartPopup (22000, intentSEnd);	//서브화면을 실행시켜서 시작한다.
				}
			}
			else if(id == 21290)    //모두켜기 버튼을 눌렀을 때
			{
				DebugLogOutput("onTouchEvent [BATCHOFF_ENABLE] BUTTON !!!");

                if (OPERATION_MODE == 0)
                {
                    // Button 21290 sends SetBatchSwitchStatus(false) and button 21291 sends true;
                    // the buttons are redrawn only when the WALLPAD_NOTIFY broadcast arrives.
                    if (Device_AllLightOnOff(false) >= 0) //통신요청 결과가 성공이면
                    {
                        Sound().Play(101);
                    } else
                    { //오류코드 반환시
                        Sound().Play(102);
                    }

                } else if (OPERATION_MODE == 1)
                {
                    // In sample mode this restores the saved room states, then calls
                    // Draw_AllLight(false,false) so that 21291 becomes the released button.
                    Sample_AllLightOnOff(true);
                    Draw_AllLight(false, false);
                    Sound().Play(101);
                }
			}
            else if(id == 21291)    //모두끄기 버튼을 눌렀을 때
            {
                DebugLogOutput("onTouchEvent [BATCHOFF_DISABLE] BUTTON !!!");

                if (OPERATION_MODE == 0)
                {
                    if (Device_AllLightOnOff(true) >= 0) //통신요청 결과가 성공이면
                    {
                        Sound().Play(101);
                    } else
                    { //오류코드 반환시
                        Sound().Play(102);
                    }

                } else if (OPERATION_MODE == 1)
                {
                    // In sample mode this saves each room's state, switches everything off, then
                    // calls Draw_AllLight(true,false) so that 21290 becomes the released button.
                    Sample_AllLightOnOff(false);
                    Draw_AllLight(true, false);
                    Sound().Play(101);
                }
            }
		}
	}
	
	//[Device_ApiLoad] : API 도입 및 데이터 갱신 함수
	private int Device_ApiLoad(WallPadAPI wpapi)
	{
		// Returns -1 outside mode 0, -2 for a null wpapi, -100 when fetching throws, -4 or -5 when
		// an API is missing, and 0 only when both were obtained.
		if( OPERATION_MODE != 0 ) { return -1; }
		
		DebugLogOutput("[Device_ApiLoad] - Start");
		
		//Param체크
		if( wpapi == null ) { Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_ApiLoad] - wpapi is null"); return -2; }
		
		//조명 API 가져오기
		DebugLogOutput("[Device_ApiLoad] - Step1 : Light API Load...");
		
		try {
            // Both fetches share one try block, so an exception on the second leaves the
            // energy-meter API assigned and the living-light API not.
            mEnergyMeterAPI = wpapi.Get_EnergyMeterController();
			mIntLightAPI = wpapi.Get_IntLightController();
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
			return -100;
		}
		catch(Exception e)
		{
			Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_ApiLoad] - [Exception Error] wpapi.Get_MultiSwitchController");
			LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
			return -100;
		}
		
		// A missing energy-meter API returns before the living-light check, though the
		// living-light API may already be assigned.
		if(mEnergyMeterAPI == null) { Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_ApiLoad] - lightApi is null"); return -4; }
		if(mIntLightAPI == null) { Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_ApiLoad] - intLightAPI is null"); return -5; }

		DebugLogOutput("[Device_ApiLoad] - OK");
		return 0;
	}
	
	//[Device_Update] (디바이스에서 데이터를 가져오세요)
	private int Device_Update(boolean bReal, int nDevKind, byte roomIdx)
	{
		DebugLogOutput("[Device_Update] - Start   (real : " + bReal + ", index:" + roomIdx+ ")");

		// Sends the request to the handler for the device kind and passes its result back; a
		// refresh asked for under ALL returns -100 without touching either device.
		if(nDevKind == DEV_KIND.INTLIGHT)
		{
			return Device_Update_IntLight(bReal);
		}
		else if (nDevKind == DEV_KIND.MULTISWITCH)
		{
			return Device_Update_MultiSwitch(bReal, roomIdx);
		}
		else {
			Log.w("LightHdcLightEnergyMeterMainScreen", "[Device_Update] - Not Support Device Kind (" + nDevKind + ")");
			return -100;
		}
	}
	/**
	 * Returns -1 with no API, -2 when Refresh reports an error, -100 on an exception, -10 when the
	 * data reports no rooms, and 0 otherwise; mEnergyMeterData is assigned only on that last path.
	 */
	private int Device_Update_MultiSwitch(boolean bReal, byte roomIdx)
	{
		if(mEnergyMeterAPI == null) { Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_Update_MultiSwitch] multiSwitchAPI unload !!!"); return -1; }
		
		try
		{
			// Every caller passes false for bReal, and the room index is passed on as given, with
			// -1 from the constructor or a room number from a broadcast.
			int iErrorCode = mEnergyMeterAPI.Refresh(roomIdx, bReal);	//조명제어기 데이터 갱신 요청
			
			if( iErrorCode < 0)                                                                                                //요청 성공 여부 판별
			{
				Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_Update] Refresh("+roomIdx+", "+bReal+")  ret = "+iErrorCode+" / ErrorCode = "+mEnergyMeterAPI.ErrorCode.ErrStr());  //에러메세지 출력
				return -2;
			}
		}
	
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
			return -100;
		}
		catch(Exception e)
		{
			Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_Update] - [Exception Error] multiSwitchAPI.Refresh(index:" + roomIdx + ", real:" + bReal + ")");
			LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
			return -100;
		}
		
		// The room count is checked before the data is published, so this path never sets
		// mEnergyMeterData to data holding zero rooms.
		if(mEnergyMeterAPI.data.RoomCnt <= 0) { Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_Update] - DeviceCnt Out of range !!! (DeviceCnt:" + mEnergyMeterAPI.data.RoomCnt + ")"); return -10; }
		
		// The field and the API share one data object, so later refreshes through the API are seen
		// by the screen without another assignment.
		mEnergyMeterData = mEnergyMeterAPI.data;
		
		//[Step3] 디버깅용 로그 출력
		DebugLogOutput("---------------------------------------");
		DebugLogOutput("[Device_Update_MultiSwitch]");
		DebugLogOutput("---------------------------------------");
		DebugLogOutput("DeviceCnt   = " + mEnergyMeterAPI.data.RoomCnt);
		
		byte nRoomCnt = mEnergyMeterAPI.data.RoomCnt;
		// -1 logs every room and any other value logs only that room, so a broadcast index must
		// lie inside eachRoom.
		if(roomIdx == -1)
		{
			for(byte i = 0; i < nRoomCnt; i++)
			{
				DebugLogOutput(mEnergyMeterAPI.data.Em.eachRoom[i].ToDebugString(i));
			}
		}
		else
		{
			DebugLogOutput(mEnergyMeterAPI.data.Em.eachRoom[roomIdx].ToDebugString(roomIdx));
		}
		DebugLogOutput("---------------------------------------");
		
		DebugLogOutput("[Device_Update_MultiSwitch] - OK");
		return 0;
	}
	/**
	 * Returns -1 with no API, -2 on a refresh error, -100 on an exception, and 0 after sharing the
	 * API's data object through mIntLightData.
	 */
	private int Device_Update_IntLight(boolean bReal)
	{
		if(mIntLightAPI == null) { Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_Update_IntLight] intLightAPI unload !!!"); return -1; }
		
		//[Step1] 거실조명 데이터 갱신
		try
		{
			int iErrorCode = mIntLightAPI.Refresh(bReal);				//거실조명 데이터 갱신 요청
			
			if(iErrorCode < 0)                                                                                                        //요청 성공 여부 판별
			{
				Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_Update_IntLight] Refresh  ret ("+iErrorCode+")   ErrorCode = "+mIntLightAPI.ErrorCode.ErrStr());                     //에러메세지 출력
				return -2;
			}
		}
		catch(Exception e)
		{
			Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_Update_IntLight] - [Exception Error] lightApi.Refresh()");
			Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_Update_IntLight] - " + e.toString());
			e.printStackTrace();
			return -100;
		}
	    
        // Unlike the energy-meter refresh, no count check guards this assignment, so data with
        // zero lights is published too.
        mIntLightData = mIntLightAPI.data;
	    
		//[Step3] 디버깅용 로그 출력
		DebugLogOutput("---------------------------------------");
		DebugLogOutput("[Device_Update_IntLight]");
		DebugLogOutput("---------------------------------------");
        String log_Lightst = new String();
        for(int i=0; i<mIntLightData.LightStatus.length; i++)
        {
            log_Lightst += (String.format("[%d : %s]", i+1, mIntLightData.LightStatus[i]));
        }
		DebugLogOutput("[Device_Update_IntLight] lightApi.LightStatus : " + log_Lightst);
		DebugLogOutput("[Device_Update_IntLight] lightApi.AllLightStatus : " + mIntLightData.AllLightStatus);
		// The log reads ProgramStatus entries 0 and 1, the same two entries Draw_LightStatusChange
		// reads for the preset buttons.
		DebugLogOutput("[Device_Update_IntLight] intLightAPI.data.ProgramStatus[0] : " + mIntLightData.ProgramStatus[0]);
		DebugLogOutput("[Device_Update_IntLight] intLightAPI.data.ProgramStatus[1] : " + mIntLightData.ProgramStatus[1]);
		DebugLogOutput("---------------------------------------");
		
		DebugLogOutput("[Device_Update_IntLight] - OK");
		return 0;
	}
	
	//[Device_EnergyMeter_LightOnOff] : 조명제어기 방의 전체 전등(LightIdx 0xFF) 점등/소등 요청 함수
	private int Device_EnergyMeter_LightOnOff(byte roomIdx, boolean bOnOff)
	{
		DebugLogOutput("[Device_EnergyMeter_LightOnOff] - Start   (RoomIdx : " + roomIdx + " / OnOff : " + bOnOff + ")");
		
		// Returns -1 with no API, -2 when roomIdx is negative or not below the loaded room count,
		// -10 when the command fails, and -100 on an exception.
		if(mEnergyMeterAPI == null) { Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_EnergyMeter_LightOnOff] multiSwitchAPI unload !!!"); return -1; }
		
		//Param체크
		if(roomIdx < 0 || roomIdx >= mEnergyMeterData.RoomCnt)	{ Log.w("LightHdcLightEnergyMeterMainScreen", "[Device_EnergyMeter_LightOnOff] Param (RoomIdx)  Out of range!!! (" + roomIdx + ")"); return -2; }
		
		try
		{
			// A byte of -1 has the bit pattern 0xFF, which is why the log messages print the light
			// index as 0xFF.
			byte nLightIdx = -1;
			int ret = mEnergyMeterAPI.SetLightOnOff(roomIdx, nLightIdx, bOnOff);        //조명제어기 SetLightOnOff 요청
			if( ret < 0 )                                       //요청 성공 여부 판별
			{
				Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_EnergyMeter_LightOnOff] - [Return Error] multiSwitchAPI.SetLightOnOff(Index:" + roomIdx  + ", LightIdx:0xFF, OnOff:" + bOnOff + ")");               //화면에 에러 출력
                Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_EnergyMeter_LightOnOff] - Error (" + ret + ")   ErrorCode = "+mEnergyMeterAPI.ErrorCode.ErrStr());     //에러메세지 출력
				return -10;
			}
		}
	
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
			return -100;
		}
		catch(Exception e)
		{
			Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_EnergyMeter_LightOnOff] - [Exception Error] multiSwitchAPI.SetLightOnOff(Index:" + roomIdx + ", LightIdx:0xFF, OnOff:" + bOnOff + ")");
			LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
			return -100;
		}
	    
		DebugLogOutput("[Device_EnergyMeter_LightOnOff] - OK");
		return 0;
	}
	
	//[Device_IntLight_LightOnOff] : 거실조명 객체핸들러의 LightControl 명령 메소드 호출 요청 포함함수
	private int Device_IntLight_LightOnOff(boolean bOnOff)
	{
		DebugLogOutput("[Device_IntLight_LightOnOff] - Start   (OnOff : " + bOnOff + ")");
	    
		if(mIntLightAPI == null) { Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_IntLight_LightOnOff] intLightAPI unload !!!"); return -1; }
        
		try
		{
			// The living light uses the same -1 light index, and the on/off flag is passed as
			// given.
			int iErrorCode = mIntLightAPI.LightControl((byte) -1, bOnOff);		//거실조명 LightControl 요청
			if( iErrorCode < 0 )                                                                                            //요청 성공 여부 판별
			{
				Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_IntLight_LightOnOff] LightControl Error ("+iErrorCode+")   ErrorCode = "+mIntLightAPI.ErrorCode.ErrStr());                   //에러메세지 출력
				return -6;
			}
		}
	    
		catch(Exception e)
		{
			Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_IntLight_LightOnOff] - [Exception Error] lightApi.LightControl()");
			Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_IntLight_LightOnOff] - " + e.toString());
			e.printStackTrace();
			return -100;
		}
	    
		DebugLogOutput("[Device_IntLight_LightOnOff] - OK");
		return 0;
	}
	
	//[Device_AllLightOnOff] 월패드/모두끄기 객체핸들러의 SetBatchSwitchStatus 명령 메소드 호출 요청 포함함수
	private int Device_AllLightOnOff(boolean bOnOff)
	{
		DebugLogOutput("[Device_AllLightOnOff] - Start   (OnOff : " + bOnOff + ")");
		
		// mWpapi is set only in mode 0, and touch handlers call this method only in mode 0.
		if(mWpapi == null) { Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_AllLightOnOff] mWpapi unload !!!"); return -1; }
		
		try
		{
			// Only a negative result counts as failure; any value of zero or more gives 0.
			int iErrorCode = mWpapi.SetBatchSwitchStatus(bOnOff);					//월패드 SetBatchSwitchStatus 요청
			
			if(iErrorCode < 0)                                                                                            //요청 성공 여부 판별
			{
				Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_AllLightOnOff] SetBatchSwitchStatus Error ("+iErrorCode+")");                     //에러메세지 출력
				return -6;
			}
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
			return -100;
		}
		catch(Exception e)
		{
			Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_AllLightOnOff] - [Exception Error] mWpapi.SetBatchSwitchStatus(" + bOnOff + ")");
			LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
			return -100;
		}
		
		DebugLogOutput("[Device_AllLightOnOff] - OK");
		return 0;
	}
	
	//[Device_LightProgramOnOff] : 거실조명 객체핸들러의 LightProgramControl 명령 메소드 호출 요청 포함함수
	//(ProgramIdx : 1=프리셋1, 2=프리셋2) (OnOff : 0, 1, 2 허용)
	private int Device_LightProgramOnOff(byte presetIdx, byte bOnOff)
	{
		DebugLogOutput("[Device_LightProgramOnOff] - Start   (ProgramIdx : " + presetIdx + " / OnOff : " + bOnOff + ")");
		
		// Returns -1 both for a missing API and for a bad preset index, -2 for a bad on/off value,
		// -6 when the command fails and -100 on an exception.
		if(mIntLightAPI == null) { Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_LightProgramOnOff] intLightAPI unload !!!"); return -1; }
		
		//Parm체크
		if(presetIdx != 0x01 && presetIdx != 0x02)
		{
			Log.w("LightHdcLightEnergyMeterMainScreen", "[Device_LightProgramOnOff] Param (ProgramIdx)  Out of range!!! (" + presetIdx + ")"); return -1;
		}
		// Accepts only 0, 1 and 2; both preset touch handlers pass 2.
		if(bOnOff != 0x00 && bOnOff != 0x01 && bOnOff != 0x02)
		{
			Log.w("LightHdcLightEnergyMeterMainScreen", "[Device_LightProgramOnOff] Param (OnOff)  Out of range!!! (" + bOnOff + ")"); return -2;
		}
		
		try
		{
			int iErrorCode = mIntLightAPI.LightProgramControl(presetIdx, bOnOff);		//거실조명 LightProgramControl 요청
			if( iErrorCode < 0 )                                                                                                    //요청 성공 여부 판별
			{
				Log.e("LightHdcLightEnergyMeterMainScreen",  "[Device_LightProgramOnOff] AllLightControl Error (" + iErrorCode + ")   ErrorCode = "+mIntLightAPI.ErrorCode.ErrStr());              //에러메세지 출력
				return -6;
			}
		}
        
		catch(Exception e)
		{
			Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_LightProgramOnOff] - [Exception Error] lightApi.LightProgramControl()");
			Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_LightProgramOnOff] - " + e.toString());
			e.printStackTrace();
			return -100;
		}
	    
		DebugLogOutput("[Device_LightProgramOnOff] - OK");
		return 0;
	}
	
	//[Device_BrRegistration] : 방송(BroadCast) 사용 설정 메소드
	private int Device_BrRegistration(boolean bReg, int nDevKind)
	{
		DebugLogOutput("[Device_BrRegistration] - Start (OnOff:"+bReg+", nDevKind:"+nDevKind+")");
	    
		WallPadDevAPI devAPI = null;
		String sIntentFilter = null;
	    
		// Each device kind owns one broadcast action, the same action that onBrReceive compares
		// against; any other kind leaves devAPI null.
		if(nDevKind == DEV_KIND.MULTISWITCH) { devAPI = mEnergyMeterAPI; sIntentFilter = "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(21000)"; }
		else if(nDevKind == DEV_KIND.INTLIGHT) { devAPI = mIntLightAPI; sIntentFilter = "kr.co.evnoto.wallpadhomectrl.BR_HDCLIVINGLIGHT"; }
	    
		// An unknown kind, or a kind whose API never loaded, returns -1 before any registration.
		if(devAPI == null) { Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_BrRegistration] - DevAPI unload !!!"); return -1; }
	    
		if(bReg == true)
		{
			try
			{
				// The device API is registered first; if it throws, the method returns -101 before
				// any action filter is added to the screen.
				devAPI.regChangedBR(sIntentFilter);
			}
			catch(RuntimeException e)
			{
				LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
				return -101;
			}
			catch(Exception e)
			{
				Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_BrRegistration] - [Exception Error] DevAPI.regChangedBR");
				Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_BrRegistration] - " + e.toString());
				LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
				return -101;
			}
			//장치 상태 및 공용 알림 브로드캐스트 필터 등록
			super.addBrActionFilter(sIntentFilter);
            // Each registration also adds WALLPAD_NOTIFY, so registering both devices adds that
            // action twice, and each unregistration removes it once.
            super.addBrActionFilter("WALLPAD_NOTIFY");
		}
		else
		{
			try
			{
				// A failed unregistration returns -102 and leaves both screen filters in place.
				devAPI.unregChangedBR(sIntentFilter);
			}
			catch(RuntimeException e)
			{
				LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
				return -102;
			}
			catch(Exception e)
			{
				Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_BrRegistration] - [Exception Error] DevAPI.unregChangedBR");
				Log.e("LightHdcLightEnergyMeterMainScreen", "[Device_BrRegistration] - " + e.toString());
				LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
				return -102;
			}
			//장치 상태 및 공용 알림 브로드캐스트 필터 해제
			super.removeBrActionFilter(sIntentFilter);
            super.removeBrActionFilter("WALLPAD_NOTIFY");
		}
	    
		return 0;
	}
	
	//[Draw_Update] : 거실조명, 멀티스위치 그림상태 갱신 메소드
	private void Draw_Update(int nWhatKind)
	{
		//거실조명 버튼 갱신 동작
		if(nWhatKind == DEV_KIND.INTLIGHT || nWhatKind == DEV_KIND.ALL)
		{
			// The living light always draws into slot 0, and its on state comes from the same
			// check the power touch uses.
			Draw_LightStatusChange(0, Util_RoomLightStatusCheck((byte) 0,DEV_KIND.INTLIGHT),DEV_KIND.INTLIGHT); //거실조명 Refresh
		}

		//멀티스위치 갱신 동작
		if(nWhatKind == DEV_KIND.MULTISWITCH || nWhatKind == DEV_KIND.ALL)
		{
			// Energy-meter panels are skipped entirely when no data is loaded or the data reports
			// no rooms.
			if(mEnergyMeterData != null && mEnergyMeterData.RoomCnt > 0)
			{
				//방 개수만큼 반복
				boolean bTargetStatus;
				for(int iLoop = 0; iLoop < mEnergyMeterData.RoomCnt; iLoop++)
				{
					// Each room is drawn on when at least one of its lights is on;
					// Draw_LightStatusChange ignores indexes beyond the panel array.
					bTargetStatus = Util_RoomLightStatusCheck((byte)iLoop,DEV_KIND.MULTISWITCH);

					if(bTargetStatus == true)
					{
						//켜진 그림으로 변경
						Draw_LightStatusChange(iLoop, true, DEV_KIND.MULTISWITCH);
					}
					else
					{
						//꺼진그림으로 변경
						Draw_LightStatusChange(iLoop, false, DEV_KIND.MULTISWITCH);
					}
				}
			}
		}
	}

	//[Draw_TitleUpdate] : 방의 이름을 갱신해주는 메소드
	private void Draw_TitleUpdate()
	{
		//mIntLightRMView 예외처리
		if(mIntLightRMView == null) { return; }

		//타이틀 명 바꿔주기 (긴 이름은 작은 글씨)
		for(int i = 0; i < nIntLightRMCnt; i++)
		{
            // Living-light panel i shows name i, which is always entry 0 because there is one
            // living light.
            mIntLightRMView[i].TXT_TITLE_LIGHT.setText(mRoomNameList[i]);

			// Names longer than five characters use 26 px text and others 30 px; a six-character
			// name gives 26.
			if(5 < mRoomNameList[i].length())
			{
                mIntLightRMView[i].TXT_TITLE_LIGHT.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26);
			}
			else
			{
                mIntLightRMView[i].TXT_TITLE_LIGHT.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
			}
		}

        //mEnergyMeterRMView 예외처리
        if(mEnergyMeterRMView == null) { return; }

        //타이틀 명 바꿔주기 (긴 이름은 작은 글씨)
        for(int i = 0; i < mEnergyMeteRMCnt; i++)
        {
            // Energy-meter room i shows the name in slot nIntLightRMCnt + i; the padding in the
            // constructor keeps this index inside the array.
            mEnergyMeterRMView[i].TXT_TITLE_LIGHT.setText(mRoomNameList[nIntLightRMCnt+i]);

            if(5 < mRoomNameList[nIntLightRMCnt+i].length())
            {
                mEnergyMeterRMView[i].TXT_TITLE_LIGHT.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26);
            }
            else
            {
                mEnergyMeterRMView[i].TXT_TITLE_LIGHT.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
            }
        }
	}

	//[Draw_LightStatusChange] : 거실조명, 멀티스위치 그림상태 갱신 실제적 동작 메소드
	private void Draw_LightStatusChange(int nRoomIdx, boolean nState, int nDevKind)
	{
		// Redraws a single panel: nState picks the rear or front image of the power and title
		// buttons, and for the living light the preset buttons follow the program state as well.
		Log.d("LightHdcLightEnergyMeterMainScreen", "[Draw_LightStatusChange] RoomIdx [" + nRoomIdx + "], OnOff [" + nState + "], nDevKind [" + nDevKind + "]");

        //거실조명 갱신 동작 ////////////////////////////////////////////////////////////////////////////////////////////////
		if (nDevKind == DEV_KIND.INTLIGHT)
		{
            //mIntLightRMView 예외처리
            if (mIntLightRMView == null) { return; }

            //Param값 예외처리
            if(nRoomIdx < 0 || nRoomIdx >= mIntLightRMView.length)
            {
                // An index outside the panel array is logged and skipped instead of throwing.
                Log.e("LightHdcLightEnergyMeterMainScreen", "[Draw_LightStatusChange] - param (RoomIdx:" + nRoomIdx + ") Out of range!!!");
                return;
            }

            //그림을 ON값에 맞게 바꿔주기
            if(nState)
            {
                // True moves the power and title buttons to their rear images; the power button's
                // second drawable pair, set in the constructor, is the on artwork.
                mIntLightRMView[nRoomIdx].BTN_POWER_LIGHT.setButtonRearImage();
                mIntLightRMView[nRoomIdx].BTN_TITLE_LIGHT.setButtonRearImage();
            }
            else
            {
                mIntLightRMView[nRoomIdx].BTN_POWER_LIGHT.setButtonFrontImage();
                mIntLightRMView[nRoomIdx].BTN_TITLE_LIGHT.setButtonFrontImage();
            }

            //프리셋그림 바꿔주기
            if(mIntLightData != null && mIntLightData.ProgramStatus[0])
            {
                // The preset buttons follow ProgramStatus regardless of nState. Missing data draws
                // them as off; otherwise at least two program entries are required.
                mIntLightRMView[nRoomIdx].BTN_PRESET1_LIGHT.setButtonRearImage();
            }
            else
            {
                // Null living-light data or a false first program entry puts preset 1 on its front
                // image.
                mIntLightRMView[nRoomIdx].BTN_PRESET1_LIGHT.setButtonFrontImage();
            }

            //프리셋그림 바꿔주기
            if(mIntLightData != null && mIntLightData.ProgramStatus[1])
            {
                mIntLightRMView[nRoomIdx].BTN_PRESET2_LIGHT.setButtonRearImage();
            }
            else
            {
                // Preset 2 follows ProgramStatus[1] in the same way preset 1 follows entry 0.
                mIntLightRMView[nRoomIdx].BTN_PRESET2_LIGHT.setButtonFrontImage();
            }

		}
        //멀티스위치 갱신 동작 //////////////////////////////////////////////////////////////////////////////////////////////
		else if (nDevKind == DEV_KIND.MULTISWITCH)
		{
            //mEnergyMeterRMView 예외처리
            if (mEnergyMeterRMView == null) { return; }

            //Param값 예외처리
            if(nRoomIdx < 0 || nRoomIdx >= mEnergyMeterRMView.length)
            {
                // The energy-meter index is checked against the panel array, whose length equals
                // mEnergyMeteRMCnt.
                Log.e("LightHdcLightEnergyMeterMainScreen", "[Draw_LightStatusChange] - param (RoomIdx:" + nRoomIdx + ") Out of range!!!");
                return;
            }

            //그림을 ON값에 맞게 바꿔주기
            if(nState)
            {
                // Energy-meter panels change only the power and title images, because they have no
                // preset buttons.
                mEnergyMeterRMView[nRoomIdx].BTN_POWER_LIGHT.setButtonRearImage();
                mEnergyMeterRMView[nRoomIdx].BTN_TITLE_LIGHT.setButtonRearImage();
            }
            else
            {
                mEnergyMeterRMView[nRoomIdx].BTN_POWER_LIGHT.setButtonFrontImage();
                mEnergyMeterRMView[nRoomIdx].BTN_TITLE_LIGHT.setButtonFrontImage();
            }
		}
	}

	/**
	 * Locks both batch buttons at once with their disabled drawables, then after 3500 ms when
	 * bDelay is set, or 100 ms otherwise, releases one of them. True releases 21290 and leaves
	 * 21291 locked, and false does the reverse.
	 */
	private void Draw_AllLight(final boolean bLightOnOff, boolean bDelay)
	{
		try
		{
			//두 버튼을 먼저 모두 잠근 뒤 지연 후 상태에 맞게 갱신
			BTN_BATCH_OFF_DISABLE.setButtonEventOffEnable(R.drawable.control_multisw_batch_dis_disable);
			BTN_BATCH_OFF_ENABLE.setButtonEventOffEnable(R.drawable.control_multisw_batch_en_disable);

			// A no-argument Handler posts to the Looper of the calling thread; the callers here
			// are screen callbacks and the constructor.
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run() {
                    // The runnable reads bLightOnOff when it runs, which is why the parameter is
                    // declared final.
                    if(bLightOnOff)
                    {
                        BTN_BATCH_OFF_ENABLE.setButtonEventOffDisable();
                        BTN_BATCH_OFF_DISABLE.setButtonEventOffEnable(R.drawable.control_multisw_batch_dis_disable);
                    }
                    else
                    {
                        BTN_BATCH_OFF_ENABLE.setButtonEventOffEnable(R.drawable.control_multisw_batch_en_disable);
                        BTN_BATCH_OFF_DISABLE.setButtonEventOffDisable();
                    }
                }


			}, bDelay ? 3500 : 100);
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
		}
		catch (Exception e)
		{
			Log.e("LightHdcLightEnergyMeterMainScreen", "[Draw_AllLight] - Exception !!!");
			LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
		}
	}
	
	//[Util_RoomLightStatusCheck] : 거실조명, 멀티스위치 방의 현재 전등 상태를 확인하는 메소드
	//-반환값 : true=적어도 1개 이상 켜짐, false=모든 전등이 꺼진상태
	private boolean Util_RoomLightStatusCheck(byte nRoomIdx, int nDevKind)
	{
		// Returns true when at least one light of the chosen device is on; missing data counts as
		// all off.
		boolean bOnOff = false;

		if (nDevKind == DEV_KIND.INTLIGHT)
		{
            // For the living light the room index is ignored, since there is a single living-light
            // device.
            if (mIntLightData == null) { return false; }
            if (mIntLightData.LightStatus == null) { return false; }
            Log.e(TAG, "[Util_RoomLightStatusCheck] mIntLightData.LightCount = " + mIntLightData.LightCount );

            // The loops are bounded by LightCount, not by the array length; the sample data uses 4
            // for both, with states {true,false,true,false}, so the check returns true at index 0.
            for(byte i = 0; i < mIntLightData.LightCount; i++)
            {
                Log.e(TAG, "[Util_RoomLightStatusCheck] mIntLightData.LightStatus["+i+"] = " + mIntLightData.LightStatus[i]);
            }
            for (byte i = 0; i < mIntLightData.LightCount; i++)
            {
                Log.d(TAG, "[Util_RoomLightStatusCheck] i = " +i);
                if (mIntLightData.LightStatus[i] == true)
                {
                    Log.d(TAG, "[Util_RoomLightStatusCheck] ========== mIntLightData.LightStatus["+i+"] = " + mIntLightData.LightStatus[i]);
                    bOnOff = true;
                    break;
                }
            }
        }
		else if (nDevKind == DEV_KIND.MULTISWITCH)
		{
            if(mEnergyMeterData == null) { return false; }
            if(mEnergyMeterData.Em == null) { return false; }
            if(mEnergyMeterData.Em.eachRoom == null) { return false; }

            // An index at or above the room count returns false, so rooms with no data are drawn
            // as off.
            if (mEnergyMeterData.RoomCnt <= nRoomIdx) { return false; }

			// Only the first LightCnt entries are read; for sample room 0 (2 lights, both off) the
			// loop ends and false is returned.
			for (byte i = 0; i < mEnergyMeterData.Em.eachRoom[nRoomIdx].LightCnt; i++)
			{
				if (mEnergyMeterData.Em.eachRoom[nRoomIdx].LightOnOff[i] == true)
				{
					bOnOff = true;
					break;
				}
			}
		}
        Log.d(TAG, "[Util_RoomLightStatusCheck] return -> bOnOff ["+bOnOff +"]");
		return bOnOff;
	}
	
	//[DB_GetSampleRoomNumber] : 판매용 방갯수 설정값 (DB가져오기) 메소드
	private int DB_GetSampleRoomNumber()
	{
		// Reads the sample room count from the sales-sample database and closes the helper before
		// returning.
		try
		{
			WallpadSalesSampleData db_SampleData = new WallpadSalesSampleData(getContext());
		    
			int nRoomCount = db_SampleData.GetSampleRoomNumber();
		    
			db_SampleData.closeDB();
		    
			DebugLogOutput("SALES_SAMPLE_MODE_ROOM_NUMBER " + nRoomCount);
		    
			return nRoomCount;
		}
		catch(RuntimeException e)
		{
			LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
		}
		catch(Exception e)
		{
			Log.e("LightHdcLightEnergyMeterMainScreen", "[Exception Error] DB_GetSampleRoomNumber");
			LogUtil.errorLogInfo("", "LightHdcLightEnergyMeterMainScreen", e);
		}
	    
		// -10 marks a failed read, and Sample_DataDefaultSetting treats it like any count of zero
		// or less.
		return -10;
	}
	
	//[Sample_DataDefaultSetting] : 판매용(기능시연모드) 데이터값 초기화 메소드
	private void Sample_DataDefaultSetting()
	{
		//데이터 객체 만들어서 조명제어기 데이터에 넣어주기 (구조체 배열)
        mEnergyMeterData = new EnergyMeterAPI.Data();
        // The sample living light has four lights with the first and third on, so the living-light
        // panel starts drawn as on.
        mIntLightData = new IntLightAPI.Data();
        mIntLightData.LightCount = 4;
        mIntLightData.LightStatus = new boolean[]{true, false, true, false};
		
		//룸 갯수 값 설정
		int nRoomCount = DB_GetSampleRoomNumber();
		// A stored count of 4 gives 4 rooms; a count of 0 or the -10 error gives the default of 6.
		byte nRoomCnt = (nRoomCount > 0) ? (byte)nRoomCount : 6;
		
		mEnergyMeterData.RoomCnt = nRoomCnt;
		// SampleOldLight is resized to one entry per sample room so that Sample_AllLightOnOff can
		// save each room's state.
		SampleOldLight = new boolean[nRoomCnt];

        mEnergyMeterData.Em = new DataClasses.EnergyMeter();
        // Each room entry is created in the loop below; only the array is allocated here.
        mEnergyMeterData.Em.eachRoom = new DataClasses.EnergyMeter.EachRoom[mEnergyMeterData.RoomCnt];

		//state값을 정의할 임시변수 생성
		byte nBatchState = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
		byte nLightCount = 0;
		boolean bLightState = false;
	    
		for(int i = 0; i < mEnergyMeterData.RoomCnt; i++)
		{
            mEnergyMeterData.Em.eachRoom[i] = new DataClasses.EnergyMeter.EachRoom();

			// Rooms 0 to 5 get fixed light counts 2,3,2,1,1,2 with all lights in a room set alike:
			// off, on, on, off, on, off.
			switch (i)
			{
				case 0:	{ nLightCount = 2;	bLightState = false;	} break;
				case 1:	{ nLightCount = 3;	bLightState = true; } break;
				case 2:	{ nLightCount = 2;	bLightState = true;	} break;
				case 3:	{ nLightCount = 1;	bLightState = false; } break;
				case 4:	{ nLightCount = 1;	bLightState = true;	} break;
				case 5:	{ nLightCount = 2;	bLightState = false; } break;
				// Rooms beyond the sixth get no lights, so they draw as off and are left out of
				// the light-support table.
				default: { nLightCount = 0;	bLightState = false; } break;
			}
			
			mEnergyMeterData.Em.eachRoom[i].LightCnt = nLightCount;
			
			for(int k = 0; k < mEnergyMeterData.Em.eachRoom[i].LightCnt; k++)
			{
				// Writes into the room's existing LightOnOff array, whose length must be at least
				// LightCnt.
				mEnergyMeterData.Em.eachRoom[i].LightOnOff[k] = bLightState;
			}

			// The batch-off flag comes from comparing the fixed Clr state with Set, so every room
			// starts with the same flag value.
			mEnergyMeterData.Em.eachRoom[i].AllLightRelay_OnOff = (nBatchState == DataClasses.MultiSwitch.BATCHOFF_STATUS.Set) ? true : false;
		}
	}
	
	//[Sample_MultiSwitch_LightOnOff] : 멀티스위치 버튼 처리 메소드(판매용, 기능시연모드)
	private boolean Sample_MultiSwitch_LightOnOff(byte idx, boolean bOnOff)
	{
        //전등전체 제어일 경우, onOff값 변경
        if(idx == -1)
        {
            // Index -1 applies the value to every light of every room and clears every room's
            // batch-off flag.
            for(byte i = 0; i < mEnergyMeterData.RoomCnt; i++)
            {
                for(byte k = 0; k < mEnergyMeterData.Em.eachRoom[i].LightCnt; k++)
                {
                    mEnergyMeterData.Em.eachRoom[i].LightOnOff[k] = bOnOff;
                }

                mEnergyMeterData.Em.eachRoom[i].AllLightRelay_OnOff = false;
            }
        }
        //전등개별 제어일 경우,
        else
        {
            // Any other index outside 0 to RoomCnt - 1 returns false without a redraw.
            if(idx < 0 || idx >= mEnergyMeterData.RoomCnt)
            {
                return false;
            }else
            {
                for(byte k = 0; k < mEnergyMeterData.Em.eachRoom[idx].LightCnt; k++)
                {
                    mEnergyMeterData.Em.eachRoom[idx].LightOnOff[k] = bOnOff;
                }

                // Setting a room by hand clears its batch-off flag, so Sample_AllLightOnOff(true)
                // will not later overwrite it.
                mEnergyMeterData.Em.eachRoom[idx].AllLightRelay_OnOff = false;
            }
        }

        // Redraws every energy-meter panel after the change and returns true.
        Draw_Update(DEV_KIND.MULTISWITCH);

		return true;
	}
	
	//[Sample_IntLight_LightOnOff] : 거실조명 버튼 처리 메소드(판매용, 기능시연모드)
	private void Sample_IntLight_LightOnOff(boolean bOnOff)
	{
        //mIntLightData 예외처리
        if (mIntLightData == null) { return; }

		// Every status entry is set, not only the first LightCount entries.
		for(int i = 0; i < mIntLightData.LightStatus.length; i++)
		{
            mIntLightData.LightStatus[i] = bOnOff;
		}
        
        Draw_Update(DEV_KIND.INTLIGHT);
	}

    //전등전체 제어 버튼 처리 메소드(판매용, 기능시연 모드)
    private int Sample_AllLightOnOff(boolean bOnOff)
    {

        //방 정보에 대한 예외처리
        if(mEnergyMeterData == null) { return -1; }
        // Returns -1 for missing data, -2 for a missing room structure, and 0 otherwise.
        if (mEnergyMeterData.Em == null) { return -2; }
        if (mEnergyMeterData.Em.eachRoom == null) {  return -2;  }

        // Restores only rooms that carry the batch-off flag, and each of those gets one saved
        // value for all its lights: a room saved as on turns all its lights on, even if only some
        // were on before.
        if(bOnOff) //모두끄기 해제 (이전 상태 복원)---------
        {
            for(byte i = 0; i < mEnergyMeterData.RoomCnt; i++)
            {
                if(mEnergyMeterData.Em.eachRoom[i].AllLightRelay_OnOff)
                {
                    // Sample_MultiSwitch_LightOnOff already clears the flag and redraws; the next
                    // line clears it again.
                    Sample_MultiSwitch_LightOnOff(i,SampleOldLight[i]);
                    mEnergyMeterData.Em.eachRoom[i].AllLightRelay_OnOff = false;
                }

            }
        }
        else  //모두끄기 (현재 상태 저장 후 소등) --------
        {
            // Only rooms without the flag are saved and switched off, so a second press keeps the
            // states saved by the first.
            for(byte i = 0; i < mEnergyMeterData.RoomCnt; i++)
            {
                if(!mEnergyMeterData.Em.eachRoom[i].AllLightRelay_OnOff)
                {
                    // The saved value is whether any light in the room was on, as
                    // Util_RoomLightStatusCheck reports it.
                    SampleOldLight[i] = Util_RoomLightStatusCheck(i,DEV_KIND.MULTISWITCH);

                    Sample_MultiSwitch_LightOnOff(i,false);
                    // The flag is set after the call because the call clears it; setting it
                    // earlier would be undone.
                    mEnergyMeterData.Em.eachRoom[i].AllLightRelay_OnOff = true;
                }

            }
        }



        return 0;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////기능 멤버변수 ///////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private boolean[] SampleOldLight = new boolean[]{false,false,false,false,false,false};

	/// 거실조명 버튼 객체 /////////////////////////////////////////////////////////////////
	private class IntLightRMView
    {
        /**
         * Panel background image, sized and chosen by the total room count.
         */
        private WpadImageView IMG_BACK_EACHROOM;                                                                            //UI 이미지(방) 객체 선언
        /**
         * Title button with ID nRoomIdx + 21250; both image pairs are the same, so it shows only
         * the pressed effect.
         */
        private WpadImageView BTN_TITLE_LIGHT;                                                                              //UI 버튼(방 이름) 객체 선언
        /**
         * Public so Draw_TitleUpdate can set the name and the text size.
         */
        public WpadTextView TXT_TITLE_LIGHT;                                                                                //UI 텍스트(방 이름) 객체 선언
        /**
         * Power button with ID nRoomIdx + 21200, switched between its off and on artwork by
         * Draw_LightStatusChange.
         */
        private WpadImageView BTN_POWER_LIGHT;                                                                              //UI 버튼(방 조명) 객체 선언
        /**
         * Preset buttons use fixed IDs 21280 and 21281, whatever the room index, and onTouchEvent
         * dispatches on those IDs.
         */
        private WpadImageView BTN_PRESET1_LIGHT;                                                                              //UI 버튼(프리셋1) 객체 선언
        private WpadImageView BTN_PRESET2_LIGHT;                                                                              //UI 버튼(프리셋2) 객체 선언
	    
	    /* 생성자 */
        public IntLightRMView(int nLeft, int nTop, int nRoomIdx)
	    {
		    // Builds views only when exactly one living light is counted; otherwise every field
		    // stays null.
		    Log.i("LightHdcLightEnergyMeterMainScreen", "[IntLightRMView] left [" + nLeft + "], top [" + nTop + "], index [" + nRoomIdx + "]");
		    
		    if (nIntLightRMCnt == 1)                                                                               //거실조명 1개 Case
            {
                if(1 <= nTotalRMCnt && nTotalRMCnt <= 6)             //전체방 6개 이하 Case
                {
                    Log.i("LightHdcLightEnergyMeterMainScreen", "[RoomView] - Room Create 1~6 (" + nTotalRMCnt + ") idx : " + nRoomIdx);   //로그 출력
                    // A screen with only the living light uses the wide 291-pixel background.
                    if(nTotalRMCnt == 1) //거실조명만 있을 때
                    {
                        IMG_BACK_EACHROOM = new WpadImageView(getContext(),
                                0,
                                291, 273,
                                R.drawable.control_multisw_room_bg2,
                                R.drawable.control_multisw_room_bg2,
                                nRoomIdx + 21110);

                        ViewRegistration(getLayout(), IMG_BACK_EACHROOM, nLeft, nTop);
                    }
                    else if(nRoomIdx == (mEnergyMeteRMCnt - 2) / 2 || nRoomIdx == mEnergyMeteRMCnt - 1)
                    {
                        // Worked case for the living light with index 0: 2 energy-meter rooms give
                        // (2-2)/2 = 0, and 3 give 1/2 = 0, so both use this background; 4 give 2/2
                        // = 1 and 5 give 3/2 = 1, neither matching 0 or the last index, so those
                        // fall through to the 289-pixel one.
                        IMG_BACK_EACHROOM = new WpadImageView(getContext(),
                                0,
                                291, 273,
                                R.drawable.control_multisw_room_bg2,
                                R.drawable.control_multisw_room_bg2,
                                nRoomIdx + 21110);

                        ViewRegistration(getLayout(), IMG_BACK_EACHROOM, nLeft, nTop);
                    }
                    else
                    {
                        // Used for the remaining totals from 1 to 6, with a 289-pixel background.
                        IMG_BACK_EACHROOM = new WpadImageView(getContext(),
                                0,
                                289, 273,
                                R.drawable.control_multisw_room_bg1,
                                R.drawable.control_multisw_room_bg1,
                                nRoomIdx + 21110);

                        ViewRegistration(getLayout(), IMG_BACK_EACHROOM, nLeft, nTop);
                    }

                    BTN_TITLE_LIGHT = new WpadImageView(getContext(),
                            1,
                            271, 56,
                            new int[] { R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed },
                            new int[] { R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed },
                            nRoomIdx + 21250);

                    // The title button and its text view share one position and size, so the name
                    // is drawn over the button.
                    ViewRegistration(getLayout(), BTN_TITLE_LIGHT, nLeft + 10, nTop + 10);
                    BTN_TITLE_LIGHT.setTouchDelayMs(300);

                    // Text view with ID nRoomIdx + 21300; the 30 px size given here is changed to
                    // 26 px by Draw_TitleUpdate for long names.
                    TXT_TITLE_LIGHT = new WpadTextView(getContext(),
                            false,
                            271, 56,
                            Gravity.CENTER,
                            Color.BLACK,
                            30,
                            true,
                            nRoomIdx + 21300);

                    ViewRegistration(getLayout(), TXT_TITLE_LIGHT, nLeft + 10, nTop + 10);

                    BTN_POWER_LIGHT = new WpadImageView(getContext(),
                        1,
                        120, 120,
                        new int[] { R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed },
                        new int[] { R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed },
                        nRoomIdx + 21200);

                    // The power button sits 46 pixels in, 40 to the left of an energy-meter
                    // panel's 86, leaving room for the presets at +180.
                    ViewRegistration(getLayout(), BTN_POWER_LIGHT, nLeft + 86-40, nTop + 108);
                    BTN_POWER_LIGHT.setTouchDelayMs(300);

                    //거실조명일 경우 프리셋버튼 생성
                    BTN_PRESET1_LIGHT = new WpadImageView(getContext(),
                            1,
                            74, 74,
                            new int[] { R.drawable.btn_li_off_p1_normal, R.drawable.btn_li_off_p1_pressed },
                            new int[] { R.drawable.btn_li_on_p1_normal, R.drawable.btn_li_on_p1_pressed },
                            21280);

                    // Preset 1 sits at X +180 and Y +85, with preset 2 directly below it at Y
                    // +175.
                    ViewRegistration(getLayout(), BTN_PRESET1_LIGHT, nLeft + 180, nTop + 85);
                    BTN_PRESET1_LIGHT.setTouchDelayMs(300);

                    BTN_PRESET2_LIGHT = new WpadImageView(getContext(),
                            1,
                            74, 74,
                            new int[] { R.drawable.btn_li_off_p2_normal, R.drawable.btn_li_off_p2_pressed },
                            new int[] { R.drawable.btn_li_on_p2_normal, R.drawable.btn_li_on_p2_pressed },
                            21281);

                    ViewRegistration(getLayout(), BTN_PRESET2_LIGHT, nLeft + 180, nTop + 175);
                    BTN_PRESET2_LIGHT.setTouchDelayMs(300);
                }
			    else if (nTotalRMCnt < 9 || 6 < nTotalRMCnt)    //전체방 7개 이상 Case
			    {
				    // Reached whenever the total is outside 1 to 6, which in this screen means 7
				    // or more panels using the narrow layout.
				    Log.i("LightHdcLightEnergyMeterMainScreen", "[RoomView] - Room Create 7 (" + nTotalRMCnt + ") idx : " + nRoomIdx);   //로그 출력

                    if(nRoomIdx == 2 || nRoomIdx == mEnergyMeteRMCnt - 1)
                    {
                        // For the living light's index 0 this test is false in every total reached
                        // here, because each such total has six or more energy-meter rooms; for
                        // example 7 rooms give 0 against 2 and 6, so the 239-pixel background is
                        // used.
                        IMG_BACK_EACHROOM = new WpadImageView(getContext(),
                                0,
                                241, 273,
                                R.drawable.control_multisw_room_bg4,
                                R.drawable.control_multisw_room_bg4,
                                nRoomIdx + 21110);

                        ViewRegistration(getLayout(), IMG_BACK_EACHROOM, nLeft, nTop);
                    }
                    else
                    {
                        IMG_BACK_EACHROOM = new WpadImageView(getContext(),
                                0,
                                239, 273,
                                R.drawable.control_multisw_room_bg3,
                                R.drawable.control_multisw_room_bg3,
                                nRoomIdx + 21110);

                        ViewRegistration(getLayout(), IMG_BACK_EACHROOM, nLeft, nTop);
                    }

                    BTN_TITLE_LIGHT = new WpadImageView(getContext(),
                            1,
                            221, 56,
                            new int[] { R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed },
                            new int[] { R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed },
                            nRoomIdx + 21250);

                    ViewRegistration(getLayout(), BTN_TITLE_LIGHT, nLeft + 10, nTop + 10);
                    BTN_TITLE_LIGHT.setTouchDelayMs(300);

                    TXT_TITLE_LIGHT = new WpadTextView(getContext(),
                            false,
                            221, 56,
                            Gravity.CENTER,
                            Color.BLACK,
                            30,
                            true,
                            nRoomIdx + 21300);

                    ViewRegistration(getLayout(), TXT_TITLE_LIGHT, nLeft + 10, nTop + 10);

                    BTN_POWER_LIGHT = new WpadImageView(getContext(),
                        1,
                        120, 120,
                        new int[] { R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed },
                        new int[] { R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed },
                        nRoomIdx + 21200);

                    // In the narrow panel the power button sits 21 pixels in, 40 to the left of an
                    // energy-meter panel's 61.
                    ViewRegistration(getLayout(), BTN_POWER_LIGHT, nLeft + 61-40, nTop + 108);
                    BTN_POWER_LIGHT.setTouchDelayMs(300);

                    BTN_PRESET1_LIGHT = new WpadImageView(getContext(),
                            1,
                            74, 74,
                            new int[] { R.drawable.btn_li_off_p1_normal, R.drawable.btn_li_off_p1_pressed },
                            new int[] { R.drawable.btn_li_on_p1_normal, R.drawable.btn_li_on_p1_pressed },
                            21280);

                    // The narrow layout moves both presets to X +145, keeping the same Y offsets
                    // as the wide one.
                    ViewRegistration(getLayout(), BTN_PRESET1_LIGHT, nLeft + 145, nTop + 85);
                    BTN_PRESET1_LIGHT.setTouchDelayMs(300);

                    BTN_PRESET2_LIGHT = new WpadImageView(getContext(),
                            1,
                            74, 74,
                            new int[] { R.drawable.btn_li_off_p2_normal, R.drawable.btn_li_off_p2_pressed },
                            new int[] { R.drawable.btn_li_on_p2_normal, R.drawable.btn_li_on_p2_pressed },
                            21281);

                    ViewRegistration(getLayout(), BTN_PRESET2_LIGHT, nLeft + 145, nTop + 175);
                    BTN_PRESET2_LIGHT.setTouchDelayMs(300);
			    }
		    }
		    else                                                                                                    //지원하지 않는 거실조명 개수
		    {
			    // Reached only when nIntLightRMCnt is not 1, and then no views are created.
			    Log.w("LightHdcLightEnergyMeterMainScreen", "[IntLightRMView] nIntLightRoomCnt is not supported!!");                         //화면에 로그 출력
		    }
	    }
        
    }

    /// 각방의 조명 버튼 객체 /////////////////////////////////////////////////////////////////
    private class EnergyMeterRMView
    {
        /**
         * Background of one energy-meter panel; its width follows the total room count.
         */
        private WpadImageView IMG_BACK_EACHROOM;                                                                            //UI 이미지(방) 객체 선언
        /**
         * Title button with ID nRoomIdx + 21250, where nRoomIdx is the room index plus one.
         */
        private WpadImageView BTN_TITLE_LIGHT;                                                                              //UI 버튼(방 이름) 객체 선언
        /**
         * Public so Draw_TitleUpdate can set the room name and the text size.
         */
        public WpadTextView TXT_TITLE_LIGHT;                                                                                //UI 텍스트(방 이름) 객체 선언
        /**
         * Power button with ID nRoomIdx + 21200, which onTouchEvent maps back to the room index by
         * subtracting 21201.
         */
        private WpadImageView BTN_POWER_LIGHT;                                                                              //UI 버튼(방 조명) 객체 선언

        /* 생성자 */
        public EnergyMeterRMView(int nLeft, int nTop, int nRoomIdx)
        {
            // Chooses a layout only from the total room count; the position comes from the
            // caller's mPos lookup.
            Log.w("LightHdcLightEnergyMeterMainScreen", "[RoomView] left [" + nLeft + "], top [" + nTop + "], index [" + nRoomIdx + "]");

            if(nTotalRMCnt == 0)                                                                                  //Case 0
            {
                //전체 방갯수가 0개 Case -> 버튼 생성안함
                Log.w("LightHdcLightEnergyMeterMainScreen", "[RoomView] - Room Create Zero -> Nothing");
                return;
            }
            else if(1 <= nTotalRMCnt && nTotalRMCnt <= 6)             //전체방 6개 이하 Case
            {
                // Totals from 1 to 6 use the wide 291-pixel panel with no preset buttons.
                Log.i("LightHdcLightEnergyMeterMainScreen", "[RoomView] - Room Create 1~6 (" + nTotalRMCnt + ") idx : " + nRoomIdx);   //로그 출력
                IMG_BACK_EACHROOM = new WpadImageView(getContext(),
                        0,
                        291, 273,
                        R.drawable.control_multisw_room_bg2,
                        R.drawable.control_multisw_room_bg2,
                        nRoomIdx + 21110);

                ViewRegistration(getLayout(), IMG_BACK_EACHROOM, nLeft, nTop);

                BTN_TITLE_LIGHT = new WpadImageView(getContext(),
                        1,
                        271, 56,
                        new int[] { R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed },
                        new int[] { R.drawable.control_multisw_title1_normal, R.drawable.control_multisw_title1_pressed },
                        nRoomIdx + 21250);

                ViewRegistration(getLayout(), BTN_TITLE_LIGHT, nLeft + 10, nTop + 10);
                BTN_TITLE_LIGHT.setTouchDelayMs(300);

                TXT_TITLE_LIGHT = new WpadTextView(getContext(),
                        false,
                        271, 56,
                        Gravity.CENTER,
                        Color.BLACK,
                        30,
                        true,
                        nRoomIdx + 21300);

                // The text view is placed on the title button with the same 10-pixel inset and the
                // same size.
                ViewRegistration(getLayout(), TXT_TITLE_LIGHT, nLeft + 10, nTop + 10);

                BTN_POWER_LIGHT = new WpadImageView(getContext(),
                        1,
                        120, 120,
                        new int[] { R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed },
                        new int[] { R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed },
                        nRoomIdx + 21200);

                // With no presets, the power button sits 86 pixels in on the wide panel.
                ViewRegistration(getLayout(), BTN_POWER_LIGHT, nLeft + 86, nTop + 108);
                BTN_POWER_LIGHT.setTouchDelayMs(300);
            }
            else if (nTotalRMCnt < 9 || 6 < nTotalRMCnt)    //전체방 7개 이상 Case
            {
                // Totals outside 1 to 6 use the narrow 241-pixel panel, matching the tighter
                // column spacing of rows 6 and 7 in mPos.
                Log.i("LightHdcLightEnergyMeterMainScreen", "[RoomView] - Room Create 7 (" + nTotalRMCnt + ") idx : " + nRoomIdx);   //로그 출력
                IMG_BACK_EACHROOM = new WpadImageView(getContext(),
                        0,
                        241, 273,
                        R.drawable.control_multisw_room_bg4,
                        R.drawable.control_multisw_room_bg4,
                        nRoomIdx + 21110);

                ViewRegistration(getLayout(), IMG_BACK_EACHROOM, nLeft, nTop);

                BTN_TITLE_LIGHT = new WpadImageView(getContext(),
                        1,
                        221, 56,
                        new int[] { R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed },
                        new int[] { R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed },
                        nRoomIdx + 21250);

                ViewRegistration(getLayout(), BTN_TITLE_LIGHT, nLeft + 10, nTop + 10);
                BTN_TITLE_LIGHT.setTouchDelayMs(300);

                TXT_TITLE_LIGHT = new WpadTextView(getContext(),
                        false,
                        221, 56,
                        Gravity.CENTER,
                        Color.BLACK,
                        30,
                        true,
                        nRoomIdx + 21300);

                ViewRegistration(getLayout(), TXT_TITLE_LIGHT, nLeft + 10, nTop + 10);

                BTN_POWER_LIGHT = new WpadImageView(getContext(),
                        1,
                        120, 120,
                        new int[] { R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed },
                        new int[] { R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed },
                        nRoomIdx + 21200);

                // On the narrow panel the power button sits 61 pixels in.
                ViewRegistration(getLayout(), BTN_POWER_LIGHT, nLeft + 61, nTop + 108);
                BTN_POWER_LIGHT.setTouchDelayMs(300);

            }

        }

    }
}
