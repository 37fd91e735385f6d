package unnamed

import androidx.core.text.PrecomputedTextCompat
import java.util.concurrent.Future

/**
 * Text of list rows laid out off the main thread: the future a row's AppCompatTextView.setTextFuture
 * takes, measured with the view's own text metrics.
 */
object TextFutures {
    @JvmStatic
    fun precompute(text: CharSequence, params: PrecomputedTextCompat.Params): Future<PrecomputedTextCompat> =
        PrecomputedTextCompat.getTextFuture(text, params, null)
}
