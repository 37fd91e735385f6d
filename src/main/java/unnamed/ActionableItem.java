/*
 * Joins the layout, action and identity contracts for nodes that also expose JSON and their
 * children.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.List;

public interface ActionableItem extends LayoutNode, Actionable, IdentifiedNode {
    JsonValue toJsonValue();

    List children();
}
