/*
 * A function from a list to a single value.
 */
package unnamed;

import java.util.List;

public interface ListMapper {
    Object apply(List list);
}
