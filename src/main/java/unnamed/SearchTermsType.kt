package unnamed

/**
 * Which search terms a SearchTermsFragment module shows: the user's recent terms or the popular
 * terms of the remote config. Passed by ordinal (BUNDLE_KEY_TYPE).
 */
enum class SearchTermsType(@JvmField val titleRes: Int) {
    RECENT(R.string.search_terms_title_recent),
    POPULAR(R.string.search_terms_title_popular)
}
