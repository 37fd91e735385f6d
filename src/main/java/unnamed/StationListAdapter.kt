/*
 * Turns a paged list of Station items into rows. onCreateViewHolder inflates the row layout and
 * checks each child view before wrapping them in a ListItemBinding. bindStation fills the title,
 * genre line, info text, logo, favorite button and edit-mode selection. updatePlaybackState keeps
 * the latest playback update in selection. When that update changes, only the rows of the
 * previously and newly active stations are notified with a SelectionPayload, so the payload bind
 * refreshes just their selected flag instead of rebinding the whole row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import de.calteto.android.appbase.ui.views.SilentCheckBox
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Station
import de.calteto.android.base.models.getBestLogoUrl

/**
 * Whatever click handler is passed in is wrapped in RowSelectionClick before it reaches the base
 * adapter.
 */
class StationListAdapter(
    isSorting: Boolean,
    favoriteConfig: FavoriteDisplayConfig?,
    listenListener: EditableListFragment<*, *, *>?,
    deleteListener: EditableListFragment<*, *, *>?,
    listPaging: PlayableListener,
    clickHandler: ClickHandler
) : ListItemAdapter(isSorting, favoriteConfig, listenListener, deleteListener, listPaging, RowSelectionClick(clickHandler)) {

    /**
     * Convenience form with no favorite config and no listen or delete listeners, so
     * favoriteConfig is null and rows always bind as unselectable.
     */
    constructor(isSorting: Boolean, listPaging: PlayableListener, clickHandler: ClickHandler) :
            this(isSorting, null, null, null, listPaging, clickHandler)

    /**
     * Holds the last playback update received. bindStation reads it so that newly bound rows show
     * the current selected state, and updatePlaybackState compares against it to skip repeats.
     */
    @JvmField
    var selection: PlaybackItemUpdate? = null

    override fun updatePlaybackState(update: PlaybackItemUpdate) {
        // An update equal to the stored one returns at once, so a repeated state notifies no rows.
        if (selection != update) {
            val previous = selection
            // Only station identifiers count. For example, switching from an episode to station S
            // yields null here and S below, so only S's row is refreshed.
            val mediaIdentifier = if (previous != null && previous.activeIdentifier?.type === MediaType.STATION) previous.activeIdentifier else null
            val mediaIdentifier2 = if (update.activeIdentifier?.type === MediaType.STATION) update.activeIdentifier else null
            selection = update
            // setOfNotNull drops nulls and merges duplicates. If the same station stays active
            // with a new state, its row is notified once; if neither update points at a station,
            // the loop does nothing.
            val it = setOfNotNull(mediaIdentifier, mediaIdentifier2).iterator()
            while (it.hasNext()) {
                val identifier = it.next()
                val payload = SelectionPayload(update)
                // Linear search of the current snapshot for the first row whose station identifier
                // matches. i ends as that row's index, or -1 when no loaded row holds the station.
                val it2 = snapshot().items.iterator()
                var i = 0
                while (true) {
                    if (!it2.hasNext()) {
                        i = -1
                        break
                    } else if ((it2.next() as Station).mediaIdentifier == identifier) {
                        break
                    } else {
                        i++
                    }
                }
                if (i != -1) {
                    // Passing the payload routes the change to the payload overload of
                    // onBindViewHolder, which updates only the selected flag.
                    notifyItemChanged(i, payload)
                }
            }
        }
    }

    fun bindStation(holder: StationViewHolder, position: Int) {
        val button = holder.favoriteButton
        // An empty snapshot or a negative position leaves the row untouched, and so does a null
        // item from getItem.
        if (snapshot().isEmpty() || position < 0) {
            return
        }
        val item = getItem(position) as Station? ?: return
        // A station without a name shows empty text.
        val string = item.name ?: ""
        val audioView = holder.title
        val albumView = holder.logo
        val imageView = holder.compose
        val timeView = holder.subtitle
        val subtitleView = holder.info

        // Each text is precomputed with its view's own metrics params and set as a future rather
        // than directly.
        audioView.setTextFuture(TextFutures.precompute(string, audioView.textMetricsParamsCompat))
        val genresText = GenreLine.format(item.country, item.genres)
        timeView.setTextFuture(TextFutures.precompute(genresText, timeView.textMetricsParamsCompat))

        val user = item.user
        val metaText = user?.playableInfo
        // The info text and the compose view are shown only when the user's playableInfo has text,
        // and the selection state is bound only in that case; otherwise both views are set to
        // GONE.
        if (!metaText.isNullOrEmpty()) {
            subtitleView.setTextFuture(TextFutures.precompute(metaText, subtitleView.textMetricsParamsCompat))
            ViewVisibility.set(subtitleView, View.VISIBLE)
            ViewVisibility.set(imageView, View.VISIBLE)
            bindSelection(item, holder, selection)
        } else {
            ViewVisibility.set(subtitleView, View.GONE)
            ViewVisibility.set(imageView, View.GONE)
        }

        val itemView = holder.itemView
        // The row's tag holds the station itself, while the favorite button's tag holds only the
        // station id.
        itemView.tag = item
        val clickable = item.isFavorite()
        // Favorite state is 1 for a favorite station and 0 otherwise.
        button.setFavoriteState(if (clickable) 1 else 0, true)
        button.tag = item.id
        button.trackingSource = "StationList"
        button.listener = holder.clickable

        val context = albumView.context
        LogoLoader.loadImage(context, item.getBestLogoUrl(), albumView, PlayableType.STATION)

        val favoriteCfg = favoriteConfig
        // In edit mode, the row binds as selectable with the config's selection set, passing the
        // favorite button along; otherwise bindUnselectable receives the same button list.
        if (favoriteCfg != null && favoriteCfg.editMode) {
            bindSelectable(
                item,
                holder,
                favoriteCfg.selection,
                listOf(button)
            )
        } else {
            bindUnselectable(holder, listOf(button))
        }

        bindPosition(holder.progress, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindStation(holder as StationViewHolder, position)
    }

    /**
     * Payload bind. Only the last payload matters. If it is a SelectionPayload and the station
     * exists, only the selected flag is refreshed from the carried update. Any other payload, an
     * empty list or a null station falls back to a full bindStation.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payload: List<Any?>) {
        val stationHolder = holder as StationViewHolder
        val station = getItem(position) as Station?
        val last = payload.lastOrNull()
        if (station != null && last != null) {
            if (last is SelectionPayload) {
                bindSelection(station, stationHolder, last.update)
                return
            } else {
                bindStation(stationHolder, position)
                return
            }
        } else {
            bindStation(stationHolder, position)
        }
    }

    /**
     * Each required child view is looked up by id. A missing one throws NullPointerException
     * naming the resource, so a layout mismatch fails when the row is created, not later during
     * binding.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(group.context)
        val inflate = layoutInflater.inflate(2131558520, group, false)
        var _id = R.id.item_compose
        val _compose = ViewBindings.findChildViewById<ComposeView>(inflate, _id)
        if (_compose == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(_id))
        }
        _id = R.id.item_info
        val _info = ViewBindings.findChildViewById<AppCompatTextView>(inflate, _id)
        if (_info == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(_id))
        }
        _id = R.id.item_select
        val _select = ViewBindings.findChildViewById<SilentCheckBox>(inflate, _id)
        if (_select == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(_id))
        }
        // The cast requires the inflated layout's root to be a ConstraintLayout.
        val root = inflate as ConstraintLayout
        _id = R.id.item_icon_group
        val _iconGroup = ViewBindings.findChildViewById<ConstraintLayout>(inflate, _id)
        if (_iconGroup == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(_id))
        }
        _id = R.id.item_image
        val _image = ViewBindings.findChildViewById<AppCompatImageView>(inflate, _id)
        if (_image == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(_id))
        }
        _id = R.id.item_lay_favorite
        val _lay_favorite = ViewBindings.findChildViewById<FrameLayout>(inflate, _id)
        if (_lay_favorite == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(_id))
        }
        _id = R.id.item_favorite
        val _favorite = ViewBindings.findChildViewById<FavoriteButton>(inflate, _id)
        if (_favorite == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(_id))
        }
        _id = R.id.item_content
        val _content = ViewBindings.findChildViewById<AppCompatTextView>(inflate, _id)
        if (_content == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(_id))
        }
        _id = R.id.item_more
        val _more = ViewBindings.findChildViewById<AppCompatImageView>(inflate, _id)
        if (_more == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(_id))
        }
        _id = R.id.item_subtitle
        val _subtitle = ViewBindings.findChildViewById<AppCompatTextView>(inflate, _id)
        if (_subtitle == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(_id))
        }
        _id = R.id.item_title
        val _title = ViewBindings.findChildViewById<AppCompatTextView>(inflate, _id)
        if (_title == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(_id))
        }
        val binding = ListItemBinding(
            root,
            _compose,
            _info,
            _select,
            _image,
            _lay_favorite,
            _favorite,
            _content,
            _more,
            _subtitle,
            _title
        )
        // The base adapter's listener is handed to every holder created.
        val listener = listener
        return StationViewHolder(binding, listener)
    }

    companion object {
        /**
         * A row is marked selected only when the update's active identifier equals the station's
         * and playback is FAILED. Another station, any other state or a null update with a
         * non-null station identifier clears the flag.
         */
        @JvmStatic
        fun bindSelection(station: Station, holder: StationViewHolder, update: PlaybackItemUpdate?) {
            holder.selected.value = (
                update?.activeIdentifier == station.mediaIdentifier
                    && update!!.playbackState == PlaybackType.FAILED
            )
        }
    }
}
