/*
 * Each implementation declares which ValidationResult it handles and supplies the bottom-sheet
 * strings, station filters, tracking, deeplink action and error reason for it; extending
 * Parcelable lets implementations be written into a Parcel.
 */
package de.calteto.android.appbase.ui.validation

import android.os.Parcelable
import de.calteto.android.base.consts.FilterBy
import unnamed.BottomSheetStrings
import unnamed.DeeplinkListener
import unnamed.ErrorReason
import unnamed.Tracking
import unnamed.ValidationResult

interface ValidationResultUseCase: Parcelable {
    fun canHandleValidationResult(validationResult: ValidationResult): Boolean
    fun executeDeeplinkAction(listener: DeeplinkListener)
    val bottomSheetStrings: BottomSheetStrings
    val filterList: List<FilterBy>
    val tracking: Tracking
    fun toErrorReason(): ErrorReason
}
