/*
 * Holds one country entry as read by Gson, with a name, an ISO code, a flag and a header marker,
 * and lets Android pass it between components as a Parcelable. The parcel constructor reads fields
 * in the same order writeToParcel writes them: three strings, then one byte. A new field therefore
 * has to go in at the same position in both methods. isHeader travels as one byte, 1 for true and
 * 0 for false, and any non-zero byte reads back as true.
 */
package co.classplus.app.data.model.signups;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CountryResponse implements Parcelable {

    @SerializedName("countryname")
    private String countryname;

    @SerializedName("countryISO")
    private String countryISO;

    @SerializedName("countryFlag")
    private String countryFlag;

    @SerializedName("isHeader")
    private boolean isHeader;

    public CountryResponse() {
    }

    protected CountryResponse(Parcel in) {
        countryname = in.readString();
        countryISO = in.readString();
        countryFlag = in.readString();
        isHeader = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel
     * and to allocate arrays of them.
     */
    public static final Creator<CountryResponse> CREATOR = new Creator<CountryResponse>() {
        @Override
        public CountryResponse createFromParcel(Parcel in) {
            return new CountryResponse(in);
        }

        @Override
        public CountryResponse[] newArray(int size) {
            return new CountryResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryname);
        dest.writeString(countryISO);
        dest.writeString(countryFlag);
        dest.writeByte((byte) (isHeader ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and a byte, with no file descriptors.
        return 0;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getCountryISO() {
        return countryISO;
    }

    public void setCountryISO(String countryISO) {
        this.countryISO = countryISO;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }
}
