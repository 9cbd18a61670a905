package kr.co.evnoto.wallpadhomectrl;

import static kr.co.evnoto.wallpadhomectrl.VentilationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.IntLightAPI;
import com.artncore.wallpadapi.LedDimmingKCC_API;
import com.artncore.wallpadapi.MultiSwitchAPI;
import com.artncore.wallpadapi.WallPadAPI;

import kr.co.evnoto.wallpadsupport.WpadImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Lighting screens 1011-1017, their popups 3200/3700/3900, batch off and the KCC dimming buttons. */
public class LightingTest extends AppTestBase {

    /** This home's multi switch of room 2 (침실1) has lights and no outlets, for the room paging of popup 3200. */
    @Before
    public void home() {
        setting("multiSwitch.outletCounts", "2,2,0,2,2,2");
    }

    private static boolean anyOn(DataClasses.MultiSwitch room) {
        for (int k = 0; k < room.device.hLightCnt; k++) if (room.device.getLightPower(k)) return true;
        return false;
    }

    private static DataClasses.MultiSwitch room(MainActivity main, int index) {
        MultiSwitchAPI api = new WallPadAPI(main).Get_MultiSwitchController();
        api.Refresh((byte) -1, false);
        return api.data.Device[index];
    }

    /** The batch state (master_data_batch) that the multi-control service reports with the KNX lights. */
    private static int knxBatch(MainActivity main) throws Exception {
        return multiStatus(main, 1001).getInt("master_data_batch");
    }

    /** 1011 is chosen by the distribution panel: 1 the HDC living lights, 2 the KNX rooms, any other the group screen. */
    @Test
    public void panelTypePicksThe1011Screen() {
        setting("panelType", "1");
        MainActivity main = startMain(1011);
        view(main, 3220);
        assertNull(main.findViewById(3892));
        main.finish();
        setting("panelType", "2");
        main = startMain(1011);
        view(main, 3892);
        assertNull(main.findViewById(3220));
        main.finish();
        setting("panelType", "3");
        main = startMain(1011);
        assertTrue(view(main, 3312) instanceof WpadImageView);
        assertNull(main.findViewById(3220));
        assertNull(main.findViewById(3892));
    }

    /** An unknown id gets the fallback screen and then 1011. */
    @Test
    public void unknownIdEndsOn1011() {
        MainActivity main = startMain(9999);
        assertEquals("조명", ((TextView) view(main, 1300)).getText().toString());
        view(main, 3220);
        assertNull(main.findViewById(3330));
    }

    @Test
    public void hdcEachRoomLightReachesTheSwitchAndRedraws() {
        MainActivity main = startMain(1016);
        boolean on = anyOn(room(main, 0));
        tap(main, 4000);
        assertEquals(!on, anyOn(room(main, 0)));
        assertEquals(on ? R.drawable.control_multisw_light_off_normal : R.drawable.control_multisw_light_on_normal, image(main, 4000));
    }

    /** Batch off (4031) and its release (4030) reach the wall pad; its WALLPAD_NOTIFY 1050/1051 redraws the buttons. */
    @Test
    public void batchOffButtonsReachTheWallPadAndRedraw() {
        MainActivity main = startMain(1016);
        tap(main, 4031);
        assertEquals(1, new WallPadAPI(main).GetBatchSwitchStatus());
        assertEquals(false, anyOn(room(main, 0)));
        assertEquals(R.drawable.control_multisw_batch_dis_disable, image(main, 4031));
        tap(main, 4030);
        assertEquals(0, new WallPadAPI(main).GetBatchSwitchStatus());
        assertEquals(R.drawable.control_multisw_batch_en_disable, image(main, 4030));
        assertNotEquals(R.drawable.control_multisw_batch_dis_disable, image(main, 4031));
    }

    /** The living-room popup 3900 switches a light; the 1016 screen shows it after the popup closes. */
    @Test
    public void livingPopupSwitchesALightAndHandsItBack() {
        MainActivity main = startMain(1016);
        IntLightAPI lights = new WallPadAPI(main).Get_IntLightController();
        lights.Refresh(false);
        boolean on = lights.data.LightStatus[0];
        tap(main, 4018);
        ActivityController<PopupActivity> popup = openPopup(main);
        tap(popup.get(), 3300);
        tap(popup.get(), 3320);
        close(main, popup);
        lights.Refresh(false);
        assertEquals(!on, lights.data.LightStatus[0]);
        boolean anyLiving = false;
        for (boolean b : lights.data.LightStatus) anyLiving |= b;
        assertEquals(anyLiving ? R.drawable.control_multisw_light_on_normal : R.drawable.control_multisw_light_off_normal, image(main, 4008));
    }

