/*
 * Describes one contract: an error flag, progress counters, a difficulty label with a numeric
 * status, a date, text, an image, a game marker and cargo, all mapped from JSON by Gson. Seven
 * fields carry @SerializedName keys. The three progress fields do not, so Gson matches them by
 * their own names. The public constructor sets all eleven values at once, and every String getter
 * returns "" in place of null.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class InfoContract {
    @SerializedName("Error")
    private boolean error;

    private int currentProgress;
    /**
     * No ratio is computed here. A caller that divides currentProgress by fullProgress must guard
     * against the 0 an absent key produces: for example, 3 divided by 0 in int arithmetic throws
     * ArithmeticException.
     */
    private int fullProgress;
    private int varContract;

    @SerializedName("Difficult")
    private String difficult;

    @SerializedName("DifStatus")
    private int difStatus;

    @SerializedName("DateContract")
    private String dateContract;

    @SerializedName("TextContract")
    private String textContract;

    @SerializedName("ImgContact")
    private String imgContact;

    /**
     * IsGame is held as a String, not a boolean, so callers compare its text. Gson's string
     * handling turns a JSON true here into the text "true".
     */
    @SerializedName("IsGame")
    private String isGame;

    @SerializedName("Cargo")
    private String cargo;

    public InfoContract(boolean error, int currentProgress, int fullProgress, int varContract, String difficult, int difStatus, String dateContract, String textContract, String imgContact, String isGame, String cargo) {
        this.error = error;
        this.currentProgress = currentProgress;
        this.fullProgress = fullProgress;
        this.varContract = varContract;
        this.difficult = difficult;
        this.difStatus = difStatus;
        this.dateContract = dateContract;
        this.textContract = textContract;
        this.imgContact = imgContact;
        this.isGame = isGame;
        this.cargo = cargo;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getFullProgress() {
        return fullProgress;
    }

    public void setFullProgress(int fullProgress) {
        this.fullProgress = fullProgress;
    }

    public int getVarContract() {
        return varContract;
    }

    public void setVarContract(int varContract) {
        this.varContract = varContract;
    }

    public String getDifficult() {
        return difficult != null ? difficult : "";
    }

    public void setDifficult(String difficult) {
        this.difficult = difficult;
    }

    public int getDifStatus() {
        return difStatus;
    }

    public void setDifStatus(int difStatus) {
        this.difStatus = difStatus;
    }

    public String getDateContract() {
        return dateContract != null ? dateContract : "";
    }

    public void setDateContract(String dateContract) {
        this.dateContract = dateContract;
    }

    public String getTextContract() {
        return textContract != null ? textContract : "";
    }

    public void setTextContract(String textContract) {
        this.textContract = textContract;
    }

    public String getImgContact() {
        return imgContact != null ? imgContact : "";
    }

    public void setImgContact(String imgContact) {
        this.imgContact = imgContact;
    }

    public String getIsGame() {
        return isGame != null ? isGame : "";
    }

    public void setIsGame(String isGame) {
        this.isGame = isGame;
    }

    public String getCargo() {
        return cargo != null ? cargo : "";
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }
}
