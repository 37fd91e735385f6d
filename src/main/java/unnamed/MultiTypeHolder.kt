/*
 * Implements many callback and provider interfaces with mostly empty or constant members, so one
 * object can serve wherever any of them is expected. The kind byte changes only the text returned
 * by toString. Its real work is building remote crash-report config from JSON with defaults,
 * building an InputStream loader for URIs, and opening the Airship preference database. The
 * companion object looks up enum entries by their string value and reports unknown input.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.preferences.PreferenceDatabase
import java.io.File
import java.io.InputStream
import java.util.Locale
import java.util.NoSuchElementException
import org.json.JSONException
import org.json.JSONObject

class MultiTypeHolder(val kind: Byte) : LifecycleListener, NameProvider, RemoteConfigParser, Version,
    Dependency, ResultCallback, PayloadConsumer, ReleasableHolder, LoaderFactory {

    override fun setPayload(payload: Map<String, Any>?) { }

    override fun clear() { }

    override fun onStart() { }
    override fun onStop() { }

    override fun hasApiInterest(): Boolean = false

    override fun onUpdate(event: PlaybackEvent) { }

    override val emptyName: String get() = "empty"

    override fun onRelease() { }

    override fun toString(): String {
        // Only kinds 18, 20 and 23 have custom text; kind 20 includes the hash code in
        // hexadecimal.
        return when (kind.toInt()) {
            18 -> "EmptyKey{}"
            20 -> "CreationExtras.Key@${hashCode().toString(16)}<${Bundle::class.qualifiedName}>"
            23 -> "NO_SOURCE"
            else -> super.toString()
        }
    }

    override val headers: Map<String, String>? get() = null

    @Throws(JSONException::class)
    override fun parseRemoteConfig(config: CompatHelper, json: JSONObject): RemoteConfig {
        json.optInt("settings_version", 0)
        // Missing keys fall back to defaults: 3600 seconds of caching, 10 uploads per minute,
        // backoff base 1.2 and 60-second steps.
        val maxAge = json.optInt("cache_duration", 3600)
        val onDemandUploadRateLimit = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDuration =
            json.optInt("on_demand_backoff_step_duration_seconds", 60)

        val sessionConfig = SessionConfig(
            if (json.has("session")
            ) { json.getJSONObject("session")
                .optInt("max_custom_exception_events", 8)
            } else {
                // Reading from an empty object yields the same default of 8 as an absent key.
                JSONObject().optInt(
                    "max_custom_exception_events",
                    8
                )
            }
        )

        // Unlike the other keys, "features" is required; its absence throws JSONException.
        val jsonObject = json.getJSONObject("features")
        val featureFlags = FeatureFlags(
            jsonObject.optBoolean("collect_reports", true),
            jsonObject.optBoolean("collect_anrs", false),
            jsonObject.optBoolean("collect_build_ids", false)
        )

        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            // Without "expires_at", expiry is now plus the cache duration; the default 3600 gives
            // now plus 3,600,000 ms.
            System.currentTimeMillis() + (maxAge * 1000L)
        }

        return RemoteConfig(
            expiresAt,
            sessionConfig,
            featureFlags,
            onDemandUploadRateLimit,
            onDemandBackoffBase,
            onDemandBackoffStepDuration
        )
    }

    override fun createLoader(multiFactory: ImaLoaderHolder): ResourceLoader<Uri, InputStream> =
        DataLoader(multiFactory.build(Uri::class.java, InputStream::class.java), 0)

    override fun createEmptyLayout(width: Int, height: Int): MediaTrackOutput = ScratchTrackOutput()

    suspend fun openPreferenceDatabase(context: Context, config: AirshipConfigOptions): DatabaseHandle {
        val filename = "${config.a}_ua_preferences.db"

        // The database sits under the no-backup files directory, which Android excludes from
        // automatic backups.
        val databaseDir = File(context.noBackupFilesDir, "com.urbanairship.databases")
        val file = File(databaseDir, filename)

        val builder = MathUtil.databaseBuilder(
            context,
            file.absolutePath,
            PreferenceDatabase::class.java
        )

        builder.addMigrations(PreferenceDatabase.n, PreferenceDatabase.l)

        // All three fallback flags are set before build, which reads them.
        builder.fallbackToDestructive = true
        builder.fallbackOnDowngrade = true
        builder.dropAllTables = true

        val built = builder.build()

        val operations = DatabaseOperations.create(built.u())
        return DatabaseHandle(built, operations)
    }

    companion object {
        var instance: MultiTypeHolder? = null

        fun findModuleType(type: String): ModuleType? {
            val types = ModuleType.entries
            // Matches the part of type picked by firstSegment with a comma separator; when nothing
            // matches, raiseNotFound runs and null is returned if it comes back.
            return types.firstOrNull { it.value == firstSegment(type, ",") } ?: run {
                raiseNotFound("No ModuleType found for $type")
                null
            }
        }

        @Throws(JsonException::class)
        fun parsePermission(jsonValue: JsonValue): PermissionType {
            // Input is lowercased with Locale.ROOT, so "Foo" and "foo" both match an entry whose
            // value is "foo".
            val permissionName = jsonValue.requireString().lowercase(Locale.ROOT)
            return PermissionType.entries.firstOrNull {
                it.value == permissionName
            } ?: throw JsonException("Invalid permission: $jsonValue")
        }

        @Throws(JsonException::class)
        fun parseRuleType(jsonValue: JsonValue): RuleType = try {
            // Matching is case-sensitive here, and a non-string value throws JsonException from
            // requireString directly.
            RuleType.entries.first { it.value == jsonValue.requireString() }
        } catch (e: NoSuchElementException) {
            // The missing-entry exception is wrapped, so callers only need to handle
            // JsonException.
            throw JsonException("Invalid rule type $jsonValue", e)
        }
    }
}
