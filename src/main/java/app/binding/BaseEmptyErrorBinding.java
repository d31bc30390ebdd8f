/*
 * Binds a scrolling empty/error layout to a single Integer variable, the position. setPosition
 * stores the value, marks a dirty bit and schedules a rebind. executeBindings later unboxes the
 * position and passes it to TopicViewUtils, which sets the error image and the error text. The
 * constructor maps five views, clears their binding tags and starts with a full-rebind bit. Every
 * read and write of mDirtyFlags happens under synchronized(this), so a setter and a pending rebind
 * never see a half-updated flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.util.TopicViewUtils;

import com.google.android.material.button.MaterialButton;
import com.harley_davidson.hdu.R;

public class BaseEmptyErrorBinding extends NestedScrollBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These views are found by resource ID rather than by binding tag. They fill slots 3 and 4 of
   * the five-slot bindings array.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.baseEmptyViewText, 3);
    sViewsWithIds.put(R.id.baseErrorViewRetry, 4);
  }

  // 0x1: position changed, 0x2: full rebind
  private long mDirtyFlags = -1;

  public BaseEmptyErrorBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // mapBindings walks the root and fills five slots. Slots 0 to 2 hold the views whose tags are
    // cleared below, and slots 3 and 4 hold the views mapped by ID.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private BaseEmptyErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (MaterialButton) bindings[4]
        , (NestedScrollView) bindings[0]
        );
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(root);
    // Starting with the full-rebind bit set means the first executeBindings applies a position
    // even if setPosition is never called. In that case the null position unboxes to 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only variable id 3 is accepted, the same id that setPosition notifies. The value is cast to
    // Integer, so a value of another type throws ClassCastException. Any other id leaves
    // everything unchanged and returns false.
    if (3 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    this.position = Position;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing the flags in one locked step means a setPosition call that arrives
        // during binding sets a fresh bit and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        java.lang.Integer Position = this.position;
        int position = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns a null position into 0. For example, setPosition(2) sets bit
                // 0x1. Here 0x1 & 0x3 is non-zero, so both helpers below receive 2.
                position = ViewDataBinding.safeUnbox(Position);
        }
    if ((dirtyFlags & 0x3L) != 0) {
        TopicViewUtils.bindErrorImage(this.iconView, position);
        TopicViewUtils.bindErrorText(this.subtitleView, position);
    }
  }
}
