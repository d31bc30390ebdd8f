/*
 * Holds the views of an entity status row and the entity they show. Nine view references are final
 * and are set once by the protected constructor from views the subclass has located. The entity
 * field is filled by the subclass setter and read when values are pushed into the views.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.entity.EntityVo;

public abstract class EntityStatusBinding extends ViewDataBinding {
    /**
     * May be null; the subclass then shows null texts and hides the availability, status and lock
     * icons.
     */
    @Bindable
    protected EntityVo entity;

    @NonNull
    public final AppCompatImageView availabilityIcon;

    @NonNull
    public final AppCompatImageView statusIcon;

    /**
     * A text view; the subclass binds the entity type badge to it.
     */
    @NonNull
    public final AppCompatTextView typeIcon;

    @NonNull
    public final AppCompatImageView lockIcon;

    /**
     * Located by id only; the subclass binds nothing to it.
     */
    @NonNull
    public final AppCompatImageView previewIcon;

    @NonNull
    public final AppCompatTextView cardStatusText;

    @NonNull
    public final AppCompatImageView thumbnailView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView progressText;

    protected EntityStatusBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatImageView availabilityIcon,
            AppCompatImageView statusIcon,
            AppCompatTextView typeIcon,
            AppCompatImageView lockIcon,
            AppCompatImageView previewIcon,
            AppCompatTextView cardStatusText,
            AppCompatImageView thumbnailView,
            AppCompatTextView titleText,
            AppCompatTextView progressText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availabilityIcon = availabilityIcon;
        this.statusIcon = statusIcon;
        this.typeIcon = typeIcon;
        this.lockIcon = lockIcon;
        this.previewIcon = previewIcon;
        this.cardStatusText = cardStatusText;
        this.thumbnailView = thumbnailView;
        this.titleText = titleText;
        this.progressText = progressText;
    }

}
