/*
 * Concrete binding for the take_feedback layout; like FeedbackBindingImpl it binds no variables or
 * fields, so it only locates views and tracks a pending-rebind flag. The constructor fills a
 * seven-slot array from sViewsWithIds and hands the entries to FeedbackFormBinding in its
 * parameter order. It then tags the root and schedules a first rebind.
 */
package feedbackbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.caltavik.feedback.R;

public class FeedbackFormBindingImpl extends FeedbackFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 through 6; slot 0 holds the root NestedScrollView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parentView, 1);
        sViewsWithIds.put(R.id.welcomeTextTv, 2);
        sViewsWithIds.put(R.id.rateExperienceTv, 3);
        sViewsWithIds.put(R.id.feedbackRatingBar, 4);
        sViewsWithIds.put(R.id.feedbackTv, 5);
        sViewsWithIds.put(R.id.submitFeedbackTv, 6);
    }

    public FeedbackFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six views located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FeedbackFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass parameter order: slot 4, the rating bar, comes
        // first, and slot 0 is passed as scrollView.
        super(bindingComponent, root, 0
            , (android.widget.RatingBar) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // scrollView is the root here, so its tag is cleared through the superclass field instead
        // of a separate root field.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The initial all-ones value narrows to bit 0, marking one full rebind as pending
                // before requestRebind() runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a change never triggers a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
