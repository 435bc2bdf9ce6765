/*
 * Receives adapter positions: the row that was picked up and the row it was released over.
 */
package com.tortafen.api.widget.dslv;

/**
 * Told when a dragged row of a DragSortListView is dropped.
 */
public interface DropListener {

	void onDrop(int from, int to);
}
