/*
 * Watches one text field of a date range picker and forwards what it parses into the range
 * selector's proposed start or end. The mode byte picks the side, and the same selector, validator
 * and both layouts are shared by the watchers of the two fields. After each change the selector
 * re-checks the pair as a whole, so one field's edit can change how both fields are validated.
 */
package unnamed;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateFormatTextWatcher;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;

public final class DateRangeFieldWatcher extends DateFormatTextWatcher {
    /**
     * Mode 0 drives the start date, and any other value drives the end date.
     */
    public final byte mode;
    public final RangeDateSelector selector;
    public final DateValidator validator;
    public final TextInputLayout endLayout;
    public final TextInputLayout startLayout;

    public DateRangeFieldWatcher(RangeDateSelector rangeDateSelector, String formatString, SimpleDateFormat simpleDateFormat, TextInputLayout textInputLayout, CalendarConstraints calendarConstraints, TextInputLayout startInputLayout, TextInputLayout endInputLayout, DateValidator dateValidator, byte mode) {
        this.mode = mode;
        this.selector = rangeDateSelector;
        this.startLayout = startInputLayout;
        this.endLayout = endInputLayout;
        this.validator = dateValidator;
        super(formatString, simpleDateFormat, textInputLayout, calendarConstraints);
    }

    @Override
    public final void onInvalidDate() {
        byte b = this.mode;
        DateValidator dateValidator = this.validator;
        TextInputLayout endInput = this.endLayout;
        TextInputLayout startInput = this.startLayout;
        RangeDateSelector rangeDateSelector = this.selector;
        switch (b) {
            case 0:
                // Setting the start to null means a range whose start was typed wrongly is not
                // kept with the old value.
                rangeDateSelector.proposedTextStart = null;
                rangeDateSelector.updateIfValidTextProposal(startInput, endInput, dateValidator);
                return;
            default:
                rangeDateSelector.proposedTextEnd = null;
                rangeDateSelector.updateIfValidTextProposal(startInput, endInput, dateValidator);
                return;
        }
    }

    @Override
    public final void onValidDate(Long date) {
        byte b = this.mode;
        DateValidator dateValidator = this.validator;
        TextInputLayout endInput = this.endLayout;
        TextInputLayout startInput = this.startLayout;
        RangeDateSelector rangeDateSelector = this.selector;
        switch (b) {
            case 0:
                rangeDateSelector.proposedTextStart = date;
                // Both layouts are passed so that the selector can show errors on either field,
                // not only on the one being edited.
                rangeDateSelector.updateIfValidTextProposal(startInput, endInput, dateValidator);
                return;
            default:
                rangeDateSelector.proposedTextEnd = date;
                rangeDateSelector.updateIfValidTextProposal(startInput, endInput, dateValidator);
                return;
        }
    }
}
