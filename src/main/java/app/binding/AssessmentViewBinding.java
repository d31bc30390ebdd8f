/*
 * Declares the assessment overview screen's views and its two bound variables for a data-binding
 * subclass. The subclass finds each view and passes it to the constructor, which keeps it in a
 * public final field so the fragment can reach views directly. The view model and the entity
 * details live in the two protected @Bindable fields; they go in through the abstract setters and
 * come back through the plain getters.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.assessment.AssessmentFragmentViewModel;

/**
 * The views of the assessment overview screen (entity_assessment_fragment) and its two variables:
 * the screen's view model and the entity details it shows. AssessmentViewBindingImpl binds them.
 */
public abstract class AssessmentViewBinding extends ViewDataBinding {

  /**
   * The certificate row's views (arrow and icon images, status, completion date and details texts)
   * are kept exactly as the subclass passes them.
   */
  public final androidx.appcompat.widget.AppCompatImageView certificateArrowIv;

  public final androidx.appcompat.widget.AppCompatImageView certificateIconIv;

  public final androidx.appcompat.widget.AppCompatTextView certificateStatusTv;

  public final androidx.appcompat.widget.AppCompatTextView completedOnTv;

  public final androidx.appcompat.widget.AppCompatTextView certificateDetailsTv;

  /**
   * A ConstraintLayout Barrier draws nothing; views constrained to it sit past the furthest edge
   * of the views it references, so it moves with whichever of them is largest.
   */
  public final androidx.constraintlayout.widget.Barrier completedScoreBarrier;

  /**
   * cutOffFailedView and cutOffPassedView are real containers: hiding one hides every child inside
   * it, unlike a Group, which only relays visibility to the views it references.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout cutOffFailedView;

  public final androidx.constraintlayout.widget.ConstraintLayout cutOffPassedView;

  public final androidx.constraintlayout.widget.ConstraintLayout dataContainerView;

  public final androidx.appcompat.widget.AppCompatTextView descriptionTv;

  public final androidx.appcompat.widget.AppCompatImageView failedCertificateIv;

  public final androidx.appcompat.widget.AppCompatTextView failedCertificateMessageTv;

  public final androidx.constraintlayout.widget.ConstraintLayout failedCertificateView;

  public final androidx.appcompat.widget.AppCompatImageView failedCutOffBadgeIv;

  public final androidx.appcompat.widget.AppCompatTextView failedCutOffMessageTv;

  public final android.view.View finalScoreDivider;

  /**
   * A ConstraintLayout Guideline is an invisible anchor at a fixed offset or percentage that other
   * views can be constrained to; it has no size of its own.
   */
  public final androidx.constraintlayout.widget.Guideline finalScoreGuideline;

  public final androidx.appcompat.widget.AppCompatTextView finalScoreTv;

  public final androidx.appcompat.widget.AppCompatTextView finalScoreValueTv;

  /**
   * Typed EntityEmptyBinding, not a view, so its views are reached through that object rather than
   * through this class.
   */
  public final app.quaranex.widgets.EntityEmptyBinding loadingBinding;

  /**
   * maxScore and maxScoreTv are separate text views, as are finalScoreTv and finalScoreValueTv, so
   * code that sets a score must choose the right field of each pair.
   */
  public final androidx.appcompat.widget.AppCompatTextView maxScore;

  public final android.view.View maxScoreDivider;

  public final androidx.appcompat.widget.AppCompatTextView maxScoreTv;

  public final androidx.constraintlayout.widget.ConstraintLayout scoreDividerView;

  public final androidx.appcompat.widget.AppCompatImageView passingBadgeIv;

  public final androidx.appcompat.widget.AppCompatTextView passingMessageTv;

  public final android.view.View passingScoreDivider;

  /**
   * passingScoreView is a Group, not a container: its visibility is pushed onto the views it
   * references, which stay children of their own parent, so setting the group overrides visibility
   * set on those views one by one.
   */
  public final androidx.constraintlayout.widget.Group passingScoreView;

  public final androidx.appcompat.widget.AppCompatTextView passingScoreTv;

  public final androidx.appcompat.widget.AppCompatTextView passingCutOffTv;

  public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView recyclerView;

  /**
   * A FrameLayout, so children added to it stack in the same area.
   */
  public final android.widget.FrameLayout rootContainer;

