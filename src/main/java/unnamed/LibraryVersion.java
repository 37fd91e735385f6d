/*
 * Value type pairing a library name with a version that must not be null, with field-based equals,
 * hashCode and toString.
 */
package unnamed;

public final class LibraryVersion {
	public final String libraryName;
	public final String version;

	public LibraryVersion(String libraryName, String str) {
		this.libraryName = libraryName;
		if (str != null) {
			this.version = str;
		} else {
			// A null version is reported first and then raises NullPointerException through throw
			// null. The library name is not checked, yet equals and hashCode dereference it.
			ErrorReporter.reportNull("Null version");
			throw null;
		}
	}

	@Override
	public final boolean equals(Object o) {
		boolean z;
		if (o == this) {
			z = true;
		} else if (o instanceof LibraryVersion) {
			LibraryVersion object = (LibraryVersion) o;
			if (!this.libraryName.equals(object.libraryName) || !this.version.equals(object.version)) {
				z = false;
			} else {
				z = true;
			}
		} else {
			z = false;
		}
		return z;
	}

	@Override
	public final int hashCode() {
		// XORs the name's hash with 1000003, multiplies the result by 1000003, then XORs in the
		// version's hash.
		return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
		sb.append(this.libraryName);
		sb.append(", version=");
		return StringBuilderUtils.appendAndFinish(sb, this.version, "}");
	}
}
