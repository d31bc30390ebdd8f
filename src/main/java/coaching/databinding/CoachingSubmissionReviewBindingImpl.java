/*
 * Concrete binding for the submission review screen that tracks pending work in one long bitmask
 * and applies it in a single pass. Setters and the nested-binding change callbacks OR bits into
 * dirtyFlags under the object's lock and request a rebind. executeBindings then snapshots and
 * clears the mask, derives the review form from the submission state, pushes values only into
 * nested bindings whose inputs are dirty, and finally runs each nested binding's own pending work.
 * invalidateAll sets the full-refresh bit, which every mask tested in executeBindings includes,
 * and the constructor calls it so the first pass binds everything.
 */
package coaching.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.coaching.reviewer.R;

import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.quaranex.widgets.TabBinding;
import app.coaching.form2.SubmissionReviewModelState;
import reviewer.BR;
import app.review.binding.AbstractOfflineBannerBinding;
import app.review.binding.AttachmentsSectionBinding;
import app.review.binding.LayoutProvideFeedbackMessageBinding;
import app.util2.ResourceProvider;

public class CoachingSubmissionReviewBindingImpl extends CoachingSubmissionReviewBinding {

    /**
     * Maps each of the three slots that host includes (0, 1 and 2) to the include tags, the
     * binding slots those includes occupy and the layout resources to inflate for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Views with an id but no binding expression, keyed by id and valued with their slot in the
     * bindings array; they take slots 11 to 14, after the slots 0 to 10 used by tagged views and
     * includes.
     */
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout contentLayout;

