package app.filestorage.constants;

/**
 * Sort order of the enquiry list; the value is sent as the "sort" query.
 */
public enum FilterOption {
    NEWEST_FIRST("desc"),
    OLDEST_FIRST("asc");

    /**
     * Sent unchanged as the query value, lower-case asc or desc.
     */
    private final String value;

    FilterOption(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
