/*
 * Collects unrelated helpers and small interface implementations in one class whose instances
 * differ only by their kind byte. The static helpers build a user-agent string, resolve enum-like
 * entries from JSON strings, register cipher suites and assemble an ad request from an
 * AdRequestSpec. The instance methods give fixed or pass-through answers: an identity time
 * mapping, zero spacing, byte-range copies, byte-to-InputStream conversion and start-aligned
 * placement. CipherSuite.byName is the only shared state here; registerCipherSuite writes it, and
 * lookupCipherSuite reads and writes it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.zzm;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;

/** Shared singleton whose behaviour in {@link #toString()} depends on its kind. */
public class Arrangement implements DataConverter, HorizontalArranger, VerticalArranger, ByteArrayCopier,
    SpacedArranger, TimeMapper, PlatformDefaults {
  /**
   * Shared instances for kinds 0 through 13.
   */
  public static final Arrangement ARRANGEMENT_0 = new Arrangement((byte) 0);
  public static final Arrangement ARRANGEMENT_1 = new Arrangement((byte) 1);
  public static final Arrangement ARRANGEMENT_2 = new Arrangement((byte) 2);
  public static final Arrangement ARRANGEMENT_3 = new Arrangement((byte) 3);
  public static final Arrangement ARRANGEMENT_4 = new Arrangement((byte) 4);
  public static final Arrangement ARRANGEMENT_5 = new Arrangement((byte) 5);
  public static final Arrangement ARRANGEMENT_6 = new Arrangement((byte) 6);
  public static final Arrangement ARRANGEMENT_7 = new Arrangement((byte) 7);
  public static final Arrangement ARRANGEMENT_8 = new Arrangement((byte) 8);
  public static final Arrangement ARRANGEMENT_9 = new Arrangement((byte) 9);
  public static final Arrangement ARRANGEMENT_10 = new Arrangement((byte) 10);
  public static final Arrangement ARRANGEMENT_11 = new Arrangement((byte) 11);
  public static final Arrangement ARRANGEMENT_12 = new Arrangement((byte) 12);
  public static final Arrangement ARRANGEMENT_13 = new Arrangement((byte) 13);
  /**
   * Within this class only toString reads this value.
   */
  public final byte kind;

  public Arrangement(byte kind) {
    this.kind = kind;
  }

  /**
   * Builds appName, a space, versionName, then versionCode in parentheses, followed by " (", the
   * platform part, the device language and a closing parenthesis. For a player the platform part
   * is empty; otherwise it is built from the SDK level with the "Android " and "; " pieces. The
   * flag and the result are logged at debug level before returning.
   */
  public static String createUserAgent(String appName, int versionCode, String versionName, boolean isPlayer) {
    String platform = isPlayer ? "" : StringConcat.wrap(Build.VERSION.SDK_INT, "Android ", "; ");
    Object[] args = new Object[2];
    String language = LocaleHelper.getLocale(null).getLanguage();
    String userAgent = StringConcat.appendAll(
        new StringBuilder(appName).append(" ").append(versionName).append("(").append(versionCode),
        ") (", platform, language, ")");
    Logger logger = Loggers.defaultLogger;
    args[0] = isPlayer;
    args[1] = userAgent;
    logger.debug("createUserAgent with isPlayer = %s, result = %s", args);
    return userAgent;
  }

  public static MissBehavior parseMissBehavior(JsonValue value) throws JsonException {
    // Lowercasing with Locale.ROOT gives the same result whatever the device locale, so upper-case
    // input can match only entries whose value is lowercase.
    String name = value.requireString().toLowerCase(Locale.ROOT);
    EntriesList entries = MissBehavior.entries;
    EntriesIterator iterator = EntriesSupport.iterator(entries, entries);
    Object candidate;
    // Linear scan: candidate ends as the first entry whose value equals name, or null once the
    // iterator runs out.
    do {
      if (!iterator.hasNext()) {
        candidate = null;
        break;
      }
      candidate = iterator.next();
    } while (!((MissBehavior) candidate).value.equals(name));
    MissBehavior behavior = (MissBehavior) candidate;
    // No entry matched, so the input is rejected with an exception instead of returning null.
    if (behavior == null) {
      throw new JsonException("invalid miss behavior ".concat(name), 0);
    }
    return behavior;
  }

  public static Placement parsePlacement(JsonValue value) throws JsonException {
    // Unlike parseMissBehavior, the string is not lowercased, so only an exact-case match
    // succeeds.
    String name = value.requireString();
    EntriesList entries = Placement.entries;
    EntriesIterator iterator = EntriesSupport.iterator(entries, entries);
    Object candidate;
    do {
      if (!iterator.hasNext()) {
        candidate = null;
        break;
      }
      candidate = iterator.next();
    } while (!((Placement) candidate).value.equals(name));
    Placement placement = (Placement) candidate;
    if (placement == null) {
      throw new JsonException(Concat.join("Invalid placement value ", name), 0);
    }
    return placement;
  }

  public static CipherSuite registerCipherSuite(String name) {
    CipherSuite suite = new CipherSuite(name);
    // Replaces any suite already stored under this name, whereas lookupCipherSuite keeps an
    // existing entry.
    CipherSuite.byName.put(name, suite);
    return suite;
  }

  public static zzm buildAdRequest(Context context, AdRequestSpec spec) {
    String contentUrl = spec.contentUrl;
    Bundle networkExtras = spec.networkExtras;
    Set keywordSet = spec.keywords;
    // An empty keyword set becomes null rather than an empty list; otherwise the set is copied
    // into an unmodifiable list.
    List keywords = !keywordSet.isEmpty() ? Collections.unmodifiableList(new ArrayList<>(keywordSet)) : null;
    boolean testDevice = spec.isTestDevice(context);
    Bundle adMobExtras = networkExtras.getBundle(AdMobAdapter.class.getName());
    String publisherId = spec.publisherId;
    Context applicationContext = context.getApplicationContext();
    String requestPackage;
    // Without an application context no request package is recorded.
    if (applicationContext != null) {
      String packageName = applicationContext.getPackageName();
      AdClassNames classNames = AdsGlobals.instance.classNames;
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      int index = 0;
      // Finds the class that called one of the known loadAd methods.
      while (true) {
        // When frame index is loadAd on one of the five ad classes, frame index+1 is its caller
        // and that caller's class name is kept. The last frame is never tested because it would
        // have no caller. If nothing matches, the result is null.
        int next = index + 1;
        if (next >= stackTrace.length) {
          requestPackage = null;
          break;
        }
        StackTraceElement element = stackTrace[index];
        String className = element.getClassName();
        if ("loadAd".equalsIgnoreCase(element.getMethodName()) && (AdClassNames.adViewClassName.equalsIgnoreCase(className)
            || AdClassNames.adLoaderClassName.equalsIgnoreCase(className)
            || AdClassNames.interstitialClassName.equalsIgnoreCase(className)
            || AdClassNames.rewardedClassName.equalsIgnoreCase(className)
            || AdClassNames.appOpenClassName.equalsIgnoreCase(className))) {
          requestPackage = stackTrace[next].getClassName();
          break;
        }
        index = next;
      }
      if (packageName != null) {
        // Keeps at most the first three parts of the package name.
        StringTokenizer tokenizer = new StringTokenizer(packageName, ".");
        // For example com.example.app.debug becomes com.example.app, while a one-part name stays
        // as it is.
        StringBuilder builder = new StringBuilder();
        if (tokenizer.hasMoreElements()) {
          builder.append(tokenizer.nextToken());
          for (int remaining = 2; remaining > 0 && tokenizer.hasMoreElements(); remaining--) {
            builder.append(".");
            builder.append(tokenizer.nextToken());
          }
          packageName = builder.toString();
        }
        // Drops the caller when none was found or when its class name contains the app's package
        // prefix, so only a loadAd call from outside the app's own package is reported.
        if (requestPackage == null || requestPackage.contains(packageName)) {
          requestPackage = null;
        }
      } else {
        requestPackage = null;
      }
    } else {
      requestPackage = null;
    }
    boolean designedForFamilies = spec.designedForFamilies;
    AdsEnvironment.check();
    // Clamps the tag to at least -1: for example -5 becomes -1, while 0 and 1 pass through
    // unchanged.
    int childDirectedTag = Math.max(spec.childDirectedTag, -1);
    String maxRating = Collections.max(Arrays.asList(new String[]{null, ""}), StringComparators.CONTENT_RATING_ORDER);
    ArrayList neighboringUrls = new ArrayList<>(spec.neighboringUrls);
    return new zzm(8, -1L, adMobExtras, -1, keywords, testDevice, childDirectedTag, false, publisherId, null, null,
        contentUrl, networkExtras, spec.customTargeting,
        Collections.unmodifiableList(new ArrayList<>(spec.categoryExclusions)), spec.requestAgent, requestPackage,
        designedForFamilies, null, -1, maxRating, neighboringUrls, spec.timeoutMillis,
        spec.adString, 0, spec.requestId, spec.timestamp, -1);
  }

  @Override
  public Class getDataClass() {
    return InputStream.class;
  }

  @Override
  public float getSpacing() {
    return 0.0F;
  }

  @Override
  public long map(long value) {
    return value;
  }

  @Override
  public byte[] copyFrom(byte[] bytes, int offset, int length) {
    // Copies length bytes starting at offset, so offset 2 with length 3 gives indices 2, 3 and 4.
    // Arrays.copyOfRange pads with zeros if the range runs past the end, and throws if offset is
    // negative or beyond the array.
    return Arrays.copyOfRange(bytes, offset, length + offset);
  }

  @Override
  public void arrange(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
    // Only Ltr passes false; every other direction passes true to the same placement helper.
    if (layoutDirection == LayoutDirection.Ltr) {
      ArrangementPlacement.placeAtStart(totalSize, sizes, outPositions, false);
      return;
    }
    ArrangementPlacement.placeAtStart(totalSize, sizes, outPositions, true);
  }

  public List createExecutorList(Executor executor) {
    // Wraps the executor in a one-element immutable list.
    return Collections.singletonList(new ExecutorHolder(executor));
  }

  @Override
  public Object convert(byte[] bytes) {
    // Pairs with getDataClass, which reports InputStream as the converted type.
    return new ByteArrayInputStream(bytes);
  }

  @Override
  public void arrange(Density density, int totalSize, int[] sizes, int[] outPositions) {
    // This form takes no direction and places items as the Ltr case of the other arrange does.
    ArrangementPlacement.placeAtStart(totalSize, sizes, outPositions, false);
  }

  public List createEmptyList() {
    // Shared immutable empty list; adding to it throws UnsupportedOperationException.
    return Collections.EMPTY_LIST;
  }

  /**
   * Synchronized on this instance, so lookups through the same Arrangement read and update the map
   * one at a time.
   */
  public synchronized CipherSuite lookupCipherSuite(String name) {
    LinkedHashMap byName = CipherSuite.byName;
    CipherSuite suite = (CipherSuite) byName.get(name);
    // On a miss the four-character prefix is swapped: an unknown SSL_X is retried as TLS_X, and
    // the reverse. A name with neither prefix is simply looked up again.
    if (suite == null) {
      // Retries with the TLS_/SSL_ prefix swapped.
      suite = (CipherSuite) byName.get(TextUtil.startsWith(name, "TLS_", false) ? "SSL_".concat(name.substring(4))
          : TextUtil.startsWith(name, "SSL_", false) ? "TLS_".concat(name.substring(4)) : name);
      // Neither spelling is known, so a new suite is created under the requested name.
      if (suite == null) {
        suite = new CipherSuite(name);
      }
      // Caches under the name as asked, so the retry or creation runs once per name and the next
      // lookup hits directly.
      byName.put(name, suite);
    }
    return suite;
  }

  @Override
  public String toString() {
    // Only kinds 18 and 28 get custom labels; any other kind falls back to Object's class-and-hash
    // form.
    switch (kind) {
      case 18:
        return "Arrangement#SpaceEvenly";
      case 28:
        return "Empty";
      default:
        return super.toString();
    }
  }
}
