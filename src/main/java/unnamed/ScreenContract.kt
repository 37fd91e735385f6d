package unnamed

/**
 * A tab host's content screen (FlexboxScrollFragment): the host shows it under its content tag,
 * forwards back presses to it, and tells it when the tab is selected again, which brings the
 * screen back to its top.
 */
interface ScreenContract : HostContent, ScreenHost {

    fun scrollToTop()

    override fun onHostSelected() {
        scrollToTop()
    }
}
