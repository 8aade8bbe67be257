/*
 * Holds the Convoys block of a profile: whether a convoy is on and when it starts. The start is
 * stored as an int, so a Unix time in seconds fits only up to 2147483647.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class UserProfileConvoys {

    /**
     * This key starts lower-case, unlike the other profile keys, and must match the JSON exactly.
     */
    @SerializedName("isConvoy")
    private boolean isConvoy;
    @SerializedName("UnixStartConvoy")
    private int unixStartConvoy;

    public UserProfileConvoys(boolean isConvoy, int unixStartConvoy) {
        this.isConvoy = isConvoy;
        this.unixStartConvoy = unixStartConvoy;
    }

    public boolean isConvoy() {
        return isConvoy;
    }

    public void setConvoy(boolean convoy) {
        isConvoy = convoy;
    }

    public int getUnixStartConvoy() {
        return unixStartConvoy;
    }

    public void setUnixStartConvoy(int unixStartConvoy) {
        this.unixStartConvoy = unixStartConvoy;
    }
}
