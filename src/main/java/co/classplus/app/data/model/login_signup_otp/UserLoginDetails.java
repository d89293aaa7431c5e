package co.classplus.app.data.model.login_signup_otp;

import app.filestorage.constants.UserType;
import co.classplus.app.data.model.base.UserBaseModel;
import co.classplus.app.data.model.signups.CountryResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Login details of a user. The parse methods read a login response
 * {"data": {"user": {..., "exists", "signedUp"}, "token", "refreshToken", "organization", "countryList": [...]}}.
 */
public class UserLoginDetails {

    @SerializedName("user")
    private UserBaseModel user;

    @SerializedName("token")
    private String token;

    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("organization")
    private OrganizationDetails organization;

    public UserBaseModel getUser() {
        return user;
    }

    public void setUser(UserBaseModel user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public OrganizationDetails getOrganization() {
        return organization;
    }

    public void setOrganization(OrganizationDetails organization) {
        this.organization = organization;
    }

    /**
     * Returns null when the parent is null, the key is missing, or the value is not an object
     * (JSON null, an array or a primitive). This lets lookups chain without null checks.
     */
    private static JsonObject getObject(JsonObject parent, String key) {
        if (parent == null) return null;
        JsonElement element = parent.get(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** Returns the user the response carries, or null when it has none. */
    public static UserExistsModel parseUser(JsonObject response) {
        // A null response, a missing "data" or a missing "user" all give null here.
        JsonObject user = getObject(getObject(response, "data"), "user");
        return user == null ? null : new Gson().fromJson(user, UserExistsModel.class);
    }

    /** Returns the country list the response carries, or null when it has none. */
    public static ArrayList<CountryResponse> parseCountryList(JsonObject response) {
        JsonObject data = getObject(response, "data");
        JsonElement list = data == null ? null : data.get("countryList");
        // A missing or non-array "countryList", including JSON null, gives null. An empty array
        // gives an empty list.
        if (list == null || !list.isJsonArray()) return null;
        return new Gson().fromJson(list, new TypeToken<ArrayList<CountryResponse>>() {
        }.getType());
    }

    /**
     * Returns the login details as the subclass for the user's type, or null when the response
     * holds no user or no token.
     */
    public static UserLoginDetails parseUserDetailsV2(JsonObject response) {
        JsonObject data = getObject(response, "data");
        JsonObject user = getObject(data, "user");
        // data is non-null here, because user can only be found inside it. A "token" that is
        // present but JSON null counts as no token.
        if (user == null || !data.has("token") || data.get("token").isJsonNull()) return null;
        // A missing or null type gives -1. A non-numeric type throws from getAsInt instead.
        int type = user.has("type") && !user.get("type").isJsonNull() ? user.get("type").getAsInt() : -1;
        Class<? extends UserLoginDetails> detailsClass;
        // Any type matching none of these deserializes as plain UserLoginDetails.
        if (type == UserType.TUTOR.getValue()) detailsClass = TutorLoginDetails.class;
        else if (type == UserType.STUDENT.getValue()) detailsClass = StudentLoginDetails.class;
        else if (type == UserType.PARENT.getValue()) detailsClass = ParentLoginDetails.class;
        else if (type == UserType.GUEST.getValue()) detailsClass = GuestLoginDetails.class;
        else detailsClass = UserLoginDetails.class;
        // The whole data object is read, so user, token, refreshToken and organization come from
        // its top level, and countryList is ignored here.
        return new Gson().fromJson(data, detailsClass);
    }
}
