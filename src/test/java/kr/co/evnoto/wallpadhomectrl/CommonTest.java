package kr.co.evnoto.wallpadhomectrl;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import kr.co.evnoto.wallpadhomectrl.declare.Common;

/** Common's coordinate rules: body and popup positions of the 1280 x 800 design, the popup size. */
public class CommonTest extends AppTestBase {
    @Test
    public void coordinatesAndPopupSize() {
        assertEquals(300, Common.ImgPosion.GetX(300));
        assertEquals("the body starts under the 110 px top bar", 0, Common.ImgPosion.GetY(110));
        assertEquals(0, Common.PopupNomalMarginLEFT(145));
        assertEquals(0, Common.PopupNomalMarginTOP(60));
        assertEquals(0, Common.PopupAlarmMarginLEFT(145));
        assertEquals(0, Common.PopupAlarmMarginTOP(110));
        assertEquals(990, Common.getPopupScreenSize_W(0));
        assertEquals(680, Common.getPopupScreenSize_H(0));
        assertEquals(0, Common.getPopupScreenSize_W(1));

        MainActivity main = startMain(1022);
        tap(main, 1204);
        ActivityController<PopupActivity> popup = openPopup(main);
        WindowManager.LayoutParams window = popup.get().getWindow().getAttributes();
        assertEquals(990, window.width);
        assertEquals(680, window.height);
        close(main, popup);
    }
}
