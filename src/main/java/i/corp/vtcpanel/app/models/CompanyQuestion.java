package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Join questions of a company. Questions stays null when the key is absent.
 */
public class CompanyQuestion {

    @SerializedName("Success")
    private boolean success;
    @SerializedName("Questions")
    private List<Question> questions;

    public boolean isSuccess() {
        return success;
    }

    public List<Question> getQuestions() {
        return questions;
    }
}
