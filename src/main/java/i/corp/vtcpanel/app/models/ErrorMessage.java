package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to contract and join requests. Error and Success are separate keys; Reason carries the
 * text shown to the user.
 */
public class ErrorMessage {

    @SerializedName("Error")
    private boolean error;
    @SerializedName("Success")
    private boolean success;
    @SerializedName("Reason")
    private String reason;

    public ErrorMessage() {
    }

    public boolean isError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
