/*
 * Groups unrelated static helpers in the companion of an abstract Dependency subclass, whose two
 * overrides report a one-second duration and always answer true. The helpers fall into groups:
 * color math built on the companion's matrices and white point, MPEG frame sizing from lookup
 * tables, and ad request classification from bundles and request fields. Others build background
 * reports and work requests, summarize TLS sessions, encode text, parse content types and handle
 * reflected parameters and type parameters. No helper depends on another having been called first.
 * Apart from the constant tables, the state they touch lives elsewhere, written by fetchQueryInfo
 * and getOrCreateViewTarget.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Pair

import com.google.android.gms.ads.internal.client.zzm
import com.google.android.gms.internal.ads.zzfzw
import com.urbanairship.job.AirshipWorker
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue

import io.ktor.http.BadContentTypeFormatException
import io.ktor.http.ContentType

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.CharBuffer
import java.nio.charset.CharsetEncoder
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

abstract class MediaUtils : Dependency {
   /**
    * Converts a fixed one-second duration through Duration.toMillis, so the reported value is the
    * same on every call.
    */
   override fun durationMillis(): Long {
      return Duration.toMillis(DurationFactory.of(1, DurationUnit.SECONDS))
   }

   override fun hasApiInterest(): Boolean {
      return true
   }

   companion object {
      @JvmField
      val cat02Matrix =
         arrayOf(
            floatArrayOf(0.401288F, 0.650173F, -0.051461F),
            floatArrayOf(-0.250268F, 1.204414F, 0.045854F),
            floatArrayOf(-0.002079F, 0.048952F, 0.953127F),
         )

      @JvmField
      val cat02InverseMatrix =
         arrayOf(
            floatArrayOf(1.8620678F, -1.0112547F, 0.14918678F),
            floatArrayOf(0.38752654F, 0.62144744F, -0.00897398F),
            floatArrayOf(-0.0158415F, -0.03412294F, 1.0499644F),
         )

      /**
       * Multipliers for the three components labLightnessToArgb passes to
       * ColorConversions.xyzToArgb; the middle entry of 100 puts that component on the same 0 to
       * 100 scale that srgbToLinear returns.
       */
      @JvmField
      val whitePointD65 = floatArrayOf(95.047F, 100.0F, 108.883F)
      /**
       * Each row sums to the matching whitePointD65 entry divided by 100: 0.41233894 + 0.35762063
       * + 0.18051042 = 0.95047, the middle row sums to 1.0 and the last to 1.08883, so three equal
       * inputs of 1 map to that white point scaled down by 100.
       */
      @JvmField
      val srgbToXyzMatrix =
         arrayOf(
            floatArrayOf(0.41233894F, 0.35762063F, 0.18051042F),
            floatArrayOf(0.2126F, 0.7152F, 0.0722F),
            floatArrayOf(0.01932141F, 0.11916382F, 0.9503448F),
         )

      /**
       * Its length of 3 is the bound getMpegFrameLength checks on its first argument before using
       * that argument to index mpegSampleRates.
       */
      @JvmField
      val mpegVersionIds = intArrayOf(13, 15, 14)
      @JvmField
      val mpegChannelCounts = intArrayOf(1, 2, 3, 6)
      /**
       * Indexed by the first argument of getMpegFrameLength; the rate found there selects which of
       * its three formulas applies.
       */
      @JvmField
      val mpegSampleRates = intArrayOf(48000, 44100, 32000)
      @JvmField
      val mpeg2SampleRates = intArrayOf(24000, 22050, 16000)
      @JvmField
      val mpegSideBands = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)
      /**
       * Holds 19 entries, matching the i3 < 19 bound in getMpegFrameLength, which reads it for the
       * 48000 and 32000 rates and multiplies by 4 or 6.
       */
      @JvmField
      val mpegBitrateTable =
         intArrayOf(
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640,
         )

      /**
       * Also 19 entries, read by getMpegFrameLength only for the 44100 rate, where the low bit of
       * the second argument adds one before the sum is doubled.
       */
      @JvmField
      val mpegFrameSizeTable =
         intArrayOf(
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114,
            1253, 1393,
         )

      @JvmField
      val defaultInstance = InstanceFactory(13)

      /**
       * Null or empty input yields "unspecified"; each "requester_type_N" for N from 0 to 8 is
       * reduced to the digit N, and any other string passes through unchanged. The !! cannot fail
       * because TextUtils.isEmpty treats null as empty.
       */
      @JvmStatic
      fun normalizeRequesterType(string: String?): String {
         return if (TextUtils.isEmpty(string)) "unspecified"
         else {
            when (string) {
               "requester_type_0" -> "0"
               "requester_type_1" -> "1"
               "requester_type_2" -> "2"
               "requester_type_3" -> "3"
               "requester_type_4" -> "4"
               "requester_type_5" -> "5"
               "requester_type_6" -> "6"
               "requester_type_7" -> "7"
               "requester_type_8" -> "8"
               else -> string!!
            }
         }
      }

      /**
       * Falls back to "unspecified" only when the argument or its zzc bundle is null; with a
       * bundle present the result is Bundle.getString, which is null when the key is absent, so
       * callers can still receive null.
       */
      @JvmStatic
      fun getQueryInfoType(zzm: zzm?): String? {
         val bundle = if (zzm != null) zzm.zzc else null
         return if (bundle != null) bundle.getString("query_info_type")
         else "unspecified"
      }

      /**
       * Reads query_info_type from the nested bundle under the AdMob adapter key when that bundle
       * exists, otherwise from the top-level bundle. Known values map to 1 and 3 through 10
       * (requester_type_0 gives 1, requester_type_4 gives 6); 2 is never produced by a match and
       * is returned for empty, absent or unrecognized values.
       */
      @JvmStatic
      fun getRequesterTypeCode(bundle: Bundle): Int {
         val requesterType =
            (bundle.getBundle("com.google.ads.mediation.admob.AdMobAdapter") ?: bundle)
               .getString("query_info_type")
         if (!TextUtils.isEmpty(requesterType)) {
            when (requesterType) {
               "requester_type_0" -> return 1
               "requester_type_1" -> return 3
               "requester_type_2" -> return 4
               "requester_type_3" -> return 5
               "requester_type_4" -> return 6
               "requester_type_5" -> return 7
               "requester_type_6" -> return 8
               "requester_type_7" -> return 9
               "requester_type_8" -> return 10
            }
         }
         return 2
      }

      @JvmStatic
      fun runInBackground(reporter: EventReporter, name: String, vararg pairs: Pair<*, *>) {
         // Nothing is queued unless the async reporting flag is on; the task then runs on the
         // shared executor and this call returns without waiting for it.
         val flag = FlagConstants.ASYNC_REPORTING
         if ((ClientConfig.instance.flags.get(flag) as Boolean)) {
            BackgroundExecutors.executor.execute(ReportTask(reporter, name, pairs, 17))
         }
      }

      /**
       * Weighted mix of f and f2 by f3: lerp(10, 20, 0.25) = 0.75 * 10 + 0.25 * 20 = 12.5. f3 is
       * not clamped, so values outside 0 to 1 extrapolate.
       */
      @JvmStatic
      fun lerp(f: Float, f2: Float, f3: Float): Float {
         return (1.0f - f3) * f + f3 * f2
      }

      /**
       * Maps an 8-bit channel to linear light on a 0 to 100 scale. i = 255 gives f = 1 and returns
       * 100; i = 10 gives f of about 0.0392, at or below the 0.04045 cutoff, so the linear branch
       * returns about 0.304. Inputs above 255 are not rejected and return more than 100.
       */
      @JvmStatic
      fun srgbToLinear(i: Int): Float {
         val f = i / 255.0f
         return 100.0f *
            (if (f <= 0.04045f) f / 12.92f
            else Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat())
      }

      /**
       * Returns -1 for an index outside mpegSampleRates, a negative second argument, or one whose
       * half reaches 19. Otherwise the half indexes the size tables: i = 1 (44100) and i2 = 3 give
       * i3 = 1, 87 + 1 = 88, doubled to 176; i = 0 (48000) and i2 = 0 give 32 * 4 = 128; i = 2
       * (32000) gives 32 * 6 = 192.
       */
      @JvmStatic
      fun getMpegFrameLength(i: Int, i2: Int): Int {
         val i3 = i2 shr 1
         if (i < 0 || i >= mpegVersionIds.size || i2 < 0 || i3 >= 19) {
            return -1
         }
         val i4 = mpegSampleRates[i]
         return if (i4 == 44100) {
               val i5 = mpegFrameSizeTable[i3] + (i2 and 1)
               i5 + i5
            } else {
               val i7 = mpegBitrateTable[i3]
               if (i4 == 32000) i7 * 6 else i7 * 4
            }
      }

      /**
       * Signal requests take 2 whatever the request fields hold; otherwise zzs and zzx pick the
       * code: neither set gives 1, both 5, only zzs 3, only zzx 4.
       */
      @JvmStatic
      fun getAdFormatCode(context: AdRequestContext): Int {
         return if (context.isSignalRequest) 2
         else if (context.request.zzs == null && context.request.zzx == null) 1
         else if (context.request.zzs != null && context.request.zzx != null) 5
         else if (context.request.zzs != null) 3 else 4
      }

      // Binary search for the slice with the greatest start index not above i.
      @JvmStatic
      fun findFloorIndex(i: Int, vector: ObjectVector): Int {
         // With an empty vector i3 is -1, the loop never runs and 0 is returned; a single slice
         // also returns 0 without any comparison.
         var i3 = vector.size - 1
         var i4 = 0
         var i5 = 0
         while (i4 < i3) {
            val i2 = BundleCompat.offsetQuotient(i3, i4, 2, i4)
            // Probe starts before i: the probe is the answer if i falls before the next slice's
            // start, otherwise the search moves above the probe. This relies on slices being
            // ordered by ascending startIndex.
            if ((vector.content[i2] as ListSlice2).startIndex < i) {
               i5 = i2 + 1
               if (i < (vector.content[i5] as ListSlice2).startIndex) {
                  i5 = i2
                  break
               }
               i4 = i5
            } else {
               // An exact match on startIndex ends the search at the probe; a larger start
               // discards the probe and everything above it.
               if ((vector.content[i2] as ListSlice2).startIndex <= i) {
                  i5 = i2
                  break
               }
               i3 = i2 - 1
            }
         }
         // When the loop ends without a break, the result is the last low bound taken, or 0 if
         // none was.
         return i5
      }

      /**
       * Builds the parameter list in call order: when z is true, an optional instance parameter,
       * then one CONTEXT parameter per entry of list, then an EXTENSION_RECEIVER parameter if
       * receiverType is given; VALUE parameters from list2 always follow. Each index is the list
       * size when the parameter is added, so with an instance, one context entry, a receiver and
       * two values, the context gets 1, the receiver 2 and the values 3 and 4.
       */
      @JvmStatic
      fun collectParameterValues(
         callable: CallableRef,
         list: List<*>,
         receiverType: TypeSpec?,
         list2: List<*>,
         scopedEntryMap: ScopedEntryMap,
         z: Boolean,
      ): ResultList {
         val mutableList = CollectionUtils.newList()
         if (z) {
            val container = callable.container
            if (container is ClassContainer) {
               // With a dispatch receiver, an instance parameter is added only when the container
               // requires an instance, typed by the declaring class of the container's Java class.
               if (CallableChecks.hasDispatchReceiver(callable)) {
                  if (container.requiresInstance()) {
                     val declaringClass =
                        ReflectionUtils.javaClassOf(container as KClassRef).declaringClass
                     val classRef = ClassRegistry.factory.classOf(declaringClass)
                     mutableList.add(InstanceParameter(callable, classRef))
                  }
               } else if (callable !is FunctionRef || !BundleFormatter.isTopLevel(callable as DeclarationRef)) {
                  throw IllegalArgumentException(
                     ("Only top-level callables are supported for now: " +
                           container +
                           "/" +
                           callable.name)
                        .toString()
                  )
               }
            }
            val it = list.iterator()
            while (it.hasNext()) {
               mutableList.add(
                  CallableParameter(
                     callable,
                     it.next() as ParameterSpec,
                     mutableList.currentSize(),
                     ParameterKind.CONTEXT,
                     scopedEntryMap,
                  )
               )
            }
            if (receiverType != null) {
               mutableList.add(
                  CallableParameter(
                     callable,
                     ParameterSpec(0, SpecialNames.receiver.asText()).apply { type = receiverType },
                     mutableList.currentSize(),
                     ParameterKind.EXTENSION_RECEIVER,
                     scopedEntryMap,
                  )
               )
            }
         }
         val it2 = list2.iterator()
         while (it2.hasNext()) {
            mutableList.add(
               CallableParameter(
                  callable,
                  it2.next() as ParameterSpec,
                  mutableList.currentSize(),
                  ParameterKind.VALUE,
                  scopedEntryMap,
               )
            )
         }
         return CollectionUtils.finish(mutableList)
      }

      /**
       * Remaining time at speed f: j minus j2, both run through Duration.toMillis, divided by f
       * and floored at 0. For 10000 and 4000 at speed 2 the result is 3000; progress past the
       * duration gives 0. With f = 0 and time left, float division yields Infinity, which max
       * keeps.
       */
      @JvmStatic
      fun computeTimeLeft(f: Float, j: Long, j2: Long): Float {
         Log2.tree.debug(
            "computeTimeLeft left: duration = %s, progress = %s, speed = %s",
            Duration(j),
            Duration(j2),
            f,
         )
         return Math.max(0.0f, (Duration.toMillis(j) - Duration.toMillis(j2)) / f)
      }

      /**
       * Turns a JobRequest into a work request for AirshipWorker tagged "airship", with
       * exponential backoff and a network constraint taken from isNetworkRequired. Returns null
       * when the initial delay added to the current time would overflow a Long.
       */
      @JvmStatic
      fun buildWorkRequest(jobInfo: JobRequest, initialDelay: Long): WorkRequestInfo? {
         val networkRequired = jobInfo.isNetworkRequired
         val initialBackoff = jobInfo.initialBackoff
         // Input keys hold the job's action, extras, component, network and delay settings,
         // conflict strategy code and rate limit ids; extras and ids are converted to JSON, and
         // both durations go through Duration.toMillis.
         val data = WorkData(
            linkedMapOf(
               "action" to jobInfo.action,
               "extras" to jobInfo.extras.toJsonValue(false),
               "component" to jobInfo.component,
               "network_required" to networkRequired,
               "min_delay" to Duration.toMillis(jobInfo.minDelay),
               "initial_backoff" to Duration.toMillis(initialBackoff),
               "conflict_strategy" to jobInfo.conflictStrategy.code.toInt(),
               "rate_limit_ids" to JsonValue.i(jobInfo.rateLimitIds).toString(),
            )
         )
         WorkDataChecks.validate(data)
         val builder = WorkRequestBuilder(AirshipWorker::class.java)
         builder.tags.add("airship")
         builder.spec.input = data
         val backoffMillis = Duration.toMillis(initialBackoff)
         builder.backoffCriteriaSet = true
         val spec = builder.spec
         spec.backoffPolicy = BackoffMode.EXPONENTIAL
         val tag = WorkSpecData.TAG
         // Out-of-range backoff only logs a warning; the value is still clamped below. An initial
         // backoff of 5000 ms warns and becomes 10000 (10 seconds), while 21600000 ms (6 hours)
         // warns and becomes 18000000 (5 hours).
         if (backoffMillis > 18000000L) {
            WorkLogger.get().warning(tag, "Backoff delay duration exceeds maximum value")
         }
         if (backoffMillis < 10000L) {
            WorkLogger.get().warning(tag, "Backoff delay duration less than minimum value")
         }
         spec.backoffDelay = MathUtils.coerceIn(backoffMillis, 10000L, 18000000L)
         val network = if (networkRequired) NetworkRequirement.CONNECTED else NetworkRequirement.NOT_REQUIRED
         // Only the network requirement varies; the remaining flags are false and the two -1
         // values and the empty set are passed the same on every call.
         builder.spec.constraints =
            WorkConstraints(
               RequiredNetwork(null),
               network,
               false,
               false,
               false,
               false,
               -1L,
               -1L,
               ListUtils.toSetCopy(linkedSetOf<Any?>()),
            )
         // A zero or negative delay leaves the builder's initial delay as the builder set it.
         if (Duration.isPositive(initialDelay)) {
            val delayMillis = Duration.toMillis(initialDelay)
            builder.spec.initialDelay = delayMillis
            // The null return follows the failArgument report, so an overflowing delay never
            // reaches build().
            if (Long.MAX_VALUE - System.currentTimeMillis() <= builder.spec.initialDelay) {
               CoroutineErrors.failArgument("The given initial delay is too large and will cause an overflow!")
               return null
            }
         }
         return builder.build()
      }

      @JvmStatic
      fun getCurrentThreadId(): Long {
         return Thread.currentThread().id
      }

      /**
       * Encodes characters from index i inclusive to i2 exclusive. String input uses
       * String.toByteArray with the encoder's charset, which substitutes that charset's
       * replacement bytes instead of applying the encoder's configured error actions; other
       * CharSequence types go through the encoder itself.
       */
      @JvmStatic
      fun encodeToBytes(charsetEncoder: CharsetEncoder, charSequence: CharSequence, i: Int, i2: Int): ByteArray {
         if (charSequence is String && i == 0 && i2 == charSequence.length) {
            return charSequence.toByteArray(charsetEncoder.charset())
         }
         if (charSequence is String) {
            return charSequence.substring(i, i2).toByteArray(charsetEncoder.charset())
         }
         // CharsetEncoder.encode resets the encoder and performs a complete encoding of the
         // wrapped range.
         val encode = charsetEncoder.encode(CharBuffer.wrap(charSequence, i, i2))
         // The backing array is returned directly only when it starts at offset 0 and holds
         // exactly the encoded bytes; otherwise it may carry unused capacity, so the bytes are
         // copied into a right-sized array below.
         val array =
            if (encode.hasArray() && encode.arrayOffset() == 0) {
               if (encode.array().size == encode.remaining()) encode.array() else null
            } else null
         if (array != null) {
            return array
         }
         val bArr = ByteArray(encode.remaining())
         encode.get(bArr)
         return bArr
      }

      /**
       * Any JsonException while reading, including a non-map value, a missing createdDate or a
       * missing or non-string identifier, yields null instead of propagating. minSDKVersion is
       * optional and becomes null when absent; a present but non-numeric createdDate falls back to
       * 0 through getLong(0L).
       */
      @JvmStatic
      fun parseSdkRecord(value: JsonValue): SdkRecord? {
         return try {
               val requireMap = value.requireMap()
               val createdDate =
                  requireMap
                     .get("createdDate")
                     ?: throw JsonException("Missing required field: 'createdDate'")
               SdkRecord(
                  createdDate.getLong(0L),
                  requireMap.require("identifier").requireString(),
                  requireMap.get("minSDKVersion")?.requireString(),
               )
            } catch (e: JsonException) {
            null
         }
      }

      /**
       * Summarizes an SSL session. Cipher suite is checked before protocol, and each failed check
       * reports through its helper and returns null; the TLS_NULL_WITH_NULL_NULL and
       * SSL_NULL_WITH_NULL_NULL suite names and a protocol of NONE are what JSSE reports for a
       * session with no negotiated handshake.
       */
      @JvmStatic
      fun getTlsConnectionInfo(session: SSLSession): TlsHandshake? {
         val cipherSuite = session.cipherSuite
         if (cipherSuite == null) {
            CoroutineErrors.failState("cipherSuite == null")
            return null
         } else if (
            "TLS_NULL_WITH_NULL_NULL" == cipherSuite || "SSL_NULL_WITH_NULL_NULL" == cipherSuite
         ) {
            IoErrors.fail("cipherSuite == $cipherSuite")
            return null
         } else {
            val suite = TlsCipherSuite.registry.forName(cipherSuite)
            val protocol = session.protocol
            if (protocol == null) {
               CoroutineErrors.failState("tlsVersion == null")
               return null
            }
            if ("NONE" == protocol) {
               IoErrors.fail("tlsVersion == NONE")
               return null
            }
            val tlsVersion = TlsVersions.forName(protocol)
            // An unverified peer is not an error here; its certificate list becomes empty and the
            // summary is still built.
            val peerCertificates =
               try {
                  CertificateLists.toImmutableList(session.getPeerCertificates())
               } catch (unused: SSLPeerUnverifiedException) {
                  EmptyListValue.instance
               }
            return TlsHandshake(
               tlsVersion,
               suite,
               CertificateLists.toImmutableList(session.getLocalCertificates()),
               CertificateSupplier(peerCertificates, 3),
            )
         }
      }

      /**
       * Packs two conditions into bits: 1 when g is at or above TextWeight.threshold, 2 when i
       * equals 1. A heavy weight with i = 1 gives 3, a heavy weight with any other i gives 1, a
       * light weight with i = 1 gives 2.
       */
      @JvmStatic
      fun combineFlags(g: TextWeight, i: Int): Int {
         val bl = g.compareTo(TextWeight.threshold) >= 0
         val bl2 = i == 1
         if (bl2 && bl) {
            return 3
         }
         if (bl) {
            return 1
         }
         return if (bl2) 2 else 0
      }

      /**
       * Targets not backed by a view get a new SimpleHandle on every call. For view targets, the
       * view's tracker is locked so checking and replacing its current handle happen as one step.
       */
      @JvmStatic
      fun getOrCreateViewTarget(bv: Job, a: ExtendedBase): RequestHandle {
         val request = bv.target
         if (request !is ViewBackedTarget) {
            return SimpleHandle(26, a)
         }
         val viewTracker = SharedHelpers.getOrCreateViewTracker(request.view)
         synchronized(viewTracker) {
            val eVar = viewTracker.currentHandle
            // The existing handle is reused only when one exists, the caller is on the main looper
            // and isRestart is set; in every other case any pending job is cancelled and a fresh
            // handle for the same view replaces it.
            if (eVar == null || !PayloadUtils.objectsEqual(Looper.myLooper(), Looper.getMainLooper()) || !viewTracker.isRestart) {
               viewTracker.pendingJob?.cancel(null)
               viewTracker.pendingJob = null
               val handle = ViewHandle()
               handle.view = viewTracker.view
               handle.job = a
               viewTracker.currentHandle = handle
               return handle
            }
            // Clearing isRestart means the next main-thread call installs a new handle unless the
            // flag is set again first.
            viewTracker.isRestart = false
            eVar.job = a
            return eVar
         }
      }

      /**
       * Below lightness 1 returns -16777216 (0xFF000000, opaque black) and above 99 returns -1
       * (0xFFFFFFFF, opaque white). In between, f3 = (f + 16) / 116 and all three white point
       * components are scaled by the same factor; for f = 50, f3 = 0.5690, its cube is 0.1842, and
       * the components become 17.51, 18.42 and 20.05.
       */
      @JvmStatic
      fun labLightnessToArgb(f: Float): Int {
         val f2: Float
         return if (f < 1.0f) -16777216
         else if (f > 99.0f) -1
         else {
            val f3 = (16.0f + f) / 116.0f
            // The middle component uses the cube above lightness 8 and f / 903.2963 at or below
            // it.
            if (f > 8.0f) f2 = f3 * f3 * f3
            else {
               f2 = f / 903.2963f
            }
            val f4 = f3 * f3 * f3
            // 0.008856452 is the cube of 24 / 116, the f3 for lightness 8, and (116 * f3 - 16) /
            // 903.2963 reduces to f / 903.2963, so the outer components switch formulas at the
            // same point as the middle one.
            val z = f4 > 0.008856452f
            val f5: Float =
               if (z) {
                  f4
               } else {
                  (f3 * 116.0f - 16.0f) / 903.2963f
               }
            val f6: Float =
               if (z) {
                  f4
               } else {
                  (f3 * 116.0f - 16.0f) / 903.2963f
               }
            val fArr2 = whitePointD65
            ColorConversions.xyzToArgb(fArr2[0] * f5, fArr2[1] * f2, fArr2[2] * f6)
         }
      }

      /**
       * True for 7 and 8 on every API level, for 26 and 27 from API 31, and for 30 from API 33; 30
       * on API 32 gives false, as does every other value on any level.
       */
      @JvmStatic
      fun needsLegacyWorkaround(i: Int): Boolean {
         return if (i == 8 || i == 7) {
            true
         } else {
            if (Build.VERSION.SDK_INT >= 31 && (i == 26 || i == 27)) {
               return true
            }
            if (Build.VERSION.SDK_INT < 33 || i != 30) {
               return false
            }
            true
         }
      }

      /**
       * Always throws IllegalArgumentException naming the key, so callers never see it return
       * normally.
       */
      @JvmStatic
      fun throwMissingSavedState(str: String) {
         throw IllegalArgumentException(
            "No valid saved state was found for the key '" +
               str +
               "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
         )
      }

      /**
       * Null becomes the empty string; Locale.ROOT keeps lowercasing independent of the device
       * locale, so 'I' never turns into a dotless i under a Turkish locale.
       */
      @JvmStatic
      fun toLowerCaseOrEmpty(str: String?): String {
         return str?.lowercase(Locale.ROOT) ?: ""
      }

      @JvmStatic
      fun trimLowercase(str: String?): String {
         // Lowercases first, then strips from both ends every character at or below ' ', which
         // covers control characters as well as spaces.
         return toLowerCaseOrEmpty(str).trim { it <= ' ' }
      }

      /**
       * Parses the last parsed element of a header value into a type, a subtype and that element's
       * parameters. A blank string and a lone "*" both give ContentType.e; any other value without
       * '/' throws BadContentTypeFormatException.
       */
      @JvmStatic
      fun parseContentType(str: String): ContentType {
         if (StringUtils.isBlank(str)) {
            return ContentType.e
         }
         val headerParameter = ListUtils.last(JsonUtils.parseElements(str))
         var str3 = headerParameter.value
         val arrayList = headerParameter.params
         val slash = StringUtils.indexOf(str3, '/', 0, 6)
         return if (slash == -1) {
            if (PayloadUtils.objectsEqual(StringUtils.trim(str3).toString(), "*")) {
               ContentType.e
            } else {
               throw BadContentTypeFormatException(str)
            }
         } else {
            // The type before '/' is trimmed and must be non-empty, so "text / html" yields "text"
            // and "html" after both sides are trimmed.
            var strSubstring = StringUtils.trim(StringUtils.prefix(slash, str3)).toString()
            if (strSubstring.length == 0) {
               throw BadContentTypeFormatException(str)
            }
            var strSubstring2 = StringUtils.trim(str3.substring(slash + 1)).toString()
            var i = 0
            var z = false
            // A space left inside the type after trimming, as in "te xt/html", rejects the value;
            // the next loop applies the same rule to the subtype.
            while (true) {
               if (i >= strSubstring.length) {
                  break
               }
               if (strSubstring[i] != ' ') {
                  i++
               } else {
                  z = true
                  break
               }
            }
            if (z) {
               throw BadContentTypeFormatException(str)
            }
            var i2 = 0
            var z2 = false
            while (true) {
               if (i2 >= strSubstring2.length) {
                  break
               }
               if (strSubstring2[i2] != ' ') {
                  i2++
               } else {
                  z2 = true
                  break
               }
            }
            if (z2) {
               throw BadContentTypeFormatException(str)
            }
            // The subtype must be non-empty and contain no further slash, so "a/b/c" and "text/"
            // both throw.
            if (strSubstring2.length == 0 || StringUtils.contains(strSubstring2, '/')) {
               throw BadContentTypeFormatException(str)
            }
            ContentType(strSubstring, strSubstring2, arrayList)
         }
      }

      /**
       * j holds two floats as raw bits, one in the upper 32 bits and one in the lower; f is
       * subtracted from each, each result is floored at 0 and both are repacked. With 10f and 3f
       * stored and f = 5, the result holds 5f and 0f.
       */
      @JvmStatic
      fun clampBounds(f: Float, j: Long): Long {
         val fMax = Math.max(0.0f, Float.fromBits((j shr 32).toInt()) - f)
         // The 32-bit mask confines the lower float's bits to the low half whatever their sign
         // bit, so the upper half comes only from the shifted first float.
         return (fMax.toRawBits().toLong() shl 32) or (Math.max(0.0f, Float.fromBits((j and -1).toInt()) - f).toRawBits().toLong() and 4294967295L)
      }

      /**
       * Substitutes the type parameter's first upper bound with out variance against the type
       * constructors of its declaration's own parameters. Class and callable declarations follow
       * the same steps and differ only in where the parameter list comes from; a null substitution
       * falls back to builtIns.nullableAnyType(), and any other declaration kind reports through
       * failArgument and returns null.
       */
      @JvmStatic
      fun createStarProjection(typeParameter: TypeParameterRef): TypeRef? {
         val declaration = typeParameter.containingDeclaration()
         val variance = VarianceKind.OUT_VARIANCE
         if (declaration is ClassDescriptorRef) {
            val parameters = declaration.typeConstructor().getParameters()
            val listT1 = ArrayList<Any?>(CollectionUtils.sizeOrDefault(parameters, 10))
            val it = parameters.iterator()
            while (it.hasNext()) {
               listT1.add((it.next() as TypeParameterRef).typeConstructor())
            }
            val upperBounds = typeParameter.getUpperBounds()
            val builtIns = DescriptorHelpers.builtInsOf(typeParameter)
            val substituted =
               Substitution(TypeSubstitutionMap(0, listT1)).substitute(ListUtils.first(upperBounds), variance)
            return substituted ?: builtIns.nullableAnyType()
         }
         if (declaration is CallableDescriptorRef) {
            val typeParameters = declaration.getTypeParameters()
            val listT12 = ArrayList<Any?>(CollectionUtils.sizeOrDefault(typeParameters, 10))
            val it2 = typeParameters.iterator()
            while (it2.hasNext()) {
               listT12.add((it2.next() as TypeParameterRef).typeConstructor())
            }
            val upperBounds = typeParameter.getUpperBounds()
            val builtIns = DescriptorHelpers.builtInsOf(typeParameter)
            val substituted =
               Substitution(TypeSubstitutionMap(0, listT12)).substitute(ListUtils.first(upperBounds), variance)
            return substituted ?: builtIns.nullableAnyType()
         }
         CoroutineErrors.failArgument(
            "Unsupported descriptor type to build star projection type based on type parameters of it"
         )
         return null
      }

      /**
       * 0.5689655172413793 is 66 / 116, which is (50 + 16) / 116, so this returns the middle
       * component labLightnessToArgb computes for lightness 50, about 18.42.
       */
      @JvmStatic
      fun getLabThresholdPercent(): Float {
         return 100.0f * Math.pow(0.5689655172413793, 3.0).toFloat()
      }

      /**
       * Starts a QueryInfoTask and blocks the calling thread up to 50 seconds for its first
       * result. Event 3004 is logged after every wait; a timeout or interruption returns
       * zzfzw(null, 1) and leaves RequestTracker.status untouched, while a result sets it to 3
       * when zzc is 7 and to 2 otherwise.
       */
      @JvmStatic
      fun fetchQueryInfo(
         context: Context,
         config: SignalConfig,
         str: String,
         str2: String,
         tracker: RequestTracker,
      ): zzfzw {
         val task = QueryInfoTask(context, config, str, str2, tracker)
         val futureTask =
            try {
               (task.results as LinkedBlockingQueue<*>).poll(50000L, TimeUnit.MILLISECONDS) as zzfzw?
            } catch (e: InterruptedException) {
               // An interrupted wait logs event 2009 with the task's start time before falling
               // through to the 3004 log below.
               task.logEvent(2009, task.startTime, e)
               null
            }
         task.logEvent(3004, task.startTime, null)
         if (futureTask != null) {
            if (futureTask.zzc == 7) {
               RequestTracker.status = 3
            } else {
               RequestTracker.status = 2
            }
         }
         return futureTask ?: zzfzw(null, 1)
      }

      /**
       * Falls back to the app's own package name when the resource id cannot be resolved.
       */
      @JvmStatic
      fun getResourcePackage(context: Context): String {
         return try {
            context.resources.getResourcePackageName(2132017329)
         } catch (resourcesNotFound: Resources.NotFoundException) {
            context.packageName
         }
      }

      // Writes a little-endian short followed by an int, both derived from constant arithmetic.
      @JvmStatic
      fun createHeaderBytes(): ByteArray {
         // i only feeds i2, whose low 16 bits become the short; i1 becomes the int.
         val i = 1037127828 % 1034949299
         val i1 =
            ((1070575321.inv() and 0x335e857 or 0x2c3293b0) + (0x3fcfaed9 and 0x63476a4f or 0x68d20698) - 1358657052) xor
               (1555319301 % 382697713)
         val i2 =
            ((1529195746.inv() and 0x70a0790 or 0x330b0e) + (0x5b25ace2 and 0x27280493 or 0x30f56b4f) - 940522761) xor i
         val values =
            intArrayOf(
               350322227,
               1077471394,
               1759186290,
               18931840,
               769005128,
               1847857001,
               24413078,
               1982275856,
               1275373743,
            )
         val i3 = values[0]
         val i4 = values[1]
         val i5 = values[2]
         val i6 = values[3]
         val i7 = values[4]
         val i8 = values[5]
         val i9 = values[6]
         val i10 = values[7]
         val y = BitMixer.combine(i4 and i3.inv() or i5, i3 and i6 or i7, i8, i9)
         // Six bytes are written, so a capacity below 6 makes the puts throw
         // BufferOverflowException, and a larger one leaves trailing zero bytes, since array()
         // returns the whole backing array.
         val buffer = ByteBuffer.allocate(i10 % 1275373743 xor y)
         buffer.order(ByteOrder.LITTLE_ENDIAN)
         buffer.putShort(i2.toShort())
         buffer.putInt(i1)
         return buffer.array()
      }
   }
}
