/*
 * Lazily reads one value from a dialog fragment's argument bundle, chosen by kind: the positive
 * DialogAction, the negative DialogAction, or the SimpleDialogType. Both actions are optional and
 * come back null when absent, while the type is required.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import de.calteto.android.appbase.ui.widgets.DialogAction;
import de.calteto.android.appbase.ui.widgets.SimpleDialogType;

public final class DialogArgumentSupplier implements ComposeLambda2 {
    /**
     * 0 reads the positive action, 1 the negative action, and any other value the dialog type.
     */
    public final byte kind;
    public final UiConstants fragment;
    public DialogArgumentSupplier(UiConstants fragment, byte kind) {
        this.kind=kind;
        this.fragment=fragment;
    }
    @Override
    public final Object invoke() {
        Parcelable positiveAction;
        Parcelable negativeAction;
        switch (kind) {
            case 0:
                Bundle arguments = ((Fragment)fragment).getArguments();
                // A fragment without arguments has no actions, so null is returned instead of
                // failing.
                if (arguments == null) {
                    return null;
                }
                positiveAction = (Parcelable) MiscUtils.readParcelable(DialogAction.class, arguments, arguments, "BUNDLE_KEY_ACTION_POSITIVE", DialogAction.class);
                return positiveAction;
            case 1:
                Bundle arguments2 = ((Fragment)fragment).getArguments();
                if (arguments2 == null) {
                    return null;
                }
                negativeAction = (Parcelable) MiscUtils.readParcelable(DialogAction.class, arguments2, arguments2, "BUNDLE_KEY_ACTION_NEGATIVE", DialogAction.class);

                return negativeAction;
            default:
                // requireArguments throws when the fragment has no arguments, because the type may
                // not be missing.
                Bundle bundle = ((Fragment)fragment).requireArguments();
                bundle.getClass();
                // The class loader is set before reading so the SimpleDialogType parcelable can be
                // recreated.
                bundle.setClassLoader(SimpleDialogType.class.getClassLoader());
                Parcelable dialogType = (Parcelable)StringRes.getParcelable(bundle, "BUNDLE_KEY_TYPE", SimpleDialogType.class);
                if (dialogType != null) {
                    return dialogType;
                }
                // Reached only when the bundle holds no usable value under the type key.
                CoroutineErrors.fail("Bundle did not contain value for {BUNDLE_KEY_TYPE}");
                return null;
        }
    }
}
