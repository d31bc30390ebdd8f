/*
 * Builds CertificateDetailFragmentViewModel instances from a per-call SavedStateHandle and five
 * injected dependencies. The constructor, or create, stores a Provider for each dependency. get
 * then pulls a value from every provider and passes them, with the handle, to the static
 * newInstance, which calls the view model's constructor. Because the providers are read on every
 * get, a provider that returns new objects gives each view model its own.
 */
package certification;

import androidx.lifecycle.SavedStateHandle;

import app.error.state.DeeplinkUrlBuilder;
import app.session.DirectoryPrefs;
import app.util2.ResourceProvider;

import com.caltavik.android.modules.certificate.detail.CertificateDetailFragmentViewModel;
import com.caltavik.felix.readiness.models.CertificationModel;

import downloader.MTDownloader;

import javax.inject.Provider;

/**
 * Builds CertificateDetailFragmentViewModel instances (the name CertificateDetailViewModelFactory gives it): the
 * saved-state handle is passed in per call, the other dependencies come from their providers on each get.
 */
public final class ScormEngine {

    private final Provider<CertificationModel> certificationModelProvider;

    private final Provider<MTDownloader> mtDownloaderProvider;

    private final Provider<ResourceProvider> resourceProvider;

    private final Provider<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider;

    private final Provider<DirectoryPrefs> directoryPrefsProvider;

    public ScormEngine(Provider<CertificationModel> certificationModelProvider, Provider<MTDownloader> mtDownloaderProvider,
                       Provider<ResourceProvider> resourceProvider, Provider<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider,
                       Provider<DirectoryPrefs> directoryPrefsProvider) {
        this.certificationModelProvider = certificationModelProvider;
        this.mtDownloaderProvider = mtDownloaderProvider;
        this.resourceProvider = resourceProvider;
        this.deeplinkUrlBuilderProvider = deeplinkUrlBuilderProvider;
        this.directoryPrefsProvider = directoryPrefsProvider;
    }

    /**
     * Static factory taking the same five providers as the constructor, so a caller can build the
     * factory without new.
     */
    public static ScormEngine create(Provider<CertificationModel> certificationModelProvider, Provider<MTDownloader> mtDownloaderProvider,
                                     Provider<ResourceProvider> resourceProvider, Provider<DeeplinkUrlBuilder> deeplinkUrlBuilderProvider,
                                     Provider<DirectoryPrefs> directoryPrefsProvider) {
        return new ScormEngine(certificationModelProvider, mtDownloaderProvider, resourceProvider, deeplinkUrlBuilderProvider, directoryPrefsProvider);
    }

    /**
     * Builds the view model straight from values already in hand, with no providers involved. get
     * delegates here after resolving its providers.
     */
    public static CertificateDetailFragmentViewModel newInstance(SavedStateHandle handle, CertificationModel certificationModel,
                                                                 MTDownloader mtDownloader, ResourceProvider resourceProvider,
                                                                 DeeplinkUrlBuilder deeplinkUrlBuilder, DirectoryPrefs directoryPrefs) {
        return new CertificateDetailFragmentViewModel(handle, certificationModel, mtDownloader, resourceProvider, deeplinkUrlBuilder, directoryPrefs);
    }

    /**
     * The handle comes from the caller because it is not one of the providers. Each provider's get
     * runs once per call, in argument order, before the view model is constructed.
     */
    public CertificateDetailFragmentViewModel get(SavedStateHandle handle) {
        return newInstance(handle, certificationModelProvider.get(), mtDownloaderProvider.get(), resourceProvider.get(),
                deeplinkUrlBuilderProvider.get(), directoryPrefsProvider.get());
    }
}
