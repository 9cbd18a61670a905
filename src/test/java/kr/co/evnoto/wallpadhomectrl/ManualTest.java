/*
 * Opens ManualActivity from MainActivity's button 1211 and from popups, and checks the ScreenId
 * extra and the page title shown in the view whose id is the page id. A manual that is already
 * running must switch its page in place instead of a new one being started. The run flags
 * getManualActivityRun on MainActivity and PopupActivity must read false after close, so that the
 * next tap starts a fresh manual.
 */
package kr.co.evnoto.wallpadhomectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** ManualActivity: the manual page of the current screen or popup, switched while it runs, closed. */
public class ManualTest extends AppTestBase {
    /**
     * A title starting with "사용 설명서" shows that the page with this id was built.
     */
    private static String page(Activity manual, int manualId) {
        return ((TextView) view(manual, manualId)).getText().toString();      // the page title has the manual id
    }

    /**
     * A screen may not create button 1211 at all, so null counts as hidden.
     */
    private static boolean manualButtonShown(MainActivity main) {
        View button = main.findViewById(1211);
        return button != null && button.getVisibility() == View.VISIBLE;
    }

    @Test
    public void manualButtonShowsThePageOfEachScreen() {
        // Each pair is {screen id, manual page id}; 1041 and 1042 share page 57000.
        int[][] pages = {{1011, 51000}, {1015, 52000}, {1013, 53000}, {1014, 54000}, {1022, 55000}, {1031, 56000},
                {1111, 56500}, {1041, 57000}, {1042, 57000}, {1051, 58000}, {1061, 59000}, {1091, 60000}, {1101, 62000}};
        MainActivity main = startMain(pages[0][0]);
        tap(main, 1211);
        ActivityController<ManualActivity> manual = openStarted(main, ManualActivity.class);
        // Only the first tap starts a manual; the loop below reuses it for every screen.
        assertEquals(51000, manual.get().getIntent().getIntExtra("ScreenId", -1));
        for (int[] p : pages) {
            main.ChangeScreen(p[0]);
            tap(main, 1211);
            assertTrue(p[0] + " -> " + p[1], page(manual.get(), p[1]).startsWith("사용 설명서"));
        }
        // Drains every activity started for result and asserts that none is another
        // ManualActivity, which proves the loop's taps only changed the page.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; )
            assertNotEquals("the running manual changes page", ManualActivity.class.getName(), started.intent.getComponent().getClassName());

        tap(manual.get(), 62100);                   // a touch on the page closes it
        assertTrue(manual.get().isFinishing());
        close(main, manual);
        // Closing clears the run flag, so the next tap starts a new manual on the current screen,
        // 1101, whose page is 62000.
        assertFalse(MainActivity.getManualActivityRun());
        tap(main, 1211);
        assertEquals(62000, openStarted(main, ManualActivity.class).get().getIntent().getIntExtra("ScreenId", -1));
    }

    @Test
    public void manualOfTheV1HeatingScreen() {
        // heatingKind 1 gives another heating screen, yet its manual is still page 55000.
        setting("heatingKind", "1");
        MainActivity main = startMain(1022);
        tap(main, 1211);
        ActivityController<ManualActivity> manual = openStarted(main, ManualActivity.class);
        assertTrue(page(manual.get(), 55000).startsWith("사용 설명서"));
        close(main, manual);
    }

    @Test
    public void pageShowsTheScreensInfo() {
        MainActivity main = startMain(1051);
        tap(main, 1211);
        ActivityController<ManualActivity> manual = openStarted(main, ManualActivity.class);
        String info = manual.get().getIntent().getStringExtra("ConcentInfo");
        assertTrue(info, info.startsWith("ConcentCount:"));
        // substring(13) drops the 13-character prefix "ConcentCount:". For example,
        // "ConcentCount:4" gives "4", which the page shows as "(콘센트 4개)".
        assertTrue(((TextView) view(manual.get(), 58200)).getText().toString().contains("(콘센트 " + info.substring(13) + "개)"));
        close(main, manual);

        main.ChangeScreen(1014);
        tap(main, 1211);
        manual = openStarted(main, ManualActivity.class);
        // The multi-room screen 1014 passes "RoomCount:..." instead, and page 54201 ends its count
        // with "곳)".
        assertTrue(manual.get().getIntent().getStringExtra("EtcMultiInfo").startsWith("RoomCount:"));
        assertTrue(((TextView) view(manual.get(), 54201)).getText().toString().contains("곳)"));
        close(main, manual);
    }

    @Test
    public void popupManualsAndTheirRunFlag() {
        MainActivity main = startMain(1022);
        tap(main, 1204);
        ActivityController<PopupActivity> popup = openPopup(main);
        tap(popup.get(), 7905);                     // the boiler popup's manual button
        ActivityController<ManualActivity> manual = openStarted(popup.get(), ManualActivity.class);
        assertTrue(page(manual.get(), 55700).startsWith("사용 설명서"));
        // While the popup's manual runs, StartManual returns true and the same manual shows each
        // page in turn.
        for (int id : new int[]{54500, 55400, 58500, 59500}) {
            assertTrue(popup.get().StartManual(id));
            assertTrue(page(manual.get(), id).startsWith("사용 설명서"));
        }
        close(popup.get(), manual);
        // Closing the manual clears PopupActivity's run flag, so the next StartManual starts a new
        // one.
        assertFalse(PopupActivity.getManualActivityRun());

        // a popup may open a main screen's page (the living-room light popup opens 51000)
        assertTrue(popup.get().StartManual(51000));
        close(popup.get(), openStarted(popup.get(), ManualActivity.class));
        assertFalse(PopupActivity.getManualActivityRun());
        // The flag cleared by the previous close lets this call open a fresh manual again.
        assertTrue(popup.get().StartManual(55700));
        close(popup.get(), openStarted(popup.get(), ManualActivity.class));
        close(main, popup);
    }

    @Test
    public void manualSettingAndUnknownPage() {
        // The bracketed "[사용안함]" hides the manual button.
        setting("매뉴얼", "매뉴얼,[사용안함]");
        assertFalse(manualButtonShown(startMain(1031)));
        setting("매뉴얼", "매뉴얼,사용함");
        assertTrue("a value that starts with the marker is in use", manualButtonShown(startMain(1031)));

        // A page id with no manual, 12345, makes ManualActivity finish during setup.
        Intent unknown = new Intent(app, ManualActivity.class).putExtra("ScreenId", 12345);
        assertTrue(Robolectric.buildActivity(ManualActivity.class, unknown).setup().get().isFinishing());
    }
}
