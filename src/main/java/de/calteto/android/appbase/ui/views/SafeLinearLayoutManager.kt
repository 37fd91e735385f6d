package de.calteto.android.appbase.ui.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import unnamed.ErrorHandler
import unnamed.Log2

class SafeLinearLayoutManager(orientation: Int, private val originTag: String) : LinearLayoutManager(orientation, false) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val details = Collections.singletonMap("OriginTag", originTag)
        // Layout failures are logged and reported instead of crashing
        runCatching {
            super.onLayoutChildren(recycler, state)
        }.exceptionOrNull()?.let { e ->
            Log2.e(e, "RecyclerView Layout failed")
            // OriginTag identifies which list failed, because the layout manager otherwise has no
            // context.
            ErrorHandler.reportException(e, details)
        }
    }
}
