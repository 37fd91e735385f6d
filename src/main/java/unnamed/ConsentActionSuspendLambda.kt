/*
 * Holds nine coroutine bodies, numbered 0 to 8 by caseIndex, that share four captured slots
 * (subject, first, second, third), each cast to a different type in each body. invoke copies the
 * lambda through create with a new completion and runs invokeSuspend with Unit. Each body checks
 * the incoming result with Refreshable.throwOnFailure and never returns the suspended marker.
 * Bodies 2, 3 and 7 show a dialog only while the screen lifecycle is absent or at least resumed.
 * Body 1 logs the outcome of a consent revocation check, and body 8 turns an HTML response into a
 * token flow. The rest connect consent, update now-playing state, sync podcast follows or run a
 * guarded callback.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import com.syneno.core.error.UtiqError
import com.syneno.core.extensions.getOrNull
import com.syneno.core.extensions.toUtiqError
import com.syneno.core.utils.flowOfError
import com.syneno.core.utils.serializer.Serializer
import com.syneno.networking.models.response.ResponsePayload
import com.syneno.utiqTech.data.models.Consent
import com.syneno.utiqTech.data.models.HtmlTemplateData
import de.calteto.android.appbase.ui.validation.ValidationResultUseCase
import de.calteto.android.base.consts.MediaIdentifier
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.models.NowPlaying
import de.calteto.android.data.remote.api.CoreApi
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

// Several coroutine bodies share this class; caseIndex selects which one runs.
class ConsentActionSuspendLambda(
    private var subject: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    completion: CoroutineContinuation?,
    private val caseIndex: Byte,
) : ArityLambda(2, completion), BinaryInvokable {

    /**
     * Screen variant: the lifecycle goes into subject and the fragment manager into first, the
     * slots from which bodies 2, 3 and 7 read them back.
     */
    constructor(
        lifecycle: ScreenLifecycle?,
        fragmentManager: FragmentManager,
        completion: CoroutineContinuation?,
        second: Any?,
        third: Any?,
        caseIndex: Byte,
    ) : this(lifecycle, fragmentManager, second, third, completion, caseIndex)

    /**
     * Variant with no subject; bodies that take their subject from the lambda argument receive it
     * later in create.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: CoroutineContinuation?,
        caseIndex: Byte,
    ) : this(null, first, second, third, completion, caseIndex)

    /**
     * Bodies 0, 1, 6 and 8 take the lambda argument as their new subject, while 2, 3, 4, 5 and 7
     * keep the subject captured at construction; the other three slots are always carried over
     * unchanged.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        return when (caseIndex) {
            0 -> ConsentActionSuspendLambda(
                value,
                first,
                second,
                third,
                completion,
                0
            )

            1 -> ConsentActionSuspendLambda(
                value,
                first,
                second,
                third,
                completion,
                1
            )

            2 -> ConsentActionSuspendLambda(
                subject,
                first,
                second,
                third,
                completion,
                2
            )

            3 -> ConsentActionSuspendLambda(
                subject,
                first,
                second,
                third,
                completion,
                3
            )

            4 -> ConsentActionSuspendLambda(
                subject,
                first,
                second,
                third,
                completion,
                4
            )

            5 -> ConsentActionSuspendLambda(
                subject,
                first,
                second,
                third,
                completion,
                5
            )

            6 -> ConsentActionSuspendLambda(
                value,
                first,
                second,
                third,
                completion,
                6
            )

            7 -> ConsentActionSuspendLambda(
                subject,
                first,
                second,
                third,
                completion,
                7
            )

            else -> ConsentActionSuspendLambda(
                value,
                first,
                second,
                third,
                completion,
                8
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.instance
        // For bodies 0 to 7 the return of invokeSuspend is dropped and Unit is returned; body 8
        // returns what invokeSuspend gives back, which is the flow it builds.
        return when (caseIndex) {
            0, 1, 2, 3, 4, 5, 6, 7 -> {
                (create(p1, p2 as CoroutineContinuation) as ConsentActionSuspendLambda).invokeSuspend(
                    unit
                )
                unit
            }

            else -> (create(p1, p2 as CoroutineContinuation) as ConsentActionSuspendLambda).invokeSuspend(
                unit
            )
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Threshold for the dialog bodies: a lifecycle state ordered before it makes bodies 2, 3
        // and 7 return Unit without touching the fragment manager.
        val resumed = ViewMediaOverlayAction.RESUMED
        val unit = UnitValue.instance
        when (this.caseIndex) {
            0 -> {
                val payload = subject as FunctionWrapper
                Refreshable.throwOnFailure(result)
                // The consent controller is connected, the onConnected callback run and the scope
                // in third cancelled only when the wrapped value is non-null; otherwise the body
                // just returns Unit.
                if (payload.value() != null) {
                    val controller = first as PlayerLayerController
                    val onConnected = second as LazyInvokable
                    Logger.tree.info("connectConsentController called")
                    controller.consentController().connect()
                    onConnected.invoke()
                    StringResolver.cancel(third as TaskScope, null)
                }
                return unit
            }

            1 -> {
                val transactionId = second as String
                val manager = first as UtiqSessionManager
                val observerBinderWrapper = manager.logger as ErrorHandler
                val consent = subject as ResponsePayload
                Refreshable.throwOnFailure(result)
                // The status code only chooses which message to log, always with the transaction
                // id; no branch throws or returns early.
                when (consent.statusCode) {
                    -1 -> {
                        observerBinderWrapper.delegate.log("Warning: rejectConsent succeeded locally, but GET /data failed before remote revocation could be confirmed. transactionId=$transactionId")
                    }

                    204 -> {
                        observerBinderWrapper.delegate.log("rejectConsent remote revocation confirmed by GET /data returning 204. transactionId=$transactionId")
                    }

                    400 -> {
                        observerBinderWrapper.delegate.log("rejectConsent remote revocation could not be performed because the backend no longer knows the connectId (GET /data returned 400). transactionId=$transactionId")
                    }

                    200 -> {
                        observerBinderWrapper.delegate.log("Warning: rejectConsent succeeded locally, but GET /data did not confirm remote revocation because the backend returned 200 instead of 204. This likely means the rejected consent signal was not recognized. transactionId=$transactionId")
                    }

                    else -> {
                        observerBinderWrapper.delegate.log("Warning: rejectConsent succeeded locally, but GET /data returned unexpected status=${consent.statusCode}. Remote revocation remains unconfirmed. transactionId=$transactionId")
                    }
                }
                // The consent in third is applied after logging for every status code, including
                // unexpected ones.
                manager.applyConsent(third as Consent)
                return unit
            }

            2 -> {
                val fragmentManager = first as FragmentManager
                Refreshable.throwOnFailure(result)
                val lifecycle = subject as ScreenLifecycle?
                if (lifecycle != null &&
                    (lifecycle as ScreenLifecycleRegistry).state.compareTo(resumed) < 0
                ) {
                    return unit
                }
                // Reusing a fragment found under the same tag avoids stacking a second dialog; the
                // argument bundle is built only for a new instance.
                var fragment = fragmentManager.findFragmentByTag("INVALID_MEDIA") as InvalidMediaDialog?
                if (fragment == null) {
                    val useCase = second as ValidationResultUseCase
                    val identifier = third as PlayableIdentifier
                    fragment = InvalidMediaDialog()
                    val bundle = Bundle()
                    bundle.putParcelable("BUNDLE_KEY_TYPE", useCase)
                    bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier)
                    fragment.arguments = bundle
                }

                // showNow commits the transaction at once; the isAdded check keeps an already
                // shown dialog from being added a second time.
                if (!fragment.isAdded) {
                    fragment.showNow(
                        fragmentManager,
                        "INVALID_MEDIA"
                    )
                }
                return unit
            }

            3 -> {
                val fragmentManager = first as FragmentManager
                Refreshable.throwOnFailure(result)
                val lifecycle = subject as ScreenLifecycle?
                if (lifecycle != null &&
                    (lifecycle as ScreenLifecycleRegistry).state.compareTo(resumed) < 0
                ) {
                    return unit
                }
                var fragment = fragmentManager.findFragmentByTag("PLAYBACK_SPEED") as BaseDialogFragment?
                if (fragment == null) {
                    val title = second as String
                    val speed = third as Float?
                    fragment = PlaybackSpeedDialog()
                    val bundle = Bundles.ofString("BUNDLE_KEY_TITLE", title)
                    // The speed is optional: when third is null the bundle carries only the title,
                    // and no playback speed entry is written.
                    if (speed != null) {
                        bundle.putFloat("BUNDLE_KEY_PLAYBACK_SPEED", speed)
                    }
                    fragment.arguments = bundle
                }

                if (!fragment.isAdded) {
                    fragment.showNow(
                        fragmentManager,
                        "PLAYBACK_SPEED"
                    )
                }
                return unit
            }

            4 -> {
                Refreshable.throwOnFailure(result)
                val playbackDriver = subject as PlaybackDriver
                val repository = playbackDriver.nowPlayingRepository
                val nowPlaying = first as NowPlaying
                // Only for station media, a MultiPlayMediaSource over the repository and the
                // now-playing item is run through WaitHelper before the sink update.
                if (nowPlaying.identifier.type === MediaType.STATION) {
                    WaitHelper.run(
                        MultiPlayMediaSource(
                            repository,
                            nowPlaying,
                            null,
                            9
                        )
                    )
                }
                val identifier = second as MediaIdentifier?
                val inStreamMetadata = third as String?
                val message = "processNowPlayingUpdate failed, identifier = $identifier, inStreamMetadata = $inStreamMetadata"
                // Any Throwable from the sink is logged and swallowed, so the body still completes
                // with Unit.
                try {
                    playbackDriver.nowPlayingSink.update(nowPlaying)
                } catch (error: Throwable) {
                    Logger.tree.error(error, message)
                }
                return unit
            }

            5 -> {
                Refreshable.throwOnFailure(result)
                val tree = Logger.tree
                val ids = subject as List<*>
                val subscriberId = first as String?
                val applicationId = (second as ChannelHolder).applicationId
                tree.debug("sendFollowed changed to -> ids = [%s] Sending with [%s], [%s]", ids, subscriberId, applicationId)
                // Nothing is sent when the subscriber id is null or either id is empty; the debug
                // line above still records the attempt.
                if (subscriberId != null) {
                    val service = third as FollowSyncService
                    tree.info("sendPodcastFollows with %s", ids)
                    if (subscriberId.length != 0 && applicationId.length != 0) {
                        try {
                            val api: CoreApi = service.api
                            // The request body is a map of the application id, the podcast id
                            // list, the subscriber id and a fixed subscriber type.
                            val map = HashMap<String, Any>()
                            map["applicationID"] = applicationId
                            map["podcastIDs"] = ids
                            map["subscriberID"] = subscriberId
                            map["subscriberType"] = "android"
                            // The value returned by execute() is not inspected; only exceptions
                            // are handled.
                            api.putPodcastSubscriptions(map).execute()
                        } catch (error: Exception) {
                            Logger.tree.error(error, "Error sending favorites to backend")
                            // Failures are logged and reported with the id list as a string extra,
                            // then swallowed, so the body still returns Unit.
                            val extras = Collections.singletonMap("podcastIds", ids.toString())
                            CrashReporter.report(error, extras)
                        }
                    }
                }
                return unit
            }

            6 -> {
                Refreshable.throwOnFailure(result)
                val action = first as SingleArgCallback
                // If the action throws, the error is converted with toUtiqError and handed to the
                // callback in third instead of propagating.
                try {
                    action.invoke(second)
                } catch (error: Throwable) {
                    (third as SingleArgCallback).invoke(error.toUtiqError())
                }
                return unit
            }

            7 -> {
                val fragmentManager = first as FragmentManager
                Refreshable.throwOnFailure(result)
                val lifecycle = subject as ScreenLifecycle?
                if (lifecycle != null &&
                    (lifecycle as ScreenLifecycleRegistry).state.compareTo(resumed) < 0
                ) {
                    return unit
                }
                var fragment = fragmentManager.findFragmentByTag("SEARCH_FILTER") as SearchFilterDialog?
                if (fragment == null) {
                    val languages = second as List<Parcelable>
                    val dates = third as List<Parcelable>
                    fragment = SearchFilterDialog()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("BUNDLE_KEY_LANGUAGES", ArrayList(languages))
                    bundle.putParcelableArrayList("BUNDLE_KEY_DATES", ArrayList(dates))
                    fragment.arguments = bundle
                }

                if (!fragment.isAdded) {
                    fragment.showNow(
                        fragmentManager,
                        "SEARCH_FILTER"
                    )
                }
                return unit
            }

            else -> {
                val response = subject as ResponsePayload
                Refreshable.throwOnFailure(result)
                val manager = first as ConsentManager
                val connectId = second as String
                val stubToken = third as String?
                val serializer: Serializer = manager.serializer
                // The HTML is parsed into key/value pairs; the url and useCase values have their
                // double quotes removed before use.
                val map = serializer.jsKeyValuePairsFromHTML(response.data, true)
                val rawUrl = map.getOrNull("url") as String?
                val cleanedUrl = if (rawUrl != null) StringTools.replace(rawUrl, false, "\"", "") else null
                // A missing url is thrown as a configuration error, unlike a missing use case
                // below, which is returned as an error flow.
                if (cleanedUrl == null) {
                    throw UtiqConfigError(9)
                }
                val rawUseCase = map.getOrNull("useCase") as String?
                val cleanedUseCase = if (rawUseCase != null) StringTools.replace(rawUseCase, false, "\"", "") else null
                val templateData = HtmlTemplateData(cleanedUrl, cleanedUseCase)
                val url = templateData.a()
                // Without a use case there is nothing to retrieve.
                val useCaseName = templateData.b() ?: return flowOfError(UtiqConfigError(9))
                // The use case name selects a strategy: mspProxy, saml and token map to shared
                // objects, stub needs a non-empty stub token, and any other name throws with its
                // own code.
                val useCase = when (useCaseName) {
                    "mspProxy" -> MspProxyStrategy
                    "saml" -> SamlStrategy
                    "stub" -> {
                        if (stubToken.isNullOrEmpty()) {
                            throw UtiqConfigError(
                                "Invalid or empty stub token!",
                                -1965L
                            )
                        }
                        StubStrategy(stubToken)
                    }

                    "token" -> TokenStrategy
                    else -> throw UtiqConfigError(
                        "Unknown telco use-case!",
                        -1969L
                    )
                }
                val retrieveToken = manager.tokenRetriever
                val tokenFlow = try {
                    // Non-stub strategies use the url unchanged. For stub, the url is rewritten in
                    // two passes, so one ending in token-stub/x-cryptip becomes tmi-stub/token.
                    val tokenUrl = when (useCase) {
                        is MspProxyStrategy, SamlStrategy, TokenStrategy -> url
                        // Stub endpoints live under different path segments.
                        is StubStrategy -> StringTools.replace(
                            StringTools.replace(url, false, "token-stub", "tmi-stub"),
                            false,
                            "x-cryptip",
                            "token"
                        )

                        else -> throw NoWhenBranchMatchedException()
                    }
                    retrieveToken.retrieve(tokenUrl)
                } catch (error: UtiqError) {
                    flowOfError(error)
                }
                val sideEffect = TokenSideEffectLambda(manager, null, 1)
                // The token flow is wrapped with TokenSideEffectLambda for the manager and then
                // mapped by TokenResultLambda, which receives the manager, connectId and stub
                // token.
                val flow = FlowMapping.map(
                    EachFlow(tokenFlow, sideEffect, 1),
                    TokenResultLambda(manager, connectId, stubToken, null, 9)
                )
                return flow
            }
        }
    }
}
