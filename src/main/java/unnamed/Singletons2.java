/*
 * Holds one shared Helper and one Serializer, both created when the class loads.
 */
package unnamed;

public abstract class Singletons2 {
    public static final Helper HELPER = new Helper((byte) 5);
    public static final Serializer SERIALIZER = new Serializer((byte) 9);
}
