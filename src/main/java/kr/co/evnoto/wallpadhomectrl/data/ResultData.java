package kr.co.evnoto.wallpadhomectrl.data;

/**
 * The common head of a multi-control reply: type is "controlResponse" or "updateResponse", and
 * result is "ok" when the request was done.
 */
public class ResultData {

    private String type;
    private String result;

    public String getType() {
        return type;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResultData{" +
                "type='" + type + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
