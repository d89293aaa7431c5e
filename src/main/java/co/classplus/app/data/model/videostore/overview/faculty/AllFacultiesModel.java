/*
 * Maps a faculty listing. The faculties key holds a total count and a list of entries, and each
 * entry has an id, a name, a mobile number and an active int. totalCount is read separately from
 * the list and is never checked against the list's size, so the two can differ. Every field takes
 * the JSON's default when its key is absent: 0 for ints and null for the string and list fields.
 */
package co.classplus.app.data.model.videostore.overview.faculty;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AllFacultiesModel {

    @SerializedName("faculties")
    private FacultiesModel facultiesModel;

    public FacultiesModel getFacultiesModel() {
        return facultiesModel;
    }

    public void setFacultiesModel(FacultiesModel facultiesModel) {
        this.facultiesModel = facultiesModel;
    }

    public static class FacultiesModel {

        @SerializedName("totalCount")
        private int totalCount;

        /**
         * Read from the JSON key list; it is null when that key is absent, so callers must check
         * for null before iterating.
         */
        @SerializedName("list")
        private ArrayList<FacultyInfo> facultiesInfoList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public ArrayList<FacultyInfo> getFacultiesInfoList() {
            return facultiesInfoList;
        }

        public void setFacultiesInfoList(ArrayList<FacultyInfo> facultiesInfoList) {
            this.facultiesInfoList = facultiesInfoList;
        }
    }

    public static class FacultyInfo {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("mobile")
        private String mobile;

        /**
         * An int rather than a boolean, so it holds whatever number the JSON sends.
         * UpdateFacultyModel carries the same active key together with an id.
         */
        @SerializedName("active")
        private int active;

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

        public int getActive() {
            return active;
        }

        public void setActive(int active) {
            this.active = active;
        }
    }
}
