/*
 * Maps the Company block nested in a profile: a numeric company id, the company tag and the user's
 * role in it. String getters give "" for null, while a missing CompanyID leaves 0, which can't be
 * told apart from a real id of 0.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class UserProfileCompany {

    @SerializedName("CompanyID")
    private int companyID;
    @SerializedName("TagCompany")
    private String tagCompany;
    @SerializedName("UserRole")
    private String userRole;

    /**
     * Sets all three fields as given; Gson fills them directly without calling this constructor.
     */
    public UserProfileCompany(int companyID, String tagCompany, String userRole) {
        this.companyID = companyID;
        this.tagCompany = tagCompany;
        this.userRole = userRole;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public String getTagCompany() {
        return (tagCompany != null) ? tagCompany : "";
    }

    public void setTagCompany(String tagCompany) {
        this.tagCompany = tagCompany;
    }

    public String getUserRole() {
        return (userRole != null) ? userRole : "";
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
