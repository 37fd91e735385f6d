package de.calteto.android.util;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Exposes at most a fixed number of rows of the wrapped cursor.
 */
public class ShorteningCursorWrapper extends CursorWrapper {
	
	private int size;
	
	/**
	 * Decorates a Cursor by limiting its maximum size.
	 *
	 * @param cursor the cursor to be decorated
	 * @param size the limiting size of the cursor to be created.
	 */
	public ShorteningCursorWrapper(Cursor cursor, int size) {
		super(cursor);
		// The limit is the smaller of the cursor's row count and the given size.
		this.size = cursor.getCount() <= size ? cursor.getCount() : size;
	}
	
	@Override
	public int getCount() {
		return size;
	}
	
	@Override
	public boolean moveToNext() {
		// only advance while the next row is still within the limit
		return getPosition() < (size - 1) && super.moveToNext();
	}
	
	@Override
	public boolean isLast() {
		// Checks only the limit, so a position past the end of a shorter range is never reported
		// as last.
		return getPosition() == (size - 1);
	}

}
