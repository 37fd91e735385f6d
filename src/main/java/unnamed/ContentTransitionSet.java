/*
 * Fixed transition set: a fade with mode 2, then a bounds change, then a fade with mode 1.
 */
package unnamed;

public final class ContentTransitionSet extends TransitionSet {
    public ContentTransitionSet() {
        setOrdering(1);
        addTransition(new Fade(2));
        addTransition(new ChangeBounds());
        addTransition(new Fade(1));
    }
}
