/*
 * A Dagger members injector for AlarmReceiver. It sets the receiver's mAudioManager and
 * mAlarmProvider fields from two providers. injectMembers checks for null and then calls get on
 * each provider once. The static helpers fill one field each. The objects themselves are built by
 * the providers, not here.
 */
package de.calteto.android.service.alarm;

import android.media.AudioManager;

import dagger.MembersInjector;

import de.calteto.android.content.AlarmProvider;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
    private final Provider<AudioManager> mAudioManagerProvider;
    /**
     * This holds the Provider, while the receiver's field of the same name gets the AlarmProvider
     * that it yields.
     */
    private final Provider<AlarmProvider> mAlarmProvider;

    public AlarmReceiver_MembersInjector(Provider<AudioManager> audioManagerProvider, Provider<AlarmProvider> alarmProvider) {
        mAudioManagerProvider = audioManagerProvider;
        mAlarmProvider = alarmProvider;
    }

    public static MembersInjector<AlarmReceiver> create(
        Provider<AudioManager> audioManagerProvider, Provider<AlarmProvider> alarmProvider) {
        return new AlarmReceiver_MembersInjector(audioManagerProvider, alarmProvider);
    }

    @Override
    public void injectMembers(AlarmReceiver instance) {
        // A null target throws before either provider is used, so no half-injected state arises.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mAudioManager = mAudioManagerProvider.get();
        instance.mAlarmProvider = mAlarmProvider.get();
    }

    public static void injectMAudioManager(AlarmReceiver instance, Provider<AudioManager> audioManagerProvider) {
        instance.mAudioManager = audioManagerProvider.get();
    }

    public static void injectMAlarmProvider(AlarmReceiver instance, Provider<AlarmProvider> alarmProvider) {
        instance.mAlarmProvider = alarmProvider.get();
    }
}
