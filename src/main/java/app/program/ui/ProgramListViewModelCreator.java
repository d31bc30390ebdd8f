/*
 * Keeps six providers from its constructor and calls none of them until create runs. Each create
 * call takes one value from each provider and passes them, with the handle first, to a new
 * ProgramListViewModel in the order the fields are declared. There is no static factory method, so
 * the constructor is the only way to build the creator.
 */
package app.program.ui;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.di.providers.EntityRepository;
import app.session.AppSessionStore;
import app.session.StringHolder;
import app.util2.ResourceProvider;
import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.program.list.ProgramListViewModel;
import com.caltavik.felix.readiness.models.ProgramModel;

/**
 * Makes a program list's view model from the page's saved state (its "seriesType") and the shared dependencies.
 */
public final class ProgramListViewModelCreator {
  /**
   * None of these providers is called in the constructor; each is read once per create call, and
   * its result is not kept here.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AppSessionStore> sessionStoreProvider;

  private final Provider<ProgramModel> programModelProvider;

  /**
   * The page name is given as a StringHolder and handed on to the view model as is.
   */
  private final Provider<StringHolder> pageNameProvider;

  private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

  private final Provider<EntityRepository> entityRepositoryProvider;

  /**
   * Only stores the references, so a provider that cannot yet supply its value does not fail here.
   */
  public ProgramListViewModelCreator(Provider<ResourceProvider> resourceProvider,
      Provider<AppSessionStore> sessionStoreProvider, Provider<ProgramModel> programModelProvider,
      Provider<StringHolder> pageNameProvider, Provider<NetworkChangeReceiver> networkChangeReceiverProvider,
      Provider<EntityRepository> entityRepositoryProvider) {
    this.resourceProvider = resourceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.programModelProvider = programModelProvider;
    this.pageNameProvider = pageNameProvider;
    this.networkChangeReceiverProvider = networkChangeReceiverProvider;
    this.entityRepositoryProvider = entityRepositoryProvider;
  }

  /**
   * Every call makes a new view model. Whether two view models share a dependency depends on that
   * provider's get; an exception from any provider ends the call with no view model.
   */
  public ProgramListViewModel create(SavedStateHandle handle) {
    return new ProgramListViewModel(handle, resourceProvider.get(), sessionStoreProvider.get(),
        programModelProvider.get(), pageNameProvider.get(), networkChangeReceiverProvider.get(),
        entityRepositoryProvider.get());
  }
}
