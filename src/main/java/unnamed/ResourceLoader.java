/*
 * Opens a classpath resource as a stream, returning null when it is not found.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import lombok.SneakyThrows;

public final class ResourceLoader {
    @SneakyThrows
    public static InputStream openResource(String name) {
        ClassLoader loader = ResourceLoader.class.getClassLoader();
        // Without a class loader, the system loader is used instead.
        if (loader == null)
            return ClassLoader.getSystemResourceAsStream(name);

        URL url = loader.getResource(name);
        if (url == null)
            return null;

        // Wrapped for Firebase Performance monitoring; caches are off so each call reads the
        // resource afresh.
        URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        connection.setUseCaches(false);
        return connection.getInputStream();
    }
}
