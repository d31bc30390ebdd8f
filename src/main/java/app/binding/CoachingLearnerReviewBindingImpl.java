/*
 * Concrete binding for the review layout that wires a single click handler. Construction maps the
 * views, creates a PositionClickListener that calls back into this object, and invalidates
 * everything so the first executeBindings pass attaches that listener to blockedView. Clicks then
 * go to onItemClick, which reads the current view model at click time and asks it to dismiss the
 * dialog. Setters record changes in mDirtyFlags under a lock, and executeBindings copies and
 * clears those flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.PositionClickListener;

import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;

public class CoachingLearnerReviewBindingImpl extends CoachingLearnerReviewBinding implements PositionClickListener.ItemClickCallback {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expression are located through this id-to-slot table,
        // while tagged views are found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.blockedView, 3);
        sViewsWithIds.put(R.id.centerGuideline, 4);
    }
    private final View.OnClickListener mCallback1;
    // Bit 0: formData, bit 1: viewModel, 0x4: rebind everything
    private long mDirtyFlags = -1L;

    public CoachingLearnerReviewBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CoachingLearnerReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (Guideline) bindings[4]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.blockedView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once and reused for every rebind; the id 1 is passed along, but onItemClick
        // ignores the source id.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        } 
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 110 route to the two setters; any other id returns false, so the caller can
        // tell that the variable does not belong to this layout.
        if (20 == variableId) {
            setFormData((FormData) variable);
        }
        else if (110 == variableId) {
            setViewModel((CoachingLearnerReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormData(@androidx.annotation.Nullable FormData FormData) {
        this.formData = FormData;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable CoachingLearnerReviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Only the view-model bit is set. Because the click handler reads this.viewModel
            // lazily, a later click uses the new model even though executeBindings does not rebind
            // on this bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        CoachingLearnerReviewViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A null view model makes the click a no-op.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onDialogDismissed();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full invalidation, which the constructor triggers, so
        // it is set once and later setter calls leave it alone.
        if ((dirtyFlags & 0x4L) != 0) {
            this.blockedView.setOnClickListener(mCallback1);
        }
    }
}
