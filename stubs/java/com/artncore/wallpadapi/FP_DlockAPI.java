/*
 * Stand-in (not the maker's code): the fingerprint door lock. It works as the door lock (DLockAPI),
 * with a door of its own kept in memory for the whole process.
 */
package com.artncore.wallpadapi;

import android.content.Context;

public class FP_DlockAPI extends DLockAPI {
    private static final Data sHome = new Data();

    public FP_DlockAPI(Context context) {
        super(context);
    }

    @Override
    Data home() {
        return sHome;
    }
}
