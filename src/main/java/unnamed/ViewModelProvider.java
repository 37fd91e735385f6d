/*
 * invoke runs one of twenty-eight small actions picked by kind, casting target to the type that
 * action expects. Most actions work on a fragment, view model or view and return Unit. Others
 * return a built value such as an image view, an input connection, a packed number or a cache
 * entry. Case 8 dispatches to observers under a lock, cases 8 and 11 walk packed hash-table
 * metadata, and the default branch checks a work continuation for cycles before enqueueing it in
 * one database transaction. Case 17 can build another instance of this class and post it to the
 * main looper.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.BaseInputConnection;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;
import androidx.work.impl.WorkDatabase;

import com.urbanairship.Airship;
import com.syneno.utiqTech.data.models.ConsentVersion;
import com.syneno.utiqTech.data.models.TemplateData;
import com.syneno.utiqTech.data.models.UtiqConfigParams;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.consts.TagType;
import de.calteto.android.tracking.trackables.Screen;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class ViewModelProvider implements ComposeLambda2 {
    /**
     * Chooses the branch of invoke; values outside 0 to 26 fall to the default work-enqueue
     * branch.
     */
    public final byte kind;
    /**
     * Cast in each branch, so a kind paired with the wrong target type throws ClassCastException.
     */
    public final Object target;

    public ViewModelProvider(byte b, Object obj) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                SearchTermsFragment searchTermsFragment = (SearchTermsFragment) target;
                SearchViewModel searchViewModel = searchTermsFragment.searchViewModel;
                // With no view model the case ends in a throw, so Unit is returned only after the
                // repository work has been launched.
                if (searchViewModel != null) {
                    StateHolder2 state = searchViewModel.repository;
                    CoroutineLauncher.launch((CoroutineScope3) state.scope, null, null, new SuspendLambda(state, null, (byte) 23), 3);
                    return Unit.INSTANCE;
                }
                PayloadUtils.throwUninitialized("searchViewModel");
                throw null;
            case 1:
                return this.target;
            case 2:
                PlaybackState3 playbackState3 = (PlaybackState3) target;
                return JsonUtils2.extract(playbackState3, playbackState3.playback$delegate);
            case 3:
                // Resolves the first list item; an empty list throws IndexOutOfBoundsException.
                return ((ListItem) ((ArrayList) target).get(0)).resolve();
            case 4:
                PrimeBannerBaseActivity primeBannerBaseActivity = (PrimeBannerBaseActivity) target;
                primeBannerBaseActivity.getController().dispose();
                return Unit.INSTANCE;
            case 5:
                LocationHolder locationHolder = (LocationHolder) target;
                // Returns null when the stored offset is unset by either test; otherwise the same
                // packed value is converted by source.toPosition.
                SharedState sharedState = locationHolder.state;
                // the first constant is the packed marker of an unspecified offset
                if (((OffsetValue) sharedState.getValue()).packed == 9205357640488583168L || OffsetValue.isUnset(((OffsetValue) sharedState.getValue()).packed)) {
                    return null;
                }
                long j = ((OffsetValue) sharedState.getValue()).packed;
                return locationHolder.source.toPosition(j);
            case 6:
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) target;
                // Dismisses only while the fragment still has a view, but the sleep timer is
                // cancelled either way.
                if (bottomSheetFragment.getView() != null) {
                    bottomSheetFragment.dismiss();
                }
                bottomSheetFragment.getSleepTimerController().cancel();
                return Unit.INSTANCE;
            case 7:
                ScreenSource screenSource = (ScreenSource) target;
                // The callback runs only while flag is false, and a null callback is skipped.
                if (!((Boolean) screenSource.flag.getValue()).booleanValue()) {
                    ComposeLambda2 composeLambda2 = screenSource.callback;
                    if (composeLambda2 != null) {
                        composeLambda2.invoke();
                    }
                }
                return Unit.INSTANCE;
            case 8:
                ObserverSet2 observerSet2 = (ObserverSet2) target;
                // Dispatch repeats while hasPending returns true. Each pass takes the lock, and a
                // pass that finds dispatching already set does nothing but recheck hasPending.
                do {
                    synchronized (observerSet2.lock) {
                        if (observerSet2.dispatching) {
                            continue;
                        } else {
                            // Set before any listener runs and cleared in finally, so a listener
                            // that throws still leaves dispatching false.
                            observerSet2.dispatching = true;
                            try {
                                ObserverArray observerArray = observerSet2.observers;
                                Object[] objArr2 = observerArray.content;
                                int i2 = observerArray.size;
                                for (int i3 = 0; i3 < i2; i3++) {
                                    ObserverEntry observerEntry = (ObserverEntry) objArr2[i3];
                                    Function1 function12 = observerEntry.listener;
                                    ObserverMap observerMap = observerEntry.map;
                                    Object[] objArr3 = observerMap.elements;
                                    long[] jArr = observerMap.metadata;
                                    // The last metadata word is left out of the scan, since length
                                    // is two less than the array size.
                                    int length = jArr.length - 2;
                                    if (length >= 0) {
                                        int i4 = 0;
                                        // each metadata byte below 0x80 marks an occupied slot
                                        while (true) {
                                            long j2 = jArr[i4];
                                            // A word whose masked test equals the mask is skipped
                                            // whole; any other word has its bytes read from the
                                            // low end, one slot per byte.
                                            if (((~j2) << 7 & j2 & -9187201950435737472L) != -9187201950435737472L) {
                                                // Every word before the last scanned one covers 8
                                                // slots; at i4 equal to length, i4 - length is 0, ~0
                                                // >>> 31 is 1, and the count becomes 7.
                                                int i5 = 8 - ((~(i4 - length)) >>> 31);
                                                for (int i6 = 0; i6 < i5; i6++) {
                                                    if ((255 & j2) < 128) {
                                                        // Slot index is word index times 8 plus byte
                                                        // position, e.g. word 2, byte 3 reads element 19.
                                                        function12.invoke(objArr3[(i4 << 3) + i6]);
                                                    }
                                                    j2 >>= 8;
                                                }
                                                // A count below 8 means the final word was just
                                                // scanned, so the walk ends.
                                                if (i5 != 8) {
                                                    break;
                                                }
                                            }
                                            if (i4 == length) {
                                                break;
                                            }
                                            i4++;
                                        }
                                    }
                                    // Each entry's map is compacted after its listener has seen
                                    // every occupied slot.
                                    observerMap.compact();
                                }
                                // Leaves the synchronized block, runs finally, then checks
                                // hasPending to decide on another pass.
                                continue;
                            } finally {
                                observerSet2.dispatching = false;
                            }
                        }
                    }
                } while (observerSet2.hasPending());
                return Unit.INSTANCE;
            case 9:
                ImageFragment imageFragment = (ImageFragment) target;
                ImageModel imageModel = imageFragment.model;
                // requireNonNull throws when the fragment has no context.
                ImageView2 imageView = new ImageView2(Objects.requireNonNull(imageFragment.getContext()));
                imageView.setId(imageModel.viewId);
                // -1 is MATCH_PARENT, so the image fills the frame in both directions.
                imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                imageView.setAdjustViewBounds(true);
                imageView.setPadding(0, 0, 0, 0);
                Context context = imageView.getContext();
                ImageResult imageResult = imageModel.resolve(context, null);
                String str = imageResult.description;
                // A missing description falls back to the first string resolved from altRes; a
                // null or empty result leaves the content description unset.
                if (str == null) {
                    str = PayloadUtils.resolveFirstString(context, null, imageResult.altRes);
                }
                if (str != null && str.length() != 0) {
                    imageView.setContentDescription(str);
                }
                return imageView;
            case 10:
                MediaDialogFragment mediaDialogFragment = (MediaDialogFragment) target;
                mediaDialogFragment.dismiss();
                Context requireContext = mediaDialogFragment.requireContext();
                ShareUtils.share(requireContext, ((MediaIdentifier) mediaDialogFragment.identifier.getValue()).getSlug());
                return Unit.INSTANCE;
            case 11:
                ViewHolderRef viewHolderRef = (ViewHolderRef) target;
                ControllerEntry controllerEntry = viewHolderRef.getEntry();
                DrawOwner drawOwner = controllerEntry.owner;
                // Entries are re-marked only when the owner's config version differs from the
                // version recorded on the entry.
                int i8 = ((ControllerState) drawOwner.getControllerState()).config.version;
                if (controllerEntry.lastVersion != i8) {
                    EntryMap entryMap = controllerEntry.entries;
                    Object[] objArr4 = entryMap.values;
                    long[] jArr2 = entryMap.metadata;
                    int length2 = jArr2.length - 2;
                    if (length2 >= 0) {
                        int i9 = 0;
                        // mark every stored entry as dirty
                        while (true) {
                            long j3 = jArr2[i9];
                            // Uses the same word skipping and 7-slot final word as case 8.
                            if (((~j3) << 7 & j3 & -9187201950435737472L) != -9187201950435737472L) {
                                int i10 = 8 - ((~(i9 - length2)) >>> 31);
                                for (int i11 = 0; i11 < i10; i11++) {
                                    if ((255 & j3) < 128) {
                                        ((EntryItem) objArr4[(i9 << 3) + i11]).dirty = true;
                                    }
                                    j3 >>= 8;
                                }
                                if (i10 != 8) {
                                    break;
                                }
                            }
                            if (i9 == length2) {
                                break;
                            }
                            i9++;
                        }
                    }
                    // With a root, a draw is scheduled unless the owner state is already stale;
                    // without one, a layout is scheduled only if the owner is not attached.
                    if (drawOwner.root != null) {
                        if (!drawOwner.state.stale) {
                            DrawOwner.scheduleDraw(drawOwner, false, 7);
                        }
                    } else if (!drawOwner.isAttached()) {
                        DrawOwner.scheduleLayout(drawOwner, false, 7);
                    }
                }
                return Unit.INSTANCE;
            case 12:
                TagListViewModel tagListViewModel = (TagListViewModel) target;
                return tagListViewModel.repository.load(TagType.PODCAST_LANGUAGE, 100);
            case 13:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // Clears the listener before the check, format and update calls; case 16 repeats
                // these steps for SettingsPreferenceFragment.
                settingsFragment.listener = null;
                Preconditions2.checkNotNull(settingsFragment);
                BundleFormatter.format(settingsFragment);
                JsonUtils.dispatchUpdate(settingsFragment);
                return Boolean.TRUE;
            case 14:
                ViewHost viewHost = (ViewHost) target;
                return new BaseInputConnection(viewHost.view, false);
            case 15:
                IntPair intPair = (IntPair) target;
                // first fills the high 32 bits and second the low 32; masking second stops a
                // negative value from sign-extending over first, e.g. 1 and -1 give
                // 0x00000001FFFFFFFF.
                long packed = (long) intPair.first << 32 | intPair.second & 4294967295L;
                return new PackedIntPair(packed);
            case 16:
                SettingsPreferenceFragment settingsPreferenceFragment = (SettingsPreferenceFragment) target;
                settingsPreferenceFragment.listener = null;
                Preconditions2.checkNotNull(settingsPreferenceFragment);
                BundleFormatter.format(settingsPreferenceFragment);
                JsonUtils.dispatchUpdate(settingsPreferenceFragment);
                return Boolean.TRUE;
            case 17:
                Screen screen = (Screen) target;
                // Nothing happens for a null screen or when Airship.i() returns false.
                if (screen != null && Airship.i()) {
                    if (PayloadUtils.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
                        Airship.a().h(screen.getTrackingName());
                    } else {
                        // Off the main thread, a new case-17 provider for the same screen is
                        // wrapped in a MainThreadAction and posted to a main-looper handler.
                        ViewModelProvider retry = new ViewModelProvider((byte) 17, screen);
                        new Handler(Looper.getMainLooper()).post(new MainThreadAction((byte) 14, retry));
                    }
                }
                return Unit.INSTANCE;
            case 18:
                BaseBundle arguments = ((BundleFragment) target).getArguments();
                // Ads count as allowed when there are no arguments or the key is absent.
                return arguments != null ? arguments.getBoolean("BUNDLE_KEY_IS_AD_ALLOWED", true) : true;
            case 19:
                FlowOwner flowOwner = (FlowOwner) target;
                return flowOwner.syncer.sync();
            case 20:
                UtiqConfigParams sdkConfigParams = ((UtiqConfigRepository) target).configSource.getSdkConfigParams();
                TemplateData templateData = sdkConfigParams != null ? sdkConfigParams.b() : null;
                String firstText = templateData.b();
                String secondText = templateData.a();
                Double firstNumber = TextNumbers.toDoubleOrNull(TextReplace.replace(firstText, true, "", ""));
                Integer firstVersion = firstNumber != null ? Integer.valueOf((int) firstNumber.doubleValue()) : null;
                Double secondNumber = TextNumbers.toDoubleOrNull(TextReplace.replace(secondText, true, "", ""));
                Integer secondVersion = secondNumber != null ? Integer.valueOf((int) secondNumber.doubleValue()) : null;
                ConsentVersion consentVersion = null;
                if (firstVersion != null && secondVersion != null) {
                    consentVersion = new ConsentVersion(firstVersion.intValue(), secondVersion.intValue());
                }
                // If either text fails to parse, consentVersion stays null and requireNonNull
                // throws NullPointerException.
                return Objects.requireNonNull(consentVersion);
            case 21:
                ToggleViewModel toggleViewModel = (ToggleViewModel) target;
                Unit unit = Unit.INSTANCE;
                // Writes Unit into the state on every call, with no other payload.
                toggleViewModel.state.setValue(unit);
                return unit;
            case 22:
                TripleLong tripleLong = (TripleLong) target;
                // Joins the three values with first highest, e.g. 1, 2 and 3 give
                // 18446744082299486211, which is 2^64 + 2·2^32 + 3.
                return BigInteger.valueOf(tripleLong.first).shiftLeft(32).or(BigInteger.valueOf(tripleLong.second)).shiftLeft(32).or(BigInteger.valueOf(tripleLong.third));
            // Cases 23 and 24 detach the view's listener by setting it to null.
            case 23:
                ((CheckableView) target).setCheckedChangeListener(null);
                return Unit.INSTANCE;
            case 24:
                ((ScoreView) target).setOnScoreSelectedListener(null);
                return Unit.INSTANCE;
            case 25:
                return (PlayerView) target;
            case 26:
                CacheRequest cacheRequest = (CacheRequest) target;
                // With a bucket, the entry for key second is fetched or created and stored; with
                // no bucket a fresh entry is returned but kept nowhere.
                CacheBucket cacheBucket = (CacheBucket) cacheRequest.first;
                CacheEntry2 cacheEntry;
                if (cacheBucket != null) {
                    String key = (String) cacheRequest.second;
                    LinkedHashMap entries = cacheBucket.entries;
                    Object existing = entries.get(key);
                    // A key mapped to null is treated as missing and replaced with a new entry.
                    if (existing == null) {
                        existing = new CacheEntry2();
                        entries.put(key, existing);
                    }
                    cacheEntry = (CacheEntry2) existing;
                } else {
                    cacheEntry = new CacheEntry2();
                }
                return cacheEntry;
            default:
                WorkContinuationBase workContinuationBase = (WorkContinuationBase) target;
                String str2 = ContinuationCycleDetectorKt.ERROR_MESSAGE_PRE_23;
                WorkManagerInstance workManager = workContinuationBase.workManager;
                WorkDatabase workDatabase = workManager.workDatabase;
                // visited starts with this continuation's own ids, and finding any of them among
                // the prerequisites counts as a cycle.
                HashSet visited = new HashSet<>();
                visited.addAll(workContinuationBase.allIds);
                HashSet prerequisites = WorkContinuationBase.collectPrerequisites(workContinuationBase);
                boolean hasCycles = false;
                Iterator it = visited.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // Reached only when no id matched; it removes the own ids from visited
                        // before the loop ends.
                        visited.removeAll(workContinuationBase.allIds);
                        break;
                    }
                    if (prerequisites.contains((String) it.next())) {
                        hasCycles = true;
                        break;
                    }
                }
                if (!hasCycles) {
                    WorkConfig configuration = workManager.configuration;
                    // The limit check and the enqueue run in one transaction; endTransaction in
                    // finally rolls it back when either throws, because setTransactionSuccessful
                    // is then skipped.
                    workDatabase.beginTransaction();
                    boolean needsScheduling;
                    try {
                        ViewFactory.checkContentUriWorkerLimit(workDatabase, configuration, workContinuationBase);
                        needsScheduling = ContinuationCycleDetectorKt.enqueueContinuation(workContinuationBase);
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }
                    // Schedulers run only after the transaction has ended and only if
                    // enqueueContinuation returned true.
                    if (needsScheduling) {
                        WorkTags.schedule(configuration, workDatabase, workManager.schedulers);
                    }
                    return Unit.INSTANCE;
                }
                // A cycle is reported and null returned, with nothing enqueued.
                ErrorReporter.report(workContinuationBase, ")", "WorkContinuation has cycles (");
                return null;
        }
    }
}
