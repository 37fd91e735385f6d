/*
 * Holds a fixed, read-only table from numeric log source ids to their names, and reports the fully
 * qualified type name under which that table is known.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;

public final class FirebasePerfLogSource extends IconsKt {
   public static FirebasePerfLogSource INSTANCE;
   public static final Map LOG_SOURCE_NAMES;


   static {
      AbstractMap names = new LogSourceNameMap();
      names.put(461L, "FIREPERF_AUTOPUSH");
      names.put(462L, "FIREPERF");
      names.put(675L, "FIREPERF_INTERNAL_LOW");
      names.put(676L, "FIREPERF_INTERNAL_HIGH");
      // The local map is wrapped as unmodifiable, so the shared static table cannot be changed
      // through LOG_SOURCE_NAMES after class initialisation.
      LOG_SOURCE_NAMES = Collections.unmodifiableMap(names);
   }

   @Override
   public final String getTypeName() {
      return "com.google.firebase.perf.LogSourceName";
   }
}
