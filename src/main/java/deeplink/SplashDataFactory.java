/*
 * Constructs BranchDeepLinkResolver from the BranchDeeplinkHandler, RxSharedPreferences and
 * AppSessionStore held as providers. get() resolves them in that order and passes them to
 * newInstance, which callers may also use directly with objects they already hold.
 */
package deeplink;

import dagger.internal.Factory;

import app.deeplink.branch.BranchDeeplinkHandler;
import app.session.AppSessionStore;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

/**
 * Builds BranchDeepLinkResolver. SplashViewModelFactory takes a provider of this type, so each
 * splash view model may trigger one more resolver construction that pulls BranchDeeplinkHandler,
 * RxSharedPreferences and AppSessionStore again.
 */
public final class SplashDataFactory implements Factory<BranchDeepLinkResolver> {
  private final Provider<BranchDeeplinkHandler> dataProvider;

  /**
   * Holds the RxSharedPreferences source, which reaches the resolver as its second constructor
   * argument.
   */
  private final Provider<RxSharedPreferences> profileProvider;

  private final Provider<AppSessionStore> learnerRepository;

  public SplashDataFactory(Provider<BranchDeeplinkHandler> dataProvider,
      Provider<RxSharedPreferences> profileProvider,
      Provider<AppSessionStore> learnerRepository) {
    this.dataProvider = dataProvider;
    this.profileProvider = profileProvider;
    this.learnerRepository = learnerRepository;
  }

  public static SplashDataFactory create(Provider<BranchDeeplinkHandler> dataProvider,
      Provider<RxSharedPreferences> profileProvider,
      Provider<AppSessionStore> learnerRepository) {
    return new SplashDataFactory(dataProvider, profileProvider, learnerRepository);
  }

  public static BranchDeepLinkResolver newInstance(BranchDeeplinkHandler dataProvider,
      RxSharedPreferences profileProvider, AppSessionStore learnerRepository) {
    return new BranchDeepLinkResolver(dataProvider, profileProvider, learnerRepository);
  }

  /**
   * Every call builds a new resolver and nothing is cached here, so any reuse has to come from
   * whatever wraps this factory.
   */
  @Override
  public BranchDeepLinkResolver get() {
    return newInstance(dataProvider.get(), profileProvider.get(), learnerRepository.get());
  }
}
