package kr.co.evnoto.wallpadhomectrl.data;

/**
 * Cooktop reply of the multi-control service: the number of cooking zones; the zones themselves
 * come in "data_array", one CookTopArrayData each.
 */
public class CookTopData {

    private int device_count;

    public int getDevice_count() {
        return device_count;
    }

    /**
     * One cooking zone: id, heater type, status and error status.
     */
    public static class CookTopArrayData {

        private int hID;
        private int hType;
        private int hStatus;
        private int hErrorStatus;

        public int gethID() {
            return hID;
        }

        public int gethType() {
            return hType;
        }

        public int gethStatus() {
            return hStatus;
        }

        public int gethErrorStatus() {
            return hErrorStatus;
        }
    }
}
