/*
 * Custom tracking events, each with a fixed numeric code from 1001 to 1007 and a broader event
 * kind. Several events share a kind. There are two listen events, three error events, one
 * favourite event and one ad event. A static block fills a SparseArray from each code to its
 * constant when the enum class loads.
 */
package de.calteto.player.push;

import android.util.SparseArray;

public enum AccengageEvent {

    /**
     * The code is the number reported for the event, and the type groups it, such as LISTEN for
     * both station and podcast listening.
     */
    CUSTOM_EVENT_CODE_LISTEN_TO_STATION(1001, AccengageEventType.LISTEN),
    CUSTOM_EVENT_CODE_ADD_TO_FAVORITE(1002, AccengageEventType.FAVOURITE),
    CUSTOM_EVENT_CODE_LISTEN_TO_PODCAST(1003, AccengageEventType.LISTEN),
    CUSTOM_EVENT_CODE_PRE_ROLL(1004, AccengageEventType.AD),
    CUSTOM_EVENT_CODE_STREAM_ERROR(1005, AccengageEventType.ERROR),
    CUSTOM_EVENT_CODE_APP_CRASH(1006, AccengageEventType.ERROR),
    CUSTOM_EVENT_CODE_STREAM_INTERRUPT(1007, AccengageEventType.ERROR);

    private final int mCode;
    private final AccengageEventType mType;

    AccengageEvent(int code, AccengageEventType type) {
        this.mCode = code;
        this.mType = type;
    }

    public int getCode() {
        return mCode;
    }

    public AccengageEventType getType() {
        return mType;
    }

    private static final SparseArray<AccengageEvent> lookup = new SparseArray<>();

    static {
        for (AccengageEvent pt : AccengageEvent.values()) {
            lookup.put(pt.getCode(), pt);
        }
    }

    /**
     * Prints the constant name followed by its numeric code.
     */
    @Override
    public String toString() {
        return "AccengageEvent{" +
                "name=" + name() +
                "mCode=" + mCode +
                '}';
    }
}
