/*
 * Captures the runtime, the activity manager and a memory snapshot that is filled once, at
 * construction.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryInfoProvider {
  public final ActivityManager activityManager;
  public final ActivityManager.MemoryInfo memoryInfo;
  public final Runtime runtime;

  static {
    // Runs once when the class loads, before any instance exists.
    Logger4.ensureLoaded();
  }

  public MemoryInfoProvider(Context context) {
    this.runtime = Runtime.getRuntime();
    this.activityManager = (ActivityManager) context.getSystemService("activity");
    this.memoryInfo = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(memoryInfo);
  }
}
