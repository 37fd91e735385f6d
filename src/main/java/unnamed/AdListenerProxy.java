/*
 * Receives ad lifecycle callbacks through a binder stub and forwards each one to whichever of
 * three collaborators is attached. The event forwarder takes load, metadata, open, click, start,
 * close and dismiss events. The renderer holder takes playback errors and show, and the init task
 * takes load requests and init failures. Every callback is synchronized on this object, so
 * replacing a collaborator field cannot interleave with a callback that reads it. A callback that
 * arrives while its collaborator is null is dropped with no error.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcct;

public final class AdListenerProxy extends BinderStub implements AdapterCallback {
    /**
     * Target for the load, metadata, open, click, start, close and dismiss callbacks; while null
     * all of those are ignored.
     */
    public AdEventForwarder delegate;
    /**
     * Receives playback errors and show requests; it is replaced through setRendererCallback.
     */
    public WebViewHolder rendererCallback;
    /**
     * Supplies the adapter descriptor, request, failure sink and executor that loadAd needs, and
     * the key that the init-failure log uses.
     */
    public AdapterInitTask initializer;

    @Override
    public final synchronized void onAdClosed(ObjectWrapper wrapper) {
        // Copied to a local so the null check and the call use the same reference.
        AdEventForwarder forwarder = this.delegate;
        if (forwarder != null) {
            // Sends the fixed CLOSE_EVENT constant; nothing from the wrapper argument is passed
            // on.
            forwarder.closeListener.onClosed(ThreadPoolHolder.CLOSE_EVENT);
        }
    }

    @Override
    public final synchronized void onVideoPlaybackError(ObjectWrapper wrapper, int code) {
        WebViewHolder holder = this.rendererCallback;
        if (holder != null) {
            // The error code is passed through unchanged.
            holder.reportPlaybackError(code);
        }
    }

    @Override
    public final synchronized void onAdLoaded(ObjectWrapper wrapper) {
        AdEventForwarder forwarder = this.delegate;
        if (forwarder != null) {
            forwarder.loadListener.onLoaded();
        }
    }

    @Override
    public final synchronized void onAdMetadata(ObjectWrapper wrapper, zzcct metadata) {
        AdEventForwarder forwarder = this.delegate;
        if (forwarder != null) {
            // The metadata object is handed over as is; onAdMetadataCleared uses the same setter
            // with null.
            forwarder.loadListener.setMetadata(metadata);
        }
    }

    @Override
    public final synchronized void setRendererCallback(WebViewHolder webViewHolder) {
        this.rendererCallback = webViewHolder;
    }

    @Override
    public final synchronized void onAdStarted(ObjectWrapper wrapper) {
        AdEventForwarder forwarder = this.delegate;
        if (forwarder != null) {
            forwarder.handleAdStarted(wrapper);
        }
    }

    @Override
    public final synchronized void onAdDismissed() {
        AdEventForwarder forwarder = this.delegate;
        if (forwarder != null) {
            forwarder.closeListener.onDismissed();
        }
    }

    @Override
    public final synchronized void onAdapterInitFailed() {
        AdapterInitTask initializer = this.initializer;
        if (initializer != null) {
            // The descriptor's key is used here only as text for the error log.
            ValueHolder descriptor = (ValueHolder) initializer.adapterInfo;

            String data = descriptor.key;
            int level = AppLog.level;
            // String.valueOf turns a null key into the text "null", so concat never receives null.
            AppLog.error("Fail to initialize adapter ".concat(String.valueOf(data)));
        }
    }

    @Override
    public final synchronized void loadAd(ObjectWrapper wrapper) {
        AdapterInitTask initializer = this.initializer;

        if (initializer != null) {
            ValueHolder descriptor = (ValueHolder) initializer.adapterInfo;

            AdRequestConfig request = (AdRequestConfig) initializer.request;

            FailureEvent failure = (FailureEvent) initializer.failure;

            // Bundles the failure sink, request and adapter descriptor into a runnable tagged with
            // kind 26, which is submitted to the initializer's executor instead of being run
            // inline under this lock.
            DispatchRunnable task = new DispatchRunnable(failure, request, descriptor, (byte) 26, false);

            ((ExecutorHolder) initializer.executorHolder).executor.execute(task);
        }
    }

    @Override
    public final synchronized void showAd(ObjectWrapper wrapper) {
        WebViewHolder holder = this.rendererCallback;
        if (holder != null) {
            // Completes the holder's future with null while holding the holder's own monitor
            // inside this object's lock, so the lock order here is this object first, then the
            // holder.
            synchronized (holder) {
                ((SettableFutureAdapter) holder.future).set(null);
            }
        }
    }

    @Override
    public final synchronized void onAdClicked(ObjectWrapper wrapper) {
        AdEventForwarder forwarder = this.delegate;
        if (forwarder != null) {
            forwarder.clickListener.notifyClicked();
        }
    }

    @Override
    public final synchronized void onAdOpened(ObjectWrapper wrapper) {
        AdEventForwarder forwarder = this.delegate;
        if (forwarder != null) {
            forwarder.openListener.notifyOpened();
        }
    }

    @Override
    public final synchronized void onAdMetadataCleared(ObjectWrapper wrapper) {
        AdEventForwarder forwarder = this.delegate;
        if (forwarder != null) {
            forwarder.loadListener.setMetadata(null);
        }
    }
}
