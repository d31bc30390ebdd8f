/*
 * Concrete option-card binding that loads the card's image from the bound label. setLabel stores
 * the item, ORs in dirty bit 0x1 and requests a rebind. executeBindings then snapshots and clears
 * the flags under the lock. When bit 0x1 or the invalidate bit 0x2 is set, it passes the label's
 * text to the image loader.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.PlaceholderImages;
import com.caltavik.content.R;
import app.ui.ImageViewKt;
import app.binding.BR;

public class LabelImageOptionBindingImpl extends LabelImageOptionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the radio image is found by id; mapBindings finds the card at slot 0 and the option
    // image at slot 1 through their tags, which the constructor clears afterwards.
    sViewsWithIds.put(R.id.radioImage, 2);
  }

  public LabelImageOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the slot count: card, option image and radio image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setLabel((com.caltavik.android.vos.content.quiz.label.LabelItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLabel(@Nullable com.caltavik.android.vos.content.quiz.label.LabelItem Label) {
    this.label = Label;
    synchronized(this) {
      // Guarded by the same lock that executeBindings uses to read and clear the flags, so the bit
      // cannot be lost between its snapshot and reset.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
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
      // Copies and zeroes the shared flags in one locked step, so a setLabel arriving during
      // binding sets a fresh bit and triggers another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.caltavik.android.vos.content.quiz.label.LabelItem label = this.label;
    java.lang.String imageUrl = null;
    if ((dirtyFlags & 0x3L) != 0) {

      if (label != null) {
        // read label.text
        imageUrl = label.getText();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Runs for either bit, so invalidateAll alone reloads the image even when the label has not
      // changed.
      ImageViewKt.loadImageWithSize(this.optionImage, imageUrl, 7, PlaceholderImages.getDefaultPlaceholder());
    }
  }

  private LabelImageOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    this.cardView.setTag(null);
    this.optionImage.setTag(null);
    setRootTag(root);
    // Runs after the tags are cleared and the root tag is set, so the first pass sees fully mapped
    // views.
    invalidateAll();
  }
}
