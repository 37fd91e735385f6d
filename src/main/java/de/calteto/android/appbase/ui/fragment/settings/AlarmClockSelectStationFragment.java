/*
 * Lets the user pick a station for the alarm clock from their recent stations. The currently
 * chosen playable comes in through the saved-state bundle in parseBundle. onViewCreated then marks
 * its slug in the SelectableListAdapter built by createAdapter and starts fetching the recents
 * list. A selection reported to onItemSelected moves the mark, stores the choice through the
 * playable store and closes the screen with a back press. When the list is empty, showEmptyView
 * hides the list and shows an action module with discover and search buttons.
 */
package de.calteto.android.appbase.ui.fragment.settings;

import adapters.SelectableListAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseListFragment;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.fragment.ActionModuleFragment;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.StaticStationListSystemName;

import injection.AppComponent;
import injection.ComponentInjector;

import listeners.ItemSelectionListener;

import observers.StationListObserver;

import repository.PlayableRepository;

/**
 * Doubles as the selection listener handed to the adapter; within this class the shared adapter
 * field is assigned only in createAdapter.
 */
public class AlarmClockSelectStationFragment extends BaseListFragment implements ItemSelectionListener
{
    public static final int DEFAULT_POSITION = 0;
    /**
     * Restored from the saved-state bundle in parseBundle; onViewCreated reads its slug, so it has
     * to be present before the view is created.
     */
    public PlayableIdentifier playableIdentifier;
    /**
     * Filled by inject; onItemSelected does nothing while this is still null.
     */
    public PlayableRepository playableRepository;


    /**
     * Only removes the id from the adapter's itemIds; no notify call follows here, so the rows on
     * screen are not redrawn by this method.
     */
    @Override
    public void onItemRemoved(final String id)
    {
        adapter.itemIds.remove(id);
    }


    @Override
    public void inject(@NonNull final ComponentInjector injector)
    {
        // The injector has to be the AppComponent, otherwise this cast throws ClassCastException;
        // each dependency is taken once from its provider and kept in a field.
        final AppComponent appComponent = (AppComponent) injector;
        preferenceDomain = appComponent.preferenceDomainProvider.get();
        uiUtils = appComponent.uiUtilsProvider.get();
        listItemInteractor = appComponent.listItemInteractorProvider.get();
        playableRepository = appComponent.playableRepositoryProvider.get();
    }


    @Override
    public void parseBundle(final Bundle savedInstanceState)
    {
        // The base class reads its own keys first; the identifier is restored only when a bundle
        // exists, so a null bundle leaves the field as it was.
        super.parseBundle(savedInstanceState);

        if (savedInstanceState != null)
        {
            playableIdentifier = savedInstanceState.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
        }
    }


    @Override
    public void onViewCreated(
            @NonNull final View view,
            @Nullable final Bundle savedInstanceState
    )
    {
        super.onViewCreated(view, savedInstanceState);

        // The current choice's slug becomes the adapter's selected id before any items are
        // submitted, so the first rows drawn already carry the mark.
        adapter.selectedId = playableIdentifier.getSlug();

        // Items already held by the list field are shown at once rather than waiting for the fetch
        // below.
        if (listItems != null)
        {
            submitListItems();
        }

        // Requests the recents station list as a selection list; the observer is bound to the
        // view's lifecycle owner, so it follows the view's lifecycle rather than the fragment's.
        listItemInteractor.fetchStationList(StaticStationListSystemName.STATIONS_MY_RECENTS,
            null,
            DisplayType.SELECTION_LIST
        ).observe(
                getViewLifecycleOwner(),
                new StationListObserver(this)
        );
    }


    @Override
    public void onItemSelected(
            @Nullable final String itemId,
            @Nullable final String title,
            @Nullable final String logoUrl
    )
    {
        final tn.a_2.b_2 log = tn.a_2.a;
        log.p("AlarmClockSelectStationFragment");
        log.a("onItemSelected() with itemId = [%s], itemTitle = [%s]", itemId, title);

        // Without a repository the selection is ignored entirely: the mark, the stored playable
        // and the screen all stay unchanged.
        if (playableRepository != null)
        {
            // The mark is moved before saving, even though the screen is about to close;
            // notifyDataSetChanged redraws every row because the changed rows are not tracked.
            adapter.selectedId = itemId;
            adapter.notifyDataSetChanged();
            // Id, title and logo URL are stored as given, and each may be null according to the
            // parameter annotations.
            playableRepository.playableStore.savePlayable(itemId, title, logoUrl);

            // The back press, routed through the activity, closes this picker once the choice is
            // stored; with no attached activity the fragment stays open.
            if (getActivity() != null)
            {
                getActivity().onBackPressed();
            }
        }
    }


