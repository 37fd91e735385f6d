package unnamed

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar

/**
 * Navigates from a view to a destination of its navigation graph with the slide animations of a
 * direction: UP goes forward ("from start"), DOWN backward ("from end"); tablets mirror them. When
 * navigation throws IllegalStateException, shows a generic error snackbar and reports the exception
 * together with the arguments. A null view does nothing. (Moved from PlaybackTracking.showErrorSnackbar.)
 */
object DirectionalNavigator {

    @JvmStatic
    fun navigate(view: View?, destinationId: Int, args: Bundle?, direction: Direction) {
        if (view == null) return

        try {
            val tablet = ViewVisibility.isTablet(view.context)
            val options = when (direction) {
                Direction.UP -> if (tablet) NavigationArgs.BACKWARD_TRANSITION else NavigationArgs.FORWARD_TRANSITION
                Direction.DOWN -> if (tablet) NavigationArgs.FORWARD_TRANSITION else NavigationArgs.BACKWARD_TRANSITION
            }
            Navigation.findNavController(view).navigate(destinationId, args, options)
        } catch (e: IllegalStateException) {
            // Navigation failed
            Snackbar.make(view, R.string.error_oops_try_again, Snackbar.LENGTH_SHORT).show()

            // Report error with all bundle arguments; values are reported as strings, so null
            // values read "null", in the bundle's key order.
            val attributes = args?.keySet()?.associateWithTo(LinkedHashMap()) { key -> args.get(key).toString() }
            CrashReporter.report(e, attributes)
        }
    }
}
