/*
 * Stand-in (not the maker's code): what the gas valve (GasAPI) and the cooktop outlet
 * (CookTopConcentAPI) share: one state, 1 on / 0 off, kept in memory per API class for the whole
 * process (first read from a boolean setting, default on), which the wall pad can only switch off.
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;

import java.util.HashMap;

abstract class OnOffDevAPI extends WallPadDevAPI {
    private static final HashMap<Class<?>, Byte> sStatus = new HashMap<>();
    private final String mKey;

    OnOffDevAPI(Context context, String key) {
        super(context);
        mKey = key;
    }

    /** The state (1: on, 0: off). */
    protected byte status() {
        synchronized (sStatus) {
            Byte s = sStatus.get(getClass());
            if (s == null) sStatus.put(getClass(), s = (byte) (StandInSettings.getBool(mKey, true) ? 1 : 0));
            return s;
        }
    }

    /** Switches off and sends the registered change broadcast. */
    protected int off() {
        synchronized (sStatus) {
            sStatus.put(getClass(), (byte) 0);
        }
        sendChangedBR((byte) 0);
        return 0;
    }
}
