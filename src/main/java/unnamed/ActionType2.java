/*
 * Enumerates four action kinds, each carrying the integer resource id of its display label.
 */
package unnamed;

public enum ActionType2 {
    PLAY_STATION(2132018153),
    PLAY_EPISODE(2132017426),
    DOWNLOAD(2132017437),
    MISC(2132017401);

    public final int labelResId;

    ActionType2(int labelResourceId) {
        this.labelResId = labelResourceId;
    }
}
