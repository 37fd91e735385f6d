/*
 * Implements DensityConverter by passing density, font scale and each overridden unit conversion
 * straight to a wrapped delegate, unchanged. It also adds a suspendable wait and a cancel around a
 * ResultHolder2, which are unrelated to the conversions.
 */
package unnamed

class ForwardingDensity(private val delegate: DensityConverter) : DensityConverter {
    override val density: Float
        get() = delegate.density

    override val fontScale: Float
        get() = delegate.fontScale

    override fun roundToPx(value: Float): Int =
        delegate.roundToPx(value)

    override fun toPxPacked(value: Long): Long =
        delegate.toPxPacked(value)

    override fun roundToPxPacked(value: Long): Long =
        delegate.roundToPxPacked(value)

    override fun toDp(value: Int): Float =
        delegate.toDp(value)

    override fun textUnitToDp(value: Long): Float =
        delegate.textUnitToDp(value)

    override fun toPx(value: Float): Float =
        delegate.toPx(value)

    override fun toSp(value: Float): Long =
        delegate.toSp(value)

    override fun toSpFloat(value: Long): Float =
        delegate.toSpFloat(value)

    override fun toSpPacked(value: Float): Long =
        delegate.toSpPacked(value)

    override fun floatToDp(value: Float): Float =
        delegate.floatToDp(value)

    private val resultHolder = ResultHolder2()

    /**
     * Suspends until resultHolder completes, including completion by cancelPending.
     */
    suspend fun awaitUpdate() {
        resultHolder.await()
    }

    /**
     * Completes the holder with null only while isActive() reports true, so a call after
     * completion skips completing it again.
     */
    fun cancelPending() {
        if (resultHolder.isActive()) {
            resultHolder.complete(null)
        }
    }
}
