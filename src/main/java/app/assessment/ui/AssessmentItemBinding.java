/*
 * Abstract binding holder for one summary row. Final fields keep the row's thumbnail, title,
 * subtitle, duration and status views, plus a divider, a separator and a guideline, and a
 * protected SummaryLOVO slot holds the row's model. Subclasses supply the resolved views through
 * the constructor.
 */
package app.assessment.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import assessment.summary.SummaryLOVO;

/**
 * Views for a summary row. Unlike the learning-object row it has no lock icon, and its model is a
 * SummaryLOVO.
 */
public abstract class AssessmentItemBinding extends ViewDataBinding {
    public final AppCompatImageView thumbImage;

    public final View divider;

    public final Guideline guideline;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final View separator;

    public final AppCompatTextView durationText;

    public final AppCompatImageView statusIcon;

    /**
     * Nothing in this class assigns the model, so it starts as null until a subclass or caller
     * sets it.
     */
    protected SummaryLOVO viewModel;

    /**
     * Views arrive in the order thumbnail, divider, guideline, title, subtitle, separator,
     * duration, status icon; subclasses must pass them by that position.
     */
    protected AssessmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView thumbImage, View divider, Guideline guideline,
            AppCompatTextView titleText, AppCompatTextView subtitleText, View separator,
            AppCompatTextView durationText, AppCompatImageView statusIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbImage = thumbImage;
        this.divider = divider;
        this.guideline = guideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.separator = separator;
        this.durationText = durationText;
        this.statusIcon = statusIcon;
    }
}
