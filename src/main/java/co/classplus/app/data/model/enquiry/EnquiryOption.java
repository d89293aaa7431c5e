/*
 * Stores a name, a value and a selected flag, each under the Gson key of the same name, for its
 * subclasses to inherit.
 */
package co.classplus.app.data.model.enquiry;

import com.google.gson.annotations.SerializedName;

/** A named filter value that can be selected; the enquiry status, follow-up and date options share it. */
public abstract class EnquiryOption {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    @SerializedName("isSelected")
    private boolean isSelected;

    /**
     * Because the class is abstract and this constructor is protected, only subclasses are built;
     * their no-argument constructors call this one.
     */
    protected EnquiryOption() {
    }

    /**
     * Sets only name and value, so a new option starts unselected.
     */
    protected EnquiryOption(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
