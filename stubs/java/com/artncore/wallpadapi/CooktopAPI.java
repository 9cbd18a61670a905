/*
 * Stand-in (not the maker's code): the hybrid cooktop (one device with cooking zones). Kept in
 * memory for the whole process (stand-in settings cooktop.status: status per zone, 1 off, 2
 * changing, 3 on; cooktop.types: heater type per zone); Refresh copies it into data (DeviceCnt is
 * the zone count), the close commands switch zones off and send the registered change broadcast
 * with the zone index (-1: all zones).
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.commons.DataClasses;

public class CooktopAPI extends WallPadDevAPI {
    public static class Data {
        public DataClasses.CooktopCtrl[] Device = new DataClasses.CooktopCtrl[0];
        public int DeviceCnt;
    }

    static final byte OFF = 1;
    static final byte ON = 3;

    private static Data sHome;

    public Data data = new Data();

    public CooktopAPI(Context context) {
        super(context);
    }

    static synchronized Data home() {
        if (sHome == null) {
            sHome = new Data();
            int n = StandInState.count("cooktop.status", 3);
            DataClasses.CooktopCtrl dev = new DataClasses.CooktopCtrl(n);
            for (int i = 0; i < n; i++) {
                dev.circuit[i].hID = (byte) (i + 1);
                dev.circuit[i].hStatus = (byte) StandInState.num("cooktop.status", i, OFF);
                dev.circuit[i].hType = (byte) StandInState.num("cooktop.types", i, 0);
            }
            sHome.Device = new DataClasses.CooktopCtrl[]{dev};
            sHome.DeviceCnt = n;
        }
        return sHome;
    }

    public int Refresh(byte RoomIdx, boolean bReal) {
        synchronized (CooktopAPI.class) {
            Data home = home();
            if (RoomIdx != -1 && (RoomIdx < 0 || RoomIdx >= home.DeviceCnt)) return setError("zone index out of range (" + RoomIdx + ")");
            StandInState.copyInto(home, data);
            return 0;
        }
    }

    public int setEntireCircuitClose(byte MainDeviceID) {
        synchronized (CooktopAPI.class) {
            Data home = home();
            if (MainDeviceID < 0 || MainDeviceID >= home.Device.length) return setError("device id out of range (" + MainDeviceID + ")");
            for (DataClasses.CooktopCtrl.Circuit c : home.Device[MainDeviceID].circuit) c.hStatus = OFF;
        }
        sendChangedBR((byte) -1);
        return 0;
    }

    public int setUnitCircuitClose(byte MainDeviceID, byte RoomIdx) {
        synchronized (CooktopAPI.class) {
            Data home = home();
            if (MainDeviceID < 0 || MainDeviceID >= home.Device.length) return setError("device id out of range (" + MainDeviceID + ")");
            if (RoomIdx < 0 || RoomIdx >= home.Device[MainDeviceID].circuit.length) return setError("zone index out of range (" + RoomIdx + ")");
            home.Device[MainDeviceID].circuit[RoomIdx].hStatus = OFF;
        }
        sendChangedBR(RoomIdx);
        return 0;
    }
}
