/*
 * Stand-in (not the maker's code): places layouts and views at design positions (1280x800 design
 * pixels, scaled by WpadScale).
 */
package kr.co.evnoto.wallpadsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class WpadUtil {
    /** Sets child's id, size (w x h) and position (x, y) and adds it to parent. */
    public static void LayoutRegistration(RelativeLayout parent, RelativeLayout child, int w, int h, int x, int y, int id) {
        child.setId(id);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WpadScale.getWidth(w), WpadScale.getHeight(h));
        lp.leftMargin = WpadScale.getWidth(x);
        lp.topMargin = WpadScale.getHeight(y);
        parent.addView(child, lp);
    }

    /** Moves a registered view to the design position (x, y); a view never placed (e.g. a button hidden from the start) stays unplaced. */
    public static void ViewMove(View view, int x, int y) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp == null) return;
        lp.leftMargin = WpadScale.getWidth(x);
        lp.topMargin = WpadScale.getHeight(y);
        view.setLayoutParams(lp);
    }

    /**
     * Adds v to parent at the design position (x, y), sized by its design size (Wpad views) or by
     * its own layout size; a view already in parent is moved.
     */
    static void ViewRegistration(RelativeLayout parent, View v, int x, int y) {
        if (v.getParent() == parent) {
            ViewMove(v, x, y);
            return;
        }
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        int w, h;
        if (v instanceof WpadImageView) {
            w = WpadScale.getWidth(((WpadImageView) v).mDesignW);
            h = WpadScale.getHeight(((WpadImageView) v).mDesignH);
        } else if (v instanceof WpadTextView) {
            w = WpadScale.getWidth(((WpadTextView) v).mDesignW);
            h = WpadScale.getHeight(((WpadTextView) v).mDesignH);
        } else if (v.getLayoutParams() != null) {
            w = v.getLayoutParams().width;
            h = v.getLayoutParams().height;
        } else {
            w = h = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.leftMargin = WpadScale.getWidth(x);
        lp.topMargin = WpadScale.getHeight(y);
        parent.addView(v, lp);
    }
}
