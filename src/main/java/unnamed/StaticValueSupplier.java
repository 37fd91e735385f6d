/*
 * Supplies, on each invoke, a value chosen by the kind byte fixed at construction. The values are
 * log message strings about story page changes, media readiness and remote-data refresh, or a
 * refresh PageInsertEvent, or a MeasuredPath. Others are shared helper and consent or preference
 * objects from static accessors, services taken from Airship, or lists built from lazily loaded
 * entries. New objects are created on each call except where a static value or an Airship-held
 * instance is returned.
 */
package unnamed;

import android.app.Application;
import android.graphics.PathMeasure;

import com.sourcepoint.mobile_core.models.consents.PreferencesConsent;
import com.sourcepoint.mobile_core.network.responses.PreferencesChoiceResponse;
import com.urbanairship.Airship;
import com.urbanairship.actions.PromptPermissionAction;
import com.urbanairship.actions.RateAppAction;
import com.urbanairship.actions.tags.RemoveTagsAction;
import com.syneno.networking.models.response.ResponsePayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class StaticValueSupplier implements LazyInvokable {
    public final byte kind;

    public StaticValueSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 have their own case. Every other value, negative bytes included, falls to
        // default and returns ResponsePayload.b().
        switch (this.kind) {
            case 0:
                return "Page change: pausing timers (media loading)";
            case 1:
                return "Page change: resuming story";
            case 2:
                return "Page change: deferring to automated pause/resume actions";
            case 3:
                return "Media ready: restarting timers";
            case 4:
                return "Current display time is less than start time.";
            case 5: {
                // Builds a single page chunk at position 0 and wraps it in a REFRESH insert event,
                // with both int arguments 0 and no trailing argument.
                List pages = CollectionUtils2.listOf(new PageChunk(0, LAST_START_MARKERS.INSTANCE));
                SourceStates states = SourceStates.DEFAULT;
                // getClass throws NullPointerException if DEFAULT is null, so the event never
                // receives a null states object.
                states.getClass();
                return new PageInsertEvent(LoadKind.REFRESH, pages, 0, 0, states, null);
            }
            case 6:
                return new MeasuredPath(new PathMeasure());
            case 7:
                // Kind 7 yields null, so callers must accept a null result.
                return null;
            case 8:
                return ApiAvailabilityHelper.SHARED;
            case 9:
                return PreferencesChoiceResponse.b();
            case 10:
                return PreferencesChoiceResponse.a();
            case 11:
                return PreferencesConsent.a();
            case 12:
                return PreferencesConsent.b();
            case 13:
                return PreferencesConsent.PreferencesStatus.b();
            case 14:
                return PreferencesConsent.PreferencesStatus.a();
            case 15:
                return PreferencesConsent.PreferencesSubType.a();
            case 16:
                return "Failed to parse features";
            case 17: {
                // Reading the action's static set triggers that class's initialization before
                // Airship is used.
                Set set = PromptPermissionAction.c;
                Airship.a.getClass();
                PermissionsManager permissionsManager = Airship.l().k;
                // A missing permissions manager is reported through throwUninitialized with the
                // field name rather than returned as null.
                if (permissionsManager != null) {
                    return permissionsManager;
                }
                ObjectsUtil.throwUninitialized("permissionsManager");
                throw null;
            }
            case 18: {
                Set set = RateAppAction.b;
                Application app = Airship.b();
                AirshipSettings config = Airship.e();
                Airship.a.getClass();
                return Checks.build(app, config, Airship.l().b());
            }
            case 19: {
                Set set = RateAppAction.b;
                return Airship.b();
            }
            case 20: {
                // Sorts the primary lazy list with ordering 9, then builds one carrier per entry.
                // Each carrier gets its own ValueInterceptor and the class reference for
                // RegisteredType, so the result has as many elements as the list.
                List values = (List) LazyLists.primary.getValue();
                List sorted = ArrayUtils.sortedWith(new EntryOrdering((byte) 9), values);
                ArrayList carriers = new ArrayList();
                int size = sorted.size();
                int i = 0;
                while (i < size) {
                    ((ListEntry) sorted.get(i)).getClass();
                    ValueInterceptor interceptor = new ValueInterceptor(new InterceptorLambdas((byte) 19));
                    KotlinClassRef type = ReflectionHolder.factory.classFor(RegisteredType.class);
                    carriers.add(new CarrierInfo(interceptor, type));
                    i++;
                }
                return carriers;
            }
            case 21: {
                List values = (List) LazyLists.secondary.getValue();
                List sorted = ArrayUtils.sortedWith(new EntryOrdering((byte) 10), values);
                ArrayList emptyResult = new ArrayList();
                ArrayList result = null;
                // An empty sorted list yields a new empty ArrayList. Otherwise the first entry is
                // null-checked, SharedRegistry.getInstance() is called, and the result stays null.
                if (sorted.size() <= 0) {
                    result = emptyResult;
                } else {
                    sorted.get(0).getClass();
                    SharedRegistry.getInstance();
                }
                return result;
            }
            case 22:
                return "Received a 304 without a previous refresh state";
            case 23:
                return "Attempting to refresh remote data.";
            case 24:
                return "Refresh skipped since privacy features are disabled.";
            case 25: {
                Set set = RemoveTagsAction.e;
                PushRegistration pushRegistration = Airship.c();
                // Push-registration and contact-registry subscriptions share SubscriptionHolder,
                // told apart by the byte 0 or 1 in cases 26 and 27.
                return new PendingSetUpdater(pushRegistration);
            }
            case 26: {
                Set set = RemoveTagsAction.e;
                PushRegistration pushRegistration = Airship.c();
                return new SubscriptionHolder(pushRegistration, (byte) 0);
            }
            case 27: {
                Set set = RemoveTagsAction.e;
                ContactRegistry contactRegistry = Airship.d();
                return new SubscriptionHolder(contactRegistry, (byte) 1);
            }
            case 28:
                return ResponsePayload.a();
            default:
                return ResponsePayload.b();
        }
    }
}
