/*
 * Abstract data-binding holder for an attachments section. It keeps final references to the
 * section's views, which are handed in once through the constructor. It also keeps a view-model
 * slot that a subclass fills through setViewModel and that getViewModel reads back. A concrete
 * subclass maps the inflated layout to views and must pass them in the constructor's parameter
 * order, which differs from the order the fields are declared in.
 */
package app.review.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.attachmentsview.AttachmentsView;

import app.coaching.form2.SubmissionReviewModelState;

public abstract class AttachmentsSectionBinding extends ViewDataBinding {

    public final AttachmentsView attachmentsView;

    public final Barrier barrier;

    public final AppCompatTextView headerText;

    public final AppCompatTextView descriptionText;

    /**
     * Holds the state last passed to setViewModel; it is null until something assigns it, so code
     * that reads it must allow for null.
     */
    protected SubmissionReviewModelState viewModel;

    public final AppCompatTextView dueDateText;

    public final View divider;

    public final AppCompatTextView scoreText;

    public final HorizontalScrollView attachmentsScroll;

    public final FrameLayout attachmentsContainer;

    public final RelativeLayout actionLayout;

    public final AppCompatTextView statusText;

    public final AppCompatTextView reviewerText;

    public SubmissionReviewModelState getViewModel() {
        return viewModel;
    }

    /**
     * Left abstract so the concrete binding can store the value and schedule its own rebind;
     * getViewModel above only returns the stored field.
     */
    public abstract void setViewModel(SubmissionReviewModelState viewModel);

    public final ConstraintLayout contentLayout;

    public final AppCompatImageButton closeButton;

    public final AppCompatTextView nameText;

    public final AppCompatTextView dateText;

    /**
     * Arguments are matched by position, so a subclass must pass views in exactly this order
     * (scoreText comes before divider, and the group and footer views come last, though their
     * fields are declared after this constructor); swapping two views of the same type would still
     * compile but bind the wrong widget.
     */
    protected AttachmentsSectionBinding(Object bindingComponent, View root, int localFieldCount, AttachmentsView attachmentsView, Barrier barrier, AppCompatTextView headerText, AppCompatTextView descriptionText, AppCompatTextView dueDateText, AppCompatTextView scoreText, View divider, HorizontalScrollView attachmentsScroll, FrameLayout attachmentsContainer, RelativeLayout actionLayout, AppCompatTextView statusText, AppCompatTextView reviewerText, ConstraintLayout contentLayout, AppCompatImageButton closeButton, AppCompatTextView nameText, AppCompatTextView dateText, Group groupView, AppCompatTextView commentText, AppCompatTextView ratingText, AppCompatTextView countText, AppCompatTextView labelText, AppCompatTextView valueText, ConstraintLayout footerLayout) {
        // The base constructor receives the binding component, the root view and the count of
        // observed local fields before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.attachmentsView = attachmentsView;
        this.barrier = barrier;
        this.headerText = headerText;
        this.descriptionText = descriptionText;
        this.dueDateText = dueDateText;
        this.scoreText = scoreText;
        this.divider = divider;
        this.attachmentsScroll = attachmentsScroll;
        this.attachmentsContainer = attachmentsContainer;
        this.actionLayout = actionLayout;
        this.statusText = statusText;
        this.reviewerText = reviewerText;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.nameText = nameText;
        this.dateText = dateText;
        this.groupView = groupView;
        this.commentText = commentText;
        this.ratingText = ratingText;
        this.countText = countText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.footerLayout = footerLayout;
    }

    public final Group groupView;

    public final AppCompatTextView commentText;

    public final AppCompatTextView ratingText;

    public final AppCompatTextView countText;

    public final AppCompatTextView labelText;

    public final AppCompatTextView valueText;

    public final ConstraintLayout footerLayout;
}
