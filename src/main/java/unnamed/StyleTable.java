/*
 * Pairs a text style with a HashMap of indexes.
 */
package unnamed;

import java.util.HashMap;

public final class StyleTable {
  public final TextStyleSpec style;
  /**
   * The field is a raw HashMap, so its key and value types are not checked here.
   */
  public final HashMap mapIndexes;

  public StyleTable(TextStyleSpec raw, HashMap mapIndexesSorted) {
    this.style = raw;
    this.mapIndexes = mapIndexesSorted;
  }
}
