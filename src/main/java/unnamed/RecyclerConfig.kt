package unnamed

/**
 * How a list module sets up its recycler: three values whose meaning each list base names
 * (BaseListFragment2: accessibility prefix, item layout, carousel; EpisodeListFragment2: layout id,
 * item layout, carousel).
 */
data class RecyclerConfig<A, B, C>(
    @JvmField val first: A,
    @JvmField val second: B,
    @JvmField val third: C
)
