package unnamed;

/**
 * The kind of a push or in-app message, by its "category" value (matched without regard to case);
 * each kind has its handler in AppComponent's push handler map. NONE stands for a missing or unknown
 * category.
 */
public enum PushCategory {
    NONE("none"),
    GO_TO_PAGE("go_to_page"),
    PODCAST("podcast"),
    NEW_EPISODE("new_episode"),
    FAVORITE_RECENT_PODCAST("favorite_recent_podcast"),
    REVIEW("review");

    public final String value;

    PushCategory(String value) {
        this.value = value;
    }

    /** The category of that value, or null when there is none. */
    public static PushCategory fromName(String name) {
        for (PushCategory category : values()) {
            if (category.value.equalsIgnoreCase(name)) {
                return category;
            }
        }
        return null;
    }
}
