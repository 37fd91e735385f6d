/*
 * Resolves a media identifier to a playable stream URI and tracks player state: playback speed,
 * the player view container and the ad state. fetchPlaylistById returns a result holder at once
 * and fills it later on the executor. There, fetchPlaylistData takes a candidate from the
 * debug-stream preference or from the database, and verifyMedia parses it. getDefinitiveMediaUri
 * then follows playlist entries through external HTTP fetches until it reaches a stream or HLS
 * candidate. toPlaylistData adds saved progress for media that are not stations.
 */
package de.calteto.android.data.repositories;

import Q.d_2;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.D_2;
import androidx.lifecycle.I_2;
import androidx.lifecycle.d0_2;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.ExternalNetworkDataSource;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaItemType;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.models.StreamData;

import java.io.IOException;

import domain.AppPreferences;
import domain.PlaylistResult;
import domain.PlaylistSource;

import okhttp3.ResponseBody;

import parser.PlaylistParser;

import retrofit2.Response;

public class PlaylistRepository extends MediatedRepository implements PlaylistSource {
    private final ExternalNetworkDataSource mExternalNetworkDataSource;
    private final DatabaseDataSource mDatabase;
    /**
     * Holds the latest AdState. setPlayerAdState writes it, isPlayerAdRunning reads it, and
     * getPlayerAdStateUpdates exposes it to observers.
     */
    private final I_2<AdState> mPlayerAdState = new I_2<>();
    private final AppPreferences mPreferences;

    /**
     * The container is only stored and returned; the repository does nothing else with it.
     */
    private ViewGroup mPlayerView;

    public PlaylistRepository(ExternalNetworkDataSource externalNetworkDataSource,
                              DatabaseDataSource database,
                              TimeoutRuleBase timeoutRules,
                              AppPreferences preferences) {
        super(timeoutRules);

        mExternalNetworkDataSource = externalNetworkDataSource;
        mDatabase = database;
        mPreferences = preferences;
    }

    @Override
    public D_2<PlaylistResult> fetchPlaylistById(MediaIdentifier identifier) {
        // The holder is returned before the executor task runs, so callers must observe it rather
        // than read it at once.
        final I_2<PlaylistResult> result = new I_2<>();

        //pass request to executor
        getExecutor().execute(() -> fetchPlaylistData(identifier, result));

        return result;
    }

    @Override
    public D_2<PlaylistResult> fetchEpisodeById(String id) {
        // Tagging the id as MediaType.EPISODE means toPlaylistData will look up saved progress for
        // it.
        return fetchPlaylistById(new MediaIdentifier(id, MediaType.EPISODE));
    }

    @Override
    public void savePlaybackSpeed(String episodeId, float speed) {
        // The write runs on the executor, so a getPlaybackSpeed call made right after it may not
        // see the new value yet.
        getExecutor().execute(() -> mDatabase.savePodcastSpeedByEpisode(episodeId, speed));
    }

    @Override
    public D_2<Float> getPlaybackSpeed(MediaIdentifier identifier) {
        // Reads straight from the database by slug, without going through the executor.
        return mDatabase.getPodcastSpeedByEpisode(identifier.getSlug());
    }

    @Override
    public void setPlayerViewContainer(@Nullable ViewGroup playerView) {
        mPlayerView = playerView;
    }

    @Override
    public ViewGroup getPlayerViewContainer() {
        return mPlayerView;
    }

    @Override
    public void setPlayerAdState(@NonNull AdState state) {
        Wc.a_2.j("setAdState called with: state = [%s]", state);
        mPlayerAdState.p(state);
    }

    @Override
    public boolean isPlayerAdRunning() {
        final AdState state = mPlayerAdState.e();
        Wc.a_2.j("isAdRunning returned: [%s]", state);
        // Only LOADED and STARTED count as running. Any other state, or no state set yet (null),
        // yields false.
        return state == AdState.LOADED || state == AdState.STARTED;
    }

    @Override
    public D_2<AdState> getPlayerAdStateUpdates() {
        return d0_2.a(mPlayerAdState);
    }

