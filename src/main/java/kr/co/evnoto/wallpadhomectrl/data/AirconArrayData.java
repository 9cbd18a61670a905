/*
 * Holds one room's air-conditioner state (room number, power, mode, air volume, target and current
 * temperature) and passes it between Android components as a Parcel. writeToParcel writes the six
 * fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two lists must always change together.
 */
package kr.co.evnoto.wallpadhomectrl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AirconArrayData implements Parcelable {
    private int roomNumber;
    private int power;
    private int mode;
    private int airvol;
    private double setTemp;
    private double nowTemp;

    /**
     * Reads four ints, then two doubles. Any change to the order or types in writeToParcel must be
     * mirrored here, or values land in the wrong fields.
     */
    protected AirconArrayData(Parcel in) {
        roomNumber = in.readInt();
        power = in.readInt();
        mode = in.readInt();
        airvol = in.readInt();
        setTemp = in.readDouble();
        nowTemp = in.readDouble();
    }

    /**
     * Android finds this public static field by its name when it rebuilds the object, or an array
     * of them, from a Parcel.
     */
    public static final Creator<AirconArrayData> CREATOR = new Creator<AirconArrayData>() {
        @Override
        public AirconArrayData createFromParcel(Parcel in) {
            return new AirconArrayData(in);
        }

        @Override
        public AirconArrayData[] newArray(int size) {
            return new AirconArrayData[size];
        }
    };

    public int getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(int roomNumber) { this.roomNumber = roomNumber; }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getAirvol() {
        return airvol;
    }

    public void setAirvol(int airvol) {
        this.airvol = airvol;
    }

    public double getSetTemp() {
        return setTemp;
    }

    /**
     * The Float is unboxed and widened to double, so a null argument throws NullPointerException,
     * and 23.1f is stored as about 23.100000381.
     */
    public void setSetTemp(Float setTemp) { this.setTemp = setTemp; }

    public double getNowTemp() {
        return nowTemp;
    }

    public void setNowTemp(Float nowTemp) {
        this.nowTemp = nowTemp;
    }

    @Override
    public String toString() {
        return "AirconData{" +
                "roomNumber='" + roomNumber + '\'' +
                ", mode='" + mode + '\'' +
                ", airvol='" + airvol + '\'' +
                ", setTemp='" + setTemp + '\'' +
                ", nowTemp='" + nowTemp + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(roomNumber);
        out.writeInt(power);
        out.writeInt(mode);
        out.writeInt(airvol);
        out.writeDouble(setTemp);
        out.writeDouble(nowTemp);
    }
}
