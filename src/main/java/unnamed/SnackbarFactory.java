package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds the app's snackbars: Material's Snackbar.make, with the message as a string resource or
 * text, and the duration (Snackbar.LENGTH_* or milliseconds) before or after the view.
 */
public final class SnackbarFactory {
    private SnackbarFactory() {
    }

    public static Snackbar make(View view, int messageResId, int duration) {
        return Snackbar.make(view, messageResId, duration);
    }

    public static Snackbar make(View view, CharSequence message, int duration) {
        return Snackbar.make(view, message, duration);
    }

    public static Snackbar make(int duration, View view, CharSequence message) {
        return Snackbar.make(view, message, duration);
    }
}
