/*
 * Holds a click action together with a fixed trailing icon resource id, and gives the pair
 * value-based equality, hash and string forms.
 */
package unnamed;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Clickable {

    public final Function0<Unit> onClick;

    public final Integer titleTrailingIcon;

    public Clickable(Function0<Unit> function2) {
        // Every instance gets this same icon id because the constructor takes no icon argument, so
        // only onClick can tell two instances apart.
        Integer valueOf = 2131231069;
        this.onClick = function2;
        this.titleTrailingIcon = valueOf;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Clickable)) {
            return false;
        }
        Clickable clickableType = (Clickable) obj;
        if (!Objects.equals(this.onClick, clickableType.onClick)) {
            return false;
        }
        return Objects.equals(this.titleTrailingIcon, clickableType.titleTrailingIcon);
    }

    public final int hashCode() {
        // Combines the fields in the usual way: onClick's hash times 31, plus the icon's hash, or
        // 0 when the icon is null.
        int hashCode = this.onClick.hashCode() * 31;
        Integer num = this.titleTrailingIcon;
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    public final String toString() {
        return "Clickable(onClick=" + this.onClick + ", titleTrailingIcon=" + this.titleTrailingIcon + ")";
    }
}
