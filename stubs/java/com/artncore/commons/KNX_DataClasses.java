/*
 * Stand-in (not the maker's code): data holders of the KNX lighting devices (master controller,
 * energy meters, light switches). Each constructor allocates the parts that callers fill.
 */
package com.artncore.commons;

public class KNX_DataClasses {
    /** An energy meter: the living room's (LivingLight) or a bedroom's (BadLight). */
    public static class EnergyMeterClass {
        public static class InfoData {
            public boolean Install;
            public byte LightCount;
            public byte LightType_1;
            public byte LightType_2;
            public byte LightType_3;
            public byte LightType_4;
        }

        public static class BAD_LightClass {
            public static class LightData {
                public boolean OnOff;
            }

            public LightData Data = new LightData();
        }

        public static class LivingLightClass {
            public static class LightInfo {
                public boolean Install;
                public byte Type;
            }

            public static class LightData {
                public boolean OnOff;
                public int Dimming;
                public String Color;
            }

            public LightInfo Info = new LightInfo();
            public LightData Data = new LightData();
        }

        public static class MeterData {
            public LivingLightClass[] LivingLight = new LivingLightClass[0];
            public BAD_LightClass[] BadLight = new BAD_LightClass[0];

            /** Allocates LightCount living-room lights. */
            public void setLivingLight(byte LightCount) {
                LivingLight = new LivingLightClass[LightCount];
                for (int i = 0; i < LightCount; i++) LivingLight[i] = new LivingLightClass();
            }
        }

        public InfoData Info = new InfoData();
        public MeterData Data = new MeterData();
    }

    /** A light switch and its switches. */
    public static class LightSwithcClass {
        public static class InfoData {
            public boolean Install;
            public byte LightCount;
            public byte LightType_1;
            public byte LightType_2;
            public byte LightType_3;
            public byte LightType_4;
        }

        public static class Light_SwitchClass {
            public static class SwitchData {
                public boolean OnOff;
            }

            public SwitchData Data = new SwitchData();
        }

        public static class SwitchesData {
            public Light_SwitchClass[] LightSwitch = new Light_SwitchClass[0];
        }

        public InfoData Info = new InfoData();
        public SwitchesData Data = new SwitchesData();
    }

    /** The KNX master controller. */
    public static class MasterControllerClass {
        public static class InfoData {
            public boolean Fault_KnxGwSet;
            public byte Liv_EnergyMeterCount;
            public byte Bad_EnergyMeterCount;
            public byte Light_SwitchCount;
        }

        public static class MasterData {
            public byte BatchOffStatus;
        }

        public InfoData Info = new InfoData();
        public MasterData Data = new MasterData();
    }
}
