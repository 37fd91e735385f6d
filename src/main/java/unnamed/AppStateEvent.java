/*
 * Turns an app state change into an analytics event payload. The type byte drives both methods.
 * buildEvent returns only push id and metadata for type 0. Any other type also adds the time zone
 * offset, a daylight-saving flag, the OS release, the library version, the app version name and
 * the last metadata. getEventType maps the same byte to APP_BACKGROUND or APP_FOREGROUND, so the
 * two switches must stay in step.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.urbanairship.Airship;

import java.util.Calendar;
import java.util.Date;

public final class AppStateEvent extends BaseEvent {

    /**
     * 0 means the app went to the background; both switches treat every other value as foreground.
     */
    public final byte type;

    public AppStateEvent(long timestamp, int conversationId, byte type) {
        super(timestamp, conversationId);
        this.type = type;
    }

    @Override
    public final JsonMap buildEvent(Context context, PushMessageInfo info) {
        try {
            switch (this.type)
            {
                case 0:
                    return CollectionUtils.mapOf(new Pair2("push_id", info.pushId), new Pair2("metadata", info.metadata));
                default:
                    // Uses the current offset including daylight saving, converted from
                    // milliseconds to seconds below; for example UTC+5:30 gives 19,800,000 ms and
                    // a time_zone value of 19800.
                    long offset = DurationConversions.toDuration(Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()), TimeUnit2.MILLISECONDS);
                    ContentDuration b = Duration.Companion;
                    Long value = Duration.toLong(offset, TimeUnit2.SECONDS);
                    Pair2 pair2 = new Pair2("time_zone", value);
                    Pair2 pair3 = new Pair2("daylight_savings", Boolean.valueOf(Calendar.getInstance().getTimeZone().inDaylightTime(new Date())));
                    Pair2 pair4 = new Pair2("os_version", Build.VERSION.RELEASE);
                    Airship airship = Airship.INSTANCE;
                    Pair2 pair5 = new Pair2("lib_version", "20.12.2");
                    // getPackageInfo can throw the checked NameNotFoundException; the catch below
                    // passes it on unchanged.
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                    Pair2[] pairs = new Pair2[8];
                    pairs[0] = pair2;
                    pairs[1] = pair3;
                    pairs[2] = pair4;
                    pairs[3] = pair5;
                    pairs[4] = new Pair2("package_version", packageInfo != null ? packageInfo.versionName : null);
                    pairs[5] = new Pair2("push_id", info.pushId);
                    pairs[6] = new Pair2("metadata", info.metadata);
                    pairs[7] = new Pair2("last_metadata", info.lastMetadata);
                    return CollectionUtils.mapOf(pairs);
            }
        } catch (Throwable throwable) {
            // sneakyThrow itself throws, so callers receive the original throwable, checked or
            // not, without any wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public OtherType getEventType() {
        switch (this.type)
        {
            case 0:
                return OtherType.APP_BACKGROUND;
            default:
                return OtherType.APP_FOREGROUND;
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
