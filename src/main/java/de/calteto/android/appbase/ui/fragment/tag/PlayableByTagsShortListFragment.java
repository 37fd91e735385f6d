/*
 * Shows a short carousel of the playables that belong to one Tag, which is read from the fragment
 * arguments. readArguments takes the tag and uses its name as the list title, and inject supplies
 * the TagViewModel. onViewCreated first shows any cached resource, or else a loading state. It
 * then observes the view model's playables for the tag's type and system name, using the view's
 * lifecycle owner. Selecting a media item needs no extra handling here.
 */
package de.calteto.android.appbase.ui.fragment.tag;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.appbase.ui.fragment.PlayableShortListFragment;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Tag;

import java.util.Objects;

import m.b.a.c.i.ComponentHolder;
import m.b.a.c.i.FragmentComponent;
import m.b.a.c.l.f.y5.b;
import m.b.a.c.n.TagViewModel;

import v.a.Timber;

/**
 * A fragment to handle the short list of playables belonging to one tag
 */
public class PlayableByTagsShortListFragment extends PlayableShortListFragment {

    public static final String TAG = PlayableByTagsShortListFragment.class.getSimpleName();

    public TagViewModel viewModel;

    public Tag tag;

    @Override
    public void onMediaSelected(i.i.h.b<MediaIdentifier, String> item) {
        //nothing special here
    }

    /**
     * This must run before onViewCreated, because onViewCreated dereferences viewModel.
     */
    @Override
    public void inject(ComponentHolder componentHolder) {
        FragmentComponent component = (FragmentComponent) componentHolder;
        playbackRepository = component.playbackRepositoryProvider.get();
        schedulerProvider = component.schedulerProviderProvider.get();
        viewModel = component.tagViewModelProvider.get();
    }

    @Override
    public void readArguments(Bundle args) {
        super.readArguments(args);
        if (args != null) {
            tag = args.getParcelable("BUNDLE_KEY_TAG");
            // A bundle without the tag fails here with a NullPointerException, rather than later
            // in onViewCreated.
            Objects.requireNonNull(tag);
            title = tag.getName();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Timber.tag(TAG).k("onViewCreated() with: view = [%s], savedInstanceState = [%s]", view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);

        // The cached resource is shown right away, before the new query's observer is attached
        // below.
        if (cachedResource != null) {
            showResource(cachedResource, false);
        } else {
            showLoadingState();
        }

        setListTitle(title);
        playablesLiveData = viewModel.getPlayablesByTag(tag.getType(), tag.getSystemName(), title, DisplayType.CAROUSEL);
        // Observing with the view lifecycle owner ties the subscription to this view, so each
        // recreated view subscribes again while the old observer ends with its view.
        playablesLiveData.observe(getViewLifecycleOwner(), new b(this));
    }
}
