/*
 * Stand-in (not the maker's code): scales the design pixels of the 1280x800 panel to the pixels
 * of the display. On a 1280x800 display it is the identity.
 */
package kr.co.evnoto.wallpadsupport;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class WpadScale {
    private static final int DESIGN_W = 1280;
    private static final int DESIGN_H = 800;
    private static boolean sAutoScale = false;

    /** With true, design pixels are scaled to the display; with false they are used as they are. */
    public static void setAutoScale(boolean auto) {
        sAutoScale = auto;
    }

    public static int getWidth(int designPx) {
        return sAutoScale ? Math.round(designPx * (float) metrics().widthPixels / DESIGN_W) : designPx;
    }

    public static int getHeight(int designPx) {
        return sAutoScale ? Math.round(designPx * (float) metrics().heightPixels / DESIGN_H) : designPx;
    }

    /** The full screen width in display pixels. */
    public static int getWidthPixels() {
        return getWidth(DESIGN_W);
    }

    /** The full screen height in display pixels. */
    public static int getHeightPixels() {
        return getHeight(DESIGN_H);
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
