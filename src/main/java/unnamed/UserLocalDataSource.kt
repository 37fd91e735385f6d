package unnamed

import de.calteto.android.base.models.Permission
import de.calteto.android.base.models.PermissionType
import de.calteto.android.base.models.Subscription
import de.calteto.android.base.models.User
import de.calteto.android.data.database.daos.SubscriptionDAO
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * The signed-in user's data as stored on the device: the user, the subscriptions and the
 * permissions. RemoteRepository stores each server answer here, UserAuthController rebuilds the
 * user state from it at the next start. Built from the database's user and subscription DAOs.
 */
class UserLocalDataSource(
    private val userDao: UserDao,
    private val subscriptionDao: SubscriptionDAO
) {

    fun observeUser(): Flow<User?> = userDao.observeUser()

    fun observeSubscriptions(): Flow<List<Subscription>> = subscriptionDao.fetchSubscriptions()

    fun observePermissions(): Flow<List<PermissionType>> = userDao.observePermissions()

    suspend fun saveUser(user: User) {
        userDao.upsertUser(user)
    }

    suspend fun saveSubscriptions(subscriptions: List<Subscription>) {
        subscriptionDao.saveSubscriptions(subscriptions)
    }

    /**
     * The server's answer replaces what was stored; each permission row gets its own id, as the
     * API's permission list does (PermissionsListApiEntity).
     */
    suspend fun savePermissions(types: List<PermissionType>) {
        userDao.deletePermissions()
        userDao.savePermissions(types.map { Permission(UUID.randomUUID().toString(), it) })
    }

    suspend fun deleteUserData() {
        userDao.deleteUser()
    }

    suspend fun deleteSubscriptions() {
        subscriptionDao.deleteGoogleSubscriptions()
        subscriptionDao.deleteSubscriptionData()
    }

    suspend fun deletePermissions() {
        userDao.deletePermissions()
    }
}
