package app.client.core.utils.common;

/**
 * Fields a list can be sorted by; the value is sent as "sortBy".
 */
public enum SortOrderField {
    /**
     * The string, not the constant's name, is what is sent as sortBy.
     */
    CREATED_AT("createdAt");

    private final String value;

    SortOrderField(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
