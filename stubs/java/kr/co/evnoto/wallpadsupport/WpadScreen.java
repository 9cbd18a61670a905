/*
 * Stand-in (not the maker's code): the base of every screen. A screen lives in a WpadActivity's
 * layout; the activity passes it the touches of the Wpad views, the broadcasts whose actions the
 * screen added, and popup results, and closes it when another screen replaces it.
 */
package kr.co.evnoto.wallpadsupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.LinkedHashSet;
import java.util.Set;

public class WpadScreen {
    private final Context mContext;
    private final RelativeLayout mLayout;
    final Set<String> mBrActions = new LinkedHashSet<>();
    private boolean mClosed;

    /** context is the hosting activity, layout its screen area. */
    public WpadScreen(Context context, RelativeLayout layout) {
        mContext = context;
        mLayout = layout;
    }

    public Context getContext() {
        return mContext;
    }

    public RelativeLayout getLayout() {
        return mLayout;
    }

    /** Adds view v to parent at the design position (x, y); a view already in parent is moved. */
    public void ViewRegistration(RelativeLayout parent, View v, int x, int y) {
        WpadUtil.ViewRegistration(parent, v, x, y);
    }

    public WpadActivity.SoundPlayer Sound() {
        return WpadActivity.SOUND;
    }

    /** Broadcasts with this action go to onBrReceive while this is the current screen. */
    public void addBrActionFilter(String action) {
        mBrActions.add(action);
        if (activity() != null) activity().updateReceiver();
    }

    public void removeBrActionFilter(String action) {
        mBrActions.remove(action);
        if (activity() != null) activity().updateReceiver();
    }

    /** Asks the hosting activity to show screen id; true when it did. */
    public boolean setChangeScreen(int id) {
        return activity() != null && activity().ChangeScreen(id);
    }

    /** The data intent the opener passed to this popup ("PopupScreenDataIntent"), or null. */
    public Intent getScreenIntent() {
        if (!(mContext instanceof Activity)) return null;
        return ((Activity) mContext).getIntent().getParcelableExtra("PopupScreenDataIntent");
    }

    /** The result the opener's screen gets in onPopupResult when this popup closes. */
    public void setPopupResult(Intent intent) {
        ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
    }

    /** Finishes the hosting activity. */
    public void finish() {
        ((Activity) mContext).finish();
    }

    public void setFinishTimerReset() {
        if (activity() != null) activity().setFinishTimerReset();
    }

    /** Closes the screen: its broadcasts stop and onClose() runs (once). */
    public void Close() {
        if (mClosed) return;
        mClosed = true;
        mBrActions.clear();
        if (activity() != null) activity().screenClosed(this);
        onClose();
    }

    protected void onTouchEvent(View v, MotionEvent e) {
    }

    protected void onBrReceive(Intent intent) {
    }

    protected void onPopupResult(Intent data) {
    }

    protected void onClose() {
    }

    /** The user touched outside the popup window; the popup closes after this. */
    protected void onOutSideTouchExit() {
    }

    private WpadActivity activity() {
        return mContext instanceof WpadActivity ? (WpadActivity) mContext : null;
    }
}
