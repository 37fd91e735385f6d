/*
 * Value wrapper around one icon type. equals compares the icons by reference, hashCode delegates
 * to the icon, and toString prints "Floating(icon=...)". A null icon makes hashCode throw
 * NullPointerException.
 */
package unnamed;

public final class FloatingIcon {
    public final IconType icon;

    public FloatingIcon(IconType iconType) {
        this.icon = iconType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatingIcon)) {
            return false;
        }
        return this.icon == ((FloatingIcon) obj).icon;
    }

    @Override
    public final int hashCode() {
        return this.icon.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Floating(icon=" + this.icon + ")";
    }
}
