/*
 * Keeps episode downloads in line with the download flags held by the episode repository. onCreate
 * takes the download controller and the repository from the application component. The first
 * onStartCommand turns the repository's download-state flow into LiveData, maps each state to an
 * EpisodeDownloadState and observes it with this service as lifecycle owner, so
 * handleDownloadChanges runs on every emission. That method starts downloads for episodes marked
 * as downloaded but not present, and removes downloads that are present but not marked. onDestroy
 * detaches the observer.
 */
package de.calteto.android.download;

import static unnamed.Log2.logger;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.LifecycleService;

import de.calteto.android.AppApplication;
import de.calteto.android.base.models.DownloadState;
import de.calteto.android.base.models.Downloadable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.AppComponent;
import unnamed.DownloadController;
import unnamed.DownloadStateUtils;
import unnamed.EpisodeDownloadState;
import unnamed.EpisodeRefreshRunner;
import unnamed.MediaDownloadService;

/**
 * Observes the downloadable episodes and their auto download state:
 * <ul>
 *     <li>starts downloads that are missing</li>
 *     <li>removes downloads that are no longer wanted</li>
 *     <li>hands episodes flagged for auto download to the episode domain</li>
 * </ul>
 */
public final class DownloadMonitor extends LifecycleService
{
    public static final int NONE;

    public EpisodeRefreshRunner episodeDomain;
    /**
     * Non-null only while observation is set up. onStartCommand uses null as its signal to build
     * the LiveData, so repeated starts do not add more observers.
     */
    public LiveData<List<EpisodeDownloadState>> episodesLiveData;
    public DownloadController downloadController;

    public Map<String, Downloadable> activeDownloads;
    public Map<String, Downloadable> pendingDownloads;

    static {
        NONE = 0;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        logger.info("onCreate called");

        final AppComponent component = ((AppApplication) getApplication()).component;
        downloadController = (DownloadController) component.downloadControllerProvider.get();
        episodeDomain = (EpisodeRefreshRunner) component.episodeRepositoryProvider.get();
    }

    @Override
    public void onDestroy()
    {
        logger.info("onDestroy called");

        // Detaches this service's observers and clears the field before super.onDestroy ends the
        // lifecycle.
        if (episodesLiveData != null) {
            episodesLiveData.removeObservers(this);
            episodesLiveData = null;
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        super.onStartCommand(intent, flags, startId);
        logger.info("onStartCommand with: intent = [%s], flags = [%d], startId = [%d]", intent, flags, startId);

        // Only the first start after creation sets up observation; later starts only log and
        // return.
        if (episodesLiveData == null) {
            // observe state of downloadables
            episodesLiveData = Transformations.map(
                    FlowLiveDataConversions.asLiveData(episodeDomain.repository.observeDownloadStates()),
                    states -> {
                        List<EpisodeDownloadState> list = new ArrayList<>();
                        for (DownloadState state : states) list.add(new EpisodeDownloadState(state));
                        return list;
                    });
            // The observer is bound to this service's lifecycle, so emissions reach
            // handleDownloadChanges while the service is started and stop when it is destroyed.
            episodesLiveData.observe(this, this::handleDownloadChanges);
            // (The auto downloader's state, AutoDownloadState, is observed once its classes are in the build.)
        }

        // If the process is killed, the system restarts the service and redelivers the last
        // intent, and that start sets up observation again.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        super.onTaskRemoved(rootIntent);
        logger.info("onTaskRemoved with: rootIntent = [%s]", rootIntent);
        // Removing the app task stops the service, and the observer is then detached in onDestroy.
        stopSelf();
    }

    /**
     * Each episode goes into at most one set, by its two flags. wasDownloaded TRUE with
     * isDownloaded FALSE or null is missing. wasDownloaded FALSE or null with isDownloaded TRUE is
     * unwanted. Otherwise, wasDownloaded null goes to notUpdatedEpisodes. For example, null with
     * TRUE counts as unwanted, because the second branch is checked first. TRUE with TRUE, or
     * FALSE with FALSE, goes into no set.
     */
    public void handleDownloadChanges(final Collection<EpisodeDownloadState> downloadables)
    {
        final Set<Downloadable> missingEpisodes = new HashSet<>();
        final Set<Downloadable> unwantedEpisodes = new HashSet<>();
        final Set<String> notUpdatedEpisodes = new HashSet<>();

        for (EpisodeDownloadState episodeResource : downloadables) {
            // A null entry throws before any download is started or removed, so the whole emission
            // is skipped.
            if (episodeResource == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Boolean wasDownloaded = episodeResource.wasDownloaded;
            Boolean isDownloaded = episodeResource.isDownloaded;
            if (Objects.equals(wasDownloaded, Boolean.TRUE)
                    && !Objects.equals(isDownloaded, Boolean.TRUE)) {
                missingEpisodes.add(episodeResource);
            } else if (!Objects.equals(wasDownloaded, Boolean.TRUE)
                    && Objects.equals(isDownloaded, Boolean.TRUE)) {
                unwantedEpisodes.add(episodeResource);
            } else if (wasDownloaded == null) {
                notUpdatedEpisodes.add(episodeResource.episodeId);
            }
        }
        logger.debug("Exiting handleDownloadChanges with: missing %s + unwanted %s + autoCandidates %s",
                missingEpisodes.size(), unwantedEpisodes.size(), notUpdatedEpisodes.size());

        // (Episodes whose download flag has not been set yet go to the auto downloader, out of the build.)

        if (!missingEpisodes.isEmpty()) {
            logger.debug("Found [%d] missing downloads", missingEpisodes.size());
            for (Downloadable missingEpisode : missingEpisodes) {
                downloadController.startDownload(missingEpisode);
            }
        }
        if (!unwantedEpisodes.isEmpty()) {
            logger.debug("Found [%d] unwanted downloads", unwantedEpisodes.size());
            for (Downloadable unwantedEpisode : unwantedEpisodes) {
                String id = unwantedEpisode.getId();
                logger.verbose("removeDownload with: mediaId = {%s}", id);
                Context context = downloadController.context;
                // Clears the stored download state for this id first. It then asks
                // EpisodeDownloadService to remove the download for that content id, with
                // foreground set to false.
                DownloadStateUtils.setDownloadState(context, id, false);
                HashMap serviceHelpers = MediaDownloadService.serviceHelpers;
                context.startService(new Intent(context, EpisodeDownloadService.class)
                        .setAction("androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD")
                        .putExtra("foreground", false).putExtra("content_id", id));
            }
        }
    }
}
