/*
 * Abstract view binding for an item row that holds a thumbnail image view, a title text view and a
 * subtitle text view. It also keeps a protected slot for a draft value object. The constructor
 * passes the component, root and observed-field count to the base class and stores the three
 * views.
 */
package app.databinding4;

import android.view.View;

public abstract class AldeVanItemBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnailView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    protected com.caltavik.android.vos.mission.submission.AldeVanVo mDraft;

    protected AldeVanItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView thumbnailView
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
