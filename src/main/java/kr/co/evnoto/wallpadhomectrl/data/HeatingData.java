/*
 * Describes which heating features a controller supports, as eight boolean flags plus data_seq and
 * title_name strings, and moves them between Android components as a Parcel. There are no setters:
 * values are set only by the Parcel constructor, which CREATOR calls with data produced by
 * writeToParcel. Both methods must keep the same sequence: the eight flag bytes, then the two
 * strings.
 */
package kr.co.evnoto.wallpadhomectrl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HeatingData implements Parcelable {
    protected HeatingData(Parcel in) {
        // Each flag takes one byte, and any nonzero byte reads as true. So the 1 written for true
        // comes back as true, and the 0 written for false comes back as false.
        support_setpoint05 = in.readByte() != 0;
        support_outing = in.readByte() != 0;
        support_sleep = in.readByte() != 0;
        support_reservation = in.readByte() != 0;
        support_pause = in.readByte() != 0;
        support_ai = in.readByte() != 0;
        support_outsidetempuse = in.readByte() != 0;
        support_boiler = in.readByte() != 0;
        data_seq = in.readString();
        title_name = in.readString();

    }

    /**
     * Android requires this field under this exact name. createFromParcel delegates to the
     * protected constructor, and newArray allocates an array filled with nulls.
     */
    public static final Creator<HeatingData> CREATOR = new Creator<HeatingData>() {
        @Override
        public HeatingData createFromParcel(Parcel in) {
            return new HeatingData(in);
        }

        @Override
        public HeatingData[] newArray(int size) {
            return new HeatingData[size];
        }
    };

    public boolean getSupportSetPoint05() {
        return support_setpoint05;
    }
    public boolean getSupportOuting() {
        return support_outing;
    }
    public boolean getSupportSleep() {
        return support_sleep;
    }
    public boolean getSupportReservation() {
        return support_reservation;
    }
    public boolean getSupportPause() {
        return support_pause;
    }
    public boolean getSupportAi() {
        return support_ai;
    }
    public boolean getSupportOutSideTempUse() {
        return support_outsidetempuse;
    }
    public boolean getSupportBoiler() {
        return support_boiler;
    }

    public String getData_seq() {
        return data_seq;
    }

    public String getTitle_name() {
        return title_name;
    }

    private boolean support_setpoint05;
    private boolean support_outing;
    private boolean support_sleep;
    private boolean support_reservation;
    private boolean support_pause;
    private boolean support_ai;
    private boolean support_outsidetempuse;
    private boolean support_boiler;

    private String data_seq;
    private String title_name;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByte((byte)(support_setpoint05 ? 1 : 0));
        out.writeByte((byte)(support_outing ? 1 : 0));
        out.writeByte((byte)(support_sleep ? 1 : 0));
        out.writeByte((byte)(support_reservation ? 1 : 0));
        out.writeByte((byte)(support_pause ? 1 : 0));
        out.writeByte((byte)(support_ai ? 1 : 0));
        out.writeByte((byte)(support_outsidetempuse ? 1 : 0));
        out.writeByte((byte)(support_boiler ? 1 : 0));
        // The strings go after all the flag bytes, matching the read order. writeString also
        // accepts null, and readString returns it as null.
        out.writeString(data_seq);
        out.writeString(title_name);

    }

    @Override
    public String toString() {
        return "HeatingData{" +

                '}';
    }
}
