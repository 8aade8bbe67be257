/*
 * Holds the full record for one convoy as Gson deserializes it from a JSON object, with
 * @SerializedName linking mixed-case keys such as "Company_start_id" or "Id_convoy" to camel-case
 * fields. Route data comes in pairs: a name and an id string for the start and finish city and for
 * the start and finish company. The record carries both an "Error" and a "Success" flag. Each
 * defaults to false when its key is absent, so a reply with neither key reads as both not an error
 * and not a success. String getters return "" in place of null; numeric and boolean getters return
 * the raw field.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class ConvoyDetail {
    /**
     * RequestStatus and ConvoyStatus are plain ints with no range check here. An absent key yields
     * 0, which callers see exactly as they would a 0 that was sent.
     */
    @SerializedName("RequestStatus")
    private int requestStatus;

    @SerializedName("ConvoyStatus")
    private int convoyStatus;

    /**
     * The four start and finish ids are Strings, while Id_convoy and UserVTC are ints, so the JSON
     * must supply numbers for those two. If either holds non-numeric text, Gson fails the whole
     * parse with a syntax exception.
     */
    @SerializedName("Company_start_id")
    private String companyStartId;

    @SerializedName("Company_finish_id")
    private String companyFinishId;

    @SerializedName("City_start_id")
    private String cityStartId;

    @SerializedName("City_finish_id")
    private String cityFinishId;

    @SerializedName("Id_convoy")
    private int idConvoy;

    @SerializedName("UserVTC")
    private int userVTC;

    @SerializedName("NameVTC")
    private String nameVTC;

    @SerializedName("Date")
    private String date;

    @SerializedName("Game")
    private String game;

    /**
     * Mileage and TimeDuration are ints, and this class fixes no unit for them. A JSON value
     * outside the int range cannot be held and makes Gson's parse fail instead of being truncated.
     */
    @SerializedName("Mileage")
    private int mileage;

    /**
     * GatheringTime, Start_time and Date stay raw text, with no parsing or time-zone handling
     * here, so their format is whatever the JSON sent.
     */
    @SerializedName("GatheringTime")
    private String gatheringTime;

    @SerializedName("Start_time")
    private String startTime;

    @SerializedName("TimeDuration")
    private int timeDuration;

    @SerializedName("City_start")
    private String cityStart;

    @SerializedName("City_finish")
    private String cityFinish;

    @SerializedName("Company_start")
    private String companyStart;

    @SerializedName("Company_finish")
    private String companyFinish;

    @SerializedName("Relax")
    private String relax;

    @SerializedName("Server")
    private String server;

    /**
     * OpenConvoy is an int, as it is in Convoy, and is never converted to a boolean, so any
     * integer the JSON sends is kept unchanged.
     */
    @SerializedName("OpenConvoy")
    private int openConvoy;

    @SerializedName("UrlInfo")
    private String urlInfo;

    @SerializedName("TeamSpeak")
    private String teamSpeak;

    /**
     * Error and Success are stored separately and nothing here ties them together. For example,
     * {"Error":true,"Success":true} is held exactly as sent, and both isError and isSuccess return
     * true.
     */
    @SerializedName("Error")
    private boolean error;

    @SerializedName("Success")
    private boolean success;

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public int getConvoyStatus() {
        return convoyStatus;
    }

    public void setConvoyStatus(int convoyStatus) {
        this.convoyStatus = convoyStatus;
    }

    /**
     * Returns "" for a null id, so a caller cannot tell an absent id from an empty one; every
     * String getter in this class behaves the same way.
     */
    public String getCompanyStartId() {
        return companyStartId != null ? companyStartId : "";
    }

    public void setCompanyStartId(String companyStartId) {
        this.companyStartId = companyStartId;
    }

    public String getCompanyFinishId() {
        return companyFinishId != null ? companyFinishId : "";
    }

    public void setCompanyFinishId(String companyFinishId) {
        this.companyFinishId = companyFinishId;
    }

    public String getCityStartId() {
        return cityStartId != null ? cityStartId : "";
    }

    public void setCityStartId(String cityStartId) {
        this.cityStartId = cityStartId;
    }

    public String getCityFinishId() {
        return cityFinishId != null ? cityFinishId : "";
    }

    public void setCityFinishId(String cityFinishId) {
        this.cityFinishId = cityFinishId;
    }

    public int getIdConvoy() {
        return idConvoy;
    }

    public void setIdConvoy(int idConvoy) {
        this.idConvoy = idConvoy;
    }

    public int getUserVTC() {
        return userVTC;
    }

    public void setUserVTC(int userVTC) {
        this.userVTC = userVTC;
    }

    public String getNameVTC() {
        return nameVTC != null ? nameVTC : "";
    }

    public void setNameVTC(String nameVTC) {
        this.nameVTC = nameVTC;
    }

    public String getDate() {
        return date != null ? date : "";
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGame() {
        return game != null ? game : "";
    }

    public void setGame(String game) {
        this.game = game;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public String getGatheringTime() {
        return gatheringTime != null ? gatheringTime : "";
    }

    public void setGatheringTime(String gatheringTime) {
        this.gatheringTime = gatheringTime;
    }

    public String getStartTime() {
        return startTime != null ? startTime : "";
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(int timeDuration) {
        this.timeDuration = timeDuration;
    }

    public String getCityStart() {
        return cityStart != null ? cityStart : "";
    }

    public void setCityStart(String cityStart) {
        this.cityStart = cityStart;
    }

    public String getCityFinish() {
        return cityFinish != null ? cityFinish : "";
    }

    public void setCityFinish(String cityFinish) {
        this.cityFinish = cityFinish;
    }

    public String getCompanyStart() {
        return companyStart != null ? companyStart : "";
    }

    public void setCompanyStart(String companyStart) {
        this.companyStart = companyStart;
    }

    public String getCompanyFinish() {
        return companyFinish != null ? companyFinish : "";
    }

    public void setCompanyFinish(String companyFinish) {
        this.companyFinish = companyFinish;
    }

    public String getRelax() {
        return relax != null ? relax : "";
    }

    public void setRelax(String relax) {
        this.relax = relax;
    }

    public String getServer() {
        return server != null ? server : "";
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getOpenConvoy() {
        return openConvoy;
    }

    public void setOpenConvoy(int openConvoy) {
        this.openConvoy = openConvoy;
    }

    /**
     * A missing link comes back as "", so a caller should test it for emptiness rather than null
     * before using it.
     */
    public String getUrlInfo() {
        return urlInfo != null ? urlInfo : "";
    }

    public void setUrlInfo(String urlInfo) {
        this.urlInfo = urlInfo;
    }

    public String getTeamSpeak() {
        return teamSpeak != null ? teamSpeak : "";
    }

    public void setTeamSpeak(String teamSpeak) {
        this.teamSpeak = teamSpeak;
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

    /**
     * The constructor is private and cannot be called from outside, so instances come from
     * reflective creation such as Gson's. That path bypasses the constructor and leaves keys
     * missing from the JSON at null, 0 or false.
     */
    private ConvoyDetail(int requestStatus, int convoyStatus, String companyStartId, String companyFinishId,
                         String cityStartId, String cityFinishId, int idConvoy, int userVTC, String nameVTC,
                         String date, String game, int mileage, String gatheringTime, String startTime,
                         int timeDuration, String cityStart, String cityFinish, String companyStart,
                         String companyFinish, String relax, String server, int openConvoy, String urlInfo,
                         String teamSpeak, boolean error, boolean success) {
        this.requestStatus = requestStatus;
        this.convoyStatus = convoyStatus;
        this.companyStartId = companyStartId;
        this.companyFinishId = companyFinishId;
        this.cityStartId = cityStartId;
        this.cityFinishId = cityFinishId;
        this.idConvoy = idConvoy;
        this.userVTC = userVTC;
        this.nameVTC = nameVTC;
        this.date = date;
        this.game = game;
        this.mileage = mileage;
        this.gatheringTime = gatheringTime;
        this.startTime = startTime;
        this.timeDuration = timeDuration;
        this.cityStart = cityStart;
        this.cityFinish = cityFinish;
        this.companyStart = companyStart;
        this.companyFinish = companyFinish;
        this.relax = relax;
        this.server = server;
        this.openConvoy = openConvoy;
        this.urlInfo = urlInfo;
        this.teamSpeak = teamSpeak;
        this.error = error;
        this.success = success;
    }
}
