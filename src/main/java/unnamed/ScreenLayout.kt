package unnamed

class ScreenLayout internal constructor() : ScreenBase() {
    public override fun createScreenHolder(): ScreenHolder {
        // Each call returns a new holder bound to this screen, with variant 1.
        return ScreenHolder(this, 1.toByte())
    }
}
