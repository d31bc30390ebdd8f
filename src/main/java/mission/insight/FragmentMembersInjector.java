/*
 * Gives a BaseInsightFragment a FragmentFactory and a NetworkChangeReceiver by writing its fields
 * directly, with one static method per field. The class type parameters go unused; each method
 * declares its own B and VM, so it accepts a fragment with any binding and view model type.
 */
package mission.insight;

import androidx.databinding.ViewDataBinding;

import com.caltavik.android.base.viewmodel.BaseViewModel;
import com.caltavik.android.core.receivers.NetworkChangeReceiver;

public final class FragmentMembersInjector<B extends ViewDataBinding, VM extends BaseViewModel> {
    public static <B extends ViewDataBinding, VM extends BaseViewModel> void setFragmentManager(
            BaseInsightFragment<B, VM> instance,
            androidx.fragment.app.FragmentFactory f) {
        instance.fragmentFactory = f;
    }

    public static <B extends ViewDataBinding, VM extends BaseViewModel> void setNetworkChangeReceiver(
            BaseInsightFragment<B, VM> instance, NetworkChangeReceiver f) {
        instance.networkChangeReceiver = f;
    }
}
