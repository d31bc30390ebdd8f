/*
 * Binds the certifications screen, whose only bindable part is the included retry panel. The
 * constructor maps five views, registers the retry panel as a contained binding and requests a
 * first bind. After that, executeBindings just clears the dirty word and runs the retry panel's
 * pending bindings, and hasPendingBindings reports work left in either this binding or the panel.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltavik.readiness.performance.R;

import performance.BR;
import app.quaranex.widgets.ErrorStateBinding;

public class CertificationsFragmentBinding extends CertificationsBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;

  private final FrameLayout rootLayout;

  /**
   * Bit 1 marks a change in the retry panel and bit 2 a full invalidation; it is -1 until the
   * constructor's invalidateAll sets 2.
   */
  private long dirtyFlags = -1L;

  public CertificationsFragmentBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  private CertificationsFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 gives the retry panel local field id 0, which onFieldChange routes to
    // onRetryChanged; index 1 is the retry panel, 2 the scroll view, 3 the title and 4 the list,
    // as set up in the static block.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[4]
        , (TextView) bindings[3]
        , (NestedScrollView) bindings[2]
            , (ErrorStateBinding) bindings[1]
            );
    rootLayout = (FrameLayout)bindings[0];
    rootLayout.setTag(null);
    setContainedBinding(this.retryScreen);
    setRootTag(root);
      invalidateAll();
  }

  private boolean onRetryChanged(ErrorStateBinding Retry, int fieldId) {
    // Only a whole-object change (BR._all) marks this binding dirty; any other field id returns
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 2L;
    }

      // Invalidating the child as well makes the next pass redraw the retry panel, not just this
      // binding's own state.
      retryScreen.invalidateAll();
      requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    switch (localFieldId) {
    case 0: {
      return onRetryChanged((ErrorStateBinding) object, fieldId);
    }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {

      return true;
  }

  @Override
  protected void executeBindings() {
      synchronized (this) {
          dirtyFlags = 0L;
      }

      ViewDataBinding.executeBindingsOn(this.retryScreen);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    if (this.retryScreen.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    // The retry_screen include sits inside view 0, the root layout, and fills index 1 of the
    // mapped array.
    includedLayouts.setIncludes(0, new String[] {"retry_screen"}, new int[] {1}, new int[] {com.caltavik.domain.ui.R.layout.retry_screen});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.viewData, 2);
    viewsWithIds.put(R.id.textView11, 3);
    viewsWithIds.put(R.id.rvCertifications, 4);
  }

}
