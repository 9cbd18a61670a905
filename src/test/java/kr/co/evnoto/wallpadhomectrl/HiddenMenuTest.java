package kr.co.evnoto.wallpadhomectrl;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** The hidden menu's transaction display: a screen built while it is on shows its device's changes. */
public class HiddenMenuTest extends AppTestBase {
    @Test
    public void screenBuiltInTheHiddenMenuShowsItsDeviceChanges() {
        MainActivity main = startMain(1022);
        for (int i = 0; i < 3; i++) {
            tap(main, 1220);
            tap(main, 1221);
        }
        assertTrue(MainActivity.getHideMenuOn());
        main.ChangeScreen(1022);
        idle(200);
        tap(main, 7720);                            // the first room's on/off
        ViewGroup body = view(main, 1004);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < body.getChildCount(); i++)
            if (body.getChildAt(i) instanceof TextView) shown.append(((TextView) body.getChildAt(i)).getText()).append('\n');
        assertTrue(shown.toString(), shown.toString().contains("HeatingV2API"));
    }
}
