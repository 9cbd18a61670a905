/*
 * Stand-in (not the maker's code): the heating controller, version 2 (rooms with modes incl.
 * outing, sleep, reservation and pause, set and current temperature, boiler). The home's state is
 * kept in memory for the whole process, set up from the stand-in settings (heating.*,
 * heatingV2.support, heatingV2.boiler); Refresh copies it into data, each command changes it and
 * sends the registered change broadcast with the room index (-1: all rooms, 101: boiler).
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;
import com.artncore.commons.DataClasses;

import java.util.Arrays;
import java.util.List;

public class HeatingV2API extends WallPadDevAPI {
    public static class Data {
        public static class DeviceData {
            public DataClasses.HeatingV2.Info info = new DataClasses.HeatingV2.Info();
            public DataClasses.HeatingV2.RoomData[] Room = new DataClasses.HeatingV2.RoomData[0];

            public void SetRoomCount(byte RoomCount) {
                DataClasses.HeatingV2.RoomData[] r = new DataClasses.HeatingV2.RoomData[RoomCount];
                for (int i = 0; i < RoomCount; i++) r[i] = i < Room.length ? Room[i] : new DataClasses.HeatingV2.RoomData();
                Room = r;
                info.RoomCount = RoomCount;
            }
        }

        public DeviceData Device = new DeviceData();
        public DataClasses.HeatingV2.BoilerData Boiler = new DataClasses.HeatingV2.BoilerData();
    }

    private static Data sHome;

    public Data data = new Data();

    public HeatingV2API(Context context) {
        super(context);
    }

    static synchronized Data home() {
        if (sHome == null) {
            sHome = new Data();
            int n = StandInState.count("heating.setTemps", 6);
            sHome.Device.SetRoomCount((byte) n);
            DataClasses.HeatingV2.SUPPORT s = sHome.Device.info.Support;
            String[] sup = StandInSettings.getStrings("heatingV2.support");
            List<String> l = sup == null ? Arrays.asList("Outing", "Sleep", "Reservation", "Boiler") : Arrays.asList(sup);
            s.AI = l.contains("AI");
            s.Boiler = l.contains("Boiler");
            s.Outing = l.contains("Outing");
            s.OutsideTempUse = l.contains("OutsideTempUse");
            s.Pause = l.contains("Pause");
            s.Reservation = l.contains("Reservation");
            s.Sleep = l.contains("Sleep");
            s.SetTempPoint05 = StandInSettings.getBool("heating.setTempPoint05", true);
            s.MinSetTemp = StandInSettings.getInt("heating.minSetTemp", 5);
            s.MaxSetTemp = StandInSettings.getInt("heating.maxSetTemp", 40);
            for (int i = 0; i < n; i++) {
                DataClasses.HeatingV2.RoomData r = sHome.Device.Room[i];
                r.SetTemp = StandInState.num("heating.setTemps", i, 22);
                r.NowTemp = StandInState.num("heating.nowTemps", i, 20);
                r.Mode = (byte) StandInState.num("heating.modes", i, DataClasses.HeatingV2.MODE.HeatingON);
                valve(r);
            }
            DataClasses.HeatingV2.BoilerData b = sHome.Boiler;
            b.HeatingWater.SetTemp = (byte) StandInState.num("heatingV2.boiler", 0, 60);
            b.HeatingWater.MinSetTemp = (byte) StandInState.num("heatingV2.boiler", 1, 40);
            b.HeatingWater.MaxSetTemp = (byte) StandInState.num("heatingV2.boiler", 2, 80);
            b.HotWater.SetTemp = (byte) StandInState.num("heatingV2.boiler", 3, 45);
            b.HotWater.MinSetTemp = (byte) StandInState.num("heatingV2.boiler", 4, 35);
            b.HotWater.MaxSetTemp = (byte) StandInState.num("heatingV2.boiler", 5, 60);
        }
        return sHome;
    }

    private static void valve(DataClasses.HeatingV2.RoomData r) {
        r.bValveStatus = r.Mode == DataClasses.HeatingV2.MODE.HeatingON && r.NowTemp < r.SetTemp;
    }

    private static DataClasses.HeatingV2.RoomData room(byte index) {
        Data home = home();
        return index >= 0 && index < home.Device.info.RoomCount ? home.Device.Room[index] : null;
    }

    /** Applies a mode (Idle: keep the mode; a release: back to heating) and a set temperature (0: keep). */
    static void apply(DataClasses.HeatingV2.RoomData r, byte SetMode, double SetTemp) {
        if (SetMode == DataClasses.HeatingV2.MODE.OutingRelease || SetMode == DataClasses.HeatingV2.MODE.PauseRelease)
            r.Mode = DataClasses.HeatingV2.MODE.HeatingON;
        else if (SetMode != DataClasses.HeatingV2.MODE.Idle)
            r.Mode = SetMode;
        if (SetTemp > 0) r.SetTemp = SetTemp;
        valve(r);
    }

    /** Index: a room, -1 all rooms, 100 and up other parts (101 boiler); every case copies the whole state. */
    public int Refresh(byte Index, boolean isReal) {
        synchronized (HeatingV2API.class) {
            if (Index != -1 && (Index & 0xFF) < 100 && room(Index) == null) return setError("room index out of range (" + Index + ")");
            StandInState.copyInto(home(), data);
            return 0;
        }
    }

    public int SetEachRoomStatus(byte RoomIndex, byte SetMode, double SetTemp) {
        synchronized (HeatingV2API.class) {
            DataClasses.HeatingV2.RoomData r = room(RoomIndex);
            if (r == null) return setError("room index out of range (" + RoomIndex + ")");
            apply(r, SetMode, SetTemp);
        }
        sendChangedBR(RoomIndex);
        return 0;
    }

    public int SetAllRoomStatus(byte dvMode) {
        synchronized (HeatingV2API.class) {
            Data home = home();
            for (int i = 0; i < home.Device.info.RoomCount; i++) apply(home.Device.Room[i], dvMode, 0);
        }
        sendChangedBR((byte) -1);
        return 0;
    }

    /** Reservation: 24 hourly slots, bit h = hour h. */
    public int SetReservation(byte roomIndex, int Reservation) {
        synchronized (HeatingV2API.class) {
            DataClasses.HeatingV2.RoomData r = room(roomIndex);
            if (r == null) return setError("room index out of range (" + roomIndex + ")");
            r.Reservation.setInt(Reservation);
        }
        sendChangedBR(roomIndex);
        return 0;
    }

    /** temp or time 0 keeps that value. */
    public int SetSleep(byte roomIndex, byte temp, byte time) {
        synchronized (HeatingV2API.class) {
            DataClasses.HeatingV2.RoomData r = room(roomIndex);
            if (r == null) return setError("room index out of range (" + roomIndex + ")");
            if (temp != 0) r.Sleep.setTemp(temp);
            if (time != 0) r.Sleep.setTime(time);
        }
        sendChangedBR(roomIndex);
        return 0;
    }

    /** A temperature of 0 keeps that value. */
    public int SetBoiler(byte HeatingWaterTemp, byte HotWaterTemp) {
        synchronized (HeatingV2API.class) {
            DataClasses.HeatingV2.BoilerData b = home().Boiler;
            if (HeatingWaterTemp != 0) b.HeatingWater.SetTemp = HeatingWaterTemp;
            if (HotWaterTemp != 0) b.HotWater.SetTemp = HotWaterTemp;
        }
        sendChangedBR((byte) 101);
        return 0;
    }

    /** Which room the wall pad polls most often; the in-memory home needs no polling. */
    public int SetPollingMode(byte PollingMode, byte Param) {
        return 0;
    }
}
