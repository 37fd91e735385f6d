/*
 * Applies one of many conversions to its single argument, chosen by the kind byte set at
 * construction. Kinds 0 to 2 read a favorite id; 3 to 17, 19 and 22 to 25 forward to library or
 * helper functions; 18 joins two groups of a PatternMatch into a dotted string; 20 routes an
 * Airship deep link; 21 builds a TimedAction from a list; and 26 to 28 map a DownloadState to one
 * of two integers. Any other kind, including negative byte values, treats the argument as a
 * PendingOperation. Every branch casts without checking, so a kind paired with the wrong input
 * fails with ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.urbanairship.Airship;
import com.urbanairship.UALog;
import com.urbanairship.actions.DeepLinkAction;

import de.calteto.android.appbase.ui.views.buttons.DownloadButton;
import de.calteto.android.base.models.EpisodeBookmarkUserData;
import de.calteto.android.base.models.FavoriteUserData;

import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.DoubleReceivePluginKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.http.URLBuilder;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlinx.datetime.format.DateTimeComponents;
import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer;

public final class ResultConverter implements Action {
    public final byte kind;

    /**
     * kind never changes after construction, so each instance always takes the same branch.
     */
    public ResultConverter(byte kind) {
        this.kind = kind;
    }

    @Override 
    public final Object invoke(Object input) {
        byte currentKind = this.kind;
        byte dispatchIndex = currentKind;
        
        // Kinds 1 and 2 are identical; kind 0 differs only in expecting EpisodeBookmarkUserData.
        if (dispatchIndex == 0) {
            return ((EpisodeBookmarkUserData) input).getFavoriteId();
        }
        if (dispatchIndex == 1) {
            return ((FavoriteUserData) input).getFavoriteId();
        }
        if (dispatchIndex == 2) {
            return ((FavoriteUserData) input).getFavoriteId();
        }
        // Kinds 3 to 17 all cast to DateTimeFormatBuilder.WithDateTimeComponents and differ only
        // in which one-letter DateTimeComponents.Formats method receives the argument. The letters
        // do not follow kind order, so check this table before renumbering.
        if (dispatchIndex == 3) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.g(container);
        }
        if (dispatchIndex == 4) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.h(container);
        }
        if (dispatchIndex == 5) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.m(container);
        }
        if (dispatchIndex == 6) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.f(container);
        }
        if (dispatchIndex == 7) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.d(container);
        }
        if (dispatchIndex == 8) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.c(container);
        }
        if (dispatchIndex == 9) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.b(container);
        }
        if (dispatchIndex == 10) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.i(container);
        }
        if (dispatchIndex == 11) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.n(container);
        }
        if (dispatchIndex == 12) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.o(container);
        }
        if (dispatchIndex == 13) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.k(container);
        }
        if (dispatchIndex == 14) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.a(container);
        }
        if (dispatchIndex == 15) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.l(container);
        }
        if (dispatchIndex == 16) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.e(container);
        }
        if (dispatchIndex == 17) {
            DateTimeFormatBuilder.WithDateTimeComponents container = (DateTimeFormatBuilder.WithDateTimeComponents) input;
            return DateTimeComponents.Formats.j(container);
        }
        if (dispatchIndex == 18) {
            // The result is group 1, a dot, then the adjusted group 2. For example, groups "7" and
            // "42" give "7.420", and a group 2 of "12345" gives "7.123".
            PatternMatch expirationDate = (PatternMatch) input;
            expirationDate.getClass();
            GroupList components = (GroupList) expirationDate.getGroups();
            String rawMonth = (String) components.get(2);
            
            // Cut or zero-pad the second group to exactly three characters
            String formattedMonth = rawMonth;
            int targetLength = 3;
            
            // A group of length 3 keeps all its characters, and a longer one keeps only its first
            // three. A null group throws NullPointerException at length().
            if (targetLength <= rawMonth.length()) {
                String trimmed = rawMonth;
                formattedMonth = trimmed.substring(0, targetLength);
            } else {
                StringBuilder builder = new StringBuilder(targetLength);
                builder.append((CharSequence) rawMonth);
                
                int padLength;
                padLength = targetLength - rawMonth.length();
                // This branch runs only when the group is shorter than 3, so padLength is 1 to 3
                // and the loop always runs. For "4", padLength is 2 and zeros are appended at
                // startIdx 1 and 2, giving "400"; an empty group becomes "000".
                int startIdx = 1;
                
                boolean condition = startIdx <= padLength;
                if (condition != false) {
                    do {
                        builder.append('0');
                        if (startIdx == padLength) break;
                        startIdx++;
                    } while (true);
                }
                formattedMonth = builder.toString();
            }
            
            components = (GroupList) expirationDate.getGroups();
            // Group 1 is appended as an Object, so a null group appears as the text "null".
            Object year = components.get(1);
            
            StringBuilder finalBuilder = new StringBuilder();
            finalBuilder.append(year).append(".").append(formattedMonth);
            return finalBuilder.toString();
        }
        if (dispatchIndex == 19) {
            ag1 builder = (ag1) input;
            return DayBasedDateTimeUnitSerializer.a(builder);
        }
        // Kind 20 returns a Boolean for a link string. A scheme other than "uairship" defers to
        // deepLinkListener and yields FALSE when there is no listener or it declines. For
        // "uairship", every path that completes returns TRUE.
        if (dispatchIndex == 20) {
            String urlStr = (String) input;
            Set action = DeepLinkAction.c;
            Object uriTarget = Uri.parse(urlStr);
            
            urlStr.getClass();
            Airship.a.getClass();
            
            AirshipRuntime airshipInstance = Airship.l();
            // context is the Application taken from the runtime, and both intents below are
            // started from it with the same flag added.
            Application context = airshipInstance.application;
            
            if (!PayloadUtils.objectsEqual(((Uri) uriTarget).getScheme(), "uairship")) {
                EpisodeQueryProvider deepLinkProvider = airshipInstance.deepLinkListener;
                if (deepLinkProvider == null || !deepLinkProvider.onDeepLink(urlStr)) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
            
            String authority = ((Uri) uriTarget).getEncodedAuthority();
            boolean matchedAuthority = false;
            
            if (authority != null) {
                // The hash is only a quick first test; equals still confirms the authority,
                // because different strings can share a hash code. A null authority, or one
                // matching neither string, falls through to the listener below.
                int hash = authority.hashCode();
                if (hash == 1231505537) {
                    if (authority.equals("app_settings")) {
                        // Opens the application details settings screen for this app's own
                        // package, using the context's package name.
                        Uri settingsUri = Uri.fromParts("package", context.getPackageName(), null);
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", settingsUri);
                        intent.addFlags(268435456);
                        context.startActivity(intent);
                        matchedAuthority = true;
                    }
                    
                    if (matchedAuthority) return Boolean.TRUE;
                }
                else if (hash == 1842542915) {
                    if (authority.equals("app_store")) {
                        // The store intent is built from the runtime's platform and config
                        // options.
                        Intent intent = Preconditions2.createStoreIntent(context, airshipInstance.getPlatformInfo().getPlatform(), airshipInstance.getConfigOptions());
                        intent.addFlags(268435456);
                        context.startActivity(intent);
                        matchedAuthority = true;
                    }
                    
                    if (matchedAuthority) return Boolean.TRUE;
                }
            }
                
            Iterable registrations = (Iterable) airshipInstance.deepLinkHandlers.getValue();
            
            Iterator iterator = registrations.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                BaseRegistration reg = (BaseRegistration) element;
                reg.getClass();
            }
            
            EpisodeQueryProvider finalProvider = airshipInstance.deepLinkListener;
            // Here an unhandled link is only logged as a warning; the method still returns TRUE.
            boolean handled = finalProvider != null && finalProvider.onDeepLink(urlStr);
            
            if (!handled) {
                UALog.w("Airship deep link not handled: %s", urlStr);
            }
            
            return Boolean.TRUE;
        }
        if (dispatchIndex == 21) {
            // Element 0 must be an Integer and element 1 a Float. A null element throws
            // NullPointerException from getClass, and a standard list shorter than two throws
            // IndexOutOfBoundsException from get. The list itself is passed to ListLambda with
            // byte 2.
            List elements = (List) input;
            Object key = TimedAction.DEFAULT;
            
            Object intObj = elements.get(0);
            intObj.getClass();
            int firstIntKey = ((Integer) intObj).intValue();
            
            Object floatObj = elements.get(1);
            floatObj.getClass();
            float secondData = ((Float) floatObj).floatValue();
            
            ListLambda lambda = new ListLambda(elements, (byte) 2);
            
            return new TimedAction(firstIntKey, secondData, lambda);
        }
        if (dispatchIndex == 22) {
            // Kinds 22, 24 and 25 each hand a ktor builder to the matching library helper; kind 23
            // passes its input to FlowKt2.from with no cast.
            URLBuilder urlBuilder = (URLBuilder) input;
            return DefaultRequest.DefaultRequestBuilder.a(urlBuilder);
        }
        if (dispatchIndex == 23) {
            return FlowKt2.from(input);
        }
        if (dispatchIndex == 24) {
            ClientPluginBuilder pluginBuilder = (ClientPluginBuilder) input;
            return DoubleReceivePluginKt.a(pluginBuilder);
        }
        if (dispatchIndex == 25) {
            ClientPluginBuilder pluginBuilder2 = (ClientPluginBuilder) input;
            return DoubleReceivePluginKt.c(pluginBuilder2);
        }
        if (dispatchIndex == 26) {
            // Kinds 26 to 28 follow one pattern: the state's ordinal indexes
            // DownloadStateMappings.$EnumSwitchMapping$0, an entry of 1 selects the first
            // constant, and any other entry selects the second.
            DownloadState state = (DownloadState) input;
            int downloading = DownloadButton.DEFAULT_PROGRESS;
            state.getClass();
            int[] mapping = DownloadStateMappings.$EnumSwitchMapping$0;
            int mappingIndex = state.ordinal();
            
            if (mapping[mappingIndex] == 1) {
                return Integer.valueOf(2131231082);
            }
            return Integer.valueOf(2131231078);
        }
        if (dispatchIndex == 27) {
            DownloadState state2 = (DownloadState) input;
            int pending = DownloadButton.DEFAULT_PROGRESS;
            state2.getClass();
            int[] mapping2 = DownloadStateMappings.$EnumSwitchMapping$0;
            
            if (mapping2[state2.ordinal()] == 1) {
                return Integer.valueOf(2131231081);
            }
            return Integer.valueOf(2131231080);
        }
        if (dispatchIndex == 28) {
            DownloadState state3 = (DownloadState) input;
            int progress = DownloadButton.DEFAULT_PROGRESS;
            state3.getClass();
            int[] mapping3 = DownloadStateMappings.$EnumSwitchMapping$0;
            
            if (mapping3[state3.ordinal()] == 1) {
                return Integer.valueOf(2131231084);
            }
            return Integer.valueOf(2131231083);
        }
        
        // Fallback for kinds 29 and above and for negative bytes. A null operation throws
        // NullPointerException from getClass.
        PendingOperation operation = (PendingOperation) input;
        operation.getClass();
        return CoroutineLauncher.resolve(operation);
    }
}
