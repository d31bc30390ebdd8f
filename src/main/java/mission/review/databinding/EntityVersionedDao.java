package mission.review.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.mediaplayer.MediaPlayerImpl;

/**
 * Holder for the learner details block of the mission review screen: the submission's media view,
 * the container the PPT player is added to, and the nested insights section.
 */
public abstract class EntityVersionedDao extends ViewDataBinding {

  @NonNull
  public final MediaPlayerImpl mediaView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ReviewInsightsBinding reviewInsightView;

  protected EntityVersionedDao(Object _bindingComponent, View _root, int _localFieldCount,
      MediaPlayerImpl mediaView, FrameLayout playerContainer, ReviewInsightsBinding reviewInsightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaView = mediaView;
    this.playerContainer = playerContainer;
    this.reviewInsightView = reviewInsightView;
  }
}
