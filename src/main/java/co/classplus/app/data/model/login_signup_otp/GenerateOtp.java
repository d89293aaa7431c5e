/*
 * Maps a response whose data object carries a single sessionId. The id is read as a long, so
 * values past the int range survive, and a missing data key makes getData() return null.
 */
package co.classplus.app.data.model.login_signup_otp;

import co.classplus.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

public class GenerateOtp extends BaseResponseModel {

    @SerializedName("data")
    private GenerateOtpResponse data;

    public GenerateOtpResponse getData() {
        return data;
    }

    public void setData(GenerateOtpResponse data) {
        this.data = data;
    }

    public static class GenerateOtpResponse {

        @SerializedName("sessionId")
        private long sessionId;

        public long getSessionId() {
            return sessionId;
        }

        public void setSessionId(long sessionId) {
            this.sessionId = sessionId;
        }
    }
}
