/*
 * Shows a popup for switching the outlets of multi-switch devices room by room, with two outlets
 * per page, and in normal mode (0) drives the devices through MultiSwitchAPI. In sample mode (1)
 * it builds the outlet data from intent extras, changes it locally, and writes it back as a
 * semicolon string when the popup closes. The constructor fills mData, optionally loads the API
 * and refreshes it, creates the fixed views, draws the title and first page, and registers for
 * change broadcasts last. Touch-ups are dispatched by view id, and broadcasts trigger
 * Device_Update and then Draw_Update. mData, mCurrentRoomIndex and mCurrentPage are shared by
 * every draw and command method, so they must stay consistent with each other.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_concent;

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
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Relies on the WpadScreen base to call onTouchEvent, onBrReceive, onOutSideTouchExit and onClose,
 * and to supply getLayout, getContext, ViewRegistration and the broadcast filter helpers used
 * throughout.
 */
public class ConcentPopupScreen extends WpadScreen {
	private final String TAG = "ConcentPopupScreen";
	/**
	 * Gates only DebugLogOutput; the direct Log.i, Log.w and Log.e calls print regardless of this
	 * flag.
	 */
	private final boolean DEBUG_LOG_ON = true;	// 로그 출력 할까?

	/**
	 * Its drawable is swapped by ShowRealUI between the normal background and the odd one,
	 * depending on how many outlet columns the current page shows.
	 */
	private WpadImageView Background;

	/**
	 * Created with id 31200, which onTouchEvent matches to close the popup.
	 */
	private WpadImageView ExitBtn;
	/**
	 * Created with id 31250; its visibility comes from PopupActivity.getManualUse through
	 * setManualBtnVisible.
	 */
	private WpadImageView m_Manual;
	/**
	 * Only read by setInfoBtnVisible.
	 */
	private WpadImageView m_Info;

	/**
	 * Both are created only when mConDeviceCount is above 1, so touch ids 31201 and 31202 can
	 * arrive only in that case.
	 */
	private WpadImageView RoomSel_LeftBtn,    RoomSel_RightBtn;
	private WpadTextView  TitleText;
	/**
	 * Removed and re-created by every Draw_ContentPage call that has more than one page, with ids
	 * 31203 and 31204.
	 */
	private WpadImageView PagePrevBtn,        PageNextBtn;

	private WpadImageView Box1,      Box2;

	private WpadImageView TextImg;

	/**
	 * Current-power labels; 1 and 2 belong to page 1 and 3 and 4 to page 2, with ids 31301 to
	 * 31304.
	 */
	private WpadTextView  NowText1,  NowText2,  NowText3,  NowText4;
	/**
	 * Cut-off value labels laid out like NowText, with ids 31305 to 31308.
	 */
	private WpadTextView  SetText1,  SetText2,  SetText3,  SetText4;
	/**
	 * Cut-off set buttons; ids 31210 to 31213 map to outlet indexes 0 to 3 in onTouchEvent.
	 */
	private WpadImageView SetBtn1,   SetBtn2,   SetBtn3,   SetBtn4;
	private WpadImageView SetBox1,   SetBox2,   NowBox1,   NowBox2;
	// 첫번째 콘센트
	private NumView       Concent1;
	/**
	 * Large number badge under each column; slots 1 and 2 are built on page 1, slots 3 and 4 on
	 * page 2.
	 */
	private NumView       ConcentImg1;
	private NumView       Energy1;
	// 두번째 콘센트
	private NumView       Concent2;
	private NumView       ConcentImg2;
	private NumView       Energy2;
	// 세번째 콘센트
	private NumView       Concent3;
	private NumView       ConcentImg3;
	private NumView       Energy3;
	// 네번째 콘센트
	private NumView       Concent4;
	private NumView       ConcentImg4;
	private NumView       Energy4;

	/**
	 * Indexed by NumType - 1 in NumView, so NumType must be 1 to 4.
	 */
	private int[] NumberImgArray = {    // 1,2,3,4
			R.drawable.popup_concent_num1,R.drawable.popup_concent_num2,R.drawable.popup_concent_num3,R.drawable.popup_concent_num4
	};


	/**
	 * Any value other than 0 or 1 is replaced with 0 by the constructor, so the rest of the code
	 * only sees those two.
	 */
	private int   OPERATION_MODE = -1;	// 0 : Nomal , 1 : Business Sample
	private String[] mRoomNameList = null;				// 방이름 리스트
	/**
	 * In sample mode this object is filled from the intent and edited in place; in normal mode a
	 * successful Device_Update replaces it with the API's own data object.
	 */
	private MultiSwitchAPI.Data mData = null;			// 멀티 스위치 data 수신 / 송신
	/**
	 * Indexes both mData.Device and mRoomNameList, so both arrays need an entry at this index.
	 */
	private int   mCurrentRoomIndex = 0;				// 방이름 리스트 index (0부터 시작)
	/**
	 * Only a value above 1 creates the room arrows and lets Util_SetRoomLeftRightMove move.
	 */
	private int   mConDeviceCount   = 0;				// 실제로 있는 콘센트 개수
	/**
	 * Read only by Util_GetDeviceIndex.
	 */
	private int[] mConDeviceTable   = null;				// 실제로 있는 콘센트 방 테이블
	/**
	 * Draw_ContentPage and the Draw_* helpers only build or update views for pages 1 and 2.
	 */
	private int   mCurrentPage      = 1;				// 현재 페이지
	/**
	 * Recomputed from the current room's outlet count on every Draw_ContentPage call.
	 */
	private int   mTotalPage        = 1;				// 총 페이지


	/**
	 * Set only by Device_ApiLoad in normal mode; it stays null in sample mode, so every Device_*
	 * method returns -1 there and onClose skips unregistering.
	 */
	private MultiSwitchAPI multiSwitchAPI = null;		// 멀티 스위치 API

