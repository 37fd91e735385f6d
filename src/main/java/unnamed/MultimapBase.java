/*
 * Skeleton for multimaps whose equality, hash code, text form and value lookup all work through
 * one map view, built by createAsMap on first use and cached in asMapCache. Subclasses supply that
 * view; the entries collection is a MultimapView over this object.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class MultimapBase {

	public transient Set keys;
	public transient Collection valuesView;
	public transient Map asMapCache;

	public MultimapBase() {
	}

	public MultimapBase(int unused) {
	}

	public Collection createEntries() {
		return new MultimapView((byte) 4, this);
	}

	/**
	 * Subclasses must override this before asMap is first called, or that call fails with
	 * AssertionError.
	 */
	public Map createAsMap() {
		throw new AssertionError("should never be called");
	}

	/**
	 * Scans the value collection of each key in turn and stops at the first that contains obj.
	 */
	public boolean containsValue(Object obj) {
		for (Collection collection : (Collection<Collection>)asMap().values()) {
			if (!collection.contains(obj)) continue;
			return true;
		}
		return false;
	}

	public Map asMap() {
		Map map = this.asMapCache;
		if (map == null) {
			map = this.createAsMap();
			this.asMapCache = map;
		}
		return map;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Any two MultimapBase objects compare equal when their map views are equal, whatever
		// their concrete subclasses.
		if (o instanceof MultimapBase) {
			MultimapBase multimap = (MultimapBase) o;
			return this.asMap().equals(multimap.asMap());
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return this.asMap().hashCode();
	}

	@Override
	public final String toString() {
		return this.asMap().toString();
	}
}
