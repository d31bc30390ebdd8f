/*
 * Concrete binding for the assessment navigation layout. The static map gives seven view ids their
 * slots in the array that mapBindings fills, and the private constructor casts those slots into
 * the parent's fields. With no variables or observed fields, one dirty bit records a pending pass,
 * and executeBindings only clears it.
 */
package app.assessment.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.android.base.view.CountDownView;
import com.caltavik.assessment.R;

public class AssessmentNavigationBindingImpl extends AssessmentNavigationBinding {
    private static final IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdsMap;

    static {
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        // Slots 1 to 7 must match the casts in the private constructor; slot 0 is the root
        // ConstraintLayout.
        viewIdsMap.put(R.id.guideline2, 1);
        viewIdsMap.put(R.id.guideline3, 2);
        viewIdsMap.put(R.id.assessmentNavigation, 3);
        viewIdsMap.put(R.id.assessmentAttemptedCountTv, 4);
        viewIdsMap.put(R.id.assessmentScoreTextView, 5);
        viewIdsMap.put(R.id.btnReviewSubmit, 6);
        viewIdsMap.put(R.id.timerView, 7);
    }

    /**
     * -1 marks every bit pending until the first pass. invalidateAll() then reduces it to the single
     * full-rebind bit 0x1.
     */
    private long dirtyFlags = -1;

    public AssessmentNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                           View root) {
        // The 8 covers slot 0 plus the seven mapped ids; adding a view needs a larger count and a
        // new cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                includedLayouts, viewIdsMap));
    }

    private AssessmentNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // Slot order differs from field order: slot 3 (assessmentNavigation) becomes closeButton,
        // 4 titleText, 5 scoreText, 6 submitButton, 7 the timer, and 1 and 2 the guidelines.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[4]
                , (AppCompatImageButton) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (MaterialButton) bindings[6]
                , (Guideline) bindings[1]
                , (Guideline) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (CountDownView) bindings[7]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Any variable id is accepted and ignored, since this layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only resets the bit, after which hasPendingBindings()
            // turns false.
            this.dirtyFlags = 0;
        }
    }
}
