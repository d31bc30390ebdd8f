/*
 * Builds CertificationsViewModel instances from the caller's SavedStateHandle and one
 * PerformanceDataSource. The factory keeps the provider and reads it only inside createViewModel,
 * once per view model, then passes both values to newInstance.
 */
package certifications;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.performance.certifications.CertificationsViewModel;

import javax.inject.Provider;

import performance.PerformanceDataSource;

public final class CertificationsViewModelFactory {
    private final Provider<PerformanceDataSource> certificationsProvider;

    public CertificationsViewModelFactory(Provider<PerformanceDataSource> certificationsProvider) {
        this.certificationsProvider = certificationsProvider;
    }

    public static CertificationsViewModelFactory create(
            Provider<PerformanceDataSource> certificationsProvider) {
        return new CertificationsViewModelFactory(certificationsProvider);
    }

    public static CertificationsViewModel newInstance(SavedStateHandle savedStateHandle,
                                                      PerformanceDataSource certifications) {
        return new CertificationsViewModel(savedStateHandle, certifications);
    }

    /**
     * Each call returns a new view model; whether two of them share a PerformanceDataSource is up
     * to the provider, not this method.
     */
    public CertificationsViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, certificationsProvider.get());
    }
}
