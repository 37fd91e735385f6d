/*
 * Single-method contract that turns a WarmupReducer into a TransformOutput.
 */
package unnamed;

public interface Transformer2 {
    TransformOutput transform(WarmupReducer warmupReducer);
}
