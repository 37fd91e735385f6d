package unnamed

/** The activity that hosts the prime offer screen (PrimeScreenFragment.onAttach casts to it). */
interface PrimeScreenListener {
    /** The screen's view was created; nothing to do by default. */
    fun onPrimeScreenStarted() {}

    /** The screen's close row (shown where it stands alone in its activity) was tapped; nothing to do by default. */
    fun onFinishRequested() {}
}
