/*
 * Stand-in (not the maker's code): the curtains, in two groups: living room (group 128) and room
 * (group 144). Kept in memory for the whole process (stand-in setting curtain.counts: curtains of
 * the living room and of the room); Refresh copies the asked group into data, setUnitCurtainStatus
 * changes a curtain (status 0 closed, 1 open, 2 stopped) and sends the registered change broadcast
 * with its index.
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.commons.DataClasses;

public class CurtainAPI extends WallPadDevAPI {
    public static class Data {
        public DataClasses.CurtainCtrl[] Device = new DataClasses.CurtainCtrl[0];
    }

    /** [0] living room, [1] room. */
    private static Data[] sHome;

    public Data data = new Data();

    public CurtainAPI(Context context) {
        super(context);
    }

    private static synchronized Data group(boolean isLivingRoom) {
        if (sHome == null) {
            sHome = new Data[2];
            for (int g = 0; g < 2; g++) {
                int n = (int) StandInState.num("curtain.counts", g, 1);
                sHome[g] = new Data();
                sHome[g].Device = new DataClasses.CurtainCtrl[n];
                for (int i = 0; i < n; i++) {
                    DataClasses.CurtainCtrl c = new DataClasses.CurtainCtrl();
                    c.info.bInstall = true;
                    c.curtain.setCurtainGroupID((byte) (g == 0 ? 128 : 144));
                    c.curtain.setCurtainID((byte) (i + 1));
                    sHome[g].Device[i] = c;
                }
            }
        }
        return sHome[isLivingRoom ? 0 : 1];
    }

    /** Copies the whole group into data; idx is checked. */
    public int Refresh(boolean isLivingRoom, byte idx, boolean real) {
        synchronized (CurtainAPI.class) {
            Data g = group(isLivingRoom);
            if (idx != -1 && (idx < 0 || idx >= g.Device.length)) return setError("curtain index out of range (" + idx + ")");
            StandInState.copyInto(g, data);
            return 0;
        }
    }

    public int setUnitCurtainStatus(boolean status, byte idx, byte mode) {
        synchronized (CurtainAPI.class) {
            Data g = group(status);
            if (idx < 0 || idx >= g.Device.length) return setError("curtain index out of range (" + idx + ")");
            g.Device[idx].curtain.setCurtainStatus(mode);
        }
        sendChangedBR(idx);
        return 0;
    }
}
