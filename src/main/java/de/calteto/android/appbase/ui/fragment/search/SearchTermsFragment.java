/*
 * Shows a title and a list of search term strings, both read from the fragment arguments "title"
 * and "items". The list sits in a non-scrolling flexbox RecyclerView backed by SearchTermsAdapter,
 * with this fragment as the adapter's listener. The adapter is rebuilt on every onViewCreated and
 * dropped in onDestroyView, and the whole view is hidden when the item list is null or empty.
 */
package de.calteto.android.appbase.ui.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayoutManager;

import de.calteto.android.appbase.R;

import java.util.List;

import m.b.a.c.d.SearchTermsAdapter;
import m.b.a.c.i.ComponentHolder;
import m.b.a.c.i.FragmentComponent;
import m.b.a.c.l.f.BaseSearchFragment;

public class SearchTermsFragment extends BaseSearchFragment implements SearchTermsAdapter.Listener
{
    public static final String TAG = SearchTermsFragment.class.getSimpleName();

    @Override
    public void inject( final ComponentHolder holder )
    {
        final FragmentComponent component = (FragmentComponent) holder;
    }

    @BindView(R.id.recView)
    public RecyclerView recyclerView;

    @BindView(R.id.title)
    public TextView textViewTitle;

    public SearchTermsAdapter adapter;

    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
    {
        return inflater.inflate(R.layout.fragment_search_terms, container, false);
    }

    @Override
    public void onViewCreated( @NonNull final View view, @Nullable final Bundle savedInstanceState )
    {
        super.onViewCreated(view, savedInstanceState);

        final Bundle args = requireArguments();
        textViewTitle.setText(args.getString("title"));

        final Context context = getContext();
        // Without a context the method stops after setting the title, leaving the list with no
        // adapter or layout manager.
        if( null == context )
        {
            v.a.a.a(TAG).c("Fragment not attached to context correctly");
            return;
        }

        final List<String> items = args.getStringArrayList("items");

        this.adapter = new SearchTermsAdapter(context, items);
        this.adapter.listener = this;

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.F1(0);
        if( flexboxLayoutManager.u != 0 )
        {
            flexboxLayoutManager.u = 0;
            flexboxLayoutManager.R0();
        }

        recyclerView.setLayoutManager(flexboxLayoutManager);
        // Disabled and without scroll bars, the list acts as static content rather than a
        // scrolling list.
        recyclerView.setEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHorizontalScrollBarEnabled(false);

        recyclerView.setAdapter(adapter);

        // A null or empty list hides the entire fragment view, title included, so no empty section
        // appears.
        if( getView() != null && (null == items || items.isEmpty() ) )
        {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView()
    {
        // Dropped along with the view; onViewCreated builds a new one each time.
        adapter = null;
        super.onDestroyView();
    }
}
