/*
 * Adds nothing to BaseBinding; the constructor passes the registry and scope straight through.
 */
package unnamed;

public final class SimpleBinding extends BaseBinding {
    
 public SimpleBinding(Registry registry, Scope3 scope3) {
     super(registry, scope3);
     }
}
