/*
 * Holds one question that Gson reads from the keys Quest, Id and Placeholder. Both String getters
 * return an empty string in place of null, and id stays 0 when its key is absent.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class Question {

    @SerializedName("Quest")
    private String question;
    @SerializedName("Id")
    private int id;
    @SerializedName("Placeholder")
    private String placeHolder;

    public Question(String question, int id, String placeHolder) {
        this.question = question;
        this.id = id;
        this.placeHolder = placeHolder;
    }

    public String getQuestion() {
        if (question != null) return question;
        else return "";
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlaceHolder() {
        // An absent placeholder therefore reads as "", so the result can be passed on without a
        // null check.
        if (placeHolder != null) return placeHolder;
        return "";
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }
}
