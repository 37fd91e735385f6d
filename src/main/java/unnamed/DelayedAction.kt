package unnamed

/**
 * An action a module runs a moment after its view is made (View.postDelayed). Kind 11: a tag module
 * (TagShortListFragment) loads its tags.
 */
class DelayedAction(
    @JvmField val kind: Byte,
    @JvmField val target: Any
) : Runnable {

    override fun run() {
        (target as TagShortListFragment).loadTags()
    }
}
