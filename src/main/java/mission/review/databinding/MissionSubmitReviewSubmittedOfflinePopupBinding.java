/*
 * Binds a popup layout whose root is a FrameLayout holding a single text view, message, and no
 * data variables. The public constructor has mapBindings collect the inflated views into a
 * two-slot array, and the private one casts those slots into fields and starts a rebind. inflate
 * builds the layout from its resource with no parent attached. One long of dirty flags, read and
 * written under the object's lock, records whether a rebind is due. executeBindings only clears
 * it, because nothing in this layout is bound to data.
 */
package mission.review.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.reviewer.R;

/**
 * The data-binding class of layout/mission_submission_review_fragment_popup_submit_review_submitted_offline: the root, the texts it names, and no variables.
 */
public class MissionSubmitReviewSubmittedOfflinePopupBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.message, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @NonNull
    public final AppCompatTextView message;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public MissionSubmitReviewSubmittedOfflinePopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the array. Slot 0 is the root and slot 1 is the view whose id
        // sViewsWithIds maps to 1, so the ids in the map must stay within the count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MissionSubmitReviewSubmittedOfflinePopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag tags the root with this binding.
        this.mboundView0.setTag(null);
        this.message = (AppCompatTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MissionSubmitReviewSubmittedOfflinePopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as parent with attachToParent false returns a detached tree that the caller
        // adds to a window or dialog.
        return ViewDataBinding.<MissionSubmitReviewSubmittedOfflinePopupBinding>inflateInternal(inflater, R.layout.mission_submission_review_fragment_popup_submit_review_submitted_offline, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings report true until executeBindings resets
            // the flags to 0.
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
        // Returns false for every id, because this binding has no variables to accept.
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
