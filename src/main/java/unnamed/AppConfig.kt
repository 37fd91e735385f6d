package unnamed

/** The application id and launcher activity, set once at the start of AppApplication.initBase. */
object AppConfig {
    @JvmField
    var applicationId: String? = null

    @JvmField
    var mainActivityClass: Class<*>? = null
}
