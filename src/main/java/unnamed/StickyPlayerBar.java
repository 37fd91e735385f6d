/*
 * Draws the sticky mini-player bar with Compose: a swipeable, rounded, gradient box holding a
 * background layer and a column. The column contains a row of artwork, title and play button, plus
 * a progress bar for podcasts. StickyPlayerBarForFragment collects the fragment's player state,
 * progress and colors and passes them to StickyPlayerBarContent. That function rebuilds only when
 * its change flags require it, and it registers a restarter so the runtime can recompose it alone.
 */
package unnamed;

import android.net.Uri;

import de.calteto.android.appbase.ui.fragment.StickyPlayerFragment;
import de.calteto.android.base.consts.PlayableType;
import de.calteto.android.base.models.DecoratedItem;
import de.calteto.android.base.models.Streamable;

import java.util.Arrays;

public abstract class StickyPlayerBar {
    // Gradient stops for the bar background
    public static final Pair2[] presets;
    /**
     * Corner size passed to CornerDefaults.createCorners for the bar's clip shape.
     */
    public static final float iconSize;

    static {
        // Two stops: the start color at 0 and the end color at 0.4 of the gradient's length.
        Pair2[] stops = new Pair2[2];
        Float start = 0.0F;
        int stability = Color2.stability;
        long fadeStart = Color2.fadeStart;
        Color2 startColor = new Color2(fadeStart);
        stops[0] = new Pair2(start, startColor);
        Float end = 0.4F;
        long fadeEnd = Color2.fadeEnd;
        Color2 endColor = new Color2(fadeEnd);
        stops[1] = new Pair2(end, endColor);
        presets = stops;
        iconSize = 6.0F;
    }

