package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.quaranex.widgets.LoadingViewBinding;
import com.google.android.material.navigation.NavigationView;

/**
 * Base binding for content_detail_activity: the drawer, the top bar and loading view it includes,
 * the main view, the master fragment container and the toolbar. It declares no variable.
 */
public abstract class ContentDetailActivityBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final QuizScoreBinding topBar;
    public final LoadingViewBinding loadingView;
    public final ConstraintLayout mainView;
    public final NavigationView masterFragmentContainer;
    public final Toolbar toolbar;

    protected ContentDetailActivityBinding(Object bindingComponent, View root, int localFieldCount, DrawerLayout drawerLayout,
            QuizScoreBinding topBar, LoadingViewBinding loadingView, ConstraintLayout mainView,
            NavigationView masterFragmentContainer, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.topBar = topBar;
        this.loadingView = loadingView;
        this.mainView = mainView;
        this.masterFragmentContainer = masterFragmentContainer;
        this.toolbar = toolbar;
    }
}
