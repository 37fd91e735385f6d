package unnamed

/**
 * The content fragment that a tab host (SearchHostFragment) shows under FRAGMENT_TAG_CONTENT, as
 * made by createContentFragment. When the host is at its first level and no search is shown, the
 * host forwards a back press to it through goBack.
 */
interface HostContent {

    /**
     * Goes one step back inside the content. Content without levels of its own has nothing to go
     * back to, so by default nothing happens.
     */
    fun goBack() {
    }
}
