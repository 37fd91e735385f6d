/*
 * Connects the four views of the first station header layout to the fragment's fields, and later
 * clears them. bind looks up each required view by id in the source, casts it to the field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds the target until unbind
 * sets those same four fields back to null. The text passed with each lookup names the field, for
 * the error raised when a view is missing or has the wrong type.
 */
package de.calteto.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;

public class StationDetailsHeaderSubContent1Fragment$$ViewBinder<T extends StationDetailsHeaderSubContent1Fragment>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.imageView_stationAvatar, "field 'stationAvatarImageView'");
        target.stationAvatarImageView = finder.castView(view, R.id.imageView_stationAvatar, "field 'stationAvatarImageView'");
        view = finder.findRequiredView(source, R.id.textView_stationLocation, "field 'stationLocationTextView'");
        target.stationLocationTextView = finder.castView(view, R.id.textView_stationLocation, "field 'stationLocationTextView'");
        view = finder.findRequiredView(source, R.id.textView_contentDescription, "field 'stationContentDescriptionTextView'");
        target.stationContentDescriptionTextView = finder.castView(view, R.id.textView_contentDescription, "field 'stationContentDescriptionTextView'");
        view = finder.findRequiredView(source, R.id.textView_contentBitrate, "field 'stationBitRateTextView'");
        target.stationBitRateTextView = finder.castView(view, R.id.textView_contentBitrate, "field 'stationBitRateTextView'");
        return unbinder;
    }

    /**
     * Protected so that a subclass can return its own InnerUnbinder, one whose unbind(T) also
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends StationDetailsHeaderSubContent1Fragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second call throws instead of passing silently, because the first call sets target
            // to null after clearing the fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Clears exactly the four fields that bind assigns. Any field added to bind must also be
         * cleared here, or the fragment keeps a reference to that view.
         */
        protected void unbind(T target) {
            target.stationAvatarImageView = null;
            target.stationLocationTextView = null;
            target.stationContentDescriptionTextView = null;
            target.stationBitRateTextView = null;
        }
    }
}
