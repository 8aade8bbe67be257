/*
 * Gson model of a user profile response: identity, company, contracts, convoys, trucks, balance,
 * counters and flags, each tied to a capitalised JSON key through @SerializedName. The nested
 * objects and the truck list are returned as stored and are null when their key is missing,
 * whereas every String getter substitutes "". Numeric and boolean fields stay 0 or false when
 * their key is missing, so such a default can't be told apart from a real zero or false sent by
 * the server.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfile {

    @SerializedName("Nickname")
    private String nickname;
    /**
     * Since the field name already starts with is, the accessors are isUserBar() and setUserBar().
     */
    @SerializedName("IsUserbar")
    private boolean isUserBar;
    @SerializedName("UrlImageUserbar")
    private String urlImageUserBar;
    @SerializedName("Company")
    private UserProfileCompany userProfileCompany;
    @SerializedName("UrlBackground")
    private String urlBackground;
    /**
     * A double here, while the rating rows keep their points as an int.
     */
    @SerializedName("Indicator")
    private double indicator;
    @SerializedName("Karma")
    private double karma;
    @SerializedName("IsBanned")
    private boolean isBanned;
    /**
     * An int despite the boolean-style name, so isAdmin() returns a number that callers must
     * compare with a value instead of testing it as a condition.
     */
    @SerializedName("IsAdmin")
    private int isAdmin;
    /**
     * The JSON key must stay spelled exactly as the server sends it, since only this annotation
     * string links it to the differently spelled field.
     */
    @SerializedName("IsDeletedAccaunt")
    private boolean isDeletedAccount;
    /**
     * A SteamID64 has 17 digits, beyond the int maximum of 2147483647, so this must be a long for
     * Gson to parse it.
     */
    @SerializedName("SteamID")
    private long steamID;
    @SerializedName("UserID")
    private int userID;
    @SerializedName("TruckersmpID")
    private int truckersMPID;
    @SerializedName("UserYear")
    private String userYear;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("UserFamily")
    private String userFamily;
    @SerializedName("UserCity")
    private String userCity;
    @SerializedName("UserCountry")
    private String userCountry;
    @SerializedName("UserAvatar")
    private String userAvatar;
    @SerializedName("Contracts")
    private UserProfileContracts userProfileContracts;
    @SerializedName("Convoys")
    private UserProfileConvoys userProfileConvoys;
    /**
     * A float keeps only about seven significant digits, so a balance of 16777217 reads back as
     * 16777216.
     */
    @SerializedName("Money")
    private float money;
    @SerializedName("Mail")
    private int mailSum;
    @SerializedName("Noti")
    private int notificationCounter;
    /**
     * A boolean here, while the Error key in UserResponse maps to an int.
     */
    @SerializedName("Error")
    private boolean error;
    /**
     * Stored and returned as is, so code that loops over getTrucks() has to handle null when the
     * key is missing.
     */
    @SerializedName("Trucks")
    private List<Truck> trucks;
    /**
     * Points for each game arrive as text, not as numbers like indicator and karma.
     */
    @SerializedName("PointsETS2")
    private String pointsETS2;
    @SerializedName("PointsATS")
    private String pointsATS;

    /**
     * Gson does not call this constructor when it deserializes, since the class has no no-argument
     * constructor; it is only for building a profile in code. The 28 parameters follow field
     * order, and many share a type, so a swapped pair still compiles.
     */
    public UserProfile(String nickname, boolean isUserBar, String urlImageUserBar, UserProfileCompany userProfileCompany, String urlBackground, double indicator, double karma, boolean isBanned, int isAdmin, boolean isDeletedAccount, long steamID, int userID, int truckersMPID, String userYear, String userName, String userFamily, String userCity, String userCountry, String userAvatar, UserProfileContracts userProfileContracts, UserProfileConvoys userProfileConvoys, float money, int mailSum, int notificationCounter, boolean error, List<Truck> trucks, String pointsETS2, String pointsATS) {
        this.nickname = nickname;
        this.isUserBar = isUserBar;
        this.urlImageUserBar = urlImageUserBar;
        this.userProfileCompany = userProfileCompany;
        this.urlBackground = urlBackground;
        this.indicator = indicator;
        this.karma = karma;
        this.isBanned = isBanned;
        this.isAdmin = isAdmin;
        this.isDeletedAccount = isDeletedAccount;
        this.steamID = steamID;
        this.userID = userID;
        this.truckersMPID = truckersMPID;
        this.userYear = userYear;
        this.userName = userName;
        this.userFamily = userFamily;
        this.userCity = userCity;
        this.userCountry = userCountry;
        this.userAvatar = userAvatar;
        this.userProfileContracts = userProfileContracts;
        this.userProfileConvoys = userProfileConvoys;
        this.money = money;
        this.mailSum = mailSum;
        this.notificationCounter = notificationCounter;
        this.error = error;
        this.trucks = trucks;
        this.pointsETS2 = pointsETS2;
        this.pointsATS = pointsATS;
    }

    public String getNickname() {
        return (nickname != null) ? nickname : "";
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isUserBar() {
        return isUserBar;
    }

    public void setUserBar(boolean userBar) {
        isUserBar = userBar;
    }

    public String getUrlImageUserBar() {
        return (urlImageUserBar != null) ? urlImageUserBar : "";
    }

    public void setUrlImageUserBar(String urlImageUserBar) {
        this.urlImageUserBar = urlImageUserBar;
    }

    public UserProfileCompany getUserProfileCompany() {
        // Returns null when the response has no Company block; check before reading the id, tag or
        // role.
        return userProfileCompany;
    }

    public void setUserProfileCompany(UserProfileCompany userProfileCompany) {
        this.userProfileCompany = userProfileCompany;
    }

    public String getUrlBackground() {
        return (urlBackground != null) ? urlBackground : "";
    }

    public void setUrlBackground(String urlBackground) {
        this.urlBackground = urlBackground;
    }

    public double getIndicator() {
        return indicator;
    }

    public void setIndicator(double indicator) {
        this.indicator = indicator;
    }

    public double getKarma() {
        return karma;
    }

    public void setKarma(double karma) {
        this.karma = karma;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    /**
     * Returns the int flag as stored, which is 0 when the key was missing.
     */
    public int isAdmin() {
        return isAdmin;
    }

    public void setAdmin(int admin) {
        isAdmin = admin;
    }

    public boolean isDeletedAccount() {
        return isDeletedAccount;
    }

    public void setDeletedAccount(boolean deletedAccount) {
        isDeletedAccount = deletedAccount;
    }

    public long getSteamID() {
        return steamID;
    }

    public void setSteamID(long steamID) {
        this.steamID = steamID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getTruckersMPID() {
        return truckersMPID;
    }

    public void setTruckersMPID(int truckersMPID) {
        this.truckersMPID = truckersMPID;
    }

    public String getUserYear() {
        return (userYear != null) ? userYear : "";
    }

    public void setUserYear(String userYear) {
        this.userYear = userYear;
    }

    public String getUserName() {
        return (userName != null) ? userName : "";
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserFamily() {
        return (userFamily != null) ? userFamily : "";
    }

    public void setUserFamily(String userFamily) {
        this.userFamily = userFamily;
    }

    public String getUserCity() {
        return (userCity != null) ? userCity : "";
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserCountry() {
        return (userCountry != null) ? userCountry : "";
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public String getUserAvatar() {
        return (userAvatar != null) ? userAvatar : "";
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public UserProfileContracts getUserProfileContracts() {
        return userProfileContracts;
    }

    public void setUserProfileContracts(UserProfileContracts userProfileContracts) {
        this.userProfileContracts = userProfileContracts;
    }

    public UserProfileConvoys getUserProfileConvoys() {
        return userProfileConvoys;
    }

    public void setUserProfileConvoys(UserProfileConvoys userProfileConvoys) {
        this.userProfileConvoys = userProfileConvoys;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getMailSum() {
        return mailSum;
    }

    public void setMailSum(int mailSum) {
        this.mailSum = mailSum;
    }

    public int getNotificationCounter() {
        return notificationCounter;
    }

    public void setNotificationCounter(int notificationCounter) {
        this.notificationCounter = notificationCounter;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public List<Truck> getTrucks() {
        return trucks;
    }

    public void setTrucks(List<Truck> trucks) {
        this.trucks = trucks;
    }

    public String getPointsETS2() {
        return (pointsETS2 != null) ? pointsETS2 : "";
    }

    public void setPointsETS2(String pointsETS2) {
        this.pointsETS2 = pointsETS2;
    }

    public String getPointsATS() {
        return (pointsATS != null) ? pointsATS : "";
    }

    public void setPointsATS(String pointsATS) {
        this.pointsATS = pointsATS;
    }
}
