/*
 * Stand-in (not the maker's code): the wall pad's database manager. It holds no menu of its own
 * (the app builds its side menu from the device settings) and gives the home's address from the
 * stand-in settings.
 */
package com.artncore.WallPadDataMgr;

import android.content.Context;

import com.artncore.StandInSettings;
import com.artncore.commons.API_Menu;

public class wallpaddbmgr {
    public static class AddressSet {
        public String Dong;
        public String Ho;
        public String IPAddress;
    }

    public wallpaddbmgr(Context context) {
    }

    /** No stored menu: null. */
    public API_Menu.MenuListDataClass GetMenuList() {
        return null;
    }

    public void closeDB() {
    }

    static AddressSet getAddress() {
        AddressSet set = new AddressSet();
        set.Dong = StandInSettings.get("addressDong", "");
        set.Ho = StandInSettings.get("addressHo", "");
        set.IPAddress = StandInSettings.get("addressIP", "");
        return set;
    }
}
