/*
 * Immutable byte string formed by joining two ByteStringData children. Reads, copies, hashing and
 * writes go to the left or right child by comparing offsets with leftLength, and a range that
 * straddles the boundary is split in two. Depth and total length are fixed in the constructor, and
 * isBalanced compares the length with a Fibonacci bound for that depth. contentEquals walks both
 * strings leaf by leaf with LeafIterator. newInput flattens the leaves in order into ByteBuffers,
 * which are read through a BufferChainStream.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class RopeByteString extends ByteStringData {
    /**
     * Length thresholds per depth used by isBalanced. A rope of depth 5 counts as balanced only
     * when it holds at least 8 bytes.
     */
    public static final int[] FIBONACCI = {
            1, 1, 2, 3, 5, 8, 13, 21, 34, 55, 89, 144, 233, 377, 610, 987, 1597, 2584, 4181, 6765, 10946,
            17711, 28657, 46368, 75025, 121393, 196418, 317811, 514229, 832040, 1346269, 2178309,
            3524578, 5702887, 9227465, 14930352, 24157817, 39088169, 63245986, 102334155, 165580141,
            267914296, 433494437, 701408733, 1134903170, 1836311903, Integer.MAX_VALUE
    };
    public final int totalLength;
    public final ByteStringData left;
    public final ByteStringData right;
    public final int leftLength;
    public final int depth;

    public RopeByteString(ByteStringData left, ByteStringData right) {
        this.left = left;
        this.right = right;
        leftLength = left.size();
        totalLength = right.size() + leftLength;
        // Depth is one more than the deeper child, so joining two leaves of depth 0 gives depth 1
        // if leaves report 0.
        depth = Math.max(left.treeDepth(), right.treeDepth()) + 1;
    }

    public static int maxLengthForDepth(int depth) {
        // Depths past the table return Integer.MAX_VALUE, so only a rope of that exact length
        // could pass isBalanced there.
        if (depth >= FIBONACCI.length) {
            return Integer.MAX_VALUE;
        }
        return FIBONACCI[depth];
    }

    @Override
    public byte byteAt(int index) {
        // The index is not range-checked here. Indices at or past leftLength are shifted into the
        // right child, for example leftLength 10 and index 12 read right byte 2.
        if (index < leftLength) {
            return left.byteAt(index);
        } else {
            return right.byteAt(index - leftLength);
        }
    }

    @Override
    public int size() {
        return totalLength;
    }

    @Override
    public ByteStringData substring(int start, int end) {
        return boundedSubstring(start, end);
    }

    @Override
    public ByteStringData boundedSubstring(int start, int end) {
        final int subLength = ByteStringData.checkRange(start, end, totalLength);
        // An empty range gives the shared EMPTY, and the full range returns this rope itself.
        if (subLength == 0) {
            return ByteStringData.EMPTY;
        }
        if (subLength == totalLength) {
            return this;
        }
        // A range inside one child is delegated to that child. Otherwise it is split, for example
        // leftLength 10 with start 8 and end 13 joins left[8,10) and right[0,3).
        if (end <= leftLength) {
            return left.substring(start, end);
        }
        if (start >= leftLength) {
            return right.substring(start - leftLength, end - leftLength);
        }

        final ByteStringData newLeft = left.substring(start, left.size()), newRight = right.substring(0, end - leftLength);
        return new RopeByteString(newLeft, newRight);
    }

    @Override
    public void copyBytes(int sourceOffset, byte[] target, int targetOffset, int length) {
        if (sourceOffset + length <= leftLength) {
            left.copyBytes(sourceOffset, target, targetOffset, length);
        } else if (sourceOffset >= leftLength) {
            right.copyBytes(sourceOffset - leftLength, target, targetOffset, length);
        } else {
            // The local leftLength shadows the field and is the number of bytes taken from the
            // left child. For example, offset 8 and a field value of 10 copy 2 bytes from the left
            // and the rest from the right.
            final int leftLength = this.leftLength - sourceOffset;
            left.copyBytes(sourceOffset, target, targetOffset, leftLength);
            right.copyBytes(0, target, targetOffset + leftLength, length - leftLength);
        }
    }

    @Override
    public Iterator iterator() {
        return new RopeByteCursor(this);
    }

    @Override
    public void writeTo(AbstractEventHandler output) {
        // Left is written before right, so the output order matches byte order.
        left.writeTo(output);
        right.writeTo(output);
    }

    @Override
    public boolean contentEquals(ByteStringData other) {
        // Compares the overlapping part of the current leaves on each pass, then moves to the next
        // leaf on whichever side ran out. The loop ends on this rope's totalLength only.
        final LeafIterator ourIterator = new LeafIterator(this), theirIterator = new LeafIterator(other);
        FlatByteString ourCurrentLeaf = ourIterator.nextLeaf(), theirCurrentLeaf = theirIterator.nextLeaf();
        int ourCurrentOffset = 0, theirCurrentOffset = 0;
        int bytesComparedSoFar = 0;
        while (true) {
            final int ourBytesRemaining = ourCurrentLeaf.size() - ourCurrentOffset;
            final int theirBytesRemaining = theirCurrentLeaf.size() - theirCurrentOffset;
            // If our leaf has 4 bytes left and theirs has 6, 4 bytes are compared. Our side then
            // takes its next leaf, and their offset advances by 4.
            final int bytesToCompare = Math.min(ourBytesRemaining, theirBytesRemaining);
            final boolean stillEqual =
                    ourCurrentOffset == 0
                            ? ourCurrentLeaf.rangeEquals(theirCurrentLeaf, theirCurrentOffset, bytesToCompare)
                            : theirCurrentLeaf.rangeEquals(ourCurrentLeaf, ourCurrentOffset, bytesToCompare);
            if (!stillEqual) {
                return false;
            }
            bytesComparedSoFar += bytesToCompare;
            if (bytesComparedSoFar >= totalLength) {
                // Reaching exactly totalLength means every byte matched. Going past it falls to
                // throwIllegalState.
                if (bytesComparedSoFar == totalLength) {
                    return true;
                }
                ResponseParser.throwIllegalState();
                return false;
            }
            if (bytesToCompare == ourBytesRemaining) {
                ourCurrentLeaf = ourIterator.nextLeaf();
                ourCurrentOffset = 0;
            } else {
                ourCurrentOffset += bytesToCompare;
            }
            if (bytesToCompare == theirBytesRemaining) {
                theirCurrentLeaf = theirIterator.nextLeaf();
                theirCurrentOffset = 0;
            } else {
                theirCurrentOffset += bytesToCompare;
            }
        }
    }

    @Override
    public int partialHash(int hash, int offset, int length) {
        // The hash is threaded left to right. The left part's result seeds the right part, so a
        // split range hashes like a contiguous one.
        if (offset + length <= leftLength) {
            return left.partialHash(hash, offset, length);
        }
        if (offset >= leftLength) {
            return right.partialHash(hash, offset - leftLength, length);
        }
        final int leftLength = this.leftLength - offset;
        final int partialHash = left.partialHash(hash, offset, leftLength);
        return right.partialHash(partialHash, 0, length - leftLength);
    }

    @Override
    public ByteSource newInput() {
        ArrayList<ByteBuffer> byteBuffers = new ArrayList<>();
        // The stack holds the ancestors whose right subtrees are still unvisited. Pushing this
        // rope and its left spine reaches the leftmost leaf.
        final ArrayDeque<RopeByteString> stack = new ArrayDeque<>(depth);
        stack.push(this);
        ByteStringData node;
        RopeByteString rope;
        for (node = this.left; node instanceof RopeByteString; node = rope.left) {
            rope = (RopeByteString) node;
            stack.push(rope);
        }
        ByteStringData nextLeaf;
        // Visits leaves in order. The leftmost leaf is added even when empty, while the later
        // empty leaves found by the inner search are skipped.
        for (ByteStringData leaf = (FlatByteString) node; leaf != null; leaf = nextLeaf) {
            nextLeaf = null;
            if (leaf == null) {
                ErrorUtils.fail();
                return null;
            }
            // Walk down the left spine of the next right subtree to find the next non-empty leaf.
            while (!stack.isEmpty()) {
                ByteStringData candidate;
                RopeByteString pushed;
                // Pops an ancestor, takes its right child and descends that child's left spine,
                // pushing each rope passed on the way.
                for (candidate = stack.pop().right; candidate instanceof RopeByteString; candidate = pushed.left) {
                    pushed = (RopeByteString) candidate;
                    stack.push(pushed);
                }
                ByteStringData flat = (FlatByteString) candidate;
                if (flat.size() != 0) {
                    nextLeaf = flat;
                    break;
                }
            }
            byteBuffers.add(leaf.toBuffer());
        }
        BufferChainStream inputStream = new BufferChainStream();
        inputStream.buffers = byteBuffers.iterator();
        inputStream.bufferCount = 0;
        // bufferCount ends equal to the number of collected buffers.
        for (ByteBuffer buffer : byteBuffers) {
            inputStream.bufferCount++;
        }
        // Starts before the first buffer. If advance reports none, the stream sits on an empty
        // buffer at position 0, so reads see end of input.
        inputStream.currentIndex = -1;
        if (!inputStream.advance()) {
            inputStream.current = ByteUtils.EMPTY_BUFFER;
            inputStream.position = 0;
        }
        return new BufferListSource(inputStream);
    }

    @Override
    public int treeDepth() {
        return depth;
    }

    @Override
    public boolean isBalanced() {
        // Balanced means the length reaches the Fibonacci threshold for this rope's depth.
        return totalLength >= maxLengthForDepth(depth);
    }

    @Override
    public ByteCursor byteCursor() {
        return new RopeByteCursor(this);
    }
}
