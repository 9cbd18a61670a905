/*
 * Stand-in (not the maker's code): the wall pad's model and gateway use, read from the stand-in
 * settings (wallpad.properties keys "modelType" and "gatewayUsage").
 */
package kr.co.evnoto.wallpadsupport;

import com.artncore.StandInSettings;

public class Version {
    /** True when the wall pad works through a gateway. */
    public static boolean getGatewayUsage() {
        return StandInSettings.getBool("gatewayUsage", false);
    }

    /** The model number (e.g. 31100); 0 when none is set. */
    public static int getModelType() {
        return StandInSettings.getInt("modelType", 0);
    }
}
