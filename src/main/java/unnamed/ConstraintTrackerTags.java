/*
 * Holds the prefixed log tag used for constraint tracker logging.
 */
package unnamed;

public abstract class ConstraintTrackerTags {
   public static final String TAG = Logger4.tagWithPrefix("ConstraintTracker");

}
