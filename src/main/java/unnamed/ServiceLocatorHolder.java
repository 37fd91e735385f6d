/*
 * Resolves instances through a static, process-wide locator. resolve finds the definition
 * registered for a class, then has the builder's scope for that definition create the instance.
 * serviceLocator must be assigned before resolve is called, or LocatorNotInitializedException is
 * thrown; a class with no definition throws MissingDefinitionException.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ServiceLocatorHolder {
    public static HandlerHolder3 serviceLocator = null;
    public static final LinkedHashSet initializedTypes = new LinkedHashSet();
    public static final Object lock = new Object();
    public static final ServiceLocatorHolder INSTANCE = new ServiceLocatorHolder();

    public static Object resolve(KClass kClass) {
        kClass.getClass();
        HandlerHolder3 locator = serviceLocator;
        if (locator == null) {
            throw new LocatorNotInitializedException("ServiceLocator is not initialized!");
        }
        ServiceDefinition definition = locator.findDefinition(kClass);
        if (definition != null) {
            return ((BuilderHolder) locator.builder).scopeFor(definition.scope).create(definition);
        }
        throw new MissingDefinitionException(kClass.u());
    }
}
