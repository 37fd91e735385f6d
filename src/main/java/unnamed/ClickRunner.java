package unnamed;

import android.view.View;

/** A click listener whose kind picks what the click runs on its target. */
public final class ClickRunner implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ClickRunner(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // The confirming snackbar's button (BaseMainActivity.showActionSnackbar).
            case 17:
                ((PendingAction) target).invoke();
                break;
            default:
                break;
        }
    }
}
