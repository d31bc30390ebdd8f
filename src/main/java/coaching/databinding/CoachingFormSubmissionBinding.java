/*
 * Looks up the submit bar's four views and keeps them as public fields. It gives the submit button
 * the file's only click handler and writes no values to views. The view model reaches it only
 * through setViewModel, since setVariable returns false for every id, and the handler reads that
 * field when tapped. mapBindings fills a five-slot array, with the root at slot 0 and the ids of
 * sViewsWithIds at slots 1 to 4, and the private constructor casts those slots into fields.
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
 * The data-binding class of layout/coaching_form_submission: the reviewer form's submit bar (submit, reset, and the
 * cancel of an edit); a tap on submit asks the view model for the submit sheet.
 */
public class CoachingFormSubmissionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must stay in step with the casts in the private constructor and with
        // the size of 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.harley_davidson.hdu.R.id.submitLayout, 1);
        sViewsWithIds.put(com.harley_davidson.hdu.R.id.submitButton, 2);
        sViewsWithIds.put(com.harley_davidson.hdu.R.id.resetLayout, 3);
        sViewsWithIds.put(com.harley_davidson.hdu.R.id.cancelEditLayout, 4);
    }

    @NonNull
    public final ViewGroup submitLayout;
    @NonNull
    public final AppCompatTextView submitButton;
    @NonNull
    public final ViewGroup resetLayout;
    @NonNull
    public final ViewGroup cancelEditLayout;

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
        // Stores the view model without notifying or marking anything dirty. In this class only
        // the submit handler reads the field.
        this.mViewModel = viewModel;
    }

    public CoachingFormSubmissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CoachingFormSubmissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.submitLayout = (ViewGroup) bindings[1];
        this.submitButton = (AppCompatTextView) bindings[2];
        this.resetLayout = (ViewGroup) bindings[3];
        this.cancelEditLayout = (ViewGroup) bindings[4];
        this.submitButton.setOnClickListener(v -> {
            // mViewModel is read when the button is tapped, not when the handler is wired, so a
            // view model set after construction still receives showSubmitDialog. With none set,
            // the tap is ignored.
            if (mViewModel != null) mViewModel.showSubmitDialog();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a rebind. hasPendingBindings reports true from here until executeBindings sets
        // the flags to 0.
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
