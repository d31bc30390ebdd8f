/*
 * Defines an abstract binding for the coaching learner review screen. It holds the title, web
 * view, header, content, footer and feedback views, along with three included state layouts for
 * loading, error and empty. It also declares five variables: web URL, view model, presenter,
 * loading and submitted. The setters are abstract, so storing a value and scheduling a rebind is
 * left to the concrete subclass. The view fields are public and final, so screens reach them
 * directly, and the included layouts are exposed as their own binding types, with their views
 * reached one level down.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.EntityEmptyBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import coaching.binding.ScoreSummaryBinding;
import app.coaching.form2.SubmissionReviewModelState;

import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModel;

import im.delight.android.webview.AdvancedWebView;

public abstract class FragmentCoachingLearnerReviewBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AdvancedWebView webView;

    @NonNull
    public final AppCompatTextView emptyTv;

    @NonNull
    public final AssessmentDrawerState headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View divider;

    /**
     * The loading, error and empty state layouts are included bindings. Their views are reached
     * through these objects, not through fields of this class.
     */
    @NonNull
    public final EmptyViewWithTitleBinding loadingView;

    @NonNull
    public final EntityViewErrorBinding errorView;

    @NonNull
    public final CoachingLearnerBottomLayoutBinding footerLayout;

    @NonNull
    public final ScoreSummaryBinding feedbackView;

    @NonNull
    public final EntityEmptyBinding emptyView;

    @NonNull
    public final FrameLayout containerLayout;

    /**
     * Variable storage for subclasses. Nothing in this class writes these fields, so they stay
     * null until a subclass setter assigns them.
     */
    protected String webUrl;

    protected CoachingLearnerReviewViewModel viewModel;

    /**
     * mPresenter is the only variable field with an m prefix, and getPresenter returns it as
     * stored.
     */
    protected SubmissionReviewModelState mPresenter;

    /**
     * isLoading and isSubmitted are boxed Booleans, so a state that has never been set (null) is
     * distinct from false.
     */
    protected Boolean isLoading;

    protected Boolean isSubmitted;

    protected FragmentCoachingLearnerReviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView titleTv, AdvancedWebView webView, AppCompatTextView emptyTv,
        AssessmentDrawerState headerLayout, LinearLayout contentLayout, View divider,
        EmptyViewWithTitleBinding loadingView, EntityViewErrorBinding errorView,
        CoachingLearnerBottomLayoutBinding footerLayout, ScoreSummaryBinding feedbackView,
        EntityEmptyBinding emptyView, FrameLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.webView = webView;
        this.emptyTv = emptyTv;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.footerLayout = footerLayout;
        this.feedbackView = feedbackView;
        this.emptyView = emptyView;
        this.containerLayout = containerLayout;
    }

    public abstract void setWebUrl(@Nullable String WebUrl);

    public abstract void setViewModel(@Nullable CoachingLearnerReviewViewModel ViewModel);

    @Nullable
    public SubmissionReviewModelState getPresenter() {
        return mPresenter;
    }

    /**
     * A null presenter is allowed, so subclass bindings must handle its absence.
     */
    public abstract void setPresenter(@Nullable SubmissionReviewModelState Presenter);

    /**
     * The setter names drop the "Is" prefix used by isLoading and isSubmitted; code and layouts
     * must use these setter names.
     */
    public abstract void setLoading(@Nullable Boolean Loading);

    public abstract void setSubmitted(@Nullable Boolean Submitted);

    /** The values as last set, for the review screen that writes them. */
    @Nullable
    public String getWebUrl() {
        return webUrl;
    }

    @Nullable
    public CoachingLearnerReviewViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public Boolean getLoading() {
        return isSubmitted;
    }

    @Nullable
    public Boolean getSubmitted() {
        return isLoading;
    }
}
