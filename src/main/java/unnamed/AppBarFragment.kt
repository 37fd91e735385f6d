/*
 * Gives subclasses a fixed app-bar layout. onCreateView inflates ScreenFragmentAppbarBinding and
 * keeps it in binding. The find methods then cast mainContent to MultiHolder and return its first,
 * second and third slots as the AppBarLayout, Toolbar and title view. These lookups work only
 * while a view exists, because onDestroyView sets binding to null and the !! then throws.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

abstract class AppBarFragment: ToolbarFragment() {
        @JvmField var binding: ScreenFragmentAppbarBinding? = null

        final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View = ScreenFragmentAppbarBinding.inflate(inflater, container).apply {
            // Stored before the root is returned, so the find methods can reach it as soon as the
            // view exists.
            binding = this
        }.root as CoordinatorLayout

        final override fun onDestroyView() {
            super.onDestroyView()
            binding = null
        }

        final override fun findAppBarLayout(): View {
            return (binding!!.mainContent as MultiHolder).first as AppBarLayout
        }

        final override fun findToolbar(): Toolbar {
            return (binding!!.mainContent as MultiHolder).second as Toolbar
        }

        final override fun findTitleView(): TextView {
            return (binding!!.mainContent as MultiHolder).third as TextView
        }
    }
