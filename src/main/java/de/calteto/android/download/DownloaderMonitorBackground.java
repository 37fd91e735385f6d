/*
 * Job service that watches one episode per job through the repository's LiveData and an
 * EpisodeDownloadObserver, for as long as the job runs. onStartJob accepts only jobs that carry an
 * episode id and no content intent name. It registers the observer with observeForever and records
 * both the LiveData and the observer under the episode id. onStopJob looks both up under the same
 * key and unregisters the observer. The two maps therefore also record which episodes already have
 * a running job.
 */
package de.calteto.android.download;

import static unnamed.Log2.logger;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Objects;

import unnamed.AppComponent;
import unnamed.BundleFormatter;
import unnamed.DownloadController;
import unnamed.EpisodeDownloadObserver;
import unnamed.EpisodeRefreshRunner;
import unnamed.SharedUtils;

public class DownloaderMonitorBackground extends JobService
{
    public static final int NONE;

    public EpisodeRefreshRunner episodeRepository;
    public DownloadController downloadController;


    /**
     * Filled and emptied together with observersByEpisode under the same episode id.
     */
    public final HashMap<String, LiveData> liveDataByEpisode = new HashMap<>();
    public final HashMap<String, Observer> observersByEpisode = new HashMap<>();
    /**
     * Bound to the looper of the thread that creates the service; requireNonNull throws if that
     * thread has no looper.
     */
    public final Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));

    static {
        NONE = 0;
    }


    @Override
    public void onCreate()
    {
        super.onCreate();

        final AppComponent component = BundleFormatter.component;
        downloadController = (DownloadController) component.downloadControllerProvider.get();
        episodeRepository = (EpisodeRefreshRunner) component.episodeRepositoryProvider.get();
    }

    @Override
    public boolean onStartJob(JobParameters params)
    {
        logger.info("onStartJob with: params = [%s]", SharedUtils.describeJob(params));

        final PersistableBundle bundle = params.getExtras();
        final String episodeId = bundle.getString("BUNDLE_KEY_EPISODE_ID");
        final String intentName = bundle.getString("de.calteto.android.KEY_CONTENT_INTENT_NAME");

        // A job for an episode that is already being watched is declined, and returning false
        // tells the scheduler the job has no work left.
        final LiveData existingLiveData = liveDataByEpisode.get(episodeId);
        if (existingLiveData != null) {
            return false;
        }
        if (episodeId == null || episodeId.length() == 0) {
            return false;
        }
        // only jobs without a content intent name are handled here
        if (intentName != null && intentName.length() != 0) {
            return false;
        }


        final LiveData episodeLiveData = episodeRepository
                .getEpisodesFlow(episodeId);
        final EpisodeDownloadObserver handler = new EpisodeDownloadObserver(this, params, episodeId);
        // observeForever is not tied to any lifecycle, so the observer stays registered until
        // onStopJob removes it.
        episodeLiveData.observeForever(handler);

        // Stash the LiveData and observer so they can be removed in onStopJob.
        liveDataByEpisode.put(episodeId, episodeLiveData);
        observersByEpisode.put(episodeId, handler);

        // Returning true tells the scheduler that the work goes on asynchronously, so the job
        // stays active until it is finished or stopped.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        logger.info("onStopJob with: params = [%s]", SharedUtils.describeJob(params));

        final PersistableBundle bundle = params.getExtras();
        final String key = bundle.getString("BUNDLE_KEY_EPISODE_ID");
        if (key != null) {
            // remove the observer registered for this episode
            final LiveData episodeLiveData = liveDataByEpisode.get(key);
            final Observer observer = observersByEpisode.get(key);
            if (episodeLiveData != null && observer != null) {
                // Entries are removed only when both are present, which keeps the two maps in
                // step.
                episodeLiveData.removeObserver(observer);
                liveDataByEpisode.remove(key);
                observersByEpisode.remove(key);
            }
        }

        // Returning true asks the scheduler to reschedule the stopped job.
        return true;
    }
}
