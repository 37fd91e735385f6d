/*
 * A linear layout manager, built with reverse layout off, that catches any throwable raised while
 * laying out children. It logs the throwable and records it with the crash reporter, tagged with
 * originTag so the failing list can be identified.
 */
package de.calteto.android.appbase.ui.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import unnamed.CrashReporter
import unnamed.Log2

class SafeLinearLayoutManager(context: Context?, orientation: Int, private val originTag: String) : LinearLayoutManager(context, orientation, false) {

    /**
     * Constructor without a context; null is passed on to LinearLayoutManager.
     */
    constructor(orientation: Int, originTag: String) : this(null, orientation, originTag)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val details = Collections.singletonMap("OriginTag", originTag)
        // Layout failures are logged and reported instead of crashing
        runCatching {
            super.onLayoutChildren(recycler, state)
        }.exceptionOrNull()?.let { e ->
            Log2.logger.error(e, "RecyclerView Layout failed")
            CrashReporter.recordException(e, details)
        }
    }
}
