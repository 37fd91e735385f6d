/*
 * Keeps action-module views shown only while no view of the subclass's listed module types is
 * visible: after each module visibility change, every action module is set to gone once any such
 * view is visible, and to visible otherwise.
 */
package unnamed

import android.view.View

abstract class ActionModuleVisibilityFragment : FlexboxScrollFragment() {

    protected abstract fun getActionTypes(): List<ModuleType?>

    final override fun onModuleVisibilityChanged(moduleType: ModuleType, moduleData: ModuleVisibility) {
        super.onModuleVisibilityChanged(moduleType, moduleData)
        // Without a view, the method returns after the base handling, so no module views are
        // looked up or changed.
        if (view == null) return
        val actionModules = moduleViews(ModuleType.ACTION_MODULE)
        if (actionModules.isNotEmpty()) {
            var moduleWithContent = false

            // The action modules are hidden as soon as a module of one of the action types is visible
            outer@ for (moduleType in getActionTypes()) {
                // Null entries in the type list are skipped, not treated as the end of the search.
                val modules = moduleViews(moduleType ?: continue)
                if (modules.isNotEmpty()) {
                    for (module: View in modules) {
                        if (module.visibility == View.VISIBLE) {
                            moduleWithContent = true
                            // One visible view decides the result, so both loops stop here.
                            break@outer
                        }
                    }
                }
            }
            for (actionModuleObj: View in actionModules) {
                ViewVisibility.set(actionModuleObj, if (moduleWithContent) View.GONE else View.VISIBLE)
            }
        }
    }
}
