/*
 * Exposes the current alarm paired with a station name for display. bind keeps the media
 * controller in a weak reference, registers a media callback and subscribes to the alarm provider.
 * Each alarm is resolved through the station provider, either by its own valid station id or, if
 * that id is invalid, by an id read from the playing media's metadata; in that case the alarm is
 * updated and saved with that station. The resulting models flow into a BehaviorSubject that
 * getAlarm exposes, and unbind releases the subscription and the callback.
 */
package de.calteto.android.viewmodel;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import de.calteto.android.R;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.model.Station;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.StationProvider;
import de.calteto.android.inject.interfaces.ForApplication;
import de.calteto.android.service.alarm.Alarm;
import de.calteto.android.util.RxUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Provides the alarm together with the name of its station.
 */
public final class AlarmViewModel {

    private final Context mContext;

    private final StationProvider mStationProvider;

    /**
     * The field starts with a null referent rather than being null, so get() can be called safely;
     * it returns null once the provider has been collected.
     */
    private WeakReference<AlarmProvider> mAlarmProviderWeak = new WeakReference<AlarmProvider>(null);

    private WeakReference<MediaControllerCompat> mMediaControllerCompatWeak = new WeakReference<MediaControllerCompat>(null);

    /**
     * unbind unsubscribes whatever subscription bind stored here last.
     */
    private Subscription mSubscription;

    private MediaControllerCompat.Callback mMediaCallback;

    /**
     * Receives every resolved AlarmModel and replays the latest one to new subscribers.
     */
    private final BehaviorSubject<AlarmModel> mAlarmModel;

    @Inject
    public AlarmViewModel(@ForApplication final Context context,
                             final AlarmProvider alarmProvider,
                             final StationProvider stationProvider) {
        mContext = context;

        mAlarmProviderWeak = new WeakReference<>(alarmProvider);
        mStationProvider = stationProvider;
        mAlarmModel = BehaviorSubject.create();
        mAlarmModel.onBackpressureDrop();

    }


    public final Observable<AlarmModel> getAlarm() {
        return ViewModels.toBindable(mAlarmModel);
    }

    public final void bind(MediaControllerCompat mediaControllerCompat) {
        // This must be set before registerMediaCallbacks, which reads the controller from this
        // reference.
        mMediaControllerCompatWeak = new WeakReference<>(mediaControllerCompat);
        registerMediaCallbacks();

        // If the provider has been garbage collected, no alarm subscription is made and
        // mSubscription keeps its previous value.
        final AlarmProvider alarmProvider = mAlarmProviderWeak.get();
        if (alarmProvider != null) {

            mSubscription =
                    alarmProvider.getAlarm()
                            .flatMap(new Func1<Alarm, Observable<AlarmModel>>() {
                                @Override
                                public Observable<AlarmModel> call(final Alarm alarm) {
                                    Observable<AlarmModel> alarmObservable = null;

                                    if (ApiConst.isValidId(alarm.getStationId())) {
                                        alarmObservable = mStationProvider.getStation(alarm.getStationId())
                                                .subscribeOn(Schedulers.io())
                                                .map(new Func1<Station, AlarmModel>() {
                                                    @Override
                                                    public AlarmModel call(final Station station) {
                                                        // The podcast episode is set to 0 for podcast
                                                        // stations and to -1 for all other stations.
                                                        alarm.setPodcastEpisode(station.isPodcast() ? 0L : -1L);
                                                        return new AlarmModel(station.getName(), alarm);
                                                    }
                                                });
                                    } else {
                                        // When the alarm has no valid station id, the currently
                                        // playing media supplies the station instead.
                                        MediaControllerCompat mediaControllerCompat1 = mMediaControllerCompatWeak.get();
                                        MediaMetadataCompat mediaMetadataCompat = null;

                                        if (mediaControllerCompat1 != null) {
                                            mediaMetadataCompat = mediaControllerCompat1.getMetadata();
                                        }

                                        if (mediaMetadataCompat != null) {
                                            // the playing station's id is carried in the year metadata field
                                            long ext1 = mediaMetadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
                                            if (ApiConst.isValidId(ext1)) {
                                                alarmObservable = mStationProvider.getStation(ext1)
                                                        .filter(new Func1<Station, Boolean>() {
                                                            @Override
                                                            public Boolean call(final Station station) {
                                                                // Null stations are discarded so the mapping below
                                                                // never dereferences null.
                                                                return station != null;
                                                            }
                                                        })
                                                        .subscribeOn(Schedulers.io())
                                                        .map(new Func1<Station, AlarmModel>() {
                                                            @Override
                                                            public AlarmModel call(final Station station) {
                                                                AlarmModel model;
                                                                // A station with a null or empty name produces the
                                                                // placeholder label, and the alarm is neither
                                                                // changed nor saved.
                                                                if (station.getName() == null || station.getName().isEmpty()) {
                                                                    model = new AlarmModel(mContext.getString(R.string.rde_label_noStation), alarm);
                                                                } else {
                                                                    // The playing station's id is adopted and persisted,
                                                                    // so later resolutions of this alarm can take the
                                                                    // stored-id path.
                                                                    alarm.setStationId(station.getId());
                                                                    alarmProvider.saveAlarm(alarm);
                                                                    alarm.setPodcastEpisode(station.isPodcast() ? 0L : -1L);
                                                                    model = new AlarmModel(station.getName(), alarm);
                                                                }
                                                                return model;
                                                            }
                                                        });
                                            }
                                        }

                                    }

                                    return alarmObservable;
                                }
                            }).subscribe(mAlarmModel);
        }

    }

    public final void unbind() {
        RxUtils.safeUnsubscribe(mSubscription);
        unregisterMediaCallbacks();
    }


    private void registerMediaCallbacks() {
        // Each registration creates a new callback and overwrites the field;
        // unregisterMediaCallbacks removes only the callback currently stored here.
        mMediaCallback = new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(final PlaybackStateCompat state) {
                super.onPlaybackStateChanged(state);
                MediaControllerCompat mediaControllerCompat = mMediaControllerCompatWeak.get();
                MediaMetadataCompat mediaMetadataCompat = null;

                if (mediaControllerCompat != null) {
                    mediaMetadataCompat = mediaControllerCompat.getMetadata();
                }
            }

            @Override
            public void onMetadataChanged(final MediaMetadataCompat metadata) {
                super.onMetadataChanged(metadata);

                metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
            }
        };

        // The callback is registered only if the controller is still reachable through the weak
        // reference.
        final MediaControllerCompat mediaControllerCompat = mMediaControllerCompatWeak.get();
        if (mediaControllerCompat != null) {
            mediaControllerCompat.registerCallback(mMediaCallback);
        }

    }

    public final void unregisterMediaCallbacks() {
        final MediaControllerCompat mediaControllerCompat = mMediaControllerCompatWeak.get();
        if (mediaControllerCompat != null) {
            mediaControllerCompat.unregisterCallback(mMediaCallback);
        }
        // Clearing the field drops the anonymous callback, which holds a reference to this view
        // model.
        mMediaCallback = null;
    }


    /**
     * Combine Alarm with Station name
     */
    public static class AlarmModel {

        /**
         * The alarm is stored as given, so changes that bind makes to it afterwards are visible
         * through getAlarm.
         */
        public AlarmModel(final String stationName, final Alarm alarm) {
            mStationName = stationName;
            mAlarm = alarm;
        }

        private String mStationName;

        public String getStationName() {
            return mStationName;
        }

        private Alarm mAlarm;

        public Alarm getAlarm() {
            return mAlarm;
        }
    }
}
