package unnamed;

import androidx.media3.common.Player;

import java.lang.reflect.Field;

/**
 * Names of media3 Player constants for the logs: a playback state (Player.STATE_*) and the events
 * of a Player.Events (Player.EVENT_*), read from Player's int fields. Moved out of ObjectsUtil
 * (stateName, eventNames).
 */
public final class PlayerStateNames {
    private PlayerStateNames() {
    }

    /** "STATE_READY" and so on, or "UNKNOWN_STATE(n)". */
    public static String stateName(int state) {
        String name = fieldName("STATE_", state);
        return name != null ? name : "UNKNOWN_STATE(" + state + ")";
    }

    /** The events' names joined with ", ", an unknown one as "UNKNOWN_EVENT(n)". */
    public static String eventNames(Player.Events events) {
        StringBuilder names = new StringBuilder();
        for (int index = 0; index < events.size(); index++) {
            int event = events.get(index);
            String name = fieldName("EVENT_", event);
            if (index > 0) {
                names.append(", ");
            }
            names.append(name != null ? name : "UNKNOWN_EVENT(" + event + ")");
        }
        return names.toString();
    }

    private static String fieldName(String prefix, int value) {
        for (Field field : Player.class.getFields()) {
            if (field.getName().startsWith(prefix) && field.getType() == int.class) {
                try {
                    if (field.getInt(null) == value) {
                        return field.getName();
                    }
                } catch (IllegalAccessException e) {
                    // public static fields of an interface are always readable
                }
            }
        }
        return null;
    }
}
