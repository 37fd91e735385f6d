/*
 * Builds a lookup table from AdEvent.AdEventType ordinals to small case numbers 1 to 7, for
 * switching over ad event types. Types not listed keep slot value 0. Each assignment is guarded
 * against NoSuchFieldError, so a constant that is missing at runtime leaves its slot at 0 and
 * class initialization does not fail.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public abstract class AdEventSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // The table is sized from the runtime enum, so any ordinal can index it without going out of
      // bounds.
      int[] mapping = new int[AdEvent.AdEventType.values().length];
      try {
         mapping[AdEvent.AdEventType.LOADED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[AdEvent.AdEventType.STARTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[AdEvent.AdEventType.AD_PROGRESS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[AdEvent.AdEventType.SKIPPED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[AdEvent.AdEventType.CONTENT_RESUME_REQUESTED.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[AdEvent.AdEventType.CLICKED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[AdEvent.AdEventType.TAPPED.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
