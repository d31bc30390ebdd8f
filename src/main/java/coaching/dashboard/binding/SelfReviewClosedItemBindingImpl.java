/*
 * Binds a SelfReviewSessionItem to a closed self-review row. setReview, reached through
 * setVariable with the item id, stores the item, sets bit 0x1 and requests a rebind.
 * executeBindings then copies the item's session into the status, name and completed-count views.
 * Bit 0x2 is the full-redraw bit from invalidateAll, both bits are tested with the mask 0x3, and
 * every access to mDirtyFlags is inside synchronized(this).
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.felix.coaching.dashboard.beans.SelfReviews;

import coaching.BR;
import app.coaching.destination.ReviewBinder;
import app.coaching.review3.SelfReviewSessionItem;
import adapters.TextBindingAdapters;

public class SelfReviewClosedItemBindingImpl extends SelfReviewClosedItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public SelfReviewClosedItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 container, 1 name view, 2 count view, 3 status view, matching the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelfReviewClosedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        this.container.setTag(null);
        this.statusView.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Marks a full redraw, so the first pass binds defaults even if setReview is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The variable id BR.item maps to setReview and other ids return false. A value that is
        // not a SelfReviewSessionItem makes the cast throw.
        if (BR.item == variableId) {
            setReview((SelfReviewSessionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReview(SelfReviewSessionItem Review) {
        this.mReview = Review;
        // The bit is set under the lock before requestRebind, so the scheduled pass sees it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelfReviewSessionItem review = mReview;
        // Defaults used when the item or its session is null: a count of 0 and a null entity name.
        int sessionCompletedSessionCount = 0;
        java.lang.String reviewEntityName = null;
        SelfReviews.Session viewModelSession = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (review != null) {
                viewModelSession = review.getSession();
            }
            if (viewModelSession != null) {
                reviewEntityName = viewModelSession.getEntityName();
                sessionCompletedSessionCount = viewModelSession.getCompletedSessionCount();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The session itself, possibly null, goes to ReviewBinder for the status text. The
            // count goes separately: a session reporting three completed sessions passes 3 to
            // setSessionCompletedText.
            ReviewBinder.setSelfReviewDateText(this.statusView, viewModelSession);
            TextBindingAdapters.setText(this.nameView, reviewEntityName);
            ReviewBinder.setSessionCompletedText(this.countView, sessionCompletedSessionCount);
        }
    }
    /* flag mapping
        flag 0 (0x1L): review
        flag 1 (0x2L): null
    flag mapping end*/
}
