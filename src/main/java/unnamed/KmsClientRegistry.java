/*
 * Holds a shared copy-on-write list of clients and a lookup that never returns normally. It throws
 * a GeneralSecurityException naming the URI when the list is empty, and otherwise throws what
 * unexpectedEntry builds from the iterator.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
    public static final CopyOnWriteArrayList kmsClients = new CopyOnWriteArrayList();

    public static void requireKmsClient(String keyUri) throws GeneralSecurityException {
        Iterator it = kmsClients.iterator();
        if (it.hasNext()) {
            throw MessageHelpers.unexpectedEntry(it);
        }
        throw new GeneralSecurityException("No KMS client does support: " + keyUri);
    }
}
