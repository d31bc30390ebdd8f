/*
 * Binds the submission upload panel, which has separate title, progress and action views for the
 * uploading, failed and success states, grouped by three Group views. The binding only maps
 * thirteen views onto EntityCydaLiaBinding fields. It has no variables or expressions, so
 * switching between the states is done by code outside this class through those fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

public class UploadingSubmissionBinding extends EntityCydaLiaBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Twelve resource IDs fill slots 1 to 12. Slot 0 is the root ConstraintLayout, found by its
   * binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.uploadingSubmissionTitleTv, 1);
    sViewsWithIds.put(R.id.uploadingProgressPB, 2);
    sViewsWithIds.put(R.id.cancleTv, 3);
    sViewsWithIds.put(R.id.uploadingSubmissionFailedTitleTv, 4);
    sViewsWithIds.put(R.id.uploadingProgressFailedPB, 5);
    sViewsWithIds.put(R.id.dismissTv, 6);
    sViewsWithIds.put(R.id.submissionSuccessTickIV, 7);
    sViewsWithIds.put(R.id.submissionSuccessTv, 8);
    sViewsWithIds.put(R.id.uploadingSubmissionGroup, 9);
    sViewsWithIds.put(R.id.uploadingSubmissionFailedGroup, 10);
    sViewsWithIds.put(R.id.uploadingSubmissionSuccessGroup, 11);
    sViewsWithIds.put(R.id.tvUploadData, 12);
  }

  private long mDirtyFlags = -1;

  public UploadingSubmissionBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Thirteen slots: the root plus the twelve ID-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private UploadingSubmissionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Unlike the other layouts in this package, the root at slot 0 goes to the base, as the fifth
    // argument. Entries follow the base constructor's order, so moving one pairs a view with the
    // wrong field, and an entry of another type fails its cast.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[6]
        , (AppCompatImageView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[12]
        , (ProgressBar) bindings[5]
        , (ProgressBar) bindings[2]
        , (Group) bindings[10]
        , (AppCompatTextView) bindings[4]
        , (Group) bindings[9]
        , (Group) bindings[11]
        , (AppCompatTextView) bindings[1]
        );
    // Clears the binding tag that mapBindings used to find this view.
    this.submissionUploadView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 exists. It marks the first pass, and executeBindings resets it to 0 because
        // there is nothing to bind.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so field changes never mark this binding dirty.
    return false;
  }



  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
