/*
 * Binds an ExpandableTopicVo to an expandable row. setViewModel stores the model, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes both bits
 * under the lock, reads the title, the subtitle and the expand and completed flags, and applies
 * text, arrow rotation, arrow visibility and content visibility. No views are looked up by id, so
 * all five come from the bindings array that mapBindings fills.
 */
package app.assessment.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.assessment.BR;

public class ExpandableItemBinding extends ExpandableItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every bound view is found through the layout's binding tags. mapBindings fills
   * indexes 0 to 4 with the root, subtitle, arrow, title and content views.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public ExpandableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ExpandableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[2]
        , (View) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        );
    this.arrowView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentView.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);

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
      // Any other variable id returns false, so the caller learns that this layout does not use
      // it.
      if (BR.viewModel == variableId) {
        setViewModel((assessment.summary.ExpandableTopicVo) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  public void setViewModel(assessment.summary.ExpandableTopicVo viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // OR-ing keeps the 0x2 bit from invalidateAll if that bit has not yet been consumed.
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
    int viewModel_isExpandedGetVoidViewVisibilityUtilsGONEViewVisibilityUtilsVISIBLE_viewModel_canShowExpandCollapseGetVoidViewVisibilityUtilsGONEViewVisibilityUtilsVISIBLE = 0;
    int viewModel_isExpandedGet90270 = 0;
    int viewModelCanDisplayCompleted = 0;
    java.lang.String viewModelSubTitle = null;
    boolean viewModel_canShowExpandCollapse = false;
    boolean viewModel_canDisplayCompleted = false;
    java.lang.String viewModelTitle = null;
    boolean viewModel_isExpanded = false;
    // With a null model every flag stays false and both strings stay null, which gives rotation
    // 90, a GONE arrow and a VISIBLE content view.
    assessment.summary.ExpandableTopicVo viewModel = this.viewModel;

    if ((dirtyFlagsLocal & 0x3L) != 0) {

      if (viewModel != null) {
        // read viewModel.canShowExpandCollapse()
        viewModel_canShowExpandCollapse = viewModel.canShowExpandCollapse();
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
        // read viewModel.canDisplayCompleted()
        viewModel_canDisplayCompleted = viewModel.canDisplayCompleted();
        // read viewModel.subTitle
        viewModelSubTitle = viewModel.getSubTitle();
        // read viewModel.isExpanded
        viewModel_isExpanded = viewModel.isExpanded();
      }
      // the content is hidden only while an expandable topic is expanded
      viewModel_isExpandedGetVoidViewVisibilityUtilsGONEViewVisibilityUtilsVISIBLE_viewModel_canShowExpandCollapseGetVoidViewVisibilityUtilsGONEViewVisibilityUtilsVISIBLE = (viewModel_canShowExpandCollapse && viewModel_isExpanded) ? View.GONE : View.VISIBLE;
      // read viewModel.isExpanded() ? 270 : 90
      viewModel_isExpandedGet90270 = (viewModel_isExpanded) ? 270 : 90;
      // read viewModel.canDisplayCompleted() ? View.VISIBLE : View.GONE
      viewModelCanDisplayCompleted = (viewModel_canDisplayCompleted) ? View.VISIBLE : View.GONE;

    }

    if ((dirtyFlagsLocal & 0x3L) != 0) {
      // setRotation exists only from API level 11, so the rotation is skipped on older builds.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
            // The arrow turns to 270 degrees when expanded and to 90 when collapsed, whether or
            // not the topic may expand.
            this.arrowView.setRotation((float) viewModel_isExpandedGet90270);
      }

      adapters.TextBindingAdapters.setText(this.titleView, viewModelTitle);

      adapters.TextBindingAdapters.setText(this.subtitleView, viewModelSubTitle);

      // The arrow's visibility follows canDisplayCompleted, not the expand flags, so a topic that
      // can expand but cannot display completed shows no arrow.
      this.arrowView.setVisibility(viewModelCanDisplayCompleted);

      // For example, canShowExpandCollapse true with isExpanded true gives GONE, while isExpanded
      // true with canShowExpandCollapse false gives VISIBLE.
      this.contentView.setVisibility(viewModel_isExpandedGetVoidViewVisibilityUtilsGONEViewVisibilityUtilsVISIBLE_viewModel_canShowExpandCollapseGetVoidViewVisibilityUtilsGONEViewVisibilityUtilsVISIBLE);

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
