/*
 * Header row that shows a search result text. The constructor binds the text view once through
 * ButterKnife. bindView casts the item to SearchHeaderItem and copies its text in, and disconnect
 * has nothing to release.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.R;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.items.SearchHeaderItem;

public class SearchHeaderViewHolder extends BaseViewHolder
{
    private static final String TAG = SearchHeaderViewHolder.class.getSimpleName();

    @BindView(R.id.tvNumOfSearchResults) TextView tvNumOfSearchResults;

    public SearchHeaderViewHolder(View itemView)
    {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void disconnect()
    {
    }

    @Override
    public void bindView(Item item, int position)
    {
        // Throws ClassCastException if this holder is given any other item type.
        SearchHeaderItem searchHeaderItem = (SearchHeaderItem) item;

        tvNumOfSearchResults.setText(searchHeaderItem.text);
    }
}
