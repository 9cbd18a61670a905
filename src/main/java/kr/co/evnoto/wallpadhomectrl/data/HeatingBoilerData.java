/*
 * Carries boiler readings for a heating system and passes them between Android components as a
 * Parcel. The readings are a frost-protection flag, heating-water and hot-water temperatures each
 * with a minimum and maximum, and an error code, all read-only. Values enter only through the
 * Parcel constructor that CREATOR calls, and writeToParcel emits them in the same order: the flag
 * byte first, then seven ints.
 */
package kr.co.evnoto.wallpadhomectrl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HeatingBoilerData implements Parcelable {
    protected HeatingBoilerData(Parcel in) {

        // The flag is one byte, read back as true for any nonzero value. It must stay first
        // because writeToParcel writes it first.
        boiler_frost_protect = in.readByte() != 0;
        boiler_heatwater_temp = in.readInt();
        boiler_heatwater_min_temp = in.readInt();
        boiler_heatwater_max_temp = in.readInt();
        boiler_hotwater_temp = in.readInt();
        boiler_hotwater_min_temp = in.readInt();
        boiler_hotwater_max_temp = in.readInt();
        boiler_error_code = in.readInt();


    }

    /**
     * Android looks up this public static CREATOR field by its name to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<HeatingBoilerData> CREATOR = new Creator<HeatingBoilerData>() {
        @Override
        public HeatingBoilerData createFromParcel(Parcel in) {
            return new HeatingBoilerData(in);
        }

        @Override
        public HeatingBoilerData[] newArray(int size) {
            return new HeatingBoilerData[size];
        }
    };

    public boolean getBoilerFrostProtect() {
        return boiler_frost_protect;
    }
    public int getBoiler_heatwater_temp() { return this.boiler_heatwater_temp; }
    public int getBoiler_heatwater_min_temp() { return this.boiler_heatwater_min_temp; }
    public int getBoiler_heatwater_max_temp() { return this.boiler_heatwater_max_temp; }
    public int getBoiler_hotwater_temp() { return this.boiler_hotwater_temp; }
    public int getBoiler_hotwater_min_temp() { return this.boiler_hotwater_min_temp; }
    public int getBoiler_hotwater_max_temp() { return this.boiler_hotwater_max_temp; }
    public int getBoiler_error_code() { return this.boiler_error_code; }

    private boolean boiler_frost_protect;
    private int boiler_heatwater_temp;
    private int boiler_heatwater_min_temp;
    private int boiler_heatwater_max_temp;
    private int boiler_hotwater_temp;
    private int boiler_hotwater_min_temp;
    private int boiler_hotwater_max_temp;
    private int boiler_error_code;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Seven ints follow in this order: heating-water temperature, its minimum and maximum,
        // hot-water temperature, its minimum and maximum, then the error code. Reordering either
        // side without the other swaps values without any error.
        out.writeByte((byte)(boiler_frost_protect ? 1 : 0));
        out.writeInt(boiler_heatwater_temp);
        out.writeInt(boiler_heatwater_min_temp);
        out.writeInt(boiler_heatwater_max_temp);
        out.writeInt(boiler_hotwater_temp);
        out.writeInt(boiler_hotwater_min_temp);
        out.writeInt(boiler_hotwater_max_temp);
        out.writeInt(boiler_error_code);

    }

    @Override
    public String toString() {
        return "HeatingData{" +

                '}';
    }
}
