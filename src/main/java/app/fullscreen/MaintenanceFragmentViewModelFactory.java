package app.fullscreen;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.fullscreen.MaintenanceFragmentViewModel;

import app.util.ApiCallCanceller;
import javax.inject.Provider;
import login.LoginApi;

/**
 * Builds a MaintenanceFragmentViewModel for a given owner from a LoginApi and an ApiCallCanceller.
 */
public final class MaintenanceFragmentViewModelFactory {
   private final Provider<LoginApi> maintenanceRepository;
 private final Provider<ApiCallCanceller> maintenanceChecker;

 public MaintenanceFragmentViewModelFactory(Provider<LoginApi> maintenanceRepository,
     Provider<ApiCallCanceller> maintenanceChecker) {
   this.maintenanceRepository = maintenanceRepository;
   this.maintenanceChecker = maintenanceChecker;
 }

 public static MaintenanceFragmentViewModelFactory create(
     Provider<LoginApi> maintenanceRepository,
     Provider<ApiCallCanceller> maintenanceChecker) {
   return new MaintenanceFragmentViewModelFactory(maintenanceRepository, maintenanceChecker);
 }

 public static MaintenanceFragmentViewModel newInstance(SavedStateHandle owner,
     LoginApi maintenanceRepository, ApiCallCanceller maintenanceChecker) {
   return new MaintenanceFragmentViewModel(owner, maintenanceRepository, maintenanceChecker);
 }

 /**
  * The owner comes from the caller. Both providers are resolved on each call, and a new view model
  * is constructed every time.
  */
 public MaintenanceFragmentViewModel get(SavedStateHandle owner) {
   return newInstance(owner, maintenanceRepository.get(), maintenanceChecker.get());
 }
}
