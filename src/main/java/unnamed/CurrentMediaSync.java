/*
 * Loads data for whatever media the player currently holds. At construction it reads the player's
 * current MediaItem, converts it to a MediaIdentifier and passes it to updateCurrentPlayable and
 * then to updateCurrentEpisode. updateCurrentPlayable sends a station straight to fetchPlayable
 * and runs a podcast fetch flow for any other type. updateCurrentEpisode acts only for episodes
 * and asks the episode repository for the flow of that slug.
 */
package unnamed;

import androidx.media3.common.MediaItem;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.consts.PlayableType;

import java.util.Collection;
import java.util.Set;

public final class CurrentMediaSync
  extends BaseViewModel {
  public final FlowOwner playerRepository;
  public final EpisodeRefreshRunner episodeRepository;
  public CurrentMediaSync(FlowOwner playerRepository, EpisodeRefreshRunner episodeRepository, PlayerRepository player) {
    super();
    this.playerRepository = playerRepository;
    this.episodeRepository = episodeRepository;
    new ValueHolder(ConfigUnavailable.INSTANCE);
    new ValueHolder(ConfigUnavailable.INSTANCE);
    MediaItemProvider state = player.getState();
    MediaItem item;
    // The identifier is null when the player has no state or no media item. Both update methods
    // then return without doing anything.
    MediaIdentifier object = state != null && (item = state.getMediaItem()) != null ? MediaItemUtils.toMediaIdentifier(item) : null;
    this.updateCurrentPlayable(object);
    this.updateCurrentEpisode(object);
  }

  public final void updateCurrentEpisode(MediaIdentifier object) {
    Log2.logger.verbose("updateCurrentEpisode with identifier = {%s}", new Object[]{object});
    MediaType type = object != null ? object.getType() : null;
    // A null identifier gives a null type, which also fails this check, so the method returns
    // early.
    if (type != MediaType.EPISODE) {
      return;
    }
    this.episodeRepository.getEpisodesFlow(object.getSlug());
  }

  public final void updateCurrentPlayable(MediaIdentifier mediaIdentifier) {
    if (mediaIdentifier != null) {
      // Only STATION maps to STATION. Every other media type, EPISODE included, is treated here as
      // PODCAST.
      PlayableType playableType = mediaIdentifier.getType() == MediaType.STATION ? PlayableType.STATION : PlayableType.PODCAST;
      PlayableIdentifier playableIdentifier = new PlayableIdentifier(mediaIdentifier.getSlug(), playableType);
      if (playableType != PlayableType.STATION) {
        // playerRepository is declared as FlowOwner, so this cast needs the injected object to be
        // a FavoriteStationsRepository; otherwise it throws ClassCastException.
        FavoriteStationsRepository favoriteStationsRepository = (FavoriteStationsRepository)this.playerRepository;
        Set set = SetUtils.setOf(playableIdentifier.getSlug());
        EpisodeFilterData episodeFilterData = new EpisodeFilterData((Collection) set, EpisodeType.PLAYABLE);
        FlowBuilder2 flowBuilder = new FlowBuilder2(episodeFilterData, null, null);
        // The podcast path builds a filter for this single slug restricted to PLAYABLE entries,
        // launches a fetch request for it, and collects the request's flow. Each emission goes to
        // a dispatcher bound to this identifier.
        PlayableFetchRequest fetchRequest = new PlayableFetchRequest(favoriteStationsRepository, set, flowBuilder, (byte) 0);
        fetchRequest.launch();
        LambdaDispatcher2 dispatcher = new LambdaDispatcher2((byte) 1, playableIdentifier);
        CollectionAccess.collectAll(CollectionAccess.onEach(fetchRequest.flow, dispatcher));
        return;
      }
      ((FavoriteStationsRepository)this.playerRepository).fetchPlayable(playableIdentifier);
      return;
    }
  }
}
