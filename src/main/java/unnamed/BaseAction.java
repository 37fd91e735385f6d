/*
 * Abstract base for ActionContract implementations that adds no members.
 */
package unnamed;

public abstract class BaseAction implements ActionContract {
}
