package unnamed

// Entries are six ints wide; yields the start index of every occupied entry.
internal fun RangeSequence.rangeSequenceBlock(): Sequence<Int> = sequence {
    var index = 0
    // index runs across all blocks, so yielded values are global positions, not offsets within one
    // block.
    for (block in blocks) {
        var offset = 0
        while (offset < block.size) {
            // A value of -1 at an entry's start marks it unoccupied.
            if (valueAt(index) != -1) {
                yield(index)
            }
            offset += 6
            index += 6
        }
    }
}
