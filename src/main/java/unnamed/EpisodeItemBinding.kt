package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.checkbox.MaterialCheckBox
import de.calteto.android.appbase.ui.views.SilentCheckBox
import de.calteto.android.appbase.ui.views.buttons.DownloadButton

/** The views of an episode row (layout list_item_episode), as EpisodeListAdapter looks them up. */
class EpisodeItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val selectFrame: FrameLayout,
    @JvmField val select: SilentCheckBox,
    @JvmField val episodeIcon: AppCompatImageView,
    @JvmField val episodeMeta: AppCompatTextView,
    @JvmField val episodeLogo: AppCompatImageView,
    @JvmField val episodeTitle: AppCompatTextView,
    @JvmField val playPauseButton: View,
    @JvmField val playbackProgress: ProgressBar,
    @JvmField val newBadge: BadgeBinding,
    @JvmField val bookmarkButton: MaterialCheckBox,
    @JvmField val downloadButton: DownloadButton,
    @JvmField val menuButton: ImageView
)

/** The "new" badge of a row. */
class BadgeBinding(@JvmField val label: AppCompatTextView)
