/*
 * Has the same three fields and JSON keys as Easy and Legend: a cargo name, a time span and an
 * image. Each is a String that Gson fills from "CargoName", "TimeSpan" and "Image". Getters
 * replace null with "", while setters store whatever they are given, including null.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class Hard {
    @SerializedName("CargoName")
    private String cargoName;

    @SerializedName("TimeSpan")
    private String timeSpan;

    @SerializedName("Image")
    private String image;

    public Hard(String cargoName, String timeSpan, String image) {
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
