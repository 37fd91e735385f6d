/*
 * Represents one subscription from the remote API: a status plus up to three store-specific
 * entities. validate accepts it only when the status is ACTIVE or CANCELED and exactly one nested
 * entity validates. toModel then builds a Subscription whose id is a hash of the store identifier.
 * Parceling writes the status name, then for each store a 0/1 presence flag followed by that
 * entity's own fields. createFromParcel reads them back in the same google, apple, fastspring
 * order.
 */
package de.calteto.android.data.remote.subscription

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.base.models.Subscription
import de.calteto.android.base.models.SubscriptionData
import de.calteto.android.base.models.SubscriptionStatus
import de.calteto.android.data.remote.ApiEntity

data class SubscriptionApiEntity(
    val status: SubscriptionStatus,
    val googleSubscription: GoogleSubscriptionApiEntity?,
    val appleSubscription: AppleSubscriptionApiEntity?,
    val fastspringSubscription: FastspringSubscriptionApiEntity?
) : ApiEntity {

    /**
     * Picks the identifier by precedence: apple first, then fastspring, then the google token and
     * app id joined by an underscore. The result is hashed to a Long; for example, an apple id
     * "abc" gives "abc".hashCode() = 96354. If all three stores are null the !! throws, so callers
     * rely on validate having passed first.
     */
    private fun subscriptionId(): Long {
        val stringId = appleSubscription?.originalTransactionId
            ?: fastspringSubscription?.subscriptionId
            ?: "${googleSubscription!!.purchaseToken}_${googleSubscription.appId}"
        return stringId.hashCode().toLong()
    }

    /**
     * For a null entry the safe call yields null, which is not true, so absent and invalid stores
     * both count as zero. For example, a valid google entity plus a blank apple id counts 1 and
     * passes.
     */
    private fun hasOnlyOneValidStoreType(): Boolean {
        return listOf(googleSubscription, appleSubscription, fastspringSubscription)
            .count {
                it?.validate() == true
            } == 1
    }

    override fun toModel(): Subscription {
        val subscriptionId = subscriptionId()
        val subscriptionData = SubscriptionData(
            id = subscriptionId,
            status = status,
            originalTransactionId = appleSubscription?.originalTransactionId,
            fastspringSubscriptionId = fastspringSubscription?.subscriptionId
        )
        return Subscription(
            data = subscriptionData,
            googleSubscription = googleSubscription?.toModel(subscriptionId)
        )
    }

    /**
     * Override of [ApiEntity.validate]. Return `true` if the status is active or canceled
     * and exactly one store subscription is valid.
     */
    override fun validate(): Boolean {
        return (status == SubscriptionStatus.ACTIVE || status == SubscriptionStatus.CANCELED)
                && hasOnlyOneValidStoreType()
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionApiEntity> {
        override fun createFromParcel(parcel: Parcel): SubscriptionApiEntity {
            return SubscriptionApiEntity(
                SubscriptionStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else GoogleSubscriptionApiEntity.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else AppleSubscriptionApiEntity.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else FastspringSubscriptionApiEntity.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<SubscriptionApiEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status.name)

        if (googleSubscription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            googleSubscription.writeToParcel(dest, flags)
        }

        if (appleSubscription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            appleSubscription.writeToParcel(dest, flags)
        }

        if (fastspringSubscription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fastspringSubscription.writeToParcel(dest, flags)
        }
    }
}
