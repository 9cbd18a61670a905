/*
 * Stand-in (not the maker's code): the wall pad's installed devices and options, read from the
 * stand-in settings (stubs/resources/wallpad.properties, com.artncore.StandInSettings).
 */
package com.artncore.WallPadDataMgr;

import android.content.Context;

import com.artncore.StandInSettings;

public class WallpadDeviceSet {
    public WallpadDeviceSet(Context context) {
    }

    public void closeDB() {
    }

    /** The setting name as "name,[value]" split on ','; null when it is not set. */
    public String[] GetSettingData(String name) {
        String v = StandInSettings.get(name, null);
        return v == null ? null : v.split(",");
    }

    /** 0/1 not installed, 2 installed (names "센서AP", "KCC디밍제어기"). */
    public int GetDeviceSetted(String name) {
        return StandInSettings.getInt(name, 0);
    }

    public int Get_DistributionPannelType_Info() {
        return StandInSettings.getInt("panelType", 1);
    }

    /** {installed 1/0, kind}. */
    public int[] Get_Light_info() {
        return StandInSettings.getInts("lightInfo");
    }

    public boolean Get_LivingEm_KitchenLight_Use() {
        return StandInSettings.getBool("livingEmKitchenLight", false);
    }

    public int GetGatewayModelKindInfo() {
        return StandInSettings.getInt("gatewayModelKind", 200);
    }

    public int Get_Energy_Devices_Info() {
        return StandInSettings.getInt("energyDevices", 0);
    }

    public int Get_Shading_Use() {
        return StandInSettings.getInt("shadingType", 0);
    }

    public int[] Get_DoorLock_Info() {
        return StandInSettings.getInts("doorLockInfo");
    }

    public int[] Get_Ventil_Info() {
        return StandInSettings.getInts("ventilInfo");
    }

    public int Get_Temper_Info() {
        return StandInSettings.getInt("temperInfo", 1);
    }

    public int Get_GAS_Info() {
        return StandInSettings.getInt("gasInfo", 1);
    }

    public boolean Get_ElectricRange_Use() {
        return StandInSettings.getBool("electricRange", false);
    }

    public boolean Get_CookTopConcent_Use() {
        return StandInSettings.getBool("cookTopConcent", false);
    }

    public int Get_AirCON_Info() {
        return StandInSettings.getInt("airconInfo", 131);
    }

    public int Get_Purity_Info() {
        return StandInSettings.getInt("purityInfo", 0);
    }

    public int Get_Louver_Info() {
        return StandInSettings.getInt("louverInfo", 0);
    }

    public boolean GetSubWpdUse() {
        return StandInSettings.getBool("subWpdUse", false);
    }

    public int[] GetSubWpdDirect_Light() {
        return StandInSettings.getInts("subWpdDirectLight");
    }

    public boolean Get_EasyModeUX_Support() {
        return StandInSettings.getBool("easyModeUxSupport", false);
    }

    public boolean GetEachRoomNameInfo() {
        return StandInSettings.getBool("eachRoomName", false);
    }

    public int Get_Construction_SpecialFunc() {
        return StandInSettings.getInt("constructionSpecialFunc", 0x82);
    }

    public boolean Get_VentiServiceQRUse() {
        return StandInSettings.getBool("ventiServiceQR", false);
    }
}
