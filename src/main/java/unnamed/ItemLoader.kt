package unnamed

class ItemLoader(
    @JvmField val scope: CoroutineDispatcher2
) {
    @JvmField val helper = MediaTypeDispatcher(28)
    @JvmField val worker = InsertionAdapter(2, this)

    companion object {
        // Runs the key statement and then the entity statement, each in its own transaction
        @JvmStatic
        suspend fun loadItem(loader: ItemLoader, item: CacheItem) {
            val key = item.key
            // The key statement runs and completes before the entity statement starts, so a
            // failure in the first stops the second from running.
            performSuspending(loader.scope, false, true, KeyStatement(key, 2))
            performSuspending(loader.scope, false, true, DaoEntityStatement(loader, item, 18))
        }
    }
}
