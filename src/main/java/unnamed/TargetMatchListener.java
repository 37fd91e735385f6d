/*
 * Result listener that sets didMatchTarget once a reported value is the very target instance.
 * Identity decides, not equals, and the flag is never cleared.
 */
package unnamed;

public final class TargetMatchListener implements ResultListener {
  public boolean didMatchTarget;
  public final IconSource target;

  public TargetMatchListener(IconSource target) {
    this.target = target;
  }

  @Override
  public final void onResult(SemanticsKey key, Object value) {
    if (value == this.target) {
      this.didMatchTarget = true;
    }
  }
}
