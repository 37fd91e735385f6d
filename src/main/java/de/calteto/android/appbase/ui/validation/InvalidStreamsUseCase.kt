/*
 * Describes how the app reacts to an INVALID_STREAMS validation result. It supplies the
 * no-valid-streams texts for the bottom sheet, a deeplink that resets the stations page, the
 * station filters, the tracking tags and the matching error reason. It mirrors the country-blocked
 * case and differs only in the matched result, strings, deeplink target and tracking tags; the
 * filter list is identical.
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

class InvalidStreamsUseCase: ValidationResultUseCase {
    
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InvalidStreamsUseCase> = object : Parcelable.Creator<InvalidStreamsUseCase> {
            override fun createFromParcel(parcel: Parcel): InvalidStreamsUseCase {
                // Reads back the single marker int; nothing else is stored, so a new instance is
                // equivalent to the one that was written.
                parcel.readInt()
                return InvalidStreamsUseCase()
            }

            override fun newArray(size: Int): Array<InvalidStreamsUseCase?> = arrayOfNulls(size)
        }
    }

    override fun canHandleValidationResult(validationResult: ValidationResult): Boolean {
        return validationResult == ValidationResult.INVALID_STREAMS
    }

    override val bottomSheetStrings
        get() = BottomSheetStrings(
            message = R.string.error_no_valid_streams,
            actionString = R.string.error_no_valid_streams_action,
            titleString = R.string.error_no_valid_streams_title_msg
        )

    /**
     * Requires an AppActivity listener, because the cast fails for any other DeeplinkListener;
     * here the stations page is reset rather than opened at the top.
     */
    override fun executeDeeplinkAction(listener: DeeplinkListener) {
        (listener as AppActivity).resetStationsPage()
    }

    override val filterList
        get() = listOf(FilterBy.IS_NOT_BLOCKED, FilterBy.HAS_VALID_STREAMS)

    override val tracking
         get() = Tracking(
                 moduleType = ModuleType.BOTTOM_SHEET_INVALID_STREAM,
                 primeLayerBuyType = PrimeLayerBuyType.BOTTOM_SHEET_INVALID_STREAM_CTA)

    override fun toErrorReason() = ErrorReason.INVALID_STREAMS
}