	/**
	 * Order matters: data must exist before the views are drawn, because Draw_ContentPage reads
	 * mData.Device[mCurrentRoomIndex], and broadcast registration comes last so no update arrives
	 * before the outlet views exist.
	 */
	public ConcentPopupScreen(Context cont,
							  RelativeLayout layout,
							  WallPadAPI WpadAPI,
							  int operation_mode) {
		// The base constructor keeps the context and layout that getContext and getLayout return
		// later, including inside NumView.
		super(cont,layout);
		
		Log.i(TAG,"[START - Screen] --------------------------------------------");

		//---------------------------------------------------------------------------------
		// 데이터 생성
		//---------------------------------------------------------------------------------
		this.DebugLogOutput("[Create] - Step1 : Data Create");
		this.OPERATION_MODE = operation_mode;
		// A fresh empty Data object; sample mode sizes its Device array below, and normal mode
		// swaps it out after a successful refresh.
		this.mData = new MultiSwitchAPI.Data();
		// ---------- Intent 받아오기 ----------
		Intent MyIntent = super.getScreenIntent();
		if(MyIntent != null)
		{
			// Only values above 0 are taken, so a missing extra (-1) and 0 both leave the index at
			// its default of 0.
			int tmp_RoomIndex   = MyIntent.getIntExtra("ROOM_INDEX"     ,-1);
			if(tmp_RoomIndex > 0 ) this.mCurrentRoomIndex = tmp_RoomIndex;
			Log.d(TAG, "mCurrentRoomIndex = " + mCurrentRoomIndex);
			
			// String List put extra
			this.mRoomNameList = MyIntent.getStringArrayExtra("ROOM_NAME_ARRAY");
			if(this.mRoomNameList == null) {
				Log.w(TAG, "[Create] mRoomNameList is null !!!");
			}
			else
			{
				for(int i=0; i<this.mRoomNameList.length; i++)
				{
					Log.d(TAG, "mRoomNameList[" + i + "] " + mRoomNameList[i]);
				}
			}

			// As with the room index, only a positive count replaces the default 0, which keeps
			// the room arrows off.
			int tmp_ConDeviceCount   = MyIntent.getIntExtra("CONDEVICE_COUNT"     ,-1);
			if(tmp_ConDeviceCount > 0 ) this.mConDeviceCount = tmp_ConDeviceCount;
			Log.d(TAG, "mConDeviceCount = " + mConDeviceCount);

			// Integer List put extra
			this.mConDeviceTable = MyIntent.getIntArrayExtra("CONDEVICE_TABLE");
			if(this.mConDeviceTable == null) {
				Log.w(TAG, "[Create] mConDeviceTable is null !!!");
			}

			// 샘플 데이터 받아오기
			if(this.OPERATION_MODE == 1) {
				// Any RuntimeException here, such as a malformed number, too few fields or a
				// missing ConcentData extra, is caught below and leaves mData filled only up to
				// the point of failure.
				try{
					// A missing "DeviceCnt" extra falls back to 6 devices for the array size. The
					// device entries are created for the whole array, and their basic info is set
					// only for the count read from the extra.
					byte ConcentCnt = MyIntent.getByteExtra("DeviceCnt",(byte)-1);
					if(ConcentCnt != -1) this.mData.DeviceCnt = ConcentCnt;
					else                 this.mData.DeviceCnt = 6;
					// Every slot gets its own MultiSwitch so the parsing loops below can call into
					// Device[i] without null checks.
					this.mData.Device = new DataClasses.MultiSwitch[this.mData.DeviceCnt];
					for(byte i=0; i<this.mData.DeviceCnt; i++){
						this.mData.Device[i] = new DataClasses.MultiSwitch();
					}

					// Each entry is the outlet count passed as the second argument of setBasicInfo
					// for that device. When DeviceCnt was missing, ConcentCnt is -1 and this loop
					// and the parsing loop below run zero times.
					byte[] ConcentCount = MyIntent.getByteArrayExtra("ConcentCountArray");
					if(ConcentCount != null)
					{
						for(byte i = 0; i<ConcentCnt; i++){
							this.mData.Device[i].setBasicInfo((byte)1,ConcentCount[i]);
						}
					}
					// Expected layout is "ConcentData;" then, per device, its outlet count
					// followed by status;mode;nowPw;cutOff for each outlet, the same layout
					// Sample_setPopupResult writes. Example:
					// "ConcentData;2;1;0;50.0;0.0;0;1;0.0;10.0" gives device 0 two outlets, the
					// first with status 1, mode 0, 50.0 W, cut-off 0.0.
					String[] Temp = MyIntent.getStringExtra("ConcentData").split(";");
					if(Temp != null && Temp[0].equals("ConcentData"))
					{
						// k is a running cursor into Temp that starts after the header field and
						// advances one field per value read, across all devices.
						int k=1;
						for(byte i = 0; i<ConcentCnt; i++)
						{
							byte outlet_count = Byte.parseByte(Temp[k++]);
							for(byte o=0;o<outlet_count;o++)
							{
								byte Status  =  Byte.parseByte(Temp[k++]);
								byte Mode    =  Byte.parseByte(Temp[k++]);
								double nowPw = Double.parseDouble(Temp[k++]);
								double CutOffVal = Double.parseDouble(Temp[k++]);
								this.mData.Device[i].device.setOutlet(o,Status,Mode,nowPw,CutOffVal);
							}
						}
					}
				}
				catch(RuntimeException e) {
					// The first branch catches runtime failures from the parsing above; the second
					// catches any checked exception, and both only log.
					LogUtil.errorLogInfo("", this.TAG, e);
				} catch(Exception e){
					Log.e(TAG, "[Exception Error] - Create MODE_BUSINESS_SAMPLE Data Setting !!!");
					LogUtil.errorLogInfo("", this.TAG, e);
				}
			}
		}

		//---------------------------------------------------------------------------------
		// 디바이스 API 로드 및 업데이트
		//---------------------------------------------------------------------------------
		this.DebugLogOutput("[Create] - Step2 : Device API Load & Update");
		// In normal mode the screen refreshes every device (index -1) without the real flag, and
		// only if the API loaded; a failed load or refresh leaves the empty mData from above in
		// place.
		if(this.OPERATION_MODE == 0)
		{
			this.DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
			if(this.Device_ApiLoad(WpadAPI) >= 0){
				this.Device_Update(false,(byte)-1);
			}
		}
		else if(this.OPERATION_MODE == 1)
		{
			this.DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
		}
		else
		{
			// Unknown modes are coerced to normal mode so the later OPERATION_MODE == 0 checks,
			// including broadcast registration, apply to them too.
			this.DebugLogOutput("OPERATION_MODE = Other (" + this.OPERATION_MODE + " ... Change Mode -> MODE_NOMAL");
			this.OPERATION_MODE = 0;
			if(this.Device_ApiLoad(WpadAPI) >= 0){
				this.Device_Update(false,(byte)-1);
			}
		}

		//---------------------------------------------------------------------------------
		// 팝업 생성
		//---------------------------------------------------------------------------------
		this.DebugLogOutput("[Create] - Step3 : Image Create");
		//----------- 사각형 ---------------
		this.Background = new WpadImageView(cont, 0,
				990,680,
				R.drawable.bg_concent_popup,
				0, 31100);
		// Registered first at offset 0,0 so the buttons and texts added later lie on top of it.
		super.ViewRegistration(layout, this.Background, 0, 0);

		this.DebugLogOutput("[Create] - Step4 : Button Create");
		// ------- 종료 버튼 ------------------
		this.ExitBtn = new WpadImageView(cont,1,
				80,80,
				R.drawable.topbar_icon_close_normal,
				R.drawable.topbar_icon_close_pressed,31200);
		super.ViewRegistration(layout, this.ExitBtn, Common.PopupNomalMarginLEFT(1048), Common.PopupNomalMarginTOP(67));
		this.ExitBtn.setTouchDelayMs(300); // 클릭후 0.3초 동안 상태 유지
		////---------- 매뉴얼 버튼 -----------------
		this.m_Manual = new WpadImageView(cont,
				1, 78, 78,
				R.drawable.topbar_icon_manual_normal,
				R.drawable.topbar_icon_manual_pressed,
				31250);
		super.ViewRegistration(layout, this.m_Manual, Common.PopupAlarmMarginLEFT(169), Common.PopupAlarmMarginTOP(120));
		// bringToFront inside setManualBtnVisible keeps the manual button above views registered
		// before it.
		this.setManualBtnVisible(PopupActivity.getManualUse());

		// With zero or one outlet device there is no other room to switch to, so the arrows are
		// never created.
		if(this.mConDeviceCount > 1)
		{
			//------- 방 이름 선택 LEFT ------------------
			this.RoomSel_LeftBtn = new WpadImageView(cont, 1, 80,80,
					R.drawable.top_but_back, R.drawable.top_but_back_p, 31201);
			super.ViewRegistration(layout, this.RoomSel_LeftBtn, Common.PopupNomalMarginLEFT(358), Common.PopupNomalMarginTOP(67));
			this.RoomSel_LeftBtn.setTouchDelayMs(300);

			//------- 방 이름 선택 RIGHT ------------------
			this.RoomSel_RightBtn = new WpadImageView(cont, 1, 80,80,
					R.drawable.top_but_next, R.drawable.top_but_next_p, 31202);
			super.ViewRegistration(layout, this.RoomSel_RightBtn, Common.PopupNomalMarginLEFT(787), Common.PopupNomalMarginTOP(67));
			this.RoomSel_RightBtn.setTouchDelayMs(300);
		}

		this.DebugLogOutput("[Create] - Step5 : Text Create");
		//------- 제목 TextView   ------------------
		this.TitleText = new WpadTextView(cont, false,
											  322, 90,
											  17, -1,
											  36, true,
											  31300);
		super.ViewRegistration(layout, this.TitleText, Common.PopupNomalMarginLEFT(465), Common.PopupNomalMarginTOP(62));

		this.DebugLogOutput("[Create] - Step6 : Draw_Update");
		// Draws the name for the starting room; the title only changes again when a room arrow
		// succeeds.
		this.Draw_TitleChange(this.mCurrentRoomIndex);	// 헤더 제목 그려주기
		// Builds page 1 for the starting room, which needs mData.Device[mCurrentRoomIndex] to
		// exist with its outlet count.
		this.Draw_ContentPage(this.mCurrentPage);		// 콘센트 페이지 생성 및 업데이트
		// Registration happens only in normal mode, matching the unregister in onClose, which is
		// guarded by multiSwitchAPI being non-null.
		if(this.OPERATION_MODE == 0) {		// 실제 업데이트 받는 기능 사용중일 때
			this.Device_BrRegistration(true);					// 브로드 캐스트 등록			
		}

		this.DebugLogOutput("[Create] - End");
	}

	
	
	/**
	 * Routes debug lines through DEBUG_LOG_ON so they can all be silenced at once.
	 */
	private void DebugLogOutput(String str)
	{
		if(this.DEBUG_LOG_ON == true) Log.d(this.TAG,str);
	}

	/**
	 * INVISIBLE keeps the button's layout slot while hiding it. The visibility is only written
	 * when it differs, and the method always returns true.
	 */
	private boolean setManualBtnVisible(boolean onoff) {
		if (true == onoff){
			if (this.m_Manual.getVisibility() != View.VISIBLE) {
				this.m_Manual.setVisibility(View.VISIBLE);
			}
			this.m_Manual.bringToFront();
		}
		else {
			if (this.m_Manual.getVisibility() != View.INVISIBLE) {
				this.m_Manual.setVisibility(View.INVISIBLE);
			}
		}
		return true;
	}

	//**********************************************************************************************
	// 화면 종료
	//**********************************************************************************************
	@Override
	protected void onClose() {
		// Unregistering only when the API was loaded keeps sample mode, where multiSwitchAPI is
		// null, from logging an unload error.
		super.onClose();

		// 브로드 캐스트 해제
		if(this.multiSwitchAPI != null){
			this.Device_BrRegistration(false);
		}

		// 종료 로그 표시
		Log.i(TAG, "[END   - Screen] ********************************************");

	}

	/**
	 * In sample mode, closing by an outside touch stores the edited data the same way the exit
	 * button does, so both exits return the result.
	 */
	@Override
	protected void onOutSideTouchExit() {
		super.onOutSideTouchExit();

		// 테스트 모드 일때는 결과 저장하고 나가기
		if(this.OPERATION_MODE == 1)
		{
			this.Sample_setPopupResult();
		}
		
	}

	
	//**********************************************************************************************
	// 브로드 캐스트 수신
	//**********************************************************************************************
	@Override
	protected void onBrReceive(Intent intent)
	{
		// Only the action registered in Device_BrRegistration is handled; it must match that
		// string exactly, and other actions are only logged.
		super.onBrReceive(intent);
		
		// 수신 액션 정보
		String action = intent.getAction();
		this.DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + action);

