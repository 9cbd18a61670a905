/*
 * Stand-in (not the maker's code): the ventilators on the KNX bus. They are kept in memory for the
 * whole process (count from the stand-in setting knxVenti.count, support flags venti.support and
 * venti.support2); Refresh copies them into data, the Set commands change one of them and send
 * the registered change broadcast with its index.
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;
import com.artncore.commons.DataClasses;

import java.util.function.Consumer;

public class KnxVentiAPI extends WallPadDevAPI {
    public static class Data {
        public DataClasses.Venti[] Device = new DataClasses.Venti[0];
    }

    private static Data sHome;
    /** Reservation schedule per device: wind level per hour, 0 = off. */
    private static byte[][] sSchedule;

    public Data data = new Data();

    public KnxVentiAPI(Context context) {
        super(context);
    }

    private static synchronized Data home() {
        if (sHome == null) {
            sHome = new Data();
            int n = StandInSettings.getInt("knxVenti.count", 1);
            sHome.Device = new DataClasses.Venti[n];
            sSchedule = new byte[n][24];
            for (int i = 0; i < n; i++) {
                DataClasses.Venti v = new DataClasses.Venti();
                v.Support = new DataClasses.Venti.SUPPORT((byte) StandInSettings.getInt("venti.support", 0x3B));
                v.Support2 = new DataClasses.Venti.SUPPORT2((byte) StandInSettings.getInt("venti.support2", 0x03));
                v.HeaterStatus = v.Support.Heater ? DataClasses.Venti.HEATER.OFF : DataClasses.Venti.HEATER.NOT_SUPPORT;
                sHome.Device[i] = v;
            }
        }
        return sHome;
    }

    /** p0: a device index or -1 for all; every case copies the whole state. */
    public int Refresh(byte p0, boolean bReal) {
        synchronized (KnxVentiAPI.class) {
            Data home = home();
            if (p0 != -1 && (p0 < 0 || p0 >= home.Device.length)) return setError("device index out of range (" + p0 + ")");
            StandInState.copyInto(home, data);
            return 0;
        }
    }

    /** Applies c to device idx, then sends the change broadcast with idx. */
    private int change(byte idx, Consumer<DataClasses.Venti> c) {
        synchronized (KnxVentiAPI.class) {
            Data home = home();
            if (idx < 0 || idx >= home.Device.length) return setError("device index out of range (" + idx + ")");
            c.accept(home.Device[idx]);
        }
        sendChangedBR(idx);
        return 0;
    }

    public int SetPower(byte idx, boolean bOn) {
        return change(idx, v -> v.OnOff = bOn);
    }

    public int SetReservation(byte idx, boolean bOn) {
        return change(idx, v -> v.Reservation = bOn);
    }

    public int SetByPass(byte idx, boolean bOn) {
        return change(idx, v -> v.ByPass = bOn);
    }

    public int SetHeater(byte idx, boolean bOn) {
        return change(idx, v -> VentiAPI.heater(v, bOn));
    }

    public int SetAutoDriving(byte idx, boolean bOn) {
        return change(idx, v -> v.AutoDriving = bOn);
    }

    public int SetSleep(byte idx, boolean bOn) {
        return change(idx, v -> v.Sleep = bOn ? DataClasses.Venti.SLEEP.SLEEP_ON : DataClasses.Venti.SLEEP.SLEEP_OFF);
    }

    public int SetInnerCycle(byte idx, boolean bOn) {
        return change(idx, v -> v.InnerCycle = bOn);
    }

    public int SetOutAirClean(byte idx, boolean bOn) {
        return change(idx, v -> v.OutAirClean = bOn);
    }

    public int SetWind(byte idx, byte hWind) {
        return change(idx, v -> v.Wind = hWind);
    }

    public int SetTimer(byte idx, int nTimer) {
        return change(idx, v -> v.Timer = nTimer);
    }

    public int ResetFilter(byte idx) {
        return change(idx, VentiAPI::resetFilter);
    }

    /** The schedule of device idx (24 wind levels, 0 = off); a copy, or null for a bad index. */
    public byte[] GetReservationSchedule(byte idx) {
        synchronized (KnxVentiAPI.class) {
            Data home = home();
            if (idx < 0 || idx >= home.Device.length) {
                setError("device index out of range (" + idx + ")");
                return null;
            }
            return sSchedule[idx].clone();
        }
    }

    public int SetReservationSchedule(byte idx, byte[] schedule) {
        return change(idx, v -> System.arraycopy(schedule, 0, sSchedule[idx], 0, Math.min(24, schedule.length)));
    }
}
