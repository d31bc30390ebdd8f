/*
 * Binds a LabelVo, a showCorrectness flag and a question string to the label quiz screen. Each
 * setter stores its value, ORs in one dirty bit (label 0x1, showCorrectness 0x2, questionText
 * 0x4), notifies observers and queues a rebind; invalidateAll sets 0x8. executeBindings snapshots
 * and clears the bits, then tests masks that join a variable's bit with 0x8, so only reads and
 * view updates that depend on a changed variable run.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.content.BR;

import com.caltavik.android.database.enums.WelbeTraState;
import com.caltavik.android.vos.content.quiz.label.LabelVo;
import com.caltavik.android.widgets.FlowTextView;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.content.R;

import app.util.LearningViews;

public class QuizLabelBindingImpl extends QuizLabelBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  static {
    includes = null;
    // Indexes 0 to 3 hold tagged views; these five ids fill indexes 4 to 8.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.nestedLayout, 4);
    viewsWithIds.put(R.id.questionFlowText, 5);
    viewsWithIds.put(R.id.guideline_left, 6);
    viewsWithIds.put(R.id.guideline_right, 7);
    viewsWithIds.put(R.id.optionsRV, 8);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public QuizLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots, 0 to 8, matching the highest index the private constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  private QuizLabelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Guideline) bindings[6]
        , (Guideline) bindings[7]
        , (AppCompatTextView) bindings[1]
        , (NestedScrollView) bindings[4]
        , (MTRecyclerView) bindings[8]
        , (FlowTextView) bindings[5]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        );
    this.questionTv.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rightIndicatorTv.setTag(null);
    this.leftIndicatorTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full invalidation bit; every mask tested in executeBindings includes 0x8, so all updates
        // run.
        mDirtyFlags = 0x8L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field can report a change.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (BR.label == variableId) {
        setLabel((LabelVo) variable);
      }
      else if (BR.showCorrectness == variableId) {
        setShowCorrectness((Boolean) variable);
      }
      else if (BR.questionText == variableId) {
        setQuestionText((String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setLabel(LabelVo Label) {
    this.label = Label;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.label);
    super.requestRebind();
  }

  @Override
  public void setShowCorrectness(Boolean ShowCorrectness) {
    this.showCorrectness = ShowCorrectness;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showCorrectness);
    super.requestRebind();
  }

  @Override
  public void setQuestionText(String QuestionText) {
    this.questionText = QuestionText;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.questionText);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LabelVo label = this.label;
    Boolean showCorrectness = this.showCorrectness;
    String questionText = this.questionText;
    WelbeTraState labelGetState = null;
    Boolean labelGetVisitLater = null;

    // 0xb is label, showCorrectness or full invalidation; the state feeds an indicator helper that
    // also takes showCorrectness, so it is fetched when either of them changes.
    if ((dirtyFlags & 0xbL) != 0) {
      if (label != null) {
          labelGetState = label.getState();
          // visitLater only feeds the style helper, so it is read just for a label change or full
          // invalidation. Example: after only setShowCorrectness the flags are 0x2, so this read
          // and the style call below are both skipped.
          if ((dirtyFlags & 0x9L) != 0) {
              labelGetVisitLater = label.getVisitLater();
          }
      }
    }
    // 0xc is question text or full invalidation; a pass for showCorrectness alone leaves the
    // question view untouched.
    if ((dirtyFlags & 0xcL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionTv, questionText);
    }
    if ((dirtyFlags & 0xbL) != 0) {
        // Both indicators are rebound together; with a null label the state stays null and the
        // helpers receive it as is.
        LearningViews.bindResetAnswer(this.rightIndicatorTv, showCorrectness, label);
        LearningViews.bindMarkForReview(this.leftIndicatorTv, labelGetState, showCorrectness);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        LearningViews.bindMarkForReviewStyle(this.leftIndicatorTv, labelGetVisitLater);
    }
  }
}
