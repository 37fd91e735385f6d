/*
 * Base class for a data source that serves one request for an owning player object. It tracks
 * three status holders (database, API and prefetch) and a separate completion holder. `logStatus`
 * logs all three and marks the source complete once each of them holds the shared `StatusMarker`.
 * `launchFetch` starts a `RefreshCoroutine2` for this source on the owner's coroutine scope, and
 * `onNetworkError` turns a failure into a `RepositoryException` on the owner's state. Subclasses
 * can replace the hook methods, which by default build no request, ignore results and accept every
 * request and object.
 */
package unnamed;

import de.calteto.android.base.consts.TagType;
import de.calteto.android.base.exceptions.RepositoryException;
import de.calteto.android.data.remote.media.TagApiEntity;
import de.calteto.android.data.remote.media.TagPodcastListApiEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractDataSource {
  public final BaseNowPlaying owner;
  public final FlowBuilder2 request;
  public final StatusHolder apiStatus = new StatusHolder();
  public final StatusHolder dbStatus = new StatusHolder();
  public final StatusHolder prefetchStatus = new StatusHolder();
  public final ObservableData completedStatus = new ObservableData((byte) 0);
  public final MutableState loading = StateFlowFactory.create(Boolean.FALSE);

  public AbstractDataSource(BaseNowPlaying baseNowPlaying, FlowBuilder2 flowBuilder) {
    // `getClass()` is used as a null check, so a null builder throws `NullPointerException` before
    // any field is set.
    flowBuilder.getClass();
    this.owner = baseNowPlaying;
    this.request = flowBuilder;
  }

  public final void logStatus(String str) {
    Logger2 logger = Log2.logger;
    Object[] objArr = new Object[5];
    objArr[0] = this.request.name;
    objArr[1] = str;
    PlaybackBinder playbackBinder = this.dbStatus;
    objArr[2] = playbackBinder.getValue();
    PlaybackBinder playbackBinder2 = this.apiStatus;
    objArr[3] = playbackBinder2.getValue();
    PlaybackBinder playbackBinder3 = this.prefetchStatus;
    objArr[4] = playbackBinder3.getValue();
    logger.info(
        "Status (%s) from source [%s]: DB status [%s], API status [%s], Prefetch Status [%s]",
        objArr);
    Object value = playbackBinder.getValue();
    StatusMarker statusMarker = StatusMarker.INSTANCE;
    // Completion needs all three holders to equal the marker; if the database and API holders are
    // done but prefetch is not, nothing changes.
    if (PayloadUtils.objectsEqual(value, statusMarker)
        && PayloadUtils.objectsEqual(playbackBinder2.getValue(), statusMarker)
        && PayloadUtils.objectsEqual(playbackBinder3.getValue(), statusMarker)) {
      PlaybackBinder playbackBinder4 = this.completedStatus;
      // The completion holder is written only when it is null or differs from the marker, so
      // calling this again after completion does not set it a second time.
      if (playbackBinder4.getValue() == null
          || !PayloadUtils.objectsEqual(playbackBinder4.getValue(), statusMarker)) {
        playbackBinder4.setValue(statusMarker);
      }
    }
  }

  /**
   * Default returns null, so no request is built at this level.
   */
  public ApiCall createRequest(PagingConfig pagingConfig) {
    return null;
  }

  public Object mapTagLists(Object obj) {
    TagPodcastListApiEntity entity = (TagPodcastListApiEntity) obj;
    entity.getClass();
    Map<TagType, List<TagApiEntity>> tagLists = entity.getTagLists();
    // The list is sized to the map, and each map entry becomes one key/value result, in the map's
    // iteration order.
    ArrayList arrayList = new ArrayList(tagLists.size());
    for (Map.Entry<TagType, List<TagApiEntity>> entry : tagLists.entrySet()) {
      arrayList.add(ResultUtils.of(entry.getKey(), entry.getValue()));
    }
    return CollectionUtils.of(arrayList);
  }

  /**
   * Logs the exception, then publishes null data together with a `RepositoryException` that
   * carries the exception message and code 0 to the owner's state holder.
   */
  public final void onNetworkError(Exception exc) {
    Log2.logger.error(exc, "Exception during network call: [%s]", exc.getMessage());
    ((MutableState) this.owner.stateHolder).update(null, new RepositoryException(exc.getMessage(), 0));
  }

  public final void launchFetch() {
    CoroutineLauncher.launch(
        (CoroutineScope3) this.owner.scope,
        null,
        null,
        new RefreshCoroutine2(this, 50, null, (byte) 0),
        3);
  }

  public void handleResult(Object obj, PagingConfig pagingConfig) {}

  public boolean isRequestValid(FlowBuilder2 flowBuilder) {
    flowBuilder.getClass();
    return true;
  }

  /**
   * True only for instances of `LocalSource` or its subclasses.
   */
  public boolean isLocalSource() {
    return this instanceof LocalSource;
  }

  public boolean accepts(Object obj) {
    return true;
  }
}
