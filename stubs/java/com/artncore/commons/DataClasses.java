/*
 * Stand-in (not the maker's code): the device data classes of the plain device stand-in in stubs/.
 * Written from what the app's screens read and write; constructors pre-allocate what callers index
 * without `new`. Code values are the ones the screens imply, others are merely distinct.
 */
package com.artncore.commons;

import java.util.Arrays;

public class DataClasses {

    // ------------------------------------------------------------------ air quality sensor
    public static class AirQualityData {
        public static class DeviceData {
            public boolean bAutoFanCtrl;
            public boolean bAutoLEDCtrl;
            public double dFigure_CO2;
            public double dFigure_PM10;
            public double dFigure_PM2p5;
            public int hFanMode;
            public int hLEDBrightness;
            public byte hLevel_CO2;
            public byte hLevel_PM10;
            public byte hLevel_PM2p5;

            public String ToDebugString() {
                return "AutoFan:" + bAutoFanCtrl + " AutoLED:" + bAutoLEDCtrl + " FanMode:" + hFanMode + " LED:" + hLEDBrightness
                        + " PM10:" + dFigure_PM10 + "(" + hLevel_PM10 + ") PM2.5:" + dFigure_PM2p5 + "(" + hLevel_PM2p5
                        + ") CO2:" + dFigure_CO2 + "(" + hLevel_CO2 + ")";
            }
        }

        public static class SupportData {
            public boolean bCtrlableFanMode;
            public boolean bCtrlableLEDBrightness;
        }

        public static class InfoData {
            public SupportData Support = new SupportData();
        }

        public DeviceData device = new DeviceData();
        public InfoData info = new InfoData();
    }

    // ------------------------------------------------------------------ cooktop
    public static class CooktopCtrl {
        public static class Circuit {
            public byte hErrorStatus;
            public byte hID;
            public byte hStatus;
            public byte hType;

            public byte getErrorStatus() {
                return hErrorStatus;
            }

            public String ToDebugString(byte i) {
                return "circuit[" + i + "] ID:" + hID + " Type:" + hType + " Status:" + hStatus + " Error:" + hErrorStatus;
            }
        }

        public Circuit[] circuit;

        public CooktopCtrl() {
            this(0);
        }

        public CooktopCtrl(int circuitCount) {
            circuit = new Circuit[circuitCount];
            for (int i = 0; i < circuitCount; i++) circuit[i] = new Circuit();
        }
    }

    // ------------------------------------------------------------------ curtain
    public static class CurtainCtrl {
        public static class Info {
            public boolean bInstall;
        }

        public static class Curtain {
            int mGroupID;
            byte mID;
            byte mStatus;

            public int getCurtainGroupID() {
                return mGroupID;
            }

            public byte getCurtainStatus() {
                return mStatus;
            }

            public void setCurtainGroupID(byte id) {
                mGroupID = id & 0xFF;
            }

            public void setCurtainID(byte id) {
                mID = id;
            }

            public void setCurtainStatus(byte status) {
                mStatus = status;
            }

            public String ToDebugString(byte i) {
                return "curtain[" + i + "] Group:" + mGroupID + " ID:" + mID + " Status:" + mStatus;
            }
        }

        public Curtain curtain = new Curtain();
        public Info info = new Info();
    }

    // ------------------------------------------------------------------ energy meter (lights, outlets per room)
    public static class EnergyMeter {
        public static class EachRoom {
            public boolean AllLightRelay_OnOff;
            public byte LightCnt;
            public boolean[] LightOnOff = new boolean[8]; // up to 8 lights a room
            public byte ConCnt;
            public boolean[] ConOnOff = new boolean[0];
            public boolean ConMode;
            public double[] ConNowPw = new double[0];
            public double[] ConCutOffVal = new double[0];
            public boolean[] ConCutOffStatus = new boolean[0];
            public boolean[] ConOverLoad = new boolean[0];

            public void setLightCnt(byte count) {
                LightCnt = count;
                LightOnOff = Arrays.copyOf(LightOnOff, Math.max(0, count));
            }

