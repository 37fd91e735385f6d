/*
 * Parses a toggle component from a JSON map and exposes the parsed parts through the ComponentInfo
 * getters. The constructor builds the shared content config and the accessibility info from the
 * same map. It then reads style.type, matches it to a ToggleKind, and builds either a color-based
 * or a binding-based toggle style. The getters only delegate to contentData or accessibilityData,
 * casting the stored values.
 */
package unnamed;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class ToggleComponent extends BaseAction implements ComponentInfo {
    public final CompositeConfig contentData;
    public final AccessibilityInfo accessibilityData;
    public final AbstractEventHandler toggleStyle;

    public ToggleComponent(JsonMap jsonMap) {
        super();
        try {
            this.contentData = new CompositeConfig(jsonMap);
            this.accessibilityData = new AccessibilityInfo(jsonMap);
            // style must be present as a map, because requireMap is called on it, and the type
            // inside it must be a string.
            JsonValue jsonValueC = jsonMap.c("style");
            JsonValue jsonValueC2 = jsonValueC.requireMap().c("type");
            ToggleKind.Companion.getClass();
            // Only the input is lowered: a type of "ABC" is compared as "abc" against each entry's
            // value, and Locale.ROOT keeps the lowering independent of the device language.
            String lowerCase = jsonValueC2.requireString().toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            Iterator it = ToggleKind.ENTRIES.iterator();
            Object next;
            // Linear search that leaves next null when no entry matches; the check below turns
            // that into a JsonException naming the rejected value.
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (!((ToggleKind) next).value.equals(lowerCase));
            ToggleKind toggleKind = (ToggleKind) next;
            if (toggleKind == null) {
                String message = StringHelper.join("Unknown ToggleType value: ", jsonValueC2);
                throw new JsonException(message, 0);
            }
            AbstractEventHandler abstractEventHandler2 = null;
            switch (toggleKind.ordinal()) {
                case 0:
                    // Ordinal 0: the on and off colors are parsed from the toggle_colors map of
                    // the style.
                    JsonMap jsonMapT0 = CollectionUtils.optMap(jsonValueC.requireMap(), "toggle_colors");
                    BorderConfig borderConfigP = EffectHandler.parse(jsonMapT0.c("on"));
                    BorderConfig borderConfigP2 = EffectHandler.parse(jsonMapT0.c("off"));
                    abstractEventHandler2 = new ColorToggleStyle(borderConfigP, borderConfigP2);
                    this.toggleStyle = abstractEventHandler2;
                    return;
                case 1:
                    // Ordinal 1: getClass fails with NullPointerException if b returned null for
                    // bindings. Otherwise the selected and unselected entries of that map are
                    // parsed into shapes.
                    JsonValue jsonValueB = jsonValueC.requireMap().b("bindings");
                    jsonValueB.getClass();
                    JsonMap jsonMapRequireMap = jsonValueB.requireMap();
                    abstractEventHandler2 = new BindingToggleStyle(new SelectionBinding(PayloadUtils.parseShapes(jsonMapRequireMap.b("selected")), PayloadUtils.parseShapes(jsonMapRequireMap.b("unselected"))));
                    this.toggleStyle = abstractEventHandler2;
                    return;
                default:
                    Unreachable.fail();
                    throw null;
            }
        } catch (Throwable th) {
            // Any failure, including the checked JsonException, leaves the constructor unwrapped,
            // so callers see the original exception type.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final List getHandlers() {
        // These casts rely on CompositeConfig having stored values of the matching types; any
        // other type fails here with ClassCastException.
        return (ArrayList) this.contentData.handlers;
    }

    @Override
    public final AccessibilityHint getAccessibilityHint() {
        return this.accessibilityData.hint;
    }

    @Override
    public final ComponentSettings getSettings() {
        return (ComponentSettings) this.contentData.settings;
    }

    @Override
    public final String getContentDescription() {
        return this.accessibilityData.contentDescription;
    }

    @Override
    public final ViewStore getType() {
        return (ViewStore) this.contentData.type;
    }

    @Override
    public final VisibilityInfo getVisibility() {
        return (VisibilityInfo) this.contentData.visibility;
    }

    @Override
    public final List getTriggers() {
        return (ArrayList) this.contentData.triggers;
    }

    @Override
    public final CornerShape getShape() {
        return (CornerShape) this.contentData.shape;
    }

    @Override
    public final List getBehaviors() {
        return (ArrayList) this.contentData.behaviors;
    }

    @Override
    public final BorderConfig getBorder() {
        return (BorderConfig) this.contentData.border;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
