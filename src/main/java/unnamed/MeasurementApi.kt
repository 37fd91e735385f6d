package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.androidveil.VeilRecyclerFrameView
import de.calteto.android.appbase.ui.views.SafeLinearLayoutManager

/**
 * Set-up helpers of the list views.
 */
object MeasurementApi {

    /**
     * Gives a module's veiled list its adapter and a vertical layout manager that reports layout
     * failures under the given name.
     */
    @JvmStatic
    fun initRecyclerView(view: VeilRecyclerFrameView, adapter: RecyclerView.Adapter<*>, name: String) {
        view.setAdapter(adapter, SafeLinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, name))
    }
}
