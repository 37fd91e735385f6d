/*
 * A single class that serves many unrelated callback interfaces. The constructor's byte selects
 * behaviour only in trim and toString, which switch on it; the other methods ignore it. It trims
 * stack traces, logs profile-installer results, rethrows exceptions unchecked, encodes HTTP
 * protocol lists as length-prefixed names, parses a media-fit value from JSON, and builds a few
 * factories and loaders.
 */
package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class MultiRoleHelper implements ValueSupplier, CorruptionHandler, StackTraceTrimmer, CancellationListener, Clock2, ComponentFactory, ExtendedCallback, ProfileResultCallback, ServiceComponent, LoaderFactory {

  public final byte switchingField;

  public MultiRoleHelper(byte switchingField) {
    this.switchingField = switchingField;
  }

  public MultiRoleHelper(MediaControllerCallback callback) {
    // Always selects mode 14; the callback argument is not stored.
    this.switchingField = 14;
  }

  @Override
  public StackTraceElement[] trim(StackTraceElement[] elements) {
    switch (switchingField) {
      case 4:
        // Keep only the first and last 512 frames of very long traces.
        if (elements.length > 1024) {
          StackTraceElement[] trimmed =
            new StackTraceElement[1024];
          System.arraycopy(elements, 0, trimmed, 0, 512);
          System.arraycopy(elements, elements.length - 512, trimmed, 512, 512);
          return trimmed;
        } else {
          return elements;
        }
      default:
        // Collapses repeated frame loops: lastSeen maps each frame to its latest index. A frame
        // seen again proposes a loop of length i minus that index, which counts as a repeat when
        // the following frames match it. A loop repeated 15 times keeps only its first 10
        // occurrences.
        HashMap<StackTraceElement, Integer> lastSeen =
            new HashMap<StackTraceElement, Integer>();
        StackTraceElement[] result = new StackTraceElement[elements.length];
        int resultSize = 0;
        int times = 1;
        for (int i = 0; i < elements.length; i++) {
          StackTraceElement e = elements[i];

          Integer lastSeenIndex = lastSeen.get(e);
          if (lastSeenIndex != null) {
            int loopStartIndex = (int) lastSeenIndex;
            int loopSize = i - loopStartIndex;
            // The candidate repeat must fit inside the array before it is compared.
            if (i + loopSize <= elements.length) {
              boolean equal = true;
              for (int loopIndex = 0; loopIndex < loopSize; loopIndex++) {
                StackTraceElement e1 = elements[loopStartIndex + loopIndex];
                StackTraceElement e2 = elements[i + loopIndex];
                if (!e1.equals(e2)) {
                  equal = false;
                  break;
                }
              }
              if (equal) {
                int times_int = (int) times;
                int loopLength = i - (int) lastSeenIndex;
                if (times_int < 10) {
                  System.arraycopy(elements, i, result, resultSize, loopLength);
                  resultSize += loopLength;
                  times += 1;
                }
                // Only the loop's first frame is re-indexed, and i jumps past the rest of the
                // matched repeat.
                lastSeen.put(e, i);
                i += loopLength - 1;
                continue;
              }
            }
          }
          result[resultSize] = elements[i];
          resultSize += 1;
          // A frame that does not repeat a loop resets the repeat count.
          times = 1;
          lastSeen.put(e, i);
        }
        StackTraceElement[] resultTrimmed = new StackTraceElement[resultSize];
        System.arraycopy(result, 0, resultTrimmed, 0, resultSize);
        // Returns the original array when no frame was dropped.
        if (resultSize < elements.length) {
          return resultTrimmed;
        } else {
          return elements;
        }
    }
  }

  @Override
  public void onProfileCompressed() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }

  @Override
  public void onResult(int responseCode, Object diagnosticCode) {
    String diagnosticString;
    switch (responseCode) {
      case 1:
        diagnosticString = "RESULT_INSTALL_SUCCESS";
        break;
      case 2:
        diagnosticString = "RESULT_ALREADY_INSTALLED";
        break;
      case 3:
        diagnosticString = "RESULT_UNSUPPORTED_ART_VERSION";
        break;
      case 4:
        diagnosticString = "RESULT_NOT_WRITABLE";
        break;
      case 5:
        diagnosticString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        break;
      case 6:
        diagnosticString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        break;
      case 7:
        diagnosticString = "RESULT_IO_EXCEPTION";
        break;
      case 8:
        diagnosticString = "RESULT_PARSE_EXCEPTION";
        break;
      case 10:
        diagnosticString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        break;
      case 11:
        diagnosticString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        break;
      default:
        // Codes not listed, such as 9, are logged with an empty message.
        diagnosticString = "";
        break;
    }
    // Codes 6, 7 and 8 are logged as errors with diagnosticCode as the throwable; every other code
    // is logged at debug level.
    switch (responseCode) {
      case 6:
      case 7:
      case 8:
        Log.e("ProfileInstaller", diagnosticString, (Throwable) diagnosticCode);
        break;
      default:
        Log.d("ProfileInstaller", diagnosticString);
        break;
    }
  }

  @Override
  public Object get() {
    return new SuppliedValue();
  }

  @Override
  public Object create(ComponentRegistry userdata) {
    return ComponentBuilder.create(userdata);
  }

  @Override
  public Object handleCorruption(CorruptionException throwable) {
    try {
      // Rethrows the corruption exception unchanged, so this method never returns a value.
      throw throwable;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void onCancelled(CancelCause cause) {
    // No Op
  }

  public static ArrayList toProtocolNames(List protocols) {
    ArrayList filtered = new ArrayList<>();
    Iterator iterator = protocols.iterator();
    while (iterator.hasNext()) {
      Object protocol = iterator.next();
      // HTTP_1_0 is dropped; every other protocol is kept in its original order.
      if ((HttpProtocol) protocol != HttpProtocol.HTTP_1_0) {
        filtered.add(protocol);
      }
    }
    ArrayList names = new ArrayList<>(CollectionUtils.sizeOrDefault(filtered, 10));
    for (HttpProtocol it : (ArrayList<HttpProtocol>) filtered) {
      names.add(it.protocolId);
    }
    return names;
  }

  public static byte[] encodeProtocols(List protocols) {
    ByteSink buffer = new ByteSink();
    Iterator iterator = toProtocolNames(protocols).iterator();
    while (iterator.hasNext()) {
      String protocol = (String) iterator.next();
      // Each name is preceded by one length byte, e.g. "ab" becomes 2, 'a', 'b'.
      buffer.writeByte(protocol.length());
      buffer.writeUtf8(protocol);
    }
    return buffer.readByteArray(buffer.size);
  }

  public static MediaFitMode parseMediaFit(JsonValue jsonValue) {
    Object obj;
    String requireString;
    try {
      requireString = jsonValue.requireString();
      // The match ignores case by lowercasing with Locale.ROOT, and the first entry whose value
      // equals the string wins. No match raises JsonException, which is rethrown unchecked, as is
      // any failure from requireString.
      requireString = requireString.toLowerCase(Locale.ROOT);
      requireString.getClass();
      EnumEntryList entries = MediaFitMode.entries;
      EntryIterator it = IteratorUtils.iterate(entries, entries);
      while (true) {
        if (it.hasNext()) {
          obj = it.next();
          MediaFitMode mode = (MediaFitMode) obj;
          if (mode.value.equals(requireString)) {
            break;
          }
        } else {obj = null; break;}
      }
      MediaFitMode mediaFit = (MediaFitMode) obj;
      if (mediaFit != null) return mediaFit;
      throw new JsonException(StringConcat.concat("Unknown MediaFit value: ", jsonValue), 0);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String toString() {
    switch (switchingField) {
      case 20:
        // Example: a hash of 255 gives "CreationExtras.Key@ff<" followed by the qualified class
        // name and ">".
        int hash = this.hashCode();
        CategoryFormatter.checkRadix(16);
        String valueString = Integer.toString(hash, 16);
        valueString.getClass();
        return PreferenceWriter.join("CreationExtras.Key@", valueString, "<", TypeFactoryHolder.factory.classOf(ExtrasValue.class).qualifiedName(), ">");
      default:
        return super.toString();
    }
  }

  @Override
  public ContentLoader build(ImaLoaderHolder registry) {
    // Wraps the registry's loader for Uri to ParcelFileDescriptor.
    return new DescriptorLoader(registry.getLoaderFor(Uri.class, ParcelFileDescriptor.class), (byte) 0);
  }

  /** Rethrows any throwable without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes this cast unchecked, so any throwable escapes without a throws clause; the
    // return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
