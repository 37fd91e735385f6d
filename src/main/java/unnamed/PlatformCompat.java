/*
 * Static bridges to Android platform calls, many of which exist only from API 26: autofill
 * structure setters, canvas clip-out, tint and accessibility state for Material icon buttons,
 * bitmap config and scale-type code mapping, audio focus, notification channels and HDR checks.
 * Where both a modern and a legacy path exist, Build.VERSION.SDK_INT picks between them. Two
 * pieces of static state are shared: a cached AudioManager read and written under the class lock,
 * and a memoized Boolean that needsHardwareWorkaround reads on API 34.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public abstract class PlatformCompat {
    /**
     * Set by getAudioManager, either directly or by the background task it waits on, and read back
     * there after that task completes.
     */
    public static AudioManager cachedAudioManager;
    /**
     * Built once at class load; needsHardwareWorkaround unboxes its Boolean result.
     */
    public static final MemoizedSupplier hdrWorkaroundCache;

    static {
        SupplierSwitch calculateNeedsGainmapDecodeWorkaround = new SupplierSwitch((byte) 18);
        hdrWorkaroundCache = new MemoizedSupplier(calculateNeedsGainmapDecodeWorkaround);
    }

    /**
     * The autofill setters below forward to ViewStructure methods that exist from API 26 on.
     */
    public static void setAutofillHints(ViewStructure viewStructure, String[] autofillHints) {
        viewStructure.setAutofillHints(autofillHints);
    }

    public static void setAutofillId(ViewStructure viewStructure, AutofillId parent, int virtualId) {
        viewStructure.setAutofillId(parent, virtualId);
    }

    public static void setAutofillType(ViewStructure viewStructure, int type) {
        viewStructure.setAutofillType(type);
    }

    public static void setAutofillValue(ViewStructure viewStructure, AutofillValue autofillValue) {
        viewStructure.setAutofillValue(autofillValue);
    }

    public static void setCurrentPlayTime(AnimatorSet animatorSet, long playTime) {
        // A null set throws NullPointerException before any platform call.
        animatorSet.getClass();
        animatorSet.setCurrentPlayTime(playTime);
    }

    public static void setDataIsSensitive(ViewStructure viewStructure, boolean isSensitive) {
        viewStructure.setDataIsSensitive(isSensitive);
    }

    /**
     * Focusable when either kind of listener is present, but clickable and pressable only with
     * click listeners; e.g. only a long-click listener gives focusable true and clickable false.
     */
    public static void updateClickableState(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        boolean hasOnClickListeners = checkableImageButton.hasOnClickListeners();
        boolean hasLongClickListener = onLongClickListener != null;
        boolean focusable = hasOnClickListeners || hasLongClickListener;
        checkableImageButton.setFocusable(focusable);
        checkableImageButton.setClickable(hasOnClickListeners);
        checkableImageButton.setPressable(hasOnClickListeners);
        // Below API 26, long-clickable is left untouched when the button is focusable only through
        // click listeners.
        if (Build.VERSION.SDK_INT >= 26 || !focusable || hasLongClickListener) {
            checkableImageButton.setLongClickable(hasLongClickListener);
        }
        // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and _NO, so a button with no listener
        // is hidden from accessibility services.
        checkableImageButton.setImportantForAccessibility(focusable ? 1 : 2);
    }

    public static void setPasswordInputType(ViewStructure viewStructure) {
        // 129 is InputType.TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_PASSWORD (128).
        viewStructure.setInputType(129);
    }

    public static void setTooltipText(View view, CharSequence tooltip) {
        view.setTooltipText(tooltip);
    }

    /**
     * Inverse of fromBitmapConfig for codes 1 to 4; code 0, unknown codes, and codes 3 or 4 below
     * API 26 all fall back to ARGB_8888.
     */
    public static final Bitmap.Config toBitmapConfig(int i) {
        if (i != 0) {
            if (i == 1) {
                return Bitmap.Config.ALPHA_8;
            }
            if (i == 2) {
                return Bitmap.Config.RGB_565;
            }
            if (Build.VERSION.SDK_INT >= 26 && i == 3) {
                return Bitmap.Config.RGBA_F16;
            }
            if (Build.VERSION.SDK_INT >= 26 && i == 4) {
                return Bitmap.Config.HARDWARE;
            }
        }
        return Bitmap.Config.ARGB_8888;
    }

    public static final int fromBitmapConfig(Bitmap.Config config) {
        if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        if (config == Bitmap.Config.RGB_565) {
            return 2;
        }
        // ARGB_4444 has no code of its own and maps to 0 like ARGB_8888, so a round trip through
        // toBitmapConfig yields ARGB_8888.
        if (config != Bitmap.Config.ARGB_4444) {
            if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16) {
                return 3;
            }
            if (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) {
                return 4;
            }
        }
        return 0;
    }

    public static void updateTooltip(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener, CharSequence charSequence) {
        // An unfocusable button gets a null tooltip, which clears any earlier one.
        if (!checkableImageButton.isFocusable()) {
            charSequence = null;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            checkableImageButton.setTooltipText(charSequence);
        } else if (onLongClickListener == null) {
            ObjectsUtil.setTooltipText(checkableImageButton, charSequence);
        }
    }

    public static void abandonAudioFocusCompat(AudioManager audioManager, AudioFocusParams focusRequestCompat) {
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and later the compat request must carry a built platform
            // AudioFocusRequest; a null one throws NullPointerException here.
            Object platformRequest = focusRequestCompat.platformRequest;
            platformRequest.getClass();
            audioManager.abandonAudioFocusRequest((AudioFocusRequest) platformRequest);
        } else {
            // Older releases abandon focus by the same listener that requested it.
            audioManager.abandonAudioFocus(focusRequestCompat.listener);
        }
    }

    public static void tintIconButton(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            // mutate gives this button its own drawable state, so the tint does not spread to
            // other users of the same drawable.
            drawable = drawable.mutate();
            if (colorStateList != null && colorStateList.isStateful()) {
                int[] drawableState = textInputLayout.getDrawableState();
                int[] drawableState2 = checkableImageButton.getDrawableState();
                int length = drawableState.length;
                // Layout states come first, then the button's own, so the color is looked up
                // against both; e.g. layout states [a] and button states [b] give [a, b].
                int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
                System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
                // The stateful list is collapsed to the single color for the current combined
                // state, so it has to be reapplied when either state changes.
                drawable.setTintList(ColorStateList.valueOf(colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor())));
            } else {
                drawable.setTintList(colorStateList);
            }
            if (mode != null) {
                drawable.setTintMode(mode);
            }
        }
        // The image is reset only when mutate returned a different instance.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    /**
     * The clip-out Canvas calls in these helpers exist from API 26 on; no version check is made
     * here.
     */
    public static boolean clipOutPath(Canvas canvas, Path path) {
        return canvas.clipOutPath(path);
    }

    public static boolean clipOutRectFloat(Canvas canvas, float left, float top, float right, float bottom) {
        return canvas.clipOutRect(left, top, right, bottom);
    }

    public static boolean clipOutRectInt(Canvas canvas, int left, int top, int right, int bottom) {
        return canvas.clipOutRect(left, top, right, bottom);
    }

    public static boolean clipOutRectObject(Canvas canvas, Rect rect) {
        return canvas.clipOutRect(rect);
    }

    public static boolean clipOutRectF(Canvas canvas, RectF rectF) {
        return canvas.clipOutRect(rectF);
    }

    /**
     * Code 4 and any unknown code map to CENTER; e.g. 4, 7 and -1 all give CENTER.
     */
    public static ImageView.ScaleType toScaleType(int i) {
        if (i == 0) {
            return ImageView.ScaleType.FIT_XY;
        }
        if (i == 1) {
            return ImageView.ScaleType.FIT_START;
        }
        if (i == 2) {
            return ImageView.ScaleType.FIT_CENTER;
        }
        if (i == 3) {
            return ImageView.ScaleType.FIT_END;
        }
        if (i == 5) {
            return ImageView.ScaleType.CENTER_CROP;
        }
        if (i != 6) {
            return ImageView.ScaleType.CENTER;
        }
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    public static void createNotificationChannelCompat(HostActivity activity, String id, int nameResId, int descriptionResId) {
        NotificationChannel notificationChannel;
        // Notification channels exist only from API 26, so on older releases this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = activity.getSystemService("notification");
            systemService.getClass();
            NotificationManager notificationManager = (NotificationManager) systemService;
            ChannelApi.ensureAvailable();
            String string = activity.getString(nameResId);
            // Importance 2 is NotificationManager.IMPORTANCE_LOW.
            notificationChannel = new NotificationChannel(id, string, 2);
            // A zero resource id means the channel gets no description.
            if (descriptionResId != 0) {
                notificationChannel.setDescription(activity.getString(descriptionResId));
            }
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static boolean isHdrSupported(Context context) {
        // getDisplay(0) asks for Display.DEFAULT_DISPLAY; a missing manager or display gives
        // false.
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        Display display = null;
        if (displayManager != null) {
            display = displayManager.getDisplay(0);
        }
        if (display == null || !display.isHdr()) {
            return false;
        }
        Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
        if (hdrCapabilities == null) {
            return false;
        }
        for (int i : hdrCapabilities.getSupportedHdrTypes()) {
            // Only HDR type 1 counts; a display reporting other HDR types alone returns false.
            if (i == 1) {
                return true;
            }
        }
        return false;
    }

    public static void syncColorMode(Configuration base, Configuration change, Configuration delta) {
        // Mask 3 covers the wide-gamut bits and mask 12 the HDR bits of colorMode; each group is
        // ORed into delta only when it differs, e.g. base HDR bits 4 and changed bits 8 add 8 to
        // delta.
        int baseGamut = base.colorMode & 3;
        int changedGamut = change.colorMode & 3;
        if (baseGamut != changedGamut) {
            AirshipLogger.setColorMode(delta, delta.colorMode | changedGamut);
        }
        int baseHdr = base.colorMode & 12;
        int changedHdr = change.colorMode & 12;
        if (baseHdr != changedHdr) {
            AirshipLogger.setColorMode(delta, delta.colorMode | changedHdr);
        }
    }

    /**
     * Returns the cached manager when one is set; otherwise it fetches the service directly on the
     * main thread or a thread without a Looper, and on other Looper threads hands the lookup to a
     * background executor and blocks on the latch until it finishes.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        synchronized (PlatformCompat.class) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                // A non-null application context clears the cache here, so the lookup below runs
                // again in that case.
                cachedAudioManager = null;
            }
            AudioManager audioManager = cachedAudioManager;
            if (audioManager != null) {
                return audioManager;
            }
            Looper myLooper = Looper.myLooper();
            if (myLooper != null && myLooper != Looper.getMainLooper()) {
                // Fetch the service on a background thread and wait for it.
                CompletionLatch latch = new CompletionLatch();
                SharedHelpers.getBackgroundExecutor().execute(new TaskRunnable3(applicationContext, latch, (byte) 14));
                latch.block();
                audioManager = cachedAudioManager;
                // Throws NullPointerException if the background task left no manager in the cache.
                audioManager.getClass();
            } else {
                Object systemService = applicationContext.getSystemService("audio");
                cachedAudioManager = (AudioManager) systemService;
                systemService.getClass();
                audioManager = (AudioManager) systemService;
            }
            return audioManager;
        }
    }

    public static AutofillId getAutofillId(View view) {
        return view.getAutofillId();
    }

    public static AutofillValue autofillValueForText(String str) {
        // Text of up to 5000 chars passes through unchanged; longer text is truncated.
        if (!(str.length() > 5000)) {
            return AutofillValue.forText(str);
        }
        // Avoid cutting a surrogate pair in half.
        if (Character.isHighSurrogate(str.charAt(4999)) && Character.isLowSurrogate(str.charAt(5000))) {
            // Passing 4999 instead of 5000 as the length keeps the pair at indices 4999 and 5000
            // together.
            return AutofillValue.forText(StringHelpers.truncate(str, 4999));
        }
        return AutofillValue.forText(StringHelpers.truncate(str, 5000));
    }

    public static AutofillValue autofillValueForToggle(boolean value) {
        return AutofillValue.forToggle(value);
    }

    public static String getChannelId(Notification notification) {
        return notification.getChannelId();
    }

    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    public static Boolean needsGainmapDecodeWorkaround() {
        boolean needsWorkaround = false;
        // The probe runs only on API 34: if copying a 1x1 ALPHA_8 bitmap to HARDWARE returns null,
        // the workaround is marked as needed.
        if (Build.VERSION.SDK_INT == 34) {
            Bitmap createBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            Bitmap copy = createBitmap.copy(Bitmap.Config.HARDWARE, false);
            // Both bitmaps are recycled right away to release their memory; the result is logged
            // only when verbose logging (level 2) is enabled for the tag.
            createBitmap.recycle();
            if (copy == null) {
                needsWorkaround = true;
            }
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needsWorkaround);
            }
            if (copy != null) {
                copy.recycle();
            }
        }
        return Boolean.valueOf(needsWorkaround);
    }

    public static boolean moveFile(File file, File file2) {
        try {
            // REPLACE_EXISTING overwrites the target; an IOException becomes false, while
            // unchecked exceptions still propagate.
            Files.move(file.toPath(), file2.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean needsHardwareWorkaround(BitmapFactory.Options options) {
        // Only hardware-config decodes on API 34 consult the memoized probe result; all others get
        // false.
        if (Build.VERSION.SDK_INT == 34 && options.inPreferredConfig == Bitmap.Config.HARDWARE) {
            return ((Boolean) hdrWorkaroundCache.get()).booleanValue();
        }
        return false;
    }

    public static void invalidateDescendant(HostView view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            // The view is reported as both the child and the target of the invalidation.
            parent.onDescendantInvalidated(view, view);
        }
    }

    public static void tintIconButtonWithState(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        // Unlike tintIconButton, this acts only for a drawable with a stateful list, always sets
        // the mutated drawable back, and applies no tint mode.
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int[] drawableState = textInputLayout.getDrawableState();
            int[] drawableState2 = checkableImageButton.getDrawableState();
            int length = drawableState.length;
            int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
            System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
            int colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor());
            Drawable mutate = drawable.mutate();
            mutate.setTintList(ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(mutate);
        }
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String str) {
        // Flag 2 is Context.RECEIVER_EXPORTED, and the null scheduler means onReceive runs on the
        // main thread; the permission string limits which senders are delivered.
        return context.registerReceiver(broadcastReceiver, intentFilter, str, null, 2);
    }

    public static int requestAudioFocusCompat(AudioManager audioManager, AudioFocusParams focusRequestCompat) {
        int streamType;
        if (Build.VERSION.SDK_INT >= 26) {
            Object platformRequest = focusRequestCompat.platformRequest;
            platformRequest.getClass();
            // On API 26 and later the platform request built into the compat object does all the
            // work.
            return audioManager.requestAudioFocus(AirshipLogger.toAudioFocusRequest(platformRequest));
        }
        AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusRequestCompat.listener;
        PlayerCommand playerCommand = focusRequestCompat.attributes;
        playerCommand.getClass();
        if (Build.VERSION.SDK_INT < 26) {
            // Flag 1 forces stream 1 regardless of usage; otherwise usage picks the legacy stream,
            // e.g. usage 2 gives 0, usage 4 gives 4, and usage 12 or any unknown usage gives 3
            // (AudioManager.STREAM_MUSIC).
            if ((playerCommand.flags & 1) == 1) {
                streamType = 1;
            } else {
                switch (playerCommand.usage) {
                    case 2:
                        streamType = 0;
                        break;
                    case 3:
                        streamType = 8;
                        break;
                    case 4:
                        streamType = 4;
                        break;
                    case 5:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        streamType = 5;
                        break;
                    case 6:
                        streamType = 2;
                        break;
                    case 11:
                        streamType = 10;
                        break;
                    case 12:
                    default:
                        streamType = 3;
                        break;
                    case 13:
                        streamType = 1;
                        break;
                }
            }
        } else {
            try {
                streamType = playerCommand.toPlatformAttributes().getVolumeControlStream();
                // Integer.MIN_VALUE and any RuntimeException both fall back to stream 3.
                if (streamType == Integer.MIN_VALUE) {
                    streamType = 3;
                }
            } catch (RuntimeException e) {
                streamType = 3;
            }
        }
        // The legacy call requests focus for the listener on the chosen stream with the stored
        // focus-gain value.
        return audioManager.requestAudioFocus(onAudioFocusChangeListener, streamType, focusRequestCompat.focusGain);
    }

    public static void reverseAnimator(AnimatorSet animatorSet) {
        // A null set throws NullPointerException before reverse is called.
        animatorSet.getClass();
        animatorSet.reverse();
    }
}