            public void setConCnt(byte count) {
                int n = Math.max(0, count);
                ConCnt = count;
                ConOnOff = Arrays.copyOf(ConOnOff, n);
                ConNowPw = Arrays.copyOf(ConNowPw, n);
                ConCutOffVal = Arrays.copyOf(ConCutOffVal, n);
                ConCutOffStatus = Arrays.copyOf(ConCutOffStatus, n);
                ConOverLoad = Arrays.copyOf(ConOverLoad, n);
            }

            public boolean getAllConcentOnOff() {
                for (int i = 0; i < ConCnt; i++) if (ConOnOff[i]) return true;
                return false;
            }

            public String ToDebugString(byte i) {
                return "room[" + i + "] Light" + LightCnt + ":" + Arrays.toString(LightOnOff) + " AllRelay:" + AllLightRelay_OnOff
                        + " Con" + ConCnt + ":" + Arrays.toString(ConOnOff) + " Mode:" + ConMode + " NowPw:" + Arrays.toString(ConNowPw)
                        + " CutOff:" + Arrays.toString(ConCutOffVal) + " CutOffSt:" + Arrays.toString(ConCutOffStatus)
                        + " OverLoad:" + Arrays.toString(ConOverLoad);
            }
        }

        public EachRoom[] eachRoom = new EachRoom[0];
    }

    // ------------------------------------------------------------------ heating V1
    public static class HeatingV1 {
        public static class RoomData {
            public double NowTemp;
            public double SetTemp;
            public boolean bOnOff;
            public boolean bValveStatus;
        }
    }

    // ------------------------------------------------------------------ heating V2
    public static class HeatingV2 {
        /** Raw mode byte; indexes {"", "난방", "꺼짐", "외출", "", "취침", "예약", "일시정지", ""}. */
        public static class MODE {
            public static final byte Idle = 0;
            public static final byte HeatingON = 1;
            public static final byte HeatingOFF = 2;
            public static final byte Outing = 3;
            public static final byte OutingRelease = 4;
            public static final byte Sleep = 5;
            public static final byte Reservation = 6;
            public static final byte Pause = 7;
            public static final byte PauseRelease = 8;
        }

        /** 24 hourly slots, bit h = hour h. */
        public static class RESERVATION {
            int mBits;

            public int getInt() {
                return mBits;
            }

            public void setInt(int bits) {
                mBits = bits & 0xFFFFFF;
            }

            public boolean getSchedule(int hour) {
                return (mBits & (1 << hour)) != 0;
            }

            public void setSchedule(int hour, boolean schedule) {
                if (schedule) mBits |= (1 << hour);
                else mBits &= ~(1 << hour);
            }
        }

        /** Sleep setting: time 1..19 steps of 30 minutes, temperature 1..3 steps of 0.5 degrees below SetTemp. */
        public static class SLEEP {
            byte mTemp = 1;
            byte mTime = 1;

            public byte getTemp() {
                return mTemp;
            }

            public double getTempDouble() {
                return mTemp * 0.5;
            }

            public byte getTime() {
                return mTime;
            }

            public String getTimeStr() {
                int min = mTime * 30;
                return (min / 60) + "시간 " + (min % 60) + "분";
            }

            public void setTemp(byte temp) {
                mTemp = temp;
            }

            public void setTime(byte time) {
                mTime = time;
            }

            public void setTempDecrease() {
                if (mTemp > 1) mTemp--;
            }

            public void setTempIncrease() {
                if (mTemp < 3) mTemp++;
            }

            public void setTimeDecrease() {
                if (mTime > 1) mTime--;
            }

            public void setTimeIncrease() {
                if (mTime < 19) mTime++;
            }
        }

        public static class RoomData {
            public byte Mode = MODE.HeatingOFF;
            public double NowTemp;
            public double SetTemp;
            public boolean bValveStatus;
            public RESERVATION Reservation = new RESERVATION();
            public SLEEP Sleep = new SLEEP();
        }

        public static class SUPPORT {
            public boolean AI;
            public boolean Boiler;
            public int MaxSetTemp;
            public int MinSetTemp;
            public boolean Outing;
            public boolean OutsideTempUse;
            public boolean Pause;
            public boolean Reservation;
            public boolean SetTempPoint05;
            public boolean Sleep;
        }

        public static class Info {
            public byte RoomCount;
            public SUPPORT Support = new SUPPORT();
        }

        public static class WaterData {
            public byte MaxSetTemp;
            public byte MinSetTemp;
            public byte SetTemp;
            public boolean bSetTempUnit5;
        }

