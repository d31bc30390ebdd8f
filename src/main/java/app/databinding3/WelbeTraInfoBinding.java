/*
 * Abstract binding base for a summary card, exposing text views for title, subtitle, name and
 * status and image views for details and thumbnail, with the SummaryItem they show kept in the
 * protected welbeTra field. The constructor stores the views passed in by an implementing
 * subclass.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.entity.summary.SummaryItem;

public abstract class WelbeTraInfoBinding extends ViewDataBinding {
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatImageView detailsLayout;
    public final AppCompatImageView thumbnailView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView statusView;

    /**
     * Null until a subclass assigns it; protected so that subclass can read it during binding.
     */
    protected SummaryItem welbeTra;

    protected WelbeTraInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView titleView, AppCompatTextView subtitleView,
        AppCompatImageView detailsLayout, AppCompatImageView thumbnailView,
        AppCompatTextView nameView, AppCompatTextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailsLayout = detailsLayout;
        this.thumbnailView = thumbnailView;
        this.nameView = nameView;
        this.statusView = statusView;
    }
}
