/*
 * Wraps one non-null JsonValue as an action whose equality, hash code and string form all come
 * from that JSON alone, so two instances holding equal JSON compare equal.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class Action2 extends BaseAction {

  public final JsonValue json;

  public Action2(JsonValue json) {
    super();
    // Null is rejected here so that hashCode and toString can use the field without a check.
    if (json == null) {
      throw new NullPointerException();
    } else {
      this.json = json;
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Action2)) {
      return false;
    }
    Action2 other = (Action2) o;
    if (!PayloadUtils.objectsEqual(json, other.json)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return json.hashCode();
  }

  @Override
  public final String toString() {
    return "Action(json=" + json + ")";
  }
}
