/*
 * Runs twenty-six small coroutine bodies from one suspend-lambda class, chosen by the label byte
 * given at construction. The bodies cover fragment UI updates from flow values, repository inserts
 * and callbacks, payload queries, playlist URL resolution, candidate ranking, consent and position
 * tracking, carousel setup, WebView response parsing, and map edits on a message. The coroutine
 * runtime calls invoke with the emitted item and a continuation. invoke calls create to get a
 * fresh instance holding that item, then runs its invokeSuspend with Unit, which switches on the
 * same label to pick the body. The label, receiver and value fields are the only state an instance
 * carries between these calls.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.MediaItem;

import com.elliecoding.carouselview.CarouselView;
import com.syneno.core.extensions.ThrowableKt;
import com.syneno.core.utils.FlowKt;
import com.syneno.core.utils.logger.LogcatLogger;
import com.syneno.core.utils.serializer.Serializer;
import com.syneno.networking.models.Cookie;

import de.calteto.android.appbase.ui.fragment.PodcastDetailFragment;
import de.calteto.android.appbase.ui.fragment.StationDetailFragment;
import de.calteto.android.appbase.ui.fragment.prime.PrimeScreenFragment;
import de.calteto.android.appbase.ui.views.RadioNetGradient;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.appbase.ui.widgets.SimpleDialogType;
import de.calteto.android.base.data.entities.firebase.TeaserCarouselConfig;
import de.calteto.android.base.data.entities.firebase.TeaserCarouselItem;
import de.calteto.android.base.models.Episode;
import de.calteto.android.base.models.EpisodeRecentUserData;
import de.calteto.android.base.models.Podcast;
import de.calteto.android.base.models.Station;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

/**
 * Has arity 2, matching invoke's (item, continuation) pair. One instance per label acts as a
 * template, and create stamps out a working copy for each call.
 */
public final class ContinuationBlock extends ArityLambda implements Function2 {
   /**
    * Picks the body in all three switches. The values 0 to 24 have their own cases, and any other
    * value falls to the default branch, which create re-creates with label 25.
    */
   public final byte label;
   /**
    * Object captured when the lambda was built: a fragment, activity, controller, repository
    * argument, set, string key or map entry, depending on the label. invokeSuspend casts it back
    * to the type its branch expects.
    */
   public final Object receiver;
   /**
    * Holds one of two things, depending on the label. For most labels it is the flow item that
    * create stores after construction. For labels 4 to 9 and 23 it is a second captured object,
    * passed to the four-argument constructor, and create copies it over instead of taking the new
    * item.
    */
   public Object value;

   /**
    * Leaves value unset; create fills it right after construction with the item being processed.
    */
   public ContinuationBlock(Object receiver, Continuation completion, byte label) {
      super(2, completion);
      this.label = label;
      this.receiver = receiver;
   }

   /**
    * Used for labels that capture two objects, such as a repository plus an episode, list, station
    * or URL, so that value is fixed at construction rather than per call.
    */
   public ContinuationBlock(Object value, Object receiver, Continuation completion, byte label) {
      super(2, completion);
      this.label = label;
      this.value = value;
      this.receiver = receiver;
   }

