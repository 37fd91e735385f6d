/*
 * Switches emoji processing on a TextView on or off. It does this by wrapping or unwrapping the
 * view's transformation method and by adding or removing an emoji input filter. The enabled flag
 * starts true and is the single state that wrapTransformation and applyInputFilters consult.
 * setPressable changes that flag and then reapplies both to the view.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiInputTextHelper extends MiscUtils {
    public final TextView textView;
    public boolean enabled;
    public final EmojiInputFilter filter;

    public EmojiInputTextHelper(final TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.filter = new EmojiInputFilter(textView);
    }

    @Override
    public final boolean isTouchEnabled() {
        return this.enabled;
    }

    /**
     * Only a true argument reapplies the transformation for the current enabled state; false
     * leaves the view untouched.
     */
    @Override
    public final void setHoverable(final boolean b) {
        if (b) {
            this.textView.setTransformationMethod(this.wrapTransformation(this.textView.getTransformationMethod()));
        }
    }

    @Override
    public final void setPressable(final boolean enabled) {
        // The flag is stored before the view is updated because both helpers below read it.
        this.enabled = enabled;
        this.textView.setTransformationMethod(this.wrapTransformation(this.textView.getTransformationMethod()));
        this.textView.setFilters(this.applyInputFilters(this.textView.getFilters()));
    }

    /**
     * While enabled, an existing emoji transformation is kept as it is, so wrapping is never
     * doubled, and a password transformation is left unwrapped. Any other method, null included,
     * gets an emoji wrapper. While disabled, an emoji wrapper is replaced by its delegate.
     */
    @Override
    public final TransformationMethod wrapTransformation(final TransformationMethod transformationMethod) {
        TransformationMethod transformationMethod2;
        if (this.enabled) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                transformationMethod2 = transformationMethod;
            }
            else if (transformationMethod instanceof PasswordTransformationMethod) {
                transformationMethod2 = transformationMethod;
            }
            else {
                transformationMethod2 = new EmojiTransformationMethod(transformationMethod);
            }
        }
        else if (transformationMethod instanceof EmojiTransformationMethod) {
            transformationMethod2 = ((EmojiTransformationMethod)transformationMethod).delegate;
        }
        else {
            transformationMethod2 = transformationMethod;
        }
        return transformationMethod2;
    }

    @Override
    public final InputFilter[] applyInputFilters(final InputFilter[] contents) {
        // Disabling removes every EmojiInputFilter, not only this helper's own, and keeps the
        // others in order. With none present, the same array is returned. Example: [A, E, B]
        // becomes [A, B].
        if (!this.enabled) {
            final SparseArray sparseArray = new SparseArray(1);
            for (int i = 0; i < contents.length; ++i) {
                final InputFilter inputFilter = contents[i];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i, (Object)inputFilter);
                }
            }
            if (sparseArray.size() == 0) {
                return contents;
            }
            final int length = contents.length;
            final InputFilter[] contents2 = new InputFilter[contents.length - sparseArray.size()];
            int n = 0;
            for (int j = 0; j < length; ++j) {
                if (sparseArray.indexOfKey(j) < 0) {
                    contents2[n] = contents[j];
                    ++n;
                }
            }
            return contents2;
        }
        final int length2 = contents.length;
        // Enabling looks for this helper's own filter by identity; if absent, it is appended last,
        // so [A] becomes [A, filter].
        for (int k = 0; k < length2; ++k) {
            if (contents[k] == this.filter) {
                return contents;
            }
        }
        final InputFilter[] contents3 = new InputFilter[contents.length + 1];
        System.arraycopy(contents, 0, contents3, 0, length2);
        contents3[length2] = this.filter;
        return contents3;
    }
}
