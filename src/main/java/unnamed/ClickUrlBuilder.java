/*
 * Decorates click URLs asynchronously and returns them as futures built with l62 helpers. A URL is
 * changed only when it contains a flag-configured marker and settings.t() is false. In that case
 * it gets a random query parameter, and when a touch event is present the measurement manager's
 * status future is awaited before continuing on the fallback executor. Any Throwable in the chain
 * goes to a recovery callback on the primary executor. decorateUrl is the entry point and takes
 * its MotionEvent from timeSource.a.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

public final class ClickUrlBuilder {
    public final Context context;
    public final luf settings;
    public final wce measurementManager;
    public final a7e timeSource;
    public final ond primaryExecutor;
    public final ond fallbackExecutor;
    public final ScheduledExecutorService scheduler;

    public ClickUrlBuilder(Context context, luf settings, wce measurementManager, a7e timeSource, ond primaryExecutor, ond fallbackExecutor, ScheduledExecutorService scheduledExecutorService) {
        this.context = context;
        this.settings = settings;
        this.measurementManager = measurementManager;
        this.timeSource = timeSource;
        this.primaryExecutor = primaryExecutor;
        this.fallbackExecutor = fallbackExecutor;
        this.scheduler = scheduledExecutorService;
    }

    /**
     * Returns false for null or empty input, and otherwise tests for the same marker that
     * buildClickUrl checks.
     */
    public static boolean hasTargetUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.contains((CharSequence) j1d.e.c.a(v8d.Cb));
    }

    public final p16 decorateUrl(String str, Random random) {
        if (TextUtils.isEmpty(str)) {
            // Null or empty input skips all decoration and is handed to l62.a0 as given.
            return l62.a0(str);
        }
        return l62.m0(buildClickUrl(str, this.timeSource.a, random), Throwable.class, new ndd(this, str, (byte) 1), this.primaryExecutor);
    }

    public final p16 buildClickUrl(final String str, final MotionEvent motionEvent, Random random) {
        try {
            u8d flags = j1d.e.c;
            if (str.contains((CharSequence) flags.a(v8d.Cb)) && !this.settings.t()) {
                Uri.Builder buildUpon = Uri.parse(str).buildUpon();
                // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so the appended value is
                // never negative.
                long nextInt = random.nextInt(Integer.MAX_VALUE);
                buildUpon.appendQueryParameter((String) flags.a(v8d.Db), String.valueOf(nextInt));
                if (motionEvent == null) {
                    // Without a touch event no measurement call is made: the fixed value 11 is
                    // added under the Eb parameter name and the URL is returned at once.
                    buildUpon.appendQueryParameter((String) flags.a(v8d.Eb), "11");
                    return l62.a0(buildUpon.toString());
                }
                wce manager = this.measurementManager;
                manager.getClass();
                p16 statusFuture;
                try {
                    nb6 futures = ob6.a(manager.b);
                    manager.a = futures;
                    // A null futures object or an exception while obtaining it becomes a failed
                    // future instead of a throw, so the recovery stage below still runs.
                    statusFuture = futures == null ? l62.c0(new IllegalStateException("MeasurementManagerFutures is null")) : futures.b();
                } catch (Exception e1) {
                    statusFuture = l62.c0(e1);
                }
                return l62.m0(l62.o0(d8f.r(statusFuture), new bgd((byte) 1, this, buildUpon, motionEvent, str), this.fallbackExecutor), Throwable.class, new c1d(this, buildUpon, (byte) 3), this.primaryExecutor);
            }
            return l62.a0(str);
        } catch (Exception e2) {
            return l62.c0(e2);
        }
    }
}
