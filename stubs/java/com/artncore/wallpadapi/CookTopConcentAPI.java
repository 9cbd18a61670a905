/*
 * Stand-in (not the maker's code): the cooktop outlet (the outlet that feeds the cooktop). Its state
 * is kept in memory for the whole process (setting cookTopConcent.on); Refresh copies it into data,
 * and SetCutOff cuts the outlet off and sends the registered change broadcast.
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;

public class CookTopConcentAPI extends WallPadDevAPI {
    public static class Data {
        /** 0: cut off, 1: power on. */
        public byte Status;

        public String ToDebugString() {
            return "CookTop outlet Status " + Status;
        }
    }

    private static byte sStatus = -1;

    public Data data = new Data();

    public CookTopConcentAPI(Context context) {
        super(context);
    }

    private static byte status() {
        if (sStatus < 0) sStatus = (byte) (StandInSettings.getBool("cookTopConcent.on", true) ? 1 : 0);
        return sStatus;
    }

    public int Refresh(boolean bReal) {
        synchronized (CookTopConcentAPI.class) {
            data.Status = status();
        }
        return 0;
    }

    /** Cuts the outlet off (it is switched on again only at the cooktop). */
    public int SetCutOff() {
        synchronized (CookTopConcentAPI.class) {
            sStatus = 0;
        }
        sendChangedBR((byte) 0);
        return 0;
    }
}
