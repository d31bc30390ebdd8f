/*
 * Holds the views of a list screen so screen code can reach them without lookups: a back button, a
 * badge floating button, a nested loading view binding, a recycler list and a title text. A
 * concrete subclass resolves these views and passes them to the protected constructor, which
 * stores each one in a public final field.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.BadgeFloatingButton;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import app.quaranex.widgets.LoadingViewBinding;

/**
 * Base binding for a badge list screen. loadingView is a nested LoadingViewBinding, and the class
 * declares no variables.
 */
public abstract class BadgeListBinding extends ViewDataBinding {
    public final AppCompatImageButton backButton;
    public final BadgeFloatingButton floatingButton;
    public final LoadingViewBinding loadingView;
    public final MTRecyclerView recyclerView;
    public final AppCompatTextView titleText;

    /**
     * The view arguments are positional, so a subclass must pass them in exactly this order.
     */
    protected BadgeListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton backButton, BadgeFloatingButton floatingButton, LoadingViewBinding header, MTRecyclerView recyclerView, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.floatingButton = floatingButton;
        // The parameter named header is the one stored in loadingView.
        this.loadingView = header;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
