/*
 * Maps a user lookup result with exists and signedUp values, a numeric type and the user's name,
 * mobile number and email. Both flags are ints returned as received, so callers compare the
 * numbers themselves, and absent keys read as 0 or null. Every field is a primitive or a String,
 * so the Serializable marker is enough for Java serialization to write an instance.
 */
package co.classplus.app.data.model.login_signup_otp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The user an OTP check found: whether it exists and has signed up, and its details. */
public class UserExistsModel implements Serializable {

    @SerializedName("exists")
    private int exists;

    @SerializedName("signedUp")
    private int signedUp;

    @SerializedName("type")
    private int type;

    @SerializedName("name")
    private String name;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    public int getExists() {
        return exists;
    }

    public void setExists(int exists) {
        this.exists = exists;
    }

    public int getSignedUp() {
        return signedUp;
    }

    public void setSignedUp(int signedUp) {
        this.signedUp = signedUp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
