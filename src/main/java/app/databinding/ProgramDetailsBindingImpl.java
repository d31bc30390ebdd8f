/*
 * Shows an InsideProgram.Program as a module count title, a progress bar and a stats container.
 * setProgram, directly or through setVariable with BR.model, stores the program, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears
 * the flags under the lock and, if either bit is set, reads the counts and pushes them to the
 * views. The constructor maps three views and ends with invalidateAll so the first pass binds
 * everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.program.detail.ProgramDetailsFragment;
import com.caltavik.felix.readiness.beans.program.InsideProgram;

import app.program.BR;

public class ProgramDetailsBindingImpl extends ProgramDetailsBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @Override
  public void setProgram(InsideProgram.Program program) {
    this.program = program;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  private long mDirtyFlags = -1;

  private final ProgressBar progressBar;

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a setProgram call made during binding
    // marks a new pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InsideProgram.Program program = this.program;
    // Both counts stay 0 for a null program, which gives an empty bar whose max is 0.
    int programEntityCount = 0;
    int programCompletedEntityCount = 0;
    if ((dirtyFlags & 0x3L) != 0) {

        if (program != null) {
            programEntityCount = program.getEntityCount();
            programCompletedEntityCount = program.getCompletedEntityCount();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ProgramDetailsFragment.bindModuleCountText(this.title, program);
      // Max and secondary progress are both the total, and progress is the completed count; e.g. 3
      // of 10 entities fills 30% of a fully drawn secondary track.
      this.progressBar.setMax(programEntityCount);
      this.progressBar.setProgress(programCompletedEntityCount);
      this.progressBar.setSecondaryProgress(programEntityCount);
      ProgramDetailsFragment.bindStatsGroupVisibility(this.container, program);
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
    if (BR.model == variableId) {
      setProgram((InsideProgram.Program) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public ProgramDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ProgramDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.title.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[2];
    this.progressBar.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