    /**
     * Resolves the stream URL from the debug stream or the locally saved data
     * and posts the result.
     *
     * @param id     The media identifier
     * @param result The result holder to which we return the value
     */
    private void fetchPlaylistData(MediaIdentifier id, I_2<PlaylistResult> result) {
        Wc.a_2.j("fetchPlaylistData with: identifier = [%s]", id);

        // In this method, field a of the candidate holds the stream string and field b holds a
        // Boolean that is passed on as isLocal.
        final d_2 candidate;
        final String debugStream = mPreferences.getDebugStream();
        // return debug stream if set; otherwise fetch from db
        if (debugStream != null) {
            // When a debug stream is set, it overrides the database for every identifier and is
            // marked as not local (false).
            candidate = new d_2(debugStream, false);
        } else {
            candidate = mDatabase.fetchStreamDataImmediate(id);
        }


        // A missing candidate, a null URI and Uri.EMPTY all lead to the not-found branch.
        final Uri definitiveUri = candidate == null ? null : verifyMedia((String) candidate.a);
        if (definitiveUri != null && definitiveUri != Uri.EMPTY) {
            Wc.a_2.j("Found local playlist: ID [%s] -> [%s]", id, definitiveUri);
            result.m(toPlaylistData(id, definitiveUri, (Boolean) candidate.b));
        } else {
            Wc.a_2.l("Unable to get playlist URL for id [%s] and data [%s]", id, candidate);
            // Every failure path posts notFound, so observers always receive a result.
            result.m(PlaylistResult.notFound());
        }
    }

    private String fetchMediaStringFromExternal(Uri mediaUrl) {
        String content = null;
        try {
            final Response<ResponseBody> response = mExternalNetworkDataSource.get(mediaUrl);
            Wc.a_2.j("external response: [%s]", response);
            // Only a successful response with a body yields content. Any other response leaves
            // content null.
            if (response.isSuccessful() && response.body() != null) {
                content = response.body().string();
                Wc.a_2.j("external response string: [%s]", content);
            }
        } catch (IOException | IllegalStateException e) {
            Wc.a_2.f(e, "External get request for playlist error: [%s]", e.getMessage());
        }

        return content;
    }

    private d_2 fetchMediaFromExternal(Uri mediaUrl) {
        final String debugCandidate = mPreferences.getDebugStream();
        // A set debug stream replaces the network fetch here too, so no request is made.
        final String content = debugCandidate == null ? fetchMediaStringFromExternal(mediaUrl) : debugCandidate;
        // Null or empty content returns null, which getDefinitiveMediaUri turns into a null URI.
        if (!TextUtils.isEmpty(content)) {
            return PlaylistParser.parse(content);
        }

        Wc.a_2.e("External get request for playlist unsuccessful, response: [%s]", content);
        return null;
    }

    // Check for validity then decide if further external call is needed
    private Uri verifyMedia(String mediaUrl) {
        // After parsing, field a of the result is read as a Uri and field b as a MediaItemType.
        return getDefinitiveMediaUri(PlaylistParser.parse(mediaUrl));
    }

    private Uri getDefinitiveMediaUri(d_2 candidate) {
        if (candidate == null || candidate.a == null || candidate.b == null) {
            return null;
        }

        // Trace: a database URL that parses as PLAYLIST is fetched and its body is parsed again.
        // If that entry is STREAM, its Uri is returned. If it is PLAYLIST again, the fetch repeats
        // one level deeper.
        switch ((MediaItemType) candidate.b) {
            case HLS_CANDIDATE:
            case STREAM:
                return (Uri) candidate.a;
            case PLAYLIST:
                return getDefinitiveMediaUri(fetchMediaFromExternal((Uri) candidate.a));
            case UNSUPPORTED:
                Wc.a_2.l("Unsupported format found in candidate: %s. Cannot play", candidate);
                return null;
            default:
                Wc.a_2.n("Unknown MediaItemType enum value?! [%s]", candidate.b);
                return null;
        }
    }

    private PlaylistResult toPlaylistData(@NonNull MediaIdentifier id,
                                          @Nullable Uri definitiveUri,
                                          boolean isLocal) {
        // Returns NOT_FOUND with zero progress, keeping the URI and isLocal flag it received.
        if (definitiveUri == null || definitiveUri == Uri.EMPTY) {
            Wc.a_2.e("Cannot determine definitive result for candidate [%s]", definitiveUri);
            return PlaylistResult.create(
                    PlaylistResult.ResultStatus.NOT_FOUND,
                    new StreamData(definitiveUri, 0L, isLocal)
            );
        }

        //fetch saved progress
        final long progress;
        // Stations get no stored progress. Every other media type reads its saved position by
        // slug.
        if (id.getType() != MediaType.STATION) {
            progress = mDatabase.fetchEpisodeProgress(id.getSlug());
        } else {
            progress = 0L;
        }

        return PlaylistResult.create(
                PlaylistResult.ResultStatus.SUCCESS,
                new StreamData(definitiveUri, progress, isLocal)
        );
    }
}