   /**
    * Always returns a new instance, so concurrent calls never share a value field. For labels 4 to
    * 9 and 23 the incoming value is ignored and this instance's value and receiver are carried
    * over. Label 18 casts the item to Duration before storing it. Label 22 stores the inner value
    * of the ExceptionExtractor rather than the wrapper. Any unknown label yields an instance with
    * label 25.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      byte label = this.label;
      Object receiver = this.receiver;
      switch (label) {
         case 0:
            ContinuationBlock cont = new ContinuationBlock((PodcastDetailFragment)receiver, completion, (byte)0);
            cont.value = value;
            return (Continuation)cont;
         case 1:
            cont = new ContinuationBlock((PodcastDetailPlayerFragment)receiver, completion, (byte)1);
            cont.value = value;
            return (Continuation)cont;
         case 2:
            cont = new ContinuationBlock((FavoriteStationsFragment)receiver, completion, (byte)2);
            cont.value = value;
            return (Continuation)cont;
         case 3:
            cont = new ContinuationBlock((PrimeScreenFragment)receiver, completion, (byte)3);
            cont.value = value;
            return (Continuation)cont;
         case 4:
            return (Continuation)(new ContinuationBlock((EpisodeRepository)this.value, (Episode)receiver, completion, (byte)4));
         case 5:
            return (Continuation)(new ContinuationBlock((EpisodeRepository)this.value, (List)receiver, completion, (byte)5));
         case 6:
            return (Continuation)(new ContinuationBlock((EpisodeRepository)this.value, (Station)receiver, completion, (byte)6));
         case 7:
            return (Continuation)(new ContinuationBlock((StationRepository)this.value, (List)receiver, completion, (byte)7));
         case 8:
            return (Continuation)(new ContinuationBlock((Action)this.value, (Throwable)receiver, completion, (byte)8));
         case 9:
            return (Continuation)(new ContinuationBlock((PlaylistHolder)this.value, (String)receiver, completion, (byte)9));
         case 10:
            cont = new ContinuationBlock((Candidate)receiver, completion, (byte)10);
            cont.value = value;
            return (Continuation)cont;
         case 11:
            cont = new ContinuationBlock((Function2)receiver, completion, (byte)11);
            cont.value = value;
            return (Continuation)cont;
         case 12:
            cont = new ContinuationBlock((EpisodeSearchFragment)receiver, completion, (byte)12);
            cont.value = value;
            return (Continuation)cont;
         case 13:
            cont = new ContinuationBlock((SearchResultFragment)receiver, completion, (byte)13);
            cont.value = value;
            return (Continuation)cont;
         case 14:
            cont = new ContinuationBlock((MainListFragment)receiver, completion, (byte)14);
            cont.value = value;
            return (Continuation)cont;
         case 15:
            cont = new ContinuationBlock((FavoriteListFragment)receiver, completion, (byte)15);
            cont.value = value;
            return (Continuation)cont;
         case 16:
            cont = new ContinuationBlock((PrimeBannerBaseActivity)receiver, completion, (byte)16);
            cont.value = value;
            return (Continuation)cont;
         case 17:
            cont = new ContinuationBlock((Set)receiver, completion, (byte)17);
            cont.value = value;
            return (Continuation)cont;
         case 18:
            cont = new ContinuationBlock((SleepTimerController)receiver, completion, (byte)18);
            // A non-Duration item fails here with ClassCastException before any body runs.
            cont.value = (Duration)value;
            return (Continuation)cont;
         case 19:
            cont = new ContinuationBlock((StaticStationListFragment)receiver, completion, (byte)19);
            cont.value = value;
            return (Continuation)cont;
         case 20:
            cont = new ContinuationBlock((StationDetailFragment)receiver, completion, (byte)20);
            cont.value = value;
            return (Continuation)cont;
         case 21:
            cont = new ContinuationBlock((TeaserCarouselFragment)receiver, completion, (byte)21);
            cont.value = value;
            return (Continuation)cont;
         case 22:
            cont = new ContinuationBlock((UtiqEventReporter)receiver, completion, (byte)22);
            // Unwrapping here means invokeSuspend's label-22 branch receives the raw response
            // object, which may be a body string or an exception wrapper.
            cont.value = ((ExceptionExtractor)value).value;
            return (Continuation)cont;
         case 23:
            return (Continuation)(new ContinuationBlock((UserAuthController)this.value, (LoginFeedback)receiver, completion, (byte)23));
         case 24:
            cont = new ContinuationBlock((String)receiver, completion, (byte)24);
            cont.value = value;
            return (Continuation)cont;
         default:
            cont = new ContinuationBlock((Entry)receiver, completion, (byte)25);
            cont.value = value;
            return (Continuation)cont;
      }
   }

   /**
    * Several labels throw away the body's result and return Unit. These are 0 to 6, 8, 12 to 16,
    * 18 to 21 and 23. Labels 7, 9, 10, 11, 17, 22, 24 and the default return what invokeSuspend
    * produced: a payload list, a MediaItem, a Boolean, a blocking outcome, a flow or a rebuilt
    * Message. Each branch casts p1 to the item type its body expects, so a mismatched type fails
    * with ClassCastException.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      byte label = this.label;
      Unit unit = Unit.INSTANCE;
      switch (label) {
         case 0:
            ((ContinuationBlock)create((Podcast)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 1:
            ((ContinuationBlock)create((Episode)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 2:
            ((ContinuationBlock)create((HighlightResult)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 3:
            ((ContinuationBlock)create((ContainerState)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 4:
            ((ContinuationBlock)create((LaunchScope)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 5:
            ((ContinuationBlock)create((LaunchScope)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 6:
            ((ContinuationBlock)create((LaunchScope)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 7:
            return ((ContinuationBlock)create((LaunchScope)p1, (Continuation)p2)).invokeSuspend(unit);
         case 8:
            ((ContinuationBlock)create((LaunchScope)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 9:
            return ((ContinuationBlock)create((LaunchScope)p1, (Continuation)p2)).invokeSuspend(unit);
         case 10:
            return ((ContinuationBlock)create((Set)p1, (Continuation)p2)).invokeSuspend(unit);
         case 11:
            return ((ContinuationBlock)create((LaunchScope)p1, (Continuation)p2)).invokeSuspend(unit);
         case 12:
            ((ContinuationBlock)create((MediaItemDuration)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 13:
            ((ContinuationBlock)create((PlaybackItemUpdate)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 14:
            ((ContinuationBlock)create((PlaybackItemUpdate)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 15:
            ((ContinuationBlock)create((PlaybackItemUpdate)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 16:
            ((ContinuationBlock)create((ValuePair)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 17:
            return ((ContinuationBlock)create((Processor)p1, (Continuation)p2)).invokeSuspend(unit);
         case 18:
            ((ContinuationBlock)create((Duration)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 19:
            ((ContinuationBlock)create((PlaybackItemUpdate)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 20:
            ((ContinuationBlock)create((Station)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 21:
            ((ContinuationBlock)create((TeaserCarouselConfig)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 22:
            // Label 22 builds its instance directly instead of going through create, but unwraps
            // ExceptionExtractor.value the same way, so both routes give the body the same input.
            Object response = ((ExceptionExtractor)p1).value;
            ContinuationBlock cont = new ContinuationBlock((UtiqEventReporter)this.receiver, (Continuation)p2, (byte)22);
            cont.value = response;
            return cont.invokeSuspend(unit);
         case 23:
            ((ContinuationBlock)create((LaunchScope)p1, (Continuation)p2)).invokeSuspend(unit);
            return unit;
         case 24:
            return ((ContinuationBlock)create((Message)p1, (Continuation)p2)).invokeSuspend(unit);
         default:
            return ((ContinuationBlock)create((Message)p1, (Continuation)p2)).invokeSuspend(unit);
      }
   }

   /**
    * Every branch first passes result to ResultKt.throwOnFailure, so a failed resume value is
    * thrown before any body work. No branch stores a resume point; each runs straight through and
    * returns Unit or its computed value.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      // Any throwable from a body, checked or not, leaves through rethrow below without being
      // wrapped.
      try {
         byte label = this.label;
         switch (label) {
            // Binds the emitted podcast to the fragment, then tints the header gradient with that
            // podcast's striking colors. The getClass() call on the holder acts as a null check,
            // throwing NullPointerException if the header is not set up.
            case 0: {
               Podcast podcast = (Podcast)this.value;
               ResultKt.throwOnFailure(result);
               PodcastDetailFragment fragment = (PodcastDetailFragment)this.receiver;
               fragment.bindPodcast(podcast);
               MultiRoleHolder headerHolder = fragment.headerHolder;
               headerHolder.getClass();
               ((RadioNetGradient)((HeaderBinding)headerHolder.secondary).gradient).applyColors(podcast.getStrikingColors());
               return Unit.INSTANCE;
            }
            case 1: {
               Episode episode = (Episode)this.value;
               ResultKt.throwOnFailure(result);
               PodcastDetailPlayerFragment fragment = (PodcastDetailPlayerFragment)this.receiver;
               // Assigned even when null, so a null emission clears the fragment's episode while
               // leaving the views as they were.
               fragment.episode = episode;
               if (episode != null) {
                  NodeContext binding = fragment.binding;
                  binding.getClass();
                  TextUtilsKt.setTextOrHide(fragment, (AppCompatTextView)binding.titleView, episode.getName());
                  NodeContext containerBinding = fragment.binding;
                  containerBinding.getClass();
                  ((ConstraintLayout)containerBinding.container).setOnClickListener(new EpisodeClickListener(fragment, episode, (byte)9));
                  // The play/pause button gets a screen tag, the episode, the current screen state
                  // and a property reference to the player view model's playerState getter rather
                  // than a snapshot of the state.
                  NodeContext buttonBinding = fragment.binding;
                  buttonBinding.getClass();
                  ((PlayPauseButton)buttonBinding.playPauseButton)
                     .setUp("PodcastDetailPlayer", episode, (ScreenStateHolder)fragment.screenState.getValue(), new PropertyReference(fragment.getPlayerViewModel(), PlayerViewModel.class, "playerState", "getPlayerState()Lde/calteto/android/data/repositories/PlayerState;", 0, (byte)7));
               }

               return Unit.INSTANCE;
            }
            // Maps each HighlightResult kind to a module list. Loading and empty both clear the
            // modules to an empty list, success shows its items, and idle leaves the modules
            // untouched. Any other subtype reaches Unreachable.fail and returns null.
            case 2: {
               List emptyList = EmptyList.INSTANCE;
               FavoriteStationsFragment fragment = (FavoriteStationsFragment)this.receiver;
               HighlightResult highlightResult = (HighlightResult)this.value;
               ResultKt.throwOnFailure(result);
               if (highlightResult instanceof HighlightLoading) {
                  fragment.updateModules(emptyList);
               } else if (PayloadUtils.objectsEqual(highlightResult, HighlightEmpty.INSTANCE)) {
                  fragment.updateModules(emptyList);
               } else if (highlightResult instanceof HighlightSuccess) {
                  fragment.updateModules((Iterable)((HighlightSuccess)highlightResult).items);
               } else if (!PayloadUtils.objectsEqual(highlightResult, HighlightIdle.INSTANCE)) {
                  Unreachable.fail();
                  return null;
               }

               return Unit.INSTANCE;
            }
            // Handles offer-state updates. NOT_LOADED does nothing. ERROR opens an informative
            // dialog. A ContainerWithList publishes the offers into uiState and then checks them
            // against a pending subscription. Any other state reaches Unreachable.fail.
            case 3: {
               PrimeScreenFragment fragment = (PrimeScreenFragment)this.receiver;
               Object[] logArgs = new Object[1];
               ContainerState offerState = (ContainerState)this.value;
               logArgs[0] = offerState;
               ResultKt.throwOnFailure(result);
               AppLog.logger.debug("getOfferUpdates called, offerState = %s", logArgs);
               if (!PayloadUtils.objectsEqual(offerState, OfferStates.NOT_LOADED)) {
                  if (PayloadUtils.objectsEqual(offerState, OfferStates.ERROR)) {
                     int dialogId = SimpleDialogFragment.DIALOG_ID;
                     SimpleDialogType type = SimpleDialogType.INFORMATIVE;
                     FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                     childFragmentManager.getClass();
                     String tag = type.getTag();
                     StateHandler lifecycle = fragment.getLifecycle();
                     DefaultScheduler defaultDispatcher = DispatcherHolder.DEFAULT;
                     // The dialog is shown from a coroutine started on a scope built over the main
                     // dispatcher. That coroutine receives the fragment's lifecycle, its child
                     // fragment manager, the dialog type and the type's tag.
                     BuildersKt.launchDefault(
                        ScopeFactory.create(MainDispatcherLoader.dispatcher),
                        null,
                        null,
                        new SyncCoroutine(lifecycle, childFragmentManager, tag, null, fragment, type, (byte)1),
                        3
                     );
                  } else {
                     if (!(offerState instanceof ContainerWithList)) {
                        Unreachable.fail();
                        return null;
                     }

                     Iterable offers = ((ContainerWithList)offerState).offers;
                     MutableStateFlow uiState = fragment.uiState;
                     Object expected;
                     PrimeScreenState state;
                     ArrayList items;
                     // Compare-and-set loop on the MutableStateFlow. It reads the current state,
                     // builds a fresh item list from the offers and builds the new state from the
                     // one just read. If another writer changed uiState in the meantime,
                     // compareAndSet fails and the whole list is rebuilt from the newer state, so
                     // no concurrent update is overwritten.
                     do {
                        expected = uiState.getValue();
                        state = (PrimeScreenState)expected;
                        // Pre-sizes the list from the offers' size when it is a collection,
                        // otherwise with 10.
                        items = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(offers, 10));
                        for (SubscriptionOfferModel offer : (Iterable<SubscriptionOfferModel>)offers) {
                           items.add(new SubscriptionItem(offer, Objects.requireNonNull(fragment.getResources())));
                        }
                     } while (!uiState.compareAndSet(expected, PrimeScreenState.copy(state, items, null, false, 14)));

                     // Second pass over the same offers. An offer whose basePlanId starts with the
                     // fragment's subscription string, ignoring case, marks the fragment
                     // subscribed, launches a coroutine on the fragment's lifecycle scope with
                     // that offer, and then sets subscription to null.
                     for (SubscriptionOfferModel offer : (Iterable<SubscriptionOfferModel>)offers) {
                        if (StringPrefixKt.startsWith(offer.basePlanId, fragment.subscription, true)) {
                           fragment.isSubscribed = true;
                           BuildersKt.launchDefault(
                              LifecycleOwnerKt.getLifecycleScope(fragment),
                              null,
                              null,
                              new ObserveFragmentContinuation(fragment, offer, null, (byte)7),
                              3
                           );
                           fragment.subscription = null;
                        }
                     }
                  }
               }

               return Unit.INSTANCE;
            }
            // Notifies the repository's callback, if one is set, with the episode and its saved
            // playback progress. When the episode has no recent user data, the progress is null.
            case 4: {
               ResultKt.throwOnFailure(result);
               EpisodeCallback callback = ((EpisodeRepository)this.value).callback;
               if (callback != null) {
                  Episode episode = (Episode)this.receiver;
                  episode.getClass();
                  EpisodeRecentUserData recent = episode.getRecent();
                  Duration progress = null;
                  if (recent != null) {
                     // The raw long progress is wrapped in a Duration so the callback receives a
                     // typed value.
                     long playbackProgress = recent.getPlaybackProgress_UwyO8pc();
                     progress = new Duration(playbackProgress);
                  }

                  callback.notifyUpdate(episode, progress);
               }

               return Unit.INSTANCE;
            }
            // Writes the whole captured episode list through the repository's DAO in one insertAll
            // call.
            case 5:
               ResultKt.throwOnFailure(result);
               ((EpisodeRepository)this.value).episodeDao.insertAll((List)this.receiver);
               return Unit.INSTANCE;
            // Same callback as label 4, but for a station, which has no progress, so null is
            // passed.
            case 6: {
               ResultKt.throwOnFailure(result);
               EpisodeCallback callback = ((EpisodeRepository)this.value).callback;
               if (callback != null) {
                  Station station = (Station)this.receiver;
                  station.getClass();
                  callback.notifyUpdate(station, null);
               }

               return Unit.INSTANCE;
            }
            // Reads payload rows when the repository is ready and returns them. EmptyResult is
            // returned unchanged when the repository is not ready or the query yields no cursor.
            case 7: {
               Object payloads = EmptyResult.INSTANCE;
               ResultKt.throwOnFailure(result);
               StationRepository repository = (StationRepository)this.value;
               if (repository.isReady()) {
                  PayloadDatabase db = repository.db;
                  Collection types = (List)this.receiver;
                  Cursor cursor;
                  // A null type list means no filter, so every row of the payloads table is
                  // queried.
                  if (types == null) {
                     cursor = AbstractEventHandler.query(db, "payloads", null, null);
                  } else {
                     int size = types.size();
                     // Builds one placeholder per requested type. For example, types ["a", "b"]
                     // give the selection "type IN ( ?, ? )" with the arguments ["a", "b"], so the
                     // type strings are bound as arguments rather than pasted into the SQL.
                     ArrayList placeholders = new ArrayList<>(size);

                     for (int i = 0; i < size; i++) {
                        placeholders.add("?");
                     }

                     cursor = AbstractEventHandler.query(
                        db,
                        "payloads",
                        "type IN ( " + ListUtils.joinToString(placeholders, ", ", null, null, null, 62) + " )",
                        (String[])types.toArray(new String[0])
                     );
                  }

                  if (cursor != null) {
                     // The cursor is closed in finally, so it is released even when fromCursor
                     // throws.
                     try {
                        payloads = PayloadDatabase.fromCursor(cursor);
                     } finally {
                        cursor.close();
                     }
                  }
               }

               return payloads;
            }
            // Converts the captured throwable with toUtiqError and hands the result to the
            // captured action.
            case 8:
               ResultKt.throwOnFailure(result);
               ((Action)this.value).invoke(ThrowableKt.toUtiqError((Throwable)this.receiver));
               return Unit.INSTANCE;
            // Turns a stream URL into a playable MediaItem. Playlist URLs are downloaded, their
            // media URL is parsed out and that URL is resolved further. Other URLs are used as
            // they are.
            case 9: {
               ResultKt.throwOnFailure(result);
               PlaylistHolder holder = (PlaylistHolder)this.value;
               Object[] logArgs = new Object[1];
               String url = (String)this.receiver;
               logArgs[0] = url;
               Logger logger = AppLog.logger;
               logger.debug("resolvePlaylist with url = %s", logArgs);
               PlaylistResolver resolver = (PlaylistResolver)holder.resolverHolder.resolver;
               String resolved;
               if (PlaylistResolver.isPlaylistUrl(url)) {
                  Object[] resolveArgs = new Object[2];
                  resolveArgs[0] = url;
                  // Download, parse and resolve run in that order on the calling thread, so this
                  // branch blocks for the network round trip.
                  resolved = resolver.resolveUrl(PlaylistResolver.parseMediaUrl(resolver.downloadPlaylist(url)));
                  resolveArgs[1] = resolved;
                  logger.debug("resolve from = %s, to = %s", resolveArgs);
               } else {
                  logger.debug("resolve no resolution: %s", url);
                  resolved = url;
               }

               // A null resolution falls back to the original URL, so the equality check below
               // never sees null.
               if (resolved == null) {
                  resolved = url;
               }

               // When the URL is unchanged, the holder's existing MediaItem is returned as is.
               // When it changed, a copy is built with the new URI. If the new URI also contains
               // "format=m3u8" (case-sensitive), the copy gets the HLS MIME type.
               boolean unchanged = resolved.equals(url);
               MediaItem item = holder.mediaItem;
               if (!unchanged) {
                  MediaItemBuilder builder = item.buildUpon();
                  builder.uri = Uri.parse(resolved);
                  if (StringsKt.contains(resolved, "format=m3u8", false)) {
                     builder.mimeType = "application/x-mpegURL";
                  }

                  item = builder.build();
               }

               return item;
            }
            // Returns whether the captured candidate is the best one in the emitted set, where
            // best means the smallest element under CandidateRanking.COMPARATOR.
            case 10: {
               Set candidates = (Set)this.value;
               ResultKt.throwOnFailure(result);
               Iterable iterable = (Iterable)candidates;
               ValueComparator comparator = CandidateRanking.COMPARATOR;
               // These getClass() calls are null checks on the set and the comparator.
               iterable.getClass();
               comparator.getClass();
               Iterator iterator = iterable.iterator();
               Object best = null;
               if (iterator.hasNext()) {
                  best = iterator.next();
                  // keeps the smallest element according to the comparator
                  while (iterator.hasNext()) {
                     Object next = iterator.next();
                     // Only a strictly smaller element replaces best, so among tied elements the
                     // first one in iteration order wins.
                     if (comparator.compare(best, next) > 0) {
                        best = next;
                     }
                  }
               }

               return PayloadUtils.objectsEqual(best, (Candidate)this.receiver);
            }
            // Takes the dispatcher from the scope's context and starts the captured function
            // inside a CoroutineSlot, together with a fresh deferred. UNDISPATCHED makes it begin
            // running on the current thread at once. The branch then returns the deferred's
            // outcome.
            case 11: {
               ResultKt.throwOnFailure(result);
               KeyedItem element = ((LaunchScope)this.value).getCoroutineContext().get(EqualityPolicies.interceptorKey);
               // Throws NullPointerException if the scope's context has no element under
               // interceptorKey.
               element.getClass();
               DispatcherContext dispatcher = (DispatcherContext)element;
               Deferred deferred = AsyncUtils.createEnabledState();
               BuildersKt.launch(
                  Unconfined.INSTANCE,
                  dispatcher,
                  CoroutineStart.UNDISPATCHED,
                  new CoroutineSlot(deferred, (Function2)this.receiver, null, (byte)27)
               );
               Object outcome;
               // blocks until the deferred completes, retrying after interrupts
               while (!deferred.isCompleted()) {
                  try {
                     outcome = BundleFormatter.runBlocking(dispatcher, new SuspendLambda(deferred, null, (byte)22));
                  } catch (InterruptedException e) {
                     continue;
                  }

                  return outcome;
               }

               // Reached only when the deferred was already complete before the loop, so its value
               // is read directly without blocking.
               outcome = deferred.getCompleted();
               return outcome;
            }
            // Forwards the media id and progress of the emitted item to the episode adapter, which
            // updates that row's progress.
            case 12: {
               MediaItemDuration itemDuration = (MediaItemDuration)this.value;
               ResultKt.throwOnFailure(result);
               ((EpisodeAdapter)((EpisodeSearchFragment)this.receiver).getAdapter()).updatePlaybackProgress(itemDuration.mediaId, itemDuration.progress);
               return Unit.INSTANCE;
            }
            // Passes each playback item update straight to the search result adapter.
            case 13: {
               PlaybackItemUpdate update = (PlaybackItemUpdate)this.value;
               ResultKt.throwOnFailure(result);
               ((SearchResultFragment)this.receiver).getAdapter().onPlaybackStateUpdate(update);
               return Unit.INSTANCE;
            }
            // Forwards the playback update to the station list adapter's selection handling.
            // Labels 15 and 19 do the same for the favorite and static station lists.
            case 14: {
               PlaybackItemUpdate update = (PlaybackItemUpdate)this.value;
               ResultKt.throwOnFailure(result);
               MainListFragment fragment = (MainListFragment)this.receiver;
               int pageSize = MainListFragment.PAGE_SIZE;
               ((StationListAdapter)fragment.getListAdapter()).onSelectionChanged(update);
               return Unit.INSTANCE;
            }
            case 15: {
               PlaybackItemUpdate update = (PlaybackItemUpdate)this.value;
               ResultKt.throwOnFailure(result);
               ((StationListAdapter)((FavoriteListFragment)this.receiver).getAdapter()).onSelectionChanged(update);
               return Unit.INSTANCE;
            }
            // The pair holds the previous and current consent flags and is logged before it is
            // checked. ConsentAction is dispatched only on a true-to-false change. For example,
            // (true, false) dispatches, while (false, true), (null, false) and (false, false) do
            // not.
            case 16: {
               Object[] logArgs = new Object[2];
               ValuePair change = (ValuePair)this.value;
               ResultKt.throwOnFailure(result);
               Boolean previous = (Boolean)(logArgs[0] = (Boolean)change.first);
               Boolean current = (Boolean)(logArgs[1] = (Boolean)change.second);
               AppLog.logger.debug("monitorForConsent update: %s -> %s", logArgs);
               if (PayloadUtils.objectsEqual(current, Boolean.FALSE) && PayloadUtils.objectsEqual(previous, Boolean.TRUE)) {
                  PrimeBannerBaseActivity activity = (PrimeBannerBaseActivity)this.receiver;
                  ConsentAction consentAction = new ConsentAction((byte)4, activity);
                  activity.dispatch(consentAction);
               }

               return Unit.INSTANCE;
            }
            // Returns true when a required name is missing from the processor's entry keys. For
            // example, keys {a, b} with required {a, c} give true, and required {a} gives false.
            case 17: {
               ResultKt.throwOnFailure(result);
               Iterable keys = (Iterable)((Processor)this.value).getEntries().keySet();
               // Collects the string value of every entry key, pre-sized from the key set's size.
               ArrayList names = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(keys, 10));
               for (NameKey key : (Iterable<NameKey>)keys) {
                  names.add(key.value);
               }

               Set required = (Set)this.receiver;
               boolean missing = false;
               // Compared by reference. If the captured set is the shared SharedSetHolder instance
               // itself, the result is true without any lookup.
               if (required != SharedSetHolder.INSTANCE) {
                  Iterable requiredNames = (Iterable)required;
                  // An empty required collection skips the loop, so missing stays false.
                  if (!(requiredNames instanceof Collection) || !((Collection)requiredNames).isEmpty()) {
                     Iterator iterator = requiredNames.iterator();
                     while (iterator.hasNext()) {
                        // Uses a linear contains on the name list for each required name, and
                        // stops at the first name that is absent.
                        if (!names.contains((String)iterator.next())) {
                           missing = true;
                           break;
                        }
                     }
                  }
               } else {
                  missing = true;
               }

               return missing;
            }
            // Logs the new position in the current item, assigns it to the sleep timer controller
            // and then calls refresh.
            case 18: {
               Object[] logArgs = new Object[1];
               Duration position = (Duration)this.value;
               logArgs[0] = position;
               ResultKt.throwOnFailure(result);
               AppLog.logger.info("positionInItem changed to %s", logArgs);
               SleepTimerController controller = (SleepTimerController)this.receiver;
               controller.position = position;
               controller.refresh();
               return Unit.INSTANCE;
            }
            case 19: {
               PlaybackItemUpdate update = (PlaybackItemUpdate)this.value;
               ResultKt.throwOnFailure(result);
               ((StationListAdapter)((StaticStationListFragment)this.receiver).getListAdapter()).onSelectionChanged(update);
               return Unit.INSTANCE;
            }
            // Same pattern as label 0, but for a station: binds it, then tints the header gradient
            // with the station's striking colors.
            case 20: {
               Station station = (Station)this.value;
               ResultKt.throwOnFailure(result);
               StationDetailFragment fragment = (StationDetailFragment)this.receiver;
               fragment.bindStation(station);
               MultiRoleHolder headerHolder = fragment.headerHolder;
               headerHolder.getClass();
               ((RadioNetGradient)((HeaderBinding)headerHolder.secondary).gradient).applyColors(station.getStrikingColors());
               return Unit.INSTANCE;
            }
            // Sets up the teaser carousel from the config. A null config or an empty item list
            // shows the error state. Otherwise the branch sets the paging interval, headline and
            // autoplay, filters out items without a playable id, and starts a full podcast fetch
            // for the remaining ids.
            case 21: {
               Object[] carouselArgs = new Object[1];
               Object[] observeArgs = new Object[1];
               TeaserCarouselConfig config = (TeaserCarouselConfig)this.value;
               observeArgs[0] = config;
               ResultKt.throwOnFailure(result);
               Logger logger = AppLog.logger;
               carouselArgs[0] = config;
               logger.info("podcastTeaserUpdates observe -> [%s]", observeArgs);
               TeaserCarouselFragment fragment = (TeaserCarouselFragment)this.receiver;
               logger.info("processCarousel called with data = {%s}", carouselArgs);
               Collection items;
               if (config != null) {
                  items = config.getItems();
               } else {
                  items = null;
               }

               if (items != null && !items.isEmpty()) {
                  CarouselTimer pagingInterval = fragment.pagingInterval;
                  int pagingIntervalSeconds = config.getPagingIntervalSeconds();
                  // A zero interval falls back to 4 seconds. For example, 0 gives 4000 ms and 6
                  // gives 6000 ms.
                  long intervalMillis = pagingIntervalSeconds == 0 ? TimeUnit.SECONDS.toMillis(4L) : TimeUnit.SECONDS.toMillis(pagingIntervalSeconds);
                  KeyDescriptor[] delegatedProperties = CarouselBaseFragment.delegatedProperties;
                  KeyDescriptor property = delegatedProperties[0];
                  pagingInterval.setInterval(intervalMillis, property);
                  String headline = config.getHeadline();
                  fragment.headlineData.setValue(headline);
                  MultiRoleHolder carouselHolder = fragment.carouselHolder;
                  carouselHolder.getClass();
                  CarouselView carouselView = (CarouselView)carouselHolder.secondary;
                  carouselView.setAutoPlay(true);
                  // The delay is read back through the delegated property's getter rather than
                  // taken from intervalMillis, so the carousel uses whatever the property now
                  // stores.
                  carouselView.setAutoPlayDelayMillis(((Number)pagingInterval.getValue(fragment, delegatedProperties[0])).longValue());
                  carouselView.setResource(2131558445);
                  carouselView.setIndicatorAnimationType(IndicatorAnimationType.SLIDE);
                  fragment.setAutoPlaying(true);
                  fragment.startAutoPlay();
                  logger.debug("prepareCarouselItems called with: config = [%s]", config);
                  Iterable configItems = config.getItems();
                  ArrayList validItems;
                  if (configItems != null) {
                     validItems = new ArrayList<>();
                     for (Object item : configItems) {
                        String playableId = ((TeaserCarouselItem)item).getPlayableId();
                        // Items with a null or blank playable id are dropped. For example, the ids
                        // "p1", "  " and null leave only the "p1" item.
                        if (playableId != null && !StringsKt.isBlank(playableId)) {
                           validItems.add(item);
                        }
                     }
                  } else {
                     validItems = null;
                  }

                  if (validItems != null && !validItems.isEmpty()) {
                     // The HashSet removes duplicate ids, so two items with the same id ask for
                     // that podcast once. The full validItems list, duplicates included, still
                     // goes to the observer.
                     HashSet ids = new HashSet<>();
                     Iterator iterator = validItems.iterator();
                     while (iterator.hasNext()) {
                        String playableId = ((TeaserCarouselItem)iterator.next()).getPlayableId();
                        playableId.getClass();
                        ids.add(playableId);
                     }

                     PlayableViewModel playableViewModel = fragment.playableViewModel;
                     // Reading the view model before it is set throws the uninitialized-property
                     // error instead of continuing with null.
                     if (playableViewModel == null) {
                        PayloadUtils.throwUninitialized("playableViewModel");
                        throw null;
                     }

                     Repository repository = (Repository)playableViewModel.repository;
                     repository.getClass();
                     AppLog.logger.info("fetchPodcastsFull called with: podcastIds = %s", ids);
                     PlayableQuery query = new PlayableQuery(ids, QueryType.PLAYABLE);
                     QueryRequest request = new QueryRequest(query, null, null);
                     PodcastsFullLoader loader = new PodcastsFullLoader(repository, request, ids);
                     loader.load();
                     // The loader's result is kept on the fragment and observed with the view
                     // lifecycle owner. The observer receives the filtered items so it can pair
                     // them with the loaded podcasts.
                     FutureRemoteData podcastData = fragment.podcastData = loader.result;
                     podcastData.observe(fragment.getViewLifecycleOwner(), new ObserverWrapper(new SwitchedAction(fragment, validItems, (byte)14), (byte)19));
                  } else {
                     AppLog.logger.warn("Cannot show Podcasts without valid items");
                     fragment.showError();
                  }
               } else {
                  fragment.showError();
               }

               return Unit.INSTANCE;
            }
            // Parses a WebView response. A wrapped exception is logged and rethrown. Otherwise the
            // body string is read into a map and interpreted as a connect result, which yields a
            // flow or a reported error.
            case 22: {
               Object response = this.value;
               ResultKt.throwOnFailure(result);
               UtiqEventReporter reporter = (UtiqEventReporter)this.receiver;
               LogcatLogger logger = reporter.logger;
               Throwable error = ExceptionExtractor.extractException(response);
               if (error != null) {
                  logger.log("WebView Error Response: " + error);
                  throw error;
               }

               String body = (String)response;
               Unit unit = Unit.INSTANCE;
               Serializer serializer = reporter.serializer;
               // The map comes from the reporter's serializer, and an empty map counts as an
               // unexpected response that is reported.
               Map<String, String> map = serializer.mapFromString(body, true);
               if (map.isEmpty()) {
                  reporter.reportError("Unexpected response from the WebView, Response: " + body);
                  throw null;
               }

               try {
                  ComponentDefaults.Companion.getClass();
                  ComponentDefaults parsed = ConnectResponseParser.parseConnectResponse(map, serializer);
                  ResultFlow flow;
                  if (parsed instanceof ConnectSuccess) {
                     Cookie.Companion cookieCompanion = Cookie.Companion;
                     // Builds the cookie header text from the connect id. For example, id "abc"
                     // gives "connectId=abc;", which is parsed and saved in the reporter's cookie
                     // store.
                     String cookieValue = "connectId=" + ((ConnectSuccess)parsed).connectId + ";";
                     cookieCompanion.getClass();
                     Cookie cookie = cookieCompanion.parseCookie(cookieValue, null);
                     logger.log("SetCookieDomain => " + cookie);
                     reporter.cookieStore.save(cookie);
                     flow = new ProviderRef((byte)7, unit);
                  } else if (parsed instanceof StatusResponse) {
                     logger.log("Status => " + parsed);
                     UserStatusCompanion statusCompanion = UserStatus.Companion;
                     String status = ((StatusResponse)parsed).status;
                     statusCompanion.getClass();
                     status.getClass();
                     // Exact, case-sensitive matches. "NEW" gives UserStatus.NEW and "NotCreated"
                     // gives NOT_IDENTIFIED_OR_FROZEN. Every other string, including "new", gives
                     // UNKNOWN.
                     UserStatus userStatus = status.equals("NEW") ? UserStatus.NEW
                           : status.equals("NotCreated") ? UserStatus.NOT_IDENTIFIED_OR_FROZEN : UserStatus.UNKNOWN;
                     // NEW continues with the same ProviderRef over Unit used for success and
                     // empty responses. NOT_IDENTIFIED_OR_FROZEN becomes an error flow carrying
                     // UserNotFound. UNKNOWN becomes an error flow carrying a config error.
                     switch (userStatus) {
                        case NEW:
                           flow = new ProviderRef((byte)7, unit);
                           break;
                        case NOT_IDENTIFIED_OR_FROZEN:
                           flow = FlowKt.flowOfError(new UserNotFound());
                           break;
                        case UNKNOWN:
                           flow = FlowKt.flowOfError(new UtiqConfigError("Unknown user status!, saved data is cleared!", -1962L));
                           break;
                        default:
                           throw new NoWhenBranchMatchedException();
                     }
                  } else {
                     // An error response hands its message to reportError. Any parsed type other
                     // than success, status, error or empty throws NoWhenBranchMatchedException.
                     if (parsed instanceof ErrorResponse) {
                        reporter.reportError(((ErrorResponse)parsed).message);
                        throw null;
                     }

                     if (!(parsed instanceof EmptyResponse)) {
                        throw new NoWhenBranchMatchedException();
                     }

                     flow = new ProviderRef((byte)7, unit);
                  }

                  return flow;
               } catch (Exception e) {
                  logger.log("Error parsing webView response: " + e.getMessage());
                  reporter.reportError("Error parsing webView response: " + e.getMessage());
                  throw null;
               }
            }
            // Sends the captured login feedback into the controller's loginFeedbackChannel.
            case 23:
               ResultKt.throwOnFailure(result);
               ((UserAuthController)this.value).loginFeedbackChannel.send((LoginFeedback)this.receiver);
               return Unit.INSTANCE;
            // Returns a rebuilt message whose map no longer has the captured key. The
            // unmodifiableMap and getClass() calls act as null checks on the current map and on
            // the key.
            case 24: {
               ResultKt.throwOnFailure(result);
               MessageBuilder builder = (TofAdapter)((Message)this.value).toBuilder();
               Collections.unmodifiableMap(((Message)builder.instance).getMap()).getClass();
               String key = (String)this.receiver;
               key.getClass();
               // clearField is called on the builder before its map is changed, and the removal
               // then goes through getMutableMap.
               builder.clearField();
               ((Message)builder.instance).getMutableMap().remove(key);
               return (Message)builder.build();
            }
            // Returns a rebuilt message whose map stores the captured entry under the entry's own
            // key. An existing mapping for that key is replaced, as Map.put does.
            default: {
               ResultKt.throwOnFailure(result);
               MessageBuilder builder = (TofAdapter)((Message)this.value).toBuilder();
               Collections.unmodifiableMap(((Message)builder.instance).getMap()).getClass();
               Entry entry = (Entry)this.receiver;
               String key = entry.getKey();
               key.getClass();
               builder.clearField();
               ((Message)builder.instance).getMutableMap().put(key, entry);
               return (Message)builder.build();
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // rethrows any throwable without wrapping it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so this cast is unchecked and lets checked throwables escape methods that
      // declare none. The RuntimeException return type lets callers write "throw rethrow(...)" so
      // the compiler sees the branch end.
      throw (T)thrown;
   }
}
