package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a like. Nothing reads it, so it has no accessors.
 */
public class StatusResponse {

    @SerializedName("Success")
    private boolean success;
    @SerializedName("Like")
    private int like;
}