		// 콘센트 상태 변환
		if(action.equals("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(31000)"))
		{
			this.DebugLogOutput("onBrReceive - BR_CONCENT");
			// The STATUS extra carries a device index, and -1 means all devices. (byte)0xf0 is -16
			// as a signed byte and is returned only when the extra is missing, in which case the
			// broadcast is ignored.
			byte RoomIndex = intent.getByteExtra("STATUS", (byte) 0xf0);	// OnOff
			this.DebugLogOutput("index : " + String.format("%02x", RoomIndex));
			// 조건으로 종료
			if(RoomIndex == (byte)0xf0) return;

			// 업데이트
			if(this.Device_Update(false, RoomIndex) >= 0){
				// 현재 페이지의 정보를 변경하였을때 업데이트
				if((RoomIndex == this.mCurrentRoomIndex) || (RoomIndex == -1)){
					this.Draw_Update();
				}	
			}
		}
	}

	
	//**********************************************************************************************
	// 터치 이벤트 함수
	//**********************************************************************************************
	@Override
	protected void onTouchEvent(View Source, MotionEvent event) {
		// Only ACTION_UP acts. The ids tested below are the numbers given to each view when it was
		// created, so changing one on either side breaks the match.
		super.onTouchEvent(Source, event);

		int tag = Source.getId();
		
		// Comparing against ACTION_UP means a press and release are handled once, while touches
		// that never lift do nothing.
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// ---------- 종료 버튼 ---------------
			if(tag == 31200)
			{
				this.DebugLogOutput("onTouchEvent [EXIT] BUTTON !!!");
				// Across this handler, 101 is played for accepted actions and 102 for rejected
				// ones.
				Sound().Play(101);

				// 테스트 모드는 결과 저장하고 나가기
				if(this.OPERATION_MODE == 1)
				{
					// The result is set before finish so it is in place when the popup closes.
					this.Sample_setPopupResult();
				}
				super.finish();
			}
			else if(tag == 31250)
			{
				Log.i(TAG, "onTouchEvent [MANUAL] BUTTON !!!");
				Sound().Play(101);
				((PopupActivity)this.getContext()).StartManual(58500);
			}
			// ---------- 이름 선택 LEFT 버튼 ---------------
			else if(tag == 31201)
			{
				this.DebugLogOutput("onTouchEvent [ROOMSEL_LEFT] BUTTON !!!");
				// The page is reset to 1 after a room change because the new room may have fewer
				// outlets and fewer pages than the old page number.
				if(this.Util_SetRoomLeftRightMove(false)){
					Sound().Play(101);
					this.Draw_TitleChange(this.mCurrentRoomIndex);
					// 실제 정보 변경
					this.mCurrentPage = 1;
					this.Draw_ContentPage(1);
				}
				else{
					Sound().Play(102);
				}
			}
			// ---------- 이름 선택 RIGHT 버튼 ---------------
			else if(tag == 31202)
			{
				this.DebugLogOutput("onTouchEvent [ROOMSEL_RIGHT] BUTTON !!!");
				if(this.Util_SetRoomLeftRightMove(true)){
					Sound().Play(101);
					this.Draw_TitleChange(this.mCurrentRoomIndex);
					// 실제 정보 변경
					this.mCurrentPage = 1;
					this.Draw_ContentPage(1);
				}
				else{
					Sound().Play(102);
				}
			}
			// ---------- 페이지 버튼 LEFT 버튼 ---------------
			else if(tag == 31203)
			{
				this.DebugLogOutput("onTouchEvent [PAGE_PREV] BUTTON !!!");
				Sound().Play(101);
				// Paging wraps around: with 3 outlets mTotalPage is 2, so PREV from page 1 goes to
				// page 2 and NEXT from page 2 goes back to 1.
				this.mCurrentPage --;
				if(this.mCurrentPage < 1) this.mCurrentPage = this.mTotalPage;
				this.Draw_ContentPage(this.mCurrentPage);
			}
			// ---------- 페이지 버튼 RIGHT 버튼 ---------------
			else if(tag == 31204)
			{
				this.DebugLogOutput("onTouchEvent [PAGE_NEXT] BUTTON !!!");
				Sound().Play(101);
				this.mCurrentPage ++;
				if(this.mCurrentPage > this.mTotalPage) this.mCurrentPage = 1;
				this.Draw_ContentPage(this.mCurrentPage);
			}
			// ---------- 콘센트 ON/OFF 버튼 ---------------
			else if(31220 <= tag && tag <= 31223)
			{
				// The index is the outlet position in the room, not the slot on the page: page 2
				// buttons 31222 and 31223 give 2 and 3.
				int Index = tag - 31220;
				this.DebugLogOutput("onTouchEvent [CONCENT" + (Index+1) + "] BUTTON !!!");
				// The request is the opposite of the stored state, so any status other than On,
				// not just Off, asks to switch on.
				boolean OnOff = false;
				DataClasses.MultiSwitch.Device conDevice = mData.Device[this.mCurrentRoomIndex].device;
				if(conDevice.getOutletStatus((byte)Index).Status != DataClasses.MultiSwitch.OUTLET_STATUS.On){
					OnOff = true;
				}
				
				// 일반 모드
				if(this.OPERATION_MODE == 0)
				{
					// In normal mode the screen is not redrawn here; the new state shows once the
					// device's change broadcast runs Device_Update and Draw_Update.
					if(this.Device_SetConcentOnOff((byte)this.mCurrentRoomIndex, (byte)Index, OnOff) >= 0){
						this.Sound().Play(101);
					}
					else {
						this.Sound().Play(102);
					}
				}
				// 테스트 모드
				else if(this.OPERATION_MODE == 1)
				{
					// Sample mode edits mData directly and redraws at once, so the accepted sound
					// is always played.
					this.Sample_SetConcentOnOff((byte)this.mCurrentRoomIndex, (byte)Index, OnOff);
					this.Sound().Play(101);
				}
			}
			// ---------- 에너지 ON/OFF 버튼 ---------------
			else if(31230 <= tag && tag <= 31233)
			{
				int Index = tag - 31230;
				this.DebugLogOutput("onTouchEvent [ENERGY" + (Index+1) + "] BUTTON !!!");
				boolean OnOff = false;
				DataClasses.MultiSwitch.Device conDevice = mData.Device[this.mCurrentRoomIndex].device;
				// Energy buttons toggle between Auto and any other mode; a non-Auto outlet
				// requests Auto.
				if(conDevice.getOutletStatus((byte)Index).Mode != DataClasses.MultiSwitch.OUTLET_MODE.Auto){
					OnOff = true;
				}
				// 일반 모드
				if(this.OPERATION_MODE == 0)
				{
					if(this.Device_SetConcentMode((byte)this.mCurrentRoomIndex, (byte)Index, OnOff) >= 0){
						this.Sound().Play(101);
					}
					else {
						this.Sound().Play(102);
					}
				}
				// 테스트 모드
				else if(this.OPERATION_MODE == 1)
				{
					this.Sample_SetConcentMode((byte)this.mCurrentRoomIndex, (byte)Index, OnOff);
					this.Sound().Play(101);
				}
			}
			// ---------- 설정 버튼 ---------------
			else if(31210 <= tag && tag <= 31213)
			{
				// Set buttons carry no value; normal mode leaves the cut-off to the API, while
				// sample mode copies the current power into the cut-off.
				int Index = tag - 31210;
				this.DebugLogOutput("onTouchEvent [SET" + (Index+1) + "] BUTTON !!!");

				// 일반 모드
				if(this.OPERATION_MODE == 0)
				{
					// The sound reflects only whether the command was accepted; failed range
					// checks and API errors both play 102.
					if(this.Device_SetConcentCutOff((byte)this.mCurrentRoomIndex, (byte)Index) >= 0){
						this.Sound().Play(101);
					}
					else {
						this.Sound().Play(102);
					}
				}
				// 테스트 모드
				else if(this.OPERATION_MODE == 1)
				{
					this.Sample_SetConcentCutOff((byte)this.mCurrentRoomIndex, (byte)Index);
					this.Sound().Play(101);
				}
			}
		}
	}



	//**********************************************************************************************
	// Draw 함수
	//**********************************************************************************************
	private void Draw_Update()
	{
		// Walks every outlet of the current room and paints each one. The Draw_* helpers drop
		// indexes that are not on the current page, so on page 2 outlets 0 and 1 pass through
		// without effect.
		this.DebugLogOutput("[Draw_Update]");
		byte OutletCnt = this.mData.Device[this.mCurrentRoomIndex].device.hOutletCnt;
		// If the room has no outlets the loop does nothing and every control stays as ShowRealUI
		// left it.
		for(byte i=0; i<OutletCnt; i++)
		{
			DataClasses.MultiSwitch.Device.Outlet outlet = this.mData.Device[this.mCurrentRoomIndex].device.getOutletStatus(i);
			// Concent Button Image ---------------------------------------------------------------
			if(outlet.Status == DataClasses.MultiSwitch.OUTLET_STATUS.On)
			{
				this.Draw_ConcentOnOff(i,true);
			}
			else
			{
				this.Draw_ConcentOnOff(i, false);
			}
			// Energy Button Image ---------------------------------------------------------------
			if(outlet.Mode == DataClasses.MultiSwitch.OUTLET_MODE.Auto)
			{
				this.Draw_EnergyOnOff(i, true);
			}
			else
			{
				this.Draw_EnergyOnOff(i,false);
			}
			this.Draw_NowText(i, outlet.NowPw);
			this.Draw_SetText(i, outlet.CutOffVal);
		}	
	
	}
	
	/**
	 * Rebuilds the views for one page: pages = ceil(outlets / 2), e.g. 3 outlets give 3/2 + 3%2 =
	 * 1 + 1 = 2 pages and 1 outlet gives 1 page. Old views of both pages are removed first, then
	 * the requested page's views are created hidden, then ShowRealUI and Draw_Update reveal and
	 * paint them.
	 */
	private void Draw_ContentPage(int Page)
	{
		// 한 페이지에 콘센트 2개씩 표시
		this.mTotalPage = this.mData.Device[this.mCurrentRoomIndex].device.hOutletCnt / 2+
				mData.Device[this.mCurrentRoomIndex].device.hOutletCnt % 2;
		
		// Logs the requested page next to the computed total, which helps when a page number lies
		// past mTotalPage.
		this.DebugLogOutput("[Draw_ContentPage] page ["+Page+"], mTotalPage ["+this.mTotalPage+"]");
		//-------------------------------------------------------------------------------------------
		// 팝업 페이지 버튼
		//-------------------------------------------------------------------------------------------
    	if(this.mTotalPage == 1)
    	{
    		// PrevPageButton 관련 제거
    		if(this.PagePrevBtn != null && this.getLayout()!=null) this.getLayout().removeView(this.PagePrevBtn);
    		// NextPageButton 관련 제거
    		if(this.PageNextBtn != null && this.getLayout()!=null) this.getLayout().removeView(this.PageNextBtn);
		}
    	else
    	{  		
    		// The arrows are removed before being re-created so repeated page changes never stack
    		// duplicate arrows on the layout.
    		if(this.PagePrevBtn != null && this.getLayout()!=null) this.getLayout().removeView(this.PagePrevBtn);
    		if(this.PageNextBtn != null && this.getLayout()!=null) this.getLayout().removeView(this.PageNextBtn);
    		//---------- 페이지 LEFT 버튼 -----------------
    		this.PagePrevBtn = new WpadImageView(this.getContext(),1,66,66,
				R.drawable.btn_back_normal,
				R.drawable.btn_back_pressed,31203);
    		super.ViewRegistration(this.getLayout(), this.PagePrevBtn, Common.PopupNomalMarginLEFT(145), Common.PopupNomalMarginTOP(245));
		    this.PagePrevBtn.setTouchDelayMs(300);

		    //---------- 페이지 RIGHT 버튼 -----------------
		    this.PageNextBtn = new WpadImageView(this.getContext(),1,66,66,
				R.drawable.btn_next_normal,
				R.drawable.btn_next_pressed,31204);
    		super.ViewRegistration(this.getLayout(), this.PageNextBtn, Common.PopupNomalMarginLEFT(1055), Common.PopupNomalMarginTOP(245));
		    this.PageNextBtn.setTouchDelayMs(300);
    	}
    	
    	// 기존 뷰 제거
    	if(this.ConcentImg1 != null && this.ConcentImg1.NumImg != null && this.getLayout() != null) this.getLayout().removeView(this.ConcentImg1.NumImg);
    	// Every page's views are detached before the new ones are added, so only one page is ever
    	// on screen. The fields still hold the detached views, and the Draw_* helpers check
    	// mCurrentPage before touching a slot, so only live views get updated.
    	if(this.ConcentImg2 != null && this.ConcentImg2.NumImg != null && this.getLayout() != null) this.getLayout().removeView(this.ConcentImg2.NumImg);
    	if(this.ConcentImg3 != null && this.ConcentImg3.NumImg != null && this.getLayout() != null) this.getLayout().removeView(this.ConcentImg3.NumImg);
    	if(this.ConcentImg4 != null && this.ConcentImg4.NumImg != null && this.getLayout() != null) this.getLayout().removeView(this.ConcentImg4.NumImg);
	    if(this.Concent1 != null)
		{
			if(this.Concent1.Button != null && this.getLayout() != null) this.getLayout().removeView(this.Concent1.Button);
			if(this.Concent1.NumImg != null && this.getLayout() != null) this.getLayout().removeView(this.Concent1.NumImg);
		}
	    if(this.Concent2 != null)
		{
			if(this.Concent2.Button != null && this.getLayout() != null) this.getLayout().removeView(this.Concent2.Button);
			if(this.Concent2.NumImg != null && this.getLayout() != null) this.getLayout().removeView(this.Concent2.NumImg);
		}
	    if(this.Concent3 != null)
		{
			if(this.Concent3.Button != null && this.getLayout() != null) this.getLayout().removeView(this.Concent3.Button);
			if(this.Concent3.NumImg != null && this.getLayout() != null) this.getLayout().removeView(this.Concent3.NumImg);
		}
	    if(this.Concent4 != null)
		{
			if(this.Concent4.Button != null && this.getLayout() != null) this.getLayout().removeView(this.Concent4.Button);
			if(this.Concent4.NumImg != null && this.getLayout() != null) this.getLayout().removeView(this.Concent4.NumImg);
		}
    	if(this.Energy1 != null)
		{
			if(this.Energy1.Button != null && this.getLayout() != null) this.getLayout().removeView(this.Energy1.Button);
			if(this.Energy1.NumImg != null && this.getLayout() != null) this.getLayout().removeView(this.Energy1.NumImg);
		}
    	if(this.Energy2 != null)
		{
			if(this.Energy2.Button != null && this.getLayout() != null) this.getLayout().removeView(this.Energy2.Button);
			if(this.Energy2.NumImg != null && this.getLayout() != null) this.getLayout().removeView(this.Energy2.NumImg);
		}
    	if(this.Energy3 != null)
		{
			if(this.Energy3.Button != null && this.getLayout() != null) this.getLayout().removeView(this.Energy3.Button);
			if(this.Energy3.NumImg != null && this.getLayout() != null) this.getLayout().removeView(this.Energy3.NumImg);
		}
    	if(this.Energy4 != null)
		{
			if(this.Energy4.Button != null && this.getLayout() != null) this.getLayout().removeView(this.Energy4.Button);
			if(this.Energy4.NumImg != null && this.getLayout() != null) this.getLayout().removeView(this.Energy4.NumImg);
		}

		if(this.NowText1 != null && this.getLayout() != null) this.getLayout().removeView(this.NowText1);
		if(this.NowText2 != null && this.getLayout() != null) this.getLayout().removeView(this.NowText2);
		if(this.NowText3 != null && this.getLayout() != null) this.getLayout().removeView(this.NowText3);
		if(this.NowText4 != null && this.getLayout() != null) this.getLayout().removeView(this.NowText4);

		if(this.SetText1 != null && this.getLayout() != null) this.getLayout().removeView(this.SetText1);
		if(this.SetText2 != null && this.getLayout() != null) this.getLayout().removeView(this.SetText2);
		if(this.SetText3 != null && this.getLayout() != null) this.getLayout().removeView(this.SetText3);
		if(this.SetText4 != null && this.getLayout() != null) this.getLayout().removeView(this.SetText4);

		if(this.SetBtn1 != null && this.getLayout() != null) this.getLayout().removeView(this.SetBtn1);
		if(this.SetBtn2 != null && this.getLayout() != null) this.getLayout().removeView(this.SetBtn2);
		if(this.SetBtn3 != null && this.getLayout() != null) this.getLayout().removeView(this.SetBtn3);
		if(this.SetBtn4 != null && this.getLayout() != null) this.getLayout().removeView(this.SetBtn4);
		
    	// 신규 페이지 생성
		if(Page == 1)
		{
		    //-------------------------------------------------------------------------------------------
			// 첫번째 페이지
			//-------------------------------------------------------------------------------------------
			// 첫번째 콘센트 On/Off 버튼
			this.Concent1 = new NumView(NumView.TYPE_CONCENT_BTN , Common.PopupNomalMarginLEFT(486), Common.PopupNomalMarginTOP(190) ,1,31220);
			this.Concent1.Button.setTouchDelayMs(300);
			// 두번째 콘센트 On/Off 버튼
			this.Concent2 = new NumView(NumView.TYPE_CONCENT_BTN , Common.PopupNomalMarginLEFT(486), Common.PopupNomalMarginTOP(296) ,2,31221);
			this.Concent2.Button.setTouchDelayMs(300);
			// 첫번째 콘센트 에너지 On/Off 버튼
			this.Energy1 = new NumView(NumView.TYPE_ENERGY_BTN , Common.PopupNomalMarginLEFT(786), Common.PopupNomalMarginTOP(201) ,1,31230);
			this.Energy1.Button.setTouchDelayMs(300);
			// 두번째 콘센트 에너지 On/Off 버튼
			this.Energy2 = new NumView(NumView.TYPE_ENERGY_BTN , Common.PopupNomalMarginLEFT(786), Common.PopupNomalMarginTOP(307) ,2,31231);
			this.Energy2.Button.setTouchDelayMs(300);
			// 콘센트 큰숫자 표시
			this.ConcentImg1 = new NumView(NumView.TYPE_CONCENT_IMG, Common.PopupNomalMarginLEFT(398), Common.PopupNomalMarginTOP(430) ,1,31130);
			// Both badges are created even when the room has a single outlet; ShowRealUI only
			// reveals the first hOutletCnt slots.
			this.ConcentImg2 = new NumView(NumView.TYPE_CONCENT_IMG, Common.PopupNomalMarginLEFT(724), Common.PopupNomalMarginTOP(430) ,2,31131);
			// 현재값 표시
			this.NowText1 = new WpadTextView(this.getContext(),false,
										110, 27,
										5, -1,
										20, false,
										31301);
			super.ViewRegistration(this.getLayout(), this.NowText1, Common.PopupNomalMarginLEFT(504), Common.PopupNomalMarginTOP(485));
			// All page views start as GONE and are made visible only by ShowRealUI, so a missing
			// second outlet leaves its column hidden.
			this.NowText1.setVisibility(View.GONE);

			this.NowText2 = new WpadTextView(this.getContext(),false,
										110, 27,
										5, -1,
										20, false,
										31302);
			super.ViewRegistration(this.getLayout(), NowText2, Common.PopupNomalMarginLEFT(830), Common.PopupNomalMarginTOP(485));
			this.NowText2.setVisibility(View.GONE);
			// 설정값 표시
			this.SetText1 = new WpadTextView(this.getContext(),false,
										110, 27,
										5, -1,
										20, false,
									   31305);
			super.ViewRegistration(this.getLayout(), this.SetText1, Common.PopupNomalMarginLEFT(504), Common.PopupNomalMarginTOP(539));
			this.SetText1.setVisibility(View.GONE);

			this.SetText2 = new WpadTextView(this.getContext(),false,
										110, 27,
										5, -1,
										20, false,
									   31306);
			super.ViewRegistration(this.getLayout(), this.SetText2, Common.PopupNomalMarginLEFT(830), Common.PopupNomalMarginTOP(539));
			this.SetText2.setVisibility(View.GONE);
			// 설정 버튼
			this.SetBtn1 = new WpadImageView(this.getContext(),1,170,42,
					R.drawable.popup_concent_set,
					R.drawable.popup_concent_set_p,31210);
			super.ViewRegistration(this.getLayout(), this.SetBtn1, Common.PopupNomalMarginLEFT(436), Common.PopupNomalMarginTOP(600));
			this.SetBtn1.setTouchDelayMs(300);
			this.SetBtn1.setVisibility(View.GONE);

			this.SetBtn2 = new WpadImageView(this.getContext(),1,170,42,
					R.drawable.popup_concent_set,
					R.drawable.popup_concent_set_p,31211);
			super.ViewRegistration(this.getLayout(), this.SetBtn2, Common.PopupNomalMarginLEFT(762), Common.PopupNomalMarginTOP(600));
			this.SetBtn2.setTouchDelayMs(300);
			this.SetBtn2.setVisibility(View.GONE);
		}
		//-------------------------------------------------------------------------------------------
		// 두번째 페이지
		//-------------------------------------------------------------------------------------------
		else if(Page == 2)
		{			
			// 콘센트 큰숫자 표시
			this.ConcentImg3 = new NumView(NumView.TYPE_CONCENT_IMG, Common.PopupNomalMarginLEFT(398), Common.PopupNomalMarginTOP(430) ,3,31132);
			this.ConcentImg4 = new NumView(NumView.TYPE_CONCENT_IMG, Common.PopupNomalMarginLEFT(724), Common.PopupNomalMarginTOP(430) ,4,31133);
			// 세번째 콘센트 On/Off 버튼
			this.Concent3 = new NumView(NumView.TYPE_CONCENT_BTN , Common.PopupNomalMarginLEFT(486), Common.PopupNomalMarginTOP(190) ,3,31222);
			this.Concent3.Button.setTouchDelayMs(300);
			// 네번째 콘센트 On/Off 버튼
			this.Concent4 = new NumView(NumView.TYPE_CONCENT_BTN , Common.PopupNomalMarginLEFT(486), Common.PopupNomalMarginTOP(296) ,4,31223);
			this.Concent4.Button.setTouchDelayMs(300);
			// 세번째 콘센트 에너지 On/Off 버튼
			this.Energy3 = new NumView(NumView.TYPE_ENERGY_BTN , Common.PopupNomalMarginLEFT(786), Common.PopupNomalMarginTOP(201) ,3,31232);
			this.Energy3.Button.setTouchDelayMs(300);
			// 네번째 콘센트 에너지 On/Off 버튼
			this.Energy4 = new NumView(NumView.TYPE_ENERGY_BTN , Common.PopupNomalMarginLEFT(786), Common.PopupNomalMarginTOP(307) ,4,31233);
			this.Energy4.Button.setTouchDelayMs(300);
			// 현재값 표시
			this.NowText3 = new WpadTextView(this.getContext(),false,
										110,27,
										5, -1,
										20, false,
										31303);
			super.ViewRegistration(this.getLayout(), this.NowText3, Common.PopupNomalMarginLEFT(504), Common.PopupNomalMarginTOP(485));
			this.NowText3.setVisibility(View.GONE);

			this.NowText4 = new WpadTextView(this.getContext(),false,
										110,27,
										5, -1,
										20, false,
										31304);
			super.ViewRegistration(this.getLayout(), this.NowText4, Common.PopupNomalMarginLEFT(830), Common.PopupNomalMarginTOP(485));
			this.NowText4.setVisibility(View.GONE);
			// 설정값 표시
			this.SetText3 = new WpadTextView(this.getContext(),false,
										110,27,
										5, -1,
										20, false,
										31307);
			super.ViewRegistration(this.getLayout(), this.SetText3, Common.PopupNomalMarginLEFT(504), Common.PopupNomalMarginTOP(539));
			this.SetText3.setVisibility(View.GONE);

			this.SetText4 = new WpadTextView(this.getContext(),false,
										110,27,
										5, -1,
										20, false,
										31308);
			super.ViewRegistration(this.getLayout(), this.SetText4, Common.PopupNomalMarginLEFT(830), Common.PopupNomalMarginTOP(539));
			this.SetText4.setVisibility(View.GONE);
			// 설정 버튼
			this.SetBtn3 = new WpadImageView(this.getContext(),1,170,42,
					R.drawable.popup_concent_set,
					R.drawable.popup_concent_set_p,31212);
			super.ViewRegistration(this.getLayout(), this.SetBtn3, Common.PopupNomalMarginLEFT(436), Common.PopupNomalMarginTOP(600));
			this.SetBtn3.setTouchDelayMs(300);
			this.SetBtn3.setVisibility(View.GONE);

			this.SetBtn4 = new WpadImageView(this.getContext(),1,170,42,
					R.drawable.popup_concent_set,
					R.drawable.popup_concent_set_p,31213);
			super.ViewRegistration(this.getLayout(), this.SetBtn4, Common.PopupNomalMarginLEFT(762), Common.PopupNomalMarginTOP(600));
			this.SetBtn4.setTouchDelayMs(300);
			this.SetBtn4.setVisibility(View.GONE);
		}

		// Must run after the new views are created, because it only changes visibility of views
		// that already exist.
		this.ShowRealUI();	// Popup의 실제 객체들을 보여줌!!!
		// 실제 업데이트
		Draw_Update();
	}

	/**
	 * Chooses the background by whether the page shows one column or two, then makes visible the
	 * views of the first hOutletCnt slots.
	 */
	protected void ShowRealUI()
	{
		byte OutletCnt = this.mData.Device[this.mCurrentRoomIndex].device.hOutletCnt;
		// One outlet, or the third of three outlets on page 2, leaves a single column, so the odd
		// background is used; every other case gets the two-column background.
		if(OutletCnt == 1)
		{
			this.Background.setImageResource(R.drawable.bg_concent_popup_odd);
		}
		else if(OutletCnt == 3 && this.mCurrentPage == 2)
		{
			this.Background.setImageResource(R.drawable.bg_concent_popup_odd);
		}
		else
		{
			this.Background.setImageResource(R.drawable.bg_concent_popup);
		}

		// Slots on the other page are either null or already detached from the layout, so making
		// them visible does not put them on screen. Outlet counts above 4 fall into default and do
		// nothing.
		for(int i=0; i<OutletCnt; i++)
		{
			NumView  sTmp1 = null;	// 콘센트
			NumView  sTmp2 = null;	// 에너지
			NumView  sTmp3 = null;	// 번호 이미지
			WpadTextView sTmp4 = null;	// 현재값
			WpadTextView sTmp5 = null;	// 설정값
			WpadImageView  sTmp6 = null;	// 버튼

			switch(i)
			{
				case 0 : sTmp1 = this.Concent1; sTmp2 = this.Energy1; sTmp3 = this.ConcentImg1; sTmp4 = this.NowText1; sTmp5 = this.SetText1; sTmp6 = this.SetBtn1; break;
				case 1 : sTmp1 = this.Concent2; sTmp2 = this.Energy2; sTmp3 = this.ConcentImg2; sTmp4 = this.NowText2; sTmp5 = this.SetText2; sTmp6 = this.SetBtn2; break;
				case 2 : sTmp1 = this.Concent3; sTmp2 = this.Energy3; sTmp3 = this.ConcentImg3; sTmp4 = this.NowText3; sTmp5 = this.SetText3; sTmp6 = this.SetBtn3; break;
				case 3 : sTmp1 = this.Concent4; sTmp2 = this.Energy4; sTmp3 = this.ConcentImg4; sTmp4 = this.NowText4; sTmp5 = this.SetText4; sTmp6 = this.SetBtn4; break;
				default: break;
			}

			// Concent Button Image ---------------------------------------------------------------
			if(sTmp1 != null)
			{
				if(sTmp1.Button != null) sTmp1.Button.setVisibility(View.VISIBLE);
				if(sTmp1.Number != null) sTmp1.Number.setVisibility(View.VISIBLE);
				if(sTmp1.NumImg != null) sTmp1.NumImg.setVisibility(View.VISIBLE);
			}
			// Energy Button Image ---------------------------------------------------------------
			if(sTmp2 != null)
			{
				if(sTmp2.Button != null) sTmp2.Button.setVisibility(View.VISIBLE);
				if(sTmp2.Number != null) sTmp2.Number.setVisibility(View.VISIBLE);
				if(sTmp2.NumImg != null) sTmp2.NumImg.setVisibility(View.VISIBLE);
			}
			// Concent Number Image ---------------------------------------------------------------
			if(sTmp3 != null)
			{
				if(sTmp3.Button != null) sTmp3.Button.setVisibility(View.VISIBLE);
				if(sTmp3.Number != null) sTmp3.Number.setVisibility(View.VISIBLE);
				if(sTmp3.NumImg != null) sTmp3.NumImg.setVisibility(View.VISIBLE);
			}
			// NowText Image ---------------------------------------------------------------
			if(sTmp4 != null)
			{
				sTmp4.setVisibility(View.VISIBLE);
			}
			// SetText Image ---------------------------------------------------------------
			if(sTmp5 != null)
			{
				sTmp5.setVisibility(View.VISIBLE);
			}
			// Set Button Image ---------------------------------------------------------------
			if(sTmp6 != null)
			{
				sTmp6.setVisibility(View.VISIBLE);
			}
		}
	}

									 
	/**
	 * Only room indexes 0 to 5 change the title; others leave it as is. A null or too-short name
	 * list throws inside the try, and the error is only logged.
	 */
	private void Draw_TitleChange(int index)
	{
		this.DebugLogOutput("[Draw_TitleChange]");
		if(index >= 0  && index < 6){
			try{
				this.TitleText.setText(this.mRoomNameList[index]);
			}
			catch(RuntimeException e) {
				LogUtil.errorLogInfo("", this.TAG, e);
			} catch(Exception e){
				Log.e(TAG, "[Draw_TitleChange] - [Exception Error]");
				LogUtil.errorLogInfo("", this.TAG, e);
			}
		}
	}

	/**
	 * The rear image marks an outlet as on and the front image as off. Index -1 sets both slots of
	 * the current page; each other index is acted on only on its own page. The NumView fields for
	 * the current page must already exist, since only their Button is null-checked.
	 */
	private void Draw_ConcentOnOff(byte Index, boolean OnOff)
	{
		if(this.mCurrentPage == 1)
		{
			if(Index == -1)
			{
				if(OnOff)
				{
					if(this.Concent1.Button != null) this.Concent1.Button.setButtonRearImage();
					if(this.Concent2.Button != null) this.Concent2.Button.setButtonRearImage();
				}
				else
				{
					if(this.Concent1.Button != null) this.Concent1.Button.setButtonFrontImage();
					if(this.Concent2.Button != null) this.Concent2.Button.setButtonFrontImage();
				}
			}
			else if(Index == 0)
			{
				if(OnOff)	{
					if(this.Concent1.Button != null) this.Concent1.Button.setButtonRearImage();
				}
				else		{
					if(this.Concent1.Button != null) this.Concent1.Button.setButtonFrontImage();
				}
			}
			else if(Index == 1)
			{
				if(OnOff)	{
					if(this.Concent2.Button != null) this.Concent2.Button.setButtonRearImage();
				}
				else		{
					if(this.Concent2.Button != null) this.Concent2.Button.setButtonFrontImage();
				}
			}
		}
		else if(this.mCurrentPage == 2)
		{
			if(Index == -1)
			{
				if(OnOff)
				{
					if(this.Concent3.Button != null) this.Concent3.Button.setButtonRearImage();
					if(this.Concent4.Button != null) this.Concent4.Button.setButtonRearImage();
				}
				else
				{
					if(this.Concent3.Button != null) this.Concent3.Button.setButtonFrontImage();
					if(this.Concent4.Button != null) this.Concent4.Button.setButtonFrontImage();
				}
			}
			else if(Index == 2)
			{
				if(OnOff)	{
					if(this.Concent3.Button != null) this.Concent3.Button.setButtonRearImage();
				}
				else		{
					if(this.Concent3.Button != null) this.Concent3.Button.setButtonFrontImage();
				}
			}
			else if(Index == 3)
			{
				if(OnOff)	{
					if(this.Concent4.Button != null) this.Concent4.Button.setButtonRearImage();
				}
				else		{
					if(this.Concent4.Button != null) this.Concent4.Button.setButtonFrontImage();
				}
			}
		}
	}

	/**
	 * Same page and index rules as Draw_ConcentOnOff; here the rear image marks Auto mode and the
	 * front image any other mode.
	 */
	private void Draw_EnergyOnOff(byte Index, boolean OnOff)
	{
		if(this.mCurrentPage == 1)
		{
			if(Index == -1)
			{
				if(OnOff)
				{
					if(this.Energy1.Button != null) this.Energy1.Button.setButtonRearImage();
					if(this.Energy2.Button != null) this.Energy2.Button.setButtonRearImage();
				}
				else
				{
					if(this.Energy1.Button != null) this.Energy1.Button.setButtonFrontImage();
					if(this.Energy2.Button != null) this.Energy2.Button.setButtonFrontImage();
				}
			}
			else if(Index == 0)
			{
				if(OnOff)	{
					if(this.Energy1.Button != null) this.Energy1.Button.setButtonRearImage();
				}
				else		{
					if(this.Energy1.Button != null) this.Energy1.Button.setButtonFrontImage();
				}
			}
			else if(Index == 1)
			{
				if(OnOff)	{
					if(this.Energy2.Button != null) this.Energy2.Button.setButtonRearImage();
				}
				else		{
					if(this.Energy2.Button != null) this.Energy2.Button.setButtonFrontImage();
				}
			}
		}
		else if(this.mCurrentPage == 2)
		{
			if(Index == -1)
			{
				if(OnOff)
				{
					if(this.Energy3.Button != null) this.Energy3.Button.setButtonRearImage();
					if(this.Energy4.Button != null) this.Energy4.Button.setButtonRearImage();
				}
				else
				{
					if(this.Energy3.Button != null) this.Energy3.Button.setButtonFrontImage();
					if(this.Energy4.Button != null) this.Energy4.Button.setButtonFrontImage();
				}
			}
			else if(Index == 2)
			{
				if(OnOff)	{
					if(this.Energy3.Button != null) this.Energy3.Button.setButtonRearImage();
				}
				else		{
					if(this.Energy3.Button != null) this.Energy3.Button.setButtonFrontImage();
				}
			}
			else if(Index == 3)
			{
				if(OnOff)	{
					if(this.Energy4.Button != null) this.Energy4.Button.setButtonRearImage();
				}
				else		{
					if(this.Energy4.Button != null) this.Energy4.Button.setButtonFrontImage();
				}
			}
		}
	}

	private void Draw_NowText(byte Index, double Value)
	{
		String str = new String();
		// One decimal place plus a watt suffix, e.g. 52.34 becomes "52.3 W"; String.format uses
		// the default locale, so the decimal separator follows it.
		str = String.format("%.1f W",Value);

		// Labels for indexes outside the current page are left untouched, which matches the views
		// that exist on that page.
		if(this.mCurrentPage == 1)
		{
			if(Index == 0)
			{
				if(this.NowText1 != null) this.NowText1.setText(str);
			}
			else if(Index == 1)
			{
				if(this.NowText2 != null) this.NowText2.setText(str);
			}
		}
		else if(this.mCurrentPage == 2)
		{
			if(Index == 2)
			{
				if(this.NowText3 != null) this.NowText3.setText(str);
			}
			else if(Index == 3)
			{
				if(this.NowText4 != null) this.NowText4.setText(str);
			}
		}
	}

	/**
	 * Shows the cut-off value with the same formatting and page mapping as Draw_NowText.
	 */
	private void Draw_SetText(byte Index, double Value)
	{
		String str = new String();
		str =  String.format("%.1f W",Value);

		if(this.mCurrentPage == 1)
		{
			if(Index == 0)
			{
				if(this.SetText1 != null) this.SetText1.setText(str);
			}
			else if(Index == 1)
			{
				if(this.SetText2 != null) this.SetText2.setText(str);
			}
		}
		else if(this.mCurrentPage == 2)
		{
			if(Index == 2)
			{
				if(this.SetText3 != null) this.SetText3.setText(str);
			}
			else if(Index == 3)
			{
				if(this.SetText4 != null) this.SetText4.setText(str);
			}
		}
	}

	
	//**********************************************************************************************
	// Inner Class
	//**********************************************************************************************
	private class NumView
	{
		/**
		 * Type values choose which builder the constructor runs; any other value only logs an
		 * error and leaves all three fields null.
		 */
		public static final int TYPE_CONCENT_IMG  = 0;
		public static final int TYPE_CONCENT_BTN  = 1;
		public static final int TYPE_ENERGY_BTN   = 3;
		
		public WpadTextView  Number;
		/**
		 * The number badge drawn beside a button or alone under a column; every builder creates it
		 * hidden.
		 */
		public WpadImageView NumImg;
		/**
		 * Assigned only by the two button builders, so image-type NumView objects keep it null.
		 */
		public WpadImageView Button;
		
		// Constructor
		private NumView(int Type,
		               int Set_X ,
		               int Set_Y ,
		               int NumType,
		               int NumID
		               )
		{
			// Builders register views on the outer layout through getLayout, so a NumView can only
			// be created once the screen's layout exists.
			if(Type == NumView.TYPE_CONCENT_IMG)
			{
				NewConcentImg(Set_X, Set_Y, NumType, NumID);
			}
			else if(Type == NumView.TYPE_CONCENT_BTN)
			{
				NewConcentBtn(Set_X, Set_Y, NumType, NumID);
			}
			else if(Type == NumView.TYPE_ENERGY_BTN)
			{
				NewEnergyBtn(Set_X, Set_Y, NumType, NumID);
			}
			else
			{
				Log.e(TAG,"NumView Class New . param [type:" + Type + "] Out of range");
			}
		}

		
		/**
		 * Adds just the badge, placed 10 pixels above the given point and hidden until ShowRealUI
		 * reveals it.
		 */
		private void NewConcentImg(int Set_X,int Set_Y,int NumType,int NumID)
		{
			
			this.NumImg  = new WpadImageView(getContext(),0,26,26, NumberImgArray[NumType-1], 0, NumID);
			ViewRegistration(getLayout(), this.NumImg, Set_X, Set_Y-10);
			this.NumImg.setVisibility(View.GONE);
		}
		
		/**
		 * The button has an off image pair and an on image pair; setButtonFrontImage and
		 * setButtonRearImage in Draw_ConcentOnOff switch between them. The badge sits 33 pixels
		 * left of the button and is given the same id.
		 */
		private void NewConcentBtn(int Set_X,int Set_Y,int NumType,int NumID)
		{
			this.Button  = new WpadImageView(getContext(),1,70,70,
					                         new int[] { R.drawable.control_concent_socketbox_off_normal,
					                                     R.drawable.control_concent_socketbox_off_normal },
					                         new int[] { R.drawable.control_concent_socketbox_on_normal,
					                                     R.drawable.control_concent_socketbox_on_pressed  },NumID);
			
			ViewRegistration(getLayout(), this.Button, Set_X   , Set_Y);
			// The 300 ms touch delay matches the other buttons on this screen.
			this.Button.setTouchDelayMs(300);
			this.Button.setVisibility(View.GONE);

			this.NumImg  = new WpadImageView(getContext(),0,26,26, NumberImgArray[NumType-1], 0, NumID);
			ViewRegistration(getLayout(), this.NumImg, Set_X-33, Set_Y);
			this.NumImg.setVisibility(View.GONE);
		}
		
		/**
		 * Same pattern as NewConcentBtn with a 122 x 48 button and one image per state; the badge
		 * sits 30 pixels left of and 20 pixels above the button.
		 */
		private void NewEnergyBtn(int Set_X,int Set_Y,int NumType,int NumID)
		{
			this.Button  = new WpadImageView(getContext(),1, 122, 48,
											new int[] { R.drawable.popup_plug_energy_off, R.drawable.popup_plug_energy_off },
											new int[] { R.drawable.popup_plug_energy_on , R.drawable.popup_plug_energy_on  },NumID);
			ViewRegistration(getLayout(), this.Button,  Set_X, Set_Y);
			this.Button.setTouchDelayMs(300);
			this.Button.setVisibility(View.GONE);

			this.NumImg  = new WpadImageView(getContext(),0,26,26, NumberImgArray[NumType-1], 0, NumID);
			ViewRegistration(getLayout(), this.NumImg, Set_X-30, Set_Y-20);
			this.NumImg.setVisibility(View.GONE);
		}

	
	}

    /**
     * Reads one settings row by name, closing the database before it checks the result. It returns
     * true only when the row exists and its second field contains the marker text; a null row logs
     * a warning and returns false.
     */
    public boolean GetPopupManualUse()
    {
		WallpadDeviceSet db = new WallpadDeviceSet(this.getContext());
		String[] dbInfo = db.GetSettingData("매뉴얼");
		db.closeDB();
		final String useType = "사용함";
		if (dbInfo != null) {
			// The row needs at least two entries, since index 1 is read as soon as the row is
			// non-null.
			if(dbInfo[1].indexOf(useType)>=0){
				Log.d(this.TAG, "[GetPopupManualUse] Use Manual");
				return true;
			}
			else{
				Log.d(this.TAG, "[GetPopupManualUse] Not Use Manual");
			}
		} else {
			Log.w(this.TAG, "[GetPopupManualUse] DBInfo is null");
		}
    	return false;
    }

	/**
	 * Mirrors setManualBtnVisible for m_Info, which must be non-null when this is called.
	 */
	public boolean setInfoBtnVisible(boolean onoff) {
		Log.d(this.TAG, "[setInfoBtnVisible] Manual Use: " + onoff);
		if (true == onoff){
			if (this.m_Info.getVisibility() != View.VISIBLE) {
				this.m_Info.setVisibility(View.VISIBLE);
			}
			this.m_Info.bringToFront();
		}
		else {
			if (this.m_Info.getVisibility() != View.INVISIBLE) {
				this.m_Info.setVisibility(View.INVISIBLE);
			}
		}
		return true;
	}
										  
	
	//**********************************************************************************************
	// 콘센트 슈퍼비전 API 처리 부분
	//**********************************************************************************************

	//-------------------------------------------------------------------------------------------------------------
	// 0. API 로드 ( MultiSwitchAPI )
	//-------------------------------------------------------------------------------------------------------------
	private int Device_ApiLoad(WallPadAPI wpadAPI)
	{
		// 일반 모드에서만 가능
		if(this.OPERATION_MODE != 0) return -1;

		// Return codes: -1 outside normal mode, -2 null WallPadAPI, -100 exception while getting
		// the controller, -4 null controller, 0 success. Callers only test for >= 0.
		this.DebugLogOutput("[Device_ApiLoad] - Start");
		if(wpadAPI == null){
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}
		
		//-----------------------------------------------------------
		//  멀티 스위치 API 로드
		//-----------------------------------------------------------
		this.DebugLogOutput("[Device_ApiLoad] - Step1 : MultiSwitchAPI API Load...");
		try{
			// On success multiSwitchAPI is non-null, which is what the later Device_* methods and
			// onClose check before calling it.
			this.multiSwitchAPI = wpadAPI.Get_MultiSwitchController();
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e){
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_MultiSwitchController");
			Log.e(TAG, "[Device_ApiLoad] - " + e.toString());
			LogUtil.errorLogInfo("", this.TAG, e);

			return -100;
		}
		if(this.multiSwitchAPI == null){
			Log.e(TAG, "[Device_ApiLoad] - multiSwitchAPI is null");
			return -4;
		}

		this.DebugLogOutput("[Device_ApiLoad] - OK");
		return 0;
	}

	
	//-------------------------------------------------------------------------------------------------------------
	// 1. 브로드 캐스트 등록
	//-------------------------------------------------------------------------------------------------------------
	private int Device_BrRegistration(boolean OnOff)
	{
		this.DebugLogOutput("[Device_BrRegistration] - Start (OnOff:" + OnOff + ")");
		if(this.multiSwitchAPI == null){
			Log.e(TAG, "[Device_BrRegistration] - multiSwitchAPI unload !!!");
			return -1;
		}

		if(OnOff){
			try{
				// The API is asked to send this action on changes; only if that call succeeds is
				// the action added to the screen's filter, so onBrReceive never waits for an
				// action that was not registered.
				this.multiSwitchAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(31000)");
			}
			catch(RuntimeException e) {
				LogUtil.errorLogInfo("", this.TAG, e);
				return -101;
			} catch(Exception e){
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] multiSwitchAPI.regChangedBR");
				Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
				LogUtil.errorLogInfo("", this.TAG, e);
				return -101;
			}
			// Adding the filter lets the base screen pass matching broadcasts on to onBrReceive.
			this.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(31000)");
		}
		else{
			try{
				// Unregistering runs in reverse order: the API stops sending, then the filter is
				// removed, and a failure returns -102 with the filter left in place.
				this.multiSwitchAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(31000)");
			}
			catch(RuntimeException e) {
				LogUtil.errorLogInfo("", this.TAG, e);
				return -102;
			} catch(Exception e){
				Log.e(TAG, "[Device_BrRegistration] - [Exception Error] multiSwitchAPI.unregChangedBR");
				Log.e(TAG, "[Device_BrRegistration] - " + e.toString());
				LogUtil.errorLogInfo("", this.TAG, e);
				return -102;
			}
			this.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(31000)");
		}
		
		return 0;
	}
	
	
	
	//-------------------------------------------------------------------------------------------------------------
	// 2. 데이터 업데이트
	//-------------------------------------------------------------------------------------------------------------	
	private int Device_Update(boolean Real,byte Index)
	{
		// Return codes: -1 API not loaded, -2 Refresh returned a negative value, -100 exception,
		// -10 no devices, 0 success.
		this.DebugLogOutput("[Device_Update] - Start   (real : " + Real + ", index:" + Index + ")");
		
		if(this.multiSwitchAPI == null){
			Log.e(TAG, "[Device_Update] multiSwitchAPI unload !!!");
			return -1;
		}

		int ret=0;
		try{
			// 슈퍼비전 API 호출
			ret = this.multiSwitchAPI.Refresh(Index, Real);
			// A negative Refresh result leaves mData unchanged, so the screen keeps drawing the
			// last good data.
			if(ret < 0)
			{
				Log.e(TAG, "[Device_Update] Refresh(" + Index + ", " + Real + ")  ret = " + ret + " / ErrorCode = " + this.multiSwitchAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e){
			Log.e(TAG, "[Device_Update] - [Exception Error] multiSwitchAPI.Refresh(index:" + Index + ", real:" + Real + ")");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		}

		// DeviceCnt가 없다는 것은 Device가 초기화 되지 않았다는 것
		if(this.multiSwitchAPI.data.DeviceCnt <= 0){
			// A DeviceCnt of zero or below returns before the next line, so mData is only
			// repointed to multiSwitchAPI.data when there is at least one device. The assignment
			// shares one object, so later changes to the API's data show up in mData too.
			Log.e(TAG, "[Device_Update] - DeviceCnt Out of range !!! (DeviceCnt:" + this.multiSwitchAPI.data.DeviceCnt + ")");
			return -10;
		}
		
		// ========== data에 Update 받은 정보 옮기기 ==========
		this.mData = this.multiSwitchAPI.data;

		// 디버깅로그 시작
		this.DebugLogOutput("---------------------------------------");
		this.DebugLogOutput("[Device_Update]");
		this.DebugLogOutput("---------------------------------------");
		this.DebugLogOutput("DeviceCnt   = " + this.multiSwitchAPI.data.DeviceCnt);
	
		// 디버깅 로그 출력
		byte devcount = this.multiSwitchAPI.data.DeviceCnt;
		// With -1 every device is logged; otherwise only the given index, which must be below
		// DeviceCnt.
		if(Index == -1)
		{
			for(byte i=0; i<devcount; i++)
			{
				this.DebugLogOutput(this.multiSwitchAPI.data.Device[i].device.ToDebugString(i));
			}
		}
		else
		{
			this.DebugLogOutput(this.multiSwitchAPI.data.Device[Index].device.ToDebugString(Index));
		}

		// 디버깅로그 끝
		this.DebugLogOutput("---------------------------------------");
		this.DebugLogOutput("[Device_Update] - OK");

		return 0;
	}
	
	
	//-------------------------------------------------------------------------------------------------------------
	// 3. 콘센트 설정
	//-------------------------------------------------------------------------------------------------------------
	private int Device_SetConcentOnOff(byte Index,byte Concent,boolean OnOff)
	{
		// Return codes: -1 API not loaded, -2 room out of range, -3 outlet out of range, -10 API
		// returned an error, -100 exception, 0 sent. mData is not changed here.
		this.DebugLogOutput("[Device_SetConcentOnOff] - Start   (index : " + Index + " / ConcentIdx : " + Concent + " / OnOff : "+ OnOff +")");
		if(this.multiSwitchAPI == null){
			Log.e(TAG, "[Device_SetConcentOnOff] multiSwitchAPI unload !!!");
			return -1;
		}

		// 방이름 리스트 테스트
		if(Index != -1) {
			// The room must be in [0, DeviceCnt); e.g. with 6 devices, index 6 returns -2.
			byte Max = this.mData.DeviceCnt;
			if (Index < 0 || Index >= Max) {
				Log.w(TAG, "[Device_SetConcentOnOff] Param (RoomIdx)  Out of range!!! (" + Index + ")");
				return -2;
			}
		}
		
		// 콘센트 리스트 테스트
		if(Concent  < 0 || Concent >= this.mData.Device[Index].device.hOutletCnt){
			// The outlet must be below the room's hOutletCnt; with 3 outlets, index 3 returns -3.
			Log.w(TAG, "[Device_SetConcentOnOff] Param (ConcentIdx)  Out of range!!! (" + Concent + ")");
			return -3;
		}

		try{
			// 슈퍼비전 API 호출
			int ret = this.multiSwitchAPI.SetConcentOnOff(Index, Concent, OnOff);
			// A negative API result is logged together with the API's error string and turned into
			// -10 for the caller.
			if(ret < 0){
				Log.e(TAG, "[Device_SetConcentOnOff] - [Return Error] multiSwitchAPI.SetConcentOnOff(Index:" + Index + ", ConcentIdx:" + Concent + ", OnOff:" + OnOff+ ")");
				Log.e(TAG, "[Device_SetConcentOnOff] - Error (" + ret + ")   ErrorCode = " + this.multiSwitchAPI.ErrorCode.ErrStr());
				return -10;
			}
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e){
			Log.e(TAG, "[Device_SetConcentOnOff] - [Exception Error] multiSwitchAPI.SetConcentOnOff(Index:" + Index + ", ConcentIdx:" + Concent + ", OnOff:" + OnOff + ")");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		}
		
		this.DebugLogOutput("[Device_SetConcentOnOff] - OK");
		
		return 0;
	}	
	
	private int Device_SetConcentMode(byte Index,byte Concent,boolean OnOff)
	{
		// Same checks and return codes as Device_SetConcentOnOff; OnOff true asks for Auto mode,
		// as chosen in onTouchEvent.
		this.DebugLogOutput("[Device_SetConcentMode] - Start   (RoomIdx : " + Index +" / ConcentIdx : " + Concent + " / OnOff : "+ OnOff +")");
		if(this.multiSwitchAPI == null){
			Log.e(TAG, "[Device_SetConcentMode] multiSwitchAPI unload !!!");
			return -1;
		}

		// 방이름 리스트 테스트
		if(Index != -1) {
			byte Max = this.mData.DeviceCnt;
			if (Index < 0 || Index >= Max) {
				Log.w(TAG, "[Device_SetConcentMode] Param (RoomIdx)  Out of range!!! (" + Index + ")");
				return -2;
			}
		}

		// 콘센트 리스트 테스트
		if (Concent  < 0 || Concent >= this.mData.Device[Index].device.hOutletCnt) {
			Log.w(TAG, "[Device_SetConcentMode] Param (ConcentIdx)  Out of range!!! (" + Concent + ")");
			return -3;
		}
		
		try{
			// 슈퍼비전 API 호출
			int ret = this.multiSwitchAPI.SetConcentMode(Index, Concent, OnOff);
			// As with on/off, the screen waits for the change broadcast to show the new mode.
			if(ret < 0){
				Log.e(TAG, "[Device_SetConcentMode] - [Return Error] multiSwitchAPI.SetConcentMode(Index:" + Index + ", ConcentIdx:" + Concent + ", OnOff:" + OnOff+ ")");
				Log.e(TAG, "[Device_SetConcentMode] - Error (" + ret + ")   ErrorCode = " + this.multiSwitchAPI.ErrorCode.ErrStr());
				return -10;
			}
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e){
			Log.e(TAG, "[Device_SetConcentMode] - [Exception Error] multiSwitchAPI.SetConcentMode(Index:" + Index + ", ConcentIdx:" + Concent + ", OnOff:" + OnOff + ")");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		}
		
		this.DebugLogOutput("[Device_SetConcentMode] - OK");
		return 0;
	}	
	
	private int Device_SetConcentCutOff(byte Index,byte Concent)
	{
		// Same checks and return codes as the other setters; no value is passed, so the API
		// determines the cut-off.
		this.DebugLogOutput("[Device_SetConcentCutOff] - Start   (RoomIdx : " + Index +" / ConcentIdx : " + Concent +")");
		if(this.multiSwitchAPI == null){
			Log.e(TAG, "[Device_SetConcentCutOff] multiSwitchAPI unload !!!");
			return -1;
		}

		// 방이름 리스트 테스트
		if(Index != -1) {
			byte Max = this.mData.DeviceCnt;
			if (Index < 0 || Index >= Max) {
				Log.w(TAG, "[Device_SetConcentCutOff] Param (RoomIdx)  Out of range!!! (" + Index + ")");
				return -2;
			}
		}

		// 콘센트 리스트 테스트
		if (Concent  < 0 || Concent >= this.mData.Device[Index].device.hOutletCnt) {
			Log.w(TAG, "[Device_SetConcentCutOff] Param (ConcentIdx)  Out of range!!! (" + Concent + ")");
			return -3;
		}
		
		try{
			// 슈퍼비전 API 호출
			int ret = this.multiSwitchAPI.SetConcentCutOff(Index, Concent);
			// Success only means the command was accepted; the displayed cut-off follows the next
			// refresh.
			if(ret < 0){
				Log.e(TAG, "[Device_SetConcentCutOff] - [Return Error] multiSwitchAPI.SetConcentCutOff(Index:" + Index + ", ConcentIdx:" + Concent +")");
				Log.e(TAG, "[Device_SetConcentCutOff] - Error (" + ret + ")   ErrorCode = " + this.multiSwitchAPI.ErrorCode.ErrStr());
				return -10;
			}
		}
		catch(RuntimeException e) {
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		} catch(Exception e){
			Log.e(TAG, "[Device_SetConcentCutOff] - [Exception Error] multiSwitchAPI.SetConcentCutOff(Index:" + Index + ", ConcentIdx:" + Concent + ")");
			LogUtil.errorLogInfo("", this.TAG, e);
			return -100;
		}
		
		this.DebugLogOutput("[Device_SetConcentCutOff] - OK");
		return 0;
	}
	
	
	
	//**********************************************************************************************
	// 기타 함수 / 유틸리티 함수
	//**********************************************************************************************
	private int Util_GetDeviceIndex(int ViewIndex)
	{
		// Maps a view slot to an entry of mConDeviceTable; -100 means no table and -101 means the
		// slot is past its end.
		if (this.mConDeviceTable == null) return -100;
		if (this.mConDeviceTable.length <= ViewIndex) return -101;

		return this.mConDeviceTable[ViewIndex];
	}
	
	/**
	 * Steps one room at a time in the chosen direction, wrapping at both ends, for at most
	 * DeviceCnt steps until a device whose info.Support.hOutletCnt is above 0 is found. Example: 6
	 * devices, current 5, moving right, device 0 has no outlets and device 1 has some, so it stops
	 * at 1 after two steps.
	 */
	private boolean Util_SetRoomLeftRightMove(boolean RightOn)
	{
		// 2개 미만인 경우(1개일 경우) 이동할 필요 없음
		if(this.mConDeviceCount <= 1) return false;

		// DeviceCnt wrapping steps bring the index back to where it started, so when no device has
		// outlets it returns false with the room unchanged.
		for(int i=0; i< this.mData.DeviceCnt; i++)
		{
			// 왼쪽 이동
			if(RightOn == false) {
				this.mCurrentRoomIndex--;
				// Moving left from room 0 wraps to the last device, DeviceCnt - 1.
				if (this.mCurrentRoomIndex < 0) this.mCurrentRoomIndex = this.mData.DeviceCnt - 1;
			}
			// 오른쪽 이동
			else {
				this.mCurrentRoomIndex++;
				// Moving right past the last device wraps back to room 0.
				if (this.mCurrentRoomIndex >= this.mData.DeviceCnt) this.mCurrentRoomIndex = 0;
			}

			// 콘센트가 있는 방일 경우 종료
			if(this.mData.Device[this.mCurrentRoomIndex].info.Support.hOutletCnt > 0)
			{
				// True tells the caller to redraw the title and rebuild page 1 for the new room.
				return true;
			}
		}

		return false;
	}		
	
	

	//**********************************************************************************************
	// 샘플 전용 부분
	//**********************************************************************************************
	private void Sample_SetConcentOnOff(byte Index, byte ConcentIdx, boolean OnOff)
	{
		// Sample-mode toggle: every guard returns quietly, so an invalid index just leaves the
		// data and screen unchanged.
		if(this.mData == null) return;
		if(this.mData.Device== null) return;

		// 콘센트 정보 가져오기
		if(Index < 0 || Index >= mData.DeviceCnt) return;
		// The outlet index must be below the room's hOutletCnt, the same bound the normal-mode
		// setter checks.
		if(ConcentIdx < 0 || ConcentIdx >= mData.Device[Index].device.hOutletCnt) return;

		DataClasses.MultiSwitch.Device.Outlet tmpOutLetData = this.mData.Device[Index].device.getOutletStatus(ConcentIdx);
		if(tmpOutLetData == null) return;
		
		// Device 데이터의 Outlet 데이터 setting
		byte Status = DataClasses.MultiSwitch.OUTLET_STATUS.Off;
		// Turning on sets a fixed sample power for rooms 0 to 5, e.g. 65.0 W for room 1; other
		// rooms keep their previous NowPw. Turning off forces 0 W.
		if(OnOff){
			Status = DataClasses.MultiSwitch.OUTLET_STATUS.On;
			switch(Index)
			{
				case 0 : tmpOutLetData.NowPw = 50.0;  break;
				case 1 : tmpOutLetData.NowPw = 65.0;  break;
				case 2 : tmpOutLetData.NowPw = 70.0;  break;
				case 3 : tmpOutLetData.NowPw = 50.0;  break;
				case 4 : tmpOutLetData.NowPw = 25.0;  break;
				case 5 : tmpOutLetData.NowPw = 500.0; break;
			}
		}
		else{
			tmpOutLetData.NowPw = 0;
		}
		// Mode and cut-off are written back unchanged, so only status and power differ after the
		// toggle.
		this.mData.Device[Index].device.setOutlet(ConcentIdx, Status, tmpOutLetData.Mode, tmpOutLetData.NowPw, tmpOutLetData.CutOffVal);
		
		//새로고침
		this.Draw_Update();
	}
	
	private void Sample_SetConcentMode(byte Index, byte ConcentIdx, boolean OnOff)
	{
		if(this.mData == null) return;
		if(this.mData.Device== null) return;

		// 콘센트 정보 가져오기
		if(Index < 0 || Index >= mData.DeviceCnt) return;
		if(ConcentIdx < 0 || ConcentIdx >= mData.Device[Index].device.hOutletCnt) return;

		DataClasses.MultiSwitch.Device.Outlet tmpOutLetData = this.mData.Device[Index].device.getOutletStatus(ConcentIdx);
		if(tmpOutLetData == null) return;
		
		// Device 데이터의 Outlet 데이터 setting
		byte Mode = DataClasses.MultiSwitch.OUTLET_MODE.Always;
		// True gives Auto and false gives Always; status, power and cut-off are kept.
		if(OnOff) Mode = DataClasses.MultiSwitch.OUTLET_MODE.Auto;
		this.mData.Device[Index].device.setOutlet(ConcentIdx, tmpOutLetData.Status, Mode, tmpOutLetData.NowPw, tmpOutLetData.CutOffVal);

		//새로고침
		this.Draw_Update();
	}
	
	private void Sample_SetConcentCutOff(byte Index, byte ConcentIdx)
	{
		if(this.mData == null) return;
		if(this.mData.Device== null) return;

		// 콘센트 정보 가져오기
		if(Index < 0 || Index >= mData.DeviceCnt) return;
		if(ConcentIdx < 0 || ConcentIdx >= mData.Device[Index].device.hOutletCnt) return;

		DataClasses.MultiSwitch.Device.Outlet tmpOutLetData = this.mData.Device[Index].device.getOutletStatus(ConcentIdx);
		// Sample cut-off copies the present power into the cut-off, e.g. an outlet drawing 65.0 W
		// gets a cut-off of 65.0 and its label shows "65.0 W".
		if(tmpOutLetData == null) return;
		
		// 현재 전력값을 차단값으로 설정
		this.mData.Device[Index].device.setOutlet(ConcentIdx, tmpOutLetData.Status, tmpOutLetData.Mode, tmpOutLetData.NowPw, tmpOutLetData.NowPw);

		//새로고침
		this.Draw_Update();
	}
	
	private void Sample_setPopupResult()
	{
		// Builds the result in the same layout the constructor parses in sample mode, so the data
		// survives being sent back and reopened.
		Intent tmpIntent = new Intent();
		// The SCREEN extra tells the receiver which screen produced the result.
		tmpIntent.putExtra("SCREEN",31000);	// 스크린 구분

		// Concent data copy
		String DataStr = "ConcentData;";
		// Every device is written, not only the current room, so all sample edits are kept.
		for(byte i=0; i<this.mData.DeviceCnt; i++)
		{
			byte outletCnt = this.mData.Device[i].device.hOutletCnt;
			// Each device's outlet count comes before its outlet fields; e.g. two devices with 1
			// and 0 outlets give "ConcentData;1;1;0;50.0;0.0;0;".
			DataStr = DataStr + outletCnt + ";";
			for(byte o=0; o<outletCnt; o++)
			{
				DataClasses.MultiSwitch.Device.Outlet tmpOutLetData = this.mData.Device[i].device.getOutletStatus(o);
				DataStr = DataStr + tmpOutLetData.Status + ";";
				DataStr = DataStr + tmpOutLetData.Mode + ";";
				DataStr = DataStr + tmpOutLetData.NowPw + ";";
				DataStr = DataStr + tmpOutLetData.CutOffVal + ";";
			}
		}
		// Byte fields are appended as decimal numbers and doubles as Double.toString text such as
		// "50.0", matching the parseByte and parseDouble calls on the reading side.
		tmpIntent.putExtra("ConcentData",DataStr);

		// Hands the intent to the base screen, which holds it as this popup's result.
		super.setPopupResult(tmpIntent);
	}

}
