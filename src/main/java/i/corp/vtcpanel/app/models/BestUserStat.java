/*
 * Gson model of a user ranking reply, laid out like BestTruckStat but with a money rating in place
 * of mass. Four lists come from the keys RatingPokazatel, RatingKm, RatingLi and RatingMoney,
 * three of which need the annotation because their field names differ from those keys; each list
 * is paired with an int named my plus the rating. error, my, maxKarma and the my ints carry no
 * annotation and, with Gson's default naming, are read under their own names. Absent keys leave
 * fields null, false or 0.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BestUserStat {

    private boolean error;
    private MyStat my;
    private int maxKarma;

    @SerializedName("RatingPokazatel")
    private List<RatingPokazatel> listRatingPokazatel;
    private int myRatingPokazatel;

    /**
     * The getter is getListRatingKM with capital KM, unlike getRatingKm on BestTruckStat and the
     * paired myRatingKm here.
     */
    @SerializedName("RatingKm")
    private List<RatingKm> listRatingKM;
    private int myRatingKm;

    @SerializedName("RatingLi")
    private List<RatingLi> listRatingLi;
    private int myRatingLi;

    @SerializedName("RatingMoney")
    private List<RatingMoney> ratingMoney;
    private int myRatingMoney;


    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public MyStat getMy() {
        return my;
    }

    public void setMy(MyStat my) {
        this.my = my;
    }

    public int getMaxKarma() {
        return maxKarma;
    }

    public void setMaxKarma(int maxKarma) {
        this.maxKarma = maxKarma;
    }

    /**
     * Null if the reply had no RatingPokazatel key; the getters here never substitute an empty
     * list.
     */
    public List<RatingPokazatel> getListRatingPokazatel() {
        return listRatingPokazatel;
    }

    public void setListRatingPokazatel(List<RatingPokazatel> listRatingPokazatel) {
        this.listRatingPokazatel = listRatingPokazatel;
    }

    public int getMyRatingPokazatel() {
        return myRatingPokazatel;
    }

    public void setMyRatingPokazatel(int myRatingPokazatel) {
        this.myRatingPokazatel = myRatingPokazatel;
    }

    public List<RatingKm> getListRatingKM() {
        return listRatingKM;
    }

    public void setListRatingKM(List<RatingKm> listRatingKM) {
        this.listRatingKM = listRatingKM;
    }

    public int getMyRatingKm() {
        return myRatingKm;
    }

    public void setMyRatingKm(int myRatingKm) {
        this.myRatingKm = myRatingKm;
    }

    public List<RatingLi> getListRatingLi() {
        return listRatingLi;
    }

    public void setListRatingLi(List<RatingLi> listRatingLi) {
        this.listRatingLi = listRatingLi;
    }

    public int getMyRatingLi() {
        return myRatingLi;
    }

    public void setMyRatingLi(int myRatingLi) {
        this.myRatingLi = myRatingLi;
    }

    public List<RatingMoney> getRatingMoney() {
        return ratingMoney;
    }

    public void setRatingMoney(List<RatingMoney> ratingMoney) {
        this.ratingMoney = ratingMoney;
    }

    public int getMyRatingMoney() {
        return myRatingMoney;
    }

    public void setMyRatingMoney(int myRatingMoney) {
        this.myRatingMoney = myRatingMoney;
    }

    /**
     * Declared after the accessors but sets all eleven fields; lists are stored as passed, without
     * copies.
     */
    public BestUserStat(boolean error, MyStat my, int maxKarma, List<RatingPokazatel> listRatingPokazatel, int myRatingPokazatel, List<RatingKm> listRatingKM, int myRatingKm, List<RatingLi> listRatingLi, int myRatingLi, List<RatingMoney> ratingMoney, int myRatingMoney) {
        this.error = error;
        this.my = my;
        this.maxKarma = maxKarma;
        this.listRatingPokazatel = listRatingPokazatel;
        this.myRatingPokazatel = myRatingPokazatel;
        this.listRatingKM = listRatingKM;
        this.myRatingKm = myRatingKm;
        this.listRatingLi = listRatingLi;
        this.myRatingLi = myRatingLi;
        this.ratingMoney = ratingMoney;
        this.myRatingMoney = myRatingMoney;
    }
}
