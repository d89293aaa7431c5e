/*
 * Carries a faculty id and an active int under the same JSON keys that
 * AllFacultiesModel.FacultyInfo reads, so an entry's two values can be copied straight in. The
 * no-argument constructor leaves both values at 0.
 */
package co.classplus.app.data.model.videostore.overview.faculty;

import com.google.gson.annotations.SerializedName;

public class UpdateFacultyModel {

    @SerializedName("id")
    private int id;

    @SerializedName("active")
    private int active;

    public UpdateFacultyModel() {
    }

    public UpdateFacultyModel(int id, int active) {
        this.id = id;
        this.active = active;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
