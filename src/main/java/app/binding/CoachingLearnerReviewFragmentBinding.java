/*
 * Binds the learner review layout to four variables (reviewed flag, reviewer name, view model and
 * session info) and handles clicks on the session dropdown. Each setter stores its value in an
 * inherited field, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits, then updates only the views whose masks they intersect.
 * Dropdown clicks reach onItemClick through the PositionClickListener built in the constructor.
 * The dirty-flag word is the shared state and is always touched under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.coaching.form2.FormBindings;
import app.coaching.form2.SubmissionReviewModelState;
import app.coaching.form3.FormViewBindings;

import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModel;

import app.listeners.PositionClickListener;


public class CoachingLearnerReviewFragmentBinding extends AssessmentDrawerState implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views located by id their fixed slots 8 to 14 in the 15-entry array that mapBindings
     * fills; the constructor reads each view back from its slot, so these numbers must agree with
     * the casts there.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSessionDropdown, 8);
        sViewsWithIds.put(R.id.imageView10, 9);
        sViewsWithIds.put(R.id.tvClosedState, 10);
        sViewsWithIds.put(R.id.reviewer_title, 11);
        sViewsWithIds.put(R.id.barrier, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.reviewedOnDateGroup, 14);
    }


    private final ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback;

    /**
     * Pending-change bits: 0x1 reviewed, 0x2 reviewerName, 0x4 viewModel, 0x8 sessionInfo, 0x10
     * full rebind including attaching the click listener.
     */
    private long mDirtyFlags;

    public CoachingLearnerReviewFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the slot array and must cover the highest index cast in the private
        // constructor (14).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private CoachingLearnerReviewFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[12]
                , (android.view.View) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.constraintlayout.widget.Group) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                );
        // invalidateAll below overwrites this with 0x10, which lies inside every mask in
        // executeBindings, so the first pass still binds every view.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivSessionDropdown.setTag(null);
        this.selfReview.setTag(null);
        this.sessionNumber.setTag(null);
        this.closedOrReviewedDate.setTag(null);
        this.statusLabel.setTag(null);
        this.reviewerText.setTag(null);
        this.reviewerStatus.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x10; because 0x10 is
                // in every mask, nothing is lost and all views are rebound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x4 from setViewModel even though no view binding
            // reads it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell this layout lacks the variable; for a
        // known id, a value of the wrong type makes the cast throw ClassCastException.
        if (39 == variableId) {
            setReviewed((Boolean) variable);
        }
        else if (47 == variableId) {
            setReviewerName((String) variable);
        }
        else if (110 == variableId) {
            setViewModel((CoachingLearnerReviewViewModel) variable);
        }
        else if (53 == variableId) {
            setSessionInfo((SubmissionReviewModelState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewed(Boolean Reviewed) {
        this.reviewed = Reviewed;
        synchronized(this) {
            // Bit 0x1 falls in masks 0x19 and 0x1b: self-review visibility, closed/reviewed date,
            // status label and reviewer text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setReviewerName(String ReviewerName) {
        this.reviewerName = ReviewerName;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x1b, so a name change rebinds just reviewerText.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setSessionInfo(SubmissionReviewModelState SessionInfo) {
        this.sessionInfo = SessionInfo;
        synchronized(this) {
            // Bit 0x8 is in every data mask because both formData and coachingFormData are read
            // from sessionInfo.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CoachingLearnerReviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings; the view model is only read when the
            // dropdown is clicked, so the rebind requested here updates no views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so that a setter running during this pass sets
            // bits that survive for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean reviewed = this.reviewed;
        java.lang.String reviewerName = this.reviewerName;
        com.caltavik.android.vos.coaching.FormData coachingFormData = null;
        com.caltavik.felix.beans.enity.form.FormData formData = null;
        int formDataRelativeSessionNo = 0;
        boolean reviewedBoolean = false;
        SubmissionReviewModelState sessionInfo = this.sessionInfo;


        // 0x1b is the union of every bit whose views need formData; when sessionInfo is null,
        // formData stays null and the adapters below receive that null.
        if ((dirtyFlags & 0x1bL) != 0) {

            // A null reviewed unboxes to false here, while the date and status adapters below
            // receive the boxed value, null included.
            reviewedBoolean = ViewDataBinding.safeUnbox(reviewed);
            if (sessionInfo != null) {

                    formData = sessionInfo.getFormData();
            }
            if ((dirtyFlags & 0x18L) != 0) {

                    // A null formData or a null session number both yield 0 through safeUnbox.
                    formDataRelativeSessionNo = ViewDataBinding.safeUnbox(formData != null ? formData.getRelativeSessionNo() : null);
            }
            if ((dirtyFlags & 0x19L) != 0 && sessionInfo != null) {

                    coachingFormData = sessionInfo.getCoachingFormData();
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

            this.ivSessionDropdown.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            FormViewBindings.setSelfReviewVisibility(this.selfReview, coachingFormData, reviewedBoolean);
            FormViewBindings.bindClosedOrReviewedDate(this.closedOrReviewedDate, formData, true, reviewed);
            FormViewBindings.bindStatusLabel(this.statusLabel, formData, true, reviewed);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            FormViewBindings.setSessionLabel(this.sessionNumber, formDataRelativeSessionNo);
            FormViewBindings.setReviewerStatusText(this.reviewerStatus, formData);
        }
        // Example: after only setReviewerName, dirtyFlags is 0x2, so 0x2 & 0x1b is nonzero and
        // formData is fetched, but 0x2 & 0x18 and 0x2 & 0x19 are zero, so only setReviewerText
        // runs.
        if ((dirtyFlags & 0x1bL) != 0) {

            FormBindings.setReviewerText(this.reviewerText, formData, reviewerName, reviewedBoolean);
        }
    }

    /**
     * Neither the source id nor the clicked view is used; a click before setViewModel has supplied
     * a view model does nothing.
     */
    @Override
    public final void onItemClick(int mSourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        CoachingLearnerReviewViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.restartSession();
        }
    }
}
