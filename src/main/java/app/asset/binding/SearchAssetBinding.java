/*
 * Base binding for one offline asset search result row. It holds fifteen view references,
 * including a progress bar and two plain View dividers, and the OfflineAssetItem currently shown.
 * Subclasses supply setItem, which the implementation here uses to store the item in
 * maaAssetSearchItem and schedule a rebind, while getItem reads the stored item back.
 */
package app.asset.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.progress.OfflineAssetItem;

public abstract class SearchAssetBinding extends ViewDataBinding {
    public final View divider;
    public final AppCompatTextView durationText;
    public final AppCompatImageView menuIcon;
    public final AppCompatTextView nameText;

    public final View separator;
    public final AppCompatTextView sizeText;
    public final AppCompatImageView thumbnail;
    public final AppCompatImageView threeDots;

    public final AppCompatTextView infoText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView tagsText;
    public final AppCompatTextView title;

    public final AppCompatTextView typeText;
    public final ProgressBar progressBar;
    /**
     * Written by the subclass's setItem and returned by getItem. It is null until an item is set.
     */
    protected OfflineAssetItem maaAssetSearchItem;
    public final ConstraintLayout rootLayout;

    /**
     * Assignment is positional. The eight text views fill title, statusText, durationText,
     * typeText, tagsText, sizeText, infoText and nameText in that order. The three image views
     * fill thumbnail, threeDots and menuIcon, and the two plain views fill divider and separator.
     */
    protected SearchAssetBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, View view2, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, ProgressBar progressBar, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatImageView appCompatImageView, View view3, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatTextView appCompatTextView8) {
        super(obj, view, i);
        title = appCompatTextView;
        divider = view2;
        statusText = appCompatTextView2;
        durationText = appCompatTextView3;
        this.progressBar = progressBar;
        rootLayout = constraintLayout;
        typeText = appCompatTextView4;
        tagsText = appCompatTextView5;
        sizeText = appCompatTextView6;
        infoText = appCompatTextView7;
        thumbnail = appCompatImageView;
        separator = view3;
        threeDots = appCompatImageView2;
        menuIcon = appCompatImageView3;
        nameText = appCompatTextView8;
    }
    

    public OfflineAssetItem getItem() {
        return this.maaAssetSearchItem;
    }

    /**
     * Implementations store the item where getItem can return it and schedule a rebind.
     */
    public abstract void setItem(OfflineAssetItem mediaItem);
}
