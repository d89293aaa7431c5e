/*
 * Extends the user model only to let callers set the inherited studentId, for which UserBaseModel
 * offers just a getter.
 */
package co.classplus.app.data.model.base;

public class StudentBaseModel extends UserBaseModel {

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }
}
