/*
 * Stand-in (not the maker's code): the electric range (up to six burners). The burners are kept in
 * memory for the whole process (settings electricRange.kinds, .levels and .timers); Refresh copies
 * them into data, and SetAllOff switches every burner off and sends the registered change broadcast.
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;

public class ElectricRangeAPI extends WallPadDevAPI {
    public static class Data {
        public static class Burner {
            /** 0: highlight, 1: induction. */
            public byte Kind;
            /** 0: off, 1 to 9: heat level. */
            public byte Level;
            /** Minutes left on the burner's timer, 0: no timer. */
            public int TimerMin;

            public String ToDebugString(byte i) {
                return "Burner[" + i + "] Kind " + Kind + " Level " + Level + " Timer " + TimerMin;
            }
        }

        public byte BurnerCnt;
        public Burner[] burner = new Burner[0];
    }

    private static Data.Burner[] sBurners;

    public Data data = new Data();

    public ElectricRangeAPI(Context context) {
        super(context);
    }

    private static int at(int[] list, int i) {
        return list != null && i < list.length ? list[i] : 0;
    }

    private static Data.Burner[] burners() {
        if (sBurners == null) {
            int[] kinds = StandInSettings.getInts("electricRange.kinds");
            int[] levels = StandInSettings.getInts("electricRange.levels");
            int[] timers = StandInSettings.getInts("electricRange.timers");
            sBurners = new Data.Burner[kinds == null ? 0 : Math.min(kinds.length, 6)];
            for (int i = 0; i < sBurners.length; i++) {
                sBurners[i] = new Data.Burner();
                sBurners[i].Kind = (byte) kinds[i];
                sBurners[i].Level = (byte) at(levels, i);
                sBurners[i].TimerMin = at(timers, i);
            }
        }
        return sBurners;
    }

    public int Refresh(boolean bReal) {
        synchronized (ElectricRangeAPI.class) {
            Data.Burner[] burners = burners();
            data.burner = new Data.Burner[burners.length];
            for (int i = 0; i < burners.length; i++) data.burner[i] = deepCopy(burners[i]);
            data.BurnerCnt = (byte) burners.length;
        }
        return 0;
    }

    /** Switches every burner off (turning one on is done only at the range). */
    public int SetAllOff() {
        synchronized (ElectricRangeAPI.class) {
            for (Data.Burner b : burners()) {
                b.Level = 0;
                b.TimerMin = 0;
            }
        }
        sendChangedBR((byte) -1);
        return 0;
    }
}
