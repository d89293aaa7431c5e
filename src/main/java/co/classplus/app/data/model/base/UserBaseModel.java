/*
 * Holds one user as Gson maps it from JSON, each field bound to the key in its annotation. Gson
 * fills the private fields directly, so a key absent from the payload leaves an int at 0 and a
 * String at null. tutorId, studentId and parentId can only be read here, and studentId is the one
 * a subclass may write.
 */
package co.classplus.app.data.model.base;

import com.google.gson.annotations.SerializedName;

public class UserBaseModel {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("type")
    private int type;

    @SerializedName("tutorId")
    private int tutorId;

    /**
     * Protected rather than private so StudentBaseModel can assign it in its setter; tutorId and
     * parentId have no writer outside Gson.
     */
    @SerializedName("studentId")
    protected int studentId;

    @SerializedName("parentId")
    private int parentId;

    public int getTutorId() {
        return tutorId;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getParentId() {
        return parentId;
    }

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
