/*
 * Tracks playback sessions under random keys. Each incoming event is matched to an existing
 * session by slot, or by timestamp, period and window, and a new session is made when none
 * matches. updateState drives the flow: an empty timeline closes the active session, otherwise it
 * picks and activates a session, runs handleEvent and may add a second entry for the event's
 * content. handleEvent drops events older than the current threshold and notifies the listener
 * once per session when the active one is first seen.
 */
package unnamed;

import android.util.Base64;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public final class SessionTracker
{
    public static final Random RANDOM = new Random();
    
    public final EventQueue pendingQueue = new EventQueue();
    public final EventStore pendingStore = new EventStore();
    public final HashMap<String, SessionEntry> sessions = new HashMap<>();

    public String activeKey;
    /**
     * Timestamp of the last finished, opened session; -1 means none, which makes the first
     * threshold 0.
     */
    public long lastSequence = -1;
    public Timeline lastState = Timeline.EMPTY;
    
    public SessionListener listener;

    public final synchronized String getSessionKey(Timeline timeline, SessionEvent event)
    {
        // The slot comes from the timeline's period for the event payload, filled into the shared
        // pending store.
        SessionEntry entry = findOrCreateSession(timeline.getPeriod(event.payload, this.pendingStore)
                .slot, event);
        return entry.key;
    }

    public final synchronized void handleEvent(DualWindowState params) {
        if (this.listener == null) {
            // A missing listener fails with NullPointerException before any state changes.
            throw null;
        } else {
            Timeline timeline = params.firstKey;
            if (timeline.isEmpty()) {
                return;
            }
            SessionEvent currentEvent = params.firstValue;
            if (currentEvent != null) {
                long timestamp = currentEvent.timestamp;
                if (timestamp != -1L) {
                    SessionEntry active = this.sessions.get(this.activeKey);
                    // Stale-event threshold: the active session's timestamp if set, else one past
                    // the last finished timestamp; with lastSequence 4 and no timed active
                    // session, timestamp 3 is dropped and 5 passes.
                    long sequence = (active != null
                            && active.lastTimestamp != -1L) ? active.lastTimestamp
                            : this.lastSequence + 1;
                    if (timestamp < sequence) {
                        return;
                    }
                }
                SessionEntry active = this.sessions.get(this.activeKey);

                // An active session that still has no timestamp blocks events for any other slot.
                if (active != null
                        && active.lastTimestamp == -1L
                        && active.slot != params.firstCount) {
                    return;
                }
            }
            int slot = params.firstCount;

            SessionEntry entry = findOrCreateSession(slot, currentEvent);

            if (this.activeKey == null) {
                this.activeKey = entry.key;
            }
            
            // An indexed event also opens a child session built from its payload, period and
            // timestamp, in the same slot.
            if (currentEvent != null && currentEvent.hasIndices()) {
                Object payload = currentEvent.payload;
                long timestamp = currentEvent.timestamp;
                int period = currentEvent.period;
                SessionEvent newEvent = new SessionEvent(payload, period, timestamp);
                SessionEntry child = findOrCreateSession(slot, newEvent);

                if (!child.opened) {
                    child.opened = true;

                    timeline.getPeriod(payload, this.pendingStore);

                    Registry.instance.lookup(period);

                    String key = Constants.TAG;
                }
            }
            if (!entry.opened) {
                entry.opened = true;
            }
            // The finished flag makes onSessionActive fire only once per session, and only for the
            // active one.
            if (entry.key.equals(this.activeKey) && !entry.finished) {
                entry.finished = true;
                this.listener.onSessionActive(params, entry.key);
            }
        }
    }

    public final void updateState(DualWindowState params)
    {
        if (params.firstKey.isEmpty()) {
            if (this.activeKey != null) {
                SessionEntry active = this.sessions.get(this.activeKey);

                this.finishSession(active);
            }
        } else {
            // Read before activeKey is replaced, so the comparison below sees the previous
            // session.
            SessionEntry active = this.sessions.get(this.activeKey);

            int slot = params.firstCount;
            SessionEvent currentEvent = params.firstValue;
            SessionEntry entry = findOrCreateSession(slot, currentEvent);


            this.activeKey = entry.key;


            this.handleEvent(params);
            
            if (currentEvent != null) {
                long timestamp = currentEvent.timestamp;
                if (currentEvent.hasIndices()) {

                    // Unless the previous session already ended on this exact timestamp, period
                    // and window, a content-level entry without indices is found or created for
                    // the same slot.
                    if (!(active != null
                        && active.lastTimestamp == timestamp
                        && active.lastEvent != null
                        && active.lastEvent.period == currentEvent.period
                        && active.lastEvent.window == currentEvent.window)) {
                        Object payload = currentEvent.payload;
                        SessionEvent newEvent = new SessionEvent(payload, timestamp);
                        findOrCreateSession(slot, newEvent);
                    }
                }
            }
        }
    }
    
    public final void finishSession(SessionEntry entry) {
        long analytics = entry.lastTimestamp;
        // lastSequence advances only when the timestamp is set and the session was opened;
        // activeKey is cleared either way.
        if (analytics != -1L && entry.opened) {
            this.lastSequence = analytics;
        }
        this.activeKey = null;
    }
    
    public final SessionEntry findOrCreateSession(int slot, SessionEvent event)
    {
        Iterator<SessionEntry> it = sessions.values().iterator();
        SessionEntry candEntry = null;
        long candAnalytics = Long.MAX_VALUE;
        
        while(it.hasNext())
        {
            SessionEntry entry = it.next();

            long currentAnalytics = entry.lastTimestamp;
            SessionEvent lastEvent = entry.lastEvent;

            // An untimed entry in the same slot takes the event's timestamp when the event is not
            // older than the threshold computed through the entry's owner, so it can then match by
            // timestamp below.
            if (currentAnalytics == -1 && slot == entry.slot && event != null)
            {
                SessionTracker owner = entry.owner;
                SessionEntry active = owner.sessions.get(owner.activeKey);

                long sequence = (active != null
                        && active.lastTimestamp != -1L) ? active.lastTimestamp
                        : owner.lastSequence + 1;
                
                if (event.timestamp >= sequence)
                {
                    entry.lastTimestamp = event.timestamp;
                }
            }

            boolean flag2;

            // With a timed event, an entry matches on the timestamp, period and window of its last
            // event, or, if it has no last event, on an unindexed event whose timestamp equals the
            // entry's; otherwise entries match by slot.
            if (event != null && event.timestamp != -1L)
            {
                if (lastEvent == null)
                {
                    flag2 = !event.hasIndices() && event.timestamp == entry.lastTimestamp;
                }
                else
                {
                    flag2 = event.timestamp == lastEvent.timestamp
                        && event.period == lastEvent.period
                        && event.window == lastEvent.window;
                }
            }
            else
            {
                flag2 = slot == entry.slot;
            }

            if (flag2)
            {
                currentAnalytics = entry.lastTimestamp;
                // Among matches the smallest timestamp wins, but an untimed entry (-1) always
                // replaces the candidate, so when several untimed entries match, the last one in
                // HashMap iteration order is chosen; on equal set timestamps the later entry wins
                // only if both have a last event.
                if (currentAnalytics == -1L || currentAnalytics < candAnalytics)
                {

                    candAnalytics = currentAnalytics;
                    candEntry = entry;
                }
                else if (currentAnalytics == candAnalytics)
                {

                    String key = Constants.TAG;
                    if (candEntry.lastEvent != null && lastEvent != null)
                    {
                        candEntry = entry;
                    }
                }
            }
        }

        if (candEntry == null)
        {
            byte[] buf = new byte[12];

            RANDOM.nextBytes(buf);
            // Flags 10 combine URL_SAFE and NO_WRAP, so 12 random bytes encode to a 16-character
            // key with no padding.
            String key = Base64.encodeToString(buf, 10);
            SessionEntry entry = new SessionEntry(this, key, slot, event);
            sessions.put(key, entry);
            return entry;
        }
        else
        {

            return candEntry;
        }
    }
}
