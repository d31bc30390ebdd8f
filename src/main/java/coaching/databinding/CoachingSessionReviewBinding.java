/*
 * Abstract binding for the session review screen. It holds final references to the layout's views
 * and included child bindings, plus the protected variables that a subclass binds onto them. Two
 * FormData types are kept apart: voFormData is the view-object form, and formData is the bean form
 * imported above. Values come in through the abstract setters, and the getters only read back what
 * was stored. All view fields are assigned once, in the constructor, from arguments the subclass
 * resolves from the inflated layout.
 */
package coaching.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;

import coaching.binding.FormDataBinding;
import coaching.binding.FormDataCardBinding;
import coaching.binding.ScoreSummaryBinding;
import app.coaching.form2.SubmissionReviewModelState;
import app.util2.ResourceProvider;
import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;

public abstract class CoachingSessionReviewBinding extends ViewDataBinding {
    public final View contentView;
    public final AppCompatTextView titleText;
    public final WebView descriptionWebView;
    /**
     * These bindable variables are written only by subclass setters; each stays null until its
     * setter runs. sessionTitle, tooltipVisible and approved have no getter here and are read by
     * the implementation during binding.
     */
    protected String sessionTitle;
    protected CoachingSubmissionSessionReviewViewModel viewModel;
    /**
     * This is a different type from the FormData used for formData at the field below.
     */
    protected com.caltavik.android.vos.coaching.FormData voFormData;
    protected Boolean editing;
    protected ResourceProvider sessionMetadata;
    protected Boolean tooltipVisible;
    protected FormData formData;
    protected SubmissionReviewModelState sessionWrapper;
    protected Boolean approved;
    /**
     * Included layouts are typed as their binding classes, not views. Callers reach their inner
     * views and variables through them: the two feedback cards, emptyView, errorView,
     * bottomLayout, loadingView and resultLayout.
     */
    public final FormDataBinding approvedFeedbackCard;
    public final AppCompatTextView populatePreviousButton;
    public final ConstraintLayout contentLayout;
    public final FormDataCardBinding disapprovedFeedbackCard;
    public final View dividerView;
    public final EmptyViewWithTitleBinding emptyView;
    public final EntityViewErrorBinding errorView;
    public final CoachingFormBottomLayoutBinding bottomLayout;
    public final ImageView headerImage;
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView sessionDropdownIcon;
    public final LinearLayout errorBackground;
    public final LoadingViewBinding loadingView;
    public final FrameLayout newFormContainer;
    public final AppCompatTextView offlineReviewedDescription;
    public final AppCompatTextView reviewerTitle;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView dateText;
    public final RelativeLayout tooltipContainer;
    public final AppCompatTextView countText;
    public final AppCompatTextView reviewerNameText;
    public final AppCompatTextView statusText;
    public final ScoreSummaryBinding resultLayout;

    /**
     * _localFieldCount tells the base class how many observed local fields the subclass tracks.
     * The view arguments are positional, so a subclass must pass them in exactly this order.
     */
    protected CoachingSessionReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View contentView
        , AppCompatTextView titleText
        , WebView descriptionWebView
        , FormDataBinding approvedFeedbackCard
        , AppCompatTextView populatePreviousButton
        , ConstraintLayout contentLayout
        , FormDataCardBinding disapprovedFeedbackCard
        , View dividerView
        , EmptyViewWithTitleBinding emptyView
        , EntityViewErrorBinding errorView
        , CoachingFormBottomLayoutBinding bottomLayout
        , ImageView headerImage
        , AppCompatImageView avatarImage
        , AppCompatImageView sessionDropdownIcon
        , LinearLayout errorBackground
        , LoadingViewBinding loadingView
        , FrameLayout newFormContainer
        , AppCompatTextView offlineReviewedDescription
        , AppCompatTextView reviewerTitle
        , AppCompatTextView subtitleText
        , AppCompatTextView dateText
        , RelativeLayout tooltipContainer
        , AppCompatTextView countText
        , AppCompatTextView reviewerNameText
        , AppCompatTextView statusText
        , ScoreSummaryBinding resultLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.titleText = titleText;
        this.descriptionWebView = descriptionWebView;
        this.approvedFeedbackCard = approvedFeedbackCard;
        this.populatePreviousButton = populatePreviousButton;
        this.contentLayout = contentLayout;
        this.disapprovedFeedbackCard = disapprovedFeedbackCard;
        this.dividerView = dividerView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.bottomLayout = bottomLayout;
        this.headerImage = headerImage;
        this.avatarImage = avatarImage;
        this.sessionDropdownIcon = sessionDropdownIcon;
        this.errorBackground = errorBackground;
        this.loadingView = loadingView;
        this.newFormContainer = newFormContainer;
        this.offlineReviewedDescription = offlineReviewedDescription;
        this.reviewerTitle = reviewerTitle;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.tooltipContainer = tooltipContainer;
        this.countText = countText;
        this.reviewerNameText = reviewerNameText;
        this.statusText = statusText;
        this.resultLayout = resultLayout;
    }

    /**
     * Getters return the stored field only; reading one never triggers binding.
     */
    public com.caltavik.android.vos.coaching.FormData getVoFormData() {
        return voFormData;
    }

    /**
     * The setters are abstract, so the subclass chooses which dirty bit each one marks and when
     * views update.
     */
    public abstract void setFormData(FormData formData);

    public abstract void setVoFormData(com.caltavik.android.vos.coaching.FormData voFormData);

    public abstract void setApproved(Boolean approved);

    public abstract void setTooltipVisible(Boolean tooltipVisible);

    public abstract void setEditing(Boolean editing);

    public abstract void setSessionTitle(String sessionTitle);

    public abstract void setSessionWrapper(SubmissionReviewModelState sessionWrapper);

    public abstract void setViewModel(CoachingSubmissionSessionReviewViewModel viewModel);

    public FormData getFormData() {
        return formData;
    }

    public Boolean getEditing() {
        return editing;
    }

    public SubmissionReviewModelState getSessionWrapper() {
        return sessionWrapper;
    }

    public CoachingSubmissionSessionReviewViewModel getViewModel() {
        return viewModel;
    }
}
