/*
 * Iterator with two modes set by the constructor. Mode 0 maps each item of a MappedSequence
 * through its transform. Mode 1 walks a View tree depth-first and returns each view before its
 * descendants, using source as a stack of suspended sibling iterators. remove is not supported in
 * either mode.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransformingIterator implements Iterator, SequenceMarker {

	public Iterator current;
	public final Object source;
	public final byte mode;

	public TransformingIterator(MappedSequence seq) {
		this.mode = 0;
		this.source = seq;
		this.current = seq.items.iterator();
	}

	public TransformingIterator(Iterator iterator) {
		this.mode = 1;
		iterator.getClass();
		this.source = new ArrayList();
		this.current = iterator;
	}

	@Override
	public final boolean hasNext() {
		switch (this.mode) {
			case 0:
				return this.current.hasNext();
			default:
				return this.current.hasNext();
		}
	}

	@Override
	public final Object next() {
		switch (this.mode) {
			case 0:
				Object item = this.current.next();
				return ((MappedSequence) this.source).transform.invoke(item);
			default:
				Object item2 = this.current.next();
				View view = (View) item2;
				view.getClass();
				ViewGroup group = null;
				if (view instanceof ViewGroup) {
					group = (ViewGroup) view;
				}
				Iterator children = null;
				if (group != null) {
					children = new ViewChildren((byte) 8, group);
				}
				ArrayList stack = (ArrayList) this.source;
				// Descends into a group that has children and saves the sibling iterator; for a
				// root iterator over [A(B, C), D], the calls return A, B, C, then D.
				if (children != null && children.hasNext()) {
					stack.add(this.current);
					this.current = children;
				} else {
					// Pops exhausted iterators so that hasNext reflects the next remaining sibling
					// at any depth.
					while (!this.current.hasNext() && !stack.isEmpty()) {
						this.current = (Iterator) ArrayUtils.last(stack);
						CollectionUtils.removeLast(stack);
					}
				}
				return item2;
		}
	}

	@Override
	public final void remove() {
		switch (this.mode) {
			case 0:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}
}
