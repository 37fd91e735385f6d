/*
 * Wraps a numeric string as a Number, parsing the text again on each conversion, so bad text
 * throws NumberFormatException from doubleValue and floatValue. Equality, hashing and toString use
 * the text itself, so "1.0" and "1" are not equal.
 */
package unnamed;

public final class StringNumber extends Number {
    public final String text;

    public StringNumber(String text) {
        this.text = text;
    }

    public final double doubleValue() {
        return Double.parseDouble(this.text);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof StringNumber)) {
            return false;
        } else {
            StringNumber other = (StringNumber) obj;
            return this.text.equals(other.text);
        }
    }

    public final float floatValue() {
        return Float.parseFloat(this.text);
    }

    public final int hashCode() {
        return this.text.hashCode();
    }

    /**
     * Tries int, then long, then DeepLinkDefaults.parseLarge. Example: "3000000000" fails as an
     * int, parses as a long and keeps its low 32 bits, -1294967296.
     */
    public final int intValue() {
        String value = this.text;

        long parsedLong;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                parsedLong = Long.parseLong(value);
            } catch (NumberFormatException e1) {
                // Reached for text Long.parseLong rejects, such as a decimal or a value beyond the
                // long range.
                return DeepLinkDefaults.parseLarge(value).intValue();
            }

            int result = (int) parsedLong;
            return result;
        }
    }

    public final long longValue() {
        String value = this.text;

        try {
            // Falls back only when Long.parseLong rejects the text.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return DeepLinkDefaults.parseLarge(value).longValue();
        }
    }

    public final String toString() {
        return this.text;
    }
}
