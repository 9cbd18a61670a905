/*
 * Builds each manual page in code: onCreate turns the opener's extras into mInfo, setChangeScreen
 * checks the id with getTitle, and Draw_Page rebuilds AllLayout from the getItems table, keeping
 * only items that pass isShown and passing their texts through fillInfo. The current id,
 * background view id, page index and page count are fields that setChangeScreen resets and that
 * onTouchEvent and Draw_Page read, so setChangeScreen has to run before any redraw. The static
 * mContext and MainActivity.mManualActivity point at the running instance, and onDestroy clears
 * each one only if it still points at this instance.
 */
package kr.co.evnoto.wallpadhomectrl;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import kr.co.evnoto.wallpadsupport.WpadActivity;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScale;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * 사용 설명서 화면: shows the manual page of a manual id (ID.MANUAL, 51000 to 64000), started by
 * StartManual of MainActivity or PopupActivity. A page is its background plus, per element of the
 * screen, a marker line and an info text, using the element ids of the matching ID.MANUAL.*_MANUAL
 * class. The info extras of the opener ("Key:Value/..." strings, or the int light count) shape the
 * page: an element whose key the info gives as 0 or leaves out is not shown, and "{Key}" in a
 * text takes the value (the bracketed remark holding it is dropped when the value is missing).
 * A touch on the page closes it; ChangeScreen(id) switches the page while it runs.
 */
public class ManualActivity extends WpadActivity {
	private final static String TAG = "ManualActivity";

	/**
	 * Set in onCreate and cleared in onDestroy only while it still holds this instance, so a newer
	 * instance that has already stored itself is not wiped by an older one's teardown.
	 */
	private static Context mContext = null;

	/**
	 * Root view of the page; Draw_Page empties it and fills it again on every redraw.
	 */
	private RelativeLayout AllLayout;
	/**
	 * Stays -1 until setChangeScreen accepts an id; it also serves as the title view's id.
	 */
	private int mCurrentScreenId = -1;
	/**
	 * View id of the full-screen background image; an ACTION_UP on a view with this id closes the
	 * activity.
	 */
	private int mBackgroundId = -1;
	/**
	 * Zero-based page index; the touch handler keeps it between 0 and mPageCount - 1.
	 */
	private int mPage = 0;
	private int mPageCount = 1;

	/**
	 * Keys and values from the start extras. While it is empty, isShown passes every item and
	 * fillInfo drops every remark that holds a placeholder.
	 */
	private final HashMap<String, String> mInfo = new HashMap<String, String>();

	public static Context getContext() { return mContext; }

	/**
	 * Shared by the last item of most pages, so one edit changes the menu line on all of them.
	 */
	private final static String MENU_TEXT = "메뉴 버튼: 메뉴를 열어 다른 기기 화면으로 이동합니다.";

	/** One element of a page: marker line image id (0 = none), info text id, key of the info extras (or null), text, page. */
	private static class Item {
		final int image, text, page;
		final String key, str;

		Item(int image, int text, String key, String str, int page) {
			this.image = image;
			this.text = text;
			this.key = key;
			this.str = str;
			this.page = page;
		}
	}

	private static Item I(int image, int text, String str) { return new Item(image, text, null, str, 0); }
	private static Item I(int image, int text, String key, String str) { return new Item(image, text, key, str, 0); }
	/**
	 * Puts the item on page 1; only the 64000 table uses it, matching the page count of 2 set in
	 * setChangeScreen.
	 */
	private static Item P(int image, int text, String key, String str) { return new Item(image, text, key, str, 1); }


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.i(TAG, "------------------ [START - ManualActivity] ------------------");

		mContext = this;
		MainActivity.mManualActivity = this;

		// A missing extra gives -1, which getTitle rejects, so the activity finishes at once.
		int nScreenId = getIntent().getIntExtra("ScreenId", -1);

