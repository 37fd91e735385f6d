/*
 * Static table that turns each TagType ordinal into a case number from 1 to 7 for switch
 * statements, and ordinals left out stay 0.
 */
package unnamed;

import de.calteto.android.base.consts.TagType;

public abstract class TagTypeSwitchMapping {
   public static final int[] $EnumSwitchMapping$0;


   static {
      int[] mapping = new int[TagType.values().length];
      // Each entry is guarded on its own, so a constant missing from the TagType present at
      // runtime leaves its slot at 0 instead of failing the whole initialisation.
      try {
         mapping[TagType.STATION_CITY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[TagType.STATION_COUNTRY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[TagType.STATION_LANGUAGE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[TagType.PODCAST_LANGUAGE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[TagType.STATION_GENRE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[TagType.STATION_TOPIC.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[TagType.PODCAST_CATEGORY.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
