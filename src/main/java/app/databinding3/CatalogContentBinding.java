/*
 * Holds typed references to the views of a catalog content layout and the CatalogContentVo it
 * shows, as an abstract data binding base. An implementing subclass passes the views it has
 * located into the protected constructor, which stores each one in a public final field so callers
 * reach them without lookups. setContent is left abstract, so this class never reads content
 * itself.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import app.quaranex.widgets.ErrorStateBinding;
import com.caltavik.android.vos.content.CatalogContentVo;
import com.caltavik.android.widgets.FlowTextView;

public abstract class CatalogContentBinding extends ViewDataBinding {
    public final FlowTextView descriptionView;
    public final AppCompatTextView titleText;
    public final CoordinatorLayout coordinatorLayout;
    public final View topDivider;
    public final View bottomDivider;
    public final AppCompatTextView durationText;
    public final AppCompatTextView ratingText;
    public final AppCompatTextView authorText;
    public final AppCompatTextView dateText;
    public final AppCompatImageView thumbnail;
    public final AppCompatTextView levelText;
    public final MaterialButton actionButton;
    public final ChipGroup tagGroup;
    public final AppCompatTextView statusText;
    /**
     * Unlike the other fields this holds a nested binding object rather than a View, so the views
     * of that included layout are reached through it.
     */
    public final ErrorStateBinding itemModel;

    /**
     * Protected so the implementing subclass can read it when binding views; it is null until
     * something assigns it.
     */
    protected CatalogContentVo content;

    protected CatalogContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FlowTextView descriptionView, AppCompatTextView titleText, CoordinatorLayout coordinatorLayout, View topDivider, View bottomDivider,
        AppCompatTextView durationText, AppCompatTextView ratingText, AppCompatTextView authorText,
        AppCompatTextView dateText, AppCompatImageView thumbnail, AppCompatTextView levelText,
        MaterialButton actionButton, ChipGroup tagGroup, AppCompatTextView statusText,
        ErrorStateBinding itemModel) {
        // The parent constructor gets the root view and the count of observable local fields the
        // subclass tracks; the view fields below are assigned only after it returns, so they are
        // still null while it runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.titleText = titleText;
        this.coordinatorLayout = coordinatorLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.durationText = durationText;
        this.ratingText = ratingText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.thumbnail = thumbnail;
        this.levelText = levelText;
        this.actionButton = actionButton;
        this.tagGroup = tagGroup;
        this.statusText = statusText;
        this.itemModel = itemModel;
    }

    /**
     * Abstract, so each implementation decides how the value object reaches the views.
     */
    public abstract void setContent(CatalogContentVo content);
}
