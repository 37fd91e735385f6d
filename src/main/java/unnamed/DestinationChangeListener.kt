package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Tells a tab host's activity that the tab's destination changed, so that it can reset what
 * depends on the back stack (BaseMainActivity.onReset updates the back callback).
 */
class DestinationChangeListener(private val host: MainNavHostFragment) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        host.hostListener?.onReset()
    }
}
