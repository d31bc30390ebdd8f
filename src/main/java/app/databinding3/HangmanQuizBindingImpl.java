/*
 * Concrete hangman binding: mapBindings fills a six-slot array with the root at slot 0 and five
 * views found by id at slots 1 to 5. The private constructor hands those slots to the base fields.
 * The view model is only stored and no expression reads it, so executeBindings does nothing but
 * clear the dirty word.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.content.quiz.hangman.HangmanViewModel;
import com.caltavik.content.R;
import app.binding.BR;

public class HangmanQuizBindingImpl extends HangmanQuizBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; the root takes slot 0, which is why the
    // scroll view comes from bindings[0].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.questionFlowTextMcq, 1);
    sViewsWithIds.put(R.id.guideline_left, 2);
    sViewsWithIds.put(R.id.guideline_right, 3);
    sViewsWithIds.put(R.id.guessview, 4);
    sViewsWithIds.put(R.id.keyboardview, 5);
  }

  public HangmanQuizBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count: the root plus the five id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs, so the field's initial -1 is replaced by the single invalidate
      // bit before the first rebind.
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
    if (BR.viewModel == variableId) {
      setViewModel((HangmanViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the model without setting a dirty bit or requesting a rebind, so this call alone
   * changes no view.
   */
  public void setViewModel(@Nullable HangmanViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  private HangmanQuizBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.caltavik.android.modules.content.quiz.hangman.view.HangmanCodesView) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (com.caltavik.android.modules.content.quiz.hangman.view.KeyboardView) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (com.caltavik.android.widgets.FlowTextView) bindings[1]
        );
    this.scrollView.setTag(null);
    setRootTag(root);
    // Runs last so every field and the root tag are in place before the first rebind is requested.
    invalidateAll();
  }
}
