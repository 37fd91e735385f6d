package unnamed

import de.calteto.android.base.models.AuthProcedureType
import de.calteto.android.base.models.PermissionType
import de.calteto.android.base.models.Subscription
import de.calteto.android.base.models.SubscriptionStatus
import de.calteto.android.base.models.SubscriptionStoreType
import de.calteto.android.base.models.User

/**
 * The user's sign-in state as UserAuthController evaluates it: LoggedIn once the user, the
 * subscriptions and the permissions are all known, Unknown otherwise. Both carry the prime state
 * of a purchase made on this device (null while the store has not answered) and the permissions
 * the server granted.
 */
sealed class UserState {

    abstract val localPrimeState: Boolean?
    abstract val permissions: List<PermissionType>?

    /** Premium through an active subscription, or through a purchase on this device. */
    abstract val isPremium: Boolean

    /** The store the user's subscription comes from; null when not known. */
    abstract val subscriptionStore: SubscriptionStoreType?

    /** How the user signed in; null when not signed in. */
    abstract val authProcedure: AuthProcedureType?

    fun hasPermission(permission: PermissionType): Boolean = permissions?.contains(permission) == true

    data class Unknown(
        override val localPrimeState: Boolean?,
        override val permissions: List<PermissionType>?
    ) : UserState() {
        override val isPremium: Boolean
            get() = localPrimeState == true
        override val subscriptionStore: SubscriptionStoreType?
            get() = if (localPrimeState == true) SubscriptionStoreType.GOOGLE else null
        override val authProcedure: AuthProcedureType?
            get() = null
    }

    data class LoggedIn(
        val user: User,
        val subscriptions: List<Subscription>,
        override val localPrimeState: Boolean?,
        override val permissions: List<PermissionType>?
    ) : UserState() {
        /** The first subscription that is still active; a cancelled one no longer counts. */
        val activeSubscription: Subscription?
            get() = subscriptions.firstOrNull { it.data.status == SubscriptionStatus.ACTIVE }
        override val isPremium: Boolean
            get() = activeSubscription != null || localPrimeState == true
        /** NONE when signed in without any subscription. */
        override val subscriptionStore: SubscriptionStoreType?
            get() = activeSubscription?.type
                ?: if (localPrimeState == true) SubscriptionStoreType.GOOGLE else SubscriptionStoreType.NONE
        override val authProcedure: AuthProcedureType?
            get() = user.authProcedures.firstOrNull()?.type
        /** What the login feedback shows of the signed-in account. */
        val loginInfo: String
            get() = user.email
    }
}
