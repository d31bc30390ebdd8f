/*
 * Base binding for a completion-state card. It holds a divider, a status text, a next button and a
 * status icon as public final views, plus the completion state that the implementation binds to
 * the text and icon; the concrete setCompletionState decides when views refresh.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.enums.CompletionState;

public abstract class CompletionStateBinding extends ViewDataBinding {
    protected CompletionState completionState;
    public final View divider;
    public final AppCompatButton nextButton;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView statusText;

    public abstract void setCompletionState(CompletionState completionState2);

    /**
     * The constructor takes the views in the order divider, text, button, icon, which differs from
     * the field order, so callers must pass them in exactly this order.
     */
    protected CompletionStateBinding(Object obj, View view, int i, View view2, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton, AppCompatImageView appCompatImageView) {
        super(obj, view, i);
        this.divider = view2;
        this.statusText = appCompatTextView;
        this.nextButton = appCompatButton;
        this.statusIcon = appCompatImageView;
    }
}
