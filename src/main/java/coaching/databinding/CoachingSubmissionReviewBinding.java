/*
 * Declares the typed binding surface for the coaching submission review screen. It holds public
 * final references to the app bar, collapsing toolbar, coordinator, pager, two frame containers
 * and eight nested layout bindings, plus bindable variables that a concrete subclass turns into
 * view updates. The constructor only stores the views it is handed, already resolved from the
 * inflated layout. Callers set the submission state, session name and coaching form through the
 * abstract setters, and the subclass forwards those values into the nested bindings; the getters
 * return whatever the last setter stored.
 */
package coaching.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;

import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.quaranex.widgets.TabBinding;
import app.coaching.form2.SubmissionReviewModelState;
import app.review.binding.AbstractOfflineBannerBinding;
import app.review.binding.AttachmentsSectionBinding;
import app.review.binding.LayoutProvideFeedbackMessageBinding;
import app.util2.ResourceProvider;

public abstract class CoachingSubmissionReviewBinding extends ViewDataBinding {

    /**
     * Passed to the nested header binding as its form data. It is separate from reviewForm: the
     * subclass derives the form it forwards from the submission state rather than reading the
     * reviewForm field.
     */
    @Bindable
    protected FormData coachingForm;
    @Bindable
    protected String sessionName;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout dataContainer;
    @NonNull
    public final AbstractReviewHeaderBinding stateView;
    @Bindable
    protected CoachingSubmissionReviewViewModel viewModel;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final EmptyViewWithTitleBinding submissionTabs;
    @NonNull
    public final EntityViewErrorBinding headerBlock;
    @NonNull
    public final AbstractOfflineBannerBinding failureBlock;
    @NonNull
    public final TabBinding formTopBlock;
    @Bindable
    protected com.caltavik.felix.beans.enity.form.FormData reviewForm;
    @NonNull
    public final LoadingViewBinding feedbackBlock;
    @NonNull
    public final LayoutProvideFeedbackMessageBinding scenarioBlock;
    @Nullable
    public final FrameLayout bottomContainer;
    /**
     * Declared bindable, but the subclass's setters for this, scenario and reviewForm only store
     * the value, so a change here does not schedule any view update.
     */
    @Bindable
    protected Boolean enabled;
    @NonNull
    public final AttachmentsSectionBinding submissionFailure;
    @Bindable
    protected SubmissionReviewModelState submission;
    @NonNull
    public final ViewPager2 viewPager;
    @Bindable
    protected ResourceProvider scenario;

    /**
     * Receives every view and nested binding already resolved by the subclass. localFieldCount is
     * the number of observable slots the base class reserves for change tracking; bottomContainer
     * is the only reference annotated nullable.
     */
    protected CoachingSubmissionReviewBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, FrameLayout dataContainer, AbstractReviewHeaderBinding stateView, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, EmptyViewWithTitleBinding submissionTabs, EntityViewErrorBinding headerBlock, AbstractOfflineBannerBinding failureBlock, TabBinding formTopBlock, LoadingViewBinding feedbackBlock, LayoutProvideFeedbackMessageBinding scenarioBlock, FrameLayout bottomContainer, AttachmentsSectionBinding submissionFailure, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.dataContainer = dataContainer;
        this.stateView = stateView;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.submissionTabs = submissionTabs;
        this.headerBlock = headerBlock;
        this.failureBlock = failureBlock;
        this.formTopBlock = formTopBlock;
        this.feedbackBlock = feedbackBlock;
        this.scenarioBlock = scenarioBlock;
        this.bottomContainer = bottomContainer;
        this.submissionFailure = submissionFailure;
        this.viewPager = viewPager;
    }

    /**
     * In the concrete binding, this and setSessionName and setSubmission set a dirty bit and
     * request a rebind, so the value reaches the views on the next binding pass rather than
     * immediately.
     */
    public abstract void setCoachingForm(@Nullable FormData coachingForm);

    public abstract void setSessionName(@Nullable String sessionName);

    public abstract void setSubmission(@Nullable SubmissionReviewModelState submission);

    /**
     * Unlike the other three setters, the concrete version only stores the model, so the binding
     * pass never reads it.
     */
    public abstract void setViewModel(@Nullable CoachingSubmissionReviewViewModel viewModel);

    @Nullable
    public FormData getCoachingForm() {
        return coachingForm;
    }

    @Nullable
    public SubmissionReviewModelState getSubmission() {
        return submission;
    }

    @Nullable
    public CoachingSubmissionReviewViewModel getViewModel() {
        return viewModel;
    }
}
