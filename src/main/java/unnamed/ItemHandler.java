/*
 * Callback that handles an item of a given th5 type together with its argument list and returns a
 * result.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemHandler {
    Object handle(th5 type, ArrayList arguments);
}
