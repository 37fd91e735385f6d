/*
 * Runs the parent's preFling, the owner's fling and the parent's postFling in turn, returning
 * value minus (the owner's remainder minus postFling's result).
 */
package unnamed

class DelayedSum(private val owner : StorageWriter,private val value : FlingVelocity) {
    suspend fun compute(): FlingVelocity {
        val iter = owner.parentHost.preFling(value)
        val partA = value - iter
        val iter2 = owner.flingAndGetRemainder(partA)
        var partB = partA - iter2
        return owner.parentHost.postFling(partB, iter2).let { value - (iter2 - it) }
    }
}
