package kr.co.evnoto.wallpadhomectrl;

import static kr.co.evnoto.wallpadhomectrl.VentilationTest.await;
import static kr.co.evnoto.wallpadhomectrl.VentilationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.KnxVentiAPI;
import com.artncore.wallpadapi.VentiAPI;
import com.artncore.wallpadapi.WallPadAPI;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Ventilation 1061 with a ventilator without window ventilation (sleep mode only): the last two branches. */
public class VentilationPlainTest extends AppTestBase {

    @Before
    public void ventilator() {
        setting("venti.support2", "0x02");
    }

    private static DataClasses.Venti state(MainActivity main) {
        VentiAPI api = new WallPadAPI(main).Get_VentiController();
        api.Refresh(false);
        return api.data;
    }

    /** VentilationMainScreen: the auto button is locked while the power is off and works once it is on. */
    @Test
    public void plainBranchAutoDrivingFollowsThePower() {
        MainActivity main = startMain(1061);
        await(() -> text(main, 4721) != null && !text(main, 4721).isEmpty());
        if (state(main).OnOff) {
            tap(main, 4601);
            await(() -> text(main, 4721).equals("꺼짐"));
        }
        boolean auto = state(main).AutoDriving;
        tap(main, 4610);
        assertEquals(auto, state(main).AutoDriving);

        tap(main, 4601);
        await(() -> text(main, 4721).equals("계속"));
        tap(main, 4610);
        assertEquals(!auto, state(main).AutoDriving);
    }

    /** Without window ventilation the slots of reservation popup 4100 cycle off, 1, 2, HI and off again. */
    @Test
    public void reservationSlotsStopAtHi() {
        MainActivity main = startMain(1061);
        await(() -> main.findViewById(4600) != null);
        tap(main, 4600);
        ActivityController<PopupActivity> popup = openPopup(main);
        await(() -> popup.get().findViewById(4303) != null);
        for (int i = 0; i < 4; i++) tap(popup.get(), 4303);
        assertEquals(R.drawable.ventipopup_but_off, image(popup.get(), 4303));
        close(main, popup);
    }

    /** On the KNX panel the KNX ventilator screen (power: VentilationTest) and its reservation popup 4100 control KnxVentiAPI. */
    @Test
    public void knxPanelBranchControlsTheKnxVentilator() {
        setting("panelType", "2");
        MainActivity main = startMain(1061);
        assertNull(main.findViewById(4721));
        KnxVentiAPI knx = new WallPadAPI(main).Get_KnxVentiController();
        knx.Refresh((byte) -1, false);
        boolean reservation = knx.data.Device[0].Reservation;
        tap(main, 4200);
        ActivityController<PopupActivity> popup = openPopup(main);
        tap(popup.get(), 4301);
        knx.Refresh((byte) -1, false);
        assertEquals(!reservation, knx.data.Device[0].Reservation);
        tap(popup.get(), 4300);
        close(main, popup);
    }
}
