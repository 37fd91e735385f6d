package unnamed

import android.view.View

abstract class ActionModuleVisibilityFragment : FlexboxScrollFragment() {

    protected abstract fun getActionTypes(): List<ModuleType?>

    final override fun onModuleChanged(moduleType: ModuleType?, moduleData: ModuleData?) {
        super.onModuleChanged(moduleType, moduleData)
        // Without a view there are no modules to show or hide, so the change is ignored.
        if (view == null) return
        val actionModules = getModulesOfType(ModuleType.ACTION_MODULE)
        if (actionModules.isNotEmpty()) {
            var moduleWithContent = false

            // The action modules are hidden as soon as a module of one of the action types is visible
            outer@ for (moduleType in getActionTypes()) {
                val modules = getModulesOfType(moduleType)
                if (modules.isNotEmpty()) {
                    for (module: View in modules) {
                        if (module.visibility == View.VISIBLE) {
                            moduleWithContent = true
                            break@outer
                        }
                    }
                }
            }
            for (actionModuleObj: View in actionModules) {
                // With no visible module of those types, the action modules are shown again, so
                // this also undoes an earlier hide.
                Views.setVisibility(actionModuleObj, if (moduleWithContent) View.GONE else View.VISIBLE)
            }
        }
    }
}
