/*
 * Binds an instruction list row from an InstructionItemVo. setItem stores the item in the
 * inherited handler field and marks bit 0x1. executeBindings then reads the item's icon, title and
 * position and pushes them into the image, text and root views through AssessmentBindings and
 * TextBindingAdapters. The root ConstraintLayout is held here because the superclass constructor
 * receives only the image and text views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import assessment.ui.AssessmentBindings;
import assessment2.InstructionItemVo;
import assessment2.InstructionPosition;

public class ListItemBinding extends ImageTextBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mboundView0;

  // Bit 0: handler, 0x2: rebind everything
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // With no includes and no id table, all three views are located by their layout tags: slot 0
    // is the root, 1 the image and 2 the text.
    sViewsWithIds = null;
  }

  public ListItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        );
    this.imageView.setTag(null);
    this.textView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Value 2 is the full-rebind bit, and the 0x3 mask in executeBindings covers it together
        // with the item bit.
        mDirtyFlags = 2;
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
    // Id 55 is the only variable this layout accepts.
    if (55 == variableId) {
      setItem((InstructionItemVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    public void setItem(InstructionItemVo Item) {
        this.handler = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    String androidTextStringInstructionHandlerGetInstructionTitle0 = null;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InstructionItemVo handler = this.handler;
    int handlerGetInstructionIcon1 = 0;
    long dirtyFlagsHandler = dirtyFlags & 3;
    InstructionPosition handlerGetPosition2 = null;
    if (dirtyFlagsHandler != 0) {
        // With a null item the views are still bound, using icon 0, a null title and a null
        // position.
        if (handler != null) {
          handlerGetInstructionIcon1 = handler.getInstructionIcon();
          androidTextStringInstructionHandlerGetInstructionTitle0 = handler.getInstructionTitle();
          handlerGetPosition2 = handler.getPosition();
        }
    }
    if (dirtyFlagsHandler != 0) {
      AssessmentBindings.bindImageResource(this.imageView, handlerGetInstructionIcon1);
      TextBindingAdapters.setText(this.textView, androidTextStringInstructionHandlerGetInstructionTitle0);
      // Text style and card background are applied after setText, and bindTextStyle receives the
      // whole item rather than a single property.
      AssessmentBindings.bindTextStyle(this.textView, handler);
        AssessmentBindings.bindCardBackground(this.mboundView0, handlerGetPosition2);
    }
  }
}
