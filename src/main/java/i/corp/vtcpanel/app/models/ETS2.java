/*
 * Carries a status flag, an average fuel figure, mileage text and an image string, which Gson maps
 * from the "Status", "FuelAVG", "Mileage" and "Img" keys. The String getters return "" in place of
 * null.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class ETS2 {
    @SerializedName("Status")
    private boolean status;

    /**
     * fuelAVG and mileage are public, so code can read or write them directly. Reading mileage
     * that way can give null where getMileage would give "".
     */
    @SerializedName("FuelAVG")
    public double fuelAVG;

    @SerializedName("Mileage")
    public String mileage;

    @SerializedName("Img")
    private String img;

    public ETS2(boolean status, double fuelAVG, String mileage, String img) {
        this.status = status;
        this.fuelAVG = fuelAVG;
        this.mileage = mileage;
        this.img = img;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public double getFuelAVG() {
        return fuelAVG;
    }

    public void setFuelAVG(double fuelAVG) {
        this.fuelAVG = fuelAVG;
    }

    public String getMileage() {
        return mileage != null ? mileage : "";
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getImg() {
        return img != null ? img : "";
    }

    public void setImg(String img) {
        this.img = img;
    }
}
