/*
 * Base for events written as JSON. Subclasses supply a payload map, and toJsonValue merges it with
 * the shared type, action and tags fields into one map value.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.Set;

public abstract class BaseJsonEvent implements JsonSerializable {
    public final ActionValue action;
    public final Set tags;
    public final TagType2 type;

    public abstract JsonMap getPayload();

    public BaseJsonEvent(TagType2 eventType, ActionValue eventAction, Set associatedTags) {
        this.type = eventType;
        this.action = eventAction;
        this.tags = associatedTags;
    }

    @Override
    public final JsonValue toJsonValue() {
        JsonMap emptyMap = JsonMap.EMPTY;
        // The payload is copied in first, and the three base fields are put after it; tags are
        // wrapped before they go in.
        JsonMapBuilder newBuilder = new JsonMapBuilder((byte) 1);
        newBuilder.putAll(getPayload());
        newBuilder.put("type", this.type);
        newBuilder.put("action", this.action);
        JsonValueFactory factory = JsonValue.Companion;
        newBuilder.put("tags", factory.wrap(this.tags));
        return factory.wrapMap(newBuilder.build());
    }
}
