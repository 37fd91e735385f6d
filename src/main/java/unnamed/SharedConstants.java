/*
 * Holds a shared default schema created once when the interface initializes.
 */
package unnamed;

public interface SharedConstants
{
    MessageSchema defaultValue = ReflectionFactory.of(new KindSelector((byte) 20));
}
