/*
 * Stand-in (not the maker's code): a text view of a fixed design size. A touchable one reports its
 * touches to the hosting WpadActivity's onTouchEvent(View, MotionEvent), like a button.
 */
package kr.co.evnoto.wallpadsupport;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

public class WpadTextView extends TextView {
    final int mDesignW;
    final int mDesignH;
    private final boolean mTouchable;

    /**
     * @param textSizePx text size in design pixels
     * @param bold       bold typeface when true
     * @param id         the view id that onTouchEvent handlers match
     */
    public WpadTextView(Context ctx, boolean touchable, int w, int h, int gravity, int textColor, int textSizePx, boolean bold, int id) {
        super(ctx);
        mDesignW = w;
        mDesignH = h;
        mTouchable = touchable;
        setGravity(gravity);
        setTextColor(textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, WpadScale.getHeight(textSizePx));
        setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        setId(id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchable) return super.onTouchEvent(event);
        if (isEnabled() && getContext() instanceof WpadActivity) {
            ((WpadActivity) getContext()).onTouchEvent(this, event);
        }
        return true;
    }
}
