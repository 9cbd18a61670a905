package kr.co.evnoto.wallpadhomectrl.declare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artncore.wallpadapi.WallPadDevAPI;
import com.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kr.co.evnoto.wallpadsupport.WpadScreen;

/**
 * 히든메뉴용 트랜잭션 표시 객체: while the hidden menu is on, shows the device data changes of the
 * current screen's API(s) in a small text box over the screen. Each watched API gets its own
 * change broadcast action; every change adds one line (time, API, entry name, STATUS) and the box
 * keeps the last MAX_LINE lines. Close() releases the actions and removes the box.
 */
public class TransactionDisplay {
	private final static String TAG = "TransactionDisplay";
	private final static int MAX_LINE = 5;
	private final static int AUTO_HIDE_MS = 5000;
	private static int mSerial = 0;

	/**
	 * APIList(wpapi.__SubAPI, #정보, Display 명칭): the APIs to watch, each with its device or room
	 * index and the name to display.
	 */
	public static class APIList {
		private final ArrayList<WallPadDevAPI> mApi = new ArrayList<WallPadDevAPI>();
		private final ArrayList<Integer> mIndex = new ArrayList<Integer>();
		private final ArrayList<String> mName = new ArrayList<String>();

		public void Add(WallPadDevAPI api, int index, String name) {
			mApi.add(api);
			mIndex.add(index);
			mName.add(name);
		}
	}

	private final APIList mApiList;
	private final boolean mAutoHide;
	private final WpadScreen mScreen;
	private final TextView mText;
	private final ArrayList<String> mLines = new ArrayList<String>();
	private final ArrayList<WallPadDevAPI> mWatchApi = new ArrayList<WallPadDevAPI>();
	private final ArrayList<String> mWatchAction = new ArrayList<String>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Watches one API (null shows an empty box). With bAutoHide the box hides itself AUTO_HIDE_MS
	 * after the last change, so it does not keep covering the screen.
	 */
	public TransactionDisplay(boolean bAutoHide, WallPadDevAPI api, WpadScreen screen) {
		this(bAutoHide, single(api), screen);
	}

	public TransactionDisplay(APIList apiList, WpadScreen screen) {
		this(false, apiList, screen);
	}

	private static APIList single(WallPadDevAPI api) {
		APIList list = new APIList();
		list.Add(api, -1, "");
		return list;
	}

	private TransactionDisplay(boolean bAutoHide, APIList apiList, WpadScreen screen) {
		mApiList = apiList;
		mAutoHide = bAutoHide;
		mScreen = screen;

		mText = new TextView(screen.getContext());
		mText.setBackgroundColor(0xB0000000);
		mText.setTextColor(Color.YELLOW);
		mText.setTextSize(14);
		mText.setPadding(8, 4, 8, 4);
		mText.setText("[TransactionDisplay]");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		screen.getLayout().addView(mText, params);

		try {
			int serial = ++mSerial;
			IntentFilter filter = new IntentFilter();
			for (WallPadDevAPI api : apiList.mApi) {
				if (api == null || mWatchApi.contains(api)) continue;

				String action = "kr.co.evnoto.wallpadhomectrl.BR_TRANSACTION(" + serial + "_" + mWatchApi.size() + ")";
				mWatchApi.add(api);
				mWatchAction.add(action);
				api.regChangedBR(action);
				filter.addAction(action);
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				screen.getContext().registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
			else
				screen.getContext().registerReceiver(mReceiver, filter);
		}
		catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) {
			Log.e(TAG, "[Exception] TransactionDisplay()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int k = mWatchAction.indexOf(intent.getAction());
			if (k < 0) return;

			WallPadDevAPI api = mWatchApi.get(k);
			byte status = intent.getByteExtra("STATUS", (byte) 0xF0);
			String head = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date()) + " " + api.getClass().getSimpleName();

			// One line per entry of this API that the change concerns (its index, or all for -1).
			boolean bShown = false;
			for (int i = 0; i < mApiList.mApi.size(); i++) {
				int index = mApiList.mIndex.get(i);
				if (mApiList.mApi.get(i) != api || (index != -1 && status != -1 && index != status)) continue;

				addLine(head + " " + mApiList.mName.get(i) + " STATUS=" + status);
				bShown = true;
			}
			if (!bShown) addLine(head + " STATUS=" + status);
		}
	};

	private void addLine(String line) {
		Log.i(TAG, line);
		mLines.add(line);
		while (mLines.size() > MAX_LINE) mLines.remove(0);

		StringBuilder sb = new StringBuilder();
		for (String s : mLines) sb.append(sb.length() > 0 ? "\n" : "").append(s);
		mText.setText(sb.toString());
		mText.setVisibility(View.VISIBLE);
		mText.bringToFront();

		if (mAutoHide) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mText.setVisibility(View.INVISIBLE);
				}
			}, AUTO_HIDE_MS);
		}
	}

	public void Close() {
		try {
			mHandler.removeCallbacksAndMessages(null);
			mScreen.getLayout().removeView(mText);
			for (int i = 0; i < mWatchApi.size(); i++) mWatchApi.get(i).unregChangedBR(mWatchAction.get(i));
			mScreen.getContext().unregisterReceiver(mReceiver);
		}
		catch (RuntimeException e) {
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e) {
			Log.e(TAG, "[Exception] Close()");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}
}
