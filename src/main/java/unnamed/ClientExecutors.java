/*
 * Holds two shared thread pools for client work.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ClientExecutors {

  /**
   * With a SynchronousQueue nothing waits in a queue, so a task that finds no idle thread starts a
   * new one; threads above the two core threads end after 10 idle seconds.
   */
  public static final ThreadPoolExecutor defaultExecutor =
      new ThreadPoolExecutor(2,
                             Integer.MAX_VALUE,
                             10L,
                             TimeUnit.SECONDS,
                             new SynchronousQueue<Runnable>(),
                             new NamedThreadFactory("ClientDefault", (byte) 0));

  /**
   * Runs tasks one at a time in submission order.
   */
  public static final ExecutorService singleExecutor =
      Executors.newSingleThreadExecutor(new NamedThreadFactory("ClientSingle", (byte) 0));
}
