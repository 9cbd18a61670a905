/*
 * Stand-in (not the maker's code): the ventilator. The home's ventilator (power, wind, modes,
 * timer, heater, reservation with its 24-hour schedule, support and fault flags) is kept in memory
 * for the whole process, set up from the stand-in settings (venti.support, venti.support2,
 * venti.fault, venti.heaterMinutes); Refresh copies it into data. The Set commands and the
 * multi-control service (MultiControl, code 1005) change this state and send this API's change
 * broadcast (STATUS 0).
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;
import com.artncore.commons.DataClasses;

import java.util.function.Consumer;

public class VentiAPI extends WallPadDevAPI {
    /** Wind levels (DataClasses.Venti.Wind). */
    public static class WIND {
        public static final byte LOW = 1;
        public static final byte MID = 2;
        public static final byte HI = 3;
        public static final byte BYPASS = 4;
    }

    private static DataClasses.Venti sHome;
    /** Reservation schedule: wind level per hour, 0 = off. */
    static final byte[] sSchedule = new byte[24];

    public DataClasses.Venti data = new DataClasses.Venti();

    public VentiAPI(Context context) {
        super(context);
    }

    static synchronized DataClasses.Venti home() {
        if (sHome == null) {
            sHome = new DataClasses.Venti();
            sHome.Support = new DataClasses.Venti.SUPPORT((byte) StandInSettings.getInt("venti.support", 0x3B));
            sHome.Support2 = new DataClasses.Venti.SUPPORT2((byte) StandInSettings.getInt("venti.support2", 0x03));
            sHome.Fault = new DataClasses.Venti.FAULT((byte) StandInSettings.getInt("venti.fault", 0));
            sHome.HeaterStatus = sHome.Support.Heater ? DataClasses.Venti.HEATER.OFF : DataClasses.Venti.HEATER.NOT_SUPPORT;
            sHome.Wind = WIND.LOW;
        }
        return sHome;
    }

    public int Refresh(boolean bReal) {
        synchronized (VentiAPI.class) {
            StandInState.copyInto(home(), data);
            return 0;
        }
    }

    /** Applies c to the home's ventilator, then sends this API's change broadcast (one device: STATUS 0). */
    int change(Consumer<DataClasses.Venti> c) {
        synchronized (VentiAPI.class) {
            c.accept(home());
        }
        sendChangedBR((byte) 0);
        return 0;
    }

    /** The heater state after switching it: on runs for venti.heaterMinutes. */
    static void heater(DataClasses.Venti v, boolean bOn) {
        v.HeaterStatus = bOn ? DataClasses.Venti.HEATER.ON : DataClasses.Venti.HEATER.OFF;
        v.HeaterTimeRemaining = bOn ? StandInSettings.getInt("venti.heaterMinutes", 30) : 0;
    }

    static void resetFilter(DataClasses.Venti v) {
        v.Fault.FilterChangeFree = false;
        v.Fault.FilterChangeMedium = false;
    }

    public int SetPower(boolean bOn) {
        return change(v -> v.OnOff = bOn);
    }

    public int SetReservation(boolean bOn) {
        return change(v -> v.Reservation = bOn);
    }

    public int SetByPass(boolean bOn) {
        return change(v -> v.ByPass = bOn);
    }

    public int SetHeater(boolean bOn) {
        return change(v -> heater(v, bOn));
    }

    public int SetAutoDriving(boolean bOn) {
        return change(v -> v.AutoDriving = bOn);
    }

    public int SetSleep(boolean bOn) {
        return change(v -> v.Sleep = bOn ? DataClasses.Venti.SLEEP.SLEEP_ON : DataClasses.Venti.SLEEP.SLEEP_OFF);
    }

    public int SetInnerCycle(boolean bOn) {
        return change(v -> v.InnerCycle = bOn);
    }

    public int SetOutAirClean(boolean bOn) {
        return change(v -> v.OutAirClean = bOn);
    }

    public int SetWind(byte hWind) {
        return change(v -> v.Wind = hWind);
    }

    /** Timer in the unit the screens use; 0 = off. */
    public int SetTimer(int nTimer) {
        return change(v -> v.Timer = nTimer);
    }

    public int ResetFilter() {
        return change(VentiAPI::resetFilter);
    }
}
