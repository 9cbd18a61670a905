package kr.co.evnoto.wallpadhomectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The popup path: StartPopup's data intent to the popup screen, its result back to the calling screen. */
public class PopupPathTest extends AppTestBase {
    /** The sample outlet data that the outlet screen hands to its room popup. */
    private static String dataTo(ActivityController<PopupActivity> popup) {
        Intent data = popup.get().getIntent().getParcelableExtra("PopupScreenDataIntent");
        return data.getStringExtra("ConcentData");
    }

    @Test
    public void dataGoesToThePopupAndItsResultBackToTheScreen() {
        setting("샘플모드", "샘플모드,[사용함]");
        MainActivity main = startMain(1051);
        tap(main, 30210);                           // the first room: its popup gets the room's outlets
        ActivityController<PopupActivity> popup = openPopup(main);
        String before = dataTo(popup);
        assertFalse("no second popup", main.StartPopup(31000, new Intent()));
        tap(popup.get(), 31220);                    // the popup switches the first outlet (sample data of the intent)
        tap(popup.get(), 31200);                    // and closes with its result
        assertTrue(popup.get().isFinishing());
        close(main, popup);

        tap(main, 30210);
        popup = openPopup(main);
        String[] was = before.split(";"), now = dataTo(popup).split(";");      // ConcentData;count;Status;Mode;NowPw;CutOffVal;...
        assertNotEquals("the first outlet switched", was[2], now[2]);
        assertEquals("the other outlets kept", Arrays.asList(was).subList(6, was.length), Arrays.asList(now).subList(6, now.length));
        close(main, popup);
    }

    @Test
    public void popupWithoutAScreenFinishes() {
        ActivityController<PopupActivity> popup = Robolectric.buildActivity(PopupActivity.class, new Intent(app, PopupActivity.class)).setup();
        assertTrue("no ScreenId", popup.get().isFinishing());

        setting("샘플모드", "샘플모드,[사용함]");
        Intent unknown = new Intent(app, PopupActivity.class).putExtra("ScreenId", 12345);
        assertTrue("unknown id in sample mode", Robolectric.buildActivity(PopupActivity.class, unknown).setup().get().isFinishing());
    }

    /** Popup 3200 opened in sample mode with no room names and no device count: its sample six rooms are built and the buttons show. */
    @Test
    public void roomPopupWithoutItsExtras() {
        setting("샘플모드", "샘플모드,[사용함]");
        Intent popup = new Intent(app, PopupActivity.class).putExtra("ScreenId", 3200).putExtra("PopupScreenDataIntent", new Intent());
        PopupActivity started = Robolectric.buildActivity(PopupActivity.class, popup).setup().get();
        view(started, 3420);
        view(started, 3400);
    }
}
