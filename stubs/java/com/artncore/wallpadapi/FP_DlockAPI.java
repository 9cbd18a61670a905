/*
 * Stand-in (not the maker's code): the fingerprint door lock. Its status is kept in memory for the whole process
 * (0 closed, 1 open); Refresh copies it into data. SetDoorOpen opens the door, sends the
 * registered change broadcast (STATUS 0), and the door closes again by itself after
 * doorLock.openSeconds (stand-in setting), with another broadcast.
 */
package com.artncore.wallpadapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.artncore.StandInSettings;

public class FP_DlockAPI extends WallPadDevAPI {
    public static class Data {
        public byte DoorStatus;

        public String ToDebugString() {
            return "DoorStatus:" + DoorStatus;
        }
    }

    private static final Data sHome = new Data();

    public Data data = new Data();

    public FP_DlockAPI(Context context) {
        super(context);
    }

    public int Refresh(boolean RealUpdate) {
        synchronized (FP_DlockAPI.class) {
            StandInState.copyInto(sHome, data);
            return 0;
        }
    }

    public int SetDoorOpen() {
        synchronized (FP_DlockAPI.class) {
            sHome.DoorStatus = 1;
        }
        sendChangedBR((byte) 0);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            synchronized (FP_DlockAPI.class) {
                sHome.DoorStatus = 0;
            }
            sendChangedBR((byte) 0);
        }, StandInSettings.getInt("doorLock.openSeconds", 5) * 1000L);
        return 0;
    }
}
