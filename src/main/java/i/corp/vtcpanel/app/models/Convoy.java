/*
 * Holds one convoy entry as Gson maps it from JSON. The @SerializedName keys, such as "KeyConv" or
 * "TotalConvoys", differ in case from the Java field names. The only constructor is private, so
 * outside code gets instances through Gson's reflective creation and then reads or adjusts them
 * through the getters and setters. Each String getter turns a null field into an empty string, so
 * a key that is absent or null in the JSON reaches callers as "" rather than null. Int fields fall
 * back to 0 and boolean fields to false.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class Convoy {
    /**
     * If a JSON object has no "TotalConvoys" key, this stays 0, the same value an explicit 0
     * gives, so callers cannot tell the two cases apart.
     */
    @SerializedName("TotalConvoys")
    private int totalConvoys;

    @SerializedName("Success")
    private boolean success;

    @SerializedName("KeyConv")
    private String keyConv;

    @SerializedName("NameVTC")
    private String nameVTC;

    @SerializedName("AvatarVTC")
    private String avatarVTC;

    @SerializedName("OpenConvoy")
    private int openConvoy;

    @SerializedName("Img")
    private String img;

    @SerializedName("Start")
    private String start;

    @SerializedName("Finish")
    private String finish;

    @SerializedName("TextTime")
    private String textTime;

    /**
     * This is kept as text, not a number, and nothing here parses it; a caller that needs
     * arithmetic must convert it and handle non-numeric input itself.
     */
    @SerializedName("UnixTime")
    private String unixTime;

    @SerializedName("Today")
    private String today;

    @SerializedName("Review")
    private String review;

    @SerializedName("Comment")
    private String comment;

    @SerializedName("Members")
    private String members;

    @SerializedName("Available")
    private int available;

    /**
     * The constructor is private, so no code outside this class can call it. When no no-arg
     * constructor exists, Gson allocates instances without running any constructor, which leaves
     * keys missing from the JSON at null, 0 or false.
     */
    private Convoy(int totalConvoys, boolean success, String keyConv, String nameVTC,
                   String avatarVTC, int openConvoy, String img, String start,
                   String finish, String textTime, String unixTime, String today,
                   String review, String comment, String members, int available) {
        this.totalConvoys = totalConvoys;
        this.success = success;
        this.keyConv = keyConv;
        this.nameVTC = nameVTC;
        this.avatarVTC = avatarVTC;
        this.openConvoy = openConvoy;
        this.img = img;
        this.start = start;
        this.finish = finish;
        this.textTime = textTime;
        this.unixTime = unixTime;
        this.today = today;
        this.review = review;
        this.comment = comment;
        this.members = members;
        this.available = available;
    }

    public int getTotalConvoys() {
        return totalConvoys;
    }

    public void setTotalConvoys(int totalConvoys) {
        this.totalConvoys = totalConvoys;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * setKeyConv(null) stores null, yet this getter returns "", so a round trip through the setter
     * and getter does not preserve null; every other String getter here behaves the same way.
     */
    public String getKeyConv() {
        return keyConv != null ? keyConv : "";
    }

    public void setKeyConv(String keyConv) {
        this.keyConv = keyConv;
    }

    public String getNameVTC() {
        return nameVTC != null ? nameVTC : "";
    }

    public void setNameVTC(String nameVTC) {
        this.nameVTC = nameVTC;
    }

    public String getAvatarVTC() {
        return avatarVTC != null ? avatarVTC : "";
    }

    public void setAvatarVTC(String avatarVTC) {
        this.avatarVTC = avatarVTC;
    }

    public int getOpenConvoy() {
        return openConvoy;
    }

    public void setOpenConvoy(int openConvoy) {
        this.openConvoy = openConvoy;
    }

    public String getImg() {
        return img != null ? img : "";
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStart() {
        return start != null ? start : "";
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getFinish() {
        return finish != null ? finish : "";
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getTextTime() {
        return textTime != null ? textTime : "";
    }

    public void setTextTime(String textTime) {
        this.textTime = textTime;
    }

    public String getUnixTime() {
        return unixTime != null ? unixTime : "";
    }

    public void setUnixTime(String unixTime) {
        this.unixTime = unixTime;
    }

    public String getToday() {
        return today != null ? today : "";
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getReview() {
        return review != null ? review : "";
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getComment() {
        return comment != null ? comment : "";
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMembers() {
        return members != null ? members : "";
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }
}