		// 화면 정보 ("Key:Value/..." 문자열)
		for (String extra : new String[] { "HeatInfo", "EtcMultiInfo", "ConcentInfo", "VentiInfo", "HeatPopInfo" })
		{
			String info = getIntent().getStringExtra(extra);
			if (info == null) continue;

			// Example: "Room:3/Batch:0" gives Room=3 and Batch=0. A key that appears again, in the
			// same or a later extra, replaces the earlier value.
			for (String pair : info.split("/"))
			{
				int i = pair.indexOf(':');
				// i > 0 skips pairs without a colon and pairs with an empty key such as ":5".
				// "Boiler:" stores an empty value, which isShown treats as shown because it is not
				// "0".
				if (i > 0) mInfo.put(pair.substring(0, i), pair.substring(i + 1));
			}
		}
		int nLightCnt = getIntent().getIntExtra("EtcMultiPopInfo", 0);
		// Only a positive count is stored. Storing it also makes mInfo non-empty, which turns on
		// the key filter for keyed items.
		if (nLightCnt > 0) mInfo.put("LightCount", String.valueOf(nLightCnt));

		AllLayout = new RelativeLayout(this);
		AllLayout.setLayoutParams(new RelativeLayout.LayoutParams(WpadScale.getWidthPixels(), WpadScale.getHeightPixels()));
		// The layout is registered with the base class before it becomes the content view.
		super.setAllLayoutRegistration(AllLayout);
		setContentView(AllLayout);

		// Must come before setChangeScreen, which calls setFinishTimerReset on this timer.
		super.setFinishTimerCreate(30);

