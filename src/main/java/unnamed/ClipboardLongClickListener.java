package unnamed;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

public final class ClipboardLongClickListener implements View.OnLongClickListener {
    public final SettingsFragment fragment;
    public final ItemCallback2 itemCallback;

    public ClipboardLongClickListener(SettingsFragment fragment, ItemCallback2 itemCallback) {
        this.fragment = fragment;
        this.itemCallback = itemCallback;
    }

    /**
     * Called when a view has been clicked and held.
     *
     * @param v The view that was clicked and held.
     * @return true if the callback consumed the long click, false otherwise.
     */
    @Override
    public final boolean onLongClick(View v) {
        SettingsFragment fragment = this.fragment;
        // Fails fast with a NullPointerException if the clipboard service is missing, before the
        // cast.
        Object systemService = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        systemService.getClass();

        ClipboardManager clipboard = (ClipboardManager) systemService;
        Context context = fragment.requireContext();
        context.getClass();

        fragment.fetchAdjustAdid(context, new MultiActionLambda2(fragment, itemCallback, clipboard, (byte) 29));
        // The long click is always consumed, even though the copy finishes later in a callback.
        return true;
    }
}
