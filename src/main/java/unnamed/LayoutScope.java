/*
 * layout forwards to buildLayout, passing null as its first function argument.
 */
package unnamed;

import java.util.Map;

public interface LayoutScope extends DensityScope {
  default MeasureResult layout(int i, int i2, Map map, Function1 function1) {
    return buildLayout(i, i2, map, null, function1);
  }

  MeasureResult buildLayout(int i, int i2, Map map, Function1 function1, Function1 function12);
}
