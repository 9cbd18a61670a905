/*
 * Opens the side menu with button 1202 and reads the device names from group 0 of the
 * ExpandableListView 1400. Rows are picked by laying the list out at a fixed size and clicking the
 * child whose text matches. The device list follows the settings written before startMain.
 * Choosing a device switches title 1300 and removes menu view 1003. A device of another menu group
 * instead starts that package's MainActivity and finishes this one.
 */
package kr.co.evnoto.wallpadhomectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The side menu: opened by the menu button, built from the device settings, switching the screen. */
public class MenuTest extends AppTestBase {
    private static String title(MainActivity main) {
        return ((TextView) view(main, 1300)).getText().toString();
    }

    /** The device names of the open menu. */
    private static List<String> devices(MainActivity main) {
        // Only the children of group 0 are read; they hold the device names in menu order.
        ExpandableListAdapter adapter = ((ExpandableListView) view(main, 1400)).getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(0); i++) names.add((String) adapter.getChild(0, i));
        return names;
    }

    /** Opens the menu and taps the row of the device name. */
    private static void choose(MainActivity main, String name) {
        choose(main, name, 0);
    }

    /** Opens the menu and taps the row after nth earlier rows of the same device name. */
    private static void choose(MainActivity main, String name, int nth) {
        tap(main, 1202);
        ExpandableListView list = view(main, 1400);
        // Measuring and laying out the list at 460x690 makes it create row views that the loop can
        // search.
        list.measure(View.MeasureSpec.makeMeasureSpec(460, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(690, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 460, 690);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // i > 0 skips the first row, as menuMarksTheCurrentScreen does. nth-- counts matches
            // down: with nth 1, the first matching row sees 1 and passes, and the second sees 0
            // and is clicked.
            if (i > 0 && name.equals(((TextView) row).getText().toString()) && nth-- == 0) {
                row.performClick();
                // Advances the looper 600 ms after the click, before the caller checks the screen.
                idle(600);
                return;
            }
        }
        // Reached when no row carries the name, or fewer than nth + 1 rows do.
        fail("no menu row " + name);
    }

    @Test
    public void choosingADeviceSwitchesTheScreen() {
        MainActivity main = startMain(0);
        choose(main, "가스");
        assertEquals("가스", title(main));
        assertNull("menu closed", main.findViewById(1003));

        tap(main, 1202);
        // Button 1203 closes the open menu without choosing a device.
        tap(main, 1203);
        assertNull(main.findViewById(1003));
    }

    @Test
    public void menuMarksTheCurrentScreen() {
        MainActivity main = startMain(1061);
        tap(main, 1202);
        ExpandableListView list = view(main, 1400);
        list.measure(View.MeasureSpec.makeMeasureSpec(460, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(690, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 460, 690);
        for (int i = 1; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            // Every row except the first must be non-white exactly when it reads "환기", the current
            // screen 1061.
            assertEquals(row.getText().toString(), row.getText().toString().equals("환기"), row.getCurrentTextColor() != Color.WHITE);
        }
    }

    @Test
    public void menuIsBuiltFromTheDeviceSettings() {
        // These device settings decide which entries appear; the expected list gives their order.
        setting("lightInfo", "1,0x0B");
        setting("temperInfo", "0");
        setting("gasInfo", "0");
        setting("cookTopConcent", "true");
        setting("electricRange", "true");
        setting("doorLockInfo", "1,0x21");
        setting("ventilInfo", "0,0");
        setting("shadingType", "2");
        setting("센서AP", "2");
        MainActivity main = startMain(1013);
        tap(main, 1202);
        assertEquals(Arrays.asList("조명", "쿡탑콘센트", "전기레인지", "도어락", "롤스크린", "실내 공기질", "실내환경 정보"), devices(main));
        tap(main, 1203);
        choose(main, "롤스크린");
        assertEquals("롤스크린", title(main));
        choose(main, "실내환경 정보");
        assertEquals("실내환경 정보", title(main));

        // With subWpdUse set, the same start lists lighting and nothing else.
        setting("subWpdUse", "true");
        setting("subWpdDirectLight", "0,0x49");
        main = startMain(1013);
        tap(main, 1202);
        assertEquals("a sub wall pad lists lighting only", Arrays.asList("조명"), devices(main));
    }

    /** Multi-switch outlets and energy production each list "콘센트"; each entry opens its own screen (room popup 31000, 71000). */
    @Test
    public void eachOutletEntryOpensItsOwnScreen() {
        setting("energyDevices", "1");
        MainActivity main = startMain(0);
        tap(main, 1202);
        // One "콘센트" entry comes from the multi-switch outlets and one from energy production.
        assertEquals(2, Collections.frequency(devices(main), "콘센트"));
        tap(main, 1203);
        int[] popups = {31000, 71000};
        for (int n = 0; n < 2; n++) {
            choose(main, "콘센트", n);
            // 30210 is the first room name on the chosen screen, and the id of the popup it opens
            // tells which outlet screen is showing.
            tap(main, 30210);
            ActivityController<PopupActivity> popup = openPopup(main);
            assertEquals("entry " + n, popups[n], popup.get().getIntent().getIntExtra("ScreenId", -1));
            close(main, popup);
        }
    }

    @Test
    public void deviceOfAnotherGroupStartsItsAppAndFinishes() {
        // Groups 1000 and 2000 map to packages. With these, choosing gas starts the other
        // package's MainActivity with MENU_START_ID 1031, and this activity finishes with
        // "HomeButton".
        setting("menuGroupIds", "1000,2000");
        setting("menuGroupApk.1000", "kr.co.evnoto.other");
        setting("menuGroupApk.2000", app.getPackageName());
        MainActivity main = startMain(0);
        choose(main, "가스");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("kr.co.evnoto.other.MainActivity", started.getComponent().getClassName());
        assertEquals(1031, started.getIntExtra("MENU_START_ID", -1));
        assertTrue(main.isFinishing());
        assertEquals("HomeButton", shadowOf(main).getResultIntent().getStringExtra("Finish_Kind"));
    }
}
