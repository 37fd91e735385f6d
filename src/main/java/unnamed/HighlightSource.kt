package unnamed

/**
 * The source of the remote-config highlights (DefaultTagsSource; HomeSectionsLoader and the main
 * view model read it). Its callers' member (highlightsUpdates) comes with DefaultTagsSource.
 */
interface HighlightSource
