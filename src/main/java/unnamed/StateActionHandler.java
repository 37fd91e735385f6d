/*
 * Flow collector whose behavior is fixed by mode. Mode 0 receives PlayerHolder values and writes
 * each into the owner's settings state. Every other mode receives SettingsState values and turns
 * each into a FieldChange report. After that report, if the form field has a form-input handler,
 * it also sends a FORM_INPUT event to the owner. Both paths return Unit without suspending.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.Collections;

public final class StateActionHandler implements FlowCollector3 {
    public final byte mode;

    public final SettingsStateOwner owner;

    @Override
    public final Object emit(Object value, Continuation continuation) {

        final Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                PlayerHolder it = (PlayerHolder) value;
                // Retry loop: reread the state, build a copy carrying it.value, and try again if
                // another writer changed the state in between, so no concurrent update is lost.
                for (;;) {

                    MutableState stateFlow = this.owner.stateStore.state;

                    Object obj = stateFlow.getValue();
                    SettingsState updated = SettingsState.copy((SettingsState) obj, null, it.value, 3);
                    if (stateFlow.compareAndSet(obj, updated)) {
                        break;
                    }
                }
                return unit;
            default:
                JsonValue eventValue = null;
                SettingsState state = (SettingsState) value;
                SuspendFunction suspendFunction = this.owner.reporter;
                FormFieldModel model = this.owner.model;
                String str = state.identifier;
                StateValue settings = state.stateValue;
                JsonValue currentValue = (settings != null) ? settings.value : null;
                // With no stateValue, b becomes JsonValue.NULL, so the required check below treats
                // a missing value as null, while currentValue in the event stays null.
                JsonValue b = (settings != null) ? settings.value : JsonValue.NULL;
                b.getClass();
                AttributeName attributeName = ((FormFieldInfo) model).attributeName;
                JsonValue c = (settings != null) ? settings.attributeValue : null;
                InstantResult result;
                if (b.isNull() && ((FormFieldInfo) model).validation.isRequired) {
                    result = new InstantResult((InboxMessageBundle) null);
                } else {
                    // The attribute map holds one entry only when both the attribute name and
                    // attributeValue are present; otherwise it is null.
                    InboxMessageBundle bundle = new InboxMessageBundle(b, null, (attributeName == null || c == null) ? null : Collections.singletonMap(attributeName, c));
                    result = new InstantResult(bundle);
                }
                FieldChange event = new FieldChange(str, currentValue, result);
                // Reporting happens before the form-input event below.
                suspendFunction.report(event, this.owner.layoutState.reportingContext);
                if(SnackbarFactory.hasFormInputHandler(((FormFieldInfo) model).properties.getEventHandlers())) {
                    if(settings != null) {
                        eventValue = settings.value;
                    }
                    this.owner.onEvent(EventType.FORM_INPUT, eventValue);
                }
                return unit;
        }
    }

    public StateActionHandler(SettingsStateOwner owner, byte mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }
}
