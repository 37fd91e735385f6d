package unnamed

/**
 * Result of loading a value that may not be there yet: HighlightSuccess with the data,
 * ConfigLoading while a source is still being filled, ConfigUnavailable when it can't be had.
 */
sealed class HighlightResult<out T>

class HighlightSuccess<out T>(@JvmField val data: T) : HighlightResult<T>() {
    override fun toString() = "HighlightSuccess($data)"
}

object ConfigLoading : HighlightResult<Nothing>() {
    override fun toString() = "ConfigLoading"
}

object ConfigUnavailable : HighlightResult<Nothing>() {
    override fun toString() = "ConfigUnavailable"
}
