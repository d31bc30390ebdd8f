/*
 * Binds a SelfReviewSessionItem to an active self-review row, building on
 * SelfReviewActiveItemBinding. setReview, which setVariable calls for the item id, stores the item
 * in mItem, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2 instead. executeBindings
 * snapshots and clears the bits under synchronized(this). It then reads the item's session to
 * choose the action button text, the visibility of the status icon and the icon view, and the
 * title and subtitle texts. Each derived value falls back to a default when the item or its
 * session is null.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.core.ui.R;
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews;

import coaching.BR;
import app.coaching.destination.ReviewBinder;
import app.coaching.review3.SelfReviewSessionItem;
import adapters.TextBindingAdapters;

public class SelfReviewActionBinding extends SelfReviewActiveItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set; the constructor's call to invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SelfReviewActionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots from the tagged views, with slot 0 the root
        // ConstraintLayout. The private constructor casts each slot to its view type and passes it
        // to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SelfReviewActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]);
        this.rootLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the row shows its defaults even before setReview is called.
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
        // The variable id is BR.item even though the setter is named setReview. Other ids return
        // false.
        if (BR.item == variableId) {
            setReview((SelfReviewSessionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReview(SelfReviewSessionItem Review) {
        // mItem is declared in the base type. A null review is allowed and produces the default
        // texts and visibilities.
        this.mItem = Review;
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
            // The snapshot and reset happen under one lock, so bits set during the view updates
            // start a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        SelfReviewSessionItem review = this.mItem;
        int reviewCommentsVisibility = 0;
        int resumeVisibility = 0;
        java.lang.String reviewEntityName = null;
        java.lang.String actionButtonTextAndroidStringResume = null;
        SelfReviews.Session viewModelSession = null;
        java.lang.Boolean sessionHasDirtyContent = null;
        java.lang.Boolean sessionSubmissionDownloadedSession = null;
        boolean resumeButtonVisibleSession = false;
        boolean isDirty = false;
        boolean sessionSubmissionDownloaded = false;

        // The mask 0x3 covers both the review bit and the full-redraw bit.
        if ((dirtyFlags & 0x3L) != 0) {
            if (review != null) {
                viewModelSession = review.getSession();
            }
            // Without a session the defaults stay: resume flag false, entity name null, and both
            // Boolean flags null.
            if (viewModelSession != null) {
                resumeButtonVisibleSession = viewModelSession.getShowResumeButton();
                reviewEntityName = viewModelSession.getEntityName();
                sessionHasDirtyContent = viewModelSession.isDirty();
                sessionSubmissionDownloadedSession = viewModelSession.isSubmissionDownloaded();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (resumeButtonVisibleSession) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // Example: a session whose getShowResumeButton() is true shows the core UI resume
            // string. False, or no session at all, shows the dashboard module's self_reviews
            // string.
            if (resumeButtonVisibleSession) {
                actionButtonTextAndroidStringResume = actionButton.getResources().getString(R.string.resume);
            }
            else {
                actionButtonTextAndroidStringResume = actionButton.getResources().getString(com.caltavik.coaching.dashboard.R.string.self_reviews);
            }

            // safeUnbox turns a null Boolean into false, so a missing session or an unset flag
            // counts as not dirty and not downloaded.
            isDirty = ViewDataBinding.safeUnbox(sessionHasDirtyContent);
            sessionSubmissionDownloaded = ViewDataBinding.safeUnbox(sessionSubmissionDownloadedSession);
            if ((dirtyFlags & 0x3L) != 0) {
                if (isDirty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sessionSubmissionDownloaded) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // 0 is View.VISIBLE and 4 is View.INVISIBLE. The icon view appears only for dirty
            // sessions, and when hidden it keeps its space in the layout.
            if (isDirty) {
                reviewCommentsVisibility = 0;
            }
            else {
                reviewCommentsVisibility = 4;
            }
            // The status icon follows the same scheme and is visible only once the submission is
            // downloaded.
            if (sessionSubmissionDownloaded) {
                resumeVisibility = 0;
            }
            else {
                resumeVisibility = 4;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.statusIcon.setVisibility(resumeVisibility);
            // ReviewBinder.setSelfReviewDateText fills the title from the session object, which
            // may be null here.
            ReviewBinder.setSelfReviewDateText(this.titleText, viewModelSession);
            TextBindingAdapters.setText(this.subtitleText, reviewEntityName);
            TextBindingAdapters.setText(this.actionButton, actionButtonTextAndroidStringResume);
            this.iconView.setVisibility(reviewCommentsVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): review
        flag 1 (0x2L): null
    flag mapping end*/
}
