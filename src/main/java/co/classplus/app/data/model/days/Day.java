/*
 * Models one weekday entry with a number, a label, start and end time strings and a selected flag.
 * A static helper counts the selected entries in a list.
 */
package co.classplus.app.data.model.days;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Day {

    @SerializedName("dayNumber")
    private int dayNumber;

    @SerializedName("dayText")
    private String dayText;

    @SerializedName("dayStartTime")
    private String dayStartTime;

    @SerializedName("dayEndTime")
    private String dayEndTime;

    @SerializedName("isSelected")
    private boolean isSelected;

    public Day() {
    }

    /**
     * Leaves both times null and the day unselected until the setters run.
     */
    public Day(int dayNumber, String dayText) {
        this.dayNumber = dayNumber;
        this.dayText = dayText;
    }

    /**
     * Returns 0 for a null list; otherwise it walks the list once and counts entries whose flag is
     * true, so seven days with two selected gives 2. Each element must be non-null, since
     * isSelected() is called on it.
     */
    public static int getSelectedDaysCount(ArrayList<Day> days) {
        int count = 0;
        if (days != null) {
            for (Day day : days) {
                if (day.isSelected())
                    count++;
            }
        }
        return count;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getDayText() {
        return dayText;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    public String getDayStartTime() {
        return dayStartTime;
    }

    public void setDayStartTime(String dayStartTime) {
        this.dayStartTime = dayStartTime;
    }

    public String getDayEndTime() {
        return dayEndTime;
    }

    public void setDayEndTime(String dayEndTime) {
        this.dayEndTime = dayEndTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
