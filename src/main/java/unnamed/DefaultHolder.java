/*
 * Exposes one shared DefaultValue, created once, as an interface constant.
 */
package unnamed;

public interface DefaultHolder {
    DefaultValue DEFAULT = new DefaultValue();
}
