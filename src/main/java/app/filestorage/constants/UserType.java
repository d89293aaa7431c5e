package app.filestorage.constants;

/**
 * User types as the server sends them in a user's "type".
 */
public enum UserType {
    STUDENT(1),
    PARENT(2),
    TUTOR(3),
    GUEST(4);

    /**
     * The number the server uses; it starts at 1, not 0.
     */
    private final int value;

    UserType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
