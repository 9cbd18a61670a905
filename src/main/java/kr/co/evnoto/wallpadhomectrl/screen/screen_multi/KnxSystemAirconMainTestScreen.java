/*
 * Shows system air conditioners room by room, six cards per page, and sends on/off, mode and fan
 * commands for one room or for all rooms. The constructor starts a Timer task that calls
 * updateData every 2 s. The handler parses JSON messages whose what is 1000 and passes an
 * "updateResponse" to makeDeviceData, which fills mData, builds the views on first use and redraws
 * the current page. ROOM_POS maps a screen slot to an aircon index and is shared by drawing, touch
 * handling and the detail popup. Each control request stops polling, and a control response or
 * popup result restarts it after 1 s.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_multi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.KnxSystemAirconAPI;
import com.artncore.wallpadapi.LouverAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.data.AirconArrayData;
import kr.co.evnoto.wallpadhomectrl.data.AirconData;
import kr.co.evnoto.wallpadhomectrl.data.ResultData;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.LogUtil;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * KNX 시스템 에어컨 메인 화면 (멀티 연동 테스트용)
 */

public class KnxSystemAirconMainTestScreen extends WpadScreen {
	
	/**
	 * Log tag for this screen's Log and LogUtil calls.
	 */
	private final String TAG = "KnxAirconMainTestScrn";
    private final boolean DEBUG_LOG_ON = true;    // Log.d 출력 여부

	
	////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Data
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    // 업무 선택
    private int OPERATION_MODE = -1;                            // 업무 MODE (0 : 일반, 1: 업무시연)
    /**
     * Sentinel value for Draw_Update's hIndex; when it is passed, that method draws nothing. As a
     * signed byte it equals -35, so it cannot clash with the -1 full-page code or with a
     * non-negative slot index.
     */
    public static final byte INDEX_LOUVER = (byte)0xDD;
    
    /**
     * Holder for the KnxSystemAirconAPI.Data model. makeDeviceData and Sample_DataDefaultSetting
     * replace systemAircon with a fresh instance instead of clearing it, so every refresh starts
     * from default per-aircon values.
     */
    private class Data
    {
        KnxSystemAirconAPI.Data systemAircon = new KnxSystemAirconAPI.Data();

        public Data() {}
    }
    
    private class DataLouver
    {
        LouverAPI.Data louver = new LouverAPI.Data();

        public DataLouver() {}
    }
    
    private KnxSystemAirconAPI airconAPI;
    /**
     * Device model read by every Draw_ helper and by the touch handlers; it is created in the
     * constructor before polling starts.
     */
    private Data mData = null;
    /**
     * Assigned by reference to mDefaultRoomNameList, so the names that makeDeviceData writes
     * overwrite the default list in place.
     */
    private String[] mRoomNameList = null;
    /**
     * Aircon count recorded only when the views are first built; later responses with another
     * count do not update this field.
     */
    private int AirconCount = 0;
	/**
	 * Scratch counter used only by Draw_Update's full refresh. It is incremented for each running
	 * aircon and reset to 0 after each pass, so the next pass starts from zero.
	 */
	private int onAirconCount = 0;

    

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Define
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
   		
	// -- UX 모드 여부 -- 0:: 일반모드, 1:: 쉬운모드 --
    private int UX_MODE = 0;          

	// -- 한 페이지에 표시될 Room 수 --
 	private int ROOM_CNT = 6;   
 	
 	
    /**
     * Labels in the order that Draw_ModeChange tests the modes: Auto, Cold, Dry, Venti, Heat.
     */
    private String[] mDriveModeString = { "자동", "냉방", "제습", "송풍", "난방" };
    /**
     * Indexed by the fan volume value. Index 0 selects wind_4, matching the "자동" label at
     * mVolumeString[0], and indexes 1 to 3 select wind_1 to wind_3. Draw_VolumeChange rejects any
     * value of 4 or more before it indexes this array.
     */
    private int[] mVolumeImgID = { R.drawable.wind_4, R.drawable.wind_1, R.drawable.wind_2, R.drawable.wind_3 };
    private String[] mVolumeString = { "자동", "약", "중" , "강" };
    
    /**
     * True when at least one aircon reported power on at the last full refresh. The all on/off
     * button sends OFF when this is true and ON when it is false.
     */
    private boolean bCurrentAllOnOff = false;                   // 전체 제어 OnOff
    /**
     * Offset into the mode part of mDriveModeByte, read by the demo per-room toggle as
     * mDriveModeByte[3 + nCurrentAllModeIdx]; the initial 3 reads index 6, which is MODE.Venti.
     */
    private int nCurrentAllModeIdx = 3;
    /**
     * Demo fan index; the demo toggle sends 1 + this value, so the initial 0 gives volume 1.
     */
    private int nCurrentAllVolumeIdx = 0;
    /**
     * Static and 1-based, so it is shared by all instances; the constructor and the first view
     * build reset it to 1. A page's first slot is (CurrentPageNum - 1) * ROOM_CNT, so page 2
     * starts at slot 6.
     */
    public static int CurrentPageNum = 1;
    public static int TotalPageNum = 1;

    /**
     * Mode sent with the all on/off command. Device_AllMode stores the chosen mode here, and each
     * full Draw_Update overwrites it with the mode that aircon 0 reports.
     */
    private byte savedMode = 0;
    
    // 화면 위치별 실제 에어컨 인덱스
    private final int ROOM_POS[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };
    
    
    /**
     * Default names, indexed by aircon number through ROOM_POS. When a response carries
     * title_name, makeDeviceData overwrites entries from index 0 onward.
     */
    private String[] mDefaultRoomNameList = {
            "거실", "침실4",                        // 0~ 1 
            "침실1", "파우더룸",                      // 2~ 3 
            "침실2", "주방1",                        // 4~ 5 
            "침실3", "복도1",                        // 6~ 7 
            "욕실1", "욕실2",                        // 8~ 9 
            "보조주방", "욕실3",                      // 10~ 11  
            "욕실4", "욕실5",                        // 12~ 13 
            "복도2", "현관",                       // 14~ 15 
            "신발장", "창고",                       // 16~ 17 
            "주방2", "드레스룸2",                   // 18~ 19 
            "서재1", "작업실", "드레스룸3",          // 20~22
            "추가룸1", "추가룸2", "추가룸3",        // 23~25 
            "추가룸4", "추가룸5"                   // 26~27  
    };
    
     // 에어컨 개수별 방 위치 (1 ~ 15대)
     private int[][][] mRoomPos =
 	{ 
    // 1 ROOM
  	{   	
       { 361, 305 },
       { 0, 0 },
       { 0, 0 },
       { 0, 0 },
       { 0, 0 },
       { 0, 0 }
   },
      	
       // 2 ROOM
       { 	
           { 216, 305 },
           { 507, 305 },
           { 0, 0 },
           { 0, 0 },
           { 0, 0 },
           { 0, 0 }
           
       },

       // 3 ROOM
       { 	
           { 70, 305},
           { 361, 305 },
           { 652, 305 },
           { 0, 0 },
           { 0, 0 },
           { 0, 0 }
           
       },

       // 4 ROOM
       { 	
           { 70, 169 },
           { 361, 169 },
           { 652, 169 },
           { 70, 441 },
           { 0, 0 },
           { 0, 0 }
           
       },

       // 5 ROOM
       { 	
           { 70, 169},
           { 361, 169 },
           { 652, 169 },
           { 70, 441 },
           { 361, 441 },
           { 0, 0 }
       },

        // 6 ROOM
       { 	
             { 70, 169},
             { 361, 169 },
             { 652, 169 },
             { 70, 441 },
             { 361, 441 },
             { 652, 441 }
       },

       // 7 ROOM
       { 	
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 },
           { 652, 382 },
           { 361, 305 }
       },
          
