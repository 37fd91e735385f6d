/*
 * Displays a modal in-app message. It packs the modal content, cached assets, a cache request and
 * the layout provider into InAppDisplayArgs, turns them into a loader and puts that loader into an
 * intent for ModalActivity. The intent and context are handed to a ResumedCoroutine run through
 * withContext on IoDispatcher with the caller's continuation. getPlacement returns null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.urbanairship.android.layout.assets.AirshipCachedAssets;
import com.urbanairship.iam.adapter.InAppDisplayArgsLoader;
import com.urbanairship.iam.adapter.modal.ModalActivity;
import com.urbanairship.iam.content.InAppMessageDisplayContent;

public final class ModalMessageAdapter implements MessageDisplayAdapter {
    public final AirshipCachedAssets cachedAssets;
    public final InAppArgsFactory argsFactory;
    public final LayoutProvider layoutProvider;
    public final InAppMessageDisplayContent.ModalContent modalContent;
    public DisplayContinuation displayListener;

    public ModalMessageAdapter(InAppMessageDisplayContent.ModalContent modalContent, AirshipCachedAssets cachedAssets, InAppArgsFactory argsFactory, LayoutProvider layoutProvider) {
        this.modalContent = modalContent;
        this.cachedAssets = cachedAssets;
        this.argsFactory = argsFactory;
        this.layoutProvider = layoutProvider;
    }

    @Override // unnamed.MessageDisplayAdapter
    public Object displayInAppMessage(Context context, AdLoaderChannel channel, Action2 continuation) {
        InAppArgsFactory argsFactory = this.argsFactory;
        ArgsProvider argsProvider = new ArgsProvider(argsFactory);
        // The callback receives this adapter, and the CacheRequest joins the channel, the args
        // provider and that callback before it goes into the display args.
        ResultCallback callback = new ResultCallback((byte) 15, this);
        CacheRequest cacheRequest = new CacheRequest(channel, argsProvider, callback, (byte) 12);
        LayoutProvider provider = this.layoutProvider;
        InAppMessageDisplayContent.ModalContent modalContent = this.modalContent;
        AirshipCachedAssets cachedAssets = this.cachedAssets;
        InAppDisplayArgs inAppDisplayArgs = new InAppDisplayArgs(modalContent, cachedAssets, cacheRequest, null, provider);
        InAppDisplayArgsLoader loader = InAppDisplayArgsFactory.create(inAppDisplayArgs);
        Intent intent = new Intent(context, ModalActivity.class).setFlags(268435456)
                .putExtra("com.urbanairship.automation.EXTRA_DISPLAY_ARGS_LOADER", loader);
        TaskDispatcher dispatcher = TaskDispatchers.DEFAULT;
        // Whatever withContext yields for this continuation is returned unchanged to the caller.
        return BuildersKt2.withContext(IoDispatcher.INSTANCE, new ResumedCoroutine(this, context, intent, null, (byte) 11), continuation);
    }

    @Override // unnamed.MessageDisplayAdapter
    public Placement getPlacement() {
        return null;
    }
}
