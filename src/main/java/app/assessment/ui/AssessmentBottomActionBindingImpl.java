/*
 * Concrete binding for the assessment bottom action layout. The static map gives five view ids
 * their slots in the array that mapBindings fills, and the private constructor casts those slots
 * into the parent's fields. One dirty bit records whether a pass is pending; with no variables,
 * executeBindings only clears it.
 */
package app.assessment.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.assessment.ui.InProgressAssessmentView;
import com.caltavik.assessment.R;

public class AssessmentBottomActionBindingImpl extends AssessmentBottomActionBinding {
    private static final IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdsMap;

    static {
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor; slot 0 holds the
        // FrameLayout passed as container.
        viewIdsMap.put(R.id.startAssessment, 1);
        viewIdsMap.put(R.id.reAttemptAssessment, 2);
        viewIdsMap.put(R.id.reeCertifyAssessment, 3);
        viewIdsMap.put(R.id.evaluatingAssessment, 4);
        viewIdsMap.put(R.id.inProgressAssessmentView, 5);
    }

    private long dirtyFlags = -1;

    public AssessmentBottomActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                             View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                includedLayouts, viewIdsMap));
    }

    private AssessmentBottomActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // The 0 is the local field count, since nothing is observed. Slot 4, the
        // evaluatingAssessment view, becomes titleText, and slot 5 becomes the progressView.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (AppCompatTextView) bindings[4]
                , (InProgressAssessmentView) bindings[5]
                , (AppCompatButton) bindings[2]
                , (AppCompatButton) bindings[3]
                , (AppCompatButton) bindings[1]
        );
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings() reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing hasPendingBindings() and executeBindings() on another thread.
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted and ignored, as the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
