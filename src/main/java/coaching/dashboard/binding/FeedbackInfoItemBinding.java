/*
 * Declares the abstract binding for the shared feedback info item: final references to the root,
 * guideline, title, avatar, menu button, date, score and status views, plus a protected viewModel.
 * The active and closed feedback row bindings each hold one of these for their included layout.
 * They push their own FeedbackSessionItem into it through setViewModel during their
 * executeBindings pass.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import app.feedback.FeedbackSessionItem;

public abstract class FeedbackInfoItemBinding extends ViewDataBinding {
    public final CircleImageView avatarView;
    public final AppCompatTextView dateView;
    public final Guideline guideline;
    public final AppCompatImageButton menuButton;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView scoreView;
    public final AppCompatTextView statusView;
    public final AppCompatTextView titleView;
    protected FeedbackSessionItem viewModel;

    /**
     * Called by the parent rows whenever their bit 2 or 4 is dirty, with the same item they hold,
     * which may be null.
     */
    public abstract void setViewModel(FeedbackSessionItem viewModel);

    protected FeedbackInfoItemBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, Guideline guideline, AppCompatTextView appCompatTextView, CircleImageView circleImageView, AppCompatImageButton appCompatImageButton, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        super(obj, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.guideline = guideline;
        this.titleView = appCompatTextView;
        this.avatarView = circleImageView;
        this.menuButton = appCompatImageButton;
        this.dateView = appCompatTextView2;
        this.scoreView = appCompatTextView3;
        this.statusView = appCompatTextView4;
    }
}
