/*
 * Pairs an integer id with a name and a selection flag, all mapped by Gson. The no-argument
 * constructor leaves id at 0, name null and the flag false.
 */
package co.classplus.app.data.model.base;

import com.google.gson.annotations.SerializedName;

public class NameId {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * The flag stays false unless the JSON sets it or setSelected is called.
     */
    @SerializedName("isSelected")
    private boolean isSelected;

    public NameId() {
    }

    public NameId(int id, String name) {
        this.id = id;
        this.name = name;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
