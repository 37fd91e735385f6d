/*
 * Writes a given object to a FieldOutput.
 */
package unnamed;

public interface FieldWriter {
    void write(Object obj, FieldOutput output);
}
