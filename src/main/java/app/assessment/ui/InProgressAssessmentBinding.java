/*
 * Concrete binding for the in-progress assessment layout with no variables or expressions. It maps
 * the root and five identified views into the base class, clears the root's tag, registers itself
 * on the root and schedules an initial pass. After that, executeBindings only clears the dirty
 * flag, and hasPendingBindings reports whether the flag is set.
 */
package app.assessment.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.assessment.ui.CountDownTimerView;
import com.caltavik.assessment.R;

public class InProgressAssessmentBinding extends InProgressAssessmentBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 0 is the root, so with five ids at indexes 1 to 5 mapBindings needs an array of 6.
        // The timedResumeView id supplies the LinearLayout, and youAreRunningOutOfTimeTv supplies
        // the running-out-of-time text view.
        sViewsWithIds.put(R.id.countDownTimerView, 1);
        sViewsWithIds.put(R.id.timedResumeView, 2);
        sViewsWithIds.put(R.id.youAreRunningOutOfTimeTv, 3);
        sViewsWithIds.put(R.id.timedResumeTv, 4);
        sViewsWithIds.put(R.id.resumeTv, 5);
    }

    private long dirtyFlags = -1;

    public InProgressAssessmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InProgressAssessmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CountDownTimerView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (LinearLayout) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        // The tag is cleared through the base class field, since this class keeps no root field of
        // its own.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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

}
