/*
 * Builds CertificateListFragmentViewModel instances in two stages. The six providers are fixed
 * when the factory is made, and each createViewModel call adds the caller's SavedStateHandle and
 * pulls one value from every provider. It does not implement Factory, since its one instance
 * method needs a SavedStateHandle argument that a no-argument get() could not carry.
 */
package app.certificate;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.session.StringHolder;

import app.util2.ResourceProvider;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.certificate.list.CertificateListFragmentViewModel;
import com.caltavik.felix.readiness.models.CertificationModel;
import com.caltavik.felix.readiness.models.ProgramModel;

import javax.inject.Provider;

public final class CertificateListViewModelFactory {

    private final Provider<CertificationModel> certificationModelProvider;

    private final Provider<ProgramModel> programModelProvider;

    private final Provider<Context> contextProvider;

    /**
     * Holds a ResourceProvider despite its name; createViewModel passes it as the fifth
     * constructor argument.
     */
    private final Provider<ResourceProvider> sessionProvider;

    private final Provider<NetworkChangeReceiver> receiverProvider;

    /**
     * Holds a StringHolder, not an analytics object; it becomes the last constructor argument.
     */
    private final Provider<StringHolder> analyticsProvider;

    public CertificateListViewModelFactory(Provider<CertificationModel> certificationModelProvider,
                                           Provider<ProgramModel> programModelProvider,
                                           Provider<Context> contextProvider,
                                           Provider<ResourceProvider> sessionProvider,
                                           Provider<NetworkChangeReceiver> receiverProvider,
                                           Provider<StringHolder> analyticsProvider) {
        this.certificationModelProvider = certificationModelProvider;
        this.programModelProvider = programModelProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.receiverProvider = receiverProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static CertificateListViewModelFactory create(
            Provider<CertificationModel> certificationModelProvider, Provider<ProgramModel> programModelProvider,
            Provider<Context> contextProvider, Provider<ResourceProvider> sessionProvider,
            Provider<NetworkChangeReceiver> receiverProvider,
            Provider<StringHolder> analyticsProvider) {
        return new CertificateListViewModelFactory(certificationModelProvider, programModelProvider, contextProvider, sessionProvider, receiverProvider, analyticsProvider);
    }

    /**
     * Passes its seven arguments straight to the view model constructor in the same order, so a
     * view model can be built from values already at hand without any providers.
     */
    public static CertificateListFragmentViewModel newInstance(SavedStateHandle savedStateHandle,
                                                               CertificationModel certificationModel,
                                                               ProgramModel programModel,
                                                               Context context,
                                                               ResourceProvider resourceProvider,
                                                               NetworkChangeReceiver networkChangeReceiver,
                                                               StringHolder stringHolder) {
        return new CertificateListFragmentViewModel(savedStateHandle, certificationModel, programModel, context, resourceProvider, networkChangeReceiver, stringHolder);
    }

    public CertificateListFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // Each call invokes get() on all six providers, left to right, so whether this view model
        // shares a dependency with earlier ones depends on how each provider is bound; if a
        // provider throws, the later ones are not called and nothing is built.
        return newInstance(savedStateHandle, certificationModelProvider.get(), programModelProvider.get(), contextProvider.get(), sessionProvider.get(), receiverProvider.get(), analyticsProvider.get());
    }
}
