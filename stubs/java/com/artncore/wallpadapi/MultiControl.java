/*
 * Stand-in (not the maker's code): the device side of the wall pad's multi-control service. A
 * request names a device kind by code (1001 KNX light, 1004 system aircon, 1005 ventilator),
 * three address parts (a0: 0 all / 1 one unit, a1, a2: the unit), a
 * command and two values. A request with a command is applied to the in-memory devices of this
 * stand-in (the same state the device APIs show; their change broadcast is sent) and answered with
 * {"type":"controlResponse","result":"ok"} ("fail" for a bad unit or an unknown command); a status
 * request, or a control request with an empty command, is answered with
 * {"type":"updateResponse","result":"ok", ...the device data}. Answers go to the caller's Handler
 * as message 1000 with the JSON in the Bundle string "response".
 * The KNX lights (1001) exist only here: a living-room energy meter (dimmable lights), bedroom
 * energy meters and light switches, from the stand-in settings knxLight.livCount,
 * knxLight.bedCounts, knxLight.switchCounts and knxLight.dimming (1 to 10); each light is reported
 * as type 1 (a plain light). The batch off of
 * WallPadAPI switches them off (setBatch) and is reported as master_data_batch.
 */
package com.artncore.wallpadapi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.artncore.StandInSettings;
import com.artncore.commons.DataClasses;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiControl {
    private static final String TAG = "MultiControl";

    /** KNX lights per page: [0] the living room (when installed), then bedrooms, then switches. */
    private static boolean[][] sLights;
    private static int[] sDimming;
    /** Lights saved per page by a batch off (null: none saved), and the batch state (1 batch off, 0 released). */
    private static boolean[][] sSavedLights;
    private static int sBatch;
    private static int sLivCount, sBedCount, sSwitchCount;

    private MultiControl() {}

    public static void requestControl(Context ctx, Handler h, int code, int a0, int a1, int a2, String cmd, int v1, int v2) {
        answer(ctx, h, code, a0, a2, cmd, v1, v2, null);
    }

    public static void requestControl(Context ctx, Handler h, int code, int a0, int a1, int a2, String cmd, int v1, byte[] v2) {
        answer(ctx, h, code, a0, a2, cmd, v1, 0, v2);
    }

    public static void requestControl(Context ctx, Handler h, int code, int a0, int a1, int a2, String cmd, int v1, double v2) {
        answer(ctx, h, code, a0, a2, cmd, v1, (int) v2, null);
    }

    public static void requestStatus(Context ctx, Handler h, int code, int a0, int a1, int a2) {
        answer(ctx, h, code, a0, a2, "", 0, 0, null);
    }

    private static void answer(Context ctx, Handler h, int code, int a0, int a2, String cmd, int v1, int v2, byte[] bytes) {
        try {
            JSONObject res = new JSONObject();
            if (cmd == null || cmd.isEmpty()) {
                res.put("type", "updateResponse").put("result", "ok");
                status(code, res);
            } else {
                res.put("type", "controlResponse").put("result", control(ctx, code, a0, a2, cmd, v1, v2, bytes) ? "ok" : "fail");
            }
            Message msg = h.obtainMessage(1000);
            Bundle b = new Bundle();
            b.putString("response", res.toString());
            msg.setData(b);
            h.sendMessage(msg);
        } catch (JSONException e) {
            Log.e(TAG, "[answer] " + e);
        }
    }

    // ------------------------------------------------------------------------------ status
    private static void status(int code, JSONObject res) throws JSONException {
        switch (code) {
            case 1001: lightStatus(res); break;
            case 1004: airconStatus(res); break;
            case 1005: ventiStatus(res); break;
            default: res.put("result", "fail");
        }
    }

    private static String seq(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= n; i++) sb.append(i == 1 ? "" : "_").append(i);
        return sb.toString();
    }

    private static synchronized void lightHome() {
        if (sLights != null) return;
        sLivCount = StandInSettings.getInt("knxLight.livCount", 4);
        int[] bed = StandInSettings.getInts("knxLight.bedCounts");
        int[] sw = StandInSettings.getInts("knxLight.switchCounts");
        if (bed == null) bed = new int[]{2, 2, 1};
        if (sw == null) sw = new int[]{2, 1};
        sBedCount = bed.length;
        sSwitchCount = sw.length;
        int liv = sLivCount > 0 ? 1 : 0;
        sLights = new boolean[liv + bed.length + sw.length][];
        sSavedLights = new boolean[sLights.length][];
        if (liv == 1) sLights[0] = new boolean[sLivCount];
        for (int i = 0; i < bed.length; i++) sLights[liv + i] = new boolean[bed[i]];
        for (int i = 0; i < sw.length; i++) sLights[liv + bed.length + i] = new boolean[sw[i]];
        sDimming = new int[sLivCount];
        java.util.Arrays.fill(sDimming, StandInSettings.getInt("knxLight.dimming", 7));
    }

    private static JSONObject lightGroup(boolean[] lights, String arrayKey) throws JSONException {
        JSONArray a = new JSONArray();
        for (boolean on : lights) a.put(on);
        return new JSONObject().put("info_install", true).put("info_lightcount", lights.length)
                .put("info_light_type1", 1).put("info_light_type2", 1).put("info_light_type3", 1).put("info_light_type4", 1)
                .put(arrayKey, a);
    }

    private static synchronized void lightStatus(JSONObject res) throws JSONException {
        lightHome();
        int liv = sLivCount > 0 ? 1 : 0;
        res.put("master_info_fault", false).put("master_data_batch", sBatch)
                .put("master_info_liv_count", liv).put("master_info_bad_count", sBedCount).put("master_info_switch_count", sSwitchCount)
                .put("liv_info_lightcount", sLivCount).put("liv_info_install", liv == 1)
                .put("data_seq", seq(sLights.length));
        JSONArray livArray = new JSONArray(), bedArray = new JSONArray(), swArray = new JSONArray();
        for (int i = 0; i < sLivCount; i++)
            livArray.put(new JSONObject().put("info_install", true).put("info_type", 0).put("data_onoff", sLights[0][i]).put("data_dimming", sDimming[i]));
        for (int i = 0; i < sBedCount; i++) bedArray.put(lightGroup(sLights[liv + i], "lightArray"));
        for (int i = 0; i < sSwitchCount; i++) swArray.put(lightGroup(sLights[liv + sBedCount + i], "switchArray"));
        res.put("liv_data_array", livArray).put("bed_data_array", bedArray).put("switch_data_array", swArray);
    }

    private static void airconStatus(JSONObject res) throws JSONException {
        synchronized (SystemAirconAPI.class) {
            SystemAirconAPI.Data home = SystemAirconAPI.home();
            DataClasses.SystemAircon.Info info = home.Device.info;
            res.put("aircon_status", info.hAirconStatus).put("support_auto", info.Support.bModeAuto)
                    .put("support_cooling", info.Support.bModeCooling).put("support_dehumidify", info.Support.bModeDehumidify)
                    .put("support_fan", info.Support.bModeFan).put("support_heating", info.Support.bModeHeating)
                    .put("data_seq", seq(info.hInsideAirconCnt));
            JSONArray units = new JSONArray();
            for (int i = 0; i < info.hInsideAirconCnt; i++) {
                DataClasses.SystemAircon.AirconUnitData a = home.Device.Aircon[i];
                units.put(new JSONObject().put("roomNumber", i + 1).put("power", a.hPower).put("mode", a.hMode)
                        .put("airvol", a.hAirVol).put("setTemp", a.hSetTemper).put("nowTemp", a.hCurrentTemper));
            }
            res.put("data_array", units);
        }
    }

    private static void ventiStatus(JSONObject res) throws JSONException {
        synchronized (VentiAPI.class) {
            DataClasses.Venti v = VentiAPI.home();
            res.put("support_heater", v.Support.Heater).put("support_innercycle", v.Support.InnerCycle)
                    .put("support_outairclean", v.Support.OutAirClean).put("support_autodriving", v.Support.AutoDriving)
                    .put("support_bypass", v.Support.ByPass).put("support_filterreset", v.Support.FilterReset)
                    .put("support_bathroom", v.Support.BathRoom)
                    .put("support2_windowventi", v.Support2.WindowVenti).put("support2_sleepmode", v.Support2.SleepMode)
                    .put("fault_motorerror", v.Fault.MotorError).put("fault_tempsensorerror", v.Fault.TempSensorError)
                    .put("fault_supplyfanerror", v.Fault.SupplyFanError).put("fault_exhaustfanerror", v.Fault.ExhaustFanError)
                    .put("fault_filterchangefree", v.Fault.FilterChangeFree).put("fault_filterchangemedium", v.Fault.FilterChangeMedium)
                    .put("fault_safemode", v.Fault.SafeMode)
                    .put("onOff", v.OnOff).put("reservation", v.Reservation).put("byPass", v.ByPass).put("autoDriving", v.AutoDriving)
                    .put("bathRoom", v.BathRoom).put("innerCycle", v.InnerCycle).put("outAirClean", v.OutAirClean)
                    .put("airCleanAuto", v.AirCleanAuto).put("HDCAutoAirClean", v.HDCAutoAirClean)
                    .put("wind", v.Wind).put("sleep", v.Sleep).put("timer", v.Timer)
                    .put("heaterTimeRemaining", v.HeaterTimeRemaining).put("heaterStatus", v.HeaterStatus);
            JSONArray schedule = new JSONArray();
            for (byte level : VentiAPI.sSchedule) schedule.put(level);
            res.put("reservationArray", schedule);
        }
    }

    // ------------------------------------------------------------------------------ control
    private static boolean control(Context ctx, int code, int a0, int a2, String cmd, int v1, int v2, byte[] bytes) {
        switch (code) {
            case 1001: return lightControl(a2, cmd, v1, v2);
            case 1004: return airconControl(ctx, a0, a2, cmd, v2);
            case 1005: return ventiControl(ctx, cmd, v2, bytes);
            default: return false;
        }
    }

    /** room a2 (page order of lightStatus); individual: toggles light v1; all: v2 0 on, 1 off; dimming: living lights to v2. */
    private static synchronized boolean lightControl(int room, String cmd, int v1, int v2) {
        lightHome();
        if (cmd.equals("set_light_dimming")) {
            java.util.Arrays.fill(sDimming, v2);
            return true;
        }
        if (room < 0 || room >= sLights.length) return false;
        boolean[] lights = sLights[room];
        if (cmd.equals("switch_light_switch_individual")) {
            if (v1 < 0 || v1 >= lights.length) return false;
            lights[v1] = !lights[v1];
        } else if (cmd.equals("switch_light_switch_all")) {
            java.util.Arrays.fill(lights, v2 == 0);
        } else {
            return false;
        }
        sSavedLights[room] = null;
        return true;
    }

    /** Batch off (false: saves each page's lights and switches them off) or its release (true:
     *  restores the saved lights). */
    static synchronized void setBatch(boolean release) {
        lightHome();
        sBatch = release ? 0 : 1;
        for (int i = 0; i < sLights.length; i++) {
            if (!release && sSavedLights[i] == null) {
                sSavedLights[i] = sLights[i].clone();
                java.util.Arrays.fill(sLights[i], false);
            } else if (release && sSavedLights[i] != null) {
                System.arraycopy(sSavedLights[i], 0, sLights[i], 0, sLights[i].length);
                sSavedLights[i] = null;
            }
        }
    }

    /** a0 0: every unit (switch: v2 POWER code; set_all_mode: v2 MODE code; set_all_airvol: v2 AIRVOLUME code);
     *  a0 1: unit a2 (switch and set_airswing toggle; set_mode: v2; set_airvol and set_temp: v2 1 up, 0 down). */
    private static boolean airconControl(Context ctx, int a0, int unit, String cmd, int v2) {
        synchronized (SystemAirconAPI.class) {
            SystemAirconAPI.Data home = SystemAirconAPI.home();
            int n = home.Device.info.hInsideAirconCnt;
            if (a0 == 0) {
                for (int i = 0; i < n; i++) {
                    DataClasses.SystemAircon.AirconUnitData a = home.Device.Aircon[i];
                    if (cmd.equals("switch")) a.hPower = (byte) v2;
                    else if (cmd.equals("set_all_mode")) a.hMode = (byte) v2;
                    else if (cmd.equals("set_all_airvol")) a.hAirVol = (byte) v2;
                    else return false;
                }
                unit = -1;
            } else {
                if (unit < 0 || unit >= n) return false;
                DataClasses.SystemAircon.AirconUnitData a = home.Device.Aircon[unit];
                DataClasses.SystemAircon.SUPPORT s = home.Device.info.Support;
                switch (cmd) {
                    case "switch":
                        a.hPower = a.hPower == DataClasses.SystemAircon.POWER.On ? DataClasses.SystemAircon.POWER.Off : DataClasses.SystemAircon.POWER.On;
                        break;
                    case "set_airswing": a.bAirSwing = !a.bAirSwing; break;
                    case "set_mode": a.hMode = (byte) v2; break;
                    case "set_airvol":
                        a.hAirVol = (byte) Math.max(DataClasses.SystemAircon.AIRVOLUME.Auto,
                                Math.min(DataClasses.SystemAircon.AIRVOLUME.High, a.hAirVol + (v2 == 1 ? 1 : -1)));
                        break;
                    case "set_temp":
                        a.hSetTemper = Math.max(s.hMinCoolSetTemper, Math.min(s.hMaxCoolSetTemper, a.hSetTemper + (v2 == 1 ? 1 : -1)));
                        break;
                    default: return false;
                }
            }
        }
        new SystemAirconAPI(ctx).changed(unit);
        return true;
    }

    /** On/off commands carry the current state (0 off: switch on, 1 on: switch off); wind and timer the new value;
     *  save_shedule the 24 hourly wind levels. Through VentiAPI, which sends its change broadcast. */
    private static boolean ventiControl(Context ctx, String cmd, int v2, byte[] bytes) {
        final boolean on = v2 == 0;
        VentiAPI api = new VentiAPI(ctx);
        switch (cmd) {
            case "switch": return api.SetPower(on) >= 0;
            case "reservation": return api.SetReservation(on) >= 0;
            case "heater": return api.SetHeater(on) >= 0;
            case "reset_filter": return api.ResetFilter() >= 0;
            case "auto_ventil": return api.SetAutoDriving(on) >= 0;
            case "auto_air_clean": return api.change(v -> v.HDCAutoAirClean = on) >= 0;
            case "natural_ventil": return api.SetByPass(on) >= 0;
            case "internal_ventil": return api.SetInnerCycle(on) >= 0;
            case "outair_clean": return api.SetOutAirClean(on) >= 0;
            case "sleep_mode": return api.SetSleep(on) >= 0;
            case "wind": return api.SetWind((byte) v2) >= 0;
            case "timer": return api.SetTimer(v2) >= 0;
            case "save_shedule":
                if (bytes == null) return false;
                return api.change(v -> System.arraycopy(bytes, 0, VentiAPI.sSchedule, 0, Math.min(24, bytes.length))) >= 0;
            default: return false;
        }
    }
}
