/*
 * Brush that paints one packed long color. Applying it scales the color's alpha by the given
 * factor and passes the color to drawScope.p, and calls r(null) when the scope's d field is
 * non-null. Equality and hashing use the color value.
 */
package unnamed;

import android.graphics.Shader;

public final class SolidColor extends Brush {

  public final long value;

  public SolidColor(long value) {
    this.value = value;
  }

  @Override
  public final void d(float alpha, long size, DrawScope drawScope) {
    drawScope.n(1.0f);
    float f = alpha;
    long color = value;
    // The alpha is rescaled only when the factor is not 1. For example, alpha 0.8 with factor 0.5
    // passes a color with alpha 0.4.
    if (f != 1.0f) {
      color = Color2.withAlpha(Color2.alpha(color) * f, color);
    }
    drawScope.p(color);
    Object shader = drawScope.d;
    if ((Shader) shader != null) {
      drawScope.r(null);
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof SolidColor) {
      int i = Color2.initToken;
      return LongValue.areEqual(value, ((SolidColor) obj).value);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int i = Color2.initToken;
    return Long.hashCode(value);
  }

  @Override
  public final String toString() {
    return IndentKt.concat("SolidColor(value=", Color2.colorString(value), ")");
  }
}
