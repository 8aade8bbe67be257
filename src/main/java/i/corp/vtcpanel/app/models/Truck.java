/*
 * Maps a truck entry with the JSON keys ETS2, ATS and Status onto two nested objects and a boolean
 * flag.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class Truck {

    /**
     * Gson ties the key ETS2 to this field; when the key is absent the field stays null and
     * getEts2 returns that null.
     */
    @SerializedName("ETS2")
    private ETS2 ets2;
    @SerializedName("ATS")
    private ATS ats;
    @SerializedName("Status")
    private boolean status;

    public Truck(ETS2 ets2, ATS ats, boolean status) {
        this.ets2 = ets2;
        this.ats = ats;
        this.status = status;
    }

    public ETS2 getEts2() {
        return ets2;
    }

    public void setEts2(ETS2 ets2) {
        this.ets2 = ets2;
    }

    public ATS getAts() {
        return ats;
    }

    public void setAts(ATS ats) {
        this.ats = ats;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
