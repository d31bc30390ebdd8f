/*
 * A click listener that stores a position fixed at construction and, on each click, passes that
 * position with the clicked View to a PositionClickHandler.
 */
package app.ui.listeners;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

	public interface PositionClickHandler {
		void onPositionClick(int position, View view);
	}

	final PositionClickHandler callback;

	final int position;

	public PositionClickListener(PositionClickHandler callback, int tag) {
		this.callback = callback;
		// The constructor parameter named tag is stored as position. The value never changes after
		// construction.
		this.position = tag;
	}

	@Override
	public void onClick(View v) {
		callback.onPositionClick(position, v);
	}
}
