/*
 * Abstract data-binding base for a card that shows a form's approval state. It exposes the image
 * view and three text views as public fields, and keeps the bound comment and FormData for a
 * subclass to render. FormDataBindingImpl implements the two setters and the rendering.
 */
package coaching.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.coaching.FormData;

public abstract class FormDataBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    protected String comment;
    protected FormData formData;
    public final AppCompatTextView statusView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView commentView;

    /**
     * Views arrive in image, title, status, comment order, which differs from the order the fields
     * are declared in.
     */
    protected FormDataBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView statusView, AppCompatTextView commentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.statusView = statusView;
        this.commentView = commentView;
    }

    public abstract void setComment(String comment);

    public abstract void setFormData(FormData formData);
}
