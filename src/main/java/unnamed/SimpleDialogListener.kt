package unnamed

import de.calteto.android.appbase.ui.widgets.SimpleDialogType

/** The host of a SimpleDialogFragment (the player activities): told when the dialog's positive button is pressed. */
interface SimpleDialogListener {
    fun onDialogAction(type: SimpleDialogType)
}
