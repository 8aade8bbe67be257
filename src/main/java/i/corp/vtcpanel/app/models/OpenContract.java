/*
 * Groups one response: two flags read from the Error and Success keys and three nested objects of
 * types Easy, Hard and Legend. Gson maps each nested object from the key of the same name.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class OpenContract {

    @SerializedName("Error")
    private boolean error;
    @SerializedName("Success")
    private boolean success;
    @SerializedName("Easy")
    private Easy easy;
    @SerializedName("Hard")
    private Hard hard;
    /**
     * Unlike the String getters in the other models, these object getters return the field as is.
     * Any of the three is null when its key is missing, so callers must check before use.
     */
    @SerializedName("Legend")
    private Legend legend;

    public OpenContract(boolean error, boolean success, Easy easy, Hard hard, Legend legend) {
        this.error = error;
        this.success = success;
        this.easy = easy;
        this.hard = hard;
        this.legend = legend;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Easy getEasy() {
        return easy;
    }

    public void setEasy(Easy easy) {
        this.easy = easy;
    }

    public Hard getHard() {
        return hard;
    }

    public void setHard(Hard hard) {
        this.hard = hard;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setLegend(Legend legend) {
        this.legend = legend;
    }
}
