/*
 * Declares the views of a reviewer info layout: an avatar; name, role and date texts; reviewer,
 * status and trailing icons; trailing text; and a Barrier. It also exposes the
 * MissionLearnerReviewerInfoVo the layout is bound to. The protected constructor fixes the views
 * once, and the reviewer info is read through getReviewerInfo.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ReviewerInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView reviewerIcon;

    /**
     * A ConstraintLayout Barrier positions itself at the outer edge of the views it references, so
     * neighbouring views can align to whichever of them extends furthest.
     */
    @NonNull
    public final Barrier reviewerBarrier;

    @NonNull
    public final AppCompatImageView statusIcon;

    /**
     * CircleImageView draws its image clipped to a circle.
     */
    @NonNull
    public final CircleImageView reviewerAvatar;

    @NonNull
    public final AppCompatTextView reviewerNameText;

    @NonNull
    public final AppCompatTextView reviewerRoleText;

    @NonNull
    public final AppCompatTextView reviewerDateText;

    @NonNull
    public final AppCompatImageView trailingIcon;

    @NonNull
    public final AppCompatTextView trailingText;

    @Nullable
    protected MissionLearnerReviewerInfoVo reviewerInfo;

    protected ReviewerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView reviewerIcon, Barrier reviewerBarrier,
            AppCompatImageView statusIcon, CircleImageView reviewerAvatar,
            AppCompatTextView reviewerNameText, AppCompatTextView reviewerRoleText,
            AppCompatTextView reviewerDateText, AppCompatImageView trailingIcon,
            AppCompatTextView trailingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewerIcon = reviewerIcon;
        this.reviewerBarrier = reviewerBarrier;
        this.statusIcon = statusIcon;
        this.reviewerAvatar = reviewerAvatar;
        this.reviewerNameText = reviewerNameText;
        this.reviewerRoleText = reviewerRoleText;
        this.reviewerDateText = reviewerDateText;
        this.trailingIcon = trailingIcon;
        this.trailingText = trailingText;
    }

    /**
     * Returns the field as it is. It is null unless a subclass has assigned it, since no setter is
     * declared here.
     */
    @Nullable
    public MissionLearnerReviewerInfoVo getReviewerInfo() {
        return reviewerInfo;
    }
}
