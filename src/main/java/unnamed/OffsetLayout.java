/*
 * Places a row of items into output positions. kind picks one of two layouts, and layoutDirection
 * switches between placing items in index order and in reverse index order. Items are packed edge
 * to edge with no gaps, so each position is the previous one plus that item's size.
 */
package unnamed;

public final class OffsetLayout implements pw {
    public final byte kind;

    public OffsetLayout(byte kind) { this.kind = kind; }

    @Override
    public void d(oq2 arrangement, int totalSize, int[] sizes,
                  tp5 layoutDirection, int[] outPositions) {
        switch (kind) {
            case 0 -> {
                // Ltr: items packed to the end; otherwise laid out backwards from 0
                if (layoutDirection == tp5.Ltr) {
                    int totalItemSize = 0;
                    for (int s : sizes) totalItemSize += s;
                    // Example: totalSize 100 and sizes [20, 30] add up to 50, so positions become
                    // [50, 70].
                    int currentPos = totalSize - totalItemSize;
                    for (int i = 0, n = sizes.length; i < n; i++) {
                        outPositions[i] = currentPos;
                        currentPos += sizes[i];
                    }
                } else {
                    int currentPos = 0;
                    // The last item starts at 0: for sizes [20, 30], index 1 gets 0 and index 0
                    // gets 30.
                    for (int i = sizes.length - 1; i >= 0; i--) {
                        outPositions[i] = currentPos;
                        currentPos += sizes[i];
                    }
                }
            }
            default -> {
                // Ltr: items packed from 0; otherwise laid out backwards from the end
                if (layoutDirection == tp5.Ltr) {
                    int currentPos = 0;
                    for (int i = 0, n = sizes.length; i < n; i++) {
                        outPositions[i] = currentPos;
                        currentPos += sizes[i];
                    }
                } else {
                    int totalItemSize = 0;
                    for (int s : sizes) totalItemSize += s;
                    // For totalSize 100 and sizes [20, 30]: index 1 starts at 50 and index 0 at
                    // 80, so the first item ends at 100.
                    int currentPos = totalSize - totalItemSize;
                    for (int i = sizes.length - 1; i >= 0; i--) {
                        outPositions[i] = currentPos;
                        currentPos += sizes[i];
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return "";
    }
}
