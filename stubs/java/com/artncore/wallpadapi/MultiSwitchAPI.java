/*
 * Stand-in (not the maker's code): the multi switches of the home (one per room: lights with
 * optional dimming, and outlets). The home's state is kept in memory for the whole process,
 * starting from the stand-in settings (multiSwitch.lightCounts, multiSwitch.outletCounts,
 * multiSwitch.dimLevelMax, outletPowers); Refresh copies it into data, and each command changes it
 * and sends the registered change broadcast with the room index.
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;
import com.artncore.commons.DataClasses;

public class MultiSwitchAPI extends WallPadDevAPI {
    public static class Data {
        public DataClasses.MultiSwitch[] Device;
        public byte DeviceCnt;
    }

    /** The home's multi switches. */
    private static Data sHome;
    /** Light states saved by a batch off, per room. */
    private static boolean[][] sSavedLights;

    public Data data = new Data();

    public MultiSwitchAPI(Context context) {
        super(context);
    }

    static synchronized Data home() {
        if (sHome == null) {
            int[] lights = StandInSettings.getInts("multiSwitch.lightCounts");
            int[] outlets = StandInSettings.getInts("multiSwitch.outletCounts");
            int dimMax = StandInSettings.getInt("multiSwitch.dimLevelMax", 0);
            sHome = new Data();
            sHome.DeviceCnt = (byte) lights.length;
            sHome.Device = new DataClasses.MultiSwitch[lights.length];
            sSavedLights = new boolean[lights.length][];
            for (int i = 0; i < lights.length; i++) {
                DataClasses.MultiSwitch ms = new DataClasses.MultiSwitch();
                byte outletCnt = (byte) (outlets != null && i < outlets.length ? outlets[i] : 0);
                ms.setBasicInfo((byte) lights[i], outletCnt);
                ms.info.Support.bDim = dimMax > 0;
                ms.info.Support.hDimLevel = (byte) dimMax;
                for (int k = 0; k < lights[i]; k++) {
                    ms.device.light[k].bDimUsage = dimMax > 0;
                    ms.device.light[k].hDimLevel = (byte) dimMax;
                }
                for (byte k = 0; k < outletCnt; k++)
                    ms.device.setOutlet(k, DataClasses.MultiSwitch.OUTLET_STATUS.Off, DataClasses.MultiSwitch.OUTLET_MODE.Always, 0, 0);
                sHome.Device[i] = ms;
            }
        }
        return sHome;
    }

    /** The power an outlet of room draws when on (setting outletPowers). */
    static double outletPower(int room) {
        int[] powers = StandInSettings.getInts("outletPowers");
        return powers != null && room < powers.length ? powers[room] : 0;
    }

    private DataClasses.MultiSwitch.Device room(byte index) {
        Data home = home();
        if (index < 0 || index >= home.DeviceCnt) {
            setError("room index out of range (" + index + ")");
            return null;
        }
        return home.Device[index].device;
    }

    /** Copies the state of room Index (-1: all rooms) into data. */
    public int Refresh(byte Index, boolean Real) {
        synchronized (MultiSwitchAPI.class) {
            Data home = home();
            if (Index != -1 && (Index < 0 || Index >= home.DeviceCnt)) return setError("room index out of range (" + Index + ")");
            data.Device = deepCopy(home.Device);
            data.DeviceCnt = home.DeviceCnt;
        }
        return 0;
    }

    /** True when any multi switch of the home has outlets. */
    public boolean isExist_ConcentDevice() {
        Data home = home();
        for (int i = 0; i < home.DeviceCnt; i++)
            if (home.Device[i].device.hOutletCnt > 0) return true;
        return false;
    }

    /** Switches light nLightIndex (-1: all lights) of room RoomIdx. */
    public int SetLightOnOff(byte RoomIdx, byte nLightIndex, boolean bOnOff) {
        synchronized (MultiSwitchAPI.class) {
            DataClasses.MultiSwitch.Device dev = room(RoomIdx);
            if (dev == null) return -1;
            if (nLightIndex != -1 && (nLightIndex < 0 || nLightIndex >= dev.hLightCnt)) return setError("light index out of range (" + nLightIndex + ")");
            for (byte k = 0; k < dev.hLightCnt; k++)
                if (nLightIndex == -1 || k == nLightIndex) dev.setLightPower(k, bOnOff);
            dev.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
        }
        sendChangedBR(RoomIdx);
        return 0;
    }

    /** Sets the dimming level (1 to the highest level) of light nLightIndex (-1: all lights) of room nIndex. */
    public int SetLightDimV2(byte nIndex, byte nLightIndex, byte nDimLevel) {
        synchronized (MultiSwitchAPI.class) {
            DataClasses.MultiSwitch.Device dev = room(nIndex);
            if (dev == null) return -1;
            DataClasses.MultiSwitch.Info info = home().Device[nIndex].info;
            if (!info.Support.bDim) return setError("room " + nIndex + " has no dimming");
            if (nLightIndex != -1 && (nLightIndex < 0 || nLightIndex >= dev.hLightCnt)) return setError("light index out of range (" + nLightIndex + ")");
            if (nDimLevel < 1 || nDimLevel > info.Support.hDimLevel) return setError("dimming level out of range (" + nDimLevel + ")");
            for (int k = 0; k < dev.hLightCnt; k++)
                if (nLightIndex == -1 || k == nLightIndex) dev.light[k].hDimLevel = nDimLevel;
        }
        sendChangedBR(nIndex);
        return 0;
    }

    private DataClasses.MultiSwitch.Device.Outlet outlet(DataClasses.MultiSwitch.Device dev, byte Concent) {
        if (Concent < 0 || Concent >= dev.hOutletCnt) {
            setError("outlet index out of range (" + Concent + ")");
            return null;
        }
        return dev.getOutletStatus(Concent);
    }

    /** Switches outlet Concent of room Index; an outlet that is on draws the room's outletPowers value. */
    public int SetConcentOnOff(byte Index, byte Concent, boolean OnOff) {
        synchronized (MultiSwitchAPI.class) {
            DataClasses.MultiSwitch.Device dev = room(Index);
            if (dev == null) return -1;
            DataClasses.MultiSwitch.Device.Outlet o = outlet(dev, Concent);
            if (o == null) return -1;
            dev.setOutlet(Concent, OnOff ? DataClasses.MultiSwitch.OUTLET_STATUS.On : DataClasses.MultiSwitch.OUTLET_STATUS.Off,
                    o.Mode, OnOff ? outletPower(Index) : 0, o.CutOffVal);
        }
        sendChangedBR(Index);
        return 0;
    }

    /** Sets the mode of outlet Concent of room Index: true Auto (cut off at the stand-by value), false Always. */
    public int SetConcentMode(byte Index, byte Concent, boolean OnOff) {
        synchronized (MultiSwitchAPI.class) {
            DataClasses.MultiSwitch.Device dev = room(Index);
            if (dev == null) return -1;
            DataClasses.MultiSwitch.Device.Outlet o = outlet(dev, Concent);
            if (o == null) return -1;
            dev.setOutlet(Concent, o.Status, OnOff ? DataClasses.MultiSwitch.OUTLET_MODE.Auto : DataClasses.MultiSwitch.OUTLET_MODE.Always,
                    o.NowPw, o.CutOffVal);
        }
        sendChangedBR(Index);
        return 0;
    }

    /** Takes the present power of outlet Concent of room Index as its cut-off value. */
    public int SetConcentCutOff(byte Index, byte Concent) {
        synchronized (MultiSwitchAPI.class) {
            DataClasses.MultiSwitch.Device dev = room(Index);
            if (dev == null) return -1;
            DataClasses.MultiSwitch.Device.Outlet o = outlet(dev, Concent);
            if (o == null) return -1;
            dev.setOutlet(Concent, o.Status, o.Mode, o.NowPw, o.NowPw);
        }
        sendChangedBR(Index);
        return 0;
    }

    /** Batch off (false: saves each room's lights and switches them off) or its release (true:
     *  restores the saved lights), then sends the change broadcast for all rooms. */
    void setBatch(boolean release) {
        synchronized (MultiSwitchAPI.class) {
            Data home = home();
            for (int i = 0; i < home.DeviceCnt; i++) {
                DataClasses.MultiSwitch.Device dev = home.Device[i].device;
                boolean set = dev.hBatchOffStatus == DataClasses.MultiSwitch.BATCHOFF_STATUS.Set;
                if (!release && !set) {
                    sSavedLights[i] = new boolean[dev.hLightCnt];
                    for (byte k = 0; k < dev.hLightCnt; k++) {
                        sSavedLights[i][k] = dev.getLightPower(k);
                        dev.setLightPower(k, false);
                    }
                    dev.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Set;
                } else if (release && set) {
                    for (byte k = 0; k < dev.hLightCnt && sSavedLights[i] != null && k < sSavedLights[i].length; k++)
                        dev.setLightPower(k, sSavedLights[i][k]);
                    dev.hBatchOffStatus = DataClasses.MultiSwitch.BATCHOFF_STATUS.Clr;
                }
            }
        }
        sendChangedBR((byte) -1);
    }
}
