/*
 * Provider that reads the source's value field on each getValue call, not at construction.
 */
package unnamed;

public final class SourceValueProvider implements Provider3 {
	public final ValueSource source;

	public SourceValueProvider(ValueSource source) {
		this.source = source;
	}

	@Override
	public final Object getValue() {
		return this.source.value;
	}
}
