/*
 * Resolves a user avatar reference to an image URL and loads it with a circular crop through
 * Glide, and builds the client identity strings sent to the API. Absolute http or https references
 * are loaded as given, and other values are joined to a static host derived from the api_baseUrl
 * string. Empty references show the login_avatar drawable directly. The two loadAvatarImageInto
 * overloads differ in whether Glide and the URL lookup use a Fragment or a Context.
 */
package de.calteto.android.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import de.calteto.android.R;
import de.calteto.android.view.CircularImageTransformerGlide;

import java.util.Locale;
import java.util.UUID;

public final class ApiUtils {

    private ApiUtils() {
        // not intended for instantiation
    }

    public static void loadAvatarImageInto(Fragment fragment, ImageView imageView, String picture) {
        if (!TextUtils.isEmpty(picture)) {
            if (picture.startsWith("http://") || picture.startsWith("https://")) {
                loadAvatarImage(fragment, imageView, picture);
            } else {
                loadAvatarImage(fragment, imageView, toApiImageUrl(fragment.getActivity(), picture));
            }
        } else {
            imageView.setImageResource(R.drawable.login_avatar);
        }
    }

    public static void loadAvatarImageInto(Context con, ImageView imageView, String picture) {
        if (!TextUtils.isEmpty(picture)) {
            if (picture.startsWith("http://") || picture.startsWith("https://")) {
                loadAvatarImage(con, imageView, picture);
            } else {
                loadAvatarImage(con, imageView, toApiImageUrl(con, picture));
            }
        } else {
            imageView.setImageResource(R.drawable.login_avatar);
        }
    }

    /**
     * Get the url to an userimage relative to the static host derived
     * from the API base url.
     *
     * @param context the context
     * @param image   the image path.
     * @return the fully qualified image url.
     */
    public static String toApiImageUrl(Context context, String image) {

        // replaceFirst treats "api" as a pattern and swaps only its first occurrence in the whole
        // base URL string, so a host beginning api. becomes static.; image is appended as
        // already-encoded text, so the caller must encode it.
        return Uri.parse(context.getString(R.string
                .api_baseUrl).replaceFirst("api", "static"))
                .buildUpon()
                .appendEncodedPath("/images/userimages")
                .appendEncodedPath(image)
                .build()
                .toString();
    }


    private static void loadAvatarImage(Fragment frag, ImageView imageView, String imageUrl) {
        // Glide.with(frag) ties the request to the fragment's lifecycle; login_avatar shows while
        // the image loads and if loading fails.
        Glide.with(frag)
                .load(imageUrl)
                .placeholder(R.drawable.login_avatar)
                .error(R.drawable.login_avatar)
                .transform(new CircularImageTransformerGlide(frag.getActivity()))
                .into(imageView);
    }

    private static void loadAvatarImage(Context con, ImageView imageView, String imageUrl) {
        Glide.with(con)
                .load(imageUrl)
                .placeholder(R.drawable.login_avatar)
                .error(R.drawable.login_avatar)
                .transform(new CircularImageTransformerGlide(con))
                .into(imageView);
    }


    public static String makeApiUserAgent(Context context) {

        // Yields "<app_name> <version> (<manufacturer>/<model>; Android <release>; <default
        // locale>)".
        return String.format("%s %s (%s/%s; %s %s; %s)", context.getString(R.string.app_name),
                AppUtils.getVersionName(), Build.MANUFACTURER, Build.MODEL,
                "Android", Build.VERSION.RELEASE, Locale.getDefault());
    }


    public static String makePlayerType() {
        // Space-separated: Android, the result of StringUtils.convertFirstCharToUpperCase on
        // "free", then the version name.
        return String.format("%s %s %s", "Android", StringUtils.convertFirstCharToUpperCase("free"), AppUtils.getVersionName());
    }


    public static String makeOsType() {
        return String.format("%s %s", "Android", Build.VERSION.RELEASE);
    }


    public static String makeSessionUuid() {
        // A fresh random UUID on every call, so callers must keep the value to reuse one session
        // id.
        return UUID.randomUUID().toString();
    }
}
