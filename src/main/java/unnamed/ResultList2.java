/*
 * Result holding a read-only view of the given list; later changes made through that ArrayList
 * still show through items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultList2 extends ResultBase {
    public final List items;

    public ResultList2(ArrayList arrayList) {
        this.items = Collections.unmodifiableList(arrayList);
    }
}
