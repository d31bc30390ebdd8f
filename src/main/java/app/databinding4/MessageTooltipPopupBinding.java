/*
 * Holds the three views of a tooltip popup, a text with an arrow on each side, for a subclass that
 * binds them.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/message_tooltip_popup: a tooltip text between a left and a right arrow.
 */
public abstract class MessageTooltipPopupBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView leftArrow;

    @NonNull
    public final AppCompatImageView rightArrow;

    @NonNull
    public final AppCompatTextView tooltipText;

    /**
     * The final fields keep the views passed by the subclass. localFieldCount sizes the base
     * class's table of observed fields.
     */
    protected MessageTooltipPopupBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView leftArrow, AppCompatImageView rightArrow, AppCompatTextView tooltipText) {
        super(bindingComponent, root, localFieldCount);
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.tooltipText = tooltipText;
    }
}
