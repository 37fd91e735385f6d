/*
 * Declares an abstract CounterBase subclass whose implementers report an int count.
 */
package unnamed;

public abstract class AbstractCounter extends CounterBase {
    public abstract int getCount();
}
