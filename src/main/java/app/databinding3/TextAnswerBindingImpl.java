/*
 * Implements the binding for a text-answer quiz layout. It passes twelve mapped views to the
 * TextAnswerBinding base and keeps only the root frame itself. Four variables (text, entity type,
 * flag and answer) can be set directly or by id through setVariable. Each setter stores the value,
 * sets its own dirty bit, notifies listeners of the property and requests a rebind.
 * executeBindings clears all bits without writing to any view, so the stored values are not pushed
 * into the layout here.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;

/**
 * The data-binding implementation of layout/text_answer.
 */
public class TextAnswerBindingImpl extends TextAnswerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 12 must line up with the order of the views passed to the base constructor
        // below; slot 0 is the root frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answerInput, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.submitButton, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.clearButton, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.questionText, 8);
        sViewsWithIds.put(R.id.saveButton, 9);
        sViewsWithIds.put(R.id.nextButton, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.counterText, 12);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TextAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen covers slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private TextAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. No variable is watched for internal
        // changes, so onFieldChange returns false.
        super(bindingComponent, root, 0, (com.google.android.material.textfield.TextInputEditText) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.appcompat.widget.AppCompatButton) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (android.widget.LinearLayout) bindings[5], (androidx.appcompat.widget.AppCompatButton) bindings[6], (androidx.core.widget.NestedScrollView) bindings[7], (com.caltavik.android.widgets.FlowTextView) bindings[8], (androidx.appcompat.widget.AppCompatButton) bindings[9], (androidx.appcompat.widget.AppCompatButton) bindings[10], (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[11], (androidx.appcompat.widget.AppCompatTextView) bindings[12]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark text, entityType, flag and answer, and 0x10 marks a full
     * invalidation. This initializer runs right after super returns and before the rest of the
     * constructor, so the later invalidateAll call still sets 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier variable bits are dropped. With 0x10 set,
            // hasPendingBindings is true either way.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids are matched in turn. An unknown id leaves the binding untouched and returns
        // false, which tells the caller the variable is not part of this layout. A value of the
        // wrong type throws ClassCastException at the cast.
        if (binding.BR.text == variableId) {
            setText((java.lang.String) variable);
        } else if (binding.BR.entityType == variableId) {
            setEntityType((com.caltavik.android.database.enums.EntityType) variable);
        } else if (binding.BR.flag == variableId) {
            setFlag((java.lang.Boolean) variable);
        } else if (binding.BR.answer == variableId) {
            setAnswer((com.caltavik.android.vos.content.quiz.TextAnswerVO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String text) {
        this.text = text;
        synchronized (this) {
            // OR keeps the other pending bits: after setText then setFlag the flags hold 0x1 | 0x4
            // = 0x5 until executeBindings resets them to 0.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified at once with the new value. The rebind is only requested
        // afterwards and runs later.
        notifyPropertyChanged(binding.BR.text);
        super.requestRebind();
    }

    @Override
    public void setEntityType(@Nullable com.caltavik.android.database.enums.EntityType entityType) {
        this.entityType = entityType;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(binding.BR.entityType);
        super.requestRebind();
    }

    @Override
    public void setFlag(@Nullable java.lang.Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(binding.BR.flag);
        super.requestRebind();
    }

    @Override
    public void setAnswer(@Nullable com.caltavik.android.vos.content.quiz.TextAnswerVO answer) {
        this.answer = answer;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(binding.BR.answer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
