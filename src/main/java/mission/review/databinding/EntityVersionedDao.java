package mission.review.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.mediaplayer.MediaPlayerImpl;
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentView;

/**
 * Holder for the learner details block of the mission review screen: the submission's media view,
 * the container the PPT player is added to (in its own container, shown for a slide-deck submission), the
 * submission's preview with its count and preview link, the learner's older submissions icon, and the nested
 * insights section.
 */
public abstract class EntityVersionedDao extends ViewDataBinding {

  @NonNull
  public final MediaPlayerImpl mediaView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ReviewInsightsBinding reviewInsightView;

  @NonNull
  public final ImageView multipleSubmissionIv;

  @NonNull
  public final FrameLayout pptMissionPlayerContainer;

  @NonNull
  public final FrameLayout submissionWrapperView;

  @NonNull
  public final SupportedDocumentView submissionListPreviewView;

  @NonNull
  public final TextView submissionCountTv;

  @NonNull
  public final TextView clickToPreviewTv;

  protected EntityVersionedDao(Object _bindingComponent, View _root, int _localFieldCount,
      MediaPlayerImpl mediaView, FrameLayout playerContainer, ReviewInsightsBinding reviewInsightView,
      ImageView multipleSubmissionIv, FrameLayout pptMissionPlayerContainer, FrameLayout submissionWrapperView,
      SupportedDocumentView submissionListPreviewView, TextView submissionCountTv, TextView clickToPreviewTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaView = mediaView;
    this.playerContainer = playerContainer;
    this.reviewInsightView = reviewInsightView;
    this.multipleSubmissionIv = multipleSubmissionIv;
    this.pptMissionPlayerContainer = pptMissionPlayerContainer;
    this.submissionWrapperView = submissionWrapperView;
    this.submissionListPreviewView = submissionListPreviewView;
    this.submissionCountTv = submissionCountTv;
    this.clickToPreviewTv = clickToPreviewTv;
  }
}
