/*
 * The drag state is held in dragFrom: the long-click listener sets it, and onTouchEvent then takes
 * every touch until the finger lifts or the gesture is cancelled. At that point it clears the
 * state, cancels the list's own gesture and reports the drop. Only the row under the finger at
 * release matters; no drag image is drawn.
 */
package com.tortafen.api.widget.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView whose rows can be reordered: a long press picks a row up, and lifting the finger
 * over another row drops it there, which the DropListener is told as (from, to).
 */
public class DragSortListView extends ListView {

	DropListener dropListener;
	/**
	 * INVALID_POSITION means no row is being held; any other value is the adapter position that
	 * was picked up.
	 */
	int dragFrom = INVALID_POSITION;

	public DragSortListView(Context context) {
		this(context, null);
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				dragFrom = position;
				view.setPressed(true);
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
	}

	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragFrom == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// pointToPosition gives INVALID_POSITION when the finger is outside every row, and
			// then nothing is dropped.
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			int from = dragFrom;
			dragFrom = INVALID_POSITION;
			// A made-up ACTION_CANCEL ends the ListView's own touch handling, which the swallowed
			// moves left unfinished.
			super.onTouchEvent(MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(),
					MotionEvent.ACTION_CANCEL, ev.getX(), ev.getY(), 0));
			// A cancel, a release outside the rows or no listener all end the drag with no report;
			// releasing on the same row reports (n, n).
			if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && dropListener != null) {
				dropListener.onDrop(from, to);
			}
		}
		return true;
	}
}
