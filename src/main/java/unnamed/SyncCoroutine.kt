/*
 * Packs four coroutine bodies into one SuspendLambda, chosen by variant, with the untyped fields
 * p2 to p5 and scope holding each body's inputs. Variant 0 launches a repository job and an
 * observer job in a scope. Variants 1 and 2 show a confirm dialog under a tag, hosted by a
 * Fragment or an activity. Variant 3 turns a data API response into a Flow of Connect ID data or
 * an error flow. Each invoke builds a fresh instance through create and then runs invokeSuspend on
 * it.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.syneno.core.extensions.getOrNull
import com.syneno.core.utils.flowOfError
import com.syneno.networking.models.response.ResponsePayload
import com.syneno.utiqTech.data.models.DataAPIResponse
import com.syneno.utiqTech.data.models.IdConnectData
import de.calteto.android.appbase.ui.widgets.SimpleDialogType
import kotlin.coroutines.Continuation

class SyncCoroutine(
    val p2: Any?,
    val p3: Any?,
    val p4: Any?,
    val p5: Any?,
    continuation: Continuation<Any?>?,
    val variant: Byte
) : SuspendLambda(2, continuation), Function2<Any?, Continuation<Any?>?, Any?> {

    /**
     * Holds the coroutine scope in variant 0, the lifecycle in variants 1 and 2, and the response
     * payload in variant 3; each body casts it to that type.
     */
    var scope: Any? = null

    /**
     * This is the dialog form: the fragment manager, tag, host and dialog type go to p2, p3, p4
     * and p5, and the lifecycle, which may be null, goes to scope.
     */
    constructor(
        lifecycle: Lifecycle?,
        fragmentManager: FragmentManager,
        tag: String,
        continuation: Continuation<Any?>?,
        host: Any?,
        dialogType: SimpleDialogType,
        variant: Byte
    ) : this(fragmentManager, tag, host, dialogType, continuation, variant) {
        scope = lifecycle
    }

    /**
     * Variants 0 and 3 store the value passed to invoke as scope. Variants 1 and 2 ignore it and
     * keep this instance's lifecycle, and their casts require p4 to be a Fragment or a
     * FragmentActivity respectively.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Any?> = when (variant.toInt()) {
        0 -> SyncCoroutine(p2, p3, p4, p5, completion as Continuation<Any?>?, 0).also { it.scope = value }
        1 -> SyncCoroutine(
            scope as Lifecycle?,
            p2 as FragmentManager,
            p3 as String,
            completion as Continuation<Any?>?,
            p4 as Fragment,
            p5 as SimpleDialogType,
            1
        )
        2 -> SyncCoroutine(
            scope as Lifecycle?,
            p2 as FragmentManager,
            p3 as String,
            completion as Continuation<Any?>?,
            p4 as FragmentActivity,
            p5 as SimpleDialogType,
            2
        )
        else -> SyncCoroutine(p2, p3, p4, p5, completion as Continuation<Any?>?, 3).also { it.scope = value }
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>?): Any? = when (variant.toInt()) {
        0 -> (create(p1, p2) as SyncCoroutine).invokeSuspend(Unit)
        1 -> (create(p1, p2) as SyncCoroutine).let { r ->
            r.invokeSuspend(Unit)
            Unit
        }
        2 -> (create(p1, p2) as SyncCoroutine).let { r ->
            r.invokeSuspend(Unit)
            Unit
        }
        else -> (create(p1, p2) as SyncCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? = when (variant.toInt()) {
        0 -> {
            // The repository job gets the coordinator, repository and settings from p2 to p4, and
            // the observer job gets the coordinator and the observer from p5.
            val scope0 = scope as CoroutineScope
            val coordinator = p2 as LaunchCoordinator
            // Starts both jobs in the scope; the second job is the result.
            CoroutineBuilders.launch(
                scope0, null, null,
                RepositoryCoroutine(coordinator, p3 as DataRepository, p4 as DataSettings, null, 11), 3
            )
            CoroutineBuilders.launch(
                scope0, null, null,
                ObserverCoroutine(coordinator, p5 as DataObserver, null, 17), 3
            )
        }
        1 -> {
            val hostP3 = p3 as String
            val hostP2 = p2 as FragmentManager
            val lifecycle = scope as Lifecycle?

            // Only shown while there is no lifecycle or it is at least resumed.
            if (lifecycle == null || lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // Reuses a dialog already registered under the tag, so a repeated call does not
                // build a second one. A new confirm dialog is created from the host's context only
                // when none is found.
                val dialog = hostP2.findFragmentByTag(hostP3) as UiConstants?
                    ?: DialogHelper.createConfirmDialog(
                        (p4 as Fragment).requireContext(),
                        p5 as SimpleDialogType
                    )

                // showNow commits at once, so a later pass finds the dialog added and does not
                // show it again.
                if (!dialog.isAdded) {
                    dialog.showNow(hostP2, hostP3)
                }
            }
            Unit
        }
        2 -> {
            val hostP3 = p3 as String
            val hostP2 = p2 as FragmentManager
            val lifecycle = scope as Lifecycle?

            if (lifecycle == null || lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                val dialog = hostP2.findFragmentByTag(hostP3) as UiConstants?
                    ?: DialogHelper.createConfirmDialog(
                        p4 as FragmentActivity,
                        p5 as SimpleDialogType
                    )

                if (!dialog.isAdded) {
                    dialog.showNow(hostP2, hostP3)
                }
            }
            Unit
        }
        else -> {
            // p3 is the current Connect ID. p4 is logged as the transaction id and later sent as
            // the service id, and p5 is the client key.
            val payload = scope as ResponsePayload
            val consentManager = p2 as ConsentManager
            val repo = consentManager.environment as DefaultConnectEnvironment
            repo.logger.log("Current Connect Id ${(p3 as String).ifEmpty { null }}")

            // A 204 status means the user opted out: stored data is cleared before the exception
            // is thrown, and no flow is returned.
            if (payload.statusCode == 204) {
                repo.logger.log("dataAPI returned 204: user opted out. transactionId=${p4 as String}")
                (consentManager.dataCleaner as DataCleaner).clear(null)
                throw SdkException(
                    "User opted out of Utiq, saved data is cleared!",
                    -1968L
                )
            }

            val serviceId = p4 as String
            val clientKey = p5 as String

            var flow: Flow<*>? = null

            // Without a cookie header the body returns an error flow instead of throwing; only the
            // 204 case throws.
            val cookieHeader = payload.setCookieHeader
            if (cookieHeader != null) {
                val serializer = consentManager.serializer
                // The payload data is read as JavaScript key-value pairs from HTML, and the value
                // under the key data, if present, is deserialized into a DataAPIResponse.
                val decoded = serializer.jsKeyValuePairsFromHTML(payload.data)
                    .getOrNull("data") as String?
                val dataResponse = if (decoded != null)
                    serializer.objectFromString(decoded, DataAPIResponse::class)
                else null

                // The cookie is saved only when the response parsed, since building it needs the
                // response's d() value.
                if (dataResponse != null) {
                    val domain = dataResponse.d()
                    val civResponse = com.syneno.networking.models.a.a(cookieHeader, domain)
                    consentManager.dataStore.cookies.save(civResponse)
                    repo.logger.log("Saved Connect ID $civResponse")
                }

                val idGraph = dataResponse?.c()
                val firstRecord = idGraph?.firstOrNull()

                // A first id graph record skips the follow-up request: it is stored and becomes
                // the flow's single value.
                if (dataResponse != null && idGraph != null && firstRecord != null) {
                    consentManager.dataStore.setFirstIdGraphRecord(firstRecord)
                    flow = SingleValueFlow(7, firstRecord.d())
                } else {
                    // For example, if the data could not be parsed, dataResponse is null, so
                    // domain is null and the flow fails with "Data domain is not found!", even
                    // though a cookie header was present.
                    val domain = dataResponse?.b()
                    val value2 = dataResponse?.e()
                    flow = when {
                        domain == null ->
                            flowOfError<IdConnectData>(
                                SdkDataError(
                                    "Data domain is not found!",
                                    -1972L
                                )
                            )
                        value2 == null ->
                            flowOfError<IdConnectData>(
                                SdkDataError(
                                    "Data value is not found!",
                                    -1971L
                                )
                            )
                        else -> {
                            // The follow-up fetch sends the service URL, all stored cookies
                            // (including one just saved), the domain, value, client key and
                            // service id. Its result is passed on through
                            // ConsentActionSuspendLambda.
                            val idServer = repo.serviceUrl()
                            val cookieString = consentManager.dataStore.cookies.allCookiesAsString
                            val fetchFlow = (consentManager.apiRequestFactory as ApiRequestFactory)
                                .fetchPayloadWithExtras(idServer, cookieString, domain, value2, clientKey, serviceId)
                            FlowTransforms.chain(
                                fetchFlow,
                                ConsentActionSuspendLambda(consentManager, serviceId, clientKey, null, 8)
                            )
                        }
                    }
                }
            } else {
                flow = flowOfError<IdConnectData>(
                    SdkDataError(
                        "setCookieHeader is Empty!",
                        -1964L
                    )
                )
            }
            flow
        }
    }
}
