/*
 * Creates a ydf from an AppUtils and may fail with GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    ydf createPrimitive(AppUtils appUtils) throws GeneralSecurityException;
}
