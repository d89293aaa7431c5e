/*
 * Maps one weekly timing slot: a day number with start and end times kept as unparsed strings.
 */
package co.classplus.app.data.model.batch.overview;

import com.google.gson.annotations.SerializedName;

public class Timing {

    @SerializedName("id")
    private int id;

    @SerializedName("dayNumber")
    private int dayNumber;

    @SerializedName("dayStartTime")
    private String dayStartTime;

    @SerializedName("dayEndTime")
    private String dayEndTime;

    /**
     * Gson uses this no-argument constructor when building from JSON, so every field starts at 0
     * or null before the keys are applied.
     */
    public Timing() {
    }

    /**
     * Builds a slot without an id, so getId() returns 0 until setId or Gson supplies one; the time
     * strings are stored exactly as passed.
     */
    public Timing(int dayNumber, String dayStartTime, String dayEndTime) {
        this.dayNumber = dayNumber;
        this.dayStartTime = dayStartTime;
        this.dayEndTime = dayEndTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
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
}
