/*
 * Static integer arrays of attribute ids, one per named group (card, shape, chip, badge, toolbar).
 * The class is abstract and holds only these constants.
 */
package unnamed;

public abstract class ThemeAttrs3 {

    public static final int[] cardAttrs = {16842960, 2130969085, 2130969163, 2130969176, 2130969442, 2130969825,
            2130969826, 2130969827, 2130969828, 2130969829, 2130969883};
    public static final int[] shapeAttrs = {16842755, 16843245, 2130968657, 2130969749};
    public static final int[] chipAttrs = {16844014, 2130968578, 2130969669, 2130970323};
    public static final int[] badgeAttrs = {2130970037};
    public static final int[] toolbarAttrs = {16842753, 16842960, 2130969890};
}
