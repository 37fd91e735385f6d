/*
 * Builds layout modifiers by appending one element to a given ComposeModifier with then, and keeps
 * shared instances for the commonest weight and alignment cases so those calls reuse one object.
 * The static block creates nine shared instances: three weight elements with weight 1.0 for each
 * orientation, and six alignment elements pairing an orientation with a fixed alignment value. The
 * weight and alignment helpers return a shared instance when their input matches one of these, and
 * otherwise build a new element of the same shape.
 */
package unnamed;

public abstract class LayoutDefaults {
    public static final Alignment3 horizontalWeightOne;
    public static final Alignment3 verticalWeightOne;
    public static final Alignment3 bothWeightOne;
    public static final ModifierElement horizontalStart;
    public static final ModifierElement horizontalEnd;
    public static final ModifierElement verticalTop;
    public static final ModifierElement verticalBottom;
    public static final ModifierElement bothStart;
    public static final ModifierElement bothEnd;

    static {
        Orientation2 horizontal = Orientation2.Horizontal;
        horizontalWeightOne = new Alignment3(horizontal, 1.0f);
        Orientation2 vertical = Orientation2.Vertical;
        verticalWeightOne = new Alignment3(vertical, 1.0f);
        Orientation2 both = Orientation2.Both;
        bothWeightOne = new Alignment3(both, 1.0f);
        // AlignmentSpec's first argument is 2 for the horizontal elements, 3 for vertical and 4
        // for both, and the same alignment value is passed inside the spec and again as the last
        // argument.
        horizontalStart = new ModifierElement(horizontal, false, new AlignmentSpec((byte) 2, Typography.VERTICAL_CENTER), Typography.VERTICAL_CENTER);
        horizontalEnd = new ModifierElement(horizontal, false, new AlignmentSpec((byte) 2, Typography.VERTICAL_MIN), Typography.VERTICAL_MIN);
        verticalTop = new ModifierElement(vertical, false, new AlignmentSpec((byte) 3, Typography.HORIZONTAL_CENTER), Typography.HORIZONTAL_CENTER);
        verticalBottom = new ModifierElement(vertical, false, new AlignmentSpec((byte) 3, Typography.HORIZONTAL_MIN), Typography.HORIZONTAL_MIN);
        bothStart = new ModifierElement(both, false, new AlignmentSpec((byte) 4, Typography.CENTER), Typography.CENTER);
        bothEnd = new ModifierElement(both, false, new AlignmentSpec((byte) 4, Typography.TOP_LEFT), Typography.TOP_LEFT);
    }

    /**
     * Appends a RatioSize that carries both floats unchanged.
     */
    public static final ComposeModifier sizeInRange(ComposeModifier composeModifier, float f, float f2) {
        return composeModifier.then(new RatioSize(f, f2));
    }

    public static final ComposeModifier weightVertical(ComposeModifier composeModifier, float f) {
        // Exact float comparison: only a weight of exactly 1.0f reuses verticalWeightOne, while
        // 0.5f or 2.0f each allocate a new Alignment3.
        return composeModifier.then(f == 1.0f ? verticalWeightOne : new Alignment3(Orientation2.Vertical, f));
    }

    public static final ComposeModifier sizeWithin(ComposeModifier composeModifier, float f) {
        // Passes f as the second and fourth bounds, with 0 for the first and third, plus the
        // trailing 5 as given.
        return composeModifier.then(new SizeModifierElement(0.0f, f, 0.0f, f, 5));
    }

    public static final ComposeModifier weightHorizontal(ComposeModifier composeModifier, float f) {
        return composeModifier.then(f == 1.0f ? horizontalWeightOne : new Alignment3(Orientation2.Horizontal, f));
    }

    public static ComposeModifier defaultHeight(ComposeModifier composeModifier) {
        // Same argument shape as sizeWithin, with NaN as the second bound and 152.0f as the
        // fourth.
        return composeModifier.then(new SizeModifierElement(0.0f, Float.NaN, 0.0f, 152.0f, 5));
    }

    public static ComposeModifier widthInRange$default(ComposeModifier composeModifier, float f, float f2) {
        return composeModifier.then(new SizeModifierElement(f, f2, Float.NaN, Float.NaN, false));
    }

    public static final ComposeModifier sizeExact(ComposeModifier composeModifier, float f) {
        // All four bounds equal f; for f = 48, every bound is 48.
        return composeModifier.then(new SizeModifierElement(f, f, f, f, true));
    }

    public static final ComposeModifier sizeBetween(ComposeModifier composeModifier, float f, float f2) {
        // The same range from f to f2 is applied to both pairs of bounds.
        return composeModifier.then(new SizeModifierElement(f, f2, f, f2, true));
    }

    public static ComposeModifier alignVertical$default(ComposeModifier composeModifier) {
        VerticalAlignment verticalAlignment = Typography.HORIZONTAL_CENTER;
        // The local is fixed to HORIZONTAL_CENTER, the value this first check compares with, which
        // maps to the shared verticalTop element.
        if (PayloadUtils.objectsEqual(verticalAlignment, Typography.HORIZONTAL_CENTER)) {
            return composeModifier.then(verticalTop);
        }
        if (PayloadUtils.objectsEqual(verticalAlignment, Typography.HORIZONTAL_MIN)) {
            return composeModifier.then(verticalBottom);
        }
        return composeModifier.then(new ModifierElement(Orientation2.Vertical, false, new AlignmentSpec((byte) 3, verticalAlignment), verticalAlignment));
    }

    public static final ComposeModifier alignBothWithBias(ComposeModifier composeModifier, AlignmentHelper alignmentHelper, boolean unbounded) {
        // Shared elements are used only when unbounded is false, since they were built with false;
        // a true flag always allocates a new element that carries it.
        if (PayloadUtils.objectsEqual(alignmentHelper, Typography.CENTER) && !unbounded) {
            return composeModifier.then(bothStart);
        }
        if (PayloadUtils.objectsEqual(alignmentHelper, Typography.TOP_LEFT) && !unbounded) {
            return composeModifier.then(bothEnd);
        }
        return composeModifier.then(new ModifierElement(Orientation2.Both, unbounded, new AlignmentSpec((byte) 4, alignmentHelper), alignmentHelper));
    }

    public static ComposeModifier alignHorizontal$default(ComposeModifier composeModifier) {
        // The local is fixed to VERTICAL_CENTER, the value this first check compares with, which
        // maps to the shared horizontalStart element.
        HorizontalBias horizontalBias = Typography.VERTICAL_CENTER;
        if (PayloadUtils.objectsEqual(horizontalBias, Typography.VERTICAL_CENTER)) {
            return composeModifier.then(horizontalStart);
        }
        if (PayloadUtils.objectsEqual(horizontalBias, Typography.VERTICAL_MIN)) {
            return composeModifier.then(horizontalEnd);
        }
        return composeModifier.then(new ModifierElement(Orientation2.Horizontal, false, new AlignmentSpec((byte) 2, horizontalBias), horizontalBias));
    }
}