        public static class BoilerData {
            public byte ErrorCode;
            public boolean bFrostProtectMode;
            public WaterData HeatingWater = new WaterData();
            public WaterData HotWater = new WaterData();
        }
    }

    // ------------------------------------------------------------------ KNX system aircon
    public static class KnxSystemAircon {
        public static class ONOFF {
            public static final byte NoInfo = 0;
            public static final byte AirconON = 1;
            public static final byte AirconOFF = 2;
        }

        /** Distinct from ONOFF: SetAllRoomStatus takes either. */
        public static class MODE {
            public static final byte Auto = 3;
            public static final byte Cold = 4;
            public static final byte Dry = 5;
            public static final byte Venti = 6;
            public static final byte Heat = 7;
        }

        /** Indexes {"자동","약","중","강"}. */
        public static class VOLUME {
            public static final byte Auto = 0;
            public static final byte Weak = 1;
            public static final byte Medium = 2;
            public static final byte Strong = 3;
        }

        public static class Status {
            public static final byte COMPLETE = 1;
        }

        public static class AirData {
            public byte Mode = MODE.Cold;
            public double NowTemp;
            public byte OnOff = ONOFF.AirconOFF;
            public double SetTemp;
            public byte Volume = VOLUME.Auto;
        }

        public static class SUPPORT {
            public double HeatMinSetTemp;
            public int MaxSetTemp;
            public double MinSetTemp;
        }

        public static class Info {
            public byte AirconStatus = Status.COMPLETE;
            public int FirtstOutAirconCount;
            public byte InsideAirconCount;
            public byte OutsideAirconCount;
            public SUPPORT Support = new SUPPORT();
        }
    }

    // ------------------------------------------------------------------ multi switch (lights, outlets per room)
    public static class MultiSwitch {
        public static class BATCHOFF_STATUS {
            public static final byte Clr = 0;
            public static final byte Set = 1;
        }

        public static class OUTLET_MODE {
            public static final byte Always = 0;
            public static final byte Auto = 1;
        }

        public static class OUTLET_STATUS {
            public static final byte Off = 0;
            public static final byte On = 1;
        }

        public static class Device {
            public static class Outlet {
                public byte Status = OUTLET_STATUS.Off;
                public byte Mode = OUTLET_MODE.Always;
                public double NowPw;
                public double CutOffVal;
            }

            public static class Light {
                public boolean bPower;
                public boolean bDimUsage;
                public byte hDimLevel;
            }

            public byte hBatchOffStatus = BATCHOFF_STATUS.Clr;
            public byte hLightCnt;
            public byte hOutletCnt;
            public Light[] light = new Light[0];
            public Outlet[] outlet = new Outlet[0];

            public boolean getLightPower(int i) {
                return light[i].bPower;
            }

            public void setLightPower(byte i, boolean bOnOff) {
                light[i].bPower = bOnOff;
            }

            public int getLightDimLevel(int i) {
                return light[i].hDimLevel;
            }

            public boolean getLightDimUsage(int i) {
                return light[i].bDimUsage;
            }

            public Outlet getOutletStatus(byte i) {
                return outlet[i];
            }

            public void setOutlet(byte i, byte status, byte mode, double nowPw, double cutOffVal) {
                outlet[i].Status = status;
                outlet[i].Mode = mode;
                outlet[i].NowPw = nowPw;
                outlet[i].CutOffVal = cutOffVal;
            }

            public String ToDebugString(byte i) {
                StringBuilder sb = new StringBuilder("device[" + i + "] BatchOff:" + hBatchOffStatus + " Light" + hLightCnt + ":");
                for (Light l : light) sb.append(l.bPower ? '1' : '0').append(l.bDimUsage ? "(" + l.hDimLevel + ")" : "").append(' ');
                sb.append("Outlet").append(hOutletCnt).append(':');
                for (Outlet o : outlet) sb.append(o.Status).append('/').append(o.Mode).append('/').append(o.NowPw).append('/').append(o.CutOffVal).append(' ');
                return sb.toString();
            }
        }

        public static class SUPPORT {
            public boolean bDim;
            public byte hDimLevel;
            public int hLightCnt;
            public int hOutletCnt;
        }

