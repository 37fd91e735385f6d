/*
 * Holds a string key and a ValueSpec in final fields; neither is checked for null.
 */
package unnamed;

public final class NamedValue {
	public final String key;
	public final ValueSpec value;

	public NamedValue(String key, ValueSpec value) {
		this.key = key;
		this.value = value;
	}
}
