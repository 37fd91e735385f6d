/*
 * Mutable box for a single boolean, which is false until assigned.
 */
package unnamed;

public final class BooleanHolder {

    public boolean value;
}
