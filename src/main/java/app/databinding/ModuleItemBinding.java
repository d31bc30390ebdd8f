/*
 * Abstract binding base for a module row: a subclass constructor passes in an image view, an icon
 * view, a ConstraintLayout Group and a divider view, and the protected moduleItem field holds the
 * PreviewImageRow that a subclass binds into them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import certification.rows.PreviewImageRow;

public abstract class ModuleItemBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final androidx.constraintlayout.widget.Group group;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final View divider;

    protected PreviewImageRow moduleItem;

    protected ModuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView imageView, androidx.constraintlayout.widget.Group group, androidx.appcompat.widget.AppCompatImageView iconView, View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.group = group;
        this.iconView = iconView;
        this.divider = divider;
    }
}
