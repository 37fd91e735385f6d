package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A screen that keeps a navigation of its own in its child fragments (the tab hosts, the modular
 * screens). SearchHostFragment resets it when it flips between its content and its search.
 */
interface NavigationHost {

    /**
     * Goes back to the first level: pops every entry that was pushed onto the child back stack.
     */
    fun resetNavigation() {
        val manager = (this as Fragment).childFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
