package unnamed

/**
 * A list module as its list views see it: the set-up of its items (accessibility prefix of an
 * item's actions, item layout, carousel or not).
 */
interface ViewCallbacks {
    fun provideRecyclerConfig(): RecyclerConfig<String, Int, Boolean>
}
