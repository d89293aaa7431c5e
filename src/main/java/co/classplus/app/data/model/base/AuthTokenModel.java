/*
 * Maps a body with an authToken object, which holds the token and its expiry time as strings, on
 * top of the inherited message. Gson fills each field by its serialized name.
 */
package co.classplus.app.data.model.base;

import com.google.gson.annotations.SerializedName;

public class AuthTokenModel extends BaseResponseModel {

    @SerializedName("authToken")
    private AuthToken authToken;

    public AuthToken getAuthToken() {
        return authToken;
    }

    public void setAuthToken(AuthToken authToken) {
        this.authToken = authToken;
    }

    /**
     * This stays null when the body has no authToken object.
     */
    public static class AuthToken {

        @SerializedName("token")
        private String token;

        /**
         * The expiry is kept as the server's text; nothing here parses it into a time.
         */
        @SerializedName("tokenExpiryTime")
        private String tokenExpiryTime;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getTokenExpiryTime() {
            return tokenExpiryTime;
        }

        public void setTokenExpiryTime(String tokenExpiryTime) {
            this.tokenExpiryTime = tokenExpiryTime;
        }
    }
}
