/*
 * Stand-in (not the maker's code): the base activity of the app. It holds the current WpadScreen
 * and passes it the Wpad views' touches, the broadcasts of its filter and popup results; it keeps
 * the auto-finish timer, reads the start screen from the launching intent, and closes a popup
 * window on a touch outside it.
 */
package kr.co.evnoto.wallpadsupport;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.LinkedHashSet;
import java.util.Set;

public class WpadActivity extends Activity {
    private static final String TAG = "WpadActivity";

    /** The start screen that API_Menu.startSubScreenActivity puts into the launching intent. */
    public static class Menu {
        private int mStartId = -1;

        public Menu() {
        }

        public int getStartId() {
            return mStartId;
        }
    }

    /**
     * The wall pad's sounds: Play(code) for key sounds (101 click/success, 102 error, ...),
     * PlayMent(code) for announcements. Here each is a short tone.
     */
    public static class SoundPlayer {
        private static final int MENT_MS = 1000;
        private ToneGenerator mTone;
        private long mMentEnd;

        public void Play(int code) {
            tone(code == 102 ? ToneGenerator.TONE_PROP_NACK : ToneGenerator.TONE_PROP_BEEP, 100);
        }

        public void PlayMent(int code) {
            Log.d(TAG, "PlayMent " + code);
            mMentEnd = SystemClock.uptimeMillis() + MENT_MS;
            tone(ToneGenerator.TONE_PROP_PROMPT, MENT_MS);
        }

        /** Milliseconds until the announcement ends. */
        public int getPlayMentRemainingTime() {
            return (int) Math.max(0, mMentEnd - SystemClock.uptimeMillis());
        }

        private void tone(int tone, int ms) {
            try {
                if (mTone == null) mTone = new ToneGenerator(AudioManager.STREAM_SYSTEM, 80);
                mTone.startTone(tone, ms);
            } catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
            }
        }
    }

    static final SoundPlayer SOUND = new SoundPlayer();

    private WpadScreen mCurrentScreen;
    private RelativeLayout mAllLayout;
    private final Set<String> mBrActions = new LinkedHashSet<>();
    private BroadcastReceiver mReceiver;
    private final Handler mFinishHandler = new Handler(Looper.getMainLooper());
    private int mFinishSec;

    private final Runnable mFinishRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent();
            intent.putExtra("Finish_Kind", "FinishTimer");
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    public SoundPlayer Sound() {
        return SOUND;
    }

    public void AppVersionLogOut() {
        try {
            Log.i(TAG, getPackageName() + " version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    /** Keeps the root layout (the full screen); it is emptied when the activity ends. */
    public void setAllLayoutRegistration(RelativeLayout allLayout) {
        mAllLayout = allLayout;
    }

    /** Adds view v to parent at the design position (x, y); a view already in parent is moved. */
    public void ViewRegistration(RelativeLayout parent, View v, int x, int y) {
        WpadUtil.ViewRegistration(parent, v, x, y);
    }

    /** Sets the window size (pixels); the last argument is not used here. */
    public void WindowReSize(int w, int h, boolean p2) {
        getWindow().setLayout(w, h);
    }

    /** The start screen of the launching intent ("MENU_START_ID"), or null when it has none. */
    public Menu getIntentParsingMenu(Intent intent) {
        if (intent == null || !intent.hasExtra("MENU_START_ID")) return null;
        Menu menu = new Menu();
        menu.mStartId = intent.getIntExtra("MENU_START_ID", -1);
        return menu;
    }

    /** Shows screen id through onChangeScreen; true when it did. */
    public boolean ChangeScreen(int id) {
        return onChangeScreen(id);
    }

    protected boolean onChangeScreen(int id) {
        return true;
    }

    /** Makes screen (or null) the current screen and closes the one before. */
    public void setCurrentScreen(WpadScreen screen) {
        WpadScreen old = mCurrentScreen;
        mCurrentScreen = screen;
        if (old != null && old != screen) old.Close();
        updateReceiver();
    }

    void screenClosed(WpadScreen screen) {
        if (mCurrentScreen == screen) mCurrentScreen = null;
        updateReceiver();
    }

    /** Touches of every Wpad view arrive here; the current screen gets them too. */
    protected void onTouchEvent(View v, MotionEvent event) {
        if (mCurrentScreen != null) mCurrentScreen.onTouchEvent(v, event);
    }

    /** Broadcasts whose action was added with addBrActionFilter. */
    protected void onBrReceive(Intent intent) {
    }

    public void addBrActionFilter(String action) {
        mBrActions.add(action);
        updateReceiver();
    }

    public void removeBrActionFilter(String action) {
        mBrActions.remove(action);
        updateReceiver();
    }

    /** Registers one receiver for the actions of the activity and of the current screen. */
    void updateReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        IntentFilter filter = new IntentFilter();
        for (String a : mBrActions) filter.addAction(a);
        if (mCurrentScreen != null) for (String a : mCurrentScreen.mBrActions) filter.addAction(a);
        if (filter.countActions() == 0 || isDestroyed()) return;
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mBrActions.contains(intent.getAction())) onBrReceive(intent);
                WpadScreen screen = mCurrentScreen;
                if (screen != null && screen.mBrActions.contains(intent.getAction())) screen.onBrReceive(intent);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        else registerReceiver(mReceiver, filter);
    }

    /** Starts the auto-finish timer: after sec seconds without a touch the activity finishes. */
    public void setFinishTimerCreate(int sec) {
        mFinishSec = sec;
        setFinishTimerReset();
    }

    public void setFinishTimerReset() {
        mFinishHandler.removeCallbacks(mFinishRunnable);
        if (mFinishSec > 0) mFinishHandler.postDelayed(mFinishRunnable, mFinishSec * 1000L);
    }

    public void setFinishTimerDestroy() {
        mFinishSec = 0;
        mFinishHandler.removeCallbacks(mFinishRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        setFinishTimerReset();
        return super.dispatchTouchEvent(ev);
    }

    /** A touch outside the (popup) window tells the current screen, then finishes. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View decor = getWindow().peekDecorView();
        if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE || (event.getActionMasked() == MotionEvent.ACTION_DOWN && decor != null
                && (event.getX() < 0 || event.getY() < 0 || event.getX() >= decor.getWidth() || event.getY() >= decor.getHeight()))) {
            if (mCurrentScreen != null) mCurrentScreen.onOutSideTouchExit();
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The result of a popup goes to the current screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCurrentScreen != null) mCurrentScreen.onPopupResult(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFinishTimerReset();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFinishHandler.removeCallbacks(mFinishRunnable);
    }

    @Override
    protected void onDestroy() {
        setFinishTimerDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mAllLayout != null) mAllLayout.removeAllViews();
        super.onDestroy();
    }
}
