/*
 * Fetches subscriptions for an id on behalf of CachingRepository. When contact features are
 * disabled, it returns a failure without making any request.
 */
package unnamed

class SubscriptionsFetcher(agent: ChannelConfig, private val features: FeatureSettings, storage: CacheStorage, settings: CacheSettings) : CachingRepository(storage, settings, CacheDefaults, CacheCodec, DispatcherFactory.create()) {

    private val subscriptionRepository: SubscriptionRepository = SubscriptionRepository(agent, 2.toByte())

    override suspend fun fetchRemote(id: String): Result<Any> {
        if (!FeatureChecks.areContactFeaturesEnabled(features)) {
            return Result.failure(IllegalStateException("Unable to fetch subscriptions when FEATURE_TAGS_AND_ATTRIBUTES or FEATURE_CONTACTS are disabled"))
        }

        val p = subscriptionRepository.fetchSubscriptions(id)
        if (p.isSuccessful) {
            p.body?.let {
                return Result.success(it)
            }
        }
        // A successful response with a null body, and a failed response without an error, both end
        // in the "Missing response body" failure.
        return Result.failure(p.error ?: IllegalStateException("Missing response body"))
    }
}
