/*
 * Holds one award entry with a link, an image, a name and a date. All four are Strings that Gson
 * fills from the "LinkChamp", "ImageAward", "NameAward" and "DateAward" keys, or that the public
 * constructor sets. No field is parsed, so the date is raw text in whatever format the JSON used.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class ListAward {
    @SerializedName("LinkChamp")
    private String linkChamp;

    @SerializedName("ImageAward")
    private String imageAward;

    @SerializedName("NameAward")
    private String nameAward;

    @SerializedName("DateAward")
    private String dateAward;

    public ListAward(String linkChamp, String imageAward, String nameAward, String dateAward) {
        this.linkChamp = linkChamp;
        this.imageAward = imageAward;
        this.nameAward = nameAward;
        this.dateAward = dateAward;
    }

    /**
     * A missing link returns "", so a caller should check isEmpty() rather than null before using
     * it.
     */
    public String getLinkChamp() {
        return linkChamp != null ? linkChamp : "";
    }

    public void setLinkChamp(String linkChamp) {
        this.linkChamp = linkChamp;
    }

    public String getImageAward() {
        return imageAward != null ? imageAward : "";
    }

    public void setImageAward(String imageAward) {
        this.imageAward = imageAward;
    }

    public String getNameAward() {
        return nameAward != null ? nameAward : "";
    }

    public void setNameAward(String nameAward) {
        this.nameAward = nameAward;
    }

    public String getDateAward() {
        return dateAward != null ? dateAward : "";
    }

    public void setDateAward(String dateAward) {
        this.dateAward = dateAward;
    }
}
