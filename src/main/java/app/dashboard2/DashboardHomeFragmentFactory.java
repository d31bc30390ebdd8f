/*
 * Supplies DashboardHomeFragment instances as a dagger Factory. Each get resolves a
 * DashboardHomeFragmentViewModelFactory and a FragmentFactory and passes both into the fragment
 * constructor. create and the constructor just store the two providers, and newInstance serves
 * callers that already hold both values.
 */
package app.dashboard2;

import dagger.internal.Factory;

import androidx.fragment.app.FragmentFactory;

import com.caltavik.android.modules.dashboard.DashboardHomeFragmentViewModel;
import com.caltavik.android.modules.dashboard.legacy.DashboardHomeFragment;

import javax.inject.Provider;

public final class DashboardHomeFragmentFactory implements Factory<DashboardHomeFragment> {
   /**
    * The fragment receives the resolved view model factory, not the provider, so it holds a single
    * factory instance for its lifetime.
    */
   private final Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> viewModelProvider;
 private final Provider<FragmentFactory> fragmentFactory;

 public DashboardHomeFragmentFactory(
     Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> viewModelProvider,
     Provider<FragmentFactory> fragmentFactory) {
   this.viewModelProvider = viewModelProvider;
   this.fragmentFactory = fragmentFactory;
 }

 public static DashboardHomeFragmentFactory create(
     Provider<DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory> viewModelProvider,
     Provider<FragmentFactory> fragmentFactory) {
   return new DashboardHomeFragmentFactory(viewModelProvider, fragmentFactory);
 }

 public static DashboardHomeFragment newInstance(
     DashboardHomeFragmentViewModel.DashboardHomeFragmentViewModelFactory viewModelProvider, FragmentFactory fragmentFactory) {
   return new DashboardHomeFragment(viewModelProvider, fragmentFactory);
 }

 /**
  * As the Provider contract, this builds a new fragment on every call. Nothing is cached here.
  */
 @Override
 public DashboardHomeFragment get() {
   return newInstance(viewModelProvider.get(), fragmentFactory.get());
 }
}
