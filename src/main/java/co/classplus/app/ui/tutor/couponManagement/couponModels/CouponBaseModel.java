/*
 * Gson model of a coupon check reply: a data object holding the coupon as a raw JsonElement, and a
 * list of error messages. Because the coupon stays untyped, a caller has to check whether it is an
 * object or an array before reading it.
 */
package co.classplus.app.ui.tutor.couponManagement.couponModels;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** GraphQL answer of a coupon check: data.coupon, or errors[].message. */
public class CouponBaseModel {

    @SerializedName("data")
    private CouponData data;

    /**
     * Null when the reply has no errors key, since Gson leaves fields absent from the JSON at
     * their default.
     */
    @SerializedName("errors")
    private ArrayList<CouponError> errors;

    public CouponData getData() {
        return data;
    }

    public void setData(CouponData data) {
        this.data = data;
    }

    public ArrayList<CouponError> getErrors() {
        return errors;
    }

    public void setErrors(ArrayList<CouponError> errors) {
        this.errors = errors;
    }

    public static class CouponData {

        /** The coupon found, or an empty array when there is none. */
        @SerializedName("coupon")
        private JsonElement coupon;

        public JsonElement getCoupon() {
            return coupon;
        }

        public void setCoupon(JsonElement coupon) {
            this.coupon = coupon;
        }
    }

    /**
     * One entry of errors; only its message is read into the model.
     */
    public static class CouponError {

        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
