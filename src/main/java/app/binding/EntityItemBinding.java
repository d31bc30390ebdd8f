/*
 * Defines an abstract binding for an entity list item: four image views and two text views, all
 * fixed at construction, plus an EntityVo variable kept for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.entity.EntityVo;

public abstract class EntityItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconIv;

    @NonNull
    public final AppCompatImageView thumbnailIv;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatImageView badgeIv;

    @NonNull
    public final AppCompatImageView checkIv;

    @NonNull
    public final AppCompatTextView subtitleTv;

    /**
     * This class has no setter for mEntity, so any code that assigns it and binds it to the views
     * lives in a subclass. The field is protected, so subclasses in the same package can read it.
     */
    protected EntityVo mEntity;

    protected EntityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView iconIv, AppCompatImageView thumbnailIv, AppCompatTextView titleTv,
        AppCompatImageView badgeIv, AppCompatImageView checkIv, AppCompatTextView subtitleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.thumbnailIv = thumbnailIv;
        this.titleTv = titleTv;
        this.badgeIv = badgeIv;
        this.checkIv = checkIv;
        this.subtitleTv = subtitleTv;
    }
}
