/*
 * w1c subclass with two constructors: no arguments, or k2c preferences passed up.
 */
package unnamed;

public final class DefaultMessageBuilder extends w1c {
    public DefaultMessageBuilder() {
    }

    public DefaultMessageBuilder(k2c preferences) {
        super(preferences);
    }
}
