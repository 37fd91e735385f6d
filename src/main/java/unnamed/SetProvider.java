/*
 * Single-method contract that supplies an untyped Set on request.
 */
package unnamed;

import java.util.Set;

public interface SetProvider {
   Set getSet();
}
