/*
 * Emits each member of an IdBitSet into scope: the belowBound values first, then one value per set
 * bit of lowerBits, then of upperBits.
 */
package unnamed

suspend fun emitSetValues(set: IdBitSet, scope: ValueScope) {
    set.belowBound?.let {
        for (value in it) {
            scope.emit(value)
        }
    }
    if (set.lowerBits != 0L) {
        for (index in 0..63) {
            if (set.lowerBits and (1L shl index) != 0L) {
                scope.emit((set.lowerBound + index))
            }
        }
    }

    if (set.upperBits != 0L) {
        for (index in 0..63) {
            if ((set.upperBits and (1L shl index)) != 0L) {
                // Bit i of upperBits stands for lowerBound + 64 + i; for example, bit 2 with
                // lowerBound 100 emits 166.
                scope.emit(set.lowerBound + index + 64)
            }
        }
    }
}