       // 8 ROOM
       { 	
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 },
           { 652, 382 },
           { 216, 305 },
           { 507, 305 }
       },
       
       	
       // 9 ROOM
       { 	
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 },
           { 652, 382 },
           { 70, 305 },
           { 361, 305 },
           { 652, 305 }
       },
       
       	
      	// 10 ROOM
        { 	
         	 { 70, 110 },
             { 361, 110 },
             { 652, 110 },
             { 70, 382 },
             { 361, 382 },
             { 652, 382 },
             { 70, 110 },
             { 361, 110 },
             { 652, 110 },
             { 70, 382 }
        },
        
       // 11 ROOM
       { 	
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 },
           { 652, 382 },
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 }
       },
       
       
       // 12 ROOM
       { 	
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 },
           { 652, 382 },
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 },
           { 652, 382 }
       },
       
       // 13 ROOM
       { 	
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 },
           { 652, 382 },
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 },
           { 652, 382 },
           { 361, 305 }
       },
       
       // 14 ROOM
       { 	
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 },
           { 652, 382 },
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 },
           { 652, 382 },
           { 216, 305 },
           { 507, 305 }
       },
       
       // 15 ROOM
       { 	
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 },
           { 652, 382 },
           { 70, 110 },
           { 361, 110 },
           { 652, 110 },
           { 70, 382 },
           { 361, 382 },
           { 652, 382 },
           { 70, 305 },
           { 361, 305 },
           { 652, 305 }
       }	
       
       
    };
       
    /**
     * Vertical offset subtracted from the "all" panel widgets: 59 when there is more than one
     * page, otherwise 0. It is read only when those widgets are first created, so a later change
     * in page count does not move them.
     */
    public static int yMarginWithPage = 0;        // 페이지 표시 O/X 여부
    
    
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Class
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    // 룸 뷰
    private RoomView[] roomView = null;
    /**
     * One room card: background, name button and text, outdoor-unit label, on/off button, mode
     * text, current and set temperature texts, and fan image. The constructor registers each view
     * on the screen layout, and afterwards the views are only shown, hidden or updated.
     */
    private class RoomView
    {
        public WpadImageView Background;
        public WpadImageView TitleBtn;
        public WpadTextView TitleText;
        public WpadTextView OutNumText;
        public WpadImageView OnOffBtn;
        public WpadTextView ModeText;
        public WpadTextView NowTempText;
        public WpadTextView SetTempText;
        public WpadImageView VolumeImg;

        LinearLayout roomLayout;
        RelativeLayout.LayoutParams roomParams ;
        
      
        /**
         * Builds the card for a slot at screen position (nPosX, nPosY). Each view id is a base
         * value plus index, so onTouchEvent recovers the slot by subtracting that base; for
         * example, title id 0xD3B9 + 2 gives slot 2. UX_MODE picks row 0 (normal) or row 1 (easy)
         * of each size and position table below.
         */
        private RoomView(int nPosX, int nPosY, int index)
        {
        	
        	// Background and OnOffBtn are created only outside easy mode; in easy mode both fields
        	// stay null.
        	if( UX_MODE != 1)
        	{
        		Background = new WpadImageView(getContext(),
                        0,
                        291,
                        272,
                        R.drawable.bg_aircon_room_1,
                        R.drawable.bg_aircon_room_1,
                        0xD35E + index);        
	            ViewRegistration(getLayout(), Background, Common.ImgPosion.GetX(nPosX), Common.ImgPosion.GetY(nPosY));
	            
	            // Both entries use the same image pair. The on/off state is shown by switching
	            // between the front (off) and rear (on) image, which is what Draw_OnOffChange
	            // does.
	            int OnOffImgs[] = { R.drawable.btn_heat_onoff_off, R.drawable.btn_heat_onoff_off };
	            int OnOffPressImgs[] = { R.drawable.btn_heat_onoff_on, R.drawable.btn_heat_onoff_on };
	            OnOffBtn = new WpadImageView(getContext(),
	                    1,
	                    140,
	                    100,
	                    OnOffImgs,
	                    OnOffPressImgs,
	                    0xD3CC + index);
	            ViewRegistration(getLayout(), OnOffBtn, Common.ImgPosion.GetX(nPosX + 134), Common.ImgPosion.GetY(nPosY + 82));
	            OnOffBtn.setTouchDelayMs(300);
        	}
            // 방이름
        	
        	int BtnImgs[][] = { {R.drawable.btn_room_name_normal, R.drawable.btn_heat_room_name_normal_easymode}, 		// normal (기본, 쉬운모드)
        						{R.drawable.btn_room_name_pressed, R.drawable.btn_heat_room_name_pressed_easymode} };	// pressed (기본, 쉬운모드)
        	
        	// Width and height for each UX_MODE. TitleText below reuses these values, so the name
        	// text covers exactly the area of the button.
        	int BtnSize[][] = {   {271,56} , {370, 60} };		 
        	
            TitleBtn = new WpadImageView(getContext(),
                    1,
            		BtnSize[UX_MODE][0],
            		BtnSize[UX_MODE][1],
            		BtnImgs[0][UX_MODE],
            		BtnImgs[1][UX_MODE],
                    0xD3B9 + index);
            ViewRegistration(getLayout(), TitleBtn, Common.ImgPosion.GetX(nPosX + 10), Common.ImgPosion.GetY(nPosY + 10));
            TitleBtn.setTouchDelayMs(500);

            int titleTextXNum = nPosX + 10;
            int titleTextYNum = nPosY + 10;
                        
        	int TitleFontSize[] = { 28, 44 }; 
            
            TitleText = new WpadTextView(getContext(),
                    false,
                    BtnSize[UX_MODE][0],  
            		BtnSize[UX_MODE][1],
                    Gravity.CENTER,
                    Color.BLACK,
                    TitleFontSize[UX_MODE],
                    true,
                    0xD41C  + index);
            // In easy mode the text is raised by 2 pixels (UX_MODE * 2); in normal mode the offset
            // is 0.
            ViewRegistration(getLayout(), TitleText, Common.ImgPosion.GetX(titleTextXNum), Common.ImgPosion.GetY(titleTextYNum) - UX_MODE * 2 );

            
            // The outdoor-unit label sits 72 pixels below the card top, under the name button.
            // Draw_OutNumChange sets its text.
            int titleTextYOutNum = (nPosY + 72);
            OutNumText = new WpadTextView(getContext(),
                    false,
                    271,  
                    27,
                    Gravity.CENTER,
                    Color.parseColor("#ff7d00"),
                    18,
                    true,
                    0xD421  + index);
            ViewRegistration(getLayout(), OutNumText, Common.ImgPosion.GetX(titleTextXNum), 
            		Common.ImgPosion.GetY(titleTextYOutNum) - UX_MODE * 2 );


                              
 
            int ModeImg[][] = {{76, 42},   // 기존
            					{155,50} };	// 쉬운 모드
            
			int ModePosXY[][] = { { 15, 110},	//기본
								  { 196, 107 }};	// 쉬운 모드 
            
			int ModeFontSize[] = { 26, 40};
			boolean bSingleRoom = UX_MODE == 1;
			
	        ModeText = new WpadTextView(getContext(),
	        		false,
	        		ModeImg[UX_MODE][0],
					ModeImg[UX_MODE][1],
                    Gravity.CENTER,
                    Color.WHITE,
                    ModeFontSize[UX_MODE],
                    !bSingleRoom,
                    0xD426 + index);
            ViewRegistration(getLayout(), ModeText, 
            		Common.ImgPosion.GetX(ModePosXY[UX_MODE][0] + nPosX), Common.ImgPosion.GetY(nPosY + ModePosXY[UX_MODE][1]));


            // NowTempText and SetTempText share these sizes and ModeFontSize, so only their
            // positions differ; in normal mode the set temperature sits at x 196, to the right of
            // the current temperature at x 51.
            int NowTempImg[][] = {{83, 45},   // 기존
					{90, 48} };	// 쉬운 모드
			int NowTempPosXY[][] = { { 51, 218},	//기본
									 { 163, 192 }};	// 쉬운 모드 
	            
	        NowTempText = new WpadTextView(getContext(),
	        		false,
					NowTempImg[UX_MODE][0],
				    NowTempImg[UX_MODE][1],
                    Gravity.CENTER,
                    Color.WHITE,
                    ModeFontSize[UX_MODE],
                    !bSingleRoom,
                    0xD430 + index);
            ViewRegistration(getLayout(), NowTempText, Common.ImgPosion.GetX(NowTempPosXY[UX_MODE][0] + nPosX), Common.ImgPosion.GetY(nPosY + NowTempPosXY[UX_MODE][1]));
        
            
            int SetTempPosXY[][] = { { 196, 218},	//기본
					 				 { 281, 192 }};	// 쉬운 모드 
						
	        SetTempText = new WpadTextView(getContext(),
	        		false,
	        		NowTempImg[UX_MODE][0],
					NowTempImg[UX_MODE][1],
                    Gravity.CENTER,
                    Color.WHITE,
                    ModeFontSize[UX_MODE],
                    !bSingleRoom,
                    0xD43A + index);
            ViewRegistration(getLayout(), SetTempText, Common.ImgPosion.GetX(SetTempPosXY[UX_MODE][0] + nPosX), Common.ImgPosion.GetY(nPosY + SetTempPosXY[UX_MODE][1]));
        
        							
        	int VolumeSize[][] = {{42, 42},   // 기존
								{90, 48} };	// 쉬운 모드
				
			int VolumePosXY[][] = { { 93, 110},	//기본
								{ 196, 107 }};	// 쉬운 모드
            
            // Created with no images (both 0); Draw_VolumeChange sets its picture later from
            // mVolumeImgID.
            VolumeImg = new WpadImageView(getContext(),
            		1,
    				        VolumeSize[UX_MODE][0],
                    VolumeSize[UX_MODE][1],
                    0,
                    0,
                    0xD368 + index);
            ViewRegistration(getLayout(), VolumeImg,
            		Common.ImgPosion.GetX(nPosX + VolumePosXY[UX_MODE][0]),
            		Common.ImgPosion.GetY(nPosY + VolumePosXY[UX_MODE][1]));
        }
        
        /**
         * Shows or hides all nine views of the card together; the page draw hides every card and
         * then shows only the current page's cards.
         */
        public void setVisible(boolean visibility)
        {
        	if(visibility)
        	{
        		Background.setVisibility(View.VISIBLE);
            	TitleBtn.setVisibility(View.VISIBLE);
            	OnOffBtn.setVisibility(View.VISIBLE);
            	
            	TitleText.setVisibility(View.VISIBLE);
            	OutNumText.setVisibility(View.VISIBLE);
            	ModeText.setVisibility(View.VISIBLE);
            	NowTempText.setVisibility(View.VISIBLE);
            	SetTempText.setVisibility(View.VISIBLE);
            	VolumeImg.setVisibility(View.VISIBLE);       	
        	}
        	else
        	{
        		Background.setVisibility(View.INVISIBLE);
            	TitleBtn.setVisibility(View.INVISIBLE);
            	OnOffBtn.setVisibility(View.INVISIBLE);
            	
            	TitleText.setVisibility(View.INVISIBLE);
            	OutNumText.setVisibility(View.INVISIBLE);
            	ModeText.setVisibility(View.INVISIBLE);
            	NowTempText.setVisibility(View.INVISIBLE);
            	SetTempText.setVisibility(View.INVISIBLE);
            	VolumeImg.setVisibility(View.INVISIBLE);      	
        	}
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // UI
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
        
    // 백그라운드
    private WpadImageView Background;
    
    // 중앙 에러
    private WpadTextView AlarmText;
    
    // 전체 제어
    private WpadImageView AllRoomBG;
    private WpadTextView AllRoomTxt;
    private WpadImageView AllOnOffBtn;
    private WpadImageView AutoModeBtn;
    private WpadImageView ColdModeBtn;
    private WpadImageView DryModeBtn;
    private WpadImageView VentiModeBtn;
    private WpadImageView HeatModeBtn;
  
    // 에어컨 페이지 이동
    private WpadImageView LeftMoveBtn;
    private WpadImageView RightMoveBtn;
    
    // 페이지 숫자 표시
    private WpadTextView PageNumText;
   
   
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    
    private Context mContext;

    /**
     * Current polling task. resetTimer cancels it and startRefreshTimer replaces it, and every
     * scheduling path calls resetTimer first, so at most one task is scheduled at a time.
     */
    TimerTask TT;
    /**
     * Single Timer thread reused by every polling task. onClose cancels it and sets it to null,
     * after which the handler ignores update responses and startRefreshTimer schedules nothing.
     */
    Timer timer;

    private TransactionDisplay transactionDisplay = null;
    
    /**
     * OperationMode 0 talks to the controller; 1 first fills fixed demo data. In both modes
     * polling starts 300 ms after construction.
     */
    public KnxSystemAirconMainTestScreen(Context context, RelativeLayout screen, WallPadAPI parent, int OperationMode, String[] roomList) {
        super(context, screen);

        Log.i(TAG, "[START - Screen] --------------------------------------------");

        DebugLogOutput("[Create] - Step1 : Data Create");
        mContext = context;

        // 업무 시연 선택
        OPERATION_MODE = OperationMode;
        
        mRoomNameList = mDefaultRoomNameList;
        mData = new Data();

        // get Page Number
        CurrentPageNum = 1;
        
        // Layout inflater
        inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        // 업무 시연 선택 & 월패드 제어기 연결
        if(OPERATION_MODE == 0)
        {
            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
        }
        else if(OPERATION_MODE == 1)
        {
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
            // Fills mData with five demo aircons; an update response that reaches makeDeviceData
            // still replaces them.
            Sample_DataDefaultSetting();
        }

        timer = new Timer();
        // The first status request goes out after 300 ms and then every 2 s, until a control
        // request or a title tap cancels the task.
        startRefreshTimer(300);               // 초기 갱신

    }

    
    LayoutInflater inflater;

    /**
     * Writes only when DEBUG_LOG_ON is true, which is a constant in this class.
     */
    private void DebugLogOutput(String szString)
    {
    	if (DEBUG_LOG_ON == true )
    	{
    		Log.d(TAG, szString); 
    	}
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // 실제 제어기 관련
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    
    AirconData airconData;
    // 실제 제어기와 연동 응답 처리
    final Handler handler = new Handler(){
		// Handler() binds to the Looper of the thread that constructs this screen, so the view
		// work in makeDeviceData runs on that thread and not on the Timer thread that issues the
		// requests.
		@Override
		public void handleMessage(Message msg) {
	        Gson gson = new Gson();

			switch(msg.what){
			case 1000:

				// The JSON text is read from the "response" string in the message bundle. A
				// JSONException from malformed text is caught below, and the message is then
				// dropped.
				String strJson = msg.getData().getString("response");

				try {
					JSONObject jsonObject = new JSONObject(strJson);


                    // ResultData is used only to pick a branch by type and result; makeDeviceData
                    // receives the full JSONObject for parsing.
                    ResultData mResultData = gson.fromJson(jsonObject.toString(), ResultData.class);

                    // After any control response, polling is restarted with a 1 s first delay.
                    // requestMultiCommand stopped the timer, and only the control response paths or
                    // onPopupResult start it again.
                    if(mResultData.getType().equals("controlResponse") && mResultData.getResult().equals("ok")){
                        // 제어 응답 성공 시 띵
                        Sound().Play(0x65);

                        // 1초 후 리로드
                        startRefreshTimer(1000);
                    }
                    else if(mResultData.getType().equals("updateResponse")){
                        // timer is null only after onClose, so an update that arrives after the
                        // screen closes is not drawn.
                        if(timer != null){
                            makeDeviceData(jsonObject);
                        }
                    }
                    else if(mResultData.getType().equals("controlResponse")){
                        // A controlResponse whose result is not "ok" also restarts polling, but
                        // without the confirmation sound.
                        startRefreshTimer(1000);
                    }

				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;
			}
		}
	};

	/**
	 * Rebuilds the model from an update response. The aircon count comes from the data_array
	 * length, the slot order from data_seq and the names from title_name, followed by the status
	 * and the per-aircon values. It then sets the page count, creates the views on the first call
	 * and redraws the current page. Exceptions are logged, which can leave the model partly
	 * filled.
	 */
	private void makeDeviceData(JSONObject jsonObject){
        try {
        	Gson gson = new Gson();

            // Kept in a field so that a title tap can hand the whole response to the popup as a
            // Parcelable.
            airconData = gson.fromJson(jsonObject.toString(), AirconData.class);

        	// aircon parsing
            JSONArray mDataArray = jsonObject.getJSONArray("data_array");		// "data_array"

            // A new Data object drops all earlier per-aircon values before the new count is set.
            mData.systemAircon = new KnxSystemAirconAPI.Data();
            int nRoomCount = mDataArray.length() - 0;		// room 개수
            
            mData.systemAircon.Device.SetAirconCount((byte)nRoomCount); 		// 에어컨 개수 setting

			// 방 순서 setting
			String data_seq = airconData.getData_seq();		// String "1_2_3_4_5_6_7"
			String[] seq_split = data_seq.split("_");			// {"1", "2", "3", "4", "5", "6", "7"}
			
			for(int k = 0; k < seq_split.length; k++) {
				// data_seq holds 1-based aircon numbers, and subtracting 1 turns "3_1_2" into
				// ROOM_POS {2, 0, 1}, so slot 0 shows aircon 2. Slots past the end of the sequence
				// keep their earlier values.
				ROOM_POS[k] = Integer.valueOf(seq_split[k]) - 1;	// {0, 1, 2, 3, 4, 5, 6}
			}
			
			// 이름 setting
			String title_name = airconData.getTitle_name();	// String "거실_파우더_침실1_침실2"
			if(title_name != null) {
				
				// 방 이름 setting
				String[] title_split = title_name.split("_");
				for(int k = 0; k < seq_split.length; k++) {
					// One name is taken per data_seq entry and stored at position k of
					// mRoomNameList; Draw_TitleUpdate later reads the names through ROOM_POS.
					mRoomNameList[k] = title_split[k];
				}				
			}
			
            DataClasses.KnxSystemAircon.Info nInfo = mData.systemAircon.Device.info;
            // The setpoint range of 16 to 30 is fixed here and not taken from the response.
            nInfo.Support.MinSetTemp = 16;
            nInfo.Support.MaxSetTemp = 30;

            // 에어컨 상태 setting
			nInfo.AirconStatus = (byte)airconData.getAircon_status();
			
            // 데이터 삽입
            DebugLogOutput("aircontest--[makeDeviceData] info.RoomCount [" + mData.systemAircon.Device.info.InsideAirconCount + "]");
            // Aircon i is filled from data_array element i, so the JSON order of data_array, not
            // data_seq, decides which index receives each entry. Each value is narrowed with a
            // byte cast.
            for(int i = 0 ; i < mData.systemAircon.Device.info.InsideAirconCount ; ++i ) {
                DataClasses.KnxSystemAircon.AirData nAir = mData.systemAircon.Device.Aircon[i];
                
                // aircon data 받은 값을 setting 하는 부분
                AirconArrayData airconArrayData = gson.fromJson(mDataArray.get(i).toString(), AirconArrayData.class);
                nAir.OnOff = (byte)airconArrayData.getPower();
                nAir.Mode = (byte)airconArrayData.getMode();
                nAir.Volume = (byte)airconArrayData.getAirvol();
                nAir.SetTemp = (byte)airconArrayData.getSetTemp();
                nAir.NowTemp = (byte)airconArrayData.getNowTemp();
            }

            // 총 페이지 수 계산
            TotalPageNum = (nInfo.InsideAirconCount / ROOM_CNT) + (nInfo.InsideAirconCount % ROOM_CNT > 0 ? 1 : 0);

            // The page count just computed is the aircon count divided by ROOM_CNT, rounded up: 7
            // aircons give 1 + 1 = 2 pages, 12 give 2, and 0 give 0.
            if(TotalPageNum > 1)
            {
            	yMarginWithPage = 59;
            }
            else
            {
            	yMarginWithPage = 0;
            }
            
            // The views are created only once, on the first update response. Later responses reuse
            // them, and roomView is built anew only when a response reports another aircon count.
            if(null == Background)
            {		
	            DebugLogOutput("[Create] - Step3 : Image Create");
	            
	            int xPoint = 0;         // 절대 좌표
	            int yPoint = 0;         // 절대 좌표
	            Background = new WpadImageView(mContext,
	                    0,
	                    1280,
	                    690,
	                    R.drawable.bg_body,
	                    0,
	                    0xD354);
	            ViewRegistration(getLayout(), Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));
	            
	            
	            DebugLogOutput("[Create] - Step4 : Entire Create");
	            
	            // 위치 조정
	            xPoint = 980;
	            yPoint = 169;
	            AllRoomBG = new WpadImageView(mContext,
	                    0,
	                    230,
	                    544,
	                    R.drawable.aircon_bg_all_room,
	                    0,
	                    0xD354);
	            ViewRegistration(getLayout(), AllRoomBG, Common.ImgPosion.GetX(xPoint), Common.ImgPosion.GetY(yPoint - yMarginWithPage));
	
	            AllRoomTxt = new WpadTextView(mContext,
	                    false,
	                    210,
	                    56,
	                    Gravity.CENTER,
	                    Color.WHITE,
	                    36,
	                    true,
	                    0xD444);
	            ViewRegistration(getLayout(), AllRoomTxt, Common.ImgPosion.GetX(xPoint+10), Common.ImgPosion.GetY(yPoint +10 - yMarginWithPage));
	            AllRoomTxt.setText("[전체]");       
	            
	            int AllOnOffImgs[] = { R.drawable.btn_heat_onoff_off, R.drawable.btn_heat_onoff_off };
	            int AllOnOffPressImgs[] = { R.drawable.btn_heat_onoff_on, R.drawable.btn_heat_onoff_on };
	            AllOnOffBtn = new WpadImageView(getContext(),
	                    1,
	                    140,
	                    100,
	                    AllOnOffImgs,
	                    AllOnOffPressImgs,
	                    0xD3B8);
	            
	            
	            ViewRegistration(getLayout(), AllOnOffBtn, Common.ImgPosion.GetX(xPoint+49), Common.ImgPosion.GetY(yPoint+82 - yMarginWithPage));
	            AllOnOffBtn.setTouchDelayMs(300);
	            
	            // The five mode buttons are stacked 68 pixels apart from y 371 and carry ids
	            // 0xD3F4 to 0xD3F8 in mode order, so onTouchEvent passes id - 0xD3F4, which is 0
	            // to 4, to Device_AllMode.
	            xPoint = 990;
	            yPoint = 371;
	            AutoModeBtn = new WpadImageView(getContext(),
	                    1,
	                    210,
	                    60,
	                    R.drawable.mode_1_normal,
	                    R.drawable.mode_1_pressed,
	                    0xD3F4);
	            ViewRegistration(getLayout(), AutoModeBtn, Common.ImgPosion.GetX(xPoint), Common.ImgPosion.GetY( yPoint - yMarginWithPage ));
	            
	            ColdModeBtn = new WpadImageView(getContext(),
	                    1,
	                    210,
	                    60,
	                    R.drawable.mode_2_normal,
	                    R.drawable.mode_2_pressed,
	                    0xD3F5);
	            ViewRegistration(getLayout(), ColdModeBtn, Common.ImgPosion.GetX(xPoint), Common.ImgPosion.GetY( yPoint+68 - yMarginWithPage));
	
	            DryModeBtn = new WpadImageView(getContext(),
	                    1,
	                    210,
	                    60,
	                    R.drawable.mode_3_normal,
	                    R.drawable.mode_3_pressed,
	                    0xD3F6);
	            ViewRegistration(getLayout(), DryModeBtn, Common.ImgPosion.GetX(xPoint), Common.ImgPosion.GetY(yPoint+136 - yMarginWithPage));
	 
	            VentiModeBtn = new WpadImageView(getContext(),
	                    1,
	                    210,
	                    60,
	                    R.drawable.mode_4_normal,
	                    R.drawable.mode_4_pressed,
	                    0xD3F7);
	            ViewRegistration(getLayout(), VentiModeBtn, Common.ImgPosion.GetX(xPoint), Common.ImgPosion.GetY(yPoint+204 - yMarginWithPage));
	            
	            HeatModeBtn = new WpadImageView(getContext(),
	                    1,
	                    210,
	                    60,
	                    R.drawable.mode_5_normal,
	                    R.drawable.mode_5_pressed,
	                    0xD3F8);
	            ViewRegistration(getLayout(), HeatModeBtn, Common.ImgPosion.GetX(xPoint), Common.ImgPosion.GetY(yPoint+272 - yMarginWithPage));

	            
	            ////////////////////////////////////////////////////////////////////////////////////////////////////////
	            // Create
	            ////////////////////////////////////////////////////////////////////////////////////////////////////////
	                      
	            DebugLogOutput("[Create] - Step4 : Room & Button Create");
	            
	            AirconCount = mData.systemAircon.Device.info.InsideAirconCount;
	            
	            // room count count 
	            Log.i( TAG , "RoomCount = " + AirconCount);
	     
	            DebugLogOutput("[Create] - Step5 : RoomClass Create");
			
	            // The page buttons use ids 0xD3DC and 0xD3DD, directly after the per-room on/off
	            // range 0xD3CC to 0xD3DB that onTouchEvent checks first.
	            LeftMoveBtn = new WpadImageView(getContext(),
	                    1,
	                    110,
	                    110,
	                    R.drawable.btn_left_normal,
	                    R.drawable.btn_left_pressed,
	                    0xD3DC);
	            ViewRegistration(getLayout(), LeftMoveBtn, Common.ImgPosion.GetX(262), Common.ImgPosion.GetY(670));
	            RightMoveBtn = new WpadImageView(getContext(),
	                    1,
	                    110,
	                    110,
	                    R.drawable.btn_right_normal,
	                    R.drawable.btn_right_pressed,
	                    0xD3DD);
	            ViewRegistration(getLayout(), RightMoveBtn, Common.ImgPosion.GetX(636), Common.ImgPosion.GetY(670));
	
	             
	            
	            // Page Number
	            int TextHeight[] = { 36, 44 };
	            PageNumText = new WpadTextView(getContext(),
	                    false,
	                    264,
	                    110,
	                    Gravity.CENTER,
	                    Color.WHITE,
	                    TextHeight[UX_MODE],
	                    false,
	                    0xD440);
	            ViewRegistration(getLayout(), PageNumText, Common.ImgPosion.GetX(372), Common.ImgPosion.GetY(670));
	    
	    
	            AlarmText = new WpadTextView(getContext(),
	                    false,
	                    880,
	                    110,
	                    Gravity.CENTER,
	                    Color.WHITE,
	                    TextHeight[UX_MODE],
	                    false,
	                    0xEBB1);
	            ViewRegistration(getLayout(), AlarmText, Common.ImgPosion.GetX(60), Common.ImgPosion.GetY(375));
	            // Draw_CurrentPage and Draw_Update replace this placeholder text or hide it,
	            // depending on the reported AirconStatus.
	            AlarmText.setText("에어컨 연동 준비중입니다. 잠시후 다시 시도해주세요.");
	
	            
	
	            // 현재 표시되고 있는 페이지의 number에 해당하는 에어컨 정보들을 채워줌
	            roomView = new RoomView[mData.systemAircon.Device.info.InsideAirconCount];
	
	            // roomView above has one entry per aircon, all null until Draw_CurrentPage creates
	            // the cards of the page being shown. The page label starts as 1/TotalPageNum, for
	            // example 1/2.
	            CurrentPageNum = 1;
	            PageNumText.setText(CurrentPageNum+"/"+TotalPageNum);
            }

            if(roomView.length != mData.systemAircon.Device.info.InsideAirconCount)
            {
            	// Another count moves every slot, so the old views are hidden and built anew.
            	for( int i = 0 ; i < roomView.length ; i++)
            		if(roomView[i]!=null)
            			roomView[i].setVisible(false);
            	roomView = new RoomView[mData.systemAircon.Device.info.InsideAirconCount];
            }

            

            
            // The page is drawn before the values because Draw_Update's per-slot helpers pass
            // Draw_RangeChecker only for cards that already exist.
            Draw_CurrentPage(mData.systemAircon.Device.info, (CurrentPageNum - 1) * ROOM_CNT);
            // -1 refreshes every slot on the current page and the state of the all on/off button.
            Draw_Update((byte)-1);          // Update
        }

        catch(java.lang.RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch(Exception e)
        {
            Log.e(TAG, "[Exception] Sample_DataDefaultSetting()");
            LogUtil.errorLogInfo("", TAG, e);
        }   
	}
	
	/**
	 * Cancels the current polling task and purges cancelled tasks from the Timer queue; the Timer
	 * itself stays usable for the next startRefreshTimer. Exceptions are swallowed.
	 */
	private void resetTimer()
	{
		try
		{
			if(TT != null)
			{
				TT.cancel();
				TT = null;
			}
		
			if(timer != null)
			{
				timer.purge();
			}
		}
		catch(Exception e){};
	}
	
	/**
	 * Stops polling before sending; polling resumes only when the handler gets a control response
	 * or a popup result arrives. The two overloads differ only in nData2. The Device_All methods
	 * pass a byte cast, which selects this int overload because int is the more specific widening.
	 */
	private void requestMultiCommand(int address_0, int address_1, int address_2, String cmd, int nData1, int nData2){
		resetTimer();
		((MainActivity) mContext).requestMultiControl(handler, 1004, address_0, address_1, address_2, cmd, nData1, nData2);
	}
	private void requestMultiCommand(int address_0, int address_1, int address_2, String cmd, int nData1, double nData2){
		resetTimer();
		((MainActivity) mContext).requestMultiControl(handler, 1004, address_0, address_1, address_2, cmd, nData1, nData2);
	}
	

	/**
	 * Status request for addresses 0, 0 and index 0, with the handler as the reply target. Unlike
	 * the command requests, it leaves the timer running.
	 */
	private void requestMultiStatus(int address_0, int address_1, int nIndex){
		
		((MainActivity) mContext).requestMultiStatus(handler, 1004, address_0, address_1, nIndex);
	}
	

    /**
     * Runs on the Timer thread each period. Exceptions are caught and logged, so a failing request
     * does not end the Timer thread and the schedule continues.
     */
    private void updateData() {
        try
        {
        	requestMultiStatus(0, 0, 0);

        }
        catch(java.lang.RuntimeException e) {
            com.util.LogUtil.errorLogInfo("", TAG, e);
        }
        catch(Exception e)
        {
            Log.e(TAG, "[Exception] updateData()");
            com.util.LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /**
     * Replaces any scheduled task with one that calls updateData after nMillie ms and then repeats
     * with a fixed delay of 2000 ms. Once onClose has set timer to null, the schedule call fails
     * inside the try and nothing is scheduled.
     */
    private void startRefreshTimer(int nMillie) {
    	 try
         {
           	resetTimer();      	
           	
           	TT = new TimerTask() {
	       		@Override
	       		public void run() {
	       			updateData();
	       		}
	       	};
           	timer.schedule(TT, nMillie, 2000L);
         }
         catch(Exception e){};	
    }  
    
    
    
    
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    // System Control
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    
    @Override
    protected void onClose() {
        super.onClose();

        try
        {
        	// Cancels the task first, then purges and cancels the Timer. Setting it to null makes
        	// the handler drop later updates and turns startRefreshTimer into a no-op.
        	resetTimer();
						
			if(timer != null)
			{
				timer.purge();
			    timer.cancel();		    
			    timer = null;
			}
        }
        catch(Exception e){};
    }

    @Override
    public void Close() {
    	
        super.Close();
        
    }


    /**
     * Uptime of the last ACTION_UP on any view. Only the all on/off and all-mode buttons are
     * rejected when the gap since then is under MIN_CLICK_INTERVAL.
     */
    private long mLastClickTime;                    // 최근 버튼 클릭 시간
    private final long MIN_CLICK_INTERVAL = 1500;   // 버튼 클릭 최소 기다림 시간

    @Override
    protected void onTouchEvent(View caller, MotionEvent event) {
        super.onTouchEvent(caller, event);

        // 버튼 순서대로
        int id = caller.getId();

        // Only releases are acted on; down and move events are just passed to the superclass.
        if(event.getAction() == MotionEvent.ACTION_UP){
        	
        	// 더블 클릭 방지
            long currentClickTime = SystemClock.uptimeMillis();
            long elapsedTime = currentClickTime - mLastClickTime;
            // The time is stored even for a rejected tap, so taps at t, t + 1000 and t + 2000 ms
            // each see a 1000 ms gap, and the second and third taps on a guarded button are
            // ignored.
            mLastClickTime = currentClickTime;

            if(id == 0xD3B8 || (id >= 0xD3F4 && id <= 0xD3F8))
            {
            	if( elapsedTime < MIN_CLICK_INTERVAL )
            		return;
            }	
            
    		
            if (id == 0xD3B8 )
            {
                // 전체 on/off 버튼
                DebugLogOutput("onTouchEvent [ALL_ONOFF] BUTTON !!!");

                switch (OPERATION_MODE) {
                    case 0:
                        byte byOnOff;
                        // Toggles from the last refreshed state: if any aircon was on, all are
                        // sent OFF; if none was on, all are sent ON.
                        if (bCurrentAllOnOff == true)
                            byOnOff = DataClasses.KnxSystemAircon.ONOFF.AirconOFF;
                        else
                        	byOnOff  = DataClasses.KnxSystemAircon.ONOFF.AirconON;
                        Device_AllOnOff(byOnOff);
                        break;
                    case 1:
                        Sound().Play(0x65);
                        break;
                }
            }
            else if (id >= 0xD3B9 && id <= 0xD3C7) {
                // 각방 상세 팝업
            	
            	resetTimer();

            	// Polling was stopped just above and stays stopped while the detail popup is open;
            	// onPopupResult restarts it.
            	Sound().Play(0x65);
            	
                // This is a slot index, not an aircon index: title ids run from 0xD3B9 to 0xD3C7,
                // which covers slots 0 to 14. The popup receives ROOM_POS as DATA_SEQ to map a
                // slot to an aircon.
                int hRoomNum = id - 0xD3B9;                          // 룸 넘버
                DebugLogOutput("[onTouchEvent] ROOM_TITLE_" + (hRoomNum + 1) + " BUTTON !!!");
                
                // POPUPSCREEN 실행
                Intent intent = new Intent();
                intent.putExtra("ROOM_INDEX", hRoomNum);        		// room index
                intent.putExtra("ROOM_NAME_ARRAY", mRoomNameList); 	// room name
                intent.putExtra("DATA_SEQ", ROOM_POS); 	// room sequence
                
                // Demo mode sends 5-element arrays. Mode 0 sends arrays sized to the aircon count,
                // plus POWER_ARRAY and the parsed response as a Parcelable.
                if(OPERATION_MODE == 1)
                {
                    intent.putExtra("ROOM_COUNT", mData.systemAircon.Device.info.InsideAirconCount);
                	

                    // 현재 정보
                    double[] nCurTemp = new double[5];
                    double[] nSetTemp = new double[5];
                    byte[] nMode = new byte[5];
                    byte[] nVolume = new byte[5];

                    for (int i = 0; i < 5; i++) {
                        nCurTemp[i] = 0;
                        nSetTemp[i] = 0;
                        nMode[i] = 0;
                        nVolume[i] = 0;
                    }

                    // The arrays are filled in aircon-index order; the slot order travels
                    // separately in DATA_SEQ.
                    for (int i = 0; i < mData.systemAircon.Device.info.InsideAirconCount; i++) {
                        nCurTemp[i] = mData.systemAircon.Device.Aircon[i].NowTemp;
                        nSetTemp[i] = mData.systemAircon.Device.Aircon[i].SetTemp;
                        nMode[i] = mData.systemAircon.Device.Aircon[i].Mode;
                        nVolume[i] = mData.systemAircon.Device.Aircon[i].Volume;
                    }

                    intent.putExtra("CURTEMP_ARRAY", nCurTemp);
                    intent.putExtra("SETTEMP_ARRAY", nSetTemp);
                    intent.putExtra("MODE_ARRAY", nMode);
                    intent.putExtra("VOLUME_ARRAY", nVolume);
                	
                	((MainActivity)getContext()).StartPopup(53000, intent);
                }
                else if(OPERATION_MODE == 0)
                {
                    // The count is a byte here; it sizes the arrays and is also sent as the
                    // ROOM_COUNT extra.
                    byte nRoomMaxSize = mData.systemAircon.Device.info.InsideAirconCount;

                    intent.putExtra("ROOM_COUNT", nRoomMaxSize);
                    
                	byte[] power = new byte[nRoomMaxSize];
                	double[] curTemp = new double[nRoomMaxSize];
                    double[] setTemp = new double[nRoomMaxSize];
                    byte[] mode = new byte[nRoomMaxSize];
                    byte[] volume = new byte[nRoomMaxSize];

                    for (int i = 0; i < mData.systemAircon.Device.info.InsideAirconCount; i++) {
                        power[i] = mData.systemAircon.Device.Aircon[i].OnOff;
                    	curTemp[i] = mData.systemAircon.Device.Aircon[i].NowTemp;
                    	setTemp[i] = mData.systemAircon.Device.Aircon[i].SetTemp;
                        mode[i] = mData.systemAircon.Device.Aircon[i].Mode;
                        volume[i] = mData.systemAircon.Device.Aircon[i].Volume;
                    }

                    intent.putExtra("POWER_ARRAY", power);
                    intent.putExtra("CURTEMP_ARRAY", curTemp);
                    intent.putExtra("SETTEMP_ARRAY", setTemp);
                    intent.putExtra("MODE_ARRAY", mode);
                    intent.putExtra("VOLUME_ARRAY", volume);
                    intent.putExtra("DATA_SEQ", ROOM_POS);
                    
                    // Carries the response object parsed by makeDeviceData under "airconData"; the
                    // field is null if no update response has been parsed yet.
                    Bundle bnd = new Bundle();
                    bnd.putParcelable("airconData", airconData);
                    intent.putExtra("bundle", bnd);
                    
                	((MainActivity)getContext()).StartPopup(53000, intent);
                }
            }
            else if (id >= 0xD3CC && id <= 0xD3DB)
            {
                // 각방 각각 on/off 제어 명령
                int nRoomxBtnIdx = id - 0xD3CC;

                // On/off ids run from 0xD3CC to 0xD3DB, so the offset nRoomxBtnIdx is the slot
                // index, from 0 to 15.
                DebugLogOutput("onTouchEvent [ROOM_ONOFF_" + (nRoomxBtnIdx+1) + "] BUTTON !!!");
                
             
                switch (OPERATION_MODE) {
                    case 0:

                    	// Maps the tapped slot to the aircon it shows, so the command and the
                    	// stored state belong to that aircon.
                    	int nCurrentAirconIndex = ROOM_POS[nRoomxBtnIdx];

                        // 꺼져 있으면 on, 아니면 off
                        byte nPower, nMode, nVolume;
                        if(mData.systemAircon.Device.Aircon[nCurrentAirconIndex].OnOff == DataClasses.KnxSystemAircon.ONOFF.AirconOFF) 
                        	nPower = DataClasses.KnxSystemAircon.ONOFF.AirconON;
                        else
                        	nPower = DataClasses.KnxSystemAircon.ONOFF.AirconOFF;
                        
                        nVolume = mData.systemAircon.Device.Aircon[nCurrentAirconIndex].Volume;
                        nMode =  mData.systemAircon.Device.Aircon[nCurrentAirconIndex].Mode; 
                        
                        // Packs the state into one int: power in the low two bits, volume from bit
                        // 2 and mode from bit 4. For example, power 1, volume 2 and mode 1 give 1
                        // + 8 + 16 = 25. The current mode and volume are kept, so only the power
                        // changes.
                        int b = (nPower) + (nVolume << 2) + (nMode << 4);


                		// A per-room command goes to address 1, 1 plus the aircon index, with the
                		// current setpoint as the second value; the all-room commands use 0, 1, 0.
                		requestMultiCommand(1, 1, nCurrentAirconIndex, "switch", b, mData.systemAircon.Device.Aircon[nCurrentAirconIndex].SetTemp);


                        break;
                    // The demo toggle only edits the local model and redraws that slot; no request
                    // is sent.
                    case 1:
                        // 상태 변경
                        Sample_CtrlDevice((byte)nRoomxBtnIdx,
                        		mDriveModeByte[3 + nCurrentAllModeIdx],
                        		(byte)(1 + nCurrentAllVolumeIdx));
                        Sound().Play(0x65);
                        break;
                    default:
                        break;
                }
            }
            else if (id == 0xD3DC)
            {
                // 뒤로가기
            	mLastClickTime = 0;		// 페이지 이동 버튼은 시간 적용을 해제
                // Because the stored time was reset to 0 just above, a guarded button pressed
                // right after a page change is accepted.
                Sound().Play(0x65);
                // Moving left from page 1 wraps to the last page.
                MovePage(false);
            }
            else if (id == 0xD3DD)
            {
                // 앞으로가기 
            	mLastClickTime = 0;		// 페이지 이동 버튼은 시간 적용을 해제
            	Sound().Play(0x65);
                // Moving right from the last page wraps to page 1.
                MovePage(true);
            }
            else if (id >= 0xD3F4 && id <= 0xD3F8)
            {
                // 전체 모드 설정
                Device_AllMode((byte)(id - 0xD3F4));
            }
            else if (id >= 0xD3FE && id <= 0xD401)
            {
            	// 전체 강 약 설정
            	if (Device_AllVolume((byte)(id - 0xD3FE)) >= 0 )
                    Sound().Play(0x65);
            	else
            		Sound().Play(0x66);
            }

        }
    }

    /**
     * Restarts the polling that the title tap stopped; the content of the returned intent is not
     * read.
     */
    @Override
    protected void onPopupResult(Intent intent)
    {
        // 1초 후 리로드
        startRefreshTimer(1000);

    }
        
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Control & Subscribe
    ////////////////////////////////////////////////////////////////////////////////////////////////////
                   
    // 사용자가 보게될 현재 방 정보 갱신
    // hIndex: -1 이면 현재 페이지 전체 갱신, INDEX_LOUVER 는 처리 없음, 그 외는 해당 방만 갱신
    private void Draw_Update(byte hIndex) {

        DebugLogOutput("aircontest--[Draw_Update]");

        // 첫번째 idx
        int startIndex = (CurrentPageNum - 1) * ROOM_CNT;    // index

        DataClasses.KnxSystemAircon.Info nInfo = mData.systemAircon.Device.info;
        // Until the status reads COMPLETE, only the alarm text is updated and no card is drawn.
        // Codes 0 to 2 get their own suffix, and any other code gets a generic one.
        if(nInfo.AirconStatus != DataClasses.KnxSystemAircon.Status.COMPLETE)
        {
            AlarmText.setVisibility(View.VISIBLE);

            String err = "";

            switch (nInfo.AirconStatus)
            {
            	case 0:
            		err = "\n(실외기 정보 수신 대기중 - 0)";
            	break;
            	
            	case 1:
                    err = "\n(실내기 개수 정보 수신 대기중 - 1)";
                    break;
            	
                case 2:
                    err = "\n(실내기 상태 정보 수신 대기중 - 2)";
                    break;
                default:
                    err = "\n(알수 없음)";
                    break;
            }
            AlarmText.setText("에어컨 연동 준비중입니다. 잠시후 다시 시도해주세요." + err );
            return;
        }
        
        AlarmText.setVisibility(View.GONE);
        
        switch (hIndex)
        {
            // Full refresh: the slots of the current page, then the all on/off state taken from
            // every aircon, not only those on this page.
            case -1:
                DebugLogOutput("[Draw_Update] bCurrentAllOnOff [" + bCurrentAllOnOff + "]");

                // 전체 on/off
                if (bCurrentAllOnOff)
                    AllOnOffBtn.setButtonRearImage();
                else
                    AllOnOffBtn.setButtonFrontImage();

                DebugLogOutput("[Draw_Update] nCurrentAllModeIdx [" + nCurrentAllModeIdx + "], nCurrentAllVolumeIdx [" + nCurrentAllVolumeIdx+ "]");

                // Walks ROOM_CNT slots from startIndex and skips slots past the count; page 2 of 7
                // aircons draws only slot 6.
                for (int i = startIndex; i < ROOM_CNT + startIndex; i++) {


                    if (i < mData.systemAircon.Device.info.InsideAirconCount) {
                    	
                    	// Slot i shows aircon ROOM_POS[i], while the Draw_ helpers take the slot
                    	// index i to find the card.
                    	int nCurrentAirconIndex = ROOM_POS[i];
                        DataClasses.KnxSystemAircon.AirData nAir = mData.systemAircon.Device.Aircon[nCurrentAirconIndex];

                        Draw_OnOffChange(i, nAir.OnOff);
                        Draw_ModeChange(i, nAir.Mode);
                        Draw_VolumeChange(i, nAir.Volume);
                        Draw_NowTempChange(i, nAir.NowTemp);
                        Draw_SetTempChange(i, nAir.SetTemp);
                    }
                }
                
                // 전체 에어컨 상태 받았을 때 전원버튼 초기화
                for (int i = 0; i < mData.systemAircon.Device.info.InsideAirconCount; i++)
                {
                    if (mData.systemAircon.Device.Aircon[i].OnOff == DataClasses.KnxSystemAircon.ONOFF.AirconON)
                    	onAirconCount++;
                    // Aircon 0's mode becomes savedMode, which is the mode sent with the next all
                    // on/off command.
                    if(i==0) savedMode = mData.systemAircon.Device.Aircon[i].Mode;
                }
               
                // If any aircon is on, the all button shows its on image and its next tap sends
                // OFF.
                if (onAirconCount > 0) {
                    bCurrentAllOnOff = true;
                    onAirconCount = 0;
                    AllOnOffBtn.setButtonRearImage();
                } else {
                    bCurrentAllOnOff = false;
                    onAirconCount = 0;
                    AllOnOffBtn.setButtonFrontImage();
                }
                break;

            case INDEX_LOUVER:
                break;
            // Single-slot refresh used by the demo toggle. It reads aircon ROOM_POS[hIndex] and
            // redraws the card of slot hIndex.
            default:
                // 특정 단일 에어컨 업데이트
            	int nIndex = ROOM_POS[hIndex];
                if (!Draw_RangeChecker(nIndex)) return;

                DataClasses.KnxSystemAircon.AirData nAir = mData.systemAircon.Device.Aircon[nIndex];

                Draw_OnOffChange(hIndex, nAir.OnOff);
                Draw_ModeChange(hIndex, nAir.Mode);
                Draw_VolumeChange(hIndex, nAir.Volume);
                Draw_NowTempChange(hIndex, nAir.NowTemp);
                Draw_SetTempChange(hIndex, nAir.SetTemp);
                break;
        }
    }
    
    // 에어컨 페이지 그림 뿌려주는 함수
    private void Draw_CurrentPage(DataClasses.KnxSystemAircon.Info info, int startIndex) {
    	
        try { 
	        // Same status check as Draw_Update, but it also hides the page controls while waiting.
	        if(info.AirconStatus != DataClasses.KnxSystemAircon.Status.COMPLETE)
	        {
	            AlarmText.setVisibility(View.VISIBLE);
	
	            String err = "";
	
	            switch (info.AirconStatus)
	            {
	            	case 0:
	            		err = "\n(실외기 정보 수신 대기중 - 0)";
	            	break;
	            	
	            	case 1:
	                    err = "\n(실내기 개수 정보 수신 대기중 - 1)";
	                    break;
	            	
	                case 2:
	                    err = "\n(실내기 상태 정보 수신 대기중 - 2)";
	                    break;
	                default:
	                    err = "\n(알수 없음)";
	                    break;
	            }
	            AlarmText.setText("에어컨 연동 준비중입니다. 잠시후 다시 시도해주세요." + err );
	            LeftMoveBtn.setVisibility(View.INVISIBLE);
	            RightMoveBtn.setVisibility(View.INVISIBLE);
	            PageNumText.setVisibility(View.INVISIBLE);
	            return;
	        }
            AlarmText.setVisibility(View.GONE);
            
	        // The page controls stay visible only when the count exceeds ROOM_CNT: 6 aircons hide
	        // them and 7 show them.
	        LeftMoveBtn.setVisibility(View.VISIBLE);
	        RightMoveBtn.setVisibility(View.VISIBLE);
	        PageNumText.setVisibility(View.VISIBLE);
            // 방의 개수가 한 페이지 표시 개수 이하일 경우 페이지 이동 숨김
	        if(info.InsideAirconCount <= ROOM_CNT) {
        	
		        LeftMoveBtn.setVisibility(View.INVISIBLE);
		        RightMoveBtn.setVisibility(View.INVISIBLE);
		        PageNumText.setVisibility(View.INVISIBLE);
	        }   
	        
		    // 일단 page 여부 판단하지 않고 무조건 지움
		    if(startIndex >= 0 && startIndex % ROOM_CNT == 0)
		    {
		    	// Every existing card is hidden before the new page's cards are shown, so the
		    	// previous page's cards disappear. The callers always pass a multiple of ROOM_CNT,
		    	// so this runs on every page draw.
		    	for( int i = 0 ; i < roomView.length ; i++)
		    		if(roomView[i]!=null)
		    			roomView[i].setVisible(false);

		    }
	        
	        // 매페이지 방 갯수를 그려줌 (ROOM_CNT )
	        for(int i = startIndex; i < info.InsideAirconCount && i < (startIndex + ROOM_CNT) ; i++ )
	        {
	        	// The position comes from the row for the total count and the column for the slot.
	        	// With 7 aircons, slot 6 on page 2 uses mRoomPos[6][6] = {361, 305}. With 10
	        	// aircons, slot 6 uses {70, 110}, the same position as slot 0 on page 1. Rows
	        	// exist for counts 1 to 15.
	        	int xPos = Common.ImgPosion.GetX(mRoomPos[info.InsideAirconCount - 1][i][0]);	// (room개수-1, 에어컨번호, x좌표)
	        	int yPos = Common.ImgPosion.GetX(mRoomPos[info.InsideAirconCount - 1][i][1]);	// (room개수-1, 에어컨번호, y좌표)
	        	Log.d("KnxAirconMainTestScrn", "i = " + i + " / left = " + xPos + " / top = " + yPos);
	        	// A RoomView is built once per slot, and later calls show the existing one
	        	// again.
	        	if(roomView[i] == null)
	        		roomView[i] = new RoomView(xPos, yPos, i);
	        	else
	        		roomView[i].setVisible(true);
	        
	        	// The title is refreshed on every page draw, so names set by makeDeviceData also
	        	// appear on cards that already existed.
	        	Draw_TitleUpdate(i);
	        
	        }

        
      	}
        catch (Exception e) {
        
        	e.printStackTrace();
        }
       
    } 
    
    /**
     * Moves one page with wrap-around, then redraws the page cards and refreshes their values.
     * With 2 pages, moving right from 2 goes to 1 and moving left from 1 goes to 2.
     */
    private void MovePage(boolean isRight) {

        try {

            if (isRight) {
            	if (++CurrentPageNum > TotalPageNum) {
            		CurrentPageNum = 1;
            	}
            } else {
            	if (--CurrentPageNum < 1) {
            		CurrentPageNum = TotalPageNum;
            	}
            }

            PageNumText.setText(CurrentPageNum+"/"+TotalPageNum);
            Draw_CurrentPage(mData.systemAircon.Device.info, (CurrentPageNum - 1) * ROOM_CNT);
            Draw_Update((byte)-1);      // Update
        } catch (Exception e) {
            Log.e(TAG, "[Exception] MovePage()");
            e.printStackTrace();
        }
    }
    
    // 방 개수가 갱신될때 방명을 처리함
    // 실질 방 인덱스에 대한 타이틀 업데이트
    private void Draw_TitleUpdate( int index) {
    	
    	if(mData == null)
        	return;
    	
    	// The card in slot index shows the name of aircon ROOM_POS[index]. When the slot index is
    	// not below the length of the name list, the text "temp" is shown instead.
    	int ridx = ROOM_POS[index];

    	if( index < mRoomNameList.length)
    	{
    		Draw_TitleChange(index, mRoomNameList[ridx]);
    	}
    	else
    	{
    		Draw_TitleChange(index, "temp");
    	}
        
    }

    // 현재 사용자에게 보여지는 방 그림을 뿌려주는 함수 중 on/off 모드체크
    private void Draw_OnOffChange(int hIndex, byte hOnOff) {

        if (!Draw_RangeChecker(hIndex)) return;
        DebugLogOutput("[Draw_ModeChange] Aircon[" + hIndex + "].OnOff = " + mData.systemAircon.Device.Aircon[hIndex].OnOff);

        DebugLogOutput("aircontest--[Draw_OnOffChange]");
        
        // The state is read from aircon ROOM_POS[hIndex]: on shows the rear image, and anything
        // else shows the front image.
        int idx = ROOM_POS[hIndex];
        if (mData.systemAircon.Device.Aircon[idx].OnOff == DataClasses.KnxSystemAircon.ONOFF.AirconON )
        {
            roomView[hIndex].OnOffBtn.setButtonRearImage();
        }
        else {
        	
            roomView[hIndex].OnOffBtn.setButtonFrontImage();
        }
    }

    // 현재 사용자에게 보여지는 방 그림을 뿌려주는 함수 중 Mode모드체크
    private void Draw_ModeChange(int hIndex, byte hMode) {
    	if (!Draw_RangeChecker(hIndex)) return;
    	
    	roomView[hIndex].ModeText.setGravity(Gravity.CENTER);
		// The size is set to 26 px whatever UX_MODE is, replacing the easy-mode size of 40 given
		// at creation.
		roomView[hIndex].ModeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26);

        String Mode = new String();

        // hMode is compared with each MODE constant in turn; a value that matches none is logged
        // and the previous text stays.
        if (hMode == DataClasses.KnxSystemAircon.MODE.Auto)
        {
        	Mode += mDriveModeString[0];				// 자동
            roomView[hIndex].ModeText.setText(Mode);
        }
        else if (hMode == DataClasses.KnxSystemAircon.MODE.Cold)
        {    
        	Mode += mDriveModeString[1];				// 냉방
            roomView[hIndex].ModeText.setText(Mode);
        }
        else if (hMode == DataClasses.KnxSystemAircon.MODE.Dry)
        {
        	Mode += mDriveModeString[2];				// 제습
            roomView[hIndex].ModeText.setText(Mode);
        }
        else if (hMode == DataClasses.KnxSystemAircon.MODE.Venti)
        {
        	Mode += mDriveModeString[3];				// 송풍
            roomView[hIndex].ModeText.setText(Mode);
        }
        else if (hMode == DataClasses.KnxSystemAircon.MODE.Heat)
        {  	
        	Mode += mDriveModeString[4];				// 난방
            roomView[hIndex].ModeText.setText(Mode);
        }
        else
        {
        	Log.e(TAG, "[Draw_ModeChange] - mode Out of range !!! (mode : " + hMode + ")");
        }
    }

    private void Draw_VolumeChange(int hIndex, byte hVolume) {
    	
    	if (!Draw_RangeChecker(hIndex)) return;
    	
    	roomView[hIndex].ModeText.setGravity(Gravity.CENTER);
    	// A value of 4 or more is logged and the image stays unchanged; volume 2, for example,
    	// selects wind_2.
    	if(mVolumeString.length <= hVolume)
    	{
    		Log.e(TAG, "[Draw_VolumeChange] - volume Out of range !!! (volume : " + hVolume + ")");
    	}
        else
        {
        	roomView[hIndex].VolumeImg.setImageResource(mVolumeImgID[hVolume]);
        }
    }

    private void Draw_NowTempChange(int hIndex, double dNowTemp) {
    	
    	if (!Draw_RangeChecker(hIndex)) return;

        // One decimal place, so 25 becomes "25.0".
        String strText = String.format("%.1f", dNowTemp);
        roomView[hIndex].NowTempText.setText(strText);
       
    }

    private void Draw_SetTempChange(int hIndex, double dSetTemp) {
    	
    	if (!Draw_RangeChecker(hIndex)) return;

        String strText = String.format("%.1f", dSetTemp);

        int idx = ROOM_POS[hIndex];
        // The set temperature is blank while the aircon is off, so only running units show a
        // setpoint.
        if (mData.systemAircon.Device.Aircon[idx].OnOff == DataClasses.KnxSystemAircon.ONOFF.AirconOFF)
        {
        	roomView[hIndex].SetTempText.setText("");
        }
        else
        {
        	roomView[hIndex].SetTempText.setText(strText);
        }
  
    }

    private void Draw_OutNumChange(int hIndex) {
    	
    	if (!Draw_RangeChecker(hIndex)) return;
                
        byte outTotalNum = mData.systemAircon.Device.info.OutsideAirconCount;

        int out = 1;
    	// Slot numbers count from 1. With FirtstOutAirconCount 4, slot 3 (number 4) gets outdoor
    	// unit 1 and slot 4 (number 5) gets unit 2.
    	if((hIndex + 1) > (mData.systemAircon.Device.info.FirtstOutAirconCount))
           	out = 2;

        String strText = "실외기 " + String.valueOf(out) + "번" ;
         
        roomView[hIndex].OutNumText.setText(strText);
    }

    
    // 배열이 Out of range 인지 체크하는 함수 - true: 정상범위, false: out of range
    private boolean Draw_RangeChecker(int index)
    {				
        // Returns true only for a slot whose card exists. Slots on a page not yet shown have null
        // cards, so calls for them return without drawing.
        if (index < 0) return false;
    	if (roomView == null) return false;
    	if (roomView.length <= index) return false;
    	if (roomView[index] == null) return false;

    	return true;
    }
    
    private void Draw_TitleChange(int hIndex, String strText) {
    	if (!Draw_RangeChecker(hIndex)) return;
    	roomView[hIndex].TitleText.setText(strText);
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Device Event Implement
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    // 전체 온오프 제어 (바람 세기 자동, 저장된 모드 사용)
    private int Device_AllOnOff(byte hOnOff) {

        if( OPERATION_MODE == 0 )
        {
        	// Whole-house command to address 0, 1, 0. hOnOff fills the low bits, Auto volume is
        	// shifted to bit 2 and savedMode to bit 4, and the sum is cast to byte; for example,
        	// the values 1, 0 and 3 give 1 + 0 + 48 = 49.
        	requestMultiCommand(0, 1, 0, "switch", 0,
        			(byte)(hOnOff + (DataClasses.KnxSystemAircon.VOLUME.Auto << 2) + (savedMode << 4)));
        }
        // Returns -1 in both modes; demo mode sends nothing.
        return -1;
    }

    // 전체 모드 제어 (전원 on, 바람 세기 자동)
    private int Device_AllMode(byte hMode) {

        if( OPERATION_MODE == 0 )
        {
        	// Always powers on with Auto fan. hMode is the button offset from 0 to 4, shifted to
        	// bit 4, so offset 1 adds 16 to the power and volume bits.
        	byte b = (byte)(DataClasses.KnxSystemAircon.ONOFF.AirconON + (DataClasses.KnxSystemAircon.VOLUME.Auto << 2)
        			+ (hMode << 4));
        	// Remembered so that the next all on/off keeps this mode, until a full refresh
        	// replaces it with aircon 0's mode.
        	savedMode = hMode;
        	requestMultiCommand(0, 1, 0, "switch", 0, b);
        }
        return -1;
    }

    // 전체 볼륨 제어 (전원 on, 모드 자동)
    private int Device_AllVolume(byte hVolume) {

        if( OPERATION_MODE == 0 )
        {
        	// Powers on with the chosen volume at bit 2 and Auto mode at bit 4.
        	requestMultiCommand(0, 1, 0, "switch", 0,
        			(byte)(DataClasses.KnxSystemAircon.ONOFF.AirconON + (hVolume << 2)
        			+ (DataClasses.KnxSystemAircon.MODE.Auto << 4)));
        }
        return -1;
    }
    
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Business - Sample: 업무 시연
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    private void Sample_DataDefaultSetting() {
        // Demo model: five aircons with fixed mode, fan and temperature values for indexes 0 to 4.
        // The cases for 5 and 6 apply only if nRoomCount is raised.
        mData.systemAircon = new KnxSystemAirconAPI.Data();
        
        int nRoomCount = 5; // 방 갯수

        mData.systemAircon.Device.SetAirconCount((byte) nRoomCount);
        
        DebugLogOutput("[Sample_DataDefaultSetting] nRoomCount [" + nRoomCount + "]");

        DataClasses.KnxSystemAircon.Info nInfo = mData.systemAircon.Device.info;
        nInfo.Support.MinSetTemp = 16;
        nInfo.Support.MaxSetTemp = 30;


        // 데이터 삽입
        DebugLogOutput("[Sample_DataDefaultSetting] info.RoomCount ["+ mData.systemAircon.Device.info.InsideAirconCount + "]");          
        
        for (int i = 0; i < mData.systemAircon.Device.info.InsideAirconCount; i++) {
        	
            DataClasses.KnxSystemAircon.AirData nAir = mData.systemAircon.Device.Aircon[i];

            // 에어컨 
            switch (i) {
            case 0: // Cold
            	nAir.Mode = DataClasses.KnxSystemAircon.MODE.Cold;
                nAir.Volume = DataClasses.KnxSystemAircon.VOLUME.Strong;
                nAir.SetTemp = 22;
                nAir.NowTemp = 28;
            	break;
            case 1:// Venti
            	nAir.Mode = DataClasses.KnxSystemAircon.MODE.Venti;
                nAir.Volume = DataClasses.KnxSystemAircon.VOLUME.Weak;
                nAir.SetTemp = 24;
                nAir.NowTemp = 26;
            	break;
            case 2: // Off
            	nAir.Mode = DataClasses.KnxSystemAircon.ONOFF.AirconOFF;
                nAir.Volume = DataClasses.KnxSystemAircon.VOLUME.Auto;
                nAir.SetTemp = 21;
                nAir.NowTemp = 21;
            	break;
            case 3: // Cold
            	nAir.Mode = DataClasses.KnxSystemAircon.MODE.Cold;
                nAir.Volume = DataClasses.KnxSystemAircon.VOLUME.Medium;
                nAir.SetTemp = 20;
                nAir.NowTemp = 25;
            	break;
            case 4: // Off
            	nAir.Mode = DataClasses.KnxSystemAircon.ONOFF.AirconOFF;
                nAir.Volume = DataClasses.KnxSystemAircon.VOLUME.Auto;
                nAir.SetTemp = 22;
                nAir.NowTemp = 22;
            	break;
            case 5: // Off
            	nAir.Mode = DataClasses.KnxSystemAircon.ONOFF.AirconOFF;
                nAir.Volume = DataClasses.KnxSystemAircon.VOLUME.Auto;
                nAir.SetTemp = 22;
                nAir.NowTemp = 22;
            	break;
            case 6: // Off
            	nAir.Mode = DataClasses.KnxSystemAircon.ONOFF.AirconOFF;
                nAir.Volume = DataClasses.KnxSystemAircon.VOLUME.Auto;
                nAir.SetTemp = 22;
                nAir.NowTemp = 22;
            	break;
            default:
            	break;
            }
        }
    }

    // 전체 제어 (시연용)
    private void Sample_AllControl(boolean bOn, boolean bModechange, int Mode) {
        // Demo only. When bModechange is set, the all on/off flag flips. With bOn, every aircon
        // gets mDriveModeByte[Mode] as its mode; otherwise every aircon's Mode is set to
        // AirconOFF. A full redraw follows.
        int nRoomCount = mData.systemAircon.Device.info.InsideAirconCount;

        if(bModechange)
            bCurrentAllOnOff = bCurrentAllOnOff == false ? true : false;

        if(bOn)
        for (int i = 0; i < nRoomCount; i++) {
            DataClasses.KnxSystemAircon.AirData air = mData.systemAircon.Device.Aircon[i];
            air.Mode = mDriveModeByte[Mode];
        }
        else
            for (int i = 0; i < nRoomCount; i++) {
                DataClasses.KnxSystemAircon.AirData air = mData.systemAircon.Device.Aircon[i];
                air.Mode = DataClasses.KnxSystemAircon.ONOFF.AirconOFF;
            }

        DebugLogOutput("[Sample_AllControl] bCurrentAllOnOff ["+ bCurrentAllOnOff + "]");

        Draw_Update((byte)-1);    // Update
    }

    
    /**
     * Stores the demo fan index that the next per-room demo toggle uses as 1 + index, then
     * redraws; no aircon value changes here.
     */
    private void Sample_AllVolumeControl(int Volume) {
        // 전체 제어 볼륨 변경
        // 세기만 변경함
        nCurrentAllVolumeIdx = Volume;
        Draw_Update((byte)-1);      // Update
    }

    /**
     * Indexes 0 to 2 hold power values and indexes 3 to 7 hold modes, so demo code adds 3 to a
     * mode offset.
     */
    private byte[] mDriveModeByte = {
            DataClasses.KnxSystemAircon.ONOFF.NoInfo,
            DataClasses.KnxSystemAircon.ONOFF.AirconON,
            DataClasses.KnxSystemAircon.ONOFF.AirconOFF,
            DataClasses.KnxSystemAircon.MODE.Auto,
            DataClasses.KnxSystemAircon.MODE.Cold,
            DataClasses.KnxSystemAircon.MODE.Dry,
            DataClasses.KnxSystemAircon.MODE.Venti,
            DataClasses.KnxSystemAircon.MODE.Heat};

    private byte[] mDriveVolumeByte = {
            DataClasses.KnxSystemAircon.VOLUME.Weak,
            DataClasses.KnxSystemAircon.VOLUME.Medium,
            DataClasses.KnxSystemAircon.VOLUME.Strong};


    
    ///////////////////////////
    // Device Control
    ///////////////////////////
    
    private void Sample_CtrlDevice(byte hRoomIdx, byte hMode, byte hVolume) {
        
        DebugLogOutput("[Sample_CtrlDevice] hRoomIdx ["+ hRoomIdx + "], hMode [" + hMode+ "], hVolume [" + hVolume + "]");

        // The demo edit writes aircon hRoomIdx directly, then redraws the slot with the same
        // number through Draw_Update.
        DataClasses.KnxSystemAircon.AirData air = mData.systemAircon.Device.Aircon[hRoomIdx];

            air.Mode = hMode;
            air.Volume = hVolume;

        Draw_Update(hRoomIdx);
 
    }
}
