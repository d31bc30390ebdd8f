/*
 * Holds the views of an offline banner layout that callers use directly (an info icon, a
 * background container and a description text), plus the view model the banner reads. Subclasses
 * do the binding work and must implement setViewModel to store that model and schedule a rebind.
 */
package app.review.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.coaching.form2.SubmissionReviewModelState;

public abstract class AbstractOfflineBannerBinding extends ViewDataBinding {

    public final ImageView infoIcon;

    public final LinearLayout errorBackground;

    public final AppCompatTextView offlineReviewedDescription;

    /**
     * Written by the subclass's setViewModel and read by its executeBindings.
     */
    protected SubmissionReviewModelState viewModel;

    protected AbstractOfflineBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView infoIcon, LinearLayout error_background, AppCompatTextView offlineReviewedDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoIcon = infoIcon;
        this.errorBackground = error_background;
        this.offlineReviewedDescription = offlineReviewedDescription;
    }

    public abstract void setViewModel(SubmissionReviewModelState viewModel);
}
