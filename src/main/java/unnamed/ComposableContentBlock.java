/*
 * A Compose content lambda that reads the theme colors from LocalTheme. It renders a remembered
 * ContentBlockLambda of theme and content through AppUtils.ProvideColor with timeoutMillis. When
 * the composer's check on the changed flags fails, the else branch runs instead.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposableContentBlock implements Function2 {
   public final long timeoutMillis;
   public final IndicatorAnimation theme;
   public final ln1 content;

   public ComposableContentBlock(long timeoutMillis, IndicatorAnimation theme, ln1 content) {
      this.timeoutMillis = timeoutMillis;
      this.theme = theme;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // The second argument is true unless the low two bits of changed equal 2. For example,
      // changed=2 gives false, while 0 or 3 give true.
      if (composer.N(changed & 1, (changed & 3) != 2)) {
         ColorSet colors = ((ThemeTokens)composer.j(ThemeLocals.LocalTheme)).colors;
         // The fixed key 417635459 identifies this remembered lambda in the composer.
         ln1 lambda = ResultUtils.rememberLambda(417635459, new ContentBlockLambda(this.theme, this.content, (byte)0), composer);
         AppUtils.ProvideColor(this.timeoutMillis, colors, lambda, composer, 384);
      } else {
         composer.Q();
      }

      return Unit.a;
   }
}
