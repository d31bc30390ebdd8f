/*
 * Binds the e-signature bottom sheet layout, where the only variable, hidden, controls hintText
 * visibility. setHidden and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and applies them. The included
 * error and loading bindings are observed as local fields 0 and 1 and are executed at the end of
 * every pass.
 */
package esign.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.caltavik.esign.R;

import app.quaranex.widgets.ErrorViewBinding;
import app.quaranex.widgets.LoadingViewBinding;

import esign.BR;

public class EsignBottomsheetBindingImpl extends ESignBottomSheetBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine slots in total: slot 0, the root, includes entity_view_error into slot 3 and
    // loading_view into slot 4.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[] {"entity_view_error", "loading_view"}, new int[] {3, 4}, new int[] {com.caltavik.domain.ui.R.layout.entity_view_error, com.caltavik.domain.ui.R.layout.loading_view});
    // Maps view ids to slots of the bindings array filled by mapBindings; slots 0 and 1 are not
    // listed, and their tags are cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyContainerView, 2);
    sViewsWithIds.put(R.id.dataContainerView, 5);
    sViewsWithIds.put(R.id.description, 6);
    sViewsWithIds.put(R.id.signatureBox, 7);
    sViewsWithIds.put(R.id.esignatureOrCertificate, 8);
  }

  private final FrameLayout mboundView0;
  // dirty bits: 0x1 errorView, 0x2 loadingView, 0x4 hidden, 0x8 full rebind
  private  long mDirtyFlags = -1L;

  public EsignBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private EsignBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 2 covers errorView and loadingView, which onFieldChange handles as
    // ids 0 and 1; slot 1 becomes hintText.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (View) bindings[2]
        , (ErrorViewBinding) bindings[3]
        , (ImageView) bindings[8]
        , (LoadingViewBinding) bindings[4]
        , (FrameLayout) bindings[7]
        , (AppCompatTextView) bindings[1]
        );
    setContainedBinding(this.errorView);
    setContainedBinding(this.loadingView);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.hintText.setTag(null);
    setRootTag(root);;
    // Replaces the initial -1 flags with 0x8 and schedules the first bind of hintText visibility
    // and the included layouts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x8 alone requests a full rebind. The 0xc mask in executeBindings() includes that bit, so
        // hintText visibility is refreshed even if hidden was never set.
        mDirtyFlags = 0x8L;
    }
    this.errorView.invalidateAll();
    this.loadingView.invalidateAll();
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (errorView.hasPendingBindings()) {
        return true; 
    }
    if (loadingView.hasPendingBindings()) {
        return true; 
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeErrorView((ErrorViewBinding) object, fieldId);
        case 1 :
            return onChangeLoadingView((LoadingViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeErrorView(ErrorViewBinding ErrorViewBinding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadingView(LoadingViewBinding LoadingViewBinding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id other than BR.hidden, telling the caller the variable does not
    // belong to this layout; a non-Boolean value would fail the cast.
    boolean variableSet = true;
    if (BR.hidden == variableId) {
      setHidden((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setHidden(Boolean Hidden) {
    this.hidden = Hidden;
    synchronized(this) {
      // The 0x4 bit is set before the rebind is scheduled, so the next executeBindings() pass applies the new
      // value to hintText.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.hidden);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking a snapshot and resetting under the lock keeps any bits set by another thread during
    // binding for the next pass, so they are not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean hidden = this.hidden;
    int hiddenViewGone = 0;

    // 0xc matches either a hidden change (0x4) or a full rebind (0x8); with neither set, hintText
    // is left untouched.
    if ((dirtyFlags & 0xcL) != 0) {

        // safeUnbox maps null to false, so an unset hidden shows hintText: null gives VISIBLE and
        // TRUE gives GONE.
        boolean hiddenBoolean = ViewDataBinding.safeUnbox(hidden);
        if((dirtyFlags & 0xcL) != 0) {
            if(hiddenBoolean) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        hiddenViewGone = hiddenBoolean ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.hintText.setVisibility(hiddenViewGone);
    }
    // The included bindings run on every pass, whichever bits were set, including after a 0x1 or
    // 0x2 change alone.
    ViewDataBinding.executeBindingsOn(this.errorView);
    ViewDataBinding.executeBindingsOn(this.loadingView);
  }
}
