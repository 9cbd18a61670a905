/*
 * Stand-in (not the maker's code): the door lock. Its status is kept in memory for the whole process
 * (0 closed, 1 open); Refresh copies it into data. SetDoorOpen opens the door, sends the
 * registered change broadcast (STATUS 0), and the door closes again by itself after
 * doorLock.openSeconds (stand-in setting), with another broadcast.
 */
package com.artncore.wallpadapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.artncore.StandInSettings;

public class DLockAPI extends WallPadDevAPI {
    public static class DOORSTATUS {
        public static final byte Close = 0;
        public static final byte Open = 1;
    }

    public static class Data {
        public byte DoorStatus;

        public String ToDebugString() {
            return "DoorStatus:" + DoorStatus;
        }
    }

    private static final Data sHome = new Data();

    public Data data = new Data();

    public DLockAPI(Context context) {
        super(context);
    }

    /** The in-memory door of this kind of lock. */
    Data home() {
        return sHome;
    }

    public int Refresh(boolean RealUpdate) {
        synchronized (getClass()) {
            StandInState.copyInto(home(), data);
            return 0;
        }
    }

    public int SetDoorOpen() {
        synchronized (getClass()) {
            home().DoorStatus = 1;
        }
        sendChangedBR((byte) 0);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            synchronized (getClass()) {
                home().DoorStatus = 0;
            }
            sendChangedBR((byte) 0);
        }, StandInSettings.getInt("doorLock.openSeconds", 5) * 1000L);
        return 0;
    }
}
