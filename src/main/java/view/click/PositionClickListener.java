/*
 * Routes a view click to a ClickCallback, together with the position fixed at construction, so one
 * callback can serve many items and tell them apart.
 */
package view.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
  final ClickCallback callback;

  final int position;

  public PositionClickListener(
      ClickCallback callback,
      int position
  ) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    callback.onItemClick(position, v);
  }

  public interface ClickCallback {
    void onItemClick(int position, View v);
  }
}
