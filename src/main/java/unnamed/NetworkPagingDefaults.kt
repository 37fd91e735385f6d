package unnamed

/**
 * The paging set-up of the app's lists: pages of 50 items (the page size the repositories ask the
 * API for), no placeholders.
 */
object NetworkPagingDefaults {
    @JvmField
    val config = androidx.paging.PagingConfig(pageSize = 50, enablePlaceholders = false)
}
