/*
 * Key whose equality and hash depend only on the wrapped font; toString always prints
 * loaderKey=null.
 */
package unnamed;

public final class FontCacheKey {

    public final FontResource font;

    public FontCacheKey(FontResource font) {
        this.font = font;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FontCacheKey) {
                FontResource other = ((FontCacheKey) obj).font;
                return Equality.areEqual(font, other);
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Calls font.hashCode() directly, so a key holding a null font fails here with
        // NullPointerException.
        return font.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Key(font=" + this.font + ", loaderKey=null)";
    }
}
