/*
 * Supplies ContentDataRepository instances for dependency injection, each built from the
 * DeeplinkUrlBuilder that its single provider returns.
 */
package dashboard;

import dagger.internal.Factory;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

public final class AssignedSummaryFactory implements Factory<ContentDataRepository> {
  private final Provider<DeeplinkUrlBuilder> source;

  public AssignedSummaryFactory(Provider<DeeplinkUrlBuilder> source) {
    this.source = source;
  }

  public static AssignedSummaryFactory create(Provider<DeeplinkUrlBuilder> source) {
    return new AssignedSummaryFactory(source);
  }

  public static ContentDataRepository provideSummary(DeeplinkUrlBuilder source) {
    return new ContentDataRepository(source);
  }

  @Override
  public ContentDataRepository get() {
    // Every call creates a new repository, since the factory keeps no instance.
    return provideSummary(source.get());
  }
}
