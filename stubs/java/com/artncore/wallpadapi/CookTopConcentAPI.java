/*
 * Stand-in (not the maker's code): the cooktop outlet, the outlet that feeds the cooktop (setting
 * cookTopConcent.on, see OnOffDevAPI); Refresh copies its state into data, and SetCutOff cuts the
 * outlet off and sends the registered change broadcast.
 */
package com.artncore.wallpadapi;

import android.content.Context;

public class CookTopConcentAPI extends OnOffDevAPI {
    public static class Data {
        /** 0: cut off, 1: power on. */
        public byte Status;

        public String ToDebugString() {
            return "CookTop outlet Status " + Status;
        }
    }

    public Data data = new Data();

    public CookTopConcentAPI(Context context) {
        super(context, "cookTopConcent.on");
    }

    public int Refresh(boolean bReal) {
        data.Status = status();
        return 0;
    }

    /** Cuts the outlet off (it is switched on again only at the cooktop). */
    public int SetCutOff() {
        return off();
    }
}
