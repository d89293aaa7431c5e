/*
 * Models a weekday that can hold several time ranges, each a nested Timing with start and end
 * strings and an edited flag. Both classes implement Serializable, so a DayV2 and its list can go
 * through Java serialization, because ArrayList is serializable and so are its Timing elements.
 */
package co.classplus.app.data.model.days;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DayV2 implements Serializable {

    @SerializedName("dayNumber")
    private int dayNumber;

    @SerializedName("dayText")
    private String dayText;

    /**
     * Starts as an empty list, so a DayV2 from either constructor, or from Gson when the key is
     * absent, can be appended to without a null check. setTimingList stores the caller's list
     * object itself.
     */
    @SerializedName("timingList")
    private ArrayList<Timing> timingList = new ArrayList<>();

    public DayV2() {
    }

    public DayV2(int dayNumber, String dayText) {
        this.dayNumber = dayNumber;
        this.dayText = dayText;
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

    public ArrayList<Timing> getTimingList() {
        return timingList;
    }

    public void setTimingList(ArrayList<Timing> timingList) {
        this.timingList = timingList;
    }

    /**
     * Unlike the batch overview Timing, it has no id or day number; the owning DayV2 supplies the
     * day.
     */
    public static class Timing implements Serializable {

        @SerializedName("dayStartTime")
        private String dayStartTime;

        @SerializedName("dayEndTime")
        private String dayEndTime;

        @SerializedName("isEdited")
        private boolean isEdited;

        public Timing() {
        }

        public Timing(String dayStartTime, String dayEndTime, boolean isEdited) {
            this.dayStartTime = dayStartTime;
            this.dayEndTime = dayEndTime;
            this.isEdited = isEdited;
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

        public boolean isEdited() {
            return isEdited;
        }

        public void setEdited(boolean edited) {
            isEdited = edited;
        }
    }
}
