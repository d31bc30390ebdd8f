/*
 * Holds the views of one entity card and the entity they display. Thirteen view references are
 * final and are set once by the protected constructor from views the subclass has located. The
 * entity is a plain mutable field that the subclass fills through its setter and reads when it
 * pushes values into the views.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.entity.EntityVo;

public abstract class EntityCardBinding extends ViewDataBinding {
    /**
     * May be null; the subclass then binds nulls, false and GONE in place of entity values.
     */
    @Bindable
    protected EntityVo entity;

    @NonNull
    public final AppCompatImageView completionIcon;

    @NonNull
    public final AppCompatImageView lockIcon;

    /**
     * Located by id only; no value is bound to it.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView entityTypeText;

    @NonNull
    public final AppCompatTextView statusIndicator;

    @NonNull
    public final AppCompatImageView dueIcon;

    /**
     * Found by id in the subclass and never given data there.
     */
    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView priorityBadge;

    /**
     * A text view despite its name; the subclass binds the due date to it.
     */
    @NonNull
    public final AppCompatTextView typeIcon;

    /**
     * An image view; the subclass loads the entity's resolved thumbnail URL into it.
     */
    @NonNull
    public final AppCompatImageView viewCountText;

    @NonNull
    public final AppCompatTextView ratingText;

    @NonNull
    public final AppCompatTextView favoriteIcon;

    protected EntityCardBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatImageView completionIcon,
            AppCompatImageView lockIcon,
            View divider,
            AppCompatTextView entityTypeText,
            AppCompatTextView statusIndicator,
            AppCompatImageView dueIcon,
            AppCompatImageView thumbnail,
            AppCompatTextView titleText,
            AppCompatTextView priorityBadge,
            AppCompatTextView typeIcon,
            AppCompatImageView viewCountText,
            AppCompatTextView ratingText,
            AppCompatTextView favoriteIcon
    ) {
        // The subclass passes 0 here because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.completionIcon = completionIcon;
        this.lockIcon = lockIcon;
        this.divider = divider;
        this.entityTypeText = entityTypeText;
        this.statusIndicator = statusIndicator;
        this.dueIcon = dueIcon;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.priorityBadge = priorityBadge;
        this.typeIcon = typeIcon;
        this.viewCountText = viewCountText;
        this.ratingText = ratingText;
        this.favoriteIcon = favoriteIcon;
    }

}
