/*
 * Maps an authentication response: the Auch and Error codes, an error text and a key id. String
 * getters turn null into "", and the int codes stay 0 when their keys are missing.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @SerializedName("Auch")
    private int auch;
    /**
     * An int code here, while UserProfile maps its Error key to a boolean.
     */
    @SerializedName("Error")
    private int error;
    @SerializedName("TextError")
    private String textError;
    @SerializedName("KeyId")
    private String keyId;

    /**
     * Takes keyId first although it is declared last, so the argument order differs from the field
     * order.
     */
    public UserResponse(String keyId, int auch, int error, String textError) {
        this.keyId = keyId;
        this.auch = auch;
        this.error = error;
        this.textError = textError;
    }

    public String getKeyId() {
        return (keyId != null) ? keyId : "";
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public int getAuch() {
        return auch;
    }

    public void setAuch(int auch) {
        this.auch = auch;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getTextError() {
        return (textError != null) ? textError : "";
    }

    public void setTextError(String textError) {
        this.textError = textError;
    }
}
