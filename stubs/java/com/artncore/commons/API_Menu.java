/*
 * Stand-in (not the maker's code): the wall pad's menu service. Menu groups (id, name, package)
 * come from the stand-in settings (menuGroupIds, menuGroupName.<id>, menuGroupApk.<id>).
 */
package com.artncore.commons;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.artncore.StandInSettings;

import java.util.ArrayList;
import java.util.HashMap;

public class API_Menu {
    /** Option passed to startSubScreenActivity when a menu item of another group is chosen. */
    public static final int MENU_START_OPTION_1 = 1;

    /** The menu shown by the side-menu adapter: group names and the child names of each group. */
    public static class MenuListDataClass {
        /** The screen id of each child name. */
        public static class ChildIDMapping {
            public int Id;
            public String Name;
        }

        public ArrayList<String> arrayGroup = new ArrayList<>();
        public HashMap<String, ArrayList<String>> arrayChild = new HashMap<>();
        public ChildIDMapping[] idMappingTable = new ChildIDMapping[0];

        public void SetArrayGroup(String groupName) {
            arrayGroup.add(groupName);
        }

        public void SetArrayChild(String groupName, ArrayList<String> children) {
            arrayChild.put(groupName, children);
        }
    }

    public API_Menu() {
    }

    /** The name of menu group id (a multiple of 1000); null for an unknown group. */
    public static String GetGroupNameByID(int id) {
        return StandInSettings.get("menuGroupName." + id, null);
    }

    /** The group id whose package is packageName; 0 when none. */
    public int GetMyGroupID(String packageName) {
        int[] ids = StandInSettings.getInts("menuGroupIds");
        if (ids != null) {
            for (int id : ids) {
                if (packageName.equals(GetAPK_Name_ByID(id))) return id;
            }
        }
        return 0;
    }

    /** The package that shows group id; null for an unknown group. */
    public String GetAPK_Name_ByID(int id) {
        return StandInSettings.get("menuGroupApk." + id, null);
    }

    /** Starts apk's MainActivity for screen id, with int extras MENU_START_ID and MENU_START_OPTION. */
    public void startSubScreenActivity(Context context, int id, int option, String apk) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(apk, apk + ".MainActivity"));
        intent.putExtra("MENU_START_ID", id);
        intent.putExtra("MENU_START_OPTION", option);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
