/*
 * Stand-in (not the maker's code): the indoor air-quality sensor (dust PM10, fine dust PM2.5, CO2)
 * with its fan and LED. Kept in memory for the whole process, set up from the stand-in settings
 * (airQuality.figures: PM10, PM2.5, CO2; airQuality.levels: their level codes, PM10 1..6, PM2.5
 * 17..22, CO2 33..38); Refresh copies it into mAirQualityData, the fan and LED commands change it
 * and send the registered change broadcast.
 */
package com.artncore.wallpadapi;

import android.content.Context;

import com.artncore.commons.DataClasses;

public class AirQualitySensorAPI extends WallPadDevAPI {
    public static class AirErrCode extends WallPadDevAPI.ErrCode {
        public String Get_Error_Str(int ret) {
            return ret + " " + ErrStr();
        }
    }

    /** -1 (0xFF) selects automatic control of the fan or LED. */
    static final byte AUTO = -1;

    private static DataClasses.AirQualityData sHome;

    public AirErrCode ErrorCode = new AirErrCode();
    public DataClasses.AirQualityData mAirQualityData = new DataClasses.AirQualityData();

    public AirQualitySensorAPI(Context context) {
        super(context);
        super.ErrorCode = ErrorCode;
    }

    private static synchronized DataClasses.AirQualityData home() {
        if (sHome == null) {
            sHome = new DataClasses.AirQualityData();
            DataClasses.AirQualityData.DeviceData d = sHome.device;
            d.dFigure_PM10 = StandInState.num("airQuality.figures", 0, 30);
            d.dFigure_PM2p5 = StandInState.num("airQuality.figures", 1, 15);
            d.dFigure_CO2 = StandInState.num("airQuality.figures", 2, 600);
            d.hLevel_PM10 = (byte) StandInState.num("airQuality.levels", 0, 2);
            d.hLevel_PM2p5 = (byte) StandInState.num("airQuality.levels", 1, 18);
            d.hLevel_CO2 = (byte) StandInState.num("airQuality.levels", 2, 34);
            d.bAutoFanCtrl = true;
            d.bAutoLEDCtrl = true;
            sHome.info.Support.bCtrlableFanMode = true;
            sHome.info.Support.bCtrlableLEDBrightness = true;
        }
        return sHome;
    }

    public int Refresh(boolean bReal) {
        synchronized (AirQualitySensorAPI.class) {
            StandInState.copyInto(home(), mAirQualityData);
            return 0;
        }
    }

    /** hFanMode: 0 on, 1 off, 2 repeat, -1 auto. */
    public int ctrlFanMode(byte hFanMode) {
        synchronized (AirQualitySensorAPI.class) {
            DataClasses.AirQualityData.DeviceData d = home().device;
            d.bAutoFanCtrl = hFanMode == AUTO;
            if (hFanMode != AUTO) d.hFanMode = hFanMode;
        }
        sendChangedBR((byte) 0);
        return 0;
    }

    /** hTarget: 0 off, 1 and 2 levels, -1 auto. */
    public int ctrlLEDBrightness(byte hTarget) {
        synchronized (AirQualitySensorAPI.class) {
            DataClasses.AirQualityData.DeviceData d = home().device;
            d.bAutoLEDCtrl = hTarget == AUTO;
            if (hTarget != AUTO) d.hLEDBrightness = hTarget;
        }
        sendChangedBR((byte) 0);
        return 0;
    }
}
