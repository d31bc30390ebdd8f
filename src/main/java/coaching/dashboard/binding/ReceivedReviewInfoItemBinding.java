/*
 * Declares the views of one received-review info row as final fields and keeps the session item
 * that the subclass binds into them. The constructor only stores the references it is handed;
 * setItem is the single entry point for new data.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import coaching.received.ReceivedReviewSessionItem;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shared view holder for a received-review info row. AllSessionReceivedReviewBinding includes it,
 * and ReceivedReviewInfoItemBindingImpl implements it.
 */
public abstract class ReceivedReviewInfoItemBinding extends ViewDataBinding {
    /**
     * Has no data bound to it; the subclass finds it by id and never clears its tag.
     */
    public final Guideline imageGuideline;
    public final AppCompatTextView detailText;
    public final AppCompatTextView entityNameText;
    public final AppCompatTextView headerText;
    /**
     * Written by setItem and read at each bind pass; it may be null.
     */
    protected ReceivedReviewSessionItem mItem;
    public final AppCompatTextView nameText;
    public final ConstraintLayout rootLayout;
    public final CircleImageView profileImage;

    /**
     * The views arrive already located and cast from the mapped layout array.
     */
    protected ReceivedReviewInfoItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootLayout, Guideline imageGuideline,
            AppCompatTextView headerText, CircleImageView profileImage, AppCompatTextView nameText,
            AppCompatTextView entityNameText, AppCompatTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageGuideline = imageGuideline;
        this.headerText = headerText;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.entityNameText = entityNameText;
        this.detailText = detailText;
    }

    public abstract void setItem(ReceivedReviewSessionItem item);
}
