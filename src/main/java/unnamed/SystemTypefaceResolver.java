/*
 * Turns a family name, a weight and a style into an Android Typeface. A plain regular or plain
 * bold request with no family name returns the platform's DEFAULT or DEFAULT_BOLD constant. Every
 * other request builds a base typeface and then applies the numeric weight and italic flag.
 * resolve calls this with no family name, while resolveRequest passes the request's familyName.
 */
package unnamed;

import android.graphics.Typeface;

public final class SystemTypefaceResolver implements TypefaceResolver {
    public static Typeface createTypeface(
            String familyName, TypefaceWeight fontWeight, int fontStyle) {
        // The shortcuts apply only for style 0 with a null or empty family, and only for NORMAL or
        // BOLD weight.
        if (fontStyle == 0
                && ObjectsUtil.objectsEqual(fontWeight, TypefaceWeight.NORMAL)
                && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT;
        }
        if (fontStyle == 0
                && ObjectsUtil.objectsEqual(fontWeight, TypefaceWeight.BOLD)
                && (familyName == null || familyName.length() == 0)) {
            return Typeface.DEFAULT_BOLD;
        }
        Typeface base;
        // A null family falls back to Typeface.DEFAULT as the base, and a named family is created
        // in its normal style first.
        if (familyName == null) {
            base = Typeface.DEFAULT;
        } else {
            base = Typeface.create(familyName, Typeface.NORMAL);
        }
        int weight = fontWeight.weight;
        // Only style 1 makes the result italic. For example, a family named "serif" with weight
        // 700 and style 1 gives serif at weight 700, italic, and any other non-zero style stays
        // upright.
        boolean italic = fontStyle == 1;
        return Typeface.create(base, weight, italic);
    }

    @Override
    public final Typeface resolve(TypefaceWeight fontWeight, int fontStyle) {
        // Requests with no family name take the default-family path, including the two shortcuts.
        return createTypeface(null, fontWeight, fontStyle);
    }

    @Override
    public final Typeface resolveRequest(FamilyRequest request, TypefaceWeight fontWeight, int fontStyle) {
        return createTypeface(request.familyName, fontWeight, fontStyle);
    }
}
