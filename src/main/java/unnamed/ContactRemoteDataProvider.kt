/*
 * Supplies remote data for the contact source on top of StationRepository, which gets a SQLite
 * helper keyed by the app key. requireNonNull throws if that key is null. Both fetching and the
 * freshness check rebuild the request URL through getRemoteDataUrl from the contact id and locale.
 * A stored entry therefore stays current only while that URL still matches.
 */
package unnamed

import android.content.Context
import android.net.Uri

import java.util.Locale
import java.util.Objects

/**
 * Contact remote data subprovider.
 */
class ContactRemoteDataProvider(
    context: Context,
    appInfo: AppInfo,
    configHolder: ContactInfoHolder,
    val remoteDataManager: ContactManager,
    val remoteFetcher: ChannelSubscriptionApi,
    val uriFactory: UriFactory
) : StationRepository(RemoteDataSource.CONTACT, SQLiteHelper(context, Objects.requireNonNull(configHolder.getOptions().appKey), "ua_remotedata_contact.db", 1), appInfo, false) {

    /**
     * Uses the stable contact id both in the URL and in the Filter, so the request and its filter
     * always name the same contact.
     */
    override suspend fun fetchRemoteData(locale: Locale, i: Int, lastInfo: EntryMeta?): EntryMeta? {
        val contactId = remoteDataManager.getStableContactInfo().contactId
        val remoteDataUrl = getRemoteDataUrl(i, contactId, locale)
        // Only send the last modified value when the last fetch used the same URL.
        val lastModified = if (lastInfo?.url == remoteDataUrl.toString()) lastInfo?.lastModified else null
        return remoteFetcher.fetch(remoteDataUrl, Filter(contactId), lastModified, TaggedInvoker(remoteDataUrl, contactId, 22))
    }

    /**
     * Returns true only when the entry is from the contact source and the current contact id state
     * exists and is stable. Its id must also equal the entry's, and the rebuilt URL must equal the
     * stored one. For example, an entry saved for id A turns stale once the stable id becomes B.
     */
    override fun isUpToDate(info: EntryMeta, locale: Locale, i: Int): Boolean {
        if (info.source == RemoteDataSource.CONTACT) {
            val fetchStatus = remoteDataManager.contactIdState.current()
            if (fetchStatus != null) {
                val contactId = fetchStatus.contactId
                if (fetchStatus.isStable && contactId.equals(info.contactId)) {
                    val url = getRemoteDataUrl(i, contactId, locale)
                    if (url != null) {
                        return url.toString() == info.url
                    }
                }
            }
        }
        return false
    }

    fun getRemoteDataUrl(i: Int, s: String, locale: Locale): Uri? {
        // The platform picks the path segment, so id abc on a non-Amazon platform gives
        // api/remote-data-contact/android/abc.
        return uriFactory.createUrl(i, "api/remote-data-contact/" + (if (uriFactory.config.getPlatform() === Platform.AMAZON) "amazon" else "android") + '/' + s, locale)
    }
}
