/*
 * When a load finishes, re-runs the shared text processor over a TextView's whole text and keeps
 * the selection. This happens only while the view and filter are still reachable, the filter is
 * still installed on the view and the view is attached. onLoaded moves the work onto the view's
 * handler by posting this runnable, and run does the reprocessing.
 */
package unnamed;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterReapplier extends LoadCallback implements Runnable {

    /**
     * Both references are weak, so a pending callback does not by itself keep the view or the
     * filter alive, and get() may return null.
     */
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public FilterReapplier(TextView textView, ProcessingInputFilter filter) {
        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(filter);
    }

    @Override
    public final void onLoaded() {
        TextView textView = (TextView) this.viewRef.get();
        if (textView != null) {
            Handler handler = textView.getHandler();
            // With no handler, nothing is posted and this load notification is dropped.
            if (handler != null) {
                handler.post(this);
            }
        }
    }

    @Override
    public final void run() {
        TextView textView = (TextView) this.viewRef.get();
        InputFilter inputFilter = (InputFilter) this.filterRef.get();
        // If either reference has been cleared, run ends without doing anything.
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                // Reprocess the text only while this filter is still installed on the view.
                for (int i = 0; i < filters.length; i++) {
                    // Filters are compared by identity, so an equal but different filter instance
                    // does not count.
                    if (filters[i] == inputFilter) {
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            TextProcessor processor = TextProcessor.getInstance();
                            int length;
                            // A null text is processed over the empty range 0 to 0.
                            if (text == null) {
                                length = 0;
                            } else {
                                // getClass() only null-checks the processor.
                                processor.getClass();
                                length = text.length();
                            }
                            CharSequence processed = processor.process(
                                    0,
                                    length,
                                    0,
                                    text);
                            // If the processor returns the same instance, nothing changed, and
                            // setText and the selection handling are skipped.
                            if (text == processed) {
                                return;
                            }
                            // The selection is read from the processed text before setText.
                            int selectionStart = Selection.getSelectionStart(processed);
                            int selectionEnd = Selection.getSelectionEnd(processed);
                            textView.setText(processed);
                            if (processed instanceof Spannable) {
                                Spannable spannable = (Spannable) processed;
                                // If both ends are valid, the range is restored. If only one is
                                // valid, it becomes a cursor at that end, so start 3 and end -1
                                // puts the cursor at 3. If neither is valid, the selection is left
                                // alone.
                                if (selectionStart < 0 || selectionEnd < 0) {
                                    if (selectionStart >= 0) {
                                        Selection.setSelection(spannable, selectionStart);
                                    } else if (selectionEnd >= 0) {
                                        Selection.setSelection(spannable, selectionEnd);
                                    }
                                } else {
                                    Selection.setSelection(spannable, selectionStart, selectionEnd);
                                }
                            }
                        }
                        // Returns after the first matching filter, whether or not the view was
                        // attached.
                        return;
                    }
                }
            }
        }
    }
}
