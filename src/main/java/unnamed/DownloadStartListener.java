/*
 * Shared download listener whose callback ignores all five arguments and only reads WebHost.state.
 */
package unnamed;

import android.webkit.DownloadListener;

public final class DownloadStartListener implements DownloadListener {
    public static final DownloadStartListener INSTANCE = new DownloadStartListener();
    
    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        int i = WebHost.state;
    }
}
