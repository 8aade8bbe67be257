/*
 * Gson model of a truck ranking reply: an error flag, the caller's own stats, a karma maximum, and
 * four rating lists each paired with an int named my plus that list's name. Only the four lists
 * carry SerializedName keys; with Gson's default naming the other fields are read under their Java
 * names, so renaming one changes which JSON key fills it. A key missing from the JSON leaves its
 * field at the Java default: null for lists and MyStat, false or 0 otherwise. Getters return the
 * stored list objects themselves, not copies.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BestTruckStat {
    private boolean error;
    private MyStat my;
    private int maxKarma;

    @SerializedName("RatingPokazatel")
    private List<RatingPokazatel> ratingPokazatel;
    private int myRatingPokazatel;

    @SerializedName("RatingKm")
    private List<RatingKm> ratingKm;
    private int myRatingKm;

    @SerializedName("RatingLi")
    private List<RatingLi> ratingLi;
    private int myRatingLi;

    @SerializedName("RatingMass")
    private List<RatingMass> ratingMass;
    private int myRatingMass;

    /**
     * Stores each argument as passed, lists included without copying, so later changes to a passed
     * list show through getRatingKm and the other getters.
     */
    public BestTruckStat(boolean error, MyStat my, int maxKarma, List<RatingPokazatel> ratingPokazatel, int myRatingPokazatel, List<RatingKm> ratingKm, int myRatingKm, List<RatingLi> ratingLi, int myRatingLi, List<RatingMass> ratingMass, int myRatingMass) {
        this.error = error;
        this.my = my;
        this.maxKarma = maxKarma;
        this.ratingPokazatel = ratingPokazatel;
        this.myRatingPokazatel = myRatingPokazatel;
        this.ratingKm = ratingKm;
        this.myRatingKm = myRatingKm;
        this.ratingLi = ratingLi;
        this.myRatingLi = myRatingLi;
        this.ratingMass = ratingMass;
        this.myRatingMass = myRatingMass;
    }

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
     * Null when the reply lacked RatingPokazatel; check before iterating.
     */
    public List<RatingPokazatel> getRatingPokazatel() {
        return ratingPokazatel;
    }

    public void setRatingPokazatel(List<RatingPokazatel> ratingPokazatel) {
        this.ratingPokazatel = ratingPokazatel;
    }

    public int getMyRatingPokazatel() {
        return myRatingPokazatel;
    }

    public void setMyRatingPokazatel(int myRatingPokazatel) {
        this.myRatingPokazatel = myRatingPokazatel;
    }

    public List<RatingKm> getRatingKm() {
        return ratingKm;
    }

    public void setRatingKm(List<RatingKm> ratingKm) {
        this.ratingKm = ratingKm;
    }

    public int getMyRatingKm() {
        return myRatingKm;
    }

    public void setMyRatingKm(int myRatingKm) {
        this.myRatingKm = myRatingKm;
    }

    public List<RatingLi> getRatingLi() {
        return ratingLi;
    }

    public void setRatingLi(List<RatingLi> ratingLi) {
        this.ratingLi = ratingLi;
    }

    public int getMyRatingLi() {
        return myRatingLi;
    }

    public void setMyRatingLi(int myRatingLi) {
        this.myRatingLi = myRatingLi;
    }

    public List<RatingMass> getRatingMass() {
        return ratingMass;
    }

    public void setRatingMass(List<RatingMass> ratingMass) {
        this.ratingMass = ratingMass;
    }

    public int getMyRatingMass() {
        return myRatingMass;
    }

    public void setMyRatingMass(int myRatingMass) {
        this.myRatingMass = myRatingMass;
    }
}
