package unnamed

/**
 * The scroll observer a modular screen has added to its lifecycle, so the next view's observer
 * can replace it.
 */
class ScrollObserverHolder {
    var observer: ScrollObserver? = null
}
