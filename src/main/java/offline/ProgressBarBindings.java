package offline;

import android.widget.ProgressBar;

/** The download progress binding adapter: a progress not yet known shows as 0. */
public class ProgressBarBindings {

  public static void bindProgress(ProgressBar view, Integer progress) {
    view.setProgress(progress == null ? 0 : progress);
  }
}
