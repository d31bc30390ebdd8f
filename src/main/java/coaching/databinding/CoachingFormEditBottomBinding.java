/*
 * Looks up the bar's two views and exposes them as public fields. It observes nothing, writes no
 * value to a view and handles no click. Values reach it only through setFormData and setViewModel,
 * which store their argument without notifying or marking anything dirty. setVariable accepts no
 * id. The dirty flag follows the same cycle as the footer's other bindings: invalidateAll sets it
 * and executeBindings clears it.
 */
package coaching.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/coaching_form_edit_bottom: the bar of a submitted review (its edit layout, and the
 * note of a review submitted offline).
 */
public class CoachingFormEditBottomBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views take slots 1 and 2 of the array that mapBindings fills. Slot 0 is the root,
        // hence the size of 3 in the public constructor.
        sViewsWithIds.put(com.harley_davidson.hdu.R.id.editLayout, 1);
        sViewsWithIds.put(com.harley_davidson.hdu.R.id.offlineNote, 2);
    }

    @NonNull
    public final ViewGroup editLayout;
    @NonNull
    public final AppCompatTextView offlineNote;

    private long mDirtyFlags = 0xffffffffffffffffL;

    /** The values the including bottom view hands down. */
    @Nullable
    private com.caltavik.felix.beans.enity.form.FormData mFormData;
    @Nullable
    private com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewViewModel mViewModel;

    public void setFormData(@Nullable com.caltavik.felix.beans.enity.form.FormData formData) {
        this.mFormData = formData;
    }

    public void setViewModel(@Nullable com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public CoachingFormEditBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CoachingFormEditBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.editLayout = (ViewGroup) bindings[1];
        this.offlineNote = (AppCompatTextView) bindings[2];

        setRootTag(root);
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
        // Returns false for every id, so a generic setVariable call leaves mFormData and
        // mViewModel unchanged and tells the caller the variable is not part of this layout.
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
