/*
 * Set base whose size() is final and always returns the subclass's computeSize() result.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class AbstractSizedSet extends AbstractSet implements Set, ContentMarker {
	public AbstractSizedSet() {}

	public abstract int computeSize();

	@Override
	public final int size() {
		return this.computeSize();
	}

	public AbstractSizedSet(int i) {}
}
