package app.listeners;

import android.view.View;

/**
 * Captures the position at creation, so the callback always gets that fixed value, not where the
 * view sits now.
 */
public final class PositionClickListener implements View.OnClickListener {
    final ItemClickCallback callback;
    final int position;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    /**
     * Receives a click together with the position this listener was created for.
     */
    public interface ItemClickCallback {
        void onItemClick(int position, View v);
    }
}
