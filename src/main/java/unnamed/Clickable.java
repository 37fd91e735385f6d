package unnamed;

public final class Clickable {

    public final s84 onClick;

    public final Integer titleTrailingIcon;

    public Clickable(s84 function2) {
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
        if (!v55.d(this.onClick, clickableType.onClick)) {
            return false;
        }
        return v55.d(this.titleTrailingIcon, clickableType.titleTrailingIcon);
    }

    public final int hashCode() {
        int hashCode = this.onClick.hashCode() * 31;
        Integer num = this.titleTrailingIcon;
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    public final String toString() {
        return "Clickable(onClick=" + this.onClick + ", titleTrailingIcon=" + this.titleTrailingIcon + ")";
    }
}
