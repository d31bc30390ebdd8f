/*
 * Binds the learner review form by pushing its variables down into two included child bindings and
 * by showing or hiding the root tooltip row. Each setter records its own bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, forwards
 * only the values whose bits are set, and then runs the children's bindings. Bit 0x100 stands for
 * everything, so after invalidateAll every block runs on the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;
import app.coaching.form2.SubmissionReviewModelState;
import app.util.ViewVisibilityUtils;
import review.ReviewType;

public class CoachingLearnerReviewFormBindingImpl extends CoachingLearnerReviewFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root view from slot 0, kept privately because the base class has no field for it. Its
     * visibility follows the review type.
     */
    private final RelativeLayout tooltipLayout;

    public CoachingLearnerReviewFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    static {
        // Both layouts are included inside the view at slot 1, and their bindings go into slots 2
        // and 3 of the array that mapBindings returns. The constructor casts those two slots to
        // the child binding types.
        sIncludes.setIncludes(
            1, new String[]{"coaching_learner_form_submission", "coaching_learner_form_edit_bottom"},
            new int[]{2, 3},
            new int[]{R.layout.coaching_learner_form_submission, R.layout.coaching_learner_form_edit_bottom});
        sViewsWithIds = new SparseIntArray();
        // The mandatoryTooltip view has an id but no binding expressions, so it is found by id and
        // placed in slot 4.
        sViewsWithIds.put(R.id.mandatoryTooltip, 4);
    }

    private CoachingLearnerReviewFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 matches the two local field ids, 0 and 1, that onFieldChange handles.
        super(bindingComponent, root, 2
            , (CoachingLearnerReviewBaseBinding) bindings[2]
            , (CoachingLearnerReviewBinding) bindings[3]
            , (RelativeLayout) bindings[1]
            , (AppCompatTextView) bindings[4]
            );
        // Ties each child to this binding, so a rebind requested by a child is routed through this
        // binding.
        this.setContainedBinding(learnerSubmission);
        this.setContainedBinding(editBottomSheet);
        // Clears the marker tag that mapBindings read to find this view.
        this.mandatoryTooltipLayout.setTag(null);
        this.tooltipLayout = (RelativeLayout) bindings[0];
        this.tooltipLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass binds every variable, even those still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 on its own triggers every block in
                // executeBindings, because each mask there includes it.
                mDirtyFlags = 0x100L;
        }
        // The children are invalidated as well, so their own views also refresh on the next pass.
        learnerSubmission.invalidateAll();
        editBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true when this binding or either child still has bits waiting, checked in
            // that order.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (learnerSubmission.hasPendingBindings()) {
            return true;
        }
        if (editBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An unknown id leaves everything unset and returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (39 == variableId) {
            setIsMandatory((Boolean) variable);
        }
        else if (58 == variableId) {
            setReviewType((ReviewType) variable);
        }
        else if (47 == variableId) {
            setTitle((String) variable);
        }
        else if (110 == variableId) {
            setViewModel((CoachingLearnerReviewViewModel) variable);
        }
        else if (53 == variableId) {
            setLearnerForm((SubmissionReviewModelState) variable);
        }
        else if (33 == variableId) {
            setIsEditing((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMandatory(Boolean IsMandatory) {
        // Every setter follows the same order: store the field, set its own bit under the lock,
        // notify the property id that setVariable dispatches on (39 here), then request a rebind.
        // The bits are 0x4 for mandatory, 0x8 for review type, 0x10 for title, 0x20 for view
        // model, 0x40 for form and 0x80 for editing.
        this.mIsMandatory = IsMandatory;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setReviewType(ReviewType ReviewType) {
        this.mReviewType = ReviewType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CoachingLearnerReviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setLearnerForm(SubmissionReviewModelState LearnerForm) {
        this.mLearnerForm = LearnerForm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setIsEditing(Boolean IsEditing) {
        this.mIsEditing = IsEditing;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 and 1 are the two child bindings. A change with fieldId 0 from either child
        // sets bit 0x1 or 0x2 and returns true. Other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLearnerFormSubmission((CoachingLearnerReviewBaseBinding) object, fieldId);
            case 1 :
                return onChangeLearnerFormEditBottom((CoachingLearnerReviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLearnerFormSubmission(CoachingLearnerReviewBaseBinding LearnerFormSubmission, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeLearnerFormEditBottom(CoachingLearnerReviewBinding LearnerFormEditBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during the pass
        // marks a fresh bit for the next pass, instead of that bit being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable is read once into a local, so the rest of the pass works from these
        // copies.
        Boolean editable = this.mIsMandatory;
        ReviewType reviewType = this.mReviewType;
        String comment = this.mTitle;
        CoachingLearnerReviewViewModel viewModel = this.mViewModel;
        SubmissionReviewModelState submissionModel = this.mLearnerForm;
        Boolean reviewed = this.mIsEditing;
        boolean reviewTypeSelfReview = false;
        com.caltavik.felix.beans.enity.form.FormData formData = null;
        FormData learnerFormData = null;

        // Example: setReviewType alone sets 0x8, so the mask 0x108 matches and the comparison is
        // redone. A null review type compares unequal and gives false.
        if ((dirtyFlags & 0x108L) != 0) {
            reviewTypeSelfReview = (reviewType) == (ReviewType.SELF_REVIEW);
        }
        if ((dirtyFlags & 0x140L) != 0) {



                // A null form state leaves both form-data locals null, so both children receive
                // null.
                if (submissionModel != null) {
                    formData = submissionModel.getFormData();
                    learnerFormData = submissionModel.getFormData();
                }
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.learnerSubmission.setFormData(formData);
            this.editBottomSheet.setFormData(learnerFormData);
        }
        // Each block that follows runs only when its variable's bit or the 0x100 full-refresh bit
        // is set, for example 0x180 for the editing flag.
        if ((dirtyFlags & 0x180L) != 0) {

            this.learnerSubmission.setReviewed(reviewed);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            this.learnerSubmission.setEditable(editable);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.learnerSubmission.setComment(comment);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.learnerSubmission.setViewModel(viewModel);
            this.editBottomSheet.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // Passes whether the review type is SELF_REVIEW, so any other type, or null, gives
            // false.
            ViewVisibilityUtils.setVisibleOrGone(this.tooltipLayout, reviewTypeSelfReview);
        }
        // The children run after receiving their values above, so their views reflect this pass's
        // data.
        executeBindingsOn(learnerSubmission);
        executeBindingsOn(editBottomSheet);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then overwrites it with 0x100
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