        public static class Info {
            public SUPPORT Support = new SUPPORT();
        }

        public Device device = new Device();
        public Info info = new Info();

        /** Sizes the light and outlet tables (keeps existing entries). */
        public void setBasicInfo(byte lightCount, byte outletCount) {
            int nl = Math.max(0, lightCount), no = Math.max(0, outletCount);
            Device.Light[] l = Arrays.copyOf(device.light, nl);
            for (int i = device.light.length; i < nl; i++) l[i] = new Device.Light();
            Device.Outlet[] o = Arrays.copyOf(device.outlet, no);
            for (int i = device.outlet.length; i < no; i++) o[i] = new Device.Outlet();
            device.light = l;
            device.outlet = o;
            device.hLightCnt = lightCount;
            device.hOutletCnt = outletCount;
            info.Support.hLightCnt = lightCount;
            info.Support.hOutletCnt = outletCount;
        }
    }

    // ------------------------------------------------------------------ system aircon
    public static class SystemAircon {
        public static class POWER {
            public static final byte NoInfo = 0;
            public static final byte On = 1;
            public static final byte Off = 2;

            public static String ToDebugString(byte v) {
                return v == On ? "On" : v == Off ? "Off" : v == NoInfo ? "NoInfo" : "Unknown(" + v + ")";
            }
        }

        /** The order of the screens' mode tables (auto, cooling, dehumidify, fan, heating, then NoInfo). */
        public static class MODE {
            public static final byte Auto = 0;
            public static final byte Cooling = 1;
            public static final byte Dehumidify = 2;
            public static final byte Fan = 3;
            public static final byte Heating = 4;
            public static final byte NoInfo = 5;

            public static String ToDebugString(byte v) {
                switch (v) {
                    case NoInfo: return "NoInfo";
                    case Auto: return "Auto";
                    case Cooling: return "Cooling";
                    case Dehumidify: return "Dehumidify";
                    case Fan: return "Fan";
                    case Heating: return "Heating";
                    default: return "Unknown(" + v + ")";
                }
            }
        }

        /** The code indexes the screen's volume image table directly (0 = auto). */
        public static class AIRVOLUME {
            public static final byte Auto = 0;
            public static final byte Low = 1;
            public static final byte Mid = 2;
            public static final byte High = 3;
            public static final byte NoInfo = (byte) 0xFF;

            public static String ToDebugString(byte v) {
                switch (v) {
                    case Auto: return "Auto";
                    case Low: return "Low";
                    case Mid: return "Mid";
                    case High: return "High";
                    case NoInfo: return "NoInfo";
                    default: return "Unknown(" + v + ")";
                }
            }
        }

        public static class Status {
            public static final int COMPLETE = 1;
        }

        public static class AirconUnitData {
            public boolean bAirSwing;
            public byte hAirVol = AIRVOLUME.Auto;
            public double hCurrentTemper;
            public byte hMode = MODE.Cooling;
            public byte hPower = POWER.Off;
            public double hSetTemper;
        }

        public static class SUPPORT {
            public boolean bAirSwing;
            public boolean bModeAuto;
            public boolean bModeCooling;
            public boolean bModeDehumidify;
            public boolean bModeFan;
            public boolean bModeHeating;
            public byte hMaxCoolSetTemper;
            public byte hMinCoolSetTemper;
            public byte hMinHeatSetTemper;

            public String ToDebugString() {
                return "Swing:" + bAirSwing + " Auto:" + bModeAuto + " Cool:" + bModeCooling + " Dehum:" + bModeDehumidify + " Fan:" + bModeFan
                        + " Heat:" + bModeHeating + " Cool " + hMinCoolSetTemper + "~" + hMaxCoolSetTemper + " HeatMin " + hMinHeatSetTemper;
            }
        }

        public static class Info {
            public SUPPORT Support = new SUPPORT();
            public int hAirconStatus = Status.COMPLETE;
            public int hFirtstOutAirconCnt;
            public byte hInsideAirconCnt;
            public int hOutsideAirconCnt;

            public void ToDebugString() {
                android.util.Log.d("SystemAircon", "Status:" + hAirconStatus + " Inside:" + hInsideAirconCnt + " Outside:" + hOutsideAirconCnt
                        + " FirstOut:" + hFirtstOutAirconCnt + " " + Support.ToDebugString());
            }
        }
    }

