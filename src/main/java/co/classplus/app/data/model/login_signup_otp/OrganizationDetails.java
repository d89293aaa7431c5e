/*
 * Holds an organization's numeric id, code, name and an isResourcesFeature value, each mapped from
 * the Gson key of the same name. isResourcesFeature is an int, not a boolean; its getter hands
 * back the raw number, and nothing here tests it.
 */
package co.classplus.app.data.model.login_signup_otp;

import com.google.gson.annotations.SerializedName;

public class OrganizationDetails {

    @SerializedName("orgId")
    private int orgId;

    @SerializedName("orgCode")
    private String orgCode;

    @SerializedName("orgName")
    private String orgName;

    @SerializedName("isResourcesFeature")
    private int isResourcesFeature;

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getIsResourcesFeature() {
        return isResourcesFeature;
    }

    public void setIsResourcesFeature(int isResourcesFeature) {
        this.isResourcesFeature = isResourcesFeature;
    }
}
