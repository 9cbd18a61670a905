/*
 * Runs a popup that shows the outlets of one room at a time, two per page across four slots, each
 * with an on/off button, an auto-mode button, a cutoff-set button and its current and cutoff
 * wattage. In normal mode the state comes from the wall pad's EnergyMeterAPI: the constructor
 * loads it, refreshes every room and registers a broadcast, and each broadcast refreshes a room
 * and redraws it. Button presses only send commands; the redraw that shows their effect comes from
 * that broadcast handler. In business sample mode no API is loaded: the state is parsed from a
 * semicolon string in the launch intent, edited in place by the Sample_ methods, and written back
 * in the same format as the popup result on exit. All draw methods share mData, mCurrentRoomIndex
 * and mCurrentPage, and every page or room change goes through Draw_ContentPage, which rebuilds
 * the slot views and then calls ShowRealUI and Draw_Update.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_concent;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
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
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Popup screen built on WpadScreen. Every view is given a numeric id as its last constructor
 * argument, and onTouchEvent dispatches on that id.
 */
public class ConcentEnergyMeterPopupScreen extends WpadScreen
{
	private final String TAG = "ConcentEnergyMeterPopupScreen";
	/**
	 * Gates DebugLogOutput only; warnings and errors go to Log directly whatever this flag says.
	 */
	private final boolean DEBUG_LOG_ON = true;
	
	
	/**
	 * Number badge images for slots 1 to 4. NumView reads them as NumberImgArray[num-1], so slot
	 * numbers must stay in 1..4.
	 */
	private int[] NumberImgArray = {R.drawable.popup_concent_num1, R.drawable.popup_concent_num2, 
			R.drawable.popup_concent_num3, R.drawable.popup_concent_num4, };
	
	//View
	private WpadImageView Background;
	private WpadTextView TitleText;
	private WpadImageView ExitBtn;
	private WpadImageView m_Info;
	private WpadImageView m_Manual;
	
	/**
	 * Created only when mConDeviceCount is above 1; otherwise these stay null.
	 */
	private WpadImageView RoomSel_LeftBtn;
	private WpadImageView RoomSel_RightBtn;
	
	/**
	 * Rebuilt on every Draw_ContentPage call that needs paging, and removed when the room fits on
	 * one page.
	 */
	private WpadImageView PagePrevBtn;
	private WpadImageView PageNextBtn;
	
	/**
	 * Page 1 fills slots 1 and 2 and page 2 fills slots 3 and 4. Fields for the other page keep
	 * their last objects after those views are removed from the layout.
	 */
	private NumView ConcentImg1, ConcentImg2, ConcentImg3, ConcentImg4;	//1~4번
	private NumView Concent1, Concent2, Concent3, Concent4;
	private NumView Energy1, Energy2, Energy3, Energy4;
	
	private WpadTextView NowText1, NowText2, NowText3, NowText4;	//현재 전력치 텍스트
	private WpadTextView SetText1, SetText2, SetText3, SetText4;	//차단 설정치 텍스트
	
	private WpadImageView SetBox1, SetBox2;		//차단 설정 박스
	private WpadImageView SetBtn1, SetBtn2, SetBtn3, SetBtn4;	//차단 설정 버튼
	private WpadImageView NowBox1, NowBox2;		//현재 전력 박스
	private WpadImageView TextImg;				//W 텍스트
	
	private WpadImageView Box1, Box2;
		
	//실행시 사용하는 동작모드
    private final int MODE_NOMAL = 0;
    /**
     * Sample mode runs on data passed in the intent, with no device API.
     */
    private final int MODE_BUSINESS_SAMPLE = 1;
    /**
     * Stays -1 only until the constructor stores param. Any value other than the two modes is
     * turned into MODE_NOMAL in step 2.
     */
    private int OPERATION_MODE = -1;
    
    
    //Data
    private String[] mRoomNameList = null;		//방이름 리스트
    /**
     * Working copy of all rooms. In normal mode each successful Device_Update points it at
     * EnergyMeterAPI.data itself. In sample mode it is the object built in the constructor.
     */
    private EnergyMeterAPI.Data mData = null;
    /**
     * Indexes both mData.Em.eachRoom and mRoomNameList, so both must hold at least this many
     * entries.
     */
    private int mCurrentRoomIndex = 0;			//현재 방
    /**
     * Decides whether the room arrows exist. Util_SetRoomLeftRightMove also refuses to move when
     * it is 1 or less.
     */
    private int mConDeviceCount = 0;
    /**
     * Read only by Util_GetDeviceIndex.
     */
    private int[] mConDeviceTable = null;
    
    /**
     * Pages are 1-based. mTotalPage is recomputed from the current room's outlet count on each
     * Draw_ContentPage call.
     */
    private int mCurrentPage = 1;				//현재 페이지
    private int mTotalPage = 1;					//전체 페이지 수
        
    //API Class Value
    private EnergyMeterAPI EnergyMeterAPI = null;
    
    
    /**
     * param selects the operation mode. wpapi is used only in normal mode, and a null wpapi there
     * leaves the API unloaded. The room, device and sample data come from the screen intent.
     */
    public ConcentEnergyMeterPopupScreen(Context context, RelativeLayout base, WallPadAPI wpapi, int param)
    {
    	super(context, base);
    	Log.i(TAG, "[START - Screen] --------------------------------------------");
    	
		DebugLogOutput("[Create] - Step1 : Data Create");
	    {   //data create***************************************************************************
    		// Stored before anything else because both the sample parse below and step 2 branch on
    		// it.
    		OPERATION_MODE = param;
    		
			// Starts empty. It remains in use in sample mode and whenever no device refresh
			// replaces it.
			mData = new EnergyMeterAPI.Data();
			
			Intent intent = super.getScreenIntent();
			{
				if(intent!=null)
				{
					{
						// Only values above 0 are taken. A missing extra (-1) or 0 leaves the
						// default index 0, so the result is the same.
						int data = intent.getIntExtra("ROOM_INDEX", -1);
						if(data > 0)
							mCurrentRoomIndex = data;
						Log.d(TAG, "mCurrentRoomIndex = " + mCurrentRoomIndex);
					}
					
					{
						mRoomNameList = intent.getStringArrayExtra("ROOM_NAME_ARRAY");
						if(mRoomNameList == null)
						{
							Log.w(TAG, "[Create] mRoomNameList is null !!!");
						}
						else
						{
							for(int i=0; i<mRoomNameList.length; i++)
								Log.d(TAG, "mRoomNameList[" + i + "] " + mRoomNameList[i]);
						}
					}
					
					{	
						// A missing extra leaves 0, which hides the room arrows.
						int DeviceCount = intent.getIntExtra("CONDEVICE_COUNT", -1);
						if(DeviceCount > 0)
							mConDeviceCount = DeviceCount;
						Log.d(TAG, "mConDeviceCount = " + mConDeviceCount);											
					}
					
					{
						mConDeviceTable = intent.getIntArrayExtra("CONDEVICE_TABLE");
						if(mConDeviceTable==null)
						{
							Log.w(TAG, "[Create] mConDeviceTable is null !!!");
						}			
					}					
					
					{
						// The sample state arrives as one string. After the leading "ConcentData"
						// token, each room gives its outlet count followed by four tokens per
						// outlet: on/off status, mode, current watts and cutoff watts.
						if(OPERATION_MODE == MODE_BUSINESS_SAMPLE)
 						{
 							try
 	 	 					{
								// A missing "DeviceCnt" extra reads as -1. In that case RoomCnt
								// falls back to 6, and the loops below run to RoomCnt.
								byte _RoomCount = intent.getByteExtra("DeviceCnt", (byte)-1);
								if(_RoomCount!=-1)
								{
									mData.RoomCnt = _RoomCount;
								}
								else
								{
									mData.RoomCnt = 6;
								}
								
								// Every room gets an EachRoom object before parsing starts. A
								// parse that stops early therefore leaves the later rooms present
								// but unfilled.
								mData.Em.eachRoom = new DataClasses.EnergyMeter.EachRoom[mData.RoomCnt];
								for(byte i=0; i<mData.RoomCnt; i++)
								{
									mData.Em.eachRoom[i] = new DataClasses.EnergyMeter.EachRoom();
								}
								
								{
									intent.getByteArrayExtra("ConcentCountArray");
									{
										String ConcentData = intent.getStringExtra("ConcentData");
										
										try
										{
											String[] type = ConcentData.split(";");
											if(type!=null)
											{
												// If the first token is anything else, no room is
												// filled and every EachRoom keeps its defaults.
												if(type[0].equals("ConcentData"))
												{
													// idx walks the token array across all rooms. For
													// example, one room with two outlets reads its count
													// at idx 1 and eight outlet tokens at 2..9, so the
													// next room's count is at idx 10.
													byte RoomIdx = 0;
													int idx = 1; 
													// A string that is too short throws
													// ArrayIndexOutOfBoundsException, and a null string
													// throws NullPointerException. Both are caught
													// below, keeping the rooms already parsed.
													while(RoomIdx < mData.RoomCnt)
													{
														// Outlet counts must be plain integers, because
														// Byte.parseByte rejects a token such as "2.0".
														byte ConcentCount = Byte.parseByte(type[idx++]);			//콘센트 개수
														mData.Em.eachRoom[RoomIdx].setConCnt(ConcentCount);
														
														for(byte ConcentIdx=0; ConcentIdx<ConcentCount; ConcentIdx++)
														{															
															byte OnOff = Byte.parseByte(type[idx++]);				//OnOff
															byte Mode = Byte.parseByte(type[idx++]);				//콘센트 자동/수동
															double NowPower = Double.parseDouble(type[idx++]);		//현재 전력 값
															double SetPower = Double.parseDouble(type[idx++]);		//차단 설정 값
															
															// The room's single auto/manual flag is taken from
															// its first outlet. Mode tokens of the later outlets
															// are read and dropped.
															if(ConcentIdx == 0)
																mData.Em.eachRoom[RoomIdx].ConMode = (Mode == DataClasses.MultiSwitch.OUTLET_MODE.Auto);
															
															// Only the value equal to OUTLET_STATUS.On counts as
															// on, so any other status token is stored as off.
															mData.Em.eachRoom[RoomIdx].ConOnOff[ConcentIdx] = (OnOff == DataClasses.MultiSwitch.OUTLET_STATUS.On);
															mData.Em.eachRoom[RoomIdx].ConNowPw[ConcentIdx] = NowPower;
															mData.Em.eachRoom[RoomIdx].ConCutOffVal[ConcentIdx] = SetPower;															
														}
														
														RoomIdx++;
													}													
												}
											}
										}
										catch(RuntimeException e)
										{
											 LogUtil.errorLogInfo("",TAG,e);
										}
										catch(Exception e)
										{
											Log.e(TAG, "[Exception Error] - Create MODE_BUSINESS_SAMPLE Data Setting !!!");
											 LogUtil.errorLogInfo("",TAG,e);
										}
									}
								}
 	 					}
 	 					catch(RuntimeException e)
						{
							 LogUtil.errorLogInfo("",TAG,e);
						}
						catch(Exception e)
						{
							Log.e(TAG, "[Exception Error] - Create MODE_BUSINESS_SAMPLE Data Setting !!!");
							 LogUtil.errorLogInfo("",TAG,e);
						}						
 						
                       	
 					}					
				}
			}		
			
		}
	    }//data create***************************************************************************
		
		DebugLogOutput("[Create] - Step2 : Device API Load & Update");
	    {   //device api load******************************************************************************
	    	// The API is refreshed for all rooms (-1) only if it loaded. A failed load leaves
	    	// mData as the empty object created above.
	    	if(OPERATION_MODE == MODE_NOMAL)
	    	{
	    		DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
				
				int ret= Device_ApiLoad(wpapi);				
				if(ret >= 0)
				{
					ret = Device_Update(false, (byte)-1);
				}	
				
	    	}
			else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE)
			{
				DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
			}
			else
			{
				// Unknown modes get the same load and refresh as normal mode, so the rest of the
				// constructor and the touch handler see MODE_NOMAL.
				DebugLogOutput("OPERATION_MODE = Other (" + OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
				OPERATION_MODE = MODE_NOMAL;
				if(Device_ApiLoad(wpapi) >= 0)
					Device_Update(false, (byte)-1);
			}
	   }//device api load******************************************************************************
		
		DebugLogOutput("[Create] - Step3 : Image Create");
		{     //image create********************************************************************************			
			// Its image is swapped between the normal and odd backgrounds by ShowRealUI on every
			// page draw.
			Background = new WpadImageView(context, 0, 990, 680, R.drawable.bg_concent_popup, 0, 71100);
			ViewRegistration(base, Background, 0, 0);			
			
		}//image create*******************************************************************************
		
		DebugLogOutput("[Create] - Step4 : Button Create");
		{   //button create******************************************************************************
			ExitBtn = new WpadImageView(context, 1, 80, 80, R.drawable.topbar_icon_close_normal, R.drawable.topbar_icon_close_pressed, 71200);
			ViewRegistration(base, ExitBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));
			ExitBtn.setTouchDelayMs(300);

			//매뉴얼 버튼
			m_Manual = new WpadImageView(context, 1, 78, 78, R.drawable.topbar_icon_manual_normal, R.drawable.topbar_icon_manual_pressed, 71250);
			// Placed with the PopupAlarm margin helpers rather than the PopupNomal ones used by
			// the other top-bar buttons.
			ViewRegistration(base, m_Manual, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));		
			// Initial visibility comes from PopupActivity.getManualUse(), not from
			// GetPopupManualUse below.
			setManualBtnVisible(PopupActivity.getManualUse());

