package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import de.calteto.android.appbase.ui.fragment.PodcastFavoritesFullListFragment
import de.calteto.android.appbase.ui.views.buttons.FavoriteButton
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.getBestLogoUrl
import de.calteto.android.base.models.Podcast

class FavoritePodcastAdapter(
        showLargeLayout: Boolean, displayConfig: FavoriteDisplayConfig? = null,
        privateMessageHandler: PodcastFavoritesFullListFragment? = null, deepLinkBuilder: PodcastFavoritesFullListFragment? = null, itemClickListener: ClickListener,
        actionHandler: ClickHandler? = null
) : BaseRecyclerAdapter<Podcast, PodcastViewHolder, FavoriteDisplayConfig>(
        showLargeLayout, displayConfig, privateMessageHandler, deepLinkBuilder, itemClickListener,
        PodcastActionHandler(actionHandler)
) {
    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        val favoriteButton: FavoriteButton = holder.favoriteButton
        // Binding stops when the list is empty or the position is negative, leaving the favorite
        // button untouched.
        if (snapshot().isEmpty() || position < 0) return

        getItem(position)?.let { item ->
            val podcastLogoUrl = item.getBestLogoUrl()
            val podcastName = item.name ?: ""
            val podcastCategories: String = CategoryFormatter.format(null, item.categories)

            val TitleView: AppCompatTextView = holder.titleView
            val logoView: AppCompatImageView = holder.logoView
            val categoryView: AppCompatTextView = holder.categoryView

            TitleView.setTextFuture(TextFutures.compute(podcastName, TitleView.textMetricsParamsCompat))

            // The item tag on the row and the id tag on the button let click handlers recover
            // which podcast was tapped.
            holder.itemView.tag = item
            // The favorite state is passed as 1 for favorite and 0 otherwise.
            favoriteButton.setFavoriteState(if (item.isFavorite) 1 else 0, true)

            favoriteButton.tag = item.id

            favoriteButton.sourceName = "PodcastList"
            favoriteButton.favoriteListener = holder.listener

            // The category row is shown only for a non-blank formatted string and is otherwise
            // GONE, so a recycled row never keeps a previous item's categories.
            if (!StringUtils.isBlank(podcastCategories)) {
                categoryView.setTextFuture(TextFutures.compute(podcastCategories, categoryView.textMetricsParamsCompat))
                ViewVisibility.setVisibility(categoryView, View.VISIBLE)
            } else {
                ViewVisibility.setVisibility(categoryView, View.GONE)
            }

            ParcelReader.loadImage(logoView.context, podcastLogoUrl, logoView, PlayableType.PODCAST)

            val displayConfig = displayConfig
            // Edit mode applies only when a display config exists and is flagged as editing;
            // otherwise the row binds in normal mode with the same favorite button as its control.
            if (displayConfig != null && displayConfig.isEditMode) {
                val filter = ArrayUtils.toList(displayConfig.selectedIds)
                val controls = CollectionUtils2.listOf(favoriteButton)

                bindEditMode(item, holder, filter, controls)
            } else {

                bindNormalMode(holder,  CollectionUtils2.listOf(favoriteButton))
            }

            // The position is bound in both modes, after the mode-specific binding.
            bindPosition(holder.positionView, position)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): PodcastViewHolder {
        return PodcastViewHolder(ItemBinding.inflate(LayoutInflater.from(group.context), group), viewBinding)
    }
}
