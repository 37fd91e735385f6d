/*
 * A mutable holder for a single String, which stays null until assigned.
 */
package unnamed;

public final class StringHolder {
    public String text;
}
