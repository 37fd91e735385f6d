package unnamed

/**
 * String-list columns: a list is stored as its "[a, b]" text (the form StreamUrlMigration also
 * writes) and read back by stripping the brackets and splitting at the commas.
 */
object ConverterUtils {

    @JvmStatic
    fun fromStringList(list: List<String>?): String? = list?.toString()

    /** A NULL column reads as an empty list; "[]" and "[a, ]" give [] and [a]. */
    @JvmStatic
    fun stringToList(value: String?): List<String> {
        if (value.isNullOrEmpty()) return emptyList()
        val values = value.removePrefix("[").removeSuffix("]")
        return values.split(Regex("\\s*,\\s*")).dropLastWhile { it.isEmpty() }
    }
}
