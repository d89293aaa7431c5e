package co.classplus.app.utils.constants;

/**
 * Kinds of subscriber activity sent as "activityType".
 */
public enum ActivityType {
    VIEW("view");

    private final String value;

    ActivityType(String value) {
        this.value = value;
    }

    /**
     * The value sent is lowercase; use it and not name().
     */
    public String getValue() {
        return value;
    }
}
