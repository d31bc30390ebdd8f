/*
 * Base binding for a layout whose bound view is a single FrameLayout, exposed as the public final
 * frameContainer field.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;

    protected FrameContainerBinding(Object obj, View view, int i, FrameLayout frameLayout) {
        super(obj, view, i);
        this.frameContainer = frameLayout;
    }
}
