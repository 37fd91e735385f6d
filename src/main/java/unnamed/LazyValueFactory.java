/*
 * Supplies one of a fixed set of values, chosen by the kind byte given at construction. Each call
 * to invoke switches on kind. Some cases return shared singletons or default objects, some return
 * fixed message text, and some delegate to library factory methods. One case returns null and two
 * throw IllegalStateException. Only kind is stored. Case 5 builds a new DrawOwner on each call,
 * while the singleton cases hand back the same shared object.
 */
package unnamed;

import com.sourcepoint.cmplibrary.core.nativemessage.MessageComponents;
import com.sourcepoint.cmplibrary.legacy.LegacyMetaData;
import com.sourcepoint.mobile_core.network.requests.MessagesRequest;
import com.sourcepoint.mobile_core.network.responses.MessageWithCategorySubCategory;

import io.ktor.client.plugins.logging.LoggerJvmKt;

import kotlinx.datetime.format.LocalDateFormatKt;
import kotlinx.datetime.format.LocalDateTimeFormatKt;
import kotlinx.datetime.format.LocalTimeFormatKt;

public final class LazyValueFactory implements ComposeLambda2 {
    /**
     * Values 0 to 28 have their own cases; every other byte value, negatives included, reaches the
     * default branch.
     */
    public final byte kind;

    public LazyValueFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DefaultOptions.DEFAULT;
            case 1:
                return DefaultSettings.DEFAULT;
            case 2:
                return DefaultParameters.DEFAULT;
            case 3:
                return DefaultConfiguration.DEFAULT;
            case 4:
                return "Dismissed already called!";
            case 5:
                // A new DrawOwner with argument 3 is created on every call, so two calls never
                // return the same instance.
                return new DrawOwner(3);
            case 6:
            // Kinds 6 and 7 share this branch and return identical text.
            case 7:
                return "LegacyInAppMessageManager - Unable to create in-app message from push payload";
            case 8:
                return LegacyMetaData.USNAT.a();
            case 9:
                // Kind 9 is the only case that yields null, so callers using it must handle a null
                // result.
                return null;
            case 10:
                return SharedState.INSTANCE;
            case 11:
                return SharedHandler.INSTANCE;
            case 12:
                return LocalDateFormatKt.d();
            case 13:
                return LocalDateFormatKt.a();
            case 14:
                return LocalDateTimeFormatKt.b();
            case 15:
                // Kinds 15 and 17 never return a value; invoking them always throws.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 16:
                {
                    // reads the local before handing out the default typography
                    LocalKey local = TypographyLocals.LOCAL;
                    return Typography.DEFAULT;
                }
            case 17:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 18:
                return LocalTimeFormatKt.e();
            case 19:
                return LoggerJvmKt.a();
            case 20:
                return "Failed to get activity info";
            case 21:
                return "Failed to get application info";
            case 22:
                return Boolean.FALSE;
            case 23:
                return SharedRegistry.INSTANCE;
            case 24:
                return MessageComponents.b();
            case 25:
                return MessageComponents.a();
            case 26:
                return MessageWithCategorySubCategory.a();
            case 27:
                return MessageWithCategorySubCategory.b();
            case 28:
                return MessagesRequest.Body.a();
            // Handles kind 29 and any unlisted value; for example, kind 40 or kind -1 also returns
            // MessagesRequest.Body.b().
            default:
                return MessagesRequest.Body.b();
        }
    }
}
