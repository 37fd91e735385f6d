/*
 * Three transition phases; declaration order sets their ordinals, 0 to 2.
 */
package unnamed;

public enum TransitionState {
    PreEnter,
    Visible,
    PostExit
}
