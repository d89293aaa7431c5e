package co.classplus.app.data.model.base;

import com.google.gson.annotations.SerializedName;

public class StudentBaseModel extends UserBaseModel {

    @SerializedName("studentId")
    private int studentId;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }
}
