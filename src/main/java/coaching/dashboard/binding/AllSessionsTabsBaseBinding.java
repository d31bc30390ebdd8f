/*
 * Holds the views of the sessions-tabs layout as public final fields: the data container group,
 * the fragment container, and the included empty, error, loading and tab bindings. The concrete
 * subclass fills these fields once in its constructor.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.ErrorViewBlueBtnBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.quaranex.widgets.TabBinding;

public abstract class AllSessionsTabsBaseBinding extends ViewDataBinding {

    @NonNull
    public final Group dataContainerView;

    @NonNull
    public final EmptyViewWithTitleBinding emptyView;

    @NonNull
    public final ErrorViewBlueBtnBinding errorView;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    @NonNull
    public final TabBinding tabLayout;

    @NonNull
    public final LoadingViewBinding loadingView;


    /**
     * _localFieldCount is the number of observed local fields the subclass routes through
     * onFieldChange. Every other argument is stored exactly as passed, and this class keeps no
     * further state.
     */
    protected AllSessionsTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Group dataContainerView, EmptyViewWithTitleBinding emptyView, ErrorViewBlueBtnBinding errorView
            , FragmentContainerView fragmentContainerView, TabBinding tabLayout, LoadingViewBinding loadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataContainerView = dataContainerView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.fragmentContainerView = fragmentContainerView;
        this.tabLayout = tabLayout;
        this.loadingView = loadingView;

    }


}
