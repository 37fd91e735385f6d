/*
 * Supplies rows for a list of BottomSheetItem entries. c inflates view_bottomsheet_listitem into a
 * SheetRowViewHolder. b fills the title and icon from the item at the position, attaches the
 * shared click listener, and tags the row with the item's tag, so a listener given the view can
 * read it.
 */
package de.calteto.android.appbase.adapter.delegates.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.appbase.R;

import java.util.List;

import k.g.a.a;

import app.core.ui.base.adapter.delegates.sheet.BottomSheetItem;

public class ActionItemDelegate extends a {

    public final Context context;
    public final View.OnClickListener clickListener;

    public ActionItemDelegate(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public boolean a(Object items, int position) {
        // Accepts every non-null entry regardless of its type, so b assumes any such entry is a
        // BottomSheetItem, and its cast throws otherwise.
        return ((List) items).get(position) != null;
    }

    @Override
    public void b(Object items,
                  int position,
                  RecyclerView.ViewHolder holder,
                  List payloads) {
        List delegateItems = (List) items;
        SheetRowViewHolder rowHolder = (SheetRowViewHolder) holder;
        BottomSheetItem item = (BottomSheetItem) delegateItems.get(position);
        rowHolder.title.setText(item.title);
        // The icon is loaded through the constructor's context, so item.iconRes must name a
        // drawable resource.
        rowHolder.icon.setImageDrawable(context.getDrawable(item.iconRes));
        rowHolder.itemView.setOnClickListener(clickListener);
        rowHolder.itemView.setTag(item.tag);
    }

    @Override
    public RecyclerView.ViewHolder c(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_bottomsheet_listitem, parent, false);
        return new SheetRowViewHolder(view);
    }

    public static class SheetRowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.icon)
        public ImageView icon;

        public SheetRowViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
