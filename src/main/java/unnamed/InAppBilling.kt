package unnamed

/** Whether prime is sold in the app through Google Play's billing (this app's store build: yes). */
object InAppBilling {
    @JvmStatic
    fun isAvailable(): Boolean = true
}
