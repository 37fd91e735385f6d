/*
 * Proxy selector that routes every non-null URI directly, with no proxy, shared through one
 * instance.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
   public static final NoProxySelector INSTANCE = new NoProxySelector();

   @Override
   public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
   }

   @Override
   public List select(URI uri) {
      // A null URI is reported to the logger and null is returned instead of a list.
      if (uri != null) {
         return CollectionUtils.listOf(Proxy.NO_PROXY);
      } else {
         AirshipLogger.reportNull("uri must not be null");
         return null;
      }
   }
}
