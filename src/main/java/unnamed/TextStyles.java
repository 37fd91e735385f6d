/*
 * Defines a default size of 32 and a default gap, and builds text color styles from the current
 * theme. `createTextStyle` reads `ThemeData` through the composer and builds the theme's base
 * `IndicatorPadding` once, caching it on that theme. It then applies up to three caller colors on
 * top, leaving the remaining slots unspecified.
 */
package unnamed;

public abstract class TextStyles {
   public static final float DEFAULT_GAP;
   public static final float DEFAULT_SIZE;

   static {
      DEFAULT_SIZE = 32.0F;
      DEFAULT_GAP = Defaults.SPACING;
   }

   public static IndicatorPadding createTextStyle(long color, long secondColor, long thirdColor, Composer composer, int defaultsMask) {
      // Bit 1 of `defaultsMask` replaces `color` with `UNSPECIFIED`; the second and third colors
      // are always used as given.
      if ((defaultsMask & 1) != 0) {
         color = Color2.UNSPECIFIED;
      }

      long unspecified = Color2.UNSPECIFIED;
      ThemeData theme = (ThemeData)composer.consume(ThemeLocal.KEY);
      IndicatorPadding result = theme.cachedStyles;
      // The base style is cached on the `ThemeData` object, so it is built once per theme instance
      // and reused on every later call.
      if (result == null) {
         long transparent = Color2.TRANSPARENT;
         long textColor = ThemeLocal.resolve(theme, Defaults.TEXT_ROLE);
         ColorRole primaryRole = Defaults.PRIMARY_ROLE;
         long primaryColor = ThemeLocal.resolve(theme, primaryRole);
         long primaryColor2 = ThemeLocal.resolve(theme, primaryRole);
         long secondaryColor = ThemeLocal.resolve(theme, Defaults.SECONDARY_ROLE);
         secondaryColor = Color2.applyAlpha(Defaults.SECONDARY_ALPHA, secondaryColor);
         ColorRole accentRole = Defaults.ACCENT_ROLE;
         long accentColor = ThemeLocal.resolve(theme, accentRole);
         float accentAlpha = Defaults.ACCENT_ALPHA;
         accentColor = Color2.applyAlpha(accentAlpha, accentColor);
         long accentColor2 = Color2.applyAlpha(accentAlpha, ThemeLocal.resolve(theme, accentRole));
         // Slots 1 and 5 hold transparent. The primary color fills slots 3 and 4. The secondary
         // color with alpha fills slot 6, and the accent color with alpha fills slots 7 and 8.
         result = new IndicatorPadding(transparent, textColor, primaryColor, primaryColor2, transparent, secondaryColor, accentColor, accentColor2);
         theme.cachedStyles = result;
      }

      // The three caller colors override the first three slots; the other five are passed as
      // `UNSPECIFIED`.
      return result.apply(
         color,
         secondColor,
         thirdColor,
         unspecified,
         unspecified,
         unspecified,
         unspecified,
         unspecified
      );
   }
}
