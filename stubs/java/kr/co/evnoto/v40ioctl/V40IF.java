/*
 * Stand-in (not the maker's code): the panel hardware interface of the wall pad. Only the LCD
 * power is modelled; it is kept in memory.
 */
package kr.co.evnoto.v40ioctl;

public class V40IF {
    /** Whether the LCD is on. */
    static boolean sLcdOn = true;

    public V40IF() {
    }

    /** Turns the LCD on (true) or off (false); returns 0. */
    public int LCDOnOff(boolean on) {
        sLcdOn = on;
        return 0;
    }
}
