/*
 * Loads a custom-format display ad. load runs the base loader first, then calls loadDisplayAd on
 * the main dispatcher. loadDisplayAd builds the ad tag from the controller's ad environment and
 * reads the template id from resources. It registers loaded and click listeners for that template
 * plus an error listener, then builds the loader and sends the request. Each registration that
 * throws RemoteException is only logged, and a failed build falls back to a stub loader, so a
 * request is still sent.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ad loader for custom ad format ad.
 */
internal class DisplayAdLoader(
    controllerId: String,
    playerController: AccountManager,
    override val callbacks: ControllerCallbacks
) : BaseAdLoader(controllerId, playerController, callbacks) {

    override suspend fun load(
        context: Context,
        adTagType: AdTagType,
        bundle: Bundle?
    ) {
        // The base load completes before the switch to the main thread.
        super.load(context, adTagType, bundle)
        withContext(Dispatchers.Main) {
            loadDisplayAd(
                context,
                adTagType
            )
        }
    }

    fun loadDisplayAd(context: Context, adTagType: AdTagType) {
        val logger = Logger.instance
        logger.info("loadDisplayAd with: adType = [%s]", adTagType)
        // playerController must also be an ApiEnvironment; otherwise the cast throws
        // ClassCastException.
        val tag =
            AdTagFactory.create(context, adTagType, (playerController as ApiEnvironment).adEnvironment())
                .tag
        val templateId = context.resources.getString(R.string.ad_template_display)
        logger.debug("loadDisplayAd called with: tag = [%s], templateId = [%s]", tag, templateId)

        val builder = AdLoaderBuilderRequest(AdsServices.instance.clientFactory, context, tag, MediationAdapterCreator())
        val adLoader = builder.execute(context, false) as AdLoaderBuilderDelegate

        // Holds the loaded and click listeners of the custom format ad
        val listeners = CustomFormatAdListeners()
        listeners.loadedListener = CustomFormatAdLoadedListener(this, context, 7)
        listeners.clickListener = CustomClickListener(0, this)
        try {
            // If this fails, loading goes on without the loaded and click listeners for the
            // template.
            adLoader.addCustomFormatAd(
                templateId,
                CustomFormatAdLoadedWrapper(1, listeners),
                CustomClickWrapper(1, listeners)
            )
        } catch (e: RemoteException) {
            AdsLog.warn("Failed to add custom format ad listener", e)
        }

        try {
            adLoader.setAdListener(AdListenerWrapper(adErrorListener))
        } catch (e1: RemoteException) {
            AdsLog.warn("Failed to set AdListener.", e1)
        }

        val vmm: CustomAdLoader = try {
            CustomAdLoader(context, adLoader.buildAdLoader())
        } catch (e: RemoteException) {
            AdsLog.error("Failed to build AdLoader.", e)
            // The stub keeps the later load call working when the real loader can't be built.
            CustomAdLoader(context, StubAdLoader(StubAdLoaderService()))
        }
        vmm.load(createAdRequestBuilder(context).build().zza)
    }

}
