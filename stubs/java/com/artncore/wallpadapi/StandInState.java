/*
 * Stand-in (not the maker's code): helpers of the plain device stand-in for the home's in-memory
 * device state: a deep copy of a state object into an API's stable public data object, and the
 * settings lists used to set the state up.
 */
package com.artncore.wallpadapi;

import com.artncore.StandInSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

final class StandInState {
    private StandInState() {}

    /** Copies a deep copy of src's instance fields into dst, so dst itself stays the same object. */
    static <T> void copyInto(T src, T dst) {
        T c = WallPadDevAPI.deepCopy(src);
        try {
            for (Field f : src.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                f.set(dst, f.get(c));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Number i of the comma list key, or def when the list is missing or shorter. */
    static double num(String key, int i, double def) {
        String[] v = StandInSettings.getStrings(key);
        return v != null && i < v.length && !v[i].isEmpty() ? Double.parseDouble(v[i]) : def;
    }

    /** The length of the comma list key, or def when it is missing. */
    static int count(String key, int def) {
        String[] v = StandInSettings.getStrings(key);
        return v == null ? def : v.length;
    }
}
