package kr.co.evnoto.wallpadhomectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.EnergyMeterAPI;
import com.artncore.wallpadapi.MultiSwitchAPI;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadsupport.WpadImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Outlet screens 1051/1052 and their popups 32000/33000/71000. */
public class OutletTest extends AppTestBase {

    private static int image(android.app.Activity a, int id) {
        return ((WpadImageView) view(a, id)).getImageResource();
    }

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

    /** Each outlet screen opens its own popup from a room title: 1051 KNX 33000, 1052 32000 and 71000. */
    @Test
    public void eachOutletScreenOpensItsPopup() {
        String[][] cases = {{"panelType", "2", "1051", "32210"}, {"energyDevices", "0", "1052", "30210"}, {"energyDevices", "1", "1052", "30210"}};
        int[] popups = {33000, 32000, 71000};
        for (int i = 0; i < cases.length; i++) {
            setting(cases[i][0], cases[i][1]);
            MainActivity main = startMain(Integer.parseInt(cases[i][2]));
            tap(main, Integer.parseInt(cases[i][3]));
            ActivityController<PopupActivity> popup = openPopup(main);
            assertEquals(popups[i], popup.get().getIntent().getIntExtra("ScreenId", -1));
            assertEquals(false, popup.get().isFinishing());
            close(main, popup);
            main.finish();
        }
    }
}
