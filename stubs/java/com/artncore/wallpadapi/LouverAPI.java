/*
 * Stand-in (not the maker's code): the louver (vent flap) of the air conditioning. Its status is
 * kept in memory for the whole process (stand-in setting louver.status: 0 close, 1 open, 2 venti);
 * Refresh copies it into data.
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;

public class LouverAPI extends WallPadDevAPI {
    public static class LOUVERSTATUS {
        public static final byte Close = 0;
        public static final byte Open = 1;
        public static final byte Venti = 2;
    }

    public static class Data {
        public byte LouverStatus = LOUVERSTATUS.Close;

        public String ToDebugString() {
            return "LouverStatus:" + LouverStatus;
        }
    }

    private static Data sHome;

    public Data data = new Data();

    public LouverAPI(Context context) {
        super(context);
    }

    public int Refresh(boolean bReal) {
        synchronized (LouverAPI.class) {
            if (sHome == null) {
                sHome = new Data();
                sHome.LouverStatus = (byte) StandInSettings.getInt("louver.status", LOUVERSTATUS.Close);
            }
            StandInState.copyInto(sHome, data);
            return 0;
        }
    }
}
