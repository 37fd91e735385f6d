/*
 * A MediaCallback subclass that adds no members and keeps all inherited behaviour.
 */
package unnamed;

public final class ViewModelStub extends MediaCallback {
}
