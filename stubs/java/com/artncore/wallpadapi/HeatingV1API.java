/*
 * Stand-in (not the maker's code): the heating controller, version 1 (rooms on/off with set and
 * current temperature, all-room pause). The home's state is kept in memory for the whole process,
 * set up from the stand-in settings (heating.setTemps, heating.nowTemps, heating.modes,
 * heating.setTempPoint05); Refresh copies it into data, each command changes it and sends the
 * registered change broadcast with the room index (-1: all rooms).
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;
import com.artncore.commons.DataClasses;

public class HeatingV1API extends WallPadDevAPI {
    public static class Data {
        public static class DeviceData {
            public boolean Pause;
            public boolean SetTempPoint05;
            public byte RoomCount;
            public DataClasses.HeatingV1.RoomData[] Room = new DataClasses.HeatingV1.RoomData[0];

            public void SetRoomCount(byte roomCount) {
                DataClasses.HeatingV1.RoomData[] r = new DataClasses.HeatingV1.RoomData[roomCount];
                for (int i = 0; i < roomCount; i++) r[i] = i < Room.length ? Room[i] : new DataClasses.HeatingV1.RoomData();
                Room = r;
                RoomCount = roomCount;
            }

            public String ToDebugStringInfoNPause() {
                return "RoomCount:" + RoomCount + " SetTempPoint05:" + SetTempPoint05 + " Pause:" + Pause;
            }

            public String ToDebugStringRoom(byte i) {
                DataClasses.HeatingV1.RoomData r = Room[i];
                return "room[" + i + "] OnOff:" + r.bOnOff + " Set:" + r.SetTemp + " Now:" + r.NowTemp + " Valve:" + r.bValveStatus;
            }
        }

        public DeviceData Device = new DeviceData();
    }

    private static Data sHome;

    public Data data = new Data();

    public HeatingV1API(Context context) {
        super(context);
    }

    private static synchronized Data home() {
        if (sHome == null) {
            sHome = new Data();
            int n = StandInState.count("heating.setTemps", 6);
            sHome.Device.SetRoomCount((byte) n);
            sHome.Device.SetTempPoint05 = StandInSettings.getBool("heating.setTempPoint05", true);
            for (int i = 0; i < n; i++) {
                DataClasses.HeatingV1.RoomData r = sHome.Device.Room[i];
                r.SetTemp = StandInState.num("heating.setTemps", i, 22);
                r.NowTemp = StandInState.num("heating.nowTemps", i, 20);
                r.bOnOff = StandInState.num("heating.modes", i, 1) == DataClasses.HeatingV2.MODE.HeatingON;
                valve(r);
            }
        }
        return sHome;
    }

    private static void valve(DataClasses.HeatingV1.RoomData r) {
        r.bValveStatus = r.bOnOff && !sHome.Device.Pause && r.NowTemp < r.SetTemp;
    }

    private DataClasses.HeatingV1.RoomData room(byte index) {
        Data home = home();
        return index >= 0 && index < home.Device.RoomCount ? home.Device.Room[index] : null;
    }

    /** RoomIdx: a room, -1 all rooms, 100 the pause state only; every case copies the whole state. */
    public int Refresh(byte RoomIdx, boolean NowDevice) {
        synchronized (HeatingV1API.class) {
            if (RoomIdx != -1 && RoomIdx != 100 && room(RoomIdx) == null) return setError("room index out of range (" + RoomIdx + ")");
            StandInState.copyInto(home(), data);
            return 0;
        }
    }

    public int SetEachRoomMode(byte index, boolean OnOff) {
        synchronized (HeatingV1API.class) {
            DataClasses.HeatingV1.RoomData r = room(index);
            if (r == null) return setError("room index out of range (" + index + ")");
            r.bOnOff = OnOff;
            valve(r);
        }
        sendChangedBR(index);
        return 0;
    }

    public int SetEachRoomTemp(byte index, double set_temp) {
        synchronized (HeatingV1API.class) {
            DataClasses.HeatingV1.RoomData r = room(index);
            if (r == null) return setError("room index out of range (" + index + ")");
            r.SetTemp = set_temp;
            valve(r);
        }
        sendChangedBR(index);
        return 0;
    }

    public int SetPause(boolean OnOff) {
        synchronized (HeatingV1API.class) {
            Data home = home();
            home.Device.Pause = OnOff;
            for (int i = 0; i < home.Device.RoomCount; i++) valve(home.Device.Room[i]);
        }
        sendChangedBR((byte) -1);
        return 0;
    }

    /** Which room the wall pad polls most often; the in-memory home needs no polling. */
    public int SetPollingMode(byte SetOpt, byte SetVal) {
        return 0;
    }
}
