/*
 * Abstract binding with no views of its own, holding nullable text and a view model. Subclasses
 * implement setContentText; no setter for the view model is declared here.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel;

public abstract class UnsupportedContentBinding extends ViewDataBinding {

    @Nullable
    protected String contentText;

    @Nullable
    protected UnsupportedContentViewerViewModel viewModel;

    protected UnsupportedContentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setContentText(@Nullable String contentText);
}
