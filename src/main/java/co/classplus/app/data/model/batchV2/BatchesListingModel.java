/*
 * Maps a batch listing response. totalBatches holds a total count and a list of batches, and each
 * batch carries its code, name, label text, a students list and a student count. Gson builds the
 * nested objects from the matching keys, so a caller walks getTotalBatches().getBatchList() and
 * reads each BatchNew. Any object or list whose key is absent comes back null.
 */
package co.classplus.app.data.model.batchV2;

import co.classplus.app.data.model.base.BaseResponseModel;
import co.classplus.app.data.model.base.StudentBaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BatchesListingModel extends BaseResponseModel {

    @SerializedName("totalBatches")
    private TotalBatchesNew totalBatches;

    public TotalBatchesNew getTotalBatches() {
        return totalBatches;
    }

    public void setTotalBatches(TotalBatchesNew totalBatches) {
        this.totalBatches = totalBatches;
    }

    public static class TotalBatchesNew {

        /**
         * Read from its own key, so it need not match batchList.size(); for example, a total of 40
         * can arrive with 20 entries in the list.
         */
        @SerializedName("totalCount")
        private int totalCount;

        @SerializedName("batchList")
        private ArrayList<BatchNew> batchList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public ArrayList<BatchNew> getBatchList() {
            return batchList;
        }

        public void setBatchList(ArrayList<BatchNew> batchList) {
            this.batchList = batchList;
        }
    }

    public static class BatchNew {

        @SerializedName("id")
        private int id;

        @SerializedName("batchCode")
        private String batchCode;

        @SerializedName("name")
        private String name;

        @SerializedName("labelDesc")
        private String labelDesc;

        /**
         * Elements are StudentBaseModel, so each student keeps the user fields plus a settable
         * studentId.
         */
        @SerializedName("students")
        private ArrayList<StudentBaseModel> students;

        /**
         * Counted apart from students, so a batch may report 12 here while the students list holds
         * fewer entries or is null.
         */
        @SerializedName("currentStudentsCount")
        private int currentStudentsCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBatchCode() {
            return batchCode;
        }

        public void setBatchCode(String batchCode) {
            this.batchCode = batchCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabelDesc() {
            return labelDesc;
        }

        public void setLabelDesc(String labelDesc) {
            this.labelDesc = labelDesc;
        }

        public ArrayList<StudentBaseModel> getStudents() {
            return students;
        }

        public void setStudents(ArrayList<StudentBaseModel> students) {
            this.students = students;
        }

        public int getCurrentStudentsCount() {
            return currentStudentsCount;
        }

        public void setCurrentStudentsCount(int currentStudentsCount) {
            this.currentStudentsCount = currentStudentsCount;
        }
    }
}
