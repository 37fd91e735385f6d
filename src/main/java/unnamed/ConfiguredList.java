/*
 * Passes a result list to ResultFilter with a handler built from the given scope, and keeps that
 * scope as a field.
 */
package unnamed;

import java.util.List;

public final class ConfiguredList extends ResultFilter {
    public final FlexibleType scope;

    public ConfiguredList(List resultList, FlexibleType scope) {
        super(resultList, new HandlerBlock((byte) 2, scope));
        this.scope = scope;
    }
}
