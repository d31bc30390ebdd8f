/*
 * Binds the form-success layout on top of the self-review success base. It maps four views, passes
 * the three ID-mapped ones to the base, and keeps the root ConstraintLayout itself. There are no
 * variables or expressions, so the dirty flag only records that the first pass is due, and
 * executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

public class FormSuccessfulBinding extends CoachingSelfReviewSuccessfulBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Resource IDs fill slots 1 to 3. Slot 0 is the root, which mapBindings finds by its binding
   * tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleLl, 1);
    sViewsWithIds.put(R.id.tvSubmissionTitle, 2);
    sViewsWithIds.put(R.id.tvFormSuccessful, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;

  public FormSuccessfulBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Four slots: the root plus the three views mapped by ID.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FormSuccessfulBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        );
    // The root is held here because the base class has no field for it. Clearing its tag removes
    // the marker that mapBindings used to find it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit. It stays set until the first executeBindings, so hasPendingBindings
        // reports the initial pass.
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
    // Every variable id is accepted and its value ignored, because the layout declares nothing to
    // bind.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
