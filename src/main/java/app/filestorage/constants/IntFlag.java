package app.filestorage.constants;

/**
 * Int values of yes/no flags as the server sends them, plus INVALID for an unset id or value.
 */
public enum IntFlag {
    YES(1),
    NO(0),
    /**
     * -1 lies outside the 0/1 range, so it never reads as yes or no.
     */
    INVALID(-1);

    private final int value;

    IntFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
