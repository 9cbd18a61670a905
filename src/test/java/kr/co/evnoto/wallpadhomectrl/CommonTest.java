package kr.co.evnoto.wallpadhomectrl;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Common's popup size: a popup opened from a screen has a 990 x 680 window. */
public class CommonTest extends AppTestBase {
    @Test
    public void popupSize() {
        MainActivity main = startMain(1022);
        tap(main, 1204);
        ActivityController<PopupActivity> popup = openPopup(main);
        WindowManager.LayoutParams window = popup.get().getWindow().getAttributes();
        assertEquals(990, window.width);
        assertEquals(680, window.height);
        close(main, popup);
    }
}