    // ------------------------------------------------------------------ ventilation
    public static class Venti {
        /** Fault bits: 0 motor, 1 temperature sensor, 2 supply fan, 3 exhaust fan, 4 filter (free), 5 filter (medium), 6 safe mode. */
        public static class FAULT {
            public boolean MotorError;
            public boolean TempSensorError;
            public boolean SupplyFanError;
            public boolean ExhaustFanError;
            public boolean FilterChangeFree;
            public boolean FilterChangeMedium;
            public boolean SafeMode;

            public FAULT(byte b) {
                MotorError = (b & 0x01) != 0;
                TempSensorError = (b & 0x02) != 0;
                SupplyFanError = (b & 0x04) != 0;
                ExhaustFanError = (b & 0x08) != 0;
                FilterChangeFree = (b & 0x10) != 0;
                FilterChangeMedium = (b & 0x20) != 0;
                SafeMode = (b & 0x40) != 0;
            }
        }

        /** Support bits: 0 inner cycle, 1 outside-air cleaning, 2 heater, 3 auto driving, 4 bypass, 5 filter reset, 6 bathroom. */
        public static class SUPPORT {
            public boolean InnerCycle;
            public boolean OutAirClean;
            public boolean Heater;
            public boolean AutoDriving;
            public boolean ByPass;
            public boolean FilterReset;
            public boolean BathRoom;

            public SUPPORT(byte b) {
                InnerCycle = (b & 0x01) != 0;
                OutAirClean = (b & 0x02) != 0;
                Heater = (b & 0x04) != 0;
                AutoDriving = (b & 0x08) != 0;
                ByPass = (b & 0x10) != 0;
                FilterReset = (b & 0x20) != 0;
                BathRoom = (b & 0x40) != 0;
            }
        }

        /** Support bits 2: 0 window ventilation, 1 sleep mode. */
        public static class SUPPORT2 {
            public boolean WindowVenti;
            public boolean SleepMode;

            public SUPPORT2(byte b) {
                WindowVenti = (b & 0x01) != 0;
                SleepMode = (b & 0x02) != 0;
            }
        }

        public static class HEATER {
            public static final byte NOT_SUPPORT = 0;
            public static final byte OFF = 1;
            public static final byte ON = 2;
            public static final byte STAND_BY = 3;
        }

        public static class SLEEP {
            public static final byte SLEEP_OFF = 0;
            public static final byte SLEEP_ON = 1;
        }

        public boolean OnOff;
        public byte Wind = 1;
        public byte Sleep = SLEEP.SLEEP_OFF;
        public int Timer;
        public boolean ByPass;
        public boolean AutoDriving;
        public boolean BathRoom;
        public boolean InnerCycle;
        public boolean OutAirClean;
        public boolean AirCleanAuto;
        public boolean HDCAutoAirClean;
        public boolean Reservation;
        public byte HeaterStatus = HEATER.NOT_SUPPORT;
        public int HeaterTimeRemaining;
        public FAULT Fault = new FAULT((byte) 0);
        public SUPPORT Support = new SUPPORT((byte) 0);
        public SUPPORT2 Support2 = new SUPPORT2((byte) 0);

        public String ToDebugString() {
            return "OnOff:" + OnOff + " Wind:" + Wind + " Sleep:" + Sleep + " Timer:" + Timer + " ByPass:" + ByPass + " Auto:" + AutoDriving
                    + " BathRoom:" + BathRoom + " InnerCycle:" + InnerCycle + " OutAirClean:" + OutAirClean + " AirCleanAuto:" + AirCleanAuto
                    + " HDCAutoAirClean:" + HDCAutoAirClean + " Reservation:" + Reservation + " Heater:" + HeaterStatus + "/" + HeaterTimeRemaining;
        }

        public String ToFaultString() {
            return "Motor:" + Fault.MotorError + " TempSensor:" + Fault.TempSensorError + " SupplyFan:" + Fault.SupplyFanError
                    + " ExhaustFan:" + Fault.ExhaustFanError + " FilterFree:" + Fault.FilterChangeFree + " FilterMedium:" + Fault.FilterChangeMedium
                    + " SafeMode:" + Fault.SafeMode;
        }
    }
}
