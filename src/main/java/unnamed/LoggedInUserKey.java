/*
 * A singleton preference key for the logged-in user, with a fixed identifier, name and null
 * default.
 */
package unnamed;

public final class LoggedInUserKey implements PreferenceKey {
    public static final LoggedInUserKey INSTANCE;
    @Override
    public final Object getDefaultValue() {
        return null;
    }
    @Override
    public final String getIdentifier() {
        return "logged_in_user";
    }
    @Override
    public final String getName() {
        return "KEY_USER_LOGIN_TYPE";
    }
    @Override
    public final int hashCode() {
        // A constant hash is consistent with equals, since every instance of this class is equal.
        return -241525940;
    }
    @Override
    public final String toString() {
        return "UserLoginType";
    }
    /**
     * True for the same object or any other LoggedInUserKey; false for null or other types.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (! (other instanceof LoggedInUserKey)) {
                return false;
            }
        }
        return true;
    }

    static {
        var instance = new LoggedInUserKey();
        INSTANCE = instance;
    }
}
