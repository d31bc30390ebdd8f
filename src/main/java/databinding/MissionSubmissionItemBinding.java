package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * The views of a row of the learner's mission submissions (layout/mission_submission_item): its
 * number, dates, score and review state, the reattempt button and the notice of a reset or a
 * reattempt asked for. CydaLiaAdapter fills them; app.binding.CydaLiaItemBinding maps them.
 */
public abstract class MissionSubmissionItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView submissionNumberTv;

    @NonNull
    public final AppCompatTextView submissionDateTv;

    @NonNull
    public final AppCompatTextView scoreTv;

    @NonNull
    public final AppCompatImageView reviewCompletedView;

    @NonNull
    public final AppCompatTextView reattemptButtonTv;

    @NonNull
    public final AppCompatImageView infoIcon;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final AppCompatTextView certificateAchieved;

    protected MissionSubmissionItemBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView submissionNumberTv, AppCompatTextView submissionDateTv, AppCompatTextView scoreTv,
            AppCompatImageView reviewCompletedView, AppCompatTextView reattemptButtonTv, AppCompatImageView infoIcon,
            AppCompatTextView infoText, AppCompatTextView certificateAchieved) {
        super(bindingComponent, root, localFieldCount);
        this.submissionNumberTv = submissionNumberTv;
        this.submissionDateTv = submissionDateTv;
        this.scoreTv = scoreTv;
        this.reviewCompletedView = reviewCompletedView;
        this.reattemptButtonTv = reattemptButtonTv;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
        this.certificateAchieved = certificateAchieved;
    }
}
