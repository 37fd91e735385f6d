package unnamed;

import android.app.job.JobParameters;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import de.calteto.android.base.models.Episode;
import de.calteto.android.download.DownloaderMonitorBackground;

/**
 * Watches the episode of a download push's job (DownloaderMonitorBackground): once the server's
 * episode is stored, its download is requested and started as the episode's download button does,
 * and the job ends.
 */
public final class EpisodeDownloadObserver implements Observer<Object> {
    public final DownloaderMonitorBackground job;
    public final JobParameters params;
    public final String episodeId;

    public EpisodeDownloadObserver(DownloaderMonitorBackground job, JobParameters params, String episodeId) {
        this.job = job;
        this.params = params;
        this.episodeId = episodeId;
    }

    @Override
    public void onChanged(Object result) {
        // Other answers (none stored yet, a failed call) leave the job waiting until Android stops it.
        if (!(result instanceof HighlightSuccess) || !(((HighlightSuccess<?>) result).data instanceof Episode)) {
            Log2.logger.debug("episode [%s] not there yet: %s", episodeId, result);
            return;
        }
        Episode episode = (Episode) ((HighlightSuccess<?>) result).data;
        Log2.logger.info("episode [%s] stored, starting its download", episodeId);
        job.episodeRepository.saveMediaBookmark(episode.getMediaIdentifier(), true);
        job.downloadController.startDownload(episode);
        LiveData episodeLiveData = job.liveDataByEpisode.remove(episodeId);
        if (episodeLiveData != null) {
            episodeLiveData.removeObserver(this);
        }
        job.observersByEpisode.remove(episodeId);
        job.jobFinished(params, false);
    }
}
