package unnamed

/**
 * Whether Qonversion was initialized (AppInitCoroutine sets it right after initialize returns);
 * Qonversion.shared may be used only after that.
 */
object QonversionState {
    @JvmStatic
    @Volatile
    var isInitialized: Boolean = false
}
