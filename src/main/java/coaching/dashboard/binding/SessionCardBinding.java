/*
 * Declares the abstract binding for a self-review session card. It keeps final references to a
 * barrier, the root layout, the avatar and icon image views, a title and an action button, all set
 * once in the constructor, plus a protected SelfReviewSessionItem for binding.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import app.selfreview.coaching.SelfReviewSessionItem;

public abstract class SessionCardBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final MaterialButton actionButton;
    public final AppCompatImageView avatarView;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleView;
    protected SelfReviewSessionItem viewModel;

    /**
     * The barrier comes first in the parameter list but is a ConstraintLayout helper rather than a
     * view that shows data; localFieldCount goes straight to ViewDataBinding.
     */
    protected SessionCardBinding(Object obj, View view, int localFieldCount, Barrier barrier, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, MaterialButton materialButton, AppCompatImageView appCompatImageView2) {
        super(obj, view, localFieldCount);
        this.barrier = barrier;
        this.rootLayout = constraintLayout;
        this.avatarView = appCompatImageView;
        this.titleView = appCompatTextView;
        this.actionButton = materialButton;
        this.iconView = appCompatImageView2;
    }
}
