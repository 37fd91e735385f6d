/*
 * Contract for a source that reports whether it is ready and resolves a value for each SourceType.
 */
package unnamed;

public interface ResolvableProvider {
    boolean isReady();
    ResolvedValue resolve(SourceType type);
}
