/*
 * Declares a load that may throw IOException and a release step.
 */
package unnamed;

import java.io.IOException;

public interface RetryableLoader {
  Object load() throws IOException;

  void release();

}
