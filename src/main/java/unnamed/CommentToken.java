/*
 * Comment token that gathers characters in a buffer and prints them between <!-- and -->.
 */
package unnamed;

public final class CommentToken extends TokenBase {
	public final Callback2 buffer;

	public CommentToken() {
		super(4);
		this.buffer = new Callback2((byte)10, false);
	}

	@Override
	public final void reset() {
		// Both positions go to -1 and the buffer is emptied, so the token can be reused.
		this.startPos = -1;
		this.endPos = -1;
		this.buffer.clear();
	}

	public final void appendChar(char astralcharacter) {
		this.buffer.append(astralcharacter);
	}

	@Override
	public final String toString() {
		return "<!--" + this.buffer.build() + "-->";
	}
}
