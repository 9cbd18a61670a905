package kr.co.evnoto.wallpadhomectrl.data;

/**
 * One living-room light of a multi-control light reply (element of "liv_data_array").
 */
public class LivArrayData {

    private boolean info_install;
    private int info_type;
    private boolean data_onoff;
    private int data_dimming;

    public boolean getInfo_install() {
        return info_install;
    }

    public int getInfo_type() {
        return info_type;
    }

    public boolean getData_onoff() {
        return data_onoff;
    }

    public int getData_dimming() {
        return data_dimming;
    }
}
