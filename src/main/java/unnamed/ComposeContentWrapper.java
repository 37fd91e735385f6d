/*
 * Composable body that resolves the current content for its key, keeps the last non-null result in
 * remembered state, and emits one layout node to host it. Each call sets the node's policy,
 * composition locals, composite key hash and modifier. It then invokes the stored content inside a
 * replace group, or opens an empty group when nothing has been stored yet.
 */
package unnamed;

public final class ComposeContentWrapper implements ThreeArgFunction {
   public final TwoArgFunction content;
   public final long key;

   public ComposeContentWrapper(TwoArgFunction content, long key) {
      this.content = content;
      this.key = key;
   }

   @Override
   public Object invoke(Object scope, Object composerArg, Object changed) {
      UiComposer composer = (UiComposer)composerArg;
      ((Number)changed).intValue();
      ContentLambda current = ComposeRenderer.resolveContent(this.content, this.key, composer);
      Object remembered = composer.rememberedValue();
      // The slot is empty only on first composition, so it is filled once here and the same object
      // is reused on later recompositions.
      if(remembered == ComposerDefaults.EMPTY) {
         remembered = androidx.compose.runtime.e.e(current);
         composer.updateRememberedValue(remembered);
      }

      ValueState state = (ValueState)remembered;
      // A null result keeps the previously stored content instead of clearing it.
      if(current != null) {
         state.setValue(current);
      }

      LayoutPolicy policy = BoxPolicies.policyFor(Alignments.defaultAlignment, false);
      int keyHash = CompositionKeys.currentKeyHash(composer);
      LocalValueMap locals = composer.currentLocals();
      ComposeModifier modifier = ModifierMaterializer.materialize(composer, ModifierRoot.INSTANCE);
      LayoutNodes.companion.getClass();
      composer.startReusableNode();
      // A new node is created while inserting; on recomposition the existing node is reused.
      if(composer.inserting) {
         composer.createNode(NodeFactories.layoutNodeFactory);
      } else {
         composer.useNode();
      }

      NodeUpdater.set(EqualityPolicies.policyNineteen, composer, policy);
      NodeUpdater.set(EqualityPolicies.referentialPolicyHolder, composer, locals);
      AndroidViewLambda keyHashSetter = EqualityPolicies.policyTwenty;
      // The key hash is written to the node only when inserting or when it differs from the
      // remembered value.
      if(composer.inserting || !PayloadUtils.objectsEqual(composer.rememberedValue(), keyHash)) {
         composer.updateRememberedValue(keyHash);
         composer.apply(keyHash, keyHashSetter);
      }

      NodeUpdater.set(EqualityPolicies.modifierPolicy, composer, modifier);
      TwoArgFunction value = (TwoArgFunction)state.getValue();
      if(value == null) {
         composer.startReplaceGroup(-2101783313);
      } else {
         composer.startReplaceGroup(-344894126);
         value.invoke(composer, 0);
      }

      // Closes the replace group and then the node started above, in reverse order of opening.
      composer.end(false);
      composer.end(true);
      return KotlinUnit.INSTANCE;
   }
}
