/*
 * Final subclass that hands a Set straight to AbstractEventHandler's constructor.
 */
package unnamed;

import java.util.Set;

public final class ValueSet extends AbstractEventHandler {
    public ValueSet(Set set) {
        super(set);
    }
}
