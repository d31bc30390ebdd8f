/*
 * Binds a SummaryLOVO to a summary row built on AssessmentItemBinding. setViewModel stores the
 * model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes both bits under the lock, reads the serial number, question text, detail
 * object and last-item flag, and passes them to the inherited views and helper binders.
 */
package app.assessment.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo;
import com.caltavik.assessment.R;

import app.assessment.BR;

public class WelbeTraDetailBinding extends AssessmentItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Two views are found by id, at indexes 7 and 8. The six views at indexes 1 to 6 have their
    // tags cleared in the constructor, and with the root at 0 the array holds 9.
    sViewsWithIds.put(R.id.thumbImageImageView, 7);
    sViewsWithIds.put(R.id.guideline, 8);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public WelbeTraDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private WelbeTraDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (View) bindings[5]
        , (Guideline) bindings[8]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (View) bindings[6]
        , (AppCompatTextView) bindings[4]
        , (AppCompatImageView) bindings[7]
        );
    this.thumbImage.setTag(null);
    this.divider.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.separator.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.durationText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
        // The cast throws ClassCastException if a value of another type is bound to viewModel.
        setViewModel((assessment.summary.SummaryLOVO) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  public void setViewModel(assessment.summary.SummaryLOVO viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // OR-ing keeps a pending 0x2 from invalidateAll, so both bits can be set at once, and the
      // 0x3 mask in executeBindings catches either.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized (this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    boolean viewModelNotLastLo = false;

    boolean viewModelIsLastLo = false;

    java.lang.String viewModelQuestionText = null;
    assessment.summary.SummaryLOVO viewModel = this.viewModel;

    java.lang.String viewModelSrNo = null;
    WelbeTraDetailVo viewModelWelbeTraDetailVo = null;

    // A null model leaves every value null and isLastLo false, so the divider receives true and
    // the separator receives false.
    if ((dirtyFlagsLocal & 0x3L) != 0) {

      if (viewModel != null) {
        // read viewModel.questionText
        viewModelQuestionText = viewModel.getQuestionText();
        // read viewModel.srNo
        viewModelSrNo = viewModel.getSrNo();
        // read viewModel.getWelbeTraDetailVo()
        viewModelWelbeTraDetailVo = viewModel.getWelbeTraDetailVo();
        // read viewModel.isLastLo()
        viewModelIsLastLo = viewModel.isLastLo();
      }
      // read !viewModel.isLastLo()
      viewModelNotLastLo = !viewModelIsLastLo;

    }

    if ((dirtyFlagsLocal & 0x3L) != 0) {

        // setStateIndicator gets the detail object, which is null when the model is null.
        app.util.WelbeTraViewBinder.setStateIndicator(this.thumbImage, viewModelWelbeTraDetailVo);

      // The divider and the separator get opposite flags, the divider !isLastLo and the separator
      // isLastLo, so they never receive the same value.
      app.util.ViewVisibilityUtils.setVisibleOrGone(this.divider, viewModelNotLastLo);

      adapters.TextBindingAdapters.setText(this.titleText, viewModelSrNo);

      adapters.TextBindingAdapters.setText(this.subtitleText, viewModelQuestionText);

      app.util.ViewVisibilityUtils.setVisibleOrGone(this.separator, viewModelIsLastLo);

        // setScoreText is given the whole model, null included, rather than a value read in the
        // first block.
        app.util.WelbeTraViewBinder.setScoreText(this.durationText, viewModel);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

}
