/*
 * Stand-in (not the maker's code): the living-room lights of the HDC panel and their two presets.
 * The state is kept in memory for the whole process (light count from the setting intLight.count,
 * all off at start); Refresh copies it into data, and each command changes it and sends the
 * registered change broadcast (light index, or -1 for all).
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;

public class IntLightAPI extends WallPadDevAPI {
    public static class Data {
        /** The lights as a string of 1 (on) and 0 (off). */
        public String AllLightStatus;
        public byte LightCount;
        public boolean[] LightStatus;
        /** Whether preset 1 and 2 are on. */
        public boolean[] ProgramStatus = new boolean[2];
    }

    private static boolean[] sLights;
    private static final boolean[] sPrograms = new boolean[2];
    private static final boolean[][] sPresets = new boolean[2][];
    /** Lights and presets saved by a batch off (null: none saved). */
    private static boolean[] sSavedLights, sSavedPrograms;

    public Data data = new Data();

    public IntLightAPI(Context context) {
        super(context);
    }

    private static boolean[] lights() {
        if (sLights == null) sLights = new boolean[StandInSettings.getInt("intLight.count", 4)];
        return sLights;
    }

    public int Refresh(boolean bReal) {
        synchronized (IntLightAPI.class) {
            boolean[] lights = lights();
            StringBuilder sb = new StringBuilder();
            for (boolean on : lights) sb.append(on ? '1' : '0');
            data.AllLightStatus = sb.toString();
            data.LightCount = (byte) lights.length;
            data.LightStatus = lights.clone();
            data.ProgramStatus = sPrograms.clone();
        }
        return 0;
    }

    /** Switches light lightIdx (1-based; -1: all lights); the presets go off. */
    public int LightControl(byte lightIdx, boolean bOnOff) {
        synchronized (IntLightAPI.class) {
            boolean[] lights = lights();
            if (lightIdx != -1 && (lightIdx < 1 || lightIdx > lights.length)) return setError("light index out of range (" + lightIdx + ")");
            for (int k = 0; k < lights.length; k++)
                if (lightIdx == -1 || k == lightIdx - 1) lights[k] = bOnOff;
            sPrograms[0] = sPrograms[1] = false;
            sSavedLights = null;
        }
        sendChangedBR(lightIdx);
        return 0;
    }

    /** Preset idx (1 or 2): bOnOff 1 on (the saved lights), 0 off (all lights off), 2 toggles. */
    public int LightProgramControl(byte idx, byte bOnOff) {
        synchronized (IntLightAPI.class) {
            if (idx != 1 && idx != 2) return setError("preset index out of range (" + idx + ")");
            if (bOnOff < 0 || bOnOff > 2) return setError("preset command out of range (" + bOnOff + ")");
            boolean on = bOnOff == 2 ? !sPrograms[idx - 1] : bOnOff == 1;
            boolean[] lights = lights();
            for (int k = 0; k < lights.length; k++)
                lights[k] = on && sPresets[idx - 1] != null && k < sPresets[idx - 1].length && sPresets[idx - 1][k];
            sPrograms[0] = sPrograms[1] = false;
            sPrograms[idx - 1] = on;
            sSavedLights = null;
        }
        sendChangedBR((byte) -1);
        return 0;
    }

    /** Saves the present lights as preset idx (1 or 2). */
    public int LightProgramSave(byte idx) {
        synchronized (IntLightAPI.class) {
            if (idx != 1 && idx != 2) return setError("preset index out of range (" + idx + ")");
            sPresets[idx - 1] = lights().clone();
        }
        return 0;
    }

    /** Batch off (false: saves the lights and presets and switches them off) or its release (true:
     *  restores them), then sends the change broadcast for all lights. */
    void setBatch(boolean release) {
        synchronized (IntLightAPI.class) {
            boolean[] lights = lights();
            if (!release && sSavedLights == null) {
                sSavedLights = lights.clone();
                sSavedPrograms = sPrograms.clone();
                java.util.Arrays.fill(lights, false);
                sPrograms[0] = sPrograms[1] = false;
            } else if (release && sSavedLights != null) {
                System.arraycopy(sSavedLights, 0, lights, 0, lights.length);
                System.arraycopy(sSavedPrograms, 0, sPrograms, 0, sPrograms.length);
                sSavedLights = null;
            }
        }
        sendChangedBR((byte) -1);
    }
}