    /**
     * Ignored here; the marked row follows only adapter.selectedId, which is set in onViewCreated
     * and onItemSelected.
     */
    @Override
    public void onActiveItemChanged(
            @NonNull final MediaIdentifier identifier
    )
    {
        // no-op
    }


    /**
     * Passes this fragment into the adapter and keeps the adapter in the field used by
     * onViewCreated, onItemSelected and onItemRemoved; final, so subclasses cannot swap it.
     */
    @NonNull
    @Override
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter()
    {
        adapter = new SelectableListAdapter(
                requireContext(), preferenceDomain, this, null, null, null, null, null, null);
        return adapter;
    }


    @Override
    public void showEmptyView()
    {
        // Without a view there is no binding or container to fill, so nothing is done.
        if (getView() == null)
        {
            return;
        }

        final FragmentManager fragmentManager = getChildFragmentManager();
        final String tag = ActionModuleFragment.TAG;

        // The tag lookup keeps repeated calls from stacking several action modules in the
        // empty-view container; the visibility toggles below still run on every call.
        if (fragmentManager.findFragmentByTag(tag) == null)
        {
            // Both navigation bundles hold the same initial tab value of 1 but are separate
            // objects, one per button.
            final Bundle initialTabBundle = android.support.v4.media.session.a_2.a("BUNDLE_KEY_INITIAL_TAB", 1);
            final Bundle initialTabBundle2 = android.support.v4.media.session.a_2.a("BUNDLE_KEY_INITIAL_TAB", 1);

            final String actionId = "ActionModuleAlarm";
            if (TextUtils.isEmpty(actionId))
            {
                throw new IllegalArgumentException("An ActionModule must be identifiable for tracking");
            }
            final String title = getString(R.string.alarmclock_action_module_text);
            final String extra = getString(R.string.alarmclock_action_module_info);
            final String button1Action = getString(R.string.word_discover);
            final int button1Destination = R.id.radio_host_fragment;
            final int button1Item = R.id.radioHostItem;
            final String button2Action = getString(R.string.word_search_verb);
            final int button2Destination = R.id.search_host_fragment;
            final int button2Item = R.id.searchHostItem;

            // The action module reads its texts, both button labels, destinations, item ids and
            // navigation bundles from these keys; ACTION_ICON is set to -1.
            final Bundle bundle = new Bundle();
            bundle.putString("ACTION_ID", actionId);
            bundle.putString("ACTION_TEXT", title);
            bundle.putString("ACTION_TEXT_SECONDARY", extra);
            bundle.putString("ACTION_BUTTON1_TEXT", button1Action);
            bundle.putString("ACTION_BUTTON2_TEXT", button2Action);
            bundle.putInt("ACTION_BUTTON1_DESTINATION", button1Destination);
            bundle.putInt("ACTION_BUTTON2_DESTINATION", button2Destination);
            bundle.putInt("ACTION_BUTTON1_ITEM", button1Item);
            bundle.putInt("ACTION_BUTTON2_ITEM", button2Item);
            bundle.putBundle("ACTION_NAV_BUNDLE1", initialTabBundle);
            bundle.putBundle("ACTION_NAV_BUNDLE2", initialTabBundle2);
            bundle.putInt("ACTION_ICON", -1);

            final ActionModuleFragment actionModuleFragment = ActionModuleFragment.newInstance(bundle);

            final BackStackRecord transaction = new BackStackRecord(getChildFragmentManager());
            // The same fade-in and fade-out pair serves both the enter/exit and the pop enter/pop
            // exit animations.
            transaction.setCustomAnimations(
                    R.anim.anim_fade_in, R.anim.anim_fade_out, R.anim.anim_fade_in, R.anim.anim_fade_out);

            transaction.doAddOp(R.id.empty_view, actionModuleFragment, tag, 1);
            transaction.e();
        }

        // Runs whether or not the module was just added, so the empty state shows and the list
        // hides on every call.
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }
}
