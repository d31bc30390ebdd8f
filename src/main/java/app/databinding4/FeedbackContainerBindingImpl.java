/*
 * Binds the feedback container, which nests two included layout bindings and treats their pending
 * work as its own. The static block tells mapBindings that the root at index 0 includes
 * feedback_yes_no_view and retry_screen at indices 1 and 2, and that webviewContainer is found by
 * id at index 3. The constructor registers both children as contained bindings and then calls
 * invalidateAll. Invalidation, pending checks and executeBindings each forward to both children.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caltavik.mission.learner.R;

public class FeedbackContainerBindingImpl extends FeedbackContainerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the four binding slots passed to mapBindings: the root, two includes
        // and the id-mapped FrameLayout.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"feedback_yes_no_view", "retry_screen"},
            new int[] {1, 2},
            new int[] {R.layout.feedback_yes_no_view, com.caltavik.domain.ui.R.layout.retry_screen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webviewContainer, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FeedbackContainerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
            sIncludes, sViewsWithIds));
    }

    private FeedbackContainerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 2 reserves the two observed slots that onFieldChange switches on:
        // slot 0 for the retry screen and slot 1 for the yes/no view.
        super(bindingComponent, root, 2
            , (FeedbackYesNoViewBinding) bindings[1]
            , (app.quaranex.widgets.ErrorStateBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        setContainedBinding(this.feedbackYesNoView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.retryScreen);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the invalidate-all bit. It sits above 0x1 and 0x2, the bits that child
            // changes set.
            mDirtyFlags = 4;
        }
        feedbackYesNoView.invalidateAll();
        retryScreen.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, so a rebind also waits for the
        // nested bindings.
        if (feedbackYesNoView.hasPendingBindings()) {
            return true;
        }
        if (retryScreen.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRetryScreen((app.quaranex.widgets.ErrorStateBinding) object, fieldId);
            case 1 :
                return onChangeFeedbackYesNo((FeedbackYesNoViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRetryScreen(app.quaranex.widgets.ErrorStateBinding RetryScreen, int fieldId) {
        // Only a whole-object change of the child (BR._all) sets bit 0x1 and returns true. Changes
        // to a single property id return false.
        if (fieldId == binding.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackYesNo(FeedbackYesNoViewBinding FeedbackYesNo, int fieldId) {
        if (fieldId == binding.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The children run after the flags are cleared, so each included layout refreshes within
        // this same pass.
        executeBindingsOn(feedbackYesNoView);
        executeBindingsOn(retryScreen);
    }
}
