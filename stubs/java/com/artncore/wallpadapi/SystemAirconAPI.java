/*
 * Stand-in (not the maker's code): the system air conditioners (indoor units). Kept in memory for
 * the whole process, set up from the stand-in settings (systemAircon.setTemps,
 * systemAircon.nowTemps, systemAircon.outsideCount, systemAircon.modes). The screens reach them
 * through the multi-control service (MultiControl, code 1004), which changes this state and sends
 * this API's change broadcast with the unit index (-1: all units).
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.StandInSettings;
import com.artncore.commons.DataClasses;

import java.util.Arrays;
import java.util.List;

public class SystemAirconAPI extends WallPadDevAPI {
    public static class Data {
        public static class DeviceData {
            public DataClasses.SystemAircon.Info info = new DataClasses.SystemAircon.Info();
            public DataClasses.SystemAircon.AirconUnitData[] Aircon = new DataClasses.SystemAircon.AirconUnitData[0];

            public void setInsideAirConditionerCnt(byte nAirconCount) {
                DataClasses.SystemAircon.AirconUnitData[] a = new DataClasses.SystemAircon.AirconUnitData[nAirconCount];
                for (int i = 0; i < nAirconCount; i++) a[i] = i < Aircon.length ? Aircon[i] : new DataClasses.SystemAircon.AirconUnitData();
                Aircon = a;
                info.hInsideAirconCnt = nAirconCount;
            }
        }

        public Data() {
            Device.info.Support.hMinCoolSetTemper = 16;
            Device.info.Support.hMaxCoolSetTemper = 30;
            Device.info.Support.hMinHeatSetTemper = 16;
        }

        public DeviceData Device = new DeviceData();
    }

    private static Data sHome;

    public SystemAirconAPI(Context context) {
        super(context);
    }

    static synchronized Data home() {
        if (sHome == null) {
            sHome = new Data();
            int n = StandInState.count("systemAircon.setTemps", 6);
            sHome.Device.setInsideAirConditionerCnt((byte) n);
            DataClasses.SystemAircon.Info info = sHome.Device.info;
            info.hOutsideAirconCnt = StandInSettings.getInt("systemAircon.outsideCount", 1);
            info.hFirtstOutAirconCnt = n;
            String[] m = StandInSettings.getStrings("systemAircon.modes");
            List<String> l = m == null ? Arrays.asList("auto", "cooling", "dehumidify", "fan", "heating") : Arrays.asList(m);
            info.Support.bModeAuto = l.contains("auto");
            info.Support.bModeCooling = l.contains("cooling");
            info.Support.bModeDehumidify = l.contains("dehumidify");
            info.Support.bModeFan = l.contains("fan");
            info.Support.bModeHeating = l.contains("heating");
            info.Support.bAirSwing = true;
            for (int i = 0; i < n; i++) {
                DataClasses.SystemAircon.AirconUnitData a = sHome.Device.Aircon[i];
                a.hSetTemper = StandInState.num("systemAircon.setTemps", i, 24);
                a.hCurrentTemper = StandInState.num("systemAircon.nowTemps", i, 27);
            }
        }
        return sHome;
    }

    /** hSetData: a POWER code for the power of every unit, or a MODE code for their mode. */
    public int SetEntireDeviceStatus(byte hSetData) {
        synchronized (SystemAirconAPI.class) {
            Data home = home();
            for (int i = 0; i < home.Device.info.hInsideAirconCnt; i++) {
                if (hSetData == DataClasses.SystemAircon.POWER.On || hSetData == DataClasses.SystemAircon.POWER.Off)
                    home.Device.Aircon[i].hPower = hSetData;
                else
                    home.Device.Aircon[i].hMode = hSetData;
            }
        }
        sendChangedBR((byte) -1);
        return 0;
    }

    /** Sends this API's change broadcast. */
    void changed(int index) {
        sendChangedBR((byte) index);
    }
}
