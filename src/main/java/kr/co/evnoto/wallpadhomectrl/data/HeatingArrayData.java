/*
 * Plain holder for one room's heating state: mode, target and current temperature, a valve flag, a
 * reservation list and sleep values. Unlike the Parcelable data classes it has no parcel support
 * and no constructor, so every field starts at its Java default of 0, false or null.
 */
package kr.co.evnoto.wallpadhomectrl.data;

import java.util.ArrayList;

public class HeatingArrayData {

    private int roomNumber;
    private int mode;
    private double setTemp;
    private boolean valveStatus;
    private double nowTemp;
    private ArrayList<Integer> reservationArray;
    private int sleepTemp;
    private int sleepTime;

    public int getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public double getSetTemp() {
        return setTemp;
    }

    public boolean getValveStatus() {
        return valveStatus;
    }

    /**
     * Unboxes the Float and widens it to double, so a null argument throws NullPointerException.
     */
    public void setSetTemp(Float setTemp) {
        this.setTemp = setTemp;
    }

    public double getNowTemp() {
        return nowTemp;
    }

    public void setNowTemp(Float nowTemp) {
        this.nowTemp = nowTemp;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers share it and any changes they
     * make are seen here.
     */
    public ArrayList<Integer> getReservationArray() {
        return reservationArray;
    }

    public int getSleepTemp() {
        return sleepTemp;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    @Override
    public String toString() {
        return "AirconData{" +
                "roomNumber='" + roomNumber + '\'' +
                ", mode='" + mode + '\'' +
                ", setTemp='" + setTemp + '\'' +
                ", nowTemp='" + nowTemp + '\'' +
                '}';
    }
}
