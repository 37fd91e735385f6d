/*
 * Composes a placeholder card for a section. The card is a bordered, rounded box that fills the
 * available size, with layered background shapes drawn from placeholderItems and a padded column
 * holding an image and a row. The row has a title, formatted from a string resource with
 * sectionTitle, and a subtitle badge. Everything sits in one restart group. Each of the box,
 * column and row is a reusable node, opened with startReusableNode and closed by end(true) in
 * reverse order. The restart block re-invokes the function with the same arguments.
 */
package unnamed;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PlaceholderScreen {

   public static final List placeholderItems;


   public static final void PlaceholderContent(String sectionTitle, ComposeLambda2 content, ComposeModifier modifier, UiComposer composer, int startRestartGroup) {
      NodeSetter setModifier = NodeSetters.SET_MODIFIER;
      NodeSetter setCompositeKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
      NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
      NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
      composer.startRestartGroup(-1896279777);
      // Dirty bits record per parameter whether it changed: 4 or 2 for sectionTitle, 32 or 16 for
      // content, and 0x180 for the modifier slot.
      int dirty = startRestartGroup | (composer.changed(sectionTitle) ? 4 : 2) | (composer.changedInstance(content) ? 32 : 16) | 0x180;
      ComposeModifier resultModifier;
      // When shouldExecute declines, the previous output is kept by skipping to the group end.
      if(composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         FillModifier base = FillModifier.INSTANCE;
         ComposeModifier filled = SizeModifiers.fillMaxSize(ModifierExtensions.apply(base, content));
         long borderColor = CoroutineUtils2.colorResource(2131100678, composer);
         ShapeOver20dp borderShape = CornerDefaults.createCorners(8.0F);
         SolidColorBrush borderBrush = new SolidColorBrush(borderColor);
         // The border and the clip use the same 8-radius corner shape, so the outline follows the
         // rounded edge.
         ComposeModifier boxModifier = OnboardingLayout.clip(filled.then(new BorderElement(1.0F, borderBrush, borderShape)), CornerDefaults.createCorners(8.0F));
         LayoutPolicy boxPolicy = BoxPolicies.measurePolicy(AlignmentValues.TOP_START, false);
         // For each node, the key hash, local map and materialized modifier are captured before
         // startReusableNode. They are then set on the node after it is created or reused, in this
         // order: measure policy, local map, key hash, modifier.
         int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
         LocalValueMap boxLocalMap = composer.currentCompositionLocalMap();
         ComposeModifier boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier);
         composer.startReusableNode();
         boolean inserting = composer.inserting;
         LazyValueFactory nodeFactory = DrawOwner.NODE_FACTORY;
         // A new node is created only while the composer is inserting; otherwise the existing node
         // is reused.
         if(inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
         NodeUpdater.set(setLocalMap, composer, boxLocalMap);
         NodeUpdater.set(setCompositeKeyHash, composer, boxKeyHash);
         NodeUpdater.applyKeyHash(composer);
         NodeUpdater.set(setModifier, composer, boxMaterialized);
         // This replace group wraps only the layer loop and is closed by the end(false) right
         // after it.
         composer.startReplaceGroup(19908397);
         // Capacity comes from the list size, falling back to 10.
         ArrayList layers = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(placeholderItems, 10));
         for(ImageSpec spec : (Iterable<ImageSpec>) placeholderItems) {
            // Each ImageSpec becomes one layer, and all of them go into a single BackgroundLayer.
            layers.add(ImageSpecRenderer.render(spec, 0L, composer, 1));
         }

         composer.end(false);
         BackgroundLayers.draw(CollectionUtils2.listOfSingle(new BackgroundLayer(layers, 2131231340)), CursorUtils.fillParent(base), 0.0F, composer, 56, 8);
         ComposeModifier columnModifier = PaddingModifiers.paddingAll(SizeModifiers.fillMaxWidth(base, 1.0F), 12.0F);
         RowLayout columnPolicy = RowPolicy.measurePolicy(ColorPalette.COLUMN_ARRANGEMENT, AlignmentValues.START, composer, 0);
         int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
         LocalValueMap columnLocalMap = composer.currentCompositionLocalMap();
         ComposeModifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
         composer.startReusableNode();
         if(composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
         NodeUpdater.set(setLocalMap, composer, columnLocalMap);
         NodeUpdater.set(setCompositeKeyHash, composer, columnKeyHash);
         NodeUpdater.applyKeyHash(composer);
         NodeUpdater.set(setModifier, composer, columnMaterialized);
         AsyncUtils.image(PainterResources.painterResource(2131231647, composer), null, null, null, null, 0.0F, null, composer, 8, 124);
         VerticalAlign centerVertically = AlignmentValues.CENTER_VERTICALLY;
         ComposeModifier rowModifier = PaddingModifiers.paddingSides(base, 0.0F, AsyncUtils.dimensionResource(2131166492, composer), 0.0F, 0.0F, 13);
         RowMeasure rowPolicy = CoroutineUtils.rowMeasurePolicy(ColorPalette.ROW_ARRANGEMENT, centerVertically, composer, 54);
         int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
         LocalValueMap rowLocalMap = composer.currentCompositionLocalMap();
         ComposeModifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
         composer.startReusableNode();
         if(composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
         NodeUpdater.set(setLocalMap, composer, rowLocalMap);
         NodeUpdater.set(setCompositeKeyHash, composer, rowKeyHash);
         NodeUpdater.applyKeyHash(composer);
         NodeUpdater.set(setModifier, composer, rowMaterialized);
         Object[] formatArgs = new Object[]{sectionTitle};
         // The resource string is formatted with sectionTitle as its only argument.
         String title = ((Resources)composer.consume(AndroidLocals.RESOURCES)).getString(2132017965, Arrays.copyOf(formatArgs, 1));
         long titleColor = CoroutineUtils2.colorResource(2131100677, composer);
         TextSet titleStyle = SpacingSet.withDimen(SpacingSet.withDimen(SpacingSet.BASE, 2131166501, composer, 6), 2131166493, composer, 0);
         TextRenderer.text(title, new WeightElement(true, 1.0F), titleColor, 0L, 0L, null, 0L, 2, false, 3, 0, titleStyle, composer, 0, 24960, 110584);
         String subtitle = StringRes.stringResource(2132017968, composer);
         long subtitleColor = CoroutineUtils2.colorResource(2131100670, composer);
         TextSet subtitleStyle = SpacingSet.withDimen(SpacingSet.SECONDARY, 2131166499, composer, 0);
         // The subtitle modifiers nest, innermost first: a size constraint, start padding, a
         // rounded clip, a background, and symmetric padding of 12 and 9.
         TextRenderer.text(subtitle, PaddingModifiers.paddingSymmetric(BackgroundModifiers.background(OnboardingLayout.clip(PaddingModifiers.paddingSides(new SizeConstraint(Float.NaN, 0.0F, 134.0F, 0.0F, 10), 12.0F, 0.0F, 0.0F, 0.0F, 14), CornerDefaults.createCorners(AsyncUtils.dimensionResource(2131166244, composer))), Color2.BACKGROUND, BasicShapes.DEFAULT), 12.0F, 9.0F), subtitleColor, 0L, 0L, new TextAlignment(3), 0L, 2, false, 2, 0, subtitleStyle, composer, 0, 24960, 109560);
         // These close the row, column and box nodes, in that order.
         composer.end(true);
         composer.end(true);
         composer.end(true);
         // After a full run, base takes the place of the passed modifier, which the body does not
         // read.
         resultModifier = base;
      } else {
         composer.skipToGroupEnd();
         resultModifier = modifier;
      }

      ScopeUpdater scope = composer.endRestartGroup();
      if(scope != null) {
         // When a scope is returned, its block reruns this function with the original arguments
         // and the modifier actually used.
         scope.block = new ProgressCallback((byte)5, startRestartGroup, sectionTitle, content, resultModifier);
      }

   }

   static {
      // Built once at class load and shared by every composition; the three specs become the
      // card's background layers.
      List items = CollectionUtils2.listOf(new ImageSpec[]{new ImageSpec(645.72F, 419.06F, 0.0F, -250.0F, 0.4F, 98.0F, 126.51F, 2131100668, 1), new ImageSpec(344.95F, 224.1F, 210.0F, -130.0F, 0.8F, -24.39F, 70.69F, 2131100668, 1), new ImageSpec(717.34F, 465.54F, -601.0F, -468.0F, 0.1F, -126.18F, 120.0F, 2131100677, 129)});
      placeholderItems = items;
   }

}
