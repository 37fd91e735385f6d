/*
 * Finds primitive constructors by the pair of parameter class and requested primitive class. The
 * maps are copied from the builder at construction, so later changes to the builder's maps do not
 * affect lookups. A missing pair raises GeneralSecurityException instead of returning null.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class PrimitiveRegistry {
    public final HashMap primitiveConstructors;
    public final HashMap keyManagers;

    public PrimitiveRegistry(RegistryBuilder builder) {
        this.primitiveConstructors = new HashMap((HashMap) builder.constructors);
        this.keyManagers = new HashMap((HashMap) builder.managers);
    }

    public final Object getPrimitive(AppUtils parameters, Class primitiveClass) throws GeneralSecurityException {
        // The key uses the parameters' runtime class, so a subclass instance does not match an
        // entry registered for its superclass.
        PrimitiveKey key = new PrimitiveKey(parameters.getClass(), primitiveClass);
        if (!this.primitiveConstructors.containsKey(key)) {
            String data = key.toString();
            // Presizes the builder for the key text plus the fixed message text around it.
            int capacity = data.length() + 102;
            String message = Strings2.appendAll(new StringBuilder(capacity), "No PrimitiveConstructor for ", data,
                    " available, see https://developers.google.com/tink/faq/registration_errors");
            throw new GeneralSecurityException(message);
        }
        // The registered constructor receives the same parameters object that was used to build
        // the key.
        return ((KeyTypeRegistration) this.primitiveConstructors.get(key)).constructor.constructPrimitive(parameters);
    }
}
