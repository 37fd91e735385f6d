/*
 * TextWatcher that keeps a TextInputLayout in step with the EditText it wraps, and only
 * afterTextChanged does any work. After each edit it calls layout methods, two of them only when
 * the layout's flags are set. It then compares the EditText's line count with the count recorded
 * at the previous change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputWatcher implements TextWatcher {

    public final TextInputLayout layout;
    public final EditText editText;
    public int lastLineCount;

    public TextInputWatcher(TextInputLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
        // Seeded here so that the first edit compares against the starting line count.
        this.lastLineCount = editText.getLineCount();
    }

    @Override
    public final void afterTextChanged(Editable s) {
        layout.w(!layout.l1, false);
        if(layout.V) {
            layout.p(s);
        }
        if(layout.g0) {
            layout.x(s);
        }

        EditText v = editText;
        int currentLineCount = v.getLineCount();

        int previousLineCount = this.lastLineCount;
        if(currentLineCount != previousLineCount) {
            // restore the layout's minimum height when lines were removed
            if(currentLineCount < previousLineCount) {
                int minHeight = v.getMinimumHeight();
                int layoutMinHeight = layout.e1;

                if(minHeight != layoutMinHeight) {
                    v.setMinimumHeight(layoutMinHeight);
                }
            }

            this.lastLineCount = currentLineCount;
        }
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
