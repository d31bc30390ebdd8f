/*
 * Concrete binding over AssessmentLabelCorrectMatchViewBinding, mapping a ConstraintLayout root at
 * index 0 and the correctMatchValue text view at index 1. It accepts one variable, matched by the
 * BR.vo id and stored as the LabelItem through setItem. It observes no fields, so onFieldChange
 * always returns false, and executeBindings only clears the dirty flags.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BR;
import com.caltavik.android.vos.content.quiz.label.LabelItem;
import com.caltavik.content.R;

public class LabelItemBindingImpl extends AssessmentLabelCorrectMatchViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the text view needs an id entry; the root is always slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.correctMatchValue, 1);
    }

    public LabelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and correctMatchValue.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    private LabelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing in this binding is observed.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // rootLayout is the superclass field filled from index 0 by the constructor call above.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind, and hasPendingBindings reports true until executeBindings
            // clears it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable was not taken.
        if (BR.vo == variableId) {
            setItem((com.caltavik.android.vos.content.quiz.label.LabelItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable LabelItem item) {
        // Writes the superclass's labelItem field directly.
        this.labelItem = item;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
