/*
 * Backs an episode list screen: it exposes whether any episodes are downloaded or bookmarked,
 * starts and deletes downloads, saves bookmarks and updates recents, and hands the actual work to
 * repositories and coroutines. The two boolean flows come from database invalidation live data and
 * are observed from construction onward, so updateDownloadUsage and setBookmarkValue can read
 * their current value synchronously. Those two methods decide whether an add is a feature's first
 * use, returning REMOVED, ADDED or ADDED_FIRST, and clear the first-use flag once matching content
 * already exists.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import de.calteto.android.base.consts.Feature;
import de.calteto.android.base.consts.MediaType;
import de.calteto.android.base.consts.PlayableIdentifier;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.Episode;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class EpisodeListViewModel extends AndroidViewModel {
   public final EpisodeRefreshRunner repository;
   public final EpisodeRepository recentsManager;
   public final FlowOwner mediaRepository;
   public final AccountManager featureManager;
   public final SyncContract settingsStore;
   public final ConnectivityHelper preferences;
   public final ObservableData hasDownloadsFlow;
   public final ObservableData hasBookmarksFlow;

   public EpisodeListViewModel(Application application, EpisodeRefreshRunner repository, FlowOwner mediaRepository, DownloadController downloadController, AccountManager featureManager, SyncContract settingsStore, EpisodeRepository recentsManager, ConnectivityHelper preferences) {
      super(application);
      this.repository = repository;
      this.mediaRepository = mediaRepository;
      this.featureManager = featureManager;
      this.settingsStore = settingsStore;
      this.recentsManager = recentsManager;
      this.preferences = preferences;
      Log2 logger = Log2.logger;
      logger.log("hasDownloads called");
      PlayableRepository dataSource = repository.repository;
      // Reruns the count query whenever the EpisodeUserData table changes and maps the count
      // through NonZeroCountResult into a highlight result; the bookmarks flow below does the same
      // for EpisodeBookmarkUserData.
      this.hasDownloadsFlow = ObservableData.map(dataSource.database.getStationDao().getDb().getInvalidationTracker().createLiveData(new String[]{"EpisodeUserData"}, false, new EpisodeCountQuery((byte)9)), new NonZeroCountResult());
      logger.log("hasEpisodesInBookmarks called");
      this.hasBookmarksFlow = ObservableData.map(dataSource.database.getStationDao().getDb().getInvalidationTracker().createLiveData(new String[]{"EpisodeBookmarkUserData"}, false, new EpisodeCountQuery((byte)8)), new NonZeroCountResult());
      // The no-op observers exist only to keep both flows active for the life of the view model.
      NoOpObserverFunction observer = new NoOpObserverFunction();
      this.hasDownloadsFlow.observeForever(new ObserverAdapter(observer, (byte)2));
      observer = new NoOpObserverFunction();
      this.hasBookmarksFlow.observeForever(new ObserverAdapter(observer, (byte)2));
   }

   /**
    * On removal the first-use flag is cleared and REMOVED returned. On an add, ADDED is returned
    * when no first use is pending; otherwise the current downloads value decides: a success
    * holding true clears the flag and returns ADDED, while a false, a failure or a value not yet
    * loaded returns ADDED_FIRST and leaves the flag pending.
    */
   public final Feature.Usage updateDownloadUsage(boolean added) {
      AccountManager featureManager = this.featureManager;
      if (!added) {
         Feature feature = Feature.EPISODE_DOWNLOAD;
         ((AppSettings)featureManager).clearFirstUse(feature);
         return Feature.Usage.REMOVED;
      } else {
         Feature feature = Feature.EPISODE_DOWNLOAD;
         AppSettings environment = (AppSettings)featureManager;
         if (!environment.isFirstUsePending(feature)) {
            return Feature.Usage.ADDED;
         } else {
            Object[] args = new Object[1];
            HighlightResult result = (HighlightResult)this.hasDownloadsFlow.getValue();
            args[0] = result;
            Log2.logger.log("hasDownloadsNow called with result: %s", args);
            if (result instanceof HighlightSuccess && (Boolean)((HighlightSuccess)result).data) {
               environment.clearFirstUse(feature);
               return Feature.Usage.ADDED;
            } else {
               return Feature.Usage.ADDED_FIRST;
            }
         }
      }
   }

   public final ObservableData getEpisodeById(String episodeId) {
      // Throws NullPointerException on a null id before anything is logged.
      episodeId.getClass();
      Log2.logger.log("getEpisodeById called with: episodeId = %s", episodeId);
      return this.repository.getEpisodesFlow(episodeId);
   }

   public final Feature.Usage startEpisodeDownload(Context context, Episode episode) {
      // Usage is read before anything is saved, so the check sees the downloads as they stood
      // before this episode.
      Feature.Usage usage = this.updateDownloadUsage(true);
      // The parent podcast goes through syncFavorites and the episode's media bookmark is saved as
      // true before the download monitor is started for the main activity.
      PlayableIdentifier identifier = new PlayableIdentifier(episode.getParentId(), PlayableType.PODCAST);
      ((FavoriteStationsRepository)this.mediaRepository).syncFavorites(Collections.singleton(identifier));
      this.repository.saveMediaBookmark(episode.getMediaIdentifier(), true);
      DownloadController.ensureDownloadMonitorRunning(context, BaseMainActivity.class.getName());
      return usage;
   }

   public final void deleteDownload(Episode episode) {
      episode.getClass();
      // Only clears the download first-use flag; the returned usage is unused, and the deletion
      // itself runs in viewModelScope.
      this.updateDownloadUsage(false);
      CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new DeleteDownloadTask(this, episode, null), 3);
   }

   public final void saveBookmarks(List episodes, boolean isBookmark) {
      Log2 logger = Log2.logger;
      logger.log("saveBookmarks called with: values = %s", episodes);
      logger.log("saveEpisodeBookmarks called with: values = %s", episodes);
      EpisodeRefreshRunner repository = this.repository;
      CoroutineScope scope = repository.scope;
      // Runs on the repository's own scope rather than viewModelScope, so the save is not tied to
      // this view model's lifetime.
      CoroutineLauncher.launch(scope, null, null, new SaveEpisodeBookmarksBlock(repository, episodes, isBookmark), 3);
      // Analytics are sent at once, one event per episode id, without waiting for the launched
      // save; the online state is read once for all of them.
      ArrayList ids = new ArrayList(episodes.size());
      Iterator episodeIterator = episodes.iterator();

      while(episodeIterator.hasNext()) {
         ids.add(((Episode)episodeIterator.next()).getId());
      }

      boolean online = this.preferences.isOnline();
      Iterator idIterator = ids.iterator();

      while(idIterator.hasNext()) {
         String id = (String)idIterator.next();
         AnalyticsTracker.trackEpisodeBookmarks(id, this.getApplication(), online, isBookmark);
      }

   }

   /**
    * Same first-use decision as updateDownloadUsage, but for EPISODE_BOOKMARK_ADD and the
    * bookmarks flow; the bookmark is saved afterwards whatever usage results.
    */
   public final Feature.Usage setBookmarkValue(String identifier, boolean isBookmark) {
      identifier.getClass();
      Log2 logger = Log2.logger;
      logger.log("setBookmarkValue called with: identifier = %s, isBookmark = %s", identifier, isBookmark);
      AccountManager featureManager = this.featureManager;
      Feature.Usage usage;
      if (!isBookmark) {
         Feature feature = Feature.EPISODE_BOOKMARK_ADD;
         ((AppSettings)featureManager).clearFirstUse(feature);
         usage = Feature.Usage.REMOVED;
      } else {
         Feature feature = Feature.EPISODE_BOOKMARK_ADD;
         AppSettings environment = (AppSettings)featureManager;
         if (!environment.isFirstUsePending(feature)) {
            usage = Feature.Usage.ADDED;
         } else {
            Object[] args = new Object[1];
            HighlightResult result = (HighlightResult)this.hasBookmarksFlow.getValue();
            args[0] = result;
            logger.log("hasEpisodesInBookmarksNow called with result: %s", args);
            if (result instanceof HighlightSuccess && (Boolean)((HighlightSuccess)result).data) {
               environment.clearFirstUse(feature);
               usage = Feature.Usage.ADDED;
            } else {
               usage = Feature.Usage.ADDED_FIRST;
            }
         }
      }

      this.repository.saveEpisodeBookmark(identifier, 0, isBookmark);
      return usage;
   }

   /**
    * Unlike saveBookmarks, this launches on viewModelScope and sends no analytics and no
    * feature-usage update.
    */
   public final void removeBookmarks(List episodes) {
      CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SaveEpisodeBookmarksBlock(this.repository, episodes, false), 3);
   }

   public final void updateEpisodeRecents(List episodeIds) {
      Log2.logger.log("updateEpisodeRecentsByItemIds called with: episodeIds = %s", episodeIds);
      EpisodeRepository recents = this.recentsManager;
      // Recents change only when EPISODE is among the current most-recent media types and the
      // recents scope exists; otherwise the call does nothing.
      if (((List)recents.mostRecentState.getValue()).contains(MediaType.EPISODE)) {
         CoroutineScope scope = recents.scope;
         if (scope != null) {
            CoroutineLauncher.launch(scope, null, null, new EpisodeRecentsUpdate(recents, episodeIds), 3);
         }
      }

   }
}
