/*
 * Exposes the five views of retry_screen: container, icon, text, retry button and progress bar. It
 * also holds a second set of four fields that point at the same objects. The concrete class finds
 * the views by id and passes them to the protected constructor, which fills both sets. The static
 * inflate and bind methods build that class through ViewDataBinding and the default component.
 * retryProgress has no second name.
 */
package app.quaranex.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.domain.ui.R;

/**
 * The retry screen shown when content fails to load (layout retry_screen): the error's icon and
 * text, the retry button and the progress shown while retrying.
 */
public abstract class ErrorStateBinding extends ViewDataBinding {
    /**
     * The first set of fields matches the ids in the layout and is filled straight from the
     * constructor's parameters.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView errorIcon;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final ProgressBar retryProgress;

    /** The panel, its image, text and retry button under the names the certifications screen reads them by. */
    @NonNull
    public final LinearLayout retryView;
    @NonNull
    public final ImageView retryImage;
    @NonNull
    public final TextView retryText;
    @NonNull
    public final Button retryTv;

    protected ErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container,
            ImageView errorIcon, TextView errorText, Button retryButton, ProgressBar retryProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.errorIcon = errorIcon;
        this.errorText = errorText;
        this.retryButton = retryButton;
        this.retryProgress = retryProgress;
        // The alias fields are assigned from the same parameters, not from new views, so retryTv
        // == retryButton holds and a listener set through one is set on the other.
        this.retryView = container;
        this.retryImage = errorIcon;
        this.retryText = errorText;
        this.retryTv = retryButton;
    }

    @NonNull
    public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates retry_screen into root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<ErrorStateBinding>inflateInternal(inflater, R.layout.retry_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ErrorStateBinding>inflateInternal(inflater, R.layout.retry_screen, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorStateBinding bind(@NonNull View view) {
        return (ErrorStateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.retry_screen);
    }
}