    /**
     * Bits 0x1 to 0x80 track the eight nested bindings, 0x100, 0x800 and 0x2000 track sessionName,
     * coachingForm and submission, and 0x8000 means rebind everything. It starts as all ones and
     * is replaced by 0x8000 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        // Fifteen slots in total, the same count passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(15);
        includes.setIncludes(0, new String[]{"entity_view_error", "loading_view", "empty_view_v2"}, new int[]{3, 4, 5}, new int[]{com.caltavik.domain.ui.R.layout.entity_view_error, com.caltavik.domain.ui.R.layout.loading_view, com.caltavik.domain.ui.R.layout.empty_view_v2});
        includes.setIncludes(1, new String[]{"tablayout_with_divider"}, new int[]{10}, new int[]{com.caltavik.domain.ui.R.layout.tablayout_with_divider});
        includes.setIncludes(2, new String[]{"reviewer_submission_failure_block", "reviewer_mission_submission_scenario_block", "layout_provide_feedback_message", "coaching_form_top_layout"}, new int[]{6, 7, 8, 9}, new int[]{com.caltavik.review.R.layout.reviewer_submission_failure_block, com.caltavik.review.R.layout.reviewer_mission_submission_scenario_block, com.caltavik.review.R.layout.layout_provide_feedback_message, R.layout.coaching_form_top_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dataContainerView, 11);
        viewsWithIds.put(R.id.collapsingToolbar, 12);
        viewsWithIds.put(R.id.viewPager, 13);
        viewsWithIds.put(R.id.bottomContainerView, 14);
    }

    /**
     * Resolves all fifteen views and nested bindings from the inflated root in one walk, then
     * hands the array to the private constructor, which assigns them by slot index.
     */
    public CoachingSubmissionReviewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    /**
     * Each nested-binding callback reacts only to BR._all, the whole-binding change signal, by
     * setting that child's bit and returning true. Any specific property id returns false, so it
     * is not counted as a change here.
     */
    private boolean onStateViewChanged(AbstractReviewHeaderBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubmissionTabsChanged(EmptyViewWithTitleBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onHeaderBlockChanged(EntityViewErrorBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFailureBlockChanged(AbstractOfflineBannerBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onFormTopBlockChanged(TabBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFeedbackBlockChanged(LoadingViewBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onScenarioBlockChanged(LayoutProvideFeedbackMessageBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubmissionFailureChanged(AttachmentsSectionBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs, dropping any finer bits, because 0x8000 already makes every mask in
     * executeBindings match. The nested bindings are invalidated as well, so their own passes also
     * refresh completely.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8000L;
        }
        this.headerBlock.invalidateAll();
        this.feedbackBlock.invalidateAll();
        this.submissionTabs.invalidateAll();
        this.failureBlock.invalidateAll();
        this.submissionFailure.invalidateAll();
        this.scenarioBlock.invalidateAll();
        this.stateView.invalidateAll();
        this.formTopBlock.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change in observed slot 0 to 7 to the handler of the matching nested binding; the
     * cast fixes which binding type each slot must hold, and any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderBlockChanged((EntityViewErrorBinding) object, fieldId);
            case 1:
                return onSubmissionFailureChanged((AttachmentsSectionBinding) object, fieldId);
            case 2:
                return onSubmissionTabsChanged((EmptyViewWithTitleBinding) object, fieldId);
            case 3:
                return onFormTopBlockChanged((TabBinding) object, fieldId);
            case 4:
                return onFeedbackBlockChanged((LoadingViewBinding) object, fieldId);
            case 5:
                return onStateViewChanged((AbstractReviewHeaderBinding) object, fieldId);
            case 6:
                return onFailureBlockChanged((AbstractOfflineBannerBinding) object, fieldId);
            case 7:
                return onScenarioBlockChanged((LayoutProvideFeedbackMessageBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Dispatches on the BR id and returns false for an id this layout does not declare.
     * setSessionName is reached through BR.sessionTitle.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.sessionTitle == variableId) {
            setSessionName((String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CoachingSubmissionReviewViewModel) variable);
        } else if (BR.scenario == variableId) {
            setScenario((ResourceProvider) variable);
        } else if (BR.coachingForm == variableId) {
            setCoachingForm((FormData) variable);
        } else if (BR.reviewForm == variableId) {
            setReviewForm((com.caltavik.felix.beans.enity.form.FormData) variable);
        } else if (BR.submission == variableId) {
            setSubmission((SubmissionReviewModelState) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets bit 0x800, so the next pass forwards the form to stateView.setFormData.
     * notifyPropertyChanged informs observers of this binding, and requestRebind schedules the
     * pass.
     */
    @Override
    public void setCoachingForm(@Nullable FormData coachingForm) {
        this.coachingForm = coachingForm;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.coachingForm);
        super.requestRebind();
    }

    @Override
    public void setSessionName(@Nullable String sessionName) {
        this.sessionName = sessionName;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.sessionTitle);
        super.requestRebind();
    }

    @Override
    public void setSubmission(@Nullable SubmissionReviewModelState submission) {
        this.submission = submission;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.submission);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CoachingSubmissionReviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Like setViewModel, setReviewForm, setEnabled and setScenario only store the value without a
     * dirty bit. The reviewForm pushed to the nested bindings comes from submission inside
     * executeBindings instead.
     */
    public void setReviewForm(@Nullable com.caltavik.felix.beans.enity.form.FormData reviewForm) {
        this.reviewForm = reviewForm;
    }

    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
    }

    public void setScenario(@Nullable ResourceProvider scenario) {
        this.scenario = scenario;
    }

    /**
     * Snapshots dirtyFlags and zeroes it under the lock, so a setter running during the pass sets
     * bits for the next pass instead of being lost. Example: after setSubmission alone the
     * snapshot is 0x2000. submissionDirty is 0xa000 & 0x2000 = 0x2000, so the four
     * submission-driven children are updated. sessionNameDirty (0x8100 & 0x2000) and
     * coachingFormDirty (0x8800 & 0x2000) are both 0, so stateView keeps its title and form data.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String sessionName;
        FormData coachingForm;
        SubmissionReviewModelState submission;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        sessionName = this.sessionName;
        com.caltavik.felix.beans.enity.form.FormData reviewForm = null;
        // each mask is the variable's own bit plus 0x8000 (everything invalidated)
        long sessionNameDirty = 0x8100L & dirtyFlags;
        coachingForm = this.coachingForm;
        long coachingFormDirty = 0x8800L & dirtyFlags;
        submission = this.submission;
        long submissionDirty = 0xa000L & dirtyFlags;
        // A null submission leaves reviewForm null, so the children below receive nulls rather
        // than being skipped.
        if (submissionDirty != 0L) {
            if (submission != null) {
                reviewForm = submission.getFormData();
            }
        }
        if (submissionDirty != 0L) {
            this.stateView.setReviewForm(reviewForm);
            this.failureBlock.setViewModel(submission);
            this.scenarioBlock.setReviewForm(reviewForm);
            this.submissionFailure.setViewModel(submission);
        }
        if (sessionNameDirty != 0L) {
            this.stateView.setSessionTitle(sessionName);
        }
        if (coachingFormDirty != 0L) {
            this.stateView.setFormData(coachingForm);
        }
        // Runs each nested binding's pending work after the values above were handed to it, so
        // those values reach the child views in this same pass.
        ViewDataBinding.executeBindingsOn(this.headerBlock);
        ViewDataBinding.executeBindingsOn(this.feedbackBlock);
        ViewDataBinding.executeBindingsOn(this.submissionTabs);
        ViewDataBinding.executeBindingsOn(this.failureBlock);
        ViewDataBinding.executeBindingsOn(this.submissionFailure);
        ViewDataBinding.executeBindingsOn(this.scenarioBlock);
        ViewDataBinding.executeBindingsOn(this.stateView);
        ViewDataBinding.executeBindingsOn(this.formTopBlock);
    }

    /**
     * Reports pending work if this binding's mask is non-zero or any of the eight nested bindings
     * still has some; the lock covers only the read of this binding's own mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerBlock.hasPendingBindings()) {
            return true;
        }
        if (this.feedbackBlock.hasPendingBindings()) {
            return true;
        }
        if (this.submissionTabs.hasPendingBindings()) {
            return true;
        }
        if (this.failureBlock.hasPendingBindings()) {
            return true;
        }
        if (this.submissionFailure.hasPendingBindings()) {
            return true;
        }
        if (this.scenarioBlock.hasPendingBindings()) {
            return true;
        }
        if (this.stateView.hasPendingBindings()) {
            return true;
        }
        if (this.formTopBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns views by slot: the super call maps slots 0 to 14 onto the named fields, and slot 2
     * is kept privately as contentLayout. The tags on bound views are cleared, and the root is
     * tagged with this binding.
     */
    private CoachingSubmissionReviewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 8, (AppBarLayout) bindings[1], (FrameLayout) bindings[14], (AbstractReviewHeaderBinding) bindings[9], (CollapsingToolbarLayout) bindings[12], (CoordinatorLayout) bindings[11], (EmptyViewWithTitleBinding) bindings[5], (EntityViewErrorBinding) bindings[3], (AbstractOfflineBannerBinding) bindings[6], (TabBinding) bindings[10], (LoadingViewBinding) bindings[4], (LayoutProvideFeedbackMessageBinding) bindings[8], (FrameLayout) bindings[0], (AttachmentsSectionBinding) bindings[7], (ViewPager2) bindings[13]);
        appBar.setTag((Object) null);
        // Each setContainedBinding links the nested binding to this one as its parent, so its
        // rebind requests go through this binding.
        setContainedBinding(stateView);
        setContainedBinding(submissionTabs);
        setContainedBinding(headerBlock);
        setContainedBinding(failureBlock);
        setContainedBinding(formTopBlock);
        setContainedBinding(feedbackBlock);
        contentLayout = (LinearLayout) bindings[2];
        contentLayout.setTag((Object) null);
        setContainedBinding(scenarioBlock);
        this.bottomContainer.setTag((Object) null);
        setContainedBinding(submissionFailure);
        setRootTag(root);
        // Comes last, so every field is assigned before the first rebind is requested. It sets the
        // full-refresh bit 0x8000 and invalidates each nested binding.
        invalidateAll();
    }
}
