/*
 * A Compose composable that launches a side effect while the overlay is enabled or expanded.
 * renderOverlay runs inside a restart group. On first composition it remembers a state cell
 * holding null and passes that cell to an OverlayEffect, which is launched keyed on this overlay.
 * The two StateCell flags are read during composition and decide whether the effect branch or an
 * empty branch is emitted.
 */
package unnamed;

public final class ComposeOverlay {

    /**
     * Backing vector for pending animated float states; its initial array has 16 slots.
     */
    public final ObjectVector pendingTasks = new ObjectVector(new AnimatedFloatState[16]);

    public final StateCell isExpanded = androidx.compose.runtime.e.e(false);
    public long lastTimestamp = Long.MIN_VALUE;
    public final StateCell isEnabled = androidx.compose.runtime.e.e(true);

    public final void renderOverlay(final int i, SlotComposer composer) {
        composer.startRestartGroup(-318043801);
        // Adds a changed (4) or unchanged (2) marker for this overlay to the incoming flags.
        // shouldExecute can then skip the body when nothing changed.
        int c = (composer.changed(this) ? 4 : 2) | i;
        if (composer.shouldExecute(c & 1, (c & 3) != 2)) {
            // On first composition the remembered slot holds the empty marker, so a null-holding
            // state is created once and kept across recompositions.
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.empty;
            if (remembered == empty) {
                remembered = androidx.compose.runtime.e.e(null);
                composer.updateRememberedValue(remembered);
            }
            final StateCell mutableState = (StateCell) remembered;
            // The effect is active while either flag is true. Reading both states here means a
            // change to either one recomposes this scope.
            if (((Boolean) isEnabled.getValue()).booleanValue()
                    || ((Boolean) isExpanded.getValue()).booleanValue()) {
                composer.startReplaceGroup(-144841960);
                boolean h = composer.changed(this);
                Object remembered2 = composer.rememberedValue();
                // The effect block is rebuilt only on first composition or when this overlay
                // instance has changed. Otherwise the remembered block is reused.
                if (h || remembered2 == empty) {
                    remembered2 = new OverlayEffect(mutableState, this, null, (byte) 5);
                    composer.updateRememberedValue(remembered2);
                }

                EffectHandler.launchEffect((SuspendBlock) remembered2, composer, this);
                composer.endGroup(false);
            } else {
                // Opens and closes an empty group under a different key, so the disabled branch
                // takes a distinct group from the effect branch.
                composer.startReplaceGroup(-143455237);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater tv = composer.endRestartGroup();
        if (tv != null) {
            // Registers an UpdateBlock that carries the same flags i and this overlay, so a
            // restart re-enters with the original arguments.
            tv.block = new UpdateBlock((byte) 10, i, this);
        }
    }
}
