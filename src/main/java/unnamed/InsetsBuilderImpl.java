/*
 * Collects inset values into a platform WindowInsets.Builder and turns the result into a
 * Preferences object. Each callback converts one InsetsValue to platform insets and passes it to a
 * single builder setter. buildConsumer then builds the insets, wraps them, and copies the
 * inherited inset array and both rect lists onto the wrapper's impl.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsBuilderImpl
extends InsetsConsumer {
    public final WindowInsets.Builder builder;

    public InsetsBuilderImpl() {
        this.builder = InsetsBuilders.create();
    }

    public InsetsBuilderImpl(Preferences preferences) {
        super(preferences);
        WindowInsets windowInsets = preferences.toWindowInsets();
        // Seeds the builder from the existing insets when the source converts to non-null
        // WindowInsets; otherwise the builder starts empty.
        this.builder = windowInsets != null ? InsetsBuilders.from(windowInsets) : InsetsBuilders.create();
    }

    @Override
    public Preferences buildConsumer() {
        // applyInsetsTo runs before build() so that whatever it applies is included. The result's
        // root window insets are then cleared.
        this.applyInsetsTo();
        Preferences preferences = Preferences.fromWindowInsets(this.builder.build(), null);
        InsetsValue[] insetsValueArray = this.insetsSet;
        InsetsImpl insetsImpl = preferences.impl;
        insetsImpl.setOverriddenInsets(insetsValueArray);
        insetsImpl.setRootWindowInsets(null);
        insetsImpl.setPrimaryRects(this.primaryRects);
        insetsImpl.setSecondaryRects(this.secondaryRects);
        return preferences;
    }

    @Override
    public void onEndInset(InsetsValue insetsValue) {
        this.builder.setSystemGestureInsets(insetsValue.toPlatformInsets());
    }

    @Override
    public void onStartInset(InsetsValue insetsValue) {
        this.builder.setMandatorySystemGestureInsets(insetsValue.toPlatformInsets());
    }

    @Override
    public void onSystemInset(InsetsValue insetsValue) {
        this.builder.setSystemWindowInsets(insetsValue.toPlatformInsets());
    }

    @Override
    public void onTopInset(InsetsValue insetsValue) {
        this.builder.setTappableElementInsets(insetsValue.toPlatformInsets());
    }

    @Override
    public void setStableInset(InsetsValue insetsValue) {
        this.builder.setStableInsets(insetsValue.toPlatformInsets());
    }
}
