/*
 * A single-method contract that maps one TransformInput to another.
 */
package unnamed;

public interface Transformer {
    TransformInput transform(TransformInput transformInput);
}
