/*
 * Holds five optional animation values and exposes them through the valueMap override of
 * StateUtils; any field never assigned stays null and is still put into the map under its key.
 */
package unnamed;

import java.util.HashMap;

public final class AnimatedViewState
  extends StateUtils {
  public Long duration = null;
  public Long delay = null;
  public Long translationY = null;
  public Long alpha = null;
  public Long scale = null;

  
  public AnimatedViewState(byte by) {
    super(by);
  }
  
  @Override
  public final HashMap valueMap() {
    // A new map is built on each call, with keys in field order: 0 duration, 1 delay, 2
    // translationY, 3 alpha and 4 scale.
    HashMap<Integer,  Long> hashMap = new HashMap<>();
    hashMap.put(0, this.duration);
    hashMap.put(1, this.delay);
    hashMap.put(2, this.translationY);
    hashMap.put(3, this.alpha);
    hashMap.put(4, this.scale);
    return hashMap;
  }
}
