/*
 * Declares a single query for whether an implementer is enabled.
 */
package unnamed;

public interface Toggleable {

    boolean isEnabled();
}
