/*
 * Declares the binding for the successful-review layout: an image, a title and a detail text view,
 * plus bindable count and message text. Both inflate methods inflate
 * R.layout.coaching_review_succesful with a null parent and attachToRoot false, so the caller has
 * to add the returned root to a container itself. The overload without a component uses
 * DataBindingUtil's default component.
 */
package coaching.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.coaching.reviewer.R;

public abstract class SuccessfulReviewBinding extends ViewDataBinding {

    @Bindable
    protected Integer count;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView titleView;
    @Bindable
    protected String messageText;
    @NonNull
    public final AppCompatTextView detailView;

    protected SuccessfulReviewBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView detailView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.detailView = detailView;
    }

    @NonNull
    public static SuccessfulReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SuccessfulReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SuccessfulReviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.coaching_review_succesful, null, false, bindingComponent);
    }

    /**
     * The concrete binding stores the message in messageText, which getMessage returns, and
     * formats it into the title view.
     */
    public abstract void setMessage(@Nullable String message);

    @Nullable
    public String getMessage() {
        return messageText;
    }
}
