/*
 * Final subclass of ComposeRunner that declares no members of its own.
 */
package unnamed;

public final class FragmentStub extends ComposeRunner {
}
