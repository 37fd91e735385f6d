/*
 * Supplies the music service's ten injected fields from the object graph. The linker first calls
 * attach, which resolves one binding per field type by its key. getDependencies then reports those
 * bindings as members-injection dependencies. get and injectMembers read each binding's current
 * value and assign it to the matching field of the service. attach must run before get or
 * injectMembers, because until then every binding field is null.
 */
package de.calteto.android.service.playback;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.calteto.android.Prefs;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.content.StationProvider;
import de.calteto.android.network.web.RequestProcessor;
import de.calteto.android.service.BluetoothListener;
import de.calteto.android.service.HeadPhoneListener;
import de.calteto.android.service.MetadataReporter;
import de.calteto.android.service.playlog.PlayLogger;
import de.calteto.android.tracking.Tracker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} that injects the @Inject-annotated fields of {@link MusicService}.
 */
public final class MusicService$$InjectAdapter extends Binding<MusicService> implements MembersInjector<MusicService>, Provider<MusicService> {
  /**
   * One resolved binding per injected field of the service; each stays null until attach runs.
   */
  private Binding<Tracker> mTracker;
  private Binding<PlayLogger> mPlayLogger;
  private Binding<MetadataReporter> mRadioDeMetadataReporter;
  private Binding<Prefs> mPrefs;
  private Binding<Bus> mBus;
  private Binding<RadioDeApi> mApi;
  private Binding<RequestProcessor> mNetworkRequestProcessor;
  private Binding<HeadPhoneListener> mHeadPhoneListener;
  private Binding<BluetoothListener> mBluetoothListener;
  private Binding<StationProvider> mStationProvider;

  public MusicService$$InjectAdapter() {
    // Passes the provider key, the members-injection key, false so that each get builds a new
    // instance instead of reusing one, and the class whose members are injected.
    super("de.calteto.android.service.playback.MusicService", "members/de.calteto.android.service.playback.MusicService", false, MusicService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final void attach(Linker linker) {
    // Each key is the fully qualified type name of the matching field; the service class is passed
    // as the requesting type, and this adapter's class loader is used to load the binding.
    mTracker = (Binding<Tracker>) linker.requestBinding("de.calteto.android.tracking.Tracker", MusicService.class, getClass().getClassLoader());
    mPlayLogger = (Binding<PlayLogger>) linker.requestBinding("de.calteto.android.service.playlog.PlayLogger", MusicService.class, getClass().getClassLoader());
    mRadioDeMetadataReporter = (Binding<MetadataReporter>) linker.requestBinding("de.calteto.android.service.MetadataReporter", MusicService.class, getClass().getClassLoader());
    mPrefs = (Binding<Prefs>) linker.requestBinding("de.calteto.android.Prefs", MusicService.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MusicService.class, getClass().getClassLoader());
    mApi = (Binding<RadioDeApi>) linker.requestBinding("de.calteto.android.api.RadioDeApi", MusicService.class, getClass().getClassLoader());
    mNetworkRequestProcessor = (Binding<RequestProcessor>) linker.requestBinding("de.calteto.android.network.web.RequestProcessor", MusicService.class, getClass().getClassLoader());
    mHeadPhoneListener = (Binding<HeadPhoneListener>) linker.requestBinding("de.calteto.android.service.HeadPhoneListener", MusicService.class, getClass().getClassLoader());
    mBluetoothListener = (Binding<BluetoothListener>) linker.requestBinding("de.calteto.android.service.BluetoothListener", MusicService.class, getClass().getClassLoader());
    mStationProvider = (Binding<StationProvider>) linker.requestBinding("de.calteto.android.content.StationProvider", MusicService.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather dependencies of this object
   */
  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten bindings go into the members-injection set and none into getBindings, because the
    // service receives them only through field assignment, never through constructor arguments.
    injectMembersBindings.add(mTracker);
    injectMembersBindings.add(mPlayLogger);
    injectMembersBindings.add(mRadioDeMetadataReporter);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mApi);
    injectMembersBindings.add(mNetworkRequestProcessor);
    injectMembersBindings.add(mHeadPhoneListener);
    injectMembersBindings.add(mBluetoothListener);
    injectMembersBindings.add(mStationProvider);
  }

  @Override
  public final MusicService get() {
    // The service is built with its no-argument constructor, so get adds nothing beyond what
    // injectMembers does.
    MusicService result = new MusicService();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(MusicService object) {
    // Fields are assigned in a fixed order with one get per binding; if a binding throws, the
    // fields after it stay unset.
    object.mTracker = mTracker.get();
    object.mPlayLogger = mPlayLogger.get();
    object.mRadioDeMetadataReporter = mRadioDeMetadataReporter.get();
    object.mPrefs = mPrefs.get();
    object.mBus = mBus.get();
    object.mApi = mApi.get();
    object.mNetworkRequestProcessor = mNetworkRequestProcessor.get();
    object.mHeadPhoneListener = mHeadPhoneListener.get();
    object.mBluetoothListener = mBluetoothListener.get();
    object.mStationProvider = mStationProvider.get();
  }
}
