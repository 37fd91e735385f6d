package de.calteto.android.viewmodel.model;

import de.calteto.android.api.model.Section;

/**
 * Model class representing a section which
 * has no elements to display.
 * The main purpose of this model is to display an
 * arbitrary message like a hint for possible actions
 * to avoid an empty screen in cases in which the
 * actual content would not contain anything.
 *
 */
public class NoElementsSection extends Section {
    private final String mMessage;

    public NoElementsSection(String name, String message, long id) {
        super(name, id);
        mMessage = message;
    }

    public final String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        // The label reads "EmptySection" although this class is NoElementsSection; the output is
        // only the message with that prefix.
        return "EmptySection: " + mMessage;
    }

    @Override
    public int getNumberOfElements() {
        // Counts as one element so the message row is rendered instead of leaving the section
        // empty.
        return 1;
    }
}
