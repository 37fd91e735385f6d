/*
 * Handles a dialog cancel in three steps. It tells the presenter's dialog state that the dialog
 * was dismissed, sends a tracking event with dialog_action set to dismiss, and then calls the
 * optional callback's onDismiss. The two kinds differ only in the event name passed to trackEvent;
 * kind 0 uses dialog_click.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final byte kind;

    public final DialogPresenter owner;

    public final DialogCallback callback;

    public DialogCancelListener(DialogPresenter owner, DialogCallback callback, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        byte b = this.kind;
        DialogCallback dialogCallback = this.callback;
        DialogPresenter dialogPresenter = this.owner;
        switch (b) {
            case 0:
                // The dismissal is recorded first, so trackEvent and onDismiss both run after the
                // state has changed.
                dialogPresenter.dialogState.onDismissed(dialogPresenter.dialogId);
                HashMap hashMap = new HashMap();
                hashMap.put("dialog_action", "dismiss");
                dialogPresenter.trackEvent(dialogPresenter.dialogId, "dialog_click", hashMap);
                // The callback may be null, and only then is onDismiss skipped.
                if (dialogCallback != null) {
                    dialogCallback.onDismiss();
                }
                break;
            default:
                dialogPresenter.dialogState.onDismissed(dialogPresenter.dialogId);
                HashMap hashMap2 = new HashMap();
                hashMap2.put("dialog_action", "dismiss");
                dialogPresenter.trackEvent(dialogPresenter.dialogId, "", hashMap2);
                if (dialogCallback != null) {
                    dialogCallback.onDismiss();
                }
                break;
        }
    }
}
