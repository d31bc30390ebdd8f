/*
 * Abstract binding holding an image view and a text view, with a protected handler value for
 * subclasses.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import assessment2.InstructionItemVo;

public abstract class ImageTextBinding extends ViewDataBinding {
    /**
     * The constructor does not set this, so it stays null until a subclass assigns it.
     */
    protected InstructionItemVo handler;
    public final AppCompatImageView imageView;
    public final AppCompatTextView textView;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