  public final androidx.constraintlayout.widget.Barrier scoreBoardBottomBarrier;

  public final androidx.constraintlayout.widget.Barrier scoreDetailsBarrier;

  public final android.view.View scoreSeparatorView;

  public final androidx.cardview.widget.CardView startAssessmentView;

  public final android.view.View startAssessmentViewCenter;

  public final android.view.View startAssessmentViewGreyBg;

  public final androidx.cardview.widget.CardView submittedAssessmentView;

  public final android.view.View submittedAssessmentViewCenter;

  public final android.view.View submittedAssessmentViewGreyBg;

  /**
   * timeLimitGroup and timeLimitView are both Groups; a view referenced by both ends up with
   * whichever visibility was applied last.
   */
  public final androidx.constraintlayout.widget.Group timeLimitGroup;

  public final androidx.appcompat.widget.AppCompatImageView timeLimitIv;

  public final androidx.appcompat.widget.AppCompatTextView timeLimitTv;

  public final androidx.constraintlayout.widget.Group timeLimitView;

  public final androidx.appcompat.widget.AppCompatImageView wrongAnswerInfoIv;

  public final androidx.appcompat.widget.AppCompatTextView wrongAnswerTv;

  public final androidx.appcompat.widget.AppCompatTextView wrongAnswerInfoTv;

  @Bindable
  protected AssessmentFragmentViewModel mAssessmentViewModel;

  @Bindable
  protected assessment.summary.AssessmentEntityDetailsVo mEntityItemViewModel;

