/*
 * Declares one method, getNumber, through which an implementer supplies an int.
 */
package unnamed;

public interface NumberProvider {
    int getNumber();
}
