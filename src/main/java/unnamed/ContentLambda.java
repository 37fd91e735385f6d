/*
 * Composer-driven content lambda whose kind picks one of two bodies. Kind 0 passes a remembered
 * StateHolder and a nested kind 1 lambda to SnackbarFactory.show. Any other kind renders the
 * content block in a 24-unit sized container with a remembered click routine. Both bodies create
 * their remembered object only when the slot holds the EMPTY marker, and both call skipToGroupEnd
 * when shouldExecute declines.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
  public final byte kind;
  public final ContentBlock content;
  public ContentLambda(ContentBlock content, byte kind) {
    this.kind = kind;
    this.content = content;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    byte kind = this.kind;

    Unit unit = Unit.INSTANCE;
    Arrangement empty = ComposerDefaults.EMPTY;
    ContentBlock content = this.content;
    Composer $this$invoke = (Composer) arg1;
    int $changed = (Integer) arg2;

    // This is false only when the low two bits of $changed equal 2; every other value lets
    // shouldExecute run the body.
    boolean condition = ($changed & 3) != 2;

    switch (kind) {
      case 0:

        if ($this$invoke.shouldExecute($changed & 1, condition)) {
          Object rememberedValue = $this$invoke.rememberedValue();

          // A new StateHolder is created and stored only when the slot holds the EMPTY marker, so
          // a stored value is read back and reused on later invocations.
          if (rememberedValue == empty) {
            rememberedValue = new StateHolder((byte) 27);

            $this$invoke.updateRememberedValue(rememberedValue);
          }

          ComposeLambda2 onDelete = (ComposeLambda2) rememberedValue;

          // The nested ContentLambda with kind 1 carries the same content block into the inner
          // composable slot.
          SnackbarFactory.show(onDelete, null, false, null, null,
              ResultKt.composableLambda(-1898148035, new ContentLambda(content, (byte) 1), $this$invoke),
              $this$invoke, 1572870, 62);
        } else {
          $this$invoke.skipToGroupEnd();
        }

        break;
      default:

          if ($this$invoke.shouldExecute($changed & 1, condition)) {
            // Only the default branch builds this sized modifier and reuses its remembered
            // RoutineDispatcher in the same way as branch 0.
            ComposeModifier container = LayoutDefaults.size(FillModifier.DEFAULT, 24F);

            Object rememberedValue = $this$invoke.rememberedValue();

            if (rememberedValue == empty) {
              rememberedValue = new RoutineDispatcher((byte) 14);
              $this$invoke.updateRememberedValue(rememberedValue);
            }

            Routine onClick = (Routine) rememberedValue;

            ChangedFlags.render(container, onClick, content, $this$invoke, 48);
          } else {
            $this$invoke.skipToGroupEnd();
          }
    }

    return unit;
  }
}
