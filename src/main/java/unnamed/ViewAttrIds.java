/*
 * Six public int arrays of attribute IDs, two of them empty. Some IDs appear in more than one
 * array. final fixes only the references, so element values can still be overwritten.
 */
package unnamed;

/**
 * Attribute ID arrays of framework and app resources.
 */
public abstract class ViewAttrIds {
    public static final int[] PRIMARY_ATTRS = {16843173, 16843551, 16844359, 2130968643, 2130969432};
    public static final int[] SECONDARY_ATTRS = {2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290};
    public static final int[] TERTIARY_ATTRS = {};
    public static final int[] FALLBACK_ATTRS = {2130969289, 2130969290, 2130969292};
    public static final int[] QUATERNARY_ATTRS = {};
    public static final int[] QUINARY_ATTRS = {16843173, 16844052};
}
