/*
 * Holds one RegistryMap, created for each instance.
 */
package unnamed;

public final class ObjectRegistry {

	public final RegistryMap registry = new RegistryMap();
}
