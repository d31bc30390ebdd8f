/*
 * Captures the footer views and binds no values. The public constructor has mapBindings collect
 * six slots, the root plus the five ids in sViewsWithIds, and the private constructor casts each
 * slot into the field the base constructor expects. Pending work is one dirty-flag word guarded by
 * the object lock: invalidateAll sets it, executeBindings clears it, and setVariable accepts any
 * id without storing anything.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

public class FooterViewBindingImpl extends FooterViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers are the indices cast in the constructor; for example, blockedView at 5 is
    // passed first and rightButtonTv at 4 is passed third.
    sViewsWithIds.put(R.id.threeDotsIV, 1);
    sViewsWithIds.put(R.id.leftButtonTv, 2);
    sViewsWithIds.put(R.id.verticalGuidelineFooter, 3);
    sViewsWithIds.put(R.id.rightButtonTv, 4);
    sViewsWithIds.put(R.id.blockedView, 5);
  }

  /**
   * Every bit starts set, and the constructor's invalidateAll narrows it to 1L.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public FooterViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FooterViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[1], (Guideline) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, which matches the zero local field count passed to super.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
  }
}
