/*
 * Handles a boolean callback from the podcast options sheet by acting on the podcast detail
 * fragment behind the sheet's interaction. Kind 0 toggles auto-download and any other kind toggles
 * following. Both branches read the fragment's playable, view model and identifier, and they
 * compute the new state as the inverse of the podcast's current state. Each branch logs the
 * request, updates the view model, may also mark the podcast as a favourite, and ends by showing a
 * balloon tip on the favourite button. The method always returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;

import de.calteto.android.appbase.ui.views.buttons.FavoriteButton;
import de.calteto.android.base.consts.Feature;
import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.Favoriteable;
import de.calteto.android.base.models.Playable;
import de.calteto.android.base.models.Podcast;

public final class BottomSheetToggleAction implements Action {
    /**
     * Chooses the branch in invoke, with 0 for auto-download and any other value for following.
     */
    public final byte kind;
    /**
     * Its bottomSheetInteraction must be set, and must be a PodcastDetailFragment, before invoke
     * runs.
     */
    public final PodcastOptionsSheet sheet;

    public BottomSheetToggleAction(PodcastOptionsSheet sheet, byte kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object isFavorite) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Starts false. In branch 0 it becomes the podcast's current auto-download state, and in
        // the other branch it records whether the playable is already a favourite.
        boolean isFrequency = false;
        PodcastOptionsSheet sheet = this.sheet;
        ((Boolean) isFavorite).booleanValue();
        switch (kind) {
            case 0:
                BottomSheetInteraction interaction = sheet.bottomSheetInteraction;
                // throwUninitialized reports the missing property by name, and if it returns,
                // throw null still ends this path with a NullPointerException.
                if (interaction == null) {
                    ObjectsUtil.throwUninitialized("bottomSheetInteraction");
                    throw null;
                }
                // The cast makes an interaction of any other type fail with ClassCastException.
                PodcastDetailFragment podcastDetailFragment = (PodcastDetailFragment) interaction;
                Playable item = podcastDetailFragment.playable;
                Podcast podcast;
                // A playable that is null or not a Podcast leaves podcast null, so isFrequency
                // stays false and enabled becomes true.
                if (item instanceof Podcast) {
                    podcast = (Podcast) item;
                } else {
                    podcast = null;
                }

                // Comparing against Boolean.TRUE treats a null auto-download value as off; for
                // example, null gives isFrequency false and enabled true.
                if (podcast != null) {
                    isFrequency = ObjectsUtil.objectsEqual(
                            podcast.isAutoDownload(),
                            Boolean.TRUE);
                }
                Object[] objArr = new Object[1];
                // The requested state is the inverse of the current one, so a podcast with
                // auto-download on (true) requests false.
                boolean enabled = !isFrequency;
                objArr[0] = enabled;

                Logger2 logger = Log2.logger;

                logger.log("onAutoDownloadClicked called with: enabled = [%s]", objArr);
                // The playable is read again and cast without a check, so here a playable that is
                // not a Podcast throws; getClass() serves only as a null check.
                item = podcastDetailFragment.playable;
                item.getClass();
                Podcast podcast2 = (Podcast) item;
                PlayableViewModel playableViewModel = podcastDetailFragment.playableViewModel;
                if (playableViewModel == null) {
                    ObjectsUtil.throwUninitialized("playableViewModel");
                    throw null;
                }
                PlayableIdentifier playableIdentifier = podcastDetailFragment.playableIdentifier;
                if (playableIdentifier == null) {
                    ObjectsUtil.throwUninitialized("playableIdentifier");
                    throw null;
                }
                boolean isFavorite2 = podcast2.isFavorite();
                boolean isFollowing = podcast2.isFollowing();
                Object[] objArr2 = new Object[2];
                objArr2[0] = playableIdentifier;
                objArr2[1] = enabled;
                logger.log("setAutoDownloadValue called with: identifier = [%s], isAutoDownload = [%s]", objArr2);
                Feature.Usage usage = Feature.Usage.NO_OP;
                objArr2 = new Object[2];
                objArr2[0] = playableIdentifier;
                objArr2[1] = enabled;
                logger.log("setAutoDownloadValue with: identifier = [%s], shouldDownload = [%s]", objArr2);

                // The auto-download write runs in a coroutine launched on the repository's scope,
                // so it can finish after invoke has returned.
                PlayableRepository2 repository = (PlayableRepository2) playableViewModel.repository;
                repository.getClass();
                CoroutineLauncher.launch((CoroutineScope3) repository.scope, null, null, new ResumableTaskLambda(
                        enabled, repository, playableIdentifier, null), 3);
                // A FAVORITE usage event is recorded only when auto-download is being switched on.
                if (!isFrequency) {
                    UsageTracker usageTracker = playableViewModel.usageTracker;
                    usageTracker.getClass();
                    String slug = playableIdentifier.getSlug();
                    PlayableType type = playableIdentifier.getType();
                    usageTracker.track(UsageEvent.FAVORITE, slug, type);
                }
                // Switching auto-download on for a podcast that is not yet a favourite also makes
                // it a favourite and follows it if needed. Only this path replaces usage's NO_OP
                // with a featureUsage result for the tip below.
                if (!isFrequency && !isFavorite2) {
                    usage = playableViewModel.featureUsage(playableIdentifier.getType(), true);
                    playableViewModel.setFavorite(playableIdentifier, true);
                    if (!isFollowing) {
                        playableViewModel.setFollowing(playableIdentifier, true);
                    }
                }
                // The context, binding and view lifecycle owner are null-checked with getClass()
                // before the tip is anchored on the binding's favourite button.
                Context requireContext = podcastDetailFragment.requireContext();
                requireContext.getClass();
                NodeContext controller = podcastDetailFragment.binding;
                controller.getClass();
                FavoriteButton favoriteButton = (FavoriteButton) controller.favoriteButton;
                LifecycleOwner viewLifecycleOwner = podcastDetailFragment.getViewLifecycleOwner();
                viewLifecycleOwner.getClass();
                FeatureFeedbackHelper.showBalloonTip(usage, requireContext, favoriteButton, 2132017533, viewLifecycleOwner);
                break;
            default:
                BottomSheetInteraction sheetInteraction = sheet.bottomSheetInteraction;
                if (sheetInteraction == null) {
                    ObjectsUtil.throwUninitialized("bottomSheetInteraction");
                    throw null;
                }
                PodcastDetailFragment podcastDetailFragment2 = (PodcastDetailFragment) sheetInteraction;
                Object[] objArr3 = new Object[1];
                Playable playable = podcastDetailFragment2.playable;
                playable.getClass();
                // The requested following state is the inverse of the current one, and objArr3[0]
                // holds it for both log lines.
                boolean isFollowing2 = ((Podcast) playable).isFollowing();
                objArr3[0] = (boolean) (!isFollowing2);
                Logger2 logger2 = Log2.logger;
                logger2.log("saveSubscribedClicked called with: enabled = [%s]", objArr3);
                PlayableViewModel viewModel = podcastDetailFragment2.playableViewModel;
                if (viewModel == null) {
                    ObjectsUtil.throwUninitialized("playableViewModel");
                    throw null;
                }
                PlayableIdentifier identifier = podcastDetailFragment2.playableIdentifier;
                if (identifier == null) {
                    ObjectsUtil.throwUninitialized("playableIdentifier");
                    throw null;
                }
                Favoriteable favoriteable = podcastDetailFragment2.playable;
                // isFrequency here records whether the playable is already a favourite.
                if (favoriteable != null && favoriteable.isFavorite()) {
                    isFrequency = true;
                }
                Object[] objArr4 = new Object[2];
                objArr4[0] = identifier;
                objArr4[1] = objArr3[0];
                logger2.log("saveFollowedPodcast called with: identifier = [%s], isFollowing = [%s]", objArr4);
                Feature.Usage usage2 = Feature.Usage.NO_OP;
                // Following is always toggled. Favouriting, and the switch from NO_OP for usage2,
                // happen only when switching to following a podcast that is not yet a favourite.
                viewModel.setFollowing(identifier, !isFollowing2);
                if (!isFollowing2 && !isFrequency) {
                    usage2 = viewModel.featureUsage(identifier.getType(), true);
                    viewModel.setFavorite(identifier, true);
                }
                Context requireContext2 = podcastDetailFragment2.requireContext();
                requireContext2.getClass();
                NodeContext controller2 = podcastDetailFragment2.binding;
                controller2.getClass();
                FavoriteButton favoriteButton2 = (FavoriteButton) controller2.favoriteButton;
                LifecycleOwner viewLifecycleOwner2 = podcastDetailFragment2.getViewLifecycleOwner();
                viewLifecycleOwner2.getClass();
                FeatureFeedbackHelper.showBalloonTip(usage2, requireContext2, favoriteButton2, 2132017549, viewLifecycleOwner2);
                break;
        }
        return unit;
    }
}
