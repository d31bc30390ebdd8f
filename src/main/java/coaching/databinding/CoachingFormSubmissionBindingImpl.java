/*
 * Binds a view model, a reviewer role and form data onto a layout that includes two child
 * bindings: a submission form and an edit bar. Each setter stores its value, marks a bit in
 * dirtyFlags, notifies observers and requests a rebind. executeBindings later takes and clears
 * those bits, pushes form data and view model into both children, and shows or hides the root by
 * role. It then runs the children's own bindings. Child invalidations arrive through onFieldChange
 * as local ids 0 and 1 and only mark bits.
 */
package coaching.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;

import coaching.navigation.ReviewerRole;
import reviewer.BR;
import app.util.ViewVisibilityUtils;

public class CoachingFormSubmissionBindingImpl extends CoachingSubmissionSessionReviewBottomBinding  {

    /**
     * Both tables are shared by every instance and describe the slots of the array that
     * mapBindings fills. Slot 0 is the root, slot 1 is the RelativeLayout that hosts both
     * includes, slots 2 and 3 are the included layouts, and slot 4 is the tooltip text view.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, 
            new String[] {"coaching_form_submission", "coaching_form_edit_bottom"},
            new int[] {2, 3},
            new int[] {com.caltavik.coaching.reviewer.R.layout.coaching_form_submission,
                com.caltavik.coaching.reviewer.R.layout.coaching_form_edit_bottom});
        viewsWithIds = new SparseIntArray();
        // The tooltip is resolved by id into slot 4, but executeBindings never writes to it.
        viewsWithIds.put(com.caltavik.coaching.reviewer.R.id.mandatoryTooltip, 4);
    }
    // views
    private final RelativeLayout rootLayout;

    public CoachingFormSubmissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the five-slot array that the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private CoachingFormSubmissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the two child bindings, which report back
        // through onFieldChange as ids 0 and 1.
        super(bindingComponent, root, 2
            , (CoachingFormSubmissionBinding) bindings[2]
            , (CoachingFormEditBottomBinding) bindings[3]
            , (RelativeLayout) bindings[1]
            , (AppCompatTextView) bindings[4]
            );
        // Registering the children ties their rebinds to this binding, so their invalidations come
        // back through onFieldChange.
        setContainedBinding(this.formSubmission);
        setContainedBinding(this.formEditBottom);
        this.bottomContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones start value of dirtyFlags is
        // replaced by the single invalidateAll bit. The first pass then binds everything.
        invalidateAll();
    }

    /**
     * Only a whole-binding invalidation (BR._all) counts; other field ids return false. The bit it
     * sets feeds no branch in executeBindings, but it keeps hasPendingBindings true until the next
     * pass.
     */
    private boolean onChangeSubmissionBinding(CoachingFormSubmissionBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditBottomBinding(CoachingFormEditBottomBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. Bit 0x20 alone selects every branch in
            // executeBindings, because each mask there includes it.
            dirtyFlags = 0x20L;
        }
        formSubmission.invalidateAll();
        formEditBottom.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the edit bar and id 1 is the submission form; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEditBottomBinding((CoachingFormEditBottomBinding) object, fieldId);
            case 1 :
                return onChangeSubmissionBinding((CoachingFormSubmissionBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids are compared in order. An unknown id returns false, so the caller can tell that the
        // variable is not part of this layout. A value of the wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CoachingSubmissionSessionReviewViewModel) variable);
        }
        else if (BR.sessionData == variableId) {
            setSessionData((ReviewerRole) variable);
        }
        else if (BR.voFormData == variableId) {
            setFormData((FormData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFormData(FormData formData) {
        this.formData = formData;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.voFormData);
        super.requestRebind();
    }
    @Override
    public void setSessionData(ReviewerRole sessionData) {
        this.sessionData = sessionData;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.sessionData);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CoachingSubmissionSessionReviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and zeroed under the lock, so a setter that runs during this
        // pass marks a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CoachingSubmissionSessionReviewViewModel viewModel = this.viewModel;
        boolean sessionDataReviewerRoleReviewer = false;
        FormData formData = this.formData;
        ReviewerRole sessionData = this.sessionData;
        // Mask 0x28 is sessionData or invalidateAll. Example: after setSessionData(REVIEWER) the
        // flags are 0x8, so this test passes and the comparison is true. Form data and view model
        // are not re-pushed, since 0x8 misses both 0x30 and 0x24. A null role compares false.
        if ((dirtyFlags & 0x28L) != 0) {
            // read sessionData == ReviewerRole.REVIEWER
            sessionDataReviewerRoleReviewer = sessionData == ReviewerRole.REVIEWER;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both children get the same form data; 0x30 is formData or invalidateAll.
            this.formSubmission.setFormData(formData);
            this.formEditBottom.setFormData(formData);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.formSubmission.setViewModel(viewModel);
            this.formEditBottom.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The root is shown only for the reviewer role and hidden for any other role or null.
            ViewVisibilityUtils.setVisibleOrGone(this.rootLayout, sessionDataReviewerRoleReviewer);
        }
        // The children run after their inputs were set above, so they render this pass's values.
        executeBindingsOn(formSubmission);
        executeBindingsOn(formEditBottom);
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either child still has work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (formSubmission.hasPendingBindings()) {
            return true;
        }
        if (formEditBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): formEditBottom
        flag 1 (0x2L): formSubmission
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): sessionData
        flag 4 (0x10L): formData
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
