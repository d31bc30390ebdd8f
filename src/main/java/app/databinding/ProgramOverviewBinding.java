/*
 * Abstract binding base that exposes a screen's views as final fields: a ComposeView, an error
 * image, error title and description texts, a retry MaterialButton, a FrameLayout data container,
 * and RelativeLayout error and loading containers. It declares no data variable; a subclass
 * constructor supplies every view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ProgramOverviewBinding extends ViewDataBinding {
    /**
     * Hosts Compose content inside this view-based layout.
     */
    public final ComposeView composeView;
    public final androidx.appcompat.widget.AppCompatImageView errorImage;
    public final MaterialButton retryButton;
    public final androidx.appcompat.widget.AppCompatTextView errorTitle;
    public final androidx.appcompat.widget.AppCompatTextView errorDescription;
    public final FrameLayout dataContainer;
    public final android.widget.RelativeLayout errorContainer;
    public final android.widget.RelativeLayout loadingContainer;

    protected ProgramOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ComposeView composeView, androidx.appcompat.widget.AppCompatImageView errorImage, MaterialButton retryButton, androidx.appcompat.widget.AppCompatTextView errorTitle, androidx.appcompat.widget.AppCompatTextView errorDescription, FrameLayout dataContainer, android.widget.RelativeLayout errorContainer, android.widget.RelativeLayout loadingContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.errorImage = errorImage;
        this.retryButton = retryButton;
        this.errorTitle = errorTitle;
        this.errorDescription = errorDescription;
        this.dataContainer = dataContainer;
        this.errorContainer = errorContainer;
        this.loadingContainer = loadingContainer;
    }
}
