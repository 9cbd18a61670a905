package kr.co.evnoto.wallpadhomectrl.data;

import java.util.List;

/**
 * One light switch of a multi-control light reply (element of "switch_data_array").
 * switchArray holds the on/off state of each of its lights.
 */
public class SwitchArrayData {

    private boolean info_install;
    private int info_lightcount;
    private int info_light_type1;
    private int info_light_type2;
    private int info_light_type3;
    private int info_light_type4;
    private List<Boolean> switchArray;

    public boolean getInfo_install() {
        return info_install;
    }

    public int getInfo_lightcount() {
        return info_lightcount;
    }

    public int getInfo_light_type1() {
        return info_light_type1;
    }

    public int getInfo_light_type2() {
        return info_light_type2;
    }

    public int getInfo_light_type3() {
        return info_light_type3;
    }

    public int getInfo_light_type4() {
        return info_light_type4;
    }

    public List<Boolean> getSwitchArray() {
        return switchArray;
    }
}
