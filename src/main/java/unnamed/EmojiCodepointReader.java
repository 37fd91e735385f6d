/*
 * Tracks a position in an EmojiNode tree that starts at a root, and tells whether the current node
 * calls for emoji presentation.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiCodepointReader {

	public final EmojiNode root;
	public EmojiNode current;
	public int variationSelector;
	public int count;
	public byte state = 1;
	public EmojiNode pendingNode;

	public EmojiCodepointReader(EmojiNode node) {
		this.root = node;
		this.current = node;
	}

	public final void reset() {
		// variationSelector and pendingNode are left as they are.
		this.state = 1;
		this.current = this.root;
		this.count = 0;
	}

	public final boolean isEmojiPresentation() {
		TableView data = this.current.data.getTable();
		int off = data.getOffset(6);
		// A zero offset means the table has no such field, so only the selector decides.
		if (off != 0 && ((ByteBuffer) data.buffer).get(off + data.base) != 0) {
			return true;
		}
		// 65039 is U+FE0F, the emoji presentation selector
		return this.variationSelector == 65039;
	}
}
