/*
 * Builds the mission review screen's binding: mapBindings fills sixteen slots from two include
 * tables and an id table, the private constructor hands four views and nine section bindings to
 * the base class, and sections() lists those nine so each lifecycle step reaches them. setVariable
 * accepts no id, so values arrive only through the typed setters. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each act on this binding first and
 * then on every section.
 */
package mission.review.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.reviewer.mission.details.MissionReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.felix.database.reviewer.EntityActivityDetails;
import com.caltavik.mission.reviewer.R;

import app.coaching.form2.SubmissionReviewModelState;
import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.review.binding.AbstractOfflineBannerBinding;
import app.review.binding.AttachmentsSectionBinding;
import coaching.databinding.AbstractReviewHeaderBinding;

/**
 * The data-binding class of layout/mission_submission_review_fragment, the reviewer's mission review: its sections are
 * included layouts, each with its own binding; the screen's variables go on to the sections that show them.
 */
public class CydaLiaReviewFragmentBinding extends MissionDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root holds the failure banner, the footer and the three state views; the scrolled column (slot 5) the
        // review's sections.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Each setIncludes call takes three parallel arrays for one parent slot: the include tags,
        // the slots their bindings land in, and the layouts they inflate; entry i of each
        // describes the same include. Here slots 6 to 9 hold the includes directly under the root.
        sIncludes.setIncludes(0,
                new String[] {"reviewer_submission_failure_block", "empty_view_v2", "entity_view_error", "loading_view"},
                new int[] {6, 7, 8, 9},
                new int[] {R.layout.reviewer_submission_failure_block, R.layout.empty_view_v2, R.layout.entity_view_error,
                        R.layout.loading_view});
        // The includes under the scrolled column take slots 10 to 14, in the order of the tags
        // listed.
        sIncludes.setIncludes(5,
                new String[] {"coaching_form_top_layout", "reviewer_mission_submission_scenario_block",
                        "reviewer_mission_submission_learner_submissions_block", "mission_submission_review_details",
                        "mission_form_bottom_layout"},
                new int[] {10, 11, 12, 13, 14},
                new int[] {R.layout.coaching_form_top_layout, R.layout.reviewer_mission_submission_scenario_block,
                        R.layout.reviewer_mission_submission_learner_submissions_block,
                        R.layout.mission_submission_review_details, R.layout.mission_form_bottom_layout});
        // Plain views with ids take slots 1 to 3; the constructor's casts must agree with these
        // numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.mandatoryTooltip, 2);
        sViewsWithIds.put(R.id.bottomFooterView, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Nullable
    private String mLearnerId;
    @Nullable
    private Boolean mIsEditMode;
    @Nullable
    private EntityActivityDetails mActivityDetails;

    public CydaLiaReviewFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CydaLiaReviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (EmptyViewWithTitleBinding) bindings[7]
                , (EntityViewErrorBinding) bindings[8]
                , (AbstractOfflineBannerBinding) bindings[6]
                , (MissionReviewBinding) bindings[14]
                , (EntityVersionedDao) bindings[12]
                , (LoadingViewBinding) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (AbstractReviewHeaderBinding) bindings[10]
                , (ReviewSubmissionBinding) bindings[13]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (AttachmentsSectionBinding) bindings[11]);
        // Registering each section as contained routes its rebind requests through this binding,
        // so the sections update in the parent's pass.
        for (ViewDataBinding section : sections()) {
            setContainedBinding(section);
        }
        this.rootLayout.setTag(null);
        ((View) bindings[5]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private ViewDataBinding[] sections() {
        // A fresh array on each call; its order is the order in which sections are invalidated,
        // checked and executed. It reads base-class fields, so it is only usable after super() has
        // returned.
        return new ViewDataBinding[] {headerSection, footerSection, toolbarSection, uploadSupportingFileBinding,
                learnerDetailsBlock, submissionSection, headerBinding, missionReviewForm, scenarioBlock};
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        for (ViewDataBinding section : sections()) {
            section.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flag is checked under the lock first; the sections are queried
            // outside it, and the first pending one ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        for (ViewDataBinding section : sections()) {
            if (section.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setFormData(@Nullable FormData formData) {
        mFormData = formData;
        // The header takes the same FormData twice, as its form data and as its review form.
        headerBinding.setFormData(formData);
        headerBinding.setReviewForm(formData);
        missionReviewForm.setFormData(formData);
        uploadSupportingFileBinding.setFormData(formData);
    }

    @Override
    public void setReviewed(@Nullable Boolean reviewed) {
        mReviewed = reviewed;
        missionReviewForm.setReviewed(reviewed);
    }

    @Override
    public void setStatusText(@Nullable String statusText) {
        mStatusText = statusText;
        missionReviewForm.setStatusText(statusText);
    }

    @Override
    public void setFileInfo(@Nullable SubmissionReviewModelState fileInfo) {
        mFileInfo = fileInfo;
        uploadSupportingFileBinding.setFileInfo(fileInfo);
        // One SubmissionReviewModelState feeds three sections: as file info for the upload block
        // and as view model for the scenario and toolbar sections.
        scenarioBlock.setViewModel(fileInfo);
        toolbarSection.setViewModel(fileInfo);
    }

    @Override
    public void setViewModel(@Nullable MissionReviewViewModel viewModel) {
        mViewModel = viewModel;
        uploadSupportingFileBinding.setViewModel(viewModel);
    }

    @Override
    public void setLearnerId(@Nullable String learnerId) {
        // Learner id, edit mode and activity details are only stored; no section receives them and
        // executeBindings does not read them.
        mLearnerId = learnerId;
    }

    @Override
    public void setIsEditMode(@Nullable Boolean isEditMode) {
        mIsEditMode = isEditMode;
    }

    @Override
    public void setActivityDetails(@Nullable EntityActivityDetails activityDetails) {
        mActivityDetails = activityDetails;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The sections get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        for (ViewDataBinding section : sections()) {
            section.setLifecycleOwner(lifecycleOwner);
        }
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
        for (ViewDataBinding section : sections()) {
            // executeBindingsOn runs each section's pending bindings within this pass rather than
            // leaving them to the section's own scheduled rebind.
            executeBindingsOn(section);
        }
    }
}
