/*
 * Contract for a single function that maps one object to another.
 */
package unnamed;

public interface Transformer3 {
   Object transform(Object input);
}
