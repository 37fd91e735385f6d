/*
 * Holds one process-wide, insertion-ordered set in a static field.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class SharedSetHolder {

    public static final LinkedHashSet SHARED_SET = new LinkedHashSet();
}
