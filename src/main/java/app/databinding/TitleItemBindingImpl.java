/*
 * Shows a CertificateValidityRow's validity string in a single text view under a
 * LinearLayoutCompat root. setTitleModel stores the row, marks bit 0x1 and requests a rebind, and
 * invalidateAll marks 0x2. executeBindings clears the flags and, for either bit, passes the
 * validity to TextBindingAdapters.setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import certification.rows.CertificateValidityRow;
import app.program.BR;
import adapters.TextBindingAdapters;

public class TitleItemBindingImpl extends TitleItemBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public void setTitleModel(CertificateValidityRow titleModel) {
    this.titleModel = titleModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  /**
   * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x2 before any
   * binding runs.
   */
  private long mDirtyFlags = -1;

  private final androidx.appcompat.widget.LinearLayoutCompat root;
  private final androidx.appcompat.widget.AppCompatTextView titleText;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CertificateValidityRow titleModel = this.titleModel;
    // This stays null when the row is null, so setText receives null.
    String titleModelValidity = null;
    if ((dirtyFlags & 0x3L) != 0) {

        if (titleModel != null) {
            titleModelValidity = titleModel.getValidity();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapters.setText(this.titleText, titleModelValidity);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.model is handled; any other id returns false and changes nothing.
    if (BR.model == variableId) {
      setTitleModel((CertificateValidityRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public TitleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are two slots: index 0 is the root and index 1 the title text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private TitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.root = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.root.setTag(null);
    this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    // Construction ends by marking 0x2, so the first scheduled pass writes the text even before
    // any row is set.
    invalidateAll();
  }
}
