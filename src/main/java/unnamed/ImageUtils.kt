package unnamed

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import de.calteto.android.R
import de.calteto.android.base.consts.PlayableType

/**
 * Logo loading defaults: the placeholder per playable type and the rounded-corners transformation
 * that the logo requests share (created on first use with the logo corner radius).
 */
object ImageUtils {
    @JvmField
    var roundedCorners: RoundedCorners? = null

    /** The placeholder drawable shown while a logo loads or when it fails. */
    @JvmStatic
    fun getPlaceholder(type: PlayableType): Int =
        if (type == PlayableType.PODCAST) R.drawable.placeholder_podcast else R.drawable.placeholder_station
}
