/*
 * A single action with no arguments and no result, run through perform.
 */
package unnamed;

public interface Performable {
    void perform();
}