			// One room or fewer means there is nothing to move to, so the arrows are not created.
			if(mConDeviceCount > 1)
			{
				RoomSel_LeftBtn = new WpadImageView(context, 1, 80, 80, R.drawable.top_but_back, R.drawable.top_but_back_p, 71201);
				ViewRegistration(base, RoomSel_LeftBtn, Common.PopupNomalMarginLEFT(358), Common.PopupNomalMarginTOP(67));
				RoomSel_LeftBtn.setTouchDelayMs(300);			
				RoomSel_RightBtn = new WpadImageView(context, 1, 80, 80, R.drawable.top_but_next, R.drawable.top_but_next_p, 71202);
				ViewRegistration(base, RoomSel_RightBtn, Common.PopupNomalMarginLEFT(787), Common.PopupNomalMarginTOP(67));
				RoomSel_RightBtn.setTouchDelayMs(300);
			}
			
			
		}//button create******************************************************************************
		
		DebugLogOutput("[Create] - Step5 : Text Create");
		{   //text create********************************************************************************
			TitleText = new WpadTextView(context, false, 322, 90, Gravity.CENTER, 0xffffffff, 36, true, 71300);
			ViewRegistration(base, TitleText, Common.PopupNomalMarginLEFT(465), Common.PopupNomalMarginTOP(62));			
		}//text create********************************************************************************		
		
		DebugLogOutput("[Create] - Step6 : Draw_Update");
	    {   //draw update********************************************************************************
			// The title goes first, then page 1 is built, which also computes mTotalPage and fills
			// in the current values.
			Draw_TitleChange(mCurrentRoomIndex);
			Draw_ContentPage(mCurrentPage);
			
	    }//draw update********************************************************************************
		
		//Device Receiver Registration...
		if(OPERATION_MODE == MODE_NOMAL)
		{
			// Registered only after the first page exists, so a broadcast redraw always finds slot
			// views to update. Sample mode never registers.
			Device_BrRegistration(true);
		}
		
	  	DebugLogOutput("[Create] - End");			
    }    
    
    private void DebugLogOutput(String str)
    {
    	if(DEBUG_LOG_ON)
    	{
    		Log.d(TAG, str);
    	}
    }

    //매뉴얼 버튼 on/off
    private boolean setManualBtnVisible(boolean manual)
    {
    	// VISIBLE plus bringToFront keeps the button above views added after it. INVISIBLE hides
    	// it but keeps its place in the layout. Always returns true.
    	if(manual)
		{
			if(m_Manual.getVisibility()!=View.VISIBLE)
				m_Manual.setVisibility(View.VISIBLE);
			m_Manual.bringToFront();
		}
		else
		{
			if(m_Manual.getVisibility()!=View.INVISIBLE)
				m_Manual.setVisibility(View.INVISIBLE);
		}
    	
    	return true;
    }
    
    
    @Override
    protected void onClose()
    {
    	super.onClose();
       	// Only normal mode loads the API, so sample mode skips unregistering.
       	if(EnergyMeterAPI!=null)
 			Device_BrRegistration(false);
    	
    	Log.i(TAG, "[END   - Screen] ********************************************");    	
    }
    
    @Override
    protected void onOutSideTouchExit()
    {
    	super.onOutSideTouchExit();
    	
    	// Closing by an outside tap returns the sample state the same way the exit button does.
    	if(OPERATION_MODE == MODE_BUSINESS_SAMPLE)
		{
    		Sample_setPopupResult();
		}
    }

    //~Devive Update및 리시버 콜백		
	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);
		
		String actionName = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + actionName);
	 	// Must match the action string registered in Device_BrRegistration.
	 	if(actionName.equals("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(71000)"))
	 	{
	 		DebugLogOutput("onBrReceive - BR_CONCENT");
	 		// -16 is the default for a missing STATUS extra and is treated as an error. -1 means
	 		// all rooms; for example, the log shows "ff" for -1 and "f0" for -16.
	 		byte index = intent.getByteExtra("STATUS", (byte)-16);
	 		DebugLogOutput("index : " + String.format("%02x", index));
	 		if(index != (byte)-16)	//-16 : error
	 		{
	 			// The named room, or every room, is refreshed into mData even when the current
	 			// room is not affected.
	 			int ret = Device_Update(false, index);
	 			if(ret >= 0)
	 			{			
	 				// Only a change to the room on screen, or to all rooms, needs a redraw.
	 				if(index == mCurrentRoomIndex || index == (byte)-1)
	 				{
	 					Draw_Update();
	 				}
	 			}
	 		}
	 	}
	}
    	
    @Override
    protected void onTouchEvent(View view, MotionEvent event)
    {
    	super.onTouchEvent(view, event);
    	
    	int id = view.getId();
    	
    	// Actions fire on release only, so a press that is dragged off and cancelled does nothing.
    	if(event.getAction() == MotionEvent.ACTION_UP)
    	{
    		if(id == 71200)		//종료
    		{
    			DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
    			Sound().Play(101);
    			
    			if(OPERATION_MODE == MODE_BUSINESS_SAMPLE)
    			{
    				Sample_setPopupResult();
    			}
    			super.finish();
    		}
    		else if(id == 71203)	//PrevPage
    		{
    			DebugLogOutput("onTouchEvent [PAGE_PREV] BUTTON !!!");
    			Sound().Play(101);
    			
    			// Wraps around: on page 1 of 2, Prev gives 0, which becomes 2.
    			mCurrentPage--;
    			if(mCurrentPage < 1)
    				mCurrentPage = mTotalPage;
    			
    			Draw_ContentPage(mCurrentPage);
    		}
    		else if(id == 71204)	//NextPage
    		{
    			DebugLogOutput("onTouchEvent [PAGE_NEXT] BUTTON !!!");
    			Sound().Play(101);
    			
    			mCurrentPage++;
    			if(mCurrentPage > mTotalPage)
    				mCurrentPage = 1;
    			
    			Draw_ContentPage(mCurrentPage);
    		}
    		else if(71210 <= id && id <= 71213)	// Set1~4 Button
    		{
    			// idx is the absolute outlet index in the room. Page 2's set buttons carry ids
    			// 71212 and 71213, so they give 2 and 3.
    			int idx = id - 71210;
    			
    			DebugLogOutput("onTouchEvent [SET" + (idx+1) + "] BUTTON !!!");
    			
    			// In normal mode the new cutoff reaches the screen only through a later broadcast.
    			// In sample mode Sample_SetConcentCutOff just redraws.
    			if(OPERATION_MODE == MODE_NOMAL)
    			{
    				int ret = Device_SetConcentCutOff((byte)mCurrentRoomIndex, (byte)idx);
    				if(ret >= 0)
    				{
	    				Sound().Play(101);
    				}
    				else
    				{
    					Sound().Play(102);
    				}
    			}
    			else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE)
    			{
    				Sample_SetConcentCutOff((byte)mCurrentRoomIndex, (byte)idx);
    				Sound().Play(101);
    			}
    			
    		}
    		else if(71220 <= id && id <= 71223)	// Concent1~4 Button
    		{
    			int idx = id - 71220;
    			
    			DebugLogOutput("onTouchEvent [CONCENT" + (idx + 1) + "] BUTTON !!!");
    			
    			// The requested state is the inverse of the cached one. In normal mode the cache
    			// is not changed here, so a second tap before any broadcast sends the same request
    			// again.
    			boolean OnOff = !mData.Em.eachRoom[mCurrentRoomIndex].ConOnOff[idx];
    			
    			if(OPERATION_MODE == MODE_NOMAL)
    			{
    				int ret = Device_SetConcentOnOff((byte)mCurrentRoomIndex, (byte)idx, OnOff);
    				if(ret >= 0)
    				{
	    				Sound().Play(101);
    				}
    				else
    				{
    					Sound().Play(102);
    				}
    			}
    			else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE)
    			{
    				Sample_SetConcentOnOff((byte)mCurrentRoomIndex, (byte)idx, OnOff);
    				Sound().Play(101);
    			}    			
    		}
    		else if(71230 <= id && id <= 71233)	// Energy1~4 Button
    		{
    			int idx = id - 71230;
    			
    			DebugLogOutput("onTouchEvent [ENERGY" + (idx + 1) + "] BUTTON !!!");
    			
    			// ConMode is one flag per room, so every energy button in a room toggles and shows
    			// the same value. idx is passed on but only selects which slot was pressed.
    			boolean OnOff = !mData.Em.eachRoom[mCurrentRoomIndex].ConMode;
    			
    			if(OPERATION_MODE == MODE_NOMAL)
    			{
    				int ret = Device_SetConcentMode((byte)mCurrentRoomIndex, (byte)idx, OnOff);
    				if(ret >= 0)
    				{
	    				Sound().Play(101);
    				}
    				else
    				{
    					Sound().Play(102);
    				}
    			}
    			else if(OPERATION_MODE == MODE_BUSINESS_SAMPLE)
    			{
    				Sample_SetConcentMode((byte)mCurrentRoomIndex, (byte)idx, OnOff);
    				Sound().Play(101);
    			}    			
    		}
    		else if(id == 71201)
    		{
    			DebugLogOutput("onTouchEvent [ROOMSEL_LEFT] BUTTON !!!");

    			// On success the page resets to 1, because the new room may have fewer outlets
    			// than the old page needs.
    			boolean ret = Util_SetRoomLeftRightMove(false);
    			if(ret)
    			{	
    				Sound().Play(101);
    				
    				Draw_TitleChange(mCurrentRoomIndex);
    				mCurrentPage = 1;
    				Draw_ContentPage(mCurrentPage);
    			}
    			else
    			{
    				Sound().Play(102);
    			}    				    
    		}
    		else if(id == 71202)
    		{
    			DebugLogOutput("onTouchEvent [ROOMSEL_RIGHT] BUTTON !!!");

    			boolean ret = Util_SetRoomLeftRightMove(true);
    			if(ret)
    			{	
    				Sound().Play(101);
    				
    				Draw_TitleChange(mCurrentRoomIndex);
    				mCurrentPage = 1;
    				Draw_ContentPage(mCurrentPage);
    			}
    			else
    			{
    				Sound().Play(102);
    			}    				    
    		}
    		else if(id == 71250)		//매뉴얼
    		{

    			Log.i(TAG, "onTouchEvent [MANUAL] BUTTON !!!");
    			// The cast requires the hosting context to be a PopupActivity, and 58500 is passed
    			// to StartManual as is.
    			Sound().Play(101);
    			((PopupActivity)getContext()).StartManual(58500);

    		}    		
    	}
    }
    
    
    
    //~Drwa
    //~처음 전대 업데이트
    private void Draw_Update()
    {
    	// Writes on/off images, mode images and both wattage texts for the current room. Each
    	// Draw_ helper ignores indexes that are not on mCurrentPage, so one loop over all outlets
    	// updates only the visible slots.
    	DebugLogOutput("[Draw_Update]");
    	
    	// The outlet count is taken from the length of the ConOnOff array. ConNowPw and
    	// ConCutOffVal are indexed with the same i, so they must be at least as long.
    	int ConcentCount = mData.Em.eachRoom[mCurrentRoomIndex].ConOnOff.length;
    	boolean EnergyOnOff = mData.Em.eachRoom[mCurrentRoomIndex].ConMode;
    	
    	for(byte i=0; i<ConcentCount; i++)
    	{
    		if(mData.Em.eachRoom[mCurrentRoomIndex].ConOnOff[i])
    			Draw_ConcentOnOff(i, true);
    		else
    			Draw_ConcentOnOff(i, false);
    		
    		if(EnergyOnOff)
    			Draw_EnergyOnOff(i, true);
    		else
    			Draw_EnergyOnOff(i, false);
    		
    		Draw_NowText(i, mData.Em.eachRoom[mCurrentRoomIndex].ConNowPw[i]);
    		Draw_SetText(i, mData.Em.eachRoom[mCurrentRoomIndex].ConCutOffVal[i]);
    	}    	
    }
    
    //~해당페이지로 모디파이
    private void Draw_ContentPage(int page)
    {
    	//전체페이지 계산
    	{
    		// Pages are the outlet count divided by two, rounded up. For example, 3 outlets give 1
    		// + 1 = 2 pages, 4 give 2, and 1 gives 1.
    		mTotalPage = (mData.Em.eachRoom[mCurrentRoomIndex].ConOnOff.length / 2) + (mData.Em.eachRoom[mCurrentRoomIndex].ConOnOff.length % 2);
    	}
    	
    	//좌우 버튼 처리
    	{
	    	DebugLogOutput("[Draw_ContentPage] page [" + page + "], mTotalPage [" + mTotalPage + "]");
    		// With one page the arrows are removed from the layout. Their fields keep the old
    		// objects, which later removeView calls just skip.
    		if(mTotalPage == 1)
    		{
    			if(PagePrevBtn != null)
    			{
    				if(getLayout() != null)
    					getLayout().removeView(PagePrevBtn);
    			}
    			
    			if(PageNextBtn != null)
    			{
    				if(getLayout() != null)
    					getLayout().removeView(PageNextBtn);
    			}
    		}
    		else
    		{
    			// The old arrow is removed before a new one is added, so repeated page draws never
    			// stack duplicate buttons.
    			if(PagePrevBtn != null && getLayout() != null)
    				getLayout().removeView(PagePrevBtn);
    			PagePrevBtn = new WpadImageView(getContext(), 1, 66, 66, R.drawable.btn_back_normal, R.drawable.btn_back_pressed, 71203);
    			ViewRegistration(getLayout(), PagePrevBtn, Common.PopupNomalMarginLEFT(145), Common.PopupNomalMarginTOP(245));
    			PagePrevBtn.setTouchDelayMs(300);
    			
    			if(PageNextBtn != null && getLayout() != null)
    				getLayout().removeView(PageNextBtn);
    			PageNextBtn = new WpadImageView(getContext(), 1, 66, 66, R.drawable.btn_next_normal, R.drawable.btn_next_pressed, 71204);
    			ViewRegistration(getLayout(), PageNextBtn, Common.PopupNomalMarginLEFT(1055), Common.PopupNomalMarginTOP(245));
    			PageNextBtn.setTouchDelayMs(300);
    		}
    	}
    	
    	//모든 넘버, 버튼, 전력 텍스트 생성제거
    	{
    		// Slot views of both pages are removed before the requested page's views are created.
    		// Stale views from the other page never stay on screen.
    		if(ConcentImg1 != null && ConcentImg1.NumImg != null && getLayout() != null)
    			getLayout().removeView(ConcentImg1.NumImg);
    		
    		if(ConcentImg2 != null && ConcentImg2.NumImg != null && getLayout() != null)
    			getLayout().removeView(ConcentImg2.NumImg);
    		
    		if(ConcentImg3 != null && ConcentImg3.NumImg != null && getLayout() != null)
    		    getLayout().removeView(ConcentImg3.NumImg);
    		
    		if(ConcentImg4 != null && ConcentImg4.NumImg != null && getLayout() != null)
    			getLayout().removeView(ConcentImg4.NumImg);
    		
    		if(Concent1 != null)
    		{
    			if(Concent1.Button != null && getLayout() != null)
    				getLayout().removeView(Concent1.Button);
    			if(Concent1.NumImg != null && getLayout() != null)
    				getLayout().removeView(Concent1.NumImg);
    		}
    		
    		if(Concent2 != null)
    		{
    			if(Concent2.Button != null && getLayout() != null)
    				getLayout().removeView(Concent2.Button);
    			if(Concent2.NumImg != null && getLayout() != null)
    				getLayout().removeView(Concent2.NumImg);
    		}
    		
    		if(Concent3 != null)
    		{
    			if(Concent3.Button != null && getLayout() != null)
    				getLayout().removeView(Concent3.Button);
    			if(Concent3.NumImg != null && getLayout() != null)
    				getLayout().removeView(Concent3.NumImg);
    		}
    		
    		if(Concent4 != null)
    		{
    			if(Concent4.Button != null && getLayout() != null)
    				getLayout().removeView(Concent4.Button);
    			if(Concent4.NumImg != null && getLayout() != null)
    				getLayout().removeView(Concent4.NumImg);
    		}
    		
    		if(Energy1 != null)
    		{
    			if(Energy1.Button != null && getLayout() != null)
    				getLayout().removeView(Energy1.Button);
    			if(Energy1.NumImg != null && getLayout() != null)
    				getLayout().removeView(Energy1.NumImg);
    		}
        		
    		if(Energy2 != null)
    		{
    			if(Energy2.Button != null && getLayout() != null)
    				getLayout().removeView(Energy2.Button);
    			if(Energy2.NumImg != null && getLayout() != null)
    				getLayout().removeView(Energy2.NumImg);
    		}
            	
    		if(Energy3 != null)
    		{
    			if(Energy3.Button != null && getLayout() != null)
    				getLayout().removeView(Energy3.Button);
    			if(Energy3.NumImg != null && getLayout() != null)
    				getLayout().removeView(Energy3.NumImg);
    		}
            	
    		if(Energy4 != null)
    		{
    			if(Energy4.Button != null && getLayout() != null)
    				getLayout().removeView(Energy4.Button);
    			if(Energy4.NumImg != null && getLayout() != null)
    				getLayout().removeView(Energy4.NumImg);
    		}
    		
    		if(NowText1 != null && getLayout() != null) 
    			getLayout().removeView(NowText1);
    		
    		if(NowText2 != null && getLayout() != null)
    			getLayout().removeView(NowText2);
    		
    		if(NowText3 != null && getLayout() != null)
    			getLayout().removeView(NowText3);
    		
    		if(NowText4 != null && getLayout() != null)
    			getLayout().removeView(NowText4);
    		
    		if(SetText1 != null && getLayout() != null)
    			getLayout().removeView(SetText1);
    		
    		if(SetText2 != null && getLayout() != null)
    			getLayout().removeView(SetText2);
    		
    		if(SetText3 != null && getLayout() != null)
    			getLayout().removeView(SetText3);
    		
    		if(SetText4 != null && getLayout() != null)
    			getLayout().removeView(SetText4);
    		
			if(SetBtn1 != null && getLayout() != null) 
				getLayout().removeView(SetBtn1);

			if(SetBtn2 != null && getLayout() != null)
				getLayout().removeView(SetBtn2);

			if(SetBtn3 != null && getLayout() != null)
				getLayout().removeView(SetBtn3);

			if(SetBtn4 != null && getLayout() != null)
				getLayout().removeView(SetBtn4);
    	}
    	
    	//각자 페이지 넘버, 버튼, 전력 텍스트 생성
    	if(page == 1)
    	{
        	// Page 1 creates slots 1 and 2 at the left and right column positions. Page 2 below
        	// reuses the same coordinates for slots 3 and 4. All are created hidden.
        	Concent1 = new NumView(NumView.TYPE_CONCENT_BTN, Common.PopupNomalMarginLEFT(486), Common.PopupNomalMarginTOP(190), 1, 71220);
        	Concent1.Button.setTouchDelayMs(300);
        	Concent2 = new NumView(NumView.TYPE_CONCENT_BTN, Common.PopupNomalMarginLEFT(486), Common.PopupNomalMarginTOP(296), 2, 71221);
        	Concent2.Button.setTouchDelayMs(300);
        	Energy1 = new NumView(NumView.TYPE_ENERGY_BTN, Common.PopupNomalMarginLEFT(786), Common.PopupNomalMarginTOP(201), 1, 71230);
        	Energy1.Button.setTouchDelayMs(300);
        	Energy2 = new NumView(NumView.TYPE_ENERGY_BTN, Common.PopupNomalMarginLEFT(786), Common.PopupNomalMarginTOP(307), 2, 71231);
        	Energy2.Button.setTouchDelayMs(300);
        	ConcentImg1 = new NumView(NumView.TYPE_CONCENT_IMG, Common.PopupNomalMarginLEFT(398), Common.PopupNomalMarginTOP(430), 1, 71130);
        	ConcentImg2 = new NumView(NumView.TYPE_CONCENT_IMG, Common.PopupNomalMarginLEFT(724), Common.PopupNomalMarginTOP(430), 2, 71131);
        		
        	NowText1 = new WpadTextView(getContext(), false, 110, 27, Gravity.RIGHT, 0xffffffff, 20, false, 71301);
        	ViewRegistration(getLayout(), NowText1, Common.PopupNomalMarginLEFT(504), Common.PopupNomalMarginTOP(485));
        	NowText1.setVisibility(View.GONE);
        	
        	NowText2 = new WpadTextView(getContext(), false, 110, 27, Gravity.RIGHT, 0xffffffff, 20, false, 71302);
        	ViewRegistration(getLayout(), NowText2, Common.PopupNomalMarginLEFT(830), Common.PopupNomalMarginTOP(485));
        	NowText2.setVisibility(View.GONE);
        	
        	SetText1 = new WpadTextView(getContext(), false, 110, 27, Gravity.RIGHT, 0xffffffff, 20, false, 71305);
        	ViewRegistration(getLayout(), SetText1, Common.PopupNomalMarginLEFT(504), Common.PopupNomalMarginTOP(539));
        	SetText1.setVisibility(View.GONE);
        	
        	SetText2 = new WpadTextView(getContext(), false, 110, 27, Gravity.RIGHT, 0xffffffff, 20, false, 71306);
        	ViewRegistration(getLayout(), SetText2, Common.PopupNomalMarginLEFT(830), Common.PopupNomalMarginTOP(539));
        	SetText2.setVisibility(View.GONE);
        	
        	SetBtn1 = new WpadImageView(getContext(), 1, 170, 42, R.drawable.popup_concent_set, R.drawable.popup_concent_set_p, 71210);
        	ViewRegistration(getLayout(), SetBtn1, Common.PopupNomalMarginLEFT(436), Common.PopupNomalMarginTOP(600));
        	SetBtn1.setTouchDelayMs(300);
        	SetBtn1.setVisibility(View.GONE);
        	
        	SetBtn2 = new WpadImageView(getContext(), 1, 170, 42, R.drawable.popup_concent_set, R.drawable.popup_concent_set_p, 71211);
        	ViewRegistration(getLayout(), SetBtn2, Common.PopupNomalMarginLEFT(762), Common.PopupNomalMarginTOP(600));
        	SetBtn2.setTouchDelayMs(300);
        	SetBtn2.setVisibility(View.GONE);
    	}
    	else if(page == 2)
    	{
            // Same layout as page 1, using the slot 3 and 4 ids that onTouchEvent maps to outlet
            // indexes 2 and 3.
            ConcentImg3 = new NumView(NumView.TYPE_CONCENT_IMG, Common.PopupNomalMarginLEFT(398), Common.PopupNomalMarginTOP(430), 3, 71132);
            ConcentImg4 = new NumView(NumView.TYPE_CONCENT_IMG, Common.PopupNomalMarginLEFT(724), Common.PopupNomalMarginTOP(430), 4, 71133);
            
        	Concent3 = new NumView(NumView.TYPE_CONCENT_BTN, Common.PopupNomalMarginLEFT(486), Common.PopupNomalMarginTOP(190), 3, 71222);
        	Concent3.Button.setTouchDelayMs(300);
        	Concent4 = new NumView(NumView.TYPE_CONCENT_BTN, Common.PopupNomalMarginLEFT(486), Common.PopupNomalMarginTOP(296), 4, 71223);
        	Concent4.Button.setTouchDelayMs(300);
        	
        	Energy3 = new NumView(NumView.TYPE_ENERGY_BTN, Common.PopupNomalMarginLEFT(786), Common.PopupNomalMarginTOP(201), 3, 71232);
        	Energy3.Button.setTouchDelayMs(300);
        	Energy4 = new NumView(NumView.TYPE_ENERGY_BTN, Common.PopupNomalMarginLEFT(786), Common.PopupNomalMarginTOP(307), 4, 71233);
        	Energy4.Button.setTouchDelayMs(300);
        	
        	NowText3 = new WpadTextView(getContext(), false, 110, 27, Gravity.RIGHT, 0xffffffff, 20, false, 71303);
        	ViewRegistration(getLayout(), NowText3, Common.PopupNomalMarginLEFT(504), Common.PopupNomalMarginTOP(485));
        	NowText3.setVisibility(View.GONE);
        	
        	NowText4 = new WpadTextView(getContext(), false, 110, 27, Gravity.RIGHT, 0xffffffff, 20, false, 71304);
        	ViewRegistration(getLayout(), NowText4, Common.PopupNomalMarginLEFT(830), Common.PopupNomalMarginTOP(485));
        	NowText4.setVisibility(View.GONE);
        	
        	SetText3 = new WpadTextView(getContext(), false, 110, 27, Gravity.RIGHT, 0xffffffff, 20, false, 71307);
        	ViewRegistration(getLayout(), SetText3, Common.PopupNomalMarginLEFT(504), Common.PopupNomalMarginTOP(539));
        	SetText3.setVisibility(View.GONE);
        	
        	SetText4 = new WpadTextView(getContext(), false, 110, 27, Gravity.RIGHT, 0xffffffff, 20, false, 71308);
        	ViewRegistration(getLayout(), SetText4, Common.PopupNomalMarginLEFT(830), Common.PopupNomalMarginTOP(539));
        	SetText4.setVisibility(View.GONE);
        	
        	SetBtn3 = new WpadImageView(getContext(), 1, 170, 42, R.drawable.popup_concent_set, R.drawable.popup_concent_set_p, 71212);
        	ViewRegistration(getLayout(), SetBtn3, Common.PopupNomalMarginLEFT(436), Common.PopupNomalMarginTOP(600));
        	SetBtn3.setTouchDelayMs(300);
        	SetBtn3.setVisibility(View.GONE);
        	
        	SetBtn4 = new WpadImageView(getContext(), 1, 170, 42, R.drawable.popup_concent_set, R.drawable.popup_concent_set_p, 71213);
        	ViewRegistration(getLayout(), SetBtn4, Common.PopupNomalMarginLEFT(762), Common.PopupNomalMarginTOP(600));
        	SetBtn4.setTouchDelayMs(300);
        	SetBtn4.setVisibility(View.GONE);
    	}
    	
    	// The order matters: views are built hidden, then ShowRealUI reveals those that match real
    	// outlets, then Draw_Update sets their images and text.
    	ShowRealUI();
    	Draw_Update();
    }
    
    //콘센트 데이터에 맞게 재변경
    protected void ShowRealUI()
    {
    	// Reveals only the slots for outlets that exist and picks a background. A room with 3
    	// outlets shows two slots on page 1 and one on page 2.
    	int concentCount = mData.Em.eachRoom[mCurrentRoomIndex].ConOnOff.length;
  	  
    	// A single column uses the odd background: either one outlet in total, or the third outlet
    	// alone on page 2.
    	if(concentCount == 1)
    	  Background.setImageResource(R.drawable.bg_concent_popup_odd);
    	else if(concentCount == 3 && mCurrentPage == 2)
    	  Background.setImageResource(R.drawable.bg_concent_popup_odd);
    	else
    	  Background.setImageResource(R.drawable.bg_concent_popup);
    	
    	// Indexes 2 and 3 on page 1 (or 0 and 1 on page 2) resolve to fields whose views were
    	// removed from the layout, so making them visible shows nothing. Outlet indexes above 3
    	// match no case and are skipped.
    	for(int i=0; i<concentCount; i++)
        {
      	  NumView concent = null;
      	  NumView energy = null;
      	  NumView concentImg = null;
      	  WpadTextView nowText = null;
      	  WpadTextView setText = null;
      	  WpadImageView setBtn = null;
      	  switch(i)
      	  {
      	  case 0:
      		  concent = Concent1;
      		  energy = Energy1;
      		  concentImg = ConcentImg1;
      		  nowText = NowText1;
      		  setText = SetText1;
      		  setBtn =SetBtn1;
      		  break;
      	  case 1:
      		  concent = Concent2;
      		  energy = Energy2;
      		  concentImg = ConcentImg2;
      		  nowText = NowText2;
      		  setText = SetText2;
      		  setBtn =SetBtn2;
      		  break;
      	  case 2:
      		  concent = Concent3;
      		  energy = Energy3;
      		  concentImg = ConcentImg3;
      		  nowText = NowText3;
      		  setText = SetText3;
      		  setBtn =SetBtn3;
      		  break;
      	  case 3:
      		  concent = Concent4;
      		  energy = Energy4;
      		  concentImg = ConcentImg4;
      		  nowText = NowText4;
      		  setText = SetText4;
      		  setBtn =SetBtn4;
      		  break;
      	  }
      	  
      	//show
      	  if(concent != null)
      	  {
			  if(concent.Button != null)
				  concent.Button.setVisibility(View.VISIBLE);
			  if(concent.Number != null)
				  concent.Number.setVisibility(View.VISIBLE);
			  if(concent.NumImg != null)
				  concent.NumImg.setVisibility(View.VISIBLE);
      	  }
      	  if(energy != null)
      	  {
			  if(energy.Button != null)
				  energy.Button.setVisibility(View.VISIBLE);
			  if(energy.Number != null)
				  energy.Number.setVisibility(View.VISIBLE);
			  if(energy.NumImg != null)
				  energy.NumImg.setVisibility(View.VISIBLE);
      	  }
      	  if(concentImg != null)
      	  {
			  if(concentImg.Button != null)
				  concentImg.Button.setVisibility(View.VISIBLE);
			  if(concentImg.Number != null)
				  concentImg.Number.setVisibility(View.VISIBLE);
			  if(concentImg.NumImg != null)
				  concentImg.NumImg.setVisibility(View.VISIBLE);
      	  }

      	  if(nowText != null)
      		  nowText.setVisibility(View.VISIBLE);
      	  if(setText != null)
      		  setText.setVisibility(View.VISIBLE);
      	  if(setBtn != null)
      		  setBtn.setVisibility(View.VISIBLE);
      	  
      	  
      	  
        }//for end
    }
    
    //방이름 업데이트
    private void Draw_TitleChange(int index)
    {
    	// Takes the name from mRoomNameList. A null or short list throws, and the catch below logs
    	// it and leaves the previous title.
    	DebugLogOutput("[Draw_TitleChange]");
    	
    	String RoomName = new String();
    	
    	// The accepted range is fixed at 0..5, whatever mData.RoomCnt says.
    	if(index < 0 || index >= 6)
    	{
    		return;
    	}
    	else
    	{
    		try
    		{
				RoomName = mRoomNameList[index];
				TitleText.setText(RoomName);
			}
    		catch(RuntimeException e)
			{
				 LogUtil.errorLogInfo("",TAG,e);
			}
			catch(Exception e)
    		{
    			Log.e(TAG, "[Draw_TitleChange] - [Exception Error]");
    			 LogUtil.errorLogInfo("",TAG,e);
    		}
    		return;
    	}   	
    }
    
    //콘센트 On/Off 이미지 업데이트 (ALL일때 처리해야됨)
    private void Draw_ConcentOnOff(byte ConcentIndex, boolean OnOff)
    {
    	// Index -1 updates both slots of the current page. Other indexes act only if they belong
    	// to that page: 0 and 1 on page 1, 2 and 3 on page 2. On uses the rear image and off uses
    	// the front image.
    	if(mCurrentPage == 1)
		{
    		if(ConcentIndex == -1)
    		{
    			if(OnOff)
    			{
    				if(Concent1.Button != null)
    					Concent1.Button.setButtonRearImage();
    				if(Concent2.Button != null)
    					Concent2.Button.setButtonRearImage();
    			}
    			else
    			{
    				if(Concent1.Button != null)
    					 Concent1.Button.setButtonFrontImage();
    				if(Concent2.Button != null)
    					 Concent2.Button.setButtonFrontImage();
    			}
    		}
    		else if(ConcentIndex == 0)
    		{
	    		if(OnOff)
	    		{
	    			if(Concent1.Button != null)
	    				Concent1.Button.setButtonRearImage();					
	    		}
	    		else
	    		{
	    			if(Concent1.Button != null)
	    				Concent1.Button.setButtonFrontImage();					
	    		}
    		}
    		else if(ConcentIndex == 1)
    		{
	    		if(OnOff)
	    		{
	    			if(Concent2.Button != null)
	    				 Concent2.Button.setButtonRearImage();
	    		}
	    		else
	    		{
	    			if(Concent2.Button != null)
	    				Concent2.Button.setButtonFrontImage();
	    		}
    		}
		}
		else if(mCurrentPage == 2)
		{
			if(ConcentIndex == -1)
    		{
    			if(OnOff)
    			{
    				if(Concent3.Button != null)
    					Concent3.Button.setButtonRearImage();
    				if(Concent4.Button != null)
    					Concent4.Button.setButtonRearImage();
    			}
    			else
    			{
    				if(Concent3.Button != null)
    					Concent3.Button.setButtonFrontImage();
    				if(Concent4.Button != null)
    					Concent4.Button.setButtonFrontImage();
    			}
    		}
    		else if(ConcentIndex == 2)
    		{
	    		if(OnOff)
	    		{
	    			if(Concent3.Button != null)
	    				 Concent3.Button.setButtonRearImage();
	    		}
	    		else
	    		{
	    			if(Concent3.Button != null)
	    				Concent3.Button.setButtonFrontImage();
	    		}
    		}
    		else if(ConcentIndex == 3)
    		{
	    		if(OnOff)
	    		{
	    			if(Concent4.Button != null)
	    				Concent4.Button.setButtonRearImage();
	    		}
	    		else
	    		{
	    			if(Concent4.Button != null)
	    				Concent4.Button.setButtonFrontImage();
	    		}
    		}
		}    	
    }
    
    //자동/수동 이미지 업데이트 (ALL일때 처리해야됨)
    private void Draw_EnergyOnOff(byte ConcentIndex, boolean OnOff)
    {
    	// Same page filtering and -1 handling as Draw_ConcentOnOff, applied to the auto-mode
    	// buttons.
    	if(mCurrentPage == 1)
		{
    		if(ConcentIndex == -1)
    		{
    			if(OnOff)
    			{
    				if(Energy1.Button != null)
    					Energy1.Button.setButtonRearImage();
    				if(Energy2.Button != null)
    						Energy2.Button.setButtonRearImage();
    			}
    			else
    			{
    				if(Energy1.Button != null)
    					 Energy1.Button.setButtonFrontImage();
    				if(Energy2.Button != null)
    					 Energy2.Button.setButtonFrontImage();
    			}
    		}
    		else if(ConcentIndex == 0)
    		{
	    		if(OnOff)
	    		{
	    			if(Energy1.Button != null)
	    				Energy1.Button.setButtonRearImage();					
	    		}
	    		else
	    		{
	    			if(Energy1.Button != null)
	    				Energy1.Button.setButtonFrontImage();					
	    		}
    		}
    		else if(ConcentIndex == 1)
    		{
	    		if(OnOff)
	    		{
	    			if(Energy2.Button != null)
	    				 Energy2.Button.setButtonRearImage();
	    		}
	    		else
	    		{
	    			if(Energy2.Button != null)
	    				Energy2.Button.setButtonFrontImage();
	    		}
    		}
		}
		else if(mCurrentPage == 2)
		{
			if(ConcentIndex == -1)
    		{
    			if(OnOff)
    			{
    				if(Energy3.Button != null)
    					Energy3.Button.setButtonRearImage();
    				if(Energy4.Button != null)
    					Energy4.Button.setButtonRearImage();
    			}
    			else
    			{
    				if(Energy3.Button != null)
    					Energy3.Button.setButtonFrontImage();
    				if(Energy4.Button != null)
    					Energy4.Button.setButtonFrontImage();
    			}
    		}
    		else if(ConcentIndex == 2)
    		{
	    		if(OnOff)
	    		{
	    			if(Energy3.Button != null)
	    				 Energy3.Button.setButtonRearImage();
	    		}
	    		else
	    		{
	    			if(Energy3.Button != null)
	    				Energy3.Button.setButtonFrontImage();
	    		}
    		}
    		else if(ConcentIndex == 3)
    		{
	    		if(OnOff)
	    		{
	    			if(Energy4.Button != null)
	    				Energy4.Button.setButtonRearImage();
	    		}
	    		else
	    		{
	    			if(Energy4.Button != null)
	    				Energy4.Button.setButtonFrontImage();
	    		}
    		}
		}    	
    }
    
    //현재 전력 값 텍스트 업데이트
    private void Draw_NowText(byte ConcentIndex, double powerValue)
    {
    	String str = new String();
    	
    	// One decimal in the default locale, for example 52.34 becomes "52.3 W". The text is
    	// written only when the index belongs to the current page.
    	str = String.format("%.1f W", powerValue);
    	
    	if(mCurrentPage == 1)
    	{
    		if(ConcentIndex == 0)
    		{
	    		if(NowText1 != null)
	    			NowText1.setText(str);
    		}
    		else if(ConcentIndex == 1)
    		{
	    		if(NowText2 != null)
	    			NowText2.setText(str);
    		}
    	}
    	else if(mCurrentPage == 2)
    	{
    		if(ConcentIndex == 2)
    		{
	    		if(NowText3 != null)
	    			NowText3.setText(str);
    		}
    		else if(ConcentIndex == 3)
    		{
	    		if(NowText4 != null)
	    			NowText4.setText(str);
    		}
    	}
    }
    
    //차단 전력값(설정값) 텍스트 업데이트
    private void Draw_SetText(byte ConcentIndex, double powerValue)
    {
    	String str = new String();
    	
    	// Same formatting and page filtering as Draw_NowText, applied to the cutoff texts.
    	str = String.format("%.1f W", powerValue);
    	
    	if(mCurrentPage == 1)
    	{
    		if(ConcentIndex == 0)
    		{
    			if(SetText1 != null)
    	    		SetText1.setText(str);
    		}
    		else if(ConcentIndex == 1)
    		{
    			if(SetText2 != null)
    				SetText2.setText(str);
    		}
    	}
    	else if(mCurrentPage == 2)
    	{
    		if(ConcentIndex == 2)
    		{
    			if(SetText3 != null)
    	    		SetText3.setText(str);
    		}
    		else if(ConcentIndex == 3)
    		{
    			if(SetText4 != null)
    				SetText4.setText(str);
    		}
    	}
    }
    
    
      
    
    
    //~Device Function
    //~API로드
    private int Device_ApiLoad(WallPadAPI wpapi)
    {
    	// Returns 0 on success. The negative codes are -1 when not in normal mode, -2 for a null
    	// wpapi, -4 for a null controller and -100 if the call throws. Callers only test for >= 0.
    	if(OPERATION_MODE != MODE_NOMAL)
		{
			return -1;
		}
    	
    	DebugLogOutput("[Device_ApiLoad] - Start");
    	
    	if(wpapi == null)
        {
        	Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
        }
    	
    	DebugLogOutput("[Device_ApiLoad] - Step1 : EnergyMeterAPI API Load...");
    	try
		{
    		// Stores the controller in the field that every later Device_ method and onClose check
    		// for null.
    		EnergyMeterAPI = wpapi.Get_EnergyMeterController();    		
		}
		catch(RuntimeException e)
		{
			 LogUtil.errorLogInfo("",TAG,e);
			 return -100;
		}
    	catch(Exception e)
		{
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_MultiSwitchController");
			Log.e(TAG, "[Device_ApiLoad] - " + e.toString());
			 LogUtil.errorLogInfo("",TAG,e);
			 return -100;
		}
    	if(EnergyMeterAPI == null)
    	{
    		Log.e(TAG, "[Device_ApiLoad] - EnergyMeterAPI is null");
    		return -4;
    	}
    	
    	DebugLogOutput("[Device_ApiLoad] - OK");
    	return 0;
    }
    
    //~리시버 등록
    private int Device_BrRegistration(boolean onoff)
  	{
  		// Returns -1 if the API is not loaded, -101 or -102 if the register or unregister call
  		// throws, and 0 otherwise.
  		DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + onoff + ")");
  		
  		if(EnergyMeterAPI == null)
  		{
  			Log.e(TAG, "[Device_BrRegistration] - EnergyMeterAPI unload !!!");
  			return -1;
  		}
  		
  		if(onoff)
  		{
  			try
			{
				// The API is asked to send change broadcasts under this action before the screen's
				// filter accepts it. If the request throws, the filter is not added.
				EnergyMeterAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(71000)");
				
			}
  			catch(RuntimeException e)
  			{
  				 LogUtil.errorLogInfo("",TAG,e);
  				 return -101;
  			}
  			catch(Exception e)
  			{
  				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] EnergyMeterAPI.regChangedBR");
  				Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
  				 LogUtil.errorLogInfo("",TAG,e);
  				 return -101;
  			}
  			
  			super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(71000)");
  		}
  		else
  		{
  			try
			{
  				EnergyMeterAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(71000)");
				
			}
  			catch(RuntimeException e)
  			{
  				 LogUtil.errorLogInfo("",TAG,e);
  				 return -102;
  			}
  			catch(Exception e)
  			{
  				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] EnergyMeterAPI.unregChangedBR");
  				Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
  				 LogUtil.errorLogInfo("",TAG,e);
  				 return -102;
  			}
  			
  			// The filter is removed only after the API call succeeds.
  			super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(71000)");
  		}
  		
  		return 0;
  	}
    
    //~Device Update API 호출
    private int Device_Update(boolean RealTime, byte type)
    {
    	// type is a room index, or -1 for all rooms, and RealTime is passed through to Refresh.
    	// Returns 0 on success. The negative codes are -1 when the API is unloaded, -2 when
    	// Refresh returns negative, -100 if it throws and -10 when the API reports no rooms.
    	DebugLogOutput("[Device_Update] - Start   (real : " + RealTime + ", index:" + (int)type + ")");
  	
  		if(EnergyMeterAPI == null)
  		{
  			Log.e(TAG, "[Device_Update] EnergyMeterAPI unload !!!");
  			return -1;	
  		}
  		
  		try
  		{
	  		int ret = EnergyMeterAPI.Refresh(type, RealTime);
	  		if(ret < 0)
	  		{
	  			Log.e(TAG, "[Device_Update] Refresh(" + type + ", " + RealTime + ")  ret = " + ret + 
	  					" / ErrorCode = " + EnergyMeterAPI.ErrorCode.ErrStr());
	  			return -2;
	  		}
  		}
  		catch(RuntimeException e)
		{
			 LogUtil.errorLogInfo("",TAG,e);
			 return -100;
		}
  		catch(Exception e)
  		{
  			Log.e(TAG, "[Device_Update] - [Exception Error] EnergyMeterAPI.Refresh(index:" + (int)type + ", real:" + RealTime + ")");
  			 LogUtil.errorLogInfo("",TAG,e);
  			 return -100;
  		}
  		
  		// A refresh that reports zero rooms is rejected before mData is replaced, so the previous
  		// data stays in use.
  		if(EnergyMeterAPI.data.RoomCnt <= 0)
  		{
  			Log.e(TAG, "[Device_Update] - DeviceCnt Out of range !!! (DeviceCnt:" + EnergyMeterAPI.data.RoomCnt + ")");
  			return -10;
  		}
  		
  		// From here mData is the API's own data object, and later refreshes update what the screen
  		// reads.
  		mData = EnergyMeterAPI.data;
  		
  		DebugLogOutput("---------------------------------------");
  		DebugLogOutput("[Device_Update]");
  		DebugLogOutput("---------------------------------------");
  		DebugLogOutput("DeviceCnt   = " + EnergyMeterAPI.data.RoomCnt);
  		
  		byte DeviceCnt = EnergyMeterAPI.data.RoomCnt;
  		// -1 logs every room. Any other value logs only that room and must be a valid room index.
  		if(type == -1)
  		{
  			for(byte i=0; i<DeviceCnt; i++)
  			{	  				
  				DebugLogOutput(EnergyMeterAPI.data.Em.eachRoom[i].ToDebugString(i));
  			}
  		}
  		else
  		{
  			DebugLogOutput(EnergyMeterAPI.data.Em.eachRoom[type].ToDebugString(type));
  		}
  		DebugLogOutput("---------------------------------------");
  		
  		DebugLogOutput("[Device_Update] - OK");
  		
  		return 0;
    }
    
    //~콘센트 OnOff
    private int Device_SetConcentOnOff(byte index, byte concentIdx, boolean OnOff)
    {
    	// Returns 0 after the API accepts the command. The negative codes are -1 when the API is
    	// unloaded, -2 for a bad room, -3 for a bad outlet, -10 for an API error and -100 if it
    	// throws. mData is not changed and nothing is redrawn here.
    	DebugLogOutput("[Device_SetConcentOnOff] - Start   (index : " + (int)index + " / ConcentIdx : " + (int)concentIdx + " / OnOff : " + OnOff + ")");
  		
  		if(EnergyMeterAPI == null)
  		{
  			Log.e(TAG, "[Device_SetConcentOnOff] EnergyMeterAPI unload !!!");
  			return -1;	
  		}
  		
  		// Room -1 skips the room range check.
  		if(index != -1)
  		{
	  		if(index < 0 || index >= mData.RoomCnt)
			{
				Log.w(TAG, "[Device_SetConcentOnOff] Param (RoomIdx)  Out of range!!! (" + (int)index + ")");
				return -2;
			}
  		}
  		
	  	// The outlet index is checked against the room's cached outlet count.
	  	if(concentIdx < 0 || concentIdx >= mData.Em.eachRoom[index].ConOnOff.length)
		{
			Log.w(TAG, "[Device_SetConcentOnOff] Param (ConcentIdx)  Out of range!!! (" + (int)concentIdx + ")");
			return -3;
		}
	  	
	  	try
		{
	    	int ret = EnergyMeterAPI.SetConcentOnOff(index, concentIdx, OnOff);
	    	if(ret < 0)
	    	{
	    		Log.e(TAG, "[Device_SetConcentOnOff] - [Return Error] EnergyMeterAPI.SetConcentOnOff(Index:" + (int)index + ", ConcentIdx:" + (int)concentIdx + ", OnOff:" + OnOff + ")");
	    		Log.e(TAG, "[Device_SetConcentOnOff] - Error (" + ret + ")   ErrorCode = " + EnergyMeterAPI.ErrorCode.ErrStr());
	    		return  -10;
	    	}
		}
	  	catch(RuntimeException e)
		{
			 LogUtil.errorLogInfo("",TAG,e);
			 return -100;
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Device_SetConcentOnOff] - [Exception Error] EnergyMeterAPI.SetConcentOnOff(Index:" + (int)index + ", ConcentIdx:" + (int)concentIdx + ", OnOff:" + OnOff + ")");			
			 LogUtil.errorLogInfo("",TAG,e);
			 return -100;
		}
	  	
  		DebugLogOutput("[Device_SetConcentOnOff] - OK");
  		
  		return 0;
    }
    
    //~콘센트 모드변환
    private int Device_SetConcentMode(byte index, byte concentIdx, boolean OnOff)
    {
    	// Return codes match Device_SetConcentOnOff. The outlet index is only range-checked and
    	// logged.
    	DebugLogOutput("[Device_SetConcentMode] - Start   (RoomIdx : " + (int)index + " / ConcentIdx : " + (int)concentIdx + " / OnOff : " + OnOff + ")");
  		
  		if(EnergyMeterAPI == null)
  		{
  			Log.e(TAG, "[Device_SetConcentMode] EnergyMeterAPI unload !!!");
  			return -1;	
  		}
  		
  		if(index != -1)
  		{
	  		if(index < 0 || index >= mData.RoomCnt)
			{
				Log.w(TAG, "[Device_SetConcentMode] Param (RoomIdx)  Out of range!!! (" + (int)index + ")");
				return -2;
			}
  		}
  		
	  	if(concentIdx < 0 || concentIdx >= mData.Em.eachRoom[index].ConOnOff.length)
		{
			Log.w(TAG, "[Device_SetConcentMode] Param (ConcentIdx)  Out of range!!! (" + (int)concentIdx + ")");
			return -3;
		}
	  	
	  	try
		{
	    	// The API call takes only the room and the flag, matching the single ConMode flag per
	    	// room.
	    	int ret = EnergyMeterAPI.SetConcentCutoffMode(index, OnOff);
	    	if(ret < 0)
	    	{
	    		Log.e(TAG, "[Device_SetConcentMode] - [Return Error] EnergyMeterAPI.SetConcentMode(Index:" + (int)index + ", ConcentIdx:" + (int)concentIdx + ", OnOff:" + OnOff + ")");
	    		Log.e(TAG, "[Device_SetConcentMode] - Error (" + ret + ")   ErrorCode = " + EnergyMeterAPI.ErrorCode.ErrStr());
	    		return  -10;
	    	}
		}
	  	catch(RuntimeException e)
		{
			 LogUtil.errorLogInfo("",TAG,e);
			 return -100;
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Device_SetConcentMode] - [Exception Error] EnergyMeterAPI.SetConcentMode(Index:" + (int)index + ", ConcentIdx:" + (int)concentIdx + ", OnOff:" + OnOff + ")");			
			 LogUtil.errorLogInfo("",TAG,e);
			 return -100;
		}
	  	
  		DebugLogOutput("[Device_SetConcentMode] - OK");
  		
  		return 0;
    }
    
    //~콘센트 차단전력설정
    private int Device_SetConcentCutOff(byte index, byte concentIdx)
    {
    	// Return codes match Device_SetConcentOnOff.
    	DebugLogOutput("[Device_SetConcentCutOff] - Start   (RoomIdx : " + (int)index + " / ConcentIdx : " + (int)concentIdx + ")");
  		
  		if(EnergyMeterAPI == null)
  		{
  			Log.e(TAG, "[Device_SetConcentCutOff] EnergyMeterAPI unload !!!");
  			return -1;	
  		}
  		
  		if(index != -1)
  		{
	  		if(index < 0 || index >= mData.RoomCnt)
			{
				Log.w(TAG, "[Device_SetConcentCutOff] Param (RoomIdx)  Out of range!!! (" + (int)index + ")");
				return -2;
			}
  		}
  		
	  	if(concentIdx < 0 || concentIdx >= mData.Em.eachRoom[index].ConOnOff.length)
		{
			Log.w(TAG, "[Device_SetConcentCutOff] Param (ConcentIdx)  Out of range!!! (" + (int)concentIdx + ")");
			return -3;
		}
	  	
	  	try
		{
	    	// Only the room and outlet are sent; no wattage is given from this screen.
	    	int ret = EnergyMeterAPI.SetConcentCutoffVal(index, concentIdx);
	    	if(ret < 0)
	    	{
	    		Log.e(TAG, "[Device_SetConcentCutOff] - [Return Error] EnergyMeterAPI.SetConcentCutOff(Index:" + (int)index + ", ConcentIdx:" + (int)concentIdx + ")");
	    		Log.e(TAG, "[Device_SetConcentCutOff] - Error (" + ret + ")   ErrorCode = " + EnergyMeterAPI.ErrorCode.ErrStr());
	    		return  -10;
	    	}
		}
	  	catch(RuntimeException e)
		{
			 LogUtil.errorLogInfo("",TAG,e);
			 return -100;
		}
		catch(Exception e)
		{
			Log.e(TAG, "[Device_SetConcentCutOff] - [Exception Error] EnergyMeterAPI.SetConcentCutOff(Index:" + (int)index + ", ConcentIdx:" + (int)concentIdx + ")");			
			 LogUtil.errorLogInfo("",TAG,e);
			 return -100;
		}
	  	
  		DebugLogOutput("[Device_SetConcentCutOff] - OK");
  		
  		return 0;
    }
    
    //~position으로 디바이스 index 뽑기
    private int Util_GetDeviceIndex(int position)
    {
		// Returns the table entry for position, -100 when there is no table, or -101 when position
		// is past its end.
		if(mConDeviceTable==null)
		{
			return -100;
		}
		if(mConDeviceTable.length <= position)
		{
			return -101;
		}			
		
		return mConDeviceTable[position];
    }
    
    //~현재방기준 좌우방이동
    private boolean Util_SetRoomLeftRightMove(boolean Right)
    {
    	// Steps left or right with wrap-around until it reaches a room with at least one outlet.
    	// Rooms with none are skipped.
    	if(mConDeviceCount <= 1)
    		return false;
    	
    	// At most RoomCnt steps are taken. For example, with 4 rooms moving right from room 3 it
    	// tries 0, 1, 2 and then 3 again. So when no room qualifies, the method returns false with
    	// the index back where it started.
    	for(int i=0; i<mData.RoomCnt; i++)
    	{    		
    		//위치조작
	    	if(!Right)	//left
	    	{
	    		mCurrentRoomIndex--;
	    		if(mCurrentRoomIndex < 0)
	    			mCurrentRoomIndex = mData.RoomCnt - 1;
	    	}
	    	else		//right
	    	{
	    		mCurrentRoomIndex++;
	    		if(mCurrentRoomIndex >= mData.RoomCnt)
	    			mCurrentRoomIndex = 0;
	    	}	    		
	    	
	    	//검사
	    	{
	    		if(	mData.Em.eachRoom[mCurrentRoomIndex].ConOnOff.length > 0)
	    		{
	    			return true;
	    		}
	    	}
    	}
    	
 	   	return false;
    }
    
    //샘플모드 작동
    private void Sample_SetConcentOnOff(byte index, byte concentIdx, boolean OnOff)
    {
    	// Edits mData directly, then redraws. An index out of range, or a missing structure,
    	// returns quietly without a redraw.
    	if(mData==null)
    		return;
    	
    	if(mData.Em==null)
    		return;
    	
    	if(mData.Em.eachRoom==null)
    		return;
    	
    	if(index < 0 || index >= mData.RoomCnt)
			return;
    	
    	if(concentIdx < 0 || concentIdx >= mData.Em.eachRoom[index].ConOnOff.length)
			return;
    	
    	if(mData.Em.eachRoom[index]==null)
    		return;
    	  	
    	// change is computed but never written; only ConOnOff and ConNowPw are stored.
    	byte change = DataClasses.MultiSwitch.OUTLET_STATUS.Off;
    	if(OnOff)
    	{
    		change = DataClasses.MultiSwitch.OUTLET_STATUS.On;
    		// Switching on sets a fixed sample wattage for rooms 0 to 5. Rooms beyond 5 keep their
    		// previous ConNowPw. Switching off always sets 0.
    		switch(index)
    		{
    		case 0:
    			mData.Em.eachRoom[index].ConNowPw[concentIdx] = 50;
    			break;
    		case 1:
    			mData.Em.eachRoom[index].ConNowPw[concentIdx] = 65;
    			break;
    		case 2:
    			mData.Em.eachRoom[index].ConNowPw[concentIdx] = 70;
    			break;
    		case 3:
    			mData.Em.eachRoom[index].ConNowPw[concentIdx] = 50;
    			break;
    		case 4:
    			mData.Em.eachRoom[index].ConNowPw[concentIdx] = 25;
    			break;
    		case 5:
    			mData.Em.eachRoom[index].ConNowPw[concentIdx] = 500;
    			break;
    		}
    	}
    	else
    	{    		
    		mData.Em.eachRoom[index].ConNowPw[concentIdx] = 0;
    	}
    	
    	mData.Em.eachRoom[index].ConOnOff[concentIdx] = OnOff;
		
		//갱신
		Draw_Update();
    }
    
    //샘플모드 작동
    private void Sample_SetConcentMode(byte index, byte concentIdx, boolean OnOff)
    {
    	// Uses the same guards as Sample_SetConcentOnOff, then stores the mode flag and redraws.
    	if(mData==null)
    		return;
    	
    	if(mData.Em==null)
    		return;
    	
    	if(mData.Em.eachRoom==null)
    		return;
    	
    	if(index < 0 || index >= mData.RoomCnt)
			return;
    	
    	if(concentIdx < 0 || concentIdx >= mData.Em.eachRoom[index].ConOnOff.length)
			return;
    	
    	if(mData.Em.eachRoom[index]==null)
    		return;
    	
    	// 샘플모드에서는 API가 로드되지 않음
    	if(EnergyMeterAPI != null)
    		EnergyMeterAPI.SetConcentCutoffVal(index, concentIdx);
		
		//갱신
		// In sample mode the mode is stored per room, matching the single ConMode read by
		// Draw_Update.
		mData.Em.eachRoom[index].ConMode = OnOff;
		Draw_Update(); 
    }
    
    //샘플모드 작동
    private void Sample_SetConcentCutOff(byte index, byte concentIdx)
    {
    	// Applies the same guards and redraws only. No cutoff value is changed in sample mode.
    	if(mData==null)
    		return;
    	
    	if(mData.Em==null)
    		return;
    	
    	if(mData.Em.eachRoom==null)
    		return;
    	
    	if(index < 0 || index >= mData.RoomCnt)
			return;
    	
    	if(concentIdx < 0 || concentIdx >= mData.Em.eachRoom[index].ConOnOff.length)
			return;
    	
    	if(mData.Em.eachRoom[index]==null)
    		return;
    	    	
		
		//갱신
		Draw_Update();  
    }
    
    //샘플모드 Find종료 Result RESERVE
    private void Sample_setPopupResult()
    {
		// Builds the result in the same layout the constructor parses: "ConcentData;" then, per
		// room, the count and four fields per outlet. Mode is 1 when ConMode is true, else 2.
		// Status is 1 when on, 2 when off, 4 on overload and 3 on cutoff. Doubles are written with Java's
		// default formatting, so one auto room with one outlet at 50 W now and 100 W cutoff gives
		// "ConcentData;1;1;1;50.0;100.0;". The trailing ';' is dropped again by split.
		Intent Result = new Intent();
			
		// Result key read by whatever receives the popup result.
		Result.putExtra("SCREEN", 71000);
		{
			String ConcentData = "ConcentData;";
			// Only rooms below RoomCnt are written, in order, so the constructor's parse reads
			// them back room by room.
			for(byte i=0; i<mData.RoomCnt; i++)
	    	{
				int ConCnt = mData.Em.eachRoom[i].ConOnOff.length;
				ConcentData += (ConCnt + ";");
				
				int ConMode = 2;
				if(mData.Em.eachRoom[i].ConMode)
					ConMode = 1;
				
				for(byte j=0; j<ConCnt; j++)
				{
					// Overload takes priority over cutoff, and cutoff takes priority over off, so
					// an outlet that is both overloaded and off is written as 4.
					int status = 1;
		    		if(mData.Em.eachRoom[i].ConOverLoad[j])
		    			status = 4;
		    		else if(mData.Em.eachRoom[i].ConCutOffStatus[j])
		    			status = 3;
		    		else if(!mData.Em.eachRoom[i].ConOnOff[j])
		    			status = 2;
		    		
		    		ConcentData += (status + ";");
		    		ConcentData += (ConMode + ";");	    		
		    		ConcentData += (mData.Em.eachRoom[i].ConNowPw[j] + ";");
		    		ConcentData += (mData.Em.eachRoom[i].ConCutOffVal[j] + ";");
				}
	    	}
			Result.putExtra("ConcentData", ConcentData);
		}
		
		
		super.setPopupResult(Result);  
    }
    
    
    
    /**
     * Holds the views for one slot. The type decides what is built: an image type gets only a
     * number badge, and the two button types get a button plus a badge. All views start GONE until
     * ShowRealUI reveals them.
     */
    private class NumView
    {
    	public static final int TYPE_CONCENT_IMG = 0;
    	public static final int TYPE_CONCENT_BTN = 1;
    	/**
    	 * Type values are matched only by the constructor below. Any other value logs an error and
    	 * leaves all three views null.
    	 */
    	public static final int TYPE_ENERGY_BTN = 3;
    	public WpadImageView Button;
    	public WpadTextView Number;
    	public WpadImageView NumImg;
    	
    	/**
    	 * number is the 1-based slot number used to pick the badge image. id is given to both the
    	 * button and its badge.
    	 */
    	private NumView(int type, int x, int y, int number, int id)
    	{
    		if(type == TYPE_CONCENT_IMG)
    		{
    			NewConcentImg(x, y, number, id);
    		}
    		else if(type == TYPE_CONCENT_BTN)
    		{    			
    			NewConcentBtn(x, y, number, id);
    		}
    		else if(type == TYPE_ENERGY_BTN)
    		{    			
    			NewEnergyBtn(x, y, number, id);
    		}
    		else
    		{
    			Log.e(TAG, "NumView Class New . param [type:" + type + "] Out of range");
    		}
    	}
    	
    	private void NewConcentImg(int x, int y, int num, int id)
    	{    		
    		// The badge sits 10 px above the given point.
    		NumImg = new WpadImageView(getContext(), 0, 26, 26, NumberImgArray[num-1], 0, id);
    		ViewRegistration(getLayout(), NumImg, x, y-10); 
    		NumImg.setVisibility(View.GONE);
    	}
    	
    	private void NewConcentBtn(int x, int y, int num, int id)
    	{
    		// The first array holds the off images and the second the on images, which
    		// Draw_ConcentOnOff selects through setButtonFrontImage and setButtonRearImage.
    		Button = new WpadImageView(getContext(), 1, 70, 70, 
    				new int[]{R.drawable.control_concent_socketbox_off_normal, R.drawable.control_concent_socketbox_off_normal},
    				new int[]{R.drawable.control_concent_socketbox_on_normal, R.drawable.control_concent_socketbox_on_pressed},
    				id);
    		ViewRegistration(getLayout(), Button, x, y); 
    		Button.setTouchDelayMs(300);
    		Button.setVisibility(View.GONE);
    		
    		// The badge sits 33 px left of the button, at the same height.
    		NumImg = new WpadImageView(getContext(), 0, 26, 26, NumberImgArray[num-1], 0, id);
    		ViewRegistration(getLayout(), NumImg, x -33, y); 
    		NumImg.setVisibility(View.GONE);
    	}
    	
    	private void NewEnergyBtn(int x, int y, int num, int id)
    	{
    		// A wider button than the outlet one, with off images first and on images second, as
    		// in NewConcentBtn.
    		Button = new WpadImageView(getContext(), 1, 122, 48, 
    				new int[]{R.drawable.popup_plug_energy_off, R.drawable.popup_plug_energy_off},
    				new int[]{R.drawable.popup_plug_energy_on, R.drawable.popup_plug_energy_on},
    				id);
    		ViewRegistration(getLayout(), Button, x, y); 
    		Button.setTouchDelayMs(300);
    		Button.setVisibility(View.GONE);
    		
    		// The badge sits 30 px left of the button and 20 px above it.
    		NumImg = new WpadImageView(getContext(), 0, 26, 26, NumberImgArray[num-1], 0, id);
    		ViewRegistration(getLayout(), NumImg, x - 30, y -20); 
    		NumImg.setVisibility(View.GONE);
    	}
    	
    }

	/**
	 * Reads the setting row named "매뉴얼" and returns true only when its second column contains
	 * "사용함". A missing row returns false.
	 */
	public boolean GetPopupManualUse()
	{
		WallpadDeviceSet wpset = new WallpadDeviceSet(getContext());
		String[] dbInfo = wpset.GetSettingData("매뉴얼");
		// The database is closed before the result is inspected, so every return path releases it.
		wpset.closeDB();
		
		if(dbInfo != null)
		{
			if(dbInfo[1].indexOf("사용함") >= 0)
			{
				Log.d(TAG, "[GetPopupManualUse] Use Manual");
				return true;
			}
			else
			{
				Log.d(TAG, "[GetPopupManualUse] Not Use Manual");
				return false;
			}
		}
		
		Log.w(TAG, "[GetPopupManualUse] DBInfo is null");
		return false;
	}

	/**
	 * Same show and hide rule as setManualBtnVisible, applied to m_Info. Always returns true.
	 */
	public boolean setInfoBtnVisible(boolean manual)
	{
		Log.d(TAG, "[setInfoBtnVisible] Manual Use: " + manual);

		if(manual)
		{
			if(m_Info.getVisibility()!=View.VISIBLE)
				m_Info.setVisibility(View.VISIBLE);
			m_Info.bringToFront();
		}
		else
		{
			if(m_Info.getVisibility()!=View.INVISIBLE)
				m_Info.setVisibility(View.INVISIBLE);
		}

		return true;
	}
    
}
