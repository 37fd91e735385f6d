package unnamed

// Runs the registered action with the packed pair (0, value) and returns the low float of its result
suspend fun favoriteCoroutine(value: Float, source: FavoriteSource): Float {
    val store = source.holder.store
    // If no action is registered under FavoriteKeys.SOURCE, the call throws IllegalStateException.
    val channelFn = store.registry[FavoriteKeys.SOURCE]?.let {
        @Suppress("UNCHECKED_CAST")
        it as (suspend (PackedValue) -> PackedValue)
    } ?: throw IllegalStateException("Required value was null.")

    val currentConfig = store.read(SemanticsKeys.AXIS_RANGE)

    // The high 32 bits hold the bits of 0f, which are all zero, and the low 32 bits hold the bits
    // of value. For example, 1f gives 0x000000003F800000.
    val packed = PackedValue((0f.toRawBits().toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL))
    val response = channelFn(packed)
    // Only the low 32 bits of the response are read back as a float, and the high half is ignored.
    return Float.fromBits((response.bits and 0xffffffffL).toInt())
}
