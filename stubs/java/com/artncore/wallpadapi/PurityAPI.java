/*
 * Stand-in (not the maker's code): the air purifying ventilator (one unit per room). The rooms are
 * kept in memory for the whole process (settings purity.power, purity.pm10Grades, .pm25Grades and
 * .co2Grades; the list length of purity.power is the room count); Refresh copies them into data, and
 * each command changes one room (or all, index -1) and sends the registered change broadcast.
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;

public class PurityAPI extends WallPadDevAPI {
    public static class Data {
        public static class Room {
            public boolean Power;
            /** 1: 청정, 2: 환기, 3: 청정환기, 4: 자동, 5: AI. */
            public byte Mode = 1;
            /** Fan volume 1 to 4. */
            public byte Volume = 1;
            public boolean Sleep;
            /** Air grades 1 (좋음) to 4 (매우 나쁨) of dust, fine dust and CO2. */
            public byte Level_PM10 = 1;
            public byte Level_PM2p5 = 1;
            public byte Level_CO2 = 1;

            public String ToDebugString(byte i) {
                return "Room[" + i + "] Power " + Power + " Mode " + Mode + " Volume " + Volume + " Sleep " + Sleep
                        + " PM10 " + Level_PM10 + " PM2.5 " + Level_PM2p5 + " CO2 " + Level_CO2;
            }
        }

        public byte DeviceCnt;
        public Room[] Device = new Room[0];
    }

    private static Data.Room[] sRooms;

    public Data data = new Data();

    public PurityAPI(Context context) {
        super(context);
    }

    private static byte grade(int[] list, int i) {
        return (byte) (list != null && i < list.length ? list[i] : 1);
    }

    private static Data.Room[] rooms() {
        if (sRooms == null) {
            int[] power = StandInSettings.getInts("purity.power");
            int[] pm10 = StandInSettings.getInts("purity.pm10Grades");
            int[] pm25 = StandInSettings.getInts("purity.pm25Grades");
            int[] co2 = StandInSettings.getInts("purity.co2Grades");
            sRooms = new Data.Room[power == null ? 0 : power.length];
            for (int i = 0; i < sRooms.length; i++) {
                sRooms[i] = new Data.Room();
                sRooms[i].Power = power[i] != 0;
                sRooms[i].Level_PM10 = grade(pm10, i);
                sRooms[i].Level_PM2p5 = grade(pm25, i);
                sRooms[i].Level_CO2 = grade(co2, i);
            }
        }
        return sRooms;
    }

    /** Copies the rooms into data (idx: a room, or -1 for all). */
    public int Refresh(byte idx, boolean bReal) {
        synchronized (PurityAPI.class) {
            Data.Room[] rooms = rooms();
            if (idx != -1 && (idx < 0 || idx >= rooms.length)) return setError("room index out of range (" + idx + ")");
            data.Device = new Data.Room[rooms.length];
            for (int i = 0; i < rooms.length; i++) data.Device[i] = deepCopy(rooms[i]);
            data.DeviceCnt = (byte) rooms.length;
        }
        return 0;
    }

    /** What: 0 power, 1 mode, 2 volume, 3 sleep. */
    private int set(byte idx, int what, int value) {
        synchronized (PurityAPI.class) {
            Data.Room[] rooms = rooms();
            if (idx != -1 && (idx < 0 || idx >= rooms.length)) return setError("room index out of range (" + idx + ")");
            for (int i = 0; i < rooms.length; i++) {
                if (idx != -1 && i != idx) continue;
                if (what == 0) rooms[i].Power = value != 0;
                else if (what == 1) rooms[i].Mode = (byte) value;
                else if (what == 2) rooms[i].Volume = (byte) value;
                else rooms[i].Sleep = value != 0;
            }
        }
        sendChangedBR(idx);
        return 0;
    }

    public int SetPower(byte idx, boolean bOn) {
        return set(idx, 0, bOn ? 1 : 0);
    }

    public int SetMode(byte idx, byte Mode) {
        if (Mode < 1 || Mode > 5) return setError("mode out of range (" + Mode + ")");
        return set(idx, 1, Mode);
    }

    public int SetVolume(byte idx, byte Volume) {
        if (Volume < 1 || Volume > 4) return setError("volume out of range (" + Volume + ")");
        return set(idx, 2, Volume);
    }

    public int SetSleep(byte idx, boolean bOn) {
        return set(idx, 3, bOn ? 1 : 0);
    }
}
