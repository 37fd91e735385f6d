/*
 * Adds two mutable flags and a PaddingSettings reference on top of OnboardingLayout.
 */
package unnamed;

public final class PaddingState extends OnboardingLayout {
   public boolean isEnabled;
   public boolean isVisible;
   public PaddingSettings settings;
}
