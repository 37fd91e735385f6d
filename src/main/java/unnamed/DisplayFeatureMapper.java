/*
 * Function that casts its argument to `SidecarDisplayFeature` and converts it with
 * `SidecarConverter`; any other argument type throws `ClassCastException`.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class DisplayFeatureMapper implements Function1 {
  @Override
  public final Object invoke(Object obj) {
    return SidecarConverter.convert((SidecarDisplayFeature) obj);
  }
}
