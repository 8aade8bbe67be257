/*
 * Carries one row of a points rating, shaped like RatingMoney but with a monthly points total
 * where RatingMoney has monthly revenue. Its fields are spelled steam_name and userbar, so the
 * accessors are getSteam_name and getUserbar rather than RatingMoney's getSteamName and
 * getUserBar, which matters to any code that looks properties up by name. String getters turn null
 * into "", and the public constructor fills every field in one call.
 */
package i.corp.vtcpanel.app.models;

public class RatingPokazatel {
    private int position;
    private int id;
    private String name;
    /**
     * The underscore in this name carries into the accessor names getSteam_name and setSteam_name.
     */
    private String steam_name;
    private String year;
    private String city;
    private String img;
    private String userbar;
    private int vip;
    private int pokazatel;
    private int karma;
    private int idVtc;
    private String nameVtc;
    private String imgTruck;
    private String nameTruck;
    /**
     * Text, unlike the int pokazatel above, so the monthly total needs parsing before any
     * arithmetic.
     */
    private String pokazatelMouth;
    private String countMouth;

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
        // Returns "" for a null name, so display code never receives null from here.
        return (name != null) ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSteam_name() {
        return (steam_name != null) ? steam_name : "";
    }

    public void setSteam_name(String steam_name) {
        this.steam_name = steam_name;
    }

    public String getYear() {
        return (year != null) ? year : "";
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCity() {
        return (city != null) ? city : "";
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImg() {
        return (img != null) ? img : "";
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUserbar() {
        return (userbar != null) ? userbar : "";
    }

    public void setUserbar(String userbar) {
        this.userbar = userbar;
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
        return (nameVtc != null) ? nameVtc : "";
    }

    public void setNameVtc(String nameVtc) {
        this.nameVtc = nameVtc;
    }

    public String getImgTruck() {
        return (imgTruck != null) ? imgTruck : "";
    }

    public void setImgTruck(String imgTruck) {
        this.imgTruck = imgTruck;
    }

    public String getNameTruck() {
        return (nameTruck != null) ? nameTruck : "";
    }

    public void setNameTruck(String nameTruck) {
        this.nameTruck = nameTruck;
    }

    public String getPokazatelMouth() {
        return (pokazatelMouth != null) ? pokazatelMouth : "";
    }

    public void setPokazatelMouth(String pokazatelMouth) {
        this.pokazatelMouth = pokazatelMouth;
    }

    public String getCountMouth() {
        return (countMouth != null) ? countMouth : "";
    }

    public void setCountMouth(String countMouth) {
        this.countMouth = countMouth;
    }

    /**
     * Takes the arguments in the same order as RatingMoney's constructor, with pokazatelMouth
     * where moneyMouth sits; swapping two neighbouring String arguments still compiles and
     * silently puts values in the wrong fields.
     */
    public RatingPokazatel(int position, int id, String name, String steam_name, String year, String city, String img, String userbar, int vip, int pokazatel, int karma, int idVtc, String nameVtc, String imgTruck, String nameTruck, String pokazatelMouth, String countMouth) {
        this.position = position;
        this.id = id;
        this.name = name;
        this.steam_name = steam_name;
        this.year = year;
        this.city = city;
        this.img = img;
        this.userbar = userbar;
        this.vip = vip;
        this.pokazatel = pokazatel;
        this.karma = karma;
        this.idVtc = idVtc;
        this.nameVtc = nameVtc;
        this.imgTruck = imgTruck;
        this.nameTruck = nameTruck;
        this.pokazatelMouth = pokazatelMouth;
        this.countMouth = countMouth;
    }
}
