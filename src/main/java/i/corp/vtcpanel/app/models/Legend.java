/*
 * Matches Easy and Hard field for field: cargo name, time span and image strings taken from the
 * "CargoName", "TimeSpan" and "Image" keys. The three types share no common parent besides Object,
 * so code that handles all of them must treat each one separately. The getters here never return
 * null.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class Legend {
    @SerializedName("CargoName")
    private String cargoName;

    @SerializedName("TimeSpan")
    private String timeSpan;

    @SerializedName("Image")
    private String image;

    public Legend(String cargoName, String timeSpan, String image) {
        this.cargoName = cargoName;
        this.timeSpan = timeSpan;
        this.image = image;
    }

    public String getCargoName() {
        return cargoName != null ? cargoName : "";
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getTimeSpan() {
        return timeSpan != null ? timeSpan : "";
    }

    public void setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
    }

    public String getImage() {
        return image != null ? image : "";
    }

    public void setImage(String image) {
        this.image = image;
    }
}
