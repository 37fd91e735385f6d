/*
 * Immutable record of one subscribe or unsubscribe change for a list id and scope, with an
 * optional timestamp. applyTo replays it onto a map from list id to sets of scopes. The same value
 * can be serialized to JSON, compared, hashed and printed.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SubscriptionMutation implements JsonConvertible {
    public final String action;
    public final String listId;
    public final SubscriptionScope scope;
    public final String timestamp;

    public SubscriptionMutation(String action, String listId, SubscriptionScope scope, String timestamp) {
        this.action = action;
        this.listId = listId;
        this.scope = scope;
        this.timestamp = timestamp;
    }

    /**
     * Example: on an empty map, subscribe to "news" with scope A yields {"news": {A}}; a matching
     * unsubscribe then empties the set and removes the key, so the map never keeps an empty set
     * for this id.
     */
    public final void applyTo(Map map) {
        String str = this.listId;
        // The map must be a LinkedHashMap, or this cast throws.
        Set set = (Set) ((LinkedHashMap) map).get(str);
        if (set == null) {
            set = new LinkedHashSet();
            map.put(str, set);
        }
        String str2 = this.action;
        SubscriptionScope subscriptionScope = this.scope;
        // Any other action string changes nothing; a set created just for it is removed again
        // below.
        if (str2.equals("subscribe")) {
            set.add(subscriptionScope);
        } else if (str2.equals("unsubscribe")) {
            set.remove(subscriptionScope);
        }
        if (set.isEmpty()) {
            map.remove(str);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SubscriptionMutation.class.equals(obj.getClass())) {
            SubscriptionMutation subscriptionMutation = (SubscriptionMutation) obj;
            // timestamp may be null and is compared null-safely; action, listId and scope are
            // dereferenced directly, so they are expected to be non-null.
            if (this.action.equals(subscriptionMutation.action) && this.listId.equals(subscriptionMutation.listId) && this.scope.equals(subscriptionMutation.scope) && Objects.equals(this.timestamp, subscriptionMutation.timestamp)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, so equal mutations always hash equally.
        Object[] values = {this.action, this.listId, this.timestamp, this.scope};
        return Objects.hash(values);
    }

    @Override
    public final JsonValue toJsonValue() {
        // The JSON keys are action, list_id, scope and timestamp.
        JsonObjectMap jsonMap = CollectionUtils.jsonMapOf(new Pair2("action", this.action), new Pair2("list_id", this.listId), new Pair2("scope", this.scope), new Pair2("timestamp", this.timestamp));
        return JsonValue.Companion.i(jsonMap);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScopedSubscriptionListMutation{action='");
        sb.append(this.action);
        sb.append("', listId='");
        sb.append(this.listId);
        sb.append("', scope=");
        sb.append(this.scope);
        sb.append(", timestamp='");
        sb.append(this.timestamp);
        sb.append("'}");
        return sb.toString();
    }
}
