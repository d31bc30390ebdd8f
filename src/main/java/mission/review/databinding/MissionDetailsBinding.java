/*
 * Holds typed references to the views and included sub-layout bindings of the mission details
 * screen, and declares the setters through which a concrete subclass receives its layout
 * variables. The constructor only stores what the subclass passes in, so each view field stays
 * fixed for the life of the binding. The protected m-fields keep the latest variable values for
 * the subclass to read when it rebinds. Nested bindings such as the review form and the
 * supporting-file row are exposed so callers can reach their views and set their own variables
 * directly.
 */
package mission.review.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.reviewer.mission.details.MissionReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.felix.database.reviewer.EntityActivityDetails;

import app.coaching.form2.SubmissionReviewModelState;
import app.review.binding.AbstractOfflineBannerBinding;
import app.review.binding.AttachmentsSectionBinding;
import coaching.databinding.AbstractReviewHeaderBinding;
import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;

public abstract class MissionDetailsBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout bottomFooterView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EmptyViewWithTitleBinding headerSection;

  @NonNull
  public final EntityViewErrorBinding footerSection;

  @NonNull
  public final AbstractOfflineBannerBinding toolbarSection;

  /**
   * Binding for the supporting-file row; it has its own setFileInfo and setViewModel, separate
   * from the ones on this class, so values set on this class reach it only if the subclass
   * forwards them.
   */
  @NonNull
  public final MissionReviewBinding uploadSupportingFileBinding;

  @NonNull
  public final EntityVersionedDao learnerDetailsBlock;

  @NonNull
  public final LoadingViewBinding submissionSection;

  @NonNull
  public final AppCompatTextView mandatoryTooltip;

  @NonNull
  public final AbstractReviewHeaderBinding headerBinding;

  @NonNull
  public final ReviewSubmissionBinding missionReviewForm;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AttachmentsSectionBinding scenarioBlock;

  protected FormData mFormData;

  protected Boolean mReviewed;

  protected String mStatusText;

  protected SubmissionReviewModelState mFileInfo;

  protected MissionReviewViewModel mViewModel;

  /**
   * Parameters are matched to fields by position, not by name: container becomes bottomFooterView,
   * insightsSection becomes learnerDetailsBlock, titleText becomes mandatoryTooltip,
   * reviewSubmissionBinding becomes missionReviewForm and footerBinding becomes scenarioBlock, so
   * reordering arguments of the same type silently swaps views.
   */
  protected MissionDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, RelativeLayout rootLayout,
      EmptyViewWithTitleBinding headerSection, EntityViewErrorBinding footerSection,
      AbstractOfflineBannerBinding toolbarSection,
      MissionReviewBinding uploadSupportingFileBinding, EntityVersionedDao insightsSection,
      LoadingViewBinding submissionSection, AppCompatTextView titleText, AbstractReviewHeaderBinding headerBinding,
      ReviewSubmissionBinding reviewSubmissionBinding, NestedScrollView scrollView,
      AttachmentsSectionBinding footerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomFooterView = container;
    this.rootLayout = rootLayout;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.toolbarSection = toolbarSection;
    this.uploadSupportingFileBinding = uploadSupportingFileBinding;
    this.learnerDetailsBlock = insightsSection;
    this.submissionSection = submissionSection;
    this.mandatoryTooltip = titleText;
    this.headerBinding = headerBinding;
    this.missionReviewForm = reviewSubmissionBinding;
    this.scrollView = scrollView;
    this.scenarioBlock = footerBinding;
  }

  /**
   * Each setter is abstract; the subclass decides whether a new value is only stored or also marks
   * the binding dirty and schedules a rebind.
   */
  public abstract void setFormData(@Nullable FormData formData);

  public abstract void setReviewed(@Nullable Boolean reviewed);

  public abstract void setStatusText(@Nullable String statusText);

  public abstract void setFileInfo(@Nullable SubmissionReviewModelState fileInfo);

  public abstract void setViewModel(@Nullable MissionReviewViewModel viewModel);

  /**
   * Unlike the setters above, setLearnerId, setIsEditMode and setActivityDetails have no protected
   * field in this class, so any storage for their values lives in the subclass.
   */
  public abstract void setLearnerId(@Nullable String learnerId);

  public abstract void setIsEditMode(@Nullable Boolean isEditMode);

  public abstract void setActivityDetails(@Nullable EntityActivityDetails activityDetails);
}
