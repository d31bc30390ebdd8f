/*
 * Maps a text viewer layout, with a NestedScrollView root at slot 0 and a WebView at slot 1, and
 * passes the WebView to DocumentViewerBinding. setVariable accepts only BR.item and stores the
 * value as document through setDocument. executeBindings clears the mask without touching the
 * WebView, so this binding loads no document content.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo;
import com.caltavik.content.R;
import bindingids.BR;

public class TextViewerBindingImpl
  extends DocumentViewerBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds;
  /**
   * Starting at -1 sets every bit, so a pass is pending from construction on.
   */
  private long dirtyFlags = -1L;
  private final NestedScrollView scrollView;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.textViewerWebView, 1);
  }
  
  public TextViewerBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // The count 2 covers the root and the WebView mapped from R.id.textViewerWebView.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 2, includedLayouts, viewsWithIds));
  }
  
  private TextViewerBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (WebView)paramArrayOfObject[1]);
    this.scrollView = (NestedScrollView)paramArrayOfObject[0];
    this.scrollView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 marks a full refresh; executeBindings resets it to 0 on the next pass.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags == 0L)
        return false;
      return true;
    } }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool;
    if (BR.item == paramInt) {
      // The cast means a value that is not a SupportedDocumentVo throws ClassCastException.
      setDocument((SupportedDocumentVo)paramObject);
      bool = true;
    } else {
      // Other ids return false, telling the caller this layout has no such variable.
      bool = false;
    } 
    return bool;
  }
  
  public void setDocument(SupportedDocumentVo paramSupportedDocumentVo) {
    this.document = paramSupportedDocumentVo;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
}
