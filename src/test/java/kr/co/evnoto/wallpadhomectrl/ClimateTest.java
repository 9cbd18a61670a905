package kr.co.evnoto.wallpadhomectrl;

import static kr.co.evnoto.wallpadhomectrl.VentilationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.PurityAPI;
import com.artncore.wallpadapi.SystemAirconAPI;
import com.artncore.wallpadapi.WallPadAPI;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** System aircon 1071 with popup 51000, indoor air quality 1091/1092, purifying ventilation 1121 with popup 61000. */
public class ClimateTest extends AppTestBase {

    /** The aircon units as the multi-control service reports them. */
    private JSONArray airconUnits(MainActivity main) throws Exception {
        return multiStatus(main, 1004).getJSONArray("data_array");
    }

    private int airconPower(MainActivity main) throws Exception {
        return airconUnits(main).getJSONObject(0).getInt("power");
    }

    /** Each unit of 1071 shows its power, mode and set temperature as the stand-in has them. */
    private void assertUnitsShown(MainActivity main) throws Exception {
        JSONArray units = airconUnits(main);
        for (int i = 0; i < units.length(); i++) {
            JSONObject unit = units.getJSONObject(i);
            boolean on = unit.getInt("power") == DataClasses.SystemAircon.POWER.On;
            assertEquals(on ? R.drawable.btn_heat_onoff_on : R.drawable.btn_heat_onoff_off, image(main, 50230 + i));
            assertEquals(new String[]{"자동", "냉방", "제습", "송풍", "난방"}[unit.getInt("mode")], text(main, 50310 + i));
            assertEquals(String.format("%.1f", unit.getDouble("setTemp")), text(main, 50330 + i));
        }
    }

    /** Normal mode draws the three units; a room's power, the entire power and mode, and the power and set temperature changed in 51000 (which shows the unit's values) reach them and are redrawn. */
    @Test
    public void airconNormalModeUnitsFollowTheControls() throws Exception {
        MainActivity main = startMain(1071);
        assertEquals("시스템에어컨", text(main, 1300));
        assertEquals(3, airconUnits(main).length());
        assertUnitsShown(main);
        tap(main, 50231);
        assertEquals(DataClasses.SystemAircon.POWER.On, airconUnits(main).getJSONObject(1).getInt("power"));
        assertUnitsShown(main);
        idle(1500);
        tap(main, 50200);
        assertEquals(DataClasses.SystemAircon.POWER.Off, airconUnits(main).getJSONObject(1).getInt("power"));
        assertUnitsShown(main);
        idle(1500);
        tap(main, 50274);
        assertEquals(DataClasses.SystemAircon.MODE.Heating, airconUnits(main).getJSONObject(2).getInt("mode"));
        assertUnitsShown(main);
        double setTemp = airconUnits(main).getJSONObject(2).getDouble("setTemp");
        tap(main, 50212);
        ActivityController<PopupActivity> popup = openPopup(main);
        assertEquals(String.format("%.1f", setTemp), text(popup.get(), 51053));
        tap(popup.get(), 51023);
        tap(popup.get(), 51042);
        tap(popup.get(), 51020);
        close(main, popup);
        assertEquals(setTemp + 1, airconUnits(main).getJSONObject(2).getDouble("setTemp"), 0);
        assertUnitsShown(main);
    }

    /** With 13 units (three pages), previous from page 1 wraps to page 3 and shows unit 12; previous again shows page 2 without it. */
    @Test
    public void airconPagesShowTheirOwnUnits() throws Exception {
        setting("systemAircon.setTemps", "24,24,24,24,24,24,24,24,24,24,24,24,24");
        standIn(SystemAirconAPI.class, "sHome", null);
        MainActivity main = startMain(1071);
        tap(main, 50250);
        assertEquals(View.VISIBLE, view(main, 50242).getVisibility());
        tap(main, 50250);
        assertEquals(View.VISIBLE, view(main, 50236).getVisibility());
        assertNotEquals(View.VISIBLE, view(main, 50242).getVisibility());
    }

    /** Sample mode draws the units; a unit's title opens 51000 for that unit, whose power reaches it. */
    @Test
    public void airconSampleUnitPopup() throws Exception {
        setting("샘플모드", "샘플모드,[사용함]");
        MainActivity main = startMain(1071);
        int power = airconPower(main);
        tap(main, 50210);
        ActivityController<PopupActivity> popup = openPopup(main);
        tap(popup.get(), 51023);
        tap(popup.get(), 51020);
        close(main, popup);
        assertNotEquals(power, airconPower(main));
    }

    /** 1091 switches to 1092 and to ventilation 1061; the top-bar back button 1205 returns to 1091. */
    @Test
    public void airQualitySwitchesScreensAndComesBack() {
        setting("센서AP", "2");
        MainActivity main = startMain(1091);
        assertEquals("실내 공기질", text(main, 1300));
        View back = view(main, 1205);
        assertNotEquals(View.VISIBLE, back.getVisibility());
        tap(main, 8200);
        assertEquals("실내환경 정보", text(main, 1300));
        assertEquals(View.VISIBLE, back.getVisibility());
        tap(back);
        assertEquals("실내 공기질", text(main, 1300));
        assertNotEquals(View.VISIBLE, back.getVisibility());
        tap(main, 8201);
        assertEquals("환기", text(main, 1300));
        assertEquals(View.VISIBLE, back.getVisibility());
        tap(back);
        assertEquals("실내 공기질", text(main, 1300));
        assertNotNull(main.findViewById(8200));
    }

    /** A room's name opens 61000; its power reaches the purifier and the closed popup's result redraws the room. */
    @Test
    public void purifierRoomPopupHandsBack() {
        MainActivity main = startMain(1121);
        PurityAPI purity = new WallPadAPI(main).Get_PurityController();
        purity.Refresh((byte) -1, false);
        boolean on = purity.data.Device[0].Power;
        String before = text(main, 60310);
        tap(main, 60210);
        ActivityController<PopupActivity> popup = openPopup(main);
        tap(popup.get(), 61023);
        tap(popup.get(), 61020);
        close(main, popup);
        purity.Refresh((byte) -1, false);
        assertEquals(!on, purity.data.Device[0].Power);
        assertNotEquals(before, text(main, 60310));
    }

    /** Seven purifiers that report no rooms yet when 1121 is built: after the next change broadcast there are two pages. */
    @Test
    public void purifierPagesFollowALateReport() throws Exception {
        setting("purity.power", "1,0,1,0,1,0,1");
        standIn(PurityAPI.class, "sRooms", new PurityAPI.Data.Room[0]);
        MainActivity main = startMain(1121);
        standIn(PurityAPI.class, "sRooms", null);
        tap(main, 60201);
        assertEquals("1/2", text(main, 60336));
    }
}
