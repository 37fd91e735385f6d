/*
 * Copies shape and corner token values from ShapeTokenValues into this class's own static fields
 * once, when the class initializes. The same static block then checks a fixed percentage of 100
 * against the range 0 to 100.
 */
package unnamed;

public abstract class ProgressTokens {

   public static final ShapeToken largeShape;
   public static final ShapeToken smallShape;
   public static final ShapeToken noneShape;
   public static final ShapeToken largeTopShape;
   public static final ShapeToken mediumShape;
   public static final ShapeToken extraLargeTopShape;
   public static final ShapeToken extraSmallShape;
   public static final ShapeToken extraLargeShape;
   public static final CornerValue fullCorner;

   static {
      largeShape = ShapeTokenValues.largeShape;
      smallShape = ShapeTokenValues.smallShape;
      noneShape = ShapeTokenValues.noneShape;
      largeTopShape = ShapeTokenValues.largeTopShape;
      mediumShape = ShapeTokenValues.mediumShape;
      extraLargeTopShape = ShapeTokenValues.extraLargeTopShape;
      extraSmallShape = ShapeTokenValues.extraSmallShape;
      extraLargeShape = ShapeTokenValues.extraLargeShape;
      fullCorner = ShapeTokenValues.fullCorner;

      float percent = 100.0F;
      // Float.compare is used for both bounds; 100 lies inside the range, so class loading passes
      // this check.
      if (Float.compare(percent, 0.0F) < 0 || Float.compare(percent, 100.0F) > 0) {
         ThrowHelpers.throwIllegalArgument("The percent should be in the range of [0, 100]");
      }
   }

}
