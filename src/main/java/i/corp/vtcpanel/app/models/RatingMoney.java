/*
 * Carries one row of a monthly revenue rating: the driver's place, profile details, company, truck
 * and the month's totals. Every String getter returns "" in place of null, so callers can bind
 * text without null checks, while int fields simply hold 0 when unset. Setters store whatever they
 * get, including null, and the null is masked only when read.
 */
package i.corp.vtcpanel.app.models;

public class RatingMoney {
    private int position; //позиция в рейтинге
    private int id;
    private String name;
    private String steamName; // имя стима
    private String year;
    private String city;
    private String img; // аватарка
    private String userBar; // ссылка на юззербар
    /**
     * Held as an int, not a boolean, and the class puts no range on it, so any value a caller
     * stores comes back unchanged.
     */
    private int vip; // наличие вип аккаунта
    private int pokazatel; // очки
    private int karma; // карма
    private int idVtc;
    private String nameVtc;
    private String imgTruck;
    private String nameTruck; // имена грузовов
    /**
     * Kept as text rather than a number, so it must be parsed before it can be summed or sorted
     * numerically.
     */
    private String moneyMouth; //общая сумма выручки за месяц
    private String countMouth; // количество контрактов за месяц

    /**
     * Copies each argument straight into its field without checks, so a null string passed here
     * shows up later as "" through its getter.
     */
    private RatingMoney(int position, int id, String name, String steamName, String year, String city, String img, String userBar, int vip, int pokazatel, int karma, int idVtc, String nameVtc, String imgTruck, String nameTruck, String moneyMouth, String countMouth) {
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
        this.moneyMouth = moneyMouth;
        this.countMouth = countMouth;
    }

    /**
     * Plain int with no fallback; an unset position reads as 0.
     */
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
        // Returns "" when the field is null, for example after setName(null), so the result is
        // never null.
        return (name != null) ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSteamName() {
        return (steamName != null) ? steamName : "";
    }

    public void setSteamName(String steamName) {
        this.steamName = steamName;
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

    public String getUserBar() {
        return (userBar != null) ? userBar : "";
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
        return (nameTruck != null) ? nameTruck: "";
    }

    public void setNameTruck(String nameTruck) {
        this.nameTruck = nameTruck;
    }

    public String getMoneyMouth() {
        return (moneyMouth != null) ? moneyMouth : "";
    }

    public void setMoneyMouth(String moneyMouth) {
        this.moneyMouth = moneyMouth;
    }

    public String getCountMouth() {
        return (countMouth != null) ? countMouth : "";
    }

    public void setCountMouth(String countMouth) {
        this.countMouth = countMouth;
    }
}
