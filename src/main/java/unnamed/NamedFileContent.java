/*
 * File payload pairing a filename with raw bytes, compared by filename and byte content.
 */
package unnamed;

import java.util.Arrays;

public final class NamedFileContent extends FilePayload {
	public final byte[] contents;
	public final String filename;

	public NamedFileContent(String filename, byte[] array) {
		this.filename = filename;
		// The array is stored as given, so later changes by the caller show up in equals, hashCode
		// and toString.
		this.contents = array;
	}

	@Override
	public boolean equals(Object other) {
		boolean result = true;
		if(other != ((Object)this)) {
			if(!(other instanceof FilePayload)) {
				result = false;
			} else {
				NamedFileContent file = (NamedFileContent) other;
				byte[] otherContents = other instanceof NamedFileContent ? ((NamedFileContent)other).contents : file.contents;
				if(this.filename.equals(file.filename) && Arrays.equals(this.contents, otherContents)) {
					result = true;
				} else {
					return false;
				}
			}
		}

		return result;
	}

	@Override
	public int hashCode() {
		// Multiplication binds before XOR: the filename hash is XORed with 0xF4243, multiplied by
		// 1000003, then XORed with the content hash.
		return Arrays.hashCode(this.contents) ^ (this.filename.hashCode() ^ 0xF4243) * 1000003;
	}

	@Override
	public String toString() {
		String name = this.filename;
		return "File{filename=" + name + ", contents=" + Arrays.toString(this.contents) + "}";
	}
}
