/*
 * Binds the flow text layout, which is a root relative layout holding a view-less button, a
 * message text, an image container, a thumbnail and a play icon. The constructor maps the inflated
 * views into a six-slot array and passes them to the base fields. There are no variables and no
 * observed fields, so a rebind only clears the dirty flag set by invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

public class FlowTextViewBindingImpl extends FlowTextViewBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Slot 0 is the root and slots 1 to 5 follow this order, so the constructor casts must use
      // the same indices.
      sViewsWithIds.put(R.id.viewLessButton, 1);
      sViewsWithIds.put(R.id.messageView, 2);
      sViewsWithIds.put(R.id.imageContainer, 3);
      sViewsWithIds.put(R.id.thumbnailView, 4);
      sViewsWithIds.put(R.id.playIcon, 5);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;
  // bit flags of pending rebinds
  private long dirtyFlags = -1L;

  public FlowTextViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FlowTextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 0 means no observable object is watched, which matches
      // onFieldChange always returning false.
      super(bindingComponent, root, 0
          , (FrameLayout) bindings[3]
          , (AppCompatTextView) bindings[2]
          , (AppCompatImageView) bindings[5]
          , (AppCompatImageView) bindings[4]
          , (AppCompatTextView) bindings[1]
          );
      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Bit 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings
          // resets it.
          this.dirtyFlags = 0x1L;
      }
      requestRebind();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (this.dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void executeBindings() {
      // Nothing is bound from data here, so a pass only resets the flags to 0.
      synchronized(this) {
          this.dirtyFlags = 0;
      }
  }
}
