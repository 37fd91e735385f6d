/*
 * Dagger binding that builds and fills AlarmReceiver. attach asks the Linker for bindings of
 * AudioManager, AlarmProvider and the members of the InjectingBroadcastReceiver supertype.
 * getDependencies reports all three, and get or injectMembers read them, so attach must run before
 * either one or the binding fields are still null.
 */
package de.calteto.android.service.alarm;

import android.media.AudioManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.content.AlarmProvider;
import de.calteto.android.inject.InjectingBroadcastReceiver;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a constructor or an {@code @Inject}-annotated methods.
 * You usually do not need to use this class directly, as all injectables in
 * your object graph will be linked automatically.
 */
public final class AlarmReceiver$$InjectAdapter extends Binding<de.calteto.android.service.alarm.AlarmReceiver> implements MembersInjector<de.calteto.android.service.alarm.AlarmReceiver>, Provider<de.calteto.android.service.alarm.AlarmReceiver> {
  private Binding<AudioManager> mAudioManager;
  private Binding<AlarmProvider> mAlarmProvider;
  private Binding<InjectingBroadcastReceiver> supertype;

  public AlarmReceiver$$InjectAdapter() {
    // The arguments are the provide key, the members key, NOT_SINGLETON so that each get returns a
    // new receiver, and the class that needs the binding.
    super("de.calteto.android.service.alarm.AlarmReceiver", "members/de.calteto.android.service.alarm.AlarmReceiver", NOT_SINGLETON, de.calteto.android.service.alarm.AlarmReceiver.class);
  }

  @Override
@SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mAudioManager = (Binding<AudioManager>) linker.requestBinding("android.media.AudioManager", de.calteto.android.service.alarm.AlarmReceiver.class, getClass().getClassLoader());
    mAlarmProvider = (Binding<AlarmProvider>) linker.requestBinding("de.calteto.android.content.AlarmProvider", de.calteto.android.service.alarm.AlarmReceiver.class, getClass().getClassLoader());
    supertype = (Binding<InjectingBroadcastReceiver>) linker.requestBinding("members/de.calteto.android.inject.components.InjectingBroadcastReceiver", de.calteto.android.service.alarm.AlarmReceiver.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are members-injection dependencies only, because get creates the receiver with its
    // no-argument constructor.
    injectMembersBindings.add(mAudioManager);
    injectMembersBindings.add(mAlarmProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public de.calteto.android.service.alarm.AlarmReceiver get() {
    de.calteto.android.service.alarm.AlarmReceiver result = new de.calteto.android.service.alarm.AlarmReceiver();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(de.calteto.android.service.alarm.AlarmReceiver object) {
    // These direct assignments only compile while the fields in AlarmReceiver stay non-private and
    // in this package. Supertype injection runs after them and fills the inherited members.
    object.mAudioManager = mAudioManager.get();
    object.mAlarmProvider = mAlarmProvider.get();
    supertype.injectMembers(object);
  }

}
