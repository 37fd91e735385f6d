/*
 * Static helpers used by messaging screens. They check network reachability, create non-negative
 * random ids, open or find icons for attachments through the PackageManager, run work on a
 * Closeable and always close it, and supply the help center provider from the support module. No
 * method keeps state between calls.
 */
package zendesk.messaging;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zendesk.logger.Logger;
import com.zendesk.util.CollectionUtils;

import java.io.Closeable;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import common.util.ViewUtils;
import support.util.MimeTypes;

import zendesk.belvedere.Belvedere;
import zendesk.belvedere.MediaResult;
import zendesk.support.HelpCenterProvider;
import zendesk.support.Streams$Use;
import zendesk.support.SupportModule;

/**
 * Static helpers for connectivity, ids, attachments, streams and the help center provider.
 */
public abstract class MessagingActivityModule {

    /**
     * Returns false when context is null, no ConnectivityManager is available,
     * ACCESS_NETWORK_STATE is not granted or there is no active network. It returns true only when
     * an active network reports connected or connecting.
     */
    public static boolean isConnectedOrConnecting(final Context context) {
        final ConnectivityManager cm;
        if (context == null) {
            Logger.w("NetworkUtils", "Context is null. Cannot get ConnectivityManager");
            cm = null;
        } else {
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                Logger.w("NetworkUtils", "Connectivity manager is null");
            }
        }
        NetworkInfo activeNetworkInfo = null;

        if (cm != null && context != null) {
            if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                Logger.d("NetworkUtils", "Getting active network information");
                activeNetworkInfo = cm.getActiveNetworkInfo();
            } else {
                Logger.w("NetworkUtils", "Will not return if network is available because we do not have the permission to do so: ACCESS_NETWORK_STATE");
            }
        }

        boolean isConnectedOrConnecting = false;
        if (activeNetworkInfo != null) {
            isConnectedOrConnecting = activeNetworkInfo.isConnectedOrConnecting();
        }

        return isConnectedOrConnecting;
    }

    public static long newLongId() {
        long mostSigBits = UUID.randomUUID().getMostSignificantBits();
        // clear the sign bit so the id is never negative
        return mostSigBits & Long.MAX_VALUE;
    }

    /**
     * Launches a view intent for the URL, first with the type guessed from the path's file
     * extension. If no activity resolves that, it retries with the URI alone, and if that also
     * resolves nothing it returns without any signal.
     */
    public static void openAttachment(Context context, String url) {
        Uri uri = Uri.parse(url);
        String mimeType = MimeTypes.getMimeType(ViewUtils.fileExtension(uri.getPath()));

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (!TextUtils.isEmpty(mimeType)) {
            intent.setDataAndType(uri, mimeType);
        }

        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        if (CollectionUtils.isNotEmpty(resolveInfoList)) {
            context.startActivity(intent);
        } else {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            resolveInfoList = packageManager.queryIntentActivities(intent, 0);
            if (CollectionUtils.isNotEmpty(resolveInfoList)) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns null for a null closeable and for any Exception from use. Since a real null result
     * looks the same, callers cannot tell failure from a null value. The closeable is closed on
     * every path.
     */
    public static <R, P extends Closeable> R use(P closeable, Streams$Use<R, P> use) {
        if (closeable == null) {
            return null;
        }
        try {
            return use.use(closeable);
        } catch (Exception e) {
            // failures are swallowed and reported as null
            return null;
        } finally {
            closeQuietly(closeable);
        }
    }

    /**
     * Runtime exceptions from close are rethrown and checked ones are dropped. A RuntimeException
     * here also escapes from use's finally block in place of its result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
            // ignore
        }
    }

    /**
     * Returns null if Belvedere has no "tmp" file with this name. It returns defaultDrawable only
     * when no activity handles viewing the file, and otherwise the first handler's icon, or the
     * system default app icon if that icon is null.
     */
    public static Drawable getAppIconForFile(Context context, String fileName, Drawable defaultDrawable) {
        final PackageManager pm = context.getPackageManager();
        final MediaResult mediaResult = Belvedere.from(context).getFile("tmp", fileName);
        if (mediaResult == null) {
            return null;
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(mediaResult.getUri());
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (!CollectionUtils.isEmpty(apps)) {
            ResolveInfo appInfo = apps.get(0);

            Drawable drawable = null;

            if (appInfo != null) {
                drawable = appInfo.loadIcon(context.getPackageManager());
            }

            if (drawable == null) {
                drawable = ContextCompat.getDrawable(context, android.R.drawable.sym_def_app_icon);
            }

            return drawable;
        }

        return defaultDrawable;
    }

    public static HelpCenterProvider providesHelpCenterProvider(final SupportModule supportSdkModule) {
        HelpCenterProvider helpCenterProvider = supportSdkModule.helpCenterProvider;
        // Throws NullPointerException with this message when the support module holds no provider.
        Objects.requireNonNull(helpCenterProvider, "Cannot return null from a non-@Nullable @Provides method");
        return helpCenterProvider;
    }
}
