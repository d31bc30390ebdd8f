/*
 * Dagger Factory producing SearchNavigator objects from a BranchDeeplinkHandler and a
 * DeeplinkUrlBuilder. get reads both stored providers and hands the values to newInstance, which
 * calls the SearchNavigator constructor with them in that order. Every get call yields a new
 * navigator.
 */
package app.search;

import dagger.internal.Factory;

import app.deeplink.branch.BranchDeeplinkHandler;
import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<SearchNavigator> {
  private final Provider<BranchDeeplinkHandler> branchHelperProvider;

  /**
   * Despite its name, this provider yields the DeeplinkUrlBuilder passed as the navigator's second
   * argument.
   */
  private final Provider<DeeplinkUrlBuilder> countryProvider;

  public DataSourceFactory(Provider<BranchDeeplinkHandler> branchHelperProvider,
      Provider<DeeplinkUrlBuilder> countryProvider) {
    this.branchHelperProvider = branchHelperProvider;
    this.countryProvider = countryProvider;
  }

  public static DataSourceFactory create(Provider<BranchDeeplinkHandler> branchHelperProvider,
      Provider<DeeplinkUrlBuilder> countryProvider) {
    return new DataSourceFactory(branchHelperProvider, countryProvider);
  }

  public static SearchNavigator newInstance(BranchDeeplinkHandler branchHelper,
      DeeplinkUrlBuilder deeplinkUrlBuilder) {
    return new SearchNavigator(branchHelper,deeplinkUrlBuilder);
  }

  @Override
  public SearchNavigator get() {
    return newInstance(branchHelperProvider.get(),countryProvider.get());
  }
}
