/*
 * Stand-in (not the maker's code): the gas valve (setting gas.open, see OnOffDevAPI); Refresh copies
 * its state into data, and SetGasClose closes the valve and sends the registered change broadcast.
 */
package com.artncore.wallpadapi;

import android.content.Context;

public class GasAPI extends OnOffDevAPI {
    public static class Data {
        /** 0: closed, 1: open. */
        public byte Status;

        public String ToDebugString() {
            return "Gas valve Status " + Status;
        }
    }

    public Data data = new Data();

    public GasAPI(Context context) {
        super(context, "gas.open");
    }

    public int Refresh(boolean bReal) {
        data.Status = status();
        return 0;
    }

    /** Closes the valve (it is opened only by hand at the valve). */
    public int SetGasClose() {
        return off();
    }
}
