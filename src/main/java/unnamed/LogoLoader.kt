package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import de.calteto.android.base.consts.PlayableType

/**
 * Loads a playable's logo into a list row's image view (Glide); the type says whose logo it is
 * (station or podcast).
 */
object LogoLoader {
    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView, type: PlayableType) {
        Glide.with(context).load(url).into(view)
    }
}
