/*
 * Stand-in (not the maker's code): the KCC LED dimming controllers. Their levels are kept in
 * memory for the whole process (settings kccDim.count and kccDim.level); Refresh copies them into
 * data, and SetDimmingLevel changes one and sends the registered change broadcast with its index.
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;

import java.util.Arrays;

public class LedDimmingKCC_API extends WallPadDevAPI {
    public static class Data {
        public static class DimDevice {
            public static class Status {
                public byte Level;

                public String ToDebugString(byte i) {
                    return "Dimming[" + i + "] Level " + Level;
                }
            }

            public static class Info {
                public String ToDebugString(byte i) {
                    return "Dimming[" + i + "] installed";
                }
            }

            public Status device = new Status();
            public Info info = new Info();
        }

        public DimDevice[] Device = new DimDevice[0];
        public byte DeviceCnt;
    }

    private static byte[] sLevels;

    public Data data = new Data();

    public LedDimmingKCC_API(Context context) {
        super(context);
    }

    private static byte[] levels() {
        if (sLevels == null) {
            sLevels = new byte[StandInSettings.getInt("kccDim.count", 1)];
            Arrays.fill(sLevels, (byte) StandInSettings.getInt("kccDim.level", 100));
        }
        return sLevels;
    }

    /** Copies the levels into data (Idx: a controller, or -1 for all). */
    public int Refresh(byte Idx, boolean bReal) {
        synchronized (LedDimmingKCC_API.class) {
            byte[] levels = levels();
            if (Idx != -1 && (Idx < 0 || Idx >= levels.length)) return setError("device index out of range (" + Idx + ")");
            if (data.Device.length != levels.length) {
                data.Device = new Data.DimDevice[levels.length];
                for (int i = 0; i < levels.length; i++) data.Device[i] = new Data.DimDevice();
            }
            for (int i = 0; i < levels.length; i++) data.Device[i].device.Level = levels[i];
            data.DeviceCnt = (byte) levels.length;
        }
        return 0;
    }

    /** Sets the level (1 to 100) of controller idx. */
    public int SetDimmingLevel(int idx, byte DimmingLevel) {
        synchronized (LedDimmingKCC_API.class) {
            byte[] levels = levels();
            if (idx < 0 || idx >= levels.length) return setError("device index out of range (" + idx + ")");
            if (DimmingLevel < 1 || DimmingLevel > 100) return setError("dimming level out of range (" + DimmingLevel + ")");
            levels[idx] = DimmingLevel;
        }
        sendChangedBR((byte) idx);
        return 0;
    }
}
