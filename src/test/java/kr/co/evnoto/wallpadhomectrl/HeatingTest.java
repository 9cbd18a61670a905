package kr.co.evnoto.wallpadhomectrl;

import static kr.co.evnoto.wallpadhomectrl.VentilationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.artncore.wallpadapi.HeatingV1API;
import com.artncore.wallpadapi.HeatingV2API;
import com.artncore.wallpadapi.WallPadAPI;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Heating 1021/1022: V1 and V2 screens by heating kind, room popups 7200/7600 and the boiler popup 7700. */
public class HeatingTest extends AppTestBase {

    private void sample() {
        setting("샘플모드", "샘플모드,[사용함]");
    }

    /** Kind 1 builds the V1 screen without the boiler button; any other kind the V2 screen, which shows it. */
    @Test
    public void heatingKindPicksTheScreen() {
        setting("heatingKind", "1");
        MainActivity main = startMain(1021);
        assertEquals("난방", text(main, 1300));
        assertNotNull(main.findViewById(7210));
        assertNull(main.findViewById(7710));
        assertNotEquals(View.VISIBLE, view(main, 1204).getVisibility());
        main.finish();

        setting("heatingKind", "3");
        main = startMain(1022);
        assertNotNull(main.findViewById(7710));
        assertEquals(View.VISIBLE, view(main, 1204).getVisibility());
    }

    @Test
    public void heatingV1RoomOnOffReachesTheRoom() {
        setting("heatingKind", "1");
        MainActivity main = startMain(1021);
        HeatingV1API api = new WallPadAPI(main).Get_HeatingV1Controller();
        api.Refresh((byte) -1, false);
        boolean on = api.data.Device.Room[0].bOnOff;
        tap(main, 7220);
        api.Refresh((byte) -1, false);
        assertEquals(!on, api.data.Device.Room[0].bOnOff);
    }

    @Test
    public void heatingV2RoomOnOffReachesTheRoomAndRedraws() {
        MainActivity main = startMain(1022);
        HeatingV2API api = new WallPadAPI(main).Get_HeatingV2Controller();
        api.Refresh((byte) -1, false);
        byte mode = api.data.Device.Room[0].Mode;
        String shown = text(main, 7810);
        tap(main, 7720);
        api.Refresh((byte) -1, false);
        assertNotEquals(mode, api.data.Device.Room[0].Mode);
        assertNotEquals(shown, text(main, 7810));
    }

    /** The top-bar boiler button opens 7700; a heating-water step reaches the boiler. */
    @Test
    public void boilerButtonOpensTheBoilerPopup() {
        MainActivity main = startMain(1022);
        HeatingV2API api = new WallPadAPI(main).Get_HeatingV2Controller();
        api.Refresh((byte) -1, false);
        byte water = api.data.Boiler.HeatingWater.SetTemp;
        tap(main, 1204);
        ActivityController<PopupActivity> popup = openPopup(main);
        tap(popup.get(), 7902);
        idle(1500);
        api.Refresh((byte) -1, false);
        assertEquals(water + 1, api.data.Boiler.HeatingWater.SetTemp);
        tap(popup.get(), 7900);
        close(main, popup);
    }

    /** Sample mode: the popup activity has no device API; the boiler popup steps its own data and leaves the boiler alone. */
    @Test
    public void boilerPopupInSampleModeWorksWithoutTheDevice() {
        sample();
        MainActivity main = startMain(1022);
        HeatingV2API api = new WallPadAPI(main).Get_HeatingV2Controller();
        api.Refresh((byte) -1, false);
        byte water = api.data.Boiler.HeatingWater.SetTemp;
        tap(main, 1204);
        ActivityController<PopupActivity> popup = openPopup(main);
        String shown = text(popup.get(), 8000);
        tap(popup.get(), 7902);
        idle(1500);
        assertNotEquals(shown, text(popup.get(), 8000));
        api.Refresh((byte) -1, false);
        assertEquals(water, api.data.Boiler.HeatingWater.SetTemp);
        close(main, popup);
    }

    /** Sample mode: the room popup 7600 edits the set temperature and hands it back to the V2 screen. */
    @Test
    public void heatingV2SamplePopupHandsTheSetTemperatureBack() {
        sample();
        MainActivity main = startMain(1022);
        String before = text(main, 7830);
        tap(main, 7710);
        ActivityController<PopupActivity> popup = openPopup(main);
        tap(popup.get(), 7725);
        tap(popup.get(), 7620);
        close(main, popup);
        assertNotEquals(before, text(main, 7830));
    }

    /** Sample mode: the room popup 7200 edits the set temperature of a heated room and hands it back to the V1 screen. */
    @Test
    public void heatingV1SamplePopupHandsTheSetTemperatureBack() {
        sample();
        setting("heatingKind", "1");
        MainActivity main = startMain(1021);
        String before = text(main, 7831);
        tap(main, 7211);
        ActivityController<PopupActivity> popup = openPopup(main);
        tap(popup.get(), 7725);
        tap(popup.get(), 7620);
        close(main, popup);
        assertNotEquals(before, text(main, 7831));
    }

    /** Sample mode with eight rooms: a room title still opens the room popup. */
    @Test
    public void heatingV2SampleWithEightRoomsOpensThePopup() {
        sample();
        setting("sampleRoomCount", "8");
        MainActivity main = startMain(1022);
        tap(main, 7710);
        close(main, openPopup(main));
    }

    /** The page number starts at 1 again when the V2 screen is opened anew. */
    @Test
    public void heatingV2PageNumberStartsAtOneOnReopen() {
        sample();
        setting("sampleRoomCount", "8");
        MainActivity main = startMain(1022);
        tap(main, 7731);
        assertEquals("2/2", text(main, 7840));
        main.finish();
        main = startMain(1022);
        assertEquals("1/2", text(main, 7840));
    }
}
