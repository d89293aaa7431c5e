/*
 * Holds a contact's name and mobile number as plain strings under the name and mobile keys. The
 * two-argument constructor fills both, while the empty one leaves them null for Gson or the
 * setters.
 */
package co.classplus.app.data.model.contact;

import com.google.gson.annotations.SerializedName;

public class ContactModel {

    @SerializedName("name")
    private String name;

    @SerializedName("mobile")
    private String mobile;

    public ContactModel() {
    }

    public ContactModel(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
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
}
