/*
 * Stand-in (not the maker's code): the gas valve. Its state is kept in memory for the whole process
 * (setting gas.open); Refresh copies it into data, and SetGasClose closes the valve and sends the
 * registered change broadcast.
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;

public class GasAPI extends WallPadDevAPI {
    public static class Data {
        /** 0: closed, 1: open. */
        public byte Status;

        public String ToDebugString() {
            return "Gas valve Status " + Status;
        }
    }

    private static byte sStatus = -1;

    public Data data = new Data();

    public GasAPI(Context context) {
        super(context);
    }

    private static byte status() {
        if (sStatus < 0) sStatus = (byte) (StandInSettings.getBool("gas.open", true) ? 1 : 0);
        return sStatus;
    }

    public int Refresh(boolean bReal) {
        synchronized (GasAPI.class) {
            data.Status = status();
        }
        return 0;
    }

    /** Closes the valve (it is opened only by hand at the valve). */
    public int SetGasClose() {
        synchronized (GasAPI.class) {
            sStatus = 0;
        }
        sendChangedBR((byte) 0);
        return 0;
    }
}
