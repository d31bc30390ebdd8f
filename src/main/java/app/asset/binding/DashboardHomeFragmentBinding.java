package app.asset.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.dashboard.binding.DashboardContainerBindingImpl;

/**
 * The equip module's name for the binding of layout/dashboard_home_fragment. The layout is one in the merged app,
 * so this is the dashboard module's binding of it, which DashboardHomeFragment uses.
 */
public class DashboardHomeFragmentBinding extends DashboardContainerBindingImpl {

    public DashboardHomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
