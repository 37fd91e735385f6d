package unnamed

/**
 * A list row's subtitle line: the country (if any) followed by the genres/categories, joined with
 * ", " (empty parts left out).
 */
object GenreLine {

    @JvmStatic
    fun format(country: String?, genres: List<String>?): String =
        (listOfNotNull(country) + genres.orEmpty()).filter { it.isNotBlank() }.joinToString(", ")
}
