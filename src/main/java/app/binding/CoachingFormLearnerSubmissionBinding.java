/*
 * Binds the approve and disapprove bar from the review type, the form state and the learner review
 * view model. The constructor wires both click listeners once. setReviewType and setFormData set
 * dirty bits and request a rebind, and executeBindings passes the root, form state and review type
 * to CoachingLearnerFragment.updateVisibility, which decides whether the bar shows. setViewModel
 * only stores the view model, which the listeners read when a button is tapped.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerFragment;
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModel;

import app.coaching.form2.SubmissionReviewModelState;
import review.ReviewType;

/**
 * The data-binding class of layout/coaching_form_learner_submission: the learner's approve and disapprove bar under
 * a received review. It shows only where CoachingLearnerFragment.updateVisibility allows it, and its buttons hand
 * the decision to the view model.
 */
public class CoachingFormLearnerSubmissionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The button ids map to slots 1 and 2 of the bindings array; slot 0 is the root, so
     * mapBindings is asked for 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.approveButton, 1);
        sViewsWithIds.put(R.id.disapproveButton, 2);
    }

    @NonNull
    private final android.view.ViewGroup mboundView0;
    @NonNull
    public final AppCompatTextView approveButton;
    @NonNull
    public final AppCompatTextView disapproveButton;

    @Nullable
    private ReviewType mReviewType;
    @Nullable
    private CoachingLearnerReviewViewModel mViewModel;
    @Nullable
    private SubmissionReviewModelState mFormData;

    /**
     * Bits: 0x1 is the review type, 0x4 the form data and 0x8 a full invalidation. executeBindings
     * reads the current values whatever bits are set, so the bits only decide whether a rebind is
     * pending.
     */
    private long mDirtyFlags = -1L;

    public CoachingFormLearnerSubmissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CoachingFormLearnerSubmissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is kept as a ViewGroup because updateVisibility acts on it; its tag is cleared
        // before setRootTag tags it for this binding.
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.approveButton = (AppCompatTextView) bindings[1];
        this.disapproveButton = (AppCompatTextView) bindings[2];
        // The view model is read at click time, so a click before setViewModel does nothing.
        this.approveButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.approve();
        });
        this.disapproveButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.disapprove();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Nullable
    public ReviewType getReviewType() {
        return mReviewType;
    }

    public void setReviewType(@Nullable ReviewType reviewType) {
        this.mReviewType = reviewType;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public CoachingLearnerReviewViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Sets no dirty bit and requests no rebind, because nothing bound depends on the view model;
     * the listeners look it up on each click, so a new one takes effect on the next tap.
     */
    public void setViewModel(@Nullable CoachingLearnerReviewViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public SubmissionReviewModelState getFormData() {
        return mFormData;
    }

    public void setFormData(@Nullable SubmissionReviewModelState formData) {
        this.mFormData = formData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, so these variables can be set only through their typed setters.
     */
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
        // Either argument may be null, before its setter runs or when null was set, and
        // updateVisibility receives it as it is.
        CoachingLearnerFragment.updateVisibility(mboundView0, mFormData, mReviewType);
    }
}
