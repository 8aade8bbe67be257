/*
 * Bundles a request to join a company: the company id, the user's token and a map of answers. The
 * two String getters give "" for null, but getAnswers hands back the map exactly as stored, which
 * may be null.
 */
package i.corp.vtcpanel.app.models;

import java.util.Map;

public class RequestJoinCompany {
    private String CompanyID;
    private String UserToken;
    private Map <String, String> Answers;

    public RequestJoinCompany(String companyID, String userToken, Map<String, String> answers) {
        CompanyID = companyID;
        UserToken = userToken;
        // Keeps the caller's map reference, so later changes to that map show through getAnswers.
        Answers = answers;
    }

    public String getCompanyID() {
        return (CompanyID != null) ? CompanyID : "";
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getUserToken() {
        return (UserToken != null) ? UserToken : "";
    }

    public void setUserToken(String userToken) {
        UserToken = userToken;
    }

    public Map<String, String> getAnswers() {
        return Answers;
    }

    public void setAnswers(Map<String, String> answers) {
        Answers = answers;
    }
}
