package unnamed;

/**
 * Represents a type that can be converted to an instant.
 */
public interface InstantConvertible {

    /**
     * Converts this value to an instant.
     */
    public Timestamp2 toInstant();

}
