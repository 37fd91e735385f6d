/*
 * Runs jeb.c on each jeb in a list, skipping any service whose ServiceConfigurationError is caused
 * by a SecurityException and rethrowing every other such error.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class ServicesInitializer extends h7c {

    @Override
    public final void initServices() {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new jeb[0]).iterator();
        } catch (Throwable th) {
            // A failure while building the iterator is rethrown as a ServiceConfigurationError
            // that keeps the original cause.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        while (iterator.hasNext()) {
            jeb service = (jeb) iterator.next();
            try {
                jeb.c(service);
            } catch (ServiceConfigurationError e) {
                // Services blocked by a SecurityException are skipped
                if (!(e.getCause() instanceof SecurityException)) {
                    throw e;
                }
            }
        }
    }
}
