/*
 * Holds a weekly contract entry: its text, time span and image. The fields are public, so code
 * that reads them directly gets null where the getters would give "".
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class WeekContract {

    @SerializedName("Text")
    public String text;
    @SerializedName("TimeSpan")
    public String timeSpan;
    @SerializedName("Image")
    public String image;

    public String getText() {
        return (text != null) ? text : "";
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The span stays as the text the JSON sends; nothing here parses it as a duration.
     */
    public String getTimeSpan() {
        return (timeSpan != null) ? timeSpan : "";
    }

    public void setTimeSpan(String timeSpan) {
        this.timeSpan = timeSpan;
    }

    public String getImage() {
        return (image != null) ? image : "";
    }

    public void setImage(String image) {
        this.image = image;
    }
}
