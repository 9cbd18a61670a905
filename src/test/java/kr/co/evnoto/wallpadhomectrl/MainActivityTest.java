/*
 * Drives MainActivity from startMain with a start screen id and checks the title in view 1300 and
 * the body in view 1004. It then exercises the top-bar buttons, the 30 s auto-finish and the
 * hidden-menu press sequence. Timed behaviour is checked by advancing the looper with idle.
 * Settings are written before startMain so the started screen sees them.
 */
package kr.co.evnoto.wallpadhomectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** MainActivity itself: the start, the top-bar buttons, the hidden menu and the 30 s auto-finish. */
public class MainActivityTest extends AppTestBase {
    /**
     * Reads the title bar text, for example "가스" for start id 1031.
     */
    private static String title(MainActivity main) {
        return ((TextView) view(main, 1300)).getText().toString();
    }

    private static boolean screenShown(MainActivity main) {
        return ((ViewGroup) view(main, 1004)).getChildCount() > 1;     // the body holds more than its background
    }

    /**
     * Alternates taps on 1220 and 1221 three times, six presses in all. No idle runs between them,
     * so each press lands within the 1 s window that hiddenMenuNeedsEachPressWithin1sAndNormalMode
     * checks.
     */
    private static void enterHiddenMenu(MainActivity main) {
        for (int i = 0; i < 3; i++) {
            tap(main, 1220);
            tap(main, 1221);
        }
    }

    @Test
    public void startShowsTheStartIdElseLighting() {
        MainActivity main = startMain(1031);
        assertEquals("가스", title(main));
        assertTrue(screenShown(main));

        // An id of 0 names no screen, so the start falls back to lighting ("조명").
        main = startMain(0);
        assertEquals("조명", title(main));
        assertTrue(screenShown(main));
    }

    @Test
    public void startInSampleMode() {
        setting("샘플모드", "샘플모드,[사용함]");
        MainActivity main = startMain(0);
        assertEquals("조명", title(main));
        assertTrue(screenShown(main));
        assertEquals("도어락", title(startMain(1041)));
    }

    @Test
    public void homeFinishesWithHomeButton() {
        MainActivity main = startMain(1031);
        // Button 1200 finishes main and leaves "HomeButton" as Finish_Kind in the result intent.
        tap(main, 1200);
        assertTrue(main.isFinishing());
        assertEquals("HomeButton", shadowOf(main).getResultIntent().getStringExtra("Finish_Kind"));
    }

    @Test
    public void ventilationBackButtonReturnsToVentilation() {
        MainActivity main = startMain(1031);
        main.setVentilBackBtnVisible(true);         // as a screen shows it
        tap(main, 1206);
        assertEquals("환기", title(main));
        assertFalse(view(main, 1206).getVisibility() == View.VISIBLE);
    }

    @Test
    public void finishesItselfAfter30sWithoutTouch() {
        MainActivity main = startMain(1031);
        // At 29 s main still runs; another 1.5 s passes the 30 s mark, so main finishes with
        // "FinishTimer".
        idle(29000);
        assertFalse(main.isFinishing());
        idle(1500);
        assertTrue(main.isFinishing());
        assertEquals("FinishTimer", shadowOf(main).getResultIntent().getStringExtra("Finish_Kind"));
    }

    @Test
    public void hiddenMenuStopsTheTimerButAPopupEndingOnItsTimerStillFinishesMain() {
        MainActivity main = startMain(1022);
        enterHiddenMenu(main);
        assertTrue(MainActivity.getHideMenuOn());
        // The hidden menu shows itself by turning view 1100 red.
        assertEquals(Color.RED, ((ColorDrawable) view(main, 1100).getBackground()).getColor());

        tap(main, 1204);
        ActivityController<PopupActivity> popup = openPopup(main);
        // The popup's own timer ends it after 30.5 s, while main stays open because the hidden
        // menu stopped main's timer. Only when close hands the popup's ending back does main
        // finish as well.
        idle(30500);
        assertTrue(popup.get().isFinishing());
        assertFalse(main.isFinishing());
        close(main, popup);
        assertTrue(main.isFinishing());
    }

    @Test
    public void hiddenMenuNeedsEachPressWithin1sAndNormalMode() {
        MainActivity main = startMain(1031);
        tap(main, 1220);
        idle(1000);                                 // 1.6 s since the first press: the count starts over
        // After the restart, the remaining five presses do not make up a full sequence, so the
        // menu stays off.
        tap(main, 1221);
        tap(main, 1220);
        tap(main, 1221);
        tap(main, 1220);
        tap(main, 1221);
        assertFalse(MainActivity.getHideMenuOn());

        // Sample mode blocks the hidden menu even when the full six-press sequence arrives in
        // time.
        setting("샘플모드", "샘플모드,[사용함]");
        enterHiddenMenu(startMain(1031));
        assertFalse(MainActivity.getHideMenuOn());
    }
}
