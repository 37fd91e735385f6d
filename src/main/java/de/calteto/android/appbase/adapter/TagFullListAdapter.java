/*
 * Lists Tag items as rows with a letter heading and a separator, and opens a tag's next screen on
 * click. The base class gets a diff callback that matches rows by system name and compares their
 * contents with equals. While binding, sectionLetters records each uppercase initial at an offset
 * position (position plus f().e.d when f() is non-null). A row shows its heading when a letter is
 * recorded at its own offset position, and shows its separator when one is recorded at the next.
 * onClick reads back the position stored on the row and picks a destination id by subcategories.
 */
package de.calteto.android.appbase.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.models.Tag;

import i.b.a.l_2;
import i.w.k_2;
import i.z.a.i_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import k.f.d.q.h_2;

import v.a.a;

public class TagFullListAdapter extends k_2
        implements View.OnClickListener {
    public static final String TAG = TagFullListAdapter.class.getSimpleName();

    /**
     * Maps offset positions to section letters. Each letter goes in at most once and entries
     * persist across binds, so the first position bound with a letter keeps the heading.
     */
    public final Map<Integer, Character> sectionLetters = new HashMap<>();

    public TagFullListAdapter() {
        super(new i_2.d() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                Tag item1 = (Tag) oldItem;
                Tag item2 = (Tag) newItem;
                // Rows count as the same tag when their system names match, even if other fields
                // changed.
                return Objects.equals(item1.getSystemName(), item2.getSystemName());
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                Tag item1 = (Tag) oldItem;
                Tag item2 = (Tag) newItem;
                return item1.equals(item2);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Tag tag = (Tag) g(position);

        if (tag != null) {
            TagViewHolder viewHolder = (TagViewHolder) holder;

            viewHolder.itemView.setTag(R.integer.list_item_position_tag, position);
            viewHolder.itemView.setOnClickListener(this);

            viewHolder.tagName.setText(tag.getName());

            // update index positions
            int indexPosition = position + (f() == null ? 0 : f().e.d);
            // Uppercasing puts tags such as "apple" and "Avocado" under 'A'; charAt(0) throws on
            // an empty name.
            char sectionLetter = Character.toUpperCase(tag.getName().charAt(0));

            // Example: binding positions 0 "Apple", 1 "Avocado" and 2 "Banana" with no offset
            // leaves {0='A', 2='B'}. Row 0 shows A; row 1 hides its heading and shows a separator;
            // row 2 shows B.
            if (!sectionLetters.containsValue(sectionLetter)) {
                sectionLetters.put(indexPosition, sectionLetter);
            }

            if (null != sectionLetters.get(indexPosition)) {
                Character currentLetter = sectionLetters.get(indexPosition);

                if (null != currentLetter) {
                    viewHolder.sectionIndex.setText(String.valueOf(currentLetter));
                    viewHolder.sectionIndex.setVisibility(View.VISIBLE);
                }
            } else {
                // no new letter starts at this position
                viewHolder.sectionIndex.setVisibility(View.INVISIBLE);
            }

            // separator shows when the next position starts a new letter
            if (null != sectionLetters.get(indexPosition + 1)) {
                viewHolder.separator.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps every row the same height whether or not the
                // separator shows.
                viewHolder.separator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer stored by onBindViewHolder; a view without that tag would make this
        // throw.
        int position = (int) view.getTag(R.integer.list_item_position_tag);

        a.a(TAG).a("onClick() called with: position = [%s]", position);

        // Skips clicks whose stored position is no longer below the current item count.
        if (getItemCount() > position) {
            Tag tag = (Tag) g(position);

            if (null != tag) {
                Bundle args = h_2.U0(tag);
                // Tags without subcategories go to R.id.playablesByTagFragment and others to
                // R.id.tagSubcategoriesFragment, both with the same args.
                if (tag.getSubCategories().isEmpty()) {
                    l_2.i_2.Y0(view).f(R.id.playablesByTagFragment, args, h_2.H0());
                } else {
                    l_2.i_2.Y0(view).f(R.id.tagSubcategoriesFragment, args, h_2.H0());
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_tag, parent, false);

        return new TagViewHolder(view);
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sectionIndex)
        public TextView sectionIndex;
        @BindView(R.id.tagName)
        public TextView tagName;
        @BindView(R.id.separator)
        public View separator;

        public TagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
