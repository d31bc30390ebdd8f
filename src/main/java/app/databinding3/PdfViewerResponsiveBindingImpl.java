/*
 * Concrete PDF viewer binding that adds one included layout, the retry screen, and keeps it in
 * step with this binding. Mapping fills nine slots: the root frame at 0, the include at 1 and
 * seven views by id at 2 to 8. invalidateAll, hasPendingBindings and executeBindings each forward
 * to the retry binding, and a whole-object change reported by it through onFieldChange sets bit
 * 0x1. The view model and zoom level are only stored, and no expression here reads them.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.content.doc.pdf.PDFResponsiveViewModel;
import com.caltavik.content.R;

import app.quaranex.widgets.ErrorStateBinding;
import app.binding.BR;

public class PdfViewerResponsiveBindingImpl extends PdfViewerResponsiveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    // Sized 9 to match the bindings array; setIncludes(0, ...) records that the view at slot 0
    // holds one include named retry_screen, placed at slot 1 and inflated from the retry_screen
    // layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[]{"retry_screen"}, new int[]{1},
        new int[]{com.caltavik.domain.ui.R.layout.retry_screen});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dataView, 2);
    sViewsWithIds.put(R.id.pdfWebView, 3);
    sViewsWithIds.put(R.id.toolTipTextTv, 4);
    sViewsWithIds.put(R.id.loadingProgressBar, 5);
    sViewsWithIds.put(R.id.btn_full_screen, 6);
    sViewsWithIds.put(R.id.zoomOutTv, 7);
    sViewsWithIds.put(R.id.zoomInTv, 8);
  }

  public PdfViewerResponsiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 covers the root, the include and the seven id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces every bit with 0x8 alone, then invalidates the retry binding too, so both redraw
      // on the next pass.
      dirtyFlags = 0x8L;
    }
    retryScreen.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here, even when this binding's own
    // flags are 0.
    if (retryScreen.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((PDFResponsiveViewModel) variable);
    }
    else if (BR.zoomLevel == variableId) {
      // Unboxes the Integer, so a null value throws NullPointerException and a non-Integer value
      // throws ClassCastException.
      setZoomLevel((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the model; no dirty bit is set and no rebind is requested.
   */
  public void setViewModel(@Nullable PDFResponsiveViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  public void setZoomLevel(int ZoomLevel) {
    // Only stores the value; no dirty bit is set and no rebind is requested.
    this.zoomLevel = ZoomLevel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the retry binding, the one observed field declared by passing 1 to the
    // super constructor; any other id returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeRetryScreen((ErrorStateBinding) object, fieldId);
      }
    return false;
  }
  private boolean onChangeRetryScreen(ErrorStateBinding RetryScreen, int fieldId) {
      // Only a whole-object change under BR._all marks bit 0x1 and returns true; any other field
      // id is ignored.
      if (fieldId == BR._all) {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Flags are cleared first, and then the retry binding runs its own pending bindings.
    executeBindingsOn(retryScreen);
  }

  private PdfViewerResponsiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Passing 1 reserves one observed local field, which onFieldChange sees as id 0.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[5]
        , (im.delight.android.webview.AdvancedWebView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (ErrorStateBinding) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        );
    // The root frame is not a base-class field, so this class keeps it privately from slot 0.
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Makes this binding the container of the retry binding, so a rebind requested by the retry
    // binding is routed through this one.
    setContainedBinding(retryScreen);
    setRootTag(root);
    // Last, after the root and included binding are wired, so the first rebind sees every field.
    invalidateAll();
  }
}
