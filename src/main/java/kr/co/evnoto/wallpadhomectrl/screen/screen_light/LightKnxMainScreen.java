/*
 * Room overview for KNX lighting, eight rooms per page. Each room shows one light icon that is on
 * when any of its lights is on, and tapping the icon turns the whole room on or off. In mode 0,
 * refreshTask polls MainActivity.requestMultiStatus every POLL_TIME ms. Responses come back to
 * handler on the main looper, where makeDeviceData rebuilds mRoomLights, ROOM_POS, the room names
 * and mFault. A control request pauses polling, and its controlResponse restarts it. Mode 1 uses
 * fixed sample rooms and changes them locally. Room titles open popup 3700, and the screen polls
 * again when it closes. LightBatchZone handles batch off and release, updated by WALLPAD_NOTIFY
 * broadcasts.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.WallPadAPI;
import com.google.gson.Gson;
import com.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.data.BedArrayData;
import kr.co.evnoto.wallpadhomectrl.data.LightData;
import kr.co.evnoto.wallpadhomectrl.data.LivArrayData;
import kr.co.evnoto.wallpadhomectrl.data.ResultData;
import kr.co.evnoto.wallpadhomectrl.data.SwitchArrayData;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * 조명 > KNX 조명 메인 화면 (MainActivity 1011, panel type 2)
 *
 * 방마다 조명 상태를 보여주고 방 조명 전체 On/Off, 일괄소등/해제를 한다. 방 이름을 누르면 KNX 방 조명
 * 팝업(3700, LightKnxPopupRoomScreen)을 열고, 팝업이 닫히면 상태를 다시 읽는다. The devices are
 * reached like in that popup: MainActivity.requestMultiStatus / requestMultiControl (code 1001) with
 * the LightData JSON; rooms are the living room (if installed), the bedroom meters, then the light
 * switches. The batch switch goes through WallPadAPI as on the other lighting screens.
 * Ids are ID.KnxLight (BASE 3600), eight rooms per page.
 */
public class LightKnxMainScreen extends WpadScreen
{
	private final String TAG = "LightKnxMainScreen";
	private final boolean DEBUG_LOG_ON = true;
	private final int ROOM_PER_PAGE = 8;
	/**
	 * Poll interval in milliseconds.
	 */
	private final int POLL_TIME = 4000;

	private int OPERATION_MODE = -1;
	private WallPadAPI mWpapi = null;
	private String[] mRoomNameList = null;

	/** 방 순서(페이지 위치 -> 방 인덱스), 팝업의 DATA_SEQ와 같다. */
	private int[] ROOM_POS = new int[31];
	/** 방 인덱스별 조명 상태 */
	private boolean[][] mRoomLights = new boolean[0][];
	/**
	 * Set from master_info_fault; shows WarningText.
	 */
	private boolean mFault = false;
	private int mPage = 0;

