/*
 * Carries an air-conditioner's status code, which operating modes it supports, and two strings in
 * a read-only form that can cross Android component boundaries as a Parcel. Values come only from
 * the Parcel constructor, which CREATOR calls, since there are no setters. writeToParcel and the
 * constructor share one field order: the status int, then five support flags, then data_seq and
 * title_name.
 */
package kr.co.evnoto.wallpadhomectrl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AirconData implements Parcelable {
    protected AirconData(Parcel in) {
        aircon_status = in.readInt();
        // Each flag is stored as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        support_auto = in.readByte() != 0;
        support_cooling = in.readByte() != 0;
        support_dehumidify = in.readByte() != 0;
        support_fan = in.readByte() != 0;
        support_heating = in.readByte() != 0;
        data_seq = in.readString();
        title_name = in.readString();

    }

    public static final Creator<AirconData> CREATOR = new Creator<AirconData>() {
        @Override
        public AirconData createFromParcel(Parcel in) {
            return new AirconData(in);
        }

        @Override
        public AirconData[] newArray(int size) {
            return new AirconData[size];
        }
    };

    /**
     * Returns the raw status int as read from the Parcel; this class gives it no further meaning.
     */
    public int getAircon_status() {
        return aircon_status;
    }

    public boolean getSupportAuto() {
        return support_auto;
    }

    public boolean getSupportCooling() {
        return support_cooling;
    }

    public boolean getSupportDehumidify() {
        return support_dehumidify;
    }

    public boolean getSupportFan() {
        return support_fan;
    }

    public boolean getSupportHeating() {
        return support_heating;
    }

    public String getData_seq() {
        return data_seq;
    }

    public String getTitle_name() {
        return title_name;
    }

    private int aircon_status;

    private boolean support_auto;
    private boolean support_cooling;
    private boolean support_dehumidify;
    private boolean support_fan;
    private boolean support_heating;

    private String data_seq;
    private String title_name;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        // Order must match the Parcel constructor: one int, the five flag bytes in the same
        // sequence, then the two strings.
        out.writeInt(aircon_status);
        out.writeByte((byte)(support_auto ? 1 : 0));
        out.writeByte((byte)(support_cooling ? 1 : 0));
        out.writeByte((byte)(support_dehumidify ? 1 : 0));
        out.writeByte((byte)(support_fan ? 1 : 0));
        out.writeByte((byte)(support_heating ? 1 : 0));
        out.writeString(data_seq);
        out.writeString(title_name);

    }

    @Override
    public String toString() {
        return "AirconData{" +

                '}';
    }
}
