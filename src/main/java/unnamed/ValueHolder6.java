/*
 * Holds one `ValueContent` reference, set once at construction and never reassigned.
 */
package unnamed;

public final class ValueHolder6 {
  public final ValueContent value;

  public ValueHolder6(ValueContent valueContent) {
    this.value = valueContent;
  }
}
