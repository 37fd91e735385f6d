/*
 * Reads the head of a queue of strings and parses it into a token pair without removing it. The
 * constructor does not set the queue field, so it must be assigned before peekPendingPair runs, or
 * that call throws NullPointerException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class PendingPairQueue {
    public static WeakReference instanceRef;
    public final ScheduledThreadPoolExecutor executor;
    public Config queue;

    public PendingPairQueue(SharedPreferences prefs, ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
    }

    /**
     * Holds this object's lock and also the deque's own lock while peeking, so the read does not
     * overlap other code that locks the deque.
     */
    public final synchronized TokenPair peekPendingPair() {
        Config queue = this.queue;
        String v;
        synchronized ((ArrayDeque) queue.entries) {
            v = (String) ((ArrayDeque) queue.entries).peek();
        }

        Pattern pattern = TokenPair.PATTERN;
        // An empty deque makes peek return null, which isEmpty counts as empty, so the result is
        // null.
        boolean empty = TextUtils.isEmpty(v);
        TokenPair result = null;
        if (!empty) {
            // entries are stored as "first!second"
            String[] arr = v.split("!", -1);
            if (arr.length == 2) {
                result = new TokenPair(arr[0], arr[1]);
            }
        }

        return result;
    }
}