  /**
   * The parameters follow the field order, and many share a type, so a swapped argument would
   * compile and put the wrong view in a field.
   */
  protected AssessmentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView certificateArrowIv,
      androidx.appcompat.widget.AppCompatImageView certificateIconIv,
      androidx.appcompat.widget.AppCompatTextView certificateStatusTv,
      androidx.appcompat.widget.AppCompatTextView completedOnTv,
      androidx.appcompat.widget.AppCompatTextView certificateDetailsTv,
      androidx.constraintlayout.widget.Barrier completedScoreBarrier,
      androidx.constraintlayout.widget.ConstraintLayout cutOffFailedView,
      androidx.constraintlayout.widget.ConstraintLayout cutOffPassedView,
      androidx.constraintlayout.widget.ConstraintLayout dataContainerView,
      androidx.appcompat.widget.AppCompatTextView descriptionTv,
      androidx.appcompat.widget.AppCompatImageView failedCertificateIv,
      androidx.appcompat.widget.AppCompatTextView failedCertificateMessageTv,
      androidx.constraintlayout.widget.ConstraintLayout failedCertificateView,
      androidx.appcompat.widget.AppCompatImageView failedCutOffBadgeIv,
      androidx.appcompat.widget.AppCompatTextView failedCutOffMessageTv,
      android.view.View finalScoreDivider,
      androidx.constraintlayout.widget.Guideline finalScoreGuideline,
      androidx.appcompat.widget.AppCompatTextView finalScoreTv,
      androidx.appcompat.widget.AppCompatTextView finalScoreValueTv,
      app.quaranex.widgets.EntityEmptyBinding loadingBinding,
      androidx.appcompat.widget.AppCompatTextView maxScore,
      android.view.View maxScoreDivider,
      androidx.appcompat.widget.AppCompatTextView maxScoreTv,
      androidx.constraintlayout.widget.ConstraintLayout scoreDividerView,
      androidx.appcompat.widget.AppCompatImageView passingBadgeIv,
      androidx.appcompat.widget.AppCompatTextView passingMessageTv,
      android.view.View passingScoreDivider,
      androidx.constraintlayout.widget.Group passingScoreView,
      androidx.appcompat.widget.AppCompatTextView passingScoreTv,
      androidx.appcompat.widget.AppCompatTextView passingCutOffTv,
      com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView recyclerView,
      android.widget.FrameLayout rootContainer,
      androidx.constraintlayout.widget.Barrier scoreBoardBottomBarrier,
      androidx.constraintlayout.widget.Barrier scoreDetailsBarrier,
      android.view.View scoreSeparatorView,
      androidx.cardview.widget.CardView startAssessmentView,
      android.view.View startAssessmentViewCenter,
      android.view.View startAssessmentViewGreyBg,
      androidx.cardview.widget.CardView submittedAssessmentView,
      android.view.View submittedAssessmentViewCenter,
      android.view.View submittedAssessmentViewGreyBg,
      androidx.constraintlayout.widget.Group timeLimitGroup,
      androidx.appcompat.widget.AppCompatImageView timeLimitIv,
      androidx.appcompat.widget.AppCompatTextView timeLimitTv,
      androidx.constraintlayout.widget.Group timeLimitView,
      androidx.appcompat.widget.AppCompatImageView wrongAnswerInfoIv,
      androidx.appcompat.widget.AppCompatTextView wrongAnswerTv,
      androidx.appcompat.widget.AppCompatTextView wrongAnswerInfoTv) {
    // Java requires this call first, so the view fields are still unassigned while the base
    // constructor runs; _localFieldCount tells ViewDataBinding how many observable-field slots to
    // reserve.
    super(_bindingComponent, _root, _localFieldCount);

    this.certificateArrowIv = certificateArrowIv;
    this.certificateIconIv = certificateIconIv;
    this.certificateStatusTv = certificateStatusTv;
    this.completedOnTv = completedOnTv;
    this.certificateDetailsTv = certificateDetailsTv;
    this.completedScoreBarrier = completedScoreBarrier;
    this.cutOffFailedView = cutOffFailedView;
    this.cutOffPassedView = cutOffPassedView;
    this.dataContainerView = dataContainerView;
    this.descriptionTv = descriptionTv;
    this.failedCertificateIv = failedCertificateIv;
    this.failedCertificateMessageTv = failedCertificateMessageTv;
    this.failedCertificateView = failedCertificateView;
    this.failedCutOffBadgeIv = failedCutOffBadgeIv;
    this.failedCutOffMessageTv = failedCutOffMessageTv;
    this.finalScoreDivider = finalScoreDivider;
    this.finalScoreGuideline = finalScoreGuideline;
    this.finalScoreTv = finalScoreTv;
    this.finalScoreValueTv = finalScoreValueTv;
    this.loadingBinding = loadingBinding;
    this.maxScore = maxScore;
    this.maxScoreDivider = maxScoreDivider;
    this.maxScoreTv = maxScoreTv;
    this.scoreDividerView = scoreDividerView;
    this.passingBadgeIv = passingBadgeIv;
    this.passingMessageTv = passingMessageTv;
    this.passingScoreDivider = passingScoreDivider;
    this.passingScoreView = passingScoreView;
    this.passingScoreTv = passingScoreTv;
    this.passingCutOffTv = passingCutOffTv;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.scoreBoardBottomBarrier = scoreBoardBottomBarrier;
    this.scoreDetailsBarrier = scoreDetailsBarrier;
    this.scoreSeparatorView = scoreSeparatorView;
    this.startAssessmentView = startAssessmentView;
    this.startAssessmentViewCenter = startAssessmentViewCenter;
    this.startAssessmentViewGreyBg = startAssessmentViewGreyBg;
    this.submittedAssessmentView = submittedAssessmentView;
    this.submittedAssessmentViewCenter = submittedAssessmentViewCenter;
    this.submittedAssessmentViewGreyBg = submittedAssessmentViewGreyBg;
    this.timeLimitGroup = timeLimitGroup;
    this.timeLimitIv = timeLimitIv;
    this.timeLimitTv = timeLimitTv;
    this.timeLimitView = timeLimitView;
    this.wrongAnswerInfoIv = wrongAnswerInfoIv;
    this.wrongAnswerTv = wrongAnswerTv;
    this.wrongAnswerInfoTv = wrongAnswerInfoTv;
  }

  /**
   * Abstract, so the subclass decides how a new view model reaches the views; the getter only
   * returns mAssessmentViewModel, which is null until something assigns it.
   */
  public abstract void setAssessmentViewModel(AssessmentFragmentViewModel assessmentViewModel);

  public AssessmentFragmentViewModel getAssessmentViewModel() {
    return mAssessmentViewModel;
  }

  /**
   * Takes the entity details the screen shows; like the view model, it is read back unchanged by
   * its getter and is null until assigned.
   */
  public abstract void setEntityItemViewModel(assessment.summary.AssessmentEntityDetailsVo entityItemViewModel);

  public assessment.summary.AssessmentEntityDetailsVo getEntityItemViewModel() {
    return mEntityItemViewModel;
  }
}
