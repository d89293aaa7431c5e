/*
 * Maps an enquiry list response. enquiryModel carries a total count and a list of enquiries, each
 * with an id, name, mobile number and status string. Callers go through getEnquiryModel() and then
 * getEnquiries(). The outer object is null when its key is absent, while the inner list starts
 * empty.
 */
package co.classplus.app.data.model.enquiry;

import co.classplus.app.data.model.base.BaseResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EnquiryListModel extends BaseResponseModel {

    @SerializedName("enquiryModel")
    private EnquiryModel enquiryModel;

    public EnquiryModel getEnquiryModel() {
        return enquiryModel;
    }

    public void setEnquiryModel(EnquiryModel enquiryModel) {
        this.enquiryModel = enquiryModel;
    }

    public static class EnquiryModel {

        /**
         * Taken from its own key, so it can differ from enquiries.size(), for instance when the
         * total counts more enquiries than this list holds.
         */
        @SerializedName("totalCount")
        private int totalCount;

        @SerializedName("enquiries")
        private ArrayList<Enquiry> enquiries = new ArrayList<>();

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public ArrayList<Enquiry> getEnquiries() {
            return enquiries;
        }

        public void setEnquiries(ArrayList<Enquiry> enquiries) {
            this.enquiries = enquiries;
        }
    }

    public static class Enquiry {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("mobile")
        private String mobile;

        /**
         * Kept as the raw string from the JSON; nothing here maps it to EnquiryStatus.
         */
        @SerializedName("status")
        private String status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
