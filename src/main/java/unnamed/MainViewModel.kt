package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The main activity's view model (BaseMainActivity.viewModel(); ViewModelFactory makes it, the
 * factory's HighlightsModel is this class): the app, the remote-config highlights and the station
 * repository, and [updates], the events the activity collects while it lives (MainUpdatesJob).
 * REVIEW: the first commit names no event and no sender of one; nothing emits yet.
 */
class MainViewModel(
    @JvmField val application: Application,
    @JvmField val highlights: HighlightSource?,
    @JvmField val stationRepository: FlowOwner
) : ViewModel() {

    @JvmField
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    val updates: SharedFlow<Any>
        get() = events
}
