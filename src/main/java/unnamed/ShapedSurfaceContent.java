/*
 * Composes a surface: a box node whose modifier carries a shape, a color resolved from elevation,
 * a border, and a click handler. The node's content is then emitted inside it. Each invoke either
 * emits or updates the node, or skips the group when the composer allows skipping. Measure policy,
 * locals, key hash and modifier are written to the node in a fixed order between starting and
 * ending the node.
 */
package unnamed;

public final class ShapedSurfaceContent implements TwoArgFunction {
  public final ComposeModifier modifier;
  public final IconSource shape;
  public final long color;
  public final float elevation;
  public final BorderSpec border;
  public final CancelHandler interaction;
  public final boolean enabled;
  public final ComposeLambda2 content;
  public final float borderWidth;
  public final ComposableContent contentBody;

  public ShapedSurfaceContent(
      ComposeModifier modifier,
      IconSource shape,
      long color,
      float elevation,
      BorderSpec border,
      CancelHandler interaction,
      boolean enabled,
      ComposeLambda2 content,
      float borderWidth,
      ComposableContent contentBody) {
    this.modifier = modifier;
    this.shape = shape;
    this.color = color;
    this.elevation = elevation;
    this.border = border;
    this.interaction = interaction;
    this.enabled = enabled;
    this.content = content;
    this.borderWidth = borderWidth;
    this.contentBody = contentBody;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ComposeContext composer = (ComposeContext) obj;
    int intValue = ((Number) obj2).intValue();
    // Passes bit 0 of the flags and whether the low two bits differ from 2. For example, flags 2
    // give 0 and false, and flags 3 give 1 and true.
    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
      ProvidableLocal local = SurfaceLocals.LOCAL;
      ComposeModifier surfaceModifier = this.modifier.then(ModifierElement.INSTANCE);
      // The background color depends on both the base color and the elevation.
      long backgroundColor = SurfaceComposables.resolveElevatedColor(this.color, this.elevation, composer);
      float width = this.borderWidth;
      // The border width is converted to pixels with the current density before the border is
      // applied.
      ComposeModifier borderedModifier = SurfaceComposables.applyBorder(surfaceModifier, this.shape, backgroundColor, this.border, ((DensityConverter) composer.consume(CompositionLocalsHolder.density)).toPx(width));
      ComposeModifier clickableModifier = MeasurementApi.wrap(CoroutineUtils.clickableModifier(borderedModifier, this.interaction, IndicationFactory.create(), this.enabled, null, this.content, 24));
      // A box measure policy with default alignment.
      NodeMeasurePolicy measurePolicy = BoxMeasurePolicies.create(Alignments.DEFAULT, true);
      int keyHash = CompositeKeys.currentKeyHash(composer);
      LocalValueMap localMap = composer.currentCompositionLocalMap();
      ComposeModifier materialized = ModifierMaterializer.materialize(composer, clickableModifier);
      UiNodeHolder.companion.getClass();
      // A new node is created while inserting; otherwise the existing node is reused.
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(DrawOwner.NODE_FACTORY);
      } else {
        composer.useNode();
      }
      NodeUpdater.update(EqualityPolicies.policyNineteen, composer, measurePolicy);
      NodeUpdater.update(EqualityPolicies.referentialPolicyHolder, composer, localMap);
      AndroidViewLambda keyHashSetter = EqualityPolicies.policyTwenty;
      // The key hash is written only on insert or when it differs from the remembered value, which
      // avoids repeated updates.
      if (composer.inserting || !PayloadUtils.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
        composer.updateRememberedValue(keyHash);
        composer.apply(keyHash, keyHashSetter);
      }
      NodeUpdater.update(EqualityPolicies.policyModifier, composer, materialized);
      // The content is called with flags 0 between starting and ending this node, so it becomes
      // the box's children.
      this.contentBody.invoke(composer, 0);
      composer.endNode(true);
    } else {
      // Skipping leaves the node as it was last composed.
      composer.skipToGroupEnd();
    }
    return UnitValue.INSTANCE;
  }
}
