/*
 * For each request, resolves the LoginApi and CancelApiCallsHelper providers and passes them, with
 * the caller's SavedStateHandle, to the view model constructor through newInstance. The providers
 * are stored once by the constructor or create.
 */
package app.fullscreen;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.fullscreen.MaintenanceFragmentViewModel;

import app.util.CancelApiCallsHelper;
import javax.inject.Provider;
import login.LoginApi;

/**
 * Builds a MaintenanceFragmentViewModel for a given owner from a LoginApi and an CancelApiCallsHelper.
 */
public final class MaintenanceFragmentViewModelFactory {
   /**
    * The field named maintenanceRepository yields a LoginApi, and maintenanceChecker yields a
    * CancelApiCallsHelper.
    */
   private final Provider<LoginApi> maintenanceRepository;
 private final Provider<CancelApiCallsHelper> maintenanceChecker;

 public MaintenanceFragmentViewModelFactory(Provider<LoginApi> maintenanceRepository,
     Provider<CancelApiCallsHelper> maintenanceChecker) {
   this.maintenanceRepository = maintenanceRepository;
   this.maintenanceChecker = maintenanceChecker;
 }

 public static MaintenanceFragmentViewModelFactory create(
     Provider<LoginApi> maintenanceRepository,
     Provider<CancelApiCallsHelper> maintenanceChecker) {
   return new MaintenanceFragmentViewModelFactory(maintenanceRepository, maintenanceChecker);
 }

 public static MaintenanceFragmentViewModel newInstance(SavedStateHandle owner,
     LoginApi maintenanceRepository, CancelApiCallsHelper maintenanceChecker) {
   return new MaintenanceFragmentViewModel(owner, maintenanceRepository, maintenanceChecker);
 }

 /**
  * The SavedStateHandle comes from the caller and is never taken from a provider, so each view
  * model gets the handle of its own owner.
  */
 public MaintenanceFragmentViewModel get(SavedStateHandle owner) {
   return newInstance(owner, maintenanceRepository.get(), maintenanceChecker.get());
 }
}
