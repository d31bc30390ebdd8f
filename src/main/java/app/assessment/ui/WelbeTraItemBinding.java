/*
 * Abstract binding holder for one learning-object row. Final fields keep the thumbnail, title,
 * subtitle, duration, status and lock views together with the divider, separator and guideline.
 * welbeTra holds the DrawerWelbeTraVo the row displays, and WelbeTraItemBindingImpl fills the
 * views from that model.
 */
package app.assessment.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import drawer.DrawerWelbeTraVo;

public abstract class WelbeTraItemBinding extends ViewDataBinding {
    public final AppCompatImageView thumbImage;

    public final View divider;

    public final Guideline guideline;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final View separator;

    public final AppCompatImageView statusIcon;

    public final AppCompatTextView durationText;

    public final AppCompatImageView lockIcon;

    protected DrawerWelbeTraVo welbeTra;

    /**
     * Unlike AssessmentItemBinding, statusIcon comes before durationText here and lockIcon comes
     * last; subclasses must pass views in this order.
     */
    protected WelbeTraItemBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, AppCompatImageView thumbImage, View divider, Guideline guideline,
                                        AppCompatTextView titleText, AppCompatTextView subtitleText, View separator,
                                        AppCompatImageView statusIcon, AppCompatTextView durationText, AppCompatImageView lockIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbImage = thumbImage;
        this.divider = divider;
        this.guideline = guideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.separator = separator;
        this.statusIcon = statusIcon;
        this.durationText = durationText;
        this.lockIcon = lockIcon;
    }
}
