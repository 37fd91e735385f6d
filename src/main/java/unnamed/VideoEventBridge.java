/*
 * Exposes player callbacks to JavaScript in a WebView and reposts each one as a task on the video
 * view's UI thread, because JavaScript interface methods are called on a background thread.
 */
package unnamed;

import android.view.View;
import android.webkit.JavascriptInterface;

public final class VideoEventBridge {
   public final VideoPlayerView videoView;

   public VideoEventBridge(VideoPlayerView videoView) {
      this.videoView = videoView;
   }

   @JavascriptInterface
   public final void onVideoEnded() {
      VideoPlayerView view = this.videoView;
      // Ended, pause and play share PlaybackEventTask and differ only by the byte passed: 2, 1 and
      // 0.
      view.post(new PlaybackEventTask(view, (byte)2));
   }

   @JavascriptInterface
   public final void onVideoError(int code, String message) {
      View view = this.videoView;
      // Code and message reach the task unchanged; the trailing byte selects the task variant.
      view.post(new VideoErrorTask(view, code, message, (byte)4));
   }

   @JavascriptInterface
   public final void onVideoPause() {
      VideoPlayerView view = this.videoView;
      view.post(new PlaybackEventTask(view, (byte)1));
   }

   @JavascriptInterface
   public final void onVideoPlay() {
      VideoPlayerView view = this.videoView;
      view.post(new PlaybackEventTask(view, (byte)0));
   }

   @JavascriptInterface
   public final void onVideoReady(boolean first, boolean second) {
      View view = this.videoView;
      // The two ready flags pass through in the order received.
      view.post(new VideoReadyTask(view, first, second, (byte)0));
   }

   @JavascriptInterface
   public final void onVisibilityChanged(boolean visible) {
      View view = this.videoView;
      view.post(new VisibilityChangeTask(view, visible, (byte)2));
   }
}
