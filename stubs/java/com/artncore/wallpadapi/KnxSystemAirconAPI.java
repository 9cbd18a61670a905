/*
 * Stand-in (not the maker's code): the system air conditioners on the KNX bus. Kept in memory for
 * the whole process, set up from the stand-in settings (knxAircon.setTemps, knxAircon.nowTemps,
 * knxAircon.outsideCount, knxAircon.minSetTemp, knxAircon.maxSetTemp, knxAircon.heatMinSetTemp);
 * Refresh copies them into data, each command changes them and sends the registered change
 * broadcast with the unit index (-1: all units).
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;
import com.artncore.commons.DataClasses;

public class KnxSystemAirconAPI extends WallPadDevAPI {
    public static class Data {
        public static class DeviceData {
            public DataClasses.KnxSystemAircon.Info info = new DataClasses.KnxSystemAircon.Info();
            public DataClasses.KnxSystemAircon.AirData[] Aircon = new DataClasses.KnxSystemAircon.AirData[0];

            public void SetAirconCount(byte RoomCount) {
                DataClasses.KnxSystemAircon.AirData[] a = new DataClasses.KnxSystemAircon.AirData[RoomCount];
                for (int i = 0; i < RoomCount; i++) a[i] = i < Aircon.length ? Aircon[i] : new DataClasses.KnxSystemAircon.AirData();
                Aircon = a;
                info.InsideAirconCount = RoomCount;
            }
        }

        public DeviceData Device = new DeviceData();
    }

    private static Data sHome;

    public Data data = new Data();

    public KnxSystemAirconAPI(Context context) {
        super(context);
    }

    private static synchronized Data home() {
        if (sHome == null) {
            sHome = new Data();
            int n = StandInState.count("knxAircon.setTemps", 4);
            sHome.Device.SetAirconCount((byte) n);
            DataClasses.KnxSystemAircon.Info info = sHome.Device.info;
            info.OutsideAirconCount = (byte) StandInSettings.getInt("knxAircon.outsideCount", 1);
            info.FirtstOutAirconCount = n;
            info.Support.MinSetTemp = StandInSettings.getInt("knxAircon.minSetTemp", 18);
            info.Support.MaxSetTemp = StandInSettings.getInt("knxAircon.maxSetTemp", 30);
            info.Support.HeatMinSetTemp = StandInSettings.getInt("knxAircon.heatMinSetTemp", 16);
            for (int i = 0; i < n; i++) {
                DataClasses.KnxSystemAircon.AirData a = sHome.Device.Aircon[i];
                a.SetTemp = StandInState.num("knxAircon.setTemps", i, 24);
                a.NowTemp = StandInState.num("knxAircon.nowTemps", i, 27);
            }
        }
        return sHome;
    }

    private static DataClasses.KnxSystemAircon.AirData unit(byte index) {
        Data home = home();
        return index >= 0 && index < home.Device.info.InsideAirconCount ? home.Device.Aircon[index] : null;
    }

    public int Refresh(byte bIndex, boolean bReal) {
        synchronized (KnxSystemAirconAPI.class) {
            if (bIndex != -1 && unit(bIndex) == null) return setError("unit index out of range (" + bIndex + ")");
            StandInState.copyInto(home(), data);
            return 0;
        }
    }

    /** byMode = OnOff + (Volume << 2) + (Mode << 4); dSetTemp 0 keeps the set temperature. */
    public int SetEachRoomStatus(byte byRoomIndex, int byMode, double dSetTemp) {
        synchronized (KnxSystemAirconAPI.class) {
            DataClasses.KnxSystemAircon.AirData a = unit(byRoomIndex);
            if (a == null) return setError("unit index out of range (" + byRoomIndex + ")");
            a.OnOff = (byte) (byMode & 0x03);
            a.Volume = (byte) ((byMode >> 2) & 0x03);
            a.Mode = (byte) ((byMode >> 4) & 0x0F);
            if (dSetTemp > 0) a.SetTemp = dSetTemp;
        }
        sendChangedBR(byRoomIndex);
        return 0;
    }

    /** byCtrlCmd: an ONOFF code for power, or a MODE code for the mode of every unit. */
    public int SetAllRoomStatus(byte byCtrlCmd) {
        synchronized (KnxSystemAirconAPI.class) {
            Data home = home();
            for (int i = 0; i < home.Device.info.InsideAirconCount; i++) {
                DataClasses.KnxSystemAircon.AirData a = home.Device.Aircon[i];
                if (byCtrlCmd == DataClasses.KnxSystemAircon.ONOFF.AirconON || byCtrlCmd == DataClasses.KnxSystemAircon.ONOFF.AirconOFF)
                    a.OnOff = byCtrlCmd;
                else if (byCtrlCmd != DataClasses.KnxSystemAircon.ONOFF.NoInfo)
                    a.Mode = byCtrlCmd;
            }
        }
        sendChangedBR((byte) -1);
        return 0;
    }
}
