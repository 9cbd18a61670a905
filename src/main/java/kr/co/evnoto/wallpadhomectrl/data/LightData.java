/*
 * Plain, read-only holder for lighting information: a fault flag and several counts, a batch
 * value, a light count and an install flag, plus data_seq and title_name strings. With no
 * constructor, setters or Parcel support, the fields keep their Java defaults of false, 0 and
 * null, and each getter returns its field as it is.
 */
package kr.co.evnoto.wallpadhomectrl.data;

public class LightData {

    private boolean master_info_fault;
    private int master_data_batch;
    private int master_info_liv_count;
    private int master_info_bad_count;
    private int master_info_switch_count;

    private int liv_info_lightcount;
    private boolean liv_info_install;

    private String data_seq;
    private String title_name;

    public boolean getMaster_info_fault() {
        return this.master_info_fault;
    }
    public int getMaster_data_batch() {
        return this.master_data_batch;
    }
    public int getMaster_info_liv_count() {
        return this.master_info_liv_count;
    }
    public int getMaster_info_bad_count() {
        return this.master_info_bad_count;
    }
    public int getMaster_info_switch_count() {
        return this.master_info_switch_count;
    }
    public int getLiv_info_lightcount() {
        return this.liv_info_lightcount;
    }
    public boolean getLiv_info_install() {
        return this.liv_info_install;
    }

    public String getData_seq() {
        return data_seq;
    }

    public String getTitle_name() {
        return title_name;
    }


    @Override
    public String toString() {
        return "HeatingData{" +
                '}';
    }
}
