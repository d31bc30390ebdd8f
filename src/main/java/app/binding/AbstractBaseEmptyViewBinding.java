/*
 * Abstract base binding for an empty-state layout. It exposes the image and the text view as final
 * public fields, set once by the constructor from views that a subclass has already located.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractBaseEmptyViewBinding extends ViewDataBinding {

    public final AppCompatImageView emptyImage;

    public final AppCompatTextView emptyText;

    protected AbstractBaseEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView emptyImage, AppCompatTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
    }
}
