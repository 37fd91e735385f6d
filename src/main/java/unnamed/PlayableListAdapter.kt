/*
 * Shows a list of Playable items, one row each, with a logo, a title and extra outer padding at
 * the two ends of the list. onCreateViewHolder builds each row by finding its two child views and
 * wrapping them in a binding. onBindViewHolder then fills that row for the item at a position.
 * Clicks go to a PlayableSectionHolder built from the constructor options. Subclasses can change
 * which item a position shows through getPlayableAt, and the title alignment through gravity.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.getBestLogoUrl

/**
 * Base class for displaying a list of [Playable]s in a one dimensional list.
 */
open class PlayableListAdapter(
        val context: Context, clickHandler: ClickHandler, cardMarginBottomResId: Int,
        useContextNotDataId: Boolean) : BaseListAdapter(ListItemAdapter.DIFF, 0) {

    /**
     * Built once per adapter and shared by every row. Each row's click listener calls it with the
     * clicked view, the bound playable and the row's current adapter position.
     */
    val itemClickListener = PlayableSectionHolder(clickHandler, cardMarginBottomResId, useContextNotDataId)

    /**
     * Outer horizontal padding of the first and the last item
     */
    val itemPadding: Int

    init {
        // Content margin minus decorator offset. For example, a 16px margin and a 4px offset give
        // 12px, which is added only at the start of the first row and the end of the last.
        itemPadding = (context.resources.getDimensionPixelOffset(R.dimen.auto_content_margin)
                - context.resources.getDimensionPixelOffset(R.dimen.default_decorator_offset))
    }

    /**
     * Returns null for any item that is not a Playable. onBindViewHolder then leaves that row
     * unbound.
     */
    open fun getPlayableAt(position: Int): Playable? {
        return getItem(position) as? Playable
    }

    /**
     * Get the [android.widget.TextView] gravity for this list adapter according to
     * [TextView.setGravity]
     * @return the gravity to start with
     */
    open val gravity: Int
        get() = Gravity.START

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns PlayableViewHolder.
        val viewHolder = holder as PlayableViewHolder
        val itemView = viewHolder.itemView
        val title = viewHolder.title

        // On null the method returns before anything is set, so a recycled row keeps the text, tag
        // and listener of its previous item.
        val playable = getPlayableAt(position) ?: return

        ViewVisibility.bindText(title, playable.name)
        itemView.tag = playable

        // bindingAdapterPosition is read when the click happens, not at bind time, so the position
        // reflects moves made since the row was bound.
        itemView.setOnClickListener { view -> itemClickListener.invoke(view, playable, viewHolder.bindingAdapterPosition) }

        // Add the outer padding to the first and the last item
        val padding = if (position == 0) itemPadding else 0
        // With itemCount 5, position 0 gets start padding and position 4 gets end padding. With a
        // single item, position 0 is both first and last, so it gets both.
        val paddingEnd = if (position == itemCount - 1) itemPadding else 0
        // Item padding is applied here
        viewHolder.container.setPadding(padding, 0, paddingEnd, 0)

        val url = playable.getBestLogoUrl()

        val logo = viewHolder.logo
        LogoLoader.loadImage(context, url, logo, playable.getType())
        // Read on every bind, so a subclass override of gravity applies to every row.
        title.gravity = gravity
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view: View = LayoutInflater.from(parent.context).inflate(2131558444, parent, false)
        val layout = view as LinearLayout
        // Holds the ID of the lookup being tried, so the exception below names the first child
        // view that was not found.
        var missingId = 2131362610
        val logo = ViewBindings.findChildViewById<ImageView>(view, 2131362610)
        if (logo != null) {
            missingId = 2131362611
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362611)
            if (title != null) {
                val binding = ViewItemPlayableShortListCellBinding(layout, layout, logo, title)
                return PlayableViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
