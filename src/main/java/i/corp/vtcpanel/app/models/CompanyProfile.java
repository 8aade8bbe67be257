/*
 * Gson model of a company profile reply, with capitalised JSON keys mapped onto camelCase fields.
 * Every String getter returns an empty string in place of null, so views can show a missing title,
 * logo or reason without a null check, while the setters still accept and store null. The object
 * fields ListAward and Award get no such fallback and stay null when their keys are absent. The
 * reply carries both a single ListAward entry and an Award holding a count plus a list of such
 * entries.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class CompanyProfile {

    @SerializedName("Id")
    private int id;

    @SerializedName("Title")
    private String title;

    @SerializedName("Background")
    private String background;

    @SerializedName("Logo")
    private String logo;

    @SerializedName("Description")
    private String description;

    @SerializedName("Discord")
    private String discord;

    /**
     * Kept as a double, so a rating such as 4.5 keeps its fraction; the counts below are ints.
     */
    @SerializedName("Rating")
    private double rating;

    @SerializedName("ConvCount")
    private int convCount;

    @SerializedName("ReviewCount")
    private int reviewCount;

    @SerializedName("UserCount")
    private int userCount;

    @SerializedName("NewsCount")
    private int newsCount;

    @SerializedName("LikeCount")
    private int likeCount;

    @SerializedName("ListAward")
    private ListAward listAward;

    @SerializedName("Award")
    private Award award;

    /**
     * A missing Error key leaves this false.
     */
    @SerializedName("Error")
    private boolean error;

    @SerializedName("Pro")
    private int pro;

    @SerializedName("Reason")
    private String reason;


    /**
     * Private, so no outside code can build a profile directly; it stores all seventeen values as
     * given, strings included even when null.
     */
    private CompanyProfile(int id, String title, String background, String logo, String description, String discord, double rating, int convCount, int reviewCount, int userCount, int newsCount, int likeCount, ListAward listAward, Award award, boolean error, int pro, String reason) {
        this.id = id;
        this.title = title;
        this.background = background;
        this.logo = logo;
        this.description = description;
        this.discord = discord;
        this.rating = rating;
        this.convCount = convCount;
        this.reviewCount = reviewCount;
        this.userCount = userCount;
        this.newsCount = newsCount;
        this.likeCount = likeCount;
        this.listAward = listAward;
        this.award = award;
        this.error = error;
        this.pro = pro;
        this.reason = reason;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        // Returns "" rather than null; a reply without Title gives an empty string, so
        // getTitle().length() is 0 instead of throwing.
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackground() {
        return background != null ? background : "";
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getLogo() {
        return logo != null ? logo : "";
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscord() {
        return discord != null ? discord : "";
    }

    public void setDiscord(String discord) {
        this.discord = discord;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getConvCount() {
        return convCount;
    }

    public void setConvCount(int convCount) {
        this.convCount = convCount;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * No fallback here: returns null when ListAward was absent, unlike the String getters.
     */
    public ListAward getListAward() {
        return listAward;
    }

    public void setListAward(ListAward listAward) {
        this.listAward = listAward;
    }

    public Award getAward() {
        return award;
    }

    public void setAward(Award award) {
        this.award = award;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public int getPro() {
        return pro;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public String getReason() {
        // An error reply without a Reason key still yields "" here.
        return reason != null ? reason : "";
    }

    /**
     * Storing null is allowed; getReason still returns "" afterwards.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }
}
