/*
 * Stand-in (not the maker's code): the wall pad's status data (room names, alarm status, current
 * screen, small key/value entries). Kept in memory for the whole process, starting from the
 * stand-in settings.
 */
package com.artncore.WallPadDataMgr;

import android.content.Context;

import com.artncore.StandInSettings;

import java.util.HashMap;

public class WallpadStatusData {
    private static final HashMap<String, String[]> sRoomNames = new HashMap<>();
    private static final HashMap<String, Boolean> sNameChangedByUser = new HashMap<>();
    private static final HashMap<String, String> sWallPadData = new HashMap<>();
    private static int sAlarmStatus = StandInSettings.getInt("alarmStatus", 0);
    private static int sCurrentScreenId;

    public WallpadStatusData(Context context) {
    }

    public void closeDB() {
    }

    public boolean Get_MultiSwitch_Concent_Use() {
        return StandInSettings.getBool("multiSwitchConcentUse", true);
    }

    public boolean GetEasyModeUxUse() {
        return StandInSettings.getBool("easyModeUxUse", false);
    }

    /** The shared room names. */
    public String[] GetDevRoomName() {
        return GetDevRoomNameList("");
    }

    /** The room names of a device kind ("light", "heating"). */
    public String[] GetDevRoomName(String kind) {
        return GetDevRoomNameList(kind);
    }

    /** The room names of a device kind: stored ones, else setting roomNames.kind, else roomNames. */
    public String[] GetDevRoomNameList(String kind) {
        synchronized (sRoomNames) {
            String[] names = sRoomNames.get(kind);
            if (names == null) names = StandInSettings.getStrings("roomNames." + kind);
            if (names == null) names = StandInSettings.getStrings("roomNames");
            return names == null ? null : names.clone();
        }
    }

    /** Stores the room names of a device kind; 0 on success, -1 for no list. */
    public int SetDevRoomNameList(String[] names, String kind) {
        if (names == null) return -1;
        synchronized (sRoomNames) {
            sRoomNames.put(kind, names.clone());
        }
        return 0;
    }

    public boolean GetRoomNameChangeByUser(String kind) {
        synchronized (sNameChangedByUser) {
            return Boolean.TRUE.equals(sNameChangedByUser.get(kind));
        }
    }

    /** value 1 marks the names of kind as changed by the user, 0 clears the mark. */
    public void SetRoomNameChangeByUser(byte value, String kind) {
        synchronized (sNameChangedByUser) {
            sNameChangedByUser.put(kind, value != 0);
        }
    }

    /** Names changed in manager mode are stored through the same list; no separate mark is kept. */
    public boolean GetRoomNameChangeByManager(String kind) {
        return false;
    }

    public int GetAlarmStatus() {
        return sAlarmStatus;
    }

    public void SetAlarmStatus(int status) {
        sAlarmStatus = status;
    }

    public int GetCurrentScreenIDValue() {
        return sCurrentScreenId;
    }

    public void SetCurrentScreenIDValue(int id) {
        sCurrentScreenId = id;
    }

    /** A stored entry, "" when it was never written. */
    public String GetWallPADData(String key) {
        synchronized (sWallPadData) {
            String v = sWallPadData.get(key);
            return v == null ? "" : v;
        }
    }

    public void UpdateWallPADData(String key, String value) {
        synchronized (sWallPadData) {
            sWallPadData.put(key, value);
        }
    }

    public wallpaddbmgr.AddressSet getAddressMGR() {
        return wallpaddbmgr.getAddress();
    }
}
