package unnamed

/** Forwards carousel gestures to [ScreenContext] until it closes. */
internal fun gestureEvents(carousel: CarouselCallbacks): suspend (ScreenContext) -> Unit = { scope ->
    CollectionUtils3.checkMainThread()
    carousel.setGestureListener(ChannelListener(4, scope))
    ChannelUtils.awaitClose(scope, ListenerClearer(carousel, 0))
}

/** Forwards carousel scroll events to [ScreenContext] until it closes. */
internal fun scrollEvents(carousel: CarouselCallbacks): suspend (ScreenContext) -> Unit = { scope ->
    CollectionUtils3.checkMainThread()
    carousel.setScrollListener(ScrollEventListener(scope))
    ChannelUtils.awaitClose(scope, ListenerClearer(carousel, 1))
}