	private WpadImageView Background, PrevBtn, NextBtn;
	private LightBatchZone BatchZone;
	private WpadImageView[] RoomBg = new WpadImageView[ROOM_PER_PAGE];
	private WpadImageView[] TitleBtn = new WpadImageView[ROOM_PER_PAGE];
	private WpadImageView[] LightBtn = new WpadImageView[ROOM_PER_PAGE];
	private WpadTextView[] TitleText = new WpadTextView[ROOM_PER_PAGE];
	private WpadTextView PageText, WarningText;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message)
		{
			// Only code 1000 is handled; everything else is ignored.
			if(message.what != 1000) return;
			try
			{
				String res = message.getData().getString("response");
				JSONObject jobj = new JSONObject(res);
				// The same text is parsed twice: Gson gives the type and result, and the
				// JSONObject gives the arrays that makeDeviceData reads.
				ResultData status = new Gson().fromJson(res, ResultData.class);
				if(status.getType().equals("controlResponse"))
				{
					Sound().Play(status.getResult().equals("ok") ? 101 : 102);
					// requestMultiControl removed the poll, so this brings it back and re-reads
					// the room 500 ms after the reply.
					startRefresh(500);
				}
				else if(status.getType().equals("updateResponse"))
				{
					makeDeviceData(jobj);
					Draw_Update();
				}
			}
			catch (RuntimeException e)
			{
				LogUtil.errorLogInfo("", TAG, e);
			}
			catch (Exception e)
			{
				Log.e(TAG, "[Exception] handleMessage");
				LogUtil.errorLogInfo("", TAG, e);
			}
		}
	};

	private final Runnable refreshTask = new Runnable() {
		@Override
		public void run()
		{
			updateData();
			// Each run schedules the next one. startRefresh removes any pending run first, so only
			// one chain is active.
			handler.postDelayed(this, POLL_TIME);
		}
	};

	public LightKnxMainScreen(Context context, RelativeLayout layout, WallPadAPI wpadapi, int OperationMode, String[] roomNameList)
	{
		super(context, layout);
		Log.i(TAG, "[START - Screen] --------------------------------------------");
		OPERATION_MODE = OperationMode;
		mRoomNameList = roomNameList;
		for(int i = 0; i < ROOM_POS.length; i++) ROOM_POS[i] = i;

		DebugLogOutput("[Create] - Step1 : Image & Button Create");
		try
		{
			Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 3700);
			ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

			for(int i = 0; i < ROOM_PER_PAGE; i++)
			{
				// Four columns 239 px wide and two rows 271 px apart. Slot 5 is column 1, row 1,
				// so it sits at x 264, y 440 before scaling.
				int x = Common.ImgPosion.GetX(25 + (i % 4) * 239);
				int y = Common.ImgPosion.GetY(169 + (i / 4) * 271);
				RoomBg[i] = new WpadImageView(context, 0, 239, 273, R.drawable.control_multisw_room_bg3, R.drawable.control_multisw_room_bg3, 3710 + i);
				ViewRegistration(layout, RoomBg[i], x, y);
				TitleBtn[i] = new WpadImageView(context, 1, 221, 56, R.drawable.control_multisw_title2_normal, R.drawable.control_multisw_title2_pressed, 3810 + i);
				ViewRegistration(layout, TitleBtn[i], x + 10, y + 10);
				TitleBtn[i].setTouchDelayMs(500);
				TitleText[i] = new WpadTextView(context, false, 221, 56, 17, Color.BLACK, 30, true, 3910 + i);
				ViewRegistration(layout, TitleText[i], x + 10, y + 10);
				LightBtn[i] = new WpadImageView(context, 1, 120, 120, new int[]{R.drawable.control_multisw_light_off_normal, R.drawable.control_multisw_light_off_pressed}, new int[]{R.drawable.control_multisw_light_on_normal, R.drawable.control_multisw_light_on_pressed}, 3850 + i);
				ViewRegistration(layout, LightBtn[i], x + 61, y + 108);
				LightBtn[i].setTouchDelayMs(300);
			}

			// Passes the ids of the release (3893) and batch-off (3892) buttons, the ones
			// onTouchEvent checks.
			BatchZone = new LightBatchZone(this, context, layout, 3893, 3892, TAG);

			PrevBtn = new WpadImageView(context, 1, 80, 80, R.drawable.top_but_back, R.drawable.top_but_back_p, 3890);
			ViewRegistration(layout, PrevBtn, Common.ImgPosion.GetX(1025), Common.ImgPosion.GetY(715));
			PrevBtn.setTouchDelayMs(300);
			PageText = new WpadTextView(context, false, 70, 80, 17, Color.WHITE, 28, true, 3940);
			ViewRegistration(layout, PageText, Common.ImgPosion.GetX(1105), Common.ImgPosion.GetY(715));
			NextBtn = new WpadImageView(context, 1, 80, 80, R.drawable.top_but_next, R.drawable.top_but_next_p, 3891);
			ViewRegistration(layout, NextBtn, Common.ImgPosion.GetX(1175), Common.ImgPosion.GetY(715));
			NextBtn.setTouchDelayMs(300);

			WarningText = new WpadTextView(context, false, 980, 50, 3, Color.RED, 28, true, 3701);
			ViewRegistration(layout, WarningText, Common.ImgPosion.GetX(25), Common.ImgPosion.GetY(115));
			WarningText.setText("KNX 게이트웨이 통신 이상");
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception Error] - [Create] Image & Button");
			LogUtil.errorLogInfo("", TAG, e);
		}

		DebugLogOutput("[Create] - Step2 : Data");
		if(OPERATION_MODE == 1)
		{
			Sample_DataDefaultSetting();
			BatchZone.Draw_AllLight(false);
		}
		else
		{
			// Any mode other than 1 becomes 0, which keeps the WallPadAPI for batch control.
			OPERATION_MODE = 0;
			mWpapi = wpadapi;
			Draw_BatchStatus();
			super.addBrActionFilter("WALLPAD_NOTIFY");//일괄소등 상태 변경 알림 수신
			// Polls at once; later polls follow every POLL_TIME.
			startRefresh(0);
		}
		Draw_Update();
	}

	private void DebugLogOutput(String output)
	{
		if(DEBUG_LOG_ON == true)
			Log.d(TAG, output);
	}

	@Override
	protected void onClose()
	{
		// Stops the poll chain so that no requests are sent after the screen closes.
		handler.removeCallbacks(refreshTask);
		if(OPERATION_MODE == 0)
			super.removeBrActionFilter("WALLPAD_NOTIFY");
		super.onClose();
		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	/** KNX 방 조명 팝업(3700)이 닫히면 상태를 다시 읽는다. */
	@Override
	protected void onPopupResult(Intent result)
	{
		DebugLogOutput("[[[[ onPopupResult ]]]]");
		// The popup may have changed lights, so polling restarts at once instead of waiting up to
		// 4 s.
		if(OPERATION_MODE == 0)
			startRefresh(0);
	}

	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);
		if("WALLPAD_NOTIFY".equals(intent.getAction()))
		{
			int nKind = intent.getIntExtra("KIND", 0);
			DebugLogOutput("Receive Notify BR WALLPAD_NOTIFY : " + nKind);
			// KIND 1050 draws the batch state as on and 1051 as off. Any notify also triggers a
			// poll.
			if(nKind == 1050) BatchZone.Draw_AllLight(true);
			else if(nKind == 1051) BatchZone.Draw_AllLight(false);
			startRefresh(0);
		}
	}

	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);
		int id = v.getId();
		if(event.getAction() != MotionEvent.ACTION_UP) return;

		if(id >= 3810 && id < 3810 + ROOM_PER_PAGE) // 방 타이틀 -> 팝업
		{
			// The page position, not the room index, goes to the popup as ROOM_INDEX together with
			// the whole ROOM_POS as DATA_SEQ. The name list is in room-index order.
			int nPos = mPage * ROOM_PER_PAGE + (id - 3810);
			DebugLogOutput("onTouchEvent [ROOM_TITLE_" + (nPos + 1) + "] BUTTON !!!");
			Sound().Play(101);
			ArrayList<String> names = new ArrayList<String>();
			for(int i = 0; i < mRoomLights.length; i++) names.add(getRoomName(i));
			Intent intent = new Intent();
			intent.putExtra("DATA_SEQ", ROOM_POS);
			intent.putExtra("ROOM_INDEX", nPos);
			intent.putStringArrayListExtra("ROOM_NAME_ARRAY", names);
			((MainActivity) getContext()).StartPopup(3700, intent);
		}
		else if(id >= 3850 && id < 3850 + ROOM_PER_PAGE) // 방 조명 전체 On/Off
		{
			// Unlike the title, the light button maps its position through ROOM_POS to a room
			// index.
			int nRoom = ROOM_POS[mPage * ROOM_PER_PAGE + (id - 3850)];
			// Any light on counts as on, so the tap turns the room off. For a room {true, false},
			// bOnOff is false and status_val 1 is sent.
			boolean bOnOff = !isRoomLightOn(nRoom);
			DebugLogOutput("onTouchEvent [LIGHT_BTN room " + nRoom + " -> " + bOnOff + "]");
			if(OPERATION_MODE == 0)
			{
				// switch_light_switch_all : 0 켬, 1 끔 (팝업과 같은 명령)
				requestMultiControl(nRoom, "switch_light_switch_all", 0, bOnOff ? 0 : 1);
			}
			else
			{
				java.util.Arrays.fill(mRoomLights[nRoom], bOnOff);
				Sound().Play(101);
				Draw_Update();
			}
		}
		else if(id == 3890 || id == 3891) // 이전 / 다음 페이지
		{
			int nPageCnt = getPageCount();
			// With one page the buttons are hidden; this only plays the error sound.
			if(nPageCnt < 2) { Sound().Play(102); return; }
			// Wraps in both directions: with 3 pages, previous from page 0 gives (0 + 3 - 1) % 3 =
			// 2.
			mPage = (id == 3891) ? (mPage + 1) % nPageCnt : (mPage + nPageCnt - 1) % nPageCnt;
			Sound().Play(101);
			Draw_Update();
		}
		else if(id == 3892 || id == 3893) // 3892 : 일괄소등, 3893 : 일괄소등 해제
		{
			boolean bBatchOff = (id == 3892);
			DebugLogOutput("onTouchEvent [" + (bBatchOff ? "ALL_EXECUTION" : "ALL_RELEASE") + "] BUTTON !!!");
			if(OPERATION_MODE == 0)
			{
				// Only the device is asked here; rooms and the batch indicator are redrawn from
				// later polls and WALLPAD_NOTIFY.
				Sound().Play(BatchZone.Device_AllLightOnOff(mWpapi, bBatchOff) >= 0 ? 101 : 102);
			}
			else
			{
				// In mode 1, batch off clears every room, while release only changes the indicator
				// and leaves lights off.
				if(bBatchOff) for(boolean[] room : mRoomLights) java.util.Arrays.fill(room, false);
				BatchZone.Draw_AllLight(bBatchOff);
				Sound().Play(101);
				Draw_Update();
			}
		}
	}

	private void startRefresh(int delay)
	{
		// Removing first keeps a single pending run, whatever delay was asked for.
		handler.removeCallbacks(refreshTask);
		handler.postDelayed(refreshTask, delay);
	}

	private void updateData()
	{
		try
		{
			((MainActivity) getContext()).requestMultiStatus(handler, 1001, 0, 0, 0);
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception] updateData()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	private void requestMultiControl(int nRoom, String cmd, int status_num, int status_val)
	{
		try
		{
			// Polling pauses while a control is pending. The controlResponse in handler restarts
			// it.
			handler.removeCallbacks(refreshTask);
			((MainActivity) getContext()).requestMultiControl(handler, 1001, 1, 1, nRoom, cmd, status_num, status_val);
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception] requestMultiControl(" + nRoom + ", " + cmd + ")");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/** updateResponse (LightData JSON)를 방 인덱스 순서의 조명 상태로 만든다. */
	private void makeDeviceData(JSONObject jobj) throws Exception
	{
		Gson gson = new Gson();
		LightData lightData = gson.fromJson(jobj.toString(), LightData.class);
		mFault = lightData.getMaster_info_fault();

		ArrayList<boolean[]> rooms = new ArrayList<boolean[]>();
		// Rooms are ordered as the living room (only if installed), then each bedroom meter, then
		// each light switch; room indices follow that order.
		if(lightData.getLiv_info_install())
		{
			JSONArray liv = jobj.getJSONArray("liv_data_array");
			boolean[] lights = new boolean[lightData.getLiv_info_lightcount()];
			for(int i = 0; i < lights.length; i++)
				lights[i] = gson.fromJson(liv.get(i).toString(), LivArrayData.class).getData_onoff();
			rooms.add(lights);
		}
		JSONArray bed = jobj.getJSONArray("bed_data_array");
		for(int i = 0; i < lightData.getMaster_info_bad_count(); i++)
		{
			BedArrayData room = gson.fromJson(bed.get(i).toString(), BedArrayData.class);
			boolean[] lights = new boolean[room.getInfo_lightcount()];
			for(int j = 0; j < lights.length; j++) lights[j] = room.getLightArray().get(j);
			rooms.add(lights);
		}
		JSONArray sw = jobj.getJSONArray("switch_data_array");
		for(int i = 0; i < lightData.getMaster_info_switch_count(); i++)
		{
			SwitchArrayData room = gson.fromJson(sw.get(i).toString(), SwitchArrayData.class);
			boolean[] lights = new boolean[room.getInfo_lightcount()];
			for(int j = 0; j < lights.length; j++) lights[j] = room.getSwitchArray().get(j);
			rooms.add(lights);
		}
		// Replaces the whole list, so the page count follows the latest response.
		mRoomLights = rooms.toArray(new boolean[0][]);

		// "1_3_2" 형식의 1부터 시작하는 방 순서, "거실_침실1_..." 형식의 방 이름
		if(lightData.getData_seq() != null && lightData.getData_seq().length() > 0)
		{
			String[] seq = lightData.getData_seq().split("_");
			// Entries are 1-based. "1_3_2" gives ROOM_POS 0, 2, 1, and positions after the third
			// keep their earlier values.
			for(int i = 0; i < seq.length && i < ROOM_POS.length; i++) ROOM_POS[i] = Integer.parseInt(seq[i]) - 1;
		}
		if(lightData.getTitle_name() != null)
			mRoomNameList = lightData.getTitle_name().split("_");
	}

	private void Draw_BatchStatus()
	{
		if(mWpapi == null) return;
		BatchZone.Draw_Status(mWpapi);
	}

	/** 현재 페이지의 방 이름과 조명 상태, 페이지 번호, 고장 안내를 그린다. */
	private void Draw_Update()
	{
		try
		{
			int nPageCnt = getPageCount();
			// Goes back to the first page when the room count shrinks below the current page.
			if(mPage >= nPageCnt) mPage = 0;
			for(int i = 0; i < ROOM_PER_PAGE; i++)
			{
				int nPos = mPage * ROOM_PER_PAGE + i;
				// Slots past the last room are hidden, for example slots 2 to 7 on page 2 of 10
				// rooms.
				int nVisible = (nPos < mRoomLights.length) ? View.VISIBLE : View.INVISIBLE;
				RoomBg[i].setVisibility(nVisible);
				TitleBtn[i].setVisibility(nVisible);
				TitleText[i].setVisibility(nVisible);
				LightBtn[i].setVisibility(nVisible);
				if(nVisible != View.VISIBLE) continue;

				int nRoom = ROOM_POS[nPos];
				TitleText[i].setText(getRoomName(nRoom));
				if(isRoomLightOn(nRoom)) LightBtn[i].setButtonRearImage();
				else LightBtn[i].setButtonFrontImage();
			}
			PageText.setText((mPage + 1) + "/" + nPageCnt);
			int nNav = (nPageCnt > 1) ? View.VISIBLE : View.INVISIBLE;
			PrevBtn.setVisibility(nNav);
			NextBtn.setVisibility(nNav);
			PageText.setVisibility(nNav);
			WarningText.setVisibility(mFault ? View.VISIBLE : View.INVISIBLE);
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception Error] - [Draw_Update]");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	private int getPageCount()
	{
		// Rounds up, with at least one page: 9 rooms give (9 + 7) / 8 = 2, and 0 rooms give 1.
		return Math.max(1, (mRoomLights.length + ROOM_PER_PAGE - 1) / ROOM_PER_PAGE);
	}

	private String getRoomName(int nRoom)
	{
		if(mRoomNameList != null && nRoom < mRoomNameList.length) return mRoomNameList[nRoom];
		// A room without a name is shown as "방" plus its index, e.g. "방3".
		return "방" + nRoom;
	}

	private boolean isRoomLightOn(int nRoom)
	{
		// An index outside the list, such as one from a stale ROOM_POS, counts as off.
		if(nRoom < 0 || nRoom >= mRoomLights.length) return false;
		for(boolean on : mRoomLights[nRoom])
			if(on) return true;
		return false;
	}

	private void Sample_DataDefaultSetting()
	{
		// Six sample rooms; index 0 is the living room.
		mRoomLights = new boolean[][]{
				{true, false, true, false},	// 거실
				{false, false},
				{true},
				{false, true, false},
				{false, false},
				{true, false}};
	}
}
