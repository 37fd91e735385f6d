/*
 * Builds one log text on demand from a fixed message kind and a single argument. invoke returns a
 * String for most kinds, delegates three kinds to DefaultAirshipCachedAssets helpers, and returns
 * an ActionResult for one kind.
 */
package unnamed;

import com.urbanairship.android.layout.assets.DefaultAirshipCachedAssets;

import java.util.List;

public final class LogMessage implements ComposeLambda2 {
    /**
     * Fixed at construction; it picks the case in invoke, and any value outside 0 to 27 falls to
     * the default message.
     */
    public final byte messageType;
    public final String argument;

    public LogMessage(String str, byte b) {
        this.messageType = b;
        this.argument = str;
    }

    @Override
    public final Object invoke() {
        // The text is assembled only when invoke runs, so nothing is concatenated for a message
        // that is never requested.
        switch (this.messageType) {
            case 0:
                return StringHelpers.concat("Unable to add tags to ", this.argument, " tag group when `channelTagRegistrationEnabled` is true.");
            case 1:
                // String.concat throws NullPointerException on a null argument, so this kind, and
                // kinds 13, 14 and 21, need a non-null argument.
                return "AirshipLayoutDisplayDelegate: image cache missing, url=".concat(this.argument);
            case 2:
                return LogStrings.concat("Setting conversion send ID: ", this.argument);
            case 3:
                return LogStrings.concat("Setting conversion metadata: ", this.argument);
            case 4:
                return StringHelpers.concat("Aborting processing schedule ", this.argument, ", no longer in database.");
            case 5:
                return LogStrings.concat("Trigger data has changed since preprocessing, retrying ", this.argument);
            case 6:
                return StringHelpers.concat("Cancelling schedules with group ", this.argument, ")");
            case 7:
                return LogStrings.concat("Preprocessing delay ", this.argument);
            case 8:
                return LogStrings.concat("Finished preprocessing delay ", this.argument);
            case 9:
                return LogStrings.concat("Processing triggered schedule ", this.argument);
            case 10:
                return DefaultAirshipCachedAssets.g(this.argument);
            case 11:
                return DefaultAirshipCachedAssets.a(this.argument);
            case 12:
                return DefaultAirshipCachedAssets.d(this.argument);
            case 13:
                return "Failed to restore cached asset! Directory does not exist! ".concat(this.argument);
            case 14:
                return "Failed to restore cached asset! ".concat(this.argument);
            case 15:
                return StringHelpers.concat("Failed to restore cached asset! ", this.argument, ", takeOff not called!");
            case 16:
                return LogStrings.concat("Unable to fetch preference value. Deleting: ", this.argument);
            case 17: {
                // Looks up the argument in the shared pending-view map; a missing key prints
                // "null". For example, argument x with two pending views gives "Embedded view 'x'
                // has 2 pending".
                List pending = (List) EmbeddedViewManager.pendingViews.get(this.argument);
                return "Embedded view '" + this.argument + "' has " + (pending != null ? Integer.valueOf(pending.size()) : null) + " pending";
            }
            case 18:
                return StringHelpers.concat("Invalid color ", this.argument, " ");
            case 19:
                return LogStrings.concat("Execution cancelled ", this.argument);
            case 20:
                return StringHelpers.concat("Drawable ", this.argument, " no longer exists.");
            case 21:
                return "Duplicate job action: ".concat(this.argument);
            case 22:
                // This kind returns an ActionResult object rather than text, so callers cannot
                // assume every result is a String.
                return new ActionResult(this.argument, null, null);
            case 23:
                return StringHelpers.concat("ThomasPager BranchControl addToHistory(", this.argument, "): already in history, skipping");
            case 24:
                return StringHelpers.concat("Operation ", this.argument, " failed with exception. Retrying");
            case 25:
                return StringHelpers.concat("Operation ", this.argument, " finished");
            case 26:
                return StringHelpers.concat("Operation ", this.argument, " waiting to return");
            case 27:
                return StringHelpers.concat("Operation ", this.argument, " returning result");
            default:
                // Reached for kind 28 and for every other unmatched value, including negative
                // bytes.
                return StringHelpers.concat("Operation ", this.argument, " cancelled");
        }
    }
}
