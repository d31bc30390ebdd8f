/*
 * Holds final references to the twelve views of an item details layout: title, value and label
 * texts, an icon, action and status images, two dividers, a details container, and a footer
 * container with its own title and value. A concrete subclass passes every view into the
 * constructor. This class binds no data and declares no variables of its own.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailsBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    /**
     * divider and dividerBottom are typed as plain View, so any view class in the layout can fill
     * them.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView statusIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout detailsContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerValue;

    /**
     * Arguments are positional, and several share a type: five AppCompatTextViews, three
     * AppCompatImageViews, two ConstraintLayouts and two plain Views. A swapped pair of the same
     * type still compiles and assigns the wrong view.
     */
    protected ItemDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView titleText
            , androidx.appcompat.widget.AppCompatImageView iconView
            , View divider
            , View dividerBottom
            , androidx.appcompat.widget.AppCompatImageView actionIcon
            , androidx.appcompat.widget.AppCompatImageView statusIcon
            , androidx.constraintlayout.widget.ConstraintLayout detailsContainer
            , androidx.appcompat.widget.AppCompatTextView valueText
            , androidx.appcompat.widget.AppCompatTextView labelText
            , androidx.constraintlayout.widget.ConstraintLayout footerContainer
            , androidx.appcompat.widget.AppCompatTextView footerTitle
            , androidx.appcompat.widget.AppCompatTextView footerValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.divider = divider;
        this.dividerBottom = dividerBottom;
        this.actionIcon = actionIcon;
        this.statusIcon = statusIcon;
        this.detailsContainer = detailsContainer;
        this.valueText = valueText;
        this.labelText = labelText;
        this.footerContainer = footerContainer;
        this.footerTitle = footerTitle;
        this.footerValue = footerValue;
    }
}
