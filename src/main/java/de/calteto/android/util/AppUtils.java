/*
 * Identifies the running app variant and build flags, and launches a share chooser for a station,
 * with one tailored intent per installed app that accepts plain-text sends. launchSharingIntent
 * first saves the image view's picture through getLocalBitmapUri. It then sorts each resolving
 * package by substrings of its package name into Twitter, SMS/MMS, Facebook, Google Plus or
 * generic handling. createTwitterIntent shortens the text to fit a tweet. Version name and code
 * are fixed literals.
 */
package de.calteto.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.widget.ImageView;

import de.calteto.android.R;
import de.calteto.android.activity.FacebookShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    private static final String IMAGE_SHARING_FILE = "rde_share_image.png";
    private static final String IMAGE_FILE_TYPE = "png";

    private static final String AT_RADIO_ANDROID = "at.radio.android";
    private static final String DE_RADIO_ANDROID = "de.calteto.android";

    private static final String AT_RADIO_ANDROID_PRIME = "at.radio.android.prime";
    private static final String DE_RADIO_ANDROID_PRIME = "de.calteto.android.prime";

    // reserve space for the wrapped url
    private static final int TWITTER_TEXT_SIZE=139;
    private static final int TWITTER_TEXT_SIZE_PHOTO=140 - 24;
    private static final int TWITTER_WRAPPED_URL_SIZE = 22;

    /**
     * Each value pairs a region with a flavor; getAppVariant maps package ids onto them.
     */
    public enum AppVariant {
        WORLDWIDE,
        PRIME,
        AT,
        AT_PRIME,
    }

    private AppUtils() {
        // not intended for instantiation.
    }

    /**
     * Determine which variant of the app (version and flavor) is currently running.
     *
     * @return the Appvariant.
     */
    public static AppVariant getAppVariant() {
        // applicationId is a fixed constant, so the switch always yields WORLDWIDE; the other
        // cases and the throwing default are reached only if this value changes.
        final String applicationId = DE_RADIO_ANDROID;
        AppVariant appVariant;
        switch (applicationId) {
            case DE_RADIO_ANDROID:
                appVariant = AppVariant.WORLDWIDE;
                break;
            case DE_RADIO_ANDROID_PRIME:
                appVariant = AppVariant.PRIME;
                break;
            case AT_RADIO_ANDROID:
                appVariant = AppVariant.AT;
                break;
            case AT_RADIO_ANDROID_PRIME:
                appVariant = AppVariant.AT_PRIME;
                break;
            default:
                throw new IllegalArgumentException("Can't determine App variant: unsupported applicationId: " + applicationId);
        }

        return appVariant;
    }

    /**
     * Returns true, if the current build flavor is "prime".
     */
    public static boolean isPrime() {
        // Compares two fixed literals, so it always returns false.
        return "free".compareTo("prime") == 0;
    }

    public static boolean isDebug() {
        // Also compares fixed literals and always returns false.
        return "release".compareTo("debug") == 0;
    }

    public static void launchSharingIntent(String shareTitle, String shareDescription, String subDomain, String mStationUrlImage, ImageView imageView, Context context) {
        String shareUrl = "http://" + subDomain + '.' + context.getString(R.string.app_name);
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Targets other than Twitter get the description and the URL on separate lines.
        final String textToShare = shareDescription + '\n' + shareUrl;

        Uri imageUri = null;
        try {
            // With no drawable in the view, getLocalBitmapUri throws NullPointerException; it is
            // swallowed here, so sharing goes on as text only with imageUri null.
            imageUri = getLocalBitmapUri(imageView);
        } catch (NullPointerException e){

        }

        final String facebook;
        final String twitter;
        final String googlePlus;
        final String smsPackage;
        final String mmsPackage;

         facebook = "facebook";
         twitter = "twitter";
         googlePlus = "google";
         smsPackage = "sms";
         mmsPackage = "mms";

        List<Intent> targetedShareIntents = new ArrayList<>();

        // The text/plain query lists every activity able to receive the shared text; the order of
        // the branches below decides which rule a package gets.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(sharingIntent, 0);
        boolean facebookDone = false;
        for (ResolveInfo resInfo : resInfoList) {
            String packageName = resInfo.activityInfo.packageName;
            String lowerName = resInfo.activityInfo.packageName;

            // Matches are case-sensitive substrings of the package name, so a name containing both
            // "twitter" and "sms" takes this branch first.
            if (lowerName.contains(twitter)) {
                targetedShareIntents.add(createTwitterIntent(shareUrl, shareDescription, packageName, resInfo, imageUri));
            } else if (lowerName.contains(smsPackage) || lowerName.contains(mmsPackage) ) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, textToShare);
                intent.setPackage(packageName);
                targetedShareIntents.add(intent);
            } else if (lowerName.contains(facebook)) {
                // Only the first Facebook activity found gets an entry, built to open
                // FacebookShareActivity with the URL, the description and the station image URL.
                if (!facebookDone) {
                    facebookDone = true;
                    Intent intent = new Intent(context, FacebookShareActivity.class);
                    intent.putExtra("shareUrl", shareUrl);
                    intent.putExtra("description", shareDescription);
                    intent.putExtra("IMAGE_URL", mStationUrlImage);
                    intent.setPackage(packageName);
                    targetedShareIntents.add(intent);
                }
            } else if (lowerName.contains(googlePlus) && lowerName.contains("plus")) {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, textToShare);
                if (imageUri != null) {
                    // This branch passes the path string from ImageUtils.getRealPathFromUri, while
                    // the generic branch passes the Uri itself.
                    String realPath = ImageUtils.getRealPathFromUri(context, imageUri);
                    intent.putExtra(Intent.EXTRA_STREAM, realPath);
                    intent.setType("image/"+IMAGE_FILE_TYPE);
                }
                // The component pins the intent to the exact activity that resolved, not just to
                // its package.
                intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                intent.setPackage(packageName);
                targetedShareIntents.add(intent);
            } else {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, textToShare);
                if (imageUri != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent.setType("image/"+IMAGE_FILE_TYPE);
                }
                intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                intent.setPackage(packageName);
                targetedShareIntents.add(intent);

            }
        }

        // The last collected intent becomes the chooser's main target and the rest are added as
        // initial intents; if no activity resolved, the list is empty and remove throws
        // IndexOutOfBoundsException.
        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(
                targetedShareIntents.size() - 1), context.getResources().getString(R.string.rde_btn_share));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
        context.startActivity(chooserIntent);
    }

    private static Intent createTwitterIntent(String shareUrl, String shareDescription, String packageName, ResolveInfo resInfo, Uri imageUri) {
        int descriptionSize = shareDescription.length();
        Intent twitterIntent = new Intent();
        twitterIntent.setType("text/plain");
        twitterIntent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
        twitterIntent.setAction(Intent.ACTION_SEND);
        // The limit is 139 characters, or 116 when an image is attached.
        int maxCharacters = TWITTER_TEXT_SIZE;
        if (imageUri != null) {
            twitterIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            twitterIntent.setType("image/"+IMAGE_FILE_TYPE);
            maxCharacters = TWITTER_TEXT_SIZE_PHOTO;
        }
        String tweetText;
        // Example without an image: 139 - 22 leaves 117, so a 130-character description is cut to
        // 113 characters plus "... " before the URL; with an image the cut is at 90.
        if (descriptionSize > maxCharacters - TWITTER_WRAPPED_URL_SIZE) {
            tweetText = shareDescription.substring(0, maxCharacters - TWITTER_WRAPPED_URL_SIZE - 4) + "... " + shareUrl;
        } else {
            tweetText = shareDescription + " " + shareUrl;
        }
        twitterIntent.putExtra(Intent.EXTRA_TEXT, tweetText);
        twitterIntent.setPackage(packageName);
        return twitterIntent;
    }

    public static String getVersionName() {
        return "3.16.5.2";
    }

    public static int getVersionCode() {
        return 250;
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // labelRes is 0 when the label is not a string resource, and getString then throws
        // Resources.NotFoundException.
        return context.getString(stringId);
    }

    /**
     * Saves the drawable of the image view as PNG in the downloads directory and
     * returns a file URI of it.
     *
     * @param imageView the view holding the image to share
     * @return the file URI, or null if writing the file failed
     */
    public static Uri getLocalBitmapUri(ImageView imageView) {
        //Take a Screenshot from drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp;

        // A BitmapDrawable's bitmap is used directly; any other drawable is drawn onto a new
        // ARGB_8888 bitmap of its intrinsic size, which must be positive for createBitmap to
        // accept it.
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        //Copy Screenshot as PNG to external storage
        Uri bmpUri = null;
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), IMAGE_SHARING_FILE);

            // The file name is fixed, so each share replaces the image saved by the previous one.
            if (file.exists()) {
                file.delete();
            }

            // mkdirs creates the Downloads directory if it is absent; getParentFile is not null
            // here because the file was built from a directory.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value 90.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
}
