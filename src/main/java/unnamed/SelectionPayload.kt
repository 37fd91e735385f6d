package unnamed

/**
 * The partial-bind payload of a list row whose playing state changed: the row redraws only its
 * selected/playing state from [update] instead of rebinding everything.
 */
class SelectionPayload(@JvmField val update: PlaybackItemUpdate)
