/*
 * Holds a type-parameter index; toString builds its text from an error prefix, the index and a
 * closing bracket.
 */
package unnamed;

public final class ErrorTypeParameter implements TypeParameterRef {
	public final int index;

	public ErrorTypeParameter(int index) {
		this.index = index;
	}

	@Override
	public final String toString() {
		return StringBuilders.appendAndClose(new StringBuilder("[Error type parameter "), this.index, ']');
	}
}