    /** In sample mode only the popup's result carries a change back: room popup 3200 of 1016. */
    @Test
    public void roomPopupResultRedrawsTheSampleRoom() {
        setting("샘플모드", "샘플모드,[사용함]");
        MainActivity main = startMain(1016);
        assertEquals(R.drawable.control_multisw_light_off_normal, image(main, 4000));
        tap(main, 4010);
        ActivityController<PopupActivity> popup = openPopup(main);
        tap(popup.get(), 3410);
        tap(popup.get(), 3400);
        close(main, popup);
        assertEquals(R.drawable.control_multisw_light_on_normal, image(main, 4000));
    }

    /** In sample mode 1016 shows its living-room lights, and the living-room title opens their popup 3900. */
    @Test
    public void sampleLivingRoomOpensItsPopup() {
        setting("샘플모드", "샘플모드,[사용함]");
        MainActivity main = startMain(1016);
        assertEquals(R.drawable.control_multisw_light_on_normal, image(main, 4008));
        tap(main, 4018);
        view(openPopup(main).get(), 3300);
    }

    /** In sample mode the energy-meter room popup 22000 of 1017 hands its light states back (room 1 = first meter room). */
    @Test
    public void energyRoomPopupResultRedrawsTheSampleRoom() {
        setting("샘플모드", "샘플모드,[사용함]");
        MainActivity main = startMain(1017);
        assertEquals(R.drawable.control_multisw_light_off_normal, image(main, 21201));
        tap(main, 21251);
        ActivityController<PopupActivity> popup = openPopup(main);
        tap(popup.get(), 22220);
        tap(popup.get(), 22200);
        close(main, popup);
        assertEquals(R.drawable.control_multisw_light_on_normal, image(main, 21201));
    }

    /** The KNX room popup 3700 (1011 on panel 2), on a bedroom and on a switch room, is titled with its tile's room, draws its lights and switches them through the multi-control JSON; it hands back SCREEN 3700 and 1011 shows the change after it closes. */
    @Test
    public void knxRoomPopupSwitchesTheRoomAndHandsItBack() {
        setting("panelType", "2");
        MainActivity main = startMain(1011);
        for (int tile : new int[]{2, 5}) {
            int before = image(main, 3850 + tile);
            boolean on = before == R.drawable.control_multisw_light_off_normal;
            tap(main, 3810 + tile);
            ActivityController<PopupActivity> popup = openPopup(main);
            VentilationTest.await(() -> popup.get().findViewById(3920) != null);
            assertEquals(text(main, 3910 + tile), text(popup.get(), 4000));
            tap(popup.get(), on ? 3920 : 3921);
            VentilationTest.await(() -> image(popup.get(), 3910) == (on ? R.drawable.popup_control_light_box_on_1_normal : R.drawable.popup_control_light_box_off_1_normal));
            tap(popup.get(), 3900);
            assertEquals(3700, shadowOf(popup.get()).getResultIntent().getIntExtra("SCREEN", -1));
            close(main, popup);
            assertNotEquals(before, image(main, 3850 + tile));
        }
    }

    /** The manual button 3922 of the KNX room popup 3700 opens the room light manual 54500; with the manual not in use it is hidden. */
    @Test
    public void knxRoomPopupManualButton() {
        setting("panelType", "2");
        MainActivity main = startMain(1011);
        tap(main, 3812);
        ActivityController<PopupActivity> popup = openPopup(main);
        VentilationTest.await(() -> popup.get().findViewById(3920) != null);
        tap(popup.get(), 3922);
        ActivityController<ManualActivity> manual = openStarted(popup.get(), ManualActivity.class);
        assertEquals(54500, manual.get().getIntent().getIntExtra("ScreenId", -1));
        close(popup.get(), manual);
        close(main, popup);

        setting("매뉴얼", "매뉴얼,[사용안함]");
        tap(main, 3812);
        ActivityController<PopupActivity> second = openPopup(main);
        VentilationTest.await(() -> second.get().findViewById(3920) != null);
        assertFalse(view(second.get(), 3922).isShown());
    }

