/*
 * Runs one bottom-sheet menu action, picked by the action byte, and every branch dismisses the
 * dialog first. The branch then does one of the following: runs the dialog's primary or secondary
 * action, passes the episode to DecoderHelpers.shareEpisode, launches an episode favorite
 * coroutine, or toggles the podcast's favorite state and reports the result. Every branch returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import de.calteto.android.base.consts.Feature;
import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.Podcast;

public final class PlayableOptionsAction implements LazyInvokable {
    public final byte action;
    public final PodcastBottomSheet dialog;

    public PlayableOptionsAction(PodcastBottomSheet dialog, byte action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                this.dialog.runPrimaryAction();
                return UnitValue.INSTANCE;
            case 1:
                this.dialog.dismiss();
                Context context = this.dialog.requireContext();
                // getClass() here only forces a NullPointerException if the context is null.
                context.getClass();
                DecoderHelpers.shareEpisode(context, this.dialog.getEpisode());
                return UnitValue.INSTANCE;
            case 2:
                this.dialog.dismiss();
                this.dialog.runSecondaryAction();
                return UnitValue.INSTANCE;
            case 3:
                this.dialog.dismiss();
                Episode episode = this.dialog.getEpisode();
                androidx.fragment.app.Fragment parentFragment = this.dialog.getParentFragment();
                // With no parent fragment, the coroutine receives a null lifecycle.
                ComposeContent parentFragment_lifecycle = parentFragment != null ? parentFragment.getLifecycle() : null;
                androidx.fragment.app.FragmentManager parentFragmentManager = this.dialog.getParentFragmentManager();
                parentFragmentManager.getClass();
                DefaultCoroutineDispatcher executor = CoroutineDispatchers.DEFAULT;
                // The favorite work runs in a coroutine launched on a scope built from
                // IoDispatcher; its two boolean arguments are fixed at false and true.
                BuildersKt2.launch(StringResolver.scopeFor(IoDispatcher.INSTANCE),
                        null,
                        null,
                        new EpisodeDetailFavoriteCoroutine(parentFragment_lifecycle, parentFragmentManager, null, episode, false, true),
                        3);
                return UnitValue.INSTANCE;
            default:
                this.dialog.dismiss();
                Podcast podcast = this.dialog.podcast;
                // Without a podcast, only the dismiss happens.
                if (podcast != null) {
                    Object[] args = new Object[1];
                    // The new state is the inverse of the current one, so a favorite podcast
                    // becomes unfavorited.
                    boolean newValue = !podcast.isFavorite();
                    Logger2 logger_ = Logger3.LOG;
                    args[0] = newValue;
                    logger_.debug("changeFavoriteState called with: newValue = [%s]", args);
                    PlayableViewModel sequence = this.dialog.singleViewModel;
                    // An unset view model throws here rather than skipping the toggle.
                    if (sequence == null) {
                        ObjectsUtil.throwUninitialized("playableSingleViewModel");
                        throw null;
                    }
                    // The current following state is passed along unchanged, and the returned
                    // usage drives the report below.
                    Feature.Usage usage = sequence.changeFavoriteState(podcast.getIdentifier(),
                            newValue,
                            podcast.isFollowing());
                    PlayableIdentifier playableId = podcast.getIdentifier();
                    androidx.fragment.app.FragmentManager parentFragmentManager_2 = this.dialog.getParentFragmentManager();
                    parentFragmentManager_2.getClass();
                    View rootView = this.dialog.getAnchorView();
                    AppEventBus eventBus = this.dialog.eventBus;
                    eventBus.getClass();
                    // Reports the change with the podcast id, parent fragment manager, anchor view
                    // and event bus.
                    FeatureReporter.report(
                            usage,
                            playableId,
                            parentFragmentManager_2,
                            rootView,
                            eventBus
                    );
                }

                return UnitValue.INSTANCE;
        }
    }

}
