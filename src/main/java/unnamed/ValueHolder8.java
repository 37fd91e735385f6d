/*
 * Holds one object reference, set once at construction.
 */
package unnamed;

public final class ValueHolder8 {

	public final Object value;

	public ValueHolder8(Object value) {
		this.value = value;
	}
}
