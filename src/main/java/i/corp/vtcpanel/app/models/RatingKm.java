/*
 * Holds one row of a rating list with seventeen fields: a position, an id and profile strings, the
 * ints vip, pokazatel and karma, a vtc id and name, a truck name and image, and two monthly values
 * kept as strings. All fields are set through the public constructor in declaration order, and
 * each has a getter and a setter. No field carries @SerializedName, so any mapping from external
 * data relies on the field names exactly as written. Every String getter substitutes an empty
 * string for null, and ints are returned as stored.
 */
package i.corp.vtcpanel.app.models;

public class RatingKm {

    private int position;
    private int id;
    private String name;
    private String steamName;
    /**
     * Year is kept as a String, so comparing or sorting by it compares text; for example, "9"
     * sorts after "10".
     */
    private String year;
    private String city;
    private String img;
    private String userBar;
    private int vip;
    private int pokazatel;
    private int karma;
    private int idVtc;
    private String nameVtc;
    private String imgTruck;
    private String nameTruck;
    /**
     * The field is spelled mileageMouth while the constructor parameter is mileageMonth. The
     * accessors follow the field spelling: getMileageMouth and setMileageMouth.
     */
    private String mileageMouth;
    private String countMouth;

    /**
     * Arguments are positional and many share a type. Swapping two adjacent Strings, such as name
     * and steamName, compiles but stores each value in the wrong field.
     */
    public RatingKm(int position, int id, String name, String steamName, String year, String city, String img, String userBar, int vip, int pokazatel, int karma, int idVtc, String nameVtc, String imgTruck, String nameTruck, String mileageMonth, String countMonth) {
        this.position = position;
        this.id = id;
        this.name = name;
        this.steamName = steamName;
        this.year = year;
        this.city = city;
        this.img = img;
        this.userBar = userBar;
        this.vip = vip;
        this.pokazatel = pokazatel;
        this.karma = karma;
        this.idVtc = idVtc;
        this.nameVtc = nameVtc;
        this.imgTruck = imgTruck;
        this.nameTruck = nameTruck;
        this.mileageMouth = mileageMonth;
        this.countMouth = countMonth;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        if (name != null) return name;
        return "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSteamName() {
        if (steamName != null) return steamName;
        return "";
    }

    public void setSteamName(String steamName) {
        this.steamName = steamName;
    }

    public String getYear() {
        if (year != null) return year;
        return "";
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCity() {
        if (city != null) return city;
        return "";
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImg() {
        if (img != null) return img;
        return "";
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUserBar() {
        if (userBar != null) return userBar;
        return "";
    }

    public void setUserBar(String userBar) {
        this.userBar = userBar;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getPokazatel() {
        return pokazatel;
    }

    public void setPokazatel(int pokazatel) {
        this.pokazatel = pokazatel;
    }

    public int getKarma() {
        return karma;
    }

    public void setKarma(int karma) {
        this.karma = karma;
    }

    public int getIdVtc() {
        return idVtc;
    }

    public void setIdVtc(int idVtc) {
        this.idVtc = idVtc;
    }

    public String getNameVtc() {
        if (nameVtc != null) return nameVtc;
        return "";
    }

    public void setNameVtc(String nameVtc) {
        this.nameVtc = nameVtc;
    }

    public String getImgTruck() {
        if (imgTruck != null) return imgTruck;
        return "";
    }

    public void setImgTruck(String imgTruck) {
        this.imgTruck = imgTruck;
    }

    public String getNameTruck() {
        if (nameTruck != null) return nameTruck;
        return "";
    }

    public void setNameTruck(String nameTruck) {
        this.nameTruck = nameTruck;
    }

    /**
     * Returns the stored text unchanged, so a caller that needs a number must parse it. An unset
     * or null value comes back as "", and Integer.parseInt("") throws NumberFormatException.
     */
    public String getMileageMouth() {
        if (mileageMouth != null) return mileageMouth;
        return "";
    }

    public void setMileageMouth(String mileageMouth) {
        this.mileageMouth = mileageMouth;
    }

    public String getCountMouth() {
        if (countMouth != null) return countMouth;
        return "";
    }

    public void setCountMouth(String countMouth) {
        this.countMouth = countMouth;
    }
}
