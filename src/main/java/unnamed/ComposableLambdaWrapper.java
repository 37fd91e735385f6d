/*
 * Adapts composable content to a two-argument callback that takes a composer and an Integer of
 * change flags; the one-argument constructor selects mode 0 and the two-argument one mode 1, and
 * invoke returns UnitValue.INSTANCE in both modes.
 */
package unnamed;

/**
 * Two-argument callback that renders composable content; the constructor used selects how the
 * content is invoked.
 */
public final class ComposableLambdaWrapper implements Lambda2 {

  public final byte switchingField;
  public final ComposableContent content;

  public ComposableLambdaWrapper(ComposableContent content) {
    this.switchingField = 0;
    this.content = content;
  }

  public ComposableLambdaWrapper(ComposableContent content, int _ignored) {
    this.switchingField = 1;
    this.content = content;
  }

  @Override
  public final Object invoke(Object first, Object second) {
    byte switchingField = this.switchingField;
    UnitValue unit = UnitValue.INSTANCE;
    ComposableContent content = this.content;
    ComposeContext composer = (ComposeContext) first;
    Integer flags = (Integer) second;
    switch (switchingField) {
      case 0:
        int changed = flags.intValue();
        // Example: changed = 2 has low bits equal to 2, so shouldRender is false and the composer
        // may skip the group; 0, 1 or 3 asks for rendering.
        boolean shouldRender = (changed & 3) != 2;
        if (composer.shouldExecute(changed & 1, shouldRender)) {
          content.invoke(ContentScope.INSTANCE, composer, 6);
        } else {
          composer.skipToGroupEnd();
        }
        break;
      default:
        // Mode 1 only checks flags for null, then renders with fixed flags built from 7.
        flags.getClass();
        StringUtils2.render(
            content, composer, ChangedFlags.update(7));
        break;
    }
    return unit;
  }

}
