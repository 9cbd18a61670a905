/*
 * Holds one ventilator reply as private fields with read-only getters. Nothing in the class
 * assigns them, so every field keeps its Java default (false, 0 or null) until something outside
 * the class fills it, and the reply's keys have to match these field names. The fields fall into
 * support and fault flags, the running state, and the reservation schedule.
 */
package kr.co.evnoto.wallpadhomectrl.data;

import java.util.ArrayList;

/**
 * Ventilator reply of the multi-control service: support and fault flags, the running state and
 * the reservation schedule (one level per hour).
 */
public class VentiData {

    /**
     * support_ and support2_ flags say which functions the unit offers; each reads false until
     * set.
     */
    private boolean support_heater;
    private boolean support_innercycle;
    private boolean support_outairclean;
    private boolean support_autodriving;
    private boolean support_bypass;
    private boolean support_filterreset;
    private boolean support_bathroom;
    private boolean support2_windowventi;
    private boolean support2_sleepmode;
    /**
     * fault_ flags report error and filter-change conditions; each reads false until set.
     */
    private boolean fault_motorerror;
    private boolean fault_tempsensorerror;
    private boolean fault_supplyfanerror;
    private boolean fault_exhaustfanerror;
    private boolean fault_filterchangefree;
    private boolean fault_filterchangemedium;
    private boolean fault_safemode;
    /**
     * Current running state of the unit: on/off, reservation and the active modes.
     */
    private boolean onOff;
    private boolean reservation;
    private boolean byPass;
    private boolean autoDriving;
    private boolean bathRoom;
    private boolean innerCycle;
    private boolean outAirClean;
    private boolean airCleanAuto;
    private boolean HDCAutoAirClean;
    /**
     * wind, sleep and heaterStatus are bytes, so they hold values from -128 to 127.
     */
    private byte wind;
    private byte sleep;
    private int timer;
    private int heaterTimeRemaining;
    private byte heaterStatus;
    /**
     * Null until filled. The getter returns this list itself, not a copy, so changes made through
     * it change this object.
     */
    private ArrayList<Integer> reservationArray;

    public boolean isSupport_heater() {
        return support_heater;
    }

    public boolean isSupport_innercycle() {
        return support_innercycle;
    }

    public boolean isSupport_outairclean() {
        return support_outairclean;
    }

    public boolean isSupport_autodriving() {
        return support_autodriving;
    }

    public boolean isSupport_bypass() {
        return support_bypass;
    }

    public boolean isSupport_filterreset() {
        return support_filterreset;
    }

    public boolean isSupport_bathroom() {
        return support_bathroom;
    }

    public boolean isSupport2_windowventi() {
        return support2_windowventi;
    }

    public boolean isSupport2_sleepmode() {
        return support2_sleepmode;
    }

    public boolean isFault_motorerror() {
        return fault_motorerror;
    }

    public boolean isFault_tempsensorerror() {
        return fault_tempsensorerror;
    }

    public boolean isFault_supplyfanerror() {
        return fault_supplyfanerror;
    }

    public boolean isFault_exhaustfanerror() {
        return fault_exhaustfanerror;
    }

    public boolean isFault_filterchangefree() {
        return fault_filterchangefree;
    }

    public boolean isFault_filterchangemedium() {
        return fault_filterchangemedium;
    }

    public boolean isFault_safemode() {
        return fault_safemode;
    }

    public boolean isOnOff() {
        return onOff;
    }

    public boolean isReservation() {
        return reservation;
    }

    public boolean isByPass() {
        return byPass;
    }

    public boolean isAutoDriving() {
        return autoDriving;
    }

    public boolean isBathRoom() {
        return bathRoom;
    }

    public boolean isInnerCycle() {
        return innerCycle;
    }

    public boolean isOutAirClean() {
        return outAirClean;
    }

    public boolean isAirCleanAuto() {
        return airCleanAuto;
    }

    public boolean isHDCAutoAirClean() {
        return HDCAutoAirClean;
    }

    public byte getWind() {
        return wind;
    }

    public byte getSleep() {
        return sleep;
    }

    public int getTimer() {
        return timer;
    }

    public int getHeaterTimeRemaining() {
        return heaterTimeRemaining;
    }

    public byte getHeaterStatus() {
        return heaterStatus;
    }

    public ArrayList<Integer> getReservationArray() {
        return reservationArray;
    }
}
