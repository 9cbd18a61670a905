/*
 * Stand-in (not the maker's code): the energy meters of the home (one per room: lights and metered
 * outlets). The home's state is kept in memory for the whole process, starting from the stand-in
 * settings (energyMeter.lightCounts, energyMeter.outletCounts, outletPowers); Refresh copies it
 * into data, and each command changes it and sends the registered change broadcast with the room
 * index (-1: all rooms).
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;
import com.artncore.commons.DataClasses;

public class EnergyMeterAPI extends WallPadDevAPI {
    public static class Data {
        public DataClasses.EnergyMeter Em = new DataClasses.EnergyMeter();
        public byte RoomCnt;
    }

    /** The home's energy meters. */
    private static Data sHome;
    /** Light states saved by a batch off, per room. */
    private static boolean[][] sSavedLights;

    public Data data = new Data();

    public EnergyMeterAPI(Context context) {
        super(context);
    }

    static synchronized Data home() {
        if (sHome == null) {
            int[] lights = StandInSettings.getInts("energyMeter.lightCounts");
            int[] outlets = StandInSettings.getInts("energyMeter.outletCounts");
            sHome = new Data();
            sHome.RoomCnt = (byte) lights.length;
            sHome.Em.eachRoom = new DataClasses.EnergyMeter.EachRoom[lights.length];
            sSavedLights = new boolean[lights.length][];
            for (int i = 0; i < lights.length; i++) {
                DataClasses.EnergyMeter.EachRoom room = new DataClasses.EnergyMeter.EachRoom();
                room.setLightCnt((byte) lights[i]);
                room.setConCnt((byte) (outlets != null && i < outlets.length ? outlets[i] : 0));
                sHome.Em.eachRoom[i] = room;
            }
        }
        return sHome;
    }

    private DataClasses.EnergyMeter.EachRoom room(byte index) {
        Data home = home();
        if (index < 0 || index >= home.RoomCnt) {
            setError("room index out of range (" + index + ")");
            return null;
        }
        return home.Em.eachRoom[index];
    }

    /** Copies the state of room index (-1: all rooms) into data. */
    public int Refresh(byte index, boolean RealTime) {
        synchronized (EnergyMeterAPI.class) {
            Data home = home();
            if (index != -1 && (index < 0 || index >= home.RoomCnt)) return setError("room index out of range (" + index + ")");
            data.Em.eachRoom = deepCopy(home.Em.eachRoom);
            data.RoomCnt = home.RoomCnt;
        }
        return 0;
    }

    /** Switches light lightIdx (-1: all lights) of room roomIdx. */
    public int SetLightOnOff(byte roomIdx, byte lightIdx, boolean OnOff) {
        synchronized (EnergyMeterAPI.class) {
            DataClasses.EnergyMeter.EachRoom room = room(roomIdx);
            if (room == null) return -1;
            if (lightIdx != -1 && (lightIdx < 0 || lightIdx >= room.LightCnt)) return setError("light index out of range (" + lightIdx + ")");
            for (int k = 0; k < room.LightCnt; k++)
                if (lightIdx == -1 || k == lightIdx) room.LightOnOff[k] = OnOff;
            room.AllLightRelay_OnOff = false;
        }
        sendChangedBR(roomIdx);
        return 0;
    }

    private static void setConcent(DataClasses.EnergyMeter.EachRoom room, int roomIdx, int k, boolean OnOff) {
        room.ConOnOff[k] = OnOff;
        room.ConNowPw[k] = OnOff ? MultiSwitchAPI.outletPower(roomIdx) : 0;
        if (OnOff) room.ConCutOffStatus[k] = false;
    }

    /** Switches outlet concentIdx of room index; an outlet that is on draws the room's outletPowers value. */
    public int SetConcentOnOff(byte index, byte concentIdx, boolean OnOff) {
        synchronized (EnergyMeterAPI.class) {
            DataClasses.EnergyMeter.EachRoom room = room(index);
            if (room == null) return -1;
            if (concentIdx < 0 || concentIdx >= room.ConCnt) return setError("outlet index out of range (" + concentIdx + ")");
            setConcent(room, index, concentIdx, OnOff);
        }
        sendChangedBR(index);
        return 0;
    }

    /** Switches outlet concentIdx (-1: all outlets) of room index (-1: all rooms). */
    public int SetConcentAllOnOff(byte index, byte concentIdx, boolean status) {
        synchronized (EnergyMeterAPI.class) {
            Data home = home();
            if (index != -1 && room(index) == null) return -1;
            for (int r = 0; r < home.RoomCnt; r++) {
                if (index != -1 && r != index) continue;
                DataClasses.EnergyMeter.EachRoom room = home.Em.eachRoom[r];
                for (int k = 0; k < room.ConCnt; k++)
                    if (concentIdx == -1 || k == concentIdx) setConcent(room, r, k, status);
            }
        }
        sendChangedBR(index);
        return 0;
    }

    /** Switches every outlet of the home. */
    public int SetAllConcentOnOff(boolean status) {
        return SetConcentAllOnOff((byte) -1, (byte) -1, status);
    }

    /** Sets the stand-by cut-off mode of the outlets of room index. */
    public int SetConcentCutoffMode(byte index, boolean OnOff) {
        synchronized (EnergyMeterAPI.class) {
            DataClasses.EnergyMeter.EachRoom room = room(index);
            if (room == null) return -1;
            room.ConMode = OnOff;
        }
        sendChangedBR(index);
        return 0;
    }

    /** Takes the present power of outlet concentIdx of room index as its cut-off value. */
    public int SetConcentCutoffVal(byte index, byte concentIdx) {
        synchronized (EnergyMeterAPI.class) {
            DataClasses.EnergyMeter.EachRoom room = room(index);
            if (room == null) return -1;
            if (concentIdx < 0 || concentIdx >= room.ConCnt) return setError("outlet index out of range (" + concentIdx + ")");
            room.ConCutOffVal[concentIdx] = room.ConNowPw[concentIdx];
        }
        sendChangedBR(index);
        return 0;
    }

    /** Batch off (false: saves each room's lights and switches them off) or its release (true:
     *  restores the saved lights), then sends the change broadcast for all rooms. */
    void setBatch(boolean release) {
        synchronized (EnergyMeterAPI.class) {
            Data home = home();
            for (int i = 0; i < home.RoomCnt; i++) {
                DataClasses.EnergyMeter.EachRoom room = home.Em.eachRoom[i];
                if (!release && !room.AllLightRelay_OnOff) {
                    sSavedLights[i] = room.LightOnOff.clone();
                    for (int k = 0; k < room.LightCnt; k++) room.LightOnOff[k] = false;
                    room.AllLightRelay_OnOff = true;
                } else if (release && room.AllLightRelay_OnOff) {
                    if (sSavedLights[i] != null) System.arraycopy(sSavedLights[i], 0, room.LightOnOff, 0, Math.min(sSavedLights[i].length, room.LightOnOff.length));
                    room.AllLightRelay_OnOff = false;
                }
            }
        }
        sendChangedBR((byte) -1);
    }
}
