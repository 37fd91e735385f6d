/*
 * Click listener that settles a WebView JavaScript dialog's JsResult, cancelling or confirming it
 * according to a fixed kind byte.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final JsResult result;

    public JsDialogClickListener(JsResult jsResult, byte kind) {
        this.kind = kind;
        this.result = jsResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 cancels the result and any other kind confirms it. The clicked button index is
        // not consulted.
        switch (this.kind) {
            case 0:
                this.result.cancel();
                return;
            default:
                this.result.confirm();
                return;
        }
    }
}
