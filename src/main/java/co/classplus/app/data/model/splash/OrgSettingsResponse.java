/*
 * Maps the org settings response, whose data key holds four login-related flags for the org. Each
 * flag is an int that is 0 when its key is absent, so a missing key reads the same as a disabled
 * flag. Each flag is read through a getter with an is prefix that returns the int itself, not a
 * boolean, so callers compare it with a number. The setters store whatever int they are given.
 */
package co.classplus.app.data.model.splash;

import co.classplus.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class OrgSettingsResponse extends BaseResponseModel {

    @SerializedName("data")
    private OrgSettings data;

    public OrgSettings getData() {
        return data;
    }

    public void setData(OrgSettings data) {
        this.data = data;
    }

    /** Login settings of the org, each flag 0 or 1. */
    public static class OrgSettings {

        @SerializedName("isEmailRequired")
        private int isEmailRequired;

        @SerializedName("isParentLoginAvailable")
        private int isParentLoginAvailable;

        @SerializedName("isRetryViaCallEnabled")
        private int isRetryViaCallEnabled;

        @SerializedName("isMobileVerificationRequired")
        private int isMobileVerificationRequired;

        /**
         * Returns the raw int, so a check written as a truth test must compare it with 1 or with
         * 0.
         */
        public int isEmailRequired() {
            return isEmailRequired;
        }

        public void setEmailRequired(int emailRequired) {
            isEmailRequired = emailRequired;
        }

        public int isParentLoginAvailable() {
            return isParentLoginAvailable;
        }

        public void setParentLoginAvailable(int parentLoginAvailable) {
            isParentLoginAvailable = parentLoginAvailable;
        }

        public int isRetryViaCallEnabled() {
            return isRetryViaCallEnabled;
        }

        public void setRetryViaCallEnabled(int retryViaCallEnabled) {
            isRetryViaCallEnabled = retryViaCallEnabled;
        }

        public int isMobileVerificationRequired() {
            return isMobileVerificationRequired;
        }

        public void setMobileVerificationRequired(int mobileVerificationRequired) {
            isMobileVerificationRequired = mobileVerificationRequired;
        }
    }
}