		if (setChangeScreen(nScreenId) == false)
		{
			Log.e(TAG, "[Error] ScreenId Out of range (" + nScreenId + ")");
			finish();
		}
	}


	@Override
	protected void onDestroy()
	{
		// The opener's run flag is cleared, so its next StartManual launches the manual again. Only
		// one manual runs at a time, and a popup may open a main screen's page (51000), so both are.
		PopupActivity.setManualActivityRun(false);
		MainActivity.setManualActivityRun(false);

		// Cleared only if no newer instance has replaced it.
		if (MainActivity.mManualActivity == this) MainActivity.mManualActivity = null;
		if (mContext == this) mContext = null;

		super.onDestroy();
		Log.i(TAG, "****************** [END   - ManualActivity] ******************");
	}


	@Override
	protected boolean onChangeScreen(int nScreenId)
	{
		super.onChangeScreen(nScreenId);
		mInfo.clear();				// the start extras describe the screen of the first page only
		// After the clear, every item of the new page shows, and remarks such as "(방 {Room}곳)" are
		// removed.
		return setChangeScreen(nScreenId);
	}


	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);

		// Only the finger lift acts, so a press and its release count as one action.
		if (event.getAction() != MotionEvent.ACTION_UP) return;

		try
		{
			// Touching anywhere on the background closes the manual.
			if (v.getId() == mBackgroundId)
			{
				Sound().Play(101);
				finish();
			}
			else if (v.getId() == 64102 && mPage > 0)					// Ventilation_MANUAL PREV_BTN
			{
				Sound().Play(101);
				mPage--;
				Draw_Page();
			}
			else if (v.getId() == 64103 && mPage < mPageCount - 1)		// Ventilation_MANUAL NEXT_BTN
			{
				Sound().Play(101);
				mPage++;
				Draw_Page();
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception] onTouchEvent(View v, MotionEvent event)");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}


	/**
	 * Shows the manual page of nScreenId from its first page; an unknown id changes nothing and
	 * gives false.
	 */
	private boolean setChangeScreen(int nScreenId)
	{
		// getTitle and getItems cover the same ids, so a non-null title also means the page has an
		// item table.
		if (getTitle(nScreenId) == null)
		{
			Log.e(TAG, "[setChangeScreen] Unknown ScreenId " + nScreenId);
			return false;
		}

		mCurrentScreenId = nScreenId;
		mBackgroundId = nScreenId + 100;			// IMAGE.BACKGROUND = BASE + 100
		// Every switch starts on the first page. mPageCount is 2 only for 64000, the one table
		// with page-1 items.
		mPage = 0;
		mPageCount = (nScreenId == 64000) ? 2 : 1;
		Draw_Page();
		// Each accepted switch restarts the finish timer.
		super.setFinishTimerReset();
		return true;
	}


	private void Draw_Page()
	{
		// Without this, each redraw would stack new views over the old ones.
		AllLayout.removeAllViews();

		// Covers the whole 1280 x 800 panel and carries mBackgroundId, the id the touch handler
		// matches to close the page.
		WpadImageView Background = new WpadImageView(this, 1, 1280, 800, 0, 0, mBackgroundId);
		Background.setBackgroundColor(Color.rgb(0x14, 0x20, 0x2E));
		ViewRegistration(AllLayout, Background, 0, 0);

		WpadTextView Title = new WpadTextView(this, false, 1200, 90, Gravity.CENTER, Color.WHITE, 44, true, mCurrentScreenId);
		ViewRegistration(AllLayout, Title, 40, 15);
		Title.setText("사용 설명서 - " + getTitle(mCurrentScreenId));

		ArrayList<Item> items = new ArrayList<Item>();
		for (Item item : getItems(mCurrentScreenId))
		{
			// Only items of the current page that pass the info filter get a row, so rows close up
			// without gaps.
			if (item.page == mPage && isShown(item)) items.add(item);
		}

		// 안내 줄: 표시선 + 설명 (화면 높이 110 ~ 740 에 나눠 배치)
		int step = Math.min(90, 600 / Math.max(1, items.size()));
		for (int i = 0; i < items.size(); i++)
		{
			Item item = items.get(i);
			// With 5 rows of 90, the last row starts at 120 + 90 * 4 = 480 and ends at 570.
			int y = 120 + step * i;

			if (item.image != 0)
			{
				WpadImageView Line = new WpadImageView(this, 0, 70, 6, 0, 0, item.image);
				Line.setBackgroundColor(Color.parseColor("#ff7d00"));
				// The 6 px marker sits in the vertical middle of its row: y + step/2 - 3.
				ViewRegistration(AllLayout, Line, 60, y + step / 2 - 3);
			}

			// Font size follows row height: a step of 90 gives 36, capped to 32; a step of 60
			// gives 24.
			WpadTextView Text = new WpadTextView(this, false, 1100, step, Gravity.LEFT | Gravity.CENTER_VERTICAL, Color.WHITE, Math.min(32, step * 2 / 5), false, item.text);
			ViewRegistration(AllLayout, Text, 150, y);
			Text.setText(fillInfo(item.str));
		}

		// Paging controls appear only on multi-page manuals, whose ids are the ones onTouchEvent
		// checks.
		if (mPageCount > 1)
		{
			WpadImageView PrevBtn = new WpadImageView(this, 1, 120, 80, R.drawable.top_but_back, R.drawable.top_but_back_p, 64102);
			ViewRegistration(AllLayout, PrevBtn, 440, 710);
			// INVISIBLE rather than GONE keeps the page text and the other button in place.
			PrevBtn.setVisibility(mPage > 0 ? View.VISIBLE : View.INVISIBLE);

			WpadTextView PageText = new WpadTextView(this, false, 160, 80, Gravity.CENTER, Color.WHITE, 36, true, 64202);
			ViewRegistration(AllLayout, PageText, 560, 710);
			// Shown one-based, for example "1 / 2" on the first page.
			PageText.setText((mPage + 1) + " / " + mPageCount);

			WpadImageView NextBtn = new WpadImageView(this, 1, 120, 80, R.drawable.top_but_next, R.drawable.top_but_next_p, 64103);
			ViewRegistration(AllLayout, NextBtn, 720, 710);
			NextBtn.setVisibility(mPage < mPageCount - 1 ? View.VISIBLE : View.INVISIBLE);
		}
	}


	/** Without any info every element shows; with info, an element with a key needs a value other than 0. */
	private boolean isShown(Item item)
	{
		if (item.key == null || mInfo.isEmpty()) return true;
		String value = mInfo.get(item.key);
		// Example: with info "Batch:0", both batch items hide; info that lacks a "Boiler" key
		// hides the boiler item.
		return value != null && !value.equals("0");
	}


	private String fillInfo(String str)
	{
		// Every stored key is tried, so "{Room}" becomes "3" when Room=3 is present.
		for (String key : mInfo.keySet()) str = str.replace("{" + key + "}", mInfo.get(key));
		// Removes a bracketed remark, with the spaces before it, when a placeholder is still left
		// inside it. "열립니다. (방 {Room}곳)" with no Room becomes "열립니다.", while a filled remark
		// stays.
		return str.replaceAll("\\s*\\([^()]*\\{[^()]*\\}[^()]*\\)", "");
	}


	/**
	 * A null return marks an unsupported id. Several ids share one title, such as 59000, 63000 and
	 * 64000.
	 */
	private static String getTitle(int nScreenId)
	{
		switch (nScreenId)
		{
			case 51000: return "거실 조명";
			case 52000: return "거실조명 그룹설정";
			case 53000: case 54000: return "조명";
			case 54500: return "방 조명";
			case 55000: return "난방";
			case 55400: return "방 난방 설정";
			case 55700: return "보일러 설정";
			case 56000: return "가스";
			case 56500: return "쿡탑콘센트";
			case 57000: return "도어락";
			case 58000: return "콘센트";
			case 58500: return "콘센트 설정";
			case 59000: case 63000: case 64000: return "환기";
			case 59500: return "환기 예약";
			case 60000: return "실내 공기질";
			case 61000: return "실내환경 정보";
			case 62000: return "전기레인지";
			default: return null;
		}
	}


	/**
	 * Array order is the top-to-bottom order of the rows. An unknown id gives an empty table, so
	 * only the background and title are drawn.
	 */
	private static Item[] getItems(int nScreenId)
	{
		switch (nScreenId)
		{
			case 51000:	// HdcLivingLight_MANUAL
				return new Item[] {
					I(0, 51200, "조그 다이얼: 돌려서 선택한 조명의 밝기를 조절합니다."),
					I(51101, 51201, "디밍 조명: 밝기 단계를 표시하고, 누르면 켜고 끕니다."),
					I(51102, 51202, "색온도 조명: 누르면 조명의 색온도를 바꿉니다."),
					I(51103, 51203, MENU_TEXT) };
			case 52000:	// HdcLivingGroup_MANUAL
				return new Item[] {
					I(52101, 52200, "조명 그림: 그룹으로 묶을 조명을 눌러 선택합니다."),
					I(0, 52201, "선택한 조명은 그룹 버튼 하나로 함께 켜고 끕니다."),
					I(0, 52202, "저장한 그룹은 거실 조명 화면에 적용됩니다."),
					I(52102, 52203, MENU_TEXT) };
			case 53000:	// EtcLivingLight_MANUAL
				return new Item[] {
					I(53101, 53201, "조명 영역: 각 조명을 눌러 켜고 끕니다."),
					I(53102, 53202, "일괄 영역: 모든 조명을 한 번에 켜거나 끕니다."),
					I(0, 53203, "켜진 조명은 밝게, 꺼진 조명은 어둡게 표시됩니다."),
					I(53103, 53204, MENU_TEXT) };
			case 54000:	// EtcMultiLight_MANUAL
				return new Item[] {
					I(54101, 54201, "방 영역: 방마다 조명 상태를 표시하고, 누르면 방 조명 화면이 열립니다. (방 {RoomCount}곳)"),
					I(54102, 54202, "일괄 영역: 모든 방의 조명을 한 번에 켜거나 끕니다."),
					I(0, 54203, "켜진 조명이 있는 방은 밝게 표시됩니다."),
					I(54103, 54204, "KccDim", "디밍 버튼: 위쪽의 네 버튼으로 조명 밝기(일반/공부/감성/휴식)를 고릅니다."),
					I(54104, 54205, MENU_TEXT) };
			case 54500:	// EtcMultiLightPop_MANUAL
				return new Item[] {
					I(54601, 54701, "조명 영역: 방의 조명을 하나씩 켜고 끕니다. (조명 {LightCount}개)"),
					I(54602, 54702, "모두 켜기: 방의 조명을 모두 켭니다."),
					I(54603, 54703, "모두 끄기: 방의 조명을 모두 끕니다."),
					I(54604, 54704, "닫기 버튼: 방 조명 화면을 닫습니다.") };
			case 55000:	// Heating_MANUAL
				return new Item[] {
					I(55101, 55201, "Batch", "일괄 켜기: 모든 방의 난방을 켭니다."),
					I(55102, 55202, "Batch", "일괄 끄기: 모든 방의 난방을 끄거나 외출/일시정지로 둡니다."),
					I(55103, 55203, "Boiler", "보일러 버튼: 보일러 설정 화면을 엽니다."),
					I(55104, 55204, "방 이름: 누르면 방 난방 설정 화면이 열립니다. (방 {Room}곳)"),
					I(55105, 55205, "상태: 난방, 외출, 예약, 취침 등 방의 운전 상태를 표시합니다."),
					I(55106, 55206, "밸브: 난방 밸브가 열려 있는지 표시합니다."),
					I(55107, 55207, "켜기/끄기: 방의 난방을 켜거나 끕니다."),
					I(55108, 55208, "현재 온도: 방의 지금 온도입니다."),
					I(55109, 55209, "설정 온도: 맞춰 둔 희망 온도입니다."),
					I(55110, 55210, MENU_TEXT) };
			case 55400:	// HeatingPop_MANUAL
				return new Item[] {
					I(55501, 55601, "제목: 방 이름과 설정 탭(기본/예약/취침)을 고릅니다."),
					I(55502, 55602, "밸브: 난방 밸브가 열려 있는지 표시합니다."),
					I(55503, 55603, "켜기/끄기: 방의 난방을 켜거나 끕니다."),
					I(55504, 55604, "현재 온도: 방의 지금 온도입니다."),
					I(55505, 55605, "설정 온도: 맞춰 둔 희망 온도입니다."),
					I(55506, 55606, "온도 조절: 위/아래 버튼으로 설정 온도를 바꿉니다."),
					I(55507, 55607, "Reserve", "예약 시간: 난방할 시간대를 고릅니다."),
					I(55508, 55608, "Reserve", "예약표: 켜진 칸의 시간에 난방합니다."),
					I(55509, 55609, "Sleep", "취침 운전 시간: 취침 운전을 할 시간을 정합니다."),
					I(55510, 55610, "Sleep", "취침 설정 온도: 취침 중 유지할 온도를 정합니다.") };
			case 55700:	// HeatingBoilerPop_MANUAL
				return new Item[] {
					I(55801, 55901, "난방수 온도: 난방에 쓰는 물의 온도를 정합니다."),
					I(55802, 55902, "온수 온도: 수도에서 나오는 더운물의 온도를 정합니다."),
					I(55803, 55903, "동파 방지: 켜 두면 배관이 얼지 않도록 보일러를 돌립니다."),
					I(55804, 55904, "에러 코드: 보일러에 이상이 있으면 코드를 표시합니다.") };
			case 56000:	// Gas_MANUAL
				return new Item[] {
					I(56101, 56201, "상태: 가스 밸브가 열려 있는지 닫혀 있는지 표시합니다."),
					I(56102, 56202, "잠금 버튼: 가스 밸브를 잠급니다. 열기는 밸브에서 직접 합니다."),
					I(56103, 56203, MENU_TEXT) };
			case 56500:	// CookTopConcent_MANUAL
				return new Item[] {
					I(56601, 56701, "상태: 쿡탑 콘센트에 전원이 들어와 있는지 표시합니다."),
					I(56602, 56702, "차단 버튼: 쿡탑 콘센트의 전원을 끊습니다."),
					I(56603, 56703, MENU_TEXT) };
			case 57000:	// Doorlock_MANUAL
				return new Item[] {
					I(57101, 57201, "상태: 현관문이 열려 있는지 닫혀 있는지 표시합니다."),
					I(57102, 57202, "열기 버튼: 현관문을 엽니다."),
					I(57103, 57203, MENU_TEXT) };
			case 58000:	// EtcConcent_MANUAL (its text ids start at +200)
				return new Item[] {
					I(58101, 58200, "콘센트 영역: 방마다 콘센트 상태를 표시하고, 누르면 콘센트 설정 화면이 열립니다. (콘센트 {ConcentCount}개)"),
					I(58102, 58201, "일괄 영역: 모든 콘센트를 한 번에 켜거나 끕니다."),
					I(58103, 58202, MENU_TEXT) };
			case 58500:	// EtcConcentPop_MANUAL
				return new Item[] {
					I(58601, 58701, "대기전력 차단: 켜 두면 쓰지 않을 때 흐르는 대기전력을 끊습니다."),
					I(58602, 58702, "차단 설정: 대기전력을 끊을 기준값을 정합니다."),
					I(58603, 58703, "닫기 버튼: 콘센트 설정 화면을 닫습니다.") };
			case 59000:	// Venti_MANUAL
				return new Item[] {
					I(59101, 59201, "예약 버튼: 환기 예약 화면을 엽니다."),
					I(59102, 59202, "풍량: 바람 세기를 고릅니다."),
					I(59103, 59203, "타이머: 정한 시간이 지나면 환기를 끕니다."),
					I(59104, 59204, "ByPass", "바이패스: 바깥 공기를 열교환 없이 그대로 들입니다."),
					I(59105, 59205, "Heater", "히터: 들어오는 공기를 데웁니다."),
					I(59106, 59206, MENU_TEXT) };
			case 59500:	// VentiPop_MANUAL
				return new Item[] {
					I(59601, 59701, "오전/오후: 예약표의 오전과 오후를 바꿔 봅니다."),
					I(59602, 59702, "시간 칸: 눌러서 그 시간의 환기 세기를 정합니다."),
					I(59603, 59703, "예약 켜기/끄기: 예약 운전을 켜거나 끕니다.") };
			case 60000:	// InAirQual_MANUAL
				return new Item[] {
					I(60101, 60201, "정보 버튼: 실내환경 정보 화면으로 이동합니다."),
					I(60102, 60202, "환기 버튼: 환기 화면으로 이동합니다."),
					I(60104, 60204, "LED 밝기: 센서 표시등의 밝기를 정합니다."),
					I(60105, 60205, "팬 모드: 센서 팬이 도는 방식을 정합니다."),
					I(60103, 60203, MENU_TEXT) };
			case 61000:	// AirInfo_MANUAL
				return new Item[] {
					I(61101, 61201, "시간대: 볼 측정 시간대를 고릅니다."),
					I(61102, 61202, "확인 버튼: 실내 공기질 화면으로 돌아갑니다."),
					I(61103, 61203, MENU_TEXT) };
			case 62000:	// ElecRange_MANUAL
				return new Item[] {
					I(62101, 62201, "화구: 화구마다 사용 상태와 세기를 표시합니다."),
					I(62102, 62202, "하이라이트 화구: 상판 아래 열선이 달아올라 모든 용기를 데웁니다."),
					I(62103, 62203, "인덕션 화구: 인덕션 전용 용기만 데웁니다."),
					I(62104, 62204, "전체 끄기: 모든 화구를 끕니다."),
					I(62105, 62205, MENU_TEXT) };
			case 63000:	// VentiPop_Easymode_MANUAL
				return new Item[] {
					I(63101, 63201, "예약 버튼: 환기 예약 화면을 엽니다."),
					I(63102, 63202, "풍량: 바람 세기를 고릅니다."),
					I(63103, 63203, "타이머: 정한 시간이 지나면 환기를 끕니다."),
					I(63104, 63204, "ByPass", "바이패스: 바깥 공기를 열교환 없이 그대로 들입니다."),
					I(63105, 63205, "Heater", "히터: 들어오는 공기를 데웁니다."),
					I(63106, 63206, MENU_TEXT) };
			case 64000:	// Ventilation_MANUAL, two pages (PREV_BTN / NEXT_BTN, PAGE_TEXT)
				return new Item[] {
					I(64104, 64203, "바람 그림: 지금 환기되는 공기의 흐름을 보여 줍니다."),
					I(64105, 64204, "현재 상태: 운전 모드와 풍량을 표시합니다."),
					I(64106, 64205, "전원: 환기를 켜거나 끕니다."),
					I(64107, 64206, "예약: 환기 예약 화면을 엽니다."),
					I(64101, 64201, MENU_TEXT),
					P(64108, 64207, null, "자동: 공기 상태에 맞춰 스스로 운전합니다."),
					P(64109, 64208, null, "풍량: 바람 세기를 고릅니다."),
					P(64110, 64209, null, "타이머: 정한 시간이 지나면 환기를 끕니다."),
					P(64111, 64210, null, "필터: 필터를 갈았으면 필터 교체 알림을 지웁니다."),
					P(64112, 64211, null, "모드 안내: 자연환기, 내부순환, 외기청정 같은 운전 모드를 알려 줍니다.") };
			default:
				return new Item[0];
		}
	}
}
