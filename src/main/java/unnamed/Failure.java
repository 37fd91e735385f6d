/*
 * A failure result identified only by its code string. Equality, hash and text are all derived
 * from that code, so Failure("x") equals any other Failure("x") and prints as Failure(code=x).
 */
package unnamed;

public final class Failure extends ResultBase {
	public final String code;

	public Failure(String code) {
		this.code = code;
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof Failure) {
				Failure failure = (Failure)other;
				// A null code throws NullPointerException here and in hashCode.
				if (this.code.equals(failure.code)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public final int hashCode() {
		return this.code.hashCode();
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("Failure(code=");
		builder.append(this.code);
		builder.append(")");
		return builder.toString();
	}
}
