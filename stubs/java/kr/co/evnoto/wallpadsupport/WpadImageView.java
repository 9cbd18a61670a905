/*
 * Stand-in (not the maker's code): an image view of a fixed design size that works as a button.
 * Types: 0 plain image (no touch), 1 button, 2 button that also reports a long press (as
 * ACTION_POINTER_DOWN, repeated while held), 3 touch area. Types 1-3 report their touches to the
 * hosting WpadActivity's onTouchEvent(View, MotionEvent); types 1 and 2 show the pressed image
 * while pressed. It holds a front (first, "off") image pair and a rear (second, "on") pair.
 */
package kr.co.evnoto.wallpadsupport;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class WpadImageView extends ImageView {
    private static final int LONG_PRESS_REPEAT_MS = 200;

    final int mDesignW;
    final int mDesignH;
    private final int mType;
    private int[] mFrontRes;        // {normal, pressed}
    private int[] mRearRes;         // {normal, pressed}
    private boolean mRear;          // the rear pair is shown
    private boolean mSelected;      // the pressed image is shown persistently
    private boolean mPressedNow;    // a finger is down on the view
    private boolean mEventOff;      // touches are not reported
    private int mDisabledRes;       // shown while mEventOff, when not 0
    private int mShownRes;
    private int mTouchDelayMs;
    private long mLastDownTime = -100000L;
    private boolean mIgnoreGesture;
    private boolean mLongPressed;

    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            mLongPressed = true;
            MotionEvent e = MotionEvent.obtain(mLastDownTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_POINTER_DOWN, getWidth() / 2f, getHeight() / 2f, 0);
            report(e);
            e.recycle();
            postDelayed(this, LONG_PRESS_REPEAT_MS);
        }
    };

    public WpadImageView(Context ctx, int type, int w, int h, int normalRes, int pressedRes, int id) {
        this(ctx, type, w, h, new int[]{normalRes, pressedRes}, new int[]{normalRes, pressedRes}, id);
    }

    /** offRes is the front pair {normal, pressed}, onRes the rear pair. */
    public WpadImageView(Context ctx, int type, int w, int h, int[] offRes, int[] onRes, int id) {
        super(ctx);
        mDesignW = w;
        mDesignH = h;
        mType = type;
        mFrontRes = offRes;
        mRearRes = onRes;
        setScaleType(ScaleType.FIT_XY);
        setId(id);
        refresh();
    }

    @Override
    public void setImageResource(int resId) {
        mShownRes = resId;
        super.setImageResource(resId);
    }

    /** The drawable id shown now. */
    public int getImageResource() {
        return mShownRes;
    }

    /** Shows the front (first, "off") image pair. */
    public void setButtonFrontImage() {
        mRear = false;
        refresh();
    }

    /** Shows the rear (second, "on") image pair. */
    public void setButtonRearImage() {
        mRear = true;
        refresh();
    }

    /** Shows the pressed image until setButtonDefaultImageID(). */
    public void setButtonPressedImageID() {
        mSelected = true;
        refresh();
    }

    public void setButtonDefaultImageID() {
        mSelected = false;
        refresh();
    }

    /** Turns the touch events off and shows disabledRes. */
    public void setButtonEventOffEnable(int disabledRes) {
        mEventOff = true;
        mDisabledRes = disabledRes;
        refresh();
    }

    /** Turns the touch events off. */
    public void setButtonEventOffEnable() {
        mEventOff = true;
    }

    /** Turns the touch events back on and shows the normal image. */
    public void setButtonEventOffDisable() {
        mEventOff = false;
        mDisabledRes = 0;
        refresh();
    }

    /** Replaces the image pair shown now. */
    public void setImageChange(int normalRes, int pressedRes) {
        if (mRear) mRearRes = new int[]{normalRes, pressedRes};
        else mFrontRes = new int[]{normalRes, pressedRes};
        refresh();
    }

    /** A press within ms of the last accepted press is ignored. */
    public void setTouchDelayMs(int ms) {
        mTouchDelayMs = ms;
    }

    private void refresh() {
        int[] pair = mRear ? mRearRes : mFrontRes;
        int res = pair[0];
        if (mEventOff && mDisabledRes != 0) res = mDisabledRes;
        else if ((mSelected || mPressedNow) && pair.length > 1 && pair[1] != 0) res = pair[1];
        setImageResource(res);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mType < 1 || mType > 3) return super.onTouchEvent(event);
        if (mEventOff || !isEnabled()) return true;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            long now = SystemClock.uptimeMillis();
            mIgnoreGesture = now - mLastDownTime < mTouchDelayMs;
            if (mIgnoreGesture) return true;
            mLastDownTime = now;
            mLongPressed = false;
            if (mType != 3) {
                mPressedNow = true;
                refresh();
            }
            if (mType == 2) postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
        } else if (mIgnoreGesture) {
            return true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(mLongPress);
            if (mPressedNow) {
                mPressedNow = false;
                refresh();
            }
            // A release off the view, or after a long press, is no tap.
            boolean outside = event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight();
            if (mLongPressed || outside) event.setAction(MotionEvent.ACTION_CANCEL);
        }
        report(event);
        return true;
    }

    private void report(MotionEvent event) {
        if (getContext() instanceof WpadActivity) {
            ((WpadActivity) getContext()).onTouchEvent(this, event);
        }
    }
}
