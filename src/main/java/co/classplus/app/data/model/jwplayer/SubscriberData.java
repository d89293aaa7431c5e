/*
 * Holds one activity record: a course id, a content id and type, an activity type string, two long
 * values named duration and lastSeek, and a count. Each field has a getter, a setter and a Gson
 * key of the same name. An instance can therefore be filled through setters and written to JSON,
 * or read back from it.
 */
package co.classplus.app.data.model.jwplayer;

import com.google.gson.annotations.SerializedName;

public class SubscriberData {

    @SerializedName("courseId")
    private int courseId;

    /**
     * A String while courseId is an int, so content ids are kept exactly as given rather than
     * parsed.
     */
    @SerializedName("contentId")
    private String contentId;

    @SerializedName("contentType")
    private int contentType;

    @SerializedName("activityType")
    private String activityType;

    /**
     * Stored as long along with lastSeek, so values beyond the int range fit.
     */
    @SerializedName("duration")
    private long duration;

    @SerializedName("lastSeek")
    private long lastSeek;

    @SerializedName("count")
    private int count;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLastSeek() {
        return lastSeek;
    }

    public void setLastSeek(long lastSeek) {
        this.lastSeek = lastSeek;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
