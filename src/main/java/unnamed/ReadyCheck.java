/*
 * Shared state that can report whether it is ready.
 */
package unnamed;

public interface ReadyCheck extends SharedState {
    boolean isReady();
}
