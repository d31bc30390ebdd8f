/*
 * Binds the reviewer's submission view. The constructor maps three slots and passes them to
 * CoachingLearnerDetailsBinding: the included scenario block in slot 1 and a dummy view in slot 2,
 * used as the divider. setScenario stores the model and requests a rebind. executeBindings hands
 * the model to the block and then flushes the block's own bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.harley_davidson.hdu.R;
import app.coaching.form2.SubmissionReviewModelState;
import app.review.binding.AttachmentsSectionBinding;

public class ReviewerSubmissionBinding extends CoachingLearnerDetailsBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"reviewer_mission_submission_scenario_block"}, new int[]{1}, new int[]{R.layout.reviewer_mission_submission_scenario_block});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dummyView, 2);
    }

    public ReviewerSubmissionBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReviewerSubmissionBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // One local field is observed, the scenario block, and onFieldChange sees it as local
        // field 0.
        super(dataBindingComponent, root, 1, (LinearLayout) bindings[0], (View) bindings[2], (AttachmentsSectionBinding) bindings[1]);
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        setContainedBinding(this.scenarioBlock);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The block is invalidated as well, so it redraws in full rather than keeping its previous
        // state.
        this.scenarioBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the block also counts, since executeBindings flushes it.
        if (this.scenarioBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeScenario((AttachmentsSectionBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeScenario(AttachmentsSectionBinding AttachmentsSectionBinding, int fieldId) {
        // Only fieldId 0, a change to the whole object, sets bit 1 and returns true to request a
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (53 != variableId) {
            return false;
        }
        setScenario((SubmissionReviewModelState) variable);
        return true;
    }

    @Override
    public void setScenario(SubmissionReviewModelState scenario) {
        this.model = scenario;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SubmissionReviewModelState model2 = this.model;
        // bit 1: model changed, bit 2: full rebind
        if ((dirtyFlags & 6) != 0) {
            this.scenarioBlock.setViewModel(model2);
        }
        // Runs after setViewModel, so the block binds the new model in the same pass.
        executeBindingsOn(this.scenarioBlock);
    }
}
