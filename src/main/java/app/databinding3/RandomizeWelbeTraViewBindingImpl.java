/*
 * Concrete binding that turns the welbeTra value's randomize number into the hint text view's
 * state. Mapping fills ten slots: the root layout at 0, the hint at 1 (found by its tag) and eight
 * views by id at 2 to 9. setWelbeTra stores the value, sets bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flags, then for bit 0x1 or 0x2 reads randomize and
 * hands it to LearningViews.bindRandomizeView. The other mapped views get no bindings here.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo;
import com.caltavik.content.R;
import app.util.LearningViews;
import app.binding.BR;

public class RandomizeWelbeTraViewBindingImpl extends RandomizeWelbeTraViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final AppCompatTextView hintView;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 are absent from this table because the mapper finds the root and the hint view
    // by their tags.
    sViewsWithIds.put(R.id.imageView3, 2);
    sViewsWithIds.put(R.id.guideline9, 3);
    sViewsWithIds.put(R.id.progressBar2, 4);
    sViewsWithIds.put(R.id.textView9, 5);
    sViewsWithIds.put(R.id.progressGroup, 6);
    sViewsWithIds.put(R.id.errorGroup, 7);
    sViewsWithIds.put(R.id.errorMessageView, 8);
    sViewsWithIds.put(R.id.retryButton, 9);
  }

  public RandomizeWelbeTraViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the slot count: root, hint and the eight id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 forces a full rebind, and 0x1 marks a new welbeTra.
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
    if (BR.welbeTra == variableId) {
      // A value of the wrong type throws ClassCastException, while null is accepted and later
      // binds 0.
      setWelbeTra((RandomizeWelbeTraVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWelbeTra(@Nullable RandomizeWelbeTraVo WelbeTra) {
    this.welbeTra = WelbeTra;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies listeners of this binding under BR.welbeTra, then schedules the rebind that applies
    // the change.
    notifyPropertyChanged(BR.welbeTra);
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
      // Snapshot and reset happen together under the lock, so a setWelbeTra during binding leaves
      // a fresh 0x1 for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    RandomizeWelbeTraVo welbeTra = this.welbeTra;
    // Stays 0 when welbeTra is null, so the hint is then bound with 0.
    int inRandomize = 0;
    // 0x3 covers the welbeTra bit and the invalidate-all bit.
    if ((dirtyFlags & 0x3L) != 0) {

      if (welbeTra != null) {
        // read welbeTra.randomize
        inRandomize = welbeTra.getRandomize();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: after construction the flags are 0x2; setWelbeTra with randomize 3 ORs in 0x1,
      // giving 0x3, and the next pass calls bindRandomizeView(hintView, 3).
      LearningViews.bindRandomizeView(this.hintView, inRandomize);
    }
  }

  private RandomizeWelbeTraViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.constraintlayout.widget.Group) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // The root layout and the hint are kept privately because the base class exposes neither;
    // their tags are cleared once mapping has found them.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.hintView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.hintView.setTag(null);
    setRootTag(root);
    // Runs after both private views are assigned, so the first pass can reach hintView.
    invalidateAll();
  }
}
