package kr.co.evnoto.wallpadhomectrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.artncore.wallpadapi.KnxVentiAPI;
import com.artncore.wallpadapi.VentiAPI;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadsupport.WpadImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Ventilation 1061: the screen each branch of MainActivity.setChangeScreen picks (the stand-in's
 * ventilator reports window ventilation and sleep mode here), and the screen of the air-quality
 * branch with its popups 4100, 4200 and 4300.
 */
public class VentilationTest extends AppTestBase {

    /**
     * Waits for cond while the screen's own java.util.Timer (real time) polls the device and the
     * answer is handled on the main looper.
     */
    static void await(BooleanSupplier cond) {
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle(50);
        }
        assertTrue("waited 5 s", cond.getAsBoolean());
    }

    static String text(Activity a, int id) {
        TextView t = a.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    private static com.artncore.commons.DataClasses.Venti ventilator(Activity a) {
        VentiAPI api = new WallPadAPI(a).Get_VentiController();
        api.Refresh(false);
        return api.data;
    }

    /** The air-quality branch: VentilationMainScreen, which polls over multi-control; a command reaches the stand-in and the next poll redraws. */
    private MainActivity startAirVenti() {
        setting("센서AP", "2");
        MainActivity main = startMain(1061);
        await(() -> text(main, 4721) != null && !text(main, 4721).isEmpty());
        return main;
    }

    @Test
    public void airSensorBranchPowerReachesTheVentilatorAndRedraws() {
        MainActivity main = startAirVenti();
        assertEquals("환기", text(main, 1300));
        assertNull(main.findViewById(4310));
        boolean on = ventilator(main).OnOff;
        assertEquals(on ? "계속" : "꺼짐", text(main, 4721));
        tap(main, 4601);
        assertEquals(!on, ventilator(main).OnOff);
        await(() -> text(main, 4721).equals(on ? "꺼짐" : "계속"));
    }

    /**
     * 4100 sets the reservation from the popup, with a slot on the window-ventilation level that the device
     * keeps (the popup shows it again); then power with a reservation asks 4200, whose OK stops the reservation.
     */
    @Test
    public void reservationPopupsHandTheirResultsBack() {
        MainActivity main = startAirVenti();
        assertFalse(ventilator(main).Reservation);
        tap(main, 4600);
        ActivityController<PopupActivity> popup = openPopup(main);
        await(() -> popup.get().findViewById(4301) != null);
        for (int i = 0; i < 4; i++) tap(popup.get(), 4303);
        tap(popup.get(), 4301);
        assertTrue(ventilator(main).Reservation);
        tap(popup.get(), 4300);
        close(main, popup);
        WpadImageView reservation = view(main, 4626);
        await(() -> reservation.getImageResource() == R.drawable.control_venti_btn_onoff_on);

        tap(main, 4601);
        ActivityController<PopupActivity> alarm = openPopup(main);
        tap(alarm.get(), 4400);
        close(main, alarm);
        assertFalse(ventilator(main).Reservation);

        tap(main, 4600);
        ActivityController<PopupActivity> again = openPopup(main);
        await(() -> again.get().findViewById(4303) != null);
        assertEquals(R.drawable.ventipopup_but_wind_4, image(again.get(), 4303));
        close(main, again);
    }

    @Test
    public void servicePopupOpensFromTheServiceButton() {
        setting("ventiServiceQR", "true");
        MainActivity main = startAirVenti();
        tap(main, 4623);
        ActivityController<PopupActivity> popup = openPopup(main);
        assertEquals("환기 케어 서비스(필터교환)", text(popup.get(), 4600));
        assertEquals("1500-0000", text(popup.get(), 4601));
        tap(popup.get(), 4500);
        assertTrue(popup.get().isFinishing());
        assertEquals(4300, shadowOf(popup.get()).getResultIntent().getIntExtra("SCREEN", -1));
        close(main, popup);
    }

    /** Sample mode changes the screen only, not the ventilator. */
    @Test
    public void sampleModePowerChangesOnlyTheScreen() {
        setting("샘플모드", "샘플모드,[사용함]");
        MainActivity main = startAirVenti();
        boolean on = ventilator(main).OnOff;
        String before = text(main, 4721);
        tap(main, 4601);
        assertEquals(on, ventilator(main).OnOff);
        assertFalse(before.equals(text(main, 4721)));
    }

    /** In sample mode the auto-clean switch turns auto-clean on, not the power. */
    @Test
    public void sampleModeAutoCleanLeavesThePower() {
        setting("샘플모드", "샘플모드,[사용함]");
        MainActivity main = startAirVenti();
        String before = text(main, 4721);
        tap(main, 4625);
        assertEquals(before, text(main, 4721));
        assertEquals(R.drawable.control_venti_btn_onoff_on, image(main, 4625));
    }

    /** Without the air-quality branch: window ventilation gives VentiMainScreen, easy mode its easy screen, the KNX panel with the air sensor the KNX screen. */
    @Test
    public void branchesPickTheirScreens() {
        MainActivity main = startMain(1061);
        assertNotNull(main.findViewById(4100));
        assertNotNull(main.findViewById(4310));
        main.finish();

        setting("easyModeUxSupport", "true");
        setting("easyModeUxUse", "true");
        main = startMain(1061);
        assertNotNull(main.findViewById(4100));
        assertNull(main.findViewById(4310));
        main.finish();

        setting("easyModeUxUse", "false");
        setting("센서AP", "2");
        setting("panelType", "2");
        main = startMain(1061);
        KnxVentiAPI knx = new WallPadAPI(main).Get_KnxVentiController();
        knx.Refresh((byte) -1, false);
        boolean on = knx.data.Device[0].OnOff;
        tap(main, 4201);
        knx.Refresh((byte) -1, false);
        assertEquals(!on, knx.data.Device[0].OnOff);
    }
}
