/*
 * Filter that produces its `FlexibleType` by applying the transform function, supplied at
 * construction, to the input. A null input is rejected before the transform runs.
 */
package unnamed;

import java.util.List;

public class ResultFilter extends BaseFilter {
  public final Function1 transform;

  public ResultFilter(List list, Function1 function1) {
    super(list);
    this.transform = function1;
  }

  @Override // unnamed.BaseFilter
  public final FlexibleType filter(TypeInput typeInput) {
    // `getClass()` throws `NullPointerException` for a null input.
    typeInput.getClass();
    // The transform must return a `FlexibleType`, otherwise the cast throws `ClassCastException`.
    FlexibleType flexibleType = (FlexibleType) this.transform.invoke(typeInput);
    if (!FlexibleTypes.isBasic(flexibleType)
        && !FlexibleTypes.isSpecial(flexibleType)
        && !FlexibleTypes.hasFeature(flexibleType, FeatureFlags.FLAG_W.value)
        && !FlexibleTypes.hasFeature(flexibleType, FeatureFlags.FLAG_X.value)
        && !FlexibleTypes.hasFeature(flexibleType, FeatureFlags.FLAG_Y.value)) {
      FlexibleTypes.hasFeature(flexibleType, FeatureFlags.FLAG_Z.value);
    }
    return flexibleType;
  }
}
