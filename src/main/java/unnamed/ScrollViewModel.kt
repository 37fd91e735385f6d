package unnamed

import androidx.lifecycle.ViewModel

/**
 * The scroll position of a modular screen, kept while its view is gone (back stack, recreation).
 */
class ScrollViewModel : ViewModel() {
    var scrollY: Int = 0
}
