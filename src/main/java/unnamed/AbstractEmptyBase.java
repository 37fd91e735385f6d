/*
 * Abstract base class that implements EmptyBaseContract and declares no members of its own.
 */
package unnamed;

public abstract class AbstractEmptyBase implements EmptyBaseContract {
}
