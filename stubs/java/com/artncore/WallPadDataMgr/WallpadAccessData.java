/*
 * Stand-in (not the maker's code): the wall pad's access log. Keeps the inserted records in memory.
 */
package com.artncore.WallPadDataMgr;

import android.content.Context;

import java.util.ArrayList;

public class WallpadAccessData {
    private static final ArrayList<Object[]> sRecords = new ArrayList<>();

    public WallpadAccessData(Context context) {
    }

    /** Records an access of the given kind; returns the record count. */
    public int Insert(String kind, Object value) {
        synchronized (sRecords) {
            sRecords.add(new Object[] {kind, value, System.currentTimeMillis()});
            return sRecords.size();
        }
    }

    public void closeDB() {
    }
}
