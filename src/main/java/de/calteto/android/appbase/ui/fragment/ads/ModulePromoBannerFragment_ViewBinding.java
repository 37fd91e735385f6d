/*
 * Binds the promo banner view from a fragment's root view into
 * ModulePromoBannerFragment.mPromoBanner and clears it again on unbind. The binding keeps the
 * fragment as its target until then, and unbinding twice throws IllegalStateException.
 */
package de.calteto.android.appbase.ui.fragment.ads;

import android.view.View;

import butterknife.Unbinder;

import de.calteto.android.appbase.R;
import de.calteto.android.appbase.ui.views.promobanner.PromoBanner;

import j.b.c;

/**
 * Specialized ViewBinding for {@link ModulePromoBannerFragment}.
 */
public class ModulePromoBannerFragment_ViewBinding implements Unbinder {

    public ModulePromoBannerFragment target;

    public ModulePromoBannerFragment_ViewBinding(ModulePromoBannerFragment target, View source) {
        this.target = target;

        target.mPromoBanner = c.a(c.b(source, R.id.promo_banner_module, "field 'mPromoBanner'"), R.id.promo_banner_module, "field 'mPromoBanner'", PromoBanner.class);
    }

    @Override
    public void unbind() {
        ModulePromoBannerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the field, so the null check above catches any repeated
        // call.
        this.target = null;

        target.mPromoBanner = null;
    }
}
