/*
 * Adapts a QuestGoal to JsonValueBase, passing up its id, goal and event type value, and
 * delegating JSON output to it.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class JsonValueWrapper extends JsonValueBase {
    public final QuestGoal info;

    public JsonValueWrapper(QuestGoal info) {
        super(info.id, info.goal, ((EventType) info.type).value);
        this.info = info;
    }

    @Override
    public final JsonValue toJsonValue() {
        return this.info.toJsonValue();
    }
}
