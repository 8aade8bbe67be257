/*
 * Holds one cargo entry with a name, a time span and an image, all text, filled by Gson from the
 * "CargoName", "TimeSpan" and "Image" keys or by the public constructor. Each getter returns ""
 * when its field is null, so a cargo without an image still yields a non-null string.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class Easy {
    @SerializedName("CargoName")
    private String cargoName;

    @SerializedName("TimeSpan")
    private String timeSpan;

    @SerializedName("Image")
    private String image;

    public Easy(String cargoName, String timeSpan, String image) {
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
