/*
 * Base class of the response models shown here, giving each the top-level message field that Gson
 * maps from JSON.
 */
package co.classplus.app.data.model.base;

import com.google.gson.annotations.SerializedName;

public class BaseResponseModel {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
