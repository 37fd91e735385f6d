/*
 * Describes how the app reacts to a BLOCKED_BY_COUNTRY validation result. It supplies the
 * bottom-sheet title, message and action texts, a deeplink that opens the top stations, the
 * station filters, the tracking tags and the matching error reason. The object holds no state, so
 * parcelling writes one marker int, and the creator reads that int back before returning a fresh
 * instance.
 */
package de.calteto.android.appbase.ui.validation

import android.os.Parcel
import android.os.Parcelable
import de.calteto.android.appbase.R
import de.calteto.android.base.consts.FilterBy
import de.calteto.android.ui.AppActivity
import unnamed.DeeplinkListener
import unnamed.BottomSheetStrings
import unnamed.ErrorReason
import unnamed.ModuleType
import unnamed.PrimeLayerBuyType
import unnamed.Tracking
import unnamed.ValidationResult

class BlockedByCountryUseCase: ValidationResultUseCase {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BlockedByCountryUseCase> = object : Parcelable.Creator<BlockedByCountryUseCase> {
            override fun createFromParcel(parcel: Parcel): BlockedByCountryUseCase {
                // Consumes the marker int written by writeToParcel so the parcel position stays
                // aligned for any data that follows.
                parcel.readInt()
                return BlockedByCountryUseCase()
            }

            override fun newArray(size: Int): Array<BlockedByCountryUseCase?> = arrayOfNulls(size)
        }
    }

    /**
     * True only for BLOCKED_BY_COUNTRY; any other result returns false.
     */
    override fun canHandleValidationResult(validationResult: ValidationResult): Boolean {
        return validationResult == ValidationResult.BLOCKED_BY_COUNTRY
    }

    override val bottomSheetStrings
        get() = BottomSheetStrings(
            message = R.string.resilience_error_unavailable_station_abroad,
            actionString = R.string.resilience_error_unavailable_station_abroad_streams_action,
            titleString = R.string.resilience_error_unavailable_station_abroad_title
        )

    /**
     * The listener must be an AppActivity; the cast throws ClassCastException for any other
     * DeeplinkListener.
     */
    override fun executeDeeplinkAction(listener: DeeplinkListener) {
        (listener as AppActivity).openStationsTop()
    }

    override val filterList
        get() = listOf(FilterBy.IS_NOT_BLOCKED, FilterBy.HAS_VALID_STREAMS)

    override val tracking
        get() = Tracking(
                moduleType = ModuleType.BOTTOM_SHEET_STREAM_ERROR,
                primeLayerBuyType = PrimeLayerBuyType.BOTTOM_SHEET_BLOCKED_STREAM_CTA
        )

    override fun toErrorReason() = ErrorReason.BLOCKED_BY_COUNTRY
}
