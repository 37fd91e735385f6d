package unnamed

import de.calteto.android.base.models.PermissionType
import de.calteto.android.base.models.Subscription
import de.calteto.android.base.models.User
import de.calteto.android.data.remote.ApiEntity
import de.calteto.android.data.remote.api.CoreApiNonCached
import de.calteto.android.data.remote.api.GrzApi
import de.calteto.android.data.remote.subscription.GoogleSubscriptionApiEntity
import de.calteto.android.data.remote.subscription.SubscriptionUpdate
import de.calteto.android.data.remote.user.HandoffRouteApiEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.HttpException
import java.io.IOException

/**
 * The signed-in user's data for UserAuthController: the user, the subscriptions and the
 * permissions come from the user API (with the access token, or with a Google purchase token and
 * this app's id while signed out) and each answer is stored in localDataSource, from which the
 * user state is rebuilt at the next start. The sign-in server (GrzApi) gives the handoff routes
 * and revokes tokens. Access tokens are passed bare and sent with the Bearer scheme.
 */
class RemoteRepository(
    private val grzApi: GrzApi,
    val userApi: CoreApiNonCached,
    val localDataSource: UserLocalDataSource,
    private val appId: String
) : BaseRepository() {

    suspend fun getUser(token: String): Resource<User> =
        fetch(userApi.getUser(bearer(token))) { entity ->
            entity.toModel().also { localDataSource.saveUser(it) }
        }

    suspend fun getSubscriptions(token: String): Resource<List<Subscription>> =
        fetch(userApi.getSubscriptions(bearer(token))) { entity ->
            entity.toModel().subscriptions.also { localDataSource.saveSubscriptions(it) }
        }

    suspend fun getSubscriptionsByPurchaseToken(purchaseToken: String): Resource<List<Subscription>> =
        fetch(userApi.getSubscriptions(purchaseToken, appId)) { entity ->
            entity.toModel().subscriptions.also { localDataSource.saveSubscriptions(it) }
        }

    suspend fun getPermissions(token: String): Resource<List<PermissionType>> =
        fetch(userApi.getPermissions(bearer(token))) { entity ->
            entity.toModel().permissions.map { it.type }.also { localDataSource.savePermissions(it) }
        }

    suspend fun getPermissionsByPurchaseToken(purchaseToken: String): Resource<List<PermissionType>> =
        fetch(userApi.getPermissions(purchaseToken, appId)) { entity ->
            entity.toModel().permissions.map { it.type }.also { localDataSource.savePermissions(it) }
        }

    /**
     * Tells the server about a purchase made in this app while signed in; the answer is the
     * subscription the purchase became, stored with the others.
     */
    suspend fun postSubscriptionWithToken(token: String, purchaseToken: String): Resource<List<Subscription>> =
        postSubscriptionUpdate(bearer(token), purchaseToken)

    /**
     * The same while signed out: the purchase token identifies the buyer, so no Authorization
     * value is sent.
     */
    suspend fun postSubscription(purchaseToken: String): Resource<List<Subscription>> =
        postSubscriptionUpdate("", purchaseToken)

    private suspend fun postSubscriptionUpdate(authorization: String, purchaseToken: String): Resource<List<Subscription>> {
        val update = SubscriptionUpdate(GoogleSubscriptionApiEntity(purchaseToken, appId))
        return fetch(userApi.postSubscription(authorization, update)) { entity ->
            listOf(entity.subscription.toModel()).also { localDataSource.saveSubscriptions(it) }
        }
    }

    /** Null when the request fails. */
    suspend fun getHandoffRoutes(token: String): List<HandoffRouteApiEntity?>? = withContext(Dispatchers.IO) {
        try {
            val response = grzApi.getHandoffRoutes(bearer(token)).execute()
            if (response.isSuccessful) response.body() else null
        } catch (e: IOException) {
            AppLog.tree.w(e, "getHandoffRoutes failed")
            null
        }
    }

    /** Throws when the server refuses or can't be reached; the caller records it. */
    suspend fun revokeToken(accessToken: String) {
        withContext(Dispatchers.IO) {
            val response = grzApi.revokeTokens(bearer(accessToken), mapOf("token" to accessToken)).execute()
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
        }
    }

    /** Removes everything stored of the signed-in user. */
    suspend fun clearDataOnLogout() {
        localDataSource.deleteUserData()
        localDataSource.deleteSubscriptions()
        localDataSource.deletePermissions()
    }

    private fun bearer(token: String) = "Bearer $token"

    /**
     * Runs the call on the IO dispatcher; an HTTP error, a missing or invalid body and a network
     * failure each give Resource.Error, a valid body is converted and stored by onSuccess.
     */
    private suspend fun <E : ApiEntity, T> fetch(call: Call<E>, onSuccess: suspend (E) -> T): Resource<T> {
        return try {
            val response = withContext(Dispatchers.IO) { call.execute() }
            val body = response.body()
            when {
                !response.isSuccessful -> Resource.Error(HttpException(response))
                body == null || !body.validate() -> Resource.Error(IllegalStateException("Invalid answer from ${call.request().url}"))
                else -> Resource.Success(onSuccess(body))
            }
        } catch (e: IOException) {
            Resource.Error(e)
        }
    }
}
