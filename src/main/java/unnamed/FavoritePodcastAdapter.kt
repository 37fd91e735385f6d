/*
 * Binds podcast rows in a favorites list. Each row shows the podcast name, an optional categories
 * line, a logo and a favorite button. The row's tag holds the podcast and the button's tag holds
 * its id. Clicks on the button reach the holder's clickable listener, which the holder gets from
 * the adapter's listener when it is created. Row-selection clicks go through a RowSelectionClick
 * that wraps the action handler. Each bind switches between selectable and plain binding,
 * depending on the display config's edit mode.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import de.calteto.android.appbase.ui.views.buttons.FavoriteButton
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.getBestLogoUrl
import de.calteto.android.base.models.Podcast

class FavoritePodcastAdapter(
        showLargeLayout: Boolean, displayConfig: FavoriteDisplayConfig? = null,
        privateMessageHandler: EditableListFragment<*, *, *>? = null, deepLinkBuilder: EditableListFragment<*, *, *>? = null, itemClickListener: PlayableListener,
        actionHandler: ClickHandler
) : ListItemAdapter(
        showLargeLayout, displayConfig, privateMessageHandler, deepLinkBuilder, itemClickListener,
        RowSelectionClick(actionHandler)
) {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as StationViewHolder
        val favoriteButton: FavoriteButton = holder.favoriteButton
        // Returns before touching any view when the snapshot is empty or the position is negative.
        if (snapshot().isEmpty() || position < 0) return

        (getItem(position) as Podcast?)?.let { item ->
            val podcastLogoUrl = item.getBestLogoUrl()
            // A null name becomes an empty string, so the title always gets non-null text to
            // precompute.
            val podcastName = item.name ?: ""
            val podcastCategories: String = GenreLine.format(null, item.categories)

            val TitleView: AppCompatTextView = holder.title
            val logoView: AppCompatImageView = holder.logo
            val categoryView: AppCompatTextView = holder.subtitle

            // The text is precomputed with the title view's own metrics params, so the measured
            // text matches that view.
            TitleView.setTextFuture(TextFutures.precompute(podcastName, TitleView.textMetricsParamsCompat))

            holder.itemView.tag = item
            // The favorite state is passed as the integer 1 or 0, taken from item.isFavorite().
            favoriteButton.setFavoriteState(if (item.isFavorite()) 1 else 0, true)

            favoriteButton.tag = item.id

            favoriteButton.trackingSource = "PodcastList"
            favoriteButton.listener = holder.clickable

            // Blank categories, such as an empty or whitespace-only line, set the subtitle to
            // GONE, so it takes no layout space.
            if (podcastCategories.isNotBlank()) {
                categoryView.setTextFuture(TextFutures.precompute(podcastCategories, categoryView.textMetricsParamsCompat))
                ViewVisibility.setVisibility(categoryView, View.VISIBLE)
            } else {
                ViewVisibility.setVisibility(categoryView, View.GONE)
            }

            LogoLoader.loadImage(logoView.context, podcastLogoUrl, logoView, PlayableType.PODCAST)

            // The config is read into a local, so the null check and the editMode read use one
            // value.
            val displayConfig = favoriteConfig
            if (displayConfig != null && displayConfig.editMode) {
                // In edit mode, the favorite button is passed together with the current selection
                // to bindSelectable.
                bindSelectable(item, holder, displayConfig.selection, listOf(favoriteButton))
            } else {
                bindUnselectable(holder, listOf(favoriteButton))
            }

            bindPosition(holder.progress, position)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): StationViewHolder {
        return StationViewHolder(ListItemBinding.inflate(LayoutInflater.from(group.context), group), listener)
    }
}