    /**
     * The parameter i carries the caller's change flags, three bits per parameter starting at bit
     * 1, and dirty adds this function's own comparisons.
     */
    public static final void StickyPlayerBarContent(StickyPlayerState state, float progress, PlayerColors colors,
            PlayerBorder playerBorder, ComposeLambda2 newFrameCallback, ComposeLambda2 onClick, Composer composer2,
            int i) {
        composer2.startRestartGroup(1193156711);
        int dirty;
        // When the caller gives no information for state (bits 1-2 clear), bit 3 chooses an
        // identity check over equals. The result adds 4 when changed or 2 when not; for example, i
        // of 0 and a new state give 4.
        if ((i & 6) == 0) {
            dirty = (((i & 8) == 0 ? composer2.changed(state) : composer2.changedInstance(state)) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composer2.changedValue(progress) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= ((i & 0x200) == 0 ? composer2.changed(colors) : composer2.changedInstance(colors)) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            dirty |= ((i & 0x1000) == 0 ? composer2.changed(playerBorder) : composer2.changedInstance(playerBorder))
                    ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            dirty |= composer2.changedInstance(newFrameCallback) ? 16384 : 8192;
        }
        if ((0x30000 & i) == 0) {
            dirty |= composer2.changedInstance(onClick) ? 131072 : 65536;
        }
        // Mask 0x12493 takes bit 0 and the low "same" bit of each of the six slots. It equals
        // 0x12492 only when all six report unchanged, so only then, with no force bit, can the
        // body be skipped.
        if (composer2.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer2.startDefaults();
            if ((i & 1) != 0 && !composer2.getDefaultsInvalid()) {
                composer2.skipToGroupEnd();
            }
            composer2.endDefaults();
            ModifierRoot base = ModifierRoot.INSTANCE;
            ComposeModifier fillWidth = LayoutDefaults.fillWidth(base, 1.0F);
            Pair2[] stops = StickyPlayerBar.presets;
            // Modifiers apply in order: full width, gradient background, padding of 8, 14, 8 and
            // 10, rounded clip, then an upward swipe calling newFrameCallback. dirty >> 6 & 0x380
            // moves newFrameCallback's slot from bits 13-15 into the third argument's slot, and
            // 0x30 flags the constant direction.
            ComposeModifier barModifier = CoroutineUtils2.onSwipe(OnboardingLayout.clip(Modifiers.padding(
                    CursorUtils.background(fillWidth, Support.gradientOf(Arrays.copyOf(stops, stops.length))), 8.0F,
                    14.0F, 8.0F, 10.0F), CornerDefaults.createCorners(StickyPlayerBar.iconSize)), Direction.UP,
                    newFrameCallback, composer2, dirty >> 6 & 0x380 | 0x30);
            TextStyle boxPolicy = TextStyles.rememberBoxPolicy(Typography.boxAlignment, false);
            int hashCode = Long.hashCode(composer2.compoundKeyHash);
            CompositionLocalMap localMap = composer2.currentLocalMap();
            ComposeModifier materialized = ComposableUtils.materialize(composer2, barModifier);
            UiNodeFactory.instance.getClass();
            // Each node follows the same steps: start a reusable node, create it while inserting
            // or reuse the existing one, set policy, local map and key hash, reconcile, then set
            // the modifier, all before its matching end(true).
            composer2.startReusableNode();
            boolean inserting = composer2.inserting;
            LazyValueFactory constructor = DrawOwner.nodeConstructor;
            if (inserting) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            NodeSetter measurePolicySetter = NodeSetters.measurePolicy;
            NodeUpdater.set(measurePolicySetter, composer2, boxPolicy);
            NodeSetter localMapSetter = NodeSetters.localMap;
            NodeUpdater.set(localMapSetter, composer2, localMap);
            Integer keyHash = hashCode;
            NodeSetter keyHashSetter = NodeSetters.keyHash;
            NodeUpdater.set(keyHashSetter, composer2, keyHash);
            NodeUpdater.reconcile(composer2);
            NodeSetter modifierSetter = NodeSetters.modifier;
            NodeUpdater.set(modifierSetter, composer2, materialized);
            ComposeModifier backgroundModifier = BoxModifiers.fillParent(base);
            DecoratedItem item = state.item;
            // Drawn first in the box and filling it, so it sits under the column; a null item
            // passes null colors.
            StrikingBackground.draw(item != null ? item.getStrikingColors() : null, BackgroundPlacement.STICKY_PLAYER,
                    backgroundModifier, composer2, 48);
            HorizontalAlignment columnAlignment = Typography.columnAlignment;
            ColumnLayout columnPolicy = ColumnPolicy.create(Arrangements.vertical, columnAlignment, composer2, 6);
            int columnHashCode = Long.hashCode(composer2.compoundKeyHash);
            CompositionLocalMap columnLocalMap = composer2.currentLocalMap();
            ComposeModifier columnMaterialized = ComposableUtils.materialize(composer2, base);
            composer2.startReusableNode();
            if (composer2.inserting) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            NodeUpdater.set(measurePolicySetter, composer2, columnPolicy);
            NodeUpdater.set(localMapSetter, composer2, columnLocalMap);
            NodeUpdater.set(keyHashSetter, composer2, columnHashCode);
            NodeUpdater.reconcile(composer2);
            NodeUpdater.set(modifierSetter, composer2, columnMaterialized);
            VerticalAlignment rowAlignment = Typography.rowAlignment;
            // Row of artwork, title and play button, inset on all sides by a dimension resource.
            ComposeModifier rowModifier = Modifiers.paddingAll(base, AsyncUtils.dimensionToDp(2131166533, composer2));
            RowLayout rowPolicy = RowPolicy.create(Arrangements.horizontal, rowAlignment, composer2, 48);
            int rowHashCode = Long.hashCode(composer2.compoundKeyHash);
            CompositionLocalMap rowLocalMap = composer2.currentLocalMap();
            ComposeModifier rowMaterialized = ComposableUtils.materialize(composer2, rowModifier);
            composer2.startReusableNode();
            if (composer2.inserting) {
                composer2.createNode(constructor);
            } else {
                composer2.useNode();
            }
            NodeUpdater.set(measurePolicySetter, composer2, rowPolicy);
            NodeUpdater.set(localMapSetter, composer2, rowLocalMap);
            NodeUpdater.set(keyHashSetter, composer2, rowHashCode);
            NodeUpdater.reconcile(composer2);
            NodeUpdater.set(modifierSetter, composer2, rowMaterialized);
            Uri uri = state.getLogoUri();
            PlayableType type = state.getType();
            ArtworkImage.render(uri, ClickModifiers.clickable(LayoutDefaults.size(base,
                    AsyncUtils.dimensionToDp(2131166532, composer2)), onClick), type, ArtworkSize.SMALL, composer2,
                    3072, 0);
            String title = state.title;
            // A null title is shown as an empty string.
            String text = title == null ? "" : title;
            Streamable streamable = state.item;
            FontStyle titleStyle = FontStyles.withSize(FontStyles.body, 2131166500, composer2, 6);
            FontStyle subtitleStyle = FontStyle.copy(FontStyles.current(composer2),
                    CoroutineUtils2.resourceColor(2131100677, composer2), 0L, null, null, 0L, null, 0L, null, null,
                    16777214);
            boolean highlighted = state.highlighted;
            ComposeModifier textModifier = Modifiers.paddingSymmetricDefault(new WeightModifier(true, 1.0F),
                    AsyncUtils.dimensionToDp(2131166533, composer2), 0.0F, 2);
            textModifier.getClass();
            onClick.getClass();
            PlayableTitle.render(text, streamable, titleStyle, subtitleStyle, 4.0F, columnAlignment, highlighted,
                    ClickModifiers.clickableDefault(textModifier, null, null, false, null, onClick, 28), composer2,
                    221184);
            // dirty & 0x380 and dirty & 0x1c00 leave the colors and border slots in place, because
            // they are also the third and fourth arguments here; 0x36 flags the two constant
            // leading arguments.
            ChangedFlags.playButton(ShapeSizes.MEDIUM, 8.0F, colors, playerBorder, null, composer2,
                    dirty & 0x380 | 0x36 | dirty & 0x1c00);
            // Closes the row; the two end(true) calls below close the column and then the box.
            composer2.end(true);
            // Each branch opens a replace group with its own key, so switching to or from podcasts
            // swaps whole groups; the non-podcast group stays empty.
            if (state.getType() == PlayableType.PODCAST) {
                composer2.startReplaceGroup(942896791);
                ProgressStyle progressStyle = new ProgressStyle(false, 2.0F);
                // dirty >> 3 & 0xe moves progress's slot from bits 4-6 to bits 1-3, matching its
                // place as the first argument.
                ProgressBar.render(progress, Modifiers.paddingSymmetric(base,
                        AsyncUtils.dimensionToDp(2131166533, composer2), 0.0F), progressStyle, null, null, composer2,
                        dirty >> 3 & 0xe, 24);
                composer2.end(false);
            } else {
                composer2.startReplaceGroup(943402711);
                composer2.end(false);
            }
            composer2.end(true);
            composer2.end(true);
        } else {
            composer2.skipToGroupEnd();
        }
        // A non-null updater means this scope can be recomposed alone; the restarter calls the
        // function again with the same arguments and the original flags i.
        ScopeUpdater updater = composer2.endRestartGroup();
        if (updater != null) {
            updater.block = new StickyPlayerContentRestarter(state, progress, colors, playerBorder, newFrameCallback,
                    onClick, i);
        }
    }

    public static final void StickyPlayerBarForFragment(StickyPlayerFragment stickyPlayerFragment,
            ComposeLambda2 composeLambda2, ComposeLambda2 composeLambda22, Composer composer, int i) {
        composeLambda2.getClass();
        composeLambda22.getClass();
        composer.startRestartGroup(-1167925182);
        // The fragment is compared by equals and the lambdas by instance, giving 4 for changed or
        // 2 for unchanged in slots 0-2.
        int dirty = i | (composer.changed(stickyPlayerFragment) ? 4 : 2)
                | (composer.changedInstance(composeLambda2) ? 32 : 16)
                | (composer.changedInstance(composeLambda22) ? 256 : 128);
        // 0x93 takes bit 0 and the three "same" bits; only 0x92, meaning all unchanged, allows a
        // skip.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            SharedState state = IconsKt.collect(stickyPlayerFragment.getPlayerViewModel().playerState, composer);
            // Progress reads 0.0 until the flow provides a value.
            SharedState progress = IconsKt.collectWithInitial(stickyPlayerFragment.getPlayerViewModel().progress,
                    0.0F, composer, 2);
            SharedState state2 = IconsKt.collect(stickyPlayerFragment.uiState, composer);
            // dirty << 9 & 0x7e000 moves the two lambdas' slots from bits 4-9 to bits 13-18, their
            // slots in the callee. The other parameters get 0 and are compared inside.
            StickyPlayerBarContent((StickyPlayerState) state.getValue(),
                    ((Number) progress.getValue()).floatValue(), (PlayerColors) state2.getValue(),
                    stickyPlayerFragment.getPlaybackViewModel().playerBorder, composeLambda2, composeLambda22,
                    composer, dirty << 9 & 0x7e000);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater updater = composer.endRestartGroup();
        if (updater != null) {
            // The kind-7 ProgressCallback repeats this call with the original flags.
            updater.block = new ProgressCallback((byte) 7, i, stickyPlayerFragment, composeLambda2, composeLambda22);
        }
    }
}
