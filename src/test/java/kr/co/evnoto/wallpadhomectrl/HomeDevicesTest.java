package kr.co.evnoto.wallpadhomectrl;

import static kr.co.evnoto.wallpadhomectrl.VentilationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.wallpadapi.CookTopConcentAPI;
import com.artncore.wallpadapi.CooktopAPI;
import com.artncore.wallpadapi.CurtainAPI;
import com.artncore.wallpadapi.DLockAPI;
import com.artncore.wallpadapi.ElectricRangeAPI;
import com.artncore.wallpadapi.GasAPI;
import com.artncore.wallpadapi.WallPadAPI;

import org.junit.Test;

/** Gas valve, hybrid cooktop, door lock, curtain, electric range and cooktop outlet (1031-1111). */
public class HomeDevicesTest extends AppTestBase {

    @Test
    public void gasValveCloseReachesTheValveAndRedraws() {
        setting("gasKind", "1");
        MainActivity main = startMain(1031);
        assertEquals("가스", text(main, 1300));
        assertEquals("열림", text(main, 5301));
        tap(main, 5200);
        GasAPI gas = new WallPadAPI(main).Get_GasController();
        gas.Refresh(false);
        assertEquals(0, gas.data.Status);
        assertEquals("닫힘", text(main, 5301));
    }

    /** The gas kind picks the screen: 2 the hybrid cooktop, any other kind the gas valve. The cooktop's valve and three zones take two pages; a zone closed on either page reaches the cooktop and shows OFF, and all-off stays enabled while a zone on the other page is on. */
    @Test
    public void gasKindPicksTheScreen() {
        setting("gasKind", "2");
        setting("cooktop.status", "3,1,3,3");
        MainActivity main = startMain(1031);
        CooktopAPI cooktop = new WallPadAPI(main).Get_CookTopController();
        tap(main, 62220);
        tap(main, 62222);
        cooktop.Refresh((byte) -1, false);
        assertEquals(1, cooktop.data.Device[0].circuit[0].hStatus);
        assertEquals(1, cooktop.data.Device[0].circuit[2].hStatus);
        assertEquals("OFF", text(main, 62317));
        assertTrue(view(main, 62200).isEnabled());
        tap(main, 62236);
        tap(main, 62223);
        cooktop.Refresh((byte) -1, false);
        assertEquals(1, cooktop.data.Device[0].circuit[3].hStatus);
        assertEquals("OFF", text(main, 62318));
        assertFalse(view(main, 62200).isEnabled());
        assertNull(main.findViewById(5200));
        main.finish();

        setting("gasKind", "3");
        main = startMain(1031);
        assertNull(main.findViewById(62200));
        view(main, 5200);
    }

    /** Without its controller (sample mode) the hybrid cooktop screen is still built, with no zones, and the title stays. */
    @Test
    public void hybridCooktopBuildsAnEmptyScreenInSampleMode() {
        setting("gasKind", "2");
        setting("샘플모드", "샘플모드,[사용함]");
        MainActivity main = startMain(1031);
        assertEquals("가스", text(main, 1300));
        view(main, 62200);
        assertNull(main.findViewById(62220));
    }

    /** In easy mode the zones have no on/off button, yet each shows its status. */
    @Test
    public void hybridCooktopEasyModeShowsZoneStatus() {
        setting("gasKind", "2");
        setting("easyModeUxSupport", "true");
        setting("easyModeUxUse", "true");
        setting("cooktop.status", "3,1,3,3");
        MainActivity main = startMain(1031);
        assertEquals("OFF", text(main, 62316));
    }

    /** Sample mode closes the valve on the screen only. */
    @Test
    public void gasSampleModeChangesOnlyTheScreen() {
        setting("gasKind", "1");
        setting("샘플모드", "샘플모드,[사용함]");
        MainActivity main = startMain(1031);
        GasAPI gas = new WallPadAPI(main).Get_GasController();
        gas.Refresh(false);
        byte status = gas.data.Status;
        tap(main, 5200);
        assertEquals("닫힘", text(main, 5301));
        gas.Refresh(false);
        assertEquals(status, gas.data.Status);
    }

    /** 1041 (RS-485 lock) opens the lock and redraws from its broadcast, and clears occupied mode only once the ment has played, without holding up the screen; 1042 with a wireless lock shows it opened. */
    @Test
    public void doorLockOpenReachesTheLock() throws InterruptedException {
        MainActivity main = startMain(1041);
        assertEquals("도어락", text(main, 1300));
        WallpadStatusData status = new WallpadStatusData(main);
        status.SetAlarmStatus(4);
        tap(main, 6200);
        assertEquals(4, status.GetAlarmStatus());
        for (int i = 0; i < 60 && status.GetAlarmStatus() != 0; i++) Thread.sleep(50);
        assertEquals(0, status.GetAlarmStatus());
        DLockAPI lock = new WallPadAPI(main).Get_DLockController();
        lock.Refresh(false);
        assertEquals(DLockAPI.DOORSTATUS.Open, lock.data.DoorStatus);
        assertEquals("열림", text(main, 6300));
        main.finish();

        setting("doorLockInfo", "1,0x20");
        main = startMain(1042);
        tap(main, 6200);
        assertEquals("열림", text(main, 6300));
    }

    /** Shading type 2 is titled roll screen; its open button reaches the living-room curtain. */
    @Test
    public void rollScreenOpensAndCurtainTitle() {
        setting("shadingType", "2");
        MainActivity main = startMain(1081);
        assertEquals("롤스크린", text(main, 1300));
        tap(main, 63210);
        CurtainAPI curtain = new WallPadAPI(main).Get_CurTainController();
        curtain.Refresh(true, (byte) 0, false);
        assertEquals(1, curtain.data.Device[0].curtain.getCurtainStatus());
    }

    @Test
    public void electricRangeAllOffReachesTheRange() {
        MainActivity main = startMain(1101);
        tap(main, 40210);
        ElectricRangeAPI range = new WallPadAPI(main).Get_ElectricRangeController();
        range.Refresh(false);
        for (int i = 0; i < range.data.BurnerCnt; i++) assertEquals(0, range.data.burner[i].Level);
    }

    /** A range that reports no burners yet when 1101 is built: its burners show after the next change broadcast. */
    @Test
    public void electricRangeBurnersShowAfterALateReport() throws Exception {
        standIn(ElectricRangeAPI.class, "sBurners", new ElectricRangeAPI.Data.Burner[0]);
        MainActivity main = startMain(1101);
        standIn(ElectricRangeAPI.class, "sBurners", null);
        tap(main, 40210);
        assertEquals("1. 인덕션", text(main, 40310));
    }

    @Test
    public void cookTopOutletCutOffRedraws() {
        MainActivity main = startMain(1111);
        assertEquals("사용중", text(main, 5401));
        tap(main, 5300);
        CookTopConcentAPI outlet = new WallPadAPI(main).Get_CookTopConcentController();
        outlet.Refresh(false);
        assertEquals(0, outlet.data.Status);
        assertEquals("차단", text(main, 5401));
    }
}
