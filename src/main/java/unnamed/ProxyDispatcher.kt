/*
 * Maps one untyped input to a result chosen by a kind byte that is fixed at construction, so one
 * class can stand in for many distinct lambdas. Each branch casts the input to the type it
 * expects, so an input of the wrong type fails with ClassCastException. Most branches call a
 * helper and return its value or Unit. Any kind outside 0–28 falls to the last branch, which reads
 * a bookmark's favoriteId. The secondary constructor ignores its argument and always selects kind
 * 16, the consent configuration builder.
 */
package unnamed

import com.sourcepoint.cmplibrary.creation.SpConfigDataBuilder
import com.sourcepoint.cmplibrary.model.CampaignsEnv
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.urbanairship.json.JsonValue
import com.urbanairship.json.optionalField
import com.urbanairship.json.requireField
import com.syneno.core.utils.serializer.Serializer
import com.syneno.core.utils.serializer.utils.JsonSerializerConfigProvider
import com.syneno.core.utils.stringFormatter.StringFormatter
import com.syneno.networking.models.Cookie
import com.syneno.utiqTech.data.local.cookies.CookiesImpl
import de.calteto.android.base.models.EpisodeBookmarkUserData
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt
import io.ktor.client.plugins.sse.BuildersKt
import io.ktor.http.HttpMethod
import io.ktor.serialization.kotlinx.json.json
import java.util.Arrays

internal class ProxyDispatcher(val kind: Byte) : (Any?) -> Any? {

    constructor(owner: ConsentManager) : this(16)

    override fun invoke(input: Any?): Any? {
        return when (kind.toInt()) {
            0 -> BuildersKt.s(input as SseRequestSetup)
            1 -> BuildersKt.x(input as SseRequestSetup)
            2 -> {
                SemanticsSetters.setRole(input as SemanticsScope, 0)
                Unit
            }
            3 -> {
                // date and location are read with requireField. last_full_upload_date is read with
                // optionalField and may be null. The raw payload value is passed on to
                // PayloadParser.
                val json = (input as JsonValue).requireMap()
                UploadRecord(
                    json.requireField<Long>("date"),
                    json.optionalField<Long>("last_full_upload_date"),
                    PayloadParser.parse(json.opt("payload")),
                    json.requireField<String>("location"),
                )
            }
            // Returns the length of the method's name string. For example, a method whose value is
            // GET gives 3.
            4 -> (input as HttpMethod).value.length
            5 -> {
                input as SemanticsScope
                Unit
            }
            6 -> {
                input as PendingValue
                throw ClassCastException()
            }
            7 -> {
                input as PendingValue
                throw ClassCastException()
            }
            8 -> {
                SemanticsSetters.setRole(input as SemanticsScope, 0)
                Unit
            }
            9 -> {
                SemanticsSetters.setRole(input as SemanticsScope, 1)
                Unit
            }
            10 -> PreferenceUtils.fromJson(input as JsonValue)
            11 -> JsonValueMapper.map(input as JsonValue)
            12 -> {
                input as Long
                Unit
            }
            13 -> {
                val node = input as NodeCallback
                // Only a TreeNode can be reported as deactivated. Any other NodeCallback passes
                // without a check.
                if ((node as? TreeNode)?.isDeactivated == true) {
                    ErrorHelpers.illegalState("Apply is called on deactivated node $node")
                }
                Unit
            }
            // Returns true for any chain element that is not a CombinedChainElement.
            14 -> (input as ChainElement) !is CombinedChainElement
            15 -> {
                input as CanvasScope
                Unit
            }
            16 -> {
                val builder = input as SpConfigDataBuilder
                val preferences = ConsentManager.preferences
                // The staging flag is read once and reused for both the property id and the
                // property name. The cast fails if preferences holds another implementation.
                val staging = (preferences as AppPreferencesImpl).isStagingAccount()
                builder.apply {
                    setAccountId(1281)
                    // The process-name check takes priority over staging. A process whose name
                    // contains getpodcast (case-sensitive) gets that id even on a staging account.
                    // A null process name is treated as empty and never matches.
                    setPropertyId(
                        when {
                            (ProcessInfo.processName ?: "").contains("getpodcast", ignoreCase = false) -> 30667
                            staging -> 37212
                            else -> 30664
                        }
                    )
                    setPropertyName(
                        if ((ProcessInfo.processName ?: "").contains("getpodcast", ignoreCase = false)) "Android.getpodcast"
                        else if (staging) "Android.radio.pur" else "Android.radio.free"
                    )
                    // falls back to English when the device language has no matching message language
                    setMessLanguage(MessageLanguage.entries.firstOrNull { it.value == LocaleUtils.currentLocale(null).language }
                        ?: MessageLanguage.ENGLISH)
                    // The campaign environment comes from a separate stored boolean,
                    // KEY_CONSENT_STAGING, which defaults to false. It does not use the account
                    // staging flag above.
                    setCampaignsEnv(
                        if (PreferenceUtils.getSharedPreferences((ConsentManager.preferences as AppPreferencesImpl).application)
                                .getBoolean("KEY_CONSENT_STAGING", false)
                        ) CampaignsEnv.STAGE else CampaignsEnv.PUBLIC
                    )
                }
                Unit
            }
            17 -> {
                input as SPConsents
                AppLogger.debug("UTIQ consent successfully rejected")
                Unit
            }
            18 -> ContentNegotiationKt.b(input as ContentNegotiationConfig.ConverterRegistration)
            19 -> ContentNegotiationKt.a(input as ClientPluginBuilder)
            20 -> {
                val config = input as ContentNegotiationConfig
                // Installs the JSON converter with the shared configuration from
                // JsonSerializerConfigProvider.
                config.json(JsonSerializerConfigProvider.jsonConfig)
                Unit
            }
            21 -> CharFilters.acceptsPrimary(input as Char)
            22 -> CharFilters.acceptsSecondary(input as Char)
            23 -> CharFilters.acceptsPrimary(input as Char)
            24 -> {
                val groups = (input as RegexMatch).groups
                // Groups 2 and 4 form the pair. A group that did not take part in the match yields
                // an empty string instead of null.
                val first = groups.get(2)?.value ?: ""
                val second = groups.get(4)?.value ?: ""
                ValuePair(first, second)
            }
            25 -> CookiesImpl.a(input as Cookie)
            26 -> {
                val module = input as DiModule
                // Registers singleton definitions for Serializer and StringFormatter, each built
                // by a DefinitionFactory selected by its kind number.
                val serializerFactory = DefinitionFactory(1)
                module.register(Serializer::class, DefinitionKind.Singleton, serializerFactory)
                val formatterFactory = DefinitionFactory(2)
                module.register(StringFormatter::class, DefinitionKind.Singleton, formatterFactory)
                Unit
            }
            // Returns the element if it is a ScopedContextElement, otherwise null.
            27 -> (input as ContextElement) as? ScopedContextElement
            28 -> {
                val entry = input as Map.Entry<*, *>
                val key = entry.key as String
                var value = entry.value
                val builder = StringBuilder().append(key).append(" : ")
                // Arrays are formatted element by element, so key a with value [1, 2] gives "a :
                // [1, 2]". Other values use their toString, and a null value prints as null.
                if (value is Array<*>) {
                    value = Arrays.toString(value)
                }
                builder.append(value).toString()
            }
            else -> (input as EpisodeBookmarkUserData).favoriteId
        }
    }
}
