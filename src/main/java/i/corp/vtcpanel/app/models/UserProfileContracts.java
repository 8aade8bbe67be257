/*
 * Maps the Contracts block of a profile: whether a private contract exists, its cargo id, whether
 * it was completed, and a company-contracts flag.
 */
package i.corp.vtcpanel.app.models;

import com.google.gson.annotations.SerializedName;

public class UserProfileContracts {

    @SerializedName("PrivateContract")
    private boolean privateContract;
    @SerializedName("CargoID_PrivateCtrt")
    private String cargoID_PrivateCtrt;
    @SerializedName("PrivateCtrtCompleted")
    private boolean privateCtrtCompleted;
    @SerializedName("CompanyContracts")
    private boolean companyContracts;
}
