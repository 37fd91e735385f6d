package unnamed

/**
 * Coroutine bodies that pass the values of [pushSource] to [viewModel]; [variant] picks the body to run.
 */
class PushSourceCollector(
    val pushSource: SourceHolder,
    val viewModel: SettingsViewModel,
    val variant: Byte,
) {
    /**
     * Only variant 0 is matched; every other byte value collects countedFlow instead.
     */
    suspend fun invokeSuspend() {
        when (variant.toInt()) {
            // Both branches wrap a SettingsCollector in CollectorAdapter, differing only in their
            // tags and the upstream flow.
            0 -> pushSource.upstream.collect(
                CollectorAdapter(
                    SettingsCollector(viewModel, 1),
                    2
                )
            )

            else -> countedFlow(pushSource, 1).collect(
                CollectorAdapter(
                    SettingsCollector(viewModel, 2),
                    3
                )
            )
        }
    }
}
