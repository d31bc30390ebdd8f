/*
 * Abstract data-binding base for a score summary panel. It exposes the panel's views as public
 * fields and holds five bound variables for a subclass to render: a FormDataCallback listener, two
 * Boolean flags, a SubmissionReviewModelState and a title. ScoreSummaryBindingImpl implements the
 * five setters and the rendering.
 */
package coaching.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.coaching.form2.SubmissionReviewModelState;

import app.coaching.review4.FormDataCallback;

public abstract class ScoreSummaryBinding extends ViewDataBinding {
    public final AppCompatImageView certificateAchievedIv;
    public final AppCompatTextView certificateAchievedMessageTv;
    public final AppCompatImageView certificateArrowIv;
    public final ConstraintLayout certificateContainer;
    public final AppCompatTextView filledParameterCountTv;
    public final AppCompatTextView filledParametersTitleTv;
    /**
     * Read only when the certificate container is clicked, together with the summary.
     */
    protected FormDataCallback listener;
    public final LinearLayout reviewedContainer;
    public final AppCompatTextView scoreTitleTv;
    public final AppCompatTextView scoreValueTv;
    public final ConstraintLayout scoreView;
    /**
     * Boxed Booleans, so each may be null. ScoreSummaryBindingImpl unboxes showCertificate with
     * safeUnbox, which turns null into false, and passes showFilled on unchanged.
     */
    protected Boolean showCertificate;
    protected Boolean showFilled;
    protected SubmissionReviewModelState summary;
    protected String title;
    public final View view3;

    /**
     * Parameters do not follow field order; for instance, filledParametersTitleTv comes before
     * filledParameterCountTv here, so callers must match this order exactly.
     */
    protected ScoreSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView certificateAchievedIv, AppCompatTextView certificateAchievedMessageTv, AppCompatImageView certificateArrowIv, ConstraintLayout certificateContainer, AppCompatTextView filledParametersTitleTv, AppCompatTextView filledParameterCountTv, LinearLayout reviewedContainer, AppCompatTextView scoreTitleTv, AppCompatTextView scoreValueTv, ConstraintLayout scoreView, View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.certificateAchievedIv = certificateAchievedIv;
        this.certificateAchievedMessageTv = certificateAchievedMessageTv;
        this.certificateArrowIv = certificateArrowIv;
        this.certificateContainer = certificateContainer;
        this.filledParametersTitleTv = filledParametersTitleTv;
        this.filledParameterCountTv = filledParameterCountTv;
        this.reviewedContainer = reviewedContainer;
        this.scoreTitleTv = scoreTitleTv;
        this.scoreValueTv = scoreValueTv;
        this.scoreView = scoreView;
        this.view3 = view3;
    }

    public abstract void setListener(FormDataCallback listener);

    public abstract void setShowCertificate(Boolean showCertificate);

    public abstract void setShowFilled(Boolean showFilled);

    public abstract void setSummary(SubmissionReviewModelState summary);

    public abstract void setTitle(String title);
}
