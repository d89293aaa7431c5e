package app.filestorage.constants;

/**
 * Login mode kept in the preferences.
 */
public enum AppMode {
    MODE_LOGGED_OUT(0),
    MODE_LOGGED_IN(1);

    /**
     * Number stored in the preferences: 0 logged out, 1 logged in.
     */
    private final int type;

    AppMode(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
