/*
 * Binds the long-description and station-name views of the second header layout to the fragment's
 * fields, and clears them on unbind. bind finds each required view by id, casts it to the field's
 * type and assigns it, then returns an InnerUnbinder holding the target. Its unbind sets the same
 * two fields to null and drops the target, so it can be called only once.
 */
package de.calteto.android.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import de.calteto.android.R;

public class StationDetailsHeaderSubContent2Fragment$$ViewBinder<T extends StationDetailsHeaderSubContent2Fragment>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The field tvDescription is bound from the view with id tvLongDescription, so here the
        // field name and the id differ.
        view = finder.findRequiredView(source, R.id.tvLongDescription, "field 'tvDescription'");
        target.tvDescription = finder.castView(view, R.id.tvLongDescription, "field 'tvDescription'");
        view = finder.findRequiredView(source, R.id.tvStationName, "field 'tvStationName'");
        target.tvStationName = finder.castView(view, R.id.tvStationName, "field 'tvStationName'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends StationDetailsHeaderSubContent2Fragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // Throws on a repeated call, since the first call has already set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.tvDescription = null;
            target.tvStationName = null;
        }
    }
}
