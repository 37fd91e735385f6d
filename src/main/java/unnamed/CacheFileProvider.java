/*
 * Contract for fetching a cached File by key and storing one using a Config.
 */
package unnamed;

import java.io.File;

public interface CacheFileProvider {
   File getFile(CacheKey key);

   void putFile(CacheKey key, Config config);
}
