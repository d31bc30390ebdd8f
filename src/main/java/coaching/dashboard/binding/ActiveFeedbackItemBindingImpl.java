/*
 * Binds a FeedbackSessionItem to the active feedback row. setViewModel stores the item, sets dirty
 * bit 2 and requests a rebind, and executeBindings later reads the item's session to set the
 * action button text, the schedule status, and the icon and arrow visibility. The included info
 * binding is registered as a contained binding, so its change notices reach onFieldChange and set
 * bit 1, and every pass ends by running that child's pending bindings. Outside the constructor,
 * mDirtyFlags is read and written under the object's lock, and hasPendingBindings reports work
 * when this object's flags or the child's are non-zero.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession;
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews;
import dashboard.BR;
import app.feedback.FeedbackSessionItem;
import app.coaching.destination.ReviewBinder;

public class ActiveFeedbackItemBindingImpl extends ActiveFeedbackItemBinding {
    /**
     * Six slots: root at 0, action button 1, status 2, icon 3, arrow 4, included info binding 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    // bit 1: included info view changed, bit 2: view model changed, bit 4: full invalidation
    private long mDirtyFlags;

    static {
        // Declares that the root (index 0) holds the include of the info item layout, whose
        // binding goes into slot 5.
        sIncludes.setIncludes(0, new String[]{"coaching_all_session_feedback_info_item"}, new int[]{5}, new int[]{R.layout.coaching_all_session_feedback_info_item});
        sViewsWithIds = null;
    }

    public ActiveFeedbackItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Since executeBindings tests mask 6, bit 1 on its own updates none of this row's views and
     * only leads to the child's bindings being run.
     */
    private boolean onChangeInfoView(FeedbackInfoItemBinding infoView, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so earlier bits are replaced by the full-invalidation
            // bit; the child is invalidated too, so both redraw.
            this.mDirtyFlags = 4L;
        }
        this.feedbackInfo.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 1 as the local field count, so 0, the info binding, is the only
        // field watched.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeInfoView((FeedbackInfoItemBinding) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object viewModel) {
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackSessionItem) viewModel);
            return true;
        }
        return false;
    }

    public void setViewModel(FeedbackSessionItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        FeedbackSessionItem viewModel;
        String resumeText;
        long dirtyFlags;
        boolean isDirty;
        boolean isSubmissionDownloaded;
        boolean showResumeButton;
        int iconViewvisibility;
        int arrowViewVisibility;
        CoachingSession.ScheduleAction scheduleDisplay = null;
        Boolean isDirty2 = null;
        Boolean isSubmissionDownloaded2 = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FeedbackSessionItem viewModel2 = this.viewModel;
        // Mask 6 covers bit 2 (new view model) and bit 4 (full invalidation); only then is the
        // session re-read.
        long dirtyMask = dirtyFlags & 6;
        int arrowViewVisibility2 = 0;
        if (dirtyMask != 0) {
            // A null item or null session leaves the two Booleans and the schedule action null and
            // showResumeButton false.
            FeedbackReviews.Session session = viewModel2 != null ? viewModel2.getSession() : null;
            if (session != null) {
                isDirty2 = session.isDirty();
                isSubmissionDownloaded2 = session.isSubmissionDownloaded();
                scheduleDisplay = session.getScheduleAction();
                showResumeButton = session.getShowResumeButton();
            } else {
                showResumeButton = false;
            }
            if (dirtyMask != 0) {
                dirtyFlags |= showResumeButton ? 256 : 128;
            }
            // Example: showResumeButton true gives the resume string; false, including the
            // no-session case, gives the review string.
            resumeText = showResumeButton ? this.actionButton.getResources().getString(R.string.resume) : this.actionButton.getResources().getString(com.caltavik.coaching.dashboard.R.string.review);
            viewModel = viewModel2;
            // safeUnbox turns a null Boolean into false, so a missing session hides both the arrow
            // and the icon.
            isDirty = ViewDataBinding.safeUnbox(isDirty2);
            isSubmissionDownloaded = ViewDataBinding.safeUnbox(isSubmissionDownloaded2);
        } else {
            viewModel = viewModel2;
            resumeText = null;
            scheduleDisplay = null;
            isDirty = false;
            isSubmissionDownloaded = false;
        }
        long dirtyMask2 = dirtyFlags & 6;
        long dirtyFlags2 = dirtyFlags;
        if (dirtyMask2 != 0) {
            dirtyFlags2 |= isDirty ? 16 : 8;
        }
        if ((dirtyFlags2 & 6) != 0) {
            dirtyFlags2 |= isSubmissionDownloaded ? 64 : 32;
        }
        // View visibility 0 is VISIBLE and 4 is INVISIBLE, so hidden views keep their space.
        // Example: isDirty false and isSubmissionDownloaded true give arrowView INVISIBLE and
        // iconView VISIBLE.
        int imageViewVisibility = isDirty ? 0 : 4;
        if (isSubmissionDownloaded) {
            iconViewvisibility = 0;
        } else {
            iconViewvisibility = 4;
        }
        if ((6 & dirtyFlags2) != 0) {
            arrowViewVisibility = imageViewVisibility;
            arrowViewVisibility2 = iconViewvisibility;
        } else {
            arrowViewVisibility = 0;
            arrowViewVisibility2 = 0;
        }
        // All five view updates run together; when only bit 1 is set they are skipped and the
        // views keep their last values.
        if ((dirtyFlags2 & 6) != 0) {
            this.iconView.setVisibility(arrowViewVisibility2);
            this.feedbackInfo.setViewModel(viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, resumeText);
            ReviewBinder.setScheduleDisplay(this.statusView, scheduleDisplay);
            this.arrowView.setVisibility(arrowViewVisibility);
        }
        // Runs on every pass so the included info binding applies the view model it was just
        // given, or its own pending changes.
        ViewDataBinding.executeBindingsOn(this.feedbackInfo);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.feedbackInfo.hasPendingBindings();
    }

    private ActiveFeedbackItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[3], (FeedbackInfoItemBinding) bindings[5], (MaterialButton) bindings[1], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[4]);
        // Starts with every bit set; invalidateAll at the end then replaces this with bit 4 alone.
        this.mDirtyFlags = -1L;
        // Clears the tags the views carried from inflation, now that each view is held in a field.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        // Registers the info binding as contained, so its changes are reported back through
        // onFieldChange.
        setContainedBinding(this.feedbackInfo);
        this.actionButton.setTag(null);
        this.statusView.setTag(null);
        this.arrowView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
