/*
 * Stand-in (not the maker's code): the settings of the plain device stand-in in stubs/.
 * They come from wallpad.properties (UTF-8) in stubs/resources; any key can be overridden by the
 * Java system property "wallpad.<key>", e.g. -Dwallpad.panelType=2.
 */
package com.artncore;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class StandInSettings {
    private static Properties sProps;

    private StandInSettings() {}

    private static synchronized Properties props() {
        if (sProps == null) {
            sProps = new Properties();
            try (InputStream in = StandInSettings.class.getClassLoader().getResourceAsStream("wallpad.properties")) {
                if (in != null) sProps.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sProps;
    }

    /** The value of key, from the system property "wallpad.key" first, then the file; def if neither has it. */
    public static String get(String key, String def) {
        String v = System.getProperty("wallpad." + key);
        if (v == null) v = props().getProperty(key);
        return v == null ? def : v.trim();
    }

    public static int getInt(String key, int def) {
        String v = get(key, null);
        if (v == null || v.isEmpty()) return def;
        return v.startsWith("0x") ? Integer.parseInt(v.substring(2), 16) : Integer.parseInt(v);
    }

    public static boolean getBool(String key, boolean def) {
        String v = get(key, null);
        return v == null || v.isEmpty() ? def : (v.equals("1") || Boolean.parseBoolean(v));
    }

    /** A comma-separated list; null when the key is missing. */
    public static String[] getStrings(String key) {
        String v = get(key, null);
        if (v == null) return null;
        String[] parts = v.split(",", -1);
        for (int i = 0; i < parts.length; i++) parts[i] = parts[i].trim();
        return parts;
    }

    /** A comma-separated list of numbers (decimal or 0x hex); null when the key is missing. */
    public static int[] getInts(String key) {
        String[] parts = getStrings(key);
        if (parts == null) return null;
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            out[i] = parts[i].startsWith("0x") ? Integer.parseInt(parts[i].substring(2), 16) : Integer.parseInt(parts[i]);
        return out;
    }
}
