/*
 * One Function1 that dispatches on functionId to a callback bound to the stored receiver. The
 * callbacks cover now-playing updates, a prime-screen offer selection that launches a coroutine
 * and logs a tap event, JSON map parsing and search suggestions.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.urbanairship.json.JsonValue;

import de.calteto.android.appbase.ui.fragment.prime.PrimeScreenFragment;
import de.calteto.android.base.models.NowPlaying;

import java.util.ArrayList;
import java.util.Arrays;

public final class FunctionReferenceInvoker extends FunctionReference implements Function1 {
  @Override
  public final Object invoke(final Object arg) {
    // Each id casts receiver and arg to the types it was built for. A mismatch throws
    // ClassCastException, and every id above 4 reaches the suggestion branch.
    switch (functionId) {
      case 0: {
        ((PlaybackBaseActivity) receiver).onNowPlayingChanged(((NowPlaying) arg));
        return Unit.INSTANCE;
      }
      case 1: {
        ((BaseFragment3) receiver).updateNowPlaying(((NowPlaying) arg));
        return Unit.INSTANCE;
      }
      case 2: {
        NowPlaying nowPlaying = (NowPlaying) arg;
        ((PlayerFragmentBase) receiver).getClass();
        return Unit.INSTANCE;
      }
      case 3: {
        SubscriptionOfferModel offer = (SubscriptionOfferModel) arg;
        PrimeScreenFragment fragment = (PrimeScreenFragment) receiver;
        // The flag is set before the coroutine is launched.
        fragment.offerSelected = true;
        CoroutineLaunch.launch(LifecycleScopes.scopeOf(fragment), null, null,
          new FragmentSuspendLambda(fragment, offer, null, (byte) 7), 3);
        Context context = fragment.getContext();
        TrackedButton button;
        // The period ordinal picks the button: 0 daily, 1 weekly, 2 monthly, 3 yearly. Any other
        // ordinal goes to noBranchMatched and returns null without logging.
        switch (offer.subscription.period.ordinal()) {
          case 0:
            button = TrackedButton.PRIME_LAYER_BUY_DAILY;
            break;
          case 1:
            button = TrackedButton.PRIME_LAYER_BUY_WEEKLY;
            break;
          case 2:
            button = TrackedButton.PRIME_LAYER_BUY_MONTHLY;
            break;
          case 3:
            button = TrackedButton.PRIME_LAYER_BUY_YEARLY;
            break;
          default:
            WhenErrors.noBranchMatched();
            return null;
        }
        // The log line is the method name plus the bracketed button list, for example
        // trackButtonPressed with [PRIME_LAYER_BUY_WEEKLY].
        Object[] logArgs = new Object[2];
        logArgs[0] = "trackButtonPressed";
        logArgs[1] = Arrays.toString(new Object[]{button});
        LogTree logger = AppLog.tree;
        logger.log("[%s] called with: %s", logArgs);
        ArrayList trackers = Analytics.trackers;
        Bundle bundle = new Bundle();
        // The tap_button event carries only the button name, under button_name.
        bundle.putString("button_name", Analytics.buttonName(button));
        Analytics.logEvent(context, "tap_button", bundle);
        return Unit.INSTANCE;
      }
      case 4: {
        JsonValue value = (JsonValue) arg;
        ((JsonMapParser) receiver).getClass();
        return JsonMapParser.parse(value.optMap());
      }
      default: {
        return ((SearchSuggestionProvider) receiver).suggest(((String) arg));
      }
    }
  }
  /**
   * Chooses the branch in invoke and is fixed at construction, alongside the reference metadata
   * passed to FunctionReference.
   */
  public final byte functionId;
    public FunctionReferenceInvoker(int arity, java.lang.Object receiver, java.lang.Class owner, java.lang.String name, java.lang.String signature, int flags, byte functionId) {
        super(arity, receiver, owner, name, signature, flags);
        this.functionId = functionId;
    }
}
