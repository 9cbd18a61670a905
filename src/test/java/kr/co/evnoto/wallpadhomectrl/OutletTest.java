package kr.co.evnoto.wallpadhomectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.EnergyMeterAPI;
import com.artncore.wallpadapi.MultiSwitchAPI;
import com.artncore.wallpadapi.WallPadAPI;


import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Outlet screens 1051/1052, their popups 31000/32000/33000/71000 and the room names they show. */
public class OutletTest extends AppTestBase {

    private static boolean switchOutletOn(MainActivity main, int room) {
        MultiSwitchAPI api = new WallPadAPI(main).Get_MultiSwitchController();
        api.Refresh((byte) -1, false);
        DataClasses.MultiSwitch.Device dev = api.data.Device[room].device;
        for (byte o = 0; o < dev.hOutletCnt; o++) if (dev.getOutletStatus(o).Status == DataClasses.MultiSwitch.OUTLET_STATUS.On) return true;
        return false;
    }

    @Test
    public void multiSwitchOutletReachesTheSwitchAndRedraws() {
        setting("panelType", "1");
        MainActivity main = startMain(1051);
        boolean on = switchOutletOn(main, 0);
        int before = image(main, 30200);
        tap(main, 30200);
        assertEquals(!on, switchOutletOn(main, 0));
        assertNotEquals(before, image(main, 30200));
        tap(main, 30221);
        for (int r = 0; r < 6; r++) assertEquals(false, switchOutletOn(main, r));
    }

    /** All-Off of 1051 works while rooms are only partly on: one outlet on in each of two rooms, switched from popup 31000. */
    @Test
    public void allOffSwitchesPartlyOnRooms() {
        setting("panelType", "1");
        MainActivity main = startMain(1051);
        tap(main, 30220);
        tap(main, 30221);
        for (int room = 0; room < 2; room++) {
            tap(main, 30210 + room);
            ActivityController<PopupActivity> popup = openPopup(main);
            tap(popup.get(), 31220);
            close(main, popup);
            assertEquals(true, switchOutletOn(main, room));
        }
        tap(main, 30221);
        for (int r = 0; r < 6; r++) assertEquals(false, switchOutletOn(main, r));
        assertEquals("0.0 W", ((TextView) view(main, 30311)).getText().toString());
    }

    @Test
    public void energyMeterOutletReachesTheMeter() {
        setting("energyDevices", "1");
        MainActivity main = startMain(1052);
        EnergyMeterAPI api = new WallPadAPI(main).Get_EnergyMeterController();
        api.Refresh((byte) -1, false);
        boolean on = api.data.Em.eachRoom[0].getAllConcentOnOff();
        tap(main, 30200);
        api.Refresh((byte) -1, false);
        assertEquals(!on, api.data.Em.eachRoom[0].getAllConcentOnOff());
    }

    /**
     * Room names: the 6 names of the setting roomNames are taken (1052 without energy use names device i by
     * entry i+1, and pads the 6th room as "방6"); a list of another length falls back to the default names.
     */
    @Test
    public void roomNamesComeFromTheSettingOnlyWithSixNames() {
        setting("roomNames", "거실,큰방,작은방,서재,드레스룸,주방");
        MainActivity main = startMain(1052);
        assertEquals("큰방", ((TextView) view(main, 30300)).getText().toString());
        assertEquals("방6", ((TextView) view(main, 30305)).getText().toString());
        main.finish();
        setting("roomNames", "거실,큰방,작은방,서재,주방");
        main = startMain(1052);
        assertEquals("방1", ((TextView) view(main, 30300)).getText().toString());
    }

    /** What the caller shows of its first room: the KNX screen the first outlet's power, the others the room switch. */
    private static String firstRoom(MainActivity main) {
        if (main.findViewById(32320) != null) return ((TextView) view(main, 32320)).getText().toString();
        return String.valueOf(image(main, 30200));
    }

    /**
     * Each outlet popup, opened from the first room name of its screen (1051: 31000, KNX 33000; 1052: 32000,
     * with energy use 71000), switches every outlet it shows and closes with its exit button (popup id + 200);
     * the caller then shows the change: in normal mode from the device, in sample mode from the popup's result.
     */
    @Test
    public void eachOutletPopupSwitchesAndTheScreenShowsIt() {
        String[][] cases = {{"panelType", "1", "1051", "30210", "31000"}, {"panelType", "2", "1051", "32210", "33000"},
                {"energyDevices", "0", "1052", "30210", "32000"}, {"energyDevices", "1", "1052", "30210", "71000"}};
        for (String sample : new String[]{"샘플모드,[미사용]", "샘플모드,[사용함]"}) {
            setting("샘플모드", sample);
            for (String[] c : cases) {
                setting(c[0], c[1]);
                MainActivity main = startMain(Integer.parseInt(c[2]));
                String before = firstRoom(main);
                tap(main, Integer.parseInt(c[3]));
                ActivityController<PopupActivity> popup = openPopup(main);
                int base = Integer.parseInt(c[4]);
                assertEquals(base, popup.get().getIntent().getIntExtra("ScreenId", -1));
                for (int id = base + 220; id < base + 224; id++) {
                    View outlet = popup.get().findViewById(id);
                    if (outlet != null && outlet.isShown()) tap(outlet);
                }
                tap(popup.get(), base + 200);
                close(main, popup);
                assertNotEquals(sample + " " + base, before, firstRoom(main));
                main.finish();
            }
        }
    }

    /** Seven rooms with outlets on the energy meters: 1052 shows boxes for the first six, whose toggles reach their rooms. */
    @Test
    public void sevenEnergyMeterOutletRoomsGetBoxes() throws Exception {
        setting("energyDevices", "1");
        setting("energyMeter.lightCounts", "2,3,2,1,1,2,1");
        setting("energyMeter.outletCounts", "2,2,2,2,2,2,2");
        standIn(EnergyMeterAPI.class, "sHome", null);
        MainActivity main = startMain(1052);
        EnergyMeterAPI api = new WallPadAPI(main).Get_EnergyMeterController();
        api.Refresh((byte) -1, false);
        boolean on = api.data.Em.eachRoom[5].getAllConcentOnOff();
        tap(main, 30205);
        api.Refresh((byte) -1, false);
        assertEquals(!on, api.data.Em.eachRoom[5].getAllConcentOnOff());
    }

    /** In sample mode the energy button of popup 71000 switches the room's mode, not its outlet. */
    @Test
    public void energyButtonLeavesTheOutletAsItIs() {
        setting("샘플모드", "샘플모드,[사용함]");
        setting("energyDevices", "1");
        MainActivity main = startMain(1052);
        tap(main, 30211);
        ActivityController<PopupActivity> popup = openPopup(main);
        int outlet = image(popup.get(), 71220);
        tap(popup.get(), 71230);
        assertEquals(outlet, image(popup.get(), 71220));
    }
}
