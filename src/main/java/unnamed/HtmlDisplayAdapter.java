/*
 * Shows HTML in-app message content by launching HtmlActivity and passing it a display-args loader
 * through an intent extra. display() bundles the content, cached assets, environment, dispatcher
 * and a loader holder into InAppDisplayArgs. The loader holder is built from the ad loader
 * channel, the wrapped scheduler and an action bound to this adapter. display() then hands the
 * adapter, context and intent to a block run on the main dispatcher and returns that block's
 * possibly suspended result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.urbanairship.android.layout.assets.AirshipCachedAssets;
import com.urbanairship.iam.adapter.InAppDisplayArgsLoader;
import com.urbanairship.iam.adapter.html.HtmlActivity;
import com.urbanairship.iam.content.InAppMessageDisplayContent;

public final class HtmlDisplayAdapter implements MessageDisplayAdapter {
    public final AirshipCachedAssets cachedAssets;
    public final ActionDispatcher dispatcher;
    public final MessageEnvironment environment;
    public final InAppMessageDisplayContent.HTMLContent htmlContent;
    public DisplayJob loaderJob;
    public final DisplayScheduler scheduler;

    public HtmlDisplayAdapter(InAppMessageDisplayContent.HTMLContent htmlContent, AirshipCachedAssets cachedAssets, MessageEnvironment environment, DisplayScheduler scheduler, ActionDispatcher dispatcher) {
        this.htmlContent = htmlContent;
        this.cachedAssets = cachedAssets;
        this.environment = environment;
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
    }

    /**
     * Always returns null, so this adapter supplies no display callbacks.
     */
    @Override
    public final DisplayCallbacks getDisplayHandler() {
        return null;
    }

    @Override
    public final Object display(Context context, AdLoaderChannel adLoaderChannel, SuspendContinuation continuation) {
        SchedulerWrapper schedulerWrapper = new SchedulerWrapper(this.scheduler);
        ActionLambda actionLambda = new ActionLambda((byte) 26, this);
        ImaLoaderHolder loaderHolder = new ImaLoaderHolder(adLoaderChannel, schedulerWrapper, actionLambda, (byte) 12);
        InAppDisplayArgs displayArgs = new InAppDisplayArgs(this.htmlContent, this.cachedAssets, loaderHolder, this.environment, this.dispatcher);
        InAppDisplayArgsLoader loader = ArgsLoaderFactory.newLoader(displayArgs);
        // FLAG_ACTIVITY_NEW_TASK is needed because Android refuses startActivity from a
        // non-Activity context without it.
        Intent intent = new Intent(context, HtmlActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.urbanairship.automation.EXTRA_DISPLAY_ARGS_LOADER", loader);
        BackgroundDispatcher backgroundDispatcher = DispatcherRegistry.background;
        // The block runs on the main dispatcher, and the caller's continuation carries the
        // outcome.
        return CoroutineLauncher.runWithContext(MainDispatcherHolder.instance.dispatcher, new SuspendBlock(this, context, intent, null, (byte) 2), continuation);
    }
}
