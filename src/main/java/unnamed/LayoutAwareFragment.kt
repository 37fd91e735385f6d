/*
 * After the view is created, registers a BottomBarPaddingListener built for the module container
 * on that container's view tree observer.
 */
package unnamed

import android.os.Bundle
import android.view.View

public abstract class LayoutAwareFragment : ModularScreenFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val moduleContainer = moduleContainer()
        // Watch the container's layout passes.
        moduleContainer.getViewTreeObserver()
            .addOnGlobalLayoutListener(BottomBarPaddingListener(moduleContainer))
    }
}
