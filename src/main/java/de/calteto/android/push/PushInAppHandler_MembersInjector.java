/*
 * Fills the two injected fields of a PushInAppHandler from providers, asking each provider for a
 * value on every injection. create only wraps the constructor; injectMembers sets both fields,
 * while the static methods set one field each on a given instance.
 */
package de.calteto.android.push;

import dagger.MembersInjector;

import de.calteto.android.push.handlers.PushMessageHandler;
import de.calteto.android.tracking.Tracker;

import java.util.HashMap;

import javax.inject.Provider;

public final class PushInAppHandler_MembersInjector implements MembersInjector<PushInAppHandler> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<HashMap<Enum, PushMessageHandler>> mPushMessagesHandlersProvider;

  public PushInAppHandler_MembersInjector(
      Provider<Tracker> trackerProvider,
      Provider<HashMap<Enum, PushMessageHandler>> mPushMessagesHandlersProvider) {
    this.trackerProvider = trackerProvider;
    this.mPushMessagesHandlersProvider = mPushMessagesHandlersProvider;
  }

  public static MembersInjector<PushInAppHandler> create(
      Provider<Tracker> trackerProvider,
      Provider<HashMap<Enum, PushMessageHandler>> mPushMessagesHandlersProvider) {
    return new PushInAppHandler_MembersInjector(trackerProvider, mPushMessagesHandlersProvider);
  }

  @Override
  public void injectMembers(PushInAppHandler instance) {
    // Null is rejected with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections receive the same tracker or map depends on how each provider is
    // scoped, not on this class.
    instance.tracker = trackerProvider.get();
    instance.mPushMessagesHandlers = mPushMessagesHandlersProvider.get();
  }

  public static void injectTracker(
      PushInAppHandler instance, Provider<Tracker> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }

  public static void injectMPushMessagesHandlers(
      PushInAppHandler instance,
      Provider<HashMap<Enum, PushMessageHandler>> mPushMessagesHandlersProvider) {
    instance.mPushMessagesHandlers = mPushMessagesHandlersProvider.get();
  }
}
