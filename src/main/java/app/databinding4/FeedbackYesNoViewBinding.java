/*
 * Maps the feedback layout into four slots and keeps them as public fields for the caller to fill
 * and wire: the root LinearLayout at 0, and the question and both answer views at 1 to 3. Nothing
 * is bound from data. With no variables or observed fields, invalidateAll only sets a dirty flag
 * and executeBindings only clears it.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.learner.R;

/**
 * The data-binding class of layout/feedback_yes_no_view: the "was this helpful" box, its question and its yes and no
 * buttons. It holds no variables.
 */
public class FeedbackYesNoViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in by the static block below. The slot each resource id maps to must agree with the
     * casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.feedback_text, 1);
        sViewsWithIds.put(R.id.feedback_yes, 2);
        // The casts to TextView also accept a Button in these slots, since Button extends
        // TextView.
        sViewsWithIds.put(R.id.feedback_no, 3);
    }

    /** The whole box, the layout's root. */
    @NonNull
    public final LinearLayout feedbackContainer;

    @NonNull
    public final TextView feedbackText;

    @NonNull
    public final TextView yesButton;

    @NonNull
    public final TextView noButton;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FeedbackYesNoViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FeedbackYesNoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.feedbackContainer = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag replaces it with this binding.
        this.feedbackContainer.setTag(null);
        this.feedbackText = (TextView) bindings[1];
        this.yesButton = (TextView) bindings[2];
        this.noButton = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; that rebind only clears the flag, since
        // nothing is bound from data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
