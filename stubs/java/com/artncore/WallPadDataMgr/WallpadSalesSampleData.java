/*
 * Stand-in (not the maker's code): sample-mode (sales) settings of the wall pad, from the stand-in
 * settings.
 */
package com.artncore.WallPadDataMgr;

import android.content.Context;

import com.artncore.StandInSettings;

public class WallpadSalesSampleData {
    public WallpadSalesSampleData(Context context) {
    }

    /** Room count of sample mode; 0 or less lets each screen use its own default. */
    public int GetSampleRoomNumber() {
        return StandInSettings.getInt("sampleRoomCount", 0);
    }

    public void closeDB() {
    }
}