    /** Popup 3200 of 1014 pages through the rooms with lights (room 2 has no outlets); a light switched there reaches the switch and shows on 1014 after it closes. */
    @Test
    public void roomPopupPagesTheRoomsWithLights() {
        MainActivity main = startMain(1014);
        tap(main, 3311);
        ActivityController<PopupActivity> popup = openPopup(main);
        assertEquals("안방", text(popup.get(), 3500));
        tap(popup.get(), 3402);
        assertEquals("침실1", text(popup.get(), 3500));
        tap(popup.get(), 3402);
        assertEquals("침실2", text(popup.get(), 3500));
        tap(popup.get(), 3401);
        assertEquals("침실1", text(popup.get(), 3500));
        boolean on = room(main, 2).device.getLightPower(0);
        tap(popup.get(), 3410);
        assertEquals(!on, room(main, 2).device.getLightPower(0));
        tap(popup.get(), 3400);
        close(main, popup);
        assertEquals(anyOn(room(main, 2)) ? R.drawable.control_multisw_light_on_normal : R.drawable.control_multisw_light_off_normal, image(main, 3302));
    }

    /** Batch off on the KNX screen (3892) also switches off the KNX lights and the HDC living-room lights and is reported; its release (3893) brings them back. */
    @Test
    public void batchOffSwitchesOffTheKnxAndLivingLights() throws Exception {
        MainActivity main = startMain(1011);
        IntLightAPI living = new WallPadAPI(main).Get_IntLightController();
        living.Refresh(false);
        if (!living.data.LightStatus[0]) tap(main, 3210);
        main.finish();
        setting("panelType", "2");
        main = startMain(1011);
        if (image(main, 3850) == R.drawable.control_multisw_light_off_normal) tap(main, 3850);
        assertEquals(R.drawable.control_multisw_light_on_normal, image(main, 3850));
        tap(main, 3892);
        assertEquals(R.drawable.control_multisw_light_off_normal, image(main, 3850));
        living.Refresh(false);
        assertEquals("0000", living.data.AllLightStatus);
        assertEquals(1, knxBatch(main));
        tap(main, 3893);
        assertEquals(R.drawable.control_multisw_light_on_normal, image(main, 3850));
        living.Refresh(false);
        assertTrue(living.data.LightStatus[0]);
        assertEquals(0, knxBatch(main));
    }

    /** 1015 saves the living lights as group 1 and runs it again after a light has been switched. */
    @Test
    public void livingGroupSavesAndRecallsTheLights() {
        MainActivity main = startMain(1015);
        int before = image(main, 3300);
        tap(main, 3312);
        tap(main, 3300);
        assertNotEquals(before, image(main, 3300));
        tap(main, 3310);
        assertEquals(before, image(main, 3300));
        assertEquals(R.drawable.btn_p1_pressed, image(main, 3310));
    }

    /** Every lighting screen is built in sample mode, not replaced by 1011. */
    @Test
    public void sampleModeBuildsEachLightingScreen() {
        setting("샘플모드", "샘플모드,[사용함]");
        int[][] screens = {{1013, 3530}, {1014, 3330}, {1015, 3310}, {1016, 4030}, {1017, 21290}};
        for (int[] s : screens) {
            MainActivity main = startMain(s[0]);
            view(main, s[1]);
            assertNull(s[0] + " replaced by 1011", main.findViewById(3220));
            main.finish();
        }
    }

    /** In sample mode with seven rooms, on 1014, 1016 and 1017 the release leaves the lit sample room 1 on, batch off switches it off and the release brings it back. */
    @Test
    public void sampleBatchOffWithSevenRooms() {
        setting("샘플모드", "샘플모드,[사용함]");
        setting("sampleRoomCount", "7");
        int[][] screens = {{1014, 3330, 3331, 3301}, {1016, 4030, 4031, 4001}, {1017, 21290, 21291, 21202}};
        for (int[] s : screens) {
            MainActivity main = startMain(s[0]);
            assertEquals(R.drawable.control_multisw_light_on_normal, image(main, s[3]));
            tap(main, s[1]);
            assertEquals(R.drawable.control_multisw_light_on_normal, image(main, s[3]));
            tap(main, s[2]);
            assertEquals(R.drawable.control_multisw_light_off_normal, image(main, s[3]));
            tap(main, s[1]);
            assertEquals(R.drawable.control_multisw_light_on_normal, image(main, s[3]));
            main.finish();
        }
    }

    /** With the KCC dimming controller (KCC디밍제어기=2) the top-bar button sets its level and is drawn selected. */
    @Test
    public void kccDimmingButtonSetsTheLevel() {
        setting("KCC디밍제어기", "2");
        MainActivity main = startMain(1013);
        tap(main, 1208);
        LedDimmingKCC_API dim = new WallPadAPI(main).Get_KCCDimmingController();
        dim.Refresh((byte) 0, false);
        assertEquals(70, dim.data.Device[0].device.Level);
        assertEquals(R.drawable.btn_top_dimm_study_selected, image(main, 1208));
        assertEquals(R.drawable.btn_top_dimm_normal_off, image(main, 1207));
    }
}
