/*
 * Exposes a fixed starting id of zero, assigned once when the class initializes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class Sequence {
  public static final int INITIAL_ID;

  static {
    INITIAL_ID = 0;
    new AtomicInteger(1);
  }
}
