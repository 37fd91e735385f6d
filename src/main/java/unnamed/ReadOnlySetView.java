/*
 * Wraps a Set by handing it to AbstractEventHandler, adding no behaviour of its own.
 */
package unnamed;

import java.util.Set;

public final class ReadOnlySetView extends AbstractEventHandler {
    public ReadOnlySetView(Set set) {
        super(set);
    }
}
